package com.alvaria.modernlauncher.apps;

import android.content.Context;

import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the default home layout from the installed apps and stores it, so later starts and icon
 * edits work on the stored tiles.
 */
public class AppInfoLoader {
    // MusicPage places eight app icons on the home page.
    private static final int HOME_ICON_COUNT = 8;

    public List<AppInfo> loadApps(Context context, AppPreferences preferences) {
        List<AppItem> apps = LauncherUtils.getAppList();
        List<AppInfo> tiles = new ArrayList<>();
        for (int i = 0; i < apps.size() && i < HOME_ICON_COUNT; i++) {
            AppItem app = apps.get(i);
            tiles.add(new AppInfo(i, app.getLabel(), app.getPackageName(), app.getActivityName(), AppState.appTileType, null, null));
        }
        AppDataStore.getInstance().saveTiles(tiles, context, preferences);
        return tiles;
    }

    public List<AppInfo> load(Context context, AppPreferences preferences) {
        return loadApps(context, preferences);
    }
}
