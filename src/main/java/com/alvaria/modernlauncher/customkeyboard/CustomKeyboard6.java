/*
 * Paints a dark, hexagon-themed keyboard as an Android Drawable, scaled to whatever bounds it is
 * given. Each draw fills the canvas black, then lays down a faint grid, small paired circles and
 * four polygon outlines from PolygonPath. It then calls drawKeyDesign, which places key outlines
 * on a 100 by 102 unit layout. Last, and only when the object was built with the flag set, getKeys
 * writes the key labels on top. All of these share one Paint, one Path and the midX/midY fields,
 * so each step resets the state it needs before drawing, and the static setColor changes the theme
 * colour for every instance.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

/**
 * The layout is recomputed from getBounds() on every draw call, so the same instance redraws
 * correctly after a bounds change without any other setup.
 */
public class CustomKeyboard6 extends Drawable{
    
    /**
     * width and height come from the bounds in draw; midX and midY are set by drawKeyDesign just
     * before each shape call; startX, startY and angle are scratch values that shape overwrites
     * for every vertex.
     */
    private float width,height,midX,midY,startX,startY,angle;
    
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Shared scratch path: shape, drawKeyDesign, getKeys and draw each reset it before building a
     * new outline, so its contents never carry over between figures.
     */
    private Path path;
    
    /**
     * Index 0 is used for the grid stroke and for _paintBlur, index 1 for the larger circles;
     * setColor replaces the whole array for every instance.
     */
    private static String[] colors = new String[]{"#26ff0000","#4DFFFFFF"};

    /**
     * Its colour is read from colors[0] only in the constructor, so a later setColor call does not
     * change it on instances that already exist.
     */
    private final Paint _paintBlur;
    /**
     * Replaced by a new Paint at the start of every draw, so its colour always reflects the
     * current colors[1].
     */
    private Paint paintFill;
    
    /**
     * One layout unit across, width / 100; every x coordinate in the key layout is a multiple of
     * it, and the background grid and circles use it for y as well.
     */
    private float borderWidth;
    /**
     * One layout unit down, height / 102, which leaves room for the bottom row whose outlines
     * reach 101.8 units.
     */
    private float borderHeight;
    
    /**
     * Six hex digits with no '#'; it is always joined with "#" (opaque) or "#35" (alpha 0x35)
     * before Color.parseColor, so any other format makes parseColor throw.
     */
    private static String themeColor = "00FF00";
    /**
     * radius is half the first row's 19-unit height; rad is that minus one unit and is the hexagon
     * size used for every hexagonal key.
     */
    private float rad,radius;
    /**
     * Decides whether draw ends with getKeys; with false only the key outlines are painted, with
     * no labels.
     */
    private boolean isLoadStaticData;
    
    /**
     * Leaves isLoadStaticData false, so this instance draws outlines without labels.
     */
    public CustomKeyboard6(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint =  new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        
        paintFill =  new Paint(Paint.ANTI_ALIAS_FLAG);
    
        path = new Path();
    }
    
    /**
     * Pass true to have draw also paint the key labels through getKeys.
     */
    public CustomKeyboard6(boolean loadStaticData){
        this.isLoadStaticData = loadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint =  new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        
        paintFill =  new Paint(Paint.ANTI_ALIAS_FLAG);
    
        path = new Path();
    }
    
    /* Draws a hexagon of the given radius centred on (midX, midY). */
    private void shape(Canvas canvas, float radius){
        // The centre is not a parameter; it comes from the midX and midY fields, so callers must
        // set them first.
        path.reset();
    
        // Vertices sit every 60 degrees from 30 to 330. With y growing downward, 90 is straight
        // below the centre and 270 straight above, so the hexagon has a point at top and bottom.
        // For radius 10 at (0,0) the first vertex is (8.66, 5).
        angle = 30.0f;
        startX = (float) (midX + radius * Math.cos(Math.toRadians(angle)));
        startY = (float) (midY + radius * Math.sin(Math.toRadians(angle)));
        path.moveTo(startX, startY);
    
        angle = 90.0f;
        startX = (float) (midX + radius * Math.cos(Math.toRadians(angle)));
        startY = (float) (midY + radius * Math.sin(Math.toRadians(angle)));
        path.lineTo(startX, startY);

        angle = 150.0f;
        startX = (float) (midX + radius * Math.cos(Math.toRadians(angle)));
        startY = (float) (midY + radius * Math.sin(Math.toRadians(angle)));
        path.lineTo(startX, startY);

        angle = 210.0f;
        startX = (float) (midX + radius * Math.cos(Math.toRadians(angle)));
        startY = (float) (midY + radius * Math.sin(Math.toRadians(angle)));
        path.lineTo(startX, startY);

        angle = 270.0f;
        startX = (float) (midX + radius * Math.cos(Math.toRadians(angle)));
        startY = (float) (midY + radius * Math.sin(Math.toRadians(angle)));
        path.lineTo(startX, startY);

        angle = 330.0f;
        startX = (float) (midX + radius * Math.cos(Math.toRadians(angle)));
        startY = (float) (midY + radius * Math.sin(Math.toRadians(angle)));
        path.lineTo(startX, startY);

        path.close();
        // Draws with whatever style, colour and stroke width the caller left on paint, which is
        // why drawKeyDesign configures paint before every call.
        canvas.drawPath(path, paint);
    }
    
