/*
 * Builds the second preview page in code, with no layout file: a vertical LinearLayout of three
 * rounded blank views. The theme colour is read from preferences each time the view is created.
 */
package com.alvaria.modernlauncher.effects;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;

/**
 * Second page of the transition preview, unlike the first so the change is visible: a light page
 * with three wide widget cards in the theme colour.
 */
public class AlternatePreviewFragment extends Fragment {

    /**
     * The position argument is ignored; each call returns a new page.
     */
    public static Fragment newInstance(int position) {
        return new AlternatePreviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String themeColor = AppPreferences.getInstance().getThemeColor();
        // All sizes derive from one unit, a twentieth of screen width: at 1080 px each card is 216
        // px tall, with 54 px gaps.
        int unit = getResources().getDisplayMetrics().widthPixels / 20;
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.parseColor("#E8E8E8"));
        // The two-unit top padding starts the cards below the page's top edge.
        page.setPadding(unit, unit * 2, unit, 0);
        for (int i = 0; i < 3; i++) {
            View card = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit * 4);
            params.setMargins(0, 0, 0, unit);
            card.setLayoutParams(params);
            LauncherUtils.setViewRoundedBackground(card, themeColor, "FFFFFF", 0, unit);
            page.addView(card);
        }
        return page;
    }
}
