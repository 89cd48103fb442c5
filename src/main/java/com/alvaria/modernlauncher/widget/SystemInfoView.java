/*
 * Draws a system-status tile: a white title band with a theme-outlined diamond at its left end,
 * and three lines saying whether Wi-Fi, Bluetooth and airplane mode are on or off. init loads the
 * localized labels and derives every offset from the width alone. updateTexts then queries the
 * live state after a delay and stores ellipsized strings for onDraw to paint. The Wi-Fi, Bluetooth
 * and airplane setters instead rebuild their one line at once from a state passed in. A tap that
 * is neither a drag nor a long press, in the left 80% of the view, opens the Wi-Fi, Bluetooth or
 * airplane settings, depending on which horizontal band the press fell in.
 */
package com.alvaria.modernlauncher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.options.FontOptions;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

public class SystemInfoView extends RelativeLayout implements FontOptions {

    /**
     * Offsets set by init from the width alone: unit is width/30, gutter is three units, and iconX
     * and centerY are both gutter plus 5 px. With width 300: unit 10, gutter 30, iconX and centerY
     * 35, iconHalf 15.
     */
    private int width, unit, gutter, iconX, centerY, iconHalf;
    private boolean longPressed;
    private float touchDownX, touchDownY;
    private boolean dragged;
    private Path path;
    private Paint linePaint;
    private String colorHex = "";
    /**
     * Each of the three status strings is a label, " : " and the on or off text, ellipsized to
     * three quarters of the width.
     */
    private String bluetoothStatus = "", wifiStatus = "", flightStatus = "", titleText = "", bluetoothLabel = "", wifiLabel = "", flightLabel = "";
    private String onText = "", offText = "";
    private Typeface typeface;
    private final Context context;
    private TextPaint textPaint;

