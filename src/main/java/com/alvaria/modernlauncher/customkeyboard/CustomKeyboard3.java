/*
 * Paints a fixed keyboard picture as an Android Drawable, scaled to its bounds. draw fills the
 * canvas black and lays a square grid, pairs of dots and four hexagon outlines; it then calls
 * drawKeyDesign for five rows of gradient-filled keys and, when the instance was built with true,
 * getKeys for their labels. Positions are given in units of one hundredth of the bounds width and
 * one 102nd of its height, which draw recomputes on every call before the two helpers read them.
 * The paint and path fields are shared by all three drawing methods, so each shape resets the path
 * first and draw resets the paint state it needs. The theme color is static, so setColor changes
 * the grid, key and hexagon colors of every instance at its next draw.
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

public class CustomKeyboard3 extends Drawable {
    /**
     * Static, so shared by every instance. themeColor must be exactly six hex digits: it is
     * prefixed with "#", "#cc" and "#35" to build 6- and 8-digit colors, and Color.parseColor
     * throws IllegalArgumentException for any other length or for non-hex text. colors[0] tints
     * the grid lines and the dot cores, and colors[1] is the translucent dot overlay.
     */
    private static String themeColor = "00FF00", colors[] = {"#26ff0000","#4DFFFFFF"};
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Layout units recomputed by every draw call: borderWidth is width/100 and borderHeight is
     * height/102, so 1000 by 408 bounds give 10 and 4 pixels. drawKeyDesign and getKeys read them
     * and are reached only from draw, after they are set.
     */
    private float borderWidth, borderHeight,width,height;
    /**
     * Scratch path reused for every shape and label; each use starts with reset so earlier
     * segments are not drawn again.
     */
    private Path path = new Path();
    /**
     * Rounds key corners with a fixed 15-pixel radius that does not scale with the bounds.
     */
    private final CornerPathEffect cornerPathEffect = new CornerPathEffect(15);
    /**
     * Gets its color from colors[0] once, in the constructor, so setColor only changes the dot
     * cores of instances built afterwards.
     */
    private final Paint _paintBlur;
    /**
     * Replaced with a fresh Paint on every draw and given colors[1].
     */
    private Paint paintFill;
    private LinearGradient linearGradient;
    /**
     * When false, as the no-argument constructor leaves it, draw paints the key shapes without
     * labels.
     */
    private boolean isLoadStaticData;
    /**
     * Leaves isLoadStaticData false, so this instance draws no labels.
     */
    public CustomKeyboard3() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
    /**
     * Fills five rows of keys on the 100 by 102 unit layout. The rows span y 1–18, 22–39, 43–60,
     * 64–81 and 85–101.8 units, and ordinary keys are 8 units wide with 2-unit gaps. Each key gets
     * its own LinearGradient, from near its top-left corner to its center, going from the theme
     * color at 0xcc alpha to translucent black. MIRROR tiling reflects that ramp, so the far
     * corner returns to the theme color. On return, paint is left in fill style with the corner
     * effect and the last shader set.
     */
    private void drawKeyDesign(Canvas canvas){
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth/4);
        // i takes 1, 11, …, 91: ten keys, each spanning x from i to i+8 units.
        for(int i = 1; i <= 100; i += 10){
            path.reset();
            path.moveTo(i*borderWidth,borderHeight);
            path.lineTo((i+8)*borderWidth,borderHeight);
            path.lineTo((i+8)*borderWidth,borderHeight*18);
            path.lineTo((i)*borderWidth,borderHeight*18);
            path.close();
            // The gradient ends at (i+4, 9), the key's horizontal center and the row's mid-height;
            // it starts at y 0 rather than at the key top of 1.
            linearGradient = new LinearGradient(i*borderWidth,0,(i+4)*borderWidth,borderHeight*18/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        for(int i = 1; i <= 100; i += 10){
            path.reset();
            path.moveTo(i*borderWidth,borderHeight*22);
            path.lineTo((i+8)*borderWidth,borderHeight*22);
            path.lineTo((i+8)*borderWidth,borderHeight*39);
            path.lineTo((i)*borderWidth,borderHeight*39);
            path.close();
            // 61/2 = 30.5 is the midpoint of 22 and 39.
            linearGradient = new LinearGradient(i*borderWidth,borderHeight*22,(i+4)*borderWidth,borderHeight*61/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        paint.setShader(null);
        // Starting at 6 gives a nine-key row (i = 6 to 86) that sits half a key to the right of
        // the rows above; 103/2 is the midpoint of 43 and 60.
        for(int i = 6; i <= 90; i += 10){
            path.reset();
            path.moveTo(i*borderWidth,borderHeight*43);
            path.lineTo((i+8)*borderWidth,borderHeight*43);
            path.lineTo((i+8)*borderWidth,borderHeight*60);
            path.lineTo((i)*borderWidth,borderHeight*60);
            path.close();
            linearGradient = new LinearGradient(i*borderWidth,borderHeight*43,(i+4)*borderWidth,borderHeight*103/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        // Wide 13-unit key at the left end of the fourth row, x 1 to 14; 145/2 = 72.5 is the row's
        // mid-height.
        path.reset();
        path.moveTo(borderWidth,borderHeight*64);
        path.lineTo(14*borderWidth,borderHeight*64);
        path.lineTo(14*borderWidth,borderHeight*81);
        path.lineTo(borderWidth,borderHeight*81);
        path.close();
        linearGradient = new LinearGradient(borderWidth,borderHeight*64,7*borderWidth,borderHeight*145/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
        // Seven keys at i = 16 to 76 fill the gap between the two wide keys; the bound of 85 stops
        // before i = 86, which is where the right wide key begins.
        for(int i = 16; i <= 85; i += 10){
            path.reset();
            path.moveTo(i*borderWidth,borderHeight*64);
            path.lineTo((i+8)*borderWidth,borderHeight*64);
            path.lineTo((i+8)*borderWidth,borderHeight*81);
            path.lineTo((i)*borderWidth,borderHeight*81);
            path.close();
            linearGradient = new LinearGradient(i*borderWidth,borderHeight*64,(i+4)*borderWidth,borderHeight*145/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawPath(path,paint);
        }
        // Matching 13-unit key at the right end, x 86 to 99; its gradient ends at 185/2 = 92.5,
        // the key's center.
        path.reset();
        path.moveTo(86*borderWidth,borderHeight*64);
        path.lineTo(99*borderWidth,borderHeight*64);
        path.lineTo(99*borderWidth,borderHeight*81);
        path.lineTo(86*borderWidth,borderHeight*81);
        path.close();
        linearGradient = new LinearGradient(86*borderWidth,borderHeight*64,185*borderWidth/2,borderHeight*145/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        // The bottom row ends at 101.8 units, 0.2 unit above the bottom edge; its gradients end at
        // y 187/2 = 93.5, the midpoint of 85 and 102.
        path.reset();
        path.moveTo(borderWidth,borderHeight*85);
        path.lineTo(14*borderWidth,borderHeight*85);
        path.lineTo(14*borderWidth,borderHeight*101.8f);
        path.lineTo(borderWidth,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(borderWidth,borderHeight*85,15*borderWidth/2,borderHeight*187/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        // Gradient end x 40/2 = 20 is the center of this key, which spans 16 to 24.
        path.reset();
        path.moveTo(16*borderWidth,borderHeight*85);
        path.lineTo(24*borderWidth,borderHeight*85);
        path.lineTo(24*borderWidth,borderHeight*101.8f);
        path.lineTo(16*borderWidth,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(16*borderWidth,borderHeight*85,40*borderWidth/2,borderHeight*187/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(26*borderWidth,borderHeight*85);
        path.lineTo(34*borderWidth,borderHeight*85);
        path.lineTo(34*borderWidth,borderHeight*101.8f);
        path.lineTo(26*borderWidth,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(26*borderWidth,borderHeight*85,60*borderWidth/2,borderHeight*187/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        // Wide 38-unit key from x 36 to 74; its gradient ends at 110/2 = 55, the key's center.
        path.reset();
        path.moveTo(36*borderWidth,borderHeight*85);
        path.lineTo(74*borderWidth,borderHeight*85);
        path.lineTo(74*borderWidth,borderHeight*101.8f);
        path.lineTo(36*borderWidth,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(36*borderWidth,borderHeight*85,110*borderWidth/2,borderHeight*187/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(76*borderWidth,borderHeight*85);
        path.lineTo(84*borderWidth,borderHeight*85);
        path.lineTo(84*borderWidth,borderHeight*101.8f);
        path.lineTo(76*borderWidth,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(76*borderWidth,borderHeight*85,160*borderWidth/2,borderHeight*187/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(86*borderWidth,borderHeight*85);
        path.lineTo(99*borderWidth,borderHeight*85);
        path.lineTo(99*borderWidth,borderHeight*101.8f);
        path.lineTo(86*borderWidth,borderHeight*101.8f);
        path.close();
        linearGradient = new LinearGradient(86*borderWidth,borderHeight*85,185*borderWidth/2,borderHeight*187/2,Color.parseColor("#cc"+themeColor),Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
    }
    /**
     * Draws white key labels, each along a horizontal segment spanning its key's width, with
     * baselines in the lower part of the rows at 13, 34, 55, 76 and 97 units. With Align.CENTER,
     * drawTextOnPath centers the text along the path length, so each label lands on its key's
     * horizontal center. For example, a height of 408 gives borderHeight 4 and a text size of 40.8
     * pixels, and the first baseline is at y 52 inside a key spanning 4 to 72.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the height. Multi-letter labels switch to 6%, so the size
        // must be set back before the next single-character keys.
        textPaint.setTextSize(height*10/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth,borderHeight*13);
        path.lineTo(9*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("1", path,0,0,textPaint);
        path.reset();
        path.moveTo(11*borderWidth,borderHeight*13);
        path.lineTo(19*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("2", path,0,0,textPaint);
        path.reset();
        path.moveTo(21*borderWidth,borderHeight*13);
        path.lineTo(29*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("3", path,0,0,textPaint);
        path.reset();
        path.moveTo(31*borderWidth,borderHeight*13);
        path.lineTo(39*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("4", path,0,0,textPaint);
        path.reset();
        path.moveTo(41*borderWidth,borderHeight*13);
        path.lineTo(49*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("5", path,0,0,textPaint);
        path.reset();
        path.moveTo(51*borderWidth,borderHeight*13);
        path.lineTo(59*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("6", path,0,0,textPaint);
        path.reset();
        path.moveTo(61*borderWidth,borderHeight*13);
        path.lineTo(69*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("7", path,0,0,textPaint);
        path.reset();
        path.moveTo(71*borderWidth,borderHeight*13);
        path.lineTo(79*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("8", path,0,0,textPaint);
        path.reset();
        path.moveTo(81*borderWidth,borderHeight*13);
        path.lineTo(89*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("9", path,0,0,textPaint);
        path.reset();
        path.moveTo(91*borderWidth,borderHeight*13);
        path.lineTo(99*borderWidth,borderHeight*13);
        canvas.drawTextOnPath("0", path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth,borderHeight*34);
        path.lineTo(9*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("Q", path,0,0,textPaint);
        path.reset();
        path.moveTo(11*borderWidth,borderHeight*34);
        path.lineTo(19*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("W", path,0,0,textPaint);
        path.reset();
        path.moveTo(21*borderWidth,borderHeight*34);
        path.lineTo(29*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("E", path,0,0,textPaint);
        path.reset();
        path.moveTo(31*borderWidth,borderHeight*34);
        path.lineTo(39*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("R", path,0,0,textPaint);
        path.reset();
        path.moveTo(41*borderWidth,borderHeight*34);
        path.lineTo(49*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("T", path,0,0,textPaint);
        path.reset();
        path.moveTo(51*borderWidth,borderHeight*34);
        path.lineTo(59*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("Y", path,0,0,textPaint);
        path.reset();
        path.moveTo(61*borderWidth,borderHeight*34);
        path.lineTo(69*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("U", path,0,0,textPaint);
        path.reset();
        path.moveTo(71*borderWidth,borderHeight*34);
        path.lineTo(79*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("I", path,0,0,textPaint);
        path.reset();
        path.moveTo(81*borderWidth,borderHeight*34);
        path.lineTo(89*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("O", path,0,0,textPaint);
        path.reset();
        path.moveTo(91*borderWidth,borderHeight*34);
        path.lineTo(99*borderWidth,borderHeight*34);
        canvas.drawTextOnPath("P", path,0,0,textPaint);
        path.reset();
        // Third-row labels start at 6 units to follow the shifted keys drawn by drawKeyDesign.
        path.moveTo(6*borderWidth,borderHeight*55);
        path.lineTo(14*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("A", path,0,0,textPaint);
        path.reset();
        path.moveTo(16*borderWidth,borderHeight*55);
        path.lineTo(24*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("S", path,0,0,textPaint);
        path.reset();
        path.moveTo(26*borderWidth,borderHeight*55);
        path.lineTo(34*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("D", path,0,0,textPaint);
        path.reset();
        path.moveTo(36*borderWidth,borderHeight*55);
        path.lineTo(44*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("F", path,0,0,textPaint);
        path.reset();
        path.moveTo(46*borderWidth,borderHeight*55);
        path.lineTo(54*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("G", path,0,0,textPaint);
        path.reset();
        path.moveTo(56*borderWidth,borderHeight*55);
        path.lineTo(64*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("H", path,0,0,textPaint);
        path.reset();
        path.moveTo(66*borderWidth,borderHeight*55);
        path.lineTo(74*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("J", path,0,0,textPaint);
        path.reset();
        path.moveTo(76*borderWidth,borderHeight*55);
        path.lineTo(84*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("K", path,0,0,textPaint);
        path.reset();
        path.moveTo(86*borderWidth,borderHeight*55);
        path.lineTo(94*borderWidth,borderHeight*55);
        canvas.drawTextOnPath("L", path,0,0,textPaint);

        // CAPS and DEL span the 13-unit wide keys, x 1 to 14 and 86 to 99, at the smaller size.
        textPaint.setTextSize(height*6/100);
        path.reset();
        path.moveTo(borderWidth,borderHeight*76);
        path.lineTo(14*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("CAPS", path,0,0,textPaint);
        path.reset();
        path.moveTo(86*borderWidth,borderHeight*76);
        path.lineTo(99*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("DEL", path,0,0,textPaint);

        // Back to the full size for Z through M; without this they would keep the 6% size.
        textPaint.setTextSize(height*10/100);
        path.reset();
        path.moveTo(16*borderWidth,borderHeight*76);
        path.lineTo(24*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("Z", path,0,0,textPaint);
        path.reset();
        path.moveTo(26*borderWidth,borderHeight*76);
        path.lineTo(34*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("X", path,0,0,textPaint);
        path.reset();
        path.moveTo(36*borderWidth,borderHeight*76);
        path.lineTo(44*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("C", path,0,0,textPaint);
        path.reset();
        path.moveTo(46*borderWidth,borderHeight*76);
        path.lineTo(54*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("V", path,0,0,textPaint);
        path.reset();
        path.moveTo(56*borderWidth,borderHeight*76);
        path.lineTo(64*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("B", path,0,0,textPaint);
        path.reset();
        path.moveTo(66*borderWidth,borderHeight*76);
        path.lineTo(74*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("N", path,0,0,textPaint);
        path.reset();
        path.moveTo(76*borderWidth,borderHeight*76);
        path.lineTo(84*borderWidth,borderHeight*76);
        canvas.drawTextOnPath("M", path,0,0,textPaint);

        // DONE, SPACE and ENTER use the small size; SPACE is centered over the 38-unit key from 36
        // to 74.
        textPaint.setTextSize(height*6/100);
        path.reset();
        path.moveTo(borderWidth,borderHeight*97);
        path.lineTo(14*borderWidth,borderHeight*97);
        canvas.drawTextOnPath("DONE", path,0,0,textPaint);
        path.reset();
        path.moveTo(36*borderWidth,borderHeight*97);
        path.lineTo(74*borderWidth,borderHeight*97);
        canvas.drawTextOnPath("SPACE", path,0,0,textPaint);
        path.reset();
        path.moveTo(86*borderWidth,borderHeight*97);
        path.lineTo(99*borderWidth,borderHeight*97);
        canvas.drawTextOnPath("ENTER", path,0,0,textPaint);

        // Restores the full size for the single-character symbols on the remaining bottom keys.
        textPaint.setTextSize(height*10/100);
        path.reset();
        path.moveTo(16*borderWidth,borderHeight*97);
        path.lineTo(24*borderWidth,borderHeight*97);
        canvas.drawTextOnPath("#", path,0,0,textPaint);
        path.reset();
        path.moveTo(26*borderWidth,borderHeight*97);
        path.lineTo(34*borderWidth,borderHeight*97);
        canvas.drawTextOnPath(",", path,0,0,textPaint);
        path.reset();
        path.moveTo(76*borderWidth,borderHeight*97);
        path.lineTo(84*borderWidth,borderHeight*97);
        canvas.drawTextOnPath(".", path,0,0,textPaint);
    }
    /**
     * Replaces the static theme for every instance. The color must be six hex digits, because draw
     * and drawKeyDesign parse "#"+color, "#cc"+color and "#35"+color. colors[0] gets alpha 0x25
     * and colors[1] stays translucent white. Nothing here invalidates, so the change appears at
     * each instance's next draw, and existing _paintBlur colors are left as they were.
     */
    public static void setColor(String color){
        themeColor = color;
        colors = new String[]{"#25"+color,"#4DFFFFFF"};
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole canvas black, which matches the OPAQUE value returned by getOpacity.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        // Maps the bounds onto 100 by 102 units; for example, 1000 by 408 bounds give borderWidth
        // 10 and borderHeight 4.
        borderWidth = width/100;
        borderHeight = height/102;
        // These resets are needed because the previous drawKeyDesign call left paint in fill style
        // with the corner effect and a gradient shader; without them the grid would be drawn in
        // that state.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));
        // Grid cells are square because both directions use borderWidth as the spacing.
        float borderSize = borderWidth;
        path.reset();
        // 40 horizontal lines at y 0 to 39 width-units, each across the full width; with
        // 1000-pixel-wide bounds the last one is at y 390.
        for(int i =0;i < 40 ;i++) {
            path.reset();
            path.moveTo(0,borderSize*i);
            path.lineTo(width,borderSize*i);
            canvas.drawPath(path,paint);
        }
        // 60 vertical lines at x 0 to 59 units, each running the full height, so the grid covers
        // the left 60% of the width.
        for(int i =0;i < 60 ;i++) {
            path.reset();
            path.moveTo(borderSize*i,0);
            path.lineTo(borderSize*i,height);
            canvas.drawPath(path,paint);
        }
        // Each dot draws a core of radius borderWidth/4 with _paintBlur and then a circle of twice
        // that radius in translucent white over it, so the core shows through tinted. Both center
        // coordinates are in borderWidth units.
        canvas.drawCircle(7*borderWidth,10*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(7*borderWidth,10*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(5*borderWidth,20*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(5*borderWidth,20*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(20*borderWidth,3*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(20*borderWidth,3*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(32*borderWidth,13*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(32*borderWidth,13*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(39*borderWidth,29*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(39*borderWidth,29*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(24*borderWidth,17*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(24*borderWidth,17*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(14*borderWidth,25*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(14*borderWidth,25*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(37*borderWidth,11*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(37*borderWidth,11*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(42*borderWidth,22*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(42*borderWidth,22*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(48*borderWidth,15*borderWidth,borderWidth/4,_paintBlur);
        canvas.drawCircle(48*borderWidth,15*borderWidth,borderWidth/2,paintFill);
        // The last dot is larger: its core radius is half a unit and its overlay radius three
        // quarters.
        canvas.drawCircle(19*borderWidth,15*borderWidth,borderWidth/2,_paintBlur);
        canvas.drawCircle(19*borderWidth,15*borderWidth,borderWidth*3/4,paintFill);
        // Hexagon outlines keep STROKE style but use a thicker borderWidth/6 line and the theme
        // color at 0x35 alpha.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath is reused for four createPolygon calls, each followed by drawing
        // getPath(). Centers and the 5-unit size are given in borderWidth units on both axes, with
        // 6 sides.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14*borderWidth,15*borderWidth,5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*borderWidth,20*borderWidth,5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(14*borderWidth,25*borderWidth,5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*borderWidth,10*borderWidth,5*borderWidth, 6);
        canvas.drawPath(polygonPath.getPath(),paint);

        // Keys are drawn after the background so they cover the grid, dots and hexagons; labels
        // come last, on top of the keys.
        drawKeyDesign(canvas);
        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Any level change requests a redraw and returns true, so setLevel reports a change; draw
     * itself does not read the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Same setup as the no-argument constructor, but true makes draw also paint the key labels
     * through getKeys.
     */
    public CustomKeyboard3(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
