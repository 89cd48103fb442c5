/*
 * Paints a keyboard preview as a Drawable, stacking layers in order: a black fill, a faint square
 * grid, glowing dots, hexagon outlines, rows of keys, and optionally the key labels. Every
 * coordinate is a multiple of a layout unit taken from the current bounds, with width split into
 * 100 units and height into 102, so the picture scales with the bounds. One Path object and a few
 * Paint objects are reused and reconfigured for every shape. draw() must therefore set the units
 * and reset the paints before the helper methods run. The theme colour is static, so setColor
 * changes later draws of every instance.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.BlurMaskFilter;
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

public class CustomKeyboard17 extends Drawable {

    /**
     * Six hex digits with no '#'. Code adds the '#' (or '#' plus an alpha pair) before parsing, so
     * any other length would make Color.parseColor throw IllegalArgumentException.
     */
    private static String themeColor = "00ff00";
    /**
     * Index 0 is the translucent tint for the grid lines and for _paintBlur; index 1 is the
     * semi-transparent white for the dots. setColor replaces index 0 with the theme colour at
     * alpha 0x25.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};
    /**
     * Each draw reconfigures this paint twice: first as a thin stroke for the grid and hexagons,
     * then as a blurred gradient fill for the coloured base of each key.
     */
    private final Paint paint;
    /**
     * Black fill for the key face drawn over each gradient base.
     */
    private final Paint paint2;
    private final TextPaint textPaint;
    /**
     * Shared scratch path: each shape resets it, builds into it and draws it before the next
     * shape.
     */
    private Path path;
    /**
     * Fill for the small inner dot circles; its colour is read from colors[0] only in the
     * constructor.
     */
    private final Paint _paintBlur;
    private final CornerPathEffect cornerPathEffect;
    private final BlurMaskFilter blurMaskFilter;
    private LinearGradient linearGradient;
    /**
     * width and height are refreshed from getBounds() on each draw, so helper methods read stale
     * or zero values if called before draw sets them.
     */
    private float width;
    private float height;
    /**
     * One horizontal layout unit, width / 100; for example, 1080 px wide gives 10.8 px.
     */
    private float borderWidth;
    /**
     * One vertical layout unit, height / 102; for example, 510 px high gives 5 px, and the bottom
     * key row ends at 101.8 units, which is 509 px.
     */
    private float borderHeight;
    /**
     * Set only by the boolean constructor; when false, no labels are drawn.
     */
    private boolean isLoadStaticData;
    private Paint paintFill;

    /**
     * Leaves isLoadStaticData false, so instances built this way draw keys without labels.
     */
    public CustomKeyboard17() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Captures the current colors[0] once, so a later setColor does not change dots drawn by
        // an instance that already exists.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        // Corner radius is a fixed 15 px and does not scale with the bounds, so keys on small
        // bounds look more rounded.
        cornerPathEffect = new CornerPathEffect(15);
        blurMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws each key twice. First comes a blurred gradient rectangle, then a black face with the
     * same top and sides but one unit shorter, so a coloured strip shows below each face and glow
     * shows around its edges. The x ranges here must match the label paths in getKeys.
     */
    private void drawKeyDesign(Canvas canvas) {

        paint.setColor(Color.parseColor("#" + themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setPathEffect(cornerPathEffect);
        paint2.setStrokeWidth(borderWidth / 4);
        paint2.setColor(Color.BLACK);

        // Gradient runs from the top-right corner to the bottom-left, with five colours at stops
        // 0.1 to 0.9; CLAMP repeats the end colours outside that span. It is rebuilt each call
        // from the current width and height.
        linearGradient = new LinearGradient(width, 0, 0, height, new int[]{
                Color.parseColor("#ccFF0000"), Color.parseColor("#ccff00d9"), Color.parseColor("#ccd4ff00"), Color.parseColor("#cc00e5ff"), Color.parseColor("#cc0000ff")},
                new float[]{0.1f, 0.3f, 0.5f, 0.7f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // Blur softens the edges of the coloured base so it shows as a glow past the black face.
        paint.setMaskFilter(blurMaskFilter);
        paint.setColor(Color.parseColor("#" + themeColor));
        // Top row: i takes 1, 11, …, 91, which is ten keys, each 8 units wide with a 2-unit gap;
        // for example, i = 91 spans 91 to 99 units. Base spans 1 to 18 units vertically, face 1 to
        // 17.
        for (int i = 1; i <= 100; i = i + 10) {
            path.reset();
            path.moveTo(i * borderWidth, borderHeight);
            path.lineTo((i + 8) * borderWidth, borderHeight);
            path.lineTo((i + 8) * borderWidth, borderHeight * 18);
            path.lineTo(i * borderWidth, borderHeight * 18);
            path.close();
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(i * borderWidth, borderHeight);
            path.lineTo((i + 8) * borderWidth, borderHeight);
            path.lineTo((i + 8) * borderWidth, borderHeight * 17);
            path.lineTo(i * borderWidth, borderHeight * 17);
            path.close();
            canvas.drawPath(path, paint2);
        }
        // Second row, same ten columns, with base 22 to 39 and face 22 to 38 units.
        for (int i = 1; i <= 100; i = i + 10) {
            path.reset();
            path.moveTo(i * borderWidth, borderHeight * 22);
            path.lineTo((i + 8) * borderWidth, borderHeight * 22);
            path.lineTo((i + 8) * borderWidth, borderHeight * 39);
            path.lineTo(i * borderWidth, borderHeight * 39);
            path.close();
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(i * borderWidth, borderHeight * 22);
            path.lineTo((i + 8) * borderWidth, borderHeight * 22);
            path.lineTo((i + 8) * borderWidth, borderHeight * 38);
            path.lineTo(i * borderWidth, borderHeight * 38);
            path.close();
            canvas.drawPath(path, paint2);
        }
        // Third row starts at 6 and stops once i passes 90, so i takes 6, 16, …, 86 and gives nine
        // keys shifted half a key right.
        for (int i = 6; i <= 90; i = i + 10) {
            path.reset();
            path.moveTo(i * borderWidth, borderHeight * 43);
            path.lineTo((i + 8) * borderWidth, borderHeight * 43);
            path.lineTo((i + 8) * borderWidth, borderHeight * 60);
            path.lineTo(i * borderWidth, borderHeight * 60);
            path.close();
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(i * borderWidth, borderHeight * 43);
            path.lineTo((i + 8) * borderWidth, borderHeight * 43);
            path.lineTo((i + 8) * borderWidth, borderHeight * 59);
            path.lineTo(i * borderWidth, borderHeight * 59);
            path.close();
            canvas.drawPath(path, paint2);
        }

        // Wide left key of the fourth row, 1 to 14 units.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 81);
        path.lineTo(borderWidth, borderHeight * 81);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 80);
        path.lineTo(borderWidth, borderHeight * 80);
        path.close();
        canvas.drawPath(path, paint2);

        // Fourth row middle: i takes 16, 26, …, 76 (86 exceeds 85), which is seven keys ending at
        // 84 units, leaving room for the wide key at 86.
        for (int i = 16; i <= 85; i = i + 10) {
            path.reset();
            path.moveTo(i * borderWidth, borderHeight * 64);
            path.lineTo((i + 8) * borderWidth, borderHeight * 64);
            path.lineTo((i + 8) * borderWidth, borderHeight * 81);
            path.lineTo(i * borderWidth, borderHeight * 81);
            path.close();
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(i * borderWidth, borderHeight * 64);
            path.lineTo((i + 8) * borderWidth, borderHeight * 64);
            path.lineTo((i + 8) * borderWidth, borderHeight * 80);
            path.lineTo(i * borderWidth, borderHeight * 80);
            path.close();
            canvas.drawPath(path, paint2);
        }

        // Wide right key of the fourth row, 86 to 99 units, mirroring the left one.
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 81);
        path.lineTo(borderWidth * 86, borderHeight * 81);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 80);
        path.lineTo(borderWidth * 86, borderHeight * 80);
        path.close();
        canvas.drawPath(path, paint2);

        // Bottom row, with base 85 to 101.8 and face 85 to 100.8 units. Its key widths differ:
        // 1–14, 16–24, 26–34, a long 36–74, 76–84 and 86–99.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 101.8f);
        path.lineTo(borderWidth, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 100.8f);
        path.lineTo(borderWidth, borderHeight * 100.8f);
        path.close();
        canvas.drawPath(path, paint2);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight * 101.8f);
        path.lineTo(borderWidth * 16, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight * 100.8f);
        path.lineTo(borderWidth * 16, borderHeight * 100.8f);
        path.close();
        canvas.drawPath(path, paint2);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight * 101.8f);
        path.lineTo(borderWidth * 26, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight * 100.8f);
        path.lineTo(borderWidth * 26, borderHeight * 100.8f);
        path.close();
        canvas.drawPath(path, paint2);

        // Longest key, 38 units wide, spanning the middle of the bottom row.
        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 101.8f);
        path.lineTo(borderWidth * 36, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 100.8f);
        path.lineTo(borderWidth * 36, borderHeight * 100.8f);
        path.close();
        canvas.drawPath(path, paint2);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight * 101.8f);
        path.lineTo(borderWidth * 76, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight * 100.8f);
        path.lineTo(borderWidth * 76, borderHeight * 100.8f);
        path.close();
        canvas.drawPath(path, paint2);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 101.8f);
        path.lineTo(borderWidth * 86, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 100.8f);
        path.lineTo(borderWidth * 86, borderHeight * 100.8f);
        path.close();
        canvas.drawPath(path, paint2);

    }

    /**
     * Draws each label on a two-point horizontal path covering its key's x range. With
     * Align.CENTER, the text is centred along that path, so it is centred over the key. The y
     * value is the text baseline. Changing a key's x range in drawKeyDesign needs the same change
     * here.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single-character labels use 10 % of the height; for example, 510 px gives 51 px text.
        textPaint.setTextSize(10 * height / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);


        path.reset();
        // Baseline 13 units, inside the top row's face (1 to 17).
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

        path.reset();
        // Baseline 34 units, inside the second row's face (22 to 38).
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

        path.reset();
        // Baseline 55 units, inside the third row's face (43 to 59); x ranges start at 6 to match
        // the shifted row.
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

        // Multi-letter labels use 6 % of the height so they fit the wider keys. Size is switched
        // back before the single letters, so the order of these steps matters.
        textPaint.setTextSize(6 * height / 100);
        path.reset();
        path.moveTo(borderWidth, borderHeight * 76);
        path.lineTo(borderWidth * 14, borderHeight * 76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 76);
        path.lineTo(borderWidth * 99, borderHeight * 76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        // Restores the single-character size for Z to M.
        textPaint.setTextSize(10 * height / 100);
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

        textPaint.setTextSize(6 * height / 100);
        path.reset();
        // Baseline 97 units, inside the bottom row's face (85 to 100.8); word labels again use the
        // smaller size.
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

        // Back to the large size for the three symbol keys.
        textPaint.setTextSize(10 * height / 100);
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
     * Static, so it changes colours for every instance, but it requests no redraw; the change
     * shows on each instance's next draw. It expects six hex digits without '#'. For example,
     * "ff8800" gives a grid tint of "#25ff8800".
     */
    public static void setColor(String color) {
        themeColor = color;
        colors = new String[]{"#25" + themeColor, "#4DFFFFFF"};
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole canvas first; getOpacity relies on this full opaque fill.
        canvas.drawColor(Color.BLACK);

        // Bounds are read every draw, so a resize takes effect on the next draw without other
        // setup.
        Rect rect = getBounds();
        width = rect.width();
        height = rect.height();

        borderWidth = width / 100;
        borderHeight = height / 102;
        // Resets the state that drawKeyDesign left on this paint in the previous frame. Without
        // clearing the shader, blur, corner effect and fill style, the grid would be drawn as
        // blurred gradient fills.
        paint.setStrokeWidth(borderWidth / 10);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh paint each draw, coloured from the current colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Grid cells use the horizontal unit in both directions, so they stay square. With 1080 px
        // width, 40 horizontal lines reach 421.2 px down and 60 vertical lines reach 637.2 px
        // across, whatever the bounds height.
        float cellSize = borderWidth;

        path.reset();
        for (int i = 0; i < 40; i++) {
            path.reset();
            path.moveTo(0, i * cellSize);
            path.lineTo(width, i * cellSize);
            canvas.drawPath(path, paint);
        }
        for (int i = 0; i < 60; i++) {

            path.reset();
            path.moveTo(i * cellSize, 0);
            path.lineTo(i * cellSize, height);
            canvas.drawPath(path, paint);
        }

        // Each dot is a small tinted circle with a larger semi-transparent white circle drawn over
        // it; the white has partial alpha, so the tinted core shows through as a glow.
        canvas.drawCircle(7 * cellSize, 10 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(7 * cellSize, 10 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(5 * cellSize, 20 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(5 * cellSize, 20 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(20 * cellSize, 3 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(20 * cellSize, 3 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(32 * cellSize, 13 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(32 * cellSize, 13 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(39 * cellSize, 29 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(39 * cellSize, 29 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(24 * cellSize, 17 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(24 * cellSize, 17 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(14 * cellSize, 25 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(14 * cellSize, 25 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(37 * cellSize, 11 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(37 * cellSize, 11 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(42 * cellSize, 22 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(42 * cellSize, 22 * cellSize, borderWidth / 2f, paintFill);

        canvas.drawCircle(48 * cellSize, 15 * cellSize, borderWidth / 4f, _paintBlur);
        canvas.drawCircle(48 * cellSize, 15 * cellSize, borderWidth / 2f, paintFill);

        // Drawn last among the dots with larger radii (1/2 and 3/4 of a unit) to make one dot
        // stand out.
        canvas.drawCircle(19 * cellSize, 15 * cellSize, borderWidth / 2f, _paintBlur);
        canvas.drawCircle(19 * cellSize, 15 * cellSize, borderWidth * 3 / 4f, paintFill);


        // Hexagon outlines use the theme colour at alpha 0x35 and a stroke thinner than the
        // grid's.
        paint.setStrokeWidth(borderWidth / 6);
        paint.setColor(Color.parseColor("#35" + themeColor));

        // Hexagon outlines over the background grid
        PolygonPath polygonPath = new PolygonPath();
        // Position and size are given in cell units. The four hexagons all use the value 5 *
        // cellSize and 6 as their last argument, at x of 14 or 22 cells.
        polygonPath.createPolygon(14 * cellSize, 15 * cellSize, 5 * cellSize, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22 * cellSize, 20 * cellSize, 5 * cellSize, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(14 * cellSize, 25 * cellSize, 5 * cellSize, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22 * cellSize, 10 * cellSize, 5 * cellSize, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        // Keys come after the background layers so they paint over the grid, dots and hexagons.
        drawKeyDesign(canvas);

        // Labels are drawn last, over the black key faces, and only for instances built with true.
        if (isLoadStaticData)
            getKeys(canvas);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Opaque is valid because draw starts by filling the canvas with solid black.
        return PixelFormat.OPAQUE;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Asks the host to redraw, and returns true to report that the drawable's appearance
        // changed.
        invalidateSelf();
        return true;
    }

    /**
     * Same setup as the no-arg constructor, plus the flag that decides whether getKeys draws
     * labels.
     */
    public CustomKeyboard17(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        blurMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // As in the other constructor, the tint is fixed at creation from the current colors[0].
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
