package com.alvaria.modernlauncher.loader;

import android.graphics.Typeface;

/**
 * Declares the same four methods as FontPicker, FontList, FontChanger, FontSelector and
 * FontEvents.
 */
public interface FontLoader {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
