/*
 * Builds the change-city popup and runs its search-then-confirm flow. createView lays out a square
 * white panel whose sizes and offsets all come from the given width. It then wires listeners that
 * switch the panel between a search row and a yes/no row. Both rows sit at the same height, and
 * the yes/no row starts hidden. The search button starts a WeatherFragment.WeatherFetchTask for
 * the typed name. Yes stores WeatherFragment.cityJson, and no, or any edit of the field after a
 * search, brings back the search row. The widgets live in static fields, so each call to
 * createView replaces the ones the listeners and other classes reach.
 */
package com.alvaria.modernlauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class CitySearchView {
    private static EditText searchField;
    /**
     * Set to the field's text on every search-button press, including an empty one.
     */
    private static String cityName;

    /**
     * Public static handles to the row and text views, so code outside createView can change their
     * state; each createView call overwrites them.
     */
    static public RelativeLayout searchLayout;
    static public LinearLayout confirmLayout;
    static public TextView infoText,resultText,searchButton,clearButton;

    /**
     * Returns the panel without attaching it, so the caller must add it to a parent. Every size
     * below is an integer fraction of width, and parentActivity is used only for the custom
     * keyboard and for hiding keyboards.
     */
    static RelativeLayout createView(Context context, int width, Typeface font, Activity parentActivity, int colorCode, AppPreferences appPreferences, ContextResources contextResources) {
        // With width 1000: padding 25, popupWidth 800 (square panel), childWidth 400+100=500 and
        // rowHeight 500/7=71 by integer division.
        int padding=width/40;
        int popupWidth=width-width/5;
        int childWidth=popupWidth/2+popupWidth/8;
        // height of the text and button rows
        int rowHeight=childWidth/7;

        RelativeLayout popupLayout= new RelativeLayout(context);
        RelativeLayout.LayoutParams popupLayoutParams=new RelativeLayout.LayoutParams(popupWidth,popupWidth);
        popupLayout.setLayoutParams(popupLayoutParams);
        popupLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Lifts the centered panel by 2*padding (50px at width 1000) above the true center.
        popupLayout.setY(-2*padding);
        // A clickable view consumes touches, so taps on the panel stop here instead of reaching
        // the views beneath it.
        popupLayout.setClickable(true);
        popupLayout.setBackgroundColor(Color.WHITE);

        RelativeLayout popupTitleLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams popupTitleLayoutParams = new RelativeLayout.LayoutParams(popupWidth, popupWidth/6);
        popupTitleLayout.setLayoutParams(popupTitleLayoutParams);
        popupTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupTitleLayout.setY(width/40f);
        popupTitleLayout.setGravity(Gravity.CENTER);
        popupTitleLayout.setPadding(2*padding, 0, 2*padding, 0);
        popupTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        popupLayout.addView(popupTitleLayout);

        TextView popupTitleText=new TextView(context);
        popupTitleText.setText(contextResources.getString(R.string.changeCity));
        popupTitleText.setPadding(padding/2, padding/2, padding/2, padding/2);
        popupTitleText.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        popupTitleText.setTextColor(Color.WHITE);
        popupTitleText.setEllipsize(TextUtils.TruncateAt.END);
        popupTitleText.setMaxLines(1);
        LauncherUtils.styleTextView(popupTitleText,24,colorCode,"000000",font, 0);
        popupTitleLayout.addView(popupTitleText);

        RelativeLayout searchFieldLayout=new RelativeLayout(context);
        // The box is 8*padding narrower than the panel and 1.5 rows tall: 600 by 106 at width
        // 1000.
        RelativeLayout.LayoutParams searchFieldLayoutParams=new RelativeLayout.LayoutParams(popupWidth-padding*8,rowHeight*3/2);
        searchFieldLayout.setLayoutParams(searchFieldLayoutParams);
        // Centers the box by hand: 800/2 - 600/2 = 100.
        searchFieldLayout.setX(popupWidth/2f-(popupWidth-padding*8)/2f);
        searchFieldLayout.setY(popupWidth/4f);
        popupLayout.addView(searchFieldLayout);


        searchFieldLayout.setBackgroundColor(Color.YELLOW);
        LauncherUtils.setGroupRoundedBackground(searchFieldLayout,"00000000","000000",padding/6,100);

        searchField = new EditText(context);
        RelativeLayout.LayoutParams searchFieldParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchFieldParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchField.setLayoutParams(searchFieldParams);
        searchField.setBackgroundColor(Color.TRANSPARENT);
        searchField.setHint(contextResources.getString(R.string.search_city));
        searchField.setHintTextColor(Color.parseColor("#40000000"));
        searchField.setEllipsize(TextUtils.TruncateAt.END);
        // Caps typed or pasted text at 50 characters.
        searchField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        searchField.setMaxLines(1);
        searchField.setGravity(Gravity.CENTER_VERTICAL);
        searchFieldLayout.addView(searchField);
        searchField.setPadding(padding, 0,padding,0);
        LauncherUtils.styleTextView(searchField, 14,colorCode,"000000",font, 0);
        // On API 24 and later the field gets the in-app CustomKeyboard built from the qwerty
        // layout; earlier releases only set a plain text input type.
        if(LauncherUtils.isApi24OrLater()) {
            CustomKeyboard mCustomKeyboard = new CustomKeyboard(parentActivity, context, R.xml.qwerty_layout);
            mCustomKeyboard.registerEditText(searchField);
        } else {
            searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        RelativeLayout infoTextLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams infoTextLayoutParams = new RelativeLayout.LayoutParams(popupWidth, rowHeight);
        infoTextLayout.setLayoutParams(infoTextLayoutParams);
        infoTextLayout.setGravity(Gravity.CENTER);
        // The result line sits just above mid-panel: 400 - 800/14 ≈ 343 at width 1000.
        infoTextLayout.setY(popupWidth/2f-popupWidth/14f);
        popupLayout.addView(infoTextLayout);

        resultText = new TextView(context);
        RelativeLayout.LayoutParams resultTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        resultTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        resultText.setLayoutParams(resultTextParams);
        resultText.setText("");
        resultText.setGravity(Gravity.CENTER);
        infoTextLayout.addView(resultText);
        LauncherUtils.styleTextView(resultText,18,colorCode,"000000",font, 0);


        RelativeLayout clearLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams clearLayoutParams = new RelativeLayout.LayoutParams(popupWidth, rowHeight);
        clearLayout.setLayoutParams(clearLayoutParams);
        clearLayout.setGravity(Gravity.CENTER);
        // The info line falls two rows below mid-panel, less 2*padding: 400 - 50 + 142 = 492.
        clearLayout.setY(popupWidth/2f-2*padding+rowHeight*2);
        popupLayout.addView(clearLayout);


        infoText = new TextView(context);
        RelativeLayout.LayoutParams infoTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        infoTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        infoText.setLayoutParams(infoTextParams);
        infoText.setGravity(Gravity.CENTER);
        clearLayout.addView(infoText);
        LauncherUtils.styleTextView(infoText,14,colorCode,"000000",font, 0);


        searchLayout = new RelativeLayout(context);
        // The row is three quarters of childWidth (375) wide, and the setX below centers it: 400 -
        // 187.5 = 212.5.
        RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(childWidth-childWidth/4, rowHeight);
        searchLayout.setLayoutParams(searchLayoutParams);
        searchLayout.setGravity(Gravity.CENTER);
        searchLayout.setX(popupWidth/2f-(childWidth-childWidth/4f)/2f);
        // y = 400 + 3*71 = 613, the same y as confirmLayout, so the two rows take turns in one
        // slot.
        searchLayout.setY(popupWidth/2f+rowHeight*3);
        popupLayout.addView(searchLayout);

        RelativeLayout clearButtonLayout = new RelativeLayout(context);
        // The inner box is two thirds of childWidth (334). It holds both the clear and search
        // buttons, and the row's centered gravity centers it.
        RelativeLayout.LayoutParams clearButtonLayoutParams = new RelativeLayout.LayoutParams(childWidth-childWidth/3, rowHeight);
        clearButtonLayout.setLayoutParams(clearButtonLayoutParams);
        clearButtonLayout.setBackgroundColor(Color.TRANSPARENT);
        searchLayout.addView(clearButtonLayout);
        clearButtonLayout.setBackgroundResource(R.drawable.rounded_corner);

        clearButton= new TextView(context);
        RelativeLayout.LayoutParams clearButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(clearButtonParams);
        clearButton.setText(contextResources.getString(R.string.clear));
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setEllipsize(TextUtils.TruncateAt.END);
        clearButton.setMaxLines(1);
        clearButton.setPadding(padding/2,0,padding/2,0);
        clearButton.setPadding(padding,1,padding,1);
        clearButtonLayout.addView(clearButton);
        // Starts hidden, so only the search button shows inside the shared box.
        clearButton.setVisibility(View.GONE);
        LauncherUtils.styleTextView(clearButton,12,colorCode,"000000",font, 0);


        searchButton= new TextView(context);
        RelativeLayout.LayoutParams searchButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchButton.setLayoutParams(searchButtonParams);
        searchButton.setText(contextResources.getString(R.string.search_city));
        searchButton.setTextColor(Color.WHITE);
        searchButton.setPadding(padding/2,0,padding/2,0);
        searchButton.setGravity(Gravity.CENTER);
        searchButton.setEllipsize(TextUtils.TruncateAt.END);
        searchButton.setMaxLines(1);
        searchButton.setPadding(padding,1,padding,1);
        // Added after clearButton, so it is drawn on top of it whenever both are visible.
        clearButtonLayout.addView(searchButton);
        LauncherUtils.styleTextView(searchButton,12,colorCode,"000000",font, 0);


        confirmLayout=new LinearLayout(context);
        LinearLayout.LayoutParams confirmLayoutParams=new LinearLayout.LayoutParams(popupWidth,rowHeight);
        confirmLayout.setLayoutParams(confirmLayoutParams);
        confirmLayout.setOrientation(LinearLayout.HORIZONTAL);
        confirmLayout.setGravity(Gravity.CENTER);
        // Same y as searchLayout, and hidden until something outside this method shows it.
        confirmLayout.setY(popupWidth/2f+rowHeight*3);
        confirmLayout.setVisibility(View.GONE);
        popupLayout.addView(confirmLayout);

        RelativeLayout yesButtonLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams yesButttonLayoutParams = new RelativeLayout.LayoutParams(popupWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesButtonLayout.setLayoutParams(yesButttonLayoutParams);
        yesButtonLayout.setX(-padding);
        confirmLayout.addView(yesButtonLayout);
        yesButtonLayout.setBackgroundResource(R.drawable.rounded_corner);

        final TextView yesButton = new TextView(context);
        RelativeLayout.LayoutParams yesButtonParams = new RelativeLayout.LayoutParams(popupWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesButtonParams.setMargins(0, 0, 0, 0);
        yesButton.setLayoutParams(yesButtonParams);
        yesButton.setText(contextResources.getString(R.string.yes));
        yesButton.setEllipsize(TextUtils.TruncateAt.END);
        yesButton.setMaxLines(1);
        // The padding is integer-divided twice: padding 25 gives 25/2=12, then 12/3=4 px a side.
        yesButton.setPadding(padding/2/3,0,padding/2/3,0);
        yesButton.setTextColor(Color.WHITE);
        yesButton.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(yesButton,12,colorCode,"000000",font, 0);
        yesButtonLayout.addView(yesButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever WeatherFragment.cityJson holds at click time, then hides the
                // shared AppState.dialogLayout popup container.
                WeatherFragment.updateWeatherJson(appPreferences, WeatherFragment.cityJson);
                AppState.dialogLayout.setVisibility(View.GONE);
            }
        });

        RelativeLayout noButtonLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams noButttonLayoutParams = new RelativeLayout.LayoutParams(popupWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        noButtonLayout.setLayoutParams(noButttonLayoutParams);
        noButtonLayout.setX(padding);
        confirmLayout.addView(noButtonLayout);
        noButtonLayout.setBackgroundResource(R.drawable.rounded_corner);

        final TextView noButton = new TextView(context);
        yesButtonParams.setMargins(0, 0, 0, 0);
        noButton.setLayoutParams(yesButtonParams);
        noButton.setText(contextResources.getString(R.string.no));
        noButton.setEllipsize(TextUtils.TruncateAt.END);
        noButton.setMaxLines(1);
        noButton.setPadding(padding/2/3,0,padding/2/3,0);
        noButton.setTextColor(Color.WHITE);
        noButton.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(noButton,12,colorCode,"000000",font, 0);
        noButtonLayout.addView(noButton);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the text watcher below, which already restores the search row if a
                // search hid it. The lines after it make the same reset whatever the watcher did.
                searchField.setText("");
                confirmLayout.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                infoText.setText("");
                resultText.setText("");
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityName=searchField.getText().toString();
                // Only an exactly empty string is refused, so a name made only of spaces is still
                // searched.
                if(!cityName.equals("")) {
                    LauncherUtils.hideAllKeyboards(parentActivity);
                    // Hiding the search row right away keeps the button from being pressed again
                    // while the fetch task runs.
                    searchButton.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    new WeatherFragment.WeatherFetchTask(context, false, true).execute(cityName);
                }else
                    Toast.makeText(context, contextResources.getString(R.string.enterCityName),
                            Toast.LENGTH_SHORT).show();
            }
        });
        // Empties the field and shows the search row again. The field edit also fires the watcher,
        // which does the same reset when the search button was hidden.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("");
                clearButton.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A hidden search button marks a search already sent. Any edit in that state drops
                // the yes/no row and the result texts, so that row never stays up after the typed
                // name changes.
                if(CitySearchView.searchButton.getVisibility() != View.VISIBLE) {
                    confirmLayout.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                    infoText.setText("");
                    resultText.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return popupLayout;
    }
}
