/*
 * Builds a full-screen vertical layout of header, message with four digit slots, and a keypad,
 * coloured from the dark or light preference set. Key taps feed entered, which the slots mirror as
 * stars. Each fourth digit ends an entry: the slots are cleared, and the entry is either kept as
 * firstEntry or compared with it. The back arrow, the keypad's back key and system Back all call
 * close, which pops two fragments. Home instead pops the back stack once.
 */
package com.alvaria.modernlauncher.lock.recovery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

/**
 * First-time PIN setup for locked apps. The four-digit PIN is entered twice; a match is saved and
 * PasswordRecoveryFragment follows for the security answer (it pops both screens when done). A
 * mismatch keeps the first entry and asks for the confirmation again.
 */
public class LockScreenSetupFragment extends BaseFragment {

    /**
     * Set in onCreateView before any builder method runs; the builders read them rather than
     * taking parameters.
     */
    private Context context;
    private Launcher launcher;
    private ContextResources strings;
    private AppPreferences settings;
    private Typeface typeface;
    private int fontSize, screenWidth, screenHeight, padding;
    private String backgroundColor, textColor, iconColor;

    /**
     * Filled by createPinView. Slot i shows "*" exactly when entered holds more than i digits.
     */
    private final TextView[] digitViews = new TextView[4];
    /**
     * Holds 0 to 3 digits between taps; it reaches 4 only briefly inside onDigitPressed before
     * being emptied.
     */
    private final StringBuilder entered = new StringBuilder();
    private TextView messageView;
    // The first complete entry, or null while it is still being typed.
    private String firstEntry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        launcher = (Launcher) getActivity();
        strings = launcher.getContextHelper();
        settings = launcher.getPreferences();
        typeface = settings.getTypeface();
        fontSize = settings.getFontSize();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // E.g. a 1080 px wide screen gives 18 px.
        padding = screenWidth / 60;
        // Runs before the views are built, so every string fetched below comes after it.
        LauncherUtils.applyLocale(launcher, settings);
        if (settings.isDarkMode()) {
            backgroundColor = settings.getDarkColor();
            textColor = settings.getWhiteColor();
            iconColor = settings.getLightGrayColor();
        } else {
            backgroundColor = settings.getWhiteColorAlt();
            textColor = settings.getBlackColor();
            iconColor = settings.getBlackColorAlt();
        }

        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        LauncherUtils.disableClick(root);

