/*
 * Draws a static keyboard preview as a Drawable. It fills the canvas black, draws a tinted grid,
 * paired dots and hexagon outlines, then rounded key shapes with gradients, and can add key labels
 * on top. Every coordinate is a multiple of borderWidth (width/100) or borderHeight (height/102),
 * recomputed from the bounds on each draw, so the layout scales with whatever size it is given.
 * draw, drawKeyDesign and getKeys share one Path and several Paint objects whose stroke, shader
 * and size settings carry over from call to call. For that reason draw must set the units before
 * calling the two helpers, and each stage resets the paint state it relies on. The static setColor
 * changes the accent for every instance at once.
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

public class CustomKeyboard25 extends Drawable {
    /**
     * paint strokes the grid lines, hexagon outlines and key borders, so its width, color, style,
     * shader and path effect are reassigned at each stage. paint2 fills the key bodies.
     */
    private final Paint paint, paint2;
    /**
     * Paints the key labels. The text size switches between 10% and 6% of the height as labels are
     * drawn, and the last size set stays for the next call.
     */
    private final TextPaint textPaint;
    /**
     * The one Path reused for every line, key outline and text baseline; each shape resets it
     * first so earlier geometry is not drawn again.
     */
    private Path path;
    /**
     * Copied from getBounds() at the start of each draw; getKeys derives text sizes from height.
     */
    private float width, height;
    /**
     * Fill color for the small inner dots, parsed from colors[0] once in the constructor, so a
     * later setColor does not reach instances already built.
     */
    private final Paint _paintBlur;
    /**
     * A fixed 10-pixel corner radius shared by paint and paint2 to round the key rectangles; it
     * does not scale with the bounds.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Translucent white fill for the larger dots; draw replaces it with a fresh Paint on every
     * call.
     */
    private Paint paintFill;
    /**
     * Horizontal and vertical layout units, valid only after draw has run for the current bounds.
     */
    private float borderWidth, borderHeight;
    /**
     * Decides whether getKeys draws labels; only the boolean constructor can set it true.
     */
    private boolean isLoadStaticData;
    /**
     * Holds the most recently built gradient; each key builds two new ones.
     */
    private LinearGradient linearGradient;
    /**
     * Six hex digits RRGGBB without '#' or alpha; draw prefixes "#35" so Color.parseColor receives
     * #AARRGGBB. It is static, so every instance draws with the same value, and text that is not
     * valid hex makes parseColor throw during draw.
     */
    private  static  String themeColor="00ff00";
    /**
     * Entry 0 is a translucent accent used for grid lines and inner dots; entry 1 is translucent
     * white for the outer dots. Both are #AARRGGBB strings and are rebuilt together by setColor.
     */
    private static String[] colors = new String[]{
            "#26ff0000",
            "#4DFFFFFF",
    };


    /**
     * Leaves isLoadStaticData false, so instances built this way draw key shapes without labels.
     */
    public CustomKeyboard25() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The accent is captured here, which fixes this instance's inner-dot color at construction
        // time.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(10);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    public void draw(Canvas canvas) {
        // Paints the whole clip black first, which is what lets getOpacity report OPAQUE.
        canvas.drawColor(Color.BLACK);
        // Bounds are read on every draw so the layout follows any setBounds change.
        Rect r = getBounds();
        width = r.width();
        height = r.height();
        // layout units: one hundredth of the width, one 102nd of the height
        borderWidth = width / 100f;
        // Using 102 rather than 100 lets the bottom row end at 101.8 units, just inside the bounds
        // (101.8/102 of the height).
        borderHeight = height / 102f;
        // Grid lines are a tenth of a unit wide; a 1000-pixel width gives borderWidth 10 and a
        // 1-pixel stroke.
        paint.setStrokeWidth(borderWidth / 10);
        // drawKeyDesign leaves a corner effect and a gradient shader on paint; without clearing
        // them the next frame's grid would be drawn with the last key's gradient.
        paint.setPathEffect(null);
        paint.setShader(null);
        // colors[0] is parsed on every draw, so the grid picks up a setColor made after
        // construction.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));
        // The grid and the dots use the horizontal unit on both axes, so grid cells are square
        // whatever the aspect ratio.
        float increment = borderWidth;
        path.reset();
        // Draws 40 horizontal lines at y = 0 to 39 units; with width 1000 and height 400 they fall
        // at y = 0, 10, …, 390, and any line past the height is clipped.
        for (int i = 0; i < 40; i++) {
            // Resetting inside the loop keeps each drawPath to one line; otherwise every earlier
            // line would be stroked again on each pass.
            path.reset();
            path.moveTo(0 * increment, i * increment);
            path.lineTo(width, i * increment);
            canvas.drawPath(path, paint);


        }
        // Draws 60 vertical lines at x = 0 to 59 units, so they cover only the left 59% of the
        // width.
        for (int i = 0; i < 60; i++) {
            path.reset();
            path.moveTo(i * increment, 0 * increment);
            path.lineTo(i * increment, height);
            canvas.drawPath(path, paint);
        }
        // Each dot is a pair at one center: an accent circle of radius unit/4, then a translucent
        // white circle of radius unit/2 drawn over it. With width 1000 this first pair sits at
        // (70, 100).
        canvas.drawCircle(7f * increment, 10f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(7f * increment, 10f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(5f * increment, 20f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(5f * increment, 20f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(20f * increment, 3f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(20f * increment, 3f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(32f * increment, 13f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(32f * increment, 13f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(39f * increment, 29f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(39f * increment, 29f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(24f * increment, 17f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(24f * increment, 17f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(14f * increment, 25f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(14f * increment, 25f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(37f * increment, 11f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(37f * increment, 11f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(42f * increment, 22f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(42f * increment, 22f * increment, borderWidth / 2, paintFill);
        canvas.drawCircle(48f * increment, 15f * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle(48f * increment, 15f * increment, borderWidth / 2, paintFill);
        // The last pair is larger, with radii of half a unit and three quarters of a unit.
        canvas.drawCircle(19f * increment, 15f * increment, borderWidth / 2, _paintBlur);
        canvas.drawCircle(19f * increment, 15f * increment, 3 * borderWidth / 4, paintFill);
        // Hexagon outlines are thinner than key borders (unit/6 against unit/3) but thicker than
        // grid lines (unit/10).
        paint.setStrokeWidth(borderWidth / 6);
        // Reads themeColor directly with alpha 0x35, so the hexagons follow the latest setColor
        // even on existing instances.
        paint.setColor(Color.parseColor("#35"+themeColor));
        // six-sided outlines in the background
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14f * increment, 15f * increment, 5f * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon(22f * increment, 20f * increment, 5f * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon(14f * increment, 25f * increment, 5f * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon(22f * increment, 10f * increment, 5f * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        // Keys are drawn after the background so they cover it, using the units computed above.
        drawKeyDesign(canvas);
        // Labels come last so they sit on top of the key fills.
        if (isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Draws every key twice over the same path. paint2 first fills it with a gray-to-black
     * gradient, then paint strokes the rounded border with a black-to-gray gradient. Each gradient
     * runs diagonally from the key's top-left to its bottom-right corner; with stops 0.4 and 0.9
     * and CLAMP, the first 40% of that line is the solid first color, the last 10% is the solid
     * second color, and the span between blends.
     */
    private void drawKeyDesign(Canvas canvas) {
        // Borders are a third of a unit wide; with width 1000 that is about 3.3 pixels.
        paint.setStrokeWidth((float) borderWidth / 3);
        paint.setStyle(Paint.Style.STROKE);
        // Resets the stroke setup that draw had changed for the hexagons, and clears the shader
        // before each key sets its own.
        paint.setPathEffect(cornerPathEffect);
        paint.setShader(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint2.setStyle(Paint.Style.FILL);
        paint2.setPathEffect(cornerPathEffect);
        paint2.setColor(Color.BLACK);
        // First row: i = 1, 11, …, 91 gives ten keys, each 8 units wide with 2-unit gaps, the last
        // spanning 91 to 99. They run from 1 to 18 vertical units.
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, (float) borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, 18f * borderHeight);
            path.lineTo((float) (i) * borderWidth, 18f * borderHeight);
            path.close();
            // Fill gradient: gray at 40% along the diagonal, turning to black by 90%.
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) borderHeight,
                    (float) (i + 8) * borderWidth,
                    18f * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            // Border gradient with the reverse tones, so the outline stays visible against the
            // fill.
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) borderHeight,
                    (float) (i + 8) * borderWidth,
                    18f * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);


        }
        paint2.setShader(null);
        // Second row: the same ten columns, spanning 22 to 39 vertical units.
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, 22f * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, 22f * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, 39f * borderHeight);
            path.lineTo((float) (i) * borderWidth, 39f * borderHeight);
            path.close();
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    22f * borderHeight,
                    (float) (i + 8) * borderWidth,
                    39f * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    22f * borderHeight,
                    (float) (i + 8) * borderWidth,
                    39f * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);


        }
        // Third row: i = 6, 16, …, 86 gives nine keys shifted half a key (5 units) right, from 43
        // to 60 vertical units.
        for (int i = 6; i <= 90; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, 43f * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, 43f * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, 60f * borderHeight);
            path.lineTo((float) (i) * borderWidth, 60f * borderHeight);
            path.close();
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    43f * borderHeight,
                    (float) (i + 8) * borderWidth,
                    60f * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    43f * borderHeight,
                    (float) (i + 8) * borderWidth,
                    60f * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);


        }
        // Fourth row starts with a wide key from 1 to 14 units, labelled CAPS by getKeys.
        path.reset();
        path.moveTo((float) borderWidth, 64f * borderHeight);
        path.lineTo(14f * borderWidth, 64f * borderHeight);
        path.lineTo(14f * borderWidth, 81f * borderHeight);
        path.lineTo((float) borderWidth, 81f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) borderWidth,
                64f * borderHeight,
                15f * borderWidth,
                81f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) borderWidth,
                64f * borderHeight,
                15f * borderWidth,
                81f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        // i = 16, 26, …, 76 gives seven standard keys (86 is over the limit of 85), filling the
        // space between the two wide keys of this row.
        for (int i = 16; i <= 85; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, 64f * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, 64f * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, 81f * borderHeight);
            path.lineTo((float) (i) * borderWidth, 81f * borderHeight);
            path.close();
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    64f * borderHeight,
                    (float) (i + 8) * borderWidth,
                    81f * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    64f * borderHeight,
                    (float) (i + 8) * borderWidth,
                    81f * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);

        }
        // Wide right key of the fourth row, 86 to 99 units, labelled DEL by getKeys.
        path.reset();
        path.moveTo(86f * borderWidth, 64f * borderHeight);
        path.lineTo(99f * borderWidth, 64f * borderHeight);
        path.lineTo(99f * borderWidth, 81f * borderHeight);
        path.lineTo(86f * borderWidth, 81f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(86f * borderWidth,
                64f * borderHeight,
                99f * borderWidth,
                81f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient(86f * borderWidth,
                64f * borderHeight,
                99f * borderWidth,
                81f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        // Bottom row, from 85 to 101.8 vertical units, built from six hand-placed keys: 1–14,
        // 16–24, 26–34, 36–74, 76–84 and 86–99.
        path.reset();
        path.moveTo((float) borderWidth, 85f * borderHeight);
        path.lineTo(14f * borderWidth, 85f * borderHeight);
        path.lineTo(14f * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo((float) borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) borderWidth,
                85f * borderHeight,
                15f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) borderWidth,
                85f * borderHeight,
                15f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(16f * borderWidth, 85f * borderHeight);
        path.lineTo(24f * borderWidth, 85f * borderHeight);
        path.lineTo(24f * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo(16f * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(16f * borderWidth,
                85f * borderHeight,
                24f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient(16f * borderWidth,
                85f * borderHeight,
                24f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(26f * borderWidth, 85f * borderHeight);
        path.lineTo(34f * borderWidth, 85f * borderHeight);
        path.lineTo(34f * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo(26f * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(26f * borderWidth,
                85f * borderHeight,
                34f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient(26f * borderWidth,
                85f * borderHeight,
                34f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        // The widest key, 38 units across, labelled SPACE by getKeys.
        path.reset();
        path.moveTo(36f * borderWidth, 85f * borderHeight);
        path.lineTo(74f * borderWidth, 85f * borderHeight);
        path.lineTo(74f * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo(36f * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(36f * borderWidth,
                85f * borderHeight,
                74f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient(36f * borderWidth,
                85f * borderHeight,
                74f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(76f * borderWidth, 85f * borderHeight);
        path.lineTo(84f * borderWidth, 85f * borderHeight);
        path.lineTo(84f * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo(76f * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(76f * borderWidth,
                85f * borderHeight,
                84f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient(76f * borderWidth,
                85f * borderHeight,
                84f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(86f * borderWidth, 85f * borderHeight);
        path.lineTo(99f * borderWidth, 85f * borderHeight);
        path.lineTo(99f * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo(86f * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient(86f * borderWidth,
                85f * borderHeight,
                99f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient(86f * borderWidth,
                85f * borderHeight,
                99f * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

    }

    /**
     * Places each label with drawTextOnPath along a horizontal segment covering the key's x-range
     * at a fixed baseline. Because textPaint is center-aligned and the offsets are zero, the text
     * centers on the segment midpoint. For the key "1" that is x = 5 units, from the segment 1 to
     * 9. It relies on borderWidth, borderHeight and height set by the current draw.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the height; with height 400 that is 40 pixels.
        textPaint.setTextSize(10 * height / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        //1st row
        path.reset();
        // First-row baseline at 13 units, inside keys spanning 1 to 18.
        path.moveTo(borderWidth, 13f * borderHeight);
        path.lineTo(9f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(11f * borderWidth, 13f * borderHeight);
        path.lineTo(19f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(21f * borderWidth, 13f * borderHeight);
        path.lineTo(29f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(31f * borderWidth, 13f * borderHeight);
        path.lineTo(39f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(41f * borderWidth, 13f * borderHeight);
        path.lineTo(49f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(51f * borderWidth, 13f * borderHeight);
        path.lineTo(59f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(61f * borderWidth, 13f * borderHeight);
        path.lineTo(69f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(71f * borderWidth, 13f * borderHeight);
        path.lineTo(79f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(81f * borderWidth, 13f * borderHeight);
        path.lineTo(89f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(91f * borderWidth, 13f * borderHeight);
        path.lineTo(99f * borderWidth, 13f * borderHeight);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);
//        2nd row
        path.reset();
        // Second-row baseline at 34 units, inside keys spanning 22 to 39.
        path.moveTo(borderWidth, 34f * borderHeight);
        path.lineTo(9f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(11f * borderWidth, 34f * borderHeight);
        path.lineTo(19f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(21f * borderWidth, 34f * borderHeight);
        path.lineTo(29f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(31f * borderWidth, 34f * borderHeight);
        path.lineTo(39f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(41f * borderWidth, 34f * borderHeight);
        path.lineTo(49f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(51f * borderWidth, 34f * borderHeight);
        path.lineTo(59f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(61f * borderWidth, 34f * borderHeight);
        path.lineTo(69f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(71f * borderWidth, 34f * borderHeight);
        path.lineTo(79f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(81f * borderWidth, 34f * borderHeight);
        path.lineTo(89f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(91f * borderWidth, 34f * borderHeight);
        path.lineTo(99f * borderWidth, 34f * borderHeight);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);
//        3rd row
        path.reset();
        // Third-row segments start at 6 units to match the half-key offset of that row's shapes.
        path.moveTo(6f * borderWidth, 55f * borderHeight);
        path.lineTo(14f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(16f * borderWidth, 55f * borderHeight);
        path.lineTo(24f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(26f * borderWidth, 55f * borderHeight);
        path.lineTo(34f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(36f * borderWidth, 55f * borderHeight);
        path.lineTo(44f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(46f * borderWidth, 55f * borderHeight);
        path.lineTo(54f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(56f * borderWidth, 55f * borderHeight);
        path.lineTo(64f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(66f * borderWidth, 55f * borderHeight);
        path.lineTo(74f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);


        path.reset();
        path.moveTo(76f * borderWidth, 55f * borderHeight);
        path.lineTo(84f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);


        path.reset();
        path.moveTo(86f * borderWidth, 55f * borderHeight);
        path.lineTo(94f * borderWidth, 55f * borderHeight);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);
        // Multi-letter labels drop to 6% of the height so they fit in the 13-unit wide keys. The
        // size must go back to 10% before the next single letters, because textPaint keeps the
        // last size.
        textPaint.setTextSize(6 * height / 100);
        path.reset();
        // CAPS and DEL are drawn before Z to M so that both small-size labels share one size
        // change.
        path.moveTo(borderWidth, 76f * borderHeight);
        path.lineTo(14f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);


        path.reset();
        path.moveTo(86f * borderWidth, 76f * borderHeight);
        path.lineTo(99f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);
        // Restores the single-character size before Z to M.
        textPaint.setTextSize(10 * height / 100);
//        4th row
        path.reset();
        path.moveTo(16f * borderWidth, 76f * borderHeight);
        path.lineTo(24f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(26f * borderWidth, 76f * borderHeight);
        path.lineTo(34f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(36f * borderWidth, 76f * borderHeight);
        path.lineTo(44f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(46f * borderWidth, 76f * borderHeight);
        path.lineTo(54f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(56f * borderWidth, 76f * borderHeight);
        path.lineTo(64f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(66f * borderWidth, 76f * borderHeight);
        path.lineTo(74f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);


        path.reset();
        path.moveTo(76f * borderWidth, 76f * borderHeight);
        path.lineTo(84f * borderWidth, 76f * borderHeight);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);
        textPaint.setTextSize(6 * height / 100);
        path.reset();
        // DONE, SPACE and ENTER use the small size set just above; the single characters # , .
        // follow after the size is restored.
        path.moveTo(borderWidth, 97f * borderHeight);
        path.lineTo(14f * borderWidth, 97f * borderHeight);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(36f * borderWidth, 97f * borderHeight);
        path.lineTo(74f * borderWidth, 97f * borderHeight);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);


        path.reset();
        path.moveTo(86f * borderWidth, 97f * borderHeight);
        path.lineTo(99f * borderWidth, 97f * borderHeight);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        textPaint.setTextSize(10 * height / 100);
        path.reset();
        path.moveTo(16f * borderWidth, 97f * borderHeight);
        path.lineTo(24f * borderWidth, 97f * borderHeight);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(26f * borderWidth, 97f * borderHeight);
        path.lineTo(34f * borderWidth, 97f * borderHeight);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(76f * borderWidth, 97f * borderHeight);
        path.lineTo(84f * borderWidth, 97f * borderHeight);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Replaces the accent for all instances. cl is meant to be six hex digits such as "00ff00".
     * colors[0] becomes "#25" + cl, which the grid reads on each draw, and themeColor feeds the
     * hexagons. Existing instances keep the inner-dot color they captured in their constructor,
     * while instances built afterwards get the new one. Bad hex is not caught here; parseColor
     * throws later in draw or a constructor.
     */
    public static void setColor(String cl){
        themeColor = cl;
        colors = new String[]{
          "#25"+cl,
          "#4DFFFFFF"
        };
    }

    /**
     * Same setup as the no-arg constructor, plus the flag that turns on key labels in draw.
     */
    public CustomKeyboard25(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(10);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Matches draw, which fills the whole clip with opaque black before anything else.
        return PixelFormat.OPAQUE;
    }

}
