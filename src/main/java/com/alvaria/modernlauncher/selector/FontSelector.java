package com.alvaria.modernlauncher.selector;

import android.graphics.Typeface;

/**
 * Declares the same four methods as FontLoader, FontPicker, FontList, FontChanger and FontEvents.
 */
public interface FontSelector {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
