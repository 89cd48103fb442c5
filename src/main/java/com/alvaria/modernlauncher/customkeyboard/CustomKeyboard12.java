/*
 * Draws a fixed keyboard picture as an Android Drawable. draw paints a black background, a partial
 * grid of thin lines, pairs of small dot circles and four PolygonPath outlines. It then calls
 * drawKeyDesign for gradient-stroked rounded key outlines and, only for instances built with true,
 * getKeys for the key labels. Every position is a multiple of one hundredth of the bounds width or
 * one hundred-and-second of the bounds height, recomputed from getBounds on each draw. One Paint
 * and one Path are shared by all steps, so each step sets the paint state it needs before drawing.
 * The theme colour is static and read again on each draw, so setColor affects every instance.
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

/**
 * The image depends only on the bounds, the static colours and the constructor flag; level, alpha
 * and colour filter are not read by draw.
 */
public class CustomKeyboard12 extends Drawable {
    /**
     * Stroke paint shared by the grid, the PolygonPath outlines and the key outlines. draw resets
     * its effect, shader and colour first because drawKeyDesign leaves its last gradient and
     * corner effect on it.
     */
    private final Paint paint;
    /**
     * Label paint for getKeys; its size is switched between 10% and 6% of the height as the labels
     * are drawn.
     */
    private final TextPaint textPaint;
    /**
     * Paint for the smaller circle of each dot pair. Its colour is copied from colors[0] once in
     * the constructor, so a later setColor does not change it for an existing instance.
     */
    private final Paint _paintBlur;
    /**
     * Corner radius of 15 pixels for the key rectangles; it is fixed and does not scale with the
     * bounds.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Bounds size in pixels, overwritten at the start of every draw.
     */
    private float width;
    private float height;
    /**
     * Horizontal unit, width / 100; key x positions, grid spacing and dot positions are multiples
     * of it. Example: width 1080 gives 10.8 px.
     */
    private float borderWidth;
    /**
     * Vertical unit, height / 102, so the bottom key row can end at 101.8 units and still stay
     * inside the bounds.
     */
    private float borderHeight;
    /**
     * Scratch path reused for every shape and every text baseline; each use starts with reset, so
     * no shape carries over into the next.
     */
    private Path path;
    /**
     * Set only by the boolean constructor; when false, draw skips getKeys and shows the key
     * outlines without labels.
     */
    private boolean isLoadStaticData;
    /**
     * Paint for the larger circle of each dot pair; draw replaces it with a new Paint each time.
     */
    private Paint paintFill;
    /**
     * Six hex digits without a leading '#', because every use prepends '#' or '#' plus an alpha
     * pair. Static, so shared by all instances.
     */
    private static String themeColor = "00FF00";
    /**
     * Index 0 colours the grid lines and the small dot circles, index 1 the large dot circles;
     * setColor rebuilds the array.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};

    /**
     * Builds an instance that never draws labels, since isLoadStaticData keeps its default false.
     */
    public CustomKeyboard12() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        _paintBlur=new Paint(Paint.ANTI_ALIAS_FLAG);
        // colors[0] is read here, so setColor must run before construction for the small dots to
        // follow the theme.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        this.cornerPathEffect = new CornerPathEffect(15);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Replaces the theme for every instance; nothing is parsed here. The string must be exactly
     * six hex digits: with four digits "#" + color fails to parse in drawKeyDesign, with eight
     * "#25" + color fails in draw, so Color.parseColor throws on the next draw.
     */
    public static void setColor(String color) {
        themeColor = color;
        colors = new String[]{"#25" + color, "#4DFFFFFF"};
    }
    /**
     * Last gradient built in drawKeyDesign. When a loop index matches no branch, the key keeps
     * this previous gradient, so a changed loop range needs matching branches.
     */
    private LinearGradient linearGradient;

