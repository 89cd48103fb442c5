/*
 * Fills the view with a black background and a staggered lattice of glowing, nested diamonds in
 * one theme colour. The constructor picks a colour triple, either from a caller-supplied hex
 * colour with fixed alpha prefixes or from the palette returned by getPossibleColorList. It also
 * turns the view's width and height into the layout units widenFactor and heightenFactor. onDraw
 * sets up the two shared paints, then calls drawDiamond once per lattice position. drawDiamond
 * reuses one Path and the scratch coordinate fields and changes strokePaint's width and style, so
 * each step relies on the paint state that onDraw and its own earlier steps leave behind.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/*
 * This draws the graphics for the diamond glow.
 */

public class GlowDiamondView extends ThemedBaseView {

    private Paint strokePaint;
    private Paint glowPaint;
    /**
     * Scratch values written by drawDiamond for each vertex in turn; between calls they just hold
     * the last vertex computed, and no other method reads them.
     */
    private float diaCenterX, diaCenterY, diaRadius, angle, pointX, pointY;
    private Path path;
    private float widenFactor, heightenFactor;
    private BlurMaskFilter blurMaskFilter;
    /**
     * Colour strings in Color.parseColor format; drawing reads colors[0] for both the outline
     * paint and the glow paint.
     */
    private String colors[];

