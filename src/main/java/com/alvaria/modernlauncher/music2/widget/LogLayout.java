package com.alvaria.modernlauncher.music2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.styler.FontStyler;

/**
 * Panel frame of the music page's middle row: a translucent theme-coloured body with its top-left
 * corner cut and a theme-coloured outline. colorHex is six hex digits without '#'.
 */
public class LogLayout extends RelativeLayout implements FontStyler {
    private final int width, height, unit;
    private String colorHex;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LogLayout(Context context, int width, int height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.unit = width / 40;
        this.colorHex = colorHex;
    }

    @Override
    public void setThemeColor(String colorHex) {
        // The value is the theme colour hex without "#".
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void applyFont(String value, int fontStyle, Typeface typeface) {
    }

    @Override
    public void reset() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = unit / 2.0F;
        path.reset();
        path.moveTo(inset + unit * 3, inset);
        path.lineTo(width - inset, inset);
        path.lineTo(width - inset, height - inset);
        path.lineTo(inset, height - inset);
        path.lineTo(inset, inset + unit * 3);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#26" + colorHex));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4.0F);
        paint.setColor(Color.parseColor("#CC" + colorHex));
        canvas.drawPath(path, paint);
    }
}
