/*
 * Builds a single Path of vertical and horizontal stripes once, in the constructor, sized from the
 * given width and height; onDraw only fills black and strokes that path in one colour. Vertical
 * stripes run from the top and bottom edges toward the middle and stop at a gap whose half-height
 * shrinks toward the middle columns. Horizontal stripes come in from beyond the sides and stop at
 * a gap that likewise narrows toward the middle rows. The colour is picked from a palette by index
 * or built from a custom hex value.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class StripePattern extends ThemedBaseView {

    String[] colors;
    Paint paint;
    Path path;
    float unit, spread;
    int halfWidth, halfHeight;

    public StripePattern(Context context, int width, int height, int colorIdx, String customCol, boolean shouldHighlight) {
        super(context);
        if(hasCustomColors() && colorIdx == -1 && null != customCol) {
            // A two-digit alpha prefix is prepended, and it is replaced by a different prefix when
            // highlighting. parseColor, called later in this constructor, throws if customCol is
            // not six hex digits.
            colors = new String[] {"#33" + customCol};
            if (shouldHighlight) {
                colors = new String[] {"#73" + customCol};
            }
        } else {
            List<String[]> colorSet = getPossibleColorList();
            if(null != colorSet && colorIdx >=0 && colorIdx < colorSet.size()) {
                colors = colorSet.get(colorIdx);
            } else {
                colors = colorSet.get(0);
            }
        }

        // width/35 is integer division, so it truncates before widening to float: 1080 gives 30.0,
        // not 30.857. spread then becomes 540 - 30 = 510.
        unit = width/35;

        halfWidth = width/2;
        halfHeight = height/2;

        spread = (float) (width) / 2 - unit;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // The stroke is a fixed 2.2 px whatever the size, with round joins and caps.
        paint.setStrokeWidth(2.2f);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // vertical stripes above and below the central gap
        float x =spread/13.5f;
        // y is how far each column's stripes reach past halfHeight ∓ spread toward the centre. It
        // starts at spread/13.5, about 37.8 for spread 510.
        float y =spread/13.5f;
        // The five index groups below are disjoint and together cover 0–25, and their bodies are
        // identical. Each of the 26 columns therefore gets exactly one set of four segments.
        for(int i=0;i<=25;i++){
            if(i==0 || i==25 || i==4 || i==13 || i==6 || i==19) {
                // On each side the two segments share a start 1.25·spread from the centre.
                // Together they form one stripe from the canvas edge to halfHeight − spread + y
                // above and halfHeight + spread − y below.
                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, halfHeight - spread + y);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, halfHeight + spread -y);

                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, 0);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, height);

            }
            if(i==7 || i==18 || i==9 || i==16 || i==3 || i==22 ) {
                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, halfHeight - spread + y);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, halfHeight + spread -y);

                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, 0);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, height);

            }
            if(i==1 || i==24 || i==5 || i==20 || i==11 || i==14 ) {
                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, halfHeight - spread + y);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, halfHeight + spread -y);

                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, 0);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, height);

            }
            if(i==2 || i==23 || i==8 || i==17 ) {
                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, halfHeight - spread + y);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, halfHeight + spread -y);

                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, 0);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, height);

            }
            if(i==12 || i==21 || i==10 || i==15 ) {
                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, halfHeight - spread + y);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, halfHeight + spread -y);

                path.moveTo(x, halfHeight - (spread*5)/4);
                path.lineTo(x, 0);

                path.moveTo(x, halfHeight + (spread*5)/4);
                path.lineTo(x, height);

            }
            // y grows after columns 0–11, holds after column 12 and then shrinks, so columns i and
            // 25 − i match. Columns 12 and 13 reach furthest: for width 1080, 510 − 13·37.8 leaves
            // a gap of about 18.9 px above and below the centre.
            if(i<=11){
                y+=spread/13.5;
            } else if(i>12) {
                y-=spread/13.5;
            }
            // The step (width − 2·spread/13.5)/25 carries x from spread/13.5 to width −
            // spread/13.5 over 25 steps, about 40.2 px apart for width 1080.
            x+=((width-(2*spread/13.5))/25);
        }

        // horizontal stripes left and right of the central gap
        float lattY=spread/13.5f + unit/17f;
        // Because lattX equals halfWidth, a left stripe ends at x = lattX1 and a right one at
        // halfWidth + lattX − lattX1.
        float lattX=halfWidth;
        float lattX1=spread/13.5f;
        // Rows are placed downward from halfHeight − spread by the accumulated lattY.
        float lattY1=halfHeight-spread;
        // my is 1.25·(halfWidth − unit), 637.5 for width 1080, so each stripe starts beyond the
        // side edge (x = −97.5 on the left) and runs inward.
        float my = ((lattX-unit)*5)/4;

        // This loop uses the same disjoint index groups as the column loop, so every row draws one
        // left and one right stripe at y = lattY1 + lattY.
        for(int i=0;i<=25;i++){
            if(i==0 || i==25 || i==4 || i==13 || i==6 || i==19) {
                path.moveTo(halfWidth-my, lattY1+lattY);
                path.lineTo(halfWidth-lattX+lattX1, lattY1+lattY);
                path.moveTo(halfWidth+my, lattY1+lattY);
                path.lineTo(halfWidth+lattX-lattX1, lattY1+lattY);
            }
            if(i==7 || i==18 || i==9 || i==16 || i==3 || i==22 ) {
                path.moveTo(halfWidth-my, lattY1+lattY);
                path.lineTo(halfWidth-lattX+lattX1, lattY1+lattY);
                path.moveTo(halfWidth+my, lattY1+lattY);
                path.lineTo(halfWidth+lattX-lattX1, lattY1+lattY);
            }
            if(i==1 || i==24 || i==5 || i==20 || i==11 || i==14 ) {
                path.moveTo(halfWidth-my, lattY1+lattY);
                path.lineTo(halfWidth-lattX+lattX1, lattY1+lattY);
                path.moveTo(halfWidth+my, lattY1+lattY);
                path.lineTo(halfWidth+lattX-lattX1, lattY1+lattY);
            }
            if(i==2 || i==23 || i==8 || i==17 ) {
                path.moveTo(halfWidth-my, lattY1+lattY);
                path.lineTo(halfWidth-lattX+lattX1, lattY1+lattY);
                path.moveTo(halfWidth+my, lattY1+lattY);
                path.lineTo(halfWidth+lattX-lattX1, lattY1+lattY);
            }
            if(i==12 || i==21 || i==10 || i==15 ) {
                path.moveTo(halfWidth-my, lattY1+lattY);
                path.lineTo(halfWidth-lattX+lattX1, lattY1+lattY);
                path.moveTo(halfWidth+my, lattY1+lattY);
                path.lineTo(halfWidth+lattX-lattX1, lattY1+lattY);
            }
            // lattX1 grows by halfWidth/13.5 (40 for width 1080) through row 11, holds after row
            // 12 and then shrinks. The middle rows therefore end about 22 px either side of the
            // centre.
            if(i<=11){
                lattX1+=lattX/13.5;
            } else if(i>12) {
                lattX1-=lattX/13.5;
            }
            // Row pitch has three bands: after rows 0–7, after rows 8–16, and after row 17 onward.
            // For width 1080 these are about 37.2, 38.6 and 36.9 px. They depend on width only, so
            // the rows span the same height on any canvas height.
            if(i<8){
                lattY+=(width-(4*spread/13.5))/25;
            }
            if(i>=8 && i<=16){
                lattY+=(width-(2*spread/13.5))/26;
            }
            if(i>16){
                lattY+=(width-(2*spread/13.5))/27.2;
            }
        }

    }
    /**
     * Builds a fresh 20-entry list on each call; its order decides which colour each colorIdx
     * selects.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorSets = new LinkedList<>();
        colorSets.add(new String[] {"#26FF0000"});
        colorSets.add(new String[] {"#26FFCD02"});
        colorSets.add(new String[] {"#260BD318"});
        colorSets.add(new String[] {"#2687CEFA"});
        colorSets.add(new String[] {"#2601FDD7"});
        colorSets.add(new String[] {"#26FF2D55"});
        colorSets.add(new String[] {"#26C86EDF"});

        colorSets.add(new String[] {"#26808000"});
        colorSets.add(new String[] {"#26F0A30A"});
        colorSets.add(new String[] {"#26A04000"});

        colorSets.add(new String[] {"#26CCCCCC"});
        colorSets.add(new String[] {"#2676608A"});
        colorSets.add(new String[] {"#2687794E"});
        colorSets.add(new String[] {"#26D80073"});
        colorSets.add(new String[] {"#266D8764"});
        colorSets.add(new String[] {"#26825A2C"});

        colorSets.add(new String[] {"#264d79ff"});
        colorSets.add(new String[] {"#26ff6600"});
        colorSets.add(new String[] {"#266A00FF"});
        colorSets.add(new String[] {"#261BA1E2"});
        return colorSets;
    }

    /**
     * onDraw only fills black and strokes the prebuilt path, so the stripes follow the width and
     * height given at construction.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        canvas.drawPath(path, paint);
    }

    /**
     * Returning true enables the constructor's custom-colour branch for colorIdx -1.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }

}
