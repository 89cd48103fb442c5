/*
 * Builds a white panel, centred in a RelativeLayout parent and sized from menuWidth. It stacks the
 * noPassSet heading, the set_phone_lock description and a row of two outlined buttons. The first
 * button starts the system screen for setting a new password through
 * DevicePolicyManager.ACTION_SET_NEW_PASSWORD. Text size comes from the font-size preference
 * rather than from a parameter.
 */
package com.alvaria.modernlauncher.appmenu;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class PasswordPromptLayout {
	public static LinearLayout buildPasswordPrompt(Context context, int menuWidth,	AppPreferences prefs,
			Typeface typeface,	Activity activity) {
		// For menuWidth 1000: panel 800 wide, padding 16, textPadding 20, and each button 250
		// wide.
		int promptWidth = menuWidth * 80 / 100;
		int padding = menuWidth / 60;
		int textSize = prefs.getFontSize();

		LinearLayout promptRoot = new LinearLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(promptWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		promptRoot.setLayoutParams(params);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		promptRoot.setOrientation(LinearLayout.VERTICAL);
		promptRoot.setBackgroundColor(Color.WHITE);

		int textPadding = menuWidth / 50;
		TextView noPassTextView = new TextView(context);
		noPassTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		noPassTextView.setText(context.getResources().getString(R.string.noPassSet));
		noPassTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Adds 10 dp between lines on top of a 1.2 line-height multiplier; the description below
		// uses 0.8. Both texts are limited to three lines.
		noPassTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 1.2f);
		LauncherUtils.styleTextView(noPassTextView, 16, textSize, "000000", typeface, Typeface.NORMAL);
		noPassTextView.setPadding(textPadding, textPadding * 3, textPadding, textPadding);
		promptRoot.addView(noPassTextView);
		noPassTextView.setMaxLines(3);

		TextView descTextView = new TextView(context);
		descTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		descTextView.setText(context.getResources().getString(R.string.set_phone_lock));
		descTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		descTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), .8f);
		LauncherUtils.styleTextView(descTextView, 14, textSize, "000000", typeface, Typeface.NORMAL);
		descTextView.setPadding(textPadding, textPadding * 2, textPadding, textPadding);
		promptRoot.addView(descTextView);
		descTextView.setMaxLines(3);

		LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		promptRoot.addView(buttonContainer);
		// The button row gets four paddings above and three below, and its gravity centres the
		// buttons in both directions.
		buttonContainer.setPadding(0, padding * 4, 0, padding * 3);
		buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		TextView goToSecurityButton = new TextView(context);
		goToSecurityButton.setLayoutParams(new LinearLayout.LayoutParams(menuWidth * 25 / 100, ViewGroup.LayoutParams.WRAP_CONTENT));
		goToSecurityButton.setText(context.getResources().getString(R.string.continu));
		goToSecurityButton.setGravity(Gravity.CENTER_HORIZONTAL);
		LauncherUtils.styleTextView(goToSecurityButton, 14, textSize, "000000", typeface, Typeface.NORMAL);
		goToSecurityButton.setPadding(textPadding, textPadding, textPadding, textPadding);
		buttonContainer.addView(goToSecurityButton);
		goToSecurityButton.setX(-menuWidth * 5 / 100f);
		goToSecurityButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The intent is sent with a plain startActivity, so no result comes back to this
				// panel.
				Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
				context.startActivity(intent);
			}
		});
		LauncherUtils.setViewRoundedBackground(goToSecurityButton, "00000000", "000000", padding / 6, 8);

		TextView cancelButton = new TextView(context);
		cancelButton.setLayoutParams(new LinearLayout.LayoutParams(menuWidth * 25 / 100, ViewGroup.LayoutParams.WRAP_CONTENT));
		cancelButton.setText(context.getResources().getString(R.string.cancel));
		cancelButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		cancelButton.setX(menuWidth * 5 / 100f);
		LauncherUtils.styleTextView(cancelButton, 14, textSize, "000000", typeface, Typeface.NORMAL);
		cancelButton.setPadding(textPadding, textPadding, textPadding, textPadding);
		buttonContainer.addView(cancelButton);
		LauncherUtils.setViewRoundedBackground(cancelButton, "00000000", "000000", padding / 6, 8);

		return promptRoot;
	}
}
