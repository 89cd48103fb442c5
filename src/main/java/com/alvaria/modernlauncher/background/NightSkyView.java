/*
 * Paints a night sky on black. On every draw it places 120 dots, 10 rotated rings and 5 sparkles
 * at new random positions. It then draws three fixed pairs of rotated glowing ellipses with inner
 * arcs, and two glowing circles crossed by nine horizontal lines each. The constructor picks a
 * colour pair, with element 0 for outlines and element 1 for dots, and works out all sizes from
 * the view dimensions. Every shape shares one Paint and one RectF, and the helpers overwrite both,
 * so each drawing section sets its own style and colour before drawing.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Night sky background: random dots, rings and sparkles, glowing ellipses and
 * two circles with horizontal lines, on black. Random positions change on every draw.
 */
public class NightSkyView extends ThemedBaseView {

    /**
     * Two ARGB strings: element 0 colours the outlines, arcs and circle edges, and element 1 fills
     * the dots; the custom branch builds both by putting an alpha prefix in front of customColor.
     */
    private String[] colors;
    private final int width;
    private final int height;
    private final float moonX;
    private final float moonY;
    private final float moonRadius;
    private final float starX;
    private final float starY;
    private final int leftEdge;       // screen_width * 15 / 100  (left line start x)
    private final float lineStartX;   // screen_width * 18 / 100
    private final float rightEdge;    // screen_width * 65 / 100
    private final float rightLineEndX;// screen_width * 68 / 100
    private final float unit;         // screen_width / 35
    private final float gap;          // unit / 3
    private final float halfUnit;     // unit / 2
    private final float lineStep;     // screen_height / 100 / 2
    /**
     * Scratch rectangle reused by every helper; it is set just before each drawArc, so no value
     * carries from one shape to the next.
     */
    private final RectF bounds;
    /**
     * Single Paint shared by onDraw and all three helpers; they leave it in STROKE style with
     * colours[0] and a stroke width of unit/6, which the circle and line drawing at the end of
     * onDraw inherit.
     */
    private final Paint paint;
    /**
     * The blur radius equals unit, so the glow scales with screen width, about 30.9 px at width
     * 1080.
     */
    private final BlurMaskFilter blurFilter;

