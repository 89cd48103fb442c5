/*
 * Paints a full-screen decorative background on black in one pattern colour, with every size
 * measured in units of one hundredth of the view width. The constructor picks the colour and
 * precomputes the unit-scaled distances. onDraw then repeats one row motif down the screen: two
 * circles ringed by stepped L strokes, small hooks near the left edge, nested squares masked by a
 * curved black star, and three smaller square groups beneath. Each black fill covers what was
 * drawn before it, so the drawing order inside a row decides what stays visible.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class CirclePatternView extends ThemedBaseView {
    private final float unit;
    /**
     * Only element 0 is read, and onDraw parses it with Color.parseColor on each pass.
     */
    private final String[] colors;
    private final float height;
    private final Paint strokePaint;
    private final Paint fillPaint;
    private final BlurMaskFilter blurFilter;
    private final Path path;
    private final float strokeWidth;

    /**
     * Scratch values shared by all drawing loops: lineX holds a y coordinate in the circle loops
     * but a right edge in the square loops, and slant holds a run length or a bottom edge.
     */
    private float slant;
    private float lineX, lineTop;
    private final float stepWidth, inset, circleRadius, baseOffset, gap, leftX, rightX, barStart, barEnd, curveX, curveOffset, curveTop, curveBottom, curveSpan, rowSpacing;

    public CirclePatternView(Context context, int width, int height, int colorIndex, String customThemeColor, boolean isDarkTheme) {
        super(context);

        // hasCustomColors returns true here, so -1 with a non-null custom colour takes this
        // branch; dark and light themes put different two-character prefixes before the custom
        // colour, and the result must be a string Color.parseColor accepts.
        if (hasCustomColors() && colorIndex == -1 && customThemeColor != null) {
            if (isDarkTheme) {
                colors = new String[]{"#73" + customThemeColor};
            } else {
                colors = new String[]{"#33" + customThemeColor};
            }
        } else {
            List<String[]> colorList = getPossibleColorList();
            // Any index outside the list, including -1 without a custom colour, falls back to the
            // first entry.
            if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
                colors = colorList.get(colorIndex);
            } else {
                colors = colorList.get(0);
            }
        }

        this.height = height;
        // For a 1080-pixel-wide view the unit is 10.8, so circleRadius is 129.6 and rowSpacing is
        // 561.6.
        unit = width / 100.0f;
        blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        strokeWidth = unit / 2f;
        circleRadius = 12 * unit;
        baseOffset = 11 * unit;
        stepWidth = 7 * unit;
        // gap is the quarter unit by which each stepped stroke's far end moves toward the circle
        // centre.
        gap = unit / 4f;
        leftX = 16 * unit;
        rowSpacing = 52 * unit;
        inset = 10 * unit;
        rightX = 13 * unit;
        barStart = 38 * unit;
        barEnd = 50 * unit;
        curveX = 48 * unit;
        curveOffset = 6 * unit;
        curveTop = 20 * unit;
        curveBottom = 26 * unit;
        curveSpan = 32 * unit;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> items = new LinkedList<>();
        items.add(new String[]{"#336e52ec"});
        items.add(new String[]{"#33FF0000"});
        items.add(new String[]{"#33FFCD02"});
        items.add(new String[]{"#330BD318"});
        items.add(new String[]{"#3387CEFA"});
        items.add(new String[]{"#33b3ffb3"});
        items.add(new String[]{"#33C86EDF"});
        items.add(new String[]{"#33808000"});
        items.add(new String[]{"#33F0A30A"});
        items.add(new String[]{"#33A04000"});
        items.add(new String[]{"#33CCCCCC"});
        items.add(new String[]{"#3376608A"});
        items.add(new String[]{"#3387794E"});
        items.add(new String[]{"#33D80073"});
        items.add(new String[]{"#336D8764"});
        items.add(new String[]{"#33825A2C"});
        items.add(new String[]{"#334d79ff"});
        items.add(new String[]{"#33ff6600"});
        items.add(new String[]{"#336A00FF"});
        items.add(new String[]{"#331BA1E2"});
        return items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // fillPaint switches between FILL for black masks and STROKE for pattern lines, so its
        // stroke width is set only once here.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        strokePaint.setMaskFilter(blurFilter);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(strokeWidth);

        // Rows start at 15% of the height and repeat every 52 units until they pass the height; at
        // 1080x1920 they fall at y = 288, 849.6 and 1411.2.
        for (float y = height * 15.0f / 100; y <= height; y += rowSpacing) {
            // Runs only for x = 23 and 77 units, because the next value, 131, is past the bound.
            for (float x = 23 * unit; x <= 77 * unit; x += 54 * unit) {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(Color.BLACK);
                // The black disk hides anything under the circle before its strokes are drawn.
                canvas.drawCircle(x, y, circleRadius, fillPaint);
                fillPaint.setColor(Color.parseColor(colors[0]));
                fillPaint.setStyle(Paint.Style.STROKE);
                slant = baseOffset;
                lineX = y - unit;
                lineTop = y - circleRadius;

                // Upper-left quadrant. Each pass draws an L from lineTop to lineX, then a
                // horizontal run of length slant away from the centre. Per unit step slant shrinks
                // by 1.25 units (11, 9.75, 8.5 ...), the corner rises one unit and the top drops a
                // quarter unit, so the strokes nest into a stair.
                for (float startX = x - unit; startX >= x - stepWidth; startX -= unit) {
                    path.reset();
                    path.moveTo(startX, lineTop);
                    path.lineTo(startX, lineX);
                    path.lineTo(startX - slant, lineX);
                    canvas.drawPath(path, fillPaint);
                    slant = slant - unit - gap;
                    lineX -= unit;
                    lineTop += gap;
                }

                // Each following quadrant restarts from the same values and mirrors this loop
                // horizontally, vertically or both.
                slant = baseOffset;
                lineX = y - unit;
                lineTop = y - circleRadius;

                for (float startX = x + unit; startX <= x + stepWidth; startX += unit) {
                    path.reset();
                    path.moveTo(startX, lineTop);
                    path.lineTo(startX, lineX);
                    path.lineTo(startX + slant, lineX);
                    canvas.drawPath(path, fillPaint);
                    slant = slant - unit - gap;
                    lineX -= unit;
                    lineTop += gap;
                }

                // The lower quadrants start below the centre, move the corner down and raise the
                // far end.
                slant = baseOffset;
                lineX = y + unit;
                lineTop = y + circleRadius;

                for (float startX = x + unit; startX <= x + stepWidth; startX += unit) {
                    path.reset();
                    path.moveTo(startX, lineTop);
                    path.lineTo(startX, lineX);
                    path.lineTo(startX + slant, lineX);
                    canvas.drawPath(path, fillPaint);
                    slant = slant - unit - gap;
                    lineX += unit;
                    lineTop -= gap;
                }

                slant = baseOffset;
                lineX = y + unit;
                lineTop = y + circleRadius;

                for (float startX = x - unit; startX >= x - stepWidth; startX -= unit) {
                    path.reset();
                    path.moveTo(startX, lineTop);
                    path.lineTo(startX, lineX);
                    path.lineTo(startX - slant, lineX);
                    canvas.drawPath(path, fillPaint);
                    slant = slant - unit - gap;
                    lineX += unit;
                    lineTop -= gap;
                }
            }

            // Two small hooks between 13 and 16 units from the left edge, one above and one below
            // the row line.
            path.reset();
            path.moveTo(leftX, y - inset - gap);
            path.lineTo(leftX, y - stepWidth);
            path.lineTo(rightX, y - stepWidth);
            canvas.drawPath(path, fillPaint);

            path.reset();
            path.moveTo(leftX, y + inset - gap);
            path.lineTo(leftX, y + stepWidth);
            path.lineTo(rightX, y + stepWidth);
            canvas.drawPath(path, fillPaint);

            lineX = 62 * unit;
            lineTop = y - circleRadius;
            slant = y + circleRadius;

            // One square per unit from 38 to 50 units, all centred at 50 units. The first spans
            // 38–62 units across and y ± 12 units, and each next one is one unit smaller on every
            // side.
            for (float startX = barStart; startX <= barEnd; startX += unit) {
                canvas.drawRect(startX, lineTop, lineX, slant, fillPaint);
                lineX -= unit;
                lineTop += unit;
                slant -= unit;
            }

            // This black shape has points at 37 and 63 units and 13 units above and below the row.
            // Its control points sit near the centre, so its sides bow inward as it masks the
            // middle of the squares. rowSpacing's 52 units is used here only as a control x.
            fillPaint.setColor(Color.BLACK);
            fillPaint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(barEnd, y - rightX);
            path.quadTo(curveX, y - curveOffset, 37 * unit, y - unit);
            path.quadTo(curveX, y + curveOffset, barEnd, y + rightX);
            path.quadTo(rowSpacing, y + curveOffset, 63 * unit, y);
            path.quadTo(rowSpacing, y - curveOffset, barEnd, y - rightX);
            canvas.drawPath(path, fillPaint);
            fillPaint.setStyle(Paint.Style.STROKE);

            // Three groups below the row, at startX = 11, 38 and 65 units; each repeats the
            // square-and-star motif 24 units wide, centred at startX + 12 and y + 26 units.
            for (float startX = baseOffset; startX <= 77 * unit; startX += 27 * unit) {
                fillPaint.setColor(Color.parseColor(colors[0]));
                lineX = startX + 24 * unit;
                lineTop = y + 14 * unit;
                slant = y + barStart;

                for (float x2 = startX; x2 <= startX + circleRadius; x2 += unit) {
                    canvas.drawRect(x2, lineTop, lineX, slant, fillPaint);
                    lineX -= unit;
                    lineTop += unit;
                    slant -= unit;
                }

                // Masks the centre of the group with the same kind of curved black star.
                fillPaint.setColor(Color.BLACK);
                fillPaint.setStyle(Paint.Style.FILL);
                path.reset();
                path.moveTo(startX + circleRadius, y + rightX);
                path.quadTo(startX + inset, y + curveTop, startX - unit, y + curveBottom);
                path.quadTo(startX + inset, y + curveSpan, startX + circleRadius, y + 39 * unit);
                path.quadTo(startX + 14 * unit, y + curveSpan, startX + 25 * unit, y + curveBottom);
                path.quadTo(startX + 14 * unit, y + curveTop, startX + circleRadius, y + rightX);
                canvas.drawPath(path, fillPaint);
                fillPaint.setStyle(Paint.Style.STROKE);
            }

            // Restores the pattern colour after the last black fill of the row.
            fillPaint.setColor(Color.parseColor(colors[0]));
        }
    }

    @Override
    public boolean hasCustomColors() {
        // Returning true enables the custom-colour branch in the constructor.
        return true;
    }
}
