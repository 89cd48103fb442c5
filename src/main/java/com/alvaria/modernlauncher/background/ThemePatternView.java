/*
 * Paints a fixed decorative background on black: two translucent bars, two plain discs, grids and
 * rings of blurred dots, hatch lines and a fan of curved spokes, all placed as percentages of the
 * view size. The constructor picks a pair of colour strings, either the accent colour with two
 * alpha prefixes or one palette entry, and precomputes every length from width and height. onDraw
 * then resets its two paints and draws the shapes in a fixed order, reusing scratch fields for
 * each ring's centre and angle.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class ThemePatternView extends ThemedBaseView{

    private final float width;
    private final float height;

    /**
     * The blur radius is a fixed 10 and does not scale with unit, so on narrow views the halo
     * grows large relative to dotRadius.
     */
    private final BlurMaskFilter blur = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);

    /**
     * solidPaint is recoloured several times per frame (colors[1], black, colors[0]), while
     * blurPaint always uses colors[0] with the blur mask.
     */
    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Two entries: index 0 colours the blurred halos and the hatch lines, and index 1 colours the
     * solid bars and discs; both must parse with Color.parseColor.
     */
    private final String[] colors;
    /**
     * One hundredth of the width; almost every horizontal and radial size is a multiple of it,
     * e.g. width 1080 gives unit 10.8, barWidth 216, stepSize 32.4 and dotRadius 5.4.
     */
    private final float unit;
    private final Path path = new Path();
    /**
     * A quarter unit; shifting the spoke control points by this much gives each curved spoke its
     * thickness.
     */
    private final float controlOffset;

    private final float dotRadius;
    private final float barWidth;
    private final float stepSize;
    private final float startX;
    private final float endX;
    private final float circleRadius;
    /**
     * One hundredth of the height, used both as the vertical spacing of the hatch lines and as the
     * sideways slant of the bottom dashes.
     */
    private final float lineStep;
    private final float bigRadius;
    private final float topY;

    /**
     * Scratch state shared by the ring loops; the second loop of each pair reads centerX and
     * centerY left by the first, so those assignments must stay before the pair.
     */
    private float spokeRadius;
    private double angleRad;
    private float centerX;
    private float centerY;
    private float pointX;
    private float pointY;
    private float controlX;
    private float controlY;

    public ThemePatternView(Context context, int width, int height, int themeContentColorIndex, String themeAccentColor, boolean canShowWallpaper) {
        super(context);
        // hasCustomColors is true here, so the accent branch runs only when the index is -1 and an
        // accent is given; the two-digit prefix becomes the alpha byte of #AARRGGBB, so the accent
        // must be six hex digits or parseColor throws in onDraw.
        if(hasCustomColors() && themeContentColorIndex == -1 && themeAccentColor !=null) {
            // When the wallpaper can show, both alpha prefixes are higher than in the other
            // branch.
            if(canShowWallpaper) {
                colors = new String[]{"#73"+themeAccentColor, "#66"+themeAccentColor};
            } else {
                colors = new String[]{"#4D"+themeAccentColor, "#1A"+themeAccentColor};
            }
        } else {
            List<String[]> colorList=getPossibleColorList();
            // An out-of-range index, including -1 with a null accent, falls back to the first
            // palette pair.
            if(colorList != null && themeContentColorIndex >= 0 && themeContentColorIndex < colorList.size()) {
                colors = colorList.get(themeContentColorIndex);
            } else {
                colors = colorList.get(0);
            }
        }

        this.width = width;
        this.height = height;
        unit=this.width/100;
        this.controlOffset = unit / 4;
        this.dotRadius=unit/2;
        this.barWidth = 20 * unit;
        this.stepSize = 3 * unit;
        this.startX = 23 * unit;
        this.endX = 38 * unit;
        this.circleRadius = 3 * unit;
        this.lineStep = this.height / 100;
        this.bigRadius = 13 * unit;
        // Uses the int parameter with a float divisor, so nothing is truncated: height 1920 gives
        // topY 288.
        this.topY = 15 * height / 100.0F;
    }

    @Override
    public List<String[]> getPossibleColorList(){
        List<String[]> colorList=new LinkedList<>();
        colorList.add(new String[]{"#4D6e52ec","#1A6e52ec"});
        colorList.add(new String[]{"#4DFF0000","#1AFF0000"});
        colorList.add(new String[]{"#4DFFCD02","#1AFFCD02"});
        colorList.add(new String[]{"#4D0BD318","#1A0BD318"});
        colorList.add(new String[]{"#4D87CEFA","#1A87CEFA"});
        colorList.add(new String[]{"#4Db3ffb3","#1Ab3ffb3"});
        colorList.add(new String[]{"#4DC86EDF","#1AC86EDF"});
        colorList.add(new String[]{"#4D808000","#1A808000"});
        colorList.add(new String[]{"#4DF0A30A","#1AF0A30A"});
        colorList.add(new String[]{"#4DA04000","#1AA04000"});
        colorList.add(new String[]{"#4DCCCCCC","#1ACCCCCC"});
        colorList.add(new String[]{"#4D76608A","#1A76608A"});
        colorList.add(new String[]{"#4D87794E","#1A87794E"});
        colorList.add(new String[]{"#4DD80073","#1AD80073"});
        colorList.add(new String[]{"#4D6D8764","#1A6D8764"});
        colorList.add(new String[]{"#4D825A2C","#1A825A2C"});
        colorList.add(new String[]{"#4D4d79ff","#1A4d79ff"});
        colorList.add(new String[]{"#4Dff6600","#1Aff6600"});
        colorList.add(new String[]{"#4D6A00FF","#1A6A00FF"});
        colorList.add(new String[]{"#4D1BA1E2","#1A1BA1E2"});

        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling black first makes every translucent colour blend over black instead of over
        // whatever lay behind the view.
        canvas.drawColor(Color.BLACK);
        // Paints are reconfigured on every frame because the previous frame leaves solidPaint set
        // to colors[0].
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setColor(Color.parseColor(colors[1]));
        solidPaint.setStrokeWidth(dotRadius);
        blurPaint.setMaskFilter(blur);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setColor(Color.parseColor(colors[0]));
        blurPaint.setStrokeWidth(dotRadius);

        // Left bar from x 0 to 20 units, spanning 15% to 55% of the height; with 1920 high that is
        // y 288 to 1056.
        canvas.drawRect(0, topY, barWidth, 55 * height /100, solidPaint);
        // Bottom-right block from 85 units to the right edge, covering 65% of the height down to
        // the bottom.
        canvas.drawRect(85 * unit, 65 * height /100, width, height, solidPaint);

        float x,y;
        // The inner loop has no initialiser, so x must be put back to startX after each row or
        // only the first row would be drawn.
        x=startX;
        y=0;
        solidPaint.setColor(Color.BLACK);
        for (;y<=25 * height /100; y+=stepSize) {
            for (; x <= endX; x+=stepSize)  {
                // The black disc goes down first so the centre stays dark beneath the translucent
                // blurred halo.
                canvas.drawCircle(x, y, dotRadius, solidPaint);
                canvas.drawCircle(x, y, dotRadius, blurPaint);
            }
            x=startX;
        }
        // A second identical pass; the translucent halos composite again, so removing it visibly
        // lightens the grid.
        x=startX;
        y=0;
        for (;y<=25 * height /100; y+=stepSize) {
            for (; x <= endX; x+=stepSize)  {
                canvas.drawCircle(x, y, dotRadius, solidPaint);
                canvas.drawCircle(x, y, dotRadius, blurPaint);
            }
            x=startX;
        }
        solidPaint.setColor(Color.parseColor(colors[1]));
        // The centre sits one radius below topY, so the disc's top edge touches the line where the
        // left bar starts.
        canvas.drawCircle(90 * unit, topY + circleRadius, circleRadius, solidPaint);

        solidPaint.setColor(Color.BLACK);
        // The ring is centred on the right edge; 30 steps of 12 degrees make a full turn, x uses
        // sin and y uses cos, so value 0 sits straight below the centre and values 1 to 14 land
        // past the right edge. With 1080x1920, centerY is 828 and value 20 (240 degrees) gives
        // (846.2, 693).
        centerX = width;
        centerY = topY + 50 * unit;
        for (int value=0;value<30;value++) {
            spokeRadius = 25 * unit;
            angleRad = value * 12 * Math.PI / 180;
            pointX = (float) (centerX+spokeRadius * Math.sin(angleRad));
            pointY = (float) (centerY+spokeRadius * Math.cos(angleRad));
            controlX = (float) (centerX+(spokeRadius/2) * Math.sin(angleRad));
            controlY = (float) (centerY+(spokeRadius/2) * Math.cos(angleRad));

            if(value >=0 & value <=15){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >15 & value <=30){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >30 & value <=45){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >45 & value <60){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
        }

        // Repeats the same ring using the centre set before the first pass, stacking the halos a
        // second time.
        for (int value=0;value<30;value++) {
            spokeRadius = 25 * unit;
            angleRad = value * 12 * Math.PI / 180;
            pointX = (float) (centerX+spokeRadius * Math.sin(angleRad));
            pointY = (float) (centerY+spokeRadius * Math.cos(angleRad));
            controlX = (float) (centerX+(spokeRadius/2) * Math.sin(angleRad));
            controlY = (float) (centerY+(spokeRadius/2) * Math.cos(angleRad));

            if(value >=0 & value <=15){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >15 & value <=30){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >30 & value <=45){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >45 & value <60){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
        }

        // The centre is one radius above the bottom, so the disc touches the bottom edge; at 10
        // units from the left with radius 13, its left 3 units are clipped.
        x = 10 * unit;
        y = height - bigRadius;
        solidPaint.setColor(Color.parseColor(colors[1]));
        canvas.drawCircle(x, y, bigRadius, solidPaint);

        solidPaint.setColor(Color.BLACK);
        // Rings the big disc with dots 18 units out, 5 units beyond its edge.
        centerX = 10 * unit;
        centerY = height - bigRadius;
        for (int value=0;value<30;value++) {
            spokeRadius = 18 * unit;
            angleRad = value * 12 * Math.PI / 180;
            pointX = (float) (centerX + spokeRadius * Math.sin(angleRad));
            pointY = (float) (centerY + spokeRadius * Math.cos(angleRad));
            controlX = (float) (centerX + (spokeRadius / 2) * Math.sin(angleRad));
            controlY = (float) (centerY + (spokeRadius / 2) * Math.cos(angleRad));

            if (value >= 0 & value <= 15) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            } else if (value > 15 & value <= 30) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            } else if (value > 30 & value <= 45) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            } else if (value > 45 & value < 60) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            }
        }

        // Second pass over the same ring, relying on the centre set before the loop above.
        for (int value=0;value<30;value++) {
            spokeRadius = 18 * unit;
            angleRad = value * 12 * Math.PI / 180;
            pointX = (float) (centerX + spokeRadius * Math.sin(angleRad));
            pointY = (float) (centerY + spokeRadius * Math.cos(angleRad));
            controlX = (float) (centerX + (spokeRadius / 2) * Math.sin(angleRad));
            controlY = (float) (centerY + (spokeRadius / 2) * Math.cos(angleRad));

            if (value >= 0 & value <= 15) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            } else if (value > 15 & value <= 30) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            } else if (value > 30 & value <= 45) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            } else if (value > 45 & value < 60) {
                canvas.drawCircle(pointX, pointY, dotRadius, solidPaint);
                canvas.drawCircle(pointX, pointY, dotRadius, blurPaint);
            }
        }

        // Bottom-right grid from 77 to 92 units wide and 68% of the height downward, overlapping
        // the block that starts at 85 units; here x is reset by the inner for itself.
        solidPaint.setColor(Color.BLACK);
        y = 68 * height/100;
        for(;y<=height;y+=stepSize) {
            for(x = 77*unit; x<=92*unit ; x+=stepSize) {
                canvas.drawCircle(x, y, dotRadius, solidPaint);
                canvas.drawCircle(x, y, dotRadius, blurPaint);
            }
        }
        // Duplicate pass that stacks the halos again.
        y = 68 * height/100;
        for(;y<=height;y+=stepSize) {
            for(x = 77*unit; x<=92*unit ; x+=stepSize) {
                canvas.drawCircle(x, y, dotRadius, solidPaint);
                canvas.drawCircle(x, y, dotRadius, blurPaint);
            }
        }

        // The hatch lines take colors[0] without the blur; drawLine strokes with strokeWidth
        // dotRadius whatever the fill style.
        solidPaint.setColor(Color.parseColor(colors[0]));
        y = 28 * height/100;
        for(;y<=38 * height/100;y+=lineStep) {
            // Each line runs from the bar's right edge at 20 units to startX at 23 units and drops
            // one lineStep, so roughly eleven lines bridge the gap between the bar and the top
            // grid between 28% and 38% of the height.
            canvas.drawLine(barWidth,y,startX,y+lineStep,solidPaint);
        }
        x = 52 * unit;
        y = 90 * height/100;
        // Dashes every 2 units from 52 to 72 units at 90% of the height, each slanting down-left
        // by lineStep across and stepSize down.
        for(;x<=72 * unit;x+=2 * unit) {
            canvas.drawLine(x,y,x-lineStep,y+stepSize,solidPaint);
        }

        solidPaint.setColor(Color.BLACK);
        // The last ring is centred at 50 units across and 60% down, with radius barWidth (20
        // units).
        centerX = 50 * unit;
        centerY = 60 * height/100;
        for (int value=0;value<30;value++) {
            spokeRadius = barWidth;
            angleRad = value * 12 * Math.PI / 180;
            pointX = (float) (centerX+spokeRadius * Math.sin(angleRad));
            pointY = (float) (centerY+spokeRadius * Math.cos(angleRad));
            controlX = (float) (centerX+(spokeRadius/2) * Math.sin(angleRad));
            controlY = (float) (centerY+(spokeRadius/2) * Math.cos(angleRad));

            // Values 0 to 15 cover 0 to 180 degrees, where sin is not negative, so the spokes fan
            // across the right half while the left half gets only dots.
            if(value >=0 & value <=15){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);

                // Curved spoke from the centre out to the dot and back
                path.reset();
                path.moveTo(centerX, centerY);
                // Both curves share their end points, but their control points sit on opposite
                // sides of the spoke midpoint (minus and plus controlOffset), so the path encloses
                // a thin lens that the fill style paints black.
                path.quadTo(controlX-controlOffset, controlY+controlOffset, pointX, pointY);
                path.quadTo(controlX+controlOffset, controlY-controlOffset, centerX, centerY);
                canvas.drawPath(path, solidPaint);
            }
            else if(value >15 & value <=30){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >30 & value <=45){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >45 & value <60){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
        }

        // The second pass redraws the same spokes and dots; the black spokes look unchanged, but
        // the halos stack.
        for (int value=0;value<30;value++) {
            spokeRadius = barWidth;
            angleRad = value * 12 * Math.PI / 180;
            pointX = (float) (centerX+spokeRadius * Math.sin(angleRad));
            pointY = (float) (centerY+spokeRadius * Math.cos(angleRad));
            controlX = (float) (centerX+(spokeRadius/2) * Math.sin(angleRad));
            controlY = (float) (centerY+(spokeRadius/2) * Math.cos(angleRad));

            if(value >=0 & value <=15){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);

                // Without this reset the shared path would keep every earlier spoke, and each
                // drawPath would repaint all of them.
                path.reset();
                path.moveTo(centerX, centerY);
                path.quadTo(controlX-controlOffset, controlY+controlOffset, pointX, pointY);
                path.quadTo(controlX+controlOffset, controlY-controlOffset, centerX, centerY);
                canvas.drawPath(path, solidPaint);
            }
            else if(value >15 & value <=30){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >30 & value <=45){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
            else if(value >45 & value <60){
                canvas.drawCircle(pointX, pointY,dotRadius,solidPaint);
                canvas.drawCircle(pointX, pointY,dotRadius,blurPaint);
            }
        }
    }

    @Override
    public boolean hasCustomColors(){
        return true;
    }
}
