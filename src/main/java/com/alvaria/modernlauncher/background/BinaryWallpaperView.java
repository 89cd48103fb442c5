/*
 * Paints a black wallpaper tiled with the digit string 01001 set above two overlapping open rings,
 * in one of several translucent tints. The constructor fixes three colors, either built from a
 * caller-supplied hex code with fixed alpha prefixes or picked from the built-in palette by index.
 * It also precomputes every size as a multiple of one hundredth of the width. onDraw configures
 * three paints from those colors and stamps the same motif across two interleaved grids, the
 * second lower and further left. The drawing uses no randomness, so each draw gives the same image
 * for the same constructor arguments.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.LinkedList;
import java.util.List;

public class BinaryWallpaperView extends ThemedBaseView {
    /**
     * One hundredth of the width passed to the constructor; every offset, stroke and text size
     * scales from it, e.g. width 1080 gives 10.8.
     */
    private final float unit;
    /**
     * Scratch values rewritten for every tile in onDraw; they carry nothing from one draw to the
     * next.
     */
    private double angleDegrees;
    private float pointX;
    private float pointY;
    private float radius;
    /**
     * Ring diameter, 6 units (64.8 px at width 1080).
     */
    private final float arcSize;
    /**
     * Half a ring diameter, 3 units: the horizontal shift between the two rings and the radius
     * used to place the connector ticks.
     */
    private final float offset3;
    /**
     * 1.5 units; lifts each digit row above its rings and is also the x offset of the second
     * digit.
     */
    private final float textOffsetY;
    private final float textOffsetX;
    /**
     * 3.5, 5.5 and 7.5 units: together with -0.5 and 1.5 they space the five digits 2 units apart.
     */
    private final float digitOffsetA;
    private final float digitOffsetB;
    private final float digitOffsetC;
    /**
     * Index 0 colors the glow stroke, 1 the ring lines and digit outlines, 2 the blurred digit
     * fill.
     */
    private final String[] colorPairs;
    private final float width;
    private final float height;
    private final BlurMaskFilter blurFilter;
    private final Paint linePaint;
    private final RectF arcRect;
    private final TextPaint textPaint;
    private final Paint glowPaint;

    // binary wallpaper
    public BinaryWallpaperView(Context context, int width, int height, int themePosIndex, String newColorCode, boolean animFlag) {
        super(context);

        // hasCustomColors returns true here, so themePosIndex -1 with a non-null code picks the
        // custom branch; the code follows a two-digit alpha prefix, so it must be six hex digits
        // for Color.parseColor in onDraw to accept the result.
        if(hasCustomColors() && themePosIndex == -1 && newColorCode != null) {
            // animFlag only chooses between the two alpha prefix sets; nothing else reads it.
            if (animFlag) {
                colorPairs = new String[] {"#73"+newColorCode, "#4D"+newColorCode, "#66"+newColorCode};
            } else {
                colorPairs = new String[] {"#4D"+newColorCode, "#1A"+newColorCode, "#33"+newColorCode};
            }
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // Any index outside the palette, including -1 without a code, falls back to the first
            // entry.
            if (possibleColorList != null && themePosIndex >= 0 && themePosIndex < possibleColorList.size()) {
                colorPairs = possibleColorList.get(themePosIndex);
            } else {
                colorPairs = possibleColorList.get(0);
            }
        }

        this.width = (float) (width);
        this.height = (float) (height);
        this.unit = this.width / 100.0f;
        // One blur of radius 15, shared by the glow paint and the digit fill paint.
        this.blurFilter = new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.arcRect = new RectF();
        this.arcSize = unit * 6.0f;
        this.offset3 = unit * 3.0f;
        // Offsets are fixed from the constructor's width, not from the measured view size, so they
        // do not follow a later resize.
        this.textOffsetX = this.unit / 2.0f;
        this.textOffsetY = this.unit * 3.0f / 2.0f;
        this.digitOffsetA = this.unit * 7.0f / 2.0f;
        this.digitOffsetB = this.unit * 11.0f / 2.0f;
        this.digitOffsetC = this.unit * 15.0f / 2.0f;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> listr = new LinkedList<String[]>();
        listr.add(new String[] { "#4D6e52ec", "#1A6e52ec", "#336e52ec"});  // violet
        listr.add(new String[] { "#4DFF0000", "#1AFF0000", "#33FF0000"});  // red
        listr.add(new String[] { "#4DFFCD02", "#1AFFCD02", "#33FFCD02"});  // yellow + orange
        listr.add(new String[] { "#4D0BD318", "#1A0BD318", "#330BD318"});  // green
        listr.add(new String[] { "#4D87CEFA", "#1A87CEFA", "#3387CEFA"});  // blue
        listr.add(new String[] { "#1Ab3ffb3", "#4Db3ffb3", "#33b3ffb3"});
        listr.add(new String[] { "#1AC86EDF", "#4DC86EDF", "#33C86EDF"}); // purple
        listr.add(new String[] { "#4D808000", "#1A808000", "#33808000"}); // olive green
        listr.add(new String[] { "#4DF0A30A", "#1AF0A30A", "#33F0A30A"}); // orange
        listr.add(new String[] { "#4DA04000", "#1AA04000", "#33A04000"}); // brown
        listr.add(new String[] { "#4DCCCCCC", "#1ACCCCCC", "#33CCCCCC"}); // gray
        listr.add(new String[] { "#4D76608A", "#1A76608A", "#3376608A"});
        listr.add(new String[] { "#4D87794E", "#1A87794E", "#3387794E"});
        listr.add(new String[] { "#4DD80073", "#1AD80073", "#33D80073"});
        listr.add(new String[] { "#4D6D8764", "#1A6D8764", "#336D8764"}); // shadow green
        listr.add(new String[] { "#4D825A2C", "#1A825A2C", "#33825A2C"}); // sepia
        listr.add(new String[] { "#4D4d79ff", "#1A4d79ff", "#334d79ff"}); // lightish blue
        listr.add(new String[] { "#4Dff6600", "#1Aff6600", "#33ff6600"});
        listr.add(new String[] { "#4D6A00FF", "#1A6A00FF", "#336A00FF"}); // shadow purple
        listr.add(new String[] { "#4D1BA1E2", "#1A1BA1E2", "#331BA1E2"}); // shadow blue
        return listr;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears to black so the translucent colors always blend against black rather than
        // whatever was drawn before.
        canvas.drawColor(Color.BLACK);

        // Line paint
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(Color.parseColor(this.colorPairs[1]));
        this.linePaint.setStrokeWidth(this.unit/ 3.0f);
        this.linePaint.setTextSize(this.unit  *3.0f);

        // Glow paint
        this.glowPaint.setMaskFilter(this.blurFilter);
        this.glowPaint.setStyle(Paint.Style.STROKE);
        this.glowPaint.setColor(Color.parseColor(this.colorPairs[0]));
        this.glowPaint.setStrokeWidth(this.unit / 3.0f);

        // Text paint
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.parseColor(this.colorPairs[2]));
        this.textPaint.setTextSize(this.unit * 3.0f);
        this.textPaint.setMaskFilter(this.blurFilter);

        // First grid: rows start at 10% of the height and repeat every 25 units; columns start at
        // 10 units and repeat every 16 units while the start stays within the width. Width 1000
        // (unit 10) gives x = 100, 260, 420, 580, 740, 900.
        for (float startY =  height * 10.0f / 100.0f; startY <= this.height; startY += this.unit * 25.0f) {
            for (float startX =  this.unit * 10.0f; startX <= this.width; startX += this.unit * 16.0f) {
                // Digits 0 1 0 0 1 with a baseline 1.5 units above the ring tops; each is drawn as
                // a stroked outline, then a blurred fill.
                canvas.drawText("0", startX - this.textOffsetX, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("0", startX - this.textOffsetX, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("1", startX + this.textOffsetY, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("1", startX + this.textOffsetY, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("0", startX + this.digitOffsetA, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("0", startX + this.digitOffsetA, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("0", startX + this.digitOffsetB, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("0", startX + this.digitOffsetB, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("1", startX + this.digitOffsetC, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("1", startX + this.digitOffsetC, startY - this.textOffsetY, this.textPaint);
                // Left ring fills the square from startX to startX+6 units; sweeping 340 degrees
                // from 10 leaves a 20-degree gap facing right.
                this.arcRect.set(startX, startY, startX + this.arcSize, this.arcSize + startY);
                canvas.drawArc(this.arcRect, 10.0f, 340.0f, false, this.linePaint);
                canvas.drawArc(this.arcRect, 10.0f, 340.0f, false, this.glowPaint);
                // Right ring is the same size shifted 3 units right; starting at 190 degrees puts
                // its gap on the left, inside the left ring.
                this.arcRect.set(this.offset3 + startX, startY, (this.unit * 9.0f) + startX, this.arcSize + startY);
                canvas.drawArc(this.arcRect, 190.0f, 340.0f, false, this.linePaint);
                canvas.drawArc(this.arcRect, 190.0f, 340.0f, false, this.glowPaint);
                // Tick at the left ring's arc start: on canvas y grows downward, so 10 degrees
                // sits just below the right horizontal. With unit 10 and the tile at the origin,
                // center (30, 30) gives (59.54, 35.21), and the line runs 1 unit left to (49.54,
                // 35.21).
                this.angleDegrees = 10.0d;
                this.radius = this.offset3;
                this.pointX = (float) (((double) (this.offset3 + startX)) + (((double) this.radius) * Math.cos(Math.toRadians(this.angleDegrees))));
                this.pointY = (float) (((double) (startY + this.offset3)) + (((double) this.radius) * Math.sin(Math.toRadians(this.angleDegrees))));
                canvas.drawLine(this.pointX, this.pointY, this.pointX - this.unit, this.pointY, this.linePaint);
                canvas.drawLine(this.pointX, this.pointY, this.pointX - this.unit, this.pointY, this.glowPaint);
                // Tick at the right ring's arc end (190 + 340 = 530, i.e. 170 degrees), around its
                // center 6 units in; with unit 10 this is (30.46, 35.21), and the line runs 1 unit
                // right.
                this.angleDegrees = 170.0d;
                this.radius = this.offset3;
                this.pointX = (float) (((double) (this.arcSize + startX)) + (((double) this.radius) * Math.cos(Math.toRadians(this.angleDegrees))));
                this.pointY = (float) (((double) (startY + this.offset3)) + (((double) this.radius) * Math.sin(Math.toRadians(this.angleDegrees))));
                canvas.drawLine(this.pointX, this.pointY, this.pointX + this.unit, this.pointY, this.linePaint);
                canvas.drawLine(this.pointX, this.pointY, this.pointX + this.unit, this.pointY, this.glowPaint);
            }
        }

        // Second grid sits 13 units below each first-grid row and starts at x = 0, 10 units left
        // of the first grid's columns; with unit 10 it gives seven columns, x = 0 to 960.
        for (float startY = (height * 10.0f / 100.0f) + (this.unit *13.0f); startY <= this.height; startY += this.unit * 25.0f) {
            for (float startX =  this.unit * 0.0f; startX <= this.width; startX += this.unit * 16.0f) {
                canvas.drawText("0", startX - this.textOffsetX, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("0", startX - this.textOffsetX, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("1", startX + this.textOffsetY, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("1", startX + this.textOffsetY, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("0", startX + this.digitOffsetA, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("0", startX + this.digitOffsetA, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("0", startX + this.digitOffsetB, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("0", startX + this.digitOffsetB, startY - this.textOffsetY, this.textPaint);
                canvas.drawText("1", startX + this.digitOffsetC, startY - this.textOffsetY, this.linePaint);
                canvas.drawText("1", startX + this.digitOffsetC, startY - this.textOffsetY, this.textPaint);
                this.arcRect.set(startX, startY, startX + this.arcSize, this.arcSize + startY);
                canvas.drawArc(this.arcRect, 10.0f, 340.0f, false, this.linePaint);
                canvas.drawArc(this.arcRect, 10.0f, 340.0f, false, this.glowPaint);
                this.arcRect.set(this.offset3 + startX, startY, (this.unit * 9.0f) + startX, this.arcSize + startY);
                canvas.drawArc(this.arcRect, 190.0f, 340.0f, false, this.linePaint);
                canvas.drawArc(this.arcRect, 190.0f, 340.0f, false, this.glowPaint);
                this.angleDegrees = 10.0d;
                this.radius = this.offset3;
                this.pointX = (float) (((double) (this.offset3 + startX)) + (((double) this.radius) * Math.cos(Math.toRadians(this.angleDegrees))));
                this.pointY = (float) (((double) (startY + this.offset3)) + (((double) this.radius) * Math.sin(Math.toRadians(this.angleDegrees))));
                canvas.drawLine(this.pointX, this.pointY, this.pointX - this.unit, this.pointY, this.linePaint);
                canvas.drawLine(this.pointX, this.pointY, this.pointX - this.unit, this.pointY, this.glowPaint);
                this.angleDegrees = 170.0d;
                this.radius = this.offset3;
                this.pointX = (float) (((double) (this.arcSize + startX)) + (((double) this.radius) * Math.cos(Math.toRadians(this.angleDegrees))));
                this.pointY = (float) (((double) (startY + this.offset3)) + (((double) this.radius) * Math.sin(Math.toRadians(this.angleDegrees))));
                canvas.drawLine(this.pointX, this.pointY, this.pointX + this.unit, this.pointY, this.linePaint);
                canvas.drawLine(this.pointX, this.pointY, this.pointX + this.unit, this.pointY, this.glowPaint);
            }
        }
    }

    @Override
    public boolean hasCustomColors() {
        // Returning true lets the constructor take the custom-code branch.
        return true;
    }
}
