/*
 * Checks that the hidden and locked app lists written to AppDataStore outlast a launcher restart.
 * The apps are installed and the launcher started before the store is written. After the restart,
 * the hidden package is missing from LauncherUtils.getAppList, while the package stored through
 * insertHiddenApps is still listed. Launching that package through LauncherUtils.launchApp shows
 * LockScreenFragment and starts no activity.
 */
package com.alvaria.modernlauncher.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.lock.apps.LockScreenFragment;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppDataStoreTest {

    /**
     * Builds the one-element list that the store's add and insert methods take; the activity name
     * is the package plus ".Main", so com.example.hidden gives com.example.hidden.Main.
     */
    private static ArrayList<AppItem> app(String packageName, String label) {
        AppItem app = new AppItem();
        app.setPackageName(packageName);
        app.setActivityName(packageName + ".Main");
        app.setLabel(label);
        ArrayList<AppItem> apps = new ArrayList<>();
        apps.add(app);
        return apps;
    }

    @Test
    public void hiddenAndLockedAppsSurviveARestart() throws Exception {
        LauncherTests.installApp("com.example.hidden", "Hidden");
        LauncherTests.installApp("com.example.locked", "Locked");
        LauncherTests.start(true);
        // Saved as HiddenAppsFragment and LockedAppsFragment save them.
        AppDataStore.getInstance().addHiddenApps(app("com.example.hidden", "Hidden"));
        AppDataStore.getInstance().insertHiddenApps(app("com.example.locked", "Locked"));

        // Every check below runs on the restarted launcher, so it can only pass if both lists were
        // stored and not just held in memory.
        Launcher launcher = LauncherTests.restart().get();
        HashSet<String> listed = new HashSet<>();
        for (AppInfo app : LauncherUtils.getAppList()) listed.add(app.getPackageName());
        assertFalse(listed.contains("com.example.hidden"));
        assertTrue(listed.contains("com.example.locked"));

        AppLaunchInfo locked = new AppLaunchInfo();
        locked.setAppName("Locked");
        locked.setPackageName("com.example.locked");
        locked.setActivityName("com.example.locked.Main");
        // The component matches the one app() stored, and the launch must stop at the lock screen:
        // the shown fragment is LockScreenFragment and no started activity is recorded.
        LauncherUtils.launchApp(launcher, launcher, locked, null);
        LauncherTests.idle();
        assertTrue(LauncherTests.shownFragment(launcher) instanceof LockScreenFragment);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
