/*
 * Builds the first preview page in code, with no layout file: a dark GridLayout of twenty rounded
 * blank views, coloured from the theme preference each time the view is created.
 */
package com.alvaria.modernlauncher.effects;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.fragment.app.Fragment;

import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;

/**
 * First page of the transition preview: a home page with a 4 x 5 grid of icon tiles in the theme
 * colour.
 */
public class SlidePreviewFragment extends Fragment {

    /**
     * The position argument is ignored; each call returns a new page.
     */
    public static Fragment newInstance(int position) {
        return new SlidePreviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String themeColor = AppPreferences.getInstance().getThemeColor();
        // Each tile's side is an eighth of screen width: at 1080 px the tiles are 135 px with 22
        // px margins, so a row of four takes 4 × (135 + 44) = 716 px.
        int tile = getResources().getDisplayMetrics().widthPixels / 8;
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(4);
        grid.setBackgroundColor(Color.parseColor("#303030"));
        grid.setPadding(tile / 4, tile / 2, tile / 4, 0);
        // Twenty tiles in four columns fill five rows.
        for (int i = 0; i < 20; i++) {
            View icon = new View(getContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = tile;
            params.height = tile;
            params.setMargins(tile / 6, tile / 6, tile / 6, tile / 6);
            icon.setLayoutParams(params);
            LauncherUtils.setViewRoundedBackground(icon, themeColor, "FFFFFF", 0, tile / 4);
            grid.addView(icon);
        }
        return grid;
    }
}
