/*
 * Paints a static wallpaper: a lattice of tiles over a solid background, each tile built from
 * stroked quadrilaterals, crossing lines and dots. Every line and dot is drawn twice, first as a
 * blurred translucent white glow and then sharp in the chosen color on top. The constructor picks
 * a two-color pair (line color, background) and derives every size from the width. onDraw then
 * walks a fixed 15-row by 10-column grid, moving the tile origin held in offsetX and offsetY. One
 * Paint is reused for every shape, so each step resets style, width, color and mask filter before
 * it draws.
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

public class BlurGridWallpaper extends ThemedBaseView
{
    /**
     * Shared by every draw call in onDraw; its style, color and mask filter are overwritten before
     * each use, so no step may rely on what the previous one left set.
     */
    private final Paint paint;
    private final BlurMaskFilter blurFilter;
    private final String[] colors;
    private final Path path;
    private final float cellSize;
    private final float cellStep;
    private final float cellHeight;
    private final float circleRadius;
    /**
     * Tile origin used as a cursor by onDraw; it is reset at the start of every draw, so each
     * redraw begins from the same place.
     */
    private float offsetX;
    private float offsetY;

    public BlurGridWallpaper(Context context, float width, float height, int index, String customContrastColor) {
        super(context);

        // hasCustomColors returns true here, so the custom pair is chosen whenever index is -1 and
        // a color is given. The "#26" prefix becomes the alpha byte of the #AARRGGBB string that
        // Color.parseColor reads, and the background is black.
        if (hasCustomColors() && index == -1 && customContrastColor != null) {
            colors = new String[]{"#26"+customContrastColor, "#000000"};
        }
        else {
            List<String[]> possibleColors = getPossibleColorList();
            // Any index outside the palette, including -1 without a custom color, falls back to
            // the first pair.
            if (possibleColors != null && index >= 0 && index < possibleColors.size()) {
                colors = possibleColors.get(index);
            } else {
                colors = possibleColors.get(0);
            }
        }

        // For width 1000, unit is about 28.6, which serves as the blur radius, and circleRadius is
        // about 9.5.
        float unit = width/35;

        circleRadius = unit/3;

        // For width 1000, cellSize is 80; cellStep (4x, 320) is the horizontal advance between
        // tiles and cellHeight (2x, 160) the vertical one.
        cellSize=(width*8f)/100f;
        cellStep=cellSize*4f;
        cellHeight=cellSize*2;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(3);
        // The blur radius grows with the width, so the glow keeps its proportion to the tiles on
        // any screen size.
        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColors = new LinkedList<>();

        possibleColors.add(new String[]{"#2600ff00", "#000000"});
        possibleColors.add(new String[]{"#26FFCD02", "#000000"});
        possibleColors.add(new String[]{"#260BD318", "#000000"});
        possibleColors.add(new String[]{"#2687CEFA", "#000000"});
        possibleColors.add(new String[]{"#26FF0000", "#000000"});
        possibleColors.add(new String[]{"#26b3ffb3", "#000000"});
        possibleColors.add(new String[]{"#26C86EDF", "#000000"});
        possibleColors.add(new String[]{"#26808000", "#000000"});
        possibleColors.add(new String[]{"#26F0A30A", "#000000"});
        possibleColors.add(new String[]{"#26A04000", "#000000"});
        possibleColors.add(new String[]{"#26CCCCCC", "#000000"});
        possibleColors.add(new String[]{"#2676608A", "#000000"});
        possibleColors.add(new String[]{"#2687794E", "#000000"});
        possibleColors.add(new String[]{"#26D80073", "#000000"});
        possibleColors.add(new String[]{"#266D8764", "#000000"});
        possibleColors.add(new String[]{"#26825A2C", "#000000"});
        possibleColors.add(new String[]{"#264d79ff", "#000000"});
        possibleColors.add(new String[]{"#26ff6600", "#000000"});
        possibleColors.add(new String[]{"#266A00FF", "#000000"});
        possibleColors.add(new String[]{"#261BA1E2", "#000000"});

        return possibleColors;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        // colors[1] fills the whole canvas first, so the line color is layered over it.
        canvas.drawColor(Color.parseColor(colors[1]));

        // Starting half a cell left of the edge puts the first tile at x = -40 for width 1000, so
        // the lattice is cut off at the left edge.
        offsetX=-cellSize/2;
        offsetY=0;

        // Each tile is cellStep wide and cellHeight tall, so for width 1000 the grid spans 3200 by
        // 2400 pixels and whatever lies past the canvas is clipped.
        for(int i=1;i<=15;i++){
            for(int j=1;j<=10;j++){

                // Four closed quadrilaterals, all touching the tile center (x + cellHeight, y +
                // cellSize). For cellSize 80 and x = -40 the first one runs (-40,0), (64,0),
                // (120,80), (20,80).
                path.reset();
                path.moveTo(offsetX,offsetY);
                path.lineTo(offsetX+cellSize*130/100,offsetY);
                path.lineTo(offsetX+cellHeight,offsetY+cellSize);
                path.lineTo(offsetX+cellSize*75/100,offsetY+cellSize);
                path.close();
                path.moveTo(offsetX+cellSize*75/100,offsetY+cellSize);
                path.lineTo(offsetX,offsetY+cellHeight);
                path.lineTo(offsetX+cellSize*130/100,offsetY+cellHeight);
                path.lineTo(offsetX+cellHeight,offsetY+cellSize);
                path.close();
                path.moveTo(offsetX+cellHeight,offsetY+cellSize);
                path.lineTo(offsetX+cellSize*90/100*3,offsetY);
                path.lineTo(offsetX+cellStep,offsetY);
                path.lineTo(offsetX+cellSize*110/100*3,offsetY+cellSize);
                path.close();
                path.moveTo(offsetX+cellHeight,offsetY+cellSize);
                path.lineTo(offsetX+cellSize*110/100*3,offsetY+cellSize);
                path.lineTo(offsetX+cellStep,offsetY+cellHeight);
                path.lineTo(offsetX+cellSize*90/100*3,offsetY+cellHeight);
                path.close();

                // Style is set back to STROKE for every tile because the previous tile ended in
                // FILL for its dots.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor(colors[0]));
                canvas.drawPath(path,paint);

                // The blur filter stays on the paint until it is cleared, so it is removed right
                // after these lines; otherwise the sharp copies below would be blurred too.
                paint.setMaskFilter(blurFilter);
                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor("#26ffffff"));
                // A vertical line through the tile center, then the tile's two diagonals.
                canvas.drawLine(offsetX+cellHeight,offsetY,offsetX+cellHeight,offsetY+cellHeight,paint);
                canvas.drawLine(offsetX,offsetY,offsetX+cellStep,offsetY+cellHeight,paint);
                canvas.drawLine(offsetX,offsetY+cellHeight,offsetX+cellStep,offsetY,paint);
                paint.setMaskFilter(null);

                // The same three lines without blur, drawn after the glow so the sharp stroke lies
                // on top of it.
                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor(colors[0]));
                canvas.drawLine(offsetX+cellHeight,offsetY,offsetX+cellHeight,offsetY+cellHeight,paint);
                canvas.drawLine(offsetX,offsetY,offsetX+cellStep,offsetY+cellHeight,paint);
                canvas.drawLine(offsetX,offsetY+cellHeight,offsetX+cellStep,offsetY,paint);

                // FILL makes the dots solid discs, so the stroke width set here does not change
                // their size.
                paint.setStyle(Paint.Style.FILL);
                paint.setMaskFilter(blurFilter);
                paint.setStrokeWidth(4);
                paint.setColor(Color.parseColor("#26ffffff"));
                canvas.drawCircle(offsetX,offsetY,circleRadius,paint);
                canvas.drawCircle(offsetX+cellHeight,offsetY+cellSize,circleRadius,paint);
                canvas.drawCircle(offsetX+cellHeight,offsetY+cellSize,circleRadius,paint);
                canvas.drawCircle(offsetX+cellHeight,offsetY+cellSize,circleRadius,paint);
                canvas.drawCircle(offsetX,offsetY+cellStep,circleRadius,paint);
                canvas.drawCircle(offsetX+cellStep,offsetY+cellHeight,circleRadius,paint);
                canvas.drawCircle(offsetX+cellStep,offsetY,circleRadius,paint);
                paint.setMaskFilter(null);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor(colors[0]));
                paint.setStrokeWidth(3);
                canvas.drawCircle(offsetX,offsetY,circleRadius,paint);
                canvas.drawCircle(offsetX+cellHeight,offsetY+cellSize,circleRadius,paint);
                canvas.drawCircle(offsetX+cellHeight,offsetY+cellSize,circleRadius,paint);
                canvas.drawCircle(offsetX,offsetY+cellStep,circleRadius,paint);
                canvas.drawCircle(offsetX+cellStep,offsetY+cellHeight,circleRadius,paint);
                canvas.drawCircle(offsetX+cellStep,offsetY,circleRadius,paint);

                // Move to the next tile on the right; after 10 tiles the cursor returns to
                // -cellSize/2 and drops by one cellHeight.
                offsetX+=cellStep;
            }

            offsetX=-cellSize/2;
            offsetY+=cellHeight;
        }
    }

    @Override
    public boolean hasCustomColors()
    {
        return true;
    }
}
