/*
 * Draws a calendar tile on its canvas: a translucent theme-coloured panel with a white header band
 * carrying a bold caption from resources, the weekday name, the day of month and the year, plus a
 * black diamond with a theme-coloured outline near the top-left corner. The constructor wires
 * touch handling and then calls initLayout, which derives every size from the width and schedules
 * one delayed text refresh. reset and clear update the three date strings, and onDraw reads them
 * along with the current typeface and colour. A tap that was neither a drag nor a long press and
 * started inside the widget opens the calendar app.
 */
package com.alvaria.modernlauncher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.changer.FontChanger;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

public class CalendarWidget extends RelativeLayout implements FontChanger {
    /**
     * unit is one fortieth of the width, and every offset, text size and stroke width below is a
     * multiple of it.
     */
    private float width, height, unit;
    private final Context context;
    private String colorHex;
    private Typeface typeface;
    private TextPaint textPaint;
    private Paint paint;
    private Path path;
    private boolean moved, longPressed;
    private float touchX, touchY;
    /**
     * Caption from the calender string resource. onDraw replaces it with its ellipsized form, and
     * reset or initLayout restore the full string.
     */
    private String dateText;
    /**
     * The three date lines start empty and are filled by reset or by the delayed refresh: topText
     * holds the year, middleText the weekday name and bottomText the day of month.
     */
    private String topText = "";
    private String middleText = "";
    private String bottomText = "";
    private float gap, left, centerX, centerY, smallTextSize, largeTextSize, diamondSize;

    public CalendarWidget(Context context, int pWidth, int pHeight, String pColorHex, Typeface pTypeface, Activity activity) {
        super(context);
        this.context = context;
        setOnTouchListener(new TouchListener(context) {
            @Override
            public void handleTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Each gesture starts with cleared drag and long-press flags, so a previous
                    // gesture cannot block the next tap.
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        moved = false;
                        longPressed = false;
                        break;

                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();

                        // The calendar opens only for a tap whose down point lay strictly inside
                        // the width and height given at construction.
                        if (isTap(touchX, currentX, touchY, currentY) && touchX > 0 && touchX < pWidth && touchY > 0 && touchY < pHeight) {
                            LauncherUtils.openCalendarApp(context, activity);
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
        initLayout(pWidth, pHeight, pColorHex, pTypeface);
    }

    /**
     * A release counts as a tap only if no drag or long press was reported and it ended within 80
     * pixels of the down point on both axes. For example, down at (100,50) and up at (150,120) is
     * a tap, while up at (190,50) is not.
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
        typeface = pTypeface;
        invalidate();
    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void reset() {
        // Sets all texts at once, restoring the full caption that onDraw may have shortened.
        dateText = context.getResources().getString(R.string.calender);
        bottomText = LauncherUtils.getCurrentDayOfMonth();
        middleText = LauncherUtils.getDayName(0);
        topText = LauncherUtils.getCurrentYear();
        invalidate();
    }

    @Override
    public void clear() {
        // Unlike reset, this updates the dates only after the delay and leaves the caption as it
        // is.
        scheduleRefresh();
    }

    void initLayout(float pWidth, float pHeight, String pColorHex, Typeface pTypeface) {
        // A 0×0 size skips all setup, including the paints and the first refresh.
        if (!(pWidth == 0 && pHeight == 0)) {
            this.width = pWidth;
            this.height = pHeight;
            unit = width / 40;
            colorHex = pColorHex;
            typeface = pTypeface;
            gap = unit * 3;
            smallTextSize = unit * 6;
            largeTextSize = unit * 8;

            // Example with width 400: unit is 10, the diamond centre is (85,80) with half-diagonal
            // 72.5, and the panel starts at x = 120.
            centerX = (unit * 8) + (unit / 2);
            centerY = unit * 8;
            diamondSize = (unit * 8) - (unit * 3 / 4);

            left = width * 3 / 10;

            textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            // Caption text is one sixth of the height, black and centred on its path.
            textPaint.setTextSize(height / 6);
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(unit / 5);
            textPaint.setTextAlign(Paint.Align.CENTER);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();

            dateText = context.getResources().getString(R.string.calender);
            scheduleRefresh();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Measured in the bold face it is drawn in below.
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        dateText = (String) TextUtils.ellipsize(dateText, textPaint, width * 3 / 4, TextUtils.TruncateAt.END);
        // Prefixing CC to the six-digit theme colour gives an #AARRGGBB value, so the panel is
        // partly transparent.
        paint.setColor(Color.parseColor("#CC" + colorHex));
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // The panel runs from height/8 down to 1.25 × height and spans one full width to the right
        // of left.
        path.moveTo(left, height / 8);
        path.lineTo(left, height + (height / 4));
        path.lineTo(left + width, height + (height / 4));
        path.lineTo(left + width, height / 8);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        path.reset();
        // This white header band runs from height/8 to height/3, and the caption is drawn one unit
        // above its lower edge.
        path.moveTo(left, height / 8);
        path.lineTo(width + left, height / 8);
        path.lineTo(width + left, height / 3);
        path.lineTo(left, height / 3);
        path.lineTo(left, height / 8);
        canvas.drawPath(path, paint);

        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        path.reset();
        path.moveTo(left, height / 3);
        path.lineTo(width + left, height / 3);
        canvas.drawTextOnPath(dateText, path, 0, -unit, textPaint);

        // The same paint now draws the date lines in white, centred on horizontal paths. The
        // weekday sits gap − unit/2 (2.5 units) below half height, the day of month at 8/9 of the
        // height and the year one unit above 1.2 × height.
        paint.setStrokeWidth(0);
        paint.setTextSize(smallTextSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);

        path.reset();
        path.moveTo(left, height / 2);
        path.lineTo(width + left, height / 2);
        canvas.drawTextOnPath(middleText, path, 0, gap - unit / 2, paint);

        paint.setTextSize(largeTextSize);
        path.reset();
        path.moveTo(left, height * 8 / 9);
        path.lineTo(width + left, height * 8 / 9);
        canvas.drawTextOnPath(bottomText, path, 0, 0, paint);

        paint.setTextSize(smallTextSize);
        path.reset();
        path.moveTo(left, height + (height / 5));
        path.lineTo(width + left, height + (height / 5));
        canvas.drawTextOnPath(topText, path, 0, -unit, paint);

        // The diamond path is drawn twice: first stroked 1.5 units wide in the opaque theme
        // colour, then filled black. The fill covers the inner half of the stroke and leaves a
        // coloured outline.
        paint.setStrokeWidth(unit * 3 / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));

        path.reset();
        path.moveTo(centerX - diamondSize, centerY);
        path.lineTo(centerX, centerY - diamondSize);
        path.lineTo(centerX + diamondSize, centerY);
        path.lineTo(centerX, centerY + diamondSize);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(unit);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    public void scheduleRefresh() {
        // new Handler() binds to the calling thread's Looper. The runnable runs once after
        // AppState.refreshDelay and does not reschedule itself, so each call yields one update.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        bottomText = LauncherUtils.getCurrentDayOfMonth();
                        middleText = LauncherUtils.getDayName(0);
                        topText = LauncherUtils.getCurrentYear();
                        invalidate();
                    }
                },
                AppState.refreshDelay);
    }
}
