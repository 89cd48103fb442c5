/*
 * Paints a fixed keyboard picture as an Android Drawable scaled to its bounds. draw fills the
 * canvas black and lays a thin grid, scattered dots and four hexagon outlines over it.
 * drawKeyDesign then fills and outlines each key, and getKeys writes the key labels only when the
 * instance was built with isLoadStaticData true. Every position is a multiple of borderWidth or
 * borderHeight, which draw recomputes first on each pass, so both helpers depend on draw having
 * set them. The theme colour lives in static fields shared by all instances, and the Paint and
 * Path objects are reused for every shape.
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

public class CustomKeyboard29 extends Drawable {

    /**
     * Meant to hold RGB hex digits with no leading #, because setColor and draw prepend "#" and a
     * two-digit alpha to it. A value whose prefixed form does not parse makes Color.parseColor
     * throw IllegalArgumentException during draw.
     */
    private static String themeColor = "00ff00";

    /**
     * Bound size in pixels, refreshed at the start of each draw; getKeys reads height for its text
     * sizes.
     */
    private float width;
    private float height;
    /**
     * One layout unit per axis: width/100 and height/102, so a 1000 by 510 bound gives 10 and 5.
     * Key rows reach down to 101.8 units, which keeps the bottom keys just inside the bound.
     */
    private float borderWidth;
    private float borderHeight;
    /**
     * Holds only the latest gradient; each key builds a new one and hands it to paint2 before
     * drawing.
     */
    private LinearGradient linearGradient;
    /**
     * paint strokes outlines (grid, hexagons, key borders) and paint2 fills key bodies through a
     * gradient shader. Both carry settings from one block to the next, so each block sets width,
     * style and path effect before drawing.
     */
    private final Paint paint;
    private final Paint paint2;
    private final TextPaint textPaint;
    private final PolygonPath drawMyShape;
    /**
     * Fill for the small dot cores. Its colour is read from colors[0] only in the constructor, so
     * a later setColor leaves it unchanged for this instance.
     */
    private final Paint _paintBlur;
    /**
     * Replaced by a new default Paint on every draw and used for the translucent disc over each
     * dot.
     */
    private Paint paintFill;
    /**
     * When true, draw also writes the key labels through getKeys; the no-argument constructor
     * leaves it false.
     */
    private boolean isLoadStaticData;
    /**
     * Scratch path for grid lines, rectangular keys and label baselines; every use starts with
     * reset.
     */
    private Path path;
    /**
     * Fixed 10-pixel corner radius that does not scale with the bound; it is switched on only
     * around the rectangular keys.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Index 0 tints the grid and dot cores, index 1 is the translucent white disc colour. setColor
     * rebuilds index 0 from the theme with alpha 0x25.
     */
    private static String[] colors = {"#26ff0000","#4DFFFFFF"};

    /**
     * Builds a picture without labels. _paintBlur takes colors[0] here, so setColor has to be
     * called before construction for the dot cores to follow the theme.
     */
    public CustomKeyboard29(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        drawMyShape = new PolygonPath();
        cornerPathEffect = new CornerPathEffect(10);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Changes the theme for every instance at once. For example, setColor("00ff00") makes
     * colors[0] "#2500ff00". draw rereads colors and themeColor on each pass, but _paintBlur in
     * instances already built keeps its old colour. Nothing here asks for a redraw.
     */
    public static void setColor(String color){
        themeColor = color;
        colors = new String[]{"#25"+themeColor, "#4DFFFFFF"};
    }

    /**
     * Same set-up as the no-argument constructor, plus the flag that turns on labels in draw.
     */
    public CustomKeyboard29(boolean isLoadStaticData){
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

    /**
     * Paints back to front: background, grid, dots, hexagons, keys, then labels. Each later layer
     * covers the earlier ones.
     */
    @Override
    public void draw(Canvas canvas) {
        // drawColor fills the whole clip, not only the bounds, which matches getOpacity reporting
        // OPAQUE.
        canvas.drawColor(Color.BLACK);
        Rect r = getBounds();
        width  = r.width();
        height = r.height();

        // Set before any drawing because drawKeyDesign and getKeys read these fields instead of
        // taking arguments.
        borderWidth = width/100;
        borderHeight = height/102;

        paint.setStrokeWidth(borderWidth/10);
        // Cleared because drawKeyDesign ends with the corner effect still set on paint from the
        // previous pass.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A new Paint's default style is FILL, so the discs below are solid.
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // The grid and decorations use the width unit on both axes, so their vertical spacing
        // follows width, not height.
        float bW = borderWidth;

        path.reset();
        // 40 horizontal lines bW apart, from y 0 to 39 bW, each spanning the full width. With a
        // 1000 by 510 bound they run from 0 to 390.
        for(int i=0;i<40;i++) {
            path.reset();
            path.moveTo(0, bW*i);
            path.lineTo(width, bW*i);
            canvas.drawPath(path,paint);
        }

        // 60 vertical lines bW apart, from x 0 to 59 bW, each spanning the full height. On a
        // 1000-wide bound they reach x 590.
        for(int i=0;i<60;i++) {
            path.reset();
            path.moveTo(bW*i, 0);
            path.lineTo(bW*i, height);
            canvas.drawPath(path,paint);
        }

        // Each dot is two concentric circles: a _paintBlur core of radius bW/4, then a colors[1]
        // disc of radius bW/2 drawn over it, so the core shows through the translucent white.
        canvas.drawCircle(bW*7,bW*10,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*7,bW*10,borderWidth/2,paintFill);

        canvas.drawCircle(bW*5,bW*20,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*5,bW*20,borderWidth/2,paintFill);

        canvas.drawCircle(bW*20,bW*3,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*20,bW*3,borderWidth/2,paintFill);

        canvas.drawCircle(bW*32,bW*13,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*32,bW*13,borderWidth/2,paintFill);

        canvas.drawCircle(bW*39,bW*29,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*39,bW*29,borderWidth/2,paintFill);

        canvas.drawCircle(bW*24,bW*17,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*24,bW*17,borderWidth/2,paintFill);

        canvas.drawCircle(bW*14,bW*25,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*14,bW*25,borderWidth/2,paintFill);

        canvas.drawCircle(bW*37,bW*11,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*37,bW*11,borderWidth/2,paintFill);

        canvas.drawCircle(bW*42,bW*22,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*42,bW*22,borderWidth/2,paintFill);

        canvas.drawCircle(bW*48,bW*15,borderWidth/4,_paintBlur);
        canvas.drawCircle(bW*48,bW*15,borderWidth/2,paintFill);

        // The last dot is larger, with core radius bW/2 and disc radius 3/4 bW.
        canvas.drawCircle(bW*19,bW*15,borderWidth/2,_paintBlur);
        canvas.drawCircle(bW*19,bW*15,bW*3/4,paintFill);

        // Hexagon outlines use a thicker stroke and alpha 0x35 on themeColor, which is read afresh
        // on every draw.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35"+themeColor));
        // A fresh PolygonPath per draw is reused for all four shapes. Each shape is drawn straight
        // after its createPolygon call, before the next call is made.
        PolygonPath drawPolygon = new PolygonPath();

        // All four pass 5 bW and 6, with centres at (14,15), (22,20), (14,25) and (22,10) in bW
        // units.
        drawPolygon.createPolygon(bW*14, bW*15, bW*5, 6);
        canvas.drawPath(drawPolygon.getPath(), paint);

        drawPolygon.createPolygon(bW*22, bW*20, bW*5, 6);
        canvas.drawPath(drawPolygon.getPath(), paint);

        drawPolygon.createPolygon(bW*14, bW*25, bW*5, 6);
        canvas.drawPath(drawPolygon.getPath(), paint);

        drawPolygon.createPolygon(bW*22, bW*10, bW*5, 6);
        canvas.drawPath(drawPolygon.getPath(), paint);

        // Keys go over the decoration, and labels come last so the key fills do not cover them.
        drawKeyDesign(canvas);
        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * Draws the five key rows top to bottom. Each key is first filled by paint2 with a vertical
     * gradient, then stroked in white by paint; reversing the order would hide the border.
     * Hexagonal keys are centred at bW*(i+4) and passed 8 bH. The corner effect is turned on only
     * around rectangular keys and cleared before the next hexagons.
     */
    private void drawKeyDesign(Canvas canvas){
        paint.setStrokeWidth(borderWidth/4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint2.setPathEffect(null);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.WHITE);

        // Row one: i runs 1, 11, ..., 91, giving ten keys centred at x 5 to 95 bW and y 9.5 bH.
        // The gradient spans 1 to 18 bH around that centre.
        for (int i=1;i<=100;i=i+10){
            drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*19/2, borderHeight*8, 6);
            // With stops 0.5 and 0.7 and CLAMP, the upper half is flat black, the colour turns
            // grey over the next fifth, and the rest stays grey.
            linearGradient = new LinearGradient(
                    borderWidth*(i+4), borderHeight,
                    borderWidth*(i+4), borderHeight*18, new int[]{Color.parseColor("#000000"),Color.GRAY},
                    new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(drawMyShape.getPath(),paint2);
            canvas.drawPath(drawMyShape.getPath(),paint);
        }

        // Row two uses the same ten columns, centred at y 30.5 bH, the midpoint of 22 and 39.
        for (int i=1;i<=100;i=i+10){
            drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*61/2, borderHeight*8, 6);
            linearGradient = new LinearGradient(
                    borderWidth*(i+4), borderHeight*22,
                    borderWidth*(i+4), borderHeight*39, new int[]{Color.parseColor("#000000"),Color.GRAY},
                    new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(drawMyShape.getPath(),paint2);
            canvas.drawPath(drawMyShape.getPath(),paint);
        }


        // Row three is indented half a key. i runs 6 to 86, giving nine keys centred at x 10 to 90
        // bW and y 51.5 bH.
        for (int i=6;i<=90;i=i+10){
            drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*103/2, borderHeight*8, 6);
            linearGradient = new LinearGradient(
                    borderWidth*(i+4), borderHeight*43,
                    borderWidth*(i+4), borderHeight*60, new int[]{Color.parseColor("#000000"),Color.GRAY},
                    new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(drawMyShape.getPath(),paint2);
            canvas.drawPath(drawMyShape.getPath(),paint);
        }


        // Left wide key of row four: a rectangle from 1 to 14 bW across and 64 to 81 bH down. Its
        // gradient ends in half-transparent white instead of grey.
        path.reset();
        path.moveTo(borderWidth, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*81);
        path.lineTo(borderWidth, borderHeight*81);
        path.close();
        // Rounding is set on both paints only for this rectangle and cleared again below;
        // otherwise the following hexagons would be rounded too.
        paint.setPathEffect(cornerPathEffect);
        paint2.setPathEffect(cornerPathEffect);
        linearGradient = new LinearGradient(
                borderWidth*15/2, borderHeight*64,
                borderWidth*15/2, borderHeight*81, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);

        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);


        paint.setPathEffect(null);
        paint2.setPathEffect(null);

        // i takes 16, 26, ..., 76 and stops because 86 exceeds 85. That gives seven keys centred
        // at x 20 to 80 bW, between the two wide keys.
        for (int i=16;i<=85;i=i+10){
            drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*145/2, borderHeight*8, 6);
            linearGradient = new LinearGradient(
                    borderWidth*(i+4), borderHeight*64,
                    borderWidth*(i+4), borderHeight*81, new int[]{Color.parseColor("#000000"),Color.GRAY},
                    new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawPath(drawMyShape.getPath(),paint2);
            canvas.drawPath(drawMyShape.getPath(),paint);
        }

        // Right wide key of row four, mirroring the left one at 86 to 99 bW.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*81);
        path.lineTo(borderWidth*86, borderHeight*81);
        path.close();
        linearGradient = new LinearGradient(
                borderWidth*185/2, borderHeight*64,
                borderWidth*185/2, borderHeight*81, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        paint2.setPathEffect(cornerPathEffect);
        paint.setPathEffect(cornerPathEffect);

        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        // Bottom row spans 85 to 101.8 bH. The corner effect is still on from the previous key, so
        // this left rectangle is rounded as well.
        path.reset();
        path.moveTo(borderWidth, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*101.8f);
        path.lineTo(borderWidth, borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(
                borderWidth*15/2, borderHeight*85,
                borderWidth*15/2, borderHeight*101.8f, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);

        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);


        paint2.setPathEffect(null);
        paint.setPathEffect(null);

        // Two hexagons at x 20 and 30 bW, centred at y 93.4 bH, the midpoint of 85 and 101.8.
        drawMyShape.createPolygon(borderWidth*20, borderHeight*186.8f/2, borderHeight*8, 6);
        linearGradient = new LinearGradient(
                borderWidth*40/2, borderHeight*85,
                borderWidth*40/2, borderHeight*101.8f, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(drawMyShape.getPath(),paint2);
        canvas.drawPath(drawMyShape.getPath(),paint);


        drawMyShape.createPolygon(borderWidth*30, borderHeight*186.8f/2, borderHeight*8, 6);
        linearGradient = new LinearGradient(
                borderWidth*60/2, borderHeight*85,
                borderWidth*60/2, borderHeight*101.8f, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(drawMyShape.getPath(),paint2);
        canvas.drawPath(drawMyShape.getPath(),paint);




        // Wide middle key from 36 to 74 bW, with its gradient line at the centre, 55 bW.
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*101.8f);
        path.lineTo(borderWidth*36, borderHeight*101.8f);
        path.close();
        paint.setPathEffect(cornerPathEffect);
        paint2.setPathEffect(cornerPathEffect);
        linearGradient = new LinearGradient(
                borderWidth*110/2, borderHeight*85,
                borderWidth*110/2, borderHeight*101.8f, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);

        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        paint2.setPathEffect(null);
        paint.setPathEffect(null);

        // Hexagon at 80 bW, between the wide middle key and the right key.
        drawMyShape.createPolygon(borderWidth*80, borderHeight*186.8f/2, borderHeight*8, 6);
        linearGradient = new LinearGradient(
                borderWidth*160/2, borderHeight*85,
                borderWidth*160/2, borderHeight*101.8f, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(drawMyShape.getPath(),paint2);
        canvas.drawPath(drawMyShape.getPath(),paint);

        // Right wide key of the bottom row. Both paints leave with the corner effect set, and each
        // is cleared before its next use in the following pass.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*101.8f);
        path.lineTo(borderWidth*86, borderHeight*101.8f);
        path.close();
        paint.setPathEffect(cornerPathEffect);
        paint2.setPathEffect(cornerPathEffect);
        linearGradient = new LinearGradient(
                borderWidth*185/2, borderHeight*85,
                borderWidth*185/2, borderHeight*101.8f, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")},
                new float[]{0.5f, 0.7f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);

        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);
    }

    /**
     * Writes every key label. drawTextOnPath with Align.CENTER centres the text on the midpoint of
     * the path, and the path's y is the baseline. So the path from 1 to 9 bW centres "1" on the
     * hexagon at 5 bW. Single characters use 10% of the height and wider words 6%, and the size is
     * switched back after each group.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // With a 510-pixel height this gives 51-pixel text.
        textPaint.setTextSize(height*10/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // Number row baseline at 13 bH, 3.5 units below the row-one key centre.
        path.moveTo(borderWidth, borderHeight*13);
        path.lineTo(borderWidth*9, borderHeight*13);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*13);
        path.lineTo(borderWidth*19, borderHeight*13);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*13);
        path.lineTo(borderWidth*29, borderHeight*13);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*13);
        path.lineTo(borderWidth*39, borderHeight*13);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*13);
        path.lineTo(borderWidth*49, borderHeight*13);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*13);
        path.lineTo(borderWidth*59, borderHeight*13);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*13);
        path.lineTo(borderWidth*69, borderHeight*13);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*13);
        path.lineTo(borderWidth*79, borderHeight*13);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*13);
        path.lineTo(borderWidth*89, borderHeight*13);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*13);
        path.lineTo(borderWidth*99, borderHeight*13);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        // qwertyuiopasdfghjkl

        path.reset();
        // Letter row baseline at 34 bH, below the row-two centre of 30.5.
        path.moveTo(borderWidth, borderHeight*34);
        path.lineTo(borderWidth*9, borderHeight*34);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*34);
        path.lineTo(borderWidth*19, borderHeight*34);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*34);
        path.lineTo(borderWidth*29, borderHeight*34);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*34);
        path.lineTo(borderWidth*39, borderHeight*34);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*34);
        path.lineTo(borderWidth*49, borderHeight*34);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*34);
        path.lineTo(borderWidth*59, borderHeight*34);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*34);
        path.lineTo(borderWidth*69, borderHeight*34);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*34);
        path.lineTo(borderWidth*79, borderHeight*34);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*34);
        path.lineTo(borderWidth*89, borderHeight*34);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*34);
        path.lineTo(borderWidth*99, borderHeight*34);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

 //asdfghjkl

        path.reset();
        // The home row shifts by 5 bW to follow the indented hexagons, with its baseline at 55 bH.
        path.moveTo(borderWidth*6, borderHeight*55);
        path.lineTo(borderWidth*14, borderHeight*55);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*55);
        path.lineTo(borderWidth*24, borderHeight*55);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*55);
        path.lineTo(borderWidth*34, borderHeight*55);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*55);
        path.lineTo(borderWidth*44, borderHeight*55);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight*55);
        path.lineTo(borderWidth*54, borderHeight*55);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight*55);
        path.lineTo(borderWidth*64, borderHeight*55);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight*55);
        path.lineTo(borderWidth*74, borderHeight*55);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*55);
        path.lineTo(borderWidth*84, borderHeight*55);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*55);
        path.lineTo(borderWidth*94, borderHeight*55);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);


        // Shrunk so the words fit the 13-unit-wide rectangular keys.
        textPaint.setTextSize(height*6/100);

        path.reset();
        path.moveTo(borderWidth, borderHeight*76);
        path.lineTo(borderWidth*14, borderHeight*76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*76);
        path.lineTo(borderWidth*99, borderHeight*76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);


        // Back to full size for single letters; otherwise the smaller word size would carry over.
        textPaint.setTextSize(height*10/100);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*76);
        path.lineTo(borderWidth*24, borderHeight*76);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*76);
        path.lineTo(borderWidth*34, borderHeight*76);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*76);
        path.lineTo(borderWidth*44, borderHeight*76);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight*76);
        path.lineTo(borderWidth*54, borderHeight*76);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight*76);
        path.lineTo(borderWidth*64, borderHeight*76);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight*76);
        path.lineTo(borderWidth*74, borderHeight*76);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*76);
        path.lineTo(borderWidth*84, borderHeight*76);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        textPaint.setTextSize(height*6/100);

        // Bottom-row words sit on baseline 97 bH. SPACE centres at 55 bW across the 36 to 74 span.
        path.reset();
        path.moveTo(borderWidth, borderHeight*97);
        path.lineTo(borderWidth*14, borderHeight*97);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*97);
        path.lineTo(borderWidth*74, borderHeight*97);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*97);
        path.lineTo(borderWidth*99, borderHeight*97);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        // Restored for the single characters on the bottom-row hexagons at 20, 30 and 80 bW.
        textPaint.setTextSize(height*10/100);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*97);
        path.lineTo(borderWidth*24, borderHeight*97);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*97);
        path.lineTo(borderWidth*34, borderHeight*97);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*97);
        path.lineTo(borderWidth*84, borderHeight*97);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    /**
     * Returning true reports that the level affects appearance, and invalidateSelf asks the
     * callback to redraw, although draw never reads the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Ignored: no paint here takes the alpha.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Ignored: no paint here takes a colour filter.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Consistent with draw, which unconditionally begins by filling with black.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
