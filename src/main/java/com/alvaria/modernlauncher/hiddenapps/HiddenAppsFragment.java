/*
 * Builds, entirely in code, a screen that shows the apps marked hidden in a four-column grid, with
 * a header (back, add, menu), an empty message, a one-column checkable chooser, a loading overlay
 * and a dimming overlay for password setup. onCreateView runs initConfig first, since every
 * builder reads the colours, sizes and gridConfig it sets; it then builds the views, starts
 * LoadHiddenAppsTask and, when the lock is on, asks for the device credentials. The add button
 * swaps the grid for the chooser over the same appList items. Back, from the button or the key,
 * closes the overlay first; otherwise it saves the chooser's flags through saveHiddenApps, which
 * rewrites the AppDataStore records and reloads; otherwise it closes the fragment. The static
 * overlayLayout and the AppState flags are the state this class exposes beyond one instance.
 */
package com.alvaria.modernlauncher.hiddenapps;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appmenu.CheckableAppsAdapter;
import com.alvaria.modernlauncher.appmenu.HiddenAppsAdapter;
import com.alvaria.modernlauncher.appmenu.PasswordSetupLayout;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.utils.AppLauncher;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

/**
 * Fragment to show all the hidden apps
 */
public class HiddenAppsFragment extends BaseFragment {

