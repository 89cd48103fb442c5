/*
 * Shows installed apps as IconView cells and, when one is tapped, saves that app as the bound app
 * through LauncherUtils, refreshes the launcher, closes the current fragment and shows a toast.
 * The list of AppItem objects can be replaced through setApps. onBindViewHolder copies each item's
 * name, package and activity into tags on the cell, and the click handler reads those tags back,
 * so a cell must be bound before its click has data. Icons come from AppState.iconCache when it
 * holds an entry, otherwise from LauncherUtils.getAppIcon.
 */
package com.alvaria.modernlauncher.bindappactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.widget.IconView;

import java.util.List;

public class BindAppAdapter extends RecyclerView.Adapter<BindAppAdapter.AppViewHolder>
{
    private final Context context;
    private final Activity activity;
    private List<AppItem> apps;

    private final int gridWidth;
    private final String layoutType;
    private final GridConfig sizeConfig;
    private final Launcher launcher;

    public BindAppAdapter(Context context, Activity activity, List<AppItem> apps, int width, String layoutType, GridConfig sizeConfig, Launcher launcher)
    {
        this.context = context;
        this.activity = activity;
        this.apps = apps;
        this.gridWidth = width;
        this.layoutType = layoutType;
        this.sizeConfig = sizeConfig;
        this.launcher = launcher;
    }

    private IconView createItemView()
    {
        // The margin is 4% of the grid width, using integer division. For example, a width of 1080
        // gives 43 px; grid cells use half of that vertically (21 px) and list rows use a sixth (7
        // px).
        int margin = (gridWidth * 4) / 100;

        IconView tv = new IconView(context, sizeConfig, layoutType, gridWidth);
        tv.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams lp;

        // Only the exact string "GRID_TYPE" gives fixed-size cells; any other layoutType gets list
        // rows that span the full grid width.
        if (layoutType.equals("GRID_TYPE"))
        {
            lp = new RelativeLayout.LayoutParams(sizeConfig.getItemWidth(), sizeConfig.getItemHeight());
            lp.setMargins(margin, margin / 2, margin, margin / 2);
        }
        else
        {
            lp = new RelativeLayout.LayoutParams(gridWidth, sizeConfig.getItemHeight());
            lp.setMargins(margin, margin / 6, margin, margin / 6);
        }

        tv.setLayoutParams(lp);
        return tv;
    }

    @Override
    public int getItemCount()
    {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final AppViewHolder viewHolder, int i)
    {
        // The holder's adapter position is read instead of the parameter i. The range check skips
        // binding when that position is -1 (no position) or lies outside a list that has since
        // been replaced.
        int position = viewHolder.getAdapterPosition();

        if (apps != null && position >= 0 && position < apps.size())
        {
            // The cache key is the activity name, then "##", then the package name; the same key
            // is built again on the next line to fetch the icon.
            if (AppState.iconCache != null &&
                    AppState.iconCache.get(apps.get(position).getActivityName() + "##" + apps.get(position).getPackageName()) != null)
            {
                viewHolder.appIconView.setIcon(AppState.iconCache.get(apps.get(position).getActivityName() + "##" + apps.get(position).getPackageName()));
            }
            else
            {
                viewHolder.appIconView.setIcon(
                        LauncherUtils.getAppIcon(context, apps.get(position).getActivityName(), apps.get(position).getPackageName(), null, null)
                );
            }

            viewHolder.appIconView.setText(apps.get(position).getAppName());

            // These three tags are the only data the click handler uses, so the tag keys here must
            // match the ones read in onClick.
            viewHolder.itemView.setTag(R.string.TAG_APP_NAME, apps.get(position).getAppName());
            viewHolder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, apps.get(position).getPackageName());
            viewHolder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, apps.get(position).getActivityName());
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        IconView tv = createItemView();
        return new AppViewHolder(tv);
    }

    /**
     * Only the list reference is swapped and no change is signalled; BindAppFragment re-attaches
     * the adapter with setAdapter after each call so that the cells are rebuilt.
     */
    public void setApps(List<AppItem> apps)
    {
        this.apps = apps;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        IconView appIconView;

        AppViewHolder(IconView itemView)
        {
            super(itemView);
            this.appIconView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            try
            {
                // String.valueOf turns a missing tag into the text "null" rather than passing null
                // to saveBoundApp.
                LauncherUtils.saveBoundApp(
                        context,
                        activity,
                        String.valueOf(v.getTag(R.string.TAG_APP_PACKAGE_NAME)),
                        String.valueOf(v.getTag(R.string.TAG_APP_NAME)),
                        String.valueOf(v.getTag(R.string.TAG_APP_ACTIVITY_NAME))
                );

                // The launcher is refreshed after the save so that it shows the new binding, and
                // only then is this fragment closed and the toast shown.
                LauncherUtils.refreshLauncher(activity);
                LauncherUtils.closeCurrentFragment(launcher);

                Toast.makeText(
                        context,
                        v.getTag(R.string.TAG_APP_NAME) + " " +
                                context.getResources().getString(R.string.changedAppMsg),
                        Toast.LENGTH_SHORT
                ).show();
            }
            catch (Exception e)
            {
            }
        }
    }
}
