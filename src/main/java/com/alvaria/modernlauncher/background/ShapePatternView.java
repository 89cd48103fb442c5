/*
 * Paints a full-screen decorative background: a black canvas covered by two overlapping lattices
 * of ornaments. Each ornament is a filled X of two thin rhombi inside a square, with four small
 * outward tabs and a four-armed star outline; a larger second star is added only on the first
 * lattice. The constructor picks a pair of #AARRGGBB color strings, either built from a
 * caller-supplied RGB hex or taken by index from getPossibleColorList, and precomputes every
 * length as a multiple of one unit equal to a hundredth of the screen width. onDraw reuses one
 * Path and two Paints for every shape, resetting the path and reconfiguring style, color, width
 * and path effect before each draw, so the order of those setter calls decides how each shape
 * looks. colors[1] fills shapes, while colors[0] strokes outlines through a blurred paint laid
 * over the same outline in solid black.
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

public class ShapePatternView extends ThemedBaseView {
    /**
     * Screen size in pixels as passed in; width sets the unit, and both bound the drawing loops in
     * onDraw.
     */
    private final float width;
    private final float height;
    /**
     * One hundredth of the width, e.g. a 1080-pixel-wide screen gives 10.8, so fiveUnit is 54.
     * Height has no effect on it, so shapes keep their size on any aspect ratio.
     */
    private final float unit;
    /**
     * Radius-5 normal blur, set only on fillPaint, so every colors[0] outline is softened while
     * the black strokePaint copies beneath stay sharp.
     */
    private final BlurMaskFilter blurFilter;
    private final Paint strokePaint;
    private final Paint fillPaint;
    /**
     * Rounds path corners with a radius of two units (21.6 pixels at unit 10.8); applied to the
     * rhombi and star outlines, removed for the square and tabs.
     */
    private final CornerPathEffect cornerEffect;
    /**
     * Single scratch path; every shape calls reset() before building, otherwise the new contour
     * would be drawn together with the previous ones.
     */
    private final Path path;
    /**
     * Fixed multiples of unit (theeHalfUnit is 1.5 units, quaterUnit 0.25), computed once so
     * onDraw only adds and subtracts.
     */
    private final float halfUnit;
    private final float theeHalfUnit;
    private final float fiveUnit;
    private final float sixUnit;
    private final float sevenUnit;
    private final float fourUnit;
    private final float nineUnit;
    private final float quaterUnit;
    private final float twelveUnit;
    private final float tenUnit;
    private final float fifteenUnit;
    private final float eighteenUnit;
    /**
     * Two color strings: index 0 strokes the blurred outlines, index 1 fills the rhombi and tabs;
     * both are parsed again by Color.parseColor on every draw.
     */
    private final String[] colors;
    /**
     * Scratch values for the polar-to-Cartesian step in onDraw; they only carry data between
     * consecutive statements there and hold whatever vertex was computed last.
     */
    private float vertexX;
    private float vertexY;
    private float radius;
    private double angle;


    /**
     * setCount selects a palette index, with -1 meaning use customColor; the screen size fixes all
     * geometry for the view's lifetime.
     */
    public ShapePatternView(Context context, int screenWidth, int screenHeight, int setCount, String customColor) {
        super(context);
        // Since hasCustomColors() returns true here, this branch runs whenever setCount is -1 and
        // customColor is non-null. Prefixing 4D and 33 as the alpha byte gives two translucencies
        // of one RGB, so customColor should be six hex digits, e.g. 00FF00 becomes #4D00FF00; a
        // malformed value is not checked here and only surfaces when onDraw parses it.
        if (hasCustomColors() && setCount == -1 && customColor != null) {
            colors = new String[]{"#4D" + customColor, "#33" + customColor};
        } else {
            List<String[]> colorsList = getPossibleColorList();
            // Any index outside 0..19, including -1 with a null customColor, falls back to the
            // first pair.
            if (colorsList != null && setCount >= 0 && setCount < colorsList.size()) {
                colors = colorsList.get(setCount);
            } else {
                colors = colorsList.get(0);
            }
        }
        width = screenWidth;
        height = screenHeight;
        // Example: width 1080 gives unit 10.8, halfUnit 5.4, theeHalfUnit 16.2 and eighteenUnit
        // 194.4.
        unit = width / 100.0f;
        blurFilter = new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(unit * 2.0f);
        path = new Path();
        halfUnit = unit / 2.0f;
        theeHalfUnit = (unit * 3.0f) / 2.0f;
        fiveUnit = unit * 5.0f;
        sixUnit = unit * 6.0f;
        sevenUnit = unit * 7.0f;
        fourUnit = unit * 4.0f;
        nineUnit = unit * 9.0f;
        quaterUnit = unit / 4.0f;
        twelveUnit = unit * 12.0f;
        tenUnit = unit * 10.0f;
        fifteenUnit = unit * 15.0f;
        eighteenUnit = unit * 18.0f;
    }

    /**
     * Returns twenty pairs, indexed by setCount. Each pair repeats one RGB with alpha 4D and 33;
     * most put 4D first, but the entries at index 5 and 6 put 33 first, so for those two the
     * outlines get the lower alpha and the fills the higher.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> outList = new LinkedList<>();

        outList.add(new String[]{"#4D6e52ec", "#336e52ec"});
        outList.add(new String[]{"#4DFF0000", "#33FF0000"});
        outList.add(new String[]{"#4DFFCD02", "#33FFCD02"});
        outList.add(new String[]{"#4D0BD318", "#330BD318"});
        outList.add(new String[]{"#4D87CEFA", "#3387CEFA"});
        outList.add(new String[]{"#33b3ffb3", "#4Db3ffb3"});
        outList.add(new String[]{"#33C86EDF", "#4DC86EDF"});
        outList.add(new String[]{"#4D808000", "#33808000"});
        outList.add(new String[]{"#4DF0A30A", "#33F0A30A"});
        outList.add(new String[]{"#4DA04000", "#33A04000"});
        outList.add(new String[]{"#4DCCCCCC", "#33CCCCCC"});
        outList.add(new String[]{"#4D76608A", "#3376608A"});
        outList.add(new String[]{"#4D87794E", "#3387794E"});
        outList.add(new String[]{"#4DD80073", "#33D80073"});
        outList.add(new String[]{"#4D6D8764", "#336D8764"});
        outList.add(new String[]{"#4D825A2C", "#33825A2C"});
        outList.add(new String[]{"#4D4d79ff", "#334d79ff"});
        outList.add(new String[]{"#4Dff6600", "#33ff6600"});
        outList.add(new String[]{"#4D6A00FF", "#336A00FF"});
        outList.add(new String[]{"#4D1BA1E2", "#331BA1E2"});

        return outList;
    }

    /**
     * Runs the two lattices one after another, so ornaments of the second are painted over those
     * of the first where they overlap. Nothing is cached between calls; every frame rebuilds and
     * redraws every shape.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Opaque black base; the translucent colors rely on it, and the black underlay strokes
        // blend into it.
        canvas.drawColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        // This width is overwritten before any stroked draw below; inside each cell the width is
        // set right before each outline.
        strokePaint.setStrokeWidth(halfUnit);
        // The blur stays on fillPaint for the whole pass, so every shape drawn with fillPaint is
        // blurred.
        fillPaint.setMaskFilter(blurFilter);

        // first grid: ornaments with an inner and an outer star outline
        for (float rw = -14.0f * unit; rw <= (height * 2.0f); rw = rw + 37.0f * unit) {
            // Both loops start 14 units before the edge and step 37 units up to twice the screen
            // size. With width 1080 and unit 10.8, columns fall at -151.2, 248.4, 648, 1047.6,
            // 1447.2 and 1846.8; the next, 2246.4, exceeds 2160 and ends the loop.
            for (float col = -14.0f * unit; col <= (width * 2.0f); col = col + 37.0f * unit) {
                // FILL with cornerEffect: the two rhombi below are solid colors[1] with rounded
                // tips.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setPathEffect(cornerEffect);
                path.reset();
                strokePaint.setColor(Color.parseColor(colors[1]));
                // Each vertex is the center plus radius along angle; with Android's y-axis
                // pointing down, 315 degrees lies up-right and 135 down-left. Alternating radii of
                // 1.5 and 5 units give a thin rhombus along that diagonal, e.g. the 315-degree
                // point at 5 units is about (col+3.54u, rw-3.54u).
                angle = 225.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.moveTo(vertexX, vertexY);
                angle = 315.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 45.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 135.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 225.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                path.close();
                canvas.drawPath(path, strokePaint);
                // The second rhombus uses the same radii turned 90 degrees, long along the
                // up-left/down-right diagonal, so the pair forms an X.
                path.reset();
                angle = 135.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.moveTo(vertexX, vertexY);
                angle = 225.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 315.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 45.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 135.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                path.close();
                canvas.drawPath(path, strokePaint);

                // Square of side 10 units around the center: first a solid black stroke, then the
                // blurred colors[0] stroke over it. The path effect is cleared so the corners stay
                // square.
                strokePaint.setColor(Color.BLACK);
                strokePaint.setPathEffect(null);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(unit);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setColor(Color.parseColor(colors[0]));
                fillPaint.setStrokeWidth(unit);
                canvas.drawRect(col - fiveUnit, rw - fiveUnit, col + fiveUnit, rw + fiveUnit, strokePaint);
                canvas.drawRect(col - fiveUnit, rw - fiveUnit, col + fiveUnit, rw + fiveUnit, fillPaint);
                // Back to filled colors[1] for the four tabs; strokePaint's path effect is still
                // null, so they keep sharp points.
                strokePaint.setColor(Color.parseColor(colors[1]));
                strokePaint.setStyle(Paint.Style.FILL);


                // Tab above the square: 2 units wide, starting half a unit beyond the edge
                // (rw-5.5u) and pointing to rw-7.5u. The open path is closed implicitly when
                // filled; the next three tabs mirror it below, left and right.
                path.reset();
                path.moveTo(col - unit, rw - fiveUnit - halfUnit);
                path.lineTo(col - unit, rw - sixUnit - halfUnit);
                path.lineTo(col, rw - sevenUnit - halfUnit);
                path.lineTo(col + unit, rw - sixUnit - halfUnit);
                path.lineTo(col + unit, rw - fiveUnit - halfUnit);
                canvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(col - unit, rw + fiveUnit + halfUnit);
                path.lineTo(col - unit, rw + sixUnit + halfUnit);
                path.lineTo(col, rw + sevenUnit + halfUnit);
                path.lineTo(col + unit, rw + sixUnit + halfUnit);
                path.lineTo(col + unit, rw + fiveUnit + halfUnit);
                canvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(col - fiveUnit - halfUnit, rw - unit);
                path.lineTo(col - sixUnit - halfUnit, rw - unit);
                path.lineTo(col - sevenUnit - halfUnit, rw);
                path.lineTo(col - sixUnit - halfUnit, rw + unit);
                path.lineTo(col - fiveUnit - halfUnit, rw + unit);
                canvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(col + fiveUnit + halfUnit, rw - unit);
                path.lineTo(col + sixUnit + halfUnit, rw - unit);
                path.lineTo(col + sevenUnit + halfUnit, rw);
                path.lineTo(col + sixUnit + halfUnit, rw + unit);
                path.lineTo(col + fiveUnit + halfUnit, rw + unit);
                canvas.drawPath(path, strokePaint);

                // Star outline settings: both paints stroke one unit wide with rounded corners,
                // black first then blurred colors[0], as for the square.
                strokePaint.setColor(Color.BLACK);
                strokePaint.setPathEffect(cornerEffect);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(unit);
                fillPaint.setPathEffect(cornerEffect);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(unit);
                path.reset();

                // Four arms of six vertices each, rotated by quarter turns. At each tip the two
                // vertices swap sides by a quarter unit, so the arm's edges cross just short of
                // the tip (for the top arm at about rw-11.82u), and the corner effect rounds that
                // small crossing. Arms are joined by short diagonals, e.g. (col+6u, rw-5u) to
                // (col+5u, rw-6u); the path is not closed, so no segment runs from the last vertex
                // back to the first.
                path.moveTo(col - sixUnit, rw - fiveUnit);
                path.lineTo(col - fourUnit, rw - nineUnit);
                path.lineTo(col + quaterUnit, rw - twelveUnit);
                path.lineTo(col - quaterUnit, rw - twelveUnit);
                path.lineTo(col + fourUnit, rw - nineUnit);
                path.lineTo(col + sixUnit, rw - fiveUnit);

                path.lineTo(col + fiveUnit, rw - sixUnit);
                path.lineTo(col + nineUnit, rw - fourUnit);
                path.lineTo(col + twelveUnit, rw + quaterUnit);
                path.lineTo(col + twelveUnit, rw - quaterUnit);
                path.lineTo(col + nineUnit, rw + fourUnit);
                path.lineTo(col + fiveUnit, rw + sixUnit);

                path.lineTo(col + sixUnit, rw + fiveUnit);
                path.lineTo(col + fourUnit, rw + nineUnit);
                path.lineTo(col - quaterUnit, rw + twelveUnit);
                path.lineTo(col + quaterUnit, rw + twelveUnit);
                path.lineTo(col - fourUnit, rw + nineUnit);
                path.lineTo(col - sixUnit, rw + fiveUnit);

                path.lineTo(col - fiveUnit, rw + sixUnit);
                path.lineTo(col - nineUnit, rw + fourUnit);
                path.lineTo(col - twelveUnit, rw - quaterUnit);
                path.lineTo(col - twelveUnit, rw + quaterUnit);
                path.lineTo(col - nineUnit, rw - fourUnit);
                path.lineTo(col - fiveUnit, rw - sixUnit);


                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, fillPaint);
                // Outer star: the same layout pushed outward (tips at 18 units, shoulders at 9/10
                // and 5/15 units), stroked 1.5 units wide. fillPaint keeps this width until the
                // next square sets it back to one unit.
                fillPaint.setStrokeWidth(theeHalfUnit);
                strokePaint.setStrokeWidth(theeHalfUnit);
                path.reset();
                path.moveTo(col - tenUnit, rw - nineUnit);
                path.lineTo(col - fiveUnit, rw - fifteenUnit);
                path.lineTo(col + quaterUnit, rw - eighteenUnit);
                path.lineTo(col - quaterUnit, rw - eighteenUnit);
                path.lineTo(col + fiveUnit, rw - fifteenUnit);
                path.lineTo(col + tenUnit, rw - nineUnit);

                path.lineTo(col + nineUnit, rw - tenUnit);
                path.lineTo(col + fifteenUnit, rw - fiveUnit);
                path.lineTo(col + eighteenUnit, rw + quaterUnit);
                path.lineTo(col + eighteenUnit, rw - quaterUnit);
                path.lineTo(col + fifteenUnit, rw + fiveUnit);
                path.lineTo(col + nineUnit, rw + tenUnit);

                path.lineTo(col + tenUnit, rw + nineUnit);
                path.lineTo(col + fiveUnit, rw + fifteenUnit);
                path.lineTo(col - quaterUnit, rw + eighteenUnit);
                path.lineTo(col + quaterUnit, rw + eighteenUnit);
                path.lineTo(col - fiveUnit, rw + fifteenUnit);
                path.lineTo(col - tenUnit, rw + nineUnit);

                path.lineTo(col - nineUnit, rw + tenUnit);
                path.lineTo(col - fifteenUnit, rw + fiveUnit);
                path.lineTo(col - eighteenUnit, rw - quaterUnit);
                path.lineTo(col - eighteenUnit, rw + quaterUnit);
                path.lineTo(col - fifteenUnit, rw - fiveUnit);
                path.lineTo(col - nineUnit, rw - tenUnit);

                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, fillPaint);
                // Clearing both effects means the next cell's square and its blurred outline start
                // unrounded; the rhombi turn the effect back on for strokePaint themselves.
                strokePaint.setPathEffect(null);
                fillPaint.setPathEffect(null);
            }
        }


        // second, offset grid: ornaments with the inner star outline only
        for (float rw = -30.0f * unit - halfUnit; rw <= (height * 2.0f); rw = rw + 36.0f * unit + halfUnit) {
            // Starts 30.5 units before the edge; rows step 36.5 units and columns 36, against the
            // first lattice's 37, so the offset between the two lattices shifts by one unit per
            // column and half a unit per row. The bounds are again twice the screen size.
            for (float col = -30.0f * unit - halfUnit; col <= (width * 2.0f); col = col + 36.0f * unit) {
                // Same sequence as a first-lattice cell up to the inner star; only the outer star
                // is left out.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setPathEffect(cornerEffect);
                path.reset();
                strokePaint.setColor(Color.parseColor(colors[1]));
                angle = 225.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.moveTo(vertexX, vertexY);
                angle = 315.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 45.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 135.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 225.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                path.close();
                canvas.drawPath(path, strokePaint);
                path.reset();
                angle = 135.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.moveTo(vertexX, vertexY);
                angle = 225.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 315.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 45.0;
                radius = fiveUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                angle = 135.0;
                radius = theeHalfUnit;
                vertexX = (float) (col + (radius * Math.cos(Math.toRadians(angle))));
                vertexY = (float) (rw + (radius * Math.sin(Math.toRadians(angle))));
                path.lineTo(vertexX, vertexY);
                path.close();

                canvas.drawPath(path, strokePaint);

                // Every setting is repeated because the shared paints carry whatever the previous
                // cell or the first lattice left on them.
                strokePaint.setColor(Color.BLACK);
                strokePaint.setPathEffect(null);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(unit);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setColor(Color.parseColor(colors[0]));
                fillPaint.setStrokeWidth(unit);
                canvas.drawRect(col - fiveUnit, rw - fiveUnit, col + fiveUnit, rw + fiveUnit, strokePaint);
                canvas.drawRect(col - fiveUnit, rw - fiveUnit, col + fiveUnit, rw + fiveUnit, fillPaint);
                strokePaint.setColor(Color.parseColor(colors[1]));
                strokePaint.setStyle(Paint.Style.FILL);


                path.reset();
                path.moveTo(col - unit, rw - fiveUnit - halfUnit);
                path.lineTo(col - unit, rw - sixUnit - halfUnit);
                path.lineTo(col, rw - sevenUnit - halfUnit);
                path.lineTo(col + unit, rw - sixUnit - halfUnit);
                path.lineTo(col + unit, rw - fiveUnit - halfUnit);
                canvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(col - unit, rw + fiveUnit + halfUnit);
                path.lineTo(col - unit, rw + sixUnit + halfUnit);
                path.lineTo(col, rw + sevenUnit + halfUnit);
                path.lineTo(col + unit, rw + sixUnit + halfUnit);
                path.lineTo(col + unit, rw + fiveUnit + halfUnit);
                canvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(col - fiveUnit - halfUnit, rw - unit);
                path.lineTo(col - sixUnit - halfUnit, rw - unit);
                path.lineTo(col - sevenUnit - halfUnit, rw);
                path.lineTo(col - sixUnit - halfUnit, rw + unit);
                path.lineTo(col - fiveUnit - halfUnit, rw + unit);
                canvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(col + fiveUnit + halfUnit, rw - unit);
                path.lineTo(col + sixUnit + halfUnit, rw - unit);
                path.lineTo(col + sevenUnit + halfUnit, rw);
                path.lineTo(col + sixUnit + halfUnit, rw + unit);
                path.lineTo(col + fiveUnit + halfUnit, rw + unit);
                canvas.drawPath(path, strokePaint);

                // Width is set explicitly because the first lattice's last outer star left both
                // paints at 1.5 units.
                strokePaint.setColor(Color.BLACK);
                strokePaint.setPathEffect(cornerEffect);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(unit);
                fillPaint.setPathEffect(cornerEffect);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setStrokeWidth(unit);
                path.reset();

                path.moveTo(col - sixUnit, rw - fiveUnit);
                path.lineTo(col - fourUnit, rw - nineUnit);
                path.lineTo(col + quaterUnit, rw - twelveUnit);
                path.lineTo(col - quaterUnit, rw - twelveUnit);
                path.lineTo(col + fourUnit, rw - nineUnit);
                path.lineTo(col + sixUnit, rw - fiveUnit);

                path.lineTo(col + fiveUnit, rw - sixUnit);
                path.lineTo(col + nineUnit, rw - fourUnit);
                path.lineTo(col + twelveUnit, rw + quaterUnit);
                path.lineTo(col + twelveUnit, rw - quaterUnit);
                path.lineTo(col + nineUnit, rw + fourUnit);
                path.lineTo(col + fiveUnit, rw + sixUnit);

                path.lineTo(col + sixUnit, rw + fiveUnit);
                path.lineTo(col + fourUnit, rw + nineUnit);
                path.lineTo(col - quaterUnit, rw + twelveUnit);
                path.lineTo(col + quaterUnit, rw + twelveUnit);
                path.lineTo(col - fourUnit, rw + nineUnit);
                path.lineTo(col - sixUnit, rw + fiveUnit);

                path.lineTo(col - fiveUnit, rw + sixUnit);
                path.lineTo(col - nineUnit, rw + fourUnit);
                path.lineTo(col - twelveUnit, rw - quaterUnit);
                path.lineTo(col - twelveUnit, rw + quaterUnit);
                path.lineTo(col - nineUnit, rw - fourUnit);
                path.lineTo(col - fiveUnit, rw - sixUnit);


                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, fillPaint);

                // Same reset as at the end of a first-lattice cell, so the next cell's square is
                // drawn without rounding.
                strokePaint.setPathEffect(null);
                fillPaint.setPathEffect(null);
            }
        }
    }

    /**
     * Always true, which opens the constructor's customColor branch; it reads no field, so its
     * result does not depend on the constructor having finished.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
