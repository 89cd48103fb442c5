/*
 * Draws a static black background crossed by families of nested right-angled polylines in one tint
 * at different alphas. Coordinates are in hundredths of the view: cellWidth and cellHeight are one
 * percent of width and height. Each loop draws many copies of one polyline, whose corners shift a
 * little per step through the counters i, progress and shift. The shared Paint is re-set in onDraw
 * before each group, so the first two groups are blurred and the last three sharp.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class WaveLinesView extends ThemedBaseView {

    /**
     * Three alpha levels of one RGB tint, each a full '#AARRGGBB' string.
     */
    private final String[] colors;

    private final Paint paint;
    private final BlurMaskFilter blurFilter;
    private final Path path;
    private final int cellWidth;
    private final int cellHeight;

    /**
     * Per-loop counters of onDraw, reset before each loop that uses them.
     */
    private float progress;
    private float shift;

    public WaveLinesView(Context context, int width, int height, int colorSet, String customColor) {
        super(context);
        if (hasCustomColors() && colorSet == -1 && customColor != null) {
            // Three alpha prefixes are added to the custom colour, so it must be six hex digits
            // with no '#'.
            colors = new String[]{"#26"+customColor, "#40"+customColor, "#80"+customColor};
        } else {
            List<String[]> possibleColorSets = getPossibleColorList();
            colors = (possibleColorSets != null && colorSet >= 0 && colorSet < possibleColorSets.size()) ? possibleColorSets.get(colorSet) : possibleColorSets.get(0);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float strokeWidth = 3.0f;
        blurFilter = new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.NORMAL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // onDraw clears this corner effect before drawing, so the drawn paths keep sharp corners.
        paint.setPathEffect(new CornerPathEffect(30f));

        path = new Path();
        // Integer percent units: 1080 x 1920 gives cellWidth 10 and cellHeight 19. The remainder
        // is dropped, so 100 units land at 1900, inside the bottom edge.
        cellWidth = width / 100;
        cellHeight = height / 100;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleList = new LinkedList<>();
        possibleList.add(new String[]{"#2687CEFA", "#4087CEFA", "#7387CEFA"});
        possibleList.add(new String[]{"#26FFCD02", "#40FFCD02", "#73FFCD02"});
        possibleList.add(new String[]{"#260BD318", "#400BD318", "#730BD318"});
        possibleList.add(new String[]{"#26FF0000", "#40FF0000", "#73FF0000"});
        possibleList.add(new String[]{"#2601FDD7", "#4001FDD7", "#7301FDD7"});
        possibleList.add(new String[]{"#26FF2D55", "#40FF2D55", "#73FF2D55"});
        possibleList.add(new String[]{"#26C86EDF", "#40C86EDF", "#73C86EDF"});
        possibleList.add(new String[]{"#26808000", "#40808000", "#73808000"});
        possibleList.add(new String[]{"#26F0A30A", "#40F0A30A", "#73F0A30A"});
        possibleList.add(new String[]{"#26A04000", "#40A04000", "#73A04000"});
        possibleList.add(new String[]{"#26CCCCCC", "#40CCCCCC", "#73CCCCCC"});
        possibleList.add(new String[]{"#2676608A", "#4076608A", "#7376608A"});
        possibleList.add(new String[]{"#2687794E", "#4087794E", "#7387794E"});
        possibleList.add(new String[]{"#26D80073", "#40D80073", "#73D80073"});
        possibleList.add(new String[]{"#266D8764", "#406D8764", "#736D8764"});
        possibleList.add(new String[]{"#26825A2C", "#40825A2C", "#73825A2C"});
        possibleList.add(new String[]{"#264d79ff", "#404d79ff", "#734d79ff"});
        possibleList.add(new String[]{"#26ff6600", "#40ff6600", "#73ff6600"});
        possibleList.add(new String[]{"#266A00FF", "#406A00FF", "#736A00FF"});
        possibleList.add(new String[]{"#261BA1E2", "#401BA1E2", "#731BA1E2"});
        return possibleList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xff000000);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // Float division keeps the half: 5 px for cellWidth 10.
        paint.setStrokeWidth(cellWidth / 2.0f);
        paint.setPathEffect(null);
        paint.setMaskFilter(blurFilter);
        progress = 0;
        // Twenty nested polylines: each starts at the left, runs right, drops to a low bar,
        // crosses right, steps up and runs to the right edge. For i = 0 the points are (0,20),
        // (10,20), (10,70), (90,70), (90,60), (100,60) in percent. Each step moves the corners in
        // by one column and the bars by half a row, so at i = 19 the path ends at (90.5, 50.5).
        for (float i = 0; i < 20; i++) {
            path.reset();
            path.moveTo(cellWidth * i, cellHeight * (progress + 20));
            path.lineTo(cellWidth * (10 + i), cellHeight * (progress + 20));
            path.lineTo(cellWidth * (10 + i), cellHeight * (70 - progress));
            path.lineTo(cellWidth * (90 - i), cellHeight * (70 - progress));
            path.lineTo(cellWidth * (90 - i), cellHeight * (60 - progress));
            path.lineTo(cellWidth * (100 - i / 2), cellHeight * (60 - progress));
            canvas.drawPath(path, paint);
            progress += 0.5f;
        }

        progress = 0;
        shift = 1;
        paint.setColor(Color.parseColor(colors[1]));
        // Twenty polylines (i steps by 0.5 up to 9.5) while shift runs from 1 to 20. Each drops
        // from near the top at x 40+i, turns left to 19+shift, goes down, right to 81-shift and
        // down again. Its start y of 3*progress descends from 0 to 28.5 percent, faster than the
        // bars move.
        for (float i = 0; i < 10; i += 0.5f) {
            path.reset();
            path.moveTo(cellWidth * (40 + i), cellHeight * (progress * 3)); // *3 => more down
            path.lineTo(cellWidth * (40 + i), cellHeight * (progress + 35));
            path.lineTo(cellWidth * (19 + shift), cellHeight * (progress + 35));
            path.lineTo(cellWidth * (19 + shift), cellHeight * (65 - progress));
            path.lineTo(cellWidth * (81 - shift), cellHeight * (65 - progress));
            path.lineTo(cellWidth * (81 - shift), cellHeight * (90 - progress));
            canvas.drawPath(path, paint);
            progress += 0.5f;
            shift += 1;
        }

        // Blur removed: the remaining three groups are sharp, and the next one still uses
        // colors[1].
        paint.setMaskFilter(null);

        progress = 0;
        // 22 small hooks, each running 15 columns right and then 5 rows down, stepping left by 0.7
        // column and down by half a row.
        for (float i = 0; i < 15; i += 0.7f) {
            path.reset();
            path.moveTo(cellWidth * (65 - i), cellHeight * (progress + 25));
            path.lineTo(cellWidth * (80 - i), cellHeight * (progress + 25));
            path.lineTo(cellWidth * (80 - i), cellHeight * (progress + 30));
            canvas.drawPath(path, paint);
            progress += 0.5f;
        }

        paint.setColor(Color.parseColor(colors[0]));
        progress = 0;
        // 22 hooks reaching the right edge, 9 columns wide and 7 rows tall, stepping left by 0.8
        // column.
        for (float i = 0; i < 17; i += 0.8f) {
            path.reset();
            path.moveTo(cellWidth * (91 - i), cellHeight * (progress + 30));
            path.lineTo(cellWidth * (100 - i), cellHeight * (progress + 30));
            path.lineTo(cellWidth * (100 - i), cellHeight * (progress + 37));
            canvas.drawPath(path, paint);
            progress += 0.5f;
        }

        paint.setColor(Color.parseColor(colors[1]));
        progress = 0;
        // Twenty narrow brackets 2 columns wide, stepping left by 1.5 columns. Top and bottom
        // close in by 0.4 row each per step, so the height shrinks from 20 rows to 4.8.
        for (float i = 0; i < 30; i += 1.5f) {
            path.reset();
            path.moveTo(cellWidth * (98 - i), cellHeight * (progress + 40));
            path.lineTo(cellWidth * (100 - i), cellHeight * (progress + 40));
            path.lineTo(cellWidth * (100 - i), cellHeight * (60 - progress));
            path.lineTo(cellWidth * (98 - i), cellHeight * (60 - progress));
            canvas.drawPath(path, paint);
            progress += 0.4f;
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
