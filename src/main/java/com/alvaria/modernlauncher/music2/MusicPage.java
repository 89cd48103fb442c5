/*
 * Builds a launcher page as a tree of RelativeLayouts sized from the host's screen dimensions,
 * with a header strip of widgets, a middle panel, a bottom bar, and a content layer holding the
 * host's shared music view. The host must be set first through setHost. createMainLayout then
 * computes every size into fields, builds the header, middle panel and bottom bar, and finally
 * loads the app list, either from the static AppState cache or with a background task. The first
 * eight entries of that list are drawn as icons on a ring in the bottom bar. createContentLayout
 * reads the fields createMainLayout set, so it has to run after it. Most widgets are also handed
 * to Launcher.launcherController through its add methods.
 */
package com.alvaria.modernlauncher.music2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.apps.AppInfoLoader;
import com.alvaria.modernlauncher.customkeyboard.CustomKeyboardView1;
import com.alvaria.modernlauncher.customkeyboard.CustomKeyboardView2;
import com.alvaria.modernlauncher.data.AppDataStore;
import com.alvaria.modernlauncher.ui.factory.ViewFactory;
import com.alvaria.modernlauncher.ui.shape.ArcSpinnerView;
import com.alvaria.modernlauncher.widget.BatteryView;
import com.alvaria.modernlauncher.widget.CalendarWidget;
import com.alvaria.modernlauncher.widget.CircleView;
import com.alvaria.modernlauncher.widget.ClockView;
import com.alvaria.modernlauncher.music2.widget.HeaderView;
import com.alvaria.modernlauncher.widget.LocationSpinnerView;
import com.alvaria.modernlauncher.music2.widget.LogLayout;
import com.alvaria.modernlauncher.widget.MemoryInfoView;
import com.alvaria.modernlauncher.widget.MenuIconView;
import com.alvaria.modernlauncher.widget.MusicPlayerView;
import com.alvaria.modernlauncher.widget.SettingsButtonView;
import com.alvaria.modernlauncher.widget.SpinnerView;
import com.alvaria.modernlauncher.widget.SystemInfoView;
import com.alvaria.modernlauncher.widget.WeatherView;
import com.alvaria.modernlauncher.widget.WeatherWidget;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.BasePage;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.PageHost;
import com.alvaria.modernlauncher.view.text.MarqueeTextView;

import java.util.List;

public class MusicPage extends BasePage {
    /**
     * Context used to construct every view this page creates; the Activity is passed on to widgets
     * and to LauncherUtils.
     */
    private final Context context;
    private final Activity activity;
    /**
     * Preferences passed to several widgets, to the app loader and to icon creation, and read for
     * the icon design style and the animation flag.
     */
    private final AppPreferences settings;

    /**
     * Null until setHost runs, and every layout method dereferences it, so setHost must come
     * before createMainLayout and createContentLayout.
     */
    private PageHost host;
    /**
     * The size fields hold zero until createMainLayout assigns them from the host's screen size;
     * createContentLayout and the helpers read them without recomputing.
     */
    private int screenWidth;
    /**
     * Static, so every MusicPage instance shares it; the most recent createMainLayout call sets it
     * to screenWidth / 40, e.g. 27 for a 1080-pixel width.
     */
    private static int unit;
    private int screenHeight;
    /**
     * Static and shared like unit; set to half the screen height. The bottom bar height, the ring
     * centre in addAlbumCircle and the left panel height all derive from it.
     */
    private static int panelHeight;

    /**
     * Created by createBottomBar; addAlbumCircle adds icons to it, so it must exist before the app
     * list is placed.
     */
    private SettingsButtonView bottomBar;

    private int mediumMargin;
    private int circleSize;
    private int sideWidth;
    private int headerWidth;
    private int smallMargin;
    /**
     * Vertical nudge of unit / 3, added to the Y of the widget built in createVolumeBar.
     */
    private int offsetY;
    private int largeMargin;
    private int itemSize;
    private int iconSize;
    private RelativeLayout rootLayout;

    private int halfWidth;

    /**
     * Source tried first by LoadSongsTask; AppInfoLoader is used only when it yields nothing.
     */
    private AppDataStore appStore;
    /**
     * Only stores references; no view is built until setHost and createMainLayout have run.
     */
    public MusicPage(Context context, Activity activity, AppPreferences props) {
        this.context = context;
        this.activity = activity;
        this.settings = props;
        this.appStore = AppDataStore.getInstance();
    }

