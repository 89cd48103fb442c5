/*
 * Paints a themed keyboard picture into the drawable's bounds: an opaque black fill, a faint grid,
 * a cluster of dots and hexagon outlines in the upper left, hexagon and rounded-rectangle key
 * outlines, and, when the constructor flag is set, the key labels. On every call, draw measures
 * the bounds and derives two units, one hundredth of the width and one hundred-and-second of the
 * height. The two private helpers build all their coordinates from these units, so the layout
 * scales with any bounds. One Path and one stroke Paint are shared by draw and both helpers, and
 * each is reset or reconfigured before use. The theme color is static, so setColor affects all
 * instances, though each instance reads colors[0] into its dot paint only once, at construction.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard21 extends Drawable {
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Bounds size and the two layout units. They are overwritten at the start of each draw before
     * the helpers read them, so the helpers only give meaningful results when called from draw.
     */
    private float width;
    private float height;
    private float borderWidth;
    private float borderHeight;
    /**
     * Scratch path reused for grid lines, key rectangles and label baselines. Every use starts
     * with reset, so no earlier segments leak into the next shape.
     */
    private Path path;
    /**
     * Paint for the inner dot circles. Its color is taken from colors[0] once in the constructor
     * and is not updated afterwards.
     */
    private final Paint _paintBlur ;
    private final PolygonPath drawMyShape ;
    /**
     * Hex digits of the theme color, without alpha or '#'. The code prefixes it with '#', '#25' or
     * '#35' and passes the result to Color.parseColor, which throws IllegalArgumentException on
     * strings it cannot parse. It must therefore be six hex digits, so that the alpha-prefixed
     * forms become eight-digit ARGB.
     */
    private static String themeColor = "00ff00";
    /**
     * Index 0 is the translucent tint for the grid and the inner dots; index 1 is a translucent
     * white for the outer dots.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};
    /**
     * Rounds path corners with a fixed radius of 15 pixels, which is not scaled by the layout
     * units.
     */
    private final CornerPathEffect cornerPathEffect;
    private Paint paintFill;

    /**
     * When true, draw also paints the key labels; the no-argument constructor leaves it false.
     */
    private boolean isLoadStaticData;

    /**
     * Replaces the shared theme and rebuilds colors with alpha 0x25. Instances already built keep
     * their old inner-dot color, but the grid, key outlines and hexagons pick up the new color on
     * their next draw. Nothing is invalidated here, so a redraw must be requested separately.
     */
    public static void setColor(String color) {
        themeColor = color;
        colors = new String[]{"#25" + themeColor, "#4DFFFFFF"};
    }

    /**
     * Builds an instance that draws the outlines only, without labels.
     */
    public CustomKeyboard21() {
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
     * Same setup as the no-argument constructor, but the label flag comes from the caller.
     */
    public CustomKeyboard21(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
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
     * draw key design in canvas
     */
    private void drawKeyDesign(Canvas canvas) {
        // Thick outline stroke of a quarter width unit, with no corner rounding so the hexagons
        // keep sharp corners. The paint is fully reconfigured here because draw leaves it with a
        // different width and color.
        paint.setStrokeWidth(borderWidth/4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#"+themeColor));

        // Top row: i runs 1, 11, ..., 91, giving ten hexagons with x arguments of 5, 15, ..., 95
        // width units. These match the midpoints of the label paths in getKeys; label '1' spans 1
        // to 9 units, so its midpoint is 5. The y argument 19/2 places the row at 9.5 height
        // units.
        for (int i = 1; i <= 100; i+=10) {
            drawMyShape.createPolygon(borderWidth*(i+4), 19*borderHeight/2, borderHeight * 8, 6);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }
        // Second row: the same ten x positions, at 30.5 height units.
        for (int i = 1; i <= 100; i+=10) {
            drawMyShape.createPolygon(borderWidth*(i+4), 61*borderHeight/2, borderHeight * 8, 6);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }

        // Third row, shifted half a step: i runs 6 to 86, giving nine hexagons at x 10 to 90,
        // which line up with labels A to L.
        for (int i = 6; i <= 90; i+=10) {
            drawMyShape.createPolygon(borderWidth*(i+4), 103*borderHeight/2, borderHeight * 8, 6);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }

        //effect rect draw
        path.reset();
        // CAPS key: a rectangle from 1 to 14 width units and 64 to 81 height units, stroked with
        // the corner effect so its corners are rounded.
        path.moveTo(borderWidth, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 81);
        path.lineTo(borderWidth, borderHeight * 81);
        path.close();

        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);

        // The effect is removed again so the next row's hexagons stay sharp.
        paint.setPathEffect(null);

        // Fourth row: the bound of 85 stops i at 76, giving seven hexagons at x 20 to 80 for
        // labels Z to M, between the CAPS and DEL rectangles.
        for (int i = 16; i <= 85; i+=10) {
            drawMyShape.createPolygon(borderWidth*(i+4), 145*borderHeight/2, borderHeight * 8, 6);
            canvas.drawPath(drawMyShape.getPath(), paint);
        }

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 81);
        path.lineTo(borderWidth * 86, borderHeight * 81);
        path.close();
        // The corner effect set here stays on for the DONE rectangle that follows, so both
        // rectangles are rounded.
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 101.8f);
        path.lineTo(borderWidth, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);

        // Bottom row: hexagons at 20, 30 and 80 width units hold '#', ',' and '.'. Their y of
        // 186.8/2 = 93.4 height units is the middle of the 85 to 101.8 rectangles.
        paint.setPathEffect(null);
        drawMyShape.createPolygon(borderWidth * 20, borderHeight * 186.8f/2, borderHeight * 8, 6);
        canvas.drawPath(drawMyShape.getPath(), paint);

        drawMyShape.createPolygon(borderWidth * 30, borderHeight * 186.8f/2, borderHeight * 8, 6);
        canvas.drawPath(drawMyShape.getPath(), paint);

        // The SPACE bar spans 36 to 74 width units, filling the gap between the hexagons at 30 and
        // 80.
        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 101.8f);
        path.lineTo(borderWidth * 36, borderHeight * 101.8f);
        path.close();
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);

        paint.setPathEffect(null);
        drawMyShape.createPolygon(borderWidth * 80, borderHeight * 186.8f/2, borderHeight * 8, 6);
        canvas.drawPath(drawMyShape.getPath(), paint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 101.8f);
        path.lineTo(borderWidth * 86, borderHeight * 101.8f);
        path.close();
        // The method returns with the corner effect still set; draw clears it before reusing the
        // paint.
        paint.setPathEffect(cornerPathEffect);
        canvas.drawPath(path, paint);
    }

    /**
     * Draws each label as text along a short horizontal path whose midpoint is the key's center.
     * With Paint.Align.CENTER and zero offsets, drawTextOnPath centers the text on the path's
     * length, and the path's y is the baseline. Baselines sit about 3.5 height units below each
     * hexagon row: 13 against 9.5, 34 against 30.5, and so on.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single-character labels use a size of 10% of the bounds height, about ten height units.
        textPaint.setTextSize(height * 10 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 13);
        path.lineTo(borderWidth * 9, borderHeight * 13);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 13);
        path.lineTo(borderWidth * 19, borderHeight * 13);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 13);
        path.lineTo(borderWidth * 29, borderHeight * 13);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 13);
        path.lineTo(borderWidth * 39, borderHeight * 13);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 13);
        path.lineTo(borderWidth * 49, borderHeight * 13);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 13);
        path.lineTo(borderWidth * 59, borderHeight * 13);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 13);
        path.lineTo(borderWidth * 69, borderHeight * 13);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 13);
        path.lineTo(borderWidth * 79, borderHeight * 13);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 13);
        path.lineTo(borderWidth * 89, borderHeight * 13);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 13);
        path.lineTo(borderWidth * 99, borderHeight * 13);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        // The letter row Q to P uses the same ten 10-unit slots as the digit row.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 34);
        path.lineTo(borderWidth * 9, borderHeight * 34);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 34);
        path.lineTo(borderWidth * 19, borderHeight * 34);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 34);
        path.lineTo(borderWidth * 29, borderHeight * 34);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 34);
        path.lineTo(borderWidth * 39, borderHeight * 34);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 34);
        path.lineTo(borderWidth * 49, borderHeight * 34);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 34);
        path.lineTo(borderWidth * 59, borderHeight * 34);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 34);
        path.lineTo(borderWidth * 69, borderHeight * 34);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 34);
        path.lineTo(borderWidth * 79, borderHeight * 34);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 34);
        path.lineTo(borderWidth * 89, borderHeight * 34);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 34);
        path.lineTo(borderWidth * 99, borderHeight * 34);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        // A to L start at 6 units, half a slot in, matching the offset hexagon row.
        path.reset();
        path.moveTo(borderWidth * 6, borderHeight * 55);
        path.lineTo(borderWidth * 14, borderHeight * 55);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 55);
        path.lineTo(borderWidth * 24, borderHeight * 55);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 55);
        path.lineTo(borderWidth * 34, borderHeight * 55);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 55);
        path.lineTo(borderWidth * 44, borderHeight * 55);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 55);
        path.lineTo(borderWidth * 54, borderHeight * 55);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 55);
        path.lineTo(borderWidth * 64, borderHeight * 55);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 55);
        path.lineTo(borderWidth * 74, borderHeight * 55);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 55);
        path.lineTo(borderWidth * 84, borderHeight * 55);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 55);
        path.lineTo(borderWidth * 94, borderHeight * 55);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        // Multi-letter labels drop to 6% of the height so they fit inside the rectangles. The size
        // must be restored before the next single-letter key, which the lines after DEL do.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth, borderHeight * 76);
        path.lineTo(borderWidth * 14, borderHeight * 76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 76);
        path.lineTo(borderWidth * 99, borderHeight * 76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        textPaint.setTextSize(height * 10 / 100);
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 76);
        path.lineTo(borderWidth * 24, borderHeight * 76);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 76);
        path.lineTo(borderWidth * 34, borderHeight * 76);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 76);
        path.lineTo(borderWidth * 44, borderHeight * 76);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 76);
        path.lineTo(borderWidth * 54, borderHeight * 76);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 76);
        path.lineTo(borderWidth * 64, borderHeight * 76);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 76);
        path.lineTo(borderWidth * 74, borderHeight * 76);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 76);
        path.lineTo(borderWidth * 84, borderHeight * 76);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // The bottom row again switches size per group: 6% for DONE, SPACE and ENTER, then 10% for
        // the symbols.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth, borderHeight * 97);
        path.lineTo(borderWidth * 14, borderHeight * 97);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 97);
        path.lineTo(borderWidth * 74, borderHeight * 97);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 97);
        path.lineTo(borderWidth * 99, borderHeight * 97);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        textPaint.setTextSize(height * 10 / 100);
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 97);
        path.lineTo(borderWidth * 24, borderHeight * 97);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 97);
        path.lineTo(borderWidth * 34, borderHeight * 97);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 97);
        path.lineTo(borderWidth * 84, borderHeight * 97);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    /**
     * Derives the layout from the current bounds on every call, so a bounds change needs no other
     * update. With bounds of 1000 by 408, borderWidth is 10 and borderHeight is 4.
     */
    @Override
    public void draw(final Canvas canvas) {
        // Opaque black fill under everything, matching the OPAQUE value that getOpacity reports.
        canvas.drawColor(0xFF000000);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        borderWidth = width / 100;
        borderHeight = height / 102;

        //draw graphics
        paint.setStrokeWidth(borderWidth / 10);
        // Clears the corner effect that the previous drawKeyDesign call left on the shared paint,
        // so grid lines are plain.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh Paint is built on each draw, so only the color set next applies to the outer
        // dots.
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Grid spacing is one width unit in both directions. With borderWidth 10, the 40
        // horizontal lines reach y = 390 and the 60 vertical lines reach x = 590, so on 1000 by
        // 408 bounds the grid covers the left 59% of the width.
        float dotSize = borderWidth;
        path.reset();
        for (int i = 0; i < 40; i++) {
            path.reset();
            path.moveTo(0, i * dotSize);
            path.lineTo(width, i * dotSize);
            canvas.drawPath(path, paint);
        }

        for (int i = 0; i < 60; i++) {
            path.reset();
            path.moveTo(i * dotSize, 0);
            path.lineTo(i * dotSize, height);
            canvas.drawPath(path, paint);
        }
        // Each dot is a small circle in colors[0], then a larger circle in colors[1] at the same
        // center, drawn second so it lies over the first. Both coordinates use borderWidth, so the
        // cluster scales with width only.
        canvas.drawCircle(borderWidth * 7, borderWidth * 10, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 7, borderWidth * 10, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 5, borderWidth * 20, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 5, borderWidth * 20, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 20, borderWidth * 3, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 20, borderWidth * 3, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 32, borderWidth * 13, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 32, borderWidth * 13, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 39, borderWidth * 29, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 39, borderWidth * 29, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 24, borderWidth * 17, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 24, borderWidth * 17, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 14, borderWidth * 25, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 14, borderWidth * 25, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 37, borderWidth * 11, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 37, borderWidth * 11, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 42, borderWidth * 22, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 42, borderWidth * 22, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 48, borderWidth * 15, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 48, borderWidth * 15, borderWidth / 2, paintFill);

        // The last dot is larger, with radii of one half and three quarters of a width unit.
        canvas.drawCircle(borderWidth * 19, borderWidth * 15, borderWidth / 2, _paintBlur);
        canvas.drawCircle(borderWidth * 19, borderWidth * 15, borderWidth * 3 / 4, paintFill);

        // Four hexagon outlines among the dots, in the theme color at alpha 0x35. A local
        // PolygonPath is used here, while drawKeyDesign reuses the field.
        paint.setStrokeWidth(borderWidth / 6);
        paint.setColor(Color.parseColor("#35" + themeColor));
        PolygonPath shape = new PolygonPath();
        shape.createPolygon(borderWidth * 14, borderWidth * 15, borderWidth * 5, 6);
        canvas.drawPath(shape.getPath(), paint);

        shape.createPolygon(borderWidth * 22, borderWidth * 20, borderWidth * 5, 6);
        canvas.drawPath(shape.getPath(), paint);

        shape.createPolygon(borderWidth * 14, borderWidth * 25, borderWidth * 5, 6);
        canvas.drawPath(shape.getPath(), paint);

        shape.createPolygon(borderWidth * 22, borderWidth * 10, borderWidth * 5, 6);
        canvas.drawPath(shape.getPath(), paint);

        //draw key design
        drawKeyDesign(canvas);

        //draw keys
        if(isLoadStaticData) {
            // Labels are drawn last so they sit on top of the outlines.
            getKeys(canvas);
        }
    }

    /**
     * Alpha and color filters are ignored; the drawable paints with its own colors.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Reported as opaque because draw begins by filling with opaque black.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Any level change requests a redraw and reports that the appearance changed, even though draw
     * does not read the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
