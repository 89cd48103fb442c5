/*
 * Draws a font-size row icon: an optional horizontal line at the iconMargin height and a small
 * arrow near the right edge. Both paths are built once in the constructor and stroked in onDraw,
 * with colors given as hex strings without '#'.
 */
package com.alvaria.modernlauncher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.LinearLayout;

public class FontSizeIconView extends LinearLayout {
    Path linePath;
    Path arrowPath;
    Paint linePaint;
    Paint arrowPaint;

    public FontSizeIconView(final Context context, final int iconSize, final int iconMargin, final String lineColor, final String arrowColor, final boolean isLeftLine) {
        super(context);

        // Stroke unit, using integer division: 1080 gives 18, so the line is 3 px wide and the
        // arrow 8 px.
        int p = iconSize/60;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(p/6);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#" + lineColor));

        // Arrow is drawn at half opacity
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStrokeWidth(p*45/100);
        arrowPaint.setStyle(Paint.Style.STROKE);
        // The prefix is the alpha byte, so arrowColor must be a six-digit RGB hex string.
        arrowPaint.setColor(Color.parseColor("#80" + arrowColor));

        linePath = new Path();
        // Without isLeftLine the path stays empty and onDraw draws no line.
        if(isLeftLine) {
            linePath.moveTo(p, iconMargin);
            linePath.lineTo(iconSize - p, iconMargin);
            linePath.close();
        }

        // Right-pointing chevron near the right edge
        arrowPath = new Path();
        // The arrow spans 93% to 95% of iconSize across and 38% to 62% of iconMargin down, with
        // its tip at mid-height.
        arrowPath.moveTo(iconSize*93/100,iconMargin*38/100);
        arrowPath.lineTo(iconSize*95/100,iconMargin*50/100);
        arrowPath.lineTo(iconSize*93/100,iconMargin*62/100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(linePath, linePaint);
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
