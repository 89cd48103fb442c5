/*
 * Paints a static wallpaper of twelve straight spokes around the screen center on black, grouped
 * into six paths that each have their own round-capped stroke paint. The constructor picks one
 * color, builds every path once from the width and height, and measures the first spoke of three
 * of the paths. onDraw only fills black and strokes the prebuilt paths. The setPhase methods turn
 * a paint's stroke into one short dash, slid along the spoke by a phase scaled by those measured
 * lengths. Until one of them runs for a paint, that paint has no path effect and draws its spokes
 * solid.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;

import java.util.LinkedList;
import java.util.List;

public class DashedPathWallpaper extends ThemedBaseView {
    /**
     * Lengths of the first spoke of path1, path3 and path4, set by the constructor. The setPhase
     * methods use them both as the dash gap and as the phase scale.
     */
    float length1,length2,length3;
    String[] colors;
    private final Paint basePaint;
    private final Paint paint1;
    private final Paint paint2;
    private final Paint paint3;
    private final Paint paint4;
    private final Paint paint5;
    private final Paint paint6;
    private final Path path1;
    private final Path path2;
    private final Path path3;
    private final Path path4;
    private final Path path5;
    private final Path path6;


    public DashedPathWallpaper(Context context, int width, int height, int index, String customContrastColor) {
        super(context);

        List<String[]> possibleColors;

        // hasCustomColors returns true, so index -1 with a color string selects that color,
        // prefixed with "#33" as the alpha byte for Color.parseColor. Otherwise an out-of-range
        // index falls back to the first palette entry.
        if (hasCustomColors() && index == -1 && customContrastColor != null) {
            colors = new String[]{"#33" + customContrastColor};
        }

        else {
            possibleColors = getPossibleColorList();
            if (possibleColors != null && index >= 0 && index < possibleColors.size()) {
                colors = possibleColors.get(index);
            } else {
                colors = possibleColors.get(0);
            }
        }

        // Integer sizes: for width 1080, unit is 30, plainUnit strokes are 60 wide and basePaint
        // is 75 (unit*5/2).
        int unit = width/35;
        int plainUnit = unit*2;
        int centerX = width / 2;
        int centerY = height / 2;
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint6 = new Paint(Paint.ANTI_ALIAS_FLAG);

        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
        path4 = new Path();
        path5 = new Path();
        path6 = new Path();

        stylePaint(basePaint, unit*5/2, colors[0]);
        stylePaint(paint1, plainUnit, colors[0]);
        stylePaint(paint2, plainUnit, colors[0]);
        stylePaint(paint3, plainUnit, colors[0]);
        stylePaint(paint4, plainUnit, colors[0]);
        stylePaint(paint5, plainUnit, colors[0]);
        stylePaint(paint6, plainUnit, colors[0]);

        float step = 30;
        // For width 1080, rad = 540 - 45 = 495, so each spoke runs from radius 495 in to rad/3 =
        // 165.
        int rad = centerX-3*unit/2;

        float startAngle = 0;
        // Iteration i sits at (i-1)*30 degrees, so the twelve spokes are evenly spaced. Each path
        // takes one or two of them as separate moveTo/lineTo segments.
        for(int i=1;i<=12;i++){
            float sx = (float) (centerX + (rad * Math.cos(Math.toRadians(startAngle))));
            float sy = (float) (centerY + (rad * Math.sin(Math.toRadians(startAngle))));
            float ex = (float) (rad/3 * Math.cos(Math.toRadians(startAngle)) + centerX);
            float ey = (float) (rad/3 * Math.sin(Math.toRadians(startAngle)) + centerY);

            // path1 gets the spokes at 0 and 180 degrees, path2 those at 30 and 210, and path6
            // those at 150 and 330.
            if(i==1 || i==7){
                path1.moveTo(sx,sy);
                path1.lineTo(ex,ey);
            }
            if(i==2 || i==8){
                path2.moveTo(sx,sy);
                path2.lineTo(ex,ey);
            }
            // The outer ends of path3 (240, 300 degrees) and path5 (60, 120) move rad/4 up or
            // down, and those of path4's spokes (90, 270) move rad/2. Their inner ends stay put,
            // so these spokes no longer point at the center.
            if(i==9 || i==11){
                path3.moveTo(sx,sy-rad/4);
                path3.lineTo(ex,ey);
            }
            if(i==4){
                path4.moveTo(sx,sy+rad/2);
                path4.lineTo(ex,ey);
            }
            if(i==10){
                path4.moveTo(sx,sy-rad/2);
                path4.lineTo(ex,ey);
            }
            if(i==5 || i==3){
                path5.moveTo(sx,sy+rad/4);
                path5.lineTo(ex,ey);
            }
            if(i==6 || i==12){
                path6.moveTo(sx,sy);
                path6.lineTo(ex,ey);
            }
            startAngle = startAngle + step;
        }

        // PathMeasure reports the length of the first contour, and each moveTo starts a new one,
        // so these are single-spoke lengths. For width 1080, length1 is 495 - 165 = 330.
        length1 = new PathMeasure(path1, false).getLength();
        length2 = new PathMeasure(path3, false).getLength();
        length3 = new PathMeasure(path4, false).getLength();
    }

    // Dash effect whose phase is scaled by the given length, never below longestDash
    private static PathEffect makeDashEffect(float solidLen, float spaceLen, float len, float phase, float longestDash) {
        // Every caller passes solidLen 1 and spaceLen equal to len, so the pattern repeats every
        // len + 1 pixels and a spoke shows one dot. A phase of 0.5 on a 330 spoke becomes 165,
        // shifting the dot halfway along.
        float[] intervals = new float[2];
        intervals[0] = solidLen;
        intervals[1] = spaceLen;
        phase *= (len);
        if (phase < longestDash) {
            phase = longestDash;
        }
        return new DashPathEffect(intervals, phase);
    }

    /**
     * Round caps turn each one-pixel dash into a round blob as wide as the stroke.
     */
    private void stylePaint(Paint paint, int thickness, String color)
    {
        paint.setStrokeWidth(thickness);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * ComposePathEffect applies the inner CornerPathEffect first and the dash after it. paint1
     * uses a zero corner radius and the other paints use 30.
     */
    private void setPhase_20_1(float phase){
        PathEffect phaser =  makeDashEffect(1,length1,length1,phase,0);
        PathEffect dashPathEffect1 = new CornerPathEffect(0f);
        PathEffect pathEffect = new ComposePathEffect(phaser, dashPathEffect1);
        paint1.setPathEffect(pathEffect);
    }

    private void setPhase_20_2(float phase){
        PathEffect phaser =  makeDashEffect(1,length1,length1,phase,0);
        PathEffect dashPathEffect1 = new CornerPathEffect(30f);
        PathEffect pathEffect = new ComposePathEffect(phaser, dashPathEffect1);
        paint2.setPathEffect(pathEffect);
    }

    private void setPhase_20_3(float phase){
        PathEffect phaser =  makeDashEffect(1,length2,length2,phase,0);
        PathEffect dashPathEffect1 = new CornerPathEffect(30f);
        PathEffect pathEffect = new ComposePathEffect(phaser, dashPathEffect1);
        paint3.setPathEffect(pathEffect);
    }

    private void setPhase_20_4(float phase){
        PathEffect phaser =  makeDashEffect(1,length3,length3,phase,0);
        PathEffect dashPathEffect1 = new CornerPathEffect(30f);
        PathEffect pathEffect = new ComposePathEffect(phaser, dashPathEffect1);
        paint4.setPathEffect(pathEffect);
    }

    private void setPhase_20_5(float phase){
        // paint5 draws path5 but is scaled by length2, which was measured on path3.
        PathEffect phaser =  makeDashEffect(1,length2,length2,phase,0);
        PathEffect dashPathEffect1 = new CornerPathEffect(30f);
        PathEffect pathEffect = new ComposePathEffect(phaser, dashPathEffect1);
        paint5.setPathEffect(pathEffect);
    }

    private void setPhase_20_6(float phase){
        PathEffect phaser =  makeDashEffect(1,length1,length1,phase,0);
        PathEffect dashPathEffect1 = new CornerPathEffect(30f);
        PathEffect pathEffect = new ComposePathEffect(phaser, dashPathEffect1);
        paint6.setPathEffect(pathEffect);
    }

    /**
     * Each path is stroked with its matching paint, so a phase set on paintN moves the dash only
     * on pathN.
     */
    private void setWallPaper20(Canvas canvas){
        canvas.drawPath(path1,paint1);
        canvas.drawPath(path2,paint2);
        canvas.drawPath(path3,paint3);
        canvas.drawPath(path4,paint4);
        canvas.drawPath(path5,paint5);
        canvas.drawPath(path6,paint6);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColors = new LinkedList<>();

        possibleColors.add(new String[]{"#2601FDD7"});
        possibleColors.add(new String[]{"#26FFCD02"});
        possibleColors.add(new String[]{"#260BD318"});
        possibleColors.add(new String[]{"#2687CEFA"});
        possibleColors.add(new String[]{"#26FF0000"});
        possibleColors.add(new String[]{"#26FF2D55"});
        possibleColors.add(new String[]{"#26C86EDF"});
        possibleColors.add(new String[]{"#26808000"});
        possibleColors.add(new String[]{"#26F0A30A"});
        possibleColors.add(new String[]{"#26A04000"});
        possibleColors.add(new String[]{"#26CCCCCC"});
        possibleColors.add(new String[]{"#2676608A"});
        possibleColors.add(new String[]{"#2687794E"});
        possibleColors.add(new String[]{"#26D80073"});
        possibleColors.add(new String[]{"#266D8764"});
        possibleColors.add(new String[]{"#26825A2C"});
        possibleColors.add(new String[]{"#264d79ff"});
        possibleColors.add(new String[]{"#26ff6600"});
        possibleColors.add(new String[]{"#266A00FF"});
        possibleColors.add(new String[]{"#261BA1E2"});

        return possibleColors;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        System.currentTimeMillis();
        setWallPaper20(canvas);
    }

    @Override
    public boolean hasCustomColors()
    {
        return true;
    }
}
