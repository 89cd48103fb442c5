/*
 * Draws a translucent, theme-tinted figure: seven horizontal lines that shorten toward the top and
 * bottom, overlaid by five ellipses of equal height that narrow in equal steps. initialize derives
 * every size once from the given width and height. onDraw rebuilds the shapes from those sizes on
 * each draw, reusing one Paint, Path and RectF. setThemeColor swaps the colour and requests a
 * redraw.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.styler.FontStyler;

public class MistIconView extends RelativeLayout implements FontStyler {

    private float width;
    private float strokeWidth;
    private float gap;
    private float lineSpacing;
    private float centerX;
    private float centerY;
    private float radius;
    private float inset;
    private String colorHex;
    private Paint paint;
    private Path path;
    private RectF bounds;

    public MistIconView(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        initialize(width, height);
    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void applyFont(String fontName, int size, Typeface typeface) {}

    @Override
    public void reset() {}

    void initialize(int width, int height) {
        // A zero-by-zero size skips all setup, so no sizes are derived and no Paint, Path or RectF
        // is created.
        if (width == 0 && height == 0) return;
        this.width = width;
        lineSpacing = height / 8f;
        strokeWidth = width / 40f;
        if (strokeWidth < 0) strokeWidth = 2f;
        centerX = width / 2f;
        centerY = height / 2f;
        // half of the smaller dimension
        float safeRadius = (width >= height) ? centerY : centerX;
        // For a 200 by 160 view, safeRadius is 80, so inset is 20, gap is about 26.67 and radius
        // is 100.
        inset = safeRadius / 4f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gap = safeRadius / 3f;
        path = new Path();
        radius = safeRadius + inset;
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth / 6);
        // Prefixing 99 as the alpha byte makes the colour partly transparent; colorHex must be six
        // hex digits so the result parses as #AARRGGBB, otherwise Color.parseColor throws.
        paint.setColor(Color.parseColor("#99" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The full-width middle line sits at centerY, which is also where a fourth lineSpacing row
        // would fall, so rows 1 to 3 and 5 to 7 mirror each other around it, with end margins of
        // width/6, width/14 and width/40 from the outer rows inward.
        path.moveTo(0, centerY);
        path.lineTo(width, centerY);
        path.moveTo(width / 6f, lineSpacing);
        path.lineTo(width - width / 6f, lineSpacing);
        path.moveTo(width / 14f, 2 * lineSpacing);
        path.lineTo(width - width / 14f, 2 * lineSpacing);
        path.moveTo(width / 40f, 3 * lineSpacing);
        path.lineTo(width - width / 40f, 3 * lineSpacing);
        path.moveTo(width / 40f, 5 * lineSpacing);
        path.lineTo(width - width / 40f, 5 * lineSpacing);
        path.moveTo(width / 14f, 6 * lineSpacing);
        path.lineTo(width - width / 14f, 6 * lineSpacing);
        path.moveTo(width / 6f, 7 * lineSpacing);
        path.lineTo(width - width / 6f, 7 * lineSpacing);

        canvas.drawPath(path, paint);
        paint.setStrokeWidth(strokeWidth / 4);
        // Every ellipse spans centerY plus or minus safeRadius vertically, since radius minus
        // inset equals safeRadius; only the horizontal half-width shrinks: radius, then safeRadius
        // (a circle, x 20 to 180 for 200 by 160), then safeRadius less one, two and three gaps.
        bounds.set(
                centerX - radius,
                centerY - radius + inset,
                centerX + radius,
                centerY + radius - inset);
        canvas.drawOval(bounds, paint);
        bounds.set(
                centerX - radius + inset,
                centerY - radius + inset,
                centerX + radius - inset,
                centerY + radius - inset);
        canvas.drawOval(bounds, paint);
        bounds.set(
                centerX - radius + inset + gap,
                centerY - radius + inset,
                centerX + radius - inset - gap,
                centerY + radius - inset);
        canvas.drawOval(bounds, paint);
        bounds.set(
                centerX - radius + inset + 2 * gap,
                centerY - radius + inset,
                centerX + radius - inset - 2 * gap,
                centerY + radius - inset);
        canvas.drawOval(bounds, paint);
        // Three gaps add up to safeRadius, so this last ellipse narrows to about zero width and
        // draws as a vertical line through centerX.
        bounds.set(
                centerX - radius + inset + 3 * gap,
                centerY - radius + inset,
                centerX + radius - inset - 3 * gap,
                centerY + radius - inset);
        canvas.drawOval(bounds, paint);
    }
}
