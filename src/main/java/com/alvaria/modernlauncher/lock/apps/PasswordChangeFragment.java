/*
 * Builds a four-digit password change screen in code, with no layout XML. onCreateView calls
 * applyTheme first to load the context, preferences, colours and screen-based sizes. It then
 * stacks a header, a divider, masked digit slots and a 4x3 keypad, and lays a hidden success panel
 * over them. Each digit key goes through onDigitPressed, which fills the first blank slot; a full
 * first entry is held and must be repeated. A matching second entry is saved to preferences and
 * the success panel replaces the input; a mismatch clears the slots and waits for another
 * confirmation. The slot TextViews, "_" when blank and "*" when filled, are the state that
 * onDigitPressed and the clear key share.
 */
package com.alvaria.modernlauncher.lock.apps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

/**
 * Password change Screen
 * <p>
 * This fragment handles the change of app password
 *
 */
public class PasswordChangeFragment extends BaseFragment {

    /**
     * Hex colour strings without the leading '#'; every use prepends "#" before Color.parseColor.
     * They are chosen in applyTheme by dark mode.
     */
    private String primaryColor, textColor, iconColor, panelColor;
    /**
     * Pixel size of the display from the resources' display metrics; every size and position on
     * this screen is derived from these two values.
     */
    private int screenWidth, screenHeight;

    /**
     * Filled in applyTheme, so they are null until onCreateView has run it.
     */
    private Context context;
    private Activity activity;
    /**
     * The hosting activity cast to Launcher, so this fragment must be attached to a Launcher or
     * applyTheme throws ClassCastException.
     */
    private Launcher launcher;
    private ContextResources strings;
    private AppPreferences settings;
    private Typeface typeface;
    /**
     * Holds settings.getFontSize() and is passed to every styleTextView call as its size argument.
     */
    private int fontWeight;

    /**
     * Pixel sizes set at the end of applyTheme; for a 1080 x 1920 screen: padding 18, spacing 36,
     * margin 108, boxSize 180, keyWidth 270, keyHeight 240.
     */
    private int boxSize, keyWidth, padding, margin, keyHeight, spacing;

    /**
     * Kept as fields so onDigitPressed can hide the input and keypad and show the success panel
     * once the password is confirmed.
     */
    private LinearLayout keypadLayout;
    private RelativeLayout successLayout;
    private LinearLayout inputLayout;

    /**
     * The four masked slots; their text is the entry state, "_" for blank and "*" for filled, and
     * filled slots always form a prefix starting at slot 1.
     */
    private TextView digit1View, digit2View, digit3View, digit4View;
    private TextView resetTitleView;
    private TextView messageView;

    /**
     * The real digit behind each "*" slot; concatenated in slot order once slot 4 fills.
     */
    private String enteredDigit1 = "", enteredDigit2 = "", enteredDigit3 = "", enteredDigit4 = "";
    /**
     * First complete entry, waiting to be confirmed; reset to "" after a successful save.
     */
    private String savedPassword = "";

    /**
     * True means the next complete entry is the first one; false means it is the confirmation
     * compared with savedPassword.
     */
    private boolean settingNew = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any view is built, since the context, colours and sizes used below are
        // all set there.
        applyTheme();
        // A RelativeLayout root lets the success panel, added last, cover the whole screen on top
        // of the vertical content.
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setBackgroundColor(Color.parseColor("#" + primaryColor));
        rootLayout.addView(parentLayout);

        LauncherUtils.disableClick(rootLayout);

        parentLayout.addView(createHeader(context));

        parentLayout.addView(createDivider(context));

        parentLayout.addView(createPasswordFields());

        parentLayout.addView(createKeypad());

        // Added after parentLayout so it draws above it once made visible.
        createSuccessView(rootLayout);

