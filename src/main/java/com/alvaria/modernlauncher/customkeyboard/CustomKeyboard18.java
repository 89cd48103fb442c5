/*
 * Paints a themed keyboard preview as an Android Drawable. draw fills the canvas black and lays a
 * tinted square grid, translucent dots and four polygon outlines over it. It then calls
 * drawKeyDesign for five rows of rounded keys and, when the constructor flag is set, getKeys for
 * their labels. All geometry is in grid units taken from the current bounds (a hundredth of the
 * width across, a 102nd of the height down), which draw stores in fields before either helper
 * reads them. One Path and a few Paints are reused for every shape, and the theme colour lives in
 * static fields shared by every instance.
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

/**
 * Draws at whatever size its bounds give; every coordinate scales with them except the fixed 10 px
 * corner rounding.
 */
public class CustomKeyboard18 extends Drawable {

    /**
     * Strokes the grid and polygon outlines in draw, then fills the gradient keys in
     * drawKeyDesign, so its shader and path effect change during one draw.
     */
    private final Paint paint;
    /**
     * Fills each key black and outlines it white; drawKeyDesign flips its style and colour for
     * every key.
     */
    private final Paint paint2;
    /**
     * Half-transparent white for the larger dot discs; draw replaces it with a new Paint on each
     * call.
     */
    private Paint paintFill;
    /**
     * Scratch path shared by every key, grid line and label path, so each shape resets it before
     * moving to its first point.
     */
    private Path path;
    private final TextPaint textPaint;
    /**
     * Radius of 10 px, not scaled with the bounds, so corners look rounder on small previews than
     * on large ones.
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Bounds size in pixels, refreshed at the start of each draw.
     */
    private float width;
    private float height;
    /**
     * Grid units: borderWidth is width/100 and borderHeight is height/102, both set in draw and
     * read by drawKeyDesign and getKeys.
     */
    private float borderWidth;
    private float borderHeight;
    /**
     * Static and shared by all instances: index 0 tints the grid lines and dots, index 1 fills the
     * larger dot discs.
     */
    private static String[] colors = {"#26ff0000","#4DFFFFFF"};
    /**
     * Small dot discs, coloured once from colors[0] in the constructor.
     */
    private final Paint _paintBlur;
    /**
     * Six hex digits with no alpha and no '#', because draw prepends "#35" and setColor prepends
     * "#25".
     */
    private static String themeColor="00ff00";
    /**
     * Reassigned for each gradient key in drawKeyDesign, then installed on paint.
     */
    private LinearGradient linearGradient;
    /**
     * When true, draw ends with getKeys and paints the key labels.
     */
    private boolean isLoadStaticData;

    /**
     * Expects six hex digits without '#'. Other input makes Color.parseColor throw
     * IllegalArgumentException when the string is next parsed. Because the fields are static, this
     * retints the grid and outlines of every instance on its next draw. _paintBlur of an existing
     * instance keeps the colour it took when it was constructed.
     */
    public static void setColor(String color) {
        themeColor=color;
        colors = new String[]{"#25"+themeColor,"#4DFFFFFF"};
    }

