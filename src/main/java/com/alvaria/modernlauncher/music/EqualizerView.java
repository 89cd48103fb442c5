/*
 * setPlaying starts or stops a runnable on the view's message queue that posts itself again. Each
 * run picks new levels and invalidates the view. onDraw turns the shared levels array into bar
 * heights, each level being the fraction of the view's height that its bar fills.
 */
package com.alvaria.modernlauncher.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/**
 * Four bars in the theme colour (hex without '#'). While playing they jump to new heights about
 * eight times a second; when stopped they rest low.
 */
public class EqualizerView extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = {0.2f, 0.2f, 0.2f, 0.2f};
    private final Random random = new Random();
    private boolean playing;

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BARS; i++) {
                // Levels fall in 0.2 up to 1.0, so a playing bar never drops below the resting
                // height.
                levels[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            // The runnable posts itself again only while playing, so clearing the flag ends the
            // loop.
            if (playing) {
                postDelayed(this, 120);
            }
        }
    };

    public EqualizerView(Context context, String themeHex) {
        super(context);
        paint.setColor(Color.parseColor("#" + themeHex));
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Removing first keeps repeated setPlaying(true) calls from queuing a second loop, which
        // would double the rate.
        removeCallbacks(animator);
        if (playing) {
            post(animator);
        } else {
            for (int i = 0; i < BARS; i++) {
                levels[i] = 0.2f;
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 32x24 dp, and resolveSize lets an exact or at-most spec from the parent
        // override it.
        setMeasuredDimension(resolveSize((int) (32 * density), widthMeasureSpec), resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            float top = getHeight() * (1 - levels[i]);
            // Each bar is inset a fifth of its slot on both sides. Example: width 100 gives slot
            // 25, so bar 0 spans 5 to 20; height 60 at level 0.2 puts its top at 48.
            canvas.drawRect(i * slot + slot / 5, top, (i + 1) * slot - slot / 5, getHeight(), paint);
        }
    }
}
