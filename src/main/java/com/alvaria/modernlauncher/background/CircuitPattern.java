/*
 * Draws a circuit-board picture on black: stepped traces and short straight lines in one
 * translucent color, with a filled dot at the end of each trace. The constructor picks the color,
 * derives integer proportions from the given width and height, and builds the whole Path once.
 * onDraw only replays that path, first with the wide glowPaint and then with the thin linePaint on
 * top, and then draws the dots. The geometry therefore follows the size passed to the constructor.
 * The fields hold the values that the dot positions in onDraw need, and the other proportions stay
 * local to the constructor.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class CircuitPattern extends ThemedBaseView {

    Path path;
    Paint dotPaint;
    Paint linePaint;
    Paint glowPaint;
    int twoSteps;
    int threeSteps;
    int fourSteps;
    int step;
    int halfWidth;
    int fourFifthsWidth;
    int sixthWidth;
    int sevenEighthsWidth;
    int fiveSixthsWidth;
    int halfHeight;
    int fifthWidth;
    int eighthHeight;
    int eighthWidth;
    int sevenEighthsHeight;
    int thirdWidth;
    int fifthHeight;
    int twoThirdsHeight;
    int width;
    int thirdHeight;
    String[] colors;

    public CircuitPattern(Context context, int width, int height, int chosenColorIndex, String customColor) {
        super(context);
        System.currentTimeMillis();

        // A custom color gets the alpha prefix 33 here, so customColor must be six hex digits
        // without '#'; list colors are used as stored, already in #AARRGGBB form.
        if(hasCustomColors() && chosenColorIndex == -1 && customColor != null) {
            colors = new String[]{"#33" + customColor};
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // Out-of-range indexes, including -1 without a custom color, fall back to the first
            // entry.
            if(possibleColorList == null || chosenColorIndex < 0 || chosenColorIndex >= possibleColorList.size()) {
                colors = possibleColorList.get(0);
            } else {
                colors = possibleColorList.get(chosenColorIndex);
            }
        }

        this.width = width;
        // All sizes are ints, so each division truncates: a 1080 by 1920 view gives unit 30
        // (1080/35 is about 30.86), sixthWidth 180, quarterHeight 480 and thirteenHeight 147.
        int unit = width / 35;
        step = unit;
        twoSteps = unit * 2;
        threeSteps = unit * 3;
        fourSteps = unit * 4;
        int fiveSteps = unit * 5;
        int sixSteps = unit * 6;
        int sevenSteps = unit * 7;
        int tenSteps = unit * 10;
        halfWidth = width / 2;
        thirdWidth = width / 3;
        fifthWidth = width / 5;
        sixthWidth = width / 6;
        eighthWidth = width / 8;
        fourFifthsWidth = width * 4 / 5;
        fiveSixthsWidth = width * 5 / 6;
        sevenEighthsWidth = width * 7 / 8;

        halfHeight = height / 2;
        twoThirdsHeight = height * 2 / 3;
        thirdHeight = height / 3;
        int quarterHeight = height / 4;
        fifthHeight = height / 5;
        int sixthHeight = height / 6;
        eighthHeight = height / 8;
        int elevenHeight = height / 11;
        int thirteenHeight = height / 13;
        int threeQuartersHeight = height * 3 / 4;
        int fourFifthsHeight = height * 4 / 5;
        sevenEighthsHeight = height * 7 / 8;
        int tenEleventhsHeight = height * 10 / 11;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setDither(true);
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // A fixed 30-pixel corner radius rounds every right-angle turn of the traces; it does not
        // scale with unit.
        linePaint.setPathEffect(new CornerPathEffect(30));
        linePaint.setAntiAlias(true);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Copies every linePaint setting, including the corner effect, and then only widens the
        // stroke, so the glow follows the same rounded trace.
        glowPaint.set(linePaint);
        glowPaint.setColor(Color.parseColor(colors[0]));
        glowPaint.setStrokeWidth(10);

        path = new Path();

        // The first trace starts on the top edge at one sixth of the width and steps down in right
        // angles to (sixthWidth + step, twoThirdsHeight - fourSteps).
        path.moveTo(sixthWidth, 0);
        path.lineTo(sixthWidth, thirteenHeight);
        path.lineTo(sixthWidth + threeSteps, thirteenHeight);
        path.lineTo(sixthWidth + threeSteps, sixthHeight);
        path.lineTo(sixthWidth + fiveSteps, sixthHeight);
        path.lineTo(sixthWidth + fiveSteps, quarterHeight + twoSteps);
        path.lineTo(sixthWidth + twoSteps, quarterHeight + twoSteps);
        path.lineTo(sixthWidth + twoSteps, quarterHeight + sevenSteps);
        path.lineTo(sixthWidth - step, quarterHeight + sevenSteps);
        path.lineTo(sixthWidth - step, halfHeight - fourSteps);
        path.lineTo(sixthWidth + step, halfHeight - fourSteps);
        path.lineTo(sixthWidth + step, twoThirdsHeight - fourSteps);

        // The second trace drops from the top centre and ends at (halfWidth, halfHeight + step).
        path.moveTo(halfWidth, 0);
        path.lineTo(halfWidth, elevenHeight);
        path.lineTo(halfWidth + fiveSteps, elevenHeight);
        path.lineTo(halfWidth + fiveSteps, quarterHeight);
        path.lineTo(halfWidth + twoSteps, quarterHeight);
        path.lineTo(halfWidth + twoSteps, quarterHeight + sevenSteps);
        path.lineTo(halfWidth, quarterHeight + sevenSteps);
        path.lineTo(halfWidth, halfHeight - fourSteps);
        path.lineTo(halfWidth, halfHeight + step);

        // The third trace runs down near the right edge, using offsets from width, and ends at
        // (width - threeSteps, twoThirdsHeight).
        path.moveTo(width - threeSteps, 0);
        path.lineTo(width - threeSteps, elevenHeight);
        path.lineTo(width - step, elevenHeight);
        path.lineTo(width - step, quarterHeight - fourSteps);
        path.lineTo(width - fourSteps, quarterHeight - fourSteps);
        path.lineTo(width - fourSteps, quarterHeight);
        path.lineTo(width - sevenSteps, quarterHeight);
        path.lineTo(width - sevenSteps, quarterHeight + sixSteps);
        path.lineTo(width - fiveSteps, quarterHeight + sixSteps);
        path.lineTo(width - fiveSteps, quarterHeight + tenSteps);
        path.lineTo(width - threeSteps, quarterHeight + tenSteps);
        path.lineTo(width - threeSteps, twoThirdsHeight);

        // The fourth trace rises from the bottom edge; height * 4 / 6 truncates to the same value
        // as twoThirdsHeight, so the segment to twoThirdsHeight is horizontal before the last
        // vertical run to halfHeight.
        path.moveTo(fiveSixthsWidth, height);
        path.lineTo(fiveSixthsWidth, height - threeSteps);
        path.lineTo(fiveSixthsWidth - fourSteps, height - threeSteps);
        path.lineTo(fiveSixthsWidth - fourSteps, fourFifthsHeight);
        path.lineTo(fiveSixthsWidth - twoSteps, fourFifthsHeight);
        path.lineTo(fiveSixthsWidth - twoSteps, height * 4 / 6);
        path.lineTo(fiveSixthsWidth, twoThirdsHeight);
        path.lineTo(fiveSixthsWidth, halfHeight);

        // The fifth trace repeats the third trace's step offsets, measured from halfWidth instead
        // of width and mirrored vertically: it starts on the bottom edge and climbs to (halfWidth
        // - threeSteps, thirdHeight).
        path.moveTo(halfWidth - threeSteps, height);
        path.lineTo(halfWidth - threeSteps, tenEleventhsHeight);
        path.lineTo(halfWidth - step, tenEleventhsHeight);
        path.lineTo(halfWidth - step, threeQuartersHeight + fourSteps);
        path.lineTo(halfWidth - fourSteps, threeQuartersHeight + fourSteps);
        path.lineTo(halfWidth - fourSteps, threeQuartersHeight);
        path.lineTo(halfWidth - sevenSteps, threeQuartersHeight);
        path.lineTo(halfWidth - sevenSteps, threeQuartersHeight - sixSteps);
        path.lineTo(halfWidth - fiveSteps, threeQuartersHeight - sixSteps);
        path.lineTo(halfWidth - fiveSteps, threeQuartersHeight - tenSteps);
        path.lineTo(halfWidth - threeSteps, threeQuartersHeight - tenSteps);
        path.lineTo(halfWidth - threeSteps, thirdHeight);

        // Six single straight stubs follow, each starting on an edge of the view and ending at an
        // inner point that onDraw marks with a dot.
        path.moveTo(0, fifthHeight);
        path.lineTo(fifthWidth, fifthHeight);

        path.moveTo(width, sevenEighthsHeight);
        path.lineTo(fourFifthsWidth, sevenEighthsHeight);

        path.moveTo(eighthWidth, height);
        path.lineTo(eighthWidth, halfHeight + step);

        path.moveTo(width, thirdHeight - twoSteps);
        path.lineTo(sevenEighthsWidth, thirdHeight - twoSteps);

        path.moveTo(0, sevenEighthsHeight);
        path.lineTo(thirdWidth, sevenEighthsHeight);

        path.moveTo(fourFifthsWidth, 0);
        path.lineTo(fourFifthsWidth, eighthHeight);

        // The dots share the lines' color and corner settings; the later FILL_AND_STROKE replaces
        // the STROKE style set just above, so each dot is a solid disc.
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setDither(true);
        dotPaint.setColor(Color.parseColor(colors[0]));
        dotPaint.setStrokeWidth(4);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setPathEffect(new CornerPathEffect(30));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#26FFCD02"});
        colorList.add(new String[]{"#26FF0000"});
        colorList.add(new String[]{"#260BD318"});
        colorList.add(new String[]{"#2687CEFA"});
        colorList.add(new String[]{"#2601FDD7"});
        colorList.add(new String[]{"#26b3ffb3"});
        colorList.add(new String[]{"#26C86EDF"});
        colorList.add(new String[]{"#26808000"});
        colorList.add(new String[]{"#26F0A30A"});
        colorList.add(new String[]{"#26A04000"});
        colorList.add(new String[]{"#26CCCCCC"});
        colorList.add(new String[]{"#2676608A"});
        colorList.add(new String[]{"#2687794E"});
        colorList.add(new String[]{"#26D80073"});
        colorList.add(new String[]{"#266D8764"});
        colorList.add(new String[]{"#26825A2C"});
        colorList.add(new String[]{"#264d79ff"});
        colorList.add(new String[]{"#26ff6600"});
        colorList.add(new String[]{"#266A00FF"});
        colorList.add(new String[]{"#261BA1E2"});
        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background goes first and the glow goes under the line, so the thin line stays on
        // top of its wider halo.
        canvas.drawColor(Color.BLACK);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, linePaint);
        // Dots mark the end points of the circuit traces
        canvas.drawCircle(sixthWidth + step, twoThirdsHeight - fourSteps, 20, dotPaint);
        // Radius is a fixed 20 pixels; each position repeats the last point of one subpath built
        // in the constructor, so moving a trace end means editing the matching call here too.
        canvas.drawCircle(halfWidth, halfHeight + step, 20, dotPaint);
        canvas.drawCircle(width - threeSteps, twoThirdsHeight, 20, dotPaint);
        canvas.drawCircle(fiveSixthsWidth, halfHeight, 20, dotPaint);
        canvas.drawCircle(halfWidth - threeSteps, thirdHeight, 20, dotPaint);
        canvas.drawCircle(thirdWidth, sevenEighthsHeight, 20, dotPaint);
        canvas.drawCircle(sevenEighthsWidth, thirdHeight - twoSteps, 20, dotPaint);
        canvas.drawCircle(fifthWidth, fifthHeight, 20, dotPaint);
        canvas.drawCircle(fourFifthsWidth, sevenEighthsHeight, 20, dotPaint);
        canvas.drawCircle(eighthWidth, halfHeight + step, 20, dotPaint);
        canvas.drawCircle(fourFifthsWidth, eighthHeight, 20, dotPaint);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
