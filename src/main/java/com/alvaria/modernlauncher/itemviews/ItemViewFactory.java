/*
 * Builds the card with TermsDialog.createCard and appends a horizontal row with a Later button and
 * a Rate button. Each button writes a new value through LauncherUtils.setHomePageState and then
 * empties and hides AppState.homePageLayout. Later writes 1 as the last argument. Rate writes 3,
 * but only when the store activity started without throwing.
 */
package com.alvaria.modernlauncher.itemviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.dialog.TermsDialog;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

/**
 * The rate prompt card that LauncherUtils shows in AppState.homePageLayout. Rate opens the store
 * page and marks rating as done; Later only closes the card.
 */
public class ItemViewFactory {
    public static View createItemView(final Context context, Activity activity, int screenWidth, String themeColor, Typeface typeface, int textScale) {
        // E.g. a 1080 px screen gives padding 54, so each button has 18 px side margins, 18 px
        // vertical padding and 54 px horizontal padding.
        int padding = screenWidth / 20;
        LinearLayout card = TermsDialog.createCard(context, screenWidth, themeColor, R.string.rateUs, R.string.rate_message, "FFFFFF", typeface, textScale);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        card.addView(buttons);

        // Later is added first, so it sits left of Rate.
        TextView laterView = createButton(context, R.string.rate_later, padding, themeColor, typeface, textScale);
        laterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.setHomePageState(context, 0, 1);
                closeCard();
            }
        });
        buttons.addView(laterView);

        TextView rateView = createButton(context, R.string.rateUs, padding, themeColor, typeface, textScale);
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating counts as done only once the store page could be opened.
                try {
                    // With no app able to handle the market: scheme, startActivity throws, the
                    // state write below is skipped and the exception is only logged.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    LauncherUtils.setHomePageState(context, 0, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The card closes whether or not the store page opened.
                closeCard();
            }
        });
        buttons.addView(rateView);
        return card;
    }

    private static TextView createButton(Context context, int textRes, int padding, String themeColor, Typeface typeface, int textScale) {
        TextView button = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 3, 0, padding / 3, 0);
        button.setLayoutParams(params);
        button.setPadding(padding, padding / 3, padding, padding / 3);
        button.setText(context.getResources().getString(textRes));
        LauncherUtils.styleTextView(button, 14, textScale, "FFFFFF", typeface, Typeface.NORMAL);
        // The +1 keeps this size at least 1 when padding/20 rounds to 0, which happens for padding
        // under 20, i.e. screens narrower than 400 px.
        LauncherUtils.setViewRoundedBackground(button, "00000000", themeColor, padding / 20 + 1, padding / 3);
        return button;
    }

    private static void closeCard() {
        // Checked for null because the card may be closed after the home layout is gone.
        if (AppState.homePageLayout != null) {
            AppState.homePageLayout.removeAllViews();
            AppState.homePageLayout.setVisibility(View.GONE);
        }
    }
}
