/*
 * Tests home-screen folders on a first start with eight extra apps, which the default layout turns
 * into a "More Apps" folder of Xray and Zulu on the tile at index 7. The folder is opened through
 * its AppIconView and renamed with its name field. Apps are added through the picker behind the
 * folder's add tile, folder members are tapped, the folder is updated with nothing ticked, and the
 * icon is bound to an app. Results are read from entry 7 of AppDataStore.loadApps and often again
 * after LauncherTests.restart, so both the live views and the stored data are checked.
 */
package com.alvaria.modernlauncher.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.widget.AppIconView;
import com.alvaria.modernlauncher.widget.IconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FolderTest {

    /**
     * A first start with eight apps installed; with the launcher itself nine, one more than the home
     * tiles, so the default layout puts the last two, Xray and Zulu, in a folder on the eighth tile.
     */
    private static Launcher startWithFolder() throws Exception {
        for (String label : Arrays.asList("Alpha", "Beta", "Charlie", "Delta", "Echo", "Foxtrot", "Xray", "Zulu")) {
            LauncherTests.installApp("com.example." + label.toLowerCase(), label);
        }
        return LauncherTests.start(true).get();
    }

    /**
     * Returns the first AppIconView in the window tagged AppState.folderIconType, or null when
     * home has no folder; the update test asserts that null once the folder is gone.
     */
    private static View folderIcon(Launcher launcher) {
        for (AppIconView icon : LauncherTests.find(launcher.getWindow().getDecorView(), AppIconView.class)) {
            if (AppState.folderIconType.equals(icon.getTag(R.string.TAG_ICON_TYPE))) return icon;
        }
        return null;
    }

    /** The first view of the type under root that draws the label. */
    private static <T extends View> T labelled(View root, Class<T> type, String label) {
        // Matches on drawn text containing the label, not equal to it, so a longer label that
        // includes it also matches. Returns null when nothing does.
        for (T view : LauncherTests.find(root, type)) {
            if (LauncherTests.drawnText(view).contains(label)) return view;
        }
        return null;
    }

    /** Taps the open folder's ADD tile; the picker it opens is the newest view of the dialog layer. */
    private static View openPicker() throws Exception {
        // The add tile is recognised by its drawable's source resource, R.drawable.add, and every
        // image with that drawable is clicked.
        for (ImageView image : LauncherTests.find(AppState.folderLayout, ImageView.class)) {
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.add) image.performClick();
        }
        LauncherTests.idle();
        // The picker is taken to be the newest child of the dialog layer, so it must be added
        // after the open folder.
        return AppState.dialogLayout.getChildAt(AppState.dialogLayout.getChildCount() - 1);
    }

    private static List<String> storedFolder(Launcher launcher) {
        // Index 7 is the eighth home tile, the one the default layout makes a folder. The list
        // holds the type, the name, then each member's package in stored order, so a single equals
        // check covers kind, name, members and order.
        AppInfo folder = AppDataStore.getInstance().loadApps(launcher).get(7);
        List<String> names = new ArrayList<>(Arrays.asList(folder.getType(), folder.getName()));
        for (AppInfo app : folder.getFolderList()) names.add(app.getPackageName());
        return names;
    }

    @Test
    public void aFirstStartWithMoreAppsThanTilesMakesTheEighthTileAFolderOfTheRestAndResetAgain() throws Exception {
        Launcher launcher = startWithFolder();
        List<String> folder = Arrays.asList(AppState.folderIconType, "More Apps", "com.example.xray", "com.example.zulu");
        assertEquals(folder, storedFolder(launcher));
        // TAG_ICON_NUM holds the tile index as an Integer, 7, the same slot as the stored folder.
        assertEquals(7, folderIcon(launcher).getTag(R.string.TAG_ICON_NUM));
        // renameFolder takes the slot as the string "7". Reset must bring back "More Apps", so
        // reset rebuilds the default layout instead of keeping the rename.
        FolderStorage.renameFolder(launcher, "7", "Games");
        LauncherTests.clickSettingsRow(launcher, "RESET");
        LauncherTests.clickText(SettingsFragment.overlayLayout, launcher.getString(R.string.yes));
        assertEquals(folder, storedFolder(launcher));
    }

    @Test
    public void renamedAndEditedFolderKeepsNameAndAppsAfterBackAndRestart() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        assertEquals(View.VISIBLE, AppState.dialogLayout.getVisibility());
        FolderContent.NameEditText name = LauncherTests.find(AppState.dialogLayout, FolderContent.NameEditText.class).get(0);
        assertEquals("More Apps", name.getText().toString());
        name.setText("Games");
        // IME_ACTION_DONE commits the name, and it is in the store at once, while the folder is
        // still open.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Games", AppDataStore.getInstance().loadApps(launcher).get(7).getName());

        View picker = openPicker();
        // Ticking Alpha and pressing back saves the choice: the folder closes and Alpha is stored
        // ahead of Xray and Zulu.
        labelled(picker, IconView.class, "Alpha").performClick();
        launcher.onBackPressed();
        LauncherTests.idle();
        assertEquals(View.GONE, AppState.dialogLayout.getVisibility());
        assertEquals(Arrays.asList(AppState.folderIconType, "Games", "com.example.alpha", "com.example.xray", "com.example.zulu"), storedFolder(launcher));

        // After the restart, the icon's TAG_APP_NAME and the reopened name field both read Games,
        // and Alpha is still inside the folder.
        launcher = LauncherTests.restart().get();
        View icon = folderIcon(launcher);
        assertEquals("Games", icon.getTag(R.string.TAG_APP_NAME));
        icon.performClick();
        LauncherTests.idle();
        assertEquals("Games", LauncherTests.find(AppState.dialogLayout, FolderContent.NameEditText.class).get(0).getText().toString());
        assertNotNull(labelled(AppState.folderLayout, IconView.class, "Alpha"));
    }

    @Test
    public void tappingAnAppInTheFolderLaunchesIt() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        labelled(AppState.folderLayout, IconView.class, "Zulu").performClick();
        // Tapping a member starts its activity, com.example.zulu.Main, and closes the folder's
        // dialog layer.
        assertEquals("com.example.zulu.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, AppState.dialogLayout.getVisibility());
    }

    @Test
    public void updateWithNoAppTickedGivesTheSlotBackToTheApp() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        View picker = openPicker();
        // Clicking Xray and Zulu unticks both, since both are members. Updating with nothing
        // ticked turns slot 7 back into a plain app tile for Xray, the first former member, and no
        // folder icon returns after a restart.
        labelled(picker, IconView.class, "Xray").performClick();
        labelled(picker, IconView.class, "Zulu").performClick();
        LauncherTests.find(picker, ButtonLayout.class).get(0).performClick();
        LauncherTests.idle();
        AppInfo slot = AppDataStore.getInstance().loadApps(launcher).get(7);
        assertEquals(Arrays.asList(AppState.appTileType, "com.example.xray"), Arrays.asList(slot.getType(), slot.getPackageName()));
        assertNull(folderIcon(LauncherTests.restart().get()));
    }

    @Test
    public void backWhileThePickerLoadsKeepsTheFolder() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        // An executor that drops every task keeps the picker's AsyncTask from ever finishing, so
        // back is pressed while it still loads; the stored folder must stay exactly as it was.
        ShadowPausedAsyncTask.overrideExecutor(load -> { });
        openPicker();
        launcher.onBackPressed();
        LauncherTests.idle();
        assertEquals(Arrays.asList(AppState.folderIconType, "More Apps", "com.example.xray", "com.example.zulu"), storedFolder(launcher));
    }

    @Test
    public void bindingAnAppToTheFolderIconMakesItLaunchTheApp() throws Exception {
        Launcher launcher = startWithFolder();
        View icon = folderIcon(launcher);
        // The long press opens a list in slidingLayoutAllApps. Picking Beta there binds it to the
        // folder icon, so a plain tap then starts com.example.beta.Main.
        icon.performLongClick();
        LauncherTests.idle();
        labelled(launcher.findViewById(R.id.slidingLayoutAllApps), IconView.class, "Beta").performClick();
        LauncherTests.idle();
        icon.performClick();
        assertEquals("com.example.beta.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
