/*
 * Keeps a fill paint built from a hex color and the latest audio byte buffer. Storing a buffer
 * invalidates the view, so the subclass's onDraw renders it.
 */
package com.alvaria.modernlauncher.audio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class AudioVisualizerView extends View {

    protected byte[] rawAudioBytes;
    protected float strokeWidth = 6, ratio = 0.25f;
    protected Paint paint;

    public AudioVisualizerView(Context context, String colorHex) {
        super(context);

        initPaint(context, colorHex);
        // setup runs inside this constructor, before any subclass field initializers, so subclass
        // fields it assigns must not also have initializers.
        setup();
    }

    private void initPaint(Context context, String colorHex) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setRawAudioBytes(byte[] bytes) {
        rawAudioBytes = bytes;
        invalidate();
    }

    protected abstract void setup();
}
