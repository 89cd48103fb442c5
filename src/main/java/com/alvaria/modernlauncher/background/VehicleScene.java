/*
 * Paints a fixed scene on black: blurred translucent bands at the top and bottom, stacks of
 * glowing ellipses near the top and bottom, and groups of dashed, solid and glowing lines that run
 * in from the view edges and converge just below the upper ellipses. The constructor picks three
 * color strings and turns every dimension into a fraction of width or height. onDraw draws back to
 * front with one shared Paint, Path and RectF, and several steps rely on paint settings left by
 * earlier ones, so reordering a step changes later shapes.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class VehicleScene extends ThemedBaseView {

    /**
     * Index 0 has alpha 0x33 and draws crisp lines, 1 has 0xCC for glows, 2 has 0x1A for the
     * background bands.
     */
    private final String[] colors;
    private final float width;
    private final float height;

    private final float strokeUnit;
    private final float halfStroke;
    private final float centerX;

    private final float outerRadius;
    private final float innerRadius;
    private final float bodyRadius;
    private final float roofWidth;
    private final float hubRadius;
    private final float cabinLeft;
    private final float cabinRight;
    private final float wheelY;
    private final float roadY;
    private final float baseY;
    private final float lowerY;

    private final Path path;
    private final RectF bounds;
    private final Paint paint;
    private final BlurMaskFilter outerBlur;
    private final BlurMaskFilter innerBlur;
    private final DashPathEffect dashEffect;

    public VehicleScene(Context context, float width, float height, int mode, String hex) {
        super(context);
        // The palette has one entry, so every mode except -1 with a six-digit hex yields the same
        // green set.
        if (hasCustomColors() && mode == -1 && hex != null) {
            this.colors = new String[]{"#33" + hex, "#CC" + hex, "#1A" + hex};
        } else {
            final List<String[]> list = getPossibleColorList();
            if (list != null && mode >= 0 && mode < list.size()) {
                this.colors = list.get(mode);
            } else {
                this.colors = list.get(0);
            }
        }

        this.width = width;
        this.height = height;

        // For 700 x 1000: strokeUnit 20, halfStroke 10, centerX 350, outerRadius 140, innerRadius
        // 70, bodyRadius 126, hubRadius 56, roofWidth 308, cabinLeft 301, cabinRight 392, wheelY
        // 130, roadY 150, lowerY 110, baseY 900.
        this.strokeUnit = width / 35.0f;
        this.halfStroke = strokeUnit / 2.0f;
        this.centerX = width / 2.0f;

        this.outerRadius = width * 20.0f / 100.0f;
        this.innerRadius = width * 10.0f / 100.0f;
        this.bodyRadius = width * 18.0f / 100.0f;
        this.roofWidth = width * 44.0f / 100.0f;
        this.hubRadius = width * 8.0f / 100.0f;
        this.cabinLeft = width * 43.0f / 100.0f;
        this.cabinRight = width * 56.0f / 100.0f;
        this.wheelY = height * 13.0f / 100.0f;
        this.roadY = height * 15.0f / 100.0f;
        this.baseY = height * 90.0f / 100.0f;
        this.lowerY = height * 11.0f / 100.0f;

        this.path = new Path();
        this.bounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outerBlur = new BlurMaskFilter(strokeUnit, BlurMaskFilter.Blur.NORMAL);
        this.innerBlur = new BlurMaskFilter(halfStroke, BlurMaskFilter.Blur.NORMAL);
        // At strokeUnit 20 this gives 10 on, 10 off, starting 5 into the pattern.
        this.dashEffect = new DashPathEffect(new float[]{halfStroke, halfStroke}, strokeUnit / 4.0f);
    }

    /**
     * A full 360-degree arc outlines the ellipse with STROKE paint and fills it with FILL paint;
     * onDraw uses the fill for its black covering discs.
     */
    private void strokeEllipse(Canvas canvas, float cx, float cy, float radiusX, float radiusY, Paint paint) {
        bounds.set(cx - radiusX, cy - radiusY, cx + radiusX, cy + radiusY);
        canvas.drawArc(bounds, 0.0f, 360.0f, false, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#3300ff00", "#CC00ff00", "#1A00ff00"});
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

        // Two closed outlines in one path: a trapezoid widening from 10% height to the full
        // bottom, and a band hanging from the top edge down to roadY in the middle.
        paint.setColor(Color.parseColor(colors[2]));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width * 33.0f / 100.0f, height * 10.0f / 100.0f);
        path.lineTo(0.0f, baseY);
        path.lineTo(0.0f, height);
        path.lineTo(width, height);
        path.lineTo(width, baseY);
        path.lineTo(width * 67.0f / 100.0f, height * 10.0f / 100.0f);
        path.close();

        path.moveTo(0.0f, 0.0f);
        path.lineTo(0.0f, height * 5.0f / 100.0f);
        path.lineTo(width * 40.0f / 100.0f, roadY);
        path.lineTo(width * 60.0f / 100.0f, roadY);
        path.lineTo(width, height * 5.0f / 100.0f);
        path.lineTo(width, 0.0f);
        path.close();

        // Both fills are blurred; the second lays translucent black over the colors[2] fill to
        // darken it.
        paint.setMaskFilter(outerBlur);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#4D000000"));
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 4.0f);
        paint.setMaskFilter(outerBlur);

        // Each glowing ring is drawn blurred in black first, so the colors[1] glow composites over
        // a dark copy rather than directly over the bands.
        paint.setColor(Color.BLACK);
        strokeEllipse(canvas, centerX, wheelY, outerRadius, innerRadius, paint);
        paint.setColor(Color.parseColor(colors[1]));
        strokeEllipse(canvas, centerX, wheelY, outerRadius, innerRadius, paint);

        paint.setMaskFilter(null);
        // The three nested ellipses are drawn blurred in colors[1], then crisp in colors[0],
        // leaving a sharp line inside each glow.
        paint.setStrokeWidth(strokeUnit / 6.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setMaskFilter(outerBlur);
        strokeEllipse(canvas, centerX, wheelY, outerRadius, innerRadius, paint);
        strokeEllipse(canvas, centerX, wheelY, bodyRadius, hubRadius, paint);
        strokeEllipse(canvas, centerX, wheelY, width * 14.0f / 100.0f, width * 6.0f / 100.0f, paint);

        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        strokeEllipse(canvas, centerX, wheelY, outerRadius, innerRadius, paint);
        strokeEllipse(canvas, centerX, wheelY, bodyRadius, hubRadius, paint);
        strokeEllipse(canvas, centerX, wheelY, width * 14.0f / 100.0f, width * 6.0f / 100.0f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 4.0f);
        paint.setMaskFilter(outerBlur);

        paint.setColor(Color.BLACK);
        strokeEllipse(canvas, centerX, baseY, outerRadius, innerRadius, paint);
        paint.setColor(Color.parseColor(colors[1]));
        strokeEllipse(canvas, centerX, baseY, outerRadius, innerRadius, paint);

        // With FILL, solid black discs one and two units above baseY cover whatever of the ring
        // just drawn falls inside them.
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        strokeEllipse(canvas, centerX, baseY - strokeUnit, outerRadius, innerRadius, paint);
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 2.0f, outerRadius, innerRadius, paint);

        paint.setStrokeWidth(halfStroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(outerBlur);

        paint.setColor(Color.BLACK);
        // This ring sits 3.5 units above baseY (830 in the example) and gets blurred black,
        // blurred colors[1], then a crisp colors[0] line.
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 7.0f / 2.0f, outerRadius, innerRadius, paint);
        paint.setColor(Color.parseColor(colors[1]));
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 7.0f / 2.0f, outerRadius, innerRadius, paint);

        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 7.0f / 2.0f, outerRadius, innerRadius, paint);

        // The last disc, 6 units up, is where the ellipse pair below is outlined, so those
        // outlines sit on a solid black face.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 4.0f, outerRadius, innerRadius, paint);
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 5.0f, outerRadius, innerRadius, paint);
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 6.0f, outerRadius, innerRadius, paint);

        // This strokeUnit/6 width stays in effect for the dashed and solid line groups below.
        paint.setStrokeWidth(strokeUnit / 6.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setMaskFilter(outerBlur);
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 6.0f, outerRadius, innerRadius, paint);
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 6.0f, bodyRadius, hubRadius, paint);
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 6.0f, outerRadius, innerRadius, paint);
        strokeEllipse(canvas, centerX, baseY - strokeUnit * 6.0f, bodyRadius, hubRadius, paint);

        // Left lines run from the bottom and left edges to x between 43% and 45% of width at
        // roadY; the right group mirrors them toward 55% to 57%.
        path.reset();
        path.moveTo(outerRadius, height);
        path.lineTo(width * 45.0f / 100.0f, roadY);
        path.moveTo(innerRadius, height);
        path.lineTo(roofWidth, roadY);
        path.moveTo(0.0f, height * 95.0f / 100.0f);
        path.lineTo(cabinLeft, roadY);
        path.moveTo(0.0f, height * 45.0f / 100.0f);
        path.lineTo(cabinLeft, roadY);
        path.moveTo(0.0f, height * 40.0f / 100.0f);
        path.lineTo(cabinLeft, roadY);
        path.moveTo(0.0f, height * 35.0f / 100.0f);
        path.lineTo(cabinLeft, roadY);

        path.moveTo(width * 80.0f / 100.0f, height);
        path.lineTo(width * 55.0f / 100.0f, roadY);
        path.moveTo(width * 90.0f / 100.0f, height);
        path.lineTo(cabinRight, roadY);
        path.moveTo(width, height * 95.0f / 100.0f);
        path.lineTo(width * 57.0f / 100.0f, roadY);
        path.moveTo(width, height * 50.0f / 100.0f);
        path.lineTo(width * 57.0f / 100.0f, roadY);

        // Opaque black dashes go down first, so the translucent colors[0] dashes show against
        // black instead of the blurred bands.
        paint.setColor(Color.BLACK);
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);

        path.reset();
        path.moveTo(0.0f, height * 72.0f / 100.0f);
        path.lineTo(roofWidth, roadY);
        path.moveTo(width + strokeUnit, height * 72.0f / 100.0f);
        path.lineTo(cabinRight, roadY);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);

        path.reset();
        // Adds lines from the top edge down to lowerY, just above roadY (110 vs 150 in the
        // example); drawn crisp at halfStroke, then overlaid with a blurred 0x4D white copy for a
        // glow.
        path.moveTo(-strokeUnit, height * 68.0f / 100.0f);
        path.lineTo(roofWidth, roadY);
        path.moveTo(hubRadius, 0.0f);
        path.lineTo(roofWidth, lowerY);
        path.moveTo(width + strokeUnit, height * 68.0f / 100.0f);
        path.lineTo(cabinRight, roadY);
        path.moveTo(width * 92.0f / 100.0f, 0.0f);
        path.lineTo(cabinRight, lowerY);

        paint.setStrokeWidth(halfStroke);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        paint.setMaskFilter(outerBlur);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        path.reset();
        // A mirrored pair from 58% height, starting one strokeUnit beyond each edge, gets the same
        // crisp-then-white-glow treatment at strokeUnit/4.
        path.moveTo(-strokeUnit, height * 58.0f / 100.0f);
        path.lineTo(roofWidth, roadY);
        path.moveTo(width + strokeUnit, height * 58.0f / 100.0f);
        path.lineTo(cabinRight, roadY);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(strokeUnit / 4.0f);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        paint.setMaskFilter(outerBlur);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        path.reset();
        // Lines from 80% and 60% height and from the top edge are drawn thin in colors[1] with the
        // smaller innerBlur (halfStroke radius), so they glow softly with no separate crisp line.
        path.moveTo(0.0f, height * 80.0f / 100.0f);
        path.lineTo(roofWidth, roadY);
        path.moveTo(-strokeUnit, height * 60.0f / 100.0f);
        path.lineTo(roofWidth, roadY);
        path.moveTo(width * 15.0f / 100.0f, 0.0f);
        path.lineTo(roofWidth, lowerY);
        path.moveTo(0.0f, 0.0f);
        path.lineTo(roofWidth, lowerY);

        path.moveTo(width, height * 80.0f / 100.0f);
        path.lineTo(cabinRight, roadY);
        path.moveTo(width + strokeUnit, height * 60.0f / 100.0f);
        path.lineTo(cabinRight, roadY);
        path.moveTo(width * 85.0f / 100.0f, 0.0f);
        path.lineTo(cabinRight, lowerY);
        path.moveTo(width, 0.0f);
        path.lineTo(cabinRight, lowerY);

        paint.setStrokeWidth(strokeUnit / 6.0f);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setMaskFilter(innerBlur);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);
    }
}
