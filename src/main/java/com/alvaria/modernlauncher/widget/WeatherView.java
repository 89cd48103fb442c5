/*
 * Paints a weekly weather panel straight onto the canvas: a header band with a diamond and the
 * week label, the current temperature, summary and details lines, and a two-by-three grid of day
 * cells, each holding a day name, a low-high range and the same icon. setup derives every size and
 * position from the width and height once, then loads data. onDraw reads those values and reuses a
 * few scratch fields for diamond positions. loadWeatherData formats preference values into display
 * strings, and refresh2 or reset reloads them and redraws.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.font.FontCallback;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

/**
 * The weather
 */
public class WeatherView extends RelativeLayout implements FontCallback {

    /**
     * The base unit, one sixtieth of the width by integer division, from which most sizes below
     * derive. Any width under 60 makes it zero.
     */
    private int scale;
    private int height, width;
    private int halfUnit;
    private int cellSize;
    /**
     * Centre of the diamond currently being drawn. onDraw overwrites this during each pass.
     */
    private int pointX;
    private int pointY;
    /**
     * Distance from a diamond's centre to each of its corners.
     */
    private int arrowSize;
    private Path path;
    private Paint paint;
    private Context context;
    private int strokeWidth;
    private int bigTextSize;
    private int smallTextSize;
    private int secondLineY;
    private int columnRight;
    private int columnLeft;
    private int centerX;
    private int rightMargin;
    private int separatorY;
    private int columnX1;
    private int columnX2;
    private int columnX3;
    private int rowY1;
    private int rowY2;
    private int columnWidth;
    private int iconOffsetX;
    private int iconOffsetY;
    private int iconWidth;
    private int iconHeight;
    private boolean longPressed;
    private boolean pressHandled;
    private float touchDownX;
    private float touchDownY;

    // weather info
    private String details = "";
    private String summary = "";
    private String temperature = "";
    private String temperatureUnit = "";
    private String weekLabel = "";
    private String dayName1 = "";
    private String dayName2 = "";
    private String dayName3 = "";
    private String dayName4 = "";
    private String dayName5 = "";
    private String dayName6 = "";
    private String forecast1 = "";
    private String forecast2 = "";
    private String forecast3 = "";
    private String forecast4 = "";
    private String forecast5 = "";
    private String forecast6 = "";

    // properties
    private String colorHex;
    private Typeface typeface;
    private TextPaint textPaint;

    private Drawable weatherIcon;

    /**
     * The source that loadWeatherData reads every temperature, unit, city and condition from.
     */
    private final AppPreferences weatherData;

