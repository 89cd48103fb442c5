/*
 * Robolectric tests that start Launcher through LauncherTests on a phone-sized screen. They check
 * the first-start terms dialog, the home widgets and icons, clock time-zone handling, the Wi-Fi
 * status line and the back key. The first test calls start(false) and expects the terms dialog;
 * the others call start(true) and work on the pager held by AppState.pageHost. Assertions read
 * static state in AppState and Launcher.currentPage, so each test depends on start resetting it.
 */
package com.alvaria.modernlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.alvaria.modernlauncher.widget.AppIconView;
import com.alvaria.modernlauncher.widget.BatteryView;
import com.alvaria.modernlauncher.widget.ClockView;
import com.alvaria.modernlauncher.widget.SystemInfoView;

import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherStartTest {

    @Test
    public void firstStartShowsTermsAndAcceptingLeavesTheHomePage() throws Exception {
        Launcher launcher = LauncherTests.start(false).get();
        assertEquals(View.VISIBLE, AppState.dialogLayout.getVisibility());
        TextView accept = null;
        // The accept control is found by its visible text. If no TextView matches, accept stays
        // null and performClick throws a NullPointerException.
        for (TextView text : LauncherTests.find(AppState.dialogLayout, TextView.class)) {
            if (text.getText().toString().equals(launcher.getString(R.string.terms_accept))) accept = text;
        }
        accept.performClick();
        // Runs the work the click posted, so the dialog is hidden and the preference is written
        // before the assertions.
        LauncherTests.idle();
        assertFalse(AppPreferences.getInstance().isTermConditionDialogOpen());
        assertEquals(View.GONE, AppState.dialogLayout.getVisibility());
        assertEquals(Launcher.currentPage.defaultPage, AppState.pageHost.getPager().getCurrentItem());
    }

    @Test
    public void homePageShowsTheWidgetsAndAnIconForEachOfEightApps() throws Exception {
        // Seven apps and the launcher itself: eight, one a tile.
        for (int i = 1; i <= 7; i++) LauncherTests.installApp("com.example.app" + i, "App " + i);
        Launcher launcher = LauncherTests.start(true).get();
        View home = AppState.pageHost.getPager();
        assertEquals(1, LauncherTests.find(home, ClockView.class).size());
        assertEquals(1, LauncherTests.find(home, BatteryView.class).size());
        assertEquals(1, LauncherTests.find(home, SystemInfoView.class).size());
        Set<String> shown = new HashSet<>();
        // Collects the package name tagged on each icon. Using a set means duplicate icons for one
        // package count once, so the test checks presence, not the number of icons.
        for (AppIconView icon : LauncherTests.find(home, AppIconView.class)) {
            shown.add((String) icon.getTag(R.string.TAG_APP_PACKAGE_NAME));
        }
        for (int i = 1; i <= 7; i++) assertTrue(shown.contains("com.example.app" + i));
        assertTrue(shown.contains(launcher.getPackageName()));
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void theClockShowsTheHourOfANewTimeZone() throws Exception {
        // Saves the JVM-wide default zone; the finally block restores it so later tests in the
        // same run are not shifted.
        TimeZone zone = TimeZone.getDefault();
        try {
            // The clock starts in GMT and then moves to GMT+05:30. Because of the half-hour offset
            // the shown hour always changes: at 10:40 GMT the new zone reads 16:10, so a clock
            // that ignored the broadcast would still draw 10 and fail.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            Launcher launcher = LauncherTests.start(true).get();
            ClockView clock = LauncherTests.find(AppState.pageHost.getPager(), ClockView.class).get(0);
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
            launcher.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            LauncherTests.idle();
            // The expected hour is formatted with the same 12/24-hour setting the launcher sees
            // and compared with the second text the clock draws.
            String hour = DateFormat.is24HourFormat(launcher) ? "HH" : "hh";
            assertEquals(DateFormat.format(hour, Calendar.getInstance()).toString(), LauncherTests.drawnText(clock).get(1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void wifiBroadcastChangesTheWifiLine() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        SystemInfoView info = LauncherTests.find(AppState.pageHost.getPager(), SystemInfoView.class).get(0);
        // Reads the private field wifiStatus through reflection, so renaming that field breaks
        // this test.
        Field wifiStatus = SystemInfoView.class.getDeclaredField("wifiStatus");
        wifiStatus.setAccessible(true);
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        LauncherTests.idle();
        String off = (String) wifiStatus.get(info);
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        LauncherTests.idle();
        String on = (String) wifiStatus.get(info);
        // Checks only the suffix, so any prefix before the on/off word is left free.
        assertTrue(off.endsWith(launcher.getString(R.string.off)));
        assertTrue(on.endsWith(launcher.getString(R.string.on)));
    }

    @Test
    public void backOnAnotherPageReturnsToTheDefaultPage() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        AppState.pageHost.getPager().setCurrentItem(2);
        // Calls onBackPressed directly rather than sending a key event, then idles so any posted
        // page change completes.
        launcher.onBackPressed();
        LauncherTests.idle();
        assertEquals(Launcher.currentPage.defaultPage, AppState.pageHost.getPager().getCurrentItem());
    }
}
