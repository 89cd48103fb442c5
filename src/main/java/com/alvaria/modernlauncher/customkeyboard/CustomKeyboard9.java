/*
 * Paints a themed keyboard picture as an Android Drawable. Each draw fills the canvas black, lays
 * a faint grid, dots and polygon outlines over the upper left, then draws five rows of rounded,
 * gradient-filled key shapes and, when enabled at construction, their labels. All key geometry is
 * in units of one hundredth of the bounds width and one hundred-and-second of its height. draw
 * stores these units in shared fields before calling drawKeyDesign and getKeys, so those helpers
 * only work after draw has set them. One Path object is reset and reused for every shape and label
 * baseline, and the static setColor changes the theme shared by every instance.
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

public class CustomKeyboard9 extends Drawable {
    /**
     * width and height hold the last bounds size, and borderWidth and borderHeight are the layout
     * units width/100 and height/102, all set at the start of every draw. Example: bounds of 1080
     * by 612 give units of 10.8 and 6.
     */
    private float width,height,borderWidth,borderHeight;
    private final Paint paint;
    /**
     * Fixed in the constructor; when true, draw also paints the key labels through getKeys after
     * the key shapes.
     */
    private boolean isLoadStaticData;
    /**
     * Six hex digits RRGGBB without a leading '#'. They are joined after "#" or after a two-digit
     * alpha prefix and passed to Color.parseColor, which throws IllegalArgumentException if the
     * result is not a valid colour string.
     */
    private static String themeColor = "00FF00";
    private final Paint _paintBlur;
    /**
     * Index 0 is the translucent theme tint used for the grid stroke and the small dots, and index
     * 1 is a semi-transparent white used for the larger dots. setColor replaces index 0 with alpha
     * 25 and the current theme.
     */
    private static String[] colors = {"#26ff0000","#4DFFFFFF"};
    private Paint paintFill;
    /**
     * Rounds every corner of the key rectangles with a 15 pixel radius; the value is in pixels, so
     * the rounding does not scale with the bounds.
     */
    private final CornerPathEffect cornerPathEffect;
    private Path path;
    private LinearGradient linearGradient;
    private final TextPaint textPaint;
    private void drawKeyDesign(Canvas canvas){
        float wt = width;
        float ht = height;

        // The gradient runs diagonally from the top-left to the bottom-right corner of the bounds,
        // so each key's colour depends on where it sits. Five stops from 0.1 to 0.9 with CLAMP
        // keep the end colours solid in the first and last tenth. It is rebuilt on each call
        // because width and height can change between draws.
        linearGradient = new LinearGradient(0, 0, wt, ht, new int[]{Color.parseColor("#cc" + "FF0000"), Color.parseColor("#cc" + "ff00d9"), Color.parseColor("#cc" + "d4ff00"), Color.parseColor("#cc" + "00e5ff"), Color.parseColor("#cc" + "0000ff")}, new float[]{0.1f, 0.3f, 0.5f, 0.7f, 0.9f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // With a shader set, the gradient replaces the paint's RGB but the paint's alpha still
        // applies. A six-digit string parses to full alpha, so the gradient keeps its own cc
        // alpha.
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderWidth/4);
        paint.setPathEffect(cornerPathEffect);
        // Top row: i = 1, 11, ..., 91 gives ten keys, each 8 units wide with 2-unit gaps, spanning
        // y 1 to 18. Example with a unit of 10.8: the first key runs from x 10.8 to 97.2.
        for(int i=1;i<=100;i=i+10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*1);
            path.lineTo(borderWidth*(i+8), borderHeight*1);
            path.lineTo(borderWidth*(i+8), borderHeight*18);
            path.lineTo(borderWidth*i, borderHeight*18);
            path.close();
            canvas.drawPath(path, paint);
        }
        // The second row repeats the ten-key layout from y 22 to 39.
        for(int i=1;i<=100;i=i+10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*22);
            path.lineTo(borderWidth*(i+8), borderHeight*39);
            path.lineTo(borderWidth*i, borderHeight*39);
            path.close();
            canvas.drawPath(path, paint);
        }
        // The third row starts at 6, half a key in, so i = 6 to 86 gives nine keys from y 43 to
        // 60.
        for(int i=6;i<=90;i=i+10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*43);
            path.lineTo(borderWidth*(i+8), borderHeight*60);
            path.lineTo(borderWidth*i, borderHeight*60);
            path.close();
            canvas.drawPath(path, paint);
        }
        // Fourth row: a wide left key from 1 to 14 units comes before the regular keys.
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*81);
        path.lineTo(borderWidth*1, borderHeight*81);
        path.close();
        canvas.drawPath(path, paint);

        // The loop bound of 85 stops at i = 76, giving seven keys from 16 to 84. That leaves 86 to
        // 99 for the wide right key drawn next.
        for(int i=16;i<=85;i=i+10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*64);
            path.lineTo(borderWidth*(i+8), borderHeight*81);
            path.lineTo(borderWidth*i, borderHeight*81);
            path.close();
            canvas.drawPath(path, paint);
        }
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*81);
        path.lineTo(borderWidth*86, borderHeight*81);
        path.close();
        canvas.drawPath(path, paint);
        // Bottom row from y 85 to 101.8, just under the 102-unit height. Its keys sit at 1–14,
        // 16–24, 26–34, a wide 36–74, 76–84 and 86–99, so the outer widths match the fourth row.
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*101.80f);
        path.lineTo(borderWidth*1, borderHeight*101.80f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*101.80f);
        path.lineTo(borderWidth*16, borderHeight*101.80f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(borderWidth*26, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*101.80f);
        path.lineTo(borderWidth*26, borderHeight*101.80f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*101.80f);
        path.lineTo(borderWidth*36, borderHeight*101.80f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*101.80f);
        path.lineTo(borderWidth*76, borderHeight*101.80f);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*101.80f);
        path.lineTo(borderWidth*86, borderHeight*101.80f);
        path.close();
        canvas.drawPath(path, paint);
    }
    /**
     * Updates the static theme shared by every instance, and the grid and polygon colours pick it
     * up on the next draw. The dot paint of an existing instance keeps the tint it read from
     * colors[0] when it was constructed.
     */
    public static void setColor(String _themeColor){
        themeColor = _themeColor;
        colors = new String[]{"#25"+themeColor, "#4DFFFFFF"};
    }
    /**
     * Each label is drawn on a two-point horizontal path spanning its key's left and right edges.
     * With CENTER alignment, drawTextOnPath centres the text along that path, so each label sits
     * centred in the key drawn by drawKeyDesign with the same x units. Baselines at y 13, 34, 55,
     * 76 and 97 fall inside the key rows 1–18, 22–39, 43–60, 64–81 and 85–101.8.
     */
    private void getKeys(Canvas canvas){
        textPaint.setStyle(Paint.Style.FILL);
        // Single characters are drawn at 10% of the bounds height.
        textPaint.setTextSize(height * 10 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ///1
        path.reset();
        // Example with a unit of 10.8: the "1" baseline runs from x 10.8 to 97.2, so the digit is
        // centred at x 54.
        path.moveTo(borderWidth*1, borderHeight*13);
        path.lineTo(borderWidth*9, borderHeight*13);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);
        ///2
        path.reset();
        path.moveTo(borderWidth*11, borderHeight*13);
        path.lineTo(borderWidth*19, borderHeight*13);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);
        ///3
        path.reset();
        path.moveTo(borderWidth*21, borderHeight*13);
        path.lineTo(borderWidth*29, borderHeight*13);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);
        ///4
        path.reset();
        path.moveTo(borderWidth*31, borderHeight*13);
        path.lineTo(borderWidth*39, borderHeight*13);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);
        ///5
        path.reset();
        path.moveTo(borderWidth*41, borderHeight*13);
        path.lineTo(borderWidth*49, borderHeight*13);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);
        ///6
        path.reset();
        path.moveTo(borderWidth*51, borderHeight*13);
        path.lineTo(borderWidth*59, borderHeight*13);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);
        ///7
        path.reset();
        path.moveTo(borderWidth*61, borderHeight*13);
        path.lineTo(borderWidth*69, borderHeight*13);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);
        ///8
        path.reset();
        path.moveTo(borderWidth*71, borderHeight*13);
        path.lineTo(borderWidth*79, borderHeight*13);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);
        ///9
        path.reset();
        path.moveTo(borderWidth*81, borderHeight*13);
        path.lineTo(borderWidth*89, borderHeight*13);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);
        ///0
        path.reset();
        path.moveTo(borderWidth*91, borderHeight*13);
        path.lineTo(borderWidth*99, borderHeight*13);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);
        //////Q
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*34);
        path.lineTo(borderWidth*9, borderHeight*34);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);
        ///W
        path.reset();
        path.moveTo(borderWidth*11, borderHeight*34);
        path.lineTo(borderWidth*19, borderHeight*34);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);
        //E
        path.reset();
        path.moveTo(borderWidth*21, borderHeight*34);
        path.lineTo(borderWidth*29, borderHeight*34);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);
        //R
        path.reset();
        path.moveTo(borderWidth*31, borderHeight*34);
        path.lineTo(borderWidth*39, borderHeight*34);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);
        //T
        path.reset();
        path.moveTo(borderWidth*41, borderHeight*34);
        path.lineTo(borderWidth*49, borderHeight*34);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);
        //Y
        path.reset();
        path.moveTo(borderWidth*51, borderHeight*34);
        path.lineTo(borderWidth*59, borderHeight*34);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);
        //U
        path.reset();
        path.moveTo(borderWidth*61, borderHeight*34);
        path.lineTo(borderWidth*69, borderHeight*34);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);
        //I
        path.reset();
        path.moveTo(borderWidth*71, borderHeight*34);
        path.lineTo(borderWidth*79, borderHeight*34);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);
        //O
        path.reset();
        path.moveTo(borderWidth*81, borderHeight*34);
        path.lineTo(borderWidth*89, borderHeight*34);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);
        //P
        path.reset();
        path.moveTo(borderWidth*91, borderHeight*34);
        path.lineTo(borderWidth*99, borderHeight*34);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);
        //A
        path.reset();
        // Third-row labels start at 6 units, matching the nine offset keys.
        path.moveTo(borderWidth*6, borderHeight*55);
        path.lineTo(borderWidth*14, borderHeight*55);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);
        //S
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*55);
        path.lineTo(borderWidth*24, borderHeight*55);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);
        //D
        path.reset();
        path.moveTo(borderWidth*26, borderHeight*55);
        path.lineTo(borderWidth*34, borderHeight*55);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);
        //F
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*55);
        path.lineTo(borderWidth*44, borderHeight*55);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);
        //G
        path.reset();
        path.moveTo(borderWidth*46, borderHeight*55);
        path.lineTo(borderWidth*54, borderHeight*55);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);
        //H
        path.reset();
        path.moveTo(borderWidth*56, borderHeight*55);
        path.lineTo(borderWidth*64, borderHeight*55);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);
        //J
        path.reset();
        path.moveTo(borderWidth*66, borderHeight*55);
        path.lineTo(borderWidth*74, borderHeight*55);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);
        //K
        path.reset();
        path.moveTo(borderWidth*76, borderHeight*55);
        path.lineTo(borderWidth*84, borderHeight*55);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);
        //L
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*55);
        path.lineTo(borderWidth*94, borderHeight*55);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);
        // Word labels switch to 6% of the height to fit their keys. The size stays set on
        // textPaint, so it must go back to 10% before the next single-character label, as the
        // lines after DEL do.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        // CAPS and DEL use the 13-unit spans of the fourth row's wide outer keys.
        path.moveTo(borderWidth*1, borderHeight*76);
        path.lineTo(borderWidth*14, borderHeight*76);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*76);
        path.lineTo(borderWidth*99, borderHeight*76);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);
        textPaint.setTextSize(height * 10 / 100);
        //Z
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*76);
        path.lineTo(borderWidth*24, borderHeight*76);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);
        //X
        path.reset();
        path.moveTo(borderWidth*26, borderHeight*76);
        path.lineTo(borderWidth*34, borderHeight*76);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);
        //C
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*76);
        path.lineTo(borderWidth*44, borderHeight*76);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);
        //V
        path.reset();
        path.moveTo(borderWidth*46, borderHeight*76);
        path.lineTo(borderWidth*54, borderHeight*76);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);
        //B
        path.reset();
        path.moveTo(borderWidth*56, borderHeight*76);
        path.lineTo(borderWidth*64, borderHeight*76);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);
        //N
        path.reset();
        path.moveTo(borderWidth*66, borderHeight*76);
        path.lineTo(borderWidth*74, borderHeight*76);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);
        //M
        path.reset();
        path.moveTo(borderWidth*76, borderHeight*76);
        path.lineTo(borderWidth*84, borderHeight*76);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);
        //DONE
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*97);
        path.lineTo(borderWidth*14, borderHeight*97);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);
        //SPACE
        path.reset();
        path.moveTo(borderWidth*36, borderHeight*97);
        path.lineTo(borderWidth*74, borderHeight*97);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*97);
        path.lineTo(borderWidth*99, borderHeight*97);

        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        textPaint.setTextSize(height * 10 / 100);
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*97);
        path.lineTo(borderWidth*24, borderHeight*97);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);

        //,
        path.reset();
        path.moveTo(borderWidth*26, borderHeight*97);
        path.lineTo(borderWidth*34, borderHeight*97);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);

        //.
        path.reset();
        path.moveTo(borderWidth*76, borderHeight*97);
        path.lineTo(borderWidth*84, borderHeight*97);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }
    /**
     * The paints, path and corner effect are created once here and reused on every draw;
     * isLoadStaticData decides whether labels are drawn.
     */
    public CustomKeyboard9(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The dot tint is read from colors[0] only here, so setColor must run before construction
        // for the dots to use a new theme.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Same setup as the other constructor, with labels turned off.
     */
    public CustomKeyboard9() {
        this.isLoadStaticData = false;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(15);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Any level change only requests a redraw and reports that the appearance changed; draw does
     * not read the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Bounds are read on every call, so the layout follows setBounds. The steps paint background,
     * grid, dots, polygons, keys and then labels, each over the one before.
     */
    @Override
    public void draw(Canvas canvas) {
        // drawColor fills the whole clip with opaque black, which matches getOpacity returning
        // OPAQUE.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();
        // The vertical unit divides by 102 so that the bottom row, ending at 101.8 units, stays
        // inside the bounds.
        borderWidth = width/100;
        borderHeight = height/102;
        // drawKeyDesign leaves a shader, corner effect and fill style on the shared paint. These
        // lines clear that state from the previous frame before the grid strokes.
        paint.setStrokeWidth(borderWidth/10);
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // paintFill is created anew each frame with the white colour from colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // The decorative layer uses only the width-based unit on both axes, so grid cells stay
        // square whatever the aspect ratio.
        float hex = borderWidth;

        path.reset();
        // Draws 40 horizontal lines at y = 0 to 39 units across the full width; with a unit of
        // 10.8 the last one is at y ≈ 421.
        for(int i=0;i<40;i++){
            path.reset();
            path.moveTo(0, hex*(float)i);
            path.lineTo(width , hex*(float)i);
            canvas.drawPath(path, paint);
        }
        // Draws 60 vertical lines at x = 0 to 59 units down the full height, so they reach only 59
        // of the 100 width units.
        for(int i=0;i<60;i++){
            path.reset();
            path.moveTo(hex*(float)i, 0);
            path.lineTo(hex*(float)i , height);
            canvas.drawPath(path, paint);
        }

        // Dot centres are given in width units; with a unit of 10.8, the first dot sits at (75.6,
        // 108).
        float x1=7*hex,y1=10*hex,x2=5*hex,y2=20*hex,x3=20*hex,y3=3*hex,x4=32*hex,y4=13*hex,x5=39*hex,y5=29*hex,x6=24*hex,y6=17*hex,x7=14*hex,y7=25*hex,x8=37*hex,y8=11*hex,x9=42*hex,y9=22*hex,x10=48*hex,y10=15*hex,x11=19*hex,y11=15*hex;

        // Each dot is drawn twice at one centre: a quarter-unit circle in the tint set at
        // construction, then a half-unit circle in translucent white over it.
        canvas.drawCircle(x1,y1,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x1,y1,hex/2,paintFill);
        canvas.drawCircle(x2,y2,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x2,y2,hex/2,paintFill);
        canvas.drawCircle(x3,y3,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x3,y3,hex/2,paintFill);
        canvas.drawCircle(x4,y4,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x4,y4,hex/2,paintFill);
        canvas.drawCircle(x5,y5,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x5,y5,hex/2,paintFill);
        canvas.drawCircle(x6,y6,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x6,y6,hex/2,paintFill);
        canvas.drawCircle(x7,y7,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x7,y7,hex/2,paintFill);
        canvas.drawCircle(x8,y8,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x8,y8,hex/2,paintFill);
        canvas.drawCircle(x9,y9,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x9,y9,hex/2,paintFill);
        canvas.drawCircle(x10,y10,(float) (hex/4),_paintBlur);
        canvas.drawCircle(x10,y10,hex/2,paintFill);
        canvas.drawCircle(x11,y10,hex/2,_paintBlur);
        canvas.drawCircle(x11,y10,hex*3/4,paintFill);

        paint.setStrokeWidth(borderWidth/6);
        // Polygon outlines use the current theme at alpha 35, stroked at a sixth of a unit.
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath object is reused for all four shapes. Each createPolygon call gets four
        // values taken from the dot coordinates plus the count 6, and its path is stroked right
        // after.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(x7,y10,x2,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(y9,y2,x2,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(x7,y7,x2,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(y9,y1,x2,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        // Keys are drawn after the decoration so they cover it, and drawKeyDesign reads the width,
        // height and units set above.
        drawKeyDesign(canvas);
        // Labels come last so they appear over the key fills.
        if(isLoadStaticData){
            getKeys(canvas);
        }
    }

    /**
     * Alpha requests have no effect; the drawable's colours carry their own fixed alphas.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * A colour filter passed here is not applied to any of the paints.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Reported as opaque because draw starts by filling the canvas with opaque black.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
