/*
 * Paints a themed on-screen keyboard picture as an Android Drawable. Each frame draws a black
 * background, a faint grid, translucent dots and hexagon outlines near the top left, and rounded
 * key outlines in five rows; key labels are added only when the instance was built with a true
 * flag. draw measures the bounds and stores two scale units in fields, and every coordinate in
 * drawKeyDesign and getKeys multiplies them, so those helpers depend on draw having set the units
 * first. The theme colour and tint array are static and shared by all instances, and draw reads
 * them again on each frame.
 */
package com.alvaria.modernlauncher.customkeyboard;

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
 * The picture is laid out on virtual units of one hundredth of the width and one 102nd of the
 * height, so it stretches with the bounds rather than keeping a fixed aspect ratio.
 */
public class CustomKeyboard19 extends Drawable{
    private Path path;
    /**
     * Bounds size in pixels, refreshed at the start of every draw call; getKeys derives its text
     * sizes from height.
     */
    private float width, height;
    /**
     * One hundredth of the bounds width. Every x coordinate is a multiple of it, and so are the y
     * coordinates of the grid, dots and hexagons.
     */
    private float borderWidth;
    /**
     * One 102nd of the bounds height. The key rows use it for y, and their lowest edge at 101.8
     * units stays just inside the bottom of the bounds.
     */
    private float borderHeight;
    private final Paint paint;
    private final TextPaint textPaint;
    private final CornerPathEffect cornerPathEffect;
    /**
     * Index 0 is the translucent tint for the grid and dot cores; index 1 is white at alpha 0x4D,
     * about 30%, used for the dot halos. Because it is static, a change reaches every instance.
     */
    private static String[] colors={"#26ff0000", "#4DFFFFFF"};
    /**
     * Expected as six hex digits without a hash. Callers prepend '#' for the key outlines and
     * '#25' or '#35' for translucent forms, so a value of another length gives strings that
     * Color.parseColor rejects with IllegalArgumentException during drawing.
     */
    private static String themeColor="00ff00";
    /**
     * Fill paint for the dot cores. Its colour is read from colors[0] only in the constructor, so
     * after a later setColor, existing instances keep their old core colour while their grid takes
     * the new tint.
     */
    private final Paint _paintBlur;
    /**
     * Rebuilt on every draw call, so the Paint the constructors create here is replaced before it
     * is used.
     */
    private Paint paintFill;
    /**
     * When true, draw adds the text labels through getKeys; the no-argument constructor leaves it
     * false, so that form draws outlines only.
     */
    private boolean isLoadStaticData;
    /**
     * Replaces the theme colour and the tint array for all instances, keeping the theme hue at
     * alpha 0x25 in the tint. For example, setColor("00ff00") makes colors[0] equal to
     * "#2500ff00". Existing instances see the change on their next draw, except in _paintBlur,
     * which took its colour at construction.
     */
    public static void setColor(String color){
        themeColor=color;
        colors=new String[]{"#25"+themeColor, "#4DFFFFFF"};
    }

    /**
     * Builds the paints with anti-aliasing. The corner effect rounds each key outline's corners
     * with a radius of 10 pixels, whatever the bounds size.
     */
    public CustomKeyboard19(){
        paint= new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(10);

        _paintBlur=new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Performs the same setup as the no-argument constructor and also stores the flag that decides
     * whether draw adds labels.
     */
    public CustomKeyboard19(boolean isLoadStaticData){
        this.isLoadStaticData =isLoadStaticData;
        paint= new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(10);
        _paintBlur=new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws each key as two open rounded paths, one hanging from the key's top edge and one
     * standing on its bottom edge, with a two-unit gap between them at mid-height. Normal keys are
     * 8 units wide with 2-unit gaps. For example, with a width of 1000 px the first key spans x 10
     * to 90 px. The corner effect stays set on paint after this method returns, which is why draw
     * clears it first.
     */
    private void drawKeyDesign(Canvas canvas){
        // The stroke is a quarter of a width unit, so bounds 1000 px wide give 2.5 px lines.
        paint.setStrokeWidth(borderWidth/4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);

        // i takes the values 1, 11, ..., 91, giving ten keys per row from x=i to x=i+8, the last
        // one ending at 99 units. Each pass draws the first row's upper half (y 1 to 8.5) and
        // lower half (y 10.5 to 18).
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*8.5f);
            path.lineTo(borderWidth*i, borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight*8.5f);
            // The outline colour is set only here, inside the first loop, and stays on paint for
            // all later rows. Without this loop those rows would be stroked in the hexagon colour
            // that draw set earlier.
            paint.setColor(Color.parseColor("#"+themeColor));
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*10.5f);
            path.lineTo(borderWidth*i, borderHeight*18.0f);
            path.lineTo(borderWidth*(i+8), borderHeight*18.0f);
            path.lineTo(borderWidth*(i+8), borderHeight*10.5f);
            canvas.drawPath(path, paint);
        }

