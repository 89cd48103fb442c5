package com.alvaria.modernlauncher.changer;

import android.graphics.Typeface;

/**
 * Declares the same four methods as FontLoader, FontPicker, FontList, FontSelector and FontEvents.
 */
public interface FontChanger {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
