/*
 * Static helpers for the launcher activity. They build alphabetically sorted app lists from the
 * package manager's launcher activities, launch or uninstall apps while sending locked ones to
 * LockScreenFragment, and swap fragments into the launcher's fragment holder. They also read
 * device state (battery, storage, memory, radios), open system settings screens, apply theme,
 * locale and wallpaper, and style views. Shared state lives in AppState: getAppList and
 * cacheAppIcons fill iconCache and labelCache, which the fill* methods and updateEditedIcon read,
 * and lockedKeys gates launchApp and uninstallApp and is reloaded by refreshLockState. Many
 * methods cast their Context or Activity to Launcher, so they work only when called with the
 * launcher activity.
 */
package com.alvaria.modernlauncher.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.modernlauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.folder.AppEntry;
import com.alvaria.modernlauncher.lock.apps.LockScreenFragment;
import com.alvaria.modernlauncher.settings.SettingsFragment;
import com.alvaria.modernlauncher.widget.AppIconView;
import com.alvaria.modernlauncher.widget.FolderIconView;
import com.alvaria.modernlauncher.itemviews.ItemViewFactory;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.background.LauncherViewFactory;
import com.alvaria.modernlauncher.badge.BadgedIconLayout;
import com.alvaria.modernlauncher.dialogs.WeatherFragment;

import java.lang.reflect.Method;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Every member is static; besides the pendingUninstall field, the mutable state these helpers
 * touch sits in AppState, AppDataStore and the AppPreferences passed in.
 */
public class LauncherUtils {
  /**
   * Returns a value 3 to 8 above n, because nextInt(6) yields 0 to 5; for n = 10 the result is one
   * of 13 through 18. A new Random is built on each call.
   */
  public static int randomUp(int n) {
    return n + 3 + new Random().nextInt(6);
  }

  /**
   * Returns a value 2 to 7 below n; for n = 10 the result is one of 8 down to 3.
   */
  public static int randomDown(int n) {
    return n - 2 - new Random().nextInt(6);
  }

  /**
   * Both values are cut to whole thousands before dividing, so the result is coarse. For example,
   * x = 2500 and y = 10000 become 2 and 10, giving 20 rather than 25. If y is below 1000, total is
   * 0 and the double division gives NaN (which intValue turns into 0) or Infinity (which becomes
   * Integer.MAX_VALUE).
   */
  public static int percentOf(long x, long y) {
    int part = (int) (x / 1000);
    int total = (int) (y / 1000);
    double percent = ((double) part / (double) total) * 100;
    Double boxed = percent;
    return boxed.intValue();
  }

  /**
   * Maps a stored transition setting of 1 to 8 to a new transformer instance. Any other value,
   * including 0 and negatives, returns null, so callers must accept having no transformer.
   */
  public static ViewPager.PageTransformer getPageTransformer(int transitionType) {
    switch (transitionType) {
      case 1:
        return new FirstPageTransformer();
      case 2:
        return new SecondPageTransformer();
      case 3:
        return new ThirdPageTransformer();
      case 4:
        return new FourthPageTransformer();
      case 5:
        return new FifthPageTransformer();
      case 6:
        return new SixthPageTransformer();
      case 7:
        return new SeventhPageTransformer();
      case 8:
        return new EighthPageTransformer();
      default:
        return null;
    }
  }

  /**
   * Entry point for uninstalling from the launcher. A locked app first gets the lock screen
   * fragment; an unlocked one goes straight to the system uninstaller through
   * startUninstallIntent.
   */
  public static void uninstallApp(Context context, Activity activity, String pkg, String activityName, AppPreferences preferences) {
    // An absent or empty lock list skips the key lookup entirely.
    if (AppState.lockedKeys != null && AppState.lockedKeys.size() > 0) {
      // Locked apps are keyed as activity name, "##", package name, the same shape
      // getLockedAppKeys supplies through refreshLockState.
      String key = activityName + "##" + pkg;
      if (AppState.lockedKeys.contains(key)) {
        LockScreenFragment newFragment = new LockScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pkgName", pkg);
        bundle.putString("activityName", activityName);
        // The "uninstall" action separates this request from launchApp's "launch" request, which
        // uses the same fragment and the same package and activity extras.
        bundle.putString("action", "uninstall");
        newFragment.setArguments(bundle);
        LauncherUtils.replaceFragment(context, newFragment);
      } else {
        startUninstallIntent(context, activity, pkg, activityName, preferences);
      }
    } else {
      startUninstallIntent(context, activity, pkg, activityName, preferences);
    }

  }

  /** The last uninstall request, with the pkgName and activityName extras. */
  public static Intent pendingUninstall;

  /**
   * Starts the system uninstall screen for pkg and returns at once; the outcome arrives later as
   * an activity result. It also marks the package as removed in preferences and hides the home
   * page overlay.
   */
  public static void startUninstallIntent(Context context, Activity activity, String pkg, String activityName, AppPreferences preferences) {
    Uri uri = Uri.parse("package:" + pkg);
    Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
    // EXTRA_RETURN_RESULT asks the uninstaller to report success or failure back to the calling
    // activity instead of finishing silently.
    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
    intent.putExtra("pkgName", pkg);
    intent.putExtra("activityName", activityName);
    // The uninstaller's result does not carry these extras, so the request is kept for the result.
    pendingUninstall = intent;
    // The result comes back to this activity's onActivityResult under request code 1004.
    activity.startActivityForResult(intent, 1004);
    // The flag is set as soon as the request starts, before the user confirms or cancels.
    preferences.setIsPackageRemoved(true);
    if (AppState.homePageLayout != null) {
      AppState.homePageLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Reports true when the battery status is charging or the device is plugged into AC or USB. It
   * reads the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver, so nothing
   * stays registered.
   */
  public static boolean isCharging(Context context) {
    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    Intent batteryStatus = context.registerReceiver(null, ifilter);

    // A missing sticky broadcast gives 0, which matches neither the charging status nor the AC or
    // USB plug values, so the method then returns false.
    int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : 0;
    boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

    int acCharge = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
    boolean isAcCharging = acCharge == BatteryManager.BATTERY_PLUGGED_AC;

    // Wireless charging has no check of its own here; it counts only through the status check
    // above.
    int usbCharge = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
    boolean isUsbCharging = usbCharge == BatteryManager.BATTERY_PLUGGED_USB;

    return isCharging || isAcCharging || isUsbCharging;
  }

  /**
   * Reads mobile data state by reflection on ConnectivityManager's getMobileDataEnabled. Any
   * failure, such as a missing method, a refused access or a null result, lands in the empty catch
   * and yields false.
   */
  public static boolean isMobileDataEnabled(Context context) {

    ConnectivityManager telephonyManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    try {
      Method getMobileDataEnabledMethod = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
      // Make the method callable
      getMobileDataEnabledMethod.setAccessible(true);
      // Invoke the method
      boolean mobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(telephonyManager);
      return mobileDataEnabled;
    } catch (Exception ex) {
    }
    return false;
  }

  /**
   * Flags of 0 request only the basic package record; NameNotFoundException is the only signal of
   * absence, and other exceptions propagate.
   */
  public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
    try {
      packageManager.getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * The stored value is 1 when airplane mode is on; the default of 0 treats a missing setting as
   * off. isAirplaneModeOn below performs the same read.
   */
  public static boolean isAirplaneModeActive(Context context) {
    return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
  }

  /**
   * A device with no Bluetooth adapter reports false instead of failing.
   */
  public static boolean isBluetoothEnabled(Context context) {
    boolean bluetoothEnabled = false;
    BluetoothAdapter mBluetoothAdapter;
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (mBluetoothAdapter == null) {
      bluetoothEnabled = false;
    } else {
      bluetoothEnabled = mBluetoothAdapter.isEnabled();
    }
    return bluetoothEnabled;
  }

  /**
   * Pattern "dd" always gives two digits, for example "07" on the seventh.
   */
  public static String getCurrentDayOfMonth() {
    Calendar currentDate = Calendar.getInstance();

    SimpleDateFormat monthDate = new SimpleDateFormat("dd", Locale.getDefault());
    String currentMonth = monthDate.format(currentDate.getTime());
    return currentMonth;
  }

  /**
   * Pattern "yyyy" gives the four-digit year in the default locale.
   */
  public static String getCurrentYear() {
    Calendar currentDate = Calendar.getInstance();

    SimpleDateFormat monthDate = new SimpleDateFormat("yyyy", Locale.getDefault());
    String currentMonth = monthDate.format(currentDate.getTime());
    return currentMonth;
  }

  /**
   * dayOffset counts days from today: -1 is yesterday and 1 is tomorrow, with month and year
   * rollover handled by Calendar. "EEE" gives the short day name in the default locale, such as
   * "Mon" in English.
   */
  public static String getDayName(int dayOffset) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, dayOffset);
    return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
  }

  public static long getTotalStorage() {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    // The cast to long comes before the multiplication so large partitions don't overflow int:
    // 2,000,000 blocks of 4096 bytes is 8,192,000,000 bytes.
    long total = ((long) statFs.getBlockCount() * statFs.getBlockSize());
    return total;
  }

  public static long getAvailableStorage() {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    // getAvailableBlocks counts only blocks open to apps, so the result can be below total minus
    // used space.
    long availableSpace = ((long) statFs.getAvailableBlocks() * statFs.getBlockSize());
    return availableSpace;
  }

  public static long getTotalMemory(Context ctx) {
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(memoryInfo);
    // Bytes are divided by 0x100000 (1,048,576) to give whole MiB, truncated; 4,294,967,296 bytes
    // becomes 4096.
    long availableMegs = memoryInfo.totalMem / 0x100000L;
    return availableMegs;
  }

  public static boolean isWifiEnabled(Context context) {

    boolean isWiFi = false;
    try {
      WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      // Only WIFI_STATE_ENABLED counts; the enabling, disabling and unknown states all give false.
      isWiFi = (WifiManager.WIFI_STATE_ENABLED == wifiMgr.getWifiState());
    } catch (Exception ex) {
      isWiFi = false;
    }

    return isWiFi;
  }

  public static long getAvailableMemory(Context ctx) {
    long memAvailable = 0L;
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(memoryInfo);
    // Same MiB conversion as getTotalMemory, applied to memory currently available.
    long availableMegs = memoryInfo.availMem / 0x100000L;
    memAvailable = availableMegs;
    return memAvailable;
  }

  public static boolean isAirplaneModeOn(Context context) {
    return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
  }

  /**
   * Opens the system details page for packageName and falls back to the general app list when no
   * activity handles it. Neither intent sets FLAG_ACTIVITY_NEW_TASK, unlike the other open*
   * helpers, so the context is expected to be an Activity. The fallback call is not caught.
   */
  public static void openAppDetails(Context context, String packageName) {
    try {
      Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse("package:" + packageName));
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      context.startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
    }
  }

