/*
 * Draws a static, centred dial-like background on a black canvas: random dots, concentric rings, a
 * ring of short ticks, a dashed ring, two crossed diagonal needles and a vertical and a horizontal
 * diamond. The constructor picks a pair of colour strings and derives every size from the view
 * width. onDraw reads only those fields. It resets each paint attribute right before using it, so
 * the layers are painted back to front and each later shape covers the ones under it.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Sizes are fixed at construction from the width and height passed in, not from the laid-out view
 * size, so the drawing does not rescale if the view is measured differently.
 */
public class PatternView extends ThemedBaseView {

    private final Paint strokePaint;
    private final Paint fillPaint;
    private final Path path;
    /**
     * angle, currentRadius, pointX and pointY are scratch values that onDraw overwrites for each
     * vertex or ring. Their values between draws carry no meaning.
     */
    private float angle;
    private final RectF arcBounds;
    private final DashPathEffect dashEffect;

    private final float centerX;
    private final float centerY;
    /**
     * Two colour strings in Color.parseColor's #AARRGGBB form that share an RGB value. Entry 0 is
     * used for dots, thin rings and needle outlines, and entry 1 for the thick ring and diamond
     * outlines.
     */
    private final String[] colorPairs;

    private final float smallRadius;
    private final float mediumRadius;
    private final float largeRadius;
    private float currentRadius;
    /**
     * Base length that every radius and stroke width is a multiple of; for example, width 1000
     * gives unit 20.
     */
    private final int unit;

    private final Paint dotPaint;
    private final float dotRadius;
    private final Random random;
    private float pointX;
    private float pointY;
    private final int width;
    private final int height;

