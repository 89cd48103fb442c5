/*
 * Paints a fixed keyboard picture as an Android Drawable, in this order: a black background, a
 * thin grid, scattered dots, four shapes built by PolygonPath, five rows of open key frames with
 * theme-colored gradients, and optionally the key labels. draw is the only entry point. It first
 * derives the units borderWidth (1/100 of the bounds width) and borderHeight (1/102 of the
 * height). Only then does it call drawKeyDesign and, when the instance was built with true,
 * getKeys; both read those units. One Path and one stroke Paint are reused for every shape, so
 * each step resets the path and draw clears the shader and path effect left from the previous
 * frame. The theme color is static, so setColor affects every instance at its next draw.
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
 * Nothing is measured at construction; all geometry comes from whatever getBounds reports on each
 * draw call, so the picture rescales with the bounds.
 */
public class CustomKeyboard16 extends Drawable {
    /**
     * Bounds width in pixels, cached by draw; the units used by the other methods are derived from
     * it.
     */
    private float width;
    /**
     * Solid fill for the dot cores; its color is set once in the constructor.
     */
    private final Paint _paintBlur;
    /**
     * Scratch path shared by every shape in all three drawing methods; each use starts with reset.
     */
    private Path path;
    private float height;

    /**
     * Set only by the one-argument constructor; when false, which includes the no-argument
     * constructor, draw paints the key frames without any labels.
     */
    private boolean isLoadStaticData;
    /**
     * Six hex digits without '#', shared by all instances. The code prepends '#' for an opaque
     * color and '#25' or '#35' for translucent ones, so a string of any other form makes
     * Color.parseColor throw while drawing.
     */
    private static String themeColor = "00ff00";
 /**
  * Horizontal unit, width / 100, set in draw; key x coordinates run from 1 to 99 units, e.g. a
  * 1080-pixel-wide bound gives 10.8 px per unit.
  */
 private float borderWidth;
 /**
  * Vertical unit, height / 102, set in draw; key rows lie between 1 and 101.8 units, so the bottom
  * row stops just short of the lower edge.
  */
 private float borderHeight;
    /**
     * Rounds the corners of the key outlines with a fixed 15-pixel radius that does not scale with
     * the bounds.
     */
    private final CornerPathEffect cornerPathEffect;

