package com.alvaria.modernlauncher.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Clock: pages swing about the bottom centre of the screen like the hand of a clock.
 */
public class SeventhPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 30f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight());
        page.setRotation(MAX_ROTATION * position);
    }
}
