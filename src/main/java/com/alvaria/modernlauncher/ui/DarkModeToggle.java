/*
 * Builds a card with a dark mode label, a status text and a switch, laid out from the screen width
 * and top bar height. The switch starts from the stored dark mode preference, and the listener is
 * attached only after that, so building the card changes nothing. Each later toggle stores the new
 * value and raises a changed flag, which this code only ever sets to true.
 */
package com.alvaria.modernlauncher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class DarkModeToggle {
    public static RelativeLayout create(Context context, int screenWidth, Typeface typeface, int topBarHeight, int textColor, String iconColor, String backgroundColor, AppPreferences preferences) {
        // At a 1080 px screen width, padding is 27, the card is 900 by 450 and the label is 540
        // wide; the label's top margin is topBarHeight plus 81.
        int padding = screenWidth / 40;
        RelativeLayout.LayoutParams layoutParams;
        int widthOfVolOutside = screenWidth - (screenWidth / 6);
        int heightOfVolOutside = ((widthOfVolOutside * 50) / 100);
        final RelativeLayout darkModeOutsideRL = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(widthOfVolOutside, heightOfVolOutside);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        darkModeOutsideRL.setLayoutParams(layoutParams);
        darkModeOutsideRL.setClickable(true);
        darkModeOutsideRL.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // The plain colour is set first, then the helper receives the same colour, "FFFFFF" and
        // padding / 10, which is 2 when padding is 27.
        LauncherUtils.setGroupRoundedBackground(darkModeOutsideRL, backgroundColor, "FFFFFF", padding / 10, 0);


        int width = (widthOfVolOutside * 60) / 100;
        TextView darkModeTV = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, topBarHeight + padding * 3, padding, padding);
        darkModeTV.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        darkModeTV.setText(context.getResources().getString(R.string.dark_mode));
        LauncherUtils.styleTextView(darkModeTV, 16, textColor, iconColor, typeface, 0);
        darkModeOutsideRL.addView(darkModeTV);

        final TextView darkModeStatusTV = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, topBarHeight + padding * 3, (padding * 3) / 2, padding);
        darkModeStatusTV.setLayoutParams(layoutParams);
        // Before layout, setY leaves a translation of topBarHeight, so the status text sits that
        // much lower than its margins alone would place it.
        darkModeStatusTV.setY(topBarHeight);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        darkModeStatusTV.setText(context.getResources().getString(R.string.disabled));
        LauncherUtils.styleTextView(darkModeStatusTV, 12, textColor, iconColor, typeface, 0);
        darkModeOutsideRL.addView(darkModeStatusTV);

        final SwitchCompat darkModeSwitchCompat = new SwitchCompat(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        darkModeSwitchCompat.setLayoutParams(layoutParams);
        // Moves the switch left by one padding unit from where ALIGN_PARENT_RIGHT places it.
        darkModeSwitchCompat.setX(-padding);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        darkModeOutsideRL.addView(darkModeSwitchCompat);

        // The switch is given its own on and off strings; the status text beside it shows enabled
        // or disabled separately.
        darkModeSwitchCompat.setTextOn(context.getResources().getString(R.string.on));
        darkModeSwitchCompat.setTextOff(context.getResources().getString(R.string.off));
        if (preferences.isDarkMode()) {
            darkModeSwitchCompat.setChecked(true);
            darkModeStatusTV.setText(context.getResources().getString(R.string.enabled));
        } else {
            darkModeSwitchCompat.setChecked(false);
        }
        darkModeSwitchCompat.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));

        // The first matching set wins: a disabled switch is blue, a checked one uses iconColor,
        // and the empty set catches every other state.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_checked}, new int[]{}};

        int[] thumbColors = new int[]{Color.BLUE, Color.parseColor("#" + iconColor), Color.parseColor("#D0D0D0")};
        int[] trackColors = new int[]{Color.BLUE, Color.GRAY, Color.GRAY};

        ColorStateList thumbList = new ColorStateList(states, thumbColors);

        ColorStateList trackList = new ColorStateList(states, trackColors);

        // The state lists reach the thumb and track drawables only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            darkModeSwitchCompat.getThumbDrawable().setTintList(thumbList);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            darkModeSwitchCompat.getTrackDrawable().setTintList(trackList);
        }
        darkModeSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    darkModeStatusTV.setText(context.getResources().getString(R.string.enabled));
                } else {
                    darkModeStatusTV.setText(context.getResources().getString(R.string.disabled));
                }
                // Both writes happen on every toggle, including a toggle back to the original
                // value, so the changed flag means the switch was touched, not that the value
                // differs.
                preferences.setDarkMode(b);
                preferences.setIsDarkModeChanged(true);
            }
        });
        return darkModeOutsideRL;
    }
}
