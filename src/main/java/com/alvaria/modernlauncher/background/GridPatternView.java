/*
 * Paints a backdrop of evenly spaced horizontal and vertical lines over black. The constructor
 * resolves one color, either from a caller-supplied hex string or from an indexed palette. It
 * sizes square cells from the width and prepares the paints, and onDraw only reads those fields on
 * each redraw.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

public class GridPatternView extends ThemedBaseView {

    int width;
    int height;

    String[] colors;
    int cellSize;

    Paint strokePaint;
    Paint gridPaint;

    public GridPatternView(Context context, int width, int height, int color_pos, String color) {
        super(context);
        System.currentTimeMillis();
        // hasCustomColors returns true, so the caller's color wins only when color_pos is -1 and
        // color is non-null. "#33" becomes the alpha byte, so a six-digit color forms an #AARRGGBB
        // string for Color.parseColor.
        if(hasCustomColors() && color_pos == -1 && color != null) {
            colors = new String[]{"#33" + color};
        } else {
            List<String[]> listColors = getPossibleColorList();

            // Indexes 0 to 19 pick a palette entry; any other index, including -1 without a color,
            // falls back to entry 0.
            if (listColors != null && color_pos >= 0 && color_pos < listColors.size()) {
                colors = listColors.get(color_pos);
            } else {
                colors = listColors.get(0);
            }
        }
        this.width = width;
        this.height = height;
        // Integer division: width 1080 gives 30-pixel cells.
        cellSize = width/35;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Copies the anti-alias flag and stroke style before narrowing the line width to 3.
        gridPaint.set(strokePaint);
        gridPaint.setColor(Color.parseColor(colors[0]));
        gridPaint.setStrokeWidth(3);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();

        list.add(new String[] {"#2687CEFA"});
        list.add(new String[] {"#26FFCD02"});
        list.add(new String[] {"#260BD318"});
        list.add(new String[] {"#26FF0000"});
        list.add(new String[] {"#2601FDD7"});
        list.add(new String[] {"#26b3ffb3"});

        list.add(new String[] {"#26C86EDF"});
        list.add(new String[] {"#26808000"});
        list.add(new String[] {"#26F0A30A"});
        list.add(new String[] {"#26A04000"});
        list.add(new String[] {"#26CCCCCC"});
        list.add(new String[] {"#2676608A"});
        list.add(new String[] {"#2687794E"});
        list.add(new String[] {"#26D80073"});
        list.add(new String[] {"#266D8764"});
        list.add(new String[] {"#26825A2C"});
        list.add(new String[] {"#264d79ff"});
        list.add(new String[] {"#26ff6600"});
        list.add(new String[] {"#266A00FF"});
        list.add(new String[] {"#261BA1E2"});
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // For width 1080, height 1920 and 30-pixel cells, this draws 36 vertical lines (x = 0 to
        // 1050) and the next loop draws 64 horizontal lines (y = 0 to 1890); no line is drawn at x
        // = width or y = height.
        for (int x = 0; x < width; x += cellSize) {
            canvas.drawLine(x, 0, x, height, gridPaint);
        }

        for (int y = 0; y < height; y += cellSize) {
            canvas.drawLine(0, y, width, y, gridPaint);
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
