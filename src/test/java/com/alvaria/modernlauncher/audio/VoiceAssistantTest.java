/*
 * Tests of the voice assistant screen opened from the settings list: setUp installs a Chrome app,
 * starts Launcher, clicks the VOICE row and checks that VoiceAssistantFragment is shown. Each test
 * then feeds results or errors through Robolectric's shadow of the latest SpeechRecognizer and
 * reads the started activity or the latest toast.
 */
package com.alvaria.modernlauncher.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VoiceAssistantTest {
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        // The orb's animation set holds an endless rotation; Robolectric's stand-in animation
        // runner would replay it without end, Android's own runs it frame by frame.
        ShadowView.setUseRealViewAnimations(true);
        // Chrome is installed before start so that "Open Chrome" finds com.example.chrome.Main.
        LauncherTests.installApp("com.example.chrome", "Chrome");
        launcher = LauncherTests.start(true).get();
        LauncherTests.clickSettingsRow(launcher, "VOICE");
        assertTrue(LauncherTests.shownFragment(launcher) instanceof VoiceAssistantFragment);
    }

    /** The speech recognizer hears the phrase and hands it to the screen's listener. */
    private void hear(String phrase) throws Exception {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        // Results reach the listener of the most recently created recognizer, so the screen must
        // have created its recognizer before hear is called.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        LauncherTests.idle();
    }

    @Test
    public void openAppStartsThatApp() throws Exception {
        hear("Open Chrome");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The phrase "Open Chrome" has to resolve to the launcher activity of the installed Chrome
        // app.
        assertEquals("com.example.chrome.Main", started.getComponent().getClassName());
    }

    @Test
    public void anUnknownPhraseOrAnErrorSaysItDidNotHear() throws Exception {
        hear("sing me a song");
        // A phrase with no action word gives this toast.
        assertEquals("Sorry! Didn't get any of your Action words", ShadowToast.getTextOfLatestToast());
        // A recognizer error such as ERROR_NO_MATCH gives the dint_hear_you toast instead.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        LauncherTests.idle();
        assertEquals(launcher.getString(R.string.dint_hear_you), ShadowToast.getTextOfLatestToast());
    }
}