    /**
     * Constructor
     */
    public WeatherView(Context context, int width, int height, String color, Typeface typeface, AppPreferences data) {
        super(context);
        weatherData = data;
        setup(context, width, height, color, typeface);
        setOnTouchListener(new TouchListener(context) {

            @Override
            public void handleTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        longPressed = false;
                        pressHandled = false;
                        break;
                    case MotionEvent.ACTION_UP: {
                        float x = event.getX();
                        float y = event.getY();
                        // Help opens only when the press was not a long press, moved at most 80
                        // pixels on each axis, and started strictly inside the width and height.
                        if (isTapInside(touchDownX, x, touchDownY, y) && touchDownX > 0 && touchDownX < width && touchDownY > 0 && touchDownY < height) {
                            LauncherUtils.showHelpFragment(context);
                        }
                    }
                    break;
                }
            }

            @Override
            public void onLongPress() {
                // Setting this flag makes the following ACTION_UP fail isTapInside, so a long
                // press dims the background without also opening help.
                longPressed = true;
                Launcher.dimBackground();
            }

            @Override
            public void onDrag() {

            }
        });
    }

    /**
     * Strokes the path in the accent colour, half a unit wide, then fills it black. The fill
     * covers the inner half of the stroke, leaving a thin accent outline. Every call here passes
     * the same paint field, so the paint is left in FILL style afterwards.
     */
    private void drawOutlinedPath(Canvas canvas, Path path, Paint paint) {
        this.paint.setStrokeWidth(halfUnit);
        this.paint.setColor(Color.parseColor("#" + colorHex));
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, this.paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    /**
     * The day name is bold, big and black, with its baseline scale/4 below the path. The forecast
     * is normal, small and white, secondLineY below. The paint's CENTER alignment, set earlier in
     * onDraw, centres both lines on the cell's path.
     */
    private void drawTwoLineText(Canvas canvas, Path path, Paint paint, String line1, String line2) {
        paint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        paint.setTextSize(bigTextSize);
        paint.setColor(Color.BLACK);
        canvas.drawTextOnPath(line1, path, 0, scale / 4, paint);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        paint.setTextSize(smallTextSize);
        canvas.drawTextOnPath(line2, path, 0, secondLineY, paint);
    }

    private boolean isTapInside(float x1, float x2, float y1, float y2) {
        return !(
            longPressed ||
            pressHandled ||
            Math.abs(x1 - x2) > 80 ||
            Math.abs(y1 - y2) > 80
        );
    }

    /**
     * Sets the typeface
     */
    @Override
    public void applyFont(String color, int fontSize, Typeface typeface) {
        // Only the typeface is kept; the color and fontSize arguments are not used.
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Sets the accent color
     */
    @Override
    public void setThemeColor(String color) {
        // The value must be hex digits without '#', because drawing code prefixes one and passes
        // the result to Color.parseColor, which throws on a malformed string.
        this.colorHex = color;
        invalidate();
    }

    /**
     * Reloads the week label and the day names
     */
    @Override
    public void refresh() {
        // Updates only the label and day names; the temperature strings keep their last loaded
        // values.
        weekLabel = context.getResources().getString(R.string.week_weather);
        dayName1 = LauncherUtils.getDayName(1);
        dayName2 = LauncherUtils.getDayName(2);
        dayName3 = LauncherUtils.getDayName(3);
        dayName4 = LauncherUtils.getDayName(4);
        dayName5 = LauncherUtils.getDayName(5);
        dayName6 = LauncherUtils.getDayName(6);
        invalidate();
    }

    /**
     * Reloads the weather data and redraws
     */
    @Override
    public void reset() {
        // Unlike refresh, this reads the preferences again before redrawing.
        refresh2();
    }

    /**
     * Does the setup
     */
    void setup(Context context, int width, int height, String color, Typeface typeface) {
        // A zero-by-zero size returns before anything is assigned, so context, the paints and the
        // path stay unset.
        if (width == 0 && height == 0) {
            return;
        }
        this.context = context;
        this.width = width;
        this.height = height;
        // Example for 600 by 360: scale 10, bigTextSize 20, cellSize 30, halfUnit 5, strokeWidth
        // 3, smallTextSize 15, columnWidth 150, rowY1 140, rowY2 240.
        scale = width / 60;
        colorHex = color;
        this.typeface = typeface;

        bigTextSize = scale * 2;
        cellSize = scale * 3;
        halfUnit = scale / 2;
        strokeWidth = scale / 3;
        smallTextSize = 3 * scale / 2;
        columnLeft = width / 3;
        centerX = width / 2;
        columnRight = 2 * width / 3;
        rightMargin = width / 5;
        separatorY = height / 4;
        secondLineY = height / 7;
        columnWidth = width / 4;
        rowY1 = height / 3 + height / 18;
        rowY2 = 2 * height / 3;
        // With scale 10, scale * 2 / 3 is 6 by integer division, so columnX1 is 36, columnX2 is
        // 225 and columnX3 is 413.
        columnX1 = scale * 2 / 3 + cellSize;
        columnX2 = columnLeft + bigTextSize + halfUnit;
        columnX3 = columnRight + scale + scale / 3;
        pointX = cellSize + scale;
        pointY = cellSize + scale;
        arrowSize = cellSize + halfUnit;
        iconOffsetX = scale * 4;
        // The icon spans from iconOffsetX to iconWidth past the column start, so it is 8 * scale
        // wide. Its top is iconOffsetY and its bottom is secondLineY below the row.
        iconWidth = scale * 12;
        iconOffsetY = height / 20;
        iconHeight = secondLineY;

        // A single drawable serves all six cells; onDraw moves its bounds before each draw.
        weatherIcon = context.getResources().getDrawable(R.drawable.com_microsoft_skydrive);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        weekLabel = context.getResources().getString(R.string.week_weather);

        // Loading here means the first frame already has formatted strings instead of empty ones.
        refresh2();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These must be reset at the start of each frame because the small grid diamonds below
        // overwrite them. Without this reset, the next frame's header would be drawn at the last
        // grid diamond.
        pointX = cellSize + scale;
        pointY = cellSize + scale;
        arrowSize = cellSize + halfUnit;

        // Draw the white band behind the week label
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // Draw the band
        path.reset();
        // The band runs from the diamond centre to rightMargin short of the right edge, and is
        // arrowSize tall, centred on pointY.
        path.moveTo(pointX, pointY-arrowSize/2f);
        path.lineTo(width-rightMargin, pointY-arrowSize/2f);
        path.lineTo(width-rightMargin, pointY+arrowSize/2f);
        path.lineTo(pointX, pointY+arrowSize/2f);
        canvas.drawPath(path, paint);

        // Draw the diamond
        path.reset();
        // The diamond is drawn after the band, so it covers the band's left end.
        path.moveTo(pointX-arrowSize, pointY);
        path.lineTo(pointX, pointY-arrowSize);
        path.lineTo(pointX+arrowSize, pointY);
        path.lineTo(pointX, pointY+arrowSize);
        path.close();
        drawOutlinedPath(canvas, path, paint);

        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        textPaint.setTextSize(cellSize - scale * 2/3f);
        path.reset();
        path.moveTo(pointX, pointY);
        path.lineTo(width-rightMargin, pointY);
        // CENTER alignment places the label at the midpoint of the band's centre line. height/68
        // lowers the baseline toward the band's middle.
        canvas.drawTextOnPath(weekLabel, path, 0, height/68f, textPaint);

        path.reset();
        path.moveTo(width/6f, height/6f);
        path.lineTo(centerX, height/6f);

        textPaint.setTextSize(scale * 6);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.parseColor("#" + colorHex));
        // The path spans width/6 to the centre at height/6. A horizontal offset of -cellSize
        // shifts the centred text left, and height/8 moves it down.
        canvas.drawTextOnPath(temperature, path, -cellSize, height/8f, textPaint);

        path.reset();
        path.moveTo(centerX, separatorY-scale);
        path.lineTo(width-rightMargin, separatorY-scale);
        textPaint.setTextSize(cellSize);
        textPaint.setColor(Color.WHITE);
        // Summary and details share one path; details sits height/20 lower.
        canvas.drawTextOnPath(summary, path, 0, 0, textPaint);
        canvas.drawTextOnPath(details, path, 0, height/20f, textPaint);



        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // Draw long rects
        path.reset();
        // All six cells go into one path, columnWidth by cellSize each, and are filled white with
        // a single draw call.
        path.moveTo(columnX1, rowY1);
        path.lineTo(columnX1 + columnWidth, rowY1);
        path.lineTo(columnX1 + columnWidth, rowY1 + cellSize);
        path.lineTo(columnX1, rowY1 + cellSize);
        path.close();
        path.moveTo(columnX2, rowY1);
        path.lineTo(columnX2 + columnWidth, rowY1);
        path.lineTo(columnX2 + columnWidth, rowY1 + cellSize);
        path.lineTo(columnX2, rowY1 + cellSize);
        path.close();
        path.moveTo(columnX3, rowY1);
        path.lineTo(columnX3 + columnWidth, rowY1);
        path.lineTo(columnX3 + columnWidth, rowY1 + cellSize);
        path.lineTo(columnX3, rowY1 + cellSize);
        path.moveTo(columnX1, rowY2);
        path.lineTo(columnX1 + columnWidth, rowY2);
        path.lineTo(columnX1 + columnWidth, rowY2 + cellSize);
        path.lineTo(columnX1, rowY2 + cellSize);
        path.close();
        path.moveTo(columnX2, rowY2);
        path.lineTo(columnX2 + columnWidth, rowY2);
        path.lineTo(columnX2 + columnWidth, rowY2 + cellSize);
        path.lineTo(columnX2, rowY2 + cellSize);
        path.close();
        path.moveTo(columnX3, rowY2);
        path.lineTo(columnX3 + columnWidth, rowY2);
        path.lineTo(columnX3 + columnWidth, rowY2 + cellSize);
        path.lineTo(columnX3, rowY2 + cellSize);
        canvas.drawPath(path, paint);


        // These diamonds are half a diagonal wider than bigTextSize and sit on each row's line,
        // near the column edges at columnLeft and columnRight. Only pointX changes between the two
        // diamonds on a row.
        pointX = columnLeft + halfUnit;
        pointY = rowY1 + smallTextSize;
        arrowSize = bigTextSize + scale/4;
        path.reset();
        path.moveTo(pointX-arrowSize, pointY);
        path.lineTo(pointX, pointY-arrowSize);
        path.lineTo(pointX+arrowSize, pointY);
        path.lineTo(pointX, pointY+arrowSize);
        path.close();
        drawOutlinedPath(canvas, path, paint);

        pointX = columnRight - halfUnit;
        path.reset();
        path.moveTo(pointX-arrowSize, pointY);
        path.lineTo(pointX, pointY-arrowSize);
        path.lineTo(pointX+arrowSize, pointY);
        path.lineTo(pointX, pointY+arrowSize);
        path.close();
        drawOutlinedPath(canvas, path, paint);

        pointX = columnLeft + halfUnit;
        pointY = rowY2 + smallTextSize;
        path.reset();
        path.moveTo(pointX-arrowSize, pointY);
        path.lineTo(pointX, pointY-arrowSize);
        path.lineTo(pointX+arrowSize, pointY);
        path.lineTo(pointX, pointY+arrowSize);
        path.close();
        drawOutlinedPath(canvas, path, paint);

        pointX = columnRight - halfUnit;
        path.reset();
        path.moveTo(pointX-arrowSize, pointY);
        path.lineTo(pointX, pointY-arrowSize);
        path.lineTo(pointX+arrowSize, pointY);
        path.lineTo(pointX, pointY+arrowSize);
        path.close();
        drawOutlinedPath(canvas, path, paint);

        path.reset();
        // The text path runs along each cell's width at bigTextSize below the row top, so the
        // centred text lands in the middle of the cell.
        path.moveTo(columnX1, rowY1 + bigTextSize);
        path.lineTo(columnX1 + columnWidth, rowY1 + bigTextSize);
        drawTwoLineText(canvas, path, textPaint, dayName1, forecast1);

        path.reset();
        path.moveTo(columnX2, rowY1 + bigTextSize);
        path.lineTo(columnX2 + columnWidth, rowY1 + bigTextSize);
        drawTwoLineText(canvas, path, textPaint, dayName2, forecast2);

        path.reset();
        path.moveTo(columnX3, rowY1 + bigTextSize);
        path.lineTo(columnX3 + columnWidth, rowY1 + bigTextSize);
        drawTwoLineText(canvas, path, textPaint, dayName3, forecast3);

        path.reset();
        path.moveTo(columnX1, rowY2 + bigTextSize);
        path.lineTo(columnX1 + columnWidth, rowY2 + bigTextSize);
        drawTwoLineText(canvas, path, textPaint, dayName4, forecast4);

        path.reset();
        path.moveTo(columnX2, rowY2 + bigTextSize);
        path.lineTo(columnX2 + columnWidth, rowY2 + bigTextSize);
        drawTwoLineText(canvas, path, textPaint, dayName5, forecast5);

        path.reset();
        path.moveTo(columnX3, rowY2 + bigTextSize);
        path.lineTo(columnX3 + columnWidth, rowY2 + bigTextSize);
        drawTwoLineText(canvas, path, textPaint, dayName6, forecast6);


        // Bounds are set before each draw because the same drawable is drawn six times.
        weatherIcon.setBounds(columnX1 + iconOffsetX, rowY1 + iconOffsetY, columnX1 + iconWidth, rowY1 + iconHeight);
        weatherIcon.draw(canvas);
        weatherIcon.setBounds(columnX2 + iconOffsetX, rowY1 + iconOffsetY, columnX2 + iconWidth, rowY1 + iconHeight);
        weatherIcon.draw(canvas);
        weatherIcon.setBounds(columnX3 + iconOffsetX, rowY1 + iconOffsetY, columnX3 + iconWidth, rowY1 + iconHeight);
        weatherIcon.draw(canvas);
        weatherIcon.setBounds(columnX1 + iconOffsetX, rowY2 + iconOffsetY, columnX1 + iconWidth, rowY2 + iconHeight);
        weatherIcon.draw(canvas);
        weatherIcon.setBounds(columnX2 + iconOffsetX, rowY2 + iconOffsetY, columnX2 + iconWidth, rowY2 + iconHeight);
        weatherIcon.draw(canvas);
        weatherIcon.setBounds(columnX3 + iconOffsetX, rowY2 + iconOffsetY, columnX3 + iconWidth, rowY2 + iconHeight);
        weatherIcon.draw(canvas);
    }

    /**
     * Refresh with weather data
     */
    public void refresh2() {
        // Values are loaded first so the redraw uses them.
        loadWeatherData();
        invalidate();
    }

    /**
     * Loads weather data from preferences
     */
    protected void loadWeatherData() {
        dayName1 = LauncherUtils.getDayName(1);
        dayName2 = LauncherUtils.getDayName(2);
        dayName3 = LauncherUtils.getDayName(3);
        dayName4 = LauncherUtils.getDayName(4);
        dayName5 = LauncherUtils.getDayName(5);
        dayName6 = LauncherUtils.getDayName(6);
        temperatureUnit = weatherData.getTempUnit();
        details = weatherData.getTempCity();
        summary = weatherData.getTempCondition();

        int tempCurrent;
        int tempLow1;
        int tempHigh1;
        int tempLow2;
        int tempHigh2;
        int tempLow3;
        int tempHigh3;
        int tempLow4;
        int tempHigh4;
        int tempLow5;
        int tempHigh5;
        int tempLow6;
        int tempHigh6;

        tempCurrent = weatherData.getTempCurrent();
        tempLow1 = weatherData.getDay1Min();
        tempHigh1 = weatherData.getDay1Max();
        tempLow2 = weatherData.getDay2Min();
        tempHigh2 = weatherData.getDay2Max();
        tempLow3 = weatherData.getDay3Min();
        tempHigh3 = weatherData.getDay3Max();
        tempLow4 = weatherData.getDay4Min();
        tempHigh4 = weatherData.getDay4Max();
        tempLow5 = weatherData.getDay5Min();
        tempHigh5 = weatherData.getDay5Max();
        tempLow6 = weatherData.getDay6Min();
        tempHigh6 = weatherData.getDay6Max();

        // "C" in any case shows the stored numbers as they are, for example low 12 and high 20
        // become "12-20°C". The unit text is appended unchanged, so "c" would show as "°c".
        if ("C".equalsIgnoreCase(temperatureUnit)) {
            temperature = tempCurrent + "°" + temperatureUnit;
            forecast1 = tempLow1 + "-" + tempHigh1 + "°" + temperatureUnit;
            forecast2 = tempLow2 + "-" + tempHigh2 + "°" + temperatureUnit;
            forecast3 = tempLow3 + "-" + tempHigh3 + "°" + temperatureUnit;
            forecast4 = tempLow4 + "-" + tempHigh4 + "°" + temperatureUnit;
            forecast5 = tempLow5 + "-" + tempHigh5 + "°" + temperatureUnit;
            forecast6 = tempLow6 + "-" + tempHigh6 + "°" + temperatureUnit;
        } else {
            // Any other unit passes every number, including the current temperature, through
            // LauncherUtils.celsiusToFahrenheit before formatting.
            temperature = LauncherUtils.celsiusToFahrenheit(weatherData.getTempCurrent()) + "°" + temperatureUnit;
            forecast1 = LauncherUtils.celsiusToFahrenheit(tempLow1) + "-" + LauncherUtils.celsiusToFahrenheit(tempHigh1) + "°" + temperatureUnit;
            forecast2 = LauncherUtils.celsiusToFahrenheit(tempLow2) + "-" + LauncherUtils.celsiusToFahrenheit(tempHigh2) + "°" + temperatureUnit;
            forecast3 = LauncherUtils.celsiusToFahrenheit(tempLow3) + "-" + LauncherUtils.celsiusToFahrenheit(tempHigh3) + "°" + temperatureUnit;
            forecast4 = LauncherUtils.celsiusToFahrenheit(tempLow4) + "-" + LauncherUtils.celsiusToFahrenheit(tempHigh4) + "°" + temperatureUnit;
            forecast5 = LauncherUtils.celsiusToFahrenheit(tempLow5) + "-" + LauncherUtils.celsiusToFahrenheit(tempHigh5) + "°" + temperatureUnit;
            forecast6 = LauncherUtils.celsiusToFahrenheit(tempLow6) + "-" + LauncherUtils.celsiusToFahrenheit(tempHigh6) + "°" + temperatureUnit;
        }
    }
}
