/*
 * Wraps each AppItem in an IconView held by a RelativeLayout container, and fills the icon, label
 * and badge from the shared AppState caches. onCreateViewHolder builds and sizes the views once
 * per holder, and onBindViewHolder refills them for each position. The ViewHolder's handlers read
 * the app back from the container's tags, so a recycled holder acts on the app it was last bound
 * to. The list is shared with whoever passed it in: removeApp edits that list in place, and also
 * edits AppState.allApps.
 */
package com.alvaria.modernlauncher.appslistview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appmenu.AppPopupFactory;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.widget.IconView;

import java.util.List;

/**
 * App tiles of the drawer, as a grid cell ("GRID_TYPE") or a list row ("LIST_TYPE"). A tap launches
 * the app (locked apps ask for the PIN first); a long press opens the app menu in
 * AppState.dialogLayout. The container carries the app's TAG_APP_* tags.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    private final Context context;
    private final Activity activity;
    /**
     * Not final because setApps swaps it. It may be the very same object as AppState.allApps, and
     * removeApp tells the two apart by identity.
     */
    private List<AppItem> apps;
    private final int screenWidth;
    private final String themeColor;
    private final Typeface typeface;
    /**
     * Only "GRID_TYPE" gets a centred tile of fixed width. Any other value, null included, gives a
     * full-width row.
     */
    private final String listType;
    private final GridConfig gridConfig;
    private final AppPreferences preferences;

    public AppsAdapter(Context context, Activity activity, List<AppItem> apps, int screenWidth, String themeColor, Typeface typeface, String listType, GridConfig gridConfig, AppPreferences preferences) {
        this.context = context;
        this.activity = activity;
        this.apps = apps;
        this.screenWidth = screenWidth;
        this.themeColor = themeColor;
        this.typeface = typeface;
        this.listType = listType;
        this.gridConfig = gridConfig;
        this.preferences = preferences;
    }

    /**
     * Keeps the caller's list, without copying it, and redraws.
     */
    public void setApps(List<AppItem> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout container = new RelativeLayout(context);
        // RecyclerView.LayoutParams are used because the container is the item view placed
        // directly in the RecyclerView.
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridConfig.getItemHeight()));

        IconView iconView = new IconView(context, gridConfig, listType, screenWidth);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setTint(themeColor);
        RelativeLayout.LayoutParams iconParams;
        if ("GRID_TYPE".equals(listType)) {
            // The tile keeps its item width and is centred in the column.
            iconParams = new RelativeLayout.LayoutParams(gridConfig.getItemWidth(), gridConfig.getItemHeight());
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridConfig.getItemHeight());
        }
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);
        return new ViewHolder(container, iconView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppItem app = apps.get(position);
        // The cache key joins activity and package with "##". For example, activity
        // com.example.Main in package com.example gives "com.example.Main##com.example".
        String key = app.getActivityName() + "##" + app.getPackageName();
        if (AppState.iconCache != null && AppState.iconCache.get(key) != null) {
            holder.iconView.setIcon(AppState.iconCache.get(key));
        } else {
            holder.iconView.setIcon(LauncherUtils.loadAppIcon(context, app.getActivityName(), app.getPackageName(), null, null));
        }
        holder.iconView.setText(app.getAppName());
        // Stays zero when there is no badge map or no entry for the package; otherwise the stored
        // Integer is unboxed on the next line.
        int badgeCount = 0;
        if (AppState.badgeCounts != null && AppState.badgeCounts.get(app.getPackageName()) != null) {
            badgeCount = AppState.badgeCounts.get(app.getPackageName());
        }
        holder.iconView.setIconBadgeCount(badgeCount);
        // These tags are the only link from the click handlers back to the app, so they must be
        // rewritten on each bind.
        holder.container.setTag(R.string.TAG_APP_NAME, app.getAppName());
        holder.container.setTag(R.string.TAG_APP_PACKAGE_NAME, app.getPackageName());
        holder.container.setTag(R.string.TAG_APP_ACTIVITY_NAME, app.getActivityName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of failing.
        return apps == null ? 0 : apps.size();
    }

    /**
     * Drops a hidden app from this list and from AppState.allApps, so the drawer stops showing it.
     */
    private void removeApp(String packageName, String activityName) {
        // Walks backwards so that removing index i cannot shift an unvisited entry into it. Every
        // entry matching both names is removed, not just the first.
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (packageName.equals(apps.get(i).getPackageName()) && activityName.equals(apps.get(i).getActivityName())) {
                apps.remove(i);
            }
        }
        // Skips the second pass when both references point to the same list, since the first loop
        // has already cleaned it.
        if (AppState.allApps != null && AppState.allApps != apps) {
            for (int i = AppState.allApps.size() - 1; i >= 0; i--) {
                if (packageName.equals(AppState.allApps.get(i).getPackageName()) && activityName.equals(AppState.allApps.get(i).getActivityName())) {
                    AppState.allApps.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so the handlers can use the adapter's context, activity,
     * preferences and removeApp.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final View container;
        public final IconView iconView;

        ViewHolder(View container, IconView iconView) {
            super(container);
            this.container = container;
            this.iconView = iconView;
            // The listeners sit on the container, so v in both handlers is the view that carries
            // the tags.
            container.setOnClickListener(this);
            container.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the app from the tags at tap time rather than from a field, so the launch
            // follows the holder's latest bind.
            AppLaunchInfo appLaunchInfo = new AppLaunchInfo();
            appLaunchInfo.setAppName((String) v.getTag(R.string.TAG_APP_NAME));
            appLaunchInfo.setPackageName((String) v.getTag(R.string.TAG_APP_PACKAGE_NAME));
            appLaunchInfo.setActivityName((String) v.getTag(R.string.TAG_APP_ACTIVITY_NAME));
            LauncherUtils.launchApp(context, activity, appLaunchInfo, null);
        }

        @Override
        public boolean onLongClick(View v) {
            final String packageName = (String) v.getTag(R.string.TAG_APP_PACKAGE_NAME);
            final String activityName = (String) v.getTag(R.string.TAG_APP_ACTIVITY_NAME);
            // Without a menu host or a bound package, returning false leaves the long press
            // unconsumed.
            if (AppState.dialogLayout == null || packageName == null) {
                return false;
            }
            // Clears any earlier menu, so only this app's menu sits in the shared layout.
            AppState.dialogLayout.removeAllViews();
            AppState.dialogLayout.addView(AppPopupFactory.buildAppMenu(context, activity, screenWidth,
                    (String) v.getTag(R.string.TAG_APP_NAME), packageName, activityName, typeface,
                    preferences.getFontSize(), new Runnable() {
                        // The menu runs this to drop the app from the lists, using the names
                        // captured when the press happened.
                        @Override
                        public void run() {
                            removeApp(packageName, activityName);
                        }
                    }));
            // The menu shows only once the shared layout is made visible. Nothing in this adapter
            // hides it again.
            AppState.dialogLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
