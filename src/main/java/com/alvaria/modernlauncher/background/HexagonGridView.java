/*
 * Draws a static pattern of hexagon outlines on black: two interleaved lattices, the second offset
 * by half a column step and one radius down, and also traced with a blurred white glow. The
 * constructor derives the cell size from the width. onDraw walks the grid by resetting and
 * advancing the cursor fields and calls regularPolygon, which rebuilds one shared Path, so each
 * hexagon must be drawn before the next call.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class HexagonGridView extends ThemedBaseView {

    private final String[] colors;
    private final Paint strokePaint;
    private final BlurMaskFilter blurFilter;
    /**
     * Integer division: width 1080 gives 30, and onDraw's radius becomes 120.
     */
    private final int cellSize;
    /**
     * The cursor, radius and second fields are scratch state of onDraw, reset at its start so
     * every draw yields the same grid.
     */
    private int cursorX;
    private int cursorY;
    private Path hexPath;
    private int radius;
    private int secondX;
    private int secondY;

    public HexagonGridView(Context context, int width, int height, int colorSet, String customColor) {
        super(context);
        if (hasCustomColors() && colorSet == -1 && customColor != null) {
            // The custom colour gets alpha 0x33 in front, like the preset's '#33'; it must be six
            // hex digits with no '#'.
            colors = new String[]{"#33"+customColor, "#000000"};
        } else {
            List<String[]> possibleColorSets = getPossibleColorList();
            colors = (possibleColorSets != null && colorSet >= 0 && colorSet < possibleColorSets.size()) ? possibleColorSets.get(colorSet) : possibleColorSets.get(0);
        }
        cellSize = width / 35;
        hexPath = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(3.0F);
        blurFilter = new BlurMaskFilter(cellSize * 2, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Vertex k lies at angle k*2π/count around (cx, cy), at distance angles from it. Vertex 0
     * points right of centre, so for count 6 the top and bottom edges are flat, with width
     * 2*angles and height about 1.73*angles. The shared hexPath is reset and returned, so any
     * earlier result held by a caller is overwritten.
     */
    public Path regularPolygon(float cx, float cy, float angles, int count) {
        double anglesUnit = Math.PI * 2.0D / count;
        hexPath.reset();
        hexPath.moveTo(
                (float) ((double) cx + (double) angles * Math.cos(0.0D)),
                (float) ((double) cy + (double) angles * Math.sin(0.0D))
        );

        for (int index = 1; index < count; ++index) {
            hexPath.lineTo(
                    (float) ((double) cx + (double) angles * Math.cos((double) index * anglesUnit)),
                    (float) ((double) cy + (double) angles * Math.sin((double) index * anglesUnit))
            );
        }

        hexPath.close();
        return hexPath;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleList = new LinkedList<>();
        possibleList.add(new String[]{"#3300ff00", "#000000"});
        return possibleList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFF000000);
        strokePaint.setStyle(Paint.Style.STROKE);

        cursorX = 0;
        cursorY = 0;
        radius = 4 * cellSize;
        // With radius 120, the second lattice starts at (210, 120); columns step 3.5*radius = 420,
        // so it sits exactly halfway between columns of the first lattice.
        secondX = 2 * radius - radius / 4;
        secondY = radius;

        // 18 rows of 5 column pairs gives 180 hexagons; rows step 2*radius, a little more than a
        // hexagon's height, leaving a gap between rows.
        for (int i = 1; i <= 18; ++i) {
            for (int inRowIndex = 1; inRowIndex <= 5; ++inRowIndex) {
                hexPath = regularPolygon(cursorX, cursorY, radius, 6);
                // The colour is set again on each pass because the glow pass below leaves the
                // paint white.
                strokePaint.setColor(Color.parseColor(colors[0]));
                canvas.drawPath(hexPath, strokePaint);
                hexPath = regularPolygon(secondX, secondY, radius, 6);
                strokePaint.setColor(Color.parseColor(colors[0]));
                canvas.drawPath(hexPath, strokePaint);
                // The glow applies only to the second lattice, since hexPath now holds that
                // hexagon; the filter is cleared at once so the next first-lattice stroke stays
                // sharp.
                strokePaint.setColor(Color.WHITE);
                strokePaint.setMaskFilter(blurFilter);
                canvas.drawPath(hexPath, strokePaint);
                strokePaint.setMaskFilter(null);
                cursorX += radius * 7 / 2;
                secondX += radius * 7 / 2;
            }

            cursorX = 0;
            cursorY += radius * 2;
            secondX = 2 * radius - radius / 4;
            secondY += 2 * radius;
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
