package com.alvaria.modernlauncher.appslistview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.GridConfig;

import java.util.List;

/**
 * The recent apps shown above the results while the drawer search is empty: the drawer's grid
 * tiles, with the same tap (launch) and long press (app menu). The colours and text size are
 * those of the drawer, which the tiles already take from the GridConfig.
 */
public class RecentAppsAdapter extends AppsAdapter {

    public RecentAppsAdapter(Context context, Activity activity, List<AppItem> apps, int screenWidth, String themeColor, Typeface typeface, String backgroundColor, int textSize, String textColor, GridConfig gridConfig, AppPreferences preferences) {
        super(context, activity, apps, screenWidth, themeColor, typeface, "GRID_TYPE", gridConfig, preferences);
    }
}
