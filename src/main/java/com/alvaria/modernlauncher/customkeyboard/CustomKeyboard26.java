/*
 * Paints a dark keyboard backdrop as an Android Drawable: a black fill, a faint square grid, small
 * glowing dots and outlined shapes from PolygonPath, then five rows of chamfered key outlines and,
 * if asked, their labels. draw() works out every position from getBounds() on each call. It stores
 * a 1/100-width unit and a 1/102-height unit in fields that drawKeyDesign and getKeys then read,
 * so those helpers only give sensible results when called from draw. A single Path object is reset
 * and reused for every shape and text baseline. The two static color strings are shared by all
 * instances and changed through setColor.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;


/**
 * Every coordinate is a multiple of borderWidth, borderHeight or mulStep, so the picture scales
 * with the bounds instead of using fixed pixel sizes.
 */
public class CustomKeyboard26 extends Drawable {

    /**
     * Zero until the first draw(). borderWidth is width/100 and borderHeight is height/102, giving
     * the horizontal and vertical units of the key layout.
     */
    private float width, height, borderWidth, borderHeight;

    /**
     * Replaced by a new gradient for each gradient-stroked key; only the latest one is kept.
     */
    private LinearGradient linearGradient;

    /**
     * Stroke paint for the grid lines and polygon outlines in draw(), then for the key outlines in
     * drawKeyDesign, which changes its width, color and shader as it goes.
     */
    private final Paint paint;
    /**
     * Fill paint for the key faces, set to an opaque dark gray before any key is drawn.
     */
    private final Paint paint2;
    /**
     * Label paint; getKeys switches its text size between 10% and 6% of the height.
     */
    private final TextPaint textPaint;
    /**
     * Shared scratch path. Every shape and label baseline calls reset() first, so no earlier
     * segments get into the next draw call.
     */
    private Path path;

    /**
     * Inner dot color. It is read from colors[0] only at construction, so a later setColor call
     * does not change it for existing instances.
     */
    private final Paint _paintBlur;

    /**
     * Expected as six hex digits (RRGGBB) and appended after an alpha prefix in draw(). A value of
     * another length makes Color.parseColor throw IllegalArgumentException.
     */
    private static String themeColor = "00ff00";
    /**
     * Static, so every instance shares it: index 0 is the grid and dot tint, index 1 the
     * translucent white halo fill.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};

    /**
     * Halo paint for the dots. draw() replaces it on each call, so it always uses the current
     * colors[1].
     */
    private Paint paintFill;

    /**
     * When false, which is the case for the no-argument constructor, only shapes are drawn and
     * getKeys is skipped.
     */
    private boolean isLoadStaticData;

    /**
     * Leaves isLoadStaticData false, so this instance draws no key labels.
     */
    public CustomKeyboard26() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws the five key rows on the 100 by 102 unit layout. Each key outline has five points: the
     * top edge, the right edge, a bottom edge that starts 2 units in from the left, then a
     * diagonal 3 units up the left side that cuts the bottom-left corner. Example with bounds
     * 1000x510 (borderWidth 10, borderHeight 5): the key at i=1 spans x 10..90 and y 5..90, and
     * its chamfer runs from (30,90) to (10,75). Each key is filled with paint2 before it is
     * stroked, so the outline stays on top.
     */
    private void drawKeyDesign(Canvas canvas){

        // This width applies to the first three rows; rows four and five change it.
        paint.setStrokeWidth(borderWidth/3);
        paint.setStyle(Paint.Style.STROKE);

        // White is the color the shader-free outlines in rows four and five use. While a shader is
        // attached, only this color's full alpha affects the stroke.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#FFFFFF"));

        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.parseColor("#232429"));

