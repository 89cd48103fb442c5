/*
 * Paints a fixed pattern of translucent line traces and ringed nodes on a black background, sized
 * from the width and height passed to the constructor rather than the view's measured size. The
 * constructor picks a five-color palette and precomputes many percentage offsets of width and
 * height. onDraw then draws a glowing highlight pass, then drawTop, drawLeftPattern,
 * drawRightPattern and drawCenterPattern, in that order. All of them share one scratch Path and
 * one stroke Paint, and the node helpers change that paint's style and color as a side effect, so
 * each step depends on the paint state the previous one left behind.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * Overrides getPossibleColorList and hasCustomColors from ThemedBaseView. Neither reads an
 * instance field, so the constructor can call them before any field is assigned and get the same
 * results it would get later.
 */
public class IconPatternView extends ThemedBaseView {

    /**
     * Shared by every pattern method and both node helpers. drawNode leaves it in STROKE with
     * palette[0], drawDimNode in STROKE with palette[1], and drawCenterPattern returns with it in
     * FILL, which is why onDraw resets its color and style at the start of each frame.
     */
    private final Paint strokePaint;
    /**
     * Used only for the highlight pass in onDraw, where its color changes from white to palette[0]
     * within the same frame.
     */
    private final Paint glowPaint;
    /**
     * Built once with a radius of 1.5 units: width 1000 gives unit 20 and a blur radius of 30 px.
     * It is attached to glowPaint only while the white pass is drawn.
     */
    private final BlurMaskFilter blurFilter;
    /**
     * Scratch path that each group resets, fills with subpaths and draws before the next reset, so
     * no geometry carries over between groups or methods.
     */
    private final Path path;
    /**
     * Five strings in the '#AARRGGBB' form that Color.parseColor accepts. Index 0 colors traces
     * and node outlines, index 1 the center pattern, and indexes 2 and 3 are the two fills layered
     * on the corner triangles.
     */
    private final String[] palette;
    /**
     * Stored once, so every coordinate follows the constructor's size. unit is one fiftieth of
     * width, and halfUnit is the radius of the smaller nodes.
     */
    private final float width, height, halfUnit, unit;

    /**
     * Recomputed from width at the start of every onDraw.
     */
    private float lineWidth;

    /**
     * Each xPctN is N percent of width and each yPctN is N percent of height, computed once here.
     * Percentages without a field are computed inline where they are used. For example, width 1080
     * gives xPct45 = 486, and height 1920 gives yPct10 = 192.
     */
    private final float
            xPct2, xPct4, xPct10, xPct15, xPct18, xPct20, xPct22, xPct25, xPct30,
            xPct34, xPct35, xPct38, xPct40, xPct45, xPct50, xPct55, xPct7, xPct5,
            xPct8, xPct12, xPct17, xPct19, xPct23, xPct24, xPct27, xPct29, xPct31,
            xPct32, xPct36, xPct37, xPct39, xPct41, xPct42, xPct43, xPct44, xPct47,
            xPct48, xPct52, xPct53, xPct56, xPct59,
            yPct2, yPct3, yPct5, yPct6, yPct8, yPct10, yPct13, yPct20, yPct23, yPct25,
            yPct28, yPct30, yPct38, yPct40, yPct42, yPct50, yPct51, yPct53, yPct58, yPct59,
            yPct63, yPct65, yPct67, yPct68, yPct70, yPct75, yPct76, yPct78, yPct79, yPct85,
            yPct88, yPct90, yPct92, yPct93, yPct95, yPct80, yPct35, yPct16, yPct15, yPct12,
            yPct22, yPct31, yPct32, yPct33, yPct44, yPct57, yPct62, yPct71, yPct77, yPct82,
            yPct97;

