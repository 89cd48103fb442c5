package com.alvaria.modernlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherStartTest {

    @Test
    public void firstStartShowsTermsAndAcceptingLeavesTheHomePage() throws Exception {
        Launcher launcher = LauncherTests.start(false).get();
        assertEquals(View.VISIBLE, AppState.dialogLayout.getVisibility());
        TextView accept = null;
        for (TextView text : LauncherTests.find(AppState.dialogLayout, TextView.class)) {
            if (text.getText().toString().equals(launcher.getString(R.string.terms_accept))) accept = text;
        }
        accept.performClick();
        LauncherTests.idle();
        assertFalse(AppPreferences.getInstance().isTermConditionDialogOpen());
        assertEquals(View.GONE, AppState.dialogLayout.getVisibility());
        assertEquals(Launcher.currentPage.defaultPage, AppState.pageHost.getPager().getCurrentItem());
    }
}
