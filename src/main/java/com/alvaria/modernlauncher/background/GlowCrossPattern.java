/*
 * Paints a black background covered by a grid of square-and-dash glyphs in one tint, taken from a
 * fixed palette or a custom hex color. The constructor derives every size from the given width and
 * height and resolves the tint once. onDraw then restyles the two shared paints and walks 15 rows
 * by 6 columns. Both draw helpers reuse the single path field and draw with whatever strokePaint
 * state onDraw set last.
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

public class GlowCrossPattern extends ThemedBaseView {

    private final BlurMaskFilter blurFilter;
    private final String[] colors;
    private final float blurRadius;
    private final boolean bright;

    /**
     * For a width of 1000, columns are 200 apart and glyphs use r = 100.
     */
    private final float stepX, stepY, shapeSize;

    private final Paint fillPaint;
    private final Paint strokePaint;
    private final Path path;

    public GlowCrossPattern(Context context, float width, float height, int color, String hexCustomColor, boolean bright) {
        super(context);
        this.bright = bright;
        blurRadius = width / 40;
        stepX = width / 5;
        stepY = height / 15;
        shapeSize = width / 10;

        // The custom string is used only when color is -1; any other index outside the palette,
        // such as 25, falls back to entry 0. Alpha digits are later prefixed to colors[0], so it
        // must be six hex digits for Color.parseColor.
        if (hasCustomColors() && color == -1 && hexCustomColor != null) {
            colors = new String[]{hexCustomColor};
        } else {
            List<String[]> possibleColors = getPossibleColorList();
            if (possibleColors == null || color < 0 || color >= possibleColors.size()) {
                colors = withoutAlpha(possibleColors.get(0));
            } else {
                colors = withoutAlpha(possibleColors.get(color));
            }
        }

        path = new Path();

        // onDraw sets style, color and width on both paints again each frame, so these are
        // starting values.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(2.2f);
        strokePaint.setColor(Color.parseColor("#4D" + colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER);
    }

    /**
     * With r = 100 and x = 200, the dash runs from 50 to 150 and meets the left side of the square
     * spanning 150 to 250; only strokePaint is used, so there is no blur glow.
     */
    private void drawCross(Canvas canvas, float x, float y, float r) {
        path.reset();
        // Left dash, then a square around the center.
        path.moveTo(x - 3 * r / 2, y);
        path.lineTo(x - r / 2, y);
        path.moveTo(x - r / 2, y - r / 2);
        path.lineTo(x + r / 2, y - r / 2);
        path.lineTo(x + r / 2, y + r / 2);
        path.lineTo(x - r / 2, y + r / 2);
        path.close();
        canvas.drawPath(path, strokePaint);
    }

    /**
     * Draws a plus sign centered at (x - r, y), r wide and r tall, first with the blurred
     * fillPaint as a glow and then with strokePaint on top; at j = 0 that center lies left of the
     * view.
     */
    private void drawDash(Canvas canvas, float x, float y, float r) {
        path.reset();
        path.moveTo(x - r, y - r / 2);
        path.lineTo(x - r, y + r / 2);
        path.moveTo(x - 3 * r / 2, y);
        path.lineTo(x - r / 2, y);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#26FF0000"}); //red
        colors.add(new String[]{"#26FFCD02"}); //yellow
        colors.add(new String[]{"#260BD318"}); //green
        colors.add(new String[]{"#2687CEFA"}); //blue
        colors.add(new String[]{"#2601FDD7"}); //cyan
        colors.add(new String[]{"#26FF2D55"}); //pink
        colors.add(new String[]{"#26C86EDF"}); //purple
        colors.add(new String[]{"#26808000"}); //olive
        colors.add(new String[]{"#26F0A30A"}); //yellow orange
        colors.add(new String[]{"#26A04000"}); //brown
        colors.add(new String[]{"#26CCCCCC"}); //white
        colors.add(new String[]{"#2676608A"});
        colors.add(new String[]{"#2687794E"});
        colors.add(new String[]{"#26D80073"});
        colors.add(new String[]{"#266D8764"});
        colors.add(new String[]{"#26825A2C"});
        colors.add(new String[]{"#264d79ff"});
        colors.add(new String[]{"#26ff6600"});
        colors.add(new String[]{"#266A00FF"});
        colors.add(new String[]{"#261BA1E2"});
        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        fillPaint.setMaskFilter(blurFilter);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.STROKE);
        if(bright) {
            fillPaint.setColor(Color.parseColor("#BF" +  colors[0]));
        }else{
            fillPaint.setColor(Color.parseColor("#80" +  colors[0]));
        }
        fillPaint.setStrokeWidth(blurRadius / 4);

        if(bright) {
            strokePaint.setColor(Color.parseColor("#73" + colors[0]));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + colors[0]));
        }
        strokePaint.setStrokeWidth(blurRadius / 3);
        // Rows sit at y = stepY * (i + 1), so row 14 lands on the bottom edge; j runs 0 to 5
        // inclusive, so the last column is at x = width.
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j <= 5; j++) {
                // Rows 0, 4, 8 and 12 draw outlined squares, and rows 2, 6, 10 and 14 draw faint
                // filled ones. Odd rows draw dashes with the strokePaint style and color left by
                // the row above, so row 1 is outlined and row 3 uses the filled setting.
                if (i % 2 == 0) {
                    if (i % 4 == 0) {
                        strokePaint.setStyle(Paint.Style.STROKE);
                        if(bright) {
                            strokePaint.setColor(Color.parseColor("#73" + colors[0]));
                        }else{
                            strokePaint.setColor(Color.parseColor("#33" + colors[0]));
                        }
                    } else {
                        strokePaint.setStyle(Paint.Style.FILL);
                        strokePaint.setColor(Color.parseColor("#1D" + colors[0]));
                    }
                    drawCross(canvas, stepX * j, stepY + i * stepY, shapeSize);
                } else {
                    drawDash(canvas, stepX * j, stepY + i * stepY, shapeSize);
                }
            }
        }
    }

    /**
     * Returning true lets the constructor take the custom hex branch.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
