package com.alvaria.modernlauncher.ui.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.utils.AppState;

/**
 * Hexagon outline whose stroke color follows the page host's color when one is set.
 */
public class PolygonView extends RelativeLayout {

    private Paint strokePaint, fillPaint;
    private Path path;
    private String colorHex;

    public PolygonView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        init(width, height, colorHex);
    }

    void init(int w, int h, String colorHex) {
        // Setup runs only for a nonzero size; onDraw uses the path and paints created here.
        if (w != 0 || h != 0) {
            this.path = new Path();

            int strokeSize = w / 40;

            int sides = 6;        // hexagon

            // Radius is 48% of the smaller side, leaving room for the stroke; e.g. 200x200 gives r
            // 96 and stroke 5, so the outer edge reaches 198.5.
            float r = (w > h) ? h * 0.48f : w * 0.48f;

            float x = w / 2f;
            float y = h / 2f;

            buildPolygon(x, y, r, sides, path);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Color 0 is fully transparent, so the fill draws nothing visible; CornerPathEffect(0)
            // keeps corners sharp.
            fillPaint.setColor(0);
            fillPaint.setStyle(Paint.Style.FILL);
            CornerPathEffect pathEffect = new CornerPathEffect(0);
            fillPaint.setPathEffect(pathEffect);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStrokeWidth(strokeSize);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Vertices lie at multiples of 2π/sides from east; screen y grows downward, so they run
     * clockwise. For 6 sides the step is 60 degrees.
     */
    public void buildPolygon(float x, float y, final float radius, int sides, Path path) {
        final double dblAngle = (2 * Math.PI) / sides;

        // define the first point, at index zero. The polygon's "zero" angle is due "east" of it's center
        double multi = 0;

        // clear the polygon path object
        path.reset();
        // move to the first point of the polygon
        path.moveTo((float) (x + radius * Math.cos(multi)), (float) (y + radius * Math.sin(multi)));
        // iterate through the rest of the sides (remember we already did the first point)
        for (int cnt = 1; cnt < sides; cnt++) {
            multi = cnt * dblAngle;
            path.lineTo((float) (x + radius * Math.cos(multi)), (float) (y + radius * Math.sin(multi)));
        }
        // close (done after the first point is already added)
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The host's color wins over the constructor value on every draw.
        if (AppState.pageHost != null && AppState.pageHost.getColorHex() != null)
            colorHex = AppState.pageHost.getColorHex();

        strokePaint.setColor(Color.parseColor("#" + colorHex));

        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
}
