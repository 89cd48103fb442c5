/*
 * Tests the hidden-apps screen opened from the HIDDEN_APPS settings row: hiding and unhiding apps,
 * and the optional lock that uses the device credential. Header icons are picked by position and
 * app rows by their TAG_APP_PACKAGE_NAME tag. The drawer's contents are read from
 * AppState.allApps, so each change is checked both on the screen and in the drawer. The lock tests
 * set KeyguardManager state through Robolectric's shadow and answer the credential request with
 * receiveResult.
 */
package com.alvaria.modernlauncher.hiddenapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HiddenAppsTest {

    @Test
    public void hidingTwoAppsMovesThemToTheHiddenListAndUnhidingBringsOneBack() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.installApp("com.example.beta", "Beta");
        LauncherTests.installApp("com.example.gamma", "Gamma");
        Launcher launcher = LauncherTests.start(true).get();
        LauncherTests.clickSettingsRow(launcher, "HIDDEN_APPS");
        TextView empty = null;
        for (TextView text : LauncherTests.find(launcher.getFragmentHolder(), TextView.class)) {
            // The noHiddenApp placeholder is kept so its visibility can be checked again once apps
            // are hidden.
            if (text.getText().toString().equals(launcher.getString(R.string.noHiddenApp))) empty = text;
        }
        assertTrue(empty.isShown());

        // Header icon 1 opens the app picker. Tapping the Alpha and Beta rows selects them, and
        // back commits the selection.
        header(launcher).get(1).performClick();
        LauncherTests.idle();
        appRow(launcher, "com.example.alpha").performClick();
        appRow(launcher, "com.example.beta").performClick();
        launcher.onBackPressed();
        LauncherTests.idle();
        // Only the Alpha and Beta rows are visible now, and the placeholder is no longer shown.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), shownApps(launcher));
        assertFalse(empty.isShown());
        launcher.onBackPressed();
        LauncherTests.idle();
        // The drawer now holds only Gamma and the launcher's own package, in that order.
        assertEquals(Arrays.asList("com.example.gamma", "com.alvaria.modernlauncher"), drawerApps());

        LauncherTests.clickSettingsRow(launcher, "HIDDEN_APPS");
        // A long press on a hidden row opens an overlay whose unHideApp option brings the app
        // back. Beta returns to the drawer while Alpha stays hidden, and back from this screen
        // lands on SettingsFragment.
        appRow(launcher, "com.example.beta").performLongClick();
        LauncherTests.clickText(HiddenAppsFragment.overlayLayout, launcher.getString(R.string.unHideApp));
        assertEquals(Arrays.asList("com.example.alpha"), shownApps(launcher));
        launcher.onBackPressed();
        LauncherTests.idle();
        assertTrue(LauncherTests.shownFragment(launcher) instanceof SettingsFragment);
        assertEquals(Arrays.asList("com.example.beta", "com.example.gamma", "com.alvaria.modernlauncher"), drawerApps());
    }

    @Test
    public void theLockUsesTheDeviceCredentialAndAsksOnEveryOpen() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        Launcher launcher = LauncherTests.start(true).get();
        ShadowKeyguardManager keyguard = shadowOf(launcher.getSystemService(KeyguardManager.class));
        // Both flags make the device count as secure, so setting the lock asks for the device
        // credential instead of sending the user to choose a password.
        keyguard.setIsKeyguardSecure(true);
        keyguard.setIsDeviceSecure(true);
        ShadowActivity shadow = shadowOf(launcher);
        LauncherTests.clickSettingsRow(launcher, "HIDDEN_APPS");
        header(launcher).get(2).performClick();
        LauncherTests.clickText(HiddenAppsFragment.overlayLayout, launcher.getString(R.string.setPass));
        // The credential prompt is started for a result. Answering RESULT_OK turns the lock flag
        // on and shows the password_enabled toast.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, asked.intent.getAction());
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
        LauncherTests.idle();
        assertTrue(AppPreferences.getInstance().isHiddenAppLockDone());
        assertEquals(launcher.getString(R.string.password_enabled), ShadowToast.getTextOfLatestToast());
        header(launcher).get(1).performClick();
        LauncherTests.idle();
        appRow(launcher, "com.example.alpha").performClick();
        launcher.onBackPressed();
        LauncherTests.idle();

        launcher.onBackPressed();
        LauncherTests.idle();
        LauncherTests.clickSettingsRow(launcher, "HIDDEN_APPS");
        // Opening the screen again asks for the credential again. Cancelling keeps the user on
        // SettingsFragment instead of showing the hidden list.
        asked = shadow.getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, asked.intent.getAction());
        shadow.receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        LauncherTests.idle();
        assertTrue(LauncherTests.shownFragment(launcher) instanceof SettingsFragment);
    }

    @Test
    public void withoutASecureLockThePromptLeadsToTheSystemPasswordScreen() throws Exception {
        // The keyguard is not marked secure here, so after setPass and continu the launcher starts
        // ACTION_SET_NEW_PASSWORD and the lock flag stays off.
        Launcher launcher = LauncherTests.start(true).get();
        LauncherTests.clickSettingsRow(launcher, "HIDDEN_APPS");
        header(launcher).get(2).performClick();
        LauncherTests.clickText(HiddenAppsFragment.overlayLayout, launcher.getString(R.string.setPass));
        LauncherTests.clickText(HiddenAppsFragment.overlayLayout, launcher.getString(R.string.continu));
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(launcher).getNextStartedActivity().getAction());
        assertFalse(AppPreferences.getInstance().isHiddenAppLockDone());
    }

    /** The header icons of the hidden-apps screen: back, add, menu. */
    private static List<ImageView> header(Launcher launcher) {
        // The first three ImageViews under the fragment holder, in LauncherTests.find order; the
        // tests use index 1 as add and index 2 as the menu.
        return LauncherTests.find(launcher.getFragmentHolder(), ImageView.class).subList(0, 3);
    }

    private static List<String> drawerApps() {
        List<String> packages = new ArrayList<>();
        // Package names in AppState.allApps order, so callers compare order as well as contents.
        for (AppItem app : AppState.allApps) packages.add(app.getPackageName());
        return packages;
    }

    /** The packages of the app tiles and rows on the screen. */
    private static List<String> shownApps(Launcher launcher) {
        List<String> packages = new ArrayList<>();
        for (View view : LauncherTests.find(launcher.getFragmentHolder(), View.class)) {
            // Only views currently shown count, so rows of a closed picker or a covered list are
            // skipped.
            if (view.isShown() && view.getTag(R.string.TAG_APP_PACKAGE_NAME) != null) packages.add((String) view.getTag(R.string.TAG_APP_PACKAGE_NAME));
        }
        return packages;
    }

    private static View appRow(Launcher launcher, String packageName) {
        for (View view : LauncherTests.find(launcher.getFragmentHolder(), View.class)) {
            // Returns the first shown view tagged with the package, so a covered list holding the
            // same package is not matched; it throws when nothing matches.
            if (view.isShown() && packageName.equals(view.getTag(R.string.TAG_APP_PACKAGE_NAME))) return view;
        }
        throw new AssertionError("no app " + packageName);
    }
}
