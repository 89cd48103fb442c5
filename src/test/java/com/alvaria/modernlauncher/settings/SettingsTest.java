package com.alvaria.modernlauncher.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsTest {

    @Test
    public void explore() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        launcher.findViewById(R.id.backSetting).performClick();
        LauncherTests.idle();
        Fragment top = launcher.getSupportFragmentManager().findFragmentById(launcher.getFragmentHolder().getId());
        System.out.println("TOP " + top);
        RecyclerView list = LauncherTests.find(top.getView(), RecyclerView.class).get(0);
        int n = list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            list.scrollToPosition(i);
            LauncherTests.idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            Object tag = h.itemView.getTag(R.string.TAG_CLICK);
            System.out.println("ROW " + i + " " + tag);
            if (tag == null) continue;
            try {
                h.itemView.performClick();
                LauncherTests.idle();
                Fragment f = launcher.getSupportFragmentManager().findFragmentById(launcher.getFragmentHolder().getId());
                Intent in = shadowOf(launcher).getNextStartedActivity();
                System.out.println("  -> " + f + " intent " + in + " overlay " + (SettingsFragment.overlayLayout == null ? null : SettingsFragment.overlayLayout.getVisibility() + "/" + SettingsFragment.overlayLayout.getChildCount()));
                if (f != top) { launcher.getSupportFragmentManager().popBackStackImmediate(); LauncherTests.idle(); }
                if (SettingsFragment.overlayLayout != null) SettingsFragment.overlayLayout.setVisibility(View.GONE);
            } catch (Throwable t) {
                System.out.println("  !! " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
