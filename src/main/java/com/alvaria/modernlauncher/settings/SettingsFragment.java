/*
 * Builds the launcher's settings screen entirely in code. onCreateView loads theme colours and
 * preferences and fills a list of MenuItem entries. It then lays out a RelativeLayout root holding
 * a vertical settings column, an optional bottom ad strip and a dimmed overlay. The column gets a
 * back header, a pulsing prompt when another package resolves as the home app, and a RecyclerView
 * driven by MenuAdapter. The static overlayLayout ties back handling to the overlay: back and
 * overlay taps hide it, and both pop one extra back-stack entry when the dark-mode-changed
 * preference is set. loadThemeValues must run before any builder method, because they all read the
 * fields it fills.
 */
package com.alvaria.modernlauncher.settings;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.ui.MenuAdapter;
import com.alvaria.modernlauncher.ui.MenuItem;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 *                           Settings Fragment
 ******************************************************************************/
public class SettingsFragment extends BaseFragment {

    /**
     * Static, so it outlives a single fragment instance; each addOverlay call replaces it.
     * onBackPressed treats a null or non-visible overlay as meaning no overlay is open.
     */
    public static RelativeLayout overlayLayout;

    /**
     * Filled by loadThemeValues. launcher is the same host activity cast to Launcher, so the
     * fragment only works when hosted by Launcher.
     */
    private Context context;
    private Activity activity;
    private Launcher launcher;
    private ContextResources localizer;
    private AppPreferences prefs;

    /**
     * Rebuilt on every onCreateView and passed to MenuAdapter. The order of addItem calls is the
     * order rows appear.
     */
    private List<MenuItem> items;

    /**
     * Width in pixels from the display metrics; every size in the layout (title bar, paddings,
     * list width) is derived from it.
     */
    private int screenWidth;
    private Typeface typeface;
    private int textSizeValue;
    /**
     * Hex colour strings without a leading '#'; the code prepends '#' before Color.parseColor.
     */
    private String textColor, backgroundColor, accentColor, iconColor;

