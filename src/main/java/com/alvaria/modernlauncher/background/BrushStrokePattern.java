/*
 * Paints a black background with soft, blurred brush-like strokes in one theme color and then a
 * scatter of small dots. The constructor picks the color and turns the view size into float
 * proportions built on unit, a thirty-fifth of the width. onDraw rebuilds one shared Path several
 * times from those proportions and draws each version twice: first with the blurred fillPaint,
 * then with the thinner strokePaint on top. Both paints change during every draw, and the dots
 * come from a shared Random, so their positions change on each redraw.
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
import java.util.Random;

public class BrushStrokePattern extends ThemedBaseView {
    private final float width;
    private final float height;
    /**
     * Base length for most offsets and widths; a 1050-pixel-wide view gives 30. All fields are
     * floats, so none of the fractions lose precision to integer division.
     */
    private final float unit;
    private final float halfWidth;
    private final float halfHeight;
    private final float thirdWidth;
    private final float twoUnits;
    private final float threeUnits;
    private final float fourUnits;
    private final float fiveUnits;
    private final float sevenUnits;
    private final float halfUnit;
    private final float thirdUnit;
    private final float quarterUnit;
    /**
     * Several of these are fractions of thirdWidth, not width: halfThirdWidth is width/6,
     * quarterWidth width/9, thirdHalfWidth width/12, sixthWidth width/18, eighthWidth width/24,
     * threeQuartersWidth width/4 and fiveQuartersWidth width*5/12, so width 1050 gives about 175,
     * 116.7, 87.5, 58.3, 43.75, 262.5 and 437.5.
     */
    private final float twoThirdsWidth;
    private final float halfThirdWidth;
    private final float quarterWidth;
    private final float thirdHalfWidth;
    private final float sixthWidth;
    private final float eighthWidth;
    private final float threeQuartersWidth;
    private final float fiveQuartersWidth;
    private final Path path;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final CornerPathEffect cornerEffect;
    private final BlurMaskFilter blurFilter;
    private final Random random;
    /**
     * Holds one color; every use puts '#' and a two-digit alpha in front of colors[0], so
     * Color.parseColor accepts it only if it is six hex digits.
     */
    private final String[] colors;

    public BrushStrokePattern(Context context, float width, float height, int chosenColorIndex, String customColor) {
        super(context);
        this.width = width;
        this.height = height;
        this.unit = width / 35;
        this.halfWidth = width / 2;
        this.halfHeight = height / 2;
        this.thirdWidth = width / 3;
        this.twoUnits = unit * 2;
        this.threeUnits = unit * 3;
        this.fourUnits = unit * 4;
        this.fiveUnits = unit * 5;
        this.sevenUnits = unit * 7;
        this.halfUnit = unit / 2;
        this.thirdUnit = unit / 3;
        this.quarterUnit = unit / 4;
        this.twoThirdsWidth = thirdWidth * 2;
        this.halfThirdWidth = thirdWidth / 2;
        this.quarterWidth = thirdWidth / 3;
        this.thirdHalfWidth = thirdWidth / 4;
        this.sixthWidth = thirdWidth / 6;
        this.eighthWidth = thirdWidth / 8;
        this.threeQuartersWidth = thirdWidth * 3 / 4;
        this.fiveQuartersWidth = thirdWidth * 5 / 4;

        // The custom branch needs index -1 and a non-null customColor, and hasCustomColors is
        // always true here; the custom value is stored as given, so it must already be bare hex
        // without '#' or alpha.
        if(hasCustomColors() && chosenColorIndex == -1 && customColor != null) {
            colors = new String[]{customColor};
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // Any index outside the list, such as -1 without a custom color or 20 and above, falls
            // back to the first entry; list entries go through withoutAlpha before being stored.
            if(possibleColorList == null || chosenColorIndex < 0 || chosenColorIndex >= possibleColorList.size()) {
                colors = withoutAlpha(possibleColorList.get(0));
            } else {
                colors = withoutAlpha(possibleColorList.get(chosenColorIndex));
            }
        }

        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(2.2f);
        strokePaint.setColor(Color.parseColor("#4D" + colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Corner rounding and blur both use unit as their radius, so they scale with the view
        // width.
        cornerEffect = new CornerPathEffect(unit);
        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);

        random = new Random();
    }

    /**
     * Truncates val and returns a whole number in [0, val); Random.nextInt throws
     * IllegalArgumentException when that bound is zero or less, so the view must be at least one
     * pixel wide and tall.
     */
    private float randomX(float val) {
        return 0 + random.nextInt((int)(val - 0));
    }

    private float randomY(float val) {
        return 0 + random.nextInt((int)(val - 0));
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#26FF0000"});
        colorList.add(new String[]{"#26FFCD02"});
        colorList.add(new String[]{"#260BD318"});
        colorList.add(new String[]{"#2687CEFA"});
        colorList.add(new String[]{"#2601FDD7"});
        colorList.add(new String[]{"#26FF2D55"});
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
        canvas.drawColor(Color.BLACK);

        // The previous draw left strokePaint in FILL style with the dot color, so both paints are
        // set again here; fillPaint is drawn as a blurred, corner-rounded stroke despite its name.
        strokePaint.setPathEffect(null);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setMaskFilter(blurFilter);
        fillPaint.setPathEffect(cornerEffect);
        fillPaint.setStyle(Paint.Style.STROKE);

        // The straight strokes use a faint theme-colored line over a half-transparent white
        // blurred line.
        strokePaint.setColor(Color.parseColor("#33" + colors[0]));
        strokePaint.setStrokeWidth(unit / 6.0f);
        fillPaint.setColor(Color.parseColor("#80ffffff"));
        fillPaint.setStrokeWidth(unit / 5.0f);
        path.reset();
        // Each moveTo/lineTo pair is a separate segment, and every right end is higher than its
        // left end, so all strokes in these groups slant upward to the right.
        path.moveTo(halfWidth - thirdWidth, height / 18);
        path.lineTo(halfWidth + thirdWidth - sevenUnits, height / 30);
        path.moveTo(halfWidth - thirdWidth - twoUnits, height / 8);
        path.lineTo(halfWidth + thirdWidth - fourUnits - unit, height / 10);
        path.moveTo(halfWidth - fiveQuartersWidth + unit, height / 5);
        path.lineTo(halfWidth + fiveQuartersWidth - sevenUnits - quarterUnit, height / 6);
        path.moveTo(halfWidth - thirdWidth + halfUnit, height * 27 / 100);
        path.lineTo(halfWidth + thirdWidth - fiveUnits - unit / 5, height * 23 / 100);
        path.moveTo(halfWidth - halfThirdWidth - unit, height * 33 / 100);
        path.lineTo(halfWidth + thirdWidth - sevenUnits - thirdUnit, height * 30 / 100);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(halfWidth - halfThirdWidth - unit, height * 52 / 100);
        path.lineTo(halfWidth + thirdWidth - fiveUnits, height * 46 / 100);
        path.moveTo(halfWidth - thirdWidth, height * 65 / 100);
        path.lineTo(halfWidth + thirdWidth - threeUnits, height * 50 / 100);
        path.moveTo(halfWidth - thirdWidth + twoUnits, height * 3 / 4);
        path.lineTo(halfWidth + thirdWidth - threeUnits / 2, halfHeight + fourUnits);
        path.moveTo(halfWidth - thirdWidth + fiveUnits, height * 82 / 100);
        path.lineTo(halfWidth + thirdWidth - fiveUnits / 4, height * 62 / 100);
        path.moveTo(halfWidth - thirdHalfWidth, height * 87 / 100);
        path.lineTo(halfWidth + halfThirdWidth + threeUnits, height * 69 / 100);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(halfWidth - quarterWidth - halfUnit, height * 95 / 100);
        path.lineTo(halfWidth + eighthWidth + quarterUnit, height * 92 / 100);
        path.moveTo(halfWidth - thirdHalfWidth - unit, height);
        path.lineTo(halfWidth + sixthWidth + fiveUnits / 4, height * 94 / 100);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // The curves use the theme color in both paints with thicker strokes than the straight
        // strokes: for unit 30, 7.5 for the line and 10 for the blur.
        strokePaint.setStrokeWidth(quarterUnit);
        strokePaint.setColor(Color.parseColor("#4D" + colors[0]));
        fillPaint.setColor(Color.parseColor("#80" + colors[0]));
        fillPaint.setStrokeWidth(thirdUnit);
        path.reset();
        // Two long quadratic curves start on the top edge; the first ends at 110 percent of the
        // height, so it leaves through the bottom edge, and the second ends on the bottom edge at
        // halfWidth + thirdWidth.
        path.moveTo(halfWidth - threeQuartersWidth, 0);
        path.quadTo(halfWidth - fiveQuartersWidth - sevenUnits, height / 5, halfWidth - quarterWidth, height / 3 + twoUnits);
        path.quadTo(halfWidth + twoThirdsWidth, halfHeight + twoUnits, halfWidth, height * 85 / 100);
        path.quadTo(halfWidth - threeQuartersWidth, height * 95 / 100, halfWidth, height * 110 / 100);
        path.moveTo(halfWidth + thirdHalfWidth, 0);
        path.quadTo(halfWidth + fiveQuartersWidth + unit, height / 6, halfWidth - halfThirdWidth, halfHeight);
        path.quadTo(halfWidth - twoThirdsWidth, height * 3 / 4, halfWidth + thirdWidth, height);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // Switches strokePaint to a solid fill for the dots; the next onDraw undoes this state at
        // its start.
        strokePaint.setPathEffect(null);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#33" + colors[0]));

        // Scatter small dots at random positions
        for(int i = 0; i < 300; i++){
            // Each of the 300 dots gets a new random position on every draw; the radius is
            // quarterUnit, 7.5 for unit 30.
            canvas.drawCircle(randomX(width), randomY(height), quarterUnit, strokePaint);
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
