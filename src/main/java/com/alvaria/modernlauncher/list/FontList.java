package com.alvaria.modernlauncher.list;

import android.graphics.Typeface;

/**
 * Declares the same four methods as FontLoader, FontPicker, FontChanger, FontSelector and
 * FontEvents.
 */
public interface FontList {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