    /**
     * Builds a drawable that draws key frames only. _paintBlur reads colors[0] here, once, so a
     * later setColor call does not recolor the dot cores of an instance that already exists.
     */
    public CustomKeyboard16(){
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
     * Same setup as the no-argument constructor; passing true makes draw also paint the key
     * labels.
     */
    public CustomKeyboard16(boolean isLoadStaticData){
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

    /**
     * Strokes five rows of key frames. Each frame is an open path that starts at the bottom-left,
     * goes up, across and down to the bottom-right, so the bottom edge is never drawn. Each frame
     * gets its own vertical LinearGradient spanning its own top to bottom: theme color up to 30%
     * of the height, white at 60%, black from 90% on. The start and end x of each gradient are
     * equal, so the x value has no effect on the fill. Relies on draw having set borderWidth and
     * borderHeight first.
     */
    private void drawKeyDesign(Canvas canvas){
        paint.setColor(Color.parseColor("#" + themeColor));
        // A quarter-unit stroke, much heavier than the tenth-unit grid lines in draw. The paint
        // keeps this width, the corner effect and the last shader after the method returns.
        paint.setStrokeWidth(borderWidth / 4);
        paint.setStyle(Paint.Style.STROKE);

        paint.setPathEffect(cornerPathEffect);
        // i takes 1, 11, ..., 91, giving ten keys 8 units wide with 2-unit gaps; the last key
        // spans 91 to 99.
        for (int i = 1; i <= 100; i = i + 10) {
            // Without this reset, the shared path would keep every earlier key's segments and
            // stroke them again with the new gradient.
            path.reset();
            path.moveTo(borderWidth * i, 18 * borderHeight);
            path.lineTo(borderWidth * i, borderHeight);
            path.lineTo(borderWidth * (i + 8), borderHeight);
            path.lineTo(borderWidth * (i + 8), 18 * borderHeight);
            LinearGradient gradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight, borderWidth * (i + 8) / 2, 18 * borderHeight,
                    new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                    new float[]{.3f, 0.6f, 0.9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawPath(path, paint);
        }

        // Second row: the same ten columns, spanning 22 to 39 units high.
        for (int i = 1; i <= 100; i = i + 10) {
            path.reset();
            path.moveTo(borderWidth * i, 39 * borderHeight);
            path.lineTo(borderWidth * i, 22 * borderHeight);
            path.lineTo(borderWidth * (i + 8), 22 * borderHeight);
            path.lineTo(borderWidth * (i + 8), 39 * borderHeight);
            LinearGradient gradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight * 22, borderWidth * (i + 8) / 2, 39 * borderHeight,
                    new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                    new float[]{.3f, 0.6f, 0.9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawPath(path, paint);
        }

        // Third row starts half a key in: i takes 6, 16, ..., 86, giving nine keys, because 96
        // fails the i <= 90 test.
        for (int i = 6; i <= 90; i = i + 10) {
            path.reset();
            path.moveTo(borderWidth * i, 60 * borderHeight);
            path.lineTo(borderWidth * i, 43 * borderHeight);
            path.lineTo(borderWidth * (i + 8), 43 * borderHeight);
            path.lineTo(borderWidth * (i + 8), 60 * borderHeight);
            LinearGradient gradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight * 43, borderWidth * (i + 8) / 2, 60 * borderHeight,
                    new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                    new float[]{.3f, 0.6f, 0.9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawPath(path, paint);
        }

        // Fourth row opens with a wide key from 1 to 14 units, the span getKeys uses for CAPS.
        path.reset();
        path.moveTo(borderWidth , 81 * borderHeight);
        path.lineTo(borderWidth , 64 * borderHeight);
        path.lineTo(borderWidth *14, 64 * borderHeight);
        path.lineTo(borderWidth * 14, 81 * borderHeight);
        LinearGradient gradient = new LinearGradient(borderWidth * 15 / 2, borderHeight * 64, borderWidth * 15 / 2, 81 * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.6f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);

        // i takes 16 through 76 in steps of 10, giving seven keys between the two wide keys; 86
        // fails i <= 85, so the loop never overlaps the right wide key.
        for (int i = 16; i <= 85; i = i + 10) {
            path.reset();
            path.moveTo(borderWidth * i, 81 * borderHeight);
            path.lineTo(borderWidth * i, 64 * borderHeight);
            path.lineTo(borderWidth * (i + 8), 64 * borderHeight);
            path.lineTo(borderWidth * (i + 8), 81 * borderHeight);
            gradient = new LinearGradient(borderWidth * (i + 8) / 2, borderHeight * 64, borderWidth * (i + 8) / 2, 81 * borderHeight,
                    new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                    new float[]{.3f, 0.6f, 0.9f},
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawPath(path, paint);
        }

        // Right wide key of the fourth row, 86 to 99 units, where getKeys writes DEL.
        path.reset();
        path.moveTo(borderWidth * 86 , 81 * borderHeight);
        path.lineTo(borderWidth * 86 , 64 * borderHeight);
        path.lineTo(borderWidth *99, 64 * borderHeight);
        path.lineTo(borderWidth * 99, 81 * borderHeight);
        gradient = new LinearGradient(borderWidth * 185 / 2, borderHeight * 64, borderWidth * 185 / 2, 81 * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.6f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);


        // Bottom row: six hand-placed keys spanning 85 to 101.8 units high, with wide keys at both
        // ends and a 38-unit key from 36 to 74 for SPACE.
        path.reset();
        path.moveTo(borderWidth , 101.8f * borderHeight);
        path.lineTo(borderWidth , 85 * borderHeight);
        path.lineTo(borderWidth *14, 85 * borderHeight);
        path.lineTo(borderWidth * 14, 101.8f * borderHeight);
        gradient = new LinearGradient(borderWidth * 15 / 2, borderHeight * 85, borderWidth * 15 / 2, 101.8f * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.6f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth *16 , 101.8f * borderHeight);
        path.lineTo(borderWidth * 16, 85 * borderHeight);
        path.lineTo(borderWidth * 24, 85 * borderHeight);
        path.lineTo(borderWidth * 24, 101.8f * borderHeight);
        // From this key on, the middle white stop moves to 80% of the height, so these five keys
        // show a lower white band than the rows above.
        gradient = new LinearGradient(borderWidth * 40 / 2, borderHeight * 85, borderWidth * 40 / 2, 101.8f * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.8f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth *26 , 101.8f * borderHeight);
        path.lineTo(borderWidth *26, 85 * borderHeight);
        path.lineTo(borderWidth * 34, 85 * borderHeight);
        path.lineTo(borderWidth * 34, 101.8f * borderHeight);
        gradient = new LinearGradient(borderWidth * 60 / 2, borderHeight * 85, borderWidth * 60 / 2, 101.8f * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.8f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth *36 , 101.8f * borderHeight);
        path.lineTo(borderWidth *36, 85 * borderHeight);
        path.lineTo(borderWidth * 74, 85 * borderHeight);
        path.lineTo(borderWidth * 74, 101.8f * borderHeight);
        gradient = new LinearGradient(borderWidth * 110 / 2, borderHeight * 85, borderWidth * 110 / 2, 101.8f * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.8f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth *76 , 101.8f * borderHeight);
        path.lineTo(borderWidth *76, 85 * borderHeight);
        path.lineTo(borderWidth * 84, 85 * borderHeight);
        path.lineTo(borderWidth * 84, 101.8f * borderHeight);
        gradient = new LinearGradient(borderWidth * 160 / 2, borderHeight * 85, borderWidth * 160 / 2, 101.8f * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.8f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth *86 , 101.8f * borderHeight);
        path.lineTo(borderWidth *86, 85 * borderHeight);
        path.lineTo(borderWidth * 99, 85 * borderHeight);
        path.lineTo(borderWidth * 99, 101.8f * borderHeight);
        gradient = new LinearGradient(borderWidth * 185 / 2, borderHeight * 85, borderWidth * 185 / 2, 101.8f * borderHeight,
                new int[]{Color.parseColor("#"+ themeColor), Color.parseColor("#FFFFFF"), Color.parseColor("#000000")},
                new float[]{.3f, 0.8f, 0.9f},
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawPath(path, paint);
    }

    private final TextPaint textPaint;
    /**
     * Stroke paint shared by the grid, the PolygonPath shapes and the key frames; its settings
     * carry over from one use to the next.
     */
    private final Paint paint;
    private Paint paintFill;
    /**
     * Writes key labels centered on the frames from drawKeyDesign. Each label is drawn on a
     * horizontal path that runs from a key's left edge to its right edge. With Align.CENTER,
     * drawTextOnPath centers the text along that segment, and the path's y becomes the baseline.
     * Example: the '1' key spans 1 to 9 units, so at 1080 px width the text centers at 5 units,
     * which is 54 px.
     */
    private void getKeys(Canvas canvas){

        textPaint.setStyle(Paint.Style.FILL);
        // Single-character labels are 10% of the bounds height; a 300-px-tall bound gives 30-px
        // text.
        textPaint.setTextSize(height * 10 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // Baseline at 13 units inside the 1-to-18 first row; the rows below use 34, 55, 76 and 97,
        // each about 5 units above its row's bottom edge.
        path.moveTo(borderWidth , 13 * borderHeight);
        path.lineTo(borderWidth * 9, 13 * borderHeight);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 11 , 13 * borderHeight);
        path.lineTo(borderWidth *19, 13 * borderHeight);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *21 , 13 * borderHeight);
        path.lineTo(borderWidth *29, 13 * borderHeight);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *31 , 13 * borderHeight);
        path.lineTo(borderWidth *39, 13 * borderHeight);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *41 , 13 * borderHeight);
        path.lineTo(borderWidth *49, 13 * borderHeight);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *51 , 13 * borderHeight);
        path.lineTo(borderWidth *59, 13 * borderHeight);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *61 , 13 * borderHeight);
        path.lineTo(borderWidth *69, 13 * borderHeight);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *71 , 13 * borderHeight);
        path.lineTo(borderWidth *79, 13 * borderHeight);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *81 , 13 * borderHeight);
        path.lineTo(borderWidth *89, 13 * borderHeight);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *91 , 13 * borderHeight);
        path.lineTo(borderWidth *99, 13 * borderHeight);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth , 34 * borderHeight);
        path.lineTo(borderWidth * 9, 34 * borderHeight);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 11 , 34 * borderHeight);
        path.lineTo(borderWidth *19, 34 * borderHeight);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *21 , 34 * borderHeight);
        path.lineTo(borderWidth *29, 34 * borderHeight);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *31 , 34 * borderHeight);
        path.lineTo(borderWidth *39, 34 * borderHeight);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *41 , 34 * borderHeight);
        path.lineTo(borderWidth *49, 34 * borderHeight);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *51 , 34 * borderHeight);
        path.lineTo(borderWidth *59, 34 * borderHeight);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *61 , 34 * borderHeight);
        path.lineTo(borderWidth *69, 34 * borderHeight);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *71 , 34 * borderHeight);
        path.lineTo(borderWidth *79, 34 * borderHeight);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *81 , 34 * borderHeight);
        path.lineTo(borderWidth *89, 34 * borderHeight);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *91 , 34 * borderHeight);
        path.lineTo(borderWidth *99, 34 * borderHeight);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        // Third-row labels start at 6 units to follow that row's offset frames.
        path.reset();
        path.moveTo(borderWidth *6 , 55 * borderHeight);
        path.lineTo(borderWidth *14, 55 * borderHeight);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *16 , 55 * borderHeight);
        path.lineTo(borderWidth *24, 55 * borderHeight);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *26 , 55 * borderHeight);
        path.lineTo(borderWidth *34, 55 * borderHeight);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *36 , 55 * borderHeight);
        path.lineTo(borderWidth *44, 55 * borderHeight);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *46 , 55 * borderHeight);
        path.lineTo(borderWidth *54, 55 * borderHeight);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *56 , 55 * borderHeight);
        path.lineTo(borderWidth *64, 55 * borderHeight);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *66 , 55 * borderHeight);
        path.lineTo(borderWidth *74, 55 * borderHeight);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *76 , 55 * borderHeight);
        path.lineTo(borderWidth *84, 55 * borderHeight);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *86 , 55 * borderHeight);
        path.lineTo(borderWidth *94, 55 * borderHeight);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        // Word labels switch to 6% of the height so they fit on the wide keys. The size goes back
        // to 10% before the next single letter, so moving a word label below that reset would draw
        // it at the larger size.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth , 76 * borderHeight);
        path.lineTo(borderWidth *14, 76 * borderHeight);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86 , 76 * borderHeight);
        path.lineTo(borderWidth *99, 76* borderHeight);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);
        textPaint.setTextSize(height * 10 / 100);

        path.reset();
        path.moveTo(borderWidth *16 , 76 * borderHeight);
        path.lineTo(borderWidth *24, 76 * borderHeight);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *26 , 76 * borderHeight);
        path.lineTo(borderWidth *34, 76 * borderHeight);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *36 , 76 * borderHeight);
        path.lineTo(borderWidth *44, 76 * borderHeight);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *46 , 76 * borderHeight);
        path.lineTo(borderWidth *54, 76 * borderHeight);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *56 , 76 * borderHeight);
        path.lineTo(borderWidth *64, 76 * borderHeight);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *66 , 76 * borderHeight);
        path.lineTo(borderWidth *74, 76 * borderHeight);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *76 , 76 * borderHeight);
        path.lineTo(borderWidth *84, 76 * borderHeight);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // Same switch for the bottom row's words; SPACE centers over the 36-to-74 key.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth , 97 * borderHeight);
        path.lineTo(borderWidth *14, 97 * borderHeight);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, 97 * borderHeight);
        path.lineTo(borderWidth * 74, 97 * borderHeight);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86 , 97 * borderHeight);
        path.lineTo(borderWidth *99, 97* borderHeight);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);
        textPaint.setTextSize(height * 10 / 100);

        // The remaining bottom keys use the restored 10% size.
        path.reset();
        path.moveTo(borderWidth *16 , 97 * borderHeight);
        path.lineTo(borderWidth *24, 97 * borderHeight);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth *26 , 97 * borderHeight);
        path.lineTo(borderWidth *34, 97 * borderHeight);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);


        path.reset();
        path.moveTo(borderWidth *76 , 97 * borderHeight);
        path.lineTo(borderWidth *84, 97 * borderHeight);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    /**
     * colors[0] colors the grid strokes and, through the constructors, the dot cores; colors[1]
     * fills the translucent halos. setColor rebuilds colors[0] with a fixed '25' alpha prefix
     * ahead of the theme digits.
     */
    private static String[] colors = {"#26ff0000","#4DFFFFFF"};
    /**
     * Static, so it changes the theme for every instance, seen only at each one's next draw. The
     * string is not checked here, so a bad value shows up as a Color.parseColor exception during
     * drawing.
     */
    public static void setColor(String _color){
        themeColor = _color;
        colors = new String[]{"#25" + _color,"#4DFFFFFF"};
    }


    /**
     * Paints the whole picture from back to front: fill, grid, dots, PolygonPath shapes, key
     * frames, then labels. Later layers cover earlier ones, so reordering the calls changes what
     * is visible.
     */
    @Override
    public void draw(Canvas canvas) {
        // Clears whatever the canvas held, so nothing earlier shows through the translucent layers
        // drawn after it.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        // The local copy shadows the field but holds the same value; both units must be set here
        // before drawKeyDesign and getKeys run.
        float borderWidth = this.borderWidth = width / 100;
        borderHeight = height / 102;
        paint.setStrokeWidth(borderWidth / 10);
        // Clears the corner effect and gradient that drawKeyDesign left on the shared paint in the
        // previous frame; without this, the grid would be stroked with that frame's last gradient
        // and rounded corners.
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // A fresh Paint each frame, with the default fill style, replaces the one created in the
        // constructor.
        paintFill= new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));


        path.reset();
        // Horizontal grid lines are spaced by the horizontal unit borderWidth, not by
        // borderHeight: 40 lines from 0 to 39 units, e.g. 0 to 421.2 px for a 1080-px width. How
        // much of the height they cover therefore depends on the width.
        for(int i=0;i<40;i++) {
            path.reset();
            path.moveTo(0, i * borderWidth);
            path.lineTo(width, i * borderWidth);
            canvas.drawPath(path, paint);
        }

        // 60 vertical lines from 0 to 59 units, covering the left 59% of the width.
        for(int i=0;i<60;i++) {
            path.reset();
            path.moveTo(i * borderWidth,0);
            path.lineTo(i * borderWidth,height);
            canvas.drawPath(path, paint);
        }

        // Each dot is two circles at one center: a quarter-unit solid core in _paintBlur, then a
        // half-unit halo in paintFill drawn over it. The halo's partial alpha lets the core show
        // through. Dot y positions also use borderWidth.
        canvas.drawCircle(7 * borderWidth,10 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(7 * borderWidth,10 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(5 * borderWidth,20 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(5 * borderWidth,20 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(20 * borderWidth,3 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(20 * borderWidth,3 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(32 * borderWidth,13 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(32 * borderWidth,13 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(39 * borderWidth,29 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(39 * borderWidth,29 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(24 * borderWidth,17 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(24 * borderWidth,17 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(14 * borderWidth,25 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(14 * borderWidth,25 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(37 * borderWidth,11 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(37 * borderWidth,11 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(42 * borderWidth,22 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(42 * borderWidth,22 * borderWidth,borderWidth / 2,paintFill);

        canvas.drawCircle(48 * borderWidth,15 * borderWidth,borderWidth / 4,_paintBlur);
        canvas.drawCircle(48 * borderWidth,15 * borderWidth,borderWidth / 2,paintFill);

        // The last dot is larger: a half-unit core under a three-quarter-unit halo.
        canvas.drawCircle(19 * borderWidth,15 * borderWidth,borderWidth / 2,_paintBlur);
        canvas.drawCircle(19 * borderWidth,15 * borderWidth,3 * borderWidth / 4,paintFill);

        // The shapes use the shared stroke paint in the theme color with a fixed '35' alpha
        // prefix, at a sixth-unit width, thinner than the key frames.
        paint.setStrokeWidth(borderWidth / 6);
        paint.setColor(Color.parseColor("#35" + themeColor));
        // All PolygonPath arguments are in borderWidth units, so these shapes scale with the width
        // only; each returned path is drawn right after it is created.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14 * borderWidth,15 * borderWidth,5 * borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22 * borderWidth,20 * borderWidth,5 * borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(14 * borderWidth,25 * borderWidth,5 * borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22 * borderWidth,10 * borderWidth,5 * borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        // Key frames come after the background layers so they sit on top of the grid, dots and
        // shapes.
        drawKeyDesign(canvas);

        // Labels come last, so no gradient stroke ever covers the text.
        if(isLoadStaticData) getKeys(canvas);
    }

    /**
     * Alpha and color-filter requests are ignored; the drawable always paints with its own colors.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Reported as opaque because draw begins by filling the entire canvas with black.
     */
    @Override
    public int getOpacity() {
        return (PixelFormat.OPAQUE);
    }

    /**
     * Any level change requests a redraw and returns true to report that the appearance changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();

        return (true);
    }
}
