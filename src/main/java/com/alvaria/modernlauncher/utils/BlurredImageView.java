/*
 * Draws a rounded rectangle, blurred and filled with the given colour, then stretches the bitmap
 * over that same rectangle so the blur shows as a halo around it. The constructor fixes the blur
 * radius and paints, and onDraw works out the rectangle from the view's current size on each draw.
 */
package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows a bitmap over a soft blurred shadow of the given colour. The bitmap is scaled into the
 * view, inset by the blur radius so the shadow shows around it.
 */
public class BlurredImageView extends View {
    private final Bitmap bitmap;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final int blurRadius;

    public BlurredImageView(Context context, int width, int height, String colorHex, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // A thirtieth of the smaller constructor dimension, at least 1: 300x240 gives 8, while
        // 20x20 gives 0, raised to 1.
        this.blurRadius = Math.max(1, Math.min(width, height) / 30);
        // BlurMaskFilter is not drawn on hardware-accelerated canvases, so this view renders in
        // software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.parseColor(colorHex));
        shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by blurRadius on every side leaves room for the blur inside the view's bounds.
        RectF inner = new RectF(blurRadius, blurRadius, getWidth() - blurRadius, getHeight() - blurRadius);
        float corner = getWidth() / 20f;
        canvas.drawRoundRect(inner, corner, corner, shadowPaint);
        // With a null bitmap only the blurred rectangle is drawn.
        if (bitmap != null) {
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The whole bitmap is stretched to fill inner, so its aspect ratio is not kept.
            canvas.drawBitmap(bitmap, src, inner, bitmapPaint);
        }
    }
}
