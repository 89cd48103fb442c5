/*
 * Paints a decorative on-screen keyboard as an Android Drawable. Each draw fills the bounds black,
 * lays a faint grid with dots and hexagon outlines behind, then draws key shapes with themed
 * vertical gradients and outlines, and adds key labels last when the instance was built with
 * isLoadStaticData true. Every position is a multiple of borderWidth (a hundredth of the bounds
 * width) or borderHeight (a 102nd of the height), both recomputed at each draw, so the picture
 * scales to any bounds. The theme color is static: setColor changes it for every instance, and
 * each draw reads it. The paints and the path are reused fields, so drawKeyDesign and getKeys
 * depend on draw having set the unit sizes first.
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
 * Drawable class
 *
 */
public class CustomKeyboard30 extends Drawable {

    /**
     * Shared by the grid lines, the hexagons and the key fills. draw and drawKeyDesign each set
     * its style, shader and path effect before use, because whatever the previous step left on it
     * carries over.
     */
    private final Paint paint;
    /**
     * Outline paint for the keys, stroked over the same paths that paint fills.
     */
    private final Paint paint2;
    private final TextPaint textPaint;
    /**
     * Scratch path reused for the grid lines, the rectangular keys and the label baselines; it is
     * reset before each new shape.
     */
    private Path path;
    /**
     * Small inner dot color. It is read from colors[0] only once, in the constructor, so a later
     * setColor does not recolor the dots of an existing instance.
     */
    private final Paint _paintBlur;
    /**
     * One PolygonPath rebuilt by createPolygon for each polygon key; its path is drawn before the
     * next createPolygon call replaces it.
     */
    private final PolygonPath drawMyShape;
    /**
     * Radius of 10 pixels, not scaled with the bounds, used to round the corners of the
     * rectangular keys.
     */
    private final CornerPathEffect cornerPathEffect;
    private float width;
    private float height;
    /**
     * Horizontal unit, width / 100; a 1000 px wide bounds gives 10.
     */
    private float borderWidth;
    /**
     * Vertical unit, height / 102; a 510 px tall bounds gives 5. The bottom row ends at 101.8
     * units, just inside the 102.
     */
    private float borderHeight;
    /**
     * Scratch gradient, replaced for every key before it is set on paint.
     */
    private LinearGradient linearGradient;
    /**
     * Six hex digits without '#'. It is prefixed with "#" or with an alpha byte such as "#4D", so
     * a string of any other length makes Color.parseColor throw IllegalArgumentException during
     * draw.
     */
    private static String themeColor = "00ff00";
    /**
     * Index 0 is the grid line and inner dot color; index 1 is the outer dot color. setColor
     * replaces the whole array.
     */
    private static String[] colors = {
            "#26ff0000",
            "#4DFFFFFF",
    };
    private Paint paintFill;
    /**
     * Set only by the boolean constructor; while false, getKeys is never called and no labels are
     * drawn.
     */
    private boolean isLoadStaticData;

