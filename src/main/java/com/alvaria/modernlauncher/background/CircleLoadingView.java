/*
 * Paints a static, single-colour backdrop on a black canvas. onDraw first lays 20 rows of text
 * along mirrored curves that fan up and down from the vertical centre, then drawWaves fills a lens
 * over the middle, then drawRings draws a central disc ringed with text. The helpers share one
 * Paint, one Path and the mutable leftInset, centerY and ringRadius fields, so drawWaves must run
 * before drawRings, which moves leftInset to the centre.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.LinkedList;
import java.util.List;

/**
 * All geometry is derived once in the constructor from the width and height passed in, not from
 * the view's measured size.
 */
public class CircleLoadingView extends ThemedBaseView{
    private final Paint paint;
    private final String[] colors;
    private final float width;
    private final float unit;
    private final Path path;
    private final float halfWidth;
    private final float halfHeight;
    /**
     * Holds width/10 during the curve passes in onDraw and drawWaves, but halfWidth while
     * drawRings runs; onDraw resets it on each frame.
     */
    private float leftInset;
    private float centerY;
    private final RectF rect;
    private final float rowSpacing;
    private final TextPaint textPaint;
    /**
     * The value set in the constructor is replaced in drawRings before it is used, so only
     * drawRings' radii matter.
     */
    private float ringRadius;
    private final BlurMaskFilter blurFilter;
    private final CornerPathEffect cornerEffect;

    /**
     * Four strings, one per concentric text ring, outermost first.
     */
    private final String[] ringTexts;
    private final String[] pathTexts;

    public CircleLoadingView(Context context, float width, float height, int currentColor, String customColor, boolean isLiveTheme) {
        super(context);
        
        ringTexts = new String[] {
            "11110000010101011010000101010111000",
            "11000001010101101000010101011101",
            "11000001010101101000001",
            "11000001010101",
        };

        // Twelve row strings that onDraw cycles through for its 20 curve rows.
        pathTexts = new String[] {
            "11110000 01010101 10100001 01010111 00010110 11000001 01010111",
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
            "01011101 01010101 11000001 11000001 01010110 10000100 11000001",
        };
        
        // Because hasCustomColors always returns true here, this branch is taken whenever
        // currentColor is -1 and customColor is non-null. The prefix adds an alpha byte, so
        // customColor must be six hex digits for Color.parseColor to accept it.
        if (hasCustomColors() && currentColor == -1 && customColor != null) {
            if (isLiveTheme) {
                colors = new String[] {
                        "#66" + customColor,
                };
            } else {
                colors = new String[] {
                        "#33" + customColor,
                };
            }
        } else {
            // Any index outside the palette, including -1 with a null customColor, falls back to
            // entry 0.
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && currentColor >= 0 && currentColor < colorList.size()) {
                colors = colorList.get(currentColor);
            } else {
                colors = colorList.get(0);
            }
        }

