/*
 * Fills the view with black and draws three columns of six stacks of outlined squares; each stack
 * is made of copies of one square shifted diagonally by multiples of gap. The constructor picks a
 * single translucent colour, taken either from customColor with an alpha prefix or from
 * getPossibleColorList. It also derives gap, cellSize and the stroke width from width. onDraw
 * reads those fields and reuses one RectF for every square, and the vertical positions are
 * computed from width rather than height.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/*
 * This draws the graphics for the tile grid.
 */

public class TileGridView extends ThemedBaseView {

    Paint paint;
    RectF rect;
    /**
     * offsetX and offsetY are scratch values that onDraw recomputes in every loop iteration.
     */
    int width, gap, offsetX, offsetY, cellSize;
    String colors[];

    // colorIndex of -1 means that this is not a theme-provided color
    public TileGridView(Context context, int width, int height, int colorIndex, String customColor, boolean nightMode) {
        super(context);
        System.currentTimeMillis();
        // hasCustomColors always returns true, so customColor is used exactly when colorIndex is
        // -1 and customColor is non-null. Otherwise an in-range index selects a palette entry, and
        // anything else falls back to entry 0.
        if (hasCustomColors() && colorIndex == -1 && customColor != null) {
            // theme doesn't specify colors, so use customColor, with alpha tweaks
            if (nightMode) {
                // The prefix is the alpha byte of an #AARRGGBB string, so customColor must be six
                // hex digits for Color.parseColor to accept it; night mode uses a larger alpha
                // prefix than day mode.
                this.colors = new String[] { "#73" + customColor };
            } else {
                this.colors = new String[] { "#33" + customColor };
            }
        } else {
            List<String[]> possibleColors = getPossibleColorList();
            if (possibleColors != null && colorIndex >= 0 && colorIndex < possibleColors.size()) {
                this.colors = possibleColors.get(colorIndex);
            } else {
                this.colors = possibleColors.get(0);
            }
        }
        this.width = width;
        // All three sizes use integer division. For width 1080, gap is 27, cellSize is 154 and the
        // stroke width is 27 / 3 = 9. A width under 40 gives a gap and stroke width of 0, and
        // Paint draws a zero stroke width as a hairline.
        gap = width / 40;
        cellSize = (width / 7);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gap / 3);
        rect = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Builds a new list of 20 single-colour arrays, indexed by colorIndex, each with the same
        // #26 alpha prefix.
        List<String[]> possibleColorList = new LinkedList<>();
        possibleColorList.add(new String[] { "#2687CEFA"}); //LIGHT BLUE
        possibleColorList.add(new String[] { "#26FFCD02"}); //YELLOW
        possibleColorList.add(new String[] { "#260BD318"}); //GREEN
        possibleColorList.add(new String[] { "#26FF0000"}); //RED
        possibleColorList.add(new String[] { "#2601FDD7"}); //CYAN GREEN
        possibleColorList.add(new String[] { "#26FF2D55"}); //MEDIUM RED
        possibleColorList.add(new String[] { "#26C86EDF"}); //MEDIUM PINK
        possibleColorList.add(new String[] { "#26808000"}); //DARK YELLOW
        possibleColorList.add(new String[] { "#26F0A30A"}); //MUSTARD
        possibleColorList.add(new String[] { "#26A04000"}); //DARK ORANGE
        possibleColorList.add(new String[] { "#26CCCCCC"}); //GREY
        possibleColorList.add(new String[] { "#2676608A"}); //MAUVE
        possibleColorList.add(new String[] { "#2687794E"}); //OLIVE CREAM
        possibleColorList.add(new String[] { "#26D80073"}); //MAGENTA
        possibleColorList.add(new String[] { "#266D8764"}); //SAGE
        possibleColorList.add(new String[] { "#26825A2C"}); //BROWN
        possibleColorList.add(new String[] { "#264d79ff"}); //MEDIUM BLUE
        possibleColorList.add(new String[] { "#26ff6600"}); //FANTA ORANGE
        possibleColorList.add(new String[] { "#266A00FF"}); //VIOLET
        possibleColorList.add(new String[] { "#261BA1E2"}); //MALIBU BLUE
        return possibleColorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The canvas is cleared to opaque black on every frame, so the translucent outlines blend
        // over black.
        canvas.drawColor(Color.BLACK);

