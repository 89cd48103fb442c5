/*
 * Draws a themed keyboard image as an Android Drawable, with every shape sized from the drawable's
 * bounds. draw() paints a black background, a faint square grid, pairs of dot circles and four
 * hexagon outlines, then the stroked key outlines via drawKeyDesign and, only when the flag is
 * set, the key labels via getKeys. Both helpers read borderWidth and borderHeight, which draw()
 * computes first, so they must only run from draw(). The theme color and the colors array are
 * static, so setColor changes what every instance paints on its next draw.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard1 extends Drawable {

    /**
     * Stroke paint reused for three jobs: draw() clears its shader and path effect for the grid,
     * changes its color for the hexagons, and drawKeyDesign then gives it a gradient shader and
     * rounded corners.
     */
    private final Paint paint;
    /**
     * Label paint; its text size is switched between 10% and 6% of the height depending on label
     * length.
     */
    private final TextPaint textPaint;
    /**
     * Radius 15 rounds the corners of key outlines; it is attached only in drawKeyDesign and
     * removed again at the start of draw().
     */
    private final CornerPathEffect cornerPathEffect;
    /**
     * Fill color is read from colors[0] only in the constructors, so a later setColor call leaves
     * existing instances' small dot circles unchanged.
     */
    private final Paint paintBlur;
    /**
     * Copied from getBounds() at the start of every draw, so the image follows bounds changes.
     */
    private float width;
    private float height;
    /**
     * Horizontal unit equal to one hundredth of the width; for a 1080 px width it is 10.8 px, so
     * the first key spans 10.8 to 97.2 px.
     */
    private float borderWidth;
    /**
     * Vertical unit equal to the height divided by 102, leaving room for the bottom row, which
     * ends at 101.8 units; a 612 px height gives 6 px per unit.
     */
    private float borderHeight;
    /**
     * Scratch path shared by every shape and label; each use starts with reset() so earlier
     * segments are not redrawn.
     */
    private Path path;
    private Paint paintFill;
    /**
     * When false, only key outlines are drawn and getKeys is skipped.
     */
    private boolean isLoadStaticData;
    /**
     * Six hex digits with no '#'; code adds '#' or an alpha prefix such as "#35" before
     * Color.parseColor, which throws IllegalArgumentException if the result is not a valid color.
     */
    private static String themeColor = "00FF00";
    /**
     * Rebuilt on every drawKeyDesign call from the current size and theme color.
     */
    private LinearGradient linearGradient;

    /**
     * Index 0 colors the grid lines and paintBlur; index 1 colors paintFill, the larger dot
     * circles.
     */
    private static String[] colors =
            new String[]{
                    "#26ff0000",
                    "#4DFFFFFF"
            };

    /**
     * isLoadStaticData decides whether draw() also renders the key labels.
     */
    public CustomKeyboard1(boolean isLoadStaticData) {
        this.isLoadStaticData = isLoadStaticData;
        paint =
                new Paint(
                        Paint.ANTI_ALIAS_FLAG
                );
                textPaint = new TextPaint(
                        Paint.ANTI_ALIAS_FLAG
                );
        path = new Path();
        cornerPathEffect = new CornerPathEffect(15);
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Leaves isLoadStaticData at its default false, so this form never draws labels.
     */
    public CustomKeyboard1() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        cornerPathEffect = new CornerPathEffect(15);
        paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlur.setColor(Color.parseColor(colors[0]));
        paintBlur.setStyle(Paint.Style.FILL);
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Strokes five rows of key outlines in units: rows span y 1–18, 22–39, 43–60, 64–81 and
     * 85–101.8, each key normally 8 units wide with a 2-unit gap.
     */
    private void drawKeyDesign(Canvas canvas){
        // The gradient runs from the origin to the half-size point in the theme color fading to
        // white; MIRROR tiling reflects it back and forth across the rest of the keyboard.
        linearGradient = new LinearGradient(0, 0, width / 2, height / 2, Color.parseColor("#" + themeColor), Color.WHITE, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        paint.setColor(Color.parseColor("#" + themeColor));
        paint.setStyle(Paint.Style.STROKE);
        // A quarter unit, much thicker than the grid lines' tenth of a unit.
        paint.setStrokeWidth(borderWidth / 4);
        paint.setPathEffect(cornerPathEffect);
        // i takes 1, 11, …, 91, giving ten keys; the last spans 91 to 99 units.
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight);
            path.lineTo(borderWidth*(i + 8), borderHeight);
            path.lineTo(borderWidth*(i + 8), borderHeight*18);
            path.lineTo(borderWidth*i, borderHeight*18);
            path.close();
            canvas.drawPath(path,paint);
        }
        for (int i = 1; i <= 100; i += 10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*22);
            path.lineTo(borderWidth*(i + 8), borderHeight*22);
            path.lineTo(borderWidth*(i + 8), borderHeight*39);
            path.lineTo(borderWidth*i, borderHeight*39);
            path.close();
            canvas.drawPath(path,paint);
        }
        // Starts at 6 so the nine-key row is shifted half a key right; i runs 6 to 86, the last
        // key ending at 94.
        for (int i = 6; i <= 90; i += 10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*43);
            path.lineTo(borderWidth*(i + 8), borderHeight*43);
            path.lineTo(borderWidth*(i + 8), borderHeight*60);
            path.lineTo(borderWidth*i, borderHeight*60);
            path.close();
            canvas.drawPath(path,paint);
        }
        // Wide left key of the fourth row, 1 to 14 units.
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*64);
        path.lineTo(borderWidth*14, borderHeight*81);
        path.lineTo(borderWidth*1, borderHeight*81);
        path.close();
        canvas.drawPath(path,paint);
        // i runs 16, 26, …, 76 (seven keys); the next value, 86, exceeds 85, so the slot at 86 is
        // left to the wide key drawn after the loop.
        for (int i = 16; i <= 85; i += 10) {
            path.reset();
            path.moveTo(borderWidth*i, borderHeight*64);
            path.lineTo(borderWidth*(i + 8), borderHeight*64);
            path.lineTo(borderWidth*(i + 8), borderHeight*81);
            path.lineTo(borderWidth*i, borderHeight*81);
            path.close();
            canvas.drawPath(path,paint);
        }
        path.reset();
        path.moveTo(borderWidth*86, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*64);
        path.lineTo(borderWidth*99, borderHeight*81);
        path.lineTo(borderWidth*86, borderHeight*81);
        path.close();
        canvas.drawPath(path,paint);

        // Bottom row has explicit keys rather than a loop because widths vary: 13, 8, 8, a 38-unit
        // key from 36 to 74, 8 and 13 units.
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*85);
        path.lineTo(borderWidth*14, borderHeight*101.8f);
        path.lineTo(borderWidth*1, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*85);
        path.lineTo(borderWidth*24, borderHeight*101.8f);
        path.lineTo(borderWidth*16, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*85);
        path.lineTo(borderWidth*34, borderHeight*101.8f);
        path.lineTo(borderWidth*26, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*85);
        path.lineTo(borderWidth*74, borderHeight*101.8f);
        path.lineTo(borderWidth*36, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*85);
        path.lineTo(borderWidth*84, borderHeight*101.8f);
        path.lineTo(borderWidth*76, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*85);
        path.lineTo(borderWidth*99, borderHeight*101.8f);
        path.lineTo(borderWidth*86, borderHeight*101.8f);
        path.close();
        canvas.drawPath(path,paint);

    }

    /**
     * Places each label by drawing it on a horizontal segment matching its key's span; with CENTER
     * alignment drawTextOnPath centers the text along that segment, and the segment's y is the
     * text baseline.
     */
    private void getKeys(Canvas canvas) {
        textPaint.setStyle(
                Paint.Style.FILL
        );
        // Single-character labels use 10% of the height; for a 612 px height that is 61.2 px text.
        textPaint.setTextSize(height * 10 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(
                Paint.Align.CENTER
        );
        // Baselines sit at 13, 34, 55, 76 and 97 units, five units above each row's bottom edge.
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*13);
        path.lineTo(borderWidth*9, borderHeight*13);
        canvas.drawTextOnPath("1",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*13);
        path.lineTo(borderWidth*19, borderHeight*13);
        canvas.drawTextOnPath("2",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*13);
        path.lineTo(borderWidth*29, borderHeight*13);
        canvas.drawTextOnPath("3",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*13);
        path.lineTo(borderWidth*39, borderHeight*13);
        canvas.drawTextOnPath("4",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*13);
        path.lineTo(borderWidth*49, borderHeight*13);
        canvas.drawTextOnPath("5",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*13);
        path.lineTo(borderWidth*59, borderHeight*13);
        canvas.drawTextOnPath("6",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*13);
        path.lineTo(borderWidth*69, borderHeight*13);
        canvas.drawTextOnPath("7",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*13);
        path.lineTo(borderWidth*79, borderHeight*13);
        canvas.drawTextOnPath("8",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*13);
        path.lineTo(borderWidth*89, borderHeight*13);
        canvas.drawTextOnPath("9",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*13);
        path.lineTo(borderWidth*99, borderHeight*13);
        canvas.drawTextOnPath("0",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*1, borderHeight*34);
        path.lineTo(borderWidth*9, borderHeight*34);
        canvas.drawTextOnPath("Q",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*11, borderHeight*34);
        path.lineTo(borderWidth*19, borderHeight*34);
        canvas.drawTextOnPath("W",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*21, borderHeight*34);
        path.lineTo(borderWidth*29, borderHeight*34);
        canvas.drawTextOnPath("E",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*31, borderHeight*34);
        path.lineTo(borderWidth*39, borderHeight*34);
        canvas.drawTextOnPath("R",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*41, borderHeight*34);
        path.lineTo(borderWidth*49, borderHeight*34);
        canvas.drawTextOnPath("T",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*51, borderHeight*34);
        path.lineTo(borderWidth*59, borderHeight*34);
        canvas.drawTextOnPath("Y",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*61, borderHeight*34);
        path.lineTo(borderWidth*69, borderHeight*34);
        canvas.drawTextOnPath("U",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*71, borderHeight*34);
        path.lineTo(borderWidth*79, borderHeight*34);
        canvas.drawTextOnPath("I",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*81, borderHeight*34);
        path.lineTo(borderWidth*89, borderHeight*34);
        canvas.drawTextOnPath("O",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*91, borderHeight*34);
        path.lineTo(borderWidth*99, borderHeight*34);
        canvas.drawTextOnPath("P",path,0,0,textPaint);

        // Starts at 6 units to match the shifted third row of outlines.
        path.reset();
        path.moveTo(borderWidth*6, borderHeight*55);
        path.lineTo(borderWidth*14, borderHeight*55);
        canvas.drawTextOnPath("A",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*16, borderHeight*55);
        path.lineTo(borderWidth*24, borderHeight*55);
        canvas.drawTextOnPath("S",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*55);
        path.lineTo(borderWidth*34, borderHeight*55);
        canvas.drawTextOnPath("D",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*55);
        path.lineTo(borderWidth*44, borderHeight*55);
        canvas.drawTextOnPath("F",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight*55);
        path.lineTo(borderWidth*54, borderHeight*55);
        canvas.drawTextOnPath("G",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight*55);
        path.lineTo(borderWidth*64, borderHeight*55);
        canvas.drawTextOnPath("H",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight*55);
        path.lineTo(borderWidth*74, borderHeight*55);
        canvas.drawTextOnPath("J",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*55);
        path.lineTo(borderWidth*84, borderHeight*55);
        canvas.drawTextOnPath("K",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*55);
        path.lineTo(borderWidth*94, borderHeight*55);
        canvas.drawTextOnPath("L",path,0,0,textPaint);

        // Drops to 6% so the longer labels fit their 13-unit keys, then 343 restores 10% before
        // the single letters.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*76);
        path.lineTo(borderWidth*14, borderHeight*76);
        canvas.drawTextOnPath("CAPS",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*76);
        path.lineTo(borderWidth*99, borderHeight*76);
        canvas.drawTextOnPath("DEL",path,0,0,textPaint);

        textPaint.setTextSize(height * 10 / 100);
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*76);
        path.lineTo(borderWidth*24, borderHeight*76);
        canvas.drawTextOnPath("Z",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*76);
        path.lineTo(borderWidth*34, borderHeight*76);
        canvas.drawTextOnPath("X",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*76);
        path.lineTo(borderWidth*44, borderHeight*76);
        canvas.drawTextOnPath("C",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*46, borderHeight*76);
        path.lineTo(borderWidth*54, borderHeight*76);
        canvas.drawTextOnPath("V",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*56, borderHeight*76);
        path.lineTo(borderWidth*64, borderHeight*76);
        canvas.drawTextOnPath("B",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*66, borderHeight*76);
        path.lineTo(borderWidth*74, borderHeight*76);
        canvas.drawTextOnPath("N",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*76);
        path.lineTo(borderWidth*84, borderHeight*76);
        canvas.drawTextOnPath("M",path,0,0,textPaint);

        // Same shrink for the multi-letter bottom-row labels; the segment for the middle label
        // spans the full 36–74 wide key so it centers there.
        textPaint.setTextSize(height * 6 / 100);
        path.reset();
        path.moveTo(borderWidth*1, borderHeight*97);
        path.lineTo(borderWidth*14, borderHeight*97);
        canvas.drawTextOnPath("DONE",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*36, borderHeight*97);
        path.lineTo(borderWidth*74, borderHeight*97);
        canvas.drawTextOnPath("SPACE",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*86, borderHeight*97);
        path.lineTo(borderWidth*99, borderHeight*97);
        canvas.drawTextOnPath("ENTER",path,0,0,textPaint);

        // Restores the large size for the three single-symbol bottom keys.
        textPaint.setTextSize(height * 10 / 100);
        path.reset();
        path.moveTo(borderWidth*16, borderHeight*97);
        path.lineTo(borderWidth*24, borderHeight*97);
        canvas.drawTextOnPath("#",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*26, borderHeight*97);
        path.lineTo(borderWidth*34, borderHeight*97);
        canvas.drawTextOnPath(",",path,0,0,textPaint);

        path.reset();
        path.moveTo(borderWidth*76, borderHeight*97);
        path.lineTo(borderWidth*84, borderHeight*97);
        canvas.drawTextOnPath(".",path,0,0,textPaint);

    }

    /**
     * Stores the new theme for all instances and rebuilds colors with a "#25" alpha prefix.
     * Nothing here invalidates any drawable, and paintBlur in existing instances keeps its old
     * color.
     */
    public static void setColor(String themeColor){
        CustomKeyboard1.themeColor = themeColor;
        colors = new String[]{
                "#25" + themeColor,
                "#4DFFFFFF"
        };
    }

    /**
     * Order matters: units are derived before any shape, the background and grid go down first,
     * key outlines next and labels last so each layer sits on the one before.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        Rect bounds = getBounds();
        width = bounds.width();
        height = bounds.height();

        // Example: bounds of 1000 by 510 give borderWidth 10 and borderHeight 5, so the bottom row
        // ends at 509 px.
        borderWidth = width / 100f;
        borderHeight = height / 102f;

        // Resets state left by the previous drawKeyDesign call; without clearing the shader and
        // corner effect the grid would be drawn with the key gradient and a quarter-unit stroke.
        paint.setStrokeWidth(borderWidth / 10);
        paint.setPathEffect(null);
        paint.setShader(null);

        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);

        // A fresh Paint each draw, so only the color set below applies to the large dots.
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setMaskFilter(null);
        paintFill.setColor(Color.parseColor(colors[1]));

        // Both grid axes use the horizontal unit, so cells are square; 40 horizontal and 60
        // vertical lines cover only the upper-left part of the surface, up to 39 and 59 units.
        float cellWidth=borderWidth;
        path.reset();
        for (int y = 0; y < 40; y++) {
            path.reset();
            path.moveTo(0,y*cellWidth);
            path.lineTo(width,y*cellWidth);
            canvas.drawPath(path,paint);
        }
        for (int x = 0; x < 60; x++) {
            path.reset();
            path.moveTo(x*cellWidth,0);
            path.lineTo(x*cellWidth,height);
            canvas.drawPath(path,paint);
        }

        // Each dot is drawn twice at one center, first a quarter-unit paintBlur circle and then a
        // half-unit paintFill circle over it; centers use borderWidth on both axes, so they stay
        // in the grid's square space.
        canvas.drawCircle(7*borderWidth,10*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(7*borderWidth,10*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(5*borderWidth,20*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(5*borderWidth,20*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(20*borderWidth,3*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(20*borderWidth,3*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(32*borderWidth,13*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(32*borderWidth,13*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(39*borderWidth,29*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(39*borderWidth,29*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(24*borderWidth,17*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(24*borderWidth,17*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(14*borderWidth,25*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(14*borderWidth,25*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(37*borderWidth,11*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(37*borderWidth,11*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(42*borderWidth,22*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(42*borderWidth,22*borderWidth,borderWidth/2,paintFill);
        canvas.drawCircle(48*borderWidth,15*borderWidth,borderWidth/4,paintBlur);
        canvas.drawCircle(48*borderWidth,15*borderWidth,borderWidth/2,paintFill);
        // Final pair uses larger radii, half and three quarters of a unit.
        canvas.drawCircle(19*borderWidth,15*borderWidth,borderWidth/2,paintBlur);
        canvas.drawCircle(19*borderWidth,15*borderWidth,borderWidth*3/4,paintFill);

        // Hexagons use the theme color with a "#35" alpha prefix, so themeColor must be exactly
        // six hex digits for this eight-digit string to parse.
        paint.setStrokeWidth(borderWidth/6);
        paint.setColor(Color.parseColor("#35" + themeColor));
        // Hexagon outlines (6 sides) around the dot pattern
        PolygonPath polygonPath = new PolygonPath();
        // Each createPolygon call is followed by drawing polygonPath.getPath(); the arguments pass
        // a center, a radius of 5 units and a side count of 6, all in the horizontal unit.
        polygonPath.createPolygon(14*borderWidth,15*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*borderWidth,20*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(14*borderWidth,25*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);
        polygonPath.createPolygon(22*borderWidth,10*borderWidth,5*borderWidth,6);
        canvas.drawPath(polygonPath.getPath(),paint);

        drawKeyDesign(canvas);


        // Labels are optional; outlines are always drawn.
        if (isLoadStaticData) {
            getKeys(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * -1 is PixelFormat.OPAQUE, which fits draw() first filling the whole canvas with black.
     */
    @Override
    public int getOpacity() {
        return -1;
    }

    /**
     * Any level change triggers a redraw and reports that the drawable changed, although draw()
     * does not read the level.
     */
    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

}
