/*
 * Paints a static launcher background on which random digits fall in columns behind a glowing
 * outlined figure. The constructor picks a three-colour scheme and precomputes every coordinate as
 * a fraction of the screen size. onDraw uses those values to fill the background, draw fifteen
 * digit columns and then stroke the figure on top. The figure is made of outlines, blurred rays,
 * dots and thin traces. One Paint is shared by every figure step, and its style, width, path
 * effect and mask filter are switched in a fixed order, so each block relies on the settings the
 * block before it left behind.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Draws columns of random digits over the scheme's background color, then a fixed outline figure with glowing rays and
 * dots. Every size comes from the screen width and height passed to the constructor, not from the
 * measured view size, so the figure does not follow later layout changes.
 */
public class MatrixRainView extends ThemedBaseView {
    /**
     * Screen dimensions stored as floats so every later division and offset stays in floating
     * point.
     */
    private final float width;
    private final float height;
    private final Paint textPaint;
    private final Random random;
    /**
     * Base step for the digit columns; textSize, tripleUnit, halfUnit and quarterUnit are
     * multiples of it.
     */
    private final float unit;
    private final float textSize;
    private final float tripleUnit;
    private final float halfUnit;
    private final float quarterUnit;
    private final float halfWidth;
    private final float thirdWidth;
    private final float quarterWidth;
    private final float fifthWidth;
    private final float seventhWidth;
    private final float fifteenthWidth;
    private final float halfHeight;
    private final float thirdHeight;
    private final float quarterHeight;
    private final float fifthHeight;
    private final float sixthHeight;
    private final float seventhHeight;
    /**
     * Three colour strings: index 0 colours the digits, 1 fills the background, 2 colours the
     * whole figure.
     */
    private final String[] colorSchemes;
    /**
     * bounds and path are reused by every shape drawn in onDraw, each reset or set again just
     * before use.
     */
    private final RectF bounds;
    private final Path path;
    private final CornerPathEffect cornerEffect;
    /**
     * Shared by every figure block; its stroke width, style, path effect and mask filter change in
     * sequence during onDraw.
     */
    private final Paint strokePaint;
    private final BlurMaskFilter blurFilter;
    private final CornerPathEffect cornerEffectSmall;
    private final CornerPathEffect cornerEffectLarge;
    /**
     * 1% of the width: the main figure stroke, and also the radius of the small dots drawn last.
     */
    private final float strokeThin;
    // Horizontal anchors, named by their percentage of the view width
    private final float x35;
    private final float x15;
    private final float x14;
    private final float x6;
    private final float x29;
    private final float x21;
    private final float x20;
    private final float x34;
    /**
     * 0.5% of the width: the trace width, and the half-stroke offset used where edges meet the
     * outline.
     */
    private final float strokeHair;
    private final float x80;
    private final float x91;
    private final float x81;
    private final float x75;
    private final float x69;
    private final float x65;
    private final float x61;
    private final float x59;
    private final float x55;
    private final float x51;
    private final float x47;
    private final float x44;
    private final float x87;
    private final float x89;
    private final float x49;
    private final float x24;
    private final float x7;
    private final float x8;
    /**
     * 2% of the width, the radius of the dots at the ray ends.
     */
    private final float dotRadius;
    private final float x86;
    private final float x70;
    private final float x77;
    private final float x67;
    private final float x83;
    private final float x72;
    private final float x45;
    private final float x40;
    private final float x54;
    private final float x66;
    private final float x48;
    private final float x33;
    private final float x52;
    // Vertical anchors, named by their percentage of the view height
    private final float y56;
    private final float y64;
    private final float y43;
    private final float y35;
    private final float y50;
    private final float y52;
    private final float y47;
    private final float y55;
    private final float y53;
    private final float y65;
    private final float y62;
    private final float y57;
    private final float y54;
    private final float y46;
    private final float y37;
    private final float y34;
    private final float y42;
    private final float y45;
    private final float y49;
    private final float y48;
    private final float y51;
    private final float y44;

