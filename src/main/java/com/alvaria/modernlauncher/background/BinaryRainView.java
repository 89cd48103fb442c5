/*
 * Paints a themed backdrop of random 0/1 digits in sixteen fixed columns, with five nested shield
 * outlines centered on the view. The constructor picks one hex color, derives every column
 * position and text size from the width, and builds the paints. onDraw then reuses those fields on
 * every frame. Digits come from a shared Random at draw time, so each redraw shows a new pattern.
 * The single Path and shapePaint are shared by all five drawShape calls, and each call overwrites
 * them in turn.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BinaryRainView extends ThemedBaseView{

    /**
     * Layout values in pixels, each an integer fraction of the width. For width 1050, unit is 30,
     * step 60, halfUnit 15 and quarterUnit 7 after truncation.
     */
    int width, height,  unit,  step,  halfUnit;
    int quarterUnit,  centerX ,  thirdWidth, quarterWidth;
    int fifthWidth, seventhWidth,  fifteenthWidth;
    Paint backgroundPaint;
    Path path;

    Paint textPaint, accentTextPaint, shapePaint;
    Random random;
    /**
     * One-entry array holding a six-digit hex color without '#', so that an alpha prefix such as
     * "#99" can be joined to it to form an #AARRGGBB string.
     */
    String colors[];
    /**
     * When true, text and outlines use higher alpha prefixes (99 and 66 instead of 40 and 33),
     * making the pattern stronger.
     */
    private boolean highlight;

    public BinaryRainView(Context context, int width, int height, int currentTheme, String customBackgroundColor, boolean highlight) {
        super(context);
        System.currentTimeMillis();
        this.highlight = highlight;

        // A custom color is used only for theme -1 with a non-null string; any other theme index
        // outside the list falls back to entry 0. Color.parseColor throws IllegalArgumentException
        // unless the custom string is six hex digits, since an alpha byte is prefixed to it below.
        if(hasCustomColors() && currentTheme == -1 && customBackgroundColor != null){
            colors = new String[]{customBackgroundColor};
        }else{
            List<String[]> colorList = getPossibleColorList();
            if(colorList != null && currentTheme >= 0 && currentTheme < colorList.size()){
                colors = colorList.get(currentTheme);
            }else {
                colors = colorList.get(0);
            }
        }

        path = new Path();

        this.width = width;
        this.height = height;

        // Everything scales from width/35, so text size and spacing follow the screen width, while
        // height only limits how many rows are drawn.
        unit = width/35;
        step = unit * 2;
        halfUnit = unit/2;
        quarterUnit = unit/4;
        centerX = width/2;

        thirdWidth = width/3;
        quarterWidth= width/4;
        fifthWidth = width/5;
        seventhWidth = width/7;
        fifteenthWidth = width/15;


        int halfHeight = height/2;
        int thirdHeight = height/3;
        int quarterHeight= height/4;
        int fifthHeight = height/5;
        int sixthHeight = height/6;
        int seventhHeight = height/7;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);


        // Plain digits use size step, twice the accent digits' size unit; the two text paints
        // share one color and differ only in size.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        if(highlight) {
            textPaint.setColor(Color.parseColor("#99" + colors[0]));
        } else {
            textPaint.setColor(Color.parseColor("#40" + colors[0]));
        }
        textPaint.setTextSize(step);



        accentTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentTextPaint.setStyle(Paint.Style.FILL);
        if(highlight) {
            accentTextPaint.setColor(Color.parseColor("#99" + colors[0]));
        } else {
            accentTextPaint.setColor(Color.parseColor("#40" + colors[0]));
        }
        accentTextPaint.setTextSize(unit);

        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        random = new Random();
    }

    // Draws a shield outline; the rectangle traced first is discarded by the second reset.
    private void drawShape(Canvas canvas, float left, float top, float width, Path path, Paint paint){

        // The outline is 1.5 times as tall as the given width, and its inset and stroke come from
        // width/20. For width 260 the shield is 390 tall, with a 13-pixel inset and a 6.5-pixel
        // stroke.
        float pathWidth = width/20.f;
        float pathHeight = width * 3/2;

        path.reset();
        path.moveTo(left,top);
        path.lineTo(left+width, top);
        path.lineTo(left+width, top+pathHeight);
        path.lineTo(left, top+pathHeight);
        path.lineTo(left,top);

        path.reset();
        // The shield starts at the top middle, runs down the left side, curves to the bottom point
        // and back up the right side; close() joins it back to the start.
        path.moveTo(left + width*1/2 , top + pathWidth/3);

        path.lineTo(left + pathWidth, top + pathHeight*1/7);
        path.lineTo(left + pathWidth, top + pathHeight*1/2);
        path.quadTo(left + pathWidth, top + pathHeight*3/4,
                left + width*1/2, top + pathHeight-pathWidth);

        path.quadTo(left + width-pathWidth, top + pathHeight*3/4,
                left + width-pathWidth, top + pathHeight*1/2 - pathWidth);

        path.lineTo(left + width-pathWidth, top + pathHeight*1/2);
        path.lineTo(left + width-pathWidth, top + pathHeight*1/7);
        path.lineTo(left + width*1/2 , top + pathWidth/3);
        path.close();

        // reset() wipes whatever a previous call left on the shared Paint, so anti-aliasing,
        // stroke style and color must be set again on each call.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        if(highlight) {
            paint.setColor(Color.parseColor("#66" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#33" + colors[0]));
        }
        paint.setStrokeWidth(pathWidth/2);
        canvas.drawPath(path, paint);

    }

    /**
     * Twenty single-color themes indexed by currentTheme; each entry is bare hex without '#' or
     * alpha, as the constructor's string joining requires.
     */
    @Override
    public List<String[]> getPossibleColorList() {

        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"01FDD7"});
        list.add(new String[]{"FFCD02"});
        list.add(new String[]{"0BD318"});
        list.add(new String[]{"87CEFA"});
        list.add(new String[]{"FF0000"});
        list.add(new String[]{"FF2D55"});
        list.add(new String[]{"C86EDF"});
        list.add(new String[]{"808000"});
        list.add(new String[]{"F0A30A"});
        list.add(new String[]{"A04000"});
        list.add(new String[]{"CCCCCC"});
        list.add(new String[]{"76608A"});
        list.add(new String[]{"87794E"});
        list.add(new String[]{"D80073"});
        list.add(new String[]{"6D8764"});
        list.add(new String[]{"825A2C"});

        list.add(new String[]{"4d79ff"});
        list.add(new String[]{"ff6600"});
        list.add(new String[]{"6A00FF"});
        list.add(new String[]{"1BA1E2"});
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Black is painted first, and backgroundPaint is then drawn over the whole canvas.
        canvas.drawColor(Color.BLACK);
        canvas.drawPaint(backgroundPaint);

        // Each loop fills one column from the top in steps of step pixels with fresh random 0 or 1
        // digits. y is the text baseline, so the digit at 0 sits above the top edge. For height
        // 1920 and step 60, a column gets 32 digits. Columns using accentTextPaint draw smaller
        // digits.
        int i = 0;
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), 0, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), fifteenthWidth, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), seventhWidth, i, accentTextPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), fifthWidth - quarterUnit, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), quarterWidth+ halfUnit, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), thirdWidth, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), thirdWidth+step, i, accentTextPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), thirdWidth+unit*4, i, accentTextPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), centerX, i, accentTextPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2),centerX+step - halfUnit, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), width-thirdWidth-step, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), width-thirdWidth+ halfUnit, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), width-quarterWidth, i, accentTextPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), width-seventhWidth-unit-halfUnit, i, accentTextPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), width-seventhWidth +halfUnit, i, textPaint);
        }
        for(i=0;i<height;i+=step){
            canvas.drawText(""+random.nextInt(2), width-fifteenthWidth, i, textPaint);
        }

        // Five concentric shields: each grows by 4 units in width and moves left by 2 units, so
        // all stay centered at width/2. Each also starts higher than the one before, by 3 units
        // between the first two and 2.5 units after that. All five share the same Path and Paint.
        drawShape(canvas, width/2 - width/8, height/2 - width/8 + unit/2, width/4 , path, shapePaint);
        drawShape(canvas, width/2 - width/8 - unit*2, height/2 - width/8 - unit*2 - unit/2, (width/4) + unit*4 , path, shapePaint);
        drawShape(canvas, width/2 - width/8 - unit*4, height/2 - width/8 - unit*4 - unit, (width/4) + unit*8, path, shapePaint);
        drawShape(canvas, width/2 - width/8 - unit*6, height/2 - width/8 - unit*6 - unit*3/2, (width/4) + unit*12, path, shapePaint);
        drawShape(canvas, width/2 - width/8 - unit*8, height/2 - width/8 - unit*8 - unit*2, (width/4) + unit*16, path, shapePaint);
    }

    /**
     * Returning true lets the constructor accept customBackgroundColor when the theme is -1.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
