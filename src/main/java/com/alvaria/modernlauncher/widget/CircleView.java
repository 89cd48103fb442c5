/*
 * Draws a circle centred in the view: first filled black, then outlined in the theme colour. The
 * constructor's width and height set the centre and ring width once, in init. setThemeColor swaps
 * colorHex and forces a redraw, while applyFont and reset do nothing here.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.styler.FontStyler;

/**
 * A black filled circle outlined in the accent color.
 */
public class CircleView extends RelativeLayout implements FontStyler {
    private String colorHex;
    private Paint paint;
    private int ringWidth;
    private int centerX;
    private int centerY;

    public CircleView(Context context, int i, int j,String colorHex) {
        super(context);
        this.colorHex = colorHex;
        init(i, j);
    }

    @Override
    public void applyFont(String fontName, int style, Typeface typeface) {

    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void reset() {

    }

    void init(int i, int j) {
        if (i != 0 || j != 0) {


            // Integer division: a width of 400 gives a ring width of 10, and any width under 40
            // gives 0.
            ringWidth = i / 40;
            centerX = i / 2;
            centerY = j / 2;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1.25 times the ring width, e.g. 12.5 for ringWidth 10. FILL ignores the stroke width, so
        // it only shapes the second, outlined pass.
        paint.setStrokeWidth(ringWidth * 5 / 4.0F);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Radius is half the width less ringWidth. For width 400 that is 190, which keeps half of
        // the 12.5 px stroke inside the view.
        canvas.drawCircle(centerX, centerY, centerX - ringWidth, paint);
        // colorHex holds hex digits without the leading '#'. Color.parseColor throws
        // IllegalArgumentException if the result is not a valid colour.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, centerX - ringWidth, paint);
    }
}
