package com.alvaria.modernlauncher.appslistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AllAppsPanelTest {

    @Test
    public void explore() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.installApp("com.example.beta", "Beta");
        Launcher launcher = LauncherTests.start(true).get();
        AppState.pageHost.getPager().setCurrentItem(2);
        LauncherTests.idle();
        System.out.println("PANEL " + Launcher.allAppsPanel + " apps=" + AppState.allApps);
        View list = launcher.findViewById(R.id.app_list_recycler_view);
        System.out.println("LIST " + list + " shown=" + list.isShown() + " h=" + list.getHeight());
        for (TextView t : LauncherTests.find(list, TextView.class)) System.out.println("TEXT " + t.getText() + " " + t.getClass());
    }
}
