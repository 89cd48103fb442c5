/*
 * Draws four open white arcs on two radii, can spin them slowly about a given pivot, and opens the
 * settings screen when tapped inside its bounds. The constructor builds an endless rotation and
 * applies it according to the spinning flag, then sets up touch handling and geometry. onToggled
 * changes the flag and starts or clears the animation. A tap counts only with no long press or
 * drag and at most 80 px of movement on each axis.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.TouchListener;
import com.alvaria.modernlauncher.view.ToggleListener;

public class SpinnerView extends RelativeLayout implements ToggleListener{
    float strokeWidth;
    float unit;

    float centerX, centerY;

    Paint paint;
    RectF bounds;

    float outerRadius, middleRadius, innerRadius;

    RotateAnimation spinAnimation;

    private float touchX;

    private float touchY;

    boolean longPressed;
    boolean launchPending;

    boolean spinning;

    public SpinnerView(final Context context, final int width, int height, boolean spinning, float centerX, float centerY) {
        super(context);
        this.spinning = spinning;
        // The pivot is the centerX and centerY passed in, in pixels, not the fields that init
        // computes later.
        spinAnimation = new RotateAnimation(0f, 360f, centerX, centerY);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        // One full turn every 20 seconds at constant speed, which is 18 degrees per second,
        // repeating without end.
        spinAnimation.setDuration(20000);

        updateAnimation();

        setOnTouchListener(new TouchListener(context) {
            @Override
            public void handleTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        longPressed = false;
                        launchPending = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        final float releaseX = event.getX();
                        final float releaseY = event.getY();
                        if(isTap(touchX, releaseX, touchY, releaseY)) {
                            // The press point must lie strictly inside the view's width and
                            // height.
                            if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
                                LauncherUtils.showSettingsFragment(context);
                            }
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
                launchPending = true;
                Launcher.clearContextState(context);
            }
        });
        init(width, height);
    }

    private void updateAnimation(){
        // While spinning is true the rotation is applied to this view; when false any running
        // animation is cleared.
        if(spinning) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else {
            clearAnimation();
        }
    }

    private boolean isTap(float oldX, float newX, float oldY, float newY) {

        if (longPressed || launchPending) {
            return false;
        }

        return !(Math.abs(oldX - newX) > 80 || Math.abs(oldY - newY) > 80);
    }

    @Override
    public void onToggled(boolean spinning) {
        this.spinning = spinning;
        updateAnimation();
    }

    /**
     * Initializes instance variables
     */
    void init(int width, int height) {
        // A 0 by 0 size leaves the paint and bounds unset, so onDraw needs a non-zero size.
        if (width == 0 && height == 0) {
            return;
        }
        // Radii come from width alone: width 400 gives unit 10, a middle radius of 190 and an
        // inner radius of 160.
        unit = (float) width/40;
        strokeWidth = unit;
        if (strokeWidth < 0) {
            strokeWidth = 2;
        }
        centerX = (float) width / 2;
        centerY = (float) height / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Arcs are drawn as thin white outlines, a third of a unit wide.
        paint.setStrokeWidth(strokeWidth / 3);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        outerRadius = centerX - unit;
        middleRadius = centerX - unit;
        innerRadius = middleRadius - unit * 3;
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One RectF is resized for each radius rather than a new one being made on every frame.
        bounds.set(centerX - middleRadius, centerY - middleRadius, centerX + middleRadius, centerY + middleRadius);
        // Angles are degrees clockwise from three o'clock. The middle arcs cover 30 to 80 and 210
        // to 260, exactly opposite each other, and stay open because useCenter is false.
        canvas.drawArc(bounds, 30, 50, false, paint);
        canvas.drawArc(bounds, 210, 50, false, paint);
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // The inner arcs cover 10 to 90 and 270 to 320, offset from the middle pair.
        canvas.drawArc(bounds, 10, 80, false, paint);
        canvas.drawArc(bounds, 270, 50, false, paint);
    }
}
