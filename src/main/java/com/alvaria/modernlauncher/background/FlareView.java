/*
 * Paints a static dark background of two crossing bands of thin tinted lines, partly hidden by
 * blurred black shapes, with a glowing accent line on top. The constructor picks one base color
 * and precomputes sizes from the given width, where unit is one fortieth of it. onDraw reuses the
 * single Path and two Paints, changing their state step by step, so the drawing order decides what
 * covers what. Opacity comes from an alpha pair put in front of the base color at draw time, and
 * it is stronger when bright is set.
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

public class FlareView extends ThemedBaseView {

    private final String[] colors;
    private final float width, height, unit, halfUnit;
    private final boolean bright;

    private final Path path;
    private final Paint fillPaint, strokePaint;
    private final BlurMaskFilter normalBlur, outerBlur;

    public FlareView(Context context, float width, float height, int colorIndex, String customColor, boolean bright) {
        super(context);

        this.width = width;
        this.height = height;
        this.bright = bright;

        // Every coordinate and blur radius scales with unit; e.g. width 1080 gives unit 27 and
        // halfUnit 13.5.
        unit = width/40;
        halfUnit = unit/2;

        // An index of -1 selects the supplied custom color
        if (hasCustomColors() && colorIndex == -1 && customColor != null) {
            // customColor must be bare RGB hex digits, since later code prepends '#' and an alpha
            // pair before Color.parseColor.
            colors = new String[]{customColor};
        } else {
            List<String[]> colorList = getPossibleColorList();
            // A negative or too large index, or -1 without a custom color, falls back to entry 0.
            colors = (colorList != null && colorIndex >= 0 && colorIndex < colorList.size())
                    ? withoutAlpha(colorList.get(colorIndex)) : withoutAlpha(colorList.get(0));
        }

        path = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(2.2f);
        // This color is replaced in onDraw before any stroke is drawn.
        strokePaint.setColor(Color.parseColor("#4D"+colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);

        // Both blurs share radius 2*unit; NORMAL softens a shape's edges while OUTER keeps only
        // the glow outside it.
        normalBlur = new BlurMaskFilter(unit*2, BlurMaskFilter.Blur.NORMAL);
        outerBlur = new BlurMaskFilter(unit*2, BlurMaskFilter.Blur.OUTER);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#26FF0000"});
        colors.add(new String[]{"#26FFCD02"});
        colors.add(new String[]{"#260BD318"});
        colors.add(new String[]{"#2687CEFA"});
        colors.add(new String[]{"#2601FDD7"});
        colors.add(new String[]{"#26FF2D55"});
        colors.add(new String[]{"#26C86EDF"});
        colors.add(new String[]{"#26808000"});
        colors.add(new String[]{"#26F0A30A"});
        colors.add(new String[]{"#26A04000"});
        colors.add(new String[]{"#26CCCCCC"});
        colors.add(new String[]{"#2676608A"});
        colors.add(new String[]{"#2687794E"});
        colors.add(new String[]{"#26D80073"});
        colors.add(new String[]{"#266D8764"});
        colors.add(new String[]{"#26825A2C"});
        colors.add(new String[]{"#264d79ff"}); // Electric Blue
        colors.add(new String[]{"#26ff6600"}); // Neon orange
        colors.add(new String[]{"#266A00FF"}); // Vibrant Purple
        colors.add(new String[]{"#261BA1E2"}); // Windows 8 blue

        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // Mask filter and style are set afresh because the end of the previous onDraw leaves
        // fillPaint with the outer blur and stroke style.
        fillPaint.setMaskFilter(normalBlur);
        if (bright) {
            fillPaint.setColor(Color.parseColor("#73"+colors[0]));
        } else {
            fillPaint.setColor(Color.parseColor("#33"+colors[0]));
        }

        if (bright) {
            strokePaint.setColor(Color.parseColor("#73"+colors[0]));
        } else {
            strokePaint.setColor(Color.parseColor("#33"+colors[0]));
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.STROKE);

        if (bright) {
            strokePaint.setColor(Color.parseColor("#73"+colors[0]));
        } else {
            strokePaint.setColor(Color.parseColor("#33"+colors[0]));
        }
        // Strokes use alpha pair 73 when bright and 33 otherwise; line width unit/6 is 4.5 px for
        // width 1080.
        strokePaint.setStrokeWidth(unit/6);

        // 25 parallel lines, each raised by one unit and started halfUnit further left; with unit
        // 27, i = 24 starts at x -324 and y height/2 - 648.
        for (int i=0;i<25;i++) {
            canvas.drawLine(-halfUnit*i, (height/2)-(halfUnit*i*2), width, (3*height/4)-(halfUnit*i*2), strokePaint);
        }
        // This blurred black quadrilateral, reaching from left of the view to 90% of the width,
        // covers the upper-left part of the first band and gives it a soft edge.
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(-unit*2,height/2);
        path.lineTo(90*width/100, 40*height/100);
        path.lineTo(70*width/100, height/6);
        path.lineTo(-unit*2,height/6);
        path.close();
        canvas.drawPath(path,fillPaint);

        // The second band of 31 lines runs from below the bottom edge up to the right and is drawn
        // after the black shape, so it crosses over it.
        for (int i=0;i<31;i++) {
            canvas.drawLine(-width/8+halfUnit*i, height+(halfUnit*i*2), 95*width/100+halfUnit*i, -(height/10)+(halfUnit*i), strokePaint);
        }

        // This black shape softly hides the bottom of the second band.
        fillPaint.setMaskFilter(normalBlur);
        path.reset();
        path.moveTo(width/16,height);
        path.lineTo(80*width/100,70*height/100);
        path.lineTo(85*width/100,75*height/100);
        path.lineTo(90*width/100,height);
        path.close();
        canvas.drawPath(path,fillPaint);

        // A translucent black circle centred beyond the right edge (x = 1.5*width) darkens the
        // right side of everything drawn so far.
        fillPaint.setColor(Color.parseColor("#66000000"));
        canvas.drawCircle(3*width/2,height/4,2*width/3,fillPaint);

        // The base color at full opacity with the outer blur draws only a glow around a thin
        // stroke that runs from about a quarter of the width to the right edge.
        fillPaint.setColor(Color.parseColor("#"+colors[0]));
        fillPaint.setMaskFilter(outerBlur);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit/2);

        path.reset();
        path.moveTo((width/4)+3*unit/2,57*height/100+unit/2);
        path.lineTo(width,45*height/100+unit/4);
        canvas.drawPath(path,fillPaint);
    }
}
