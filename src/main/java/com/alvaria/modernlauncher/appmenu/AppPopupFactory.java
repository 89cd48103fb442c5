/*
 * Builds two long-press menus as view trees that callers place in their own overlay layouts.
 * buildPopup serves the hidden-apps grid and buildAppMenu serves the drawer. Both size every part
 * from one width passed in, and both use createActionButton for their icon-and-label rows. Their
 * click handlers work through shared static state. buildPopup's handlers use
 * HiddenAppsFragment.overlayLayout and the AppState refresh flags. buildAppMenu's handlers use
 * AppState.dialogLayout, which closeAppMenu empties and hides before each action runs.
 */
package com.alvaria.modernlauncher.appmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.hiddenapps.HiddenAppsFragment;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;

/**
 * Builds the long-press popup for a hidden app: a snapshot of the app's icon, its name, and Unhide
 * and App info buttons stacked at the bottom. buildAppMenu builds the one for an app in the drawer.
 */
public class AppPopupFactory {
	/**
	 * Returns a square popup anchored to the bottom centre of a RelativeLayout parent. item is the
	 * long-pressed row, and its current drawing becomes the popup's icon. hiddenAppsAdapter is the
	 * adapter refreshed when Unhide is tapped.
	 */
	public static RelativeLayout buildPopup(Context context, Activity activity, int itemSize, String appName, String pkgName,
			Typeface typeface, RelativeLayout item, int iconSize, int textSize,
			String textColor, String backgroundColor, HiddenAppsAdapter hiddenAppsAdapter) {
		// Every size comes from itemSize by integer division. For itemSize 480: padding 12,
		// popupWidth 400, popupHeight 400 (the *100/100 leaves it equal to popupWidth), and each
		// button 320 by 57.
		int padding = itemSize / 40;
		int popupWidth = itemSize - itemSize / 6;
		int popupHeight = popupWidth * 100 / 100;
		int adInnerWidth = popupWidth - popupWidth / 5;
		int adInnerHeight = popupWidth / 7;

		RelativeLayout popup = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		popup.setLayoutParams(params);

		popup.setBackgroundColor(Color.WHITE);

		// A clickable popup consumes its own taps, so they do not fall through to the views
		// beneath it in the overlay.
		popup.setClickable(true);
		LauncherUtils.setGroupRoundedBackground(popup, backgroundColor, "FFFFFF", padding / 5, 0);

		ImageView appIcon = new ImageView(context);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize + padding, iconSize + padding);
		iconParams.setMargins(0, padding * 2, 0, 0);
		iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		appIcon.setLayoutParams(iconParams);
		// The icon is a snapshot of the pressed row as it is currently drawn, not a freshly loaded
		// drawable.
		appIcon.setImageBitmap(captureBitmap(item));
		popup.addView(appIcon);

		TextView appNameTextView = new TextView(context);
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The icon sits 2*padding from the top and is iconSize + padding tall, so it ends at
		// iconSize + 3*padding. A top margin of iconSize + 4*padding leaves a gap of one padding
		// above the name.
		nameParams.setMargins(padding, iconSize + padding * 4, padding, padding);
		appNameTextView.setLayoutParams(nameParams);
		nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		appNameTextView.setText(appName);
		appNameTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		LauncherUtils.styleTextView(appNameTextView, 16, textSize, textColor, typeface, Typeface.BOLD);
		popup.addView(appNameTextView);

		LinearLayout adInner_unhide = createActionButton(context, typeface, padding, popupWidth,
				adInnerWidth, adInnerHeight, R.drawable.set_hideapp,
				context.getResources().getString(R.string.unHideApp), textSize);
		// The buttons are placed by absolute Y inside the popup. With the numbers above, Unhide
		// starts at 400 - 114 - 72 = 214 and ends at 271. App info starts at 400 - 57 - 48 = 295
		// and ends at 352. That leaves 24 px (two paddings) between the buttons and 48 px below
		// the last one.
		adInner_unhide.setY(popupHeight - adInnerHeight * 2 - (padding * 3 * 2));
		popup.addView(adInner_unhide);

