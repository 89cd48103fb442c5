/*
 * Paints a static wallpaper: a black fill, vertical columns of "0" and "1" glyphs at fixed spots,
 * then eleven hexagons on top, all placed in fractions of the view size. The constructor picks a
 * three-color palette, either from a custom hex with alpha prefixes or from a preset row, and
 * turns the width and height into sixtieths that it caches as fields. onDraw reuses one Paint and
 * one Path for every shape. drawHexagon changes that paint's color, style and stroke width, and it
 * changes the shared scratch coordinates, so anything drawn after a hexagon must set its own style
 * first.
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
 * Draws a background of scattered binary digits and hexagons.
 */
public class BinaryClockView extends ThemedBaseView {
    /**
     * Three ARGB color strings. Index 0 paints the first digit column and the two filled hexagons,
     * index 1 paints most digits and the outline hexagons, and index 2 paints only the last
     * hexagon, so every palette needs at least three entries.
     */
    private final String[] colors;
    /**
     * Scratch state for drawHexagon: the current vertex and its angle in degrees. Each vertex
     * overwrites it, and it means something only inside one call.
     */
    private float currentX, currentY, drawAngle;
    /**
     * One sixtieth of the width (unit) and of the height (unitY). For example, a 1080 x 1920 view
     * gives unit 18 and unitY 32, so every position below scales with the screen.
     */
    private final float unit;
    private final float unitY;
    /**
     * The x where the right half of the layout starts; the right-hand columns add unit multiples
     * to it.
     */
    private final float halfWidth;
    /**
     * Cached multiples of unit, named by factor. twentyFourUnit is 24.5 units, for example 441 px
     * at unit 18.
     */
    private final float doubleUnit;
    private final float tripleUnit;
    private final float quadUnit;
    private final float fiveUnit;
    private final float sevenUnit;
    private final float nineUnit;
    private final float twelveUnit;
    private final float fifteenUnit;
    private final float sixteenUnit;
    private final float twentyUnit;
    private final float twentyThreeUnit;
    private final float twentyFourUnit;
    /**
     * Cached multiples of unitY, used as text baselines and hexagon centers; onDraw computes its
     * other baselines inline.
     */
    private final float twoHeight;
    private final float fourteenHeight;
    private final float sixteenHeight;
    private final float twentyEightHeight;
    private final float fortyFiveHeight;
    private final float fortySevenHeight;
    private final float fiftyThreeHeight;
    private final float tenHeight;
    private final float twelveHeight;
    private final float fortyOneHeight;
    private final float fiftyOneHeight;
    private final float twentyNineHeight;
    private final float thirtyThreeHeight;
    private final float thirtySixHeight;
    private final float fifteenHeight;
    /**
     * Shared by every glyph and hexagon. Its style, color, text size and stroke width carry over
     * between calls, so each drawing step sets what it needs.
     */
    private final Paint paint;
    /**
     * Reused hexagon outline, reset at the start of each drawHexagon call.
     */
    private final Path path;

    /**
     * Builds the background using the supplied color options.
     *
     * @param context          Context used for rendering.
     * @param deviceWidth      Current wallpaper width.
     * @param deviceHeight     Current wallpaper height.
     * @param colorType        Selected preset color type.
     * @param colorHex         Custom hex value when provided.
     * @param isStrongGradient Whether more opaque colors should be used.
     */
    public BinaryClockView(Context context, int deviceWidth, int deviceHeight, int colorType, String colorHex, boolean isStrongGradient) {
        super(context);

        // Custom colors need colorType -1 and a non-null colorHex. The two hex digits put in front
        // become the alpha byte of an #AARRGGBB string, so colorHex must be six hex digits, or
        // Color.parseColor in onDraw throws IllegalArgumentException.
        if (hasCustomColors() && colorType == -1 && colorHex != null) {
            // The strong set uses higher alpha prefixes (73, 66, 8C instead of 40, 33, 59), which
            // makes each of the three colors more opaque.
            if (isStrongGradient) {
                colors = new String[]{"#73" + colorHex, "#66" + colorHex, "#8C" + colorHex};
            } else {
                colors = new String[]{"#40" + colorHex, "#33" + colorHex, "#59" + colorHex};
            }
        } else {
            // Any other colorType, or -1 without a hex, takes a preset row, and out-of-range
            // values fall back to row 0. For example, colorType 3 picks the fourth row and
            // colorType 40 picks row 0.
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && colorType >= 0 && colorType < colorList.size()) {
                colors = colorList.get(colorType);
            } else {
                colors = colorList.get(0);
            }
        }

