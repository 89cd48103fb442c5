/*
 * Builds the temperature-unit popup: a title above a radio group holding a Celsius and a
 * Fahrenheit button, one of them pre-checked from the stored unit. Each button's check listener
 * works only while the network is connected. It derives "C" or "F" from its own state, puts the
 * unit name in WeatherFragment.tempUnitView, saves it to AppPreferences, refreshes the launcher's
 * date and updates the temperature views; offline it only shows a toast. Only the Celsius listener
 * hides AppState.dialogLayout. Every switch changes the Celsius button's state, though, so every
 * switch ends with the popup hidden.
 */
package com.alvaria.modernlauncher.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

class UnitChangeView {
    /**
     * Last unit picked by either listener, always "C" or "F".
     */
    private static String selectedUnit;
    /**
     * Suppresses the restricted-API lint warning for the setSupportButtonTintList calls near the
     * end.
     */
    @SuppressLint("RestrictedApi")
    static RelativeLayout createView(Context context, int width, String themeColor, Typeface font, int colorCode, AppPreferences appPreferences, ContextResources contextResources) {
        int padding=width/40;
        // With width 1000: padding 25, leftPadding 150, popupWidth 850 and popupHeight 850*4/5 =
        // 680.
        int leftPadding=padding*3*2;
        int popupWidth=width-leftPadding;
        int popupHeight=popupWidth*4/5;

        RelativeLayout popupLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams popupLayoutParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
        popupLayout.setLayoutParams(popupLayoutParams);
        popupLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        popupLayout.setClickable(true);
        popupLayout.setBackgroundColor(Color.WHITE);

        TextView popupTitleText=new TextView(context);
        RelativeLayout.LayoutParams popupTitleTextParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,popupWidth/6);
        popupTitleText.setLayoutParams(popupTitleTextParams);
        popupTitleText.setText(contextResources.getString(R.string.changeUnit));
        popupTitleText.setY(width/40f);
        popupTitleText.setGravity(Gravity.CENTER);
        popupTitleText.setEllipsize(TextUtils.TruncateAt.END);
        popupTitleText.setMaxLines(1);
        popupTitleText.setPadding(2*padding,0,2*padding,0);
        LauncherUtils.styleTextView(popupTitleText,24,colorCode,"000000",font, 0);
        popupLayout.addView(popupTitleText);

        RadioGroup unitChangeRadioGroup=new RadioGroup(context);
        // The group is a further leftPadding narrower (700) and starts at x 112.5 and y 680/2 - 50
        // = 290.
        RadioGroup.LayoutParams unitChangeRadioGroupParams=new RadioGroup.LayoutParams(popupWidth-leftPadding,RelativeLayout.LayoutParams.WRAP_CONTENT);
        unitChangeRadioGroup.setLayoutParams(unitChangeRadioGroupParams);
        unitChangeRadioGroup.setX(padding*9/2f);
        unitChangeRadioGroup.setY(popupHeight/2f-padding*2);
        popupLayout.addView(unitChangeRadioGroup);

        final AppCompatRadioButton celsiusRadioButton=new AppCompatRadioButton(context);
        RadioGroup.LayoutParams celsiusRadioButtonParams=new RadioGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        celsiusRadioButton.setLayoutParams(celsiusRadioButtonParams);
        // Button tint lists exist only from Lollipop on, so older releases skip these per-button
        // tints.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.GRAY);
            celsiusRadioButton.setButtonTintList(colorStateList);
        }
        celsiusRadioButton.setText(contextResources.getString(R.string.celsius));
        celsiusRadioButton.setPadding(0, 0, 40, 0);
        LauncherUtils.styleTextView(celsiusRadioButton,16,colorCode,"000000",font, 0);
        unitChangeRadioGroup.addView(celsiusRadioButton);

        final AppCompatRadioButton fahrenheitRadioButton=new AppCompatRadioButton(context);
        RadioGroup.LayoutParams fahrenheitRadioButtonParams=new RadioGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A fixed 50px top margin separates the Fahrenheit button from the Celsius button.
        fahrenheitRadioButtonParams.setMargins(0,50,0,0);
        fahrenheitRadioButton.setLayoutParams(fahrenheitRadioButtonParams);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.DKGRAY);
            fahrenheitRadioButton.setButtonTintList(colorStateList);
        }
        fahrenheitRadioButton.setText(contextResources.getString(R.string.fahrenheit));
        fahrenheitRadioButton.setPadding(0, 0, 40, 0);
        LauncherUtils.styleTextView(fahrenheitRadioButton,16,colorCode,"000000",font, 0);
        unitChangeRadioGroup.addView(fahrenheitRadioButton);


        // Any stored value other than "c" or "C", including null, selects Fahrenheit. The checks
        // are set before the listeners are attached, so opening the popup saves nothing and hides
        // nothing.
        if("C".equalsIgnoreCase(appPreferences.getTempUnit())) {
            celsiusRadioButton.setChecked(true);
            fahrenheitRadioButton.setChecked(false);
        }else {
            celsiusRadioButton.setChecked(false);
            fahrenheitRadioButton.setChecked(true);
        }

        celsiusRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(LauncherUtils.isNetworkConnected(context)) {
                    // The listener fires on both check and uncheck, so the button's current state
                    // decides the unit: an unchecked Celsius button means Fahrenheit was chosen.
                    if(celsiusRadioButton.isChecked()) {
                        fahrenheitRadioButton.setChecked(false);
                        selectedUnit="C";
                    }else {
                        selectedUnit="F";
                    }
                    WeatherFragment.tempUnitView.setText(contextResources.getString("C".equals(selectedUnit) ? R.string.celsius : R.string.fahrenheit));
                    appPreferences.setTempUnit(selectedUnit);
                    ((Launcher) context).refreshDate();
                    WeatherFragment.updateTemperatureViews(appPreferences);
                }else
                    Toast.makeText(context, contextResources.getString(R.string.connectToInternet),
                            Toast.LENGTH_SHORT).show();
                // This sits outside the network check, so the popup closes even when offline and
                // nothing is saved.
                AppState.dialogLayout.setVisibility(View.GONE);
            }
        });
        fahrenheitRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(LauncherUtils.isNetworkConnected(context)) {
                    if(fahrenheitRadioButton.isChecked()) {
                        celsiusRadioButton.setChecked(false);
                        selectedUnit = "F";
                    }else {
                        selectedUnit = "C";
                    }
                    WeatherFragment.tempUnitView.setText(contextResources.getString("C".equals(selectedUnit) ? R.string.celsius : R.string.fahrenheit));
                    appPreferences.setTempUnit(selectedUnit);
                    ((Launcher) context).refreshDate();
                    WeatherFragment.updateTemperatureViews(appPreferences);
                }else
                    Toast.makeText(context, contextResources.getString(R.string.connectToInternet),
                            Toast.LENGTH_SHORT).show();
            }
        });
        // A ColorStateList is matched in order, so disabled buttons get the theme color and all
        // others match the enabled entry and are drawn black.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled}, // disabled
                new int[] { android.R.attr.state_enabled}, // enabled
        };
        int[] colors = new int[] {
                Color.parseColor("#"+themeColor),
                Color.BLACK
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        fahrenheitRadioButton.setSupportButtonTintList(colorStateList);
        celsiusRadioButton.setSupportButtonTintList(colorStateList);

        return popupLayout;
    }
}