    // colorIndex of -1 means that this is not a theme-provided color
    public GlowDiamondView(Context context, float width, float height, int colorIndex, String customColor, boolean nightMode) {
        super(context);
        // hasCustomColors always returns true in this class, so the custom branch runs exactly
        // when colorIndex is -1 and customColor is non-null. Every other case, including -1 with a
        // null customColor or an index past the end of the palette, falls back to palette entry 0.
        if (hasCustomColors() && colorIndex == -1 && customColor != null) {
            // theme doesn't specify colors, so use customColor, with alpha tweaks
            if (nightMode) {
                // Each two-digit prefix becomes the alpha byte of an #AARRGGBB string, so
                // customColor must be six hex digits or Color.parseColor throws
                // IllegalArgumentException when the paint colour is set. Night and day use
                // different outer prefixes but share the middle one.
                this.colors = new String[] { "#4D" + customColor, "#12" + customColor, "#4D" + customColor };
            } else {
                this.colors = new String[] { "#1A" + customColor, "#12" + customColor, "#1A" + customColor };
            }
        } else {
            List<String[]> possibleColors = getPossibleColorList();
            if (possibleColors != null && colorIndex >= 0 && colorIndex < possibleColors.size()) {
                this.colors = possibleColors.get(colorIndex);
            } else {
                this.colors = possibleColors.get(0);
            }
        }

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new CornerPathEffect(30f));
        path = new Path();
        // Layout units are a sixtieth of the width and a hundredth of the height, and onDraw
        // places everything in these units; for a 1080 by 1920 view, widenFactor is 18 and
        // heightenFactor is 19.2.
        widenFactor = width / 60f;
        heightenFactor = height / 100f;
        diaCenterX = diaCenterY = angle = pointX = pointY = 0f;
        // A blur radius of 5 with NORMAL style softens both sides of a stroke; onDraw attaches
        // this filter to glowPaint only, so the outlines drawn with strokePaint stay sharp.
        blurMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Draws three concentric rhombi centred on (cx, cy), each with its vertices at the current
     * radius along the axes. Angles 0, 90, 180 and 270 give the right, bottom, left and top
     * points, because canvas y grows downward and sin(90) is 1. The outer rhombus is stroked at
     * full width and then overdrawn by the blurred glowPaint, the middle one is stroked at half
     * width and glowed, and the inner one is filled. For radius 7 units with a unit of 18 px, the
     * three radii are 126, 90 and 54.
     */
    private void drawDiamond(Canvas canvas,float cx, float cy, float radius) {
        //First Point
        path.reset();
        diaCenterX = cx;
        diaCenterY = cy;
        diaRadius=radius;
        angle = 0;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.moveTo(pointX, pointY);

        //Second Point
        angle = 90;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        //Third Point
        angle = 180;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        //Fourth Point
        angle = 270;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        // The path returns to the angle-0 vertex before close, so the closing corner is joined
        // like the other three instead of ending in open stroke caps.
        angle = 0;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);
        path.close();
        // Width and STROKE style are set again here because the previous call left strokePaint at
        // half width and in FILL style. Without these lines, every outer diamond after the first
        // would be drawn thin or filled.
        strokePaint.setStrokeWidth(widenFactor);
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, glowPaint);


        path.reset();
        diaCenterX = cx;
        diaCenterY = cy;
        // The middle outline is inset by two units so that a visible gap separates it from the
        // outer one; for the 5-unit diamonds this leaves a 3-unit radius.
        diaRadius=radius-(widenFactor*2);
        angle = 0;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.moveTo(pointX, pointY);

        //Second Point
        angle = 90;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        //Third Point
        angle = 180;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        //Fourth Point
        angle = 270;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);
        angle = 0;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        path.close();
        // The half width stays on strokePaint into the next drawDiamond call, until that call's
        // outer step restores the full width.
        strokePaint.setStrokeWidth(widenFactor/2);

        canvas.drawPath(path, strokePaint);

        canvas.drawPath(path, glowPaint);

        //Innermost diamond, filled
        path.reset();
        diaCenterX = cx;
        diaCenterY = cy;
        // The core is inset by four units. The smallest radius onDraw passes is 5 units, so the
        // filled core keeps a 1-unit radius and never has a negative radius.
        diaRadius=radius-(widenFactor*4);
        angle = 0;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.moveTo(pointX, pointY);

        //Second Point
        angle = 90;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        //Third Point
        angle = 180;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        //Fourth Point
        angle = 270;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);
        angle = 0;
        pointX = (float) (diaCenterX + diaRadius * Math.cos(Math.toRadians(angle)));
        pointY = (float) (diaCenterY + diaRadius * Math.sin(Math.toRadians(angle)));
        path.lineTo(pointX, pointY);

        path.close();
        // The core is filled with the same colors[0] as the outlines, and every colors[0] choice
        // carries an alpha prefix, so the core is a translucent tint rather than solid; no glow
        // pass follows the fill.
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColorList = new LinkedList<>();
        possibleColorList.add(new String[] { "#3387CEFA", "#1A87CEFA", "#87CEFA"}); //LIGHT BLUE
        possibleColorList.add(new String[] { "#33FFCD02", "#1AFFCD02", "#FFCD02"}); //YELLOW
        possibleColorList.add(new String[] { "#330BD318", "#1A0BD318", "#0BD318"}); //GREEN
        possibleColorList.add(new String[] { "#33FF0000", "#1AFF0000", "#FF0000"}); //RED
        possibleColorList.add(new String[] { "#3301FDD7", "#1A01FDD7", "#01FDD7"}); //CYAN GREEN
        possibleColorList.add(new String[] { "#33FF2D55", "#1AFF2D55", "#FF2D55"}); //MEDIUM RED
        possibleColorList.add(new String[] { "#33C86EDF", "#1AC86EDF", "#C86EDF"}); //MEDIUM PINK
        possibleColorList.add(new String[] { "#33808000", "#1A808000", "#808000"}); //DARK YELLOW
        possibleColorList.add(new String[] { "#33F0A30A", "#1AF0A30A", "#F0A30A"}); //MUSTARD
        possibleColorList.add(new String[] { "#33A04000", "#1AA04000", "#A04000"}); //DARK ORANGE
        possibleColorList.add(new String[] { "#33CCCCCC", "#1ACCCCCC", "#CCCCCC"}); //GREY
        possibleColorList.add(new String[] { "#3376608A", "#1A76608A", "#76608A"}); //MAUVE
        possibleColorList.add(new String[] { "#3387794E", "#1A87794E", "#87794E"}); //OLIVE CREAM
        possibleColorList.add(new String[] { "#33D80073", "#1AD80073", "#D80073"}); //MAGENTA
        possibleColorList.add(new String[] { "#336D8764", "#1A6D8764", "#6D8764"}); //SAGE
        possibleColorList.add(new String[] { "#33825A2C", "#1A825A2C", "#825A2C"}); //BROWN
        possibleColorList.add(new String[] { "#334d79ff", "#1A4d79ff", "#4d79ff"}); //MEDIUM BLUE
        possibleColorList.add(new String[] { "#33ff6600", "#1Aff6600", "#ff6600"}); //FANTA ORANGE
        possibleColorList.add(new String[] { "#336A00FF", "#1A6A00FF", "#6A00FF"}); //VIOLET
        possibleColorList.add(new String[] { "#331BA1E2", "#1A1BA1E2", "#1BA1E2"}); //MALIBU BLUE
        return possibleColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The canvas is cleared to opaque black on every frame, so the translucent colours blend
        // over black and not over the previous frame.
        canvas.drawColor(Color.BLACK);

        // The paints are set up again on every draw because drawDiamond leaves strokePaint in FILL
        // style. The path effect and mask filter are cleared so that outlines keep sharp corners
        // and only glowPaint is blurred.
        strokePaint.setColor(Color.parseColor(colors[0])); //diamond outline
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(widenFactor);
        strokePaint.setPathEffect(null);
        strokePaint.setMaskFilter(null);

        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(Color.parseColor(colors[0]));
        glowPaint.setStrokeWidth(widenFactor/2);
        glowPaint.setMaskFilter(blurMaskFilter);


        //Row 1 Start
        for (int i = 0; i<= 70; i=i+14) {
            // Thirteen rows, 8 height units apart, alternate between two kinds. The large rows
            // hold six diamonds of radius 7 units at x = 0, 14, 28, 42, 56 and 70 units. The small
            // rows hold five diamonds of radius 5 units at x = 7, 21, 35, 49 and 63, placing them
            // between the large ones. A frame draws 72 diamonds, each with five drawPath calls.
            drawDiamond(canvas, widenFactor*i, heightenFactor*8, widenFactor*7);
        }
        for (int i = 7; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*16, widenFactor*5);
        }
        for (int i = 0; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*24, widenFactor*7);
        }
        for (int i = 7; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*32, widenFactor*5);
        }
        for (int i = 0; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*40, widenFactor*7);
        }
        for (int i = 7; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*48, widenFactor*5);
        }
        for (int i = 0; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*56, widenFactor*7);
        }
        for (int i = 7; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*64, widenFactor*5);
        }
        for (int i = 0; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*72, widenFactor*7);
        }
        for (int i = 7; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*80, widenFactor*5);
        }
        for (int i = 0; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*88, widenFactor*7);
        }
        for (int i = 7; i<= 70; i=i+14) {
            drawDiamond(canvas, widenFactor*i, heightenFactor*96, widenFactor*5);
        }
        for (int i = 0; i<= 70; i=i+14) {
            // The view is 60 units wide and 100 height units tall, so the diamonds at x = 70 and
            // this last row at 104 are centred beyond the right and bottom edges and are drawn
            // only partly, or not at all.
            drawDiamond(canvas, widenFactor*i, heightenFactor*104, widenFactor*7);
        }
    }

    @Override
    public boolean hasCustomColors() {
        // Returning true makes the constructor honour customColor whenever colorIndex is -1.
        return true;
    }
}
