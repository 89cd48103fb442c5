/*
 * Paints a static picture of a keyboard as a Drawable. Each draw() first fills the canvas black
 * and lays down a faint grid, small dots and hexagon outlines, then drawKeyDesign() fills the key
 * shapes with a gray-to-theme gradient, and getKeys() optionally writes the labels. All shapes are
 * placed in grid units computed from the current bounds: one unit is a hundredth of the width and
 * a hundred-and-second of the height. One Path object is reset and rebuilt for every shape, so
 * these methods must run one after another on the drawing thread. The theme strings are static, so
 * setColor() affects every instance at its next draw.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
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
 * Stateless apart from the flag passed to the constructor and the values derived from the bounds
 * at each draw; nothing is cached between frames except the paint objects.
 */
public class CustomKeyboard27 extends Drawable {
    private final Paint paint;
    private final TextPaint textPaint;
    private final Paint paint2;
    private Path path;

    /**
     * Bounds size in pixels, refreshed at the start of every draw().
     */
    private float width;
    private float height;
    /**
     * Pixel size of one grid unit: width/100 across and height/102 down. For 1000x510 bounds this
     * gives 10 px by 5 px, so a key spanning units 1 to 9 covers x from 10 to 90.
     */
    private float borderWidth;
    private float borderHeight;

    private final Paint _paintBlur;
    private Paint paintFill;

    /**
     * Six hex digits with no '#'. Callers prefix "#" to get an opaque color, or "#35" to get a
     * faint one.
     */
    private static String themeColor = "00ff00";
    /**
     * ARGB strings. Index 0 colors the grid lines and the small dots, and index 1 colors the
     * translucent halos around them. setColor() replaces the whole array.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};

    /**
     * When false, the key shapes are drawn without their letters. The no-argument constructor
     * leaves it false.
     */
    private boolean isLoadStaticData;
    private LinearGradient linearGradient;

