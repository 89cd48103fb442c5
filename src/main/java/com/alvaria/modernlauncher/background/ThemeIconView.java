/*
 * Draws a fixed, symmetric line-art emblem on a black background, tinted with one translucent
 * color and scaled entirely from the view's width and height. The constructor picks a color
 * scheme, either a caller-supplied hex color or one of the palettes from getPossibleColorList, and
 * precomputes every measurement as a fraction of width or height. onDraw then builds each shape in
 * one shared Path, changing the shared Paint's style, color and stroke width between draws.
 * Because that Paint state carries from one shape to the next, the order of statements in onDraw
 * decides how each shape looks.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class ThemeIconView extends ThemedBaseView {
    /**
     * Shared by every shape in onDraw; style, color and stroke width set for one shape stay in
     * effect for the following shapes until changed again.
     */
    private final Paint paint;
    /**
     * Reused for every shape; each shape starts with path.reset(), otherwise earlier contours
     * would be drawn again with the new paint settings.
     */
    private final Path path;
    private final float width;
    private final float height;
    private final boolean highAlpha;
    private final float centerX;
    private final float centerY;
    /**
     * Horizontal base measure, width / 30; most x offsets are multiples of it, so a 300-pixel-wide
     * view gives unit = 10.
     */
    private final float unit;
    private final float inset;
    private final float gap;
    private final float sideMargin;
    /**
     * Set to height / 6, not half the height; it is the vertical half-extent of the main body, so
     * with height 600 the body spans y = 200 to 400.
     */
    private final float halfHeight;
    private final float quarterHeight;
    private final float smallOffset;
    private final float lowerOffset;
    private final float roofPeak;
    private final float roofOffset;
    private final float chimneyHeight;
    private final float doorOffset;
    private final float windowOffset;
    private final float fineOffset;
    private final float hairline;
    private final float baseHeight;
    private final float strokeOffset;
    private final float tinyStroke;
    private final float wingWidth;
    private final float wingEnd;
    private final float sillWidth;
    private final float sillInset;
    private final float pillarWidth;
    private final float bandWidth;
    private final float lowLine;
    private final float crestBase;
    private final float crestDip;
    private final float crestOffset;
    private final float lowerBand;
    private final float sideBeam;
    private final float tinyUnit;
    private final float tinierUnit;
    private final float halfUnit;
    private final float fifthHeight;
    private final float microHeight;
    /**
     * Only index 0 is read by onDraw; it must be six hex digits without a leading '#' because an
     * alpha prefix is prepended before parsing.
     */
    private final String[] colorScheme;

    /**
     * position -1 together with a non-null fixedColor selects that single color; any other
     * position indexes the palette list. The overridable hasCustomColors and getPossibleColorList
     * run here before the measurement fields below are assigned, so overrides must not depend on
     * those fields.
     */
    public ThemeIconView(Context context, float width, float height, int position, String fixedColor, boolean highAlpha) {
        super(context);
        if (hasCustomColors() && position == -1 && fixedColor != null) {
            colorScheme = new String[]{fixedColor};
        } else {
            List<String[]> paletteOptions = getPossibleColorList();
            // A position outside 0..size-1, for example 7 with five palettes, falls back to the
            // first palette instead of throwing.
            if (paletteOptions != null && position >= 0 && position < paletteOptions.size()) {
                colorScheme = paletteOptions.get(position);
            } else {
                colorScheme = paletteOptions.get(0);
            }
        }
        this.width = width;
        this.height = height;
        this.highAlpha = highAlpha;
        // Every measurement below is derived once from width and height, so the drawing scales
        // with the size passed in rather than with the view's later layout size. Example with
        // width 300 and height 600: unit 10, sideMargin 75, centerX 150, inset 20, gap about 3.33,
        // centerY 300.
        unit = width / 30f;
        sideMargin = width * 0.25f;
        centerX = width / 2f;
        inset = unit * 2f;
        gap = unit / 3f;
        centerY = height / 2f;
        halfHeight = height / 6f;
        quarterHeight = height / 4f;
        lowerOffset = height / 20f;
        smallOffset = height / 60f;
        roofOffset = height / 25f;
        hairline = height / 250f;
        roofPeak = height / 15f;
        doorOffset = height / 80f;
        windowOffset = height / 30f;
        strokeOffset = height / 100f;
        tinyStroke = height / 120f;
        chimneyHeight = height / 17f;
        baseHeight = height / 14f;
        wingWidth = unit * 5f / 2f;
        wingEnd = unit * 4f;
        sillWidth = unit * 4f / 3f;
        sillInset = unit * 3f / 4f;
        pillarWidth = unit * 7f / 2f;
        bandWidth = unit * 3f / 2f;
        fineOffset = height / 40f;
        lowLine = height / 10f;
        crestBase = height / 8f;
        crestDip = height / 12f;
        crestOffset = height / 9f;
        lowerBand = height / 3f;
        sideBeam = unit * 3f;
        tinyUnit = unit / 5f;
        tinierUnit = unit / 10f;
        halfUnit = unit / 2f;
        fifthHeight = height / 5f;
        microHeight = height / 50f;
        // Anti-aliasing smooths the many diagonal and curved edges drawn with this single paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> palettes = new LinkedList<>();
        palettes.add(new String[]{"FF8888", "ffffff", "000000"});
        palettes.add(new String[]{"3CA55C", "ffffff", "000000"});
        palettes.add(new String[]{"81CDC2", "ffffff", "000000"});
        palettes.add(new String[]{"FFFFFF", "22160A", "000000"});
        palettes.add(new String[]{"ad1a53", "a29499", "000000"});
        return palettes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the whole canvas to opaque black first, so the translucent tints below are always
        // blended over black.
        canvas.drawColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);

        // Prepending alpha forms an #AARRGGBB string for Color.parseColor: 0x59 is 89 of 255,
        // about 35 percent opacity, and 0x1A is 26 of 255, about 10 percent. A scheme color that
        // is not valid hex makes parseColor throw IllegalArgumentException.
        String shellTint = highAlpha ? ("#59" + colorScheme[0]) : ("#1A" + colorScheme[0]);
        paint.setColor(Color.parseColor(shellTint));
        paint.setStyle(Paint.Style.FILL);
        // Hairline outline width of unit / 12, for example 0.83 pixels when unit is 10; it applies
        // to every stroked outline except the bar stack, which temporarily uses gap.
        paint.setStrokeWidth(unit / 12);
        path.reset();
        // Main body: the top edge is a quadratic curve bowing up by roofPeak at centerX, the sides
        // drop to centerY + halfHeight, and the bottom dips lowerOffset lower between centerX
        // minus and plus inset. With width 300 and height 600 the body runs x 95 to 205, y 200 to
        // 400, the curve's control point sits at y 160, and the bottom notch reaches y 430.
        path.moveTo(sideMargin + inset, centerY - halfHeight);
        path.quadTo(centerX, centerY - halfHeight - roofPeak, width - sideMargin - inset, centerY - halfHeight);
        path.lineTo(width - sideMargin - inset, centerY + halfHeight);
        path.lineTo(centerX + inset, centerY + halfHeight + lowerOffset);
        path.lineTo(centerX - inset, centerY + halfHeight + lowerOffset);
        path.lineTo(sideMargin + inset, centerY + halfHeight);
        path.lineTo(sideMargin + inset, centerY - halfHeight);
        canvas.drawPath(path, paint);

        String accentTint = highAlpha ? ("#59" + colorScheme[0]) : ("#1A" + colorScheme[0]);
        paint.setColor(Color.parseColor(accentTint));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        String bodyTint = highAlpha ? ("#59" + colorScheme[0]) : ("#1A" + colorScheme[0]);
        paint.setColor(Color.parseColor(bodyTint));
        path.reset();
        // Left inner panel between x = sideMargin + gap and sideMargin + inset, with a curved top
        // that starts doorOffset below the body top and ends windowOffset below it.
        path.moveTo(sideMargin + inset, centerY - halfHeight + doorOffset);
        path.lineTo(sideMargin + inset, centerY + halfHeight);
        path.lineTo(sideMargin + gap, centerY + halfHeight);
        path.lineTo(sideMargin + gap, centerY - halfHeight + windowOffset);
        path.quadTo(unit + sideMargin + gap, centerY - halfHeight + smallOffset, sideMargin + inset, centerY - halfHeight + doorOffset);
        // Each side shape is filled and then stroked in the same translucent color; the stroke
        // overlaps the fill edge, so the outline band blends twice and shows stronger than the
        // interior.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Mirror of the left inner panel: each x becomes width minus the left-hand x, so edits to
        // one side must be repeated on the other.
        path.moveTo(width - sideMargin - inset, centerY - halfHeight + doorOffset);
        path.lineTo(width - sideMargin - inset, centerY + halfHeight);
        path.lineTo(width - sideMargin - gap, centerY + halfHeight);
        path.lineTo(width - sideMargin - gap, centerY - halfHeight + windowOffset);
        path.quadTo(width - sideMargin - unit - gap, centerY - halfHeight + smallOffset, width - sideMargin - inset, centerY - halfHeight + doorOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Right wing rectangle from just inside the body edge outward by wingWidth (2.5 units),
        // covering the same height span as the body sides.
        path.moveTo(width - sideMargin - gap, centerY + halfHeight);
        path.lineTo(width - sideMargin + wingWidth, centerY + halfHeight);
        path.lineTo(width - sideMargin + wingWidth, centerY - halfHeight);
        path.lineTo(width - sideMargin - gap, centerY - halfHeight);
        path.lineTo(width - sideMargin - gap, centerY + halfHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Left wing rectangle, mirrored: from sideMargin + gap out to sideMargin - wingWidth, for
        // example x 78.3 down to 50.
        path.moveTo(sideMargin + gap, centerY + halfHeight);
        path.lineTo(sideMargin - wingWidth, centerY + halfHeight);
        path.lineTo(sideMargin - wingWidth, centerY - halfHeight);
        path.lineTo(sideMargin + gap, centerY - halfHeight);
        path.lineTo(sideMargin + gap, centerY + halfHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();

        // Left outer fin between wingWidth and wingEnd beyond the margin, x 50 to 35 in the
        // example; its top slopes from centerY - quarterHeight at the outer edge (y 150) down to
        // centerY + windowOffset at the inner edge (y 320).
        path.moveTo(sideMargin - wingWidth, centerY + halfHeight);
        path.lineTo(sideMargin - wingEnd, centerY + halfHeight);
        path.lineTo(sideMargin - wingEnd, centerY - quarterHeight);
        path.lineTo(sideMargin - wingWidth, centerY + windowOffset);
        path.lineTo(sideMargin - wingWidth, centerY + halfHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();

        // Right outer fin, the mirror image of the left one.
        path.moveTo(width - sideMargin + wingWidth, centerY + halfHeight);
        path.lineTo(width - sideMargin + wingEnd, centerY + halfHeight);
        path.lineTo(width - sideMargin + wingEnd, centerY - quarterHeight);
        path.lineTo(width - sideMargin + wingWidth, centerY + windowOffset);
        path.lineTo(width - sideMargin + wingWidth, centerY + halfHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.parseColor("#1A" + colorScheme[0]));
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        // The trim shapes from here on are drawn as outlines, in the style set just above and this
        // tint.
        String trimTint = highAlpha ? ("#59" + colorScheme[0]) : ("#1A" + colorScheme[0]);
        paint.setColor(Color.parseColor(trimTint));

        path.reset();
        // Lower chevron: runs from just under the bottom notch up the left side to a point just
        // below centerY, across and down the right side. centerY + strokeOffset - strokeOffset +
        // tinyStroke reduces to centerY + tinyStroke, and width - centerX + inset equals centerX +
        // inset because centerX is width / 2.
        path.moveTo(centerX, centerY + strokeOffset + halfHeight + strokeOffset);
        path.lineTo(centerX - inset, centerY + halfHeight + lowerOffset);
        // Shared y for the two side corners of the chevron, keeping the left and right halves
        // level.
        float borderY = centerY + strokeOffset + halfHeight - doorOffset + tinyStroke;
        path.lineTo(sideMargin + sideBeam, borderY);
        path.lineTo(sideMargin + inset, centerY + strokeOffset + smallOffset + tinyStroke);
        path.lineTo(centerX, centerY + strokeOffset - strokeOffset + tinyStroke);
        path.lineTo(width - sideMargin - inset, centerY + strokeOffset + smallOffset + tinyStroke);
        path.lineTo(width - sideMargin - sideBeam, borderY);
        path.lineTo(width - centerX + inset, centerY + halfHeight + lowerOffset);
        path.lineTo(centerX, centerY + strokeOffset + halfHeight + doorOffset);
        path.lineTo(centerX, centerY + strokeOffset - strokeOffset + tinyStroke);
        canvas.drawPath(path, paint);

        path.reset();
        // Open roof line across the body with its peak strokeOffset above centerY at centerX; the
        // short vertical ends make it read as a thin band.
        path.moveTo(sideMargin + inset, centerY + strokeOffset + smallOffset);
        path.lineTo(sideMargin + inset, centerY + smallOffset);
        path.lineTo(centerX, centerY - strokeOffset);
        path.lineTo(width - sideMargin - inset, centerY + smallOffset);
        path.lineTo(width - sideMargin - inset, centerY + strokeOffset + smallOffset);
        canvas.drawPath(path, paint);

        path.reset();
        // A second band doorOffset higher whose peak is flattened into a level segment from
        // centerX - unit to centerX + unit.
        path.moveTo(sideMargin + inset, centerY + strokeOffset + smallOffset - doorOffset);
        path.lineTo(sideMargin + inset, centerY + smallOffset - doorOffset);
        path.lineTo(centerX - unit, centerY - strokeOffset - strokeOffset);
        path.lineTo(centerX + unit, centerY - strokeOffset - strokeOffset);
        path.lineTo(width - sideMargin - inset, centerY + smallOffset - doorOffset);
        path.lineTo(width - sideMargin - inset, centerY + strokeOffset + smallOffset - doorOffset);
        canvas.drawPath(path, paint);

        // Two separate open contours in one path, one per side; each moveTo starts a new contour.
        path.reset();
        path.moveTo(sideMargin + inset, centerY + smallOffset - doorOffset);
        path.lineTo(sideMargin + sillWidth, centerY + smallOffset - roofOffset);
        path.lineTo(sideMargin + sillWidth, centerY + smallOffset - chimneyHeight);
        path.lineTo(centerX - unit, centerY - roofOffset);
        path.lineTo(centerX - unit, centerY - strokeOffset - strokeOffset);
        path.moveTo(width - sideMargin - inset, centerY + smallOffset - doorOffset);
        path.lineTo(width - sideMargin - sillWidth, centerY + smallOffset - roofOffset);
        path.lineTo(width - sideMargin - sillWidth, centerY + smallOffset - chimneyHeight);
        path.lineTo(width - centerX + unit, centerY - roofOffset);
        path.lineTo(width - centerX + unit, centerY - strokeOffset - strokeOffset);
        // Under FILL each open contour is closed implicitly back to its start, so these polylines
        // render as two solid tinted shapes.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // Returning to STROKE before the detailing below keeps those lines from being filled as
        // shapes.
        paint.setStyle(Paint.Style.STROKE);
        String glowTint = highAlpha ? ("#59" + colorScheme[0]) : ("#1A" + colorScheme[0]);
        paint.setColor(Color.parseColor(glowTint));
        path.reset();
        // Outlines matching the filled shapes above but using sillInset and roofPeak, so they sit
        // slightly outside and above the fill.
        path.moveTo(sideMargin + inset, centerY + smallOffset - doorOffset);
        path.lineTo(sideMargin + sillInset, centerY + smallOffset - roofOffset);
        path.lineTo(sideMargin + sillInset, centerY + smallOffset - roofPeak);
        path.lineTo(centerX - unit, centerY - roofOffset);
        path.lineTo(centerX - unit, centerY - strokeOffset - strokeOffset);
        path.moveTo(width - sideMargin - inset, centerY + smallOffset - doorOffset);
        path.lineTo(width - sideMargin - sillInset, centerY + smallOffset - roofOffset);
        path.lineTo(width - sideMargin - sillInset, centerY + smallOffset - roofPeak);
        path.lineTo(width - centerX + unit, centerY - roofOffset);
        path.lineTo(width - centerX + unit, centerY - strokeOffset - strokeOffset);
        // Short connectors between the filled shape's corners and the outlines' corners on each
        // side.
        path.moveTo(sideMargin + sillWidth, centerY + smallOffset - roofOffset);
        path.lineTo(sideMargin + sillInset, centerY + smallOffset - roofOffset);
        path.moveTo(width - sideMargin - sillWidth, centerY + smallOffset - roofOffset);
        path.lineTo(width - sideMargin - sillInset, centerY + smallOffset - roofOffset);
        path.moveTo(width - sideMargin - sillInset, centerY + smallOffset - roofPeak);
        path.lineTo(width - sideMargin - sillWidth, centerY + smallOffset - chimneyHeight);
        path.moveTo(sideMargin + sillInset, centerY + smallOffset - roofPeak);
        path.lineTo(sideMargin + sillWidth, centerY + smallOffset - chimneyHeight);
        // A line across the whole body at baseHeight above the reference, joining the two side
        // outlines.
        path.moveTo(sideMargin + sillInset, centerY + smallOffset - roofPeak);
        path.lineTo(sideMargin + gap, centerY + smallOffset - baseHeight);
        path.lineTo(sideMargin + gap, centerY + smallOffset - baseHeight);
        path.lineTo(width - sideMargin - gap, centerY + smallOffset - baseHeight);
        path.lineTo(width - sideMargin - sillInset, centerY + smallOffset - roofPeak);
        // Central trapezoid: wide base of 2 * inset at baseHeight, narrowing to 2 * unit at
        // chimneyHeight higher up.
        path.moveTo(centerX - inset, centerY + smallOffset - baseHeight);
        path.lineTo(centerX + inset, centerY + smallOffset - baseHeight);
        path.lineTo(centerX + unit, centerY + smallOffset - chimneyHeight);
        path.lineTo(centerX - unit, centerY + smallOffset - chimneyHeight);
        path.lineTo(centerX - inset, centerY + smallOffset - baseHeight);
        // Crest outline centred on centerX, spanning plus or minus sideBeam (3 units), its lower
        // edge dipping to crestDip and its top at centerY - quarterHeight.
        path.moveTo(centerX - sideBeam, centerY + smallOffset - lowLine);
        path.lineTo(centerX, centerY + smallOffset - crestDip);
        path.lineTo(centerX + sideBeam, centerY + smallOffset - lowLine);
        path.lineTo(centerX + sideBeam, centerY + smallOffset - crestOffset);
        path.lineTo(centerX + bandWidth + halfUnit, centerY - quarterHeight);
        path.lineTo(centerX - bandWidth - halfUnit, centerY - quarterHeight);
        path.lineTo(centerX - sideBeam, centerY + smallOffset - crestOffset);
        path.lineTo(centerX - sideBeam, centerY + smallOffset - lowLine);
        path.moveTo(centerX + sideBeam, centerY + smallOffset - crestOffset);
        path.lineTo(centerX, centerY + smallOffset - crestDip - smallOffset);
        path.lineTo(centerX - sideBeam, centerY + smallOffset - crestOffset);
        // Pointed inner piece of the crest between crestBase and quarterHeight above the
        // reference, with its tip pulled down to crestDip + windowOffset.
        path.moveTo(centerX + inset, centerY + smallOffset - crestBase);
        path.lineTo(centerX, centerY + smallOffset - crestDip - windowOffset);
        path.lineTo(centerX - inset, centerY + smallOffset - crestBase);
        path.lineTo(centerX - unit - tinyUnit, centerY + smallOffset - quarterHeight);
        path.lineTo(centerX + unit + tinyUnit, centerY + smallOffset - quarterHeight);
        path.lineTo(centerX + inset, centerY + smallOffset - crestBase);
        canvas.drawPath(path, paint);
        path.reset();
        // Thicker stroke, one third of unit, so the stacked bars below read as solid strips.
        paint.setStrokeWidth(gap);
        // Seven horizontal bars above crestBase, each higher bar narrower: half-widths of 1.9,
        // 1.9, 1.8, about 1.67, 1.5, about 1.33 and 1.2 units. With height 600 the offsets above
        // crestBase are 6, 15, 24, about 33.3, about 42.9, about 52.1 and 62.4 pixels.
        path.moveTo(centerX + inset - tinierUnit, centerY + smallOffset - crestBase - strokeOffset);
        path.lineTo(centerX - inset + tinierUnit, centerY + smallOffset - crestBase - strokeOffset);
        path.moveTo(centerX + inset - tinierUnit, centerY + smallOffset - crestBase - fineOffset);
        path.lineTo(centerX - inset + tinierUnit, centerY + smallOffset - crestBase - fineOffset);
        path.moveTo(centerX + inset - tinyUnit, centerY + smallOffset - crestBase - roofOffset);
        path.lineTo(centerX - inset + tinyUnit, centerY + smallOffset - crestBase - roofOffset);
        path.moveTo(centerX + inset - gap, centerY + smallOffset - crestBase - height / 18f);
        path.lineTo(centerX - inset + gap, centerY + smallOffset - crestBase - height / 18f);
        path.moveTo(centerX + bandWidth, centerY + smallOffset - crestBase - baseHeight);
        path.lineTo(centerX - bandWidth, centerY + smallOffset - crestBase - baseHeight);
        path.moveTo(centerX + sillWidth, centerY + smallOffset - crestBase - height / 11f + hairline);
        path.lineTo(centerX - sillWidth, centerY + smallOffset - crestBase - height / 11f + hairline);
        path.moveTo(centerX + unit + tinyUnit, centerY + smallOffset - crestBase - lowLine - hairline);
        path.lineTo(centerX - unit - tinyUnit, centerY + smallOffset - crestBase - lowLine - hairline);
        canvas.drawPath(path, paint);
        // Restores the hairline width before the side detailing below, which would otherwise be
        // stroked at the bar thickness.
        paint.setStrokeWidth(unit / 12);

        path.reset();
        // Left lower detailing: diagonal braces from the body edge toward the wing, a
        // quadrilateral reaching down to lowerBand, and a column drawn between bandWidth and
        // pillarWidth outside the margin.
        path.moveTo(sideMargin + inset, centerY + smallOffset);
        path.lineTo(sideMargin + gap, centerY - doorOffset);
        path.moveTo(sideMargin + inset, centerY + smallOffset + smallOffset);
        path.lineTo(sideMargin + gap, centerY - doorOffset);
        path.lineTo(sideMargin - wingWidth, centerY - doorOffset);
        path.lineTo(sideMargin - halfUnit, centerY + smallOffset + smallOffset);
        path.lineTo(sideMargin + inset, centerY + smallOffset + smallOffset);
        // lowerBand is height / 3, so this corner sits 200 pixels below centerY in a 600-pixel
        // view, below the body's bottom edge at centerY + halfHeight.
        path.lineTo(sideMargin + inset, centerY + lowerBand);
        path.lineTo(sideMargin + gap, centerY + lowerBand);
        path.lineTo(sideMargin - wingWidth, centerY + quarterHeight);
        path.lineTo(sideMargin - halfUnit, centerY + quarterHeight);
        path.lineTo(sideMargin + inset, centerY + lowerBand);
        path.lineTo(sideMargin - halfUnit, centerY + quarterHeight);
        path.lineTo(sideMargin - halfUnit, centerY + smallOffset + smallOffset);
        path.moveTo(sideMargin - wingWidth, centerY + quarterHeight);
        path.lineTo(sideMargin - wingWidth, centerY + height / 7f);
        path.moveTo(sideMargin - wingWidth, centerY + microHeight);
        path.lineTo(sideMargin - halfUnit, centerY + roofPeak);
        path.lineTo(sideMargin - bandWidth, centerY + roofPeak);
        path.lineTo(sideMargin - pillarWidth, centerY + microHeight);
        // The column's bottom is the one slanted edge: the outer side ends at fifthHeight while
        // the inner side ends fineOffset lower.
        path.lineTo(sideMargin - pillarWidth, centerY + fifthHeight);
        path.lineTo(sideMargin - bandWidth, centerY + fifthHeight + fineOffset);
        path.lineTo(sideMargin - bandWidth, centerY + roofPeak);
        canvas.drawPath(path, paint);

        path.reset();
        // Right-side mirror of the detailing above: each x is width minus the left-hand x, so the
        // two blocks must change together to stay symmetric.
        path.moveTo(width - sideMargin - inset, centerY + smallOffset);
        path.lineTo(width - sideMargin - gap, centerY - doorOffset);
        path.moveTo(width - sideMargin - inset, centerY + smallOffset + smallOffset);
        path.lineTo(width - sideMargin - gap, centerY - doorOffset);
        path.lineTo(width - sideMargin + wingWidth, centerY - doorOffset);
        path.lineTo(width - sideMargin + halfUnit, centerY + smallOffset + smallOffset);
        path.lineTo(width - sideMargin - inset, centerY + smallOffset + smallOffset);
        path.lineTo(width - sideMargin - inset, centerY + lowerBand);
        path.lineTo(width - sideMargin - gap, centerY + lowerBand);
        path.lineTo(width - sideMargin + wingWidth, centerY + quarterHeight);
        path.lineTo(width - sideMargin + halfUnit, centerY + quarterHeight);
        path.lineTo(width - sideMargin - inset, centerY + lowerBand);
        path.lineTo(width - sideMargin + halfUnit, centerY + quarterHeight);
        path.lineTo(width - sideMargin + halfUnit, centerY + smallOffset + smallOffset);
        path.moveTo(width - sideMargin + wingWidth, centerY + quarterHeight);
        path.lineTo(width - sideMargin + wingWidth, centerY + height / 7f);
        path.moveTo(width - sideMargin + wingWidth, centerY + microHeight);
        path.lineTo(width - sideMargin + halfUnit, centerY + roofPeak);
        path.lineTo(width - sideMargin + bandWidth, centerY + roofPeak);
        path.lineTo(width - sideMargin + pillarWidth, centerY + microHeight);
        path.lineTo(width - sideMargin + pillarWidth, centerY + fifthHeight);
        path.lineTo(width - sideMargin + bandWidth, centerY + fifthHeight + fineOffset);
        path.lineTo(width - sideMargin + bandWidth, centerY + roofPeak);
        // Last draw in the method; it still uses the hairline stroke width and the tint set before
        // the trim shapes.
        canvas.drawPath(path, paint);
    }
}
