/*
 * Paints a black background with two staggered triangles of hexagon pairs in one tint, taken from
 * a palette or a custom hex color. The constructor sizes everything from the width and height and
 * prepares one paint. onDraw walks an 8 by 8 grid and calls drawHexagon for an outer and an inner
 * concentric hexagon at each chosen position. drawHexagon reuses the shared path and restyles the
 * paint on every call, so no paint state carries between hexagons.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class HexagonPattern2 extends ThemedBaseView {

    /**
     * For a width of 800, strokeSize is 20 and cellSize is 100; centerY is where the lower
     * triangle begins.
     */
    private final float strokeSize, centerY, cellSize;
    private final String[] colors;
    private final Path path;
    private final Paint paint;

    public HexagonPattern2(Context context, float width, float height, int color, String hexCustomColor) {
        super(context);
        strokeSize = width / 40;
        centerY = height / 2;
        cellSize = width / 8;

        // -1 with a non-null custom hex uses that string, and any other out-of-range index falls
        // back to entry 0. An alpha prefix is prepended before parsing, so the result must be six
        // hex digits.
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

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.2f);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The final stroke width is strokeSize / 4, which is 5 for a width of 800, replacing the
        // earlier 2.2.
        paint.setStrokeWidth(strokeSize / 4);
    }

    /**
     * Draws a pointy-top hexagon at 90% of radius, strokes its outline, then puts a dot of radius
     * strokeSize / 4 on each of the six vertices. With cellSize 100, the outer hexagon reaches 45
     * from its center and the inner one 30.
     */
    public void drawHexagon(Path path, Canvas canvas, float x, float y, float radius) {
        radius = radius * 90 / 100;
        path.reset();
        path.moveTo(x, y - radius);
        path.lineTo(x + radius, y - radius / 2);
        path.lineTo(x + radius, y + radius / 2);
        path.lineTo(x, y + radius);
        path.lineTo(x - radius, y + radius / 2);
        path.lineTo(x - radius, y - radius / 2);
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#26" + colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#33" + colors[0]));
        canvas.drawCircle(x, y - radius, strokeSize / 4, paint); // top.
        canvas.drawCircle(x + radius, y - radius / 2, strokeSize / 4, paint); // right top.
        canvas.drawCircle(x + radius, y + radius / 2, strokeSize / 4, paint); // right bottom.
        canvas.drawCircle(x, y + radius, strokeSize / 4, paint); // bottom.
        canvas.drawCircle(x - radius, y + radius / 2, strokeSize / 4, paint); // left bottom.
        canvas.drawCircle(x - radius, y - radius / 2, strokeSize / 4, paint); // left top.
    }

    /**
     * The color argument indexes this list, and only element 0 of an entry is read.
     */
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
        // The first block covers cells with i >= j from the top edge down, so row j holds columns
        // j to 7: eight pairs in row 0 and one in row 7. Cells with i == j are drawn by both
        // blocks.
        for (int i = 0; i < 8; i += 1) {
            for (int j = 0; j < 8; j++) {
                if (i >= j) {
                    // Even and odd rows are offset half a cell horizontally so neighboring rows
                    // interlock.
                    if (j % 2 == 0) {
                        drawHexagon(path, canvas, cellSize + i * cellSize, j * cellSize + cellSize / 2, cellSize / 2);
                        drawHexagon(path, canvas, cellSize + i * cellSize, cellSize / 2 + j * cellSize, cellSize / 3);
                    } else {
                        drawHexagon(path, canvas, i * cellSize + cellSize / 2, j * cellSize + cellSize / 2, cellSize / 2);
                        drawHexagon(path, canvas, cellSize / 2 + i * cellSize, cellSize / 2 + j * cellSize, cellSize / 3);
                    }
                }
                // The second block starts half a cell above centerY and holds columns 0 to j in
                // row j, giving one pair in row 0 and eight in row 7.
                if (i <= j) {
                    float y = centerY - cellSize / 2 + j * cellSize;
                    if (j % 2 == 0) {
                        drawHexagon(path, canvas, cellSize / 2 + i * cellSize, y, cellSize / 2);
                        drawHexagon(path, canvas, cellSize / 2 + i * cellSize, y, cellSize / 3);
                    } else {
                        drawHexagon(path, canvas, i * cellSize, y, cellSize / 2);
                        drawHexagon(path, canvas, i * cellSize, y, cellSize / 3);
                    }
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
