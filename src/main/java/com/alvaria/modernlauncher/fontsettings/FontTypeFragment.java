/*
 * Builds the font type settings screen: a sample-text preview above a scrollable grid of eight
 * asset fonts. onCreateView loads preferences and theme colors into fields, then adds the preview
 * as child 0 and the grid as child 1 of the inflated page. Tapping a cell calls selectFont, which
 * stores that font's asset path and has the launcher reapply fonts. It then restyles the preview
 * and replaces child 1 with a freshly built grid, so the check mark moves to the new choice.
 */
package com.alvaria.modernlauncher.fontsettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

public class FontTypeFragment extends BaseFragment {
    private ContextResources strings;
    private Context context;
    private Launcher launcher;
    private AppPreferences preferences;
    private TextView previewText;
    /**
     * Holds the full screen width in pixels. It sizes both the preview and the grid.
     */
    private int previewWidth;
    private int screenHeight;
    /**
     * Font size read at creation and used for the first styling of the preview. buildFontList
     * declares its own local fontSize for icon sizing.
     */
    private int fontSize;
    private Typeface typeface;

    private int padding;
    /**
     * Page layout whose child 0 is the preview and child 1 the font grid. selectFont depends on
     * that order.
     */
    private LinearLayout container;

    private String fontColor;
    private String previewBackgroundColor;
    private String accentColor;

    /**
     * Packs the given value into the arguments bundle under the key "val".
     */
    public static FontTypeFragment newInstance(int val) {
        FontTypeFragment fragment = new FontTypeFragment();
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
        View view = inflater.inflate(R.layout.font_type, container, false);
        LauncherUtils.disableClick(view);

        context = getActivity();
        // The host activity must be a Launcher, or this cast throws ClassCastException.
        launcher = (Launcher) getActivity();
        previewWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        padding = previewWidth/60;

        preferences = launcher.getPreferences();
        strings = launcher.getContextHelper();

        fontSize = preferences.getFontSize();
        typeface = preferences.getTypeface();
        String backgroundColor = "";
        // Dark mode uses white text, a light gray check mark and a gray separator. Light mode uses
        // the black variants and pale gray.
        if(preferences.isDarkMode()) {
            backgroundColor = preferences.getDarkColor();
            fontColor = preferences.getWhiteColor();
            accentColor = preferences.getLightGrayColor();
            previewBackgroundColor = preferences.getGrayColor();
        } else {
            backgroundColor = preferences.getWhiteColorAlt();
            fontColor = preferences.getBlackColor();
            accentColor = preferences.getBlackColorAlt();
            previewBackgroundColor = preferences.getPaleGrayColor();
        }

        this.container = (LinearLayout) view.findViewById(R.id.fontTypeBackground);
        this.container.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        this.container.addView(buildPreview(context));
        this.container.addView(buildFontList());
        return view;
    }