    /**
     * screenWidth and screenHeight fix every size. colorIndex picks a built-in scheme, or -1
     * together with a non-null hexCode builds a custom one. hexCode is appended after a two-digit
     * alpha, so it must be six hex digits without '#'. Otherwise Color.parseColor, called later in
     * this constructor, throws IllegalArgumentException.
     */
    public MatrixRainView(Context context, int screenWidth, int screenHeight, int colorIndex, String hexCode) {
        super(context);
        // hasCustomColors always returns true here, so this branch depends only on colorIndex and
        // hexCode. A -1 index with a null hexCode falls through and gets scheme 0.
        if (hasCustomColors() && colorIndex == -1 && hexCode != null) {
            // The custom scheme draws the given colour at alpha 0x1A (about 10%) for the digits
            // and 0x4D (about 30%) for the figure, over opaque black.
            this.colorSchemes = new String[]{
                    "#1A" + hexCode,
                    "#000000",
                    "#4D" + hexCode
            };
        } else {
            // Unknown indices fall back to the first scheme
            List<String[]> colorList = getPossibleColorList();
            // With the 22 schemes listed below, indices 0 to 21 select directly. Index 22 or a
            // negative index lands on scheme 0.
            if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
                this.colorSchemes = colorList.get(colorIndex);
            } else {
                this.colorSchemes = colorList.get(0);
            }
        }
        this.width = screenWidth;
        this.height = screenHeight;
        // On a 1080-pixel-wide screen, unit is about 30.86 px and textSize about 61.71 px. That is
        // both the vertical step between digits and roughly one column width.
        this.unit = screenWidth / 35f;
        this.textSize = unit * 2;
        this.tripleUnit = unit * 3;
        this.halfUnit = unit / 2;
        this.quarterUnit = unit / 4;
        this.halfWidth = screenWidth / 2f;
        this.thirdWidth = screenWidth / 3f;
        this.quarterWidth = screenWidth / 4f;
        this.fifthWidth = screenWidth / 5f;
        this.seventhWidth = screenWidth / 7f;
        this.fifteenthWidth = screenWidth / 15f;
        this.halfHeight = screenHeight / 2f;
        this.thirdHeight = screenHeight / 3f;
        this.quarterHeight = screenHeight / 4f;
        this.fifthHeight = screenHeight / 5f;
        this.sixthHeight = screenHeight / 6f;
        this.seventhHeight = screenHeight / 7f;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        // colorSchemes is final and this colour is set only here, so the digit colour is fixed for
        // the life of the view.
        textPaint.setColor(Color.parseColor(colorSchemes[0]));
        textPaint.setTextSize(textSize);
        random = new Random();
        bounds = new RectF();
        path = new Path();
        // A radius of one tenth of the width rounds the outer outline's joints. The small and
        // large effects (2 and 3 units) serve the inner outline and the zigzag edge.
        cornerEffect = new CornerPathEffect(screenWidth / 10f);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The blur radius is a fixed 5 px, not scaled with the screen. SOLID keeps the stroke
        // itself opaque and adds the blur only outside it.
        blurFilter = new BlurMaskFilter(5f, BlurMaskFilter.Blur.SOLID);
        cornerEffectSmall = new CornerPathEffect(unit * 2);
        cornerEffectLarge = new CornerPathEffect(unit * 3);

