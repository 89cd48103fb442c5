/*
 * Checks the quote widget wired by hand in the same way as the launcher wires it. The widget shows
 * a first quote, steps back and forward with wrap-around at both ends of its list, and copies the
 * shown quote to the clipboard. The text helper pulls the quote and author strings out of the
 * layout's nested containers.
 */
package com.alvaria.modernlauncher.quotes;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class QuoteControllerTest {

    @Test
    public void quoteWidgetStepsBothWaysWrappingAtTheEndsAndCopiesTheQuote() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        // As Launcher.setupLayout joins the widget for a page with quotes.
        QuoteController quoteController = new QuoteController(launcher, AppPreferences.getInstance());
        DefaultQuoteLayout quoteLayout = new DefaultQuoteLayout(launcher);
        quoteController.bindView(quoteLayout);
        AppState.pageHost.setQuoteLayout(quoteLayout);
        assertEquals("You have to dream before your dreams can come true.", text(quoteLayout.getQuoteDataBV()));

        // Previous from the first quote wraps to the last. Two Next taps then wrap past the end to
        // the first quote and on to the second, which the next assertions expect.
        quoteLayout.getPreviousButtonBV().performClick();
        assertEquals("When something is important enough, you do it even if the odds are not in your favor.", text(quoteLayout.getQuoteDataBV()));
        assertEquals("Elon Musk", text(quoteLayout.getAuthorNameBV()));
        quoteLayout.getNextButtonBV().performClick();
        quoteLayout.getNextButtonBV().performClick();
        assertEquals("Brevity is the soul of wit.", text(quoteLayout.getQuoteDataBV()));
        assertEquals("William Shakespeare", text(quoteLayout.getAuthorNameBV()));

        quoteLayout.getCopyButtonBV().performClick();
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts only the quote text, without the author, as the clip's first item.
        assertEquals("Brevity is the soul of wit.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Expects each container's first child to be a RelativeLayout whose first child is the
     * TextView. Any other nesting fails with a ClassCastException.
     */
    private static String text(RelativeLayout container) {
        return ((TextView) ((RelativeLayout) container.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
