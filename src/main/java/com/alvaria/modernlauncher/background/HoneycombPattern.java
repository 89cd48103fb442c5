/*
 * Draws a black background covered by a tiled diamond lattice in one colour, chosen in the
 * constructor either from a custom hex value or from a fixed palette. The constructor derives
 * every measurement from unit, one hundredth of the given width, so the pattern keeps its
 * proportions at any width. onDraw walks two grids: one at whole-spacing steps draws diamond
 * outlines, a blurred inner frame and ornaments, and one shifted by half a spacing repeats only
 * the dot and ornaments. One Path, RectF and pair of Paints are reused for every shape, so each
 * shape resets the path and undoes the paint changes it makes.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Background of tiled diamonds, each with a glowing frame and small ornaments.
 */
public class HoneycombPattern extends ThemedBaseView {
    /**
     * Holds one colour string, and onDraw reads only element 0 for both paints. Color.parseColor
     * throws IllegalArgumentException there if the string is not a colour it accepts.
     */
    private final String[] colors;

    /**
     * These are fixed at construction from W and H, and onDraw reads these fields rather than
     * getWidth()/getHeight(). unit is width / 100, e.g. 10.8 px for a 1080-px width.
     */
    private final float width, height, unit;
    private final BlurMaskFilter blurFilter;
    private final Paint strokePaint, glowPaint;
    private final RectF bounds;
    private final CornerPathEffect cornerEffect;
    /**
     * The shared path is reused by every shape; each shape calls reset() first so segments from
     * the previous shape are not drawn again.
     */
    private final Path path;
    private final float strokeWidth, spacing, halfSpacing, wingSpan, tipGap;
    private final float topOffset, sideOffset, midOffset, lowOffset, edgeOffset;
    private final float upperOffset, lowerMid, bottomOffset, baseOffset;
    private final float innerOffset, deepOffset;

    public HoneycombPattern(Context ctx, int W, int H, int colorIdx, String customCol, boolean shouldHighlight) {
        super(ctx);
        // The custom branch is taken only for colorIdx -1 with a non-null customCol. A two-digit
        // alpha prefix is prepended, a different one when shouldHighlight is set, so customCol
        // must be six hex digits (RRGGBB) to form a parseable #AARRGGBB.
        if(hasCustomColors() && colorIdx == -1 && null != customCol) {
            if (shouldHighlight) {
                colors = new String[] {"#66" + customCol};
            } else {
                colors = new String[] {"#26" + customCol};
            }
        } else {
            List<String[]> colorSet = getPossibleColorList();
            // Any index outside the palette, including -1 when customCol is null, falls back to
            // palette entry 0.
            if(null != colorSet && colorIdx >=0 && colorIdx < colorSet.size()) {
                colors = colorSet.get(colorIdx);
            } else {
                colors = colorSet.get(0);
            }
        }
        
        width = W;
        height = H;
        unit = width / 100f;

        // The glow blur radius is a fixed 15 px and is not scaled by unit, so the halo is
        // relatively wider on narrow views.
        blurFilter = new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        // This rounds path corners with a radius of 4 units; it is attached to strokePaint only
        // while the ornaments are drawn.
        cornerEffect = new CornerPathEffect(unit * 4f);
        path = new Path();

        // measurements
        strokeWidth = unit / 2f;
        // spacing is both the grid pitch and the diamond height, 26 units. For a 1080 width that
        // is 280.8 px, with halfSpacing 140.4 and wingSpan 129.6.
        spacing = unit * 26f;
        halfSpacing = spacing / 2f;
        wingSpan = unit * 12f;
        tipGap = unit * 2f;

        // vertical offsets
        topOffset = unit * 11f;
        // All vertical offsets are subtracted from a cell's baseY, so they measure upward from its
        // bottom tip. With unit 10.8, topOffset lies 118.8 px above baseY and baseOffset 216 px,
        // both inside the 280.8-px diamond.
        sideOffset = unit * 3f;
        midOffset = unit * 9f;
        lowOffset = unit * 7f;
        edgeOffset = unit * 6f;
        upperOffset = unit * 15f;
        lowerMid = unit * 17f;
        bottomOffset = unit * 19f;
        baseOffset = unit * 20f;
        innerOffset = unit * 4f;
        deepOffset = unit * 10f;
    }


