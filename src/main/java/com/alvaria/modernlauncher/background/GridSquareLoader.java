/*
 * Draws a still backdrop of rounded-square outlines in two overlapping grids on a black canvas,
 * tinted with one colour chosen at construction. The constructor picks the colour array and calls
 * setSize, which derives every spacing from the width and height and creates the stroke paint.
 * onDraw reuses those values, so setSize must have run with non-zero sizes before the first draw.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class GridSquareLoader extends ThemedBaseView{

    int width, height, unit, cornerRadius,cellX, cellY, cellGap, cellHalf, stepX;
    RectF cellRect;
    Paint paint;
    String[] colors;

    public GridSquareLoader(Context context, int width, int height, int position, String customColor) {
        super(context);
        setSize(width, height);
        // A position of -1 with a non-null custom colour uses that colour; otherwise the list
        // entry at position is taken, and an out-of-range position falls back to the first entry.
        if(hasCustomColors() && position == -1 && customColor != null){
            colors = new String[]{customColor, customColor};
        }else{
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && position >= 0 && position < colorList.size()) {
                colors = colorList.get(position);
            }else{
                colors = colorList.get(0);
            }
        }
    }

    /**
     * Draws one rounded square of side 2 × ratio centred on (x, y), reusing the single cellRect
     * for every cell.
     */
    private void drawCell(Canvas canvas, int x, int y, int ratio) {
        cellRect.set(x - ratio, y - ratio, x + ratio, y + ratio);
        canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, paint);
    }

    //**********************************size and paint*************************************************

    void setSize(int w, int h) {
        if (w == 0 || h == 0) {
            return;
        }

        this.width = w;
        this.height = h;
        // Every size is an integer fraction of the dimensions; for 600 × 800 this gives unit 10,
        // corner radius 20, gap 160, stepX 200, cellHalf 100 and a stroke width of 7.5.
        this.unit = w / 60;
        this.cornerRadius = unit * 2;
        cellGap = (h / 4) - (4 * unit);
        stepX = w / 3;
        cellHalf = w / 6;
        cellRect = new RectF();

        new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((unit * 3) / 4.0F);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<String[]>();
        colorList.add(new String[]{"008000"});
        colorList.add(new String[]{"008000"});
        colorList.add(new String[]{"000000"});
        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // The #4D prefix supplies the alpha byte in #AARRGGBB form, so the six-digit colour is
        // drawn partly transparent.
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        // First grid: 3 columns of 5 cells starting at (w/10, h/14), with columns w/3 + w/15
        // apart; for width 600 the centres are x = 60, 300, 540.
        cellX = width / 10;
        for (int i = 0; i < 3; i++) {
            cellY = height / 14;
            for (int j = 0; j < 5; j++) {
                drawCell(canvas, cellX, cellY, cellHalf);
                cellY += cellGap;
            }
            cellX += stepX + (width / 15);
        }

        // The second grid of 4 columns by 6 rows starts above and left of the origin, so for width
        // 600 its centres at x = -60, 180, 420, 660 fall between and beyond the first grid's.
        cellX = -width / 10;
        for (int i = 0; i < 4; i++) {
            cellY = -height / 27;
            for (int j = 0; j < 6; j++) {
                drawCell(canvas, cellX, cellY, cellHalf);
                cellY += cellGap;
            }
            cellX += stepX + (width / 15);
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
