package com.alvaria.modernlauncher.utils;

/**
 * The app a launch request is for. getKey() is "activity##package", the key format of the
 * launcher's app sets (AppState.lockedKeys and the stores).
 */
public class AppLaunchInfo {
    private String appName;
    private String packageName;
    private String activityName;
    private boolean selected;
    private boolean hidden;
    private boolean locked;
    private boolean folderLaunch;
    private boolean fromHiddenList;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setName(String name) {
        setAppName(name);
    }

    public void setLabel(String label) {
        setAppName(label);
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

    public String getKey() {
        return activityName + "##" + packageName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFolderLaunch(boolean folderLaunch) {
        this.folderLaunch = folderLaunch;
    }

    public void setFromHiddenList(boolean fromHiddenList) {
        this.fromHiddenList = fromHiddenList;
    }
}
