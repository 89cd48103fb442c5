/*
 * Builds the font size settings screen: a sample-text preview above three radio buttons for small,
 * medium and large. onCreateView reads the activity's preferences and theme colors into fields. It
 * then adds the preview at index 0 and the options at index 1 of the inflated page. Choosing a
 * button stores a size through applySize, which has the launcher reapply fonts, then reads the
 * stored size back and restyles the preview. The radio listeners use previewText, which
 * buildPreview creates, so buildPreview must run before any option can be chosen.
 */
package com.alvaria.modernlauncher.fontsettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class FontSizeFragment extends BaseFragment {

    /**
     * Lookup helper taken from the launcher, used for the button labels and the sample text.
     */
    private ContextResources strings;
    private Context context;
    private Launcher launcher;
    private AppPreferences preferences;
    private TextView previewText;
    private int screenWidth;
    private int screenHeight;
    /**
     * Stored font size as last read from preferences. It is compared against getZeroValue and
     * getDefaultSpanCount to choose the button checked at start.
     */
    private int selectedSize;
    private Typeface typeface;

    /**
     * One sixtieth of the screen width and the unit for every inset on this screen, so a 1080 px
     * wide screen gives 18.
     */
    private int padding;
    /**
     * Colors are hex strings without a leading '#'. Every use prepends it before Color.parseColor,
     * which throws IllegalArgumentException on a malformed string.
     */
    private String fontColor;
    private String accentColor;
    private String previewBackgroundColor;

    /**
     * Packs the given value into the arguments bundle under the key "val".
     */
    public static FontSizeFragment newInstance(int val) {
        FontSizeFragment fragment = new FontSizeFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_size, container, false);
        LauncherUtils.disableClick(view);

        // The host activity must be a Launcher, or the cast on the next line throws
        // ClassCastException.
        context = getActivity();
        launcher = (Launcher) getActivity();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        padding = screenWidth/60;

        preferences = launcher.getPreferences();
        strings = launcher.getContextHelper();

        // The theme color is used only as the disabled-state tint of the radio buttons.
        fontColor = preferences.getThemeColor();
        selectedSize = preferences.getFontSize();
        typeface = preferences.getTypeface();
        String backgroundColor = "";
        // Dark mode pairs a white accent for text and buttons with a dark page and a gray
        // separator. Light mode uses the black and pale gray variants.
        if(preferences.isDarkMode()) {
            backgroundColor = preferences.getDarkColor();
            accentColor = preferences.getWhiteColor();
            previewBackgroundColor = preferences.getGrayColor();
        } else {
            backgroundColor = preferences.getWhiteColorAlt();
            accentColor = preferences.getBlackColor();
            previewBackgroundColor = preferences.getPaleGrayColor();
        }

        LinearLayout fontSizePage = (LinearLayout) view.findViewById(R.id.fontSizeBackground);
        fontSizePage.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // The preview goes first so previewText exists before any size listener can fire.
        fontSizePage.addView(buildPreview(context), 0);
        fontSizePage.addView(buildSizeOptions(), 1);

        return view;
    }

    /**
     * Builds a transparent box one third of the screen tall. It holds a vertical radio group
     * offset 3*padding from its top-left corner, which is 54 px at 18 px padding. RestrictedApi is
     * suppressed for setSupportButtonTintList, which AppCompat restricts to its own library group.
     */
    @SuppressLint("RestrictedApi")
    private RelativeLayout buildSizeOptions() {
        RelativeLayout sizeOptionsLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams sizeOptionsLayoutParam = new RelativeLayout.LayoutParams(screenWidth,screenHeight/3);
        sizeOptionsLayout.setLayoutParams(sizeOptionsLayoutParam);
        sizeOptionsLayout.setBackgroundColor(Color.TRANSPARENT);

        RadioGroup sizeRadioGroup = new RadioGroup(context);
        RadioGroup.LayoutParams sizeRadioGroupParam = new RadioGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        sizeRadioGroup.setLayoutParams(sizeRadioGroupParam);
        sizeRadioGroup.setX(3*padding);
        sizeRadioGroup.setY(3*padding);
        sizeOptionsLayout.addView(sizeRadioGroup);

        final AppCompatRadioButton smallRadioButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams smallParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        smallRadioButton.setLayoutParams(smallParams);
        // Button tint lists exist only from Lollipop on. This single-color tint is followed by the
        // state-based support tint at the end of the method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            smallRadioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + accentColor)));
        }
        smallRadioButton.setChecked(false);
        smallRadioButton.setText(strings.getString(R.string.small));
        smallRadioButton.setPadding(padding, 0, 0, 0);
        // The label sizes passed are 12, 14 and 16 for small, medium and large, so each label
        // grows with its option.
        LauncherUtils.styleTextView(smallRadioButton, 12, 0, accentColor, typeface, 0);
        sizeRadioGroup.addView(smallRadioButton);

        final AppCompatRadioButton mediumRadioButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams mediumParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // A fixed 50 px top margin separates medium, and likewise large, from the button above it.
        mediumParams.setMargins(0,50, 0, 0);
        mediumRadioButton.setLayoutParams(mediumParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediumRadioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + accentColor)));
        }
        mediumRadioButton.setChecked(false);
        mediumRadioButton.setText(strings.getString(R.string.medium));
        mediumRadioButton.setPadding(padding, 0, 0, 0);
        LauncherUtils.styleTextView(mediumRadioButton, 14, 0, accentColor, typeface, 0);
        sizeRadioGroup.addView(mediumRadioButton);

        final AppCompatRadioButton largeRadioButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams largeparams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        largeparams.setMargins(0,50, 0, 0);
        largeRadioButton.setLayoutParams(largeparams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            largeRadioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + accentColor)));
        }
        largeRadioButton.setChecked(false);
        largeRadioButton.setText(strings.getString(R.string.large));
        largeRadioButton.setPadding(padding, 0, 0, 0);
        LauncherUtils.styleTextView(largeRadioButton, 16, 0, accentColor, typeface, 0);
        sizeRadioGroup.addView(largeRadioButton);

        // The checked state is set before the listeners are attached, so opening the screen writes
        // no size back. Any stored value that matches neither the small nor the medium value falls
        // through to large.
        if(selectedSize == preferences.getZeroValue()) {
            smallRadioButton.setChecked(true);
        } else if(selectedSize == preferences.getDefaultSpanCount()) {
            mediumRadioButton.setChecked(true);
        } else {
            largeRadioButton.setChecked(true);
        }

        smallRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clears the other two buttons by hand, on top of the radio group's own
                // exclusivity.
                if(smallRadioButton.isChecked()) {
                    largeRadioButton.setChecked(false);
                    mediumRadioButton.setChecked(false);
                }

                // Saves the small value and has the launcher reapply fonts. It then reads the size
                // back from preferences, so the preview shows what was stored rather than the
                // value passed in.
                applySize(preferences.getZeroValue());
                selectedSize = preferences.getFontSize();
                LauncherUtils.styleTextView(previewText, 22, selectedSize, accentColor, typeface, 0);
                // Lifts any line limit so the whole sample text stays visible after restyling.
                previewText.setMaxLines(Integer.MAX_VALUE);
            }
        });
        mediumRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mediumRadioButton.isChecked()) {
                    smallRadioButton.setChecked(false);
                    largeRadioButton.setChecked(false);
                }
                // Medium maps to the preference's default span count value.
                applySize(preferences.getDefaultSpanCount());
                selectedSize = preferences.getFontSize();
                LauncherUtils.styleTextView(previewText, 22, selectedSize, accentColor, typeface, 0);
                previewText.setMaxLines(Integer.MAX_VALUE);
            }
        });

        largeRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(largeRadioButton.isChecked()) {
                    smallRadioButton.setChecked(false);
                    mediumRadioButton.setChecked(false);
                }
                // Large maps to getDefaultWallpaperNumber. The initial check above treats any size
                // other than the small and medium values as large.
                applySize(preferences.getDefaultWallpaperNumber());
                selectedSize = preferences.getFontSize();
                LauncherUtils.styleTextView(previewText, 22, selectedSize, accentColor, typeface, 0);
                previewText.setMaxLines(Integer.MAX_VALUE);
            }
        });

        // The disabled state takes the theme color and the enabled state the accent color, applied
        // to all three buttons through AppCompat's support tint.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled}
        };

        final int[] colors = new int[]{
                Color.parseColor("#" + fontColor),
                Color.parseColor("#" + accentColor)
        };
        ColorStateList myList = new ColorStateList(states, colors);
        largeRadioButton.setSupportButtonTintList(myList);
        smallRadioButton.setSupportButtonTintList(myList);
        mediumRadioButton.setSupportButtonTintList(myList);

        return sizeOptionsLayout;
    }

    /**
     * Builds the preview panel: the sample text at the top and a thin separator pinned to the
     * bottom. Its height is half the screen minus a twelfth, so a 1920 px tall screen gives 960 -
     * 160 = 800.
     */
    private RelativeLayout buildPreview(Context context) {
        RelativeLayout previewMainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams previewMainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight/2 - screenHeight/12);
        previewMainLayout.setLayoutParams(previewMainLayoutParam);
        previewMainLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout previewContents = new LinearLayout(context);
        previewContents.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        previewMainLayout.addView(previewContents);
        previewMainLayout.setPadding(padding, padding, padding, padding);

        previewContents.setOrientation(LinearLayout.VERTICAL);

        // Kept in a field so the size listeners restyle this same view later.
        previewText = new TextView(context);
        RelativeLayout.LayoutParams previewtextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        previewText.setLayoutParams(previewtextParam);
        previewContents.addView(previewText);
        previewText.setPadding(2 * padding, 3 * padding, 2 * padding, 2 * padding);
        previewText.setText(strings.getString(R.string.sample_text));
        // Adds 10 dp of extra spacing, converted to pixels, and scales the line height by 0.8.
        previewText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);
        previewText.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(previewText, 22, selectedSize, accentColor, typeface, 0);
        previewText.setMaxLines(Integer.MAX_VALUE);

        RelativeLayout seperatorLayout = new RelativeLayout(context);
        // The separator spans the full screen width and is padding/6 px thick, which is 3 px at 18
        // px padding.
        RelativeLayout.LayoutParams seperatorLayoutParam = new RelativeLayout.LayoutParams(screenWidth, padding / 6);
        seperatorLayout.setLayoutParams(seperatorLayoutParam);
        seperatorLayoutParam.setMargins(0, 3 * padding, 0, 0);
        seperatorLayout.setBackgroundColor(Color.parseColor("#" + previewBackgroundColor));
        previewMainLayout.addView(seperatorLayout);
        // The view is not laid out yet, so this rule, added to the params object already set on
        // it, takes effect at its first layout.
        seperatorLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        return previewMainLayout;
    }

    /**
     * Persists the size and has the launcher reapply font settings. Callers re-read the size from
     * preferences afterwards.
     */
    private void applySize(int size) {
        preferences.setFontSize(size);
        launcher.applyFontChange();
    }

    /**
     * Always answers false for the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
