/*
 * RecyclerView adapter that shows a folder's apps as a grid and ends it with an "add" tile. The
 * constructor appends a placeholder entry of type "ADD" to the list it is given, and
 * getItemViewType maps that entry to view type 1 and every other entry to 0, which selects the
 * view onCreateViewHolder builds. onBindViewHolder fills app tiles from AppState caches and stores
 * name, package, activity and position as view tags. The tile click handlers read those tags back.
 * The handlers that leave the folder for the launch, the long-press dialog or the app picker first
 * drop the trailing placeholder from the shared list.
 */
package com.alvaria.modernlauncher.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.widget.IconView;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy: the constructor and the click handlers add and remove
     * the "ADD" placeholder on it.
     */
    private final List<AppInfo> items;
    private final Context context;
    private final int screenWidth;
    private final GridConfig gridConfig;
    private final int itemMargin;
    private final Activity activity;
    private final AppPreferences launcherHelper;

    public FolderAdapter(Context context, Activity activity, List<AppInfo> items, int screenWidth, GridConfig gridConfig, int itemMargin, AppPreferences launcherHelper){
        this.context = context;
        this.activity=activity;
        this.items = items;
        this.gridConfig=gridConfig;
        this.screenWidth = screenWidth;
        this.itemMargin = itemMargin;
        this.launcherHelper=launcherHelper;
        // A trailing "ADD" placeholder item shows the button for adding apps
        if(items.size()>0) {
            if(!"ADD".equals(items.get(items.size() - 1).getType())) {
                AppInfo addApp=new AppInfo(0, null, null, null, "ADD", null, null);
                items.add(addApp);
            }
        }
    }

    /**
     * Builds the add tile: an item-sized container with a left margin of itemMargin, holding a
     * square icon of itemWidth padded by twice the grid padding. The icon starts GONE and only
     * becomes visible when onBindViewHolder binds it.
     */
    private RelativeLayout createAddItem(){
        RelativeLayout folderItem = new RelativeLayout(context);
        RelativeLayout.LayoutParams folderItemParams=new RelativeLayout.LayoutParams(gridConfig.getItemWidth(), gridConfig.getItemHeight());
        folderItemParams.setMargins(itemMargin, 0, 0, 0);
        folderItem.setLayoutParams(folderItemParams);

        ImageView iconView = new ImageView(context);
        iconView.setLayoutParams(new RelativeLayout.LayoutParams(gridConfig.getItemWidth(), gridConfig.getItemWidth()));
        iconView.setPadding(gridConfig.getPadding() * 2,gridConfig.getPadding() * 2,gridConfig.getPadding() * 2,gridConfig.getPadding() * 2);
        iconView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.add);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last entry, expected to be the "ADD" placeholder, before the folder
                // panel is hidden and the app picker from FolderPanel is shown in the dialog
                // layout.
                items.remove(items.size()-1);
                AppState.folderLayout.setVisibility(View.GONE);
                AppState.dialogLayout.addView(FolderPanel.createFolderView(context, activity, launcherHelper));
            }
        });
        folderItem.addView(iconView);
        return folderItem;
    }

    /**
     * Builds an app tile as an IconView in "GRID_TYPE" sized from gridConfig.
     */
    private IconView createAppItem(){
        IconView folderItem = new IconView(context, gridConfig, "GRID_TYPE", gridConfig.getItemWidth());
        folderItem.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams folderItemParams = new RelativeLayout.LayoutParams(gridConfig.getItemWidth(), gridConfig.getItemHeight());
        folderItem.setLayoutParams(folderItemParams);
        // Margins are set after setLayoutParams, but on the same params object, so they still take
        // effect at layout.
        folderItemParams.setMargins(itemMargin, 0, 0, 0);
        return folderItem;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and type 0 an app; onCreateViewHolder treats any non-zero type as
        // the add tile.
        if("ADD".equals(items.get(position).getType())){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position and skips binding when it is -1 or past the
        // end of the list.
        int adapterPosition = holder.getAdapterPosition();
        if (items != null && adapterPosition>=0 && adapterPosition < items.size()) {
            if(!"ADD".equals(items.get(adapterPosition).getType())) {
                AppViewHolder appHolder=(AppViewHolder)holder;
                // Icons are cached under the key "activityName##packageName"; on a miss the icon
                // is loaded through LauncherUtils and is not put into the cache here.
                if(AppState.iconCache!=null && AppState.iconCache.get(items.get(adapterPosition).getActivityName()+"##"+items.get(adapterPosition).getPackageName())!=null){
                    appHolder.appView.setIcon(AppState.iconCache.get(items.get(adapterPosition).getActivityName()+"##"+items.get(adapterPosition).getPackageName()));
                }
                else {
                    appHolder.appView.setIcon(LauncherUtils.loadAppIcon(context, items.get(adapterPosition).getActivityName(), items.get(adapterPosition).getPackageName(), null, null));
                }
                appHolder.appView.setText(items.get(adapterPosition).getLabel());
                int badgeCount=0;
                if(AppState.badgeCounts!=null && AppState.badgeCounts.get(items.get(adapterPosition).getPackageName())!=null){
                    badgeCount=AppState.badgeCounts.get(items.get(adapterPosition).getPackageName());
                }
                // A zero count only clears a badge the view already shows. For example, count 3
                // sets 3; no entry with the view showing 2 sets 0; no entry with the view showing
                // 0 makes no call.
                if(badgeCount==0){
                    if(appHolder.appView.getIconBadgeCount()>0){
                        appHolder.appView.setIconBadgeCount(badgeCount);
                    }
                }else {
                    appHolder.appView.setIconBadgeCount(badgeCount);
                }

                // These tags are the only data the click handlers use to know which app the tile
                // is.
                holder.itemView.setTag(R.string.TAG_APP_NAME, items.get(adapterPosition).getLabel());
                holder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, items.get(adapterPosition).getPackageName());
                holder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, items.get(adapterPosition).getActivityName());
                holder.itemView.setTag(R.string.TAG_POSITION, adapterPosition);
            }
            else{
                AddViewHolder addHolder=(AddViewHolder)holder;
                addHolder.iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int viewType) {
        if(viewType==0) {
            IconView viewHolder = createAppItem();
            return new AppViewHolder(viewHolder);
        }else{
            RelativeLayout viewHolder = createAddItem();
            return new AddViewHolder(viewHolder);
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener , View.OnLongClickListener  {
        IconView appView;
        AppViewHolder(IconView itemView) {
            super(itemView);
            appView = itemView;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Drops the trailing placeholder so the folder list holds only apps once the folder
            // view is left.
            if("ADD".equals(items.get(items.size()-1).getType())) items.remove(items.size()-1);
            String tagAppName = (String) v.getTag(R.string.TAG_APP_NAME);
            String tagPackageName = (String) v.getTag(R.string.TAG_APP_PACKAGE_NAME);
            String tagActivityName = (String) v.getTag(R.string.TAG_APP_ACTIVITY_NAME);
            //hide keyboard
            LauncherUtils.hideSoftKeyboard(activity);
            if(AppState.dialogLayout !=null){
                AppState.dialogLayout.removeAllViews();
                AppState.dialogLayout.setVisibility(View.GONE);
            }
            // Launch request built from the tile's tags, marked as not a folder launch and passed
            // to LauncherUtils.launchApp with the page host's pager.
            AppLaunchInfo appLaunchInfo=new AppLaunchInfo();
            appLaunchInfo.setAppName(tagAppName);
            appLaunchInfo.setPackageName(tagPackageName);
            appLaunchInfo.setActivityName(tagActivityName);
            appLaunchInfo.setFolderLaunch(false);

            LauncherUtils.launchApp(context, activity, appLaunchInfo, AppState.pageHost.getPager());
        }

        @Override
        public boolean onLongClick(View view) {
            if("ADD".equals(items.get(items.size()-1).getType())) items.remove(items.size()-1);
            // Removing the placeholder first means items.size() below counts only apps.
            int tagPosition = (Integer) view.getTag(R.string.TAG_POSITION);
            LauncherUtils.hideSoftKeyboard(activity);
            AppState.dialogLayout.removeAllViews();
            // Replaces the dialog's content with the icon view FolderIconFactory builds for this
            // app, tile and position.
            AppState.dialogLayout.addView(FolderIconFactory.create(context, activity,
                    screenWidth, gridConfig.getIconDesign(), items.get(tagPosition), gridConfig.getBadgeMargin(), items.size(), tagPosition,
                    (RelativeLayout) view, gridConfig.getItemWidth(), gridConfig.getBadgeSize(), launcherHelper));
            AppState.dialogLayout.setVisibility(View.VISIBLE);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        AddViewHolder(RelativeLayout itemView) {
            super(itemView);
            // The add tile's container has exactly one child, the icon added in createAddItem.
            iconView = (ImageView) itemView.getChildAt(0);
        }
    }
}
