/*
 * Draws a launcher clock tile on a canvas: a white header band with a label, a translucent
 * theme-colored side panel, a time panel with large hour and minute text and an AM/PM marker, and
 * a diamond badge. init derives every pixel offset from the given width and height once, and
 * onDraw reuses those fields along with the strings that updateTime fills from the current time.
 * updateTime runs from reset and from the delayed runnable that init and clear schedule, and each
 * of these paths ends in invalidate. A tap that is neither a drag nor a long press, and that was
 * pressed to the right of the first fifth of the view, opens the alarm settings.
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
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.list.FontList;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

import java.util.Calendar;
import java.util.TimeZone;

public class ClockView extends RelativeLayout implements FontList {
    private Context context;
    /**
     * Layout size as passed to init. The unit-derived sizes use integer division, so a width under
     * 40 makes unit, and every size built from it, zero.
     */
    private int height, width, strokeWidth, leftX;
    private String time = "";
    private String minutes = "";
    private String ampm = "";
    /**
     * colorHex must be six hex digits. onDraw prefixes "#CC" for the translucent panels and "#"
     * for the opaque outline, and Color.parseColor throws IllegalArgumentException for any other
     * form.
     */
    private String colorHex, label = "";
    private Path path;
    private Paint paint;
    private TextPaint textPaint;
    private Typeface typeface;
    /**
     * longPressed and dragged are set by the listener callbacks and cleared on each ACTION_DOWN,
     * so isClick judges only the gesture since the last press.
     */
    private boolean longPressed;
    private float touchDownX, touchDownY;
    private boolean dragged;
    /**
     * Pixel offsets computed once by init. With width 400 and height 200 they are: unit 10,
     * threeUnits 30, fourUnits 40, leftInset 100, margin 50, textY 150, twoFifthsWidth 160,
     * halfWidth 200, fourFifthsWidth 320, diamondX1 70, diamondY1 50 and diamondHalf 60.
     */
    private int unit, threeUnits, fourUnits, leftInset, margin, textY, twoFifthsWidth, halfWidth, fourFifthsWidth, diamondX1, diamondY1, diamondHalf;
    /**
     * One shared instance. updateTime resets it to the current time zone and time before each format.
     */
    private final Calendar calendar = Calendar.getInstance();

    public ClockView(final Context context, int width, int height, Typeface typeface, String colorHex, AppPreferences settings) {
        super(context);
        init(context, width, height, colorHex, typeface);
        // The hit test uses these copies of the constructor sizes, not any later layout size.
        final int finalWidth = width;
        final int finalHeight = height;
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
                            // The press position is tested, not the release. With width 400 the
                            // bound is 400 * 20 / 100.0 = 80, so a press at x 80 or less does
                            // nothing even when it counts as a click.
                            if (touchDownX > finalWidth * 20 / 100.0F && touchDownX < finalWidth && touchDownY > 0 && touchDownY < finalHeight) {
                                LauncherUtils.openAlarmSettings(context);
                            }
                        }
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
     * A drag or a long press vetoes the click; otherwise press and release must lie within 80 px
     * on each axis. For example, down at (100,50) and up at (150,120) gives differences of 50 and
     * 70, which is a click; up at (200,50) gives a difference of 100, which is not.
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

    @Override
    public void applyFont(String uri, int weight, Typeface typeface) {
        // uri and weight are unused. The label keeps its old truncation until updateTime measures
        // it again with this face.
        this.typeface = Typeface.create(typeface, Typeface.BOLD);
        invalidate();
    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void reset() {
        // Reloading the label from resources undoes any earlier truncation before updateTime
        // measures it again.
        label = context.getResources().getString(R.string.current_time);
        updateTime();
        invalidate();
    }

    @Override
    public void clear() {
        // Queues one more delayed refresh; no drawn state is cleared.
        scheduleUpdate();
    }

    public void updateTime() {
        // The label is limited to 85% of the width and measured with the size and typeface onDraw
        // draws it in. Because the result is stored back into label, a truncated label stays
        // truncated until reset reloads it.
        textPaint.setTextSize(height / 7.0F);
        textPaint.setTypeface(typeface);
        label = (String) TextUtils.ellipsize(label, textPaint, width * 85 / 100.0F, TextUtils.TruncateAt.END);
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        String format;
        // 24-hour mode uses the two-digit 00–23 hour and leaves ampm empty, so onDraw shows no
        // marker; otherwise the hour is 01–12 plus the locale's AM/PM marker. At 14:05 this gives
        // "14" and "05", or "02", "05" and the PM marker.
        if (DateFormat.is24HourFormat(context)) {
            ampm = "";
            format = "HH";
        } else {
            ampm = (String) DateFormat.format("aa", calendar);
            format = "hh";
        }
        time = (String) DateFormat.format(format, calendar);
        minutes = (String) DateFormat.format("mm", calendar);
    }

    void init(Context context, int width, int height, String colorHex, Typeface typeface) {
        // Returns before any field is set only when both sizes are zero; path, the paints and
        // context then stay null.
        if (width == 0 && height == 0) {
            return;
        }

        this.context = context;
        this.width = width;
        this.height = height;
        this.unit = width / 40;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.strokeWidth = unit / 4;
        this.threeUnits = unit * 3;
        this.fourUnits = unit * 4;
        this.halfWidth = width / 2;
        this.margin = width / 8;
        this.twoFifthsWidth = width * 2 / 5;
        this.fourFifthsWidth = width * 4 / 5;
        this.leftInset = width / 4;
        this.textY = height * 3 / 4;
        this.leftX = leftInset ;
        this.diamondX1 = unit * 7;
        this.diamondY1 = height / 5 + unit;
        this.diamondHalf = unit * 6;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Replaces the typeface stored above with its bold variant, as applyFont does.
        this.typeface = Typeface.create(typeface, Typeface.BOLD);
        label = context.getResources().getString(R.string.current_time);
        // time, minutes and ampm stay empty until this first delayed refresh runs, so earlier
        // draws show only the label and the shapes.
        scheduleUpdate();
    }

    public void scheduleUpdate() {
        // Each call posts a separate one-shot runnable on the calling thread's looper. Nothing
        // repeats unless clear calls again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTime();
                invalidate();
            }
        }, AppState.refreshDelay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // header
        path.reset();
        // The header band spans x from leftInset to width plus leftInset, and from height/8 down
        // by height/5. With width 400 and height 200 that is x 100–500 and y 25–65.
        path.moveTo(leftInset, height / 8.0F);
        path.lineTo(width + leftInset, height / 8.0F);
        path.lineTo(width + leftInset, height / 8.0F + height / 5.0F);
        path.lineTo(leftInset, height / 8.0F + height / 5.0F);
        path.lineTo(leftInset , 0);
        canvas.drawPath(path, paint);
        textPaint.setTextSize(height / 7.0F);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(unit / 5.0F);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(leftInset , height / 4.0F);
        path.lineTo(width + leftInset , height / 4.0F);
        // The label runs along y = height/4, starting margin pixels in and pushed down by
        // height/25; with height 200 that is y 50 + 8 = 58.
        canvas.drawTextOnPath(label, path, margin, height / 25.0F, textPaint);
        // left panel
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The "#CC" prefix sets the alpha byte to 0xCC over the six-digit theme color.
        paint.setColor(Color.parseColor("#CC" + colorHex));
        path.reset();
        // The left panel is a pentagon whose top-left corner is cut diagonally by fourUnits.
        // Stroking and then filling the same path in the same color widens the shape by half the
        // stroke width on every side.
        path.moveTo(leftInset + fourUnits, height / 3.0F + unit);
        path.lineTo(leftInset + twoFifthsWidth - strokeWidth, height / 3.0F + unit);
        path.lineTo(leftInset + twoFifthsWidth - strokeWidth, height - height / 10.0F);
        path.lineTo(leftInset, height - height / 10.0F);
        path.lineTo(leftInset, height / 3.0F + unit * 4);
        path.lineTo(leftInset + fourUnits, height / 3.0F + unit );
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#CC" + colorHex));
        canvas.drawPath(path, paint);
        // time panel
        path.reset();
        // The time panel is a rectangle from halfWidth minus threeUnits to fourFifthsWidth,
        // shifted by leftX, with its bottom-right corner cut by threeUnits. With width 400 it
        // spans x 270–420.
        path.moveTo(leftX + halfWidth - threeUnits, height / 3.0F + unit);
        path.lineTo(leftX + fourFifthsWidth, height / 3.0F + unit);
        path.lineTo(leftX + fourFifthsWidth, height * 9 / 10.0F - threeUnits);
        path.lineTo(leftX + fourFifthsWidth - threeUnits, height * 9 / 10.0F);
        path.lineTo(leftX + halfWidth - threeUnits, height * 9 / 10.0F);
        path.lineTo(leftX + halfWidth - threeUnits, height / 3.0F + unit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#CC" + colorHex));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // time
        textPaint.setTextSize(unit * 8);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(leftX + unit, textY);
        path.lineTo(leftX + halfWidth , textY);
        // Hours start threeUnits along a path that ends at leftX plus halfWidth, and minutes start
        // at that point, so both halves keep fixed positions whatever the digit widths.
        canvas.drawTextOnPath(time, path, threeUnits, 0, textPaint);
        path.reset();
        path.moveTo(leftX + halfWidth, textY);
        path.lineTo(leftX + width, textY);
        canvas.drawTextOnPath(minutes, path, 0, 0, textPaint);
        // am pm
        textPaint.setTextSize(fourUnits);
        textPaint.setColor(Color.WHITE);
        path.reset();
        path.moveTo(leftX + fourFifthsWidth , height);
        path.lineTo(leftX + width, height);
        // The marker sits at the lower right, lifted fourUnits above the bottom edge; in 24-hour
        // mode ampm is empty and nothing is drawn.
        canvas.drawTextOnPath(ampm, path, unit, -fourUnits, textPaint);
        // diamond indicator
        // outline
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(unit);
        path.reset();
        // The diamond is centered at (diamondX1, diamondY1) with half-diagonal diamondHalf. With
        // unit 10 its vertices are (10,50), (70,-10), (130,50) and (70,110).
        path.moveTo(diamondX1 - diamondHalf, diamondY1);
        path.lineTo(diamondX1, diamondY1 - diamondHalf);
        path.lineTo(diamondX1 + diamondHalf, diamondY1);
        path.lineTo(diamondX1, diamondY1 + diamondHalf);
        path.close();
        canvas.drawPath(path, paint);
        // fill
        paint.setStyle(Paint.Style.FILL);
        // The black fill is drawn after the opaque outline and covers the stroke's inner half,
        // leaving a theme-colored ring half the stroke width wide outside the path.
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(unit);
        canvas.drawPath(path, paint);
    }
}
