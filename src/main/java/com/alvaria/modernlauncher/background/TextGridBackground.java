/*
 * Paints a fixed black scene. Faint rows of digit text are stacked up from the bottom edge, with a
 * mirrored pair of banded shoulder outlines meeting at the centre. Horizontal traces run from the
 * shoulders to both side edges, vertical traces run to the top and bottom edges, and ringed dots
 * sit on the traces. The constructor picks a three-entry colour array and turns each coordinate
 * into an integer percentage of the given width and height. onDraw reads those fields plus a few
 * spans it recomputes on each draw. colors[0] is the sharp stroke colour, colors[1] the text
 * colour and colors[2] the glow colour.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;

import java.util.LinkedList;
import java.util.List;

public class TextGridBackground extends ThemedBaseView {
    /**
     * Three colour strings in the order stroke, text rows, glow. A bgColorCode of six hex digits
     * without '#' becomes a 0x33-alpha, a 0x26-alpha and a plain six-digit version of itself.
     */
    private final String[] colors;
    private final int width;
    private final int height;
    /**
     * unit is width/35 using integer division, so 30 for a 1080-wide view, giving halfUnit 15,
     * doubleUnit 60 and tripleUnit 90. It sets dot radius, band offsets, text size, stroke width
     * and glow radius.
     */
    private final int unit;
    private final int halfUnit;
    private final int doubleUnit;
    private int tripleUnit;
    private final int lineInset;
    /**
     * Anchors multiply before dividing, so integer division keeps precision. For a 1080-wide view:
     * centerX 540, edgeInset 54, leftInnerX 140, leftMidX 162, rightMidX 918, rightInnerX 939,
     * rightEdgeX 1026, dotLeftX 194.
     */
    private final int centerX;
    private final int edgeInset;
    private final int leftInnerX;
    private final int leftMidX;
    private final int rightMidX;
    private final int rightInnerX;
    private final int rightEdgeX;
    private final int dotLeftX;
    /**
     * Each yAtN is N percent of the height, e.g. yAt40 is 768 for 1920. The 33, 37, 39, 44, 51, 61
     * and 62 percent heights are computed inline in onDraw instead.
     */
    private final int yAt20;
    private final int yAt25;
    private final int yAt27;
    private final int yAt30;
    private final int yAt35;
    private final int yAt38;
    private final int yAt40;
    private final int yAt42;
    private final int yAt45;
    private final int yAt47;
    private final int yAt50;
    private final int yAt53;
    private final int yAt55;
    private final int yAt56;
    private final int yAt57;
    private final int yAt58;
    private final int yAt59;
    private final int yAt60;
    private final int yAt63;
    private final int yAt65;
    private final int yAt70;
    private final int yAt73;
    private final int yAt75;
    private final int yAt80;
    private final Path path;
    private final Paint strokePaint;
    private final TextPaint textPaint;
    /**
     * Twelve text rows cycled by onDraw. The wrap test there compares against 11, so adding or
     * removing a row means changing that constant too.
     */
    private final String[] glyphRows;
    private final BlurMaskFilter glowFilter;
    /**
     * Working values that onDraw reassigns before each use. Nothing else reads them.
     */
    private int startX;
    private int scrollWidth;
    private int rowSpacing;
    private int startY;
    private int glyphIndex;
    private int shoulderWidth;
    private int halfShoulder;
    private int midSpanX;
    private int quarterSpanX;
    private int threeQuarterSpanX;

    /**
     * Every coordinate comes from the width and height arguments, not from the view's measured
     * size.
     */
    public TextGridBackground(Context context, int width, int height, int bgColorIndex, String bgColorCode) {
        super(context);
        // hasCustomColors is true, so an index of -1 enters this branch. Since -1 fails the range
        // check, a null bgColorCode always yields entry 0, and a given code yields its three alpha
        // variants.
        if (hasCustomColors() && bgColorIndex == -1) {
            if (bgColorCode == null) {
                List<String[]> colorList = getPossibleColorList();
                if (colorList != null && bgColorIndex >= 0 && bgColorIndex < colorList.size())
                    this.colors = colorList.get(bgColorIndex);
                else
                    this.colors = colorList.get(0);
            } else
                this.colors = new String[]{"#33" + bgColorCode, "#26" + bgColorCode, "#" + bgColorCode};

        } else {
            // Any other index selects that entry when it is in range, otherwise entry 0. With the
            // single-entry list only 0 is in range, so every path without a code ends at entry 0.
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && bgColorIndex >= 0 && bgColorIndex < colorList.size())
                this.colors = colorList.get(bgColorIndex);
            else
                this.colors = colorList.get(0);
        }

        this.width = width;
        this.height = height;

        unit = width / 35;
        halfUnit = unit / 2;
        doubleUnit = unit * 2;
        // tripleUnit is not set yet here, so lineInset stays 0
        lineInset = tripleUnit / 2;
        tripleUnit = unit * 3;
        centerX = 50 * width / 100;
        edgeInset = 5 * width / 100;
        leftInnerX = 13 * width / 100;
        leftMidX = 15 * width / 100;
        rightMidX = 85 * width / 100;
        rightInnerX = 87 * width / 100;
        rightEdgeX = 95 * width / 100;
        dotLeftX = 18 * width / 100;
        yAt20 = 20 * height / 100;
        yAt25 = 25 * height / 100;
        yAt27 = 27 * height / 100;
        yAt30 = 30 * height / 100;
        yAt35 = 35 * height / 100;
        yAt38 = 38 * height / 100;
        yAt40 = 40 * height / 100;
        yAt42 = 42 * height / 100;
        yAt45 = 45 * height / 100;
        yAt47 = 47 * height / 100;
        yAt50 = 50 * height / 100;
        yAt53 = 53 * height / 100;
        yAt55 = 55 * height / 100;
        yAt56 = 56 * height / 100;
        yAt57 = 57 * height / 100;
        yAt58 = 58 * height / 100;
        yAt59 = 59 * height / 100;
        yAt60 = 60 * height / 100;
        yAt63 = 63 * height / 100;
        yAt65 = 65 * height / 100;
        yAt70 = 70 * height / 100;
        yAt73 = 73 * height / 100;
        yAt75 = 75 * height / 100;
        yAt80 = 80 * height / 100;

        path = new Path();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor(colors[0]));
        textPaint.setStyle(Paint.Style.FILL);
        // Integer arithmetic: unit 30 gives 150 / 4 = 37, not 37.5, before the value is passed as
        // a float.
        textPaint.setTextSize(5 * unit / 4);
        textPaint.setTextAlign(Paint.Align.CENTER);
        glyphRows = new String[]{"11110000 01010101 10100001 01010111 00010110 11000001 01010111",
                "11000001 01010110 10100000 01010111 00010110 11000000 00010110",
                "01011101 01010101 10100000 11000001 01010110 10000101 10100001",
                "01110000 01010101 10100001 01010110 00010110 01011101 11000001",
                "11000001 01010110 00000101 01011101 01010101 10100000 10000101",
                "01011101 00010110 11000001 11000001 01010110 10000101 01010110",
                "11110000 01010101 00100000 01010111 00010110 01011100 01010101",
                "11000001 11010110 10000101 01010111 00010110 11000001 11000001",
                "01011101 01010101 10100001 01010111 01010110 10000100 11000001",
                "01010110 00010110 11001001 01010110 10000101 01011101 10100000",
                "01011101 01010101 10100000 01010111 00010110 11000001 11000001",
                "01011101 01010101 11000001 11000001 01010110 10000100 11000001"
        };
        // The blur radius equals unit, so the glow widens with the view width.
        glowFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // This replaces the colors[0] set in the constructor on every draw, so the rows always
        // appear in colors[1].
        textPaint.setColor(Color.parseColor(colors[1]));
        // Each row's path runs from -2·unit to width + 3·unit, e.g. -60 to 1170 for a 1080-wide
        // view, so the line extends past both edges.
        startX = -(doubleUnit);
        scrollWidth = width + (5 * unit);
        rowSpacing = edgeInset;
        startY = height;
        glyphIndex = 0;

        // height / 2 rows are drawn, 960 for a 1920 height. The negative vertical offset lifts
        // each one rowSpacing * i above the bottom edge. With rowSpacing 54, only about the first
        // 36 land on screen and the rest fall above it.
        for (int i = 0; i < height / 2; i++) {
            path.reset();
            path.moveTo(startX, startY);
            path.lineTo(startX + scrollWidth, startY);
            canvas.drawTextOnPath(glyphRows[glyphIndex], path, 0, -(rowSpacing * i), textPaint);
            // Wrapping after 11 means row i shows glyphRows[i % 12].
            if (glyphIndex == 11)
                glyphIndex = 0;
            else
                glyphIndex++;
        }


        // Style, colour and mask filter are all changed by later blocks, so each block sets what
        // it needs before drawing. The stroke width is 5 for unit 30.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(unit / 6);
        // For a 1080-wide view: shoulderWidth 194, halfShoulder 97, and the outer band edge
        // shoulderWidth + tripleUnit = 284. That edge gives midSpanX 142, quarterSpanX 71 and
        // threeQuarterSpanX 213, which place the vertical traces within the banded shoulder.
        shoulderWidth = 18 * width / 100;
        halfShoulder = shoulderWidth / 2;
        midSpanX = (shoulderWidth + tripleUnit) / 2;
        quarterSpanX = (shoulderWidth + tripleUnit) / 4;
        threeQuarterSpanX = 3 * (shoulderWidth + tripleUnit) / 4;

        // The inner right lobe starts at (centerX, yAt40), curves out to the shoulder edge at
        // yAt38, drops to yAt55 and curves back to (centerX, yAt57).
        path.reset();
        path.moveTo(centerX, yAt40);
        path.quadTo(centerX + halfShoulder, 37 * height / 100, centerX + shoulderWidth, yAt38);
        path.lineTo(centerX + shoulderWidth, yAt55);
        path.quadTo(centerX + halfShoulder, yAt53, centerX, yAt57);
        path.close();


        // Outer bands step out by unit, doubleUnit and tripleUnit and curve back to (centerX,
        // yAt57). The last one ends at (centerX, yAt58 + halfUnit), the point where the lower
        // centre trace begins.
        path.moveTo(centerX + shoulderWidth, 39 * height / 100);
        path.lineTo(centerX + shoulderWidth + unit, yAt40);
        path.lineTo(centerX + shoulderWidth + unit, yAt58);
        path.quadTo(centerX + ((shoulderWidth + unit) / 2), yAt53, centerX, yAt57);

        path.moveTo(centerX + shoulderWidth + lineInset, yAt40 + 10);
        path.lineTo(centerX + shoulderWidth + doubleUnit, yAt40 + 15);
        path.lineTo(centerX + shoulderWidth + doubleUnit, yAt60);
        path.quadTo(centerX + ((shoulderWidth + doubleUnit) / 2), yAt55, centerX, yAt57);
        path.moveTo(centerX + shoulderWidth + doubleUnit, yAt60);
        path.lineTo(centerX, yAt57);
        path.moveTo(centerX + shoulderWidth + doubleUnit, yAt40 + 15);
        path.lineTo(centerX + shoulderWidth + tripleUnit, yAt40 + 15);
        path.lineTo(centerX + shoulderWidth + tripleUnit, 62 * height / 100);
        path.lineTo(centerX + halfUnit, yAt58);
        path.lineTo(centerX + halfUnit, yAt58 + halfUnit);
        path.lineTo(centerX, yAt58 + halfUnit);


        // First pass is sharp in colors[0], then the same path again with the blur in colors[2].
        // The filter is removed straight away so later strokes stay sharp.
        canvas.drawPath(path, strokePaint);

        // Drawing glow
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setMaskFilter(glowFilter);
        canvas.drawPath(path, strokePaint);
        strokePaint.setMaskFilter(null);
        strokePaint.setColor(Color.parseColor(colors[0]));


        // The left shoulder mirrors the right by subtracting each x offset from centerX instead of
        // adding it.
        path.reset();
        path.moveTo(centerX, yAt40);
        path.quadTo(centerX - halfShoulder, 37 * height / 100, centerX - shoulderWidth, yAt38);
        path.lineTo(centerX - shoulderWidth, yAt55);
        path.quadTo(centerX - halfShoulder, yAt53, centerX, yAt57);

        path.moveTo(centerX - shoulderWidth, 39 * height / 100);
        path.lineTo(centerX - shoulderWidth - unit, yAt40);
        path.lineTo(centerX - shoulderWidth - unit, yAt58);
        path.quadTo(centerX - ((shoulderWidth + unit) / 2), yAt53, centerX, yAt57);

        path.moveTo(centerX - shoulderWidth - lineInset, yAt40 + 10);
        path.lineTo(centerX - shoulderWidth - doubleUnit, yAt40 + 15);
        path.lineTo(centerX - shoulderWidth - doubleUnit, yAt60);
        path.quadTo(centerX - ((shoulderWidth + doubleUnit) / 2), yAt55, centerX, yAt57);
        path.moveTo(centerX - shoulderWidth - doubleUnit, yAt60);
        path.lineTo(centerX, yAt57);
        path.moveTo(centerX - shoulderWidth - doubleUnit, yAt40 + 15);
        path.lineTo(centerX - shoulderWidth - tripleUnit, yAt40 + 15);
        path.lineTo(centerX - shoulderWidth - tripleUnit, 62 * height / 100);
        path.lineTo(centerX - halfUnit, yAt58);
        path.lineTo(centerX - halfUnit, yAt58 + halfUnit);
        path.lineTo(centerX, yAt58 + halfUnit);


        // Same two passes as the right side. The paint is left in colors[2], but the next block
        // sets its own colour before drawing.
        canvas.drawPath(path, strokePaint);

        // Drawing glow
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setMaskFilter(glowFilter);
        canvas.drawPath(path, strokePaint);
        strokePaint.setMaskFilter(null);


        // Left traces start at the outer band edge, centerX - shoulderWidth - tripleUnit (256 for
        // 1080 wide). They run out to the inset columns and then angle to x = 0. The right-hand
        // set below mirrors them out to x = width.
        path.reset();
        path.moveTo(centerX - shoulderWidth - tripleUnit, yAt42);
        path.lineTo(edgeInset, yAt42);
        path.lineTo(0, yAt38);

        path.moveTo(centerX - shoulderWidth - tripleUnit, yAt45);
        path.lineTo(leftMidX, yAt45);
        path.lineTo(leftInnerX, yAt47);
        path.lineTo(edgeInset, yAt47);
        path.lineTo(0, 44 * height / 100);

        path.moveTo(centerX - shoulderWidth - tripleUnit, yAt50);
        path.lineTo(edgeInset, yAt50);
        path.lineTo(0, 51 * height / 100);

        path.moveTo(centerX - shoulderWidth - tripleUnit, yAt56);
        path.lineTo(leftMidX, yAt56);
        path.lineTo(leftInnerX, yAt53);
        path.lineTo(edgeInset, yAt53);
        path.lineTo(0, yAt57);

        path.moveTo(centerX - shoulderWidth - tripleUnit, yAt60);
        path.lineTo(edgeInset, yAt60);
        path.lineTo(0, yAt63);

        path.moveTo(centerX + shoulderWidth + tripleUnit, yAt42);
        path.lineTo(rightEdgeX, yAt42);
        path.lineTo(width, yAt38);

        path.moveTo(centerX + shoulderWidth + tripleUnit, yAt45);
        path.lineTo(rightMidX, yAt45);
        path.lineTo(rightInnerX, yAt47);
        path.lineTo(rightEdgeX, yAt47);
        path.lineTo(width, 44 * height / 100);

        path.moveTo(centerX + shoulderWidth + tripleUnit, yAt50);
        path.lineTo(rightEdgeX, yAt50);
        path.lineTo(width, 51 * height / 100);

        path.moveTo(centerX + shoulderWidth + tripleUnit, yAt56);
        path.lineTo(rightMidX, yAt56);
        path.lineTo(rightInnerX, yAt53);
        path.lineTo(rightEdgeX, yAt53);
        path.lineTo(width, yAt57);

        path.moveTo(centerX + shoulderWidth + tripleUnit, yAt60);
        path.lineTo(rightEdgeX, yAt60);
        path.lineTo(width, yAt63);

        // Three passes: black covers the text rows under each trace, then the blurred colors[2]
        // glow, then a sharp colors[0] line. The sharp line must come last or the glow would
        // soften it.
        strokePaint.setColor(Color.BLACK);
        canvas.drawPath(path, strokePaint);

        // Drawing glow
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setMaskFilter(glowFilter);
        canvas.drawPath(path, strokePaint);
        strokePaint.setMaskFilter(null);
        strokePaint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, strokePaint);

        // Drawing little circles in between lines
        strokePaint.setStyle(Paint.Style.FILL);
        // Each dot lies on a horizontal trace, e.g. dotLeftX 194 on the yAt60 trace running from
        // 256 to 54. The black fill hides the trace inside the dot, and the colors[0] ring drawn
        // next turns it into a hollow ring.
        strokePaint.setColor(Color.BLACK);
        canvas.drawCircle(dotLeftX, yAt60, unit, strokePaint);
        canvas.drawCircle(leftInnerX, yAt53, unit, strokePaint);
        canvas.drawCircle(8 * width / 100, yAt47, unit, strokePaint);
        canvas.drawCircle(leftMidX, yAt42, unit, strokePaint);
        canvas.drawCircle(82 * width / 100, yAt60, unit, strokePaint);
        canvas.drawCircle(rightInnerX, yAt53, unit, strokePaint);
        canvas.drawCircle(92 * width / 100, yAt47, unit, strokePaint);
        canvas.drawCircle(rightMidX, yAt42, unit, strokePaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        canvas.drawCircle(dotLeftX, yAt60, unit, strokePaint);
        canvas.drawCircle(leftInnerX, yAt53, unit, strokePaint);
        canvas.drawCircle(8 * width / 100, yAt47, unit, strokePaint);
        canvas.drawCircle(leftMidX, yAt42, unit, strokePaint);
        canvas.drawCircle(82 * width / 100, yAt60, unit, strokePaint);
        canvas.drawCircle(rightInnerX, yAt53, unit, strokePaint);
        canvas.drawCircle(92 * width / 100, yAt47, unit, strokePaint);
        canvas.drawCircle(rightMidX, yAt42, unit, strokePaint);


        // Lower traces run down from about yAt60 to yAt80, then slant to the bottom edge. The
        // quarter and three-quarter traces jog sideways by unit between yAt70 and yAt73.
        path.reset();
        path.moveTo(centerX + midSpanX, yAt60);
        path.lineTo(centerX + midSpanX, yAt80);
        path.lineTo(centerX + midSpanX + (unit * 8), height);

        path.moveTo(centerX + quarterSpanX, yAt59);
        path.lineTo(centerX + quarterSpanX, yAt70);
        path.lineTo(centerX + quarterSpanX - unit, yAt73);
        path.lineTo(centerX + quarterSpanX - unit, yAt80);
        path.lineTo(centerX + quarterSpanX + (unit * 6), height);

        path.moveTo(centerX + threeQuarterSpanX, 61 * height / 100);
        path.lineTo(centerX + threeQuarterSpanX, yAt70);
        path.lineTo(centerX + threeQuarterSpanX + unit, yAt73);
        path.lineTo(centerX + threeQuarterSpanX + unit, yAt80);
        path.lineTo(centerX + threeQuarterSpanX + unit * 10, height);

        // The centre trace continues from the shoulder paths' end point and splits at yAt80 toward
        // 42% and 58% of the width.
        path.moveTo(centerX, yAt58 + halfUnit);
        path.lineTo(centerX, yAt80);
        path.lineTo(42 * width / 100, height);

        path.moveTo(centerX, yAt80);
        path.lineTo(58 * width / 100, height);

        path.moveTo(centerX - midSpanX, yAt60);
        path.lineTo(centerX - midSpanX, yAt80);
        path.lineTo(centerX - midSpanX - (unit * 8), height);

        path.moveTo(centerX - quarterSpanX, yAt59);
        path.lineTo(centerX - quarterSpanX, yAt70);
        path.lineTo(centerX - quarterSpanX + unit, yAt73);
        path.lineTo(centerX - quarterSpanX + unit, yAt80);
        path.lineTo(centerX - quarterSpanX - (unit * 6), height);

        path.moveTo(centerX - threeQuarterSpanX, 61 * height / 100);
        path.lineTo(centerX - threeQuarterSpanX, yAt70);
        path.lineTo(centerX - threeQuarterSpanX - unit, yAt73);
        path.lineTo(centerX - threeQuarterSpanX - unit, yAt80);
        path.lineTo(centerX - threeQuarterSpanX - (unit * 10), height);

        // Upper traces reuse the same x spans, mirrored upward from about yAt38 to yAt20 and then
        // to y = 0, with their jogs between yAt30 and yAt27.
        path.moveTo(centerX + midSpanX, yAt38);
        path.lineTo(centerX + midSpanX, yAt20);
        path.lineTo(centerX + midSpanX + (unit * 8), 0);

        path.moveTo(centerX + quarterSpanX, yAt38);
        path.lineTo(centerX + quarterSpanX, yAt30);
        path.lineTo(centerX + quarterSpanX - unit, yAt27);
        path.lineTo(centerX + quarterSpanX - unit, yAt20);
        path.lineTo(centerX + quarterSpanX + (unit * 6), 0);

        path.moveTo(centerX + threeQuarterSpanX, yAt40);
        path.lineTo(centerX + threeQuarterSpanX, yAt30);
        path.lineTo(centerX + threeQuarterSpanX + unit, yAt27);
        path.lineTo(centerX + threeQuarterSpanX + unit, yAt20);
        path.lineTo(centerX + threeQuarterSpanX + (unit * 10), 0);

        path.moveTo(centerX, yAt42);
        path.lineTo(centerX, yAt20);
        path.lineTo(42 * width / 100, 0);

        path.moveTo(centerX, yAt20);
        path.lineTo(58 * width / 100, 0);

        path.moveTo(centerX - midSpanX, yAt38);
        path.lineTo(centerX - midSpanX, yAt20);
        path.lineTo(centerX - midSpanX - (unit * 8), 0);

        path.moveTo(centerX - quarterSpanX, yAt38);
        path.lineTo(centerX - quarterSpanX, yAt30);
        path.lineTo(centerX - quarterSpanX + unit, yAt27);
        path.lineTo(centerX - quarterSpanX + unit, yAt20);
        path.lineTo(centerX - quarterSpanX - (unit * 6), 0);

        path.moveTo(centerX - threeQuarterSpanX, yAt40);
        path.lineTo(centerX - threeQuarterSpanX, yAt30);
        path.lineTo(centerX - threeQuarterSpanX - unit, yAt27);
        path.lineTo(centerX - threeQuarterSpanX - unit, yAt20);
        path.lineTo(centerX - threeQuarterSpanX - unit * 10, 0);

        // Same black, glow, sharp order as the horizontal traces, for the same reasons.
        strokePaint.setColor(Color.BLACK);
        canvas.drawPath(path, strokePaint);

        // Drawing glow
        strokePaint.setColor(Color.parseColor(colors[2]));
        strokePaint.setMaskFilter(glowFilter);
        canvas.drawPath(path, strokePaint);
        strokePaint.setMaskFilter(null);
        strokePaint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, strokePaint);
        // Dots sit on the vertical traces. The quarterSpanX dots mark the yAt70 and yAt30 jog
        // corners. The others sit partway along straight runs, e.g. centerX + midSpanX at yAt75,
        // between yAt60 and yAt80. Each gets a black fill, then a colors[0] ring.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        canvas.drawCircle(centerX - threeQuarterSpanX, yAt65, unit, strokePaint);
        canvas.drawCircle(centerX - midSpanX, yAt75, unit, strokePaint);
        canvas.drawCircle(centerX - quarterSpanX, yAt70, unit, strokePaint);
        canvas.drawCircle(centerX + threeQuarterSpanX, yAt65, unit, strokePaint);
        canvas.drawCircle(centerX + midSpanX, yAt75, unit, strokePaint);
        canvas.drawCircle(centerX + quarterSpanX, yAt70, unit, strokePaint);
        canvas.drawCircle(centerX, yAt63, unit, strokePaint);
        canvas.drawCircle(centerX - threeQuarterSpanX, yAt35, unit, strokePaint);
        canvas.drawCircle(centerX - midSpanX, yAt25, unit, strokePaint);
        canvas.drawCircle(centerX - quarterSpanX, yAt30, unit, strokePaint);
        canvas.drawCircle(centerX + threeQuarterSpanX, yAt35, unit, strokePaint);
        canvas.drawCircle(centerX + midSpanX, yAt25, unit, strokePaint);
        canvas.drawCircle(centerX + quarterSpanX, yAt30, unit, strokePaint);
        canvas.drawCircle(centerX, 33 * height / 100, unit, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        canvas.drawCircle(centerX - threeQuarterSpanX, yAt65, unit, strokePaint);
        canvas.drawCircle(centerX - midSpanX, yAt75, unit, strokePaint);
        canvas.drawCircle(centerX - quarterSpanX, yAt70, unit, strokePaint);
        canvas.drawCircle(centerX + threeQuarterSpanX, yAt65, unit, strokePaint);
        canvas.drawCircle(centerX + midSpanX, yAt75, unit, strokePaint);
        canvas.drawCircle(centerX + quarterSpanX, yAt70, unit, strokePaint);
        canvas.drawCircle(centerX, yAt63, unit, strokePaint);
        canvas.drawCircle(centerX - threeQuarterSpanX, yAt35, unit, strokePaint);
        canvas.drawCircle(centerX - midSpanX, yAt25, unit, strokePaint);
        canvas.drawCircle(centerX - quarterSpanX, yAt30, unit, strokePaint);
        canvas.drawCircle(centerX + threeQuarterSpanX, yAt35, unit, strokePaint);
        canvas.drawCircle(centerX + midSpanX, yAt25, unit, strokePaint);
        canvas.drawCircle(centerX + quarterSpanX, yAt30, unit, strokePaint);
        canvas.drawCircle(centerX, 33 * height / 100, unit, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#3300ff00", "#2600ff00", "#00ff00"});
        return colorList;
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
