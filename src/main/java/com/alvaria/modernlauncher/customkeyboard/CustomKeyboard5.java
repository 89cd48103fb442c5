/*
 * Renders a fixed keyboard picture as an Android Drawable. The layers are a black background with
 * a square grid, paired dots, hexagon outlines, five rows of octagonal keys with vertical gradient
 * fills and, optionally, the key labels. Shapes are laid out on a 100 by 102 unit grid whose unit
 * sizes, borderWidth and borderHeight, are recomputed from getBounds() at the start of every
 * draw(), so the picture stretches to any bounds it is given. draw() paints the background layers
 * itself and then calls drawKeyDesign() and, when isLoadStaticData is set, getKeys(); both helpers
 * depend on the unit sizes draw() has just set and reuse the shared path and paint objects. The
 * theme color is static and changed through setColor(), so it reaches every instance at its next
 * draw().
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard5 extends Drawable {
    /**
     * Scratch path shared by every shape, grid line and label; each use calls reset() first so no
     * segment from the previous shape is carried into the next one.
     */
    private Path path;
    /**
     * Shared paint whose color, stroke width, style and shader are changed many times during
     * draw() and drawKeyDesign(); each step sets what it needs just before drawing, so a new
     * drawing step must not assume any earlier setting is still in place.
     */
    private final Paint paint;
    /**
     * Fill paint for the inner circle of each background dot; its color is read from colors[0]
     * once, in the constructor, so a later setColor() does not recolor it for an instance that
     * already exists.
     */
    private final Paint _paintBlur;
    /**
     * Two color strings for Color.parseColor: index 0 colors the grid lines and the inner dot
     * paint, index 1 the outer dots. setColor() replaces the whole array with one built from the
     * theme color.
     */
    private static String[] colors = new String[]{"#26ff0000", "#4DFFFFFF"};

    /**
     * Pixel size of the current bounds, taken from getBounds() in each draw(); height also sets
     * the label text sizes in getKeys().
     */
    private float width;
    private float height;
    /**
     * One horizontal grid unit, width / 100; key x coordinates run from 1 to 99 of these units.
     */
    private float borderWidth;
    /**
     * One vertical grid unit, height / 102; key y coordinates run from 1 to 101.8, so the bottom
     * row ends just short of the lower edge.
     */
    private float borderHeight;

    private final TextPaint textPaint;
    /**
     * Rebuilt for every key because each gradient runs over that key's own vertical span.
     */
    private LinearGradient linearGradient;
    /**
     * Fill paint for the outer circle of each background dot; draw() replaces it with a fresh
     * Paint every time before coloring it from colors[1].
     */
    private Paint paintFill;
    /**
     * Expected as six hex digits with no leading '#': the code builds color strings by prepending
     * "#" or "#" plus a two-digit alpha, so a value in any other form makes Color.parseColor throw
     * IllegalArgumentException while drawing.
     */
    private static String themeColor = "00FF00";
    /**
     * When false only the shapes are drawn and getKeys() is skipped; the no-argument constructor
     * leaves it false.
     */
    private boolean isLoadStaticData;

    /**
     * Builds a keyboard that draws no labels.
     */
    public CustomKeyboard5() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Reads colors[0] now, so the inner dots keep whatever color setColor() had set before
        // this instance was created.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    // Draws the octagonal key shapes, each filled with a vertical gradient and outlined.
    private void drawKeyDesign(Canvas canvas) {
        // X and Y hold grid coordinates; every point is multiplied by borderWidth and borderHeight
        // as it is added to the path.
        float X = 0;
        float Y = 0;
        // Solid theme color for every key outline; the fill pass overrides it with a shader and
        // the outline pass clears the shader to get the plain color back.
        paint.setColor(Color.parseColor("#" + themeColor));
        // Key outlines are a quarter of a horizontal unit thick, for example 2.5 px when the
        // bounds are 1000 px wide.
        paint.setStrokeWidth(borderWidth / 4);
        // Top row: i takes 1, 11, ..., 91, giving ten keys 8 units wide with 2-unit gaps. Each key
        // is an octagon with its four corners cut by 2 units, here spanning y 1 to 18; for i = 1
        // the corners are (1,3), (3,1), (7,1), (9,3), (9,16), (7,18), (3,18), (1,16).
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            X = i;
            Y = 3;
            path.moveTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 1;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 1;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 8;
            Y = 3;
            path.lineTo(borderWidth * X, borderHeight * Y);
            Y = 16;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 18;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 18;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i;
            Y = 16;
            path.lineTo(borderWidth * X, borderHeight * Y);
            path.close();
            // Start and end share one x, so the gradient changes only vertically: black up to 20%
            // of the key's height, blending to the translucent theme color at 80%, with CLAMP
            // holding the end colors beyond those stops. The chosen x has no visible effect.
            linearGradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight * 1, borderWidth * (i + 8) / 2, borderHeight * 18, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            // Fill first, then clear the shader and stroke the same path, so the solid outline is
            // drawn over the gradient fill rather than under it.
            canvas.drawPath(path, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        // Second row: the same ten-key layout as the top row, moved down to y 22 to 39.
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            X = i;
            Y = 24;
            path.moveTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 22;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 22;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 8;
            Y = 24;
            path.lineTo(borderWidth * X, borderHeight * Y);
            Y = 37;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 39;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 39;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i;
            Y = 37;
            path.lineTo(borderWidth * X, borderHeight * Y);
            path.close();
            linearGradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight * 22, borderWidth * (i + 8) / 2, borderHeight * 39, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        paint.setShader(null);
        // Third row: i takes 6, 16, ..., 86, giving nine keys shifted half a key pitch to the
        // right, spanning x 6 to 94 and y 43 to 60.
        for (int i = 6; i <= 90; i += 10) {
            path.reset();
            X = i;
            Y = 45;
            path.moveTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 43;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 43;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 8;
            Y = 45;
            path.lineTo(borderWidth * X, borderHeight * Y);
            Y = 58;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 60;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 60;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i;
            Y = 58;
            path.lineTo(borderWidth * X, borderHeight * Y);
            path.close();
            linearGradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight * 43, borderWidth * (i + 8) / 2, borderHeight * 60, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        // Fourth row, y 64 to 81, opens with a wide key from x 1 to 14, wider than the 8-unit keys
        // and built outside the loop for that reason.
        path.reset();
        X = 1;
        Y = 66;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 3;
        Y = 64;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 12;
        Y = 64;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 14;
        Y = 66;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 79;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 12;
        Y = 81;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 3;
        Y = 81;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 1;
        Y = 79;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 14 / 2, borderHeight * 64, borderWidth * 14 / 2, borderHeight * 81, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        // Middle of the fourth row: i takes 16, 26, ..., 76, giving seven standard keys between
        // the two wide ones.
        for (int i = 16; i <= 85; i += 10) {
            path.reset();
            X = i;
            Y = 66;
            path.moveTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 64;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 64;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 8;
            Y = 66;
            path.lineTo(borderWidth * X, borderHeight * Y);
            Y = 79;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 6;
            Y = 81;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i + 2;
            Y = 81;
            path.lineTo(borderWidth * X, borderHeight * Y);
            X = i;
            Y = 79;
            path.lineTo(borderWidth * X, borderHeight * Y);
            path.close();
            linearGradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight * 64, borderWidth * (i + 8) / 2, borderHeight * 81, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        // Wide key closing the fourth row, from x 86 to 99.
        path.reset();
        X = 86;
        Y = 66;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 88;
        Y = 64;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 97;
        Y = 64;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 99;
        Y = 66;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 79;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 97;
        Y = 81;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 88;
        Y = 81;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 86;
        Y = 79;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 185 / 2, borderHeight * 64, borderWidth * 185 / 2, borderHeight * 81, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Bottom row, y 85 to 101.8: a wide key from x 1 to 14, matching the first key of the row
        // above.
        path.reset();
        X = 1;
        Y = 87;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 3;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 12;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 14;
        Y = 87;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 12;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 3;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 1;
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 14 / 2, borderHeight * 85, borderWidth * 14 / 2, borderHeight * 101.8f, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Standard-width key from x 16 to 24.
        path.reset();
        X = 16;
        Y = 87;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 18;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 22;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 24;
        Y = 87;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 22;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 18;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 16;
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 40 / 2, borderHeight * 85, borderWidth * 40 / 2, borderHeight * 101.8f, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Standard-width key from x 26 to 34.
        path.reset();
        X = 26;
        Y = 87;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 28;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 32;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 34;
        Y = 87;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 32;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 28;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 26;
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 60 / 2, borderHeight * 85, borderWidth * 60 / 2, borderHeight * 101.8f, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Long key spanning x 36 to 74, the width of four standard keys and their gaps.
        path.reset();
        X = 36;
        Y = 87;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 38;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 72;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 74;
        Y = 87;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 72;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 38;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 36;
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 110 / 2, borderHeight * 85, borderWidth * 110 / 2, borderHeight * 101.8f, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Standard-width key from x 76 to 84.
        path.reset();
        X = 76;
        Y = 87;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 78;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 82;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 84;
        Y = 87;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 82;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 78;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 76;
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 160 / 2, borderHeight * 85, borderWidth * 160 / 2, borderHeight * 101.8f, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Wide key from x 86 to 99, ending the bottom row.
        path.reset();
        X = 86;
        Y = 87;
        path.moveTo(borderWidth * X, borderHeight * Y);
        X = 88;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 97;
        Y = 85;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 99;
        Y = 87;
        path.lineTo(borderWidth * X, borderHeight * Y);
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 97;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 88;
        Y = 101.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        X = 86;
        Y = 99.8f;
        path.lineTo(borderWidth * X, borderHeight * Y);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 185 / 2, borderHeight * 85, borderWidth * 185 / 2, borderHeight * 101.8f, new int[]{Color.parseColor("#000000"), Color.parseColor("#4D" + themeColor)}, new float[]{0.2f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    // Draws the key labels centered on each key.
    private void getKeys(Canvas canvas) {
        // Each label is drawn along a short horizontal path laid across its key; with Align.CENTER
        // the text is centered between the path's two ends and sits on the path as its baseline,
        // so the label lands at the key's horizontal middle and at the path's y.
        textPaint.setStyle(Paint.Style.FILL);
        // Single-character labels use 10% of the bounds height, for example 51 px for a 510 px
        // tall bounds.
        textPaint.setTextSize(height * 10 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Top row labels on baseline y 13, each path spanning its key's x range, such as 1 to 9
        // for the first key.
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

        // Second row labels on baseline y 34, the same x ranges as the top row.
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

        // Third row labels on baseline y 55, following that row's half-key offset, such as 6 to 14
        // for the first key.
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

        // Word labels drop to 6% of the height to fit their keys; the size is set back to 10%
        // before the single letters that follow.
        textPaint.setTextSize(height * 6 / 100);

        path.reset();
        // Spans the wide key's full range, x 1 to 14, so the word is centered on that key.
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

        // Bottom row word labels at 6% on baseline y 97, each spanning its wide or long key.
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

        // Back to 10% for the single symbols on the standard keys of the bottom row.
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
     * Changes the theme for every instance because both fields are static; the new colors reach
     * each instance at its next draw(), except the inner dot paint, which was colored at
     * construction. For "00FF00", colors[0] becomes "#2500FF00".
     */
    public static void setColor(String color) {
        themeColor = color;
        colors = new String[]{"#25" + color, "#4DFFFFFF"};
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole canvas black first, so every later layer is painted over an opaque
        // background.
        canvas.drawColor(Color.BLACK);
        // Unit sizes are recomputed on every draw from the current bounds; drawKeyDesign() and
        // getKeys() read them and so must run after these lines.
        Rect layer = getBounds();
        width = layer.width();
        height = layer.height();
        // Example: bounds of 1000 x 510 px give borderWidth 10 and borderHeight 5.
        borderWidth = width / 100;
        borderHeight = height / 102;
        // Grid lines are a tenth of a horizontal unit thick.
        paint.setStrokeWidth(borderWidth / 10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));
        path.reset();

        // Horizontal grid lines are spaced by borderWidth, not borderHeight, so the cells are
        // square; the 40 lines sit at 0 to 39 units, for example y 0 to 390 px when borderWidth is
        // 10.
        for (int i = 0; i < 40; i += 1) {
            path.reset();
            path.moveTo(0, borderWidth * i);
            path.lineTo(width, borderWidth * i);
            canvas.drawPath(path, paint);
        }
        // 60 vertical lines at 0 to 59 units of borderWidth, each running the full height of the
        // bounds.
        for (int i = 0; i < 60; i += 1) {
            path.reset();
            path.moveTo(borderWidth * i, 0);
            path.lineTo(borderWidth * i, height);
            canvas.drawPath(path, paint);
        }
        // Each dot is a pair at one center: a small circle in _paintBlur, then one twice its
        // radius in paintFill over it. Both coordinates use borderWidth, matching the square grid
        // rather than the key grid.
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
        // The last dot is larger, with radii of half and three quarters of a unit.
        canvas.drawCircle(borderWidth * 19, borderWidth * 15, borderWidth / 2, _paintBlur);
        canvas.drawCircle(borderWidth * 19, borderWidth * 15, borderWidth * 3 / 4, paintFill);
        // Hexagon outlines use a stroke of a sixth of a unit and the theme color with its own
        // alpha prefix.
        paint.setStrokeWidth(borderWidth / 6);
        paint.setColor(Color.parseColor("#35" + themeColor));
        // Hexagon outlines in the background
        PolygonPath polygon = new PolygonPath();
        polygon.createPolygon(borderWidth * 14, borderWidth * 15, borderWidth * 5, 6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(borderWidth * 22, borderWidth * 20, borderWidth * 5, 6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(borderWidth * 14, borderWidth * 25, borderWidth * 5, 6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(borderWidth * 22, borderWidth * 10, borderWidth * 5, 6);
        canvas.drawPath(polygon.getPath(), paint);
        // Drawing order decides overlap: keys go over the background layers and labels over the
        // keys.
        drawKeyDesign(canvas);
        if (isLoadStaticData) {
            getKeys(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    protected boolean onLevelChange(int level) {
        // Any level change only triggers a redraw; returning true reports that the drawable's
        // appearance may have changed.
        invalidateSelf();
        return true;
    }

    @Override
    public int getOpacity() {
        // -1 is the value of PixelFormat.OPAQUE, in line with the black fill that covers the whole
        // canvas at the start of draw().
        return -1;
    }

    /**
     * Builds a keyboard that also draws the labels when isLoadStaticData is true; the paint and
     * path setup matches the no-argument constructor.
     */
    public CustomKeyboard5(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
