package com.alvaria.modernlauncher.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.data.AppDataStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * App lists kept for the launcher: the recent apps (keys "activity##package" in the preferences,
 * most recent first, ","-separated) and the locked apps (in AppDataStore).
 */
public class AppLauncher {
    private static final int MAX_RECENT_APPS = 4;

    public static List<AppItem> getAppList(Context context, AppPreferences preferences) {
        return LauncherUtils.getAppList();
    }

    // Puts the launched app first in the recent list, keeping at most MAX_RECENT_APPS.
    public static void recordLaunch(Context context, AppLaunchInfo appLaunchInfo, AppPreferences preferences) {
        List<String> keys = readRecentKeys(preferences);
        keys.remove(appLaunchInfo.getKey());
        keys.add(0, appLaunchInfo.getKey());
        while (keys.size() > MAX_RECENT_APPS) {
            keys.remove(keys.size() - 1);
        }
        preferences.setRecentApps(TextUtils.join(",", keys));
    }

    // The recent apps that are still installed, most recent first.
    public static List<AppItem> getRecentApps(Context context, AppPreferences preferences) {
        List<AppItem> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (String key : readRecentKeys(preferences)) {
            String[] parts = key.split("##", 2);
            if (parts.length < 2) {
                continue;
            }
            try {
                ActivityInfo info = packageManager.getActivityInfo(new ComponentName(parts[1], parts[0]), 0);
                AppItem item = new AppItem();
                item.setLabel(info.loadLabel(packageManager).toString());
                item.setPackageName(parts[1]);
                item.setActivityName(parts[0]);
                Drawable icon = AppState.iconCache != null ? AppState.iconCache.get(key) : null;
                item.setIcon(icon != null ? icon : LauncherUtils.loadAppIcon(context, parts[0], parts[1], packageManager, null));
                apps.add(item);
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since it was launched.
            }
        }
        return apps;
    }

    public static void removeRecentApp(Context context, String appKey, HashSet<String> recentKeys, AppPreferences preferences) {
        List<String> keys = readRecentKeys(preferences);
        keys.remove(appKey);
        recentKeys.remove(appKey);
        preferences.setRecentApps(TextUtils.join(",", keys));
    }

    // Packages of the locked apps.
    public static HashSet<String> getLockedApps(Context context, AppPreferences preferences) {
        HashSet<String> packages = new HashSet<>();
        for (String key : AppDataStore.getInstance().getLockedAppKeys()) {
            String[] parts = key.split("##", 2);
            if (parts.length == 2) {
                packages.add(parts[1]);
            }
        }
        return packages;
    }

    // Unlocks the apps of the packages in hiddenLockedPackages, which are being hidden.
    public static void updateLockedApps(Context context, HashSet<String> hiddenLockedPackages, HashSet<String> hiddenPackages, AppPreferences preferences) {
        AppDataStore store = AppDataStore.getInstance();
        ArrayList<AppItem> locked = store.getHiddenApps();
        ArrayList<AppItem> remaining = new ArrayList<>();
        for (AppItem app : locked) {
            if (!hiddenLockedPackages.contains(app.getPackageName())) {
                remaining.add(app);
            }
        }
        store.clearHiddenApps();
        if (remaining.size() > 0) {
            store.insertHiddenApps(remaining);
        }
        AppState.hiddenApps = store.getHiddenApps();
        AppState.lockedKeys = store.getLockedAppKeys();
    }

    private static List<String> readRecentKeys(AppPreferences preferences) {
        List<String> keys = new ArrayList<>();
        String recent = preferences.getRecentApps();
        if (recent != null && !recent.isEmpty()) {
            keys.addAll(Arrays.asList(recent.split(",")));
        }
        keys.remove("");
        return keys;
    }
}
