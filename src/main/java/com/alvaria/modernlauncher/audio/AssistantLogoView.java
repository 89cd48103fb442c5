package com.alvaria.modernlauncher.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The voice assistant's logo at the centre of the orb: a disc in the background colour ringed in
 * the theme colour, with a microphone drawn in the theme colour. Colours are hex without '#'.
 */
public class AssistantLogoView extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int themeColor, backgroundColor;
    private final int width, height;

    public AssistantLogoView(Context context, String themeColor, String backgroundColor, int width, int height) {
        super(context);
        setWillNotDraw(false);
        this.themeColor = Color.parseColor("#" + themeColor);
        this.backgroundColor = Color.parseColor("#" + backgroundColor);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = width / 2f, cy = height / 2f;
        float radius = Math.min(width, height) / 2f;
        float stroke = radius / 12;

        // Disc and ring.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius * 0.6f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(themeColor);
        canvas.drawCircle(cx, cy, radius * 0.6f, paint);

        // Microphone: capsule, cradle arc and stand.
        float micWidth = radius * 0.24f;
        paint.setStyle(Paint.Style.FILL);
        rect.set(cx - micWidth / 2, cy - radius * 0.34f, cx + micWidth / 2, cy + radius * 0.06f);
        canvas.drawRoundRect(rect, micWidth / 2, micWidth / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        rect.set(cx - micWidth, cy - radius * 0.16f, cx + micWidth, cy + radius * 0.18f);
        canvas.drawArc(rect, 0, 180, false, paint);
        canvas.drawLine(cx, cy + radius * 0.18f, cx, cy + radius * 0.3f, paint);
        canvas.drawLine(cx - micWidth / 2, cy + radius * 0.3f, cx + micWidth / 2, cy + radius * 0.3f, paint);
    }
}
