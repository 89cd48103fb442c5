package com.alvaria.modernlauncher.changer;

import android.graphics.Typeface;

/**
 * Home screen event slot pageListener of HomeScreenController (addCalendarView), held by
 * CalendarWidget. setThemeColor: the theme colour changed (the argument is the colour hex);
 * applyFont: the font changed (text colour, text scale, typeface); clear: the day changed;
 * reset: the language changed. Same four methods as FontLoader, FontPicker, FontList,
 * FontSelector and FontEvents.
 */
public interface FontChanger {
    void setThemeColor(String colorHex);

    void applyFont(String value, int fontStyle, Typeface typeface);

    void clear();

    void reset();
}
