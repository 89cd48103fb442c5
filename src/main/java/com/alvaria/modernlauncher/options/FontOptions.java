package com.alvaria.modernlauncher.options;

import android.graphics.Typeface;

/**
 * Home screen event slot settingsListener of HomeScreenController (addSystemInfoView), held by
 * SystemInfoView. setThemeColor: the theme colour changed (the argument is the colour hex);
 * applyFont: the font changed (text colour, text scale, typeface); reset: the language changed.
 * The four toggles carry system states: airplane mode, mobile data, Wi-Fi and Bluetooth. Like
 * FontStyler, it declares no clear().
 */
public interface FontOptions {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void reset();

    void setAirplaneModeEnabled(boolean enabled);

    void setMobileDataEnabled(boolean enabled);

    void setWifiEnabled(boolean enabled);

    void setBluetoothEnabled(boolean enabled);
}
