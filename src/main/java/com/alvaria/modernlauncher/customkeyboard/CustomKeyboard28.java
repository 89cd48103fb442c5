/*
 * Paints a complete keyboard picture as an Android Drawable. draw fills the canvas black, then
 * lays a tinted line grid, small dots and four PolygonPath outlines. It then calls drawKeyDesign
 * for the key faces and, only when the instance was built with true, getKeys for the labels. Every
 * position is a multiple of borderWidth and borderHeight, which draw recomputes from getBounds on
 * each call, so both helpers depend on draw having set them first. The theme color and the colors
 * array are static, shared by all instances and changed through setColor.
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

public class CustomKeyboard28 extends Drawable {

    private float width;
    private float height;
    /**
     * Horizontal layout unit, width divided by 100, so x positions are written as multiples from 1
     * to 99; the grid and dots also use it for their y spacing.
     */
    private float borderWidth;
    /**
     * Vertical layout unit, height divided by 102, which keeps the bottom key row, ending at 101.8
     * units, just inside the bounds.
     */
    private float borderHeight;
    /**
     * Scratch path shared by every shape and label; each use resets it first so earlier segments
     * are not drawn again.
     */
    private Path path;
    /**
     * Fill paint for key faces; paint does the strokes (grid, polygons, key outlines) and is
     * reconfigured at each stage, so its setters must run before the shapes that rely on them.
     */
    private final Paint paint2;
    private final TextPaint textPaint;
    private final Paint paint;
    /**
     * Index 0 tints the grid lines and dot cores, index 1 is the translucent white of the dot
     * halos; being static, a setColor call changes them for every instance.
     */
    private static String[] colors={"#26ff0000","#4DFFFFFF"};
    private final Paint _paintBlur;
    /**
     * Rounds the corners of the rectangular keys by a fixed 10 pixels, independent of the bounds
     * size.
     */
    private final CornerPathEffect cornerPathEffect;
    private LinearGradient linearGradient;
    /**
     * Hex color digits with no '#' or alpha; draw prefixes "#35" for the polygon stroke and
     * setColor prefixes "#25" for the grid tint.
     */
    private static String themeColor="00ff00";
    /**
     * When false, draw skips getKeys and the keys are drawn without labels.
     */
    private boolean isLoadStaticData;
    private Paint paintFill;

    /**
     * Leaves isLoadStaticData false, so this instance draws unlabeled keys. _paintBlur reads
     * colors[0] only here, so a later setColor leaves this instance's dot cores in the old tint
     * while grid lines, which read colors[0] in draw, follow the new one.
     */
    public CustomKeyboard28() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(10);
        paintFill=new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Same setup as the no-argument constructor, but the flag decides whether draw adds the key
     * labels.
     */
    public CustomKeyboard28(boolean isLoadStaticData) {
        this.isLoadStaticData=isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(10);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill=new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }


    /**
     * Draws five rows of keys. Each key is painted twice: a gradient fill with paint2, then a
     * gradient outline with paint over it. Round keys are circles with radius 8 borderHeight and
     * spacing 10 borderWidth; the wide keys are rectangles whose corners the path effect rounds.
     */
    private void drawKeyDesign(Canvas canvas) {
        // The outline is one third of a horizontal unit thick, e.g. 10/3 px for 1000 px wide
        // bounds.
        paint.setStrokeWidth(borderWidth/3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);
        paint.setShader(null);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.BLACK);
        paint2.setPathEffect(cornerPathEffect);
        // i runs 1, 11, …, 91, giving ten circles centred at x 5, 15, …, 95 units and y 9.5 units.
        // For 1000×510 bounds that is centres 50 to 950 px at y 47.5 px with a 40 px radius.
        for(int i=1;i<=100;i=i+10){
            // The gradient runs diagonally across the key's 8 by 17 unit box. The first color
            // holds until 40% along the line and blends into black by 90%; CLAMP extends the end
            // colors beyond the box.
            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 1, borderWidth * (i+8), borderHeight * 18, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*19/2, borderHeight*8, paint2);

            // The same line with the colors reversed, so the rim darkens where the face is light
            // and lightens where it is dark.
            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 1, borderWidth * (i+8), borderHeight * 18, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*19/2, borderHeight*8, paint);
        }
        // Second row, identical spacing, with the gradient box at y 22 to 39 and circle centres at
        // y 30.5 units.
        for(int i=1;i<=100;i=i+10){
            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 22, borderWidth * (i+8), borderHeight * 39, new int[]{-7829368, (int)Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*61/2, borderHeight*8, paint2);

            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 22, borderWidth * (i+8), borderHeight * 39, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*61/2, borderHeight*8, paint);
        }

        // i runs 6, 16, …, 86, giving nine circles centred at x 10 to 90 units, half a key to the
        // right of the rows above; y centre is 51.5.
        for(int i=6;i<=90;i=i+10){
            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 43, borderWidth * (i+8), borderHeight * 60, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*103/2, borderHeight*8, paint2);

            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 43, borderWidth * (i+8), borderHeight * 60, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*103/2, borderHeight*8, paint);
        }

        // Wide left key of row four, a rectangle from x 1 to 14 and y 64 to 81 units; its gradient
        // ends at x 15, slightly past the right edge.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 64);
        path.lineTo(borderWidth * 14, borderHeight * 81);
        path.lineTo(borderWidth, borderHeight * 81);
        path.close();

        linearGradient = new LinearGradient(borderWidth, borderHeight * 64, borderWidth * 15, borderHeight * 81, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path,paint2);
        linearGradient = new LinearGradient(borderWidth, borderHeight * 64, borderWidth * 15, borderHeight * 81, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        // i runs 16, 26, …, 76 because 86 exceeds the bound of 85, so seven circles sit centred at
        // x 20 to 80 between the two wide keys, at y 72.5.
        for(int i=16;i<=85;i=i+10){
            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 64, borderWidth * (i+8), borderHeight * 81, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint2.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*145/2, borderHeight*8, paint2);

            linearGradient = new LinearGradient(borderWidth * i, borderHeight * 64, borderWidth * (i+8), borderHeight * 81, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawCircle(borderWidth*(i+4), borderHeight*145/2, borderHeight*8, paint);
        }

        // Wide right key of row four, x 86 to 99, mirroring the left one.
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 64);
        path.lineTo(borderWidth * 99, borderHeight * 81);
        path.lineTo(borderWidth * 86, borderHeight * 81);
        path.close();

        linearGradient = new LinearGradient(borderWidth * 86, borderHeight * 64, borderWidth * 99, borderHeight * 81, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path,paint2);
        linearGradient = new LinearGradient(borderWidth * 86, borderHeight * 64, borderWidth * 99, borderHeight * 81, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        // Bottom row starts with a wide key from y 85 to 101.8 units; round keys in this row are
        // centred at 186.8 / 2 = 93.4, the band's middle.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 85);
        path.lineTo(borderWidth * 14, borderHeight * 101.8f);
        path.lineTo(borderWidth, borderHeight * 101.8f);
        path.close();

        linearGradient = new LinearGradient(borderWidth, borderHeight * 85, borderWidth * 15, borderHeight * 101.8f, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path,paint2);
        linearGradient = new LinearGradient(borderWidth, borderHeight * 85, borderWidth * 15, borderHeight * 101.8f, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);


        // Two single round keys at x 20 and 30, written out rather than looped because the wide
        // key interrupts the row.
        linearGradient = new LinearGradient(borderWidth * 16, borderHeight * 85, borderWidth * 24, borderHeight * 101.8f, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawCircle(borderWidth*20, borderHeight*186.8f/2, borderHeight*8, paint2);
        linearGradient = new LinearGradient(borderWidth * 16, borderHeight * 85, borderWidth * 24, borderHeight * 101.8f, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawCircle(borderWidth*20, borderHeight*186.8f/2, borderHeight*8, paint);

        linearGradient = new LinearGradient(borderWidth * 26, borderHeight * 85, borderWidth * 34, borderHeight * 101.8f, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawCircle(borderWidth*30, borderHeight*186.8f/2, borderHeight*8, paint2);
        linearGradient = new LinearGradient(borderWidth * 26, borderHeight * 85, borderWidth * 34, borderHeight * 101.8f, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawCircle(borderWidth*30, borderHeight*186.8f/2, borderHeight*8, paint);


        // Widest key, x 36 to 74 units, filling the gap between the round keys at 30 and 80.
        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 85);
        path.lineTo(borderWidth * 74, borderHeight * 101.8f);
        path.lineTo(borderWidth * 36, borderHeight * 101.8f);
        path.close();

        linearGradient = new LinearGradient(borderWidth * 36, borderHeight * 85, borderWidth * 74, borderHeight * 101.8f, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path,paint2);
        linearGradient = new LinearGradient(borderWidth * 36, borderHeight * 85, borderWidth * 74, borderHeight * 101.8f, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);

        // Last round key of the bottom row, centred at x 80.
        linearGradient = new LinearGradient(borderWidth * 76, borderHeight * 85, borderWidth * 84, borderHeight * 101.8f, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawCircle(borderWidth*80, borderHeight*186.8f/2, borderHeight*8, paint2);

        linearGradient = new LinearGradient(borderWidth * 76, borderHeight * 85, borderWidth * 84, borderHeight * 101.8f, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawCircle(borderWidth*80, borderHeight*186.8f/2, borderHeight*8, paint);
        // Wide right key of the bottom row, x 86 to 99, drawn last.
        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 85);
        path.lineTo(borderWidth * 99, borderHeight * 101.8f);
        path.lineTo(borderWidth * 86, borderHeight * 101.8f);
        path.close();

        linearGradient = new LinearGradient(borderWidth * 86, borderHeight * 85, borderWidth * 99, borderHeight * 101.8f, new int[]{-7829368, Color.parseColor("#000000")}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint2.setShader(linearGradient);
        canvas.drawPath(path,paint2);
        linearGradient = new LinearGradient(borderWidth * 86, borderHeight * 85, borderWidth * 99, borderHeight * 101.8f, new int[]{Color.BLACK, -7829368}, new float[]{0.4f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path,paint);
    }

    /**
     * Writes each label with drawTextOnPath along a short horizontal segment matching its key's
     * span. With CENTER alignment the text is centred on the segment's midpoint, e.g. "1" on 1 to
     * 9 lands at x 5, the first circle's centre. Baselines sit 3.5 units below the circle centres
     * (13 vs 9.5) so the glyphs sit roughly mid-key.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // Label size is 10% of the bounds height, e.g. 51 px for a 510 px tall drawable.
        textPaint.setTextSize(10*height/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(borderWidth, borderHeight * 13);
        path.lineTo(borderWidth * 9, borderHeight * 13);
        canvas.drawTextOnPath("1",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 13);
        path.lineTo(borderWidth * 19, borderHeight * 13);
        canvas.drawTextOnPath("2",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 13);
        path.lineTo(borderWidth * 29, borderHeight * 13);
        canvas.drawTextOnPath("3",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 13);
        path.lineTo(borderWidth * 39, borderHeight * 13);
        canvas.drawTextOnPath("4",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 13);
        path.lineTo(borderWidth * 49, borderHeight * 13);
        canvas.drawTextOnPath("5",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 13);
        path.lineTo(borderWidth * 59, borderHeight * 13);
        canvas.drawTextOnPath("6",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 13);
        path.lineTo(borderWidth * 69, borderHeight * 13);
        canvas.drawTextOnPath("7",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 13);
        path.lineTo(borderWidth * 79, borderHeight * 13);
        canvas.drawTextOnPath("8",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 13);
        path.lineTo(borderWidth * 89, borderHeight * 13);
        canvas.drawTextOnPath("9",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 13);
        path.lineTo(borderWidth * 99, borderHeight * 13);
        canvas.drawTextOnPath("0",path,0,0,textPaint);

        // Second row labels use baseline 34, 3.5 units under the row's centre of 30.5.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 34);
        path.lineTo(borderWidth * 9, borderHeight * 34);
        canvas.drawTextOnPath("Q",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 11, borderHeight * 34);
        path.lineTo(borderWidth * 19, borderHeight * 34);
        canvas.drawTextOnPath("W",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 21, borderHeight * 34);
        path.lineTo(borderWidth * 29, borderHeight * 34);
        canvas.drawTextOnPath("E",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 31, borderHeight * 34);
        path.lineTo(borderWidth * 39, borderHeight * 34);
        canvas.drawTextOnPath("R",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 41, borderHeight * 34);
        path.lineTo(borderWidth * 49, borderHeight * 34);
        canvas.drawTextOnPath("T",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 51, borderHeight * 34);
        path.lineTo(borderWidth * 59, borderHeight * 34);
        canvas.drawTextOnPath("Y",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 61, borderHeight * 34);
        path.lineTo(borderWidth * 69, borderHeight * 34);
        canvas.drawTextOnPath("U",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 71, borderHeight * 34);
        path.lineTo(borderWidth * 79, borderHeight * 34);
        canvas.drawTextOnPath("I",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 81, borderHeight * 34);
        path.lineTo(borderWidth * 89, borderHeight * 34);
        canvas.drawTextOnPath("O",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 91, borderHeight * 34);
        path.lineTo(borderWidth * 99, borderHeight * 34);
        canvas.drawTextOnPath("P",path,0,0,textPaint);

        path.reset();
        // Third row segments start at 6 so their midpoints, 10 to 90, match the staggered circle
        // centres.
        path.moveTo(borderWidth * 6, borderHeight * 55);
        path.lineTo(borderWidth * 14, borderHeight * 55);
        canvas.drawTextOnPath("A",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 55);
        path.lineTo(borderWidth * 24, borderHeight * 55);
        canvas.drawTextOnPath("S",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 55);
        path.lineTo(borderWidth * 34, borderHeight * 55);
        canvas.drawTextOnPath("D",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 55);
        path.lineTo(borderWidth * 44, borderHeight * 55);
        canvas.drawTextOnPath("F",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 55);
        path.lineTo(borderWidth * 54, borderHeight * 55);
        canvas.drawTextOnPath("G",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 55);
        path.lineTo(borderWidth * 64, borderHeight * 55);
        canvas.drawTextOnPath("H",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 55);
        path.lineTo(borderWidth * 74, borderHeight * 55);
        canvas.drawTextOnPath("J",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 55);
        path.lineTo(borderWidth * 84, borderHeight * 55);
        canvas.drawTextOnPath("K",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 55);
        path.lineTo(borderWidth * 94, borderHeight * 55);
        canvas.drawTextOnPath("L",path,0,0,textPaint);

        // Multi-letter labels switch to 6% of the height so they fit the wide keys; the size must
        // be restored before the next single-letter label.
        textPaint.setTextSize(6*height/100);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 76);
        path.lineTo(borderWidth * 14, borderHeight * 76);
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 76);
        path.lineTo(borderWidth * 99, borderHeight * 76);
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);

        // Back to 10% for the Z to M keys.
        textPaint.setTextSize(10*height/100);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 76);
        path.lineTo(borderWidth * 24, borderHeight * 76);
        canvas.drawTextOnPath("Z",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 76);
        path.lineTo(borderWidth * 34, borderHeight * 76);
        canvas.drawTextOnPath("X",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 36, borderHeight * 76);
        path.lineTo(borderWidth * 44, borderHeight * 76);
        canvas.drawTextOnPath("C",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 46, borderHeight * 76);
        path.lineTo(borderWidth * 54, borderHeight * 76);
        canvas.drawTextOnPath("V",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 56, borderHeight * 76);
        path.lineTo(borderWidth * 64, borderHeight * 76);
        canvas.drawTextOnPath("B",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 66, borderHeight * 76);
        path.lineTo(borderWidth * 74, borderHeight * 76);
        canvas.drawTextOnPath("N",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 76);
        path.lineTo(borderWidth * 84, borderHeight * 76);
        canvas.drawTextOnPath("M",path,0,0,textPaint);

        // Smaller size again for the three word labels of the bottom row.
        textPaint.setTextSize(6*height/100);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 97);
        path.lineTo(borderWidth * 14, borderHeight * 97);
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);

        path.reset();
        // The SPACE segment spans 36 to 74, so the label centres at x 55 on the widest key.
        path.moveTo(borderWidth * 36, borderHeight * 97);
        path.lineTo(borderWidth * 74, borderHeight * 97);
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 86, borderHeight * 97);
        path.lineTo(borderWidth * 99, borderHeight * 97);
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);

        // Restored to 10% for the three punctuation keys.
        textPaint.setTextSize(10*height/100);

        path.reset();
        path.moveTo(borderWidth * 16, borderHeight * 97);
        path.lineTo(borderWidth * 24, borderHeight * 97);
        canvas.drawTextOnPath("#",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 26, borderHeight * 97);
        path.lineTo(borderWidth * 34, borderHeight * 97);
        canvas.drawTextOnPath(",",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth * 76, borderHeight * 97);
        path.lineTo(borderWidth * 84, borderHeight * 97);
        canvas.drawTextOnPath(".",path,0,0,textPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole canvas with opaque black before any shape, which matches the OPAQUE
        // value returned by getOpacity.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();

        // The units are recomputed on every draw, so a bounds change takes effect on the next
        // frame; empty bounds make every unit zero and all shapes collapse.
        borderWidth = width / 100;
        borderHeight = height / 102;

        // Hairline grid stroke, one tenth of a horizontal unit, with any shader or path effect
        // from the previous frame's key drawing cleared.
        paint.setStrokeWidth(borderWidth/10f);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // A new Paint is built on each draw, so only its color is set here and nothing carries
        // over from earlier frames.
        paintFill=new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));
        // The horizontal unit is used for both axes of the grid and dots, keeping grid cells
        // square. For 1000 px width the 40 horizontal lines fall at y 0 to 390 px and the 60
        // vertical lines at x 0 to 590 px.
        float border=borderWidth;
        path.reset();
        // background grid
        for(int i=0;i<40;i++) {
            path.reset();
            path.moveTo(0, border * i);
            path.lineTo(width, border * i);
            canvas.drawPath(path,paint);
        }
        for(int i=0;i<60;i++) {
            path.reset();
            path.moveTo(border * i, 0);
            path.lineTo(border * i, height);
            canvas.drawPath(path,paint);
        }
        // Each dot is a small core of radius a quarter unit in the theme tint, then a half-unit
        // translucent white disc drawn over it; the disc is see-through, so the core still shows.
        canvas.drawCircle(7*border,10*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(7*border,10*border,borderWidth/2,paintFill);

        canvas.drawCircle(5*border,20*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(5*border,20*border,borderWidth/2,paintFill);

        canvas.drawCircle(20*border,3*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(20*border,3*border,borderWidth/2,paintFill);

        canvas.drawCircle(32*border,13*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(32*border,13*border,borderWidth/2,paintFill);

        canvas.drawCircle(39*border,29*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(39*border,29*border,borderWidth/2,paintFill);

        canvas.drawCircle(24*border,17*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(24*border,17*border,borderWidth/2,paintFill);

        canvas.drawCircle(14*border,25*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(14*border,25*border,borderWidth/2,paintFill);

        canvas.drawCircle(37*border,11*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(37*border,11*border,borderWidth/2,paintFill);

        canvas.drawCircle(42*border,22*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(42*border,22*border,borderWidth/2,paintFill);

        canvas.drawCircle(48*border,15*border,borderWidth/4,_paintBlur);
        canvas.drawCircle(48*border,15*border,borderWidth/2,paintFill);

        // One larger dot, core half a unit and halo three quarters, at the same position as the
        // central grid cluster.
        canvas.drawCircle(19*border,15*border,borderWidth/2,_paintBlur);
        canvas.drawCircle(19*border,15*border,borderWidth*3/4,paintFill);

        // Polygon outlines use a thicker stroke and the theme digits with a "#35" alpha prefix,
        // read on each draw so setColor changes show on the next frame.
        paint.setStrokeWidth(borderWidth/6f);
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath is reused. Each of the four createPolygon calls gets a position in
        // border units, the size 5 units and the count 6, and its getPath result is drawn before
        // the next call.
        PolygonPath polygonPath=new PolygonPath();
        polygonPath.createPolygon(14*border, 15*border, 5*border, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*border, 20*border, 5*border, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(14*border, 25*border, 5*border, 6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*border, 10*border, 5*border, 6);
        canvas.drawPath(polygonPath.getPath(),paint);

        // Keys are drawn after the background so they cover the grid, and labels come last so they
        // sit on top of the key faces.
        drawKeyDesign(canvas);
        if(isLoadStaticData)
        getKeys(canvas);
    }

    /**
     * The level value is not used in drawing; the drawable only requests a redraw and returns true
     * to report that its appearance may have changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * OPAQUE tells the framework nothing behind this drawable shows through.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Static, so it retints grid lines and polygons of every instance on their next draw. The
     * argument must be six hex digits, because a two-digit alpha is prefixed; a malformed value is
     * not checked here and fails in Color.parseColor during draw.
     */
    public static void setColor(String themeColors) {
        themeColor=themeColors;
        colors=new String[]{"#25"+themeColors,"#4DFFFFFF"};
    }
}
