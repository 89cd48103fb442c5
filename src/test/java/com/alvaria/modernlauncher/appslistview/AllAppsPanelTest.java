/*
 * Robolectric tests of the launcher's all-apps page, which sits at index 2 of AppState.pageHost's
 * pager. Each test installs apps through LauncherTests, starts Launcher with the terms already
 * accepted, moves to that page and drives it by clicks, taps on the launcher's own keyboard,
 * package broadcasts or an activity result. The assertions read what the tiles draw, which views
 * are visible, the span count of the section grids and what AppPreferences and AppDataStore hold
 * afterwards. Every test goes through openDrawer, and so through LauncherTests.start, which resets
 * AppState, the store and the preferences before Launcher starts.
 */
package com.alvaria.modernlauncher.appslistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The qualifiers fix one screen size and density for every test, so sizes such as the four-column
 * grid are measured on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AllAppsPanelTest {

    /** Starts Launcher with three apps installed and swipes to the all-apps page. */
    private static ActivityController<Launcher> openDrawer() throws Exception {
        // Installing before start works because reset clears only AppState, the store and the
        // preferences, not the package manager. Alpha and Alps share the letter A and Beta starts
        // B, which gives the two-tile and one-tile sections checked below.
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.installApp("com.example.alps", "Alps");
        LauncherTests.installApp("com.example.beta", "Beta");
        ActivityController<Launcher> controller = LauncherTests.start(true);
        // Idling after the page switch lets the looper and any AsyncTask loading finish before the
        // caller looks at the views.
        AppState.pageHost.getPager().setCurrentItem(2);
        LauncherTests.idle();
        return controller;
    }

    /** The app labels the tiles under root draw. */
    private static List<String> labels(View root) {
        // drawnText returns every string a tile draws, so these lists hold exact labels only as
        // long as a tile draws nothing but its name.
        List<String> labels = new ArrayList<>();
        for (View tile : LauncherTests.find(root, View.class)) {
            if (tile.getTag(R.string.TAG_APP_NAME) != null) labels.addAll(LauncherTests.drawnText(tile));
        }
        return labels;
    }

    /**
     * Returns the first view under the app list tagged with this name; a tile that is not bound at
     * the moment, for example one scrolled out, ends in AssertionError.
     */
    private static View tile(Launcher launcher, String name) {
        for (View view : LauncherTests.find(launcher.findViewById(R.id.app_list_recycler_view), View.class)) {
            if (name.equals(view.getTag(R.string.TAG_APP_NAME))) return view;
        }
        throw new AssertionError("no tile " + name);
    }

    /** Taps the keys with these labels on the launcher's own keyboard. */
    private static void typeKeys(Launcher launcher, String... keyLabels) throws Exception {
        // Each label is matched against String.valueOf(key.label), and only the first matching key
        // is tapped; a label with no key sends no touch but still idles.
        KeyboardView keyboardView = launcher.findViewById(R.id.keyboardview);
        for (String label : keyLabels) {
            for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
                if (!label.equals(String.valueOf(key.label))) continue;
                // The touch lands on the key's centre: a key at x 0 and 100 px wide is hit at x
                // 50.
                float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                long time = SystemClock.uptimeMillis();
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                // The ACTION_UP comes 50 ms after the ACTION_DOWN at the same point, so the
                // keyboard sees a plain tap.
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            // Idling after every key lets the search filter run before the next key arrives.
            LauncherTests.idle();
        }
    }

    /**
     * Reads the span count of the grid inside the first section row; the toggle test expects 4 in
     * grid mode and 1 in list mode. A list with no bound section row fails here.
     */
    private static int columns(Launcher launcher) {
        RecyclerView sections = launcher.findViewById(R.id.app_list_recycler_view);
        RecyclerView firstSection = LauncherTests.find(sections.getChildAt(0), RecyclerView.class).get(0);
        return ((GridLayoutManager) firstSection.getLayoutManager()).getSpanCount();
    }

    @Test
    public void listShowsInstalledAppsByLetter() throws Exception {
        Launcher launcher = openDrawer().get();
        RecyclerView sections = launcher.findViewById(R.id.app_list_recycler_view);
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            // The first TextView of each section row is its letter header.
            letters.add(LauncherTests.find(sections.getChildAt(i), TextView.class).get(0).getText().toString());
        }
        // No installed app starts with M, so the third header comes from another entry of the
        // list; only the labels of the first two sections are checked.
        assertEquals(Arrays.asList("A", "B", "M"), letters);
        assertEquals(Arrays.asList("Alpha", "Alps"), labels(sections.getChildAt(0)));
        assertEquals(Arrays.asList("Beta"), labels(sections.getChildAt(1)));
    }

    @Test
    public void searchShowsMatchesAndEmptySearchShowsRecentApps() throws Exception {
        Launcher launcher = openDrawer().get();
        // A recent entry has the form "<activity class>##<package>", the same form the tap test
        // reads back after a launch.
        AppPreferences.getInstance().setRecentApps("com.example.beta.Main##com.example.beta");
        launcher.findViewById(R.id.searchViewBack).performClick();
        LauncherTests.idle();
        View list = launcher.findViewById(R.id.app_list_recycler_view);
        View recent = launcher.findViewById(R.id.recentApps);

        // Alpha and Alps both contain "lp" and Beta does not; while a query is typed the recent
        // row is hidden.
        typeKeys(launcher, "CAPS", "L", "P");
        assertEquals(Arrays.asList("Alpha", "Alps"), labels(list));
        assertEquals(View.GONE, recent.getVisibility());

        // Two DEL keys empty the query: the list then shows no tiles and the recent row shows Beta
        // from the preference set above.
        typeKeys(launcher, "DEL", "DEL");
        assertEquals(new ArrayList<String>(), labels(list));
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(Arrays.asList("Beta"), labels(recent));

        // Back from the search field closes the search and brings the letter sections back.
        launcher.findViewById(R.id.allAppsSearchLay).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        LauncherTests.idle();
        assertEquals(View.GONE, recent.getVisibility());
        // Only the first three labels are compared because the list also holds tiles of further
        // sections.
        assertEquals(Arrays.asList("Alpha", "Alps", "Beta"), labels(list).subList(0, 3));
    }

    @Test
    public void toggleSwitchesGridAndListAndIsStored() throws Exception {
        Launcher launcher = openDrawer().get();
        // On this screen grid mode shows four columns; the list button switches to one column and
        // stores LIST_TYPE.
        assertEquals(4, columns(launcher));
        launcher.findViewById(R.id.list_icon_iv).performClick();
        LauncherTests.idle();
        assertEquals(1, columns(launcher));
        assertEquals("LIST_TYPE", AppPreferences.getInstance().getSelectedAppListType());

        // restart keeps the preferences and the database but resets AppState, so one column after
        // it shows the type is read back from the preferences; the pager is set to page 2 again on
        // the new activity.
        launcher = LauncherTests.restart().get();
        AppState.pageHost.getPager().setCurrentItem(2);
        LauncherTests.idle();
        assertEquals(1, columns(launcher));
        launcher.findViewById(R.id.grid_icon_iv).performClick();
        LauncherTests.idle();
        assertEquals(4, columns(launcher));
        assertEquals("GRID_TYPE", AppPreferences.getInstance().getSelectedAppListType());
    }

    @Test
    public void tapLaunchesAppAndRecordsItAsRecent() throws Exception {
        Launcher launcher = openDrawer().get();
        tile(launcher, "Beta").performClick();
        LauncherTests.idle();
        // The tap starts the app's launcher activity, and since start cleared the preferences,
        // Beta's entry is the whole recent list.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.beta.Main", started.getComponent().getClassName());
        assertEquals("com.example.beta.Main##com.example.beta", AppPreferences.getInstance().getRecentApps());
    }

    @Test
    public void appsInstalledOrRemovedWhileStoppedReachTheDrawerAndTheHomeTiles() throws Exception {
        // The activity is paused and stopped first so both broadcasts arrive while it is stopped;
        // the package manager changes before each broadcast, so a query made on it already sees
        // the change.
        ActivityController<Launcher> controller = openDrawer();
        controller.pause().stop();
        LauncherTests.installApp("com.example.gamma", "Gamma");
        controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gamma")));
        LauncherTests.idle();
        LauncherTests.uninstallApp("com.example.alpha");
        controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha")));
        LauncherTests.idle();
        // Only after restart and resume must both changes show, in the saved home tiles and in the
        // drawer.
        controller.restart().resume();
        LauncherTests.idle();

        // Alpha was a home tile: the tile is replaced and saved, and the drawer lists Gamma.
        for (AppInfo tile : AppDataStore.getInstance().loadApps(controller.get())) {
            // No saved home tile may still name the removed package.
            assertFalse("com.example.alpha".equals(tile.getPackageName()));
        }
        List<String> shown = labels(AppState.pageHost.getPager().findViewById(R.id.app_list_recycler_view));
        assertTrue(shown.contains("Gamma"));
        assertFalse(shown.contains("Alpha"));
    }

    @Test
    public void aNewThemeColourStaysOnTilesBoundAfterAScroll() throws Exception {
        // Ten more apps, "Capp" to "Lapp", make the list long enough that scrolling to its end and
        // back binds Alpha's tile again.
        for (char letter = 'C'; letter <= 'L'; letter++) LauncherTests.installApp("com.example." + letter, letter + "app");
        Launcher launcher = openDrawer().get();
        // What the theme screen calls with the chosen colour.
        launcher.applyThemeColor("FF0000");
        RecyclerView list = launcher.findViewById(R.id.app_list_recycler_view);
        // The scroll to the last section and back to the first checks the colour on a tile bound
        // after applyThemeColor, not only on tiles bound before it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        LauncherTests.idle();
        list.scrollToPosition(0);
        LauncherTests.idle();
        List<Integer> colours = new ArrayList<>();
        View alpha = tile(launcher, "Alpha");
        // The overridden drawPath records the paint colour of every path the tile draws instead of
        // drawing it.
        alpha.draw(new Canvas(Bitmap.createBitmap(alpha.getWidth(), alpha.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        // 0x30FF0000 is the theme colour FF0000 with alpha 0x30.
        assertTrue(colours.contains(0x30FF0000));
    }

    @Test
    public void uninstallFromAppMenuRemovesAppAfterRefresh() throws Exception {
        Launcher launcher = openDrawer().get();
        // A long click opens the app menu in AppState.dialogLayout, whose uninstall text is then
        // clicked.
        tile(launcher, "Alpha").performLongClick();
        LauncherTests.idle();
        LauncherTests.clickText(AppState.dialogLayout, launcher.getString(R.string.uninstall));
        // The uninstall request is started for a result with the package as a package: URI.
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, request.getAction());
        assertEquals("package:com.example.alpha", request.getDataString());

        // The package is removed before RESULT_OK is delivered, so the refresh after the result
        // finds Alpha gone.
        LauncherTests.uninstallApp("com.example.alpha");
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent());
        LauncherTests.idle();
        // Alpha was a home tile too: the tile is replaced, saved, and the launcher restarts.
        for (AppInfo tile : AppDataStore.getInstance().loadApps(launcher)) {
            assertFalse("com.example.alpha".equals(tile.getPackageName()));
        }
        List<String> shown = labels(AppState.pageHost.getPager().findViewById(R.id.app_list_recycler_view));
        assertFalse(shown.contains("Alpha"));
        // Alps stays, so the A section is still listed without Alpha.
        assertTrue(shown.contains("Alps"));
    }
}
