/*
 * Paints a fixed circuit-board style backdrop on a black canvas. Ring-shaped hubs are joined by
 * thick tinted connectors, and thinner traces branch out around the hubs and end in small dots.
 * Every size is derived once in the constructor from the passed width and height, so the picture
 * is not recomputed if the view is later laid out at another size. onDraw runs three passes whose
 * order matters: connectors, then the six glyph methods, then the hub rings on top. All passes
 * share one mutable Path and one stroke Paint, and each step sets that paint's style, width and
 * path effect before it draws.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * Overrides hasCustomColors to return true and supplies its own palette, so both the accent branch
 * and the palette fallback in the constructor are decided by this class's own answers.
 */
public class ColorfulIconView extends ThemedBaseView {
    /**
     * Tint candidates for the drawing; only element 0 is ever read, when the stroke paint is set
     * up and again at the start of the connector and hub passes in onDraw.
     */
    private final String[] colors;

    /**
     * Logical drawing size handed to the constructor; onDraw uses these rather than the view's
     * measured size, so if the two differ the picture either overruns the view or stops short of
     * its edges.
     */
    private final float width;
    private final float height;
    /**
     * Base step for trace geometry, one thirty-fifth of the width, e.g. 20 px for w = 700; the
     * unit-named fields below are fixed multiples or fractions of it.
     */
    private final float unit;
    private final float centerX;
    private final float quarterWidth;
    private final float centerY;
    private final float gapY;
    /**
     * Base size for hubs and connector widths, one eighth of the width: 87.5 px for w = 700,
     * giving halfRadius 43.75, threeQuarterRadius 65.625 and fiveQuarterRadius 109.375. Both
     * radius and unit derive from w only, so height changes where things sit but not how big they
     * are.
     */
    private final float radius;
    private final float halfRadius;
    private final float thirdRadius;
    private final float quarterRadius;
    private final float fifthRadius;
    private final float sixthRadius;
    private final float seventhRadius;
    private final float threeQuarterRadius;
    private final float fiveQuarterRadius;
    private final float threeHalfRadius;
    private final float fiveHalfRadius;
    private final float threeAndHalfRadius;
    private final float doubleRadius;
    private final float tripleRadius;
    private final float quadrupleRadius;
    private final float quintupleRadius;
    private final float sextupleRadius;
    private final float twiceUnit;
    private final float thriceUnit;
    private final float fourUnit;
    private final float fiveUnit;
    private final float halfUnit;
    private final float thirdUnit;
    private final float quarterUnit;
    private final float twoThirdsUnit;
    private final float threeQuarterUnit;
    /**
     * Opaque black used under each tinted disc and for ring centres, so the tint on top does not
     * mix with lines drawn earlier.
     */
    private final Paint blackPaint;
    /**
     * Scratch path reused by every drawing step; each step calls reset before adding segments,
     * otherwise earlier segments would be stroked again with the new width.
     */
    private final Path path;
    /**
     * Single tinted paint shared by all passes. Its style flips between STROKE for paths and FILL
     * for dots, and its width and path effect are rewritten per step, so new drawing code must set
     * all three itself rather than rely on the state the previous step left.
     */
    private final Paint strokePaint;
    /**
     * Rounds polyline corners with a radius of twiceUnit; it is attached only during the connector
     * pass.
     */
    private final CornerPathEffect cornerEffect;
    /**
     * Pen position used only in onDraw, so each connector segment can start where the previous one
     * ended; onDraw reassigns it before every use, so it carries nothing between frames.
     */
    private float currentX;
    private float currentY;

    /**
     * w and h set all geometry. colorAccentIndex picks a palette entry, and -1 together with a
     * non-null accentColor selects the accent instead.
     */
    public ColorfulIconView(Context context, float w, float h, int colorAccentIndex, String accentColor) {
        super(context);
        // Because hasCustomColors returns true here, the accent branch depends only on the index
        // being -1 and the accent being non-null. The accent is appended after a two-digit prefix,
        // so it must be exactly six hex digits to form the #AARRGGBB string that parseColor
        // accepts.
        if(hasCustomColors() && colorAccentIndex == -1 && accentColor != null)
            colors = new String[]{"#33" + accentColor};
        else {
            // Any other combination falls back to the palette: index 3 takes the fourth entry,
            // while -1 with a null accent, or an index of 25 against the twenty entries here, both
            // land on entry 0.
            List<String[]> colorList = getPossibleColorList();
            if(colorList != null && colorAccentIndex >= 0 && colorAccentIndex < colorList.size()) {
                colors = colorList.get(colorAccentIndex);
            }
            else colors = colorList.get(0);
        }

        // Float division keeps fractional pixels: w = 700 and h = 1400 give centerX 350,
        // quarterWidth 175, centerY 700 and gapY 70.
        this.width = w;
        this.height = h;
        this.unit = w / 35;
        this.centerX = w / 2;
        this.quarterWidth = width / 4;
        this.centerY = height / 2;
        this.gapY = height / 20;
        this.radius = width / 8;
        this.halfRadius = radius / 2;
        this.thirdRadius = radius / 3;
        this.quarterRadius = radius / 4;
        this.fifthRadius = radius / 5;
        this.sixthRadius = radius / 6;
        this.seventhRadius = radius / 7;
        // Named multiples of radius that the glyph methods use as offsets; threeAndHalfRadius is
        // 3.5 × radius, 306.25 px at w = 700.
        this.threeQuarterRadius = 3 * radius / 4;
        this.fiveQuarterRadius = 5 * radius / 4;
        this.threeHalfRadius = 3 * radius / 2;
        this.fiveHalfRadius = 5 * radius / 2;
        this.threeAndHalfRadius = 7 * radius / 2;
        this.doubleRadius = 2 * radius;
        this.tripleRadius = 3 * radius;
        this.quadrupleRadius = 4 * radius;
        this.quintupleRadius = 5 * radius;
        this.sextupleRadius = 6 * radius;

        // Unit multiples used for trace bends and dot sizes, e.g. twiceUnit 40, halfUnit 10,
        // threeQuarterUnit 15 and thirdUnit 6.67 px at unit 20.
        this.twiceUnit = 2 * unit;
        this.thriceUnit = 3 * unit;
        this.fourUnit = 4 * unit;
        this.fiveUnit = 5 * unit;
        this.halfUnit = unit / 2;
        this.thirdUnit = unit / 3;
        this.quarterUnit = unit / 4;
        this.twoThirdsUnit = 2 * unit / 3;
        this.threeQuarterUnit = 3 * unit / 4;

        // Anti-aliasing on both paints smooths the edges of the many small discs and thin traces.
        blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setColor(Color.BLACK);

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This width is overwritten in onDraw before anything is drawn. The round join and cap
        // give traces rounded ends and bends wherever no path effect is active.
        strokePaint.setStrokeWidth(2.2F);
        // parseColor reads colors[0] here, so a malformed accent string throws
        // IllegalArgumentException during construction, before the view is ever drawn.
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Built once and reused; CornerPathEffect replaces each sharp vertex with an arc of this
        // radius, 40 px for w = 700.
        cornerEffect = new CornerPathEffect(twiceUnit);
    }


