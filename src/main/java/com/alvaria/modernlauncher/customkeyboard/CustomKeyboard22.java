/*
 * Paints a themed keyboard picture as an Android Drawable, sized entirely from its current bounds.
 * Each draw call fills the canvas black, strokes a faint square grid, scatters glowing dots and
 * four hexagon outlines, then calls drawKeyDesign for five rows of key outlines. It calls getKeys
 * for the key labels only when the instance was built with isStatic true. Both helpers read the
 * borderWidth, borderHeight, width and height fields that draw sets first, so they must run after
 * it in the same call. The theme color and the colors array are static, so setColor changes every
 * instance on its next draw.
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

public class CustomKeyboard22 extends Drawable {

    /**
     * Horizontal layout unit, one hundredth of the bounds width. Key x positions are whole
     * multiples of it, so key centres at 5, 15 ... 95 units land at 5 %, 15 % ... 95 % of the
     * width.
     */
    private float borderWidth;
    /**
     * Vertical layout unit, the bounds height divided by 102, so the bottom row ending at 101.8
     * units stays just inside the bottom edge. For bounds 306 px high, one unit is 3 px.
     */
    private float borderHeight;

    /**
     * Fill paint for the small dot cores. Its color is read from colors[0] once, in the
     * constructor, so a later setColor leaves it unchanged for an instance that already exists.
     */
    private final Paint _paintBlur;

    /**
     * Shared stroke paint for the grid lines, hexagons and key outlines. Each stage changes its
     * stroke width, color, shader or path effect, so each stage sets what it needs before drawing.
     */
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Holds only the latest gradient. A new one is built per key because its start and end points
     * are tied to that key's position.
     */
    private LinearGradient linearGradient;
    /**
     * Bounds size captured at the start of draw; getKeys derives its text sizes from height.
     */
    private float width, height;
    /**
     * Replaced on every draw with a translucent white paint taken from colors[1], which is drawn
     * over the dot cores.
     */
    private Paint paintFill;
    /**
     * Scratch polygon reused for every octagon key; each createPolygon call rebuilds its path
     * before that path is stroked.
     */
    private final PolygonPath drawMyShape;
    /**
     * Rounds the corners of the wide rectangular keys. The radius of 15 is in pixels, so it does
     * not scale with the bounds.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Set only by the boolean constructor. The no-argument constructor leaves it false, so its
     * instances never draw labels.
     */
    private boolean isLoadStaticData;

    /**
     * Shared by all instances. Index 0 is the translucent tint for the grid lines and dot cores,
     * and index 1 is the translucent white for the dot halos. setColor replaces the whole array.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};
    /**
     * Scratch path reused by the grid lines, the rectangular keys and the label baselines. Every
     * user resets it before adding segments.
     */
    private Path path = new Path();
    /**
     * Six hex digits with no leading '#'. Drawing code prefixes "#", "#25" or "#35" and passes the
     * result to Color.parseColor, so a value in any other form makes parseColor throw during draw.
     */
    private static String themeColor = "00ff00";

    /**
     * Builds the paints and shapes that draw reuses. isLoadStaticData stays false, so this
     * instance shows key outlines without labels.
     */
    public CustomKeyboard22() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        drawMyShape = new PolygonPath();
        cornerPathEffect = new CornerPathEffect(15);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Same setup as the no-argument constructor, plus the flag that decides whether draw also
     * writes the key labels.
     */
    public CustomKeyboard22(boolean isStatic) {
        isLoadStaticData = isStatic;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        cornerPathEffect = new CornerPathEffect(15);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        drawMyShape = new PolygonPath();

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Stores the theme for all instances and rebuilds colors so index 0 is the theme with alpha
     * 0x25. Example: setColor("ff8800") gives "#25ff8800" and "#4DFFFFFF", and key strokes become
     * "#ff8800". The string is only parsed later, inside draw.
     */
    public static void setColor(String themeColor) {
        CustomKeyboard22.themeColor = themeColor;
        colors = new String[]{"#25" + themeColor, "#4DFFFFFF"};
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole clip black first. Every later layer uses translucent colors or thin
        // strokes over this backdrop, which also lets getOpacity report OPAQUE.
        canvas.drawColor(Color.BLACK);

        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();

        // The units are derived from the bounds on every call, so the picture rescales whenever
        // the bounds change. Example: 1000 x 306 bounds give borderWidth 10 and borderHeight 3.
        borderWidth = width / 100;
        borderHeight = height / 102;

        // Grid strokes are a tenth of a unit wide, which is 1 px for a 1000 px width.
        paint.setStrokeWidth(borderWidth / 10);
        // drawKeyDesign ends with the corner path effect and a shader still set on the shared
        // paint. This clears them before the grid lines.
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh paint is made on each draw and takes its color from the current colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        //Grids
        float margin = borderWidth;
        float w = width;
        float h = height;
        path.reset();
        // Draws 40 horizontal lines at y = 0 to 39 steps. With a 1000 px width the lines run from
        // y 0 to y 390.
        for (int i = 0; i < 40; i++) {
            path.reset();
            path.moveTo(0, margin * i);
            path.lineTo(w, margin * i);
            canvas.drawPath(path, paint);
        }
        // Draws 60 vertical lines at x = 0 to 59 steps, which covers the left 59 % of the width.
        for (int i = 0; i < 60; i++) {
            path.reset();
            path.moveTo(margin * i, 0);
            path.lineTo(margin * i, h);
            canvas.drawPath(path, paint);
        }
        // Here, we will draw dots
        canvas.drawCircle(7 * margin, 10 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(7 * margin, 10 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(5 * margin, 20 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(5 * margin, 20 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(20 * margin, 3 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(20 * margin, 3 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(32 * margin, 13 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(32 * margin, 13 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(39 * margin, 29 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(39 * margin, 29 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(24 * margin, 17 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(24 * margin, 17 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(14 * margin, 25 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(14 * margin, 25 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(37 * margin, 11 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(37 * margin, 11 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(42 * margin, 22 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(42 * margin, 22 * margin, borderWidth / 2, paintFill);

        canvas.drawCircle(48 * margin, 15 * margin, borderWidth / 4, _paintBlur);
        canvas.drawCircle(48 * margin, 15 * margin, borderWidth / 2, paintFill);

        // This dot is drawn larger, with a core of half a unit and a halo of three quarters of a
        // unit.
        canvas.drawCircle(19 * margin, 15 * margin, borderWidth / 2, _paintBlur);
        canvas.drawCircle(19 * margin, 15 * margin, borderWidth * 3 / 4, paintFill);

        // Hexagon outlines in the background
        paint.setStrokeWidth(borderWidth / 6);
        paint.setColor(Color.parseColor("#35" + themeColor));
        PolygonPath dot = new PolygonPath();
        dot.createPolygon(14 * margin, 15 * margin, 5 * margin, 6);
        canvas.drawPath(dot.getPath(), paint);
        dot.createPolygon(22 * margin, 20 * margin, 5 * margin, 6);
        canvas.drawPath(dot.getPath(), paint);
        dot.createPolygon(14 * margin, 25 * margin, 5 * margin, 6);
        canvas.drawPath(dot.getPath(), paint);
        dot.createPolygon(22 * margin, 10 * margin, 5 * margin, 6);
        canvas.drawPath(dot.getPath(), paint);

        // Key outlines are drawn after the background layers so that they sit on top of them.
        drawKeyDesign(canvas);

        // Labels are drawn last so the text lies over the key outlines.
        if (isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Strokes every key outline with the shared paint, a quarter unit wide. Octagon keys come from
     * drawMyShape with 8 sides, and wide keys are rectangles built in path. Each key gets its own
     * theme-to-white LinearGradient. The gradient starts near the key's upper left and ends at the
     * point given to createPolygon, or at the centre of a rectangle. MIRROR tiling makes the color
     * run back toward the theme past that end point.
     */
    private void drawKeyDesign(Canvas canvas) {
        paint.setStrokeWidth(borderWidth / 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#" + themeColor));
        // Row 1
        for (int i = 1; i <= 100; i = i + 10) {
            linearGradient = new LinearGradient(borderWidth * i, borderHeight, borderWidth * (i + 4), 19 * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i + 4), 19 * borderHeight / 2, 8 * borderHeight, 8);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }
        // Row 2
        for (int i = 1; i <= 100; i = i + 10) {
            linearGradient = new LinearGradient(borderWidth * i, 22 * borderHeight, borderWidth * (i + 4), 61 * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i + 4), 61 * borderHeight / 2, 8 * borderHeight, 8);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }

        // Row 3
        paint.setShader(null);
        // Nine keys from i = 6 to 86, where 96 > 90 ends the loop. This shifts the row half a key
        // to the right, giving x 10 ... 90 at y 51.5 units.
        for (int i = 6; i <= 90; i = i + 10) {
            linearGradient = new LinearGradient(borderWidth * i, 43 * borderHeight, borderWidth * (i + 4), 103 * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i + 4), 103 * borderHeight / 2, 8 * borderHeight, 8);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }

        // Row 4
        path.reset();
        path.moveTo(borderWidth, 64 * borderHeight);
        path.lineTo(14 * borderWidth, 64 * borderHeight);
        path.lineTo(14 * borderWidth, 81 * borderHeight);
        path.lineTo(1 * borderWidth, 81 * borderHeight);
        path.close();
        linearGradient = new LinearGradient(borderWidth, 64 * borderHeight, 15 * borderWidth / 2, 145 * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        // The corner effect is applied only to the rectangle and is cleared before the octagons,
        // which would otherwise get rounded corners as well.
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        // Seven keys from i = 16 to 76, where 86 > 85 ends the loop, giving x 20 ... 80 at y 72.5.
        // They sit between the two wide keys.
        for (int i = 16; i <= 85; i = i + 10) {
            linearGradient = new LinearGradient(borderWidth * i, 64 * borderHeight, borderWidth * (i + 4), 145 * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i + 4), 145 * borderHeight / 2, 8 * borderHeight, 8);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }
        path.reset();
        path.moveTo(86 * borderWidth, 64 * borderHeight);
        path.lineTo(99 * borderWidth, 64 * borderHeight);
        path.lineTo(99 * borderWidth, 81 * borderHeight);
        path.lineTo(86 * borderWidth, 81 * borderHeight);
        path.close();
        // (173 + 12) / 2 = 92.5 units, the horizontal centre of the 86 to 99 rectangle.
        linearGradient = new LinearGradient(86 * borderWidth, 64 * borderHeight, (173 + 12) * borderWidth / 2, 145 * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);

        // Row 5
        path.reset();
        path.moveTo(borderWidth, 85 * borderHeight);
        path.lineTo(14 * borderWidth, 85 * borderHeight);
        path.lineTo(14 * borderWidth, 101.8f * borderHeight);
        path.lineTo(1 * borderWidth, 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(borderWidth, 85 * borderHeight, 15 * borderWidth / 2, 186.8f * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        // Two single keys at x 20 and 30. Their gradients end at 40 / 2 and 60 / 2, matching those
        // x values, and 186.8 / 2 puts the row at y 93.4.
        linearGradient = new LinearGradient(16 * borderWidth, 85 * borderHeight, 40 * borderWidth / 2, 186.8f * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        drawMyShape.createPolygon(20 * borderWidth, 186.8f * borderHeight / 2, 8 * borderHeight, 8);
        canvas.drawPath(drawMyShape.getPath(), paint);
        linearGradient = new LinearGradient(26 * borderWidth, 85 * borderHeight, 60 * borderWidth / 2, 186.8f * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        drawMyShape.createPolygon(30 * borderWidth, 186.8f * borderHeight / 2, 8 * borderHeight, 8);
        canvas.drawPath(drawMyShape.getPath(), paint);
        path.reset();
        // Space bar from 36 to 74 units. Its gradient ends at (36 + 74) / 2 = 55, the bar's
        // centre.
        path.moveTo(36 * borderWidth, 85 * borderHeight);
        path.lineTo(74 * borderWidth, 85 * borderHeight);
        path.lineTo(74 * borderWidth, 101.8f * borderHeight);
        path.lineTo(36 * borderWidth, 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(36 * borderWidth, 85 * borderHeight, (36 + 74) * borderWidth / 2, 186.8f * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);
        // The gradient starts at 76 units and ends at (86 + 74) / 2 = 80, the x of the octagon
        // drawn next.
        linearGradient = new LinearGradient(76 * borderWidth, 85 * borderHeight, (86 + 74) * borderWidth / 2, 186.8f * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        paint.setPathEffect(null);
        drawMyShape.createPolygon(80 * borderWidth, 186.8f * borderHeight / 2, 8 * borderHeight, 8);
        canvas.drawPath(drawMyShape.getPath(), paint);
        // Right key of row 5: a rectangle from 86 to 99 units whose gradient ends at its centre,
        // 92.5.
        path.reset();
        path.moveTo(86 * borderWidth, 85 * borderHeight);
        path.lineTo(99 * borderWidth, 85 * borderHeight);
        path.lineTo(99 * borderWidth, 101.8f * borderHeight);
        path.lineTo(86 * borderWidth, 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(86 * borderWidth, 85 * borderHeight, (86 + 99) * borderWidth / 2, 186.8f * borderHeight / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);
    }

    /**
     * Writes the key labels. Each label goes on a horizontal segment that spans its key's width.
     * With center alignment and zero offsets, drawTextOnPath centres the text along the segment
     * and puts its baseline on it. Baselines sit at 13, 34, 55, 76 and 97 units, each 3.5 units
     * below the matching row of octagons. Example: "1" on 1 to 9 units is centred at 5, under the
     * first key of row 1.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single-character labels use a tenth of the height. For 306 px bounds that is 30.6 px.
        textPaint.setTextSize((10 * height / 100));
        textPaint.setColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.CENTER);
        // Row 1
        path.reset();
        path.moveTo(borderWidth, 13 * borderHeight);
        path.lineTo(9 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(11 * borderWidth, 13 * borderHeight);
        path.lineTo(19 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(21 * borderWidth, 13 * borderHeight);
        path.lineTo(29 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(31 * borderWidth, 13 * borderHeight);
        path.lineTo(39 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(41 * borderWidth, 13 * borderHeight);
        path.lineTo(49 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(51 * borderWidth, 13 * borderHeight);
        path.lineTo(59 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(61 * borderWidth, 13 * borderHeight);
        path.lineTo(69 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(71 * borderWidth, 13 * borderHeight);
        path.lineTo(79 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(81 * borderWidth, 13 * borderHeight);
        path.lineTo(89 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(91 * borderWidth, 13 * borderHeight);
        path.lineTo(99 * borderWidth, 13 * borderHeight);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);
        // Row 2
        path.reset();
        path.moveTo(borderWidth, 34 * borderHeight);
        path.lineTo(9 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(11 * borderWidth, 34 * borderHeight);
        path.lineTo(19 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(21 * borderWidth, 34 * borderHeight);
        path.lineTo(29 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(31 * borderWidth, 34 * borderHeight);
        path.lineTo(39 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(41 * borderWidth, 34 * borderHeight);
        path.lineTo(49 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(51 * borderWidth, 34 * borderHeight);
        path.lineTo(59 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(61 * borderWidth, 34 * borderHeight);
        path.lineTo(69 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(71 * borderWidth, 34 * borderHeight);
        path.lineTo(79 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(81 * borderWidth, 34 * borderHeight);
        path.lineTo(89 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(91 * borderWidth, 34 * borderHeight);
        path.lineTo(99 * borderWidth, 34 * borderHeight);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);
        // Row 3
        path.reset();
        path.moveTo(6 * borderWidth, 55 * borderHeight);
        path.lineTo(14 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(16 * borderWidth, 55 * borderHeight);
        path.lineTo(24 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(26 * borderWidth, 55 * borderHeight);
        path.lineTo(34 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(36 * borderWidth, 55 * borderHeight);
        path.lineTo(44 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(46 * borderWidth, 55 * borderHeight);
        path.lineTo(54 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(56 * borderWidth, 55 * borderHeight);
        path.lineTo(64 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(66 * borderWidth, 55 * borderHeight);
        path.lineTo(74 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(76 * borderWidth, 55 * borderHeight);
        path.lineTo(84 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(86 * borderWidth, 55 * borderHeight);
        path.lineTo(94 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);
        // Row 4
        textPaint.setTextSize((6 * height / 100));
        path.reset();
        path.moveTo(borderWidth, 76 * borderHeight);
        path.lineTo(14 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(86 * borderWidth, 76 * borderHeight);
        path.lineTo(99 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);
        textPaint.setTextSize((10 * height / 100));
        path.reset();
        path.moveTo(16 * borderWidth, 76 * borderHeight);
        path.lineTo(24 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(26 * borderWidth, 76 * borderHeight);
        path.lineTo(34 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(36 * borderWidth, 76 * borderHeight);
        path.lineTo(44 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(46 * borderWidth, 76 * borderHeight);
        path.lineTo(54 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(56 * borderWidth, 76 * borderHeight);
        path.lineTo(64 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(66 * borderWidth, 76 * borderHeight);
        path.lineTo(74 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(76 * borderWidth, 76 * borderHeight);
        path.lineTo(84 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // Row 5
        textPaint.setTextSize((6 * height / 100));
        path.reset();
        path.moveTo(borderWidth, 97 * borderHeight);
        path.lineTo(14 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(36 * borderWidth, 97 * borderHeight);
        path.lineTo(74 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(86 * borderWidth, 97 * borderHeight);
        path.lineTo(99 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);
        textPaint.setTextSize((10 * height / 100));
        path.reset();
        path.moveTo(16 * borderWidth, 97 * borderHeight);
        path.lineTo(24 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(26 * borderWidth, 97 * borderHeight);
        path.lineTo(34 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(76 * borderWidth, 97 * borderHeight);
        path.lineTo(84 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
