/*
 * Paints a neon circuit-board background: a solid fill, blurred random dots along the edges and
 * the right side, then stroked line networks, a few filled shapes and one dark arc. Every point is
 * a fraction of the width and height passed to the constructor. The constructor picks a
 * three-entry palette and precomputes the percentage offsets. It also builds one Path, RectF,
 * Random, Paint and BlurMaskFilter, which onDraw reuses on every frame. onDraw changes the shared
 * Paint in a fixed order (blurred fill, sharp stroke, fill, stroke), so each pass depends on the
 * style, width, colour and mask left by the step before it. Dot positions come from an unseeded
 * Random, so they move on every redraw.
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
import java.util.Random;

/**
 * Size is fixed at construction: later layout changes do not move the drawing, because every
 * coordinate comes from the width and height stored then.
 */
public class NeonPatternView extends ThemedBaseView {

    /**
     * Three hex colour strings. Index 0 is the line and shape colour, index 1 is the background
     * fill, and index 2 is the glowing dot colour.
     */
    private final String[] colors;

    // Canvas dimensions
    private final float width, height;

    // Pre-computed scaled values used across multiple drawing passes
    private final float arcRadius;
    /**
     * Each widthN is N percent of the width. For example, with a width of 1080, width10 is 108 and
     * width75 is 810. Offsets used only once are computed inline in onDraw instead.
     */
    private final float width10, width8, width9, width12, width15, width18, width20, width22, width25;
    private final float width27, width30, width32, width35, width38, width40, width55;
    private final float width60, width75, width45, width28, width11;
    /**
     * Each heightN is N percent of the height. For example, with a height of 1920, height15 is 288
     * and height80 is 1536.
     */
    private final float height15, height20, height22, height27, height29, height30, height37;
    private final float height40, height41, height42, height43, height45, height46, height50;
    private final float height57, height60, height65, height69, height70, height74, height75, height80;

    // Pre-allocated drawing objects reused across frames
    private final Path path;
    /**
     * Reused by drawArcAt for every arc, so no rectangle is allocated during drawing.
     */
    private final RectF arcBounds;
    /**
     * Left unseeded, so the scattered dots land in different places on each onDraw call.
     */
    private final Random random;
    private final Paint paint;
    private final BlurMaskFilter blurFilter;

    // Radius of the neon dot drawn during scatter phase (set per draw call)
    private float circleRadius;

