/*
 * A Drawable that, on each draw pass, stores its bounds' width and height into fields and paints
 * nothing on the canvas. It reports itself opaque and asks for a redraw whenever its level
 * changes.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CustomKeyboardKeyView extends Drawable {
    private final Paint paint;
    private final Path path;
    private int height;
    private int width;
    private static String themeColor = "00FF00";

    /**
     * Stores the given string in a static field, so the value is shared by every instance.
     */
    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboardKeyView() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        width = bounds.width();
        height = bounds.height();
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

    @Override
    protected boolean onLevelChange(int level) {
        // Requests a redraw, and returning true tells setLevel that the level change altered the
        // appearance.
        invalidateSelf();
        return true;
    }
}
