/*
 * Renders a fixed keyboard theme as an opaque Drawable: draw fills the bounds with black, strokes
 * a line grid, adds translucent dots and four PolygonPath outlines, then lays out key rectangles
 * and, for instances built with true, their labels. All geometry is given in grid units that draw
 * converts to pixels on every call from the current bounds, 100 units across and 102 down, through
 * i() and j(). The static colors and themeColor are shared by every instance, so setColor changes
 * the tint for all of them on their next draw. One Paint and one Path are reused for every shape,
 * so each step resets the path and sets the paint state it needs before drawing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard23 extends Drawable{
    //custom keyboard theme 23
    private final Paint paint, _paintBlur;
    /**
     * The corner radius is a fixed 10 pixels and is not scaled with the bounds, so keys look
     * rounder on a small drawable than on a large one.
     */
    private final CornerPathEffect cornerPathEffect;
    private Paint paintFill;
    /**
     * Set by draw from getBounds on every call; i(), j() and helper return 0 until draw has run.
     * borderWidth is one hundredth of the width and borderHeight one hundred-and-second of the
     * height.
     */
    private float width,height,borderWidth,borderHeight;
    private final TextPaint textPaint;
    private Path path;
    /**
     * Only the boolean constructor sets this; while it is false, draw skips getKeys and the keys
     * appear without labels.
     */
    private boolean isLoadStaticData;

    /**
     * Static and shared by all instances: index 0 tints the grid lines and, at construction, the
     * dot cores; index 1 is the translucent white of the dot halos. setColor replaces the whole
     * array.
     */
    private static String[] colors = new String[]{"#26ff0000","#4DFFFFFF"};

    public CustomKeyboard23(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color is read once here, so a later setColor leaves the dot cores of this instance
        // unchanged while the grid picks up the new colors[0] on the next draw.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        int distance = 10;
        cornerPathEffect = new CornerPathEffect(distance);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Same setup as the no-argument constructor, except that load set to true makes draw also
     * render the key labels.
     */
    public CustomKeyboard23(boolean load){
        isLoadStaticData = load;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        int distance = 10;
        cornerPathEffect = new CornerPathEffect(distance);

        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Hex digits without a leading '#'; both setColor and draw put an alpha prefix in front of it.
     */
    private static String themeColor = "00ff00";

    /**
     * theme must be six hex digits because it is appended to "#25": "ff8800" gives "#25ff8800", an
     * orange at alpha 0x25. Any other length makes Color.parseColor throw IllegalArgumentException
     * in the next draw or constructor. It affects every instance's grid and outlines, and the dot
     * cores of instances built afterwards.
     */
    public static void setColor(String theme){
        themeColor = theme;
        colors = new String[]{"#25"+theme,"#4DFFFFFF"};

    }

    /**
     * Draws key backgrounds row by row in grid units. Plain keys are filled with #232429; the
     * wider keys and the keys of the bottom row are filled black and then stroked in #232429 at
     * borderWidth/3 with rounded corners. The paint is left in FILL style with the corner effect
     * on.
     */
    private void drawKeyDesign(Canvas canvas){
        paint.setStrokeWidth(borderWidth/3);

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);
        paint.setShader(null);
        paint.setColor(Color.parseColor("#232429"));
        // i takes 1, 11, ..., 91: ten keys each 8 units wide with 2-unit gaps, the last spanning
        // 91 to 99, and the row spanning 1 to 18 down.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(i(i), j(1));
            path.lineTo(i(i+8), j(1));
            path.lineTo(i(i+8), j(18));
            path.lineTo(i(i), j(18));
            path.close();
            canvas.drawPath(path, paint);
        }

        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(i(i), j(22));
            path.lineTo(i(i+8), j(22));
            path.lineTo(i(i+8), j(39));
            path.lineTo(i(i), j(39));
            path.close();
            canvas.drawPath(path, paint);
        }

        // Starting at 6 and stopping at 86 gives nine keys shifted half a key to the right, the
        // last ending at 94.
        for(int i=6;i<=90;i+=10){
            path.reset();
            path.moveTo(i(i), j(43));
            path.lineTo(i(i+8), j(43));
            path.lineTo(i(i+8), j(60));
            path.lineTo(i(i), j(60));
            path.close();
            canvas.drawPath(path, paint);
        }

        //capslock
        path.reset();
        path.moveTo(i(1), j(64));
        path.lineTo(i(14), j(64));
        path.lineTo(i(14), j(81));
        path.lineTo(i(1), j(81));
        path.close();
        // The black fill comes first and the outline second, so this key shows a dark face with a
        // key-colored border; the style then goes back to FILL for the loop that follows.
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        // i takes 16, 26, ..., 76: seven keys between the caps key (1 to 14) and the delete key
        // (86 to 99).
        for(int i=16;i<=85;i+=10){
            path.reset();
            path.moveTo(i(i), j(64));
            path.lineTo(i(i+8), j(64));
            path.lineTo(i(i+8), j(81));
            path.lineTo(i(i), j(81));
            path.close();
            canvas.drawPath(path, paint);
        }

        //del
        path.reset();
        path.moveTo(i(86), j(64));
        path.lineTo(i(99), j(64));
        path.lineTo(i(99), j(81));
        path.lineTo(i(86), j(81));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        //done
        path.reset();
        path.moveTo(i(1), j(85));
        path.lineTo(i(14), j(85));
        // The bottom row ends at 101.8, just inside the 102 height units that j() divides the
        // bounds into.
        path.lineTo(i(14), j(101.8f));
        path.lineTo(i(1), j(101.8f));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        //#
        path.reset();
        path.moveTo(i(16), j(85));
        path.lineTo(i(24), j(85));
        path.lineTo(i(24), j(101.8f));
        path.lineTo(i(16), j(101.8f));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        //comma
        path.reset();
        path.moveTo(i(26), j(85));
        path.lineTo(i(34), j(85));
        path.lineTo(i(34), j(101.8f));
        path.lineTo(i(26), j(101.8f));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        //space
        path.reset();
        // Spans 36 to 74, the width of four plain keys.
        path.moveTo(i(36), j(85));
        path.lineTo(i(74), j(85));
        path.lineTo(i(74), j(101.8f));
        path.lineTo(i(36), j(101.8f));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        //dot
        path.reset();
        path.moveTo(i(76), j(85));
        path.lineTo(i(84), j(85));
        path.lineTo(i(84), j(101.8f));
        path.lineTo(i(76), j(101.8f));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        //enter
        path.reset();
        path.moveTo(i(86), j(85));
        path.lineTo(i(99), j(85));
        path.lineTo(i(99), j(101.8f));
        path.lineTo(i(86), j(101.8f));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#232429"));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Converts a horizontal grid unit to pixels: with a width of 1080, borderWidth is 10.8, so
     * i(91) is 982.8.
     */
    private float i(float pos){
        return pos*borderWidth;
    }

    /**
     * Converts a vertical grid unit to pixels: with a height of 510, borderHeight is 5, so j(18)
     * is 90.
     */
    private float j(float pos){
        return pos*borderHeight;
    }

    /**
     * Each label is drawn with drawTextOnPath along a horizontal segment from the key's left edge
     * to its right edge; with Align.CENTER the text is centered along that segment, so it lands
     * mid-key. The segment's y (13, 34, 55, 76 or 97) is the text baseline, a few units above the
     * key's bottom edge.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);

        // Single characters use 10% of the height; the word labels switch to 6% and back before
        // each group.
        textPaint.setTextSize(helper(height,10));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(i(1), j(13));
        path.lineTo(i(9), j(13));
        canvas.drawTextOnPath("1", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(11), j(13));
        path.lineTo(i(19), j(13));
        canvas.drawTextOnPath("2", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(21), j(13));
        path.lineTo(i(29), j(13));
        canvas.drawTextOnPath("3", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(31), j(13));
        path.lineTo(i(39), j(13));
        canvas.drawTextOnPath("4", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(41), j(13));
        path.lineTo(i(49), j(13));
        canvas.drawTextOnPath("5", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(51), j(13));
        path.lineTo(i(59), j(13));
        canvas.drawTextOnPath("6", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(61), j(13));
        path.lineTo(i(69), j(13));
        canvas.drawTextOnPath("7", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(71), j(13));
        path.lineTo(i(79), j(13));
        canvas.drawTextOnPath("8", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(81), j(13));
        path.lineTo(i(89), j(13));
        canvas.drawTextOnPath("9", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(91), j(13));
        path.lineTo(i(99), j(13));
        canvas.drawTextOnPath("0", path, 0,0, textPaint);


        path.reset();
        path.moveTo(i(1), j(34));
        path.lineTo(i(9), j(34));
        canvas.drawTextOnPath("Q", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(11), j(34));
        path.lineTo(i(19), j(34));
        canvas.drawTextOnPath("W", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(21), j(34));
        path.lineTo(i(29), j(34));
        canvas.drawTextOnPath("E", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(31), j(34));
        path.lineTo(i(39), j(34));
        canvas.drawTextOnPath("R", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(41), j(34));
        path.lineTo(i(49), j(34));
        canvas.drawTextOnPath("T", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(51), j(34));
        path.lineTo(i(59), j(34));
        canvas.drawTextOnPath("Y", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(61), j(34));
        path.lineTo(i(69), j(34));
        canvas.drawTextOnPath("U", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(71), j(34));
        path.lineTo(i(79), j(34));
        canvas.drawTextOnPath("I", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(81), j(34));
        path.lineTo(i(89), j(34));
        canvas.drawTextOnPath("O", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(91), j(34));
        path.lineTo(i(99), j(34));
        canvas.drawTextOnPath("P", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(6), j(55));
        path.lineTo(i(14), j(55));
        canvas.drawTextOnPath("A", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(16), j(55));
        path.lineTo(i(24), j(55));
        canvas.drawTextOnPath("S", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(26), j(55));
        path.lineTo(i(34), j(55));
        canvas.drawTextOnPath("D", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(36), j(55));
        path.lineTo(i(44), j(55));
        canvas.drawTextOnPath("F", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(46), j(55));
        path.lineTo(i(54), j(55));
        canvas.drawTextOnPath("G", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(56), j(55));
        path.lineTo(i(64), j(55));
        canvas.drawTextOnPath("H", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(66), j(55));
        path.lineTo(i(74), j(55));
        canvas.drawTextOnPath("J", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(76), j(55));
        path.lineTo(i(84), j(55));
        canvas.drawTextOnPath("K", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(86), j(55));
        path.lineTo(i(94), j(55));
        canvas.drawTextOnPath("L", path, 0,0, textPaint);

        // The smaller size lets the multi-letter labels fit the 13-unit-wide keys.
        textPaint.setTextSize(helper(height,6));
        path.reset();
        path.moveTo(i(1), j(76));
        path.lineTo(i(14), j(76));
        canvas.drawTextOnPath("CAPS", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(86), j(76));
        path.lineTo(i(99), j(76));
        canvas.drawTextOnPath("DEL", path, 0,0, textPaint);

        textPaint.setTextSize(helper(height,10));
        path.reset();
        path.moveTo(i(16), j(76));
        path.lineTo(i(24), j(76));
        canvas.drawTextOnPath("Z", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(26), j(76));
        path.lineTo(i(34), j(76));
        canvas.drawTextOnPath("X", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(36), j(76));
        path.lineTo(i(44), j(76));
        canvas.drawTextOnPath("C", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(46), j(76));
        path.lineTo(i(54), j(76));
        canvas.drawTextOnPath("V", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(56), j(76));
        path.lineTo(i(64), j(76));
        canvas.drawTextOnPath("B", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(66), j(76));
        path.lineTo(i(74), j(76));
        canvas.drawTextOnPath("N", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(76), j(76));
        path.lineTo(i(84), j(76));
        canvas.drawTextOnPath("M", path, 0,0, textPaint);

        textPaint.setTextSize(helper(height,6));
        path.reset();
        path.moveTo(i(1), j(97));
        path.lineTo(i(14), j(97));
        canvas.drawTextOnPath("DONE", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(36), j(97));
        path.lineTo(i(74), j(97));
        canvas.drawTextOnPath("SPACE", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(86), j(97));
        path.lineTo(i(99), j(97));
        canvas.drawTextOnPath("ENTER", path, 0,0, textPaint);

        textPaint.setTextSize(helper(height,10));
        path.reset();
        path.moveTo(i(16), j(97));
        path.lineTo(i(24), j(97));
        canvas.drawTextOnPath("#", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(26), j(97));
        path.lineTo(i(34), j(97));
        canvas.drawTextOnPath(",", path, 0,0, textPaint);

        path.reset();
        path.moveTo(i(76), j(97));
        path.lineTo(i(84), j(97));
        canvas.drawTextOnPath(".", path, 0,0, textPaint);
    }

    /**
     * Returns percent percent of dimen: helper(510, 10) is 51 and helper(510, 6) is 30.6. The
     * product is computed in float, so the result is not truncated.
     */
    private float helper(float dimen, int percent){
        return (dimen*percent)/100;
    }

    /**
     * Recomputes the scale from the current bounds, then paints back to front: background, grid,
     * dots, outlines, keys and labels, each layer covering the ones before it.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        // Fills the whole clip, which is what makes the OPAQUE answer of getOpacity hold.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        borderWidth = width / 100f;
        borderHeight = height / 102f;

        // Grid lines are a tenth of a unit wide and tinted by colors[0]; the path effect is
        // cleared because drawKeyDesign leaves the corner effect set on the shared paint.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // Rebuilt on every draw with the color from colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        float blockWidth = borderWidth;
        path.reset();

        // Both sets of lines step by borderWidth, the width unit, so the cells are square. Forty
        // horizontal lines reach 39 units down and sixty vertical lines reach 59 units across, so
        // the grid covers only the upper-left region: with a width of 1080 it ends at y 421.2 and
        // x 637.2.
        for(int i=0;i<40;i++){
            path.reset();
            path.moveTo(0, i*blockWidth);
            path.lineTo(width, i*blockWidth);
            canvas.drawPath(path, paint);
        }
        for (int i=0;i<60;i++){
            path.reset();
            path.moveTo(i*blockWidth, 0);
            path.lineTo(i*blockWidth, height);
            canvas.drawPath(path, paint);
        }

        // Dot positions use borderWidth on both axes, so their layout follows the width and
        // ignores the height. Each dot draws a core of radius borderWidth/4 in _paintBlur, then a
        // circle twice that radius in translucent white over it.
        float x = 7*borderWidth;
        float y = 10*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 5*borderWidth;
        y = 20*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 20*borderWidth;
        y = 3*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 32*borderWidth;
        y = 13*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 39*borderWidth;
        y = 29*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 24*borderWidth;
        y = 17*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 14*borderWidth;
        y = 25*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 37*borderWidth;
        y = 11*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 42*borderWidth;
        y = 22*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 48*borderWidth;
        y = 15*borderWidth;
        canvas.drawCircle(x,y, borderWidth/4, _paintBlur);
        canvas.drawCircle(x,y, borderWidth/2, paintFill);

        x = 19*borderWidth;
        y = 15*borderWidth;
        // This dot is larger than the others: a core of borderWidth/2 under a halo of three
        // quarters of borderWidth.
        canvas.drawCircle(x,y, borderWidth/2, _paintBlur);
        canvas.drawCircle(x,y, borderWidth*3/4, paintFill);

        paint.setStrokeWidth(borderWidth/6);
        // Uses themeColor with alpha 0x35; because it is read on every draw, setColor recolors
        // these outlines on existing instances too.
        paint.setColor(Color.parseColor("#35"+themeColor));

        // One PolygonPath is reused: each createPolygon call is followed at once by drawing
        // getPath, so each shape is drawn before the next call rebuilds it. All position and size
        // arguments are scaled by borderWidth, and each call passes a count of 6.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14*borderWidth, 15*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*borderWidth, 20*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(14*borderWidth, 25*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22*borderWidth, 10*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        // The keys are drawn after the grid, dots and outlines so they cover them; the labels go
        // on top only for instances constructed with true.
        drawKeyDesign(canvas);
        if(isLoadStaticData)
            getKeys(canvas);
    }

    /**
     * Empty, so alpha requests leave the output unchanged; setColorFilter below is also empty.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Holds because draw always starts with a full black fill.
        return PixelFormat.OPAQUE;
    }

    /**
     * Requests a redraw and reports that the appearance changed, though draw never reads the
     * level, so the redrawn output is the same.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
