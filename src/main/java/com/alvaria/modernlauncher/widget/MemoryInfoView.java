/*
 * Renders a memory widget: a white title bar with a bold black label and a diamond outlined in the
 * theme colour, above two right-aligned lines showing available and total RAM and storage. init
 * derives all geometry from the width and queues a delayed first text fill; updateText builds and
 * trims the two lines, and onDraw paints them. A TouchListener subclass classifies gestures: a
 * short, nearly still press in the text area opens storage settings, while a long press or drag
 * cancels the tap. reset reloads the labels at once, and clear queues another delayed refresh.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.selector.FontSelector;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

public class MemoryInfoView extends RelativeLayout implements FontSelector {
    private final Context context;

    private Path path;
    private Paint iconPaint;
    private TextPaint textPaint;
    private float diamondSize;
    private float lineLeft;
    private float rowY;
    /**
     * The two line texts stay empty until updateText runs with external storage mounted; the three
     * labels come from string resources.
     */
    private String storageText = "", memoryText = "", memoryLabel = "", ramLabel = "", storageLabel = "";

    private Typeface appFont;
    /**
     * Press position captured on ACTION_DOWN and compared with the release point in isTap.
     */
    private float touchStartX, touchStartY;
    /**
     * Both flags are cleared on each ACTION_DOWN and set by onLongPress and onDrag respectively,
     * so either one stops the following ACTION_UP from counting as a tap.
     */
    private boolean longPressed, pressLocked;
    private float width;
    private float unit;

    private String colorHex = "";

    public MemoryInfoView(Context context, String colorHex, int i, int j, Typeface typeface) {
        super(context);
        this.context = context;
        appFont = typeface;
        init(i, j, colorHex);
        this.setOnTouchListener(new TouchListener(context) {

            @Override
            public void onLongPress() {
                longPressed = true;
                Launcher.dimBackground();
            }

            @Override
            public void handleTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = motionEvent.getX();
                        touchStartY = motionEvent.getY();
                        longPressed = false;
                        pressLocked = false;
                        break;

                    case MotionEvent.ACTION_UP:
                        float touchFinishX = motionEvent.getX();
                        float touchFinishY = motionEvent.getY();
                        if (isTap(touchStartX, touchFinishX, touchStartY, touchFinishY)) {
                            // A tap on the text area opens the storage settings
                            if (touchStartX > (i * 15 / 100.0F) && touchStartX < i && touchStartY > 0 && touchStartY < (j * 80 / 100.0F)) {
                                // The region test uses the press point only. With i 600 and j 300
                                // it accepts x in (90, 600) and y in (0, 240).
                                LauncherUtils.openStorageSettings(context);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onDrag() {
                // Marks the gesture as a drag so that its ACTION_UP fails isTap.
                pressLocked = true;
                Launcher.clearContextState(context);
            }
        });
    }

    /**
     * True only when neither flag was set since the last ACTION_DOWN and the finger moved at most
     * 80 px on each axis. For example, a move of (80, 10) is a tap and (81, 0) is not.
     */
    private boolean isTap(float touchStartX, float touchFinishX, float touchStartY, float touchFinishY) {
        if (longPressed || pressLocked) {
            return false;
        }
        float deltaX = Math.abs(touchStartX - touchFinishX);
        float deltaY = Math.abs(touchStartY - touchFinishY);
        if (deltaX > 80 || deltaY > 80) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void applyFont(String fontName, int style, Typeface typeface) {
        appFont = typeface;
        invalidate();
    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void reset() {
        // Re-reads the labels and rebuilds the lines immediately, whereas init defers the first
        // fill through scheduleUpdate.
        memoryLabel = context.getResources().getString(R.string.memory);
        storageLabel = context.getResources().getString(R.string.storage);
        ramLabel = context.getString(R.string.ram);
        updateText();
        invalidate();
    }

    @Override
    public void clear() {
        // Keeps the current text and only queues another delayed updateText and redraw.
        scheduleUpdate();
    }

    public void updateText() {
        // When external storage is not mounted, the previous line texts are kept and are only
        // trimmed again below.
        if (LauncherUtils.isExternalStorageMounted() == true) {
            long totalExternalMemory = LauncherUtils.getTotalStorage();
            long availableExternalMemory = LauncherUtils.getAvailableStorage();
            long totalMemory = LauncherUtils.getTotalMemory(context);
            long availableMemory = LauncherUtils.getAvailableMemory(context);
            // getTotalMemory and getAvailableMemory give MiB; as bytes they are shaped like the storage line.
            memoryText = ramLabel + ":" + LauncherUtils.formatFileSizeOrDefault(availableMemory * 0x100000L) + " / " + LauncherUtils.formatFileSize(totalMemory * 0x100000L);
            storageText = storageLabel + " " + LauncherUtils.formatFileSizeOrDefault(availableExternalMemory) + " / " + LauncherUtils.formatFileSize(totalExternalMemory);
        }

        // Both lines are cut with an ellipsis to three quarters of the width, e.g. width 600 gives
        // 450 px. They are measured with the same typeface and size that onDraw uses for them.
        textPaint.setTypeface(appFont);
        // With width 600, unit is 20, so the size is 40 - 2.5 = 37.5 px.
        textPaint.setTextSize(unit * 2 - unit / 8);
        memoryText = (String) TextUtils.ellipsize(memoryText, textPaint, width * 3.f / 4.f, TextUtils.TruncateAt.END);
        storageText = (String) TextUtils.ellipsize(storageText, textPaint, width * 3.f / 4.f, TextUtils.TruncateAt.END);
    }

    void init(float i, float j, String colorHex) {
        // Geometry, paints and labels are set only when a nonzero size is given. For width 600:
        // unit 20, diamondSize 60, and lineLeft and rowY are both 65.
        if (i != 0 || j != 0) {
            width = i;
            unit = i / 30;
            this.colorHex = colorHex;
            diamondSize = 3 * unit;
            lineLeft = diamondSize + (5);

            rowY = diamondSize + (5);

            path = new Path();
            iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            memoryLabel = context.getResources().getString(R.string.memory);
            storageLabel = context.getResources().getString(R.string.storage);
            ramLabel = context.getString(R.string.ram);
            // The first text fill is deferred by AppState.refreshDelay rather than done here.
            scheduleUpdate();

        }
    }

    /**
     * Posts a single updateText and redraw after AppState.refreshDelay, and each call posts a new
     * one rather than repeating. The no-argument Handler binds to the calling thread's Looper, so
     * the caller must run on a thread that has one, such as the UI thread.
     */
    public void scheduleUpdate() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                updateText();
                invalidate();
            }
        }, AppState.refreshDelay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The white, right-aligned style is set again on every frame because the label pass
        // further down switches textPaint to black, bold and centred.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(appFont);
        textPaint.setTextSize(unit * 2 - unit / 8);
        textPaint.setStrokeWidth(unit / 2);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        path.reset();
        // The memory line's baseline is 4 units below rowY and the storage line's is 7 units
        // below. With unit 20 and rowY 65 that gives 145 and 205. Right alignment ends each line
        // at width.
        path.moveTo(0, (rowY) + unit * 4);
        path.lineTo(width, (rowY) + unit * 4);
        canvas.drawTextOnPath(memoryText, path, 0, 0, textPaint);

        path.reset();
        path.moveTo(2 * unit, rowY + 7 * unit);
        path.lineTo(width, rowY + 7 * unit);
        canvas.drawTextOnPath(storageText, path, 0, 0, textPaint);

        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStrokeWidth(unit / 2);

        // The white bar runs from the diamond centre lineLeft to width and is 3 units tall around
        // rowY. With unit 20 that spans y 35 to 95.
        path.reset();
        path.moveTo(lineLeft, (rowY) - unit * 3 / 2);
        path.lineTo(width, (rowY) - unit * 3 / 2);
        path.lineTo(width, (rowY) + unit * 3 / 2);
        path.lineTo(lineLeft, (rowY) + unit * 3 / 2);
        path.close();
        canvas.drawPath(path, iconPaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.create(appFont, Typeface.BOLD));
        textPaint.setTextSize(5 * unit / 2 - unit / 8);
        textPaint.setStrokeWidth(unit / 2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // The label baseline is one unit below rowY, i.e. rowY + 1.5u - 0.5u, and the label is
        // centred between lineLeft and width.
        path.moveTo((lineLeft), (rowY) + unit * 3 / 2 - unit / 2);
        path.lineTo(width, (rowY) + unit * 3 / 2 - unit / 2);
        canvas.drawTextOnPath(memoryLabel.toUpperCase(), path, 0, 0, textPaint);

        iconPaint.setStrokeWidth(unit / 4);
        iconPaint.setColor(Color.BLACK);
        iconPaint.setStyle(Paint.Style.FILL);
        path.reset();
        // Diamond with half-diagonal diamondSize, centred at (lineLeft, rowY). It is drawn after
        // the bar so it covers the bar's left end: filled black, then outlined with the same path.
        path.moveTo((lineLeft) - diamondSize, (rowY));
        path.lineTo((lineLeft), (rowY) - diamondSize);
        path.lineTo((lineLeft) + diamondSize, (rowY));
        path.lineTo((lineLeft), (rowY) + diamondSize);
        path.close();
        canvas.drawPath(path, iconPaint);

        // colorHex holds hex digits without the '#'. parseColor throws if they do not form a valid
        // colour.
        iconPaint.setColor(Color.parseColor("#" + this.colorHex));
        iconPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, iconPaint);


    }
}
