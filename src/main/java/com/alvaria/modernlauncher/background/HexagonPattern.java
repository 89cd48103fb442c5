/*
 * Draws white specks of three sizes on black, then translucent filled hexagons in three shades of
 * one color. All positions are chosen at random again on every draw. The constructor picks the
 * three-color set and the sizes. For each shape, onDraw calls drawHexagon, which rebuilds the one
 * shared Path and sets the style of the one shared Paint.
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

public class HexagonPattern extends ThemedBaseView {
    private final Paint paint;
    private final int height;
    private final int width;
    private final Path path;
    private final int unit;
    private final Random random;
    private double angle;
    private int lastX;
    private int lastY;
    private String[] colors;
    private final int spikeRadius;

    public HexagonPattern(Context context, int width, int height, int chosenColorIndex, String customColor, boolean isUsedAsPreview) {
        super(context);
        if(hasCustomColors() && chosenColorIndex == -1 && customColor != null) {
            // Custom colors become three alpha levels of the same six-digit value, from most to
            // least opaque; a preview gets higher alpha values for all three.
            colors = new String[]{"#26" + customColor, "#1A" + customColor, "#0D" + customColor};
            if(isUsedAsPreview) {
                colors = new String[]{"#66" + customColor, "#59" + customColor, "#4D" + customColor};
            }
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // The list has a single entry, so every index, valid or not, ends up with that same
            // three-color set.
            if(possibleColorList == null || chosenColorIndex < 0 || chosenColorIndex >= possibleColorList.size()) {
                colors = possibleColorList.get(0);
            } else {
                colors = possibleColorList.get(chosenColorIndex);
            }
        }
        this.width = width;
        this.height = height;
        this.unit = width / 35;
        // The hexagon radius is five percent of the width after integer truncation, 54 for a width
        // of 1080, where unit is 30.
        this.spikeRadius = width * 5 / 100;
        path = new Path();
        random = new Random();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(3);
    }

    /**
     * Returns a value in [minimum, maximum); Random.nextInt throws when maximum is not above
     * minimum, so width * 3 / 4 and height must be positive.
     */
    private int randomX(int minimum, int maximum) {
        lastX = minimum + random.nextInt(maximum - minimum);
        return lastX;
    }

    private int randomY(int minimum, int maximum) {
        lastY = minimum + random.nextInt(maximum - minimum);
        return lastY;
    }

    /**
     * Vertices sit every 60 degrees, with sin giving x and cos giving y, so the first vertex is
     * straight below the centre at (x, y + radius) and the hexagon has a point at the top and at
     * the bottom.
     */
    private void drawHexagon(Canvas canvas, float x, float y, float radius, boolean filled) {
        if(filled) {
            paint.setStyle(Paint.Style.FILL);
        } else{
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6.0f);
        }
        path.reset();
        angle = 0;
        path.moveTo((float) (x + radius * Math.sin(angle)), (float) (y + radius * Math.cos(angle)));
        // Remaining vertices every 60 degrees around the centre
        for(int i = 1; i < 6; i++) {
            angle = i * 60 * Math.PI / 180.0;
            path.lineTo((float) (x + radius * Math.sin(angle)), (float) (y + radius * Math.cos(angle)));
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#2600ff00", "#1A00ff00", "#0D00ff00"});
        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // The paint still holds the last hexagon color from the previous draw, so it is set back
        // to white here.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        for(int i = 0; i < 50; i++) {
            // Speck radii use integer division of unit: for unit 30 they are 2, 1 and 1, and any
            // unit below 15 makes the largest radius zero.
            canvas.drawCircle(randomX(0, width), randomY(0, height), unit / 15, paint);
            canvas.drawCircle(randomX(0, width), randomY(0, height), unit / 20, paint);
            canvas.drawCircle(randomX(0, width), randomY(0, height), unit / 25, paint);
        }

        // Forty-five hexagons are drawn in three passes of 10, 15 and 20, each pass in the next
        // color, with later passes painted over earlier ones; all centres lie in the left three
        // quarters of the width.
        for(int i = 0; i < 10; i++) {
            paint.setColor(Color.parseColor(colors[0]));
            drawHexagon(canvas, randomX(0, width * 3 / 4), randomY(0, height), spikeRadius, true);
        }
        for(int i = 0; i < 15; i++) {
            paint.setColor(Color.parseColor(colors[1]));
            drawHexagon(canvas, randomX(0, width * 3 / 4), randomY(0, height), spikeRadius, true);
        }
        for(int i = 0; i < 20; i++) {
            paint.setColor(Color.parseColor(colors[2]));
            drawHexagon(canvas, randomX(0, width * 3 / 4), randomY(0, height), spikeRadius, true);
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
