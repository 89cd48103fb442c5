/*
 * Builds a regular polygon into one reused Path. createPolygon resets it and places `sides`
 * vertices evenly around a circle, starting at angle 0 to the right of the centre. getPath returns
 * that same Path, so the next call overwrites it.
 */
package com.alvaria.modernlauncher.geometry;

import android.graphics.Path;

public class PolygonPath {
    private final Path path;

    public PolygonPath() {
        path = new Path();
    }

    public Path getPath() {
        return path;
    }

    public void createPolygon(float centerX,
                              float centerY,
                              float radius,
                              int sides) {
        // Example: sides 4 and radius 10 at the origin give vertices (10,0), (0,10), (-10,0) and
        // (0,-10), with y growing downward on a canvas.
        double angle = (2.0 * Math.PI) / sides;
        path.reset();
        path.moveTo(
                (float) (centerX + (radius * Math.cos(0.0))),
                (float) (centerY + (radius * Math.sin(0.0)))
        );
        for (int point = 1; point < sides; point++) {
            path.lineTo(
                    (float) (centerX + (radius * Math.cos(angle * point))),
                    (float) (centerY + (radius * Math.sin(angle * point)))
            );
        }
        path.close();
    }
}
