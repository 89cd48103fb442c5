/*
 * Draws a single-hue decorative background: a black fill, a glowing central disk and two families
 * of concentric dashed rings joined by radial ticks, centred a quarter of the way across and two
 * thirds of the way down. The constructor picks one hue and fixes every length as a fraction of
 * size. onDraw then reuses one Paint, changing its style, alpha, stroke width and mask filter step
 * by step, so the order of those settings decides how each shape looks. The ring loops keep their
 * radii, angle step and line ends in fields that each pass overwrites.
 */
package com.alvaria.modernlauncher.views.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alvaria.modernlauncher.background.ThemedBaseView;

import java.util.LinkedList;
import java.util.List;

public class SunburstView extends ThemedBaseView{

    /**
     * unit is size/40 and is the base for every gap, stroke and offset below; for example, size
     * 400 gives unit 10, ringGap 40, thinStroke 2.5, tinyOffset 1.25 and offsetLarge 15.
     */
    private final float size, unit;

    // Paints
    private final Paint paint;

    // For sunburst view
    private final String[] colors;
    /**
     * Shared bounds for every arc; each drawArc in onDraw is preceded by a set(), so earlier
     * contents never matter.
     */
    private final RectF arcRect;
    /**
     * Radius unit*2; onDraw attaches it only for the central glow circle.
     */
    private final BlurMaskFilter blurFilter;
    private final float centerX;
    private final float centerY;
    private final float ringGap;
    private final float halfUnit;
    private final float thinStroke;
    private final float tinyOffset;
    private final float offsetLarge;
    /**
     * Scratch state for the ring loops in onDraw; each is written before it is read, so nothing
     * carries over between frames.
     */
    float angleStep;
    float innerRadius;
    float outerRadius;
    float midRadius;
    float lineStartX;
    float lineStartY;
    float lineEndX;
    float lineEndY;

