/*
 * Draws its frame in onDraw, beneath any child views, and scales the stroke, corner radius and
 * dots from the width given to the constructor rather than from the measured width.
 */
package com.alvaria.modernlauncher.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The phone-shaped frame drawn over the transition preview: a rounded outline in colorHex (hex
 * without '#') with two page dots near its bottom edge.
 */
public class PagerIndicatorLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final int frameWidth;

    public PagerIndicatorLayout(Context context, String colorHex, int width) {
        super(context);
        // Layouts skip onDraw by default; this turns it back on.
        setWillNotDraw(false);
        frameWidth = width;
        paint.setColor(Color.parseColor("#" + colorHex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = frameWidth / 60f;
        float radius = frameWidth / 12f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The frame is inset by half the stroke, so the outline's outer edge lies on the view
        // bounds; at width 600 the stroke is 10 and the radius 50.
        frame.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRoundRect(frame, radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        float dot = frameWidth / 60f;
        // At width 600 the dots have radius 10, sit 40 above the bottom, and are centred 20 either
        // side of the middle.
        float y = getHeight() - frameWidth / 15f;
        canvas.drawCircle(getWidth() / 2f - dot * 2, y, dot, paint);
        canvas.drawCircle(getWidth() / 2f + dot * 2, y, dot, paint);
    }
}