        // j = 0 and j = 1 give the first two columns at x = 0 and x = width/3; the loop after this
        // one draws the third column.
        for (int j = 0; j < 2; j++) {

            // k runs one ahead of i, so the base top of stack i is offsetY*(i+1) + cellSize*i.
            // With width 1080, offsetY is 154 + 13 = 167, and the stacks start at 167, 488, 809
            // and so on, a pitch of offsetY + cellSize = 321 px.
            for (int i = 0, k = 1; i < 6; i++, k++) {

                offsetX = width / 3 * j;
                offsetY = (width / 7) + (gap / 2);

                // Each stack draws squares of side cellSize with the top-left corner moved
                // diagonally by 0, 3, 5, 6, 7, 1 and -1 gaps from the base point. The stack
                // therefore spans from -gap to 7*gap + cellSize, which is -27 to 343 px around the
                // base for width 1080.
                rect.set(offsetX, offsetY*k + cellSize * i, offsetX + cellSize, offsetY*k + cellSize * i + cellSize);
                canvas.drawRect(rect, paint);
                rect.set(offsetX + gap * 3, offsetY*k + cellSize * i + gap * 3, offsetX + gap * 3 + cellSize, offsetY*k + cellSize * i + gap * 3 + cellSize);
                canvas.drawRect(rect, paint);
                rect.set(offsetX + gap * 3, offsetY*k + cellSize * i + gap * 3, offsetX + gap * 3 + cellSize, offsetY*k + cellSize * i + gap * 3 + cellSize);
                canvas.drawRect(rect, paint);

                rect.set(offsetX + gap * 5, offsetY*k + cellSize * i + gap * 5, offsetX + gap * 5 + cellSize, offsetY*k + cellSize * i + gap * 5 + cellSize);
                canvas.drawRect(rect, paint);
                rect.set(offsetX + gap * 6, offsetY*k + cellSize * i + gap * 6, offsetX + gap * 6 + cellSize, offsetY*k + cellSize * i + gap * 6 + cellSize);
                canvas.drawRect(rect, paint);
                rect.set(offsetX + gap * 7, offsetY*k + cellSize * i + gap * 7, offsetX + gap * 7 + cellSize, offsetY*k + cellSize * i + gap * 7 + cellSize);
                canvas.drawRect(rect, paint);
                rect.set(offsetX + gap, offsetY*k + cellSize * i + gap, offsetX + gap + cellSize, offsetY*k + cellSize * i + gap + cellSize);
                canvas.drawRect(rect, paint);
                rect.set(offsetX - gap, offsetY*k + cellSize * i - gap, offsetX - gap + cellSize, offsetY*k + cellSize * i - gap + cellSize);
                canvas.drawRect(rect, paint);
            }
        }

        for (int i = 0, k = 1; i < 6; i++, k++) {

            // The third column sits at width - width/3, not 2*(width/3). With integer division
            // these differ when width is not a multiple of 3: for width 1000 this gives 667 rather
            // than 666.
            offsetX = width - (width / 3);
            offsetY = (width / 7) + (gap / 2);

            rect.set(offsetX, offsetY*k + cellSize * i, offsetX + cellSize, offsetY*k + cellSize * i + cellSize);
            canvas.drawRect(rect, paint);
            rect.set(offsetX + gap * 3, offsetY*k + cellSize * i + gap * 3, offsetX + gap * 3 + cellSize, offsetY*k + cellSize * i + gap * 3 + cellSize);
            canvas.drawRect(rect, paint);
            rect.set(offsetX + gap * 3, offsetY*k + cellSize * i + gap * 3, offsetX + gap * 3 + cellSize, offsetY*k + cellSize * i + gap * 3 + cellSize);
            canvas.drawRect(rect, paint);

            rect.set(offsetX + gap * 5, offsetY*k + cellSize * i + gap * 5, offsetX + gap * 5 + cellSize, offsetY*k + cellSize * i + gap * 5 + cellSize);
            canvas.drawRect(rect, paint);
            rect.set(offsetX + gap * 6, offsetY*k + cellSize * i + gap * 6, offsetX + gap * 6 + cellSize, offsetY*k + cellSize * i + gap * 6 + cellSize);
            canvas.drawRect(rect, paint);
            rect.set(offsetX + gap * 7, offsetY*k + cellSize * i + gap * 7, offsetX + gap * 7 + cellSize, offsetY*k + cellSize * i + gap * 7 + cellSize);
            canvas.drawRect(rect, paint);
            rect.set(offsetX + gap, offsetY*k + cellSize * i + gap, offsetX + gap + cellSize, offsetY*k + cellSize * i + gap + cellSize);
            canvas.drawRect(rect, paint);
            rect.set(offsetX - gap, offsetY*k + cellSize * i - gap, offsetX - gap + cellSize, offsetY*k + cellSize * i - gap + cellSize);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public boolean hasCustomColors() {
        // Returning true makes the constructor honour customColor whenever colorIndex is -1.
        return true;
    }
}
