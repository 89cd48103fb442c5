/*
 * Builds in code the restart confirmation panel that MenuAdapter shows inside
 * SettingsFragment.overlayLayout. It follows ResetDialog's layout but has a single message line.
 * Yes pops the fragment back stack and then calls recreateLauncher on the activity, with no
 * credential check. No empties and hides the overlay.
 */
package com.alvaria.modernlauncher.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class RestartDialog {
    /**
     * activity must be a Launcher, since the yes handler casts it. screenWidth is the menu row
     * width and backgroundColor a hex string without '#'; MenuAdapter passes its accentColor here.
     */
    public static RelativeLayout createRestartDialog(Context context, Activity activity, int screenWidth, Typeface typeface,
                                                  int padding, int textSize, String textColor, String backgroundColor) {

        // With screenWidth 1080: textPadding is 27, containerWidth is 900, and the panel is 900 by
        // 630.
        int textPadding = screenWidth / 40;
        int containerWidth = screenWidth - screenWidth / 6;

        RelativeLayout darkModeRelativeLayout = new RelativeLayout(context);

        darkModeRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(containerWidth, containerWidth * 70 / 100));
        ((RelativeLayout.LayoutParams) darkModeRelativeLayout.getLayoutParams())
                .addRule(RelativeLayout.CENTER_IN_PARENT);
        // A clickable panel keeps touches on it from reaching the views behind the overlay.
        darkModeRelativeLayout.setClickable(true);
        darkModeRelativeLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        LauncherUtils.setGroupRoundedBackground(darkModeRelativeLayout, backgroundColor, "FFFFFF", textPadding / 10, 0);

        // CREATE TITLE VIEW
        TextView titleTextView = new TextView(context);
        titleTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) titleTextView.getLayoutParams()).setMargins(textPadding, padding, textPadding, textPadding);
        ((RelativeLayout.LayoutParams) titleTextView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTextView.setText(context.getResources().getString(R.string.are_you_sure));
        LauncherUtils.styleTextView(titleTextView, 18, textSize, textColor, typeface, 1);
        darkModeRelativeLayout.addView(titleTextView);


        // CREATE MESAGE TEXT VIEW
        TextView messageTextView = new TextView(context);
        messageTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) messageTextView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The centered message is lifted by one textPadding, for example 27 px above the panel's
        // center.
        messageTextView.setY(-textPadding);
        messageTextView.setText(context.getResources().getString(R.string.do_you_want_restart_launcher));
        LauncherUtils.styleTextView(messageTextView, 14, textSize, textColor, typeface, 0);
        darkModeRelativeLayout.addView(messageTextView);

        // CREATE OK TEXT VIEW
        TextView button1TextView = new TextView(context);
        button1TextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        button1TextView.setPadding(textPadding * 2, textPadding, textPadding * 2, textPadding);
        // Set before layout, setX and setY work as offsets from the centered bottom position:
        // padding 40 lifts both buttons 40 px, moves yes 80 px left and moves no 80 px right.
        button1TextView.setY(-padding);
        button1TextView.setX(-padding * 2);
        ((RelativeLayout.LayoutParams) button1TextView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) button1TextView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        button1TextView.setText(context.getResources().getString(R.string.yes));
        LauncherUtils.styleTextView(button1TextView, 14, textSize, textColor, typeface, 0);
        darkModeRelativeLayout.addView(button1TextView);
        LauncherUtils.setViewRoundedBackground(button1TextView, "00000000", textColor, textPadding / 5, 5);

        button1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back stack is popped before recreateLauncher runs; both calls cast activity
                // to Launcher.
                LauncherUtils.popFragmentBackStack((Launcher) activity);
                ((Launcher) activity).recreateLauncher();
            }
        });

        // CREATE CANCEL TEXT VIEW
        TextView button2TextView = new TextView(context);
        button2TextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        button2TextView.setPadding(textPadding * 2, textPadding, textPadding * 2, textPadding);
        button2TextView.setY(-padding);
        button2TextView.setX(padding * 2);
        ((RelativeLayout.LayoutParams) button2TextView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) button2TextView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        button2TextView.setText(context.getResources().getString(R.string.no));
        LauncherUtils.styleTextView(button2TextView, 14, textSize, textColor, typeface, 0);
        darkModeRelativeLayout.addView(button2TextView);
        LauncherUtils.setViewRoundedBackground(button2TextView, "00000000", textColor, textPadding / 5, 5);

        button2TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel removes the panel and hides the overlay; the launcher is left as it was.
                if (SettingsFragment.overlayLayout != null) {
                    SettingsFragment.overlayLayout.removeAllViews();
                    SettingsFragment.overlayLayout.setVisibility(View.GONE);
                }
            }
        });

        return darkModeRelativeLayout;
    }
}
