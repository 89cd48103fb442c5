/*
 * Paints a static spiral wallpaper on black. The constructor builds two paths of semicircles
 * around the screen center, with upper halves in topArcs and lower halves in bottomArcs; their
 * ends meet, so together they trace one outward spiral. It also configures four blurred stroke
 * paints in the same translucent color. onDraw draws both paths twice, first with a soft glow
 * paint and then with an inner-blurred ring paint. setPhase_21 and makeDashEffect can attach a
 * phase-shifted dash with rounded corners to three of the paints.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class WaveWallpaper extends ThemedBaseView {

    float halfHeight;

    RectF arcRect;

    private final Paint glowPaint;
    private final Paint innerPaint;
    private final Paint linePaint;
    private final Paint thinPaint;

    private final Path topArcs;
    private final Path bottomArcs;

    String[] colors;

    public WaveWallpaper(Context context, int screenWidth, int screenHeight, int position, String customColor) {
        super(context);

        // Color resolution
        if (hasCustomColors() && position == -1 && customColor != null) {
            // custom color gets a fixed "40" alpha prefix
            this.colors = new String[]{ "#" + "40" + customColor };
        } else {
            // Built-in entries already include '#' and alpha, so they are used as-is. An
            // out-of-range position falls back to entry 0.
            List<String[]> list = getPossibleColorList();
            if (list != null && position >= 0 && position < list.size()) {
                this.colors = list.get(position);
            } else {
                this.colors = list.get(0);
            }
        }

        int cx = screenWidth / 2;
        int cy = screenHeight / 2;
        // setPhase_21 derives the dash gap and phase from this value.
        halfHeight = cy;

        arcRect = new RectF();

        // glow paint
        glowPaint = new Paint();
        glowPaint.setStrokeWidth(4f);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(Color.parseColor(colors[0]));
        glowPaint.setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));

        // inner rings
        innerPaint = new Paint();
        innerPaint.setStrokeWidth(screenWidth / 80f);
        innerPaint.setColor(Color.parseColor(colors[0]));
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setDither(true);
        innerPaint.setStrokeJoin(Paint.Join.ROUND);
        innerPaint.setStrokeCap(Paint.Cap.ROUND);
        // The INNER blur softens only the inside of each stroke, unlike the NORMAL blur on the
        // glow paint drawn beneath it.
        innerPaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.INNER));

        linePaint = new Paint();
        linePaint.setStrokeWidth(screenWidth / 80f);
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setDither(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL));

        thinPaint = new Paint();
        thinPaint.setStrokeWidth(screenWidth / 160f);
        thinPaint.setColor(Color.parseColor(colors[0]));
        thinPaint.setStyle(Paint.Style.STROKE);
        thinPaint.setDither(true);
        thinPaint.setStrokeJoin(Paint.Join.ROUND);
        thinPaint.setStrokeCap(Paint.Cap.ROUND);
        thinPaint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));

        topArcs = new Path();
        bottomArcs = new Path();

        // step is width/80 in integer math, and each pass adds an upper semicircle centred right
        // of cx and a lower one centred on cx. At width 1080, step is 13. Pass 0 gives a top arc
        // of radius 13 at cx+13, spanning cx to cx+26, and a bottom arc of radius 26. Pass 1 gives
        // a top arc of radius 52 at cx+26, spanning cx-26 to cx+78, so each arc's ends meet its
        // neighbours. Sweeps of 180.5 degrees overlap the joins slightly.
        int step = screenWidth / 80;
        int radius = step;

        for (int i = 0; i <= 21; i++) {
            int topCenterX = (i == 0) ? cx + step : cx + step * 2;
            arcRect.set(topCenterX - radius, cy - radius, topCenterX + radius, cy + radius);
            topArcs.addArc(arcRect, 180f, 180.5f);
            radius += (i == 0) ? step : step * 2;

            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            bottomArcs.addArc(arcRect, 0f, 180.5f);

            radius += step * 2;
        }
    }

    /**
     * Dashes are 1 px on and dashGap off. The phase is phase times totalHeight, clamped to zero
     * when negative.
     */
    private static PathEffect makeDashEffect(float dashGap, float totalHeight, float phase) {
        float dashOn = 1f;
        float dashOff = dashGap;
        float safePhase = Math.max(phase * totalHeight, 0f);
        return new DashPathEffect(new float[]{dashOn, dashOff}, safePhase);
    }

    /**
     * ComposePathEffect applies the inner CornerPathEffect first, rounding corners to 30 px, and
     * then dashes the result. The dash gap is a quarter of the screen height, and one composed
     * instance is shared by the three paints.
     */
    private void setPhase_21(float phase) {
        PathEffect pe1 = makeDashEffect(halfHeight / 2f, halfHeight, phase);
        CornerPathEffect pe2 = new CornerPathEffect(30f);
        ComposePathEffect titles = new ComposePathEffect(pe1, pe2);
        innerPaint.setPathEffect(titles);
        linePaint.setPathEffect(titles);
        thinPaint.setPathEffect(titles);
    }

    private void setWallPaper21(Canvas canvas) {
        // Glow strokes go down first so the ring strokes sit on top of them.
        canvas.drawPath(topArcs, glowPaint);
        canvas.drawPath(bottomArcs, glowPaint);
        canvas.drawPath(topArcs, innerPaint);
        canvas.drawPath(bottomArcs, innerPaint);

    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorArrayList = new LinkedList<String[]>();
        colorArrayList.add(new String[]{"#33FF0000"});
        colorArrayList.add(new String[]{"#33FFCD02"});
        colorArrayList.add(new String[]{"#330BD318"});
        colorArrayList.add(new String[]{"#3387CEFA"});
        colorArrayList.add(new String[]{"#3301FDD7"});
        colorArrayList.add(new String[]{"#33FF2D55"});
        colorArrayList.add(new String[]{"#33C86EDF"});
        colorArrayList.add(new String[]{"#33808000"});
        colorArrayList.add(new String[]{"#33F0A30A"});
        colorArrayList.add(new String[]{"#33A04000"});
        colorArrayList.add(new String[]{"#33CCCCCC"});
        colorArrayList.add(new String[]{"#3376608A"});
        colorArrayList.add(new String[]{"#3387794E"});
        colorArrayList.add(new String[]{"#33D80073"});
        colorArrayList.add(new String[]{"#336D8764"});
        colorArrayList.add(new String[]{"#33825A2C"});
        colorArrayList.add(new String[]{"#334d79ff"});
        colorArrayList.add(new String[]{"#33ff6600"});
        colorArrayList.add(new String[]{"#336A00FF"});
        colorArrayList.add(new String[]{"#331BA1E2"});
        return colorArrayList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();

        // draw
        canvas.drawColor(Color.BLACK);
        // Geometry is fixed in the constructor, so this only repaints the background and both
        // paths.
        setWallPaper21(canvas);
    }
}
