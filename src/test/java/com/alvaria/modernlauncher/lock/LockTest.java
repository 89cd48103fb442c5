/*
 * Drives the app lock end to end through the launcher's own screens. It covers setting a PIN and
 * security answer, locking an app so that it starts only after the right PIN, recovering a
 * forgotten PIN through the answer, and guarding both the locked apps screen and an uninstall
 * after a restart. Digits go in through type, which taps the shown keypad keys. Views are found by
 * their shown text or by the package tag an app row carries. pinSet writes a PIN and answer
 * straight into preferences, skipping the setup screens. Assertions read toasts, saved preferences
 * and the intents the shadow activity records as started.
 */
package com.alvaria.modernlauncher.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LockTest {

    /**
     * Setup asks for the PIN twice. A Done with no answer is refused with a toast, so the answer 7
     * is entered before both values are saved.
     */
    @Test
    public void aPinAndAnswerSetUpLockAnAppWhoseLaunchNeedsTheRightPin() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        Launcher launcher = LauncherTests.start(true).get();
        LauncherTests.clickSettingsRow(launcher, "LOCKED_APPS");
        type(launcher, "1234");
        type(launcher, "1234");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.done));
        assertEquals(launcher.getString(R.string.plsProvideAnswer), ShadowToast.getTextOfLatestToast());
        LauncherTests.find(launcher.getFragmentHolder(), EditText.class).get(0).setText("7");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.done));
        assertEquals("1234", AppPreferences.getInstance().getSavedPassword());
        assertEquals("7", AppPreferences.getInstance().getSavedSecurityAnswer());

        // Tapping the app's row on the locked apps screen marks it. Leaving with back and idling
        // stores the lock under a key that joins the activity name and the package name with ##.
        appRow(launcher, "com.example.alpha").performClick();
        launcher.onBackPressed();
        LauncherTests.idle();
        assertEquals(Collections.singleton("com.example.alpha.Main##com.example.alpha"), AppDataStore.getInstance().getLockedAppKeys());

        // The AppLaunchInfo names the same package and activity as the stored key, so the launch
        // goes through the PIN prompt instead of starting the app.
        AppLaunchInfo alpha = new AppLaunchInfo();
        alpha.setAppName("Alpha");
        alpha.setPackageName("com.example.alpha");
        alpha.setActivityName("com.example.alpha.Main");
        LauncherUtils.launchApp(launcher, launcher, alpha, null);
        LauncherTests.idle();
        type(launcher, "1111");
        assertEquals(launcher.getString(R.string.wrongPass), ShadowToast.getTextOfLatestToast());
        // A wrong PIN shows a toast and starts nothing, so there is still no next started
        // activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        type(launcher, "1234");
        // Only the right PIN starts the app's main activity.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.alpha.Main", started.getComponent().getClassName());
    }

    /**
     * The answer check fails on 5 and passes on 7, the answer pinSet saved. Tapping the hint line
     * shows the answer after the hint text and a space.
     */
    @Test
    public void theSecurityAnswerLetsTheUserChangeAForgottenPin() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        AppPreferences prefs = pinSet();
        LauncherTests.clickSettingsRow(launcher, "LOCKED_APPS");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.forgotPass));

        EditText answer = LauncherTests.find(launcher.getFragmentHolder(), EditText.class).get(0);
        answer.setText("5");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.next));
        assertEquals(launcher.getString(R.string.answerDoesnotMAtch), ShadowToast.getTextOfLatestToast());
        TextView hint = withText(launcher, launcher.getString(R.string.answerHintNeed));
        hint.performClick();
        assertEquals(launcher.getString(R.string.answerHint) + " 7", hint.getText().toString());
        answer.setText("7");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.next));

        // Once the answer is accepted, the new PIN is asked for twice. A mismatch such as 5678
        // then 5679 keeps the old PIN 1234 and asks again.
        type(launcher, "5678");
        type(launcher, "5679");
        assertEquals(launcher.getString(R.string.passDoesNotMatch), ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs.getSavedPassword());
        type(launcher, "5678");
        assertEquals(launcher.getString(R.string.passChanged), ShadowToast.getTextOfLatestToast());
        assertEquals("5678", prefs.getSavedPassword());
    }

    /**
     * The PIN, answer and hidden app are written before the restart, so these checks pass only if
     * they are still in effect once the launcher is started again.
     */
    @Test
    public void thePinGuardsTheLockedAppsScreenAndTheUninstallOfALockedAppAfterARestart() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.start(true);
        pinSet();
        AppItem alpha = new AppItem();
        alpha.setPackageName("com.example.alpha");
        alpha.setActivityName("com.example.alpha.Main");
        AppDataStore.getInstance().insertHiddenApps(new ArrayList<>(Collections.singletonList(alpha)));
        Launcher launcher = LauncherTests.restart().get();

        LauncherUtils.uninstallApp(launcher, launcher, "com.example.alpha", "com.example.alpha.Main", AppPreferences.getInstance());
        LauncherTests.idle();
        // Uninstalling a locked app first asks for the PIN, so no intent starts until 1234 is
        // typed.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        type(launcher, "1234");
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, shadowOf(launcher).getNextStartedActivity().getAction());

        LauncherTests.clickSettingsRow(launcher, "LOCKED_APPS");
        // Back on the PIN prompt returns to Settings without opening the list.
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.back));
        assertTrue(LauncherTests.shownFragment(launcher) instanceof SettingsFragment);
        LauncherTests.clickSettingsRow(launcher, "LOCKED_APPS");
        type(launcher, "1234");
        // appRow throws unless the row is shown, so this line alone checks that the right PIN
        // opened the list with the app in it.
        appRow(launcher, "com.example.alpha");
    }

    /** A PIN 1234 and the answer 7, as the first use of the locked apps leaves them. */
    private static AppPreferences pinSet() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setSavedPassword("1234");
        prefs.setSavedSecurityAnswer("7");
        // The done flag is set with the PIN and answer, so that screens checking it treat the lock
        // as already set up.
        prefs.setIsAppLockDone(true);
        return prefs;
    }

    /** Taps the digits on the keypad of the screen shown. */
    private static void type(Launcher launcher, String digits) throws Exception {
        for (char digit : digits.toCharArray()) {
            // Each digit is matched by its shown text. The loop then climbs from that label to the
            // nearest ancestor with a click listener, because the listener may sit on a key
            // container and not on the label. The idle after the last digit lets the screen act on
            // the full entry.
            View key = withText(launcher, String.valueOf(digit));
            while (!key.hasOnClickListeners()) key = (View) key.getParent();
            key.performClick();
        }
        LauncherTests.idle();
    }

    /**
     * Returns the first shown TextView whose text equals the string exactly. Hidden matches are
     * skipped, so the same text on a screen that is not shown is ignored. No match fails the test
     * with an AssertionError.
     */
    private static TextView withText(Launcher launcher, String text) {
        for (TextView view : LauncherTests.find(launcher.getFragmentHolder(), TextView.class)) {
            if (view.isShown() && text.equals(view.getText().toString())) return view;
        }
        throw new AssertionError("no text " + text);
    }

    /**
     * Finds an app row by the package name stored under the TAG_APP_PACKAGE_NAME tag, not by its
     * label, and fails the test if no shown view carries it.
     */
    private static View appRow(Launcher launcher, String packageName) {
        for (View view : LauncherTests.find(launcher.getFragmentHolder(), View.class)) {
            if (view.isShown() && packageName.equals(view.getTag(R.string.TAG_APP_PACKAGE_NAME))) return view;
        }
        throw new AssertionError("no app " + packageName);
    }
}
