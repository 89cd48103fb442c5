/*
 * Paints a black background with fifteen vertical columns of random single digits in one
 * translucent color. The constructor resolves the color and precomputes integer fractions of the
 * width and height. These fractions serve as column x-offsets and as the lengths of the columns.
 * onDraw walks each column from y = 0 downward in steps of two cells and draws a fresh random
 * digit per row. Column positions and lengths stay fixed for a given view size, while the digits
 * change on every redraw.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class DigitRainView extends ThemedBaseView {
    Random random;
    Paint digitPaint, backgroundPaint;
    /**
     * Integer fields, so every derived fraction below is truncated by integer division.
     */
    int width, height;
    int step;
    String[] colors;

    /**
     * cell is width/35; step (two cells) is both the row spacing and the text size, and the other
     * values nudge columns off the width fractions.
     */
    int cell, wideStep, halfCell, quarterCell;
    int halfWidth, thirdWidth, quarterWidth, fifthWidth, seventhWidth, fifteenthWidth;
    int halfHeight, thirdHeight, quarterHeight, fifthHeight, sixthHeight, seventhHeight;

    public DigitRainView(Context context, int width, int height, int colorNum, String customColor, boolean lightActivated){
        super(context);
        System.currentTimeMillis();

        // The custom branch runs only when colorNum is -1 and customColor is non-null, because
        // hasCustomColors is true; an invalid colorNum falls back to entry 0.
        if(!hasCustomColors() || colorNum != -1 || customColor == null) {
            List<String[]> possibleColors = getPossibleColorList();
            if (possibleColors != null && colorNum >= 0 && colorNum < possibleColors.size()) {
                colors = possibleColors.get(colorNum);
            } else {
                colors = possibleColors.get(0);
            }
        }
        else{
            // The alpha prefix "#4D" is replaced by "#80" when lightActivated; customColor must be
            // the six hex digits without '#'.
            colors = new String[]{"#4D" + customColor};
            if(lightActivated) {
                colors = new String[]{"#80" + customColor};
            }
        }

        this.width = width;
        this.height = height;

        // Example: width 1080 gives cell 30, step 60, wideStep 90, halfCell 15 and quarterCell 7.
        cell = width / 35;
        step = cell * 2;
        wideStep = cell * 3;
        halfCell = cell / 2;
        quarterCell = cell / 4;

        halfWidth = width / 2;
        thirdWidth = width / 3;
        quarterWidth = width / 4;
        fifthWidth = width / 5;
        seventhWidth = width / 7;
        fifteenthWidth = width / 15;

        halfHeight = height / 2;
        thirdHeight = height / 3;
        quarterHeight = height / 4;
        fifthHeight = height / 5;
        sixthHeight = height / 6;
        seventhHeight = height / 7;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitPaint.setStyle(Paint.Style.FILL);
        digitPaint.setColor(Color.parseColor(colors[0]));
        // Text size equals the row step, so digits in a column sit one glyph height apart.
        digitPaint.setTextSize(step);

        random = new Random();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();

        list.add(new String[]{"#3301FDD7"});
        list.add(new String[]{"#33FFCD02"});
        list.add(new String[]{"#330BD318"});
        list.add(new String[]{"#3387CEFA"});
        list.add(new String[]{"#33FF0000"});
        list.add(new String[]{"#33FF2D55"});
        list.add(new String[]{"#33C86EDF"});
        list.add(new String[]{"#33808000"});
        list.add(new String[]{"#33F0A30A"});
        list.add(new String[]{"#33A04000"});
        list.add(new String[]{"#33CCCCCC"});
        list.add(new String[]{"#3376608A"});
        list.add(new String[]{"#3387794E"});
        list.add(new String[]{"#33D80073"});
        list.add(new String[]{"#336D8764"});
        list.add(new String[]{"#33825A2C"});
        list.add(new String[]{"#334d79ff"});
        list.add(new String[]{"#33ff6600"});
        list.add(new String[]{"#336A00FF"});
        list.add(new String[]{"#331BA1E2"});

        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // backgroundPaint is filled over the black base across the whole canvas.
        canvas.drawPaint(backgroundPaint);

        // Each loop is one column: i is the text baseline, and random.nextInt(9) yields a digit
        // from 0 to 8. For example, height 1920 gives halfHeight 960 and baselines at 0, 60 … 900,
        // so 16 digits.
        for(int i = 0; i < halfHeight; i += step){
            canvas.drawText("" + random.nextInt(9), 0 , i, digitPaint);
        }
        for(int i = 0; i < height - thirdHeight; i += step){
            canvas.drawText("" + random.nextInt(9), fifteenthWidth , i, digitPaint);
        }
        for(int i = 0; i < height; i += step){
            canvas.drawText("" + random.nextInt(9), seventhWidth - halfCell , i, digitPaint);
        }
        for(int i = 0; i < halfHeight + step; i += step){
            canvas.drawText("" + random.nextInt(9), fifthWidth - quarterCell , i, digitPaint);
        }
        for(int i = 0; i < halfHeight + wideStep; i += step){
            canvas.drawText("" + random.nextInt(9), quarterWidth + halfCell , i, digitPaint);
        }
        for(int i = 0; i < height - quarterHeight ; i += step){
            canvas.drawText("" + random.nextInt(9), thirdWidth , i, digitPaint);
        }
        for(int i = 0; i < thirdHeight ; i += step){
            canvas.drawText("" + random.nextInt(9), thirdWidth + step + halfCell , i, digitPaint);
        }
        for(int i = 0; i < height - thirdHeight; i += step){
            // halfWidth - step + step/2 lands half a step left of center, e.g. 540 - 60 + 30 = 510
            // for width 1080.
            canvas.drawText("" + random.nextInt(9), halfWidth - step + step/2 , i, digitPaint);
        }
        for(int i = 0; i < height - seventhHeight; i += step){
            canvas.drawText("" + random.nextInt(9), halfWidth + step - halfCell , i, digitPaint);
        }
        for(int i = 0; i < height - quarterHeight; i += step){
            // Columns from here on are placed relative to the right edge, by subtracting fractions
            // from width.
            canvas.drawText("" + random.nextInt(9), width - thirdWidth - step , i, digitPaint);
        }
        for(int i = 0; i < halfHeight - step; i += step){
            canvas.drawText("" + random.nextInt(9), width - thirdWidth + halfCell , i, digitPaint);
        }
        for(int i = 0; i < height - quarterHeight; i += step){
            canvas.drawText("" + random.nextInt(9), width - quarterWidth, i, digitPaint);
        }
        for(int i = 0; i < height - sixthHeight; i += step){
            canvas.drawText("" + random.nextInt(9), width - seventhWidth - step/2 - halfCell, i, digitPaint);
        }
        for(int i = 0; i < height - thirdHeight; i += step){
            canvas.drawText("" + random.nextInt(9), width - seventhWidth + halfCell, i, digitPaint);
        }
        for(int i = 0; i < height - fifthHeight; i += step){
            canvas.drawText("" + random.nextInt(9), width - fifteenthWidth, i, digitPaint);
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
