/*
 * Shows a full-screen list of languages and applies the one the user taps. onCreateView first
 * reads sizes, colours and preferences from the hosting Launcher through loadThemeSettings. It
 * then builds a header with a back arrow and title, and a ListView backed by the languages list. A
 * tap records the choice in AppPreferences and hides AppState.popupLayout if it exists.
 * changeLanguage then stores the code, switches the default Locale and the resource configuration,
 * pops this fragment and asks the launcher to refresh its texts. Every builder method reads fields
 * set by loadThemeSettings, so it must run before any view is built.
 */
package com.alvaria.modernlauncher.settings.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.Locale;

public class LanguageFragment extends BaseFragment {
    private Launcher launcher;
    private int screenWidth;
    private Activity activity;
    private ContextResources resourceHelper;
    /**
     * One sixtieth of the screen width in pixels; for example, a 1080 px screen gives 18. List
     * rows use three units of side padding.
     */
    private int unitSize;
    /**
     * Colour strings are stored without the leading '#'; each use adds '#' before
     * Color.parseColor. loadThemeSettings picks the dark or light set.
     */
    private String backgroundColorHex;
    private String textColorHex;
    private String iconColorHex;
    private String dividerColorHex;
    private Context context;
    private Typeface typeface;
    private int textColor;
    private AppPreferences themeSettings;

    /**
     * Holds the label and code for each row, in on-screen order; ListView positions index straight
     * into this list.
     */
    ArrayList<LanguageItem> languages = new ArrayList<>();


