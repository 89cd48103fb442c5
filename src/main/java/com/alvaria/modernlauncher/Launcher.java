/*
 * Runs the launcher's home screen. onCreate builds the shared PageHost and current page in
 * setupLayout, then the terms overlay and the ViewPager of PageFragments, and later lifecycle
 * calls keep that state in step with the system. Broadcast receivers and a once-a-second ticker
 * turn time, power, radio and package changes into notify and set calls on the static
 * HomeScreenController. Much state is shared through static fields here and in AppState, so
 * setupLayout must run before any code reads AppState.pageHost or currentPage. Back, Home and
 * activity results close overlays, return the pager to its default page, or apply wallpapers,
 * picked apps and uninstalls, and a counter in AppPreferences decides when an interstitial ad is
 * shown.
 */
package com.alvaria.modernlauncher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alvaria.modernlauncher.folder.FolderPanel;
import com.alvaria.modernlauncher.customkeyboard.KeyboardFactoryUpdateThemeColor;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.hiddenapps.HiddenAppsFragment;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.BasePage;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.CustomViewPager;
import com.alvaria.modernlauncher.utils.HomeScreenController;
import com.alvaria.modernlauncher.utils.IconLoader;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.PageHost;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Home screen activity of the launcher. It listens for system state changes and updates the
 * home screen views accordingly.
 */
public class Launcher extends AppCompatActivity {
	/**
	 * The last minute, hour and day seen by minuteTicker. They are static, so they outlive
	 * recreate() and a new instance does not report a change an earlier one already handled. They
	 * start at 0, and DAY_OF_MONTH is never 0, so the first minute change the ticker sees after
	 * the process starts also counts as a day change.
	 */
	private static int lastMinute;
	private static int lastHour;
	private static int lastDay;
	/**
	 * Back and Home handling collapse this panel when it is EXPANDED; it may be null, and every
	 * use here checks for that.
	 */
	public static SlidingUpPanelLayout slidingPanel;
	/**
	 * Created in setupLayout as a MusicPage. Its pageCount, defaultPage and uses...Receiver flags
	 * drive the pager and decide which receivers are registered, so nearly every method here needs
	 * setupLayout to have run.
	 */
	public static BasePage currentPage;
	/** The all-apps panel of the last page, set by PageFragment. */
	public static com.alvaria.modernlauncher.appslistview.AllAppsPanel allAppsPanel;

	public static float screenScale;
	/**
	 * Replaced with a new controller on each onCreate; every receiver and the ticker report
	 * through it.
	 */
	public static HomeScreenController launcherController;
	

	/**
	 * Static, and created when the class loads; it only schedules minuteTicker, whose pending run
	 * onPause removes.
	 */
	private static final Handler handler = new Handler();
	/**
	 * The filters are built once in static blocks and shared by every instance; each receiver
	 * below is registered with its own filter.
	 */
	private static final IntentFilter timeChangeFilter = new IntentFilter();


	

	static {
		timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
		timeChangeFilter.addAction(Intent.ACTION_DATE_CHANGED);
	}

	static IntentFilter powerFilter;
	static {
		powerFilter = new IntentFilter();
		powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
		powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

	}

	static IntentFilter bluetoothFilter;

	static {
		bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
	}

	static IntentFilter wifiFilter;

	static {
		wifiFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
	}

	static IntentFilter airplaneFilter;

	static {
		airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
	}

	static IntentFilter connectivityFilter;