    /**
     * With true, draw also paints the key labels through getKeys.
     */
    public CustomKeyboard18(boolean isLoadStaticData) {
        super();
        this.isLoadStaticData=isLoadStaticData;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(10);
        _paintBlur=new Paint(Paint.ANTI_ALIAS_FLAG);
        // The dot colour is fixed here from colors[0], so a later setColor does not reach this
        // instance's small dot discs.
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        paintFill= new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Leaves isLoadStaticData false, so only the blank key shapes are drawn.
     */
    public CustomKeyboard18() {
        super();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        _paintBlur=new Paint(Paint.ANTI_ALIAS_FLAG);
        _paintBlur.setColor(Color.parseColor(colors[0]));
        _paintBlur.setStyle(Paint.Style.FILL);
        cornerPathEffect = new CornerPathEffect(10);
        paintFill= new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws five rows of keys in grid units. Plain keys are filled black and stroked white with
     * paint2. The wide keys and the whole bottom row are filled through paint with a vertical
     * gradient and then outlined with paint2.
     */
    private void drawKeyDesign(Canvas canvas)
    {
        paint.setStrokeWidth(borderWidth/4);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(cornerPathEffect);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setPathEffect(cornerPathEffect);
        // The outline is a sixth of a grid unit wide; with bounds 1000 px wide that is 10/6, about
        // 1.7 px.
        paint2.setStrokeWidth(borderWidth/6);
        paint2.setColor(Color.parseColor("#000000"));

        // Top row: i runs 1, 11, …, 91, giving ten keys eight units wide with two-unit gaps, from
        // y 1 to 18 units. With bounds of 1000x510 (units of 10 by 5 px), the first key covers x
        // 10–90 and y 5–90.
        for (int i = 1; i <= 100; i+=10) {
            path.reset();
            path.moveTo(i * borderWidth, borderHeight);
            path.lineTo((i+8) * borderWidth, borderHeight);
            path.lineTo((i+8) * borderWidth, 18 * borderHeight);
            path.lineTo(i * borderWidth, 18 * borderHeight);
            path.close();

            // Style and colour are set back to black fill on every pass because the stroke step
            // just below leaves paint2 as a white stroke.
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path, paint2);
            paint2.setColor(Color.parseColor("#FFFFFF"));
            paint2.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint2);

        }

        // Second row repeats the top row's columns from y 22 to 39 units.
        for (int i = 1; i <= 100; i+=10) {
            path.reset();
            path.moveTo(i * borderWidth, 22 * borderHeight);
            path.lineTo((i+8) * borderWidth, 22 * borderHeight);
            path.lineTo((i+8) * borderWidth, 39 * borderHeight);
            path.lineTo(i * borderWidth, 39 * borderHeight);
            path.close();

            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path, paint2);
            paint2.setColor(Color.parseColor("#FFFFFF"));
            paint2.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint2);

        }

        // i runs 6 to 86, so nine keys are shifted half a key to the right, from y 43 to 60 units.
        for (int i = 6; i <= 90; i+=10) {
            path.reset();
            path.moveTo(i * borderWidth, 43 * borderHeight);
            path.lineTo((i+8) * borderWidth, 43 * borderHeight);
            path.lineTo((i+8) * borderWidth, 60 * borderHeight);
            path.lineTo(i * borderWidth, 60 * borderHeight);
            path.close();

            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path, paint2);
            paint2.setColor(Color.parseColor("#FFFFFF"));
            paint2.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint2);

        }

        // Wide left key of the fourth row, 1 to 14 units across and 64 to 81 units down.
        path.reset();
        path.moveTo(borderWidth, 64 * borderHeight);
        path.lineTo(14* borderWidth, 64 * borderHeight);
        path.lineTo(14* borderWidth, 81 * borderHeight);
        path.lineTo(borderWidth, 81 * borderHeight);
        path.close();


        // The gradient runs straight down the key at its midpoint x (7.5 units); any constant x
        // gives the same ramp. Stops 0.5 and 0.7 keep the top half solid black and blend to
        // half-transparent white by 70% of the height. CLAMP then holds that white down to the
        // bottom.
        linearGradient= new LinearGradient((15*borderWidth)/2,64*borderHeight,(15*borderWidth)/2,81*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // With a shader set, only this colour's alpha matters, so opaque white lets the gradient
        // show at full strength.
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        // paint2 is still a white stroke from the last loop pass, so this draws only the outline
        // over the gradient fill.
        canvas.drawPath(path, paint2);
        // i takes 16, 26, …, 76: seven plain keys between the two wide ones, since 86 exceeds the
        // limit of 85.
        for (int i = 16; i <= 85; i+=10) {
            path.reset();
            path.moveTo(i * borderWidth, 64 * borderHeight);
            path.lineTo((i+8) * borderWidth, 64 * borderHeight);
            path.lineTo((i+8) * borderWidth, 81 * borderHeight);
            path.lineTo(i * borderWidth, 81 * borderHeight);
            path.close();

            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(Color.parseColor("#000000"));
            canvas.drawPath(path, paint2);
            paint2.setColor(Color.parseColor("#FFFFFF"));
            paint2.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint2);

        }
        // Wide right key, 86 to 99 units, with its gradient x at the midpoint of 92.5 units
        // (185/2).
        path.reset();
        path.moveTo(86 * borderWidth, 64 * borderHeight);
        path.lineTo(99* borderWidth, 64 * borderHeight);
        path.lineTo(99* borderWidth, 81 * borderHeight);
        path.lineTo(86 * borderWidth, 81 * borderHeight);
        path.close();


        linearGradient= new LinearGradient((185*borderWidth)/2,64*borderHeight,(185*borderWidth)/2,81*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);

        // The bottom row runs from 85 to 101.8 units, just inside the 102-unit height. All six of
        // its keys use the gradient fill.
        path.reset();
        path.moveTo(borderWidth, 85 * borderHeight);
        path.lineTo(14* borderWidth, 85 * borderHeight);
        path.lineTo(14* borderWidth, 101.8f * borderHeight);
        path.lineTo(borderWidth, 101.8f * borderHeight);
        path.close();


        linearGradient= new LinearGradient((15*borderWidth)/2,85*borderHeight,(15*borderWidth)/2,101.8f*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);
        path.reset();
        path.moveTo(16 * borderWidth, 85 * borderHeight);
        path.lineTo(24* borderWidth, 85 * borderHeight);
        path.lineTo(24* borderWidth, 101.8f * borderHeight);
        path.lineTo(16 * borderWidth, 101.8f * borderHeight);
        path.close();


        linearGradient= new LinearGradient((40*borderWidth)/2,85*borderHeight,(40*borderWidth)/2,101.8f*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);

        path.reset();
        path.moveTo(26 * borderWidth, 85 * borderHeight);
        path.lineTo(34* borderWidth, 85 * borderHeight);
        path.lineTo(34* borderWidth, 101.8f * borderHeight);
        path.lineTo(26 * borderWidth, 101.8f * borderHeight);
        path.close();


        linearGradient= new LinearGradient((60*borderWidth)/2,85*borderHeight,(60*borderWidth)/2,101.8f*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);

        // Widest key, 36 to 74 units, with its gradient x at the midpoint of 55 units (110/2).
        path.reset();
        path.moveTo(36 * borderWidth, 85 * borderHeight);
        path.lineTo(74* borderWidth, 85 * borderHeight);
        path.lineTo(74* borderWidth, 101.8f * borderHeight);
        path.lineTo(36 * borderWidth, 101.8f * borderHeight);
        path.close();


        linearGradient= new LinearGradient((110*borderWidth)/2,85*borderHeight,(110*borderWidth)/2,101.8f*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);
        path.reset();
        path.moveTo(76 * borderWidth, 85 * borderHeight);
        path.lineTo(84* borderWidth, 85 * borderHeight);
        path.lineTo(84* borderWidth, 101.8f * borderHeight);
        path.lineTo(76 * borderWidth, 101.8f * borderHeight);
        path.close();


        linearGradient= new LinearGradient((160*borderWidth)/2,85*borderHeight,(160*borderWidth)/2,101.8f*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);
        path.reset();
        path.moveTo(86 * borderWidth, 85 * borderHeight);
        path.lineTo(99* borderWidth, 85 * borderHeight);
        path.lineTo(99* borderWidth, 101.8f * borderHeight);
        path.lineTo(86 * borderWidth, 101.8f * borderHeight);
        path.close();


        linearGradient= new LinearGradient((185*borderWidth)/2,85*borderHeight,(185*borderWidth)/2,101.8f*borderHeight, new int[]{Color.parseColor("#000000"),Color.parseColor("#80ffffff")}, new float[]{0.5f,0.7f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPath(path, paint);
        canvas.drawPath(path, paint2);


    }

    @Override
    public void draw(Canvas canvas) {
        // Black covers the whole canvas before anything else, which matches the OPAQUE value from
        // getOpacity.
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();

        width=bounds.width();
        height=bounds.height();

        // These must be computed before drawKeyDesign and getKeys run, because both read the
        // fields rather than the bounds.
        borderWidth=width/100;
        borderHeight=height/102;
        paint.setStrokeWidth(borderWidth/10);
        // Clears the corner effect and gradient that drawKeyDesign left on paint in the previous
        // draw; otherwise the grid lines would be rounded and shaded.
        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paintFill=new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // py uses the horizontal unit for both axes, so grid cells and dot spacing stay square
        // whatever the aspect ratio.
        float py=borderWidth;
        path.reset();

        // background grid
        for (int i=0;i<40;i++)
        {
            // 40 horizontal lines at multiples of py. With bounds of 1000x510 (py = 10) they stop
            // at y 390, so on such bounds the grid leaves the lower part bare.
            path.reset();
            path.moveTo(0,py*i);
            path.lineTo(width,py*i);
            canvas.drawPath(path, paint);
        }

        for (int i=0;i<60;i++)
        {
            // 60 vertical lines reach x = 59 units, covering the left 59% of the width.
            path.reset();
            path.moveTo(py*i,0);
            path.lineTo(py*i,height);
            canvas.drawPath(path, paint);
        }



        // Each dot is a quarter-unit _paintBlur disc under a half-unit half-transparent white disc
        // drawn after it at the same point.
        canvas.drawCircle(py*7,py*10,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*7,py*10,borderWidth/2,paintFill);

        canvas.drawCircle(py*5,py*20,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*5,py*20,borderWidth/2,paintFill);

        canvas.drawCircle(py*20,py*3,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*20,py*3,borderWidth/2,paintFill);

        canvas.drawCircle(py*32,py*13,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*32,py*13,borderWidth/2,paintFill);

        canvas.drawCircle(py*39,py*29,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*39,py*29,borderWidth/2,paintFill);

        canvas.drawCircle(py*24,py*17,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*24,py*17,borderWidth/2,paintFill);

        canvas.drawCircle(py*14,py*25,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*14,py*25,borderWidth/2,paintFill);

        canvas.drawCircle(py*37,py*11,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*37,py*11,borderWidth/2,paintFill);

        canvas.drawCircle(py*42,py*22,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*42,py*22,borderWidth/2,paintFill);

        canvas.drawCircle(py*48,py*15,borderWidth/4,_paintBlur);
        canvas.drawCircle(py*48,py*15,borderWidth/2,paintFill);

        // The dot at (19, 15) is drawn larger, with radii of half and three-quarters of a unit.
        canvas.drawCircle(py*19,py*15,borderWidth/2,_paintBlur);
        canvas.drawCircle(py*19,py*15,3*borderWidth/4,paintFill);



        // hexagon outlines
        paint.setStrokeWidth(borderWidth/6);
        // The outline colour is rebuilt from themeColor on each draw, so setColor takes effect
        // here without reconstruction.
        paint.setColor(Color.parseColor("#35"+themeColor));
        // One PolygonPath is reused: each call gets two scaled positions, a size of five units and
        // 6, and its path is drawn before the next call changes it.
        PolygonPath polygon= new PolygonPath();
        polygon.createPolygon(py*14, py*15, py*5, 6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(py*22, py*20, py*5, 6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(py*14, py*25, py*5, 6);
        canvas.drawPath(polygon.getPath(), paint);
        polygon.createPolygon(py*22, py*10, py*5, 6);
        canvas.drawPath(polygon.getPath(), paint);

        // Keys are drawn after the backdrop so their black fills cover the grid, dots and outlines
        // beneath them.
        drawKeyDesign(canvas);
        // Labels come last so they sit on top of the key fills.
        if(isLoadStaticData)
        getKeys(canvas);
    }

    /**
     * Labels each key by drawing text along a horizontal path spanning the key's width. With
     * Align.CENTER the text is centred on the path length, so "1" on the 1–9 path lands at x = 5
     * units. Baselines sit at 13, 34, 55, 76 and 97 units, about five units above each row's key
     * bottom.
     */
    private void getKeys(Canvas canvas)
    {
        textPaint.setStyle(Paint.Style.FILL);
        // Text size is a tenth of the height, so 51 px for bounds 510 px tall.
        textPaint.setTextSize(10*height/100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(borderWidth,13 * borderHeight);
        path.lineTo(9* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("1",path,0,0,textPaint);
        path.reset();
        path.moveTo(11* borderWidth,13 * borderHeight);
        path.lineTo(19* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("2",path,0,0,textPaint);
        path.reset();
        path.moveTo(21* borderWidth,13 * borderHeight);
        path.lineTo(29* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("3",path,0,0,textPaint);
        path.reset();
        path.moveTo(31* borderWidth,13 * borderHeight);
        path.lineTo(39* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("4",path,0,0,textPaint);
        path.reset();
        path.moveTo(41* borderWidth,13 * borderHeight);
        path.lineTo(49* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("5",path,0,0,textPaint);
        path.reset();
        path.moveTo(51* borderWidth,13 * borderHeight);
        path.lineTo(59* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("6",path,0,0,textPaint);
        path.reset();
        path.moveTo(61* borderWidth,13 * borderHeight);
        path.lineTo(69* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("7",path,0,0,textPaint);
        path.reset();
        path.moveTo(71* borderWidth,13 * borderHeight);
        path.lineTo(79* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("8",path,0,0,textPaint);
        path.reset();
        path.moveTo(81* borderWidth,13 * borderHeight);
        path.lineTo(89* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("9",path,0,0,textPaint);
        path.reset();
        path.moveTo(91* borderWidth,13 * borderHeight);
        path.lineTo(99* borderWidth,13 * borderHeight);
        canvas.drawTextOnPath("0",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth,34 * borderHeight);
        path.lineTo(9* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("Q",path,0,0,textPaint);
        path.reset();
        path.moveTo(11* borderWidth,34 * borderHeight);
        path.lineTo(19* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("W",path,0,0,textPaint);
        path.reset();
        path.moveTo(21* borderWidth,34 * borderHeight);
        path.lineTo(29* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("E",path,0,0,textPaint);
        path.reset();
        path.moveTo(31* borderWidth,34 * borderHeight);
        path.lineTo(39* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("R",path,0,0,textPaint);
        path.reset();
        path.moveTo(41* borderWidth,34 * borderHeight);
        path.lineTo(49* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("T",path,0,0,textPaint);
        path.reset();
        path.moveTo(51* borderWidth,34 * borderHeight);
        path.lineTo(59* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("Y",path,0,0,textPaint);
        path.reset();
        path.moveTo(61* borderWidth,34 * borderHeight);
        path.lineTo(69* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("U",path,0,0,textPaint);
        path.reset();
        path.moveTo(71* borderWidth,34 * borderHeight);
        path.lineTo(79* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("I",path,0,0,textPaint);
        path.reset();
        path.moveTo(81* borderWidth,34 * borderHeight);
        path.lineTo(89* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("O",path,0,0,textPaint);
        path.reset();
        path.moveTo(91* borderWidth,34 * borderHeight);
        path.lineTo(99* borderWidth,34 * borderHeight);
        canvas.drawTextOnPath("P",path,0,0,textPaint);

        // The third-row paths start at 6 units to match the shifted keys drawn by drawKeyDesign.
        path.reset();
        path.moveTo(6 * borderWidth, 55 * borderHeight);
        path.lineTo(14 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("A",path,0,0,textPaint);
        path.reset();
        path.moveTo(16 * borderWidth, 55 * borderHeight);
        path.lineTo(24 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("S",path,0,0,textPaint);
        path.reset();
        path.moveTo(26 * borderWidth, 55 * borderHeight);
        path.lineTo(34 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("D",path,0,0,textPaint);
        path.reset();
        path.moveTo(36 * borderWidth, 55 * borderHeight);
        path.lineTo(44 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("F",path,0,0,textPaint);
        path.reset();
        path.moveTo(46 * borderWidth, 55 * borderHeight);
        path.lineTo(54 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("G",path,0,0,textPaint);
        path.reset();
        path.moveTo(56 * borderWidth, 55 * borderHeight);
        path.lineTo(64 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("H",path,0,0,textPaint);
        path.reset();
        path.moveTo(66 * borderWidth, 55 * borderHeight);
        path.lineTo(74 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("J",path,0,0,textPaint);
        path.reset();
        path.moveTo(76 * borderWidth, 55 * borderHeight);
        path.lineTo(84 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("K",path,0,0,textPaint);
        path.reset();
        path.moveTo(86 * borderWidth, 55 * borderHeight);
        path.lineTo(94 * borderWidth, 55 * borderHeight);
        canvas.drawTextOnPath("L",path,0,0,textPaint);

        // Multi-letter labels use 6% of the height so they fit the 13-unit keys; the size returns
        // to 10% before the single letters that follow.
        textPaint.setTextSize(6*height/100);
        path.reset();
        path.moveTo(borderWidth,76 * borderHeight);
        path.lineTo(14* borderWidth,76 * borderHeight);
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);
        path.reset();
        path.moveTo(86 * borderWidth, 76 * borderHeight);
        path.lineTo(99* borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);
        textPaint.setTextSize(10*height/100);

        path.reset();
        path.moveTo(16 * borderWidth, 76 * borderHeight);
        path.lineTo(24 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("Z",path,0,0,textPaint);
        path.reset();
        path.moveTo(26 * borderWidth, 76 * borderHeight);
        path.lineTo(34 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("X",path,0,0,textPaint);
        path.reset();
        path.moveTo(36 * borderWidth, 76 * borderHeight);
        path.lineTo(44 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("C",path,0,0,textPaint);
        path.reset();
        path.moveTo(46 * borderWidth, 76 * borderHeight);
        path.lineTo(54 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("V",path,0,0,textPaint);
        path.reset();
        path.moveTo(56 * borderWidth, 76 * borderHeight);
        path.lineTo(64 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("B",path,0,0,textPaint);
        path.reset();
        path.moveTo(66 * borderWidth, 76 * borderHeight);
        path.lineTo(74 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("N",path,0,0,textPaint);
        path.reset();
        path.moveTo(76 * borderWidth, 76 * borderHeight);
        path.lineTo(84 * borderWidth, 76 * borderHeight);
        canvas.drawTextOnPath("M",path,0,0,textPaint);

        // Smaller size again for the bottom row's word labels, restored to 10% for the symbol
        // keys.
        textPaint.setTextSize(6*height/100);
        path.reset();
        path.moveTo(borderWidth,97 * borderHeight);
        path.lineTo(14* borderWidth,97 * borderHeight);
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);
        path.reset();
        path.moveTo(36 * borderWidth, 97 * borderHeight);
        path.lineTo(74* borderWidth, 97 * borderHeight);
        // SPACE spans the 36–74 key, so it is centred at 55 units.
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);
        path.reset();
        path.moveTo(86 * borderWidth, 97 * borderHeight);
        path.lineTo(99* borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);
        textPaint.setTextSize(10*height/100);

        path.reset();
        path.moveTo(16 * borderWidth, 97 * borderHeight);
        path.lineTo(24 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath("#",path,0,0,textPaint);
        path.reset();
        path.moveTo(26 * borderWidth, 97 * borderHeight);
        path.lineTo(34 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath(",",path,0,0,textPaint);

        path.reset();

        path.moveTo(76 * borderWidth, 97 * borderHeight);
        path.lineTo(84 * borderWidth, 97 * borderHeight);
        canvas.drawTextOnPath(".",path,0,0,textPaint);


    }

    /**
     * draw never reads the level. Returning true after invalidateSelf reports a change, so any
     * level change only forces a repaint.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
    /**
     * Alpha is ignored; drawing always uses the paints' own colours.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Colour filters are ignored as well.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Consistent with draw painting the canvas black before anything else.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
