package com.alvaria.modernlauncher.h.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * Memory boost scan ring: the rotating outer ring, one quarter arc in the theme colour. The other
 * rings are the same drawing with other arcs: count arcs of sweep degrees, evenly spaced, at
 * radiusPercent of the width around the centre of a w x h view.
 */
public class ProgressRing extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int width, height, radiusPercent, count, sweep;

    public ProgressRing(Context context, String themeHex, int width, int height) {
        this(context, themeHex, width, height, 44, 1, 90, 0.02f, 255);
    }

    ProgressRing(Context context, String themeHex, int width, int height, int radiusPercent, int count, int sweep, float stroke, int alpha) {
        super(context);
        setWillNotDraw(false);
        this.width = width;
        this.height = height;
        this.radiusPercent = radiusPercent;
        this.count = count;
        this.sweep = sweep;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width * stroke);
        paint.setColor(Color.parseColor("#" + themeHex));
        paint.setAlpha(alpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = width * radiusPercent / 100f;
        bounds.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
        for (int i = 0; i < count; i++) {
            canvas.drawArc(bounds, i * 360f / count, sweep, false, paint);
        }
    }
}
