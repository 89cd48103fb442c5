/*
 * Draws a black disc with a faint rim and a set of open arcs in several widths on four nearby
 * radii, all scaled from the constructor size. init computes the geometry once. Each onDraw takes
 * its color from AppState.pageHost when that host supplies one, and otherwise uses the constructor
 * color.
 */
package com.alvaria.modernlauncher.ui.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.utils.AppState;

public class ArcSpinnerView extends RelativeLayout {

    private float centerX, centerY, radius, strokeUnit, thickStroke, thinStroke, gap, arcRadius;
    private RectF bounds;
    private Paint paint;
    private String colorHex;

    public ArcSpinnerView(Context context, int width, int height, String colorHex) {
        super(context);
        init(width, height, colorHex);
    }

    /**
     * Paint and bounds are created only here, so onDraw needs a construction size that is not zero
     * in both dimensions. For 300×300: strokeUnit 10, radius 140, thick 20, gap 5, thin about 3.3,
     * arcRadius 120.
     */
    void init(float w, float h, String colorHex) {
        if (w != 0 || h != 0) {
            this.colorHex = colorHex;

            strokeUnit = w / 30;

            centerX = w / 2;
            centerY = h / 2;

            // The shorter side sets the radius so the disc fits, while strokeUnit always comes
            // from the width.
            if (w < h)
                radius = centerX - strokeUnit;
            else
                radius = centerY - strokeUnit;

            bounds = new RectF();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            thickStroke = (2 * strokeUnit);
            gap = (strokeUnit / 2);
            thinStroke = (strokeUnit / 3);
            arcRadius = radius - (2 * strokeUnit);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (AppState.pageHost != null && AppState.pageHost.getColorHex() != null)
            colorHex = AppState.pageHost.getColorHex();

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // The black disc at radius+gap covers the area behind the arcs; the outline that follows
        // uses alpha 80, about half opacity.
        canvas.drawCircle(centerX, centerY, radius + gap, paint);

        paint.setColor(Color.parseColor("#80" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 5f);
        canvas.drawCircle(centerX, centerY, radius + gap, paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(thickStroke);
        bounds.set(centerX - arcRadius - strokeUnit, centerY - arcRadius - strokeUnit, centerX + arcRadius + strokeUnit, centerY + arcRadius + strokeUnit);
        // Angles are degrees clockwise from the positive x axis, and useCenter false leaves each
        // arc open; in the 300 example these lie on radius 130.
        canvas.drawArc(bounds, -10, 65, false, paint);
        canvas.drawArc(bounds, 90, 45, false, paint);

        paint.setStrokeWidth(strokeUnit);
        bounds.set(centerX - arcRadius - gap, centerY - arcRadius - gap, centerX + arcRadius + gap, centerY + arcRadius + gap);
        // The 60 and 100 arcs share this ring with the 55 arc, so the 60 to 80 arc overlaps it and
        // the 100 to 120 arc extends it.
        canvas.drawArc(bounds, 55, 45, false, paint);
        canvas.drawArc(bounds, 60, 20, false, paint);
        canvas.drawArc(bounds, 100, 20, false, paint);

        bounds.set(centerX - arcRadius - strokeUnit - gap, centerY - arcRadius - strokeUnit - gap, centerX + arcRadius + strokeUnit + gap, centerY + arcRadius + strokeUnit + gap);
        canvas.drawArc(bounds, 120, 100, false, paint);

        paint.setStrokeWidth(thinStroke);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 180, 90, false, paint);

        paint.setStrokeWidth(thickStroke);
        bounds.set(centerX - arcRadius - strokeUnit, centerY - arcRadius - strokeUnit, centerX + arcRadius + strokeUnit, centerY + arcRadius + strokeUnit);
        canvas.drawArc(bounds, 250, 10, false, paint);
        canvas.drawArc(bounds, 300, 30, false, paint);

        paint.setStrokeWidth(strokeUnit);
        bounds.set(centerX - arcRadius - strokeUnit - gap, centerY - arcRadius - strokeUnit - gap, centerX + arcRadius + strokeUnit + gap, centerY + arcRadius + strokeUnit + gap);
        canvas.drawArc(bounds, 260, 40, false, paint);
        canvas.drawArc(bounds, 330, 30, false, paint);
    }
}
