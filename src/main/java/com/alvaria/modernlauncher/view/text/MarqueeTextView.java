package com.alvaria.modernlauncher.view.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.styler.FontStyler;

/**
 * One line of greeting text that scrolls sideways as a marquee, in the theme colour. colorHex is
 * six hex digits without '#'.
 */
public class MarqueeTextView extends RelativeLayout implements FontStyler {
    private final TextView textView;

    public MarqueeTextView(Context context, Activity activity, int width, int height, String colorHex) {
        super(context);
        textView = new TextView(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 4.0F);
        textView.setTextColor(Color.parseColor("#" + colorHex));
        textView.setText(R.string.hello_welcome);
        // A marquee only runs while its TextView is selected.
        textView.setSelected(true);
        addView(textView);
    }

    @Override
    public void setThemeColor(String colorHex) {
        // The value is the theme colour hex without "#".
        textView.setTextColor(Color.parseColor("#" + colorHex));
    }

    @Override
    public void applyFont(String value, int fontStyle, Typeface typeface) {
        textView.setTypeface(typeface);
    }

    @Override
    public void reset() {
        textView.setText(R.string.hello_welcome);
    }
}
