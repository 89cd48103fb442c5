/*
 * Builds, entirely in code, a screen that previews one numbered keyboard and lets the user make it
 * the active keyboard. onCreateView first calls initFromLauncher, which loads preferences, theme
 * colors and screen size into fields. It then reads the "heading" and "keyboardNumber" arguments
 * and stacks a header, a black preview area, a name row with an apply button, and a hidden, dimmed
 * full-screen overlay layer. Clicking the button compares the stored keyboard number with this
 * one. If they match it only shows a message; otherwise it saves the number, updates the keyboard
 * theme, relabels the button and shows a confirmation. The message's OK button and the home key
 * call launcher.resumeAds(settingsChanged) and popFragmentBackStack, while the back key calls
 * resumeAds and popFragmentAndRefresh.
 */
package com.alvaria.modernlauncher.keyboardsetup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.customkeyboard.KeyboardFactory;
import com.alvaria.modernlauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class KeyboardApplyFragment extends BaseFragment {

    private Activity activity;
    private ContextResources strings;

    private AppPreferences settings;

    private Context context;

    /**
     * Width in pixels from the display metrics; nearly every size and margin on this screen is a
     * fraction of it.
     */
    private int screenWidth;
    private int screenHeight;

    private String backgroundColor;

    private String textColor;
    private int fontSize;
    private Typeface typeface;

    private String iconColor;

    private String dividerColor;

    /**
     * Set to screenWidth/60 in initFromLauncher, so on a 1080 px wide screen it is 18 px; icon
     * sizes, margins and row heights are multiples of it.
     */
    private int padding;

    private Launcher launcher;
    private String themeName;

    private String heading;

    /**
     * Full-screen layer above the main content that hosts one overlay card at a time; each caller
     * clears it with removeAllViews before adding a card.
     */
    private RelativeLayout overlayLayout;

    /**
     * The keyboard this screen shows and applies, taken from the "keyboardNumber" argument with a
     * default of 1.
     */
    private int keyboardNumber;

    /**
     * Container of the apply button; addOptionRow always appends into this field, so
     * createApplyButton must assign it before adding rows.
     */
    private LinearLayout optionsLayout;

    /**
     * Keyboard number currently stored in preferences; read in onCreateView to pick the initial
     * label and read again on every click.
     */
    private int currentKeyboard;

    /**
     * Becomes true as soon as any message overlay is built, which happens on either click outcome;
     * later passed to launcher.resumeAds.
     */
    private boolean settingsChanged = false;

    /**
     * Appends a full-width 1 px line; dividerColor holds hex digits without '#', which is why the
     * prefix is added before parsing.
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
     * Builds the apply button of the given size with a doubled right margin and a click handler
     * that applies keyboardNumber; the caller adds the returned layout to its row.
     */
    private LinearLayout createApplyButton(Context context, Typeface typeface, int padding, int width, int height) {
        optionsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams optionsParam = new LinearLayout.LayoutParams(
                width, height
        );
        optionsParam.setMargins(padding, padding, padding*2, padding);
        optionsLayout.setLayoutParams(optionsParam);
        optionsLayout.setGravity(Gravity.CENTER);
        OnClickListener optionsAction = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reading the preference on each click means a second click after a successful
                // apply takes the "already applied" branch.
                currentKeyboard = settings.getKeyboardNumberAlt();
                if (currentKeyboard == keyboardNumber) {
                    //Message Overlay
                    overlayLayout.removeAllViews();
                    // Same keyboard: nothing is saved, and only the "already applied" message card
                    // is shown.
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.addView(createMessageOverlay(context.getResources().getString(R.string.already_applied_keyboard)));
                } else {
                    //Applying Overlay
                    overlayLayout.removeAllViews();
                    // The applying card is added here and cleared again a few lines later in the
                    // same handler, after the number is saved and the keyboard theme is updated.
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.addView(createApplyingOverlay());
                    settings.setKeyboardNumber(keyboardNumber);
                    KeyboardFactoryUpdateThemeColor.updateKeyboard(keyboardNumber, themeName);
                    overlayLayout.removeAllViews();
                    // The overlay is left visible so that the confirmation card added below
                    // appears on the dimmed layer.
                    overlayLayout.setVisibility(View.VISIBLE);
                    //Updating Layout
                    optionsLayout.removeAllViews();
                    // The button is emptied first and then refilled with a single "applied" row;
                    // the fields are qualified explicitly because the enclosing method's
                    // parameters share their names.
                    addOptionRow(context, KeyboardApplyFragment.this.typeface, KeyboardApplyFragment.this.padding, R.drawable.right_check, context.getResources().getString(R.string.applied));
                    //Message Overlay
                    overlayLayout.addView(createMessageOverlay(context.getResources().getString(R.string.keyboard_applied)));
                }
            }
        };
        optionsLayout.setBackgroundResource(R.drawable.rounded_corner_green);
        optionsLayout.setOnClickListener(optionsAction);
        // The initial label depends on currentKeyboard as read in onCreateView: "applied" when it
        // equals keyboardNumber, otherwise "apply"; both use the same check icon.
        if (currentKeyboard == keyboardNumber) {
            addOptionRow(context, typeface, padding, R.drawable.right_check, context.getResources().getString(R.string.applied));
        } else {
            addOptionRow(context, typeface, padding, R.drawable.right_check, context.getResources().getString(R.string.apply));
        }
        return optionsLayout;
    }

    /**
     * Builds the progress card shown while a keyboard is applied: it darkens the system bars, then
     * anchors a rounded card to the bottom of the overlay with a spinner and an "applying"
     * heading.
     */
    private RelativeLayout createApplyingOverlay() {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int heading_font_size = 16;
        // For a 1080 px width this is 1080 - 27*4 = 972 px wide, and the height is 972/2 + 972/5 =
        // 486 + 194 = 680 px.
        int overlayWidth = screenWidth - screenWidth/40*4;
        int overlayHeight = overlayWidth/2 + overlayWidth/5;
        RelativeLayout overlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParam = new RelativeLayout.LayoutParams(
                overlayWidth, overlayHeight
        );
        overlayParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        overlayParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlay.setLayoutParams(overlayParam);
        // A clickable card consumes touches on itself, so they are not handled by the overlay
        // layer behind it.
        overlay.setClickable(true);
        overlay.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        LauncherUtils.setGroupRoundedBackground(overlay, backgroundColor, "ffffff", padding/5, 0);

        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams progressBarParam = new RelativeLayout.LayoutParams(
                screenWidth/6,
                screenWidth/6
        );
        progressBarParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        // MULTIPLY blends the spinner's indeterminate drawable with the theme text color, so it
        // follows dark or light mode.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#"+textColor), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBar.setLayoutParams(progressBarParam);
        // Both children are centered, then the spinner moves up by screenWidth/12 and the heading
        // moves down by screenWidth/12 + padding so they do not overlap; at 1080 px that is 90 px
        // up and 108 px down.
        progressBar.setY(-screenWidth/12.0f);
        overlay.addView(progressBar);

        TextView heading = new TextView(context);
        RelativeLayout.LayoutParams headingParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        headingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        heading.setLayoutParams(headingParam);
        heading.setText(strings.getString(R.string.applying_keyboard));
        LauncherUtils.styleTextView(heading, heading_font_size, fontSize, textColor, typeface, Typeface.BOLD);
        heading.setGravity(Gravity.CENTER);
        heading.setY(screenWidth/12.0f+padding);
        overlay.addView(heading);
        return overlay;
    }

    /**
     * Appends one horizontal row to optionsLayout: a square icon padding*3 wide, followed by a
     * bold label indented by padding/2.
     */
    private void addOptionRow(Context context, Typeface typeface, int padding, int drawableId, String optionName) {
        LinearLayout optionRow = new LinearLayout(context);
        LinearLayout.LayoutParams optionRowParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        optionRow.setLayoutParams(optionRowParam);
        optionRow.setOrientation(LinearLayout.HORIZONTAL);
        optionRow.setGravity(Gravity.CENTER);
        optionsLayout.addView(optionRow);

        ImageView optionRowIcon = new ImageView(context);
        RelativeLayout.LayoutParams optionRowIconParam = new RelativeLayout.LayoutParams(
                padding*3,
                padding*3
        );
        optionRowIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
        optionRowIcon.setLayoutParams(optionRowIconParam);
        optionRowIcon.setImageResource(drawableId);
        optionRow.addView(optionRowIcon);

        TextView optionRowName = new TextView(context);
        RelativeLayout.LayoutParams optionRowNameParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        optionRowNameParam.setMargins(padding/2,0, 0,0);
        optionRowName.setLayoutParams(optionRowNameParam);
        optionRowName.setText(optionName);
        optionRowName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        // The label color is fixed to white rather than textColor, so it is the same in dark and
        // light mode.
        LauncherUtils.styleTextView(optionRowName, 12, fontSize, "FFFFFF", typeface, Typeface.BOLD);
        optionRow.addView(optionRowName);
    }

    /**
     * Builds a header row screenWidth/8 high. It contains a square back icon padded by a quarter
     * of its size and a weighted title, then a divider; at 1080 px the row is 135 px high and the
     * icon padding is 33 px.
     */
    private void addHeader(Context context, LinearLayout linearLayout) {
        // This local title size shadows the field, which is why the user's font setting is passed
        // separately as this.fontSize.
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
                // The back icon only pops and refreshes; unlike onBackPressed it does not call
                // launcher.resumeAds.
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
        // A right margin equal to the back icon's width balances the icon on the left, so the
        // centered title lines up with the middle of the screen.
        headerTextParam.setMargins(0,0, headerHeight,0);
        headerText.setLayoutParams(headerTextParam);
        headerText.setText(heading);
        LauncherUtils.styleTextView(headerText, fontSize, this.fontSize, textColor, typeface, Typeface.BOLD);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText);

        addDivider(linearLayout, context);
    }

    /**
     * Builds a bottom-anchored message card with a wrapping heading and an OK button that closes
     * the overlay and leaves the screen; building it also marks settingsChanged.
     */
    private RelativeLayout createMessageOverlay(String message) {
        settingsChanged = true;
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int heading_font_size = 16;
        // At 1080 px: margin 27, card 972 x 486, button_size 121 and message_size 365, which is
        // the card height left after the button.
        int margin = screenWidth/40;
        int overlayWidth = screenWidth - screenWidth/40*4;
        int overlayHeight = overlayWidth/2;
        int button_size = overlayWidth/8;
        int message_size = overlayHeight - button_size;
        RelativeLayout overlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParam = new RelativeLayout.LayoutParams(
                overlayWidth, overlayHeight
        );
        overlayParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        overlayParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlay.setLayoutParams(overlayParam);
        overlay.setClickable(true);
        overlay.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        LauncherUtils.setGroupRoundedBackground(overlay, backgroundColor, "ffffff", padding/5, 0);

        TextView heading = new TextView(context);
        RelativeLayout.LayoutParams headingParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        headingParam.setMargins(margin*2, margin*4, margin*2, margin);
        heading.setLayoutParams(headingParam);
        heading.setText(message);
        heading.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(heading, heading_font_size, this.fontSize, textColor, typeface, Typeface.BOLD);
        // Lifting the line limit lets long translated messages wrap rather than being cut off.
        heading.setMaxLines(Integer.MAX_VALUE);
        overlay.addView(heading);

        int buttonWidth = message_size;
        int buttonHeight = button_size;
        // The button is as wide as message_size and is centered by hand; at 1080 px, x = 486 -
        // 182.5 = 303.5 and y = 365 - 81 = 284.
        float buttonX = overlayWidth/2.0f - buttonWidth/2.0f;
        int buttonY = message_size-margin*3;
        TextView okButton = new TextView(context);
        RelativeLayout.LayoutParams okButtonParam = new RelativeLayout.LayoutParams(
                buttonWidth, buttonHeight
        );
        okButton.setLayoutParams(okButtonParam);
        okButton.setText(context.getResources().getString(R.string.ok));
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundResource(R.drawable.rounded_corner_green);
        okButton.setY(buttonY);
        okButton.setX(buttonX);
        LauncherUtils.styleTextView(okButton, 15, fontSize, textColor, typeface, Typeface.BOLD);
        overlay.addView(okButton);
        OnClickListener okButtonAction = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay and restores white system bars before leaving, undoing the
                // darkening done when the card was built.
                if(overlayLayout != null) {
                    overlayLayout.removeAllViews();
                    overlayLayout.setVisibility(View.GONE);
                    LauncherUtils.setSystemBarColors(activity, "FFFFFF", "FFFFFF");
                }

                // settingsChanged is always true here, because this listener only exists on a card
                // built by this method.
                launcher.resumeAds(settingsChanged);
                LauncherUtils.popFragmentBackStack(launcher);
            }
        };
        okButton.setOnClickListener(okButtonAction);
        return overlay;
    }

    /**
     * Shows the drawable that KeyboardFactory returns for keyboardNumber as the background of a
     * box of the given size, centered inside the passed preview container.
     */
    private void addKeyboardPreview(RelativeLayout overlay, int width, int height) {
        Drawable keyboard = KeyboardFactory.getKeyboard(keyboardNumber);
        RelativeLayout keyboardPreview = new RelativeLayout(context);
        RelativeLayout.LayoutParams keyboardPreviewParam = new RelativeLayout.LayoutParams(
                width,
                height
        );
        keyboardPreview.setLayoutParams(keyboardPreviewParam);
        keyboardPreview.setBackgroundColor(0x00000000);
        keyboardPreview.setBackground(keyboard);
        // The rule is added after setLayoutParams, but it still applies because the view keeps
        // this same params object and reads it at the next layout pass.
        keyboardPreviewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        overlay.addView(keyboardPreview);
    }
    /**
     * Loads context, the hosting Launcher, preferences, palette and screen size into fields; the
     * cast requires the fragment to be hosted by Launcher, otherwise it throws ClassCastException.
     */
    private void initFromLauncher() {
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        settings = launcher.getPreferences();
        strings = launcher.getContextHelper();

        typeface = settings.getTypeface();
        fontSize = settings.getFontSize();
        themeName = settings.getThemeColor();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        padding = screenWidth/60;

        // Dark mode picks a dark background with white text, gray dividers and light-gray icons;
        // light mode picks the alternate white background, black text, pale-gray dividers and
        // alternate black icons.
        boolean mode = settings.isDarkMode();
        if(mode) {
            backgroundColor = settings.getDarkColor();
            textColor = settings.getWhiteColor();
            dividerColor = settings.getGrayColor();
            iconColor = settings.getLightGrayColor();
        }
        else {
            backgroundColor = settings.getWhiteColorAlt();
            textColor = settings.getBlackColor();
            dividerColor = settings.getPaleGrayColor();
            iconColor = settings.getBlackColorAlt();
        }

        LauncherUtils.applyLocale(activity, settings);

    }

    /**
     * Always returns true after resuming ads and popping with a refresh.
     */
    @Override
    public boolean onBackPressed() {
        launcher.resumeAds(settingsChanged);
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Same as the back key except that it pops without the refresh.
     */
    @Override
    public boolean onHomePressed() {
        launcher.resumeAds(settingsChanged);
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because every builder below reads the fields it sets.
        initFromLauncher();

        // Requires arguments to be set, as KeyboardListAdapter does when it opens this screen;
        // getArguments returns null otherwise.
        Bundle bundle = getArguments();
        heading = bundle.getString("heading");
        keyboardNumber = bundle.getInt("keyboardNumber", 1);
        // Read before createApplyButton so that the button starts with the correct label.
        currentKeyboard = settings.getKeyboardNumberAlt();

        //Mainview
        RelativeLayout activityView = new RelativeLayout(context);
        RelativeLayout.LayoutParams activityViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        activityView.setLayoutParams(activityViewParam);
        LauncherUtils.disableClick(activityView);

        //Main Layout View
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        activityView.addView(layout);

        //Overlay Layout View
        overlayLayout = new RelativeLayout(context);
        // The overlay is added after the main layout, so it draws on top; its translucent black
        // background and clickable flag dim the screen and absorb touches while it is visible.
        RelativeLayout.LayoutParams overlayLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        overlayLayout.setLayoutParams(overlayLayoutParam);
        overlayLayout.setBackgroundColor(Color.parseColor("#D9000000"));
        overlayLayout.setClickable(true);
        activityView.addView(overlayLayout);

        //Set overlay for setting messages here
        overlayLayout.setVisibility(View.GONE);

        //Add Header
        addHeader(context, layout);

        //mainContent
        LinearLayout mainContent = new LinearLayout(context);
        LinearLayout.LayoutParams mainContentParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        mainContent.setLayoutParams(mainContentParam);
        mainContent.setOrientation(LinearLayout.VERTICAL);
        mainContent.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(mainContent);

        RelativeLayout preview = new RelativeLayout(context);
        // The preview strip is 35% of the screen height, and the keyboard box centered inside it
        // is 30%; on a 1920 px tall screen that is 672 and 576 px.
        RelativeLayout.LayoutParams previewParam = new RelativeLayout.LayoutParams(
                screenWidth,
                screenHeight * 35/100
        );
        preview.setLayoutParams(previewParam);
        preview.setBackgroundColor(Color.parseColor("#000000"));
        mainContent.addView(preview);
        addKeyboardPreview(preview, screenWidth, screenHeight * 30/100);

        //keyboard name
        LinearLayout keyboardNameLayout = new LinearLayout(context);
        // The name row is padding*11 high (198 px at 1080 px width), and the weighted name takes
        // all width not used by the button.
        LinearLayout.LayoutParams keyboardNameLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                padding*11
        );
        keyboardNameLayout.setLayoutParams(keyboardNameLayoutParam);
        keyboardNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        keyboardNameLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainContent.addView(keyboardNameLayout);

        TextView keyboardName = new TextView(context);
        LinearLayout.LayoutParams keyboardNameParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1
        );
        keyboardNameParam.setMargins(padding*2, padding , padding, padding);
        keyboardName.setLayoutParams(keyboardNameParam);
        LauncherUtils.styleTextView(keyboardName, 17, fontSize, textColor, typeface, Typeface.BOLD);
        keyboardName.setPadding(padding,padding,padding,padding);
        keyboardName.setGravity(Gravity.CENTER_VERTICAL);
        keyboardName.setText(context.getResources().getString(R.string.keyboard)+" "+keyboardNumber);
        keyboardNameLayout.addView(keyboardName);

        //apply button
        LinearLayout applyButton = createApplyButton(context, typeface, padding, screenWidth/3, padding*6);
        // The button is a third of the screen wide and padding*6 high, so 360 x 108 px at 1080 px
        // width.
        keyboardNameLayout.addView(applyButton);

        addDivider(mainContent, context);

        return activityView;
    }
}
