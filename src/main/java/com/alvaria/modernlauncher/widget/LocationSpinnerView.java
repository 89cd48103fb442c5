/*
 * Draws the location_circle drawable stretched to a fixed size and, while rotating is set, spins
 * the whole view endlessly about a fixed pivot. The constructor builds the animation and the touch
 * handling, then setSize stores the size and loads the drawable that onDraw paints. onToggled
 * switches the spin on or off through updateSpin. A short tap that starts inside the view opens
 * the help fragment when the finger lifts.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.view.ToggleListener;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;

/**
 * The location circle that can spin around a pivot
 */
public class LocationSpinnerView extends RelativeLayout implements ToggleListener {

    boolean longPressed;
    boolean pressHandled;
    private float touchDownX;
    private float touchDownY;
    Drawable icon;
    boolean rotating;
    float width, height;
    Context context;

    RotateAnimation spinAnimation;

    public LocationSpinnerView(Context context, int width, int height, boolean rotating, float pivotX, float pivotY) {
        super(context);
        this.context = context;
        this.rotating = rotating;
        // The pivot is in absolute pixels within this view. Turning 0 to 360 degrees over 20000 ms
        // gives one turn every 20 seconds, and the linear interpolator keeps the speed constant
        // across each repeat.
        spinAnimation = new RotateAnimation(0, 360, pivotX, pivotY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(20000);
        updateSpin();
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
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        float y = event.getY();
                        // Help opens only for a true tap: no long press or drag in between, at
                        // most 80 pixels of travel on each axis, and a start point strictly inside
                        // the width and height.
                        if (isTapInside(touchDownX, x, touchDownY, y) && touchDownX > 0 && touchDownX < width && touchDownY > 0 && touchDownY < height) {
                            LauncherUtils.showHelpFragment(context);
                        }
                        break;
                }
            }

            @Override
            public void onLongPress() {
                longPressed = true;
                Launcher.dimBackground();
            }

            @Override
            public void onDrag() {
                // Setting this flag makes the following ACTION_UP fail isTapInside, so a drag
                // never opens help.
                pressHandled = true;
                Launcher.clearContextState(context);
            }
        });
        setSize(width, height);
    }

    private void updateSpin() {
        // Starting the animation again restarts it from 0 degrees. Clearing it returns the view to
        // its unrotated pose.
        if(rotating) {
            if (spinAnimation != null) {
                this.startAnimation(spinAnimation);
            }
        } else {
            this.clearAnimation();
        }
    }

    private boolean isTapInside(float x1, float x2, float y1, float y2) {
        // Example: a press down at (100, 100) and up at (150, 190) moves 90 pixels vertically, so
        // this returns false.
        return !(
            longPressed ||
            pressHandled ||
            Math.abs(x1 - x2) > 80 ||
            Math.abs(y1 - y2) > 80
        );
    }

    /**
     * Toggled
     */
    @Override
    public void onToggled(boolean isToggle) {
        rotating = isToggle;
        updateSpin();
    }

    void setSize(int width, int height) {
        // Only a zero-by-zero size is skipped, which leaves the size and icon unset. Zero in just
        // one dimension is still stored.
        if(width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        icon = context.getResources().getDrawable(R.drawable.location_circle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        icon.setBounds(0, 0, (int)width, (int)height);
        icon.draw(canvas);
    }
}
