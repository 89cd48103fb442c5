package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Keyboard background like CustomKeyboardView2, plainer: black fill, a square grid in the theme
 * colour at alpha 0x25 and a theme-coloured border.
 */
public class CustomKeyboardView1 extends Drawable {
    /**
     * Six hex digits without '#', shared by every instance and replaced by setColor.
     */
    private static String themeColor = "00FF00";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static void setColor(String color) {
        themeColor = color;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        float unit = bounds.width() / 100f;
        if (unit <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 10);
        paint.setColor(Color.parseColor("#25" + themeColor));
        for (float x = bounds.left; x <= bounds.right; x += unit * 5) {
            canvas.drawLine(x, bounds.top, x, bounds.bottom, paint);
        }
        for (float y = bounds.top; y <= bounds.bottom; y += unit * 5) {
            canvas.drawLine(bounds.left, y, bounds.right, y, paint);
        }
        paint.setStrokeWidth(unit / 2);
        paint.setColor(Color.parseColor("#" + themeColor));
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
