package com.alvaria.modernlauncher.selector;

import android.graphics.Typeface;

/**
 * Home screen event slot menuListener of HomeScreenController (addMemoryInfoView), held by
 * MemoryInfoView. setThemeColor: the theme colour changed (the argument is the colour hex);
 * applyFont: the font changed (text colour, text scale, typeface); clear: the hour changed; reset:
 * the language changed. Same four methods as FontLoader, FontPicker, FontList, FontChanger and
 * FontEvents.
 */
public interface FontSelector {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