  public static void openAlarmSettings(Context context) {
    Intent intent = null;
    // ACTION_SHOW_ALARMS exists from API 19; older systems get the set-alarm screen instead.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
    } else {
      intent = new Intent(AlarmClock.ACTION_SET_ALARM);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


    // The resolveActivity check means a device without an alarm app silently does nothing instead
    // of throwing ActivityNotFoundException.
    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
      context.startActivity(intent);
    }
  }

  /**
   * Same resolve-then-start pattern as the other settings helpers; in addition, any exception is
   * swallowed, so a failure leaves the user where they were.
   */
  public static void openDateSettings(Context context) {
    try {
      Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (context.getPackageManager().resolveActivity(intent, 0) != null) {
        context.startActivity(intent);
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Unlike its neighbours, this helper has no try block; only the resolveActivity check guards the
   * start.
   */
  public static void openStorageSettings(Context context) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
      context.startActivity(intent);
    }
  }

  public static void openBluetoothSettings(Context context) {

    try {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      if (context.getPackageManager().resolveActivity(intent, 0) != null) {
        context.startActivity(intent);
      }
    } catch (Exception ex) {
    }
  }

  public static void openAirplaneSettings(Context context) {
    try {
      Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (context.getPackageManager().resolveActivity(intent, 0) != null) {
        context.startActivity(intent);
      }
    } catch (Exception ex) {
    }
  }

  public static void openWifiSettings(Context context) {

    try {
      Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      if (context.getPackageManager().resolveActivity(intent, 0) != null) {
        context.startActivity(intent);
      }
    } catch (Exception ex) {
    }
  }

  /**
   * ACTION_POWER_USAGE_SUMMARY opens the battery usage screen where one is available; otherwise
   * nothing happens.
   */
  public static void openBatterySettings(Context context) {
    Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
      context.startActivity(intent);
    }
  }

  public static void openCalendarApp(Context context, Activity activity) {
    // LinkedHashMap keeps insertion order, so packages are tried in the order listed and the first
    // installed one wins; the map values are never read.
    Map<String, String> calendarApps = new LinkedHashMap<String, String>();
    calendarApps.put("com.google.android.calendar", "Calendar");
    calendarApps.put("com.android.calendar", "Calendar");
    calendarApps.put("com.samsung.android.calendar", "Calendar");
    calendarApps.put("com.bbk.calendar", "Calendar");
    calendarApps.put("com.xiaomi.calendar", "Calendar");
    try {
      PackageManager packageManager = context.getPackageManager();
      for (Map.Entry<String, String> entry : calendarApps.entrySet()) {
        String packageName = entry.getKey();
        if (isPackageInstalled(packageName, packageManager)) {
          AppLaunchInfo launchInfo = new AppLaunchInfo();
          launchInfo.setPackageName(packageName);
          launchInfo.setHidden(false);
          // Launching through launchApp keeps the app-lock check, so a locked calendar shows the
          // lock screen instead of opening.
          launchApp(context, activity, launchInfo, null);
          // Only the first installed calendar is launched; if none is installed the method does
          // nothing.
          break;
        }
      }
    } catch (Exception ex) {

    }
  }

  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * Reports only whether an active network record exists; it does not check isConnected or
   * internet reachability. Any exception, such as a missing service, yields false.
   */
  public static boolean isNetworkConnected(Context context) {
    boolean isNetworkConnected = false;
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      isNetworkConnected = cm.getActiveNetworkInfo() != null;
    } catch (Exception ex) {
      isNetworkConnected = false;
    }
    return isNetworkConnected;
  }

  /**
   * Returns 0 when the launcher package can't be found; versionCode is read as an int.
   */
  public static int getAppVersionCode(Context context) {
    int version = 0;
    try {
      PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.alvaria.modernlauncher", 0);
      version = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return version;
  }

  /**
   * Shows WeatherFragment in the fragment holder via replaceFragment; the home screen is left as
   * it is.
   */
  public static void showHelpFragment(Context context) {
    Fragment newFragment = new WeatherFragment();
    LauncherUtils.replaceFragment(context, newFragment);
  }

  /**
   * The context must be the Launcher activity; the fragment is queued before the home screen is
   * hidden.
   */
  public static void showSettingsFragment(Context context) {

    Fragment newFragment = new SettingsFragment();
    LauncherUtils.replaceFragment(context, newFragment);
    Launcher launcher = (Launcher) context;
    launcher.hideHomeScreen();

  }

  /**
   * context must be a Launcher. When isStateSaved() returns true, nothing is added and the fragment holder
   * keeps its visibility.
   */
  public static void replaceFragment(Context context, Fragment newFragment) {
    // The holder's view id is the container for replace, so the new fragment takes the place of
    // whatever the holder showed.
    Launcher launcher = (Launcher) context;
    FrameLayout layout = launcher.getFragmentHolder();
    FragmentManager fragmentManager = launcher.getSupportFragmentManager();
    // The transaction is begun before the state check; when state is already saved it is simply
    // never committed, which avoids the IllegalStateException commit would throw.
    FragmentTransaction transaction = launcher.getSupportFragmentManager().beginTransaction();
    if (fragmentManager != null) {
      if (!fragmentManager.isStateSaved()) {
        transaction.replace(layout.getId(), newFragment);
        // A newly constructed fragment has no tag until it is added, so the back stack entry is
        // normally unnamed.
        transaction.addToBackStack(newFragment.getTag());
        transaction.commit();
        // commit only schedules the transaction, but the holder becomes visible right away.
        layout.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Clears the whole fragment back stack and returns to the home screen. showHomeScreen runs even
   * when state is saved and the pop is skipped.
   */
  public static void popFragmentBackStack(Launcher launcher) {
    FragmentManager fragmentManager = launcher.getSupportFragmentManager();
    if (fragmentManager != null) {
      if (!fragmentManager.isStateSaved()) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, not just the top one.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }
    }
    launcher.showHomeScreen();

  }

  /**
   * Pops only the top fragment and shows the home screen when that fragment was the last one.
   */
  public static void popFragmentAndRefresh(Launcher launcher) {
    FragmentManager fragmentManager = launcher.getSupportFragmentManager();
    if (fragmentManager != null) {
      if (!fragmentManager.isStateSaved()) {
        fragmentManager.popBackStack();
      }
    }

    // popBackStack only enqueues the pop, so the count read here still includes the entry being
    // removed; a count of 1 therefore means the stack is about to become empty.
    if (fragmentManager.getBackStackEntryCount() == 1) {
      launcher.showHomeScreen();
    }

  }

  /**
   * Reads the battery's design capacity through the platform's internal PowerProfile class by
   * reflection. Either reflective step failing prints the stack trace and returns an empty string.
   */
  public static String getBatteryCapacity(Context mContext) {
    Object mPowerProfile;
    double batteryCapacity = 0;
    final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

    try {

      mPowerProfile = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(mContext);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }

    try {
      // "battery.capacity" is the power profile key for the battery's rated capacity in mAh.
      batteryCapacity = (double) Class
          .forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String.class)
          .invoke(mPowerProfile, "battery.capacity");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }

    // The capacity is truncated to an int before formatting, so 3000.0 becomes "3000 mah".
    int batteryPercentage = (int) batteryCapacity;
    return batteryPercentage + " mah";
  }

  /**
   * Returns the charge as a percentage from 0 to 100, computed as level / scale * 100 from the
   * sticky battery broadcast.
   */
  public static float getBatteryLevel(Context context) {
    // 50 is returned for a null context, a missing broadcast, missing extras or any exception; on
    // the missing-extras path it is returned as is, without the *100 scaling.
    final float NO_BATTERY_LEVEL = 50;
    if (context == null) {
      return NO_BATTERY_LEVEL;
    }
    try {
      float batteryPct = NO_BATTERY_LEVEL;
      Intent intent = context.registerReceiver(null /* receiver */, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      if (intent != null) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level != -1 && scale != -1) {
          // For example, level 45 and scale 100 give 0.45, returned as 45.0.
          batteryPct = level / (float) scale;
          return batteryPct * 100;
        }
      }
      return batteryPct;
    } catch (Exception e) {
      return NO_BATTERY_LEVEL;
    }
  }

  /**
   * Resolves an app icon in this order: the icon pack, then the given ResolveInfo, then a fresh
   * resolveActivity lookup for the component. A null packageManager is replaced with the context's
   * own.
   */
  public static Drawable loadAppIcon(Context context, String activityName, String packageName, PackageManager packageManager, ResolveInfo resolveInfo) {
    Drawable icon;
    try {
      // An icon from the pack always wins; only a null result falls through to the system icon.
      icon = IconPackHelper.instance.getIcon(context, packageName, activityName);
      if (icon == null) {
        if (packageManager == null) {
          packageManager = context.getPackageManager();
        }
        if (resolveInfo == null) {
          Intent intent = new Intent();
          intent.setComponent(new ComponentName(packageName, activityName));
          // If the component no longer resolves, resolveActivity returns null, the dereference
          // throws, and the catch below supplies the default icon.
          icon = packageManager.resolveActivity(intent, 0).activityInfo.loadIcon(packageManager);
        } else {
          icon = resolveInfo.activityInfo.loadIcon(packageManager);
        }
      }
    } catch (Exception e) {
      // Reached on any exception from any of the steps above, including the icon pack lookup, so
      // callers always get a drawable.
      icon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
    }
    return icon;
  }

  /**
   * Rebuilds the shared icon and label caches from every launcher activity and returns the visible
   * apps sorted by label. This is the only list builder that resets both caches.
   */
  public static ArrayList<AppItem> getAppList() {
    long time1 = System.currentTimeMillis();
    ArrayList<AppItem> appArray = new ArrayList<AppItem>();
    // The caches are cleared in place rather than replaced, so anything else holding these maps
    // sees them empty until the loop refills them.
    if (null == AppState.iconCache) {
      AppState.iconCache = new HashMap<String, Drawable>();
    } else {
      AppState.iconCache.clear();
    }
    if (null == AppState.labelCache) {
      AppState.labelCache = new HashMap<String, String>();
    } else {
      AppState.labelCache.clear();
    }
    PackageManager mpm = MyApplication.getContext().getPackageManager();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> launchables = mpm.queryIntentActivities(mainIntent, 0);
    // Hidden apps are skipped from the result but still cached, as the order of steps below shows.
    HashSet<String> hiddenKeys = AppDataStore.getInstance().getHiddenAppKeys();
    for (ResolveInfo app : launchables) {
      try {
        ActivityInfo activity = app.activityInfo;
        String pkg = activity.packageName;
        String activityName = activity.name;
        String appLabel = activity.loadLabel(mpm).toString();
        if (appLabel.isEmpty()) {
          // An empty label is replaced by a long run of late-alphabet letters so that the collator
          // places such apps after ordinary labels.
          appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
        }
        AppItem appItem = new AppItem();
        appItem.setLabel(appLabel);
        appItem.setPackageName(pkg);
        appItem.setActivityName(activityName);
        // Caching happens before the hidden check, so hidden apps still have icons and labels that
        // other screens can look up.
        AppState.iconCache.put(appItem.getKey(), LauncherUtils.loadAppIcon(MyApplication.getContext(), activityName, pkg, mpm, app));
        AppState.labelCache.put(appItem.getKey(), appLabel);
        if (hiddenKeys != null) {
          String key = activityName + "##" + pkg;
          if (hiddenKeys.contains(key)) {
            continue;
          }
        }
        // A per-app exception, for example from label or icon loading, drops just that app; the
        // loop goes on with the rest.
        appArray.add(appItem);
      } catch (Exception ex) {

      }
    }
    // Sorted with APP_LABEL_COMPARATOR, a locale-aware collator, so the order follows the user's
    // language rather than raw character codes.
    Collections.sort(appArray, APP_LABEL_COMPARATOR);

    return appArray;
  }

  /**
   * Fills iconCache for every launcher activity without clearing it first. Existing keys are
   * overwritten, and keys of apps no longer installed stay in the map.
   */
  public static void cacheAppIcons() {
    long time1 = System.currentTimeMillis();
    if (null == AppState.iconCache) {
      AppState.iconCache = new HashMap<String, Drawable>();
    }
    PackageManager mpm = MyApplication.getContext().getPackageManager();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    for (ResolveInfo app : mpm.queryIntentActivities(mainIntent, 0)) {
      try {
        ActivityInfo activity = app.activityInfo;
        String pkg = activity.packageName;
        String activityName = activity.name;
        AppState.iconCache.put(activityName + "##" + pkg, LauncherUtils.loadAppIcon(MyApplication.getContext(), activityName, pkg, mpm, app));
      } catch (Exception ex) {

      }
    }
  }


  /**
   * Refills the caller's list in place with the non-hidden launcher apps sorted by label. Because
   * Java passes references by value, a null argument leads to a local list the caller never sees,
   * so callers pass a non-null list.
   */
  public static void fillAppList(Context context, ArrayList<AppItem> appArray) {
    if (null == appArray) {
      appArray = new ArrayList<AppItem>();
    } else {
      appArray.clear();
    }
    PackageManager mpm = context.getPackageManager();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> launchables = mpm.queryIntentActivities(mainIntent, 0);
    HashSet<String> hiddenKeys = AppDataStore.getInstance().getHiddenAppKeys();
    for (ResolveInfo app : launchables) {
      try {
        ActivityInfo activity = app.activityInfo;
        String pkg = activity.packageName;
        String activityName = activity.name;
        // Hidden apps are skipped before their labels and icons are loaded, which saves that work
        // for them.
        if (hiddenKeys != null) {
          String key = activityName + "##" + pkg;
          if (hiddenKeys.contains(key)) {
            continue;
          }
        }
        String appLabel = app.activityInfo.loadLabel(mpm).toString();
        if (appLabel.isEmpty()) {
          appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
        }
        AppItem appItem = new AppItem();

        appItem.setLabel(appLabel);
        appItem.setPackageName(pkg);
        appItem.setActivityName(activityName);

        // The cached icon is used when present; otherwise it is loaded now but not added to the
        // cache.
        if (AppState.iconCache != null && AppState.iconCache.get(activityName + "##" + pkg) != null) {
          appItem.setIcon(AppState.iconCache.get(activityName + "##" + pkg));
        } else {
          appItem.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkg, mpm, app));
        }

        appArray.add(appItem);
      } catch (Exception ex) {

      }
    }
    Collections.sort(appArray, APP_LABEL_COMPARATOR);
  }

  /**
   * Like fillAppList, but it keeps every app and flags each one as locked or not from the
   * locked-app keys, for a screen that chooses which apps to lock.
   */
  public static void fillAppListWithHidden(Context context, ArrayList<AppItem> appArray) {
    long time1 = System.currentTimeMillis();
    if (null == appArray) {
      appArray = new ArrayList<AppItem>();
    } else {
      appArray.clear();
    }
    PackageManager mpm = context.getPackageManager();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> launchables = mpm.queryIntentActivities(mainIntent, 0);
    // Despite the variable name, these are the locked-app keys; the hidden list plays no part
    // here.
    HashSet<String> hiddenKeys = AppDataStore.getInstance().getLockedAppKeys();
    for (ResolveInfo app : launchables) {
      try {
        ActivityInfo activity = app.activityInfo;
        String pkg = activity.packageName;
        String activityName = activity.name;

        String appLabel = app.activityInfo.loadLabel(mpm).toString();
        if (appLabel.isEmpty()) {
          appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
        }
        AppItem appItem = new AppItem();

        appItem.setLabel(appLabel);
        appItem.setPackageName(pkg);
        appItem.setActivityName(activityName);

        if (AppState.iconCache != null && AppState.iconCache.get(activityName + "##" + pkg) != null) {
          appItem.setIcon(AppState.iconCache.get(activityName + "##" + pkg));
        } else {
          appItem.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkg, mpm, app));
        }

        if (hiddenKeys != null) {
          String key = activityName + "##" + pkg;
          if (hiddenKeys.contains(key)) {
            appItem.setLocked(true);
          } else {
            appItem.setLocked(false);
          }
        } else {
          // With no locked-key set, every app is marked unlocked rather than left at its default.
          appItem.setLocked(false);
        }

        appArray.add(appItem);
      } catch (Exception ex) {

      }
    }
    Collections.sort(appArray, APP_LABEL_COMPARATOR);
  }

  /**
   * Keeps every app, hidden ones included, and sets each item's hidden flag from the hidden-app
   * keys, so a screen can toggle visibility.
   */
  public static void fillAppListWithFlag(Context context, ArrayList<AppItem> appArray) {
    long time1 = System.currentTimeMillis();
    if (null == appArray) {
      appArray = new ArrayList<AppItem>();
    } else {
      appArray.clear();
    }
    PackageManager mpm = context.getPackageManager();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> launchables = mpm.queryIntentActivities(mainIntent, 0);
    HashSet<String> hiddenKeys = AppDataStore.getInstance().getHiddenAppKeys();
    for (ResolveInfo app : launchables) {
      try {
        ActivityInfo activity = app.activityInfo;
        String pkg = activity.packageName;
        String activityName = activity.name;

        String appLabel = app.activityInfo.loadLabel(mpm).toString();
        if (appLabel.isEmpty()) {
          appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
        }
        AppItem appItem = new AppItem();

        appItem.setLabel(appLabel);
        appItem.setPackageName(pkg);
        appItem.setActivityName(activityName);

        if (AppState.iconCache != null && AppState.iconCache.get(activityName + "##" + pkg) != null) {
          appItem.setIcon(AppState.iconCache.get(activityName + "##" + pkg));
        } else {
          appItem.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkg, mpm, app));
        }


        if (hiddenKeys != null) {
          String key = activityName + "##" + pkg;
          if (hiddenKeys.contains(key)) {
            appItem.setHidden(true);
          } else {
            appItem.setHidden(false);
          }
        } else {
          appItem.setHidden(false);
        }


        appArray.add(appItem);
      } catch (Exception ex) {

      }
    }
    Collections.sort(appArray, APP_LABEL_COMPARATOR);
  }

  /**
   * Refills appArray with the visible apps and keys with the key of every launcher activity,
   * hidden ones included. Both collections are filled in place, so both must be non-null to reach
   * the caller.
   */
  public static void fillAppListAndKeys(Context context, ArrayList<AppItem> appArray, HashSet<String> keys) {
    long time1 = System.currentTimeMillis();
    if (null == appArray) {
      appArray = new ArrayList<AppItem>();
    } else {
      appArray.clear();
    }

    if (null == keys) {
      keys = new HashSet<String>();
    } else {
      keys.clear();
    }

    PackageManager mpm = context.getPackageManager();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> launchables = mpm.queryIntentActivities(mainIntent, 0);
    HashSet<String> hiddenKeys = AppDataStore.getInstance().getHiddenAppKeys();
    for (ResolveInfo app : launchables) {
      try {
        ActivityInfo activity = app.activityInfo;
        String pkg = activity.packageName;
        String activityName = activity.name;
        // The key is added before the hidden check, so keys ends up as the complete installed set
        // while appArray lacks hidden apps.
        keys.add(activityName + "##" + pkg);
        if (hiddenKeys != null) {
          String key = activityName + "##" + pkg;
          if (hiddenKeys.contains(key)) {
            continue;
          }
        }
        String appLabel = app.activityInfo.loadLabel(mpm).toString();
        if (appLabel.isEmpty()) {
          appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
        }
        AppItem appItem = new AppItem();

        appItem.setLabel(appLabel);
        appItem.setPackageName(pkg);
        appItem.setActivityName(activityName);

        if (AppState.iconCache != null && AppState.iconCache.get(activityName + "##" + pkg) != null) {
          appItem.setIcon(AppState.iconCache.get(activityName + "##" + pkg));
        } else {
          appItem.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkg, mpm, app));
        }

        appArray.add(appItem);
      } catch (Exception ex) {

      }
    }
    // Here a failure while sorting is swallowed, and the list is left in package manager order.
    try {
      Collections.sort(appArray, APP_LABEL_COMPARATOR);
    } catch (Exception ex) {

    }
  }

  /**
   * Launches an app unless it is locked, in which case it hides the home screen and shows
   * LockScreenFragment with a "launch" action. The activity must be the Launcher, since it is cast
   * without a check.
   */
  public static void launchApp(Context context, Activity activity, AppLaunchInfo appLaunchInfo, CustomViewPager viewPager) {
    Launcher launcher = ((Launcher) activity);
    AppPreferences preferences = launcher.getPreferences();
    // An absent or empty lock list means nothing is locked, so the lookup is skipped.
    if (AppState.lockedKeys != null && AppState.lockedKeys.size() > 0) {
      if (AppState.lockedKeys.contains(appLaunchInfo.getKey())) {
        Fragment newFragment = new LockScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appName", appLaunchInfo.getAppName());
        bundle.putString("pkgName", appLaunchInfo.getPackageName());
        bundle.putString("activityName", appLaunchInfo.getActivityName());
        bundle.putString("action", "launch");
        newFragment.setArguments(bundle);
        // The home screen is hidden first so the lock screen isn't drawn over it.
        launcher.hideHomeScreen();
        LauncherUtils.replaceFragment(context, newFragment);
      } else {
        // The pager is made visible again before launching; a null pager is allowed.
        if (viewPager != null) {
          viewPager.setVisibility(View.VISIBLE);
        }
        startAppActivity(context, appLaunchInfo, preferences);
      }
    } else {
      if (viewPager != null) {
        viewPager.setVisibility(View.VISIBLE);
      }
      startAppActivity(context, appLaunchInfo, preferences);
    }
  }

  /**
   * Starts the exact activity first and falls back to the package's default launch intent if that
   * fails. Only a successful start records the launch and allows ads; if both attempts fail,
   * nothing is recorded.
   */
  public static void startAppActivity(Context context, AppLaunchInfo appLaunchInfo, AppPreferences preferences) {
    boolean appLaunched = false;
    try {
      Intent launchIntent = new Intent(Intent.ACTION_MAIN);
      launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

      ComponentName cn = new ComponentName(appLaunchInfo.getPackageName(), appLaunchInfo.getActivityName());
      launchIntent.setComponent(cn);
      // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context and opens the app in
      // its own task.
      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(launchIntent);
      appLaunched = true;
    } catch (Exception ex) {
      try {
        // getLaunchIntentForPackage returns null for a package without a launch activity; the
        // resulting exception is swallowed and appLaunched stays false.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appLaunchInfo.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
        appLaunched = true;
      } catch (Exception ex1) {

      }
    }

    if (appLaunched) {
      AppLauncher.recordLaunch(context, appLaunchInfo, preferences);
      preferences.setCanShowAds(true);
    }
  }

  /**
   * API 24 is Android 7.0 (Nougat); the aliases further down reuse this single test.
   */
  public static boolean isApi24OrLater() {
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
  }

  /**
   * Hides the system soft keyboard, then on API 24 and later also the in-app custom keyboard.
   */
  public static void hideAllKeyboards(Activity activity) {
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    View view = activity.getCurrentFocus();
    if (view == null) {
      // With nothing focused, a fresh unattached View still gives hideSoftInputFromWindow a view
      // to take a window token from, avoiding a null dereference.
      view = new View(activity);
    }
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    if (isApi24OrLater()) {
      // A new CustomKeyboard is built on each call and hidden only when it reports itself visible.
      CustomKeyboard keyboard = new CustomKeyboard(activity, activity, R.xml.qwerty_layout);
      if (keyboard.isCustomKeyboardVisible()) {
        keyboard.hideCustomKeyboard();
      }
    }
  }


  public static void hideSoftKeyboard(Activity activity) {
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    View view = activity.getCurrentFocus();
    if (view == null) {
      view = new View(activity);
    }
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Copies every theme field into preferences, retints the keyboard, then renders the theme's
   * wallpaper view into a bitmap and installs it as the system wallpaper. If building the themed
   * wallpaper throws, a default wallpaper type 1, variant 0, is rendered instead; that fallback is
   * not itself guarded.
   */
  public static void applyTheme(Context context, Activity activity, ThemeConfig theme, AppPreferences preferences) {
    preferences.setIconShape(theme.iconShape);
    preferences.setIconPack(theme.iconPack);
    preferences.setIconSize(theme.iconSize);
    preferences.setShowIconLabels(theme.showIconLabels);
    preferences.setGridColumns(theme.gridColumns);
    preferences.setGridRows(theme.gridRows);
    preferences.setDockStyle(theme.dockStyle);
    preferences.setDockColor(theme.dockColor);
    preferences.setFolderStyle(theme.folderStyle);
    preferences.setClockStyle(theme.clockStyle);
    preferences.setDateFormat(theme.dateFormat);
    preferences.setFontSize(theme.fontSize);
    preferences.setFontStyle(theme.fontStyle);
    preferences.setFontName(theme.fontName);
    preferences.setThemeColor(theme.themeColor);
    preferences.setBackgroundType(theme.backgroundType);
    preferences.setWallpaperVariant(theme.wallpaperVariant);
    KeyboardFactoryUpdateThemeColor.updateKeyboard(preferences.getKeyboardType(), theme.themeColor);
    try {
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
      int screenWidth = metrics.widthPixels;
      int screenHeight = metrics.heightPixels;
      // Integer division makes aspect 0 in portrait, so width gains nothing: 1080 / 2340 = 0. In
      // landscape, 2340 / 1080 = 2, and width gains twice the status bar height.
      int aspect = screenWidth / screenHeight;
      // Height includes the status bar so the wallpaper also covers the area behind it; for
      // example, 2340 + 63 = 2403.
      int wallpaperHeight = screenHeight + getStatusBarHeight(context);
      int wallpaperWidth = screenWidth + aspect * getStatusBarHeight(context);
      View wallpaperView = LauncherViewFactory.createView(theme.getWallpaperType(), context, wallpaperWidth, wallpaperHeight, theme.themeColor, activity, theme.wallpaperVariant, false);
      wallpaperView.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth, wallpaperHeight));
      wallpaperView.setBackgroundColor(Color.TRANSPARENT);
      setWallpaperFromView(wallpaperView, context, wallpaperWidth, wallpaperHeight);
    } catch (Exception e) {
      // Falls back to the default wallpaper type and variant
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
      int screenWidth = metrics.widthPixels;
      int screenHeight = metrics.heightPixels;
      int aspect = screenWidth / screenHeight;
      int wallpaperHeight = screenHeight + getStatusBarHeight(context);
      int wallpaperWidth = screenWidth + aspect * getStatusBarHeight(context);
      View wallpaperView = LauncherViewFactory.createView(1, context, wallpaperWidth, wallpaperHeight, theme.themeColor, activity, 0, false);
      wallpaperView.setLayoutParams(new RelativeLayout.LayoutParams(wallpaperWidth, wallpaperHeight));
      wallpaperView.setBackgroundColor(Color.TRANSPARENT);
      setWallpaperFromView(wallpaperView, context, wallpaperWidth, wallpaperHeight);
    }
  }

  /**
   * Renders the view into a bitmap and sets it as the system wallpaper. The bitmap is recycled
   * only after a successful set; on failure the stack trace is printed and the bitmap is left to
   * garbage collection.
   */
  public static void setWallpaperFromView(View view, Context context, int width, int height) {
    Bitmap bitmap = createBitmapFromView(view, context, width, height);
    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
    try {
      wallpaperManager.setBitmap(bitmap);
      bitmap.recycle();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static Bitmap createBitmapFromView(View view, Context context, int width, int height) {
    // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888; a 1080 by 2403 wallpaper takes about
    // 5.2 MB.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(bitmap);
    // The canvas is filled black first, so any transparent area of the view ends up black in the
    // wallpaper.
    canvas.drawColor(Color.BLACK);
    // The view is drawn without a measure or layout pass, so it must already have a usable size
    // for anything to appear.
    view.draw(canvas);
    return bitmap;
  }

  public static void applyLocale(Activity activity, AppPreferences preferences) {
    // "NOT_FOUND" marks that no language was chosen, in which case the system locale is left
    // alone.
    if (!"NOT_FOUND".equals(preferences.getLanguageCode())) {
      String lang = preferences.getLanguageCode();
      Locale myLocale = new Locale(lang);
      if (lang != null) {
        // The Android resource qualifiers zh-rTW and zh-rCN are not valid Java language codes, so
        // they are mapped to the matching Locale constants.
        if (lang.equals("zh-rTW")) {
          myLocale = Locale.TRADITIONAL_CHINESE;
        } else if (lang.equals("zh-rCN")) {
          myLocale = Locale.SIMPLIFIED_CHINESE;
        }
      }
      // Both the JVM default locale and the activity's resource configuration are changed; the
      // comparators built earlier keep the collation they were created with.
      Locale.setDefault(myLocale);
      android.content.res.Configuration config = new android.content.res.Configuration();
      config.locale = myLocale;
      activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }
  }

  /**
   * Updates rating-prompt state according to screen: 0 stores keyboardNumber as the counter; 1, 2
   * and 4 reset the counter to 0 with a target of 40; 3 marks rating as done; any other value
   * changes nothing.
   */
  public static void setHomePageState(Context context, int keyboardNumber, int screen) {
    Launcher launcher = (Launcher) context;
    AppPreferences preferences = launcher.getPreferences();
    if (screen == 0) {
      preferences.setRateCounter(keyboardNumber);
    } else if (screen == 1) {
      preferences.setAppRaterTargetIndex(40);
      preferences.setRateCounter(0);
    } else if (screen == 2) {
      preferences.setAppRaterTargetIndex(40);
      preferences.setRateCounter(0);
    } else if (screen == 3) {
      preferences.setIsRatingDone(Boolean.TRUE);
    } else if (screen == 4) {
      preferences.setAppRaterTargetIndex(40);
      preferences.setRateCounter(0);
    }
  }

  /**
   * Counts calls toward a prompt and, once the counter reaches the stored target, resets the
   * counter and shows the prompt view in the home page overlay. Nothing happens once rating is
   * done.
   */
  public static void advanceIconPage(Context context, Activity activity, int iconNum, String iconType, Typeface typeface, int fontStyle, AppPreferences preferences) {

    if (preferences.isRatingDone()) {
      return;
    }

    int keyboardNumber = preferences.getRateCounter();

    // For example, with target 40 and a counter of 39, this call stores 40; the next call meets
    // the condition and shows the prompt.
    if (keyboardNumber >= preferences.getAppRaterTargetIndex()) {
      // Screen 4 sets the target to 40 and the counter to 0, so the prompt returns after another
      // 40 calls.
      setHomePageState(context, 0, 4);
      // This branch requires AppState.homePageLayout to be set; its previous children are replaced
      // by the new item view.
      AppState.homePageLayout.removeAllViews();
      View itemLayout = ItemViewFactory.createItemView(context, activity, iconNum, iconType, typeface, fontStyle);
      AppState.homePageLayout.addView(itemLayout);
      AppState.homePageLayout.setVisibility(View.VISIBLE);
    } else {
      keyboardNumber = keyboardNumber + 1;
      setHomePageState(context, keyboardNumber, 0);
    }
  }

  /**
   * Rebinds the icon currently being edited on the home screen to a new app: it updates the
   * drawable, badge, tags and drawing, then saves the change. AppState.editingIconView is cleared
   * afterwards in every case, so each selection edits at most one icon.
   */
  public static void updateEditedIcon(Context context, Activity activity, String packageName, String appName, String activityName) {
    if (AppState.editingIconView != null) {
      // The view must carry an Integer TAG_ICON_NUM, which setAppTags sets whenever iconNum isn't
      // -1; this number is the slot that is saved below.
      int iconNum = (Integer) AppState.editingIconView.getTag(R.string.TAG_ICON_NUM);
      if (AppState.iconCache != null && AppState.iconCache.get(activityName + "##" + packageName) != null) {
        ((BadgedIconLayout) AppState.editingIconView).setIcon(AppState.iconCache.get(activityName + "##" + packageName));
      } else {
        ((BadgedIconLayout) AppState.editingIconView).setIcon(LauncherUtils.loadAppIcon(context, activityName, packageName, null, null));
      }
      int badgeCount = 0;
      if (AppState.badgeCounts != null && AppState.badgeCounts.get(packageName) != null) {
        badgeCount = AppState.badgeCounts.get(packageName).intValue();
      }
      // A zero count touches the badge only when one is showing, clearing it; a non-zero count
      // always replaces it. For example, an old badge of 3 and a new count of 0 set the badge to
      // 0.
      if (badgeCount == 0) {
        if (((BadgedIconLayout) AppState.editingIconView).getIconBadgeCount() > 0) {
          ((BadgedIconLayout) AppState.editingIconView).setBadgeCount(badgeCount);
        }
      } else {
        ((BadgedIconLayout) AppState.editingIconView).setBadgeCount(badgeCount);
      }
      AppState.editingIconView.setTag(R.string.TAG_APP_NAME, appName);
      AppState.editingIconView.setTag(R.string.TAG_APP_PACKAGE_NAME, packageName);
      AppState.editingIconView.setTag(R.string.TAG_APP_ACTIVITY_NAME, activityName);
      // A folder icon becomes an app icon: its type tag and drawing follow the new app.
      ((BadgedIconLayout) AppState.editingIconView).layoutBadge((GridConfig) AppState.editingIconView.getTag(R.string.TAG_ICON_SPEC), new AppInfo(iconNum, appName, packageName, activityName, AppState.appTileType, null, null));
      // Persists the binding under the icon number so that it survives a reload of the home
      // layout.
      AppDataStore.getInstance().saveHomeIcon(context, iconNum, appName, packageName, activityName);
    }
    AppState.editingIconView = null;
  }

  /**
   * Applies size, colour, single-line ellipsis and typeface to textView; a null textView is
   * ignored.
   */
  public static void styleTextView(TextView textView, int textSize, int textSizePer, String fontColor, Typeface fontType, int fontStyle) {
    if (textView != null) {
      // Size is in sp and is the sum of the base size and the offset: 14 and 2 give 16 sp.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + textSizePer);
      // fontColor is hex without '#', for example "FFFFFF"; an invalid value makes parseColor
      // throw.
      textView.setTextColor(Color.parseColor(("#") + fontColor));
      textView.setMaxLines(1);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      if (fontType != null) {
        textView.setTypeface(fontType, fontStyle);
      } else {
        textView.setTypeface(Typeface.DEFAULT);
      }
    }
  }

  /**
   * Lists every launcher app for a folder editor, marking as selected those already in
   * folderAppList, sorted by label. Each entry takes the folder id from the first folder app.
   */
  public static void fillItemList(Context context, List<AppEntry> appArray, List<AppInfo> folderAppList) {
    long time1 = System.currentTimeMillis();
    if (null == appArray) {
      appArray = new ArrayList<AppEntry>();
    } else {
      appArray.clear();
    }
    // A set of the folder's keys turns each per-app membership test into a hash lookup instead of
    // a list scan.
    HashSet<String> appKeys = new HashSet<String>();
    for (int i = 0; i < folderAppList.size(); i++) {
      AppInfo info = folderAppList.get(i);
      String key = info.getKey();
      appKeys.add(key);
    }
    PackageManager mpm = context.getPackageManager();
    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> launchables = mpm.queryIntentActivities(mainIntent, 0);
    for (ResolveInfo app : launchables) {

      try {
        ActivityInfo activity = app.activityInfo;
        String pkg = activity.packageName;
        String activityName = activity.name;
        String key = activityName + "##" + pkg;
        String appLabel = app.activityInfo.loadLabel(mpm).toString();
        if (appLabel.isEmpty()) {
          appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
        }
        AppEntry entry = new AppEntry();

        entry.setLabel(appLabel);
        entry.setPackageName(pkg);
        entry.setActivityName(activityName);
        // With an empty folderAppList, get(0) throws inside the per-app try block, so every app is
        // skipped and the list stays empty.
        entry.setFolderId(folderAppList.get(0).getFolderId());


        if (AppState.iconCache != null && AppState.iconCache.get(activityName + "##" + pkg) != null) {
          entry.setIcon(AppState.iconCache.get(activityName + "##" + pkg));
        } else {
          entry.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkg, mpm, app));
        }
        if (appKeys.contains(key)) {
          entry.setSelected(true);
        } else {
          entry.setSelected(false);
        }
        appArray.add(entry);
      } catch (Exception ex) {

      }
    }
    Collections.sort(appArray, ITEM_LABEL_COMPARATOR);
    // The key set is local, so clearing it only releases its contents early.
    appKeys.clear();
  }

  /**
   * Builds an app icon (viewType 1) or a folder icon (any other value) sized and placed from the
   * grid spec, tags it, attaches click handling, and registers it for badges when a controller
   * exists.
   */
  public static RelativeLayout createIconView(Context context, Activity activity, AppInfo appInfo, GridConfig spec, int viewType, AppPreferences preferences) {
    BadgedIconLayout iconView = null;
    if (viewType == 1) {
      iconView = new AppIconView(context, appInfo, spec);
    } else {
      iconView = new FolderIconView(context, appInfo, spec);
    }
    iconView.setBackgroundColor(Color.TRANSPARENT);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(spec.getWidth(), spec.getHeight());
    iconView.setLayoutParams(layoutParams);
    // Position is set through absolute X and Y translations, while size comes from the layout
    // params.
    iconView.setX(spec.getX());
    iconView.setY(spec.getY());
    if (spec.getRules() != null) {
      for (int i = 0; i < spec.getRules().length; i++) {
        // The rules go into the params object already attached to the view, so they still apply
        // when the parent lays it out.
        layoutParams.addRule(spec.getRules()[i]);
      }
    }
    if (null != appInfo) {
      setAppTags(iconView, appInfo.getName(), appInfo.getPackageName(), appInfo.getActivityName(), appInfo.getIconNum(), appInfo.getIconType(), appInfo.getFolderId(), appInfo.getFolderList(), spec);
    }


    if (spec.isClickable()) {
      // Click and long click each get their own ItemClickListener instance, built from the same
      // arguments.
      iconView.setOnClickListener(new ItemClickListener(context, activity, preferences));
    }
    if (spec.isLongClickable()) {
      iconView.setOnLongClickListener(new ItemClickListener(context, activity, preferences));

    }
    // When no controller exists yet, the icon is returned without badge registration.
    if (null != Launcher.launcherController) {
      HomeScreenController controller = Launcher.launcherController;
      controller.addBadgeView(iconView);
    }
    return iconView;
  }

  /**
   * Sets only the tags whose values are given: null strings, a null list or gridConfig, and an
   * iconNum of -1 all leave any existing tag untouched.
   */
  public static void setAppTags(RelativeLayout iconView, String appName, String packageName, String activityName, int iconNum, String iconType, String folderId, List<AppInfo> folderAppsList, GridConfig gridConfig) {
    if (null != appName) {
      iconView.setTag(R.string.TAG_APP_NAME, appName);
    }

    if (null != packageName) {
      iconView.setTag(R.string.TAG_APP_PACKAGE_NAME, packageName);
    }

    if (null != activityName) {
      iconView.setTag(R.string.TAG_APP_ACTIVITY_NAME, activityName);
    }

    if (-1 != iconNum) {
      iconView.setTag(R.string.TAG_ICON_NUM, iconNum);
    }

    if (null != iconType) {
      iconView.setTag(R.string.TAG_ICON_TYPE, iconType);
    }

    if (null != folderId) {
      iconView.setTag(R.string.TAG_FOLDER_ID, folderId);
    }

    if (null != folderAppsList) {
      iconView.setTag(R.string.TAG_FOLDER_LIST, folderAppsList);
    }

    if (null != gridConfig) {
      iconView.setTag(R.string.TAG_ICON_SPEC, gridConfig);
    }
  }

  public static void showSnackbar(Context context, View parentLayout, String message, String colorHex) {
    // Shows a long snackbar tinted with the theme colour, with a dismiss action in white text.
    Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG);
    snackbar.setActionTextColor(Color.WHITE);
    View parentView = snackbar.getView();
    // colorHex must be six hex digits, because "BF" is prefixed as the alpha channel: 0xBF is 191
    // of 255, about 75% opacity.
    parentView.setBackgroundColor(Color.parseColor(("#BF" + colorHex)));
    snackbar.setAction(context.getResources().getString(R.string.dismiss), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        snackbar.dismiss();
      }
    });
    snackbar.show();
  }


  /**
   * The collator is created once, when the class initialises, with the default locale of that
   * moment; a later applyLocale does not change the sort order.
   */
  private static final Comparator<AppItem> APP_LABEL_COMPARATOR = new Comparator<AppItem>() {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppItem appItem, AppItem appItem2) {

      return collator.compare(appItem.getLabel(), appItem2.getLabel());
    }
  };

  /**
   * Same collation as APP_LABEL_COMPARATOR, for folder entries sorted by fillItemList.
   */
  private static final Comparator<AppEntry> ITEM_LABEL_COMPARATOR = new Comparator<AppEntry>() {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppEntry appItem, AppEntry appItem2) {

      return collator.compare(appItem.getLabel(), appItem2.getLabel());
    }
  };

  /**
   * Colours are hex without '#', either six or eight digits; the border is a stroke width in
   * pixels. Both oval helpers build a new drawable on each call.
   */
  public static void setGroupOvalBackground(ViewGroup viewGroup, String color1, String color2, int border) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.OVAL);
    gradientDrawable.setColor(Color.parseColor("#" + color1));
    gradientDrawable.setStroke(border, Color.parseColor("#" + color2));
    viewGroup.setBackground(gradientDrawable);
  }

  public static void setTextOvalBackground(TextView textView, String color1, String color2, int border) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.OVAL);
    gradientDrawable.setColor(Color.parseColor("#" + color1));
    gradientDrawable.setStroke(border, Color.parseColor("#" + color2));
    textView.setBackground(gradientDrawable);
  }

  /**
   * Rounded rectangle with the radius in pixels; before API 16 the older setBackgroundDrawable is
   * used, since setBackground doesn't exist there.
   */
  public static void setViewRoundedBackground(View view, String color1, String color2, int border, int radius) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setColor(Color.parseColor("#" + color1));
    gradientDrawable.setStroke(border, Color.parseColor("#" + color2));
    gradientDrawable.setCornerRadius(radius);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      view.setBackground(gradientDrawable);
    } else {
      view.setBackgroundDrawable(gradientDrawable);
    }
  }

  /**
   * Same drawable as setViewRoundedBackground, but without the pre-API 16 branch.
   */
  public static void setGroupRoundedBackground(ViewGroup viewGroup, String color1, String color2, int border, int radius) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setColor(Color.parseColor("#" + color1));
    gradientDrawable.setStroke(border, Color.parseColor("#" + color2));
    gradientDrawable.setCornerRadius(radius);
    viewGroup.setBackground(gradientDrawable);
  }

  /**
   * Bar colours need API 21; on older systems the call does nothing. Both values are hex without
   * '#'.
   */
  public static void setSystemBarColors(Activity activity, String barColor, String bottomBarColor) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.parseColor("#" + barColor));
      window.setNavigationBarColor(Color.parseColor("#" + bottomBarColor));
    }
  }

  /**
   * Looks up the platform's status_bar_height dimension by name; 0 is returned if the resource
   * doesn't exist.
   */
  public static int getStatusBarHeight(Context context) {
    int result = 0;
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * Converts (units + add) dp to pixels at 160 dpi per dp; for example, 10 + 2 at 480 dpi gives 12
   * * 3 = 36 px.
   */
  public static float dpToPixels(Context context, float units, float add) {
    int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    float density = (units + add) * (densityDpi / 160f);
    return density;
  }

  /**
   * Integer arithmetic truncates toward zero: 21 gives 189 / 5 = 37 and then 69 (exactly 69.8),
   * and -7 gives -63 / 5 = -12 and then 20 (exactly 19.4).
   */
  public static int celsiusToFahrenheit(int celsius) {
    return celsius * 9 / 5 + 32;
  }

  /**
   * Reads the resource display metrics, which can be smaller than the real metrics used in
   * applyTheme because they may leave out system decorations.
   */
  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * Scales val by per percent, working in whole thousands. For example, per 25 and val 10500 give
   * val 10, then (int)(0.25 * 10) = 2, then 2000. The int cast happens before the multiplication
   * by 1000.
   */
  public static int scaleByPercent(int per, int val) {
    val = (val / 1000);
    double val1 = (double) per;
    double val2 = (double) val;
    return (int) ((val1 / 100) * val2) * 1000;
  }

  public static String formatFileSizeOrDefault(long size) {
    try {

      if (size <= 0) return "0";
      // digitGroups is the power of 1024 at or below size; 1536 bytes gives log1024 of about 1.06,
      // so 1, and the value shown is 1.5.
      int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
      // "###0.#" keeps at most one decimal and drops a trailing zero; no unit is appended here,
      // unlike formatFileSize.
      return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups));
    } catch (Exception e) {
      // Any exception makes the method return "50" instead of a formatted size.
      return "50";
    }

  }

  /**
   * Formats milliseconds as [h:]m:ss with the hour only when non-zero and minutes unpadded. For
   * example, 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, so "1:2:05".
   */
  public static String formatDuration(long duration) {
    long second = (duration / 1000) % 60;
    long minute = (duration / (1000 * 60)) % 60;
    long hour = duration / (1000 * 60 * 60);
    String speed = "";
    if (hour > 0) {
      speed = hour + ":";
    }
    speed += minute + ":";
    if (second < 10) {
      speed += "0" + second;
    } else {
      speed += second + "";
    }
    return speed;
  }

  public static String formatFileSize(long size) {
    if (size <= 0) return "0";
    final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
    int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
    // For example, 5,242,880 bytes gives digitGroups 2 and 5.0, so "5 MB".
    return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
  }

  /**
   * Builds a full-size overlay with a centred spinner and a caption below it. For example, width
   * 1080 gives a 180 px spinner raised by 90 px and text lowered by 90 + addHeight px.
   */
  public static RelativeLayout createProgressLayout(Context context, int width, int addHeight, String text, String proressBgColor, String progressFgColor) {
    RelativeLayout progressBackground = new RelativeLayout(context);
    RelativeLayout.LayoutParams progressBgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    progressBackground.setLayoutParams(progressBgParams);
    // Unlike the other colour helpers, these colour strings are parsed as given and so must
    // include the leading '#'.
    progressBackground.setBackgroundColor(Color.parseColor(proressBgColor));
    // A clickable background consumes taps, so views under the overlay receive none while it
    // shows.
    progressBackground.setClickable(true);
    ProgressBar progressBar = new ProgressBar(context);
    RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(width / 6, width / 6);
    progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // MULTIPLY tints the spinner's indeterminate drawable with the foreground colour.
    progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(progressFgColor), android.graphics.PorterDuff.Mode.MULTIPLY);
    progressBar.setLayoutParams(progressBarParams);
    progressBar.setY(-(width / 12));
    progressBackground.addView(progressBar);
    TextView loaderText = new TextView(context);
    RelativeLayout.LayoutParams progressTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    progressTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    loaderText.setLayoutParams(progressTextParams);
    loaderText.setText(text);
    loaderText.setTextColor(Color.parseColor(progressFgColor));
    loaderText.setGravity(Gravity.CENTER);
    loaderText.setTextSize(16);
    loaderText.setY((width / 12) + addHeight);
    progressBackground.addView(loaderText);
    return progressBackground;
  }

  /**
   * Gives the view a click listener that only consumes clicks.
   *
   * @param view the view whose clicks are swallowed
   */
  public static void disableClick(final View view) {
    // Setting any click listener also makes the view clickable, so taps stop at this view instead
    // of reaching views behind it.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //Other than consuming the click event, nothing to do here.
      }
    });
  }

  public static int randomInt(int maxLimit) {
    // Returns 0 to maxLimit - 1; Random.nextInt throws IllegalArgumentException when maxLimit is 0
    // or negative.
    return new Random().nextInt(maxLimit);
  }

  // Other names of the helpers above.

  public static boolean supportsFullLayout() {
    // This check, isCustomKeyboardEnabled and isCustomKeyboardSupported all give the same API 24
    // answer.
    return isApi24OrLater();
  }

  public static boolean isCustomKeyboardEnabled() {
    return isApi24OrLater();
  }

  public static boolean isCustomKeyboardSupported() {
    return isApi24OrLater();
  }

  public static int getVersionCode(Context context) {
    return getAppVersionCode(context);
  }

  public static void applyLanguage(Activity activity, AppPreferences preferences) {
    applyLocale(activity, preferences);
  }

  public static void openSettings(Context context) {
    showSettingsFragment(context);
  }

  public static void closeCurrentFragment(Launcher launcher) {
    popFragmentAndRefresh(launcher);
  }

  public static void collectInstalledApps(Context context, ArrayList<AppItem> appArray, HashSet<String> keys) {
    fillAppListAndKeys(context, appArray, keys);
  }

  public static void loadInstalledApps(Context context, ArrayList<AppItem> appArray) {
    fillAppList(context, appArray);
  }

  public static Drawable getAppIcon(Context context, String activityName, String packageName, PackageManager packageManager, ResolveInfo resolveInfo) {
    return loadAppIcon(context, activityName, packageName, packageManager, resolveInfo);
  }

  public static RelativeLayout createLoadingLayout(Context context, int width, int addHeight, String text, String proressBgColor, String progressFgColor) {
    return createProgressLayout(context, width, addHeight, text, proressBgColor, progressFgColor);
  }

  public static void setRoundedBackground(ViewGroup viewGroup, String color1, String color2, int border, int radius) {
    setGroupRoundedBackground(viewGroup, color1, color2, border, radius);
  }

  public static void saveBoundApp(Context context, Activity activity, String packageName, String appName, String activityName) {
    updateEditedIcon(context, activity, packageName, appName, activityName);
  }

  /**
   * Same arguments as advanceIconPage: the screen width, theme colour and text scale go to the
   * prompt view.
   */
  public static void showPendingDialog(Context context, Activity activity, int iconNum, String iconType, Typeface typeface, int fontStyle, AppPreferences preferences) {
    advanceIconPage(context, activity, iconNum, iconType, typeface, fontStyle, preferences);
  }

  // Helpers with jobs of their own.

  /**
   * Opens a settings screen from the dimmed home screen, which is hidden while the screen shows.
   */
  public static void openFragment(Context context, Fragment fragment) {
    // The fragment is queued before the home screen is hidden; if state is already saved,
    // replaceFragment adds nothing, but the home screen is still hidden.
    replaceFragment(context, fragment);
    ((Launcher) context).hideHomeScreen();
  }

  /**
   * Drops the stored home layout, so the page builds and stores its default one on the next load.
   */
  public static void applyDefaultLayout(Context context, Activity activity, BasePage page, AppPreferences preferences) {
    // Only the stored apps and folders and the in-memory app list are dropped; the other
    // parameters are not used.
    AppDataStore.getInstance().clearApps();
    AppDataStore.getInstance().clearFolders();
    AppState.appList = null;
  }

  /**
   * The colour darkened to 80%. hex is six hex digits without '#', as is the result.
   */
  public static String getPrimaryShade(String hex) {
    int color = Color.parseColor("#" + hex);
    // Each channel is multiplied by 4/5 with truncation; "FF8040" gives 204, 102 and 51, that is
    // "CC6633". An eight-digit input loses its alpha channel.
    return String.format("%02X%02X%02X", Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
  }

  /**
   * The colour moved 40% of the way to white.
   */
  public static String getSecondaryShade(String hex) {
    int color = Color.parseColor("#" + hex);
    // Each channel moves two fifths of its distance to 255, truncated: "FF8040" gives 255, 128 +
    // 50 = 178 and 64 + 76 = 140, that is "FFB28C".
    return String.format("%02X%02X%02X", Color.red(color) + (255 - Color.red(color)) * 2 / 5, Color.green(color) + (255 - Color.green(color)) * 2 / 5, Color.blue(color) + (255 - Color.blue(color)) * 2 / 5);
  }

  /**
   * Wipes the stored layout, folders, shortcuts, hidden and locked apps, and the preferences.
   */
  public static void clearLauncherData(Launcher launcher) {
    // The stores are wiped before the preferences; nothing here reloads AppState, so in-memory
    // lists keep their old contents until they are rebuilt.
    AppDataStore store = AppDataStore.getInstance();
    store.clearApps();
    store.clearFolders();
    store.clearShortcuts();
    store.deleteAllHiddenApps();
    store.clearHiddenApps();
    launcher.getPreferences().clear();
  }

  public static void refreshLockState(Activity activity) {
    // launchApp and uninstallApp read this set, so lock changes take effect only after this
    // reload.
    AppState.lockedKeys = AppDataStore.getInstance().getLockedAppKeys();
  }

  /**
   * Binds the icon being edited to the picked app, with the label from the label cache.
   */
  public static void applySelectedApp(Context context, Activity activity, String packageName, String activityName, AppPreferences preferences) {
    // The label is null when the label cache is missing or has no entry for the app;
    // updateEditedIcon then stores a null app name tag.
    String label = AppState.labelCache != null ? AppState.labelCache.get(activityName + "##" + packageName) : null;
    updateEditedIcon(context, activity, packageName, label, activityName);
  }

  /**
   * Binds the icon being edited to the picked app, with the label the picker returned.
   */
  public static void addSelectedApp(Context context, AppLaunchInfo appLaunchInfo, AppPreferences preferences) {
    // The context must be an Activity, since it is cast to one unchecked for updateEditedIcon.
    updateEditedIcon(context, (Activity) context, appLaunchInfo.getPackageName(), appLaunchInfo.getAppName(), appLaunchInfo.getActivityName());
  }

  /**
   * Reloads the home tiles from the store after an icon was bound to another app.
   */
  public static void refreshLauncher(Activity activity) {
    // Replaces the in-memory tile list with what the store now holds, including the binding saved
    // by updateEditedIcon.
    AppState.appList = AppDataStore.getInstance().loadApps(activity);
  }

  /**
   * Applies the current bar colours (dark or light) and the keyboard colour.
   */
  public static void applyTheme(Activity activity, AppPreferences preferences) {
    // The status and navigation bars get the same colour, dark or light according to the dark-mode
    // preference.
    String barColor = preferences.isDarkMode() ? preferences.getDarkColor() : preferences.getWhiteColor();
    setSystemBarColors(activity, barColor, barColor);
    KeyboardFactoryUpdateThemeColor.updateKeyboard(preferences.getKeyboardNumber(), preferences.getThemeColor());
  }
}
