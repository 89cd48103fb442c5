package com.alvaria.modernlauncher.music2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

/**
 * Container of the music page header widgets. Draws a thin translucent white rule along its bottom
 * edge, ending in a short diagonal at the right.
 */
public class HeaderView extends RelativeLayout {
    private final int width, height, unit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeaderView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        this.unit = width / 40;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 5.0F);
        float y = height - unit / 2.0F;
        canvas.drawLine(unit, y, width - unit * 3, y, paint);
        canvas.drawLine(width - unit * 3, y, width - unit, y - unit * 2, paint);
    }
}
