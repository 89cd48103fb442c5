/*
 * Draws a fixed circuit-board style emblem in one tinted color over a black background, scaled to
 * the width and height passed to the constructor. The constructor turns those two sizes into many
 * fixed fractions and picks a color pair once. onDraw then strokes two concentric squares near the
 * lower middle, plus mirrored left and right families of polylines. Each polyline ends in a filled
 * dot or a hollow ring. A single Paint and Path are reused throughout, and several mutable cursor
 * fields are reassigned while drawing, so the order of the drawing steps decides where each trace
 * lands.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * Overrides the two color hooks of ThemedBaseView, so the base class sees one preset pair and that
 * custom colors are allowed.
 */
public class PatternIconView extends ThemedBaseView {

    /**
     * Shared by every shape; onDraw keeps switching its style between STROKE and FILL, so each
     * step depends on the style the one before it left behind.
     */
    private final Paint paint;
    /**
     * Reused for every polyline and cleared with reset() before each new trace; drawPath renders
     * everything still in the path.
     */
    private final Path path;
    /**
     * unit is width / 30 and is the base horizontal measure that the multiples on the next line
     * are built from.
     */
    private final float width, height, unit;
    /**
     * Multiples of unit fixed at construction; for width 300 (unit 10) quarterUnit is 2.5,
     * wideUnit 15, threeUnit 30, fiveUnit 50, eightUnit 80, elevenHalfUnit 55 and sevenHalfUnit
     * 35.
     */
    private final float quarterUnit, wideUnit, fiveUnit, threeUnit, twoUnit, fourUnit, eightUnit, elevenHalfUnit, sevenHalfUnit, halfUnit, nineHalfUnit, baseUnit;
    /**
     * Fractions of height that set vertical offsets; for height 400, sideOffset is 33.33,
     * tipOffset 40, peakOffset 44.44, arcOffset 57.14, dropOffset 16 and nudgeOffset 2.67.
     */
    private final float sideOffset, tipOffset, peakOffset, arcOffset, dropOffset, nudgeOffset;
    /**
     * Not final but assigned only in the constructor; lineOffset is width / 15 and the rest are
     * fractions of height, with baseY at three quarters of the height as the vertical anchor of
     * the emblem.
     */
    private float lineOffset, baseY, midDrop, lowDrop, highDrop, tinyDrop, smallDrop, minorDrop;
    /**
     * Despite their names, tinyWidth, wideGap, sixthHeight, twelfthGap, thirtyFifthGap and
     * twentyFifthGap are derived from width, while the remaining fields come from height.
     */
    private final float tinyWidth, wideGap, sixthHeight, twelfthGap, thirtyFifthGap, twentyFifthGap, eighthHeight, fifteenthHeight, twentiethHeight, thirteenthHeight, twentySeventhHeight;
    /**
     * Drawing cursors that onDraw reassigns as it moves between shape groups; each is set before
     * it is first read in a pass, so repeated draws produce the same picture.
     */
    private float originY, centerX, step, doubleStep, dotRadius;
    /**
     * Index 0 is a six-digit hex RGB string without '#'; onDraw reads only that entry.
     */
    private final String[] colorPair;


