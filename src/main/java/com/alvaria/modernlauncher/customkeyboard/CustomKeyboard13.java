/*
 * Paints a keyboard backdrop into its bounds. It fills black, draws a thin tinted grid, small dots
 * and four PolygonPath outlines, then a layout of rounded key rectangles with two-tone fills, and
 * optionally white key labels on top. Every position is measured in grid units of width/100
 * horizontally and height/102 vertically. draw computes these units into fields that drawKeyDesign
 * and getKeys read, so those helpers only give correct output when called from draw after the
 * units are set. The theme strings are static, so setColor changes the colours every instance
 * reads on its next draw.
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

public class CustomKeyboard13 extends Drawable {

    /**
     * Bounds width and height in pixels, refreshed at the start of every draw; getKeys scales its
     * text size from height.
     */
    private float width;
    private float height;
    /**
     * One horizontal and one vertical grid unit in pixels (width/100 and height/102). Key and
     * label coordinates are multiples of these.
     */
    private float borderWidth;
    private float borderHeight;
    /**
     * When false, only the key shapes are drawn and getKeys is skipped; only the boolean
     * constructor can set it to true.
     */
    private boolean isLoadStaticData;
    /**
     * Fill paint for the smaller dot of each pair. Its colour is read from colors[0] once in the
     * constructor, so a later setColor does not change it for instances that already exist.
     */
    private final Paint paintBlur;
    /**
     * Shared between the grid, the outlines and the key fills, so each user sets its own style,
     * shader and path effect before drawing.
     */
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Replaced with a new Paint on every draw and given colors[1], so it follows the current
     * static colours.
     */
    private Paint paintFill;
    /**
     * Rounds path corners with a fixed 15 pixel radius that does not scale with the bounds.
     */
    private final CornerPathEffect cornerPathEffect;
    private LinearGradient linearGradient;
    private Path path;
    /**
     * Hex digits without '#' or alpha. They are concatenated as "#"+themeColor and
     * "#35"+themeColor, so Color.parseColor only accepts them if the result is a valid colour
     * string.
     */
    private static String themeColor = "00ff00";
    /**
     * Index 0 is the grid stroke and blur-dot colour, and index 1 is the dot fill colour; setColor
     * rebuilds index 0 from the theme.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};

    /**
     * Leaves isLoadStaticData false, so drawing with this instance shows keys without labels.
     */
    public CustomKeyboard13() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(15);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
    /**
     * Draws five rows of key rectangles with the shared paint set to FILL and rounded corners.
     * Each key is a closed four-point path whose shader is a vertical LinearGradient. Because both
     * stop positions are 0.5, the gradient gives a hard split: the upper half takes the first
     * colour and the lower half the second. Wide side keys and the space bar use the second colour
     * pair, and ordinary keys use the first. Leaves a shader and the corner effect on paint, which
     * draw clears on its next call.
     */
    private void drawKeyDesign(Canvas canvas){
        //Create Design Background
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth/4);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);
        // Top row: t = 1, 11, ..., 91 gives ten keys, each 8 units wide from x = t to t+8 with
        // 2-unit gaps, spanning y 1 to 18.
        for(int t=1;t<=100;t+=10){
            path.reset();
            path.moveTo(borderWidth*(t),borderHeight);
            path.lineTo(borderWidth*(t+8),borderHeight);
            path.lineTo(borderWidth*(t+8),borderHeight*(18));
            path.lineTo(borderWidth*(t),borderHeight*(18));
            path.close();
            // The start and end x match, so the gradient runs purely top to bottom of this key;
            // the x value itself has no visible effect.
            linearGradient= new LinearGradient(borderWidth*(t+8)/2, borderHeight,
                    borderWidth*(t+8)/2, borderHeight*18, new int[]{Color.parseColor("#73cabd"),
                    Color.parseColor("#29868e")}, new float[]{0.5f,0.5f},Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        // Second row: the same ten columns, spanning y 22 to 39.
        for(int t=1;t<=100;t+=10){
            path.reset();
            path.moveTo(borderWidth*(t),borderHeight*(22));
            path.lineTo(borderWidth*(t+8),borderHeight*(22));
            path.lineTo(borderWidth*(t+8),borderHeight*(39));
            path.lineTo(borderWidth*(t),borderHeight*(39));
            path.close();
            linearGradient= new LinearGradient(borderWidth*(t+8)/2, borderHeight*(22),
                    borderWidth*(t+8)/2, borderHeight*(39), new int[]{Color.parseColor("#73cabd"),
                    Color.parseColor("#29868e")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        paint.setShader(null);
        // Third row starts at t = 6, so t = 6, 16, ..., 86 gives nine keys offset half a key to
        // the right, spanning y 43 to 60.
        for(int t=6;t<=90;t+=10){
            path.reset();
            path.moveTo(borderWidth*(t),borderHeight*(43));
            path.lineTo(borderWidth*(t+8),borderHeight*(43));
            path.lineTo(borderWidth*(t+8),borderHeight*(60));
            path.lineTo(borderWidth*(t),borderHeight*(60));
            path.close();
            linearGradient= new LinearGradient(borderWidth*(t+8)/2, borderHeight*(43),
                    borderWidth*(t+8)/2, borderHeight*(60), new int[]{Color.parseColor("#73cabd"),
                    Color.parseColor("#29868e")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        // Fourth row left key, 13 units wide (x 1 to 14), y 64 to 81, in the second colour pair.
        path.reset();
        path.moveTo(borderWidth,borderHeight*(64));
        path.lineTo(borderWidth*(14),borderHeight*(64));
        path.lineTo(borderWidth*(14),borderHeight*(81));
        path.lineTo(borderWidth,borderHeight*(81));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(15)/2, borderHeight*(64),
                borderWidth*(15)/2, borderHeight*(81), new int[]{Color.parseColor("#ff6199"),
                Color.parseColor("#e02d6c")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        // t = 16, 26, ..., 76 gives seven keys between the two wide keys; t stops at 76 because
        // the next value, 86, exceeds 85.
        for(int t=16;t<=85;t+=10){
            path.reset();
            path.moveTo(borderWidth*(t),borderHeight*(64));
            path.lineTo(borderWidth*(t+8),borderHeight*(64));
            path.lineTo(borderWidth*(t+8),borderHeight*(81));
            path.lineTo(borderWidth*(t),borderHeight*(81));
            path.close();
            linearGradient= new LinearGradient(borderWidth*(t+8)/2, borderHeight*(64),
                    borderWidth*(t+8)/2, borderHeight*(81), new int[]{Color.parseColor("#73cabd"),
                    Color.parseColor("#29868e")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        // Fourth row right key, x 86 to 99, matching the left wide key.
        path.reset();
        path.moveTo(borderWidth*(86),borderHeight*(64));
        path.lineTo(borderWidth*(99),borderHeight*(64));
        path.lineTo(borderWidth*(99),borderHeight*(81));
        path.lineTo(borderWidth*(86),borderHeight*(81));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(185)/2, borderHeight*(64),
                borderWidth*(185)/2, borderHeight*(81), new int[]{Color.parseColor("#ff6199"),
                Color.parseColor("#e02d6c")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        // Bottom row, y 85 to 101.8, so its bottom edge stays inside the 102-unit height. It holds
        // a wide key at 1 to 14, single keys at 16 and 26, a 38-unit key from 36 to 74, a single
        // key at 76, and a wide key from 86 to 99.
        path.reset();
        path.moveTo(borderWidth,borderHeight*(85));
        path.lineTo(borderWidth*(14),borderHeight*(85));
        path.lineTo(borderWidth*(14),borderHeight*(101.8f));
        path.lineTo(borderWidth,borderHeight*(101.8f));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(15)/2, borderHeight*(85),
                borderWidth*(15)/2, borderHeight*(101.8f), new int[]{Color.parseColor("#ff6199"),
                Color.parseColor("#e02d6c")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(borderWidth*(16),borderHeight*(85));
        path.lineTo(borderWidth*(24),borderHeight*(85));
        path.lineTo(borderWidth*(24),borderHeight*(101.8f));
        path.lineTo(borderWidth*(16),borderHeight*(101.8f));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(40)/2, borderHeight*(85),
                borderWidth*(40)/2, borderHeight*(101.8f), new int[]{Color.parseColor("#73cabd"),
                Color.parseColor("#29868e")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(borderWidth*(26),borderHeight*(85));
        path.lineTo(borderWidth*(34),borderHeight*(85));
        path.lineTo(borderWidth*(34),borderHeight*(101.8f));
        path.lineTo(borderWidth*(26),borderHeight*(101.8f));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(60)/2, borderHeight*(85),
                borderWidth*(60)/2, borderHeight*(101.8f), new int[]{Color.parseColor("#73cabd"),
                Color.parseColor("#29868e")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        // Long middle key from x 36 to 74, filled with the second colour pair.
        path.reset();
        path.moveTo(borderWidth*(36),borderHeight*(85));
        path.lineTo(borderWidth*(74),borderHeight*(85));
        path.lineTo(borderWidth*(74),borderHeight*(101.8f));
        path.lineTo(borderWidth*(36),borderHeight*(101.8f));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(110)/2, borderHeight*(85),
                borderWidth*(110)/2, borderHeight*(101.8f), new int[]{Color.parseColor("#ff6199"),
                Color.parseColor("#e02d6c")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(borderWidth*(76),borderHeight*(85));
        path.lineTo(borderWidth*(84),borderHeight*(85));
        path.lineTo(borderWidth*(84),borderHeight*(101.8f));
        path.lineTo(borderWidth*(76),borderHeight*(101.8f));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(160)/2, borderHeight*(85),
                borderWidth*(160)/2, borderHeight*(101.8f), new int[]{Color.parseColor("#73cabd"),
                Color.parseColor("#29868e")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(borderWidth*(86),borderHeight*(85));
        path.lineTo(borderWidth*(99),borderHeight*(85));
        path.lineTo(borderWidth*(99),borderHeight*(101.8f));
        path.lineTo(borderWidth*(86),borderHeight*(101.8f));
        path.close();
        linearGradient= new LinearGradient(borderWidth*(185)/2, borderHeight*(85),
                borderWidth*(185)/2, borderHeight*(101.8f), new int[]{Color.parseColor("#ff6199"),
                Color.parseColor("#e02d6c")}, new float[]{0.5f,0.5f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
    }
    /**
     * Draws white labels centred over the key rectangles of drawKeyDesign. Each label is drawn
     * along a horizontal path from the key's left x to its right x. With CENTER alignment,
     * drawTextOnPath places the text at the midpoint of that segment and sits its baseline at the
     * path's y. For example, "1" is centred at x = 5 units on baseline y = 13. The single shared
     * path is reset before each segment so only one segment exists per call.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the bounds height; multi-letter labels temporarily switch
        // to 6% and then restore it.
        textPaint.setTextSize(10 * height/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Baselines are at y 13, 34, 55, 76 and 97 units, a few units above each row's bottom
        // edge.
        path.reset();
        path.moveTo(borderWidth,borderHeight*(13));
        path.lineTo(borderWidth*(9),borderHeight*(13));
        canvas.drawTextOnPath("1",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(11),borderHeight*(13));
        path.lineTo(borderWidth*(19),borderHeight*(13));
        canvas.drawTextOnPath("2",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(21),borderHeight*(13));
        path.lineTo(borderWidth*(29),borderHeight*(13));
        canvas.drawTextOnPath("3",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(31),borderHeight*(13));
        path.lineTo(borderWidth*(39),borderHeight*(13));
        canvas.drawTextOnPath("4",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(41),borderHeight*(13));
        path.lineTo(borderWidth*(49),borderHeight*(13));
        canvas.drawTextOnPath("5",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(51),borderHeight*(13));
        path.lineTo(borderWidth*(59),borderHeight*(13));
        canvas.drawTextOnPath("6",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(61),borderHeight*(13));
        path.lineTo(borderWidth*(69),borderHeight*(13));
        canvas.drawTextOnPath("7",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(71),borderHeight*(13));
        path.lineTo(borderWidth*(79),borderHeight*(13));
        canvas.drawTextOnPath("8",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(81),borderHeight*(13));
        path.lineTo(borderWidth*(89),borderHeight*(13));
        canvas.drawTextOnPath("9",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(91),borderHeight*(13));
        path.lineTo(borderWidth*(99),borderHeight*(13));
        canvas.drawTextOnPath("0",path,0,0,textPaint);
        path.reset();

        path.moveTo(borderWidth,borderHeight*(34));
        path.lineTo(borderWidth*(9),borderHeight*(34));
        canvas.drawTextOnPath("Q",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(11),borderHeight*(34));
        path.lineTo(borderWidth*(19),borderHeight*(34));
        canvas.drawTextOnPath("W",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(21),borderHeight*(34));
        path.lineTo(borderWidth*(29),borderHeight*(34));
        canvas.drawTextOnPath("E",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(31),borderHeight*(34));
        path.lineTo(borderWidth*(39),borderHeight*(34));
        canvas.drawTextOnPath("R",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(41),borderHeight*(34));
        path.lineTo(borderWidth*(49),borderHeight*(34));
        canvas.drawTextOnPath("T",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(51),borderHeight*(34));
        path.lineTo(borderWidth*(59),borderHeight*(34));
        canvas.drawTextOnPath("Y",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(61),borderHeight*(34));
        path.lineTo(borderWidth*(69),borderHeight*(34));
        canvas.drawTextOnPath("U",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(71),borderHeight*(34));
        path.lineTo(borderWidth*(79),borderHeight*(34));
        canvas.drawTextOnPath("I",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(81),borderHeight*(34));
        path.lineTo(borderWidth*(89),borderHeight*(34));
        canvas.drawTextOnPath("O",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(91),borderHeight*(34));
        path.lineTo(borderWidth*(99),borderHeight*(34));
        canvas.drawTextOnPath("P",path,0,0,textPaint);
        path.reset();

        // Letters here start at x 6 to line up with the offset third row of keys.
        path.moveTo(borderWidth*(6),borderHeight*(55));
        path.lineTo(borderWidth*(14),borderHeight*(55));
        canvas.drawTextOnPath("A",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(16),borderHeight*(55));
        path.lineTo(borderWidth*(24),borderHeight*(55));
        canvas.drawTextOnPath("S",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(26),borderHeight*(55));
        path.lineTo(borderWidth*(34),borderHeight*(55));
        canvas.drawTextOnPath("D",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(36),borderHeight*(55));
        path.lineTo(borderWidth*(44),borderHeight*(55));
        canvas.drawTextOnPath("F",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(46),borderHeight*(55));
        path.lineTo(borderWidth*(54),borderHeight*(55));
        canvas.drawTextOnPath("G",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(56),borderHeight*(55));
        path.lineTo(borderWidth*(64),borderHeight*(55));
        canvas.drawTextOnPath("H",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(66),borderHeight*(55));
        path.lineTo(borderWidth*(74),borderHeight*(55));
        canvas.drawTextOnPath("J",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(76),borderHeight*(55));
        path.lineTo(borderWidth*(84),borderHeight*(55));
        canvas.drawTextOnPath("K",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(86),borderHeight*(55));
        path.lineTo(borderWidth*(94),borderHeight*(55));
        canvas.drawTextOnPath("L",path,0,0,textPaint);
        path.reset();

        // Smaller size so "CAPS" and "DEL" fit in the 13-unit wide keys; it is set back to 10%
        // before the single letters.
        textPaint.setTextSize(6 * height/100);
        path.moveTo(borderWidth,borderHeight*(76));
        path.lineTo(borderWidth*(14),borderHeight*(76));
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(86),borderHeight*(76));
        path.lineTo(borderWidth*(99),borderHeight*(76));
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);
        textPaint.setTextSize(10 * height/100);

        path.reset();
        path.moveTo(borderWidth*(16),borderHeight*(76));
        path.lineTo(borderWidth*(24),borderHeight*(76));
        canvas.drawTextOnPath("Z",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(26),borderHeight*(76));
        path.lineTo(borderWidth*(34),borderHeight*(76));
        canvas.drawTextOnPath("X",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(36),borderHeight*(76));
        path.lineTo(borderWidth*(44),borderHeight*(76));
        canvas.drawTextOnPath("C",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(46),borderHeight*(76));
        path.lineTo(borderWidth*(54),borderHeight*(76));
        canvas.drawTextOnPath("V",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(56),borderHeight*(76));
        path.lineTo(borderWidth*(64),borderHeight*(76));
        canvas.drawTextOnPath("B",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(66),borderHeight*(76));
        path.lineTo(borderWidth*(74),borderHeight*(76));
        canvas.drawTextOnPath("N",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(76),borderHeight*(76));
        path.lineTo(borderWidth*(84),borderHeight*(76));
        canvas.drawTextOnPath("M",path,0,0,textPaint);
        path.reset();

        // "DONE", "SPACE" and "ENTER" sit over the wide and long bottom keys, again at 6%, before
        // the size returns to 10% for the remaining symbols.
        textPaint.setTextSize(6 * height/100);
        path.moveTo(borderWidth,borderHeight*(97));
        path.lineTo(borderWidth*(14),borderHeight*(97));
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(36),borderHeight*(97));
        path.lineTo(borderWidth*(74),borderHeight*(97));
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(86),borderHeight*(97));
        path.lineTo(borderWidth*(99),borderHeight*(97));
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);
        textPaint.setTextSize(10 * height/100);

        path.reset();
        path.moveTo(borderWidth*(16),borderHeight*(97));
        path.lineTo(borderWidth*(24),borderHeight*(97));
        canvas.drawTextOnPath("#",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(26),borderHeight*(97));
        path.lineTo(borderWidth*(34),borderHeight*(97));
        canvas.drawTextOnPath(",",path,0,0,textPaint);
        path.reset();

        path.moveTo(borderWidth*(76),borderHeight*(97));
        path.lineTo(borderWidth*(84),borderHeight*(97));
        canvas.drawTextOnPath(".",path,0,0,textPaint);
    }
    /**
     * Stores the theme for all instances and rebuilds colors[0] with a fixed alpha prefix, so
     * themeColor must be six hex digits for "#25"+themeColor to parse. Takes effect on the next
     * draw of each instance, except for paintBlur colours already set in earlier constructors.
     */
    public static void setColor(String themeColor) {
        CustomKeyboard13.themeColor = themeColor;
        CustomKeyboard13.colors = new String[]{"#25" + themeColor, "#4DFFFFFF"};
    }

    /**
     * Renders in layers, with later layers painted over earlier ones: black fill, grid, dot pairs,
     * polygon outlines, keys, then labels.
     */
    @Override
    public void draw(Canvas canvas) {
        // Covers the whole canvas, which is what lets getOpacity report OPAQUE.
        canvas.drawColor(Color.BLACK);

        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        // Width is split into 100 units and height into 102, so the 101.8-unit bottom row fits.
        // For bounds 1000 by 408, borderWidth = 10 and borderHeight = 4.
        borderWidth = width/100;
        borderHeight = height/102;

        // paint keeps the fill style, shader and corner effect from the previous drawKeyDesign
        // call, so they are reset here before the grid strokes.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // The grid, dots and polygons all use the horizontal unit on both axes, so they keep
        // square spacing whatever the aspect ratio.
        float xTruff = borderWidth;
        path.reset();
        // Forty horizontal lines at y = 0 to 39 units of width; with 1000 px width they stop at y
        // = 390, so they cover only part of a taller bounds.
        for(int i=0;i<40;i++){
            path.reset();
            path.moveTo(0,i*xTruff);
            path.lineTo(width,i*xTruff);
            canvas.drawPath(path,paint);
        }
        // Sixty vertical lines at x = 0 to 59 units, covering the left part of the width and
        // running the full height.
        for(int i=0;i<60;i++){
            path.reset();
            path.moveTo(i*xTruff,0);
            path.lineTo(i*xTruff,height);
            canvas.drawPath(path,paint);
        }

        // Each dot is a pair: a quarter-unit circle in paintBlur, then a half-unit circle in
        // paintFill drawn over it at the same centre.
        canvas.drawCircle(7*xTruff, 10*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(7*xTruff, 10*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(5*xTruff, 20*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(5*xTruff, 20*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(20*xTruff, 3*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(20*xTruff, 3*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(32*xTruff, 13*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(32*xTruff, 13*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(39*xTruff, 29*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(39*xTruff, 29*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(24*xTruff, 17*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(24*xTruff, 17*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(14*xTruff, 25*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(14*xTruff, 25*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(37*xTruff, 11*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(37*xTruff, 11*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(42*xTruff, 22*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(42*xTruff, 22*xTruff, borderWidth/2, paintFill);
        canvas.drawCircle(48*xTruff, 15*xTruff, borderWidth/4, paintBlur);
        canvas.drawCircle(48*xTruff, 15*xTruff, borderWidth/2, paintFill);
        // The last pair is larger, with radii of half and three-quarter units.
        canvas.drawCircle(19*xTruff, 15*xTruff, borderWidth/2, paintBlur);
        canvas.drawCircle(19*xTruff, 15*xTruff, 3*borderWidth/4, paintFill);

        // Outlines use a thicker stroke and the theme colour with a fixed alpha prefix; parseColor
        // throws if themeColor does not form a valid colour.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35"+ themeColor));
        // One PolygonPath is reused; each outline is drawn right after its createPolygon call and
        // before the next call builds another shape.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14*xTruff, 15*xTruff, 5*xTruff, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*xTruff, 20*xTruff, 5*xTruff, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(14*xTruff, 25*xTruff, 5*xTruff, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*xTruff, 10*xTruff, 5*xTruff, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        // Keys are drawn after the decoration so they cover the grid and dots where they overlap.
        drawKeyDesign(canvas);
        // Labels are drawn last so they sit on top of the key fills.
        if(isLoadStaticData){
            getKeys(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    /**
     * Always OPAQUE, matching the full black fill in draw; setAlpha and setColorFilter are
     * ignored, so nothing changes this.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Any level change triggers a redraw, and returning true reports that the drawable's
     * appearance changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Same setup as the no-argument constructor, plus storing whether labels are drawn.
     */
    public CustomKeyboard13(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
