/*
 * Draws a fixed background of vertical lines that end in round nodes, in one colour on black,
 * sized from the width and height passed to the constructor rather than from layout measurement.
 * The constructor picks the colour string and works out every coordinate once as an integer.
 * onDraw then strokes 28 lines, fourteen hanging from the top edge and fourteen rising from the
 * bottom, and caps each free end with a disc. The colour comes either from a caller-supplied hex
 * prefix with a fixed alpha or from the one-entry list in getPossibleColorList.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

public class ColorPatternView extends ThemedBaseView {
    private final int height;
    /**
     * Base size, width / 35 with integer division. spacing is 1.5 units and radius is half a unit,
     * so the discs come in three sizes: radius, unit and spacing.
     */
    private final int unit;
    private final int spacing;
    private final int radius;
    /**
     * Horizontal anchors at 10, 25 and 60 percent of the width. Each line sits at an anchor plus a
     * whole number of spacings, or one spacing to the left of leftColumn.
     */
    private final int leftColumn;
    private final int midColumn;
    private final int rightColumn;
    /**
     * Each yAtN field is N percent of the height, rounded down. The 30, 55, 60 and 85 percent
     * heights are computed inline in onDraw instead, and each must be the same between a line and
     * its two discs.
     */
    private final int yAt10;
    private final int yAt20;
    private final int yAt25;
    private final int yAt35;
    private final int yAt40;
    private final int yAt45;
    private final int yAt50;
    private final int yAt65;
    private final int yAt70;
    private final int yAt75;
    private final int yAt80;
    private final int yAt90;
    /**
     * onDraw reads only colors[0]. That string must be one Color.parseColor accepts, or drawing
     * throws IllegalArgumentException.
     */
    private final String[] colors;
    private final Paint paint;

    public ColorPatternView(Context context,
                            int width,
                            int height,
                            int patternIndex,
                            String colorPrefix,
                            boolean showDebug) {
        super(context);
        // Index -1 with a given color uses that color with a fixed alpha
        if (hasCustomColors() && patternIndex == -1 && colorPrefix != null) {
            // showDebug only raises the prepended alpha byte from 33 to 4D, so the pattern draws
            // more opaque. The pair works as alpha only when colorPrefix holds six hex digits,
            // which gives an #AARRGGBB string.
            if (showDebug) {
                colors = new String[]{"#4D" + colorPrefix};
            } else {
                colors = new String[]{"#33" + colorPrefix};
            }
        } else {
            List<String[]> colorList = getPossibleColorList();
            // An index outside the list, including -1 when the custom branch was not taken, falls
            // back to entry 0. With the single entry here, patternIndex 3 against a list of size 1
            // gives the same colour as 0.
            if (colorList != null && patternIndex >= 0 && patternIndex < colorList.size()) {
                colors = colorList.get(patternIndex);
            } else {
                colors = colorList.get(0);
            }
        }
        this.height = height;
        // Example for 1080 by 1920: unit 30, spacing 45, radius 15, columns at 108, 270 and 648,
        // yAt10 192 and yAt90 1728. Multiplying before dividing keeps each percent value exact to
        // the pixel.
        unit = width / 35;
        spacing = (3 * unit) / 2;
        radius = unit / 2;
        leftColumn = (width * 10) / 100;
        midColumn = (width * 25) / 100;
        rightColumn = (width * 60) / 100;
        yAt10 = (height * 10) / 100;
        yAt20 = (height * 20) / 100;
        yAt25 = (height * 25) / 100;
        yAt35 = (height * 35) / 100;
        yAt40 = (height * 40) / 100;
        yAt45 = (height * 45) / 100;
        yAt50 = (height * 50) / 100;
        yAt65 = (height * 65) / 100;
        yAt70 = (height * 70) / 100;
        yAt75 = (height * 75) / 100;
        yAt80 = (height * 80) / 100;
        yAt90 = (height * 90) / 100;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Builds a new one-entry list on each call. Each entry is a colour array, and the constructor
     * keeps only the array it chooses, from which onDraw reads the first string.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        // 0
        colorList.add(new String[]{"#3300ff00"});
        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        // unit / 6 is integer division: unit 30 gives a 5-pixel stroke. Any width under 210 makes
        // unit below 6 and the stroke width 0, which Android draws as a one-pixel hairline.
        paint.setStrokeWidth(unit / 6);
        // Fourteen lines run from the top edge down to a node. The rightmost, at rightColumn plus
        // eight spacings, lands near 94 percent of the width (1008 of 1080).
        canvas.drawLine(leftColumn - spacing, 0, leftColumn - spacing, yAt20, paint);
        canvas.drawLine(leftColumn, 0, leftColumn, yAt45, paint);
        canvas.drawLine(leftColumn + spacing, 0, leftColumn + spacing, yAt10, paint);
        canvas.drawLine(leftColumn + spacing * 2, 0, leftColumn + spacing * 2, yAt35, paint);
        canvas.drawLine(midColumn, 0, midColumn, yAt65, paint);
        canvas.drawLine(midColumn + spacing * 2, 0, midColumn + spacing * 2, yAt25, paint);
        canvas.drawLine(midColumn + spacing * 4, 0, midColumn + spacing * 4, yAt35, paint);
        canvas.drawLine(midColumn + spacing * 5, 0, midColumn + spacing * 5, yAt45, paint);
        canvas.drawLine(rightColumn, 0, rightColumn, yAt10, paint);
        canvas.drawLine(rightColumn + spacing, 0, rightColumn + spacing, yAt25, paint);
        canvas.drawLine(rightColumn + spacing * 3, 0, rightColumn + spacing * 3, yAt40, paint);
        canvas.drawLine(rightColumn + spacing * 5, 0, rightColumn + spacing * 5, (height * 60) / 100, paint);
        canvas.drawLine(rightColumn + spacing * 6, 0, rightColumn + spacing * 6, yAt40, paint);
        canvas.drawLine(rightColumn + spacing * 8, 0, rightColumn + spacing * 8, yAt20, paint);
        // The bottom fourteen reuse the same x positions but start at height, and each ends below
        // where its top partner ends. So every column keeps a gap between its two lines.
        canvas.drawLine(leftColumn - spacing, height, leftColumn - spacing, yAt80, paint);
        canvas.drawLine(leftColumn, height, leftColumn, (height * 55) / 100, paint);
        canvas.drawLine(leftColumn + spacing, height, leftColumn + spacing, (height * 30) / 100, paint);
        canvas.drawLine(leftColumn + spacing * 2, height, leftColumn + spacing * 2, yAt70, paint);
        canvas.drawLine(midColumn, height, midColumn, yAt90, paint);
        canvas.drawLine(midColumn + spacing * 2, height, midColumn + spacing * 2, yAt75, paint);
        canvas.drawLine(midColumn + spacing * 4, height, midColumn + spacing * 4, yAt70, paint);
        canvas.drawLine(midColumn + spacing * 5, height, midColumn + spacing * 5, (height * 85) / 100, paint);
        canvas.drawLine(rightColumn, height, rightColumn, yAt35, paint);
        canvas.drawLine(rightColumn + spacing, height, rightColumn + spacing, yAt50, paint);
        canvas.drawLine(rightColumn + spacing * 3, height, rightColumn + spacing * 3, yAt80, paint);
        canvas.drawLine(rightColumn + spacing * 5, height, rightColumn + spacing * 5, yAt90, paint);
        canvas.drawLine(rightColumn + spacing * 6, height, rightColumn + spacing * 6, yAt65, paint);
        canvas.drawLine(rightColumn + spacing * 8, height, rightColumn + spacing * 8, yAt75, paint);

        // Every node is drawn twice, at the same centres as the line ends. The first pass is an
        // opaque black disc that hides the line end beneath it. The second lays the translucent
        // pattern colour on top; without the black pass the line would show through the disc.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // Disc radii vary between radius, unit and spacing. A coordinate changed here must also
        // change in the stroke list above and in the coloured pass below, or a disc drifts off its
        // line end.
        canvas.drawCircle(leftColumn - spacing, yAt20, unit, paint);
        canvas.drawCircle(leftColumn, yAt45, spacing, paint);
        canvas.drawCircle(leftColumn + spacing, yAt10, unit, paint);
        canvas.drawCircle(leftColumn + spacing * 2, yAt35, radius, paint);
        canvas.drawCircle(midColumn, yAt65, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 2, yAt25, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 4, yAt35, unit, paint);
        canvas.drawCircle(midColumn + spacing * 5, yAt45, spacing, paint);
        canvas.drawCircle(rightColumn, yAt10, unit, paint);
        canvas.drawCircle(rightColumn + spacing, yAt25, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 3, yAt40, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 5, (height * 60) / 100, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 6, yAt40, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 8, yAt20, spacing, paint);
        canvas.drawCircle(leftColumn - spacing, yAt80, unit, paint);
        canvas.drawCircle(leftColumn, (height * 55) / 100, spacing, paint);
        canvas.drawCircle(leftColumn + spacing, (height * 30) / 100, unit, paint);
        canvas.drawCircle(leftColumn + spacing * 2, yAt70, radius, paint);
        canvas.drawCircle(midColumn, yAt90, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 2, yAt75, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 4, yAt70, unit, paint);
        canvas.drawCircle(midColumn + spacing * 5, (height * 85) / 100, spacing, paint);
        canvas.drawCircle(rightColumn, yAt35, unit, paint);
        canvas.drawCircle(rightColumn + spacing, yAt50, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 3, yAt80, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 5, yAt90, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 6, yAt65, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 8, yAt75, spacing, paint);

        // The paint is still FILL from the black pass, and only the colour changes. So these discs
        // blend the pattern colour over black, the same as the background does.
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawCircle(leftColumn - spacing, yAt20, unit, paint);
        canvas.drawCircle(leftColumn, yAt45, spacing, paint);
        canvas.drawCircle(leftColumn + spacing, yAt10, unit, paint);
        canvas.drawCircle(leftColumn + spacing * 2, yAt35, radius, paint);
        canvas.drawCircle(midColumn, yAt65, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 2, yAt25, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 4, yAt35, unit, paint);
        canvas.drawCircle(midColumn + spacing * 5, yAt45, spacing, paint);
        canvas.drawCircle(rightColumn, yAt10, unit, paint);
        canvas.drawCircle(rightColumn + spacing, yAt25, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 3, yAt40, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 5, (height * 60) / 100, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 6, yAt40, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 8, yAt20, spacing, paint);
        canvas.drawCircle(leftColumn - spacing, yAt80, unit, paint);
        canvas.drawCircle(leftColumn, (height * 55) / 100, spacing, paint);
        canvas.drawCircle(leftColumn + spacing, (height * 30) / 100, unit, paint);
        canvas.drawCircle(leftColumn + spacing * 2, yAt70, radius, paint);
        canvas.drawCircle(midColumn, yAt90, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 2, yAt75, spacing, paint);
        canvas.drawCircle(midColumn + spacing * 4, yAt70, unit, paint);
        canvas.drawCircle(midColumn + spacing * 5, (height * 85) / 100, spacing, paint);
        canvas.drawCircle(rightColumn, yAt35, unit, paint);
        canvas.drawCircle(rightColumn + spacing, yAt50, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 3, yAt80, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 5, yAt90, spacing, paint);
        canvas.drawCircle(rightColumn + spacing * 6, yAt65, unit, paint);
        canvas.drawCircle(rightColumn + spacing * 8, yAt75, spacing, paint);
    }

    /**
     * Returning true enables the constructor's custom-colour branch when patternIndex is -1 and
     * colorPrefix is non-null.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
