/*
 * Paints a wallpaper on black with 100 random white dots, 45 small cross-shaped sparkles and one
 * large rotated leaf with a dashed spine. The constructor resolves a two-entry color pair, index 0
 * for outlines and sparkles and index 1 for the leaf fill, plus integer sizes from the screen
 * width. Everything is drawn through one shared Paint, so drawLeaf and drawArcPair set style,
 * color and width before drawing and clear any mask filter or path effect they add. Positions come
 * from a Random, so every redraw produces a new layout.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SparkleWallpaper extends ThemedBaseView {

    private final int width, height;
    private final int unit;

    private final int strokeWidth;

    private final Path path;
    private final RectF rect;
    private final Paint paint;

    private final Random random;

    private int lastRandomX, lastRandomY;

    private final DashPathEffect dashEffect;

    private int size, centerX, centerY;
    private int midRadius, curveX, topY, curveOffset, bottomY, rightX;

    private final BlurMaskFilter blurFilter;
    private final String[] colors;

    public SparkleWallpaper(Context context, int screenWidth, int screenHeight, int position, String customColor) {
        super(context);

        // Color resolution
        if (hasCustomColors() && position == -1 && customColor != null) {
            this.colors = new String[]{ "#" + "33" + customColor, "#" + "1A" + customColor };
        } else {
            List<String[]> list = getPossibleColorList();
            if (list != null && position >= 0 && position < list.size()) {
                this.colors = list.get(position);
            } else {
                this.colors = list.get(0);
            }
        }

        width = screenWidth;
        height = screenHeight;
        // These use integer division: at width 1080, unit is 30 and strokeWidth is 5. Widths under
        // 35 px give a unit of 0.
        unit = screenWidth / 35;
        strokeWidth = unit / 6;

        path = new Path();
        rect = new RectF();
        random = new Random();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes and gaps are each strokeWidth long, with the pattern offset by a quarter unit.
        // The blur radius is one full unit.
        dashEffect = new DashPathEffect(new float[]{strokeWidth, strokeWidth}, unit / 4f);
        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    /**
     * Returns a value in [min, max) and records it in lastRandomX. max must exceed min, or
     * Random.nextInt throws.
     */
    private int randomX(int min, int max) {
        lastRandomX = random.nextInt(max - min) + min;
        return lastRandomX;
    }

    private int randomY(int min, int max) {
        lastRandomY = random.nextInt(max - min) + min;
        return lastRandomY;
    }

    /**
     * Draws the leaf inside an sz-by-sz box whose top-left corner is (x, y), with every coordinate
     * an integer percentage of sz. The outline runs from (70%, 10%) down through (30%, 49%) to
     * (70%, 90%), then back up through (50%, 51%) to the start, closing the shape. Each call
     * overwrites the shared shape fields and path, and leaves p in STROKE style at width unit/8.
     */
    private void drawLeaf(Canvas canvas, int sz, int x, int y, Paint p) {
        midRadius = 50 * sz / 100;
        curveX   = 35 * sz / 100;
        topY     = 10 * sz / 100;
        curveOffset    = 30 * sz / 100;
        bottomY  = 70 * sz / 100;
        rightX   = 60 * sz / 100;

        p.setStrokeWidth(strokeWidth);

        path.reset();
        path.moveTo(x + bottomY, y + topY);
        path.quadTo(x + curveOffset, y + 20 * sz / 100, x + curveOffset, y + 49 * sz / 100);
        path.quadTo(x + curveOffset, y + 80 * sz / 100, x + bottomY, y + 90 * sz / 100);
        path.quadTo(x + rightX - topY, y + bottomY, x + rightX - topY, y + 51 * sz / 100);
        path.quadTo(x + rightX - topY, y + curveOffset, x + bottomY, y + topY);

        // fill
        p.setStyle(Paint.Style.FILL);
        // Opaque black goes first, so the translucent leaf color does not let the sparkles behind
        // it show through.
        p.setColor(Color.BLACK);
        canvas.drawPath(path, p);
        p.setColor(Color.parseColor(colors[1]));
        canvas.drawPath(path, p);

        // glowing outline
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.WHITE);
        // The white stroke is blurred into a glow; the filter is then removed so the colored
        // outline on top stays sharp.
        p.setMaskFilter(blurFilter);
        canvas.drawPath(path, p);
        p.setMaskFilter(null);

        p.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, p);

        // dashline spine
        p.setStrokeWidth(unit / 2);
        path.reset();
        path.moveTo(x + rightX, y + 20 * sz / 100);
        path.quadTo(x + curveX, y + curveOffset, x + curveX, y + midRadius);
        path.quadTo(x + curveX, y + bottomY, x + rightX, y + 80 * sz / 100);
        p.setPathEffect(dashEffect);
        canvas.drawPath(path, p);
        p.setPathEffect(null);
        // Crosses sit at (50%, 60%) and (50%, 20%) with rx at 4% of sz and ry at 2 px. drawArcPair
        // resets the stroke width to strokeWidth.
        drawArcPair(canvas, x + midRadius, y + rightX, 4 * sz / 100, 2, 0, 360, p);
        drawArcPair(canvas, x + midRadius, y + 20 * sz / 100, 4 * sz / 100, 2, 0, 360, p);
        p.setStrokeWidth(unit / 8);
    }

    /**
     * Draws a thin horizontal ellipse rx by ry around (cx, cy) and the same ellipse turned
     * vertical, which together form a cross. Each ellipse is filled black, filled with colors[0],
     * then outlined with colors[0]. With a 360-degree sweep, drawArc draws full ellipses. The
     * method leaves p in STROKE style with colors[0].
     */
    private void drawArcPair(Canvas canvas,
                               int cx, int cy, int rx, int ry,
                               int startAngle, int sweepAngle, Paint p) {
        p.setStrokeWidth(strokeWidth);
        rect.set(cx - rx, cy - ry, cx + rx, cy + ry); p.setStyle(Paint.Style.FILL); p.setColor(Color.BLACK);                       canvas.drawArc(rect, startAngle, sweepAngle, false, p);
        p.setColor(Color.parseColor(colors[0]));                       canvas.drawArc(rect, startAngle, sweepAngle, false, p);
        p.setStyle(Paint.Style.STROKE);p.setColor(Color.parseColor(colors[0]));             canvas.drawArc(rect, startAngle, sweepAngle, false, p);

        // mirrored vertical ellipse
        rect.set(cx - ry, cy - rx, cx + ry, cy + rx); p.setStyle(Paint.Style.FILL); p.setColor(Color.BLACK);                       canvas.drawArc(rect, startAngle, sweepAngle, false, p);
        p.setColor(Color.parseColor(colors[0]));                       canvas.drawArc(rect, startAngle, sweepAngle, false, p); p.setStyle(Paint.Style.STROKE);p.setColor(Color.parseColor(colors[0]));             canvas.drawArc(rect, startAngle, sweepAngle, false, p);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorArrayList = new LinkedList<>();
        colorArrayList.add(new String[]{"#3300ff00", "#1A00ff00"});
        return colorArrayList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // sparkle dots
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        // Dot radius is unit/15 in integer math, which is 2 px at width 1080.
        for (int i = 0; i < 100; i++) {
            canvas.drawCircle(randomX(0, width), randomY(0, height), unit / 15, paint);
        }

        // small star shapes
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(strokeWidth);
        // Fifteen rounds draw three crosses each, with half-widths of 3%, 2% and 1% of the screen
        // width, each at its own random point.
        for (int i = 0; i < 15; i++) {
            drawArcPair(canvas, randomX(0, width), randomY(0, height), 3 * width / 100, 2, 0, 360, paint);
            drawArcPair(canvas, randomX(0, width), randomY(0, height), 2 * width / 100, 2, 0, 360, paint);
            drawArcPair(canvas, randomX(0, width), randomY(0, height), 1 * width / 100, 2, 0, 360, paint);
        }

        paint.setStyle(Paint.Style.STROKE);

        // big leaf
        size = 70 * width / 100;
        centerX = 65 * width / 100;
        centerY = 30 * height / 100;

        // save and restore confine the -45 degree rotation to the leaf.
        canvas.save();
        canvas.rotate(-45, centerX + size / 2, centerY + size / 2);
        drawLeaf(canvas, size, centerX - size / 2, centerY - size / 2, paint);
        canvas.restore();
    }
}
