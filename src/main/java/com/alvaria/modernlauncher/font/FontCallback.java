package com.alvaria.modernlauncher.font;

import android.graphics.Typeface;

/**
 * Receives font events; applyFont passes the font's name, its numeric code and the loaded Typeface
 * together.
 */
public interface FontCallback {
    void selectFont(String fontName);
    void applyFont(String fontName, int fontCode, Typeface typeface);
    void refresh();
    void reset();
}
