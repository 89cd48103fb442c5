/*
 * Drives the weather screen against a local WeatherStub HTTP server that answers from a cities
 * CSV, covering city search, the temperature unit, refresh and the offline case. setUp creates the
 * stub with port 0, reads the real port back through getPort and puts it in the weather.url system
 * property before starting the launcher and opening the weather screen. tearDown clears the
 * property and stops the stub, so each test gets its own server. Views are reached through static
 * fields of WeatherFragment and CitySearchView and the shared AppState.dialogLayout, and results
 * are read back from AppPreferences.
 */
package com.alvaria.modernlauncher.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.widget.WeatherWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import weather.WeatherStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WeatherTest {
    /**
     * Created anew in setUp for each test and stopped in tearDown.
     */
    private WeatherStub stub;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        stub = new WeatherStub(0, Paths.get("stubs/weather/cities.csv"));
        // Set before the launcher starts, so requests made from then on go to the stub's
        // /data/2.5/weather path on localhost.
        System.setProperty("weather.url", "http://127.0.0.1:" + stub.getPort() + "/data/2.5/weather");
        launcher = LauncherTests.start(true).get();
        // The home weather widget's tap opens the weather screen through this entry.
        LauncherUtils.showHelpFragment(launcher);
        LauncherTests.idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("weather.url");
        stub.stop();
    }

    /** Taps the weather screen's card whose title is the given string. */
    private void tapCard(int title) throws Exception {
        ((View) text(WeatherFragment.backgroundLayout, launcher.getString(title)).getParent()).performClick();
        LauncherTests.idle();
    }

    /**
     * Returns the first TextView from LauncherTests.find whose text equals value exactly, case
     * included. It throws AssertionError instead of returning null, so a missing label fails at
     * the lookup.
     */
    private static TextView text(View root, String value) {
        for (TextView view : LauncherTests.find(root, TextView.class)) {
            if (view.getText().toString().equals(value)) return view;
        }
        throw new AssertionError("no text " + value);
    }

    private void search(String city) throws Exception {
        // Types into the first EditText of the dialog layer, which is the city field opened by the
        // changeCity card. It then presses search and idles so the stub's answer is applied.
        LauncherTests.find(AppState.dialogLayout, EditText.class).get(0).setText(city);
        CitySearchView.searchButton.performClick();
        LauncherTests.idle();
    }

    @Test
    public void citySearchFindsAKnownCityAndYesStoresIt() throws Exception {
        tapCard(R.string.changeCity);
        search("london");
        // The stub answers the lowercase query "london" with the name London, and the dialog asks
        // for confirmation before storing anything.
        assertEquals("London", CitySearchView.resultText.getText().toString());
        assertEquals(launcher.getString(R.string.is_this_correct), CitySearchView.infoText.getText().toString());
        text(AppState.dialogLayout, launcher.getString(R.string.yes)).performClick();
        LauncherTests.idle();
        // Only after Yes is the city stored with its current temperature from the stub, 12. The
        // dialog layer is then hidden and the screen's city label changes.
        assertEquals("London", AppPreferences.getInstance().getTempCity());
        assertEquals(12, AppPreferences.getInstance().getTempCurrent());
        assertEquals(View.GONE, AppState.dialogLayout.getVisibility());
        assertEquals("London", WeatherFragment.cityView.getText().toString());
    }

    @Test
    public void citySearchRefusesAnEmptyNameAndReportsAnUnknownCity() throws Exception {
        tapCard(R.string.changeCity);
        search("");
        // An empty name is refused with a toast before any lookup. An unknown name gives the
        // unableToFindCity text and leaves the stored city at its default, New York.
        assertEquals(launcher.getString(R.string.enterCityName), ShadowToast.getTextOfLatestToast());
        search("Atlantis");
        assertEquals(launcher.getString(R.string.unableToFindCity), CitySearchView.resultText.getText().toString());
        assertEquals("New York", AppPreferences.getInstance().getTempCity());
    }

    @Test
    public void unitChangeShowsTheTemperatureInFahrenheit() throws Exception {
        tapCard(R.string.tempUnit);
        text(AppState.dialogLayout, launcher.getString(R.string.fahrenheit)).performClick();
        LauncherTests.idle();
        assertEquals("F", AppPreferences.getInstance().getTempUnit());
        // The stored 7 converts as 7 × 9 / 5 + 32 = 44.6, and the drawn text holds 44°F, so the
        // fraction is dropped.
        assertEquals(launcher.getString(R.string.fahrenheit), WeatherFragment.tempUnitView.getText().toString());
        // The stored 7 °C is drawn as 44 °F on the weather screen.
        assertTrue(LauncherTests.drawnText(WeatherFragment.weatherView).contains("44°F"));
    }

    @Test
    public void refreshUpdatesTheHomeWidgetsTemperature() throws Exception {
        tapCard(R.string.refresh);
        // Refresh fetches from the stub, which reports 21 for the default city and replaces the 7
        // stored at start. The home WeatherWidget, found in the decor view, then draws the current
        // label followed by 21°C.
        assertEquals(21, AppPreferences.getInstance().getTempCurrent());
        WeatherWidget widget = LauncherTests.find(launcher.getWindow().getDecorView(), WeatherWidget.class).get(0);
        assertTrue(LauncherTests.drawnText(widget).contains(launcher.getString(R.string.current) + " 21°C"));
    }

    @Test
    public void offlineTheCardsShowTheConnectMessageAndFetchNothing() throws Exception {
        // With no active network, the refresh card shows the connectToInternet text (text() throws
        // if it is missing) and the stored temperature stays at the starting 7.
        shadowOf(launcher.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapCard(R.string.refresh);
        text(launcher.getWindow().getDecorView(), launcher.getString(R.string.connectToInternet));
        assertEquals(7, AppPreferences.getInstance().getTempCurrent());
    }
}
