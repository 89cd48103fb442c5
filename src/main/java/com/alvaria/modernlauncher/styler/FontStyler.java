package com.alvaria.modernlauncher.styler;

import android.graphics.Typeface;

/**
 * Declares the shared font methods except clear(), which FontStyler does not declare.
 */
public interface FontStyler {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void reset();
}