    /**
     * width and height are the drawing size in pixels; screen selects a preset color pair, and -1
     * together with a non-null mainColor selects the custom color instead.
     */
    public PatternIconView(Context context, float width, float height, int screen, String mainColor) {
        super(context);
        // A custom main color is only used when no preset index is given
        if (hasCustomColors() && screen == -1 && mainColor != null) {
            // mainColor must be bare hex such as "rrggbb", because onDraw prepends "#4D"; a
            // leading '#' or another length would make Color.parseColor throw.
            colorPair = new String[]{mainColor,"ffffff"};
        } else {
            // Any screen outside the list's range falls back to entry 0; with the single-entry
            // list this class returns, screen 3 gives the same pair as screen 0.
            List<String[]> possibleColorList = getPossibleColorList();
            if (possibleColorList != null && screen >= 0 && screen < possibleColorList.size()) {
                colorPair = possibleColorList.get(screen);
            } else {
                colorPair = possibleColorList.get(0);
            }
        }
        this.width = width;
        this.height = height;
        // For width 300 and height 400 the next lines give unit 10, lineOffset 20, baseY 300,
        // midDrop 133.33, lowDrop 80 and highDrop 66.67.
        unit = width / 30;
        lineOffset = width / 15;
        baseY = height * 3 / 4;
        midDrop = height / 3;
        lowDrop = height / 5;
        highDrop = height / 6;
        tinyDrop = height / 60;
        smallDrop = height / 35;
        minorDrop = height / 30;
        sideOffset = height / 12;
        tipOffset = height / 10;
        peakOffset = height / 9;
        arcOffset = height / 7;
        dropOffset = height / 25;
        nudgeOffset = height / 150;
        quarterUnit = unit / 4;
        wideUnit = unit * 3 / 2;
        fiveUnit = unit * 5;
        threeUnit = unit * 3;
        lineOffset = width / 15;
        twoUnit = unit * 2;
        fourUnit = unit * 4;
        eightUnit = unit * 8;
        elevenHalfUnit = unit * 11 / 2;
        sevenHalfUnit = unit * 7 / 2;
        halfUnit = unit / 2;
        nineHalfUnit = unit * 9 / 2;
        baseUnit = unit;
        tinyWidth = width / 60;
        wideGap = width / 27;
        sixthHeight = width / 6;
        twelfthGap = width / 12;
        thirtyFifthGap = width / 35;
        twentyFifthGap = width / 25;
        baseY = height * 3 / 4;
        midDrop = height / 3;
        lowDrop = height / 5;
        highDrop = height / 6;
        tinyDrop = height / 60;
        smallDrop = height / 35;
        minorDrop = height / 30;
        eighthHeight = height / 8;
        fifteenthHeight = height / 15;
        twentiethHeight = height / 20;
        thirteenthHeight = height / 13;
        twentySeventhHeight = height / 27;
        // Anti-aliasing smooths the thin diagonal strokes and the small dot circles.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"00ff00","ffffff"});
        return colorList;
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling the whole canvas first clears anything left from an earlier frame under the
        // translucent strokes.
        canvas.drawColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // "#4D" forms an #AARRGGBB string whose alpha byte 0x4D is 77 of 255, so every stroke and
        // dot is drawn at about 30% opacity.
        paint.setColor(Color.parseColor("#4D"+colorPair[0]));
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is width / 240, for example 1.25 px for width 300.
        paint.setStrokeWidth(unit / 8);
        // Outer square: half-side width / 15 around (width / 2, baseY); for 300x400 it spans x 130
        // to 170 and y 280 to 320.
        step = width / 15;
        originY = baseY;
        centerX = width / 2;
        dotRadius = quarterUnit;
        canvas.drawRect(centerX - step, originY - step, centerX + step, originY + step, paint);
        // The second, smaller square uses half-side width / 18 (16.67 for width 300); step keeps
        // this value, and later offsets measure from it.
        step = width / 18;
        centerX = width / 2;
        originY = baseY;
        canvas.drawRect(centerX - step, originY - step, centerX + step, originY + step, paint);
        // From here to the bottom-cluster reset, originY sits step above baseY (283.33 for
        // 300x400), and every upper and side trace measures from it.
        originY = baseY - step;
        centerX = width / 2;
        // Central trunk from just above the outer square up to originY - midDrop; for 300x400 that
        // runs from y 280 to y 150 at x 150.
        canvas.drawLine(centerX, baseY - lineOffset, centerX, originY - midDrop, paint);
        // The right trunk sits half a step right of center (x 158.33 for width 300) and rises only
        // to originY - lowDrop (y 203.33).
        centerX = width / 2 + step / 2;
        canvas.drawLine(centerX, baseY - lineOffset, centerX, originY - lowDrop, paint);
        // Without this reset, drawPath would repaint earlier segments along with the new branch.
        path.reset();
        // Right branch from the trunk top: first bend at (158.33 + 33.33, 283.33 - 66.67 - 25) =
        // (191.67, 191.67) for 300x400, then stepping up and outward to x 241.67.
        path.moveTo(centerX, originY - lowDrop);
        path.lineTo(centerX + step * 2, originY - highDrop - height / 16);
        path.lineTo(centerX + step * 2, originY - highDrop - sideOffset);
        path.lineTo((centerX + step * 2) + wideUnit, originY - highDrop - tipOffset);
        path.lineTo((centerX + step * 2) + wideUnit, originY - highDrop - peakOffset);
        path.lineTo((centerX + step * 2) + wideUnit, originY - highDrop - eighthHeight);
        path.lineTo((centerX + step * 2) + fiveUnit, originY - highDrop - eighthHeight - smallDrop);
        path.lineTo((centerX + step * 2) + fiveUnit, originY - highDrop - eighthHeight - dropOffset);
        canvas.drawPath(path, paint);
        // The dot needs FILL, and STROKE is restored at once so the next path is outlined rather
        // than filled.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX + step * 2) + fiveUnit, originY - highDrop - eighthHeight - dropOffset, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The spur starts on a vertex of the branch above, so it visually forks from it rather
        // than floating free.
        path.moveTo((centerX + step * 2) + wideUnit, originY - highDrop - tipOffset);
        path.lineTo((centerX + step * 2) + threeUnit, originY - highDrop - peakOffset + tinyDrop);
        path.lineTo((centerX + step * 2) + fiveUnit, originY - highDrop - peakOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX + step * 2) + fiveUnit, originY - highDrop - peakOffset, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Short spur off the right trunk starting just below its top; it ends in a dot 2.25 units
        // right of the trunk.
        path.moveTo(centerX + unit, originY - lowDrop - height / 120);
        path.lineTo(centerX + unit, originY - lowDrop - smallDrop);
        path.lineTo(centerX + twoUnit + quarterUnit, originY - lowDrop - dropOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + twoUnit + quarterUnit, originY - lowDrop - dropOffset, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // centerX returns to the exact middle, so the next traces fork from the central trunk.
        centerX = width / 2;
        path.moveTo(centerX, originY - lowDrop - smallDrop);
        path.lineTo(centerX + wideUnit, originY - lowDrop - dropOffset);
        path.lineTo(centerX + wideUnit, originY - lowDrop - sideOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + wideUnit, originY - lowDrop - sideOffset, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Starts partway up the previous segment, so it reads as a fork off that trace.
        path.moveTo(centerX + wideUnit, originY - lowDrop - height / 18);
        path.lineTo(centerX + fourUnit, originY - lowDrop - sideOffset);
        path.lineTo(centerX + fourUnit, originY - lowDrop - arcOffset);
        canvas.drawPath(path, paint);
        // This end gets a hollow ring rather than a filled dot; its center is raised by half the
        // dot radius so the ring sits above the line end.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX + fourUnit, originY - lowDrop - arcOffset-dotRadius/2, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Joins at peakOffset on the vertical run just drawn and reaches eightUnit right; its end
        // is two lowDrops above originY.
        path.moveTo(centerX + fourUnit, originY - lowDrop - peakOffset);
        path.lineTo(centerX + eightUnit, originY - lowDrop - arcOffset - nudgeOffset);
        path.lineTo(centerX + eightUnit, originY - lowDrop - lowDrop);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + eightUnit, originY - lowDrop - lowDrop, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // x of unit * 13 / 2 lies between fiveUnit and eightUnit, so this trace starts on the
        // segment before and bends back toward elevenHalfUnit.
        path.moveTo(centerX + unit * 13 / 2, originY - lowDrop - arcOffset + nudgeOffset);
        path.lineTo(centerX + unit * 13 / 2, originY - lowDrop - highDrop);
        path.lineTo(centerX + elevenHalfUnit, originY - lowDrop - highDrop - tinyDrop);
        path.lineTo(centerX + elevenHalfUnit, originY - lowDrop - highDrop - fifteenthHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + elevenHalfUnit, originY - lowDrop - highDrop - fifteenthHeight, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // height / 3 equals midDrop, so this trace starts at the tip of the central trunk.
        path.moveTo(centerX, originY - height / 3);
        path.lineTo(centerX + fiveUnit / 2, originY - midDrop - height / 40);
        path.lineTo(centerX + fiveUnit / 2, originY - midDrop - fifteenthHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Hollow ring, raised by half the dot radius like the ring above.
        canvas.drawCircle(centerX + fiveUnit / 2, originY - midDrop - fifteenthHeight- dotRadius/2, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Left trunk, half a step left of center; the following branch mirrors the right one by
        // subtracting every x offset.
        centerX = width / 2 - step / 2;
        canvas.drawLine(centerX, baseY - lineOffset, centerX, originY - lowDrop, paint);
        // doubleStep stores the same 2 * step offset that the right branch writes inline.
        doubleStep = step * 2;
        path.moveTo(centerX, originY - lowDrop);
        path.lineTo((centerX - doubleStep), originY - highDrop - height / 16);
        path.lineTo(centerX - doubleStep, originY - highDrop - sideOffset);
        path.lineTo((centerX - doubleStep) - wideUnit, originY - highDrop - tipOffset);
        path.lineTo((centerX - doubleStep) - wideUnit, originY - highDrop - peakOffset);
        path.lineTo((centerX - doubleStep) - wideUnit, originY - highDrop - eighthHeight);
        path.lineTo((centerX - doubleStep) - fiveUnit, originY - highDrop - eighthHeight - smallDrop);
        path.lineTo((centerX - doubleStep) - fiveUnit, originY - highDrop - eighthHeight - dropOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Unlike its right-hand twin, this end gets a hollow ring, again raised by half the dot
        // radius.
        canvas.drawCircle((centerX - doubleStep) - fiveUnit, originY - highDrop - eighthHeight - dropOffset-dotRadius/2, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo((centerX - doubleStep) - wideUnit, originY - highDrop - tipOffset);
        path.lineTo((centerX - doubleStep) - threeUnit, originY - highDrop - peakOffset + tinyDrop);
        path.lineTo((centerX - doubleStep) - fiveUnit, originY - highDrop - peakOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX - doubleStep) - fiveUnit, originY - highDrop - peakOffset, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Mirror of the right spur off the trunk, with the x offsets negated.
        path.moveTo(centerX - unit, originY - lowDrop - height / 120);
        path.lineTo(centerX - unit, originY - lowDrop - smallDrop);
        path.lineTo(centerX - twoUnit - quarterUnit, originY - lowDrop - dropOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - twoUnit - quarterUnit, originY - lowDrop - dropOffset, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Back to the middle for the mirrored forks off the central trunk.
        centerX = width / 2;
        path.moveTo(centerX, originY - lowDrop - smallDrop);
        path.lineTo(centerX - wideUnit, originY - lowDrop - dropOffset);
        path.lineTo(centerX - wideUnit, originY - lowDrop - sideOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - wideUnit, originY - lowDrop - sideOffset, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - wideUnit, originY - lowDrop - height / 18);
        path.lineTo(centerX - fourUnit, originY - lowDrop - sideOffset);
        path.lineTo(centerX - fourUnit, originY - lowDrop - arcOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX - fourUnit, originY - lowDrop - arcOffset-dotRadius/2, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - fourUnit, originY - lowDrop - peakOffset);
        path.lineTo(centerX - eightUnit, originY - lowDrop - arcOffset - nudgeOffset);
        path.lineTo(centerX - eightUnit, originY - lowDrop - lowDrop);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - eightUnit, originY - lowDrop - lowDrop, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - unit * 13 / 2, originY - lowDrop - arcOffset + nudgeOffset);
        path.lineTo(centerX - unit * 13 / 2, originY - lowDrop - highDrop);
        path.lineTo(centerX - elevenHalfUnit, originY - lowDrop - highDrop - tinyDrop);
        path.lineTo(centerX - elevenHalfUnit, originY - lowDrop - highDrop - fifteenthHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - elevenHalfUnit, originY - lowDrop - highDrop - fifteenthHeight, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Upper-left fork from the central trunk tip; it has no right-hand mirror and climbs to
        // originY - midDrop - highDrop.
        path.moveTo(centerX, originY - midDrop);
        path.lineTo(centerX - twoUnit, originY - midDrop - height / 40);
        path.lineTo(centerX - twoUnit, originY - midDrop - tipOffset);
        path.lineTo(centerX - sevenHalfUnit, originY - midDrop - eighthHeight);
        path.lineTo(centerX - sevenHalfUnit, originY - midDrop - highDrop);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - sevenHalfUnit, originY - midDrop - highDrop, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Starts on the vertical run of the fork above, twentiethHeight up from its base.
        path.moveTo(centerX - twoUnit, originY - midDrop - twentiethHeight);
        path.lineTo(centerX - halfUnit, originY - midDrop - fifteenthHeight);
        path.lineTo(centerX - halfUnit, originY - midDrop - eighthHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        // This ring uses the plain dotRadius, smaller than the 5/4-scaled dots elsewhere in the
        // upper stage.
        canvas.drawCircle(centerX - halfUnit, originY - midDrop - eighthHeight-dotRadius/2, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Climbs from the previous trace and crosses to the right of center, ending one unit right
        // at the same height as the fork's end.
        path.moveTo(centerX - halfUnit, originY - midDrop - tipOffset);
        path.lineTo(centerX + unit, originY - midDrop - peakOffset);
        path.lineTo(centerX + unit, originY - midDrop - highDrop);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + unit, originY - midDrop - highDrop, dotRadius * 5 / 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Dots in the side and bottom stages use unit / 5 (2 px for width 300); the start of
        // onDraw sets dotRadius back to quarterUnit, so the next draw is unaffected.
        dotRadius = unit / 5;
        // The right side group starts lineOffset right of center; originY is still baseY - step
        // from the upper stage.
        centerX = width / 2 + lineOffset;
        // For 300x400 this runs (170, 293.33) → (190, 293.33) → (200, 288.33) → (215, 288.33) →
        // (220, 283.33) → (230, 283.33); baseUnit - baseUnit is zero, so the trace ends level with
        // originY.
        path.moveTo(centerX, originY + baseUnit);
        path.lineTo((centerX + twoUnit), originY + baseUnit);
        path.lineTo((centerX + threeUnit), originY + baseUnit - tinyWidth);
        path.lineTo((centerX + nineHalfUnit), originY + baseUnit -tinyWidth);
        path.lineTo((centerX + fiveUnit), originY + baseUnit - baseUnit);
        path.lineTo((centerX + unit * 6), originY + baseUnit - baseUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX+unit*6), originY+baseUnit - baseUnit, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Leaves the raised run of the previous trace and drops below it to wideGap under originY.
        path.moveTo((centerX+sevenHalfUnit), originY+baseUnit-tinyWidth);
        path.lineTo((centerX+fourUnit),originY+wideGap);
        path.lineTo((centerX+elevenHalfUnit), originY+wideGap);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX + elevenHalfUnit), originY + wideGap, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Starts a quarter unit beyond the nineHalfUnit vertex, on the wideGap run above.
        path.moveTo((centerX + nineHalfUnit+quarterUnit),originY + wideGap);
        path.lineTo((centerX + fiveUnit), originY + lineOffset);
        path.lineTo((centerX +  unit*6 ), originY + lineOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX+unit*6, originY + lineOffset, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Forks from the twoUnit vertex of the first side trace and drops to the lineOffset level.
        path.moveTo((centerX + twoUnit), originY + baseUnit);
        path.lineTo(centerX + threeUnit, originY + lineOffset);
        path.lineTo(centerX + fourUnit, originY + lineOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + fourUnit, originY + lineOffset, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // This and the next trace run at lineOffset below originY and descend to width / 10 and
        // beyond.
        path.moveTo(centerX, originY + lineOffset);
        path.lineTo((centerX + twoUnit), originY + lineOffset);
        path.lineTo((centerX + threeUnit), originY + width / 10);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX+threeUnit), originY + width / 10, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Descending staircase whose vertical stops come from width (width / 10, width / 8, width
        // / 7, sixthHeight), so its depth grows with width, not height.
        path.moveTo((centerX+unit), originY + lineOffset);
        path.lineTo((centerX + twoUnit), originY + width / 10);
        path.lineTo((centerX + wideUnit), originY + width / 8);
        path.lineTo((centerX + fourUnit / 2), originY + width / 7);
        path.lineTo((centerX + fourUnit), originY + sixthHeight-tinyWidth);
        path.lineTo((centerX + fiveUnit), originY + sixthHeight+tinyWidth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX + fiveUnit), originY + sixthHeight+tinyWidth, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Left side group mirrored about the center: centerX moves lineOffset left, and each x
        // offset is subtracted.
        centerX = width / 2 - lineOffset;
        path.moveTo(centerX, originY + baseUnit);
        path.lineTo((centerX - twoUnit), originY + baseUnit);
        path.lineTo((centerX - threeUnit), originY + baseUnit - tinyWidth);
        path.lineTo((centerX - nineHalfUnit), originY + baseUnit -tinyWidth);
        path.lineTo((centerX - fiveUnit), originY + baseUnit - baseUnit);
        path.lineTo((centerX - unit * 6), originY + baseUnit - baseUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX-unit*6), originY+baseUnit - baseUnit, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo((centerX-sevenHalfUnit), originY+baseUnit-tinyWidth);
        path.lineTo((centerX-fourUnit), originY+wideGap);
        path.lineTo((centerX-elevenHalfUnit), originY+wideGap);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX - elevenHalfUnit), originY + wideGap, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Mirrors the right-side start, but the quarter unit is added here, which moves the start
        // toward the center rather than outward.
        path.moveTo((centerX - nineHalfUnit+quarterUnit),originY + wideGap);
        path.lineTo((centerX - fiveUnit), originY + lineOffset);
        path.lineTo((centerX -  unit*6 ), originY + lineOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX-unit*6, originY + lineOffset, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo((centerX - twoUnit), originY + baseUnit);
        path.lineTo(centerX - threeUnit, originY + lineOffset);
        path.lineTo(centerX - fourUnit, originY + lineOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - fourUnit, originY + lineOffset, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX, originY + lineOffset);
        path.lineTo((centerX - twoUnit), originY + lineOffset);
        path.lineTo((centerX - threeUnit), originY + width / 10);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX-threeUnit), originY + width / 10, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo((centerX-unit), originY + lineOffset);
        path.lineTo((centerX - twoUnit), originY + width / 10);
        path.lineTo((centerX - wideUnit), originY + width / 8);
        path.lineTo((centerX - fourUnit / 2), originY + width / 7);
        path.lineTo((centerX - fourUnit), originY + sixthHeight-tinyWidth);
        path.lineTo((centerX - fiveUnit), originY + sixthHeight+tinyWidth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((centerX - fiveUnit), originY + sixthHeight+tinyWidth, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Bottom cluster: originY goes back to baseY, so these traces start at the outer square's
        // bottom edge (y 320 for 300x400, because lineOffset matches the outer square's
        // half-side).
        centerX = width / 2;
        originY = baseY;
        // Runs down from the square's bottom center and jogs right to end at (165, 360) for
        // 300x400.
        path.moveTo(centerX, originY + lineOffset);
        path.lineTo(centerX, originY + lineOffset + minorDrop);
        path.lineTo(centerX + unit, originY + lineOffset + dropOffset);
        path.lineTo(centerX + unit, originY + lineOffset + fifteenthHeight);
        path.lineTo(centerX + wideUnit, originY + lineOffset + thirteenthHeight);
        path.lineTo(centerX + wideUnit, originY + lineOffset + tipOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + wideUnit, originY + lineOffset + tipOffset, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Short fork off the previous trace's vertical run at height / 19 below the edge.
        path.moveTo(centerX + unit, originY + lineOffset + height / 19);
        path.lineTo(centerX + halfUnit, originY + lineOffset + height / 17);
        path.lineTo(centerX + halfUnit, originY + lineOffset + sideOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + halfUnit, originY + lineOffset + sideOffset, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Starts on the halfUnit trace and returns to the center line, ending tipOffset below the
        // edge.
        path.moveTo(centerX+halfUnit, originY+lineOffset+fifteenthHeight);
        path.lineTo(centerX, originY+lineOffset +thirteenthHeight);
        path.lineTo(centerX, originY+lineOffset+tipOffset);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, originY + lineOffset + tipOffset, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Forks left from the central trunk at minorDrop below the edge and ends one unit left.
        path.moveTo(centerX, originY+lineOffset+minorDrop);
        path.lineTo(centerX-unit, originY+lineOffset+twentiethHeight);
        path.lineTo(centerX-unit, originY+lineOffset+thirteenthHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - unit, originY + lineOffset + thirteenthHeight, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Starts half a unit right of center at the square's edge and ends twoUnit right, about
        // twentySeventhHeight lower.
        path.moveTo(centerX+halfUnit, originY+lineOffset);
        path.lineTo(centerX+halfUnit, originY+lineOffset+smallDrop);
        path.lineTo(centerX + twoUnit, originY+lineOffset+twentySeventhHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + twoUnit, originY + lineOffset + twentySeventhHeight, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Zigzags between thirtyFifthGap and twentyFifthGap below the edge, drops a further
        // lineOffset, and ends fourUnit right at twelfthGap.
        path.moveTo(centerX+halfUnit, originY+lineOffset+thirtyFifthGap);
        path.lineTo(centerX+wideUnit, originY+lineOffset+twentyFifthGap);
        path.lineTo(centerX+twoUnit, originY+lineOffset+thirtyFifthGap);
        path.lineTo(centerX+threeUnit, originY+lineOffset+twentyFifthGap);
        path.lineTo(centerX+threeUnit, originY+lineOffset+lineOffset);
        path.lineTo(centerX + fourUnit, originY + lineOffset + twelfthGap);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + fourUnit, originY + lineOffset + twelfthGap, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();

        // Mirror of the right edge trace, with the x offsets negated.
        path.moveTo(centerX-halfUnit, originY+lineOffset);
        path.lineTo(centerX-halfUnit, originY+lineOffset+smallDrop);
        path.lineTo(centerX - twoUnit, originY+lineOffset+twentySeventhHeight);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - twoUnit, originY + lineOffset + twentySeventhHeight, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Mirror of the right zigzag; as the last step it leaves the paint in FILL style, which is
        // harmless because the next draw sets the style again before stroking.
        path.moveTo(centerX-halfUnit, originY+lineOffset+thirtyFifthGap);
        path.lineTo(centerX-wideUnit, originY+lineOffset+twentyFifthGap);
        path.lineTo(centerX-twoUnit, originY+lineOffset+thirtyFifthGap);
        path.lineTo(centerX-threeUnit, originY+lineOffset+twentyFifthGap);
        path.lineTo(centerX-threeUnit, originY+lineOffset+lineOffset);
        path.lineTo(centerX - fourUnit, originY + lineOffset + twelfthGap);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - fourUnit, originY + lineOffset + twelfthGap, dotRadius, paint);

    }
}
