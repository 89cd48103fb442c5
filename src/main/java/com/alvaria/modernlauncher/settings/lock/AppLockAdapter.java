/*
 * Binds each AppItem to a row showing its icon, its name and a lock or unlock image, and flips the
 * item's locked flag when the row is tapped. createRowLayout builds each row as a horizontal
 * LinearLayout whose first child is the IconView and whose second is the lock ImageView; the view
 * holder relies on that child order. onBindViewHolder stores the position and current locked state
 * as view tags, and the holder's click handler reads them back to decide which way to flip.
 */
package com.alvaria.modernlauncher.settings.lock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.widget.IconView;

import java.util.List;

/**
 * Lists apps with a lock or unlock icon. Tapping a row flips that AppItem's locked flag in the
 * list passed in and sets AppState.lockedAppsChanged, so the caller sees the change through its own
 * list.
 */
public class AppLockAdapter extends RecyclerView.Adapter<AppLockAdapter.AppLockViewHolder> {

    /**
     * Kept as the caller's list reference; both binding and clicks read and write the AppItems in
     * it.
     */
    private final List<AppItem> apps;
    private final Context context;
    private final Activity activity;
    private final GridConfig themeHelper;
    private final String accentColorHex;
    /**
     * Row width in px; the icon view's width is derived from it.
     */
    private final int itemWidth;

    public AppLockAdapter(Context context, Activity activity, List<AppItem> apps, int itemWidth, GridConfig themeHelper) {
        this.context = context;
        this.activity = activity;
        this.apps = apps;
        this.itemWidth = itemWidth;
        this.accentColorHex = themeHelper.getAccentColor();
        this.themeHelper = themeHelper;
    }

    @Override
    public AppLockAdapter.AppLockViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LinearLayout layout = createRowLayout();
        AppLockAdapter.AppLockViewHolder view = new AppLockAdapter.AppLockViewHolder(layout);
        return view;
    }

    @Override
    public void onBindViewHolder(final AppLockAdapter.AppLockViewHolder holder, int position) {

        // Uses the holder's current adapter position instead of the argument, and binds nothing
        // when that position is out of range, such as NO_POSITION (-1).
        position = holder.getAdapterPosition();
        if (apps != null && position >= 0 && position < apps.size()) {

            // Prefer the cached icon, keyed by "activity##package"
            if (AppState.iconCache != null && AppState.iconCache.get(apps.get(position).getActivityName() + "##" + apps.get(position).getPackageName()) != null) {
                holder.appView.setIcon(AppState.iconCache.get(apps.get(position).getActivityName() + "##" + apps.get(position).getPackageName()));
            } else {
                holder.appView.setIcon(LauncherUtils.loadAppIcon(context, apps.get(position).getActivityName(), apps.get(position).getPackageName(), null, null));

            }
            holder.appView.setText(apps.get(position).getAppName());
            // onClick reads these tags back; TAG_POSITION and TAG_TRUE_FALSE must match the item
            // in apps.
            holder.itemView.setTag(R.string.TAG_POSITION, position);
            holder.itemView.setTag(R.string.TAG_APP_NAME, apps.get(position).getAppName());
            holder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, apps.get(position).getPackageName());
            holder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, apps.get(position).getActivityName());

            // Both branches set the tag the same way and tint with the accent colour; only the
            // drawable differs.
            if (apps.get(position).isLocked()) {
                holder.itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(position).isLocked());
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
                holder.lockIcon.setColorFilter(Color.parseColor("#" + accentColorHex));
            } else {
                holder.itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(position).isLocked());
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
                holder.lockIcon.setColorFilter(Color.parseColor("#" + accentColorHex));
            }

        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    private LinearLayout createRowLayout() {
        int unitSize = itemWidth / 120;
        LinearLayout layout = new LinearLayout(context);
        // Row height is 78% of the grid item height; for example, 200 gives 156. The margins are
        // twice the base margin on the left, 120% of it on top, and one margin on the right and
        // bottom.
        LinearLayout.LayoutParams layoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, themeHelper.getItemHeight() * 78 / 100);
        layoutLayoutParams.setMargins(themeHelper.getMargin() * 2, themeHelper.getMargin() * 120 / 100, themeHelper.getMargin(), themeHelper.getMargin());
        layout.setPadding(0, 0, 0, 0);
        layout.setLayoutParams(layoutLayoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.TRANSPARENT);

        // The icon and name get 87% of itemWidth, for example 870 of 1000 px, and the lock image
        // wraps its content after them.
        IconView view = new IconView(context, themeHelper, "LIST_TYPE", itemWidth);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth * 87 / 100, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(view);

        ImageView lockIcon = new ImageView(context);
        lockIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(lockIcon);
        return layout;
    }

    public class AppLockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        IconView appView;
        ImageView lockIcon;

        AppLockViewHolder(LinearLayout layout) {
            super(layout);
            // Child indexes follow createRowLayout: 0 is the icon view and 1 is the lock image.
            appView = (IconView) layout.getChildAt(0);
            lockIcon = (ImageView) layout.getChildAt(1);
            layout.setOnClickListener(this);
            layout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // Position and state come from the tags set at bind time. After toggling, the tag
                // is rewritten from the item so a second tap flips it back. lockedAppsChanged
                // records that the list was edited.
                int position = (int) (view.getTag(R.string.TAG_POSITION));
                boolean lock = (boolean) view.getTag(R.string.TAG_TRUE_FALSE);
                if (lock) {
                    lockIcon.setImageResource(R.drawable.ic_unlock);
                    lockIcon.setColorFilter(Color.parseColor("#" + accentColorHex));
                    apps.get(position).setLocked(false);
                } else {
                    lockIcon.setImageResource(R.drawable.ic_lock);
                    lockIcon.setColorFilter(Color.parseColor("#" + accentColorHex));
                    apps.get(position).setLocked(true);
                }
                itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(position).isLocked());
                AppState.lockedAppsChanged = true;
            } catch (Exception e) {
                activity.finish();
            }
        }


        /**
         * Consumes a long press without doing anything.
         */
        @Override
        public boolean onLongClick(View view) {
            return true;
        }

    }


}