    /**
     * Back leaves through popFragmentAndRefresh; returning true reports the event as handled.
     */
    @Override
    public boolean onBackPressed() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Home only pops the back stack, without the refresh that Back does.
     */
    @Override
    public boolean onHomePressed() {
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: context, screenWidth, the colours and themeSettings used below are all
        // set here.
        loadThemeSettings();

        // Each code is what changeLanguage receives. The two Chinese entries use
        // resource-qualifier style codes that changeLanguage maps to Locale constants.
        languages.add(new LanguageItem("العربية(Arabic) ", "ar"));
        languages.add(new LanguageItem("Azərbaycan (Azerbaijani)", "az"));
        languages.add(new LanguageItem("简体中文 (Chinese simplified)", "zh-rCN"));
        languages.add(new LanguageItem("中國傳統的 (Chinese traditional)", "zh-rTW"));

        languages.add(new LanguageItem("Hrvatski (Croatian)", "hr"));
        languages.add(new LanguageItem("čeština (Czech)", "cs"));
        languages.add(new LanguageItem("dansk (Danish)", "da"));
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Pilipino (Filipino)", "fil"));
        languages.add(new LanguageItem("Viedä loppuun (Finish)", "fi"));

        languages.add(new LanguageItem("français (French)", "fr"));
        languages.add(new LanguageItem("ქართული (Georgian)", "ka"));
        languages.add(new LanguageItem("Deutsche (German)", "de"));
        languages.add(new LanguageItem("ελληνικά (Greek)", "el"));

        // "iw" and "in" below are the older codes that java.util.Locale has long used for Hebrew
        // and Indonesian.
        languages.add(new LanguageItem("\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea (Hebrew)", "iw"));
        languages.add(new LanguageItem("हिंदी (Hindi)", "hi"));
        languages.add(new LanguageItem("Magyar (Hungarian)", "hu"));
        languages.add(new LanguageItem("bahasa Indonesia (Indonesian)", "in"));
        languages.add(new LanguageItem("italiano (Italian)", "it"));
        languages.add(new LanguageItem("日本語 (Japanese)", "ja"));
        languages.add(new LanguageItem("한국어 (Korean)", "ko"));
        languages.add(new LanguageItem("ລາວ (Lao)", "lo"));
        languages.add(new LanguageItem("Latvietis (Latvian)", "lv"));
        languages.add(new LanguageItem("Lietuvis (Lithuanian)", "lt"));
        languages.add(new LanguageItem("Македонски (Macedonian)", "mk"));
        languages.add(new LanguageItem("Melayu (Malay)", "ms"));

        languages.add(new LanguageItem("norsk (Norwegian)", "no"));

        languages.add(new LanguageItem("\u0641\u0627\u0631\u0633\u06cc(Persian)", "fa"));
        languages.add(new LanguageItem("Polskie (Polish)", "pl"));
        languages.add(new LanguageItem("português (Portugues)", "pt"));
        languages.add(new LanguageItem("Română (Romanian)", "ro"));
        languages.add(new LanguageItem("русский (Russian)", "ru"));
        languages.add(new LanguageItem("Српски (Serbian)", "sr"));
        languages.add(new LanguageItem("slovenský (Slovak)", "sk"));
        languages.add(new LanguageItem("svenska (Swedish)", "sv"));
        languages.add(new LanguageItem("தமிழ் (Tamil)", "ta"));
        languages.add(new LanguageItem("తెలుగు (Telugu)", "te"));
        languages.add(new LanguageItem("Español (Spanish)", "es"));
        languages.add(new LanguageItem("ไทย (Thai)", "th"));
        languages.add(new LanguageItem("Türk (Turkish)", "tr"));
        languages.add(new LanguageItem("\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0438\u0439 (Ukrainian)", "uk"));
        languages.add(new LanguageItem("Tiếng Việt (Vietnamese)", "vi"));


        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColorHex));
        LauncherUtils.disableClick(mainLayout);

        // The vertical contentLayout holds the header and then the list, in the order they are
        // added.
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#" + backgroundColorHex));
        mainLayout.addView(contentLayout);

        createHeader(context, contentLayout, screenWidth, activity);

        // The list divider uses the theme divider colour at 1 px, matching the strip addDivider
        // draws under the header.
        ColorDrawable lineColorDrawable = new ColorDrawable(android.graphics.Color.parseColor("#" + dividerColorHex));

        ListView listView = new ListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(listView);
        listView.setDivider(lineColorDrawable);
        listView.setDividerHeight(1);
        // Row height is one sixth of the screen width; for example, 1080 px gives 180 px rows.
        int itemHeight = screenWidth / 6;
        ArrayAdapter<LanguageItem> adapter = new ArrayAdapter<LanguageItem>(context, R.layout.language_textview, languages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates R.layout.language_textview and the result is cast to
                // TextView, so that layout's root must be a TextView. LanguageItem has no
                // toString, so the text is set from getLabel here.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                view.setText(languages.get(position).getLabel());
                // Side padding is three units; for example, 3 * 18 = 54 px on a 1080 px screen.
                view.setPadding( unitSize * 3, 0, unitSize * 3, 0);

                LauncherUtils.styleTextView(view, 14, textColor, textColorHex, typeface, 0);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Flags the change and stores the label here, before changeLanguage saves the code
                // and leaves this screen.
                themeSettings.setIsLanguageChanged(true);
                themeSettings.setLanguageName(languages.get(position).getLabel());
                if (AppState.popupLayout != null) {
                    AppState.popupLayout.setVisibility(View.GONE);
                }
                changeLanguage(context, languages.get(position).code, themeSettings);
            }
        });

        return mainLayout;
    }

    /**
     * Appends a full-width, 1 px high strip in the divider colour to the end of layout.
     */
    private void addDivider(LinearLayout layout, Context ctx) {
        RelativeLayout lineLayout = new RelativeLayout(ctx);
        lineLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lineLayout.setBackgroundColor(android.graphics.Color.parseColor("#" + dividerColorHex));
        layout.addView(lineLayout);
    }

    private void createHeader(Context ctx, LinearLayout layout, int width, Activity activity) {
        // The header is width/8 high, for example 135 px at 1080 px. The back button is a square
        // of that size.
        int headerHeight = width / 8;
        LinearLayout headerLayout = new LinearLayout(ctx);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(width, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(headerLayout);

        // Insets the icon by a quarter of the header height on each side, so the drawn icon is
        // half the header height.
        int backPadding = headerHeight / 4;
        ImageView backButton = new ImageView(ctx);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backButton.setPadding(backPadding, backPadding, backPadding, backPadding);
        backButton.setImageDrawable(resourceHelper.getDrawable(R.drawable.ic_back));
        backButton.setColorFilter(Color.parseColor("#" + iconColorHex));
        headerLayout.addView(backButton);
        // Does the same as onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        TextView titleView = new TextView(ctx);
        // The title takes the remaining width through weight 1. Its right margin equals the back
        // button's width, so the centred text sits centred across the whole row.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(width, headerHeight, 1);
        titleParams.setMargins(0, 0, headerHeight, 0);
        titleView.setLayoutParams(titleParams);
        titleView.setText(resourceHelper.getString(R.string.language));
        LauncherUtils.styleTextView(titleView, 18, textColor, textColorHex, typeface, 1);
        titleView.setGravity(Gravity.CENTER);
        headerLayout.addView(titleView);

        addDivider(layout, ctx);
    }

    /**
     * Saves the code first, so the preference holds the new code before the locale is applied.
     */
    private void changeLanguage(Context context, String languageCode, AppPreferences preferences) {
        preferences.setLanguageCode(languageCode);
        // Plain codes become a language-only Locale. zh-rTW and zh-rCN are in Android's resource
        // directory form rather than a language code, so they are swapped for the Locale constants
        // that also carry the region.
        Locale locale = new Locale(languageCode);

        if (languageCode.equals("zh-rTW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (languageCode.equals("zh-rCN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        // Changes the JVM default locale and applies a fresh Configuration that has only the
        // locale set, using the passed context's resources and display metrics.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        Toast.makeText(context, resourceHelper.getString(R.string.languageset), Toast.LENGTH_SHORT).show();
        // After the toast, the fragment is popped and only then does the launcher refresh its
        // texts.
        LauncherUtils.popFragmentBackStack(launcher);
        launcher.refreshTexts();
    }

    private void loadThemeSettings() {
        context = getContext();
        activity = getActivity();
        // The host activity is cast to Launcher, so a different host throws ClassCastException
        // here.
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        unitSize = screenWidth / 60;
        themeSettings = launcher.getPreferences();
        resourceHelper = launcher.getContextHelper();
        typeface = themeSettings.getTypeface();
        textColor = themeSettings.getFontSize();

        // Dark mode pairs a dark background with light text and icons; otherwise the background is
        // light and the text and icons are dark.
        if (themeSettings.isDarkMode()) {
            backgroundColorHex = themeSettings.getDarkColor();
            textColorHex = themeSettings.getWhiteColor();
            iconColorHex = themeSettings.getLightGrayColor();
            dividerColorHex = themeSettings.getGrayColor();
        } else {
            backgroundColorHex = themeSettings.getWhiteColorAlt();
            textColorHex = themeSettings.getBlackColor();
            iconColorHex = themeSettings.getBlackColorAlt();
            dividerColorHex = themeSettings.getPaleGrayColor();
        }
    }

    /**
     * Pairs the visible label with the code passed to changeLanguage.
     */
    private class LanguageItem {
        String label;
        String code;

        public LanguageItem(String label, String code) {
            this.label = label;
            this.code = code;
        }

        public String getLabel() {
            return label;
        }
    }


}
