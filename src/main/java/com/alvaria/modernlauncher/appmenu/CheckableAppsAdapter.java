/*
 * Shows apps as list rows with a checkbox at the right and lets the user toggle a selection by
 * tapping anywhere on a row. The selection lives in each AppItem's checked flag. onBindViewHolder
 * copies that flag onto the row's checkbox and into a view tag. The holder's onClick reads the tag
 * back, flips the item's flag and the checkbox together, and rewrites the tag. The list position
 * and app names also travel from bind to click as view tags, and long presses are consumed without
 * effect.
 */
package com.alvaria.modernlauncher.appmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.widget.IconView;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.List;

public class CheckableAppsAdapter extends RecyclerView.Adapter<CheckableAppsAdapter.CheckableViewHolder> {
	private final Context context;
	private final List<AppItem> apps;
	private final int itemWidth;
	private final GridConfig metrics;
	/**
	 * Recreated at the start of every bind, so it holds only the position being bound, mapped to
	 * that item's checked value.
	 */
	private SparseArray<Boolean> checkedStates;
	/**
	 * Hex colour without a leading '#'; the '#' is added before each parse.
	 */
	private final String accentColor;

	public CheckableAppsAdapter(Context context, Activity activity, List<AppItem> apps, int itemWidth, GridConfig metrics) {
		this.context = context;
		this.apps = apps;
		this.itemWidth = itemWidth;
		this.metrics = metrics;
		this.checkedStates = new SparseArray<Boolean>();
		this.accentColor = metrics.getAccentHex();
	}

	/**
	 * Each row is an IconView itemWidth wide and getCellSize() tall. The right padding of four
	 * paddings keeps the checkbox, which is aligned to the row's right edge, away from the border.
	 */
	private IconView createItemView() {
		IconView itemLayout = new IconView(context, metrics, "LIST_TYPE", itemWidth);
		itemLayout.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, metrics.getCellSize());
		layoutParams.setMargins(metrics.getPadding() * 2, metrics.getPadding(), 0, metrics.getPadding());
		itemLayout.setPadding(0, 0, metrics.getPadding() * 4, 0);
		itemLayout.setLayoutParams(layoutParams);

		CheckBox checkBox = new CheckBox(context);
		RelativeLayout.LayoutParams checkBoxParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		checkBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkBoxParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkBox.setLayoutParams(checkBoxParams);
		// The checkbox takes no focus and no clicks, so taps reach the row's listener, which
		// toggles the box itself.
		checkBox.setFocusable(false);
		checkBox.setFocusableInTouchMode(false);
		checkBox.setClickable(false);
		checkBox.setGravity(Gravity.RIGHT);

		// CheckBox has setButtonTintList from API 21 on; older devices use CompoundButtonCompat
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + accentColor)));
		} else {
			CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(Color.parseColor("#" + accentColor)));
		}

		itemLayout.addView(checkBox);

		return itemLayout;
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public void onBindViewHolder(CheckableViewHolder holder, final int position) {
		checkedStates = new SparseArray<Boolean>();
		int j;
		j = holder.getAdapterPosition();
		// Skips binding when the index from holder.getAdapterPosition() falls outside the list. The row then keeps
		// whatever it showed before.
		if (apps == null || j < 0 || j >= apps.size()) {
			return;
		}
		if (AppState.iconCache != null
				&& AppState.iconCache.get(apps.get(j).getActivityName() + "##" + apps.get(j).getPackageName()) != null) {
			holder.itemLayout.setIcon(AppState.iconCache.get(apps.get(j).getActivityName() + "##" + apps.get(j).getPackageName()));
		} else {
			holder.itemLayout.setIcon(
					LauncherUtils.loadAppIcon(context, apps.get(j).getActivityName(), apps.get(j).getPackageName(), null, null));
		}
		holder.itemLayout.setText(apps.get(j).getAppName());
		// onClick reads these tags back; TAG_POSITION gives the index of the AppItem to update.
		holder.itemView.setTag(R.string.TAG_POSITION, j);
		holder.itemView.setTag(R.string.TAG_APP_NAME, apps.get(j).getAppName());
		holder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, apps.get(j).getPackageName());
		holder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, apps.get(j).getActivityName());

		// The box state comes from the AppItem rather than the recycled view, so a reused row
		// shows the item's own state. TAG_TRUE_FALSE records the value that onClick treats as
		// current.
		if (apps.get(position).isChecked()) {
			checkedStates.put(position, true);
			holder.itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(position).isChecked());
		} else {
			holder.itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(position).isChecked());
			checkedStates.put(position, false);
		}
		holder.checkBox.setChecked(checkedStates.get(position, false));
	}

	@Override
	public CheckableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		IconView itemLayout = createItemView();
		return new CheckableViewHolder(itemLayout);
	}

	public class CheckableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		IconView itemLayout;
		CheckBox checkBox;

		CheckableViewHolder(IconView itemLayout) {
			super(itemLayout);
			this.itemLayout = itemLayout;
			// The holder picks the checkbox as the row's first child.
			this.checkBox = (CheckBox) itemLayout.getChildAt(0);

			itemLayout.setOnClickListener(this);
			itemLayout.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Trace for an unchecked item: the tag reads false, the box turns on, the item becomes
			// checked and the tag becomes true, so a second tap reverses all three. If the
			// position tag is missing, unboxing it throws before anything changes, and the
			// exception is dropped.
			try {
				int position = (int) v.getTag(R.string.TAG_POSITION);
				checkBox.setTag(position);
				checkBox.setChecked(!checkBox.isChecked());
				boolean isChecked = (boolean) v.getTag(R.string.TAG_TRUE_FALSE);
				apps.get(position).setChecked(!isChecked);
				itemView.setTag(R.string.TAG_TRUE_FALSE, apps.get(position).isChecked());
			} catch (Exception e) {
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Returning true consumes the long press, so it is not also delivered as a click.
			return true;
		}
	}
}
