/*
 * Paints a night-city wallpaper. The constructor resolves a five-colour #AARRGGBB palette, turns
 * the given width and height into integer pixel positions, and builds every Paint, the sky
 * gradient and the blur filter once, so onDraw only issues draw calls. onDraw runs in a fixed
 * order: black clear, a gradient sky band from 30% to 60% of the height, tinted bands above and
 * below it, random stars and glow dots, light rays, the skyline from drawBuildings, then a glowing
 * horizon line. drawBuildings and drawWindow share one Path, and both onDraw and drawBuildings
 * reconfigure mainPaint, so its state depends on earlier steps.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Overrides the palette hooks hasCustomColors and getPossibleColorList, which the constructor
 * calls before it builds any paint.
 */
public class CityscapeView extends ThemedBaseView{
    /**
     * Fixed at construction: all geometry follows these constructor arguments rather than the
     * view's measured size, so a view laid out at another size draws at the original scale.
     */
    private final int width, height;
    /**
     * Palette roles: colors[4] goes to gridPaint, highlightPaint, outlinePaint and the window
     * fill; colors[3] goes to shadowPaint, edgePaint, thinShadowPaint and the sharp horizon line;
     * mainPaint is recoloured several times per frame.
     */
    private final Paint mainPaint, gridPaint, outlinePaint, highlightPaint, shadowPaint, edgePaint, thinShadowPaint, skyPaint;
    /**
     * One Path reused for every building outline and window; each shape resets it before tracing,
     * so nothing from a previous shape or frame carries over.
     */
    private final Path path;

    /**
     * Integer pixel positions, truncated toward zero; with width 1080, xPercent15 is 1080*15/100 =
     * 162 and xPercent45 is 486.
     */
    private final int centerX, lineWidth, dotWidth, glowRadius,xPercent15,xPercent5,xPercent95,yPercent60,xPercent22,yPercent80,xPercent28,xPercent55,xPercent85,
            xPercent77,yPercent85,yPercent90,xPercent72,yPercent30,xPercent45;

    /**
     * Five #AARRGGBB strings, each passed to Color.parseColor at draw time; index 0 is the
     * gradient top, 1 the gradient bottom, stars, dots and rays, 2 the flat bands, and 3 and 4 the
     * building paints.
     */
    private final String[] colors;

    /**
     * Built once because its endpoints depend only on the constructor's height; onDraw reattaches
     * it to skyPaint on every frame.
     */
    private final LinearGradient skyGradient;
    private final BlurMaskFilter glowFilter;

