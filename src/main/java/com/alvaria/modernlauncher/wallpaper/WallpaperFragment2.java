/*
 * onCreateView reads the theme colour, font and dark-mode palette from AppPreferences into fields,
 * then builds a vertical layout of header, divider and design grid. The adapter reads those fields
 * when it is created and when it binds cells, so they must be set before the list is attached.
 * Thumbnails come from the shared BitmapCache or are drawn by ViewIconTask. Back pops the fragment
 * through popFragmentAndRefresh; Home uses popFragmentBackStack instead.
 */
package com.alvaria.modernlauncher.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.background.LauncherViewFactory;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.BitmapCache;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.ViewIconTask;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;

/**
 * The wallpaper design list: every design of LauncherViewFactory as a thumbnail in the theme
 * colour, three per row. Tapping one opens WallpaperFragment to preview and apply it.
 */
public class WallpaperFragment2 extends BaseFragment {
    private Context context;
    private Launcher launcher;
    private ContextResources strings;
    private int screenWidth, screenHeight;
    /**
     * Hex colour strings without '#'; every use adds '#' before Color.parseColor.
     */
    private String themeColor, backgroundColor, textColor, iconColor, dividerColor;
    private Typeface typeface;
    private int fontSize;

    /**
     * Returns true so the caller treats the back press as handled and does nothing more with it.
     */
    @Override
    public boolean onBackPressed() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    @Override
    public boolean onHomePressed() {
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        AppPreferences settings = launcher.getPreferences();
        strings = launcher.getContextHelper();
        themeColor = settings.getThemeColor();
        typeface = settings.getTypeface();
        fontSize = settings.getFontSize();
        // The dark-mode flag picks one of two palettes. Each branch sets all four colours, so no
        // field is left null for the views built below.
        if (settings.isDarkMode()) {
            backgroundColor = settings.getDarkColor();
            textColor = settings.getWhiteColor();
            iconColor = settings.getLightGrayColor();
            dividerColor = settings.getGrayColor();
        } else {
            backgroundColor = settings.getWhiteColorAlt();
            textColor = settings.getBlackColor();
            iconColor = settings.getBlackColorAlt();
            dividerColor = settings.getPaleGrayColor();
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.disableClick(layout);

        addHeader(layout);

        RecyclerView designList = new RecyclerView(context);
        // A weight of 1 lets the list take the height left over once the header and divider are
        // laid out.
        designList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Three spans match cellWidth = screenWidth / 3 in the adapter, so one row fills the
        // width.
        designList.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
        designList.setAdapter(new DesignAdapter());
        layout.addView(designList);
        return layout;
    }

    /**
     * Back icon and title; the title's right margin equals the icon width so it centres on the
     * screen. A 1 px divider follows.
     */
    private void addHeader(LinearLayout layout) {
        // Worked example on a 1080 px wide screen: the header is 135 tall, and the back icon is
        // 135 × 135 with 135 / 4 = 33 px of padding on each side.
        int headerHeight = screenWidth / 8;
        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        header.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(header);

        int iconPadding = headerHeight / 4;
        ImageView backIcon = new ImageView(context);
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setColorFilter(Color.parseColor("#" + iconColor));
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });
        header.addView(backIcon);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        titleParams.setMargins(0, 0, headerHeight, 0);
        title.setLayoutParams(titleParams);
        title.setText(strings.getString(R.string.wallpaper));
        LauncherUtils.styleTextView(title, 18, fontSize, textColor, typeface, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        header.addView(title);

        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        layout.addView(divider);
    }

    /**
     * One cell per design number: the thumbnail (screen-shaped, a third of the width) over the
     * label "Wallpaper N". Thumbnails are cached under "N_<theme colour>"; a missing one shows the
     * loading icon while ViewIconTask draws it.
     */
    private class DesignAdapter extends RecyclerView.Adapter<DesignHolder> {
        private final BitmapCache cache = BitmapCache.getInstance();
        /**
         * Example for a 1080 × 2400 screen: cellWidth = 360, thumbWidth = 360 * 85 / 100 = 306,
         * thumbHeight = 306 * 2400 / 1080 = 680. Multiplying before dividing keeps the integer
         * results close to the true ratio. These fields are set when the adapter is constructed,
         * so they use the screen size read in onCreateView.
         */
        private final int cellWidth = screenWidth / 3;
        private final int thumbWidth = cellWidth * 85 / 100;
        private final int thumbHeight = thumbWidth * screenHeight / screenWidth;

        @Override
        public int getItemCount() {
            // Positions 0 to DESIGN_COUNT - 1 map to design numbers 1 to DESIGN_COUNT in
            // onBindViewHolder.
            return LauncherViewFactory.DESIGN_COUNT;
        }

        @Override
        public DesignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // A vertical padding of a twentieth of the cell, 18 px for a 360 px cell, separates
            // the rows.
            cell.setPadding(0, cellWidth / 20, 0, cellWidth / 20);

            ImageView thumbnail = new ImageView(context);
            thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbWidth, thumbHeight));
            cell.addView(thumbnail);

            TextView label = new TextView(context);
            label.setLayoutParams(new LinearLayout.LayoutParams(thumbWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            label.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(label, 12, fontSize, textColor, typeface, Typeface.NORMAL);
            cell.addView(label);
            return new DesignHolder(cell, thumbnail, label);
        }

        @Override
        public void onBindViewHolder(DesignHolder holder, int position) {
            // Design numbers start at 1, while adapter positions start at 0.
            final int number = position + 1;
            // The theme colour is part of the key. After a theme change the lookup misses and the
            // design is drawn again, instead of showing a thumbnail in the old colour.
            String key = number + "_" + themeColor;
            Bitmap thumb = cache.get(key);
            if (thumb != null) {
                holder.thumbnail.setImageBitmap(thumb);
            } else {
                // The placeholder is set first, so a recycled cell does not keep showing the
                // previous design's thumbnail while this one is drawn.
                holder.thumbnail.setImageResource(R.drawable.ic_loading);
                new ViewIconTask(this, thumbWidth, thumbHeight, context, getActivity(), themeColor).execute(key);
            }
            holder.label.setText(strings.getString(R.string.wallpaper) + " " + number);
            // The listener is set again on every bind, so a recycled cell opens the design it now
            // shows; number is captured as a final copy for the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keys are the ones WallpaperFragment reads.
                    Bundle bundle = new Bundle();
                    bundle.putString("heading", strings.getString(R.string.wallpaper));
                    bundle.putInt("wallpaperNumber", number);
                    // Passed as the String "false", not a boolean, so it has to be read back with
                    // getString.
                    bundle.putString("isWallpaperLocked", "false");
                    bundle.putString("themeColor", themeColor);
                    WallpaperFragment fragment = new WallpaperFragment();
                    fragment.setArguments(bundle);
                    LauncherUtils.replaceFragment(context, fragment);
                }
            });
        }
    }

    /**
     * Keeps the cell's two views so binding can update them without searching the view tree.
     */
    private static class DesignHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView label;

        DesignHolder(View cell, ImageView thumbnail, TextView label) {
            super(cell);
            this.thumbnail = thumbnail;
            this.label = label;
        }
    }
}
