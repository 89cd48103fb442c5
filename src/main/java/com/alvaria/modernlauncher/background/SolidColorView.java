/*
 * Fills the whole view with one color chosen at construction: a caller-supplied hex at fixed alpha
 * when mode is -1, otherwise a built-in palette entry picked by mode. onDraw paints opaque black
 * first and then that color, so translucent palette entries appear as a dim tint over black.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.List;

public class SolidColorView extends ThemedBaseView {

    String[] colors;

    public SolidColorView(Context context, int width, int height, int mode, String hex) {
        super(context);
        System.currentTimeMillis();
        // hasCustomColors() returns true here, so mode -1 with a non-null hex uses that hex at
        // alpha 0x33; parseColor later needs six hex digits, e.g. "FF0000" gives "#33FF0000".
        if (hasCustomColors() && mode == -1 && hex != null) {
            this.colors = new String[]{"#33" + hex};
        } else {
            final List<String[]> list = getPossibleColorList();
            // Out-of-range modes, including -1 with a null hex, fall back to entry 0 (opaque
            // black); mode 3 gives "#2687CEFA".
            if (list != null && mode >= 0 && mode < list.size()) {
                this.colors = list.get(mode);
            } else {
                this.colors = list.get(0);
            }
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#000000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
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
        list.add(new String[]{"#F2F2F2"});

        return list;
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Black gives translucent entries a fixed backdrop; the opaque first and last entries
        // cover it fully.
        canvas.drawColor(Color.BLACK);
        canvas.drawColor(Color.parseColor(colors[0]));
    }
}
