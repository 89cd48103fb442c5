/*
 * Draws a fixed tiled ornament as a view background. The constructor picks one stroke colour and
 * derives a length unit from the width, and onDraw fills the view black, then strokes the same set
 * of paths at every grid point. The colour comes either from a caller-supplied hex RGB string with
 * a chosen alpha prefix or from the twenty-entry palette in getPossibleColorList, indexed by
 * patternIndex. All geometry, including the grid spacing in both directions, is a multiple of
 * unit, so the pattern scales with the view width only. The path and rect fields are shared by
 * every segment and are reset or overwritten before each use.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public class ArcPatternView extends ThemedBaseView {

    /**
     * Replaced with a new Paint on every drawBackground call, so the instance built in the
     * constructor is only held until the first draw.
     */
    private Paint fillPaint;
    private final Path path;
    private final RectF rect;
    private final Paint strokePaint;
    /**
     * Width divided by 100 as a float; e.g. width 1080 gives unit 10.8, so a 48 * unit column step
     * is 518.4 pixels.
     */
    private final float unit;
    /**
     * Only colors[0] is read; Color.parseColor throws IllegalArgumentException if the string is
     * malformed, and onDraw calls it for every tile.
     */
    private final String[] colors;
    /**
     * Rounds path corners with radius 3 * unit; applied only to the V-shaped stroke under each
     * ornament.
     */
    private final CornerPathEffect cornerEffect;
    private final int width;
    private final int height;

    public ArcPatternView(Context context, int width, int height, int patternIndex, String colorStr, boolean colorBright) {
        super(context);
        System.currentTimeMillis();

        // hasCustomColors returns true in this class, so the custom branch runs whenever
        // patternIndex is -1 and colorStr is non-null; colorStr must be six hex digits so the
        // result has the #AARRGGBB form.
        if (hasCustomColors() && patternIndex == -1 && colorStr != null) {
            String colorAlpha = "";
            // The two-digit prefix becomes the alpha byte; "66" is larger than "26", so the bright
            // choice gives a more opaque stroke.
            if(colorBright) {
                colorAlpha = "66";
            }
            else {
                colorAlpha = "26";
            }
            colors = new String[]{"#"+colorAlpha+colorStr};
        } else {
            List<String[]> colorList = getPossibleColorList();
            // Any index outside 0 to 19, including -1 with a null colorStr, falls back to the
            // first palette entry.
            if (colorList != null && patternIndex >= 0 && patternIndex < colorList.size())
                colors = colorList.get(patternIndex);
            else
                colors = colorList.get(0);
        }

        this.width = width;
        this.height = height;

        // Float division keeps fractional units; integer division would turn a 150-pixel width
        // into unit 1 instead of 1.5.
        unit = width/100f;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        // Built once because unit is fixed for the view's lifetime; width and height come from the
        // constructor and are not re-read from layout.
        cornerEffect = new CornerPathEffect(3 * unit);
    }

    private void drawBackground(Canvas canvas) {

        // Both gradient stops are the same opaque black, so the shader paints a solid black
        // rectangle over the full width and height, covering whatever super.onDraw drew.
        Shader bgshader = new LinearGradient(width / 2, 0, width / 2, height,
                new int[]{Color.parseColor("#000000"), Color.parseColor("#000000") }, new float[] { 1, 1, },
                Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(bgshader);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, fillPaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#30FFCD02"});
        list.add(new String[]{"#30FF0000"});
        list.add(new String[]{"#300BD318"});
        list.add(new String[]{"#3087CEFA"});
        list.add(new String[]{"#3001FDD7"});
        list.add(new String[]{"#30b3ffb3"});
        list.add(new String[]{"#30C86EDF"});
        list.add(new String[]{"#30808000"});
        list.add(new String[]{"#30F0A30A"});
        list.add(new String[]{"#30A04000"});
        list.add(new String[]{"#30CCCCCC"});
        list.add(new String[]{"#3076608A"});
        list.add(new String[]{"#3087794E"});
        list.add(new String[]{"#30D80073"});
        list.add(new String[]{"#306D8764"});
        list.add(new String[]{"#30825A2C"});
        list.add(new String[]{"#304d79ff"});
        list.add(new String[]{"#30ff6600"});
        list.add(new String[]{"#306A00FF"});
        list.add(new String[]{"#301BA1E2"});
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Black goes down first so the translucent strokes are seen against black.
        drawBackground(canvas);

        // Tile the ornament over twice the view size
        for (float j = 11 * unit; j <= (height * 2); j += 36 * unit) {
            // Rows start at 11 * unit and step 36 * unit, columns start at 5 * unit and step 48 *
            // unit, both running to twice the view size. With width 1000 (unit 10) the columns sit
            // at i = 50, 530, 1010, 1490, 1970, five in all, and tiles beyond the view edges fall
            // outside it. Width must be positive, since a zero unit makes both steps zero.
            for (float i = 5 * unit; i <= (width * 2); i += 48 * unit) {
                // Style, colour and width are set on every tile, with the same values each time.
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor(colors[0]));
                strokePaint.setStrokeWidth(0.6f * unit);
                // Main outline: one open path symmetric about x = i, running from the bottom-left
                // foot up the left arcs to the peak at (i, j - 8 * unit) and down the mirrored
                // right side to the bottom-right foot.
                path.reset();

                path.moveTo(i - 3 * unit, j + 3 * unit);
                path.lineTo(i - 0.5f * unit, j + 3 * unit);

                path.lineTo(i - 0.5f * unit, j - 0.25f * unit);
                path.lineTo(i - 7 * unit, j - 0.25f * unit);

                rect.set(i - 7 * unit, j - 10 * unit, i - 1 * unit, j + 9 * unit);
                // With forceMoveTo false, arcTo first joins the current point to the arc start
                // with a straight line; angles are degrees clockwise from the positive x axis, so
                // a negative sweep runs counter-clockwise.
                path.arcTo(rect, 180f, -90f, false);

                rect.set(i - 13 * unit, j - 10 * unit, i + 3 * unit, j + 9 * unit);
                path.arcTo(rect, 90f, 180f, false);

                rect.set(i - 7 * unit, j - 10 * unit, i - 1 * unit, j + 9 * unit);
                path.arcTo(rect, 270f, -60f, false);


                path.lineTo(i - 3 * unit, j - 5 * unit - 0.25f * unit);
                path.lineTo(i , j - 8 * unit);
                path.lineTo(i + 3 * unit, j - 5 * unit - 0.25f * unit);


                rect.set(i + 1 * unit, j - 10 * unit, i + 7 * unit, j + 9 * unit);
                path.arcTo(rect, 330f, -60f, false);

                rect.set(i - 3 * unit, j - 10 * unit, i + 13 * unit, j + 9 * unit);
                path.arcTo(rect, 270f, 180f, false);

                rect.set(i + 1 * unit, j - 10 * unit, i + 7 * unit, j + 9 * unit);
                path.arcTo(rect, 90f, -90f, false);

                path.lineTo(i + 0.5f * unit, j - 0.25f * unit);
                path.lineTo(i + 0.5f * unit, j + 3 * unit);

                path.lineTo(i + 3 * unit, j + 3 * unit);



                canvas.drawPath(path, strokePaint);

                // The corner effect is switched on only after the outline is drawn and is cleared
                // right after the V, so only the V gets rounded corners.
                strokePaint.setPathEffect(cornerEffect);

                path.reset();
                // The V runs from (i + 3u, j + 3u) down to (i, j + 8u) and back to (i - 3u, j +
                // 3u), joining the outline's two feet.
                path.moveTo(i + 3 * unit, j + 3 * unit);
                path.lineTo(i, j + 8 * unit);
                path.lineTo(i - 3 * unit, j + 3 * unit);
                canvas.drawPath(path, strokePaint);

                // Cleared so the remaining strokes, and the next tile's outline, keep sharp
                // corners.
                strokePaint.setPathEffect(null);

                path.reset();
                // Wave to the right of the ornament, from about x = i + 12u to i + 36u: a partial
                // arc, two half ellipses along the lower edge of their rects, then a closing arc.
                rect.set(i + 12 * unit, j - 5 * unit, i + 18 * unit, j + 4 * unit);
                path.arcTo(rect, -60f, 130f, false);

                rect.set(i + 16 * unit + 0.5f * unit, j + 2 * unit, i + 24 * unit, j + 6 * unit);
                path.arcTo(rect, 180f, 180f, false);

                rect.set(i + 24 * unit, j + 2 * unit, i + 32 * unit, j + 6 * unit);
                path.arcTo(rect, 180f, 180f, false);

                rect.set(i + 30 * unit, j - 6 * unit, i + 36 * unit, j + 3 * unit + 0.5f * unit);
                path.arcTo(rect, 90f, 130f, false);
                canvas.drawPath(path, strokePaint);




                path.reset();
                // Two shallow arcs over the wave, each a 140-degree counter-clockwise sweep
                // starting at 160 degrees.
                rect.set(i + 16 * unit, j - 7 * unit, i + 24 * unit, j - 3 * unit);
                path.arcTo(rect, 160f, -140f, false);

                rect.set(i + 24 * unit, j - 7 * unit, i + 31 * unit, j - 3 * unit);
                path.arcTo(rect, 160f, -140f, false);

                canvas.drawPath(path, strokePaint);

                path.reset();
                // Upper scroll spanning about i - 24u to i + 24u between y = j - 30u and j - 5u;
                // with rows only 36u apart it reaches toward the row above.
                path.moveTo(i - 12 * unit, j - 24 * unit);
                path.lineTo(i - 14 * unit, j - 22 * unit);

                rect.set(i - 24 * unit, j - 26 * unit, i - 13 * unit, j - 10 * unit);
                path.arcTo(rect, -35f, -55f, false);

                rect.set(i - 24 * unit, j - 30 * unit, i - 18 * unit + 0.5f * unit, j - 5 * unit);
                path.arcTo(rect, -40f, 90f, false);

                rect.set(i - 24 * unit, j - 20 * unit, i - 13 * unit, j - 8 * unit);
                path.arcTo(rect, 90f, -90f, false);


                path.lineTo(i - 11 * unit, j - 13 * unit);

                rect.set(i - 11 * unit, j - 15 * unit + 0.5f * unit, i, j - 11 * unit);
                path.arcTo(rect, 200f, 140f, false);

                rect.set(i, j - 15 * unit + 0.5f * unit, i + 11 * unit, j - 11 * unit);
                path.arcTo(rect, 200f, 140f, false);

                path.lineTo(i + 13 * unit, j - 15 * unit + 0.5f * unit);

                rect.set(i + 13 * unit, j - 20 * unit, i + 24 * unit, j - 8 * unit);
                path.arcTo(rect, 180f, -90f, false);

                rect.set(i + 18 * unit - 0.5f * unit, j - 28 * unit, i + 24 * unit, j - 5 * unit);
                path.arcTo(rect, 140f, 90f, false);
                canvas.drawPath(path, strokePaint);




                path.reset();
                // Pair of arcs above the scroll with a tail that bends into a quarter arc on the
                // right.
                rect.set(i - 12 * unit, j - 26 * unit + 0.5f * unit, i, j - 22 * unit);
                path.arcTo(rect, 200f, -170f, false);

                rect.set(i, j - 26 * unit + 0.5f * unit, i + 12 * unit, j - 22 * unit);
                path.arcTo(rect, 200f, -170f, false);

                path.lineTo(i + 14 * unit, j - 20 * unit);

                rect.set(i + 14 * unit, j - 26 * unit + 0.5f * unit, i + 24 * unit, j - 16 * unit);
                path.arcTo(rect, -180f, 90f, false);
                canvas.drawPath(path, strokePaint);




                path.reset();
                // Two narrow, tall arcs side by side between about x = i + 19u and i + 28u.
                rect.set(i + 22 * unit, j - 24 * unit, i + 28 * unit, j - 8 * unit);
                path.arcTo(rect, 125f, 110f, false);

                rect.set(i + 19 * unit, j - 24 * unit, i + 25 * unit, j - 8 * unit - 0.5f * unit);
                path.arcTo(rect, -40f, 105f, false);
                canvas.drawPath(path, strokePaint);
            }
        }


    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
