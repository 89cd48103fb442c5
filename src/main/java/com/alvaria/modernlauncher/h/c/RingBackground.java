package com.alvaria.modernlauncher.h.c;

import android.content.Context;

/**
 * Memory boost scan ring: a faint full circle behind the inner rings in the theme colour.
 */
public class RingBackground extends ProgressRing {
    public RingBackground(Context context, String themeHex, int width, int height) {
        super(context, themeHex, width, height, 22, 1, 360, 0.05f, 60);
    }
}
