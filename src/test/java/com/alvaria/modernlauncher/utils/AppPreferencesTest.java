/*
 * Checks when the launcher rebuilds its home layout: on the first start and when the launcher's
 * versionCode changes, but not on an ordinary restart. It sets the version in the package info
 * Robolectric holds for the launcher, starts or restarts the launcher, and reads the first home
 * icon from AppDataStore after each start. A user's change to slot 0 tells a kept layout apart
 * from a rebuilt one.
 */
package com.alvaria.modernlauncher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.data.AppDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppPreferencesTest {

    @Test
    public void firstStartAndAVersionUpgradeResetTheHomeLayoutAndOtherStartsKeepIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The mutable package info is the live record, so changing versionCode later is seen by
        // the next restart without reinstalling.
        PackageInfo launcherPackage = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        launcherPackage.versionCode = 2;
        // The rebuilt layout is expected to put alpha, not zeta, in slot 0, so binding slot 0 to
        // zeta gives a visible difference.
        LauncherTests.installApp("com.example.alpha", "Aaa");
        LauncherTests.installApp("com.example.zeta", "Zzz");
        LauncherTests.start(true);
        // After the first start the first-launch flag is cleared and version 2 is saved.
        assertFalse(AppPreferences.getInstance().isFirstLaunch());
        assertEquals(2, AppPreferences.getInstance().getSavedVersionCode());
        assertEquals("com.example.alpha", firstHomeIcon(context));

        // The user binds the first home icon to another app; the next start keeps it.
        AppDataStore.getInstance().saveHomeIcon(context, 0, "Zzz", "com.example.zeta", "com.example.zeta.Main");
        LauncherTests.restart();
        assertEquals("com.example.zeta", firstHomeIcon(context));

        // Going from 2 to 3 must make the next restart discard the zeta binding and save 3.
        launcherPackage.versionCode = 3;
        LauncherTests.restart();
        assertEquals("com.example.alpha", firstHomeIcon(context));
        assertEquals(3, AppPreferences.getInstance().getSavedVersionCode());
    }

    private static String firstHomeIcon(Context context) {
        return AppDataStore.getInstance().loadApps(context).get(0).getPackageName();
    }
}
