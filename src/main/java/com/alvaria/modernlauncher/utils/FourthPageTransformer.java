package com.alvaria.modernlauncher.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pop: pages stay in place; the leaving page shrinks away and the coming page grows out of the
 * centre.
 */
public class FourthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float visible = 1 - Math.abs(position);
        page.setTranslationX(page.getWidth() * -position);
        page.setScaleX(visible);
        page.setScaleY(visible);
        page.setAlpha(visible);
    }
}