    private AdView adView;
    /**
     * Anchored adaptive banner for the current orientation, sized to the page host's width in dp;
     * AppState.pageHost must already be set when this runs.
     */
    private AdSize createAdSize() {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AppState.pageHost.getDpWidth());
    }

    /**
     * Starts true and is recomputed in onCreateView before addTopSection reads it. When false, the
     * ad strip is built and the default-launcher prompt is skipped.
     */
    public boolean isNotDefaultLauncher = true;

    /*-----------------------------
        Fragment Back Navigation
    -----------------------------*/
    @Override
    public boolean onBackPressed() {
        // With no overlay showing, back leaves the settings screen and refreshes the launcher.
        // Otherwise back only closes the overlay.
        if (overlayLayout == null || overlayLayout.getVisibility() != View.VISIBLE) {
            LauncherUtils.popFragmentAndRefresh(launcher);
        } else {
            // A dark-mode change made while the overlay was open pops one back-stack entry before
            // hiding the overlay; the flag is cleared first so the pop happens once. This path
            // does not clear the overlay's children or reload theme values, as the overlay click
            // does.
            if (prefs.isDarkModeChanged()) {
                prefs.setIsDarkModeChanged(false);
                LauncherUtils.popFragmentBackStack(launcher);
            }
            overlayLayout.setVisibility(View.GONE);
        }
        // Always true, so the host never applies its own back handling while this fragment is
        // shown.
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Home pops the back stack without the refresh that back and the header arrow perform.
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    /*-----------------------------
      Check Whether Another App Is The Home Launcher
    -----------------------------*/
    private boolean isNotDefaultHome() {
        // Asks the package manager which activity answers a plain HOME intent, limited to
        // default-category matches. The result's package is then compared with this app's own
        // package.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        String currentHome = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
        return !context.getApplicationContext().getPackageName().equals(currentHome);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*-----------------------------
     Add "Back" To Settings Screen
    -----------------------------*/
    private void addHeader(Context context, Activity activity, LinearLayout settingLay) {

        // Title bar height is one eighth of the screen width, for example 1080 px gives 135 px,
        // and the icon padding a quarter of that, 33 px after integer division.
        int titlebarHeight = screenWidth / 8;

        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(screenWidth, titlebarHeight);
        headerLayout.setLayoutParams(headerParam);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        settingLay.addView(headerLayout);

        int iconPadding = titlebarHeight / 4;

        ImageView back = new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(titlebarHeight, titlebarHeight));
        back.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        back.setImageResource(R.drawable.ic_back);
        back.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(back);

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same exit as back with no overlay open: pop the fragment and refresh.
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        TextView title = new TextView(context);
        // Weight 1 lets the title fill the row after the back icon. The right margin equal to the
        // icon's width balances the row, so the centred text sits in the middle of the screen.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(screenWidth - (screenWidth / 12), titlebarHeight, 1);
        titleParam.setMargins(0, 0, titlebarHeight, 0);
        title.setLayoutParams(titleParam);
        title.setText(localizer.getString(R.string.settings));

        LauncherUtils.styleTextView(title, 18, textSizeValue, textColor, typeface, Typeface.BOLD);

        title.setGravity(Gravity.CENTER);
        headerLayout.addView(title);
    }

    /*-----------------------------
            Prompt when not default launcher
        -----------------------------*/
    private void addDefaultLauncherPrompt(LinearLayout settingLay, int iconPadding) {

        // addTopSection passes screenWidth / 6, so on a 1080 px screen this is 180 / 6 = 30 px
        // above and below.
        int verticalPadding = iconPadding / 6;

        LinearLayout defaultLauncherLay = new LinearLayout(context);
        RelativeLayout.LayoutParams listParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        defaultLauncherLay.setLayoutParams(listParam);
        defaultLauncherLay.setGravity(Gravity.CENTER);
        defaultLauncherLay.setPadding(0, verticalPadding, 0, verticalPadding);
        defaultLauncherLay.setOrientation(LinearLayout.VERTICAL);
        defaultLauncherLay.setBackgroundColor(Color.GRAY);
        settingLay.addView(defaultLauncherLay);

        defaultLauncherLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent;
                    // API 21 and later open the home-app chooser settings directly; older versions
                    // fall back to the general settings screen.
                    if (Build.VERSION.SDK_INT >= 21) {
                        intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                    } else {
                        intent = new Intent(Settings.ACTION_SETTINGS);
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starts the activity only if something resolves it, so a device without that
                    // settings screen does nothing instead of throwing.
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }

                    // Also hides the shared default-home prompt in AppState, if one was created,
                    // once the user has been sent to choose a home app.
                    RelativeLayout defaultHomeLay = AppState.defaultHomeLayout;
                    if (defaultHomeLay != null) {
                        defaultHomeLay.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any failure is only printed; the tap then has no visible effect.
                    e.printStackTrace();
                }
            }
        });

        TextView title = new TextView(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        title.setText(context.getResources().getString(R.string.make_default_launcher));
        title.setTextColor(Color.RED);
        title.setGravity(Gravity.BOTTOM|Gravity.CENTER);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        LauncherUtils.styleTextView(title, 12, textSizeValue, "FFFFFF", typeface, Typeface.BOLD);
        defaultLauncherLay.addView(title);

        TextView content = new TextView(context);
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.setText(context.getResources().getString(R.string.make_default_msg1));
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setMaxLines(1);
        content.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);

        content.setGravity(Gravity.CENTER);

        LauncherUtils.styleTextView(content, 11, textSizeValue, "FFFFFF", typeface, Typeface.NORMAL);

        defaultLauncherLay.addView(content);

        // Raised after the view is added, so the message can wrap over as many lines as it needs;
        // the earlier one-line limit no longer applies.
        content.setMaxLines(Integer.MAX_VALUE);

        // Cycles the prompt background from red to blue over 3 s. ArgbEvaluator blends per colour
        // channel instead of stepping through raw int values. REVERSE with INFINITE repeats makes
        // it bounce back and forth for as long as the animator runs.
        ValueAnimator colorAnim = ObjectAnimator.ofInt(defaultLauncherLay, "backgroundColor", Color.RED, Color.BLUE);
        colorAnim.setDuration(3000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
    }

    /*-----------------------------
            Add All Item
    -----------------------------*/
    private void addItem(String itemname, String commandKey, int imgId, boolean isHeader, boolean isTitle) {
        // Header rows pass a null key and icon 0. The command key is stored as the item's tag, and
        // isTitle is stored as its highlighted flag.
        MenuItem item_o = new MenuItem();
        item_o.setTitle(itemname);
        item_o.setTag(commandKey);
        item_o.setIconRes(imgId);
        item_o.setHeader(isHeader);
        item_o.setHighlighted(isTitle);
        items.add(item_o);
    }

    /*-----------------------------
         Add "Default Launcher" info
    -----------------------------*/
    private void addTopSection(LinearLayout settingLay) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        settingLay.addView(linearLayout);

        // Only used to size the prompt's padding; the section stays empty when this app is already
        // the home launcher.
        int iconPadding = screenWidth / 6;
        if(isNotDefaultLauncher) {
            addDefaultLauncherPrompt(linearLayout, iconPadding);
        }
    }

    /*-----------------------------
         Get All Theme Values
    -----------------------------*/
    private void loadThemeValues() {
        // getContext and getActivity refer to the same host here. The Launcher cast throws
        // ClassCastException if the fragment is attached to any other activity.
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Preferences and the string helper come from the launcher, so every call after this reads
        // the same shared instances.
        prefs = launcher.getPreferences();
        localizer = launcher.getContextHelper();

        typeface = prefs.getTypeface();
        textSizeValue = prefs.getFontSize();

        // The four colour strings are always set together from either the dark or the light
        // palette, so no mix of the two can occur.
        if (prefs.isDarkMode()) {
            backgroundColor = prefs.getDarkColor();
            textColor = prefs.getWhiteColor();
            iconColor = prefs.getLightGrayColor();
            accentColor = prefs.getGrayColor();
        } else {
            backgroundColor = prefs.getWhiteColorAlt();
            textColor = prefs.getBlackColor();
            iconColor = prefs.getBlackColorAlt();
            accentColor = prefs.getPaleGrayColor();
        }

        // Runs on every load, including each overlay dismissal, so the launcher re-applies its
        // theme colour after a possible change.
        launcher.applyThemeColor();
    }

    /*-----------------------------
        Load AdMob Config
    -----------------------------*/
    private void loadAd() {
       // A default request with no extra targeting.
       AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = createAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /*-----------------------------
        Add Dimmed Overlay
    -----------------------------*/
    public void addOverlay(Activity activity, RelativeLayout rmainLay, AppPreferences finalPrefs) {
        // A new overlay is created per view build, replacing the static reference. #D9000000 is
        // black at alpha 0xD9 (217 of 255, about 85 % opaque).
        overlayLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(overlayParams);
        overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        // Starts hidden. It is added to the root after the settings column and ad strip, so it
        // draws above both and takes their touches while visible.
        overlayLayout.setVisibility(View.GONE);
        rmainLay.addView(overlayLayout);

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are passed in as a parameter and captured by this listener, and
                // flag checking mirrors onBackPressed so both ways of closing behave alike on a
                // dark-mode change.
                if (finalPrefs.isDarkModeChanged()) {
                    finalPrefs.setIsDarkModeChanged(false);
                    LauncherUtils.popFragmentBackStack(launcher);
                }

                overlayLayout.removeAllViews();
                overlayLayout.setVisibility(View.GONE);
                // Re-reads preferences so the fields reflect changes made in the overlay. Views
                // already built keep their earlier colours.
                loadThemeValues();
            }
        });
    }

    /*-----------------------------
        Load All Settings
    -----------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Must come first: the addItem calls below need localizer and context, and the layouts
        // need the colours and screenWidth.
        loadThemeValues();

        /*-----------------------------
		Settings Items And Image List
        -----------------------------*/
        items = new ArrayList<MenuItem>();

        /*-----------------------------
    			Global Settings
    	-----------------------------*/
        addItem(localizer.getString(R.string.themeColor), "THEME", R.drawable.set_theme, false, false);

        /*-----------------------------
    			Background Panel
        -----------------------------*/
        addItem(localizer.getString(R.string.background_settings), null, 0, true, false);

        // The keyboard entry is offered only on API 24 and later.
        if(LauncherUtils.isApi24OrLater()) {
            addItem(context.getResources().getString(R.string.keyboard), "KEYBOARD", R.drawable.ic_keyboard, false, true);
        }

        addItem(localizer.getString(R.string.wallpaper), "WALLPAPER", R.drawable.ic_wallpaper, false, true);

        addItem(context.getResources().getString(R.string.select_gallery), "GALLERY", R.drawable.gallery, false, false);

        addItem(context.getResources().getString(R.string.icon_pack), "ICONPACK", R.drawable.ic_icon_pack, false, false);

        /*-----------------------------
    			Font Property
         -----------------------------*/
        addItem(context.getResources().getString(R.string.font_settings), null, 0, true, false);

        // Highlighted like the keyboard and wallpaper rows, which are the only other entries
        // passed true for isTitle.
        addItem(context.getResources().getString(R.string.font_type), "FONT_TYPE", R.drawable.ic_font_type, false, true);

        addItem(context.getResources().getString(R.string.font_size), "FONT_SIZE", R.drawable.ic_font_size, false, false);

        /*-----------------------------
    			AppDrawer Property
        -----------------------------*/
        addItem(context.getResources().getString(R.string.memory_boost), "MEMORY_BOOST", R.drawable.ic_memory_boost, false, false);

        addItem(context.getResources().getString(R.string.voice_assistant), "VOICE", R.drawable.mic_on, false, false);

        // The notification entry is offered only on API 18 and later.
        if (Build.VERSION.SDK_INT >= 18) {
            addItem(context.getResources().getString(R.string.notification), "NOTIFICATION", R.drawable.ic_notification, false, false);
        }

        addItem(context.getResources().getString(R.string.hiddenApps), "HIDDEN_APPS", R.drawable.set_hideapp, false, false);

        addItem(context.getResources().getString(R.string.locked_app), "LOCKED_APPS", R.drawable.ic_lock, false, false);

        addItem(context.getResources().getString(R.string.pager_animation), "PAGER_ANIMATION", R.drawable.set_wallpaper, false, false);

        addItem(context.getResources().getString(R.string.time_format), "TIME_FORMAT", R.drawable.set_clock, false, false);

        addItem(context.getResources().getString(R.string.battery_saver_mode), "BATTERY_SAVER", R.drawable.ic_battery_saver, false, false);

        /*-----------------------------
                App Property
        -----------------------------*/

        addItem(context.getResources().getString(R.string.restart), "RESTART", R.drawable.ic_loading, false, false);

        addItem(context.getResources().getString(R.string.reset), "RESET", R.drawable.ic_reset, false, false);

        addItem(context.getResources().getString(R.string.dark_mode), "DARK_MODE", R.drawable.ic_dark_mode, false, false);

        addItem(context.getResources().getString(R.string.weather), "WEATHER", R.drawable.set_weather_icon_white, false, false);

        addItem(context.getResources().getString(R.string.language), "LANGUAGE", R.drawable.set_language, false, false);

        addItem(context.getResources().getString(R.string.remove_ads), "REMOVE_ADS", R.drawable.set_ads, false, false);

        addItem(context.getResources().getString(R.string.rateUs), "RATE_US", R.drawable.set_star_rate, false, false);

        addItem(context.getResources().getString(R.string.feedback), "FEEDBACK", R.drawable.set_feedback, false, false);

        addItem(context.getResources().getString(R.string.privacy_policy), "PRIVACY", R.drawable.set_privacy, false, false);

        /*-----------------------------
                Bottom Ads Layout
        -----------------------------*/
        //just to block touch event
        RelativeLayout rmainLay = new RelativeLayout(context);
        rmainLay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rmainLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        // One check decides both the bottom ad strip here and the prompt added later by
        // addTopSection.
        isNotDefaultLauncher = isNotDefaultHome();
        // The ad strip exists only when this app is the default home launcher; otherwise the
        // prompt takes priority.
        if(!isNotDefaultLauncher) {
            LinearLayout bottomLay = new LinearLayout(context);
            RelativeLayout.LayoutParams bottomLayParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomLayParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLay.setLayoutParams(bottomLayParam);
            // The id lets the settings column be placed above this strip.
            bottomLay.setId(R.id.ID_SETTING_ADS_BELOW_LAY);
            rmainLay.addView(bottomLay);

            // Add an ad.
            if (prefs.isShowAdsKey()) {
                adView = new AdView(context);
                // A preference switches between the test and live ad unit ids.
                if (prefs.isShowTestAds()) {
                    adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads_test));
                } else {
                    adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads));
                }
                bottomLay.addView(adView);
                // adView must be assigned before loadAd runs, since loadAd reads the field rather
                // than taking a parameter.
                loadAd();
            }
        }

        /*-----------------------------
                Settings Section
        -----------------------------*/
        LinearLayout settingLay = new LinearLayout(context);
        RelativeLayout.LayoutParams settingLayParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        settingLay.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        settingLay.setOrientation(LinearLayout.VERTICAL);

        // The rule is added only when the bottom strip exists; otherwise the column would point at
        // an id absent from the layout.
        if (!isNotDefaultLauncher) {
            settingLayParam.addRule(RelativeLayout.ABOVE, R.id.ID_SETTING_ADS_BELOW_LAY);
        }
        settingLay.setLayoutParams(settingLayParam);
        rmainLay.addView(settingLay);

        // Called after the column and ad strip are added, which puts the overlay on top in the
        // RelativeLayout's drawing order.
        addOverlay(activity, rmainLay, prefs);
        /*-----------------------------
                Add Header
        -----------------------------*/
        addHeader(context, activity, settingLay);

        /*-----------------------------
            Add Default Launcher Section
        -----------------------------*/
        addTopSection(settingLay);

        /*-----------------------------
               Setting Item Layout
         -----------------------------*/
        RecyclerView listRecyclerView = new RecyclerView(context);
        // Weight 1 lets the list take whatever height is left below the header and the optional
        // prompt.
        LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        listRecyclerView.setLayoutParams(listParam);

        // Row icon padding is one fifteenth of the width, for example 72 px on a 1080 px screen.
        int iconPadding = screenWidth / 15;
        // The adapter receives the same colours, font and preferences loaded above, so rows match
        // the header and column background.
        RecyclerView.Adapter adapter = new MenuAdapter(items, context, getActivity(), screenWidth, typeface, textSizeValue, iconPadding, textColor, backgroundColor, accentColor, iconColor, prefs);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        listRecyclerView.setLayoutManager(layoutManager);
        listRecyclerView.setAdapter(adapter);
        settingLay.addView(listRecyclerView);

        // The root RelativeLayout holds the column, the optional ad strip and the overlay.
        return rmainLay;
    }
}
