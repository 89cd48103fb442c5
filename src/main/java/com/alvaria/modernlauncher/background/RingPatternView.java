/*
 * Draws a fixed decorative background on a black canvas: a central disc ringed by small circles,
 * dots and V-shaped strokes, with chevron rows inside the disc and wavy bands along the top and
 * bottom edges. The constructor picks a three-entry hex color array, either built from a
 * caller-supplied color or taken from getPossibleColorList, and derives every size from the width
 * passed in. onDraw then paints layer by layer with one shared Paint and one reused Path. Each
 * layer sets the color, style and stroke width it needs just before drawing, so the order of steps
 * decides what covers what.
 */
package com.alvaria.modernlauncher.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class RingPatternView extends ThemedBaseView {
    /**
     * Entries are hex strings without the leading '#'. onDraw prepends '#' for an opaque color or
     * '#4D' for a translucent one, so index 0 and index 2 must each be six hex digits, or
     * Color.parseColor throws IllegalArgumentException.
     */
    String[] colorScheme;

    /**
     * Sizes given to the constructor; onDraw takes the center and every offset from these, not
     * from the view's measured size.
     */
    int width, height;

    Paint paint;

    /**
     * Inward offsets from ringRadius for the three chevron rows inside the disc: 2, 5 and 7 units.
     */
    int smallInset, mediumInset, largeInset;

    Path path;
    /**
     * Thirteen units; added to ringRadius to place the outer tips of the V strokes.
     */
    int outerRadius;
    /**
     * Recomputed on every onDraw as width / 8, using integer division.
     */
    float ringRadius;
    /**
     * width / 60 with integer division; a width below 60 makes it 0, which collapses every size
     * derived from it.
     */
    int unit;

    float centerY;

    float centerX;

    /**
     * Horizontal anchors for the edge wave paths, all derived from width in the constructor.
     */
    int rightEdge;
    int tickWidth;
    int controlX;
    float spacing;
    int thirdX;
    int halfX;

    /**
     * With pos -1 and a non-null customColor, the accent is that color. Otherwise pos indexes
     * getPossibleColorList, and any out-of-range pos, including -1, falls back to index 0.
     */
    public RingPatternView(Context context, int width, int height, int pos, String customColor) {
        super(context);
        if (hasCustomColors() && pos == -1) {
            if (customColor != null) {
                colorScheme = new String[]{customColor, customColor};
            } else {
                List<String[]> colorSchemeList = getPossibleColorList();
                if (colorSchemeList == null || pos < 0 || pos >= colorSchemeList.size()) {
                    colorScheme = colorSchemeList.get(0);
                } else {
                    colorScheme = colorSchemeList.get(pos);
                }
            }
        } else {
            List<String[]> colorSchemeList = getPossibleColorList();
            if (colorSchemeList == null || pos < 0 || pos >= colorSchemeList.size()) {
                colorScheme = colorSchemeList.get(0);
            } else {
                colorScheme = colorSchemeList.get(pos);
            }
        }
        this.width = width;
        this.height = height;
        // Example for width 1080: unit 18, tickWidth 54, rightEdge 810, outerRadius 234, insets
        // 36, 90 and 126, controlX 216, thirdX 360 and halfX 540.
        unit = width / 60;
        spacing = unit;
        tickWidth = unit * 3;
        rightEdge = width * 3 / 4;
        outerRadius = unit * 13;
        smallInset = unit * 2;
        mediumInset = unit * 5;
        largeInset = unit * 7;
        controlX = width / 5;
        thirdX = width / 3;
        halfX = width / 2;

        RectF ringRect = new RectF();

        path = new Path();

        // These initial stroke settings are replaced in onDraw before the first shape is drawn.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 3 / 4);
        paint.setColor(Color.WHITE);
        // Colors are selected a second time by the same rule, and this result is the one onDraw
        // reads.
        if (hasCustomColors() && pos == -1) {
            if (customColor != null) {
                // The third entry is the opaque fill color that onDraw reads at index 2; this
                // array replaces the two-entry one set above.
                colorScheme = new String[]{customColor, customColor, "000000"};
            } else {
                List<String[]> colorSchemeList = getPossibleColorList();
                if (colorSchemeList == null || pos < 0 || pos >= colorSchemeList.size()) {
                    colorScheme = colorSchemeList.get(0);
                } else {
                    colorScheme = colorSchemeList.get(pos);
                }
            }
        } else {
            List<String[]> colorSchemeList = getPossibleColorList();
            if (colorSchemeList == null || pos < 0 || pos >= colorSchemeList.size()) {
                colorScheme = colorSchemeList.get(0);
            } else {
                colorScheme = colorSchemeList.get(pos);
            }
        }
    }

    /**
     * Always true, so the constructor's custom branch runs whenever pos is -1.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }

    /**
     * Builds a new five-entry list on each call; the first two entries are identical. Index 0 is
     * the accent and index 2 is the fill, which is black in every entry.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorSchemes = new LinkedList<>();
        String[] usableColorScheme1 = {"3CA55C", "3CA55C", "000000"};
        colorSchemes.add(usableColorScheme1);
        colorSchemes.add(new String[]{"3CA55C", "3CA55C", "000000"});
        String[] usableColorScheme2 = {"81CDC2", "3CA55C", "000000"};
        colorSchemes.add(usableColorScheme2);
        String[] usableColorScheme3 = {"FFFFFF", "3CA55C", "000000"};
        colorSchemes.add(usableColorScheme3);
        String[] usableColorScheme4 = {"ad1a53", "3CA55C", "000000"};
        colorSchemes.add(usableColorScheme4);
        return colorSchemes;
    }

    /**
     * Draws back to front. Ring circles come first, then opaque-filled circles, V strokes and
     * dots, then the central disc on top of the innermost ring, then black chevrons inside the
     * disc, and last the top and bottom waves.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.parseColor("#000000"));

        // Integer division happens before the conversion to float, so an odd size loses its half
        // pixel.
        centerY = height / 2;
        centerX = width / 2;

        // For width 1080 this gives 135.
        ringRadius = width / 8;

        // The 0x4D alpha (77 of 255, about 30 percent) makes the accent translucent, so
        // overlapping outlines build up brighter where they cross.
        paint.setColor(Color.parseColor("#4d" + colorScheme[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 6);

        // Eight rings of 12 outlined circles, 96 in all. Each ring's radius grows by spacing / 2,
        // and each ring turns 10 degrees further. For width 1080 the radii run 135, 144 up to 198.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 360; j += 30) {
                // the constant 10 is added in radians, not degrees
                canvas.drawCircle(
                        (float) (centerX + (ringRadius + (spacing / 2.0f) * i) * Math.cos(((j * Math.PI / 180)) + 10 + (10 * i * Math.PI / 180))),
                        (float) (centerY + (ringRadius + (spacing / 2.0f) * i) * Math.sin(((j * Math.PI / 180)) + 10 + (10 * i * Math.PI / 180))),
                        unit * 2, paint);
            }
        }
        // Each circle is filled opaque first and then outlined in the translucent accent, so it
        // hides the ring strokes beneath it while its outline keeps the same tone.
        for (int j = 0; j < 360; j += 30) {
            float x = (float) (centerX + (ringRadius) * Math.cos(((j * Math.PI / 180)) + (10 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius) * Math.sin(((j * Math.PI / 180)) + (10 * Math.PI / 180)));
            paint.setColor(Color.parseColor("#" + colorScheme[2]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
            paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
        }

        // A step of 52 gives seven circles, at 0, 52 up to 312 degrees, leaving a 48-degree gap
        // between the last circle and the first.
        for (int j = 0; j < 360; j += 52) {
            float x = (float) (centerX + (ringRadius + unit * 5) * Math.cos(((j * Math.PI / 180)) + (10 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius + unit * 5) * Math.sin(((j * Math.PI / 180)) + (10 * Math.PI / 180)));
            paint.setColor(Color.parseColor("#" + colorScheme[2]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
            paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
        }

        // This row and the next two sit 6, 7 and 8 units out, each turned 15 degrees further than
        // the one before, so the rows spiral outward.
        for (int j = 0; j < 360; j += 52) {
            float x = (float) (centerX + (ringRadius + unit * 6) * Math.cos(((j * Math.PI / 180)) + (25 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius + unit * 6) * Math.sin(((j * Math.PI / 180)) + (25 * Math.PI / 180)));
            paint.setColor(Color.parseColor("#" + colorScheme[2]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
            paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
        }

        for (int j = 0; j < 360; j += 52) {
            float x = (float) (centerX + (ringRadius + unit * 7) * Math.cos(((j * Math.PI / 180)) + (40 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius + unit * 7) * Math.sin(((j * Math.PI / 180)) + (40 * Math.PI / 180)));
            paint.setColor(Color.parseColor("#" + colorScheme[2]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
            paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
        }

        for (int j = 0; j < 360; j += 52) {
            float x = (float) (centerX + (ringRadius + unit * 8) * Math.cos(((j * Math.PI / 180)) + (55 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius + unit * 8) * Math.sin(((j * Math.PI / 180)) + (55 * Math.PI / 180)));
            paint.setColor(Color.parseColor("#" + colorScheme[2]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
            paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
        }

        // Twelve circles on the same 8-unit radius as the row above, offset by 65 degrees.
        for (int j = 0; j < 360; j += 30) {
            float x = (float) (centerX + (ringRadius + unit * 8) * Math.cos(((j * Math.PI / 180)) + (65 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius + unit * 8) * Math.sin(((j * Math.PI / 180)) + (65 * Math.PI / 180)));
            paint.setColor(Color.parseColor("#" + colorScheme[2]));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
            paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            canvas.drawCircle(x, y, unit * 2, paint);
        }

        // Six repeats, 60 degrees apart, using the translucent stroke color left by the previous
        // loop. Each repeat draws a V that runs from 13 units out at 10 degrees, in to 10 units at
        // 15 degrees, and back out to 13 units at 40 degrees, plus a separate stroke from 12 units
        // at 50 degrees to 9 units at 60 degrees.
        for (int j = 0; j < 360; j += 60) {
            float x = (float) (centerX + (ringRadius + outerRadius) * Math.cos(((j * Math.PI / 180)) + (10 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius + outerRadius) * Math.sin(((j * Math.PI / 180)) + (10 * Math.PI / 180)));

            float x2 = (float) (centerX + (ringRadius + unit * 10) * Math.cos(((j * Math.PI / 180)) + (15 * Math.PI / 180)));
            float y2 = (float) (centerY + (ringRadius + unit * 10) * Math.sin(((j * Math.PI / 180)) + (15 * Math.PI / 180)));

            float x3 = (float) (centerX + (ringRadius + outerRadius) * Math.cos(((j * Math.PI / 180)) + (40 * Math.PI / 180)));
            float y3 = (float) (centerY + (ringRadius + outerRadius) * Math.sin(((j * Math.PI / 180)) + (40 * Math.PI / 180)));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            // The shared path is cleared before each shape; otherwise earlier segments would be
            // stroked again.
            path.reset();
            path.moveTo(x, y);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            canvas.drawPath(path, paint);

            float x4 = (float) (centerX + (ringRadius + unit * 12) * Math.cos(((j * Math.PI / 180)) + (50 * Math.PI / 180)));
            float y4 = (float) (centerY + (ringRadius + unit * 12) * Math.sin(((j * Math.PI / 180)) + (50 * Math.PI / 180)));

            float x5 = (float) (centerX + (ringRadius + unit * 9) * Math.cos(((j * Math.PI / 180)) + (60 * Math.PI / 180)));
            float y5 = (float) (centerY + (ringRadius + unit * 9) * Math.sin(((j * Math.PI / 180)) + (60 * Math.PI / 180)));

            path.reset();
            path.moveTo(x4, y4);
            path.lineTo(x5, y5);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);

        // Twelve dots of radius unit / 4 (4 px when unit is 18), placed 18 units beyond ringRadius
        // and filled in the translucent accent still set.
        for (int j = 0; j < 360; j += 30) {
            float x = (float) (centerX + (ringRadius + unit * 18) * Math.cos(((j * Math.PI / 180)) + (65 * Math.PI / 180)));
            float y = (float) (centerY + (ringRadius + unit * 18) * Math.sin(((j * Math.PI / 180)) + (65 * Math.PI / 180)));
            canvas.drawCircle(x, y, unit / 4, paint);
        }

        // The disc is filled opaque and then overlaid with the translucent accent. This hides the
        // inner halves of the circles drawn at ringRadius and keeps the disc's tone fixed
        // regardless of what lies behind it.
        paint.setColor(Color.parseColor("#" + colorScheme[2]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, ringRadius, paint);

        paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, ringRadius, paint);

        paint.setColor(Color.BLACK);

        // Twenty-four chevrons per row, one every 15 degrees, each spanning 10 degrees. The middle
        // point is one unit farther out, so each chevron points outward. For width 1080 this row
        // lies between 99 and 117 px from the center.
        for (int i = 0; i < 360; i += 15) {
            float x1 = (float) (centerX + (ringRadius - smallInset) * Math.cos(((i * Math.PI / 180)) + (5 * Math.PI / 180)));
            float y1 = (float) (centerY + (ringRadius - smallInset) * Math.sin(((i * Math.PI / 180)) + (5 * Math.PI / 180)));

            float x2 = (float) (centerX + (ringRadius - unit) * Math.cos(((i * Math.PI / 180)) + (10 * Math.PI / 180)));
            float y2 = (float) (centerY + (ringRadius - unit) * Math.sin(((i * Math.PI / 180)) + (10 * Math.PI / 180)));

            float x3 = (float) (centerX + (ringRadius - smallInset) * Math.cos(((i * Math.PI / 180)) + (15 * Math.PI / 180)));
            float y3 = (float) (centerY + (ringRadius - smallInset) * Math.sin(((i * Math.PI / 180)) + (15 * Math.PI / 180)));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            canvas.drawPath(path, paint);
        }

        // The second row lies between 5 and 4 units inside the rim, and its chevrons are turned 5
        // degrees further than the first row's.
        for (int i = 0; i < 360; i += 15) {
            float x1 = (float) (centerX + (ringRadius - mediumInset) * Math.cos(((i * Math.PI / 180)) + (10 * Math.PI / 180)));
            float y1 = (float) (centerY + (ringRadius - mediumInset) * Math.sin(((i * Math.PI / 180)) + (10 * Math.PI / 180)));

            float x2 = (float) (centerX + (ringRadius - unit * 4) * Math.cos(((i * Math.PI / 180)) + (15 * Math.PI / 180)));
            float y2 = (float) (centerY + (ringRadius - unit * 4) * Math.sin(((i * Math.PI / 180)) + (15 * Math.PI / 180)));

            float x3 = (float) (centerX + (ringRadius - mediumInset) * Math.cos(((i * Math.PI / 180)) + (20 * Math.PI / 180)));
            float y3 = (float) (centerY + (ringRadius - mediumInset) * Math.sin(((i * Math.PI / 180)) + (20 * Math.PI / 180)));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            canvas.drawPath(path, paint);
        }

        // unit * 13 / 2 truncates: for unit 18 it gives 117, so with ringRadius 135 this row lies
        // just 9 to 18 px from the center.
        for (int i = 0; i < 360; i += 15) {
            float x1 = (float) (centerX + (ringRadius - largeInset) * Math.cos(((i * Math.PI / 180)) + (10 * Math.PI / 180)));
            float y1 = (float) (centerY + (ringRadius - largeInset) * Math.sin(((i * Math.PI / 180)) + (10 * Math.PI / 180)));

            float x2 = (float) (centerX + (ringRadius - unit * 13 / 2) * Math.cos(((i * Math.PI / 180)) + (15 * Math.PI / 180)));
            float y2 = (float) (centerY + (ringRadius - unit * 13 / 2) * Math.sin(((i * Math.PI / 180)) + (15 * Math.PI / 180)));

            float x3 = (float) (centerX + (ringRadius - largeInset) * Math.cos(((i * Math.PI / 180)) + (20 * Math.PI / 180)));
            float y3 = (float) (centerY + (ringRadius - largeInset) * Math.sin(((i * Math.PI / 180)) + (20 * Math.PI / 180)));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 6);
            path.reset();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
        paint.setStrokeWidth(unit);

        // Integer division: height 1920 gives y 274. The curve starts at 0.9 y, touches the top
        // edge at a quarter of the width (y - y is 0), dips to y / 10 at rightEdge, steps right by
        // tickWidth, curls back, and ends at (width, y).
        float y = height / 7;
        path.reset();
        path.moveTo(0, y - (y / 10));
        path.quadTo(controlX, y / 2f, width * 2 / 8, y - y);
        path.quadTo(thirdX - smallInset, y / 8f, thirdX, y / 6f);
        path.quadTo(halfX + smallInset, 3f * y / 4f, rightEdge, y / 10f);
        path.lineTo(rightEdge + tickWidth, y / 10f);
        path.quadTo(rightEdge - tickWidth, y / 4f, rightEdge + tickWidth, y / 2f + y / 4f);
        path.quadTo(rightEdge + unit * 8, y, width, y);
        canvas.drawPath(path, paint);

        // A thinner copy using height / 12 (160 for height 1920). Its quarter-width point, at -y /
        // 10, lies above the top edge of the canvas.
        y = height / 12;
        paint.setStrokeWidth(unit / 6);
        path.reset();
        path.moveTo(0, y - (y / 10));
        path.quadTo(controlX, y / 2f, width * 2 / 8, -y / 10f);
        path.quadTo(thirdX - smallInset, y / 8f, thirdX, y / 6f);
        path.quadTo(halfX + smallInset, 3f * y / 4f, rightEdge, y / 10f);
        path.lineTo(rightEdge + tickWidth, y / 10f);
        path.quadTo(rightEdge - tickWidth, y / 4f, rightEdge + tickWidth, y / 2f + y / 4f);
        path.quadTo(rightEdge + unit * 8, y, width, y);
        canvas.drawPath(path, paint);


        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#4D" + colorScheme[0]));
        paint.setStrokeWidth(unit);

        // The bottom band mirrors the top: every y coordinate becomes height minus the matching
        // top value, so a change to the top curve must be repeated here.
        y = height / 7;
        path.reset();
        path.moveTo(0, height - y + (y / 10));
        path.quadTo(controlX, height - y / 2f, width * 2 / 8, height - y + y);
        path.quadTo(thirdX - smallInset, height - y / 8f, thirdX, height - y / 6f);
        path.quadTo(halfX + smallInset, height - 3f * y / 4f, rightEdge, height - y / 10f);
        path.lineTo(rightEdge + tickWidth, height - y / 10f);
        path.quadTo(rightEdge - tickWidth, height - y / 4f, rightEdge + tickWidth, height - y / 2f - y / 4f);
        path.quadTo(rightEdge + unit * 8, height - y, width, height - y);
        canvas.drawPath(path, paint);

        // A thin mirrored copy. Its point at height + y / 10 lies below the bottom edge of the
        // canvas.
        y = height / 12;
        paint.setStrokeWidth(unit / 6);
        path.reset();
        path.moveTo(0, height - y + (y / 10));
        path.quadTo(controlX, height - y / 2f, width * 2 / 8, height + y / 10f);
        path.quadTo(thirdX - smallInset, height - y / 8f, thirdX, height - y / 6f);
        path.quadTo(halfX + smallInset, height - 3f * y / 4f, rightEdge, height - y / 10f);
        path.lineTo(rightEdge + tickWidth, height - y / 10f);
        path.quadTo(rightEdge - tickWidth, height - y / 4f, rightEdge + tickWidth, height - y / 2f - y / 4f);
        path.quadTo(rightEdge + unit * 8, height - y, width, height - y);
        canvas.drawPath(path, paint);
    }
}
