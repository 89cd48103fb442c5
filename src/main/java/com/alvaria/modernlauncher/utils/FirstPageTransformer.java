package com.alvaria.modernlauncher.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Zoom: pages shrink to 85% and fade as they move away from the centre.
 */
public class FirstPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - Math.abs(position) / 2);
    }
}
