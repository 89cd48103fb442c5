package com.alvaria.modernlauncher.picker;

import android.graphics.Typeface;

/**
 * Declares the same four methods as FontLoader, FontList, FontChanger, FontSelector and
 * FontEvents.
 */
public interface FontPicker {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
