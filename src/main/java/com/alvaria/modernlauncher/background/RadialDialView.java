/*
 * Builds a static radial pattern once, in the constructor. It has 24 spokes from a point at the
 * horizontal and vertical middle, carried outward by five bands of short radial segments at the
 * same 15 degree steps. The segments are split over three Paths by band, and onDraw only clears to
 * black and strokes those paths, so the shape depends on the size given at construction. The
 * single chosen color goes to both paints, and many fields act as scratch variables that the
 * constructor loops overwrite.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws a radial ring pattern background.
 */
public class RadialDialView extends ThemedBaseView {
    /**
     * Holds one color string; only index 0 is read, by stylePaint.
     */
    String[] colors;
    /**
     * Both paints get the same styling and color. outerPath and innerPath are stroked with
     * primaryPaint, and accentPath with secondaryPaint.
     */
    Paint primaryPaint;
    Paint secondaryPaint;
    Path outerPath;
    Path innerPath;
    Path accentPath;
    /**
     * radius is half the height and serves as the y coordinate of the pattern center; ringInset is
     * scratch for the outer end of a band.
     */
    float radius, ringInset;
    /**
     * The x coordinate of the pattern center: half the width, by integer division.
     */
    int center;
    /**
     * unit is a 35th of the width, rounded down. Each loop rewrites ringRadius, so after
     * construction it holds center + 10 units.
     */
    int unit, ringRadius;
    int radialX, radialY;
    /**
     * Scratch offsets from the center for the inner and outer ends of the current segment, cut to
     * int.
     */
    int pointX, pointY, ringX, ringY;
    double radialAngle, angleDegrees, angleRadians;

    /**
     * Creates the view and precomputes ring segment paths.
     *
     * @param context          Context.
     * @param deviceWidth      Width of the background canvas.
     * @param deviceHeight     Height of the background canvas.
     * @param colorType        Selected color type.
     * @param colorHex         Custom color hex.
     * @param isStrongGradient Whether a more opaque color should be used.
     */
    public RadialDialView(Context context, int deviceWidth, int deviceHeight, int colorType, String colorHex, boolean isStrongGradient) {
        super(context);

        // A custom hex gives a single-entry array; with isStrongGradient the #33 prefix is
        // replaced by #73, a higher alpha byte.
        if (hasCustomColors() && colorType == -1 && colorHex != null) {
            colors = new String[]{"#33" + colorHex};
            if (isStrongGradient) {
                colors = new String[]{"#73" + colorHex};
            }
        } else {
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && colorType >= 0 && colorType < colorList.size()) {
                colors = colorList.get(colorType);
            } else {
                colors = colorList.get(0);
            }
        }

        // Integer division: a 1080 x 1920 view gives unit 30 (not 30.86), center 540, radius 960
        // and a spoke length of 540 - 300 = 240.
        unit = deviceWidth / 35;
        center = deviceWidth / 2;
        radius = deviceHeight / 2;
        ringRadius = center - (10 * unit);

        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPath = new Path();
        innerPath = new Path();
        accentPath = new Path();

        // Must run after colors is set, because stylePaint reads colors[0].
        stylePaint(unit, primaryPaint);
        stylePaint(unit, secondaryPaint);

        // angle runs 15, 30, ... 360, which gives 24 spokes; 360 points the same way as 0, so that
        // direction is still covered.
        for (int angle = 15; angle <= 360; angle += 15) {
            addRadialLine(center, radius, ringRadius, angle);
        }

        // Each loop joins two concentric rings every 15 degrees (0.017453292519943295 = PI / 180)
        for (int angle = 15; angle <= 360; angle += 15) {
            ringRadius = center - (10 * unit);
            ringInset = center - (5 * unit);
            angleRadians = (angleDegrees = angle) * 0.017453292519943295;
            pointX = (int) (ringRadius * Math.cos(angleRadians));
            pointY = (int) (ringRadius * Math.sin(angleRadians));
            angleRadians = angleDegrees * 0.017453292519943295;
            ringX = (int) (ringInset * Math.cos(angleRadians));
            ringY = (int) (ringInset * Math.sin(angleRadians));
            // The segment runs from (center + pointX, radius + pointY) to (center + ringX, radius
            // + ringY), with each end cut to int on its own.
            addSegment(center, ringX, accentPath, center + pointX, radius + pointY, radius + ringY);
        }

        for (int angle = 15; angle <= 360; angle += 15) {
            ringRadius = center - (5 * unit);
            ringInset = center;
            angleRadians = (angleDegrees = angle) * 0.017453292519943295;
            pointX = (int) (ringRadius * Math.cos(angleRadians));
            pointY = (int) (ringRadius * Math.sin(angleRadians));
            angleRadians = angleDegrees * 0.017453292519943295;
            ringX = (int) (ringInset * Math.cos(angleRadians));
            ringY = (int) (ringInset * Math.sin(angleRadians));
            addSegment(center, ringX, innerPath, center + pointX, radius + pointY, radius + ringY);
        }

