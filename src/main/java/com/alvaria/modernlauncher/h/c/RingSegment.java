package com.alvaria.modernlauncher.h.c;

import android.content.Context;

/**
 * Memory boost scan ring: a dashed ring of twelve short arcs in the theme colour.
 */
public class RingSegment extends ProgressRing {
    public RingSegment(Context context, String themeHex, int width, int height) {
        super(context, themeHex, width, height, 40, 12, 15, 0.012f, 200);
    }
}
