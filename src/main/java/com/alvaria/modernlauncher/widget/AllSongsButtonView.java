/*
 * Draws a fixed-size button: a solid rectangle in the theme color, with the all-songs label in
 * bold near its bottom edge. The constructor stores the color and typeface and sizes the paints
 * once. applyFont and setThemeColor replace those values and request a redraw. onDraw reads them
 * again on every pass, so a change shows on the next frame.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.styler.FontStyler;

public class AllSongsButtonView extends RelativeLayout implements FontStyler {
    private String colorHex;

    private Typeface typeface;

    private Path path;

    private Paint fillPaint;

    private TextPaint textPaint;

    private int height, width;

    private Context context;

    public AllSongsButtonView(final Context context, final int width, final int height, String colorHex, Typeface typeface) {
        super(context);
        this.colorHex = colorHex;
        this.typeface = typeface;
        init(context, width, height);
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

    void init(Context context, int width, int height) {
        // A 0 by 0 size leaves the path and paints unset, so onDraw needs a non-zero size from the
        // constructor.
        if (width == 0 && height == 0) {
            return;
        }
        this.context = context;
        this.width = width;
        this.height = height;
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        // Text height is 40% of the button height; for example, a 100 px button gives 40 px text.
        textPaint.setTextSize((float)height*40/100);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void reset() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // colorHex must come without the leading hash, as six or eight hex digits, because the
        // hash is added here.
        fillPaint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, fillPaint);

        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        path.reset();
        // The label runs along the bottom edge, starting 5% in from the left. The vertical offset
        // of -height/3 lifts it, so a 90 px button draws it 30 px above the bottom.
        path.moveTo(width*5/100f, height);
        path.lineTo(width, height);
        canvas.drawTextOnPath(context.getResources().getString(R.string.allsongs), path, 0, -height/3f, textPaint);

    }
}
