/*
 * Builds the quote screen in code, fills it from a shared quote list and wires its four buttons.
 * bindView loads the quotes into a new list stored in AppState.quotesList, then builds a
 * full-screen container with eight positioned child containers. It shows the quote at the stored
 * position and hands all nine containers to the DefaultQuoteLayout. The position stored in
 * AppPreferences is the only state the handlers share: previous and next move it with wrap-around
 * and rewrite the image, quote and author views, while copy and share read the quote at that
 * position. The handlers look up AppState.quotesList when clicked rather than using the list
 * created in bindView.
 */
package com.alvaria.modernlauncher.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.ArrayList;

public class QuoteController {

    private final Context context;
    private final AppPreferences preferences;
    private AppDataStore quoteSource;

    /**
     * The quote source is taken from the AppDataStore singleton once, and bindView reloads quotes
     * from it on every call.
     */
    public QuoteController(final Context context, final AppPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.quoteSource = AppDataStore.getInstance();
    }

    /**
     * Picks the author's picture by comparing the name, ignoring case, against a fixed set of
     * names. Any name outside that set falls through to the contacts drawable, and so does null,
     * since equalsIgnoreCase returns false for null.
     */
    private void setAuthorImage(ImageView authorImage, String name) {
        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_apj);
        } else if ("William Shakespeare".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_william_shakespeare);
        } else if ("Swami Vivekananda".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_swami_vivekanand);
        } else if ("Abraham Lincoln".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_abraham_lincoln);
        } else if ("Buddha".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_buddha);
        } else if ("Nelson Mandela".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_nelson_mandela);
        } else if ("Albert Einstein".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_albert_einstein);
        } else if ("Aristotle".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_aristotle);
        } else if ("Henry Ford".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_henry_ford);
        } else if ("Plato".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_plato);
        } else if ("Thomas Edison".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_thomas_edison);
        } else if ("Oscar Wilde".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_oscar_wilde);
        } else if ("Martin Luther King Jr".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_martin_luther);
        } else if ("Mahatma Gandhi".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_gandhi);
        } else if ("Mother Teresa".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_mother_teresa);
        } else if ("Walt Whitman".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_walt_whitman);
        } else if ("Stephen King".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_stephen_king);
        } else if ("Napoleon Hill".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_napoleon_hill);
        } else if ("Jim Rohn".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_jim_rohn);
        } else if ("Robert Frost".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_robert_frost);
        } else if ("Steve Jobs".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_steve_jobs);
        } else if ("Benjamin Franklin".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_benjamin_franklin);
        } else if ("Bruce Lee".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_bruce_lee);
        } else if ("Elon Musk".equalsIgnoreCase(name)) {
            authorImage.setImageResource(R.drawable.quote_elon_musk);
        } else {
            authorImage.setImageResource(R.drawable.contacts);
        }
    }

    /**
     * Builds WRAP_CONTENT params carrying one rule. Callers cast getLayoutParams back to
     * RelativeLayout.LayoutParams to add more rules, which works because this method always
     * creates that class.
     */
    private static RelativeLayout.LayoutParams rule(int verb, int subject) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(verb, subject);
        return params;
    }

    // A white text view with the given string (0: empty).
    private TextView text(int stringId) {
        TextView textView = new TextView(context);
        if (stringId != 0) {
            textView.setText(stringId);
        }
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    // Puts view inside a new RelativeLayout, added to container.
    private <T extends View> T inner(RelativeLayout container, T view) {
        RelativeLayout holder = new RelativeLayout(context);
        holder.addView(view);
        container.addView(holder);
        // Returns the inner view rather than the holder, so callers can keep configuring it, as
        // they do with the author image size and the button icons.
        return view;
    }

    public void bindView(final DefaultQuoteLayout quoteLayout) {
        // Replaces the shared list on every call, so handlers from an earlier bindView also step
        // through this new list; loadQuotes fills it in place.
        final ArrayList<Quotes> quotesArrayList = AppState.quotesList = new ArrayList<>();
        quoteSource.loadQuotes(quotesArrayList);
        quoteLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        quoteLayout.setBackgroundColor(0xFF444444);

        final RelativeLayout quotesFullScreen = new RelativeLayout(context);
        final RelativeLayout quoteHeading = new RelativeLayout(context);
        final RelativeLayout authorImage = new RelativeLayout(context);
        final RelativeLayout quoteData = new RelativeLayout(context);
        final RelativeLayout authorName = new RelativeLayout(context);
        final RelativeLayout previousButton = new RelativeLayout(context);
        final RelativeLayout nextButton = new RelativeLayout(context);
        final RelativeLayout shareButton = new RelativeLayout(context);
        final RelativeLayout copyButton = new RelativeLayout(context);

        // The heading, author image, quote and author name stack from the top; the buttons sit in
        // one row at the bottom: previous, copy, share, next.
        quoteHeading.setId(View.generateViewId());
        // IDs must be generated before the rule calls below read getId, or BELOW, RIGHT_OF and
        // LEFT_OF would point at View.NO_ID. authorName, copyButton and shareButton get no ID
        // because no rule refers to them.
        authorImage.setId(View.generateViewId());
        quoteData.setId(View.generateViewId());
        previousButton.setId(View.generateViewId());
        nextButton.setId(View.generateViewId());
        quoteHeading.setLayoutParams(rule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE));
        authorImage.setLayoutParams(rule(RelativeLayout.BELOW, quoteHeading.getId()));
        quoteData.setLayoutParams(rule(RelativeLayout.BELOW, authorImage.getId()));
        authorName.setLayoutParams(rule(RelativeLayout.BELOW, quoteData.getId()));
        previousButton.setLayoutParams(rule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE));
        copyButton.setLayoutParams(rule(RelativeLayout.RIGHT_OF, previousButton.getId()));
        // Copy is placed from the previous button's right edge and share from the next button's
        // left edge, so the middle pair stays attached to the outer buttons at any screen width.
        shareButton.setLayoutParams(rule(RelativeLayout.LEFT_OF, nextButton.getId()));
        nextButton.setLayoutParams(rule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE));
        // addRule with only a verb sets it to TRUE. It edits the same params object set above, so
        // the rule is in force when the container is laid out.
        for (RelativeLayout row : new RelativeLayout[]{quoteHeading, authorImage, quoteData, authorName}) {
            ((RelativeLayout.LayoutParams) row.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        for (RelativeLayout button : new RelativeLayout[]{previousButton, copyButton, shareButton, nextButton}) {
            ((RelativeLayout.LayoutParams) button.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // The addView order does not change placement: RelativeLayout positions children by their
        // rules, and every referenced ID belongs to a sibling in this same parent.
        quotesFullScreen.addView(quoteHeading);
        quotesFullScreen.addView(authorImage);
        quotesFullScreen.addView(quoteData);
        quotesFullScreen.addView(authorName);
        quotesFullScreen.addView(previousButton);
        quotesFullScreen.addView(nextButton);
        quotesFullScreen.addView(shareButton);
        quotesFullScreen.addView(copyButton);

        // Each container's first child is a RelativeLayout holding the ImageView or TextView; the
        // handlers below and Launcher's font update read them there.
        inner(quoteHeading, text(R.string.quotes));
        final ImageView authorImageView = inner(authorImage, new ImageView(context));
        // 96 dp converted to pixels gives a square image. The new params replace the ones the
        // holder gave the ImageView when it was added.
        int imageSize = (int) LauncherUtils.dpToPixels(context, 96, 0);
        authorImageView.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
        final TextView quoteText = inner(quoteData, text(0));
        final TextView authorText = inner(authorName, text(0));
        inner(previousButton, new ImageView(context)).setImageResource(R.drawable.previous);
        inner(nextButton, new ImageView(context)).setImageResource(R.drawable.next);
        inner(shareButton, text(R.string.share));
        inner(copyButton, text(R.string.copy));
        quoteLayout.addView(quotesFullScreen, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shows the quote at the stored position, where the buttons step from.
        Quotes shown = quotesArrayList.get(preferences.getQuotesSeqNo());
        setAuthorImage(authorImageView, shown.getAuthor());
        quoteText.setText(shown.getQuote());
        authorText.setText(shown.getAuthor());
        // Called only after every container has its content, so anything reading them through the
        // getters sees the finished views.
        quoteLayout.setViews(quotesFullScreen, quoteHeading, authorImage, quoteData, authorName, previousButton, nextButton, shareButton, copyButton);




        // Steps back one position, wrapping from the first quote to the last: with 50 quotes,
        // position 0 becomes 49 and 12 becomes 11. The <= test also sends any negative stored
        // value to the last quote.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each view is reached through its container's holder, the first child created by
                // inner; changing that nesting means changing these casts.
                ImageView authorImageIV = (ImageView) ((RelativeLayout) authorImage.getChildAt(0)).getChildAt(0);
                TextView quoteDataTV = (TextView) ((RelativeLayout) quoteData.getChildAt(0)).getChildAt(0);
                TextView authorNameTV = (TextView) ((RelativeLayout) authorName.getChildAt(0)).getChildAt(0);
                int previousSeq = preferences.getQuotesSeqNo();
                if (previousSeq <= 0) {
                    int currentSeqNum = AppState.quotesList.size()-1;
                    setAuthorImage(authorImageIV, AppState.quotesList.get(currentSeqNum).getAuthor());
                    quoteDataTV.setText(AppState.quotesList.get(currentSeqNum).getQuote());
                    authorNameTV.setText(AppState.quotesList.get(currentSeqNum).getAuthor());
                    // Saving the new position makes copy and share act on the quote that is now
                    // shown.
                    preferences.setQuotesSeqNo(currentSeqNum);
                } else {
                    int currentSeqNum = previousSeq - 1;
                    setAuthorImage(authorImageIV, AppState.quotesList.get(currentSeqNum).getAuthor());
                    quoteDataTV.setText(AppState.quotesList.get(currentSeqNum).getQuote());
                    authorNameTV.setText(AppState.quotesList.get(currentSeqNum).getAuthor());
                    preferences.setQuotesSeqNo(currentSeqNum);
                }
            }
        });

        // Steps forward one position, wrapping from the last quote to the first: with 50 quotes,
        // 48 becomes 49 and 49 becomes 0. The >= test also sends any stored value past the end,
        // such as one saved before a shorter list was loaded, back to 0.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView authorImageIV = (ImageView) ((RelativeLayout) authorImage.getChildAt(0)).getChildAt(0);
                TextView quoteDataTV = (TextView) ((RelativeLayout) quoteData.getChildAt(0)).getChildAt(0);
                TextView authorNameTV = (TextView) ((RelativeLayout) authorName.getChildAt(0)).getChildAt(0);
                int previousSeq = preferences.getQuotesSeqNo();
                if (previousSeq >= AppState.quotesList.size()-1) {
                    setAuthorImage(authorImageIV, AppState.quotesList.get(0).getAuthor());
                    quoteDataTV.setText(AppState.quotesList.get(0).getQuote());
                    authorNameTV.setText(AppState.quotesList.get(0).getAuthor());
                    preferences.setQuotesSeqNo(0);
                } else {
                    int currentSeqNum = previousSeq + 1;
                    setAuthorImage(authorImageIV,AppState.quotesList.get(currentSeqNum).getAuthor());
                    quoteDataTV.setText(AppState.quotesList.get(currentSeqNum).getQuote());
                    authorNameTV.setText(AppState.quotesList.get(currentSeqNum).getAuthor());
                    preferences.setQuotesSeqNo(currentSeqNum);
                }
            }
        });
        // Copies only the quote text, not the author, under the clip label "message". The toast is
        // shown even when no clipboard service is returned.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int previousSeq = preferences.getQuotesSeqNo();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                // String concatenation turns a null quote into the text "null" instead of passing
                // null.
                ClipData clip = ClipData.newPlainText("message", ""+AppState.quotesList.get(previousSeq).getQuote());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(context,context.getResources().getString(R.string.copied), Toast.LENGTH_SHORT).show();
            }
        });
        // Shares "quote - author" as plain text through the system chooser, then hides
        // AppState.quotesContainer if it exists.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int seqNum = preferences.getQuotesSeqNo();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,AppState.quotesList.get(seqNum).getQuote()+" - "+AppState.quotesList.get(seqNum).getAuthor());
                context.startActivity(Intent.createChooser(intent, "Share via"));
                if(AppState.quotesContainer!=null) {
                    AppState.quotesContainer.setVisibility(View.GONE);
                }
            }
        });
    }
}
