package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/**
 * SharedPreferences base of AppPreferences. Each key is the string resource the caller passes.
 */
public class BasePreferences {
    protected final Context context;
    private final SharedPreferences prefs;

    public BasePreferences(Context context, String fileName) {
        this.context = context;
        this.prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private String key(int keyRes) {
        return context.getString(keyRes);
    }

    public int getInt(int keyRes, int def) {
        return prefs.getInt(key(keyRes), def);
    }

    public void setInt(int keyRes, int value) {
        prefs.edit().putInt(key(keyRes), value).apply();
    }

    public String getString(int keyRes, String def) {
        return prefs.getString(key(keyRes), def);
    }

    public void setString(int keyRes, String value) {
        prefs.edit().putString(key(keyRes), value).apply();
    }

    public boolean getBoolean(int keyRes, boolean def) {
        return prefs.getBoolean(key(keyRes), def);
    }

    public void setBoolean(int keyRes, boolean value) {
        prefs.edit().putBoolean(key(keyRes), value).apply();
    }

    /** Removes every stored value. */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /** The typeface of the asset path stored under keyRes, or of defAssetPath when none is stored. */
    public Typeface getTypeface(int keyRes, String defAssetPath) {
        return Typeface.createFromAsset(context.getAssets(), getString(keyRes, defAssetPath));
    }
}
