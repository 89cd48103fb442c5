/*
 * Draws a thin rectangular outline over a translucent fill of the same color, inset from the edges
 * in proportion to the view width. The color comes from the constructor, but onDraw replaces it
 * with the theme color from AppState.pageHost whenever one is set.
 */
package com.alvaria.modernlauncher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.LinearLayout;

import com.alvaria.modernlauncher.utils.AppState;

public class ColorFrameView extends LinearLayout {

    Paint strokePaint, fillPaint;
    Path borderPath;
    int viewWidth, viewHeight;
    /**
     * Hex color without the leading '#'. Once a theme color overwrites it, it keeps that value
     * even if the theme color later becomes null.
     */
    String colorHex;
    CornerPathEffect cornerEffect;

    public ColorFrameView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        initPaints();
    }

    void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(5);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Inset unit: a width of 600 gives 10, so the corners sit at x 5 and 595 and at y 10 and
        // height-10.
        int strokeSize = viewWidth / 60;
        if(AppState.pageHost.getThemeColor() != null) {
            colorHex = AppState.pageHost.getThemeColor();
        }

        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(cornerEffect);
        borderPath.reset();
        borderPath.moveTo(0 + strokeSize / 2, 0 + strokeSize);
        borderPath.lineTo(0 + strokeSize / 2, viewHeight - strokeSize);
        borderPath.lineTo(viewWidth - strokeSize / 2, viewHeight - strokeSize);
        borderPath.lineTo(viewWidth - strokeSize / 2, 0 + strokeSize);
        borderPath.close();
        strokePaint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawPath(borderPath, strokePaint);

        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(cornerEffect);
        // The two added digits make an #AARRGGBB string for Color.parseColor, so colorHex must be
        // exactly six digits or parsing throws. The fill is drawn after the outline and covers it.
        fillPaint.setColor(Color.parseColor("#4d"+colorHex));
        canvas.drawPath(borderPath, fillPaint);
    }
}
