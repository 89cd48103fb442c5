/*
 * Fills a black view with a staggered lattice of glowing motifs, each made of three nested diamond
 * outlines stacked on a vertical spine. The constructor resolves a single colour and turns fixed
 * proportions into pixel sizes based on unit, one hundredth of the width. onDraw walks two offset
 * grids and draws every path twice, first with a black stroke and then with a blurred translucent
 * stroke in that colour. One Path object is reset and rebuilt for each diamond.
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

/**
 * Repeating field of stacked diamond outlines, each stack crossed by a vertical
 * line, drawn in a translucent colour with a glow on black.
 */
public class ZigzagPatternView extends ThemedBaseView {

    /**
     * Single-element array whose element 0 is the glow colour; custom colours put "#66", or "#A6"
     * with intensify, in front of customColor, which must be six hex digits for Color.parseColor.
     */
    private String[] colors;

    private final float width;
    private final float height;
    private final float unit;

    private final BlurMaskFilter blurWide;
    private final BlurMaskFilter blurNarrow;
    private final Paint strokePaint;
    private final Paint glowPaint;
    private final Path path;

    private final float leafWidth;
    private final float midOffset;
    private final float halfWidthSmall;
    private final float midOffsetLower;
    private final float notchY;
    private final float notchHalfWidth;
    private final float notchBottomY;
    private final float tailY;

    public ZigzagPatternView(Context context, int width, int height,
                                   int mpos, String customColor, boolean intensify) {
        super(context);
        if (hasCustomColors() && mpos == -1 && customColor != null) {
            colors = new String[]{"#66" + customColor};
            if (intensify) {
                colors = new String[]{"#A6" + customColor};
            }
        }
        else {
            List<String[]> list = getPossibleColorList();
            // A negative or out-of-range mpos, including -1 without a custom colour, falls back to
            // the first preset.
            if(list == null || mpos < 0 || mpos >= list.size()) mpos = 0;
            colors = list.get(mpos);
        }
        this.width = width;
        this.height = height;
        // Every geometry constant below is a multiple of unit, so the pattern scales with the
        // width only; at width 1080 unit is 10.8.
        unit = this.width / 100f;

        // These blur radii are fixed pixel values, so unlike the geometry they do not scale with
        // the width.
        blurWide = new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL);
        blurNarrow = new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Measured from a motif's top point (x, y), the outer diamond spans y to y+38u with
        // half-width 19u, the middle one y+16u to y+42u with half-width 13u, and the inner one
        // y+26u to y+46u with half-width 10u.
        leafWidth = 19 * unit;
        midOffset = 16 * unit;
        halfWidthSmall = 13 * unit;
        midOffsetLower = 29 * unit;
        notchY = 26 * unit;
        notchHalfWidth = 10 * unit;
        notchBottomY = 36 * unit;
        tailY = 46 * unit;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#666e52ec"});
        colorList.add(new String[]{"#66FF0000"});
        colorList.add(new String[]{"#66FFCD02"});
        colorList.add(new String[]{"#660BD318"});
        colorList.add(new String[]{"#6687CEFA"});
        colorList.add(new String[]{"#1Ab3ffb3"});
        colorList.add(new String[]{"#1AC86EDF"});
        colorList.add(new String[]{"#66808000"});

        colorList.add(new String[]{"#66F0A30A"});
        colorList.add(new String[]{"#66A04000"});
        colorList.add(new String[]{"#66CCCCCC"});
        colorList.add(new String[]{"#6676608A"});
        colorList.add(new String[]{"#6687794E"});

        colorList.add(new String[]{"#66D80073"});
        colorList.add(new String[]{"#666D8764"});
        colorList.add(new String[]{"#66825A2C"});
        colorList.add(new String[]{"#664d79ff"});
        colorList.add(new String[]{"#66ff6600"});

        colorList.add(new String[]{"#666A00FF"});
        colorList.add(new String[]{"#661BA1E2"});
        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // Both paints are set up again on each draw; for every path the black stroke goes down
        // before the glow, so the blurred glow lies over a dark line.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(unit / 2f);

        glowPaint.setMaskFilter(blurWide);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(Color.parseColor(colors[0]));
        glowPaint.setStrokeWidth(unit / 2f);

        // Rows step 48u and a motif is 46u tall, leaving a 2u gap; starting at −leafWidth puts the
        // first row's top above the view. Columns step width/2, so x takes the values 0, width/2
        // and width, and the motifs on both edges are half clipped.
        for (float y = -leafWidth; y <= height; y += 48 * unit) {
            for (float x = 0; x <= width; x += width / 2f) {
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x + leafWidth, y + leafWidth);
                path.lineTo(x, y + 38 * unit);
                path.lineTo(x - leafWidth, y + leafWidth);
                path.lineTo(x, y);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x, y + midOffset);
                path.lineTo(x + halfWidthSmall, y + midOffsetLower);
                path.lineTo(x, y + 42 * unit);
                path.lineTo(x - halfWidthSmall, y + midOffsetLower);
                path.lineTo(x, y + midOffset);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x, y + notchY);
                path.lineTo(x + notchHalfWidth, y + notchBottomY);
                path.lineTo(x, y + tailY);
                path.lineTo(x - notchHalfWidth, y + notchBottomY);
                path.lineTo(x, y + notchY);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                glowPaint.setMaskFilter(blurNarrow);
                // The spine runs from the motif's bottom point at y+46u up to its top, drawn once
                // in black and once as glow.
                canvas.drawLine(x, y + tailY, x, y, strokePaint);
                canvas.drawLine(x, y + tailY, x, y, glowPaint);
            }
        }

        // This grid starts at x = 25u and y = −43u. Its columns fall at a quarter and three
        // quarters of the width, and its rows sit 24u, half a row step, off the first grid, so the
        // motifs interleave with the first grid's.
        for (float y = -43 * unit; y <= height; y += 48 * unit) {
            for (float x = 25 * unit; x <= width; x += width / 2f) {
                path.reset();
                path.moveTo(x, y);
                path.lineTo(x + leafWidth, y + leafWidth);
                path.lineTo(x, y + 38 * unit);
                path.lineTo(x - leafWidth, y + leafWidth);
                path.lineTo(x, y);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x, y + midOffset);
                path.lineTo(x + halfWidthSmall, y + midOffsetLower);
                path.lineTo(x, y + 42 * unit);
                path.lineTo(x - halfWidthSmall, y + midOffsetLower);
                path.lineTo(x, y + midOffset);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x, y + notchY);
                path.lineTo(x + notchHalfWidth, y + notchBottomY);
                path.lineTo(x, y + tailY);
                path.lineTo(x - notchHalfWidth, y + notchBottomY);
                path.lineTo(x, y + notchY);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                glowPaint.setMaskFilter(blurNarrow);
                canvas.drawLine(x, y + tailY, x, y, strokePaint);
                canvas.drawLine(x, y + tailY, x, y, glowPaint);
            }
        }

    }

    /**
     * Returning true enables the constructor's custom-colour branch when mpos is -1.
     */
    @Override public boolean hasCustomColors() { return true; }

}