    /**
     * Sizes the seek bar to half the screen width and places the start and end time labels on
     * either side of it, each raised by screenHeight / 40 so the text sits level with the bar at
     * row y.
     */
    private void layoutTimeViews(int screenWidth, int y) {
        // Integer percentage: a 1080-pixel width gives a 540-pixel seek bar.
        final int width50 = (screenWidth * 50) / 100;
        RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(width50, RelativeLayout.LayoutParams.WRAP_CONTENT);
        host.getMusicView().getSeekBarView().setLayoutParams(seekParams);
        seekParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        host.getMusicView().getSeekBarView().setY(y);

        // Each time label is a fifth of the width (216 px at 1080) and a fixed 100 px tall; both
        // start out showing "00:00".
        int timeWidth = screenWidth / 5;
        RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(timeWidth, 100);
        host.getMusicView().getSongStartTimeView().setLayoutParams(startTimeParams);
        host.getMusicView().getSongStartTimeView().setGravity(Gravity.CENTER);
        host.getMusicView().getSongStartTimeView().setText("00:00");
        host.getMusicView().getSongStartTimeView().setTextColor(Color.WHITE);
        host.getMusicView().getSongStartTimeView().setMaxLines(1);
        host.getMusicView().getSongStartTimeView().setEllipsize(TextUtils.TruncateAt.END);
        // The start label's left edge is five host gaps in from the screen edge.
        host.getMusicView().getSongStartTimeView().setX(host.getGap() * 5);
        host.getMusicView().getSongStartTimeView().setY(y - (host.getScreenHeight() / 40));
        host.getMusicView().getSongStartTimeView().setTypeface(host.getTypeface());

        RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(timeWidth, 100);
        host.getMusicView().getSongEndTimeView().setLayoutParams(endTimeParams);
        host.getMusicView().getSongEndTimeView().setGravity(Gravity.CENTER);
        host.getMusicView().getSongEndTimeView().setText("00:00");
        host.getMusicView().getSongEndTimeView().setTextColor(Color.WHITE);
        host.getMusicView().getSongEndTimeView().setMaxLines(1);
        host.getMusicView().getSongEndTimeView().setEllipsize(TextUtils.TruncateAt.END);
        // The end label starts at 70 % of the width, so at 1080 it spans 756 to 972.
        host.getMusicView().getSongEndTimeView().setX((screenWidth * 70) / 100);
        host.getMusicView().getSongEndTimeView().setY(y - (host.getScreenHeight() / 40));
        host.getMusicView().getSongEndTimeView().setTypeface(host.getTypeface());
    }