    /**
     * w and h are the pixel size the pattern is laid out for. The custom branch needs colorIndex
     * to be -1 and customHex to be non-null. customHex goes straight after the '#' and an optional
     * alpha pair, so it must be six RRGGBB digits. The light theme gives 66-alpha lines and fully
     * opaque dots, because a six-digit "#RRGGBB" parses as opaque. The dark theme gives 33-alpha
     * lines and CC-alpha dots.
     */
    public NeonPatternView(Context context, float w, float h, int colorIndex, String customHex, boolean isLightTheme) {
        super(context);

        if(hasCustomColors() && colorIndex == -1 && customHex != null) {
            if(isLightTheme)
                colors = new String[] {"#66"+ customHex,"#000000","#"+ customHex};
            else
                colors = new String[] {"#33"+ customHex,"#000000","#CC"+ customHex};
        }
        else {
            final List<String[]> possibleColorList = getPossibleColorList();
            // A negative index, or one past the end of the list, falls back to entry 0. With the
            // single built-in palette, any colorIndex other than 0 ends up on that one entry.
            if(possibleColorList == null || colorIndex < 0 || colorIndex >= possibleColorList.size()) {
                colors = possibleColorList.get(0);
            }
            else
                colors = possibleColorList.get(colorIndex);
        }

        this.width = w;
        this.height = h;

        // Pre-compute all width-relative values
        arcRadius = w / 35f;
        width10 = w * 10f / 100f;
        width8  = w * 8f  / 100f;
        width9  = w * 9f  / 100f;
        width12 = w * 12f / 100f;
        width15 = w * 15f / 100f;
        width18 = w * 18f / 100f;
        width20 = w * 20f / 100f;
        width22 = w * 22f / 100f;
        width25 = w * 25f / 100f;
        width27 = w * 27f / 100f;
        width30 = w * 30f / 100f;
        width32 = w * 32f / 100f;
        width35 = w * 35f / 100f;
        width38 = w * 38f / 100f;
        width40 = w * 40f / 100f;
        width55 = w * 55f / 100f;
        width60 = w * 60f / 100f;
        width75 = w * 75f / 100f;
        width45 = w * 45f / 100f;
        width28 = w * 28f / 100f;
        width11 = w * 11f / 100f;

        // Pre-compute all height-relative values
        height15 = h * 15f / 100f;
        height20 = h * 20f / 100f;
        height22 = h * 22f / 100f;
        height27 = h * 27f / 100f;
        height29 = h * 29f / 100f;
        height30 = h * 30f / 100f;
        height37 = h * 37f / 100f;
        height40 = h * 40f / 100f;
        height41 = h * 41f / 100f;
        height42 = h * 42f / 100f;
        height43 = h * 43f / 100f;
        height45 = h * 45f / 100f;
        height46 = h * 46f / 100f;
        height50 = h * 50f / 100f;
        height57 = h * 57f / 100f;
        height60 = h * 60f / 100f;
        height65 = h * 65f / 100f;
        height69 = h * 69f / 100f;
        height70 = h * 70f / 100f;
        height74 = h * 74f / 100f;
        height75 = h * 75f / 100f;
        height80 = h * 80f / 100f;

        // Created once and reset or reconfigured inside onDraw, so drawing allocates no new Path,
        // RectF or Paint.
        path       = new Path();
        arcBounds  = new RectF();
        random     = new Random();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only a starting colour: onDraw sets its own colour, style, width and mask before each
        // pass. The blur radius built below is width/180, about 6 pixels at a width of 1080.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(3f);

        // One shared BlurMaskFilter for all scatter dots
        blurFilter = new BlurMaskFilter(w / 180f, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Draw {@code count} scattered dots within [originX, originX+rangeX) x [originY, originY+rangeY).
     * Uses the reused {@link #circleRadius} field — set before calling.
     */
    private void drawScatteredDots(Canvas canvas, float rangeX, float rangeY, float originX, float originY, int count) {
        // nextInt((int) range) yields a whole number from 0 to range minus 1. The range is
        // truncated first, so a range below 1 pixel becomes 0 and nextInt throws
        // IllegalArgumentException. Each range must therefore be at least 1 pixel.
        for (int k = 0; k < count; k++) {
            canvas.drawCircle(
                    random.nextInt((int)rangeX) + originX,
                    random.nextInt((int)rangeY) + originY,
                    circleRadius, paint);
        }
    }

    /** Draw a single 220° arc using the shared {@link #arcBounds} rect. */
    private void drawArcAt(Canvas canvas, float cx, float cy, float radius, Paint p) {
        // Builds a square of side 2 × radius around (cx, cy), so the arc follows a circle and not
        // an ellipse.
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -50 degrees and sweeps 220 degrees clockwise, ending at 170 degrees. With
        // useCenter false the arc is an open curve, with no wedge lines to the centre.
        canvas.drawArc(arcBounds, -50f, 220f, false, p);
    }

    /**
     * A single built-in palette: translucent green lines (alpha 33), a black background and mostly
     * opaque green dots (alpha CC).
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColors = new LinkedList<>();
        possibleColors.add(new String[] {"#3300ff00","#000000","#CC00ff00"});
        return possibleColors;
    }

    /**
     * Runs top to bottom as layers: background, dots, then the line passes. Later strokes cover
     * earlier ones where they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills the whole canvas with colors[1] first, so dots and lines from the previous frame
        // are wiped out.
        canvas.drawColor(Color.parseColor(colors[1]));
        // FILL style with the blur mask makes each small circle draw as a soft glowing blob and
        // not as a hard ring.
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor(colors[2]));

        // ── Scattered glowing dots ──────────────────────────────────────
        // Top strip scatter (circleRadius = w/200)
        circleRadius = width / 200;
        // Top strip example with width 1080 and height 1920: dot centres fall in x 0 to 1079 and y
        // 0 to 191, each with radius 5.4.
        drawScatteredDots(canvas, width, height * 10f / 100, 0, 0, 15);

        // Bottom strip scatter
        drawScatteredDots(canvas, width, height * 10f / 100, 0, height * 90f / 100f, 15);

        // Right dense scatter (circleRadius = w/200, same as top)
        drawScatteredDots(canvas, width25, height, width75, 0, 25);

        // Bottom-right scatter
        drawScatteredDots(canvas, width25, height20, width60, height80, 10);
        // Top-right scatter, same region size
        drawScatteredDots(canvas, width25, height20, width60, 0, 10);

        // ── Remove blur for sharp line work ─────────────────────────────
        paint.setMaskFilter(null);
        // The blur is cleared before any line work. If it were left on, every stroke would smear
        // like the dots.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.parseColor(colors[0]));

        // ── PATH 1: Primary neon outlines ───────────────────────────────
        path.reset();
        // Circuit trace near (width22, height12)
        path.moveTo(width22, height * 12f / 100f);
        // Each moveTo inside a path starts a new, unconnected trace. Several of them start at a
        // point already reached, so the drawing branches from existing junctions.
        path.lineTo(width10, height15);
        path.lineTo(width8,  height * 17f / 100f);
        path.lineTo(0,       height * 18f / 100f);
        path.moveTo(width8,  height * 17f / 100f);
        path.lineTo(0,       height22);
        path.moveTo(0,       height * 24f / 100f);
        path.lineTo(width * 14f / 100f, height22);
        path.moveTo(0,       height30);
        path.lineTo(width * 6f  / 100f, height * 23f / 100f);
        // Circuit near (width25, height15)
        path.moveTo(width25, height15);
        path.lineTo(width35, height * 14f / 100f);
        path.lineTo(width40, height * 16f / 100f);
        path.lineTo(width35, height * 21f / 100f);
        // Trace at (width26, height30)
        path.moveTo(width * 26f / 100f, height30);
        path.lineTo(width45, height * 24f / 100f);
        path.lineTo(width * 46f / 100f, height * 18f / 100f);
        path.lineTo(width * 37f / 100f, height * 19f / 100f);
        // Cluster at (width12, height69)
        path.moveTo(width12, height69);
        path.lineTo(width * 14f / 100f, height70);
        path.lineTo(width * 26f / 100f, height69);
        path.moveTo(width40, height50);
        path.lineTo(width38, height60);
        path.lineTo(width * 31f / 100f, height65);
        path.moveTo(0, height70);
        path.lineTo(width10, height70);
        path.lineTo(width12, height69);
        path.lineTo(0, height65);
        // Short traces near the left edge
        path.moveTo(width10, height57);
        path.lineTo(width15, height * 54f / 100f);
        path.moveTo(0, height * 52f / 100f);
        path.lineTo(width10, height57);
        path.lineTo(width12, height50);
        path.moveTo(0, height * 44f / 100f);
        path.lineTo(width12, height * 49f / 100f);
        // Cluster at (width11, height40)
        path.moveTo(width11, height40);
        path.lineTo(width8,  height * 35f / 100f);
        path.lineTo(0, height37);
        path.moveTo(width8, height * 35f / 100f);
        path.lineTo(width10, height29);
        path.moveTo(width20, height29);
        path.lineTo(width9,  height * 32f / 100f);
        // Mid traces
        path.moveTo(width22, height37);
        path.lineTo(width35, height * 38f / 100f);
        path.lineTo(width * 33f / 100f, height46);
        path.moveTo(width30, height41);
        path.lineTo(width30, height42);
        path.lineTo(width * 29f / 100f, height43);
        path.lineTo(width27, height * 44f / 100f);
        path.lineTo(width * 24f / 100f, height45);
        path.lineTo(width20, height46);
        path.lineTo(width15, height * 47f / 100f);
        path.lineTo(width10, height46);
        // All traces added since the reset are stroked in one call, at width 4 in colors[0].
        canvas.drawPath(path, paint);

        // ── PATH 2: Central geometric core ──────────────────────────────
        paint.setStrokeWidth(3f);
        // The reset is required: without it, every Path 1 segment would be drawn again at width 3
        // together with the new ones.
        path.reset();
        path.moveTo(width32, height * 32f / 100f);
        path.lineTo(width55, height30);
        path.lineTo(width75, height45);
        path.lineTo(width55, height40);
        path.lineTo(width40, height * 39f / 100f);
        path.moveTo(width * 67f / 100f, height43);
        path.lineTo(width * 69f / 100f, height50);
        path.moveTo(width55, height40);
        path.lineTo(width * 41f / 100f, height43);
        path.moveTo(width55, height45);
        path.lineTo(width40, height50);
        path.moveTo(width * 65f / 100f, height57);
        path.lineTo(width * 66f / 100f, height70);
        path.lineTo(width38, height60);
        path.moveTo(width * 39f / 100f, height * 55f / 100f);
        path.lineTo(width * 52f / 100f, height65);
        path.lineTo(width * 54f / 100f, height75);
        path.lineTo(width45, height80);
        path.lineTo(width40, height70);
        path.lineTo(width27, height69);
        path.moveTo(width * 43f / 100f, height75);
        path.lineTo(width35, height80);
        path.lineTo(width25, height80);
        path.lineTo(width28, height75);
        path.lineTo(width18, height * 73f / 100f);
        path.moveTo(width32, height65);
        path.lineTo(width28, height75);
        path.moveTo(width18, height * 73f / 100f);
        path.lineTo(width20, height * 86f / 100f);
        path.moveTo(width15, height74);
        path.lineTo(width32, height * 84f / 100f);
        path.lineTo(width20, height * 86f / 100f);
        path.lineTo(width15, height80);
        path.lineTo(0, height75);
        path.moveTo(width15, height74);
        path.lineTo(width10, height * 88f / 100f);
        path.lineTo(0, height * 88f / 100f);
        path.lineTo(width * 5f / 100f, height80);
        path.lineTo(0, height75);
        path.moveTo(width * 17f / 100f, height * 82f / 100f);
        path.lineTo(width11, height * 85f / 100f);
        path.moveTo(width * 50f / 100f, height * 53f / 100f);
        path.lineTo(width60, height * 68f / 100f);
        path.lineTo(width * 53f / 100f, height * 72f / 100f);
        canvas.drawPath(path, paint);

        // ── PATH 3: Center diamond — drawn twice (black, then colored) ──
        paint.setStrokeWidth(8f);
        path.reset();
        path.moveTo(width * 41f / 100f, height43);
        path.lineTo(width55, height45);
        path.lineTo(width * 74f / 100f, height * 52f / 100f);
        path.lineTo(width75, height60);
        path.lineTo(width40, height50);
        path.moveTo(width40, height70);
        path.lineTo(width32, height65);

        // A black pass comes first at the same 8-pixel width. The colour pass above it then shows
        // against black and not over earlier lines. This matters because colors[0] is translucent
        // in the built-in palette.
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[0]));
        // The second pass uses the same path and width as the black pass, so the colour exactly
        // covers the black stroke.
        canvas.drawPath(path, paint);

        // ── PATH 4: Heavy contour shape — drawn twice ───────────────────
        paint.setStrokeWidth(8f);
        // Path 4 uses the same black-then-colour two-pass order as Path 3, at width 8.
        path.reset();
        path.moveTo(0, height30);
        path.lineTo(width10, height27);
        path.lineTo(width10, height29);
        path.lineTo(width20, height27);
        path.lineTo(width20, height29);
        path.lineTo(width30, height30);
        path.lineTo(width * 42f / 100f, height40);
        path.lineTo(width40, height50);
        path.lineTo(width30, height * 58f / 100f);
        path.lineTo(width * 31f / 100f, height65);
        path.lineTo(width27, height * 66f / 100f);
        path.lineTo(width27, height69);
        path.lineTo(width15, height74);
        path.lineTo(0, height75);
        path.moveTo(width10, height27);
        path.lineTo(width9, height * 25f / 100f);
        path.lineTo(width25, height15);
        path.lineTo(width22, height * 12f / 100f);
        path.moveTo(width20, height27);
        path.lineTo(width28, height22);
        path.lineTo(width45, height20);
        path.lineTo(width55, height22);
        path.lineTo(width * 65f / 100f, height30);
        path.lineTo(width * 48f / 100f, height30);
        path.lineTo(width38, height * 36f / 100f);
        path.moveTo(width22, height37);
        path.lineTo(width11, height40);
        path.lineTo(width9,  height45);
        path.lineTo(width15, height * 54f / 100f);
        path.lineTo(width25, height * 55f / 100f);
        path.lineTo(width * 31f / 100f, height * 63f / 100f);

        // Blacks out whatever lies under the heavy contour before the translucent colour is
        // painted over it.
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);

        // ── Filled shapes (left area) ───────────────────────────────────
        paint.setColor(Color.parseColor(colors[0]));
        // In FILL style every subpath is filled as a closed shape. The two later subpaths are
        // filled this way even though only the first triangle calls close.
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(0, height69);
        path.lineTo(width9, height * 68f / 100f);
        path.lineTo(0,       height * 65f / 100f);
        path.close();
        path.moveTo(0,       height * 65f / 100f);
        path.lineTo(0,       height * 59f / 100f);
        path.lineTo(width * 2f  / 100f, height * 58f / 100f);
        path.lineTo(width10, height57);
        path.lineTo(width9,  height * 59f / 100f);
        path.lineTo(width * 5f  / 100f, height * 60f / 100f);
        path.lineTo(0,       height * 65f / 100f);
        path.moveTo(width10, height46);
        path.lineTo(width15, height42);
        path.lineTo(width18, height41);
        path.lineTo(width25, height40);
        path.lineTo(width30, height41);
        path.lineTo(width10, height46);
        canvas.drawPath(path, paint);

        // ── Dark arc at (width18, height42) ─────────────────────────────
        paint.setStyle(Paint.Style.STROKE);
        // A 10-pixel black stroke cuts a dark curved notch across the strokes and fill already
        // drawn near (width18, height42). The radius is width/35, about 31 pixels at a width of
        // 1080.
        paint.setStrokeWidth(10f);
        paint.setColor(Color.BLACK);
        drawArcAt(canvas, width18, height42, arcRadius, paint);
        // Puts the paint back to the line colour after the black arc. That is the same colour the
        // constructor leaves set.
        paint.setColor(Color.parseColor(colors[0]));
    }

    @Override
    public boolean hasCustomColors() {
        // Always true, so the constructor takes the custom-colour branch whenever colorIndex is -1
        // and customHex is non-null.
        return true;
    }
}
