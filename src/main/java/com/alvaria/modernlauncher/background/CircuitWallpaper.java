/*
 * Builds a fixed circuit-board pattern once in the constructor and strokes it over a black
 * background on every onDraw. The constructor picks one stroke colour, either a caller-supplied
 * hex colour with an alpha prefix or a preset from getPossibleColorList. It then lays out five
 * stepped traces and six straight stubs into a single Path, all scaled from the given width and
 * height. onDraw only fills black and draws that stored path, so the layout reflects the size
 * passed at construction.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.LinkedList;
import java.util.List;

public class CircuitWallpaper extends ThemedBaseView {

    /**
     * Created in the constructor and read unchanged by every onDraw.
     */
    private Paint paint;
    private Path path;
    /**
     * Colour strings in Color.parseColor form; only index 0 is read, as the stroke colour.
     */
    String[] colors;

    /**
     * value indexes getPossibleColorList; -1 together with a non-null color selects that colour
     * instead.
     */
    public CircuitWallpaper(Context context, int width, int height, int value, String color, boolean isDark) {
        super(context);
        System.currentTimeMillis();
        // color must be six hex digits (RRGGBB), because a two-digit alpha is prepended to form
        // #AARRGGBB; any other length makes Color.parseColor throw below. Dark mode uses alpha BF
        // instead of 80, so the traces are more opaque.
        if (hasCustomColors() && value == -1 && color != null) {
            colors = new String[]{"#80" + color};
            if (isDark) {
                colors = new String[]{"#BF" + color};
            }
        } else {
            List<String[]> possibleList = getPossibleColorList();
            // An out-of-range value falls back to the first preset, for example 25 against the 20
            // presets, or -1 without a custom colour.
            if (possibleList != null && value >= 0 && value < possibleList.size()) {
                colors = possibleList.get(value);
            } else {
                colors = possibleList.get(0);
            }
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Base grid unit for every trace offset, truncated by integer division: a width of 1080
        // gives 30, so the multiples below are 60, 90, 120, 150, 180, 210 and 300.
        int defaultSpace = width / 35;
        int double_defaultSpace = defaultSpace * 2;
        int triple_defaultSpace = defaultSpace * 3;
        int quadruple_defaultSpace = defaultSpace * 4;
        int quintuple_defaultSpace = defaultSpace * 5;
        int sextuple_defaultSpace = defaultSpace * 6;
        int septuple_defaultSpace = defaultSpace * 7;
        int decuple_defaultSpace = defaultSpace * 10;
        // Screen fractions used as anchors, all truncated; with a height of 1920, height / 13 is
        // 147 and height * 10 / 11 is 1745.
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        int twoThirdHeight = height * 2 / 3;
        int stripWidth_third = width / 3;
        int stripHeight_third = height / 3;
        int stripWidth_fifth = width / 5;
        int stripWidth_sixth = width / 6;
        int stripHeight_fourth = height / 4;
        int stripHeight_fifth = height / 5;
        int stripHeight_sixth = height / 6;
        int stripWidth_eighth = width / 8;
        int stripHeight_eighth = height / 8;
        int stripWidth_fourFifth = width * 4 / 5;
        int stripWidth_fiveSixth = width * 5 / 6;
        int stripWidth_sevenEighth = width * 7 / 8;
        int stripHeight_sevenEighth = height * 7 / 8;
        int stripHeight_elevenDecth = height / 11;
        int stripHeight_thirteenDecth = height / 13;
        int stripHeight_threeQuarter = height * 3 / 4;
        int stripHeight_fourFifth = height * 4 / 5;
        int stripHeight_tenElevenDecth = height * 10 / 11;
        // The OUTER blur draws only the soft halo outside each 5-pixel stroke and not the stroke
        // body, so the traces show as glowing outlines. Round joins and caps soften the
        // right-angle corners and line ends.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setMaskFilter(new BlurMaskFilter(5f, BlurMaskFilter.Blur.OUTER));
        path = new Path();
        // First trace enters from the top edge at one sixth of the width and steps down in right
        // angles. At 1080 by 1920 it starts at (180, 0), drops to (180, 147), moves right to (270,
        // 147) and ends at (210, 1160).
        path.moveTo(stripWidth_sixth, 0);
        path.lineTo(stripWidth_sixth, stripHeight_thirteenDecth);
        path.lineTo(stripWidth_sixth + triple_defaultSpace, stripHeight_thirteenDecth);
        path.lineTo(stripWidth_sixth + triple_defaultSpace, stripHeight_sixth);
        path.lineTo(stripWidth_sixth + quintuple_defaultSpace, stripHeight_sixth);
        path.lineTo(stripWidth_sixth + quintuple_defaultSpace, stripHeight_fourth + double_defaultSpace);
        path.lineTo(stripWidth_sixth + double_defaultSpace, stripHeight_fourth + double_defaultSpace);
        path.lineTo(stripWidth_sixth + double_defaultSpace, stripHeight_fourth + septuple_defaultSpace);
        path.lineTo(stripWidth_sixth - defaultSpace, stripHeight_fourth + septuple_defaultSpace);
        path.lineTo(stripWidth_sixth - defaultSpace, halfHeight - quadruple_defaultSpace);
        path.lineTo(stripWidth_sixth + defaultSpace, halfHeight - quadruple_defaultSpace);
        path.lineTo(stripWidth_sixth + defaultSpace, twoThirdHeight - quadruple_defaultSpace);
        // Each moveTo starts a new, unconnected contour in the same path, so one drawPath strokes
        // every trace and stub. This trace runs from the top centre to just below mid-height.
        path.moveTo(halfWidth, 0);
        path.lineTo(halfWidth, stripHeight_elevenDecth);
        path.lineTo(halfWidth + quintuple_defaultSpace, stripHeight_elevenDecth);
        path.lineTo(halfWidth + quintuple_defaultSpace, stripHeight_fourth);
        path.lineTo(halfWidth + double_defaultSpace, stripHeight_fourth);
        path.lineTo(halfWidth + double_defaultSpace, stripHeight_fourth + septuple_defaultSpace);
        path.lineTo(halfWidth, stripHeight_fourth + septuple_defaultSpace);
        path.lineTo(halfWidth, halfHeight - quadruple_defaultSpace);
        path.lineTo(halfWidth, halfHeight + defaultSpace);
        path.moveTo(width - triple_defaultSpace, 0);
        path.lineTo(width - triple_defaultSpace, stripHeight_elevenDecth);
        path.lineTo(width - defaultSpace, stripHeight_elevenDecth);
        path.lineTo(width - defaultSpace, stripHeight_fourth - quadruple_defaultSpace);
        path.lineTo(width - quadruple_defaultSpace, stripHeight_fourth - quadruple_defaultSpace);
        path.lineTo(width - quadruple_defaultSpace, stripHeight_fourth);
        path.lineTo(width - septuple_defaultSpace, stripHeight_fourth);
        path.lineTo(width - septuple_defaultSpace, stripHeight_fourth + sextuple_defaultSpace);
        path.lineTo(width - quintuple_defaultSpace, stripHeight_fourth + sextuple_defaultSpace);
        path.lineTo(width - quintuple_defaultSpace, stripHeight_fourth + decuple_defaultSpace);
        path.lineTo(width - triple_defaultSpace, stripHeight_fourth + decuple_defaultSpace);
        path.lineTo(width - triple_defaultSpace, twoThirdHeight);
        // The bottom traces climb upward. This one rises from five sixths of the width to
        // mid-height; the next runs from just left of centre up to one third of the height.
        path.moveTo(stripWidth_fiveSixth, height);
        path.lineTo(stripWidth_fiveSixth, height - triple_defaultSpace);
        path.lineTo(stripWidth_fiveSixth - quadruple_defaultSpace, height - triple_defaultSpace);
        path.lineTo(stripWidth_fiveSixth - quadruple_defaultSpace, stripHeight_fourFifth);
        path.lineTo(stripWidth_fiveSixth - double_defaultSpace, stripHeight_fourFifth);
        path.lineTo(stripWidth_fiveSixth - double_defaultSpace, twoThirdHeight);
        path.lineTo(stripWidth_fiveSixth, twoThirdHeight);
        path.lineTo(stripWidth_fiveSixth, halfHeight);
        path.moveTo(halfWidth - triple_defaultSpace, height);
        path.lineTo(halfWidth - triple_defaultSpace, stripHeight_tenElevenDecth);
        path.lineTo(halfWidth - defaultSpace, stripHeight_tenElevenDecth);
        path.lineTo(halfWidth - defaultSpace, stripHeight_threeQuarter + quadruple_defaultSpace);
        path.lineTo(halfWidth - quadruple_defaultSpace, stripHeight_threeQuarter + quadruple_defaultSpace);
        path.lineTo(halfWidth - quadruple_defaultSpace, stripHeight_threeQuarter);
        path.lineTo(halfWidth - septuple_defaultSpace, stripHeight_threeQuarter);
        path.lineTo(halfWidth - septuple_defaultSpace, stripHeight_threeQuarter - sextuple_defaultSpace);
        path.lineTo(halfWidth - quintuple_defaultSpace, stripHeight_threeQuarter - sextuple_defaultSpace);
        path.lineTo(halfWidth - quintuple_defaultSpace, stripHeight_threeQuarter - decuple_defaultSpace);
        path.lineTo(halfWidth - triple_defaultSpace, stripHeight_threeQuarter - decuple_defaultSpace);
        path.lineTo(halfWidth - triple_defaultSpace, stripHeight_third);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // Six straight stubs run in from an edge. The first, for example, goes from the left edge
        // at one fifth of the height across to one fifth of the width.
        path.moveTo(0, stripHeight_fifth);
        path.lineTo(stripWidth_fifth, stripHeight_fifth);
        path.moveTo(width, stripHeight_sevenEighth);
        path.lineTo(stripWidth_fourFifth, stripHeight_sevenEighth);
        path.moveTo(stripWidth_eighth, height);
        path.lineTo(stripWidth_eighth, halfHeight + defaultSpace);
        path.moveTo(width, stripHeight_third - double_defaultSpace);
        path.lineTo(stripWidth_sevenEighth, stripHeight_third - double_defaultSpace);
        path.moveTo(0, stripHeight_sevenEighth);
        path.lineTo(stripWidth_third, stripHeight_sevenEighth);
        path.moveTo(stripWidth_fourFifth, 0);
        path.lineTo(stripWidth_fourFifth, stripHeight_eighth);
    }

    /**
     * Strokes the whole prebuilt path in one call; nothing is recomputed per frame.
     */
    private void setWallPaper18(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    /**
     * Twenty presets selected by the constructor's value. Each is a one-element array because only
     * colors[0] is read, and all share alpha 40, so they draw more translucent than the custom
     * colours.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColorList = new LinkedList<>();
        possibleColorList.add(new String[]{"#400BD318"});
        possibleColorList.add(new String[]{"#40FFCD02"});
        possibleColorList.add(new String[]{"#40FF0000"});
        possibleColorList.add(new String[]{"#4087CEFA"});
        possibleColorList.add(new String[]{"#4001FDD7"});
        possibleColorList.add(new String[]{"#40FF2D55"});
        possibleColorList.add(new String[]{"#40C86EDF"});
        possibleColorList.add(new String[]{"#40808000"});
        possibleColorList.add(new String[]{"#40F0A30A"});
        possibleColorList.add(new String[]{"#40A04000"});
        possibleColorList.add(new String[]{"#40CCCCCC"});
        possibleColorList.add(new String[]{"#4076608A"});
        possibleColorList.add(new String[]{"#4087794E"});
        possibleColorList.add(new String[]{"#40D80073"});
        possibleColorList.add(new String[]{"#406D8764"});
        possibleColorList.add(new String[]{"#40825A2C"});
        possibleColorList.add(new String[]{"#404d79ff"});
        possibleColorList.add(new String[]{"#40ff6600"});
        possibleColorList.add(new String[]{"#406A00FF"});
        possibleColorList.add(new String[]{"#401BA1E2"});
        return possibleColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling black first covers whatever the base class drew and gives the halo its backdrop.
        canvas.drawColor(Color.BLACK);
        setWallPaper18(canvas);
    }

    /**
     * Always true, so the custom-colour branch depends only on value being -1 and color being
     * non-null.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