        strokeThin = screenWidth / 100f;
        // Each anchor is the screen size times its percentage over 100. On a 1080x1920 screen, x35
        // is 378 px and y50 below is 960 px.
        x35 = (screenWidth * 35) / 100f;
        x15 = (screenWidth * 15) / 100f;
        x14 = (screenWidth * 14) / 100f;
        x6 = (screenWidth * 6) / 100f;
        x29 = (screenWidth * 29) / 100f;
        x21 = (screenWidth * 21) / 100f;
        x20 = (screenWidth * 20) / 100f;
        x34 = (screenWidth * 34) / 100f;
        strokeHair = screenWidth / 200f;
        x80 = (screenWidth * 80) / 100f;
        x91 = (screenWidth * 91) / 100f;
        x81 = (screenWidth * 81) / 100f;
        x75 = (screenWidth * 75) / 100f;
        x69 = (screenWidth * 69) / 100f;
        x65 = (screenWidth * 65) / 100f;
        x61 = (screenWidth * 61) / 100f;
        x59 = (screenWidth * 59) / 100f;
        x55 = (screenWidth * 55) / 100f;
        x51 = (screenWidth * 51) / 100f;
        x47 = (screenWidth * 47) / 100f;
        x44 = (screenWidth * 44) / 100f;
        x87 = (screenWidth * 87) / 100f;
        x89 = (screenWidth * 89) / 100f;
        x49 = (screenWidth * 49) / 100f;
        x24 = (screenWidth * 24) / 100f;
        x7 = (screenWidth * 7) / 100f;
        x8 = (screenWidth * 8) / 100f;
        dotRadius = (screenWidth * 2) / 100f;
        x86 = (screenWidth * 86) / 100f;
        x70 = (screenWidth * 70) / 100f;
        x77 = (screenWidth * 77) / 100f;
        x67 = (screenWidth * 67) / 100f;
        x83 = (screenWidth * 83) / 100f;
        x72 = (screenWidth * 72) / 100f;
        x45 = (screenWidth * 45) / 100f;
        x40 = (screenWidth * 40) / 100f;
        x54 = (screenWidth * 54) / 100f;
        x66 = (screenWidth * 66) / 100f;
        x48 = (screenWidth * 48) / 100f;
        x33 = (screenWidth * 33) / 100f;
        x52 = (screenWidth * 52) / 100f;
        y56 = (screenHeight * 56) / 100f;
        y64 = (screenHeight * 64) / 100f;
        y43 = (screenHeight * 43) / 100f;
        y35 = (screenHeight * 35) / 100f;
        y50 = (screenHeight * 50) / 100f;
        y52 = (screenHeight * 52) / 100f;
        y47 = (screenHeight * 47) / 100f;
        y55 = (screenHeight * 55) / 100f;
        y53 = (screenHeight * 53) / 100f;
        y65 = (screenHeight * 65) / 100f;
        y62 = (screenHeight * 62) / 100f;
        y57 = (screenHeight * 57) / 100f;
        y54 = (screenHeight * 54) / 100f;
        y46 = (screenHeight * 46) / 100f;
        y37 = (screenHeight * 37) / 100f;
        y34 = (screenHeight * 34) / 100f;
        y42 = (screenHeight * 42) / 100f;
        y45 = (screenHeight * 45) / 100f;
        y49 = (screenHeight * 49) / 100f;
        y48 = (screenHeight * 48) / 100f;
        y51 = (screenHeight * 51) / 100f;
        y44 = (screenHeight * 44) / 100f;
    }

    /**
     * Always true, which the constructor relies on to accept a -1 index with a hex code.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }

    /**
     * Builds a new list of 22 three-entry schemes on each call. Each entry is ordered as digit
     * colour, background, figure colour, in forms Color.parseColor accepts, with or without a
     * leading alpha byte.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        // Scheme 0, the fallback for any out-of-range index, is the only one whose figure colour
        // differs from its digit colour. It is also the only one with a translucent background.
        colorList.add(new String[]{
                "#1A000000",
                "#4D000000",
                "#4D000000"
        });
        // Scheme 1 has an opaque white background. Every later scheme uses opaque black and
        // repeats one translucent colour for both digits and figure.
        colorList.add(new String[]{
                "#33000000",
                "#FFFFFF",
                "#33000000",
        });
        colorList.add(new String[]{
                "#3300FFFF",
                "#000000",
                "#3300FFFF",
        });
        colorList.add(new String[]{
                "#33FF0000",
                "#000000",
                "#33FF0000",
        });
        colorList.add(new String[]{
                "#33FFCD02",
                "#000000",
                "#33FFCD02",
        });
        colorList.add(new String[]{
                "#330BD318",
                "#000000",
                "#330BD318",
        });
        colorList.add(new String[]{
                "#3387CEFA",
                "#000000",
                "#3387CEFA",
        });
        colorList.add(new String[]{
                "#33b3ffb3",
                "#000000",
                "#33b3ffb3",
        });
        colorList.add(new String[]{
                "#33C86EDF",
                "#000000",
                "#33C86EDF",
        });
        colorList.add(new String[]{
                "#33808000",
                "#000000",
                "#33808000",
        });
        colorList.add(new String[]{
                "#33F0A30A",
                "#000000",
                "#33F0A30A",
        });
        colorList.add(new String[]{
                "#33A04000",
                "#000000",
                "#33A04000",
        });
        colorList.add(new String[]{
                "#33CCCCCC",
                "#000000",
                "#33CCCCCC",
        });
        colorList.add(new String[]{
                "#3376608A",
                "#000000",
                "#3376608A",
        });
        colorList.add(new String[]{
                "#3387794E",
                "#000000",
                "#3387794E",
        });
        colorList.add(new String[]{
                "#33D80073",
                "#000000",
                "#33D80073",
        });
        colorList.add(new String[]{
                "#336D8764",
                "#000000",
                "#336D8764",
        });
        colorList.add(new String[]{
                "#33825A2C",
                "#000000",
                "#33825A2C",
        });
        colorList.add(new String[]{
                "#334d79ff",
                "#000000",
                "#334d79ff",
        });
        colorList.add(new String[]{
                "#33ff6600",
                "#000000",
                "#33ff6600",
        });
        colorList.add(new String[]{
                "#336A00FF",
                "#000000",
                "#336A00FF",
        });
        colorList.add(new String[]{
                "#331BA1E2",
                "#000000",
                "#331BA1E2",
        });
        return colorList;
    }

    /**
     * Each call repaints everything and draws fresh random digits. Nothing in this class calls
     * invalidate, so the digits change only when a redraw is triggered elsewhere.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawColor blends with source-over. Scheme 0's translucent background therefore lets
        // whatever lies behind the view show through, while the opaque backgrounds hide it.
        canvas.drawColor(Color.parseColor(colorSchemes[1]));

        // In every column loop, x is the text baseline's y coordinate, stepping by textSize, and
        // nextInt(9) yields digits 0 to 8. The first digit sits on baseline 0, so it lies almost
        // wholly above the top edge. At 1920 px height, baselines 0 to 925.7 stay below the 960
        // bound, giving 16 digits in this column.
        for (float x = 0; x < halfHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), 0, x, textPaint);
        }

        // Each column subtracts a different fraction of the height, so the columns end at
        // staggered depths. Here height - thirdHeight is 1280 px on a 1920 px screen.
        for (float x = 0; x < height - thirdHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), fifteenthWidth, x, textPaint);
        }

        // This is the only column that runs the full height.
        for (float x = 0; x < height; x += textSize) {
            canvas.drawText("" + random.nextInt(9), seventhWidth - halfUnit, x, textPaint);
        }

        for (float x = 0; x < halfHeight + textSize; x += textSize) {
            canvas.drawText("" + random.nextInt(9), fifthWidth - quarterUnit, x, textPaint);
        }

        for (float x = 0; x < halfHeight + tripleUnit; x += textSize) {
            canvas.drawText("" + random.nextInt(9), quarterWidth + halfUnit, x, textPaint);
        }

        for (float x = 0; x < height - quarterHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), thirdWidth, x, textPaint);
        }

        // textSize + halfUnit is 2.5 units, about 77 px at 1080 px width, placing this short
        // column just right of the one at thirdWidth.
        for (float x = 0; x < thirdHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), thirdWidth + textSize + halfUnit, x, textPaint);
        }

        for (float x = 0; x < height - thirdHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), halfWidth - unit, x, textPaint);
        }

        for (float x = 0; x < height - seventhHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), halfWidth + textSize - halfUnit, x, textPaint);
        }

        // width - thirdWidth is two thirds of the width; subtracting textSize moves this column
        // one glyph step left of that line.
        for (float x = 0; x < height - quarterHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), width - thirdWidth - textSize, x, textPaint);
        }

        for (float x = 0; x < halfHeight - textSize; x += textSize) {
            canvas.drawText("" + random.nextInt(9), width - thirdWidth + halfUnit, x, textPaint);
        }

        for (float x = 0; x < height - quarterHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), width - quarterWidth, x, textPaint);
        }

        for (float x = 0; x < height - sixthHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), width - seventhWidth - unit - halfUnit, x, textPaint);
        }

        for (float x = 0; x < height - thirdHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), width - seventhWidth + halfUnit, x, textPaint);
        }

        for (float x = 0; x < height - fifthHeight; x += textSize) {
            canvas.drawText("" + random.nextInt(9), width - fifteenthWidth, x, textPaint);
        }

        // Stroke width and colour for the figure are set here. Each later block changes only the
        // paint properties it needs and inherits the rest.
        strokePaint.setStrokeWidth(strokeThin);
        strokePaint.setColor(Color.parseColor(colorSchemes[2]));

        {
            // Outer outline: an open shape whose left end is a half-ellipse, with every joint
            // rounded at radius width/10.
            strokePaint.setPathEffect(cornerEffect);
            path.reset();
            path.moveTo(x35, y56);
            path.lineTo(x35, y64);
            path.lineTo(x15, y64);
            path.lineTo(x14, y56);
            // The arc box spans 6% to 23% of the width between y43 and y56. Starting at 90
            // degrees, which is the bottom because y grows downward, a 180-degree sweep clockwise
            // traces the left half up to the top centre at 14.5% of the width.
            bounds.set(x6, y43, (width * 23f) / 100f, y56);
            // forceMoveTo true starts the arc as a new contour rather than joining it to (x14,
            // y56). The next lineTo then continues from the arc's end at (14.5%, y43).
            path.arcTo(bounds, 90f, 180f, true);
            path.lineTo(x14, y43);
            path.lineTo(x15, y35);
            path.lineTo(x35, y35);
            path.lineTo(x35, y43);
            canvas.drawPath(path, strokePaint);
        }

        {
            // Inner outline, inset inside the outer one. Vertical insets such as y64 - x6 are
            // measured in width units, so at 1080x1920 the bottom edge sits at 1228.8 - 64.8 =
            // 1164 px.
            strokePaint.setPathEffect(cornerEffectSmall);
            path.reset();
            path.moveTo(x29, y50);
            path.lineTo(x29, y64 - x6);
            path.lineTo(x21, y64 - x6);
            path.lineTo(x20, y52);
            canvas.drawPath(path, strokePaint);

            // These lines and the half-ellipse are separate draw calls, so they have no joints for
            // the corner effect to round.
            canvas.drawLine(x20, y52, x15, y52, strokePaint);


            // The left half of an ellipse spanning 12% to 20% of the width links the line at y52
            // with the line at y47.
            bounds.set((width * 12f) / 100f, y47, x20, y52);
            canvas.drawArc(bounds, 90f, 180f, false, strokePaint);
            canvas.drawLine(x20, y47, x15, y47, strokePaint);

            path.reset();
            path.moveTo(x20, y47);
            path.lineTo(x21, y35 + x6);
            path.lineTo(x29, y35 + x6);
            path.lineTo(x29, y50);
            canvas.drawPath(path, strokePaint);
        }


        {
            // The path effect is cleared so the top edge and the point at (x91, y50) keep sharp
            // corners. x34 + strokeHair is 34.5% of the width, the left edge of the 1%-wide stroke
            // centred on x35, so this edge starts where that stroke begins.
            strokePaint.setPathEffect(null);
            path.reset();
            path.moveTo(x34 + strokeHair, y43);
            path.lineTo(x80, y43);
            path.lineTo(x91, y50);
            path.lineTo(x81, y55);
            canvas.drawPath(path, strokePaint);
        }
        {
            // Zigzag lower edge from the point back to the outline. The large corner effect rounds
            // joints only inside each path, so the joints where a path meets a following drawLine
            // stay sharp.
            strokePaint.setPathEffect(cornerEffectLarge);
            path.reset();
            path.moveTo(x81, y55);
            path.lineTo((width * 79f) / 100f, y53);
            path.lineTo(x75, y56);
            path.lineTo(x69, y52);
            path.lineTo(x65, y56);
            path.lineTo(x61, y52);
            canvas.drawPath(path, strokePaint);

            canvas.drawLine(x61, y52, x59, y52, strokePaint);

            path.reset();
            path.moveTo(x59, y52);
            path.lineTo(x55, y56);
            path.lineTo(x51, y52);
            canvas.drawPath(path, strokePaint);

            canvas.drawLine(x51, y52, x47, y52, strokePaint);

            path.reset();
            path.moveTo(x47, y52);
            path.lineTo(x44, y56);
            canvas.drawPath(path, strokePaint);

            // Ends at the same 34.5% point as the top edge, closing the shape against the outline.
            canvas.drawLine(x44, y56, x34 + strokeHair, y56, strokePaint);
        }

        {
            // Glow rays use no corner effect, a width of 1/175 of the screen width, and the blur
            // mask so each ray gets a halo.
            strokePaint.setPathEffect(null);
            strokePaint.setStrokeWidth(width / 175f);
            strokePaint.setMaskFilter(blurFilter);
            canvas.drawLine(x91, y50, width, y50, strokePaint);
            canvas.drawLine(x87, y52, width, (height * 60f) / 100f, strokePaint);

            path.reset();
            path.moveTo(x81, y55);
            path.lineTo(x89, y65);
            // Most rays converge on the bottom centre (halfWidth, height) or the top centre
            // (halfWidth, 0). The others run out to the left or right edge.
            path.lineTo(halfWidth, height);
            canvas.drawPath(path, strokePaint);

            canvas.drawLine(x75, y55, halfWidth, height, strokePaint);
            canvas.drawLine(x65, y55, halfWidth, height, strokePaint);
            canvas.drawLine(x49, y52, halfWidth, height, strokePaint);
            canvas.drawLine(x34, y62, halfWidth, height, strokePaint);
            canvas.drawLine(x24, y64, halfWidth, height, strokePaint);

            path.reset();
            path.moveTo(x15, y62);
            path.lineTo(x7, y65);
            path.lineTo(halfWidth, height);
            canvas.drawPath(path, strokePaint);

            canvas.drawLine(x14, y57, 0f, y64, strokePaint);
            canvas.drawLine(x8, y54, 0f, (height * 59f) / 100f, strokePaint);
            canvas.drawLine(x8, y46, 0f, (height * 41f) / 100f, strokePaint);
            canvas.drawLine(x6, y50, 0f, y50, strokePaint);

            path.reset();
            path.moveTo(x15, y37);
            path.lineTo(x7, y34);
            path.lineTo(halfWidth, 0f);
            canvas.drawPath(path, strokePaint);

            canvas.drawLine(x14, y42, 0f, y37, strokePaint);
            canvas.drawLine(x75, y43, halfWidth, 0f, strokePaint);
            canvas.drawLine(x65, y43, halfWidth, 0f, strokePaint);
            canvas.drawLine(x49, y43, halfWidth, 0f, strokePaint);
            canvas.drawLine(x34, y37, halfWidth, 0f, strokePaint);
            canvas.drawLine(x24, y35, halfWidth, 0f, strokePaint);

            canvas.drawLine(x87, y47, width, (height * 39f) / 100f, strokePaint);

            path.reset();
            path.moveTo(x80, y43);
            path.lineTo(x89, y34);
            path.lineTo(halfWidth, 0f);
            canvas.drawPath(path, strokePaint);

            // Cleared so the dots and traces that follow are not blurred; without this line every
            // later shape would carry the halo.
            strokePaint.setMaskFilter(null);
        }

        {
            // FILL makes drawCircle produce solid dots at the figure-side ends of the rays, such
            // as the point at (x91, y50).
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x80, y43, dotRadius, strokePaint);
            canvas.drawCircle(x75, y43, dotRadius, strokePaint);
            canvas.drawCircle(x65, y43, dotRadius, strokePaint);
            canvas.drawCircle(x49, y43, dotRadius, strokePaint);

            canvas.drawCircle(x34, y37, dotRadius, strokePaint);
            canvas.drawCircle(x24, y35, dotRadius, strokePaint);
            canvas.drawCircle(x87, y47, dotRadius, strokePaint);
            canvas.drawCircle(x14, y42, dotRadius, strokePaint);
            canvas.drawCircle(x6, y50, dotRadius, strokePaint);
            canvas.drawCircle(x8, y46, dotRadius, strokePaint);
            canvas.drawCircle(x8, y54, dotRadius, strokePaint);
            canvas.drawCircle(x14, y57, dotRadius, strokePaint);
            canvas.drawCircle(x15, y62, dotRadius, strokePaint);
            canvas.drawCircle(x24, y64, dotRadius, strokePaint);

            canvas.drawCircle(x65, y55, dotRadius, strokePaint);
            canvas.drawCircle(x75, y55, dotRadius, strokePaint);
            canvas.drawCircle(x34, y62, dotRadius, strokePaint);
            canvas.drawCircle(x81, y55, dotRadius, strokePaint);
            canvas.drawCircle(x87, y52, dotRadius, strokePaint);
            canvas.drawCircle(x91, y50, dotRadius, strokePaint);
            canvas.drawCircle(x49, y52, dotRadius, strokePaint);

            canvas.drawCircle(x15, y37, dotRadius, strokePaint);
        }

        // Back to STROKE with the hairline width for the thin traces inside the figure. Left in
        // FILL, each open path below would be drawn as a filled region.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeHair);
        {
            // Each trace is an open polyline with sharp corners, because the path effect is still
            // null from the glow block.
            path.reset();
            path.moveTo(x86, y50);
            path.lineTo(x80, y47);
            path.lineTo(x70, y47);
            canvas.drawPath(path, strokePaint);

            canvas.drawLine(x77, y45, x67, y45, strokePaint);
            canvas.drawLine(x83, y50, x75, y53, strokePaint);
            canvas.drawLine(x80, y49, x72, y52, strokePaint);
            canvas.drawLine(x77, y48, x69, y51, strokePaint);

            path.reset();
            path.moveTo(x70, y46);
            // Intermediate x positions such as 60%, 50% and 62% of the width have no stored field
            // and are computed inline on each draw.
            path.lineTo((width * 60f) / 100f, y46);
            path.lineTo(x55, y44);
            path.lineTo(x45, y44);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(x65, y48);
            path.lineTo(x55, y48);
            path.lineTo((width * 50f) / 100f, y50);
            path.lineTo(x40, y50);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(x54, y50);
            path.lineTo((width * 62f) / 100f, y50);
            path.lineTo(x66, y52);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(x48, y46);
            path.lineTo(x35, y46);
            path.lineTo(x33, y44);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(x48, y47);
            path.lineTo(x35, y47);
            path.lineTo(x33, y49);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(x45, y52);
            path.lineTo(x35, y52);
            path.lineTo(x33, y50);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(x45, y53);
            path.lineTo(x35, y53);
            path.lineTo(x33, y55);
            canvas.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(x52, y46);
            path.lineTo(x48, y48);
            path.lineTo(x40, y48);
            canvas.drawPath(path, strokePaint);
        }

        {
            // Solid end caps of radius strokeThin, 10.8 px at 1080 px width, mark the ends of the
            // traces above. The style switch is needed because the previous block left the paint
            // in STROKE.
            strokePaint.setStyle(Paint.Style.FILL);

            canvas.drawCircle(x86, y50, strokeThin, strokePaint);
            canvas.drawCircle(x70, y47, strokeThin, strokePaint);
            canvas.drawCircle(x77, y45, strokeThin, strokePaint);
            canvas.drawCircle(x67, y45, strokeThin, strokePaint);
            canvas.drawCircle(x83, y50, strokeThin, strokePaint);
            canvas.drawCircle(x75, y53, strokeThin, strokePaint);
            canvas.drawCircle(x80, y49, strokeThin, strokePaint);
            canvas.drawCircle(x72, y52, strokeThin, strokePaint);
            canvas.drawCircle(x77, y48, strokeThin, strokePaint);
            canvas.drawCircle(x69, y51, strokeThin, strokePaint);
            canvas.drawCircle(x70, y46, strokeThin, strokePaint);
            canvas.drawCircle(x45, y44, strokeThin, strokePaint);
            canvas.drawCircle(x65, y48, strokeThin, strokePaint);
            canvas.drawCircle(x40, y50, strokeThin, strokePaint);
            canvas.drawCircle(x54, y50, strokeThin, strokePaint);
            canvas.drawCircle(x66, y52, strokeThin, strokePaint);
            canvas.drawCircle(x48, y46, strokeThin, strokePaint);
            canvas.drawCircle(x33, y44, strokeThin, strokePaint);
            canvas.drawCircle(x48, y47, strokeThin, strokePaint);
            canvas.drawCircle(x33, y49, strokeThin, strokePaint);
            canvas.drawCircle(x45, y52, strokeThin, strokePaint);
            canvas.drawCircle(x33, y50, strokeThin, strokePaint);
            canvas.drawCircle(x45, y53, strokeThin, strokePaint);
            canvas.drawCircle(x33, y55, strokeThin, strokePaint);
            canvas.drawCircle(x52, y46, strokeThin, strokePaint);
            canvas.drawCircle(x40, y48, strokeThin, strokePaint);
        }
    }
}
