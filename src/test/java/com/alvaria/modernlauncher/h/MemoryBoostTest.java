package com.alvaria.modernlauncher.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MemoryBoostTest {

    @Test
    public void memoryBoostScansAndEndsOnItsResultScreen() throws Exception {
        // The rings' animation set holds an endless rotation, which only Android's own runner
        // plays frame by frame.
        ShadowView.setUseRealViewAnimations(true);
        Launcher launcher = LauncherTests.start(true).get();
        // The scan runs to its end (at least 3.5 s) before the test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The settings menu's "Memory boost" row opens the screen this way.
        MemoryBoostFragment boost = new MemoryBoostFragment();
        LauncherUtils.replaceFragment(launcher, boost);
        LauncherTests.idle();
        TextView freed = null;
        TextView percent = null;
        for (TextView text : LauncherTests.find(boost.getView(), TextView.class)) {
            if (text.getText().toString().equals(launcher.getString(R.string.freed))) freed = text;
            if (text.getText().toString().endsWith("%")) percent = text;
        }
        assertEquals(View.VISIBLE, ((View) freed.getParent()).getVisibility());
        // No boost was stored before, so the longest-idle band applies: 55 to 64 percent.
        int value = Integer.parseInt(percent.getText().toString().replace("%", ""));
        assertTrue(value >= 55 && value <= 64);
    }
}
