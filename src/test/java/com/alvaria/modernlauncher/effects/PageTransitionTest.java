/*
 * Checks that choosing the depth effect in the PAGER_ANIMATION settings stores animation number 3.
 * After leaving settings, the home ViewPager must carry a ThirdPageTransformer. The pager holds
 * its transformer in a private field, so the test reads it by reflection.
 */
package com.alvaria.modernlauncher.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ThirdPageTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PageTransitionTest {

    /**
     * Reads ViewPager's private mPageTransformer through reflection; the lookup depends on that
     * field name in the androidx class.
     */
    private static Object transformerOf(ViewPager pager) throws Exception {
        Field field = ViewPager.class.getDeclaredField("mPageTransformer");
        field.setAccessible(true);
        return field.get(pager);
    }

    @Test
    public void theChosenEffectIsStoredAndBecomesTheHomePagersTransformer() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        LauncherTests.clickSettingsRow(launcher, "PAGER_ANIMATION");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.depth_effect));
        // The transformer is inspected only after going back from settings and idling, once the
        // home pager is showing again.
        launcher.onBackPressed();
        LauncherTests.idle();

        assertEquals(3, launcher.getPreferences().getPagerAnimationNumber());
        assertTrue(transformerOf(AppState.pageHost.getPager()) instanceof ThirdPageTransformer);
    }
}