    /**
     * Leaves isLoadStaticData false, so instances built this way draw key shapes without labels.
     * Sizes stay zero until the first draw.
     */
    public CustomKeyboard30() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        drawMyShape = new PolygonPath();
        // 10 pixel corner radius.
        cornerPathEffect = new CornerPathEffect(10);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draw a design for the keys
     * @param canvas canvas
     */
    private void drawKeyDesign(Canvas canvas) {

        // Draw keys
        paint.setStrokeWidth(borderWidth / 4);
        // FILL is needed here because draw leaves paint in STROKE style for the grid and hexagons.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        // Once a shader is set, the gradient supplies the fill color and only this color's alpha
        // scales it.
        paint.setColor(Color.parseColor("#" + themeColor));
        paint2.setColor(Color.parseColor("#" + themeColor));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(borderWidth / 4);
        paint2.setPathEffect(null);
        // i takes 1, 11, …, 91, giving ten keys centered at x = 5, 15, …, 95 units and y = 9.5
        // units, with a size argument of 8 units. With units of 10 and 5 this gives x = 50 … 950
        // px, y = 47.5 px and size 40 px.
        for(int i = 1;i <= 100; i = i + 10) {

            // x0 equals x1, so the gradient runs only vertically, from y = 1 to y = 18 units. It
            // stays black up to 20% of that span, blends to the theme color at alpha 4D by 80%,
            // and CLAMP holds the end colors beyond that range.
            linearGradient = new LinearGradient(borderWidth * (i+8) / 2, borderHeight, borderWidth * (i+8) / 2,borderHeight * 18,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i+4),borderHeight * 19 / 2,borderHeight * 8,8);
            canvas.drawPath(drawMyShape.getPath(),paint);
            // The outline is drawn after the fill so it stays visible on top of it.
            canvas.drawPath(drawMyShape.getPath(),paint2);
        }
        // Second row: the same ten x positions, centered at y = 30.5 units, with the gradient
        // spanning 22 to 39 units.
        for(int i = 1;i <= 100; i = i + 10) {

            linearGradient = new LinearGradient(borderWidth * (i+8) / 2, borderHeight * 22, borderWidth * (i+8) / 2,borderHeight * 39,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i+4),borderHeight * 61 / 2,borderHeight * 8,8);
            canvas.drawPath(drawMyShape.getPath(),paint);
            canvas.drawPath(drawMyShape.getPath(),paint2);
        }
        paint.setShader(null);
        // i takes 6, 16, …, 86, giving nine keys centered at x = 10 … 90 units, offset half a key
        // from the rows above, at y = 51.5 units.
        for(int i = 6;i <= 90; i = i + 10) {

            linearGradient = new LinearGradient(borderWidth * (i+8) / 2, borderHeight * 43, borderWidth * (i+8) / 2,borderHeight * 60,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i+4),borderHeight * 103 / 2,borderHeight * 8,8);
            canvas.drawPath(drawMyShape.getPath(),paint);
            canvas.drawPath(drawMyShape.getPath(),paint2);
        }

        // Left wide key spans 1 to 14 units across and 64 to 81 units down.
        path.reset();
        path.moveTo(borderWidth,borderHeight * 64);
        path.lineTo(borderWidth * 14,borderHeight * 64);
        path.lineTo(borderWidth * 14,borderHeight * 81);
        path.lineTo(borderWidth,borderHeight * 81);
        path.close();

        linearGradient = new LinearGradient(borderWidth * 14 / 2, borderHeight * 64, borderWidth * 14 / 2,borderHeight * 81,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // Rounded corners apply only to this rectangle; both paints drop the effect again before
        // the polygon keys are drawn.
        paint.setPathEffect(cornerPathEffect);
        paint2.setPathEffect(cornerPathEffect);
        canvas.drawPath(path,paint);
        canvas.drawPath(path,paint2);

        paint.setPathEffect(null);
        paint2.setPathEffect(null);

        // i takes 16, 26, …, 76, giving seven keys at x = 20 … 80 units and y = 72.5 units,
        // between the two wide keys.
        for(int i = 16;i <= 85; i = i + 10) {

            linearGradient = new LinearGradient(borderWidth * (i+8) / 2, borderHeight * 64, borderWidth * (i+8) / 2,borderHeight * 81,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            drawMyShape.createPolygon(borderWidth * (i+4),borderHeight * 145 / 2,borderHeight * 8,8);
            canvas.drawPath(drawMyShape.getPath(),paint);
            canvas.drawPath(drawMyShape.getPath(),paint2);
        }


        path.reset();
        // Right wide key spans 86 to 99 units, mirroring the left one.
        path.moveTo(borderWidth * 86,borderHeight * 64);
        path.lineTo(borderWidth * 99,borderHeight * 64);
        path.lineTo(borderWidth * 99,borderHeight * 81);
        path.lineTo(borderWidth * 86,borderHeight * 81);
        path.close();

        // Gradient x of 92.5 units is the center of the 86 to 99 span; only the y values affect
        // the result.
        linearGradient = new LinearGradient(borderWidth * 185 / 2, borderHeight * 64, borderWidth * 185 / 2,borderHeight * 81,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setPathEffect(cornerPathEffect);
        paint2.setPathEffect(cornerPathEffect);
        canvas.drawPath(path,paint);
        canvas.drawPath(path,paint2);


        path.reset();
        // cornerPathEffect, set for the previous rectangle, is still on both paints, so this 1 to
        // 14 unit rectangle is rounded as well.
        path.moveTo(borderWidth,borderHeight * 85);
        path.lineTo(borderWidth * 14,borderHeight * 85);
        path.lineTo(borderWidth * 14,borderHeight * 101.8f);
        path.lineTo(borderWidth,borderHeight * 101.8f);
        path.close();

        linearGradient = new LinearGradient(borderWidth * 14 / 2, borderHeight * 85, borderWidth * 14 / 2,borderHeight * 101.8f,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        canvas.drawPath(path,paint2);

        // Cleared before the single polygon keys that follow.
        paint.setPathEffect(null);
        paint2.setPathEffect(null);

        linearGradient = new LinearGradient(borderWidth * 40 / 2, borderHeight * 85, borderWidth * 40 / 2,borderHeight * 101.8f,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // Keys at x = 20 and 30 units; y = 186.8 / 2 = 93.4 units, the middle of the 85 to 101.8
        // row.
        drawMyShape.createPolygon(borderWidth * 20,borderHeight * 186.8f / 2,borderHeight * 8,8);
        canvas.drawPath(drawMyShape.getPath(),paint);
        canvas.drawPath(drawMyShape.getPath(),paint2);

        linearGradient = new LinearGradient(borderWidth * 60 / 2, borderHeight * 85, borderWidth * 60 / 2,borderHeight * 101.8f,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        drawMyShape.createPolygon(borderWidth * 30,borderHeight * 186.8f / 2,borderHeight * 8,8);
        canvas.drawPath(drawMyShape.getPath(),paint);
        canvas.drawPath(drawMyShape.getPath(),paint2);


        path.reset();
        // Wide middle key spanning 36 to 74 units.
        path.moveTo(borderWidth * 36,borderHeight * 85);
        path.lineTo(borderWidth * 74,borderHeight * 85);
        path.lineTo(borderWidth * 74,borderHeight * 101.8f);
        path.lineTo(borderWidth * 36,borderHeight * 101.8f);
        path.close();

        linearGradient = new LinearGradient(borderWidth * 110 / 2, borderHeight * 85, borderWidth * 110 / 2,borderHeight * 101.8f,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setPathEffect(cornerPathEffect);
        paint2.setPathEffect(cornerPathEffect);
        canvas.drawPath(path,paint);
        canvas.drawPath(path,paint2);

        paint.setPathEffect(null);
        paint2.setPathEffect(null);

        linearGradient = new LinearGradient(borderWidth * 160 / 2, borderHeight * 85, borderWidth * 160 / 2,borderHeight * 101.8f,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // Single polygon key at x = 80 units, between the middle and right rectangles.
        drawMyShape.createPolygon(borderWidth * 80,borderHeight * 186.8f / 2,borderHeight * 8,8);
        canvas.drawPath(drawMyShape.getPath(),paint);
        canvas.drawPath(drawMyShape.getPath(),paint2);


        path.reset();
        // Bottom-right rectangle, 86 to 99 units, directly under the upper right one.
        path.moveTo(borderWidth * 86,borderHeight * 85);
        path.lineTo(borderWidth * 99,borderHeight * 85);
        path.lineTo(borderWidth * 99,borderHeight * 101.8f);
        path.lineTo(borderWidth * 86,borderHeight * 101.8f);
        path.close();


        linearGradient = new LinearGradient(borderWidth * 185 / 2, borderHeight * 85, borderWidth * 185 / 2,borderHeight * 101.8f,new int[]{Color.parseColor("#000000"),Color.parseColor("#4D" + themeColor)},new float[]{0.2f,0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setPathEffect(cornerPathEffect);
        paint2.setPathEffect(cornerPathEffect);
        canvas.drawPath(path,paint);
        // cornerPathEffect and the last gradient stay on paint and paint2 when this returns. draw
        // clears the path effect and shader of paint at its start.
        canvas.drawPath(path,paint2);
    }

    /***
     * Prepare the Keys
     * @param canvas canvas
     */
    private void getKeys(Canvas canvas) {

        // Draw numbers
        textPaint.setStyle(Paint.Style.FILL);
        // Letter size is 10% of the bounds height; a 510 px height gives 51 px.
        textPaint.setTextSize((height*10)/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // Each label is drawn along a two-point horizontal path. With CENTER alignment and zero
        // offsets, the text is centered at the path's midpoint and its baseline lies on the path.
        // For "1", the span 1 to 9 centers it at 5 units, the key's x, and the baseline at 13
        // units sits 3.5 units below the key center of 9.5.
        path.moveTo(borderWidth,borderHeight * 13);
        path.lineTo(borderWidth * 9,borderHeight * 13);
        canvas.drawTextOnPath("1",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 11,borderHeight * 13);
        path.lineTo(borderWidth * 19,borderHeight * 13);
        canvas.drawTextOnPath("2",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 21,borderHeight * 13);
        path.lineTo(borderWidth * 29,borderHeight * 13);
        canvas.drawTextOnPath("3",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 31,borderHeight * 13);
        path.lineTo(borderWidth * 39,borderHeight * 13);
        canvas.drawTextOnPath("4",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 41,borderHeight * 13);
        path.lineTo(borderWidth * 49,borderHeight * 13);
        canvas.drawTextOnPath("5",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 51,borderHeight * 13);
        path.lineTo(borderWidth * 59,borderHeight * 13);
        canvas.drawTextOnPath("6",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 61,borderHeight * 13);
        path.lineTo(borderWidth * 69,borderHeight * 13);
        canvas.drawTextOnPath("7",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 71,borderHeight * 13);
        path.lineTo(borderWidth * 79,borderHeight * 13);
        canvas.drawTextOnPath("8",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 81,borderHeight * 13);
        path.lineTo(borderWidth * 89,borderHeight * 13);
        canvas.drawTextOnPath("9",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 91,borderHeight * 13);
        path.lineTo(borderWidth * 99,borderHeight * 13);
        canvas.drawTextOnPath("0",path,0,0,textPaint);

        path.reset();
        // Second row baseline at 34 units, again 3.5 units below the key centers at 30.5.
        path.moveTo(borderWidth,borderHeight * 34);
        path.lineTo(borderWidth * 9,borderHeight * 34);
        canvas.drawTextOnPath("Q",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 11,borderHeight * 34);
        path.lineTo(borderWidth * 19,borderHeight * 34);
        canvas.drawTextOnPath("W",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 21,borderHeight * 34);
        path.lineTo(borderWidth * 29,borderHeight * 34);
        canvas.drawTextOnPath("E",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 31,borderHeight * 34);
        path.lineTo(borderWidth * 39,borderHeight * 34);
        canvas.drawTextOnPath("R",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 41,borderHeight * 34);
        path.lineTo(borderWidth * 49,borderHeight * 34);
        canvas.drawTextOnPath("T",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 51,borderHeight * 34);
        path.lineTo(borderWidth * 59,borderHeight * 34);
        canvas.drawTextOnPath("Y",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 61,borderHeight * 34);
        path.lineTo(borderWidth * 69,borderHeight * 34);
        canvas.drawTextOnPath("U",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 71,borderHeight * 34);
        path.lineTo(borderWidth * 79,borderHeight * 34);
        canvas.drawTextOnPath("I",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 81,borderHeight * 34);
        path.lineTo(borderWidth * 89,borderHeight * 34);
        canvas.drawTextOnPath("O",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 91,borderHeight * 34);
        path.lineTo(borderWidth * 99,borderHeight * 34);
        canvas.drawTextOnPath("P",path,0,0,textPaint);

        path.reset();
        // Third row spans start at 6 units, so "A" centers at 10, matching the shifted key
        // positions.
        path.moveTo(borderWidth * 6,borderHeight * 55);
        path.lineTo(borderWidth * 14,borderHeight * 55);
        canvas.drawTextOnPath("A",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 16,borderHeight * 55);
        path.lineTo(borderWidth * 24,borderHeight * 55);
        canvas.drawTextOnPath("S",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 26,borderHeight * 55);
        path.lineTo(borderWidth * 34,borderHeight * 55);
        canvas.drawTextOnPath("D",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 36,borderHeight * 55);
        path.lineTo(borderWidth * 44,borderHeight * 55);
        canvas.drawTextOnPath("F",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 46,borderHeight * 55);
        path.lineTo(borderWidth * 54,borderHeight * 55);
        canvas.drawTextOnPath("G",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 56,borderHeight * 55);
        path.lineTo(borderWidth * 64,borderHeight * 55);
        canvas.drawTextOnPath("H",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 66,borderHeight * 55);
        path.lineTo(borderWidth * 74,borderHeight * 55);
        canvas.drawTextOnPath("J",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 76,borderHeight * 55);
        path.lineTo(borderWidth * 84,borderHeight * 55);
        canvas.drawTextOnPath("K",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 86,borderHeight * 55);
        path.lineTo(borderWidth * 94,borderHeight * 55);
        canvas.drawTextOnPath("L",path,0,0,textPaint);

        // Word labels on the wide keys use 6% of the height. The size goes back to 10% before the
        // single letters that follow.
        textPaint.setTextSize((height*6)/100);
        path.reset();
        // "CAPS" centers at 7.5 units across the 1 to 14 rectangle.
        path.moveTo(borderWidth,borderHeight * 76);
        path.lineTo(borderWidth * 14,borderHeight * 76);
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 86,borderHeight * 76);
        path.lineTo(borderWidth * 99,borderHeight * 76);
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);


        textPaint.setTextSize((height*10)/100);
        path.reset();
        path.moveTo(borderWidth * 16,borderHeight * 76);
        path.lineTo(borderWidth * 24,borderHeight * 76);
        canvas.drawTextOnPath("Z",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 26,borderHeight * 76);
        path.lineTo(borderWidth * 34,borderHeight * 76);
        canvas.drawTextOnPath("X",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 36,borderHeight * 76);
        path.lineTo(borderWidth * 44,borderHeight * 76);
        canvas.drawTextOnPath("C",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 46,borderHeight * 76);
        path.lineTo(borderWidth * 54,borderHeight * 76);
        canvas.drawTextOnPath("V",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 56,borderHeight * 76);
        path.lineTo(borderWidth * 64,borderHeight * 76);
        canvas.drawTextOnPath("B",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 66,borderHeight * 76);
        path.lineTo(borderWidth * 74,borderHeight * 76);
        canvas.drawTextOnPath("N",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 76,borderHeight * 76);
        path.lineTo(borderWidth * 84,borderHeight * 76);
        canvas.drawTextOnPath("M",path,0,0,textPaint);


        textPaint.setTextSize((height*6)/100);
        path.reset();
        // Bottom row baseline at 97 units, below the row's center of 93.4.
        path.moveTo(borderWidth,borderHeight * 97);
        path.lineTo(borderWidth * 14,borderHeight * 97);
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 36,borderHeight * 97);
        path.lineTo(borderWidth * 74,borderHeight * 97);
        // "SPACE" centers at 55 units across the 36 to 74 rectangle.
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 86,borderHeight * 97);
        path.lineTo(borderWidth * 99,borderHeight * 97);
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);

        textPaint.setTextSize((height*10)/100);
        path.reset();
        path.moveTo(borderWidth * 16,borderHeight * 97);
        path.lineTo(borderWidth * 24,borderHeight * 97);
        // "#" and "," label the polygon keys at x = 20 and 30 units; "." labels the one at 80.
        canvas.drawTextOnPath("#",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 26,borderHeight * 97);
        path.lineTo(borderWidth * 34,borderHeight * 97);
        canvas.drawTextOnPath(",",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 76,borderHeight * 97);
        path.lineTo(borderWidth * 84,borderHeight * 97);
        canvas.drawTextOnPath(".",path,0,0,textPaint);
    }

    /**
     * To set the theme color
     * @param color theme color
     */
    public static void setColor(String color) {
        // The field is static, so the new theme shows in every instance at its next draw; this
        // method triggers no redraw itself. The value takes the same six hex digits as themeColor.
        themeColor = color;
        // colors[0] becomes the theme with alpha 25, used for the grid lines and for the dots of
        // instances constructed after this call.
        colors = new String[]{
                "#25" + color,
                "#4DFFFFFF"
        };
    }

    @Override
    public void draw(Canvas canvas) {

        // Set background color
        canvas.drawColor(Color.BLACK);
        // Units come from the current bounds at every draw, so a bounds change rescales the whole
        // picture.
        Rect rect = getBounds();
        width = rect.width();
        height = rect.height();

        borderWidth = width / 100;
        borderHeight = height / 102;

        // Grid strokes are a tenth of a unit wide.
        paint.setStrokeWidth(borderWidth / 10);
        // drawKeyDesign leaves cornerPathEffect and its last gradient on paint at the end of each
        // frame, so both are cleared before the grid lines are drawn.
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // A new paint is built at every draw, colored from the current colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // The grid uses the horizontal unit on both axes, so its cells are square. With a unit of
        // 10, the 40 horizontal lines fall at y = 0 … 390 px across the full width, and the 60
        // vertical lines at x = 0 … 590 px down the full height.
        float gridDimen = borderWidth;
        path.reset();
        for(int i = 0; i < 40; i++) {

            path.reset();
            path.moveTo(0,i * gridDimen);
            path.lineTo(width,i*gridDimen);
            canvas.drawPath(path,paint);
        }

        for(int i = 0; i < 60; i++) {
            path.reset();
            path.moveTo(i * gridDimen,0);
            path.lineTo(i * gridDimen,height);
            canvas.drawPath(path,paint);
        }

        // 1
        canvas.drawCircle(7 * gridDimen,10 * gridDimen,  borderWidth /4, _paintBlur);
        // The translucent colors[1] disk, twice the radius, is drawn over the _paintBlur disk just
        // drawn, so the smaller disk shows through as a core.
        canvas.drawCircle(7 * gridDimen,10 * gridDimen,  borderWidth /2,paintFill);

        // 2
        canvas.drawCircle(5 * gridDimen,20 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(5 * gridDimen,20 * gridDimen,  borderWidth /2,paintFill);

        // 3
        canvas.drawCircle(20 * gridDimen,3 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(20 * gridDimen,3 * gridDimen,  borderWidth /2,paintFill);

        // 4
        canvas.drawCircle(32 * gridDimen,13 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(32 * gridDimen,13 * gridDimen,  borderWidth /2,paintFill);

        // 5
        canvas.drawCircle(39 * gridDimen,29 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(39 * gridDimen,29 * gridDimen,  borderWidth /2,paintFill);

        // 6
        canvas.drawCircle(24 * gridDimen,17 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(24 * gridDimen,17 * gridDimen,  borderWidth /2,paintFill);

        // 7
        canvas.drawCircle(14 * gridDimen,25 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(14 * gridDimen,25 * gridDimen,  borderWidth /2,paintFill);

        // 8
        canvas.drawCircle(37 * gridDimen,11 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(37 * gridDimen,11 * gridDimen,  borderWidth /2,paintFill);

        // 9
        canvas.drawCircle(42 * gridDimen,22 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(42 * gridDimen,22 * gridDimen,  borderWidth /2,paintFill);

        // 0
        canvas.drawCircle(48 * gridDimen,15 * gridDimen,  borderWidth /4, _paintBlur);
        canvas.drawCircle(48 * gridDimen,15 * gridDimen,  borderWidth /2,paintFill);

        // One larger dot, radii of a half and three quarters of a unit, at grid cell (19, 15).
        canvas.drawCircle(19 * gridDimen,15 * gridDimen,  borderWidth /2, _paintBlur);
        canvas.drawCircle(19 * gridDimen,15 * gridDimen,  borderWidth *3 / 4 ,paintFill);

        // paint is still in STROKE style from the grid, so the hexagons are outlines; their color
        // is the theme with alpha 35.
        paint.setStrokeWidth(borderWidth /6);
        paint.setColor(Color.parseColor("#35" + themeColor));
        PolygonPath pp = new PolygonPath();
        // Four six-sided shapes centered at grid cells (14, 15), (22, 20), (14, 25) and (22, 10),
        // with a size argument of 5 units.
        pp.createPolygon(14 * gridDimen, 15 * gridDimen, 5 * gridDimen, 6);
        canvas.drawPath(pp.getPath(),paint);
        pp.createPolygon(22 * gridDimen, 20 * gridDimen, 5 * gridDimen, 6);
        canvas.drawPath(pp.getPath(),paint);
        pp.createPolygon(14 * gridDimen, 25 * gridDimen, 5 * gridDimen, 6);
        canvas.drawPath(pp.getPath(),paint);
        pp.createPolygon(22 * gridDimen, 10 * gridDimen, 5 * gridDimen, 6);
        canvas.drawPath(pp.getPath(),paint);

        // Keys are drawn after the backdrop so they cover it, and labels are drawn last so they
        // sit on top of the keys.
        drawKeyDesign(canvas);
        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Alpha requests are ignored; draw does not depend on them.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Color filters are ignored as well.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // Matches draw, which starts by filling the canvas with opaque black.
        return PixelFormat.OPAQUE;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Any level change requests a repaint, and returning true reports that the drawable
        // changed.
        invalidateSelf();
        return true;
    }

    /**
     * Same setup as the default constructor, plus the flag; true makes draw add the key labels.
     */
    public CustomKeyboard30(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(10);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        drawMyShape = new PolygonPath();
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
