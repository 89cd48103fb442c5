/*
 * Computes the two inner control points of each cubic segment in a smooth curve through a fixed
 * number of knots. It solves one tridiagonal system for x and one for y, so consecutive segments
 * share a tangent at each knot. Callers build it once per knot count, call computeControlPoints
 * each frame, then read the control arrays.
 */
package com.alvaria.modernlauncher.audio;

import android.graphics.PointF;

public class BezierSpline {
    private final PointF[] firstControlPoints;
    private final PointF[] secondControlPoints;
    private final int count;

    public BezierSpline(int pointCount) {
        // n knots give n-1 segments, so computeControlPoints must receive exactly pointCount knots
        // to fit these arrays.
        int m = pointCount - 1;
        this.count = m;

        firstControlPoints = new PointF[m];
        secondControlPoints = new PointF[m];

        for (int i = 0; i < m; i++) {
            firstControlPoints[i] = new PointF();
            secondControlPoints[i] = new PointF();
        }
    }

    /**
     * Thomas elimination for a matrix with 1 off the diagonal and 2, then 4s, then 3.5 on it: the
     * forward pass keeps each reciprocal pivot in tmp, and the back pass removes the upper terms.
     */
    private float[] solveTridiagonal(float[] rhs) {
        int n = rhs.length;
        float[] x = new float[n];
        float[] tmp = new float[n];
        float b = 2.0f;
        x[0] = rhs[0] / b;

        for (int i = 1; i < n; i++) {
            tmp[i] = 1.0f / b;
            b = (i < n - 1 ? 4.0f : 3.5f) - tmp[i];
            x[i] = (rhs[i] - x[i - 1]) / b;
        }

        for (int i = 1; i < n; i++) {
            x[n - i - 1] -= tmp[n - i] * x[n - i];
        }

        return x;
    }

    /**
     * Both getters return the arrays themselves, which each computeControlPoints call overwrites.
     */
    public PointF[] getFirstControlPoints() {
        return firstControlPoints;
    }

    public PointF[] getSecondControlPoints() {
        return secondControlPoints;
    }

    public void computeControlPoints(PointF[] knots) {
        if (knots == null || knots.length < 2) {
            throw new IllegalArgumentException("At least two knot points are required");
        }

        int m = knots.length - 1;
        // Knots (0,0) and (3,3) give (1,1) and 2·(1,1)−(0,0) = (2,2), the two thirds of the line.
        if (m == 1) {
            // Special case: Bezier curve should be a straight line.
            firstControlPoints[0].x = (2 * knots[0].x + knots[1].x) / 3;
            firstControlPoints[0].y = (2 * knots[0].y + knots[1].y) / 3;

            secondControlPoints[0].x = (2 * firstControlPoints[0].x - knots[0].x);
            secondControlPoints[0].y = (2 * firstControlPoints[0].y - knots[0].y);
            return;
        }

        float[] rhs = new float[m];

        for (int i = 1; i < m - 1; i++) {
            rhs[i] = 4 * knots[i].x + 2 * knots[i + 1].x;
        }
        rhs[0] = knots[0].x + 2 * knots[1].x;
        rhs[m - 1] = (8 * knots[m - 1].x + knots[m].x) / 2.0f;
        float[] x = solveTridiagonal(rhs);

        for (int i = 1; i < m - 1; i++) {
            rhs[i] = 4 * knots[i].y + 2 * knots[i + 1].y;
        }
        rhs[0] = knots[0].y + 2 * knots[1].y;
        rhs[m - 1] = (8 * knots[m - 1].y + knots[m].y) / 2.0f;
        float[] y = solveTridiagonal(rhs);

        for (int i = 0; i < m; i++) {
            firstControlPoints[i].x = x[i];
            firstControlPoints[i].y = y[i];

            // Inner segments mirror the next segment's first control point about their shared
            // knot, keeping the tangent continuous; the last lies halfway between its first
            // control point and the end knot.
            if (i < m - 1) {
                secondControlPoints[i].x = 2 * knots[i + 1].x - x[i + 1];
                secondControlPoints[i].y = 2 * knots[i + 1].y - y[i + 1];
            } else {
                secondControlPoints[i].x = (knots[m].x + x[m - 1]) / 2;
                secondControlPoints[i].y = (knots[m].y + y[m - 1]) / 2;
            }
        }
    }
}
