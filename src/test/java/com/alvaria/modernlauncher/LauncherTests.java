package com.alvaria.modernlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.ui.MenuAdapter;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the launcher tests: a clean start of Launcher as Android starts a HOME activity, apps
 * installed through Robolectric's package manager, and finding views on the screen.
 */
public final class LauncherTests {
    /** AppState as the class initialised it, restored before each start (the tests share one JVM). */
    private static final Map<Field, Object> INITIAL_STATE = new HashMap<>();

    static {
        try {
            for (Field field : AppState.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    INITIAL_STATE.put(field, field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private LauncherTests() {
    }

    /** Forgets what an earlier test left in static state: AppState, the store and the preferences. */
    public static void reset() throws Exception {
        reopen();
        AppPreferences.getInstance().clear();
    }

    /** AppState as a new process has it and a new store instance on the same database file. */
    public static void reopen() throws Exception {
        for (Map.Entry<Field, Object> entry : INITIAL_STATE.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        Field store = AppDataStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    /** Installs an app with a launcher activity "<pkg>.Main". */
    public static void installApp(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.name = label;
        application.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = component.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = application;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Removes an app installed by installApp, its launcher activity included. */
    public static void uninstallApp(String packageName) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(new ComponentName(packageName, packageName + ".Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(packageName);
    }

    /** Starts Launcher from a HOME intent; with termsAccepted the terms card was accepted on an earlier start. */
    public static ActivityController<Launcher> start(boolean termsAccepted) throws Exception {
        reset();
        if (termsAccepted) {
            AppPreferences.getInstance().setIsTermConditionDialogOpen(false);
        }
        return restart();
    }

    /** Starts Launcher again as after a restart of its process: the preferences and the database stay. */
    public static ActivityController<Launcher> restart() throws Exception {
        reopen();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        idle();
        return controller;
    }

    /** Runs what the main looper and the AsyncTask threads have queued. */
    public static void idle() throws Exception {
        // Two seconds of the main looper's clock at least, and on while AsyncTask work is still running
        // on its real threads (a slow machine), for up to 20 s of real time.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long deadline = System.currentTimeMillis() + 20000;
        for (int i = 0; i < 20 || (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) && System.currentTimeMillis() < deadline; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen shown in the launcher's fragment holder. */
    public static Fragment shownFragment(Launcher launcher) {
        return launcher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** Every view of the given type under root, visible or not. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /** The texts a view draws on its canvas (drawText and drawTextOnPath), one per call, in order. */
    public static List<String> drawnText(View view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Clicks the text shown under root (or the nearest ancestor that listens for clicks), as a tap on it does. */
    public static void clickText(View root, String text) throws Exception {
        for (TextView view : find(root, TextView.class)) {
            if (!text.equals(view.getText().toString())) continue;
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
            idle();
            return;
        }
        throw new AssertionError("no text " + text);
    }

    /** Opens Settings as the home settings button does and clicks the row with the given action (GALLERY, ICONPACK…). */
    public static void clickSettingsRow(Launcher launcher, String action) throws Exception {
        LauncherUtils.showSettingsFragment(launcher);
        idle();
        RecyclerView list = null;
        for (RecyclerView candidate : find(launcher.getFragmentHolder(), RecyclerView.class)) {
            if (candidate.getAdapter() instanceof MenuAdapter) list = candidate;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int c = 0; c < list.getChildCount(); c++) {
                if (action.equals(list.getChildAt(c).getTag(R.string.TAG_CLICK))) {
                    list.getChildAt(c).performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no settings row " + action);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
        }
    }
}
