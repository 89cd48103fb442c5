package com.alvaria.modernlauncher.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cube: pages are the sides of a cube turning about its vertical axis.
 */
public class EighthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(90f * position);
    }
}