    public SystemInfoView(final Context context, String colorHex, int width, final int height, Activity launcherScreenActivity, Typeface typeface) {
        super(context);
        // Assigned before init, which reads every label string through it.
        this.context = context;
        this.typeface = typeface;
        init(width, height, colorHex);
        final int finalWidth = width;
        // Baseline of the Wi-Fi line. It is read after init has set centerY and unit, and the hit
        // bands below are laid out from it.
        final float alignY1 = centerY + unit * 5;
        setOnTouchListener(new TouchListener(context) {
            @Override
            public void handleTouch(View view, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownX = ev.getX();
                        touchDownY = ev.getY();
                        dragged = false;
                        longPressed = false;
                    }
                    break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        break;

                    case MotionEvent.ACTION_UP: {
                        float currentX = ev.getX();
                        float currentY = ev.getY();
                        if (isClick(touchDownX, currentX, touchDownY, currentY)) {
                            // With width 300 (alignY1 85) the bands are Wi-Fi y 45–85, Bluetooth
                            // 85–125 and airplane 125–155, each for x below 240. Strict
                            // comparisons keep the bands disjoint, so at most one settings screen
                            // opens, and a press exactly on a border opens none.
                            if (touchDownX > 0 && touchDownX < finalWidth * 80 / 100.0F && touchDownY > alignY1 - unit * 4 && touchDownY < alignY1) {
                                LauncherUtils.openWifiSettings(context);
                            }
                            if (touchDownX > 0 && touchDownX < finalWidth * 80 / 100.0F && touchDownY > alignY1 && touchDownY < alignY1 + unit * 4) {
                                LauncherUtils.openBluetoothSettings(context);
                            }
                            if (touchDownX > 0 && touchDownX < finalWidth * 80 / 100.0F && touchDownY > alignY1 + unit * 4 && touchDownY < alignY1 + unit * 7) {
                                LauncherUtils.openAirplaneSettings(context);
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onDrag() {
                dragged = true;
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
     * Same rule as the clock tile: a drag or a long press vetoes the click, and travel is then
     * allowed up to 80 px on each axis.
     */
    private boolean isClick(float x1, float x2, float y1, float y2) {
        if (dragged || longPressed) {
            return false;
        } else {
            float differenceX = Math.abs(x1 - x2);
            float differenceY = Math.abs(y1 - y2);
            if (differenceX > 80 || differenceY > 80) {
                return false;
            }
        }
        return true;
    }

    void init(int width, int height, String colorHex) {
        // Skips everything only when both sizes are zero; path, the paints and the label strings
        // then keep their initial values.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.unit = width / 30;
        this.colorHex = colorHex;
        this.gutter = unit * 3;
        this.iconX = gutter + 5;
        this.centerY = gutter + 5;
        // Integer division: unit 7 gives iconHalf 10, not 10.5.
        this.iconHalf = unit * 3 / 2;
        path = new Path();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titleText = context.getResources().getString(R.string.SYSTEM_INFO);
        onText = context.getResources().getString(R.string.on);
        offText = context.getResources().getString(R.string.off);
        wifiLabel = context.getResources().getString(R.string.wifi);
        bluetoothLabel = context.getResources().getString(R.string.bluetooth);
        flightLabel = context.getResources().getString(R.string.flightMode);
        // The status lines stay empty until the delayed query in updateTexts runs.
        updateTexts();
    }

    void updateTexts() {
        // Each run queries the live Wi-Fi, Bluetooth and airplane state after
        // AppState.refreshDelay. The title is limited to half the width and the status lines to
        // three quarters. The title is measured with textPaint as onDraw last left it, the status
        // lines in the typeface and size onDraw draws them in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The truncated title is stored back, so it stays short until reset
                // reloads it.
                titleText = (String) TextUtils.ellipsize(titleText, textPaint, width / 2, TextUtils.TruncateAt.END);
                if (LauncherUtils.isWifiEnabled(context)) {
                    wifiStatus = wifiLabel + " : " + onText;
                } else {
                    wifiStatus = wifiLabel  + " : " + offText;
                }
                textPaint.setTypeface(typeface);
                // This is the size onDraw uses for the status lines, 1.75 units, which is 17.5 px
                // with unit 10.
                textPaint.setTextSize(unit * 2 - unit / 4f);
                // width * 3 / 4 is computed in integers before becoming a float; width 301 gives
                // 225.
                wifiStatus = (String) TextUtils.ellipsize(wifiStatus, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
                if (LauncherUtils.isBluetoothEnabled(context)) {
                    bluetoothStatus = bluetoothLabel + " : " + onText;
                } else {
                    bluetoothStatus = bluetoothLabel + " : " +offText;
                }
                bluetoothStatus = (String) TextUtils.ellipsize(bluetoothStatus, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
                if (LauncherUtils.isAirplaneModeOn(context)) {
                    flightStatus = flightLabel + " : " + onText;
                } else {
                    flightStatus = flightLabel + " : " +offText;
                }
                flightStatus = (String) TextUtils.ellipsize(flightStatus, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
                invalidate();
            }
        }, AppState.refreshDelay);
    }

    @Override
    public void applyFont(String uri, int weight, Typeface typeface) {
        // Stored as given, since onDraw derives the bold title face itself. The status strings
        // keep their earlier ellipsis until they are rebuilt.
        this.typeface = typeface;
        invalidate();
    }
    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void reset() {
        // Reloading the labels undoes any truncation. The status lines keep their previous text
        // until the delayed updateTexts run rebuilds them, so the immediate invalidate changes
        // only the title.
        titleText = context.getResources().getString(R.string.SYSTEM_INFO);
        onText = context.getResources().getString(R.string.on);
        offText = context.getResources().getString(R.string.off);
        wifiLabel = context.getResources().getString(R.string.wifi);
        bluetoothLabel = context.getResources().getString(R.string.bluetooth);
        flightLabel = context.getResources().getString(R.string.flightMode);

        updateTexts();
        invalidate();
    }
    @Override
    public void setAirplaneModeEnabled(boolean enabled) {
        // Uses the state passed in instead of querying the system, and measures with the typeface
        // and size onDraw uses for this line.
        if(enabled) {
            flightStatus = flightLabel + " : " + onText;
        } else {
            flightStatus = flightLabel + " : " + offText;
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit * 2 - unit / 4f);
        flightStatus = (String) TextUtils.ellipsize(flightStatus, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
        invalidate();
    }
    @Override
    public void setMobileDataEnabled(boolean enabled) {

    }
    @Override
    public void setWifiEnabled(boolean enabled) {
        // Same rebuild as the airplane setter, applied to the Wi-Fi line only.
        if(enabled) {
            wifiStatus = wifiLabel + " : " + onText;
        } else {
            wifiStatus = wifiLabel + " : " + offText;
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit * 2 - unit / 4f);
        wifiStatus = (String) TextUtils.ellipsize(wifiStatus, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
        invalidate();
    }
    @Override
    public void setBluetoothEnabled(boolean enabled) {
        // Same rebuild as the airplane setter, applied to the Bluetooth line only.
        if(enabled) {
            bluetoothStatus = bluetoothLabel + " : " + onText;
        } else {
            bluetoothStatus = bluetoothLabel + " : " + offText;
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit * 2 - unit / 4f);
        bluetoothStatus = (String) TextUtils.ellipsize(bluetoothStatus, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // text connectivity
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit * 2 - unit / 4f);
        textPaint.setStrokeWidth(unit / 2f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        path.moveTo(gutter * 2, centerY + unit * 5);
        path.lineTo(width, centerY + unit * 5);
        // Status lines are uppercased only when drawn; the stored strings keep their case.
        // Baselines fall at centerY plus 5, 8 and 11 units, starting at two gutters: with width
        // 300 that is y 85, 115 and 145 from x 60.
        canvas.drawTextOnPath(wifiStatus.toUpperCase(), path, 0.0f, 0.0f, textPaint);
        path.reset();
        path.moveTo(gutter * 2, centerY + unit * 8);
        path.lineTo(width, centerY + unit * 8);
        canvas.drawTextOnPath(bluetoothStatus.toUpperCase(), path, 0.0f, 0.0f, textPaint);
        path.reset();
        path.moveTo(gutter * 2, centerY + unit * 11);
        path.lineTo(width, centerY + unit * 11);
        canvas.drawTextOnPath(flightStatus.toUpperCase(), path, 0.0f, 0.0f, textPaint);
        // Rect
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(unit / 2f);
        path.reset();
        // The white band runs from iconX to the right edge, 2 × iconHalf tall and centered on
        // centerY; with width 300 it covers y 20–50.
        path.moveTo(iconX, centerY - iconHalf);
        path.lineTo(width, centerY - iconHalf);
        path.lineTo(width, centerY + iconHalf);
        path.lineTo(iconX, centerY + iconHalf);
        path.close();
        canvas.drawPath(path, linePaint);
        // title text
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        // A bold variant is created on every draw from the stored typeface. The title baseline,
        // centerY + iconHalf − unit/2, is 45 with width 300, inside the band.
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        textPaint.setTextSize(unit * 5 / 2f - unit / 8f);
        textPaint.setStrokeWidth(unit / 2f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(iconX, centerY + iconHalf - unit / 2f);
        path.lineTo(width, centerY + iconHalf - unit / 2f);
        canvas.drawTextOnPath(titleText, path, 0.0f, 0.0f, textPaint);
        // diamond
        path.reset();
        // The diamond is centered on (iconX, centerY) with half-diagonal gutter and is drawn after
        // the band, so it covers the band's left end. With width 300 its vertices are (5,35),
        // (35,5), (65,35) and (35,65).
        path.moveTo(iconX - gutter, centerY);
        path.lineTo(iconX, centerY - gutter);
        path.lineTo(iconX + gutter, centerY);
        path.lineTo(iconX, centerY + gutter);
        path.close();
        // diamond fill and outline
        linePaint.setStrokeWidth(unit / 4);
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, linePaint);
        linePaint.setColor(Color.parseColor("#" + colorHex));
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
    }
}
