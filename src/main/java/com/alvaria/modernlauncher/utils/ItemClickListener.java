package com.alvaria.modernlauncher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.bindappactivity.BindAppFragment;
import com.alvaria.modernlauncher.folder.FolderContent;
import com.alvaria.modernlauncher.model.AppInfo;

import java.util.List;

/**
 * Tap and long-press on a home icon made by LauncherUtils.createIconView; the icon's tags say
 * what it holds. A tap launches the app, or opens a folder icon's folder in the dialog layer. A
 * long press makes the icon the one being edited and opens the app chooser that rebinds it.
 */
public class ItemClickListener implements View.OnClickListener, View.OnLongClickListener {
    private final Context context;
    private final Activity activity;
    private final AppPreferences preferences;

    public ItemClickListener(Context context, Activity activity, AppPreferences preferences) {
        this.context = context;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        PageHost host = AppState.pageHost;
        if (AppState.folderIconType.equals(String.valueOf(v.getTag(R.string.TAG_ICON_TYPE)))) {
            List<AppInfo> folderApps = (List<AppInfo>) v.getTag(R.string.TAG_FOLDER_LIST);
            AppState.folderView = v;
            AppState.dialogLayout.removeAllViews();
            AppState.dialogLayout.addView(FolderContent.createFolderContent(context, activity, host.getScreenWidth(), folderApps,
                    (String) v.getTag(R.string.TAG_APP_NAME), "", host.getTypeface(), host.getTextScale(), host.getTextColor(),
                    host.getPager(), host.getShapeNumber(), preferences));
            AppState.dialogLayout.setVisibility(View.VISIBLE);
        } else if (v.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
            AppLaunchInfo appLaunchInfo = new AppLaunchInfo();
            appLaunchInfo.setAppName((String) v.getTag(R.string.TAG_APP_NAME));
            appLaunchInfo.setPackageName((String) v.getTag(R.string.TAG_APP_PACKAGE_NAME));
            appLaunchInfo.setActivityName((String) v.getTag(R.string.TAG_APP_ACTIVITY_NAME));
            LauncherUtils.launchApp(context, activity, appLaunchInfo, host.getPager());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        AppState.editingIconView = v;
        ((Launcher) activity).hideHomeScreen();
        LauncherUtils.replaceFragment(context, new BindAppFragment());
        return true;
    }
}