    /**
     * Builds a transparent box holding a vertical ScrollView of font rows. Its height is
     * screenHeight/2 - screenHeight/8, so 1920 px tall gives 960 - 240 = 720.
     */
    private RelativeLayout buildFontList() {
        RelativeLayout fontTypeMainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams fontTypeMainLayoutParam = new RelativeLayout.LayoutParams(previewWidth, screenHeight/2 - screenHeight/8);
        fontTypeMainLayout.setLayoutParams(fontTypeMainLayoutParam);
        fontTypeMainLayout.setBackgroundColor(Color.TRANSPARENT);

        // Asset paths in display order. A cell's label number is its index plus one, and its
        // stored font name is the path itself.
        final List<String> fontList = new ArrayList<>();
        fontList.add(preferences.getFjallaOneFontPath());
        fontList.add(preferences.getMetropolisFontPath());
        fontList.add(preferences.getAlataFontPath());
        fontList.add(preferences.getDancingScriptFontPath());
        fontList.add(preferences.getNoricanFontPath());
        fontList.add(preferences.getPathwayGothicFontPath());
        fontList.add(preferences.getZyFontPath());
        fontList.add(preferences.getDigitalFontPath());

        RelativeLayout fontListBackground = new RelativeLayout(context);
        RelativeLayout.LayoutParams fontListBackgroundParam = new RelativeLayout.LayoutParams(previewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        fontListBackground.setBackgroundColor(Color.TRANSPARENT);
        fontListBackground.setLayoutParams(fontListBackgroundParam);
        fontTypeMainLayout.addView(fontListBackground);

        ScrollView fontTypeScrollView = new ScrollView(context);
        fontTypeScrollView.setLayoutParams(new LinearLayout.LayoutParams(previewWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        fontTypeScrollView.setPadding(0, 0, 0, 0);
        // Shifts the scroll view down by one padding unit inside its box.
        fontTypeScrollView.setY(padding);
        fontTypeScrollView.setBackgroundColor(Color.TRANSPARENT);
        fontListBackground.addView(fontTypeScrollView);

        LinearLayout fontTypeScrollContents = new LinearLayout(context);
        fontTypeScrollContents.setLayoutParams(new LinearLayout.LayoutParams(previewWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        fontTypeScrollContents.setOrientation(LinearLayout.VERTICAL);
        fontTypeScrollContents.setBackgroundColor(Color.TRANSPARENT);
        fontTypeScrollView.addView(fontTypeScrollContents);

        // Fonts are laid out in rows of three
        int fontIndex = 0;
        // Width/10 sizes the check mark and shadows the fontSize field. At 1080 px it is 108,
        // giving a 54 px square icon placed 108 px below the cell top.
        int fontSize = previewWidth/10;
        // Four rows of three give twelve slots for eight fonts. Rows one and two are full, row
        // three holds fonts seven and eight plus an empty slot, and row four stays empty.
        for(int i=0; i < 4; i++) {
            LinearLayout fontRowLayout = new LinearLayout(context);
            // At 1080 px width and 18 px padding, each row is 1008 px wide and 216 + 12 = 228 px
            // tall, shifted right by 36 px.
            fontRowLayout.setLayoutParams(new LinearLayout.LayoutParams(previewWidth - 4*padding, previewWidth/5 + 2*padding/3));
            fontRowLayout.setBackgroundColor(Color.TRANSPARENT);
            fontRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            fontTypeScrollContents.addView(fontRowLayout);
            fontRowLayout.setX(2 * padding);

            // Each cell is width/4 + 2*padding wide, 306 px at 1080. It sits inside a slot of
            // width/3 - padding/2, 351 px, which leaves a gap before the next cell.
            int fontLayoutWidth = previewWidth/4 + 2 * padding;
            int fontLayoutHeight = previewWidth/6;

            for (int key = 0; key < 3; key++) {
                // Slots past the end of the list add nothing, but the index still advances.
                if(fontIndex < fontList.size()) {
                    // Final copy of the index for the click listener to capture.
                    final int p = fontIndex;

                    RelativeLayout mainLayout = new RelativeLayout(context);
                    mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth / 3 - padding / 2, fontLayoutHeight));
                    fontRowLayout.addView(mainLayout);
                    mainLayout.setBackgroundColor(Color.TRANSPARENT);

                    RelativeLayout fontTypeLayoutItem = new RelativeLayout(context);
                    fontTypeLayoutItem.setLayoutParams(new RelativeLayout.LayoutParams(fontLayoutWidth, fontLayoutHeight));
                    mainLayout.addView(fontTypeLayoutItem);
                    fontTypeLayoutItem.setY(0);

                    // Transparent fill outlined in the font color.
                    LauncherUtils.setGroupRoundedBackground(fontTypeLayoutItem, "00000000", fontColor, 2, 5);

                    // Each cell loads its Typeface from assets on every build, including each
                    // rebuild after a selection.
                    Typeface fontStyle = Typeface.createFromAsset(context.getAssets(), fontList.get(p));
                    TextView textview = new TextView(context);
                    RelativeLayout.LayoutParams textviewtextParams = new RelativeLayout.LayoutParams(fontLayoutWidth, fontLayoutHeight / 2);
                    textviewtextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    textview.setLayoutParams(textviewtextParams);
                    textview.setY(padding);
                    // The label is the localized word plus a one-based number, so index 0 shows as
                    // 1.
                    textview.setText(strings.getString(R.string.font) + " " + (p + 1));
                    textview.setGravity(Gravity.CENTER);
                    fontTypeLayoutItem.addView(textview);
                    final int currentFontSize = preferences.getFontSize();
                    LauncherUtils.styleTextView(textview, 15, currentFontSize, fontColor, fontStyle, 0);

                    ImageView fontSelectImageView = new ImageView(context);
                    RelativeLayout.LayoutParams fontSelectImageViewParams = new RelativeLayout.LayoutParams(fontSize / 2, fontSize / 2);
                    fontSelectImageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    fontSelectImageViewParams.setMargins(0, fontSize, 0, 0);
                    fontSelectImageView.setLayoutParams(fontSelectImageViewParams);
                    fontSelectImageView.setImageDrawable(strings.getDrawable(R.drawable.right_check));
                    fontSelectImageView.setColorFilter(Color.parseColor("#" + accentColor));
                    // The check mark shows only on the cell whose path equals the stored font
                    // name. INVISIBLE rather than GONE keeps every cell's layout the same.
                    if (fontList.get(p).equals(preferences.getFontName())) {
                        fontSelectImageView.setVisibility(View.VISIBLE);
                    } else {
                        fontSelectImageView.setVisibility(View.INVISIBLE);
                    }
                    fontTypeLayoutItem.addView(fontSelectImageView);

                    fontTypeLayoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectFont(fontList.get(p));
                        }
                    });
                }
                fontIndex++;
            }
        }
        return fontTypeMainLayout;
    }

