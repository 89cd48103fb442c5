/*
 * Shows a four-digit PIN screen built entirely in code, and on a correct PIN either opens the
 * locked-apps list, launches an app or starts its uninstall. onCreateView reads the target app and
 * action from the fragment arguments and runs initialize, which derives every size from the screen
 * and every color from the preferences. It then stacks the password panel above the keypad. Keypad
 * taps go through enterDigit, which fills four slots left to right and, once the fourth is filled,
 * compares the digits with the saved password and either calls unlock or resets. initialize must
 * run before either builder because both read the fields it sets.
 */
package com.alvaria.modernlauncher.lock.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

/**
 * The slot TextViews are the entry state: "_" marks an empty slot and "*" a filled one. The
 * enteredDigit strings hold the real digits behind the stars.
 */
public class LockScreenFragment extends BaseFragment {

    //common
    private Context context;
    private Activity activity;
    private int screenWidth;
    private int screenHeight;
    /**
     * Base spacing step, one sixtieth of the screen width, used for key and icon padding. For a
     * 1080 px wide screen it is 18 px.
     */
    private int unit;
    private ContextResources strings;
    private AppPreferences prefs;
    private String backgroundColor;
    private int textColor;
    private String accentColor;
    private String iconColor;
    private Launcher launcher;
    private int spacing;
    private Typeface typeface;

    //local
    private String packageName,activityName,appName;
    /**
     * Selects what unlock does: "locked_app_fragment", "launch" or "uninstall". With any other
     * value, unlock only sets the activity result.
     */
    private String action;
    /**
     * One sixth of the screen width. The PIN box is this much narrower than the screen and about
     * two thirds of it tall.
     */
    private int pinBoxSize;
    private int buttonWidth;
    private int buttonHeight;
    /**
     * Moves height from the password panel to the keypad. The panels are screenHeight/2 -
     * topPadding and screenHeight/2 + topPadding tall, so together they still fill the screen.
     */
    private int topPadding;

    /**
     * Digit typed into each slot, set only by enterDigit. The clear button resets a slot's text
     * but leaves its digit here; enterDigit overwrites it when that slot is refilled.
     */
    private String enteredDigit1 = "";
    private String enteredDigit2 = "";
    private String enteredDigit3 = "";
    private String enteredDigit4 = "";

    /**
     * Visible PIN slots. Both enterDigit and the clear button decide which slot to change by
     * reading these texts, so "_" and "*" must stay the only values they hold.
     */
    private TextView pinDigit1;
    private TextView pinDigit2;
    private TextView pinDigit3;
    private TextView pinDigit4;

