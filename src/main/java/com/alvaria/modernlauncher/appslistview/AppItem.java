package com.alvaria.modernlauncher.appslistview;

import android.graphics.drawable.Drawable;

import com.alvaria.modernlauncher.model.AppInfo;

/**
 * An installed app in the app lists, with its icon and its hidden and locked flags.
 */
public class AppItem extends AppInfo {
    private Drawable icon;
    private boolean hidden;
    private boolean locked;
    private long userSerial;

    public void setLabel(String label) {
        this.name = label;
    }

    public String getAppName() {
        return getLabel();
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** The tick of the hidden-apps chooser is the hidden flag. */
    public boolean isChecked() {
        return isHidden();
    }

    public void setChecked(boolean checked) {
        setHidden(checked);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The selection of the locked-apps list is the locked flag. */
    public boolean isSelected() {
        return isLocked();
    }

    public long getUserSerial() {
        return userSerial;
    }

    public void setUserSerial(long userSerial) {
        this.userSerial = userSerial;
    }
}
