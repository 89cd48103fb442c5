/*
 * Draws a chamfered rectangle filled with a translucent tint of the given color and outlined in
 * the opaque color. It is sized from the constructor dimensions rather than the measured layout.
 */
package com.alvaria.modernlauncher.ui.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public class RoundedFrameView extends RelativeLayout {
    Path path;
    Paint paint;
    int width,height;
    int cornerSize;
    String colorHex = "00FF00";

    public RoundedFrameView(Context context, int w, int h, String colorHex) {
        super(context);
        this.width = w;
        this.height = h;
        this.colorHex = colorHex;
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // colorHex must be six hex digits, so that the 66 alpha prefix forms an eight-digit ARGB
        // string, about 40 percent opaque.
        paint.setColor(Color.parseColor("#66"+colorHex));
        paint.setStyle(Paint.Style.FILL);

        // A 400-pixel width gives 20-pixel corners and, below, a 10-pixel outline.
        cornerSize = width / 20;


        path.reset();
        path.moveTo(cornerSize, 0);
        path.lineTo(width - cornerSize, 0);
        path.lineTo(width, cornerSize);

        path.lineTo(width, height - cornerSize);
        path.lineTo(width - cornerSize, height);
        path.lineTo(cornerSize, height);
        path.lineTo(0, height - cornerSize);

        path.lineTo(0, cornerSize);
        path.lineTo(cornerSize, 0);

        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(cornerSize/2);

        canvas.drawPath(path, paint);
    }
}
