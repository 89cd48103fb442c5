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

/**
 * Paints a keyboard picture scaled to its bounds: a black background, a faint grid, tinted dots,
 * six-sided outlines, five rows of shaded keys and, optionally, the key labels.
 */
public class CustomKeyboard25 extends Drawable {
    private final Paint paint, paint2;
    private final TextPaint textPaint;
    private Path path;
    private float width, height;
    private final Paint _paintBlur;
    private final CornerPathEffect cornerPathEffect;
    private Paint paintFill;
    private float borderWidth, borderHeight;
    private boolean isLoadStaticData;
    private LinearGradient linearGradient;
    /**
     * Six hex digits with no '#'. Each use adds a '#' and an alpha byte in front, so any other
     * form makes Color.parseColor throw IllegalArgumentException.
     */
    private  static  String themeColor="00ff00";
    /**
     * colors[0] tints the dots and grid lines, and colors[1] is the translucent white (alpha 0x4D)
     * over each dot. These values hold until setColor replaces the array.
     */
    private static String[] colors = new String[]{
            "#26ff0000",
            "#4DFFFFFF",
    };


    /**
     * Leaves isLoadStaticData false, so draw() paints the key shapes without labels.
     */
    public CustomKeyboard25() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The dot color is read once here. A later setColor does not change it on this instance,
        // while the grid paint re-reads colors[0] on every draw.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        // A fixed 10-pixel corner radius that does not scale with the bounds, so rounding looks
        // relatively larger on small keys.
        cornerPathEffect = new CornerPathEffect(10);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    /**
     * Draws back to front: background, grid, dots, outlines, keys, then labels. Each step paints
     * over the one before it.
     */
    @Override
    public void draw(Canvas canvas) {
        // Fills the whole canvas, which is what lets getOpacity report OPAQUE.
        canvas.drawColor(Color.BLACK);
        Rect r = getBounds();
        width = r.width();
        height = r.height();
        // layout units: one hundredth of the width, one 102nd of the height
        borderWidth = width / 100f;
        // Keys are placed on a 100 × 102 unit grid. For 1080 × 408 bounds, one unit is 10.8 px
        // wide and 4.0 px high.
        borderHeight = height / 102f;
        paint.setStrokeWidth(borderWidth / 10);
        // drawKeyDesign leaves the corner effect on paint from the previous frame. It is cleared
        // here so the grid lines stay straight.
        paint.setPathEffect(null);
        paint.setShader(null);
        // Read on every frame, so a setColor call shows in the grid at the next redraw.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));
        // Both grid directions step by the width unit, so the cells are square whatever the aspect
        // ratio.
        float increment = borderWidth;
        path.reset();
        // Rows 0–39 end at 39 width units down. With a width of 1080 that is y = 421.2, so on a
        // shorter view the lower lines fall outside the bounds.
        for (int i = 0; i < 40; i++) {
            path.reset();
            path.moveTo(0 * increment, i * increment);
            path.lineTo(width, i * increment);
            canvas.drawPath(path, paint);


        }
        // Columns 0–59 reach only 59% of the width. The right part of the view gets no vertical
        // lines.
        for (int i = 0; i < 60; i++) {
            path.reset();
            path.moveTo(i * increment, 0 * increment);
            path.lineTo(i * increment, height);
            canvas.drawPath(path, paint);
        }
        // Each dot is a pair: a tinted core of radius unit/4, then a translucent white disc of
        // radius unit/2 drawn over it. The core shows through the white.
        canvas.drawCircle((float) 7 * increment, (float) 10 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 7 * increment, (float) 10 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 5 * increment, (float) 20 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 5 * increment, (float) 20 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 20 * increment, (float) 3 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 20 * increment, (float) 3 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 32 * increment, (float) 13 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 32 * increment, (float) 13 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 39 * increment, (float) 29 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 39 * increment, (float) 29 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 24 * increment, (float) 17 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 24 * increment, (float) 17 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 14 * increment, (float) 25 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 14 * increment, (float) 25 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 37 * increment, (float) 11 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 37 * increment, (float) 11 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 42 * increment, (float) 22 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 42 * increment, (float) 22 * increment, borderWidth / 2, paintFill);
        canvas.drawCircle((float) 48 * increment, (float) 15 * increment, borderWidth / 4, _paintBlur);
        canvas.drawCircle((float) 48 * increment, (float) 15 * increment, borderWidth / 2, paintFill);
        // The one larger dot: radius unit/2 core under a 3·unit/4 disc.
        canvas.drawCircle((float) 19 * increment, (float) 15 * increment, borderWidth / 2, _paintBlur);
        canvas.drawCircle((float) 19 * increment, (float) 15 * increment, 3 * borderWidth / 4, paintFill);
        paint.setStrokeWidth(borderWidth / 6);
        // "#35" is the alpha byte. themeColor must be exactly six hex digits, or parsing fails
        // during draw.
        paint.setColor(Color.parseColor("#35"+themeColor));
        // six-sided outlines in the background
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon((float) 14 * increment, (float) 15 * increment, (float) 5 * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon((float) 22 * increment, (float) 20 * increment, (float) 5 * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon((float) 14 * increment, (float) 25 * increment, (float) 5 * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        polygonPath.createPolygon((float) 22 * increment, (float) 10 * increment, (float) 5 * increment, 6);
        canvas.drawPath(polygonPath.getPath(), paint);
        // Keys go after the background so they cover the grid, dots and outlines beneath them.
        drawKeyDesign(canvas);
        // Labels are drawn only for instances built with isLoadStaticData = true.
        if (isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Key boxes in units: rows span y 1–18, 22–39, 43–60, 64–81 and 85–101.8, and keys are 8 units
     * wide with 2-unit gaps. Each box is filled with paint2, then outlined with paint, so the
     * outline sits on top of the fill.
     */
    private void drawKeyDesign(Canvas canvas) {
        // Set on every call because draw() switches paint to thinner strokes for the grid and
        // outlines.
        paint.setStrokeWidth((float) borderWidth / 3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);
        paint.setShader(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint2.setStyle(Paint.Style.FILL);
        paint2.setPathEffect(cornerPathEffect);
        paint2.setColor(Color.BLACK);
        // i = 1, 11, …, 91 gives ten keys spanning x 1–99. For a 1080 px width, the first key runs
        // from 10.8 to 97.2 px.
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, (float) borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) 18 * borderHeight);
            path.lineTo((float) (i) * borderWidth, (float) 18 * borderHeight);
            path.close();
            // Fill shading: solid gray up to 40% along the diagonal, black from 90%. CLAMP holds
            // the end colors outside that range.
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 18 * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 18 * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            // The outline runs the reverse way, black to gray, so its edge contrasts with the fill
            // beneath it.
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);


        }
        paint2.setShader(null);
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, (float) 22 * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) 22 * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) 39 * borderHeight);
            path.lineTo((float) (i) * borderWidth, (float) 39 * borderHeight);
            path.close();
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) 22 * borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 39 * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) 22 * borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 39 * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);


        }
        // i = 6 … 86 gives nine keys shifted half a key to the right, leaving 5-unit margins on
        // each side.
        for (int i = 6; i <= 90; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, (float) 43 * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) 43 * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) 60 * borderHeight);
            path.lineTo((float) (i) * borderWidth, (float) 60 * borderHeight);
            path.close();
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) 43 * borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 60 * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) 43 * borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 60 * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);


        }
        // Wide left key, x 1–14, on the fourth row.
        path.reset();
        path.moveTo((float) borderWidth, (float) 64 * borderHeight);
        path.lineTo((float) 14 * borderWidth, (float) 64 * borderHeight);
        path.lineTo((float) 14 * borderWidth, (float) 81 * borderHeight);
        path.lineTo((float) borderWidth, (float) 81 * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) borderWidth,
                (float) 64 * borderHeight,
                (float) 15 * borderWidth,
                (float) 81 * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) borderWidth,
                (float) 64 * borderHeight,
                (float) 15 * borderWidth,
                (float) 81 * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        // i = 16 … 76 gives seven keys. The bound of 85 stops before 86, where the wide right key
        // starts.
        for (int i = 16; i <= 85; i += 10) {
            path.reset();
            path.moveTo((float) i * borderWidth, (float) 64 * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) 64 * borderHeight);
            path.lineTo((float) (i + 8) * borderWidth, (float) 81 * borderHeight);
            path.lineTo((float) (i) * borderWidth, (float) 81 * borderHeight);
            path.close();
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) 64 * borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 81 * borderHeight,
                    new int[]{Color.GRAY, Color.parseColor("#000000")},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(path, paint2);
            linearGradient = new LinearGradient((float) (i) * borderWidth,
                    (float) 64 * borderHeight,
                    (float) (i + 8) * borderWidth,
                    (float) 81 * borderHeight,
                    new int[]{Color.BLACK, Color.GRAY},
                    new float[]{.4f, .9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);

        }
        // Wide right key, x 86–99, mirroring the left one.
        path.reset();
        path.moveTo((float) 86 * borderWidth, (float) 64 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 64 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 81 * borderHeight);
        path.lineTo((float) 86 * borderWidth, (float) 81 * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) 86 * borderWidth,
                (float) 64 * borderHeight,
                (float) 99 * borderWidth,
                (float) 81 * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) 86 * borderWidth,
                (float) 64 * borderHeight,
                (float) 99 * borderWidth,
                (float) 81 * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        // The bottom row ends at 101.8 rather than 102 so its outline stays inside the bounds.
        path.reset();
        path.moveTo((float) borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 14 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 14 * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo((float) borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) borderWidth,
                (float) 85 * borderHeight,
                (float) 15 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) borderWidth,
                (float) 85 * borderHeight,
                (float) 15 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo((float) 16 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 24 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 24 * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo((float) 16 * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) 16 * borderWidth,
                (float) 85 * borderHeight,
                (float) 24 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) 16 * borderWidth,
                (float) 85 * borderHeight,
                (float) 24 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo((float) 26 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 34 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 34 * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo((float) 26 * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) 26 * borderWidth,
                (float) 85 * borderHeight,
                (float) 34 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) 26 * borderWidth,
                (float) 85 * borderHeight,
                (float) 34 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        // Wide key, x 36–74, taking the space of four regular keys.
        path.reset();
        path.moveTo((float) 36 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 74 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 74 * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo((float) 36 * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) 36 * borderWidth,
                (float) 85 * borderHeight,
                (float) 74 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) 36 * borderWidth,
                (float) 85 * borderHeight,
                (float) 74 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo((float) 76 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 84 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 84 * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo((float) 76 * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) 76 * borderWidth,
                (float) 85 * borderHeight,
                (float) 84 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) 76 * borderWidth,
                (float) 85 * borderHeight,
                (float) 84 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo((float) 86 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 85 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 101.8f * borderHeight);
        path.lineTo((float) 86 * borderWidth, (float) 101.8f * borderHeight);
        path.close();
        linearGradient = new LinearGradient((float) 86 * borderWidth,
                (float) 85 * borderHeight,
                (float) 99 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.GRAY, Color.parseColor("#000000")},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path, paint2);
        linearGradient = new LinearGradient((float) 86 * borderWidth,
                (float) 85 * borderHeight,
                (float) 99 * borderWidth,
                (float) 101.8f * borderHeight,
                new int[]{Color.BLACK, Color.GRAY},
                new float[]{.4f, .9f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

    }

    /**
     * Each label is drawn along a horizontal segment spanning its key. With center alignment, the
     * text is centered on that segment, and the segment's y is the text baseline.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the view height. Word labels switch to 6% and must switch
        // back before the next single character.
        textPaint.setTextSize(10 * height / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        //1st row
        path.reset();
        // The row-1 baseline at y = 13 units sits inside the 1–18 key box. The other rows use 34,
        // 55, 76 and 97 in the same way.
        path.moveTo(borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 9 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 11 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 19 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 21 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 29 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 31 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 39 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 41 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 49 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 51 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 59 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 61 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 69 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 71 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 79 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 81 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 89 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 91 * borderWidth, (float) 13 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 13 * borderHeight);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);
//        2nd row
        path.reset();
        path.moveTo(borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 9 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 11 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 19 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 21 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 29 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 31 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 39 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 41 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 49 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 51 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 59 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 61 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 69 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 71 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 79 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 81 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 89 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 91 * borderWidth, (float) 34 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 34 * borderHeight);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);
//        3rd row
        path.reset();
        // The third row starts at x = 6 to match the offset key boxes.
        path.moveTo((float) 6 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 14 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 16 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 24 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 26 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 34 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 36 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 44 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 46 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 54 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 56 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 64 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 66 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 74 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);


        path.reset();
        path.moveTo((float) 76 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 84 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);


        path.reset();
        path.moveTo((float) 86 * borderWidth, (float) 55 * borderHeight);
        path.lineTo((float) 94 * borderWidth, (float) 55 * borderHeight);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);
        // The smaller size lets words like CAPS fit within a 13-unit key.
        textPaint.setTextSize(6 * height / 100);
        path.reset();
        path.moveTo(borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 14 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);


        path.reset();
        path.moveTo((float) 86 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);
        // Restored for the single letters Z–M that follow on the same row.
        textPaint.setTextSize(10 * height / 100);
//        4th row
        path.reset();
        path.moveTo((float) 16 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 24 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 26 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 34 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 36 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 44 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 46 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 54 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 56 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 64 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 66 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 74 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);


        path.reset();
        path.moveTo((float) 76 * borderWidth, (float) 76 * borderHeight);
        path.lineTo((float) 84 * borderWidth, (float) 76 * borderHeight);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);
        // Smaller size again for the DONE, SPACE and ENTER labels.
        textPaint.setTextSize(6 * height / 100);
        path.reset();
        path.moveTo(borderWidth, (float) 97 * borderHeight);
        path.lineTo((float) 14 * borderWidth, (float) 97 * borderHeight);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 36 * borderWidth, (float) 97 * borderHeight);
        path.lineTo((float) 74 * borderWidth, (float) 97 * borderHeight);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);


        path.reset();
        path.moveTo((float) 86 * borderWidth, (float) 97 * borderHeight);
        path.lineTo((float) 99 * borderWidth, (float) 97 * borderHeight);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        // Restored before the single-character bottom-row labels.
        textPaint.setTextSize(10 * height / 100);
        path.reset();
        path.moveTo((float) 16 * borderWidth, (float) 97 * borderHeight);
        path.lineTo((float) 24 * borderWidth, (float) 97 * borderHeight);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo((float) 26 * borderWidth, (float) 97 * borderHeight);
        path.lineTo((float) 34 * borderWidth, (float) 97 * borderHeight);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);
        path.reset();
        path.moveTo((float) 76 * borderWidth, (float) 97 * borderHeight);
        path.lineTo((float) 84 * borderWidth, (float) 97 * borderHeight);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    /**
     * Any level change triggers a redraw. Returning true reports that the appearance may have
     * changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Updates the theme for every instance at once, since both fields are static. Grid lines and
     * outlines pick it up at the next draw. Dot cores keep the tint read when their instance was
     * built, so call this before constructing instances. cl must be six hex digits with no '#'.
     */
    public static void setColor(String cl){
        themeColor = cl;
        colors = new String[]{
          "#25"+cl,
          "#4DFFFFFF"
        };
    }

    /**
     * isLoadStaticData = true also draws the key labels. Otherwise this builds the same paints as
     * the no-arg constructor.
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

    /**
     * Alpha is ignored. The drawable always paints with its own colors.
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

    /**
     * Valid because draw() starts by filling the canvas with opaque black.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

}
