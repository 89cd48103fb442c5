/*
 * Draws two lines of text, the temperature city and condition read from AppPreferences, in the
 * theme colour and current typeface. initLayout sizes everything from the width and schedules a
 * one-off delayed read of both values, and reset schedules another; until one of them runs, both
 * lines are empty. Touch handling uses the same tap rule as CalendarWidget, but the tap must start
 * in the left 70 % of the width and calls LauncherUtils.showHelpFragment.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.font.FontCallback;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

public class InfoWidget extends RelativeLayout implements FontCallback {
    private Paint paint;
    private float width, height, unit;
    private float leftX, topY;
    /**
     * These flags are set by onDrag and onLongPress and cleared on each ACTION_DOWN; either one
     * turns the next release into a non-tap.
     */
    private boolean moved, longPressed;
    private float touchX, touchY;
    private String line1Text = "";
    private String line2Text = "";
    private Typeface typeface;
    private String colorHex;
    private Path path;
    private final AppPreferences settings;

    public InfoWidget(Context context, int pWidth, int pHeight, Typeface pTypeface, String pColorHex, AppPreferences settings) {
        super(context);
        this.colorHex = pColorHex;
        this.settings = settings;
        setOnTouchListener(new TouchListener(context) {
            @Override
            public void handleTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        moved = false;
                        longPressed = false;
                        break;

                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();

                        // Example with width 400: the limit is 280, so a tap starting at x = 270
                        // opens help and one at x = 300 does not.
                        if (isTap(touchX, currentX, touchY, currentY) && touchX > 0 && touchX < pWidth * 70 / 100.0F && touchY > 0 && touchY < pHeight) {
                            LauncherUtils.showHelpFragment(context);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;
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
        initLayout(pWidth, pHeight, pTypeface);
    }

    /**
     * A release is a tap only with no drag, no long press, and an end point within 80 pixels of
     * the down point on each axis.
     */
    private boolean isTap(float touchX, float newX, float touchY, float newY) {
        if (moved || longPressed) {
            return false;
        } else {
            double diffX = Math.abs(touchX - newX);
            double diffY = Math.abs(touchY - newY);
            return !(diffX > 80 || diffY > 80);
        }
    }

    @Override
    public void applyFont(String pFontName, int pFontStyle, Typeface pTypeface) {
        this.typeface = pTypeface;
        invalidate();
    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void reset() {
        // The text is re-read only after AppState.refreshDelay, not immediately.
        scheduleRefresh();
    }

    void initLayout(float pWidth, float pHeight, Typeface pTypeface) {
        if (!(pWidth == 0 && pHeight == 0)) {
            // Example with 400 × 100: unit is 10, text starts at x 30 with the first baseline at y
            // 40, text size is 40, and the second baseline is at y 90.
            unit = pWidth / 40;
            typeface = pTypeface;
            this.width = pWidth;
            this.height = pHeight;

            leftX = unit * 3;
            topY = unit * 4;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(unit / 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + colorHex));
            paint.setTextSize(pHeight * 40 / 100);
            path = new Path();
            scheduleRefresh();
        }
    }

    public void scheduleRefresh() {
        // Posts once on a Handler bound to the calling thread's Looper.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        updateText();
                        invalidate();
                    }
                },
                AppState.refreshDelay);
    }

    protected void updateText() {
        line1Text = settings.getTempCity();
        line2Text = settings.getTempCondition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour and typeface are re-applied on every draw, so setThemeColor and applyFont take
        // effect on the next invalidate.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setTypeface(typeface);
        path.reset();
        path.moveTo(leftX, topY);
        path.lineTo(width, topY);
        // Text uses the paint's default left alignment, so it starts at leftX, and the path ends
        // at the view width.
        canvas.drawTextOnPath(line1Text, path, 0, 0, paint);

        path.reset();
        // The second baseline sits one unit above the bottom edge.
        path.moveTo(leftX, height - unit);
        path.lineTo(width, height - unit);
        canvas.drawTextOnPath(line2Text, path, 0, 0, paint);
    }
}
