/*
 * Paints a themed keyboard picture as an Android Drawable, with every shape scaled to the current
 * bounds. On each draw() call it reads the bounds and splits the width into 100 units and the
 * height into 102. It then fills the canvas black and lays down a translucent grid, dots and
 * polygon outlines. After that it calls drawKeyDesign for the key shapes and, only when the
 * constructor flag is true, getKeys for the labels. The theme colour from the static setColor is
 * shared by all instances and read again on each draw. A single Paint and a single Path are reused
 * by all three drawing methods, so each one sets the paint and path state it relies on before
 * drawing.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

/**
 * Layout coordinates are in units: x runs 0 to 100 in borderWidth steps and y runs 0 to 102 in
 * borderHeight steps. Keys run from x 1 to 99, which leaves a one-unit margin at each side.
 */
public class CustomKeyboard14 extends Drawable {

    /**
     * All four are recomputed from getBounds() at the start of every draw(). borderWidth is one
     * hundredth of the width and borderHeight one hundred-and-second of the height, and every
     * shape coordinate is a multiple of them. For example, bounds of 1000 by 510 give borderWidth
     * 10 and borderHeight 5.
     */
    private float borderWidth,borderHeight,height,width;
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Scratch path shared by draw, drawKeyDesign and getKeys. Every shape resets it before adding
     * segments; without the reset, one shape's segments would be drawn again with the next.
     */
    private Path path;
    /**
     * Set only by the one-argument constructor. When it is false, as with the no-argument
     * constructor, draw() paints the key shapes but no labels.
     */
    private boolean isLoadStaticData;

    /**
     * Fill paint for the small dot centres. Its colour comes from colors[0] when the constructor
     * runs, so a later setColor leaves it unchanged for this instance.
     */
    private final Paint _paintBlur;
    /**
     * Rounds the corners of each key rectangle with a 15-pixel radius. drawKeyDesign applies it to
     * paint, and draw() removes it again before stroking the grid.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Normal blur with a 5-pixel radius. It is used only on the theme-coloured underlay of each
     * key, which gives the key a soft halo.
     */
    private final BlurMaskFilter blurMaskFilter;
    /**
     * Fill for the larger dot discs. draw() replaces this paint on every call and gives it
     * colors[1].
     */
    private Paint paintFill;

    /**
     * Six hex digits without a leading '#', because callers add either '#' or an alpha pair such
     * as '#35'. It is static, so it is shared by every instance.
     */
    private static String themeColor = "00ff00";
    /**
     * Index 0 is the translucent colour for the grid lines and dot centres; index 1 is the
     * translucent white for the dot discs. setColor rebuilds index 0 from the theme colour.
     */
    private static String[] colors =  {"#26ff0000","#4DFFFFFF"};

    /**
     * Leaves isLoadStaticData false, so drawables built this way draw no labels.
     */
    public CustomKeyboard14(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        path = new Path();

        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colors[0] is parsed here once, so this paint keeps whatever value colors[0] held at
        // construction.
        _paintBlur.setColor(Color. parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(15);
        blurMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws every key as two stacked rectangles. First comes a blurred theme-coloured one, then a
     * black one with the same top and sides that stops one unit higher. The result is a glowing
     * strip along the bottom edge and a soft halo around the rest. Key rows span y 1-18, 22-39,
     * 43-60, 64-81 and 85-101.8 units.
     */
    private void drawKeyDesign(Canvas canvas){

        // draw() leaves paint in STROKE style with no path effect, so FILL and the corner effect
        // must be set here before any key is filled.
        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth/4);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);

        // i takes 1, 11, ..., 91, because 101 exceeds 100. That gives ten keys eight units wide
        // with two-unit gaps. With width 1000 the first key spans x 10 to 90 and the last spans
        // 910 to 990.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight*18);
            path.lineTo(borderWidth*i, borderHeight*18);
            path.close();
            // Clears any shader so the solid theme colour set next is what gets painted.
            paint.setShader(null);

            paint.setColor(Color. parseColor("#"+themeColor));
            paint.setStrokeWidth(borderWidth/4);
            paint.setStyle(Paint.Style.FILL);
            // The blur applies to the underlay only. It is cleared before the black face so the
            // face keeps a sharp edge.
            paint.setMaskFilter(blurMaskFilter);
            canvas.drawPath(path, paint);

            // The black face ends at 17 units, one short of the underlay, and that leaves the
            // coloured strip. With borderHeight 5 the strip is 5 pixels tall.
            path.reset();
            path.moveTo(borderWidth*i, borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight*17);
            path.lineTo(borderWidth*i, borderHeight*17);
            path.close();

            paint.setStyle(Paint.Style.FILL);
            paint.setMaskFilter(null);
            paint.setColor(Color. parseColor("#000000"));
            canvas.drawPath(path, paint);
        }

