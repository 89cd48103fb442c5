/*
 * Builds, entirely in code, a password-reset screen that asks the user to answer a saved security
 * question before opening PasswordChangeFragment. onCreateView first calls applyWindowTheme, which
 * fills the shared fields (context, launcher, preferences, screen sizes, spacing, font and colour
 * strings). addHeader, addDivider and createLogoView then read those fields while stacking views
 * into one vertical LinearLayout. The typed answer is compared case-insensitively with the answer
 * held in AppPreferences, and a mismatch shows a toast and reveals a tappable hint line. Back and
 * home presses both leave the screen through LauncherUtils.
 */
package com.alvaria.modernlauncher.lock.apps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class SecurityQuestionFragment extends BaseFragment {

    /**
     * Colour fields hold hex digits without a leading '#', which every use prepends before
     * Color.parseColor; applyWindowTheme picks them from the dark or light preference values.
     */
    private String accentColor;
    private String textColor;
    private String dividerColor;
    private String iconColor;
    /**
     * Static, so the measurements taken by the latest applyWindowTheme call are shared by every
     * instance of this class.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Base gap for the form, one sixtieth of the screen width; a 1080-pixel width gives 18.
     */
    private static int spacing;
    private Activity activity;
    private ContextResources resourceHelper;
    private AppPreferences settings;
    private Context context;
    private Launcher launcher;

    private int textStyle;
    private Typeface typeface;
    /**
     * Kept as fields because the click listeners created in onCreateView read the typed answer and
     * change the hint after that method has returned.
     */
    private EditText answerInput ;
    private TextView answerHintView;

    /**
     * Builds a bar one eighth of the screen width tall; at a width of 1080 that is 135 pixels, and
     * the back icon is 135 by 135 with 33 pixels of padding on each side. A divider line follows
     * the bar.
     */
    private void addHeader(Context context, LinearLayout rootLayout) {
        int headerHeight = screenWidth / 8;
        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(Color.parseColor("#" + accentColor));
        rootLayout.addView(header);

        int iconPadding = headerHeight / 4;
        ImageView back = new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        back.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        back.setImageResource(R.drawable.ic_back);
        back.setColorFilter(Color.parseColor("#" + iconColor));
        header.addView(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        TextView headerTitle = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        // The right margin equals the back icon's width, so the weighted title leaves the same
        // space on its right as the icon takes on its left.
        titleParams.setMargins(0, 0, headerHeight, 0);
        headerTitle.setLayoutParams(titleParams);
        headerTitle.setText(R.string.resetPassw);
        LauncherUtils.styleTextView(headerTitle, 18, textStyle, textColor, typeface, 1);
        headerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        header.addView(headerTitle);

        addDivider(rootLayout, context);
    }

    /**
     * Adds a full-width strip one pixel high in the divider colour.
     */
    private void addDivider(LinearLayout parent, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        parent.addView(divider);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because it sets context, launcher, resourceHelper, settings, the sizes
        // and the colours that all the following view code reads.
        applyWindowTheme();
        LinearLayout root = new LinearLayout(context);
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#" + accentColor));
        LauncherUtils.disableClick(root);
        addHeader(context, root);
        LinearLayout logoView = createLogoView(context);
        root.addView(logoView);

        TextView txt3 = new TextView(context);
        LayoutParams txtp3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        txt3.setLayoutParams(txtp3);
        // The margins are set on the params object after it was attached; it is the same object,
        // so the change still applies when root lays out the view.
        txtp3.setMargins(spacing, spacing*2, spacing, spacing);
        txt3.setText(resourceHelper.getString(R.string.selectSecurityQue));
        root.addView(txt3);
        LauncherUtils.styleTextView(txt3, 14, textStyle, textColor, typeface, 0);

        TextView txt4 = new TextView(context);
        LayoutParams txtp4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        txt4.setLayoutParams(txtp4);
        txt4.setText(resourceHelper.getString(R.string.lucky_number));
        txt4.setPadding(3 * spacing, spacing, spacing, 3*spacing / 2);
        root.addView(txt4);
        LauncherUtils.styleTextView(txt4, 14, textStyle, textColor, typeface, 0);

        TextView txt5 = new TextView(context);
        LayoutParams txtp5 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        txtp5.setMargins(spacing, 5*spacing / 2, spacing, spacing);

        txt5.setLayoutParams(txtp5);
        txt5.setText(resourceHelper.getString(R.string.answer));
        root.addView(txt5);
        LauncherUtils.styleTextView(txt5, 14, textStyle, textColor, typeface, 0);

        int paddingB = spacing;

        answerInput = new EditText(context);
        // Width is 90 percent of the screen, and setX shifts the field by 5 percent to centre it;
        // at 1080 pixels it is 972 wide and starts at x 54.
        LayoutParams txtp6 = new LayoutParams(screenWidth*90/100, LayoutParams.WRAP_CONTENT);
        answerInput.setPadding(paddingB, paddingB, paddingB, paddingB);
        answerInput.setLayoutParams(txtp6);
        answerInput.setX(screenWidth*5/100);
        answerInput.setHint(resourceHelper.getString(R.string.writeAnswerHint));
        answerInput.setHintTextColor(Color.GRAY);


        // Restricts the keyboard to digits.
        answerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(answerInput);
        LauncherUtils.styleTextView(answerInput, 14, textStyle, textColor, typeface, 0);
        LauncherUtils.setViewRoundedBackground(answerInput, "00000000", textColor, 2, 10);

        answerHintView = new TextView(context);
        LayoutParams ansPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        answerHintView.setLayoutParams(ansPara);
        answerHintView.setText(resourceHelper.getString(R.string.answerHintNeed));
        // Stays hidden until a wrong answer is submitted in the Next listener below.
        answerHintView.setVisibility(View.GONE);
        answerHintView.setGravity(Gravity.CENTER);
        root.addView(answerHintView);
        LauncherUtils.styleTextView(answerHintView, 14, textStyle, textColor, typeface, 0);


        // Reveals the first character of the saved answer as a hint
        answerHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved answer is read at tap time, so the hint reflects the preference value
                // current when tapped.
                String ans = settings.getSavedSecurityAnswer();
                String hint = resourceHelper.getString(R.string.answerHint)+" "+ans.charAt(0);
                answerHintView.setText(hint);
            }
        });

        LinearLayout buttonLayout = new LinearLayout(context);
        // The row is a sixth of the screen width tall; right gravity pushes the Next button to the
        // right edge, and a right padding of three spacings keeps it off the border.
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screenWidth / 6));
        buttonLayout.setPadding(paddingB, (paddingB * 3) / 2, paddingB * 3, paddingB);
        root.addView(buttonLayout);
        buttonLayout.setGravity(Gravity.RIGHT);


        TextView tvDummyBlank = new TextView(context);
        LinearLayout.LayoutParams dummyParams = new LinearLayout.LayoutParams(screenWidth / 3, LayoutParams.MATCH_PARENT);
        tvDummyBlank.setLayoutParams(dummyParams);
        TextView tvNext = new TextView(context);
        // Horizontal padding scales with screen height (height / 25, so 2400 gives 96), while
        // vertical padding is two spacings.
        tvNext.setPadding(screenHeight / 25, spacing * 2, screenHeight / 25, spacing * 2);
        tvNext.setText(resourceHelper.getString(R.string.next));
        buttonLayout.addView(tvNext);
        LauncherUtils.setViewRoundedBackground(tvNext, "00000000", textColor, 2, 10);
        LauncherUtils.styleTextView(tvNext, 14, textStyle, textColor, typeface, 0);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = settings.getSavedSecurityAnswer();
                // The comparison ignores case and uses the raw field text, so leading or trailing
                // spaces make it a mismatch.
                if(s.equalsIgnoreCase(answerInput.getText().toString())){
                    // On success this screen is popped first, and then PasswordChangeFragment is
                    // shown through replaceFragment.
                    LauncherUtils.popFragmentAndRefresh(launcher);
                    LauncherUtils.replaceFragment(context, new PasswordChangeFragment());
                }else {
                    // On failure the hint line becomes visible and a long toast reports the
                    // mismatch; the input keeps what was typed.
                    answerHintView.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), resourceHelper.getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
                }
            }
        });

        return root;
    }

    /**
     * Returns a block a quarter of the screen height tall. It centres the round launcher icon
     * inside an oval-outlined container, one fifth of the screen width square, with the app name
     * below it.
     */
    private LinearLayout createLogoView(Context context) {
        LinearLayout logoLayout = new LinearLayout(context);
        logoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/4));
        logoLayout.setOrientation(LinearLayout.VERTICAL);
        logoLayout.setGravity(Gravity.CENTER);
        logoLayout.setBackgroundColor(Color.TRANSPARENT);
        int logoSize = screenWidth / 5;
        // Local value of one ninetieth of the width (12 at 1080 pixels), which shadows the spacing
        // field inside this method only.
        int spacing = screenWidth / 90;
        RelativeLayout iconContainer = new RelativeLayout(context);
        iconContainer.setLayoutParams(new RelativeLayout.LayoutParams(logoSize, logoSize));
        logoLayout.addView(iconContainer);

        ImageView iconView = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        iconView.setLayoutParams(iconParams);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Icon padding is a third of the local spacing, which is 4 pixels at a 1080 width.
        int iconPadding = spacing / 3;
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        iconView.setImageDrawable(resourceHelper.getDrawable(R.mipmap.ic_launcher_round));
        iconContainer.addView(iconView);
        LauncherUtils.setGroupOvalBackground(iconContainer, "00000000", textColor, screenWidth / 100);

        TextView appName = new TextView(context);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        appName.setLayoutParams(nameParams);
        nameParams.setMargins(0, spacing * 3, 0, 0);
        appName.setText(R.string.app_name);
        LauncherUtils.styleTextView(appName, 18, textStyle, textColor, typeface, 0);
        logoLayout.addView(appName);

        return logoLayout;
    }

    /**
     * Caches the activity, launcher, helpers and display metrics, derives spacing, applies the
     * saved locale, and chooses the colour palette and system bar styling from the dark-mode
     * preference.
     */
    private void applyWindowTheme() {
        context = getContext();
        activity = getActivity();
        launcher = (Launcher) activity;
        resourceHelper = launcher.getContextHelper();
        settings = launcher.getPreferences();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        spacing = screenWidth / 60;
        typeface = settings.getTypeface();
        textStyle = settings.getFontSize();
        LauncherUtils.applyLocale(activity, settings);
        // Dark mode pairs a dark background with white text and light grey icons; light mode uses
        // the alternate white background with black text and icons.
        if (settings.isDarkMode()) {
            accentColor = settings.getDarkColor();
            textColor = settings.getWhiteColor();
            iconColor = settings.getLightGrayColor();
            dividerColor = settings.getGrayColor();
        } else {
            accentColor = settings.getWhiteColorAlt();
            textColor = settings.getBlackColor();
            iconColor = settings.getBlackColorAlt();
            dividerColor = settings.getPaleGrayColor();
        }
        // On API 23 and later the existing decor flags are kept, and in light mode the light
        // status bar flag is added, plus the light navigation bar flag from API 26, so system
        // icons turn dark on the pale background. Both bars take the accent colour. On API 21 and
        // 22 only the bar colours are set, after enabling FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; below
        // 21 the window is left as it is.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 23) {
            int uiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (!settings.isDarkMode()) {
                uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + accentColor));
            activity.getWindow().setNavigationBarColor(Color.parseColor("#" + accentColor));
        } else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + accentColor));
            window.setStatusBarColor(Color.parseColor("#" + accentColor));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back leaves through popFragmentAndRefresh and returns true.
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Home uses popFragmentBackStack instead of popFragmentAndRefresh; both handlers return
        // true.
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }
}