    /**
     * A hexColor is used only when index is -1. It is appended after a two-digit alpha, so it must
     * be six hex digits or parseColor will throw IllegalArgumentException when it runs a few lines
     * below.
     */
    public PatternView(Context context, int width, int height, int index, String hexColor) {
        super(context);
        // hasCustomColors() returns true in this class, so the choice here depends only on index
        // and hexColor.
        if (hasCustomColors() && index == -1 && hexColor != null) {
            colorPairs = new String[]{"#" + "26" + hexColor, "#" + "33" + hexColor};
        } else {
            List<String[]> defaultColors = getPossibleColorList();
            // An index outside the list falls back to the first pair rather than failing; for
            // example, index 25 against 20 entries yields entry 0.
            colorPairs = (defaultColors != null && index >= 0 && index < defaultColors.size())
                    ? defaultColors.get(index)
                    : defaultColors.get(0);
        }
        this.width = width;
        this.height = height;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.parseColor(colorPairs[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new CornerPathEffect(30f));

        float[] dashPattern = new float[]{5f, 5f};
        float phase = 0f;
        dashEffect = new DashPathEffect(dashPattern, phase);

        path = new Path();

        random = new Random();

        // Integer division, so any width below 50 gives unit 0, and every ring, needle and diamond
        // collapses to the centre point.
        unit = width / 50;

        // With width 1000 these give 40, 220 and 340 pixels. The large value is longer than the
        // outer ring's radius, so the diamond tips reach past it.
        smallRadius = unit * 2;
        mediumRadius = unit * 11;
        largeRadius = unit * 17;

        arcBounds = new RectF();
        centerX = width / 2f;
        centerY = height / 2f;
        currentRadius = unit * 14f;

        // Float division, so dots keep a nonzero radius even when unit is 0; width 1000 gives 5
        // pixels.
        dotRadius = width / 200f;

        angle = 0f;
        pointX = 0f;
        pointY = 0f;
    }

    @Override
    public boolean hasCustomColors() {
        // Always enabling custom colours is what lets the constructor accept an index of -1 with a
        // raw hex colour.
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A fresh list is built on each call, with 20 pairs in the same alpha-then-RGB form as the
        // custom pair built in the constructor.
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26" + "87CEFA", "#33" + "87CEFA"});
        list.add(new String[]{"#26" + "FFCD02", "#33" + "FFCD02"});
        list.add(new String[]{"#26" + "0BD318", "#33" + "0BD318"});
        list.add(new String[]{"#26" + "FF0000", "#33" + "FF0000"});
        list.add(new String[]{"#26" + "01FDD7", "#33" + "01FDD7"});
        list.add(new String[]{"#26" + "FF2D55", "#33" + "FF2D55"});
        list.add(new String[]{"#26" + "C86EDF", "#33" + "C86EDF"});
        list.add(new String[]{"#26" + "808000", "#33" + "808000"});
        list.add(new String[]{"#26" + "F0A30A", "#33" + "F0A30A"});
        list.add(new String[]{"#26" + "A04000", "#33" + "A04000"});
        list.add(new String[]{"#26" + "CCCCCC", "#33" + "CCCCCC"});
        list.add(new String[]{"#26" + "76608A", "#33" + "76608A"});
        list.add(new String[]{"#26" + "87794E", "#33" + "87794E"});
        list.add(new String[]{"#26" + "D80073", "#33" + "D80073"});
        list.add(new String[]{"#26" + "6D8764", "#33" + "6D8764"});
        list.add(new String[]{"#26" + "825A2C", "#33" + "825A2C"});
        list.add(new String[]{"#26" + "4d79ff", "#33" + "4d79ff"});
        list.add(new String[]{"#26" + "ff6600", "#33" + "ff6600"});
        list.add(new String[]{"#26" + "6A00FF", "#33" + "6A00FF"});
        list.add(new String[]{"#26" + "1BA1E2", "#33" + "1BA1E2"});

        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears the whole canvas first, so nothing from a previous frame survives.
        canvas.drawColor(Color.BLACK);

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setDither(true);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeWidth(3f);
        dotPaint.setColor(Color.parseColor(colorPairs[0]));

        // scattered random dots in the background
        for (int i = 0; i < (width / 3); i++) {
            // Positions come from an unseeded Random on every call, so each redraw scatters the
            // dots differently. The count is width / 3 by integer division, for example 333 dots
            // when width is 1000.
            canvas.drawCircle(random.nextInt(width), random.nextInt(height),
                    dotRadius, dotPaint);
        }

        // The constructor's stroke settings, including the corner effect, are replaced here before
        // anything is stroked, so only the values set in onDraw take effect.
        strokePaint.setColor(Color.parseColor(colorPairs[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 2f);
        strokePaint.setPathEffect(null);
        strokePaint.setMaskFilter(null);

        // Outer full ring at 14 units, for example radius 280 with a 10-pixel stroke when unit is
        // 20.
        currentRadius = unit * 14f;
        arcBounds.set(centerX - currentRadius, centerY - currentRadius,
                centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(arcBounds, 0f, 360f,
                false, strokePaint);
        // The stroke width borrows smallRadius (2 units), so the ticks are thick short arcs on a
        // ring at 12.75 units.
        strokePaint.setStrokeWidth(smallRadius);
        currentRadius = unit * 12.75f;
        arcBounds.set(centerX - currentRadius, centerY - currentRadius,
                centerX + currentRadius, centerY + currentRadius);
        // Sweep angles start at 14 degrees and step by 30, giving 12 ticks (14, 44, up to 344),
        // each spanning 2 degrees.
        for (float i = 14f; i < 360f; i += 30f) {
            canvas.drawArc(arcBounds, i, 2f,
                    false, strokePaint);
        }

        // Thick ring drawn in the second colour at 10 units with a stroke one unit wide.
        strokePaint.setColor(Color.parseColor(colorPairs[1]));
        strokePaint.setStrokeWidth(unit);
        currentRadius = unit * 10f;
        arcBounds.set(centerX - currentRadius, centerY - currentRadius,
                centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(arcBounds, 0f, 360f,
                false, strokePaint);


        strokePaint.setColor(Color.parseColor(colorPairs[0]));
        strokePaint.setStrokeWidth(unit / 3f);
        // The dashed ring alternates 5-pixel dashes and gaps with phase 0. The effect is removed
        // again before the needles so their outlines are solid.
        strokePaint.setPathEffect(dashEffect);

        currentRadius = unit * 9f;
        arcBounds.set(centerX - currentRadius, centerY - currentRadius,
                centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(arcBounds, 0f, 360f,
                false, strokePaint);


        strokePaint.setColor(Color.parseColor(colorPairs[0]));
        strokePaint.setStrokeWidth(unit / 3f);
        // From here on each shape is drawn twice: first filled black with fillPaint, which hides
        // the rings beneath, then outlined in colour with strokePaint.
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setPathEffect(null);

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStrokeWidth(unit / 3f);

        // diagonal needle shape, long points at 225 and 45 degrees
        path.reset();
        // The first needle is a four-point shape. Its two short corners sit 1.5 units from the
        // centre at 135 and 315 degrees, and its two long tips sit mediumRadius out at 225 and 45
        // degrees.
        angle = 135f;
        currentRadius = unit * 1.5f;
        // Angles are in degrees measured clockwise from the positive x axis, because the canvas y
        // axis points down. With unit 20, 135 degrees at radius 30 gives (centerX - 21.2, centerY
        // + 21.2), below and to the left of the centre.
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.moveTo(pointX, pointY);
        angle = 225f;
        currentRadius = mediumRadius;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        angle = 315f;
        currentRadius = unit * 1.5f;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        angle = 45f;
        currentRadius = mediumRadius;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        angle = 135f;
        currentRadius = unit * 1.5f;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // diagonal needle shape, long points at 315 and 135 degrees
        path.reset();
        // The second needle mirrors the first, but its short corners use a radius of one unit
        // instead of 1.5.
        angle = 225f;
        currentRadius = unit;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.moveTo(pointX, pointY);
        angle = 315f;
        currentRadius = mediumRadius;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        angle = 45f;
        currentRadius = unit;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        angle = 135f;
        currentRadius = mediumRadius;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        angle = 225f;
        currentRadius = unit;
        pointX = (float) (centerX + currentRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (centerY + currentRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        path.close();
        // Drawn after the first needle, so its black fill covers the first needle where the two
        // overlap.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // The diamonds are outlined in the second colour but keep the same black fill and stroke
        // width.
        strokePaint.setColor(Color.parseColor(colorPairs[1]));
        path.reset();
        // Vertical diamond with half-width smallRadius and half-height largeRadius, for example 80
        // by 680 pixels when unit is 20. It is painted over both needles.
        path.moveTo(centerX - smallRadius, centerY);
        path.lineTo(centerX, centerY - largeRadius);
        path.lineTo(centerX + smallRadius, centerY);
        path.lineTo(centerX, centerY + largeRadius);
        path.lineTo(centerX - smallRadius, centerY);

        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // Horizontal diamond, the vertical one turned a quarter turn. It is drawn last, so it sits
        // on top of everything else.
        path.reset();
        path.moveTo(centerX, centerY - smallRadius);
        path.lineTo(centerX - largeRadius, centerY);
        path.lineTo(centerX, centerY + smallRadius);
        path.lineTo(centerX + largeRadius, centerY);
        path.lineTo(centerX, centerY - smallRadius);

        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }

}
