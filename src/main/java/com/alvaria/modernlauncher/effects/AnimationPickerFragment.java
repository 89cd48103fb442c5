/*
 * Builds, entirely in code, a screen for choosing the launcher's page-turn animation: a two-page
 * preview pager above a three-by-three grid of nine options numbered 1 to 9, with a back bar
 * across the top. loadSettings fills the sizes, colours and launcher helpers that onCreateView
 * then reads for every view, so it has to run first. Tapping an option calls selectEffect, which
 * stores the number in AppPreferences, rebuilds the preview pages, installs the matching page
 * transformer and recolours the grid; startAutoSwitch then flips the preview twice so the
 * animation plays. selectedEffect holds the current choice, and the back and Home handlers pass it
 * to the launcher.
 */
package com.alvaria.modernlauncher.effects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AnimationPickerFragment extends BaseFragment {

    /**
     * Built last in onCreateView and added above every other view, starting hidden with GONE.
     */
    RelativeLayout loadingOverlay;
    private Context context;
    private Launcher launcher;
    private AppPreferences preferences;
    private ContextResources resources;
    private Typeface typeface;
    /**
     * Created anew in each onCreateView; refreshAdapter re-attaches this same instance to force
     * the preview pages to be rebuilt.
     */
    private EffectPagerAdapter pagerAdapter;
    /**
     * Static, so one handler serves all instances; startAutoSwitch posts its page flips through it
     * from the Timer's background thread.
     */
    private static final Handler handler = new Handler();

    /**
     * Raw display pixels read in loadSettings; every size in the layout is a fraction of these
     * two.
     */
    private int screenWidth, screenHeight;
    /**
     * The effect number from 1 to 9 last chosen; set by selectEffect and by option clicks, and
     * passed to the launcher when leaving or pressing Home.
     */
    private int selectedEffect;
    /**
     * One fortieth of the screen width, for example 27 px on a 1080 px wide screen; used for
     * padding and in the pager width formula.
     */
    private int margin;
    private int textSize;
    /**
     * Only lineColor has an initial value; loadSettings overwrites all four with hex strings that
     * carry no leading '#', which every Color.parseColor call here adds in front.
     */
    private String backgroundColor, selectedColor, unselectedColor, lineColor = "E8E8E8";

    /**
     * One icon and label pair per grid option, created by addEffectViews and recoloured by
     * updateColors and selectEffect.
     */
    private ImageView zoomIcon;
    private TextView zoomLabel;
    private ImageView gateIcon;
    private TextView gateLabel;
    private ImageView depthIcon;
    private TextView depthLabel;
    private ImageView popIcon;
    private TextView popLabel;
    private ImageView verticalFlipIcon;
    private TextView verticalFlipLabel;
    private ImageView horizontalFlipIcon;
    private TextView horizontalFlipLabel;
    private ImageView clockIcon;
    private TextView clockLabel;
    private ImageView cubeIcon;
    private TextView cubeLabel;
    private ImageView noneIcon;
    private TextView noneLabel;
    private DurationViewPager pager;
    /**
     * Static, so one count is shared by every instance; startAutoSwitch resets it, and its Timer
     * counts ticks in it to stop after two.
     */
    public static int autoSwitchCount = 0;

    /**
     * The Home key only restores the pager scroll; unlike onBackPressed, it does not pop this
     * fragment.
     */
    @Override
    public boolean onHomePressed() {
        // Passes the current effect number to the launcher without popping this screen.
        launcher.setPagerScroll(selectedEffect);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Pops this fragment first, then passes the chosen effect number; the back icon in
        // addBackBar makes the same two calls in the reverse order.
        LauncherUtils.popFragmentAndRefresh(launcher);
        launcher.setPagerScroll(selectedEffect);
        return true;
    }

    /**
     * Adds nothing to the base class; all setup happens in onCreateView and loadSettings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the stored number on every resume, which writes it back, rebuilds the pages
        // and highlights its option; this relies on onCreateView having already built the views.
        selectEffect(preferences.getPagerAnimationNumber());
    }

    /**
     * Builds the whole screen in code with no layout XML; children added later draw above earlier
     * ones, so the order of addView calls sets the stacking.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: every size and colour below reads fields that loadSettings fills.
        loadSettings();

        // Worked example for a 1080 x 1920 screen: margin is 27, so pageWidth = 720 + 40 + 9 = 769
        // px; pageHeight = 1344, indicatorHeight = 1113, actionHeight = 576 and optionWidth = 360.
        int pageWidth = (((screenWidth * 2) / 3) + ((margin * 3) / 2) + (margin / 3));
        int pageHeight = (screenHeight * 70 / 100);
        int indicatorHeight = (screenHeight * 58 / 100);
        int actionHeight = screenHeight * 30 / 100;
        int optionWidth = screenWidth / 3;

        RelativeLayout viewLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewLayout.setLayoutParams(layoutParams);
        viewLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.disableClick(viewLayout);

        RelativeLayout componentLayout = new RelativeLayout(context);
        // The container is 10% wider than one page (769 * 110 / 100 = 845 px in the example), the
        // same width the pager container and indicator use.
        RelativeLayout.LayoutParams componentParams = new RelativeLayout.LayoutParams(pageWidth * 110 / 100, indicatorHeight);
        componentLayout.setLayoutParams(componentParams);
        componentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        componentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Bottom-aligned, then lifted by the action panel's height so its lower edge meets the top
        // of the option grid.
        componentLayout.setY(-actionHeight);
        componentLayout.setBackgroundColor(Color.TRANSPARENT);
        viewLayout.addView(componentLayout);

        RelativeLayout pagerLayout = new RelativeLayout(context);
        // Holds the pager centred inside the wider container, at 70% of the screen height.
        RelativeLayout.LayoutParams pagerLayoutParams = new RelativeLayout.LayoutParams(pageWidth * 110 / 100, pageHeight);
        pagerLayout.setLayoutParams(pagerLayoutParams);
        pagerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        componentLayout.addView(pagerLayout);

        // Each new view replaces the pager used by refreshAdapter and startAutoSwitch.
        pager = new DurationViewPager(context);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(pageWidth, pageHeight);
        pager.setLayoutParams(pagerParams);
        pagerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Moves the pager down by a fiftieth of the screen height, about 38 px on a 1920 px
        // screen.
        pager.setY(screenHeight / 50.0F);
        pager.setId(View.generateViewId());
        pager.setScrollDurationFactor(6);
        pagerLayout.addView(pager);

        // Uses the child fragment manager because the preview pages are fragments nested inside
        // this one.
        pagerAdapter = new EffectPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Added after the pager container, so in this RelativeLayout it draws over the pager; it
        // gets the selected colour and the same 110% width.
        RelativeLayout indicatorLayout = new PagerIndicatorLayout(context, selectedColor, pageWidth * 110 / 100);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams((pageWidth * 110 / 100), indicatorHeight);
        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        indicatorLayout.setBackgroundColor(0);
        componentLayout.addView(indicatorLayout);

        RelativeLayout actionLayout = new RelativeLayout(context);
        // The bottom 30% of the screen, holding three rows of actionHeight / 3 each (192 px in the
        // example).
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionHeight);
        actionLayout.setLayoutParams(actionParams);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        actionLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        actionLayout.setGravity(Gravity.CENTER);
        viewLayout.addView(actionLayout);

        // The three rows are stacked by rules alone: the first has none and stays at the top, the
        // second is centred vertically, the third is bottom-aligned.
        RelativeLayout navigationLayout1 = new RelativeLayout(context);
        navigationLayout1.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, actionHeight / 3));
        actionLayout.addView(navigationLayout1);

        RelativeLayout navigationLayout2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams navigationLayout2Params = new RelativeLayout.LayoutParams(screenWidth, actionHeight / 3);
        navigationLayout2.setLayoutParams(navigationLayout2Params);
        actionLayout.addView(navigationLayout2);
        navigationLayout2.setBackgroundColor(Color.TRANSPARENT);
        navigationLayout2Params.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout navigationLayout3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams navigationLayout3Params = new RelativeLayout.LayoutParams(screenWidth, actionHeight / 3);
        navigationLayout3.setLayoutParams(navigationLayout3Params);
        actionLayout.addView(navigationLayout3);
        navigationLayout3.setBackgroundColor(Color.TRANSPARENT);
        navigationLayout3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Options 1 to 9 fill the grid row by row, each row placing three cells at x = 0,
        // optionWidth and 2 * optionWidth (0, 360 and 720 px in the example); the last argument is
        // the effect number that cell selects.
        RelativeLayout optionLayout1 = createEffectItem(context, optionWidth, actionHeight / 3, 0, 0, margin, 1);
        navigationLayout1.addView(optionLayout1);
        RelativeLayout optionLayout2 = createEffectItem(context, optionWidth, actionHeight / 3, optionWidth, 0, margin, 2);
        navigationLayout1.addView(optionLayout2);
        RelativeLayout optionLayout3 = createEffectItem(context, optionWidth, actionHeight / 3, (optionWidth * 2), 0, margin, 3);
        navigationLayout1.addView(optionLayout3);
        RelativeLayout optionLayout4 = createEffectItem(context, optionWidth, actionHeight / 3, 0, 0, margin, 4);
        navigationLayout2.addView(optionLayout4);
        RelativeLayout optionLayout5 = createEffectItem(context, optionWidth, actionHeight / 3, optionWidth, 0, margin, 5);
        navigationLayout2.addView(optionLayout5);
        RelativeLayout optionLayout6 = createEffectItem(context, optionWidth, actionHeight / 3, (optionWidth * 2), 0, margin, 6);
        navigationLayout2.addView(optionLayout6);
        RelativeLayout optionLayout7 = createEffectItem(context, optionWidth, actionHeight / 3, 0, 0, margin, 7);
        navigationLayout3.addView(optionLayout7);
        RelativeLayout optionLayout8 = createEffectItem(context, optionWidth, actionHeight / 3, optionWidth, 0, margin, 8);
        navigationLayout3.addView(optionLayout8);
        RelativeLayout optionLayout9 = createEffectItem(context, optionWidth, actionHeight / 3, (optionWidth * 2), 0, margin, 9);
        navigationLayout3.addView(optionLayout9);

        // Added after the grid so the back bar and its divider lie above the preview area at the
        // top of the root layout.
        addBackBar(context, viewLayout);
        // Added last so, once made visible, it covers every other view.
        loadingOverlay = LauncherUtils.createProgressLayout(context, screenWidth, margin, context.getResources().getString(R.string.please_wait), "#BFFFFFFF", "#000000");
        viewLayout.addView(loadingOverlay);
        loadingOverlay.setVisibility(View.GONE);
        return viewLayout;
    }

    /**
     * Draws a 1 px line across the full width at y = screenWidth / 8, the same value as the back
     * bar's height, so it marks the bar's lower edge (135 px on a 1080 px screen).
     */
    private void addDivider(RelativeLayout viewLayout, Context context) {
        RelativeLayout dividerLayout = new RelativeLayout(context);
        dividerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        dividerLayout.setY((screenWidth / 8.0F));
        dividerLayout.setBackgroundColor(Color.parseColor("#" + lineColor));
        viewLayout.addView(dividerLayout);
    }

    /**
     * Every field here is set only in onCreateView, so this must not run before the view exists.
     */
    private void updateColors() {
        zoomIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        zoomLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        gateIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        gateLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        depthIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        depthLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        popIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        popLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        verticalFlipIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        verticalFlipLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        horizontalFlipIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        horizontalFlipLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        clockIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        clockLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        cubeIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        cubeLabel.setTextColor(Color.parseColor("#" + unselectedColor));
        noneIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        noneLabel.setTextColor(Color.parseColor("#" + unselectedColor));
    }

    /**
     * Builds the top bar from a square back icon and a title, then adds the divider. Its height is
     * an eighth of the screen width; on a 1080 px screen that is 135 px, with 33 px of padding
     * around the icon.
     */
    private void addBackBar(Context context, RelativeLayout viewLayout) {
        int layoutHeight = screenWidth / 8;
        LinearLayout backLinearLayout = new LinearLayout(context);
        backLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, layoutHeight));
        backLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        backLinearLayout.setBackgroundColor(Color.TRANSPARENT);
        viewLayout.addView(backLinearLayout);

        int iconSize = layoutHeight;
        int iconMargin = iconSize / 4;

        ImageView backIcon = new ImageView(context);
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        backIcon.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        backIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_back));
        backIcon.setColorFilter(Color.parseColor("#" + unselectedColor));
        backLinearLayout.addView(backIcon);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the chosen effect back to the launcher, then closes this screen.
                launcher.setPagerScroll(selectedEffect);
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        TextView backLabel = new TextView(context);
        // The weight shrinks the screenWidth-wide label to the space left after the icon and the
        // right margin; since that margin equals the icon's width, the label's centre falls at the
        // middle of the screen.
        LinearLayout.LayoutParams backLabelParms = new LinearLayout.LayoutParams(screenWidth, layoutHeight, 1);
        backLabelParms.setMargins(0, 0, layoutHeight, 0);
        backLabel.setLayoutParams(backLabelParms);
        backLabel.setText(resources.getString(R.string.pager_animation));
        LauncherUtils.styleTextView(backLabel, 18, textSize, selectedColor, typeface, Typeface.BOLD);
        backLabel.setGravity(Gravity.CENTER);
        backLinearLayout.addView(backLabel);

        addDivider(viewLayout, context);
    }

    /**
     * Creates the icon and label for one effect number and stores them in that effect's fields; a
     * number outside 1 to 9 creates nothing and leaves every field as it was. All nine branches
     * use the same drawable and differ only in their fields and label string. The icon goes in the
     * upper area optionLayout1, the label at the bottom of the whole cell componentLayout. Their
     * starting colours are replaced once selectEffect runs.
     */
    private void addEffectViews(Context context, int optionWidth, int margin, int effectNumber, int optionHeight, RelativeLayout componentLayout, RelativeLayout optionLayout1) {
        if (effectNumber == 1) {
            zoomIcon = new ImageView(context);
            // The icon box is a third of the cell width wide and half of it tall (120 x 180 px for
            // a 360 px cell), centred in the upper area.
            RelativeLayout.LayoutParams zoomIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            zoomIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            zoomIcon.setLayoutParams(zoomIconParams);
            zoomIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            zoomIcon.setBackgroundColor(Color.TRANSPARENT);
            zoomIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            zoomIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(zoomIcon);

            zoomLabel = new TextView(context);
            // optionHeight is the labelHeight from createEffectItem, so the label spans the cell's
            // full width in its bottom band.
            RelativeLayout.LayoutParams zoomLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            zoomLabel.setLayoutParams(zoomLabelParams);
            zoomLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            zoomLabel.setTextColor(Color.LTGRAY);
            zoomLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            zoomLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(zoomLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(zoomLabel);
            zoomLabel.setText(resources.getString(R.string.zoom_effect));
        } else if (effectNumber == 2) {
            gateIcon = new ImageView(context);
            RelativeLayout.LayoutParams gateIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            gateIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            gateIcon.setLayoutParams(gateIconParams);
            gateIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            gateIcon.setBackgroundColor(Color.TRANSPARENT);
            gateIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            gateIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(gateIcon);

            gateLabel = new TextView(context);
            RelativeLayout.LayoutParams gateLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            gateLabel.setLayoutParams(gateLabelParams);
            gateLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gateLabel.setTextColor(Color.LTGRAY);
            gateLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            gateLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(gateLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(gateLabel);
            gateLabel.setText(resources.getString(R.string.gate_effect));
        } else if (effectNumber == 3) {
            depthIcon = new ImageView(context);
            RelativeLayout.LayoutParams depthIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            depthIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            depthIcon.setLayoutParams(depthIconParams);
            depthIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            depthIcon.setBackgroundColor(Color.TRANSPARENT);
            depthIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            depthIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(depthIcon);

            depthLabel = new TextView(context);
            RelativeLayout.LayoutParams depthLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            depthLabel.setLayoutParams(depthLabelParams);
            depthLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            depthLabel.setTextColor(Color.LTGRAY);
            depthLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            depthLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(depthLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(depthLabel);
            depthLabel.setText(resources.getString(R.string.depth_effect));
        } else if (effectNumber == 4) {
            popIcon = new ImageView(context);
            RelativeLayout.LayoutParams popIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            popIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            popIcon.setLayoutParams(popIconParams);
            popIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            popIcon.setBackgroundColor(Color.TRANSPARENT);
            popIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            popIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(popIcon);

            popLabel = new TextView(context);
            RelativeLayout.LayoutParams popLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            popLabel.setLayoutParams(popLabelParams);
            popLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            popLabel.setTextColor(Color.LTGRAY);
            popLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            popLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(popLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(popLabel);
            popLabel.setText(resources.getString(R.string.pop_effect));
        } else if (effectNumber == 5) {
            verticalFlipIcon = new ImageView(context);
            RelativeLayout.LayoutParams verticalFlipIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            verticalFlipIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            verticalFlipIcon.setLayoutParams(verticalFlipIconParams);
            verticalFlipIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            verticalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
            verticalFlipIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            verticalFlipIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(verticalFlipIcon);

            verticalFlipLabel = new TextView(context);
            RelativeLayout.LayoutParams verticalFlipLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            verticalFlipLabel.setLayoutParams(verticalFlipLabelParams);
            verticalFlipLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            verticalFlipLabel.setTextColor(Color.LTGRAY);
            verticalFlipLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            verticalFlipLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(verticalFlipLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(verticalFlipLabel);
            verticalFlipLabel.setText(resources.getString(R.string.vertical_flip_effect));
        } else if (effectNumber == 6) {
            horizontalFlipIcon = new ImageView(context);
            RelativeLayout.LayoutParams horizontalFlipIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            horizontalFlipIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            horizontalFlipIcon.setLayoutParams(horizontalFlipIconParams);
            horizontalFlipIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            horizontalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
            horizontalFlipIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            horizontalFlipIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(horizontalFlipIcon);

            horizontalFlipLabel = new TextView(context);
            RelativeLayout.LayoutParams horizontalFlipLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            horizontalFlipLabel.setLayoutParams(horizontalFlipLabelParams);
            horizontalFlipLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            horizontalFlipLabel.setTextColor(Color.LTGRAY);
            horizontalFlipLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            horizontalFlipLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(horizontalFlipLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(horizontalFlipLabel);
            horizontalFlipLabel.setText(resources.getString(R.string.horizontal_flip_effect));
        } else if (effectNumber == 7) {
            clockIcon = new ImageView(context);
            RelativeLayout.LayoutParams clockIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            clockIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            clockIcon.setLayoutParams(clockIconParams);
            clockIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            clockIcon.setBackgroundColor(Color.TRANSPARENT);
            clockIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            clockIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(clockIcon);

            clockLabel = new TextView(context);
            RelativeLayout.LayoutParams clockLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            clockLabel.setLayoutParams(clockLabelParams);
            clockLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            clockLabel.setTextColor(Color.LTGRAY);
            clockLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            clockLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(clockLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(clockLabel);
            clockLabel.setText(resources.getString(R.string.clock_effect));
        } else if (effectNumber == 8) {
            cubeIcon = new ImageView(context);
            RelativeLayout.LayoutParams cubeIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            cubeIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            cubeIcon.setLayoutParams(cubeIconParams);
            cubeIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            cubeIcon.setBackgroundColor(Color.TRANSPARENT);
            cubeIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            cubeIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(cubeIcon);

            cubeLabel = new TextView(context);
            RelativeLayout.LayoutParams cubeLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            cubeLabel.setLayoutParams(cubeLabelParams);
            cubeLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            cubeLabel.setTextColor(Color.LTGRAY);
            cubeLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            cubeLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(cubeLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(cubeLabel);
            cubeLabel.setText(resources.getString(R.string.cube_effect));
        } else if (effectNumber == 9) {
            noneIcon = new ImageView(context);
            RelativeLayout.LayoutParams noneIconParams = new RelativeLayout.LayoutParams(optionWidth / 3, optionWidth / 2);
            noneIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            noneIcon.setLayoutParams(noneIconParams);
            noneIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            noneIcon.setBackgroundColor(Color.TRANSPARENT);
            noneIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_pack));
            noneIcon.setColorFilter(Color.LTGRAY);
            optionLayout1.addView(noneIcon);

            noneLabel = new TextView(context);
            RelativeLayout.LayoutParams noneLabelParams = new RelativeLayout.LayoutParams(optionWidth, optionHeight);
            noneLabel.setLayoutParams(noneLabelParams);
            noneLabelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            noneLabel.setTextColor(Color.LTGRAY);
            noneLabel.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
            noneLabel.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(noneLabel, 12, textSize, "FFFFFF", typeface, Typeface.NORMAL);
            componentLayout.addView(noneLabel);
            noneLabel.setText(resources.getString(R.string.none));
        }
    }

    /**
     * Builds one grid cell at (x, y) inside its row; y is 0 in every call from onCreateView. The
     * cell is split into an upper area for the icon and a bottom band for the label, and its click
     * handler stores, applies and then demonstrates this effect.
     */
    private RelativeLayout createEffectItem(Context context, int width, int height, int x, int y, int margin, int effectNumber) {
        RelativeLayout optionLayout = new RelativeLayout(context);
        optionLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        optionLayout.setBackgroundColor(Color.TRANSPARENT);
        optionLayout.setX(x);
        optionLayout.setY(y);

        // For a 192 px cell: iconHeight is 64 and labelHeight is 19 + 64 = 83, leaving 109 px for
        // the icon area.
        int iconHeight = height / 3;
        int labelHeight = height / 10 + iconHeight;

        RelativeLayout componentLayout = new RelativeLayout(context);
        componentLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        optionLayout.addView(componentLayout);

        RelativeLayout optionLayout1 = new RelativeLayout(context);
        optionLayout1.setLayoutParams(new RelativeLayout.LayoutParams(width, height - labelHeight));
        optionLayout1.setBackgroundColor(Color.TRANSPARENT);
        componentLayout.addView(optionLayout1);

        addEffectViews(context, width, margin, effectNumber, labelHeight, componentLayout, optionLayout1);

        // The listener sits on the inner layout that fills the whole cell.
        componentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // effectNumber is captured from this call, so each cell keeps its own number.
                selectedEffect = effectNumber;
                selectEffect(effectNumber);
                // Runs after selectEffect so the flips use the newly installed transformer.
                startAutoSwitch();
            }
        });
        return optionLayout;
    }

    /**
     * Must run before any layout code, because the sizes and colours below feed every dimension
     * and colour used in onCreateView.
     */
    private void loadSettings() {
        // Caches the context, the hosting activity and its helpers; the cast assumes the hosting
        // activity is a Launcher.
        context = getContext();
        launcher = (Launcher) getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        margin = screenWidth / 40;

        preferences = launcher.getPreferences();
        resources = launcher.getContextHelper();
        typeface = preferences.getTypeface();
        textSize = preferences.getFontSize();

        // Only the background, selected and line colours follow the theme; the unselected grey is
        // the same in both branches.
        if (preferences.isDarkMode()) {
            backgroundColor = preferences.getDarkColor();
            selectedColor = preferences.getWhiteColor();
            unselectedColor = "909090";
            lineColor = preferences.getGrayColor();
        } else {
            backgroundColor = preferences.getWhiteColorAlt();
            selectedColor = preferences.getBlackColor();
            unselectedColor = "909090";
            lineColor = preferences.getPaleGrayColor();
        }
    }

    private void refreshAdapter() {
        // The pager is a field set only in onCreateView, so it is null until the view has been built
        // at least once.
        if (pager != null) {
            // Detaching and re-attaching the same adapter makes the pager drop its pages; with
            // getItemPosition returning -2 they are created again, so fresh page views pick up the
            // new transformer.
            pager.setAdapter(null);
            pager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Needs all nine icon and label fields and the pager, so it may run only after onCreateView has built
     * the views.
     */
    private void selectEffect(int effectNumber) {
        selectedEffect = effectNumber;
        // Persists the number, then reads it back from preferences to pick the transformer, so the
        // stored and applied effect stay in step.
        preferences.setPagerAnimationNumber(effectNumber);
        refreshAdapter();
        // The first argument true makes the pager draw its pages from last to first while the
        // transformer is active.
        pager.setPageTransformer(true, LauncherUtils.getPageTransformer(preferences.getPagerAnimationNumber()));
        // Every option is first reset to grey; the switch then highlights only the chosen one, so
        // a number outside 1 to 9 leaves all nine grey.
        updateColors();

        switch (effectNumber) {
            case 1:
                zoomIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                zoomLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 2:
                gateIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                gateLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 3:
                depthIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                depthLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 4:
                popIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                popLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 5:
                verticalFlipIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                verticalFlipLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 6:
                horizontalFlipIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                horizontalFlipLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 7:
                clockIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                clockLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 8:
                cubeIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                cubeLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
            case 9:
                noneIcon.setColorFilter(Color.parseColor("#" + selectedColor));
                noneLabel.setTextColor(Color.parseColor("#" + selectedColor));
                break;
        }
    }

    // Flips the preview pager back and forth twice so the chosen animation is shown.
    private void startAutoSwitch() {
        // Reset before each demonstration so every tap restarts the two-flip count.
        autoSwitchCount = 0;
        // Toggles between pages 0 and 1 with smooth scrolling; the pager has only these two pages,
        // so each run moves to the other one.
        Runnable updateTask = new Runnable() {
            public void run() {
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(1, true);
                } else if (pager.getCurrentItem() == 1) {
                    pager.setCurrentItem(0, true);
                }
            }
        };
        // A new Timer on each tap; it fires first after 200 ms, then every 1000 ms, on its own
        // background thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The tick is counted before posting, so the ticks at 200 ms and 1200 ms each post
                // one flip and the second one cancels the timer: page 0 to 1, then back to 0.
                autoSwitchCount++;
                // The pager calls are posted to the handler instead of being made on the Timer
                // thread.
                handler.post(updateTask);
                if (autoSwitchCount >= 2) {
                    timer.cancel();
                }
            }
        }, 200, 1000);
    }

    /**
     * Supplies the two preview pages; under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current
     * page's fragment reaches the resumed state.
     */
    public static class EffectPagerAdapter extends FragmentStatePagerAdapter {

        private EffectPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is a SlidePreviewFragment and page 1 an AlternatePreviewFragment, each given
            // its position; any other position falls back to the slide preview.
            switch (position) {
                case 0:
                    return SlidePreviewFragment.newInstance(position);
                case 1:
                    return AlternatePreviewFragment.newInstance(position);
                default:
                    return SlidePreviewFragment.newInstance(position);
            }
        }

        @Override
        public int getCount() {
            // Two pages are what startAutoSwitch flips between.
            return 2;
        }

        // Always recreate pages so a newly chosen transformer applies after the adapter is reset.
        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, telling the pager that no existing page keeps its
            // place.
            return -2;
        }

    }
}
