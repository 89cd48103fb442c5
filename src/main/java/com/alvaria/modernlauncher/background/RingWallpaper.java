/*
 * Paints a static, single-color wallpaper on black. It draws six blurred ovals that bulge to the
 * right, two inner outline ovals, a fan of 36 curved ribbons radiating from the center, and a
 * layered small oval over the hub. The constructor fixes all geometry from the screen size and
 * resolves one bare hex color. onDraw reuses the two Paint objects, rect and path, prefixing that
 * color with a different alpha byte for each layer. Because onDraw leaves strokePaint in FILL
 * style with a changed color, it must reset style, color and width at the start of every pass.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class RingWallpaper extends ThemedBaseView {

    private final float radius;
    private final float unit;
    private final float centerX;
    private final float centerY;
    private final float size;
    private final String[] colors;

    private final RectF rect;
    private final Path path;
    private final Paint paint;
    private final Paint strokePaint;
    private final float spacing;

    private float angle, startX, startY, controlX, controlY, endX, endY;
    private final BlurMaskFilter blurFilter;

    public RingWallpaper(Context context, float screenWidthF, float screenHeightF, int position, String customColor) {
        super(context);

        // All sizes derive from the screen width; only centerY uses the height. For a width of
        // 1080, unit is 27, radius is 108, and spacing (four units) is also 108.
        this.size = screenWidthF;
        this.unit = size / 40f;
        this.centerX = size / 2f;
        this.centerY = screenHeightF / 2f;
        this.radius = size / 10f;

        this.spacing = 4f * unit;

        // Color resolution
        if (hasCustomColors() && position == -1 && customColor != null) {
            this.colors = new String[]{ customColor };
        } else {
            List<String[]> list = getPossibleColorList();
            if (list != null && position >= 0 && position < list.size()) {
                this.colors = withoutAlpha(list.get(position));
            } else {
                this.colors = withoutAlpha(list.get(0));
            }
        }
        path = new Path();
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(2.2f);
        strokePaint.setColor(Color.parseColor("#" + "4D" + colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // The OUTER blur radius is two units, 54 px at width 1080. It is attached to the fill
        // paint in onDraw, so the filled ovals glow outside their edges.
        blurFilter = new BlurMaskFilter(2f * unit, BlurMaskFilter.Blur.OUTER);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorArrayList = new LinkedList<String[]>();
        colorArrayList.add(new String[]{"#26FF0000"});
        colorArrayList.add(new String[]{"#26FFCD02"});
        colorArrayList.add(new String[]{"#260BD318"});
        colorArrayList.add(new String[]{"#2687CEFA"});
        colorArrayList.add(new String[]{"#2601FDD7"});
        colorArrayList.add(new String[]{"#26FF2D55"});
        colorArrayList.add(new String[]{"#26C86EDF"});
        colorArrayList.add(new String[]{"#26808000"});
        colorArrayList.add(new String[]{"#26F0A30A"});
        colorArrayList.add(new String[]{"#26A04000"});
        colorArrayList.add(new String[]{"#26CCCCCC"});
        colorArrayList.add(new String[]{"#2676608A"});
        colorArrayList.add(new String[]{"#2687794E"});
        colorArrayList.add(new String[]{"#26D80073"});
        colorArrayList.add(new String[]{"#266D8764"});
        colorArrayList.add(new String[]{"#26825A2C"});
        colorArrayList.add(new String[]{"#264d79ff"});
        colorArrayList.add(new String[]{"#26ff6600"});
        colorArrayList.add(new String[]{"#266A00FF"});
        colorArrayList.add(new String[]{"#261BA1E2"});
        return colorArrayList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        paint.setMaskFilter(blurFilter);
        // The end of the previous onDraw switched strokePaint to FILL and black. Without this
        // reset, the ovals and ribbons would be drawn as solid fills.
        strokePaint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);

        // concentric ovals
        paint.setColor(Color.parseColor("#" + "4D" + colors[0]));
        strokePaint.setColor(Color.parseColor("#" + "33" + colors[0]));
        strokePaint.setStrokeWidth(unit/4f);

        // Each oval grows by 2*spacing*i on the top, right and bottom but only by 0.85*spacing*i
        // on the left, so the rings lean rightward. At width 1080 and i=1, the left edge sits
        // 199.8 px from center and the other edges sit 324 px from it.
        for (int i = 1; i < 7; i++) {
            rect.set(centerX - radius - spacing * i * 85 / 100,
                    centerY - radius - spacing * i * 2,
                    centerX + radius + spacing * i * 2,
                    centerY + radius + spacing * i * 2);

            // The thin outline goes down first, then the blurred translucent fill over it.
            canvas.drawOval(rect, strokePaint);
            canvas.drawOval(rect, paint);
        }
        for (int i = 1; i < 3; i++) {
            rect.set(centerX - radius/2 - unit,
                    centerY - radius/2 - spacing * i * 80/100,
                    centerX + radius/2 - unit + spacing * i,
                    centerY + radius/2 + spacing * i * 80/100);

            canvas.drawOval(rect, strokePaint);
        }

        // ribbons
        angle = 0f;
        // 36 ribbons at 10-degree steps cover the full circle. Each is a quadratic curve that
        // starts at the hub, half a unit left of center, regardless of angle. Its control point
        // lies centerX away, rotated 20 degrees back, and its end lies size away, rotated 40
        // degrees back, so every ribbon sweeps the same way. For angle 0, the end is one screen
        // width out at -40 degrees.
        for (int i = 1; i <= 36; i++) {
            startX = (float) (0 * Math.cos(Math.toRadians(angle)) + centerX - unit/2f);
            startY = (float) (0 * Math.sin(Math.toRadians(angle)) + centerY);
            controlX = (float) (centerX * Math.cos(Math.toRadians(angle - 20)) + centerX - unit/2f);
            controlY = (float) (centerX * Math.sin(Math.toRadians(angle - 20)) + centerY);
            endX = (float) (size * Math.cos(Math.toRadians(angle - 40)) + centerX - unit/2f);
            endY = (float) (size * Math.sin(Math.toRadians(angle - 40)) + centerY);


            path.reset();
            path.moveTo(startX, startY);
            path.quadTo(controlX, controlY, endX, endY);
            canvas.drawPath(path, strokePaint);
            angle += 10f;
        }
        // The hub oval is shifted left by 1.5 units and spans 2*(radius/10) plus spacing
        // horizontally. It is layered as an outline, then an opaque black fill that hides the
        // ribbon ends, then a blurred fill at alpha 80, then a faint fill at alpha 1A.
        rect.set(centerX - (radius / 10) - (3f * unit) / 2f,
                centerY - (radius / 10) - spacing * 80 / 100,
                centerX + (radius / 10) - (3f * unit) / 2f + spacing,
                centerY + (radius / 10) + spacing * 80 / 100);
        canvas.drawOval(rect, strokePaint);

        // From here strokePaint is used as a fill; onDraw restores STROKE at its start.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        canvas.drawOval(rect, strokePaint);

        paint.setColor(Color.parseColor("#" + "80" + colors[0]));
        canvas.drawOval(rect, paint);

        strokePaint.setColor(Color.parseColor("#" + "1A" + colors[0]));
        canvas.drawOval(rect, strokePaint);
    }
}
