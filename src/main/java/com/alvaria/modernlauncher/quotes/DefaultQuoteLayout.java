/*
 * Holds the nine RelativeLayout containers of the quote screen so other code can reach them
 * through the QuoteLayout getters. QuoteController.bindView builds the containers and then passes
 * them in through setViews, and until that call every getter returns null. This view is also the
 * root that bindView adds the full-screen container to, so all the stored containers are
 * descendants of this layout.
 */
package com.alvaria.modernlauncher.quotes;

import android.content.Context;
import android.widget.RelativeLayout;

public class DefaultQuoteLayout extends QuoteLayout {
    /**
     * Package-private, so code in the quotes package can also read these fields directly; each one
     * is set only by setViews.
     */
    RelativeLayout quotesFullScreenBV;
    RelativeLayout quoteHeadingBV;
    RelativeLayout authorImageBV;
    RelativeLayout quoteDataBV;
    RelativeLayout authorNameBV;
    RelativeLayout previousButtonBV;
    RelativeLayout nextButtonBV;
    RelativeLayout shareButtonBV;
    RelativeLayout copyButtonBV;
    public DefaultQuoteLayout(Context context) {
        super(context);
    }

    /**
     * Stores all nine containers at once, in the parameter order bindView uses; swapping two
     * arguments would make the getters hand back the wrong container without any error.
     */
    public void setViews(RelativeLayout quotesFullScreenBV,
    RelativeLayout quoteHeadingBV,
    RelativeLayout authorImageBV,
    RelativeLayout quoteDataBV,
    RelativeLayout authorNameBV,
    RelativeLayout previousButtonBV,
    RelativeLayout nextButtonBV,
    RelativeLayout shareButtonBV,
    RelativeLayout copyButtonBV) {
        this.quotesFullScreenBV = quotesFullScreenBV;
        this.quoteHeadingBV = quoteHeadingBV;
        this.authorImageBV = authorImageBV;
        this.quoteDataBV = quoteDataBV;
        this.authorNameBV = authorNameBV;
        this.previousButtonBV = previousButtonBV;
        this.nextButtonBV = nextButtonBV;
        this.shareButtonBV = shareButtonBV;
        this.copyButtonBV = copyButtonBV;
    }

    @Override
    public RelativeLayout getQuotesFullScreenBV() {
        return quotesFullScreenBV;
    }

    @Override
    public RelativeLayout getQuoteHeadingBV() {
        return quoteHeadingBV;
    }

    @Override
    public RelativeLayout getAuthorImageBV() {
        return authorImageBV;
    }

    @Override
    public RelativeLayout getQuoteDataBV() {
        return quoteDataBV;
    }

    @Override
    public RelativeLayout getAuthorNameBV() {
        return authorNameBV;
    }

    @Override
    public RelativeLayout getPreviousButtonBV() {
        return previousButtonBV;
    }

    @Override
    public RelativeLayout getNextButtonBV() {
        return nextButtonBV;
    }

    @Override
    public RelativeLayout getShareButtonBV() {
        return shareButtonBV;
    }

    @Override
    public RelativeLayout getCopyButtonBV() {
        return copyButtonBV;
    }
}
