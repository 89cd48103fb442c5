/*
 * Builds the font settings screen in code: a header with a back icon and a title, a two-page pager
 * (page 0 for font type, page 1 for font size) and an icon tab strip along the bottom.
 * onCreateView must call loadTheme first, because it fills the sizes, colors, typeface and helpers
 * that every later step reads. newInstance records the starting page in a static field that
 * onCreateView reads to pick the first page, tab highlight and title. A page-change listener then
 * rebuilds both tabs, moves the highlight and retitles the header. Back and home both leave by
 * popping the fragment.
 */
package com.alvaria.modernlauncher.fontsettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TabViewPager;


public class FontSettingsFragment extends BaseFragment {
    private Context context;
    private Launcher launcher;
    private AppPreferences themeSettings;
    private ContextResources resourceHelper;
    private Typeface typeface;
    private int screenWidth, screenHeight, unitSize;
    /**
     * Static, so all instances share them; loadTheme overwrites them each time a view is built.
     * They hold hex digits without the leading '#', which every use adds before Color.parseColor.
     */
    private static String backgroundColor, textColor, iconColor, dividerColor;
    private int textSize;
    /**
     * Static and written by newInstance, so onCreateView shows the page from the most recent
     * newInstance call made for any instance.
     */
    private static int position;
    private TextView titleView;
    /**
     * Unlike the static colors, this one already includes the '#', so it is passed to
     * Color.parseColor as is; loadTheme picks the dark or light value.
     */
    private String unselectedColor = "#b9b9b9";
    public static FontSettingsFragment newInstance(int i) {
        FontSettingsFragment fragmentFirst = new FontSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("val", i);
        fragmentFirst.setArguments(args);
        position = i;
        return fragmentFirst;
    }

    /**
     * Adds a full-width strip one pixel high in the divider color. It reads dividerColor, so it
     * must run after loadTheme.
     */
    private void addDivider(LinearLayout listLayout, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(dividerParam);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        listLayout.addView(divider);
    }

    /**
     * Casts the host activity to Launcher and takes its preferences and resource helper from it.
     * unitSize is one sixtieth of the screen width; a 1080 px width gives 18, so the tab icons
     * later get 36 px padding.
     */
    private void loadTheme() {
        context = getContext();
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        unitSize = screenWidth / 60;
        themeSettings = launcher.getPreferences();
        resourceHelper = launcher.getContextHelper();
        typeface = themeSettings.getTypeface();
        textSize = themeSettings.getFontSize();
        // The dark or light branch sets the shared colors and the unselected tab tint used for the
        // tab that is not current.
        if(themeSettings.isDarkMode()) {
            backgroundColor = themeSettings.getDarkColor();
            textColor = themeSettings.getWhiteColor();
            iconColor = themeSettings.getLightGrayColor();
            dividerColor = themeSettings.getGrayColor();
            unselectedColor = "#909090";
        }
        else {
            backgroundColor = themeSettings.getWhiteColorAlt();
            textColor = themeSettings.getBlackColor();
            iconColor = themeSettings.getBlackColorAlt();
            dividerColor = themeSettings.getPaleGrayColor();
            unselectedColor = "#b9b9b9";
        }
    }

