/*
 * Shows an icon-pack picker screen: a header with a back button, a preview of up to eight app
 * icons, and a scrolling three-column list of choices, which are the built-in default icons, the
 * system icons and each installed icon pack. onCreateView calls loadSettings first, because that
 * method fills the screen metrics, colours, preferences and grid config that every builder reads.
 * Tapping a choice runs ApplyIconPackTask, which shows an overlay and stores the pack name in the
 * preferences and in static IconLoader.RegistryEntry fields. It then recaches icons off the main
 * thread and rebuilds both the preview and the list, so the icons and the checkmark match the new
 * choice. Back and home both pop this fragment.
 */
package com.alvaria.modernlauncher.iconpicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.IconLoader;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.view.RoundedBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IconPackFragment extends BaseFragment
{
    /**
     * All fields from here to iconGridConfig are filled by loadSettings, so they are unset until
     * onCreateView runs. The colour strings are hex digits without a leading '#'; every use adds
     * the '#' before Color.parseColor.
     */
    private Launcher launcher;
    private Context context;
    private ContextResources resourceProvider;
    private AppPreferences settings;
    private int screenWidth;
    private int screenHeight;
    private int fontSize;
    private Typeface typeface;
    private int margin;
    private String backgroundColor;
    private String accentColor;
    private String iconColor;
    private String dividerColor;
    private List<AppInfo> appItems;
    /**
     * These three containers are kept so ApplyIconPackTask can swap the preview and list in place
     * and toggle the overlay after onCreateView has returned.
     */
    private RelativeLayout gridContainer;
    private RelativeLayout pageContainer;
    private RelativeLayout loadingOverlay;
    private Activity activity;
    private GridConfig iconGridConfig;

    /**
     * Adds a full-width line one pixel high in the divider colour, used to separate the header
     * from the content below it.
     */
    private void addDivider(LinearLayout parent, Context context)
    {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        parent.addView(divider);
    }


    /**
     * Builds a horizontal bar one eighth of the screen width tall; with a width of 1080 px it is
     * 135 px tall, and the back icon gets 33 px of padding on each side.
     */
    private void addHeader(Context context, LinearLayout parent)
    {
        int height = screenWidth / 8;
        int padding = height / 4;
        LinearLayout headerBar = new LinearLayout(context);
        headerBar.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        headerBar.setOrientation(LinearLayout.HORIZONTAL);
        headerBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        parent.addView(headerBar);
        ImageView backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_back));
        backButton.setColorFilter(Color.parseColor("#" + iconColor));
        headerBar.addView(backButton);
        // Leaves this screen by popping the fragment and refreshing the launcher, the same route
        // as onBackPressed except for the calendar refresh.
        backButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View view)
            {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });
        TextView titleText = new TextView(context);
        // Weight 1 lets the title take the space left beside the back button. The right margin
        // equal to the button width keeps the text centred on the whole screen rather than on the
        // leftover space.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth, height, 1.0F);
        titleParams.setMargins(0, 0, height, 0);
        titleText.setLayoutParams(titleParams);
        titleText.setText(resourceProvider.getString(R.string.icon_pack));
        LauncherUtils.styleTextView(titleText, 18, fontSize, accentColor, typeface, 1);
        titleText.setGravity(Gravity.CENTER);
        headerBar.addView(titleText);
        addDivider(parent, context);
    }

    /**
     * Returns a fresh scrollable grid of icon-pack choices each time it is called, so
     * onPostExecute can rebuild it after a change. Index 0 is always the launcher's own default
     * icons and index 1 is always the system icons. Installed packs follow in the map's iteration
     * order. displayNames and packNamesList are kept in step, so one index addresses the label and
     * the key of the same choice.
     */
    private RelativeLayout buildIconPackList(Context context)
    {
        final List<String> displayNames = new ArrayList<>();
        final List<String> packNamesList = new ArrayList<>();
        displayNames.add(resourceProvider.getString(R.string.default_icon));
        // The two built-in keys carry an empty suffix after "##", so the split further down still
        // yields two parts for them.
        packNamesList.add("com.alvaria.modernlauncher##");
        displayNames.add(resourceProvider.getString(R.string.system_icon));
        packNamesList.add("SYSTEM##");
        // Keys have the form "<package>##<suffix>"
        Map installedIconPacks = (new IconLoader()).getIconPacks(context, true);
        PackageManager packageManager = context.getPackageManager();
        for (Iterator iterator = installedIconPacks.entrySet().iterator(); iterator.hasNext();)
        {
            String iconPath = ((Map.Entry) iterator.next()).getKey().toString();
            ApplicationInfo iconPackInfo = null;
            try
            {
                // Only the package part of the key is looked up. If the package cannot be found,
                // the exception is swallowed, iconPackInfo stays null, and the entry is still
                // listed under a placeholder label.
                iconPackInfo = packageManager.getApplicationInfo(iconPath.split("##")[0], 0);
            }
            catch(PackageManager.NameNotFoundException notFound) { }

            String display = iconPackInfo != null ? (String)packageManager.getApplicationLabel(iconPackInfo) : "(unknown)";
            displayNames.add(display);
            packNamesList.add(iconPath);
        }

        int totalItems = displayNames.size();
        final RelativeLayout allIconPacks = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconPacksParams = new RelativeLayout.LayoutParams(screenWidth, -1);
        allIconPacks.setBackgroundColor(Color.TRANSPARENT);
        allIconPacks.setLayoutParams(iconPacksParams);
        final ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(screenWidth, -1);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setPadding(0, 0, 0, 0);
        // Pushes the list down by two margins so the first row does not touch the divider above
        // it.
        scrollView.setY(margin * 2);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        allIconPacks.addView(scrollView);
        final LinearLayout scrollContent = new LinearLayout(context);
        scrollContent.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, -2));
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(scrollContent);
        // Each cell is one third of the width, giving three per row. With a 1080 px width and an
        // 18 px margin, a cell is 360 by 252 px (216 plus 36) and the icon is 108 px square.
        final int itemWidth = screenWidth / 3;
        int itemHeight = screenWidth / 5 + margin * 2;
        int iconSize = screenWidth / 10;
        final int totalItemsFinal = totalItems;
        int iconIndex = 0;
        for(int row = 0; row < totalItemsFinal - 1; row++)
        {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, -2));
            rowLayout.setBackgroundColor(Color.TRANSPARENT);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            scrollContent.addView(rowLayout);
            for(int col = 0; col < 3; col++)
            {
                // This index check is what lets the last row hold fewer than three cells.
                // iconIndex still advances for empty slots, but nothing reads it past the end.
                if(iconIndex < packNamesList.size())
                {
                    // A limit of 2 keeps any later "##" inside the suffix. It also keeps a
                    // trailing empty suffix, so "SYSTEM##" gives "SYSTEM" and "", and parts[1]
                    // always exists for the keys built here.
                    String[] parts = ((String)packNamesList.get(iconIndex)).split("##", 2);
                    final String packName = parts[0];
                    String testApp = parts[1];
                    RelativeLayout cell = new RelativeLayout(context);
                    cell.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
                    rowLayout.addView(cell);
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    ImageView iconImageView = new ImageView(context);
                    RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                    iconImageView.setLayoutParams(iconViewParams);
                    iconViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // The default entry shows the launcher's own round icon instead of resolving
                    // an app icon through a pack.
                    if(iconIndex == 0)
                    {
                        iconImageView.setImageResource(R.mipmap.ic_launcher_round);
                    }
                    else
                    {
                        HashMap appIcons = AppState.iconCache;
                        Drawable drawable;
                        // The cache key puts the suffix first and the package second, the reverse
                        // of the list key. A miss, or a null cache, falls through to loading the
                        // icon directly through LauncherUtils.loadAppIcon.
                        if(appIcons != null && appIcons.get(testApp + "##" + packName) != null)
                        {
                            drawable = (Drawable)AppState.iconCache.get(testApp + "##" + packName);
                        }
                        else
                        {
                            drawable = LauncherUtils.loadAppIcon(context, testApp, packName, null, null);
                        }
                        iconImageView.setImageDrawable(drawable);
                    }
                    cell.addView(iconImageView);
                    TextView nameText = new TextView(context);
                    // The label band sits under the icon and is 70 percent of the icon height. For
                    // a 108 px icon it is 75 px tall and starts 117 px down (9 plus 108).
                    RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(itemWidth, iconSize * 70 / 100);
                    nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    nameParams.setMargins(0, margin / 2 + iconSize, 0, 0);
                    nameText.setLayoutParams(nameParams);
                    nameText.setText((CharSequence)displayNames.get(iconIndex));
                    nameText.setGravity(Gravity.CENTER);
                    cell.addView(nameText);
                    LauncherUtils.styleTextView(nameText, 11, fontSize, accentColor, typeface, 0);
                    ImageView checkIcon = new ImageView(context);
                    int checkSize = iconSize / 2;
                    RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(checkSize, checkSize);
                    checkParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // The checkmark is half the icon size and sits one checkmark-height below
                    // where the label starts. For a 108 px icon it is 54 px and starts at 171 px.
                    checkParams.setMargins(0, margin / 2 + iconSize + checkSize, 0, 0);
                    checkIcon.setLayoutParams(checkParams);
                    checkIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.right_check));
                    checkIcon.setColorFilter(Color.parseColor("#" + accentColor));
                    String currentPack = settings.getIconPackNameDefault();
                    // The checkmark shows only on the cell whose package part equals the stored
                    // pack name. Both built-in entries are compared the same way, so the launcher
                    // package or "SYSTEM" marks them. INVISIBLE, rather than GONE, keeps the cell
                    // heights equal.
                    if(packName.equals(currentPack))
                    {
                        checkIcon.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        checkIcon.setVisibility(View.INVISIBLE);
                    }
                    cell.addView(checkIcon);
                    cell.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            // Only the package part is passed on. The suffix is used here just to
                            // pick a sample icon for the cell.
                            IconPackFragment.this.applyIconPack(packName);
                        }
                    });
                }
                iconIndex++;
            }
        }
        // A size of two or less means only the two built-in entries exist and no icon pack is
        // installed. In that case a hint and an underlined link are appended below the grid.
        if(displayNames.size() <= 2)
        {
            TextView infoText = new TextView(context);
            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(screenWidth, -2);
            infoText.setLayoutParams(infoParams);
            infoText.setPadding(screenWidth / 15, screenWidth / 15, screenWidth / 15, 0);
            infoText.setText(resourceProvider.getString(R.string.no_iconpack));
            // Type unit 1 is COMPLEX_UNIT_DIP, so the extra line spacing is 10 dp converted to
            // pixels, combined with a 0.8 multiplier.
            infoText.setLineSpacing(TypedValue.applyDimension(1, 10F, context.getResources().getDisplayMetrics()), 0.8F);
            infoText.setTextColor(Color.parseColor("#" + accentColor));
            infoText.setBackgroundColor(Color.TRANSPARENT);
            infoText.setEllipsize(TextUtils.TruncateAt.END);
            infoText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            scrollContent.addView(infoText);
            LauncherUtils.styleTextView(infoText, 12, fontSize, accentColor, typeface, 0);
            infoText.setMaxLines(Integer.MAX_VALUE);
            TextView linkText = new TextView(context);
            linkText.setLayoutParams(infoParams);
            linkText.setPadding(screenWidth / 15, screenWidth / 25, screenWidth / 15, 0);
            linkText.setText(resourceProvider.getString(R.string.iconpack));
            linkText.setBackgroundColor(Color.TRANSPARENT);
            linkText.setEllipsize(TextUtils.TruncateAt.END);
            linkText.setMaxLines(1);
            linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            linkText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            scrollContent.addView(linkText);
            LauncherUtils.styleTextView(linkText, 12, fontSize, accentColor, typeface, 1);
            linkText.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // Opens a store search for icon packs through ACTION_VIEW. If no activity can
                    // handle the intent, the stack trace is printed and the tap does nothing else.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=icon%20pack&c=apps"));
                    try
                    {
                        context.startActivity(intent);
                    }
                    catch(ActivityNotFoundException activityNotFound)
                    {
                        activityNotFound.printStackTrace();
                    }
                }
            });
        }
        return allIconPacks;
    }

    /**
     * Builds the preview shown above the list: a rounded accent bar with up to two rows of four
     * real app icons, taken in order from appItems. With a 1080 px width and an 18 px margin, the
     * bar is 864 px wide (810 plus 54), the grid is 774 px wide, each row is 180 px tall and each
     * icon box is 193 px (810 / 4 = 202, minus 9).
     */
    private RelativeLayout buildAppGrid(Context context)
    {
        RelativeLayout containerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(screenWidth, -1);
        containerLayout.setLayoutParams(containerParams);
        containerLayout.setBackgroundColor(Color.TRANSPARENT);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout roundedView = new RoundedBarView(context, accentColor, screenWidth);
        RelativeLayout.LayoutParams roundedViewParams = new RelativeLayout.LayoutParams(screenWidth * 3 / 4 + margin * 3, -1);
        roundedView.setLayoutParams(roundedViewParams);
        roundedViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerLayout.addView(roundedView);
        roundedView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout gridContent = new LinearLayout(context);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(screenWidth * 3 / 4 - margin * 2, -2);
        gridContent.setLayoutParams(gridParams);
        gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gridParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gridContent.setBackgroundColor(Color.TRANSPARENT);
        gridContent.setOrientation(LinearLayout.VERTICAL);
        // Lifts the icon rows by 7 percent of the screen height from the bottom edge they are
        // aligned to, so they sit inside the rounded bar rather than on its lower edge.
        gridContent.setY(-(float)screenHeight * 7 / 100F);
        containerLayout.addView(gridContent);
        int gridSize = screenWidth / 6;
        int iconSize = screenWidth * 3 / 4 / 4 - margin / 2;
        int itemIndex = 0;
        for(int row = 0; row < 2; row++)
        {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, gridSize));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setBackgroundColor(Color.TRANSPARENT);
            // col <= 3 gives four columns. itemIndex advances only when an app is placed, so fewer
            // than eight apps leaves the last slots empty.
            for(int col = 0; col <= 3; col++)
            {
                if(itemIndex < appItems.size())
                {
                    RelativeLayout iconContainer = new RelativeLayout(context);
                    iconContainer.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
                    iconContainer.setBackgroundColor(Color.TRANSPARENT);
                    // Each icon is drawn by the shared launcher helper using iconGridConfig from
                    // loadSettings. That helper's icon lookup is what changes after a new pack is
                    // applied and the preview is rebuilt.
                    RelativeLayout rel = LauncherUtils.createIconView(context, activity, (AppInfo)appItems.get(itemIndex), iconGridConfig, 1, settings);
                    iconContainer.addView(rel);
                    rowLayout.addView(iconContainer);
                    itemIndex++;
                }
            }
            gridContent.addView(rowLayout);
        }
        return containerLayout;
    }

    /**
     * Each tap starts a new task. execute() passes no arguments, because the pack name travels
     * through the constructor.
     */
    private void applyIconPack(String packName)
    {
        (new ApplyIconPackTask(packName)).execute();
    }

    /**
     * Must run before any builder or field use. onCreateView calls it first. The cast requires the
     * host activity to be a Launcher. margin is one sixtieth of the screen width, for example 18
     * px at 1080 px.
     */
    private void loadSettings()
    {
        context = getContext();
        activity = getActivity();
        launcher = (Launcher)activity;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        margin = screenWidth / 60;
        appItems = AppDataStore.getInstance().getApps(context);
        settings = launcher.getPreferences();
        resourceProvider = launcher.getContextHelper();
        typeface = settings.getTypeface();
        fontSize = settings.getFontSize();
        // Dark mode replaces the light colours as a complete set of four.
        if(settings.isDarkMode())
        {
            backgroundColor = settings.getDarkColor();
            accentColor = settings.getWhiteColor();
            iconColor = settings.getLightGrayColor();
            dividerColor = settings.getGrayColor();
        }
        else
        {
            backgroundColor = settings.getWhiteColorAlt();
            accentColor = settings.getBlackColor();
            iconColor = settings.getBlackColorAlt();
            dividerColor = settings.getPaleGrayColor();
        }
        String iconShapeColor = settings.getIconShapeColorFallback();
        int iconShapeNumber =  settings.getIconShapeNumber();
        int[] appCategoryGridType = new int[] {12};
        // Preview icons are one sixth of the width in a box 10 percent larger. At 1080 px that is
        // 180 px icons in 198 px boxes.
        int iconSize = screenWidth / 6;
        int containerSize = iconSize * 110 / 100;
        iconGridConfig = new GridConfig();
        iconGridConfig.setIconSize(iconSize);
        iconGridConfig.setContainerSize(containerSize);
        iconGridConfig.setIconStyle(settings.getDefaultIconDesignStyle());
        iconGridConfig.setMargin(margin);
        iconGridConfig.setIconWidthPercent(90);
        iconGridConfig.setIconHeightPercent(90);
        iconGridConfig.setLabelWidthPercent(70);
        iconGridConfig.setLabelHeightPercent(70);
        iconGridConfig.setFontSize(fontSize);
        iconGridConfig.setTypeface(typeface);
        iconGridConfig.setIconShape(iconShapeNumber);
        iconGridConfig.setIconShapeColor(iconShapeColor);
        iconGridConfig.setEditMode(false);
        iconGridConfig.setLabelVisible(true);
        iconGridConfig.setOffsetX(0);
        iconGridConfig.setOffsetY(0);
        iconGridConfig.setOpacityPercent(80);
        iconGridConfig.setCategoryGridType(appCategoryGridType);
        iconGridConfig.setClickEnabled(true);
        iconGridConfig.setShadowEnabled(false);
        iconGridConfig.setBadgeVisible(false);
        // The label colour follows the accent colour, so preview labels stay readable in both dark
        // and light mode.
        iconGridConfig.setTextColor(accentColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onHomePressed()
    {
        launcher.refreshCalendar();
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    @Override
    public boolean onBackPressed()
    {
        launcher.refreshCalendar();
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Stacks the header, a preview pane one third of the screen height tall and a list pane two
     * thirds tall inside a vertical layout. The hidden loading overlay is added last to the root
     * RelativeLayout, so it is drawn above everything when shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        loadSettings();
        RelativeLayout rootView = new RelativeLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -1);
        rootView.setLayoutParams(rootParams);
        rootView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // The root swallows clicks so taps on empty areas do not reach views behind this fragment.
        LauncherUtils.disableClick(rootView);
        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(-1, -1);
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        rootView.addView(mainLayout);
        addHeader(context, mainLayout);
        gridContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 3);
        gridContainer.setLayoutParams(gridParams);
        gridContainer.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout appGrid = buildAppGrid(context);
        gridContainer.addView(appGrid);
        mainLayout.addView(gridContainer);
        pageContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight * 2 / 3);
        pageContainer.setLayoutParams(pageParams);
        RelativeLayout iconPackList = buildIconPackList(context);
        pageContainer.addView(iconPackList);
        pageContainer.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(pageContainer);
        // The overlay background puts alpha byte BF (191 of 255) before the background colour,
        // making it a translucent version of the page colour.
        loadingOverlay = LauncherUtils.createProgressLayout(context, screenWidth, margin, context.getResources().getString(R.string.please_wait), "#BF" + backgroundColor, "#" + accentColor);
        rootView.addView(loadingOverlay);
        loadingOverlay.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Runs the three AsyncTask stages in order: onPreExecute on the main thread, doInBackground on
     * a worker thread, then onPostExecute back on the main thread. Views are touched only in the
     * first and last stages.
     */
    private class ApplyIconPackTask extends AsyncTask<String, Void, String>
    {
        String packName;

        protected String doInBackground(String... param)
        {
            // Recaching can take a while, which is why it runs here and not on the main thread.
            // The result is always null and nothing reads it.
            LauncherUtils.cacheAppIcons();
            return null;
        }

        protected void onPostExecute(String param)
        {
            // The preview is rebuilt at index 0 so it keeps its place, and it now draws icons from
            // the newly cached pack.
            if(gridContainer != null && gridContainer.getChildAt(0) != null)
            {
                gridContainer.removeViewAt(0);
                RelativeLayout appGrid = buildAppGrid(context);
                gridContainer.addView(appGrid, 0);
            }
            // The list is rebuilt so the checkmark moves to the pack that was just chosen. Its
            // container holds only this one child, so adding at the end is the same as index 0.
            if(pageContainer.getChildAt(0) != null)
            {
                pageContainer.removeViewAt(0);
                RelativeLayout iconPackList = buildIconPackList(context);
                pageContainer.addView(iconPackList);
            }
            loadingOverlay.setVisibility(View.GONE);
        }

        protected void onPreExecute()
        {
            // The overlay is shown and the static loaded flag is cleared before the background
            // step starts. The name is written to the static registry entry and to the preferences
            // here on the main thread, so all three are in place before doInBackground runs.
            loadingOverlay.setVisibility(View.VISIBLE);
            IconLoader.RegistryEntry.iconPackLoaded = false;
            IconLoader.RegistryEntry.iconPackName = packName;
            settings.setIconPackName(packName);
        }

        /**
         * A private constructor, so only this fragment, through applyIconPack, can create the
         * task.
         */
        private ApplyIconPackTask(String packName)
        {
            this.packName = packName;
        }
    }
}
