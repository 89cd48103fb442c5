package com.alvaria.modernlauncher.picker;

import android.graphics.Typeface;

/**
 * Home screen event slot iconLoader of HomeScreenController; no widget fills it yet. setThemeColor:
 * the theme colour changed; applyFont: the font changed (text colour, text scale, typeface); clear:
 * the minute changed; reset: the language changed. Same four methods as FontLoader, FontList,
 * FontChanger, FontSelector and FontEvents.
 */
public interface FontPicker {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
