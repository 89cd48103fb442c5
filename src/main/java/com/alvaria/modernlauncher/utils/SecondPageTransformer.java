package com.alvaria.modernlauncher.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Gate: the page on the left swings open on its left edge, the page on the right on its right
 * edge, like the two wings of a gate.
 */
public class SecondPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        page.setRotationY(-90f * position);
    }
}
