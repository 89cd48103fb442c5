/*
 * Paints a static picture of an on-screen keyboard as an Android Drawable: a black background, a
 * square grid, pairs of overlapping dots and four hexagon outlines, then rounded key rectangles in
 * five rows, and optionally the key labels. Positions are built from two units, a hundredth of the
 * bounds' width and a 102nd of its height, recomputed from getBounds at the start of each draw so
 * the picture stretches to any size. draw calls drawKeyDesign and then getKeys, and all three
 * reuse one Path and several Paint objects held in fields, so each step sets the paint state it
 * needs before drawing. The theme colour lives in static fields shared by every instance and is
 * changed through setColor.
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

public class CustomKeyboard7 extends Drawable {

    /**
     * Used for the grid and hexagon strokes in draw and for the key fills in drawKeyDesign, so its
     * style, colour and path effect change within one frame.
     */
    private final Paint paint;
    private final TextPaint textPaint;
    /**
     * Outlines each key; its shader is replaced for every key, while stroke style, width and
     * corner effect are set in the row loops and then left in place for later keys.
     */
    private final Paint strokePaint;
    /**
     * Holds only the gradient of the key most recently outlined; a new one is built per key
     * because each gradient spans that key's own x range.
     */
    private LinearGradient linearGradient;
    /**
     * Scratch path shared by every shape and label; each use calls reset first so earlier segments
     * are not drawn again.
     */
    private Path path;
    /**
     * One horizontal unit, width/100, set in draw; key and label x positions range from 1 to 99
     * units.
     */
    private float borderWidth;
    /**
     * One vertical unit, height/102, set in draw; the key rows reach 101.8 units, just inside the
     * bottom edge.
     */
    private float borderHeight;
    /**
     * Bounds size in pixels from the most recent draw; getKeys derives its text size from height,
     * so it relies on draw having set it first.
     */
    private float width, height;
    /**
     * When false, as with the no-argument constructor, draw stops after the key shapes and no
     * labels are painted.
     */
    private boolean isLoadStaticData;
    /**
     * Six hex digits without a leading '#', shared by all instances; draw and drawKeyDesign prefix
     * it with an alpha byte, so "00FF00" becomes "#B300FF00" for the key fills.
     */
    private static String themeColor = "00FF00";
    /**
     * Index 0 colours the grid in draw and, read once in the constructor, the small dots; index 1
     * colours the larger translucent dots. setColor replaces the whole array.
     */
    private static String[] colors = {"#26ff0000", "#4DFFFFFF"};
    /**
     * Rounds corners with a 15-pixel radius that does not scale with the bounds, so on small
     * bounds the rounding takes up a larger share of each key.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Its colour is taken from colors[0] only when the instance is built, so a later setColor
     * leaves the dots of existing instances unchanged while the grid, which reads colors[0] in
     * draw, follows it.
     */
    private final Paint blurPaint;
    /**
     * Replaced with a fresh Paint at the start of every draw before it is given colors[1].
     */
    private Paint paintFill;

    /**
     * Builds the paints and the shared path; isLoadStaticData keeps its default false, so this
     * form never draws labels.
     */
    public CustomKeyboard7() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setColor(Color.parseColor(colors[0]));
        blurPaint.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
    /**
     * Draws 44 key shapes in five rows (10, 10, 9, 9 and 6 keys), each first filled with the theme
     * colour and then outlined with a horizontal black-to-white gradient. Standard keys are 8
     * units wide on a 10-unit pitch, rows are 17 units tall (16.8 for the last), and rows are
     * separated by 4-unit gaps.
     */
    private void drawKeyDesign(Canvas canvas) {

        // Alpha 0xB3, 179 of 255, over the theme colour; Color.parseColor throws
        // IllegalArgumentException if themeColor does not form a valid colour string.
        paint.setColor(Color.parseColor("#B3"+themeColor));
        paint.setStyle(Paint.Style.FILL);
        // Stroke width has no effect while the style is FILL, but it stays on paint until draw
        // resets it in the next frame.
        paint.setStrokeWidth(borderWidth/4);
        paint.setPathEffect(cornerPathEffect);
        // i = 1, 11, ..., 91 gives ten keys from x = i to i + 8 units; the first spans 1 to 9, the
        // last 91 to 99.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i,borderHeight*1);
            path.lineTo(borderWidth*(i+8),borderHeight*1);
            path.lineTo(borderWidth*(i+8),borderHeight*18);
            path.lineTo(borderWidth*i,borderHeight*18);
            path.close();
            canvas.drawPath(path,paint);
            // The gradient runs along y = 9.5 units, the middle of the row at (1 + 18) / 2, from
            // the key's left to right edge; MIRROR reflects the ramp for pixels past those ends,
            // such as the outer half of the stroke.
            linearGradient = new LinearGradient(borderWidth*i,19*borderHeight/2,  borderWidth*(i+8), 19*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(this.linearGradient);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(borderWidth/4);
            strokePaint.setPathEffect(cornerPathEffect);
            // With a shader set, the shader supplies the stroke colours while the paint's alpha,
            // full here, still applies.
            strokePaint.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path,strokePaint);
        }
        // Second row, 22 to 39 units down, with the same ten x positions as the first.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i,borderHeight*22);
            path.lineTo(borderWidth*(i+8),borderHeight*22);
            path.lineTo(borderWidth*(i+8),borderHeight*39);
            path.lineTo(borderWidth*i,borderHeight*39);
            path.close();
            canvas.drawPath(path,paint);
            // 61 / 2 = 30.5 units, the vertical centre between 22 and 39.
            linearGradient = new LinearGradient(borderWidth*i,61*borderHeight/2,  borderWidth*(i+8), 61*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(this.linearGradient);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(borderWidth/4);
            strokePaint.setPathEffect(cornerPathEffect);
            strokePaint.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path,strokePaint);
        }
        // i = 6, 16, ..., 86 gives nine keys shifted half a pitch from the rows above; i = 96
        // would exceed the bound of 90.
        for(int i=6;i<=90;i+=10){
            path.reset();
            path.moveTo(borderWidth*i,borderHeight*43);
            path.lineTo(borderWidth*(i+8),borderHeight*43);
            path.lineTo(borderWidth*(i+8),borderHeight*60);
            path.lineTo(borderWidth*i,borderHeight*60);
            path.close();
            canvas.drawPath(path,paint);
            // 103 / 2 = 51.5 units, the vertical centre between 43 and 60.
            linearGradient = new LinearGradient(borderWidth*i,103*borderHeight/2,  borderWidth*(i+8), 103*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(this.linearGradient);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(borderWidth/4);
            strokePaint.setPathEffect(cornerPathEffect);
            strokePaint.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path,strokePaint);
        }
        // Wide left key of the fourth row, 13 units across from 1 to 14.
        path.reset();
        path.moveTo(borderWidth*1,borderHeight*64);
        path.lineTo(borderWidth*14,borderHeight*64);
        path.lineTo(borderWidth*14,borderHeight*81);
        path.lineTo(borderWidth*1,borderHeight*81);
        path.close();
        canvas.drawPath(path,paint);
        // 145 / 2 = 72.5 units centres the gradient between 64 and 81; the same height serves the
        // whole fourth row.
        linearGradient = new LinearGradient(borderWidth*1,145*borderHeight/2,  borderWidth*(14), 145*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth/4);
        // A separate CornerPathEffect with the same 15-pixel radius as the shared one, so this
        // outline rounds exactly like the others.
        strokePaint.setPathEffect(new CornerPathEffect(15));
        strokePaint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path,strokePaint);
        // i = 16, 26, ..., 76 gives seven keys between the two wide ones; i = 86 fails the bound
        // of 85, leaving that slot to the wide right key. From here on only the shader is changed,
        // so outlines keep the stroke settings applied above.
        for(int i=16;i<=85;i+=10){
            path.reset();
            path.moveTo(borderWidth*i,borderHeight*64);
            path.lineTo(borderWidth*(i+8),borderHeight*64);
            path.lineTo(borderWidth*(i+8),borderHeight*81);
            path.lineTo(borderWidth*i,borderHeight*81);
            path.close();
            canvas.drawPath(path,paint);
            linearGradient = new LinearGradient(borderWidth*i,145*borderHeight/2,  borderWidth*(i+8), 145*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(this.linearGradient);
            canvas.drawPath(path,strokePaint);
        }
        // Wide right key of the fourth row, 86 to 99 units, mirroring the left one.
        path.reset();
        path.moveTo(borderWidth*86,borderHeight*64);
        path.lineTo(borderWidth*99,borderHeight*64);
        path.lineTo(borderWidth*99,borderHeight*81);
        path.lineTo(borderWidth*86,borderHeight*81);
        path.close();
        canvas.drawPath(path,paint);
        linearGradient = new LinearGradient(borderWidth*86,145*borderHeight/2,  borderWidth*99, 145*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        canvas.drawPath(path,strokePaint);

        // Bottom row, written out key by key because the widths differ: 13, 8, 8, 38, 8 and 13
        // units. It ends at 101.8 so the key stays just inside the 102-unit height.
        path.reset();
        path.moveTo(borderWidth*1,borderHeight*85);
        path.lineTo(borderWidth*14,borderHeight*85);
        path.lineTo(borderWidth*14,borderHeight*101.8f);
        path.lineTo(borderWidth*1,borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);
        // 186.8 / 2 = 93.4 units, the centre between 85 and 101.8, used for every key in this row.
        linearGradient = new LinearGradient(borderWidth*1,186.8f*borderHeight/2,  borderWidth*(14), 186.8f*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        canvas.drawPath(path,strokePaint);
        path.reset();
        path.moveTo(borderWidth*16,borderHeight*85);
        path.lineTo(borderWidth*(24),borderHeight*85);
        path.lineTo(borderWidth*(24),borderHeight*101.8f);
        path.lineTo(borderWidth*16,borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);
        linearGradient = new LinearGradient(borderWidth*16,186.8f*borderHeight/2,  borderWidth*(24), 186.8f*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        canvas.drawPath(path,strokePaint);

        path.reset();
        path.moveTo(borderWidth*26,borderHeight*85);
        path.lineTo(borderWidth*(34),borderHeight*85);
        path.lineTo(borderWidth*(34),borderHeight*101.8f);
        path.lineTo(borderWidth*26,borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);
        linearGradient = new LinearGradient(borderWidth*26,186.8f*borderHeight/2,  borderWidth*(34), 186.8f*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        canvas.drawPath(path,strokePaint);
        // The widest key, 36 to 74 units, taking the slots of four standard keys.
        path.reset();
        path.moveTo(borderWidth*36,borderHeight*85);
        path.lineTo(borderWidth*74,borderHeight*85);
        path.lineTo(borderWidth*74,borderHeight*101.8f);
        path.lineTo(borderWidth*36,borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);
        linearGradient = new LinearGradient(borderWidth*36,186.8f*borderHeight/2,  borderWidth*(74), 186.8f*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        canvas.drawPath(path,strokePaint);
        path.reset();
        path.moveTo(borderWidth*76,borderHeight*85);
        path.lineTo(borderWidth*(84),borderHeight*85);
        path.lineTo(borderWidth*(84),borderHeight*101.8f);
        path.lineTo(borderWidth*76,borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);
        linearGradient = new LinearGradient(borderWidth*76,186.8f*borderHeight/2,  borderWidth*(84), 186.8f*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        canvas.drawPath(path,strokePaint);
        path.reset();
        path.moveTo(borderWidth*86,borderHeight*85);
        path.lineTo(borderWidth*99,borderHeight*85);
        path.lineTo(borderWidth*99,borderHeight*101.8f);
        path.lineTo(borderWidth*86,borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);
        linearGradient = new LinearGradient(borderWidth*86,186.8f*borderHeight/2,  borderWidth*(99), 186.8f*borderHeight/2, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(this.linearGradient);
        canvas.drawPath(path,strokePaint);
    }
    /**
     * Paints the key labels over the shapes from drawKeyDesign, using the same unit grid. Each
     * label is drawn along a horizontal path from its key's left to right edge, and centre
     * alignment places the text at the middle of that path, so it lands in the middle of the key.
     */
    private void getKeys(Canvas canvas){

        textPaint.setStyle(Paint.Style.FILL);
        // 10% of the bounds height; at a height of 400 px that is 40 px per letter.
        textPaint.setTextSize(height*10/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // Baseline at 13 units in a key spanning 1 to 18; the later rows use 34, 55, 76 and 97,
        // each 5 units above the key's bottom edge (4.8 in the last row).
        path.moveTo(borderWidth,borderHeight*13);
        path.lineTo(borderWidth*(9),borderHeight*13);
        canvas.drawTextOnPath("1",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(11),borderHeight*13);
        path.lineTo(borderWidth*(19),borderHeight*13);
        canvas.drawTextOnPath("2",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(21),borderHeight*13);
        path.lineTo(borderWidth*(29),borderHeight*13);
        canvas.drawTextOnPath("3",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(31),borderHeight*13);
        path.lineTo(borderWidth*(39),borderHeight*13);
        canvas.drawTextOnPath("4",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(41),borderHeight*13);
        path.lineTo(borderWidth*(49),borderHeight*13);
        canvas.drawTextOnPath("5",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(51),borderHeight*13);
        path.lineTo(borderWidth*(59),borderHeight*13);
        canvas.drawTextOnPath("6",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(61),borderHeight*13);
        path.lineTo(borderWidth*(69),borderHeight*13);
        canvas.drawTextOnPath("7",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(71),borderHeight*13);
        path.lineTo(borderWidth*(79),borderHeight*13);
        canvas.drawTextOnPath("8",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(81),borderHeight*13);
        path.lineTo(borderWidth*(89),borderHeight*13);
        canvas.drawTextOnPath("9",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(91),borderHeight*13);
        path.lineTo(borderWidth*(99),borderHeight*13);
        canvas.drawTextOnPath("0",path,0,0,textPaint);
        path.reset();
        // Second-row letters, on the same ten x ranges as the digits.
        path.moveTo(borderWidth,borderHeight*34);
        path.lineTo(borderWidth*(9),borderHeight*34);
        canvas.drawTextOnPath("Q",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(11),borderHeight*34);
        path.lineTo(borderWidth*(19),borderHeight*34);
        canvas.drawTextOnPath("W",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(21),borderHeight*34);
        path.lineTo(borderWidth*(29),borderHeight*34);
        canvas.drawTextOnPath("E",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(31),borderHeight*34);
        path.lineTo(borderWidth*(39),borderHeight*34);
        canvas.drawTextOnPath("R",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(41),borderHeight*34);
        path.lineTo(borderWidth*(49),borderHeight*34);
        canvas.drawTextOnPath("T",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(51),borderHeight*34);
        path.lineTo(borderWidth*(59),borderHeight*34);
        canvas.drawTextOnPath("Y",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(61),borderHeight*34);
        path.lineTo(borderWidth*(69),borderHeight*34);
        canvas.drawTextOnPath("U",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(71),borderHeight*34);
        path.lineTo(borderWidth*(79),borderHeight*34);
        canvas.drawTextOnPath("I",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(81),borderHeight*34);
        path.lineTo(borderWidth*(89),borderHeight*34);
        canvas.drawTextOnPath("O",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(91),borderHeight*34);
        path.lineTo(borderWidth*(99),borderHeight*34);
        canvas.drawTextOnPath("P",path,0,0,textPaint);

        path.reset();
        // Third row starts at 6 units to match the shifted keys drawn there.
        path.moveTo(borderWidth*(6),borderHeight*55);
        path.lineTo(borderWidth*(14),borderHeight*55);
        canvas.drawTextOnPath("A",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(16),borderHeight*55);
        path.lineTo(borderWidth*(24),borderHeight*55);
        canvas.drawTextOnPath("S",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(26),borderHeight*55);
        path.lineTo(borderWidth*(34),borderHeight*55);
        canvas.drawTextOnPath("D",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(36),borderHeight*55);
        path.lineTo(borderWidth*(44),borderHeight*55);
        canvas.drawTextOnPath("F",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(46),borderHeight*55);
        path.lineTo(borderWidth*(54),borderHeight*55);
        canvas.drawTextOnPath("G",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(56),borderHeight*55);
        path.lineTo(borderWidth*(64),borderHeight*55);
        canvas.drawTextOnPath("H",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(66),borderHeight*55);
        path.lineTo(borderWidth*(74),borderHeight*55);
        canvas.drawTextOnPath("J",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(76),borderHeight*55);
        path.lineTo(borderWidth*(84),borderHeight*55);
        canvas.drawTextOnPath("K",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*86,borderHeight*55);
        path.lineTo(borderWidth*94,borderHeight*55);
        canvas.drawTextOnPath("L",path,0,0,textPaint);
        // Word labels drop to 6% of the height so they fit the 13-unit wide keys; at 400 px that
        // is 24 px.
        textPaint.setTextSize(height*6/100);
        path.reset();
        path.moveTo(borderWidth,borderHeight*76);
        path.lineTo(borderWidth*14,borderHeight*76);
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*86,borderHeight*76);
        path.lineTo(borderWidth*99,borderHeight*76);
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);
        // Back to 10% before the single letters; without this the rest of the row would keep the
        // smaller size.
        textPaint.setTextSize(height*10/100);
        path.reset();
        path.moveTo(borderWidth*16,borderHeight*76);
        path.lineTo(borderWidth*(24),borderHeight*76);
        canvas.drawTextOnPath("Z",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(26),borderHeight*76);
        path.lineTo(borderWidth*(34),borderHeight*76);
        canvas.drawTextOnPath("X",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(36),borderHeight*76);
        path.lineTo(borderWidth*(44),borderHeight*76);
        canvas.drawTextOnPath("C",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(46),borderHeight*76);
        path.lineTo(borderWidth*(54),borderHeight*76);
        canvas.drawTextOnPath("V",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(56),borderHeight*76);
        path.lineTo(borderWidth*(64),borderHeight*76);
        canvas.drawTextOnPath("B",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(66),borderHeight*76);
        path.lineTo(borderWidth*(74),borderHeight*76);
        canvas.drawTextOnPath("N",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(76),borderHeight*76);
        path.lineTo(borderWidth*(84),borderHeight*76);
        canvas.drawTextOnPath("M",path,0,0,textPaint);

        // Smaller size again for the three word labels on the bottom row.
        textPaint.setTextSize(height*6/100);
        path.reset();
        path.moveTo(borderWidth,borderHeight*97);
        path.lineTo(borderWidth*14,borderHeight*97);
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);
        path.reset();
        // SPACE is centred on the 38-unit key, at 55 units across.
        path.moveTo(borderWidth*36,borderHeight*97);
        path.lineTo(borderWidth*74,borderHeight*97);
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*86,borderHeight*97);
        path.lineTo(borderWidth*99,borderHeight*97);
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);
        // Restored to 10% for the three symbol keys, which also leaves textPaint at that size when
        // the method ends.
        textPaint.setTextSize(height*10/100);
        path.reset();
        path.moveTo(borderWidth*16,borderHeight*97);
        path.lineTo(borderWidth*(24),borderHeight*97);
        canvas.drawTextOnPath("#",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(26),borderHeight*97);
        path.lineTo(borderWidth*(34),borderHeight*97);
        canvas.drawTextOnPath(",",path,0,0,textPaint);
        path.reset();
        path.moveTo(borderWidth*(76),borderHeight*97);
        path.lineTo(borderWidth*(84),borderHeight*97);
        canvas.drawTextOnPath(".",path,0,0,textPaint);

    }
    /**
     * Changes the theme for every instance at once, since both fields are static; s is expected as
     * six hex digits without '#'. For "00FF00", colors[0] becomes "#2500FF00". Existing instances
     * use the new values from their next draw on.
     */
    public static void setColor(String s) {
        themeColor = s;
        // colors[1] stays the translucent white "#4DFFFFFF" whatever the theme.
        colors = new String[]{"#25"+themeColor, "#4DFFFFFF"};
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the canvas with black before anything else, matching the OPAQUE value reported by
        // getOpacity.
        canvas.drawColor(Color.BLACK);
        Rect rect = getBounds();
        width = rect.width();
        height = rect.height();

        // For 1000 × 510 px bounds, borderWidth = 10 px and borderHeight = 5 px.
        borderWidth = width /100f;
        borderHeight = height/102f;

        // Restores stroke style and clears the corner effect, because drawKeyDesign left paint as
        // a rounded fill in the previous frame; without this the grid lines and hexagons would be
        // drawn with those settings.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Grid spacing uses borderWidth in both directions so the cells are square.
        float d = borderWidth;
        int i;
        path.reset();
        // background grid lines
        for(i=0;i<40;i++){
            path.reset();
            // 40 horizontal lines at 0 to 39 units of borderWidth, so with 10 px units they cover
            // y = 0 to 390 px, each spanning the full width.
            path.moveTo(0,i*d);
            path.lineTo(width,i*d);
            canvas.drawPath(path,paint);
        }

        // 60 vertical lines at x = 0 to 59 units, each running the full height, so the right 40%
        // of the width has no vertical lines.
        for(i=0;i<60;i++){
            path.reset();
            path.moveTo(i*d,0);
            path.lineTo(i*d,height);
            canvas.drawPath(path,paint);
        }
        // Each dot is a small blurPaint circle of radius borderWidth/4 with a larger paintFill
        // circle of radius borderWidth/2 drawn over it; the y positions are multiples of
        // borderWidth too, so the dots scale with the width only.
        canvas.drawCircle(7*borderWidth,10*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(7*borderWidth,10*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(5*borderWidth,20*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(5*borderWidth,20*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(20*borderWidth,3*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(20*borderWidth,3*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(32*borderWidth,13*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(32*borderWidth,13*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(39*borderWidth,29*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(39*borderWidth,29*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(24*borderWidth,17*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(24*borderWidth,17*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(14*borderWidth,25*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(14*borderWidth,25*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(37*borderWidth,11*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(37*borderWidth,11*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(42*borderWidth,22*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(42*borderWidth,22*borderWidth,borderWidth/2,paintFill);

        canvas.drawCircle(48*borderWidth,15*borderWidth,borderWidth/4,blurPaint);
        canvas.drawCircle(48*borderWidth,15*borderWidth,borderWidth/2,paintFill);

        // The last dot is larger, with radii of borderWidth/2 and three quarters of borderWidth.
        canvas.drawCircle(19*borderWidth,15*borderWidth,borderWidth/2,blurPaint);
        canvas.drawCircle(19*borderWidth, 15 * borderWidth, borderWidth * 3 / 4, paintFill);


        // hexagon outlines
        paint.setStrokeWidth(borderWidth/6);
        // Hexagons use the theme colour at alpha 0x35 over the thinner borderWidth/6 stroke set
        // just above.
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath is reused for all four shapes; each createPolygon call is followed at
        // once by drawing its getPath result, with every position and size argument scaled by
        // borderWidth alone.
        PolygonPath polygonPath = new PolygonPath();

        polygonPath.createPolygon(14* borderWidth,15* borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22* borderWidth,20* borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(14* borderWidth,25* borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        polygonPath.createPolygon(22* borderWidth,10* borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        // Keys are drawn after the background so they sit over the grid and dots where they
        // overlap; labels, when enabled, come last on top of the keys.
        drawKeyDesign(canvas);
        if (isLoadStaticData)
            getKeys(canvas);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Requests a redraw on any level change; returning true reports that the drawable's
        // appearance changed.
        invalidateSelf();
        return true;
    }

    /**
     * Same setup as the no-argument constructor, plus the choice of whether draw paints labels.
     */
    public CustomKeyboard7(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setColor(Color.parseColor(colors[0]));
        blurPaint.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as opaque because draw begins by filling the canvas with black.
        return PixelFormat.OPAQUE;
    }

}