        this.width = width;
        // Every spacing scales with width; for example, at width 350, unit is 10, rowSpacing is
        // 20, text size is 12.5, blur radius is 5 and corner radius is 20.
        unit =  width / 35;
        rowSpacing = unit * 2;
        halfWidth = width / 2;
        halfHeight = height / 2;
        ringRadius = width / 8;
        path = new Path();
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.2f);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor(colors[0]));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(5 * unit / 4);
        textPaint.setTextAlign(Paint.Align.CENTER);

        blurFilter = new BlurMaskFilter(unit / 2, BlurMaskFilter.Blur.NORMAL);
        cornerEffect = new CornerPathEffect(unit*2);
    }
    /**
     * Draws a filled lens peaking width/4 + unit above centre, then a pair of curves mirrored
     * about halfHeight. These are filled and then stroked twice, first with translucent black and
     * then with the theme colour. It relies on onDraw having cleared the mask filter and set
     * leftInset to width/10.
     */
    private void drawWaves(Canvas canvas) {
        path.reset();
        path.moveTo(0, halfHeight);
        path.quadTo(leftInset, halfHeight - unit, leftInset + unit*3, halfHeight - unit*2);
        path.quadTo(halfWidth, halfHeight - width/4 - unit, width - leftInset - unit*3, halfHeight - unit*2);
        path.quadTo(width - leftInset, halfHeight - unit, width, halfHeight);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        // The upper and lower curves go into a single Path, so the fill and both strokes below
        // cover both halves.
        path.reset();
        path.moveTo(0, halfHeight);
        path.quadTo(leftInset, halfHeight, leftInset + unit*3, halfHeight - unit*2);
        path.quadTo(halfWidth, halfHeight - width/4, width - leftInset - unit*3, halfHeight - unit*2);
        path.quadTo(width - leftInset, halfHeight, width, halfHeight);

        path.moveTo(0, halfHeight);
        path.quadTo(leftInset, halfHeight, leftInset + unit*3, halfHeight + unit*2);
        path.quadTo(halfWidth, halfHeight + width/4, width - leftInset - unit*3, halfHeight + unit*2);
        path.quadTo(width - leftInset, halfHeight, width, halfHeight);

        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // The stroke width is still unit/2 from onDraw, and the corner path effect rounds the
        // joins.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);
    }

    /**
     * Every radius is measured from the centre point; with width 350 and unit 10, the outer disc
     * is about 48.9, and the text rings sit at about 38.9, 28.9, 18.9 and 8.9.
     */
    private void drawRings(Canvas canvas) {
        paint.setColor(Color.parseColor(colors[0]));
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor(colors[0]));
        // Overwrites the curve inset so that the circles centre on the view; this is why drawWaves
        // has to come before this call.
        leftInset = halfWidth;
        centerY = halfHeight;
        ringRadius = width / 9 + unit;
        canvas.drawCircle(leftInset, centerY, ringRadius, paint);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#1Dffffff"));
        // The same disc is redrawn blurred with translucent white to give a soft glow over the
        // solid fill.
        canvas.drawCircle(leftInset, centerY, ringRadius, paint);

        ringRadius = width / 9;
        rect.set(leftInset - ringRadius, centerY - ringRadius, leftInset + ringRadius, centerY + ringRadius);
        path.reset();
        // A 358° sweep starting at 3 o'clock leaves a small gap so that the ring's text does not
        // wrap onto itself.
        path.addArc(rect, 0, 358);
        canvas.drawTextOnPath(ringTexts[0], path, 0, 0, textPaint);
        ringRadius -= unit;
        rect.set(leftInset - ringRadius, centerY - ringRadius, leftInset + ringRadius, centerY + ringRadius);
        path.reset();
        path.addArc(rect, 0, 358);
        canvas.drawTextOnPath(ringTexts[1], path, 0, 0, textPaint);
        ringRadius -= unit;
        rect.set(leftInset - ringRadius, centerY - ringRadius, leftInset + ringRadius, centerY + ringRadius);
        path.reset();
        path.addArc(rect, 0, 358);
        canvas.drawTextOnPath(ringTexts[2], path, 0, 0, textPaint);
        ringRadius -= unit;
        rect.set(leftInset - ringRadius, centerY - ringRadius, leftInset + ringRadius, centerY + ringRadius);
        path.reset();
        path.addArc(rect, 0, 358);
        canvas.drawTextOnPath(ringTexts[3], path, 0, 0, textPaint);

        // ringRadius now holds the innermost ring radius, so this blurred black spot has 1.5 times
        // that radius (about 13.3 at width 350).
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(leftInset, centerY, ringRadius*3/2, paint);

        paint.setStyle(Paint.Style.STROKE);
        // The final outline reuses the blur filter still set on paint; onDraw clears it on the
        // next frame.
        ringRadius =  width / 9 + unit;
        canvas.drawCircle(leftInset, centerY, ringRadius, paint);
    }
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[] {"#26FF0000"});
        list.add(new String[] {"#26FFCD02"});
        list.add(new String[] {"#260BD318"});
        list.add(new String[] {"#2687CEFA"});
        list.add(new String[] {"#2601FDD7"});
        list.add(new String[] {"#26FF2D55"});
        list.add(new String[] {"#26C86EDF"});
        list.add(new String[] {"#26808000"});
        list.add(new String[] {"#26F0A30A"});
        list.add(new String[] {"#26A04000"});
        list.add(new String[] {"#26CCCCCC"});
        list.add(new String[] {"#2676608A"});
        list.add(new String[] {"#2687794E"});
        list.add(new String[] {"#26D80073"});
        list.add(new String[] {"#266D8764"});
        list.add(new String[] {"#26825A2C"});
        list.add(new String[] {"#264d79ff"});
        list.add(new String[] {"#26ff6600"});
        list.add(new String[] {"#266A00FF"});
        list.add(new String[] {"#261BA1E2"});
        return list;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint state is reset here on each frame because drawRings leaves a blur filter and
        // stroke style behind.
        canvas.drawColor(Color.BLACK);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setMaskFilter(null);
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(unit / 2);
        paint.setStyle(Paint.Style.STROKE);
        leftInset = width / 10;
        textPaint.setColor(Color.parseColor(colors[0]));
        int index = 0;
        // Each pass draws one row above and one below the centre. Index walks 0–11 and then wraps,
        // so rows 12–19 reuse strings 0–7.
        for (int i = 0; i < 20; i++) {
            path.reset();
            path.moveTo(-unit*5, halfHeight + unit*4);
            path.quadTo(leftInset, halfHeight, leftInset + unit*3, halfHeight - unit*2);
            path.quadTo(halfWidth, halfHeight - width/4, width - leftInset - unit*3, halfHeight - unit*2);
            path.quadTo(width - leftInset, halfHeight, width + unit*5, halfHeight + unit*4);
            // The vertical offset moves each upper row further up, from -unit at i=0 to
            // -unit-19·rowSpacing (-390 at width 350).
            canvas.drawTextOnPath(pathTexts[index], path, 0, -unit - rowSpacing * i, textPaint);
            path.reset();
            path.moveTo(-unit*5, halfHeight - unit*4);
            path.quadTo(leftInset, halfHeight, leftInset + unit*3, halfHeight + unit*2);
            path.quadTo(halfWidth, halfHeight + width/4, width - leftInset - unit*3, halfHeight + unit*2);
            path.quadTo(width - leftInset, halfHeight, width + unit*5, halfHeight - unit*4);
            // Lower rows are pushed down, from 2·unit to 2·unit+19·rowSpacing (20 to 400 at width
            // 350).
            canvas.drawTextOnPath(pathTexts[index], path, 0, unit*2 + rowSpacing * i, textPaint);
            if (index == 11) {
                index = 0;
            } else {
                index++;
            }
        }
        // This order matters: drawWaves paints over the text rows, and drawRings paints over both
        // and changes leftInset.
        drawWaves(canvas);
        drawRings(canvas);

    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

}
