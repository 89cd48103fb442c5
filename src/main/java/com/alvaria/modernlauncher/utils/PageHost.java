/*
 * Nothing is computed here. Every getter returns whatever the last setter call stored, so a reader
 * sees the Java defaults (0, null, false) until Launcher has set the value. Some fields can only
 * be written, and a few values can be read under two names. Because the one instance lives in a
 * static AppState field, any change made through a setter is seen at once by every screen that
 * reads it afterwards.
 */
package com.alvaria.modernlauncher.utils;

import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.music.PlayerLayout;
import com.alvaria.modernlauncher.notes.NotesHolder;
import com.alvaria.modernlauncher.quotes.DefaultQuoteLayout;

/**
 * Sizes, colours, font, pager and page holders of the running launcher. Launcher fills it in
 * setupLayout and keeps it in AppState.pageHost; the page and the screens read it from there.
 */
public class PageHost {
    /**
     * Read back through getScreenWidth; it is stored as given, so its unit is whatever the caller
     * passed.
     */
    private int screenWidth;
    private int screenHeight;
    // The small spacing unit, screenWidth / 60.
    private int defaultRectWidth;
    private int iconWidth;
    private int iconHeight;
    private int iconFrameWidth;
    private int iconFrameHeight;
    private int iconImageWidth;
    private int iconImageHeight;
    private int folderIconFrameWidth;
    private int shapeNumber;
    private int textScale;
    private int wallpaperNumber;
    private int listDialogHeight;
    private int colorNumber;
    private int dpWidth;
    private String iconFrameColor;
    private String secondaryColor;
    private String textColor;
    /**
     * Read back through both getThemeColor and getColorHex.
     */
    private String themeColor;
    private String colorWallpaper;
    private Typeface typeface;
    /**
     * False until setEditMode(true) is called; the flag is only stored here, and nothing in this
     * class reacts when it changes.
     */
    private boolean editMode;
    /**
     * Null until setPager is called, so code that may run before setupLayout must check it before
     * use.
     */
    private CustomViewPager pager;
    private RelativeLayout backgroundSetting;
    /**
     * Read back through both getMusicHolder and getMusicView.
     */
    private PlayerLayout musicHolder;
    private NotesHolder notesHolder;
    private DefaultQuoteLayout quoteLayout;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getDefaultRectWidth() {
        return defaultRectWidth;
    }

    public void setDefaultRectWidth(int defaultRectWidth) {
        this.defaultRectWidth = defaultRectWidth;
    }

    /**
     * A second name for getDefaultRectWidth. Both read one field, so changing the spacing unit
     * changes the gap too. For example, on a 1080-wide screen with the unit set to 1080 / 60 = 18,
     * both return 18.
     */
    public int getGap() {
        return getDefaultRectWidth();
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setIconFrameWidth(int iconFrameWidth) {
        this.iconFrameWidth = iconFrameWidth;
    }

    public void setIconFrameHeight(int iconFrameHeight) {
        this.iconFrameHeight = iconFrameHeight;
    }

    public void setIconImageWidth(int iconImageWidth) {
        this.iconImageWidth = iconImageWidth;
    }

    public void setIconImageHeight(int iconImageHeight) {
        this.iconImageHeight = iconImageHeight;
    }

    public void setFolderIconFrameWidth(int folderIconFrameWidth) {
        this.folderIconFrameWidth = folderIconFrameWidth;
    }

    public int getShapeNumber() {
        return shapeNumber;
    }

    public void setShapeNumber(int shapeNumber) {
        this.shapeNumber = shapeNumber;
    }

    public int getTextScale() {
        return textScale;
    }

    public void setTextScale(int textScale) {
        this.textScale = textScale;
    }

    public void setWallpaperNumber(int wallpaperNumber) {
        this.wallpaperNumber = wallpaperNumber;
    }

    public void setListDialogHeight(int listDialogHeight) {
        this.listDialogHeight = listDialogHeight;
    }

    public void setColorNumber(int colorNumber) {
        this.colorNumber = colorNumber;
    }

    // The screen width in dp (used as the banner ad width).
    public int getDpWidth() {
        return dpWidth;
    }

    public void setDpWidth(int dpWidth) {
        this.dpWidth = dpWidth;
    }

    public void setIconFrameColor(String iconFrameColor) {
        this.iconFrameColor = iconFrameColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * A second name for getThemeColor. Both read themeColor, so a theme change made through
     * setThemeColor shows up under either name.
     */
    public String getColorHex() {
        return getThemeColor();
    }

    public void setColorWallpaper(String colorWallpaper) {
        this.colorWallpaper = colorWallpaper;
    }

    /**
     * Null until setTypeface runs. Callers that pass it straight to TextView.setTypeface get the
     * view's default font in that case.
     */
    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Reports only the stored flag; entering or leaving edit mode elsewhere must call setEditMode
     * to keep this in step.
     */
    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public CustomViewPager getPager() {
        return pager;
    }

    public void setPager(CustomViewPager pager) {
        this.pager = pager;
    }

    public RelativeLayout getBackgroundSetting() {
        return backgroundSetting;
    }

    public void setBackgroundSetting(RelativeLayout backgroundSetting) {
        this.backgroundSetting = backgroundSetting;
    }

    public PlayerLayout getMusicHolder() {
        return musicHolder;
    }

    /**
     * A second name for getMusicHolder; both return the same PlayerLayout, or null before
     * setMusicHolder.
     */
    public PlayerLayout getMusicView() {
        return getMusicHolder();
    }

    public void setMusicHolder(PlayerLayout musicHolder) {
        this.musicHolder = musicHolder;
    }

    public NotesHolder getNotesHolder() {
        return notesHolder;
    }

    public void setNotesHolder(NotesHolder notesHolder) {
        this.notesHolder = notesHolder;
    }

    public DefaultQuoteLayout getQuoteLayout() {
        return quoteLayout;
    }

    public void setQuoteLayout(DefaultQuoteLayout quoteLayout) {
        this.quoteLayout = quoteLayout;
    }
}
