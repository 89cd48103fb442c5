/*
 * Fills a black seven-sided frame, with the top-left corner square and the other three cut
 * diagonally. It then outlines the same shape in white and marks a small dot inside the top-left.
 * Sizes come from the measured view on every draw.
 */
package com.alvaria.modernlauncher.ui.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class OctagonFrameView extends RelativeLayout {

    Paint fillPaint, strokePaint;
    Path path = new Path();
    int width, height, cut, strokeWidth;

    public OctagonFrameView(Context context, String colorHex) {
        super(context);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();
        height = getHeight();

        // A 400-pixel width gives 40-pixel cuts and a 10-pixel outline; the height never affects
        // these sizes.
        cut = width / 10;
        strokeWidth = width / 40;

        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(0, 0); // top-left
        path.lineTo(width - cut, 0); // top-right
        path.lineTo(width, cut); // right-top
        path.lineTo(width, height - cut); // right-bottom
        path.lineTo(width - cut, height); // bottom-right
        path.lineTo(cut, height); // bottom-left
        path.lineTo(0, height - cut); // left-bottom
        path.close();

        canvas.drawPath(path, fillPaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);

        path.reset();
        path.moveTo(0, 0); // top-left
        path.lineTo(width - cut, 0); // top-right
        path.lineTo(width, cut); // right-top
        path.lineTo(width, height - cut); // right-bottom
        path.lineTo(width - cut, height); // bottom-right
        path.lineTo(cut, height); // bottom-left
        path.lineTo(0, height - cut); // left-bottom
        path.close();
        canvas.drawPath(path, strokePaint);

        // The dot sits one cut in from the top and left edges and is stroked, so its size comes
        // mostly from the outline width.
        canvas.drawCircle(cut, cut, 1, strokePaint);
    }
}
