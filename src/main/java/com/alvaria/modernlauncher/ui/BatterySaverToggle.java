/*
 * Builds a card holding a label, a status text and a switch for battery saver mode, sized from the
 * screen width. Battery saver is stored as the inverse of the animation preference, so when
 * animations are on the switch starts off and reads disabled. The starting check state is set
 * before the listener is attached, so building the card writes nothing. Later toggles update the
 * status text, the animation preference and the launcher's music visibility together.
 */
package com.alvaria.modernlauncher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class BatterySaverToggle {
    public static RelativeLayout create(Context context, Activity activity, int screenWidth, Typeface typeface, int marginTop, int textColor, String iconColor, String backgroundColor) {
        // The activity must be the Launcher, because the cast fails otherwise; preferences come
        // from it rather than from a parameter.
        final Launcher launcher = (Launcher) activity;
        final AppPreferences preferences = launcher.getPreferences();
        // All sizes derive from screenWidth: at 1080 px, padding is 27, the card is 900 by 450 and
        // the label is 540 wide.
        int padding = screenWidth/40;
        RelativeLayout.LayoutParams layoutParams;
        int widthOfFlashOutside = screenWidth - (screenWidth / 6);
        int heightOfFlashOutside = ((widthOfFlashOutside * 50) / 100);
        final RelativeLayout batterySaverOutsideRL = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(widthOfFlashOutside, heightOfFlashOutside);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        batterySaverOutsideRL.setLayoutParams(layoutParams);
        batterySaverOutsideRL.setClickable(true);
        batterySaverOutsideRL.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        LauncherUtils.setGroupRoundedBackground(batterySaverOutsideRL, backgroundColor, "FFFFFF", padding / 10, 0);

        int width = (widthOfFlashOutside * 60) / 100;
        TextView batterySaverTV = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, marginTop + padding * 3, padding, padding);
        batterySaverTV.setLayoutParams(layoutParams);
        // The rule is added to the params object already set on the label, so it still applies at
        // layout.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        batterySaverTV.setText(context.getResources().getString(R.string.battery_saver_mode));
        LauncherUtils.styleTextView(batterySaverTV, 16, textColor, iconColor, typeface, 0);
        batterySaverOutsideRL.addView(batterySaverTV);

        final TextView batterySaverStatusTV = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, marginTop + padding * 3, (padding * 3) / 2, padding);
        batterySaverStatusTV.setLayoutParams(layoutParams);
        // Before layout, setY leaves a translation equal to marginTop, which moves the status text
        // down by that amount on top of its top margin.
        batterySaverStatusTV.setY(marginTop);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        batterySaverStatusTV.setText(context.getResources().getString(R.string.disabled));
        LauncherUtils.styleTextView(batterySaverStatusTV, 12, textColor, iconColor, typeface, 0);
        batterySaverOutsideRL.addView(batterySaverStatusTV);

        final SwitchCompat batterySaverSwitchCompat = new SwitchCompat(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        batterySaverSwitchCompat.setLayoutParams(layoutParams);
        // A negative X translation moves the switch one padding unit left of where
        // ALIGN_PARENT_RIGHT puts it.
        batterySaverSwitchCompat.setX(-padding);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        batterySaverOutsideRL.addView(batterySaverSwitchCompat);

        // An enabled animation status means battery saver is off. The status text already defaults
        // to disabled, so only the else branch changes it.
        if (preferences.isAnimationStatus()) {
            batterySaverSwitchCompat.setChecked(false);
        } else {
            batterySaverStatusTV.setText(context.getResources().getString(R.string.enabled));
            batterySaverSwitchCompat.setChecked(true);
        }
        batterySaverSwitchCompat.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));

        // ColorStateList takes the first matching state set: a disabled switch is blue whether
        // checked or not, an enabled checked one uses iconColor, and any other state falls to the
        // empty set.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_checked}, new int[]{}};

        int[] thumbColors = new int[]{Color.BLUE, Color.parseColor("#" + iconColor), Color.parseColor("#D0D0D0")};
        int[] trackColors = new int[]{Color.BLUE, Color.GRAY, Color.GRAY};

        ColorStateList thumbList = new ColorStateList(states, thumbColors);

        ColorStateList trackList = new ColorStateList(states, trackColors);

        // The state lists are applied to the thumb and track drawables only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            batterySaverSwitchCompat.getThumbDrawable().setTintList(thumbList);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            batterySaverSwitchCompat.getTrackDrawable().setTintList(trackList);
        }
        batterySaverSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    batterySaverStatusTV.setText(context.getResources().getString(R.string.enabled));
                } else {
                    batterySaverStatusTV.setText(context.getResources().getString(R.string.disabled));
                }
                // Turning battery saver on turns animations off and hides music, and turning it
                // off shows both again, so both values are always the inverse of the switch.
                preferences.setAnimationStatus(!b);
                launcher.setMusicVisible(!b);
            }
        });
        return batterySaverOutsideRL;
    }
}
