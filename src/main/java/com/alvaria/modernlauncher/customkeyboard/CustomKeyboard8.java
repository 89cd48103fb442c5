/*
 * Draws a fixed keyboard picture as an Android Drawable, scaled to whatever bounds it is given.
 * draw fills the canvas black and lays down a faint grid, dots and four PolygonPath outlines. It
 * then calls drawKeyDesign for the gradient key outlines and, only when the instance was built
 * with true, getKeys for the labels. Layout is in grid units: one hundredth of the width
 * horizontally and one 102nd of the height vertically, which draw recomputes from getBounds before
 * the helpers read them. The helpers share one Paint, one TextPaint and one Path, and the theme
 * colors are static, so setColor affects every instance.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard8 extends Drawable {

    // Paints and path used for drawing
    private final Paint paint;
    /**
     * Used only by getKeys, which switches its size between 10 and 6 percent of the height for
     * single-character and multi-letter labels.
     */
    private final TextPaint textPaint;
    /**
     * Rounds stroke corners with a fixed 15 pixel radius that does not scale with the bounds; it
     * is applied only in drawKeyDesign.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Fill for the small inner circle of each dot pair; its color is read from colors[0] once, in
     * the constructor, so a later setColor does not change it.
     */
    private final Paint _paintBlur;
    /**
     * Shared scratch path; every shape resets it first so segments never accumulate across shapes
     * or draw calls.
     */
    private Path path;

    /**
     * Set only by the boolean constructor; false means draw skips the key labels.
     */
    private boolean isLoadStaticData;

    // Drawable size and the size of one grid unit
    private float width, height, borderWidth, borderHeight;

    /**
     * Shared by all instances: index 0 colors the grid lines and small dots, index 1 is the
     * semi-transparent white of the larger dots; both are ARGB strings for Color.parseColor.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};
    /**
     * Six hex RGB digits without a leading '#'; callers prepend '#' or an alpha pair such as
     * '#35', so a value in any other form makes Color.parseColor throw during drawing.
     */
    private static String themeColor = "00FF00";
    /**
     * Replaced with a fresh Paint at the start of every draw, so the instance made by the
     * constructors is never drawn with.
     */
    private Paint paintFill;

    /**
     * Rebuilt on each drawKeyDesign call from the current width and height, so the gradient
     * follows resized bounds.
     */
    private LinearGradient linearGradient;



    /**
     * Builds a drawable without key labels, since isLoadStaticData keeps its default false.
     */
    public CustomKeyboard8() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Strokes every key outline. It relies on width, height, borderWidth and borderHeight already
     * set by draw, and leaves the shader, corner effect and wide stroke on paint, which draw
     * clears at the start of the next call. Rows span 1-18, 22-39, 43-60, 64-81 and 85-101.8
     * vertical units; ordinary keys are 8 units wide on a 10 unit pitch.
     */
    private void drawKeyDesign(Canvas canvas) {
        // Gradient outline for the key borders
        linearGradient =
                new LinearGradient(0, 0, width, height,
                        new int[]{Color.parseColor("#FF0000"), Color.parseColor("#ff00d9"), Color.parseColor("#d4ff00"), Color.parseColor("#00e5ff"), Color.parseColor("#0000ff")},
                        new float[]{0.1f, 0.3f, 0.5f, 0.7f, 0.9f}, Shader.TileMode.CLAMP);
        // With a shader set, the stroke takes its colors from the five-stop gradient; the color
        // set next contributes only its alpha, which is FF because themeColor carries no alpha
        // digits.
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStyle(Paint.Style.STROKE);
        // A quarter of a grid unit: with 1080 pixel wide bounds, 10.8 / 4 = 2.7 pixel strokes.
        paint.setStrokeWidth(borderWidth / 4f);
        paint.setPathEffect(cornerPathEffect);

        //1
        for (int i=1;i<=100;i+=10){
            // i runs 1, 11, ..., 91 (101 fails the test), giving ten keys spanning x = 1 to 99
            // units.
            path.reset();
            path.moveTo(borderWidth * (i+0), borderHeight * 1);
            path.lineTo(borderWidth * (i+8), borderHeight * 1);
            path.lineTo(borderWidth * (i+8), borderHeight * 18);
            path.lineTo(borderWidth * (i+0), borderHeight * 18);
            path.close();
            canvas.drawPath(path, paint);

        }
        //2
        for (int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth * (i+0), borderHeight * 22);
            path.lineTo(borderWidth * (i+8), borderHeight * 22);
            path.lineTo(borderWidth * (i+8), borderHeight * 39);
            path.lineTo(borderWidth * (i+0), borderHeight * 39);
            path.close();
            canvas.drawPath(path, paint);

        }
        //3
        for (int i=6;i<=90;i+=10){
            // i runs 6 through 86, nine keys shifted half a pitch to the right; 96 exceeds the
            // bound of 90.
            path.reset();
            path.moveTo(borderWidth * (i+0), borderHeight * 43);
            path.lineTo(borderWidth * (i+8), borderHeight * 43);
            path.lineTo(borderWidth * (i+8), borderHeight * 60);
            path.lineTo(borderWidth * (i+0), borderHeight * 60);
            path.close();
            canvas.drawPath(path, paint);

        }
        //4
        path.reset();
        // Wide 13 unit key at the left of the fourth row; getKeys labels it CAPS.
        path.moveTo(borderWidth * 1, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 81);
        path.lineTo(borderWidth * 1, borderHeight * 81);
        path.close();
        canvas.drawPath(path, paint);

        //5
        for (int i=16;i<=85;i+=10){
            // i runs 16 to 76, seven keys between the two wide keys; 86 exceeds 85, leaving room
            // for the right wide key drawn next.
            path.reset();
            path.moveTo(borderWidth * (i+0), borderHeight * 64);
            path.lineTo(borderWidth * (i+8), borderHeight * 64);
            path.lineTo(borderWidth * (i+8), borderHeight * 81);
            path.lineTo(borderWidth * (i+0), borderHeight * 81);
            path.close();
            canvas.drawPath(path, paint);

        }
        //6
        path.reset();
        // Right wide key of the fourth row, mirroring the left one; labeled DEL.
        path.moveTo(borderWidth * 86, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 81);
        path.lineTo(borderWidth * 86, borderHeight * 81);
        path.close();
        canvas.drawPath(path, paint);
        //7
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 85);
        // The bottom edge is 85 + 16.8 = 101.8 units, keeping this row just inside the 102 units
        // of height rather than using the 17 unit height of the other rows.
        path.lineTo(borderWidth * 14, borderHeight * (85+16.8f));
        path.lineTo(borderWidth * 1, borderHeight * (85+16.8f));
        path.close();
        canvas.drawPath(path, paint);

        //8
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight * (85+16.8f));
        path.lineTo(borderWidth * 16, borderHeight * (85+16.8f));
        path.close();
        canvas.drawPath(path, paint);

        //9
        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight * (85+16.8f));
        path.lineTo(borderWidth * 26, borderHeight * (85+16.8f));
        path.close();
        canvas.drawPath(path, paint);

        //10
        path.reset();
        // Space bar, 38 units wide, from 36 to 74.
        path.moveTo(borderWidth * 36, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * (85+16.8f));
        path.lineTo(borderWidth * 36, borderHeight * (85+16.8f));
        path.close();
        canvas.drawPath(path, paint);

        //11
        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight * (85+16.8f));
        path.lineTo(borderWidth * 76, borderHeight * (85+16.8f));
        path.close();
        canvas.drawPath(path, paint);

        //12
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * (85+16.8f));
        path.lineTo(borderWidth * 86, borderHeight * (85+16.8f));
        path.close();
        canvas.drawPath(path, paint);

    }

    /**
     * Static, so it recolors every instance on its next draw: grid lines through colors[0] with
     * alpha 0x25, and polygons through themeColor with alpha 0x35. Dot colors in _paintBlur are
     * fixed when each instance is constructed, so this must be called before construction to
     * change them. colors[1] is set back to its default value.
     */
    public static void setColor(String mColor){
        themeColor=mColor;
        colors = new String[]{"#25" + themeColor, "#4DFFFFFF"};

    }


    /**
     * Draws every key label, reusing the shared path as a horizontal baseline across each key's
     * width; with Paint.Align.CENTER, drawTextOnPath centers the text on that segment's midpoint.
     * Baselines sit 12 units below each row's top, so row 1 text rests on y = 13 units. Like
     * drawKeyDesign it needs the sizes draw has just computed.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // Ten percent of the height: 408 pixel tall bounds give 40.8 pixel text.
        textPaint.setTextSize(height * 10f / 100f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //1
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * (1+12));
        path.lineTo(borderWidth * 9, borderHeight * (1+12));
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        //2
        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * (1+12));
        path.lineTo(borderWidth * 19, borderHeight * (1+12));
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        //3
        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * (1+12));
        path.lineTo(borderWidth * 29, borderHeight * (1+12));
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        //4
        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * (1+12));
        path.lineTo(borderWidth * 39, borderHeight * (1+12));
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        //5
        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * (1+12));
        path.lineTo(borderWidth * 49, borderHeight * (1+12));
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        //6
        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * (1+12));
        path.lineTo(borderWidth * 59, borderHeight * (1+12));
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        //7
        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * (1+12));
        path.lineTo(borderWidth * 69, borderHeight * (1+12));
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        //8
        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * (1+12));
        path.lineTo(borderWidth * 79, borderHeight * (1+12));
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        //9
        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * (1+12));
        path.lineTo(borderWidth * 89, borderHeight * (1+12));
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        //0
        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * (1+12));
        path.lineTo(borderWidth * 99, borderHeight * (1+12));
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        //Q
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * (22+12));
        path.lineTo(borderWidth * 9, borderHeight * (22+12));
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        //W
        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * (22+12));
        path.lineTo(borderWidth * 19, borderHeight * (22+12));
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        //E
        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * (22+12));
        path.lineTo(borderWidth * 29, borderHeight * (22+12));
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        //R
        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * (22+12));
        path.lineTo(borderWidth * 39, borderHeight * (22+12));
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        //T
        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * (22+12));
        path.lineTo(borderWidth * 49, borderHeight * (22+12));
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        //Y
        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * (22+12));
        path.lineTo(borderWidth * 59, borderHeight * (22+12));
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        //U
        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * (22+12));
        path.lineTo(borderWidth * 69, borderHeight * (22+12));
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        //I
        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * (22+12));
        path.lineTo(borderWidth * 79, borderHeight * (22+12));
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        //O
        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * (22+12));
        path.lineTo(borderWidth * 89, borderHeight * (22+12));
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        //P
        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * (22+12));
        path.lineTo(borderWidth * 99, borderHeight * (22+12));
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        //A
        path.reset();
        // Third-row labels start at 6 units, matching the half-pitch offset of those outlines.
        path.moveTo(borderWidth * 6, borderHeight * (43+12));
        path.lineTo(borderWidth * 14, borderHeight * (43+12));
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        //S
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * (43+12));
        path.lineTo(borderWidth * 24, borderHeight * (43+12));
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        //D
        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * (43+12));
        path.lineTo(borderWidth * 34, borderHeight * (43+12));
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        //F
        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * (43+12));
        path.lineTo(borderWidth * 44, borderHeight * (43+12));
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        //G
        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * (43+12));
        path.lineTo(borderWidth * 54, borderHeight * (43+12));
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        //H
        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * (43+12));
        path.lineTo(borderWidth * 64, borderHeight * (43+12));
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        //J
        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * (43+12));
        path.lineTo(borderWidth * 74, borderHeight * (43+12));
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        //K
        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * (43+12));
        path.lineTo(borderWidth * 84, borderHeight * (43+12));
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        //L
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * (43+12));
        path.lineTo(borderWidth * 94, borderHeight * (43+12));
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        //CAPS
        textPaint.setTextSize(height * 6f / 100f);
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * (64+12));
        path.lineTo(borderWidth * 14, borderHeight * (64+12));
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        //DEL
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * (64+12));
        path.lineTo(borderWidth * 99, borderHeight * (64+12));
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);
        // Restores the 10 percent size before Z through M; without it those letters would draw at
        // the smaller CAPS size.
        textPaint.setTextSize(height * 10f / 100f);


        //Z
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * (64+12));
        path.lineTo(borderWidth * 24, borderHeight * (64+12));
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        //X
        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * (64+12));
        path.lineTo(borderWidth * 34, borderHeight * (64+12));
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        //C
        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * (64+12));
        path.lineTo(borderWidth * 44, borderHeight * (64+12));
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        //V
        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * (64+12));
        path.lineTo(borderWidth * 54, borderHeight * (64+12));
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        //B
        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * (64+12));
        path.lineTo(borderWidth * 64, borderHeight * (64+12));
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        //N
        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * (64+12));
        path.lineTo(borderWidth * 74, borderHeight * (64+12));
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        //M
        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * (64+12));
        path.lineTo(borderWidth * 84, borderHeight * (64+12));
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        //DONE
        textPaint.setTextSize(height * 6f / 100f);
        // DONE, SPACE and ENTER use the 6 percent size set just above, about 24.5 pixels at a 408
        // pixel height.
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * (85+12));
        path.lineTo(borderWidth * 14, borderHeight * (85+12));
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        //SPACE
        path.reset();
        // SPACE is centered over the full 38 unit space bar.
        path.moveTo(borderWidth * 36, borderHeight * (85+12));
        path.lineTo(borderWidth * 74, borderHeight * (85+12));
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        //ENTER
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * (85+12));
        path.lineTo(borderWidth * 99, borderHeight * (85+12));
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);
        // Restores the full size for #, comma and period, the last labels drawn.
        textPaint.setTextSize(height * 10f / 100f);


        //#
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * (85+12));
        path.lineTo(borderWidth * 24, borderHeight * (85+12));
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        //,
        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * (85+12));
        path.lineTo(borderWidth * 34, borderHeight * (85+12));
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        //.
        path.reset();
        // The period sits on the key at 76 units, with the space bar between it and the comma.
        path.moveTo(borderWidth * 76, borderHeight * (85+12));
        path.lineTo(borderWidth * 84, borderHeight * (85+12));
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);

    }

    /**
     * Renders in layers, each over the last: black background, grid, dots, polygon outlines, key
     * outlines, then the optional labels.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);


        Rect bounds = getBounds();
        // Size fields are refreshed from the bounds on every call so the helpers scale to the
        // current bounds; zero-sized bounds make every unit zero.
        width = bounds.width();
        height = bounds.height();
        borderWidth = width / 100;
        // Height is split into 102 units, not 100, so the bottom row ending at 101.8 fits; 1080 by
        // 408 bounds give units of 10.8 by 4 pixels.
        borderHeight = height / 102;

        // Undoes the shader, corner effect and quarter-unit stroke left on paint by the previous
        // drawKeyDesign, so the grid draws as thin solid lines.
        paint.setStrokeWidth(borderWidth / 10f);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Both steps use the horizontal unit, so grid cells are square and the vertical positions
        // of the grid and decorations scale with the width, not the height.
        float mW = (float) (borderWidth);
        float mH = (float) (borderWidth);
        path.reset();
        // Forty horizontal lines at one-unit spacing; with 10.8 pixel units they reach y = 39 *
        // 10.8 = 421.2 pixels, whatever the height.
        for (int i=0;i<40;i++){
            path.reset();
            path.moveTo(0, mH * i);
            path.lineTo(width, mH * i);
            canvas.drawPath(path, paint);
        }

        // Sixty vertical lines, the last at x = 59 units, covering the left 59 percent of the
        // width.
        for (int i=0;i<60;i++){
            path.reset();
            path.moveTo(mW * i, 0);
            path.lineTo(mW * i, height);
            canvas.drawPath(path, paint);
        }

        // Each dot is a pair: a quarter-unit circle in _paintBlur, then a half-unit circle in
        // paintFill's semi-transparent white drawn over it, so the inner color shows through the
        // larger disc.
        canvas.drawCircle(7*mW, 10*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(7*mW, 10*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(5*mW, 20*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(5*mW, 20*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(20*mW, 3*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(20*mW, 3*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(32*mW, 13*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(32*mW, 13*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(39*mW, 29*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(39*mW, 29*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(24*mW, 17*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(24*mW, 17*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(14*mW, 25*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(14*mW, 25*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(37*mW, 11*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(37*mW, 11*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(42*mW, 22*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(42*mW, 22*mW, borderWidth/2f, paintFill);

        canvas.drawCircle(48*mW, 15*mW, borderWidth/4f, _paintBlur);
        canvas.drawCircle(48*mW, 15*mW, borderWidth/2f, paintFill);

        // This dot is drawn larger, with radii of a half and three quarters of a unit.
        canvas.drawCircle(19*mW, 15*mW, borderWidth/2f, _paintBlur);
        canvas.drawCircle(19*mW, 15*mW, borderWidth*3/4f, paintFill);

        paint.setStrokeWidth((borderWidth)/6f);
        // Theme color at alpha 0x35, with a stroke one sixth of a unit wide, for the polygon
        // outlines.
        paint.setColor(Color.parseColor("#35"+themeColor));
        // A single PolygonPath is reused; its path is drawn immediately after each createPolygon
        // call, before the next shape is built.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14*mW,15*mW,5*mW,6);canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon(22*mW,20*mW,5*mW,6);canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon(14*mW,25*mW,5*mW,6);canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon(22*mW,10*mW,5*mW,6);canvas.drawPath(polygonPath.getPath(), paint);



        // Key outlines follow the decorations so they are drawn on top of them; labels come last.
        drawKeyDesign(canvas);
        if (isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Alpha requests are ignored; drawing always uses its own colors.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Color filters are ignored as well.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {

        // Reported as opaque, matching draw painting black over the canvas before anything else.
        return PixelFormat.OPAQUE;
    }

    /**
     * Any level change schedules a redraw and reports a change by returning true, although draw
     * never reads the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Same setup as the no-argument constructor, plus the flag that decides whether draw adds the
     * key labels.
     */
    public CustomKeyboard8(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }



}
