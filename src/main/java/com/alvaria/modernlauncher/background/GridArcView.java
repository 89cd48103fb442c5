/*
 * Paints a black background with a square grid of thin lines and a thick oval ring along the view
 * edges. The constructor picks a two-colour pair, builds a grid larger than the view around its
 * centre, and sets up both paints; onDraw only replays these precomputed values. Element 0 of the
 * pair colours the grid and element 1 the ring.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class GridArcView extends ThemedBaseView {
    int width,height;
    Paint linePaint, arcPaint;
    float innerWidth, innerHeight, left, right, top, bottom;
    float strokeUnit;
    float stepX, stepY;
    RectF rect;
    String[] colors;

    int middleX, middleY, spread;

    public GridArcView(Context context, int width, int height, int customThemeColorCode,String customThemeColor,boolean isDarkTheme) {
        super(context);

        // The custom colour applies only when the code is -1 and a colour string is given; the
        // dark theme swaps in a different prefix and a different second colour.
        if (hasCustomColors() && customThemeColorCode == -1 && customThemeColor != null) {
            colors = new String[]{"#4D"+ customThemeColor, "#80000000"};
            if(isDarkTheme){
                colors = new String[]{"#8C"+ customThemeColor, "#BF000000"};
            }
        } else {
            List<String[]> colorsList = getPossibleColorList();

            // Any code outside the list, including -1 without a custom colour, falls back to the
            // first pair.
            if (colorsList != null && customThemeColorCode >= 0 && customThemeColorCode < colorsList.size()) {
                colors = colorsList.get(customThemeColorCode);
            } else {
                // Set the default selected color as first color
                colors = colorsList.get(0);
            }
        }

        this.width = width;
        this.height = height;
        // Integer division: a 1080-pixel width gives 30, not 30.86.
        strokeUnit = width/35;
        middleX = width/2;
        middleY = height/2;
        // The grid half-size adds half of middleY to the width, so it always reaches past the
        // view. For 1080x1920, spread is 1080 + 480 = 1560, giving left -1020, right 2100, top
        // -600 and bottom 2520.
        spread = width+middleY/2;
        left = middleX-spread;
        right = middleX+spread;
        top = middleY-spread;
        bottom = middleY+spread;
        // Both spans equal 2 * spread, so stepX equals stepY and the cells are square; in the
        // example that is 3120 / 34 ≈ 91.8 pixels.
        innerWidth = right-left;
        innerHeight= bottom-top;
        stepX = innerWidth/34;
        stepY = innerHeight/34;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();

        linePaint.setStrokeWidth(strokeUnit/5);
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setDither(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setPathEffect(new CornerPathEffect(0));

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The ring is ten grid steps thick.
        arcPaint.setStrokeWidth(stepY*10);
        arcPaint.setColor(Color.parseColor(colors[1]));
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> items = new LinkedList<>();
        items.add(new String[]{"#3387CEFA","#80000000"});
        items.add(new String[]{"#33FFCD02","#80000000"});
        items.add(new String[]{"#330BD318","#80000000"});
        items.add(new String[]{"#33FF0000","#80000000"});
        items.add(new String[]{"#3301FDD7","#80000000"});
        items.add(new String[]{"#33FF2D55","#80000000"});
        items.add(new String[]{"#33C86EDF","#80000000"});
        items.add(new String[]{"#33808000","#80000000"});
        items.add(new String[]{"#33F0A30A","#80000000"});
        items.add(new String[]{"#33A04000","#80000000"});
        items.add(new String[]{"#33CCCCCC","#80000000"});
        items.add(new String[]{"#3376608A","#80000000"});
        items.add(new String[]{"#3387794E","#80000000"});
        items.add(new String[]{"#33D80073","#80000000"});
        items.add(new String[]{"#336D8764","#80000000"});
        items.add(new String[]{"#33825A2C","#80000000"});
        items.add(new String[]{"#334d79ff","#80000000"});
        items.add(new String[]{"#33ff6600","#80000000"});
        items.add(new String[]{"#336A00FF","#80000000"});
        items.add(new String[]{"#331BA1E2","#80000000"});
        return items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);

        // The stroke is centred on this oval and reaches five steps inward, so the ring's inner
        // edge lands at or just inside the view edges at their midpoints and covers more toward
        // the corners.
        rect.set(-stepX*5,-stepX*5,width+stepX*5,height+stepX*9/2);

        // About 34 vertical lines across the oversized grid; those outside the view are clipped.
        for (float x = left; x < right; x += stepX) {
            canvas.drawLine(x, top, x, bottom, linePaint);
        }

        for (float y = top; y < bottom; y += stepY) {
            canvas.drawLine(left, y, right, y, linePaint);
        }

        // A sweep of -360 degrees traces the whole oval, and useCenter false keeps it a ring
        // rather than a wedge.
        canvas.drawArc(rect,0,-360,false,arcPaint);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
