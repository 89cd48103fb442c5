/*
 * Checks the recent-apps list by launching apps through LauncherUtils.launchApp and reading it
 * back with AppLauncher.getRecentApps. The list must put the newest launch first, hold each
 * package once, keep at most four, and leave out apps uninstalled since. The helper recent turns
 * the returned AppItems into package names so whole lists can be compared.
 */
package com.alvaria.modernlauncher.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.appslistview.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppLauncherTest {

    @Test
    public void launchesListRecentAppsMostRecentFirstWithoutRepeatsUpToFour() throws Exception {
        // Each app must be installed before the launcher starts so that its launch can be
        // recorded.
        for (String name : new String[]{"a", "b", "c", "d", "e"}) LauncherTests.installApp("com.example." + name, name);
        Launcher launcher = LauncherTests.start(true).get();
        // Launch order a, b, c, d, e, c; newest first this is c, e, d, b, a, the repeated c moves
        // to the front, and the cap of four drops a.
        for (String name : new String[]{"a", "b", "c", "d", "e", "c"}) {
            AppLaunchInfo app = new AppLaunchInfo();
            app.setAppName(name);
            app.setPackageName("com.example." + name);
            app.setActivityName("com.example." + name + ".Main");
            LauncherUtils.launchApp(launcher, launcher, app, null);
        }
        assertEquals(Arrays.asList("com.example.c", "com.example.e", "com.example.d", "com.example.b"), recent(launcher));

        // An app uninstalled since its launch drops out of the list.
        shadowOf(launcher.getPackageManager()).removePackage("com.example.e");
        // Removing e shrinks the list to three; a, cut off earlier, does not come back to fill the
        // gap.
        assertEquals(Arrays.asList("com.example.c", "com.example.d", "com.example.b"), recent(launcher));
    }

    /**
     * Reads through the AppPreferences singleton, the same store the launches above wrote to.
     */
    private static List<String> recent(Launcher launcher) {
        List<String> packages = new ArrayList<>();
        for (AppItem app : AppLauncher.getRecentApps(launcher, AppPreferences.getInstance())) packages.add(app.getPackageName());
        return packages;
    }
}