        // Float division keeps fractions; for example, a 1000 px width gives unit 16.666..., not
        // 16.
        unit = deviceWidth / 60f;
        unitY = deviceHeight / 60f;
        halfWidth = deviceWidth / 2f;
        doubleUnit = unit * 2;
        tripleUnit = unit * 3;
        quadUnit = unit * 4;
        fiveUnit = unit * 5;
        sevenUnit = unit * 7;
        nineUnit = unit * 9;
        twelveUnit = unit * 12;
        fifteenUnit = unit * 15;
        sixteenUnit = unit * 16;
        twentyUnit = unit * 20;
        twentyThreeUnit = unit * 23;
        twentyFourUnit = unit * 24.5f;

        twoHeight = unitY * 2;
        fourteenHeight = unitY * 14;
        sixteenHeight = unitY * 16;
        twentyEightHeight = unitY * 28;
        fortyFiveHeight = unitY * 45;
        fortySevenHeight = unitY * 47;
        fiftyOneHeight = unitY * 51;
        fiftyThreeHeight = unitY * 53;
        tenHeight = unitY * 10;
        twelveHeight = unitY * 12;
        fortyOneHeight = unitY * 41;
        twentyNineHeight = unitY * 29;
        thirtyThreeHeight = unitY * 33;
        thirtySixHeight = unitY * 36;
        fifteenHeight = unitY * 15;

