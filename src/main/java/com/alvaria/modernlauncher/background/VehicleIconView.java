/*
 * Draws a fixed line-art figure on a black canvas: a hollow rectangular frame at the center with a
 * filled translucent inner rectangle and a black inner figure, plus many polyline traces that run
 * from near the frame out to all four canvas edges, each ending near a small circle. The
 * constructor picks one ARGB color string, either a caller-supplied code with an added alpha
 * prefix or an entry from the built-in palette, and turns the width into a scale `unit` and a set
 * of precomputed multiples of it. `onDraw` then reuses one `Path` and two `Paint`s for every
 * shape. Each shape is drawn twice: first with `paint` as a crisp black (or filled) pass, then
 * with `paint1` as a blurred translucent stroke in the chosen color. `paint`'s style and color
 * change partway through the draw, so the order of the blocks in `onDraw` matters.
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
 * Geometry is fixed when the view is constructed. Every coordinate comes from the width and height
 * passed to the constructor, not from layout measurement, so the figure is laid out for those
 * dimensions.
 */
public class VehicleIconView extends ThemedBaseView {
    /**
     * Blur radius is 3 pixels and does not scale with `unit`, so the glow has the same absolute
     * width on any screen. Only `paint1` uses it.
     */
    private final BlurMaskFilter blurFilter;
    /**
     * `paint` is the unblurred pass: it starts each frame as a black stroke, becomes a colored
     * fill and then a black fill for the center shapes, and returns to a black stroke for the
     * traces. `paint1` is always a blurred stroke in the chosen color.
     */
    private final Paint paint, paint1;
    /**
     * Stored as floats so they can serve directly as the bottom (`height`) and right (`width`)
     * canvas coordinates where traces end.
     */
    private final float width;
    private final float height;

    /**
     * One hundredth of the width, used for offsets in both directions, so the figure keeps its
     * proportions whatever the height is. The height only moves `centerY` and the bottom edge.
     */
    private final float unit;
    private final float centerX;
    private final float centerY;

    /**
     * Shared by every shape in `onDraw`, and reset before each one so earlier segments are not
     * stroked again.
     */
    private final Path path;
    /**
     * Only element 0 is ever read. It must be a string `Color.parseColor` accepts, because it is
     * parsed on every draw.
     */
    private final String[] colorStrings;

    // Cached coordinate factors (in "unit" multiples)
    private final float bodyTop;    // 8.0f
    /**
     * Each numbered field holds that many units, e.g. `top53` is 53 × `unit`. Despite the "top" or
     * "offset" prefixes, they are used as both horizontal and vertical distances; for example,
     * `top33` is an x distance in the left and right traces.
     */
    private final float offset6;
    private final float halfWidth;  // 10.0f
    private final float offset4;
    private final float offset14;
    private final float wheelSpacing; // 9.0f
    private final float halfInner;  // 3.0f
    private final float halfRect;   // 5.0f
    private final float smallHalf;  // 2.0f
    private final float top32;
    private final float top35;
    private final float top53;
    private final float top56;
    private final float top39;
    private final float top38;
    private final float offset12;
    private final float offset7;
    private final float top31;
    private final float offset13;
    private final float offset16;
    private final float offset15;
    private final float top43;
    private final float offset18;
    private final float top40;
    private final float offset19;
    private final float top45;
    private final float offset21;
    private final float top41;
    private final float top27;
    private final float top26;
    private final float top25;
    private final float top29;
    private final float top47;
    private final float top33;
    private final float offset20;
    private final float offset23;
    private final float offset37;
    private final float top34;
    private final float offset11;
    private final float top30;
    private final float offset17;
    /**
     * Also used as a coordinate, half a unit from center, in the black inner figure.
     */
    private final float strokeWidth; // 0.5f

