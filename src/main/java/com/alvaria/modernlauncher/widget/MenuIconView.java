/*
 * Paints a fixed figure whose every position comes from the constructor's width and height, via
 * init, using an integer unit of one fortieth of the width. onDraw only reads those fields and
 * uses fixed colours; it holds no theme, font or touch state.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

/**
 * Draws three white lines and a white diamond holding a small square outline.
 */
public class MenuIconView extends RelativeLayout {
    int width, unit, strokeWidth, centerX, centerY;
    float diamondX, diamondY, diamondHalf, markSize;
    Paint strokePaint, fillPaint;

    Path path;


    /**
     * @param i       width
     * @param j       height
     */
    public MenuIconView(Context context, int i, int j, String colorHex, Typeface typeface) {
        super(context);
        init(i, j);
    }

    void init(int i, int j) {
        if (i != 0 || j != 0) {
            width = i;
            // Integer unit: a width of 400 gives 10.
            unit = i / 40;
            strokeWidth = unit;
            if (strokeWidth < 0)
                strokeWidth = 2;
            centerX = i / 2;
            centerY = j / 2;

            // The diamond centre sits a quarter width right of centre, less unit/3 in integer
            // math, and an eighth of the height above the bottom. For 400 x 400 that is (200 + 100
            // - 3, 350) = (297, 350).
            diamondX = centerX + i / 4 - (unit / 3);
            diamondY = j - j / 8;
            diamondHalf = 2 * unit;
            markSize = unit;

            path = new Path();
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // strokeWidth / 10 is integer division, so unit 10 gives width 1 and any unit under 10
        // gives 0, which Paint draws as a hairline.
        strokePaint.setStrokeWidth(strokeWidth / 10);
        canvas.drawLine((centerX / 3 - unit - unit / 2), centerY + 4 * unit + unit / 2, centerX + width / 5, 2 * centerY - unit * 3 - unit / 18, strokePaint);
        canvas.drawLine(centerX + width / 5 + unit * 2, 2 * centerY - unit * 3 + unit / 2, centerX - centerX / 3 - unit, centerY / 2 - unit * 3 / 2, strokePaint);
        canvas.drawLine(centerX + width / 4, 2 * centerY - centerY / 3, 2 * centerX - centerX / 3 - unit * 2, centerY / 2, strokePaint);

        fillPaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 5);
        path.reset();
        path.moveTo(diamondX - diamondHalf, diamondY);
        path.lineTo(diamondX, diamondY - diamondHalf);
        path.lineTo(diamondX + diamondHalf, diamondY);
        path.lineTo(diamondX, diamondY + diamondHalf);
        path.close();
        // The diamond is stroked grey, then filled white along the same path, so the fill covers
        // the inner half of the outline.
        canvas.drawPath(path, fillPaint);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, fillPaint);
        path.reset();
        // The square's half-side is two thirds of markSize; with unit 10 it reaches about 6.67 px
        // each way from the diamond centre. It is stroked black on top of the white fill.
        path.moveTo(diamondX - (markSize * 2 / 3), diamondY - (markSize * 2 / 3));
        path.lineTo(diamondX + (markSize * 2 / 3), diamondY - (markSize * 2 / 3));
        path.lineTo(diamondX + (markSize * 2 / 3), diamondY + (markSize * 2 / 3));
        path.lineTo(diamondX - (markSize * 2 / 3), diamondY + (markSize * 2 / 3));
        path.lineTo(diamondX - (markSize * 2 / 3), diamondY - (markSize * 2 / 3));
        path.close();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, fillPaint);
    }
}
