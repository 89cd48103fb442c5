/*
 * Tests of the bind-app screen opened by a long press on a home icon: it lists the installed apps
 * with a side letter index and a search field, and clicking an app rebinds the pressed home slot,
 * saves it in AppDataStore and closes the screen. Views are found by their tags for package, name
 * and slot.
 */
package com.alvaria.modernlauncher.bindappactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.widget.AppIconView;
import com.alvaria.modernlauncher.widget.IconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BindAppTest {

    /** The view under root whose tags name the given package. */
    static <T extends View> T withPackage(View root, Class<T> type, String packageName) {
        for (T view : LauncherTests.find(root, type)) {
            if (packageName.equals(view.getTag(R.string.TAG_APP_PACKAGE_NAME))) return view;
        }
        return null;
    }

    @Test
    public void bindingAnAppToAHomeIconMakesItLaunchThatApp() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.installApp("com.example.beta", "Beta");
        Launcher launcher = LauncherTests.start(true).get();
        View root = launcher.getWindow().getDecorView();
        // Alpha has a home icon, and its TAG_ICON_NUM tag is its index in the list loadApps
        // returns.
        AppIconView icon = withPackage(root, AppIconView.class, "com.example.alpha");
        int slot = (Integer) icon.getTag(R.string.TAG_ICON_NUM);

        icon.performLongClick();
        LauncherTests.idle();
        // While the bind screen is open the pager is hidden.
        assertEquals(View.GONE, AppState.pageHost.getPager().getVisibility());
        View bindScreen = launcher.findViewById(R.id.slidingLayoutAllApps);
        // Tiles a fifth of the screen wide, several a row, and tall enough for the name drawn under the square.
        IconView tile = withPackage(bindScreen, IconView.class, "com.example.beta");
        // At w411dp xxhdpi the screen is 1233 px wide, so the tile must be 246 px wide and over
        // 307.5 px tall.
        assertEquals(launcher.getResources().getDisplayMetrics().widthPixels / 5, tile.getWidth());
        assertTrue(tile.getHeight() > tile.getWidth() * 1.25f);
        withPackage(bindScreen, IconView.class, "com.example.beta").performClick();
        LauncherTests.idle();

        // After the click the toast names Beta, the screen is gone, the pager is back and the
        // saved slot holds Beta.
        assertEquals("Beta " + launcher.getString(R.string.changedAppMsg), ShadowToast.getTextOfLatestToast());
        assertNull(launcher.findViewById(R.id.slidingLayoutAllApps));
        assertEquals(View.VISIBLE, AppState.pageHost.getPager().getVisibility());
        assertEquals("com.example.beta", AppDataStore.getInstance().loadApps(launcher).get(slot).getPackageName());
        // The icon view held from before the rebind must now launch Beta.
        icon.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.beta.Main", started.getComponent().getClassName());
    }

    @Test
    public void indexHasALetterPerSectionAndSearchFiltersUntilBackClosesIt() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.installApp("com.example.beta", "Beta");
        // The lower-case "bravo" must share the B section with Beta, and "9 Lives" goes under "#".
        LauncherTests.installApp("com.example.bravo", "bravo");
        LauncherTests.installApp("com.example.nine", "9 Lives");
        Launcher launcher = LauncherTests.start(true).get();
        withPackage(launcher.getWindow().getDecorView(), AppIconView.class, "com.example.alpha").performLongClick();
        LauncherTests.idle();
        View screen = launcher.findViewById(R.id.slidingLayoutAllApps);
        List<String> letters = new ArrayList<>();
        for (TextView letter : LauncherTests.find(screen.findViewById(R.id.sideIndex), TextView.class)) letters.add(letter.getText().toString());
        assertEquals(Arrays.asList("#", "A", "B", "M"), letters);
        View index = screen.findViewById(R.id.sideIndex);
        // With the four letters sharing the index height evenly, a touch at 5/8 of it falls in the
        // third letter, B.
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, index.getHeight() * 5 / 8f, 0));
        assertEquals("B", ((TextView) screen.findViewById(R.id.alphabet_search)).getText().toString());

        screen.findViewById(R.id.searchViewBack).performClick();
        // The search EditText is found inside the searchViewBack view.
        EditText search = LauncherTests.find(screen.findViewById(R.id.searchViewBack), EditText.class).get(0);
        // Only "bravo" contains "br", so the match ignores case.
        search.setText("BR");
        LauncherTests.idle();
        assertEquals(Arrays.asList("bravo"), labels(screen));

        // The first back only closes the search and brings back the full list, "9 Lives" first and
        // the launcher's own app_name entry last; the second back closes the screen.
        launcher.onBackPressed();
        LauncherTests.idle();
        assertEquals(Arrays.asList("9 Lives", "Alpha", "Beta", "bravo", launcher.getString(R.string.app_name)), labels(screen));
        launcher.onBackPressed();
        LauncherTests.idle();
        assertNull(launcher.findViewById(R.id.slidingLayoutAllApps));
    }

    /**
     * Reads the TAG_APP_NAME tags of the tiles rather than the text they draw.
     */
    private static List<String> labels(View screen) {
        List<String> labels = new ArrayList<>();
        for (IconView item : LauncherTests.find(screen.findViewById(R.id.app_list_recycler_view), IconView.class)) {
            labels.add((String) item.getTag(R.string.TAG_APP_NAME));
        }
        return labels;
    }
}
