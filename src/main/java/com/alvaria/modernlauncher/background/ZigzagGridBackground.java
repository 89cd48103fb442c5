/*
 * Paints a repeating grid of glowing hook-shaped zigzags and small stepped squares on black. The
 * constructor fixes a unit of one hundredth of the grid width, stores multiples of it and chooses
 * one ARGB color string. onDraw draws every path twice, first with a black half-unit stroke and
 * then with a blurred stroke in the chosen color, reusing one Path and one RectF. A first pass of
 * rows places the full motif of two hooks plus four stepped pairs, and a second pass, shifted half
 * a column right and eleven units down, draws the hooks alone between them.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class ZigzagGridBackground extends ThemedBaseView {

    /**
     * Pixel size from the constructor; rows stop at gridHeight and columns at twice gridWidth.
     */
    private final float gridWidth, gridHeight;
    private final float unit;
    private final BlurMaskFilter blurFilter;
    private final Paint strokePaint, fillPaint;
    private final RectF rect;
    private final Path path;
    private final String[] colors;

    /**
     * Unit multiples stored once so the nested loops in onDraw reuse them instead of recomputing
     * per shape.
     */
    private final float strokeWidth,eightUnits,elevenUnits,threeUnits,halfThreeUnits,fiveUnits,fourUnits,sevenUnits,twoUnits,nineUnits,tenUnits,twelveUnits;

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each entry is already a full '#AARRGGBB' string with alpha 4D, so it is parsed as is,
        // whatever setIsDark says; only index 0 of a row is read.
        LinkedList<String[]> possibleColors = new LinkedList<>();
        possibleColors.add(new String[] {"#4D6e52ec"});
        possibleColors.add(new String[] {"#4DFF0000"});
        possibleColors.add(new String[] {"#4DFFCD02"});
        possibleColors.add(new String[] {"#4D0BD318"});
        possibleColors.add(new String[] {"#4D87CEFA"});
        possibleColors.add(new String[] {"#4Db3ffb3"});
        possibleColors.add(new String[] {"#4DC86EDF"});
        possibleColors.add(new String[] {"#4D808000"});
        possibleColors.add(new String[] {"#4DF0A30A"});
        possibleColors.add(new String[] {"#4DA04000"});
        possibleColors.add(new String[] {"#4DCCCCCC"});
        possibleColors.add(new String[] {"#4D76608A"});
        possibleColors.add(new String[] {"#4D87794E"});
        possibleColors.add(new String[] {"#4DD80073"});
        possibleColors.add(new String[] {"#4D6D8764"});
        possibleColors.add(new String[] {"#4D825A2C"});
        possibleColors.add(new String[] {"#4D4d79ff"});
        possibleColors.add(new String[] {"#4Dff6600"});
        possibleColors.add(new String[] {"#4D6A00FF"});
        possibleColors.add(new String[] {"#4D1BA1E2"});

        return possibleColors;
    }

    public ZigzagGridBackground(Context context, int setGridWidth, int setGridHeight, int colorIndex, String colorHex, boolean setIsDark) {
        super(context);
        // A custom colorHex must be bare hex without '#', because it gets '#' and an alpha byte
        // put in front: 73 (115 of 255, about 45 percent) on dark themes and 4D (about 30 percent)
        // on light ones.
        if(hasCustomColors() && colorIndex == -1 && colorHex != null) {
            if(setIsDark) {
                colors = new String[]{"#73" + colorHex};
            } else {
                colors = new String[]{"#4D" + colorHex};
            }
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // Any index outside the list, or -1 without a colorHex, falls back to the first entry.
            if(possibleColorList != null && colorIndex >= 0 && colorIndex < possibleColorList.size()) {
                colors = possibleColorList.get(colorIndex);
            } else {
                colors = possibleColorList.get(0);
            }
        }
        gridWidth = setGridWidth;
        gridHeight = setGridHeight;
        // One hundredth of the width: 1080 px gives 10.8, so the stroke is 5.4 and the column step
        // 388.8.
        unit = gridWidth / 100f;
        // The blur radius is 5 px whatever the view size, since it is not scaled by unit.
        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        path = new Path();

        strokeWidth = unit / 2;
        eightUnits = 8 * unit;
        elevenUnits = 11 * unit;
        threeUnits = 3 * unit;
        halfThreeUnits = 3 * unit / 2;
        fiveUnits = 5 * unit;
        fourUnits = 4 * unit;
        sevenUnits = 7 * unit;
        twoUnits = 2 * unit;
        nineUnits = 9 * unit;
        tenUnits = 10 * unit;
        twelveUnits = 12 * unit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);
        // Every path is drawn with this black stroke first and then with fillPaint, so the blurred
        // colored line lands on a black line of the same width.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(unit / 2);

        fillPaint.setMaskFilter(blurFilter);
        // fillPaint uses STROKE style, so shapes are outlined, never filled.
        fillPaint.setStyle(Paint.Style.STROKE);
        String colorCode = colors[0];
        fillPaint.setColor(Color.parseColor(colorCode));
        fillPaint.setStrokeWidth(strokeWidth);

        // At width 1080, rows start at y = -86.4 and step 248.4, and columns start at x = 118.8
        // and step 388.8 up to 2160; columns past the right edge are drawn and clipped.
        for(float y = -eightUnits; y <= gridHeight; y+= 23 * unit) {

            for(float x = elevenUnits; x <= gridWidth * 2; x+= 36 * unit) {
                path.reset();

                // First hook: from (x + u, y) left four units, down 1.5 units and right two units.
                path.moveTo(x + unit, y);

                path.lineTo(x - threeUnits, y);

                path.lineTo(x - threeUnits, y + halfThreeUnits);

                path.lineTo(x - unit, y + halfThreeUnits);

                rect.set(x - fiveUnits,y - threeUnits,x - unit, y + threeUnits);
                // With forceMoveTo true the arc starts a new contour instead of joining the
                // previous point; starting at 25 degrees and sweeping 290 clockwise leaves a
                // 70-degree gap on the right of the 4u by 6u oval.
                path.arcTo(rect,25,290,true);

                // This line continues from the arc's end point, so it depends on the arc just
                // added.
                path.lineTo(x, y - fourUnits);

                rect.set(x - sevenUnits,y - fiveUnits,x + unit, y + fiveUnits);
                // A negative sweep runs counterclockwise, from 315 back to 0 degrees, again in a
                // new contour.
                path.arcTo(rect, 315, -315, true);

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

                path.reset();

                // The second hook is the first turned 180 degrees about (x + u/2, y): each x
                // offset a becomes u - a, each y offset flips sign and each start angle gains 180
                // (25 becomes 205, 315 becomes 135), so editing one hook needs the matching change
                // here.
                path.moveTo(x, y);

                path.lineTo(x + fourUnits, y);

                path.lineTo(x + fourUnits, y - halfThreeUnits);

                path.lineTo(x + twoUnits, y - halfThreeUnits);

                rect.set(x + twoUnits, y - threeUnits, x + unit * 6, y + threeUnits);
                path.arcTo(rect,205,290,true);

                path.lineTo(x + unit, y + fourUnits);

                rect.set(x,y - fiveUnits,x + eightUnits, y + fiveUnits);
                path.arcTo(rect, 135, -315, true);

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

                path.reset();
                // Two 2u squares meeting at the corner (x - 9u, y + 5u), one spanning x - 9u to x
                // - 7u and y + 3u to y + 5u, the other x - 11u to x - 9u and y + 5u to y + 7u; the
                // outline passes that shared corner twice.
                path.moveTo(x - sevenUnits, y + threeUnits);
                path.lineTo(x - nineUnits, y + threeUnits);
                path.lineTo(x - nineUnits, y + fiveUnits);
                path.lineTo(x - elevenUnits, y + fiveUnits);
                path.lineTo(x - elevenUnits, y + sevenUnits);
                path.lineTo(x - nineUnits, y + sevenUnits);
                path.lineTo(x - nineUnits, y + fiveUnits);
                path.lineTo(x - sevenUnits, y + fiveUnits);
                path.lineTo(x - sevenUnits, y + threeUnits);
                path.close();

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

                path.reset();
                // The same pair mirrored above the row line.
                path.moveTo(x - sevenUnits, y - threeUnits);
                path.lineTo(x - nineUnits, y - threeUnits);
                path.lineTo(x - nineUnits, y - fiveUnits);
                path.lineTo(x - elevenUnits, y - fiveUnits);
                path.lineTo(x - elevenUnits, y - sevenUnits);
                path.lineTo(x - nineUnits, y - sevenUnits);
                path.lineTo(x - nineUnits, y - fiveUnits);
                path.lineTo(x - sevenUnits, y - fiveUnits);
                path.lineTo(x - sevenUnits, y - threeUnits);
                path.close();

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

                path.reset();
                // The right-hand pair spans x + 8u to x + 12u above the row line, the mirror of
                // the left pair about x + u/2.
                path.moveTo(x + eightUnits, y - threeUnits);
                path.lineTo(x + tenUnits, y - threeUnits);
                path.lineTo(x + tenUnits, y - fiveUnits);
                path.lineTo(x + twelveUnits, y - fiveUnits);
                path.lineTo(x + twelveUnits, y - sevenUnits);
                path.lineTo(x + tenUnits, y - sevenUnits);
                path.lineTo(x + tenUnits, y - fiveUnits);
                path.lineTo(x + eightUnits, y - fiveUnits);
                path.lineTo(x + eightUnits, y - threeUnits);
                path.close();

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

                path.reset();
                // And its counterpart below the row line.
                path.moveTo(x + eightUnits, y + threeUnits);
                path.lineTo(x + tenUnits, y + threeUnits);
                path.lineTo(x + tenUnits, y + fiveUnits);
                path.lineTo(x + twelveUnits, y + fiveUnits);
                path.lineTo(x + twelveUnits, y + sevenUnits);
                path.lineTo(x + tenUnits, y + sevenUnits);
                path.lineTo(x + tenUnits, y + fiveUnits);
                path.lineTo(x + eightUnits, y + fiveUnits);
                path.lineTo(x + eightUnits, y + threeUnits);
                path.close();

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

            }
        }

        // Second, offset set of rows drawing only the zigzag pair.
        for(float y = threeUnits; y <= gridHeight; y+= 23 * unit) {

            // Columns start at 29 units, half the 36-unit step past the first pass's 11, and rows
            // start 11 units lower, so these hooks fall in the gaps of the first pass.
            for(float x = 29 * unit; x <= gridWidth * 2; x+= 36 * unit) {
                path.reset();

                // The hook geometry repeats the first pass exactly, so a change to either hook
                // must be made in both loops for the two passes to match.
                path.moveTo(x + unit, y);

                path.lineTo(x - threeUnits, y);

                path.lineTo(x - threeUnits, y + halfThreeUnits);

                path.lineTo(x - unit, y + halfThreeUnits);

                rect.set(x - fiveUnits,y - threeUnits,x - unit, y + threeUnits);
                path.arcTo(rect,25,290,true);

                path.lineTo(x, y - fourUnits);

                rect.set(x - sevenUnits,y - fiveUnits,x + unit, y + fiveUnits);
                path.arcTo(rect, 315, -315, true);

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

                path.reset();

                path.moveTo(x, y);

                path.lineTo(x + fourUnits, y);

                path.lineTo(x + fourUnits, y - halfThreeUnits);

                path.lineTo(x + twoUnits, y - halfThreeUnits);

                rect.set(x + twoUnits, y - threeUnits, x + unit * 6, y + threeUnits);
                path.arcTo(rect,205,290,true);

                path.lineTo(x + unit, y + fourUnits);

                rect.set(x,y - fiveUnits,x + eightUnits, y + fiveUnits);
                path.arcTo(rect, 135, -315, true);

                canvas.drawPath(path,strokePaint);
                canvas.drawPath(path,fillPaint);

            }
        }
    }
}
