package com.alvaria.modernlauncher.notes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

/**
 * Notes page controller, only as far as Launcher uses it. The music page has no notes
 * (hasNotes() is false), so Launcher never creates one; it keeps the holder, font and colour it is
 * given.
 */
public class NotesPage {
    private NotesHolder holder;
    private String themeColor;
    private Typeface typeface;

    public NotesPage(Context context, Activity activity, String themeColor, int screenWidth, int screenHeight, int rectWidth, Typeface typeface) {
        this.themeColor = themeColor;
        this.typeface = typeface;
    }

    public void attachHolder(NotesHolder holder) {
        this.holder = holder;
    }

    public void applyFont(Typeface typeface, int textScale, String textColor) {
        this.typeface = typeface;
    }

    public void applyThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