        // The three parts stack top to bottom. Header and PIN area take screenWidth / 8 and
        // screenHeight / 2 - screenWidth / 4, and the keypad's four rows take half the height.
        root.addView(createHeader());
        root.addView(createPinView());
        root.addView(createKeypad());
        return root;
    }

    private LinearLayout createHeader() {
        int height = screenWidth / 8;
        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        header.setOrientation(LinearLayout.HORIZONTAL);

        ImageView back = new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        back.setPadding(height / 4, height / 4, height / 4, height / 4);
        back.setImageResource(R.drawable.ic_back);
        back.setColorFilter(Color.parseColor("#" + iconColor));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        header.addView(back);

        TextView title = new TextView(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
        title.setText(strings.getString(R.string.setPass));
        title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(title, 18, fontSize, textColor, typeface, Typeface.BOLD);
        header.addView(title);
        return header;
    }

    private LinearLayout createPinView() {
        LinearLayout layout = new LinearLayout(context);
        // E.g. on 1080x1920 this area is 960 - 270 = 690 px tall under a 135 px header, leaving
        // 960 px for the keypad.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2 - screenWidth / 4));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, padding);
        messageView.setText(strings.getString(R.string.enterNewPasstoset));
        LauncherUtils.styleTextView(messageView, 14, fontSize, textColor, typeface, Typeface.NORMAL);
        layout.addView(messageView);

        LinearLayout boxes = new LinearLayout(context);
        // Slot row is five sixths of the width and a ninth of it tall, e.g. 900 x 120 on a 1080 px
        // screen.
        boxes.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - screenWidth / 6, screenWidth / 9));
        boxes.setGravity(Gravity.CENTER);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.parseColor("#" + textColor));
        border.setCornerRadius(10);
        boxes.setBackground(border);
        for (int i = 0; i < 4; i++) {
            TextView digit = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, 0, padding, 0);
            digit.setLayoutParams(params);
            digit.setText("_");
            LauncherUtils.styleTextView(digit, 14, fontSize, textColor, typeface, Typeface.NORMAL);
            boxes.addView(digit);
            digitViews[i] = digit;
        }
        layout.addView(boxes);
        return layout;
    }

    /**
     * Rows 1-3, 4-6, 7-9, then back, 0 and clear, each key a quarter of the width.
     */
    private LinearLayout createKeypad() {
        // The index decides the action: 0 to 8 are digits 1 to 9, 9 is back, 10 is the digit 0 and
        // 11 clears one digit.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                strings.getString(R.string.back), "0", strings.getString(R.string.clr)};
        int keyWidth = screenWidth / 4;
        // An eighth of the screen height per row, e.g. 240 px on a 1920 px screen.
        int keyHeight = screenHeight / 2 / 4;
        LinearLayout keypad = new LinearLayout(context);
        keypad.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts every third key, giving four rows; i = 0 creates the first, so row
            // is never null at addView.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
                row.setGravity(Gravity.CENTER);
                keypad.addView(row);
            }
            // Final copy so the listener keeps its own key's index rather than the loop variable.
            final int index = i;
            TextView key = new TextView(context);
            key.setLayoutParams(new LinearLayout.LayoutParams(keyWidth, keyHeight));
            key.setText(keys[i]);
            key.setGravity(Gravity.CENTER);
            LauncherUtils.styleTextView(key, 18, fontSize, textColor, typeface, Typeface.NORMAL);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 9) {
                        close();
                    } else if (index == 11) {
                        // Removes only the last digit. The length shrinks first, so the new length
                        // is the slot that held the removed star; e.g. "12" becomes "1" and slot 1
                        // turns back to "_".
                        if (entered.length() > 0) {
                            entered.setLength(entered.length() - 1);
                            digitViews[entered.length()].setText("_");
                        }
                    } else {
                        // Maps the index to its label, e.g. index 4 gives "5" and index 10 gives
                        // "0".
                        onDigitPressed(index == 10 ? "0" : String.valueOf(index + 1));
                    }
                }
            });
            row.addView(key);
        }
        return keypad;
    }

    private void onDigitPressed(String digit) {
        // Guards against a fifth digit, since the slots end at index 3.
        if (entered.length() >= 4) {
            return;
        }
        entered.append(digit);
        digitViews[entered.length() - 1].setText("*");
        if (entered.length() < 4) {
            return;
        }
        // The entry is taken and the slots reset before comparing, so the next four taps start a
        // fresh entry whatever the outcome.
        String pin = entered.toString();
        entered.setLength(0);
        for (TextView view : digitViews) {
            view.setText("_");
        }
        // A first entry is only stored, never saved, until a second one matches it.
        if (firstEntry == null) {
            firstEntry = pin;
            messageView.setText(strings.getString(R.string.enterAgain));
        } else if (firstEntry.equals(pin)) {
            // The PIN is saved before the recovery screen replaces this one.
            settings.setSavedPassword(pin);
            LauncherUtils.replaceFragment(context, new PasswordRecoveryFragment());
        } else {
            // Only a toast is shown; the message still asks for the entry again.
            Toast.makeText(context, strings.getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pops this screen and LockedAppsFragment beneath it, which would open this setup again while
     * no PIN is set.
     */
    private void close() {
        LauncherUtils.popFragmentAndRefresh(launcher);
        LauncherUtils.popFragmentAndRefresh(launcher);
    }

    /**
     * Returns true so the launcher does no further Back handling after the two pops.
     */
    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Pops the back stack once with popFragmentBackStack, unlike close; true marks the Home
        // press as consumed.
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }
}
