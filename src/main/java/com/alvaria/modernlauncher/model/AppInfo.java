package com.alvaria.modernlauncher.model;

import java.util.List;

/**
 * A home tile or folder entry: an app (or folder) with its slot number. Folder tiles carry their
 * apps in folderList; the apps inside a folder carry the folder's id.
 */
public class AppInfo {
    protected int iconNum;
    protected String name;
    protected String packageName;
    protected String activityName;
    protected String type;
    protected String folderId;
    protected List<AppInfo> folderList;

    public AppInfo() {
    }

    public AppInfo(int iconNum, String name, String packageName, String activityName, String type, String folderId, List<AppInfo> folderList) {
        this.iconNum = iconNum;
        this.name = name;
        this.packageName = packageName;
        this.activityName = activityName;
        this.type = type;
        this.folderId = folderId;
        this.folderList = folderList;
    }

    public int getIconNum() {
        return iconNum;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return getName();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getType() {
        return type;
    }

    public String getIconType() {
        return getType();
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return getFolderId();
    }

    public List<AppInfo> getFolderList() {
        return folderList;
    }

    public List<AppInfo> getFolderApps() {
        return getFolderList();
    }

    /** "activity##package", the key of the shared icon and label caches. */
    public String getKey() {
        return activityName + "##" + packageName;
    }

    public String getAppKey() {
        return getKey();
    }
}
