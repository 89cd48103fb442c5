/*
 * Builds the locked-apps screen in code: a header with back and menu buttons, a full-screen
 * overlay and, once app lock is set up and unlocked, a one-column list of apps. onCreateView calls
 * loadSettings first, then takes one of three routes based on preferences and AppState: the setup
 * fragment, the lock screen, or the list. For the list, a LoadAppsTask fills the items off the UI
 * thread and hands them to AppLockAdapter. The selection lives in the shared lockedApps list; the
 * header back button, onBackPressed and onHomePressed all end in saveSelectedApps, which writes
 * the selected entries to AppDataStore and refreshes the AppState caches.
 */
package com.alvaria.modernlauncher.lock.apps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.settings.lock.AppLockAdapter;
import com.alvaria.modernlauncher.settings.lock.LockSettings;
import com.alvaria.modernlauncher.lock.recovery.LockScreenSetupFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;

public class LockedAppsFragment extends BaseFragment {
    private AppPreferences appSettings;
    private ContextResources resources;

    private GridConfig listConfig;
    private RecyclerView appsRecycler;

    private Context context;
    private FragmentActivity hostActivity;
    private Launcher launcher;
    private Typeface typeface;

    private int screenWidth;
    private int textSize;

    /**
     * Filled only by LoadAppsTask, so it stays null until the list route runs; saveSelectedApps
     * checks for that before touching storage.
     */
    private ArrayList<AppItem> lockedApps;

    /**
     * Hex color strings without the leading '#', which every use prepends before Color.parseColor;
     * loadSettings picks them from the dark or light palette.
     */
    private String backgroundColor, textColor, iconColor, dividerColor;
    /**
     * Static, so each addOverlay call replaces it. The menu click, the overlay's own click and
     * onBackPressed all act on the overlay of the most recently built view.
     */
    public static RelativeLayout overlayLayout;

