/*
 * Builds the terms card from plain views in code, with no layout file. createView takes a titled
 * message card from createCard and appends an accept button; the card carries RelativeLayout
 * params centred in the parent, so it must be added to a RelativeLayout. The accept tap writes the
 * preference flag and then clears the shared overlay held in AppState.
 */
package com.alvaria.modernlauncher.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

/**
 * The terms card shown in the dialog overlay on first start. Accepting stores that the dialog is
 * no longer open, so it is not shown again, and hides the overlay.
 */
public class TermsDialog {
    public static View createView(Context context, Activity activity, int screenWidth, Typeface typeface,
                                  String textColor, int textScale, final AppPreferences preferences) {
        // All spacing scales with screen width; at 1080 px wide the padding is 54 px.
        int padding = screenWidth / 20;
        // textColor is passed as both accent and message colour, so title, border and text match.
        LinearLayout card = createCard(context, screenWidth, textColor, R.string.terms_title, R.string.terms_message, textColor, typeface, textScale);

        TextView acceptView = new TextView(context);
        acceptView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Vertical padding is a third of the horizontal: 18 px against 54 px at 1080 px wide.
        acceptView.setPadding(padding, padding / 3, padding, padding / 3);
        acceptView.setText(context.getResources().getString(R.string.terms_accept));
        LauncherUtils.styleTextView(acceptView, 14, textScale, textColor, typeface, Typeface.BOLD);
        // On a 1080 px screen the outline is 1080/400 + 1 = 3 px wide with an 18 px corner radius;
        // the + 1 keeps it at least 1 px on narrow screens.
        LauncherUtils.setViewRoundedBackground(acceptView, "00000000", textColor, screenWidth / 400 + 1, padding / 3);
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the overlay is touched, so it is saved even when no
                // overlay is set.
                preferences.setIsTermConditionDialogOpen(false);
                if (AppState.dialogLayout != null) {
                    // The overlay is shared, so this also drops any other views placed in it.
                    AppState.dialogLayout.removeAllViews();
                    AppState.dialogLayout.setVisibility(View.GONE);
                }
            }
        });
        card.addView(acceptView);
        return card;
    }

    /** A centred card with a bold title over a message; the border and the title take the accent colour. */
    public static LinearLayout createCard(Context context, int screenWidth, String accentColor, int titleRes, int messageRes, String messageColor, Typeface typeface, int textScale) {
        int padding = screenWidth / 20;
        LinearLayout card = new LinearLayout(context);
        // The card is five sixths of the screen wide: 1080 - 180 = 900 px.
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(screenWidth - screenWidth / 6, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        card.setLayoutParams(cardParams);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(padding, padding, padding, padding);
        // Clickable, so taps on the card do not reach the overlay beneath.
        card.setClickable(true);
        // Stroke width uses the same formula as the accept button, and the corner radius is half
        // the padding, 27 px at 1080 px wide.
        LauncherUtils.setGroupRoundedBackground(card, "1A1A1A", accentColor, screenWidth / 400 + 1, padding / 2);

        TextView titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleView.setText(context.getResources().getString(titleRes));
        LauncherUtils.styleTextView(titleView, 18, textScale, accentColor, typeface, Typeface.BOLD);
        card.addView(titleView);

        TextView messageView = new TextView(context);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(0, padding, 0, padding);
        messageView.setLayoutParams(messageParams);
        messageView.setText(context.getResources().getString(messageRes));
        LauncherUtils.styleTextView(messageView, 14, textScale, messageColor, typeface, Typeface.NORMAL);
        // Sets no line limit, so a long message wraps in full.
        messageView.setMaxLines(Integer.MAX_VALUE);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        card.addView(messageView);
        return card;
    }
}
