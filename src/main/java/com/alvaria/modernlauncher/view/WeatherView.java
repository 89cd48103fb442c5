/*
 * Renders a weather panel: a dark background, the current temperature and condition, the city
 * name, six daily forecast columns, and a filled chart of daily highs above and lows below a
 * baseline. The constructor calls setSize, which derives the stored layout metrics from the view
 * size, builds the shared Paint, Path and icon, and then schedules a delayed loadWeather.
 * loadWeather copies values from AppPreferences into fields and invalidates, and onDraw only reads
 * those fields. The FontCallback methods swap the typeface, force a redraw or schedule another
 * load.
 */
package com.alvaria.modernlauncher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.font.FontCallback;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.ContextResources;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherView extends RelativeLayout implements FontCallback {

    private final Context context;
    private final AppPreferences dataSource;
    private final ContextResources drawableProvider;

    /**
     * Pixel metrics set by setSize. With width 600, unit is 10, marginLeft 20, dotRadius 3 and
     * labelOffset 15.
     */
    private int width, height, unit, marginLeft, dotRadius, labelOffset;
    /**
     * For a 600x1000 view: columnWidth 100, columnShift 42, dateOffset 22, rangeOffset 100,
     * tempOffset 12 and lowOffset 25.
     */
    private int columnWidth;
    private int columnShift;
    private int dateOffset;
    private int rangeOffset;
    private int tempOffset;
    private int lowOffset;

    /**
     * Day names for one to six days ahead, drawn as the first line of each forecast column.
     */
    private String label1 = "";
    private String label2 = "";
    private String label3 = "";
    private String label4 = "";
    private String label5 = "";
    private String label6 = "";

    /**
     * Month-and-day text from formatDate for the same six days, drawn dateOffset below the day
     * name.
     */
    private String date1 = "";
    private String date2 = "";
    private String date3 = "";
    private String date4 = "";
    private String date5 = "";
    private String date6 = "";

    /**
     * Low-high text with a degree sign and unit, drawn rangeOffset below the day name.
     */
    private String range1 = "";
    private String range2 = "";
    private String range3 = "";
    private String range4 = "";
    private String range5 = "";
    private String range6 = "";

    /**
     * Daily highs in the display unit, used only as label text. They are converted when the unit
     * is not C.
     */
    private int high1;
    private int high2;
    private int high3;
    private int high4;
    private int high5;
    private int high6;

    private int low1;
    private int low2;
    private int low3;
    private int low4;
    private int low5;
    private int low6;

    /**
     * Raw daily highs straight from AppPreferences and never converted, so the chart shape does
     * not change with the unit. onDraw scales them by height/1000.
     */
    private int chartHigh1;
    private int chartHigh2;
    private int chartHigh3;
    private int chartHigh4;
    private int chartHigh5;
    private int chartHigh6;

    /**
     * Raw daily lows, plotted below the chart baseline, so a negative value rises above it.
     */
    private int chartLow1;
    private int chartLow2;
    private int chartLow3;
    private int chartLow4;
    private int chartLow5;
    private int chartLow6;

    private String currentTemp = "";
    private String cityName = "";
    private String condition = "";
    /**
     * Set in loadWeather from the overall min temperature (without unit) and the max temperature
     * (with unit).
     */
    private String humidity = "";
    private String dewPoint = "";

    private Paint paint;
    private Path path;
    /**
     * One drawable reused for the top-left marker and all six column icons. Each draw is preceded
     * by setBounds because the bounds are shared state.
     */
    private Drawable locationIcon;

    private Typeface typeface;

    /**
     * If w or h is zero, setSize returns before creating the paint, path and icon that onDraw
     * reads, so the view must be built with its real size.
     */
    public WeatherView(Context context, int w, int h, Typeface typeface, AppPreferences dataSource,
                       ContextResources drawableProvider) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.dataSource = dataSource;
        this.drawableProvider = drawableProvider;
        setSize(w, h);
    }

    /**
     * Calendar.add carries across month and year ends. The result uses the default locale's short
     * month name and a two-digit day, so day 2 prints as 02.
     */
    public static String formatDate(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysAhead);
        Date date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd", Locale.getDefault());
        return formatter.format(date.getTime());
    }

    @Override
    public void applyFont(String s, int i, Typeface t) {
        this.typeface = t;
        invalidate();
    }

    @Override
    public void setThemeColor(String s) {
        invalidate();
    }

    @Override
    public void reset() {
        scheduleRefresh();
    }

    @Override
    public void refresh() {

    }

    /**
     * A zero dimension leaves every earlier metric in place. Each metric is an integer division,
     * so small sizes round some to zero; for example, width 59 gives unit 0 and therefore no
     * margin and no dots.
     */
    void setSize(int w, int h) {
        if (w == 0 || h == 0) {
            return;
        }
        this.width = w;
        this.height = h;
        this.unit = this.width / 60;
        this.marginLeft = this.unit * 2;
        this.dotRadius = this.unit / 3;
        this.labelOffset = this.unit * 3 / 2;
        this.dateOffset = this.height / 45;
        this.tempOffset = this.height / 80;
        this.columnWidth = width / 6;
        this.columnShift = width / 14;
        this.rangeOffset = this.height / 10;
        this.lowOffset = this.height / 40;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.locationIcon = drawableProvider.getDrawable(R.drawable.location);
        // The first data load happens only after AppState.refreshDelay, so earlier draws show
        // empty strings and zero values.
        scheduleRefresh();
    }

    /**
     * Copies the stored values into the fields that onDraw reads. It draws nothing and relies on
     * its caller to invalidate.
     */
    void loadWeather() {
        // These locals shadow the int field unit and the String field currentTemp, which is why
        // the field is written through this.
        String unit = dataSource.getTempUnit();
        int currentTemp = dataSource.getTempCurrent();
        cityName = dataSource.getTempCity();
        condition = dataSource.getTempCondition();
        int minTemp = dataSource.getTempMin();
        int maxTemp = dataSource.getTempMax();
        label1 = LauncherUtils.getDayName(1);
        label2 = LauncherUtils.getDayName(2);
        label3 = LauncherUtils.getDayName(3);
        label4 = LauncherUtils.getDayName(4);
        label5 = LauncherUtils.getDayName(5);
        label6 = LauncherUtils.getDayName(6);

        date1 = formatDate(1);
        date2 = formatDate(2);
        date3 = formatDate(3);
        date4 = formatDate(4);
        date5 = formatDate(5);
        date6 = formatDate(6);

        // The chart values are copied before the unit branch and are never converted.
        chartHigh1 = dataSource.getDay1Max();
        chartHigh2 = dataSource.getDay2Max();
        chartHigh3 = dataSource.getDay3Max();
        chartHigh4 = dataSource.getDay4Max();
        chartHigh5 = dataSource.getDay5Max();
        chartHigh6 = dataSource.getDay6Max();

        chartLow1 = dataSource.getDay1Min();
        chartLow2 = dataSource.getDay2Min();
        chartLow3 = dataSource.getDay3Min();
        chartLow4 = dataSource.getDay4Min();
        chartLow5 = dataSource.getDay5Min();
        chartLow6 = dataSource.getDay6Min();

        // Any unit other than C (case ignored) goes through LauncherUtils.celsiusToFahrenheit. The
        // unit text is appended as stored, so 21 with unit C gives 21°C.
        if ("C".equalsIgnoreCase(unit)) {
            this.currentTemp = currentTemp + "\u00b0" + unit;

            low1 = dataSource.getDay1Min();
            high1 = dataSource.getDay1Max();

            low2 = dataSource.getDay2Min();
            high2 = dataSource.getDay2Max();

            low3 = dataSource.getDay3Min();
            high3 = dataSource.getDay3Max();

            low4 = dataSource.getDay4Min();
            high4 = dataSource.getDay4Max();

            low5 = dataSource.getDay5Min();
            high5 = dataSource.getDay5Max();

            low6 = dataSource.getDay6Min();
            high6 = dataSource.getDay6Max();

            // For example, a low of 12 and a high of 20 give 12-20°C.
            range1 = low1 + "-" + high1 + "\u00b0" + unit;
            range2 = low2 + "-" + high2 + "\u00b0" + unit;
            range3 = low3 + "-" + high3 + "\u00b0" + unit;
            range4 = low4 + "-" + high4 + "\u00b0" + unit;
            range5 = low5 + "-" + high5 + "\u00b0" + unit;
            range6 = low6 + "-" + high6 + "\u00b0" + unit;

            humidity = String.valueOf(minTemp);
            dewPoint = maxTemp + "\u00b0" + unit;

        } else {
            // Same formatting as the C branch, but each value passes through the conversion first.
            this.currentTemp = LauncherUtils.celsiusToFahrenheit(currentTemp) + "\u00b0" + unit;
            this.humidity = String.valueOf(LauncherUtils.celsiusToFahrenheit(minTemp));
            this.dewPoint = LauncherUtils.celsiusToFahrenheit(maxTemp) + "\u00b0" + unit;

            high1 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay1Max());
            high2 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay2Max());
            high3 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay3Max());
            high4 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay4Max());
            high5 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay5Max());
            high6 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay6Max());

            low1 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay1Min());
            low2 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay2Min());
            low3 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay3Min());
            low4 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay4Min());
            low5 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay5Min());
            low6 = LauncherUtils.celsiusToFahrenheit(dataSource.getDay6Min());

            range1 = low1 + "-" + high1 + "\u00b0" + unit;
            range2 = low2 + "-" + high2 + "\u00b0" + unit;
            range3 = low3 + "-" + high3 + "\u00b0" + unit;
            range4 = low4 + "-" + high4 + "\u00b0" + unit;
            range5 = low5 + "-" + high5 + "\u00b0" + unit;
            range6 = low6 + "-" + high6 + "\u00b0" + unit;
        }
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must run on a thread that has one,
     * normally the UI thread. Each call posts one independent run; nothing reposts, so repeated
     * calls queue repeated loads, and without a call there are no further updates.
     */
    public void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadWeather();
                invalidate();
            }
        }, AppState.refreshDelay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paints the whole canvas a fixed dark color before any text or icon.
        canvas.drawColor(Color.parseColor("#051324"));

        // width/7 - width/14 equals width/14. For 600x1000 the marker, a square of side width/10,
        // gets bounds 12,20 to 72,80.
        float ll = width / 7f - width / 14f;
        float tt = 0 + height / 20f;

        locationIcon.setBounds((int) (ll - width / 20f), (int) (tt - width / 20f), (int) (ll + width / 20f),
                (int) (tt + width / 20f));
        locationIcon.draw(canvas);

        // The width minus marginLeft on both sides. x1 to x6 are the centres of six equal columns:
        // width 600 gives available 560, x1 about 66.7 and x2 about 160.
        float available = width - unit * 4;
        float x1 = marginLeft + available / 6 - available / 12;
        float y1 = height * 38 / 100f;

        float x2 = marginLeft + 2 * available / 6 - available / 12;
        float x3 = marginLeft + 3 * available / 6 - available / 12;
        float x4 = marginLeft + 4 * available / 6 - available / 12;
        float x5 = marginLeft + 5 * available / 6 - available / 12;
        float x6 = marginLeft + 6 * available / 6 - available / 12;

        float r = width / 25f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(width / 6f);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(typeface);
        // Text is laid along a horizontal path so that hOffset and vOffset place each line. The
        // temperature starts unit*3 in at 20% of the height, and the condition line sits height/25
        // lower on the same path.
        path.reset();
        path.moveTo(0, height * 20 / 100f);
        path.lineTo(width, height * 20 / 100f);
        canvas.drawTextOnPath(currentTemp, path, unit * 3, 0, paint);

        paint.setTextSize(width / 20f);
        canvas.drawTextOnPath(condition + " " + humidity + "/" + dewPoint, path, unit * 3, height / 25f, paint);
        paint.setTextSize(width / 30f);

        // The city name and the update text share one path that starts at width/8 and 5% of the
        // height, beside the marker icon.
        paint.setTextSize(available / 20);
        path.reset();
        path.moveTo(width / 8f, height * 5 / 100f);
        path.lineTo(width, height * 5 / 100f);
        canvas.drawTextOnPath(cityName, path, 0, 0, paint);
        paint.setTextSize(width / 30f);
        canvas.drawTextOnPath(context.getResources().getString(R.string.just_update), path, 0, height / 50f, paint);

        // The same drawable is re-bounded and drawn once per column, with radius width/25 around
        // the point (xN, 38% of the height).
        locationIcon.setBounds((int) (x1 - r), (int) (y1 - r), (int) (x1 + r), (int) (y1 + r));
        locationIcon.draw(canvas);
        locationIcon.setBounds((int) (x2 - r), (int) (y1 - r), (int) (x2 + r), (int) (y1 + r));
        locationIcon.draw(canvas);
        locationIcon.setBounds((int) (x3 - r), (int) (y1 - r), (int) (x3 + r), (int) (y1 + r));
        locationIcon.draw(canvas);
        locationIcon.setBounds((int) (x4 - r), (int) (y1 - r), (int) (x4 + r), (int) (y1 + r));
        locationIcon.draw(canvas);
        locationIcon.setBounds((int) (x5 - r), (int) (y1 - r), (int) (x5 + r), (int) (y1 + r));
        locationIcon.draw(canvas);
        locationIcon.setBounds((int) (x6 - r), (int) (y1 - r), (int) (x6 + r), (int) (y1 + r));
        locationIcon.draw(canvas);

        // With CENTER alignment, drawTextOnPath centres each string on its path, and each path
        // spans exactly one column of width available/6. For height 1000, the name sits at 330 and
        // the date at 352, the icon spans 356 to 404, and the range sits at 430.
        float y2 = height * 33 / 100f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(available / 30);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(marginLeft, y2);
        path.lineTo(marginLeft + available / 6, y2);
        canvas.drawTextOnPath(label1, path, 0, 0, paint);
        canvas.drawTextOnPath(date1, path, 0, dateOffset, paint);
        canvas.drawTextOnPath(range1, path, 0, rangeOffset, paint);
        path.reset();
        path.moveTo(marginLeft + available / 6, y2);
        path.lineTo(marginLeft + 2 * available / 6, y2);
        canvas.drawTextOnPath(label2, path, 0, 0, paint);
        canvas.drawTextOnPath(date2, path, 0, dateOffset, paint);
        canvas.drawTextOnPath(range2, path, 0, rangeOffset, paint);
        path.reset();
        path.moveTo(marginLeft + 2 * available / 6, y2);
        path.lineTo(marginLeft + 3 * available / 6, y2);
        canvas.drawTextOnPath(label3, path, 0, 0, paint);
        canvas.drawTextOnPath(date3, path, 0, dateOffset, paint);
        canvas.drawTextOnPath(range3, path, 0, rangeOffset, paint);
        path.reset();
        path.moveTo(marginLeft + 3 * available / 6, y2);
        path.lineTo(marginLeft + 4 * available / 6, y2);
        canvas.drawTextOnPath(label4, path, 0, 0, paint);
        canvas.drawTextOnPath(date4, path, 0, dateOffset, paint);
        canvas.drawTextOnPath(range4, path, 0, rangeOffset, paint);
        path.reset();
        path.moveTo(marginLeft + 4 * available / 6, y2);
        path.lineTo(marginLeft + 5 * available / 6, y2);
        canvas.drawTextOnPath(label5, path, 0, 0, paint);
        canvas.drawTextOnPath(date5, path, 0, dateOffset, paint);
        canvas.drawTextOnPath(range5, path, 0, rangeOffset, paint);
        path.reset();
        path.moveTo(marginLeft + 5 * available / 6, y2);
        path.lineTo(marginLeft + 6 * available / 6, y2);
        canvas.drawTextOnPath(label6, path, 0, 0, paint);
        canvas.drawTextOnPath(date6, path, 0, dateOffset, paint);
        canvas.drawTextOnPath(range6, path, 0, rangeOffset, paint);

        // Scale is height/1000 pixels per stored value, with the baseline at 56% of the height. At
        // height 1000 a high of 20 plots at y 540 and a low of 12 at y 572.
        float scale = (float) height / 1000;
        float startX = 0;
        float startY = height * 56 / 100f;

        paint.setColor(Color.parseColor("#202D3D"));
        // Builds one polygon. From the left edge at the baseline it climbs to high1 and runs
        // through each high at x = k*columnWidth - columnShift (58 to 558 for width 600). It then
        // reaches the right edge, drops to low6, returns through the lows and ends at the
        // bottom-left corner, and filling closes it back to the start.
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(startX, startY - chartHigh1 * scale);
        path.lineTo(startX + columnWidth - columnShift, startY - chartHigh1 * scale);
        path.lineTo(startX + 2 * columnWidth - columnShift, startY - chartHigh2 * scale);
        path.lineTo(startX + 3 * columnWidth - columnShift, startY - chartHigh3 * scale);
        path.lineTo(startX + 4 * columnWidth - columnShift, startY - chartHigh4 * scale);
        path.lineTo(startX + 5 * columnWidth - columnShift, startY - chartHigh5 * scale);
        path.lineTo(startX + 6 * columnWidth - columnShift, startY - chartHigh6 * scale);
        path.lineTo(startX + width, startY - chartHigh6 * scale);

        path.lineTo(startX + width, startY + chartLow6 * scale);
        path.lineTo(startX + width - columnShift, startY + chartLow6 * scale);
        path.lineTo(startX + 6 * columnWidth - columnShift, startY + chartLow6 * scale);
        path.lineTo(startX + 5 * columnWidth - columnShift, startY + chartLow5 * scale);
        path.lineTo(startX + 4 * columnWidth - columnShift, startY + chartLow4 * scale);
        path.lineTo(startX + 3 * columnWidth - columnShift, startY + chartLow3 * scale);
        path.lineTo(startX + 2 * columnWidth - columnShift, startY + chartLow2 * scale);
        path.lineTo(startX + columnWidth - columnShift, startY + chartLow1 * scale);
        path.lineTo(startX, startY + chartLow1 * scale);

        path.lineTo(startX, height);
        canvas.drawPath(path, paint);

        // A white dot of dotRadius marks each vertex. The paint stays FILL and white for the
        // labels below.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(startX + columnWidth - columnShift, startY - chartHigh1 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 2 * columnWidth - columnShift, startY - chartHigh2 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 3 * columnWidth - columnShift, startY - chartHigh3 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 4 * columnWidth - columnShift, startY - chartHigh4 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 5 * columnWidth - columnShift, startY - chartHigh5 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 6 * columnWidth - columnShift, startY - chartHigh6 * scale, dotRadius, paint);

        canvas.drawCircle(startX + 6 * columnWidth - columnShift, startY + chartLow6 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 5 * columnWidth - columnShift, startY + chartLow5 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 4 * columnWidth - columnShift, startY + chartLow4 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 3 * columnWidth - columnShift, startY + chartLow3 * scale, dotRadius, paint);
        canvas.drawCircle(startX + 2 * columnWidth - columnShift, startY + chartLow2 * scale, dotRadius, paint);
        canvas.drawCircle(startX + columnWidth - columnShift, startY + chartLow1 * scale, dotRadius, paint);

        // Labels show the converted highs but are placed by the raw chart values, tempOffset above
        // each dot. Centred text on a span from labelOffset + (k-1)*columnWidth to k*columnWidth
        // lands near the dot: for width 600, column 2 spans 115 to 200 and centres at 157.5,
        // beside the dot at 158.
        path.reset();
        // The first span runs from marginLeft to width/7, centred near 52.9 for width 600, close
        // to the first dot at 58.
        path.moveTo(marginLeft, startY - chartHigh1 * scale - tempOffset);
        path.lineTo(width / 7f, startY - chartHigh1 * scale - tempOffset);
        canvas.drawTextOnPath(high1 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo(labelOffset + columnWidth, startY - chartHigh2 * scale - tempOffset);
        path.lineTo(2 * columnWidth, startY - chartHigh2 * scale - tempOffset);
        canvas.drawTextOnPath(high2 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo(labelOffset + 2 * columnWidth, startY - chartHigh3 * scale - tempOffset);
        path.lineTo(3 * columnWidth, startY - chartHigh3 * scale - tempOffset);
        canvas.drawTextOnPath(high3 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo(labelOffset + 3 * columnWidth, startY - chartHigh4 * scale - tempOffset);
        path.lineTo(4 * columnWidth, startY - chartHigh4 * scale - tempOffset);
        canvas.drawTextOnPath(high4 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo((float) (1.5 * unit + 4 * columnWidth), startY - chartHigh5 * scale - tempOffset);
        path.lineTo(5 * columnWidth, startY - chartHigh5 * scale - tempOffset);
        canvas.drawTextOnPath(high5 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo((float) (1.5 * unit + 5 * columnWidth), startY - chartHigh6 * scale - tempOffset);
        path.lineTo(6 * columnWidth, startY - chartHigh6 * scale - tempOffset);
        canvas.drawTextOnPath(high6 + "\u00b0", path, 0, 0, paint);

        // Low labels use the same spans but sit lowOffset below their dots, so they read under the
        // band.
        path.reset();
        path.moveTo((float) (1.5 * unit), startY + chartLow1 * scale + lowOffset);
        path.lineTo(columnWidth, startY + chartLow1 * scale + lowOffset);
        canvas.drawTextOnPath(low1 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo((float) (1.5 * unit + columnWidth), startY + chartLow2 * scale + lowOffset);
        path.lineTo(2 * columnWidth, startY + chartLow2 * scale + lowOffset);
        canvas.drawTextOnPath(low2 + "\u00b0", path, 0, 0, paint);

        path.reset();
        path.moveTo(labelOffset + 2 * columnWidth, startY + chartLow3 * scale + lowOffset);
        path.lineTo(3 * columnWidth, startY + chartLow3 * scale + lowOffset);
        canvas.drawTextOnPath(low3 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo(labelOffset + 3 * columnWidth, startY + chartLow4 * scale + lowOffset);
        path.lineTo(4 * columnWidth, startY + chartLow4 * scale + lowOffset);
        canvas.drawTextOnPath(low4 + "\u00b0", path, 0, 0, paint);

        path.reset();
        path.moveTo(labelOffset + 4 * columnWidth, startY + chartLow5 * scale + lowOffset);
        path.lineTo(5 * columnWidth, startY + chartLow5 * scale + lowOffset);
        canvas.drawTextOnPath(low5 + "\u00b0", path, 0, 0, paint);
        path.reset();
        path.moveTo(labelOffset + 5 * columnWidth, startY + chartLow6 * scale + lowOffset);
        path.lineTo(6 * columnWidth, startY + chartLow6 * scale + lowOffset);
        canvas.drawTextOnPath(low6 + "\u00b0", path, 0, 0, paint);
    }
}
