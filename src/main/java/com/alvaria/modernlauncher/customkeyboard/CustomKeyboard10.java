/*
 * Draws a keyboard-style image as an Android Drawable: a black background, a thin grid,
 * overlapping dots and four hexagon outlines, then five rows of rounded key shapes, and, if
 * requested, text labels on the keys. Each draw call takes the size from getBounds() and splits it
 * into units of width/100 across and height/102 down, so every shape scales with the bounds. One
 * Paint, one TextPaint and one Path are shared by all steps; each step resets the path and sets
 * the paint fields it needs before drawing. The theme colors are static, so setColor affects every
 * instance. Labels are drawn only by instances made with the boolean constructor and true.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard10 extends Drawable {
    /**
     * Six hex digits with no leading '#'; draw and drawKeyDesign prepend "#" or an alpha pair such
     * as "#35" before Color.parseColor, so other formats make those calls throw
     * IllegalArgumentException.
     */
    private static String themeColor = "00FF00";

    /**
     * Index 0 is the grid line and small-dot color, index 1 the larger dot color; the starting
     * values are not built from themeColor until setColor replaces the array.
     */
    private static String[] colors = {"#26ff0000","#4DFFFFFF"};


    /**
     * Copied from getBounds() at the start of each draw; before the first draw they are zero.
     */
    private float width;
    private float height;
    /**
     * Layout units: borderWidth is width/100 and borderHeight is height/102, so key x-coordinates
     * run from 1 to 99 units and y-coordinates from 1 to 101.8 units, inside the bounds.
     */
    private float borderWidth;
    private float borderHeight;


    /**
     * Colored once from colors[0] in the constructor, so a later setColor call does not change it
     * for an existing instance.
     */
    private final Paint _paintBlur;
    /**
     * Replaced by a new Paint in each draw, so the instance made in the constructor is never used
     * for drawing.
     */
    private Paint paintFill;
    /**
     * A fixed 15-pixel corner radius that does not scale with the bounds; only drawKeyDesign
     * applies it, and draw clears it again before the grid.
     */
    private final CornerPathEffect cornerPathEffect;

    /**
     * The single Path reused for every line, key outline and label baseline; each use calls
     * reset() first so earlier shapes do not stay in it.
     */
    private Path path;
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Set only by the boolean constructor; with the no-argument constructor it stays false and
     * getKeys is never called.
     */
    private boolean isLoadStaticData;


    /**
     * Leaves isLoadStaticData false, so this instance draws outlines without labels.
     */
    public CustomKeyboard10() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(15.0f);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws five rows of key rectangles, rounded by cornerPathEffect, from unit coordinates. For
     * bounds of 1000x408, borderWidth is 10 and borderHeight is 4, so the first key spans x 10 to
     * 90 and y 4 to 72 pixels. Rows sit at y 1-18, 22-39, 43-60, 64-81 and 85-101.8 units, with
     * 4-unit gaps. It leaves the paint filled, orange and with the corner effect, which draw
     * undoes on the next frame.
     */
    private void drawKeyDesign(Canvas canvas) {

        // Only the first row uses the theme color; the later rows set fixed colors.
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStyle(Paint.Style.STROKE);
        // A quarter unit wide, much thicker than the grid lines drawn earlier in draw.
        paint.setStrokeWidth(borderWidth/4);
        paint.setPathEffect(cornerPathEffect);
        // i takes 1, 11, ..., 91, giving ten 8-unit keys with 2-unit gaps; the last ends at 99.
        for (int i = 1; i <=100; i+=10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight);
            path.lineTo(borderWidth*(i+8), borderHeight*18f);
            path.lineTo(borderWidth*i, borderHeight*18f);
            path.close();
            canvas.drawPath(path,paint);

        }
        for (int i = 1; i <=100; i+=10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*22f);
            path.lineTo(borderWidth*(i+8), borderHeight*22f);
            path.lineTo(borderWidth*(i+8), borderHeight*39f);
            path.lineTo(borderWidth*i, borderHeight*39f);
            path.close();
            // Set before the first draw in this loop, so the whole second row is red.
            paint.setColor(Color.RED);
            canvas.drawPath(path,paint);
        }

        // i takes 6, 16, ..., 86: nine keys shifted right by half a key, ending at 94.
        for (int i = 6; i <=90; i+=10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*43f);
            path.lineTo(borderWidth*(i+8), borderHeight*43f);
            path.lineTo(borderWidth*(i+8), borderHeight*60f);
            path.lineTo(borderWidth*i, borderHeight*60f);
            path.close();
            paint.setColor(Color.GREEN);
            canvas.drawPath(path,paint);
        }

            // Wide left key of the fourth row, 13 units from 1 to 14.
            path.reset();
            path.moveTo(borderWidth, borderHeight*64f);
            path.lineTo(borderWidth*14f, borderHeight*64f);
            path.lineTo(borderWidth*14f, borderHeight*81f);
            path.lineTo(borderWidth, borderHeight*81f);
            path.close();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);


        // Back to STROKE so the narrow fourth-row keys are outlines while the two wide ends are
        // filled; the color stays blue.
        paint.setStyle(Paint.Style.STROKE);
        // i takes 16 to 76, seven keys; 86 is past the limit of 85, leaving 86 to 99 for the wide
        // right key.
        for (int i = 16; i <=85; i+=10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*64f);
            path.lineTo(borderWidth*(i+8), borderHeight*64f);
            path.lineTo(borderWidth*(i+8), borderHeight*81f);
            path.lineTo(borderWidth*i, borderHeight*81f);
            path.close();
            canvas.drawPath(path,paint);
        }
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*64f);
        path.lineTo(borderWidth*99, borderHeight*64f);
        path.lineTo(borderWidth*99, borderHeight*81f);
        path.lineTo(borderWidth*86, borderHeight*81f);
        path.close();
        // Style stays FILL from here to the end, so every bottom-row key is drawn filled.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);



        // Bottom row: wide keys at 1-14 and 86-99, two 8-unit keys at 16-24 and 26-34, a long key
        // at 36-74 and one at 76-84.
        paint.setColor(Color.parseColor("#ff990a"));
        path.reset();
        path.moveTo(borderWidth, borderHeight*85f);
        path.lineTo(borderWidth*14f, borderHeight*85f);
        path.lineTo(borderWidth*14f, borderHeight*101.8f);
        path.lineTo(borderWidth, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);



        path.reset();
        path.moveTo(borderWidth*16f, borderHeight*85f);
        path.lineTo(borderWidth*24f, borderHeight*85f);
        path.lineTo(borderWidth*24f, borderHeight*101.8f);
        path.lineTo(borderWidth*16f, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*26f, borderHeight*85f);
        path.lineTo(borderWidth*34f, borderHeight*85f);
        path.lineTo(borderWidth*34f, borderHeight*101.8f);
        path.lineTo(borderWidth*26f, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*36f, borderHeight*85f);
        path.lineTo(borderWidth*74f, borderHeight*85f);
        path.lineTo(borderWidth*74f, borderHeight*101.8f);
        path.lineTo(borderWidth*36f, borderHeight*101.8f);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*76f, borderHeight*85f);
        path.lineTo(borderWidth*84f, borderHeight*85f);
        path.lineTo(borderWidth*84f, borderHeight*101.8f);
        path.lineTo(borderWidth*76f, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);


        path.reset();
        path.moveTo(borderWidth*86f, borderHeight*85f);
        path.lineTo(borderWidth*99f, borderHeight*85f);
        path.lineTo(borderWidth*99f, borderHeight*101.8f);
        path.lineTo(borderWidth*86f, borderHeight*101.8f);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,paint);
    }

    /**
     * Writes the labels for the shapes from drawKeyDesign, so its x-ranges must match that method.
     * Each label is drawn with drawTextOnPath along a horizontal segment spanning its key; CENTER
     * alignment places the text at the segment's middle, e.g. "1" on 1 to 9 units is centered at x
     * = 5 units. Baselines at y 13, 34, 55, 76 and 97 sit about 5 units above each row's bottom
     * edge.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the height; longer words use 6% and the size is set back to
        // 10% after them, so the order of these size changes matters.
        textPaint.setTextSize((height*10)/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);



        path.reset();
        path.moveTo(borderWidth, borderHeight*13f);
        path.lineTo(borderWidth*9f, borderHeight*13f);
        // Zero offsets put the baseline on the path itself.
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);



        path.reset();
        path.moveTo(borderWidth*11f, borderHeight*13f);
        path.lineTo(borderWidth*19f, borderHeight*13f);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);



        path.reset();
        path.moveTo(borderWidth*21f, borderHeight*13f);
        path.lineTo(borderWidth*29f, borderHeight*13f);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);



        path.reset();
        path.moveTo(borderWidth*31f, borderHeight*13f);
        path.lineTo(borderWidth*39f, borderHeight*13f);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);



        path.reset();
        path.moveTo(borderWidth*41f, borderHeight*13f);
        path.lineTo(borderWidth*49f, borderHeight*13f);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51f, borderHeight*13f);
        path.lineTo(borderWidth*59f, borderHeight*13f);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61f, borderHeight*13f);
        path.lineTo(borderWidth*69f, borderHeight*13f);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71f, borderHeight*13f);
        path.lineTo(borderWidth*79f, borderHeight*13f);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81f, borderHeight*13f);
        path.lineTo(borderWidth*89f, borderHeight*13f);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91f, borderHeight*13f);
        path.lineTo(borderWidth*99f, borderHeight*13f);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);



        path.reset();
        path.moveTo(borderWidth, borderHeight*34f);
        path.lineTo(borderWidth*9f, borderHeight*34f);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11f, borderHeight*34f);
        path.lineTo(borderWidth*19f, borderHeight*34f);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21f, borderHeight*34f);
        path.lineTo(borderWidth*29f, borderHeight*34f);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31f, borderHeight*34f);
        path.lineTo(borderWidth*39f, borderHeight*34f);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41f, borderHeight*34f);
        path.lineTo(borderWidth*49f, borderHeight*34f);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51f, borderHeight*34f);
        path.lineTo(borderWidth*59f, borderHeight*34f);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61f, borderHeight*34f);
        path.lineTo(borderWidth*69f, borderHeight*34f);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71f, borderHeight*34f);
        path.lineTo(borderWidth*79f, borderHeight*34f);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81f, borderHeight*34f);
        path.lineTo(borderWidth*89f, borderHeight*34f);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91f, borderHeight*34f);
        path.lineTo(borderWidth*99f, borderHeight*34f);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);



        // Third-row labels start at 6 units to match the shifted keys in drawKeyDesign.
        path.reset();
        path.moveTo(borderWidth*6f, borderHeight*55f);
        path.lineTo(borderWidth*14f, borderHeight*55f);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*16f, borderHeight*55f);
        path.lineTo(borderWidth*24f, borderHeight*55f);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26f, borderHeight*55f);
        path.lineTo(borderWidth*34f, borderHeight*55f);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36f, borderHeight*55f);
        path.lineTo(borderWidth*44f, borderHeight*55f);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46f, borderHeight*55f);
        path.lineTo(borderWidth*54f, borderHeight*55f);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56f, borderHeight*55f);
        path.lineTo(borderWidth*64f, borderHeight*55f);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66f, borderHeight*55f);
        path.lineTo(borderWidth*74f, borderHeight*55f);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76f, borderHeight*55f);
        path.lineTo(borderWidth*84f, borderHeight*55f);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86f, borderHeight*55f);
        path.lineTo(borderWidth*94f, borderHeight*55f);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        // CAPS and DEL go on the wide 13-unit keys at both ends of the fourth row.
        textPaint.setTextSize((height*6)/100);
        path.reset();
        path.moveTo(borderWidth, borderHeight*76f);
        path.lineTo(borderWidth*14f, borderHeight*76f);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86f, borderHeight*76f);
        path.lineTo(borderWidth*99f, borderHeight*76f);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        textPaint.setTextSize((height*10)/100);
        path.reset();
        path.moveTo(borderWidth*16f, borderHeight*76f);
        path.lineTo(borderWidth*24f, borderHeight*76f);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26f, borderHeight*76f);
        path.lineTo(borderWidth*34f, borderHeight*76f);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36f, borderHeight*76f);
        path.lineTo(borderWidth*44f, borderHeight*76f);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46f, borderHeight*76f);
        path.lineTo(borderWidth*54f, borderHeight*76f);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56f, borderHeight*76f);
        path.lineTo(borderWidth*64f, borderHeight*76f);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66f, borderHeight*76f);
        path.lineTo(borderWidth*74f, borderHeight*76f);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76f, borderHeight*76f);
        path.lineTo(borderWidth*84f, borderHeight*76f);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // DONE, SPACE and ENTER label the wide and long bottom keys; the remaining bottom keys get
        // "#", "," and ".".
        textPaint.setTextSize((height*6)/100);
        path.reset();
        path.moveTo(borderWidth, borderHeight*97f);
        path.lineTo(borderWidth*14f, borderHeight*97f);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36f, borderHeight*97f);
        path.lineTo(borderWidth*74f, borderHeight*97f);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86f, borderHeight*97f);
        path.lineTo(borderWidth*99f, borderHeight*97f);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        textPaint.setTextSize((height*10)/100);
        path.reset();
        path.moveTo(borderWidth*16f, borderHeight*97f);
        path.lineTo(borderWidth*24f, borderHeight*97f);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26f, borderHeight*97f);
        path.lineTo(borderWidth*34f, borderHeight*97f);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);


        path.reset();
        path.moveTo(borderWidth*76f, borderHeight*97f);
        path.lineTo(borderWidth*84f, borderHeight*97f);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);

    }

    /**
     * Static, so it changes the theme for all instances. Later draw calls read themeColor and
     * colors again, but _paintBlur keeps the color it was given at construction. Example: "00FF00"
     * gives colors[0] = "#2500FF00", an ARGB string with alpha 0x25.
     */
    public static void setColor(String desColor) {
        themeColor = desColor;
        colors = new String[]{"#25" + themeColor, "#4DFFFFFF"};
    }


    @Override
    public void draw(final Canvas canvas) {
        // Fills the canvas before anything else, so nothing from an earlier frame shows through.
        canvas.drawColor(Color.BLACK);
        final Rect bounds = this.getBounds();
        width = bounds.width();
        height = bounds.height();
        // Recomputed on every call, so a bounds change takes effect on the next draw without other
        // notice.
        borderWidth = width/100;
        borderHeight = height/102;

        // Restores the thin grid stroke and removes the corner effect and fill style left by
        // drawKeyDesign in the previous frame.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Both grid directions step by the width-based unit. For a width of 1000, cellWidth is 10,
        // so horizontal lines fall at y 0 to 390 and vertical lines at x 0 to 590.
        final float cellWidth = borderWidth;
        path.reset();
        for (int i = 0; i < 40; ++i) {
            path.reset();
            path.moveTo(0.0f, i * cellWidth);
            path.lineTo(width, i * cellWidth);
            canvas.drawPath(path, paint);
        }

        for (int i = 0; i < 60; ++i) {
            path.reset();
            path.moveTo(i * cellWidth, 0.0f);
            path.lineTo(i * cellWidth, height);
            canvas.drawPath(path, paint);
        }
        // background dots
        canvas.drawCircle(7*cellWidth,10*cellWidth,borderWidth/4,this._paintBlur);
        // Each dot is a small circle in _paintBlur with a larger circle in paintFill drawn on top
        // at the same center.
        canvas.drawCircle(7*cellWidth,10*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(5*cellWidth,20*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(5*cellWidth,20*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(20*cellWidth,3*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(20*cellWidth,3*cellWidth,borderWidth/2,this.paintFill);

        canvas.drawCircle(32*cellWidth,13*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(32*cellWidth,13*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(39*cellWidth,29*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(39*cellWidth,29*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(24*cellWidth,17*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(24*cellWidth,17*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(14*cellWidth,25*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(14*cellWidth,25*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(37*cellWidth,11*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(37*cellWidth,11*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(42*cellWidth,22*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(42*cellWidth,22*cellWidth,borderWidth/2,this.paintFill);
        canvas.drawCircle(48*cellWidth,15*cellWidth,borderWidth/4,this._paintBlur);
        canvas.drawCircle(48*cellWidth,15*cellWidth,borderWidth/2,this.paintFill);
        // The one bigger dot: radii of a half and three quarters of a unit instead of a quarter
        // and a half.
        canvas.drawCircle(19*cellWidth,15*cellWidth,borderWidth/2,this._paintBlur);
        canvas.drawCircle(19*cellWidth,15*cellWidth,borderWidth*3/4,this.paintFill);

        // Hexagon outline style, with the theme color at alpha 0x35.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35" + themeColor));

        // One PolygonPath is reused. Each getPath() result is drawn before the next createPolygon
        // call.
        PolygonPath polygon = new PolygonPath();
        polygon.createPolygon(14*cellWidth,15*cellWidth,5*cellWidth,6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(22*cellWidth,20*cellWidth,5*cellWidth,6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(14*cellWidth,25*cellWidth,5*cellWidth,6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(22*cellWidth,10*cellWidth,5*cellWidth,6);
        canvas.drawPath(polygon.getPath(), paint);




        // Keys are drawn after the background so they sit over the grid, dots and hexagons; labels
        // come last so they appear on top of the key shapes.
        drawKeyDesign(canvas);
        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * -1 is the value of PixelFormat.OPAQUE; draw paints the whole canvas black first.
     */
    @Override
    public int getOpacity() {
        return -1;
    }

    /**
     * The alpha is not stored; drawing uses only the colors set on the paints.
     */
    @Override
    public void setAlpha(final int alpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
    }

    /**
     * Requests a redraw and reports a change; draw does not read the level, so the new frame looks
     * the same.
     */
    @Override
    protected boolean onLevelChange(final int level) {
        this.invalidateSelf();
        return true;
    }

    /**
     * The only place isLoadStaticData can become true, enabling the labels from getKeys.
     */
    public CustomKeyboard10(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        cornerPathEffect = new CornerPathEffect(15.0f);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
