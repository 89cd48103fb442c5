/*
 * Shows the keyboard picker: a header with a back icon and a title, a divider, and a vertically
 * scrolling single-column list of keyboards 1 to 30. onCreateView calls initFromLauncher first,
 * which loads screen size, the hosting Launcher, theme name, font settings and the dark or light
 * palette into fields. Those fields are then read by addHeader and passed to KeyboardListAdapter,
 * which builds the items and opens the apply screen when an item is clicked. The back key and the
 * back icon call popFragmentAndRefresh, while the home key calls popFragmentBackStack; none of
 * these paths touch ads.
 */
package com.alvaria.modernlauncher.keyboardsetup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;

public class KeyboardListFragment extends BaseFragment {

    private Activity activity;
    private ContextResources strings;

    private Context context;

    private int screenWidth;
    private int screenHeight;

    private String backgroundColor;

    private String textColor;
    private int fontSize;
    private Typeface typeface;

    private String iconColor;

    private String dividerColor;

    private Launcher launcher;
    private String themeName;
    /**
     * Appends a full-width 1 px line in dividerColor; the stored color has no '#', so one is
     * prepended before parsing.
     */
    private void addDivider(LinearLayout linearLayout, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1
        );
        divider.setLayoutParams(dividerParam);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        linearLayout.addView(divider);
    }

    /**
     * Header row screenWidth/8 high: a square back icon padded by a quarter of its size, and a
     * weighted title whose right margin equals the icon width so the text centers on the screen.
     * At 1080 px the row is 135 px high and the padding is 33 px.
     */
    private void addHeader(Context context, LinearLayout linearLayout) {
        // This local title size shadows the field, so the user's font setting is passed separately
        // as this.fontSize.
        int fontSize = 18;
        int headerHeight = screenWidth/8;
        LinearLayout header = new LinearLayout(context);
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(
                screenWidth,
                headerHeight
        );
        header.setLayoutParams(headerParam);
        header.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(header);
        int iconPadding = headerHeight/4;

        ImageView backIcon = new ImageView(context);
        LinearLayout.LayoutParams backIconParam = new LinearLayout.LayoutParams(
                headerHeight,
                headerHeight
        );
        backIcon.setLayoutParams(backIconParam);
        backIcon.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);
        backIcon.setImageResource(R.drawable.ic_back);
        backIcon.setColorFilter(Color.parseColor("#"+iconColor));
        header.addView(backIcon);
        OnClickListener backIconAction = new OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        };
        backIcon.setOnClickListener(backIconAction);

        TextView headerText = new TextView(context);
        LinearLayout.LayoutParams headerTextParam = new LinearLayout.LayoutParams(
                screenWidth,
                headerHeight,
                1.0f
        );
        headerTextParam.setMargins(0,0, headerHeight,0);
        headerText.setLayoutParams(headerTextParam);
        headerText.setText(strings.getString(R.string.keyboard));
        LauncherUtils.styleTextView(headerText, fontSize, this.fontSize, textColor, typeface, Typeface.BOLD);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText);

        addDivider(linearLayout, context);
    }

    /**
     * Must run before any view is built; the cast requires the host activity to be Launcher,
     * otherwise it throws ClassCastException.
     */
    private void initFromLauncher() {
        context = getContext();
        activity = getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        launcher = (Launcher) activity;
        AppPreferences appPreferences = launcher.getPreferences();
        strings = launcher.getContextHelper();

        themeName = appPreferences.getThemeColor();
        typeface = appPreferences.getTypeface();
        fontSize = appPreferences.getFontSize();

        // Dark mode uses a dark background with white text, light-gray icons and gray dividers;
        // light mode uses the alternate white background, black text, alternate black icons and
        // pale-gray dividers.
        boolean mode = appPreferences.isDarkMode();
        if(mode) {
            backgroundColor = appPreferences.getDarkColor();
            textColor = appPreferences.getWhiteColor();
            iconColor = appPreferences.getLightGrayColor();
            dividerColor = appPreferences.getGrayColor();
        }
        else {
            backgroundColor = appPreferences.getWhiteColorAlt();
            textColor = appPreferences.getBlackColor();
            iconColor = appPreferences.getBlackColorAlt();
            dividerColor = appPreferences.getPaleGrayColor();
        }
    }

    /**
     * Always returns true after popping with a refresh.
     */
    @Override
    public boolean onBackPressed() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Always returns true after popping without the refresh.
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
        initFromLauncher();

        //-----------mainview-----------
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layout.setLayoutParams(param);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        // disableClick is applied to the root view of the picker.
        LauncherUtils.disableClick(layout);

        //-----------header-----------
        addHeader(context, layout);

        //-----------change keyboard-----------
        ArrayList<Integer> arrayList = new ArrayList<>();
        // The list order is the display order, and each value is the number passed on to the apply
        // screen.
        arrayList.add(1);
        arrayList.add(2);
        arrayList.add(3);
        arrayList.add(4);
        arrayList.add(5);
        arrayList.add(6);
        arrayList.add(7);
        arrayList.add(8);
        arrayList.add(9);
        arrayList.add(10);
        arrayList.add(11);
        arrayList.add(12);
        arrayList.add(13);
        arrayList.add(14);
        arrayList.add(15);
        arrayList.add(16);
        arrayList.add(17);
        arrayList.add(18);
        arrayList.add(19);
        arrayList.add(20);
        arrayList.add(21);
        arrayList.add(22);
        arrayList.add(23);
        arrayList.add(24);
        arrayList.add(25);
        arrayList.add(26);
        arrayList.add(27);
        arrayList.add(28);
        arrayList.add(29);
        arrayList.add(30);

        RecyclerView keyboardListView = new RecyclerView(context);
        LinearLayout.LayoutParams keyboardListViewParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        keyboardListViewParam.gravity = Gravity.CENTER_HORIZONTAL;
        keyboardListView.setLayoutParams(keyboardListViewParam);
        // Fixed size tells the RecyclerView that adapter content changes do not resize the view
        // itself.
        keyboardListView.setHasFixedSize(true);
        layout.addView(keyboardListView);

        LinearLayoutManager appRecyclerLayoutManager;
        // The grid layout manager is given a span count of 1, so the list has one column; it can
        // be stored as a LinearLayoutManager because it is a subclass of it.
        appRecyclerLayoutManager = new WrapContentGridLayoutManager(context, 1);
        appRecyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        keyboardListView.setLayoutManager(appRecyclerLayoutManager);
        // The adapter receives the same screen size and theme values, so its items match this
        // fragment's palette and font.
        keyboardListView.setAdapter(new KeyboardListAdapter(context, activity, screenWidth, screenHeight, arrayList, themeName, textColor, fontSize, typeface));

        return layout;
    }
}
