/*
 * The constructor wraps the bitmap in a clamped shader that the paint keeps. On each call, draw
 * rebuilds the shader's matrix from the current bounds and fills one circle with it, so a change
 * of bounds needs no extra step. Alpha and colour filter go straight to that paint.
 */
package com.alvaria.modernlauncher.music;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Album art cropped to a circle that fills the smaller side of the bounds, centred.
 */
public class AlbumArtDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader shader;
    private final Matrix matrix = new Matrix();

    public AlbumArtDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        // Scales the bitmap so its smaller side covers the circle, then centres it.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Example: bounds 200x100 and a 400x300 bitmap give size 100 and scale 1/3. The bitmap
        // becomes about 133x100 and is shifted so its centre meets the bounds' centre.
        matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2, bounds.centerY() - bitmap.getHeight() * scale / 2);
        shader.setLocalMatrix(matrix);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
