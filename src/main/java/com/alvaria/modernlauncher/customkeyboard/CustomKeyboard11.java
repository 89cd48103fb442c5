/*
 * Paints a complete keyboard skin as an Android Drawable. draw fills the canvas black and turns
 * the current bounds into a 100-by-102 unit grid. It then strokes a background line grid,
 * translucent dots and four PolygonPath outlines, and calls drawKeyDesign for the gradient key
 * tiles. Only when the instance was built with true does it also call getKeys to draw labels on
 * top. Every shape shares one Path and one Paint that each step resets and reconfigures, so the
 * order of steps inside draw matters. The static setColor changes the theme digits and tint
 * palette for every instance at once.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard11 extends Drawable {

    /**
     * Six hex digits with no leading '#'. Callers prepend "#" in drawKeyDesign and "#35" in draw,
     * and only a six-digit value parses in both places; any other length makes Color.parseColor
     * throw IllegalArgumentException during draw.
     */
    private static String themeColor = "00FF00";

    /**
     * Index 0 is the translucent tint for the grid lines and the small inner dots. Index 1,
     * translucent white, fills the larger outer dots. Until setColor runs, index 0 is red at alpha
     * 0x26, whatever themeColor holds.
     */
    private static String colors[] = {
            "#26" + "ff0000",
            "#4DFFFFFF",
    };

    /**
     * One horizontal unit, width/100, recomputed at the start of every draw. Every x coordinate is
     * a multiple of it, and so are the y coordinates of the background grid, dots and polygons.
     */
    private float borderWidth;
    /**
     * One vertical unit, height/102. Key rows and label baselines are placed in these units so
     * that all five rows fit within the 102-unit height.
     */
    private float borderHeight;

    /**
     * Pixel size of getBounds as of the latest draw; getKeys scales its text size from height.
     */
    private float width;
    private float height;

    /**
     * Shared by the grid, the polygon outlines and every key tile. draw must reset its path
     * effect, shader, colour and style first, because drawKeyDesign leaves it set to a gradient
     * fill from the previous frame.
     */
    private final Paint paint;
    /**
     * Replaced by a new Paint on every draw and given colors[1], so a setColor call reaches it on
     * the next frame.
     */
    private Paint paintFill;
    private final TextPaint textPaint;
    /**
     * Rounds corners with a fixed 15-pixel radius that does not scale with borderWidth.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Its colour is copied from colors[0] once, in the constructor, so later setColor calls leave
     * an existing instance's inner dots unchanged.
     */
    private final Paint _paintBlur;
    /**
     * Holds the most recently built tile gradient. A tile whose index matches no branch reuses
     * whatever gradient is left here.
     */
    private LinearGradient linearGradient;
    /**
     * A single scratch path reused for every shape and text baseline. Each use begins with reset
     * so that shapes do not accumulate.
     */
    private Path path;

    /**
     * When false, as with the no-argument constructor, draw paints the tiles without any labels.
     */
    private boolean isLoadStaticData;

    /**
     * Leaves isLoadStaticData false, so this instance draws unlabeled tiles.
     */
    public CustomKeyboard11() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(15);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Fills 44 rectangular tiles in five rows of 10, 10, 9, 9 and 6, each with its own diagonal
     * LinearGradient whose stops sit at 0.1, 0.5 and 0.9 with black in the middle. Within every
     * row the tiles cycle left to right through five colour pairs, restarting after the fifth.
     * Each pair ends on the colour the next pair begins with, so neighbouring tiles continue one
     * another's hue.
     */
    private void drawKeyDesign(Canvas canvas)
    {
        // Throws here if themeColor is not six hex digits. Once a shader is set, the gradient
        // replaces this colour's RGB, and only its alpha, which is full for six digits, affects
        // the fill.
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth/4);
        paint.setPathEffect(cornerPathEffect);
        // i takes 1, 11, ..., 91, giving ten tiles 8 units wide with 2-unit gaps, spanning y 1 to
        // 18. Example: width 1000 gives borderWidth 10, so the tile at i=21 covers x 210 to 290.
        for (int i=1;i<=100; i+=10)
        {
            path.reset();
            path.moveTo(i*borderWidth, borderHeight);
            path.lineTo((i+8)*borderWidth,borderHeight);
            path.lineTo((i+8)*borderWidth,borderHeight*18);
            path.lineTo(i*borderWidth,borderHeight*18);
            path.close();
            // i and i+50 share a colour pair, so the five branches run the cycle twice across the
            // row.
            if (i == 1 || i == 51)
            {
                // The gradient line runs from the tile's top-left corner to (i+8, 21) units. Its
                // black midpoint is therefore at y 11 units, below the tile's vertical centre at
                // 9.5.
                linearGradient = new LinearGradient(i*borderWidth,borderHeight,(i+8)*borderWidth,borderHeight*21, new int[]{Color.parseColor("#0300b8"),Color.parseColor("#000000"),Color.parseColor("#04c45b")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 11 || i == 61)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight,(i+8)*borderWidth,borderHeight*21, new int[]{Color.parseColor("#04c45b"),Color.parseColor("#000000"),Color.parseColor("#dbeb07")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 21 || i == 71)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight,(i+8)*borderWidth,borderHeight*21, new int[]{Color.parseColor("#dbeb07"),Color.parseColor("#000000"),Color.parseColor("#dc07eb")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 31 || i == 81)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight,(i+8)*borderWidth,borderHeight*21, new int[]{Color.parseColor("#dc07eb"),Color.parseColor("#000000"),Color.parseColor("#07ebdc")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 41 || i == 91)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight,(i+8)*borderWidth,borderHeight*21, new int[]{Color.parseColor("#07ebdc"),Color.parseColor("#000000"),Color.parseColor("#FF0000")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            // Set after the branch for each tile, so drawPath uses the gradient chosen for this
            // tile.
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path,paint);
        }

        // The second row repeats the first with y from 22 to 39 units, 4 units below the first
        // row's bottom edge.
        for (int i=1;i<=100; i+=10)
        {
            path.reset();
            path.moveTo(i*borderWidth, borderHeight*22);
            path.lineTo((i+8)*borderWidth,borderHeight*22);
            path.lineTo((i+8)*borderWidth,borderHeight*39);
            path.lineTo(i*borderWidth,borderHeight*39);
            path.close();
            if (i == 1 || i == 51)
            {
                // In this row the gradient ends exactly at the tile's bottom-right corner.
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*22,(i+8)*borderWidth,borderHeight*39, new int[]{Color.parseColor("#0300b8"),Color.parseColor("#000000"),Color.parseColor("#04c45b")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 11 || i == 61)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*22,(i+8)*borderWidth,borderHeight*39, new int[]{Color.parseColor("#04c45b"),Color.parseColor("#000000"),Color.parseColor("#dbeb07")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 21 || i == 71)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*22,(i+8)*borderWidth,borderHeight*39, new int[]{Color.parseColor("#dbeb07"),Color.parseColor("#000000"),Color.parseColor("#dc07eb")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 31 || i == 81)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*22,(i+8)*borderWidth,borderHeight*39, new int[]{Color.parseColor("#dc07eb"),Color.parseColor("#000000"),Color.parseColor("#07ebdc")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 41 || i == 91)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*22,(i+8)*borderWidth,borderHeight*39, new int[]{Color.parseColor("#07ebdc"),Color.parseColor("#000000"),Color.parseColor("#FF0000")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path,paint);
        }

        paint.setShader(null);
        // i takes 6, 16, ..., 86, giving nine tiles shifted half a tile right of the rows above
        // and ending at x 94.
        for (int i=6;i<=90; i+=10)
        {
            path.reset();
            path.moveTo(i*borderWidth, borderHeight*43);
            path.lineTo((i+8)*borderWidth,borderHeight*43);
            path.lineTo((i+8)*borderWidth,borderHeight*60);
            path.lineTo(i*borderWidth,borderHeight*60);
            path.close();
            // 46 has no partner because 96 lies beyond the loop bound, so its branch tests a
            // single value.
            if (i == 6 || i == 56)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*43,(i+8)*borderWidth,borderHeight*60, new int[]{Color.parseColor("#0300b8"),Color.parseColor("#000000"),Color.parseColor("#04c45b")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 16 || i == 66)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*43,(i+8)*borderWidth,borderHeight*60, new int[]{Color.parseColor("#04c45b"),Color.parseColor("#000000"),Color.parseColor("#dbeb07")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 26 || i == 76)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*43,(i+8)*borderWidth,borderHeight*60, new int[]{Color.parseColor("#dbeb07"),Color.parseColor("#000000"),Color.parseColor("#dc07eb")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 36 || i == 86)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*43,(i+8)*borderWidth,borderHeight*60, new int[]{Color.parseColor("#dc07eb"),Color.parseColor("#000000"),Color.parseColor("#07ebdc")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 46)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*43,(i+8)*borderWidth,borderHeight*60, new int[]{Color.parseColor("#07ebdc"),Color.parseColor("#000000"),Color.parseColor("#FF0000")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path,paint);
        }


        // Wide left tile from x 1 to 14 in the first colour pair; getKeys labels it CAPS.
        path.reset();
        path.moveTo(borderWidth, borderHeight*64);
        path.lineTo((borderWidth)*14,borderHeight*64);
        path.lineTo((borderWidth)*14,borderHeight*81);
        path.lineTo((borderWidth),borderHeight*81);
        path.close();
        linearGradient = new LinearGradient(borderWidth,borderHeight*64,(borderWidth)*14,borderHeight*81, new int[]{Color.parseColor("#0300b8"),Color.parseColor("#000000"),Color.parseColor("#04c45b")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);


        // i takes 16, 26, ..., 76, giving seven standard tiles between the two wide ones. The
        // bound of 85 stops the loop before 86, where the wide right tile is drawn separately.
        for (int i=16;i<=85; i+=10)
        {
            path.reset();
            path.moveTo(i*borderWidth, borderHeight*64);
            path.lineTo((i+8)*borderWidth,borderHeight*64);
            path.lineTo((i+8)*borderWidth,borderHeight*81);
            path.lineTo(i*borderWidth,borderHeight*81);
            path.close();
            // Starting at 16, the cycle continues with the second pair after the wide tile's first
            // pair, and 56 returns to the first pair.
            if (i == 16 || i == 66)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*64,(i+8)*borderWidth,borderHeight*81, new int[]{Color.parseColor("#04c45b"),Color.parseColor("#000000"),Color.parseColor("#dbeb07")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 26 || i == 76)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*64,(i+8)*borderWidth,borderHeight*81, new int[]{Color.parseColor("#dbeb07"),Color.parseColor("#000000"),Color.parseColor("#dc07eb")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 36)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*64,(i+8)*borderWidth,borderHeight*81, new int[]{Color.parseColor("#dc07eb"),Color.parseColor("#000000"),Color.parseColor("#07ebdc")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 46)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*64,(i+8)*borderWidth,borderHeight*81, new int[]{Color.parseColor("#07ebdc"),Color.parseColor("#000000"),Color.parseColor("#FF0000")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            else if (i == 56)
            {
                linearGradient = new LinearGradient(i*borderWidth,borderHeight*64,(i+8)*borderWidth,borderHeight*81, new int[]{Color.parseColor("#0300b8"),Color.parseColor("#000000"),Color.parseColor("#04c45b")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path,paint);
        }


        // Wide right tile from x 86 to 99, using the fourth pair that follows the third pair at
        // 76; getKeys labels it DEL.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*64);
        path.lineTo((borderWidth)*99,borderHeight*64);
        path.lineTo((borderWidth)*99,borderHeight*81);
        path.lineTo((borderWidth)*86,borderHeight*81);
        path.close();
        linearGradient = new LinearGradient(borderWidth*86,borderHeight*64,(borderWidth)*99,borderHeight*81, new int[]{Color.parseColor("#dc07eb"),Color.parseColor("#000000"),Color.parseColor("#07ebdc")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        // The bottom row ends at 101.8 units, just inside the 102-unit height, while its gradients
        // run to 102. Example: height 510 gives borderHeight 5, so the row spans y 425 to 509.
        path.reset();
        path.moveTo(borderWidth, borderHeight*85);
        path.lineTo((borderWidth)*14,borderHeight*85);
        path.lineTo((borderWidth)*14,borderHeight*101.8f);
        path.lineTo((borderWidth),borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth,borderHeight*85,(borderWidth)*14,borderHeight*102, new int[]{Color.parseColor("#0300b8"),Color.parseColor("#000000"),Color.parseColor("#04c45b")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        // Bottom-row tiles are built one at a time because their widths differ: 13, 8, 8, 38, 8
        // and 13 units.
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*85);
        path.lineTo((borderWidth)*24,borderHeight*85);
        path.lineTo((borderWidth)*24,borderHeight*101.8f);
        path.lineTo((borderWidth)*16,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth*16,borderHeight*85,(borderWidth)*24,borderHeight*102, new int[]{Color.parseColor("#04c45b"),Color.parseColor("#000000"),Color.parseColor("#dbeb07")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*85);
        path.lineTo((borderWidth)*34,borderHeight*85);
        path.lineTo((borderWidth)*34,borderHeight*101.8f);
        path.lineTo((borderWidth)*26,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth*26,borderHeight*85,(borderWidth)*34,borderHeight*102, new int[]{Color.parseColor("#dbeb07"),Color.parseColor("#000000"),Color.parseColor("#dc07eb")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        // The widest tile, x 36 to 74 in the fourth pair; getKeys labels it SPACE.
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*85);
        path.lineTo((borderWidth)*74,borderHeight*85);
        path.lineTo((borderWidth)*74,borderHeight*101.8f);
        path.lineTo((borderWidth)*36,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth*36,borderHeight*85,(borderWidth)*74,borderHeight*102, new int[]{Color.parseColor("#dc07eb"),Color.parseColor("#000000"),Color.parseColor("#07ebdc")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*85);
        path.lineTo((borderWidth)*84,borderHeight*85);
        path.lineTo((borderWidth)*84,borderHeight*101.8f);
        path.lineTo((borderWidth)*76,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth*76,borderHeight*85,(borderWidth)*84,borderHeight*102, new int[]{Color.parseColor("#07ebdc"),Color.parseColor("#000000"),Color.parseColor("#FF0000")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        // The last tile returns to the first colour pair, following the fifth pair used at x 76.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*85);
        path.lineTo((borderWidth)*99,borderHeight*85);
        path.lineTo((borderWidth)*99,borderHeight*101.8f);
        path.lineTo((borderWidth)*86,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth*86,borderHeight*85,(borderWidth)*99,borderHeight*102, new int[]{Color.parseColor("#0300b8"),Color.parseColor("#000000"),Color.parseColor("#04c45b")},new float[]{0.1f,0.5f,0.9f},Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);
    }


    /**
     * Draws the key labels over the tiles, so it must run after drawKeyDesign. Each label is drawn
     * with drawTextOnPath along a horizontal segment spanning its tile's left and right edges.
     * With centre alignment and zero offsets, the text is centred on the tile's horizontal
     * midpoint and its baseline lies on the segment. The baselines are at 13, 34, 55, 76 and 97
     * units, about 5 units above the bottom of each row.
     */
    private void getKeys(Canvas canvas)
    {
        textPaint.setStyle(Paint.Style.FILL);
        // Text size is a tenth of the drawable's pixel height. Example: height 510 gives 51-pixel
        // text and borderHeight 5, so the first baseline is at y 65 inside tiles spanning y 5 to
        // 90.
        textPaint.setTextSize(height * 10 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth, borderHeight * (13));
        path.lineTo((borderWidth)*9, borderHeight * (13));
        // The segment from x 1 to 9 units matches the first tile, so "1" is centred at x 5 units.
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*(13));
        path.lineTo((borderWidth) * 19,  borderHeight * (13));
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*(13));
        path.lineTo((borderWidth) * 29,  borderHeight * (13));
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*(13));
        path.lineTo((borderWidth) * 39,  borderHeight * (13));
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*(13));
        path.lineTo((borderWidth) * 49,  borderHeight * (13));
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*(13));
        path.lineTo((borderWidth) * 59,  borderHeight * (13));
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*(13));
        path.lineTo((borderWidth) * 69,  borderHeight * (13));
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*(13));
        path.lineTo((borderWidth) * 79,  borderHeight * (13));
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*(13));
        path.lineTo((borderWidth) * 89,  borderHeight * (13));
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*(13));
        path.lineTo((borderWidth) * 99,  borderHeight * (13));
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);



        // Second-row letters, with the baseline at 34 inside tiles spanning 22 to 39.
        path.reset();
        path.moveTo(borderWidth, borderHeight * (34));
        path.lineTo((borderWidth)*9, borderHeight * (34));
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*(34));
        path.lineTo((borderWidth) * 19,  borderHeight * (34));
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*(34));
        path.lineTo((borderWidth) * 29,  borderHeight * (34));
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*(34));
        path.lineTo((borderWidth) * 39,  borderHeight * (34));
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*(34));
        path.lineTo((borderWidth) * 49,  borderHeight * (34));
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*(34));
        path.lineTo((borderWidth) * 59,  borderHeight * (34));
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*(34));
        path.lineTo((borderWidth) * 69,  borderHeight * (34));
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*(34));
        path.lineTo((borderWidth) * 79,  borderHeight * (34));
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*(34));
        path.lineTo((borderWidth) * 89,  borderHeight * (34));
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*(34));
        path.lineTo((borderWidth) * 99,  borderHeight * (34));
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        // The third row starts at x 6 to line up with the shifted tiles drawn by drawKeyDesign.
        path.reset();
        path.moveTo(borderWidth*6, borderHeight*(55));
        path.lineTo((borderWidth) * 14,  borderHeight * (55));
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*(55));
        path.lineTo((borderWidth) * 24,  borderHeight * (55));
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*(55));
        path.lineTo((borderWidth) * 34,  borderHeight * (55));
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*(55));
        path.lineTo((borderWidth) * 44,  borderHeight * (55));
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight*(55));
        path.lineTo((borderWidth) * 54,  borderHeight * (55));
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight*(55));
        path.lineTo((borderWidth) * 64,  borderHeight * (55));
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight*(55));
        path.lineTo((borderWidth) * 74,  borderHeight * (55));
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*(55));
        path.lineTo((borderWidth) * 84,  borderHeight * (55));
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*(55));
        path.lineTo((borderWidth) * 94,  borderHeight * (55));
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        // Multi-letter labels are drawn at 6% of the height. textPaint keeps whatever size was set
        // last, so the size is switched back to 10% before the next single-character label.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*(76));
        path.lineTo((borderWidth) * 14,  borderHeight * (76));
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        // The DEL label spans the wide right tile, x 86 to 99, on the same baseline as CAPS.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*(76));
        path.lineTo((borderWidth) * 99,  borderHeight * (76));
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        textPaint.setTextSize(height * 10 / 100);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*(76));
        path.lineTo((borderWidth) * 24,  borderHeight * (76));
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*(76));
        path.lineTo((borderWidth) * 34,  borderHeight * (76));
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*(76));
        path.lineTo((borderWidth) * 44,  borderHeight * (76));
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight*(76));
        path.lineTo((borderWidth) * 54,  borderHeight * (76));
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight*(76));
        path.lineTo((borderWidth) * 64,  borderHeight * (76));
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight*(76));
        path.lineTo((borderWidth) * 74,  borderHeight * (76));
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*(76));
        path.lineTo((borderWidth) * 84,  borderHeight * (76));
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // DONE, SPACE and ENTER are centred on their wide tiles at the smaller size.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*(97));
        path.lineTo((borderWidth) * 14,  borderHeight * (97));
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*(97));
        path.lineTo((borderWidth) * 74,  borderHeight * (97));
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*(97));
        path.lineTo((borderWidth) * 99,  borderHeight * (97));
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);


        // Restored to 10% for the single-character bottom-row keys that follow. Grouping the word
        // labels first means the size changes only twice in this row.
        textPaint.setTextSize(height * 10 / 100);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * (97));
        path.lineTo((borderWidth)*24, borderHeight * (97));
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * (97));
        path.lineTo((borderWidth)*34, borderHeight * (97));
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * (97));
        path.lineTo((borderWidth)*84, borderHeight * (97));
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }



    /**
     * Static, so it changes the theme for every instance. color must be six hex digits without
     * '#', because "#25" is prepended here and "#35" in draw; any other length makes
     * Color.parseColor throw on a later draw. Existing instances keep their constructor-time
     * _paintBlur colour. The grid, outer dots, polygons and tile colour pick up the change on the
     * next draw, which this method does not request.
     */
    public static void setColor(String color)
    {
        themeColor = color;
        colors = new String[]{
                "#25" + color,
                "#4DFFFFFF",
        };
    }

    /**
     * Runs each frame and recomputes the units from getBounds, so a resize needs no extra call. It
     * layers background, grid, dots, polygons, tiles and labels in that order, and each later
     * layer paints over the earlier ones.
     */
    @Override
    public void draw(Canvas canvas) {
        // drawColor fills the entire clip with opaque black, matching the OPAQUE reported by
        // getOpacity.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();

        // Example: bounds of 1000 by 510 give borderWidth 10 and borderHeight 5.
        borderWidth = width/100;
        borderHeight = height/102;
        // These resets undo the fill style, gradient shader and corner effect that drawKeyDesign
        // left from the previous frame. Without them, the grid would be drawn with the last tile's
        // gradient.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh Paint each frame, so colors[1] is read again after setColor.
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));


        // background grid
        path.reset();
        // 40 horizontal lines spaced one borderWidth apart rather than one borderHeight, so the
        // grid cells are square. With borderWidth 10, they cover y 0 to 390 across the full width.
        for (int i=0;i<40; i++) {
            path.reset();
            path.moveTo(0, i*borderWidth);
            path.lineTo(width, i*borderWidth);
            canvas.drawPath(path, paint);
        }

        // 60 vertical lines at x 0 to 59 units run the full height, so the grid columns cover the
        // left 59% of the width.
        for (int i=0;i<60; i++) {
            path.reset();
            path.moveTo(i*borderWidth, 0);
            path.lineTo(i*borderWidth, height);
            canvas.drawPath(path, paint);
        }

        // Dot centres use borderWidth on both axes. Each dot is a small tinted disc drawn first,
        // then a disc of twice its radius in translucent white over it, so the tint shows through
        // the lighter halo.
        canvas.drawCircle(borderWidth*7, borderWidth*10, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*7, borderWidth*10, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*5, borderWidth*20, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*5, borderWidth*20, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*20, borderWidth*3, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*20, borderWidth*3, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*32, borderWidth*13, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*32, borderWidth*13, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*39, borderWidth*29, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*39, borderWidth*29, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*24, borderWidth*17, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*24, borderWidth*17, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*14, borderWidth*25, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*14, borderWidth*25, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*37, borderWidth*11, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*37, borderWidth*11, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*42, borderWidth*22, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*42, borderWidth*22, borderWidth/2, paintFill);

        canvas.drawCircle(borderWidth*48, borderWidth*15, borderWidth/4, _paintBlur);
        canvas.drawCircle(borderWidth*48, borderWidth*15, borderWidth/2, paintFill);

        // The last dot is larger, with radii of half and three quarters of a unit.
        canvas.drawCircle(borderWidth*19, borderWidth*15, borderWidth/2, _paintBlur);
        canvas.drawCircle(borderWidth*19, borderWidth*15, borderWidth*3/4, paintFill);

        // Polygon outlines reuse paint in STROKE style, with the theme colour at alpha 0x35 and a
        // thicker line than the grid.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35" + themeColor));
        // A single PolygonPath is reused, and each getPath result is drawn right after the
        // createPolygon call before it.
        PolygonPath pathPol = new PolygonPath();
        pathPol.createPolygon(borderWidth*14,borderWidth*15, borderWidth*5,6);
        canvas.drawPath(pathPol.getPath(), paint);
        pathPol.createPolygon(borderWidth*22,borderWidth*20, borderWidth*5,6);
        canvas.drawPath(pathPol.getPath(), paint);
        pathPol.createPolygon(borderWidth*14,borderWidth*25, borderWidth*5,6);
        canvas.drawPath(pathPol.getPath(), paint);
        pathPol.createPolygon(borderWidth*22,borderWidth*10, borderWidth*5,6);
        canvas.drawPath(pathPol.getPath(), paint);

        // Tiles come after the background so they cover it, and labels come last so they sit on
        // the tiles.
        drawKeyDesign(canvas);
        if (isLoadStaticData)
        {
            getKeys(canvas);
        }
    }

    /**
     * Any level change requests a repaint and returns true, reporting that the drawable changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Reported as opaque because draw starts by filling with black at full alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Builds the same paints as the no-argument constructor. Passing true makes every draw also
     * paint the key labels through getKeys.
     */
    public CustomKeyboard11(boolean isLoadStaticData)
    {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);

        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
