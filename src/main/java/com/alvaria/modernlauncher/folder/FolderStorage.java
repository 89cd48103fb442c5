package com.alvaria.modernlauncher.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.badge.BadgedIcon;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores edits of a home folder. Folder tiles and their apps are part of the home layout kept by
 * AppDataStore, so each edit loads the layout, replaces the folder's tile and saves it back.
 */
public class FolderStorage {

    /**
     * Gives the folder with this id a new name.
     */
    public static void renameFolder(Context context, String folderId, String name) {
        AppDataStore store = AppDataStore.getInstance();
        List<AppInfo> tiles = store.loadApps(context);
        int index = findFolder(tiles, folderId);
        if (index >= 0) {
            AppInfo folder = tiles.get(index);
            tiles.set(index, new AppInfo(folder.getIconNum(), name, folder.getPackageName(), folder.getActivityName(), folder.getType(), folderId, folder.getFolderList()));
            store.saveTiles(tiles, context, AppPreferences.getInstance());
        }
    }

    /**
     * Makes the entries, in order, the apps of the folder and closes the folder picker. The open
     * folder's home icon (AppState.folderView) shows the new apps.
     */
    public static void saveEntries(Context context, Activity activity, List<AppEntry> entries, String folderId, String folderName, AppPreferences preferences) {
        List<AppInfo> apps = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            AppEntry entry = entries.get(i);
            apps.add(new AppInfo(i, entry.getLabel(), entry.getPackageName(), entry.getActivityName(), AppState.appTileType, folderId, null));
        }
        AppDataStore store = AppDataStore.getInstance();
        List<AppInfo> tiles = store.loadApps(context);
        int index = findFolder(tiles, folderId);
        if (index >= 0) {
            AppInfo folder = tiles.get(index);
            tiles.set(index, new AppInfo(folder.getIconNum(), folderName, folder.getPackageName(), folder.getActivityName(), folder.getType(), folderId, apps));
            store.saveTiles(tiles, context, preferences);
        }

        if (AppState.folderView != null) {
            // The icon's list is the one the open folder and the home tiles hold, so it is
            // refilled in place.
            List<AppInfo> shown = (List<AppInfo>) AppState.folderView.getTag(R.string.TAG_FOLDER_LIST);
            if (shown == null) {
                shown = new ArrayList<>();
                AppState.folderView.setTag(R.string.TAG_FOLDER_LIST, shown);
            }
            shown.clear();
            shown.addAll(apps);
            if (AppState.folderView instanceof BadgedIcon) {
                ((BadgedIcon) AppState.folderView).setBadgeApps(shown);
            }
            AppState.folderView.invalidate();
        }
        closeFolder(activity);
    }

    /**
     * Takes the folder off the home screen: its slot holds the given app (the folder's first one)
     * again. The home tiles are reloaded and the page rebuilt.
     */
    public static void removeApp(Context context, Activity activity, String label, String packageName, String activityName, String folderId) {
        AppDataStore store = AppDataStore.getInstance();
        List<AppInfo> tiles = store.loadApps(context);
        int index = findFolder(tiles, folderId);
        if (index >= 0) {
            tiles.set(index, new AppInfo(tiles.get(index).getIconNum(), label, packageName, activityName, AppState.appTileType, null, null));
            store.saveTiles(tiles, context, AppPreferences.getInstance());
        }
        LauncherUtils.refreshLauncher(activity);
        activity.recreate();
    }

    private static int findFolder(List<AppInfo> tiles, String folderId) {
        for (int i = 0; i < tiles.size(); i++) {
            if (AppState.folderIconType.equals(tiles.get(i).getType()) && folderId != null && folderId.equals(tiles.get(i).getFolderId())) {
                return i;
            }
        }
        return -1;
    }

    private static void closeFolder(Activity activity) {
        AppState.folderOpen = false;
        if (AppState.dialogLayout != null) {
            AppState.dialogLayout.removeAllViews();
            AppState.dialogLayout.setVisibility(View.GONE);
            AppState.dialogLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        }
        LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
    }
}