    /**
     * The dot paint takes its color from colors[0] here, once. A later setColor() therefore does
     * not change the dots of an instance that already exists.
     */
    public CustomKeyboard27() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
    }
    /**
     * Each key is a five-sided shape with its lower-left corner cut. The top edge runs from x=i to
     * i+8, the right side drops 17 units, and the bottom returns to i+2. A diagonal then rises 3
     * units to the left edge. The rows sit at y 1-18, 22-39, 43-60, 64-81 and 85-101.8, all inside
     * the 102-unit height.
     */
    private void drawKeyDesign(Canvas canvas){

        paint.setStrokeWidth(borderWidth/3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);

        paint.setColor(Color.parseColor("#FFFFFF"));

        // The gradient runs along the bounds diagonal. It stays gray up to 40% of the way, then
        // blends to the theme color by 90% and clamps past that. Keys toward the lower right
        // therefore take the theme color.
        linearGradient = new LinearGradient(0f, 0f, width, height, new int[]{Color.GRAY, Color.parseColor("#"+themeColor)},
                new float[]{.4f,.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        paint2.setStyle(Paint.Style.FILL);

        // With a shader set, this color supplies only the alpha. themeColor has no alpha digits,
        // so it parses as fully opaque.
        paint2.setColor(Color.parseColor("#"+themeColor));

        // i takes the values 1, 11, ..., 91: ten keys, each 8 units wide with 2-unit gaps. The
        // last one ends at unit 99.
        for(int i=1;i<=100;i+=10){
            path.reset();

            path.moveTo(borderWidth*i,borderHeight);
            path.lineTo(borderWidth*(i+8),borderHeight);
            path.lineTo(borderWidth*(i+8),borderHeight*18);
            path.lineTo(borderWidth*(i+2),borderHeight*18);
            path.lineTo(borderWidth*i,borderHeight*15);
            path.close();
            canvas.drawPath(path,paint2);
        }

        for(int i=1;i<=100;i+=10){
            path.reset();

            path.moveTo(borderWidth*i,borderHeight*22);
            path.lineTo(borderWidth*(i+8),borderHeight*22);
            path.lineTo(borderWidth*(i+8),borderHeight*39);
            path.lineTo(borderWidth*(i+2),borderHeight*39);
            path.lineTo(borderWidth*i,borderHeight*36);
            path.close();
            canvas.drawPath(path,paint2);
        }

        // Starts 5 units in, so the nine keys of this row (i = 6 to 86) sit offset between those
        // above. The last key ends at unit 94.
        for(int i=6;i<=90;i+=10){
            path.reset();

            path.moveTo(borderWidth*i,borderHeight*43);
            path.lineTo(borderWidth*(i+8),borderHeight*43);
            path.lineTo(borderWidth*(i+8),borderHeight*60);
            path.lineTo(borderWidth*(i+2),borderHeight*60);
            path.lineTo(borderWidth*i,borderHeight*57);
            path.close();
            canvas.drawPath(path,paint2);
        }

        paint.setShader(null);

        path.reset();

        // The wide key at the left of the fourth row is filled with the gradient and then outlined
        // by the white stroke at a quarter unit.
        path.moveTo(borderWidth,borderHeight*64);
        path.lineTo(borderWidth*14,borderHeight*64);
        path.lineTo(borderWidth*14,borderHeight*81);
        path.lineTo(borderWidth*3,borderHeight*81);
        path.lineTo(borderWidth,borderHeight*78);
        path.close();

        paint.setStrokeWidth(borderWidth/4);
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        paint.setStrokeWidth(borderWidth/3);

        // i runs 16, 26, ..., 76, giving seven keys. 86 fails the test, which leaves room for the
        // wide right-hand key drawn next.
        for(int i=16;i<=85;i+=10){
            path.reset();

            path.moveTo(borderWidth*i,borderHeight*64);
            path.lineTo(borderWidth*(i+8),borderHeight*64);
            path.lineTo(borderWidth*(i+8),borderHeight*81);
            path.lineTo(borderWidth*(i+2),borderHeight*81);
            path.lineTo(borderWidth*i,borderHeight*78);
            path.close();
            canvas.drawPath(path,paint2);
        }

        paint.setStrokeWidth(borderWidth/4);
        paint.setShader(null);

        path.reset();

        path.moveTo(borderWidth*86,borderHeight*64);
        path.lineTo(borderWidth*99,borderHeight*64);
        path.lineTo(borderWidth*99,borderHeight*81);
        path.lineTo(borderWidth*88,borderHeight*81);
        path.lineTo(borderWidth*86,borderHeight*78);
        path.close();
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        path.reset();

        // The bottom row is 16.8 units tall and ends at 101.8, just inside the 102-unit height.
        // Its keys span 1-14, 16-24, 26-34, 36-74, 76-84 and 86-99, and each is filled and
        // outlined.
        path.moveTo(borderWidth,borderHeight*85);
        path.lineTo(borderWidth*14,borderHeight*85);
        path.lineTo(borderWidth*14,borderHeight*101.8f);
        path.lineTo(borderWidth*3,borderHeight*101.8f);
        path.lineTo(borderWidth,borderHeight*98.8f);
        path.close();
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        path.reset();

        path.moveTo(borderWidth*16,borderHeight*85);
        path.lineTo(borderWidth*24,borderHeight*85);
        path.lineTo(borderWidth*24,borderHeight*101.8f);
        path.lineTo(borderWidth*18,borderHeight*101.8f);
        path.lineTo(borderWidth*16,borderHeight*98.8f);
        path.close();
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        path.reset();

        path.moveTo(borderWidth*26,borderHeight*85);
        path.lineTo(borderWidth*34,borderHeight*85);
        path.lineTo(borderWidth*34,borderHeight*101.8f);
        path.lineTo(borderWidth*28,borderHeight*101.8f);
        path.lineTo(borderWidth*26,borderHeight*98.8f);
        path.close();
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        path.reset();

        // The widest key, 38 units, is centered under the middle of the row above.
        path.moveTo(borderWidth*36,borderHeight*85);
        path.lineTo(borderWidth*74,borderHeight*85);
        path.lineTo(borderWidth*74,borderHeight*101.8f);
        path.lineTo(borderWidth*38,borderHeight*101.8f);
        path.lineTo(borderWidth*36,borderHeight*98.8f);
        path.close();
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        path.reset();

        path.moveTo(borderWidth*76,borderHeight*85);
        path.lineTo(borderWidth*84,borderHeight*85);
        path.lineTo(borderWidth*84,borderHeight*101.8f);
        path.lineTo(borderWidth*78,borderHeight*101.8f);
        path.lineTo(borderWidth*76,borderHeight*98.8f);
        path.close();
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

        path.reset();

        path.moveTo(borderWidth*86,borderHeight*85);
        path.lineTo(borderWidth*99,borderHeight*85);
        path.lineTo(borderWidth*99,borderHeight*101.8f);
        path.lineTo(borderWidth*88,borderHeight*101.8f);
        path.lineTo(borderWidth*86,borderHeight*98.8f);
        path.close();
        canvas.drawPath(path,paint2);
        canvas.drawPath(path,paint);

    }
    /**
     * Each label is drawn along a horizontal path across the top width of its key. Centre
     * alignment puts the text at the midpoint of that path, and with zero offsets the baseline
     * lies on the path. Baselines sit at y 13, 34, 55, 76 and 97, five units above the bottom of
     * each row's right side.
     */
    private void getKeys(Canvas canvas){

        textPaint.setStyle(Paint.Style.FILL);
        // Text is 10% of the bounds height. For a height of 510 that is 51 px, with the first
        // baseline at 13 * 5 = 65 px.
        textPaint.setTextSize(height*10/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth,borderHeight*13);
        path.lineTo(borderWidth*9,borderHeight*13);
        canvas.drawTextOnPath("1",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*11,borderHeight*13);
        path.lineTo(borderWidth*19,borderHeight*13);
        canvas.drawTextOnPath("2",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*21,borderHeight*13);
        path.lineTo(borderWidth*29,borderHeight*13);
        canvas.drawTextOnPath("3",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*31,borderHeight*13);
        path.lineTo(borderWidth*39,borderHeight*13);
        canvas.drawTextOnPath("4",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*41,borderHeight*13);
        path.lineTo(borderWidth*49,borderHeight*13);
        canvas.drawTextOnPath("5",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*51,borderHeight*13);
        path.lineTo(borderWidth*59,borderHeight*13);
        canvas.drawTextOnPath("6",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*61,borderHeight*13);
        path.lineTo(borderWidth*69,borderHeight*13);
        canvas.drawTextOnPath("7",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*71,borderHeight*13);
        path.lineTo(borderWidth*79,borderHeight*13);
        canvas.drawTextOnPath("8",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*81,borderHeight*13);
        path.lineTo(borderWidth*89,borderHeight*13);
        canvas.drawTextOnPath("9",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*91,borderHeight*13);
        path.lineTo(borderWidth*99,borderHeight*13);
        canvas.drawTextOnPath("0",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth,borderHeight*34);
        path.lineTo(borderWidth*9,borderHeight*34);
        canvas.drawTextOnPath("Q",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*11,borderHeight*34);
        path.lineTo(borderWidth*19,borderHeight*34);
        canvas.drawTextOnPath("W",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*21,borderHeight*34);
        path.lineTo(borderWidth*29,borderHeight*34);
        canvas.drawTextOnPath("E",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*31,borderHeight*34);
        path.lineTo(borderWidth*39,borderHeight*34);
        canvas.drawTextOnPath("R",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*41,borderHeight*34);
        path.lineTo(borderWidth*49,borderHeight*34);
        canvas.drawTextOnPath("T",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*51,borderHeight*34);
        path.lineTo(borderWidth*59,borderHeight*34);
        canvas.drawTextOnPath("Y",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*61,borderHeight*34);
        path.lineTo(borderWidth*69,borderHeight*34);
        canvas.drawTextOnPath("U",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*71,borderHeight*34);
        path.lineTo(borderWidth*79,borderHeight*34);
        canvas.drawTextOnPath("I",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*81,borderHeight*34);
        path.lineTo(borderWidth*89,borderHeight*34);
        canvas.drawTextOnPath("O",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*91,borderHeight*34);
        path.lineTo(borderWidth*99,borderHeight*34);
        canvas.drawTextOnPath("P",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*6,borderHeight*55);
        path.lineTo(borderWidth*14,borderHeight*55);
        canvas.drawTextOnPath("A",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*16,borderHeight*55);
        path.lineTo(borderWidth*24,borderHeight*55);
        canvas.drawTextOnPath("S",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*26,borderHeight*55);
        path.lineTo(borderWidth*34,borderHeight*55);
        canvas.drawTextOnPath("D",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*36,borderHeight*55);
        path.lineTo(borderWidth*44,borderHeight*55);
        canvas.drawTextOnPath("F",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*46,borderHeight*55);
        path.lineTo(borderWidth*54,borderHeight*55);
        canvas.drawTextOnPath("G",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*56,borderHeight*55);
        path.lineTo(borderWidth*64,borderHeight*55);
        canvas.drawTextOnPath("H",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*66,borderHeight*55);
        path.lineTo(borderWidth*74,borderHeight*55);
        canvas.drawTextOnPath("J",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*76,borderHeight*55);
        path.lineTo(borderWidth*84,borderHeight*55);
        canvas.drawTextOnPath("K",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*86,borderHeight*55);
        path.lineTo(borderWidth*94,borderHeight*55);
        canvas.drawTextOnPath("L",path,0,0,textPaint);

        // Multi-letter labels drop to 6% of the height so they fit their 13-unit keys. The size is
        // set back to 10% before the single letters that follow, so this order of size changes
        // must be kept.
        textPaint.setTextSize(height*6/100);

        path.reset();
        path.moveTo(borderWidth,borderHeight*76);
        path.lineTo(borderWidth*14,borderHeight*76);
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*86,borderHeight*76);
        path.lineTo(borderWidth*99,borderHeight*76);
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);

        textPaint.setTextSize(height*10/100);

        path.reset();
        path.moveTo(borderWidth*16,borderHeight*76);
        path.lineTo(borderWidth*24,borderHeight*76);
        canvas.drawTextOnPath("Z",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*26,borderHeight*76);
        path.lineTo(borderWidth*34,borderHeight*76);
        canvas.drawTextOnPath("X",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*36,borderHeight*76);
        path.lineTo(borderWidth*44,borderHeight*76);
        canvas.drawTextOnPath("C",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*46,borderHeight*76);
        path.lineTo(borderWidth*54,borderHeight*76);
        canvas.drawTextOnPath("V",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*56,borderHeight*76);
        path.lineTo(borderWidth*64,borderHeight*76);
        canvas.drawTextOnPath("B",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*66,borderHeight*76);
        path.lineTo(borderWidth*74,borderHeight*76);
        canvas.drawTextOnPath("N",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*76,borderHeight*76);
        path.lineTo(borderWidth*84,borderHeight*76);
        canvas.drawTextOnPath("M",path,0,0,textPaint);

        // Same switch for the bottom row: the three word labels go first at 6%, then the symbols
        // go at 10%.
        textPaint.setTextSize(height*6/100);

        path.reset();
        path.moveTo(borderWidth,borderHeight*97);
        path.lineTo(borderWidth*14,borderHeight*97);
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);

        path.reset();
        // The path spans the whole 38-unit key, so its midpoint, and with it the label, lies at
        // unit 55.
        path.moveTo(borderWidth*36,borderHeight*97);
        path.lineTo(borderWidth*74,borderHeight*97);
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*86,borderHeight*97);
        path.lineTo(borderWidth*99,borderHeight*97);
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);

        textPaint.setTextSize(height*10/100);

        path.reset();
        path.moveTo(borderWidth*16,borderHeight*97);
        path.lineTo(borderWidth*24,borderHeight*97);
        canvas.drawTextOnPath("#",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*26,borderHeight*97);
        path.lineTo(borderWidth*34,borderHeight*97);
        canvas.drawTextOnPath(",",path,0,0,textPaint);


        path.reset();
        path.moveTo(borderWidth*76,borderHeight*97);
        path.lineTo(borderWidth*84,borderHeight*97);
        canvas.drawTextOnPath(".",path,0,0,textPaint);

    }
    /**
     * Same setup as the no-argument constructor, but the flag decides whether getKeys() runs
     * during draw().
     */
    public CustomKeyboard27(boolean isLoadStaticData) {
        this.isLoadStaticData=isLoadStaticData;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
    }

    /**
     * Sizes are recomputed on every call, so new bounds take effect at the next frame without any
     * extra notification.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        Rect b = getBounds();
        width=b.width();
        height=b.height();
        this.borderWidth = width/100;
        this.borderHeight = height/102;
        // The grid lines use a tenth of a unit as stroke width in colors[0]. Later steps change
        // the same paint, so these settings must be reapplied on each draw.
        paint.setStrokeWidth(this.borderWidth / 10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A new fill paint is made on each frame, so it always picks up the current colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // The horizontal unit is used for both axes here, so grid cells are square. With a width
        // of 1000, h = 10: the horizontal lines stop at y=390 and the vertical lines at x=590.
        float h = this.borderWidth;
        path.reset();

        for (int i = 0; i < 40; i++) {
            path.reset();
            path.moveTo(0, i * h);
            path.lineTo(width, i * h);
            canvas.drawPath(path, paint);
        }

        for (int i = 0; i < 60; i++) {
            path.reset();
            path.moveTo(i * h, 0);
            path.lineTo(i * h, height);
            canvas.drawPath(path, paint);
        }

        // Each marker is a dot of a quarter unit in colors[0], with a half-unit halo in colors[1]
        // drawn over it. Because the halo comes second, it tints the dot through its 0x4D alpha.
        canvas.drawCircle(7*h,10*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(7*h,10*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(5*h,20*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(5*h,20*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(20*h,3*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(20*h,3*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(32*h,13*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(32*h,13*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(39*h,29*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(39*h,29*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(24*h,17*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(24*h,17*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(14*h,25*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(14*h,25*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(37*h,11*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(37*h,11*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(42*h,22*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(42*h,22*h,this.borderWidth/2, paintFill);

        canvas.drawCircle(48*h,15*h,this.borderWidth/4, _paintBlur);
        canvas.drawCircle(48*h,15*h,this.borderWidth/2, paintFill);

        // A larger marker: half-unit dot and three-quarter-unit halo, with the same drawing order.
        canvas.drawCircle(19*h,15*h,this.borderWidth/2, _paintBlur);
        canvas.drawCircle(19*h,15*h,this.borderWidth*3/4, paintFill);

        // The outlines use the theme color at alpha 0x35, so they stay faint against the black.
        paint.setStrokeWidth(this.borderWidth / 6);
        paint.setColor(Color.parseColor("#35"+themeColor));

        // One PolygonPath serves all four calls. Each shape is drawn right after its
        // createPolygon() call and before the next one.
        PolygonPath polygonPath = new PolygonPath();

        // Arguments are centre x, centre y, size 5h and a count of 6, all scaled by the horizontal
        // unit like the dots.
        polygonPath.createPolygon(14*h,15*h,5*h,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*h,20*h,5*h,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(14*h,25*h,5*h,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*h,10*h,5*h,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        // The keys come after the background, so they cover it. The labels come after the keys, so
        // the gradient fills do not hide them.
        drawKeyDesign(canvas);

        if(isLoadStaticData){
            getKeys(canvas);
        }

    }

    /**
     * Alpha requests are ignored: every paint keeps its own color.
     */
    @Override
    public void setAlpha(int i) {

    }

    /**
     * Color filters are ignored in the same way.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Reported as opaque; the canvas is first filled with solid black.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
    /**
     * Expects six hex digits without '#', such as "ff0000", which yields colors[0] = "#25ff0000".
     * The value is only parsed during a later draw, so a bad string fails there rather than here.
     * Because the fields are static, every instance changes. A dot paint built earlier keeps its
     * old color, while the grid, halos, hexagons and gradient take the new one.
     */
    public static void setColor(String color) {
        themeColor = color;
        colors = new String[]{"#25" + color, "#4DFFFFFF"};
    }

    /**
     * Any level change triggers a redraw. Returning true reports that the look may have changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
