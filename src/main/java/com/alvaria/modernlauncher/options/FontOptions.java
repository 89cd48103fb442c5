package com.alvaria.modernlauncher.options;

import android.graphics.Typeface;

/**
 * Home screen event slot settingsListener of HomeScreenController (addSystemInfoView), held by
 * SystemInfoView. setFontName: the theme colour changed (the argument is the colour hex);
 * applyFont: the font changed (text colour, text scale, typeface); reset: the language changed.
 * The four toggles carry system states: bold airplane mode, italic mobile data, underline Wi-Fi,
 * strike Bluetooth. Like FontStyler, it declares no clear().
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
