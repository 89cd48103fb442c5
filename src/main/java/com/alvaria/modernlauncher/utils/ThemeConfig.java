package com.alvaria.modernlauncher.utils;

/**
 * The values of one theme, stored by LauncherUtils.applyTheme.
 */
public class ThemeConfig {
    public int iconShape;
    public String iconPack;
    public int iconSize;
    public boolean showIconLabels;
    public int gridColumns;
    public int gridRows;
    public int dockStyle;
    public String dockColor;
    public int folderStyle;
    public int clockStyle;
    public String dateFormat;
    public int fontSize;
    public int fontStyle;
    public String fontName;
    public String themeColor;
    public int backgroundType;
    public int wallpaperVariant;

    // The background view type the wallpaper is drawn with.
    public int getWallpaperType() {
        return backgroundType;
    }
}