    /**
     * Vibrates only when isAppVib is on. Any exception from the vibrator service is printed and
     * swallowed, so missing haptics never stops digit entry or the clear/back actions.
     */
    private void vibrate2(Activity mActivity){
        try{
            if (prefs.isAppVib()) {
                Vibrator vibrator = (Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the lower panel: four centered rows of three keys, ordered 1-2-3, 4-5-6, 7-8-9, then
     * back, 0 and clear. Each row is buttonHeight tall, so the four rows fill screenHeight/2. The
     * extra topPadding in the panel height is left blank below them.
     */
    private LinearLayout buildKeypad(){
        LinearLayout mainLayout = new LinearLayout(context);
        // For a 1080x1920 screen this is 960 + 108 = 1068 px. Four rows of 240 px use 960 px of
        // it.
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/2+topPadding));
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        //first row
        LinearLayout firstRow = new LinearLayout(context);
        // Each row is the full screen width, and the three buttonWidth keys (3 × 270 = 810 px on a
        // 1080 px screen) sit centered in it.
        firstRow.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,buttonHeight));
        firstRow.setGravity(Gravity.CENTER);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(firstRow);

        //main buttons
        LinearLayout one = buildKeyButton(firstRow,"1",buttonWidth,buttonHeight);
        // Every digit key does the same three things: record the digit, vibrate if enabled, and
        // play the click scale animation on the tapped key.
        one.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("1");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout two = buildKeyButton(firstRow,"2",buttonWidth,buttonHeight);
        two.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("2");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout three = buildKeyButton(firstRow,"3",buttonWidth,buttonHeight);
        three.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("3");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout secondRow = new LinearLayout(context);
        secondRow.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,buttonHeight));
        secondRow.setGravity(Gravity.CENTER);
        secondRow.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(secondRow);

        //main buttons
        LinearLayout four = buildKeyButton(secondRow,"4",buttonWidth,buttonHeight);
        four.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("4");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout five = buildKeyButton(secondRow,"5",buttonWidth,buttonHeight);
        five.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("5");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout six = buildKeyButton(secondRow,"6",buttonWidth,buttonHeight);
        six.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("6");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout thirdRow = new LinearLayout(context);
        thirdRow.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,buttonHeight));
        thirdRow.setOrientation(LinearLayout.HORIZONTAL);
        thirdRow.setGravity(Gravity.CENTER);
        mainLayout.addView(thirdRow);

        //main buttons
        LinearLayout seven = buildKeyButton(thirdRow,"7",buttonWidth,buttonHeight);
        seven.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("7");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout eight = buildKeyButton(thirdRow,"8",buttonWidth,buttonHeight);
        eight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("8");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        LinearLayout nine = buildKeyButton(thirdRow,"9",buttonWidth,buttonHeight);
        nine.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("9");
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                    }
                }
        );

        //fourth row
        LinearLayout fourthRow = new LinearLayout(context);
        fourthRow.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,buttonHeight));
        fourthRow.setGravity(Gravity.CENTER);
        fourthRow.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(fourthRow);

        //main buttons
        LinearLayout back = buildKeyButton(fourthRow,strings.getString(R.string.back),buttonWidth,buttonHeight);
        // The back key reuses onBackPressed, so it leaves the lock screen the same way the system
        // back button does.
        back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                        vibrate2(activity);
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);                    }
                }
        );

        // Zero is wired like the other digits. Only the order differs: it vibrates after the
        // animation starts instead of before.
        LinearLayout zero = buildKeyButton(fourthRow,"0",buttonWidth,buttonHeight);
        zero.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterDigit("0");
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                        vibrate2(activity);
                    }
                }
        );

        LinearLayout clr = buildKeyButton(fourthRow,strings.getString(R.string.clr),buttonWidth,buttonHeight);
        // Clear removes one entry at a time: each tap blanks the rightmost slot that is not "_"
        // and does nothing when all four are empty.
        clr.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.image_click);
                        v.startAnimation(animScale);
                        vibrate2(activity);
                        // The check runs from slot four down to slot one, mirroring the
                        // left-to-right fill order in enterDigit. For example, with slots "*",
                        // "*", "_", "_" a tap blanks slot two.
                        if(!pinDigit4.getText().toString().equalsIgnoreCase("_")){
                            pinDigit4.setText("_");
                        }else if(!pinDigit3.getText().toString().equalsIgnoreCase("_")){
                            pinDigit3.setText("_");
                        }else if(!pinDigit2.getText().toString().equalsIgnoreCase("_")){
                            pinDigit2.setText("_");
                        }else if(!pinDigit1.getText().toString().equalsIgnoreCase("_")){
                            pinDigit1.setText("_");
                        }
                    }
                }
        );

        return mainLayout;
    }

    /**
     * Adds a key to parent and returns the key's outer container, which is where callers attach
     * the click listener. Taps on the padded area around the label therefore count as well.
     */
    private LinearLayout buildKeyButton(LinearLayout parent,String keyText,int w, int h){
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(w,h));
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.setPadding(unit,unit,unit,unit);
        parent.addView(mainLayout);

        TextView keyLabel = new TextView(context);
        // The label is a square 70% of the key height. For a 240 px key that is 168 px, inside a
        // container padded by unit on every side.
        int keyTextWidth = h*70/100;
        keyLabel.setLayoutParams(new LinearLayout.LayoutParams(keyTextWidth,keyTextWidth));
        keyLabel.setText(keyText);
        keyLabel.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(keyLabel,18,textColor,accentColor,typeface,0);
        keyLabel.setBackgroundColor(Color.GRAY);
        keyLabel.setPadding(unit,unit,unit,unit);
        LauncherUtils.setTextOvalBackground(keyLabel,"00888888",accentColor,unit/3);
        mainLayout.addView(keyLabel);

        return mainLayout;
    }

    /**
     * Builds the upper panel from top to bottom: the lock icon, two prompt lines, the four-slot
     * PIN box and the forgot-password link. As a side effect it assigns the pinDigit fields that
     * the keypad listeners read.
     */
    private LinearLayout buildPasswordView(){
        LinearLayout mainLayout = new LinearLayout(context);
        // This is the counterpart of the keypad height. For a 1080x1920 screen it is 960 - 108 =
        // 852 px.
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/2-topPadding));
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        //lock icon
        ImageView lockIcon = new ImageView(context);
        lockIcon.setLayoutParams(new LinearLayout.LayoutParams(unit*10,unit*10));
        lockIcon.setPadding(unit,unit,unit,unit);
        lockIcon.setImageResource(R.drawable.open_key);
        // The preference colors are hex digits stored without a leading '#'. Color.parseColor
        // throws IllegalArgumentException if a stored value is not in that form.
        lockIcon.setColorFilter(Color.parseColor("#"+iconColor));
        mainLayout.addView(lockIcon);
        GradientDrawable lockIconGd = new GradientDrawable();
        lockIconGd.setStroke(8,Color.parseColor("#"+accentColor));
        lockIconGd.setShape(GradientDrawable.OVAL);
        lockIconGd.setCornerRadius(10);
        lockIcon.setBackground(lockIconGd);

        TextView enterPinLabel = new TextView(context);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        enterPinLabel.setLayoutParams(lparams);
        // The margin is set after setLayoutParams but still applies, because the view keeps a
        // reference to this same params object.
        lparams.setMargins(0,unit*3,0,0);
        enterPinLabel.setText(strings.getString(R.string.openLock));
        enterPinLabel.setGravity(Gravity.CENTER);
        enterPinLabel.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(enterPinLabel);
        LauncherUtils.styleTextView(enterPinLabel,18,textColor,accentColor,typeface,0);

        //password title
        TextView passwordLabel = new TextView(context);
        lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0,unit,0,0);
        passwordLabel.setLayoutParams(lparams);
        passwordLabel.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(passwordLabel,14,textColor,accentColor,typeface,0);
        passwordLabel.setText(strings.getString(R.string.pleaseEnterPass));
        passwordLabel.setPadding(0,spacing/2,0,spacing/2);
        mainLayout.addView(passwordLabel);

        //password view
        LinearLayout pinDigitView = new LinearLayout(context);
        // For a 1080 px screen the box is 1080 - 180 = 900 px wide and 90 + 30 = 120 px tall, with
        // a 2 px rounded accent border.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth-pinBoxSize),pinBoxSize/2+pinBoxSize/6);
        layoutParams.setMargins(0,0,0,0);
        pinDigitView.setLayoutParams(layoutParams);
        pinDigitView.setGravity(Gravity.CENTER);
        pinDigitView.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(2,Color.parseColor("#"+accentColor));
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(10);
        pinDigitView.setBackground(gd);
        mainLayout.addView(pinDigitView);

        //pin digits
        pinDigit1 = new TextView(context);
        lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        pinDigit1.setLayoutParams(lparams);
        pinDigit1.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(pinDigit1,14,textColor,accentColor,typeface,0);
        pinDigit1.setText("_");
        pinDigitView.addView(pinDigit1);

        pinDigit2 = new TextView(context);
        lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Slot two gets spacing on both sides and slot three on its right only. This leaves one
        // spacing gap between each neighbouring pair of the four slots.
        lparams.setMargins(spacing,0,spacing,0);
        pinDigit2.setLayoutParams(lparams);
        pinDigit2.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(pinDigit2,14,textColor,accentColor,typeface,0);
        pinDigit2.setText("_");
        pinDigitView.addView(pinDigit2);

        pinDigit3 = new TextView(context);
        lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0,0,spacing,0);
        pinDigit3.setLayoutParams(lparams);
        pinDigit3.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(pinDigit3,14,textColor,accentColor,typeface,0);
        pinDigit3.setText("_");
        pinDigitView.addView(pinDigit3);

        pinDigit4 = new TextView(context);
        lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0,0,0,0);
        pinDigit4.setLayoutParams(lparams);
        pinDigit4.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(pinDigit4,14,textColor,accentColor,typeface,0);
        pinDigit4.setText("_");
        pinDigitView.addView(pinDigit4);


        //forgot password title
        TextView forgotPasswordLabel = new TextView(context);
        lparams = new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0,0,0,0);
        forgotPasswordLabel.setLayoutParams(lparams);
        forgotPasswordLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        forgotPasswordLabel.setText(strings.getString(R.string.forgotPass));
        LauncherUtils.styleTextView(forgotPasswordLabel,14,textColor,accentColor,typeface,0);
        // Equal to unit. For a 1080 px screen the padding is 18 px left, 27 px top, 90 px right
        // and 18 px bottom, which keeps the right-aligned link off the edge.
        int padding1 = screenWidth/60;
        forgotPasswordLabel.setPadding(padding1,padding1*3/2,padding1*5,padding1);
        mainLayout.addView(forgotPasswordLabel);

        forgotPasswordLabel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is stored before the swap to SecurityQuestionFragment, so it is
                        // already set when that screen starts.
                        prefs.setIsPasswordChanged(true);
                        LauncherUtils.replaceFragment(context,new SecurityQuestionFragment());
                    }
                }
        );
        return mainLayout;
    }


    //initialize
    private void initialize(){
        // Reads the host through getContext and getActivity, so it must run while the fragment is
        // attached. onCreateView provides that.
        context = getContext();
        activity = getActivity();
        // The host must be a Launcher; any other activity makes this cast throw
        // ClassCastException. strings and prefs both come from it.
        launcher = (Launcher) activity;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        unit = screenWidth/60;

        strings = launcher.getContextHelper();
        prefs = launcher.getPreferences();
        typeface = prefs.getTypeface();
        textColor = prefs.getFontSize();
        LauncherUtils.applyLocale(activity,prefs);

        // Picks one of two color sets. Dark mode uses a dark background with white accents and
        // light gray icons; otherwise a light background with black accents and icons.
        if(prefs.isDarkMode()){
            backgroundColor = prefs.getDarkColor();
            accentColor = prefs.getWhiteColor();
            iconColor = prefs.getLightGrayColor();
        }else{
            backgroundColor = prefs.getWhiteColorAlt();
            accentColor = prefs.getBlackColor();
            iconColor = prefs.getBlackColorAlt();
        }

        spacing = screenWidth/30;
        topPadding = screenWidth/10;
        pinBoxSize = screenWidth/6;
        buttonWidth = screenWidth/4;
        // A quarter of half the screen, so the four keypad rows fill exactly screenHeight/2. On a
        // 1920 px screen that is 240 px each.
        buttonHeight = screenHeight/2/4;
    }
    //enter digit
    private void enterDigit(String digit){
        // Fills the leftmost empty slot. When all four slots already show "*", this chain stores
        // nothing.
        if (pinDigit1.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit1 = digit;
            pinDigit1.setText("*");
        } else if (pinDigit2.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit2 = digit;
            pinDigit2.setText("*");
        } else if (pinDigit3.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit3 = digit;
            pinDigit3.setText("*");
        } else if (pinDigit4.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit4 = digit;
            pinDigit4.setText("*");
        }

        // Runs after every tap once slot four is filled. A tap while all slots are full stores
        // nothing but repeats the comparison with the same digits.
        if (!pinDigit4.getText().toString().equalsIgnoreCase("_")) {
            String n1 = enteredDigit1;
            String n2 = enteredDigit2;
            String n3 = enteredDigit3;
            String n4 = enteredDigit4;

            String password = prefs.getSavedPassword();
            // The four digits are joined in slot order. Tapping 1, 2, 3, 4 gives "1234", which
            // must equal the saved password exactly as a string.
            String actual = n1 + "" + n2 + "" + n3 + "" + n4;

            // On a match the stars stay on screen and control passes to unlock. On a mismatch
            // every slot and stored digit is reset so the next tap starts again at slot one.
            if (password.equals(actual)) {
                unlock();
            } else {
                // Clearing the stored digits as well as the slot texts means no digit from the
                // failed attempt is carried into the next one.
                enteredDigit1 = "";
                enteredDigit2 = "";
                enteredDigit3 = "";
                enteredDigit4 = "";

                pinDigit1.setText("_");
                pinDigit2.setText("_");
                pinDigit3.setText("_");
                pinDigit4.setText("_");
                Toast.makeText(context, strings.getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //unlock
    private void unlock() {
        // The result intent carries the same three extras that came in as arguments. It is set
        // before the action runs, so it is in place whichever branch follows.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("pkgName",packageName);
        resultIntent.putExtra("activityName",activityName);
        resultIntent.putExtra("appName",appName);
        // 1001 is the result code set on the host activity. Its meaning is up to whoever reads
        // that result.
        activity.setResult(1001, resultIntent);
        // The static flag lets the locked-apps screen open without asking for the PIN again after
        // this fragment is popped.
        if(action.equals("locked_app_fragment")) {
            AppState.lockedAppsAccessGranted = true;
            LauncherUtils.popFragmentAndRefresh(launcher);

        }else if(action.equals("launch")) {
            // The launch info is marked not locked, so the start call gets the app as already
            // unlocked.
            AppLaunchInfo mAppLaunchInfo = new AppLaunchInfo();
            mAppLaunchInfo.setAppName(appName);
            mAppLaunchInfo.setPackageName(packageName);
            mAppLaunchInfo.setActivityName(activityName);
            mAppLaunchInfo.setLocked(false);
            // In both the launch and uninstall branches this screen is popped first, then the app
            // or uninstall screen is started.
            LauncherUtils.popFragmentAndRefresh(launcher);
            LauncherUtils.startAppActivity(context, mAppLaunchInfo, prefs);
        }else if(action.equals("uninstall")){
            LauncherUtils.popFragmentAndRefresh(launcher);
            LauncherUtils.startUninstallIntent(context,activity,packageName,activityName,prefs);
        }
    }

    //on backpressed
    // Pops this screen and the one beneath it (LockedAppsFragment would ask for the PIN again),
    // and consumes the press.
    @Override
    public boolean onBackPressed() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    //on menu pressed
    @Override
    public boolean onHomePressed() {
        // Home pops one back-stack entry without refreshing, unlike back, which pops twice with a
        // refresh. It also consumes the press.
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    //on create
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //on create view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment needs its arguments bundle with pkgName, activityName, appName and action.
        // getArguments returns null when no bundle was set, and the next line would then throw.
        Bundle bundle = this.getArguments();
        packageName = bundle.getString("pkgName");
        activityName = bundle.getString("activityName");
        appName = bundle.getString("appName");
        action = bundle.getString("action");
        // Must run before any view is built, since both builders and the background color below
        // read the fields it sets.
        initialize();

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // The root fills the screen and is painted with the chosen background. The password panel
        // is added first, so it sits above the keypad.
        mainLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        LauncherUtils.disableClick(mainLayout);

            //state password view
            mainLayout.addView(buildPasswordView());

            //state keypad
            mainLayout.addView(buildKeypad());
        return mainLayout;
    }

}
