/*
 * Draws a static pattern on black: a dark central disk under a soft colored glow, surrounded by 14
 * concentric rings of 9 short curves that bend toward the center. The constructor derives every
 * size from the width and picks one color as a hex string without '#' or alpha. onDraw reuses one
 * Paint and Path, changing filter, style and color between steps, so the drawing order decides
 * which settings each shape gets.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class SpinningRingView extends ThemedBaseView {

    private final float size;
    private final boolean filled;
    private final float unit;
    private final float centerX;
    private final float centerY;
    private final float spacing;
    private final float dotRadius;
    private final float offset;
    private final float ringRadius;
    private final float tailRadius;

    private String[] colors;
    private final RectF bounds;
    private final Path path;
    private final Paint paint;
    private final BlurMaskFilter blur;

    float pointX, pointY, endX, endY, angleStep, ringSize;

    public SpinningRingView(Context context, float width, float height, int mode, String hex, boolean filled) {
        super(context);
        this.size = width;
        this.filled = filled;
        // For width 1200: unit 30, ringSize 80, spacing 120, dotRadius 150, offset 22.5,
        // ringRadius 160, tailRadius 10.
        this.unit = width / 40.0f;
        this.centerX = width / 2.0f;
        this.centerY = height / 2.0f;
        this.ringSize = width / 15.0f;
        this.spacing = unit * 4.0f;
        this.dotRadius = width / 8.0f;
        this.offset = 3.0f * unit / 4.0f;
        this.ringRadius = 2.0f * ringSize;
        this.tailRadius = ringSize / 8.0f;

        // A custom hex is stored as given; drawing prepends '#' and two alpha digits, so it must
        // be six hex digits without '#'.
        if (hasCustomColors() && mode == -1 && hex != null) {
            this.colors = new String[]{hex};
        } else {
            final List<String[]> list = getPossibleColorList();
            if (list != null && mode >= 0 && mode < list.size()) {
                // Palette entries carry '#' and an alpha byte, while drawing prepends its own, so
                // they go through withoutAlpha first; out-of-range modes use entry 0.
                this.colors = withoutAlpha(list.get(mode));
            } else {
                this.colors = withoutAlpha(list.get(0));
            }
        }

        this.bounds = new RectF();
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeWidth(2.2f);
        // onDraw replaces this color before drawing anything and replaces the 2.2 stroke width
        // before the rings.
        this.paint.setColor(Color.parseColor("#4D" + colors[0]));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setDither(true);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // Five units equals width/8, which is exactly dotRadius, so the glow disk has no hard
        // edge.
        this.blur = new BlurMaskFilter(unit * 5.0f, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, dotRadius, paint);

        paint.setMaskFilter(blur);
        paint.setStyle(Paint.Style.FILL);
        // filled picks alpha 0x4F instead of 0x0F; this color stays on the paint for every ring
        // stroke below, so it also sets the rings' strength.
        if (filled) {
            paint.setColor(Color.parseColor("#4F" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#0F" + colors[0]));
        }
        canvas.drawCircle(centerX, centerY, dotRadius, paint);
        ringSize = size / 15.0f;
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4.0f);
        angleStep = 40.0f;
        // Ring i lies at radius ringRadius + offset + spacing*i: 182.5 for ring 0 and 1742.5 for
        // ring 13 at width 1200, so outer rings extend past the view and are clipped.
        for (int ring = 0; ring < 14; ring++) {
            bounds.set(centerX - ringRadius - spacing * ring, centerY - ringRadius - spacing * ring, centerX + ringRadius + spacing * ring, centerY + ringRadius + spacing * ring);
            int segment = 0;
            // angleStep 40 gives 9 segments per ring.
            while (segment < 360.0f / angleStep) {
                path.reset();
                if (ring % 2 == 0) {
                    // Each curve joins ring points at angle-20 and angle-60 degrees, with its
                    // control point at angle-45 on the far smaller radius tailRadius +
                    // spacing*ring; for ring 0, segment 0 at width 1200, that is radius 182.5 to a
                    // control point at radius 10.
                    endX = (float) ((ringRadius + offset + spacing * ring) * Math.cos(Math.toRadians(angleStep * segment - 20.0f)) + centerX);
                    endY = (float) ((ringRadius + offset + spacing * ring) * Math.sin(Math.toRadians(angleStep * segment - 20.0f)) + centerY);
                    path.moveTo(endX, endY);
                    pointX = (float) ((tailRadius + spacing * ring) * Math.cos(Math.toRadians(angleStep * segment - 45.0f)) + centerX);
                    pointY = (float) ((tailRadius + spacing * ring) * Math.sin(Math.toRadians(angleStep * segment - 45.0f)) + centerY);
                    endX = (float) ((ringRadius + offset + spacing * ring) * Math.cos(Math.toRadians(angleStep * segment - 60.0f)) + centerX);
                    endY = (float) ((ringRadius + offset + spacing * ring) * Math.sin(Math.toRadians(angleStep * segment - 60.0f)) + centerY);
                } else {
                    // odd rings get an extra angular shift
                    endX = (float) ((ringRadius + offset + spacing * ring) * Math.cos(Math.toRadians(angleStep * segment - 20.0f) - 20.0) + centerX);
                    // The 20.0 is subtracted after toRadians and applies to all three points
                    // alike, so odd-ring curves are rotated copies of the even-ring shape.
                    endY = (float) ((ringRadius + offset + spacing * ring) * Math.sin(Math.toRadians(angleStep * segment - 20.0f) - 20.0) + centerY);
                    path.moveTo(endX, endY);
                    pointX = (float) ((tailRadius + spacing * ring) * Math.cos(Math.toRadians(angleStep * segment - 45.0f) - 20.0) + centerX);
                    pointY = (float) ((tailRadius + spacing * ring) * Math.sin(Math.toRadians(angleStep * segment - 45.0f) - 20.0) + centerY);
                    endX = (float) ((ringRadius + offset + spacing * ring) * Math.cos(Math.toRadians(angleStep * segment - 60.0f) - 20.0) + centerX);
                    endY = (float) ((ringRadius + offset + spacing * ring) * Math.sin(Math.toRadians(angleStep * segment - 60.0f) - 20.0) + centerY);
                }
                path.quadTo(pointX, pointY, endX, endY);
                canvas.drawPath(path, paint);
                segment++;
            }
        }
    }
}
