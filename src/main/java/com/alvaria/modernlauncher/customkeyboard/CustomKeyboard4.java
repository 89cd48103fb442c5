/*
 * Paints a decorative keyboard image as an Android Drawable, scaled to whatever bounds it is
 * given. draw() fills the canvas with black and lays a thin grid, paired translucent circles and
 * four outlines from PolygonPath. It then hands off to drawKeyDesign() for the gradient-stroked
 * key rectangles and, only when the flag passed to the constructor is true, to getKeys() for the
 * key labels. All three methods share one Paint, one Path and the unit sizes borderWidth and
 * borderHeight, which draw() recomputes from the bounds on every call. The two helpers therefore
 * only work when called from draw().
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

public class CustomKeyboard4 extends Drawable {
    private float width, height;
    /**
     * Static, so setColor() changes it for every instance at once; it is expected to be six hex
     * digits, because it is glued after "#", "#25", "#35" or "#cc" to form #RRGGBB or #AARRGGBB
     * strings for Color.parseColor.
     */
    private static String themeColor = "00FF00";
    /**
     * Index 0 colours the blur paint and the grid lines, index 1 the larger circle fill;
     * setColor() replaces the whole array, keeping index 1 and rebuilding index 0 from the theme.
     */
    private static String[] colors = {"#26ff0000","#4DFFFFFF"};
    /**
     * Reused in turn for grid lines, polygon outlines and key outlines; each stage sets its own
     * stroke width, colour and shader before drawing.
     */
    private final Paint paint;
    private Paint paintFill;
    /**
     * Scratch path shared by all drawing methods; every shape resets it first, so nothing carries
     * over between shapes.
     */
    private Path path;
    /**
     * Layout unit sizes: key positions are written as multiples of these, so the whole design
     * scales with the bounds.
     */
    private float borderWidth;
    private float borderHeight;
    private final Paint paintBlur;
    private LinearGradient linearGradient;
    private final TextPaint textPaint;
    /**
     * When false (the no-argument constructor), draw() renders outlines only and never calls
     * getKeys().
     */
    private boolean isLoadStaticData;

    /**
     * Builds the paints without key labels.
     */
    public CustomKeyboard4() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // blur
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colors[0] is read only here, so a later setColor() does not recolour the small blur
        // circles of an existing instance; call setColor() before constructing to theme them.
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    /**
     * Same setup as the default constructor, plus the flag that decides whether labels are drawn.
     */
    public CustomKeyboard4(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // blur
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }
    @Override
    public void draw(Canvas canvas) {
        // Covers every pixel with black first, which is what lets getOpacity() report OPAQUE.
        canvas.drawColor(Color.BLACK);
        Rect d = getBounds();
        width = d.width();
        height = d.height();

        // draw grid
        borderWidth = width/100.0f;
        // The width is split into 100 units and the height into 102; for 1000x510 bounds,
        // borderWidth is 10 px and borderHeight is 5 px.
        borderHeight = height/102.0f;
        // The grid gets the thinnest stroke, a tenth of a unit (1 px in the example above).
        paint.setStrokeWidth(borderWidth/10.0f);
        paint.setPathEffect(null);
        // drawKeyDesign() leaves its last gradient on paint, so clearing it here keeps the grid in
        // the flat colors[0] on every redraw after the first.
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));

        paint.setStyle(Paint.Style.STROKE);

        // Rebuilt on each draw so it picks up the current colors[1].
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        float tmp = borderWidth;

        path.reset();
        // Both grid directions are spaced by borderWidth, so the cells are square; with width 1000
        // the 40 horizontal lines run from y=0 to y=390 and the 60 vertical lines from x=0 to
        // x=590.
        for(int i=0;i<40;i++){
            path.reset();
            path.moveTo(0,i*tmp);
            path.lineTo(width,i*tmp);
            canvas.drawPath(path, paint);
        }
        for(int i=0;i<60;i++){
            path.reset();
            path.moveTo(i*tmp,0);
            path.lineTo(i*tmp,height);
            canvas.drawPath(path, paint);
        }
        // blur circle 1
        canvas.drawCircle(7*tmp, 10*tmp, borderWidth/4, paintBlur);
        // Each pair draws a small blur-coloured dot and then a circle twice its radius in the
        // translucent fill, so the dot shows through the halo laid over it.
        canvas.drawCircle(7*tmp, 10*tmp, borderWidth/2, paintFill);

        // blur circle 2
        canvas.drawCircle(5*tmp, 20*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(5*tmp, 20*tmp, borderWidth/2, paintFill);

        // blur circle 3
        canvas.drawCircle(20*tmp, 3*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(20*tmp, 3*tmp, borderWidth/2, paintFill);

        // blur circle 4
        canvas.drawCircle(32*tmp, 13*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(32*tmp, 13*tmp, borderWidth/2, paintFill);

        // blur circle 5
        canvas.drawCircle(39*tmp, 29*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(39*tmp, 29*tmp, borderWidth/2, paintFill);

        // blur circle 6
        canvas.drawCircle(24*tmp, 17*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(24*tmp, 17*tmp, borderWidth/2, paintFill);

        // blur circle 7
        canvas.drawCircle(14*tmp, 25*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(14*tmp, 25*tmp, borderWidth/2, paintFill);

        // blur circle 8
        canvas.drawCircle(37*tmp, 11*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(37*tmp, 11*tmp, borderWidth/2, paintFill);

        // blur circle 9
        canvas.drawCircle(42*tmp, 22*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(42*tmp, 22*tmp, borderWidth/2, paintFill);

        // blur circle 10
        canvas.drawCircle(48*tmp, 15*tmp, borderWidth/4, paintBlur);
        canvas.drawCircle(48*tmp, 15*tmp, borderWidth/2, paintFill);

        // blur circle 11
        canvas.drawCircle(19*tmp, 15*tmp, borderWidth/2, paintBlur);
        // This last pair is larger than the others: radius half a unit for the dot and three
        // quarters of a unit for the halo.
        canvas.drawCircle(19*tmp, 15*tmp, borderWidth*3.0f/4, paintFill);


        // draw polygon
        paint.setStrokeWidth(borderWidth/6);
        // Paint is still STROKE with no shader here; the "#35" prefix puts a partial alpha in
        // front of the six-digit theme colour.
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath is reused: each createPolygon() call is followed directly by getPath()
        // so that the shape just built is the one drawn.
        PolygonPath polygonPath = new PolygonPath();
        polygonPath.createPolygon(14*tmp, 15*tmp,5*tmp,6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22*tmp, 20*tmp,5*tmp,6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(14*tmp, 25*tmp,5*tmp,6);
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(22*tmp, 10*tmp,5*tmp,6);
        canvas.drawPath(polygonPath.getPath(), paint);

        // key outlines
        drawKeyDesign(canvas);

        // keys
        if(isLoadStaticData) {
            getKeys(canvas);
        }
    }
    /**
     * Strokes five rows of key rectangles with the theme colour. Each key has its own
     * LinearGradient running from its top-left corner toward a point partway across and down.
     * MIRROR tiling reflects the colour ramp beyond that point instead of clamping it. Key x-spans
     * here must match the label segments in getKeys(), or the labels drift off their keys.
     */
    private void drawKeyDesign(Canvas canvas){
        //top 1st row
        paint.setColor(Color.parseColor("#"+themeColor));
        paint.setStrokeWidth(borderWidth/4);
        // i takes 1, 11, ..., 91 (101 exceeds 100), giving ten keys each 8 units wide with 2-unit
        // gaps, spanning y 1 to 18 units.
        for(int i=1;i<=100;i+=10){
            path.reset();
            path.moveTo(i*borderWidth,borderHeight);
            path.lineTo((i+8)*borderWidth,borderHeight);
            path.lineTo((i+8)*borderWidth,18*borderHeight);
            path.lineTo((i)*borderWidth,18*borderHeight);
            path.close();

            // Gradient
            linearGradient = new LinearGradient(i * borderWidth, borderHeight,
                    (i+4) * borderWidth, 18*borderHeight / 2,
                    Color.parseColor("#"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            // This row uses "#" plus the theme colour with no alpha prefix, so its gradient starts
            // fully opaque, unlike the "#cc" rows below; the ramp ends at x i+4 and y 9 units,
            // then mirrors.
            paint.setShader(linearGradient);
            // STROKE is set here and never changed afterwards, so every remaining row is outlined,
            // not filled.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        //top 2nd row
        for(int i=1;i<=100;i+=10){
            // Second row: the same ten x-spans as the first, from y 22 to 39 units; its gradient
            // ends at y 30.5 units (61/2), the middle of that band.
            path.reset();
            path.moveTo(i*borderWidth,22*borderHeight);
            path.lineTo((i+8)*borderWidth,22*borderHeight);
            path.lineTo((i+8)*borderWidth,39*borderHeight);
            path.lineTo((i)*borderWidth,39*borderHeight);
            path.close();

            // Gradient
            linearGradient = new LinearGradient(i * borderWidth, 22*borderHeight,
                    (i+4) * borderWidth, 61*borderHeight / 2,
                    Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            // A "#cc" alpha prefix makes the starting colour slightly translucent for this and all
            // later rows.
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }

        //top 3rd row
        paint.setShader(null);
        // i takes 6, 16, ..., 86 (96 exceeds 90), giving nine keys shifted half a key right of the
        // rows above, from y 43 to 60 units; the gradient ends at 51.5 units, mid-band.
        for(int i=6;i<=90;i+=10){
            path.reset();
            path.moveTo(i*borderWidth,43*borderHeight);
            path.lineTo((i+8)*borderWidth,43*borderHeight);
            path.lineTo((i+8)*borderWidth,60*borderHeight);
            path.lineTo((i)*borderWidth,60*borderHeight);
            path.close();

            // Gradient
            linearGradient = new LinearGradient(i * borderWidth, 43*borderHeight,
                    (i+4) * borderWidth, 103*borderHeight / 2,
                    Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }

        //top 4th row
        //caps
        path.reset();
        // Wide left key spanning 13 units (1 to 14) of the fourth row, y 64 to 81 units; its
        // gradient ends at x 7 and y 72.5 units.
        path.moveTo(1*borderWidth,64*borderHeight);
        path.lineTo(14*borderWidth,64*borderHeight);
        path.lineTo(14*borderWidth,81*borderHeight);
        path.lineTo(1*borderWidth,81*borderHeight);
        path.close();
        linearGradient = new LinearGradient( borderWidth, 64*borderHeight,
                (1+6) * borderWidth, 145*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        // i takes 16, 26, ..., 76 (86 exceeds 85), so seven standard keys fit between the two
        // 13-unit keys at each end.
        for(int i=16;i<=85;i+=10){
            path.reset();
            path.moveTo((i)*borderWidth,64*borderHeight);
            path.lineTo((i+8)*borderWidth,64*borderHeight);
            path.lineTo((i+8)*borderWidth,81*borderHeight);
            path.lineTo((i)*borderWidth,81*borderHeight);
            path.close();

            // Gradient
            linearGradient = new LinearGradient(i * borderWidth, 64*borderHeight,
                    (i+4) * borderWidth, 145*borderHeight / 2,
                    Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
            canvas.drawPath(path, paint);
        }
        //del
        path.reset();
        path.moveTo((86)*borderWidth,64*borderHeight);
        path.lineTo((99)*borderWidth,64*borderHeight);
        path.lineTo((99)*borderWidth,81*borderHeight);
        path.lineTo((86)*borderWidth,81*borderHeight);
        path.close();
        // Wide right key, 86 to 99 units; the gradient's end x is 185/2 = 92.5 units, near the
        // key's middle.
        linearGradient = new LinearGradient((86) * borderWidth, 64*borderHeight,
                (89+96) * borderWidth / 2, 145*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);

        //top 5th row
        //done
        path.reset();
        path.moveTo(1*borderWidth,85*borderHeight);
        path.lineTo(14*borderWidth,85*borderHeight);
        // The bottom row stops at 101.8 of the 102 height units, so its lower edge stays just
        // inside the bounds.
        path.lineTo(14*borderWidth,101.8f*borderHeight);
        path.lineTo(1*borderWidth,101.8f*borderHeight);
        path.close();
        // The gradient ends at x 7.5 units ((1+14)/2) and y 93.5 units (187/2), the middle of the
        // 85 to 101.8 band.
        linearGradient = new LinearGradient( borderWidth, 85*borderHeight,
                (1+14) * borderWidth / 2, 187*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        //#
        path.reset();
        path.moveTo(16*borderWidth,85*borderHeight);
        path.lineTo(24*borderWidth,85*borderHeight);
        path.lineTo(24*borderWidth,101.8f*borderHeight);
        path.lineTo(16*borderWidth,101.8f*borderHeight);
        path.close();
        linearGradient = new LinearGradient(16 * borderWidth, 85*borderHeight,
                40 * borderWidth / 2, 187*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        //,
        path.reset();
        path.moveTo(26*borderWidth,85*borderHeight);
        path.lineTo(34*borderWidth,85*borderHeight);
        path.lineTo(34*borderWidth,101.8f*borderHeight);
        path.lineTo(26*borderWidth,101.8f*borderHeight);
        path.close();
        linearGradient = new LinearGradient(26 * borderWidth, 85*borderHeight,
                60 * borderWidth / 2, 187*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        //space
        path.reset();
        // Widest key, 38 units from 36 to 74; the gradient ends at x 55 units (110/2), its centre.
        path.moveTo(36*borderWidth,85*borderHeight);
        path.lineTo(74*borderWidth,85*borderHeight);
        path.lineTo(74*borderWidth,101.8f*borderHeight);
        path.lineTo(36*borderWidth,101.8f*borderHeight);
        path.close();
        linearGradient = new LinearGradient(36 * borderWidth, 85*borderHeight,
                110 * borderWidth / 2, 187*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        //.
        path.reset();
        path.moveTo(76*borderWidth,85*borderHeight);
        path.lineTo(84*borderWidth,85*borderHeight);
        path.lineTo(84*borderWidth,101.8f*borderHeight);
        path.lineTo(76*borderWidth,101.8f*borderHeight);
        path.close();
        linearGradient = new LinearGradient(76 * borderWidth, 85*borderHeight,
                160 * borderWidth / 2, 187*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawPath(path, paint);
        //enter
        path.reset();
        path.moveTo((86)*borderWidth,85*borderHeight);
        path.lineTo((99)*borderWidth,85*borderHeight);
        path.lineTo((99)*borderWidth,101.8f*borderHeight);
        path.lineTo((86)*borderWidth,101.8f*borderHeight);
        path.close();
        linearGradient = new LinearGradient((86) * borderWidth, 85*borderHeight,
                185 * borderWidth / 2, 187*borderHeight / 2,
                Color.parseColor("#cc"+themeColor), Color.parseColor("#40000000"), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        // The last gradient stays installed on paint after return; draw() clears it before the
        // next grid.
        canvas.drawPath(path, paint);

    }

    /**
     * Writes a label onto each key drawn by drawKeyDesign(). Each label is placed with
     * drawTextOnPath along a horizontal segment that spans the key's x-range at a fixed baseline.
     * Single characters use a text size of 10% of the bounds height; the longer words on the wide
     * keys use 6%.
     */
    private void getKeys(Canvas canvas){
        //top row
        textPaint.setStyle(Paint.Style.FILL);
        // With the centred alignment set below, height 510 gives 51 px single-character labels.
        textPaint.setTextSize((10.0f*height)/100);
        textPaint.setColor(Color.WHITE);

        // draw text on paths
        textPaint.setTextAlign(Paint.Align.CENTER);

        // n1 start
        path.reset();
        // Centre alignment on a path puts the text's midpoint at the middle of the segment, here x
        // 5 units, the centre of the first key; the baseline lies at 13 of the key's 1 to 18
        // units.
        path.moveTo(1*borderWidth,13*borderHeight);
        path.lineTo(9*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("1", path, 0, 0, textPaint);
        // n1 end

        // n2 start
        path.reset();
        path.moveTo(11*borderWidth,13*borderHeight);
        path.lineTo(19*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("2", path, 0, 0, textPaint);
        // n2 end

        // n3 start
        path.reset();
        path.moveTo(21*borderWidth,13*borderHeight);
        path.lineTo(29*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("3", path, 0, 0, textPaint);
        // n3 end

        // n4 start
        path.reset();
        path.moveTo(31*borderWidth,13*borderHeight);
        path.lineTo(39*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("4", path, 0, 0, textPaint);
        // n4 end

        // n5 start
        path.reset();
        path.moveTo(41*borderWidth,13*borderHeight);
        path.lineTo(49*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("5", path, 0, 0, textPaint);
        // n5 end

        // n6 start
        path.reset();
        path.moveTo(51*borderWidth,13*borderHeight);
        path.lineTo(59*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("6", path, 0, 0, textPaint);
        // n6 end

        // n7 start
        path.reset();
        path.moveTo(61*borderWidth,13*borderHeight);
        path.lineTo(69*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("7", path, 0, 0, textPaint);
        // n7 end

        // n8 start
        path.reset();
        path.moveTo(71*borderWidth,13*borderHeight);
        path.lineTo(79*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("8", path, 0, 0, textPaint);
        // n8 end

        // n9 start
        path.reset();
        path.moveTo(81*borderWidth,13*borderHeight);
        path.lineTo(89*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("9", path, 0, 0, textPaint);
        // n9 end

        // n0 start
        path.reset();
        path.moveTo(91*borderWidth,13*borderHeight);
        path.lineTo(99*borderWidth,13*borderHeight);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);
        // n0 end

        //2nd row
        //q
        path.reset();
        // The second row's baseline is 34 units, inside its 22 to 39 band; the segments repeat the
        // first row's x-spans.
        path.moveTo(1*borderWidth,34*borderHeight);
        path.lineTo(9*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("Q", path, 0, 0, textPaint);
        //w
        path.reset();
        path.moveTo(11*borderWidth,34*borderHeight);
        path.lineTo(19*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("W", path, 0, 0, textPaint);
        //e
        path.reset();
        path.moveTo(21*borderWidth,34*borderHeight);
        path.lineTo(29*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("E", path, 0, 0, textPaint);
        //r
        path.reset();
        path.moveTo(31*borderWidth,34*borderHeight);
        path.lineTo(39*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("R", path, 0, 0, textPaint);
        //t
        path.reset();
        path.moveTo(41*borderWidth,34*borderHeight);
        path.lineTo(49*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("T", path, 0, 0, textPaint);
        //y
        path.reset();
        path.moveTo(51*borderWidth,34*borderHeight);
        path.lineTo(59*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("Y", path, 0, 0, textPaint);
        //u
        path.reset();
        path.moveTo(61*borderWidth,34*borderHeight);
        path.lineTo(69*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("U", path, 0, 0, textPaint);
        //i
        path.reset();
        path.moveTo(71*borderWidth,34*borderHeight);
        path.lineTo(79*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("I", path, 0, 0, textPaint);
        //o
        path.reset();
        path.moveTo(81*borderWidth,34*borderHeight);
        path.lineTo(89*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("O", path, 0, 0, textPaint);
        //p
        path.reset();
        path.moveTo(91*borderWidth,34*borderHeight);
        path.lineTo(99*borderWidth,34*borderHeight);
        canvas.drawTextOnPath("P", path, 0, 0, textPaint);

        //3rd row
        //a
        path.reset();
        // Third-row segments start at 6 units to follow the shifted outlines; the baseline is 55
        // units within 43 to 60.
        path.moveTo(6*borderWidth,55*borderHeight);
        path.lineTo(14*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("A", path, 0, 0, textPaint);
        //s
        path.reset();
        path.moveTo(16*borderWidth,55*borderHeight);
        path.lineTo(24*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("S", path, 0, 0, textPaint);
        //d
        path.reset();
        path.moveTo(26*borderWidth,55*borderHeight);
        path.lineTo(34*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("D", path, 0, 0, textPaint);
        //f
        path.reset();
        path.moveTo(36*borderWidth,55*borderHeight);
        path.lineTo(44*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("F", path, 0, 0, textPaint);
        //g
        path.reset();
        path.moveTo(46*borderWidth,55*borderHeight);
        path.lineTo(54*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("G", path, 0, 0, textPaint);
        //h
        path.reset();
        path.moveTo(56*borderWidth,55*borderHeight);
        path.lineTo(64*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("H", path, 0, 0, textPaint);
        //j
        path.reset();
        path.moveTo(66*borderWidth,55*borderHeight);
        path.lineTo(74*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("J", path, 0, 0, textPaint);
        //k
        path.reset();
        path.moveTo(76*borderWidth,55*borderHeight);
        path.lineTo(84*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("K", path, 0, 0, textPaint);
        //l
        path.reset();
        path.moveTo(86*borderWidth,55*borderHeight);
        path.lineTo(94*borderWidth,55*borderHeight);
        canvas.drawTextOnPath("L", path, 0, 0, textPaint);

        //4th row
        //caps
        textPaint.setTextSize((6.0f*height)/100);
        // The text size drops to 6% of the height, 30.6 px when the height is 510, so four-letter
        // words fit the 13-unit keys.
        path.reset();
        path.moveTo(1*borderWidth,76*borderHeight);
        path.lineTo(14*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);
        //DEL
        path.reset();
        path.moveTo(86*borderWidth,76*borderHeight);
        path.lineTo(99*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

        // The full size is restored before the single letters of this row; if it were left out, Z
        // through M would draw at the small size.
        textPaint.setTextSize((10.0f*height)/100);

        //z
        path.reset();
        path.moveTo(16*borderWidth,76*borderHeight);
        path.lineTo(24*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("Z", path, 0, 0, textPaint);
        //x
        path.reset();
        path.moveTo(26*borderWidth,76*borderHeight);
        path.lineTo(34*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("X", path, 0, 0, textPaint);
        //c
        path.reset();
        path.moveTo(36*borderWidth,76*borderHeight);
        path.lineTo(44*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("C", path, 0, 0, textPaint);
        //v
        path.reset();
        path.moveTo(46*borderWidth,76*borderHeight);
        path.lineTo(54*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("V", path, 0, 0, textPaint);
        //b
        path.reset();
        path.moveTo(56*borderWidth,76*borderHeight);
        path.lineTo(64*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("B", path, 0, 0, textPaint);
        //n
        path.reset();
        path.moveTo(66*borderWidth,76*borderHeight);
        path.lineTo(74*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("N", path, 0, 0, textPaint);
        //m
        path.reset();
        path.moveTo(76*borderWidth,76*borderHeight);
        path.lineTo(84*borderWidth,76*borderHeight);
        canvas.drawTextOnPath("M", path, 0, 0, textPaint);

        //5th row
        //done
        textPaint.setTextSize((6.0f*height)/100);
        path.reset();
        path.moveTo(1*borderWidth,97*borderHeight);
        path.lineTo(14*borderWidth,97*borderHeight);
        canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);
        //space
        path.reset();
        path.moveTo(36*borderWidth,97*borderHeight);
        path.lineTo(74*borderWidth,97*borderHeight);
        canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);
        //enter
        path.reset();
        path.moveTo(86*borderWidth,97*borderHeight);
        path.lineTo(99*borderWidth,97*borderHeight);
        canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

        // The small size was still active from the wide keys above, so it is reset before drawing
        // the last three single characters.
        textPaint.setTextSize((10.0f*height)/100);
        path.reset();
        path.moveTo(16*borderWidth,97*borderHeight);
        path.lineTo(24*borderWidth,97*borderHeight);
        canvas.drawTextOnPath("#", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(26*borderWidth,97*borderHeight);
        path.lineTo(34*borderWidth,97*borderHeight);
        canvas.drawTextOnPath(",", path, 0, 0, textPaint);
        path.reset();
        path.moveTo(76*borderWidth,97*borderHeight);
        path.lineTo(84*borderWidth,97*borderHeight);
        canvas.drawTextOnPath(".", path, 0, 0, textPaint);
    }

    /**
     * Changes the theme for every instance, since both fields are static. The next draw() uses it
     * for the grid, polygons and key outlines, but the blur paint of an existing instance keeps
     * the colour it was built with. Passing anything other than six hex digits makes
     * Color.parseColor throw IllegalArgumentException inside draw(); for example, eight digits
     * would make "#cc" plus the value ten characters long.
     */
    public static void setColor(String c) {
        themeColor = c;
        colors = new String[]{"#25" + themeColor,"#4DFFFFFF"};
    }

    @Override
    public int getOpacity() {
        // Valid because draw() begins by filling the canvas with opaque black.
        return PixelFormat.OPAQUE;
    }

    /**
     * Alpha is ignored: nothing stores it and draw() never reads it.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Colour filters are ignored in the same way.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
    }
    /**
     * draw() never reads the level, so this only schedules a repaint; returning true tells the
     * Drawable that its appearance changed.
     */
    @Override
    protected boolean onLevelChange(int level) {
        // Redraw the image with a new level
        invalidateSelf();
        return true;
    }

}
