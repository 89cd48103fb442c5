package com.alvaria.modernlauncher.font;

import android.graphics.Typeface;

/**
 * Home screen event slot appListeners of HomeScreenController (addPageListener/addSettingsView),
 * held by the weather and info widgets. setThemeColor: the theme colour changed (the argument is the
 * colour hex); applyFont: the font changed (text colour, text scale, typeface); refresh: the
 * language changed; reset: the date or time changed.
 */
public interface FontCallback {
    void setThemeColor(String colorHex);
    void applyFont(String fontName, int fontCode, Typeface typeface);
    void refresh();
    void reset();
}