    public NightSkyView(Context context, float width, float height, int mpos, String customColor, boolean intensify) {
        super(context);
        // The custom pair is used only when mpos is -1 and customColor is non-null; customColor
        // must be six hex digits so the prefixed string is the eight-digit #AARRGGBB form
        // Color.parseColor accepts, and intensify swaps in higher alpha prefixes for both colours.
        if(hasCustomColors() && mpos == -1 && customColor != null) {
            colors = new String[]{"#33" + customColor, "#80ffffff"};
            if (intensify) {
                colors = new String[]{"#73" + customColor, "#BFffffff"};
            }
        }
        else {
            List<String[]> list = getPossibleColorList();
            // The preset list has a single entry, so any mpos other than 0, including -1 with a
            // null customColor, resets to 0.
            if(list == null || mpos < 0 || mpos >= list.size()) mpos = 0;
            colors = list.get(mpos);
        }
        this.width = (int)width;
        this.height = (int)height;

        // Worked example at 1080 x 1920: unit ≈ 30.86, gap ≈ 10.29, halfUnit ≈ 15.43, lineStep =
        // 9.6.
        unit     = width / 35f;
        gap      = unit / 3f;
        halfUnit = unit / 2f;
        lineStep = height / 100f / 2f;   // vertical spacing between the horizontal lines

        // At 1080 x 1920 the left circle is centred at (270, 1344) and the right at (810, 576),
        // both with radius ≈ 140.4; leftEdge 162 and rightEdge 702 lie just inside each circle's
        // left rim.
        moonX  = width * 25 / 100f;
        moonRadius = width * 13 / 100f;
        leftEdge      = (int)(width * 15 / 100f);
        lineStartX    = width * 18 / 100f;
        starX  = width * 75 / 100f;
        rightEdge     = width * 65 / 100f;
        rightLineEndX = width * 68 / 100f;
        moonY  = height * 70 / 100f;
        starY  = height * 30 / 100f;

        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(3);
        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Draws a filled black ellipse with a blurred white glow and a coloured outline,
     * then a black filled, coloured outlined arc of a circle shifted up by one unit.
     */
    private void drawArcShape(Canvas screen, int cx, int cy, int radiusX, int radiusY,
                               int innerRadius, int startAngle, int sweepAngle, Paint paint) {
        // Order matters: the black fill hides what lies under the ellipse, the blurred white
        // stroke adds a glow, and the sharp coloured stroke goes on top. The inner arc comes last
        // so its black fill cuts across the ellipse outline; with useCenter false the filled arc
        // is closed by a chord between its end points.
        paint.setStrokeWidth(unit / 6);
        // ellipse (filled)
        bounds.set(cx - radiusX, cy - radiusY, cx + radiusX, cy + radiusY);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        screen.drawArc(bounds, 0, 360, false, paint);
        // glow and outline
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.WHITE);
        screen.drawArc(bounds, 0, 360, false, paint);
        // Clearing the mask filter keeps the coloured outline sharp; left set, it would blur every
        // later shape drawn with this shared paint.
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, 0, 360, false, paint);
        // inner arc
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // The inner bounds are raised by unit, so the arc's centre sits one unit above (cx, cy) in
        // the current, possibly rotated, canvas frame.
        bounds.set(cx - innerRadius, cy - innerRadius - unit, cx + innerRadius, cy + innerRadius - unit);
        screen.drawArc(bounds, startAngle, sweepAngle, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, startAngle, sweepAngle, false, paint);
    }

    /** Draws an outlined black ellipse with an outlined black circle at its centre. */
    private void drawRingShape(Canvas screen, int cx, int cy, int radiusX, int radiusY, int innerRadius, Paint paint) {
        // The ellipse is drawn first and the inner circle second, each as a black fill under a
        // coloured outline, so the circle's outline ends up on top of the ellipse.
        paint.setStrokeWidth(unit / 6);
        // ellipse
        bounds.set(cx - radiusX, cy - radiusY, radiusX + cx, radiusY + cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        screen.drawArc(bounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, 0, 360, false, paint);
        // inner circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        bounds.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
        screen.drawArc(bounds, 0, -180, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        screen.drawArc(bounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, 0, 360, false, paint);
    }

    /** Draws a small 4-pointed spark/star at (cx, cy). */
    private void drawSparkle(Canvas screen, int cx, int cy, int size, Paint paint) {
        // Each arm is a 4 px thick ellipse spanning 2·size along its axis; with size width*3/100,
        // which is 32 at width 1080, each arm is 64 px long.
        paint.setStrokeWidth(unit / 6);
        // horizontal arm
        bounds.set(cx - size, cy - 2, cx + size, cy + 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        screen.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, 0, 360, false, paint);
        // vertical arm
        bounds.set(cx - 2, cy - size, cx + 2, cy + size);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        screen.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        screen.drawArc(bounds, 0, 360, false, paint);
    }

    /**
     * Returns a value in [from, to). Random.nextInt needs a positive bound, so to must exceed
     * from, which means the view must be large enough that every range passed from onDraw is
     * non-empty. A new Random is created on each call.
     */
    public int randomX(int from, int to) {
        Random r = new Random();
        return r.nextInt(to - from) + from;
    }

    /**
     * Same computation as randomX; the separate name only labels the axis.
     */
    public int randomY(int from, int to) {
        Random r = new Random();
        return r.nextInt(to - from) + from;
    }

    /**
     * Returning true lets the constructor's custom-colour branch run when mpos is -1.
     */
    @Override public boolean hasCustomColors() { return true; }

    @Override
    public List<String[]> getPossibleColorList() {
        // The list holds a single preset pair: an outline colour and a dot colour.
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{ "#3300ff00", "#80ffffff" });
        return colorList;
    }

    @Override
    protected void onDraw(Canvas oc) {
        super.onDraw(oc);
        // The black fills in the shapes below blend into the background only because it is cleared
        // to black first.
        oc.drawColor(Color.BLACK);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));

        // small dots
        for(int i = 0; i < 100; i++) {
            int x = randomX(0, width);
            int y = randomY(0, height);
            oc.drawCircle(x, y, unit / 15f, paint);
        }

        // bigger dots
        for(int i = 0; i < 20; i++) {
            int x = randomX(0, width);
            int y = randomY(0, height);
            oc.drawCircle(x, y, unit / 5f, paint);
        }

        // Rings in the upper half (45° rotation)
        for(int i = 0; i < 5; i++) {
            oc.save();
            // The rotation pivot and the ring centre are two independent random points, so after
            // the 45° turn about the pivot a ring can land outside the range its centre was drawn
            // from. Integer division gives radii of 54, 10 and 32 at width 1080, and restore
            // undoes the rotation before the next ring.
            oc.rotate(45, randomX(0, width * 3 / 4), randomY(0, height / 2));
            int cx = randomX(0, width * 3 / 4);
            int cy = randomY(0, height / 2);
            // radii as percentages of width: 5 horizontal, 1 vertical, 3 inner
            drawRingShape(oc, cx, cy, width * 5 / 100, width / 100, width * 3 / 100, paint);
            oc.restore();
        }

        // Rings in the lower half (-45° rotation)
        for(int i = 0; i < 5; i++) {
            oc.save();
            oc.rotate(-45, randomX(width / 4, width), randomY(height / 2, height));
            // These centres come from the right three quarters and the lower half; the radii match
            // those of the upper rings.
            int cx = randomX(width / 4, width);
            int cy = randomY(height / 2, height);
            drawRingShape(oc, cx, cy, width * 5 / 100, width * 1 / 100, width * 3 / 100, paint);
            oc.restore();
        }

        // Sparkles (filled points rendered as 4-pointed stars)
        for(int i = 0; i < 5; i++) {
            int x = randomX(0, width);
            int y = randomY(0, height);
            // Sparkle arm size is 3% of the width, truncated by integer division.
            drawSparkle(oc, x, y, width * 3 / 100, paint);
        }

        // Centre shapes (35° rotation)
        oc.save();
        oc.rotate(35, width / 2f, height / 2f);
        // Both ellipses share one centre, and the larger is drawn first so the smaller one's black
        // fill covers its middle. Each inner arc starts at 50° and sweeps 280° counter-clockwise,
        // leaving an 80° gap. At width 1080 the radii are 324 by 162 and 216 by 108, each with an
        // inner radius of 162.
        drawArcShape(oc, width / 2, height / 2, width * 30 / 100, (int)leftEdge, (int)leftEdge, 50, -280, paint);
        drawArcShape(oc, width / 2, height / 2, width * 22 / 100, width * 10 / 100, (int)leftEdge, 50, -280, paint);
        oc.restore();

        // Top-right shapes (-35° rotation)
        oc.save();
        oc.rotate(-35, width * 90 / 100f, height * 5 / 100f);
        // These arcs start at 65° and sweep 305°, leaving a 55° gap. The pair is centred at 90% of
        // the width and 5% of the height, so parts of it fall off screen.
        drawArcShape(oc, width * 90 / 100, height * 5 / 100, width * 20 / 100, width * 10 / 100, width * 10 / 100, 65, -305, paint);
        drawArcShape(oc, width * 90 / 100, height * 5 / 100, width * 17 / 100, width * 7 / 100, width * 10 / 100, 65, -305, paint);
        oc.restore();

        // Bottom-left shapes (-35° rotation)
        oc.save();
        oc.rotate(-35, width * 10 / 100f, height * 95 / 100f);
        // This pair mirrors the top-right one about the screen centre, at 10% of the width and 95%
        // of the height.
        drawArcShape(oc, width * 10 / 100, height * 95 / 100, width * 20 / 100, width * 10 / 100, width * 10 / 100, 65, -305, paint);
        drawArcShape(oc, width * 10 / 100, height * 95 / 100, width * 17 / 100, width * 7 / 100, width * 10 / 100, 65, -305, paint);
        oc.restore();

        // Moon (circle at left)
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        oc.drawCircle(moonX, moonY, moonRadius, paint);
        // Also draw the circle on the right
        oc.drawCircle(starX, starY, moonRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.WHITE);
        oc.drawCircle(moonX, moonY, moonRadius, paint);
        oc.drawCircle(starX, starY, moonRadius, paint);
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        oc.drawCircle(moonX, moonY, moonRadius, paint);
        oc.drawCircle(starX, starY, moonRadius, paint);

        // Nine lines sit at offsets from −4 to +4 lineStep around the circle's horizontal centre
        // line. All start at leftEdge and end at lineStartX plus 0, gap, halfUnit, unit or 2·unit,
        // which gives ragged right ends. At 1080 x 1920 they run from x 162 to between 194.4 and
        // about 256.1, all left of the centre at 270.
        oc.drawLine(leftEdge, moonY + lineStep,     lineStartX + gap,       moonY + lineStep,     paint);
        oc.drawLine(leftEdge, moonY + lineStep * 2, lineStartX + unit,      moonY + lineStep * 2, paint);
        oc.drawLine(leftEdge, moonY + lineStep * 3, lineStartX + halfUnit,  moonY + lineStep * 3, paint);
        oc.drawLine(leftEdge, moonY + lineStep * 4, lineStartX + unit,      moonY + lineStep * 4, paint);
        oc.drawLine(leftEdge, moonY,                lineStartX + unit * 2,  moonY,                paint);
        oc.drawLine(leftEdge, moonY - lineStep,     lineStartX + halfUnit,  moonY - lineStep,     paint);
        oc.drawLine(leftEdge, moonY - lineStep * 2, lineStartX + gap,       moonY - lineStep * 2, paint);
        oc.drawLine(leftEdge, moonY - lineStep * 3, lineStartX + unit,      moonY - lineStep * 3, paint);
        oc.drawLine(leftEdge, moonY - lineStep * 4, lineStartX,             moonY - lineStep * 4, paint);

        // Same pattern for the right circle: at width 1080 the lines run from 702 to between 734.4
        // and about 796.1, left of its centre at 810.
        oc.drawLine(rightEdge, starY + lineStep,     rightLineEndX + gap,      starY + lineStep,     paint);
        oc.drawLine(rightEdge, starY + lineStep * 2, rightLineEndX + unit,     starY + lineStep * 2, paint);
        oc.drawLine(rightEdge, starY + lineStep * 3, rightLineEndX + halfUnit, starY + lineStep * 3, paint);
        oc.drawLine(rightEdge, starY + lineStep * 4, rightLineEndX + unit,     starY + lineStep * 4, paint);
        oc.drawLine(rightEdge, starY,                rightLineEndX + unit * 2, starY,                paint);
        oc.drawLine(rightEdge, starY - lineStep,     rightLineEndX + halfUnit, starY - lineStep,     paint);
        oc.drawLine(rightEdge, starY - lineStep * 2, rightLineEndX + gap,      starY - lineStep * 2, paint);
        oc.drawLine(rightEdge, starY - lineStep * 3, rightLineEndX + unit,     starY - lineStep * 3, paint);
        oc.drawLine(rightEdge, starY - lineStep * 4, rightLineEndX,            starY - lineStep * 4, paint);
    }
}