    /**
     * Draws every key outline as a black fill followed by a theme-coloured stroke, using hexagons
     * for single keys and eight-sided outlines (boxes with clipped corners) for wide keys. Each
     * stroke is drawn after its fill so the border stays visible.
     */
    private void drawKeyDesign(Canvas canvas){
        paint.setStyle(Paint.Style.FILL);

        // radius = 19 / 2 = 9.5 units, so rad = 8.5 units and each hexagon reaches 8.5 units above
        // and below its centre.
        radius = borderHeight * 19 / 2;
        // i takes 1, 11, ..., 91, which gives ten keys centred at x = 5, 15, ..., 95 units on the
        // row centred at y = 9.5 units.
        for(int i = 1; i <= 100; i+=10){
            midX = borderWidth * (4 + i);
            midY = borderHeight * 19 / 2;

            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL);
            // rad is assigned only here, inside the first loop, and every later shape call in this
            // method relies on it having been set.
            rad = radius - borderHeight;
            shape(canvas, rad);

            // The stroke pass redraws the same hexagon, since shape rebuilds the path from the
            // unchanged midX, midY and rad.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            paint.setStrokeWidth(borderWidth / 4);
            shape(canvas, rad);
        }
        // Same ten x positions as the first row, centred at y = 30.5 units.
        for(int i = 1; i <= 100; i+=10){
            midX = borderWidth * (4 + i);
            midY = borderHeight * 61 / 2;
    
            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL);
            shape(canvas, rad);
    
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            paint.setStrokeWidth(borderWidth / 4);
            shape(canvas, rad);
        }
        // i takes 6, 16, ..., 86, which gives nine keys centred at x = 10, ..., 90, shifted half a
        // key to the right, on the row at y = 51.5 units.
        for(int i = 6; i <= 90; i+=10){
            midX = borderWidth * (4 + i);
            midY = borderHeight * 103 / 2;

            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL);
            shape(canvas, rad);
    
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            paint.setStrokeWidth(borderWidth / 4);
            shape(canvas, rad);
        }
    
        // Left wide key of the fourth row, spanning x 1 to 14 and y 64 to 81 units, with 2-unit
        // diagonal corners; getKeys puts "CAPS" here.
        path.reset();
        path.moveTo(borderWidth,borderHeight * 66);
        path.lineTo(borderWidth * 3,borderHeight * 64);
        path.lineTo(borderWidth * 12,borderHeight * 64);
        path.lineTo(borderWidth * 14,borderHeight * 66);
        path.lineTo(borderWidth * 14,borderHeight * 79);
        path.lineTo(borderWidth * 12,borderHeight * 81);
        path.lineTo(borderWidth * 3,borderHeight * 81);
        path.lineTo(borderWidth,borderHeight * 79);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        canvas.drawPath(path,paint);

        // i takes 16, 26, ..., 76, because 86 fails the test i <= 85, so seven keys are centred at
        // x = 20, ..., 80 between the two wide keys, at y = 72.5 units.
        for(int i = 16; i <= 85; i+=10){
            midX = borderWidth * (4 + i);
            midY = borderHeight * 145 / 2;

            paint.setColor(Color.parseColor("#000000"));
            paint.setStyle(Paint.Style.FILL);
            shape(canvas, rad);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#"+themeColor));
            paint.setStrokeWidth(borderWidth / 4);
            shape(canvas, rad);
        }
        // Right wide key of the fourth row, mirroring the left one at x 86 to 99; getKeys labels
        // it "DEL".
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 66);
        path.lineTo(borderWidth * 88, borderHeight * 64);
        path.lineTo(borderWidth * 97, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 66);
        path.lineTo(borderWidth * 99, borderHeight * 79);
        path.lineTo(borderWidth * 97, borderHeight * 81);
        path.lineTo(borderWidth * 88, borderHeight * 81);
        path.lineTo(borderWidth * 86, borderHeight * 79);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        canvas.drawPath(path, paint);

        // Bottom-row outlines span y 85 to 101.8 units; this left one matches the "DONE" label.
        path.reset();
        path.moveTo(borderWidth,borderHeight * 87);
        path.lineTo(borderWidth * 3,borderHeight * 85);
        path.lineTo(borderWidth * 12,borderHeight * 85);
        path.lineTo(borderWidth * 14,borderHeight * 87);
        path.lineTo(borderWidth * 14,borderHeight * 99.8f);
        path.lineTo(borderWidth * 12,borderHeight * 101.8f);
        path.lineTo(borderWidth * 3,borderHeight * 101.8f);
        path.lineTo(borderWidth,borderHeight * 99.8f);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        canvas.drawPath(path,paint);

        // The bottom row's hexagons are centred at 186.8 / 2 = 93.4 units, midway between 85 and
        // 101.8, and placed singly at x = 20, 30 and 80.
        midX = borderWidth * 20;
        midY = borderHeight * 186.8f / 2;
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        shape(canvas, rad);
    
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        shape(canvas, rad);

        midX = borderWidth * 30;
        midY = borderHeight * 186.8f / 2;
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        shape(canvas, rad);
    
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        shape(canvas, rad);

        // Wide space-bar outline from x 36 to 74 units, between the hexagons at 30 and 80.
        path.reset();
        path.moveTo(borderWidth * 36,borderHeight * 87);
        path.lineTo(borderWidth * 38,borderHeight * 85);
        path.lineTo(borderWidth * 72,borderHeight * 85);
        path.lineTo(borderWidth * 74,borderHeight * 87);
        path.lineTo(borderWidth * 74,borderHeight * 99.8f);
        path.lineTo(borderWidth * 72,borderHeight * 101.8f);
        path.lineTo(borderWidth * 38,borderHeight * 101.8f);
        path.lineTo(borderWidth * 36,borderHeight * 99.8f);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        canvas.drawPath(path,paint);

        // Reuses rad from the first row, so every hexagon on the keyboard is the same size.
        midX = borderWidth * 80;
        midY = borderHeight * 186.8f / 2;
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        shape(canvas, rad);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        shape(canvas, rad);
    
        // Right bottom outline at x 86 to 99, matching the "ENTER" label.
        path.reset();
        path.moveTo(borderWidth * 86,borderHeight * 87);
        path.lineTo(borderWidth * 88,borderHeight * 85);
        path.lineTo(borderWidth * 97,borderHeight * 85);
        path.lineTo(borderWidth * 99,borderHeight * 87);
        path.lineTo(borderWidth * 99,borderHeight * 99.8f);
        path.lineTo(borderWidth * 97,borderHeight * 101.8f);
        path.lineTo(borderWidth * 88,borderHeight * 101.8f);
        path.lineTo(borderWidth * 86,borderHeight * 99.8f);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth / 4);
        canvas.drawPath(path,paint);
    }
    
    /**
     * Writes the key labels in white, one per key. Each label is drawn along a short horizontal
     * path whose midpoint is the key's centre.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // Text size is a share of the full height: 10% gives about 10.2 units, since one unit is
        // height / 102.
        textPaint.setTextSize(height * 10f / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * 13);
        path.lineTo(borderWidth * 9, borderHeight * 13);
        // With CENTER alignment and zero offsets, drawTextOnPath centres the text on the path's
        // midpoint, so the segment 1 to 9 puts "1" at x = 5, the first hexagon's centre, with its
        // baseline at 13 units.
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

        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * 34);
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

        path.reset();
        // Row three starts at 6 to 14, which centres "A" at x = 10 to match the half-key shift of
        // the third hexagon row.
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

        // Multi-letter labels are drawn smaller, at 6% of height, to fit their keys; the size
        // stays set until the next setTextSize call.
        textPaint.setTextSize(height * 6f / 100);
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * 76);
        path.lineTo(borderWidth * 14, borderHeight * 76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);
    
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 76);
        path.lineTo(borderWidth * 99, borderHeight * 76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        // Restored to 10% before the single-letter keys, because the "DEL" label above left the
        // size at 6%.
        textPaint.setTextSize(height * 10f / 100);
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

        // Switched to the smaller size again for the three wide bottom-row labels.
        textPaint.setTextSize(height * 6f / 100);
        path.reset();
        path.moveTo(borderWidth * 1, borderHeight * 97);
        path.lineTo(borderWidth * 14, borderHeight * 97);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);
    
        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 97);
        path.lineTo(borderWidth * 74, borderHeight * 97);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 97);
        path.lineTo(borderWidth * 99, borderHeight * 97);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        // Back to full size for the symbol keys centred at x = 20, 30 and 80.
        textPaint.setTextSize(height * 10f / 100);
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
    
    /**
     * Order matters: each step paints over the previous one, so the background comes first, the
     * key outlines next and the labels last.
     */
    public void draw(Canvas canvas){
        // Covers the whole canvas, which backs up getOpacity reporting OPAQUE.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        borderWidth = width / 100;
        // For example, bounds of 1000 by 510 give borderWidth = 10 and borderHeight = 5 pixels per
        // unit.
        borderHeight = height / 102;

        // These resets are needed because drawKeyDesign leaves paint with a thicker theme-coloured
        // stroke from the previous frame.
        paint.setStrokeWidth(borderWidth / 10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
    
        paintFill =  new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));
    
        // The grid spacing is borderWidth in both directions, so cells are square. With 40
        // horizontal and 60 vertical lines it covers only the area from 0 to 39 units down and 0
        // to 59 units across. With width 1000 that is 390 by 590 pixels.
        float grid = borderWidth;
        path.reset();
        for(int i = 0; i < 40; i++){
            path.reset();
            path.moveTo(0,i * grid);
            path.lineTo(width,i * grid);
            canvas.drawPath(path,paint);
        }
        for(int i = 0; i < 60; i++){
            path.reset();
            path.moveTo(i * grid,0);
            path.lineTo(i * grid,height);
            canvas.drawPath(path,paint);
        }

        // Each dot is a small circle in colors[0] with radius a quarter unit, followed by a circle
        // twice that size in colors[1] drawn over it. Both coordinates are multiples of
        // borderWidth, so the dots scale with width only.
        canvas.drawCircle(borderWidth * 7, borderWidth * 10, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 7, borderWidth * 10, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 5, borderWidth * 20, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 5, borderWidth * 20, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 20, borderWidth * 3, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 20, borderWidth * 3, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 32, borderWidth * 13, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 32, borderWidth * 13, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 39, borderWidth * 29, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 39, borderWidth * 29, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 24, borderWidth * 17, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 24, borderWidth * 17, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 14, borderWidth * 25, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 14, borderWidth * 25, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 37, borderWidth * 11, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 37, borderWidth * 11, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 42, borderWidth * 22, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 42, borderWidth * 22, borderWidth / 2, paintFill);

        canvas.drawCircle(borderWidth * 48, borderWidth * 15, borderWidth / 4, _paintBlur);
        canvas.drawCircle(borderWidth * 48, borderWidth * 15, borderWidth / 2, paintFill);

        // This last pair is larger, with radii of a half and three quarters of a unit.
        canvas.drawCircle(borderWidth * 19, borderWidth * 15, borderWidth / 2, _paintBlur);
        canvas.drawCircle(borderWidth * 19, borderWidth * 15, borderWidth * 3 / 4, paintFill);

        // paint is still in STROKE style from the grid, so these polygons are outlines in the
        // theme colour at alpha 0x35.
        paint.setStrokeWidth(borderWidth / 6);
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath is reused for all four outlines; each createPolygon call is followed
        // immediately by a draw of getPath(), before the next call.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(borderWidth * 14, borderWidth * 15, borderWidth * 5, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
    
        polygonPath.createPolygon(borderWidth * 22, borderWidth * 20, borderWidth * 5, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
    
        polygonPath.createPolygon(borderWidth * 14, borderWidth * 25, borderWidth * 5, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
    
        polygonPath.createPolygon(borderWidth * 22, borderWidth * 10, borderWidth * 5, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        
        // Key outlines are drawn after the background so they cover it; the labels, when enabled,
        // come last so they sit on top of the key fills.
        drawKeyDesign(canvas);
        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }
    
    /**
     * Alpha is ignored; the colours come only from colors and themeColor.
     */
    public void setAlpha(int alpha){}
    
    public void setColorFilter(ColorFilter filter){}
    
    /**
     * Reports opaque because draw fills every pixel with black before anything else.
     */
    public int getOpacity(){
        return PixelFormat.OPAQUE;
    }
    
    /**
     * Static, so it affects every instance. themeColor is read on each draw, but _paintBlur in
     * existing instances keeps the colour it got from colors[0] at construction. The new colors[0]
     * uses alpha 0x25.
     */
    public static void setColor(String color){
        themeColor = color;
        colors = new String[]{"#25"+color,"#4DFFFFFF"};
    }
    
    /**
     * Any level change triggers a redraw, and returning true tells the caller the drawable's
     * appearance may have changed.
     */
    protected boolean onLevelChange(int level){
        invalidateSelf();
        return true;
    }
}
