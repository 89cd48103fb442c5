/*
 * Renders an animated dark wallpaper in one color: each draw fills the canvas black, scatters
 * fresh random dots, advances five pulsing glows by one step and overlays fixed right-angled
 * traces that rise from the bottom edge and end in dots. The constructor fixes the color and
 * builds the two shared paints for traces and end dots. onDraw then calls setWallPaper19, which
 * updates the glow radii, phase flags and centers kept in fields, so each draw continues the pulse
 * instead of restarting it. Each paint puts its own alpha byte in front of a six-digit hex color.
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
import java.util.Random;

public class CirclePatternWallpaper extends ThemedBaseView {
    /**
     * Holds one six-digit hex color without a leading '#'; every paint builds an #AARRGGBB string
     * from it, so any other form makes Color.parseColor throw.
     */
    private String[] colors;
    private Random random;
    private int width;
    private int height;
    private Path path;
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * A false flag means the matching glow's radius is growing; it flips to true once the radius
     * reaches R, and back to false, with a new center, when the radius falls to that glow's floor.
     */
    private Boolean expanding0 = false;
    private Boolean expanding1 = false;
    private Boolean expanding2 = false;
    private Boolean expanding3 = false;
    private Boolean expanding4 = false;
    /**
     * Staggered start radii and different shrink floors (0, -2, -5, -6, -8) give the glows
     * different periods; with width 1080, R is 13, glow 0 repeats every 26 steps, glow 1 every 30
     * after its first pass and glow 4 every 42, so they drift out of step.
     */
    private int growth0 = 0;
    private int growth1 = -4;
    private int growth2 = -2;
    private int growth3 = -6;
    private int growth4 = -8;
    /**
     * Centers start at 0,0, so each glow's first cycle is drawn at the top-left corner until its
     * first shrink ends and a random spot is chosen.
     */
    private int circleX0;
    private int circleY0;
    private int circleX1;
    private int circleY1;
    private int circleX2;
    private int circleY2;
    private int circleX3;
    private int circleY3;
    private int circleX4;
    private int circleY4;
    /**
     * Selects the larger alpha bytes for every paint.
     */
    private final boolean bright;

    public CirclePatternWallpaper(Context context, int width, int height, int pattern_style, String palette, boolean bright) {
        super(context);
        this.bright = bright;
        // hasCustomColors always returns true here, so a style of -1 with a non-null palette makes
        // that palette the only color.
        if (hasCustomColors() && pattern_style == -1&&palette!=null) {

            colors = new String[] {palette};
        } else {
            List<String[]> nColors = getPossibleColorList();
            // Any other style indexes the built-in list, and out-of-range values fall back to
            // entry 0; for example style 3 gives FF0000 and style 25 gives 87CEFA.
            if (nColors != null && pattern_style >= 0 && pattern_style < nColors.size()) {
                colors = nColors.get(pattern_style);
            } else {
                colors = nColors.get(0);
            }
        }

        this.width = width;
        this.height = height;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer division: a width of 1080 gives a 7-pixel trace stroke.
        strokePaint.setStrokeWidth(width / 150);
        // Traces and end dots share one alpha byte, 0x59 when bright and 0x33 otherwise.
        if(bright) {
            strokePaint.setColor(Color.parseColor("#59" + colors[0]));
        } else {
            strokePaint.setColor(Color.parseColor("#33" + colors[0]));
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(width / 100);
        if(bright) {
            fillPaint.setColor(Color.parseColor("#59" + colors[0]));
        } else {
            fillPaint.setColor(Color.parseColor("#33" + colors[0]));
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        // SOLID keeps the dot opaque inside and adds an 8-pixel blurred fringe outside it.
        fillPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID));
        random = new Random();
        int unitX = width / 4;
        int unitY = width / 40;
        unitX = height / 4;

        int currentX0 = width / 2;
    }

    /**
     * Draws one glow: a full-opacity disc of the given radius, then a translucent horizontal and a
     * vertical bar through the center, each 2*(radius+2) long and 8*(radius+2) thick, softened by
     * a 30-pixel normal blur. The shared paint is left blurred and translucent, so the next call
     * first clears the filter and resets the color; the stroke width goes back to unit/3 at the
     * end. With radius 13, the disc is 13 and the bars are 30 long and 120 thick.
     */
    private void drawGlow(Canvas canvas, Paint paint, int cx, int cy, int radius, int unit) {
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor("#" + colors[0]));
        canvas.drawCircle(cx, cy, radius, paint);
        radius+=2;
        if(bright) {
            paint.setColor(Color.parseColor("#4D" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#26" + colors[0]));
        }
        paint.setStrokeWidth(radius*8);
        paint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
        canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, paint);

        paint.setStrokeWidth(unit / 3f);
    }

    /**
     * Twenty six-digit colors without '#'; the constructor's pattern_style indexes this list, so
     * valid styles run from 0 to 19.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorChoices = new LinkedList<>();
        colorChoices.add(new String[] {"87CEFA"});
        colorChoices.add(new String[] {"FFCD02"});
        colorChoices.add(new String[] {"0BD318"});

        colorChoices.add(new String[] {"FF0000"});

        colorChoices.add(new String[] {"01FDD7"});
        colorChoices.add(new String[] {"FF2D55"});
        colorChoices.add(new String[] {"C86EDF"});
        colorChoices.add(new String[] {"808000"});
        colorChoices.add(new String[] {"F0A30A"});
        colorChoices.add(new String[] {"A04000"});
        colorChoices.add(new String[] {"CCCCCC"});
        colorChoices.add(new String[] {"76608A"});
        colorChoices.add(new String[] {"87794E"});
        colorChoices.add(new String[] {"D80073"});
        colorChoices.add(new String[] {"6D8764"});
        colorChoices.add(new String[] {"825A2C"});

        colorChoices.add(new String[] {"4d79ff"});
        colorChoices.add(new String[] {"ff6600"});

        colorChoices.add(new String[] {"6A00FF"});
        colorChoices.add(new String[] {"1BA1E2"});
        return colorChoices;
    }
    /**
     * Draws one frame and advances the animation state, so two calls in a row move every glow two
     * steps. Sizes scale with width: at 1080, unit is 27 and unitX is 13, which is also the glow
     * limit R and the radius of most end dots.
     */
    private void setWallPaper19(Canvas canvas) {

        int unit = width / 40;
        int unitX = unit / 2;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3);
        if(bright) {
            paint.setColor(Color.parseColor("#99" + colors[0]));
        } else {
            paint.setColor(Color.parseColor("#73" + colors[0]));
        }
        int pointR = width / 200;
        // Dots are placed at new random spots on every call; at width 1080 this draws 360 dots of
        // radius 5.
        for (int i = 0; i < width / 3; i++) {
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), pointR, paint);
        }
        int R = unitX;

        paint.setColor(Color.parseColor("#" + colors[0]));

        paint.setStrokeWidth(unit / 2f);

        // each glow grows up to R, then shrinks and moves to a new random spot

        if (!expanding0) {
            growth0++;
            if (growth0 >= R) {
                expanding0 = true;
            }
        } else {
            growth0--;
            if (growth0 <= 0) {
                expanding0 = false;
                // nextInt(width) yields 0 to width-1, so new centers lie on screen, and width and
                // height must be positive or nextInt throws; a glow moves only at the bottom of
                // its pulse, when it is smallest.
                int currentX0 = random.nextInt(width);
                circleX0 = currentX0;
                int currentY0 =  random.nextInt( height);
                circleY0 = currentY0;
            }
        }



        if (!expanding1) {
            growth1++;
            if (growth1 >= R) {
                expanding1 = true;
            }
        } else {
            growth1--;
            if (growth1 <= -2) {
                expanding1 = false;
                int currentX0 = random.nextInt(width);
                circleX1 = currentX0;
                int currentY0 =  random.nextInt( height);
                circleY1 = currentY0;
            }
        }


        if (!expanding2) {
            growth2++;
            if (growth2 >= R) {
                expanding2 = true;
            }
        } else {
            growth2--;
            if (growth2 <= -5) {
                expanding2 = false;
                int currentX0 = random.nextInt(width);
                circleX2 = currentX0;
                int currentY0 =  random.nextInt( height);
                circleY2 = currentY0;

            }
        }


        if (!expanding3) {
            growth3++;
            if (growth3 >= R) {
                expanding3 = true;
            }
        } else {
            growth3--;
            if (growth3 <= -6) {
                expanding3 = false;
                int currentX0 = random.nextInt(width);
                circleX3 = currentX0;
                int currentY0 =  random.nextInt( height);
                circleY3 = currentY0;
            }
        }


        if (!expanding4) {
            growth4++;
            if (growth4 >= R) {
                expanding4 = true;
            }
        } else {
            growth4--;
            if (growth4 <= -8) {
                expanding4 = false;
                int currentX0 = random.nextInt(width);
                circleX4 = currentX0;
                int currentY0 =  random.nextInt( height);
                circleY4 = currentY0;
            }
        }
        // Glows are drawn after the dots and before the traces, so traces and end dots sit on top
        // of them.
        drawGlow(canvas, paint, circleX0, circleY0, growth0, unit);
        drawGlow(canvas, paint, circleX1, circleY1, growth1, unit);
        drawGlow(canvas, paint, circleX2, circleY2, growth2, unit);
        drawGlow(canvas, paint, circleX3, circleY3, growth3, unit);
        drawGlow(canvas, paint, circleX4, circleY4, growth4, unit);
        // The last trace of the previous call is cleared first. With width 1080 and height 1920,
        // this trace rises at x 810 from the bottom to 1600, steps left to 702, rises to 1280,
        // returns to 810 and ends at 960 under a dot.
        path.reset();
        path.moveTo(3 * width / 4, height);
        path.lineTo(3 * width / 4, height - height / 6);
        path.lineTo(65 * width / 100, height - height / 6);
        path.lineTo(65 * width / 100, height - height / 3);
        path.lineTo(3 * width / 4, height - height / 3);
        path.lineTo(3 * width / 4, height / 2);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(3 * width / 4, height / 2, unitX, fillPaint);

        // With width 1080 and height 1920 (unit 27), this trace rises at x 918 to 1646, steps left
        // to 648, rises to 1152 and ends under a dot of radius 13.
        path.reset();
        path.moveTo(3 * width / 4 + unit * 4, height);
        path.lineTo(3 * width / 4 + unit * 4, height - height / 7);
        path.lineTo(width / 2 + unit * 4, height - height / 7);
        path.lineTo(width / 2 + unit * 4, height * 3 / 5);
        path.lineTo(width / 2 + unit * 4, height * 3 / 5);
        canvas.drawPath(path, strokePaint);

        canvas.drawCircle(width / 2 + unit * 4, height * 3 / 5, unitX, fillPaint);
        path.reset();
        path.moveTo(3 * width / 4 + unit * 2, height);
        path.lineTo(3 * width / 4 + unit * 2, height - height / 9);
        path.lineTo(width / 2 + unit * 2, height - height / 9);
        path.lineTo(width / 2 + unit * 2, height * 57 / 100);
        path.lineTo(width / 2 + unit * 2, height * 57 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 + unit * 2, height * 57 / 100, unitX, fillPaint);
        path.reset();
        path.moveTo(3 * width / 4 - unit * 4, height);
        path.lineTo(3 * width / 4 - unit * 4, height - height / 8);
        path.lineTo(3 * width / 4 + unit * 3, height - height / 8);
        path.lineTo(3 * width / 4 + unit * 3, height * 55 / 100);
        path.lineTo(3 * width / 4 + unit * 3, height * 55 / 100);
        canvas.drawPath(path, strokePaint);
        // This end dot has radius unit/3, 9 at width 1080, which is smaller than the unitX dots
        // elsewhere.
        canvas.drawCircle(3 * width / 4 + unit * 3, height * 55 / 100, unit / 3, fillPaint);
        path.reset();
        path.moveTo(width / 2 - unit * 1, height);
        path.lineTo(width / 2 - unit * 1, height - height / 4);
        path.lineTo(3 * width / 4 + unit * 3 / 2, height - height / 4);
        path.lineTo(3 * width / 4 + unit * 3 / 2, height * 52 / 100);
        path.lineTo(3 * width / 4 + unit * 3 / 2, height * 52 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(3 * width / 4 + unit * 3 / 2, height * 52 / 100, unit / 3, fillPaint);
        path.reset();
        path.moveTo(width / 2 - unit * 2, height);
        path.lineTo(width / 2 - unit * 2, height - height / 5);
        path.lineTo(width / 2 - unit * 5, height - height / 5);
        path.lineTo(width / 2 - unit * 5, height - height / 3);
        path.lineTo(width / 2 - unit * 3, height - height / 3);
        path.lineTo(width / 2 - unit * 3, height * 48 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 - unit * 3, height * 48 / 100, unitX, fillPaint);
        path.reset();
        path.moveTo(width / 2 - unit * 2, height);
        path.lineTo(width / 2 - unit * 2, height - height / 5);
        path.lineTo(width / 2 - unit * 5, height - height / 5);
        path.lineTo(width / 2 - unit * 5, height - height / 3);
        path.lineTo(width / 2 - unit * 3, height - height / 3);
        path.lineTo(width / 2 - unit * 3, height * 48 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 - unit * 3, height * 48 / 100, unitX, fillPaint);
        path.reset();
        // At width 1080 and height 1920, this trace rises at x 594 to 1728, runs left to 225,
        // rises to 1280, steps right to 279 and ends at 1113.
        path.moveTo(width / 2 + unit * 2, height);
        path.lineTo(width / 2 + unit * 2, height - height / 10);
        path.lineTo(width / 3 - unit * 5, height - height / 10);
        path.lineTo(width / 3 - unit * 5, height - height / 3);
        path.lineTo(width / 3 - unit * 3, height - height / 3);
        path.lineTo(width / 3 - unit * 3, height * 58 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 3 - unit * 3, height * 58 / 100, unitX, fillPaint);
        path.reset();
        path.moveTo(width - unit, height);
        path.lineTo(width - unit, height - height / 10);
        path.lineTo(width - unit * 5, height - height / 10);
        path.lineTo(width - unit * 5, height - height / 3);
        path.lineTo(width - unit * 3, height - height / 3);
        path.lineTo(width - unit * 3, height * 58 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width - unit * 3, height * 58 / 100, unitX, fillPaint);
        path.moveTo(width - unit * 3, height);
        path.lineTo(width - unit * 3, height - height / 4);
        path.lineTo(width - unit, height - height / 4);
        path.lineTo(width - unit, height * 54 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width - unit, height * 54 / 100, unitX, fillPaint);
        path.reset();
        // At width 1080 this trace reaches furthest left, because width / 3 - unit * 10 is 360 -
        // 270 = 90.
        path.moveTo(width / 2 - unit, height);
        path.lineTo(width / 2 - unit, height - height / 6);
        path.lineTo(width / 3 - unit * 10, height - height / 6);
        path.lineTo(width / 3 - unit * 10, height - height / 3);
        path.lineTo(width / 3 - unit * 7, height - height / 3);
        path.lineTo(width / 3 - unit * 7, height * 50 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 3 - unit * 7, height * 50 / 100, unitX, fillPaint);
        path.reset();
        // The last two traces bend at 65% of the height and end at 52% and 55%; at width 1080 this
        // one rises at x 333.
        path.moveTo(width / 3 - unit, height);
        path.lineTo(width / 3 - unit, height * 65 / 100);
        path.lineTo(width / 3 + unit, height * 65 / 100);
        path.lineTo(width / 3 + unit, height * 52 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 3 + unit, height * 52 / 100, unitX, fillPaint);
        path.reset();
        path.moveTo(width / 5, height);
        path.lineTo(width / 5, height * 65 / 100);
        path.lineTo(width / 3 - unit, height * 65 / 100);
        path.lineTo(width / 3 - unit, height * 55 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 3 - unit, height * 55 / 100, unitX, fillPaint);

    }


    /**
     * The black fill wipes the previous frame first, so only this call's dots, glows and traces
     * are visible.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long time = System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        setWallPaper19(canvas);
    }

    /**
     * Returning true enables the custom-palette branch in the constructor when pattern_style is
     * -1.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
