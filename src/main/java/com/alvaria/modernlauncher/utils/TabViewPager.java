/*
 * Gates both touch entry points on one flag. When the flag is off, the pager neither takes
 * gestures from its children nor scrolls, while setCurrentItem calls still change the page.
 */
package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; the tabs then change the page.
 */
public class TabViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This short-circuits: with paging off, super is never called, so no drag state is built
        // from this event.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