    /**
     * patchNumber picks an entry from getPossibleColorList. Only the combination of patchNumber -1
     * and a non-null defaultColor builds the palette from that color. The paints and the blur
     * filter are created after the offsets because the blur radius depends on unit.
     */
    public IconPatternView(Context context, float width, float height, int patchNumber, String defaultColor) {
        super(context);

        // Because hasCustomColors returns true, this test reduces to patchNumber != -1 ||
        // defaultColor == null.
        if (!hasCustomColors() || patchNumber != -1 || defaultColor == null) {
            List<String[]> possibleColorList = getPossibleColorList();
            // The list has a single entry, so only patchNumber 0 is in range. Every other value
            // falls back to entry 0, for example patchNumber 3, or -1 when defaultColor is null.
            palette = possibleColorList != null && patchNumber >= 0 && patchNumber < possibleColorList.size() ? possibleColorList.get(patchNumber) : possibleColorList.get(0);
        } else {
            // Prefixes an alpha byte to defaultColor, so "ff8800" yields "#33ff8800" for
            // palette[0]. defaultColor must therefore be six hex digits with no '#'; otherwise
            // Color.parseColor throws IllegalArgumentException when the palette is first parsed
            // later in this constructor.
            palette = new String[]{"#33" + defaultColor, "#26" + defaultColor, "#33ffffff",
                    "#33000000", "#80" + defaultColor};
        }

        this.width = width;
        this.height = height;
        // With width 1000, unit is 20 and halfUnit is 10.
        this.unit = width / 50f;
        this.halfUnit = unit / 2f;
        this.xPct2 = 2f * width / 100;
        this.xPct4 = 4f * width / 100;
        this.xPct10 = 10f * width / 100;
        this.xPct15 = 15f * width / 100;
        this.xPct18 = 18f * width / 100;
        this.xPct20 = 20f * width / 100;
        this.xPct22 = 22f * width / 100;
        this.xPct25 = 25f * width / 100;
        this.xPct30 = 30f * width / 100;
        this.xPct34 = 34f * width / 100;
        this.xPct35 = 35f * width / 100;
        this.xPct38 = 38f * width / 100;
        this.xPct40 = 40f * width / 100;
        this.xPct45 = 45f * width / 100;
        this.xPct50 = 50f * width / 100;
        this.xPct55 = 55f * width / 100;
        this.xPct7 = 7f * width / 100;
        this.xPct5 = 5f * width / 100;
        this.xPct8 = 8f * width / 100;
        this.xPct12 = 12f * width / 100;
        this.xPct17 = 17f * width / 100;
        this.xPct19 = 19f * width / 100;
        this.xPct23 = 23f * width / 100;
        this.xPct24 = 24f * width / 100;
        this.xPct27 = 27f * width / 100;
        this.xPct29 = 29f * width / 100;
        this.xPct31 = 31f * width / 100;
        this.xPct32 = 32f * width / 100;
        this.xPct36 = 36f * width / 100;
        this.xPct37 = 37f * width / 100;
        this.xPct39 = 39f * width / 100;
        this.xPct41 = 41f * width / 100;
        this.xPct42 = 42f * width / 100;
        this.xPct43 = 43f * width / 100;
        this.xPct44 = 44f * width / 100;
        this.xPct47 = 47f * width / 100;
        this.xPct48 = 48f * width / 100;
        this.xPct52 = 52f * width / 100;
        this.xPct53 = 53f * width / 100;
        this.xPct56 = 56f * width / 100;
        this.xPct59 = 59f * width / 100;
        this.yPct2 = 2f * height / 100;
        this.yPct3 = 3f * height / 100;
        this.yPct5 = 5f * height / 100;
        this.yPct6 = 6f * height / 100;
        this.yPct8 = 8f * height / 100;
        this.yPct10 = 10f * height / 100;
        this.yPct13 = 13f * height / 100;
        this.yPct20 = 20f * height / 100;
        this.yPct23 = 23f * height / 100;
        this.yPct25 = 25f * height / 100;
        this.yPct28 = 28f * height / 100;
        this.yPct30 = 30f * height / 100;
        this.yPct38 = 38f * height / 100;
        this.yPct40 = 40f * height / 100;
        this.yPct42 = 42f * height / 100;
        this.yPct50 = 50f * height / 100;
        this.yPct51 = 51f * height / 100;
        this.yPct53 = 53f * height / 100;
        this.yPct58 = 58f * height / 100;
        this.yPct59 = 59f * height / 100;
        this.yPct63 = 63f * height / 100;
        this.yPct65 = 65f * height / 100;
        this.yPct67 = 67f * height / 100;
        this.yPct68 = 68f * height / 100;
        this.yPct70 = 70f * height / 100;
        this.yPct75 = 75f * height / 100;
        this.yPct76 = 76f * height / 100;
        this.yPct78 = 78f * height / 100;
        this.yPct79 = 79f * height / 100;
        this.yPct85 = 85f * height / 100;
        this.yPct88 = 88f * height / 100;
        this.yPct90 = 90f * height / 100;
        this.yPct92 = 92f * height / 100;
        this.yPct93 = 93f * height / 100;
        this.yPct95 = 95f * height / 100;
        this.yPct80 = 80f * height / 100;
        this.yPct35 = 35f * height / 100;
        this.yPct16 = 16f * height / 100;
        this.yPct15 = 15f * height / 100;
        this.yPct12 = 12f * height / 100;
        this.yPct22 = 22f * height / 100;
        this.yPct31 = 31f * height / 100;
        this.yPct32 = 32f * height / 100;
        this.yPct33 = 33f * height / 100;
        this.yPct44 = 44f * height / 100;
        this.yPct57 = 57f * height / 100;
        this.yPct62 = 62f * height / 100;
        this.yPct71 = 71f * height / 100;
        this.yPct77 = 77f * height / 100;
        this.yPct82 = 82f * height / 100;
        this.yPct97 = 97f * height / 100;

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Parsing palette[0] here makes a malformed color fail at construction instead of at first
        // draw. onDraw sets this color again every frame anyway.
        strokePaint.setColor(Color.parseColor(palette[0]));
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The radius comes from unit, so the glow scales with the width: width 500 gives a 15 px
        // blur.
        blurFilter = new BlurMaskFilter(unit * 3.0f / 2.0f, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Draws a column on the vertical center line: four traces from the top edge, a symmetric glyph
     * between 35% and 57% of height, and another between 70% and 97%. Each group is stroked before
     * its nodes are stamped, so the nodes' black fill hides the line ends beneath them. It expects
     * strokePaint in STROKE with palette[0], which onDraw sets and drawNode restores after every
     * node.
     */
    private void drawTop(Canvas canvas) {
        path.reset();
        // The inner pair of traces meets at (50%, 13%) and the outer pair at (50%, 18%), forming
        // two nested V shapes. The 65% x and 18% y offsets have no fields and are computed inline.
        path.moveTo(xPct45, 0);
        path.lineTo(xPct45, yPct10);
        path.lineTo(xPct50, yPct13);

        path.moveTo(xPct55, 0);
        path.lineTo(xPct55, yPct10);
        path.lineTo(xPct50, yPct13);

        path.moveTo(xPct35, 0);
        path.lineTo(xPct35, yPct10);
        path.lineTo(xPct50, 18f * height / 100);

        path.moveTo(65f * width / 100, 0);
        path.lineTo(65f * width / 100, yPct10);
        path.lineTo(xPct50, 18f * height / 100);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(xPct47, yPct35);
        path.lineTo(xPct53, yPct35);

        path.moveTo(xPct48, yPct40);
        path.lineTo(xPct52, yPct40);

        // Moving back to a point already used starts a new subpath from it, which is how a trace
        // branches from an existing vertex without being redrawn.
        path.moveTo(xPct48, yPct40);
        path.lineTo(xPct45, yPct42);
        path.lineTo(xPct45, 52f * height / 100);
        path.lineTo(xPct50, 54f * height / 100);

        path.moveTo(xPct52, yPct40);
        path.lineTo(xPct55, yPct42);
        path.lineTo(xPct55, 52f * height / 100);
        path.lineTo(xPct50, 54f * height / 100);

        path.moveTo(xPct41, yPct42);
        path.lineTo(xPct41, yPct53);
        path.lineTo(xPct50, yPct57);

        path.moveTo(xPct59, yPct42);
        path.lineTo(xPct59, yPct53);
        path.lineTo(xPct50, yPct57);
        canvas.drawPath(path, strokePaint);

        // Stamped only after the group's drawPath, because a node drawn first would be crossed by
        // the line drawn over it.
        drawNode(canvas, xPct47, yPct35, halfUnit);
        drawNode(canvas, xPct53, yPct35, halfUnit);

        drawNode(canvas, xPct48, yPct40, halfUnit);
        drawNode(canvas, xPct52, yPct40, halfUnit);

        drawNode(canvas, xPct41, yPct42, halfUnit);
        drawNode(canvas, xPct59, yPct42, halfUnit);

        // Lower glyph: two arms fan out from (50%, 70%), two shorter ones from (50%, 72%), and a
        // short bar at 97% of height.
        path.reset();
        path.moveTo(xPct50, yPct70);
        path.lineTo(xPct41, yPct75);
        path.lineTo(xPct41, yPct85);
        path.lineTo(xPct44, yPct88);

        path.moveTo(xPct50, yPct70);
        path.lineTo(xPct59, yPct75);
        path.lineTo(xPct59, yPct85);
        path.lineTo(xPct56, yPct88);

        path.moveTo(xPct50, 72f * height / 100);
        path.lineTo(xPct44, yPct75);

        path.moveTo(xPct50, 72f * height / 100);
        path.lineTo(xPct56, yPct75);

        path.moveTo(xPct47, yPct97);
        path.lineTo(xPct53, yPct97);
        canvas.drawPath(path, strokePaint);

        drawNode(canvas, xPct47, yPct97, halfUnit);
        drawNode(canvas, xPct53, yPct97, halfUnit);

        drawNode(canvas, xPct44, yPct88, halfUnit);
        drawNode(canvas, xPct56, yPct88, halfUnit);

        drawNode(canvas, xPct44, yPct75, halfUnit);
        drawNode(canvas, xPct56, yPct75, halfUnit);
    }

    // Black-filled circle outlined with the primary palette color
    private void drawNode(Canvas c, float x, float y, float r) {
        // Fills the disc black before stroking its outline, so any trace ending at the center is
        // covered inside the ring. The outline uses strokePaint's current stroke width, which is
        // lineWidth/3 from onDraw. Restoring palette[0] and STROKE at the end is what lets the
        // caller's next drawPath stroke traces in the primary color.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        c.drawCircle(x, y, r, strokePaint);

        strokePaint.setColor(Color.parseColor(palette[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        c.drawCircle(x, y, r, strokePaint);
    }

    // Black-filled circle outlined with the secondary palette color
    private void drawDimNode(Canvas c, float x, float y, float r) {
        // Ends in palette[1] and STROKE, which the later traces in drawCenterPattern rely on.
        // Using drawNode inside that method would switch its remaining traces to palette[0].
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        c.drawCircle(x, y, r, strokePaint);

        strokePaint.setColor(Color.parseColor(palette[1]));
        strokePaint.setStyle(Paint.Style.STROKE);
        c.drawCircle(x, y, r, strokePaint);
    }

    /**
     * Draws the left-hand traces, all measured from x = 0: three nested brackets against the left
     * edge, traces hanging from the top edge to mid-height, and a lower group reaching the bottom
     * edge. drawRightPattern repeats every coordinate mirrored, so a change here needs the same
     * change there.
     */
    private void drawLeftPattern(Canvas canvas) {
        path.reset();
        // The innermost bracket is one unit wide over 8%–20% of height, the next is 4% of width
        // over 5%–23%, and the outer one is 7% over 3%–25%. Each starts and ends on x = 0, and
        // none gets nodes.
        path.moveTo(0, yPct8);
        path.lineTo(unit, yPct8);
        path.lineTo(unit, yPct20);
        path.lineTo(0, yPct20);

        path.moveTo(0, yPct5);
        path.lineTo(xPct4, 7f * height / 100);
        path.lineTo(xPct4, 21f * height / 100);
        path.lineTo(0, yPct23);

        path.moveTo(0, yPct3);
        path.lineTo(xPct7, yPct6);
        path.lineTo(xPct7, yPct22);
        path.lineTo(0, yPct25);

        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(xPct5, 0);
        path.lineTo(xPct5, yPct3);
        path.lineTo(xPct12, yPct6);
        path.lineTo(xPct12, yPct23);
        path.lineTo(xPct2, yPct28);
        path.lineTo(xPct2, yPct33);

        path.moveTo(xPct10, yPct2);
        path.lineTo(xPct17, yPct5);
        path.lineTo(xPct17, yPct23);
        path.lineTo(xPct8, yPct28);
        path.lineTo(xPct8, yPct35);


        path.moveTo(16f * width / 100, 0);
        path.lineTo(xPct20, yPct2);
        path.lineTo(xPct20, yPct15);

        path.moveTo(xPct20, 0);
        path.lineTo(xPct24, yPct2);
        path.lineTo(xPct24, yPct12);

        path.moveTo(xPct30, 0);
        path.lineTo(xPct30, yPct13);
        path.lineTo(xPct22, yPct20);
        path.lineTo(xPct22, yPct28);

        path.moveTo(xPct19, yPct31);
        path.lineTo(xPct12, yPct35);

        // Long zigzag trace. The following branch starts at its vertex (25%, 42%), so the two
        // traces share that point.
        path.moveTo(xPct30, yPct20);
        path.lineTo(xPct34, yPct22);
        path.lineTo(xPct34, yPct35);
        path.lineTo(xPct25, yPct42);
        path.lineTo(xPct25, yPct53);
        path.lineTo(xPct34, yPct58);
        path.lineTo(xPct34, yPct68);
        path.lineTo(xPct30, yPct71);
        path.lineTo(xPct23, yPct75);

        path.moveTo(xPct25, yPct42);
        path.lineTo(xPct29, yPct44);
        path.lineTo(xPct29, yPct53);
        path.lineTo(xPct38, yPct58);
        path.lineTo(xPct38, yPct65);
        canvas.drawPath(path, strokePaint);

        drawNode(canvas, xPct2, yPct33, halfUnit);
        drawNode(canvas, xPct5, yPct3, halfUnit);
        drawNode(canvas, xPct10, yPct2, halfUnit);
        drawNode(canvas, xPct8, yPct35, halfUnit);
        drawNode(canvas, xPct20, yPct15, halfUnit);
        drawNode(canvas, xPct24, yPct12, halfUnit);
        drawNode(canvas, xPct30, 1f * height / 100, halfUnit);
        drawNode(canvas, xPct22, yPct20, halfUnit);
        drawNode(canvas, xPct22, yPct28, halfUnit);
        drawNode(canvas, xPct19, yPct31, halfUnit);
        drawNode(canvas, xPct12, yPct35, halfUnit);
        drawNode(canvas, xPct30, yPct20, halfUnit);
        drawNode(canvas, xPct25, yPct53, halfUnit);
        drawNode(canvas, xPct30, yPct71, halfUnit);
        drawNode(canvas, xPct23, yPct75, halfUnit);
        drawNode(canvas, xPct38, yPct65, halfUnit);

        // Lower group. Several traces end exactly at y = height or start there, so they run into
        // the bottom edge.
        path.reset();
        path.moveTo(xPct18, yPct38);
        path.lineTo(xPct18, yPct51);
        path.lineTo(xPct30, yPct58);
        path.lineTo(xPct30, yPct68);
        path.lineTo(xPct15, yPct77);
        path.lineTo(xPct15, yPct90);
        path.lineTo(xPct25, yPct95);
        path.lineTo(xPct25, height);

        path.moveTo(xPct20, yPct80);
        path.lineTo(xPct20, yPct90);
        path.lineTo(26f * width / 100, yPct93);

        path.moveTo(xPct24, yPct90);
        path.lineTo(xPct24, yPct79);
        path.lineTo(28f * width / 100, yPct76);

        path.moveTo(xPct12, yPct42);
        path.lineTo(xPct12, yPct51);
        path.lineTo(xPct25, yPct59);
        path.lineTo(xPct25, yPct67);
        path.lineTo(xPct10, yPct76);
        path.lineTo(xPct10, yPct85);

        path.moveTo(xPct2, yPct42);
        path.lineTo(xPct2, yPct51);
        path.lineTo(xPct15, yPct59);
        path.lineTo(xPct15, yPct67);
        path.lineTo(xPct2, yPct76);
        path.lineTo(xPct2, yPct90);

        // Two short spurs from the left edge at 65% and 62% of height. The second bends back up to
        // meet the (2%, 53%) end of the trace above it.
        path.moveTo(0, yPct65);
        path.lineTo(xPct8, yPct65);
        path.lineTo(xPct10, yPct63);

        path.moveTo(0, yPct62);
        path.lineTo(xPct4, yPct62);
        path.lineTo(6f * width / 100, 60f * height / 100);
        path.lineTo(xPct2, yPct58);
        path.lineTo(xPct2, yPct53);

        path.moveTo(xPct18, height);
        path.lineTo(xPct10, yPct95);

        path.moveTo(xPct12, height);
        path.lineTo(xPct4, yPct95);

        path.moveTo(0, yPct92);
        path.lineTo(xPct10, yPct92);
        canvas.drawPath(path, strokePaint);

        drawNode(canvas, xPct18, yPct38, halfUnit);
        drawNode(canvas, xPct15, yPct77, halfUnit);
        drawNode(canvas, xPct25, yPct95, halfUnit);
        drawNode(canvas, xPct20, yPct90, halfUnit);
        drawNode(canvas, xPct24, yPct79, halfUnit);
        drawNode(canvas, xPct12, yPct42, halfUnit);
        drawNode(canvas, xPct10, yPct85, halfUnit);
        drawNode(canvas, xPct2, yPct42, halfUnit);
        drawNode(canvas, xPct15, yPct59, halfUnit);
        drawNode(canvas, xPct2, yPct90, halfUnit);
        drawNode(canvas, xPct10, yPct63, halfUnit);
        // Centered on y = height, so when the canvas is exactly height tall, only its upper half
        // is visible.
        drawNode(canvas, xPct18, height, halfUnit);
        drawNode(canvas, xPct10, yPct95, halfUnit);
        drawNode(canvas, xPct4, yPct95, halfUnit);
        drawNode(canvas, xPct10, yPct92, halfUnit);
        drawNode(canvas, xPct7, yPct58, halfUnit);
        drawNode(canvas, 3f * width / 100, yPct68, halfUnit);
    }

    /**
     * Draws, with palette[1], an inner shape left of center, its mirror image, a spine along x =
     * 50%, and two filled corner triangles. It relies on onDraw having set palette[1] after
     * drawRightPattern, whose last drawNode had reset the color to palette[0].
     */
    private void drawCenterPattern(Canvas canvas) {
        path.reset();
        // One long trace with branches started by moveTo at earlier vertices: (40%, 30%), (35%,
        // 50%), (43%, 65%), (30%, 82%) and (35%, 85%).
        path.moveTo(xPct35, yPct50);
        path.lineTo(xPct35, yPct44);
        path.lineTo(xPct32, yPct42);
        path.lineTo(xPct40, yPct38);
        path.lineTo(xPct40, yPct30);
        path.lineTo(xPct42, yPct28);
        path.lineTo(xPct42, yPct20);
        path.lineTo(xPct36, yPct16);
        path.moveTo(xPct40, yPct30);
        path.lineTo(xPct38, yPct28);
        path.lineTo(xPct38, yPct23);
        path.moveTo(xPct35, yPct50);
        path.lineTo(xPct35, yPct53);
        path.lineTo(xPct43, yPct57);
        path.lineTo(xPct43, yPct65);
        path.lineTo(xPct37, yPct68);
        path.lineTo(xPct37, yPct75);
        path.moveTo(xPct43, yPct65);
        path.lineTo(xPct43, yPct70);
        // Four short traces rise from the bottom edge at 43%, 39%, 35% and 31% of width.
        path.moveTo(xPct43, height);
        path.lineTo(xPct43, yPct93);
        path.moveTo(xPct39, height);
        path.lineTo(xPct39, yPct88);
        path.moveTo(xPct35, height);
        path.lineTo(xPct35, yPct85);
        path.lineTo(xPct30, yPct82);
        path.lineTo(xPct30, yPct78);
        path.moveTo(xPct30, yPct82);
        path.lineTo(xPct27, yPct82);
        path.lineTo(xPct27, yPct85);
        path.lineTo(xPct30, yPct88);
        path.moveTo(xPct35, yPct85);
        path.lineTo(xPct35, yPct78);
        path.moveTo(xPct31, height);
        path.lineTo(xPct31, yPct90);
        canvas.drawPath(path, strokePaint);

        // Some dim nodes take the full unit as radius, twice halfUnit: 20 px instead of 10 px when
        // width is 1000.
        drawDimNode(canvas, xPct35, yPct50, unit);
        drawDimNode(canvas, xPct32, yPct42, halfUnit);
        drawDimNode(canvas, xPct40, yPct38, unit);
        drawDimNode(canvas, xPct40, yPct30, halfUnit);
        drawDimNode(canvas, xPct36, yPct16, halfUnit);
        drawDimNode(canvas, xPct38, yPct23, halfUnit);
        drawDimNode(canvas, xPct43, yPct65, unit);
        drawDimNode(canvas, xPct43, yPct70, halfUnit);
        drawDimNode(canvas, xPct43, yPct93, halfUnit);
        drawDimNode(canvas, xPct39, yPct88, halfUnit);
        drawDimNode(canvas, xPct35, yPct85, unit);
        drawDimNode(canvas, xPct30, yPct78, halfUnit);
        drawDimNode(canvas, xPct31, yPct90, halfUnit);

        // Same shape mirrored onto the right half
        path.reset();
        // Each x becomes width minus x with y unchanged: with width 1000, xPct35 = 350 maps to
        // 650.
        path.moveTo(width - xPct35, yPct50);
        path.lineTo(width - xPct35, yPct44);
        path.lineTo(width - xPct32, yPct42);
        path.lineTo(width - xPct40, yPct38);
        path.lineTo(width - xPct40, yPct30);
        path.lineTo(width - xPct42, yPct28);
        path.lineTo(width - xPct42, yPct20);
        path.lineTo(width - xPct36, yPct16);
        path.moveTo(width - xPct40, yPct30);
        path.lineTo(width - xPct38, yPct28);
        path.lineTo(width - xPct38, yPct23);
        path.moveTo(width - xPct35, yPct50);
        path.lineTo(width - xPct35, yPct53);
        path.lineTo(width - xPct43, yPct57);
        path.lineTo(width - xPct43, yPct65);
        path.lineTo(width - xPct37, yPct68);
        path.lineTo(width - xPct37, yPct75);
        path.moveTo(width - xPct43, yPct65);
        path.lineTo(width - xPct43, yPct70);
        path.moveTo(width - xPct43, height);
        path.lineTo(width - xPct43, yPct93);
        path.moveTo(width - xPct39, height);
        path.lineTo(width - xPct39, yPct88);
        path.moveTo(width - xPct35, height);
        path.lineTo(width - xPct35, yPct85);
        path.lineTo(width - xPct30, yPct82);
        path.lineTo(width - xPct30, yPct78);
        path.moveTo(width - xPct30, yPct82);
        path.lineTo(width - xPct27, yPct82);
        path.lineTo(width - xPct27, yPct85);
        path.lineTo(width - xPct30, yPct88);
        path.moveTo(width - xPct35, yPct85);
        path.lineTo(width - xPct35, yPct78);
        path.moveTo(width - xPct31, height);
        path.lineTo(width - xPct31, yPct90);
        canvas.drawPath(path, strokePaint);

        drawDimNode(canvas, width - xPct35, yPct50, unit);
        drawDimNode(canvas, width - xPct32, yPct42, halfUnit);
        drawDimNode(canvas, width - xPct40, yPct38, unit);
        drawDimNode(canvas, width - xPct40, yPct30, halfUnit);
        drawDimNode(canvas, width - xPct36, yPct16, halfUnit);
        drawDimNode(canvas, width - xPct38, yPct23, halfUnit);
        drawDimNode(canvas, width - xPct43, yPct65, unit);
        drawDimNode(canvas, width - xPct43, yPct70, halfUnit);
        drawDimNode(canvas, width - xPct43, yPct93, halfUnit);
        drawDimNode(canvas, width - xPct39, yPct88, halfUnit);
        drawDimNode(canvas, width - xPct35, yPct85, unit);
        drawDimNode(canvas, width - xPct30, yPct78, halfUnit);
        drawDimNode(canvas, width - xPct31, yPct90, halfUnit);

        path.reset();
        // Spine between the two mirrored shapes. The top segment forks at (50%, 30%) into two
        // short arms ending at 45% and 55% of width.
        path.moveTo(xPct50, yPct20);
        path.lineTo(xPct50, yPct30);
        path.lineTo(xPct48, yPct32);
        path.lineTo(xPct45, yPct32);

        path.moveTo(xPct50, yPct30);
        path.lineTo(xPct52, yPct32);
        path.lineTo(xPct55, yPct32);

        path.moveTo(xPct50, 43f * height / 100);
        path.lineTo(xPct50, yPct51);

        path.moveTo(xPct50, yPct59);
        path.lineTo(xPct50, yPct68);

        path.moveTo(xPct50, yPct85);
        path.lineTo(xPct45, 83f * height / 100);
        path.lineTo(xPct45, yPct78);

        path.moveTo(xPct50, yPct85);
        path.lineTo(xPct55, 83f * height / 100);
        path.lineTo(xPct55, yPct78);

        path.moveTo(xPct50, yPct76);
        path.lineTo(xPct50, yPct90);

        path.moveTo(xPct50, 0);
        path.lineTo(xPct50, 9f * height / 100);

        canvas.drawPath(path, strokePaint);

        // This node at 25% of height sits midway along the 20%–30% segment, not at an end of it.
        drawDimNode(canvas, xPct50, yPct30, halfUnit);
        drawDimNode(canvas, xPct50, yPct25, halfUnit);
        drawDimNode(canvas, xPct50, 43f * height / 100, halfUnit);
        drawDimNode(canvas, xPct50, yPct51, halfUnit);
        drawDimNode(canvas, xPct50, yPct59, halfUnit);
        drawDimNode(canvas, xPct50, yPct68, halfUnit);
        drawDimNode(canvas, xPct50, yPct85, unit);
        drawDimNode(canvas, xPct50, yPct90, halfUnit);
        drawDimNode(canvas, xPct50, yPct76, halfUnit);
        drawDimNode(canvas, xPct50, 9f * height / 100, halfUnit);

        // Shaded triangles in the top corners
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Left triangle with corners (40% of width, 0), (0, 25% of height) and (0, 0). The right
        // one starts at 60% of width. Both are closed subpaths of one path, so each fill covers
        // both corners at once.
        path.moveTo(xPct40, 0);
        path.lineTo(0, yPct25);
        path.lineTo(0, 0);
        path.close();

        path.moveTo(60f * width / 100, 0);
        path.lineTo(width, yPct25);
        path.lineTo(width, 0);
        path.close();
        // The same path is filled twice, first with palette[2] and then palette[3] over it. With
        // the default palette, a translucent white fill is layered under a translucent black one.
        strokePaint.setColor(Color.parseColor(palette[2]));
        canvas.drawPath(path, strokePaint);
        strokePaint.setColor(Color.parseColor(palette[3]));
        canvas.drawPath(path, strokePaint);
    }

    // Mirror of drawLeftPattern on the right edge
    private void drawRightPattern(Canvas canvas) {
        // Mirrors drawLeftPattern by writing each x as width minus x. With width 1000, xPct12 =
        // 120 maps to 880, and the innermost bracket sits at width - unit = 980.
        path.reset();
        path.moveTo(width, yPct8);
        path.lineTo(width - unit, yPct8);
        path.lineTo(width - unit, yPct20);
        path.lineTo(width, yPct20);

        path.moveTo(width, yPct5);
        path.lineTo(width - xPct4, 7f * height / 100);
        path.lineTo(width - xPct4, 21f * height / 100);
        path.lineTo(width, yPct23);

        path.moveTo(width, yPct3);
        path.lineTo(width - xPct7, yPct6);
        path.lineTo(width - xPct7, yPct22);
        path.lineTo(width, yPct25);

        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(width - xPct5, 0);
        path.lineTo(width - xPct5, yPct3);
        path.lineTo(width - xPct12, yPct6);
        path.lineTo(width - xPct12, yPct23);
        path.lineTo(width - xPct2, yPct28);
        path.lineTo(width - xPct2, yPct33);

        path.moveTo(width - xPct10, yPct2);
        path.lineTo(width - xPct17, yPct5);
        path.lineTo(width - xPct17, yPct23);
        path.lineTo(width - xPct8, yPct28);
        path.lineTo(width - xPct8, yPct35);


        // The 16% offset has no field and is mirrored inline.
        path.moveTo(width - 16f * width / 100, 0);
        path.lineTo(width - xPct20, yPct2);
        path.lineTo(width - xPct20, yPct15);

        path.moveTo(width - xPct20, 0);
        path.lineTo(width - xPct24, yPct2);
        path.lineTo(width - xPct24, yPct12);

        path.moveTo(width - xPct30, 0);
        path.lineTo(width - xPct30, yPct13);
        path.lineTo(width - xPct22, yPct20);
        path.lineTo(width - xPct22, yPct28);

        path.moveTo(width - xPct19, yPct31);
        path.lineTo(width - xPct12, yPct35);

        path.moveTo(width - xPct30, yPct20);
        path.lineTo(width - xPct34, yPct22);
        path.lineTo(width - xPct34, yPct35);
        path.lineTo(width - xPct25, yPct42);
        path.lineTo(width - xPct25, yPct53);
        path.lineTo(width - xPct34, yPct58);
        path.lineTo(width - xPct34, yPct68);
        path.lineTo(width - xPct30, yPct71);
        path.lineTo(width - xPct23, yPct75);

        path.moveTo(width - xPct25, yPct42);
        path.lineTo(width - xPct29, yPct44);
        path.lineTo(width - xPct29, yPct53);
        path.lineTo(width - xPct38, yPct58);
        path.lineTo(width - xPct38, yPct65);
        canvas.drawPath(path, strokePaint);

        drawNode(canvas, width - xPct2, yPct33, halfUnit);
        drawNode(canvas, width - xPct5, yPct3, halfUnit);
        drawNode(canvas, width - xPct10, yPct2, halfUnit);
        drawNode(canvas, width - xPct8, yPct35, halfUnit);
        drawNode(canvas, width - xPct20, yPct15, halfUnit);
        drawNode(canvas, width - xPct24, yPct12, halfUnit);
        drawNode(canvas, width - xPct30, 1f * height / 100, halfUnit);
        drawNode(canvas, width - xPct22, yPct20, halfUnit);
        drawNode(canvas, width - xPct22, yPct28, halfUnit);
        drawNode(canvas, width - xPct19, yPct31, halfUnit);
        drawNode(canvas, width - xPct12, yPct35, halfUnit);
        drawNode(canvas, width - xPct30, yPct20, halfUnit);
        drawNode(canvas, width - xPct25, yPct53, halfUnit);
        drawNode(canvas, width - xPct30, yPct71, halfUnit);
        drawNode(canvas, width - xPct23, yPct75, halfUnit);
        drawNode(canvas, width - xPct38, yPct65, halfUnit);

        path.reset();
        path.moveTo(width - xPct18, yPct38);
        path.lineTo(width - xPct18, yPct51);
        path.lineTo(width - xPct30, yPct58);
        path.lineTo(width - xPct30, yPct68);
        path.lineTo(width - xPct15, yPct77);
        path.lineTo(width - xPct15, yPct90);
        path.lineTo(width - xPct25, yPct95);
        path.lineTo(width - xPct25, height);

        path.moveTo(width - xPct20, yPct80);
        path.lineTo(width - xPct20, yPct90);
        path.lineTo(width - 26f * width / 100, yPct93);

        path.moveTo(width - xPct24, yPct90);
        path.lineTo(width - xPct24, yPct79);
        path.lineTo(width - 28f * width / 100, yPct76);

        path.moveTo(width - xPct12, yPct42);
        path.lineTo(width - xPct12, yPct51);
        path.lineTo(width - xPct25, yPct59);
        path.lineTo(width - xPct25, yPct67);
        path.lineTo(width - xPct10, yPct76);
        path.lineTo(width - xPct10, yPct85);

        path.moveTo(width - xPct2, yPct42);
        path.lineTo(width - xPct2, yPct51);
        path.lineTo(width - xPct15, yPct59);
        path.lineTo(width - xPct15, yPct67);
        path.lineTo(width - xPct2, yPct76);
        path.lineTo(width - xPct2, yPct90);

        path.moveTo(width, yPct65);
        path.lineTo(width - xPct8, yPct65);
        path.lineTo(width - xPct10, yPct63);

        path.moveTo(width, yPct62);
        path.lineTo(width - xPct4, yPct62);
        path.lineTo(width - 6f * width / 100, 60f * height / 100);
        path.lineTo(width - xPct2, yPct58);
        path.lineTo(width - xPct2, yPct53);

        path.moveTo(width - xPct18, height);
        path.lineTo(width - xPct10, yPct95);

        path.moveTo(width - xPct12, height);
        path.lineTo(width - xPct4, yPct95);

        path.moveTo(width, yPct92);
        path.lineTo(width - xPct10, yPct92);
        canvas.drawPath(path, strokePaint);

        drawNode(canvas, width - xPct18, yPct38, halfUnit);
        drawNode(canvas, width - xPct15, yPct77, halfUnit);
        drawNode(canvas, width - xPct25, yPct95, halfUnit);
        drawNode(canvas, width - xPct20, yPct90, halfUnit);
        drawNode(canvas, width - xPct24, yPct79, halfUnit);
        drawNode(canvas, width - xPct12, yPct42, halfUnit);
        drawNode(canvas, width - xPct10, yPct85, halfUnit);
        drawNode(canvas, width - xPct2, yPct42, halfUnit);
        drawNode(canvas, width - xPct15, yPct59, halfUnit);
        drawNode(canvas, width - xPct2, yPct90, halfUnit);
        drawNode(canvas, width - xPct10, yPct63, halfUnit);
        drawNode(canvas, width - xPct18, height, halfUnit);
        drawNode(canvas, width - xPct10, yPct95, halfUnit);
        drawNode(canvas, width - xPct4, yPct95, halfUnit);
        drawNode(canvas, width - xPct10, yPct92, halfUnit);
        drawNode(canvas, width - xPct7, yPct58, halfUnit);
        drawNode(canvas, width - 3f * width / 100, yPct68, halfUnit);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> resultList = new LinkedList<>();
        // Entries 0, 1 and 4 share one RGB value and differ only in alpha, using the same alpha
        // prefixes as the palette the constructor builds from defaultColor.
        resultList.add(new String[]{"#3300ff00", "#2600ff00", "#33ffffff",
                "#33000000", "#8000ff00"});
        return resultList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the whole canvas, so nothing from a previous frame remains. Because the node
        // fills use the same black, nodes merge with the background inside their rings.
        canvas.drawColor(Color.BLACK);
        // Width 1000 gives lineWidth 25, a trace stroke of about 8.33 px and a glow stroke of
        // 18.75 px. Only a negative width triggers the fallback to 2; width 0 leaves 0, which
        // Paint draws as a hairline.
        lineWidth = width / 40.0f;
        if (lineWidth < 0) lineWidth = 2;
        // Needed because the previous frame's drawCenterPattern left strokePaint in FILL with
        // palette[3].
        strokePaint.setColor(Color.parseColor(palette[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(lineWidth / 3);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(Color.parseColor("#FFFFFFFF"));

        // Highlighted segments, drawn once blurred in white and then in the palette color
        path.reset();
        // Each highlight segment lies on a trace that drawLeftPattern or drawRightPattern draws
        // later, for example x = 18% from 38% to 51% of height. The thinner trace stroke then runs
        // down the middle of the glow.
        path.moveTo(xPct18, yPct38);
        path.lineTo(xPct18, yPct51);

        path.moveTo(xPct24, yPct85);
        path.lineTo(xPct24, yPct79);

        path.moveTo(xPct2, 45f * height / 100);
        path.lineTo(xPct2, yPct51);

        path.moveTo(xPct15, yPct59);
        path.lineTo(xPct15, yPct63);

        path.moveTo(xPct20, yPct88);
        path.lineTo(xPct20, yPct90);

        path.moveTo(xPct25, yPct59);
        path.lineTo(xPct25, yPct67);

        path.moveTo(xPct2, yPct76);
        path.lineTo(xPct2, yPct80);

        path.moveTo(xPct8, yPct30);
        path.lineTo(xPct8, yPct35);

        path.moveTo(0, yPct65);
        path.lineTo(xPct8, yPct65);

        path.moveTo(xPct22, yPct20);
        path.lineTo(xPct22, yPct28);


        // The same ten segments mirrored as width minus x, matching drawRightPattern.
        path.moveTo(width - xPct18, yPct38);
        path.lineTo(width - xPct18, yPct51);

        path.moveTo(width - xPct24, yPct85);
        path.lineTo(width - xPct24, yPct79);

        path.moveTo(width - xPct2, 45f * height / 100);
        path.lineTo(width - xPct2, yPct51);

        path.moveTo(width - xPct15, yPct59);
        path.lineTo(width - xPct15, yPct63);

        path.moveTo(width - xPct20, yPct88);
        path.lineTo(width - xPct20, yPct90);

        path.moveTo(width - xPct25, yPct59);
        path.lineTo(width - xPct25, yPct67);

        path.moveTo(width - xPct2, yPct76);
        path.lineTo(width - xPct2, yPct80);

        path.moveTo(width - xPct8, yPct30);
        path.lineTo(width - xPct8, yPct35);

        path.moveTo(width, yPct65);
        path.lineTo(width - xPct8, yPct65);

        path.moveTo(width - xPct22, yPct20);
        path.lineTo(width - xPct22, yPct28);

        // The glow stroke is lineWidth*3/4, more than twice the trace width of lineWidth/3, and
        // the blur spreads the white further outward.
        glowPaint.setStrokeWidth(lineWidth * 3 / 4);
        glowPaint.setMaskFilter(blurFilter);
        canvas.drawPath(path, glowPaint);
        // Removing the filter before the color pass makes the palette[0] stroke draw sharp on top
        // of the blurred white.
        glowPaint.setMaskFilter(null);

        glowPaint.setColor(Color.parseColor(palette[0]));
        canvas.drawPath(path, glowPaint);

        // Between these calls, drawNode leaves strokePaint in palette[0] and STROKE, which is what
        // the next method's first drawPath uses.
        drawTop(canvas);
        drawLeftPattern(canvas);
        drawRightPattern(canvas);

        // Must come after drawRightPattern, whose last drawNode reset the color to palette[0].
        strokePaint.setColor(Color.parseColor(palette[1]));
        drawCenterPattern(canvas);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
