/*
 * Builds a white card two thirds of the screen wide, centred in its parent, with the app's icon
 * and name over two action rows, and returns it for the caller to place. Both rows first empty and
 * hide AppState.dialogLayout. Remove then acts on the open folder through the tags of
 * AppState.folderView, read at tap time, so that view must still be the folder the menu was opened
 * from. With more than one app it rebuilds the folder's list and hands it to
 * FolderStorage.saveEntries; otherwise it calls FolderStorage.removeApp.
 */
package com.alvaria.modernlauncher.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Long-press menu of an app inside an open folder, shown in AppState.dialogLayout in place of the
 * folder: the app's icon and name over App info and Remove. Remove saves the folder without the
 * app; removing the last app gives the folder's slot back to that app.
 */
public class FolderIconFactory {

    public static View create(final Context context, final Activity activity, int screenWidth, String iconDesign, final AppInfo app,
                              int badgeMargin, final int appCount, final int position, RelativeLayout itemView, int itemWidth,
                              int badgeSize, final AppPreferences preferences) {
        // All spacing derives from the screen width, e.g. 1080 px gives padding 27 and a menu 720
        // px wide.
        int padding = screenWidth / 40;
        int menuWidth = screenWidth * 2 / 3;
        Typeface typeface = AppState.pageHost.getTypeface();

        LinearLayout menu = new LinearLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        menu.setLayoutParams(params);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setGravity(Gravity.CENTER_HORIZONTAL);
        menu.setPadding(padding, padding * 2, padding, padding * 2);
        // Taps inside the menu must not reach the dialog layout, which closes on a tap.
        menu.setClickable(true);
        LauncherUtils.setGroupRoundedBackground(menu, "FFFFFF", "FFFFFF", padding / 5, 20);

        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        // The cache key joins activity and package with "##"; when the cache is null or has no
        // entry, the icon is loaded directly instead.
        String key = app.getActivityName() + "##" + app.getPackageName();
        if (AppState.iconCache != null && AppState.iconCache.get(key) != null) {
            icon.setImageDrawable(AppState.iconCache.get(key));
        } else {
            icon.setImageDrawable(LauncherUtils.loadAppIcon(context, app.getActivityName(), app.getPackageName(), null, null));
        }
        menu.addView(icon);

        TextView name = new TextView(context);
        name.setText(app.getLabel());
        name.setGravity(Gravity.CENTER);
        name.setPadding(0, padding, 0, padding);
        LauncherUtils.styleTextView(name, 16, preferences.getFontSize(), "000000", typeface, Typeface.BOLD);
        menu.addView(name);

        // createRow appends each row to the menu as it builds it, so the call order puts App info
        // above Remove.
        TextView info = createRow(context, menu, context.getResources().getString(R.string.appInfo), padding, typeface, preferences);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is taken down before the details screen opens, so it is not still
                // showing on return.
                closeMenu();
                LauncherUtils.openAppDetails(context, app.getPackageName());
            }
        });

        TextView remove = createRow(context, menu, context.getResources().getString(R.string.removeFromFolder), padding, typeface, preferences);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                String folderId = (String) AppState.folderView.getTag(R.string.TAG_FOLDER_ID);
                List<AppInfo> apps = (List<AppInfo>) AppState.folderView.getTag(R.string.TAG_FOLDER_LIST);
                // Removing the only app does not save an empty folder: removeApp puts this app
                // back in the folder's home slot and recreates the activity. The return skips the
                // list rebuild.
                if (appCount <= 1) {
                    FolderStorage.removeApp(context, activity, app.getLabel(), app.getPackageName(), app.getActivityName(), folderId);
                    return;
                }
                List<AppEntry> entries = new ArrayList<>();
                // Copies the folder's current list, skipping the tapped index and every "ADD"
                // tile. E.g. [A, B, C, ADD] with position 1 gives A, C. This relies on position
                // indexing the same list stored under TAG_FOLDER_LIST.
                for (int i = 0; i < apps.size(); i++) {
                    if (i != position && !"ADD".equals(apps.get(i).getType())) {
                        AppEntry entry = new AppEntry();
                        entry.setFolderId(folderId);
                        entry.setLabel(apps.get(i).getLabel());
                        entry.setPackageName(apps.get(i).getPackageName());
                        entry.setActivityName(apps.get(i).getActivityName());
                        entries.add(entry);
                    }
                }
                // The name is read back from the icon's tag, so the save keeps the folder's
                // current name.
                FolderStorage.saveEntries(context, activity, entries, folderId, (String) AppState.folderView.getTag(R.string.TAG_APP_NAME), preferences);
            }
        });
        return menu;
    }

    /**
     * Full-width centred row, spaced one padding below the previous child; it is returned so the
     * caller can attach its listener.
     */
    private static TextView createRow(Context context, LinearLayout menu, String label, int padding, Typeface typeface, AppPreferences preferences) {
        TextView row = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        row.setLayoutParams(params);
        row.setText(label);
        row.setGravity(Gravity.CENTER);
        row.setPadding(padding, padding, padding, padding);
        row.setBackgroundResource(R.drawable.rounded_corner);
        LauncherUtils.styleTextView(row, 14, preferences.getFontSize(), "000000", typeface, Typeface.BOLD);
        menu.addView(row);
        return row;
    }

    /**
     * Only clears and hides the dialog layout; folder state and bar colours are left as they are.
     */
    private static void closeMenu() {
        AppState.dialogLayout.removeAllViews();
        AppState.dialogLayout.setVisibility(View.GONE);
    }
}