    /**
     * Strokes five rows of rounded key rectangles, each with a three-stop diagonal gradient from
     * its top-left corner toward its bottom-right. Five gradients are used, and the end colour of
     * each is the start colour of the next, so neighbouring keys continue the blend. In a row,
     * keys 10 units apart step through the gradients with a period of 50 units, so keys at i and i
     * + 50 match.
     */
    private void drawKeyDesign(Canvas canvas) {
        // The theme colour is parsed with '#' prepended; a wrong-length theme string makes this
        // call throw.
        paint.setColor(Color.parseColor("#"+themeColor));

        // Stroke is a quarter unit wide: for width 1000 that is 2.5 px.
        paint.setStrokeWidth(borderWidth / 4f);

        paint.setStyle(Paint.Style.STROKE);

        // The corner effect stays on the shared paint after this method returns; draw clears it
        // again.
        paint.setPathEffect(cornerPathEffect);


        // Number row: i = 1, 11, ..., 91 gives ten keys, each 8 units wide with a 2-unit gap,
        // spanning x 1 to 99 and y 1 to 18.
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo(borderWidth * i, borderHeight);
            path.lineTo(borderWidth * (i + 8), borderHeight);
            path.lineTo(borderWidth * (i + 8), borderHeight * 18);
            path.lineTo(borderWidth * i, borderHeight * 18);

            path.close();
            if(i==1||i==51) {
                // This gradient line ends at y 21, below the key's bottom at 18. The stops at 0.1,
                // 0.5 and 0.9 put the dark middle colour halfway, and CLAMP keeps the end colours
                // outside the line.
                linearGradient = new LinearGradient(borderWidth * i, borderHeight, borderWidth * (i+8), borderHeight * 21, new int[]{Color.parseColor("#0300b8"), Color.parseColor("#000000"), Color.parseColor("#04c45b")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==11||i==61){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight, borderWidth * (i+8), borderHeight * 21, new int[]{Color.parseColor("#04c45b"), Color.parseColor("#000000"), Color.parseColor("#dbeb07")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==21||i==71){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight, borderWidth * (i+8),borderHeight * 21, new int[]{Color.parseColor("#dbeb07"), Color.parseColor("#000000"), Color.parseColor("#dc07eb")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==31||i==81){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight, borderWidth * (i+8), borderHeight * 21, new int[]{Color.parseColor("#dc07eb"), Color.parseColor("#000000"), Color.parseColor("#07ebdc")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==41||i==91){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight, borderWidth * (i+8), borderHeight * 21, new int[]{Color.parseColor("#07ebdc"), Color.parseColor("#000000"), Color.parseColor("#FF0000")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }
            // The gradient shader, not the theme colour, decides the stroke colour of each key.
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }

        // Second row, y 22 to 39, with the same x positions as the first; here the gradient line
        // ends exactly at the key's bottom.
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo(borderWidth * i, borderHeight * 22);
            path.lineTo(borderWidth * (i + 8), borderHeight * 22);
            path.lineTo(borderWidth * (i + 8), borderHeight * 39);
            path.lineTo(borderWidth * i, borderHeight * 39);

            path.close();
            if(i==1||i==51) {
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*22, borderWidth * (i+8), borderHeight * 39, new int[]{Color.parseColor("#0300b8"), Color.parseColor("#000000"), Color.parseColor("#04c45b")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==11||i==61){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*22, borderWidth * (i+8), borderHeight * 39, new int[]{Color.parseColor("#04c45b"), Color.parseColor("#000000"), Color.parseColor("#dbeb07")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==21||i==71){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*22, borderWidth * (i+8), borderHeight * 39, new int[]{Color.parseColor("#dbeb07"), Color.parseColor("#000000"), Color.parseColor("#dc07eb")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==31||i==81){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*22, borderWidth * (i+8), borderHeight * 39, new int[]{Color.parseColor("#dc07eb"), Color.parseColor("#000000"), Color.parseColor("#07ebdc")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==41||i==91){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*22, borderWidth * (i+8), borderHeight * 39, new int[]{Color.parseColor("#07ebdc"), Color.parseColor("#000000"), Color.parseColor("#FF0000")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }


        paint.setShader(null);
        // Third row, y 43 to 60: i = 6, 16, ..., 86 gives nine keys shifted 5 units right, so the
        // row spans x 6 to 94 with equal 6-unit margins.
        for (int i = 6; i <= 90; i += 10) {
            path.reset();
            path.moveTo(borderWidth * i, borderHeight * 43);
            path.lineTo(borderWidth * (i + 8), borderHeight * 43);
            path.lineTo(borderWidth * (i + 8), borderHeight * 60);
            path.lineTo(borderWidth * i, borderHeight * 60);
            path.close();

            // The branches cover all nine indices and start the gradient cycle at the first key,
            // as in the rows above.
            if(i==6||i==56) {
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*43, borderWidth * (i+8), borderHeight * 60, new int[]{Color.parseColor("#0300b8"), Color.parseColor("#000000"), Color.parseColor("#04c45b")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==16||i==66){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*43, borderWidth * (i+8), borderHeight * 60, new int[]{Color.parseColor("#04c45b"), Color.parseColor("#000000"), Color.parseColor("#dbeb07")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==26||i==76){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*43, borderWidth * (i+8), borderHeight * 60, new int[]{Color.parseColor("#dbeb07"), Color.parseColor("#000000"), Color.parseColor("#dc07eb")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==36||i==86){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*43, borderWidth * (i+8), borderHeight * 60, new int[]{Color.parseColor("#dc07eb"), Color.parseColor("#000000"), Color.parseColor("#07ebdc")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==46){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*43, borderWidth * (i+8), borderHeight * 60, new int[]{Color.parseColor("#07ebdc"), Color.parseColor("#000000"), Color.parseColor("#FF0000")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }


        // Fourth row, y 64 to 81, begins with a 13-unit-wide key from x 1 to 14 using the first
        // gradient.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 81);
        path.lineTo(borderWidth, borderHeight * 81);
        path.close();
        linearGradient = new LinearGradient(borderWidth, borderHeight*64, borderWidth*14, borderHeight * 81, new int[]{Color.parseColor("#0300b8"), Color.parseColor("#000000"), Color.parseColor("#04c45b")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        // i = 16, 26, ..., 76 gives seven standard keys between the two wide ones. The cycle
        // starts at the second gradient because the wide key took the first: 16 uses the second,
        // 56 the first, 76 the third.
        for (int i = 16; i <= 85; i += 10) {
            path.reset();
            path.moveTo(borderWidth * i, borderHeight * 64);
            path.lineTo(borderWidth * (i + 8), borderHeight * 64);
            path.lineTo(borderWidth * (i + 8), borderHeight * 81);
            path.lineTo(borderWidth * i, borderHeight * 81);
            path.close();
            if(i==16||i==66) {
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*64, borderWidth * (i+8), borderHeight * 81, new int[]{Color.parseColor("#04c45b"), Color.parseColor("#000000"), Color.parseColor("#dbeb07")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==26||i==76){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*64, borderWidth * (i+8), borderHeight * 81, new int[]{Color.parseColor("#dbeb07"), Color.parseColor("#000000"), Color.parseColor("#dc07eb")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==36){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*64, borderWidth * (i+8), borderHeight * 81, new int[]{Color.parseColor("#dc07eb"), Color.parseColor("#000000"), Color.parseColor("#07ebdc")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==46){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*64, borderWidth * (i+8), borderHeight * 81, new int[]{Color.parseColor("#07ebdc"), Color.parseColor("#000000"), Color.parseColor("#FF0000")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }else if(i==56){
                linearGradient = new LinearGradient(borderWidth * i, borderHeight*64, borderWidth * (i+8), borderHeight * 81, new int[]{Color.parseColor("#0300b8"), Color.parseColor("#000000"), Color.parseColor("#04c45b")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }


        // Wide right key of the fourth row, x 86 to 99, the same width as the left one.
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 81);
        path.lineTo(borderWidth * 86, borderHeight * 81);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 86, borderHeight*64, borderWidth*99, borderHeight * 81, new int[]{Color.parseColor("#dc07eb"), Color.parseColor("#000000"), Color.parseColor("#07ebdc")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);


        // Bottom row, y 85 to 101.8 units. Its six keys are built one by one, and their gradient
        // lines reach y 102.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight*101.8f);
        path.lineTo(borderWidth,  borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth, borderHeight*85, borderWidth*14, borderHeight * 102, new int[]{Color.parseColor("#0300b8"), Color.parseColor("#000000"), Color.parseColor("#04c45b")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight * 85);
        path.lineTo(borderWidth * 24, borderHeight*101.8f);
        path.lineTo(borderWidth * 16, borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 16, borderHeight*85, borderWidth*24, borderHeight * 102, new int[]{Color.parseColor("#04c45b"), Color.parseColor("#000000"), Color.parseColor("#dbeb07")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight * 85);
        path.lineTo(borderWidth * 34, borderHeight*101.8f);
        path.lineTo(borderWidth * 26, borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 26, borderHeight*85, borderWidth*34, borderHeight * 102, new int[]{Color.parseColor("#dbeb07"), Color.parseColor("#000000"), Color.parseColor("#dc07eb")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        // Widest key, x 36 to 74, 38 units across the middle of the bottom row.
        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight*101.8f);
        path.lineTo(borderWidth * 36, borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 36, borderHeight*85, borderWidth*74, borderHeight * 102, new int[]{Color.parseColor("#dc07eb"), Color.parseColor("#000000"), Color.parseColor("#07ebdc")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight * 85);
        path.lineTo(borderWidth * 84, borderHeight*101.8f);
        path.lineTo(borderWidth * 76, borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 76, borderHeight*85, borderWidth*84, borderHeight * 102, new int[]{Color.parseColor("#07ebdc"), Color.parseColor("#000000"), Color.parseColor("#FF0000")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        // Bottom-right key, x 86 to 99, starts the gradient cycle again.
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight*101.8f);
        path.lineTo(borderWidth * 86, borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth * 86, borderHeight*85, borderWidth*99, borderHeight * 102, new int[]{Color.parseColor("#0300b8"), Color.parseColor("#000000"), Color.parseColor("#04c45b")}, new float[]{0.1f, 0.5f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);


    }

    /**
     * Draws white labels for the keys outlined by drawKeyDesign, each along a horizontal segment
     * spanning its key. With Align.CENTER and zero offsets, the text is centred on that segment
     * and its baseline lies on it. Baselines sit at y 13, 34, 55, 76 and 97, a few units above the
     * bottoms of the rows at 18, 39, 60, 81 and 101.8.
     */
    private void getKeys(Canvas canvas) {

        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the height: for height 612 that is 61.2 px, against key
        // rows 17 units or 102 px tall.
        textPaint.setTextSize(height * 10 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // For width 1000 this segment runs from x 10 to 90, so "1" is centred at x 50, the middle
        // of the first key.
        path.moveTo(borderWidth, borderHeight * 13);
        path.lineTo(borderWidth * 9, borderHeight * 13);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 13);
        path.lineTo(borderWidth * 19, borderHeight * 13);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 13);
        path.lineTo(borderWidth * 29, borderHeight * 13);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 13);
        path.lineTo(borderWidth * 39, borderHeight * 13);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 13);
        path.lineTo(borderWidth * 49, borderHeight * 13);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 13);
        path.lineTo(borderWidth * 59, borderHeight * 13);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 13);
        path.lineTo(borderWidth * 69, borderHeight * 13);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 13);
        path.lineTo(borderWidth * 79, borderHeight * 13);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 13);
        path.lineTo(borderWidth * 89, borderHeight * 13);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 13);
        path.lineTo(borderWidth * 99, borderHeight * 13);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        //row2
        path.reset();
        path.moveTo(borderWidth, borderHeight * 34);
        path.lineTo(borderWidth * 9, borderHeight * 34);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 34);
        path.lineTo(borderWidth * 19, borderHeight * 34);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 34);
        path.lineTo(borderWidth * 29, borderHeight * 34);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 34);
        path.lineTo(borderWidth * 39, borderHeight * 34);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 34);
        path.lineTo(borderWidth * 49, borderHeight * 34);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 34);
        path.lineTo(borderWidth * 59, borderHeight * 34);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 34);
        path.lineTo(borderWidth * 69, borderHeight * 34);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 34);
        path.lineTo(borderWidth * 79, borderHeight * 34);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 34);
        path.lineTo(borderWidth * 89, borderHeight * 34);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 34);
        path.lineTo(borderWidth * 99, borderHeight * 34);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        //row3
        path.reset();
        // Row three labels follow the shifted x range 6 to 94 of its keys.
        path.moveTo(borderWidth * 6, borderHeight * 55);
        path.lineTo(borderWidth * 14, borderHeight * 55);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 55);
        path.lineTo(borderWidth * 24, borderHeight * 55);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 55);
        path.lineTo(borderWidth * 34, borderHeight * 55);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 55);
        path.lineTo(borderWidth * 44, borderHeight * 55);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 55);
        path.lineTo(borderWidth * 54, borderHeight * 55);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 55);
        path.lineTo(borderWidth * 64, borderHeight * 55);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 55);
        path.lineTo(borderWidth * 74, borderHeight * 55);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 55);
        path.lineTo(borderWidth * 84, borderHeight * 55);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 55);
        path.lineTo(borderWidth * 94, borderHeight * 55);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);


        // Multi-letter labels use 6% of the height so they fit the wide keys. The size must return
        // to 10% before the next single letter, as the following lines do.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth, borderHeight * 76);
        path.lineTo(borderWidth * 14, borderHeight * 76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 76);
        path.lineTo(borderWidth * 99, borderHeight * 76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        textPaint.setTextSize(height * 10 / 100);
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 76);
        path.lineTo(borderWidth * 24, borderHeight * 76);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 76);
        path.lineTo(borderWidth * 34, borderHeight * 76);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 76);
        path.lineTo(borderWidth * 44, borderHeight * 76);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 76);
        path.lineTo(borderWidth * 54, borderHeight * 76);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 76);
        path.lineTo(borderWidth * 64, borderHeight * 76);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 76);
        path.lineTo(borderWidth * 74, borderHeight * 76);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 76);
        path.lineTo(borderWidth * 84, borderHeight * 76);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // The bottom row again starts with the smaller size for its word labels.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth, borderHeight * 97);
        path.lineTo(borderWidth * 14, borderHeight * 97);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 97);
        path.lineTo(borderWidth * 74, borderHeight * 97);
        // SPACE is centred on the 38-unit key from x 36 to 74, at x 55 units.
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 97);
        path.lineTo(borderWidth * 99, borderHeight * 97);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        // Back to 10% for the single-character keys #, comma and period.
        textPaint.setTextSize(height * 10 / 100);
        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 97);
        path.lineTo(borderWidth * 24, borderHeight * 97);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 97);
        path.lineTo(borderWidth * 34, borderHeight * 97);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 97);
        path.lineTo(borderWidth * 84, borderHeight * 97);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole clip with black before anything else; this is what lets getOpacity
        // report OPAQUE.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        // Units are recomputed from the current bounds on every draw, so the image follows
        // setBounds with no extra call. Example: bounds 1000 x 612 give units of 10 px across and
        // 6 px down.
        width = bounds.width();
        height = bounds.height();
        borderWidth = width / 100f;
        borderHeight = height / 102f;




        // Resets the shared stroke paint. drawKeyDesign leaves a gradient shader and corner effect
        // on it, and without this the next grid would be stroked with the last key's gradient and
        // rounded corners.
        paint.setStrokeWidth(borderWidth / 10);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh anti-aliased fill paint each draw, with no mask filter, coloured from colors[1].
        paintFill = new Paint();
        paintFill.setAntiAlias(true);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Both line directions use the horizontal unit, so the grid cells are square.
        float lineSpace = borderWidth;
        path.reset();

        // 40 horizontal lines at 0 to 39 width units: for bounds 1000 x 612 they reach y 390.
        for (int i = 0; i < 40; i++) {
            path.reset();
            path.moveTo(0, i * lineSpace);
            path.lineTo(width, i * lineSpace);
            canvas.drawPath(path, paint);
        }
        // 60 vertical lines reach x 59 units, so for width 1000 the grid ends at x 590.
        for (int i = 0; i < 60; i++) {
            path.reset();
            path.moveTo(i * lineSpace, 0);
            path.lineTo(i * lineSpace, height);
            canvas.drawPath(path, paint);
        }
        //Dots
        canvas.drawCircle(7 * borderWidth,10*borderWidth, borderWidth/4, _paintBlur);
        // The half-unit circle is drawn over the quarter-unit one at the same centre. Every dot
        // repeats this pair, and its y is also given in width units.
        canvas.drawCircle(7 * borderWidth,10*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(5 * borderWidth,20*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(5 * borderWidth,20*borderWidth, borderWidth/2, paintFill);
        canvas.drawCircle(20 * borderWidth,3*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(20 * borderWidth,3*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(32 * borderWidth,13*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(32 * borderWidth,13*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(39 * borderWidth,29*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(39 * borderWidth,29*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(24 * borderWidth,17*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(24 * borderWidth,17*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(14 * borderWidth,25*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(14 * borderWidth,25*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(37 * borderWidth,11*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(37 * borderWidth,11*borderWidth, borderWidth/2, paintFill);


        canvas.drawCircle(42 * borderWidth,22*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(42 * borderWidth,22*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(48 * borderWidth,15*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(48 * borderWidth,15*borderWidth, borderWidth/2, paintFill);
        // The last dot is larger: a half-unit circle under a three-quarter-unit one.
        canvas.drawCircle(19 * borderWidth,15*borderWidth, borderWidth/2, _paintBlur);
        canvas.drawCircle(19 * borderWidth,15*borderWidth, borderWidth*3/4, paintFill);

        // The PolygonPath outlines use a thinner stroke and the theme colour with the alpha pair
        // 35 prepended.
        paint.setStrokeWidth(borderWidth / 6);
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath is reused. Each createPolygon call is drawn right away through getPath,
        // with two position arguments in width units and the same last two arguments for all four.
        PolygonPath polygonPath=new PolygonPath();
        polygonPath.createPolygon(14*borderWidth,15*borderWidth,borderWidth*5,6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22*borderWidth,20*borderWidth,borderWidth*5,6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(14*borderWidth,25*borderWidth,borderWidth*5,6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22*borderWidth,10*borderWidth,borderWidth*5,6);
        canvas.drawPath(polygonPath.getPath(), paint);
        // Keys are drawn after the background so their outlines lie on top. The stroke width,
        // effect and shader they leave on the shared paint are reset at the start of the next
        // draw.
        drawKeyDesign(canvas);

        // Labels come last so they sit over the key outlines.
        if(isLoadStaticData){
            getKeys(canvas);
        }

    }

    /**
     * Does the same setup as the no-argument constructor, but stores the flag that makes draw call
     * getKeys. The small-dot colour is taken from the static colors[0] current at this moment.
     */
    public CustomKeyboard12(boolean bool) {
        this.isLoadStaticData = bool;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.cornerPathEffect = new CornerPathEffect(15);
        _paintBlur=new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Requests a redraw and returns true, which tells the Drawable framework the level change
     * altered the look; draw itself never reads the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }


    /**
     * OPAQUE matches draw, which covers the canvas with black first.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Alpha has no effect; each paint keeps the alpha of its own colour.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Colour filters have no effect; none of the paints receives one.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