    /**
     * Draws the trace cluster around the lower-left hub at (quarterWidth, 3h/4), e.g. (175, 1050)
     * for a 700 × 1400 view. Positive y offsets run below the hub and negative ones above it. It
     * never sets a path effect, so it relies on onDraw having cleared the corner effect first.
     */
    private void drawFirstGlyph(Canvas canvas) {
        float tempCenter = quarterWidth;
        float aTemp = height * 3 / 4;

        path.reset();
        // Every trace in this method starts one radius above or below the origin, at or inside the
        // rim of the fiveQuarterRadius hub, so the hub ring drawn last in onDraw conceals where
        // the traces begin.
        path.moveTo(tempCenter - quarterRadius, aTemp + radius);
        path.lineTo(tempCenter - radius, aTemp + threeHalfRadius);
        path.lineTo(tempCenter - radius, aTemp + fiveHalfRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Glyph trace widths range from quarterUnit to halfUnit, 5 to 10 px at unit 20, much
        // thinner than the connectors. Each width is set right before its drawPath because the
        // previous trace may have left a different one.
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);

        // FILL must be set before the circles; in STROKE mode drawCircle would paint only an
        // outline at the current stroke width.
        strokePaint.setStyle(Paint.Style.FILL);
        // The three discs form a ring. A black disc hides whatever lies beneath, a tinted disc of
        // the same size covers it, and a smaller black disc of threeQuarterUnit restores the
        // centre, leaving a tinted band quarterUnit wide, 5 px at unit 20.
        canvas.drawCircle(tempCenter - radius, aTemp + fiveHalfRadius, unit, blackPaint);
        canvas.drawCircle(tempCenter - radius, aTemp + fiveHalfRadius, unit, strokePaint);
        canvas.drawCircle(tempCenter - radius, aTemp + fiveHalfRadius, threeQuarterUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter + quarterRadius, aTemp + radius);
        path.lineTo(tempCenter + radius, aTemp + threeHalfRadius);
        path.lineTo(tempCenter + radius, aTemp + doubleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + radius, aTemp + doubleRadius, unit, blackPaint);
        canvas.drawCircle(tempCenter + radius, aTemp + doubleRadius, unit, strokePaint);
        canvas.drawCircle(tempCenter + radius, aTemp + doubleRadius, threeQuarterUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter + quarterRadius, aTemp + radius);
        path.lineTo(tempCenter + quarterRadius, aTemp + fiveQuarterRadius);
        path.lineTo(tempCenter + halfRadius, aTemp + threeHalfRadius);
        path.lineTo(tempCenter + halfRadius, aTemp + doubleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        // Two-disc form: black base, then tinted disc, giving a solid dot with no hollow centre.
        canvas.drawCircle(tempCenter + halfRadius, aTemp + doubleRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter + halfRadius, aTemp + doubleRadius, halfUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter, aTemp + radius);
        path.lineTo(tempCenter, aTemp + doubleRadius);
        path.lineTo(tempCenter + halfRadius, aTemp + fiveHalfRadius);
        path.lineTo(tempCenter + halfRadius, aTemp + tripleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + halfRadius, aTemp + tripleRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter + halfRadius, aTemp + tripleRadius, halfUnit, strokePaint);
        canvas.drawCircle(tempCenter + halfRadius, aTemp + tripleRadius, thirdUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter - thirdRadius, aTemp + radius);
        path.lineTo(tempCenter - thirdRadius, aTemp + threeHalfRadius);
        path.lineTo(tempCenter - thirdRadius - unit, aTemp + threeHalfRadius + unit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - thirdRadius - unit, aTemp + threeHalfRadius + unit, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter - thirdRadius - unit, aTemp + threeHalfRadius + unit, halfUnit, strokePaint);

        path.reset();
        // The traces from here branch upward. Each diagonal step moves equal amounts in x and y,
        // e.g. twiceUnit both ways, so every bend is 45 degrees.
        path.moveTo(tempCenter - threeQuarterRadius, aTemp - radius);
        path.lineTo(tempCenter - threeQuarterRadius, aTemp - threeHalfRadius);
        path.lineTo(tempCenter - threeQuarterRadius - twiceUnit, aTemp - threeHalfRadius - twiceUnit);
        path.lineTo(tempCenter - threeHalfRadius, aTemp - threeHalfRadius - twiceUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - threeHalfRadius, aTemp - threeHalfRadius - twiceUnit, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter - threeHalfRadius, aTemp - threeHalfRadius - twiceUnit, threeQuarterUnit, strokePaint);
        canvas.drawCircle(tempCenter - threeHalfRadius, aTemp - threeHalfRadius - twiceUnit, halfUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter - halfRadius, aTemp - radius);
        path.lineTo(tempCenter - halfRadius, aTemp - doubleRadius);
        path.lineTo(tempCenter - halfRadius - twiceUnit, aTemp - doubleRadius - twiceUnit);
        path.lineTo(tempCenter - halfRadius - twiceUnit, aTemp - threeAndHalfRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - halfRadius - twiceUnit, aTemp - threeAndHalfRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter - halfRadius - twiceUnit, aTemp - threeAndHalfRadius, halfUnit, strokePaint);

        path.reset();
        // Longest trace of this cluster, five points. Its end sits quadrupleRadius plus thriceUnit
        // above the origin, 410 px up at w = 700, and gets the larger unit-sized ring.
        path.moveTo(tempCenter - seventhRadius, aTemp - radius);
        path.lineTo(tempCenter - seventhRadius, aTemp - doubleRadius - unit);
        path.lineTo(tempCenter - seventhRadius + unit, aTemp - doubleRadius - twiceUnit);
        path.lineTo(tempCenter - seventhRadius + unit, aTemp - quadrupleRadius);
        path.lineTo(tempCenter - seventhRadius - twiceUnit, aTemp - quadrupleRadius - thriceUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - seventhRadius - twiceUnit, aTemp - quadrupleRadius - thriceUnit, unit, blackPaint);
        canvas.drawCircle(tempCenter - seventhRadius - twiceUnit, aTemp - quadrupleRadius - thriceUnit, unit, strokePaint);
        canvas.drawCircle(tempCenter - seventhRadius - twiceUnit, aTemp - quadrupleRadius - thriceUnit, threeQuarterUnit, blackPaint);
    }

    /**
     * Draws two traces hanging below (centerX, centerY + gapY). That point is width/15 right of
     * the central hub drawn in onDraw, but the traces start at centerX - fifthRadius, still within
     * that hub's radius, so the hub ring covers their start.
     */
    private void drawSecondGlyph(Canvas canvas) {
        float tempCenter = centerX;
        float aTemp = centerY + gapY;

        path.reset();
        path.moveTo(tempCenter - fifthRadius, aTemp + radius - unit);
        path.lineTo(tempCenter - halfRadius, aTemp + threeHalfRadius - unit);
        path.lineTo(tempCenter - halfRadius, aTemp + doubleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - halfRadius, aTemp + doubleRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter - halfRadius, aTemp + doubleRadius, halfUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter - fifthRadius, aTemp + radius - unit);
        path.lineTo(tempCenter + seventhRadius, aTemp + fiveQuarterRadius);
        // This vertex runs down to quadrupleRadius and the next returns to doubleRadius, forming a
        // spur whose tip gets the small dot below. The main trace then continues from doubleRadius
        // down to sextupleRadius.
        path.lineTo(tempCenter + seventhRadius, aTemp + quadrupleRadius);
        path.lineTo(tempCenter + seventhRadius, aTemp + doubleRadius);
        path.lineTo(tempCenter + seventhRadius + twiceUnit, aTemp + doubleRadius + twiceUnit);
        path.lineTo(tempCenter + seventhRadius + twiceUnit, aTemp + threeAndHalfRadius);
        path.lineTo(tempCenter + seventhRadius + fourUnit, aTemp + quadrupleRadius);
        path.lineTo(tempCenter + seventhRadius + fourUnit, aTemp + sextupleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + seventhRadius, aTemp + quadrupleRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter + seventhRadius, aTemp + quadrupleRadius, halfUnit, strokePaint);

        canvas.drawCircle(tempCenter + seventhRadius + fourUnit, aTemp + sextupleRadius, unit, blackPaint);
        canvas.drawCircle(tempCenter + seventhRadius + fourUnit, aTemp + sextupleRadius, unit, strokePaint);
        canvas.drawCircle(tempCenter + seventhRadius + fourUnit, aTemp + sextupleRadius, threeQuarterUnit, blackPaint);
    }

    /**
     * Draws three traces around the hub at (centerX + width/5, centerY + height/8), e.g. (490,
     * 875) for 700 × 1400. The second trace repeats the spur pattern of drawSecondGlyph with a
     * quarterRadius offset and ends at quintupleRadius.
     */
    private void drawThirdGlyph(Canvas canvas) {
        float tempCenter = centerX + width / 5;
        float aTemp = centerY + height / 8;

        path.reset();
        // The start lies thriceUnit above one radius, inside this hub's doubleRadius / 3 ring, so
        // the ring drawn later covers it.
        path.moveTo(tempCenter - fifthRadius, aTemp + radius - thriceUnit);
        path.lineTo(tempCenter - fifthRadius, aTemp + radius);
        path.lineTo(tempCenter, aTemp + threeHalfRadius - unit);
        path.lineTo(tempCenter, aTemp + doubleRadius - unit);
        path.lineTo(tempCenter - fifthRadius, aTemp + doubleRadius);
        path.lineTo(tempCenter - fifthRadius, aTemp + tripleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - fifthRadius, aTemp + tripleRadius, thirdUnit, blackPaint);
        canvas.drawCircle(tempCenter - fifthRadius, aTemp + tripleRadius, thirdUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter - fifthRadius, aTemp + radius - fourUnit);
        path.lineTo(tempCenter + quarterRadius, aTemp + fiveQuarterRadius - unit);
        path.lineTo(tempCenter + quarterRadius, aTemp + quadrupleRadius);
        path.lineTo(tempCenter + quarterRadius, aTemp + doubleRadius);
        path.lineTo(tempCenter + quarterRadius + twiceUnit, aTemp + doubleRadius + twiceUnit);
        path.lineTo(tempCenter + quarterRadius + twiceUnit, aTemp + threeAndHalfRadius);
        path.lineTo(tempCenter + quarterRadius + fourUnit, aTemp + quadrupleRadius);
        path.lineTo(tempCenter + quarterRadius + fourUnit, aTemp + quintupleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + quarterRadius, aTemp + quadrupleRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter + quarterRadius, aTemp + quadrupleRadius, halfUnit, strokePaint);

        canvas.drawCircle(tempCenter + quarterRadius + fourUnit, aTemp + quintupleRadius, unit, blackPaint);
        canvas.drawCircle(tempCenter + quarterRadius + fourUnit, aTemp + quintupleRadius, unit, strokePaint);
        canvas.drawCircle(tempCenter + quarterRadius + fourUnit, aTemp + quintupleRadius, threeQuarterUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter + seventhRadius, aTemp + radius - fourUnit);
        path.lineTo(tempCenter + radius, aTemp + fiveQuarterRadius - unit);
        path.lineTo(tempCenter + radius, aTemp + threeHalfRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + radius, aTemp + threeHalfRadius, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter + radius, aTemp + threeHalfRadius, threeQuarterUnit, strokePaint);
        canvas.drawCircle(tempCenter + radius, aTemp + threeHalfRadius, halfUnit, blackPaint);
    }

    /**
     * Covers two hubs: first the one at (centerX - width/7, centerY - height/10), then, after
     * tempCenter and aTemp are reassigned, the one at (centerX - quarterWidth - unit, height/3 -
     * unit). Some end points use absolute y values rather than offsets, so those traces reach
     * toward the top edge whatever the hub height.
     */
    private void drawFourthGlyph(Canvas canvas) {
        float tempCenter = centerX - width / 7;
        float aTemp = centerY - height / 10;

        path.reset();
        path.moveTo(tempCenter - fifthRadius, aTemp + seventhRadius);
        path.lineTo(tempCenter - threeHalfRadius, aTemp + seventhRadius);
        path.lineTo(tempCenter - threeHalfRadius - twiceUnit, aTemp + seventhRadius - twiceUnit);
        path.lineTo(tempCenter - threeHalfRadius - twiceUnit, aTemp - quadrupleRadius);
        path.lineTo(tempCenter - threeHalfRadius - fourUnit, aTemp - quadrupleRadius - twiceUnit);
        // The y here is halfRadius measured from the top of the view, not from aTemp, so this
        // trace climbs to 43.75 px below the top edge for w = 700. The dot below uses the same
        // absolute point.
        path.lineTo(tempCenter - threeHalfRadius - fourUnit, halfRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - threeHalfRadius - fourUnit, halfRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter - threeHalfRadius - fourUnit, halfRadius, halfUnit, strokePaint);
        canvas.drawCircle(tempCenter - threeHalfRadius - fourUnit, halfRadius, thirdUnit, blackPaint);

        path.reset();
        // radius / 10 is the only tenth-of-radius offset and is computed inline, 8.75 px at w =
        // 700.
        path.moveTo(tempCenter + radius / 10, aTemp - halfRadius);
        path.lineTo(tempCenter - quarterRadius, aTemp - radius);
        path.lineTo(tempCenter - quarterRadius, aTemp - quadrupleRadius);
        path.lineTo(tempCenter - quarterRadius + fourUnit, aTemp - quadrupleRadius - fourUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - quarterRadius + fourUnit, aTemp - quadrupleRadius - fourUnit, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter - quarterRadius + fourUnit, aTemp - quadrupleRadius - fourUnit, halfUnit, strokePaint);
        canvas.drawCircle(tempCenter - quarterRadius + fourUnit, aTemp - quadrupleRadius - fourUnit, thirdUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter + quarterRadius, aTemp - thirdRadius);
        path.lineTo(tempCenter + quarterRadius, aTemp - tripleRadius);
        path.lineTo(tempCenter + quarterRadius + thriceUnit, aTemp - tripleRadius - thriceUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + quarterRadius + thriceUnit, aTemp - tripleRadius - thriceUnit, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter + quarterRadius + thriceUnit, aTemp - tripleRadius - thriceUnit, halfUnit, strokePaint);
        canvas.drawCircle(tempCenter + quarterRadius + thriceUnit, aTemp - tripleRadius - thriceUnit, thirdUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter + halfRadius, aTemp);
        path.lineTo(tempCenter + radius, aTemp - thirdRadius);
        path.lineTo(tempCenter + radius, aTemp - radius);
        path.lineTo(tempCenter + radius - twiceUnit, aTemp - radius - twiceUnit);
        path.lineTo(tempCenter + radius - twiceUnit, aTemp - doubleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + radius - twiceUnit, aTemp - doubleRadius, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter + radius - twiceUnit, aTemp - doubleRadius, threeQuarterUnit, strokePaint);

        canvas.drawCircle(tempCenter + radius - twiceUnit, aTemp - doubleRadius, halfUnit, blackPaint);

        // Moves the origin to the upper-left hub, e.g. (155, 446.67) for 700 × 1400; the remaining
        // traces in this method are placed relative to it.
        tempCenter = centerX - quarterWidth - unit;
        aTemp = height / 3 - unit;

        path.reset();
        path.moveTo(tempCenter + quarterRadius, aTemp - thirdRadius);
        path.lineTo(tempCenter + quarterRadius, aTemp - tripleRadius);
        path.lineTo(tempCenter + quarterRadius - thriceUnit, aTemp - tripleRadius - thriceUnit);
        // 0 + thriceUnit is an absolute y, so this trace ends thriceUnit from the top edge, 60 px
        // at unit 20, and the ring below is centred there.
        path.lineTo(tempCenter + quarterRadius - thriceUnit, 0 + thriceUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + quarterRadius - thriceUnit, thriceUnit, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter + quarterRadius - thriceUnit, thriceUnit, threeQuarterUnit, strokePaint);
        canvas.drawCircle(tempCenter + quarterRadius - thriceUnit, thriceUnit, halfUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter - sixthRadius, aTemp - thirdRadius);
        path.lineTo(tempCenter - sixthRadius, aTemp - tripleRadius);
        path.lineTo(tempCenter - sixthRadius - thriceUnit, aTemp - tripleRadius - thriceUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        // unit / 5 is computed inline, 4 px at unit 20, making this the thinnest trace in the
        // method.
        strokePaint.setStrokeWidth(unit / 5);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - sixthRadius - thriceUnit, aTemp - tripleRadius - thriceUnit, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter - sixthRadius - thriceUnit, aTemp - tripleRadius - thriceUnit, threeQuarterUnit, strokePaint);
        canvas.drawCircle(tempCenter - sixthRadius - thriceUnit, aTemp - tripleRadius - thriceUnit, halfUnit, blackPaint);
    }

    /**
     * Draws the densest cluster, around the hub at (2w/3, h/3 + h/15), e.g. (466.67, 560) for 700
     * × 1400, with traces going both below and above the hub. Two of its paths contain a second
     * moveTo, so a single drawPath strokes two disconnected branches at the same width.
     */
    private void drawFifthGlyph(Canvas canvas) {
        float tempCenter = width * 2 / 3;
        float aTemp = height / 3 + height / 15;

        path.reset();
        path.moveTo(tempCenter + seventhRadius, aTemp + threeQuarterRadius);
        path.lineTo(tempCenter - quarterRadius, aTemp + threeHalfRadius - unit);
        path.lineTo(tempCenter - quarterRadius, aTemp + doubleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - quarterRadius, aTemp + doubleRadius, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter - quarterRadius, aTemp + doubleRadius, threeQuarterUnit, strokePaint);
        canvas.drawCircle(tempCenter - quarterRadius, aTemp + doubleRadius, halfUnit, blackPaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(tempCenter + quarterRadius, aTemp);
        path.lineTo(tempCenter + radius, aTemp + halfRadius);
        path.lineTo(tempCenter + radius, aTemp + radius);
        path.lineTo(tempCenter + radius + fourUnit, aTemp + radius + fourUnit);
        path.lineTo(tempCenter + radius + fourUnit, aTemp + quadrupleRadius);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + radius + fourUnit, aTemp + quadrupleRadius, unit, blackPaint);
        canvas.drawCircle(tempCenter + radius + fourUnit, aTemp + quadrupleRadius, unit, strokePaint);
        canvas.drawCircle(tempCenter + radius + fourUnit, aTemp + quadrupleRadius, threeQuarterUnit, blackPaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(tempCenter + quarterRadius, aTemp + threeQuarterRadius);
        path.lineTo(tempCenter + halfRadius, aTemp + fiveQuarterRadius - unit);
        path.lineTo(tempCenter + halfRadius, aTemp + threeHalfRadius + thriceUnit);
        path.lineTo(tempCenter + halfRadius - twiceUnit, aTemp + threeHalfRadius + fiveUnit);
        // moveTo opens a second subpath in the same path without a reset, so this branch is
        // stroked together with the first at unit / 6, 3.33 px at unit 20.
        path.moveTo(tempCenter + halfRadius, aTemp + threeHalfRadius);
        path.lineTo(tempCenter + halfRadius + twiceUnit, aTemp + threeHalfRadius + twiceUnit);
        path.lineTo(tempCenter + halfRadius + twiceUnit, aTemp + tripleRadius - twiceUnit);
        path.lineTo(tempCenter + halfRadius + fourUnit, aTemp + tripleRadius);
        strokePaint.setStrokeWidth(unit / 6);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + halfRadius - twiceUnit, aTemp + threeHalfRadius + fiveUnit, twoThirdsUnit, blackPaint);
        canvas.drawCircle(tempCenter + halfRadius - twiceUnit, aTemp + threeHalfRadius + fiveUnit, twoThirdsUnit, strokePaint);
        canvas.drawCircle(tempCenter + halfRadius - twiceUnit, aTemp + threeHalfRadius + fiveUnit, halfUnit, blackPaint);

        strokePaint.setStyle(Paint.Style.FILL);
        // The second branch ends in a solid tinted dot, with no inner black disc.
        canvas.drawCircle(tempCenter + halfRadius + fourUnit, aTemp + tripleRadius, twoThirdsUnit, blackPaint);
        canvas.drawCircle(tempCenter + halfRadius + fourUnit, aTemp + tripleRadius, twoThirdsUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter - quarterRadius, aTemp);
        path.lineTo(tempCenter - radius, aTemp - halfRadius);
        path.lineTo(tempCenter - radius, aTemp - fiveHalfRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - radius, aTemp - fiveHalfRadius, twoThirdsUnit, blackPaint);
        canvas.drawCircle(tempCenter - radius, aTemp - fiveHalfRadius, twoThirdsUnit, strokePaint);
        canvas.drawCircle(tempCenter - radius, aTemp - fiveHalfRadius, thirdUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter - halfRadius, aTemp - halfRadius);
        path.lineTo(tempCenter - halfRadius, aTemp - tripleRadius);
        path.lineTo(tempCenter - halfRadius - thriceUnit, aTemp - tripleRadius - thriceUnit);
        path.lineTo(tempCenter - halfRadius - thriceUnit, aTemp - quintupleRadius - twiceUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - halfRadius - thriceUnit, aTemp - quintupleRadius - twiceUnit, twoThirdsUnit, blackPaint);
        canvas.drawCircle(tempCenter - halfRadius - thriceUnit, aTemp - quintupleRadius - twiceUnit, twoThirdsUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter - unit, aTemp - halfRadius);
        path.lineTo(tempCenter - unit, aTemp - doubleRadius);
        path.lineTo(tempCenter + unit, aTemp - doubleRadius - twiceUnit);
        path.lineTo(tempCenter + unit, aTemp - tripleRadius);
        path.lineTo(tempCenter - twiceUnit, aTemp - tripleRadius - twiceUnit);
        path.lineTo(tempCenter - twiceUnit, aTemp - quadrupleRadius - unit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - twiceUnit, aTemp - quadrupleRadius - unit, twoThirdsUnit, blackPaint);
        canvas.drawCircle(tempCenter - twiceUnit, aTemp - quadrupleRadius - unit, twoThirdsUnit, strokePaint);
        canvas.drawCircle(tempCenter - twiceUnit, aTemp - quadrupleRadius - unit, thirdUnit, blackPaint);

        path.reset();
        // This path also carries two subpaths. The second starts one radius above aTemp, on the
        // vertical stretch of the first, so it reads as a branch leaving that stretch.
        path.moveTo(radius + tempCenter, aTemp - doubleRadius + unit);
        path.lineTo(threeHalfRadius + tempCenter, aTemp - doubleRadius + thriceUnit);
        path.lineTo(threeHalfRadius + tempCenter, aTemp);
        path.lineTo(threeHalfRadius + tempCenter + thriceUnit, aTemp + thriceUnit);

        path.moveTo(threeHalfRadius + tempCenter, aTemp - radius);
        path.lineTo(threeHalfRadius + tempCenter + twiceUnit, aTemp - radius + twiceUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(threeHalfRadius + tempCenter + thriceUnit, aTemp + thriceUnit, twoThirdsUnit, blackPaint);
        canvas.drawCircle(threeHalfRadius + tempCenter + thriceUnit, aTemp + thriceUnit, twoThirdsUnit, strokePaint);
        canvas.drawCircle(threeHalfRadius + tempCenter + thriceUnit, aTemp + thriceUnit, thirdUnit, blackPaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(threeHalfRadius + tempCenter + twiceUnit, aTemp - radius + twiceUnit, halfUnit, blackPaint);
        canvas.drawCircle(threeHalfRadius + tempCenter + twiceUnit, aTemp - radius + twiceUnit, halfUnit, strokePaint);
    }

    /**
     * Draws the traces around the top-right hub at (0.82w, h/6), e.g. (574, 233.33) for 700 ×
     * 1400. Several traces run right toward the view edge, and one runs up to an absolute y.
     */
    private void drawSixthGlyph(Canvas canvas) {
        float tempCenter = width * 82 / 100;
        float aTemp = height / 6;

        path.reset();
        path.moveTo(tempCenter - halfRadius, aTemp - halfRadius);
        path.lineTo(tempCenter - radius, aTemp - radius);
        // radius is used here as an absolute y, so the trace ends one radius below the top edge,
        // 87.5 px at w = 700.
        path.lineTo(tempCenter - radius, radius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter - radius, radius, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter - radius, radius, threeQuarterUnit, strokePaint);
        canvas.drawCircle(tempCenter - radius, radius, halfUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter - quarterRadius, aTemp - halfRadius);
        path.lineTo(tempCenter - quarterRadius, aTemp - threeQuarterRadius);
        path.lineTo(tempCenter + seventhRadius, aTemp - fiveQuarterRadius);
        path.lineTo(tempCenter + seventhRadius, aTemp - doubleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + seventhRadius, aTemp - doubleRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter + seventhRadius, aTemp - doubleRadius, halfUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter + seventhRadius, aTemp - halfRadius);
        path.lineTo(tempCenter + seventhRadius, aTemp - threeQuarterRadius);
        path.lineTo(tempCenter + halfRadius, aTemp - fiveQuarterRadius);
        path.lineTo(tempCenter + radius, aTemp - fiveQuarterRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + radius, aTemp - fiveQuarterRadius, threeQuarterUnit, blackPaint);
        canvas.drawCircle(tempCenter + radius, aTemp - fiveQuarterRadius, threeQuarterUnit, strokePaint);
        canvas.drawCircle(tempCenter + radius, aTemp - fiveQuarterRadius, halfUnit, blackPaint);

        path.reset();
        path.moveTo(tempCenter + halfRadius, aTemp - halfRadius);
        path.lineTo(tempCenter + radius, aTemp - halfRadius);
        // width - quarterRadius is an absolute x that places this end quarterRadius inside the
        // right edge, 678.125 px for w = 700. The mirrored trace below the hub ends at the same x.
        path.lineTo(width - quarterRadius, aTemp - threeQuarterRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width - quarterRadius, aTemp - threeQuarterRadius, halfUnit, blackPaint);
        canvas.drawCircle(width - quarterRadius, aTemp - threeQuarterRadius, halfUnit, strokePaint);

        path.reset();
        // This short horizontal trace is offset by halfUnit rather than a radius multiple, so it
        // starts inside the hub just above its centre line.
        path.moveTo(tempCenter + halfRadius, aTemp - halfUnit);
        path.lineTo(tempCenter + radius, aTemp - halfUnit);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 6);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + radius, aTemp - halfUnit, thirdUnit, blackPaint);
        canvas.drawCircle(tempCenter + radius, aTemp - halfUnit, thirdUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter + halfRadius, aTemp + quarterRadius);
        path.lineTo(tempCenter + radius, aTemp + quarterRadius);
        path.lineTo(width - quarterRadius, aTemp + threeQuarterRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width - quarterRadius, aTemp + threeQuarterRadius, halfUnit, blackPaint);
        canvas.drawCircle(width - quarterRadius, aTemp + threeQuarterRadius, halfUnit, strokePaint);

        path.reset();
        path.moveTo(tempCenter + seventhRadius, aTemp + halfRadius);
        path.lineTo(tempCenter + seventhRadius, aTemp + threeQuarterRadius);
        path.lineTo(tempCenter + halfRadius, aTemp + fiveQuarterRadius);
        path.lineTo(tempCenter + radius, aTemp + fiveQuarterRadius);
        path.lineTo(tempCenter + radius + unit, aTemp + doubleRadius);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tempCenter + radius + unit, aTemp + doubleRadius, halfUnit, blackPaint);
        canvas.drawCircle(tempCenter + radius + unit, aTemp + doubleRadius, halfUnit, strokePaint);
        canvas.drawCircle(tempCenter + radius + unit, aTemp + doubleRadius, thirdUnit, blackPaint);
    }

