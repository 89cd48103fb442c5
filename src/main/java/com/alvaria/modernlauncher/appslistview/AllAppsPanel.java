/*
 * Runs the launcher's all-apps drawer: an alphabetical list split into first-letter sections with
 * a touchable side index, a search mode that filters AppState.allApps and shows recent apps,
 * grid/list switching, an optional banner ad, and a background refresh that repairs home-screen
 * tiles. initialize wires the views once and ends in reloadAppsList, which rebuilds the section
 * index, sizes items through the shared gridConfig and listConfig objects and attaches a sectioned
 * adapter. Opening search swaps in a flat AppsAdapter that filterApps refills on each keystroke,
 * and closeSearch puts the sectioned adapter back. The side index and drag gestures share scrollY
 * and both end in scrollToSection, while the LauncherEventListener callbacks patch visible rows
 * and then rebuild the list.
 */
package com.alvaria.modernlauncher.appslistview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppLauncher;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.BitmapCache;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.IconLoader;
import com.alvaria.modernlauncher.utils.LauncherEventListener;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Most methods and callbacks dereference views, adapters and appsLayoutManager that initialize
 * assigns, so initialize has to run once after construction and before any listener callback,
 * closeSearch or refreshApps.
 */
@SuppressLint("ClickableViewAccessibility")
public class AllAppsPanel implements LauncherEventListener {

    /**
     * Sectioned adapter shown outside search. reloadAppsList replaces it, and closeSearch
     * reattaches whichever instance is current.
     */
    private SectionedAppsAdapter appsListAdapter;
    /**
     * Flat adapter used only while searching. Each search open builds a new one for the mode
     * selected at that moment, and filterApps attaches it on the first text change.
     */
    private AppsAdapter appsAdapter;
    /**
     * Created once in initialize and refilled with apps when search opens and whenever the search
     * text becomes empty.
     */
    private RecentAppsAdapter recentAdapter;
    private RecyclerView appListView, recentAppsView;
    private RelativeLayout rootLayout, loadingLayout;

    private final Context context;
    private final Activity activity;
    /**
     * One map per first-letter section, in the order the letters first appear, keyed
     * SECTION_ALPHABET (the letter), ALPHABET_SECTION_INDEX (input position of the section's first
     * app) and SECTION_LIST (its apps).
     */
    private List<HashMap<String, Object>> sections;
    /**
     * Section letters in insertion order. scrollToSection divides the side index height by its
     * size, so it must stay in step with the letter views built from sections.
     */
    private Set<String> sectionKeys;
    /**
     * Recent apps, replaced wholesale by loadRecentApps. RefreshAppsTask also reads it to prune a
     * recent entry whose app is gone.
     */
    private List<AppItem> apps = new ArrayList<>();
    /**
     * Reused buffer: each filterApps call clears and refills it, and the same list object goes to
     * the flat adapter on every keystroke.
     */
    private ArrayList<AppItem> filteredApps = new ArrayList<>();
    private Typeface typeface;

    private LinearLayout sideIndexLayout, recentAppsLayout, settingBackLayout;
    private TextView searchTextView, recentAppsTitle;
    private ImageView searchIcon, clearIcon, gridIcon, listIcon, settingIcon;
    private LinearLayout searchBackLayout;
    private EditText searchEdit;
    private TextWatcher searchWatcher;
    private GestureDetector gestureDetector;
    /**
     * scrollY is shared by two inputs: the side index sets it to the absolute touch y, while drag
     * gestures move it by deltas. Both then call scrollToSection, which reads only scrollY.
     */
    private float scrollX, scrollY;

    /**
     * Replaced by reloadAppsList, on search open and in closeSearch; scrollToSection and the
     * visible-row walks in the callbacks use whichever instance is current.
     */
    private WrapContentGridLayoutManager appsLayoutManager, recentLayoutManager;
    AppPreferences launcherPrefs;
    /**
     * gridConfig sizes the sectioned list and the search adapter, listConfig the recent apps;
     * reloadAppsList refills both with the same values before each rebuild.
     */
    private final GridConfig gridConfig = new GridConfig(), listConfig = new GridConfig();
    private CustomKeyboard keyboard;
    private AppDataStore appDatabase;

    private AdView adView;

    /**
     * Only stores references and reads shared settings; no view is touched until initialize. The
     * cast means activity must be a Launcher, otherwise construction throws ClassCastException.
     */
    public AllAppsPanel(final RelativeLayout rootLayout, final Context context, final Activity activity) {
        this.rootLayout = rootLayout;
        this.context = context;
        this.activity = activity;
        this.typeface = AppState.pageHost.getTypeface();
        this.launcherPrefs = ((Launcher) activity).getPreferences();
        this.appDatabase = AppDataStore.getInstance();
    }

    /**
     * Case-insensitive substring match on the app name over AppState.allApps, in list order.
     * Example: "cam" keeps "Camera" and "WebCam". A null or empty query leaves filterArray empty,
     * so the list shows nothing. Setting the adapter again makes the view rebind from the new
     * contents.
     */
    private void filterApps(String str, ArrayList<AppItem> filterArray, RecyclerView recyclerView, AppsAdapter adapter) {
        filterArray.clear();
        if (str != null && !str.isEmpty()) {

            for (int i = 0; i < AppState.allApps.size(); i++) {
                AppItem appItem = AppState.allApps.get(i);
                if (appItem.getAppName().toLowerCase().contains(str.toLowerCase())) {
                    filterArray.add(appItem);
                }
            }
        }
        adapter.setApps(filterArray);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The AdView must already have its ad unit id, which initialize sets before calling here; the
     * size is set immediately before loading.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Anchored adaptive banner for the current orientation, sized to the page host's width in dp.
     */
    private AdSize createAdSize() {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AppState.pageHost.getDpWidth());
    }