		LinearLayout adInner_info = createActionButton(context, typeface, padding, popupWidth,
				adInnerWidth, adInnerHeight, R.drawable.ic_appinfo,
				context.getResources().getString(R.string.appInfo), textSize);
		adInner_info.setY(popupHeight - adInnerHeight - padding * 4);
		popup.addView(adInner_info);

		adInner_unhide.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Removes the package from the hidden set and raises the flags that make the
				// launcher and hidden list rebuild. The hidden fragment is then popped and
				// replaced with a fresh instance.
				AppDataStore.getInstance().unhideApp(pkgName);
				AppState.hiddenAppsChanged = true;
				AppState.launcherRefreshNeeded = true;
				hiddenAppsAdapter.notifyDataSetChanged();
				((Launcher) activity).getSupportFragmentManager().popBackStack();
				LauncherUtils.replaceFragment(context,
						new HiddenAppsFragment());
			}
		});

		adInner_info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				LauncherUtils.openAppDetails(context, pkgName);
				// Hiding the shared overlay takes the popup off screen once the details screen is
				// requested. The popup's views are not removed here.
				HiddenAppsFragment.overlayLayout.setVisibility(View.GONE);
			}
		});

		return popup;
	}

	/**
	 * Builds the long-press menu of an app in the drawer, centred in AppState.dialogLayout: the
	 * app's icon and name over App info, Uninstall and Hide. Each row closes the menu. Uninstall
	 * asks for the PIN first when the app is locked, and its result (request 1004) cleans the
	 * stores. Hide stores the app as hidden, then onHidden drops it from the drawer.
	 */
	public static LinearLayout buildAppMenu(final Context context, final Activity activity, int width, final String appName,
			final String pkgName, final String activityName, Typeface typeface, int textSize, final Runnable onHidden) {
		// For width 1080: padding 27, menuWidth 720, buttonWidth 720 - 108 = 612, buttonHeight
		// 120, and an icon 180 px square.
		int padding = width / 40;
		int menuWidth = width * 2 / 3;
		int buttonWidth = menuWidth - padding * 4;
		int buttonHeight = width / 9;

		LinearLayout menu = new LinearLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		menu.setLayoutParams(params);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setGravity(Gravity.CENTER_HORIZONTAL);
		menu.setPadding(0, padding * 2, 0, padding * 2);
		// Taps inside the menu must not reach the dialog layout, which closes on a tap.
		menu.setClickable(true);
		LauncherUtils.setGroupRoundedBackground(menu, "FFFFFF", "FFFFFF", padding / 5, 20);

		ImageView appIcon = new ImageView(context);
		appIcon.setLayoutParams(new LinearLayout.LayoutParams(width / 6, width / 6));
		// Icons are looked up in AppState.iconCache under activityName + "##" + pkgName. A null
		// cache or a missing entry falls back to loading the icon through LauncherUtils.
		if (AppState.iconCache != null && AppState.iconCache.get(activityName + "##" + pkgName) != null) {
			appIcon.setImageDrawable(AppState.iconCache.get(activityName + "##" + pkgName));
		} else {
			appIcon.setImageDrawable(LauncherUtils.loadAppIcon(context, activityName, pkgName, null, null));
		}
		menu.addView(appIcon);

		TextView appNameTextView = new TextView(context);
		appNameTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		appNameTextView.setPadding(padding, padding, padding, padding);
		appNameTextView.setText(appName);
		appNameTextView.setGravity(Gravity.CENTER);
		LauncherUtils.styleTextView(appNameTextView, 16, textSize, "000000", typeface, Typeface.BOLD);
		menu.addView(appNameTextView);

		// Passing buttonWidth as both widths makes createActionButton's X position zero. The
		// menu's horizontal gravity centres the rows instead.
		LinearLayout info = createActionButton(context, typeface, padding, buttonWidth, buttonWidth, buttonHeight,
				R.drawable.ic_appinfo, context.getResources().getString(R.string.appInfo), textSize);
		LinearLayout uninstall = createActionButton(context, typeface, padding, buttonWidth, buttonWidth, buttonHeight,
				R.drawable.cancel, context.getResources().getString(R.string.uninstall), textSize);
		LinearLayout hide = createActionButton(context, typeface, padding, buttonWidth, buttonWidth, buttonHeight,
				R.drawable.set_hideapp, context.getResources().getString(R.string.hideApp), textSize);
		// The cast relies on createActionButton giving each button LinearLayout.LayoutParams.
		// Adding in this order stacks App info, Uninstall and Hide, each one padding below the
		// view before it.
		for (LinearLayout button : new LinearLayout[]{info, uninstall, hide}) {
			((LinearLayout.LayoutParams) button.getLayoutParams()).topMargin = padding;
			menu.addView(button);
		}

		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Every handler closes the menu before it acts, so the menu is already gone when
				// another screen opens.
				closeAppMenu();
				LauncherUtils.openAppDetails(context, pkgName);
			}
		});
		uninstall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				closeAppMenu();
				LauncherUtils.uninstallApp(context, activity, pkgName, activityName, ((Launcher) activity).getPreferences());
			}
		});
		hide.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				closeAppMenu();
				// addHiddenApps takes a list, so the app is wrapped as one AppItem carrying its
				// label, package and activity names. hiddenAppsChanged is raised before onHidden
				// runs, so the flag is already set when the caller updates the drawer.
				AppItem app = new AppItem();
				app.setLabel(appName);
				app.setPackageName(pkgName);
				app.setActivityName(activityName);
				ArrayList<AppItem> apps = new ArrayList<AppItem>();
				apps.add(app);
				AppDataStore.getInstance().addHiddenApps(apps);
				AppState.hiddenAppsChanged = true;
				onHidden.run();
			}
		});
		return menu;
	}

	/**
	 * Removes every child from the shared dialog layout and hides it. It expects
	 * AppState.dialogLayout to have been set by whoever showed the menu.
	 */
	private static void closeAppMenu() {
		AppState.dialogLayout.removeAllViews();
		AppState.dialogLayout.setVisibility(View.GONE);
	}

	/**
	 * Builds one horizontal row: a black-tinted icon, then a bold label, on a rounded background.
	 * adWidth is the width of the parent the row goes into and is used only to centre the row by
	 * absolute X. For adWidth 400 and adInnerWidth 320, X is 200 - 160 = 40. The icon is a square
	 * of side adInnerHeight - padding, for example 57 - 12 = 45.
	 */
	private static LinearLayout createActionButton(Context context, Typeface typeface, int padding,
			int adWidth, int adInnerWidth, int adInnerHeight, int iconRes, String label, int textSize) {
		LinearLayout button = new LinearLayout(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(adInnerWidth, adInnerHeight));
		button.setOrientation(LinearLayout.HORIZONTAL);
		button.setX(adWidth / 2f - adInnerWidth / 2f);
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setBackgroundResource(R.drawable.rounded_corner);

		ImageView icon = new ImageView(context);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(adInnerHeight - padding, adInnerHeight - padding);
		iconParams.setMargins(padding, 0, 0, 0);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		icon.setLayoutParams(iconParams);
		icon.setImageResource(iconRes);
		icon.setColorFilter(Color.BLACK);
		button.addView(icon);

		TextView textView = new TextView(context);
		// The label is as tall as the row, with its text vertically centred and left-aligned. It
		// follows the icon after a margin of one padding.
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, adInnerHeight);
		textParams.setMargins(padding, 0, 0, 0);
		textView.setLayoutParams(textParams);
		textView.setText(label);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		LauncherUtils.styleTextView(textView, 14, textSize, "000000", typeface, Typeface.BOLD);
		button.addView(textView);

		return button;
	}

	/**
	 * The drawing cache is enabled only long enough to build the returned bitmap from it, and is
	 * switched off again before returning.
	 */
	private static Bitmap captureBitmap(View view) {
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		return bitmap;
	}
}
