/*
 * Shows a memory-boost screen made of a toolbar, a layered ring animation with six app icons
 * sliding toward the center, and a hidden result panel. A background task then walks external
 * storage collecting `.log` and temp file sizes. It also picks a percentage from the hours since
 * the stored last-boost time, saves the current time and waits so the animation lasts at least 3.5
 * seconds. `onCreateView` must run `loadSettings` first, since every view builder reads the
 * colors, sizes and launcher fields it fills. The builders share state through fields
 * (`animationLayout`, `resultLayout`, `percentView`) that `ScanTask.onPostExecute` uses on the
 * main thread to swap the animation for the result.
 */
package com.alvaria.modernlauncher.h;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AppItem;
import com.alvaria.modernlauncher.fragments.BaseFragment;
import com.alvaria.modernlauncher.h.b.ScanStats;
import com.alvaria.modernlauncher.h.c.ProgressRing;
import com.alvaria.modernlauncher.h.c.RingBackground;
import com.alvaria.modernlauncher.h.c.RingSegment;
import com.alvaria.modernlauncher.h.c.RingSegmentThree;
import com.alvaria.modernlauncher.h.c.RingSegmentTwo;
import com.alvaria.modernlauncher.utils.AppLauncher;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MemoryBoostFragment extends BaseFragment {
    private Launcher launcher;
    private Context context;
    /**
     * Source of both drawables and strings for every view built here; set in `loadSettings` from
     * the launcher.
     */
    private ContextResources iconLoader;
    private AppPreferences settings;
    private int screenWidth;
    private int screenHeight;
    /**
     * Base length for paddings and corner radii, one sixtieth of the screen width, e.g. 18 px on a
     * 1080 px wide screen.
     */
    private int unitSize;
    /**
     * The four color fields hold hex digits without a leading '#'; each use prepends '#' before
     * `Color.parseColor`, so a stored value that already carries '#' would not parse.
     */
    private String backgroundColor;
    private String accentColor;
    private String toolbarColor;
    private String dividerColor;
    private String themeName;
    private Typeface titleTypeface;
    private int textSize;
    /**
     * Holds the animation view at child index 0 and the result view at index 1; `onPostExecute`
     * relies on index 1 being the result view when it replaces it.
     */
    private RelativeLayout contentLayout;
    /**
     * Reassigned every time `createResultView` runs, so it always points at the most recently
     * built result panel, not necessarily the one first added.
     */
    private RelativeLayout resultLayout;
    private RelativeLayout animationLayout;
    /**
     * Like `resultLayout`, replaced on each `createResultView` call; the percentage text is
     * written to whichever instance was built last.
     */
    private TextView percentView;
    /**
     * Only the first six entries are used, each as the icon of one sliding bubble in the
     * animation.
     */
    private List<AppItem> appInfos;

    public MemoryBoostFragment() {
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press so the host does not handle it again; the
        // fragment is popped with the refresh step, matching the toolbar arrow.
        LauncherUtils.popFragmentAndRefresh(launcher);
        return true;
    }

    /**
     * Home pops the fragment without the refresh step.
     */
    @Override
    public boolean onHomePressed() {
        LauncherUtils.popFragmentBackStack(launcher);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // `loadSettings` must come first because `loadApps` needs `context` and `settings`, and
        // all the builders below need the screen sizes and colors.
        loadSettings();
        loadApps();

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        LauncherUtils.disableClick(mainLayout);

        addToolbar(context, mainLayout);

        // MATCH_PARENT inside the vertical `mainLayout` makes this fill the height left below the
        // toolbar and divider.
        contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        mainLayout.addView(contentLayout);

        // Initially show animation
        RelativeLayout animView = createAnimationView();
        // The animation is added at index 0 and the result view at index 1, so the result is drawn
        // on top; it starts INVISIBLE, so only the animation shows until the task finishes.
        contentLayout.addView(animView, 0);

        RelativeLayout resultView = createResultView();
        contentLayout.addView(resultView, 1);

        // Each call of `onCreateView` starts a new scan task, so recreating the view repeats the
        // scan, the percentage pick and the write of the last-boost time.
        ScanTask scanTask = new ScanTask(context);
        scanTask.execute();
        return mainLayout;
    }

    private class ScanTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in `doInBackground` and read in `onPostExecute`; AsyncTask makes the background
         * result visible to the main-thread callback. Stays empty until the background step ends.
         */
        String percent = "";
        /**
         * Lower bound in milliseconds on how long the background step takes, so the animation is
         * shown for at least this long even if the scan is fast.
         */
        int minDurationMs = 3500;

        /**
         * Each of these two holders keeps one entry per matching file in `items` plus the running
         * byte total in `size`; both are filled only from the background thread.
         */
        private final ScanStats logStats = new ScanStats();
        private final ScanStats tempStats = new ScanStats();
        public ScanTask(Context context) {
        }

        /**
         * Walks `root` recursively. The root is depth 0 and subdirectories are entered only while
         * `depth < 4`, so files up to four levels below the root are examined. The depth check on
         * entry only triggers if called directly with a depth above 4.
         */
        private void scanDirectory(File root, int depth) {
            if (root == null || !root.exists()) return;
            if (depth > 4) return; // Limit recursion to avoid deep scanning
            File[] files = root.listFiles();
            // `listFiles` returns null for an unreadable directory or on an I/O error, so such
            // branches are skipped without failing the scan.
            if (files == null) return;
            for (File f : files) {
                if (f.isFile()) {
                    String name = f.getName();

                    // Suffix checks are case-sensitive: `a.log` matches, `A.LOG` does not. A file
                    // matching neither suffix is ignored.
                    if (name.endsWith(".log")) {
                        long size = f.length();

                            // Each match gets its own entry recording name and length, and the
                            // length is added to the category total; e.g. two logs of 100 and 250
                            // bytes leave two items and a size of 350.
                            ScanStats logItem = new ScanStats();
                            logItem.size = size;
                            logItem.name = name;
                            f.getAbsolutePath();
                            logStats.items.add(logItem);
                            logStats.size += size;

                    } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                        long size = f.length();
                            ScanStats tempItem = new ScanStats();
                            tempItem.size = size;
                            tempItem.name = name;
                            f.getAbsolutePath();
                            tempStats.items.add(tempItem);
                            tempStats.size += size;
                    }
                } else if (depth < 4) {
                    scanDirectory(f, depth + 1);
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Start time is taken before the scan so the minimum-duration wait below counts
            // scanning time too.
            long start = System.currentTimeMillis();

            File internalStorage = Environment.getExternalStorageDirectory();
            if (internalStorage != null) scanDirectory(internalStorage, 0);

            String lastUsed = settings.getLastBoostTime();
            int percentage = 0;
            // Same pattern as the one used to store the last-boost time: 12-hour clock with an
            // AM/PM marker, parsed in English so the marker text matches regardless of device
            // locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa",
                    Locale.ENGLISH);
            Date startDate = null;
            Date endDate = null;
            {
                Calendar calendar = Calendar.getInstance();
                Date date = calendar.getTime();
                // Formatting the current time and parsing it back drops the milliseconds, so both
                // dates are compared at whole-second precision.
                String startDateTime = new SimpleDateFormat("dd-MM-yyyy " +
                        "hh:mm:ss aa", Locale.ENGLISH).format(date);
                // The stored time must be in the exact `dd-MM-yyyy hh:mm:ss aa` form; on a
                // ParseException the catch only prints the stack trace.
                try {
                    startDate = simpleDateFormat.parse(startDateTime);
                    endDate = simpleDateFormat.parse(lastUsed);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long difference = startDate.getTime() - endDate.getTime();
                // Integer division floors to whole hours, e.g. 90 minutes (5,400,000 ms) gives 1.
                // A stored time later than now gives a negative value and lands in the first
                // branch.
                long diffHours = difference / (60 * 60 * 1000);
                // `Math.random()` is in [0,1), so after the int cast the ranges are: under 1 hour
                // 2–3, under 20 hours 10–24, under 60 hours 25–29, under 240 hours 30–54,
                // otherwise 55–64. For example, 30 hours since the last boost gives a value from
                // 25 to 29.
                if (diffHours < 1) {
                    percentage = (int) (Math.random() * 2 + 2);
                } else if (diffHours < 20) {
                    percentage = (int) (Math.random() * 15 + 10);
                } else if (diffHours < 60) {
                    percentage = (int) (Math.random() * 5 + 25);

                } else if (diffHours < 240) {
                    percentage = (int) (Math.random() * 25 + 30);
                } else {
                    percentage = (int) (Math.random() * 10 + 55);
                }
            }
            // For example, a pick of 27 becomes the text "27%".
            percent = String.valueOf(percentage) + "%";
            {
                // The current time is saved as the new last-boost time in the same pattern, before
                // the wait, so the next run measures its hours from this run.
                Calendar calendar = Calendar.getInstance();
                Date date = calendar.getTime();
                String lastUsedSdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa",
                        Locale.ENGLISH).format(date.getTime());
                settings.setLastBoostTime(lastUsedSdf);
            }

            // Ensure animation visible for minimum duration
            long elapsed = System.currentTimeMillis() - start;
            // For example, a 1,200 ms scan leaves 2,300 ms to sleep; a scan longer than 3,500 ms
            // gives a non-positive remainder and no sleep.
            long remaining = minDurationMs - elapsed;
            if (remaining > 0) {
                try {
                    Thread.sleep(remaining);
                } catch (InterruptedException e) {
                    // If the wait is interrupted, the trace is printed and the task finishes at
                    // once without sleeping the rest.
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after the background step. The animation is hidden, and the
            // result view at index 1 is removed and rebuilt at the same index. `createResultView`
            // reassigns `resultLayout` and `percentView`, so the next two lines act on the fresh
            // views.
            animationLayout.setVisibility(View.GONE);
            contentLayout.removeViewAt(1);
            RelativeLayout resultView = createResultView();
            contentLayout.addView(resultView, 1);
            resultLayout.setVisibility(View.VISIBLE);

            percentView.setText(percent);
        }
    }

    private void addDivider(LinearLayout mainLayout, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        // A full-width line exactly one pixel high, using the divider color chosen by the
        // dark-mode setting.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        mainLayout.addView(divider);
    }

    private void addToolbar(Context context, LinearLayout mainLayout) {
        // The toolbar is one eighth of the screen width high, and the arrow is a square of that
        // size with a quarter of it as padding; e.g. 1080 px gives a 135 px bar and 33 px padding.
        int toolbarSize = screenWidth / 8;
        LinearLayout toolbarLayout = new LinearLayout(context);
        LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(screenWidth,
                toolbarSize);
        toolbarLayout.setLayoutParams(toolbarParams);
        toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(toolbarLayout);

        int padding = toolbarSize / 4;
        ImageView backArrow = new ImageView(context);
        backArrow.setLayoutParams(new LinearLayout.LayoutParams(toolbarSize,
                toolbarSize));
        backArrow.setPadding(padding, padding, padding, padding);
        backArrow.setImageDrawable(iconLoader.getDrawable(R.drawable.ic_back));
        backArrow.setColorFilter(Color.parseColor("#" + toolbarColor));
        toolbarLayout.addView(backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as the back key: pop with the refresh step.
                LauncherUtils.popFragmentAndRefresh(launcher);
            }
        });

        TextView title = new TextView(context);
        // The title takes the remaining width by weight. Its right margin equals the arrow's
        // width, so the centered text sits at the screen's horizontal middle rather than the
        // middle of the space after the arrow.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth, toolbarSize,
                1);
        titleParams.setMargins(0, 0, toolbarSize, 0);
        title.setLayoutParams(titleParams);
        title.setText(iconLoader.getString(R.string.memory_boost));
        LauncherUtils.styleTextView(title, 18, textSize, accentColor, titleTypeface,
                Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        toolbarLayout.addView(title);

        addDivider(mainLayout, context);
    }

    /**
     * Builds a new result panel on every call, reassigning `resultLayout` and `percentView`. The
     * panel starts INVISIBLE and is only shown by `onPostExecute`. Children are centered, then
     * shifted vertically by fractions of the screen height. The circle and tick move up 8%, and
     * the three texts move down 5%, 9% and 13%. The done button sits at the bottom raised by 18%;
     * e.g. a 2000 px screen moves the circle up 160 px and the percent text down 180 px.
     */
    private RelativeLayout createResultView() {

        resultLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams resultParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        resultLayout.setLayoutParams(resultParams);
        resultLayout.setBackgroundColor(0x00000000);
        resultLayout.setVisibility(View.INVISIBLE);

        RelativeLayout circle = new RelativeLayout(context);
        // The circle is a third of the screen width and the tick a fifth, e.g. 360 px and 216 px
        // on a 1080 px wide screen.
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(screenWidth / 3,
                screenWidth / 3);
        circle.setLayoutParams(circleParams);
        circle.setBackgroundColor(0xFF00FF00);
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circle.setY(-screenHeight * 8 / 100.0f);
        resultLayout.addView(circle);
        LauncherUtils.setGroupOvalBackground(circle,
                "00000000", accentColor,
                unitSize / 5);

        ImageView tick = new ImageView(context);
        RelativeLayout.LayoutParams tickParams = new RelativeLayout.LayoutParams(screenWidth / 5,
                screenWidth / 5);
        tickParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tick.setLayoutParams(tickParams);
        tick.setY(-screenHeight * 8 / 100.0f);
        tick.setImageDrawable(iconLoader.getDrawable(R.drawable.right));
        tick.setColorFilter(Color.parseColor("#" + accentColor));
        resultLayout.addView(tick);

        TextView freedText = new TextView(context);
        RelativeLayout.LayoutParams freedParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        freedText.setLayoutParams(freedParams);
        freedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        freedText.setText(iconLoader.getString(R.string.freed));
        freedText.setY(screenHeight * 5 / 100.0f);
        LauncherUtils.styleTextView(freedText, textSize, 14, accentColor,
                titleTypeface, Typeface.NORMAL);
        resultLayout.addView(freedText);

        percentView = new TextView(context);
        RelativeLayout.LayoutParams percentParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        percentView.setLayoutParams(percentParams);
        percentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        percentView.setY(screenHeight * 9 / 100.0f);
        LauncherUtils.styleTextView(percentView, textSize, 16, accentColor,
                titleTypeface, Typeface.NORMAL);
        resultLayout.addView(percentView);

        TextView memoryText = new TextView(context);
        RelativeLayout.LayoutParams memoryParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        memoryText.setLayoutParams(memoryParams);
        memoryParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        memoryText.setText(iconLoader.getString(R.string.memory));
        LauncherUtils.styleTextView(memoryText, textSize, 14, accentColor,
                titleTypeface, Typeface.NORMAL);
        memoryText.setY(screenHeight * 13 / 100.0f);
        resultLayout.addView(memoryText);

        TextView done = new TextView(context);
        RelativeLayout.LayoutParams doneParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        done.setLayoutParams(doneParams);
        doneParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        doneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Horizontal padding is three times the vertical one, giving a wide pill-shaped button
        // around the text.
        done.setPadding(unitSize * 3, unitSize, unitSize * 3,
                unitSize);
        done.setText(iconLoader.getString(R.string.done));
        LauncherUtils.styleTextView(done, textSize, 16, accentColor,
                titleTypeface, Typeface.NORMAL);
        done.setY(-screenHeight * 18 / 100.0f);
        LauncherUtils.setViewRoundedBackground(done, "00000000", accentColor,
                unitSize / 4,
                10);
        resultLayout.addView(done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done pops the fragment without the refresh step, like the Home key.
                LauncherUtils.popFragmentBackStack(launcher);
            }
        });

        return resultLayout;
    }

    /**
     * Builds the scan animation and stores it in `animationLayout` for `onPostExecute` to hide.
     * Views added later are drawn above earlier ones. The order is the spinning ring, three
     * segments and the background sharing one animation, then the six icon bubbles on top.
     */
    private RelativeLayout createAnimationView() {
        animationLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams animationParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animationLayout.setLayoutParams(animationParams);

        // The pivot is given in the view's own pixels; since the ring is a square of the screen
        // width, (width/2, width/2) is its center. It turns once every 2 seconds at constant
        // speed, forever.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                screenWidth / 2f, screenWidth / 2f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(RotateAnimation.INFINITE);
        anim.setDuration(2000L);

        // Equals the screen width; the ×100/100 leaves the value unchanged.
        int progressRingSize = screenWidth * 100 / 100;

        // Rotating ring

        RelativeLayout progressRing1 = new ProgressRing(context, themeName,
                progressRingSize, progressRingSize);
        RelativeLayout.LayoutParams progressRing1Params = new RelativeLayout.LayoutParams(progressRingSize,
                progressRingSize);
        progressRing1.setLayoutParams(progressRing1Params);
        progressRing1Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressRing1.setBackgroundColor(0x00000000);

        animationLayout.addView(progressRing1);
        progressRing1.startAnimation(anim);

        // Rings sharing the zoom-in rotation

        RelativeLayout ringSegment = new RingSegment(context, themeName,
                progressRingSize,
                progressRingSize);
        RelativeLayout.LayoutParams ringSegmentParams = new RelativeLayout.LayoutParams(progressRingSize,
                progressRingSize);
        ringSegment.setLayoutParams(ringSegmentParams);
        ringSegment.setBackgroundColor(0x00000000);
        ringSegmentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        animationLayout.addView(ringSegment);

        // One Animation object is loaded once and started on four views, so the segments and the
        // background share one timeline and stay in step.
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.zoomin_rotate);
        animation.setInterpolator(new LinearInterpolator());
        ringSegment.startAnimation(animation);

        RelativeLayout progressRing3 = new RingSegmentThree(context, themeName,
                progressRingSize,
                progressRingSize);
        RelativeLayout.LayoutParams progressRing3Params = new RelativeLayout.LayoutParams(progressRingSize,
                progressRingSize);
        progressRing3.setLayoutParams(progressRing3Params);
        progressRing3.setBackgroundColor(0x00000000);
        progressRing3Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        animationLayout.addView(progressRing3);
        progressRing3.startAnimation(animation);

        RelativeLayout progressRing2 = new RingSegmentTwo(context, themeName,
                progressRingSize,
                progressRingSize);
        RelativeLayout.LayoutParams progressRing2Params = new RelativeLayout.LayoutParams(progressRingSize,
                progressRingSize);
        progressRing2.setLayoutParams(progressRing2Params);
        progressRing2.setBackgroundColor(0x00000000);
        progressRing2Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        animationLayout.addView(progressRing2);
        progressRing2.startAnimation(animation);

        RelativeLayout ringBackground = new RingBackground(context, themeName,
                progressRingSize,
                progressRingSize);
        RelativeLayout.LayoutParams ringBackgroundParams = new RelativeLayout.LayoutParams(progressRingSize,
                progressRingSize);
        ringBackground.setLayoutParams(ringBackgroundParams);
        ringBackground.setBackgroundColor(0x00000000);
        ringBackgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        animationLayout.addView(ringBackground);
        ringBackground.startAnimation(animation);

        // App 1
        RelativeLayout overlapView = new RelativeLayout(context);
        // These params carry no position rules, so each bubble sits at the top-left of
        // `animationLayout` and the slide offsets are measured from there. The same params objects
        // are shared by all six bubbles and their images, so changing one changes all.
        RelativeLayout.LayoutParams shapeParams =
                new RelativeLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
        overlapView.setLayoutParams(shapeParams);
        LauncherUtils.setGroupOvalBackground(overlapView,
                "000000", accentColor,
                0);
        ImageView appImg1 = new ImageView(context);
        RelativeLayout.LayoutParams iconParams =
                new RelativeLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
        appImg1.setLayoutParams(iconParams);

        // Uses the first app's icon when the list has one; with an empty or null list a bundled
        // drawable is shown. E.g. with three apps, bubbles 4–6 fall back to their drawables.
        if (appInfos != null && appInfos.size() > 0) {
            appImg1.setImageDrawable(appInfos.get(0).getIcon());
        } else {
            appImg1.setImageDrawable(iconLoader.getDrawable(R.drawable.phone));
        }

        boolean themeIcon = settings.getIconPackNameDefault().equalsIgnoreCase(
                "com.alvaria.modernlauncher");

        overlapView.addView(appImg1);
        animationLayout.addView(overlapView);
        // The bubble moves from the left edge, 5% above the top, to 42% of the width and 44% of
        // the height, starting 100 ms after the animation begins.
        animateSlide(0, screenWidth * 42 / 100, -screenHeight * 5 / 100,
                screenHeight * 44 / 100, overlapView, 100);

        // App 2
        RelativeLayout overlapView2 = new RelativeLayout(context);
        overlapView2.setLayoutParams(shapeParams);
        LauncherUtils.setGroupOvalBackground(overlapView2,
                "000000", accentColor,
                unitSize / 5);
        ImageView appImg2 = new ImageView(context);
        appImg2.setLayoutParams(iconParams);

        if (appInfos != null && appInfos.size() > 1) {
            appImg2.setImageDrawable(appInfos.get(1).getIcon());
        } else {
            appImg2.setImageDrawable(iconLoader.getDrawable(R.drawable.messaging));
        }

        themeIcon = settings.getIconPackNameDefault().equalsIgnoreCase(
                "com.alvaria.modernlauncher");

        overlapView2.addView(appImg2);
        animationLayout.addView(overlapView2);
        // Bubbles start in three columns (0%, 40%, 80% of the width), either just above the top
        // (−5%) or near the bottom (95%). They converge near 45% across and 45–50% down, with
        // start delays of 100 to 2100 ms, so the icons arrive one after another.
        animateSlide(screenWidth * 40 / 100, screenWidth * 45 / 100,
                -screenHeight * 5 / 100,
                screenHeight * 45 / 100, overlapView2, 600);

        // App 3
        RelativeLayout overlapView3 = new RelativeLayout(context);
        overlapView3.setLayoutParams(shapeParams);
        LauncherUtils.setGroupOvalBackground(overlapView3,
                "000000", accentColor,
                unitSize / 5);
        ImageView appImg3 = new ImageView(context);
        appImg3.setLayoutParams(iconParams);

        if (appInfos != null && appInfos.size() > 2) {
            appImg3.setImageDrawable(appInfos.get(2).getIcon());
        } else {
            appImg3.setImageDrawable(iconLoader.getDrawable(R.drawable.com_android_chrome));
        }

        themeIcon = settings.getIconPackNameDefault().equalsIgnoreCase(
                "com.alvaria.modernlauncher");

        overlapView3.addView(appImg3);
        animationLayout.addView(overlapView3);
        animateSlide(screenWidth * 80 / 100, screenWidth * 45 / 100,
                -screenHeight * 5 / 100,
                screenHeight * 45 / 100, overlapView3, 2100);

        // App 4
        RelativeLayout overlapView4 = new RelativeLayout(context);
        overlapView4.setLayoutParams(shapeParams);
        LauncherUtils.setGroupOvalBackground(overlapView4,
                "000000", accentColor,
                unitSize / 5);

        ImageView appImg4 = new ImageView(context);
        appImg4.setLayoutParams(iconParams);

        if (appInfos != null && appInfos.size() > 3) {
            appImg4.setImageDrawable(appInfos.get(3).getIcon());
        } else {
            appImg4.setImageDrawable(iconLoader.getDrawable(R.drawable.com_whatsapp));
        }

        themeIcon = settings.getIconPackNameDefault().equalsIgnoreCase(
                "com.alvaria.modernlauncher");

        overlapView4.addView(appImg4);
        animationLayout.addView(overlapView4);
        animateSlide(screenWidth * 80 / 100, screenWidth * 45 / 100,
                screenHeight * 95 / 100,
                screenHeight * 45 / 100, overlapView4, 1500);

        // App 5
        RelativeLayout overlapView5 = new RelativeLayout(context);
        overlapView5.setLayoutParams(shapeParams);
        LauncherUtils.setGroupOvalBackground(overlapView5,
                "000000", accentColor,
                unitSize / 5);

        ImageView appImg5 = new ImageView(context);
        appImg5.setLayoutParams(iconParams);

        if (appInfos != null && appInfos.size() > 4) {
            appImg5.setImageDrawable(appInfos.get(4).getIcon());
        } else {
            appImg5.setImageDrawable(iconLoader.getDrawable(R.drawable.com_facebook_katana));
        }

        themeIcon = settings.getIconPackNameDefault().equalsIgnoreCase(
                "com.alvaria.modernlauncher");

        overlapView5.addView(appImg5);
        animationLayout.addView(overlapView5);
        animateSlide(screenWidth * 40 / 100, screenWidth * 45 / 100,
                screenHeight * 95 / 100,
                screenHeight * 45 / 100, overlapView5, 1800);

        // App 6
        RelativeLayout overlapView6 = new RelativeLayout(context);
        overlapView6.setLayoutParams(shapeParams);
        LauncherUtils.setGroupOvalBackground(overlapView6,
                "000000", accentColor,
                unitSize / 5);

        ImageView appImg6 = new ImageView(context);
        appImg6.setLayoutParams(iconParams);

        if (appInfos != null && appInfos.size() > 5) {
            appImg6.setImageDrawable(appInfos.get(5).getIcon());
        } else {
            appImg6.setImageDrawable(iconLoader.getDrawable(R.drawable.com_instagram_android));
        }

        themeIcon = settings.getIconPackNameDefault().equalsIgnoreCase(
                "com.alvaria.modernlauncher");

        overlapView6.addView(appImg6);
        animationLayout.addView(overlapView6);
        animateSlide(0, screenWidth * 45 / 100,
                screenHeight * 95 / 100,
                screenHeight * 50 / 100, overlapView6, 1100);

        return animationLayout;
    }

    private void animateSlide(int fromX, int toX, int fromY, int toY, RelativeLayout view, int timer) {
        // The offsets are absolute pixels from the view's laid-out position, so callers pass
        // values already scaled to the screen size.
        TranslateAnimation slideAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        slideAnimation.setDuration(1000);

        Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1000);
        view.startAnimation(fadeAnimation);

        // The set plays a 1 s slide and a 1 s fade from opaque to transparent together, both
        // delayed by `timer` ms. `fillAfter` keeps the end state, so each bubble stays invisible
        // at its target afterwards. E.g. a 2100 ms delay runs the motion from 2.1 s to 3.1 s,
        // inside the 3.5 s minimum.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(slideAnimation);
        animationSet.setStartOffset(timer);
        animationSet.addAnimation(fadeAnimation);

        view.startAnimation(animationSet);
    }

    private void loadSettings() {
        // The host activity must be a `Launcher`, since the cast and the preferences and helper
        // lookups depend on it. Must run before any view is built or the scan task reads
        // `settings`.
        context = getContext();
        launcher = (Launcher) getActivity();
        settings = launcher.getPreferences();
        iconLoader = launcher.getContextHelper();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080 px wide screen gives 18 px.
        unitSize = screenWidth / 60;
        themeName = settings.getThemeColor();
        titleTypeface = settings.getTypeface();
        textSize = settings.getFontSize();

        // Dark mode takes dark background and light accents; light mode takes the reverse. All
        // four colors are chosen together so the toolbar, divider and text match the background.
        if (settings.isDarkMode()) {
            backgroundColor = settings.getDarkColor();
            accentColor = settings.getWhiteColor();
            toolbarColor = settings.getLightGrayColor();
            dividerColor = settings.getGrayColor();
        } else {
            backgroundColor = settings.getWhiteColorAlt();
            accentColor = settings.getBlackColor();
            toolbarColor = settings.getBlackColorAlt();
            dividerColor = settings.getPaleGrayColor();
        }
    }

    private void loadApps() {
        // Needs `context` and `settings`, so it runs after `loadSettings`; the list it returns
        // feeds the six bubble icons.
        appInfos = AppLauncher.getAppList(context, settings);
    }
}
