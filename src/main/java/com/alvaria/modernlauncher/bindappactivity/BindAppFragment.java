/*
 * Lets the user pick an installed app to bind, in a grid or list that has a search bar and an
 * alphabet side index. onCreateView runs initGridConfig, builds the search bar and touch handling,
 * and then starts LoadAppsTask. That task fills apps in the background and calls setupAppList,
 * which creates the adapter and the section index, so appsAdapter, gridLayoutManager and
 * sectionKeys stay null until loading finishes. Typing in the search bar filters apps by name into
 * filteredApps and hands that list to the adapter; hideSearch gives the adapter the full list
 * again. Touching or dragging on the side index turns the vertical position into a section and
 * scrolls the list to that section's first app.
 */
package com.alvaria.modernlauncher.bindappactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AllAppsSearchLayout;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class BindAppFragment extends BaseFragment
{
    private RecyclerView appListView;
    private WrapContentGridLayoutManager gridLayoutManager;
    private BindAppAdapter appsAdapter;

    private RelativeLayout slidingLayout;
    private LinearLayout sideIndexLayout;
    private InputMethodManager inputMethodManager;

    private ImageView searchIcon, clearIcon;
    private EditText searchEditText;
    private TextWatcher searchTextWatcher;
    private TextView searchTitleText;

    private CustomKeyboard keyboard;

    /**
     * sectionKeys holds each distinct section letter in the order first met. sectionItems holds
     * one map per letter, in the same order, giving the letter and the adapter index of its first
     * app.
     */
    private Set<String> sectionKeys;
    private List<HashMap<String, Object>> sectionItems;
    private TextView alphabetSearchText;
    private GestureDetector gestureDetector;
    /**
     * The last touch position in side-index coordinates. It is set on touch and then shifted by
     * scroll deltas from the gesture detector.
     */
    private float touchX, touchY;
    private ArrayList<AppItem> apps;

    /**
     * Reused result buffer for search; filterApps clears and refills it on every text change, and
     * the adapter shows it while searching.
     */
    private final ArrayList<AppItem> filteredApps = new ArrayList<>();

    private int screenWidth, unitSize, fontSize;
    private String fontColor, themeColor;
    /**
     * keyboardVisible is kept current by the global layout listener in onCreateView and decides
     * whether the soft keyboard has to be hidden.
     */
    private boolean keyboardVisible = false, searchActive = false;

    private AppPreferences appPreferences;
    private Launcher launcher;

    private GridConfig gridConfig;
    private Typeface typeface;

    private View rootView;
    private Context context;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before setupSearchBar and setupTouchListeners, which use activity, keyboard,
     * screenWidth, unitSize and typeface set here.
     */
    private void initGridConfig()
    {
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        appPreferences = AppPreferences.getInstance();

        if (LauncherUtils.isCustomKeyboardSupported())
        {
            keyboard = new CustomKeyboard(activity, context, R.xml.qwerty_layout);
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // unitSize is one sixtieth of the screen width; for example, 1080 px gives 18 px.
        unitSize = screenWidth / 60;

        fontColor = appPreferences.getFontColor();
        themeColor = appPreferences.getThemeColor();
        typeface = appPreferences.getTypeface();
        fontSize = appPreferences.getFontSize();

        int widthPct = appPreferences.getIconBaseWidthPer();
        int heightPct = appPreferences.getIconBaseHeightPer();

        // Both cell sizes are percentages of the screen width, so the aspect ratio of a cell does
        // not depend on screen height. For example, 1080 px with 20% and 25% gives cells of 216 x
        // 270 px.
        int colWidth = screenWidth * widthPct / 100;
        int rowHeight = screenWidth * heightPct / 100;

        int visibleAppCount = 12;

        gridConfig = new GridConfig();
        gridConfig.setItemWidth(colWidth);
        gridConfig.setItemHeight(rowHeight);
        gridConfig.setItemStyle(appPreferences.getDefaultIconDesignStyle());
        gridConfig.setUnitSize(unitSize);

        gridConfig.setIconWidthPercent(90);
        gridConfig.setIconHeightPercent(90);
        gridConfig.setLabelWidthPercent(70);
        gridConfig.setLabelHeightPercent(70);

        gridConfig.setFontSize(fontSize);
        gridConfig.setFontColor(fontColor);
        gridConfig.setTypeface(typeface);
        gridConfig.setIconShape(appPreferences.getIconShapeNumber());
        gridConfig.setLabelStyle(appPreferences.getIconShapeColorFallback());

        gridConfig.setEditMode(false);
        gridConfig.setLabelEnabled(true);

        gridConfig.setLabelOffsetX(0);
        gridConfig.setLabelOffsetY(0);
        gridConfig.setItemMargin(0);

        gridConfig.setVisibleAppCounts(new int[]{visibleAppCount});
        gridConfig.setIconEnabled(true);
        gridConfig.setBackgroundEnabled(false);
        gridConfig.setAnimationEnabled(false);
    }

    /**
     * Keeps the apps whose name contains the constraint, ignoring case; for example, "ma" matches
     * both "Maps" and "Gmail". A null or empty constraint leaves the list empty rather than full.
     * The source is always the field apps, not the list parameter.
     */
    private void filterApps(String constraint, ArrayList<AppItem> list, RecyclerView listView, BindAppAdapter adapter)
    {
        list.clear();

        if (constraint != null && !constraint.isEmpty())
        {
            for (int i = 0; i < apps.size(); i++)
            {
                AppItem item = apps.get(i);
                String name = item.getAppName().toLowerCase();

                if (name.contains(constraint.toLowerCase()))
                {
                    list.add(item);
                }
            }
        }

        // The adapter is re-attached after setApps so that RecyclerView rebuilds every cell from
        // the new list.
        if (adapter != null)
        {
            adapter.setApps(list);
            listView.setAdapter(adapter);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListeners()
    {
        if (alphabetSearchText != null)
        {
            alphabetSearchText.setVisibility(View.INVISIBLE);
        }

        // onDown returns true so the detector goes on to report scroll events for the gesture.
        // onScroll subtracts each delta, so touchX and touchY follow the finger from the position
        // last set by the side-index listener.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent event)
            {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                touchX -= distanceX;
                touchY -= distanceY;

                // Negative coordinates mean the finger has moved above or left of the start point,
                // and no section is looked up for them.
                if (touchX >= 0 && touchY >= 0)
                {
                    scrollToSection();
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        // The letter bubble is shown while a finger is down and hidden on release. Every event
        // goes to the gesture detector and is consumed by returning true.
        slidingLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (MotionEvent.ACTION_UP == event.getAction() && alphabetSearchText != null)
                {
                    alphabetSearchText.setVisibility(View.INVISIBLE);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN && alphabetSearchText != null)
                {
                    alphabetSearchText.setVisibility(View.VISIBLE);
                }

                // 6 is ACTION_POINTER_UP
                if (6 == event.getAction() && alphabetSearchText != null)
                {
                    alphabetSearchText.setVisibility(View.INVISIBLE);
                }

                if (gestureDetector.onTouchEvent(event))
                {
                }

                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupSearchBar()
    {
        LinearLayout searchLayout = rootView.findViewById(R.id.allAppsSearchLay);
        // The bar is one eighth of the screen width tall. On a 1080 px screen it is 135 px, and
        // the inner background is 900 - 72 = 828 px wide and 108 px tall.
        int item1Height = screenWidth / 8;
        searchLayout.getLayoutParams().height = item1Height;
        searchLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout searchViewBackLayout = rootView.findViewById(R.id.searchViewBack);
        searchViewBackLayout.getLayoutParams().width = (screenWidth * 5 / 6) - (unitSize * 4);
        searchViewBackLayout.getLayoutParams().height = screenWidth / 10;
        // Putting "4D" in front of themeColor forms an eight-digit ARGB colour, so the fill is a
        // translucent form of the theme colour.
        LauncherUtils.setRoundedBackground(searchViewBackLayout, "4D" + themeColor, themeColor, unitSize / 5, 50);

        searchIcon = rootView.findViewById(R.id.searchIv);
        // The search icon is 90% of the bar height and padded by 30% of its own size; for example,
        // 135 gives a 121 px icon with 36 px padding.
        int sizePx = (item1Height * 90 / 100);
        searchIcon.getLayoutParams().width = sizePx;
        searchIcon.getLayoutParams().height = sizePx;
        searchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        int pad = (sizePx * 30 / 100);
        searchIcon.setPadding(pad, pad, pad, pad);

        searchEditText = new EditText(context);
        // Weight 3 gives the field the space beside the clear icon, which has weight 0. The field
        // stays hidden until the bar is tapped.
        searchEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3f));
        searchEditText.setVisibility(View.GONE);
        searchEditText.setId(View.generateViewId());
        searchEditText.setTypeface(typeface);
        searchEditText.setBackgroundResource(android.R.color.transparent);
        searchEditText.setBackgroundColor(Color.TRANSPARENT);
        searchEditText.setTextSize(14);
        searchEditText.setHint(context.getResources().getString(R.string.searchappbyname));

        searchViewBackLayout.addView(searchEditText);

        if (LauncherUtils.isCustomKeyboardSupported())
        {
            keyboard.registerEditText(searchEditText);
        }

        clearIcon = new ImageView(context);
        clearIcon.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx, 0f));
        clearIcon.setPadding(pad, pad, pad, pad);
        clearIcon.setImageResource(R.drawable.cancel);
        clearIcon.setVisibility(View.GONE);
        clearIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        clearIcon.setBackgroundColor(Color.TRANSPARENT);

        searchViewBackLayout.addView(clearIcon);

        searchTitleText = rootView.findViewById(R.id.appsearchTV);
        searchTitleText.setTypeface(typeface);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The search action is consumed with no further action, because results are
                // already updated on each keystroke.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });

        AllAppsSearchLayout.setSearchActivity(activity);

        // The same icon shows a back arrow while searching, and a tap on it in either state runs
        // hideSearch.
        searchIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideSearch();
            }
        });

        // Tapping the bar switches to search mode: the side index and letter bubble are hidden, a
        // text watcher is attached and focus moves to the field. The watcher is kept in a field so
        // that hideSearch can detach it.
        searchViewBackLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sideIndexLayout.setVisibility(View.GONE);
                alphabetSearchText.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);

                searchTextWatcher = new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        if (s != null && (!s.toString().isEmpty() || !s.toString().equals("")))
                        {
                            clearIcon.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            clearIcon.setVisibility(View.GONE);
                        }

                        // Filtering waits until LoadAppsTask has attached an adapter and loaded at
                        // least one app; before that, typing only toggles the clear icon.
                        if (s != null && appListView.getAdapter() != null && apps != null && apps.size() > 0)
                        {
                            filterApps(s.toString(), filteredApps, appListView, appsAdapter);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                    }
                };

                searchEditText.addTextChangedListener(searchTextWatcher);
                searchTitleText.setVisibility(View.GONE);

                // Clearing the text after the watcher is attached makes the watcher filter on an
                // empty string, so the list is empty until the user types.
                searchEditText.setText("");
                searchEditText.requestFocus();

                searchIcon.setImageResource(R.drawable.arrow_back);

                // The system keyboard is forced open only when the custom keyboard is not used.
                if (!LauncherUtils.isCustomKeyboardSupported())
                {
                    if (inputMethodManager != null)
                    {
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }

                searchActive = true;
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchEditText.setText("");
                searchEditText.requestFocus();
            }
        });
    }

    private void setupAppList()
    {
        // "GRID_TYPE" gives four columns and "LIST_TYPE" one. With any other value, appsAdapter
        // and gridLayoutManager stay null, but the section index is still built.
        if (appPreferences.getSelectedAppListType().equals("GRID_TYPE"))
        {
            gridLayoutManager = new WrapContentGridLayoutManager(context, 4);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            appListView.setLayoutManager(gridLayoutManager);
            appsAdapter = new BindAppAdapter(context, activity, apps, screenWidth, "GRID_TYPE", gridConfig, launcher);
            appListView.setAdapter(appsAdapter);
        }
        else if (appPreferences.getSelectedAppListType().equals("LIST_TYPE"))
        {
            gridLayoutManager = new WrapContentGridLayoutManager(context, 1);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            appListView.setLayoutManager(gridLayoutManager);
            appsAdapter = new BindAppAdapter(context, activity, apps, screenWidth, "LIST_TYPE", gridConfig, launcher);
            appListView.setAdapter(appsAdapter);
        }

        if (alphabetSearchText != null)
        {
            alphabetSearchText.setVisibility(View.INVISIBLE);
        }

        buildSectionIndex(apps);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void buildSectionIndex(List<AppItem> items)
    {
        // The LinkedHashSet rejects repeated letters, so only the first app under each letter is
        // recorded. For example, "Camera", "Chrome", "Drive" gives C at 0 and D at 2. insertHere
        // always equals the list size, so entries are appended in the same order as the set.
        sectionKeys = new LinkedHashSet<>();
        sectionItems = new LinkedList<>();

        Pattern pattern = Pattern.compile("[0-9]");

        if (items != null)
        {
            int insertHere = 0;

            for (int i = 0; i < items.size(); i++)
            {
                AppItem appItem = items.get(i);

                // An empty name goes under ".", and a name starting with a single digit goes under
                // "#"; for example, "7-Zip" becomes "#".
                String sectionKey = appItem.getAppName().isEmpty()
                        ? "."
                        : appItem.getAppName().substring(0, 1).toUpperCase();

                if (pattern.matcher(sectionKey).matches())
                {
                    sectionKey = "#";
                }

                if (sectionKeys.add(sectionKey))
                {
                    HashMap<String, Object> indexMap = new HashMap<>();
                    indexMap.put("ALPHABET_SECTION_INDEX", i);
                    indexMap.put("SECTION_ALPHABET", sectionKey);

                    sectionItems.add(insertHere, indexMap);
                    insertHere++;
                }
            }
        }

        sideIndexLayout.removeAllViews();

        for (int i = 0; i < sectionItems.size(); i++)
        {
            TextView letterView = new TextView(context);
            letterView.setText(String.valueOf(sectionItems.get(i).get("SECTION_ALPHABET")));
            letterView.setGravity(Gravity.CENTER);

            // The shared text style is applied first, and the colour is then forced to white on
            // the next lines.
            LauncherUtils.styleTextView(letterView, 11, fontSize, fontColor, typeface, Typeface.NORMAL);

            letterView.setTextColor(Color.parseColor("#FFFFFF"));
            letterView.setClickable(false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
            );

            letterView.setLayoutParams(params);
            sideIndexLayout.addView(letterView);
        }

        // Each touch on the side index sets the start coordinates used by the gesture detector and
        // scrolls straight away. Returning false leaves the event unconsumed by this listener.
        sideIndexLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                touchX = event.getX();
                touchY = event.getY();

                scrollToSection();
                return false;
            }
        });
    }

    private void scrollToSection()
    {
        int listHeight = sideIndexLayout.getHeight();
        int index = 0;

        if (sectionKeys != null)
        {
            // The index height is split into equal bands, one per section. For example, a height
            // of 1200 with 20 sections gives 60 px bands, so touchY 130 selects section 2. Touches
            // beyond either end fail the range check and do nothing.
            index = (int) (touchY / (listHeight / (double) sectionKeys.size()));

            if (index >= 0 && index < sectionKeys.size())
            {
                HashMap<String, Object> sectionMap = sectionItems.get(index);
                int topIndex = (Integer) sectionMap.get("ALPHABET_SECTION_INDEX");
                String letter = (String) sectionMap.get("SECTION_ALPHABET");

                alphabetSearchText.setText(letter);
                // The list scrolls so that the section's first app sits 8 px below the top, and
                // the bubble shows that section's letter.
                gridLayoutManager.scrollToPositionWithOffset(topIndex, 8);
            }
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Back first leaves search mode and only closes the fragment when search is not open;
        // returning true marks the press as handled either way.
        if (searchActive)
        {
            hideSearch();
        }
        else
        {
            LauncherUtils.closeCurrentFragment(launcher);
        }

        return true;
    }

    @Override
    public boolean onHomePressed()
    {
        LauncherUtils.closeCurrentFragment(launcher);
        return true;
    }

    /**
     * Shows the full app list again and detaches the watcher, so later text changes do not filter.
     * The soft keyboard is toggled only when it was detected as visible, because a toggle would
     * open it otherwise.
     */
    public void hideSearch()
    {
        if (appsAdapter != null)
        {
            appsAdapter.setApps(apps);
            appListView.setAdapter(appsAdapter);
        }

        sideIndexLayout.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.GONE);
        searchTitleText.setVisibility(View.VISIBLE);

        searchEditText.clearFocus();

        searchIcon.setImageResource(R.drawable.search);
        clearIcon.setVisibility(View.GONE);

        if (searchTextWatcher != null)
        {
            searchEditText.removeTextChangedListener(searchTextWatcher);
        }

        if (keyboardVisible)
        {
            if (inputMethodManager != null)
            {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }

        searchActive = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout chosen depends on whether the custom keyboard is supported, matching the same
        // check in initGridConfig and setupSearchBar.
        if (LauncherUtils.isCustomKeyboardSupported())
        {
            rootView = inflater.inflate(R.layout.activity_bindapp, container, false);
        }
        else
        {
            rootView = inflater.inflate(R.layout.activity_bindapp_below_api, container, false);
        }

        slidingLayout = rootView.findViewById(R.id.slidingLayoutAllApps);
        // initGridConfig sets activity, which the next line needs to get the input method service.
        initGridConfig();

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        LauncherUtils.setSystemBarColors(activity, "000000", "000000");

        slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The keyboard counts as shown when it hides more than 15% of the root view
                final Rect r = new Rect();
                slidingLayout.getWindowVisibleDisplayFrame(r);
                final int rootHeight = slidingLayout.getRootView().getHeight();
                final int heightDiff = rootHeight - r.bottom;
                // For example, a root height of 2000 with a visible bottom of 1200 gives a
                // difference of 800, which exceeds 300, so the keyboard counts as visible.
                if (heightDiff > rootHeight * 0.15)
                {
                    if (!keyboardVisible)
                    {
                        keyboardVisible = true;
                    }
                }
                else
                {
                    if (keyboardVisible)
                    {
                        keyboardVisible = false;
                    }
                }
            }
        });

        sideIndexLayout = rootView.findViewById(R.id.sideIndex);
        alphabetSearchText = rootView.findViewById(R.id.alphabet_search);
        alphabetSearchText.setBackgroundColor(Color.parseColor("#" + themeColor));

        appListView = rootView.findViewById(R.id.app_list_recycler_view);
        // With no item animator, replacing the list through setAdapter redraws the cells without
        // change animations.
        appListView.setItemAnimator(null);

        setupSearchBar();
        setupTouchListeners();

        LauncherUtils.applyTheme(activity, appPreferences);

        appListView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // When the user starts dragging the list, the letter bubble is hidden and the soft
                // keyboard is closed if it is visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    if (alphabetSearchText != null)
                    {
                        alphabetSearchText.setVisibility(View.INVISIBLE);
                    }

                    if (keyboardVisible)
                    {
                        if (inputMethodManager != null)
                        {
                            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        }
                    }
                }
            }
        });

        new LoadAppsTask().execute();

        return rootView;
    }

    /**
     * onPreExecute creates a new apps list on the UI thread, doInBackground fills it on a worker
     * thread, and onPostExecute builds the adapter back on the UI thread. The search watcher reads
     * apps only once an adapter is attached, which is after the list has been filled.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadAppsTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            apps = new ArrayList<>();
            // The system bars are made half-transparent black while loading and set back to opaque
            // black in onPostExecute.
            LauncherUtils.setSystemBarColors(activity, "80000000", "80000000");
        }

        @Override
        protected String doInBackground(String... params)
        {
            LauncherUtils.loadInstalledApps(context, apps);
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            LauncherUtils.setSystemBarColors(activity, "000000", "000000");
            setupAppList();
        }
    }
}
