/*
 * Paints a full-screen decorative emblem: a black background with faint scattered strings of 0s
 * and 1s, stepped stripe bundles on the left and right edges, a web of thin connector lines around
 * the centre, and a stylised head drawn last, on top. All geometry is worked out once in the
 * constructor from the width and height passed in, so the picture scales with those numbers rather
 * than with the view's measured size. One Paint and one Path are shared by every drawing helper
 * and reused on each pass, and each helper sets the style, width, colour, mask filter and path
 * effect it needs. The call order in onDraw therefore decides what is layered over what. The
 * accent colour is one translucent hex string, taken from a fixed theme list or built from a
 * custom colour.
 */
package com.alvaria.modernlauncher.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * CODE TO DRAW EMBLEM ON THE HOME PAGE
 */

@SuppressLint("ViewConstructor")
public class EmblemView extends ThemedBaseView {

    /**
     * Geometry derived from width and height, all fixed after construction. For a 1080-wide view:
     * unit is about 30.86, halfUnit about 15.43, gap (the spacing between parallel stripes) about
     * 10.29, armWidth 216, offsetS about 83.08, offsetT 54 and offsetU 36. lineBase is a tenth of
     * the height, lineTop a third and lineMid two thirds, while lineLower sits 2% below the
     * vertical centre.
     */
    private final float width, height, centerX, centerY, unit, gap, armWidth, offsetS, offsetT, offsetU, lineTop, lineBase, lineMid, lineLower, halfUnit;
    /**
     * Only index 0 is ever read by the drawing code, so each theme is effectively a single colour.
     */
    private final String[] palette;
    private final String white;
    private final Paint paint;
    private final Path path;
    private final CornerPathEffect cornerEffect;
    private final BlurMaskFilter blurFilter;
    private final RectF bounds;
    private final Random random;
    /**
     * Short binary-looking strings that onDraw scatters as faint background text.
     */
    private final String[] glyphs = {"010100", "11011", "11100011", "1001", "11010101", "00011010", "11100"};
    /**
     * This paint is kept apart from the shared stroke paint, so the constant background-text
     * colour and size are never disturbed by the helpers' many setColor and setStrokeWidth calls.
     */
    private final TextPaint textPaint;

