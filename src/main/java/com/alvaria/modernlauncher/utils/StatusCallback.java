package com.alvaria.modernlauncher.utils;

/**
 * Progress of HomeScreenController's loading and badge updates.
 */
public interface StatusCallback {
    void onTaskStopped();

    void onStatus(String status);

    void onDataChanged();

    void onLoadStarted();

    void onStatusChanged();
}
