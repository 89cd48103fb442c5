/*
 * Draws a thick colored bar up the left side, across the top and down the right side, then fills
 * the area inside the bar in light gray. The insets and the stroke width all scale with the
 * measured width.
 */
package com.alvaria.modernlauncher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class RoundedBarView extends RelativeLayout {

    Paint paint;
    Path path;
    String colorHex;
    CornerPathEffect cornerEffect;

    public RoundedBarView(Context context, String colorHex, int viewWidth) {
        super(context);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.colorHex = colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // The corner radius is fixed from the width passed in here, not from the measured width
        // that onDraw uses.
        cornerEffect = new CornerPathEffect(viewWidth / 10);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int strokeSize = viewWidth / 60;

        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // Style and color are set again on each pass because the previous draw leaves the paint in
        // FILL and light gray.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        path.reset();
        paint.setPathEffect(cornerEffect);

        //starting point = 2
        paint.setStrokeWidth(strokeSize * 3); //outer - base bar
        path.moveTo(strokeSize * 2, viewHeight);
        path.lineTo(strokeSize * 2, strokeSize * 2);
        path.lineTo(viewWidth - strokeSize * 2, strokeSize * 2);
        path.lineTo(viewWidth - strokeSize * 2, viewHeight);
        canvas.drawPath(path, paint);

        path.reset();
        // strokeSize*2*3/2 equals strokeSize*3. At width 600 the 30 px stroke centred on 20 spans
        // 5 to 35, so the gray fill starting at 30 covers its inner 5 px. Filling closes the open
        // path.
        path.moveTo(strokeSize * 2 * 3 / 2, viewHeight);
        path.lineTo(strokeSize * 2 * 3 / 2, strokeSize * 2 * 3 / 2);
        path.lineTo(viewWidth - strokeSize * 2 * 3 / 2, strokeSize * 2 * 3 / 2);
        path.lineTo(viewWidth - strokeSize * 2 * 3 / 2, viewHeight);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawPath(path, paint);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


}
