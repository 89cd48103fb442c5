/*
 * Fans home-screen events out to registered views and keeps app badges in step with notification
 * counts. Views register through set methods, which replace a single holder, or add methods, which
 * append to lists created on first use, and every broadcast skips holders that are still null. The
 * constructor starts a worker thread that loads the app list into AppState, waits for badge views
 * to appear and then posts notifyBadgesLoaded to the main thread. Most broadcasts end with one
 * StatusCallback hook, such as onStatus, onDataChanged or onStatusChanged, after all views have
 * been told. Badge views must also be RelativeLayouts, because their tags are read through that
 * cast.
 */
package com.alvaria.modernlauncher.utils;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.changer.FontChanger;
import com.alvaria.modernlauncher.badge.BadgedIcon;
import com.alvaria.modernlauncher.events.FontEvents;
import com.alvaria.modernlauncher.font.FontCallback;
import com.alvaria.modernlauncher.list.FontList;
import com.alvaria.modernlauncher.loader.FontLoader;
import com.alvaria.modernlauncher.options.FontOptions;
import com.alvaria.modernlauncher.picker.FontPicker;
import com.alvaria.modernlauncher.selector.FontSelector;
import com.alvaria.modernlauncher.styler.FontStyler;
import com.alvaria.modernlauncher.view.ToggleListener;
import com.alvaria.modernlauncher.widget.MenuIconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeScreenController {

    /**
     * Receives one summary call at the end of most broadcasts; while it is null those calls are
     * skipped.
     */
    StatusCallback statusCallback;
    FontChanger pageListener;
    /**
     * The list fields stay null until their first add call, so every loop over them checks for
     * null first.
     */
    List<FontCallback> appListeners;
    FontList searchListener;
    FontSelector menuListener;
    FontEvents dockListener;
    FontOptions settingsListener;
    FontLoader folderListener;
    FontPicker iconLoader;
    List<FontStyler> widgetListeners;
    List<ToggleListener> updateListeners;
    /**
     * Stays null until addBadgeView first runs, and the background load polls for it to become
     * non-null.
     */
    List<BadgedIcon> badgeViews;

    /**
     * Loading starts at once, so the worker may run before any view has registered;
     * waitForBadgeViews covers that gap.
     */
    public HomeScreenController() {
        startBackgroundLoad();
    }

    // Polls every 100 ms, at most 300 times, until a badge view has been registered.
    private void waitForBadgeViews(int attempt) {
        // The sleep comes before the check, and recursion continues while attempt is under 300, so
        // a call with 0 returns after 1 to 301 sleeps, about 0.1 to 30.1 s. In the shown calls it
        // runs only on the loader thread from startBackgroundLoad.
        SystemClock.sleep(100);
        if (badgeViews == null && attempt < 300) {
            waitForBadgeViews(attempt + 1);
        }
    }

    /**
     * Resets the single holders and the widget list, but the app-list listeners get refresh
     * instead of reset; onTaskStopped is sent last, after all of them.
     */
    public void stopAllListeners() {
        if (searchListener != null) searchListener.reset();
        if (pageListener != null) pageListener.reset();
        if (folderListener != null) folderListener.reset();
        if (iconLoader != null) iconLoader.reset();
        if (appListeners != null) {
            for (FontCallback listener : appListeners) {
                listener.refresh();
            }
        }
        if (menuListener != null) menuListener.reset();
        if (dockListener != null) dockListener.reset();
        if (settingsListener != null) settingsListener.reset();
        if (widgetListeners != null) {
            for (FontStyler listener : widgetListeners) {
                listener.reset();
            }
        }
        notifyTaskStopped();
    }

    public void notifyTaskStopped() {
        if (statusCallback != null) {
            statusCallback.onTaskStopped();
        }
    }

    /**
     * Clears only menuListener, which is the holder filled by setIconLoader and addMemoryInfoView.
     */
    public void notifyPageRefresh() {
        if (menuListener != null) {
            menuListener.clear();
        }
    }

    /**
     * All four system states go to settingsListener: this one, setWifiEnabled,
     * setAirplaneModeEnabled and setBluetoothEnabled.
     */
    public void setMobileDataEnabled(boolean state) {
        if (settingsListener != null) {
            settingsListener.setMobileDataEnabled(state);
        }
    }

    /**
     * Reapplies saved data to each badge view, then reports onStatus Success. Folders get their
     * app list back from the TAG_FOLDER_LIST tag, and other icons get their cached icon. Unlike
     * notifyBadgesLoaded, it does not skip views whose badge is already visible.
     */
    public void restoreBadgeTags() {
        if (badgeViews != null) {
            for (BadgedIcon badgeView : badgeViews) {
                // String.valueOf turns a missing tag into the text null, so an untagged view is
                // compared as that text and does not throw.
                if (AppState.folderIconType.equals(String.valueOf(((RelativeLayout) badgeView).getTag(R.string.TAG_ICON_TYPE)))) {
                    badgeView.setBadgeApps((List<AppInfo>) ((RelativeLayout) badgeView).getTag(R.string.TAG_FOLDER_LIST));
                } else {
                    // Icons are looked up by "activity##package"
                    String key = ((RelativeLayout) badgeView).getTag(R.string.TAG_APP_ACTIVITY_NAME) + "##" + ((RelativeLayout) badgeView).getTag(R.string.TAG_APP_PACKAGE_NAME);
                    badgeView.setBadgeIcon(AppState.iconCache.get(key));
                }
            }
        }
        if (statusCallback != null) {
            statusCallback.onStatus("Success");
        }
    }

    /**
     * Clears only dockListener.
     */
    public void notifyMenuUpdate() {
        if (dockListener != null) {
            dockListener.clear();
        }
    }

    /**
     * The theme colour is sent to every listener and as the badge text to every badge view.
     * onDataChanged fires once, after all of them.
     */
    public void notifyThemeChanged(String themeColor) {
        if (searchListener != null) {
            searchListener.setThemeColor(themeColor);
        }
        if (pageListener != null) {
            pageListener.setThemeColor(themeColor);
        }
        if (folderListener != null) {
            folderListener.setThemeColor(themeColor);
        }
        if (iconLoader != null) {
            iconLoader.setThemeColor(themeColor);
        }
        if (appListeners != null) {
            for (FontCallback listener : appListeners) {
                listener.setThemeColor(themeColor);
            }
        }
        if (menuListener != null) {
            menuListener.setThemeColor(themeColor);
        }
        if (dockListener != null) {
            dockListener.setThemeColor(themeColor);
        }
        if (settingsListener != null) {
            settingsListener.setThemeColor(themeColor);
        }
        if (widgetListeners != null) {
            for (FontStyler listener : widgetListeners) {
                listener.setThemeColor(themeColor);
            }
        }
        if (badgeViews != null) {
            for (BadgedIcon badgeView : badgeViews) {
                // Badge views receive the colour string through setBadgeText, not through
                // setThemeColor.
                badgeView.setBadgeText(themeColor);
            }
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (statusCallback != null) {
            statusCallback.onDataChanged();
        }
    }

    /**
     * Resets only the app-list listeners, which are the ones added by addPageListener or
     * addSettingsView(FontCallback).
     */
    public void notifyWidgetsChanged() {
        if (appListeners != null) {
            for (FontCallback listener : appListeners) {
                listener.reset();
            }
        }
    }

    public void setWifiEnabled(boolean state) {
        if (settingsListener != null) {
            settingsListener.setWifiEnabled(state);
        }
    }

    /**
     * The callback runs before the loop, while the badges still hold their old counts.
     */
    public void notifyLoadStarted() {
        if (statusCallback != null) {
            statusCallback.onLoadStarted();
        }
        if (badgeViews != null) {
            for (BadgedIcon badgeView : badgeViews) {
                badgeView.setBadgeCount(0);
            }
        }
    }

    /**
     * Reloads the app list into AppState.allApps on a new thread, then posts onStatus Success to
     * the main thread. The Handler is bound to the main Looper, so the callback runs there
     * whatever thread calls this. Unlike startBackgroundLoad, it neither waits for badge views nor
     * touches them.
     */
    public void loadInBackground() {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        Runnable task = new Runnable() {
            public void run() {
                AppState.allApps = LauncherUtils.getAppList();
                uiHandler.post(new Runnable() {
                    public void run() {
                        if (statusCallback != null) {
                            statusCallback.onStatus("Success");
                        }
                    }
                });
            }
        };
        // Each call starts its own thread, so two calls can overlap and both write
        // AppState.allApps.
        new Thread(task).start();
    }

    /**
     * Appends without a duplicate check, so a listener added twice gets onToggled twice.
     */
    public void addUpdateListener(ToggleListener listener) {
        if (updateListeners == null) {
            updateListeners = new ArrayList<>();
        }
        updateListeners.add(listener);
    }

    /**
     * Replaces any earlier callback; passing null turns off every callback call.
     */
    public void setStatusCallback(StatusCallback callback) {
        this.statusCallback = callback;
    }

    /**
     * Each set method keeps one holder, so a second call replaces the first view.
     */
    public void setFolderListener(FontLoader listener) {
        this.folderListener = listener;
    }

    public void setSearchListener(FontList listener) {
        this.searchListener = listener;
    }

    public void setPageListener(FontChanger listener) {
        this.pageListener = listener;
    }

    public void addBadgeView(BadgedIcon badgeView) {
        if (badgeViews == null) {
            badgeViews = new ArrayList<>();
        }
        badgeViews.add(badgeView);
    }

    /**
     * Stores into menuListener, not iconLoader. The view therefore gets notifyPageRefresh,
     * stopAllListeners and the font and theme broadcasts.
     */
    public void setIconLoader(FontSelector listener) {
        this.menuListener = listener;
    }

    /**
     * Stores into settingsListener, so this view receives the four system toggle setters and does
     * not receive dockListener's clear.
     */
    public void setDockListener(FontOptions listener) {
        this.settingsListener = listener;
    }

    public void addWidgetListener(FontStyler listener) {
        if (widgetListeners == null) {
            widgetListeners = new ArrayList<>();
        }
        widgetListeners.add(listener);
    }

    public void addPageListener(FontCallback listener) {
        if (appListeners == null) {
            appListeners = new ArrayList<>();
        }
        appListeners.add(listener);
    }

    // Registration under the names the home page uses for its views.
    public void addColorView(FontStyler view) {
        addWidgetListener(view);
    }

    /**
     * A FontCallback joins the app-list listeners alongside any earlier ones.
     */
    public void addSettingsView(FontCallback view) {
        addPageListener(view);
    }

    /**
     * A FontList replaces searchListener, so only the last one registered is notified.
     */
    public void addSettingsView(FontList view) {
        setSearchListener(view);
    }

    public void addBatteryView(FontLoader view) {
        setFolderListener(view);
    }

    public void addCalendarView(FontChanger view) {
        setPageListener(view);
    }

    public void addSystemInfoView(FontOptions view) {
        setDockListener(view);
    }

    public void addMemoryInfoView(FontSelector view) {
        setIconLoader(view);
    }

    public void addAnimatedView(ToggleListener view) {
        addUpdateListener(view);
    }

    /**
     * MenuIconView listens to no event, so there is nothing to register.
     */
    public void addMenuIconView(MenuIconView view) {
    }

    /**
     * Clears pageListener, the holder set by setPageListener or addCalendarView.
     */
    public void notifyCalendarRefresh() {
        notifyPageListenerRefresh();
    }

    /**
     * Zeroes every badge, after the notification counts were cleared.
     */
    public void refresh() {
        notifyLoadStarted();
    }

    /**
     * The constructor calls this. The worker loads the app list, waits up to about 30 s for a
     * badge view to be added, then posts notifyBadgesLoaded to the main thread. That post happens
     * even when the wait times out, and then only onStatus is sent.
     */
    public void startBackgroundLoad() {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        Runnable task = new Runnable() {
            public void run() {
                AppState.allApps = LauncherUtils.getAppList();
                waitForBadgeViews(0);
                uiHandler.post(new Runnable() {
                    public void run() {
                        notifyBadgesLoaded();
                    }
                });
            }
        };
        new Thread(task).start();
    }

    public void setAirplaneModeEnabled(boolean state) {
        if (settingsListener != null) {
            settingsListener.setAirplaneModeEnabled(state);
        }
    }

    /**
     * Passes the same state to each toggle listener, in the order the listeners were added.
     */
    public void notifyUpdateListeners(boolean state) {
        if (updateListeners != null) {
            for (ToggleListener listener : updateListeners) {
                listener.onToggled(state);
            }
        }
    }

    public void notifyFolderRefresh() {
        if (folderListener != null) {
            folderListener.clear();
        }
    }

    public void setBluetoothEnabled(boolean state) {
        if (settingsListener != null) {
            settingsListener.setBluetoothEnabled(state);
        }
    }

    public void notifyIconLoaderRefresh() {
        if (iconLoader != null) {
            iconLoader.clear();
        }
    }

    public void notifySearchRefresh() {
        if (searchListener != null) {
            searchListener.clear();
        }
    }

    public void notifyPageListenerRefresh() {
        if (pageListener != null) {
            pageListener.clear();
        }
    }

    /**
     * Sends the font to the same holders, in the same order, as notifyThemeChanged, but badge
     * views get nothing; onStatusChanged fires once at the end.
     */
    public void applyFont(String fontName, int fontStyle, Typeface typeface) {
        if (searchListener != null) {
            searchListener.applyFont(fontName, fontStyle, typeface);
        }
        if (pageListener != null) {
            pageListener.applyFont(fontName, fontStyle, typeface);
        }
        if (folderListener != null) {
            folderListener.applyFont(fontName, fontStyle, typeface);
        }
        if (iconLoader != null) {
            iconLoader.applyFont(fontName, fontStyle, typeface);
        }
        if (appListeners != null) {
            for (FontCallback listener : appListeners) {
                listener.applyFont(fontName, fontStyle, typeface);
            }
        }
        if (menuListener != null) {
            menuListener.applyFont(fontName, fontStyle, typeface);
        }
        if (dockListener != null) {
            dockListener.applyFont(fontName, fontStyle, typeface);
        }
        if (settingsListener != null) {
            settingsListener.applyFont(fontName, fontStyle, typeface);
        }
        if (widgetListeners != null) {
            for (FontStyler listener : widgetListeners) {
                listener.applyFont(fontName, fontStyle, typeface);
            }
        }
        notifyStatusChanged();
    }

    public void notifyStatusChanged() {
        if (statusCallback != null) {
            statusCallback.onStatusChanged();
        }
    }

    /**
     * Recomputes badges after a notification count changes. Folder views are recounted on every
     * call whatever packageName is. Other views change only when their package tag equals
     * packageName, which must be non-null once a non-folder view is reached. A null badgeCounts
     * reads as no counts, and onLoadStarted is sent at the end.
     */
    public void updateBadgeCounts(String packageName, HashMap<String, Integer> badgeCounts) {
        if (badgeViews != null) {
            for (BadgedIcon badgeView : badgeViews) {
                if (AppState.folderIconType.equals(String.valueOf(((RelativeLayout) badgeView).getTag(R.string.TAG_ICON_TYPE)))) {
                    // A folder shows the sum of the counts of the apps inside it
                    List<AppInfo> apps = (List<AppInfo>) ((RelativeLayout) badgeView).getTag(R.string.TAG_FOLDER_LIST);
                    int count = 0;
                    for (int i = 0; i < apps.size(); i++) {
                        if (badgeCounts != null && badgeCounts.get(apps.get(i).getPackageName()) != null) {
                            count += badgeCounts.get(apps.get(i).getPackageName());
                        }
                    }
                    // A positive sum is set as it is. A zero sum clears the badge only if the
                    // badge currently shows a count. A negative sum, which can only come from
                    // negative map values, is set to 0.
                    if (count > 0) {
                        if (count == 0) {
                            if (badgeView.getIconBadgeCount() > 0) {
                                badgeView.setBadgeCount(count);
                            }
                        } else {
                            badgeView.setBadgeCount(count);
                        }
                    } else if (count == 0) {
                        if (badgeView.getIconBadgeCount() > 0) {
                            badgeView.setBadgeCount(0);
                        }
                    } else {
                        badgeView.setBadgeCount(0);
                    }
                } else if (packageName.equals(String.valueOf(((RelativeLayout) badgeView).getTag(R.string.TAG_APP_PACKAGE_NAME)))) {
                    // A count of 0 clears a badge that is showing and otherwise leaves the view
                    // alone. Any other value, negative included, is set. A package absent from the
                    // map, or a null map, clears a badge that is showing.
                    if (badgeCounts != null && badgeCounts.get(packageName) != null) {
                        int count = badgeCounts.get(packageName);
                        if (count == 0) {
                            if (badgeView.getIconBadgeCount() > 0) {
                                badgeView.setBadgeCount(count);
                            }
                        } else {
                            badgeView.setBadgeCount(count);
                        }
                    } else if (badgeView.getIconBadgeCount() > 0) {
                        badgeView.setBadgeCount(0);
                    }
                }
            }
        }
        // Reports onLoadStarted, not onStatus, once all views have been checked.
        if (statusCallback != null) {
            statusCallback.onLoadStarted();
        }
    }

    /**
     * The worker in startBackgroundLoad posts this to the main thread. Views already showing a
     * badge are skipped. The rest get their folder list or cached icon, as in restoreBadgeTags,
     * and onStatus Success follows.
     */
    public void notifyBadgesLoaded() {
        if (badgeViews != null) {
            for (BadgedIcon badgeView : badgeViews) {
                if (!badgeView.isBadgeVisible()) {
                    if (AppState.folderIconType.equals(String.valueOf(((RelativeLayout) badgeView).getTag(R.string.TAG_ICON_TYPE)))) {
                        badgeView.setBadgeApps((List<AppInfo>) ((RelativeLayout) badgeView).getTag(R.string.TAG_FOLDER_LIST));
                    } else {
                        String key = ((RelativeLayout) badgeView).getTag(R.string.TAG_APP_ACTIVITY_NAME) + "##" + ((RelativeLayout) badgeView).getTag(R.string.TAG_APP_PACKAGE_NAME);
                        badgeView.setBadgeIcon(AppState.iconCache.get(key));
                    }
                }
            }
        }
        if (statusCallback != null) {
            statusCallback.onStatus("Success");
        }
    }
}
