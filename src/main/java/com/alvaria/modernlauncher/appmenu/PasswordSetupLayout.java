/*
 * Builds a one-item panel that turns the hidden-apps lock on or off, with the lock state kept in
 * the isHiddenAppLockDone preference. While building, the panel clears that preference when the
 * device has no secure keyguard, so the label shows setPass. A tap clears the lock when it is on.
 * Otherwise, on a secure device, the tap asks for the device credential through the fragment in
 * fragment_holder. With no secure keyguard, it swaps the overlay's content for
 * PasswordPromptLayout's panel.
 */
package com.alvaria.modernlauncher.appmenu;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.hiddenapps.HiddenAppsFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class PasswordSetupLayout {
	public static LinearLayout buildPasswordSetup(Context context, Activity activity, int menuWidth,
			AppPreferences prefs, Typeface typeface, int textSize) {
		LinearLayout root = new LinearLayout(context);
		// The panel is half of menuWidth, so 500 for a menuWidth of 1000, with a text margin of
		// menuWidth / 50 = 20 on every side.
		int rootWidth = menuWidth / 2;
		root.setLayoutParams(new LinearLayout.LayoutParams(rootWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.setOrientation(LinearLayout.VERTICAL);

		// White fill, square corners and a 4 px black border.
		GradientDrawable backgroundDrawable = new GradientDrawable();
		backgroundDrawable.setCornerRadius(0f);
		backgroundDrawable.setColor(Color.parseColor("#" + "FFFFFF"));
		backgroundDrawable.setStroke(4, Color.parseColor("#" + "000000"));
		root.setBackground(backgroundDrawable);

		int margin = menuWidth / 50;

		TextView setPassTextView = new TextView(context);
		setPassTextView.setLayoutParams(new LinearLayout.LayoutParams(rootWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (prefs.isHiddenAppLockDone()) {
			setPassTextView.setText(context.getResources().getString(R.string.removePass));
		} else {
			setPassTextView.setText(context.getResources().getString(R.string.setPass));
		}
		// This check runs after the label is chosen and overrides it: with no secure lock, the
		// stored flag is cleared and the label is reset to setPass. A null KeyguardManager leaves
		// both unchanged.
		KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
			prefs.setIsHiddenAppLockDone(false);
			setPassTextView.setText(context.getResources().getString(R.string.setPass));
		}
		setPassTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		LauncherUtils.styleTextView(setPassTextView, 16, textSize, "000000", typeface, Typeface.NORMAL);
		setPassTextView.setPadding(margin, margin, margin, margin);
		root.addView(setPassTextView);

		setPassTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Turning the lock off needs no credential: the handler only clears the
				// preference, shows passRemoved and hides the overlay if it exists.
				if (prefs.isHiddenAppLockDone()) {
					prefs.setIsHiddenAppLockDone(false);
					Toast.makeText(context, context.getResources().getString(R.string.passRemoved), Toast.LENGTH_LONG)
							.show();
					if (HiddenAppsFragment.overlayLayout != null) {
						HiddenAppsFragment.overlayLayout.setVisibility(View.GONE);
					}
				} else {
					KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
					if (keyguardManager != null) {
						if (keyguardManager.isKeyguardSecure()) {
							Intent intent = null;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								// Asks for the device credential. Started from HiddenAppsFragment,
								// the fragment in fragment_holder, so the result returns to its
								// onActivityResult with passwordRequestCode.
								intent = keyguardManager.createConfirmDeviceCredentialIntent("Authentication required",
										"password");
							}
							((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_holder)
									.startActivityForResult(intent, HiddenAppsFragment.passwordRequestCode);
							// The overlay is hidden right after the request starts; the answer
							// arrives in the fragment, not here.
							if (HiddenAppsFragment.overlayLayout != null) {
								HiddenAppsFragment.overlayLayout.setVisibility(View.GONE);
							}
						} else {
							// The overlay's content is replaced in place by the prompt panel, and
							// its visibility is left as it was.
							HiddenAppsFragment.overlayLayout.removeAllViews();
							HiddenAppsFragment.overlayLayout.addView(PasswordPromptLayout.buildPasswordPrompt(
									context, menuWidth, prefs, typeface, activity));
						}
					}
				}
			}
		});
		return root;
	}
}
