/*
 * Subclasses implement handleTouch and may override onDrag and onLongPress, both of which do
 * nothing by default. onTouch returns true for every event, so the view's own onTouchEvent never
 * receives these events. Drag and long-press state lives in fields, so one instance must serve one
 * view at a time.
 */
package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handling shared by the home widgets. A move of more than 80 px from the touch-down point
 * calls onDrag() once per gesture; holding still for the long-press timeout calls onLongPress().
 * All other events go to handleTouch().
 */
public abstract class TouchListener implements View.OnTouchListener {
    /**
     * Compared in raw pixels, not scaled by density, and on each axis separately. A move of (60,
     * 60) stays below the limit even though its straight-line distance is about 85.
     */
    private static final int SLOP = 80;

    /**
     * Uses the main looper so onLongPress runs on the UI thread, whichever thread built the
     * listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            onLongPress();
        }
    };
    private float downX;
    private float downY;
    private boolean dragging;

    public TouchListener(Context context) {
    }

    public abstract void handleTouch(View v, MotionEvent event);

    public void onDrag() {
    }

    public void onLongPress() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // The long press is cancelled by a move past SLOP, by ACTION_UP or by
                // ACTION_CANCEL. A finger held still past the timeout fires it while still down.
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > SLOP || Math.abs(event.getY() - downY) > SLOP) {
                    handler.removeCallbacks(longPressRunnable);
                    if (!dragging) {
                        dragging = true;
                        onDrag();
                    }
                    // Returning here skips handleTouch, so the subclass sees only moves that stay
                    // within SLOP. Later large moves in the same gesture are swallowed too,
                    // because dragging stays true.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
        }
        handleTouch(v, event);
        return true;
    }
}
