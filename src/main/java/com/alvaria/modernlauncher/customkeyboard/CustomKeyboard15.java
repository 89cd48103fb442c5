/*
 * Paints a static keyboard picture into whatever bounds the drawable is given: a black background,
 * a thin grid, scattered dots and polygon outlines, then five rows of key outlines with vertical
 * gradients and, optionally, white key labels. Every position is a multiple of two units that draw
 * derives on each call, width/100 horizontally and height/102 vertically. drawKeyDesign and
 * getKeys read those fields, so they can only run after draw has set them. The static setColor
 * changes the theme colour for every instance, and the paints and the single Path are shared by
 * all drawing steps, so each step resets the state it relies on.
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

public class CustomKeyboard15 extends Drawable
{
    /**
     * Layout units recomputed at the start of each draw; every coordinate below is a multiple of
     * borderWidth or borderHeight.
     */
    private float width, height, borderWidth, borderHeight;
    private Path path;
    private final Paint paint;
    private final TextPaint textPaint;
    private final Paint _paintBlur;
    private final CornerPathEffect cornerPathEffect;
    /**
     * Reassigned to a fresh Paint on every draw, so the instance built in the constructors is
     * never the one used for the dots.
     */
    private Paint paintFill;
    /**
     * Decides whether getKeys runs after the outlines; only the boolean constructor sets it, so
     * the no-argument constructor always gives unlabelled keys.
     */
    private boolean isLoadStaticData;
    /**
     * Shared by all instances and stored without a leading '#'. It is concatenated as
     * "#"+themeColor and "#35"+themeColor, so it must be six hex digits or Color.parseColor throws
     * IllegalArgumentException during draw.
     */
    private static String themeColor = "00ff00";


    /**
     * Holds only the most recently built key gradient; each key creates a new one and installs it
     * as paint's shader.
     */
    private LinearGradient linearGradient;

    /**
     * colors[0] tints the grid lines and the dot centres, and colors[1] fills the dots; setColor
     * replaces the whole array, so draw and later constructors read the new values.
     */
    private static String[] colors={"#26ff0000","#4DFFFFFF"};

    /**
     * Builds the paints without enabling labels. _paintBlur takes its colour from colors[0] here,
     * once, so a later setColor does not recolour this instance's dot centres, while the grid,
     * which re-reads colors[0] in draw, does change.
     */
    public CustomKeyboard15()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        float radius = 15f;
        // Rounds the joins of the key outline paths with a 15-pixel radius that does not scale
        // with the bounds.
        cornerPathEffect = new CornerPathEffect(radius);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Paints back to front: background, grid, dots, polygons, key outlines, then labels when
     * isLoadStaticData is set. Worked example: bounds of 1000 by 510 give borderWidth 10 and
     * borderHeight 5, so the grid stroke is 1 pixel and the key rows lie between y=5 and y=509.
     */
    @Override
    public void draw(Canvas canvas) {
        // Fills the whole clip with black, which is what lets getOpacity report OPAQUE.
        canvas.drawColor(Color.BLACK);

        Rect rect = getBounds();
        width = rect.width();
        height = rect.height();
        borderWidth = width / 100f;
        borderHeight = height/102f;

        // paint still carries the corner effect and the last key gradient from the previous
        // drawKeyDesign, so both are cleared here; otherwise the grid lines would be stroked with
        // that shader and rounding.
        paint.setStrokeWidth(borderWidth/10f);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // Recreated each frame so no mask filter or colour from an earlier frame carries over.
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Grid spacing uses the horizontal unit in both directions, so the cells are square,
        // unlike the key layout, which uses borderHeight vertically.
        float level = borderWidth;



        //grid row
        path.reset();
        // Forty horizontal lines at y = 0, level, ..., 39*level; with borderWidth 10 they run from
        // y=0 to y=390 across the full width. The path is reset on each pass so only the current
        // line is stroked.
        for(int i=0;i<40;i++)
        {
            path.reset();
            path.moveTo(0,i*level);
            path.lineTo(width,i*level);
            canvas.drawPath(path, paint);
        }
        //grid column

        for(int i=0;i<60;i++)
        {
            // Sixty vertical lines at x = 0 to 59*level, each spanning the full height; with
            // borderWidth 10 the last is at x=590.
            path.reset();
            path.moveTo(i*level,0);
            path.lineTo(i*level,height);
            canvas.drawPath(path, paint);
        }
        //dots
        canvas.drawCircle(borderWidth * 7f, borderWidth * 10f,  borderWidth/ 4f,_paintBlur);
        // Each dot is two concentric circles: a _paintBlur centre of radius borderWidth/4, then a
        // paintFill disc of radius borderWidth/2 painted over it, so colors[1]'s alpha decides how
        // much of the centre shows. Centres use borderWidth on both axes, so dots move only with
        // the width.
        canvas.drawCircle(borderWidth * 7f, borderWidth * 10f, borderWidth/ 2f, paintFill);
        canvas.drawCircle(borderWidth * 5f, borderWidth * 20f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 5f, borderWidth * 20f, borderWidth/ 2f, paintFill);
        canvas.drawCircle(borderWidth * 20f, borderWidth * 3f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 20f, borderWidth * 3f, borderWidth/ 2f, paintFill);

        canvas.drawCircle(borderWidth * 32f, borderWidth * 13f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 32f, borderWidth * 13f, borderWidth/ 2f, paintFill);

        canvas.drawCircle(borderWidth * 39f, borderWidth * 29f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 39f, borderWidth * 29f, borderWidth/ 2f, paintFill);

        canvas.drawCircle(borderWidth * 24f, borderWidth * 17f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 24f, borderWidth * 17f, borderWidth/ 2f, paintFill);

        canvas.drawCircle(borderWidth * 14f, borderWidth * 25f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 14f, borderWidth * 25f, borderWidth/ 2f, paintFill);

        canvas.drawCircle(borderWidth * 37f, borderWidth * 11f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 37f, borderWidth * 11f, borderWidth/ 2f, paintFill);

        canvas.drawCircle(borderWidth * 42f, borderWidth * 22f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 42f, borderWidth * 22f, borderWidth/ 2f, paintFill);

        canvas.drawCircle(borderWidth * 48f, borderWidth * 15f,  borderWidth/ 4f,_paintBlur);
        canvas.drawCircle(borderWidth * 48f, borderWidth * 15f, borderWidth/ 2f, paintFill);

        // The last dot is larger: a centre of radius borderWidth/2 under a disc of radius three
        // quarters of borderWidth.
        canvas.drawCircle(borderWidth * 19f, borderWidth * 15f,  borderWidth/ 2f,_paintBlur);
        canvas.drawCircle(borderWidth * 19f, borderWidth * 15f, borderWidth *3f/ 4f, paintFill);



        // Reconfigures the shared stroke paint for the polygons with a thicker line and the theme
        // colour with an alpha byte prefixed; shader and path effect are still null from the grid
        // setup.
        paint.setStrokeWidth(borderWidth/6f);
        paint.setColor(Color.parseColor("#35" + themeColor));
        // One PolygonPath is reused for all four shapes. Each createPolygon call is drawn at once,
        // before the next call, always with a size of 5 units and 6 as the last argument.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(borderWidth * 14f, borderWidth * 15f, borderWidth * 5f, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(borderWidth * 22f, borderWidth * 20f, borderWidth * 5f, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(borderWidth * 14f, borderWidth * 25f, borderWidth * 5f, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(borderWidth * 22f, borderWidth * 10f, borderWidth * 5f, 6);
        canvas.drawPath(polygonPath.getPath(), paint);

        // Key outlines come after the background layers so they paint over them; labels come last
        // for the same reason.
        drawKeyDesign(canvas);

        // When false, only the outlines are shown.
        if(isLoadStaticData) {
            getKeys(canvas);
        }
     }

    /**
     * Draws every key as an open path, left side then bottom then right side with no top edge,
     * stroked with the rounded-corner effect and given its own vertical gradient. Rows occupy
     * borderHeight bands 1-18, 22-39, 43-60, 64-81 and 85-101.8, with 4-unit gaps; ordinary keys
     * are 8 units wide with 2-unit gaps. It leaves paint holding cornerPathEffect and the last
     * shader, which draw clears at its start.
     */
    private void drawKeyDesign(Canvas canvas) {
        // Once a shader is set, Android uses only this colour's alpha, so the visible colour of
        // each outline comes from its gradient.
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth/4f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);

        //numbers


        for(int i=1;i<100;i+=10)
        {
            // Top row of ten keys: i = 1, 11, ..., 91 gives x spans 1-9, 11-19, ..., 91-99 in
            // borderWidth units.
            path.reset();
            path.moveTo(borderWidth*(i),borderHeight*1);
            path.lineTo(borderWidth*(i),borderHeight*18);
            path.lineTo(borderWidth*(i+8),borderHeight*18);
            path.lineTo(borderWidth*(i+8),borderHeight*1);
            // The gradient runs from the key's top to its bottom: black at 10% of that span, white
            // at 30% and the theme colour at 90%, with CLAMP holding the end colours outside it.
            // Both ends share one x coordinate, so only y affects the colour.
            linearGradient=new LinearGradient(borderWidth * (i+8) / 2f, borderHeight * (1), borderWidth * (i+8) / 2f, borderHeight * (18),
                    new int[]{
                            Color.parseColor("#000000"),
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#"+themeColor)
                    }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }

        //characters
        for(int i=1;i<100;i+=10)
        {
            // Second row repeats the top row's ten x spans in the 22-39 band.
            path.reset();
            path.moveTo(borderWidth*(i),borderHeight*22);
            path.lineTo(borderWidth*(i),borderHeight*39);
            path.lineTo(borderWidth*(i+8),borderHeight*39);
            path.lineTo(borderWidth*(i+8),borderHeight*22);
            linearGradient=new LinearGradient(borderWidth * (i+8) / 2f, borderHeight * (22), borderWidth * (i+8) / 2f, borderHeight * (39),
                    new int[]{
                            Color.parseColor("#000000"),
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#"+themeColor)
                    }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }

        // Third row is offset by half a key: i = 6, 16, ..., 86 gives nine keys from x=6 to x=94,
        // matching the A to L labels.
        for(int i=6;i<=90;i+=10)
        {
            path.reset();
            path.moveTo(borderWidth*(i),borderHeight*43);
            path.lineTo(borderWidth*(i),borderHeight*60);
            path.lineTo(borderWidth*(i+8),borderHeight*60);
            path.lineTo(borderWidth*(i+8),borderHeight*43);
            linearGradient=new LinearGradient(borderWidth * (i+8) / 2f, borderHeight * (43), borderWidth * (i+8) / 2f, borderHeight * (60),
                    new int[]{
                            Color.parseColor("#000000"),
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#"+themeColor)
                    }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }
        //shift 1
        path.reset();
        // Wide left key spanning 13 units, from 1 to 14, in the same band as the fourth-row
        // letters.
        path.moveTo(borderWidth*1,borderHeight*64);
        path.lineTo(borderWidth*1,borderHeight*81);
        path.lineTo(borderWidth*14,borderHeight*81);
        path.lineTo(borderWidth*14,borderHeight*64);
        linearGradient=new LinearGradient(borderWidth * (15) / 2f, borderHeight * (64), borderWidth * (15) / 2f, borderHeight * (81),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //characters
        for(int i=16;i<=85;i+=10)
        {
            // i = 16, 26, ..., 76 gives seven keys between the two wide keys; the loop stops there
            // because the next value, 86, exceeds 85.
            path.reset();
            path.moveTo(borderWidth*(i),borderHeight*64);
            path.lineTo(borderWidth*(i),borderHeight*81);
            path.lineTo(borderWidth*(i+8),borderHeight*81);
            path.lineTo(borderWidth*(i+8),borderHeight*64);
            linearGradient=new LinearGradient(borderWidth * (i+8) / 2f, borderHeight * (64), borderWidth * (i+8) / 2f, borderHeight * (81),
                    new int[]{
                            Color.parseColor("#000000"),
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#"+themeColor)
                    }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }
        //delete
        path.reset();
        // Wide right key mirroring the left one at 86 to 99.
        path.moveTo(borderWidth*86,borderHeight*64);
        path.lineTo(borderWidth*86,borderHeight*81);
        path.lineTo(borderWidth*99,borderHeight*81);
        path.lineTo(borderWidth*99,borderHeight*64);
        linearGradient=new LinearGradient(borderWidth * (185) / 2f, borderHeight * (64), borderWidth * (185) / 2f, borderHeight * (81),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //done
        path.reset();
        // Bottom row reaches 101.8 units, just inside the bottom edge since the unit is
        // height/102. Its keys span 1-14, 16-24, 26-34, 36-74, 76-84 and 86-99.
        path.moveTo(borderWidth*1,borderHeight*85);
        path.lineTo(borderWidth*1,borderHeight*101.8f);
        path.lineTo(borderWidth*14,borderHeight*101.8f);
        path.lineTo(borderWidth*14,borderHeight*85);
        linearGradient=new LinearGradient(borderWidth * (15) / 2f, borderHeight * (85), borderWidth * (15) / 2f, borderHeight * (101.8f),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //special 1
        path.reset();
        path.moveTo(borderWidth*16,borderHeight*85);
        path.lineTo(borderWidth*16,borderHeight*101.8f);
        path.lineTo(borderWidth*24,borderHeight*101.8f);
        path.lineTo(borderWidth*24,borderHeight*85);
        linearGradient=new LinearGradient(borderWidth * (40) / 2f, borderHeight * (85), borderWidth * (40) / 2f, borderHeight * (101.8f),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //special 2
        path.reset();
        path.moveTo(borderWidth*26,borderHeight*85);
        path.lineTo(borderWidth*26,borderHeight*101.8f);
        path.lineTo(borderWidth*34,borderHeight*101.8f);
        path.lineTo(borderWidth*34,borderHeight*85);
        linearGradient=new LinearGradient(borderWidth * (60) / 2f, borderHeight * (85), borderWidth * (60) / 2f, borderHeight * (101.8f),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //space
        path.reset();
        // The space bar spans 38 units, exactly four ordinary keys plus their three gaps (4*8 +
        // 3*2 = 38).
        path.moveTo(borderWidth*36,borderHeight*85);
        path.lineTo(borderWidth*36,borderHeight*101.8f);
        path.lineTo(borderWidth*74,borderHeight*101.8f);
        path.lineTo(borderWidth*74,borderHeight*85);
        linearGradient=new LinearGradient(borderWidth * (110) / 2f, borderHeight * (85), borderWidth * (110) / 2f, borderHeight * (101.8f),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //special 3
        path.reset();
        path.moveTo(borderWidth*76,borderHeight*85);
        path.lineTo(borderWidth*76,borderHeight*101.8f);
        path.lineTo(borderWidth*84,borderHeight*101.8f);
        path.lineTo(borderWidth*84,borderHeight*85);
        linearGradient=new LinearGradient(borderWidth * (160) / 2f, borderHeight * (85), borderWidth * (160) / 2f, borderHeight * (101.8f),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //enter
        path.reset();
        // Last outline drawn, so its gradient is the shader left on paint when the method returns.
        path.moveTo(borderWidth*86,borderHeight*85);
        path.lineTo(borderWidth*86,borderHeight*101.8f);
        path.lineTo(borderWidth*99,borderHeight*101.8f);
        path.lineTo(borderWidth*99,borderHeight*85);
        linearGradient=new LinearGradient(borderWidth * (185) / 2f, borderHeight * (85), borderWidth * (185) / 2f, borderHeight * (101.8f),
                new int[]{
                        Color.parseColor("#000000"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#"+themeColor)
                }, new float[]{0.1f, 0.3f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);




    }

    /**
     * Draws labels centred on the key outlines. For each label the shared path is reset to a
     * horizontal segment from the key's left x to its right x at a fixed baseline, and
     * drawTextOnPath with CENTER alignment places the text at that segment's midpoint. Text size
     * alternates between 10% of the height for single characters and 6% for word labels; each
     * setTextSize holds for every label after it until the next call, so the order of these calls
     * matters.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // With a height of 510 this gives 51-pixel text; the 6% size used for words gives 30.6
        // pixels.
        textPaint.setTextSize(10.0f * height / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);


        //number
        path.reset();
        // Baseline at 13 within the 1-18 band; the ten digits follow the top-row spans 1-9 through
        // 91-99.
        path.moveTo(borderWidth*1,borderHeight*13);
        path.lineTo(borderWidth*9,borderHeight*13);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11,borderHeight*13);
        path.lineTo(borderWidth*19,borderHeight*13);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21,borderHeight*13);
        path.lineTo(borderWidth*29,borderHeight*13);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31,borderHeight*13);
        path.lineTo(borderWidth*39,borderHeight*13);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41,borderHeight*13);
        path.lineTo(borderWidth*49,borderHeight*13);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51,borderHeight*13);
        path.lineTo(borderWidth*59,borderHeight*13);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61,borderHeight*13);
        path.lineTo(borderWidth*69,borderHeight*13);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71,borderHeight*13);
        path.lineTo(borderWidth*79,borderHeight*13);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81,borderHeight*13);
        path.lineTo(borderWidth*89,borderHeight*13);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91,borderHeight*13);
        path.lineTo(borderWidth*99,borderHeight*13);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        //character
        path.reset();
        // Second-row letters Q to P on baseline 34 within the 22-39 band.
        path.moveTo(borderWidth*1,borderHeight*34);
        path.lineTo(borderWidth*9,borderHeight*34);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11,borderHeight*34);
        path.lineTo(borderWidth*19,borderHeight*34);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21,borderHeight*34);
        path.lineTo(borderWidth*29,borderHeight*34);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31,borderHeight*34);
        path.lineTo(borderWidth*39,borderHeight*34);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41,borderHeight*34);
        path.lineTo(borderWidth*49,borderHeight*34);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51,borderHeight*34);
        path.lineTo(borderWidth*59,borderHeight*34);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61,borderHeight*34);
        path.lineTo(borderWidth*69,borderHeight*34);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71,borderHeight*34);
        path.lineTo(borderWidth*79,borderHeight*34);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81,borderHeight*34);
        path.lineTo(borderWidth*89,borderHeight*34);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91,borderHeight*34);
        path.lineTo(borderWidth*99,borderHeight*34);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        //character
        path.reset();
        // Third-row letters A to L use the half-key offset spans 6-14 through 86-94 on baseline
        // 55.
        path.moveTo(borderWidth*6,borderHeight*55);
        path.lineTo(borderWidth*14,borderHeight*55);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*16,borderHeight*55);
        path.lineTo(borderWidth*24,borderHeight*55);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26,borderHeight*55);
        path.lineTo(borderWidth*34,borderHeight*55);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36,borderHeight*55);
        path.lineTo(borderWidth*44,borderHeight*55);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46,borderHeight*55);
        path.lineTo(borderWidth*54,borderHeight*55);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56,borderHeight*55);
        path.lineTo(borderWidth*64,borderHeight*55);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66,borderHeight*55);
        path.lineTo(borderWidth*74,borderHeight*55);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76,borderHeight*55);
        path.lineTo(borderWidth*84,borderHeight*55);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86,borderHeight*55);
        path.lineTo(borderWidth*94,borderHeight*55);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        // Smaller size for the word labels on the two wide fourth-row keys.
        textPaint.setTextSize(6.0f * height / 100);

        //shift
        path.reset();
        // CAPS is centred across the whole 1-14 span, at x = 7.5 units.
        path.moveTo(borderWidth*1,borderHeight*76);
        path.lineTo(borderWidth*14,borderHeight*76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        //del
        path.reset();
        path.moveTo(borderWidth*86,borderHeight*76);
        path.lineTo(borderWidth*99,borderHeight*76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);


        // Back to the character size before the Z to M row; without this those letters would keep
        // the 6% size.
        textPaint.setTextSize(10.0f * height / 100);

        //character
        path.reset();
        // Fourth-row letters on baseline 76 use the spans of the seven keys between CAPS and DEL.
        path.moveTo(borderWidth*16,borderHeight*76);
        path.lineTo(borderWidth*24,borderHeight*76);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26,borderHeight*76);
        path.lineTo(borderWidth*34,borderHeight*76);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36,borderHeight*76);
        path.lineTo(borderWidth*44,borderHeight*76);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46,borderHeight*76);
        path.lineTo(borderWidth*54,borderHeight*76);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56,borderHeight*76);
        path.lineTo(borderWidth*64,borderHeight*76);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66,borderHeight*76);
        path.lineTo(borderWidth*74,borderHeight*76);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76,borderHeight*76);
        path.lineTo(borderWidth*84,borderHeight*76);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        // Switches to the word size for DONE, SPACE and ENTER, then back to the character size for
        // the three symbol keys.
        textPaint.setTextSize(6.0f * height / 100);

       //done
        path.reset();
        path.moveTo(borderWidth*1,borderHeight*97);
        path.lineTo(borderWidth*14,borderHeight*97);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        //space
        path.reset();
        // SPACE is centred over the 36-74 span, at x = 55 units.
        path.moveTo(borderWidth*36,borderHeight*97);
        path.lineTo(borderWidth*74,borderHeight*97);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        //enter
        path.reset();
        path.moveTo(borderWidth*86,borderHeight*97);
        path.lineTo(borderWidth*99,borderHeight*97);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        textPaint.setTextSize(10.0f * height / 100);

        //# , .
        path.reset();
        // Symbols sit on the three narrow bottom keys: 16-24, 26-34 and 76-84.
        path.moveTo(borderWidth*16,borderHeight*97);
        path.lineTo(borderWidth*24,borderHeight*97);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26,borderHeight*97);
        path.lineTo(borderWidth*34,borderHeight*97);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76,borderHeight*97);
        path.lineTo(borderWidth*84,borderHeight*97);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);

    }

    /**
     * Replaces the theme colour shared by all instances. color is expected without '#', as six hex
     * digits, because it is prefixed with "#" and "#25" and parsed later; a bad value throws only
     * when draw or a constructor calls Color.parseColor. The colors array is replaced, not edited.
     */
    public static void setColor(String color){
        themeColor=color;
        colors=new String[]{"#25" + color, "#4DFFFFFF"};
    }

    /**
     * Same setup as the no-argument constructor, but it also records whether getKeys should draw
     * labels.
     */
    public CustomKeyboard15(boolean isLoadStaticData)
    {
        this.isLoadStaticData=isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        float radius = 15f;
        cornerPathEffect = new CornerPathEffect(radius);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Alpha requests are ignored; draw uses only the colours set on its own paints.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Colour filters are ignored in the same way.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Reported as opaque because draw starts by filling the canvas with black.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Any level change triggers a redraw and is reported as handled. draw never reads the level,
     * so the repaint gives the same picture unless setColor changed the theme in between.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
