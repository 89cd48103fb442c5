/*
 * Builds a password-recovery screen in code: a header with the app icon and name, a form asking
 * for a numeric answer, and a Done button. setupWindow must run first, because it fills every
 * field the builders read (context, colors, screen size, padding) and tints the system bars.
 * onCreateView then stacks createHeader, createForm and a right-aligned button row. Done stores a
 * non-empty answer through AppPreferences, marks lock setup as complete and the password as
 * changed, and leaves the screen; an empty answer only shows a toast.
 */
package com.alvaria.modernlauncher.lock.recovery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class PasswordRecoveryFragment extends BaseFragment {

    private AppPreferences settings;
    private ContextResources resources;

    /* font */
    private Typeface typeface;
    private int textSize;

    /**
     * Set in setupWindow. padding is a thirtieth of the screen width, e.g. 36 px on a 1080 px
     * screen, and scales most of the margins below.
     */
    private int screenWidth, screenHeight, padding;
    private String backgroundColor, textColor, dividerColor;

    /**
     * Read by the Done listener and created in createForm, so createForm must run before any
     * click.
     */
    private EditText answerEditText;

    private Context context;
    private FragmentActivity hostActivity;
    private Launcher launcher;

    /**
     * Stacks a divider, a centered title, a description, the bordered numeric answer field and a
     * note under it. At 1080 px wide with padding 36, the description is 1080 − 72 = 1008 px wide
     * and the field is 1080 − 108 = 972 px with a 54 px left margin.
     */
    private LinearLayout createForm() {
        TextView titleLabel, descLabel, answerLabel;
        LinearLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams descLayoutParams;
        LinearLayout innerContainer;

        innerContainer = new LinearLayout(context);
        innerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        innerContainer.setOrientation(LinearLayout.VERTICAL);
        innerContainer.setBackgroundColor(Color.TRANSPARENT);
        // Needs dividerColor and screenWidth, so this also relies on setupWindow having run.
        innerContainer.addView(createDivider(context));

        titleLabel = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top padding is a fifteenth of the width, 72 px at 1080, twice the side padding.
        titleLabel.setPadding(padding, screenWidth/15, 0, padding);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setText(resources.getString(R.string.password_recovery));
        titleLabel.setLayoutParams(layoutParams);
        innerContainer.addView(titleLabel);
        LauncherUtils.styleTextView(titleLabel, 18, textSize, textColor, typeface, Typeface.NORMAL);

        descLabel = new TextView(context);
        descLayoutParams = new LinearLayout.LayoutParams(screenWidth - (padding*2), LinearLayout.LayoutParams.WRAP_CONTENT);
        descLabel.setPadding(padding/2, padding, padding, padding);
        descLabel.setText(resources.getString(R.string.lucky_number));
        descLabel.setLayoutParams(descLayoutParams);
        innerContainer.addView(descLabel);
        LauncherUtils.styleTextView(descLabel, 14, textSize, textColor, typeface, Typeface.NORMAL);

        answerEditText= new EditText(context);
        layoutParams = new LinearLayout.LayoutParams(screenWidth - (padding*3), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((padding*3)/2, 0, padding, 0);
        answerEditText.setLayoutParams(layoutParams);
        answerEditText.setHint(R.string.writeAnswerHint);
        // Only numeric keyboard input is offered, but the answer is still stored as the field's
        // text string.
        answerEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        answerEditText.setHintTextColor(Color.parseColor("#808080"));
        innerContainer.addView(answerEditText);
        LauncherUtils.styleTextView(answerEditText, 14, textSize, textColor, typeface, Typeface.NORMAL);
        // The border stroke uses textColor, so it contrasts with the background in both dark and
        // light mode.
        GradientDrawable border= new GradientDrawable();
        border.setStroke(2, Color.parseColor("#" + textColor));
        border.setShape(GradientDrawable.RECTANGLE);
        border.setCornerRadius(5);
        answerEditText.setBackgroundDrawable(border);

        answerLabel = new TextView(context);
        /* shares the description's layout params, so the margins apply to both labels */
        descLayoutParams.setMargins(padding, 0, padding, 0);
        answerLabel.setPadding(padding/2, padding, 0, padding);
        answerLabel.setText(resources.getString(R.string.plsProvideAnswer));
        answerLabel.setLayoutParams(descLayoutParams);
        innerContainer.addView(answerLabel);
        LauncherUtils.styleTextView(answerLabel, 12, textSize, textColor, typeface, Typeface.NORMAL);

        // Caps the note at two lines however long the translated string is.
        answerLabel.setMaxLines(2);

        return innerContainer;
    }

    /**
     * Returns a one-pixel strip in dividerColor. Its vertical padding of a thirtieth of the width
     * does not enlarge it, because the height is fixed at 1.
     */
    private RelativeLayout createDivider(Context context) {
        RelativeLayout dividerLayout;
        int dividerHeight;

        dividerHeight = 1;
        int dividerPadding = (screenWidth)/30;

        dividerLayout = new RelativeLayout(context);

        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
        dividerLayout.setLayoutParams(layoutParams);

        dividerLayout.setPadding(0, dividerPadding, 0, dividerPadding);
        dividerLayout.setBackgroundColor(Color.parseColor("#" + dividerColor));

        return dividerLayout;
    }

    /**
     * Must be the first call in onCreateView. Colors come from the dark or light palette, and both
     * system bars are tinted to backgroundColor.
     */
    private void setupWindow() {
        context = getContext();
        hostActivity = getActivity();
        launcher = ((Launcher) hostActivity);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        settings = launcher.getPreferences();
        resources = launcher.getContextHelper();

        /* font */
        typeface = settings.getTypeface();
        textSize = settings.getFontSize();

        LauncherUtils.applyLocale(hostActivity, settings);

        if(settings.isDarkMode()) {
            backgroundColor = settings.getDarkColor();
            textColor = settings.getWhiteColor();
            dividerColor = settings.getGrayColor();
        } else {
            backgroundColor = settings.getWhiteColorAlt();
            textColor = settings.getBlackColor();
            dividerColor = settings.getPaleGrayColor();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reads the existing flags and only adds to them. In light mode, the light-status-bar
            // flag (and, on Android O and later, the light-navigation-bar flag) asks for dark bar
            // icons on the light background. In dark mode, the flags are written back as they were
            // read.
            int flags = hostActivity.getWindow().getDecorView().getSystemUiVisibility(); // get current flag
            if(!settings.isDarkMode()) {
                flags|=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags|=View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
            hostActivity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
            hostActivity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));

        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = hostActivity.getWindow();
            // Between Lollipop and M, the window must be told to draw the system bar backgrounds
            // for the color calls to take effect; below Lollipop, no bar colors are set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#" + backgroundColor));
            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
        }

        // Assigned last, but still before any builder reads it.
        padding = screenWidth/30;
    }

    private LinearLayout createHeader() {
        ImageView imageView;
        RelativeLayout imageLayout;
        TextView textView;
        RelativeLayout.LayoutParams layoutParamsRelative;
        LinearLayout layout;

        layout = new LinearLayout(context);
        // The header takes 22 percent of the screen height, e.g. 514 px on a 2340 px tall screen,
        // with its content centered.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight*22)/100));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.TRANSPARENT);

        // The icon container's side is a fifth of the width (216 px at 1080) and margin is 12 px.
        // The local padding below, margin / 3 = 4 px, is separate from the padding field.
        int height= screenWidth/5;
        int margin= screenWidth/90;

        imageLayout = new RelativeLayout(context);
        imageLayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(height, height));

        /* icon */
        imageView = new ImageView(context);
        layoutParamsRelative = new RelativeLayout.LayoutParams(height, height);
        imageView.setLayoutParams(layoutParamsRelative);
        layoutParamsRelative.addRule(RelativeLayout.CENTER_IN_PARENT);
        int padding = margin / 3;
        imageView.setPadding(padding, padding, padding, padding);

        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher_round);
        imageView.setImageDrawable(drawable);

        imageLayout.addView(imageView);

        layout.addView(imageLayout);
        LauncherUtils.setGroupOvalBackground(imageLayout, "00000000", textColor, screenWidth/100);

        textView= new TextView(context);
        layoutParamsRelative = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParamsRelative);
        layoutParamsRelative.setMargins(0, margin*3, 0,0 );
        textView.setText(R.string.app_name);
        LauncherUtils.styleTextView(textView, 18, textSize, textColor, typeface, Typeface.NORMAL);
        layout.addView(textView);

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout mainLayout;
        LinearLayout secondaryLayout;

        LinearLayout.LayoutParams mainLayoutParam;

        TextView cancelLabel;

        setupWindow();

        mainLayout = new LinearLayout(context);
        mainLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainLayoutParam);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        LauncherUtils.disableClick(mainLayout);

        mainLayout.addView(createHeader());
        mainLayout.addView(createForm());
        secondaryLayout = new LinearLayout(context);
        // The row is one and a half paddings narrower than the screen (1026 px at 1080), and right
        // gravity pushes the Done label toward its right edge.
        LinearLayout.LayoutParams secondaryLayoutParam = new LinearLayout.LayoutParams(screenWidth - ((padding*3)/2), LinearLayout.LayoutParams.WRAP_CONTENT);
        secondaryLayoutParam.setMargins(0,padding, 0,0);
        secondaryLayout.setLayoutParams(secondaryLayoutParam);
        secondaryLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mainLayout.addView(secondaryLayout);

        cancelLabel = new TextView(context);
        cancelLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        GradientDrawable border= new GradientDrawable();
        border.setStroke(2, Color.parseColor("#" + textColor));
        border.setShape(GradientDrawable.RECTANGLE);
        border.setCornerRadius(5);
        cancelLabel.setEllipsize(TextUtils.TruncateAt.END);
        // Three paddings on each side (108 px at 1080) widen the bordered button around its
        // one-line text.
        cancelLabel.setPadding(padding*3, padding, padding*3, padding);
        cancelLabel.setText(R.string.done);
        cancelLabel.setMaxLines(1);
        cancelLabel.setGravity(Gravity.END);
        secondaryLayout.addView(cancelLabel);
        cancelLabel.setBackgroundDrawable(border);
        LauncherUtils.styleTextView(cancelLabel, 14, textSize, textColor, typeface, Typeface.NORMAL);

        cancelLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field shows the plsProvideAnswer toast, and nothing is saved or closed.
                if(!answerEditText.getText().toString().equals("")) {
                    settings.setSavedSecurityAnswer(answerEditText.getText().toString());
                    Toast.makeText(context, resources.getString(R.string.savedSuccessfully), Toast.LENGTH_LONG).show();

                    // With isAppLockDone and isPasswordChanged both true,
                    // LockedAppsFragment.onCreateView skips both setup and the lock screen and
                    // goes straight to the list.
                    settings.setIsAppLockDone(true);
                    settings.setIsFirstTimeInitialize(true);
                    settings.setIsPasswordChanged(true);
                    LauncherUtils.popFragmentAndRefresh(launcher);
                    LauncherUtils.popFragmentAndRefresh(launcher);
                } else {
                    Toast.makeText(context, resources.getString(R.string.plsProvideAnswer), Toast.LENGTH_LONG).show();
                }
            }
        });

        return mainLayout;

    }

}