        // Anti-aliasing smooths the glyph edges and the slanted hexagon sides.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws a hexagon centered on (pointX, pointY).
     */
    private void drawHexagon(float pointX, float pointY, float radius, Canvas canvas, String color, Paint.Style style, float strokeWidth) {
        // The color, style and stroke width stay set on the shared paint after this call returns.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);

        // Vertices sit every 60 degrees, starting at 30, at distance radius from the center. The
        // canvas y axis points down, so 90 is straight below and 270 straight above, and the
        // hexagon has a point at top and bottom. For example, with center (100, 100) and radius
        // 20, the first vertex is (117.3, 110).
        drawAngle = 30f;
        currentX = (float) ((float) pointX + radius * Math.cos(Math.toRadians((double) drawAngle)));
        currentY = (float) ((float) pointY + radius * Math.sin(Math.toRadians((double) drawAngle)));
        path.reset();
        path.moveTo(currentX, currentY);

        drawAngle = 90f;
        currentX = (float) ((float) pointX + radius * Math.cos(Math.toRadians((double) drawAngle)));
        currentY = (float) ((float) pointY + radius * Math.sin(Math.toRadians((double) drawAngle)));
        path.lineTo(currentX, currentY);

        drawAngle = 150f;
        currentX = (float) ((float) pointX + radius * Math.cos(Math.toRadians((double) drawAngle)));
        currentY = (float) ((float) pointY + radius * Math.sin(Math.toRadians((double) drawAngle)));
        path.lineTo(currentX, currentY);

        drawAngle = 210f;
        currentX = (float) ((float) pointX + radius * Math.cos(Math.toRadians((double) drawAngle)));
        currentY = (float) ((float) pointY + radius * Math.sin(Math.toRadians((double) drawAngle)));
        path.lineTo(currentX, currentY);

        drawAngle = 270f;
        currentX = (float) ((float) pointX + radius * Math.cos(Math.toRadians((double) drawAngle)));
        currentY = (float) ((float) pointY + radius * Math.sin(Math.toRadians((double) drawAngle)));
        path.lineTo(currentX, currentY);

        drawAngle = 330f;
        currentX = (float) ((float) pointX + radius * Math.cos(Math.toRadians((double) drawAngle)));
        currentY = (float) ((float) pointY + radius * Math.sin(Math.toRadians((double) drawAngle)));
        path.lineTo(currentX, currentY);

        // Going back to the 30 degree vertex with lineTo, rather than closing the path, draws the
        // sixth side.
        drawAngle = 30f;
        currentX = (float) ((float) pointX + radius * Math.cos(Math.toRadians((double) drawAngle)));
        currentY = (float) ((float) pointY + radius * Math.sin(Math.toRadians((double) drawAngle)));
        path.lineTo(currentX, currentY);
        // The path is drawn at once, so the reset on the next call cannot change this hexagon.
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Builds a fresh list of 22 preset rows on every call. Each row holds three color strings
        // in the order onDraw reads them, and the constructor indexes the list by colorType.
        List<String[]> colors = new LinkedList<>();

        colors.add(new String[]{"#3300FF00", "#4000FF00", "#5900FF00"});
        // The middle entry has no alpha prefix, so Color.parseColor reads it as fully opaque.
        colors.add(new String[]{"#33000000", "#FFFFFF", "#33000000"});
        colors.add(new String[]{"#3300FFFF", "#3300FFFF", "#3300FFFF"});
        colors.add(new String[]{"#33FF0000", "#33FF0000", "#33FF0000"});
        colors.add(new String[]{"#33FFCD02", "#33FFCD02", "#33FFCD02"});
        colors.add(new String[]{"#330BD318", "#330BD318", "#330BD318"});
        colors.add(new String[]{"#3387CEFA", "#3387CEFA", "#3387CEFA"});
        colors.add(new String[]{"#33b3ffb3", "#33b3ffb3", "#33b3ffb3"});
        colors.add(new String[]{"#33C86EDF", "#33C86EDF", "#33C86EDF"});
        colors.add(new String[]{"#33808000", "#33808000", "#33808000"});
        colors.add(new String[]{"#33F0A30A", "#33F0A30A", "#33F0A30A"});
        colors.add(new String[]{"#33A04000", "#33A04000", "#33A04000"});
        colors.add(new String[]{"#33CCCCCC", "#33CCCCCC", "#33CCCCCC"});
        colors.add(new String[]{"#3376608A", "#3376608A", "#3376608A"});
        colors.add(new String[]{"#3387794E", "#3387794E", "#3387794E"});
        colors.add(new String[]{"#33D80073", "#33D80073", "#33D80073"});
        colors.add(new String[]{"#336D8764", "#336D8764", "#336D8764"});
        colors.add(new String[]{"#33825A2C", "#33825A2C", "#33825A2C"});
        colors.add(new String[]{"#334d79ff", "#334d79ff", "#334d79ff"});
        colors.add(new String[]{"#33ff6600", "#33ff6600", "#33ff6600"});
        colors.add(new String[]{"#336A00FF", "#336A00FF", "#336A00FF"});
        colors.add(new String[]{"#331BA1E2", "#331BA1E2", "#331BA1E2"});

        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Filling with black first wipes the previous frame, so each frame repaints everything.
        // The hexagons come last and overlap the digits.
        canvas.drawColor(Color.BLACK);
        // drawHexagon leaves paint as a stroke at the end of each frame; the digits are filled.
        paint.setStyle(Paint.Style.FILL);
        // drawText takes the text baseline as y. For example, at unit 18 and unitY 32 the first
        // digit sits at x 90, with its baseline at y 1408 and a 90 px text size.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setTextSize(fiveUnit);
        canvas.drawText("0", fiveUnit, unitY * 44, paint);
        canvas.drawText("1", fiveUnit, fortySevenHeight, paint);
        canvas.drawText("1", fiveUnit, unitY * 50, paint);
        canvas.drawText("0", fiveUnit, fiftyThreeHeight, paint);
        canvas.drawText("0", fiveUnit, unitY * 56, paint);

        paint.setTextSize(tripleUnit);
        canvas.drawText("0", twelveUnit, unitY * 3, paint);
        // The color switch comes after the first small digit, so that digit keeps colors[0], while
        // the rest of this column and all later digits use colors[1].
        paint.setColor(Color.parseColor(colors[1]));
        canvas.drawText("0", twelveUnit, unitY * 8, paint);
        canvas.drawText("1", twelveUnit, tenHeight, paint);
        canvas.drawText("0", twelveUnit, twelveHeight, paint);

        paint.setTextSize(quadUnit);
        canvas.drawText("1", halfWidth + fiveUnit, fortyOneHeight, paint);
        canvas.drawText("1", halfWidth + fiveUnit, unitY * 43, paint);
        canvas.drawText("0", halfWidth + fiveUnit, fortyFiveHeight, paint);

        paint.setTextSize(fiveUnit);
        canvas.drawText("0", halfWidth + fiveUnit, unitY * 48, paint);
        canvas.drawText("1", halfWidth + fiveUnit, fiftyOneHeight, paint);
        canvas.drawText("0", halfWidth + fiveUnit, unitY * 54, paint);

        paint.setTextSize(doubleUnit);
        canvas.drawText("1", halfWidth + sixteenUnit, unitY * 24, paint);
        canvas.drawText("0", halfWidth + sixteenUnit, unitY * 25, paint);
        canvas.drawText("1", halfWidth + sixteenUnit, unitY * 26, paint);
        canvas.drawText("1", halfWidth + sixteenUnit, twentyEightHeight, paint);
        canvas.drawText("0", halfWidth + sixteenUnit, twentyNineHeight, paint);
        canvas.drawText("0", halfWidth + sixteenUnit, thirtyThreeHeight, paint);
        canvas.drawText("0", halfWidth + sixteenUnit, unitY * 34, paint);
        canvas.drawText("1", halfWidth + sixteenUnit, unitY * 35, paint);
        canvas.drawText("0", halfWidth + sixteenUnit, thirtySixHeight, paint);

        paint.setTextSize(quadUnit);
        canvas.drawText("1", halfWidth + twentyUnit, twoHeight, paint);
        canvas.drawText("0", halfWidth + twentyUnit, unitY * 4, paint);
        canvas.drawText("1", halfWidth + twentyUnit, unitY * 6, paint);
        canvas.drawText("0", halfWidth + twentyUnit, tenHeight, paint);
        canvas.drawText("0", halfWidth + twentyUnit, twelveHeight, paint);
        canvas.drawText("1", halfWidth + twentyUnit, fourteenHeight, paint);
        canvas.drawText("0", halfWidth + twentyUnit, sixteenHeight, paint);

        // The largest digits, nine units tall, sit 24.5 units right of the midline, which is 54.5
        // units from the left edge.
        paint.setTextSize(nineUnit);
        canvas.drawText("0", halfWidth + twentyFourUnit, twentyNineHeight, paint);
        canvas.drawText("1", halfWidth + twentyFourUnit, thirtyThreeHeight, paint);
        canvas.drawText("1", halfWidth + twentyFourUnit, unitY * 37, paint);
        canvas.drawText("0", halfWidth + twentyFourUnit, fortyOneHeight, paint);
        canvas.drawText("0", halfWidth + twentyFourUnit, unitY * 45, paint);
        canvas.drawText("1", halfWidth + twentyFourUnit, unitY * 49, paint);
        canvas.drawText("0", halfWidth + twentyFourUnit, fiftyThreeHeight, paint);

        // The first two hexagons are filled and the rest are outlines, with a stroke width that is
        // a fraction of unit. Some centers lie off-screen, so only part of the hexagon shows. For
        // example, the next one sits at x = 65 units, five units past the 60-unit right edge, so
        // with its 16-unit radius only the left part is visible.
        drawHexagon(fiveUnit / 2, fifteenHeight / 2, sixteenUnit, canvas, colors[0], Paint.Style.FILL, unit / 4.0f);
        drawHexagon(65 * unit, (75 * unitY) / 2, sixteenUnit, canvas, colors[0], Paint.Style.FILL, unit / 6.0f);
        drawHexagon(33 * unit, (17 * unitY) + twentyThreeUnit, twentyThreeUnit, canvas, colors[1], Paint.Style.STROKE, unit / 6.0f);
        drawHexagon(unit, 19 * unitY, 13 * unit, canvas, colors[1], Paint.Style.STROKE, unit / 4.0f);
        drawHexagon(12 * unit, 13 * unitY, sevenUnit, canvas, colors[1], Paint.Style.STROKE, unit / 3.0f);
        drawHexagon(sixteenUnit, thirtySixHeight + unit, fifteenUnit, canvas, colors[1], Paint.Style.STROKE, unit / 6.0f);
        drawHexagon(27 * unit, unitY * 42, fiveUnit, canvas, colors[1], Paint.Style.STROKE, unit / 2.0f);
        drawHexagon((107 * unit) / 2, fiftyOneHeight / 2, sevenUnit, canvas, colors[1], Paint.Style.STROKE, unit / 3.0f);
        drawHexagon(58 * unit, (83 * unitY) / 2, sixteenUnit, canvas, colors[1], Paint.Style.STROKE, unit / 6.0f);
        drawHexagon(34 * unit, fiftyThreeHeight, fifteenUnit, canvas, colors[1], Paint.Style.STROKE, unit / 6.0f);
        // The only shape in colors[2]; it is drawn last, so it lies over everything else.
        drawHexagon(30 * unit, fifteenHeight + twentyThreeUnit, twentyThreeUnit, canvas, colors[2], Paint.Style.STROKE, unit / 2.0f);
    }

    /**
     * Indicates that this wallpaper supports custom color overrides.
     */
    @Override
    public boolean hasCustomColors() {
        // Always true, so the constructor takes the custom-hex branch whenever colorType is -1 and
        // a hex is given.
        return true;
    }
}
