package com.alvaria.modernlauncher.events;

import android.graphics.Typeface;

/**
 * Home screen event slot dockListener of HomeScreenController; no widget fills it yet. setThemeColor:
 * the theme colour changed; applyFont: the font changed (text colour, text scale, typeface); clear:
 * the hour changed; reset: the language changed. Same four methods as FontLoader, FontPicker,
 * FontList, FontChanger and FontSelector.
 */
public interface FontEvents {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
