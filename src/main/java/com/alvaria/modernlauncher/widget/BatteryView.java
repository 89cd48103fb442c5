/*
 * Draws a battery panel with a theme-colored outline, a white label tab, capacity and
 * charging-status lines, the percentage, and eleven slanted ticks, of which the first percent/10 +
 * 1 are highlighted. init derives every coordinate from the width passed in, with unit as
 * width/40, and schedules a delayed refresh. That refresh reads the level through LauncherUtils,
 * rebuilds tickPath and invalidates, and clear schedules another one. The FontLoader callbacks
 * swap the typeface or color, or reload the texts, and redraw. A tap that is neither a long press
 * nor a drag and starts in the upper right part of the view opens the battery settings.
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
import com.alvaria.modernlauncher.loader.FontLoader;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

public class BatteryView extends RelativeLayout implements FontLoader {
    private Typeface typeface;
    /**
     * Whole-number level from updateLevel; it drives percentText and how many ticks buildTicks
     * draws.
     */
    private int percent;
    /**
     * Theme color as hex digits without '#'; onDraw prepends '#' and, for the dim ticks, the alpha
     * byte 66.
     */
    private String colorHex;
    private Context context;
    private float touchY, touchX;
    /**
     * Set by the long-press and drag callbacks and cleared on each ACTION_DOWN; either one stops
     * the next ACTION_UP from counting as a click.
     */
    private boolean longPressed, dragged;
    private float width, height;
    /**
     * Base length, width/40; most sizes below are multiples of it.
     */
    private float unit;
    private float strokeWidth;
    private float bodyLeft;
    private float centerY;
    private float textLineY;
    private float textOffset;
    private float halfWidth;
    private float terminalWidth;
    private float textGap;
    private float batteryLeftGap;
    private float boltX;
    private float boltY;
    private float boltSize;
    private float tickBaseY;
    private float tickStartX;
    private float tickEndX;
    private float tickSpacing;
    private float tickOffset;
    private float tickBottom;
    private String statusText = "";
    private String percentText = "";
    private String capacityText = "";
    private String batteryLabel = "";
    private TextPaint textPaint;
    private Path tickPath;
    private Path bodyPath;
    private Paint paint;

    public BatteryView(final Context context, final String colorHex, int width, int height, Typeface typeface, final Activity parent) {
        super(context);

        setOnTouchListener(new TouchListener(context) {
            @Override
            public void onLongPress() {
                longPressed = true;
                Launcher.dimBackground();
            }

            @Override
            public void handleTouch(View v, MotionEvent evt) {

                switch (evt.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        touchX = evt.getX();
                        touchY = evt.getY();
                        longPressed = false;
                        dragged = false;
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        float currentX = evt.getX();
                        float currentY = evt.getY();
                        if (isClick(touchX, currentX, touchY, currentY)) {

                            // The down point, not the up point, is tested: it must lie right of
                            // the first 10% of the width and above 80% of the height.
                            if (touchX > width * 10 / 100.0F && touchX < width && touchY > 0 && touchY < height * 80 / 100.0F) {
                                LauncherUtils.openBatterySettings(context);
                            }

                        }
                        break;
                    }

                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onDrag() {
                dragged = true;
                Launcher.clearContextState(context);
            }
        });
        init(context, width, height, colorHex, typeface);
    }

    /**
     * Movement of up to 80 pixels on each axis still counts; e.g. down (100, 50) and up (150, 120)
     * give dx 50 and dy 70, a click, while a dy of 90 would not be.
     */
    private boolean isClick(float downX, float upX, float downY, float upY) {
        if (longPressed || dragged) {
            return false;
        }
        float dx = Math.abs(downX - upX);
        float dy = Math.abs(downY - upY);
        int threshold = 80;
        return dx <= threshold && dy <= threshold;
    }

    private void addTick(float xStart, float yStart, float xEnd, float yEnd) {
        tickPath.moveTo(xStart, yStart);
        tickPath.lineTo(xEnd, yEnd);
    }

    // one highlighted tick per ten percent of battery level
    private void buildTicks() {
        // percent 0 still lights one tick, 57 lights six (i = 0 to 5) and 100 lights all eleven.
        // Each tick slants from (tickStartX + i·spacing, tickBottom) down-left to (tickEndX +
        // i·spacing, 3/10 of the height), on top of the dim ticks in onDraw.
        float spacing = halfWidth / 12f;
        tickPath.reset();
        int batteryPercentage = percent / 10;
        for (int i = 0; i <= batteryPercentage; i++) {
            addTick(tickStartX + i * spacing, tickBottom, tickEndX + i * spacing, tickBaseY + tickOffset);
        }
    }

    @Override
    public void applyFont(String font, int style, Typeface typeface) {
        this.typeface = typeface;
        buildTicks();
        invalidate();
    }

    @Override
    public void setThemeColor(String fontColor) {
        this.colorHex = fontColor;
        buildTicks();
        invalidate();
    }

    @Override
    public void reset() {
        // Rebuilds the label and text lines without rereading the level, so percentText and the
        // ticks stay as they are.
        batteryLabel = context.getResources().getString(R.string.battery);
        batteryLabel = (String) TextUtils.ellipsize(batteryLabel, textPaint, width / 4, TextUtils.TruncateAt.END);
        capacityText = context.getResources().getString(R.string.capacity) + " " + LauncherUtils.getBatteryCapacity(context);
        if (LauncherUtils.isCharging(context)) {
            statusText = context.getResources().getString(R.string.status) + " " + context.getResources().getString(R.string.charging);
        } else {
            statusText = context.getResources().getString(R.string.status) + " " + context.getResources().getString(R.string.disCharging);
        }
        invalidate();
    }

    @Override
    public void clear() {
        // Schedules one more delayed level read.
        scheduleRefresh();
    }

    /**
     * Truncates the level to a whole percent. It does not invalidate, so the caller redraws
     * afterwards, as scheduleRefresh does.
     */
    void updateLevel() {
        percent = (int) LauncherUtils.getBatteryLevel(context);
        percentText = percent + "%";
        capacityText = context.getResources().getString(R.string.capacity) + " " + LauncherUtils.getBatteryCapacity(context);
        if (LauncherUtils.isCharging(context)) {
            statusText = context.getResources().getString(R.string.status) + " " + context.getResources().getString(R.string.charging);
        } else {
            statusText = context.getResources().getString(R.string.status) + " " + context.getResources().getString(R.string.disCharging);
        }
        buildTicks();
    }

    void init(Context context, float w, float h, String colorHex, Typeface typeface) {
        // Runs only if w or h is non-zero; with both zero nothing is set, including the context,
        // paths and paints that the other methods use.
        if (w != 0 || h != 0) {
            width = w;
            height = h;
            // Example with 800 by 400: unit 20, halfWidth 400, tickStartX 460, tickEndX 420,
            // tickBottom 80, tick lower end 120, tickSpacing about 33.3, centerY 200, textGap 40,
            // terminalWidth about 266.7, bodyLeft 100, bolt center (65, 65) with half-diagonal 60.
            this.unit = width / 40;
            this.halfWidth = width / 2;
            tickBaseY = height / 4;
            this.textLineY = height / 7;
            tickStartX = halfWidth + 3 * unit;
            tickEndX = halfWidth + unit;
            this.typeface = typeface;
            this.context = context;
            this.colorHex = colorHex;
            this.textGap = 2 * unit;
            this.batteryLeftGap = 3 * unit;
            this.textOffset = width / 6;
            this.terminalWidth = width / 3;
            centerY = height / 2;
            batteryLabel = context.getResources().getString(R.string.battery);
            strokeWidth = unit;
            // Falls back to 2 only when the width is negative.
            strokeWidth = strokeWidth < 0 ? 2 : strokeWidth;

            bodyLeft = 5 * unit;
            boltX = 3 * unit + unit / 4;
            boltY = 3 * unit + unit / 4;
            boltSize = 3 * unit;

            tickPath = new Path();
            bodyPath = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickSpacing = halfWidth / 12;
            tickOffset = height / 20;
            tickBottom = height / 5;

            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAntiAlias(true);
            // Label text height is textLineY less a sixth of unit, about 53.8 pixels for a view
            // 400 pixels high.
            textPaint.setTextSize(this.textLineY - unit / 6);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setLinearText(true);
            textPaint.setStrokeWidth(unit);
            // The label is shortened to a quarter of the width with the paint just configured, so
            // the paint must be set up first.
            batteryLabel = (String) TextUtils.ellipsize(batteryLabel, textPaint, width / 4, TextUtils.TruncateAt.END);

            // The first level read happens only after AppState.refreshDelay; until then the
            // percentage and status texts are empty and no tick is highlighted.
            scheduleRefresh();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new bold Typeface is created from the current one on every draw.
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeWidth / 3);

        // Outline: a line from bodyLeft at a quarter of the height plus unit, across the tab
        // width, then a diagonal up to a seventh of the height, then along nearly the full width.
        // For 800 by 400 the points are (100, 120), (386.7, 120), (440, 57.1) and (820, 57.1).
        bodyPath.reset();
        bodyPath.moveTo(bodyLeft, height / 4 + unit);
        bodyPath.lineTo(bodyLeft + terminalWidth + unit, height / 4 + unit);
        bodyPath.lineTo(bodyLeft + halfWidth - batteryLeftGap, height / 7);
        bodyPath.lineTo(bodyLeft + width - width / 10, height / 7);
        canvas.drawPath(bodyPath, paint);

        // All eleven tick positions (i = 0 to 10) in the theme color at alpha 66 hex, about 40%;
        // the highlighted tickPath is drawn over them later.
        bodyPath.reset();
        bodyPath.moveTo(tickStartX, tickBottom);
        bodyPath.lineTo(tickEndX, tickBaseY + tickOffset);
        for (int i = 1; i <= 10; i++) {
            bodyPath.moveTo(tickStartX + i * tickSpacing, tickBottom);
            bodyPath.lineTo(tickEndX + i * tickSpacing, tickBaseY + tickOffset);
        }
        paint.setColor(Color.parseColor("#" + "66" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth - strokeWidth / 4);
        canvas.drawPath(bodyPath, paint);


        paint.setTypeface(typeface);
        paint.setStrokeWidth(unit / 4);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((width / 14) - 3 * unit / 4);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        bodyPath.reset();
        // Capacity and status are left aligned on paths at centerY minus unit, plus or minus
        // textGap, and the vertical offset of 3.5 units moves the baselines down; for 800 by 400
        // they fall at y 210 and 290.
        bodyPath.moveTo(bodyLeft + unit, centerY - textGap - unit);
        bodyPath.lineTo(bodyLeft + halfWidth + textOffset, centerY - textGap - unit);
        canvas.drawTextOnPath(capacityText, bodyPath, 0, 7 * unit / 2, paint);

        bodyPath.reset();
        bodyPath.moveTo(bodyLeft + unit, centerY + textGap - unit);
        bodyPath.lineTo(bodyLeft + halfWidth + textOffset, centerY + textGap - unit);
        canvas.drawTextOnPath(statusText, bodyPath, 0, 7 * unit / 2, paint);
        // The percentage is center aligned and slightly larger (width/14 - unit/6 versus width/14
        // - 3·unit/4), centered on a segment in the right half at the capacity line's height.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize((width / 14) - unit / 6);
        bodyPath.reset();
        bodyPath.moveTo(bodyLeft + halfWidth + width / 8, centerY - textGap - unit);
        bodyPath.lineTo(bodyLeft + width - 3 * unit, centerY - textGap - unit);
        canvas.drawTextOnPath(percentText, bodyPath, 0, 7 * unit / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth - strokeWidth / 4);
        paint.setColor(Color.parseColor("#" + colorHex));
        // The highlighted ticks from buildTicks are drawn over the dim set.
        canvas.drawPath(tickPath, paint);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit / 2);
        // White tab behind the label, from x = 4·unit to the outline's first corner and between a
        // tenth and a quarter of the height; FILL_AND_STROKE grows it by a quarter unit on each
        // side.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        bodyPath.reset();
        bodyPath.moveTo(4 * unit, height / 10);
        bodyPath.lineTo(bodyLeft + terminalWidth + unit, height / 10);
        bodyPath.lineTo(bodyLeft + terminalWidth + unit, height / 4);
        bodyPath.lineTo(4 * unit, height / 4);
        canvas.drawPath(bodyPath, paint);

        bodyPath.reset();
        bodyPath.moveTo(bodyLeft + 3 * unit / 2, height / 10);
        bodyPath.lineTo(bodyLeft + width / 3, height / 10);
        // textPaint is black and center aligned, so the upper-case label sits centered over the
        // white tab.
        canvas.drawTextOnPath(batteryLabel.toUpperCase(), bodyPath, unit / 3, textLineY - unit / 6, textPaint);

        // Diamond centered at (boltX, boltY) with half-diagonal boltSize, stroked in the theme
        // color and then filled black; the fill covers the inner half of the stroke and leaves a
        // thin colored rim.
        bodyPath.reset();
        bodyPath.moveTo(boltX - boltSize, boltY);
        bodyPath.lineTo(boltX, boltY - boltSize);
        bodyPath.lineTo(boltX + boltSize, boltY);
        bodyPath.lineTo(boltX, boltY + boltSize);
        bodyPath.close();
        paint.setStrokeWidth(unit / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawPath(bodyPath, paint);
        paint.setStrokeWidth(unit / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(bodyPath, paint);
    }

    public void scheduleRefresh() {
        // A Handler made without arguments posts to the calling thread's looper; the runnable runs
        // once, so each call gives a single refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateLevel();
                invalidate();
            }
        }, AppState.refreshDelay);
    }
}