    /**
     * Turns the name-sorted app list into letter sections and rebuilds the side index letters to
     * match. An app joins the list of the section most recently opened, so a letter gets one
     * section when its apps arrive together.
     */
    private void builedSectionIndex(List<AppItem> items) {
        sectionKeys = new LinkedHashSet<>();
        sections = new LinkedList<>();
        List<AppItem> mSectionList = null;
        int mSectionIndex = 0;

        // matches() needs the whole string to match, and the tested string is a single character,
        // so only a leading digit hits.
        Pattern numberPat = Pattern.compile("[0-9]");
        if (items != null && items.size() > 0) {

            for (int j = 0; j < items.size(); j++) {
                String name = "";
                AppItem info = items.get(j);
                if (info.getAppName() != null && !info.getAppName().isEmpty()) {
                    // Only the first character is upper-cased and kept, so "camera" and "Chrome"
                    // both land under "C".
                    name = info.getAppName().substring(0, 1).toUpperCase();
                } else {
                    // A null or empty name gets the section ".".
                    name = ".";
                }

                boolean isNumericName = numberPat.matcher(name).matches();
                if (isNumericName) {
                    // All digits share one "#" section. Example: "Camera", "Chrome", "2048",
                    // "Zoom" give sections C (first at 0), # (at 2) and Z (at 3).
                    name = "#";
                }
                // Set.add returns true only for a letter not seen yet, which is the moment a new
                // section and its app list are created.
                if (sectionKeys.add(name)) {
                    mSectionList = new ArrayList<>();
                    HashMap<String, Object> hm = new HashMap<>();
                    hm.put("ALPHABET_SECTION_INDEX", j);
                    hm.put("SECTION_ALPHABET", name);
                    hm.put("SECTION_LIST", mSectionList);
                    // mSectionIndex always equals the current size here, so this appends.
                    sections.add(mSectionIndex, hm);
                    mSectionIndex++;
                }
                // The first item always opens a section, so the list is set from then on; the
                // check guards only the initial null.
                if (mSectionList != null) {
                    mSectionList.add(info);
                }
            }

        }

        // Letters are rebuilt on every call (reload, font change, app change); without clearing,
        // each call would append another full set of letters.
        sideIndexLayout.removeAllViews();
        for (int i = 0; i < sections.size(); i++) {
            TextView textViewSection = new TextView(context);
            textViewSection.setText(String.valueOf(sections.get(i).get("SECTION_ALPHABET")));
            textViewSection.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(textViewSection, 11, AppState.pageHost.getTextScale(), AppState.pageHost.getTextColor(), AppState.pageHost.getTypeface(), android.graphics.Typeface.NORMAL);
            textViewSection.setClickable(false);
            // Weight 1 gives every letter an equal share of the index height, which is what
            // scrollToSection assumes when it maps a y position to a section.
            textViewSection.setLayoutParams(new LinearLayout.LayoutParams(AppState.pageHost.getDefaultRectWidth() * 3, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            sideIndexLayout.addView(textViewSection);
            sideIndexLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Every event is consumed, so the index handles the whole touch stream and each move jumps
        // to the section under the finger.
        sideIndexLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops the parent from taking over the drag while the finger is on the
                        // index; the flag is released on ACTION_UP.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                // The touch y is relative to the index view, so it is already in the same
                // coordinate space scrollToSection divides.
                scrollY = event.getY();
                scrollToSection();
                return true;
            }
        });
    }

