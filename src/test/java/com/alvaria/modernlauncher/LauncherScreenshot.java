/*
 * Starts Launcher through Robolectric's setup, which creates, starts and resumes it and makes it
 * visible. The test then lets the paused main looper run three seconds of queued work, draws the
 * decor view into a bitmap with native graphics and writes it out as a PNG. print walks the view
 * tree depth first, printing one line per visible view with its resource name where it has one.
 */
package com.alvaria.modernlauncher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs Launcher as Android starts a HOME activity on a phone-sized screen, saves a screenshot
 * of its window to target/launcher.png and prints the visible views. Not part of the normal test run:
 * mvn -B -ntp test -Dtest=LauncherScreenshot
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherScreenshot {

    @Test
    public void start() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        // In PAUSED looper mode, posted work waits until the looper is idled. This call runs
        // everything posted with delays of up to three seconds before the window is drawn.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View root = controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/launcher.png");
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        print(root, 0);
    }

    private static void print(View view, int depth) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Only positive ids are looked up. Ids created at run time have no resource entry, so
            // the lookup throws and the view is printed without a name.
            if (view.getId() > 0) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException notAResource) {
            id = "";
        }
        // Two spaces of indent per level of depth.
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
