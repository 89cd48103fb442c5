package com.alvaria.modernlauncher.appslistview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * The search bar of the app drawer and of the bind-app screen (allAppsSearchLay in their layouts).
 * Back pressed while the search field has the keyboard goes to the activity's back handling
 * before the keyboard consumes it, so one press closes the search and hides the keyboard.
 */
public class AllAppsSearchLayout extends LinearLayout {
    private static Activity searchActivity;

    public AllAppsSearchLayout(Context context) {
        super(context);
    }

    public AllAppsSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setSearchActivity(Activity activity) {
        searchActivity = activity;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (searchActivity != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                searchActivity.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