    /**
     * mode picks a preset palette; mode -1 together with a non-null color selects the custom
     * branch instead.
     */
    public CityscapeView(Context context, int width, int height, int mode, String color) {
        super(context);
        // The custom branch prefixes color with alpha bytes; for color "00ff00" the first entry is
        // "#1A00ff00". color must be six hex digits so each entry forms the eight-digit form
        // Color.parseColor accepts, otherwise parsing fails with IllegalArgumentException.
        if(hasCustomColors() && (mode==-1) && color!=null){
            this.colors =  new String[]{"#1A"+color,"#26"+color,"#0D"+color,"#33"+color,"#33ffffff"};
        }else{
            List<String[]> list = getPossibleColorList();
            // Any out-of-range mode falls back to index 0; because getPossibleColorList returns a
            // single palette, mode 3 gives 3 >= 1 and also resolves to list.get(0).
            if(list!=null&& mode>=0 && mode < list.size()){
                this.colors = list.get(mode);
            }else{
                colors = list.get(0);
            }
        }
        this.width = width;
        this.height = height;
        // With width 1080, glowRadius is 30. It sizes the glow dots, spaces the light rays and
        // sets the horizon blur radius.
        this.glowRadius = width / 35;
        // Divided in integers: with width 1080, 1080/60 = 18, so lineWidth is 6 and dotWidth is 3.
        // Below a width of 60 both become 0, which Android draws as a hairline stroke.
        this.lineWidth = width / 60 / 3;
        this.dotWidth = width / 60 / 5;

        // Pre-calculate positions
        centerX = width / 2;
        xPercent15 = width * 15 / 100;
        xPercent5 = width * 5 / 100;
        xPercent55 = width * 55 / 100;
        xPercent28 = width * 28 / 100;
        xPercent22 = width * 22 / 100;
        xPercent72 = width * 72 / 100;
        xPercent77 = width * 77 / 100;
        xPercent85 = width * 85 / 100;
        xPercent95 = width * 95 / 100;
        yPercent30 = height * 30 / 100;
        yPercent60 = height * 60 / 100;
        yPercent80 = height * 80 / 100;
        yPercent85 = height * 85 / 100;
        yPercent90 = height * 90 / 100;
        xPercent45 = width * 45 / 100;

        path = new Path();

        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setColor(Color.parseColor(colors[0]));
        skyPaint = new Paint();

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(this.lineWidth);
        gridPaint.setColor(Color.parseColor(colors[4]));

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        // Only width / 60 is an integer division; halving by 2f keeps the fraction, so 18 gives
        // 9.0. edgePaint below likewise gets 4.5.
        highlightPaint.setStrokeWidth(width / 60 / 2f);
        highlightPaint.setColor(Color.parseColor(colors[4]));

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(this.dotWidth);
        outlinePaint.setColor(Color.parseColor(colors[4]));

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(this.lineWidth);
        shadowPaint.setColor(Color.parseColor(colors[3]));

        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(width / 60 / 4f);
        edgePaint.setColor(Color.parseColor(colors[3]));

        thinShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thinShadowPaint.setStyle(Paint.Style.STROKE);
        thinShadowPaint.setStrokeWidth(this.dotWidth);
        thinShadowPaint.setColor(Color.parseColor(colors[3]));

        // A vertical gradient over the sky band; the stops 0.3 and 0.8 keep the first 30% of the
        // band solid colors[0] and the last 20% solid colors[1]. With height 2340 the band is
        // 702..1404, so blending runs from about y 912.6 to 1263.6.
        this.skyGradient = new LinearGradient(centerX, yPercent30, centerX, yPercent60,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])},
                new float[]{0.3f, 0.8f}, Shader.TileMode.CLAMP);

        // Applied to mainPaint only while the white horizon line is drawn, which gives that line a
        // halo of glowRadius pixels.
        glowFilter = new BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * The width parameter shadows the field, and every x is measured in r = width / 30, so the
     * skyline spans r/2 to 29.5r inside the canvas. offsetY is where the tallest shape may reach;
     * the ground line is offsetY plus half the width. colorPicker is reset before each outline,
     * and drawWindow resets it again, so an outline must be drawn before any window that follows
     * it.
     */
    private void drawBuildings(Canvas canvas, float offsetY, float width, Path colorPicker) {
        // With width 1080: r = 36 and cx = 540. These two sizes produce every coordinate below.
        float r = width / 30.0f;
        float cx = width / 2.0f;

        // Pre-calculate common values
        float calc1 = r / 2.0f; // r/2
        float calc2 = r / 3.0f; // r/3
        float calc3 = r / 6.0f; // r/6
        float calc4 = r * 2.0f; // 2r
        float calc5 = r * 5.0f; // 5r
        float calc6 = calc5 / 2.0f; // 5r/2
        float calc7 = r / 9.0f; // r/9
        float calc8 = r * 3.0f; // 3r
        float calc9 = calc8 / 4.0f; // 3r/4
        float calc10 = calc8 / 2.0f; // 3r/2
        float calc11 = r * 9.0f; // 9r
        float calc12 = calc11 / 2.0f; // 9r/2
        float calc13 = calc8 / 5.0f; // 3r/5
        float calc14 = cx / 8.0f; // width/16
        float calc15 = calc4 / 3.0f; // 2r/3
        float calc16 = r * 6.0f; // 6r
        float calc17 = r * 7.0f; // 7r
        float calc18 = calc17 / 2.0f; // 7r/2
        float calc19 = r / 5.0f; // r/5
        float calc20 = r / 4.0f; // r/4
        float calc21 = r * 8.0f; // 8r
        float calc22 = r * 10.0f; // 10r
        float calc23 = r * 11.0f; // 11r
        float calc24 = r * 12.0f; // 12r
        float calc25 = r * 13.0f; // 13r
        float calc26 = 14.0f * r; // 14r
        float calc27 = r * 15.0f; // 15r
        float calc28 = r * 16.0f; // 16r

        // Fractions of the half width used as building heights
        float roofTop = cx - calc14;
        float roofTopHalf = roofTop - calc1;
        float roofTopFull = roofTop - r;
        float side3 = cx / 3.0f;
        float side3Low = cx - side3 - calc20;
        float side2 = cx / 2.0f;
        float side2Windows = side2 + r + calc9;
        float side4 = cx / 4.0f;
        float side5 = cx / 5.0f;
        float side6 = cx / 6.0f;
        float cx2 = cx * 2.0f;
        float twoFifths = cx2 / 5.0f;
        float cx3 = cx * 3.0f;
        float threeQuarters = cx3 / 4.0f;
        float threeFifths = cx3 / 5.0f;
        float cx7 = cx * 7.0f;
        float sevenTwentieths = cx7 / 20.0f;
        float x1 = calc8;
        float x2 = x1 + calc1;
        float fourR = r * 4.0f;
        float y1 = offsetY + cx2 / 3.0f;
        float y2 = y1 + calc1;
        float x3 = calc26 + calc1;
        // Clears whatever drawWindow or a previous frame left in the shared path before the first
        // outline is traced.
        colorPicker.reset();
        float y3 = offsetY + side2;
        float x4 = x3 + calc3;
        // Ground line of all buildings
        float baseY = offsetY + cx;

        // Left tower with antenna
        colorPicker.moveTo(calc1, baseY);
        float y4 = baseY - calc14;
        colorPicker.lineTo(calc1, y4);
        colorPicker.lineTo(r, y4);
        float y5 = offsetY + roofTopHalf;
        colorPicker.lineTo(r, y5);
        float x5 = calc4 - calc2;
        colorPicker.lineTo(x5, y5);
        colorPicker.lineTo(x5, y5);
        float y6 = offsetY + roofTopFull;
        colorPicker.lineTo(x5, y6);
        colorPicker.lineTo(x1, y6);
        colorPicker.lineTo(x1, baseY);
        canvas.drawPath(colorPicker, edgePaint);
        // Three thin vertical strokes between the two roof levels, at r/6 spacing starting from x
        // = r + r/6.
        float x6 = r + calc3;
        float y7 = y5 - r / 8.0f;
        canvas.drawLine(x6, y7, x6, y6, thinShadowPaint);
        float x7 = x6 + calc3;
        canvas.drawLine(x7, y7, x7, y6, thinShadowPaint);
        float x8 = x6 + calc4 / 6.0f;
        canvas.drawLine(x8, y7, x8, y6, thinShadowPaint);
        float x9 = calc6 - calc19;
        canvas.drawLine(x9, y6, x9, y6 - r, thinShadowPaint);

        // Stepped building next to the tower
        colorPicker.reset();
        float x10 = x1 + calc7;
        colorPicker.moveTo(x10, baseY);
        float y8 = baseY - side3;
        colorPicker.lineTo(x10, y8);
        float x11 = x1 - calc7;
        colorPicker.lineTo(x11, y8);
        float y9 = y8 - calc3;
        colorPicker.lineTo(x11, y9);
        colorPicker.lineTo(x2, y9);
        float y10 = offsetY + side3Low;
        colorPicker.lineTo(x2, y10);
        float x12 = x2 + calc19;
        colorPicker.lineTo(x12, y10);
        colorPicker.lineTo(x12, y10);
        float x13 = x2 + calc2;
        colorPicker.lineTo(x13, y10);
        colorPicker.lineTo(x13, baseY - side2);
        float x14 = calc25 / 2.0f;
        colorPicker.lineTo(x14, baseY - 13.0f * cx / 20.0f);
        colorPicker.lineTo(x14, baseY);
        colorPicker.lineTo(x10, baseY);
        canvas.drawPath(colorPicker, edgePaint);

        // These settings persist after drawBuildings returns, so mainPaint leaves each frame with
        // FILL style; onDraw's next background rectangles depend on that.
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setStrokeWidth(this.dotWidth);
        mainPaint.setColor(Color.parseColor(colors[4]));

        // Windows of the stepped building
        float x15 = x2 + calc1;
        drawWindow(canvas, x15, y3, calc1, colorPicker, mainPaint);
        float y11 = y3 + r;
        drawWindow(canvas, x1 + calc10, y11, calc1, colorPicker, mainPaint);
        float x16 = x1 + calc4;
        drawWindow(canvas, x16 + calc2, y11, calc1, colorPicker, mainPaint);
        float y12 = offsetY + side2Windows;
        drawWindow(canvas, x15, y12, calc1, colorPicker, mainPaint);
        float x17 = x2 + r + calc2;
        drawWindow(canvas, x17, y12, calc1, colorPicker, mainPaint);
        drawWindow(canvas, x16 + calc1, y12 + calc9, calc1, colorPicker, mainPaint);
        drawWindow(canvas, x15, y12 + calc10, calc1, colorPicker, mainPaint);
        float y13 = y11 + calc8;
        drawWindow(canvas, x15, y13, calc1, colorPicker, mainPaint);
        drawWindow(canvas, x17, y13, calc1, colorPicker, mainPaint);
        float y14 = y11 + fourR;
        drawWindow(canvas, x15, y14, calc1, colorPicker, mainPaint);
        drawWindow(canvas, x17, y14, calc1, colorPicker, mainPaint);
        float y15 = y11 + calc12 + calc2;
        drawWindow(canvas, x17, y15, calc1, colorPicker, mainPaint);
        drawWindow(canvas, x1 + r + r + calc1, y15, calc1, colorPicker, mainPaint);

        // Tall narrow building
        colorPicker.reset();
        // A plain rectangle from x 243 to 351 whose top at y 972 stands 432 px above the ground at
        // width 1080.
        float x18 = calc16 + calc9;
        colorPicker.moveTo(x18, baseY);
        float y16 = offsetY + side5;
        colorPicker.lineTo(x18, y16);
        float x19 = calc11 + calc9;
        colorPicker.lineTo(x19, y16);
        colorPicker.lineTo(x19, baseY);
        colorPicker.lineTo(x18, baseY);
        canvas.drawPath(colorPicker, edgePaint);
        colorPicker.reset();

        // Horizontal lines on the tall narrow building
        float x20 = calc17;
        float y17 = offsetY + side6 + r;
        float y18 = y17 + calc2;
        float x21 = x20 + calc1;
        canvas.drawLine(x20, y18, x21, y18, gridPaint);
        float y19 = offsetY + side4;
        float y20 = y19 + r;
        for (int i = 0; i < 3; i++) {
            float lineY = y20 + i * calc1;
            canvas.drawLine(x20, lineY, x21, lineY, gridPaint);
        }
        float y21 = offsetY + side3;
        float y22 = y21 + r;
        float y23 = y22 + calc1;
        canvas.drawLine(x20, y23, x21, y23, gridPaint);
        float y24 = offsetY + twoFifths;
        float y25 = y24 + r + calc1;
        canvas.drawLine(x20, y25, x21, y25, gridPaint);
        for (int i = 0; i < 3; i++) {
            float lineY = y11 + i * calc1;
            canvas.drawLine(x20, lineY, x21, lineY, gridPaint);
        }
        canvas.drawLine(x20, y25, x21, y25, gridPaint);
        float y26 = offsetY + cx7 / 10.0f - r + calc1;
        canvas.drawLine(x20, y26, x21, y26, gridPaint);
        float y27 = offsetY + threeQuarters;
        float y28 = y27 + r;
        for (int i = 0; i < 4; i++) {
            float lineY = y28 + i * calc1;
            canvas.drawLine(x20, lineY, x21, lineY, gridPaint);
        }
        float y29 = y16 + r + calc2;
        float x22 = calc21;
        float x23 = x22 + calc1;
        canvas.drawLine(x22, y29, x23, y29, gridPaint);
        float y30 = y17 - calc2;
        canvas.drawLine(x22, y30, x23, y30, gridPaint);
        float y31 = y19 + calc10;
        for (int i = 0; i < 10; i++) {
            float lineY = y31 + i * calc1;
            canvas.drawLine(x22, lineY, x23, lineY, gridPaint);
        }
        float y32 = y27 + calc4;
        for (int i = 0; i < 2; i++) {
            float lineY = y32 + i * calc1;
            canvas.drawLine(x22, lineY, x23, lineY, gridPaint);
        }
        float y33 = offsetY + threeFifths;
        float y34 = y33 + calc4;
        for (int i = 0; i < 2; i++) {
            float lineY = y34 + i * calc1;
            canvas.drawLine(x22, lineY, x23, lineY, gridPaint);
        }
        float x24 = calc11 + calc1;
        canvas.drawLine(calc11, y18, x24, y18, gridPaint);
        for (int i = 0; i < 4; i++) {
            float lineY = y31 + i * calc1;
            canvas.drawLine(calc11, lineY, x24, lineY, gridPaint);
        }
        float y35 = y3 + calc1;
        for (int i = 0; i < 3; i++) {
            float lineY = y35 + i * calc1;
            canvas.drawLine(calc11, lineY, x24, lineY, gridPaint);
        }
        float y36 = y3 + calc8;
        for (int i = 0; i < 3; i++) {
            float lineY = y36 + i * calc1;
            canvas.drawLine(calc11, lineY, x24, lineY, gridPaint);
        }
        float y37 = y27 + calc10;
        for (int i = 0; i < 3; i++) {
            float lineY = y37 + i * calc1;
            canvas.drawLine(calc11, lineY, x24, lineY, gridPaint);
        }

        // Small connector block
        colorPicker.reset();
        // A rectangle bridging the tall narrow building and the low block, from y24 down to y2.
        colorPicker.moveTo(x19, y24);
        float x25 = calc22 + calc9;
        colorPicker.lineTo(x25, y24);
        colorPicker.lineTo(x25, y2);
        colorPicker.lineTo(x19, y2);
        canvas.drawPath(colorPicker, edgePaint);

        // Low block with windows
        colorPicker.reset();
        // Its top edge y1 is offsetY + 2cx/3; at width 1080 that is 1224, or 180 px above the
        // ground.
        float x26 = calc22 - calc7;
        colorPicker.moveTo(x26, baseY);
        colorPicker.lineTo(x26, y1);
        float x27 = calc25 - calc7;
        colorPicker.lineTo(x27, y1);
        colorPicker.lineTo(x27, baseY);
        colorPicker.lineTo(x27, baseY);
        colorPicker.lineTo(x26, baseY);
        canvas.drawPath(colorPicker, edgePaint);

        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setStrokeWidth(this.dotWidth);
        mainPaint.setColor(Color.parseColor(colors[4]));

        // These windows are r/3 on a side (12 px at width 1080), smaller than the stepped
        // building's r/2 windows.
        float x28 = calc22 + calc1;
        float y38 = y1 + calc2;
        drawWindow(canvas, x28, y38, calc2, colorPicker, mainPaint);
        float x29 = calc22 + calc10;
        drawWindow(canvas, x29, y38, calc2, colorPicker, mainPaint);
        float x30 = calc22 + r;
        float y39 = y38 + calc1;
        drawWindow(canvas, x30, y39, calc2, colorPicker, mainPaint);
        float x31 = calc22 + calc4;
        drawWindow(canvas, x31, y39, calc2, colorPicker, mainPaint);
        float y40 = y2 + r;
        drawWindow(canvas, x30, y40, calc2, colorPicker, mainPaint);
        drawWindow(canvas, x29, y40, calc2, colorPicker, mainPaint);
        drawWindow(canvas, x31, y40, calc2, colorPicker, mainPaint);
        float y41 = y40 + calc1;
        drawWindow(canvas, x30, y41, calc2, colorPicker, mainPaint);
        drawWindow(canvas, x29, y41, calc2, colorPicker, mainPaint);
        float y42 = y40 + r;
        drawWindow(canvas, x30, y42, calc2, colorPicker, mainPaint);
        drawWindow(canvas, x28, y42, calc2, colorPicker, mainPaint);
        drawWindow(canvas, x31, y42, calc2, colorPicker, mainPaint);
        drawWindow(canvas, x29, y40 + calc10, calc2, colorPicker, mainPaint);
        float y43 = y40 + calc4;
        drawWindow(canvas, x29, y43, calc2, colorPicker, mainPaint);
        drawWindow(canvas, calc22 + calc6, y43, calc2, colorPicker, mainPaint);

        // Building with a notched roof
        colorPicker.reset();
        // The roof at y44 has a raised notch r/3 tall between x32 and x34, traced before the path
        // steps down to the lower ledge at y46.
        colorPicker.moveTo(calc25, baseY);
        colorPicker.lineTo(x3, baseY);
        float y44 = offsetY + sevenTwentieths;
        colorPicker.lineTo(x3, y44);
        colorPicker.lineTo(x3, y44);
        float x32 = x3 - calc2;
        colorPicker.lineTo(x32, y44);
        float y45 = y44 - calc2;
        colorPicker.lineTo(x32, y45);
        float x33 = calc24 + calc1;
        float x34 = x33 - calc2;
        colorPicker.lineTo(x34, y45);
        colorPicker.lineTo(x34, y44);
        float x35 = x33 - calc15;
        colorPicker.lineTo(x35, y44);
        float y46 = y1 - calc7;
        colorPicker.lineTo(x35, y46);
        colorPicker.lineTo(calc25, y46);
        colorPicker.lineTo(calc25, baseY);
        canvas.drawPath(colorPicker, edgePaint);
        // Ten floor lines r/2 apart starting at the roof line y44, inset r/3 from the left wall.
        for (int i = 0; i < 10; i++) {
            float lineY = y44 + i * calc1;
            canvas.drawLine(calc25 + calc2, lineY, x3, lineY, gridPaint);
        }
        float x36 = calc25 + calc20;
        float y47 = y44 - calc4;
        canvas.drawLine(x36, y44, x36, y47, shadowPaint);

        // Central stepped building
        colorPicker.reset();
        // This outline uses shadowPaint (lineWidth stroke, 6 px at width 1080) instead of
        // edgePaint's 4.5 px, so it reads heavier than its neighbours.
        colorPicker.moveTo(x4, baseY);
        colorPicker.lineTo(x4, y24);
        float x37 = x4 + calc2;
        colorPicker.lineTo(x37, y24);
        float y48 = y24 - calc2;
        colorPicker.lineTo(x37, y48);
        float x38 = fourR / 3.0f + x4;
        colorPicker.lineTo(x38, y48);
        colorPicker.lineTo(x38, y24);
        float x39 = x4 + r + calc15;
        colorPicker.lineTo(x39, y24);
        colorPicker.lineTo(x39, y3);
        float x40 = calc27 + calc1;
        float x41 = x40 + calc3;
        float x42 = x41 + r + calc15;
        colorPicker.lineTo(x42, y3);
        float y49 = y3 + calc2;
        colorPicker.lineTo(x42, y49);
        float x43 = calc28;
        float x44 = x43 + calc1 + calc3 + calc15 + calc19;
        colorPicker.lineTo(x44, y49);
        float y50 = offsetY + cx * 4.0f / 5.0f;
        colorPicker.lineTo(x44, y50);
        float x45 = 17.0f * r + calc1 + calc3 + calc15 + calc19;
        colorPicker.lineTo(x45, y50);
        colorPicker.lineTo(x45, baseY);
        colorPicker.lineTo(x4, baseY);
        canvas.drawPath(colorPicker, shadowPaint);
        for (int i = 0; i < 4; i++) {
            float lineY = y49 + i * calc1;
            canvas.drawLine(x41 + calc2, lineY, x44, lineY, gridPaint);
        }
        for (int i = 0; i < 2; i++) {
            float lineY = y34 + i * calc1;
            canvas.drawLine(x4, lineY, x43, lineY, gridPaint);
        }
        canvas.drawLine(x37, y24, x43, y24, gridPaint);
        canvas.drawLine(x40, y44 + calc1, x40, y47, shadowPaint);

        // Right half of the skyline
        float y51 = y21 + calc4;
        // lineX does not change between iterations; only lineY advances by 3r/5 per dash.
        for (int i = 0; i < 5; i++) {
            float lineX = cx + calc12;
            float lineY = y51 + i * calc13;
            canvas.drawLine(lineX + r, lineY, lineX + calc4, lineY, highlightPaint);
        }
        // The only stroke that reaches offsetY itself. With width 1080 it runs from y 963 up to
        // 864 at x 19r = 684. This is the skyline's top, half the width above the horizon; if
        // yPercent60 is less than centerX, offsetY is negative and this top falls above the
        // canvas.
        float x46 = cx + calc8 + r;
        canvas.drawLine(x46, offsetY + cx3 / 20.0f + calc1, x46, offsetY, shadowPaint);

        colorPicker.reset();
        float x47 = cx + calc18 + calc19;
        colorPicker.moveTo(x47, baseY);
        float y52 = y33 + calc6 + calc2;
        colorPicker.lineTo(x47, y52);
        float x48 = cx + calc6;
        float x49 = x48 + calc20;
        colorPicker.lineTo(x49, y52);
        colorPicker.lineTo(x49, y16);
        float x50 = x48 + calc13;
        colorPicker.lineTo(x50, y16);
        float y53 = y16 - calc2;
        colorPicker.lineTo(x50, y53);
        float x51 = cx + calc12;
        float x52 = x51 + calc13;
        colorPicker.lineTo(x52, y53);
        colorPicker.lineTo(x52, y16);
        float x53 = x51 + r;
        colorPicker.lineTo(x53, y16);
        colorPicker.lineTo(x53, y22);
        float x54 = x51 + calc4;
        colorPicker.lineTo(x54, y51);
        colorPicker.lineTo(x54, baseY);
        colorPicker.lineTo(x47, baseY);
        canvas.drawPath(colorPicker, edgePaint);

        // Outlines a building with a stepped crown; the three outlinePaint strokes after it
        // retrace the crown ledges at y56, y55 and y54.
        colorPicker.reset();
        float x55 = cx + calc17 - calc20;
        colorPicker.moveTo(x55, baseY);
        colorPicker.lineTo(x55, y3 - calc13);
        float x56 = cx + calc16;
        colorPicker.lineTo(x56, y3 - calc10 + calc19);
        float y54 = y3 - calc8;
        colorPicker.lineTo(x56, y54);
        float x57 = x56 + calc2;
        colorPicker.lineTo(x57, y54);
        float y55 = y54 - calc2;
        colorPicker.lineTo(x57, y55);
        float x58 = x56 + calc15;
        colorPicker.lineTo(x58, y55);
        float y56 = y54 - calc15;
        colorPicker.lineTo(x56 + calc9, y56);
        float x59 = x56 + r;
        colorPicker.lineTo(x59, y56);
        float y57 = y54 - r;
        colorPicker.lineTo(x59, y57);
        float x60 = x56 + calc10;
        colorPicker.lineTo(x60, y57);
        colorPicker.lineTo(x60, y56);
        float x61 = x56 + calc8;
        colorPicker.lineTo(x61, y56);
        colorPicker.lineTo(x61, y3);
        float x62 = x56 + calc6;
        colorPicker.lineTo(x62, y3);
        colorPicker.lineTo(x62, y3);
        colorPicker.lineTo(x62, baseY);
        colorPicker.lineTo(x55, baseY);
        canvas.drawPath(colorPicker, edgePaint);
        canvas.drawLine(x58, y56, x61, y56, outlinePaint);
        canvas.drawLine(x57, y55, x61, y55, outlinePaint);
        canvas.drawLine(x56, y54, x61, y54, outlinePaint);

        // A rectangle from 9r - r/5 past cx to 12r - r/5 past cx, followed by dash columns that
        // reuse the y levels of the left-hand buildings, such as y11 and y35.
        colorPicker.reset();
        float x63 = cx + calc21 + r - calc19;
        colorPicker.moveTo(x63, baseY);
        colorPicker.lineTo(x63, y49);
        float x64 = cx + calc23 + r;
        float x65 = x64 - calc19;
        colorPicker.lineTo(x65, y49);
        colorPicker.lineTo(x65, baseY);
        colorPicker.lineTo(x63, baseY);
        canvas.drawPath(colorPicker, edgePaint);
        float x66 = x63 + calc19;
        float x67 = x63 + calc2;
        float x68 = x67 + calc1;
        canvas.drawLine(x66, y35, x68, y35, outlinePaint);
        for (int i = 0; i < 4; i++) {
            float lineY = y11 + i * calc1;
            canvas.drawLine(x66, lineY, x68, lineY, outlinePaint);
        }
        float y58 = y3 + calc18;
        for (int i = 0; i < 2; i++) {
            float lineY = y58 + i * calc1;
            canvas.drawLine(x66, lineY, x68, lineY, outlinePaint);
        }
        float y59 = y3 + calc5;
        for (int i = 0; i < 5; i++) {
            float lineY = y59 + i * calc1;
            canvas.drawLine(x66, lineY, x67 + calc13, lineY, outlinePaint);
        }
        float x69 = cx + calc11 + r - calc19;
        float x70 = x69 + calc19;
        float x71 = x69 + calc2;
        float x72 = x71 + calc1;
        for (int i = 0; i < 3; i++) {
            float lineY = y35 + i * calc1;
            canvas.drawLine(x70, lineY, x72, lineY, outlinePaint);
        }
        float y60 = y3 + calc6;
        for (int i = 0; i < 5; i++) {
            float lineY = y60 + i * calc1;
            canvas.drawLine(x70, lineY, x72, lineY, outlinePaint);
        }
        float y61 = y3 + calc16;
        for (int i = 0; i < 2; i++) {
            float lineY = y61 + i * calc1;
            canvas.drawLine(x70, lineY, x71 + calc13, lineY, outlinePaint);
        }
        float x73 = cx + calc22;
        float x74 = calc2 + (x73 + r - calc19);
        float x75 = x74 + calc1;
        canvas.drawLine(x75, y35, x75, y35, outlinePaint);
        for (int i = 0; i < 4; i++) {
            float lineY = y11 + i * calc1;
            canvas.drawLine(x75, lineY, x75, lineY, outlinePaint);
        }
        for (int i = 0; i < 2; i++) {
            float lineY = y58 + i * calc1;
            canvas.drawLine(x75, lineY, x75, lineY, outlinePaint);
        }
        for (int i = 0; i < 5; i++) {
            float lineY = y59 + i * calc1;
            canvas.drawLine(x75, lineY, x74 + calc13, lineY, outlinePaint);
        }

        // Rightmost building
        colorPicker.reset();
        colorPicker.moveTo(x64, baseY);
        colorPicker.lineTo(x64, y3);
        float x76 = x73 + calc1;
        colorPicker.lineTo(x76, y3);
        colorPicker.lineTo(x76, y19);
        float x77 = cx + calc25;
        float x78 = x77 + calc1;
        colorPicker.lineTo(x78, y19 + calc8);
        colorPicker.lineTo(x78, y33);
        float x79 = x77 + calc10;
        colorPicker.lineTo(x79, y33);
        colorPicker.lineTo(x79, baseY);
        colorPicker.lineTo(x64, baseY);
        canvas.drawPath(colorPicker, edgePaint);
        float x80 = x77 + r;
        float y62 = y3 + calc4;
        canvas.drawLine(x80, y62, x80, y36, highlightPaint);
        canvas.drawLine(x78, y62, x78, y36, highlightPaint);
        float y63 = y3 + fourR;
        canvas.drawLine(x77, y63, x77, y59, outlinePaint);
        float x81 = x77 - calc1;
        canvas.drawLine(x81, y63, x81, y59, outlinePaint);
    }

    /**
     * Traces a w-by-w square from its top-left corner back to the start; with the FILL paint
     * passed in it is drawn as a solid square. Resets the shared path, discarding any outline
     * still held in it.
     */
    private void drawWindow(Canvas canvas, float x, float y, float w, Path colorPicker,Paint mainPaint) {
        colorPicker.reset();
        colorPicker.moveTo(x, y);

        colorPicker.lineTo(x + w, y);
        colorPicker.lineTo(x + w, y + w);
        colorPicker.lineTo(x, y + w);
        colorPicker.lineTo(x, y);
        canvas.drawPath(colorPicker,mainPaint);


    }
    /**
     * Returns a value in [start, end) from a new Random on every call. end must exceed start,
     * because Random.nextInt throws for a bound of zero or less.
     */
    public int randomX(int start, int end) {
        Random ran = new Random();
        return ran.nextInt(end-start)+start;
    }

    public int randomY(int start, int end) {
        Random ran = new Random();
        return ran.nextInt(end-start)+start;
    }

    /**
     * A single green-tinted palette in the same five-slot layout the constructor expects, so index
     * 0 is the only preset.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColorList = new LinkedList<String[]>();
        String[] colors = {"#1A00ff00","#2600ff00","#0D00ff00","#3300ff00","#33ffffff"};
        possibleColorList.add(colors);
        return possibleColorList;
    }

    /**
     * Stars and glow dots come from fresh random calls on each frame, so every redraw scatters
     * them anew while the skyline and rays stay fixed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clear screen
        canvas.drawColor(Color.BLACK);

        // Draw sky
        skyPaint.setDither(true);
        // Dither smooths the banding a low-alpha gradient tends to show.
        skyPaint.setShader(skyGradient); // Using pre-made gradient
        skyPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, yPercent30, width, yPercent60, skyPaint);

        // mainPaint is still in FILL style here, the Paint default on the first frame and left by
        // drawBuildings on later ones, so these two rectangles are filled. The 3 px width only
        // matters for the star circles.
        mainPaint.setStrokeWidth(3f);
        mainPaint.setColor(Color.parseColor(colors[2]));
        canvas.drawRect(0, 0, width, yPercent30, mainPaint);
        canvas.drawRect(0, yPercent60, width, height, mainPaint);

        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setColor(Color.parseColor(colors[1]));
        // 500 radius-1 rings in colors[1] with a 3 px stroke: half fall between 0 and 35% of the
        // height, overlapping the sky band by 5%, and half below the horizon.
        for(int i = 0; i < 250; i++) {
            // Scatter stars above and below the horizon
            canvas.drawCircle(randomX(0, width), randomY(0, height*35/100), 1, mainPaint);
            canvas.drawCircle(randomX(0, width), randomY(yPercent60, height), 1, mainPaint);
        }
        mainPaint.setStyle(Paint.Style.FILL);

        // 32 filled discs: radius glowRadius and half that, kept out of the sky band by drawing
        // only above 30% and below 60% of the height.
        for(int i = 0; i < 8; i++) {
            // Different sizes for variety
            canvas.drawCircle(randomX(0, width), randomY(0, yPercent30), glowRadius, mainPaint);
            canvas.drawCircle(randomX(0, width), randomY(yPercent60, height), glowRadius, mainPaint);
            canvas.drawCircle(randomX(0, width), randomY(0, yPercent30), glowRadius/2f, mainPaint);
            canvas.drawCircle(randomX(0, width), randomY(yPercent60, height), glowRadius/2f, mainPaint);
        }
        // Rays use an absolute 10 px stroke, unlike the width-scaled building strokes.
        mainPaint.setStrokeWidth(10);
        mainPaint.setStyle(Paint.Style.STROKE);
        // Light angle 1
        canvas.drawLine(xPercent45, yPercent60, (xPercent45 - glowRadius), yPercent90, mainPaint);
        canvas.drawLine(xPercent45 - glowRadius, yPercent60, (xPercent45 - glowRadius * 3), height, mainPaint);
        canvas.drawLine(xPercent45 - glowRadius * 2, yPercent60, (xPercent45 - glowRadius * 3), yPercent80, mainPaint);

        // Light angle 2
        canvas.drawLine(xPercent28, yPercent60, (xPercent22 - glowRadius), yPercent90, mainPaint);
        canvas.drawLine(xPercent28 - glowRadius, yPercent60, (xPercent22 - glowRadius * 3), height, mainPaint);
        canvas.drawLine(xPercent28 - glowRadius * 2, yPercent60, (xPercent22 - glowRadius * 2), yPercent80, mainPaint);

        // Light angle 3
        canvas.drawLine(xPercent15, yPercent60, (xPercent5 - glowRadius), yPercent85, mainPaint);
        // xPercent5 - 3 * glowRadius is 54 - 90 = -36 at width 1080, so these ray ends lie past
        // the left edge and are clipped, as the 95% group is on the right.
        canvas.drawLine(xPercent15 - glowRadius, yPercent60, (xPercent5 - glowRadius * 3), yPercent85, mainPaint);
        canvas.drawLine(xPercent15 - glowRadius * 2, yPercent60, (xPercent5 - glowRadius * 3), yPercent80, mainPaint);

        // Additional light rays
        canvas.drawLine(xPercent55, yPercent60, (xPercent55 + glowRadius), yPercent90, mainPaint);
        canvas.drawLine(xPercent55 + glowRadius, yPercent60, (xPercent55 + glowRadius * 3), height, mainPaint);
        canvas.drawLine(xPercent55 + glowRadius * 2, yPercent60, (xPercent55 + glowRadius * 3), yPercent80, mainPaint);
        canvas.drawLine(xPercent72, yPercent60, (xPercent77 + glowRadius), yPercent90, mainPaint);
        canvas.drawLine(xPercent72 + glowRadius, yPercent60, (xPercent77 + glowRadius * 3), height, mainPaint);
        canvas.drawLine(xPercent72 + glowRadius * 2, yPercent60, (xPercent77 + glowRadius * 2), yPercent80, mainPaint);
        canvas.drawLine(xPercent85, yPercent60, (xPercent95 + glowRadius), yPercent85, mainPaint);
        canvas.drawLine(xPercent85 + glowRadius, yPercent60, (xPercent95 + glowRadius * 3), yPercent85, mainPaint);
        canvas.drawLine(xPercent85 + glowRadius * 2, yPercent60, (xPercent95 + glowRadius * 3), yPercent80, mainPaint);

        // Draw buildings
        float buildingBaseY = yPercent60 - centerX;
        drawBuildings(canvas, buildingBaseY, width, path);

        // Draw horizon line
        mainPaint.setStrokeWidth(lineWidth);
        // Two passes: a blurred white line for the halo, then a sharp colors[3] line on top.
        mainPaint.setMaskFilter(glowFilter);
        mainPaint.setColor(Color.WHITE);
        canvas.drawLine(0, yPercent60, width, yPercent60, mainPaint);
        // The filter must be cleared here; otherwise it would stay on mainPaint and blur the next
        // frame's bands, stars and windows.
        mainPaint.setMaskFilter(null);
        mainPaint.setColor(Color.parseColor(colors[3]));
        canvas.drawLine(0, yPercent60, width, yPercent60, mainPaint);

    }

    /**
     * Always true, so the custom-colour branch in the constructor runs whenever mode is -1 and
     * color is non-null.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
