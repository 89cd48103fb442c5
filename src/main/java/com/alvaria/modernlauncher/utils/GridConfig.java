/*
 * Holds one cell kind's sizes, colours, typeface, flags and layout rules as plain fields with no
 * checks, so each field holds whatever the last setter stored, and unset fields keep Java's
 * defaults of 0, null or false. Every accessor other than a field's basic getter and setter only
 * forwards to them, so a value written under any name is read back under all of that field's
 * names. For example, setIconSize(96) makes getCellSize(), getItemWidth() and cellWidth() all
 * return 96. The percent fields are stored as given with no range check, so 0 or values over 100
 * pass through unchanged.
 */
package com.alvaria.modernlauncher.utils;

import android.graphics.Typeface;

/**
 * Size and style of one kind of icon cell, read by LauncherUtils.createIconView, the icon views
 * and the app adapters. Each value has one field; the screens set and read the same values under
 * several names, which delegate to the field's own accessors.
 */
public class GridConfig {
    // Cell size in px.
    private int width;
    /**
     * Height pairs with width above and is read back through getHeight, getItemHeight and
     * getCellHeight.
     */
    private int height;
    // Icon design style, e.g. "ICON_DESIGN_NORMAL_STYLE".
    private String iconDesign;
    // The small spacing unit in px.
    private int unitSize;
    // Tile size (badge size derives from it) and box height, in % of the cell width.
    private int sizePercent;
    /**
     * Written by setIconHeightPercent and its forwarders, and read only through getBoxPercent.
     */
    private int boxPercent;
    // App icon size and folder mini-icon size, in %.
    private int iconSizePercent;
    /**
     * Read back through getFolderIconPercent and orbitPercent.
     */
    private int folderIconPercent;
    // Text scale passed to LauncherUtils.dpToPixels.
    private int textScale;
    // Label colour and icon-shape (accent) colour, hex without '#'.
    private String textColor;
    /**
     * Read back through getAccentHex, accentColor, getThemeColor and getAccentColor.
     */
    private String iconShapeColor;
    /**
     * Stored as given; null until setTypeface is called.
     */
    private Typeface typeface;
    private int fontStyle;
    private int iconShape;
    private boolean editMode;
    /**
     * Read back through isLabelVisible, showLabels and isShown.
     */
    private boolean labelVisible;
    // Position of the icon in its parent, in px.
    private int offsetX;
    private int offsetY;
    private int opacityPercent;
    // RelativeLayout rule verbs added to the icon's layout params.
    private int[] rules;
    /**
     * Read back through isClickable.
     */
    private boolean clickable;
    private boolean longClickable;
    private boolean animated;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getItemWidth() {
        return getWidth();
    }

    public int getCellSize() {
        return getWidth();
    }

    public int cellWidth() {
        return getWidth();
    }

    /**
     * setItemWidth, setIconBaseWidth, setIconSize and setIconWidth all write width, so whichever
     * of them runs last wins.
     */
    public void setItemWidth(int width) {
        setWidth(width);
    }

    public void setIconBaseWidth(int width) {
        setWidth(width);
    }

    public void setIconSize(int width) {
        setWidth(width);
    }

