package com.alvaria.modernlauncher.bindappactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.widget.AppIconView;
import com.alvaria.modernlauncher.widget.IconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
        AppIconView icon = withPackage(root, AppIconView.class, "com.example.alpha");
        int slot = (Integer) icon.getTag(R.string.TAG_ICON_NUM);

        icon.performLongClick();
        LauncherTests.idle();
        View bindScreen = launcher.findViewById(R.id.slidingLayoutAllApps);
        withPackage(bindScreen, IconView.class, "com.example.beta").performClick();
        LauncherTests.idle();

        assertEquals("Beta " + launcher.getString(R.string.changedAppMsg), ShadowToast.getTextOfLatestToast());
        assertNull(launcher.findViewById(R.id.slidingLayoutAllApps));
        assertEquals("com.example.beta", AppDataStore.getInstance().loadApps(launcher).get(slot).getPackageName());
        icon.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.beta.Main", started.getComponent().getClassName());
    }
}