    /**
     * Builds a fresh twenty-entry list on every call, and the constructor indexes it by
     * colorAccentIndex. Each entry is a one-element array because only element 0 is read. All
     * entries share the same first two hex digits, which parseColor takes as alpha, so a palette
     * choice changes hue but not opacity.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorsList = new LinkedList<>();
        colorsList.add(new String[]{"#26FF0000"});//Red
        colorsList.add(new String[]{"#26FFCD02"});//Yellow
        colorsList.add(new String[]{"#260BD318"});//Green
        colorsList.add(new String[]{"#2687CEFA"});//Light blue
        colorsList.add(new String[]{"#2601FDD7"});
        colorsList.add(new String[]{"#26FF2D55"});//Pink
        colorsList.add(new String[]{"#26C86EDF"});
        colorsList.add(new String[]{"#26808000"});//Olive
        colorsList.add(new String[]{"#26F0A30A"});//Orange
        colorsList.add(new String[]{"#26A04000"});//Brown
        colorsList.add(new String[]{"#26CCCCCC"});//Gray
        colorsList.add(new String[]{"#2676608A"});//Mauve
        colorsList.add(new String[]{"#2687794E"});
        colorsList.add(new String[]{"#26D80073"});//Magenta
        colorsList.add(new String[]{"#266D8764"});
        colorsList.add(new String[]{"#26825A2C"});//Clay
        colorsList.add(new String[]{"#264d79ff"});
        colorsList.add(new String[]{"#26ff6600"});
        colorsList.add(new String[]{"#266A00FF"});//Purple
        colorsList.add(new String[]{"#261BA1E2"});
        return colorsList;
    }

    /**
     * Background first, then connectors with rounded corners, then glyph traces without the corner
     * effect, and hub rings last so their black discs cover the connector ends and trace starts
     * beneath them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawColor fills the whole canvas with opaque black after the base class has drawn, so
        // anything super.onDraw painted is covered.
        canvas.drawColor(Color.BLACK);

        //Stroke
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setPathEffect(cornerEffect);
        // Connector widths vary by segment: threeQuarterRadius here, then halfRadius,
        // quarterRadius, thirdRadius and quarterRadius, i.e. 65.6, 43.75, 21.9, 29.2 and 21.9 px
        // at w = 700.
        strokePaint.setStrokeWidth(threeQuarterRadius);
        strokePaint.setStyle(Paint.Style.STROKE);

        // The first connector runs from the lower-left hub to the central hub at (centerX -
        // width/15, centerY + gapY). currentX and currentY are left at the central hub so the next
        // path can start there.
        currentX = quarterWidth;
        currentY = height * 3 / 4;
        path.reset();
        path.moveTo(currentX, currentY);
        currentX = centerX - width / 15;
        currentY = centerY + gapY;
        path.lineTo(currentX, currentY);
        canvas.drawPath(path, strokePaint);

        // Two spokes from the central hub share one path. The first goes out to the right hub,
        // then a moveTo returns to the central hub and the second goes to the hub at (2w/3, h/3 +
        // h/15). The pen is left at that last hub.
        strokePaint.setStrokeWidth(halfRadius);
        path.reset();
        path.moveTo(currentX, currentY);
        currentX = centerX + width / 5;
        currentY = centerY + height / 8;
        path.lineTo(currentX, currentY);
        currentX = centerX - width / 15;
        currentY = centerY + gapY;
        path.moveTo(currentX, currentY);
        currentX = width * 2 / 3;
        currentY = height / 3 + height / 15;
        path.lineTo(currentX, currentY);
        canvas.drawPath(path, strokePaint);

        // Continues from that hub to the small hub at (0.75w, h/3 - gapY), e.g. (525, 396.67),
        // which gets a ring but no glyph.
        path.reset();
        strokePaint.setStrokeWidth(quarterRadius);
        path.moveTo(currentX, currentY);
        currentX = width * 75 / 100;
        currentY = height / 3 - gapY;
        path.lineTo(currentX, currentY);
        canvas.drawPath(path, strokePaint);

        // Then from the small hub to the top-right hub at (0.82w, h/6).
        strokePaint.setStrokeWidth(thirdRadius);
        path.reset();
        path.moveTo(currentX, currentY);
        currentX = width * 82 / 100;
        currentY = height / 6;
        path.lineTo(currentX, currentY);
        canvas.drawPath(path, strokePaint);

        // A two-segment polyline from the central hub through the hub at (centerX - width/7,
        // centerY - height/10) to the upper-left hub. It is the only connector with an interior
        // vertex, so this is where the corner effect visibly rounds a bend.
        strokePaint.setStrokeWidth(quarterRadius);
        path.reset();
        currentX = centerX - width / 15;
        currentY = centerY + gapY;
        path.moveTo(currentX, currentY);
        currentX = centerX - width / 7;
        currentY = centerY - height / 10;
        path.lineTo(currentX, currentY);
        currentX = centerX - quarterWidth - unit;
        currentY = height / 3 - unit;
        path.lineTo(currentX, currentY);
        canvas.drawPath(path, strokePaint);

        // Clearing the path effect keeps the glyphs' 45-degree bends sharp. Left on, every bend
        // would be rounded with a twiceUnit arc, as long as many of the diagonal steps themselves.
        strokePaint.setPathEffect(null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);

        // Each glyph method sets its own style and width per trace, so their order only matters
        // where traces overlap, with later ones painting over earlier ones.
        drawFirstGlyph(canvas);
        drawSecondGlyph(canvas);
        drawThirdGlyph(canvas);
        drawFourthGlyph(canvas);
        drawFifthGlyph(canvas);
        drawSixthGlyph(canvas);

        //Circles
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setPathEffect(null);
        strokePaint.setStyle(Paint.Style.FILL);
        blackPaint.setStyle(Paint.Style.FILL);

        currentX = centerX - width / 15;
        currentY = centerY + gapY;
        canvas.drawCircle(currentX, currentY, radius, blackPaint);
        canvas.drawCircle(currentX, currentY, radius, strokePaint);
        canvas.drawCircle(currentX, currentY, radius * 80 / 100, blackPaint);

        currentX = centerX + width / 5;
        currentY = centerY + height / 8;
        // doubleRadius / 3 * 80 / 100 evaluates left to right in float: 175 / 3 gives 58.33 px
        // outer and 46.67 px inner at w = 700.
        canvas.drawCircle(currentX, currentY, doubleRadius / 3, blackPaint);
        canvas.drawCircle(currentX, currentY, doubleRadius / 3, strokePaint);
        canvas.drawCircle(currentX, currentY, doubleRadius / 3 * 80 / 100, blackPaint);

        currentX = centerX - width / 7;
        currentY = centerY - height / 10;
        canvas.drawCircle(currentX, currentY, halfRadius, blackPaint);
        canvas.drawCircle(currentX, currentY, halfRadius, strokePaint);
        canvas.drawCircle(currentX, currentY, halfRadius * 80 / 100, blackPaint);

        currentX = centerX - quarterWidth - unit;
        currentY = height / 3 - unit;
        // 47 % here and 45 % further down size the two smallest hubs, 41.1 and 39.4 px at w = 700.
        canvas.drawCircle(currentX, currentY, radius * 47 / 100, blackPaint);
        canvas.drawCircle(currentX, currentY, radius * 47 / 100, strokePaint);
        canvas.drawCircle(currentX, currentY, radius * 47 / 100 * 80 / 100, blackPaint);

        // The lower-left hub is the largest, at fiveQuarterRadius or 109.375 px for w = 700, which
        // keeps the first glyph's trace starts at or inside its rim.
        currentX = quarterWidth;
        currentY = height * 3 / 4;
        canvas.drawCircle(currentX, currentY, fiveQuarterRadius, blackPaint);
        canvas.drawCircle(currentX, currentY, fiveQuarterRadius, strokePaint);
        canvas.drawCircle(currentX, currentY, fiveQuarterRadius * 80 / 100, blackPaint);

        currentX = width * 2 / 3;
        currentY = height / 3 + height / 15;
        canvas.drawCircle(currentX, currentY, threeQuarterRadius, blackPaint);
        canvas.drawCircle(currentX, currentY, threeQuarterRadius, strokePaint);
        canvas.drawCircle(currentX, currentY, threeQuarterRadius * 80 / 100, blackPaint);

        currentX = width * 75 / 100;
        currentY = height / 3 - gapY;
        canvas.drawCircle(currentX, currentY, radius * 45 / 100, blackPaint);
        canvas.drawCircle(currentX, currentY, radius * 45 / 100, strokePaint);
        canvas.drawCircle(currentX, currentY, radius * 45 / 100 * 80 / 100, blackPaint);

        currentX = width * 82 / 100;
        currentY = height / 6;
        canvas.drawCircle(currentX, currentY, doubleRadius / 3, blackPaint);
        canvas.drawCircle(currentX, currentY, doubleRadius / 3, strokePaint);
        canvas.drawCircle(currentX, currentY, doubleRadius / 3 * 80 / 100, blackPaint);
    }

    /**
     * Returns true, which lets the constructor take the accent branch when the caller passes index
     * -1 and a non-null accent.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
