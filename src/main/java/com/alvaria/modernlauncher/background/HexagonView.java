/*
 * Paints a static background of shaded hexagon cells tiled over a black fill. The constructor
 * picks a color row and derives the cell geometry from size and borderWidth. The color row is
 * either a caller-supplied hex code or one of the theme rows from getPossibleColorList. onDraw
 * then lays out nineteen staggered rows. Each cell is drawn by drawHexagon as three filled
 * quadrilaterals through one shared Path and Paint.
 */
package com.alvaria.modernlauncher.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class HexagonView extends ThemedBaseView
 {

    private final float lineWidth;
    private BlurMaskFilter blurFilter;
    private final CornerPathEffect cornerEffect;
    private final Paint glowPaint;

    private final float size;
    private final float cellWidth;
    /**
     * Chosen color row. Only element 0 is read, and it must be six hex digits because a two-digit
     * alpha byte is prefixed to it before Color.parseColor.
     */
    private final String[] colors;

    private float rowSpacing;
    private final Path path;
    private final Paint linePaint;

    public HexagonView(Context context, float size, float borderWidth, int currentTheme, String customColor, boolean isLwsMode)
    {
        super(context);

        // Theme -1 with a non-null custom color takes the caller's hex code. Any other index
        // outside the list range, including -1 with a null color, falls back to row 0.
        if (hasCustomColors() && currentTheme == -1 && customColor != null) {
            colors = new String[]{customColor, customColor};
        } else {
            List<String[]> colorList = getPossibleColorList();
            if(colorList != null && currentTheme >= 0 && currentTheme < colorList.size())
                colors = colorList.get(currentTheme);
            else colors = colorList.get(0);
        }
        this.size = size;
        // h scales only the stroke, blur and corner radius, not the cell shape: size 300 gives h
        // 5, a corner radius of 50 and a blur radius of 10.
        float h = size/60;
        this.cellWidth = size / 3;

        // lineWidth is the vertical unit of every cell: borderWidth 100 gives 4, so each cell is 8
        // tall.
        this.lineWidth = borderWidth/25;
        path = new Path();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(h/2);
        // The prefix is the alpha byte of an #AARRGGBB string; drawHexagon sets its own color
        // before every fill.
        if(isLwsMode) {
            linePaint.setColor(Color.parseColor("#66"+colors[0]));
        } else {
            linePaint.setColor(Color.parseColor("#26"+colors[0]));
        }
        
        blurFilter = new BlurMaskFilter(3*h, BlurMaskFilter.Blur.OUTER);

        this.cornerEffect = new CornerPathEffect(10*h);

        // This assignment replaces the filter built above, so the blur kept has radius 2*h.
        blurFilter = new BlurMaskFilter(2*h, BlurMaskFilter.Blur.OUTER);

        this.glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if(isLwsMode) {
            glowPaint.setColor(Color.parseColor("#66"+colors[0]));
        } else {
            glowPaint.setColor(Color.parseColor("#26"+colors[0]));
        }
        glowPaint.setStyle(Paint.Style.FILL);
    }



    /**
     * Draws one cell whose outline is a hexagon w wide and 2*h tall, spanning cy - 3h/2 to cy +
     * h/2. It is split at the inner vertex (cx, cy - h/2) into right, left and top faces so it
     * reads as a shaded cube. The shared path is reset before each face, and linePaint is left at
     * the top-face color.
     */
    private void drawHexagon(float w, float h, float cx, float cy, Canvas canvas) {
        path.reset();
        path.moveTo(cx, cy - h / 2);
        path.lineTo(cx, cy + h / 2);
        path.lineTo(cx + w / 2, cy );
        path.lineTo(cx + w / 2, cy - h);
        path.lineTo(cx, cy - h / 2);
        // Right face at alpha 1A, left face in black, top face at alpha 26, all filled.
        linePaint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(cx - w / 2, cy - h );
        path.lineTo(cx - w / 2,  cy );
        path.lineTo(cx, cy + h / 2);
        path.lineTo(cx, cy - h / 2);
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#26"+colors[0]));
        path.reset();
        path.moveTo(cx - w / 2, cy - h);
        path.lineTo(cx, cy - h*3/2);
        path.lineTo(cx + w / 2, cy - h);
        path.lineTo(cx, cy - h / 2);
        path.lineTo(cx - w / 2, cy - h);
        canvas.drawPath(path, linePaint);

    }



    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // List position is the theme index; rows 0 and 1 are identical, and this class reads only
        // element 0 of each row.
        List< String[]> list = new LinkedList< String[]>();
        list.add(new String[] {"3CA55C", "4D3CA55C", "000000"});
        list.add(new String[] {"3CA55C", "4D3CA55C", "000000"});
        list.add(new String[] {"81CDC2", "4D3CA55C", "000000"});
        list.add(new String[] {"FFFFFF", "4D3CA55C", "000000"});
        list.add(new String[] {"ad1a53", "4D3CA55C", "000000"});
        return list;
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
     {
        super.onDraw(canvas);

        // Clears each frame to black before the cells are painted over it.
        canvas.drawColor(Color.parseColor("#000000"));

        glowPaint.setMaskFilter(blurFilter);
        glowPaint.setPathEffect(cornerEffect);
        // Spacing of 1.5 lineWidth makes rows interlock. With lineWidth 4 the spacing is 6, so row
        // 1's top vertex at y 0 meets row 0's lower side vertices, since odd rows shift by size/6,
        // half a cellWidth.
        rowSpacing = lineWidth + lineWidth/2;
        // The int i is compared with the float size, so each row draws floor(size)+1 cells from x
        // 0. Row 0 is centered on y 0, so its upper part falls above the canvas.
        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 0f, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 2 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size;i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 3 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 4 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 5 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 6 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 7 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 8 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 9 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 10 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 11 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 12 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 13 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 14 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 15 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 16 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            drawHexagon(cellWidth,  lineWidth, i * cellWidth + size/6f, 17 * rowSpacing, canvas);
        }

        for (int i = 0; i <= size; i++) {
            // Nineteen rows in all, reaching down to 18 rowSpacing plus lineWidth/2, which is 110
            // for lineWidth 4.
            drawHexagon(cellWidth,  lineWidth, i * cellWidth, 18 * rowSpacing, canvas);
        }
    }
}