        // Second row uses the same ten columns, from y 22 to 39.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*39);
            path.lineTo(borderWidth*i, borderHeight*39);
            path.close();

            paint.setColor(Color. parseColor("#"+themeColor));
            paint.setStrokeWidth(borderWidth/4);
            paint.setStyle(Paint.Style.FILL);
            paint.setMaskFilter(blurMaskFilter);
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(borderWidth*i, borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*38);
            path.lineTo(borderWidth*i, borderHeight*38);
            path.close();

            paint.setStyle(Paint.Style.FILL);
            paint.setMaskFilter(null);
            paint.setColor(Color. parseColor("#000000"));
            canvas.drawPath(path, paint);
        }

        // Third row is shifted by half a key. i takes 6, 16, ..., 86 because 96 exceeds 90, so the
        // row has nine keys and the last ends at x 94.
        for(int i=6;i<=90;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*60);
            path.lineTo(borderWidth*i, borderHeight*60);
            path.close();

            // Style and stroke width are not set again here; they still hold FILL and
            // borderWidth/4 from the earlier loops.
            paint.setColor(Color. parseColor("#"+themeColor));
            paint.setMaskFilter(blurMaskFilter);
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(borderWidth*i, borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*59);
            path.lineTo(borderWidth*i, borderHeight*59);
            path.close();

            paint.setStyle(Paint.Style.FILL);
            paint.setMaskFilter(null);
            paint.setColor(Color. parseColor("#000000"));
            canvas.drawPath(path, paint);
        }


        // Fourth row opens with a wide key from x 1 to 14.
        path.reset();
        path.moveTo(borderWidth, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*81);
        path.lineTo(borderWidth, borderHeight*81);
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*80);
        path.lineTo(borderWidth, borderHeight*80);
        path.close();

        paint.setMaskFilter(null);
        paint.setColor(Color. parseColor("#000000"));
        canvas.drawPath(path, paint);


        // i takes 16, 26, ..., 76, giving seven keys between the two wide ones. The value 86
        // exceeds 85 and is drawn separately below as the wide right key.
        for(int i=16;i<=85;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*81);
            path.lineTo(borderWidth*i, borderHeight*81);
            path.close();

            paint.setColor(Color. parseColor("#"+themeColor));
            paint.setMaskFilter(blurMaskFilter);
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(borderWidth*i, borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*80);
            path.lineTo(borderWidth*i, borderHeight*80);
            path.close();

            paint.setMaskFilter(null);
            paint.setColor(Color. parseColor("#000000"));
            canvas.drawPath(path, paint);
        }



        // Wide right key from x 86 to 99, mirroring the left one.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*81);
        path.lineTo(borderWidth*86, borderHeight*81);
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*80);
        path.lineTo(borderWidth*86, borderHeight*80);
        path.close();

        paint.setColor(Color. parseColor("#000000"));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);


        // The bottom-row underlay reaches 101.8 units, just inside the 102-unit height. The black
        // face stops at 100.8, which keeps the same one-unit strip.
        path.reset();
        path.moveTo(borderWidth, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*(102-0.2f));
        path.lineTo(borderWidth, borderHeight*(102-0.2f));
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*(100.8f));
        path.lineTo(borderWidth, borderHeight*(100.8f));
        path.close();

        paint.setColor(Color. parseColor("#000000"));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);


        // Narrow bottom key from x 16 to 24.
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*(102-0.2f));
        path.lineTo(borderWidth*16, borderHeight*(102-0.2f));
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*100.8f);
        path.lineTo(borderWidth*16, borderHeight*100.8f);
        path.close();

        paint.setColor(Color. parseColor("#000000"));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);


        path.reset();
        path.moveTo(borderWidth*26, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*(102-0.2f));
        path.lineTo(borderWidth*26, borderHeight*(102-0.2f));
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);


        path.reset();
        path.moveTo(borderWidth*26, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*100.8f);
        path.lineTo(borderWidth*26, borderHeight*100.8f);
        path.close();

        paint.setColor(Color. parseColor("#000000"));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);


        // Wide middle key from x 36 to 74, close to four ordinary key widths.
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*(102-0.2f));
        path.lineTo(borderWidth*36, borderHeight*(102-0.2f));
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);


        path.reset();
        path.moveTo(borderWidth*36, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*100.8f);
        path.lineTo(borderWidth*36, borderHeight*100.8f);
        path.close();

        paint.setColor(Color. parseColor("#000000"));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);


        path.reset();
        path.moveTo(borderWidth*76, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*(102-0.2f));
        path.lineTo(borderWidth*76, borderHeight*(102-0.2f));
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*100.8f);
        path.lineTo(borderWidth*76, borderHeight*100.8f);
        path.close();

        paint.setColor(Color. parseColor("#000000"));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);


        // Last wide key, matching the right-hand key of the fourth row.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*(102-0.2f));
        path.lineTo(borderWidth*86, borderHeight*(102-0.2f));
        path.close();

        paint.setColor(Color. parseColor("#"+themeColor));
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*100.8f);
        path.lineTo(borderWidth*86, borderHeight*100.8f);
        path.close();

        paint.setColor(Color. parseColor("#000000"));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);
    }

    /**
     * Writes each label centred on its key by drawing text along a horizontal path that spans the
     * key's width. With Align.CENTER the text is centred on the path's midpoint, and the path's y
     * becomes the baseline. Baselines sit at 13, 34, 55, 76 and 97 units, inside the key rows.
     * draw() calls this method after drawKeyDesign so the labels land on top of the black faces.
     */
    private void getKeys(Canvas canvas){
        //numbers
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10 percent of the height; a height of 510 gives 51 pixels.
        textPaint.setTextSize((height*10)/100);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth, borderHeight*13);
        path.lineTo(borderWidth*9, borderHeight*13);
        canvas.drawTextOnPath("1",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*13);
        path.lineTo(borderWidth*19, borderHeight*13);
        canvas.drawTextOnPath("2",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*13);
        path.lineTo(borderWidth*29, borderHeight*13);
        canvas.drawTextOnPath("3",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*13);
        path.lineTo(borderWidth*39, borderHeight*13);
        canvas.drawTextOnPath("4",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*13);
        path.lineTo(borderWidth*49, borderHeight*13);
        canvas.drawTextOnPath("5",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*13);
        path.lineTo(borderWidth*59, borderHeight*13);
        canvas.drawTextOnPath("6",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*13);
        path.lineTo(borderWidth*69, borderHeight*13);
        canvas.drawTextOnPath("7",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*13);
        path.lineTo(borderWidth*79, borderHeight*13);
        canvas.drawTextOnPath("8",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*13);
        path.lineTo(borderWidth*89, borderHeight*13);
        canvas.drawTextOnPath("9",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*13);
        path.lineTo(borderWidth*99, borderHeight*13);
        canvas.drawTextOnPath("0",path,0,0,textPaint);

        //q-p
        path.reset();
        // Letter row reuses the ten column spans of the digit row.
        path.moveTo(borderWidth, borderHeight*34);
        path.lineTo(borderWidth*9, borderHeight*34);
        canvas.drawTextOnPath("Q",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*34);
        path.lineTo(borderWidth*19, borderHeight*34);
        canvas.drawTextOnPath("W",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*34);
        path.lineTo(borderWidth*29, borderHeight*34);
        canvas.drawTextOnPath("E",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*34);
        path.lineTo(borderWidth*39, borderHeight*34);
        canvas.drawTextOnPath("R",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*34);
        path.lineTo(borderWidth*49, borderHeight*34);
        canvas.drawTextOnPath("T",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*34);
        path.lineTo(borderWidth*59, borderHeight*34);
        canvas.drawTextOnPath("Y",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*34);
        path.lineTo(borderWidth*69, borderHeight*34);
        canvas.drawTextOnPath("U",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*34);
        path.lineTo(borderWidth*79, borderHeight*34);
        canvas.drawTextOnPath("I",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*34);
        path.lineTo(borderWidth*89, borderHeight*34);
        canvas.drawTextOnPath("O",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*34);
        path.lineTo(borderWidth*99, borderHeight*34);
        canvas.drawTextOnPath("P",path,0,0,textPaint);

        //a-l
        path.reset();
        // Spans are shifted by five units to match the offset third row, so A is centred at x 10.
        path.moveTo(borderWidth*6, borderHeight*55);
        path.lineTo(borderWidth*14, borderHeight*55);
        canvas.drawTextOnPath("A",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*16, borderHeight*55);
        path.lineTo(borderWidth*24, borderHeight*55);
        canvas.drawTextOnPath("S",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*26, borderHeight*55);
        path.lineTo(borderWidth*34, borderHeight*55);
        canvas.drawTextOnPath("D",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*36, borderHeight*55);
        path.lineTo(borderWidth*44, borderHeight*55);
        canvas.drawTextOnPath("F",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight*55);
        path.lineTo(borderWidth*54, borderHeight*55);
        canvas.drawTextOnPath("G",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*56, borderHeight*55);
        path.lineTo(borderWidth*64, borderHeight*55);
        canvas.drawTextOnPath("H",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*66, borderHeight*55);
        path.lineTo(borderWidth*74, borderHeight*55);
        canvas.drawTextOnPath("J",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*76, borderHeight*55);
        path.lineTo(borderWidth*84, borderHeight*55);
        canvas.drawTextOnPath("K",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*55);
        path.lineTo(borderWidth*94, borderHeight*55);
        canvas.drawTextOnPath("L",path,0,0,textPaint);


        //z-m

        textPaint.setTextSize((height*6)/100);
        // Multi-letter labels drop to 6 percent of the height. The size is set back to 10 percent
        // before the single letters, so the order of these calls decides each label's size.
        path.reset();
        path.moveTo(borderWidth, borderHeight*76);
        path.lineTo(borderWidth*14, borderHeight*76);
        // The path covers the whole wide key from 1 to 14, so CAPS is centred at x 7.5 units.
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*86, borderHeight*76);
        path.lineTo(borderWidth*99, borderHeight*76);
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);

        textPaint.setTextSize((height*10)/100);
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*76);
        path.lineTo(borderWidth*24, borderHeight*76);
        canvas.drawTextOnPath("Z",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*26, borderHeight*76);
        path.lineTo(borderWidth*34, borderHeight*76);
        canvas.drawTextOnPath("X",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*76);
        path.lineTo(borderWidth*44, borderHeight*76);
        canvas.drawTextOnPath("C",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*46, borderHeight*76);
        path.lineTo(borderWidth*54, borderHeight*76);
        canvas.drawTextOnPath("V",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight*76);
        path.lineTo(borderWidth*64, borderHeight*76);
        canvas.drawTextOnPath("B",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*66, borderHeight*76);
        path.lineTo(borderWidth*74, borderHeight*76);
        canvas.drawTextOnPath("N",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*76, borderHeight*76);
        path.lineTo(borderWidth*84, borderHeight*76);
        canvas.drawTextOnPath("M",path,0,0,textPaint);

        //done-enter
        textPaint.setTextSize((height*6)/100);
        // Bottom-row words also use the smaller size; they are drawn before the size returns to 10
        // percent for the single symbols.
        path.reset();
        path.moveTo(borderWidth, borderHeight*97);
        path.lineTo(borderWidth*14, borderHeight*97);
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*36, borderHeight*97);
        path.lineTo(borderWidth*74, borderHeight*97);
        // SPACE spans the wide key from 36 to 74 and is centred at x 55 units.
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*86, borderHeight*97);
        path.lineTo(borderWidth*99, borderHeight*97);
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);

        // Back to the single-character size for '#', ',' and '.'.
        textPaint.setTextSize((height*10)/100);
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*97);
        path.lineTo(borderWidth*24, borderHeight*97);
        canvas.drawTextOnPath("#",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*26, borderHeight*97);
        path.lineTo(borderWidth*34, borderHeight*97);
        canvas.drawTextOnPath(",",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*97);
        path.lineTo(borderWidth*84, borderHeight*97);
        canvas.drawTextOnPath(".",path,0,0,textPaint);
    }

    /**
     * Expects exactly six hex digits. The value is later parsed through Color.parseColor as
     * '#'+color, '#35'+color and '#25'+color, and parseColor throws IllegalArgumentException
     * unless a string is '#RRGGBB' or '#AARRGGBB'. That exception surfaces in draw or a later
     * constructor, not here. For example, "00ff00" makes colors[0] "#2500ff00", which is alpha
     * 0x25 out of 255. Being static, the call recolours every instance on its next draw.
     */
    public static void setColor(String color){
        themeColor = color;
        colors = new String[]{"#25"+color,"#4DFFFFFF"};
    }

    @Override
    public void draw(Canvas canvas) {
        // The black fill covers the whole canvas first, which matches getOpacity reporting OPAQUE.
        canvas.drawColor(Color.BLACK);
        // Bounds are read on every call, so the drawing follows size changes with no separate
        // bounds callback.
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();

        // With bounds 1000 by 510 this gives units of 10 and 5 pixels.
        borderWidth = width/100;
        borderHeight = height/102;

        // The grid uses thin strokes with no corner effect. drawKeyDesign later switches this same
        // paint to FILL.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setColor(Color. parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh paint on each call picks up the current colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Grid spacing uses the horizontal unit on both axes, so the grid cells are square.
        float blankSpace = borderWidth;
        path.reset();

        // Forty horizontal lines at 0 to 39 times the spacing. With width 1000 they stop at y 390
        // whatever the height.
        for(int i=0;i<40;i++){
            path.reset();
            path.moveTo(0,i*blankSpace);
            path.lineTo(width,i*blankSpace);
            canvas.drawPath(path,paint);
        }
        // Sixty vertical lines at 0 to 59 times the spacing, covering the left 60 percent of the
        // width.
        for(int i=0;i<60;i++){
            path.reset();
            path.moveTo(i*blankSpace,0);
            path.lineTo(i*blankSpace,height);
            canvas.drawPath(path,paint);
        }

        // Each dot is a small disc in _paintBlur, then a disc of twice that radius in paintFill
        // drawn over it at the same centre. Positions are given in grid spacings.
        canvas.drawCircle(7*blankSpace,10*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(7*blankSpace,10*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(5*blankSpace,20*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(5*blankSpace,20*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(20*blankSpace,3*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(20*blankSpace,3*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(32*blankSpace,13*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(32*blankSpace,13*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(39*blankSpace,29*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(39*blankSpace,29*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(24*blankSpace,17*blankSpace,borderWidth/4,_paintBlur );
        canvas.drawCircle(24*blankSpace,17*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(14*blankSpace,25*blankSpace,borderWidth/4,_paintBlur );
        canvas.drawCircle(14*blankSpace,25*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(37*blankSpace,11*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(37*blankSpace,11*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(42*blankSpace,22*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(42*blankSpace,22*blankSpace,borderWidth/2,paintFill);

        canvas.drawCircle(48*blankSpace,15*blankSpace,borderWidth/4,_paintBlur);
        canvas.drawCircle(48*blankSpace,15*blankSpace,borderWidth/2,paintFill);

        // The last dot is larger, with radii of half and three quarters of borderWidth.
        canvas.drawCircle(19*blankSpace,15*blankSpace,borderWidth/2,_paintBlur );
        canvas.drawCircle(19*blankSpace,15*blankSpace,borderWidth*3/4,paintFill);

        // Polygon outlines keep the STROKE style from the grid but get a thinner stroke and the
        // theme colour with alpha prefix 35.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color. parseColor("#35"+themeColor));

        // One PolygonPath is reused. Each createPolygon call is followed at once by drawing its
        // getPath result, and the centre and size are given in grid spacings with 6 as the last
        // argument.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14*blankSpace,15*blankSpace,5*blankSpace,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*blankSpace,20*blankSpace,5*blankSpace,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(14*blankSpace,25*blankSpace,5*blankSpace,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*blankSpace,10*blankSpace,5*blankSpace,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        // Keys are drawn after the background so they cover the grid. Labels, when enabled, come
        // last so they sit on the key faces.
        drawKeyDesign(canvas);
        if(isLoadStaticData){
            getKeys(canvas);
        }
    }

    /**
     * Empty, so alpha requests have no effect on the output.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Empty, so colour filters are not applied.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Consistent with draw() filling the canvas black before anything else.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Every level change schedules a redraw. Returning true reports that the appearance changed,
     * although draw() does not read the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Same setup as the no-argument constructor, plus the flag that makes draw() add the labels.
     */
    public CustomKeyboard14(boolean isLoadStaticData){
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        path = new Path();

        cornerPathEffect = new CornerPathEffect(15);
        blurMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);

        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colors[0] is read here, as in the other constructor, so this instance's dot colour is
        // fixed from now on.
        _paintBlur.setColor(Color. parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
