package com.alvaria.modernlauncher.folder;

import android.graphics.drawable.Drawable;

/**
 * An app in the folder-edit list. Selected means the app is (to be) in the folder.
 */
public class AppEntry {
    private String folderId;
    private String label;
    private String packageName;
    private String activityName;
    private Drawable icon;
    private boolean selected;

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The tick of the folder-edit list is the selected flag. */
    public boolean isChecked() {
        return selected;
    }
}