        // i takes the values 1, 11, ..., 91, giving ten keys 8 units wide with 2-unit gaps, from a
        // top at 1 unit to a bottom at 18 units.
        for(int i= 1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight);
            path.lineTo(borderWidth*(i+8), 18*borderHeight);
            path.lineTo(borderWidth*(i+2), 18*borderHeight);
            path.lineTo(borderWidth*i, 15*borderHeight);
            path.close();
            canvas.drawPath(path, paint2);
            // The gradient runs diagonally across the key's bounding box. With positions 0.4 and
            // 0.9 and CLAMP, the first 40% is solid black, the color then blends to gray, and the
            // last 10% is solid gray.
            linearGradient = new LinearGradient(borderWidth*i, borderHeight, borderWidth*(i+8), 18*borderHeight,
                    new int[]{Color.BLACK, Color.GRAY}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);

            canvas.drawPath(path, paint);
        }

        // Second row: the same ten columns, spanning 22 to 39 units vertically and leaving a
        // 4-unit gap below row one.
        for(int j= 1;j<=100;j+=10) {
            path.reset();
            path.moveTo(borderWidth * j, 22 * borderHeight);
            path.lineTo(borderWidth * (j + 8), 22 * borderHeight);
            path.lineTo(borderWidth * (j + 8), 39 * borderHeight);
            path.lineTo(borderWidth * (j + 2), 39 * borderHeight);
            path.lineTo(borderWidth * j, 36 * borderHeight);
            path.close();

            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient(borderWidth * j, 22 * borderHeight, borderWidth * (j + 8), 39 * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);

            paint.setShader(linearGradient);

            canvas.drawPath(path, paint);
        }

        // The third row is shifted right by half a key. k takes the values 6, 16, ..., 86, giving
        // nine keys that span 43 to 60 units.
        for(int k= 6;k<=90;k+=10) {
            path.reset();
            path.moveTo(borderWidth * k, 43 * borderHeight);
            path.lineTo(borderWidth * (k + 8), 43 * borderHeight);
            path.lineTo(borderWidth * (k + 8), 60 * borderHeight);
            path.lineTo(borderWidth * (k + 2), 60 * borderHeight);
            path.lineTo(borderWidth * k, 57 * borderHeight);
            path.close();
            // Building the gradient before the fill makes no difference, because paint2 never uses
            // a shader.
            linearGradient = new LinearGradient(borderWidth * k, 43 * borderHeight, borderWidth * (k + 8), 60 * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);

            paint.setShader(linearGradient);

            canvas.drawPath(path, paint2);
            canvas.drawPath(path, paint);
        }
        // The wide left key of row four is outlined in plain white, so the gradient from the last
        // third-row key must not stay attached.
        paint.setShader(null);

        path.reset();
        path.moveTo(borderWidth, 64*borderHeight);
        path.lineTo(borderWidth*14, 64*borderHeight);
        path.lineTo(borderWidth*14, 81*borderHeight);
        path.lineTo(borderWidth*3, 81*borderHeight);
        path.lineTo(borderWidth, 78*borderHeight);
        path.close();

        // Wide keys get a thinner outline than the gradient keys.
        paint.setStrokeWidth(borderWidth/4);
        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        // Back to the gradient-key width for the middle of row four.
        paint.setStrokeWidth(borderWidth/3);
        // l takes the values 16, 26, ..., 76 (86 is past the limit of 85), giving seven keys
        // between the two 13-unit-wide keys.
        for(int l= 16;l<=85;l+=10) {
            path.reset();
            path.moveTo(borderWidth*l, 64*borderHeight);
            path.lineTo(borderWidth*(l+8), 64*borderHeight);
            path.lineTo(borderWidth*(l+8), 81*borderHeight);
            path.lineTo(borderWidth*(l+2), 81*borderHeight);
            path.lineTo(borderWidth*l, 78*borderHeight);
            path.close();

            linearGradient = new LinearGradient(borderWidth*l, 64*borderHeight, borderWidth*(l+8), 81*borderHeight,
                    new int[]{Color.BLACK, Color.GRAY}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);

            paint.setShader(linearGradient);

            canvas.drawPath(path, paint2);
            canvas.drawPath(path, paint);
        }

        // From here through row five every outline is plain white at this thinner width; no later
        // step changes either setting.
        paint.setStrokeWidth(borderWidth/4);
        paint.setShader(null);
        path.reset();
        path.moveTo(86*borderWidth, 64*borderHeight);
        path.lineTo(99*borderWidth, 64*borderHeight);
        path.lineTo(99*borderWidth, 81*borderHeight);
        path.lineTo(88*borderWidth, 81*borderHeight);
        path.lineTo(86*borderWidth, 78*borderHeight);
        path.close();

        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        // The bottom row ends at 101.8 of the 102 height units, just inside the bottom edge of the
        // bounds.
        path.reset();
        path.moveTo(borderWidth, 85*borderHeight);
        path.lineTo(borderWidth*14, 85*borderHeight);
        path.lineTo(borderWidth*14, 101.8f*borderHeight);
        path.lineTo(borderWidth*3, 101.8f*borderHeight);
        path.lineTo(borderWidth, 98.8f*borderHeight);
        path.close();
        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(16*borderWidth, 85*borderHeight);
        path.lineTo(24*borderWidth, 85*borderHeight);
        path.lineTo(24*borderWidth, 101.8f*borderHeight);
        path.lineTo(18*borderWidth, 101.8f*borderHeight);
        path.lineTo(16*borderWidth, 98.8f*borderHeight);
        path.close();
        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(26*borderWidth, 85*borderHeight);
        path.lineTo(34*borderWidth, 85*borderHeight);
        path.lineTo(34*borderWidth, 101.8f*borderHeight);
        path.lineTo(28*borderWidth, 101.8f*borderHeight);
        path.lineTo(26*borderWidth, 98.8f*borderHeight);
        path.close();
        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        // The space bar spans 36 to 74 units, exactly the width of four standard keys and their
        // three gaps (4×8 + 3×2 = 38).
        path.reset();
        path.moveTo(36*borderWidth, 85*borderHeight);
        path.lineTo(74*borderWidth, 85*borderHeight);
        path.lineTo(74*borderWidth, 101.8f*borderHeight);
        path.lineTo(38*borderWidth, 101.8f*borderHeight);
        path.lineTo(36*borderWidth, 98.8f*borderHeight);
        path.close();
        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(76*borderWidth, 85*borderHeight);
        path.lineTo(84*borderWidth, 85*borderHeight);
        path.lineTo(84*borderWidth, 101.8f*borderHeight);
        path.lineTo(78*borderWidth, 101.8f*borderHeight);
        path.lineTo(76*borderWidth, 98.8f*borderHeight);
        path.close();
        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(86*borderWidth, 85*borderHeight);
        path.lineTo(99*borderWidth, 85*borderHeight);
        path.lineTo(99*borderWidth, 101.8f*borderHeight);
        path.lineTo(88*borderWidth, 101.8f*borderHeight);
        path.lineTo(86*borderWidth, 98.8f*borderHeight);
        path.close();
        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);
    }

    /**
     * Draws the labels for the keys laid out in drawKeyDesign. Each label uses a horizontal path
     * from a key's left edge to its right edge. With Align.CENTER and zero offsets, the text is
     * centered on the midpoint of the path. The path's y is the baseline, 12 units below the top
     * of the row. Example: bounds 1000x510 put label "1" centered at x=50 with its baseline at
     * y=65 and a text size of 51.
     */
    private void getKeys(Canvas canvas) {

        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the bounds height; multi-letter labels drop to 6% so they
        // fit their keys.
        textPaint.setTextSize(10f*height / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth, 13*borderHeight);
        path.lineTo(9*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(11*borderWidth, 13*borderHeight);
        path.lineTo(19*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(21*borderWidth, 13*borderHeight);
        path.lineTo(29*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(31*borderWidth, 13*borderHeight);
        path.lineTo(39*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(41*borderWidth, 13*borderHeight);
        path.lineTo(49*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(51*borderWidth, 13*borderHeight);
        path.lineTo(59*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(61*borderWidth, 13*borderHeight);
        path.lineTo(69*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(71*borderWidth, 13*borderHeight);
        path.lineTo(79*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(81*borderWidth, 13*borderHeight);
        path.lineTo(89*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(91*borderWidth, 13*borderHeight);
        path.lineTo(99*borderWidth, 13*borderHeight);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth, 34*borderHeight);
        path.lineTo(9*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(11*borderWidth, 34*borderHeight);
        path.lineTo(19*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(21*borderWidth, 34*borderHeight);
        path.lineTo(29*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(31*borderWidth, 34*borderHeight);
        path.lineTo(39*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(41*borderWidth, 34*borderHeight);
        path.lineTo(49*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(51*borderWidth, 34*borderHeight);
        path.lineTo(59*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(61*borderWidth, 34*borderHeight);
        path.lineTo(69*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(71*borderWidth, 34*borderHeight);
        path.lineTo(79*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(81*borderWidth, 34*borderHeight);
        path.lineTo(89*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(91*borderWidth, 34*borderHeight);
        path.lineTo(99*borderWidth, 34*borderHeight);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(6*borderWidth, 55*borderHeight);
        path.lineTo(14*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(16*borderWidth, 55*borderHeight);
        path.lineTo(24*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(26*borderWidth, 55*borderHeight);
        path.lineTo(34*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(36*borderWidth, 55*borderHeight);
        path.lineTo(44*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(46*borderWidth, 55*borderHeight);
        path.lineTo(54*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(56*borderWidth, 55*borderHeight);
        path.lineTo(64*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(66*borderWidth, 55*borderHeight);
        path.lineTo(74*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(76*borderWidth, 55*borderHeight);
        path.lineTo(84*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(86*borderWidth, 55*borderHeight);
        path.lineTo(94*borderWidth, 55*borderHeight);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        // The size is set before CAPS and DEL and restored to 10% before Z. A label moved across
        // these size changes would change size too.
        textPaint.setTextSize(6f*height / 100);
        path.reset();
        path.moveTo(borderWidth, 76*borderHeight);
        path.lineTo(14*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(86*borderWidth, 76*borderHeight);
        path.lineTo(99*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        textPaint.setTextSize(10f*height / 100);
        path.reset();
        path.moveTo(16*borderWidth, 76*borderHeight);
        path.lineTo(24*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(26*borderWidth, 76*borderHeight);
        path.lineTo(34*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(36*borderWidth, 76*borderHeight);
        path.lineTo(44*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(46*borderWidth, 76*borderHeight);
        path.lineTo(54*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(56*borderWidth, 76*borderHeight);
        path.lineTo(64*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(66*borderWidth, 76*borderHeight);
        path.lineTo(74*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(76*borderWidth, 76*borderHeight);
        path.lineTo(84*borderWidth, 76*borderHeight);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // DONE, SPACE and ENTER share the smaller size; the single-character bottom-row labels
        // follow after it is restored.
        textPaint.setTextSize(6f*height / 100);
        path.reset();
        path.moveTo(borderWidth, 97*borderHeight);
        path.lineTo(14*borderWidth, 97*borderHeight);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(36*borderWidth, 97*borderHeight);
        path.lineTo(74*borderWidth, 97*borderHeight);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(86*borderWidth, 97*borderHeight);
        path.lineTo(99*borderWidth, 97*borderHeight);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        // Restored so the remaining single-character labels match the other letter keys.
        textPaint.setTextSize(10f*height / 100);
        path.reset();
        path.moveTo(16*borderWidth, 97*borderHeight);
        path.lineTo(24*borderWidth, 97*borderHeight);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(26*borderWidth, 97*borderHeight);
        path.lineTo(34*borderWidth, 97*borderHeight);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(76*borderWidth, 97*borderHeight);
        path.lineTo(84*borderWidth, 97*borderHeight);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    /**
     * Any level change asks for a redraw. The level value itself is never used in drawing, and
     * returning true reports that the drawable changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Order matters because each layer paints over the previous one. The opaque key faces hide the
     * grid and dots beneath them, and the labels come last.
     */
    @Override
    public void draw(Canvas canvas) {

        // Fills the whole clip with black, which is why getOpacity can report OPAQUE.
        canvas.drawColor(Color.BLACK);
        final Rect bounds = getBounds();
        width= bounds.width();
        height = bounds.height();
        borderWidth = width/100;
        // The height is split into 102 units rather than 100, so the bottom row's 101.8 edge still
        // lies inside the bounds.
        borderHeight = height/102;
        // Thin grid lines, tinted with the current colors[0].
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        paintFill=new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Using the same unit on both axes keeps the grid cells square and the dots round whatever
        // the aspect ratio, unlike the key layout, which stretches. Example: a width of 1000 gives
        // mulStep 10, so the 40 horizontal lines sit at y 0..390 and the 60 vertical lines at x
        // 0..590.
        float mulStep = width/100;
        path.reset();
        for(int row=0;row<40;row++){
            path.reset();
            path.moveTo(0, row*mulStep);
            path.lineTo(width, row*mulStep);
            canvas.drawPath(path, paint);
        }
        for(int row=0;row<60;row++){
            path.reset();
            path.moveTo(row*mulStep, 0);
            path.lineTo(row*mulStep, height);
            canvas.drawPath(path, paint);
        }

        // Each dot is a small colors[0] core with a larger translucent white circle drawn on top
        // of it; the radii are a quarter and a half of borderWidth.
        canvas.drawCircle(7*mulStep, 10*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(7*mulStep, 10*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(5*mulStep, 20*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(5*mulStep, 20*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(20*mulStep, 3*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(20*mulStep, 3*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(32*mulStep, 13*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(32*mulStep, 13*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(39*mulStep, 29*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(39*mulStep, 29*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(24*mulStep, 17*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(24*mulStep, 17*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(14*mulStep, 25*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(14*mulStep, 25*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(37*mulStep, 11*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(37*mulStep, 11*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(42*mulStep, 22*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(42*mulStep, 22*mulStep, borderWidth/2, paintFill);

        canvas.drawCircle(48*mulStep, 15*mulStep, borderWidth/4, _paintBlur);
        canvas.drawCircle(48*mulStep, 15*mulStep, borderWidth/2, paintFill);

        // This dot is drawn larger than the others, with radii of half and three quarters of
        // borderWidth.
        canvas.drawCircle(19*mulStep, 15*mulStep, borderWidth/2, _paintBlur);
        canvas.drawCircle(19*mulStep, 15*mulStep, 3*borderWidth/4, paintFill);

        paint.setStrokeWidth(borderWidth/6);
        // Polygon outlines use the theme color with 0x35 alpha. themeColor must be six hex digits
        // for this string to parse.
        paint.setColor(Color.parseColor("#35"+themeColor));

        // One PolygonPath is reused, and each shape is drawn right after its createPolygon call,
        // before the next call.
        PolygonPath polygonPath = new PolygonPath();

        polygonPath.createPolygon(14*mulStep,15*mulStep,5*mulStep,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*mulStep,20*mulStep,5*mulStep,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(14*mulStep,25*mulStep,5*mulStep,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*mulStep,10*mulStep,5*mulStep,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        drawKeyDesign(canvas);

        // Labels are drawn only when the boolean constructor asked for them.
        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Requested alpha is ignored; draw never reads it.
     */
    @Override
    public void setAlpha(int i) {

    }

    /**
     * Color filters are likewise never applied to any paint.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Reported as OPAQUE because draw() covers the canvas with black before anything else.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Same paint setup as the no-argument constructor, plus the label switch. _paintBlur takes
     * whatever colors[0] holds at this moment.
     */
    public CustomKeyboard26(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Changes the theme for every instance, because both fields are static. Existing instances use
     * the new colors on their next draw for the grid, the halo fill and the polygon outlines, but
     * their _paintBlur keeps the color it read when it was built. The argument is expected as six
     * hex digits; it gets alpha 0x25 here for colors[0] and 0x35 in draw() for the polygon
     * outlines.
     */
    public static void setColor(String color){
        themeColor = color;
        colors = new String[]{"#25"+color, "#4DFFFFFF"};
    }
}
