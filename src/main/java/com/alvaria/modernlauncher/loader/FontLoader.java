package com.alvaria.modernlauncher.loader;

import android.graphics.Typeface;

/**
 * Home screen event slot folderListener of HomeScreenController (addBatteryView), held by
 * BatteryView. setThemeColor: the theme colour changed (the argument is the colour hex); applyFont:
 * the font changed (text colour, text scale, typeface); clear: the minute or the power source
 * changed; reset: the language changed. Same four methods as FontPicker, FontList, FontChanger,
 * FontSelector and FontEvents.
 */
public interface FontLoader {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
