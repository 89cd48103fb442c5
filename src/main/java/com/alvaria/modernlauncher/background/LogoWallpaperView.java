/*
 * Paints a black wallpaper with randomly scattered dots and small five-pointed stars in the upper
 * half. Over them go a blurred curved band near the horizontal center at about 30% of the height
 * and three outlined stepped shapes. The constructor picks two translucent colors, either from a
 * caller's hex code or from the built-in palette by index, and turns the integer grid units
 * width/40 and height/100 into fixed coordinates. onDraw calls setWallPaper169 for the random
 * background, then reuses one Path and two Paints for each foreground shape, filling it black
 * before drawing it in color. Positions come from a shared Random at draw time, so each redraw
 * scatters the background differently.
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
import java.util.Random;

public class LogoWallpaperView extends ThemedBaseView {
    /**
     * Pixel rows and columns on the unitY and unitX grid, precomputed because the stepped shapes
     * in onDraw share them.
     */
    private final float rowY25;
    private final float rowY27;
    private final float rowY31;
    private final float rowY32;
    private final float rowY33;
    private final float rowY34;
    private final float rowY35;
    private final float colX15;
    private final float colX16;
    private final float colX18;
    private final float colX19;
    private final float colX25;
    private final float colX26;
    private final float colX28;
    private final BlurMaskFilter blurFilter;
    private final CornerPathEffect cornerPathEffect;
    private final CornerPathEffect smallCornerPathEffect;
    private final float dotRadius;
    private final int height;
    private final Paint dotPaint;
    private final Paint strokePaint;
    private final int width;
    private final Path path;
    private final String[] colorPairs;
    private final Random random;
    /**
     * Working state for onDraw's band; onDraw moves centerX and centerY midway and restores them
     * before returning, so every draw starts from the constructor values.
     */
    private float angleDegrees;
    private float centerY;
    private float centerX;
    /**
     * Integer divisions: width 1080 gives unitX 27 and height 1920 gives unitY 19, so grid
     * coordinates are whole multiples and 100 rows reach only 1900.
     */
    private final int unitX;
    private final int unitY;
    private final Paint fillPaint;
    private float pointX;
    private float pointY;
    private float radius;


    // logo wallpaper
    public LogoWallpaperView(Context context, int width, int height, int themePosIndex, String newColorCode) {
        super(context);

        // hasCustomColors returns true, so themePosIndex -1 with a non-null code uses it; the code
        // follows a two-digit alpha prefix and must be six hex digits for Color.parseColor below.
        if(hasCustomColors() && themePosIndex == -1 && newColorCode != null) {
            colorPairs = new String[] { "#33"+newColorCode, "#73"+newColorCode };
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            if (possibleColorList != null && themePosIndex >= 0 && themePosIndex < possibleColorList.size()) {
                colorPairs = possibleColorList.get(themePosIndex);
            } else {
                // Any index outside the palette falls back to the first entry.
                colorPairs = possibleColorList.get(0);
            }
        }

        this.width = width;
        this.height = height;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blurFilter = new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL);
        this.cornerPathEffect = new CornerPathEffect(50);
        this.smallCornerPathEffect = new CornerPathEffect(10);
        this.random = new Random();

        this.strokePaint.setStrokeWidth(3);
        this.strokePaint.setColor(Color.parseColor(this.colorPairs[0]));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setPathEffect(new CornerPathEffect(30));
        this.path = new Path();

        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.unitX = width / 40;
        this.unitY = height / 100;
        this.centerX = width / 2.0f;
        this.centerY = height * 30 / 100.0f;
        this.radius = (float) (this.unitX * 5);
        // Dot radius scales with width: 5.4 px at width 1080.
        this.dotRadius = width/200f;
        this.angleDegrees = 0f;
        this.pointX = 0f;
        this.pointY = 0f;
        this.rowY25 = (float) (this.unitY * 25);
        this.rowY27 = (float) (this.unitY * 27);
        this.rowY31 = (float) (this.unitY * 31);
        this.rowY32 = (float) (this.unitY * 32);
        this.rowY33 = (float) (this.unitY * 33);
        this.rowY34 = (float) (this.unitY * 34);
        this.rowY35 = (float) (this.unitY * 35);
        this.colX15 = (float) (this.unitX * 15);
        this.colX16 = (float) (this.unitX * 16);
        this.colX18 = (float) (this.unitX * 18);
        this.colX19 = (float) (this.unitX * 19);
        this.colX25 = (float) (this.unitX * 25);
        this.colX26 = (float) (this.unitX * 26);
        this.colX28 = (float) (this.unitX * 28);
    }

    /**
     * Uses the shared Random; nextInt requires a positive bound, so width and height/2 must each
     * be at least 1.
     */
    private int randomInt(int bound) {
        return this.random.nextInt(bound);
    }


    /**
     * Draws width/3 dots (360 at width 1080) anywhere in colorPairs[1], then 20 stars in the top
     * half. The dot color is set on each call because drawHexagon switches dotPaint to
     * colorPairs[0].
     */
    private void setWallPaper169(Canvas canvas) {
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setDither(true);
        this.dotPaint.setStrokeJoin(Paint.Join.ROUND);
        this.dotPaint.setStrokeCap(Paint.Cap.ROUND);
        this.dotPaint.setStrokeWidth(3.0f);
        this.dotPaint.setColor(Color.parseColor(this.colorPairs[1]));

        for(int dotCounter = 0; dotCounter < this.width/3; dotCounter++) {
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), dotRadius, dotPaint);
        }

        for(int hexRadius = 0; hexRadius < 10; hexRadius++) {
            // Size is 1.5 units truncated: (int)(1.5 * 27) = 40.
            drawHexagon((float) randomInt(this.width), (float) randomInt(this.height/2), (int) (1.5f * this.unitX), canvas);
        }

        for(int hexRadius2 = 0; hexRadius2 < 10; hexRadius2++) {
            drawHexagon((float) randomInt(this.width), (float) randomInt(this.height/2), 2 * this.unitX, canvas);
        }
    }


    /**
     * Builds a closed ten-vertex outline in the size-by-size box at (x, y), alternating outer and
     * inner points into five points, and fills it with colorPairs[0]. Integer offsets: size 40
     * gives xOffset 4, yOffset 10, yOffset30 2, so vertices run (x+20,y), (x+25,y+12),
     * (x+40,y+12), (x+28,y+25), (x+32,y+40), (x+20,y+30), (x+8,y+40), (x+12,y+25), (x,y+12),
     * (x+15,y+12).
     */
    public void drawHexagon(float x, float y, int size, Canvas canvas) {
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setStrokeWidth(3.0f);
        dotPaint.setColor(Color.parseColor(colorPairs[0]));
        this.dotPaint.setPathEffect(this.smallCornerPathEffect);
        int xOffset = size / 9;
        int yOffset = size / 4;
        int yOffset30 = size / 15;
        // path is shared with onDraw, so it is cleared before each shape; each vertex is truncated
        // to whole pixels.
        this.path.reset();
        this.path.moveTo((int) (((float) (size / 2)) + x), (int) y);
        this.path.lineTo((int) (((float) (size / 2)) + x + ((float) xOffset) + ((float) (yOffset30 / 2))), (int) (y + ((float) yOffset) + ((float) yOffset30)));
        this.path.lineTo((int) (x + ((float) size)), (int) (y + ((float) yOffset) + ((float) yOffset30)));
        this.path.lineTo((int) (((float) (size / 2)) + x + ((float) (xOffset * 2))), (int) (y + ((float) (size / 2)) + ((float) (yOffset / 2))));
        this.path.lineTo((int) (((float) (size / 2)) + x + ((float) (xOffset * 3))), (int) (y + ((float) size)));
        this.path.lineTo((int) (((float) (size / 2)) + x), (int) (y + ((float) size) - ((float) yOffset)));
        this.path.lineTo((int) (((float) (size / 2)) + x - ((float) (xOffset * 3))), (int) (y + ((float) size)));
        this.path.lineTo((int) (((float) (size / 2)) + x - ((float) (xOffset * 2))), (int) (y + ((float) (size / 2)) + ((float) (yOffset / 2))));
        this.path.lineTo((int) x, (int) (y + ((float) yOffset) + ((float) yOffset30)));
        this.path.lineTo((int) (((float) (size / 2)) + x - ((float) xOffset) - ((float) (yOffset30 / 2))), (int) (y + ((float) yOffset) + ((float) yOffset30)));
        this.path.close();
        canvas.drawPath(this.path, this.dotPaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> listr = new LinkedList<String[]>();
        listr.add(new String[] { "#3387CEFA", "#7387CEFA"}); // blue
        listr.add(new String[]{"#33FFCD02", "#73FFCD02"}); // yellow
        listr.add(new String[] { "#330BD318", "#730BD318"}); // green
        listr.add(new String[] { "#33FF0000", "#73FF0000"}); // red
        listr.add(new String[] { "#3301FDD7", "#7301FDD7"});  // teal
        listr.add(new String[] { "#33FF2D55", "#73FF2D55"});
        listr.add(new String[] { "#33C86EDF", "#73C86EDF"});
        listr.add(new String[] { "#33808000", "#73808000"});
        listr.add(new String[] { "#33F0A30A", "#73F0A30A"});
        listr.add(new String[] { "#33A04000", "#73A04000"});
        listr.add(new String[] { "#33CCCCCC", "#73CCCCCC"});
        listr.add(new String[] { "#3376608A", "#7376608A"});
        listr.add(new String[] { "#3387794E", "#7387794E"});
        listr.add(new String[] { "#33D80073", "#73D80073"});
        listr.add(new String[] { "#336D8764", "#736D8764"}); // green
        listr.add(new String[] { "#33825A2C", "#73825A2C"}); // brown
        listr.add(new String[] { "#334d79ff", "#734d79ff"});
        listr.add(new String[] { "#33ff6600", "#73ff6600"});
        listr.add(new String[] { "#336A00FF", "#736A00FF"}); // Dark Purple
        listr.add(new String[] { "#331BA1E2", "#731BA1E2"}); // Light Blue
        return listr;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Clears to black so random dots from the previous draw do not remain.
        canvas.drawColor(Color.BLACK);
        // Background goes first so the foreground shapes cover it.
        setWallPaper169(canvas);
        // strokePaint becomes a blurred colored fill for the band; fillPaint is an opaque black
        // fill drawn first under it, so background dots do not show through the translucent color.
        this.strokePaint.setColor(Color.parseColor(this.colorPairs[1]));
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStrokeWidth(this.width / 150.0f);
        this.strokePaint.setPathEffect(this.cornerPathEffect);
        this.strokePaint.setMaskFilter(this.blurFilter);
        this.fillPaint.setColor(Color.BLACK);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(this.width / 200.0f);
        this.fillPaint.setPathEffect(this.cornerPathEffect);
        this.fillPaint.setMaskFilter(null);
        this.path.reset();
        // Outer arc: radius 5 units around (width/2, 30% of height), stepping 5 degrees from 70 to
        // 265, clockwise because canvas y grows downward. With unitX 27 and height 1920, the start
        // is (540 + 46.2, 576 + 126.9).
        this.angleDegrees = 70;
        this.radius = (float) (this.unitX * 5);
        this.pointX = (float) (((double) centerX) + (((double) radius) * Math.cos(Math.toRadians((double) angleDegrees))));
        this.pointY = (float) (((double) centerY) + (((double) radius) * Math.sin(Math.toRadians((double) angleDegrees))));
        this.path.moveTo(pointX, pointY);

        for (int angle = 75; angle < 270; angle += 5) {
            angleDegrees = angle;
            pointX = (float) (((double) centerX) + (((double) radius) * Math.cos(Math.toRadians((double) angleDegrees))));
            pointY = (float) (((double) centerY) + (((double) radius) * Math.sin(Math.toRadians((double) angleDegrees))));
            path.lineTo(pointX, pointY);
        }

        // Inner arc: radius 6 units around a center 2 units left and 1% of the height lower,
        // walked back from 270 to 70, so the path encloses the band between the two arcs.
        radius = (float) (unitX * 6);
        centerX = (width / 2.0f) - (float) (unitX * 2);
        centerY = height * 31 / 100.0f;

        for (int angle = 270; angle > 65; angle -= 5) {
            angleDegrees = angle;
            pointX = (float) (((double) centerX) + (((double) radius) * Math.cos(Math.toRadians((double) angleDegrees)) ));
            pointY = (float) (((double) centerY) + (((double) radius) * Math.sin(Math.toRadians((double)  angleDegrees)) ));
            path.lineTo(pointX, pointY);
        }

        // Restores the constructor center, which the next draw relies on.
        this.centerX = this.width / 2f;
        this.centerY = this.height * 30 / 100.0f;
        this.angleDegrees = 70;
        this.radius = (float) (this.unitX * 5);
        this.pointX = (float) (((double) this.centerX) + (((double) this.radius) * Math.cos(Math.toRadians((double) this.angleDegrees))));
        this.pointY = (float) (((double) this.centerY) + (((double) this.radius) * Math.sin(Math.toRadians((double)  this.angleDegrees)) ));
        this.path.lineTo(this.pointX, this.pointY);
        canvas.drawPath(this.path, this.fillPaint);
        canvas.drawPath(this.path, this.strokePaint);

        // The outlines below are drawn without blur, with tighter corner rounding; the stroke
        // width stays width/150 from above.
        this.strokePaint.setMaskFilter(null);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setPathEffect(this.smallCornerPathEffect);
        this.fillPaint.setPathEffect(this.smallCornerPathEffect);
        // First stepped outline, spanning unitX 5 to 19 and unitY 29 to 33; it ends at its start
        // point so the black fill closes cleanly.
        path.reset();
        path.moveTo((float) (this.unitX * 5), this.rowY33);
        path.lineTo((float) (this.unitX * 6), this.rowY32);
        path.lineTo((float) (this.unitX * 7), this.rowY32);
        path.lineTo((float) (this.unitX * 8), this.rowY31);
        path.lineTo((float) (this.unitX * 9), (float) (this.unitY * 30));
        path.lineTo((float) (this.unitX * 10), (float) (this.unitY * 29));
        path.lineTo((float) (this.unitX * 11), (float) (this.unitY * 29));
        path.lineTo((float) (this.unitX * 13), (float) (this.unitY * 30));
        path.lineTo((float) (this.unitX * 14), this.rowY31);
        path.lineTo(this.colX16, this.rowY31);
        path.lineTo(this.colX18, this.rowY32);
        path.lineTo(this.colX19, this.rowY33);
        path.lineTo(this.colX18, this.rowY33);
        path.lineTo(this.colX16, this.rowY32);
        path.lineTo(this.colX15, this.rowY33);
        path.lineTo((float) (this.unitX * 13), this.rowY33);
        path.lineTo((float) (this.unitX * 12), this.rowY32);
        path.lineTo((float) (this.unitX * 10), this.rowY32);
        path.lineTo((float) (this.unitX * 9), this.rowY33);
        path.lineTo((float) (this.unitX * 5), this.rowY33);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // Second stepped outline, spanning unitX 15 to 29 and unitY 31 to 35.
        path.reset();
        path.moveTo(this.colX15, this.rowY35);
        path.lineTo(this.colX16, this.rowY34);
        path.lineTo((float) (this.unitX * 17), this.rowY34);
        path.lineTo(this.colX18, this.rowY33);
        path.lineTo(this.colX19, this.rowY32);
        path.lineTo((float) (this.unitX * 20), this.rowY31);
        path.lineTo((float) (this.unitX * 21), this.rowY31);
        path.lineTo((float) (this.unitX * 23), this.rowY32);
        path.lineTo((float) (this.unitX * 24), this.rowY33);
        path.lineTo(this.colX26, this.rowY33);
        path.lineTo(this.colX28, this.rowY34);
        path.lineTo((float) (this.unitX * 29), this.rowY35);
        path.lineTo(this.colX28, this.rowY35);
        path.lineTo(this.colX26, this.rowY34);
        path.lineTo(this.colX25, this.rowY35);
        path.lineTo((float) (this.unitX * 23), this.rowY35);
        path.lineTo((float) (this.unitX * 22), this.rowY34);
        path.lineTo((float) (this.unitX * 20), this.rowY34);
        path.lineTo(this.colX19, this.rowY35);
        path.lineTo(this.colX15, this.rowY35);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // Third, smaller outline, spanning unitX 25 to 32 and unitY 24 to 27.
        path.reset();
        path.moveTo(this.colX25, this.rowY27);
        path.lineTo(this.colX26, (float) (this.unitY * 26));
        path.lineTo((float) (this.unitX * 27), (float) (this.unitY * 26));
        path.lineTo(this.colX28, this.rowY25);
        path.lineTo((float) (this.unitX * 29), (float) (this.unitY * 24));
        path.lineTo((float) (this.unitX * 30), this.rowY25);
        path.lineTo((float) (this.unitX * 31), this.rowY25);
        path.lineTo((float) (this.unitX * 32), this.rowY27);
        path.lineTo(this.colX25, this.rowY27);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean hasCustomColors() {
        // Returning true lets the constructor take the custom-code branch.
        return true;
    }
}
