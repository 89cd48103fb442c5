package com.alvaria.modernlauncher.h.c;

import android.content.Context;

/**
 * Memory boost scan ring: the rotating outer ring, one quarter arc in the theme colour.
 */
public class ProgressRing extends RingView {
    public ProgressRing(Context context, String themeHex, int width, int height) {
        super(context, themeHex, width, height, 44, 1, 90, 0.02f, 255);
    }
}
