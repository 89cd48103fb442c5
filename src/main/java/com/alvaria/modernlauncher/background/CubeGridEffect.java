/*
 * Draws a static black background holding a rectangular ring of stacked outline cubes, scattered
 * small and large cubes, all tinted with one colour. The constructor picks that colour and derives
 * every size from the view width and height given to it, and onDraw lays out the cubes through
 * drawCube. drawCube reuses the shared path field, so calls must not overlap. Each stack is ten
 * cubes drawn from lower right to upper left, and every face is filled black before it is
 * outlined, so each later cube hides the ones drawn before it.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class CubeGridEffect extends ThemedBaseView {

    private final int width;
    private final int height;
    /**
     * Not final because onDraw sets it again, to width / 30, before any drawing uses it.
     */
    private int gap;
    private final Path path;
    private final Paint paint;
    private final String[] colors;
    /**
     * All sizes are integer divisions of the constructor arguments. For a width of 1080 they come
     * to cubeSize 72, cellSize 90, spacing 21, originX 360 and minX 216.
     */
    private final int cubeSize;
    private final int cellSize;
    private final int originX;
    private final int originY;
    private final int minX;
    private final int spacing;

    /**
     * The colour is fixed here, and a later change to the theme only shows in a new instance. Only
     * colors[0] is ever read, and drawing puts a two-digit prefix in front of it before
     * Color.parseColor, which accepts #RRGGBB or #AARRGGBB. So the chosen string must be exactly
     * six hex digits with no leading '#'.
     */
    public CubeGridEffect(Context context, int width, int height, int colorIndex, String color) {
        super(context);

        // A caller's own colour is used only when colorIndex is -1 and color is not null. For
        // example, index 3 takes the fourth list entry, and index 25 falls back to entry 0.
        if(hasCustomColors() && colorIndex == -1 && color != null) {
            colors = new String[] { color };
        } else {
            List<String[]> colorList = getPossibleColorList();
            if(colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) {
                colors = withoutAlpha(colorList.get(0));
            } else {
                colors = withoutAlpha(colorList.get(colorIndex));
            }
        }
        this.width = width;
        this.height = height;
        gap = this.width / 40;
        cubeSize = (int) (width / 15f);
        originX = width / 3;
        cellSize = width / 12;
        spacing = width / 50;
        originY = height / 3;
        minX = width / 5;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws one cube whose front face is an l-by-b rectangle centred on (x, y), with depth pushed
     * l/2 right and b/2 down. It sets style and colour on the given paint but keeps that paint's
     * stroke width, so the caller sets the width.
     */
    public void drawCube(Canvas canvas, Paint paint, float l, float b, float x, float y){
        //FRONT
        path.reset();
        path.moveTo(x-l/2,y-b/2);
        path.lineTo(x + l/2, y- b/2);
        path.lineTo(x + l/2, y+ b/2);
        path.lineTo(x - l/2,y+b/2);
        path.lineTo(x-l/2,y-b/2);
        // Filling black first makes the cube solid, so it covers whatever lies beneath before the
        // translucent outline goes on top.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        canvas.drawPath(path, paint);

        //BOTTOM
        path.reset();
        // The bottom face joins the front face's lower edge to the same edge moved by (l/2, b/2).
        // With l = b = 72 at (100, 100), it runs from (172, 172) to (100, 172) to (64, 136) to
        // (136, 136).
        path.moveTo(x+l,y+b);
        path.lineTo(x, y+b);
        path.lineTo(x - l/2, y+ b/2);
        path.lineTo(x + l/2, y+ b/2);
        path.lineTo(x+l,y+b);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        canvas.drawPath(path, paint);

        //SIDE
        path.reset();
        // The side face joins the front face's right edge, x + l/2, to the moved edge at x + l. It
        // shares its lower corner with the bottom face.
        path.moveTo(x + l/2, y- b/2);
        path.lineTo(x + l, y);
        path.lineTo(x + l, y+b);
        path.lineTo(x + l/2, y+b/2);
        path.lineTo(x + l/2, y- b/2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> colors = new LinkedList<>();
        colors.add(new String[] { "#4DFFCD02" });
        colors.add(new String[] { "#4DFF0000" });
        colors.add(new String[] { "#4D0BD318" });
        colors.add(new String[] { "#4D87CEFA" });
        colors.add(new String[] { "#4D01FDD7" });
        colors.add(new String[] { "#4Db3ffb3" });
        colors.add(new String[] { "#4DC86EDF" });
        colors.add(new String[] { "#4D808000" });
        colors.add(new String[] { "#4DF0A30A" });
        colors.add(new String[] { "#4DA04000" });
        colors.add(new String[] { "#4DCCCCCC" });
        colors.add(new String[] { "#4D76608A" });
        colors.add(new String[] { "#2687794E" });
        colors.add(new String[] { "#4DD80073" });
        colors.add(new String[] { "#4D6D8764" });
        colors.add(new String[] { "#4D825A2C" });
        colors.add(new String[] { "#4D4d79ff" });
        colors.add(new String[] { "#4Dff6600" });
        colors.add(new String[] { "#4D6A00FF" });
        colors.add(new String[] { "#4D1BA1E2" });
        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        gap = this.width / 30;
        canvas.drawColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // Sets the outline width for every cube in the frame. For a width of 1080, gap becomes 36
        // and the stroke is 4.5 px.
        paint.setStrokeWidth(gap/8f);

        // Each loop draws a stack of ten cubes. At i = 0 the cube sits 10 * spacing right and down
        // of the cell point, and each step moves it spacing back toward that point. With spacing
        // 21 the offsets run from 210 down to 21, and the cube nearest the cell point is painted
        // last and lies on top. This and the next six loops form the top row, at cell columns -2
        // to 4 from originX.
        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX - 2*cellSize + 10*spacing-i*spacing, originY +10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX - cellSize + 10*spacing-i*spacing, originY +10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 10*spacing-i*spacing, originY + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + cellSize + 10*spacing-i*spacing, originY + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 2*cellSize + 10*spacing-i*spacing, originY + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 3*cellSize + 10*spacing-i*spacing, originY + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 4*cellSize + 10*spacing-i*spacing, originY + 10*spacing-i*spacing);
        }

        // The right column stays at column 4 and moves down rows 1 to 5.
        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 4*cellSize + 10*spacing-i*spacing, originY + cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 4*cellSize + 10*spacing-i*spacing, originY + 2*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 4*cellSize + 10*spacing-i*spacing, originY + 3*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 4*cellSize + 10*spacing-i*spacing, originY + 4*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 4*cellSize + 10*spacing-i*spacing, originY + 5*cellSize + 10*spacing-i*spacing);
        }

        // The left column is placed from minX - gap rather than from a cell column. For a width of
        // 1080 this gives 216 - 36 = 180, the same x as originX - 2 * cellSize.
        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, minX - gap + 10*spacing-i*spacing, originY + cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, minX - gap + 10*spacing-i*spacing, originY + 2*cellSize +10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, minX - gap + 10*spacing-i*spacing, originY + 3*cellSize +10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, minX - gap +10*spacing-i*spacing, originY + 4*cellSize + 10*spacing-i*spacing);
        }

        // The bottom row is at row 5 and spans columns -2 to 4.
        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX - 2*cellSize + 10*spacing-i*spacing, originY + 5*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX - cellSize + 10*spacing-i*spacing, originY + 5*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 10*spacing-i*spacing, originY + 5*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + cellSize + 10*spacing-i*spacing, originY + 5*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 2*cellSize + 10*spacing-i*spacing, originY + 5*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 3*cellSize + 10*spacing-i*spacing, originY + 5*cellSize + 10*spacing-i*spacing);
        }

        for(int i=0;i<10;i++){
            drawCube(canvas, paint, cubeSize, cubeSize, originX + 4*cellSize + 10*spacing-i*spacing, originY + width/12*5 + 10*spacing-i*spacing);
        }

        // These locals hide the field minX, which is why the field is written as this.minX below.
        int maxX = width;
        int minX = 0;
        int maxY = height;
        int minY = 0;

        for(int i=0;i<50;i++){
            // nextInt(bound + 1) makes both edges reachable, so X covers 0 to width inclusive. The
            // positions are drawn again on every onDraw, so these 50 small cubes, each width / 40
            // across, jump to new places on each redraw.
            int X = minX + new Random().nextInt((maxX - minX) + 1);
            int Y = minY + new Random().nextInt((maxY - minY) + 1);
            drawCube(canvas, paint, width/40, width/40, X, Y);
        }

        // The ten large cubes, each width / 12 across, are kept to a central band. For a 1080 by
        // 1920 view, X falls in 216 to 864 and Y in 480 to 1280. They are drawn last, so they lie
        // over the grid.
        maxX = width - this.minX;
        minX = this.minX;
        maxY = height - originY;
        minY = height/4;

        for(int i=0;i<10;i++){
            int X = minX + new Random().nextInt((maxX - minX) + 1);
            int Y = minY + new Random().nextInt((maxY - minY) + 1);
            drawCube(canvas, paint, width/12, width/12, X, Y);
        }

    }

    /**
     * Returning true lets the constructor take a caller's own colour.
     */
    @Override
    public boolean hasCustomColors() { return true; }

}
