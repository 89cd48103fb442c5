package com.alvaria.modernlauncher.utils;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.music.SongItem;
import com.alvaria.modernlauncher.quotes.Quotes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Static state shared by the launcher's screens. Keys of the app sets and maps are
 * "activity##package"; badgeCounts is keyed by package.
 */
public class AppState {
    // Sizes, colours, font and the pager of the running launcher (set up in Launcher.setupLayout).
    public static PageHost pageHost;

    // Containers the launcher and its screens show views in.
    public static RelativeLayout dialogLayout;
    public static RelativeLayout bottomDialog;
    public static RelativeLayout homePageLayout;
    public static RelativeLayout folderLayout;
    public static RelativeLayout defaultHomeLayout;
    public static View popupLayout;
    public static View quotesContainer;
    // The home icon being edited (a BadgedIconLayout with the app tags) and the open folder's icon.
    public static View editingIconView;
    public static View folderView;

    public static boolean keyboardVisible;
    public static boolean folderOpen;
    public static boolean appSelected;
    public static boolean backgroundDimmed;
    public static boolean notifyFragmentsOnPageChange;
    public static boolean hiddenAppsChanged;
    public static boolean lockedAppsChanged;
    public static boolean lockedAppsAccessGranted;
    public static boolean launcherRefreshNeeded;
    public static boolean skipHiddenAppsLock;
    public static boolean isAppListReady;
    public static boolean isSearchOpen;
    public static boolean pendingRefresh;

    public static HashSet<String> appKeys;
    public static HashSet<String> lockedKeys;
    public static HashMap<String, Drawable> iconCache;
    public static HashMap<String, String> labelCache;
    // Notification count per package, filled by NLService.
    public static HashMap<String, Integer> badgeCounts = new HashMap<>();

    // AppInfo types of a home app tile and of a folder tile.
    public static String appTileType = "APP_TYPE";
    public static String folderIconType = "FOLDER_TYPE";
    // Delay in ms before widgets fill their texts the first time.
    public static int refreshDelay = 1000;

    public static List<AppInfo> appList;
    public static ArrayList<AppItem> allApps;
    public static ArrayList<AppItem> hiddenApps;
    public static ArrayList<Quotes> quotesList;
    public static ArrayList<SongItem> songList = new ArrayList<>();
    public static ArrayList<Uri> songUriList = new ArrayList<>();
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String weatherApiKey;
}
