/*
 * Builds a card with a notification label, a status text and a switch, and uses the switch as a
 * shortcut to the system notification-listener settings. The starting state depends on whether
 * this app's NLService is listed in the secure setting of enabled listeners. In both directions, a
 * toggle opens those settings when an activity handles them, then empties and hides
 * SettingsFragment.overlayLayout. Turning the switch off also clears AppState.badgeCounts and
 * refreshes the launcher. The switch itself neither grants nor revokes access; the user does that
 * on the settings screen.
 */
package com.alvaria.modernlauncher.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.NLService;

import java.util.HashMap;

public class NotificationToggle {
    public static RelativeLayout create(Context context, Activity activity, int screenWidth, Typeface typeface, int topBarHeight, int textColor, String iconColor, String backgroundColor) {
        // At a 1080 px screen width, padding is 27, the card is 900 by 450 and the label is 540
        // wide.
        int padding = screenWidth / 40;
        RelativeLayout.LayoutParams layoutParams;
        int widthOfVolOutside = screenWidth - (screenWidth / 6);
        int heightOfVolOutside = ((widthOfVolOutside * 50) / 100);
        final RelativeLayout notificationOutsideRL = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(widthOfVolOutside, heightOfVolOutside);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        notificationOutsideRL.setLayoutParams(layoutParams);
        notificationOutsideRL.setClickable(true);
        notificationOutsideRL.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        LauncherUtils.setGroupRoundedBackground(notificationOutsideRL, backgroundColor, "FFFFFF", padding / 10, 0);


        int width = (widthOfVolOutside * 60) / 100;
        TextView notificationTV = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, topBarHeight + padding * 3, padding, padding);
        notificationTV.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        notificationTV.setText(context.getResources().getString(R.string.notification));
        LauncherUtils.styleTextView(notificationTV, 16, textColor, iconColor, typeface, 0);
        notificationOutsideRL.addView(notificationTV);

        final TextView notificationStatusTV = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, topBarHeight + padding * 3, (padding * 3) / 2, padding);
        notificationStatusTV.setLayoutParams(layoutParams);
        // Before layout, setY stores a translation of topBarHeight, which adds to the status
        // text's top margin of topBarHeight plus three paddings.
        notificationStatusTV.setY(topBarHeight);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        notificationStatusTV.setText(context.getResources().getString(R.string.disabled));
        LauncherUtils.styleTextView(notificationStatusTV, 12, textColor, iconColor, typeface, 0);
        notificationOutsideRL.addView(notificationStatusTV);

        final SwitchCompat notificationSwitchCompat = new SwitchCompat(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        notificationSwitchCompat.setLayoutParams(layoutParams);
        notificationSwitchCompat.setX(-padding);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        notificationOutsideRL.addView(notificationSwitchCompat);

        // With access missing, this branch leaves the switch unchecked and the status at disabled;
        // with access granted, the switch starts checked and reads enabled.
        if(isNotificationListenerEnabled(context)) {
            notificationSwitchCompat.setChecked(false);
        } else {
            notificationStatusTV.setText(context.getResources().getString(R.string.enabled));
            notificationSwitchCompat.setChecked(true);
        }
        notificationSwitchCompat.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));

        // The first matching set wins: a disabled switch is blue in both thumb and track, a
        // checked one has an iconColor thumb, and any other state gets the light grey thumb.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled },
                new int[] { android.R.attr.state_checked },
                new int [] { }
        };

        int[] thumbColors = new int[] {
                Color.BLUE,
                Color.parseColor("#"+iconColor),
                Color.parseColor("#D0D0D0")
        };
        int[] trackColors = new int[] {
                Color.BLUE,
                Color.GRAY,
                Color.GRAY
        };

        ColorStateList thumbList = new ColorStateList(states, thumbColors);

        ColorStateList trackList = new ColorStateList(states, trackColors);

        if (Build.VERSION.SDK_INT >= 21) {
            notificationSwitchCompat.getThumbDrawable().setTintList(thumbList);
        }

        if (Build.VERSION.SDK_INT >= 21)
        {
            notificationSwitchCompat.getTrackDrawable().setTintList(trackList);
        }
        // Attached after the initial setChecked, so opening the card does not launch the settings
        // screen.
        notificationSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    openNotificationSettings(context, activity);
                } else {
                    openNotificationSettings(context, activity);
                    // Clearing the shared counts and refreshing the launcher removes badges at
                    // once, before anything is changed in settings; a null map skips both steps.
                    HashMap<String, Integer> notificationCounts = AppState.badgeCounts;
                    if(notificationCounts!=null) {
                        notificationCounts.clear();
                        Launcher.launcherController.refresh();
                    }
                }
            }
        });
        return notificationOutsideRL;
    }

    // Returns true when the notification listener is not granted.
    public static boolean isNotificationListenerEnabled(Context context) {
        // The secure setting lists enabled listeners as flattened component names. A null value
        // counts as not granted, and the check is a substring match on this service's flattened
        // name.
        ComponentName cn = new ComponentName(context, NLService.class);
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !(flat != null && flat.contains(cn.flattenToString()));
    }

    /**
     * If no activity resolves the action, nothing happens at all, and the overlay stays visible.
     */
    private static void openNotificationSettings(Context context, Activity activity) {
        final Intent intent = new Intent();
        intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
            // The overlay is cleared and hidden only after the settings screen has been started.
            if(SettingsFragment.overlayLayout!=null) {
                SettingsFragment.overlayLayout.removeAllViews();
                SettingsFragment.overlayLayout.setVisibility(View.GONE);
            }
        }
    }
}
