/*
 * Paints a temperature panel on the canvas and opens a help screen when it is tapped. initialize
 * sizes everything from a unit of one fortieth of the width, loads the label strings and schedules
 * a delayed one-shot refresh. updateTemperatureText builds the current, minimum and maximum
 * strings from the AppPreferences values. onDraw then paints a white banner with the title, the
 * three temperature lines and a diamond outlined in the theme colour. Flags set by the listener's
 * drag and long-press callbacks decide, on release, whether the gesture counts as a tap.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.font.FontCallback;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

public class WeatherWidget extends RelativeLayout implements FontCallback {
    private int width;
    private int height;
    private int textSize;
    private int centerY;
    private int lowerLineY;
    private int strokeWidth;
    private int unit;
    /**
     * Set by the drag and long-press callbacks and cleared on each ACTION_DOWN; isTap rejects the
     * gesture while either one is set.
     */
    private boolean moved;
    private boolean longPressed;
    private Typeface typeface;
    private String colorHex;
    private Paint paint;
    private Path path;
    private TextPaint textPaint;
    private final Context context;
    private final AppPreferences weatherData;
    private float touchStartX;
    private float touchStartY;
    private String currentTemp = "";
    private String minText = "";
    private String maxText = "";
    private String unitSymbol = "";

    private String currentLabel = "";
    private String weatherLabel = "";
    private String minLabel = "";
    private String maxLabel = "";

    public WeatherWidget(
            Context context,
            int width,
            int height,
            String colorHex,
            Typeface typeface,
            AppPreferences weatherData) {
        super(context);
        this.context = context;
        this.weatherData = weatherData;
        initialize(width, height, colorHex, typeface);
        setOnTouchListener(
                new TouchListener(context) {
                    @Override
                    public void handleTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchStartX = event.getX();
                                touchStartY = event.getY();
                                moved = false;
                                longPressed = false;
                                break;
                            case MotionEvent.ACTION_UP:
                                float endedX = event.getX();
                                float endedY = event.getY();
                                if (isTap(touchStartX, endedX, touchStartY, endedY)) {
                                    // The help screen opens only when the press began inside the
                                    // middle 80% of the constructor's width and within its height;
                                    // with width 400 that means x between 40 and 360.
                                    if (touchStartX > width * 10 / 100.0f
                                            && touchStartX < width * 90 / 100.0f
                                            && touchStartY > 0f
                                            && touchStartY < height) {
                                        LauncherUtils.showHelpFragment(context);
                                    }
                                    break;
                                }
                        }
                    }

                    @Override
                    public void onDrag() {
                        moved = true;
                        Launcher.dimBackground();
                    }

                    @Override
                    public void onLongPress() {
                        longPressed = true;
                        Launcher.clearContextState(context);
                    }
                });
    }

    /**
     * Each axis may move up to 80 pixels and still count, so a move of 50 across and 80 down is a
     * tap, while 81 down is not.
     */
    private boolean isTap(float startX, float endX, float startY, float endY) {
        if (moved || longPressed) return false;
        float dx = Math.abs(startX - endX);
        float dy = Math.abs(startY - endY);
        return !(dx > 80 || dy > 80);
    }

    @Override
    public void applyFont(String fontName, int size, Typeface font) {
        typeface = font;
        invalidate();
    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void refresh() {
        currentLabel = context.getResources().getString(R.string.current);
        weatherLabel = context.getResources().getString(R.string.weather);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        updateTemperatureText();
        invalidate();
    }

    @Override
    public void reset() {
        scheduleRefresh();
    }

    void initialize(
            int width,
            int height,
            String colorHex,
            Typeface typeface) {
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;
        // unit comes from integer division, so width 400 gives unit 10, textSize 30 and
        // strokeWidth 5, while any width under 40 makes every size derived from unit zero.
        unit = width / 40;
        this.colorHex = colorHex;
        this.typeface = typeface;
        textSize = unit * 3;
        strokeWidth = unit / 2;
        centerY = height / 2;
        lowerLineY = 3 * height / 4;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        currentLabel = context.getResources().getString(R.string.current);
        weatherLabel = context.getResources().getString(R.string.weather);
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        // The Handler uses the calling thread's Looper. The refresh runs once after refreshDelay
        // and does not repeat.
        Handler weatherHandler = new Handler();
        // Each call posts its own one-shot task, so several calls in quick succession leave
        // several pending refreshes.
        weatherHandler.postDelayed(
                new Runnable() {
                    public void run() {
                        updateTemperatureText();
                        invalidate();
                    }
                },
                AppState.refreshDelay);
    }

    protected void updateTemperatureText() {
        unitSymbol = weatherData.getTempUnit();
        // The unit is matched ignoring case and appended exactly as returned, so unit "c" with a
        // current value of 21 gives "21°c"; any other unit, including null, sends all three values
        // through LauncherUtils.celsiusToFahrenheit.
        if ("C".equalsIgnoreCase(unitSymbol)) {
            currentTemp = weatherData.getTempCurrent() + "°" + unitSymbol;
            minText = minLabel + " - " + weatherData.getTempMin() + "°" + unitSymbol;
            maxText = maxLabel + " - " + weatherData.getTempMax() + "°" + unitSymbol;
        } else {
            currentTemp = LauncherUtils.celsiusToFahrenheit(weatherData.getTempCurrent()) + "°" + unitSymbol;
            minText = minLabel + " - " + LauncherUtils.celsiusToFahrenheit(weatherData.getTempMin()) + "°" + unitSymbol;
            maxText = maxLabel + " - " + LauncherUtils.celsiusToFahrenheit(weatherData.getTempMax()) + "°" + unitSymbol;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Style and colour are set again for every shape because the one paint switches between a
        // white fill, a theme-coloured stroke and a black fill within a single draw.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path.reset();
        // The banner fills a rectangle from 7 units to the right edge, spanning from textSize plus
        // a third of a unit above centerY down to a third of a unit below it; the last segment up
        // to y 0 runs along the left edge and adds no area. With unit 10 and height 200, the band
        // covers y 66.7 to 103.3.
        path.moveTo(7 * unit, centerY - textSize - unit / 3f);
        path.lineTo(width, centerY - textSize - unit / 3f);
        path.lineTo(width, centerY + unit / 3f);
        path.lineTo(7 * unit, centerY + unit / 3f);
        path.lineTo(7 * unit, 0);
        canvas.drawPath(path, paint);

        // title
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(unit / 5f);
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(8 * unit, centerY);
        path.lineTo(width, centerY);
        // The title is centred between 8 units and the right edge and raised a third of a unit
        // above centerY, inside the white band.
        canvas.drawTextOnPath(weatherLabel.toUpperCase(), path, 0, -unit / 3f, textPaint);

        // current temperature
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize(unit * 5 / 2f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(9 * unit, 0);
        path.lineTo(width, 0);
        // The path runs along the top edge, so an hOffset of one unit starts the text at 10 units
        // and a vOffset of 3 units puts its baseline 3 units down; with unit 10 that is x 100 and
        // baseline 30.
        canvas.drawTextOnPath(currentLabel + " " + currentTemp, path, unit, 4 * unit - unit, textPaint);

        // min and max temperatures
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize(unit * 5 / 2f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(9 * unit, lowerLineY);
        path.lineTo(width, lowerLineY);
        // Min and max are centred between 9 units and the right edge; min sits a quarter unit
        // above the three-quarter line and max three quarters of a unit above the bottom.
        canvas.drawTextOnPath(minText, path, 0, -unit / 4f, textPaint);
        path.reset();
        path.moveTo(9 * unit, height);
        path.lineTo(width, height);
        canvas.drawTextOnPath(maxText, path, 0, -3 * unit / 4f, textPaint);

        paint.setStyle(Paint.Style.STROKE);
        // colorHex needs six or eight hex digits here, because Color.parseColor throws on anything
        // else after the #.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(unit);
        path.reset();
        // The diamond's corners are top (5u, h/2 - 6u), right (about 9.67u, h/2 - 1.5u), bottom
        // (5u, h/2 + textSize) and left (0.5u, h/2 - 1.5u).
        path.moveTo(5 * unit, height / 2f - 6 * unit);
        path.lineTo(10 * unit - unit / 3f, height / 2f - 3 * unit / 2f);
        path.lineTo(5 * unit, height / 2f + textSize);
        path.lineTo(unit / 2f, height / 2f - 3 * unit / 2f);
        path.close();
        canvas.drawPath(path, paint);
        // The black fill is drawn after the stroke and covers the stroke's inner half, so only a
        // band about half a unit wide of theme colour shows around the diamond.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2 * unit / 3f);
        canvas.drawPath(path, paint);
    }
}
