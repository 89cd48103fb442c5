/*
 * Draws a static background of stroked, nested bracket-shaped outlines over solid black. The
 * constructor picks one translucent colour and precomputes lengths on a 60-unit grid scaled to
 * size, and onDraw then traces two offset grids of tiles with one reused Path and Paint. The
 * colour comes from a custom hex code, from an index into getPossibleColorList, or from that
 * list's first entry as a fallback. hasCustomColors decides whether a colorLevel of -1 lets the
 * custom code be used.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class TilePatternView extends ThemedBaseView {

    /**
     * Holds the chosen palette; only colors[0] is read, and it is parsed in each onDraw call, so a
     * colour string that is not valid fails at draw time rather than here.
     */
    private final String[] colors;
    /**
     * One grid step in pixels; every other length below is a whole or half multiple of it, so the
     * drawing scales linearly with size.
     */
    private final float unit;
    private final float topMargin;
    private final float midLeft;
    private final float lowerTop;
    private final float leftBase;
    private final float upperTop;
    private final float tinyInset;
    private final float smallInset;
    private final float midHeight;
    private final float lowerHeight;
    private final float slantA;
    private final float slantB;
    private final float lowerBottom;
    private final float stripTop;
    private final float innerLeft;
    private final float innerTop;
    private final float smallTop;
    private final float bottomTop;
    private final float rightMid;
    private final float topNotch;
    private final float edgeInset;
    private final float baseStrip;
    private final float lowerRight;
    private final float shortLeft;
    private final float shortBottom;
    private final float rightBase;
    private final float maxBottom;
    private final float loopInsetA;
    private final float loopInsetB;
    private final float loopInsetC;
    /**
     * Created once with anti-aliasing, so onDraw allocates nothing; colour and stroke are set at
     * the start of each draw.
     */
    private final Paint dotPaint;
    /**
     * A single Path shared by every outline; it must be reset before each shape, or the earlier
     * segments would be stroked again.
     */
    private final Path path;

    public TilePatternView(Context context, int size, int actualWidth, int colorLevel, String customColorCode) {
        super(context);
        // Because hasCustomColors returns true in this class, this branch is taken whenever
        // colorLevel is -1, and the else branch handles every other level.
        if(hasCustomColors() && colorLevel == -1)
        {
            if(customColorCode != null)
            {
                // Prefixes the code with "#33". When the code has six hex digits, Color.parseColor
                // reads the result as #AARRGGBB, with 33 as the alpha.
                colors = new String[]{"#33"+customColorCode};
            }
            else {
                // With no custom code, colorLevel is still -1 here, so the range check below fails
                // and the first palette is used.
                List<String[]> palettes = getPossibleColorList();
                if (palettes != null && colorLevel >= 0 && colorLevel < palettes.size()) {
                    colors = palettes.get(colorLevel);
                }
                else
                {
                    colors = palettes.get(0);
                }
            }
        }
        else {
            // An index in range picks that palette, and anything else falls back to index 0. For
            // example, level 3 gives "#260BD318", while level 25 is past the 20 entries and gives
            // "#2600FFFF".
            List<String[]> palettes = getPossibleColorList();
            if (palettes != null && colorLevel >= 0 && colorLevel < palettes.size()) {
                colors = palettes.get(colorLevel);
            }
            else
            {
                colors = palettes.get(0);
            }
        }
        // Divides the view into 60 units. For example, size 120 gives unit 2, topMargin 4 and a
        // stroke width of 1 pixel.
        unit = size / 60.0f;
        topMargin = unit * 2.0f;
        midLeft = unit * 27.0f;
        lowerTop = unit * 47.0f;
        leftBase = unit * 23.0f;
        upperTop = unit * 28.0f;
        tinyInset = unit * 6.0f;
        smallInset = unit * 5.0f;
        // At 26.5 units this is the vertical centre of each outline: both the left and right tips
        // of every shape below sit at row + midHeight.
        midHeight = unit * 53.0f / 2.0f;
        lowerHeight = unit * 25.0f;
        slantA = unit * 67.0f / 2.0f;
        slantB = unit * 73.0f / 2.0f;
        lowerBottom = unit * 44.0f;
        stripTop = unit * 34.0f;
        innerLeft = unit * 21.0f;
        innerTop = unit * 31.0f;
        smallTop = unit * 22.0f;
        bottomTop = unit * 37.0f;
        rightMid = unit * 30.0f;
        topNotch = unit * 19.0f;
        edgeInset = unit * 4.0f;
        baseStrip = unit * 3.0f;
        lowerRight = unit * 50.0f;
        shortLeft = unit * 17.0f;
        shortBottom = unit * 16.0f;
        rightBase = unit * 38.0f;
        maxBottom = unit * 53.0f;
        loopInsetA = unit * 47.0f / 2.0f;
        loopInsetB = unit * 39.0f / 2.0f;
        loopInsetC = unit * 35.0f / 2.0f;
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Builds a new list on every call: 20 single-colour palettes, all with the same 26 alpha
     * prefix, so the strokes are faint over the black fill. The constructor uses index 0 as its
     * fallback.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> palettes = new LinkedList<>();
        palettes.add(new String[]{"#2600FFFF"});
        palettes.add(new String[]{"#26FF0000"});
        palettes.add(new String[]{"#26FFCD02"});
        palettes.add(new String[]{"#260BD318"});
        palettes.add(new String[]{"#2687CEFA"});
        palettes.add(new String[]{"#26b3ffb3"});
        palettes.add(new String[]{"#26C86EDF"});
        palettes.add(new String[]{"#26808000"});
        palettes.add(new String[]{"#26F0A30A"});
        palettes.add(new String[]{"#26A04000"});
        palettes.add(new String[]{"#26CCCCCC"});
        palettes.add(new String[]{"#2676608A"});
        palettes.add(new String[]{"#2687794E"});
        palettes.add(new String[]{"#26D80073"});
        palettes.add(new String[]{"#266D8764"});
        palettes.add(new String[]{"#26825A2C"});
        palettes.add(new String[]{"#264d79ff"});
        palettes.add(new String[]{"#26ff6600"});
        palettes.add(new String[]{"#266A00FF"});
        palettes.add(new String[]{"#261BA1E2"});
        return palettes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas first so the translucent strokes blend over black instead of
        // whatever was drawn before.
        canvas.drawColor(Color.BLACK);

        // First pattern: four nested outlines per tile
        dotPaint.setColor(Color.parseColor(colors[0]));
        dotPaint.setStyle(Paint.Style.STROKE);
        // Half a unit, for example 1 pixel when unit is 2; the width stays the same for both
        // patterns, since nothing below changes the paint.
        dotPaint.setStrokeWidth(unit / 2.0f);

        // Rows start 2 units down and repeat every 80 units. The second row at 82 units still
        // passes the 83-unit bound, and a third at 162 does not, so there are two rows.
        for (float row = topMargin; row <= unit * 83.0f; row += unit * 80.0f) {
            // Columns step 50 units from -20 units, bounded by 30. With size 60 this gives columns
            // at -20 and 30, so the left tile hangs partly off the left edge.
            for (float col = -unit * 20.0f; col <= unit * 30.0f; col += unit * 50.0f) {
                // Innermost outline
                path.reset();
                // Each outline starts inside the shape, runs left to a pointed tip, jumps right to
                // a second tip and comes back to the start. It then adds a short tail to the left
                // and is never closed with close(), so the stroke ends at the tail.
                path.moveTo(col + leftBase, row + upperTop);
                path.lineTo(col + unit * 9.0f / 2.0f, row + upperTop);
                path.lineTo(col + unit * 7.0f / 2.0f, row + midHeight);
                path.lineTo(col + unit * 9.0f / 2.0f, row + lowerHeight);
                path.lineTo(col + leftBase, row + lowerHeight);
                path.lineTo(col + slantA, row + unit * 9.0f);
                path.lineTo(col + unit * 71.0f / 2.0f, row + unit * 9.0f);
                path.lineTo(col + slantB, row + unit * 11.0f);
                path.lineTo(col + unit * 26.0f, row + midHeight);
                path.lineTo(col + slantB, row + unit * 42.0f);
                path.lineTo(col + unit * 71.0f / 2.0f, row + lowerBottom);
                path.lineTo(col + stripTop, row + lowerBottom);
                path.lineTo(col + leftBase, row + upperTop);
                path.lineTo(col + tinyInset, row + upperTop);
                // Draws the path as it is now; the next shape resets it first, so each outline is
                // stroked only once.
                canvas.drawPath(path, dotPaint);

                // Second outline
                path.reset();
                // Each outline is larger than the one before, with its left tip further left and
                // its right tip further right, so the four nest inside one another.
                path.moveTo(col + innerLeft, row + innerTop);
                path.lineTo(col + unit * 3.0f, row + innerTop);
                path.lineTo(col - unit / 2.0f, row + midHeight);
                path.lineTo(col + baseStrip, row + smallTop);
                path.lineTo(col + innerLeft, row + smallTop);
                path.lineTo(col + unit * 32.0f, row + tinyInset);
                path.lineTo(col + unit * 38.0f, row + tinyInset);
                path.lineTo(col + unit * 40.0f, row + unit * 11.0f);
                path.lineTo(col + rightMid, row + midHeight);
                path.lineTo(col + unit * 40.0f, row + unit * 41.0f);
                path.lineTo(col + unit * 38.0f, row + lowerTop);
                path.lineTo(col + unit * 32.0f, row + lowerTop);
                path.lineTo(col + innerLeft, row + innerTop);
                path.lineTo(col + smallInset, row + innerTop);
                canvas.drawPath(path, dotPaint);

                // Third outline
                path.reset();
                // Unlike the two inner outlines, the right-side vertices here sit at 12 and 40
                // units, which are not mirrored about the 26.5-unit centre.
                path.moveTo(col + topNotch, row + stripTop);
                path.lineTo(col + unit * 3.0f / 2.0f, row + stripTop);
                path.lineTo(col - unit * 4.0f, row + midHeight);
                path.lineTo(col + unit * 3.0f / 2.0f, row + topNotch);
                path.lineTo(col + topNotch, row + topNotch);
                path.lineTo(col + rightMid, row + baseStrip);
                path.lineTo(col + unit * 40.0f, row + baseStrip);
                path.lineTo(col + unit * 87.0f / 2.0f, row + unit * 12.0f);
                path.lineTo(col + stripTop, row + midHeight);
                path.lineTo(col + unit * 87.0f / 2.0f, row + unit * 40.0f);
                path.lineTo(col + unit * 40.0f, row + lowerRight);
                path.lineTo(col + rightMid, row + lowerRight);
                path.lineTo(col + topNotch, row + stripTop);
                path.lineTo(col + edgeInset, row + stripTop);
                canvas.drawPath(path, dotPaint);

                // Outermost outline
                path.reset();
                // The largest outline spans from row to row + 53 units and reaches 8 units left of
                // col, into the tile to its left.
                path.moveTo(col + shortLeft, row + bottomTop);
                path.lineTo(col, row + bottomTop);
                path.lineTo(col - unit * 8.0f, row + midHeight);
                path.lineTo(col, row + shortBottom);
                path.lineTo(col + shortLeft, row + shortBottom);
                path.lineTo(col + upperTop, row);
                path.lineTo(col + unit * 42.0f, row);
                path.lineTo(col + unit * 95.0f / 2.0f, row + unit * 25.0f / 2.0f);
                path.lineTo(col + rightBase, row + midHeight);
                path.lineTo(col + unit * 95.0f / 2.0f, row + unit * 79.0f / 2.0f);
                path.lineTo(col + unit * 42.0f, row + maxBottom);
                path.lineTo(col + upperTop, row + maxBottom);
                path.lineTo(col + shortLeft, row + bottomTop);
                path.lineTo(col + baseStrip, row + bottomTop);
                canvas.drawPath(path, dotPaint);
            }
        }

        // Second pattern: offset rows of nested outlines
        for (float row = -rightBase; row <= unit * 84.0f; row += unit * 80.0f) {
            // Rows start at -38 units and step 80 units, giving rows at -38 and 42 units. That is
            // 40 units, half a period, off the first pattern's rows at 2 and 82. Columns step 48.5
            // units from -42, which with size 60 gives -42, 6.5 and 55.
            for (float col = -unit * 42.0f; col <= unit * 100.0f; col += unit * 97.0f / 2.0f) {
                // A
                path.reset();
                // Outlines A to D trace the same kind of tip-to-tip loop as the first pattern,
                // with shifted x positions. They reuse the stroke and colour already set on
                // dotPaint.
                path.moveTo(col + loopInsetA, row + upperTop);
                path.lineTo(col + smallInset, row + upperTop);
                path.lineTo(col + unit * 7.0f / 2.0f, row + midHeight);
                path.lineTo(col + smallInset, row + lowerHeight);
                path.lineTo(col + loopInsetA, row + lowerHeight);
                path.lineTo(col + unit * 159.0f / 5.0f, row + shortLeft / 2.0f);
                path.lineTo(col + unit * 34.0f, row + shortLeft / 2.0f);
                path.lineTo(col + unit * 35.0f, row + unit * 21.0f / 2.0f);
                path.lineTo(col + unit * 26.0f, row + midHeight);
                path.lineTo(col + unit * 35.0f, row + unit * 42.0f);
                path.lineTo(col + unit * 34.0f, row + lowerBottom);
                path.lineTo(col + unit * 159.0f / 5.0f, row + lowerBottom);
                path.lineTo(col + loopInsetA, row + upperTop);
                path.lineTo(col + tinyInset, row + upperTop);
                canvas.drawPath(path, dotPaint);

                // B
                path.reset();
                path.moveTo(col + smallTop, row + innerTop);
                path.lineTo(col + edgeInset, row + innerTop);
                path.lineTo(col, row + midHeight);
                path.lineTo(col + edgeInset, row + smallTop);
                path.lineTo(col + smallTop, row + smallTop);
                path.lineTo(col + unit * 29.0f, row + tinyInset);
                path.lineTo(col + unit * 71.0f / 2.0f, row + tinyInset);
                path.lineTo(col + unit * 39.0f, row + unit * 11.0f);
                path.lineTo(col + rightMid, row + midHeight);
                path.lineTo(col + unit * 39.0f, row + unit * 41.0f);
                path.lineTo(col + unit * 71.0f / 2.0f, row + lowerTop);
                path.lineTo(col + unit * 29.0f, row + lowerTop);
                path.lineTo(col + smallTop, row + innerTop);
                path.lineTo(col + smallInset, row + innerTop);
                canvas.drawPath(path, dotPaint);

                // C
                path.reset();
                path.moveTo(col + loopInsetB, row + stripTop);
                path.lineTo(col + unit * 5.0f / 2.0f, row + stripTop);
                path.lineTo(col - unit * 7.0f / 2.0f, row + midHeight);
                path.lineTo(col + unit * 5.0f / 2.0f, row + topNotch);
                path.lineTo(col + loopInsetB, row + topNotch);
                path.lineTo(col + midLeft, row + baseStrip);
                path.lineTo(col + unit * 75.0f / 2.0f, row + baseStrip);
                path.lineTo(col + unit * 43.0f, row + unit * 12.0f);
                path.lineTo(col + stripTop, row + midHeight);
                path.lineTo(col + unit * 43.0f, row + unit * 40.0f);
                path.lineTo(col + unit * 75.0f / 2.0f, row + lowerRight);
                path.lineTo(col + midLeft, row + lowerRight);
                path.lineTo(col + loopInsetB, row + stripTop);
                path.lineTo(col + edgeInset, row + stripTop);
                canvas.drawPath(path, dotPaint);

                // D
                path.reset();
                // D is the largest loop, spanning row to row + 53 units. Its left tip sits 7 units
                // left of col.
                path.moveTo(col + loopInsetC, row + bottomTop);
                path.lineTo(col + unit, row + bottomTop);
                path.lineTo(col - unit * 7.0f, row + midHeight);
                path.lineTo(col + unit, row + shortBottom);
                path.lineTo(col + loopInsetC, row + shortBottom);
                path.lineTo(col + unit * 49.0f / 2.0f, row);
                path.lineTo(col + unit * 39.0f, row);
                path.lineTo(col + unit * 95.0f / 2.0f, row + unit * 13.0f);
                path.lineTo(col + rightBase, row + midHeight);
                path.lineTo(col + unit * 95.0f / 2.0f, row + unit * 79.0f / 2.0f);
                path.lineTo(col + unit * 39.0f, row + maxBottom);
                // 24.5 units is the same x as the 49/2 used on the top edge, so the top and bottom
                // edges of D line up.
                path.lineTo(col + unit * 24.5f, row + maxBottom);
                path.lineTo(col + loopInsetC, row + bottomTop);
                path.lineTo(col + unit * 3.0f, row + bottomTop);
                canvas.drawPath(path, dotPaint);
            }
        }
    }

    /**
     * As written here this returns true, which lets the constructor use customColorCode whenever
     * colorLevel is -1.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
