/*
 * Draws a still dark wallpaper of translucent straight lines that fan through the screen center.
 * The constructor settles one #AARRGGBB color and a stroke paint, and onDraw fills black and draws
 * lines spaced a thirty-fifth of the width apart.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

public class GridLineWallpaper extends ThemedBaseView {
    int step;
    int width;
    int height;
    Paint linePaint;
    String[] colors;
    /**
     * A define of -1 with a non-null color uses that color, which must be six hex digits because
     * '#' and alpha 0x40 are put in front; otherwise define indexes the list, falling back to
     * entry 0 outside 0 to 19.
     */
    public GridLineWallpaper(Context context, int width, int height, int define, String color) {
        super(context);
        long time = System.currentTimeMillis();
        if (hasCustomColors() && define == -1&&color!=null) {

            colors = new String[] {"#40"+color};
        } else {
            List<String[]> nColors = getPossibleColorList();
            if (nColors != null && define >= 0 && define < nColors.size()) {
                colors = nColors.get(define);
            } else {
                colors = nColors.get(0);
            }
        }
        this.width = width;
        this.height = height;
        // Integer step: width 1080 gives 30, while widths under 35 give 0, which onDraw's loop
        // cannot advance by.
        step = width / 35;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want
        linePaint.setStrokeCap(Paint.Cap.ROUND); // set your stroke cap
        linePaint.setPathEffect(new CornerPathEffect(3)); // set the path effect when they join.
        linePaint.setAntiAlias(true);
    }

    /**
     * Entries already carry '#' and alpha 0x26, unlike the six-digit custom color.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorChoices = new LinkedList<>();
        colorChoices.add(new String[] {"#2601FDD7"} );
        colorChoices.add(new String[] {"#26FFCD02"} );
        colorChoices.add(new String[] {"#260BD318"} );
        colorChoices.add(new String[] {"#2687CEFA"} );
        colorChoices.add(new String[] {"#26FF0000"} );
        colorChoices.add(new String[] {"#26b3ffb3"} );
        colorChoices.add(new String[] {"#26C86EDF"});
        colorChoices.add(new String[] {"#26808000"});
        colorChoices.add(new String[] {"#26F0A30A"});
        colorChoices.add(new String[] {"#26A04000"});
        colorChoices.add(new String[] {"#26CCCCCC"});
        colorChoices.add(new String[] {"#2676608A"});
        colorChoices.add(new String[] {"#2687794E"});
        colorChoices.add(new String[] {"#26D80073"});
        colorChoices.add(new String[] {"#266D8764"});
        colorChoices.add(new String[] {"#26825A2C"});

        colorChoices.add(new String[] {"#264d79ff"});
        colorChoices.add(new String[] {"#26ff6600"});

        colorChoices.add(new String[] {"#266A00FF"});
        colorChoices.add(new String[] {"#261BA1E2"});
        return colorChoices;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Each line runs from (i, 0) to (width - i, height), so at half height its x is width/2
        // and every line crosses the center; at width 1080 this draws 36 lines, for i = 0, 30,
        // ..., 1050.
        for(int i = 0; i < width; i+=step) {
            canvas.drawLine(i, 0, width - i, height, linePaint);
        }
    }
    @Override
    public boolean hasCustomColors() {
        return true;
    }

}
