/*
 * Full-screen picker for choosing which apps belong to the open folder. createFolderView reads the
 * folder's app list from the AppState.folderView tag and builds the view: a list, an Update button
 * and a loading overlay, which it hands to FolderLoadTask. The task hides the button and shows the
 * overlay, fills folderItems on a background thread, then sizes the grid and attaches
 * AppSelectAdapter. All of these share static fields, so saveFolder and the task always act on the
 * most recently created view. saveFolder keeps the checked entries or, when none are checked,
 * removes the folder.
 */
package com.alvaria.modernlauncher.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FolderPanel {
    private static RecyclerView recyclerView;
    private static RelativeLayout loadingView;
    private static ButtonLayout updateButton;
    private static List<AppEntry> folderItems = new ArrayList<>();
    /**
     * The folder's current apps; saveFolder reads its first entry when removing the folder.
     */
    private static List<AppInfo> folderApps;

    public static RelativeLayout createFolderView(Context context, Activity activityReference, AppPreferences launcherHelper){
        // Open until saveFolder runs, so Back in the picker saves it (Launcher.onBackPressed).
        AppState.folderOpen = true;
        LauncherUtils.setSystemBarColors(activityReference, "D9000000", "D9000000");

        RelativeLayout drawerParent=new RelativeLayout(context);
        RelativeLayout.LayoutParams drawerParentParams=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        drawerParent.setLayoutParams(drawerParentParams);

        recyclerView = new RecyclerView(context);
        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(relativeParam);
        recyclerView.setY(0);
        // Bottom padding equals the Update button's height, and with clipping off the last rows
        // can scroll clear of the button.
        recyclerView.setPadding(0, 0, 0, AppState.pageHost.getScreenWidth() * 16 / 100);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        recyclerView.setClipToPadding(false);
        drawerParent.addView(recyclerView);

        View folderView=AppState.folderView;
        if(folderView!= null){
            // When AppState.folderView is null, folderApps keeps whatever list the previous call
            // left.
            folderApps=(List<AppInfo>)folderView.getTag(R.string.TAG_FOLDER_LIST);
        }

        drawerParent.addView(createUpdateButton(context, activityReference, launcherHelper));
        loadingView=LauncherUtils.createProgressLayout(context, AppState.pageHost.getScreenWidth(), AppState.pageHost.getDefaultRectWidth(), context.getResources().getString(R.string.please_wait), "#80000000", "#FFFFFF");
        loadingView.setVisibility(View.GONE);
        drawerParent.addView(loadingView);
        // execute runs onPreExecute on this thread before returning, so the button is hidden and
        // the overlay shown before the view is returned.
        new FolderLoadTask(context, activityReference).execute();
        return drawerParent;
    }

    private static class FolderLoadTask extends AsyncTask<String, Void, String> {
        Context context;
        Activity activityReference;
        FolderLoadTask(Context context, Activity activityReference){
            this.context=context;
            this.activityReference=activityReference;
        }
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread and fills the list onPreExecute created, using folderApps.
            LauncherUtils.fillItemList(context, folderItems, folderApps);
            return null;
        }
        @Override
        protected void onPostExecute(String string) {
            loadingView.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            LauncherUtils.setSystemBarColors(activityReference, "00000000", "02000000");
            LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 1);
            layoutManager.setOrientation(LinearLayout.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Requires the activity to be a Launcher, since the preferences come from it.
            AppPreferences launcherHelper=((Launcher)activityReference).getPreferences();

            // Item sizes follow the list's measured width; at 1080: padding 64, itemWidth (1080 -
            // 320) / 4 = 190, itemHeight 190 * 105 / 100 = 199.
            int padding = recyclerView.getMeasuredWidth() * 6 / 100;
            int[] rules={RelativeLayout.ALIGN_PARENT_BOTTOM};
            int itemWidth=(recyclerView.getMeasuredWidth() - (padding * 5)) / 4;
            int itemHeight=itemWidth * 105 / 100;

            GridConfig gridConfig=new GridConfig();
            gridConfig.setItemWidth(itemWidth);
            gridConfig.setItemHeight(itemHeight);
            gridConfig.setIconDesign(launcherHelper.getDefaultIconDesignStyle());
            gridConfig.setHeightReference(AppState.pageHost.getDefaultRectWidth());
            gridConfig.setTopPercent(90);
            gridConfig.setBottomPercent(90);
            gridConfig.setRadiusTop(70);
            gridConfig.setRadiusBottom(70);
            gridConfig.setFontSize(AppState.pageHost.getTextScale());
            gridConfig.setFontColor(AppState.pageHost.getTextColor());
            gridConfig.setTypeface(AppState.pageHost.getTypeface());
            gridConfig.setCornerRadius(AppState.pageHost.getShapeNumber());
            gridConfig.setIconShapeColor(AppState.pageHost.getSecondaryColor());
            gridConfig.setEditMode(AppState.pageHost.isEditMode());
            gridConfig.setLabelVisible(true);
            gridConfig.setBadgeX(0);
            gridConfig.setBadgeY(0);
            gridConfig.setOpacityPercent(0);
            gridConfig.setRules(rules);
            gridConfig.setClickable(true);
            gridConfig.setLongClickable(false);
            gridConfig.setShowShadow(false);

            AppSelectAdapter appSelectAdapter = new AppSelectAdapter(context, activityReference, folderItems, gridConfig, AppState.pageHost.getScreenWidth());
            recyclerView.setAdapter(appSelectAdapter);
        }

        @Override
        protected void onPreExecute(){

            updateButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // A new list for each load; doInBackground fills it and onPostExecute passes it to the
            // adapter.
            folderItems = new ArrayList<>();
            LauncherUtils.setSystemBarColors(activityReference, "80000000", "80000000");
        }
    }

    /**
     * Builds the Update button at 90% of the screen width and 16% of it as height, e.g. 972 by 172
     * at 1080, centred at the bottom.
     */
    private static RelativeLayout createUpdateButton(Context context, Activity activityReference, AppPreferences launcherHelper){
        int width=AppState.pageHost.getScreenWidth() * 90 / 100;
        int height=AppState.pageHost.getScreenWidth() * 16 / 100;
        updateButton = new ButtonLayout(context, context.getResources().getDisplayMetrics().density);

        RelativeLayout.LayoutParams layoutParam=new RelativeLayout.LayoutParams(width, height);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        updateButton.setLayoutParams(layoutParam);
        updateButton.setGravity(Gravity.CENTER_VERTICAL);
        updateButton.setBackgroundColor(Color.TRANSPARENT);

        TextView updateText=new TextView(context);
        updateText.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        updateText.setText(context.getResources().getString(R.string.update));
        updateText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(updateText, 16, AppState.pageHost.getTextScale(), "FFFFFF", AppState.pageHost.getTypeface(), Typeface.BOLD);
        updateButton.addView(updateText);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping Update saves the picked apps with saveFolder.
                FolderPanel.saveFolder(context, activityReference, launcherHelper);
            }
        });
        return updateButton;
    }

    public static void saveFolder(Context context, Activity activityReference, AppPreferences launcherHelper){
        // Back while the list loads must not save a half-filled list, which would remove the folder.
        if (loadingView.getVisibility() == View.VISIBLE) {
            // Keeps the picker counted as open, so a later Back or tap tries to save again.
            AppState.folderOpen = true;
            return;
        }
        String tagId=(String)AppState.folderView.getTag(R.string.TAG_FOLDER_ID);
        String tagName=(String)AppState.folderView.getTag(R.string.TAG_APP_NAME);
        AppState.folderOpen = false;
        // Only checked entries are kept, each tagged with the folder id stored on the folder view.
        List<AppEntry> items=new ArrayList<>();
        for(int i=0;i<folderItems.size();i++){
            if(folderItems.get(i).isChecked()){
                AppEntry entry=new AppEntry();
                entry.setFolderId(tagId);
                entry.setLabel(folderItems.get(i).getLabel());
                entry.setPackageName(folderItems.get(i).getPackageName());
                entry.setActivityName(folderItems.get(i).getActivityName());
                items.add(entry);
            }
        }
        // With no apps checked, the folder entry is removed through its first current app, so
        // folderApps must not be empty then. The folder panel and dialog are hidden and the
        // dialog's dimming color is restored.
        if(items.size()>0) {
            FolderStorage.saveEntries(context, activityReference, items, tagId, tagName, launcherHelper);
        }
        else{
            FolderStorage.removeApp(context, activityReference, folderApps.get(0).getLabel(), folderApps.get(0).getPackageName(), folderApps.get(0).getActivityName(), tagId);
            folderApps.clear();
            AppState.folderLayout.setVisibility(View.GONE);
            if(AppState.dialogLayout!=null) {
                AppState.dialogLayout.removeAllViews();
                AppState.dialogLayout.setVisibility(View.GONE);
                AppState.dialogLayout.setBackgroundColor(Color.parseColor("#D9000000"));
            }
        }
    }
}