    private void setupGestures() {
        // Drags on the root layout move scrollY and jump to the matching section without touching
        // the index letters.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dY) {
                // Distances are previous minus current position, so subtracting moves the value
                // with the finger. Example: scrollY 100 and a 30 px downward drag give dY = -30,
                // so scrollY becomes 130.
                scrollX -= dX;
                scrollY -= dY;

                // Negative positions skip the jump; the values are not clamped, so moving back
                // over zero resumes scrolling.
                if (scrollX >= 0 && scrollY >= 0) {
                    scrollToSection();
                }
                return super.onScroll(e1, e2, dX, dY);
            }
        });

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void initSearchViews() {
        LinearLayout allAppsSearchLay = rootLayout.findViewById(R.id.allAppsSearchLay);
        // Sizes follow the screen width. Example: width 1080 gives a bar height of 135, icons of
        // 135 * 90 / 100 = 121 and padding of 121 * 30 / 100 = 36, and the search box is 900 minus
        // four unit widths wide and 108 high.
        int initialHeight = AppState.pageHost.getScreenWidth() / 8;
        allAppsSearchLay.getLayoutParams().height = initialHeight;

        searchBackLayout = rootLayout.findViewById(R.id.searchViewBack);
        searchBackLayout.getLayoutParams().width = AppState.pageHost.getScreenWidth() * 5 / 6 - AppState.pageHost.getDefaultRectWidth() * 4;
        searchBackLayout.getLayoutParams().height = AppState.pageHost.getScreenWidth() / 10;
        // "4D" in front of the six-digit theme color string forms an alpha byte for Color parsing,
        // so the fill is a translucent version of the border color.
        LauncherUtils.setGroupRoundedBackground(searchBackLayout, "4D" + AppState.pageHost.getThemeColor(), AppState.pageHost.getThemeColor(), AppState.pageHost.getDefaultRectWidth() / 5, 50);

        searchIcon = rootLayout.findViewById(R.id.searchIv);
        searchIcon.getLayoutParams().width = initialHeight * 90 / 100;
        searchIcon.getLayoutParams().height = initialHeight * 90 / 100;
        searchIcon.setColorFilter(Color.parseColor("#" + "FFFFFF"));
        searchIcon.setPadding(initialHeight * 90 / 100 * 30 / 100, initialHeight * 90 / 100 * 30 / 100, initialHeight * 90 / 100 * 30 / 100, initialHeight * 90 / 100 * 30 / 100);

        searchEdit = new EditText(context);
        searchEdit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3));
        // The edit field stays hidden until the search box is tapped; the search label stands in
        // for it until then.
        searchEdit.setVisibility(View.GONE);
        searchEdit.setId(View.generateViewId());
        searchEdit.setTypeface(typeface);
        searchEdit.setY(initialHeight * 5 / 100);
        searchEdit.setBackgroundResource(android.R.color.transparent);
        searchEdit.setBackgroundColor(0);
        searchEdit.setTextSize(14);
        searchBackLayout.addView(searchEdit);

        // With the custom keyboard on, it is bound to the edit field here; keyboard is null
        // otherwise, and later calls check the same flag before using it.
        if (LauncherUtils.isCustomKeyboardEnabled()) {
            keyboard = new CustomKeyboard(activity, context, R.xml.qwerty_layout);
            keyboard.registerEditText(searchEdit);
        }

        clearIcon = new ImageView(context);
        // Weight 0 keeps the clear icon at its fixed size while the edit field, weighted 3, takes
        // the rest of the row.
        clearIcon.setLayoutParams(new LinearLayout.LayoutParams(initialHeight * 90 / 100, initialHeight * 90 / 100, 0));
        clearIcon.setPadding(initialHeight * 90 / 100 * 30 / 100, initialHeight * 90 / 100 * 30 / 100, initialHeight * 90 / 100 * 30 / 100, initialHeight * 90 / 100 * 30 / 100);
        clearIcon.setImageResource(R.drawable.cancel);
        clearIcon.setVisibility(View.GONE);
        clearIcon.setColorFilter(Color.parseColor("#" + "FFFFFF"));
        clearIcon.setBackgroundColor(0);
        searchBackLayout.addView(clearIcon);

        settingBackLayout = rootLayout.findViewById(R.id.settingBgLay);
        settingBackLayout.getLayoutParams().width = AppState.pageHost.getScreenWidth() / 4;

        int iconSize = AppState.pageHost.getScreenWidth() / 12;

        gridIcon = rootLayout.findViewById(R.id.grid_icon_iv);
        gridIcon.getLayoutParams().width = iconSize;

        listIcon = rootLayout.findViewById(R.id.list_icon_iv);
        listIcon.getLayoutParams().width = iconSize;

        settingIcon = rootLayout.findViewById(R.id.setting_icon_iv);
        settingIcon.getLayoutParams().width = iconSize;
        // "66" prefixed to the theme color gives a translucent tint; the active grid or list icon
        // gets the full color in reloadAppsList.
        settingIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));

        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both bitmap caches and then refreshes with silentRefresh false, so the
                // tile repair in RefreshAppsTask runs only if the icon pack is found to be gone.
                BitmapCache bitmapCache = BitmapCache.getInstance();
                bitmapCache.clearMemoryCache();
                bitmapCache.clearDiskCache();
                refreshApps(false);
            }
        });

        gridIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is saved first because reloadAppsList reads the selected type to
                // pick mode and icon colors.
                launcherPrefs.setSelectedAppListType("GRID_TYPE");
                reloadAppsList();
            }
        });

        listIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcherPrefs.setSelectedAppListType("LIST_TYPE");
                reloadAppsList();
            }
        });

        searchTextView = rootLayout.findViewById(R.id.appsearchTV);
        searchTextView.setTypeface(typeface);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the IME search action so pressing it does nothing more; filtering
                // already happens as text changes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        AllAppsSearchLayout.setSearchActivity(activity);
        // The icon shows a back arrow while searching; a tap closes search, and closeSearch also
        // runs if search is already closed.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });

        // Opens search: hides the side index and settings bar, shows recent apps, builds the flat
        // adapter for the current mode, attaches a text watcher and focuses the edit field.
        searchBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideIndexLayout.setVisibility(View.GONE);
                settingBackLayout.setVisibility(View.GONE);
                recentAppsLayout.setVisibility(View.VISIBLE);
                loadRecentApps();
                recentAdapter.setApps(apps);
                recentAppsView.setAdapter(recentAdapter);
                searchEdit.setVisibility(View.VISIBLE);
                // Grid results use four columns and list results one, each shifted right by a
                // number of unit widths. The new adapter is not attached here; the list keeps the
                // sectioned adapter until the first text change filters it.
                if (launcherPrefs.getSelectedAppListType().equals("GRID_TYPE")) {
                    appsLayoutManager = new WrapContentGridLayoutManager(context, 4);
                    appsLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    appListView.setLayoutManager(appsLayoutManager);
                    appListView.setX(AppState.pageHost.getDefaultRectWidth() * 6);
                    appsAdapter = new AppsAdapter(context, activity, AppState.allApps, AppState.pageHost.getScreenWidth(), AppState.pageHost.getThemeColor(), AppState.pageHost.getTypeface(), "GRID_TYPE", gridConfig, launcherPrefs);
                } else if (launcherPrefs.getSelectedAppListType().equals("LIST_TYPE")) {
                    appsLayoutManager = new WrapContentGridLayoutManager(context, 1);
                    appsLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    appListView.setX(AppState.pageHost.getDefaultRectWidth() * 8);
                    appListView.setLayoutManager(appsLayoutManager);
                    appsAdapter = new AppsAdapter(context, activity, AppState.allApps, AppState.pageHost.getScreenWidth(), AppState.pageHost.getThemeColor(), AppState.pageHost.getTypeface(), "LIST_TYPE", gridConfig, launcherPrefs);
                }

                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Empty text shows the recent apps again, reloaded each time so they
                        // reflect the latest launches.
                        if (charSequence == null || charSequence.toString().isEmpty() || charSequence.toString().equals("")) {
                            clearIcon.setVisibility(View.GONE);
                            recentAppsLayout.setVisibility(View.VISIBLE);
                            loadRecentApps();
                            recentAdapter.setApps(apps);
                            recentAppsView.setAdapter(recentAdapter);
                        } else {
                            clearIcon.setVisibility(View.VISIBLE);
                            recentAppsLayout.setVisibility(View.GONE);
                        }

                        // Filters only when an adapter is attached and AppState.allApps has
                        // entries; an empty string still reaches filterApps and empties the
                        // results.
                        if (charSequence != null && appListView.getAdapter() != null && AppState.allApps != null && AppState.allApps.size() > 0) {
                            filterApps(charSequence.toString(), filteredApps, appListView, appsAdapter);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                };

                searchEdit.addTextChangedListener(searchWatcher);

                searchTextView.setVisibility(View.GONE);
                // Starts each search from blank text and focuses the field so typing goes to it.
                searchEdit.setText("");
                searchEdit.requestFocus();
                searchIcon.setImageResource(R.drawable.arrow_back);
                // The system keyboard is forced open only when the custom keyboard is off, since
                // otherwise the custom one serves the field.
                if (!LauncherUtils.isCustomKeyboardEnabled()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }
                // Other parts of the launcher can read this flag to know search is open;
                // closeSearch resets it.
                AppState.isSearchOpen = true;
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher, which hides this icon and brings the
                // recent apps back.
                searchEdit.setText("");
                searchEdit.requestFocus();
            }
        });
    }

    /**
     * Undoes everything the search open did and restores the sectioned list in one column at x 0.
     */
    public void closeSearch() {
        settingBackLayout.setVisibility(View.VISIBLE);
        sideIndexLayout.setVisibility(View.VISIBLE);
        recentAppsLayout.setVisibility(View.GONE);
        // The watcher is removed before the text is cleared so the clearing does not trigger
        // another filter or recent-apps reload.
        if (searchWatcher != null) {
            searchEdit.removeTextChangedListener(searchWatcher);
        }
        if (searchEdit.length() > 0) {
            searchEdit.getText().clear();
        }
        if (searchEdit.length() > 0) {
            // Runs only if text is still present after the first clear, as a second way of
            // emptying it.
            TextKeyListener.clear(searchEdit.getText());
        }
        searchEdit.clearFocus();
        searchEdit.setVisibility(View.GONE);
        searchTextView.setVisibility(View.VISIBLE);
        searchIcon.setImageResource(R.drawable.search);
        clearIcon.setVisibility(View.GONE);
        // The system keyboard is hidden only when AppState reports it visible; HIDE_IMPLICIT_ONLY
        // asks to hide a keyboard that was not explicitly opened by the user.
        if (AppState.keyboardVisible) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }
        // Resets the column count and horizontal shift that search applied, then reattaches the
        // current sectioned adapter.
        appsLayoutManager = new WrapContentGridLayoutManager(context, 1);
        appsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        appListView.setLayoutManager(appsLayoutManager);
        appListView.setAdapter(appsListAdapter);
        appListView.setX(0);
        AppState.isSearchOpen = false;
    }

    /**
     * Builds the page once: loading overlay, search bar, side index, recent apps, gestures,
     * optional ad and scroll handling, then the first list build.
     */
    public void initialize() {
        loadingLayout = LauncherUtils.createLoadingLayout(context, AppState.pageHost.getScreenWidth(), AppState.pageHost.getDefaultRectWidth(), context.getResources().getString(R.string.please_wait), "#80000000", "#FFFFFF");
        // Added on top of the page and hidden; RefreshAppsTask shows it for the duration of a
        // refresh.
        rootLayout.addView(loadingLayout);
        loadingLayout.setVisibility(View.GONE);

        // Must run before reloadAppsList, which colors the grid and list icons found here.
        initSearchViews();

        sideIndexLayout = rootLayout.findViewById(R.id.sideIndex);
        appListView = rootLayout.findViewById(R.id.app_list_recycler_view);
        appListView.setItemAnimator(null);
        recentAppsLayout = rootLayout.findViewById(R.id.recentApps);
        recentAppsLayout.setY(AppState.pageHost.getDefaultRectWidth());
        recentAppsLayout.setVisibility(View.GONE);
        recentAppsTitle = rootLayout.findViewById(R.id.recentAppsTV);
        recentAppsTitle.setText(context.getResources().getString(R.string.recent_apps));
        recentAppsTitle.setTypeface(typeface);

        recentAppsView = new RecyclerView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recentAppsView.setLayoutParams(layoutParams);
        recentAppsView.setPadding(AppState.pageHost.getDefaultRectWidth() * 2, 0, AppState.pageHost.getDefaultRectWidth() * 2, 0);
        recentAppsView.setBackgroundColor(0);
        recentAppsLayout.addView(recentAppsView);
        recentLayoutManager = new WrapContentGridLayoutManager(context, 4);
        recentLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recentAppsView.setLayoutManager(recentLayoutManager);
        // Recent apps load before the adapter is created so it starts with the current list.
        loadRecentApps();
        recentAdapter = new RecentAppsAdapter(context, activity, apps, AppState.pageHost.getScreenWidth(), AppState.pageHost.getThemeColor(), AppState.pageHost.getTypeface(), AppState.pageHost.getSecondaryColor(), AppState.pageHost.getTextScale(), AppState.pageHost.getTextColor(), listConfig, launcherPrefs);
        recentAppsView.setAdapter(recentAdapter);

        setupGestures();

        // The ad view exists only when the ads preference is on, and the test or live unit id is
        // chosen before loadAd, which needs it.
        if (launcherPrefs.isShowAdsKey()) {
            LinearLayout adLayout = rootLayout.findViewById(R.id.advLayout);
            adView = new AdView(context);
            if (launcherPrefs.isShowTestAds()) {
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads_test));
            } else {
                adView.setAdUnitId(context.getResources().getString(R.string.all_apps_banner_ads));
            }
            adLayout.addView(adView);
            loadAd();
        }

        appListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag on the list hides whichever keyboard is in use, so results are
                // not covered while scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (LauncherUtils.isCustomKeyboardEnabled()) {
                        keyboard.hideCustomKeyboard();
                    }
                    if (AppState.keyboardVisible) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        }
                    }
                }
            }
        });

        // The drawer lists AppState.allApps, loaded here when nothing has loaded it yet.
        if (AppState.allApps == null) {
            AppState.allApps = LauncherUtils.getAppList();
        }
        reloadAppsList();
    }

    /**
     * Rebuilds sections, item sizes and the sectioned adapter from AppState.allApps and the saved
     * list type. Called from initialize, the mode buttons, every listener callback and the refresh
     * task. Layout is held back until the new adapter is attached.
     */
    private void reloadAppsList() {
        builedSectionIndex(AppState.allApps);
        appListView.suppressLayout(true);

        // Four columns with five gaps, each gap 6% of the list width, and item height 160% of the
        // column width. Example: width 1000 gives gaps of 60, columns of (1000 - 300) / 4 = 175
        // and height 280. Before the first layout pass the measured width is 0, so the screen
        // width stands in for it (initialize runs when the page is created).
        int listWidth = appListView.getMeasuredWidth() > 0 ? appListView.getMeasuredWidth() : AppState.pageHost.getScreenWidth();
        int usedMargin = 6 * listWidth / 100;
        int columns = 4;
        // A single-element spans array of columns * 3, that is 12, passed the same to both
        // configs.
        int[] span = {columns * 3};

        int colum = (listWidth - usedMargin * (columns + 1)) / columns;
        int height = 160 * colum / 100;

        gridConfig.setItemWidth(colum);
        gridConfig.setItemHeight(height);
        gridConfig.setIconDesignStyle(launcherPrefs.getDefaultIconDesignStyle());
        gridConfig.setUnitSize(AppState.pageHost.getDefaultRectWidth());
        gridConfig.setIconWidthPercent(90);
        gridConfig.setIconHeightPercent(90);
        gridConfig.setInnerWidthPercent(70);
        gridConfig.setInnerHeightPercent(70);
        gridConfig.setTextScale(AppState.pageHost.getTextScale());
        gridConfig.setTextShadowColor(AppState.pageHost.getTextColor());
        gridConfig.setTypeface(AppState.pageHost.getTypeface());
        gridConfig.setIconShape(AppState.pageHost.getShapeNumber());
        gridConfig.setIconColor(AppState.pageHost.getSecondaryColor());
        gridConfig.setEditMode(AppState.pageHost.isEditMode());
        gridConfig.setShowLabel(true);
        gridConfig.setOffsetX(0);
        gridConfig.setOffsetY(0);
        gridConfig.setOpacityPercent(0);
        gridConfig.setSpans(span);
        gridConfig.setShowBadge(true);
        gridConfig.setLongClickable(false);
        gridConfig.setSelectionMode(false);

        // Same values as gridConfig; this copy feeds the recent apps adapter.
        listConfig.setItemWidth(colum);
        listConfig.setItemHeight(height);
        listConfig.setIconDesignStyle(launcherPrefs.getDefaultIconDesignStyle());
        listConfig.setUnitSize(AppState.pageHost.getDefaultRectWidth());
        listConfig.setIconWidthPercent(90);
        listConfig.setIconHeightPercent(90);
        listConfig.setInnerWidthPercent(70);
        listConfig.setInnerHeightPercent(70);
        listConfig.setTextScale(AppState.pageHost.getTextScale());
        listConfig.setTextShadowColor(AppState.pageHost.getTextColor());
        listConfig.setTypeface(AppState.pageHost.getTypeface());
        listConfig.setIconShape(AppState.pageHost.getShapeNumber());
        listConfig.setIconColor(AppState.pageHost.getSecondaryColor());
        listConfig.setEditMode(AppState.pageHost.isEditMode());
        listConfig.setShowLabel(true);
        listConfig.setOffsetX(0);
        listConfig.setOffsetY(0);
        listConfig.setOpacityPercent(0);
        listConfig.setSpans(span);
        listConfig.setShowBadge(true);
        listConfig.setLongClickable(false);
        listConfig.setSelectionMode(false);

        // Both modes use a one-column outer manager because each row holds a whole section; they
        // differ in the mode string and item height.
        if (launcherPrefs.getSelectedAppListType().equals("GRID_TYPE")) {
            appsLayoutManager = new WrapContentGridLayoutManager(context, 1);
            appsLayoutManager.setOrientation(RecyclerView.VERTICAL);
            appListView.setLayoutManager(appsLayoutManager);
            appsListAdapter = new SectionedAppsAdapter(context, activity, sections, AppState.pageHost.getScreenWidth(), AppState.pageHost.getThemeColor(), AppState.pageHost.getTypeface(), "GRID_TYPE", gridConfig, AppState.pageHost.getTextColor(), launcherPrefs);
            appListView.setAdapter(appsListAdapter);
            gridIcon.setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
            listIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        } else if (launcherPrefs.getSelectedAppListType().equals("LIST_TYPE")) {
            appsLayoutManager = new WrapContentGridLayoutManager(context, 1);
            appsLayoutManager.setOrientation(RecyclerView.VERTICAL);
            appListView.setLayoutManager(appsLayoutManager);
            // List items are square. Example: column width 175 makes the height 175 instead of
            // 280. The next call resets gridConfig to 160% first, so switching back to grid
            // restores it.
            gridConfig.setItemHeight(colum);
            appsListAdapter = new SectionedAppsAdapter(context, activity, sections, AppState.pageHost.getScreenWidth(), AppState.pageHost.getThemeColor(), AppState.pageHost.getTypeface(), "LIST_TYPE", gridConfig, AppState.pageHost.getTextColor(), launcherPrefs);
            appListView.setAdapter(appsListAdapter);
            listIcon.setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
            gridIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        }

        appListView.suppressLayout(false);
    }

    /**
     * Maps scrollY to a section by dividing the index height evenly. Example: height 520 with 26
     * letters gives 20 px per letter, so y 130 picks section 6, the sixth list row counting from
     * 0. With no sections the index is never in range and nothing scrolls.
     */
    private void scrollToSection() {
        double l = sideIndexLayout.getHeight();
        int i = (int) (scrollY / (l / (double) sectionKeys.size()));
        if (i >= 0 && i < sectionKeys.size()) {
            appsLayoutManager.scrollToPositionWithOffset(i, 0);
        }
    }

    /**
     * Replaces the field reference rather than refilling it, so callers pass apps to the adapter
     * again afterwards.
     */
    private void loadRecentApps() {
        apps = AppLauncher.getRecentApps(context, launcherPrefs);
    }

    @Override
    public void onNotificationCountChanged() {
        // Walks the section rows from firstPosition to lastPosition and, inside each, the app
        // holders. A package missing from badgeCounts counts as 0.
        int firstPosition = appsLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = appsLayoutManager.findLastVisibleItemPosition();

        for (int i = firstPosition; i <= lastPosition; i++) {
            if (appListView.findViewHolderForAdapterPosition(i) instanceof SectionedAppsAdapter.ViewHolder) {
                SectionedAppsAdapter.ViewHolder appsViewHolder = (SectionedAppsAdapter.ViewHolder) appListView.findViewHolderForAdapterPosition(i);
                if (appsViewHolder != null) {
                    int count = appsViewHolder.appsRecyclerView.getChildCount();
                    for (int j = 0; j < count; j++) {
                        if (appsViewHolder.appsRecyclerView.findViewHolderForAdapterPosition(j) instanceof AppsAdapter.ViewHolder) {
                            AppsAdapter.ViewHolder holder = (AppsAdapter.ViewHolder) appsViewHolder.appsRecyclerView.findViewHolderForAdapterPosition(j);
                            if (holder != null) {
                                if (holder.container.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
                                    String packageName = (String) holder.container.getTag(R.string.TAG_APP_PACKAGE_NAME);
                                    int notificationCount = 0;
                                    if (AppState.badgeCounts != null && AppState.badgeCounts.get(packageName) != null) {
                                        notificationCount = AppState.badgeCounts.get(packageName);
                                    }

                                    // A zero count clears a badge only when one is showing,
                                    // avoiding a redundant update. Example: a package missing from
                                    // badgeCounts with a badge of 2 is reset to 0.
                                    if (notificationCount == 0) {
                                        if (holder.iconView.getIconBadgeCount() > 0) {
                                            holder.iconView.setIconBadgeCount(notificationCount);
                                        }
                                    } else {
                                        holder.iconView.setIconBadgeCount(notificationCount);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLanguageChanged() {
        // Re-reads the localized strings so a language switch shows without rebuilding the page.
        searchTextView.setText(context.getResources().getString(R.string.search));
        searchTextView.invalidate();
        recentAppsTitle.setText(context.getResources().getString(R.string.recent_apps));
        recentAppsTitle.invalidate();
    }

    @Override
    public void onFontChanged() {
        // Stores the new face and text scale in both configs first so every view built or rebound
        // afterwards uses them.
        typeface = AppState.pageHost.getTypeface();
        gridConfig.setTypeface(AppState.pageHost.getTypeface());
        gridConfig.setTextScale(AppState.pageHost.getTextScale());
        listConfig.setTypeface(AppState.pageHost.getTypeface());
        listConfig.setTextScale(AppState.pageHost.getTextScale());
        // Rebuilds the side index letters, which read the face from the page host.
        builedSectionIndex(AppState.allApps);
        searchTextView.setTypeface(AppState.pageHost.getTypeface());
        searchTextView.invalidate();
        recentAppsTitle.setTypeface(AppState.pageHost.getTypeface());
        recentAppsTitle.invalidate();
        if (searchEdit != null) {
            searchEdit.setTypeface(AppState.pageHost.getTypeface());
            searchEdit.invalidate();
        }

        // Visible rows are updated in place; rows off screen get the new face from the rebuilt
        // adapter.
        int firstPosition = appsLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = appsLayoutManager.findLastVisibleItemPosition();

        for (int i = firstPosition; i <= lastPosition; i++) {
            if (appListView.findViewHolderForAdapterPosition(i) instanceof SectionedAppsAdapter.ViewHolder) {
                SectionedAppsAdapter.ViewHolder appsViewHolder = (SectionedAppsAdapter.ViewHolder) appListView.findViewHolderForAdapterPosition(i);
                if (appsViewHolder != null) {
                    appsViewHolder.sectionTitle.setTypeface(AppState.pageHost.getTypeface());
                    int count = appsViewHolder.appsRecyclerView.getChildCount();
                    for (int j = 0; j < count; j++) {
                        if (appsViewHolder.appsRecyclerView.findViewHolderForAdapterPosition(j) instanceof AppsAdapter.ViewHolder) {
                            AppsAdapter.ViewHolder holder = (AppsAdapter.ViewHolder) appsViewHolder.appsRecyclerView.findViewHolderForAdapterPosition(j);
                            if (holder != null) {
                                if (holder.container.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
                                    holder.iconView.setTextStyle(AppState.pageHost.getTextColor(), AppState.pageHost.getTextScale(), AppState.pageHost.getTypeface());
                                }
                            }
                        }
                    }
                }
            }
        }

        appsListAdapter.setTypeface(AppState.pageHost.getTypeface());

        LauncherUtils.setGroupRoundedBackground(searchBackLayout, "4D" + AppState.pageHost.getThemeColor(), AppState.pageHost.getThemeColor(), AppState.pageHost.getDefaultRectWidth() / 5, 50);
        settingIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        if (launcherPrefs.getSelectedAppListType().equals("GRID_TYPE")) {
            gridIcon.setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
            listIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        } else if (launcherPrefs.getSelectedAppListType().equals("LIST_TYPE")) {
            listIcon.setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
            gridIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        }

        // Tints whatever recent app holders exist at positions 0 to 8; positions without a bound
        // holder are skipped.
        for (int i = 0; i <= 8; i++) {
            if (recentAppsView.findViewHolderForAdapterPosition(i) instanceof RecentAppsAdapter.ViewHolder) {
                RecentAppsAdapter.ViewHolder holder = (RecentAppsAdapter.ViewHolder) recentAppsView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    if (holder.container.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
                        holder.iconView.setTint(AppState.pageHost.getThemeColor());
                    }
                }
            }
        }
        // Rows bound later take the face from the list's adapter, so it is rebuilt.
        reloadAppsList();
    }

    /**
     * The action string is not read; every change of installed apps leads to a full rebuild of
     * sections and list.
     */
    @Override
    public void onAppsChanged(String action) {
        builedSectionIndex(AppState.allApps);
        reloadAppsList();
    }

    @Override
    public void onThemeColorChanged() {
        // Icon color goes into both configs first so rows bound after the rebuild use the new
        // secondary color.
        gridConfig.setIconColor(AppState.pageHost.getSecondaryColor());
        listConfig.setIconColor(AppState.pageHost.getSecondaryColor());
        int firstPosition = appsLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = appsLayoutManager.findLastVisibleItemPosition();

        for (int i = firstPosition; i <= lastPosition; i++) {
            if (appListView.findViewHolderForAdapterPosition(i) instanceof SectionedAppsAdapter.ViewHolder) {
                SectionedAppsAdapter.ViewHolder appsViewHolder = (SectionedAppsAdapter.ViewHolder) appListView.findViewHolderForAdapterPosition(i);
                if (appsViewHolder != null) {
                    int count = appsViewHolder.appsRecyclerView.getChildCount();
                    for (int j = 0; j < count; j++) {
                        if (appsViewHolder.appsRecyclerView.findViewHolderForAdapterPosition(j) instanceof AppsAdapter.ViewHolder) {
                            AppsAdapter.ViewHolder holder = (AppsAdapter.ViewHolder) appsViewHolder.appsRecyclerView.findViewHolderForAdapterPosition(j);
                            if (holder != null) {
                                if (holder.container.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) {
                                    holder.iconView.setTint(AppState.pageHost.getThemeColor());
                                }
                            }
                        }
                    }
                }
            }
        }

        LauncherUtils.setGroupRoundedBackground(searchBackLayout, "4D" + AppState.pageHost.getThemeColor(), AppState.pageHost.getThemeColor(), AppState.pageHost.getDefaultRectWidth() / 5, 50);
        settingIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        if (launcherPrefs.getSelectedAppListType().equals("GRID_TYPE")) {
            gridIcon.setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
            listIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        } else if (launcherPrefs.getSelectedAppListType().equals("LIST_TYPE")) {
            listIcon.setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
            gridIcon.setColorFilter(Color.parseColor("#" + "66" + AppState.pageHost.getThemeColor()));
        }
        // Rows bound later take the colour from the list's adapter, so it is rebuilt.
        reloadAppsList();
    }

    /**
     * Recreates the activity from a short post on the calling thread's looper, so the current
     * callback, here onPostExecute, finishes before the recreate.
     */
    private void restartActivity() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.recreate();
            }
        }, 5);
    }

    /**
     * Marks the app list as not ready, then runs the refresh off the main thread.
     */
    public void refreshApps(boolean silentRefresh) {
        AppState.isAppListReady = false;
        new RefreshAppsTask(silentRefresh).execute();
    }

    /**
     * Background refresh: checks the chosen icon pack is still installed, collects installed app
     * keys, and in silent or icon-pack-changed runs replaces home tiles and folder entries whose
     * apps are gone. change records whether tiles were saved, which decides between recreating the
     * activity and a plain list rebuild.
     */
    private class RefreshAppsTask extends AsyncTask<String, Void, String> {
        boolean silentRefresh;
        boolean change = false;

        RefreshAppsTask(boolean silentRefresh) {
            this.silentRefresh = silentRefresh;
        }

        @Override
        protected String doInBackground(String... strings) {

            String iconPackPackage = launcherPrefs.getIconPackNameDefault();

            // Check if current icon pack has been uninstalled
            boolean changed = false;
            IconLoader loader = new IconLoader();
            HashMap<String, IconLoader.RegistryEntry> iconPacks = loader.getIconPacks(context, true);
            Iterator<Map.Entry<String, IconLoader.RegistryEntry>> it = iconPacks.entrySet().iterator();
            // The launcher's own package and "SYSTEM" are not looked up. For any other choice
            // changed stays true only if no installed pack key, cut at the first "##" and compared
            // without case, equals the chosen package. Example: key "pack.a##1" matches a choice
            // of "Pack.A".
            if (!(iconPackPackage.equals("com.alvaria.modernlauncher") || "SYSTEM".equals(iconPackPackage))) {
                changed = true;
                while (changed && it.hasNext()) {
                    changed = !it.next().getKey().split("##", 2)[0].equalsIgnoreCase(iconPackPackage);
                }
            }
            if (changed) {
                // A missing pack resets the preference to the launcher's own package and marks the
                // pack as not loaded, so icons are reloaded.
                IconLoader.RegistryEntry.iconPackLoaded = false;
                launcherPrefs.setIconPackName("com.alvaria.modernlauncher");
            }

            HashSet<String> appInfoList = new HashSet<>();
            // Fills appInfoList with the keys that the checks below compare against getAppKey.
            LauncherUtils.collectInstalledApps(context, AppState.allApps, appInfoList);
            if (AppState.allApps != null && AppState.allApps.size() > 0) {
                // Tile repair runs only for silent refreshes or when the icon pack was reset; a
                // plain refresh goes straight to the list rebuild.
                if (silentRefresh || changed) {
                    List<HashMap<String, String>> addedApps = new ArrayList<>();
                    HashSet<String> checkedPackages = appDatabase.getRecentAppsSet();

                    // Uses the recent apps from the last loadRecentApps and removes the first
                    // entry whose app is no longer installed, stopping after that one.
                    for (int index = 0; index < apps.size(); index++) {
                        if (!appInfoList.contains(apps.get(index).getAppKey())) {
                            String packageName = apps.get(index).getAppKey();
                            AppLauncher.removeRecentApp(context, packageName, checkedPackages, launcherPrefs);
                            break;
                        }
                    }

                    if (AppState.appList != null) {
                        for (int i = 0; i < AppState.appList.size(); i++) {
                            // Home tiles of the app type whose key is missing are recorded by slot
                            // number in both INDEX and TILE_NO.
                            if (AppState.appList.get(i).getType().equals(AppState.appTileType) && !appInfoList.contains(AppState.appList.get(i).getAppKey())) {
                                HashMap<String, String> addedApp = new HashMap<>();
                                addedApp.put("ICON_TYPE", AppState.appTileType);
                                addedApp.put("INDEX", String.valueOf(i));
                                addedApp.put("TILE_NO", String.valueOf(i));
                                addedApps.add(addedApp);
                            } else if (AppState.appList.get(i).getType().equals(AppState.folderIconType)) {
                                // This local list shadows the apps field and holds the folder's
                                // own entries.
                                List<AppInfo> apps = AppState.appList.get(i).getFolderApps();
                                for (int k = 0; k < apps.size(); k++) {
                                    if ("ADD".equals(apps.get(k).getType())) {
                                        // Entries typed "ADD" are dropped, and k is stepped back
                                        // so the element that shifts into slot k is checked next.
                                        // Indices recorded later therefore refer to the folder
                                        // list after removals.
                                        apps.remove(k--);
                                    } else {
                                        if (!appInfoList.contains(apps.get(k).getAppKey())) {
                                            HashMap<String, String> addedApp = new HashMap<>();
                                            addedApp.put("ICON_TYPE", AppState.folderIconType);
                                            addedApp.put("INDEX", String.valueOf(k));
                                            addedApp.put("TILE_NO", String.valueOf(i));
                                            addedApps.add(addedApp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The key set is emptied once the checks are done.
                    appInfoList.clear();
                    if (AppState.appList != null && (addedApps.size() > 0 || changed)) {
                        // Every missing slot is refilled with the first app of AppState.allApps,
                        // which exists because the outer check requires a non-empty list.
                        String appName = AppState.allApps.get(0).getAppName();
                        String packageName = AppState.allApps.get(0).getPackageName();
                        String activityName = AppState.allApps.get(0).getActivityName();

                        for (int i = 0; i < addedApps.size(); i++) {
                            HashMap<String, String> addedApp = addedApps.get(i);
                            int tileNo = Integer.parseInt(addedApp.get("TILE_NO"));
                            if (AppState.appTileType.equals(addedApp.get("ICON_TYPE"))) {
                                AppInfo appInfo = new AppInfo(tileNo, appName, packageName, activityName, AppState.appTileType, "", null);
                                // App tiles are replaced whole at their slot; folder entries below
                                // are replaced inside the folder, keeping the folder name.
                                AppState.appList.set(tileNo, appInfo);
                            } else if (AppState.folderIconType.equals(addedApp.get("ICON_TYPE"))) {
                                AppInfo appInfo = new AppInfo(Integer.parseInt(addedApp.get("INDEX")), appName, packageName, activityName, AppState.appTileType, AppState.appList.get(tileNo).getFolderName(), null);
                                AppState.appList.get(tileNo).getFolderApps().set(Integer.parseInt(addedApp.get("INDEX")), appInfo);
                            }
                        }

                        // Tiles are saved when something was replaced or the icon pack was reset,
                        // and change then makes onPostExecute recreate the activity instead of
                        // rebuilding the list.
                        appDatabase.saveTiles(AppState.appList, context, launcherPrefs);
                        change = true;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            // Runs on the main thread. A saved change recreates the activity; otherwise only the
            // drawer list is rebuilt. Both paths hide the overlay.
            if (change) {
                change = false;
                loadingLayout.setVisibility(View.GONE);
                restartActivity();
            } else {
                reloadAppsList();
                loadingLayout.setVisibility(View.GONE);
            }
            // Releases the layout hold set in onPreExecute; reloadAppsList also releases it on the
            // rebuild path.
            appListView.suppressLayout(false);
        }

        @Override
        protected void onPreExecute() {
            // Shows the overlay and holds list layout before the background work starts changing
            // app data.
            loadingLayout.setVisibility(View.VISIBLE);
            appListView.suppressLayout(true);
        }
    }
}
