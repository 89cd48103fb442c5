/*
 * Draws the settings control: rings, guide lines, diamond and square markers, a bar at the lower
 * right carrying the settings label, and dashed accent circles. All of it is scaled from one unit
 * of width/40. init fixes the unit, the centres and the text paint. onDraw recomputes the bar
 * position and marker sizes on every pass, leaving barLeft and arrowSize set, and the touch
 * handler reads those values to decide whether a press hit the label area. A release within 80 px
 * of its press, with no long press or drag in between, opens the settings screen if the press
 * landed on the label strip.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;
import com.alvaria.modernlauncher.styler.FontStyler;

/**
 * SettingsButtonView draws the settings button and opens the settings screen
 * when its label area is tapped.
 */
public class SettingsButtonView extends RelativeLayout implements FontStyler{
    private float width, height;
    private float touchX;
    private float touchY;
    private float unit;

    private Paint paint;
    private Path path;

    private boolean longPressed;
    private boolean launchPending;

    private float centerX, centerY;
    private float strokeWidth;

    private DashPathEffect dashEffect;
    private DashPathEffect dotEffect;
    private TextPaint textPaint;
    private float arrowX, arrowY;
    private float arrowSize, barLeft, barCenterY;

    private String label = "";

    private String colorHex;

    private final Context context;

    private Typeface typeface;

    public SettingsButtonView(final Context context, final int width, final int height, String colorHex, Typeface typeface) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        init(width, height, colorHex);
        // This is the top of the label hit area, 73% down in integer math; height 300 gives 219.
        // The area reaches 4 units below it.
        final int settingsY = height*73/100;
        setOnTouchListener(new TouchListener(context) {
            @Override
            public void handleTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        // Each new press clears both flags, so only a long press or drag in this
                        // gesture can block the tap.
                        longPressed = false;
                        launchPending = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        final float releaseX = event.getX();
                        final float releaseY = event.getY();
                        if(isTap(touchX, releaseX, touchY, releaseY)) {
                            // barLeft and arrowSize hold what the last onDraw left, and arrowSize
                            // ends at unit*2 after the centre diamond. For width 400 (unit 10), x
                            // must exceed 290 + 20 = 310. Before the first draw both values are 0.
                            // The press point is tested, not the release point.
                            if (touchX > (barLeft + arrowSize) && touchX < width && touchY > settingsY && touchY < (settingsY + unit * 4)) {
                                LauncherUtils.showSettingsFragment(context);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onLongPress() {
                // Marks the gesture so the coming ACTION_UP is not taken as a tap.
                longPressed = true;
                Launcher.dimBackground();
            }

            @Override
            public void onDrag() {
                launchPending = true;
                Launcher.clearContextState(context);
            }
        });
        path = new Path();
    }

    private boolean isTap(float oldX, float newX, float oldY, float newY) {

        // A long press or drag rules out a tap whatever the distance moved.
        if (longPressed || launchPending) {
            return false;
        }

        // Up to 80 px of movement on each axis still counts as a tap: 80 passes, 81 fails.
        return !(Math.abs(oldX - newX) > 80 || Math.abs(oldY - newY) > 80);
    }

    @Override
    public void applyFont(String fontName, int fontStyle, Typeface typeface) {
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
        // Re-reads the label and ellipsizes it to 7 units, using the text paint's current size and
        // typeface.
        label = context.getResources().getString(R.string.settings);
        label = (String) TextUtils.ellipsize(label, textPaint, (float)unit*7,
                TextUtils.TruncateAt.END);
        invalidate();
    }

    /**
     * Initializes instance variables
     */
    void init(int width, int height, String colorHex) {
        // With a 0 by 0 size nothing here is set up, so drawing and reset need a non-zero size.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;

        // width is a float, so this division keeps fractions; width 400 gives unit 10.
        unit = this.width/40;
        strokeWidth = unit;
        this.colorHex = colorHex;
        if (strokeWidth < 0) {
            strokeWidth = 2;
        }

        // The ring centre sits a third of the way across plus a unit. For 400 by 300 that is about
        // 143.3, and 150 + 7.5 = 157.5 down.
        centerX = (this.width / 3) + unit;
        centerY = (this.height / 2) + (this.height / 40);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[]{3, 6}, 0);
        dotEffect = new DashPathEffect(new float[]{4, 41}, 3);
        // Marker position on the right side, for example about 143.3 + 200 - 10 = 333.3 across and
        // 157.5 + 15 = 172.5 down.
        arrowX = centerX + this.width / 2 - unit;
        arrowY = centerY + (this.height / 20);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        // Text size is 1.25 units, so 12.5 px for unit 10.
        textPaint.setTextSize(3f * unit / 2 - unit / 4);
        textPaint.setStrokeWidth(unit / 2);
        textPaint.setTextAlign(Paint.Align.LEFT);

        label = context.getResources().getString(R.string.settings);
        label = (String) TextUtils.ellipsize(label, textPaint, (float)unit*7,
                TextUtils.TruncateAt.END);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        // For width 400 this is 200 - 50 = 150, and every ring radius below is derived from it.
        float innerRadius = (width / 2) - unit * 5;
        paint.setStrokeWidth(strokeWidth - (strokeWidth / 6));
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        // Clears the dotted effect that the end of the previous pass left on the shared paint.
        paint.setPathEffect(null);
        // The outer ring radius is three quarters of innerRadius less half a unit, which is 107.5
        // for width 400.
        canvas.drawCircle(centerX, centerY, innerRadius - innerRadius / 4 - unit / 2, paint);
        paint.setStrokeWidth(strokeWidth / 6);
        // The added and subtracted unit cancel, giving innerRadius/2. This circle is stroked
        // white, then filled with the accent at alpha 0x30.
        canvas.drawCircle(centerX, centerY, innerRadius / 2 + unit - unit, paint);
        paint.setColor(Color.parseColor("#30"+colorHex));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, innerRadius / 2 + unit - unit, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 10);
        canvas.drawLine(centerX + unit, centerY - (unit / 4), centerX + width / 2 - unit * 2, centerY + (height / 20), paint);
        canvas.drawLine(centerX + width / 2 - unit, centerY + unit * 2, (width / 2) + (width / 8) + unit / 3, centerY / 5, paint);

