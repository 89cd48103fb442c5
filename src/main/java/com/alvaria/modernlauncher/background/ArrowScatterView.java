/*
 * Paints a black background covered in randomly placed three-stroke marks in one translucent
 * color. The constructor resolves the color and precomputes six arm lengths from the width and six
 * stroke sizes from a width-based unit. It also sets up one Paint and one Path that every drawing
 * call shares. onDraw picks new positions, lengths and sizes on every call, so each redraw gives a
 * different layout. Both draw helpers reset the shared Path and change only the stroke width, so
 * they rely on onDraw having set the color and style first.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class ArrowScatterView extends ThemedBaseView {
    private final Random random;
    private final Paint paint;
    private final Path path;
    private final float width, height;
    /**
     * Arm lengths as fractions of the width; onDraw picks one at random per mark, through an index
     * from LauncherUtils.randomInt.
     */
    private final float[] lengthChoices;
    private final float[] sizeChoices;
    /**
     * Only element 0 is ever read; it is a full Color.parseColor string with an alpha prefix.
     */
    private final String[] colors;

    public ArrowScatterView(Context context, float width, float height, int colorNum, String customColor, boolean lightActivated) {
        super(context);

        // hasCustomColors returns true here, so the custom branch runs only when colorNum is -1
        // and customColor is non-null; every other case uses the palette.
        if(!hasCustomColors() || colorNum != -1 || customColor == null) {
            List<String[]> possibleColors = getPossibleColorList();
            // An out-of-range colorNum, including -1 with a null customColor, falls back to
            // palette entry 0.
            if (possibleColors != null && colorNum >= 0 && colorNum < possibleColors.size()) {
                colors = possibleColors.get(colorNum);
            } else {
                colors = possibleColors.get(0);
            }
        }
        else{
            // The custom color gets a two-digit alpha prefix prepended, "#66" when lightActivated
            // and "#33" otherwise, so customColor must be the six hex digits without '#'.
            if(lightActivated) {
                colors = new String[]{"#66" + customColor};
            }
            else {
                colors = new String[]{"#33" + customColor};
            }
        }

        this.width = width;
        this.height = height;

        // Example: width 1050 gives unit 30, lengths 131.25, 262.5, 210, 175, 87.5 and 525, and
        // sizes 30, 15, 10, 6, 3.75 and 5.
        float unit = width / 35f;

        lengthChoices = new float[]{width / 8, width / 4, width / 5, width / 6, width / 12, width / 2};
        sizeChoices = new float[]{unit, unit / 2, unit / 3, unit / 5, unit / 8, unit / 6};

        random = new Random();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        paint.setStrokeWidth(2.2f);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Returns a value from min up to max, excluding max, truncated to int; max - min must be at
     * least 1, or Random.nextInt throws.
     */
    private int randomInRange(float min, float max) {
        return (int) (random.nextInt((int) (max - min)) + min);
    }

    /**
     * Same as randomInRange with min 0: a value from 0 up to max, excluding max, so max must be at
     * least 1.
     */
    private int randomBelow(float max) {
        return (int) (random.nextInt((int) (max - 0)) + 0);
    }

    /**
     * Draws three strokes from (cx, cy): two arms to the upper left and upper right at 45°, and
     * one stem of the same length straight down. Canvas y grows downward, so subtracting armLength
     * moves the point up.
     */
    private void drawUpArrow(Canvas canvas, int cx, int cy, float armLength, float baseSize) {
        path.reset();
        path.moveTo(cx, cy);
        path.lineTo(cx - armLength, cy - armLength);

        path.moveTo(cx, cy);
        path.lineTo(cx + armLength, cy - armLength);

        path.moveTo(cx, cy);
        path.lineTo(cx, cy + armLength);
        paint.setStrokeWidth(baseSize / 6f);
        canvas.drawPath(path, paint);

        // A second pass at 80% of the length with a thicker stroke (baseSize/5 against baseSize/6)
        // thickens the strokes near the center; with size 30 the widths are 5 and then 6.
        path.reset();
        path.moveTo(cx, cy);
        path.lineTo(cx - armLength * 80 / 100f, cy - armLength * 80 / 100f);

        path.moveTo(cx, cy);
        path.lineTo(cx + armLength * 80 / 100f, cy - armLength * 80 / 100f);

        path.moveTo(cx, cy);
        path.lineTo(cx, cy + armLength * 80 / 100f);
        paint.setStrokeWidth(baseSize / 5f);
        canvas.drawPath(path, paint);
    }

    /**
     * Mirror of drawUpArrow: the arms point down and the stem points up, drawn with heavier
     * strokes (baseSize/4 then baseSize/3), so with size 30 the widths are 7.5 and then 10.
     */
    private void drawDownArrow(Canvas canvas, int cx, int cy, float armLen, float baseSize) {
        path.reset();
        path.moveTo(cx, cy);
        path.lineTo(cx - armLen, cy + armLen);

        path.moveTo(cx, cy);
        path.lineTo(cx + armLen, cy + armLen);

        path.moveTo(cx, cy);
        path.lineTo(cx, cy - armLen);
        paint.setStrokeWidth(baseSize / 4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(cx, cy);
        path.lineTo(cx - armLen * 80 / 100f, cy + armLen * 80 / 100f);

        path.moveTo(cx, cy);
        path.lineTo(cx + armLen * 80 / 100f, cy + armLen * 80 / 100f);

        path.moveTo(cx, cy);
        path.lineTo(cx, cy - armLen * 80 / 100f);
        paint.setStrokeWidth(baseSize / 3f);
        canvas.drawPath(path, paint);
    }

    /**
     * Twenty single-color entries; colorNum indexes this list, and each entry carries its alpha
     * prefix already.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();

        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});

        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);
        // Re-applies style and color each frame, because the helpers change the shared paint's
        // stroke width between draws.
        paint.setColor(Color.parseColor(colors[0]));

        // 100 marks, with centers anywhere in the view.
        for (int i = 0; i < 100; i++) {
            int cx = randomInRange(0, width);
            int cy = randomBelow(height);
            float arm = lengthChoices[LauncherUtils.randomInt(lengthChoices.length)];
            float size = sizeChoices[LauncherUtils.randomInt(sizeChoices.length)];
            drawUpArrow(canvas, cx, cy, arm, size);
        }

        for (int i = 0; i < 20; i++) {
            // 20 downward marks; x can start a quarter width left of the view, e.g. width 1000
            // gives nextInt(1250) - 250, which ranges over -250 to 999.
            int cx = randomInRange(-width / 4, width);
            int cy = randomBelow(height);
            float arm = lengthChoices[LauncherUtils.randomInt(lengthChoices.length)];
            float size = sizeChoices[LauncherUtils.randomInt(sizeChoices.length)];
            drawDownArrow(canvas, cx, cy, arm, size);
        }
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