    /**
     * Assigned in addHeader. It is hidden while the chooser is open and shown again once back
     * saves the chooser.
     */
    private ImageView addButton;
    /**
     * Created in onPostExecute. saveHiddenApps calls notifyDataSetChanged on it, so a save needs
     * at least one finished load.
     */
    private HiddenAppsAdapter appsAdapter;
    private int screenWidth;
    /**
     * Every app filled by LauncherUtils.fillAppListWithFlag, each with its isHidden flag. The list
     * is replaced on each load, the chooser adapter is given this same list, and saveHiddenApps
     * reads the flags from it.
     */
    private ArrayList<AppItem> appList;
    /**
     * The grid of hidden apps and the chooser list share one slot under the header, and the header
     * handlers show only one of them at a time.
     */
    private RecyclerView hiddenAppsList,appChooserList;
    private FragmentActivity activity;
    private RelativeLayout loadingOverlay;
    private TextView emptyMessage;
    /**
     * Holds the value of settings.getFontSize() and is handed on as such, for example to
     * gridConfig.setFontSize.
     */
    private int textColor;
    private GridConfig gridConfig;
    /**
     * Derived in initConfig from the stored percentages and passed to the grid adapter.
     */
    private int itemSize;
    /**
     * One sixtieth of the screen width, so a 1080 px screen gives 18.
     */
    private int unitSize;
    private Typeface typeface;
    private Context context;
    private Launcher launcher;
    private ContextResources resourceProvider;
    private CheckableAppsAdapter adapter;
    /**
     * Hex colours without the leading '#', picked by dark mode in initConfig; each use prefixes
     * '#' before Color.parseColor.
     */
    private String backgroundColor, accentColor, iconColor, dividerColor;
    private AppPreferences settings;
    /**
     * Public and static, so it is reachable without an instance; addOverlay replaces it on every
     * view build. The back button and onBackPressed check it before anything else.
     */
    public static RelativeLayout overlayLayout;
    /**
     * Collator.getInstance() compares labels by the rules of the default locale, not by raw char
     * codes. saveHiddenApps uses it to sort its record list.
     */
    private static final Comparator<AppItem> labelComparator = new Comparator<AppItem>() {

        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppItem app1, AppItem app2) {
            return (collator.compare(app1.getLabel(), app2.getLabel()));
        }
    };
    /**
     * Ties the credential prompt started in onCreateView to the check in onActivityResult.
     */
    public static int passwordRequestCode = 241;


    /**
     * AsyncTask to show the hidden apps in the grid
     */
    public class LoadHiddenAppsTask extends AsyncTask<String, Void, String> {

        private ArrayList<AppItem> freshList;

        @Override
        protected void onPreExecute() {
            // A fresh list is filled in the background and only becomes appList on the UI thread
            // in onPostExecute, so the chooser and saveHiddenApps read isHidden from the same
            // appList items.
            freshList = new ArrayList<>();
            // Until the first load ends, the add button would otherwise hand a null list to the
            // chooser. This gives it an empty list instead.
            if (appList == null) {
                appList = new ArrayList<>();
            }
        }

        // Getting the apps labels in background
        @Override
        protected String doInBackground(String... strings) {
            // Only freshList is touched here, never a view. The returned value is ignored by
            // onPostExecute.
            LauncherUtils.fillAppListWithFlag(context, freshList);
            return null;
        }

        // Apply the app labels with icons and show them on grid
        @Override
        protected void onPostExecute(String result) {
            appList = freshList;
            loadingOverlay.setVisibility(View.GONE);
            // Filters out the hidden items; for example 30 apps with 3 flagged give a three-item
            // tempList and a visible grid.
            ArrayList<AppItem> tempList = new ArrayList<>();
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).isHidden()) {
                    tempList.add(appList.get(i));
                }
            }

            // With no hidden apps the grid stays gone and only the empty message is shown.
            if (tempList.size() == 0) {
                hiddenAppsList.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
            } else {
                hiddenAppsList.setVisibility(View.VISIBLE);
            }

            // The adapter gets tempList, not appList, so the grid shows only the hidden apps.
            appsAdapter = new HiddenAppsAdapter(context, activity, tempList, screenWidth, typeface, itemSize, textColor, accentColor, backgroundColor, gridConfig);

            // GridLayoutManager extends LinearLayoutManager, so it fits this variable and takes
            // setOrientation; four columns scroll vertically.
            LinearLayoutManager layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            hiddenAppsList.setLayoutManager(layoutManager);
            hiddenAppsList.setAdapter(appsAdapter);
        }
    }

    /**
     * Adds a full-width bar one pixel tall, in dividerColor, under the header.
     */
    private void addDivider(LinearLayout layout, Context context) {
        RelativeLayout dividerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams divLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) 1);
        dividerLayout.setLayoutParams(divLayoutParams);
        dividerLayout.setBackgroundColor(Color.parseColor("#" + dividerColor));
        layout.addView(dividerLayout);
    }

    /**
     * Header height is an eighth of the screen width and icon padding a quarter of that; on a 1080
     * px screen that is 135 px and 33 px, with each icon a 135 px square.
     */
    private void addHeader(Context context, LinearLayout bgLayout) {

        int headerSize = screenWidth / 8;

        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(screenWidth, headerSize);
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(0);
        bgLayout.addView(headerLayout);

        // setting header layout with options
        int margin = headerSize / 4;

        ImageView backImageView = new ImageView(context);
        LinearLayout.LayoutParams backImageViewParams = new LinearLayout.LayoutParams(headerSize, headerSize);
        backImageView.setLayoutParams(backImageViewParams);
        backImageView.setPadding(margin, margin, margin, margin);
        backImageView.setImageResource(R.drawable.ic_back);
        backImageView.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(backImageView);
        // Uses the same three-step order as onBackPressed: close the overlay, else save and leave
        // the chooser, else close the fragment.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
                    overlayLayout.setVisibility(View.GONE);
                } else if (appChooserList.getVisibility() == View.VISIBLE) {
                    saveHiddenApps();
                    appChooserList.setVisibility(View.GONE);
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    launcher.onFragmentClose();
                    LauncherUtils.popFragmentAndRefresh(launcher);
                }
            }
        });

        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(screenWidth - (screenWidth / 12), headerSize, 1);
        titleTextViewParams.setMargins(0, 0, headerSize, 0);
        titleTextView.setLayoutParams(titleTextViewParams);
        titleTextView.setText(context.getResources().getString(R.string.hiddenApps));
        LauncherUtils.styleTextView(titleTextView, 18, textColor, accentColor, typeface, Typeface.BOLD);
        titleTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        headerLayout.addView(titleTextView);

        addButton = new ImageView(context);
        LinearLayout.LayoutParams refreshImageViewParams = new LinearLayout.LayoutParams(headerSize, headerSize);
        addButton.setLayoutParams(refreshImageViewParams);
        addButton.setPadding(margin, margin, margin, margin);
        addButton.setImageDrawable(resourceProvider.getDrawable(R.drawable.add));
        addButton.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(addButton);
        // A fresh CheckableAppsAdapter is built on every tap over the current appList. The chooser
        // therefore starts from the flags of the latest load, or of edits to those same items.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenAppsList.setVisibility(View.GONE);
                adapter = new CheckableAppsAdapter(context, activity, appList, screenWidth, gridConfig);
                appChooserList.setAdapter(adapter);
                androidx.recyclerview.widget.DividerItemDecoration divider = new androidx.recyclerview.widget.DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                if (settings.isDarkMode()) {
                    divider.setDrawable(resourceProvider.getDrawable(R.drawable.custom_divider_dark));
                } else {
                    divider.setDrawable(resourceProvider.getDrawable(R.drawable.custom_divider));
                }
                // Added once: later openings keep the first divider instead of stacking more.
                if (appChooserList.getItemDecorationCount() == 0) {
                    appChooserList.addItemDecoration(divider);
                }
                appChooserList.setVisibility(View.VISIBLE);
                emptyMessage.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
            }
        });

        ImageView settingsImageView = new ImageView(context);
        LinearLayout.LayoutParams settingsImageViewParams = new LinearLayout.LayoutParams(headerSize, headerSize);
        settingsImageView.setLayoutParams(settingsImageViewParams);
        settingsImageView.setPadding(margin, margin, margin, margin);
        settingsImageView.setImageDrawable(resourceProvider.getDrawable(R.drawable.dots_vertical));
        settingsImageView.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(settingsImageView);
        // Each tap builds a new password panel. removeAllViews first keeps only one panel in the
        // overlay. It is placed at half the width across and a sixth of the width down, so 540 and
        // 180 px on a 1080 px screen.
        settingsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout passwordSetupLayout = PasswordSetupLayout.buildPasswordSetup(context, activity, screenWidth, settings, typeface, textColor);
                passwordSetupLayout.setX(screenWidth / 2.0F);
                passwordSetupLayout.setY(screenWidth / 6.0F);
                overlayLayout.removeAllViews();
                overlayLayout.addView(passwordSetupLayout);
                overlayLayout.setVisibility(View.VISIBLE);
            }
        });

        // Called last, so the divider sits directly under the header row in the vertical layout.
        addDivider(bgLayout, context);
    }

    /**
     * Init initial configs requires for inflating layout
     */
    private void initConfig() {
        // Must run before any view is built. The cast requires the host activity to be a Launcher,
        // or it throws ClassCastException.
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        unitSize = screenWidth / 60;
        settings = launcher.getPreferences();
        resourceProvider = launcher.getContextHelper();
        typeface = settings.getTypeface();
        textColor = settings.getFontSize();
        String iconDefaultShapeColor  = settings.getIconShapeColorFallback();
        int iconBaseWidth = settings.getIconBaseWidthPer();
        int iconBaseHeight = settings.getIconBaseHeightPer();
        int iconShapeWidth = settings.getIconShapeWidthPer();
        // The returned value is not kept; the same holds for getIconImageHeightPer below.
        settings.getIconShapeHeightPer();
        int iconImageWidth = settings.getIconImageWidthPer();
        settings.getIconImageHeightPer();

        // Turns percentages into pixels. With a 1080 px width and a base of 20, that is 216. A
        // shape of 90 gives 216*90/100 = 194. An image of 70 gives itemSize 194*70/100 = 135, with
        // integer division throughout.
        iconBaseWidth = (screenWidth*iconBaseWidth)/100;
        iconBaseHeight = (screenWidth*iconBaseHeight)/100;
        iconShapeWidth = (iconBaseWidth * iconShapeWidth)/100;

        // Setting item size
        itemSize = (iconShapeWidth * iconImageWidth) / 100;
        // Handed to gridConfig.setShapeBlacklist as is.
        int[] blacklist = {15};
        gridConfig = new GridConfig();
        gridConfig.setIconBaseWidth(iconBaseWidth);
        gridConfig.setIconBaseHeight(iconBaseHeight);
        gridConfig.setIconDesignStyle(settings.getDefaultIconDesignStyle());
        gridConfig.setUnitSize(unitSize);
        // The grid config gets fixed percentages here, while itemSize above used the stored ones.
        gridConfig.setIconShapeWidthPercent(90);
        gridConfig.setIconShapeHeightPercent(90);
        gridConfig.setIconImageWidthPercent(70);
        gridConfig.setIconImageHeightPercent(70);
        gridConfig.setFontSize(textColor);
        gridConfig.setTypeface(typeface);
        gridConfig.setIconShapeColor(iconDefaultShapeColor);
        gridConfig.setEditMode(false);
        gridConfig.setShowLabel(true);
        gridConfig.setHorizontalPadding(0);
        gridConfig.setVerticalPadding(0);
        gridConfig.setIconOffset(0);
        gridConfig.setShapeBlacklist(blacklist);
        gridConfig.setShowIcon(true);
        gridConfig.setLongClickable(false);
        gridConfig.setAnimated(false);

        settings = launcher.getPreferences();
        // Dark mode picks the four palette strings used by every builder, and the label colour set
        // below follows the accent.
        if (settings.isDarkMode()) {
            backgroundColor = settings.getDarkColor();
            accentColor = settings.getWhiteColor();
            iconColor = settings.getLightGrayColor();
            dividerColor = settings.getGrayColor();
        } else {
            backgroundColor = settings.getWhiteColorAlt();
            accentColor = settings.getBlackColor();
            iconColor = settings.getBlackColorAlt();
            dividerColor = settings.getPaleGrayColor();
        }
        gridConfig.setLabelColor(accentColor);
    }

    /**
     * Saves the checked apps as the hidden apps and reloads the grid
     */
    private void saveHiddenApps() {
        // Label, package, activity name and user serial are copied into the stored records.
        HashSet<String> lockedApps = AppLauncher.getLockedApps(context,settings);
        ArrayList<AppItem> hiddenAppList = new ArrayList<AppItem>();
        HashSet<String> hiddenPackageNameSet = new HashSet<String>();
        HashSet<String> appSet = new HashSet<String>();
        AppDataStore afh = AppDataStore.getInstance();
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).isHidden()) {
                // A new record is built rather than storing the list item, so only these four
                // fields reach the store.
                AppItem appDet = new AppItem();
                appDet.setLabel(appList.get(i).getLabel());
                appDet.setPackageName(appList.get(i).getPackageName());
                appDet.setActivityName(appList.get(i).getActivityName());
                appDet.setUserSerial(appList.get(i).getUserSerial());
                if(lockedApps.contains(appList.get(i).getPackageName())){
                    hiddenPackageNameSet.add(appList.get(i).getPackageName());
                }
                hiddenAppList.add(appDet);
                appSet.add(appList.get(i).getPackageName());
            }
        }
        if (hiddenPackageNameSet.size() > 0) {
            AppLauncher.updateLockedApps(context,hiddenPackageNameSet,appSet,settings);
        }
        if (hiddenAppList.size() > 0) {
            // The store is cleared and rewritten, so unchecked apps drop out. The sort that
            // follows orders only this local list, after the records are stored.
            afh.deleteAllHiddenApps();
            afh.addHiddenApps(hiddenAppList);
            AppState.hiddenAppsChanged = true;
            Collections.sort(hiddenAppList, labelComparator);
            appsAdapter.notifyDataSetChanged();
            // Setting this before the reload keeps a rebuilt view of this screen from asking for
            // credentials again; a new opening clears it in onCreate.
            AppState.skipHiddenAppsLock = true;
            new LoadHiddenAppsTask().execute();
        } else {
            // With nothing checked, the records are cleared and the empty message is shown, but no
            // reload runs. hiddenAppsChanged is set in both branches.
            afh.deleteAllHiddenApps();
            AppState.hiddenAppsChanged = true;
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always returns true, so the key is consumed in every case. In the chooser step the save runs
     * before the chooser hides, while its flags are still in appList.
     */
    @Override
    public boolean onBackPressed() {
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setVisibility(View.GONE);
        } else if (appChooserList.getVisibility() == View.VISIBLE) {
            saveHiddenApps();
            appChooserList.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            launcher.onFragmentClose();
            LauncherUtils.popFragmentAndRefresh(launcher);
        }
        return true;
    }

    /**
     * Closes at once with popFragmentBackStack, skipping the chooser save and the refresh that
     * back uses.
     */
    @Override
    public boolean onHomePressed() {
        launcher.onFragmentClose();
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request code keeps the screen open. The toast and the flag
        // appear once, on the first success.
        if (resultCode == Activity.RESULT_OK && requestCode == passwordRequestCode) {
            if (!settings.isHiddenAppLockDone()) {
                Toast.makeText(context, resourceProvider.getString(R.string.password_enabled), Toast.LENGTH_SHORT).show();
                settings.setIsHiddenAppLockDone(true);
            }
        } else {
            // Any other outcome takes this path, including a cancelled prompt: the hidden list
            // closes and Settings, beneath it, shows again.
            launcher.onFragmentClose();
            LauncherUtils.popFragmentAndRefresh(launcher);
        }
    }

    /**
     * The overlay is added after the loading layout, so as the last child of bgLayout it draws
     * over everything else. A tap anywhere on it hides it.
     */
    public void addOverlay(RelativeLayout bgLayout) {
        overlayLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(overlayLayoutParams);
        bgLayout.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);
        overlayLayout.setBackgroundColor(Color.parseColor("#BF000000"));
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayLayout.setVisibility(View.GONE);
            }
        });
        overlayLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the skip flag for each new fragment instance, so a fresh opening asks for credentials
     * again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.skipHiddenAppsLock = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        initConfig();

        RelativeLayout bgLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgLayout.setLayoutParams(bgLayoutParams);
        bgLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        //Disable the click other than overlay
        LauncherUtils.disableClick(bgLayout);

        LinearLayout layout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        layout.setOrientation(LinearLayout.VERTICAL);
        bgLayout.addView(layout);

        // setting up header layout on the top
        addHeader(context, layout);

        emptyMessage = new TextView(context);
        // The message, the grid and the chooser each have zero height and weight 1. GONE views
        // take no space, so the one that is visible fills the area under the header.
        LinearLayout.LayoutParams emptyMessageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        emptyMessage.setLayoutParams(emptyMessageParams);
        emptyMessage.setGravity(Gravity.CENTER);
        emptyMessage.setVisibility(View.GONE);
        emptyMessage.setText(context.getResources().getString(R.string.noHiddenApp));
        LauncherUtils.styleTextView(emptyMessage, 16, textColor, accentColor, typeface, 0);
        layout.addView(emptyMessage);

        hiddenAppsList = new RecyclerView(context);
        LinearLayout.LayoutParams hiddenAppsListParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        hiddenAppsList.setLayoutParams(hiddenAppsListParams);
        hiddenAppsList.setVisibility(View.GONE);
        hiddenAppsList.setBackgroundColor(0);
        layout.addView(hiddenAppsList);

        // showing the loading screen
        loadingOverlay = LauncherUtils.createProgressLayout(context, screenWidth, unitSize,
                context.getResources().getString(R.string.please_wait), "#" + "80" + backgroundColor, "#" + accentColor);
        loadingOverlay.setVisibility(View.VISIBLE);
        bgLayout.addView(loadingOverlay);


        // Show the hidden apps in grid
        new LoadHiddenAppsTask().execute();
        // Ask for the device credentials when the hidden apps are locked
        if (!AppState.skipHiddenAppsLock && settings.isHiddenAppLockDone()) {
            KeyguardManager manager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (manager != null) {
                if (manager.isKeyguardSecure()) {
                    // createConfirmDeviceCredentialIntent needs API 21. On older versions no
                    // prompt starts and the list stays open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent i = manager.createConfirmDeviceCredentialIntent("Authentication required", "password");
                        // Started from this fragment, so the result reaches onActivityResult here.
                        startActivityForResult(i, passwordRequestCode);
                    }
                } else {
                    // The lock is on but the device has no secure lock screen, so only this toast
                    // shows and the list stays open.
                    Toast.makeText(activity, "No any security setup done by user(pattern or password or pin or fingerprint", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Cleared straight after the check, so a skip set by saveHiddenApps covers just this one
        // view build.
        AppState.skipHiddenAppsLock = false;

        appChooserList = new RecyclerView(context);
        LinearLayout.LayoutParams appChooserListParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        appChooserList.setLayoutParams(appChooserListParams);
        appChooserList.setVisibility(View.GONE);
        layout.addView(appChooserList);
        // A single-column grid behaves as a vertical list for the chooser rows.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appChooserList.setLayoutManager(layoutManager);
        // Called last so the dimming overlay sits above both the main layout and the loading
        // overlay.
        addOverlay(bgLayout);

        return bgLayout;
    }
}
