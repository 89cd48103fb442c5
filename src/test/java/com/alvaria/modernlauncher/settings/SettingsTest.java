/*
 * Drives the settings screen and checks that each row opens the screen, overlay card or outside
 * intent it should. It also checks that a chosen language, font, font size or theme colour, the
 * battery saver and a reset each reach the stored preferences and the home screen. Tests open rows
 * through LauncherTests.clickSettingsRow, then inspect the fragment shown, SettingsFragment's
 * static overlayLayout and the activities the shadow records as started. Native graphics mode lets
 * real bitmaps be drawn and compared. The theme test reads the bitmap held by the recording
 * wallpaper shadow's applied field and compares it pixel for pixel with a rebuilt design.
 */
package com.alvaria.modernlauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.background.LauncherViewFactory;
import com.alvaria.modernlauncher.dialogs.WeatherFragment;
import com.alvaria.modernlauncher.effects.AnimationPickerFragment;
import com.alvaria.modernlauncher.fontsettings.FontSettingsFragment;
import com.alvaria.modernlauncher.h.MemoryBoostFragment;
import com.alvaria.modernlauncher.hiddenapps.HiddenAppsFragment;
import com.alvaria.modernlauncher.iconpicker.IconPackFragment;
import com.alvaria.modernlauncher.keyboardsetup.KeyboardListFragment;
import com.alvaria.modernlauncher.lock.recovery.LockScreenSetupFragment;
import com.alvaria.modernlauncher.settings.language.LanguageFragment;
import com.alvaria.modernlauncher.theme.ThemeColorFragment;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TabViewPager;
import com.alvaria.modernlauncher.wallpaper.WallpaperFragment2;
import com.alvaria.modernlauncher.wallpaper.WallpaperTest;
import com.alvaria.modernlauncher.widget.SettingsButtonView;
import com.alvaria.modernlauncher.widget.SpinnerView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = WallpaperTest.RecordingWallpaperManager.class)
public class SettingsTest {

