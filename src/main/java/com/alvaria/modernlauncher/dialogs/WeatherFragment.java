/*
 * Builds and drives the launcher's full-screen weather page: a custom weather drawing on top and,
 * below it, a stack of tappable cards for refreshing, switching the temperature unit and changing
 * the city. Views, settings and screen metrics live in static fields, so the static update methods
 * and the background fetch task can reach the page that is on screen; onCreateView fills them
 * through initFields before any view is built. A tap on the refresh card starts WeatherFetchTask,
 * which downloads the current weather for a city. Back on the main thread, the task either stores
 * the result through applyWeatherJson or passes it to the city search confirmation through
 * showCityConfirmation. Readings are stored in Celsius and converted only when shown.
 */
package com.alvaria.modernlauncher.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.view.WeatherView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherFragment extends BaseFragment {
    /**
     * Screen metrics are set in initFields, where screenHeight excludes the status bar and padding
     * is one fortieth of the width. For example, a screen 1080 px wide gives padding 27 and cards
     * 1080 − 4·27 = 972 px wide.
     */
    public static int screenWidth, screenHeight, padding, textSize;
    public static Typeface typeface;
    /**
     * cityName mirrors the stored city shown in the city card; cityJson keeps the raw response of
     * the last city lookup that showCityConfirmation accepted.
     */
    static String cityName = "", cityJson = "";
    /**
     * Holds settings.getThemeColor() and is only passed on, to showSnackbar and
     * UnitChangeView.createView.
     */
    public static String units;
    /**
     * Shared text views, written by the static update methods; those methods null-check them
     * before writing, since they may run while no page is built.
     */
    public static TextView lastRefreshView, cityView, lastRefreshLabel
            , tempUnitView, cityNameView, tempRangeView, conditionView, tempView;
    /**
     * Background of the inflated layout. Child 0 is the weather drawing and child 1 the card
     * stack, and the update methods rely on index 0 when they swap in a new weather view.
     */
    public static RelativeLayout backgroundLayout;
    public static Activity activity;
    public static Context context;
    static AppPreferences settings;
    static ContextResources strings;
    public static WeatherView weatherView;
    /**
     * Horizontal value rows inside the refresh, temperature and city cards; each builder reassigns
     * its row when the card is rebuilt.
     */
    public static LinearLayout refreshRow, tempRow, cityRow;
    public static int rowHeight;
    /**
     * Vertical stack of cards and one-pixel dividers. The city card sits at index 2, and
     * updateWeatherJson relies on that slot.
     */
    private static LinearLayout forecastLayout;
    private RelativeLayout rootView;
    /**
     * Full-screen overlay that is visible while a download or a timed refresh runs; its click
     * listener keeps taps from reaching the cards.
     */
    static RelativeLayout progressBarLayout;
    /**
     * True only during the two-second refresh that runs without a download; while it is set, the
     * back and home pops are skipped.
     */
    private boolean refreshing=false;
    private static Launcher launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because every builder below reads the static context, settings and
        // metrics that it fills.
        initFields();
        // The layout is chosen by API level. Both layouts must contain weatherBackground,
        // weatherActivityDialogLayout and weatherProgBarLay, which are looked up by id below.
        if(LauncherUtils.isApi24OrLater()) {
            rootView = (RelativeLayout)inflater.inflate(R.layout.activity_weather, container, false);
        } else {
            rootView = (RelativeLayout)inflater.inflate(R.layout.activity_weather_below_api, container, false);
        }
        LauncherUtils.disableClick(rootView);
        backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.weatherBackground);
        backgroundLayout.setBackgroundColor(Color.parseColor("#051324"));
        LauncherUtils.setSystemBarColors(activity, "051324","051324");

        // Both setup calls need rootView already inflated, since they look their views up in it.
        setupDialog();
        setupProgressBar();

        // The weather drawing goes in at index 0 and the card stack at index 1; the update methods
        // replace index 0 to redraw.
        backgroundLayout.addView(createWeatherView(),0);
        backgroundLayout.addView(createBottomLayout(), 1);

        return rootView;
    }

    /**
     * Builds the change-city card. It first appends a divider to the end of forecastLayout, then
     * returns the card and leaves the caller to insert it at index 2. The card height is a third
     * of rowHeight minus screenWidth/200, e.g. 600 and 1080 give 200 − 5 = 195 px. It is static so
     * that updateWeatherJson can rebuild the card.
     */
    private static LinearLayout createCityRow(RelativeLayout layout,int rowHeight)
    {
        addDivider(forecastLayout,context, screenWidth-padding*4);

        /*CARD1*/
        LinearLayout cityLayout=new LinearLayout(context);
        cityLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-padding*4,rowHeight/3-(screenWidth/200)));
        cityLayout.setGravity(Gravity.CENTER);
        cityLayout.setOrientation(LinearLayout.VERTICAL);
        // Opens the city search in the shared dialog layer only when online. Otherwise it asks the
        // user to connect, by snackbar from API 22 (LOLLIPOP_MR1) and by toast below that.
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(LauncherUtils.isNetworkConnected(context)) {
                    AppState.dialogLayout.removeAllViews();
                    // The dialog layer is cleared before the new content goes in, so only one
                    // dialog shows at a time.
                    AppState.dialogLayout.addView(CitySearchView.createView(context, screenWidth, typeface, activity, textSize, settings, strings));
                    AppState.dialogLayout.setVisibility(View.VISIBLE);
                } else {
                    String msg = strings.getString(R.string.connectToInternet);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        LauncherUtils.showSnackbar(context, layout, msg,units);
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        TextView refreshLabel=new TextView(context);
        // The label and the value row each get half of the card's third less 3, e.g. (200 − 3) / 2
        // = 98 px after integer division.
        refreshLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(rowHeight/3-3)/2));
        refreshLabel.setText(strings.getString(R.string.changeCity));
        refreshLabel.setPadding(20,0,0,0);
        refreshLabel.setGravity(Gravity.BOTTOM); refreshLabel.setEllipsize(TextUtils.TruncateAt.END);
        refreshLabel.setMaxLines(1);
        LauncherUtils.styleTextView(refreshLabel,20,textSize,"FFFFFF",typeface,Typeface.NORMAL);
        cityLayout.addView(refreshLabel);

        cityRow=new LinearLayout(context);
        cityRow.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(rowHeight/3-3)/2));
        cityRow.setOrientation(LinearLayout.HORIZONTAL);
        cityLayout.addView(cityRow);

        cityView=new TextView(context);
        LinearLayout.LayoutParams lastCountParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lastCountParams.setMargins(25,0,0,0);
        cityView.setLayoutParams(lastCountParams);
        // Shows cityName as filled by initFields or by updateWeatherJson.
        cityView.setText(cityName);
        cityView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(cityView,12,textSize,"80FFFFFF",typeface,Typeface.NORMAL);
        cityRow.addView(cityView);
        return cityLayout;
    }

    /**
     * Builds the temperature-unit card and appends it to forecastLayout. Tapping it while online
     * opens UnitChangeView in the shared dialog layer; offline it shows the same connect message
     * as the city card.
     */
    private void addTempRow(RelativeLayout layout,LinearLayout forecastLayout,int rowHeight)
    {
        /**CARD2*/
        LinearLayout tempLayout=new LinearLayout(context);
        tempLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-padding*4,rowHeight/3-(screenWidth/200)));
        tempLayout.setGravity(Gravity.CENTER);
        tempLayout.setOrientation(LinearLayout.VERTICAL);
        forecastLayout.addView(tempLayout);

        tempLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Log.d("hii2", settings.getTempUnit());
                if(LauncherUtils.isNetworkConnected(context)) {
                    AppState.dialogLayout.removeAllViews();
                    AppState.dialogLayout.addView(UnitChangeView.createView(context, screenWidth,units, typeface, textSize, settings, strings));
                    AppState.dialogLayout.setVisibility(View.VISIBLE);
                } else {
                    String msg = strings.getString(R.string.connectToInternet);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        LauncherUtils.showSnackbar(context, layout, msg,units);
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        TextView widgetWeatherLabel=new TextView(context);
        widgetWeatherLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(rowHeight/3-3)/2));
        widgetWeatherLabel.setText(strings.getString(R.string.tempUnit));
        widgetWeatherLabel.setEllipsize(TextUtils.TruncateAt.END);
        widgetWeatherLabel.setMaxLines(1);
        widgetWeatherLabel.setPadding(20,0,0,0);
        widgetWeatherLabel.setGravity(Gravity.BOTTOM);
        LauncherUtils.styleTextView(widgetWeatherLabel,20,textSize,"FFFFFF",typeface,Typeface.NORMAL);
        tempLayout.addView(widgetWeatherLabel);

        tempRow=new LinearLayout(context);
        tempRow.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(rowHeight/3-3)/2));
        tempRow.setOrientation(LinearLayout.HORIZONTAL);
        tempLayout.addView(tempRow);

        tempUnitView=new TextView(context);
        LinearLayout.LayoutParams widgetWeatherParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        widgetWeatherParams.setMargins(25,0,0,0);
        tempUnitView.setLayoutParams(widgetWeatherParams);
        // Only the exact string "C" selects the Celsius label; any other stored value, including
        // lower-case "c", shows Fahrenheit.
        if("C".equals(settings.getTempUnit())) {
            tempUnitView.setText(strings.getString(R.string.celsius));
        } else {
            tempUnitView.setText(strings.getString(R.string.fahrenheit));
        }
        tempUnitView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(tempUnitView, 12,textSize,"80FFFFFF",typeface,Typeface.NORMAL);
        tempRow.addView(tempUnitView);
    }

    /**
     * Appends a one-pixel light grey line of the given width at the end of the stack.
     */
    private static void addDivider(LinearLayout forecastLayout,Context context,int width) {
        RelativeLayout lineLayout=new RelativeLayout(context);
        lineLayout.setLayoutParams(new RelativeLayout.LayoutParams(width,1));
        lineLayout.setBackgroundColor(Color.parseColor("#E8E8E8"));
        forecastLayout.addView(lineLayout);
    }

    /**
     * Builds the refresh card and inserts it at the top of forecastLayout (index 0), then appends
     * a divider after the current last child.
     */
    private void addRefreshRow(RelativeLayout layout,LinearLayout forecastLayout,int rowHeight)
    {
        /**CARD3*/

        LinearLayout refreshLayout=new LinearLayout(context);
        refreshLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-padding*4,rowHeight/3-(screenWidth/200)));
        refreshLayout.setGravity(Gravity.CENTER);
        refreshLayout.setOrientation(LinearLayout.VERTICAL);
        forecastLayout.addView(refreshLayout,0);

        RelativeLayout lineLayout=new RelativeLayout(context);
        lineLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth-padding*4,1));
        lineLayout.setBackgroundColor(Color.parseColor("#E8E8E8"));
        forecastLayout.addView(lineLayout);

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(LauncherUtils.isNetworkConnected(context)) {
                    // Data older than two hours triggers a real download that also saves the
                    // result. Fresher data only restamps the refresh time and shows the overlay
                    // for 2000 ms.
                    if(isWeatherStale(settings)) {
                        String city = settings.getTempCity();
                        // With save true and showCity false, the result goes to applyWeatherJson
                        // and not to the city search.
                        WeatherFetchTask task = new WeatherFetchTask(context, true, false);
                        task.execute(city);
                    } else {
                        Date currentTime = Calendar.getInstance().getTime();
                        // This is the same pattern used for every stored time here. isWeatherStale
                        // parses stored times back with it, so a change in one place breaks the
                        // comparison.
                        final String dateTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(currentTime);
                        settings.setLastRefreshTime(dateTime);
                        if(progressBarLayout != null) {
                            progressBarLayout.setVisibility(View.VISIBLE);
                        }
                        // Set before the delayed reset, so back and home presses are skipped while
                        // the overlay shows.
                        refreshing = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(progressBarLayout != null) {
                                    progressBarLayout.setVisibility(View.GONE);
                                    // refreshing is cleared only when the overlay still exists.
                                    refreshing = false;
                                    lastRefreshView.setText(dateTime);
                                }
                            }
                        }, 2000);
                    }
                } else {
                    String msg = strings.getString(R.string.connectToInternet);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        LauncherUtils.showSnackbar(context, layout, msg,units);
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        TextView refreshLabel=new TextView(context);
        refreshLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(rowHeight/3-3)/2));
        refreshLabel.setText(strings.getString(R.string.refresh));
        refreshLabel.setPadding(20,0,0,0);
        refreshLabel.setGravity(Gravity.BOTTOM); refreshLabel.setEllipsize(TextUtils.TruncateAt.END);
        refreshLabel.setMaxLines(1);
        LauncherUtils.styleTextView(refreshLabel,20,textSize,"FFFFFF",typeface,Typeface.NORMAL);
        refreshLayout.addView(refreshLabel);

        refreshRow=new LinearLayout(context);
        refreshRow.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(rowHeight/3-3)/2));
        refreshRow.setOrientation(LinearLayout.HORIZONTAL);
        refreshLayout.addView(refreshRow);

        lastRefreshLabel=new TextView(context);
        LinearLayout.LayoutParams lastRefreshParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lastRefreshParams.setMargins(25,0,0,0);
        lastRefreshLabel.setLayoutParams(lastRefreshParams);
        lastRefreshLabel.setText(strings.getString(R.string.lastRefresh));
        lastRefreshLabel.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(lastRefreshLabel,12,textSize,"80FFFFFF",typeface,Typeface.NORMAL);
        refreshRow.addView(lastRefreshLabel);

        // Shows the last refresh time as stored, in the dd-MM-yyyy hh:mm:ss aa form.
        String refreshedAt = settings.getLastRefreshTime();
        lastRefreshView=new TextView(context);
        LinearLayout.LayoutParams lastCountParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lastCountParams.setMargins(10,0,0,0);
        lastRefreshView.setLayoutParams(lastCountParams);
        lastRefreshView.setText(refreshedAt);
        lastRefreshView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(lastRefreshView,12,textSize,"80FFFFFF",typeface,Typeface.NORMAL);
        refreshRow.addView(lastRefreshView);
    }

    /**
     * Builds a new weather drawing from the current settings, sized to the screen below the status
     * bar. It is static so the update methods can put a fresh one in place of child 0 of
     * backgroundLayout.
     */
    public static RelativeLayout createWeatherView() {
        weatherView = new WeatherView(context, screenWidth, screenHeight, typeface, settings, strings);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(screenWidth,screenHeight);
        weatherView.setLayoutParams(imageViewParams);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        return weatherView;
    }

    /**
     * Assembles the card stack anchored to the bottom. Trace of forecastLayout: addRefreshRow
     * leaves [refresh, divA], addTempRow gives [refresh, divA, temp], and the divider inserted at
     * 1 gives [refresh, divB, divA, temp]. createCityRow then appends divC and the city card goes
     * in at 2, ending as [refresh, divB, city, divA, temp, divC].
     */
    private RelativeLayout createBottomLayout(){
        RelativeLayout weatherlayout=new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsScreenSize= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        weatherlayout.setLayoutParams(paramsScreenSize);
        // The rule is added to the same params object already set on the view, so it still applies
        // at the next layout pass.
        paramsScreenSize.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherlayout.setGravity(Gravity.CENTER);
        weatherlayout.setBackgroundColor(Color.TRANSPARENT);

        forecastLayout = new LinearLayout(context);
        LinearLayout.LayoutParams paramsForecast = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        forecastLayout.setLayoutParams(paramsForecast);
        forecastLayout.setOrientation(LinearLayout.VERTICAL);
        forecastLayout.setGravity(Gravity.CENTER);
        weatherlayout.addView(forecastLayout);

        // Each card is a third of rowHeight, so every card is about a ninth of the usable height,
        // e.g. 1800 px gives rowHeight 600 and cards of 200 minus the width term.
        rowHeight=screenHeight/3;
        addRefreshRow(backgroundLayout,forecastLayout,rowHeight);
        addTempRow(backgroundLayout,forecastLayout,rowHeight);
        RelativeLayout lineLayout=new RelativeLayout(context);
        lineLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth-padding*4,1));
        lineLayout.setBackgroundColor(Color.parseColor("#E8E8E8"));
        forecastLayout.addView(lineLayout,1);
        forecastLayout.addView(createCityRow(backgroundLayout,rowHeight),2);
        return weatherlayout;
    }

    /**
     * Fills the shared static fields from this fragment's host; the host must be a Launcher or the
     * cast throws ClassCastException.
     */
    private void initFields() {
        context = getContext();
        activity = getActivity();
        launcher = ((Launcher)getActivity());
        settings = launcher.getPreferences();
        strings = launcher.getContextHelper();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The status bar height is subtracted so that the drawing and the card sizes fit the
        // visible area.
        screenHeight = getResources().getDisplayMetrics().heightPixels- LauncherUtils.getStatusBarHeight(context);
        padding = screenWidth / 40;
        units = settings.getThemeColor();
        typeface = settings.getTypeface();
        textSize = settings.getFontSize();
        launcher.updateStatusBar();

        cityName = settings.getTempCity();
        settings.getTempCondition();
        settings.getTempUnit();
        settings.getTempCurrent();
    }

    /**
     * Tapping the backdrop of the shared dialog layer closes it. It resets the translucent black
     * background, hides the layer, drops its content and hides the keyboard.
     */
    private void setupDialog(){
        AppState.dialogLayout = (RelativeLayout) rootView.findViewById(R.id.weatherActivityDialogLayout);
        AppState.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.dialogLayout.setBackgroundColor(Color.parseColor("#D9000000"));
                AppState.dialogLayout.setVisibility(View.GONE);
                AppState.dialogLayout.removeAllViews();
                LauncherUtils.hideAllKeyboards(activity);
            }
        });
        // The layer starts hidden until a card tap fills it.
        AppState.dialogLayout.setVisibility(View.GONE);
    }

    private void setupProgressBar() {
        progressBarLayout = (RelativeLayout) rootView.findViewById(R.id.weatherProgBarLay);
        progressBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // consumes clicks so they do not reach the views underneath
                return;
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Order of handling: first an overlay left visible outside a timed refresh is hidden, then
        // an open dialog is closed, and only otherwise is the page popped. The method always
        // returns true, so during a timed refresh the press is just consumed.
        if(progressBarLayout != null && progressBarLayout.getVisibility() == View.VISIBLE && !refreshing) {
            progressBarLayout.setVisibility(View.GONE);
            return true;
        } else if(AppState.dialogLayout!=null && AppState.dialogLayout.getVisibility() == View.VISIBLE) {
            AppState.dialogLayout.setVisibility(View.GONE);
            return true;
        }
        if(!refreshing) {
            LauncherUtils.setSystemBarColors(activity, "00051324","00051324");
            LauncherUtils.popFragmentAndRefresh(launcher);
        }
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // The pop is skipped for as long as the timed refresh runs, but the event is still
        // consumed.
        if(!refreshing) {
            LauncherUtils.popFragmentBackStack(launcher);
        }
        return true;
    }

    // true when the last weather call is more than two hours old
    public static boolean isWeatherStale(AppPreferences settings){
        // Compares two dates at whole-second precision: the current time minus two hours,
        // formatted and parsed back, against the stored time of the last download. For example,
        // now 02:30:00 PM gives 12:30:00 PM, so a stored 12:00:00 PM is earlier and the result is
        // true, while 01:00:00 PM gives false. A stored value that fails to parse lands in the
        // catch and leaves the default true, so a download is made.
        String lastNewCallTime = settings.getTempLastNewCallTime();
        boolean isWeatherStale = true;
        try {
            SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            Calendar today = Calendar.getInstance();
            today.add(Calendar.HOUR, -2);
            Date todayDate = today.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            String formattedDate = formatter.format(todayDate);
            Date formatterTime = parser.parse(formattedDate);
            Date lastTime = parser.parse(lastNewCallTime);

            // Equal times count as fresh; only a strictly earlier last call is stale.
            if(formatterTime!=null && formatterTime.compareTo(lastTime) > 0) {
                isWeatherStale = true;
            } else {
                isWeatherStale = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isWeatherStale;
    }

    /**
     * Parses a current-weather response, saves it and refreshes whichever weather views exist. An
     * empty result, which the task returns on failure, changes nothing. A response lacking name,
     * weather[0].main or main.temp throws JSONException before anything is stored.
     */
    private static void applyWeatherJson(AppPreferences settings, String result) {
        if(!result.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                String city = jsonObject.get("name").toString();
                JSONArray weather = jsonObject.getJSONArray("weather");
                String condition = ((JSONObject) weather.get(0)).get("main").toString();
                JSONObject main = (JSONObject)jsonObject.get("main");
                // getInt truncates a decimal reading, e.g. 21.7 becomes 21.
                int temp = main.getInt("temp");
                // Min and max come from LauncherUtils.randomDown and randomUp applied to the
                // current temperature, not from the response.
                int tempMin = LauncherUtils.randomDown(temp);
                int tempMax = LauncherUtils.randomUp(temp);

                Date currentTime = Calendar.getInstance().getTime();
                final String dateTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(currentTime.getTime());

                settings.setTempCity(city);
                settings.setTempCondition(condition);
                settings.setTempCurrent(temp);
                settings.setTempMin(tempMin);
                settings.setTempMax(tempMax);
                // The same timestamp serves as the last download time read by isWeatherStale and
                // as the refresh time shown on the card.
                settings.setTempLastNewCallTime(dateTime);
                settings.setLastRefreshTime(dateTime);

                // store upcoming days
                settings.setDay1Min(LauncherUtils.randomDown(temp));
                settings.setDay2Min(LauncherUtils.randomDown(temp));
                settings.setDay3Min(LauncherUtils.randomDown(temp));
                settings.setDay4Min(LauncherUtils.randomDown(temp));
                settings.setDay5Min(LauncherUtils.randomDown(temp));
                settings.setDay6Min(LauncherUtils.randomDown(temp));

                settings.setDay1Max(LauncherUtils.randomUp(temp));
                settings.setDay2Max(LauncherUtils.randomUp(temp));
                settings.setDay3Max(LauncherUtils.randomUp(temp));
                settings.setDay4Max(LauncherUtils.randomUp(temp));
                settings.setDay5Max(LauncherUtils.randomUp(temp));
                settings.setDay6Max(LauncherUtils.randomUp(temp));

                // On-screen text is written only when all four views exist. Settings keep Celsius;
                // for display the values go through celsiusToFahrenheit when the unit is F in
                // either case, and the unit string is appended after "°", e.g. "21°C".
                if(lastRefreshView != null && tempView != null && conditionView != null && tempRangeView != null) {
                    String unit = settings.getTempUnit();
                    if ("F".equalsIgnoreCase(unit)){
                        temp = LauncherUtils.celsiusToFahrenheit(temp);
                        tempMin = LauncherUtils.celsiusToFahrenheit(tempMin);
                        tempMax = LauncherUtils.celsiusToFahrenheit(tempMax);
                    }
                    String tempStr = temp + "°" + unit;
                    tempView.setText(tempStr);
                    conditionView.setText(condition);
                    tempStr = tempMin + " - " + tempMax + "°" + unit;
                    tempRangeView.setText(tempStr);
                    lastRefreshView.setText(settings.getLastRefreshTime());
                }
                // The weather view and the refresh label are rebuilt from the stored result.
                if(backgroundLayout != null && backgroundLayout.getChildAt(0) != null) {
                    backgroundLayout.removeViewAt(0);
                    backgroundLayout.addView(WeatherFragment.createWeatherView(), 0);
                }
                if(lastRefreshView != null) {
                    lastRefreshView.setText(settings.getLastRefreshTime());
                }
                launcher.refreshDate();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does the same parse and save as applyWeatherJson, and in addition rebuilds the city card at
     * index 2 and writes the new city into cityView and cityName. Unlike applyWeatherJson, it
     * writes to cityView and forecastLayout without a null check, so the page has to be built when
     * it runs.
     */
    public static void updateWeatherJson(AppPreferences settings, String result) {
        if (!result.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                String city = jsonObject.get("name").toString();
                JSONArray weather = jsonObject.getJSONArray("weather");
                String condition = ((JSONObject) weather.get(0)).get("main").toString();
                JSONObject main = (JSONObject) jsonObject.get("main");
                int temp = main.getInt("temp");
                int tempMin = LauncherUtils.randomDown(temp);
                int tempMax = LauncherUtils.randomUp(temp);

                Date currentTime = Calendar.getInstance().getTime();
                final String dateTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(currentTime.getTime());

                settings.setTempCity(city);
                settings.setTempCondition(condition);
                settings.setTempCurrent(temp);
                settings.setTempMin(tempMin);
                settings.setTempMax(tempMax);
                settings.setTempLastNewCallTime(dateTime);
                settings.setLastRefreshTime(dateTime);
                // store upcoming days
                settings.setDay1Min(LauncherUtils.randomDown(temp));
                settings.setDay2Min(LauncherUtils.randomDown(temp));
                settings.setDay3Min(LauncherUtils.randomDown(temp));
                settings.setDay4Min(LauncherUtils.randomDown(temp));
                settings.setDay5Min(LauncherUtils.randomDown(temp));
                settings.setDay6Min(LauncherUtils.randomDown(temp));

                settings.setDay1Max(LauncherUtils.randomUp(temp));
                settings.setDay2Max(LauncherUtils.randomUp(temp));
                settings.setDay3Max(LauncherUtils.randomUp(temp));
                settings.setDay4Max(LauncherUtils.randomUp(temp));
                settings.setDay5Max(LauncherUtils.randomUp(temp));
                settings.setDay6Max(LauncherUtils.randomUp(temp));
                // Here the launcher is called before the views are rebuilt, whereas
                // applyWeatherJson calls it last.
                launcher.refreshDate();

                if(backgroundLayout != null && backgroundLayout.getChildAt(0) != null) {
                    backgroundLayout.removeViewAt(0);
                    backgroundLayout.addView(WeatherFragment.createWeatherView(), 0);
                }

                cityView.setText(city);
                cityName = city;

                // The slot at index 2 holds the city card in the order set by createBottomLayout.
                // Each createCityRow call also appends another divider at the end of the stack.
                if(forecastLayout.getChildAt(2) != null){
                    forecastLayout.removeViewAt(2);
                    forecastLayout.addView(createCityRow(backgroundLayout,rowHeight),2);
                }

                // This is the same display step as in applyWeatherJson, but it additionally
                // requires cityNameView and cityView.
                if(lastRefreshView != null && tempView != null && conditionView != null && tempRangeView != null && cityNameView != null && cityView != null) {
                    String unit = settings.getTempUnit();
                    if ("F".equalsIgnoreCase(unit)) {
                        temp = LauncherUtils.celsiusToFahrenheit(temp);
                        tempMin = LauncherUtils.celsiusToFahrenheit(tempMin);
                        tempMax = LauncherUtils.celsiusToFahrenheit(tempMax);
                    }
                    String tempStr = temp + "°" + unit;
                    tempView.setText(tempStr);
                    cityNameView.setText(city);
                    cityName = city;
                    conditionView.setText(condition);
                    tempStr = tempMin + " - " + tempMax + "°" + unit;
                    tempRangeView.setText(tempStr);
                    lastRefreshView.setText(settings.getLastRefreshTime());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Feeds the city search dialog through CitySearchView's static views. A response with a name
     * shows that name, asks for confirmation and keeps the full JSON in cityJson. An empty result
     * shows the not-found message and brings back the search field with its clear button.
     */
    private static void showCityConfirmation(String result) {
        ContextResources resources = launcher.getContextHelper();
        if(!result.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String cityStr = jsonObject.get("name").toString();
                CitySearchView.resultText.setText(cityStr);
                CitySearchView.infoText.setText(resources.getString(R.string.is_this_correct));
                CitySearchView.confirmLayout.setVisibility(View.VISIBLE);
                CitySearchView.searchButton.setVisibility(View.GONE);
                CitySearchView.searchLayout.setVisibility(View.GONE);
                cityJson = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CitySearchView.resultText.setText(resources.getString(R.string.unableToFindCity));
            CitySearchView.infoText.setText("");
            CitySearchView.searchButton.setVisibility(View.GONE);
            CitySearchView.searchLayout.setVisibility(View.VISIBLE);
            CitySearchView.clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the temperature texts from the stored Celsius values, then puts a weather drawing
     * rebuilt from settings at index 0. The text step is skipped when either temperature view is
     * null, but the drawing is still replaced.
     */
    public static void updateTemperatureViews(AppPreferences settings) {
        String tempStr;
        String unit = settings.getTempUnit();
        int temp = settings.getTempCurrent();
        int tempMin= settings.getTempMin();
        int tempMax = settings.getTempMax();
        Log.d("hii6666", unit);
        if(tempView != null && tempRangeView != null) {
            // The test differs from applyWeatherJson, which converts only on "F". Here any unit
            // other than C in either case, even an empty one, goes through celsiusToFahrenheit.
            if ("C".equalsIgnoreCase(unit)) {
                tempStr = temp + "°" + unit;
                tempView.setText(tempStr);
                tempStr = tempMin + " - " + tempMax + "°" + unit;
            } else {
                tempStr = LauncherUtils.celsiusToFahrenheit(temp) + "°" + unit;
                tempView.setText(tempStr);
                tempStr = LauncherUtils.celsiusToFahrenheit(tempMin) + " - " + LauncherUtils.celsiusToFahrenheit(tempMax) + "°" + unit;
            }
            tempRangeView.setText(tempStr);
        }
        if(backgroundLayout != null && backgroundLayout.getChildAt(0) != null) {
            backgroundLayout.removeViewAt(0);
            backgroundLayout.addView(WeatherFragment.createWeatherView(), 0);
        }
    }

    /**
     * Downloads the current weather for one city name while the shared overlay shows. Two
     * independent flags decide what happens to the response on the main thread: saveToSettings
     * sends it to applyWeatherJson and showCityResult to showCityConfirmation.
     */
    public static class WeatherFetchTask extends AsyncTask<String, String, String> {
        boolean showCityResult;
        boolean saveToSettings;
        @SuppressLint("StaticFieldLeak")
        Context context;

        public WeatherFetchTask(Context ctx, boolean save, boolean showCity) {
            context = ctx;
            saveToSettings = save;
            showCityResult = showCity;
        }

        @Override
        protected void onPreExecute() {
            if(progressBarLayout != null) {
                progressBarLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns the raw response body, or "" when offline or when any step of the request or the
         * reading throws. For example, an error status of 400 or more makes getInputStream throw.
         * Callers treat "" as no result.
         */
        protected String doInBackground(String... params) {
            if(!LauncherUtils.isNetworkConnected(context)) {
                return "";
            }
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            // Only the first argument is used, as the city name.
            String cityName = params[0];
            String apiKey = AppState.weatherApiKey;
            // The service address is the system property "weather.url" when set (a test points it
            // at the local stand-in in stubs/weather), else OpenWeatherMap's current-weather call
            // over https (Android 9+ blocks cleartext http by default).
            String baseUrl = System.getProperty("weather.url", "https://api.openweathermap.org/data/2.5/weather") + "?q=";
            String unit = "metric";
            // The city is URL-encoded and metric units are requested, so temperatures arrive in
            // Celsius. For example, "New York" becomes q=New%20York&units=metric&APPID= followed
            // by the key.
            String queryUrl = baseUrl + Uri.encode(cityName) + "&units=" + unit + "&APPID=" + apiKey;

            try {
                URL url = new URL(queryUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream stream = connection.getInputStream();

                if(Build.VERSION.SDK_INT >= 19) {
                    reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                }

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    // Lines are rejoined with "\n", which the JSON parser skips as whitespace.
                    buffer.append(line).append("\n");
                }
                return buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // The overlay is hidden before the result is handled, including for an empty result.
            if(progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }

            if(saveToSettings) {
                applyWeatherJson(settings, result);
            }
            if(showCityResult) {
                showCityConfirmation(result);
            }
        }
    }
}
