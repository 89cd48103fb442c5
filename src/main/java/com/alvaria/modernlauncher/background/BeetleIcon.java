/*
 * Draws a fixed, left-right symmetric line figure in one theme colour on a black background as a
 * custom view. The constructor derives every length from the given width and picks the colour
 * string. The lengths are a unit of width/35, a radius r of width/3, and fractions and multiples
 * of each. onDraw only combines those precomputed values. One Path and two Paints are shared by
 * every shape, so onDraw resets the path and reconfigures the paints before each stage, and
 * whatever the last stage left set carries into the next draw. The highlighted flag only raises
 * the alpha of each colour.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class BeetleIcon extends ThemedBaseView {
    private final String[] colors;
    private final Paint fillPaint;
    private final Path path;
    private final Paint strokePaint;
    /**
     * Base length, width/35; for example, width 350 gives unit 10, so two to seven are 20 to 70,
     * half is 5 and oneByFour is 2.5.
     */
    private final float unit;
    private final float height;
    private boolean highlighted;
    private final float x0;
    private final float y0;
    /**
     * Width/3; r1 to r8 are fixed fractions of it (r/2, r/3, r/4, r/5, r/6, r/8, 3r/4, 5r/4), so
     * width 350 gives r ≈ 116.7, r3 ≈ 29.2 and r8 ≈ 145.8.
     */
    private final float r;
    private final float twoR;
    private final float r1;
    private final float r2;
    private final float r3;
    private final float r4;
    private final float r5;
    private final float r6;
    private final float r7;
    private final float r8;
    private final float two;
    private final float three;
    private final float four;
    private final float five;
    private final float six;
    private final float seven;
    private final float half;
    private final float oneByFour;
    private final float oneAndHalf;
    private final float threeByfour;
    private final float fiveByHalf;
    private final CornerPathEffect effect;
    private final BlurMaskFilter blurFilter;
    public BeetleIcon(Context context,final float width,final float height,final int colorNum,final String colorString,final boolean highlighted) {
        super(context);
        this.highlighted=highlighted;
        this.height=height;
        unit=width/35;
        x0=width/2;
        // The reference point sits at 40% of the height; most shapes reach further below it (down
        // to y0+twoR+six) than above it (up to y0-r-three).
        y0=height*40/100;
        r=width/3;
        twoR=r*2;
        r1=r/2;
        r2=r/3;
        r3=r/4;
        r4=r/5;
        r5=r/6;
        r6=r/8;
        r7=r*3/4;
        r8=r*5/4;
        two=2*unit;
        three=3*unit;
        four=4*unit;
        five=5*unit;
        six=6*unit;
        seven=7*unit;
        half=unit/2;
        oneByFour=unit/4;
        oneAndHalf=3*unit/2;
        threeByfour=3*unit/4;
        fiveByHalf=5*unit/2;
        // A caller-supplied colour is used only when colorNum is -1 and colorString is non-null.
        // An index inside the list picks that entry, and any other index, including -1 without a
        // string, falls back to entry 0.
        if (hasCustomColors() && colorNum == -1 && colorString != null) {
            colors =  new String[] { colorString };
        } else {
            List<String[]> colorCodes = getPossibleColorList();
            if (colorCodes != null && colorNum >= 0 && colorNum < colorCodes.size()) {
                colors = withoutAlpha(colorCodes.get(colorNum));
            } else {
                colors = withoutAlpha(colorCodes.get(0));
            }
        }
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(2.2f);
        // onDraw overwrites this width, colour and style before its first stroke, so these values
        // only describe the paint before the first draw.
        strokePaint.setColor(Color.parseColor("#4D" + colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Corner rounding of radius unit, shared by both paints and switched on and off at
        // different stages of onDraw.
        effect = new CornerPathEffect(unit);
        blurFilter = new BlurMaskFilter(half, BlurMaskFilter.Blur.NORMAL);
    }
    @Override
    public List<String[]> getPossibleColorList() {
        // Twenty single-element entries in #AARRGGBB form, all with the same alpha byte. The
        // constructor passes the chosen entry through withoutAlpha, and onDraw then puts its own
        // alpha prefix in front.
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Clears the corner effect left by the previous draw so the first two outlines keep sharp
        // joints.
        strokePaint.setPathEffect(null);
        strokePaint.setStrokeWidth(unit/6);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Faint stage: alpha 0x59 (about 35%) when highlighted, 0x33 (20%) otherwise.
        if(highlighted) {
            strokePaint.setColor(Color.parseColor("#59" + colors[0]));
        }
        else {
            strokePaint.setColor(Color.parseColor("#33" + colors[0]));
        }
        // Upper edge: short hooks at each end joined by a curve whose control point lies at y0+r1,
        // below the endpoints at y0+r3-three, so it sags downward.
        path.reset();
        path.moveTo(x0-r-unit,y0+r3-two);
        path.lineTo(x0-r,y0+r3);
        path.lineTo(x0-r+unit,y0+r3-three);
        path.quadTo(x0,y0+r1,x0+r-unit,y0+r3-three);
        path.lineTo(x0+r,y0+r3);
        path.lineTo(x0+r+unit,y0+r3-two);
        canvas.drawPath(path,strokePaint);
        // Lower outline runs from (x0-r, y0+r3) down and around to (x0+r, y0+r3), with a small
        // notch on each side of the centre.
        path.reset();
        path.moveTo(x0-r,y0+r3);
        path.quadTo(x0-r,y0+r1,x0-r4-half,y0+r2+two);
        path.lineTo(x0-r4,y0+r2+unit);
        path.quadTo(x0,y0+r1,x0+r4,y0+r2+unit);
        path.lineTo(x0+r4+half,y0+r2+two);
        path.quadTo(x0+r,y0+r1,x0+r,y0+r3);
        canvas.drawPath(path,strokePaint);
        // From here until the bottom band, strokes get rounded corners.
        strokePaint.setPathEffect(effect);
        if(highlighted) {
            strokePaint.setColor(Color.parseColor("#8C" + colors[0]));
        }
        else {
            strokePaint.setColor(Color.parseColor("#66" + colors[0]));
        }
        // Turns fillPaint into a blurred, half-transparent white stroke of width unit/5, replacing
        // the constructor's black fill. It is drawn under each coloured stroke as a glow.
        fillPaint.setMaskFilter(blurFilter);
        fillPaint.setPathEffect(effect);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.parseColor("#80ffffff"));
        fillPaint.setStrokeWidth(unit/5);
        // Left closed shape; the right one below mirrors it by flipping the sign of every x offset
        // from x0.
        path.reset();
        path.moveTo(x0-r+oneAndHalf,y0+r3+half);
        path.quadTo(x0-r+four,y0+r1-unit,x0-r4-(five/4),y0+r2+unit);
        path.lineTo(x0-r4-half,y0+r2-unit);
        // Shared by both mirrored shapes so their upper points line up.
        float wingTipY=y0+r3-five/4;
        path.quadTo(x0-r+three,y0+r1-three,x0-r+oneAndHalf,wingTipY);
        path.close();
        // The glow is drawn first so the coloured stroke lands on top of it.
        canvas.drawPath(path,fillPaint);
        canvas.drawPath(path,strokePaint);
        path.reset();
        path.moveTo(x0+r-oneAndHalf,y0+r3+half);
        path.quadTo(x0+r-four,y0+r1-unit,x0+r4+(five/4),y0+r2+unit);
        path.lineTo(x0+r4+half,y0+r2-unit);
        path.quadTo(x0+r-three,y0+r1-three,x0+r-oneAndHalf,wingTipY);
        path.close();
        canvas.drawPath(path,fillPaint);
        canvas.drawPath(path,strokePaint);
        // Back to the faint alpha for the limbs, head and bottom band.
        if(highlighted) {
            strokePaint.setColor(Color.parseColor("#59" + colors[0]));
        }
        else {
            strokePaint.setColor(Color.parseColor("#33" + colors[0]));
        }
        // Each moveTo starts a new subpath, so both upper limbs, the two arcs and the trapezoid
        // above the body all go out in one drawPath call.
        path.reset();
        float upperLegStartY=y0+r3-four;
        path.moveTo(x0-r+threeByfour,upperLegStartY);
        path.quadTo(x0-r-unit,y0-r1,x0-r,y0-r);
        float upperLegEndY=y0+r3-five;
        path.quadTo(x0-r-two,y0-r1,x0-r-half,upperLegEndY);
        float upperLegFootY=y0+r3-fiveByHalf;
        path.lineTo(x0-r-unit,upperLegFootY);
        path.moveTo(x0+r-threeByfour,upperLegStartY);
        path.quadTo(x0+r+unit,y0-r1,x0+r,y0-r);
        path.quadTo(x0+r+two,y0-r1,x0+r+half,upperLegEndY);
        path.lineTo(x0+r+unit,upperLegFootY);
        path.moveTo(x0-r+half,y0-r-half);
        path.quadTo(x0-(twoR/3),y0-r-three,x0-r3,y0-r-three);
        path.moveTo(x0-r3,y0-r-two);
        path.lineTo(x0-r5,y0-r1);
        path.lineTo(x0+r5,y0-r1);
        path.lineTo(x0+r3,y0-r-two);
        path.moveTo(x0+r-half,y0-r-half);
        path.quadTo(x0+(twoR/3),y0-r-three,x0+r3,y0-r-three);
        canvas.drawPath(path,strokePaint);
        // Lower limbs: each side is a two-curve stroke plus a separate inner curve, mirrored about
        // x0.
        path.reset();
        path.moveTo(x0-r-unit,y0+r3-unit);
        float lowerLegMidY=y0+r*3/2-three;
        path.quadTo(x0-r8-unit,y0+r1,x0-r+two,lowerLegMidY);
        path.quadTo(x0-r+four,y0+twoR-five,x0-r+three,y0+twoR-unit);
        float lowerLegStartY=y0+3*r/2-five;
        path.moveTo(x0-r+unit-oneByFour,lowerLegStartY);
        path.quadTo(x0-r+six,y0+twoR-five,x0-r+five,y0+r*2);
        path.moveTo(x0+r+unit,y0+r3-unit);
        path.quadTo(x0+r8+unit,y0+r1,x0+r-two,lowerLegMidY);
        path.quadTo(x0+r-four,y0+twoR-five,x0+r-three,y0+twoR-unit);
        path.moveTo(x0+r-unit+oneByFour,lowerLegStartY);
        path.quadTo(x0+r-six,y0+twoR-five,x0+r-five,y0+r*2);
        canvas.drawPath(path,strokePaint);
        // Sharp corners again, so the zigzag below keeps its points.
        strokePaint.setPathEffect(null);
        path.reset();
        // An upper zigzag across y0+twoR, then a separate lower band traced from right back to
        // left between y0+twoR+three and y0+twoR+six.
        path.moveTo(x0-r+two,y0+twoR+two);
        path.lineTo(x0-r+three,y0+twoR-oneByFour);
        path.lineTo(x0-r+five,y0+twoR+two);
        path.lineTo(x0-r+six,y0+twoR);
        path.lineTo(x0+r-six,y0+twoR);
        path.lineTo(x0+r-five,y0+twoR+two);
        path.lineTo(x0+r-three,y0+twoR-oneByFour);
        path.lineTo(x0+r-two,y0+twoR+two);
        path.moveTo(x0+r-two,y0+twoR+fiveByHalf);
        path.lineTo(x0+r-five,y0+twoR+six);
        path.lineTo(x0+r-seven,y0+twoR+four);
        path.lineTo(x0+fiveByHalf,y0+twoR+four);
        path.lineTo(x0+two,y0+twoR+three);
        path.lineTo(x0-two,y0+twoR+three);
        path.lineTo(x0-fiveByHalf,y0+twoR+four);
        path.lineTo(x0-r+seven,y0+twoR+four);
        path.lineTo(x0-r+five,y0+twoR+six);
        path.lineTo(x0-r+two,y0+twoR+fiveByHalf);
        canvas.drawPath(path,strokePaint);
        canvas.drawLine(x0-r+seven,y0+twoR+three,x0-r+six+half,y0+twoR+unit,strokePaint);
        canvas.drawLine(x0+r-seven,y0+twoR+three,x0+r-six-half,y0+twoR+unit,strokePaint);
        // Two small rings of radius half at x0±r1, one unit above y0-r.
        canvas.drawCircle(x0-r1,y0-r-unit,half,strokePaint);
        canvas.drawCircle(x0+r1,y0-r-unit,half,strokePaint);
        if(highlighted) {
            strokePaint.setColor(Color.parseColor("#8C" + colors[0]));
        }
        else {
            strokePaint.setColor(Color.parseColor("#66" + colors[0]));
        }
        // Three concentric rings centred at height-r7, measured from the bottom rather than from
        // y0. Each is drawn as glow, then coloured stroke, with radii r3 > r5 > r6 (about 29.2,
        // 19.4 and 14.6 for width 350).
        canvas.drawCircle(x0,height-r7,r3,fillPaint);
        canvas.drawCircle(x0,height-r7,r3,strokePaint);
        canvas.drawCircle(x0,height-r7,r5,fillPaint);
        canvas.drawCircle(x0,height-r7,r5,strokePaint);
        canvas.drawCircle(x0,height-r7,r6,fillPaint);
        canvas.drawCircle(x0,height-r7,r6,strokePaint);
    }
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