    public VehicleIconView(Context context, int width, int height, int colorPosition, String customColorCode, boolean lightenGreaterTen) {
        super(context);
        // A `colorPosition` of -1 together with a non-null code selects the custom color. Since
        // `hasCustomColors()` returns true here, only those two arguments decide the branch.
        if (hasCustomColors() && colorPosition == -1 && customColorCode != null) {
            // The prefix is the alpha byte of an #AARRGGBB string: 0x73 is 115 of 255 (about 45%
            // opaque) and 0x4D is 77 (about 30%, the same as every palette entry). The code must
            // therefore be six hex digits, or `Color.parseColor` throws `IllegalArgumentException`
            // when `onDraw` runs.
            if (lightenGreaterTen) {
                colorStrings = new String[]{"#73" + customColorCode};
            } else {
                colorStrings = new String[]{"#4D" + customColorCode};
            }
        } else {
            // Any index outside the list falls back to entry 0. For example, 25 with 20 entries,
            // -2, or -1 with a null custom code all become 0. This class's override never returns
            // null.
            List<String[]> colorList = getPossibleColorList();
            if (colorList == null || colorPosition < 0 || colorPosition >= colorList.size()) {
                colorPosition = 0;
            }
            // The one-element array from the palette is kept as is; `onDraw` reads its first
            // string.
            colorStrings = colorList.get(colorPosition);
        }

        this.width = width;
        this.height = height;

        // Example: width 1080 and height 1920 give unit 10.8, centerX 540 and centerY 960.
        this.unit = width / 100f;
        this.centerX = width / 2f;
        this.centerY = height / 2f;

        // NORMAL blurs both inside and outside the stroke edge.
        this.blurFilter = new BlurMaskFilter(3, BlurMaskFilter.Blur.NORMAL);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.path = new Path();

        // precompute repeated factors
        this.bodyTop = 8f * unit;
        this.offset6 = 6f * unit;
        this.halfWidth = 10f * unit;
        this.offset4 = 4f * unit;
        this.offset14 = 14f * unit;
        this.wheelSpacing = 9f * unit;
        this.halfInner = 3f * unit;
        this.halfRect = 5f * unit;
        this.smallHalf = 2f * unit;
        this.top32 = 32f * unit;
        this.top35 = 35f * unit;
        this.top53 = 53f * unit;
        this.top56 = 56f * unit;
        this.top39 = 39f * unit;
        this.top38 = 38f * unit;
        this.offset12 = 12f * unit;
        this.offset7 = 7f * unit;
        this.top31 = 31f * unit;
        this.offset13 = 13f * unit;
        this.offset16 = 16f * unit;
        this.offset15 = 15f * unit;
        this.top43 = 43f * unit;
        this.offset18 = 18f * unit;
        this.top40 = 40f * unit;
        this.offset19 = 19f * unit;
        this.top45 = 45f * unit;
        this.offset21 = 21f * unit;
        this.top41 = 41f * unit;
        this.top27 = 27f * unit;
        this.top26 = 26f * unit;
        this.top25 = 25f * unit;
        this.top29 = 29f * unit;
        this.top47 = 47f * unit; // reused for "bottom47"
        this.top33 = 33f * unit;
        this.offset20 = 20f * unit;
        this.offset23 = 23f * unit;
        this.offset37 = 37f * unit;
        this.top34 = 34f * unit;
        this.offset11 = 11f * unit;
        this.top30 = 30f * unit;
        this.offset17 = 17f * unit;
        // With unit 10.8 this gives a 5.4-pixel stroke.
        this.strokeWidth = unit / 2f;
    }