    /**
     * Loads the app list on a background thread and wires it into appsRecycler; it is started only
     * from the list branch of onCreateView, after appsRecycler and its layout manager exist.
     */
    private class LoadAppsTask extends AsyncTask<String, Void, String> {
        private final ArrayList<AppItem> loadedApps = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // An empty list is set here on the UI thread; doInBackground fills a separate list that
            // replaces it in onPostExecute. lockedApps is assigned only in this task, so it stays
            // unset when onCreateView routes to setup or the lock screen.
            lockedApps = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... args) {
            // Fills the task's own list rather than lockedApps, so the UI thread never sees a
            // half-filled list.
            LauncherUtils.fillAppListWithHidden(context, loadedApps);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The adapter gets this same list object, and saveSelectedApps later scans it for
            // isSelected, so the selection state held in these items is what gets saved.
            lockedApps = loadedApps;
            AppLockAdapter appsAdapter = new AppLockAdapter(context, hostActivity, lockedApps, screenWidth, listConfig);
            appsRecycler.setAdapter(appsAdapter);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                    LinearLayoutManager.VERTICAL);
            if (appSettings.isDarkMode()) {
                dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.custom_divider_dark));
            } else {
                dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.custom_divider));
            }
            appsRecycler.addItemDecoration(dividerItemDecoration);
        }
    }
    /**
     * Adds a one-pixel, full-width strip in dividerColor under the header; dividerColor must
     * already be set by loadSettings.
     */
    private void addDivider(LinearLayout mainLayout, Context context) {

        int height = 1;

        RelativeLayout dividerLayout = new RelativeLayout(context);

        android.widget.RelativeLayout.LayoutParams layoutParam = new android.widget.RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        dividerLayout.setLayoutParams(layoutParam);

        dividerLayout.setBackgroundColor(Color.parseColor("#" + dividerColor));


        mainLayout.addView(dividerLayout);
    }
    /**
     * The overlay is added as the last child of mainLayout, so it draws above layoutRoot when
     * shown. It starts hidden, the menu button fills and shows it, and tapping it hides it again.
     */
    public void addOverlay(RelativeLayout mainLayout) {
        overlayLayout = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams overlayParam = new android.widget.RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(overlayParam);
        mainLayout.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);
        overlayLayout.setBackgroundColor(Color.parseColor("#bf000000"));
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayLayout.setVisibility(View.GONE);
            }
        });
        overlayLayout.setVisibility(View.GONE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must come first, because every field used below, including context, the colors and
        // screenWidth, is assigned there.
        loadSettings();

        RelativeLayout mainLayout;
        LinearLayout layoutRoot;
        LinearLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams layoutParamsRelative;


        mainLayout = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams mainLayoutParam = new android.widget.RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainLayoutParam);

        LauncherUtils.disableClick(mainLayout);

        layoutRoot = new LinearLayout(context);
        layoutParamsRelative = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutRoot.setLayoutParams(layoutParamsRelative);
        layoutRoot.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(layoutRoot);

        // Added after layoutRoot so it sits on top. The overlay and header are built on all three
        // routes, so the setup and lock-screen routes still return this view.
        addOverlay(mainLayout);
        addHeader(context, layoutRoot);

        // No lock set up leads to the setup screen. A lock that is set up, with the password not
        // yet changed and no fresh unlock grant, leads to the lock screen. Anything else shows the
        // list. For example, isAppLockDone true, isPasswordChanged false and
        // lockedAppsAccessGranted false opens LockScreenFragment.
        if(!appSettings.isAppLockDone()) {
            LauncherUtils.replaceFragment(context, new LockScreenSetupFragment());
        } else if(appSettings.isAppLockDone() && !appSettings.isPasswordChanged() && !AppState.lockedAppsAccessGranted) {
            LockScreenFragment lockScreenFragment = new LockScreenFragment();
            Bundle args = new Bundle();
            args.putString("pkgName", "");
            args.putString("activityName", "");
            args.putString("appName", "");
            args.putString("action", "locked_app_fragment");
            lockScreenFragment.setArguments(args);
            LauncherUtils.replaceFragment(context, lockScreenFragment);
        } else {
            // The grant is consumed here, so the next build of this screen with the password
            // unchanged goes back to the lock screen.
            AppState.lockedAppsAccessGranted = false;

            appsRecycler = new RecyclerView(context);
            // A height of 0 with weight 1 lets the list take all the vertical space left under the
            // header and divider.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
            appsRecycler.setLayoutParams(layoutParams);
            layoutRoot.addView(appsRecycler);


            // A GridLayoutManager with one span gives a single-column list; the cast below works
            // because GridLayoutManager extends LinearLayoutManager.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(
                    context, 1);

            ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            appsRecycler.setLayoutManager(mLayoutManager);
            new LoadAppsTask().execute();
        }
        return mainLayout;
    }

    private void addHeader(Context context, LinearLayout layoutRoot){
        // Header height is an eighth of the screen width. For example, 1080 px wide gives 135 px,
        // and each icon is a 135 × 135 square padded by a quarter of that, 33 px.
        int height= screenWidth/8;

        LinearLayout topMainLayout;
        TextView topTitle;

        /* Top main header */
        topMainLayout= new LinearLayout(context);
        LinearLayout.LayoutParams topMainLayoutParam = new LinearLayout.LayoutParams(screenWidth, height);
        topMainLayout.setLayoutParams(topMainLayoutParam);
        topMainLayout.setOrientation(LinearLayout.HORIZONTAL);
        topMainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        ImageView menuImage;
        LinearLayout.LayoutParams menuLayoutParam;

        layoutRoot.addView(topMainLayout);


        /*back button */
        menuImage = new ImageView(context);
        menuLayoutParam = new LinearLayout.LayoutParams(height,height);
        menuImage.setLayoutParams(menuLayoutParam);
        int padding = (height)/4;
        menuImage.setPadding(padding,padding, padding, padding);
        menuImage.setImageResource(R.drawable.ic_back);
        menuImage.setColorFilter(Color.parseColor("#" + iconColor));

        topMainLayout.addView(menuImage);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves every time, whereas onBackPressed saves only when
                // AppState.lockedAppsChanged is set.
                saveSelectedApps();
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });


        topTitle = new TextView(context);
        // The title is the screen width minus a twelfth (990 px at 1080) with weight 1, plus a
        // right margin of one icon width (135 px), so it fills the gap between the two icons.
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(screenWidth - (screenWidth/12), height, 1);
        titleLayoutParam.setMargins(0,0, height, 0);
        topTitle.setLayoutParams(titleLayoutParam);
        topTitle.setText(resources.getString(R.string.locked_app));
        LauncherUtils.styleTextView(topTitle, 18, textSize, textColor, typeface, Typeface.BOLD);
        topTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        topMainLayout.addView(topTitle);




        /* settings button */
        menuImage = new ImageView(context);
        menuLayoutParam = new LinearLayout.LayoutParams(height,height);
        menuImage.setLayoutParams(menuLayoutParam);
        menuImage.setPadding(padding,padding, padding, padding);
        menuImage.setImageDrawable(resources.getDrawable(R.drawable.dots_vertical));
        menuImage.setColorFilter(Color.parseColor("#" + iconColor));

        topMainLayout.addView(menuImage);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting this flag makes later onCreateView calls skip the lock screen, since that branch
                // requires isPasswordChanged to be false.
                appSettings.setIsPasswordChanged(true);
                LinearLayout settingsView = LockSettings.createChangePasswordView(context, hostActivity, screenWidth, typeface, textSize);
                // Places the panel half the screen width across and a sixth of it down, e.g. at
                // (540, 180) on a 1080 px wide screen.
                settingsView.setX(screenWidth / 2.0f);
                settingsView.setY(screenWidth / 6.0f);
                // Clearing first keeps repeated taps from stacking several panels in the overlay.
                overlayLayout.removeAllViews();
                overlayLayout.addView(settingsView);
                overlayLayout.setVisibility(View.VISIBLE);
            }
        });

        addDivider(layoutRoot, context);
    }



    /**
     * Reads everything from the host Launcher, so the cast throws ClassCastException if the host
     * activity is anything else. Icon sizes are percentages of the screen width: a 15 percent base
     * width on a 1080 px screen gives 162 px, and iconMargin is 1080 / 60 = 18 px.
     */
    private void loadSettings() {
        context = getContext();
        hostActivity = getActivity();
        launcher = ((Launcher)hostActivity);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int iconMargin = screenWidth/60;
        String iconShapeColorFallback;

        int iconWidth, iconHeight;
        int[] allowedIconShape;

        int marginLeft, marginRight, marginBottom, marginTop;
        appSettings = launcher.getPreferences();

        resources = launcher.getContextHelper();

        typeface = appSettings.getTypeface();
        textSize = appSettings.getFontSize();

        iconShapeColorFallback = appSettings.getIconShapeColorFallback();
        iconWidth = (appSettings.getIconBaseWidthPer()* screenWidth)/100;
        iconHeight = (appSettings.getIconBaseHeightPer()* screenWidth)/100;

        appSettings.getIconShapeNumber();
        allowedIconShape = new int[]{15};

        /* icon alignment */
        marginLeft = 90;
        marginRight = 90;
        marginBottom = 70;
        marginTop = 70;

        // Passed to AppLockAdapter in onPostExecute. It is set up here as a list with labels on
        // and badges, shadows and dragging off.
        listConfig = new GridConfig();
        listConfig.setIconWidth(iconWidth);
        listConfig.setIconHeight(iconHeight);
        listConfig.setIconDesignStyle(appSettings.getDefaultIconDesignStyle());
        listConfig.setIconMargin(iconMargin);
        listConfig.setMarginLeftPer(marginLeft);
        listConfig.setMarginRightPer(marginRight);
        listConfig.setMarginBottomPer(marginBottom);
        listConfig.setMarginTopPer(marginTop);
        listConfig.setTextSize(textSize);
        listConfig.setTypeface(typeface);
        listConfig.setIconShapeColor(iconShapeColorFallback);
        listConfig.setBadgeEnabled(false);
        listConfig.setLabelEnabled(true);
        listConfig.setIconRotation(0);
        listConfig.setIconElevation(0);
        listConfig.setIconShapeType(0);
        listConfig.setAllowedIconShapes(allowedIconShape);
        listConfig.setListStyle(true);
        listConfig.setShadowEnabled(false);
        listConfig.setDragEnabled(false);

        /* styling */
        if(appSettings.isDarkMode()) {
            backgroundColor = appSettings.getDarkColor();
            textColor = appSettings.getWhiteColor();
            iconColor = appSettings.getLightGrayColor();
            dividerColor = appSettings.getGrayColor();
        } else {
            backgroundColor = appSettings.getWhiteColorAlt();
            textColor = appSettings.getBlackColor();
            iconColor = appSettings.getBlackColorAlt();
            dividerColor = appSettings.getPaleGrayColor();
        }

        listConfig.setTextColor(textColor);

    }

    @Override
    public boolean onBackPressed() {
        // A visible overlay takes the back press and only closes, leaving the fragment in place.
        // Otherwise, the lockedAppsChanged flag decides whether selections are saved before the
        // fragment is popped.
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setVisibility(View.GONE);
            LauncherUtils.setSystemBarColors(((Launcher)context), "ffffff", "ffffff");
        } else {
            if(AppState.lockedAppsChanged) {
                AppState.lockedAppsChanged = false;
                saveSelectedApps();
                LauncherUtils.popFragmentAndRefresh(launcher);
            } else {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        }

        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Pending changes are saved first; the screen closes either way.
        if(AppState.lockedAppsChanged) {
            AppState.lockedAppsChanged = false;
            saveSelectedApps();
        }
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    /**
     * Replaces the stored locked set with the selected entries. An empty list leaves storage
     * untouched, while a non-empty list with nothing selected clears it.
     */
    private void saveSelectedApps() {
        if (lockedApps != null && lockedApps.size() > 0) {
            ArrayList<AppItem> newHiddenApps = new ArrayList<AppItem>();

            for (int i = 0; i < lockedApps.size(); i++) {
                if (lockedApps.get(i).isSelected())
                    newHiddenApps.add(lockedApps.get(i));
            }
            AppDataStore appDataStore = AppDataStore.getInstance();

            // Clearing first means apps deselected since the last save drop out. For example, 5
            // listed apps with 2 selected leave exactly those 2 in storage.
            appDataStore.clearHiddenApps();

            if (newHiddenApps.size() > 0)
                appDataStore.insertHiddenApps(newHiddenApps);

            // The AppState caches are reloaded from the store rather than from newHiddenApps, so
            // they match what was actually stored.
            AppState.hiddenApps = appDataStore.getHiddenApps();
            // launchApp and uninstallApp check these keys.
            AppState.lockedKeys = appDataStore.getLockedAppKeys();
        }
    }
}
