/*
 * Shows hidden apps as a grid of IconView cells. A tap launches the app through
 * LauncherUtils.launchApp, marked as coming from the hidden list. A long press fills the static
 * HiddenAppsFragment.overlayLayout with AppPopupFactory.buildPopup for that app and shows it. The
 * adapter passes itself into the popup so that Unhide can call notifyDataSetChanged on it. Binding
 * writes the position and the app names as view tags, which both handlers read back.
 */
package com.alvaria.modernlauncher.appmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.hiddenapps.HiddenAppsFragment;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.widget.IconView;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.List;

public class HiddenAppsAdapter extends RecyclerView.Adapter<HiddenAppsAdapter.HiddenAppViewHolder> {
	private final List<AppItem> apps;
	private final int itemSize;
	private final Context context;
	private final Activity activity;
	private final String textColor;
	private final String backgroundColor;
	private final Typeface typeface;
	private final GridConfig metrics;
	private final int textSize;
	private final int iconSize;

	public HiddenAppsAdapter(Context context, Activity activity, List<AppItem> apps, int itemSize, Typeface typeface, int iconSize, int textSize,
			String textColor, String backgroundColor, GridConfig metrics) {
		this.context = context;
		this.activity = activity;
		this.apps = apps;
		this.itemSize = itemSize;
		this.typeface = typeface;
		this.iconSize = iconSize;
		this.textSize = textSize;
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
		this.metrics = metrics;
	}

	private IconView createItemView() {
		// Cell width and height come from metrics, while the margins come from itemSize / 20. For
		// itemSize 400, every side gets 20 px.
		int padding = itemSize / 20;
		IconView itemLayout = new IconView(context, metrics, "GRID_TYPE", itemSize);
		itemLayout.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.getCellSize(),
				metrics.getCellHeight());
		itemLayout.setLayoutParams(layoutParams);
		layoutParams.setMargins(padding, padding, padding, padding);
		return itemLayout;
	}

	@Override
	public void onBindViewHolder(HiddenAppViewHolder holder, int position) {
		int j = holder.getAdapterPosition();
		// The index from holder.getAdapterPosition() is bounds-checked before the list is read. Out-of-range rows
		// get no icon, label or app tags.
		if (apps != null && j >= 0 && j < apps.size()) {
			if (AppState.iconCache != null
					&& AppState.iconCache.get(apps.get(j).getActivityName() + "##" + apps.get(j).getPackageName()) != null) {
				holder.itemLayout.setIcon(AppState.iconCache.get(apps.get(j).getActivityName() + "##" + apps.get(j).getPackageName()));
			} else {
				holder.itemLayout.setIcon(
						LauncherUtils.loadAppIcon(context, apps.get(j).getActivityName(), apps.get(j).getPackageName(), null, null));
			}
			holder.itemLayout.setText(apps.get(j).getAppName());
			holder.itemView.setTag(R.string.TAG_APP_NAME, apps.get(j).getAppName());
			holder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, apps.get(j).getPackageName());
			holder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, apps.get(j).getActivityName());
		}
		// This tag is set outside the bounds check, so every bound row carries it. It holds the
		// position passed in, which both handlers use as the list index.
		holder.itemView.setTag(R.string.TAG_HIDEAPP_POSITION, position);
	}

	@Override
	public HiddenAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		IconView itemLayout = createItemView();
		return new HiddenAppViewHolder(itemLayout);
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	public class HiddenAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		IconView itemLayout;

		HiddenAppViewHolder(IconView itemLayout) {
			super(itemLayout);
			this.itemLayout = itemLayout;
			itemLayout.setOnClickListener(this);
			itemLayout.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View view) {
			int position = (int) view.getTag(R.string.TAG_HIDEAPP_POSITION);
			String appName = (String) view.getTag(R.string.TAG_APP_NAME);
			// Only the label comes from a tag. The activity and package are read from the list at
			// the tagged position when the tap happens.
			String activityName = apps.get(position).getActivityName();
			String pkgName = apps.get(position).getPackageName();
			AppLaunchInfo appLaunchInfo = new AppLaunchInfo();
			appLaunchInfo.setLabel(appName);
			appLaunchInfo.setPackageName(pkgName);
			appLaunchInfo.setActivityName(activityName);
			// The fromHiddenList flag tells launchApp that the launch came from this grid.
			appLaunchInfo.setFromHiddenList(true);
			LauncherUtils.launchApp(context, activity, appLaunchInfo, null);
		}

		@Override
		public boolean onLongClick(View view) {
			int position = (int) view.getTag(R.string.TAG_HIDEAPP_POSITION);
			String appName = apps.get(position).getAppName();
			String pkgName = apps.get(position).getPackageName();
			// Clearing the overlay first leaves only this popup in it. The pressed cell is passed
			// as a RelativeLayout so that buildPopup can snapshot it for the popup's icon.
			HiddenAppsFragment.overlayLayout.removeAllViews();
			HiddenAppsFragment.overlayLayout.addView(AppPopupFactory.buildPopup(context, activity, itemSize, appName, pkgName,
					typeface, (RelativeLayout) view, iconSize, textSize, textColor, backgroundColor, HiddenAppsAdapter.this));
			HiddenAppsFragment.overlayLayout.setVisibility(View.VISIBLE);
			return true;
		}
	}
}