    /** Frames come every 16 ms of looper time, so a screen with an endless animation still lets idle() end. */
    @Before
    public void framesAtScreenRate() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** An app whose activity handles the given intent filter. */
    private static void installHandler(String packageName, IntentFilter filter) {
        // The package is installed with its own name as the label. The filter is attached to the
        // activity named by the package plus .Main, so intents that match the filter have that
        // activity to resolve to.
        LauncherTests.installApp(packageName, packageName);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName(packageName, packageName + ".Main"), filter);
    }

    /** The colours a view paints its circles with, one per draw call. */
    private static List<Integer> drawnColours(View view) {
        List<Integer> colours = new ArrayList<>();
        // The anonymous Canvas overrides drawCircle to record each paint's colour instead of
        // painting, so only circle draws are counted. The bitmap only gives the canvas a target.
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        return colours;
    }

    @Test
    public void theSettingsWidgetOpensSettingsAndEveryRowOpensItsScreen() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        // A date settings handler and a mailto handler are installed so that the TIME_FORMAT and
        // FEEDBACK rows find an activity for their intents.
        installHandler("com.example.clock", new IntentFilter(Settings.ACTION_DATE_SETTINGS));
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        installHandler("com.example.mail", mail);

        // A tap on the label of the home screen's settings widget opens Settings.
        SettingsButtonView widget = LauncherTests.find(launcher.getWindow().getDecorView(), SettingsButtonView.class).get(0);
        // The point is 90% across and 75% down the widget, for example (360, 300) for a 400 by 400
        // px widget. A DOWN followed by an UP 50 ms later at the same point forms a tap.
        float x = widget.getWidth() * 0.9f, y = widget.getHeight() * 0.75f;
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        LauncherTests.idle();
        assertTrue(LauncherTests.shownFragment(launcher) instanceof SettingsFragment);

        // A screen class, an overlay card's text, or the started intent (component, or action and data).
        Map<String, Object> expected = new LinkedHashMap<>();
        expected.put("THEME", ThemeColorFragment.class);
        expected.put("KEYBOARD", KeyboardListFragment.class);
        expected.put("WALLPAPER", WallpaperFragment2.class);
        // Gallery starts the crop activity, so its started component's class name is compared.
        expected.put("GALLERY", CropImageActivity.class.getName());
        expected.put("ICONPACK", IconPackFragment.class);
        expected.put("FONT_TYPE", FontSettingsFragment.class);
        expected.put("FONT_SIZE", FontSettingsFragment.class);
        expected.put("MEMORY_BOOST", MemoryBoostFragment.class);
        expected.put("NOTIFICATION", R.string.notification);
        expected.put("HIDDEN_APPS", HiddenAppsFragment.class);
        // With no PIN set yet, the locked apps screen goes on to the PIN setup.
        expected.put("LOCKED_APPS", LockScreenSetupFragment.class);
        expected.put("PAGER_ANIMATION", AnimationPickerFragment.class);
        expected.put("TIME_FORMAT", Settings.ACTION_DATE_SETTINGS + " null");
        expected.put("BATTERY_SAVER", R.string.battery_saver_mode);
        expected.put("RESTART", R.string.do_you_want_restart_launcher);
        expected.put("RESET", R.string.do_you_want_reset_launcher);
        expected.put("DARK_MODE", R.string.dark_mode);
        expected.put("WEATHER", WeatherFragment.class);
        expected.put("LANGUAGE", LanguageFragment.class);
        expected.put("REMOVE_ADS", Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=com.alvaria.modernlauncher.pro");
        expected.put("RATE_US", Intent.ACTION_VIEW + " market://details?id=com.alvaria.modernlauncher");
        expected.put("FEEDBACK", Intent.ACTION_SENDTO + " mailto:?subject=");
        expected.put("PRIVACY", Intent.ACTION_VIEW + " https://launcher.example/privacy-policy/");

        // LinkedHashMap keeps insertion order, so the rows are opened in the order listed above.
        for (Map.Entry<String, Object> row : expected.entrySet()) {
            LauncherTests.clickSettingsRow(launcher, row.getKey());
            Object screen = row.getValue();
            if (screen instanceof Class) {
                // isInstance also accepts a subclass of the expected fragment.
                assertTrue(row.getKey(), ((Class<?>) screen).isInstance(LauncherTests.shownFragment(launcher)));
            } else if (screen instanceof Integer) {
                // An Integer names a string resource. The overlay card must be visible, its text
                // is tapped, and then the overlay itself is tapped and must end up gone.
                assertEquals(row.getKey(), View.VISIBLE, SettingsFragment.overlayLayout.getVisibility());
                LauncherTests.clickText(SettingsFragment.overlayLayout, launcher.getString((Integer) screen));
                SettingsFragment.overlayLayout.performClick();
                assertEquals(View.GONE, SettingsFragment.overlayLayout.getVisibility());
            } else {
                Intent intent = shadowOf(launcher).getNextStartedActivity();
                // A chooser wraps the real intent in EXTRA_INTENT, so the inner intent is
                // unwrapped before comparing.
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                // An intent with a component gives its class name. One without gives its action, a
                // space and its data, which reads null when there is no data. Matching is by
                // prefix, so a mailto ending in ?subject= also passes with more text after it.
                String started = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
                assertTrue(row.getKey() + ": " + started, started.startsWith((String) screen));
            }
        }
        // Opening the rating row is expected to mark the rating as done.
        assertTrue(launcher.getPreferences().isRatingDone());
    }

    @Test
    public void aChosenLanguageIsStoredAndApplied() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        LauncherTests.clickSettingsRow(launcher, "LANGUAGE");
        ListView list = LauncherTests.find(launcher.getFragmentHolder(), ListView.class).get(0);
        int french = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // The language is picked by a label starting with français, not by a fixed index. If
            // several labels match, the last one wins. If none matches, french stays -1.
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().startsWith("français")) french = i;
        }
        list.performItemClick(list.getAdapter().getView(french, null, list), french, french);
        LauncherTests.idle();

        assertEquals("fr", launcher.getPreferences().getLanguageCode());
        // Both the stored code and the activity's resource configuration must now be fr, and the
        // home pager must still be visible.
        assertEquals("fr", launcher.getResources().getConfiguration().locale.getLanguage());
        assertEquals(View.VISIBLE, AppState.pageHost.getPager().getVisibility());
    }

    @Test
    public void aChosenFontIsStoredAndTheHomeScreenTextTakesIt() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        TextView homeLabel = launcher.findViewById(R.id.enableEditModeSettingTV);
        LauncherTests.clickSettingsRow(launcher, "FONT_TYPE");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.font) + " 1");

        AppPreferences prefs = launcher.getPreferences();
        // Font 1 stores the path returned by getFjallaOneFontPath as the font name. The home label
        // must then hold the very Typeface object that the page host holds, not just an equal one.
        assertEquals(prefs.getFjallaOneFontPath(), prefs.getFontName());
        assertSame(AppState.pageHost.getTypeface(), homeLabel.getTypeface());
    }

    @Test
    public void aChosenFontSizeIsStoredAndTheHomeScreenTextGrows() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        TextView homeLabel = launcher.findViewById(R.id.enableEditModeSettingTV);
        float before = homeLabel.getTextSize();
        // Font settings opened on the font type tab; a tap on the other tab shows the sizes.
        LauncherTests.clickSettingsRow(launcher, "FONT_TYPE");
        // Index 1 is the second tab. The pager's current item confirms the switch before the size
        // buttons are searched.
        LauncherTests.find(launcher.getFragmentHolder(), TabLayout.class).get(0).getTabAt(1).view.performClick();
        LauncherTests.idle();
        assertEquals(1, LauncherTests.find(launcher.getFragmentHolder(), TabViewPager.class).get(0).getCurrentItem());
        for (RadioButton size : LauncherTests.find(launcher.getFragmentHolder(), RadioButton.class)) {
            // Every radio button whose text equals the large label is clicked.
            if (size.getText().toString().equals(launcher.getString(R.string.large))) size.performClick();
        }
        LauncherTests.idle();

        assertEquals(launcher.getPreferences().getDefaultWallpaperNumber(), launcher.getPreferences().getFontSize());
        // Growth is measured against the home label's pixel text size read before any change.
        assertTrue(homeLabel.getTextSize() > before);
    }

    @Test
    public void aChosenThemeColourIsStoredAndTakenByTheHomeWidgetsAndTheWallpaper() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        SettingsButtonView bar = LauncherTests.find(launcher.getWindow().getDecorView(), SettingsButtonView.class).get(0);
        LauncherTests.clickSettingsRow(launcher, "THEME");
        ScrollView grid = LauncherTests.find(launcher.getFragmentHolder(), ScrollView.class).get(0);
        // The first swatch lies four levels of first children below the scroll view, so any change
        // to the grid's nesting breaks this lookup.
        View firstSwatch = ((ViewGroup) ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        // The apply task's background step runs at once, so idle() sees its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        firstSwatch.performClick();
        LauncherTests.idle();

        AppPreferences prefs = launcher.getPreferences();
        // The first swatch is expected to apply FF0000, stored as six hex digits without alpha.
        assertEquals("FF0000", prefs.getThemeColor());
        assertEquals("FF0000", AppState.pageHost.getThemeColor());
        // The settings bar's circles use the theme colour with alpha 0x30. So 0x30FF0000 is FF0000
        // at 48 of 255 opacity.
        assertTrue(drawnColours(bar).contains(0x30FF0000));
        ImageView drawerGridIcon = launcher.findViewById(R.id.grid_icon_iv);
        // The drawer icon is tinted with the opaque colour 0xFFFF0000 in SRC_ATOP mode.
        // PorterDuffColorFilter equality compares both the colour and the mode.
        assertEquals(new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_ATOP), drawerGridIcon.getColorFilter());
        Bitmap wallpaper = WallpaperTest.RecordingWallpaperManager.applied;
        // The design is rebuilt from the stored wallpaper number, at the applied bitmap's size and
        // in the new colour. sameAs requires the same size, the same config and identical pixels.
        View design = LauncherViewFactory.createView(prefs.getWallpaperNumber(), launcher, wallpaper.getWidth(), wallpaper.getHeight(), "FF0000", launcher, -1, false);
        assertTrue(wallpaper.sameAs(LauncherUtils.createBitmapFromView(design, launcher, wallpaper.getWidth(), wallpaper.getHeight())));
    }

    @Test
    public void batterySaverStopsTheSpinner() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        SpinnerView spinner = LauncherTests.find(launcher.getWindow().getDecorView(), SpinnerView.class).get(0);
        // The spinner starts with an animation attached, so a null afterwards shows that the
        // switch removed it.
        assertNotNull(spinner.getAnimation());
        LauncherTests.clickSettingsRow(launcher, "BATTERY_SAVER");
        // The battery saver switch is the first SwitchCompat in the overlay card, and one tap
        // turns animation off in preferences.
        LauncherTests.find(SettingsFragment.overlayLayout, SwitchCompat.class).get(0).performClick();
        LauncherTests.idle();

        assertFalse(launcher.getPreferences().isAnimationStatus());
        assertNull(spinner.getAnimation());
    }

    @Test
    public void resetConfirmedRestoresTheDefaultTheme() throws Exception {
        LauncherTests.start(true);
        // The colour is set between start and restart, and the next assertion confirms that the
        // restarted home screen took it.
        AppPreferences.getInstance().setThemeColor("FF0000");
        Launcher launcher = LauncherTests.restart().get();
        // The old page host is kept only for the identity check after the reset.
        Object home = AppState.pageHost;
        assertEquals("FF0000", AppState.pageHost.getThemeColor());
        LauncherTests.clickSettingsRow(launcher, "RESET");
        // Confirming with yes must bring the theme colour back to the default colour.
        LauncherTests.clickText(SettingsFragment.overlayLayout, launcher.getString(R.string.yes));

        AppPreferences prefs = AppPreferences.getInstance();
        assertEquals(prefs.getDefaultColor(), prefs.getThemeColor());
        // The launcher was recreated and built its home screen again.
        assertNotSame(home, AppState.pageHost);
        assertEquals(prefs.getDefaultColor(), AppState.pageHost.getThemeColor());
    }
}
