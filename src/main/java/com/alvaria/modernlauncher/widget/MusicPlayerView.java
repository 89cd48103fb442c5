/*
 * Draws a music player frame: a thin white vertical line on the left, a white title bar holding
 * the bold label with a diamond marker, and lower down a translucent theme-coloured bar with a
 * smaller diamond. init fixes the unit, text paint and label from the constructor's width and
 * height. onDraw recomputes each marker's position, reusing iconX, iconY and arrowSize for both.
 * applyFont, setThemeColor and reset replace the typeface, colour or label and redraw.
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

public class MusicPlayerView extends RelativeLayout implements FontStyler {
    private Context context;
    private Path path;
    private Paint paint;
    private TextPaint textPaint;
    /**
     * iconX, iconY and arrowSize are scratch values that onDraw rewrites for each marker;
     * arrowHeight is half of each bar's height.
     */
    private int width,height,unit,strokeWidth,centerX,centerY,arrowHeight,arrowSize,iconX,iconY;

    private String label;
    private String colorHex;
    private Typeface typeface;

    public MusicPlayerView(Context context,int i, int j,String colorHex,Typeface typeface) {
        super(context);
        this.colorHex=colorHex;
        this.typeface = typeface;
        init(context,i, j);
    }

    @Override
    public void applyFont(String fontName, int style, Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public void setThemeColor(String colorHex) {
        this.colorHex=colorHex;
        invalidate();
    }

    @Override
    public void reset() {
        label =  context.getResources().getString(R.string.music_player);
        invalidate();
    }

    void init(Context context,int i, int j) {
        if (i != 0 || j != 0) {
            this.context=context;
            width=i;
            height=j;
            // Integer math: width 400 gives unit 10, arrowHeight 12 (10 * 5 / 4 truncated) and
            // arrowSize 30.
            unit = i / 40;
            strokeWidth=unit;
            if(strokeWidth<0)
                strokeWidth=2;
            centerX = i / 2;
            centerY = j / 2;
            arrowHeight=unit*5/4;
            label = context.getResources().getString(R.string.music_player);
            arrowSize=unit*3;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.BLACK);
            // With unit 10 the label is 17.5 px, centred along its path.
            textPaint.setTextSize(unit*7/4f);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        // strokeWidth / 18f keeps the float result: about 0.56 px for unit 10.
        paint.setStrokeWidth(strokeWidth /18f);
        // Vertical line at x = centerX / 7, from centerY + 5 units up to centerY / 3 + 1 unit.
        canvas.drawLine(centerX/7f,centerY+unit*4+unit,centerX/7f,centerY/3f+unit,paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit / 2f);

        // Title bar with its diamond marker
        iconX=width*12/100;
        // Integer percentages: with 400 x 400 the title marker sits at (48, 64), and its bar runs
        // to three quarters of the width.
        iconY=height*16/100;
        arrowSize=unit*3;
        path.reset();
        path.moveTo(iconX,iconY-arrowHeight);
        path.lineTo(width*3/4f,iconY-arrowHeight);
        path.lineTo(width*3/4f,iconY+arrowHeight);
        path.lineTo(iconX,iconY+arrowHeight);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        // The label baseline is three quarters of arrowHeight below the bar's centre and is lifted
        // a further unit / 8 by the vertical offset; it is centred between iconX and 3/4 of the
        // width.
        path.moveTo(iconX,iconY+arrowHeight*3/4f);
        path.lineTo(width*3/4f,iconY+arrowHeight*3/4f);
        canvas.drawTextOnPath(label,path,0,-unit/8f,textPaint);

        path.reset();
        path.moveTo(iconX-arrowSize,iconY);
        path.lineTo(iconX,iconY-arrowSize);
        path.lineTo(iconX+arrowSize,iconY);
        path.lineTo(iconX,iconY+arrowSize);
        path.close();

        paint.setStrokeWidth(unit/4f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);
        // The theme-coloured outline is drawn after the black fill so it stays on top.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path,paint);

        // Translucent bottom bar with a smaller diamond marker
        iconX=width*28/100;
        // Cast after float math: a height of 400 gives 322. The bar spans from 28% to 80% of the
        // width.
        iconY=(int)(height*80.5f/100);
        arrowSize=unit*2;
        path.reset();
        path.moveTo(iconX,iconY-arrowHeight);
        path.lineTo(width*80/100f,iconY-arrowHeight);
        path.lineTo(width*80/100f,iconY+arrowHeight);
        path.lineTo(iconX,iconY+arrowHeight);
        path.close();

        // "#4D" puts an alpha byte ahead of the colour, giving the #AARRGGBB form; 0x4D is 77 of
        // 255, about 30% opacity. This parses only when colorHex has six hex digits.
        paint.setColor(Color.parseColor("#4D"+colorHex));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(iconX-arrowSize,iconY);
        path.lineTo(iconX,iconY-arrowSize);
        path.lineTo(iconX+arrowSize,iconY);
        path.lineTo(iconX,iconY+arrowSize);
        path.close();

        paint.setStrokeWidth(unit/4f);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path,paint);
    }
}
