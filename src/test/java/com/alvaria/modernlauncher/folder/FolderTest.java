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
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.widget.AppIconView;
import com.alvaria.modernlauncher.widget.IconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FolderTest {

    /**
     * Starts Launcher again after the store got a home layout whose first tile is the folder "Tools"
     * holding Alpha. No screen of the program makes a folder tile; the store is where a folder comes from.
     */
    private static Launcher startWithFolder() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.installApp("com.example.beta", "Beta");
        LauncherTests.start(true);
        List<AppInfo> apps = new ArrayList<>(Arrays.asList(app(0, "Alpha")));
        AppDataStore.getInstance().saveTiles(Arrays.asList(
                new AppInfo(0, "Tools", null, null, AppState.folderIconType, "f1", apps), app(1, "Beta")),
                RuntimeEnvironment.getApplication(), AppPreferences.getInstance());
        return LauncherTests.restart().get();
    }

    private static AppInfo app(int position, String label) {
        String pkg = "com.example." + label.toLowerCase();
        return new AppInfo(position, label, pkg, pkg + ".Main", AppState.appTileType, null, null);
    }

    private static View folderIcon(Launcher launcher) {
        for (AppIconView icon : LauncherTests.find(launcher.getWindow().getDecorView(), AppIconView.class)) {
            if (AppState.folderIconType.equals(icon.getTag(R.string.TAG_ICON_TYPE))) return icon;
        }
        return null;
    }

    /** The first view of the type under root that draws the label. */
    private static <T extends View> T labelled(View root, Class<T> type, String label) {
        for (T view : LauncherTests.find(root, type)) {
            if (LauncherTests.drawnText(view).contains(label)) return view;
        }
        return null;
    }

    /** Taps the open folder's ADD tile; the picker it opens is the newest view of the dialog layer. */
    private static View openPicker() throws Exception {
        for (ImageView image : LauncherTests.find(AppState.folderLayout, ImageView.class)) {
            if (shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.add) image.performClick();
        }
        LauncherTests.idle();
        return AppState.dialogLayout.getChildAt(AppState.dialogLayout.getChildCount() - 1);
    }

    private static List<String> storedFolder(Launcher launcher) {
        AppInfo folder = AppDataStore.getInstance().loadApps(launcher).get(0);
        List<String> names = new ArrayList<>(Arrays.asList(folder.getType(), folder.getName()));
        for (AppInfo app : folder.getFolderList()) names.add(app.getPackageName());
        return names;
    }

    @Test
    public void renamedAndEditedFolderKeepsNameAndAppsAfterBackAndRestart() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        assertEquals(View.VISIBLE, AppState.dialogLayout.getVisibility());
        FolderContent.NameEditText name = LauncherTests.find(AppState.dialogLayout, FolderContent.NameEditText.class).get(0);
        assertEquals("Tools", name.getText().toString());
        name.setText("Games");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Games", AppDataStore.getInstance().loadApps(launcher).get(0).getName());

        View picker = openPicker();
        labelled(picker, IconView.class, "Beta").performClick();
        launcher.onBackPressed();
        LauncherTests.idle();
        assertEquals(View.GONE, AppState.dialogLayout.getVisibility());
        assertEquals(Arrays.asList(AppState.folderIconType, "Games", "com.example.alpha", "com.example.beta"), storedFolder(launcher));

        launcher = LauncherTests.restart().get();
        View icon = folderIcon(launcher);
        assertEquals("Games", icon.getTag(R.string.TAG_APP_NAME));
        icon.performClick();
        LauncherTests.idle();
        assertEquals("Games", LauncherTests.find(AppState.dialogLayout, FolderContent.NameEditText.class).get(0).getText().toString());
        assertNotNull(labelled(AppState.folderLayout, IconView.class, "Beta"));
    }

    @Test
    public void tappingAnAppInTheFolderLaunchesIt() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        labelled(AppState.folderLayout, IconView.class, "Alpha").performClick();
        assertEquals("com.example.alpha.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, AppState.dialogLayout.getVisibility());
    }

    @Test
    public void updateWithNoAppTickedGivesTheSlotBackToTheApp() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        View picker = openPicker();
        labelled(picker, IconView.class, "Alpha").performClick();
        LauncherTests.find(picker, ButtonLayout.class).get(0).performClick();
        LauncherTests.idle();
        AppInfo slot = AppDataStore.getInstance().loadApps(launcher).get(0);
        assertEquals(Arrays.asList(AppState.appTileType, "com.example.alpha"), Arrays.asList(slot.getType(), slot.getPackageName()));
        assertNull(folderIcon(LauncherTests.restart().get()));
    }

    @Test
    public void backWhileThePickerLoadsKeepsTheFolder() throws Exception {
        Launcher launcher = startWithFolder();
        folderIcon(launcher).performClick();
        LauncherTests.idle();
        ShadowPausedAsyncTask.overrideExecutor(load -> { });
        openPicker();
        launcher.onBackPressed();
        LauncherTests.idle();
        assertEquals(Arrays.asList(AppState.folderIconType, "Tools", "com.example.alpha"), storedFolder(launcher));
    }

    @Test
    public void bindingAnAppToTheFolderIconMakesItLaunchTheApp() throws Exception {
        Launcher launcher = startWithFolder();
        View icon = folderIcon(launcher);
        icon.performLongClick();
        LauncherTests.idle();
        labelled(launcher.findViewById(R.id.slidingLayoutAllApps), IconView.class, "Beta").performClick();
        LauncherTests.idle();
        icon.performClick();
        assertEquals("com.example.beta.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
