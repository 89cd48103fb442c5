package com.alvaria.modernlauncher.h.c;

import android.content.Context;

/**
 * Memory boost scan ring: two opposite arcs in the theme colour.
 */
public class RingSegmentTwo extends ProgressRing {
    public RingSegmentTwo(Context context, String themeHex, int width, int height) {
        super(context, themeHex, width, height, 34, 2, 70, 0.015f, 220);
    }
}
