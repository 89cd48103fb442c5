/*
 * Declares the nine quote-screen containers as abstract getters on a RelativeLayout. Callers can
 * reach the heading, image, quote, author and button containers without knowing how a subclass
 * stores them; DefaultQuoteLayout keeps them in fields.
 */
package com.alvaria.modernlauncher.quotes;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class QuoteLayout extends RelativeLayout {

    public QuoteLayout(Context context) {
        super(context);
    }

    public abstract RelativeLayout getQuotesFullScreenBV();

    public abstract RelativeLayout getQuoteHeadingBV();

    public abstract RelativeLayout getAuthorImageBV();

    public abstract RelativeLayout getQuoteDataBV();

    public abstract RelativeLayout getAuthorNameBV();

    public abstract RelativeLayout getPreviousButtonBV();

    public abstract RelativeLayout getNextButtonBV();

    public abstract RelativeLayout getShareButtonBV();

    public abstract RelativeLayout getCopyButtonBV();

}
