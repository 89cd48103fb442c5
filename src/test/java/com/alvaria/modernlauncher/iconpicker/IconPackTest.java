/*
 * Checks that an installed app whose activity answers the org.adw.launcher.THEMES intent appears
 * as an icon pack on the ICONPACK settings screen. Choosing it stores its package as the icon pack
 * and moves the check mark from the default entry to it. The pack is registered after the launcher
 * starts, and it is still found once the screen opens.
 */
package com.alvaria.modernlauncher.iconpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class IconPackTest {

    /** The check mark under the pack's name in the icon pack list. */
    private static int checkMarkOf(Launcher launcher, String name) {
        // Finds the row by its exact name text and returns the visibility of the parent's child at
        // index 2, the check mark, so the row layout must keep the mark in that position.
        for (TextView text : LauncherTests.find(launcher.getFragmentHolder(), TextView.class)) {
            if (text.getText().toString().equals(name)) return ((ViewGroup) text.getParent()).getChildAt(2).getVisibility();
        }
        throw new AssertionError("no pack " + name);
    }

    @Test
    public void choosingAnInstalledIconPackStoresItAndMarksIt() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        LauncherTests.installApp("com.example.neonpack", "Neon Pack");
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.neonpack", "com.example.neonpack.Main"), new IntentFilter("org.adw.launcher.THEMES"));
        LauncherTests.clickSettingsRow(launcher, "ICONPACK");
        // A fresh install stores no icon shape colour; the screen still draws.
        LauncherTests.drawnText(launcher.getFragmentHolder());
        assertEquals(View.VISIBLE, checkMarkOf(launcher, launcher.getString(R.string.default_icon)));

        LauncherTests.clickText(launcher.getFragmentHolder(), "Neon Pack");

        assertEquals("com.example.neonpack", launcher.getPreferences().getIconPackNameDefault());
        assertEquals(View.VISIBLE, checkMarkOf(launcher, "Neon Pack"));
        // Only one entry stays marked: the default's mark turns INVISIBLE, keeping its space, not
        // GONE.
        assertEquals(View.INVISIBLE, checkMarkOf(launcher, launcher.getString(R.string.default_icon)));
    }
}
