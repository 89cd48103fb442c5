package com.alvaria.modernlauncher.h.c;

import android.content.Context;

/**
 * Memory boost scan ring: three thick arcs in the theme colour.
 */
public class RingSegmentThree extends ProgressRing {
    public RingSegmentThree(Context context, String themeHex, int width, int height) {
        super(context, themeHex, width, height, 28, 3, 40, 0.025f, 180);
    }
}
