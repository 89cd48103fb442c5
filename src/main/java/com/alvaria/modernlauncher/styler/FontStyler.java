package com.alvaria.modernlauncher.styler;

import android.graphics.Typeface;

/**
 * Home screen event slot widgetListeners of HomeScreenController (addColorView/addWidgetListener),
 * held by the drawn home widgets and bars (SettingsButtonView, CircleView, MusicPlayerView...).
 * setThemeColor: the theme colour changed (the argument is the colour hex); applyFont: the font
 * changed (text colour, text scale, typeface); reset: the language changed. It declares no clear().
 */
public interface FontStyler {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void reset();
}
