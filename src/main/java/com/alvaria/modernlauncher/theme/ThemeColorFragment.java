/*
 * Shows a full-screen page where the user picks a theme color, either from a fixed 35-swatch grid
 * or from a color-picker dialog, and then applies it. The flow starts in onCreateView:
 * loadSettings fills the palette and the measurements, then the header, the swatch grid and a
 * "more" button are built. Both kinds of choice start an ApplyThemeTask. The task shows a progress
 * popup on a shared dark overlay, saves the color and redraws the wallpaper in the background,
 * then swaps in a result popup. That popup pushes the color to the launcher and closes the page.
 * Colors are held as six-digit hex strings without a leading '#', which is added only when they
 * are parsed.
 */
package com.alvaria.modernlauncher.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.background.LauncherViewFactory;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ThemeColorFragment extends BaseFragment {
    // Screen & layout measurements
    private static int screenWidth;
    private static int spacingUnit;

    /**
     * Full-screen layer added last to the root, so it draws above everything else; ApplyThemeTask
     * fills it first with the progress popup and then with the result popup.
     */
    private RelativeLayout overlayLayout;
    private AppPreferences preferences;
    private ContextResources resourceHelper;
    private Context context;
    private Activity activity;
    private Launcher launcher;
    private AmbilWarnaDialog colorPicker;
    /**
     * Filled by loadSettings with exactly 35 entries, one for each grid cell; buildColorGrid reads
     * it by index.
     */
    private final List<String> colorList = new ArrayList<>();

    private int themeStyle;
    private String backgroundColor;
    private String textColor;
    private String iconColor;
    private String dividerColor;
    private Typeface typeface;
    /**
     * True from the moment a theme task starts until the OK button of the result popup is pressed.
     */
    boolean applyingTheme;
    /**
     * Set once a result popup has been built and passed to resumeAds whenever the page is left, so
     * the launcher can tell whether a color was actually applied.
     */
    private boolean colorChanged = false;

    /**
     * Adds a thin horizontal divider line below the header.
     */
    private void addDivider(LinearLayout container, Context context) {
        // A 1 px high full-width strip in the divider color separates the header from the grid.
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        container.addView(divider);
    }

    /**
     * Builds a scrollable grid of color swatches.
     * Creates 7 rows x 5 columns = 35 color swatches.
     */
    private ScrollView buildColorGrid() {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        // Leaves two spacing units of margin on each side; with a width of 1080 the grid is 1080 -
        // 72 = 1008 px wide.
        int gridWidth = screenWidth - spacingUnit * 4;

        LinearLayout grid = new LinearLayout(context);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(gridWidth, LayoutParams.WRAP_CONTENT);
        grid.setLayoutParams(gridParams);
        // Shifting the grid right by its left margin centres it horizontally, because the
        // ScrollView lays it out at x = 0.
        grid.setX(spacingUnit * 2);
        grid.setY(spacingUnit);
        gridParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(grid);

        // Five equal cells per row: 1008 / 5 = 201 px (integer division). The swatch inside is 201
        // - 54 = 147 px, which leaves a transparent gap around each oval.
        int cellSize = gridWidth / 5;
        int swatchSize = cellSize - (spacingUnit * 3);

        int colorIndex = 0;
        // The 7 x 5 loops consume colorList indices 0 to 34 in row order. If onCreateView runs
        // again on the same instance, loadSettings appends another 35 entries, but only the first
        // 35 are ever read.
        for (int row = 0; row < 7; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(gridWidth, cellSize));
            grid.addView(rowLayout);
            rowLayout.setBackgroundColor(Color.TRANSPARENT);

            for (int col = 0; col < 5; col++) {
                RelativeLayout cell = new RelativeLayout(context);
                cell.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
                cell.setBackgroundColor(Color.TRANSPARENT);

                RelativeLayout colorSwatch = new RelativeLayout(context);
                RelativeLayout.LayoutParams swatchParams = new RelativeLayout.LayoutParams(swatchSize, swatchSize);
                swatchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                colorSwatch.setLayoutParams(swatchParams);
                colorSwatch.setBackgroundColor(Color.TRANSPARENT);
                cell.addView(colorSwatch);

                // Draws the swatch as an oval of its palette color with a black outline whose
                // width is a quarter of a spacing unit.
                LauncherUtils.setGroupOvalBackground(colorSwatch, colorList.get(colorIndex), "000000", spacingUnit / 4);

                rowLayout.addView(cell);
                // The index is copied because colorIndex keeps changing; the click handler must
                // keep the index of its own swatch.
                int selectedIndex = colorIndex;
                colorSwatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ApplyThemeTask(colorList.get(selectedIndex)).execute();
                    }
                });

                colorIndex++;
            }
        }
        // The "more" button is added after the seven rows, inside the same scrolling column.
        grid.addView(buildMoreButton());
        return scrollView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it sets context, the measurements, the theme colors and the palette that
        // every builder below reads.
        loadSettings();
        RelativeLayout rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.disableClick(rootLayout);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(contentLayout);

        // Added hidden, on top of the content but under the overlay.
        RelativeLayout loadingLayout = LauncherUtils.createProgressLayout(context, screenWidth, spacingUnit, context.getResources().getString(R.string.please_wait), "#BFFFFFFF", "#000000");
        rootLayout.addView(loadingLayout);
        loadingLayout.setVisibility(View.GONE);

        // Semi-transparent overlay for theme-applied dialog
        overlayLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        overlayLayout.setLayoutParams(overlayParams);
        overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        // Being clickable lets the overlay consume touches, so the grid underneath cannot start
        // another task while a popup is showing.
        overlayLayout.setClickable(true);
        rootLayout.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);

        buildHeader(context, contentLayout);
        contentLayout.addView(buildColorGrid());
        return rootLayout;
    }

    /**
     * Async task to apply the selected color as the wallpaper theme.
     */
    private class ApplyThemeTask extends AsyncTask<Void, Void, Void> {
        /**
         * Six hex digits with no '#', as taken from the palette or as converted from the picker
         * result.
         */
        String hexColor;

        public ApplyThemeTask(String colorHex) {
            hexColor = colorHex;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception from saving or rendering is printed and swallowed, so
                // onPostExecute still runs and shows the success popup.
                applyWallpaper(hexColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clears the progress popup left by onPreExecute before the result popup is added.
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            // Building the result dialog is also what marks colorChanged and calls
            // launcher.applyThemeColor, so the launcher is updated here on the main thread after
            // the background work ends.
            overlayLayout.addView(buildResultDialog(context.getResources().getString(R.string.theme_color_applied), hexColor));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the overlay blocks the page during
            // the whole apply.
            overlayLayout.removeAllViews();
            overlayLayout.setVisibility(View.VISIBLE);
            overlayLayout.addView(buildProgressOverlay());
            applyingTheme = true;
        }
    }

    /**
     * Builds the progress spinner overlay shown while applying a theme.
     */
    private RelativeLayout buildProgressOverlay() {
        // Tints the system bars to the overlay's translucent black so the dimming covers the whole
        // screen.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

        // Uses a margin of screenWidth/40 on each side. For a width of 1080: 27 * 4 = 108, so the
        // popup is 972 px wide and 486 + 194 = 680 px tall. It is anchored to the bottom edge.
        int popupWidth = screenWidth - (screenWidth / 40) * 4;
        int popupHeight = (popupWidth / 2) + (popupWidth / 5);

        RelativeLayout popup = new RelativeLayout(context);
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
        popupParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        popup.setLayoutParams(popupParams);
        popup.setClickable(true);
        popup.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setGroupRoundedBackground(popup, backgroundColor, "ffffff", spacingUnit / 5, 0);

        ProgressBar spinner = new ProgressBar(context);
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinner.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + textColor), PorterDuff.Mode.MULTIPLY);
        spinner.setLayoutParams(spinnerParams);
        // The spinner is screenWidth/6 square (180 px at 1080) and is raised by half its size. The
        // label below is lowered by the same amount plus a spacing unit, so the two do not overlap
        // at the centre.
        spinner.setY(-screenWidth / 12f);
        popup.addView(spinner);

        TextView progressText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressText.setLayoutParams(textParams);
        progressText.setText(context.getResources().getString(R.string.applying_theme));
        LauncherUtils.styleTextView(progressText, 16, themeStyle, textColor, typeface, 1);
        progressText.setGravity(Gravity.CENTER);
        progressText.setY((screenWidth / 12f) + spacingUnit);
        popup.addView(progressText);

        return popup;
    }

    /**
     * Builds the result dialog shown after the theme color is applied.
     */
    private RelativeLayout buildResultDialog(String message, String hexColor) {
        // Marked here rather than in the task, so any path that shows this popup counts as a
        // changed color.
        colorChanged = true;
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

        int margin = screenWidth / 40;
        int popupWidth = screenWidth - margin * 4;
        // For a width of 1080: the popup is 972 x 486, the button is 121 px high and 486 - 121 =
        // 365 px wide.
        int popupHeight = popupWidth / 2;
        int buttonHeight = popupWidth / 8;
        int buttonWidth = popupHeight - buttonHeight;

        RelativeLayout popup = new RelativeLayout(context);
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
        popupParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        popup.setLayoutParams(popupParams);
        popup.setClickable(true);
        popup.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.setGroupRoundedBackground(popup, backgroundColor, "ffffff", spacingUnit / 5, 0);

        TextView messageText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(margin * 2, margin * 4, margin * 2, margin);
        messageText.setLayoutParams(textParams);
        messageText.setText(message);
        messageText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(messageText, 16, themeStyle, textColor, typeface, 1);
        messageText.setMaxLines(Integer.MAX_VALUE);
        popup.addView(messageText);

        TextView okButton = new TextView(context);
        okButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        okButton.setText(context.getResources().getString(R.string.ok));
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundResource(R.drawable.rounded_corner_green);
        // Places the button at y = 365 - 81 = 284, so it ends near the bottom of the 486 px popup.
        okButton.setY(buttonWidth - margin * 3);
        // popupHeight equals popupWidth/2, so x = 486 - 182 = 304 centres the 365 px button within
        // the 972 px width.
        okButton.setX((popupHeight) - (buttonWidth / 2));
        LauncherUtils.styleTextView(okButton, 15, themeStyle, "FFFFFF", typeface, 1);
        popup.addView(okButton);

        // Happens while the popup is being built, before the user presses OK.
        launcher.applyThemeColor(hexColor);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the state and hides the overlay before the fragment is popped, so the
                // page is left unblocked if it stays on screen.
                applyingTheme = false;
                if(overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                }
                launcher.resumeAds(colorChanged);
                LauncherUtils.popFragmentBackStack(launcher);
            }
        });

        return popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads settings, resources, and color list.
     */
    private void loadSettings() {
        // The fragment must already be attached, because the activity is cast to Launcher and used
        // for the preferences and the helpers below.
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        spacingUnit = screenWidth / 60;

        preferences = launcher.getPreferences();
        resourceHelper = launcher.getContextHelper();
        typeface = preferences.getTypeface();
        themeStyle = preferences.getFontSize();

        // Picks four theme colors from the preferences according to dark mode. All of them are hex
        // strings that callers prefix with '#'.
        if (preferences.isDarkMode()) {
            backgroundColor = preferences.getDarkColor();
            textColor = preferences.getWhiteColor();
            iconColor = preferences.getLightGrayColor();
            dividerColor = preferences.getGrayColor();
        } else {
            backgroundColor = preferences.getWhiteColorAlt();
            textColor = preferences.getBlackColor();
            iconColor = preferences.getBlackColorAlt();
            dividerColor = preferences.getPaleGrayColor();
        }

        LauncherUtils.applyLocale(activity, preferences);

        // Populate color grid
        colorList.add("FF0000");
        colorList.add("FFCD02");
        colorList.add("0BD318");
        colorList.add("87CEFA");
        colorList.add("01FDD7");
        colorList.add("FF2D55");
        colorList.add("C86EDF");
        colorList.add("808000");
        colorList.add("E91E63");
        colorList.add("F0A30A");
        colorList.add("A04000");
        colorList.add("647687");
        colorList.add("EF4DB6");
        colorList.add("b3ffb3");
        colorList.add("6A00FF");
        colorList.add("A20025");
        colorList.add("FFFFFF");
        colorList.add("CCCCCC");
        colorList.add("76608A");
        colorList.add("87794E");
        colorList.add("D80073");
        colorList.add("6D8764");
        colorList.add("825A2C");
        colorList.add("4d79ff");
        colorList.add("ff6600");
        colorList.add("AA00FF");
        colorList.add("1BA1E2");
        colorList.add("026911");
        colorList.add("82305f");
        colorList.add("9e8c00");
        colorList.add("f5b66e");
        colorList.add("d3fc19");
        colorList.add("b0e69a");
        colorList.add("217f8a");
        colorList.add("abe7eb");
    }

    private void buildHeader(Context context, LinearLayout rootLayout) {
        // At a width of 1080 the header is 135 px tall and the back icon is padded by 33 px on
        // every side.
        int headerHeight = screenWidth / 8;
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        rootLayout.addView(headerLayout);

        int padding = headerHeight / 4;

        ImageView backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setImageDrawable(resourceHelper.getDrawable(R.drawable.ic_back));
        backButton.setColorFilter(Color.parseColor("#" + iconColor));
        headerLayout.addView(backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the page the same way as onBackPressed, but without calling resumeAds.
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        TextView headerText = new TextView(context);
        // With a weight of 1, the title takes the remaining width. The right margin equal to the
        // back button's width balances that button, so the centred text sits in the middle of the
        // screen.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(screenWidth - screenWidth / 12, headerHeight, 1f);
        textParams.setMargins(0, 0, headerHeight, 0);
        headerText.setLayoutParams(textParams);
        headerText.setText(resourceHelper.getString(R.string.themeColor));
        LauncherUtils.styleTextView(headerText, 18, themeStyle, textColor, typeface, 1);
        headerText.setGravity(Gravity.CENTER);
        headerLayout.addView(headerText);

        addDivider(rootLayout, context);
    }

    private RelativeLayout buildMoreButton() {
        int layoutHeight = screenWidth / 7;

        RelativeLayout dataLayout = new RelativeLayout(context);
        // The button is 60% of the screen width. The layout's own margins do not move it, because
        // setX below fixes its position.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 60 / 100, LayoutParams.WRAP_CONTENT);
        params.setMargins(spacingUnit / 2, spacingUnit * 2, spacingUnit / 2, spacingUnit);
        dataLayout.setLayoutParams(params);
        // The x value is relative to the grid, which is already shifted by two spacing units. At a
        // width of 1080: 216 - 36 = 180 inside the grid, plus 36, gives 216 on screen, which
        // centres the 648 px button.
        dataLayout.setX(((screenWidth * 20) / 100f) - spacingUnit * 2);
        dataLayout.setBackgroundColor(Color.TRANSPARENT);
        // Transparent fill with an outline in the text color, so the button looks like an outline
        // only.
        LauncherUtils.setGroupRoundedBackground(dataLayout, "00000000", textColor, spacingUnit / 4, 5);

        TextView textLayout = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, layoutHeight);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textLayout.setLayoutParams(textParams);
        textLayout.setText(resourceHelper.getString(R.string.more) + " " + resourceHelper.getString(R.string.themeColor));
        textLayout.setGravity(Gravity.CENTER);
        textLayout.setPadding(10, 10, 10, 10);
        LauncherUtils.styleTextView(textLayout, 16, themeStyle, textColor, typeface, 0);
        dataLayout.addView(textLayout);
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens preset to green. It is kept in a field so onHomePressed can
                // dismiss it.
                colorPicker = new AmbilWarnaDialog(context, Color.GREEN, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Keeps only the RGB bits and formats them as six uppercase hex digits,
                        // for example 0xFF00FF00 gives "#00FF00". The substring then drops the '#'
                        // to match the palette format.
                        String hexColor = String.format("#%06X", (0xFFFFFF & color));
                        new ApplyThemeTask(hexColor.substring(1)).execute();
                    }
                });
                colorPicker.show();
            }
        });
        return dataLayout;
    }

    /**
     * Stores the color in the preferences and, if a wallpaper is selected,
     * renders it again with the new color.
     */
    private void applyWallpaper(String hexColor) {
        // All four color preferences are written before the wallpaper check, so the color is saved
        // even when no wallpaper is re-rendered.
        preferences.setThemeColor(hexColor);
        preferences.setIconShapeColorValue(hexColor);
        preferences.setWallpaperColorIndex(-1);
        preferences.setWallpaperColor(hexColor);

        int currentWallpaperIndex = preferences.getWallpaperNumber();
        // A wallpaper number of -1 means there is no generated wallpaper to redraw, so the method
        // stops after saving.
        if ((-1) == currentWallpaperIndex) {
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (activity != null) {
            // getRealMetrics gives the full display size, including the system bar areas.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        }

        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        // Integer division makes this 0 in portrait (1080 / 2340 = 0), so the width stays the
        // device width. In landscape, 2340 / 1080 = 2 adds two status-bar heights to the width.
        int aspectRatio = deviceWidth / deviceHeight;
        int wallpaperHeight = deviceHeight + LauncherUtils.getStatusBarHeight(context);
        int wallpaperWidth = deviceWidth + (aspectRatio * LauncherUtils.getStatusBarHeight(context));

        try {
            // Renders the wallpaper's view at its full size with the new color and sets it as the
            // wallpaper.
            View wallpaperView = LauncherViewFactory.createView(currentWallpaperIndex, context, wallpaperWidth, wallpaperHeight, hexColor, activity, -1, false);
            wallpaperView.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth, wallpaperHeight));
            wallpaperView.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromView(wallpaperView, context, wallpaperWidth, wallpaperHeight);
        } catch (Exception e) {
            // If the selected design fails, design 1 is rendered instead. An exception thrown here
            // is caught by doInBackground.
            View fallbackWallpaper = LauncherViewFactory.createView(1, context, wallpaperWidth, wallpaperHeight, hexColor, activity, -1, false);
            fallbackWallpaper.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth, wallpaperHeight));
            fallbackWallpaper.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromView(fallbackWallpaper, context, wallpaperWidth, wallpaperHeight);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller that the back press was handled here.
        launcher.resumeAds(colorChanged);
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    @Override
    public boolean onHomePressed() {
        launcher.resumeAds(colorChanged);
        if(colorPicker != null) {
            // Cancels the picker's dialog if it was ever created, so it does not stay open after
            // the fragment is popped.
            colorPicker.getDialog().cancel();
        }
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }
}