    /**
     * The header is one eighth of the screen width high; for 1080 px that is 135, and the back
     * icon gets 135 / 4 = 33 px padding on each side.
     */
    private void addHeader(Context context, LinearLayout linearLayout) {
        int headerSize = screenWidth / 8;
        LinearLayout header = new LinearLayout(context);
        LinearLayout.LayoutParams headerParams = new
                LinearLayout.LayoutParams(screenWidth, headerSize);
        header.setLayoutParams(headerParams);
        header.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(header);

        int padding = headerSize / 4;
        ImageView back = new ImageView(context);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(headerSize, headerSize);
        back.setLayoutParams(backParams);
        back.setPadding(padding, padding, padding, padding);
        back.setImageDrawable(resourceHelper.getDrawable(R.drawable.ic_back));
        back.setColorFilter(Color.parseColor("#" + iconColor));
        header.addView(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back icon has the same effect as the system back key in
                // onBackPressed.
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        titleView = new TextView(context);
        // The title takes the remaining width through its weight of 1. Its right margin equals the
        // back icon's width, so the centered text sits in the middle of the whole screen.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(screenWidth, headerSize, 1);
        textViewParams.setMargins(0, 0, headerSize, 0);
        titleView.setLayoutParams(textViewParams);
        LauncherUtils.styleTextView(titleView, 18, textSize, textColor, typeface, 1);
        titleView.setGravity(Gravity.CENTER);
        header.addView(titleView);
        // This divider goes into the outer vertical layout, below the header row.
        addDivider(linearLayout, context);
    }


    /**
     * Maps pager index 0 to the font type page and any other index to the font size page; getCount
     * limits the indexes to 0 and 1.
     */
    static class FontPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * With this behavior, only the page on screen is moved to the resumed state; the other
         * page is held at a lower lifecycle state.
         */
        FontPagerAdapter(FragmentManager fm) { super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT); }
        @Override
        public Fragment getItem(int position) {
            if(position != 0)
                return FontSizeFragment.newInstance(position);
            else return FontTypeFragment.newInstance(position);
        }
        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate the page
         * fragments instead of reusing them.
         */
        @Override public int getItemPosition(Object object) { return POSITION_NONE; }
    }



    /**
     * Returns true so the caller treats the back key as handled after the fragment is popped and
     * refreshed.
     */
    @Override
    public boolean onBackPressed() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Home pops the back stack without the refresh that back does.
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come first: everything below reads the fields loadTheme sets.
        loadTheme();

        RelativeLayout mainBackFont = (RelativeLayout) inflater.inflate(R.layout.activity_font_setting, container, false);

        RelativeLayout mainBack = (RelativeLayout) mainBackFont.findViewById(R.id.mainBackFont);
        mainBack.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        mainBack.setClickable(false);
        LauncherUtils.disableClick(mainBack);

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParam = new
                LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParam);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        mainBack.addView(linearLayout);


        addHeader(context, linearLayout);

        final TabViewPager pager = (TabViewPager) mainBackFont.findViewById(R.id.tab_Pager);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(pagerParams);
        // Moves the pager down by the header height, screenWidth / 8, as in addHeader, so the
        // header stays visible; the two values must be changed together.
        pager.setY(screenWidth / 8f);
        pager.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // Swiping is turned off, so the page changes only when a tab is chosen.
        pager.setPagingEnabled(false);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new FontSettingsFragment.FontPagerAdapter(getChildFragmentManager()));
        // The listener is attached only later, so the title and tab tints for the first page are
        // set by hand here and below.
        pager.setCurrentItem(position);
        if(position == 0) titleView.setText(resourceHelper.getString(R.string.font_type));
        else titleView.setText(resourceHelper.getString(R.string.font_size));

        final AppBarLayout appBarLayout = (AppBarLayout) mainBackFont.findViewById(R.id.appbar);
        // The tab bar is one twelfth of the screen height and is pinned to the bottom of the
        // screen.
        RelativeLayout.LayoutParams appBarLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 12);
        appBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appBarLayout.setLayoutParams(appBarLayoutParams);
        appBarLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        final TabLayout tabLayout = (TabLayout) mainBackFont.findViewById(R.id.tabs);
        tabLayout.setLayoutParams(new AppBarLayout.LayoutParams(screenWidth, screenHeight / 12));
        // setupWithViewPager creates one tab per adapter page, so with two pages getTabAt(0) and
        // getTabAt(1) both exist for the custom views below.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        int padding = unitSize * 2;

        View tab1 = getLayoutInflater().inflate(R.layout.customtab, null);
        tabLayout.getTabAt(0).setCustomView(tab1);
        final ImageView img1 = (ImageView) tab1.findViewById(R.id.tabimage);
        img1.setImageDrawable(resourceHelper.getDrawable(R.drawable.ic_font_type));
        img1.setColorFilter(Color.parseColor("#" + iconColor));
        img1.setPadding(padding, padding, padding, padding);
        tab1.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        View tab2 = getLayoutInflater().inflate(R.layout.customtab, null);
        tabLayout.getTabAt(1).setCustomView(tab2);
        final ImageView img2 = (ImageView) tab2.findViewById(R.id.tabimage);
        img2.setImageDrawable(resourceHelper.getDrawable(R.drawable.ic_font_size));
        img2.setColorFilter(Color.parseColor("#" + iconColor));
        img2.setPadding(padding, padding, padding, padding);
        tab2.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // Highlights the tab of the starting page and tints the other with the unselected color.
        if(position == 0) {
            img1.setColorFilter(Color.parseColor("#" + iconColor));
            img2.setColorFilter(Color.parseColor(unselectedColor));
        }
        if(position == 1) {
            img1.setColorFilter(Color.parseColor(unselectedColor));
            img2.setColorFilter(Color.parseColor("#" + iconColor));
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int newPosition) {
                // Because getItemPosition returns POSITION_NONE, this call recreates both page
                // fragments on every page change.
                if(pager.getAdapter() != null) {
                    pager.getAdapter().notifyDataSetChanged();
                }
                // The custom tab views are inflated again and replace the old ones each time a
                // page is selected.
                View tab1 = getLayoutInflater().inflate(R.layout.customtab, null);
                tabLayout.getTabAt(0).setCustomView(tab1);
                final ImageView img1 = (ImageView) tab1.findViewById(R.id.tabimage);
                img1.setImageDrawable(resourceHelper.getDrawable(R.drawable.ic_font_type));
                img1.setColorFilter(Color.parseColor("#" + iconColor));
                img1.setPadding(padding, padding, padding, padding);
                tab1.setBackgroundColor(Color.parseColor("#" + backgroundColor));

                View tab2 = getLayoutInflater().inflate(R.layout.customtab, null);
                tabLayout.getTabAt(1).setCustomView(tab2);
                final ImageView img2 = (ImageView) tab2.findViewById(R.id.tabimage);
                img2.setImageDrawable(resourceHelper.getDrawable(R.drawable.ic_font_size));
                img2.setColorFilter(Color.parseColor("#" + iconColor));
                img2.setPadding(padding, padding, padding, padding);
                tab2.setBackgroundColor(Color.parseColor("#" + backgroundColor));

                if(position == 0) {
                    img1.setColorFilter(Color.parseColor("#" + iconColor));
                    img2.setColorFilter(Color.parseColor(unselectedColor));
                }
                if(position == 1) {
                    img1.setColorFilter(Color.parseColor(unselectedColor));
                    img2.setColorFilter(Color.parseColor("#" + iconColor));
                }

                // Both icons are reset to the unselected tint, then only the icon for newPosition
                // is highlighted. For example, selecting page 1 leaves the font type icon grey,
                // tints the font size icon and sets the title to the font size string.
                img1.setColorFilter(Color.parseColor(unselectedColor));
                img2.setColorFilter(Color.parseColor(unselectedColor));
                switch (newPosition) {
                    case 0:
                        img1.setColorFilter(Color.parseColor("#" + iconColor));
                        titleView.setText(resourceHelper.getString(R.string.font_type));
                        // Reads font size and typeface from the preferences again instead of the
                        // values cached by loadTheme, so a change made on a page shows in the
                        // header on the next page switch.
                        LauncherUtils.styleTextView(titleView, 18, themeSettings.getFontSize(), textColor, themeSettings.getTypeface(), 1);
                        break;
                    case 1:
                        img2.setColorFilter(Color.parseColor("#" + iconColor));
                        titleView.setText(resourceHelper.getString(R.string.font_size));
                        LauncherUtils.styleTextView(titleView, 18, themeSettings.getFontSize(), textColor, themeSettings.getTypeface(), 1);
                        break;
                }
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Returns the layout found by R.id.mainBackFont, which holds the header layout added
        // above.
        return mainBack;
    }
}
