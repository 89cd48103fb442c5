package com.alvaria.modernlauncher.options;

import android.graphics.Typeface;

/**
 * Adds four independent style toggles to the font methods and, like FontStyler, declares no
 * clear().
 */
public interface FontOptions {
    void setFontName(String fontName);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void reset();

    void setBoldEnabled(boolean enabled);

    void setItalicEnabled(boolean enabled);

    void setUnderlineEnabled(boolean enabled);

    void setStrikeEnabled(boolean enabled);
}
