package com.alvaria.modernlauncher.list;

import android.graphics.Typeface;

/**
 * Home screen event slot searchListener of HomeScreenController (addSettingsView), held by
 * ClockView. setThemeColor: the theme colour changed (the argument is the colour hex); applyFont: the
 * font changed (text colour, text scale, typeface); clear: the time changed; reset: the language
 * changed. Same four methods as FontLoader, FontPicker, FontChanger, FontSelector and FontEvents.
 */
public interface FontList {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
