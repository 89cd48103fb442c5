/*
 * Paints a black backdrop with an eight-fold radial wheel figure centered in the view, in one
 * theme color. The constructor resolves that color from a caller string or a palette and derives
 * the sizes from width: offset is 24 percent of it and unitStroke one thirty-fifth. onDraw reuses
 * a single Path and Paint for every shape, so each step sets style, stroke width and color before
 * drawing. drawHexagon changes that same Paint's style and color, and onDraw relies on the state
 * it leaves behind.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class WheelPatternView extends ThemedBaseView {
    private final int width;
    private final int height;
    private final int offset;
    private final int unitStroke;
    private final String[] colors;

    private final Path path;
    private final Paint paint;

    public WheelPatternView(Context context, int width, int height, int color_pos, String color) {
        super(context);
        // hasCustomColors returns true, so a non-null color with color_pos -1 overrides the
        // palette; the pair keeps the palette entry's shape, and drawing reads only index 0.
        if(hasCustomColors() && color_pos == -1 && color != null) {
            colors = new String[]{
                "#33" + color, "#000000"
            };
        } else {
            List<String[]> listColors = getPossibleColorList();

            // The palette has a single entry, so every index except 0 falls back to it.
            if (listColors != null && color_pos >= 0 && color_pos < listColors.size()) {
                colors = listColors.get(color_pos);
            } else {
                colors = listColors.get(0);
            }
        }
        this.width = width;
        this.height = height;
        // For width 1080: offset is 259 (1080*24/100, truncated) and unitStroke is 30.
        offset = width * 24 / 100;
        unitStroke = width / 35;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Places six vertices 60 degrees apart around (cx, cy). Using sin for x and cos for y puts the
     * first vertex straight below the center (screen y grows downward) and the fourth straight
     * above, so the hexagon stands point-up. The shared paint keeps the style set here, and its
     * color is reset to colors[0] before drawing.
     */
    private void drawHexagon(Canvas canvas, float cx, float cy, float radius, boolean fill) {
        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // Float division: unitStroke 30 gives 5.0.
            paint.setStrokeWidth(unitStroke / 6.0F);
        }
        path.reset();
        path.moveTo(
                (float) (cx + radius * Math.sin(0)),
                (float) (cy + radius * Math.cos(0))
        );
        for (int i = 1; i < 6; i++) {
            double angle_deg = 60 * i;
            double angle_rad = angle_deg * Math.PI / 180;
            path.lineTo(
                    (float) (cx + radius * Math.sin(angle_rad)),
                    (float) (cy + radius * Math.cos(angle_rad))
            );
        }
        path.close();
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[] {"#3300ff00", "#000000"});

        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        int centerX, centerY;
        double startAllAngle0, midAllAngle0, endAllAngle0;
        double startAllAngle1, midAllAngle1, endAllAngle1, outerAngle1, innerAngle1;
        int outerRadius, middleRadius, innerRadius, tipRadius;
        float x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0, x4 = 0, y4 = 0, x5 = 0, y5 = 0, x6 = 0, y6 = 0;
        // Set once here; later steps change only what differs, so the order of the setStyle,
        // setStrokeWidth and setColor calls below decides how each shape is painted.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        centerX = width / 2;
        centerY = height / 2;
        startAllAngle0 = 0;
        midAllAngle0 = 15;
        // Each inner spoke spans 15 degrees on either side of its main angle; the loop steps the
        // main angle by 45, giving spokes at 0, 45, ..., 315 degrees.
        endAllAngle0 = startAllAngle0 - 15;
        // Inner ring: eight spokes, each with a dot and a hexagon
        for (int i = 0; i <= 7; i++) {
            // Integer division: unitStroke 30 gives a stroke of 7.
            paint.setStrokeWidth(unitStroke / 4);
            outerRadius = width * 30 / 100;
            middleRadius = width * 35 / 100;
            innerRadius = width * 52 / 100;
            // The spoke outline is a kite. Its near point is at 30 percent of width on the main
            // angle, its side points at 35 percent on the ±15-degree angles, and its far point at
            // 52 percent on the main angle. For width 1080 and angle 0, the near point lies 324 px
            // right of center and the far point 561 px.
            x1 = (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAllAngle0)));
            y1 = (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAllAngle0)));
            x2 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(midAllAngle0)));
            y2 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(midAllAngle0)));
            x3 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(endAllAngle0)));
            y3 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(endAllAngle0)));
            x4 = (float) (centerX + innerRadius * Math.cos(Math.toRadians(startAllAngle0)));
            y4 = (float) (centerY + innerRadius * Math.sin(Math.toRadians(startAllAngle0)));
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x4, y4);
            path.lineTo(x3, y3);
            path.close();
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            // A filled dot of radius unitStroke/4 sits at 35 percent, the same radius as the
            // kite's side points.
            outerRadius = width * 35 / 100;
            x1 = (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAllAngle0)));
            y1 = (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAllAngle0)));
            canvas.drawCircle(x1, y1, unitStroke / 4, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unitStroke / 6);
            // The hexagon is stroked at 14 percent of width along the spoke, with radius 5 percent
            // (54 px for width 1080). drawHexagon leaves the paint in STROKE style, which the next
            // iteration's kite needs.
            outerRadius = width * 14 / 100;
            x1 = (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAllAngle0)));
            y1 = (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAllAngle0)));
            drawHexagon(canvas, x1, y1, width * 5 / 100, false);

            startAllAngle0 += 45;
            midAllAngle0 = startAllAngle0 + 15;
            endAllAngle0 = startAllAngle0 - 15;
        }

        // The outer ring is turned by 22.5 degrees so each blade falls midway between two spokes;
        // its side angles are uneven, +8 and +7 on one side and -6.5 on the other.
        startAllAngle1 = 22.5;
        midAllAngle1 = startAllAngle1 + 8;
        endAllAngle1 = startAllAngle1 - 6.5;
        outerAngle1 = startAllAngle1 + 7;
        innerAngle1 = startAllAngle1 - 6.5;
        // Outer ring: filled blade, its offset outline and an outer diamond, between the inner spokes
        for (int i = 0; i <= 7; i++) {
            paint.setStrokeWidth(unitStroke / 4);
            paint.setStyle(Paint.Style.FILL);
            outerRadius = width * 38 / 100;
            middleRadius = width * 45 / 100;
            innerRadius = width * 53 / 100;
            tipRadius = width * 60 / 100;
            // The blade is a filled six-point outline: base at 38 percent of width on the main
            // angle, shoulders at 45 percent, flanks at 53 percent and tip at 60 percent. For
            // width 1080 these radii are 410, 486, 572 and 648.
            x1 = (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAllAngle1)));
            y1 = (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAllAngle1)));
            x2 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(midAllAngle1)));
            y2 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(midAllAngle1)));
            x4 = (float) (centerX + innerRadius * Math.cos(Math.toRadians(outerAngle1)));
            y4 = (float) (centerY + innerRadius * Math.sin(Math.toRadians(outerAngle1)));
            x6 = (float) (centerX + tipRadius * Math.cos(Math.toRadians(startAllAngle1)));
            y6 = (float) (centerY + tipRadius * Math.sin(Math.toRadians(startAllAngle1)));
            x5 = (float) (centerX + innerRadius * Math.cos(Math.toRadians(innerAngle1)));
            y5 = (float) (centerY + innerRadius * Math.sin(Math.toRadians(innerAngle1)));
            x3 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(endAllAngle1)));
            y3 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(endAllAngle1)));
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x4, y4);
            path.lineTo(x6, y6);
            path.lineTo(x5, y5);
            path.lineTo(x3, y3);
            path.close();
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(unitStroke);
            paint.setStyle(Paint.Style.STROKE);
            // The same outline is pushed outward by offset and stroked at the full unitStroke
            // width; for width 1080 the radii become 669, 745, 831 and 907.
            outerRadius = width * 38 / 100 + offset;
            middleRadius = width * 45 / 100 + offset;
            innerRadius = width * 53 / 100 + offset;
            tipRadius = width * 60 / 100 + offset;
            x1 = (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAllAngle1)));
            y1 = (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAllAngle1)));
            x2 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(midAllAngle1)));
            y2 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(midAllAngle1)));
            x4 = (float) (centerX + innerRadius * Math.cos(Math.toRadians(outerAngle1)));
            y4 = (float) (centerY + innerRadius * Math.sin(Math.toRadians(outerAngle1)));
            x6 = (float) (centerX + tipRadius * Math.cos(Math.toRadians(startAllAngle1)));
            y6 = (float) (centerY + tipRadius * Math.sin(Math.toRadians(startAllAngle1)));
            x5 = (float) (centerX + innerRadius * Math.cos(Math.toRadians(innerAngle1)));
            y5 = (float) (centerY + innerRadius * Math.sin(Math.toRadians(innerAngle1)));
            x3 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(endAllAngle1)));
            y3 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(endAllAngle1)));
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x4, y4);
            path.lineTo(x6, y6);
            path.lineTo(x5, y5);
            path.lineTo(x3, y3);
            path.close();
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(unitStroke / 4);
            // A kite from 75 to 95 percent of width, with the side point on the wider side pulled
            // in by one degree.
            outerRadius = width * 75 / 100;
            middleRadius = width * 85 / 100;
            innerRadius = width * 95 / 100;
            x1 = (float) (centerX + outerRadius * Math.cos(Math.toRadians(startAllAngle1)));
            y1 = (float) (centerY + outerRadius * Math.sin(Math.toRadians(startAllAngle1)));
            x2 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(midAllAngle1 - 1)));
            y2 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(midAllAngle1 - 1)));
            x3 = (float) (centerX + middleRadius * Math.cos(Math.toRadians(endAllAngle1)));
            y3 = (float) (centerY + middleRadius * Math.sin(Math.toRadians(endAllAngle1)));
            x4 = (float) (centerX + innerRadius * Math.cos(Math.toRadians(startAllAngle1)));
            y4 = (float) (centerY + innerRadius * Math.sin(Math.toRadians(startAllAngle1)));
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x4, y4);
            path.lineTo(x3, y3);
            path.close();
            // The path is stroked first in opaque black, then in the theme color on top, so where
            // colors[0] is partly transparent the shapes beneath don't show through. Restoring
            // colors[0] is also what the next blade and the closing circles draw with.
            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);
            paint.setColor(Color.parseColor(colors[0]));
            canvas.drawPath(path, paint);

            // All five angles advance together, so each blade keeps its shape while rotating by 45
            // degrees.
            startAllAngle1 += 45;
            midAllAngle1 += 45;
            endAllAngle1 += 45;
            outerAngle1 += 45;
            innerAngle1 += 45;
        }
        // Two concentric hub rings of radius unitStroke/2 and unitStroke/4 (15 and 7 for width
        // 1080).
        paint.setStrokeWidth(unitStroke / 4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, unitStroke / 2, paint);
        canvas.drawCircle(centerX, centerY, unitStroke / 4, paint);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
