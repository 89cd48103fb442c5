/*
 * Draws a glowing disc in the centre of a black view, surrounded by fourteen concentric rings of
 * short dotted arcs in one theme colour. The constructor derives all lengths from the width and
 * chooses the colour: colorString when colorNum is -1, otherwise a list entry by index, otherwise
 * entry 0. It also builds a PathDashPathEffect from a tiny circle, which onDraw applies so each
 * arc is stamped as a row of dots. One Paint serves every shape, so onDraw resets its effect, mask
 * filter, style and colour before each stage.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class DotRingIcon extends ThemedBaseView {
    private final float ringOffset;
    private final float ringSpacing;
    private final float ringBase;
    private final float controlOffset;
    private final float centerY;
    private final float dotRadius;
    private final float size;
    private final float unit;
    private final float centerX;
    private final RectF oval;
    private final Path path;
    private final Paint dotPaint;
    private final BlurMaskFilter blurFilter;
    private final PathDashPathEffect dashEffect;
    private final String[] colors;
    private final boolean highlighted;
    /**
     * Scratch values overwritten for every arc in onDraw; alpha is the angular step in degrees
     * between arcs.
     */
    float controlX;
    float controlY;
    float pointX;
    float pointY;
    float alpha;
    float ringUnit;
    public DotRingIcon(final Context context,final float width,final float height,final int colorNum,final String colorString,final boolean highlighted) {
        super(context);
        this.size=width;
        this.highlighted=highlighted;
        // For example, width 400 gives unit 10, ringUnit ≈ 26.7, dotRadius 50, ringSpacing 35,
        // ringOffset 7.5, ringBase ≈ 53.3 and controlOffset ≈ 3.3.
        this.unit=width/40;
        this.centerX=width/2;
        this.centerY=height/2;
        this.ringUnit=width/15;
        this.dotRadius=width/8;
        this.ringSpacing=(7*unit)/2;
        this.ringOffset=(3*unit)/4;
        this.ringBase=2*ringUnit;
        this.controlOffset=ringUnit/8;
        // Same rule as the other icons: the string wins only with colorNum -1; an out-of-range
        // index falls back to entry 0.
        if (hasCustomColors() && colorNum == -1 && colorString != null) {
            colors = new String[] { colorString };
            } else {
            List<String[]> colorCodes = getPossibleColorList();
            if (colorCodes != null && colorNum >= 0 && colorNum < colorCodes.size()) {
            colors = withoutAlpha(colorCodes.get(colorNum));
            } else {
            colors = withoutAlpha(colorCodes.get(0));
        }
     }
        oval = new RectF();
        path=new Path();
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStrokeWidth(2.2f);
        dotPaint.setColor(Color.parseColor("#4D" + colors[0]));
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setDither(true);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        // Blur radius of 5*unit (50 for width 400) spreads the centre disc's colour well past its
        // edge.
        blurFilter=new BlurMaskFilter(5*unit,BlurMaskFilter.Blur.NORMAL);
        path.reset();
        // The stamp is a circle of radius unit/4 at the origin. The effect repeats it every unit
        // of length along a stroked path, rotated to follow the path.
        path.addCircle(0,0,unit/4,Path.Direction.CW);
        dashEffect=new PathDashPathEffect(path,unit,0,PathDashPathEffect.Style.ROTATE);
    }
        @Override
        public List<String[]> getPossibleColorList() {
            List<String[]> colorList = new LinkedList<>();
            colorList.add(new String[] { "#26FF0000" });
            colorList.add(new String[] { "#26FFCD02" });
            colorList.add(new String[] { "#260BD318" });
            colorList.add(new String[] { "#2687CEFA" });
            colorList.add(new String[] { "#2601FDD7" });
            colorList.add(new String[] { "#26FF2D55" });
            colorList.add(new String[] { "#26C86EDF" });
            colorList.add(new String[] { "#26808000" });
            colorList.add(new String[] { "#26F0A30A" });
            colorList.add(new String[] { "#26A04000" });
            colorList.add(new String[] { "#26CCCCCC" });
            colorList.add(new String[] { "#2676608A" });
            colorList.add(new String[] { "#2687794E" });
            colorList.add(new String[] { "#26D80073" });
            colorList.add(new String[] { "#266D8764" });
            colorList.add(new String[] { "#26825A2C" });
            colorList.add(new String[] { "#264d79ff" });
            colorList.add(new String[] { "#26ff6600" });
            colorList.add(new String[] { "#266A00FF" });
            colorList.add(new String[] { "#261BA1E2" });
            return colorList;
        }
        @Override
        protected void onDraw(Canvas canvas){
            super.onDraw(canvas);
            canvas.drawColor(Color.BLACK);
            dotPaint.setPathEffect(null);
            dotPaint.setMaskFilter(null);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(Color.BLACK);
            // A solid black disc goes down first; the blurred coloured disc at the same radius is
            // drawn over it, leaving a soft halo.
            canvas.drawCircle(centerX,centerY,dotRadius,dotPaint);
            dotPaint.setMaskFilter(blurFilter);
            dotPaint.setStyle(Paint.Style.FILL);
            if(highlighted) {
                dotPaint.setColor(Color.parseColor("#59" + colors[0]));
            }
            else {
                dotPaint.setColor(Color.parseColor("#1A" + colors[0]));
            }
            canvas.drawCircle(centerX,centerY,dotRadius,dotPaint);
            ringUnit=size/15;
            // Arcs from here are drawn only as dots from dashEffect, with no blur.
            dotPaint.setPathEffect(dashEffect);
            dotPaint.setMaskFilter(null);
            dotPaint.setStyle(Paint.Style.STROKE);
            if(highlighted) {
                dotPaint.setColor(Color.parseColor("#73" + colors[0]));
            }
            else {
                dotPaint.setColor(Color.parseColor("#33" + colors[0]));
            }
            dotPaint.setStrokeWidth(unit/4);
            // A 40-degree step gives 360/40 = 9 arcs per ring.
            alpha=40;
            // The outer radius of ring i is ringBase+ringOffset+i*ringSpacing. For width 400 this
            // runs from about 60.8 for ring 0 to about 515.8 for ring 13, well past the 200 half
            // width, so the outer rings reach beyond the view's edges.
            for(int i=0;i<14;i++){
                oval.set(centerX-ringBase-i*ringSpacing,
                        centerY-ringBase-i*ringSpacing,
                        centerX+ringBase+i*ringSpacing,
                        centerY+ringBase+i*ringSpacing);
                for(int j=0;j<(360/alpha);j++){
                    path.reset();
                    // On even rings each arc runs from j*40-20 to j*40-60 degrees. Its control
                    // point at j*40-45 degrees uses radius controlOffset+i*ringSpacing, far closer
                    // to the centre, so the arc bows inward. For j=0 on ring 0, the arc goes from
                    // -20° to -60° at radius ≈ 60.8, with control at ≈ 3.3.
                    if(i%2==0) {
                        pointX = (float) (centerX + (ringBase + ringOffset + (i * ringSpacing)) * Math.cos(Math.toRadians((j * alpha) - 20)));
                        pointY = (float) (centerY + (ringBase + ringOffset + (i * ringSpacing)) * Math.sin(Math.toRadians((j * alpha) - 20)));
                        path.moveTo(pointX, pointY);
                        controlX = (float) (centerX + (controlOffset + (i * ringSpacing)) * Math.cos(Math.toRadians((j * alpha) - 45)));
                        controlY = (float) (centerY + (controlOffset + (i * ringSpacing)) * Math.sin(Math.toRadians((j * alpha) - 45)));
                        pointX = (float) (centerX + (ringBase + ringOffset + (i * ringSpacing)) * Math.cos(Math.toRadians((j * alpha) - 60)));
                        pointY = (float) (centerY + (ringBase + ringOffset + (i * ringSpacing)) * Math.sin(Math.toRadians((j * alpha) - 60)));
                    }
                    else {
                        // odd rings are turned by a further 20 radians
                        pointX = (float) (centerX + (ringBase + ringOffset + (i * ringSpacing)) * Math.cos(Math.toRadians((j * alpha) - 20) - 20));
                        pointY = (float) (centerY + (ringBase + ringOffset + (i * ringSpacing)) * Math.sin(Math.toRadians((j * alpha) - 20) - 20));
                        path.moveTo(pointX, pointY);
                        controlX = (float) (centerX + (controlOffset + (i * ringSpacing)) * Math.cos(Math.toRadians((j * alpha) - 45) - 20));
                        controlY = (float) (centerY + (controlOffset + (i * ringSpacing)) * Math.sin(Math.toRadians((j * alpha) - 45) - 20));
                        pointX = (float) (centerX + (ringBase + ringOffset + (i * ringSpacing)) * Math.cos(Math.toRadians((j * alpha) - 60) - 20));
                        pointY = (float) (centerY + (ringBase + ringOffset + (i * ringSpacing)) * Math.sin(Math.toRadians((j * alpha) - 60) - 20));
                    }
                    // Each arc is its own path, reset at the top of the inner loop, so arcs are
                    // never joined to one another.
                    path.quadTo(controlX, controlY, pointX, pointY);
                    canvas.drawPath(path, dotPaint);
                }
            }
        }
        @Override
        public boolean hasCustomColors() {
            return true;
        }
    }
