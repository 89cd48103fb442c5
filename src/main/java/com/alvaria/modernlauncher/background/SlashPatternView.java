/*
 * Paints a black background with a fixed arrangement of 45° diagonal strokes in one translucent
 * color. The constructor derives a unit of width/40 and several fractions of half the width. These
 * serve as slash half-extents, thicknesses and offsets. It also builds a Paint whose alpha prefix
 * depends on lightActivated. onDraw calls drawSlash once per stroke with hand-placed coordinates,
 * so for a given size the picture is identical on every redraw. drawSlash reuses the shared Path
 * and sets the stroke width anew on each call.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class SlashPatternView extends ThemedBaseView {
    private final float width, height;
    private final Path path;
    private final Paint paint;
    private final String[] colors;

    /**
     * Names give each value as a fraction of the full width, though the code computes them from
     * halfWidth; e.g. sixthWidth is halfWidth/3.
     */
    private final float unit, centerX, halfWidth, quarterWidth, sixthWidth, eighthWidth, tenthWidth, twelfthWidth, sixteenthWidth, twentyFourthWidth;
    private final float twoUnits, threeUnits, halfUnit, thirdUnit, quarterUnit, sixthUnit, oneAndHalfUnits, threeQuarterUnits, twoAndHalfUnits;

    public SlashPatternView(Context context, float width, float height, int colorNum, String customColor, boolean lightActivated){
        super(context);
        this.width = width;
        this.height = height;

        // Example: width 1080 gives unit 27, halfWidth 540, quarterWidth 270, eighthWidth 135 and
        // twentyFourthWidth 45.
        unit = width / 40f;
        centerX = width / 2f;

        halfWidth = centerX;
        quarterWidth = halfWidth / 2f;
        sixthWidth = halfWidth / 3f;
        eighthWidth = halfWidth / 4f;
        tenthWidth = halfWidth / 5f;
        twelfthWidth = halfWidth / 6f;
        sixteenthWidth = halfWidth / 8f;
        twentyFourthWidth = halfWidth / 12f;

        twoUnits = unit * 2;
        threeUnits = unit * 3;
        halfUnit = unit / 2f;
        thirdUnit = unit / 3f;
        quarterUnit = unit / 4f;
        sixthUnit = unit / 6f;
        oneAndHalfUnits = unit * 3f / 2f;

        threeQuarterUnits = 3f * unit / 4f;
        twoAndHalfUnits = unit * 5f / 2f;

        // The palette is used unless colorNum is -1 and customColor is non-null, because
        // hasCustomColors is true; an invalid colorNum falls back to entry 0.
        if(!hasCustomColors() || colorNum != -1 || customColor == null) {
            List<String[]> possibleColors = getPossibleColorList();
            if (possibleColors != null && colorNum >= 0 && colorNum < possibleColors.size()) {
                // The palette entry goes through withoutAlpha before being stored, because an
                // alpha prefix is prepended when the paint color is set below.
                colors = withoutAlpha(possibleColors.get(colorNum));
            } else {
                colors = withoutAlpha(possibleColors.get(0));
            }
        }
        else{
            // A custom color is stored as given, so it must be the hex body that the "#4D" or
            // "#26" prefix below completes.
            colors = new String[]{customColor};
        }

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.2f);
        // lightActivated selects the "#4D" alpha prefix instead of "#26".
        if(lightActivated){
            paint.setColor(Color.parseColor("#4D" + colors[0]));
        }
        else{
            paint.setColor(Color.parseColor("#26" + colors[0]));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(quarterUnit);
    }

    /**
     * Draws one segment from (x - diagonal, y + diagonal) to (x + diagonal, y - diagonal):
     * bottom-left to top-right at 45°, centered on (x, y), with length 2·diagonal·√2.
     */
    public void drawSlash(Path path, Canvas canvas, float x, float y, float diagonal, float thickness){
        paint.setStrokeWidth(thickness);
        path.reset();
        path.moveTo(x - diagonal, y + diagonal);
        path.lineTo(x + diagonal, y - diagonal);
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();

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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        paint.setStrokeWidth(sixthUnit);
        paint.setStyle(Paint.Style.STROKE);

        // Each call gives center x and y, half-extent and thickness. Example with width 1080 and
        // height 1920: center (-27, 96), half-extent 54 and thickness 27, so the segment runs from
        // (-81, 150) to (27, 42) and is partly clipped by the left edge.
        drawSlash(path, canvas, -unit, height/20, halfWidth/10, unit);
        drawSlash(path, canvas, width/10, height/15, eighthWidth, thirdUnit);
        drawSlash(path, canvas, width/4 + unit, height/22, tenthWidth, unit/5);
        drawSlash(path, canvas, width/3, height/12, sixthWidth, halfUnit);
        drawSlash(path, canvas, 0, height/4 + unit, twelfthWidth, twoUnits);
        drawSlash(path, canvas, width * 2/3f, 0, quarterWidth, quarterUnit);
        drawSlash(path, canvas, width/4, height/5, sixteenthWidth, threeUnits);
        drawSlash(path, canvas, 0, height * 40/100f, sixthWidth, quarterUnit);
        drawSlash(path, canvas, width * 2/3f + unit, height/15, eighthWidth, sixthUnit);
        drawSlash(path, canvas, centerX, height/4, quarterWidth, thirdUnit);

        drawSlash(path, canvas, width/3 + twoUnits, height/4, sixteenthWidth, quarterUnit);
        drawSlash(path, canvas, width/3 + unit * 5, height/3 - twoUnits, tenthWidth, quarterUnit);
        drawSlash(path, canvas, width * 85/100f, height * 6/100f, twentyFourthWidth, twoUnits);
        drawSlash(path, canvas, twoUnits, height * 53/100f, sixthWidth, threeUnits);
        drawSlash(path, canvas, centerX - twoUnits, height * 37/100f, halfWidth/15, threeUnits/2);

        drawSlash(path, canvas, width * 3/4f, height * 23/100f, twentyFourthWidth, threeUnits);
        // Centers placed at x = width, or y = height as further down, leave half of the slash
        // outside the view, which reads as strokes crossing the edge.
        drawSlash(path, canvas, width, height * 5/100f, sixthWidth, halfUnit);
        drawSlash(path, canvas, twoUnits, height * 60/100f, sixthWidth, halfUnit);
        drawSlash(path, canvas, quarterWidth + unit * 4, height * 48/100f, quarterWidth, quarterUnit);
        drawSlash(path, canvas, width * 2/3f, height * 37/100f, quarterWidth, halfUnit);

        // Calls from here on fill the lower half of the view, using height percentages between 50
        // and 100.
        drawSlash(path, canvas, 0, height * 78/100f, sixthWidth, thirdUnit);
        drawSlash(path, canvas, width * 60/100f, height * 50/100f, sixteenthWidth, twoAndHalfUnits);
        drawSlash(path, canvas, width * 30/100f, height * 62/100f, twentyFourthWidth, oneAndHalfUnits);
        drawSlash(path, canvas, width * 85/100f, height * 35/100f, halfWidth/16, unit * 5/4);
        drawSlash(path, canvas, width, height * 32/100f, eighthWidth, quarterUnit);

        drawSlash(path, canvas, 0, height * 85/100f, quarterWidth, sixthUnit);
        drawSlash(path, canvas, width * 35/100f, height * 75/100f, sixthWidth, halfUnit);
        drawSlash(path, canvas, width * 68/100f, height * 60/100f, sixteenthWidth, sixthUnit);
        drawSlash(path, canvas, width * 58/100f, height * 70/100f, sixteenthWidth, sixthUnit);
        drawSlash(path, canvas, width * 90/100f, height * 50/100f, sixteenthWidth, quarterUnit);

        drawSlash(path, canvas, width * 90/100f, height * 42/100f, quarterWidth, quarterUnit);
        drawSlash(path, canvas, width * 22/100f, height * 88/100f, halfWidth/10, unit);
        drawSlash(path, canvas, width * 60/100f, height * 77/100f, sixthWidth, twoUnits);
        drawSlash(path, canvas, width * 95/100f, height * 56/100f, sixteenthWidth, threeQuarterUnits);
        drawSlash(path, canvas, width * 55/100f, height * 85/100f, quarterWidth, quarterUnit);

        drawSlash(path, canvas, width * 60/100f, height * 90/100f, twentyFourthWidth, unit * 5/4);
        drawSlash(path, canvas, width, height * 70/100f, eighthWidth, quarterUnit);
        drawSlash(path, canvas, width, height * 80/100f, twelfthWidth, threeUnits);
        drawSlash(path, canvas, width * 62/100f, height, sixthWidth, sixthUnit);
        drawSlash(path, canvas, width * 90/100f, height * 93/100f, eighthWidth, quarterUnit);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
