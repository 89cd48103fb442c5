/*
 * Keeps the application context in a static field when the process starts, so code without a
 * Context can reach it through getAppContext or getContext.
 */
package com.alvaria.modernlauncher.utils;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }
}
