package com.alvaria.modernlauncher.hiddenapps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HiddenAppsTest {

    @Test
    public void explore() throws Exception {
        LauncherTests.installApp("com.example.alpha", "Alpha");
        LauncherTests.installApp("com.example.beta", "Beta");
        LauncherTests.installApp("com.example.gamma", "Gamma");
        Launcher launcher = LauncherTests.start(true).get();
        LauncherUtils.openSettings(launcher);
        LauncherTests.idle();
        View holder = launcher.getFragmentHolder();
        for (RecyclerView r : LauncherTests.find(holder, RecyclerView.class)) {
            System.out.println("RV " + r + " count=" + r.getAdapter().getItemCount() + " children=" + r.getChildCount() + " h=" + r.getHeight());
            for (int i = 0; i < r.getChildCount(); i++) System.out.println("  ROW " + r.getChildAt(i).getTag(R.string.TAG_CLICK));
        }
        System.out.println("allApps=" + AppState.allApps.size());
    }
}
