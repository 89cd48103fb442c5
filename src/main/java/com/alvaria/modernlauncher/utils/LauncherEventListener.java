package com.alvaria.modernlauncher.utils;

/**
 * Launcher-wide changes a screen reacts to.
 */
public interface LauncherEventListener {
    void onNotificationCountChanged();

    void onLanguageChanged();

    void onFontChanged();

    void onAppsChanged(String action);

    void onThemeColorChanged();
}
