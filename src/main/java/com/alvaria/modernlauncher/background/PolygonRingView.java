/*
 * Paints a black background with concentric regular octagons centered in the view, stroked in one
 * translucent color. onDraw starts at radius 1, grows the radius by 9% per ring and stops once it
 * reaches 1.2 times the view height. It calls buildPolygon for each ring. buildPolygon refills the
 * one shared Path and returns that same object, so each ring has to be drawn before the next is
 * built.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class PolygonRingView extends ThemedBaseView {

    Paint strokePaint;
    Path polygonPath;
    /**
     * Only height is kept from the size; the width serves solely to derive centerX.
     */
    float centerX, centerY, height;
    String[] colors;

    public PolygonRingView(Context context, int width, int height, int colorNum, String customColor) {
        super(context);

        // The palette is used unless colorNum is -1 and customColor is non-null; otherwise
        // customColor gets the "#4D" alpha prefix and must be six hex digits without '#'.
        if(!hasCustomColors() || colorNum != -1 || customColor == null) {
            List<String[]> possibleColors = getPossibleColorList();
            if (possibleColors != null && colorNum >= 0 && colorNum < possibleColors.size()) {
                colors = possibleColors.get(colorNum);
            } else {
                colors = possibleColors.get(0);
            }
        }
        else{
            colors = new String[]{"#4D" + customColor};
        }

        this.height = height;
        centerX = width / 2f;
        centerY = height / 2f;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        polygonPath = new Path();
    }

    /**
     * Places the vertices at multiples of 2π/sides, starting at angle 0 (directly right of
     * center), and closes the path; with 8 sides the vertices are 45° apart.
     */
    public Path buildPolygon(float centerX, float centerY, float radius, int sides) {
        double step = Math.PI * 2.0 / sides;

        polygonPath.reset();
        polygonPath.moveTo((float) (centerX + radius * Math.cos(0)), (float) (centerY + radius * Math.sin(0)));

        for (int i = 1; i < sides; i++) {
            double angle = i * step;
            polygonPath.lineTo((float) (centerX + radius * Math.cos(angle)), (float) (centerY + radius * Math.sin(angle)));
        }
        polygonPath.close();

        return polygonPath;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();

        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#26FF0000"});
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        float citdelRadius = 1.0f;

        // Growth is geometric, so the rings spread out toward the edge. For example, height 1000
        // gives a limit of 1200, radii of 1.09^k, and 83 rings (k = 0 … 82).
        while (true) {
            if (!(citdelRadius < height * 1.2)) break;
            polygonPath = buildPolygon(centerX, centerY, citdelRadius, 8);
            canvas.drawPath(polygonPath, strokePaint);
            citdelRadius += citdelRadius * 0.09f;
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
