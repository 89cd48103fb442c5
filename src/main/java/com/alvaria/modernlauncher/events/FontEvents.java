package com.alvaria.modernlauncher.events;

import android.graphics.Typeface;

/**
 * Declares the same four methods as FontLoader, FontPicker, FontList, FontChanger and
 * FontSelector.
 */
public interface FontEvents {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