    /**
     * Stores the chosen path, reads the resulting Typeface and size back from preferences, and has
     * the launcher reapply fonts. It then restyles the preview in the font color.
     */
    private void selectFont(String font){
        preferences.setFontName(font);
        Typeface fontStyle = preferences.getTypeface();
        int fontSize = preferences.getFontSize();
        launcher.applyFontChange();
        LauncherUtils.styleTextView(previewText, 22, fontSize, fontColor, fontStyle, 0);
        previewText.setMaxLines(Integer.MAX_VALUE);

        // Rebuild the font list so the check mark follows the selection
        if (container.getChildAt(0) != null) {
            // Child 1 is the grid because onCreateView added the preview first. The new grid goes
            // back at the same index to keep that order.
            container.removeViewAt(1);
            container.addView(buildFontList(),1);
        }
    }

    /**
     * Builds the preview panel: the sample text at the top and a separator pinned to the bottom.
     * Its height is half the screen minus a twelfth, so 1920 px gives 800.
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

        // Kept in a field so selectFont can restyle this same view.
        previewText = new TextView(context);
        RelativeLayout.LayoutParams previewtextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        previewText.setLayoutParams(previewtextParam);
        previewContents.addView(previewText);
        previewText.setPadding(2 * padding, 3 * padding, 2 * padding, 2 * padding);
        previewText.setText(strings.getString(R.string.sample_text));
        previewText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);
        previewText.setGravity(Gravity.CENTER);
        // First styling uses the typeface and size read in onCreateView. selectFont repeats this
        // call with the new values.
        LauncherUtils.styleTextView(previewText, 22, fontSize, fontColor, typeface, 0);
        previewText.setMaxLines(Integer.MAX_VALUE);

        RelativeLayout seperatorLayout = new RelativeLayout(context);
        // Full-width separator padding/6 px thick, which is 3 px at 18 px padding.
        RelativeLayout.LayoutParams seperatorLayoutParam = new RelativeLayout.LayoutParams(previewWidth, padding / 6);
        seperatorLayout.setLayoutParams(seperatorLayoutParam);
        seperatorLayoutParam.setMargins(0, 3 * padding, 0, 0);
        seperatorLayout.setBackgroundColor(Color.parseColor("#" + previewBackgroundColor));
        previewMainLayout.addView(seperatorLayout);
        seperatorLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        return previewMainLayout;
    }

    /**
     * Always answers false for the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