    /**
     * height only sets centerY, and every other length scales with size.
     */
    public SunburstView(Context context, float size, float height, int colorIndex, String customColorPrimary) {
        super(context);

        this.size = size;
        unit = size / 40f;

        centerX = size / 4f;
        centerY = height * 2f / 3f;
        ringGap = unit * 4f;
        halfUnit = unit / 2f;
        thinStroke = unit / 4f;
        tinyOffset = unit / 8f;
        offsetLarge = 3f * unit / 2f;

        // Colors
        if(hasCustomColors() && colorIndex == -1 && customColorPrimary != null) {
            colors = new String[]{customColorPrimary};
        }else{
            List<String[]> possibleColorList = getPossibleColorList();
            // Any colorIndex outside the list, including -1 without a custom color, falls back to
            // entry 0.
            if(possibleColorList != null && colorIndex >= 0 && colorIndex < possibleColorList.size()) {
                colors = withoutAlpha(possibleColorList.get(colorIndex));
            }else{
                colors = withoutAlpha(possibleColorList.get(0));
            }
        }


        arcRect = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.2f);
        // Every color here is built as '#' plus two alpha digits plus colors[0], so
        // Color.parseColor accepts it only when colors[0] is six hex digits without '#'; otherwise
        // it throws IllegalArgumentException. onDraw replaces this color and the 2.2 stroke before
        // drawing anything.
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);

        blurFilter = new BlurMaskFilter(unit * 2, BlurMaskFilter.Blur.NORMAL);

    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Twenty single-entry palettes, each with alpha 26. The constructor indexes this list by
        // colorIndex and uses only the first string of the chosen array.
        LinkedList<String[]> possibleColorList = new LinkedList<>();
        possibleColorList.add(new String[]{"#26FF0000"});
        possibleColorList.add(new String[]{"#26FFCD02"});
        possibleColorList.add(new String[]{"#260BD318"});
        possibleColorList.add(new String[]{"#2687CEFA"});
        possibleColorList.add(new String[]{"#2601FDD7"});

        possibleColorList.add(new String[]{"#26FF2D55"});
        possibleColorList.add(new String[]{"#26C86EDF"});
        possibleColorList.add(new String[]{"#26808000"});
        possibleColorList.add(new String[]{"#26F0A30A"});
        possibleColorList.add(new String[]{"#26A04000"});

        possibleColorList.add(new String[]{"#26CCCCCC"});
        possibleColorList.add(new String[]{"#2676608A"});
        possibleColorList.add(new String[]{"#2687794E"});
        possibleColorList.add(new String[]{"#26D80073"});
        possibleColorList.add(new String[]{"#266D8764"});

        possibleColorList.add(new String[]{"#26825A2C"});
        possibleColorList.add(new String[]{"#264d79ff"});
        possibleColorList.add(new String[]{"#26ff6600"});
        possibleColorList.add(new String[]{"#266A00FF"});
        possibleColorList.add(new String[]{"#261BA1E2"});
        return possibleColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Opaque black replaces whatever was drawn before, so the translucent shapes below always
        // blend against black.
        canvas.drawColor(Color.BLACK);

        // The blur must be removed right after this circle; left attached, it would soften every
        // ring and tick drawn afterwards.
        paint.setMaskFilter(blurFilter);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#33" + colors[0]));
        canvas.drawCircle(centerX, centerY, size / 10f, paint);

        paint.setMaskFilter(null);

        // inner solid circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#33" + colors[0]));
        paint.setStrokeWidth(thinStroke);
        // A solid disk at half the glow's radius (size/20) with the same alpha, drawn over it so
        // the centre reads brighter.
        canvas.drawCircle(centerX, centerY, size / 20f, paint);

        // Number of ring pairs drawn around the center
        float totalRings = 7;

        // Dashed rings with radial ticks
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#1A" + colors[0]));
        paint.setStrokeWidth(halfUnit);

        innerRadius = size / 8f;
        outerRadius = innerRadius * 2f;
        midRadius = innerRadius * 3f / 2f;
        angleStep = 18f;

        // totalRings*2 gives 14 rings, i = 0..13, each ringGap (size/10) wider than the last. With
        // size 400 the radii run 50, 90, ... 570, far beyond size itself.
        for (int i = 0; i < totalRings * 2; i++) {
            arcRect.set(
                    centerX - innerRadius - ringGap * i,
                    centerY - innerRadius - ringGap * i,
                    centerX + innerRadius + ringGap * i,
                    centerY + innerRadius + ringGap * i
            );

            // 360/18 gives 20 dashes per ring, each 10 degrees long.
            for (int j = 0; j < 360f / angleStep; j++) {
                // Even rings start their dashes at multiples of 18 degrees, and odd rings shift
                // them by 9, so neighbouring rings are staggered by half a step.
                if (i % 2 == 0) {
                    canvas.drawArc(arcRect, angleStep * j, 10, false, paint);
                    // A tick at the dash's start angle runs from innerRadius - tinyOffset to
                    // outerRadius - offsetLarge, both moved out by ringGap*i. With size 400 and i
                    // = 1, that is radius 88.75 to 125.
                    lineStartX = (float) (centerX + (innerRadius - tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j)));
                    lineStartY = (float) (centerY + (innerRadius - tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j)));
                    lineEndX = (float) (centerX + (outerRadius - offsetLarge + ringGap * i) * Math.cos(Math.toRadians(angleStep * j)));
                    lineEndY = (float) (centerY + (outerRadius - offsetLarge + ringGap * i) * Math.sin(Math.toRadians(angleStep * j)));
                    canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
                    // angleStep*j - 8 is the previous dash's end (18(j-1) + 10), so this second
                    // tick, drawn after the branch, closes that dash. For j = 0 it is -8 degrees,
                    // the end of the last dash at 342 to 352.
                    lineStartX = (float) (centerX + (innerRadius - tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 8)));
                    lineStartY = (float) (centerY + (innerRadius - tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 8)));
                    lineEndX = (float) (centerX + (outerRadius - offsetLarge + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 8)));
                    lineEndY = (float) (centerY + (outerRadius - offsetLarge + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 8)));
                } else {
                    canvas.drawArc(arcRect, angleStep * j + 9, 10, false, paint);
                    lineStartX = (float) (centerX + (innerRadius - tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j + 9)));
                    lineStartY = (float) (centerY + (innerRadius - tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j + 9)));
                    lineEndX = (float) (centerX + (outerRadius - offsetLarge + ringGap * i) * Math.cos(Math.toRadians(angleStep * j + 9)));
                    lineEndY = (float) (centerY + (outerRadius - offsetLarge + ringGap * i) * Math.sin(Math.toRadians(angleStep * j + 9)));
                    canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
                    // The same pair of ticks shifted by 9 degrees, at this dash's start and at the
                    // previous dash's end (18j + 1).
                    lineStartX = (float) (centerX + (innerRadius - tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 8 + 9)));
                    lineStartY = (float) (centerY + (innerRadius - tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 8 + 9)));
                    lineEndX = (float) (centerX + (outerRadius - offsetLarge + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 8 + 9)));
                    lineEndY = (float) (centerY + (outerRadius - offsetLarge + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 8 + 9)));
                }
                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

            }

            // An outer dashed ring at the radius where the ticks end, drawn only on even rings, so
            // even rings have capped ticks and odd rings leave them open.
            float inset = outerRadius - offsetLarge;
            arcRect.set(
                    centerX - inset - ringGap * i,
                    centerY - inset - ringGap * i,
                    centerX + inset + ringGap * i,
                    centerY + inset + ringGap * i
            );

            angleStep = 18f;
            for (int j = 0; j < 360f / angleStep; j++) {
                if (i % 2 == 0) {
                    canvas.drawArc(arcRect, angleStep * j, 10, false, paint);
                }
            }
        }

        // The second ring family is smaller and brighter. midRadius sits halfway between the inner
        // and outer radii; for size 400 those are about 26.7, 40 and 53.3.
        innerRadius = size / 15f;
        outerRadius = innerRadius * 2f;
        midRadius = innerRadius * 3f / 2f;

        paint.setColor(Color.parseColor("#26" + colors[0]));
        paint.setStrokeWidth(thinStroke);

        // Smaller rings: inner and outer dashes joined by ticks, with a thick dashed ring between
        for (int i = 0; i < totalRings * 2; i++) {
            arcRect.set(
                    centerX - innerRadius - ringGap * i,
                    centerY - innerRadius - ringGap * i,
                    centerX + innerRadius + ringGap * i,
                    centerY + innerRadius + ringGap * i
            );

            // 360/30 gives 12 dashes of 20 degrees with 10-degree gaps; the outer ring uses the
            // same angles.
            angleStep = 30f;
            for (int j = 0; j < 360f / angleStep; j++) {
                canvas.drawArc(arcRect, angleStep * j, 20, false, paint);
            }
            angleStep = 30f;
            arcRect.set(
                    centerX - outerRadius - ringGap * i,
                    centerY - outerRadius - ringGap * i,
                    centerX + outerRadius + ringGap * i,
                    centerY + outerRadius + ringGap * i
            );

            for (int j = 0; j < 360f / angleStep; j++) {
                canvas.drawArc(arcRect, angleStep * j, 20, false, paint);
                // Ticks at angleStep*j - 10 and - 30 are the end and start of the previous dash,
                // 30(j-1) + 20 and 30(j-1). They run from just inside the inner ring to just
                // outside the outer one, boxing each inner and outer dash pair into a closed
                // segment; for j = 0 they box the dash at 330 to 350.
                lineStartX = (float) (centerX + (innerRadius - tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 10)));
                lineStartY = (float) (centerY + (innerRadius - tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 10)));
                lineEndX = (float) (centerX + (outerRadius + tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 10)));
                lineEndY = (float) (centerY + (outerRadius + tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 10)));
                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
                lineStartX = (float) (centerX + (innerRadius - tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 30)));
                lineStartY = (float) (centerY + (innerRadius - tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 30)));
                lineEndX = (float) (centerX + (outerRadius + tinyOffset + ringGap * i) * Math.cos(Math.toRadians(angleStep * j - 30)));
                lineEndY = (float) (centerY + (outerRadius + tinyOffset + ringGap * i) * Math.sin(Math.toRadians(angleStep * j - 30)));
                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
            }

            // A fainter dashed band of width 3*unit on midRadius fills the space between inner and
            // outer dashes. With size 400 the 30-wide stroke spans radius 25 to 55, plus
            // ringGap*i.
            paint.setColor(Color.parseColor("#1D" + colors[0]));
            paint.setStrokeWidth(unit * 3f);
            angleStep = 30f;
            arcRect.set(
                    centerX - midRadius - ringGap * i,
                    centerY - midRadius - ringGap * i,
                    centerX + midRadius + ringGap * i,
                    centerY + midRadius + ringGap * i
            );

            for (int j = 0; j < 360f / angleStep; j++) {
                canvas.drawArc(arcRect, angleStep * j, 20, false, paint);
            }

            // Restores the thin, brighter stroke that the next ring's dashes and ticks rely on;
            // without it they would be drawn 3*unit wide.
            paint.setColor(Color.parseColor("#26" + colors[0]));
            paint.setStrokeWidth(thinStroke);
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
