/*
 * Paints a fixed composition of nested diamonds on a black background: filled, thin-outlined and
 * thick-outlined diamonds stacked against the left edge, the right edge and the bottom. The
 * constructor picks one colour, either from a caller hex RGB string with a chosen alpha or from
 * the palette in getPossibleColorList, and precomputes width and height units. onDraw then calls
 * drawDiamond in a fixed order. strokePaint is shared by every call, so each diamond takes
 * whatever style and stroke width were set last, and later diamonds cover earlier ones. Many
 * colour diamonds sit on an opaque black one at the same or a nearby spot, which blocks earlier
 * layers so the translucent colour shows against black.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public class EmblemView2 extends ThemedBaseView {

    private Paint fillPaint;
    private final Paint strokePaint;
    private final String[] colors;
    private final CornerPathEffect cornerEffect;


    int width, strokeUnit;

    private final int height;


    /**
     * One hundredth of width and of height as floats; diamond sizes and horizontal positions use
     * widthUnit, vertical positions mostly use heightUnit, so shapes scale with the width while
     * their centres follow the height.
     */
    private final float widthUnit, heightUnit;


    /**
     * Precomputed offsets: unit3 through unit45 are multiples of widthUnit, while unit12 is 12 *
     * heightUnit.
     */
    private final float unit3, unit25, unit70, unit55, unit45, unit12;



    public EmblemView2(Context context, int width, int height, int patternIndex, String colorStr, boolean colorBright) {
        super(context);
        System.currentTimeMillis();

        // hasCustomColors returns true here, so a non-null colorStr is used whenever patternIndex
        // is -1; it must be six hex digits to form #AARRGGBB.
        if (hasCustomColors() && patternIndex == -1 && colorStr != null) {
            String colorAlpha = "";
            // The prefix becomes the alpha byte; "4D" is larger than "1A", so the bright choice is
            // more opaque.
            if(colorBright) {
                colorAlpha = "4D";
            }
            else {
                colorAlpha = "1A";
            }
            colors = new String[]{"#"+colorAlpha+colorStr};
        } else {
            List<String[]> colorList = getPossibleColorList();
            // Any index outside the twenty palette entries falls back to entry 0.
            if (colorList != null && patternIndex >= 0 && patternIndex < colorList.size())
                colors = colorList.get(patternIndex);
            else
                colors = colorList.get(0);
        }



        this.width = width;
        this.strokeUnit = width/35;

        int drawSizeBy2 = (int)(width/2);
        int drawSizeBy3 = (int)(width/3);
        int drawSizeBy5 = (int)(width/5);
        int drawSizeBy6 = (int)(width/6);
        int drawSizeBy8 = (int)(width/8);
        int drawSizeBy4x5 = (int)(width*4/5);
        int drawSizeBy5x6 = (int)(width*5/6);
        int drawSizeBy7x8 = (int)(width*7/8);


        int drawSize2By2 = (int)(height/2);
        int drawSize2By3x2 = (int)(height*2/3);
        int drawSize2By3 = (int)(height/3);
        int drawSize2By5 = (int)(height/5);
        int drawSize2By8 = (int)(height/8);
        int drawSize2By7x8 = (int)(height*7/8);


        new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.width = width;
        this.height = height;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        widthUnit = width/100f;
        heightUnit = height/100f;
        new RectF();
        // Corner radius 3 * widthUnit; drawDiamond applies it to every diamond, rounding all four
        // points.
        cornerEffect = new CornerPathEffect(3 * widthUnit);
        unit3 = 3 * widthUnit;
        unit25 = 25 * widthUnit;
        unit70 = 70 * widthUnit;
        unit55 = 55 * widthUnit;
        unit45 = 45 * widthUnit;
        unit12 = 12 * heightUnit;
    }

    private void drawBackground(Canvas canvas) {

        // Both stops are the same opaque black, so this fills the whole view with solid black.
        Shader bgshader = new LinearGradient(width / 2, 0, width / 2, height,
                new int[]{Color.parseColor("#000000"), Color.parseColor("#000000") }, new float[] { 1, 1, },
                Shader.TileMode.CLAMP);
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setShader(bgshader);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, fillPaint);
    }

    // Draws a diamond centred at (x, y) whose diagonals are "size" long
    public void drawDiamond(Canvas canvas, Paint paint, float x, float y, float size, String color) {
        // A fresh Path per call; the shared paint is changed in place and keeps this colour and
        // the corner effect after returning.
        Path localPath = new Path();
        paint.setPathEffect(cornerEffect);
        paint.setColor(Color.parseColor(color));
        // Halves and truncates to a whole number: size 55.5 gives 27, so each vertex lies 27
        // pixels from the centre along its axis.
        size = (int)(size/2);
        // Vertices go bottom, left, top, right and back to bottom.
        localPath.moveTo(x, y + size);

        localPath.lineTo(x - size, y);

        localPath.lineTo(x, y - size);

        localPath.lineTo(x + size, y);

        localPath.lineTo(x, y + size);


        // Closing the path makes a stroked outline join at the bottom vertex instead of ending in
        // two caps.
        localPath.close();
        canvas.drawPath(localPath, paint);
        paint.setPathEffect(cornerEffect);
    }


    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#30FFCD02"});
        list.add(new String[]{"#30FF0000"});
        list.add(new String[]{"#300BD318"});
        list.add(new String[]{"#3087CEFA"});
        list.add(new String[]{"#3001FDD7"});
        list.add(new String[]{"#30b3ffb3"});
        list.add(new String[]{"#30C86EDF"});
        list.add(new String[]{"#30808000"});
        list.add(new String[]{"#30F0A30A"});
        list.add(new String[]{"#30A04000"});
        list.add(new String[]{"#30CCCCCC"});
        list.add(new String[]{"#3076608A"});
        list.add(new String[]{"#3087794E"});
        list.add(new String[]{"#30D80073"});
        list.add(new String[]{"#306D8764"});
        list.add(new String[]{"#30825A2C"});
        list.add(new String[]{"#304d79ff"});
        list.add(new String[]{"#30ff6600"});
        list.add(new String[]{"#306A00FF"});
        list.add(new String[]{"#301BA1E2"});
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);

        // First group is filled and centred at x = unit3 near the left edge; with width 1000,
        // unit3 is 30 and a unit55 diamond spans x from -245 to 305, so mostly its right half
        // shows.
        strokePaint.setStyle(Paint.Style.FILL);


        // Colour at 55 heightUnits, then black at 52, leaves only a strip of colour along the
        // lower edges; the next pair puts black and then colour at 50.5, so the bands stack.
        drawDiamond(canvas, strokePaint, unit3, 55 * heightUnit, unit55, colors[0]);
        drawDiamond(canvas, strokePaint, unit3, 52 * heightUnit, unit55, "#000000");

        drawDiamond(canvas, strokePaint, unit3, 50.5f * heightUnit, unit55, "#000000");
        drawDiamond(canvas, strokePaint, unit3, 50.5f * heightUnit, unit55, colors[0]);

        drawDiamond(canvas, strokePaint, unit3, 40 * heightUnit, 68 * widthUnit, "#000000");
        drawDiamond(canvas, strokePaint, unit3, 40 * heightUnit, 68 * widthUnit, colors[0]);

        drawDiamond(canvas, strokePaint, 24 * widthUnit, 45 * heightUnit, 20 * widthUnit, "#000000");
        drawDiamond(canvas, strokePaint, 24 * widthUnit, 45 * heightUnit, 20 * widthUnit, colors[0]);

        drawDiamond(canvas, strokePaint, unit3, 30 * heightUnit, unit55, "#000000");
        drawDiamond(canvas, strokePaint, unit3, 24 * heightUnit, unit55, "#000000");
        drawDiamond(canvas, strokePaint, unit3, 24 * heightUnit, unit55, colors[0]);




        // Six thin outlines of growing size, 75 to 99 widthUnits, around (unit25, unit12), giving
        // concentric rings at the top left.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.4f * widthUnit);
        drawDiamond(canvas, strokePaint, unit25, unit12, 75 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit25, unit12, 79 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit25, unit12, 84 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit25, unit12, 89 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit25, unit12, 94 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit25, unit12, 99 * widthUnit, colors[0]);

        // Thick outline: black first, then colour with the same geometry, so the translucent
        // stroke is seen over black and not over the rings.
        strokePaint.setStrokeWidth(4f * widthUnit);


        drawDiamond(canvas, strokePaint, 67 * widthUnit, 15 * heightUnit, 69 * widthUnit, "#000000");
        drawDiamond(canvas, strokePaint, 67 * widthUnit, 15 * heightUnit, 69 * widthUnit, colors[0]);

        // Fill resumes: black at 16 heightUnits, then black and colour at 12, leaves a dark band
        // below the coloured diamond.
        strokePaint.setStyle(Paint.Style.FILL);
        drawDiamond(canvas, strokePaint, unit3, 16 * heightUnit, unit55, "#000000");
        drawDiamond(canvas, strokePaint, unit3, unit12, unit55, "#000000");
        drawDiamond(canvas, strokePaint, unit3, unit12, unit55, colors[0]);

        // A larger pair near the top edge, centred 3 heightUnits down, so most of its upper half
        // falls outside the view.
        drawDiamond(canvas, strokePaint, unit3, heightUnit * 3, 65 * widthUnit, "#000000");
        drawDiamond(canvas, strokePaint, unit3, heightUnit * 3, 65 * widthUnit, colors[0]);



        // Thin rings centred on the bottom edge at (unit70, height), so only their upper halves
        // fall inside the view.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.3f * widthUnit);
        drawDiamond(canvas, strokePaint, unit70, height, unit45, colors[0]);
        drawDiamond(canvas, strokePaint, unit70, height, 50 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit70, height, unit55, colors[0]);
        drawDiamond(canvas, strokePaint, unit70, height, 60 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit70, height, 66 * widthUnit, colors[0]);
        drawDiamond(canvas, strokePaint, unit70, height, 72 * widthUnit, colors[0]);


        strokePaint.setStyle(Paint.Style.FILL);


        // Right-edge stack centred at x = width, so only left halves show; each colour diamond is
        // painted on black, and the extra black ones slightly lower leave dark bands beneath.
        drawDiamond(canvas, strokePaint, width, heightUnit * 93, unit45, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 93, unit45, colors[0]);

        drawDiamond(canvas, strokePaint, width, heightUnit * 90, unit45, "#000000");
        // A thick black and coloured outline at (unit70, 90 heightUnits) is drawn between the
        // right-edge fills, so the fills that follow cover parts of it.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4 * widthUnit);
        drawDiamond(canvas, strokePaint, unit70, heightUnit * 90, 43 * widthUnit, "#000000");
        drawDiamond(canvas, strokePaint, unit70, heightUnit * 90, 43 * widthUnit, colors[0]);

        strokePaint.setStyle(Paint.Style.FILL);

        drawDiamond(canvas, strokePaint, width, heightUnit * 89, unit45, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 89, unit45, colors[0]);


        // The widest right-edge pair, 65 widthUnits, at 79 heightUnits.
        drawDiamond(canvas, strokePaint, width, heightUnit * 79, 65 * widthUnit, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 79, 65 * widthUnit, colors[0]);

        drawDiamond(canvas, strokePaint, width, heightUnit * 72, unit45, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 68, unit45, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 68, unit45, colors[0]);

        drawDiamond(canvas, strokePaint, width, heightUnit * 62, unit45, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 59, unit45, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 59, unit45, colors[0]);

        // Last pair, drawn at 51 heightUnits, sits above everything placed earlier in that area.
        drawDiamond(canvas, strokePaint, width, heightUnit * 51, 49 * widthUnit, "#000000");
        drawDiamond(canvas, strokePaint, width, heightUnit * 51, 49 * widthUnit, colors[0]);




    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