        return rootLayout;
    }

    /**
     * Back and the header arrow both use popFragmentAndRefresh, while Home uses
     * popFragmentBackStack; both handlers return true.
     */
    @Override
    public boolean onBackPressed() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    @Override
    public boolean onHomePressed() {
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    /**
     * Loads the context, launcher helpers, font and colours, colours the system bars, and derives
     * all layout sizes from the screen width and height.
     */
    private void applyTheme() {
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        strings = launcher.getContextHelper();
        settings = launcher.getPreferences();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        padding = screenWidth / 60;

        typeface = settings.getTypeface();
        fontWeight = settings.getFontSize();

        LauncherUtils.applyLocale(activity, settings);

        // Dark mode uses a dark background with light text and icons; light mode uses the reverse.
        if (settings.isDarkMode()) {
            primaryColor = settings.getDarkColor();
            textColor = settings.getWhiteColor();
            iconColor = settings.getLightGrayColor();
            panelColor = settings.getGrayColor();

        } else {
            primaryColor = settings.getWhiteColorAlt();
            textColor = settings.getBlackColor();
            iconColor = settings.getBlackColorAlt();
            panelColor = settings.getPaleGrayColor();

        }

        // On API 23 and up the light-bar flags are OR-ed into the current flags, giving dark icons
        // on the light background; the navigation bar flag needs API 26. Existing flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (!settings.isDarkMode()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + primaryColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + primaryColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + primaryColor));
            window.setStatusBarColor(Color.parseColor("#" + primaryColor));

        }

        spacing = screenWidth / 30;
        margin = screenWidth / 10;
        boxSize = screenWidth / 6;
        keyWidth = screenWidth / 4;
        // Four keypad rows share half the screen height; for 1920 px each row is 1920 / 2 / 4 =
        // 240 px.
        keyHeight = screenHeight / 2 / 4;
    }

    /**
     * Builds a header row one eighth of the screen width high; on 1080 px that is 135 px, with a
     * 135 px square back icon padded by 33 px.
     */
    private LinearLayout createHeader(Context context) {
        int height = screenWidth / 8;
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setBackgroundColor(Color.parseColor("#" + primaryColor));

        int imgPad = height / 4;

        ImageView backImage = new ImageView(context);
        backImage.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        backImage.setPadding(imgPad, imgPad, imgPad, imgPad);
        backImage.setImageResource(R.drawable.ic_back);
        backImage.setColorFilter(Color.parseColor("#" + iconColor));
        rootLayout.addView(backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        // Reassigned on every call; since createSuccessView calls createHeader second, the field
        // ends up pointing at the success panel's title.
        resetTitleView = new TextView(context);
        LinearLayout.LayoutParams passParam = new LinearLayout.LayoutParams(screenWidth, height);
        // Weight 1 plus a right margin of one header height, so the title is inset on the right by
        // the same width as the back icon on the left.
        passParam.weight = 1;
        passParam.setMargins(0, 0, height, 0);
        resetTitleView.setLayoutParams(passParam);
        resetTitleView.setText(R.string.resetPassw);
        LauncherUtils.styleTextView(resetTitleView, 18, fontWeight, textColor, typeface, Typeface.BOLD);
        resetTitleView.setGravity(Gravity.LEFT | Gravity.CENTER);
        rootLayout.addView(resetTitleView);

        return rootLayout;
    }

    /**
     * One-pixel-high full-width line in the panel colour.
     */
    private RelativeLayout createDivider(Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + panelColor));
        return divider;
    }

    /**
     * Builds the prompt and the outlined box with four slots; the block is screenHeight / 2 - 2 *
     * margin high, for example 960 - 216 = 744 px on a 1080 x 1920 screen.
     */
    private LinearLayout createPasswordFields() {

        inputLayout = new LinearLayout(context);
        LinearLayout.LayoutParams inputParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2 - margin * 2);
        inputLayout.setLayoutParams(inputParam);
        inputLayout.setBackgroundColor(Color.TRANSPARENT);
        inputLayout.setGravity(Gravity.CENTER);
        inputLayout.setOrientation(LinearLayout.VERTICAL);

        messageView = new TextView(context);
        LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParam.setMargins(0, padding, 0, 0);
        messageView.setLayoutParams(messageParam);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#" + textColor));
        LauncherUtils.styleTextView(messageView, 14, fontWeight, textColor, typeface, Typeface.NORMAL);
        messageView.setText(strings.getString(R.string.enterNewPasstoset));
        messageView.setPadding(0, 0, 0, spacing / 2);
        inputLayout.addView(messageView);

        LinearLayout linearLayout1 = new LinearLayout(context);
        // The box is screenWidth - boxSize wide and boxSize / 2 + boxSize / 6 high; with boxSize
        // 180 that is 900 x 120 px (90 + 30).
        LinearLayout.LayoutParams linearlayoutParams1 = new LinearLayout.LayoutParams(screenWidth - boxSize, boxSize / 2 + boxSize / 6);
        linearlayoutParams1.setMargins(0, spacing / 2, 0, 0);
        linearLayout1.setLayoutParams(linearlayoutParams1);
        linearLayout1.setGravity(Gravity.CENTER);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        // Rounded 2 px outline in the text colour with a 10 px corner radius.
        GradientDrawable shapes = new GradientDrawable();
        shapes.setStroke(2, Color.parseColor("#" + textColor));
        shapes.setShape(GradientDrawable.RECTANGLE);
        shapes.setCornerRadius(10f);
        linearLayout1.setBackgroundDrawable(shapes);
        inputLayout.addView(linearLayout1);

        // Every slot starts as "_", which onDigitPressed and the clear key read as blank.
        digit1View = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        digit1View.setLayoutParams(textLayoutParams1);
        digit1View.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digit1View, 14, fontWeight, textColor, typeface, Typeface.NORMAL);
        digit1View.setText("_");
        linearLayout1.addView(digit1View);

        digit2View = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Slot 2 has spacing on both sides and slot 3 on its right, so each neighbouring pair is
        // separated by one spacing.
        textLayoutParams2.setMargins(spacing, 0, spacing, 0);
        digit2View.setLayoutParams(textLayoutParams2);
        digit2View.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digit2View, 14, fontWeight, textColor, typeface, Typeface.NORMAL);
        digit2View.setText("_");
        linearLayout1.addView(digit2View);

        digit3View = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams3.setMargins(0, 0, spacing, 0);
        digit3View.setLayoutParams(textLayoutParams3);
        digit3View.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digit3View, 14, fontWeight, textColor, typeface, Typeface.NORMAL);
        digit3View.setText("_");
        linearLayout1.addView(digit3View);

        digit4View = new TextView(context);
        LinearLayout.LayoutParams textLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams4.setMargins(0, 0, 0, 0);
        digit4View.setLayoutParams(textLayoutParams4);
        digit4View.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(digit4View, 14, fontWeight, textColor, typeface, Typeface.NORMAL);
        digit4View.setText("_");
        linearLayout1.addView(digit4View);

        return inputLayout;
    }

    /**
     * Builds four rows of three keys: digits 1 to 9, then back, 0 and clear. Each row is keyHeight
     * tall and centres its 3 * keyWidth, three quarters of the screen width. The block is
     * screenHeight / 2 + margin high, one margin more than the rows need.
     */
    private LinearLayout createKeypad() {
        keypadLayout = new LinearLayout(context);
        LinearLayout.LayoutParams keypadParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2 + margin);
        keypadLayout.setLayoutParams(keypadParam);
        keypadLayout.setBackgroundColor(Color.TRANSPARENT);
        keypadLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout keys1 = new LinearLayout(context);
        keys1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keys1.setGravity(Gravity.CENTER);
        keys1.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(keys1);

        // Each digit key records the digit, vibrates if enabled, and plays the click animation.
        LinearLayout key1 = addKeyButton(keys1, "1", keyWidth, keyHeight);
        key1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("1");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout key2 = addKeyButton(keys1, "2", keyWidth, keyHeight);
        key2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("2");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout key3 = addKeyButton(keys1, "3", keyWidth, keyHeight);
        key3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("3");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout keys2 = new LinearLayout(context);
        keys2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keys2.setGravity(Gravity.CENTER);
        keys2.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(keys2);
        LinearLayout key4 = addKeyButton(keys2, "4", keyWidth, keyHeight);
        key4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("4");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout key5 = addKeyButton(keys2, "5", keyWidth, keyHeight);
        key5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("5");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout key6 = addKeyButton(keys2, "6", keyWidth, keyHeight);
        key6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("6");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout keys3 = new LinearLayout(context);
        keys3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keys3.setOrientation(LinearLayout.HORIZONTAL);
        keys3.setGravity(Gravity.CENTER);
        keypadLayout.addView(keys3);
        LinearLayout key7 = addKeyButton(keys3, "7", keyWidth, keyHeight);
        key7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("7");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout key8 = addKeyButton(keys3, "8", keyWidth, keyHeight);
        key8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("8");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });
        LinearLayout key9 = addKeyButton(keys3, "9", keyWidth, keyHeight);
        key9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("9");
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        LinearLayout keys4 = new LinearLayout(context);
        keys4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keys4.setGravity(Gravity.CENTER);
        keys4.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(keys4);
        // Label comes from the string resources, so it follows the locale applied in applyTheme.
        LinearLayout back = addKeyButton(keys4, strings.getString(R.string.back), keyWidth, keyHeight);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this fragment, like the header arrow and the system back key.
                LauncherUtils.popFragmentAndRefresh(launcher);
                vibrate3();
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
            }
        });

        addKeyButton(keys4, "0", keyWidth, keyHeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDigitPressed("0");
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                vibrate3();
            }
        });
        // Clear works only on the current attempt; it does not reset settingNew or savedPassword.
        LinearLayout clear = addKeyButton(keys4, strings.getString(R.string.clr), keyWidth, keyHeight);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                vibrate3();

                // Clears the last filled digit
                if (!digit4View.getText().toString().equalsIgnoreCase("_")) {
                    digit4View.setText("_");
                } else if (!digit3View.getText().toString().equalsIgnoreCase("_")) {
                    digit3View.setText("_");
                } else if (!digit2View.getText().toString().equalsIgnoreCase("_")) {
                    digit2View.setText("_");
                } else if (!digit1View.getText().toString().equalsIgnoreCase("_")) {
                    digit1View.setText("_");
                }
            }
        });
        return keypadLayout;
    }

    /**
     * Adds a width x height cell to the row and returns it, so the click listener covers the whole
     * cell, not just the label. The label is a square of 70% of the height: 240 px gives 168 px.
     * Its plain gray background is then replaced by setTextOvalBackground.
     */
    private LinearLayout addKeyButton(LinearLayout linearLayout, String digit, int width, int height) {
        int iconSize = height * 70 / 100;
        LinearLayout keyLayout = new LinearLayout(context);
        keyLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyLayout.setGravity(Gravity.CENTER);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        keyLayout.setPadding(padding, padding, padding, padding);
        linearLayout.addView(keyLayout);

        TextView digitView = new TextView(context);
        digitView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        digitView.setText(digit);
        LauncherUtils.styleTextView(digitView, 18, fontWeight, textColor, typeface, Typeface.NORMAL);
        digitView.setGravity(Gravity.CENTER);
        digitView.setBackgroundColor(Color.GRAY);
        LauncherUtils.setTextOvalBackground(digitView, "00888888", textColor, padding / 3);

        keyLayout.addView(digitView);

        return keyLayout;
    }

    /**
     * Vibrates for 100 ms only when the app vibration preference is on. Any exception is printed
     * and swallowed, so a key press still completes without vibration.
     */
    private void vibrate3() {
        try {
            if (settings.isAppVib()) {
                ((Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the digit in the first blank slot. Once slot 4 is filled it handles the whole entry at
     * once, so the slots are never all filled when the next key arrives.
     */
    private void onDigitPressed(String digit) {
        if (digit1View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit1 = digit;
            digit1View.setText("*");
        } else if (digit2View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit2 = digit;
            digit2View.setText("*");
        } else if (digit3View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit3 = digit;
            digit3View.setText("*");
        } else if (digit4View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit4 = digit;
            digit4View.setText("*");
        }

        // Slot 4 can only be filled after slots 1 to 3, so this check means a complete four-digit
        // entry.
        if (!digit4View.getText().toString().equalsIgnoreCase("_")) {
            // Digits join in slot order; pressing 1, 2, 3, 4 gives "1234".
            String password = enteredDigit1 + enteredDigit2 + enteredDigit3 + enteredDigit4;

            // The first entry is kept and must be confirmed by a second, matching entry
            if (settingNew) {
                // First entry: keep it, blank the slots and switch the prompt to ask for the same
                // digits again.
                savedPassword = password;
                enteredDigit1 = "";
                enteredDigit2 = "";
                enteredDigit3 = "";
                enteredDigit4 = "";
                digit1View.setText("_");
                digit2View.setText("_");
                digit3View.setText("_");
                digit4View.setText("_");
                messageView.setText(strings.getString(R.string.enterAgain));
                LauncherUtils.styleTextView(messageView, 14, fontWeight, textColor, typeface, Typeface.NORMAL);
                settingNew = false;

            } else {

                // Confirmation: for example, a first entry of "1234" followed by "1234" saves it;
                // "1243" falls to the mismatch branch.
                if (savedPassword.equals(password)) {
                    // The new password is persisted only here, after both entries agree.
                    settings.setSavedPassword(password);
                    settingNew = true;
                    savedPassword = "";
                    enteredDigit1 = "";
                    enteredDigit2 = "";
                    enteredDigit3 = "";
                    enteredDigit4 = "";
                    digit1View.setText("_");
                    digit2View.setText("_");
                    digit3View.setText("_");
                    digit4View.setText("_");
                    Toast.makeText(context, strings.getString(R.string.passChanged), Toast.LENGTH_SHORT).show();
                    // Because createHeader was last called from createSuccessView, this sets the
                    // title on the success panel's header, not the hidden main header.
                    resetTitleView.setText(strings.getString(R.string.passChanged));

                    // Input and keypad are hidden and the full-screen success panel on top of them
                    // is shown.
                    inputLayout.setVisibility(View.GONE);
                    keypadLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);

                } else {
                    // On mismatch settingNew stays false and savedPassword is kept, so the next
                    // four digits are compared with the first entry again rather than starting
                    // over.
                    enteredDigit1 = "";
                    enteredDigit2 = "";
                    enteredDigit3 = "";
                    enteredDigit4 = "";
                    digit1View.setText("_");
                    digit2View.setText("_");
                    digit3View.setText("_");
                    digit4View.setText("_");
                    Toast.makeText(context, strings.getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a full-screen panel in the background colour, so it hides the content beneath it, and
     * leaves it GONE until a password is confirmed. It has its own header, a divider, a title and
     * a continue button that pops the fragment.
     */
    public void createSuccessView(RelativeLayout rootLayout) {
        successLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams passParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        successLayout.setLayoutParams(passParam);
        successLayout.setBackgroundColor(Color.parseColor("#" + primaryColor));
        successLayout.setVisibility(View.GONE);
        rootLayout.addView(successLayout);

        successLayout.addView(createHeader(context));

        RelativeLayout topDivider = createDivider(context);
        // RelativeLayout puts children at the top by default, so the divider is moved down by the
        // header height, screenWidth / 8.
        topDivider.setY((float) screenWidth / 8);
        successLayout.addView(topDivider);

        TextView successTitle = new TextView(context);
        RelativeLayout.LayoutParams successTitleParam = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        successTitle.setLayoutParams(successTitleParam);
        successTitleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // On a 1920 px high screen the title sits at 1920 * 33 / 100.0 = 633.6 px from the top.
        successTitle.setY(screenHeight * 33 / 100.0F);
        successTitle.setText(strings.getString(R.string.passChanged));
        successTitle.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(successTitle, 20, fontWeight, textColor, typeface, Typeface.NORMAL);
        successLayout.addView(successTitle);

        successTitle.setMaxLines(3);

        TextView settingButton = new TextView(context);
        // The button is 45% of the width by 7% of the height, 486 x 134 px on 1080 x 1920, and its
        // top is at 48% of the height, 921.6 px.
        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(screenWidth * 45 / 100, screenHeight * 7 / 100);
        settingButton.setLayoutParams(buttonParam);
        settingButton.setY(screenHeight * 48 / 100.0F);
        buttonParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        settingButton.setText(strings.getString(R.string.continu));
        settingButton.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(settingButton, 16, fontWeight, textColor, typeface, Typeface.NORMAL);
        successLayout.addView(settingButton);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });
        // Rounded outline in the text colour; applied after the listener, so it changes only how
        // the button looks.
        LauncherUtils.setViewRoundedBackground(settingButton, "00000000", textColor, padding / 6, 7);

    }
}
