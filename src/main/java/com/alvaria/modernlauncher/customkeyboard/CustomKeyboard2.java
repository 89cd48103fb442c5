/*
 * Draws a stylised on-screen keyboard as a Drawable. draw paints a black background, a grid,
 * glowing dots and polygon outlines, then calls drawKeyDesign for the key shapes and, when the
 * instance was built with true, getKeys for their labels. Every position is a multiple of
 * borderWidth and borderHeight, which draw derives from the current bounds so that x spans 100
 * units and y spans 102 units; both helpers rely on draw setting these first. A single Path object
 * is reset and reused for every shape and label baseline. The theme colour is static, so setColor
 * changes what later draws of every instance read from themeColor and colors.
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

public class CustomKeyboard2 extends Drawable {

    /**
     * Bounds size in pixels and the layout unit sizes, recomputed at the start of every draw
     * before either helper reads them. Example: 1000x510 bounds give borderWidth 10 and
     * borderHeight 5.
     */
    private float width, height, borderWidth, borderHeight;
    /**
     * paint switches roles during a frame: stroke for the grid and polygons, fill for key faces.
     * strokePaint outlines keys and carries a gradient shader.
     */
    private final Paint paint,strokePaint;
    /**
     * Replaced by a fresh Paint on each draw and given colors[1] there.
     */
    private Paint paintFill;
    private Path path;
    /**
     * Holds only the most recent gradient; a new one is built for every key outline.
     */
    private LinearGradient linearGradient;
    private final CornerPathEffect cornerPathEffect;
    private final Paint blurPaint;
    private final TextPaint textPaint;
    /**
     * Six hex digit RGB string. Callers put a two-digit alpha prefix in front (B3, 35, or 25 via
     * setColor) before Color.parseColor, so a string of another form makes parseColor throw
     * IllegalArgumentException inside draw.
     */
    static String themeColor = "00FF00";
    /**
     * colors[0] colours the grid on every draw and is read once by each constructor for blurPaint;
     * colors[1] fills the dots.
     */
    static String[] colors = {"#26ff0000", "#4DFFFFFF"};
    /**
     * Set only by the one-argument constructor; when false, draw skips getKeys and the keys appear
     * without labels.
     */
    private boolean isLoadStaticData;

    /**
     * Builds the paints for an unlabelled keyboard. blurPaint takes colors[0] as it stands now, so
     * a later setColor leaves this instance's dot cores unchanged.
     */
    public CustomKeyboard2() {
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
     * Same paint setup as the no-argument constructor, plus the flag that decides whether draw
     * paints key labels.
     */
    public CustomKeyboard2(boolean isLoadStaticData) {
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
    /**
     * Draws every key face with paint in the theme colour, then outlines it with strokePaint,
     * whose shader is a black-to-white gradient over that key's height. Rows sit at y 1-18, 22-39,
     * 43-60, 64-81 and 85-101.8 units, and keys are 8 units wide with 2-unit gaps. Example: with
     * 1000x510 bounds the first key spans x 10-90 and y 5-90 pixels.
     */
    private void drawKeyDesign(Canvas canvas){
        // draw left paint as a thin stroke, so style, width and corner effect are all set here;
        // the corner path effect rounds each rectangle's corners with a 15 pixel radius.
        paint.setColor(Color.parseColor("#B3"+themeColor));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderWidth/4);
        paint.setPathEffect(cornerPathEffect);

        // Top row: i takes 1, 11, ..., 91, giving ten keys; the last spans x 91-99 units.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight * 1);
            path.lineTo(borderWidth*(i+8), borderHeight * 1);
            path.lineTo(borderWidth*(i+8),  borderHeight * 18);
            path.lineTo(borderWidth*i, borderHeight * 18);
            path.close();
            canvas.drawPath(path, paint);
            // Start and end points share an x and sit on the key's top and bottom edges, so the
            // ramp runs only vertically, once across the key; the x value itself has no visible
            // effect.
            linearGradient = new LinearGradient(borderWidth*(i+8)/2, 0, borderWidth*(i+8)/2, borderHeight * 18, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(linearGradient);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(borderWidth/4);
            strokePaint.setPathEffect(cornerPathEffect);
            strokePaint.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path, strokePaint);
        }

        // Second row uses the same ten columns, in the y band 22-39.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight * 22);
            path.lineTo(borderWidth*(i+8), borderHeight * 22);
            path.lineTo(borderWidth*(i+8),  borderHeight * 39);
            path.lineTo(borderWidth*i, borderHeight * 39);
            path.close();
            canvas.drawPath(path, paint);
            linearGradient = new LinearGradient(borderWidth*(i+8)/2, borderHeight*22, borderWidth*(i+8)/2, borderHeight * 39, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(linearGradient);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(borderWidth/4);
            strokePaint.setPathEffect(cornerPathEffect);
            strokePaint.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path, strokePaint);
        }

        // Third row starts at 6: i runs 6, 16, ..., 86, giving nine keys shifted half a key to the
        // right of the rows above.
        for(int i=6;i<=90;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight * 43);
            path.lineTo(borderWidth*(i+8), borderHeight * 43);
            path.lineTo(borderWidth*(i+8),  borderHeight * 60);
            path.lineTo(borderWidth*i, borderHeight * 60);
            path.close();
            canvas.drawPath(path, paint);
            linearGradient = new LinearGradient(borderWidth*(i+8)/2, borderHeight*43, borderWidth*(i+8)/2, borderHeight * 60, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(linearGradient);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(borderWidth/4);
            strokePaint.setPathEffect(cornerPathEffect);
            strokePaint.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path, strokePaint);
        }

        // Wide left key of the fourth row, x 1-14 units. strokePaint's style, width and corner
        // effect set in this block stay in force for every later outline in this method, which
        // only swap the shader.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 64);
        path.lineTo(borderWidth*14, borderHeight * 64);
        path.lineTo(borderWidth*14,  borderHeight * 81);
        path.lineTo(borderWidth, borderHeight * 81);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*14/2, borderHeight*64, borderWidth*14/2, borderHeight * 81, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth/4);
        strokePaint.setPathEffect(new CornerPathEffect(15));
        strokePaint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path, strokePaint);

        // i runs 16, 26, ..., 76 (86 fails the bound), giving seven standard keys between the two
        // wide ones.
        for(int i=16;i<=85;i+=10){
            path.reset();
            path.moveTo(borderWidth*i, borderHeight * 64);
            path.lineTo(borderWidth*(i+8), borderHeight * 64);
            path.lineTo(borderWidth*(i+8),  borderHeight * 81);
            path.lineTo(borderWidth*i, borderHeight * 81);
            path.close();
            canvas.drawPath(path, paint);
            linearGradient = new LinearGradient(borderWidth*(i+8)/2, borderHeight*64, borderWidth*(i+8)/2, borderHeight * 81, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
            strokePaint.setShader(linearGradient);
            canvas.drawPath(path, strokePaint);
        }

        // Wide right key of the fourth row, x 86-99 units, mirroring the left one.
        path.reset();
        path.moveTo(borderWidth*86, borderHeight * 64);
        path.lineTo(borderWidth*99, borderHeight * 64);
        path.lineTo(borderWidth*99,  borderHeight * 81);
        path.lineTo(borderWidth*86, borderHeight * 81);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*185/2, borderHeight*64, borderWidth*185/2, borderHeight * 81, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        canvas.drawPath(path, strokePaint);

        // Bottom row, wide left key. Its lower edge is 101.8 units, just inside the 102-unit
        // height that draw divides by, while the gradient runs to 102.
        path.reset();
        path.moveTo(borderWidth, borderHeight * 85);
        path.lineTo(borderWidth*14, borderHeight * 85);
        path.lineTo(borderWidth*14,  borderHeight * 101.8f);
        path.lineTo(borderWidth, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*14/2, borderHeight*85, borderWidth*14/2, borderHeight * 102, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight * 85);
        path.lineTo(borderWidth*24, borderHeight * 85);
        path.lineTo(borderWidth*24,  borderHeight * 101.8f);
        path.lineTo(borderWidth*16, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*40/2, borderHeight*85, borderWidth*40/2, borderHeight * 102, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight * 85);
        path.lineTo(borderWidth*34, borderHeight * 85);
        path.lineTo(borderWidth*34,  borderHeight * 101.8f);
        path.lineTo(borderWidth*26, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*60/2, borderHeight*85, borderWidth*60/2, borderHeight * 102, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        canvas.drawPath(path, strokePaint);

        // Long middle key of the bottom row, x 36-74 units, the width of about four standard keys.
        path.reset();
        path.moveTo(borderWidth*36, borderHeight * 85);
        path.lineTo(borderWidth*74, borderHeight * 85);
        path.lineTo(borderWidth*74,  borderHeight * 101.8f);
        path.lineTo(borderWidth*36, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*110/2, borderHeight*85, borderWidth*110/2, borderHeight * 102, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight * 85);
        path.lineTo(borderWidth*84, borderHeight * 85);
        path.lineTo(borderWidth*84,  borderHeight * 101.8f);
        path.lineTo(borderWidth*76, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*160/2, borderHeight*85, borderWidth*160/2, borderHeight * 102, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight * 85);
        path.lineTo(borderWidth*99, borderHeight * 85);
        path.lineTo(borderWidth*99,  borderHeight * 101.8f);
        path.lineTo(borderWidth*86, borderHeight * 101.8f);
        path.close();
        canvas.drawPath(path, paint);
        linearGradient = new LinearGradient(borderWidth*185/2, borderHeight*85, borderWidth*185/2, borderHeight * 102, Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);
        canvas.drawPath(path, strokePaint);

    }

    /**
     * Draws white labels over the keys laid out by drawKeyDesign. Each label goes through
     * drawTextOnPath on a horizontal segment matching its key's x span. With CENTER alignment the
     * text is centred on the segment's midpoint, and the segment's y is the baseline. Example: "1"
     * uses x 1-9 units, so it centres at x 5 on baseline y 13, inside the top row's 1-18 band.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters use 10% of the bounds height. Word labels switch to 6%, and the size
        // is set back before single characters resume, because textPaint keeps whatever size was
        // set last.
        textPaint.setTextSize(height*10/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 13);
        path.lineTo(borderWidth*9, borderHeight * 13);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight * 13);
        path.lineTo(borderWidth*19, borderHeight * 13);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight * 13);
        path.lineTo(borderWidth*29, borderHeight * 13);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight * 13);
        path.lineTo(borderWidth*39, borderHeight * 13);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight * 13);
        path.lineTo(borderWidth*49, borderHeight * 13);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight * 13);
        path.lineTo(borderWidth*59, borderHeight * 13);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight * 13);
        path.lineTo(borderWidth*69, borderHeight * 13);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight * 13);
        path.lineTo(borderWidth*79, borderHeight * 13);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight * 13);
        path.lineTo(borderWidth*89, borderHeight * 13);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight * 13);
        path.lineTo(borderWidth*99, borderHeight * 13);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);

        path.reset();
        // Second-row labels keep the top row's columns, on baseline 34 within the 22-39 band.
        path.moveTo(borderWidth, borderHeight * 34);
        path.lineTo(borderWidth*9, borderHeight * 34);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight * 34);
        path.lineTo(borderWidth*19, borderHeight * 34);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight * 34);
        path.lineTo(borderWidth*29, borderHeight * 34);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight * 34);
        path.lineTo(borderWidth*39, borderHeight * 34);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight * 34);
        path.lineTo(borderWidth*49, borderHeight * 34);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight * 34);
        path.lineTo(borderWidth*59, borderHeight * 34);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight * 34);
        path.lineTo(borderWidth*69, borderHeight * 34);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight * 34);
        path.lineTo(borderWidth*79, borderHeight * 34);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight * 34);
        path.lineTo(borderWidth*89, borderHeight * 34);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight * 34);
        path.lineTo(borderWidth*99, borderHeight * 34);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        path.reset();
        // Third-row labels start at 6 units to line up with that row's shifted keys.
        path.moveTo(borderWidth*6, borderHeight * 55);
        path.lineTo(borderWidth*14, borderHeight * 55);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight * 55);
        path.lineTo(borderWidth*24, borderHeight * 55);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight * 55);
        path.lineTo(borderWidth*34, borderHeight * 55);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight * 55);
        path.lineTo(borderWidth*44, borderHeight * 55);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight * 55);
        path.lineTo(borderWidth*54, borderHeight * 55);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight * 55);
        path.lineTo(borderWidth*64, borderHeight * 55);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight * 55);
        path.lineTo(borderWidth*74, borderHeight * 55);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight * 55);
        path.lineTo(borderWidth*84, borderHeight * 55);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight * 55);
        path.lineTo(borderWidth*94, borderHeight * 55);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        // Smaller size for the word labels on the wide fourth-row keys.
        textPaint.setTextSize(height*6/100);

        path.reset();
        path.moveTo(borderWidth, borderHeight * 76);
        path.lineTo(borderWidth*14, borderHeight * 76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight * 76);
        path.lineTo(borderWidth*99, borderHeight * 76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        // Back to full size for Z to M, which share the standard 8-unit keys.
        textPaint.setTextSize(height*10/100);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight * 76);
        path.lineTo(borderWidth*24, borderHeight * 76);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight * 76);
        path.lineTo(borderWidth*34, borderHeight * 76);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight * 76);
        path.lineTo(borderWidth*44, borderHeight * 76);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight * 76);
        path.lineTo(borderWidth*54, borderHeight * 76);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight * 76);
        path.lineTo(borderWidth*64, borderHeight * 76);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight * 76);
        path.lineTo(borderWidth*74, borderHeight * 76);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight * 76);
        path.lineTo(borderWidth*84, borderHeight * 76);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        textPaint.setTextSize(height*6/100);

        path.reset();
        // Bottom-row word labels at the smaller size, on baseline 97 within the 85-101.8 band.
        path.moveTo(borderWidth, borderHeight * 97);
        path.lineTo(borderWidth*14, borderHeight * 97);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight * 97);
        path.lineTo(borderWidth*74, borderHeight * 97);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight * 97);
        path.lineTo(borderWidth*99, borderHeight * 97);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        textPaint.setTextSize(height*10/100);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight * 97);
        path.lineTo(borderWidth*24, borderHeight * 97);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight * 97);
        path.lineTo(borderWidth*34, borderHeight * 97);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight * 97);
        path.lineTo(borderWidth*84, borderHeight * 97);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    /**
     * Stores the RGB string for every instance and rebuilds colors so that colors[0] carries it
     * behind a 25 alpha prefix. Nothing is validated or invalidated here: a bad string fails later
     * in Color.parseColor, and the change appears on the next draw.
     */
    public static void setColor(String themeColor) {
        CustomKeyboard2.themeColor = themeColor;
        colors = new String[]{"#25" + themeColor, "#4DFFFFFF"};
    }

    /**
     * Paints a whole frame in this order: background, grid, dots, polygons, key faces and labels,
     * each layer drawn over the previous one.
     */
    @Override
    public void draw(Canvas canvas) {
        int bakgroundcolor = Color.BLACK;
        canvas.drawColor(bakgroundcolor);

        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        float noOfColumn = 100f;
        float noOfRow = 102f;
        // Unit sizes: 100 columns across and 102 rows down, so the bottom key row, ending at 101.8
        // units, stays inside the bounds.
        borderWidth = (width / noOfColumn);
        borderHeight = (height / noOfRow);

        // Resets paint for the grid. drawKeyDesign in the previous frame left it as a fill with a
        // corner path effect, which would otherwise apply to these lines.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // The horizontal unit spaces the grid in both directions, so grid cells are square in
        // pixels even though key rows use borderHeight.
        float clumnWidth = borderWidth;

        path.reset();
        // 40 horizontal lines from y 0 to 39 horizontal units. With 1000x510 bounds they sit at y
        // 0, 10, ..., 390 pixels.
        for (int i = 0; i < 40; i = i + 1) {
            path.reset();
            path.moveTo(0,i * (clumnWidth));
            path.lineTo(width,i * (clumnWidth));
            canvas.drawPath(path, paint);
        }

        // 60 vertical lines from x 0 to 59 units; for a 1000 pixel width that is x 0 to 590.
        for (int i = 0; i < 60; i = i + 1) {
            path.reset();
            path.moveTo(i * (clumnWidth),0);
            path.lineTo(i * (clumnWidth),height);
            canvas.drawPath(path, paint);
        }

        // Each dot is a small blurPaint circle with a paintFill circle of twice the radius drawn
        // over it at the same centre. Both coordinates are multiples of clumnWidth, so dot
        // placement follows the width only.
        canvas.drawCircle((float) (7 * clumnWidth), (float) (10 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (7 * clumnWidth), (float) (10 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (5 * clumnWidth), (float) (20 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (5 * clumnWidth), (float) (20 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (20 * clumnWidth), (float) (3 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (20 * clumnWidth), (float) (3 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (32 * clumnWidth), (float) (13 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (32 * clumnWidth), (float) (13 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (39 * clumnWidth), (float) (29 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (39 * clumnWidth), (float) (29 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (24 * clumnWidth), (float) (17 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (24 * clumnWidth), (float) (17 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (14 * clumnWidth), (float) (25 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (14 * clumnWidth), (float) (25 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (37 * clumnWidth), (float) (11 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (37 * clumnWidth), (float) (11 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (42 * clumnWidth), (float) (22 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (42 * clumnWidth), (float) (22 * clumnWidth), borderWidth / 2, paintFill);

        canvas.drawCircle((float) (48 * clumnWidth), (float) (15 * clumnWidth), borderWidth / 4, blurPaint);
        canvas.drawCircle((float) (48 * clumnWidth), (float) (15 * clumnWidth), borderWidth / 2, paintFill);

        // This dot is drawn larger than the others, with radii of half and three quarters of a
        // unit.
        canvas.drawCircle((float) (19 * clumnWidth), (float) (15 * clumnWidth), borderWidth / 2,blurPaint);
        canvas.drawCircle((float) (19 * clumnWidth), (float) (15 * clumnWidth), borderWidth * 3 / 4, paintFill);

        // Polygon outlines reuse paint, still in STROKE style from the grid setup, with a thinner
        // stroke and the theme colour behind a 35 alpha prefix.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35"+themeColor));

        // One PolygonPath is reused; each drawPath draws whatever getPath returns after the
        // createPolygon call just before it.
        PolygonPath polygon = new PolygonPath();
        polygon.createPolygon((14 * clumnWidth), (15 * clumnWidth), (5 * clumnWidth),6);
        canvas.drawPath(polygon.getPath(), paint);

        polygon.createPolygon((22 * clumnWidth), (20 * clumnWidth), (5 * clumnWidth),6);
        canvas.drawPath(polygon.getPath(), paint);

        polygon.createPolygon((14 * clumnWidth), (25 * clumnWidth), (5 * clumnWidth),6);
        canvas.drawPath(polygon.getPath(), paint);

        polygon.createPolygon((22 * clumnWidth), (10 * clumnWidth), (5 * clumnWidth),6);
        canvas.drawPath(polygon.getPath(), paint);

        // Key faces come after the background layers so they cover grid, dots and polygons where
        // they overlap; labels are then drawn on top.
        drawKeyDesign(canvas);

        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }

    /**
     * A level change only triggers a redraw; returning true tells the framework the drawable's
     * appearance changed.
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
     * Matches draw, which fills the entire canvas with black before anything else.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