    /**
     * Fits the host's music view to the full screen, attaches it to parent, then rebuilds the
     * album, playlist, previous, play and next buttons, the title lines and the time row at fixed
     * fractions of the screen. Reads circleSize and unit, so createMainLayout must have run first.
     */
    private void layoutMusicControls(RelativeLayout parent) {
        RelativeLayout.LayoutParams musicLayoutParams = new RelativeLayout.LayoutParams(host.getScreenWidth(), host.getScreenHeight());
        host.getMusicView().getMusicBaseView().setLayoutParams(musicLayoutParams);
        musicLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        host.getMusicView().setTag("music");
        host.getMusicView().setBackgroundColor(Color.TRANSPARENT);
        // A view can have only one parent and addView throws if it already has one, so the shared
        // music view is detached from any earlier layout before it is re-added.
        if (host.getMusicView().getParent() != null) {
            ((ViewGroup) host.getMusicView().getParent()).removeView(host.getMusicView());
        }
        parent.addView(host.getMusicView());

        // Positions below come from the host's current size, not from the cached screenWidth and
        // screenHeight fields.
        int screenW = host.getScreenWidth();
        int screenH = host.getScreenHeight();
        int gap = host.getGap();

        int midX = screenW / 2;
        // Album button diameter: with circleSize = 216 and unit = 27 at a 1080 width it is 189 px.
        // It sits at the left, unit * 2 in, raised screenH / 30 above the control row.
        int albumSize = circleSize - unit;
        // Shared Y for the previous, play and next buttons: 480 on a 1920-pixel-tall screen.
        int startY = screenH / 4;
        int startX = (host.getScreenHeight() * 15) / 100;

        // Each button container is cleared before new children are added, so calling this method
        // again rebuilds the buttons rather than stacking copies.
        host.getMusicView().getAlbumButtonView().removeAllViews();
        RelativeLayout albumButtonView = host.getMusicView().getAlbumButtonView();
        RelativeLayout.LayoutParams albumButtonParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
        albumButtonView.setLayoutParams(albumButtonParams);
        albumButtonView.setY(startY - (screenH / 30));
        albumButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        albumButtonParams.setMargins(unit * 2, 0, 0, 0);

        // The coloured disc is registered as a colour view; the music note icon is placed inside
        // it, padded by one host gap on every side.
        CircleView circleView = new CircleView(context, albumSize, albumSize, host.getColorHex());
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        circleView.setLayoutParams(circleParams);
        circleView.setBackgroundColor(Color.TRANSPARENT);
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumButtonView.addView(circleView);
        Launcher.launcherController.addColorView(circleView);

        int padding = host.getGap();
        ImageView iconView = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        iconView.setLayoutParams(iconParams);
        iconParams.addRule(CENTER_IN_PARENT);
        iconView.setImageResource(R.drawable.music_node);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setAdjustViewBounds(true);
        circleView.addView(iconView);

        // Title text starts at 10 % of the height (192 on a 1920-pixel screen). Both lines are 120
        // % of half the width wide (648 at 1080) and midX / 10 tall (54).
        int textY = (screenH * 10) / 100;
        TextView songNameView = host.getMusicView().getSongNameView();
        RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams((midX * 120) / 100, midX / 10);
        songNameView.setLayoutParams(songNameParams);
        songNameParams.addRule(CENTER_HORIZONTAL);
        songNameParams.setMargins(gap, 0, gap, 0);
        songNameView.setTextColor(Color.WHITE);
        songNameView.setPadding(gap + gap / 5, 0, gap, 0);
        songNameView.setY(textY);
        songNameView.setTypeface(host.getTypeface());

        TextView singerNameView = host.getMusicView().getSingerNameView();
        RelativeLayout.LayoutParams singerNameParams = new RelativeLayout.LayoutParams((midX * 120) / 100, midX / 10);
        singerNameView.setLayoutParams(singerNameParams);
        singerNameParams.setMargins(gap, 0, gap, 0);
        singerNameView.setTextColor(Color.WHITE);
        singerNameView.setPadding(gap + gap / 5, 0, gap, 0);
        singerNameParams.addRule(CENTER_HORIZONTAL);
        // The artist line is placed directly under the title by adding the title row's own height
        // to textY.
        singerNameView.setY(textY + singerNameParams.height);
        singerNameView.setTypeface(host.getTypeface());

        // The playlist button sits at 83 % of the width. Its Y is unit * 2 / 3 + unit * 3, which
        // is 18 + 81 = 99 when unit is 27, because integer division runs left to right.
        int playlistX = (screenW * 83) / 100;
        int playlistY = (unit * 2 / 3) + (unit * 3);
        host.getMusicView().getSongsListButtonView().removeAllViews();
        RelativeLayout playlistButtonView = host.getMusicView().getSongsListButtonView();
        // The container is 120 % of an eighth of the width wide and a fourteenth tall; the inner
        // shape from ViewFactory gets the same size.
        playlistButtonView.setLayoutParams(new RelativeLayout.LayoutParams((screenW / 8) * 120 / 100, screenW / 14));
        playlistButtonView.setX(playlistX);
        playlistButtonView.setY(playlistY);
        RelativeLayout playlistInner = ViewFactory.create(context, Color.WHITE, (screenW / 8) * 120 / 100, screenW / 14, host.getGap(), host.getColorHex(), host.getColorHex());
        playlistButtonView.addView(playlistInner);
        ImageView playlistIcon = new ImageView(context);
        playlistIcon.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        playlistIcon.setImageResource(R.drawable.playlist);
        playlistInner.addView(playlistIcon);

        // Icon padding shared by the previous, play and next icons: 12 px at a 1080 width.
        int controlPadding = screenW / 90;
        // The three transport buttons sit at a quarter of the width plus five gaps, at 50 %, and
        // at 65 %, all on row startY.
        int prevX = (screenW / 4) + (gap * 5);
        host.getMusicView().getPreviousButtonView().removeAllViews();
        RelativeLayout prevButtonView = host.getMusicView().getPreviousButtonView();
        prevButtonView.setLayoutParams(new RelativeLayout.LayoutParams(screenW / 8, screenW / 14));
        prevButtonView.setX(prevX);
        prevButtonView.setY(startY);
        RelativeLayout prevInner = ViewFactory.create(context, Color.WHITE, screenW / 8, screenW / 8, host.getGap(), host.getColorHex(), host.getColorHex());
        prevButtonView.addView(prevInner);
        ImageView prevIcon = new ImageView(context);
        RelativeLayout.LayoutParams prevIconParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        prevIcon.setLayoutParams(prevIconParams);
        prevIconParams.addRule(CENTER_IN_PARENT);
        prevIcon.setImageResource(R.drawable.previous);
        prevIcon.setPadding(controlPadding, controlPadding, controlPadding, controlPadding);
        // The icon is inserted at index 0, below any child the factory-built shape already holds.
        prevInner.addView(prevIcon, 0);

        // Play button at the horizontal midpoint; only the ViewFactory shape and the play icon are
        // added to its container.
        int playX = (screenW * 50) / 100;
        host.getMusicView().getPlayButtonView().removeAllViews();
        RelativeLayout playButtonView = host.getMusicView().getPlayButtonView();
        playButtonView.setLayoutParams(new RelativeLayout.LayoutParams(screenW / 8, screenW / 14));
        playButtonView.setX(playX);
        playButtonView.setY(startY);
        RelativeLayout arcView = new ArcSpinnerView(context, screenW / 8, screenW / 8, host.getColorHex());
        arcView.setLayoutParams(new RelativeLayout.LayoutParams(screenW / 8, screenW / 8));
        arcView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout playInner = ViewFactory.create(context, Color.WHITE, screenW / 8, screenW / 8, host.getGap(), host.getColorHex(), host.getColorHex());
        playButtonView.addView(playInner);
        ImageView playIcon = new ImageView(context);
        RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        playIcon.setLayoutParams(playIconParams);
        playIconParams.addRule(CENTER_IN_PARENT);
        playIcon.setImageResource(R.drawable.play);
        playIcon.setPadding(controlPadding, controlPadding, controlPadding, controlPadding);
        playInner.addView(playIcon, 0);

        // Next button at 65 % of the width, built the same way as previous.
        int nextX = (screenW * 65) / 100;
        host.getMusicView().getNextButtonView().removeAllViews();
        RelativeLayout nextButtonView = host.getMusicView().getNextButtonView();
        nextButtonView.setLayoutParams(new RelativeLayout.LayoutParams(screenW / 8, screenW / 14));
        nextButtonView.setX(nextX);
        nextButtonView.setY(startY);
        RelativeLayout nextInner = ViewFactory.create(context, Color.WHITE, screenW / 8, screenW / 8, host.getGap(), host.getColorHex(), host.getColorHex());
        nextButtonView.addView(nextInner);
        ImageView nextIcon = new ImageView(context);
        RelativeLayout.LayoutParams nextIconParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        nextIcon.setLayoutParams(nextIconParams);
        nextIconParams.addRule(CENTER_IN_PARENT);
        nextIcon.setImageResource(R.drawable.next);
        nextIcon.setPadding(controlPadding, controlPadding, controlPadding, controlPadding);
        nextInner.addView(nextIcon, 0);

        // The seek bar and time labels go at 19 % of the screen height, e.g. 364 on a 1920-pixel
        // screen.
        int bottomY = (screenH * 19) / 100;
        layoutTimeViews(screenW, bottomY);
    }

