/*
 * Paints a static black background with concentric rings centred in the lower right, each overlaid
 * by a thicker partial arc whose start angle rotates from ring to ring. The constructor resolves
 * the colors and precomputes an integer unit, the centre point, both Paints and the small centre
 * rectangle. onDraw reuses innerRect for every ring, so no rectangles are allocated while drawing.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class RingView extends ThemedBaseView {

    String[] colors;
    int unit, centerX, centerY;
    Paint ringPaint, innerPaint;
    RectF outerRect, innerRect;

    public RingView(Context context, int width, int height, int colorIndex, String customColor, boolean bright) {
        super(context);

        System.currentTimeMillis();

        // An index of -1 selects the supplied custom color
        if (hasCustomColors() && colorIndex == -1 && customColor != null) {
            // customColor must be bare RGB hex digits; bright raises the alpha pair from 33/26 to
            // 73/66, while preset entries keep their fixed alpha.
            colors = new String[]{"#33" + customColor, "#26" + customColor};
            if (bright) colors = new String[]{"#73" + customColor, "#66" + customColor};
        } else {
            List<String[]> colorList = getPossibleColorList();
            // A negative or too large index, or -1 without a custom color, falls back to entry 0.
            colors = (colorList != null && colorIndex >= 0 && colorIndex < colorList.size())
                    ? colorList.get(colorIndex) : colorList.get(0);
        }

        // Integer division throughout: width 1080 gives unit 27, centre x 720, ring stroke 27/5 =
        // 5 and arc stroke 27/3 = 9.
        unit = width / 40;
        centerX = width - width / 3;
        centerY = height - height / 3;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.parseColor(colors[0]));
        ringPaint.setStrokeWidth(unit / 5);
        ringPaint.setStyle(Paint.Style.STROKE);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(Color.parseColor(colors[0]));
        innerPaint.setStrokeWidth(unit / 3);
        innerPaint.setStyle(Paint.Style.STROKE);

        outerRect = new RectF();
        // The centre ring has a diameter of about one unit, e.g. 13 px either side of the centre
        // for unit 27.
        outerRect.set(
                centerX - unit / 2,
                centerY - unit / 2,
                centerX + unit / 2,
                centerY + unit / 2);

        innerRect = new RectF();
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#260BD318", "#1A0BD318"});
        colors.add(new String[]{"#26FFCD02", "#1AFFCD02"});
        colors.add(new String[]{"#26FF0000", "#1AFF0000"});
        colors.add(new String[]{"#2687CEFA", "#1A87CEFA"});
        colors.add(new String[]{"#2601FDD7", "#1A01FDD7"});
        colors.add(new String[]{"#26FF2D55", "#1AFF2D55"});
        colors.add(new String[]{"#26C86EDF", "#1AC86EDF"});
        colors.add(new String[]{"#26808000", "#1A808000"});
        colors.add(new String[]{"#26F0A30A", "#1AF0A30A"});
        colors.add(new String[]{"#26A04000", "#1AA04000"});
        colors.add(new String[]{"#26CCCCCC", "#1ACCCCCC"});
        colors.add(new String[]{"#2676608A", "#1A76608A"});
        colors.add(new String[]{"#2687794E", "#1A87794E"});
        colors.add(new String[]{"#26D80073", "#1AD80073"});
        colors.add(new String[]{"#266D8764", "#1A6D8764"});
        colors.add(new String[]{"#26825A2C", "#1A825A2C"});
        colors.add(new String[]{"#264d79ff", "#1A4d79ff"}); // Electric Blue
        colors.add(new String[]{"#26ff6600", "#1Aff6600"}); //Neon orange
        colors.add(new String[]{"#266A00FF", "#1A6A00FF"}); //vibrant purple
        colors.add(new String[]{"#261BA1E2", "#1A1BA1E2"}); //Windows 8 Blue

        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);
        canvas.drawArc(outerRect, 0, 360, false, ringPaint);

        // 49 rings with radius from 2 to 98 units, the larger ones extending past the view edges;
        // each step rotates the arc's start back by 20 degrees.
        for (int r = 2, angleOffset = 0; r < 100; r += 2, angleOffset += 20) {
            innerRect.set(
                    centerX - r * unit,
                    centerY - r * unit,
                    centerX + r * unit,
                    centerY + r * unit);

            canvas.drawArc(innerRect, 0, 360, false, ringPaint);
            // The negative sweep draws 210 degrees counter-clockwise from 100 - angleOffset, e.g.
            // 100 for r = 2 and 80 for r = 4, so the thicker arcs form a spiral.
            canvas.drawArc(innerRect, (100 - angleOffset), -210, false, innerPaint);
        }
    }
}
