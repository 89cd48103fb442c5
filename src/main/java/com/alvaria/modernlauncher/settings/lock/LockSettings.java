/*
 * Builds a small white box with a 4 px black border holding a change-password label. Tapping the
 * label replaces the current fragment with SecurityQuestionFragment and hides
 * LockedAppsFragment.overlayLayout when one is set.
 */
package com.alvaria.modernlauncher.settings.lock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.lock.apps.LockedAppsFragment;
import com.alvaria.modernlauncher.lock.apps.SecurityQuestionFragment;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class LockSettings {
    public static LinearLayout createChangePasswordView(Context context, Activity activity, int width, Typeface typeface, int fontSize) {

        LinearLayout container = new LinearLayout(context);
        // The box and the label are half the given width, for example 540 of 1080. Padding uses
        // width/50 with integer division, so 1080 gives 21.
        container.setLayoutParams(new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(0);
        drawable.setColor(Color.parseColor("#" + "FFFFFF"));
        drawable.setStroke(4, Color.parseColor("#" + "000000"));
        container.setBackground(drawable);
        int unitSize = width / 50;

        TextView changePasswordLabel = new TextView(context);
        changePasswordLabel.setLayoutParams(new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        changePasswordLabel.setText(context.getResources().getString(R.string.change_password));
        changePasswordLabel.setGravity(Gravity.CENTER);

        // Text colour is fixed to black regardless of theme, matching the fixed white background.
        LauncherUtils.styleTextView(changePasswordLabel, 16, fontSize, "000000", typeface, 0);

        changePasswordLabel.setPadding(unitSize, unitSize, unitSize, unitSize);
        container.addView(changePasswordLabel);
        changePasswordLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the screen first, then hides the shared overlay only if LockedAppsFragment
                // has one.
                LauncherUtils.replaceFragment(context, new SecurityQuestionFragment());
                if (LockedAppsFragment.overlayLayout != null) {
                    LockedAppsFragment.overlayLayout.setVisibility(View.GONE);
                }
            }
        });

        return container;
    }

}
