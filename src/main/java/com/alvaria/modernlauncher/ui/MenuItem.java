/*
 * Plain mutable record for one menu row: a title, the action tag handed to
 * MenuAdapter.handleMenuAction, an icon resource, and the two flags that choose the row type.
 */
package com.alvaria.modernlauncher.ui;

/**
 * Unset fields stay null, false or 0, so a new item is a plain row with no title, tag or icon.
 */
public class MenuItem {
    private String title, tag;
    private boolean header, highlighted;
    private int iconRes;

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
