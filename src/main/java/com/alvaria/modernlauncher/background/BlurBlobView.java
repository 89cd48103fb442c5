/*
 * Paints a black background with symmetric glowing outlines in one palette colour. The constructor
 * picks the colour and works out every coordinate as a fraction of the given width and height.
 * onDraw then draws five paths in a fixed order. Each path is stroked with paint and haloed with
 * glowPaint, whose OUTER blur paints only outside the shape. Both paints and the single path are
 * reused across draws. Path effects set on a paint late in one draw are still attached when the
 * next draw begins.
 */
package com.alvaria.modernlauncher.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class BlurBlobView extends ThemedBaseView {

    /**
     * Only colors[0] is read, always after an alpha prefix such as "#4D", so the combined string
     * must be one Color.parseColor accepts or drawing throws.
     */
    private final String[] colors;
    private final Paint paint;
    private final Path path;
    /**
     * All are set once from width and height. At 1080 x 1920: unit 36, halfUnit 18, sixthWidth
     * 180, quarterWidth 270, halfWidth 540, corner 54, spread 72, wideOffset 90, lowerY 1152,
     * baseY 1248, centerY 640, midY 960, waveAmplitude 32, dip 64, pinch 96, tipHeight 128.
     */
    private final float unit, halfUnit, width, height, quarterWidth, halfWidth, midY, centerY, baseY, lowerY, spread, waveAmplitude, tipHeight, dip, corner, pinch, sixthWidth, wideOffset;
    Paint glowPaint;
    private BlurMaskFilter blurFilter;
    CornerPathEffect smallCorner, largeCorner;

    public BlurBlobView(Context context, float width, float height, int rand, String customColor) {
        super(context);

        // hasCustomColors always returns true here. So rand == -1 with a non-null customColor uses
        // that colour unchanged, and an in-range rand indexes the palette. Any other rand falls
        // back to entry 0, for example 25 against 20 entries.
        if (hasCustomColors() && rand == -1 && customColor != null) {
            colors = new String[]{customColor};
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            if (possibleColorList != null && rand >= 0 && rand < possibleColorList.size()) {
                colors = withoutAlpha(possibleColorList.get(rand));
            } else {
                colors = withoutAlpha(possibleColorList.get(0));
            }
        }

        this.width = width;
        this.height = height;

        unit = width / 30f;
        sixthWidth = width / 6f;
        quarterWidth = width / 4f;
        halfWidth = width / 2f;

        lowerY = (height * 3f) / 5f;
        baseY = (65f * height) / 100f;
        waveAmplitude = height / 60f;
        spread = unit * 2f;
        halfUnit = unit / 2f;
        dip = height / 30f;
        centerY = height / 3f;
        corner = width / 20f;
        pinch = height / 20f;
        tipHeight = height / 15f;
        wideOffset = unit * 5f / 2f;
        midY = height / 2f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Built once and reattached at the start of every draw, because the final shape swaps a
        // wider filter onto glowPaint.
        blurFilter = new BlurMaskFilter(spread, BlurMaskFilter.Blur.OUTER);
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDraw never changes this colour, so every halo uses it.
        glowPaint.setColor(Color.parseColor("#4D" + colors[0]));
        glowPaint.setStyle(Paint.Style.FILL);

        smallCorner = new CornerPathEffect(corner);
        largeCorner = new CornerPathEffect(quarterWidth);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();

        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26b3ffb3"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});

        return list;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clearing to black first lets the later black fills act as erasers over outlines already
        // drawn.
        canvas.drawColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor(Color.parseColor("#4D" + colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 8f);
        // The blur radius here is spread (72 at width 1080) on every draw; the final shape below
        // uses unit * 10 (360). That filter is allocated on each draw, which the DrawAllocation
        // suppression covers.
        glowPaint.setMaskFilter(blurFilter);
        path.reset();
        // The curve is symmetric about halfWidth. At 1080 x 1920 it runs from (180, 1120) through
        // (486, 1344) and (594, 1344) to (900, 1120). The middle quad, with control y 1728, dips
        // to y 1536 at its centre.
        path.moveTo(sixthWidth, lowerY + waveAmplitude - dip);
        path.quadTo(quarterWidth, baseY + waveAmplitude, halfWidth - corner, (height * 70f / 100f));
        path.quadTo(halfWidth, (height * 90f / 100f), halfWidth + corner, (height * 70f / 100f));
        path.quadTo(width - quarterWidth, baseY + waveAmplitude, width - sixthWidth, lowerY + waveAmplitude - dip);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, glowPaint);

        paint.setPathEffect(smallCorner);

        path.reset();
        // The outline goes out along the lower edge and back along the upper one, ending on its
        // start point. At 1080 x 1920 the edges sit at y 1248 and 1216, both rise to y 1152 around
        // halfWidth, and the ends lift to y 1120.
        path.moveTo(sixthWidth + halfUnit, lowerY + waveAmplitude - dip);
        path.lineTo(quarterWidth + unit, baseY);
        path.lineTo(halfWidth - spread, baseY);
        path.lineTo(halfWidth, baseY - pinch);
        path.lineTo(halfWidth + spread, baseY);
        path.lineTo(width - quarterWidth - unit, baseY);
        path.lineTo(width - sixthWidth - halfUnit, lowerY + waveAmplitude - dip);
        path.lineTo(width - sixthWidth - spread, lowerY + waveAmplitude - dip);

        path.lineTo(width - quarterWidth - (3f * unit) / 2f, baseY - waveAmplitude);
        path.lineTo(halfWidth + wideOffset, baseY - waveAmplitude);
        path.lineTo(halfWidth + spread, baseY - pinch);
        path.lineTo(halfWidth - spread, baseY - pinch);
        path.lineTo(halfWidth - wideOffset, baseY - waveAmplitude);
        path.lineTo(quarterWidth + (3f * unit) / 2f, baseY - waveAmplitude);
        path.lineTo(sixthWidth + spread, lowerY + waveAmplitude - dip);
        path.lineTo(sixthWidth + halfUnit, lowerY + waveAmplitude - dip);

        paint.setStyle(Paint.Style.FILL);
        // The black fill erases the first curve and its halo wherever they fall inside the band,
        // before the band's outline is stroked on top.
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        canvas.drawPath(path, paint);
        // glowPaint gets the same rounding, so its halo follows the rounded outline.
        glowPaint.setPathEffect(smallCorner);
        canvas.drawPath(path, glowPaint);
        path.reset();
        paint.setPathEffect(largeCorner);

        glowPaint.setPathEffect(largeCorner);
        // largeCorner's radius, 270 px at width 1080 against the band's 54, rounds every turn of
        // this shape much more strongly.
        path.moveTo(halfWidth - spread, centerY);
        path.lineTo(sixthWidth - spread, centerY - tipHeight);
        path.lineTo(sixthWidth - spread, centerY - height / 50f);
        path.lineTo(sixthWidth + unit, centerY - dip);
        path.lineTo(halfWidth - spread, centerY + height / 40f);
        path.lineTo(halfWidth - spread, centerY + tipHeight);
        path.lineTo(quarterWidth + unit, centerY + pinch - dip);
        path.lineTo(sixthWidth, centerY + pinch);
        path.lineTo(sixthWidth - spread, centerY);
        path.lineTo(sixthWidth - unit, centerY + dip);
        path.lineTo(sixthWidth - spread, centerY + tipHeight);
        path.lineTo(sixthWidth - unit, centerY + dip);
        path.lineTo(quarterWidth + unit, centerY + height / 10f);
        path.lineTo(halfWidth - 3 * unit, centerY + height / 12f);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, glowPaint);
        path.reset();

        paint.setPathEffect(largeCorner);
        // Mirror of the left shape: each x is width minus the matching left x, so 468 becomes 612.
        path.moveTo(width - halfWidth + spread, centerY);
        path.lineTo(width - sixthWidth + spread, centerY - tipHeight);
        path.lineTo(width - sixthWidth + spread, centerY - height / 50f);
        path.lineTo(width - sixthWidth - unit, centerY - dip);
        path.lineTo(width - halfWidth + spread, centerY + height / 40f);
        path.lineTo(width - halfWidth + spread, centerY + tipHeight);
        path.lineTo(width - quarterWidth - unit, centerY + pinch - dip);
        path.lineTo(width - sixthWidth, centerY + pinch);
        path.lineTo(width - sixthWidth + spread, centerY);
        path.lineTo(width - sixthWidth + unit, centerY + dip);
        path.lineTo(width - sixthWidth + spread, centerY + tipHeight);
        path.lineTo(width - sixthWidth + unit, centerY + dip);
        path.lineTo(width - quarterWidth - unit, centerY + height / 10f);
        path.lineTo(width - halfWidth + 3 * unit, centerY + height / 12f);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, glowPaint);

        // Only the final shape gets this wider halo; the narrower filter returns at the next
        // draw's start.
        glowPaint.setMaskFilter(new BlurMaskFilter(unit * 10f, BlurMaskFilter.Blur.OUTER));
        path.reset();
        // Narrow lozenge on the centre line. At 1080 x 1920 it spans x 468 to 612, runs from y 736
        // down to y 1152, and its sides bow inward to about x 495 and 585.
        path.moveTo(halfWidth - spread, centerY + pinch);
        path.quadTo(halfWidth - halfUnit, centerY + height / 12f, halfWidth - spread, midY + tipHeight + waveAmplitude);
        path.quadTo(halfWidth, midY + height / 10f + waveAmplitude, halfWidth + spread, midY + tipHeight + waveAmplitude);
        path.quadTo(halfWidth + halfUnit, centerY + height / 12f, halfWidth + spread, centerY + pinch);
        // The stroke comes before the fill, so the black fill then covers the inner half of the
        // outline and only the outer half stays visible.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, glowPaint);
        paint.setColor(Color.parseColor("#4D" + colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
