/*
 * Draws a filled, smoothly closed ring whose radius at each of a fixed set of angles follows audio
 * bytes. setup sizes the point and spline arrays. The first onDraw places the points on a base
 * circle from the measured size, and each later frame moves every point a fixed step toward its
 * audio-driven target before the spline rounds the outline.
 */
package com.alvaria.modernlauncher.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

public class CircleWaveView extends AudioVisualizerView {

    private BezierSpline spline;
    private Path wavePath;
    private float pointStep;
    private float angleStep;
    private int pointCount;
    private PointF[] points;
    private int radius;

    public CircleWaveView(Context context, String colorHex) {
        super(context, colorHex);
    }

    private void updateStep(boolean useHeight) {
        int h = 1;
        if (useHeight) {
            h = getHeight();
            if (h <= 0) h = 1000;
        }
        // Before layout h is 1, giving 0.01, which onDraw later multiplies by the height: on an
        // 800-pixel-high view each point moves 8 pixels per frame on each axis.
        pointStep = h * 0.01f;
    }

    @Override
    protected void setup() {
        radius = -1;
        // With ratio 0.25 this is 15 points, 24 degrees apart.
        pointCount = (int) (60 * ratio);
        if (pointCount < 5) pointCount = 5;
        angleStep = 360f / pointCount;
        updateStep(false);
        wavePath = new Path();
        points = new PointF[pointCount + 2]; // two extra points repeat the first one to close the path smoothly
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF();
        }
        spline = new BezierSpline(points.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of -1 marks that the view has not been measured yet; e.g. 400×600 gives
        // 400·0.65 = 260, halved to 130.
        if (radius == -1) {
            radius = (getHeight() >= getWidth() ? getWidth() : getHeight());
            radius *= 0.65;
            radius /= 2;
            pointStep = getHeight() * pointStep;
            double angle = 0f;
            for (int i = 0; i < pointCount; i++) {
                points[i].set(
                        (float) ((getWidth() / 2) + radius * Math.cos(Math.toRadians(angle))),
                        (float) ((getHeight() / 2) + radius * Math.sin(Math.toRadians(angle)))
                );
                angle += angleStep;
            }
        }

        // With no buffer only the default view is drawn; an empty buffer draws nothing.
        if (rawAudioBytes == null) {
            super.onDraw(canvas);
            return;
        }
        if (rawAudioBytes.length == 0) {
            return;
        }
        wavePath.rewind();

        double angle = 0;
        for (int i = 0; i < pointCount; i++) {
            // Integer division spaces the samples evenly: 1024 bytes over 15 points gives 68, so
            // the indexes run 68 to 1020.
            final int index = (int) Math.ceil(rawAudioBytes.length / pointCount * (i + 1));

            int nextYOffset = 0;
            // Only indexes below 1024 and inside the buffer are sampled; any other point keeps its base-circle target.
            if (index < 1024 && index < rawAudioBytes.length) {
                byte savedByte = rawAudioBytes[index];
                int maxYOffset = canvas.getHeight() / 4;
                int signedByte = (byte) (-Math.abs(savedByte) + 128); // reflect the negative half to the positive one
                // A byte of 64 gives 64, half of maxYOffset; −32 gives 96, three quarters.
                nextYOffset = signedByte * maxYOffset / 128;
            }

            // now there's the x,y of the next point..
            float nx = (float) ((getWidth() / 2) + (radius + nextYOffset) * Math.cos(Math.toRadians(angle)));
            float ny = (float) ((getHeight() / 2) + (radius + nextYOffset) * Math.sin(Math.toRadians(angle)));

            // check x position..
            if (nx - points[i].x > 0) {
                // Each axis moves by pointStep toward its target rather than jumping, so a point
                // already on target alternates one step to either side.
                points[i].x += pointStep;
            } else {
                points[i].x -= pointStep;
            }

            // check y position..
            if (ny - points[i].y > 0) {
                points[i].y += pointStep;
            } else {
                points[i].y -= pointStep;
            }

            angle += angleStep;
        }

        // With 15 points the 17 knots give 16 segments: the one ending at index 15 returns to the
        // start, and the last spans the two copies.
        points[pointCount].set(points[0].x, points[0].y);
        points[+pointCount + 1].set(points[0].x, points[0].y);

        spline.computeControlPoints(points);
        PointF[] cp1 = spline.getFirstControlPoints();
        PointF[] cp2 = spline.getSecondControlPoints();

        wavePath.moveTo(points[0].x, points[0].y);
        for (int i = 0; i < cp1.length; i++) {
            wavePath.cubicTo(
                    cp1[i].x, cp1[i].y,
                    cp2[i].x, cp2[i].y,
                    points[i + 1].x, points[i + 1].y
            );
        }

        // The path ends at the centre, so the fill covers the disc inside the wave.
        wavePath.lineTo((getWidth() / 2), (getHeight() / 2));
        canvas.drawPath(wavePath, paint);
        super.onDraw(canvas);
    }
}
