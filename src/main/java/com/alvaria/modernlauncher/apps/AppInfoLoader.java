package com.alvaria.modernlauncher.apps;

import android.content.Context;

import com.alvaria.modernlauncher.R;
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
        // With more apps than tiles, the last tile is a folder of the apps that got no tile.
        int appTiles = apps.size() > HOME_ICON_COUNT ? HOME_ICON_COUNT - 1 : HOME_ICON_COUNT;
        String folderId = String.valueOf(appTiles);
        List<AppInfo> folderApps = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            AppItem app = apps.get(i);
            if (i < appTiles) {
                tiles.add(new AppInfo(i, app.getLabel(), app.getPackageName(), app.getActivityName(), AppState.appTileType, null, null));
            } else {
                folderApps.add(new AppInfo(i - appTiles, app.getLabel(), app.getPackageName(), app.getActivityName(), AppState.appTileType, folderId, null));
            }
        }
        if (!folderApps.isEmpty()) {
            tiles.add(new AppInfo(appTiles, context.getString(R.string.default_folder_name), null, null, AppState.folderIconType, folderId, folderApps));
        }
        AppDataStore.getInstance().saveTiles(tiles, context, preferences);
        return tiles;
    }

    public List<AppInfo> load(Context context, AppPreferences preferences) {
        return loadApps(context, preferences);
    }
}
