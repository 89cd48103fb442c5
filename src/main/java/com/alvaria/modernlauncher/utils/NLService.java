package com.alvaria.modernlauncher.utils;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.alvaria.modernlauncher.Launcher;

import java.util.HashSet;

/**
 * Counts the posted notifications per package into AppState.badgeCounts (ongoing notifications
 * and group summaries are not counted) and has the launcher's badges show the new counts.
 */
public class NLService extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        recount();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        recount();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        recount();
    }

    private void recount() {
        StatusBarNotification[] active;
        try {
            active = getActiveNotifications();
        } catch (Exception e) {
            // Not connected (access revoked).
            return;
        }
        // Packages counted before and now: both need their badges updated.
        HashSet<String> packages = new HashSet<>(AppState.badgeCounts.keySet());
        AppState.badgeCounts.clear();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                if (sbn.isOngoing() || (sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                    continue;
                }
                Integer count = AppState.badgeCounts.get(sbn.getPackageName());
                AppState.badgeCounts.put(sbn.getPackageName(), count == null ? 1 : count + 1);
            }
        }
        packages.addAll(AppState.badgeCounts.keySet());
        if (Launcher.launcherController != null) {
            for (String packageName : packages) {
                Launcher.launcherController.updateBadgeCounts(packageName, AppState.badgeCounts);
            }
        }
        if (Launcher.allAppsPanel != null) Launcher.allAppsPanel.onNotificationCountChanged();
    }
}
