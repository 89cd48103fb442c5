/*
 * Adapts a caller-owned list of AppEntry items into RecyclerView rows built in code. Each row is
 * an IconView with a CheckBox added inside; the holder keeps both and binds the icon, label and
 * tick from the entry at its position. Selection lives only in the entries, never in the views, so
 * recycled rows show the right state once rebound.
 */
package com.alvaria.modernlauncher.folder;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.widget.IconView;

import java.util.List;

/**
 * Rows of the folder picker: the app as a list IconView with a white checkbox on the right. A tap
 * flips the entry's checked flag in the caller's list, which FolderPanel.saveFolder reads.
 */
public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.SelectViewHolder> {
    private final Context context;
    private final List<AppEntry> entries;
    private final GridConfig gridConfig;
    private final int screenWidth;

    /**
     * The activity argument is not kept.
     */
    public AppSelectAdapter(Context context, Activity activity, List<AppEntry> entries, GridConfig gridConfig, int screenWidth) {
        this.context = context;
        this.entries = entries;
        this.gridConfig = gridConfig;
        this.screenWidth = screenWidth;
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconView row = new IconView(context, gridConfig, "LIST_TYPE", screenWidth);
        row.setBackgroundColor(Color.TRANSPARENT);
        // Row height comes from the grid config, and each side margin is a quarter of the item
        // width.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridConfig.getItemHeight());
        params.setMargins(gridConfig.getItemWidth() / 4, 0, gridConfig.getItemWidth() / 4, 0);
        row.setLayoutParams(params);

        CheckBox checkBox = new CheckBox(context);
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        boxParams.addRule(RelativeLayout.CENTER_VERTICAL);
        checkBox.setLayoutParams(boxParams);
        // Taps go to the row, which flips both the box and the entry.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        row.addView(checkBox);
        return new SelectViewHolder(row, checkBox);
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        AppEntry entry = entries.get(position);
        String key = entry.getActivityName() + "##" + entry.getPackageName();
        // The icon comes from the shared cache under the activity##package key when present;
        // otherwise it is loaded through LauncherUtils on this bind.
        if (AppState.iconCache != null && AppState.iconCache.get(key) != null) {
            holder.row.setIcon(AppState.iconCache.get(key));
        } else {
            holder.row.setIcon(LauncherUtils.loadAppIcon(context, entry.getActivityName(), entry.getPackageName(), null, null));
        }
        holder.row.setText(entry.getLabel());
        // The tick is set from the entry on every bind, since a recycled holder may still show the
        // previous app's state.
        holder.checkBox.setChecked(entry.isChecked());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final IconView row;
        final CheckBox checkBox;

        SelectViewHolder(IconView row, CheckBox checkBox) {
            super(row);
            this.row = row;
            this.checkBox = checkBox;
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition gives -1 while the row is detached or awaiting layout, so such
            // taps are ignored.
            if (position < 0 || position >= entries.size()) {
                return;
            }
            AppEntry entry = entries.get(position);
            // The entry is flipped first and the box then mirrors it; the adapter is not notified,
            // because the visible box is updated directly.
            entry.setSelected(!entry.isChecked());
            checkBox.setChecked(entry.isChecked());
        }
    }
}
