/*
 * Paints a sparkle-and-orbits scene on black each time onDraw runs. The constructor resolves three
 * colour strings and derives dot and ring radii from the width. onDraw scatters three sets of
 * random dots, which land in new places on every redraw, then draws outline circles and groups of
 * ellipses at fixed fractions of the screen. drawRotatedArcs passes its ellipses to drawGlowArc,
 * while drawArcRings draws its own. Both use layered passes of black, blurred white and colour,
 * sharing one Paint and one RectF that each pass reconfigures.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SparkleWallpaper2 extends ThemedBaseView {
    /**
     * Scratch bounds, overwritten before every arc is drawn.
     */
    private final RectF arcBounds;
    private final Paint paint;
    private final BlurMaskFilter blurFilter;
    /**
     * Scratch centre coordinates, reassigned before each shape in onDraw.
     */
    private int posX, posY;
    private final int width, height;
    /**
     * colors[0] strokes circles and rings, colors[1] fills the tiny and large dots, and colors[2]
     * fills the medium blurred dots.
     */
    private String[] colors;
    private final int largeRadius, mediumRadius, smallRadius, tinyRadius, dotRadius;

    /**
     * A custom color must be six hex digits. The first entry prepends alpha 33 (73 when dark), the
     * second is white with alpha 4D (8C when dark), and the third uses the colour opaque.
     */
    public SparkleWallpaper2(Context context, int width, int height, int value, String color,
                             boolean isDark) {
        super(context);

        if (hasCustomColors() && value == -1 && color != null) {
            colors = new String[]{"#33" + color, "#4Dffffff", "#" + color};
            if (isDark) {
                colors = new String[]{"#73" + color, "#8Cffffff", "#" + color};
            }
        } else {
            List<String[]> possibleList = getPossibleColorList();
            if (possibleList != null && value >= 0 && value < possibleList.size()) {
                colors = possibleList.get(value);
            } else {
                colors = possibleList.get(0);
            }
        }

        this.width = width;
        this.height = height;
        // All radii depend on the width only; at width 1080 they are 30, 54, 162, 216 and 270
        // pixels.
        this.dotRadius = width / 35;
        this.tinyRadius = width * 5 / 100;
        this.smallRadius = width * 15 / 100;
        this.mediumRadius = width * 20 / 100;
        this.largeRadius = width * 25 / 100;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        // NORMAL blur of radius dotRadius, shared by the blurred dots and every white glow pass.
        blurFilter = new BlurMaskFilter(dotRadius, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Three passes over the same bounds: a crisp black stroke, a blurred white halo, then a crisp
     * colors[0] stroke on top. The paint is left in STROKE style with no mask filter, and its
     * stroke width is whatever the caller set.
     */
    private void drawGlowArc(Canvas canvas, int centerX, int centerY, int horizontalRadius, int verticalRadius, int startAngle, int sweepAngle, Paint paint) {
        arcBounds.set(centerX - horizontalRadius, centerY - verticalRadius, centerX + horizontalRadius, centerY + verticalRadius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    /**
     * Draws three full ellipses with the same centre and radii, each rotated by its own angle;
     * save and restore around each stops the rotations from adding up. Inside an already rotated
     * canvas the angles combine: with an outer 30 degrees and angles 45, -45 and 0, the ellipses
     * lie at 75, -15 and 30 degrees.
     */
    private void drawRotatedArcs(Canvas canvas, int centerX, int centerY, int outerRadiusX, int outerRadiusY, int angle1, int angle2, int angle3, Paint paint) {
        canvas.save();
        canvas.rotate(angle1, centerX, centerY);
        drawGlowArc(canvas, centerX, centerY, outerRadiusX, outerRadiusY, 0, 360, paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(angle2, centerX, centerY);
        drawGlowArc(canvas, centerX, centerY, outerRadiusX, outerRadiusY, 0, 360, paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(angle3, centerX, centerY);
        drawGlowArc(canvas, centerX, centerY, outerRadiusX, outerRadiusY, 0, 360, paint);
        canvas.restore();
    }

    /**
     * Three concentric ellipses share horizontal radius radius1 and have vertical radii radius1,
     * radius2 and radius3; from onDraw at width 1080 that is 270 by 270, 270 by 162 and 270 by 54.
     * The first layer draws blurred white over the colour, while the other two draw the colour
     * last.
     */
    private void drawArcRings(Canvas canvas, int centerX, int centerY,
                              int radius1, int radius2, int radius3,
                              int startAngle, int sweepAngle, Paint paint) {
        // First arc layer
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        arcBounds.set(centerX - radius1, centerY - radius1, centerX + radius1, centerY + radius1);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setMaskFilter(null);

        // Second arc layer
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        arcBounds.set(centerX - radius1, centerY - radius2, centerX + radius1, centerY + radius2);
        paint.setColor(Color.BLACK);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        // Third arc layer
        arcBounds.set(centerX - radius1, centerY - radius3, centerX + radius1, centerY + radius3);
        paint.setColor(Color.BLACK);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    /**
     * Returns a value in [min, max); max must exceed min because nextInt rejects a bound of zero
     * or less, so width and height must be positive.
     */
    private int randomX(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min)) + min;
    }

    private int randomY(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min)) + min;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColorList = new LinkedList<>();
        // The only preset; any value without a custom colour resolves to it.
        possibleColorList.add(new String[]{"#3300ff00", "#4Dffffff", "#00ff00"});
        return possibleColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));
        // 100 faint specks. dotRadius / 15 is integer division, so width 1080 gives radius 2 and
        // any width below 525 gives 0.
        for (int i = 0; i < 100; i++) {
            canvas.drawCircle(randomX(0, width), randomY(0, height), dotRadius / 15, paint);
        }
        paint.setColor(Color.parseColor(colors[1]));
        // This blur stays on for the 25 medium dots too and is cleared only before the rings.
        paint.setMaskFilter(blurFilter);
        for (int i = 0; i < 5; i++) {
            canvas.drawCircle(randomX(0, width), randomY(0, height), dotRadius, paint);
        }
        paint.setColor(Color.parseColor(colors[2]));
        for (int i = 0; i < 25; i++) {
            canvas.drawCircle(randomX(0, width), randomY(0, height), dotRadius / 2, paint);
        }
        paint.setMaskFilter(null);
        // Integer division gives 3 pixels at width 1080, and no helper changes it, so it applies
        // to every circle and ring below.
        paint.setStrokeWidth(dotRadius / 8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        posX = width * 95 / 100;
        posY = height * 45 / 100;
        // Some circles are centred on or near an edge, such as the one at (width, height), so only
        // part of each is visible.
        canvas.drawCircle(posX, posY, mediumRadius, paint);
        posX = width * 50 / 100;
        posY = height * 3 / 100;
        canvas.drawCircle(posX, posY, smallRadius, paint);
        posX = tinyRadius;
        posY = height * 75 / 100;
        canvas.drawCircle(posX, posY, mediumRadius, paint);
        posX = tinyRadius;
        posY = height * 45 / 100;
        canvas.drawCircle(posX, posY, mediumRadius, paint);
        posX = width;
        posY = height;
        canvas.drawCircle(posX, posY, mediumRadius, paint);
        posX = width * 90 / 100;
        posY = height * 5 / 100;
        canvas.save();
        // Rotating about the group centre tilts all three ellipses together; restore undoes it
        // before the next group.
        canvas.rotate(-35, posX, posY);
        drawArcRings(canvas, posX, posY, largeRadius, smallRadius, tinyRadius, 0, 360, paint);
        canvas.restore();
        posX = width * 30 / 100;
        posY = height * 90 / 100;
        canvas.save();
        canvas.rotate(35, posX, posY);
        drawArcRings(canvas, posX, posY, largeRadius, smallRadius, tinyRadius, 0, 360, paint);
        canvas.restore();
        posX = 0;
        posY = height * 30 / 100;
        canvas.save();
        canvas.rotate(35, posX, posY);
        drawArcRings(canvas, posX, posY, largeRadius, smallRadius, tinyRadius, 0, 360, paint);
        canvas.restore();
        posX = width * 50 / 100;
        posY = height * 50 / 100;
        // Centre figure: radii of 30% and 10% of the width and no outer rotation, so its ellipses
        // lie at 45, -45 and 0 degrees.
        drawRotatedArcs(canvas, posX, posY, width * 30 / 100, width * 10 / 100, 45, -45, 0, paint);
        posX = smallRadius;
        posY = height * 5 / 100;
        canvas.save();
        canvas.rotate(30, posX, posY);
        drawRotatedArcs(canvas, posX, posY, mediumRadius, tinyRadius, 45, -45, 0, paint);
        canvas.restore();
        posX = width * 55 / 100;
        posY = height * 25 / 100;
        canvas.save();
        canvas.rotate(-45, posX, posY);
        drawRotatedArcs(canvas, posX, posY, mediumRadius, tinyRadius, 45, -45, 0, paint);
        canvas.restore();
        posX = width * 85 / 100;
        posY = height * 75 / 100;
        canvas.save();
        canvas.rotate(-45, posX, posY);
        drawRotatedArcs(canvas, posX, posY, mediumRadius, tinyRadius, 45, -45, 0, paint);
        canvas.restore();
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