    public void setIconWidth(int width) {
        setWidth(width);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getItemHeight() {
        return getHeight();
    }

    public int getCellHeight() {
        return getHeight();
    }

    /**
     * setItemHeight, setIconBaseHeight, setContainerSize and setIconHeight each store into height.
     */
    public void setItemHeight(int height) {
        setHeight(height);
    }

    public void setIconBaseHeight(int height) {
        setHeight(height);
    }

    public void setContainerSize(int height) {
        setHeight(height);
    }

    public void setIconHeight(int height) {
        setHeight(height);
    }

    public String getIconDesign() {
        return iconDesign;
    }

    public void setIconDesign(String iconDesign) {
        this.iconDesign = iconDesign;
    }

    /**
     * setStyle, setIconDesignStyle, setItemStyle and setIconStyle all replace iconDesign, and a
     * null argument clears it.
     */
    public void setStyle(String iconDesign) {
        setIconDesign(iconDesign);
    }

    public void setIconDesignStyle(String iconDesign) {
        setIconDesign(iconDesign);
    }

    public void setItemStyle(String iconDesign) {
        setIconDesign(iconDesign);
    }

    public void setIconStyle(String iconDesign) {
        setIconDesign(iconDesign);
    }

    public int getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(int unitSize) {
        this.unitSize = unitSize;
    }

    /**
     * getPadding, getMargin and getBadgeMargin all return the same unitSize, so padding, margin
     * and badge margin are always equal for one config.
     */
    public int getPadding() {
        return getUnitSize();
    }

    public int getMargin() {
        return getUnitSize();
    }

    public int getBadgeMargin() {
        return getUnitSize();
    }

    /**
     * setGap, setHeightReference, setIconMargin and setMargin all store into unitSize: setGap(4)
     * followed by setMargin(6) leaves getPadding() at 6.
     */
    public void setGap(int unitSize) {
        setUnitSize(unitSize);
    }

    public void setHeightReference(int unitSize) {
        setUnitSize(unitSize);
    }

    public void setIconMargin(int unitSize) {
        setUnitSize(unitSize);
    }

    public void setMargin(int unitSize) {
        setUnitSize(unitSize);
    }

    public int getSizePercent() {
        return sizePercent;
    }

    /**
     * This is the setter that writes sizePercent; setIconWidthPer, setTopPercent,
     * setIconShapeWidthPercent and setMarginLeftPer forward to it.
     */
    public void setIconWidthPercent(int sizePercent) {
        this.sizePercent = sizePercent;
    }

    public int sizePercent() {
        return getSizePercent();
    }

    public int getCellScalePercent() {
        return getSizePercent();
    }

    public void setIconWidthPer(int sizePercent) {
        setIconWidthPercent(sizePercent);
    }

    public void setTopPercent(int sizePercent) {
        setIconWidthPercent(sizePercent);
    }

    public void setIconShapeWidthPercent(int sizePercent) {
        setIconWidthPercent(sizePercent);
    }

    public void setMarginLeftPer(int sizePercent) {
        setIconWidthPercent(sizePercent);
    }

    public int getBoxPercent() {
        return boxPercent;
    }

    /**
     * Stores boxPercent. setIconHeightPer, setBottomPercent, setIconShapeHeightPercent and
     * setMarginRightPer forward here, so setBottomPercent(70) makes getBoxPercent() return 70.
     */
    public void setIconHeightPercent(int boxPercent) {
        this.boxPercent = boxPercent;
    }

    public void setIconHeightPer(int boxPercent) {
        setIconHeightPercent(boxPercent);
    }

    public void setBottomPercent(int boxPercent) {
        setIconHeightPercent(boxPercent);
    }

    public void setIconShapeHeightPercent(int boxPercent) {
        setIconHeightPercent(boxPercent);
    }

    public void setMarginRightPer(int boxPercent) {
        setIconHeightPercent(boxPercent);
    }

    public int getIconSizePercent() {
        return iconSizePercent;
    }

    /**
     * Stores iconSizePercent, which paddingPercent and getRadiusPercent also return;
     * setImageWidthPer, setInnerWidthPercent, setLabelWidthPercent, setRadiusTop and
     * setMarginBottomPer all reach it.
     */
    public void setIconImageWidthPercent(int iconSizePercent) {
        this.iconSizePercent = iconSizePercent;
    }

    public int paddingPercent() {
        return getIconSizePercent();
    }

    public int getRadiusPercent() {
        return getIconSizePercent();
    }

    public void setImageWidthPer(int iconSizePercent) {
        setIconImageWidthPercent(iconSizePercent);
    }

    public void setInnerWidthPercent(int iconSizePercent) {
        setIconImageWidthPercent(iconSizePercent);
    }

    public void setLabelWidthPercent(int iconSizePercent) {
        setIconImageWidthPercent(iconSizePercent);
    }

    public void setRadiusTop(int iconSizePercent) {
        setIconImageWidthPercent(iconSizePercent);
    }

    public void setMarginBottomPer(int iconSizePercent) {
        setIconImageWidthPercent(iconSizePercent);
    }

    public int getFolderIconPercent() {
        return folderIconPercent;
    }

    /**
     * Stores folderIconPercent; setImageHeightPer, setInnerHeightPercent, setLabelHeightPercent,
     * setRadiusBottom and setMarginTopPer forward to it.
     */
    public void setIconImageHeightPercent(int folderIconPercent) {
        this.folderIconPercent = folderIconPercent;
    }

    public int orbitPercent() {
        return getFolderIconPercent();
    }

    public void setImageHeightPer(int folderIconPercent) {
        setIconImageHeightPercent(folderIconPercent);
    }

    public void setInnerHeightPercent(int folderIconPercent) {
        setIconImageHeightPercent(folderIconPercent);
    }

    public void setLabelHeightPercent(int folderIconPercent) {
        setIconImageHeightPercent(folderIconPercent);
    }

    public void setRadiusBottom(int folderIconPercent) {
        setIconImageHeightPercent(folderIconPercent);
    }

    public void setMarginTopPer(int folderIconPercent) {
        setIconImageHeightPercent(folderIconPercent);
    }

    public int getTextScale() {
        return textScale;
    }

    public void setTextScale(int textScale) {
        this.textScale = textScale;
    }

    public int textScale() {
        return getTextScale();
    }

    /**
     * getTextSizeOffset and getBadgeSize both return textScale, so they change with every
     * text-scale setter.
     */
    public int getTextSizeOffset() {
        return getTextScale();
    }

    public int getBadgeSize() {
        return getTextScale();
    }

    /**
     * setShapeAlpha, setFontSize and setTextSize store into textScale: setFontSize(12) makes
     * getTextScale(), textScale() and getBadgeSize() all return 12.
     */
    public void setShapeAlpha(int textScale) {
        setTextScale(textScale);
    }

    public void setFontSize(int textScale) {
        setTextScale(textScale);
    }

    public void setTextSize(int textScale) {
        setTextScale(textScale);
    }

    /**
     * The only read of textColor; the string comes back exactly as stored, with no '#' added.
     */
    public String getColorHex() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * setShapeColor, setTextShadowColor, setFontColor and setLabelColor all replace textColor.
     */
    public void setShapeColor(String textColor) {
        setTextColor(textColor);
    }

    public void setTextShadowColor(String textColor) {
        setTextColor(textColor);
    }

    public void setFontColor(String textColor) {
        setTextColor(textColor);
    }

    public void setLabelColor(String textColor) {
        setTextColor(textColor);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setIconShape(int iconShape) {
        this.iconShape = iconShape;
    }

    /**
     * setLabelSize and setCornerRadius store into iconShape, the same field that setIconShape
     * writes.
     */
    public void setLabelSize(int iconShape) {
        setIconShape(iconShape);
    }

    public void setCornerRadius(int iconShape) {
        setIconShape(iconShape);
    }

    public String getAccentHex() {
        return iconShapeColor;
    }

    public void setIconShapeColor(String iconShapeColor) {
        this.iconShapeColor = iconShapeColor;
    }

    public String accentColor() {
        return getAccentHex();
    }

    public String getThemeColor() {
        return getAccentHex();
    }

    public String getAccentColor() {
        return getAccentHex();
    }

    /**
     * setStrokeWidth, setIconColor, setLabelStyle, setLabelText and setTintHex all write
     * iconShapeColor, which getAccentHex returns.
     */
    public void setStrokeWidth(String iconShapeColor) {
        setIconShapeColor(iconShapeColor);
    }

    public void setIconColor(String iconShapeColor) {
        setIconShapeColor(iconShapeColor);
    }

    public void setLabelStyle(String iconShapeColor) {
        setIconShapeColor(iconShapeColor);
    }

    public void setLabelText(String iconShapeColor) {
        setIconShapeColor(iconShapeColor);
    }

    public void setTintHex(String iconShapeColor) {
        setIconShapeColor(iconShapeColor);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * setBorderWidth and setBadgeEnabled both write editMode.
     */
    public void setBorderWidth(boolean editMode) {
        setEditMode(editMode);
    }

    public void setBadgeEnabled(boolean editMode) {
        setEditMode(editMode);
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public boolean showLabels() {
        return isLabelVisible();
    }

    /**
     * Returns labelVisible. GridConfig is not a View, so this method is unrelated to View.isShown.
     */
    public boolean isShown() {
        return isLabelVisible();
    }

    public void setShowLabel(boolean labelVisible) {
        setLabelVisible(labelVisible);
    }

    public void setLabelEnabled(boolean labelVisible) {
        setLabelVisible(labelVisible);
    }

    /**
     * getX and getY return offsetX and offsetY in px, as stored.
     */
    public int getX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * setLabelOffsetX, setBadgeX, setHorizontalPadding and setIconRotation all store into offsetX.
     */
    public void setLabelOffsetX(int offsetX) {
        setOffsetX(offsetX);
    }

    public void setBadgeX(int offsetX) {
        setOffsetX(offsetX);
    }

    public void setHorizontalPadding(int offsetX) {
        setOffsetX(offsetX);
    }

    public void setIconRotation(int offsetX) {
        setOffsetX(offsetX);
    }

    public int getY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * setLabelOffsetY, setBadgeY, setVerticalPadding and setIconElevation all store into offsetY.
     */
    public void setLabelOffsetY(int offsetY) {
        setOffsetY(offsetY);
    }

    public void setBadgeY(int offsetY) {
        setOffsetY(offsetY);
    }

    public void setVerticalPadding(int offsetY) {
        setOffsetY(offsetY);
    }

    public void setIconElevation(int offsetY) {
        setOffsetY(offsetY);
    }

    public void setOpacityPercent(int opacityPercent) {
        this.opacityPercent = opacityPercent;
    }

    /**
     * setItemMargin, setIconOffset and setIconShapeType all write opacityPercent.
     */
    public void setItemMargin(int opacityPercent) {
        setOpacityPercent(opacityPercent);
    }

    public void setIconOffset(int opacityPercent) {
        setOpacityPercent(opacityPercent);
    }

    public void setIconShapeType(int opacityPercent) {
        setOpacityPercent(opacityPercent);
    }

    public int[] getRules() {
        return rules;
    }

    /**
     * The array is kept by reference, not copied, so later changes the caller makes to it show
     * through getRules; it is null until set.
     */
    public void setRules(int[] rules) {
        this.rules = rules;
    }

    /**
     * setIcons, setSpans, setVisibleAppCounts, setShapeBlacklist, setCategoryGridType and
     * setAllowedIconShapes all replace rules with their argument.
     */
    public void setIcons(int[] rules) {
        setRules(rules);
    }

    public void setSpans(int[] rules) {
        setRules(rules);
    }

    public void setVisibleAppCounts(int[] rules) {
        setRules(rules);
    }

    public void setShapeBlacklist(int[] rules) {
        setRules(rules);
    }

    public void setCategoryGridType(int[] rules) {
        setRules(rules);
    }

    public void setAllowedIconShapes(int[] rules) {
        setRules(rules);
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * setShowBadge, setIconEnabled, setShowIcon, setClickEnabled and setListStyle all write
     * clickable, which isClickable returns.
     */
    public void setShowBadge(boolean clickable) {
        setClickable(clickable);
    }

    public void setIconEnabled(boolean clickable) {
        setClickable(clickable);
    }

    public void setShowIcon(boolean clickable) {
        setClickable(clickable);
    }

    public void setClickEnabled(boolean clickable) {
        setClickable(clickable);
    }

    public void setListStyle(boolean clickable) {
        setClickable(clickable);
    }

    public boolean isLongClickable() {
        return longClickable;
    }

    public void setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
    }

    /**
     * setVisible, setBackgroundEnabled and setShadowEnabled write longClickable, which
     * isLongClickable returns.
     */
    public void setVisible(boolean longClickable) {
        setLongClickable(longClickable);
    }

    public void setBackgroundEnabled(boolean longClickable) {
        setLongClickable(longClickable);
    }

    public void setShadowEnabled(boolean longClickable) {
        setLongClickable(longClickable);
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * setSelectionMode, setAnimationEnabled, setShowShadow, setBadgeVisible and setDragEnabled all
     * write animated.
     */
    public void setSelectionMode(boolean animated) {
        setAnimated(animated);
    }

    public void setAnimationEnabled(boolean animated) {
        setAnimated(animated);
    }

    public void setShowShadow(boolean animated) {
        setAnimated(animated);
    }

    public void setBadgeVisible(boolean animated) {
        setAnimated(animated);
    }

    public void setDragEnabled(boolean animated) {
        setAnimated(animated);
    }
}
