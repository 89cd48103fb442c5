/*
 * Turns a list of section maps into rows, each holding a title TextView above a nested
 * RecyclerView. Each bind sets and styles the title from "SECTION_ALPHABET". It also gives the
 * nested list a fresh AppsAdapter over that section's "SECTION_LIST", sharing screen width,
 * colours, typeface, list type, grid config and preferences with it. The nested lists use
 * WrapContentGridLayoutManager with nested scrolling switched off.
 */
package com.alvaria.modernlauncher.appslistview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * One row per letter section of the drawer: the letter ("SECTION_ALPHABET") over an inner list of
 * the section's apps ("SECTION_LIST"), in four columns for "GRID_TYPE" or one for "LIST_TYPE".
 */
public class SectionedAppsAdapter extends RecyclerView.Adapter<SectionedAppsAdapter.ViewHolder> {
    private final Context context;
    private final Activity activity;
    /**
     * Each map is read under two keys. "SECTION_ALPHABET" is shown through String.valueOf, and
     * "SECTION_LIST" is cast to a List of AppItem.
     */
    private final List<HashMap<String, Object>> sections;
    private final int screenWidth;
    private final String themeColor;
    /**
     * The only mutable field, changed by setTypeface.
     */
    private Typeface typeface;
    private final String listType;
    private final GridConfig gridConfig;
    private final String textColor;
    private final AppPreferences preferences;

    public SectionedAppsAdapter(Context context, Activity activity, List<HashMap<String, Object>> sections, int screenWidth, String themeColor, Typeface typeface, String listType, GridConfig gridConfig, String textColor, AppPreferences preferences) {
        this.context = context;
        this.activity = activity;
        this.sections = sections;
        this.screenWidth = screenWidth;
        this.themeColor = themeColor;
        this.typeface = typeface;
        this.listType = listType;
        this.gridConfig = gridConfig;
        this.textColor = textColor;
        this.preferences = preferences;
    }

    /**
     * Used for the section titles bound from now on; visible titles are restyled by the caller.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.VERTICAL);

        // Padding scales with screen width. For example, 1080 px gives 36 px left and right and 18
        // px top and bottom.
        int padding = screenWidth / 30;
        TextView sectionTitle = new TextView(context);
        sectionTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sectionTitle.setPadding(padding, padding / 2, padding, padding / 2);
        row.addView(sectionTitle);

        RecyclerView appsRecyclerView = new RecyclerView(context);
        appsRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any listType other than "GRID_TYPE", null included, gives a single column.
        appsRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, "GRID_TYPE".equals(listType) ? 4 : 1));
        // Nested scrolling is off for the inner list, which leaves scrolling to the outer list.
        appsRecyclerView.setNestedScrollingEnabled(false);
        // With no item animator, inner items appear without change animations when a new adapter
        // is set.
        appsRecyclerView.setItemAnimator(null);
        row.addView(appsRecyclerView);
        return new ViewHolder(row, sectionTitle, appsRecyclerView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, Object> section = sections.get(position);
        // A missing key shows the text "null" rather than failing.
        holder.sectionTitle.setText(String.valueOf(section.get("SECTION_ALPHABET")));
        // Styling runs on every bind, which is how a typeface set through setTypeface reaches
        // titles bound later.
        LauncherUtils.styleTextView(holder.sectionTitle, 16, preferences.getFontSize(), textColor, typeface, Typeface.BOLD);
        // The cast is unchecked. A value that is not a List fails here with ClassCastException,
        // while a List of other elements fails only when AppsAdapter reads an item.
        List<AppItem> apps = (List<AppItem>) section.get("SECTION_LIST");
        // Every bind creates a new inner adapter over the section's own list. A removal made
        // through its app menu therefore edits that section's list.
        holder.appsRecyclerView.setAdapter(new AppsAdapter(context, activity, apps, screenWidth, themeColor, typeface, listType, gridConfig, preferences));
    }

    @Override
    public int getItemCount() {
        // A null section list shows no rows.
        return sections == null ? 0 : sections.size();
    }

    /**
     * Static, since it only holds the two views and needs nothing from the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView appsRecyclerView;
        public final TextView sectionTitle;

        ViewHolder(LinearLayout row, TextView sectionTitle, RecyclerView appsRecyclerView) {
            super(row);
            this.sectionTitle = sectionTitle;
            this.appsRecyclerView = appsRecyclerView;
        }
    }
}
