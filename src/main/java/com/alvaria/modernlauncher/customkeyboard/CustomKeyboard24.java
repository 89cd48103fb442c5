/*
 * Paints a keyboard image into whatever bounds it is given. draw fills the canvas black, lays a
 * horizontal two-colour gradient over the bounds and a translucent theme tint over that, then
 * calls drawKeyDesign to fill rounded key rectangles. Only when the boolean constructor was passed
 * true does it also call getKeys to write the labels. Every coordinate is a multiple of
 * borderWidth (one hundredth of the width) or borderHeight (one 102nd of the height); draw
 * recomputes both on each pass, so the two helpers must run after draw has set them. A single Path
 * object is reset and reused for every shape and every label baseline.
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

public class CustomKeyboard24 extends Drawable {
    /**
     * Fill paint used for every key rectangle; drawKeyDesign sets its shader, colour and corner
     * effect again on each call, so nothing from an earlier pass carries over.
     */
    private final Paint paint;
    /**
     * Paint for key labels; getKeys switches its size between 10% and 6% of the height depending
     * on how long the label is.
     */
    private final TextPaint textPaint;
    /**
     * Scratch path reused for every rectangle and every text baseline; each shape starts with
     * reset so segments from the previous shape are not drawn again.
     */
    private Path path;
    /**
     * Tint laid over the gradient; its colour is read from colors[0] once, in the constructor, and
     * is not refreshed by later setColor calls.
     */
    private final Paint paintBlur;
    /**
     * Rounds each key's corners with a fixed radius of 10 pixels, which does not scale with the
     * bounds.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Paint for the background rectangle; draw gives it a new gradient shader on every pass.
     */
    private final Paint paintFill;
    private float height;
    private float width;
    /**
     * Vertical grid unit, height / 102; the key rows run from unit 1 to unit 101.8, so they stay
     * just inside the full height of 102 units.
     */
    private float borderHeight;
    /**
     * Horizontal grid unit, width / 100; the keys run from unit 1 to unit 99, leaving one unit of
     * margin on each side.
     */
    private float borderWidth;
    private LinearGradient linearGradient;
    /**
     * Set only by the boolean constructor; with the no-argument constructor it keeps its default
     * false, so draw never calls getKeys.
     */
    private boolean isLoadStaticData;
    private static String themeColor = "00FF00";
    /**
     * Index 0 holds the ARGB tint string that each constructor parses for paintBlur.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};

    /**
     * Expects six hex RGB digits without a leading '#', since the result is "#25" + color and
     * Color.parseColor reads the leading 25 as the alpha byte. Any other length makes parseColor
     * in the next constructor throw IllegalArgumentException. Instances built before this call
     * keep their old tint.
     */
    public static void setColor(String color) {
        themeColor = color;
        colors = new String[]{"#25" + color, "#4DFFFFFF"};
    }

    /**
     * Builds an instance that draws only the key shapes, because isLoadStaticData keeps its
     * default value of false.
     */
    public CustomKeyboard24() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(10);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Same setup as the no-argument constructor, plus the flag that decides whether draw also runs
     * getKeys.
     */
    public CustomKeyboard24(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(10);
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        // Clears the whole canvas to black before anything else is drawn, in line with the OPAQUE
        // value that getOpacity reports.
        canvas.drawColor(Color.BLACK);

        Rect bounds = getBounds();

        // Recomputed on every pass because drawKeyDesign and getKeys read these fields rather than
        // the bounds, so a resize needs no extra call.
        width = bounds.width();
        height = bounds.height();
        // Example: bounds of 1000 x 510 give borderWidth 10 and borderHeight 5, so a key edge at
        // unit 91 lands at x = 910.
        borderWidth = (width) / 100;
        borderHeight = (height) / 102;

        // The gradient runs left to right along the vertical midline. With stops at 0.4 and 0.9
        // and CLAMP, the left 40% is solid first colour, the band from 40% to 90% blends the two,
        // and the last 10% is solid second colour. It is rebuilt on each pass so it follows the
        // current width.
        linearGradient =
                new LinearGradient(
                        0,
                        height / 2,
                        width,
                        height / 2,
                        new int[]{
                                Color.parseColor("#2f1a45"),
                                Color.parseColor("#137082")
                        },
                        new float[]{0.4f, 0.9f},
                        Shader.TileMode.CLAMP);
        paintFill.setShader(linearGradient);
        paintFill.setStyle(Paint.Style.FILL);
        // Once a shader is set, the gradient supplies the pixel colours and only this colour's
        // alpha is used, so opaque white keeps the gradient fully opaque.
        paintFill.setColor(Color.WHITE);
        // Both rectangles are measured from 0,0 rather than from bounds.left and bounds.top, so
        // they cover the bounds exactly only when the bounds start at the origin.
        canvas.drawRect(0f, 0, width, height, paintFill);
        // Translucent theme colour laid over the gradient.
        canvas.drawRect(0f, 0, width, height, paintBlur);

        // Key shapes are drawn before the labels so the text ends up on top of them.
        drawKeyDesign(canvas);
        if (isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Fills translucent rounded rectangles in five rows. Each narrow key is 8 units wide with
     * 2-unit gaps and 17 units tall (16.8 in the last row), and the rows are 4 units apart: 1-18,
     * 22-39, 43-60, 64-81 and 85-101.8.
     */
    private void drawKeyDesign(Canvas canvas) {
        paint.setStrokeWidth(borderWidth / 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);
        // Clears any shader so the keys use the flat colour set next instead of a gradient.
        paint.setShader(null);
        paint.setColor(Color.parseColor("#26FFFFFF"));

        // Draw 1st lines
        for (int x = 1; x <= 100; x += 10) {
            // x takes 1, 11, ..., 91, giving ten keys whose right edges sit at x + 8, the last at
            // unit 99. With borderWidth 10, the first key spans pixels 10 to 90.
            path.reset();

            // Top left
            path.moveTo(borderWidth * x, borderHeight * 1);
            // Top right
            path.lineTo(borderWidth * (x + 8), borderHeight * 1);
            // Bottom right
            path.lineTo(borderWidth * (x + 8), borderHeight * 18);
            // Bottom left
            path.lineTo(borderWidth * x, borderHeight * 18);
            // Calling close() is equivalent to drawing a line back to the start point.
            path.close();
            canvas.drawPath(path, paint);
        }

        // Draw 2nd lines
        for (int x = 1; x <= 100; x += 10) {
            path.reset();
            // Top left
            path.moveTo(borderWidth * x, borderHeight * 22);
            // Top right
            path.lineTo(borderWidth * (x + 8), borderHeight * 22);
            // Bottom right
            path.lineTo(borderWidth * (x + 8), borderHeight * 39);
            // Bottom left
            path.lineTo(borderWidth * x, borderHeight * 39);
            // Calling close() is equivalent to drawing a line back to the start point.
            path.close();
            canvas.drawPath(path, paint);
        }

        // Draw 3rd lines
        for (int x = 6; x <= 90; x += 10) {
            // x takes 6, 16, ..., 86, giving nine keys shifted half a key to the right; the last
            // one ends at unit 94.
            path.reset();
            // Top left
            path.moveTo(borderWidth * x, borderHeight * 43);
            // Top right
            path.lineTo(borderWidth * (x + 8), borderHeight * 43);
            // Bottom right
            path.lineTo(borderWidth * (x + 8), borderHeight * 60);
            // Bottom left
            path.lineTo(borderWidth * x, borderHeight * 60);
            // Calling close() is equivalent to drawing a line back to the start point.
            path.close();
            canvas.drawPath(path, paint);
        }

        // Draw 4th lines
        // Caps
        path.reset();
        // Top left
        path.moveTo(borderWidth * 1, borderHeight * 64);
        // Top right
        path.lineTo(borderWidth * 14, borderHeight * 64);
        // Bottom right
        path.lineTo(borderWidth * 14, borderHeight * 81);
        // Bottom left
        path.lineTo(borderWidth * 1, borderHeight * 81);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        // The wide key covers units 1 to 14, which is one key, one gap and half a key, so the
        // narrow keys after it start at unit 16.
        canvas.drawPath(path, paint);

        // Z,X,C etc
        for (int x = 16; x <= 85; x += 10) {
            // x takes 16, 26, ..., 76, giving seven keys that end at unit 84 so the wide key from
            // 86 to 99 fits after them.
            path.reset();
            // Top left
            path.moveTo(borderWidth * x, borderHeight * 64);
            // Top right
            path.lineTo(borderWidth * (x + 8), borderHeight * 64);
            // Bottom right
            path.lineTo(borderWidth * (x + 8), borderHeight * 81);
            // Bottom left
            path.lineTo(borderWidth * x, borderHeight * 81);
            // Calling close() is equivalent to drawing a line back to the start point.
            path.close();
            canvas.drawPath(path, paint);
        }

        // Del
        path.reset();
        // Top left
        path.moveTo(borderWidth * 86, borderHeight * 64);
        // Top right
        path.lineTo(borderWidth * 99, borderHeight * 64);
        // Bottom right
        path.lineTo(borderWidth * 99, borderHeight * 81);
        // Bottom left
        path.lineTo(borderWidth * 86, borderHeight * 81);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        canvas.drawPath(path, paint);


        // Draw 5th lines
        // Done
        path.reset();
        // Top left
        path.moveTo(borderWidth * 1, borderHeight * 85);
        // Top right
        path.lineTo(borderWidth * 14, borderHeight * 85);
        // Bottom right
        path.lineTo(borderWidth * 14, borderHeight * 101.8f);
        // Bottom left
        path.lineTo(borderWidth * 1, borderHeight * 101.8f);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        // The bottom edge at 101.8 units sits just inside the height, because borderHeight * 102
        // equals the full height; for example, a height of 510 puts it at pixel 509.
        canvas.drawPath(path, paint);

        // #
        path.reset();
        // Top left
        path.moveTo(borderWidth * 16, borderHeight * 85);
        // Top right
        path.lineTo(borderWidth * 24, borderHeight * 85);
        // Bottom right
        path.lineTo(borderWidth * 24, borderHeight * 101.8f);
        // Bottom left
        path.lineTo(borderWidth * 16, borderHeight * 101.8f);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        canvas.drawPath(path, paint);


        // ,
        path.reset();
        // Top left
        path.moveTo(borderWidth * 26, borderHeight * 85);
        // Top right
        path.lineTo(borderWidth * 34, borderHeight * 85);
        // Bottom right
        path.lineTo(borderWidth * 34, borderHeight * 101.8f);
        // Bottom left
        path.lineTo(borderWidth * 26, borderHeight * 101.8f);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        canvas.drawPath(path, paint);


        // Space
        path.reset();
        // Top left
        path.moveTo(borderWidth * 36, borderHeight * 85);
        // Top right
        path.lineTo(borderWidth * 74, borderHeight * 85);
        // Bottom right
        path.lineTo(borderWidth * 74, borderHeight * 101.8f);
        // Bottom left
        path.lineTo(borderWidth * 36, borderHeight * 101.8f);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        // The space bar spans units 36 to 74, the room of four narrow keys, which leaves units 76
        // to 84 for '.' and 86 to 99 for the last wide key.
        canvas.drawPath(path, paint);

        // .
        path.reset();
        // Top left
        path.moveTo(borderWidth * 76, borderHeight * 85);
        // Top right
        path.lineTo(borderWidth * 84, borderHeight * 85);
        // Bottom right
        path.lineTo(borderWidth * 84, borderHeight * 101.8f);
        // Bottom left
        path.lineTo(borderWidth * 76, borderHeight * 101.8f);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        canvas.drawPath(path, paint);

        // Enter
        path.reset();
        // Top left
        path.moveTo(borderWidth * 86, borderHeight * 85);
        // Top right
        path.lineTo(borderWidth * 99, borderHeight * 85);
        // Bottom right
        path.lineTo(borderWidth * 99, borderHeight * 101.8f);
        // Bottom left
        path.lineTo(borderWidth * 86, borderHeight * 101.8f);
        // Calling close() is equivalent to drawing a line back to the start point.
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Writes each label along a horizontal path that spans its key's width. With Align.CENTER,
     * drawTextOnPath centres the text at the middle of the path, so each label sits centred over
     * its rectangle with the path's y value as its baseline.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters are drawn at 10% of the height; for example, a height of 510 gives a
        // text size of 51 pixels.
        textPaint.setTextSize((10 * height) / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // First row
        path.reset();
        // The baseline at unit 13 lies inside the first row (units 1 to 18). The later rows use
        // 34, 55, 76 and 97, each about 5 units above that row's bottom edge, so descenders stay
        // inside the key.
        path.moveTo(borderWidth, borderHeight * 13);
        path.lineTo(borderWidth * 9, borderHeight * 13);
        // Zero hOffset and vOffset keep the text exactly on the path, with no shift along it or
        // away from it.
        canvas.drawTextOnPath(
                "1",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 13);
        path.lineTo(borderWidth * 19, borderHeight * 13);
        canvas.drawTextOnPath(
                "2",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 13);
        path.lineTo(borderWidth * 29, borderHeight * 13);
        canvas.drawTextOnPath(
                "3",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 13);
        path.lineTo(borderWidth * 39, borderHeight * 13);
        canvas.drawTextOnPath(
                "4",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 13);
        path.lineTo(borderWidth * 49, borderHeight * 13);
        canvas.drawTextOnPath(
                "5",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 13);
        path.lineTo(borderWidth * 59, borderHeight * 13);
        canvas.drawTextOnPath(
                "6",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 13);
        path.lineTo(borderWidth * 69, borderHeight * 13);
        canvas.drawTextOnPath(
                "7",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 13);
        path.lineTo(borderWidth * 79, borderHeight * 13);
        canvas.drawTextOnPath(
                "8",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 13);
        path.lineTo(borderWidth * 89, borderHeight * 13);
        canvas.drawTextOnPath(
                "9",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 13);
        path.lineTo(borderWidth * 99, borderHeight * 13);
        canvas.drawTextOnPath(
                "0",
                path,
                0,
                0,
                textPaint);

        // Second row
        path.reset();
        path.moveTo(borderWidth, borderHeight * 34);
        path.lineTo(borderWidth * 9, borderHeight * 34);
        canvas.drawTextOnPath(
                "Q",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 34);
        path.lineTo(borderWidth * 19, borderHeight * 34);
        canvas.drawTextOnPath(
                "W",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 34);
        path.lineTo(borderWidth * 29, borderHeight * 34);
        canvas.drawTextOnPath(
                "E",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 34);
        path.lineTo(borderWidth * 39, borderHeight * 34);
        canvas.drawTextOnPath(
                "R",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 34);
        path.lineTo(borderWidth * 49, borderHeight * 34);
        canvas.drawTextOnPath(
                "T",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 34);
        path.lineTo(borderWidth * 59, borderHeight * 34);
        canvas.drawTextOnPath(
                "Y",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 34);
        path.lineTo(borderWidth * 69, borderHeight * 34);
        canvas.drawTextOnPath(
                "U",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 34);
        path.lineTo(borderWidth * 79, borderHeight * 34);
        canvas.drawTextOnPath(
                "I",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 34);
        path.lineTo(borderWidth * 89, borderHeight * 34);
        canvas.drawTextOnPath(
                "O",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 34);
        path.lineTo(borderWidth * 99, borderHeight * 34);
        canvas.drawTextOnPath(
                "P",
                path,
                0,
                0,
                textPaint);

        // Third row
        path.reset();
        // Third-row paths start at unit 6 to match the half-key shift of the rectangles drawn by
        // drawKeyDesign.
        path.moveTo(borderWidth * 6, borderHeight * 55);
        path.lineTo(borderWidth * 14, borderHeight * 55);
        canvas.drawTextOnPath(
                "A",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 55);
        path.lineTo(borderWidth * 24, borderHeight * 55);
        canvas.drawTextOnPath(
                "S",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 55);
        path.lineTo(borderWidth * 34, borderHeight * 55);
        canvas.drawTextOnPath(
                "D",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 55);
        path.lineTo(borderWidth * 44, borderHeight * 55);
        canvas.drawTextOnPath(
                "F",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 55);
        path.lineTo(borderWidth * 54, borderHeight * 55);
        canvas.drawTextOnPath(
                "G",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 55);
        path.lineTo(borderWidth * 64, borderHeight * 55);
        canvas.drawTextOnPath(
                "H",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 55);
        path.lineTo(borderWidth * 74, borderHeight * 55);
        canvas.drawTextOnPath(
                "J",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 55);
        path.lineTo(borderWidth * 84, borderHeight * 55);
        canvas.drawTextOnPath(
                "K",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 55);
        path.lineTo(borderWidth * 94, borderHeight * 55);
        canvas.drawTextOnPath(
                "L",
                path,
                0,
                0,
                textPaint);

        // Fourth row
        textPaint.setTextSize((6 * height) / 100);
        // Multi-letter labels use 6% of the height so they fit inside their keys. The size has to
        // be set back to 10% before any single letters are drawn.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 76);
        // The CAPS and DEL paths span 13 units, the full width of their wider keys, so the centred
        // text lines up with those rectangles.
        path.lineTo(borderWidth * 14, borderHeight * 76);
        canvas.drawTextOnPath(
                "CAPS",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 76);
        path.lineTo(borderWidth * 99, borderHeight * 76);
        canvas.drawTextOnPath(
                "DEL",
                path,
                0,
                0,
                textPaint);

        // Restores the single-character size; without this step the letters Z to M would be drawn
        // at the smaller 6% size.
        textPaint.setTextSize((10 * height) / 100);
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 76);
        path.lineTo(borderWidth * 24, borderHeight * 76);
        canvas.drawTextOnPath(
                "Z",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 76);
        path.lineTo(borderWidth * 34, borderHeight * 76);
        canvas.drawTextOnPath(
                "X",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 76);
        path.lineTo(borderWidth * 44, borderHeight * 76);
        canvas.drawTextOnPath(
                "C",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 76);
        path.lineTo(borderWidth * 54, borderHeight * 76);
        canvas.drawTextOnPath(
                "V",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 76);
        path.lineTo(borderWidth * 64, borderHeight * 76);
        canvas.drawTextOnPath(
                "B",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 76);
        path.lineTo(borderWidth * 74, borderHeight * 76);
        canvas.drawTextOnPath(
                "N",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 76);
        path.lineTo(borderWidth * 84, borderHeight * 76);
        canvas.drawTextOnPath(
                "M",
                path,
                0,
                0,
                textPaint);

        // Fifth row
        textPaint.setTextSize((6 * height) / 100);
        // The fifth row repeats the fourth row's order: the long labels are drawn first at 6%,
        // then the size is restored for the single symbols.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 97);
        path.lineTo(borderWidth * 14, borderHeight * 97);
        canvas.drawTextOnPath(
                "DONE",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 97);
        path.lineTo(borderWidth * 74, borderHeight * 97);
        // SPACE is centred on the 38-unit path that matches the space bar's width.
        canvas.drawTextOnPath(
                "SPACE",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 97);
        path.lineTo(borderWidth * 99, borderHeight * 97);
        canvas.drawTextOnPath(
                "ENTER",
                path,
                0,
                0,
                textPaint);

        // Back to 10% for the single-character keys that finish the row.
        textPaint.setTextSize((10 * height) / 100);
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 97);
        path.lineTo(borderWidth * 24, borderHeight * 97);
        canvas.drawTextOnPath(
                "#",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 97);
        path.lineTo(borderWidth * 34, borderHeight * 97);
        canvas.drawTextOnPath(
                ",",
                path,
                0,
                0,
                textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 97);
        path.lineTo(borderWidth * 84, borderHeight * 97);
        canvas.drawTextOnPath(
                ".",
                path,
                0,
                0,
                textPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reports full opacity, which holds because draw paints black over the whole canvas before
        // drawing anything translucent.
        return PixelFormat.OPAQUE;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Schedules a redraw through the drawable's callback; returning true tells setLevel that
        // the appearance changed.
        invalidateSelf();
        return true;
    }
}