	static {
		connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	static IntentFilter packageFilter;

	static {
		packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts carry a package: data URI, and a filter without this scheme would
		// match none of the three actions.
		packageFilter.addDataScheme("package");
	}


	/**
	 * Holds at most one loaded ad. It is null while none is loaded, after it is shown and after it
	 * fails to show, and loadInterstitialAd only requests a new ad while it is null.
	 */
	private InterstitialAd interstitialAd;


	private com.alvaria.modernlauncher.music.MusicPlayer musicView;

	private com.alvaria.modernlauncher.notes.NotesPage notesView;
	/**
	 * When true, showAdsIfNeeded counts and offers the pending dialog instead of showing the ad,
	 * even at the threshold, and then clears it.
	 */
	private boolean adsPending;

	private com.alvaria.modernlauncher.data.AppDataStore launcherDatabase;
	private FrameLayout fragmentHolder;
	
	
	private Activity activity;
	private Context context;
	private RelativeLayout rootLayout;

	private RelativeLayout loadingLayout;
	private AppPreferences preferences;
	private ContextResources contextHelper;

	/**
	 * Labels of the three settings buttons; applyFontChange restyles them and refreshTexts
	 * rewrites their strings.
	 */
	private TextView themeColorText, wallpaperText, settingsText;
	private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// The settings flag shows mobile data, read as in refreshStatus, so Wi-Fi alone
				// does not turn it on.
				launcherController.setMobileDataEnabled(LauncherUtils.isMobileDataEnabled(context));
			}
		}
	};

	private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The drawer lists AppState.allApps, so it is read again before the drawer is told.
			AppState.allApps = LauncherUtils.getAppList();
			// AppState.allApps is already refreshed before this check, so a drawer built later
			// still starts from the current list.
			if (allAppsPanel == null) return;
			// A removal that is not an update gets the silent refresh, which also replaces the
			// app's home tiles and folder entries.
			if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
				allAppsPanel.refreshApps(true);
			} else {
				allAppsPanel.onAppsChanged(intent.getAction());
			}
		}
	};

	/**
	 * ACTION_TIME_CHANGED matches both tests below, so a manual clock change sends
	 * notifySearchRefresh and notifyWidgetsChanged twice. A date change alone also refreshes the
	 * page listeners; a time-zone change does not.
	 */
	private final BroadcastReceiver dateTimeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
				launcherController.notifySearchRefresh();
				launcherController.notifyPageListenerRefresh();
				launcherController.notifyWidgetsChanged();
			}
			if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
				launcherController.notifySearchRefresh();
				launcherController.notifyWidgetsChanged();
			}
		}
	};
	/**
	 * Plugging in or unplugging the charger only refreshes folders; this receiver is registered
	 * only while currentPage.usesPowerReceiver is set.
	 */
	private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
				launcherController.notifyFolderRefresh();
			}
		}
	};

	/**
	 * Only WIFI_STATE_ENABLED turns the indicator on. The transitional states, DISABLED, UNKNOWN
	 * and a missing extra, which defaults to UNKNOWN, all turn it off.
	 */
	private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int wifiStateExtra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
			switch (wifiStateExtra) {
			case WifiManager.WIFI_STATE_DISABLING:
			case WifiManager.WIFI_STATE_ENABLING:
			case WifiManager.WIFI_STATE_DISABLED:
			case WifiManager.WIFI_STATE_UNKNOWN:
			default:
				launcherController.setWifiEnabled(false);
				break;
			case WifiManager.WIFI_STATE_ENABLED:
				launcherController.setWifiEnabled(true);
				break;
			}
		}
	};

	/**
	 * Unlike the Wi-Fi receiver, transitional states and ERROR, the default for a missing extra,
	 * leave the indicator as it was; only STATE_ON and STATE_OFF change it.
	 */
	private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				switch (state) {
				case BluetoothAdapter.STATE_OFF:
					launcherController.setBluetoothEnabled(false);
					break;
				case BluetoothAdapter.STATE_ON:
					launcherController.setBluetoothEnabled(true);
					break;
					case BluetoothAdapter.STATE_TURNING_OFF:
					case BluetoothAdapter.STATE_TURNING_ON:
					case BluetoothAdapter.ERROR:
					default:
						break;
				}
			}
		}
	};

	/**
	 * Reads the global setting itself instead of an intent extra. A missing value counts as off
	 * through the default 0, and any exception leaves the indicator unchanged.
	 */
	private final BroadcastReceiver airplaneReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				boolean airplaneMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON ,0) != 0 ;
			
				launcherController.setAirplaneModeEnabled(airplaneMode);
			}catch (Exception e){
			
			}
		}
	};

	/**
	 * Runs about once a second but reports only when the minute changes. Hour and day are compared
	 * only inside that branch, so they are checked at most once a minute. The three flags are
	 * fields of this runnable so the runnable posted to the UI thread can read them.
	 */
	private final Runnable minuteTicker = new Runnable() {
		boolean minuteChanged, hourChanged, dayChanged;
		
		@Override
		public void run() {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			int minute = calendar.get(Calendar.MINUTE);
			minuteChanged = false;
			hourChanged = false;
			dayChanged = false;
			if (minute != lastMinute) {
				lastMinute = minute;
				minuteChanged = true;
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				if (lastHour != hour) {
					lastHour = hour;
					hourChanged = true;
				}
				if (lastDay != day) {
					lastDay = day;
					dayChanged = true;
				}
			}
			
			if (minuteChanged || hourChanged || dayChanged) {
				// A minute change refreshes search, icons and folders, an hour change the pages
				// and menu, and a day change the page listeners and widgets. At midnight all three
				// sets run in that order.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (minuteChanged) {
							launcherController.notifySearchRefresh();
							launcherController.notifyIconLoaderRefresh();
							launcherController.notifyFolderRefresh();
						}
						if (hourChanged) {
							launcherController.notifyPageRefresh();
							launcherController.notifyMenuUpdate();
						}
						if (dayChanged) {
							launcherController.notifyPageListenerRefresh();
							launcherController.notifyWidgetsChanged();
						}
					}
				});
			}
			// Schedules the next run at the next whole second of uptime, which keeps the runs
			// aligned. At uptime 12345 ms, 1000 - 345 = 655 and the next run is at 13000. At
			// exactly 13000 the next run is 14000, so a run is never scheduled for the same
			// instant.
			long now = SystemClock.uptimeMillis();
			long next = now + (1000 - now % 1000);
			handler.postAtTime(minuteTicker, next);
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Chooses the layout by whether the platform supports the full layout; both layouts must
		// contain every view looked up below.
		if(LauncherUtils.supportsFullLayout()){
			setContentView(R.layout.activity_launcher);
		}else{
			setContentView(R.layout.activity_launcher_below_api);
		}
		fragmentHolder = (FrameLayout) findViewById(R.id.fragment_holder);
		// context and activity are this same object, kept as fields for the inner classes and
		// listeners.
		context = this;
		activity = this;
		launcherDatabase = com.alvaria.modernlauncher.data.AppDataStore.getInstance();
		preferences = AppPreferences.getInstance();
		contextHelper = new ContextResources(this);
		// The controller must exist before setupLayout and before any receiver or ticker uses it.
		launcherController = new HomeScreenController();

		// setupLayout creates currentPage and AppState.pageHost, and showDialogView and
		// setupViewPager read both, so it must run before them.
		setupLayout();

		initAds();
		// Treats the soft keyboard as open when the part of the root view below the visible frame
		// is more than 15% of its height. With a root height of 2000 px and a visible bottom of
		// 1400, the 600 px gap exceeds 300, so AppState.keyboardVisible becomes true.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootLayout.getWindowVisibleDisplayFrame(r);
				int screenHeight = rootLayout.getRootView().getHeight();
				int keypadHeight = screenHeight - r.bottom;

				if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
					// keyboard is opened
					if(!AppState.keyboardVisible){
						AppState.keyboardVisible = true;
					}
				}
				else {
					// keyboard is closed
					if(AppState.keyboardVisible){
						AppState.keyboardVisible = false;
					}
				}
			}
		});
		setupDialogLayout();
		showDialogView();
		setupViewPager();
		
		// Registered from create to destroy, so apps installed from another app reach the drawer.
		registerReceiver(packageReceiver, packageFilter);


	}

	@Override
	public void onDestroy() {
		// Pairs with the package receiver registered at the end of onCreate.
		unregisterReceiver(packageReceiver);
		super.onDestroy();
	}

	/**
	 * Marks the launcher as started and no ad as showing. Only with ads enabled does it start the
	 * ads SDK and request the first interstitial, and it then blocks showing until a caller sets
	 * canShowAds again.
	 */
	private void initAds() {
		preferences.setLauncherStarted(true);
		preferences.setAdShowing(false);
		if (preferences.isAdsEnabled()) {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			loadInterstitialAd();
			preferences.setCanShowAds(false);
		}
	}

    /**
     * AppState.dialogLayout is the shared overlay for dialogs. It starts hidden, a tap on it calls
     * closeDialog, and homePageLayout is the same view.
     */
    private void setupDialogLayout() {
		AppState.dialogLayout =  (RelativeLayout) findViewById(R.id.launcherActivityDialogLayout);
		AppState.dialogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The terms card stays until it is accepted.
				if(!preferences.isTermConditionDialogOpen()) closeDialog();
			}
		});
		AppState.dialogLayout.setVisibility(View.GONE);
		// The rate prompt card (LauncherUtils) is shown in the same overlay.
		AppState.homePageLayout = AppState.dialogLayout;
	}
	/**
	 * Builds the terms card only while the terms flag is set, replacing whatever the overlay held.
	 * It reads width, font and text settings from AppState.pageHost, so setupLayout must have run.
	 */
	private void showDialogView(){
		if(AppState.dialogLayout!=null && preferences.isTermConditionDialogOpen()){
			AppState.dialogLayout.removeAllViews();
			AppState.dialogLayout.addView(com.alvaria.modernlauncher.dialog.TermsDialog.createView(context,activity,
					AppState.pageHost.getScreenWidth(), AppState.pageHost.getTypeface(), AppState.pageHost.getTextColor(), AppState.pageHost.getTextScale(),preferences));
			AppState.dialogLayout.setVisibility(View.VISIBLE);
			preferences.setIsTermConditionDialogOpen(Boolean.TRUE);
		}
	}

	/**
	 * An offscreen page limit equal to pageCount keeps every page's fragment alive, so swiping
	 * never rebuilds a page. The pager opens on currentPage.defaultPage with the transformer
	 * stored in preferences.
	 */
	private void setupViewPager() {
		LauncherPagerAdapter pagerAdapter = new LauncherPagerAdapter(getSupportFragmentManager());
		AppState.pageHost.getPager().setAdapter(pagerAdapter);
		AppState.pageHost.getPager().setOffscreenPageLimit(currentPage.pageCount);
		AppState.pageHost.getPager().setCurrentItem(currentPage.defaultPage);
		AppState.pageHost.getPager().setPageTransformer(true, LauncherUtils.getPageTransformer(preferences.getPagerAnimationNumber()));
		AppState.pageHost.getPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {

				LauncherUtils.hideAllKeyboards(activity);
				currentPage.setCurrentPage(position);
				// Leaving the drawer (a swipe or Back from its search field) closes its search.
				if (AppState.isSearchOpen && allAppsPanel != null) allAppsPanel.closeSearch();
				// With the flag set, a page change offers each BaseFragment the same handling as a
				// Home press; the first fragment that returns true stops the loop.
				if(AppState.notifyFragmentsOnPageChange) {
					List<Fragment> fragments = getSupportFragmentManager().getFragments();
					for (Object frg : fragments) {
						if (frg instanceof BaseFragment) {
							BaseFragment baseFragment = (BaseFragment) frg;
							if (baseFragment.handleHomePressed()) {
								break;
							}
						}
					}
				}
				
				
				
			}

			public void onPageScrolled(int position, float percentage, int offset) {
			}

			public void onPageScrollStateChanged(int status) {
			}

		});
	}


	

	/**
	 * Back does nothing while the terms card is open. With a folder open, Back only closes and
	 * saves it. Otherwise the page and then the fragments get the first chance, and only when no
	 * fragment handles it does the activity close layers here.
	 */
	@Override
	public void onBackPressed() {
		if(!preferences.isTermConditionDialogOpen()){
			LauncherUtils.hideAllKeyboards(activity); 

			if(!AppState.folderOpen) {
				currentPage.handleBack();
				boolean isExit = false;

				List<Fragment> fragments = getSupportFragmentManager().getFragments();
				for (Object frg : fragments) {
					if (frg instanceof BaseFragment) {
						BaseFragment baseFragment = (BaseFragment) frg;
						if (baseFragment.handleBackPressed()) {
							isExit = true;
							break;
						}
					}
				}
				//No fragment found to handle back nav, so handle from here
				if (!isExit) {
					// From here on each test handles one layer. A visible music song list or
					// dialog overlay ends the press; otherwise the pager returns to its default
					// page.
					restoreBackground();
					LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");

					if (AppState.pageHost != null && AppState.pageHost.getPager() != null) {
						AppState.pageHost.getPager().setVisibility(View.VISIBLE);
					}


					if (currentPage.hasMusic() && AppState.pageHost.getMusicHolder().getMusicSongListBackView() != null && AppState.pageHost.getMusicHolder().getMusicSongListBackView().getVisibility() == View.VISIBLE) {
						AppState.pageHost.getMusicHolder().getMusicSongListBackView().setVisibility(View.GONE);
						updateStatusBar();
						return;
					}

					// An expanded panel collapses here without ending the press, so a visible
					// dialog is also closed by the same press.
					if (slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
						slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
					}


					if (AppState.dialogLayout!= null && AppState.dialogLayout.getVisibility() == View.VISIBLE) {
						AppState.dialogLayout.removeAllViews();
						AppState.dialogLayout.setVisibility(View.GONE);
						return;
					}


					if (slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
						slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
						return;
					}

					// With nothing else to close, Back returns the pager to the default page; on
					// the default page it changes nothing more.
					if (AppState.pageHost.getPager() != null && AppState.pageHost.getPager().getCurrentItem() != currentPage.defaultPage) {
						AppState.pageHost.getPager().setCurrentItem(currentPage.defaultPage);
					}
				}
			}else{
				AppState.folderOpen=false;
				FolderPanel.saveFolder(context,activity,preferences);
			}
		}
	}

	/**
	 * The "#00" prefix gives both bars alpha 0, so they are fully transparent whatever color is
	 * stored. Color.parseColor accepts the result only when the stored color has six hex digits:
	 * "1A2B3C" becomes "#001A2B3C".
	 */
	public void updateStatusBar(){
		String statusBarColor = preferences.getStatusBarColor();
		LauncherUtils.setSystemBarColors(activity,"00000000","00000000");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(Color.parseColor("#00"+statusBarColor));
			activity.getWindow().setNavigationBarColor(Color.parseColor("#00"+statusBarColor));

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setNavigationBarColor(Color.parseColor("#00"+statusBarColor));
			// finally change the color
			window.setStatusBarColor(Color.parseColor("#00"+statusBarColor));
		}
	}
	
	/**
	 * A Home press delivers ACTION_MAIN here. alreadyOnHome is true when
	 * FLAG_ACTIVITY_BROUGHT_TO_FRONT is absent, and only then is the home screen reset. Unlike
	 * Back, this closes the folder, fragments, bottom dialog, keyboards, music list and overlay in
	 * one go, does not check the terms flag, returns the pager to its default page and collapses
	 * an expanded panel.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String action = intent.getAction();
		final boolean alreadyOnHome = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
				!= Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
		if (Intent.ACTION_MAIN.equals(action) && alreadyOnHome) {
			AppState.folderOpen=false;


			currentPage.handleHomeIntent();

			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			for (Object frg : fragments) {
				if (frg instanceof BaseFragment) {
					BaseFragment baseFragment = (BaseFragment) frg;
					if (baseFragment.handleHomePressed()) {
						break;
					}
				}
			}


			if(AppState.bottomDialog!=null){
				AppState.bottomDialog.removeAllViews();
				AppState.bottomDialog.setVisibility(View.GONE);
			}


			LauncherUtils.hideAllKeyboards(activity);
			if (AppState.pageHost.getPager() != null && AppState.pageHost.getPager().getVisibility() != View.VISIBLE) {
				AppState.pageHost.getPager().setVisibility(View.VISIBLE);
			}

			if (currentPage.hasMusic() && AppState.pageHost.getMusicHolder().getMusicSongListBackView() != null && AppState.pageHost.getMusicHolder().getMusicSongListBackView().getVisibility() == View.VISIBLE ) {
				AppState.pageHost.getMusicHolder().getMusicSongListBackView().setVisibility(View.GONE);
			}

			if(AppState.dialogLayout!=null && AppState.dialogLayout.getVisibility()== View.VISIBLE){
				AppState.dialogLayout.setVisibility(View.GONE);
			}

			if (AppState.pageHost.getPager() != null && AppState.pageHost.getPager().getCurrentItem() != currentPage.defaultPage) {
				AppState.pageHost.getPager().setCurrentItem(currentPage.defaultPage);
			}


			if (slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
				slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			}
		}

	}

	/**
	 * Stops the ticker so no refresh runs while paused; onResume restarts it.
	 * overridePendingTransition(0, 0) turns off the transition animation.
	 */
	@Override
	protected void onPause() {
		handler.removeCallbacks(minuteTicker);

		overridePendingTransition(0, 0);

		super.onPause();
	}

	
	/**
	 * Selects the default page again after creation, including after a restore.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (AppState.pageHost.getPager() != null)
			AppState.pageHost.getPager().setCurrentItem(currentPage.defaultPage);
	}

	/**
	 * Only request code 23 and only READ_EXTERNAL_STORAGE are handled. When that permission is
	 * granted on a page with music, songs are loaded in the background. The length test keeps the
	 * index inside grantResults, which is empty when the request is cancelled.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case 23:
			for ( int i=0; i<permissions.length; i++ ){
				String permission = permissions[i];
				switch(permission){
				case "android.permission.READ_EXTERNAL_STORAGE":
					if(grantResults.length > i && grantResults[i]==PackageManager.PERMISSION_GRANTED){
						if (currentPage.hasMusic()) {
							musicView.new SongLoadTask(getApplicationContext(), AppState.pageHost.getThemeColor()).execute();
						}
					}
					break;
				}
			}
			break;
		}

	}

	/**
	 * While the terms card is open, resume only shows the card again. Otherwise the bars are
	 * tinted darker for a visible loading screen or lighter for a visible dialog, and an ad may
	 * show only when no dialog is visible. The ticker starts in both cases, and its direct first
	 * run reports any minute change missed while paused.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(!preferences.isTermConditionDialogOpen()){
			restoreBackground();
			LauncherUtils.hideAllKeyboards(activity);

			if(loadingLayout.getVisibility()==View.VISIBLE){
				LauncherUtils.setSystemBarColors(activity,"80000000","80000000");
			}else if(AppState.dialogLayout!=null && AppState.dialogLayout.getVisibility()== View.VISIBLE){
				LauncherUtils.setSystemBarColors(activity,"33000000","33000000");
			}

			if(AppState.dialogLayout!=null && AppState.dialogLayout.getVisibility()!=View.VISIBLE){
				showAdsIfNeeded();
			}
		}else{
			showDialogView();
		}
		minuteTicker.run();
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}


	@Override
	protected void onStart() {
		overridePendingTransition(0, 0);

		// Receivers are registered before refreshStatus reads the current state, so no change
		// after that read is missed. refreshStatus then catches up on anything that changed while
		// the activity was stopped and the receivers were off.
		registerReceivers();

		refreshStatus();

		super.onStart();
	}


	@Override
	protected void onStop() {

		unregisterReceivers();

		super.onStop();
	}

	/**
	 * Registers only the receivers currentPage asks for. unregisterReceivers tests the same flags,
	 * so they must not change between onStart and onStop. Each call has its own try, so one
	 * failure does not stop the rest.
	 */
	private void registerReceivers() {
		if (currentPage.usesTimeReceiver) {
			try {
				registerReceiver(dateTimeReceiver, timeChangeFilter);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesPowerReceiver) {
			try {
				registerReceiver(powerReceiver, powerFilter);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesBluetoothReceiver) {
			try {
				registerReceiver(bluetoothReceiver, bluetoothFilter);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesWifiReceiver) {
			try {
				registerReceiver(wifiReceiver, wifiFilter);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesAirplaneReceiver) {
			try {
				registerReceiver(airplaneReceiver, airplaneFilter);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesConnectivityReceiver) {
			try {
				registerReceiver(connectivityReceiver, connectivityFilter);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException, which the
	 * catch turns into a logged stack trace.
	 */
	private void unregisterReceivers() {
		if (currentPage.usesTimeReceiver) {
			try {
				unregisterReceiver(dateTimeReceiver);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesPowerReceiver) {
			try {
				unregisterReceiver(powerReceiver);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesBluetoothReceiver) {
			try {
				unregisterReceiver(bluetoothReceiver);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesWifiReceiver) {
			try {
				unregisterReceiver(wifiReceiver);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesAirplaneReceiver) {
			try {
				unregisterReceiver(airplaneReceiver);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (currentPage.usesConnectivityReceiver) {
			try {
				unregisterReceiver(connectivityReceiver);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}


	public FrameLayout getFragmentHolder(){
		return fragmentHolder;
	}

	/**
	 * Refreshes all home screen views and the current system state indicators.
	 */
	private void refreshStatus() {
		launcherController.notifySearchRefresh();
		launcherController.notifyPageListenerRefresh();
		launcherController.notifyFolderRefresh();
		launcherController.notifyIconLoaderRefresh();
		launcherController.notifyWidgetsChanged();
		launcherController.notifyPageRefresh();
		launcherController.notifyMenuUpdate();
		// The four indicators are read directly because their receivers were off while the
		// activity was stopped or have not fired yet.
		launcherController.setWifiEnabled(LauncherUtils.isWifiEnabled(context));
		launcherController.setAirplaneModeEnabled(LauncherUtils.isAirplaneModeActive(context));
		launcherController.setBluetoothEnabled(LauncherUtils.isBluetoothEnabled(context));
		launcherController.setMobileDataEnabled(LauncherUtils.isMobileDataEnabled(context));
	}



	/**
	 * check for imageUri from gallery and set the wallpaper
	 */

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println();
		// Request 203 is the crop result. On success the cropped image is decoded and set as the
		// system wallpaper; if decoding fails the wallpaper stays as it was.
		if (requestCode == 203) {
			CropImageView.CropResult result = CropImage.getActivityResult(data);
			if (resultCode == Activity.RESULT_OK) {

				Uri imageUri = result.getUri();


				Bitmap selectedImage = loadBitmapFromUri(imageUri);
				if(selectedImage !=null) {

					WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
					try {
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
							myWallpaperManager.setBitmap(selectedImage);
						} else {
							myWallpaperManager.setBitmap(selectedImage);
						}
						// The wallpaper selection is set to -1 only after setBitmap succeeds; an
						// IOException skips this step.
						preferences.setSelectedWallpaper(-1);


					} catch (IOException e) {
						e.printStackTrace();
					}
				}


			}else if (resultCode == 204) {
				result.getError();
			}
		}
		// Request 1005 with RESULT_OK clears the launcher's data, then resetSettings restores the
		// defaults and recreates the activity.
		if(requestCode==1005 && resultCode==Activity.RESULT_OK){

			LauncherUtils.clearLauncherData((Launcher)context);
			resetSettings();

		}
		// The password is turned on at most once, with a toast. The else belongs to this combined
		// test, so refreshLockState runs after every other result whatever its request code,
		// including a cancelled password request.
		if(resultCode==Activity.RESULT_OK && requestCode== HiddenAppsFragment.passwordRequestCode){
			if(!preferences.isPasswordEnabled()){
				Toast.makeText(context, contextHelper.getString(R.string.password_enabled),Toast.LENGTH_SHORT).show();
				preferences.setPasswordEnabled(true);

			}

		}
		else{
			LauncherUtils.refreshLockState(this);
		}





		// Requests 1003 and 1002 both expect result 1001 with pkgName and activityName extras.
		// 1003 applies the picked app, and 1002 adds it as an unselected entry with its appName
		// label. Null data is ignored, and either way the pager is shown again.
		if (requestCode == 1003) {
			if(resultCode == 1001) {
				if (data != null) {
					if(AppState.pageHost!=null && AppState.pageHost.getPager()!=null) {
						AppState.pageHost.getPager().setVisibility(View.VISIBLE);

					}
					String packageName = data.getStringExtra("pkgName");
					String className = data.getStringExtra("activityName");
					AppState.appSelected = true;

					LauncherUtils.applySelectedApp(context,activity,packageName, className, preferences);

				}
			}
		}else if (requestCode == 1002) {
			if(resultCode == 1001) {
				if (data != null) {
					if(AppState.pageHost!=null && AppState.pageHost.getPager()!=null) {
						AppState.pageHost.getPager().setVisibility(View.VISIBLE);

					}
					String packageName = data.getStringExtra("pkgName");
					String className = data.getStringExtra("activityName");
					String label = data.getStringExtra("appName");

					AppLaunchInfo appLaunchInfo = new AppLaunchInfo();
					appLaunchInfo.setAppName(label);
					appLaunchInfo.setPackageName(packageName);
					appLaunchInfo.setActivityName(className);
					appLaunchInfo.setSelected(false);

					LauncherUtils.addSelectedApp(context,appLaunchInfo, preferences);

				}
			}
		}else if (requestCode == 1004) {
			if (resultCode == Activity.RESULT_OK) {
				// The uninstaller's result carries no extras, so they are read from the request.
				if (LauncherUtils.pendingUninstall != null) {
					String pkgName = LauncherUtils.pendingUninstall.getStringExtra("pkgName");
					String className = LauncherUtils.pendingUninstall.getStringExtra("activityName");
					// Keys have the form activity##package, for example
					// "com.example.Main##com.example". The database row is removed and the key set
					// read again only when the key is known.
					if (AppState.appKeys != null && AppState.appKeys.size() > 0 && AppState.appKeys.contains(className+"##"+pkgName)) {
						launcherDatabase.removeApp(pkgName, className);

						AppState.appKeys = launcherDatabase.getAppKeys();
					}
					// A silent refresh drops the app from the drawer and the recent apps.
					if(allAppsPanel != null) allAppsPanel.refreshApps(true);
				}
			}

		}
	}

	/**
	 * Loads the bitmap behind the given uri.
	 */

	private Bitmap loadBitmapFromUri(Uri uri){

		// openFileDescriptor throws FileNotFoundException, an IOException, for a missing uri, so
		// that case returns null, and content BitmapFactory cannot decode also yields null.
		// Callers must check for null.
		try {
			Bitmap image;
			ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
			FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
			image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
			parcelFileDescriptor.close();
			return image;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}


	public AppPreferences getPreferences(){
		return preferences;
	}

	public ContextResources getContextHelper(){
		return contextHelper;
	}

	/** Hides the pager while a fragment is shown in fragmentHolder. */
	public void hideHomeScreen(){
		AppState.pageHost.getPager().setVisibility(View.GONE);
	}

	/** Shows the pager again, hides fragmentHolder and resets the bars as Back does. */
	public void showHomeScreen(){
		AppState.pageHost.getPager().setVisibility(View.VISIBLE);
		fragmentHolder.setVisibility(View.GONE);
		LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
	}

	/**
	 * Called when the hidden-apps screen closes. If apps were hidden or unhidden, the home app
	 * list and the all-apps list are reloaded.
	 */
	public void onFragmentClose(){
		// Both flags are cleared before reloading, so a later close with no new change does no
		// work. The drawer gets refreshApps(false), unlike the true used after removals.
		if(AppState.hiddenAppsChanged || AppState.launcherRefreshNeeded){
			AppState.hiddenAppsChanged = false;
			AppState.launcherRefreshNeeded = false;
			launcherController.loadInBackground();
			if(allAppsPanel != null) allAppsPanel.refreshApps(false);
		}
	}

	public static void clearContextState(Context context) {

	}

	/**
	 * Every position, including those past 1, gets PageFragment.newInstance with its own index,
	 * and getCount follows currentPage.pageCount.
	 */
	private class LauncherPagerAdapter extends FragmentStatePagerAdapter {
		private LauncherPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int page) {
			Fragment fragment = null;
			switch (page) {
				case 0:

					fragment = com.alvaria.modernlauncher.fragments.PageFragment.newInstance(page);
					break;
					case 1:
						fragment = com.alvaria.modernlauncher.fragments.PageFragment.newInstance(page);

					break;
				default:
					fragment = com.alvaria.modernlauncher.fragments.PageFragment.newInstance(page);
					break;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return currentPage.pageCount;
		}



		/**
		 * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of keeping
		 * the existing fragments.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}


	/**
	 * On M and above, a light status bar swaps in the light color and adds the light status flag,
	 * plus the light navigation flag from O. The color gets only a "#" prefix, so six or eight hex
	 * digits are accepted. setSystemBarColors then receives the chosen color for both bars.
	 */
	public void applyThemeColor() {
		String statusBarColor = preferences.getStatusBarColor();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int flags =    activity.getWindow().getDecorView().getSystemUiVisibility();
			if (!preferences.isDarkStatusBar()){
				statusBarColor = preferences.getLightStatusBarColor();
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
				}
			}
			activity.getWindow().getDecorView().setSystemUiVisibility(flags);
			activity.getWindow().setStatusBarColor(Color.parseColor("#"+statusBarColor));
			activity.getWindow().setNavigationBarColor(Color.parseColor("#"+statusBarColor));

		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setNavigationBarColor(Color.parseColor("#"+statusBarColor));
			// finally change the color
			window.setStatusBarColor(Color.parseColor("#"+statusBarColor));
		}
		LauncherUtils.setSystemBarColors(activity,statusBarColor,statusBarColor);
	}


	/**
	 * Loads an interstitial ad if none is loaded yet.
	 */

	public void loadInterstitialAd(){

		// Only one ad is requested at a time, and isTestAds chooses the test unit id.
		if(interstitialAd == null) {

			String adsUnitId = (preferences.isTestAds()) ? activity.getResources().getString(R.string.ads_interstitial_id_test) :
					activity.getResources().getString(R.string.ads_interstitial_id);

			Log.d("Checkads", "Loading ads request send. ads will load in some time");
			// Request a new ad if one isn't already loaded.
			AdRequest adRequest = new AdRequest.Builder()
					.build();


			InterstitialAd.load(activity,adsUnitId, adRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							interstitialAd = null;

						}

						@Override
						public void onAdLoaded(InterstitialAd ad) {

							// After a dismissal the next ad is requested at once. After a show or
							// a failed show the reference is null, so the next loadInterstitialAd
							// or showInterstitialAd call can request another.
							interstitialAd = ad;
							interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
								@Override
								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									Log.d("Checkads", "The ad was dismissed.");
									loadInterstitialAd();
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									// Called when fullscreen content failed to show.
									Log.d("Checkads", "The ad failed to show.");
									interstitialAd = null;
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Make sure to set your reference to null so you don't
									// show it a second time.
									interstitialAd = null;
									Log.d("Checkads", "The ad was shown.");
								}
							});
						}
					});
		}
	}

	/**
	 *
	 * Shows an interstitial if one is loaded, otherwise loads one.
	 */

	public void showInterstitialAd() {

		Log.d("Checkads", "Now display ads");
		if(interstitialAd != null) {
			interstitialAd.show(activity);
			preferences.setAdsCount(1);
			preferences.setCanShowAds(false);

		}else{
			preferences.setCanShowAds(false);
			Log.d("Checkads", "The interstitial ad wasn't ready yet.");
			loadInterstitialAd();

		}


	}

	public void setMusicVisible(boolean isVisible){
		launcherController.notifyUpdateListeners(isVisible);
	}

	public void refreshMusic(){
		launcherController.loadInBackground();
	}


	/**
	 * Re-configures the font settings.
	 */
	public void applyFontChange() {
		Typeface font = preferences.getTypeface();
		AppState.pageHost.setTypeface(font);
		int textScale=preferences.getTextScale();
		AppState.pageHost.setTextScale(textScale);
		launcherController.applyFont(AppState.pageHost.getTextColor(), textScale, font);
		if(currentPage.hasMusic()) {
			if (musicView != null) {
				musicView.updateTypeface(font, textScale,AppState.pageHost.getTextColor());
			}
			if (AppState.pageHost.getMusicHolder() != null) {
				com.alvaria.modernlauncher.music.PlayerLayout playerLayout = AppState.pageHost.getMusicHolder();
				playerLayout.getSingerNameView().setTypeface(font);
				playerLayout.getSongNameView().setTypeface(font);
				playerLayout.getSongEndTimeView().setTypeface(font);
				playerLayout.getSongStartTimeView().setTypeface(font);

			}
		}
		if(currentPage.hasQuotes()){
			if(AppState.pageHost.getQuoteLayout().getAuthorNameBV()!=null){
				TextView tvAuthorName = (TextView) ((RelativeLayout)
						AppState.pageHost.getQuoteLayout().getAuthorNameBV().getChildAt(0)).getChildAt(0);
				tvAuthorName.setTypeface(font);
			}
			if(AppState.pageHost.getQuoteLayout().getQuoteDataBV()!=null){
				TextView tvQuote = (TextView) ((RelativeLayout)
						AppState.pageHost.getQuoteLayout().getQuoteDataBV().getChildAt(0)).getChildAt(0);
				tvQuote.setTypeface(font);
			}
		}
		if(currentPage.hasNotes()){
			if(AppState.pageHost.getNotesHolder().getAddNoteStartButtonBV()!=null){
				TextView tvAddNote = (TextView) ((LinearLayout)
						AppState.pageHost.getNotesHolder().getAddNoteStartButtonBV().getChildAt(0)).getChildAt(0);
				tvAddNote.setTypeface(font);
			}
			if(AppState.pageHost.getNotesHolder().getAddNotesDialogBV()!=null){
				RelativeLayout addNoteDialogLayout = (RelativeLayout)
						AppState.pageHost.getNotesHolder().getAddNotesDialogBV().getChildAt(0);
				if(addNoteDialogLayout.getChildAt(0) instanceof TextView){
					TextView tvAddNoteDialog = (TextView) addNoteDialogLayout.getChildAt(0);
					tvAddNoteDialog.setTypeface(font);
				}
			}
			if(AppState.pageHost.getNotesHolder().getTitleEditTextBV()!=null){
				EditText etTitle = (EditText) ((RelativeLayout)
						AppState.pageHost.getNotesHolder().getTitleEditTextBV().getChildAt(0)).getChildAt(0);
				etTitle.setTypeface(font);
			}
			if(AppState.pageHost.getNotesHolder().getDescriptionEditTextBV()!=null){
				EditText etDesc = (EditText) ((RelativeLayout)
						AppState.pageHost.getNotesHolder().getDescriptionEditTextBV().getChildAt(0)).getChildAt(0);
				etDesc.setTypeface(font);
			}
			if(notesView!=null)
				notesView.applyFont(AppState.pageHost.getTypeface(), textScale, "ffffff");
		}
		if(themeColorText!=null){
			LauncherUtils.styleTextView(themeColorText, 12, textScale, "FFFFFF", font, 0);
			themeColorText.invalidate();
		}
		if(wallpaperText!=null){
			LauncherUtils.styleTextView(wallpaperText, 12, textScale, "FFFFFF", font, 0);
			wallpaperText.invalidate();
		}
		if(settingsText!=null){
			LauncherUtils.styleTextView(settingsText, 12, textScale, "FFFFFF", font, 0);
			settingsText.invalidate();
		}
		if (allAppsPanel != null) allAppsPanel.onFontChanged();
		preferences.setCanShowAds(true);
		showAdsIfNeeded();

	}

	/**
	 * An ad shows only when the stored count is at least 18 and canShowAds is true. Every other
	 * call adds one to the count, blocks showing and offers the pending dialog. New installs start
	 * at -12, so 30 counting calls pass before the threshold, and after a show the count is 1, so
	 * 17 more pass. onResume never sets canShowAds, so the ad comes from calls such as
	 * applyFontChange, refreshTexts or resumeAds, which set it first.
	 */
	public void showAdsIfNeeded(){
		if(preferences.isAdsEnabled()){

			int adsCountVal =  preferences.getAdsCount();
			boolean canShowAds = preferences.canShowAds();
			Log.d("Checkads", "Ads, CountVal="+adsCountVal+", canShowAds="+canShowAds);
			if(adsCountVal >= 18 && canShowAds){
				if(!adsPending){
					if(interstitialAd == null){
						Log.d("Checkads", "Ads object become null");
					}
					showInterstitialAd();
				}else {
					adsCountVal++;
					preferences.setAdsCount(adsCountVal);
					LauncherUtils.showPendingDialog(context,activity,AppState.pageHost.getScreenWidth(), AppState.pageHost.getThemeColor(), AppState.pageHost.getTypeface(), AppState.pageHost.getTextScale(),preferences);
					adsPending = false;
				}
			}else {
				adsCountVal++;
				preferences.setAdsCount(adsCountVal);
				preferences.setCanShowAds(false);
				LauncherUtils.showPendingDialog(context,activity,AppState.pageHost.getScreenWidth(), AppState.pageHost.getThemeColor(), AppState.pageHost.getTypeface(), AppState.pageHost.getTextScale(),preferences);
				adsPending = false;
			}
		}
	}
	/**
	 * Only a language change opens a chance to show an ad.
	 */
	public void resumeAds(boolean isLanguageChanged){
		if(isLanguageChanged) {
			preferences.setCanShowAds(true);
			showAdsIfNeeded();
		}
	}
	private void setupLayout(){
		
		int screenWidth = LauncherUtils.getScreenWidth(context);
		int screenHeight = LauncherUtils.getScreenHeight(context);
		// The base unit is a sixtieth of the screen width: 1080 px gives 18.
		int defaultRectWidth = screenWidth/60;

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// The width in dp: 1080 px at density 2.625 gives 411.
		int dpWidth = (int)(outMetrics.widthPixels / outMetrics.density);



		rootLayout = (RelativeLayout)findViewById(R.id.mainBackLauncher);

		// The loading overlay is added hidden; onResume tints the bars darker while it is visible.
		loadingLayout = LauncherUtils.createProgressLayout(context, screenWidth, defaultRectWidth, context.getResources().getString(R.string.please_wait), "#80000000", "#FFFFFF");
		rootLayout.addView(loadingLayout);
		loadingLayout.setVisibility(View.GONE);

		AppState.backgroundDimmed=false;

		LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
		LauncherUtils.applyLanguage(activity,preferences);
		currentPage = new com.alvaria.modernlauncher.music2.MusicPage(context, activity,preferences);
		// A first launch or a higher app version code resets the layout, the ad count to -12,
		// paging, grid, wallpaper and the six primary and six secondary shades. It also stores the
		// new version code, so the reset runs once per upgrade.
		if(preferences.isFirstLaunch()  || LauncherUtils.getVersionCode(context)>preferences.getSavedVersionCode()){
			preferences.setSavedLayout(null);
			LauncherUtils.applyDefaultLayout(context,activity,currentPage,preferences);
			preferences.setLayoutCustomized(false);
			preferences.setAdsCount(-12);
			preferences.setRateDialogShown(false);
			preferences.setPageStyle(1);
			preferences.setGridColumns(8);
			preferences.setSavedVersionCode(LauncherUtils.getVersionCode(this));
			preferences.setFirstLaunch(false);
			preferences.setCustomWallpaper(false);
			preferences.setWallpaperName("defaultWall");
			preferences.setPrimaryColor1(LauncherUtils.getPrimaryShade(preferences.getDefaultColor()));
			preferences.setPrimaryColor2(LauncherUtils.getPrimaryShade(preferences.getDefaultColor()));
			preferences.setPrimaryColor3(LauncherUtils.getPrimaryShade(preferences.getDefaultColor()));
			preferences.setPrimaryColor4(LauncherUtils.getPrimaryShade(preferences.getDefaultColor()));
			preferences.setPrimaryColor5(LauncherUtils.getPrimaryShade(preferences.getDefaultColor()));
			preferences.setPrimaryColor6(LauncherUtils.getPrimaryShade(preferences.getDefaultColor()));

			preferences.setSecondaryColor1(LauncherUtils.getSecondaryShade(preferences.getDefaultColor()));
			preferences.setSecondaryColor2(LauncherUtils.getSecondaryShade(preferences.getDefaultColor()));
			preferences.setSecondaryColor3(LauncherUtils.getSecondaryShade(preferences.getDefaultColor()));
			preferences.setSecondaryColor4(LauncherUtils.getSecondaryShade(preferences.getDefaultColor()));
			preferences.setSecondaryColor5(LauncherUtils.getSecondaryShade(preferences.getDefaultColor()));
			preferences.setSecondaryColor6(LauncherUtils.getSecondaryShade(preferences.getDefaultColor()));
		}


		IconLoader.RegistryEntry.load(context);

		String themeColor = preferences.getThemeColor();

		String fontName = preferences.getFontName();

		Typeface appFont;
		try {
			// A font asset that cannot be loaded falls back to the system sans-serif.
			appFont = Typeface.createFromAsset(activity.getAssets(), fontName);
		} catch (Exception e) {
			appFont = Typeface.create("sans-serif", 0);
		}
		String secondaryColor = preferences.getSecondaryColor();

		String textColor = preferences.getTextColor();


		int textScale = preferences.getTextScale();


		// All sizes are chained percentages of widths. With a 1080 px screen and 20% icon width,
		// iconWidth is 216, an 80% frame width gives 172 because integer division drops .8, and a
		// 50% image width gives 86. iconHeight, the frame height and the image height also use
		// widths, not screenHeight.
		int iconWidth = (preferences.getIconWidthPercent()*screenWidth)/100;
		int iconHeight = (preferences.getIconHeightPercent()*screenWidth)/100;

		String appIconFrameColor = preferences.getIconFrameColor();

		int appIconFrameWidth = (preferences.getIconFrameWidthPercent()*iconWidth)/100;
		int appIconFrameHeight = (preferences.getIconFrameHeightPercent()*iconWidth)/100;
		int iconImageWidth = (preferences.getIconImageWidthPercent()*appIconFrameWidth)/100;
		int iconImageHeight = (preferences.getIconImageHeightPercent()*appIconFrameWidth)/100;
		int folderIconFrameWidth = (preferences.getFolderIconWidthPercent()*appIconFrameWidth)/100;
		int shapeNumber = preferences.getShapeNumber();
		int wallpaperNumber=preferences.getWallpaperNumber();
		int colorNumber=preferences.getColorNumber();
		String colorWallpaper = preferences.getThemeColor();
		// Dialog lists get 18% of the screen height: 2340 px gives 421.
		int listDialogHeight = (18*screenHeight)/100;



		RelativeLayout backgroundSetting = (RelativeLayout) findViewById(R.id.backgroundSetting);
		backgroundSetting.setVisibility(View.GONE);

		backgroundSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				restoreBackground();
			}
		});

		LinearLayout themeColorSetting = (LinearLayout) findViewById(R.id.themeSetting);
		themeColorSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LauncherUtils.openFragment(context,new com.alvaria.modernlauncher.theme.ThemeColorFragment());
			}
		});

		LinearLayout wallpaperSetting = (LinearLayout) findViewById(R.id.wallpaperSetting);
		wallpaperSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LauncherUtils.openFragment(context,new com.alvaria.modernlauncher.wallpaper.WallpaperFragment2());

			}
		});

		LinearLayout backSetting = (LinearLayout) findViewById(R.id.backSetting);
		backSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LauncherUtils.openSettings(context);
			}
		});

		themeColorText = (TextView) findViewById(R.id.themeColorSettingTV);

		String themeColorTextStr = context.getResources().getString(R.string.themeColor);
		themeColorText.setText(themeColorTextStr);
		LauncherUtils.styleTextView(themeColorText, 12, textScale, "FFFFFF", appFont, 0);

		wallpaperText = (TextView) findViewById(R.id.wallpaperSettingTV);
		String wallpaperTextStr = context.getResources().getString(R.string.wallpaper);
		wallpaperText.setText(wallpaperTextStr);
		LauncherUtils.styleTextView(wallpaperText, 12, textScale, "FFFFFF", appFont, 0);
		settingsText = (TextView) findViewById(R.id.enableEditModeSettingTV);
		String siteDefaultText = context.getResources().getString(R.string.settings);
		settingsText.setText(siteDefaultText);
		LauncherUtils.styleTextView(settingsText, 12, textScale, "FFFFFF", appFont, 0);

		CustomViewPager paperPager = (CustomViewPager) findViewById(R.id.pager);
		RelativeLayout.LayoutParams pagerlp = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		pagerlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paperPager.setLayoutParams(pagerlp);
		// A new PageHost replaces the shared one on every onCreate, and all later reads of
		// AppState.pageHost see these values.
		AppState.pageHost = new PageHost();
		AppState.pageHost.setScreenWidth(screenWidth);
		AppState.pageHost.setScreenHeight(screenHeight);
		AppState.pageHost.setDefaultRectWidth(defaultRectWidth);
		AppState.pageHost.setIconWidth(iconWidth);
		AppState.pageHost.setIconHeight(iconHeight);
		AppState.pageHost.setIconFrameColor(appIconFrameColor);
		AppState.pageHost.setIconFrameWidth(appIconFrameWidth);
		AppState.pageHost.setIconFrameHeight(appIconFrameHeight);
		AppState.pageHost.setIconImageWidth(iconImageWidth);
		AppState.pageHost.setIconImageHeight(iconImageHeight);
		AppState.pageHost.setFolderIconFrameWidth(folderIconFrameWidth);
		AppState.pageHost.setShapeNumber(shapeNumber);
		AppState.pageHost.setSecondaryColor(secondaryColor);
		AppState.pageHost.setTextColor(textColor);
		AppState.pageHost.setTextScale(textScale);
		AppState.pageHost.setThemeColor(themeColor);
		AppState.pageHost.setWallpaperNumber(wallpaperNumber);
		AppState.pageHost.setTypeface(appFont);
		AppState.pageHost.setEditMode(false);
		AppState.pageHost.setListDialogHeight(listDialogHeight);
		AppState.pageHost.setColorNumber(colorNumber);
		AppState.pageHost.setColorWallpaper(colorWallpaper);
		AppState.pageHost.setPager(paperPager);
		AppState.pageHost.setBackgroundSetting(backgroundSetting);
		AppState.pageHost.setDpWidth(dpWidth);


		// Feature holders are created only for the features the page has. Code here that reads
		// them from the page host tests hasMusic, hasNotes or hasQuotes first.
		if(currentPage.hasMusic()) {
			musicView = new com.alvaria.modernlauncher.music.MusicPlayer(context, activity, themeColor, screenWidth, screenHeight, currentPage.getMusicStyle(), appFont, textColor, textScale,preferences);
			com.alvaria.modernlauncher.music.PlayerLayoutHolder musicPlayerHolder = new com.alvaria.modernlauncher.music.PlayerLayoutHolder(context);
			musicView.init(musicPlayerHolder);
			AppState.pageHost.setMusicHolder(musicPlayerHolder);

		}
		if(currentPage.hasNotes()){
			notesView = new com.alvaria.modernlauncher.notes.NotesPage(context,activity,themeColor,screenWidth,screenHeight,defaultRectWidth,appFont);
			com.alvaria.modernlauncher.notes.NotesHolder notesPageHolder = new com.alvaria.modernlauncher.notes.NotesHolder(context);
			notesView.attachHolder(notesPageHolder);
			AppState.pageHost.setNotesHolder(notesPageHolder);


		}
		if(currentPage.hasQuotes()) {
			com.alvaria.modernlauncher.quotes.QuoteController quoteController = new com.alvaria.modernlauncher.quotes.QuoteController(context,preferences);
			com.alvaria.modernlauncher.quotes.DefaultQuoteLayout defaultQuoteLayout = new com.alvaria.modernlauncher.quotes.DefaultQuoteLayout(context);
			quoteController.bindView(defaultQuoteLayout);
			AppState.pageHost.setQuoteLayout(defaultQuoteLayout);
		}

		// The page receives the host only after it is filled. The known and locked app keys are
		// loaded last.
		currentPage.setPageHost(AppState.pageHost);
		AppState.appKeys = launcherDatabase.getAppKeys();
		AppState.lockedKeys = launcherDatabase.getLockedAppKeys();

	}

	/**
	 * Recreates the activity 5 ms later from a new Handler. If the page has music and it is
	 * playing, playback stops first.
	 */
	private void scheduleRecreate() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(currentPage.hasMusic()){
					if(musicView!=null && musicView.mediaPlayer!=null && musicView.mediaPlayer.isPlaying()){
						musicView.stopPlayback();
					}
				}
				recreate();
			}
		}, 5);
	}

	/**
	 * The new transformer applies at once, and then the activity is recreated.
	 */
	public void setPagerScroll(int pagerAnimationNumber) {
		AppState.pageHost.getPager().setPageTransformer(true, LauncherUtils.getPageTransformer(pagerAnimationNumber));
		scheduleRecreate();
	}
	/**
	 * Scales the view uniformly from fromX to toX over 300 ms around its top centre, and fillAfter
	 * keeps the end scale. Showing tints the pager at the start and reveals the background
	 * settings at the end. Hiding clears the tint, the animation and the settings at the end.
	 */
	private static void animateScale(View view, float fromX, float toX, final boolean show){
		ScaleAnimation translateAnimation = new ScaleAnimation(fromX,toX, fromX, toX,
				ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0f);
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(300);
		view.startAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if(show){
					AppState.pageHost.getPager().setBackgroundColor(Color.parseColor("#33FFFFFF"));
					AppState.backgroundDimmed = true;
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(show){
					AppState.pageHost.getBackgroundSetting().setVisibility(View.VISIBLE);
				}
				if(!show){
					AppState.pageHost.getPager().setBackgroundColor(Color.parseColor("#00FFFFFF"));
					AppState.backgroundDimmed = false;
				}
				if(!AppState.backgroundDimmed){
					AppState.pageHost.getPager().clearAnimation();
					AppState.pageHost.getBackgroundSetting().setVisibility(View.GONE);
				}

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

	}
	/**
	 * Shrinks the pager to 80%. The backgroundDimmed flag makes repeated calls do nothing until
	 * restoreBackground runs.
	 */
	public static void dimBackground(){
		if(!AppState.backgroundDimmed) {
			animateScale(AppState.pageHost.getPager(), 1f, 0.8f, true);
			AppState.backgroundDimmed = true;
		}
	}
	/**
	 * Grows the pager back to full size only if it was dimmed. onResume, Back and a tap on the
	 * background settings all call it.
	 */
	private void restoreBackground(){
		if(AppState.backgroundDimmed){
			animateScale(AppState.pageHost.getPager(), 0.8f, 1f, false);
			AppState.backgroundDimmed = false;
		}
	}

	/**
	 * With a bottom dialog visible, it slides the dialog down and fades the overlay over 200 ms.
	 * Both end listeners do the same cleanup, so the order in which they finish does not matter.
	 * Otherwise a visible overlay is cleared at once. Either way the overlay background is reset
	 * to the same dark color for the next dialog.
	 */
	private void closeDialog(){
		if(AppState.bottomDialog!=null && AppState.bottomDialog.getVisibility()== View.VISIBLE){
			LauncherUtils.hideAllKeyboards(activity);
			AppState.pageHost.getPager().setVisibility(View.VISIBLE);
			LauncherUtils.setSystemBarColors(activity,"00000000","02000000");
			Animation bottomDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
			AppState.bottomDialog.startAnimation(bottomDown);
			bottomDown.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					if(AppState.dialogLayout!=null){
						AppState.dialogLayout.removeAllViews();
						AppState.bottomDialog = null;
						AppState.dialogLayout.setVisibility(View.GONE);
						AppState.dialogLayout.setBackgroundColor(Color.parseColor("#D9000000"));
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});

			AlphaAnimation mAnimation = new AlphaAnimation(1,0);
			mAnimation.setDuration(200);

			if(AppState.dialogLayout!=null){
				AppState.dialogLayout.startAnimation(mAnimation);
			}


		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(AppState.dialogLayout!= null){
					AppState.dialogLayout.removeAllViews();
					AppState.bottomDialog = null;
					AppState.dialogLayout.setBackgroundColor(Color.parseColor("#D9000000"));
					AppState.dialogLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}else if(AppState.dialogLayout!=null && AppState.dialogLayout.getVisibility()== View.VISIBLE){
			LauncherUtils.hideAllKeyboards(activity);
			LauncherUtils.setSystemBarColors(activity,"00000000","02000000");

			AppState.dialogLayout.removeAllViews();
			AppState.dialogLayout.setVisibility(View.GONE);
			AppState.dialogLayout.setBackgroundColor(Color.parseColor("#D9000000"));

		}

	}
	public void refreshDate(){
		// Date views are refreshed through the widget notification.
		launcherController.notifyWidgetsChanged();
	}


	public void refreshCalendar(){
		launcherController.notifyCalendarRefresh();
	}

	/**
	 * Applies the stored language first, so the labels below read the new strings. Then the music
	 * titles and the drawer update, the controller stops its listeners, and an ad may show.
	 */
	public void refreshTexts(){
		LauncherUtils.applyLanguage(activity, preferences);
		if(themeColorText!=null){
			String themeColor = context.getResources().getString(R.string.themeColor);
			themeColorText.setText(themeColor);
			themeColorText.invalidate();
		}
		if(wallpaperText!=null){
			String wallpaperColor = context.getResources().getString(R.string.wallpaper);
			wallpaperText.setText(wallpaperColor);
			wallpaperText.invalidate();
		}
		if(settingsText!=null){
			String siteDefaultColor = context.getResources().getString(R.string.settings);
			settingsText.setText(siteDefaultColor);
			settingsText.invalidate();
		}
		currentPage.hasNotes();
		if(currentPage.hasMusic()) {
			if (musicView != null) {
				musicView.resetTitles();
			}
		}
		if (allAppsPanel != null) allAppsPanel.onLanguageChanged();
		launcherController.stopAllListeners();
		preferences.setCanShowAds(true);
		showAdsIfNeeded();
	}



	/**
	 * The secondary color is set to the same value as the theme color, and the music, notes,
	 * keyboard and drawer follow the new color.
	 */
	public void applyThemeColor(String themeColor) {
		AppState.pageHost.setThemeColor(themeColor);
		AppState.pageHost.setSecondaryColor(themeColor);
		launcherController.notifyThemeChanged(themeColor);
		if(currentPage.hasMusic()){
			if(musicView!=null) {
				musicView.updateThemeColor(AppState.pageHost.getThemeColor());
			}
		}
		if(currentPage.hasNotes()){
			if(notesView!=null) {
				notesView.applyThemeColor(AppState.pageHost.getThemeColor());
			}
		}

		KeyboardFactoryUpdateThemeColor.updateKeyboard(preferences.getKeyboardStyle(), AppState.pageHost.getThemeColor());
		if (allAppsPanel != null) allAppsPanel.onThemeColorChanged();

	}

	/**
	 * Returns the icon pack, layout, dock, favorites, folders, widgets, shortcuts and lock
	 * settings to their defaults, clears the database tables, reloads the app list and then
	 * recreates the activity. updateStatusBar runs before the recreate, which waits 5 ms.
	 */
	public void resetSettings(){
		IconLoader.RegistryEntry.iconPackLoaded=false;
		IconLoader.RegistryEntry.iconPackName = "com.alvaria.modernlauncher";

		preferences.setIconPackName("com.alvaria.modernlauncher");
		LauncherUtils.applyDefaultLayout(context,activity,currentPage,preferences);
		preferences.setShowAppLabels(true);
		preferences.setShowDock(true);
		preferences.setIconSize(9);
		preferences.resetDockApps();
		preferences.resetFavoriteApps();
		preferences.resetFolderApps();
		preferences.resetWidgetApps();
		preferences.resetShortcutApps();
		preferences.resetRecentApps();
		preferences.resetPageApps();
		preferences.resetQuickApps();

		preferences.setLockedApps(null);

		preferences.setPassword("aaaaa");

		preferences.setHiddenAppsEnabled(false);
		preferences.setPasswordEnabled(false);
		preferences.setSetupDone(false);
		preferences.setTutorialShown(false);
		preferences.setLaunchCount(0);
		launcherDatabase.clearFolders();
		launcherDatabase.clearShortcuts();
		launcherDatabase.clearApps();

		AppState.appList = new com.alvaria.modernlauncher.apps.AppInfoLoader().loadApps(context, preferences);
		scheduleRecreate();
		updateStatusBar();
	}

	public void recreateLauncher() {
		scheduleRecreate();
	}
}
