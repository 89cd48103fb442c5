/*
 * Declares an icon view with a badge: setters for a count, text, a drawable or an app list,
 * layoutBadge taking a grid config and an app, and getters for visibility and count.
 */
package com.alvaria.modernlauncher.badge;

import android.graphics.drawable.Drawable;

import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.GridConfig;

import java.util.List;

public interface BadgedIcon {
    void setBadgeCount(int count);

    void setBadgeText(String value);

    void setBadgeIcon(Drawable icon);

    void setBadgeApps(List<AppInfo> apps);

    void layoutBadge(GridConfig gridConfig, AppInfo appInfo);

    boolean isBadgeVisible();

    int getIconBadgeCount();
}
