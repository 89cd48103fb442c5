/*
 * Paints a static black background with a faint grid of horizontal lines and staggered vertical
 * ticks, then a figure in the centre outlined with glowing strokes. The constructor derives every
 * size from the view width and picks one tint. onDraw re-configures the two shared Paint objects
 * step by step before each group of drawPath calls, so the order of the setter calls decides how
 * each outline looks. Each outline is drawn three times: a tinted outer blur, a white outer blur
 * over it, then a sharp tinted stroke.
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

public class GlowGridView extends ThemedBaseView {

    /**
     * Only colors[0] is read, and every use puts '#' and two alpha hex digits in front of it, so
     * the entry must be exactly six hex digits for Color.parseColor to accept it.
     */
    private final String[] colors;
    private final Path path;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final BlurMaskFilter outerGlow;
    private final BlurMaskFilter innerGlow;
    private final CornerPathEffect cornerEffect;
    private final float scale;
    private final float centerX;
    private final float centerY;
    private final float shapeSize;
    private final float width;
    private final float height;

    public GlowGridView(Context context, float width, float height, int colorSet, String customColor) {
        super(context);
        this.width = width;
        this.height = height;
        // All sizes scale with width: a 1080-wide view gives scale 27, centerX 540 and shapeSize
        // 108, and every blur radius, corner radius and figure offset below is a multiple of scale
        // or shapeSize.
        this.scale = width / 40f;
        centerX = width / 2f;
        centerY = height / 2f;
        shapeSize = width / 10f;
        // The custom colour is used only when colorSet is -1 and a colour was given; otherwise
        // colorSet picks a preset, falling back to the first preset when it is out of range.
        if (hasCustomColors() && colorSet == -1 && customColor != null) {
            colors = new String[]{customColor};
        } else {
            List<String[]> possibleColorSets = getPossibleColorList();
            // Presets pass through withoutAlpha from the base class, while the custom colour is
            // taken as given.
            colors = (possibleColorSets != null && colorSet >= 0 && colorSet < possibleColorSets.size()) ? withoutAlpha(possibleColorSets.get(colorSet)) : withoutAlpha(possibleColorSets.get(0));
        }
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xff000000);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float currStroke = 2.2f;
        strokePaint.setStrokeWidth(currStroke);
        // This colour is replaced in onDraw before any stroke is drawn.
        strokePaint.setColor(Color.parseColor("#4D" + colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // OUTER blur paints only the halo outside the drawn line, not the line itself; the inner
        // glow uses a quarter of the radius for the small features.
        outerGlow = new BlurMaskFilter(scale, BlurMaskFilter.Blur.OUTER);
        innerGlow = new BlurMaskFilter(scale / 4, BlurMaskFilter.Blur.OUTER);
        // Corner radius of 2*scale (54 px at width 1080) rounds the joins where path segments
        // meet.
        cornerEffect = new CornerPathEffect(scale * 2f);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Twenty single-colour presets, each '#26' plus six RGB digits; the list index is the
        // colorSet value.
        List<String[]> possibleList = new LinkedList<>();
        possibleList.add(new String[]{"#26FF0000"});
        possibleList.add(new String[]{"#26FFCD02"});
        possibleList.add(new String[]{"#260BD318"});
        possibleList.add(new String[]{"#2687CEFA"});
        possibleList.add(new String[]{"#2601FDD7"});
        possibleList.add(new String[]{"#26FF2D55"});
        possibleList.add(new String[]{"#26C86EDF"});
        possibleList.add(new String[]{"#26808000"});
        possibleList.add(new String[]{"#26F0A30A"});
        possibleList.add(new String[]{"#26A04000"});
        possibleList.add(new String[]{"#26CCCCCC"});
        possibleList.add(new String[]{"#2676608A"});
        possibleList.add(new String[]{"#2687794E"});
        possibleList.add(new String[]{"#26D80073"});
        possibleList.add(new String[]{"#266D8764"});
        possibleList.add(new String[]{"#26825A2C"});
        possibleList.add(new String[]{"#264d79ff"});
        possibleList.add(new String[]{"#26ff6600"});
        possibleList.add(new String[]{"#266A00FF"});
        possibleList.add(new String[]{"#261BA1E2"});
        return possibleList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Opaque black base; all the strokes drawn after it are translucent and blend over it.
        canvas.drawColor(0xff000000);
        fillPaint.setMaskFilter(outerGlow);

        strokePaint.setStyle(Paint.Style.STROKE);

        // fillPaint is switched to STROKE, so it traces outlines; with the outer blur it yields a
        // halo along each line.
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.parseColor("#80" + colors[0]));
        fillPaint.setStrokeWidth(scale / 4);

        strokePaint.setColor(Color.parseColor("#33" + colors[0]));
        strokePaint.setStrokeWidth(scale / 3);

        // Fifteen bands of height/15. Each band's top edge is a full-width line, and six vertical
        // ticks span the band at multiples of width/5 on even bands, shifted by width/10 on odd
        // bands, giving a staggered pattern. At 1080 x 1920, band 1 runs from y 128 to 256 with
        // ticks at x 108, 324, 540 and so on.
        for (int i = 0; i < 15; i++) {
            canvas.drawLine(0, (height / 15) * i, width, (height / 15) * i, strokePaint);
            for (int j = 0; j <= 5; j++) {
                float currHeight = height / 15 + (height / 15) * i;
                if (i % 2 == 0) {
                    canvas.drawLine((width / 5) * j, (height / 15) * i, (width / 5) * j, currHeight, strokePaint);
                } else {
                    canvas.drawLine(((width / 10) + (width / 5) * j), (height / 15) * i, ((width / 10) + (width / 5) * j), currHeight, strokePaint);
                }
            }
        }

        // The path effects stay on both paints from here on, including later frames; a single
        // straight line has no corner, so the grid lines are not changed by them.
        strokePaint.setPathEffect(cornerEffect);
        fillPaint.setPathEffect(cornerEffect);

        strokePaint.setColor(Color.parseColor("#66" + colors[0]));
        // Outline: a straight left side, a top arch, a straight right side down to centerY +
        // 3*shapeSize, then a wavy bottom edge of quad curves offset by multiples of scale, closed
        // back at the start. The arch's control point is 4*shapeSize above centre, but a quadratic
        // reaches only halfway to its control point, so the peak is at centerY - 2.75*shapeSize,
        // 297 px above centre at width 1080.
        path.reset();
        path.moveTo(centerX - shapeSize * 2, centerY + shapeSize * 3 - scale * 2);
        // The control point and the end share the start's x, so this quad is a straight vertical
        // run.
        path.quadTo(centerX - shapeSize * 2, centerY - shapeSize, centerX - shapeSize * 2, centerY - shapeSize * 3 / 2);
        path.quadTo(centerX, centerY - shapeSize * 4, centerX + shapeSize * 2, centerY - shapeSize * 3 / 2);
        path.lineTo(centerX + shapeSize * 2, centerY + shapeSize * 3);
        path.quadTo(centerX + shapeSize * 2 - scale * 2, centerY + shapeSize * 3 + scale * 3, centerX + shapeSize * 2 - scale * 4, centerY + shapeSize * 3 - scale * 2);
        path.quadTo(centerX + shapeSize * 2 - scale * 5, centerY + shapeSize * 3 - scale * 4, centerX + shapeSize * 2 - scale * 6, centerY + shapeSize * 3 - scale * 2);
        path.lineTo(centerX + shapeSize * 2 - scale * 6, centerY + shapeSize * 4);
        path.quadTo(centerX, centerY + shapeSize * 4 + scale * 3, centerX - shapeSize * 2 + scale * 6, centerY + shapeSize * 3 + scale * 2);
        path.lineTo(centerX - shapeSize * 2 + scale * 6, centerY + shapeSize * 3 - scale * 4);
        path.quadTo(centerX - shapeSize * 2 + scale * 5, centerY + shapeSize * 3 - scale * 4, centerX - shapeSize * 2 + scale * 4, centerY + shapeSize * 3 - scale * 2);
        path.quadTo(centerX - shapeSize * 2 + scale * 2, centerY + shapeSize * 3 + scale * 2, centerX - shapeSize * 2, centerY + shapeSize * 3 - scale * 2);
        path.close();
        // First pass: a tinted halo at alpha 0x80 using the wide outer glow.
        canvas.drawPath(path, fillPaint);

        // Second pass over the same path with a white halo, which lightens the tinted one.
        fillPaint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawPath(path, fillPaint);

        // Third pass: a sharp tinted line at alpha 0x66 and width scale/3, with no mask filter.
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Each moveTo starts a separate open stroke. Two X marks of side 2*scale sit either side
        // of centre at centerY - shapeSize, plus a short vertical stroke at centerX + shapeSize
        // (from 94.5 to 135 px below centre at width 1080).
        path.moveTo(centerX + shapeSize / 2, centerY - shapeSize);
        path.lineTo(centerX + shapeSize / 2 + scale * 2, centerY - shapeSize + scale * 2);
        path.moveTo(centerX + shapeSize / 2 + scale * 2, centerY - shapeSize);
        path.lineTo(centerX + shapeSize / 2, centerY - shapeSize + scale * 2);
        path.moveTo(centerX - shapeSize / 2, centerY - shapeSize);
        path.lineTo(centerX - shapeSize / 2 - scale * 2, centerY - shapeSize + scale * 2);
        path.moveTo(centerX - shapeSize / 2 - scale * 2, centerY - shapeSize);
        path.lineTo(centerX - shapeSize / 2, centerY - shapeSize + scale * 2);
        path.moveTo(centerX + shapeSize, centerY + shapeSize / 2 + scale * 3 / 2);
        path.lineTo(centerX + shapeSize, centerY + shapeSize + scale);

        // The smaller blur suits these small marks; the colour is set again because the white pass
        // left fillPaint white.
        fillPaint.setMaskFilter(innerGlow);
        fillPaint.setStrokeWidth(scale / 4);
        fillPaint.setColor(Color.parseColor("#80" + colors[0]));

        canvas.drawPath(path, fillPaint);
        fillPaint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawPath(path, fillPaint);

        strokePaint.setStrokeWidth(scale / 4);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // The curve runs from centerX - shapeSize to centerX + shapeSize with its control point at
        // centerY + 1.5*shapeSize, so its lowest point is centerY + shapeSize; innerGlow is still
        // set on fillPaint from the marks above.
        path.moveTo(centerX - shapeSize, centerY + shapeSize / 2);
        path.quadTo(centerX, centerY + shapeSize * 3 / 2, centerX + shapeSize, centerY + shapeSize / 2);
        fillPaint.setStrokeWidth(scale / 4);
        fillPaint.setColor(Color.parseColor("#80" + colors[0]));
        canvas.drawPath(path, fillPaint);
        fillPaint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawPath(path, fillPaint);
        strokePaint.setStrokeWidth(scale / 4);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean hasCustomColors() {
        // Returning true lets the constructor accept customColor.
        return true;
    }
}