    public EmblemView(Context context, float width, float height, int colorTheme, String customColor) {
        super(context);
        // A custom colour gets the alpha byte 30 prepended. It must be six hex digits so that
        // Color.parseColor sees a valid #AARRGGBB string; any other length makes parseColor throw
        // when the paint colour is set below.
        if (hasCustomColors() && colorTheme == -1 && customColor!=null) {
            palette = new String[]{"#30" + customColor};
        } else {
            List<String[]> customColorList = getPossibleColorList();
            // A theme index inside the list selects that entry, for example 3 gives "#2687CEFA". A
            // negative or too-large index, including -1 when no custom colour was given, falls
            // through to the first theme.
            if (customColorList != null && colorTheme >= 0 && colorTheme < customColorList.size()) {
                palette = customColorList.get(colorTheme);
            } else {
                palette = customColorList.get(0);
            }
        }
        // SET VALUES
        this.width = width;
        this.height = height;
        // Every stroke width, corner radius, blur radius and text size below is a fraction of
        // unit, so the whole emblem scales with the width given here.
        unit = width / 35f;
        halfUnit = unit / 2f;
        centerX = width / 2f;
        centerY = height / 2f;
        gap = unit / 3f;
        armWidth =  width / 5f;
        offsetS = width / 13f;
        offsetT = width / 20f;
        offsetU = width / 30f;
        lineTop = height / 3f;
        lineBase = height / 10f;
        lineMid = height * 2f / 3f;
        // 102/100 is applied in float arithmetic, so for a height of 1920 centerY is 960 and
        // lineLower is 979.2.
        lineLower = centerY * 102 / 100;
        white = "#ffffff";

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // These are only starting values: onDraw and each helper set their own stroke width,
        // colour and style before drawing.
        paint.setStrokeWidth(2.2f);
        paint.setColor(Color.parseColor(palette[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A fixed translucent white that does not follow the palette, so the background digits
        // look the same under every theme.
        textPaint.setColor(Color.parseColor("#1Dffffff"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(unit * 1.25f);

        // The corner effect rounds polygon corners with a radius of half a unit. The OUTER blur
        // paints only a soft halo outside the stroked shape, and every glow-then-core pass below
        // uses it.
        cornerEffect = new CornerPathEffect(unit / 2f);
        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.OUTER);
        bounds = new RectF();
        random = new Random();
    }

    /**
     * Draws the head centred at (x, y), with weight as its half-width. With weight 180: the dome
     * arc spans x±120 and y-360 to y+63, and the face rectangle spans x±180 and y±144. Each layer
     * is drawn in several passes: an opaque underlay, the translucent palette fill or stroke, a
     * blurred translucent white glow, then a thin white core line.
     */
    private void drawHead(Canvas canvas, float x, float y, float weight, Path path, Paint paint) {
        float diameter = 2 * weight;
        float neckBottom = weight / 2f;
        float chinWidth = weight / 5f;
        float neckTop = weight / 8f;

        float arcLeft = x - (diameter / 3f);
        float arcTop = y - (diameter);
        float arcRight = x + (diameter / 3f);
        float arcBottom = y + (35f * weight / 100f);
        bounds.set(arcLeft, arcTop, arcRight, arcBottom);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        paint.setColor(Color.BLACK);
        // The arc runs clockwise from 183° over 176°, so it traces only the upper half of the oval
        // as an open curve. The black pass goes first so that the translucent palette stroke on
        // top does not mix with the grid lines beneath it.
        canvas.drawArc(bounds, 183, 176, false, paint);
        paint.setColor(Color.parseColor(palette[0]));
        canvas.drawArc(bounds, 183, 176, false, paint);

        // This inset equals half the unit-wide dome stroke, so this outline runs along the inner
        // edge of that stroke; the outset version below runs along its outer edge.
        bounds.set(arcLeft + halfUnit, arcTop + halfUnit, arcRight - halfUnit, arcBottom - halfUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2);
        paint.setColor(Color.parseColor("#30ffffff"));
        // The mask filter is cleared again before the thin white pass; if it stayed set, the core
        // line would blur as well.
        paint.setMaskFilter(blurFilter);
        canvas.drawArc(bounds, 180, 180, false, paint);
        paint.setStrokeWidth(unit / 6);
        paint.setColor(Color.parseColor(white));
        paint.setMaskFilter(null);
        canvas.drawArc(bounds, 180, 180, false, paint);

        bounds.set(arcLeft - halfUnit, arcTop - halfUnit, arcRight + halfUnit, arcBottom + halfUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2);
        paint.setColor(Color.parseColor("#30ffffff"));
        paint.setMaskFilter(blurFilter);
        canvas.drawArc(bounds, 180, 180, false, paint);
        paint.setStrokeWidth(unit / 6);
        paint.setColor(Color.parseColor(white));
        paint.setMaskFilter(null);
        canvas.drawArc(bounds, 180, 180, false, paint);

        // The rectangle path starts and ends at the top middle and is not closed with close(), so
        // the corner effect rounds all four corners while the seam stays on a straight edge.
        path.reset();
        path.moveTo(x, y - (80f * weight / 100f));
        path.lineTo(x + weight, y - 80f * weight / 100f);
        path.lineTo(x + weight, y + 80f * weight / 100f);
        path.lineTo(x - weight, y + 80f * weight / 100f);
        path.lineTo(x - weight, y - 80f * weight / 100f);
        path.lineTo(x, y - (80f * weight / 100f));
        paint.setColor(Color.parseColor(palette[0]));
        paint.setStyle(Paint.Style.FILL);
        // The path effect stays set for the glow and core outlines and for the small arc below,
        // and is cleared only after that arc.
        paint.setPathEffect(cornerEffect);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2);
        paint.setColor(Color.parseColor("#30ffffff"));
        paint.setMaskFilter(blurFilter);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(unit / 6);
        paint.setColor(Color.parseColor(white));
        paint.setMaskFilter(null);
        canvas.drawPath(path, paint);

        // The colour is still the white set for the rectangle's core line, so the small arc and
        // the neck shape are drawn as thin white lines.
        paint.setStrokeWidth(unit / 8);
        bounds.set(x - (weight / 6f), y - (weight / 6f), x + (weight / 6f), y + (weight / 6f));
        // The arc sweeps 270° starting from 135°, which leaves a quarter of the circle open at the
        // bottom, where the neck shape meets it.
        canvas.drawArc(bounds, 135, 270, false, paint);
        // Clearing the effect here keeps the neck's corners sharp and stops rounded corners
        // leaking into the next frame's stripes, which share this paint.
        paint.setPathEffect(null);

        path.reset();
        path.moveTo(x - neckTop, y + neckTop);
        path.lineTo(x - chinWidth, y + neckBottom);
        path.lineTo(x + chinWidth, y + neckBottom);
        path.lineTo(x + neckTop, y + neckTop);
        canvas.drawPath(path, paint);
        // A translucent black fill of the same arc and neck path shades their interiors. The arc
        // fill closes along its chord because useCenter is false.
        paint.setColor(Color.parseColor("#20000000"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(bounds, 135, 270, false, paint);
        canvas.drawPath(path, paint);


    }

    /**
     * nextInt returns 0 up to one less than the truncated bound. A width or height below 1 gives a
     * bound of 0, which nextInt rejects with an exception.
     */
    private int randomX(float width) {
        return (int) (random.nextInt((int) (width - 0f)) + 0f);
    }

    private int randomY(float height) {
        return (int) (random.nextInt((int) (height - 0f)) + 0f);
    }

    /**
     * Draws twelve parallel stepped polylines on the left side, then a filled plate, three thick
     * vertical bars and three dot grids. Each polyline i is moved left and down by i·gap, so with
     * gap about 10.29 the twelfth one (i = 11) sits about 113 px left of and below the first.
     */
    private void drawLeftStripes(Canvas canvas, float size) {

        float startX;
        float halfSize = size / 2f;
        float quarterSize = size / 4f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[0]));
        for (int i = 0; i < 12; i++) {
            path.reset();
            // From i = 1 on, lines start left of x = 0, so they enter the view already cut by the
            // canvas edge. Each line then runs right, steps diagonally by halfSize, drops to
            // lineTop, bulges out by a further halfSize between lineTop and lineMid, and runs down
            // to the bottom edge.
            path.moveTo(-gap * (float) i, lineBase + (gap * (float) i));
            path.lineTo(armWidth - gap * (float) i, lineBase + (gap * (float) i));
            startX = halfSize + armWidth - gap * (float) i;
            path.lineTo(startX, lineBase + (halfSize) + (gap * (float) i));
            path.lineTo(startX, lineTop);
            path.lineTo(size + armWidth - gap * (float) i, lineTop + halfSize);
            path.lineTo(size + armWidth - gap * (float) i, lineMid);
            path.lineTo(startX, lineMid + halfSize);
            path.lineTo(startX, height);


            // The first and last stripes frame the bundle with a thicker stroke. The width is set
            // back to unit/8 afterwards, and the middle stripes rely on that.
            if (i == 11 || i == 0) {

                paint.setStrokeWidth(unit / 3f);
                canvas.drawPath(path, paint);
                paint.setStrokeWidth(unit / 8f);
            } else {

                canvas.drawPath(path, paint);
            }


        }
        // With FILL style the stroke width is ignored. The polygon follows the outer bulge of the
        // stripes and cuts a notch of depth quarterSize into its inner side around centerY.
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(offsetS + halfSize, lineTop);
        path.lineTo(offsetS + size, lineTop + (halfSize));
        path.lineTo(offsetS + size, lineMid);
        path.lineTo(offsetS + halfSize, lineMid + halfSize);
        path.lineTo(offsetS + halfSize, centerY + halfSize);
        path.lineTo((offsetS + halfSize + quarterSize), centerY + halfSize - quarterSize);
        path.lineTo((offsetS + halfSize + quarterSize), centerY - halfSize + quarterSize);
        path.lineTo(offsetS + halfSize, centerY - halfSize);
        path.close();
        canvas.drawPath(path, paint);


        // The three bars are separate subpaths started with moveTo, so a single drawPath strokes
        // all of them, each unit wide.
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(offsetT + halfSize, lineMid);
        path.lineTo(offsetT + halfSize, height);
        path.moveTo(offsetU, centerY);
        path.lineTo(offsetU, height);
        path.moveTo(halfSize, height * 3f / 4f);
        path.lineTo(halfSize, height);
        canvas.drawPath(path, paint);

        // Three 12 × 10 grids of dots with radius gap/2, spaced one unit apart. The first grid is
        // square; in the second each column rises by one unit (j - i), giving an upward slant, and
        // in the third each column falls by one unit (j + i). These dots exist only on this side,
        // because drawRightStripes does not draw them.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 10; j++) {
                canvas.drawCircle(centerX - size + (unit * (float) (i)), centerY - (80f * size / 100f) + (unit * (float) (j)), gap / 2f, paint);
                canvas.drawCircle(centerX - size + (unit * (float) (i)), height / 5f + (unit * (float) (j - i)), gap / 2f, paint);
                canvas.drawCircle(width * 55f / 100f - size + (unit * (float) (i)), lineMid + (unit * (float) (j + i)), gap / 2f, paint);
            }
        }
    }

    /**
     * Mirrors the left stripes, plate and bars by a 180° turn about the view centre: every point
     * (x, y) from drawLeftStripes appears here as (width - x, height - y). So the bundle enters
     * from the right edge and runs up to the top, and the bars end at y = 0.
     */
    private void drawRightStripes(Canvas canvas, float size) {
        float startX;
        float halfSize = size / 2f;
        float quarterSize = size / 4f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[0]));
        for (int i = 0; i < 12; i++) {
            path.reset();
            path.moveTo(width + gap * (float) i, height - lineBase - gap * (float) i);
            path.lineTo(width - armWidth + gap * (float) i, height - lineBase - gap * (float) i);
            startX = width - armWidth - halfSize + gap * (float) i;
            path.lineTo(startX, height - lineBase - halfSize - gap * (float) i);
            path.lineTo(startX, height - lineTop);
            path.lineTo(width - armWidth - size + gap * (float) i, height - lineTop - (halfSize));
            path.lineTo(width - armWidth - size + gap * (float) i, height - lineMid);
            path.lineTo(startX, height - lineMid - halfSize);
            // Mirrored from the left side's run down to height, this stripe ends at the top edge.
            path.lineTo(startX, 0);


            if (i == 11 || i == 0) {

                paint.setStrokeWidth(unit / 3f);
                canvas.drawPath(path, paint);
                paint.setStrokeWidth(unit / 8f);
            } else {

                canvas.drawPath(path, paint);
            }


        }
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - offsetS - halfSize, height - lineTop);
        path.lineTo(width - offsetS - size, height - lineTop - (halfSize));
        path.lineTo(width - offsetS - size, height - lineMid);
        path.lineTo(width - offsetS - halfSize, height - lineMid - halfSize);
        path.lineTo(width - offsetS - halfSize, height - centerY - halfSize);
        path.lineTo((width - offsetS - halfSize - quarterSize), height - centerY - halfSize + quarterSize);
        path.lineTo((width - offsetS - halfSize - quarterSize), height - centerY + halfSize - quarterSize);
        path.lineTo((width - offsetS - halfSize), height - centerY + halfSize);
        path.close();
        canvas.drawPath(path, paint);


        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(width - offsetT - halfSize, height - lineMid);
        path.lineTo(width - offsetT - halfSize, 0);
        path.moveTo(width - offsetU, height - centerY);
        path.lineTo(width - offsetU, 0);
        path.moveTo(width - halfSize, height - 3f * height / 4f);
        path.lineTo(width - halfSize, 0);
        canvas.drawPath(path, paint);

    }

    /**
     * Draws the thin connector lines that fan out from the central area to the edges. Most bundles
     * are shifted by gap per index, and the lengths are fractions of size. With size 180:
     * sizeDouble is 360, tripleHalfSize 270, quarterSize 45, size80Perc 144, size25Point5 450 and
     * size35Point5 630.
     */
    private void drawGrid(Canvas canvas, float size) {
        float startX, startY;
        float sizeDouble = size * 2f;
        float sizeTriple = size * 3f;
        float size65Perc = size * 65 / 100;
        float size80Perc = size * 80 / 100;
        float size84Perc = size * 84 / 100;
        float size18Perc = size * 18 / 100;
        float size22Perc = size * 22 / 100;
        float size70Perc = size * 70 / 100;
        float size120Perc = size * 120 / 100;
        float size160Perc = size * 160 / 100;
        float size65Perc2 = size * 65 / 100;
        float size72Perc = size * 72 / 100;
        float size76Perc = size * 76 / 100;


        float halfSize = size / 2f;
        float quarterSize = size / 4f;
        float thirdSize = size / 3f;
        float fifthSize = size / 5f;
        float sixthSize = size / 6f;
        float tripleHalfSize = sizeTriple / 2f;
        float tripleQuarterSize = sizeTriple / 4f;
        float size25Point5 = size * 5f / 2f;
        float size35Point5 = size * 7f / 2f;

        // lines to intersect
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 8f);
        paint.setColor(Color.parseColor("#40ffffff"));
        // Fourteen horizontal lines, spaced by unit/3 (the same as gap), run downward from
        // centerY, from just right of the head to the right edge.
        for (int i = 0; i < 14; i++) {
            canvas.drawLine(centerX + size, centerY + (unit / 3f) * (float) i, width, centerY + (unit / 3f) * (float) i, paint);
        }

        // Twelve stepped lines, i from 1 to 12, each shifted left and down by i·gap, run from
        // below the head to the right edge. Both branches build the same path. Index 7 is
        // highlighted with a glow, a palette stroke and a thin white overlay, and it then restores
        // the thin white style so the remaining lines match.
        for (int i = 1; i < 13; i++) {

            startX = centerX + size + quarterSize - gap * (float) i;
            startY = centerY + tripleHalfSize + quarterSize + gap * (float) i;
            float middleX = centerX + sizeDouble - gap * (float) i;
            float middleX2 = centerX + size25Point5 - gap * (float) i;
            float middleY = centerY + tripleHalfSize + halfSize + gap * (float) i;
            if (i != 7) {
                path.reset();
                path.moveTo(centerX + size - gap * (float) i, centerY + size80Perc);
                path.lineTo(centerX + size - gap * (float) i, centerY + tripleHalfSize + gap * (float) i);
                path.lineTo(startX, startY);
                path.lineTo(middleX, startY);
                path.lineTo(middleX2, middleY);
                path.lineTo(width, middleY);
                canvas.drawPath(path, paint);
            } else {
                path.reset();
                path.moveTo(centerX + size - gap * (float) i, centerY + size80Perc);
                path.lineTo(centerX + size - gap * (float) i, centerY + tripleHalfSize + gap * (float) i);
                path.lineTo(startX, startY);
                path.lineTo(middleX, startY);
                path.lineTo(middleX2, middleY);
                path.lineTo(width, middleY);

                // The glow pass must clear its mask filter before the solid palette stroke,
                // otherwise that stroke would blur too.
                paint.setMaskFilter(blurFilter);
                paint.setStrokeWidth(unit / 2);
                paint.setColor(Color.parseColor("#50ffffff"));
                canvas.drawPath(path, paint);
                paint.setMaskFilter(null);

                paint.setColor(Color.parseColor(palette[0]));
                paint.setStrokeWidth(unit / 3);
                canvas.drawPath(path, paint);
                paint.setStrokeWidth(unit / 8f);
                paint.setColor(Color.parseColor("#40ffffff"));
                canvas.drawPath(path, paint);
            }
        }

        // Sets the thin style again whichever branch ran last, so the next bundles do not depend
        // on the loop's ending state.
        paint.setStrokeWidth(unit / 8f);
        paint.setColor(Color.parseColor("#40ffffff"));
        // Twelve vertical lines drop from below the head to the bottom edge, each jogging right by
        // halfSize partway down.
        for (int i = 0; i < 12; i++) {
            path.reset();
            startX = (centerX + sixthSize) - gap * (float) i;
            path.moveTo(startX, centerY + size80Perc);
            path.lineTo(startX, centerY + sizeTriple);
            path.lineTo((centerX + sixthSize + halfSize) - gap * (float) i, (centerY + sizeTriple) + halfSize);
            path.lineTo((centerX + sixthSize + halfSize) - gap * (float) i, height);
            canvas.drawPath(path, paint);
        }

        paint.setStrokeWidth(unit / 8f);
        paint.setColor(Color.parseColor("#40ffffff"));
        // Six lines run down and to the left of the head and end at or past the left edge. The
        // first one gets an extra thick palette stroke and still receives the thin white line on
        // top, because the draw after the if runs for every i.
        for (int i = 0; i < 6; i++) {
            path.reset();
            path.moveTo(centerX - size65Perc - gap * (float) i, centerY + size80Perc);
            path.lineTo(centerX - size65Perc - gap * (float) i, centerY + sizeDouble - gap * (float) i);

            path.lineTo(centerX - size65Perc - size70Perc - gap * (float) i, centerY + sizeDouble + size70Perc - gap * (float) i);
            path.lineTo(centerX - sizeDouble - quarterSize - gap * (float) i, centerY + sizeDouble + size70Perc - gap * (float) i);
            path.lineTo(0 - gap * (float) i, centerY + size35Point5 - gap * (float) i);
            if (i == 0) {

                paint.setColor(Color.parseColor(palette[0]));
                paint.setStrokeWidth(unit / 3f);
                canvas.drawPath(path, paint);
                paint.setStrokeWidth(unit / 8f);
                paint.setColor(Color.parseColor("#40ffffff"));
            }

            canvas.drawPath(path, paint);
        }

        paint.setStrokeWidth(unit / 8f);
        paint.setColor(Color.parseColor("#40ffffff"));
        // Five lines go left from centerX - size, step down by a third of sizeDouble and continue
        // to x = 0; each index lifts the whole line by gap.
        for (int i = 0; i < 5; i++) {
            path.reset();
            startX = centerX - size;
            float middleX3 = centerX - sizeDouble;
            startY = (centerY + size76Perc) - gap * (float) i;
            path.moveTo(startX, startY);
            path.lineTo(middleX3, startY);
            path.lineTo(centerX - sizeDouble - sizeDouble / 3f, (centerY + size76Perc + sizeDouble / 3f) - gap * (float) i);
            float startY2 = (centerY + size76Perc + sizeDouble / 3f) - gap * (float) i;
            path.lineTo(0, startY2);
            canvas.drawPath(path, paint);
        }

        // Thirteen lines leave the head's left side at centre height and step up by fifthSize
        // before reaching the left edge.
        for (int i = 0; i < 13; i++) {
            path.reset();
            path.moveTo(centerX - size, centerY + thirdSize - gap * (float) i);
            path.lineTo(centerX - sizeDouble - quarterSize, centerY + thirdSize - gap * (float) i);
            path.lineTo(centerX - sizeDouble - quarterSize - fifthSize, (centerY + thirdSize - fifthSize) - gap * (float) i);
            path.lineTo(0, (centerY + thirdSize - fifthSize) - gap * (float) i);
            canvas.drawPath(path, paint);
        }

        // Three straight horizontal lines from the head to the left edge, starting 63% of size
        // above centre.
        for (int i = 0; i < 3; i++) {
            path.reset();
            path.moveTo(centerX - size, centerY - (63f * size / 100f) - gap * (float) i);
            path.lineTo(0, centerY - (63f * size / 100f) - gap * (float) i);
            canvas.drawPath(path, paint);
        }

        for (int i = 0; i < 5; i++) {
            path.reset();
            path.moveTo(centerX - size72Perc, (centerY - size120Perc) - gap * (float) i);
            path.lineTo(centerX - tripleHalfSize, (centerY - size120Perc) - gap * (float) i);
            path.lineTo(centerX - tripleHalfSize - quarterSize, ((centerY - size120Perc) + quarterSize) - gap * (float) i);
            path.lineTo(0, ((centerY - size120Perc) + quarterSize) - gap * (float) i);
            canvas.drawPath(path, paint);
        }

        // Five lines above the head bend up toward the left edge. Only the last two (i ≥ 3) take
        // an extra step of quarterSize before reaching x = 0, so they split away from the other
        // three.
        for (int i = 0; i < 5; i++) {
            path.reset();
            path.moveTo(centerX - halfSize, (centerY - size160Perc) - gap * (float) i);
            path.lineTo(centerX - tripleHalfSize, (centerY - size160Perc) - gap * (float) i);
            path.lineTo(centerX - tripleHalfSize - halfSize, ((centerY - size160Perc) - halfSize) - gap * (float) i);
            if (i >= 3) {
                path.lineTo(centerX - sizeDouble - thirdSize, ((centerY - size160Perc) - halfSize) - gap * (float) i);
                path.lineTo(centerX - sizeDouble - thirdSize - quarterSize, ((centerY - size160Perc) - halfSize - quarterSize) - gap * (float) i);
                path.lineTo(0, ((centerY - size160Perc) - halfSize - quarterSize) - gap * (float) i);
            } else {
                path.lineTo(0, ((centerY - size160Perc) - halfSize) - gap * (float) i);
            }
            canvas.drawPath(path, paint);
        }

        // Two lines go left and then up to the top edge. The vertical leg moves right by gap per
        // index while the horizontal leg moves up, so the pair stays nested.
        for (int i = 0; i < 2; i++) {
            path.reset();
            path.moveTo(centerX - (40f * size / 100f), (lineLower - sizeDouble) - gap * (float) i);
            path.lineTo(centerX - tripleHalfSize, (lineLower - sizeDouble) - gap * (float) i);
            path.lineTo((centerX - tripleHalfSize - tripleQuarterSize) + gap * (float) i, (lineLower - sizeDouble - tripleQuarterSize) - gap * (float) i);
            path.lineTo((centerX - tripleHalfSize - tripleQuarterSize) + gap * (float) i, 0);
            canvas.drawPath(path, paint);
        }

        // Seven slots are laid out but i = 3 is skipped, which leaves six lines with an empty lane
        // in the middle as they climb from above the head to the top edge.
        for (int i = 0; i < 7; i++) {
            if (i != 3) {
                path.reset();
                path.moveTo((centerX - size22Perc) + (gap * (float) i), centerY - sizeDouble);
                path.lineTo((centerX - size22Perc) + (gap * (float) i), centerY - (size35Point5));
                path.lineTo((centerX - size22Perc - halfSize) + (gap * (float) i), centerY - size35Point5 - halfSize);
                path.lineTo((centerX - size22Perc - halfSize) + (gap * (float) i), 0);
                canvas.drawPath(path, paint);
            }
        }


        for (int i = 0; i < 5; i++) {
            path.reset();
            path.moveTo((centerX + size22Perc) + (gap * (float) i), centerY - sizeDouble + sixthSize);
            path.lineTo((centerX + size22Perc) + (gap * (float) i), centerY - (size25Point5));
            path.lineTo((centerX + size22Perc + quarterSize) + (gap * (float) i), centerY - size25Point5 - quarterSize);
            path.lineTo((centerX + size22Perc + quarterSize) + (gap * (float) i), 0);
            canvas.drawPath(path, paint);
        }

        // The loop starts at i = 3, so these four lines begin already offset by three gaps.
        for (int i = 3; i < 7; i++) {
            path.reset();
            path.moveTo(centerX + halfSize, (centerY - tripleHalfSize) - gap * (float) i);
            path.lineTo(centerX + tripleHalfSize - gap * (float) i, (centerY - tripleHalfSize) - gap * (float) i);
            path.lineTo((centerX + tripleHalfSize + tripleQuarterSize) - gap * (float) i, (centerY - tripleHalfSize - tripleQuarterSize) - gap * (float) i);
            path.lineTo((centerX + tripleHalfSize + tripleQuarterSize) - gap * (float) i, 0);
            canvas.drawPath(path, paint);
        }

        // i runs from -1 to 2: one line sits a gap above the base height and two sit below it.
        // With centerY 960 and tripleHalfSize 270 the base is 690, and i = -1 gives about 679.7.
        for (int i = -1; i < 3; i++) {
            path.reset();
            path.moveTo(centerX + size65Perc2, (centerY - tripleHalfSize) + gap * (float) i);
            path.lineTo(width, (centerY - tripleHalfSize) + gap * (float) i);
            canvas.drawPath(path, paint);
        }

        for (int i = 0; i < 3; i++) {
            path.reset();
            path.moveTo(centerX + size65Perc2, (centerY - size84Perc) - gap * (float) i);
            path.lineTo(centerX + tripleHalfSize - gap * (float) i, (centerY - size84Perc) - gap * (float) i);
            path.lineTo((centerX + tripleHalfSize + quarterSize) - gap * (float) i, (centerY - size84Perc - quarterSize) - gap * (float) i);
            path.lineTo(width, (centerY - size84Perc - quarterSize) - gap * (float) i);
            canvas.drawPath(path, paint);
        }

        // Six lines leave the head's right side just above centre, step up by quarterSize and run
        // to the right edge.
        for (int i = 0; i < 6; i++) {
            path.reset();
            path.moveTo(centerX + size, (centerY - size18Perc) - gap * (float) i);
            path.lineTo(centerX + tripleHalfSize - gap * (float) i, (centerY - size18Perc) - gap * (float) i);
            path.lineTo((centerX + tripleHalfSize + quarterSize) - gap * (float) i, (centerY - size18Perc - quarterSize) - gap * (float) i);
            path.lineTo(width, (centerY - size18Perc - quarterSize) - gap * (float) i);
            canvas.drawPath(path, paint);
        }

    }


    /**
     * Each pass first paints the whole canvas black, so nothing from the previous frame remains.
     * The layers are then drawn in this order: random background text, left and right stripes, the
     * grid lines, and finally the head. Because the head comes last it covers every line beneath
     * it, so this order must be kept.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Positions and glyphs are drawn again at random on every pass, so the background text
        // changes each time the view is redrawn. The y value is the text baseline.
        for (int i = 0; i < 50; i++) {
            canvas.drawText(glyphs[LauncherUtils.randomInt(glyphs.length - 1)], randomX(width), randomY(height), textPaint);
        }
        // size, which is a sixth of the width (180 for a 1080-wide view), is the scale every
        // helper uses for its offsets and for the head's half-width.
        float size = width / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 8f);
        paint.setColor(Color.parseColor("#30ffffff"));
        drawLeftStripes(canvas, size);
        drawRightStripes(canvas, size);
        drawGrid(canvas, size);
        drawHead(canvas, centerX, centerY, size, path, paint);
    }

    /**
     * Returns a new list on each call with twenty single-colour themes, all with the same 26 alpha
     * prefix. The constructor uses the list position as the theme index.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#26FF0000"});
        colorList.add(new String[]{"#26FFCD02"});
        colorList.add(new String[]{"#260BD318"});
        colorList.add(new String[]{"#2687CEFA"});
        colorList.add(new String[]{"#2601FDD7"});
        colorList.add(new String[]{"#26FF2D55"});
        colorList.add(new String[]{"#26C86EDF"});
        colorList.add(new String[]{"#26808000"});
        colorList.add(new String[]{"#26F0A30A"});
        colorList.add(new String[]{"#26A04000"});
        colorList.add(new String[]{"#26CCCCCC"});
        colorList.add(new String[]{"#2676608A"});
        colorList.add(new String[]{"#2687794E"});
        colorList.add(new String[]{"#26D80073"});
        colorList.add(new String[]{"#266D8764"});
        colorList.add(new String[]{"#26825A2C"});
        colorList.add(new String[]{"#264d79ff"});
        colorList.add(new String[]{"#26ff6600"});
        colorList.add(new String[]{"#266A00FF"});
        colorList.add(new String[]{"#261BA1E2"});
        return colorList;
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