    /**
     * Builds a new list on each call: 20 one-element arrays, each an #AARRGGBB string with alpha
     * 0x4D. A valid `colorPosition` is an index into this order, 0 to 19.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        String[] color1 = {"#4D6e52ec"};
        colorList.add(color1);
        String[] color2 = {"#4DFF0000"};
        colorList.add(color2);
        String[] color3 = {"#4DFFCD02"};
        colorList.add(color3);
        String[] color4 = {"#4D0BD318"};
        colorList.add(color4);
        String[] color5 = {"#4D87CEFA"};
        colorList.add(color5);
        String[] color6 = {"#4Db3ffb3"};
        colorList.add(color6);
        String[] color7 = {"#4DC86EDF"};
        colorList.add(color7);
        String[] color8 = {"#4D808000"};
        colorList.add(color8);
        String[] color9 = {"#4DF0A30A"};
        colorList.add(color9);
        String[] color10 = {"#4DA04000"};
        colorList.add(color10);
        String[] color11 = {"#4DCCCCCC"};
        colorList.add(color11);
        String[] color12 = {"#4D76608A"};
        colorList.add(color12);
        String[] color13 = {"#4D87794E"};
        colorList.add(color13);
        String[] color14 = {"#4DD80073"};
        colorList.add(color14);
        String[] color15 = {"#4D6D8764"};
        colorList.add(color15);
        String[] color16 = {"#4D825A2C"};
        colorList.add(color16);
        String[] color17 = {"#4D4d79ff"};
        colorList.add(color17);
        String[] color18 = {"#4Dff6600"};
        colorList.add(color18);
        String[] color19 = {"#4D6A00FF"};
        colorList.add(color19);
        String[] color20 = {"#4D1BA1E2"};
        colorList.add(color20);
        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Opaque black covers whatever the previous frame drew. Because `paint` strokes are also
        // black, they stand out only where they cross color that was drawn earlier.
        canvas.drawColor(0xFF000000);

        // This has to be set each frame. A new `Paint` defaults to FILL, and later blocks in this
        // method switch `paint` to FILL and to the palette color.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(strokeWidth);

        // These values never change between frames, but setting them here keeps `paint1` in sync
        // with `colorStrings[0]`, which is parsed on every draw.
        paint1.setMaskFilter(blurFilter);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.parseColor(colorStrings[0]));
        paint1.setStrokeWidth(strokeWidth);

        // --- BODY / FRAME ---
        // top side rectangle
        for (float i = (centerY - bodyTop); i <= (centerY - offset6); i += unit) {
            canvas.drawLine(centerX - halfWidth, i, centerX + halfWidth, i, paint);
            canvas.drawLine(centerX - halfWidth, i, centerX + halfWidth, i, paint1);
        }
        // bottom side rectangle
        for (float j = (centerY + bodyTop); j >= (centerY + offset6); j -= unit) {
            canvas.drawLine(centerX - halfWidth, j, centerX + halfWidth, j, paint);
            canvas.drawLine(centerX - halfWidth, j, centerX + halfWidth, j, paint1);
        }
        // left side rectangle
        for (float i = (centerX - halfWidth); i <= (centerX - bodyTop); i += unit) {
            canvas.drawLine(i, centerY - bodyTop, i, centerY + bodyTop, paint);
            canvas.drawLine(i, centerY - bodyTop, i, centerY + bodyTop, paint1);
        }
        // right side rectangle
        for (float i = (centerX + halfWidth); i >= (centerX + bodyTop); i -= unit) {
            canvas.drawLine(i, centerY - bodyTop, i, centerY + bodyTop, paint);
            canvas.drawLine(i, centerY - bodyTop, i, centerY + bodyTop, paint1);
        }

        // --- TOP TRAPEZOID ---
        path.reset();
        path.moveTo(centerX - halfWidth, centerY - bodyTop);
        path.lineTo(centerX - offset4, centerY - offset14);
        path.lineTo(centerX + offset4, centerY - offset14);
        path.lineTo(centerX + halfWidth, centerY - bodyTop);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint1);

        // top tire caps
        canvas.drawCircle(centerX - wheelSpacing, centerY - bodyTop, unit, paint);
        canvas.drawCircle(centerX + wheelSpacing, centerY - bodyTop, unit, paint);
        canvas.drawCircle(centerX - wheelSpacing, centerY - bodyTop, unit, paint1);
        canvas.drawCircle(centerX + wheelSpacing, centerY - bodyTop, unit, paint1);

        // filled center rectangle
        paint.setColor(Color.parseColor(colorStrings[0]));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // Rectangle 6 units wide and 10 tall around the center. The last `lineTo` returns to the
        // start so the `paint1` outline is closed on all four sides.
        path.moveTo(centerX - halfInner, centerY - halfRect);
        path.lineTo(centerX + halfInner, centerY - halfRect);
        path.lineTo(centerX + halfInner, centerY + halfRect);
        path.lineTo(centerX - halfInner, centerY + halfRect);
        path.lineTo(centerX - halfInner, centerY - halfRect);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint1);

        // Still FILL, so the next figure and circle become solid black on top of the colored
        // rectangle.
        paint.setColor(0xFF000000);

        // black shape inside the center rectangle
        path.reset();
        path.moveTo(centerX - unit, centerY - halfInner);
        path.lineTo(centerX - strokeWidth, centerY - unit);
        path.lineTo(centerX - smallHalf, centerY + offset4);
        path.lineTo(centerX + smallHalf, centerY + offset4);
        path.lineTo(centerX + strokeWidth, centerY - unit);
        path.lineTo(centerX + unit, centerY - halfInner);
        canvas.drawPath(path, paint);

        // middle
        canvas.drawCircle(centerX, centerY - halfInner, unit, paint);

        // TOP DESIGN
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // First top trace: from the left corner of the trapezoid's top edge it zigzags upward and
        // ends on the canvas top (y 0). The circle sits one unit to the right of the 53-unit bend.
        path.reset();
        path.moveTo(centerX - offset4, centerY - offset14);
        path.lineTo(centerX - offset4, centerY - top32);
        path.lineTo(centerX - offset6, centerY - top35);
        path.lineTo(centerX - offset6, centerY - top53);
        // With unit 10.8 and centerY 960, 58 units above center is y 960 − 626.4 = 333.6. The
        // final segment then runs straight up to y 0.
        path.lineTo(centerX - halfWidth, centerY - unit * 58f);
        path.lineTo(centerX - halfWidth, 0);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - halfRect, centerY - top53, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - halfRect, centerY - top53, unit, paint1);

        // Mirror of the previous trace: every x offset from center is negated.
        path.reset();
        path.moveTo(centerX + offset4, centerY - offset14);
        path.lineTo(centerX + offset4, centerY - top32);
        path.lineTo(centerX + offset6, centerY - top35);
        path.lineTo(centerX + offset6, centerY - top53);
        path.lineTo(centerX + halfWidth, centerY - unit * 58f);
        path.lineTo(centerX + halfWidth, 0);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + halfRect, centerY - top53, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + halfRect, centerY - top53, unit, paint1);

        // Drawn in the opposite direction, from the canvas top down toward the center. It ends 39
        // units above center, and its circle sits one unit further out, at 4 units left and 38
        // above.
        path.reset();
        path.moveTo(centerX - wheelSpacing, 0);
        path.lineTo(centerX - wheelSpacing, centerY - unit * 62f);
        path.lineTo(centerX - halfInner, centerY - top56);
        path.lineTo(centerX - halfInner, centerY - top39);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset4, centerY - top38, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset4, centerY - top38, unit, paint1);

        path.reset();
        path.moveTo(centerX + wheelSpacing, 0);
        path.lineTo(centerX + wheelSpacing, centerY - unit * 62f);
        path.lineTo(centerX + halfInner, centerY - top56);
        path.lineTo(centerX + halfInner, centerY - top39);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset4, centerY - top38, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset4, centerY - top38, unit, paint1);

        // Short trace from the top edge that turns inward 32 units above center. Its circle is at
        // 7 units left and 31 units above.
        path.reset();
        path.moveTo(centerX - offset12, 0);
        path.lineTo(centerX - offset12, centerY - top38);
        path.lineTo(centerX - bodyTop, centerY - top32);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset7, centerY - top31, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset7, centerY - top31, unit, paint1);

        path.reset();
        path.moveTo(centerX + offset12, 0);
        path.lineTo(centerX + offset12, centerY - top38);
        path.lineTo(centerX + bodyTop, centerY - top32);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset7, centerY - top31, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset7, centerY - top31, unit, paint1);

        // Trace from the top edge ending near the trapezoid, 16 units above center. Its circle is
        // at 6 left, 15 above.
        path.reset();
        path.moveTo(centerX - offset13, 0);
        path.lineTo(centerX - offset13, centerY - unit * 22f);
        path.lineTo(centerX - offset7, centerY - offset16);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset6, centerY - offset15, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset6, centerY - offset15, unit, paint1);

        path.reset();
        path.moveTo(centerX + offset13, 0);
        path.lineTo(centerX + offset13, centerY - unit * 22f);
        path.lineTo(centerX + offset7, centerY - offset16);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset6, centerY - offset15, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset6, centerY - offset15, unit, paint1);

        // The x offsets of 15, 18 and 19 units place this trace outside the previous ones.
        path.reset();
        path.moveTo(centerX - offset15, 0);
        path.lineTo(centerX - offset15, centerY - top43);
        path.lineTo(centerX - offset18, centerY - top40);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset19, centerY - top39, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset19, centerY - top39, unit, paint1);

        path.reset();
        path.moveTo(centerX + offset15, 0);
        path.lineTo(centerX + offset15, centerY - top43);
        path.lineTo(centerX + offset18, centerY - top40);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset19, centerY - top39, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset19, centerY - top39, unit, paint1);

        // Outermost top trace: it steps out to 21 units left of center, drops to 27 units above
        // center and bends back in, with its circle at 18 left, 25 above.
        path.reset();
        path.moveTo(centerX - offset16, 0);
        path.lineTo(centerX - offset16, centerY - top45);
        path.lineTo(centerX - offset21, centerY - top41);
        path.lineTo(centerX - offset21, centerY - top27);
        path.lineTo(centerX - offset19, centerY - top26);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset18, centerY - top25, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset18, centerY - top25, unit, paint1);

        // Mirror of the outermost left top trace.
        path.reset();
        path.moveTo(centerX + offset16, 0);
        path.lineTo(centerX + offset16, centerY - top45);
        path.lineTo(centerX + offset21, centerY - top41);
        path.lineTo(centerX + offset21, centerY - top27);
        path.lineTo(centerX + offset19, centerY - top26);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset18, centerY - top25, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset18, centerY - top25, unit, paint1);

        // BOTTOM DESIGN
        path.reset();
        path.moveTo(centerX - offset4, centerY + bodyTop);
        path.lineTo(centerX - offset4, centerY + top26);
        path.lineTo(centerX - offset6, centerY + top29);
        path.lineTo(centerX - offset6, centerY + top47);
        path.lineTo(centerX - halfWidth, centerY + unit * 52f);
        // The canvas bottom edge.
        path.lineTo(centerX - halfWidth, height);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - halfRect, centerY + top47, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - halfRect, centerY + top47, unit, paint1);

        path.reset();
        path.moveTo(centerX + offset4, centerY + bodyTop);
        path.lineTo(centerX + offset4, centerY + top26);
        path.lineTo(centerX + offset6, centerY + top29);
        path.lineTo(centerX + offset6, centerY + top47);
        path.lineTo(centerX + halfWidth, centerY + unit * 52f);
        path.lineTo(centerX + halfWidth, height);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + halfRect, centerY + top47, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + halfRect, centerY + top47, unit, paint1);

        // Runs from the canvas bottom up toward the center, ending 33 units below it, with its
        // circle at 4 units left and 32 below.
        path.reset();
        path.moveTo(centerX - wheelSpacing, height);
        path.lineTo(centerX - wheelSpacing, centerY + top56);
        path.lineTo(centerX - halfInner, centerY + unit * 50f);
        path.lineTo(centerX - halfInner, centerY + top33);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset4, centerY + top32, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset4, centerY + top32, unit, paint1);

        path.reset();
        path.moveTo(centerX + wheelSpacing, height);
        path.lineTo(centerX + wheelSpacing, centerY + top56);
        path.lineTo(centerX + halfInner, centerY + unit * 50f);
        path.lineTo(centerX + halfInner, centerY + top33);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset4, centerY + top32, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset4, centerY + top32, unit, paint1);

        // Inner bottom trace: it turns inward 32 units below center and ends 26 below, with its
        // circle at 7 left, 25 below.
        path.reset();
        path.moveTo(centerX - offset12, height);
        path.lineTo(centerX - offset12, centerY + top32);
        path.lineTo(centerX - bodyTop, centerY + top26);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset7, centerY + top25, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset7, centerY + top25, unit, paint1);

        path.reset();
        path.moveTo(centerX + offset12, height);
        path.lineTo(centerX + offset12, centerY + top32);
        path.lineTo(centerX + bodyTop, centerY + top26);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset7, centerY + top25, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset7, centerY + top25, unit, paint1);

        // Ends just under the frame, 10 units below center, with its circle 9 units below center.
        path.reset();
        path.moveTo(centerX - offset13, height);
        path.lineTo(centerX - offset13, centerY + offset16);
        path.lineTo(centerX - offset7, centerY + halfWidth);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset6, centerY + wheelSpacing, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset6, centerY + wheelSpacing, unit, paint1);

        path.reset();
        path.moveTo(centerX + offset13, height);
        path.lineTo(centerX + offset13, centerY + offset16);
        path.lineTo(centerX + offset7, centerY + halfWidth);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset6, centerY + wheelSpacing, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset6, centerY + wheelSpacing, unit, paint1);

        // Same x offsets as the matching top trace; the vertical values 43, 40 and 39 are the
        // same, now below center.
        path.reset();
        path.moveTo(centerX - offset15, height);
        path.lineTo(centerX - offset15, centerY + top43);
        path.lineTo(centerX - offset18, centerY + top40);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset19, centerY + top39, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset19, centerY + top39, unit, paint1);

        path.reset();
        path.moveTo(centerX + offset15, height);
        path.lineTo(centerX + offset15, centerY + top43);
        path.lineTo(centerX + offset18, centerY + top40);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset19, centerY + top39, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset19, centerY + top39, unit, paint1);

        // Outermost bottom trace, matching the outermost top one point for point with y negated.
        path.reset();
        path.moveTo(centerX - offset16, height);
        path.lineTo(centerX - offset16, centerY + top45);
        path.lineTo(centerX - offset21, centerY + top41);
        path.lineTo(centerX - offset21, centerY + top27);
        path.lineTo(centerX - offset19, centerY + top26);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset18, centerY + top25, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset18, centerY + top25, unit, paint1);

        // Mirror of the outermost left bottom trace.
        path.reset();
        path.moveTo(centerX + offset16, height);
        path.lineTo(centerX + offset16, centerY + top45);
        path.lineTo(centerX + offset21, centerY + top41);
        path.lineTo(centerX + offset21, centerY + top27);
        path.lineTo(centerX + offset19, centerY + top26);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset18, centerY + top25, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset18, centerY + top25, unit, paint1);

        // LEFT DESIGN
        path.reset();
        path.moveTo(centerX - halfWidth, centerY - halfInner);
        path.lineTo(centerX - offset20, centerY - halfInner);
        path.lineTo(centerX - offset23, centerY - halfRect);
        path.lineTo(centerX - top33, centerY - halfRect);
        path.lineTo(centerX - offset37, centerY - offset7);
        // The canvas left edge.
        path.lineTo(0, centerY - offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - top33, centerY - offset4, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - top33, centerY - offset4, unit, paint1);

        path.reset();
        path.moveTo(centerX - halfWidth, centerY + halfInner);
        path.lineTo(centerX - offset20, centerY + halfInner);
        path.lineTo(centerX - offset23, centerY + halfRect);
        path.lineTo(centerX - top33, centerY + halfRect);
        path.lineTo(centerX - offset37, centerY + offset7);
        path.lineTo(0, centerY + offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - top33, centerY + offset4, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - top33, centerY + offset4, unit, paint1);

        // Drawn from the left canvas edge inward, ending 25 units left of center and 2 units
        // off-center, with its circle one unit further from the center line.
        path.reset();
        path.moveTo(0, centerY - offset6);
        path.lineTo(centerX - top40, centerY - offset6);
        path.lineTo(centerX - top34, centerY - smallHalf);
        path.lineTo(centerX - top25, centerY - smallHalf);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - top25, centerY - halfInner, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - top25, centerY - halfInner, unit, paint1);

        path.reset();
        path.moveTo(0, centerY + offset6);
        path.lineTo(centerX - top40, centerY + offset6);
        path.lineTo(centerX - top34, centerY + smallHalf);
        path.lineTo(centerX - top25, centerY + smallHalf);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - top25, centerY + halfInner, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - top25, centerY + halfInner, unit, paint1);

        // Trace at 9 units off-center that bends toward the frame, ending 18 units left and 6
        // units off-center.
        path.reset();
        path.moveTo(0, centerY - wheelSpacing);
        path.lineTo(centerX - top25, centerY - wheelSpacing);
        path.lineTo(centerX - offset18, centerY - offset6);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset18, centerY - halfRect, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset18, centerY - halfRect, unit, paint1);

        path.reset();
        path.moveTo(0, centerY + wheelSpacing);
        path.lineTo(centerX - top25, centerY + wheelSpacing);
        path.lineTo(centerX - offset18, centerY + offset6);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset18, centerY + halfRect, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset18, centerY + halfRect, unit, paint1);

        // Enters at 10 units off-center and ends 11 units left of center, beside the frame.
        path.reset();
        path.moveTo(0, centerY - halfWidth);
        path.lineTo(centerX - offset18, centerY - halfWidth);
        path.lineTo(centerX - offset11, centerY - offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset11, centerY - offset6, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset11, centerY - offset6, unit, paint1);

        path.reset();
        path.moveTo(0, centerY + halfWidth);
        path.lineTo(centerX - offset18, centerY + halfWidth);
        path.lineTo(centerX - offset11, centerY + offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset11, centerY + offset6, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset11, centerY + offset6, unit, paint1);

        // Trace at 12 units off-center that rises to 14. Its circle, at 29 left and 15 off-center,
        // sits one unit beyond the path's end.
        path.reset();
        path.moveTo(0, centerY - offset12);
        path.lineTo(centerX - top33, centerY - offset12);
        path.lineTo(centerX - top30, centerY - offset14);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - top29, centerY - offset15, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - top29, centerY - offset15, unit, paint1);

        path.reset();
        path.moveTo(0, centerY + offset12);
        path.lineTo(centerX - top33, centerY + offset12);
        path.lineTo(centerX - top30, centerY + offset14);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - top29, centerY + offset15, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - top29, centerY + offset15, unit, paint1);

        // Outermost left trace: it enters at 13 units off-center, jogs out to 17 and ends at 15,
        // with its circle at 19 left, 14 off-center.
        path.reset();
        path.moveTo(0, centerY - offset13);
        path.lineTo(centerX - top35, centerY - offset13);
        path.lineTo(centerX - top29, centerY - offset17);
        path.lineTo(centerX - offset21, centerY - offset17);
        path.lineTo(centerX - offset19, centerY - offset15);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset19, centerY - offset14, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset19, centerY - offset14, unit, paint1);

        // Lower partner of the outermost left trace.
        path.reset();
        path.moveTo(0, centerY + offset13);
        path.lineTo(centerX - top35, centerY + offset13);
        path.lineTo(centerX - top29, centerY + offset17);
        path.lineTo(centerX - offset21, centerY + offset17);
        path.lineTo(centerX - offset19, centerY + offset15);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX - offset19, centerY + offset14, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX - offset19, centerY + offset14, unit, paint1);

        // RIGHT DESIGN
        path.reset();
        path.moveTo(centerX + halfWidth, centerY - halfInner);
        path.lineTo(centerX + offset20, centerY - halfInner);
        path.lineTo(centerX + offset23, centerY - halfRect);
        path.lineTo(centerX + top33, centerY - halfRect);
        path.lineTo(centerX + offset37, centerY - offset7);
        // The canvas right edge.
        path.lineTo(width, centerY - offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + top33, centerY - offset4, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + top33, centerY - offset4, unit, paint1);

        path.reset();
        path.moveTo(centerX + halfWidth, centerY + halfInner);
        path.lineTo(centerX + offset20, centerY + halfInner);
        path.lineTo(centerX + offset23, centerY + halfRect);
        path.lineTo(centerX + top33, centerY + halfRect);
        path.lineTo(centerX + offset37, centerY + offset7);
        path.lineTo(width, centerY + offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + top33, centerY + offset4, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + top33, centerY + offset4, unit, paint1);

        // Mirror of the left trace that enters at 6 units off-center.
        path.reset();
        path.moveTo(width, centerY - offset6);
        path.lineTo(centerX + top40, centerY - offset6);
        path.lineTo(centerX + top34, centerY - smallHalf);
        path.lineTo(centerX + top25, centerY - smallHalf);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + top25, centerY - halfInner, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + top25, centerY - halfInner, unit, paint1);

        path.reset();
        path.moveTo(width, centerY + offset6);
        path.lineTo(centerX + top40, centerY + offset6);
        path.lineTo(centerX + top34, centerY + smallHalf);
        path.lineTo(centerX + top25, centerY + smallHalf);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + top25, centerY + halfInner, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + top25, centerY + halfInner, unit, paint1);

        // Mirror of the left trace at 9 units off-center.
        path.reset();
        path.moveTo(width, centerY - wheelSpacing);
        path.lineTo(centerX + top25, centerY - wheelSpacing);
        path.lineTo(centerX + offset18, centerY - offset6);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset18, centerY - halfRect, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset18, centerY - halfRect, unit, paint1);

        path.reset();
        path.moveTo(width, centerY + wheelSpacing);
        path.lineTo(centerX + top25, centerY + wheelSpacing);
        path.lineTo(centerX + offset18, centerY + offset6);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset18, centerY + halfRect, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset18, centerY + halfRect, unit, paint1);

        // Mirror of the left trace at 10 units off-center.
        path.reset();
        path.moveTo(width, centerY - halfWidth);
        path.lineTo(centerX + offset18, centerY - halfWidth);
        path.lineTo(centerX + offset11, centerY - offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset11, centerY - offset6, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset11, centerY - offset6, unit, paint1);

        path.reset();
        path.moveTo(width, centerY + halfWidth);
        path.lineTo(centerX + offset18, centerY + halfWidth);
        path.lineTo(centerX + offset11, centerY + offset7);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset11, centerY + offset6, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset11, centerY + offset6, unit, paint1);

        // Mirror of the left trace at 12 units off-center.
        path.reset();
        path.moveTo(width, centerY - offset12);
        path.lineTo(centerX + top33, centerY - offset12);
        path.lineTo(centerX + top30, centerY - offset14);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + top29, centerY - offset15, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + top29, centerY - offset15, unit, paint1);

        path.reset();
        path.moveTo(width, centerY + offset12);
        path.lineTo(centerX + top33, centerY + offset12);
        path.lineTo(centerX + top30, centerY + offset14);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + top29, centerY + offset15, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + top29, centerY + offset15, unit, paint1);

        // Mirror of the outermost left trace, upper half.
        path.reset();
        path.moveTo(width, centerY - offset13);
        path.lineTo(centerX + top35, centerY - offset13);
        path.lineTo(centerX + top29, centerY - offset17);
        path.lineTo(centerX + offset21, centerY - offset17);
        path.lineTo(centerX + offset19, centerY - offset15);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset19, centerY - offset14, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset19, centerY - offset14, unit, paint1);

        // Lower partner of the outermost right trace. This is the last shape, so `paint` ends the
        // frame as a black stroke.
        path.reset();
        path.moveTo(width, centerY + offset13);
        path.lineTo(centerX + top35, centerY + offset13);
        path.lineTo(centerX + top29, centerY + offset17);
        path.lineTo(centerX + offset21, centerY + offset17);
        path.lineTo(centerX + offset19, centerY + offset15);
        canvas.drawPath(path, paint);
        canvas.drawCircle(centerX + offset19, centerY + offset14, unit, paint);
        canvas.drawPath(path, paint1);
        canvas.drawCircle(centerX + offset19, centerY + offset14, unit, paint1);
    }

    /**
     * Always true, so the constructor's custom-color branch depends only on `colorPosition` being
     * -1 and the code being non-null.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