        // arrowSize is reused as each marker's half-size and is changed several times below.
        arrowSize = unit * 3;
        path.reset();
        path.moveTo(arrowX - arrowSize, arrowY);
        path.lineTo(arrowX, arrowY - arrowSize);
        path.lineTo(arrowX + arrowSize, arrowY);
        path.lineTo(arrowX, arrowY + arrowSize);
        path.close();
        paint.setStrokeWidth(unit / 4);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        arrowSize = unit;
        path.reset();
        path.moveTo(arrowX - arrowSize, arrowY - arrowSize);
        path.lineTo(arrowX + arrowSize, arrowY - arrowSize);
        path.lineTo(arrowX + arrowSize, arrowY + arrowSize);
        path.lineTo(arrowX - arrowSize, arrowY + arrowSize);
        path.close();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // The bar runs from a quarter width plus a unit in from the right edge out to the edge,
        // and is 2 units tall. For 400 by 300 it spans x 290 to 400 around y 235.
        barLeft = width - width / 4 - unit;
        barCenterY = height - height / 4 + unit;
        arrowSize = unit * 3 / 2;
        path.reset();
        path.moveTo(barLeft, barCenterY - unit);
        path.lineTo(width, barCenterY - unit);
        path.lineTo(width, barCenterY + unit);
        path.lineTo(barLeft, barCenterY + unit);
        path.close();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(barLeft - arrowSize, barCenterY);
        path.lineTo(barLeft, barCenterY - arrowSize);
        path.lineTo(barLeft + arrowSize, barCenterY);
        path.lineTo(barLeft, barCenterY + arrowSize);
        path.close();
        paint.setStrokeWidth(unit / 4);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        path.reset();
        // The label baseline starts at the diamond's right tip, a third of its size below the bar
        // centre, and the text is shifted half a unit further right.
        path.moveTo(barLeft + arrowSize, barCenterY + arrowSize / 3);
        path.lineTo(width, barCenterY + arrowSize / 3);
        canvas.drawTextOnPath(label.toUpperCase(), path, unit / 2, 0, textPaint);

        // This is the last value of arrowSize in a pass, and it is the value the touch handler
        // reads.
        arrowSize = unit * 2;
        path.reset();
        path.moveTo(centerX - arrowSize, centerY);
        path.lineTo(centerX, centerY - arrowSize);
        path.lineTo(centerX + arrowSize, centerY);
        path.lineTo(centerX, centerY + arrowSize);
        path.close();
        paint.setStrokeWidth(unit / 4);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        // The same circle is drawn twice: first a fine 3-on, 6-off dash in a thin accent stroke,
        // then sparse 4 px dots at full stroke width on top.
        paint.setPathEffect(dashEffect);
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStrokeWidth(strokeWidth / 3);
        canvas.drawCircle(centerX, centerY, innerRadius / 3 + 3 * unit / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dotEffect);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawCircle(centerX, centerY, innerRadius / 3 + 3 * unit / 2, paint);
    }
}
