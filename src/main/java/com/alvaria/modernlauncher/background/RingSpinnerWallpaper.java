/*
 * Paints a static wallpaper of concentric rings of dots around the screen center on black. In each
 * ring the dots shrink step by step around the circle, so the ring reads as a tapering tail. The
 * constructor fixes the single color and derives the dot sizes from the width. onDraw sets the
 * ring radii as percentages of the height and passes each ring's radius, start angle, first dot
 * size and shrink step to drawRing, which places the dots.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

/**
 * A View that draws concentric rings of shrinking dots.
 */
public class RingSpinnerWallpaper extends ThemedBaseView {
    private final Paint paint;
    private final int height;
    private final int unit;
    private final int centerX;
    private final int centerY;
    private final int maxDotRadius;
    private final int minDotRadius;
    private final String[] colors;
    private int ringRadius;
    private float dotX, dotY, dotRadius, radiusStep;
    private double startAngle;
    public RingSpinnerWallpaper(Context context, int width, int height, int index, String customContrastColor, boolean isTransparent) {
        super(context);

        // index -1 uses the custom color, and isTransparent picks "#4D" rather than "#33" as the
        // alpha byte in front of it. The palette has one entry, so every other case ends on that
        // entry.
        if (hasCustomColors() && index == -1 && customContrastColor != null) {
            if(isTransparent) colors = new String[]{"#4D" + customContrastColor};
            else colors = new String[]{"#33" + customContrastColor};
        }
        else {
            List<String[]> possibleColors = getPossibleColorList();
            if (possibleColors != null && index >= 0 && index < possibleColors.size()) {
                colors = possibleColors.get(index);
            } else {
                colors = possibleColors.get(0);
            }
        }

        this.height = height;
        centerX = width / 2;
        centerY = height / 2;

        // After integer division, width 1080 gives unit 30, maxDotRadius 22 and minDotRadius 7.
        unit = width/35;
        maxDotRadius = unit * 3 / 4;
        minDotRadius= unit / 4;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(3);
    }

    private void drawRing(Canvas canvas, int ringRadius, double startAngle, float dotRadius, float dotRadiusStep){
        // 360 / 36 is integer division giving 10 degrees, so 36 dots close the circle. The
        // parameters shadow the fields of the same names, so shrinking inside the loop leaves
        // onDraw's values alone.
        int dotCount = 36;
        double step = 360 / dotCount;
        for (int i = 1; i <= dotCount; i++) {
            dotX = (float) (centerX + (ringRadius * Math.cos(Math.toRadians(startAngle))));
            dotY = (float) (centerY + (ringRadius * Math.sin(Math.toRadians(startAngle))));
            canvas.drawCircle(dotX, dotY, dotRadius, paint);
            // Each dot is smaller than the last; starting at 22 with step 0.6, the 36th dot has
            // radius 1.
            dotRadius-=dotRadiusStep;
            startAngle = startAngle + step;
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColors = new LinkedList<>();
        possibleColors.add(new String[]{"#3300ff00"});

        return possibleColors;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        paint.setStyle(Paint.Style.FILL);
        ringRadius = height*50/100;
        dotRadius = maxDotRadius;
        startAngle = 0;
        radiusStep = 0.6f;

        // Six outer rings from 50% of the height inward in 5% steps (height 2000: 1000, 900, ...
        // 500). Each ring starts 90 degrees further on, so their largest dots do not line up.
        for(int i=1;i<=6;i++){
            drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);
            startAngle = startAngle + 90;
            ringRadius = ringRadius - height*5/100;
        }

        // Inner rings are set one by one from 20% down to 1% of the height. Their start angles
        // cycle through 0, 90, 180 and 270, and smaller rings get smaller first dots and steps, so
        // the taper scales with the ring.
        ringRadius = height*20/100;
        dotRadius = maxDotRadius;
        startAngle = 0;
        radiusStep = 0.6f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*17/100;
        dotRadius = maxDotRadius;
        startAngle = 90;
        radiusStep = 0.6f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*14/100;
        dotRadius = maxDotRadius;
        startAngle = 180;
        radiusStep = 0.6f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*11/100;
        // With unit 30 this ring tapers from 15 down to 1 over its 36 dots at step 0.4.
        dotRadius = unit/2;
        startAngle = 270;
        radiusStep = 0.4f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*8/100;
        dotRadius = minDotRadius;
        startAngle = 0;
        radiusStep = 0.2f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*5/100;
        dotRadius = minDotRadius;
        startAngle = 90;
        radiusStep = 0.2f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*4/100;
        dotRadius = minDotRadius;
        startAngle = 180;
        radiusStep = 0.2f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*3/100;
        dotRadius = minDotRadius-1;
        startAngle = 270;
        radiusStep = 0.2f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*2/100;
        dotRadius = minDotRadius-1;
        startAngle = 0;
        radiusStep = 0.2f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

        ringRadius = height*1/100;
        dotRadius = unit/8;
        startAngle = 90;
        radiusStep = 0.1f;
        drawRing(canvas, ringRadius, startAngle, dotRadius, radiusStep);

    }

    @Override
    public boolean hasCustomColors()
    {
        return true;
    }
}