        for (int angle = 15; angle <= 360; angle += 15) {
            ringRadius = center;
            ringInset = center + (5 * unit);
            angleRadians = (angleDegrees = angle) * 0.017453292519943295;
            pointX = (int) (ringRadius * Math.cos(angleRadians));
            pointY = (int) (ringRadius * Math.sin(angleRadians));
            angleRadians = angleDegrees * 0.017453292519943295;
            ringX = (int) (ringInset * Math.cos(angleRadians));
            ringY = (int) (ringInset * Math.sin(angleRadians));
            addSegment(center, ringX, accentPath, center + pointX, radius + pointY, radius + ringY);
        }

        for (int angle = 15; angle <= 360; angle += 15) {
            ringRadius = center + (5 * unit);
            ringInset = center + (10 * unit);
            angleRadians = (angleDegrees = angle) * 0.017453292519943295;
            pointX = (int) (ringRadius * Math.cos(angleRadians));
            pointY = (int) (ringRadius * Math.sin(angleRadians));
            angleRadians = angleDegrees * 0.017453292519943295;
            ringX = (int) (ringInset * Math.cos(angleRadians));
            ringY = (int) (ringInset * Math.sin(angleRadians));
            addSegment(center, ringX, innerPath, center + pointX, radius + pointY, radius + ringY);
        }

        for (int angle = 15; angle <= 360; angle += 15) {
            ringRadius = center + (10 * unit);
            // The last band reaches 15 units past half the width, so near 0 and 180 degrees its
            // outer ends pass the side edges and are clipped.
            ringInset = center + (15 * unit);
            angleRadians = (angleDegrees = angle) * 0.017453292519943295;
            pointX = (int) (ringRadius * Math.cos(angleRadians));
            pointY = (int) (ringRadius * Math.sin(angleRadians));
            angleRadians = angleDegrees * 0.017453292519943295;
            ringX = (int) (ringInset * Math.cos(angleRadians));
            ringY = (int) (ringInset * Math.sin(angleRadians));
            addSegment(center, ringX, accentPath, center + pointX, radius + pointY, radius + ringY);
        }
    }

    /**
     * Adds a radial line connecting the center to a ring point.
     */
    private void addRadialLine(int center, float radius, int ringRadius, int angle) {
        // Converts degrees to radians and ends the spoke at distance ringRadius from (center,
        // radius). For example, at 90 degrees with ringRadius 240 the end is (center, radius +
        // 240), straight down, because canvas y grows downward.
        radialAngle = angle * 0.017453292519943295;
        radialX = (int) (Math.cos(radialAngle) * ringRadius);
        radialY = (int) (ringRadius * Math.sin(radialAngle));
        addSegment(center, radialX, outerPath, center, radius, radius + radialY);
    }

    /**
     * Applies shared stroke styling to a paint instance.
     */
    private void stylePaint(int unit, Paint paint) {
        // Integer division: unit 30 gives a 6 px stroke. A unit below 5 gives width 0, which
        // Android draws as a one-pixel hairline.
        paint.setStrokeWidth(unit / 5);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps give every segment rounded ends.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Adds a line segment to the specified path.
     */
    private void addSegment(int side, int offsetX, Path path, int startX, float startY, float endY) {
        // Each call starts a new subpath with moveTo, so segments never join each other. The end x
        // is side + offsetX, which is the center plus the offset.
        path.moveTo(startX, startY);
        path.lineTo(offsetX + side, endY);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A fresh list of 20 single-color presets on each call; colorType indexes it.
        List<String[]> colors = new LinkedList<>();

        colors.add(new String[]{"#26FFCD02"});
        colors.add(new String[]{"#26FF0000"});
        colors.add(new String[]{"#260BD318"});
        colors.add(new String[]{"#2687CEFA"});
        colors.add(new String[]{"#2601FDD7"});
        colors.add(new String[]{"#26FF2D55"});
        colors.add(new String[]{"#26C86EDF"});
        colors.add(new String[]{"#26808000"});
        colors.add(new String[]{"#26F0A30A"});
        colors.add(new String[]{"#26A04000"});
        colors.add(new String[]{"#26CCCCCC"});
        colors.add(new String[]{"#2676608A"});
        colors.add(new String[]{"#2687794E"});
        colors.add(new String[]{"#26D80073"});
        colors.add(new String[]{"#266D8764"});
        colors.add(new String[]{"#26825A2C"});
        colors.add(new String[]{"#264d79ff"});
        colors.add(new String[]{"#26ff6600"});
        colors.add(new String[]{"#266A00FF"});
        colors.add(new String[]{"#261BA1E2"});

        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();
        // The black fill wipes the frame. The prebuilt paths are then stroked with the spokes
        // first, so later paths draw over earlier ones where they meet.
        canvas.drawColor(Color.BLACK);
        canvas.drawPath(outerPath, primaryPaint);
        canvas.drawPath(accentPath, secondaryPaint);
        canvas.drawPath(innerPath, primaryPaint);
    }

    /**
     * Indicates that this wallpaper supports custom color overrides.
     */
    @Override
    public boolean hasCustomColors() {
        // Always true, so a hex with colorType -1 replaces the preset list.
        return true;
    }
}