    /**
     * Builds a fresh list of 20 single-colour entries on each call. The constructor indexes it
     * with colorIdx, so this order decides which index yields which colour.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorSets = new LinkedList<>();
        colorSets.add(new String[] {"#266e52ec"});
        colorSets.add(new String[] {"#26FF0000"});
        colorSets.add(new String[] {"#26FFCD02"});
        colorSets.add(new String[] {"#260BD318"});
        colorSets.add(new String[] {"#2687CEFA"});
        colorSets.add(new String[] {"#1Ab3ffb3"});
        colorSets.add(new String[] {"#1AC86EDF"});

        colorSets.add(new String[] {"#26808000"});
        colorSets.add(new String[] {"#26F0A30A"});
        colorSets.add(new String[] {"#26A04000"});

        colorSets.add(new String[] {"#26CCCCCC"});
        colorSets.add(new String[] {"#2676608A"});
        colorSets.add(new String[] {"#2687794E"});
        colorSets.add(new String[] {"#26D80073"});
        colorSets.add(new String[] {"#266D8764"});
        colorSets.add(new String[] {"#26825A2C"});

        colorSets.add(new String[] {"#264d79ff"});
        colorSets.add(new String[] {"#26ff6600"});
        colorSets.add(new String[] {"#266A00FF"});
        colorSets.add(new String[] {"#261BA1E2"});


        return colorSets;
    }

    /**
     * Paint state is set again on every frame because the loops below leave strokePaint in FILL
     * style. The diamond outline uses unit/3, while the frame and glow use strokeWidth (unit/2).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas with black first, so the pattern is drawn over a known base.
        canvas.drawColor(Color.BLACK);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(unit/3);

        glowPaint.setMaskFilter(blurFilter);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(Color.parseColor(colors[0]));
        glowPaint.setStrokeWidth(strokeWidth);

        // diamond grid with ornaments
        for (float baseY = 0; baseY <= height * 2; baseY += spacing) {
            // Both loops run to twice the stored width and height, so cells extend well past the
            // visible area. Each cell spans from baseY up to baseY - spacing, so the row at baseY
            // 0 lies wholly above the top edge. For height 1920 and spacing 280.8 there are 14
            // rows, the last at 3650.4.
            for (float h = 0; h <= width * 2; h += spacing) {
                // Restores STROKE style and the thin width, because the previous iteration ended
                // with strokePaint in FILL style at strokeWidth.
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(unit/3);
                path.reset();
                // The outline has its bottom tip at (h, baseY), its side tips halfSpacing out at
                // mid-height and its top tip at baseY - spacing. Neighbours in a row therefore
                // touch at their side tips, and rows touch tip to tip.
                path.moveTo(h, baseY);
                path.lineTo(h - halfSpacing, baseY - halfSpacing);
                path.lineTo(h, baseY - spacing);
                path.lineTo(h + halfSpacing, baseY - halfSpacing);
                path.lineTo(h, baseY);
                canvas.drawPath(path, strokePaint);

                // wing frame
                strokePaint.setStrokeWidth(strokeWidth);
                path.reset();
                // The inner frame is a smaller diamond, one unit inside each vertical tip (from
                // baseY - unit to baseY - 25 units) and wingSpan (12 units) wide instead of 13. It
                // is stroked once plainly and once with the blurred glowPaint.
                path.moveTo(h, baseY - unit);
                path.lineTo(h - wingSpan, baseY - halfSpacing);
                path.lineTo(h, baseY - unit*25f);
                path.lineTo(h + wingSpan, baseY - halfSpacing);
                path.lineTo(h, baseY - unit);


                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                // center dot
                strokePaint.setStyle(Paint.Style.FILL);
                // The dot switches strokePaint to FILL, and that style stays in effect for every
                // ornament path below, so each one is drawn filled.
                canvas.drawCircle(h, baseY - halfSpacing, unit, strokePaint);


                // wing left fill up
                strokePaint.setPathEffect(cornerEffect);
                // The top ornament sits between midOffset and topOffset and is made of side lines,
                // two scalloped arcs and a small notch around h.
                path.reset();
                path.moveTo(h - tipGap+strokeWidth, baseY - topOffset);
                path.lineTo(h - sideOffset +strokeWidth, baseY - midOffset);
                path.lineTo(h - sideOffset +strokeWidth, baseY - lowOffset);

                // top arc connector
                bounds.set(h - sideOffset+strokeWidth, baseY - midOffset, h, baseY - edgeOffset);
                // forceMoveTo true starts a new contour at the arc start instead of joining it
                // with a line. Android angles grow clockwise on screen, so sweeping -180 from 180
                // degrees traces the lower half of each oval.
                path.arcTo(bounds, 180, -180, true);
                bounds.set(h, baseY - midOffset, h + sideOffset-strokeWidth, baseY - edgeOffset);
                path.arcTo(bounds, 180, -180, false);

                path.lineTo(h + sideOffset-strokeWidth, baseY - lowOffset);
                path.lineTo(h + sideOffset-strokeWidth, baseY - midOffset);
                path.lineTo(h + tipGap-strokeWidth , baseY - topOffset);
                // This run traces a small diamond of half-width strokeWidth around (h, baseY -
                // midOffset) before returning to the left side.
                path.lineTo(h, baseY - topOffset);
                path.lineTo(h+strokeWidth, baseY - midOffset);
                path.lineTo(h, baseY - midOffset+strokeWidth);
                path.lineTo(h-strokeWidth, baseY - midOffset);
                path.lineTo(h, baseY - topOffset);
                path.lineTo(h-tipGap+strokeWidth, baseY - topOffset);
                path.lineTo(h-sideOffset+strokeWidth, baseY - midOffset);

                canvas.drawPath(path, strokePaint);

                // wing center fill down
                path.reset();
                // The lower ornament repeats the top one between upperOffset and baseOffset. Its
                // arcs sweep +180 from 180 degrees, the upper half of each oval, so these scallops
                // face the other way.
                path.moveTo(h - tipGap+strokeWidth, baseY - upperOffset);
                path.lineTo(h - sideOffset+strokeWidth, baseY - lowerMid);
                path.lineTo(h - sideOffset+strokeWidth, baseY - bottomOffset);

                // bottom arc connector
                bounds.set(h - sideOffset+strokeWidth, baseY - baseOffset, h, baseY - lowerMid);
                path.arcTo(bounds, 180, 180, false);
                bounds.set(h, baseY - baseOffset, h + sideOffset-strokeWidth, baseY - lowerMid);
                path.arcTo(bounds, 180, 180, false);

                path.lineTo(h + sideOffset-strokeWidth, baseY - bottomOffset);
                path.lineTo(h + sideOffset-strokeWidth, baseY - lowerMid);
                path.lineTo(h + tipGap-strokeWidth , baseY - upperOffset);
                path.lineTo(h, baseY - upperOffset);
                path.lineTo(h+strokeWidth, baseY - lowerMid);
                path.lineTo(h, baseY - lowerMid-strokeWidth);
                path.lineTo(h-strokeWidth, baseY - lowerMid);
                path.lineTo(h, baseY - upperOffset);
                path.lineTo(h-tipGap+strokeWidth, baseY - upperOffset);
                path.lineTo(h-sideOffset+strokeWidth, baseY - lowerMid);
                canvas.drawPath(path, strokePaint);

                // left outer frame
                path.reset();
                // The left bracket has an outer edge of two stacked left-half oval arcs (start
                // 270, sweep -180) between upperOffset and deepOffset. Inner lines then run back
                // along x = h - tipGap.
                path.moveTo(h - tipGap, baseY - upperOffset+strokeWidth);
                path.lineTo(h - sideOffset-strokeWidth, baseY - upperOffset);
                path.lineTo(h - innerOffset-strokeWidth, baseY - upperOffset);

                bounds.set(h - edgeOffset-strokeWidth, baseY - upperOffset, h - sideOffset, baseY - halfSpacing +strokeWidth);
                path.arcTo(bounds, 270, -180, false);
                bounds.set(h - edgeOffset-strokeWidth, baseY - halfSpacing, h - sideOffset-strokeWidth, baseY - deepOffset-strokeWidth);
                path.arcTo(bounds, 270, -180, false);

                path.lineTo(h - sideOffset-strokeWidth, baseY - deepOffset-strokeWidth);
                path.lineTo(h - innerOffset-strokeWidth, baseY - deepOffset-strokeWidth);

                path.lineTo(h - tipGap, baseY - topOffset);
                path.lineTo(h - tipGap, baseY - halfSpacing);
                path.lineTo(h - innerOffset, baseY - wingSpan-strokeWidth);
                path.lineTo(h - innerOffset-strokeWidth, baseY - halfSpacing);
                path.lineTo(h - innerOffset, baseY - halfSpacing-strokeWidth);
                path.lineTo(h - tipGap, baseY - halfSpacing);
                path.lineTo(h - tipGap, baseY - upperOffset+strokeWidth);
                path.lineTo(h - sideOffset-strokeWidth, baseY - upperOffset);

                canvas.drawPath(path, strokePaint);

                // right outer frame
                path.reset();
                // The right bracket uses positive x offsets and a +180 sweep, so it traces the
                // right half of each oval.
                path.moveTo(h + tipGap, baseY - upperOffset+strokeWidth);
                path.lineTo(h + sideOffset+strokeWidth, baseY - upperOffset);
                path.lineTo(h + innerOffset+strokeWidth, baseY - upperOffset);

                bounds.set(h + sideOffset, baseY - upperOffset, h + edgeOffset+strokeWidth, baseY - halfSpacing +strokeWidth);
                path.arcTo(bounds, 270, 180, false);
                bounds.set(h + sideOffset+strokeWidth, baseY - halfSpacing, h + edgeOffset+strokeWidth, baseY - deepOffset-strokeWidth);
                path.arcTo(bounds, 270, 180, false);

                path.lineTo(h + sideOffset+strokeWidth, baseY - deepOffset-strokeWidth);
                path.lineTo(h + innerOffset+strokeWidth, baseY - deepOffset-strokeWidth);

                path.lineTo(h + tipGap, baseY - topOffset);
                path.lineTo(h + tipGap, baseY - halfSpacing);
                path.lineTo(h + innerOffset, baseY - wingSpan-strokeWidth);
                path.lineTo(h + innerOffset+strokeWidth, baseY - halfSpacing);
                path.lineTo(h + innerOffset, baseY - unit*14f+strokeWidth);
                path.lineTo(h + tipGap, baseY - halfSpacing);
                path.lineTo(h + tipGap, baseY - upperOffset+strokeWidth);
                path.lineTo(h + sideOffset-strokeWidth, baseY - upperOffset);

                canvas.drawPath(path, strokePaint);
                // Clears the corner effect so the next cell's outline and frame are drawn with
                // sharp corners.
                strokePaint.setPathEffect(null);
            }
        }


        // ornaments on the offset grid
        for (float baseY = halfSpacing; baseY <= height + spacing; baseY += spacing) {
            // This grid starts half a spacing in on both axes. That puts its dot at the centre of
            // the diamond-shaped gap between four cells of the main grid, e.g. (140.4, 280.8) for
            // spacing 280.8. Rows stop at height + spacing rather than twice the height.
            for (float h = halfSpacing; h <= width * 2; h += spacing) {
                // center dot
                strokePaint.setStyle(Paint.Style.FILL);
                // FILL is set here explicitly; this grid draws only the dot and two ornaments,
                // with no outline, frame or glow.
                canvas.drawCircle(h, baseY - halfSpacing, unit, strokePaint);

                // wing left fill up
                strokePaint.setPathEffect(cornerEffect);
                path.reset();
                path.moveTo(h - tipGap+strokeWidth, baseY - topOffset);
                path.lineTo(h - sideOffset +strokeWidth, baseY - midOffset);
                path.lineTo(h - sideOffset +strokeWidth, baseY - lowOffset);

                // top arc connector
                bounds.set(h - sideOffset+strokeWidth, baseY - midOffset, h, baseY - edgeOffset);
                path.arcTo(bounds, 180, -180, true);
                bounds.set(h, baseY - midOffset, h + sideOffset-strokeWidth, baseY - edgeOffset);
                path.arcTo(bounds, 180, -180, false);

                path.lineTo(h + sideOffset-strokeWidth, baseY - lowOffset);
                path.lineTo(h + sideOffset-strokeWidth, baseY - midOffset);
                path.lineTo(h + tipGap-strokeWidth , baseY - topOffset);
                path.lineTo(h, baseY - topOffset);
                path.lineTo(h+strokeWidth, baseY - midOffset);
                path.lineTo(h, baseY - midOffset+strokeWidth);
                path.lineTo(h-strokeWidth, baseY - midOffset);
                path.lineTo(h, baseY - topOffset);
                path.lineTo(h-tipGap+strokeWidth, baseY - topOffset);
                path.lineTo(h-sideOffset+strokeWidth, baseY - midOffset);

                canvas.drawPath(path, strokePaint);

                // wing center fill down
                path.reset();
                path.moveTo(h - tipGap+strokeWidth, baseY - upperOffset);
                path.lineTo(h - sideOffset+strokeWidth, baseY - lowerMid);
                path.lineTo(h - sideOffset+strokeWidth, baseY - bottomOffset);

                // bottom arc connector
                bounds.set(h - sideOffset+strokeWidth, baseY - baseOffset, h, baseY - lowerMid);
                path.arcTo(bounds, 180, 180, false);
                bounds.set(h, baseY - baseOffset, h + sideOffset-strokeWidth, baseY - lowerMid);
                path.arcTo(bounds, 180, 180, false);

                path.lineTo(h + sideOffset-strokeWidth, baseY - bottomOffset);
                path.lineTo(h + sideOffset-strokeWidth, baseY - lowerMid);
                path.lineTo(h + tipGap-strokeWidth , baseY - upperOffset);
                path.lineTo(h, baseY - upperOffset);
                path.lineTo(h+strokeWidth, baseY - lowerMid);
                path.lineTo(h, baseY - lowerMid-strokeWidth);
                path.lineTo(h-strokeWidth, baseY - lowerMid);
                path.lineTo(h, baseY - upperOffset);
                path.lineTo(h-tipGap+strokeWidth, baseY - upperOffset);
                path.lineTo(h-sideOffset+strokeWidth, baseY - lowerMid);
                canvas.drawPath(path, strokePaint);

                // Removing the effect leaves strokePaint with no path effect when onDraw returns;
                // its FILL style is reset at the start of the next frame.
                strokePaint.setPathEffect(null);
            }
        }
    }

    /**
     * Returning true lets the constructor take the custom-colour branch when colorIdx is -1.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }

}
