/*
 * Builds in code the reset confirmation panel that MenuAdapter places inside
 * SettingsFragment.overlayLayout. createResetDialog sizes a RelativeLayout from screenWidth, adds
 * a title, two message texts and yes and no buttons, then wires up the buttons. Yes first checks
 * the lock screen. With a secure keyguard it asks the system to confirm the device credential;
 * otherwise it pops the fragment back stack and resets through the Launcher activity. No empties
 * and hides the overlay.
 */
package com.alvaria.modernlauncher.ui;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class ResetDialog {
    /**
     * screenWidth is the menu row width and backgroundColor is a hex string without '#';
     * MenuAdapter passes its accentColor here.
     */
    public static RelativeLayout createResetDialog(Context context, Activity activity, int screenWidth, Typeface typeface,
                                                  int padding, int textSize, String textColor, String backgroundColor) {

        // With screenWidth 1080: textPadding is 27, containerWidth is 1080 - 180 = 900, and the
        // panel below is 900 by 630.
        int textPadding = screenWidth / 40;
        int containerWidth = screenWidth - screenWidth / 6;

        RelativeLayout darkModeRelativeLayout = new RelativeLayout(context);

        darkModeRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(containerWidth, containerWidth * 70 / 100));
        ((RelativeLayout.LayoutParams) darkModeRelativeLayout.getLayoutParams())
                .addRule(RelativeLayout.CENTER_IN_PARENT);
        // A clickable panel consumes the touches that land on it, so they do not reach the views
        // behind the overlay.
        darkModeRelativeLayout.setClickable(true);
        darkModeRelativeLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        LauncherUtils.setGroupRoundedBackground(darkModeRelativeLayout, backgroundColor, "FFFFFF", textPadding / 10, 0);

        // CREATE TITLE VIEW
        TextView titleTextView = new TextView(context);
        titleTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) titleTextView.getLayoutParams()).setMargins(textPadding, padding / 4, textPadding, textPadding);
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
        // Both message views are centered in the panel, and this one is lifted by 13/2 of
        // textPadding so it sits above the reset_msg text. The product is an int before the float
        // division: textPadding 27 gives -351 / 2.0 = -175.5 pixels.
        messageTextView.setY(-textPadding * 13 / 2.0f);
        messageTextView.setText(context.getResources().getString(R.string.do_you_want_reset_launcher));
        LauncherUtils.styleTextView(messageTextView, 16, textSize, textColor, typeface, 0);
        darkModeRelativeLayout.addView(messageTextView);

        // CREATE MESAGE TEXT VIEW
        TextView messageTextView1 = new TextView(context);
        messageTextView1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) messageTextView1.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        messageTextView1.setGravity(Gravity.CENTER);
        messageTextView1.setPadding(textPadding, 0, textPadding, 0);
        messageTextView1.setText(context.getResources().getString(R.string.reset_msg));
        LauncherUtils.styleTextView(messageTextView1, 10, textSize, textColor, typeface, 0);
        messageTextView1.setMaxLines(4);
        // Adds 7 dp of extra line spacing, converted to pixels for the display density, with a 0.8
        // line-height multiplier.
        messageTextView1.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics()), 0.8f);
        darkModeRelativeLayout.addView(messageTextView1);

        // CREATE OK TEXT VIEW
        TextView button1TextView = new TextView(context);
        button1TextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        button1TextView.setPadding(textPadding * 2, textPadding, textPadding * 2, textPadding);
        // Both buttons are centered at the bottom and then moved. setX and setY run before layout,
        // while left and top are still 0, so they act as offsets. With padding 40, yes moves 80 px
        // left and 20 px up, and no moves 80 px right.
        button1TextView.setY(-padding / 2.0f);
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
                // If the keyguard service is unavailable, the tap does nothing.
                KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (km != null) {
                    if (km.isKeyguardSecure()) {
                        // A secured device must confirm its credential first; the result comes back as request 1005
                        Intent i = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            i = km.createConfirmDeviceCredentialIntent("Authentication required", "password");
                        }
                        activity.startActivityForResult(i, 1005);
                    } else {
                        // The activity must be a Launcher, or this cast throws ClassCastException.
                        // Without a secure lock screen, the back stack is popped and the reset
                        // runs at once, clearing the stored data as the confirmed path (1005) does.
                        LauncherUtils.popFragmentBackStack((Launcher) activity);
                        LauncherUtils.clearLauncherData((Launcher) activity);
                        ((Launcher) activity).resetSettings();
                    }
                }
            }
        });

        // CREATE CANCEL TEXT VIEW
        TextView button2TextView = new TextView(context);
        button2TextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        button2TextView.setPadding(textPadding * 2, textPadding, textPadding * 2, textPadding);
        button2TextView.setY(-padding / 2.0f);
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
                // Cancel only empties and hides the shared overlay; no stored data is touched.
                if (SettingsFragment.overlayLayout != null) {
                    SettingsFragment.overlayLayout.removeAllViews();
                    SettingsFragment.overlayLayout.setVisibility(View.GONE);
                }
            }
        });

        // Returned unattached; the caller adds it to the overlay.
        return darkModeRelativeLayout;
    }
}
