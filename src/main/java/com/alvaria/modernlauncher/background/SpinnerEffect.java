/*
 * Draws a glowing disc at the centre of a black view, with translucent spokes and bent three-point
 * strokes spreading out from its rim. A one-degree turn builds up over successive onDraw calls.
 * The constructor fixes the centre, radius, blur and corner rounding from the width and height it
 * is given. onDraw changes one paint's mask filter, path effect, style and colour in order as it
 * draws, then advances the stored angle.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class SpinnerEffect extends ThemedBaseView {

    private final Paint paint;
    private final float centerX;
    private final float centerY;
    private final float radius;
    private final Path path;
    /**
     * Carries over between frames, so the pattern turns only when the view is drawn again.
     */
    private float angle;
    private final BlurMaskFilter blurFilter;
    private final float unit;
    private final CornerPathEffect cornerEffect;
    private final String[] colors;

    /**
     * For a width of 1050 and a height of 1800: unit is 30, the centre is (525, 900) and radius is
     * 175, which is one sixth of the width. That gives a blur of 60 and a corner radius of 120.
     * The colour is chosen as in the other effects, and colors[0] must be six hex digits because a
     * two-digit prefix is put in front of it.
     */
    public SpinnerEffect(Context context, float width, float height, int colorIndex, String color) {
        super(context);
        unit = width / 35f;

        centerX = width / 2f;
        centerY = height / 2f;
        radius = centerX / 3f;

        if(hasCustomColors() && colorIndex == -1 && color != null) {
            colors = new String[] { color };
        } else {
            List<String[]> colorList = getPossibleColorList();
            if(colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
                colors = withoutAlpha(colorList.get(0));
            } else {
                colors = withoutAlpha(colorList.get(colorIndex));
            }
        }

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.2f);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        blurFilter = new BlurMaskFilter(2 * unit, BlurMaskFilter.Blur.NORMAL);
        cornerEffect = new CornerPathEffect(4 * unit);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> colors = new LinkedList<>();
        colors.add(new String[] { "#26FF0000" });
        colors.add(new String[] { "#26FFCD02" });
        colors.add(new String[] { "#260BD318" });
        colors.add(new String[] { "#2687CEFA" });
        colors.add(new String[] { "#2601FDD7" });
        colors.add(new String[] { "#26FF2D55" });
        colors.add(new String[] { "#26C86EDF" });
        colors.add(new String[] { "#26808000" });
        colors.add(new String[] { "#26F0A30A" });
        colors.add(new String[] { "#26A04000" });
        colors.add(new String[] { "#26CCCCCC" });
        colors.add(new String[] { "#2676608A" });
        colors.add(new String[] { "#2687794E" });
        colors.add(new String[] { "#26D80073" });
        colors.add(new String[] { "#266D8764" });
        colors.add(new String[] { "#26825A2C" });
        colors.add(new String[] { "#264d79ff" });
        colors.add(new String[] { "#26ff6600" });
        colors.add(new String[] { "#266A00FF" });
        colors.add(new String[] { "#261BA1E2" });
        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // The glow disc is drawn blurred at 5/4 of the radius. The mask filter is cleared next, so
        // the black disc drawn over it has a sharp edge and leaves only a halo outside the radius.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6f);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#66" + colors[0]));
        canvas.drawCircle(centerX, centerY, radius * 5f / 4f, paint);
        paint.setMaskFilter(null);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // A translucent tint over the black disc, so the centre takes the colour at low strength.
        paint.setColor(Color.parseColor("#33" + colors[0]));
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 8f);
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor("#1A" + colors[0]));
        // Each frame adds 1 here and then 5 on each of the 360 passes, 1801 degrees in total.
        // Since 1800 is five full turns, the net change is one degree per frame. The 5-degree step
        // repeats its direction every 72 passes, so each of the 72 directions is drawn five times,
        // which deepens the translucent colour.
        angle += 1f;
        for(int i = 1; i <= 360; i++) {
            // A straight spoke from the rim point at angle to a point 2.5 radii out, 31 degrees
            // behind.
            canvas.drawLine((float) (radius * Math.cos(Math.toRadians(angle)) + centerX),
                    (float) (radius * Math.sin(Math.toRadians(angle)) + centerY),
                    (float) (radius * 5f / 2f * Math.cos(Math.toRadians(angle - 31f)) + centerX),
                    (float) (radius * 5f / 2f * Math.sin(Math.toRadians(angle - 31f)) + centerY),
                    paint);
            // The bent stroke goes from the same rim point to 4 radii out at +23 degrees, then to
            // 6 radii out at -37 degrees. cornerEffect rounds the turn at the middle point.
            float x1 = (float) (radius * Math.cos(Math.toRadians(angle)) + centerX);
            float y1 = (float) (radius * Math.sin(Math.toRadians(angle)) + centerY);
            float x2 = (float) (radius * 4f * Math.cos(Math.toRadians(angle + 23f)) + centerX);
            float y2 = (float) (radius * 4f * Math.sin(Math.toRadians(angle + 23f)) + centerY);
            float x3 = (float) (radius * 6f * Math.cos(Math.toRadians(angle - 37f)) + centerX);
            float y3 = (float) (radius * 6f * Math.sin(Math.toRadians(angle - 37f)) + centerY);
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            canvas.drawPath(path, paint);

            angle += 5f;
        }
        // Clears the corner effect so that no path effect carries into the next frame.
        paint.setPathEffect(null);
    }

    /**
     * Returning true lets the constructor take a caller's own colour when colorIndex is -1.
     */
    @Override
    public boolean hasCustomColors() { return true; }

}