    /**
     * Builds the MenuIconView for the header: sideWidth + iconSize wide, an eighth of the screen
     * tall. It is registered with the launcher controller and returned for the caller to add.
     */
    private RelativeLayout createSongListView() {

        MenuIconView menuIconView = new MenuIconView(context, sideWidth, screenHeight / 8, host.getColorHex(), host.getTypeface());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sideWidth + iconSize, screenHeight / 8);
        menuIconView.setLayoutParams(params);
        // X is a third of the width minus four units: 360 − 108 = 252 at a 1080 width.
        menuIconView.setX(sideWidth - (unit * 4));
        menuIconView.setY(mediumMargin);
        menuIconView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.launcherController.addMenuIconView(menuIconView);
        return menuIconView;
    }

    /**
     * Loads the app list off the main thread and passes it to addAlbumCircle when done; the String
     * result is always null.
     */
    private final class LoadSongsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        private LoadSongsTask() {
            long currentTimeMillis = System.currentTimeMillis();
        }

        /**
         * Runs on a worker thread and only touches the static AppState.appList, not views.
         */
        @Override
        protected String doInBackground(String... strArr) {
            // The cached store is tried first. Only a null or empty result triggers a full load
            // through AppInfoLoader.
            List<AppInfo> apps = appStore.loadApps(context);
            AppState.appList = apps;
            if (apps == null || apps.size() <= 0) {
                AppState.appList = new AppInfoLoader().load(context, settings);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... voidArr) {
        }

        /**
         * Runs on the main thread after doInBackground, where adding views to bottomBar is
         * allowed. A null or empty list places no icons.
         */
        @Override
        protected void onPostExecute(String str) {
            addAlbumCircle(AppState.appList);
        }
    }

    /**
     * Reuses an already loaded list synchronously; starts the background task only when the static
     * list is missing or empty.
     */
    private void loadSongs() {
        // Both branches end in addAlbumCircle, so a non-empty cache places the icons right away
        // while an empty one places them later.
        if (AppState.appList == null || AppState.appList.size() == 0) {
            new LoadSongsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            addAlbumCircle(AppState.appList);
        }
    }

    /**
     * Places list items 0 to 7 on a ring around the settings spinner in the bottom bar. With fewer
     * than eight entries only those present are placed. bottomBar must already exist.
     */
    private void addAlbumCircle(List<AppInfo> list) {
        // A null list is treated as empty, so no icon is created and bottomBar is not touched.
        int count = list == null ? 0 : list.size();
        // Worked numbers for a 1080×1920 screen: step = 27, offsetX = 360 + 27 = 387, and with
        // panelHeight = 960 the local offsetY = 480 + 24 = 504. This is the same centre
        // createBottomBar gives the spinner.
        int step = screenWidth / 40;
        int offsetX = sideWidth + step;
        int offsetY = panelHeight / 2 + (panelHeight / 40);

        // Ring radius: halfWidth 540 − 135 = 405, then radialOffset = 405 − 101 − 27 = 277 px from
        // the centre.
        int radius = halfWidth - step * 5;
        int radialOffset = radius - radius / 4 - step;
        // The local itemSize hides the field, so the field is read through this: 135 × 1.1 =
        // 148.5, truncated to 148. gap is half of that (74), so each icon is centred on its ring
        // point.
        int itemSize = (int) (this.itemSize * 1.1f);
        int gap = itemSize / 2;
        // Angle π points left. cos is exactly −1, so x = 387 − 277 = 110 and the icon's left edge
        // is 110 − 74 = 36; y stays at 504, giving a top edge of 430.
        double angle = Math.PI;
        int cx = offsetX;
        int cy = offsetY;
        double x = cx + radialOffset * Math.cos(angle);
        double y = cy + radialOffset * Math.sin(angle);
        // Each slot is guarded by the list size, so index n is read only when count exceeds n.
        if (count > 0) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(0), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));

        cy = offsetY;
        cx = offsetX;
        // Angle 0 places item 1 on the right of the centre.
        angle = 0.0;
        x = cx + radialOffset * Math.cos(angle);
        y = cy + radialOffset * Math.sin(angle);
        if (count > 1) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(1), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));

        // Because screen Y grows downward, 3π/2 puts item 2 above the centre and π/2 puts item 3
        // below it.
        angle = (3 * Math.PI) / 2;
        x = cx + radialOffset * Math.cos(angle);
        y = cy + radialOffset * Math.sin(angle);
        if (count > 2) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(2), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));

        angle = Math.PI / 2;
        x = cx + radialOffset * Math.cos(angle);
        y = cy + radialOffset * Math.sin(angle);
        if (count > 3) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(3), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));

        // Items 4 to 7 fill the diagonals: π/4 lower right, 3π/4 lower left, 5π/4 upper left, 7π/4
        // upper right.
        angle = Math.PI / 4;
        x = cx + radialOffset * Math.cos(angle);
        y = cy + radialOffset * Math.sin(angle);
        if (count > 4) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(4), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));

        angle = (3 * Math.PI) / 4;
        x = cx + radialOffset * Math.cos(angle);
        y = cy + radialOffset * Math.sin(angle);
        if (count > 5) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(5), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));

        angle = (5 * Math.PI) / 4;
        x = cx + radialOffset * Math.cos(angle);
        y = cy + radialOffset * Math.sin(angle);
        if (count > 6) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(6), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));

        angle = (7 * Math.PI) / 4;
        x = cx + radialOffset * Math.cos(angle);
        y = cy + radialOffset * Math.sin(angle);
        if (count > 7) bottomBar.addView(LauncherUtils.createIconView(context, activity, list.get(7), createItemStyle(itemSize, itemSize, (int) x - gap, (int) y - gap, 1, null, 65), 1, settings));
    }

    /**
     * Builds a WeatherWidget sized sideWidth + 2 units by a twelfth of the height. The parameter
     * hides the offsetY field, which is read through this.
     */
    private RelativeLayout createVolumeBar(int offsetY) {
        WeatherWidget weatherWidget = new WeatherWidget(context, sideWidth + (unit * 2), screenHeight / 12, host.getColorHex(), host.getTypeface(), settings);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sideWidth + (unit * 2), screenHeight / 12);
        weatherWidget.setLayoutParams(params);
        weatherWidget.setX(screenWidth / 12f);
        // Called with headerHeight, so on a 1080×1920 screen Y = 528 / 2 + 9 = 273 and X = 1080 /
        // 12 = 90.
        weatherWidget.setY(offsetY / 2f + this.offsetY);
        weatherWidget.setBackgroundColor(Color.TRANSPARENT);

        Launcher.launcherController.addSettingsView(weatherWidget);
        return weatherWidget;
    }

    /**
     * Builds a BatteryView of the given size, inset by smallMargin on both axes; createLeftPanel
     * supplies half the panel height and half the screen width.
     */
    private RelativeLayout createSideMenu(int height, int width) {
        BatteryView batteryView = new BatteryView(context, host.getColorHex(), width, height, host.getTypeface(), activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        batteryView.setLayoutParams(params);
        batteryView.setX(smallMargin);
        batteryView.setY(smallMargin);
        batteryView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.launcherController.addBatteryView(batteryView);
        return batteryView;
    }

    /**
     * Builds the CalendarWidget aligned to the header's right edge, a thirty-second of the height
     * down from its top.
     */
    private RelativeLayout createHeaderView() {
        CalendarWidget calendarWidget = new CalendarWidget(context, circleSize, screenHeight / 12, host.getColorHex(), host.getTypeface(), activity);
        // The layout box is headerWidth + unit / 2 wide (270 + 13 = 283 at 1080) and a tenth of
        // the height tall, while the widget itself is built with circleSize and a twelfth of the
        // height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((headerWidth + (unit / 2)), (screenHeight / 10));
        calendarWidget.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        calendarWidget.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        calendarWidget.setBackgroundColor(Color.TRANSPARENT);
        calendarWidget.setY(screenHeight / 32);

        Launcher.launcherController.addCalendarView(calendarWidget);
        return calendarWidget;
    }

    /**
     * Packs size, position and look into a GridConfig for LauncherUtils.createIconView. offsetX
     * and offsetY become the icon's top-left corner, which is why addAlbumCircle subtracts half
     * the icon size.
     */
    private GridConfig createItemStyle(int itemWidth, int itemHeight, int offsetX, int offsetY, int iconColumnId, int[] iArr, int widthPercent) {
        GridConfig gridItemStyle = new GridConfig();
        gridItemStyle.setWidth(itemWidth);
        gridItemStyle.setHeight(itemHeight);
        gridItemStyle.setStyle(settings.getDefaultIconDesignStyle());
        gridItemStyle.setGap(host.getGap());

        // The icon takes 95 % of its cell; the image percentage comes from the caller, which
        // passes 65 from addAlbumCircle.
        gridItemStyle.setIconWidthPer(95);
        gridItemStyle.setIconHeightPer(95);
        gridItemStyle.setImageWidthPer(widthPercent);
        gridItemStyle.setImageHeightPer(widthPercent);

        gridItemStyle.setShapeAlpha(host.getTextScale());
        gridItemStyle.setShapeColor("FFFFFF");
        gridItemStyle.setTypeface(host.getTypeface());
        gridItemStyle.setLabelSize(25);
        gridItemStyle.setStrokeWidth(host.getSecondaryColor());
        gridItemStyle.setBorderWidth(host.isEditMode());
        // Labels are hidden, so ring icons show images only.
        gridItemStyle.setLabelVisible(false);
        gridItemStyle.setOffsetX(offsetX);
        gridItemStyle.setOffsetY(offsetY);
        gridItemStyle.setOpacityPercent(80);
        gridItemStyle.setIcons(iArr);
        gridItemStyle.setClickable(true);
        gridItemStyle.setVisible(true);
        gridItemStyle.setAnimated(true);
        return gridItemStyle;
    }

    /**
     * Builds a ClockView of the given size at Y = y, registered through addSettingsView;
     * createMainLayout places it at headerMargin plus one gap.
     */
    private View createClockView(Context context, int width, int height, int y) {
        final ClockView clockView = new ClockView(context, width, height, host.getTypeface(), host.getColorHex(), settings);
        RelativeLayout.LayoutParams clocklp = new RelativeLayout.LayoutParams(width, height);
        clockView.setLayoutParams(clocklp);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        clockView.setY(y);

        Launcher.launcherController.addSettingsView(clockView);
        return clockView;
    }

    /**
     * Builds the middle band between the header and the bottom bar. It holds system info at the
     * bottom left, the battery view in the top left, a LogLayout on the right half, and a marquee
     * text view over it.
     */
    private RelativeLayout createLeftPanel(int height, int y) {
        // Height left after the bottom panel and the header: 1920 − 960 − 528 = 432 on a 1080×1920
        // screen.
        int height2 = screenHeight - height - y;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, height2));
        relativeLayout.setY(y);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        // The system info block is unit + height2 / 2 tall (27 + 216 = 243) and aligned to the
        // band's bottom.
        SystemInfoView systemInfoView = new SystemInfoView(context, host.getColorHex(), sideWidth + (unit * 3), unit + (height2 / 2), activity, host.getTypeface());
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(sideWidth + (unit * 3), unit + (height2 / 2));
        systemInfoView.setLayoutParams(infoParams);
        systemInfoView.setX(unit / 2);
        infoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        systemInfoView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.launcherController.addSystemInfoView(systemInfoView);
        relativeLayout.addView(systemInfoView);
        // Inserted at index 1, directly after the system info view added at index 0.
        relativeLayout.addView(createSideMenu(height2 / 2, halfWidth), 1);

        // Right-hand width: half the width minus a fifteenth, 540 − 72 = 468 at 1080. It starts at
        // halfWidth + 2 units, i.e. 594.
        int width = (screenWidth - halfWidth) - (screenWidth / 15);
        LogLayout logLayout = new LogLayout(context, width, sideWidth + largeMargin, host.getColorHex());
        logLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, sideWidth + largeMargin));
        logLayout.setX(halfWidth + (unit * 2));
        logLayout.setBackgroundColor(Color.TRANSPARENT);


        relativeLayout.addView(logLayout);
        Launcher.launcherController.addColorView(logLayout);

        // The marquee is width + width / 18 wide (468 + 26 = 494) and half that tall.
        int offset = width / 18;
        MarqueeTextView marqueeTextView = new MarqueeTextView(context, activity, width + offset, (width + offset) / 2, host.getColorHex());
        RelativeLayout.LayoutParams marqueeParams = new RelativeLayout.LayoutParams(width + offset, (width + offset) / 2);
        marqueeTextView.setLayoutParams(marqueeParams);
        marqueeTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        marqueeTextView.setY(height2 / 6);
        // X = 102 % of the width minus (width + width / 30): 1101 − 483 = 618. Y is a sixth of the
        // band, 72.
        marqueeTextView.setX((screenWidth * 102) / 100 - (width + (width / 30)));
        marqueeTextView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.launcherController.addColorView(marqueeTextView);
        relativeLayout.addView(marqueeTextView);
        return relativeLayout;
    }

    /**
     * Adds a full-width WeatherView to the content layout and registers it through
     * addSettingsView.
     */
    private void addBottomPanel(RelativeLayout contentLayout) {
        WeatherView weatherView = new WeatherView(context, screenWidth, screenHeight - (screenHeight / 3), host.getColorHex(), host.getTypeface(), settings);
        // The layout height drops another twentieth of the screen below the size the view is built
        // with: 1920 − 640 − 96 = 1184 versus 1280.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (screenHeight - (screenHeight / 3)) - (screenHeight / 20));
        weatherView.setLayoutParams(params);
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(weatherView);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        Launcher.launcherController.addSettingsView(weatherView);
    }

    /**
     * Builds a square LocationSpinnerView of iconSize whose centre is passed as half its size; the
     * animation flag comes from the settings.
     */
    private RelativeLayout createCircleToggle() {
        LocationSpinnerView toggleCircleView = new LocationSpinnerView(context, iconSize, iconSize, settings.isAnimationStatus(), iconSize / 2, iconSize / 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                iconSize, iconSize);
        toggleCircleView.setLayoutParams(params);
        toggleCircleView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.launcherController.addAnimatedView(toggleCircleView);
        // Offsets the toggle one unit from the header's top-left corner.
        params.setMargins(unit, unit, 0, 0);
        return toggleCircleView;
    }

    /**
     * Creates the layout createMainLayout returns, as wide as the screen and matching the parent's
     * height. It must run before anything is added to rootLayout.
     */
    private void initRootLayout(RelativeLayout mainLayout) {
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(host.getScreenWidth(), MATCH_PARENT));
    }

    /**
     * These overrides return fixed values to the page host and read no instance state.
     */
    @Override
    public boolean isTitleHidden() {
        return false;
    }

    @Override
    public int getIconSize() {
        return 33;
    }

    @Override
    public void onResume() {
    }

    @Override
    public String getBackgroundColor() {
        return "00ff00";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getSelectedIndex() {
        return -1;
    }

    @Override
    public int getTextSize() {
        return 22;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getSpacing() {
        return 2;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }

    @Override
    public int getLineCount() {
        return 1;
    }

    @Override
    public String getTextColor() {
        return "FFFFFF";
    }

    @Override
    public String getFontPath() {
        return "fonts/FjallaOne-Regular.ttf";
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getItemSpacing() {
        return 20;
    }

    @Override
    public int getBorderWidth() {
        return 15;
    }

    @Override
    public String getIconName() {
        return null;
    }

    @Override
    public int getAlpha() {
        return 100;
    }

    @Override
    public int getArtSize() {
        return 55;
    }

    @Override
    public int getIconColor() {
        return 55;
    }

    @Override
    public String getAppPackage() {
        return "com.alvaria.modernlauncher";
    }

    @Override
    public String getAccentColor() {
        return "00ff00";
    }

    @Override
    public int getAnimationDuration() {
        return 100;
    }

    @Override
    public int getDelay() {
        return 100;
    }

    @Override
    public String getListType() {
        return "THEME_APP_LIST_TYPE_SIDE";
    }

    @Override
    public boolean isGridLayout() {
        return false;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public boolean isWidgetEnabled() {
        return true;
    }

    @Override
    public boolean isScrollEnabled() {
        return false;
    }

    @Override
    public int getLayoutType() {
        return 3;
    }

    /**
     * Returns a new transparent layout filling its parent, with nothing inside.
     */
    @Override
    public RelativeLayout createEmptyLayout(RelativeLayout mainLayout) {
        RelativeLayout emptyLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        emptyLayout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyLayout.setBackgroundColor(Color.TRANSPARENT);
        return emptyLayout;
    }

    /**
     * Whenever the pager is on any item but 0 and the music view has a song-list back view, that
     * view is hidden and LauncherUtils.setSystemBarColors is called.
     */
    @Override
    public void onPageHidden() {
        if (host.getPager().getCurrentItem() != 0 && host.getMusicView().getMusicSongListBackView() != null) {
            host.getMusicView().getMusicSongListBackView().setVisibility(View.GONE);
            LauncherUtils.setSystemBarColors(activity, "00000000", "00000000");
        }
    }

    /**
     * Ignores position and checks the pager's current item directly, doing the same as
     * onPageHidden.
     */
    @Override
    public void onPageSelected(int position) {
        if (host.getPager().getCurrentItem() != 0 && host.getMusicView().getMusicSongListBackView() != null) {
            host.getMusicView().getMusicSongListBackView().setVisibility(View.GONE);
            LauncherUtils.setSystemBarColors(activity, "00000000", "00000000");
        }
    }

    /**
     * Must run before any layout method, since they all read sizes, colours and the typeface from
     * the host.
     */
    @Override
    public void setHost(PageHost pageHost) {
        this.host = pageHost;
    }

    /**
     * Builds the bottom panel with an arrow button, memory info, the settings spinner and an empty
     * keyboard container. It stores the panel in bottomBar, which addAlbumCircle later fills with
     * icons.
     */
    public RelativeLayout createBottomBar() {
        bottomBar = new SettingsButtonView(context, screenWidth, panelHeight, host.getColorHex(), host.getTypeface());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, panelHeight);
        bottomBar.setLayoutParams(params);
        // The bar is panelHeight tall (half the screen) and pinned to the bottom of its parent.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);

        Launcher.launcherController.addColorView(bottomBar);

        int offset = unit;
        ImageView settingsButton = new ImageView(context);
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        settingsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        settingsButton.setLayoutParams(settingsParams);
        // The arrow is an itemSize square at the right edge, one unit in, padded by one unit on
        // every side.
        settingsButton.setX(screenWidth - itemSize - unit);
        settingsButton.setPadding(offset, offset, offset, offset);
        bottomBar.addView(settingsButton);
        settingsButton.setImageResource(R.drawable.right_white_arrow);
        // A tap switches the host pager to item 2.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.getPager().setCurrentItem(2);
            }
        });

        int infoWidth = sideWidth + (unit * 3);
        int infoHeight = screenHeight / 10;
        MemoryInfoView memoryInfoView = new MemoryInfoView(context, host.getColorHex(), infoWidth, infoHeight, host.getTypeface());
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(infoWidth, infoHeight);
        memoryInfoView.setLayoutParams(infoParams);
        memoryInfoView.setBackgroundColor(Color.TRANSPARENT);
        // Memory info is right-aligned half a unit from the edge and two units below the bar's
        // top.
        memoryInfoView.setX(screenWidth - infoWidth - unit / 2);
        memoryInfoView.setY(unit + unit);

        Launcher.launcherController.addMemoryInfoView(memoryInfoView);
        bottomBar.addView(memoryInfoView);

        // Spinner centre: 360 + 27 = 387, 480 + 24 = 504 at 1080×1920. The view's X and Y subtract
        // half of circleSize so that point is its centre, and it matches the ring centre in
        // addAlbumCircle.
        float settingsX = (screenWidth / 3) + (screenWidth / 40);
        float settingsY = (panelHeight / 2) + (panelHeight / 40);
        SpinnerView settingsSpinnerView = new SpinnerView(context, circleSize, circleSize, settings.isAnimationStatus(), settingsX, settingsY);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(circleSize, circleSize);
        settingsSpinnerView.setLayoutParams(params2);
        settingsSpinnerView.setX(settingsX - (circleSize / 2));
        settingsSpinnerView.setY(settingsY - (circleSize / 2));
        settingsSpinnerView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.launcherController.addAnimatedView(settingsSpinnerView);
        bottomBar.addView(settingsSpinnerView);

        // Empty container anchored bottom-right, a quarter of the width wide and a third of
        // infoHeight tall, then lifted by infoHeight.
        RelativeLayout customKeyboardLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams keyboardParams = new RelativeLayout.LayoutParams(screenWidth / 4, infoHeight / 3);
        customKeyboardLayout.setLayoutParams(keyboardParams);
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        customKeyboardLayout.setBackgroundColor(Color.TRANSPARENT);
        customKeyboardLayout.setY(-infoHeight);
        bottomBar.addView(customKeyboardLayout);

        return bottomBar;
    }

    /**
     * Sets every size field, builds the header, the middle band and the bottom bar into a content
     * layout inside rootLayout, then loads the app list. The fields set here are read later by
     * createContentLayout.
     */
    @Override
    public RelativeLayout createMainLayout(RelativeLayout parentLayout) {
        initRootLayout(parentLayout);

        CustomKeyboardView1.setColor(host.getColorHex());
        CustomKeyboardView2.setColor(host.getColorHex());

        // All sizes are integer fractions of the screen. At 1080×1920: unit 27, panelHeight 960,
        // headerHeight 528, iconSize 108, sideWidth 360, circleSize 216, itemSize 135, halfWidth
        // 540, headerWidth 270.
        screenHeight = host.getScreenHeight();
        screenWidth = host.getScreenWidth();
        unit = screenWidth / 40;
        panelHeight = screenHeight / 2;
        int headerHeight = (screenHeight / 4) + (screenHeight / 40);
        iconSize = screenWidth / 10;
        sideWidth = screenWidth / 3;
        circleSize = screenWidth / 5;
        int someWidth = screenWidth / 6;
        itemSize = screenWidth / 8;
        int headerMargin = screenWidth / 9;
        halfWidth = screenWidth / 2;
        smallMargin = unit / 8;
        mediumMargin = unit / 4;
        offsetY = unit / 3;
        largeMargin = unit / 2;
        int iconMargin = screenWidth / 16;
        headerWidth = screenWidth / 4;

        // Transparent full-size layer; its children are placed by index: header 0, middle band 1,
        // bottom bar 2.
        RelativeLayout contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(contentLayout);

        // The header spans the full width at the top, headerHeight tall, and receives five widgets
        // in the order below.
        RelativeLayout headerView = new HeaderView(context, host.getScreenWidth(), headerHeight);
        RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams(host.getScreenWidth(), headerHeight);
        headerView.setLayoutParams(baseParams);
        baseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerView.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(headerView, 0);


        headerView.addView(createCircleToggle());
        // The clock is sideWidth wide, a twenty-fourth of the height tall, at headerMargin (120 at
        // 1080) plus one gap.
        headerView.addView(createClockView(context, sideWidth, screenHeight / 24, headerMargin + host.getGap()));
        headerView.addView(createSongListView());
        headerView.addView(createVolumeBar(headerHeight));
        headerView.addView(createHeaderView());

        // The middle band gets panelHeight and headerHeight, so it fills the rows between the
        // header and the bottom bar.
        contentLayout.addView(createLeftPanel(panelHeight, headerHeight), 1);
        contentLayout.addView(createBottomBar(), 2);

        // Comes last because placing icons needs bottomBar, which createBottomBar has just built.
        loadSongs();
        return rootLayout;
    }

    /**
     * Layers a WeatherView, a MusicPlayerView a third of the screen tall, and the repositioned
     * shared music view. It uses the screen and size fields, so it needs createMainLayout to have
     * run first.
     */
    @Override
    public RelativeLayout createContentLayout(RelativeLayout mainLayout) {
        RelativeLayout contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        contentLayout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        addBottomPanel(contentLayout);

        MusicPlayerView nowPlayingView = new MusicPlayerView(context, screenWidth, screenHeight / 3, host.getColorHex(), host.getTypeface());

        nowPlayingView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 3));
        contentLayout.addView(nowPlayingView);
        nowPlayingView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.launcherController.addColorView(nowPlayingView);
        // The music view is added last, so it sits above the weather and now-playing views.
        layoutMusicControls(contentLayout);
        return contentLayout;
    }

    /**
     * This page supplies no footer; callers receive null.
     */
    @Override
    public RelativeLayout createFooterLayout(RelativeLayout mainLayout) {
        return null;
    }
}