        // Draws the second row on the same ten columns, spanning y 22 to 39 with the gap from 29.5
        // to 31.5.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*29.5f);
            path.lineTo(borderWidth*i, borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*29.5f);
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*31.5f);
            path.lineTo(borderWidth*i, borderHeight*39);
            path.lineTo(borderWidth*(i+8), borderHeight*39);
            path.lineTo(borderWidth*(i+8), borderHeight*31.5f);
            canvas.drawPath(path, paint);
        }

        // i takes the values 6, 16, ..., 86, giving nine keys shifted half a key to the right,
        // spanning y 43 to 60.
        for(int i=6;i<=90;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*50.5f);
            path.lineTo(borderWidth*i, borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*50.5f);
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*52.5f);
            path.lineTo(borderWidth*i, borderHeight*60);
            path.lineTo(borderWidth*(i+8), borderHeight*60);
            path.lineTo(borderWidth*(i+8), borderHeight*52.5f);
            canvas.drawPath(path, paint);
        }

        // The fourth row starts with a wide key from x 1 to 14 units, which takes the place of one
        // and a half normal keys.
        path.reset();
        path.moveTo(borderWidth, borderHeight*71.5f);
        path.lineTo(borderWidth, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*71.5f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth, borderHeight*73.5f);
        path.lineTo(borderWidth, borderHeight*81);
        path.lineTo(borderWidth*14, borderHeight*81);
        path.lineTo(borderWidth*14, borderHeight*73.5f);
        canvas.drawPath(path, paint);

        // i takes the values 16, 26, ..., 76, because the next value, 86, is above 85. That gives
        // seven normal keys between the two wide ones.
        for(int i=16;i<=85;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*71.5f);
            path.lineTo(borderWidth*i, borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*71.5f);
            canvas.drawPath(path, paint);
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*73.5f);
            path.lineTo(borderWidth*i, borderHeight*81);
            path.lineTo(borderWidth*(i+8), borderHeight*81);
            path.lineTo(borderWidth*(i+8), borderHeight*73.5f);
            canvas.drawPath(path, paint);
        }

        // Wide key at the right end of the fourth row, from x 86 to 99, mirroring the left one.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*71.5f);
        path.lineTo(borderWidth*86, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*71.5f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*73.5f);
        path.lineTo(borderWidth*86, borderHeight*81);
        path.lineTo(borderWidth*99, borderHeight*81);
        path.lineTo(borderWidth*99, borderHeight*73.5f);
        canvas.drawPath(path, paint);

        // The bottom row spans y 85 to 101.8 and is written out key by key: a wide key from x 1 to
        // 14, two normal keys, a 38-unit key from 36 to 74, one normal key, and a wide key from 86
        // to 99.
        path.reset();
        path.moveTo(borderWidth, borderHeight*92.5f);
        path.lineTo(borderWidth, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*92.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth, borderHeight*94.4f);
        path.lineTo(borderWidth, borderHeight*101.8f);
        path.lineTo(borderWidth*14, borderHeight*101.8f);
        path.lineTo(borderWidth*14, borderHeight*94.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*92.4f);
        path.lineTo(borderWidth*16, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*92.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*94.4f);
        path.lineTo(borderWidth*16, borderHeight*101.8f);
        path.lineTo(borderWidth*24, borderHeight*101.8f);
        path.lineTo(borderWidth*24, borderHeight*94.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*92.4f);
        path.lineTo(borderWidth*26, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*92.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*94.4f);
        path.lineTo(borderWidth*26, borderHeight*101.8f);
        path.lineTo(borderWidth*34, borderHeight*101.8f);
        path.lineTo(borderWidth*34, borderHeight*94.4f);
        canvas.drawPath(path, paint);

        // The long middle key covers the width of four normal keys plus the gaps between them.
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*92.4f);
        path.lineTo(borderWidth*36, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*92.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*94.4f);
        path.lineTo(borderWidth*36, borderHeight*101.8f);
        path.lineTo(borderWidth*74, borderHeight*101.8f);
        path.lineTo(borderWidth*74, borderHeight*94.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*92.4f);
        path.lineTo(borderWidth*76, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*92.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*94.4f);
        path.lineTo(borderWidth*76, borderHeight*101.8f);
        path.lineTo(borderWidth*84, borderHeight*101.8f);
        path.lineTo(borderWidth*84, borderHeight*94.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*92.4f);
        path.lineTo(borderWidth*86, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*92.4f);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*94.4f);
        path.lineTo(borderWidth*86, borderHeight*101.8f);
        path.lineTo(borderWidth*99, borderHeight*101.8f);
        path.lineTo(borderWidth*99, borderHeight*94.4f);
        canvas.drawPath(path, paint);
    }

    /**
     * Lays each label along a horizontal segment that spans its key's width. With CENTER alignment
     * and zero offsets, the text is centred on the segment's midpoint with its baseline on the
     * segment. Baselines sit at 13, 34, 55, 76 and 97 height units, each inside the lower half of
     * its row's outline. The shared path is reset before every label.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the bounds height; a height of 510 px, for example, gives
        // 51 px text.
        textPaint.setTextSize((height*10)/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Worked example with 1000 x 510 bounds: borderWidth is 10 and borderHeight is 5, so '1'
        // lies on the segment from (10, 65) to (90, 65) and is centred at x 50.
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*13);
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

        path.reset();
        path.moveTo(borderWidth*1, borderHeight*34);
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

        // The third row starts at 6 units to match the shifted outlines that drawKeyDesign draws.
        path.reset();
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

        // Word labels on the wide keys switch to 6% of the height so they fit in 13 units; the
        // size goes back to 10% before the next single letter.
        textPaint.setTextSize((height*6)/100);
        path.reset();
        path.moveTo(borderWidth, borderHeight*76);
        path.lineTo(borderWidth*14, borderHeight*76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*76);
        path.lineTo(borderWidth*99, borderHeight*76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);
        textPaint.setTextSize((height*10)/100);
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
        // The bottom row changes size twice: the word labels are drawn at 6% first, then the
        // symbols at 10%, and the size is left at 10% afterwards.
        textPaint.setTextSize((height*6)/100);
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
        textPaint.setTextSize((height*10)/100);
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
     * Redraws everything from the current bounds in this order: background, grid, dots, hexagons,
     * key outlines and optional labels, so each later layer paints over the earlier ones.
     */
    @Override
    public void draw(Canvas canvas) {
        // Fills the whole clip black, which matches getOpacity reporting OPAQUE.
        canvas.drawColor(Color.BLACK);
        Rect rect = this.getBounds();
        width = (float)rect.width();
        height = (float)rect.height();
        // The helpers read these units through fields, so they have to be computed before
        // drawKeyDesign and getKeys run.
        borderWidth = width/100;
        borderHeight = height/102;
        // Grid lines are hairlines a tenth of a width unit wide, in the current tint.
        paint.setStrokeWidth(borderWidth/10);
        // drawKeyDesign leaves the corner effect on paint. Clearing it here keeps the grid lines
        // and hexagons from picking up the rounded-corner effect left over from the previous
        // frame.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh Paint on each frame reads colors[1] again, so a change made through setColor
        // reaches the halos without rebuilding the instance.
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Grid spacing is one width unit in both directions. The 40 horizontal lines therefore
        // reach 39 width units down from the top, and the 60 vertical lines cover the left 59
        // units. With a width of 1000 px, that is 390 px down and 590 px across.
        float step = borderWidth;
        path.reset();
        for(int i=0;i<40;i++){
            path.reset();
            path.moveTo(0, i*step);
            path.lineTo(width, i*step);
            canvas.drawPath(path, paint);
        }
        for(int i=0;i<60;i++){
            path.reset();
            path.moveTo(i*step, 0);
            path.lineTo(i*step, height);
            canvas.drawPath(path, paint);
        }

        //circle
        canvas.drawCircle(7*borderWidth, 10*borderWidth, borderWidth/4, _paintBlur);
        // Each dot is a core of radius a quarter unit in the tint, under a halo of radius half a
        // unit drawn on top; the halo's roughly 30% alpha lets the core show through. Both x and y
        // are scaled by the width unit, so dot positions do not depend on the height.
        canvas.drawCircle(7*borderWidth, 10*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(5*borderWidth, 20*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(5*borderWidth, 20*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(20*borderWidth, 3*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(20*borderWidth, 3*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(32*borderWidth, 13*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(32*borderWidth, 13*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(39*borderWidth, 29*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(39*borderWidth, 29*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(24*borderWidth, 17*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(24*borderWidth, 17*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(14*borderWidth, 25*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(14*borderWidth, 25*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(37*borderWidth, 11*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(37*borderWidth, 11*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(42*borderWidth, 22*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(42*borderWidth, 22*borderWidth, borderWidth/2, paintFill);

        canvas.drawCircle(48*borderWidth, 15*borderWidth, borderWidth/4, _paintBlur);
        canvas.drawCircle(48*borderWidth, 15*borderWidth, borderWidth/2, paintFill);

        // The last dot is larger, with a half-unit core and a three-quarter-unit halo.
        canvas.drawCircle(19*borderWidth, 15*borderWidth, borderWidth/2, _paintBlur);
        canvas.drawCircle(19*borderWidth, 15*borderWidth, 3*borderWidth/4, paintFill);

        // Hexagon outlines use a thinner stroke, one sixth of a unit, and the theme colour at
        // alpha 0x35, built from themeColor on each frame.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35"+themeColor));
        // The same PolygonPath instance is reused for all four shapes. Each createPolygon call is
        // followed by drawing its getPath result with the stroke paint.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14*borderWidth, 15*borderWidth, 5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22*borderWidth, 20*borderWidth, 5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(14*borderWidth, 25*borderWidth, 5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22*borderWidth, 10*borderWidth, 5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        // Key outlines come after the background layers, so they cover the grid. drawKeyDesign
        // also changes the stroke width, style, path effect and colour of paint.
        drawKeyDesign(canvas);

        // Labels are drawn last so they sit above the outlines.
        if(isLoadStaticData){
            getKeys(canvas);
        }
    }

    /**
     * Alpha requests have no effect here; each paint keeps the alpha given in its own colour.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * The colour filter passed in is not applied to any paint.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * OPAQUE is consistent with the black fill that begins every draw.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Any level change schedules a redraw. Returning true reports that the appearance may have
     * changed, although draw does not read the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
