/*
 * Paints a black background with a hexagon-and-circle emblem in one palette colour, more opaque
 * when bright is set. The constructor picks the colour and derives unit and step from the width.
 * onDraw layers, in order: six hexagon outlines, a fan of lines, a black-filled dashed central
 * hexagon, 250 random dots, a translucent triangle, and six rings with dots. The one shared paint
 * carries its style, width, colour and dash effect from each layer into the next, so every step
 * relies on what the step before it set.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.alvaria.modernlauncher.geometry.PolygonPath;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class HexagonPatternView extends ThemedBaseView {

    private final Paint paint;
    private final Path path;
    private final PolygonPath polygon;
    private final float width, height, unit, step, halfWidth, halfHeight;
    /**
     * When true, the lines use "#80" rather than "#4D" and the triangle uses "#4D" rather than
     * "#1A", so bright always gets the higher alpha byte.
     */
    private boolean bright;
    private final String[] colors;
    private final DashPathEffect dashPathEffect;
    /**
     * Never reseeded, so the dots land in new places on every draw.
     */
    private final Random random;

    public HexagonPatternView(Context context, float width, float height, int rand, String customColor, boolean bright) {
        super(context);
        this.bright = bright;
        this.width = width;
        this.height = height;

        // At width 1080 this gives unit about 30.86, halfWidth 540 and step 135, so step * 4
        // equals halfWidth.
        unit = width / 35f;
        halfWidth = width / 2f;
        halfHeight = height / 2f;
        step = halfWidth / 4f;

        // rand -1 with a non-null customColor uses that colour unchanged, and an in-range rand
        // picks that entry. Anything else falls back to entry 0.
        if (hasCustomColors() && rand == -1 && customColor != null) {
            colors = new String[]{customColor};
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            if (possibleColorList != null && rand >= 0 && rand < possibleColorList.size()) {
                colors = withoutAlpha(possibleColorList.get(rand));
            } else {
                colors = withoutAlpha(possibleColorList.get(0));
            }
        }

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDraw overwrites this width and colour. The round joins and caps and the dithering set
        // here are never changed later.
        paint.setStrokeWidth(2.2f);
        if (bright) {
            paint.setColor(Color.parseColor("#80" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#4D" + colors[0]));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        polygon = new PolygonPath();
        float[] intervals = {10, 25};
        // Dashes are 10 px long with 25 px gaps, starting at phase 0.
        dashPathEffect = new DashPathEffect(intervals, 0);
        random = new Random();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list;

        list = new LinkedList<>();
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});

        return list;
    }


    // Method to generate a random number within a given range
    private float randomBetween(float min, float max) {
        // Returns min plus a whole number from 0 up to, but not including, (int)(max - min). A
        // span under 1 makes nextInt throw. For 270 to 810 it yields 270 through 809.
        return random.nextInt((int) (max - min)) + min;
    }

    private float randomOffset(float min, float max) {
        return random.nextInt((int) (max - min)) + min;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 6f);
        paint.setColor(Color.BLACK);
        // the angle keeps growing across both hexagon loops
        float theta = 90f;
        // The centres lie step * 4 (540 at width 1080) from the middle, at 90, 150 and on to 390
        // degrees. Each hexagon gets step * 2.2, which is 297. theta leaves this loop at 450.
        for (int i = 1; i <= 6; i++) {
            polygon.createPolygon((float) (step * 4f * Math.cos(Math.toRadians(theta)) + halfWidth), (float) (step * 4f * Math.sin(Math.toRadians(theta)) + halfHeight), step * 220f / 100f, 6);
            canvas.drawPath(polygon.getPath(), paint);
            theta = theta + 60f;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 10f);

        if (bright) {
            paint.setColor(Color.parseColor("#80" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#4D" + colors[0]));
        }

        // Each line runs from (i, 0) to (width - i, height), so its midpoint is the view's centre.
        // i steps by about 30 px at width 1080 because it is whole. unit must be at least 1 (width
        // 35 or more), or i never advances.
        for (int i = 0; i < width; ) {
            canvas.drawLine(i, 0, width - i, height, paint);
            i = (int) (i + unit);
        }

        // The dash stays on paint through the central hexagon and the dots, until it is cleared
        // before the triangle.
        paint.setPathEffect(dashPathEffect);
        polygon.createPolygon(halfWidth, halfHeight, halfWidth, 6);

        // The black fill hides the fan lines inside the central hexagon before its dashed outline
        // is drawn.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(polygon.getPath(), paint);

        paint.setStrokeWidth(unit / 4f);
        paint.setStyle(Paint.Style.STROKE);
        if (bright) {
            paint.setColor(Color.parseColor("#80" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#4D" + colors[0]));
        }
        canvas.drawPath(polygon.getPath(), paint);

        if (bright) {
            paint.setColor(Color.parseColor("#80" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#4D" + colors[0]));
        }
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < 250; i++) {
            // The dots fill a square around the centre. At width 1080 x runs from 270 to 809, and
            // y spans the same 540 px around halfHeight.
            float x = randomBetween(halfWidth - step * 2f, halfWidth + step * 2f);
            float y = randomOffset(halfHeight - step * 2f, halfHeight + step * 2f);
            canvas.drawCircle(x, y, unit / 8f, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(unit / 6f);
        path.reset();
        // At 1080 x 1920 the apex is at (540, 555) and the base corners near (908, 1193) and (172,
        // 1193).
        path.moveTo(halfWidth, halfHeight - (step * 3f));
        path.lineTo(halfWidth + (step * 5f) / 2f + unit, halfHeight + (step * 3f) / 2f + unit);
        path.lineTo(halfWidth - (step * 5f) / 2f - unit, halfHeight + (step * 3f) / 2f + unit);
        path.close();
        paint.setStyle(Paint.Style.FILL);

        if (bright) {
            paint.setColor(Color.parseColor("#4D" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#1A" + colors[0]));
        }
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(unit / 3f);
        // theta starts at 450, which is 90 modulo 360, so the rings sit at the hexagons' six
        // angles. Each ring's radius equals its centre's distance, step * 1.5, so every ring
        // passes through the centre, as do the dots of radius step / 4.
        for (int i = 1; i <= 6; i++) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle((float) ((step * 3f) / 2f * Math.cos(Math.toRadians(theta)) + halfWidth), (float) ((step * 3f) / 2f * Math.sin(Math.toRadians(theta)) + halfHeight), (step * 3f) / 2f, paint);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle((float) ((step / 4f) * Math.cos(Math.toRadians(theta)) + halfWidth), (float) ((step / 4f) * Math.sin(Math.toRadians(theta)) + halfHeight), step / 4f, paint);
            theta = theta + 60f;
        }
    }


    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
