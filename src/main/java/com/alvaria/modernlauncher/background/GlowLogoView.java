/*
 * Draws a glowing outlined shape over a black field of random white dots, with a spoked circle
 * near the upper middle. The constructor picks a colour pair, derives a blur radius from the width
 * and builds the outline into the shared `path` at the origin. `onDraw` paints the dots, fills the
 * outline black, strokes it in `colors[0]` and then again in blurred white, and finally draws 18
 * spokes and a ring. The spokes are drawn by reusing `path`, so `onDraw` must call `buildPath`
 * again before returning or the next frame would lose the outline.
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

public class GlowLogoView extends ThemedBaseView {

    /**
     * Fixed at construction and used for all geometry, rather than the view's measured size.
     */
    private final int width;
    private final int height;

    private final Paint paint;
    private final Path path;
    private final CornerPathEffect cornerEffect;

    private final BlurMaskFilter blurFilter;
    /**
     * One thirty-fifth of the width, truncated: a width of 1080 gives 30. The dot radius (2) and
     * stroke width (5) are derived from it.
     */
    private final int blurRadius;

    /**
     * Scratch state for the spoke loop; `onDraw` resets `angle` and recomputes the rest on every
     * frame.
     */
    private double angle = 0;
    private int radius;
    private int centerX;
    private int centerY;
    private float pointX;
    private float pointY;

    /**
     * Only index 0 is read, as the accent colour for outline, spokes and ring.
     */
    private String[] colors;

    public GlowLogoView(Context context, int width, int height, int colorIndex, String customColor, boolean isBlurredBackground) {
        super(context);

        // `hasCustomColors` here always returns true, so this branch runs whenever `colorIndex` is
        // -1 and `customColor` is non-null.
        if (hasCustomColors() && colorIndex == -1 && customColor != null) {
            // Prefixing an alpha byte turns a six-digit hex colour into a translucent `#AARRGGBB`
            // value for `Color.parseColor`. The blurred-background variant uses a larger alpha, so
            // the accent is more opaque.
            colors = new String[] { "#33"+customColor, "#000000" };
            if (isBlurredBackground)
                colors = new String[] { "#73"+customColor , "#000000" };
        } else {
            List<String[]> colorList = getPossibleColorList();
            // An out-of-range index falls back to the first pair. Since `getPossibleColorList`
            // returns one entry, any index other than 0 gets that entry.
            if (colorList == null || colorIndex < 0 || colorIndex >= colorList.size())
                colors = colorList.get(0);
            else
                colors = colorList.get(colorIndex);
        }

        this.width = width;
        this.height = height;

        blurRadius = this.width / 35;

        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        // Rounds every joint of the jagged outline with a 12-pixel radius when it is stroked or
        // filled.
        cornerEffect = new CornerPathEffect(12);

        // Built once at the origin. `onDraw` rebuilds it after borrowing the path for spokes.
        buildPath(width, height, 0, 0);
    }

    // Outline of the logo shape, scaled to the given size.
    private void buildPath(int width, int height, int startX, int startY) {
        // All coordinates sit on a grid of width/30 by height/100, truncated, so the shape scales
        // with the view. At 1080x1920 a column is 36 and a row is 19, and `wrnv2` through `wrnv8`
        // give 18, 12, 9, 6 and 4.
        final int widthVariable = width/30;
        final int heightVariable = height*1/100;

        int w7 = widthVariable*7;
        int w8 = widthVariable*8;
        int w9 = widthVariable*9;
        int w10 = widthVariable*10;
        int w11 = widthVariable*11;
        int w12 = widthVariable*12;
        int w13 = widthVariable*13;
        int w14 = widthVariable*14;
        int w15 = widthVariable*15;
        int w16 = widthVariable*16;
        int w17 = widthVariable*17;
        int w18 = widthVariable*18;
        int w19 = widthVariable*19;
        int w21 = widthVariable*21;
        int w22 = widthVariable*22;
        int w23 = widthVariable*23;
        int w24 = widthVariable*24;
        int w25 = widthVariable*25;
        int w26 = widthVariable*26;
        int w27 = widthVariable*27;
        int w28 = widthVariable*28;
        int w29 = widthVariable*29;

        int wrnv2 = widthVariable/2;
        int wrnv3 = widthVariable/3;
        int wrnv4 = widthVariable/4;
        int wrnv6 = widthVariable/6;
        int wrnv8 = widthVariable/8;

        int h1 = heightVariable;
        int h2 = heightVariable*2;
        int h3 = heightVariable*3;
        int h4 = heightVariable*4;
        int h5 = heightVariable*5;
        int h6 = heightVariable*6;
        int h7 = heightVariable*7;
        int h8 = heightVariable*8;
        int h9 = heightVariable*9;
        int h10 = heightVariable*10;
        int h11 = heightVariable*11;
        int h12 = heightVariable*12;
        int h13 = heightVariable*13;
        int h14 = heightVariable*14;
        int h15 = heightVariable*15;
        int h16 = heightVariable*16;
        int h17 = heightVariable*17;
        int h18 = heightVariable*18;

        // Percentage anchors are computed from `height` directly rather than from the truncated
        // row size, so they do not drift. At 1920, `h90p` is 1728.
        int h90p = height*90/100;
        int h70p = height*70/100;
        int h50p = height*50/100;
        int h30p = height*30/100;
        int h45p = height*45/100;

        // Fractions of one row, for small offsets: at a row of 19 these are 9, 4, 3 and 2.
        int h1hp = h1/2;
        int h1qp = h1/4;
        int h1snp = h1/6;
        int h1egp = h1/8;

        // Clears every earlier contour, including the spoke lines `onDraw` left in the path.
        path.reset();
        // The main contour starts near the bottom at 90% of the height and climbs through the 70%,
        // 50% and 30% anchors, since y grows downward.
        path.moveTo(startX + w13, startY + h90p + h1hp);
        path.lineTo(startX + w11, startY + h90p + h1hp);
        path.lineTo(startX + w10 - wrnv2, startY + h90p - h1qp);
        path.lineTo(startX + w9, startY + h90p - h1hp);
        path.lineTo(startX + w9 - wrnv2, startY + h90p - h3/4);
        path.lineTo(startX + w8 - wrnv2, startY + h90p - h1);
        path.lineTo(startX + w8 - wrnv2, startY + h90p - h1);
        path.lineTo(startX + w7, startY + h90p - h3/2);
        path.lineTo(startX + w7, startY + h90p - h2);
        path.lineTo(startX + w8 - wrnv2, startY + h90p - h3);
        path.lineTo(startX + w9, startY + h90p - h3);

        path.lineTo(startX + w11, startY + h90p - h4);
        path.lineTo(startX + w12, startY + h90p - h7);
        path.lineTo(startX + w12 + wrnv2, startY + h90p - h8);
        path.lineTo(startX + w12, startY + h90p - h9);
        path.lineTo(startX + w12 - wrnv4, startY + h90p - h10);
        path.lineTo(startX + w12 + wrnv4, startY + h90p - h12);
        path.lineTo(startX + w12 + wrnv4, startY + h90p - h16);
        path.lineTo(startX + w13 + wrnv4, startY + h70p);
        path.lineTo(startX + w13 - wrnv4, startY + h70p - h1);
        path.lineTo(startX + w12, startY + h70p + h1hp);
        path.lineTo(startX + w11, startY + h70p + h1);
        path.lineTo(startX + w9, startY + h70p + h1hp);
        path.lineTo(startX + w9 - wrnv2, startY + h70p - h3/2);
        path.lineTo(startX + w11, startY + h70p - h5);
        path.lineTo(startX + w13, startY + h70p - h6);
        path.lineTo(startX + w13 + wrnv2, startY + h70p - h7);
        path.lineTo(startX + w13 - wrnv2, startY + h70p - h9);
        path.lineTo(startX + w13 - wrnv2, startY + h70p - h10);
        path.lineTo(startX + w13 - wrnv4, startY + h70p - h12);
        path.lineTo(startX + w13 + wrnv2, startY + h70p - h14);
        path.lineTo(startX + w13, startY + h70p - h15);
        path.lineTo(startX + w13 + wrnv2, startY + h50p);
        path.lineTo(startX + w14, startY + h50p - h1);
        path.lineTo(startX + w12, startY + h50p - h2);
        path.lineTo(startX + w10, startY + h50p - h4);
        path.lineTo(startX + w9, startY + h50p - h5);
        path.lineTo(startX + w8 - wrnv2, startY + h50p - h7);
        path.lineTo(startX + w8 - wrnv2, startY + h50p - h10);

        path.lineTo(startX + w8 + wrnv3, startY + h30p + h6);

        path.lineTo(startX + w11, startY + h30p);
        path.lineTo(startX + w11 - wrnv4, startY + h30p - h1qp);
        path.lineTo(startX + w10, startY + h30p - h1qp);
        path.lineTo(startX + w10 - wrnv2, startY + h30p - h1);
        path.lineTo(startX + w9 + wrnv4, startY + h30p - h4);
        path.lineTo(startX + w9 + wrnv2, startY + h30p - h4 - h1hp);
        path.lineTo(startX + w10, startY + h30p - h6);
        path.lineTo(startX + w11, startY + h30p - h6);
        path.lineTo(startX + w12, startY + h30p - h5);
        path.lineTo(startX + w12 - wrnv2, startY + h30p - h6);
        path.lineTo(startX + w11 + wrnv2, startY + h30p - h7);
        path.lineTo(startX + w11, startY + h30p - h8);
        path.lineTo(startX + w11 + wrnv6, startY + h30p - h9 + h1qp);
        path.lineTo(startX + w11 - wrnv6, startY + h30p - h10 + h1hp);
        path.lineTo(startX + w11 + wrnv4, startY + h30p - h11);
        path.lineTo(startX + w11 - wrnv4, startY + h30p - h12);
        path.lineTo(startX + w11 - wrnv4, startY + h30p - h13);
        path.lineTo(startX + w10, startY + h30p - h14);
        path.lineTo(startX + w10, startY + h30p - h15);
        path.lineTo(startX + w10 - wrnv4, startY + h30p - h16);
        path.lineTo(startX + w10 + wrnv2, startY + h30p - h17);
        path.lineTo(startX + w12 - wrnv2, startY + h30p - h17 - h1hp);
        path.lineTo(startX + w12 - wrnv4, startY + h30p - h18);
        path.lineTo(startX + w12, startY + h30p - h17 - h1hp);
        path.lineTo(startX + w13, startY + h30p - h18 - h1hp);
        path.lineTo(startX + w13, startY + h30p - h18);
        path.lineTo(startX + w14, startY + h30p - h18 - h1hp);
        path.lineTo(startX + w14 + wrnv2, startY + h30p - h18 - h1qp);
        // A quadratic curve forms the smooth upper-right edge, the one curved stretch in an
        // otherwise straight-edged outline.
        path.quadTo(startX + w17 + wrnv2, startY + h30p - h18 - h1snp, startX + w17, startY + h30p - h8);
        path.lineTo(startX + w18, startY + h30p - h8 - h1qp);
        path.lineTo(startX + w19 + wrnv2, startY + h30p - h8 - h1egp);
        path.lineTo(startX + w21, startY + h30p - h8 - h1egp - h1qp);
        path.lineTo(startX + w23, startY + h30p - h4);
        path.lineTo(startX + w24 - wrnv2, startY + h30p - h1);
        path.lineTo(startX + w26, startY + h30p);
        path.lineTo(startX + w25, startY + h30p + h8);
        path.quadTo(startX + w22 + wrnv2, startY + h30p + h10, startX + w23, startY + h45p);
        path.quadTo(startX + w24, startY + h45p + h4, startX + w24, startY + h45p + h6);
        path.lineTo(startX + w23, startY + h45p + h6);
        path.lineTo(startX + w23 + wrnv2, startY + h45p + h8);
        path.lineTo(startX + w23, startY + h45p + h12);
        path.lineTo(startX + w23 + wrnv2, startY + height*60/100);
        path.lineTo(startX + w23 - wrnv2, startY + height*65/100);
        path.lineTo(startX + w23 - wrnv2, startY + height*68/100);
        path.lineTo(startX + w22 - wrnv2, startY + h70p);
        path.lineTo(startX + w17 + wrnv8, startY + h70p);
        path.lineTo(startX + w17 + wrnv6, startY + h70p + h4);
        path.lineTo(startX + w17, startY + h70p + h8);
        path.lineTo(startX + w16 + wrnv2, startY + h70p + h9);
        path.lineTo(startX + w16, startY + h70p + h10);
        path.lineTo(startX + w15 + wrnv2, startY + h70p + h14);
        path.lineTo(startX + w15, startY + h70p + h16);
        path.lineTo(startX + w14, startY + h70p + h16);
        // Closing joins back to the start point, so the fill in `onDraw` covers the whole
        // interior.
        path.close();

        // Each `moveTo` starts a separate sub-contour that is not connected to the closed main
        // shape.
        path.moveTo(startX + w23, startY + h30p - h4);
        path.lineTo(startX + w25, startY + h30p - h3);
        path.lineTo(startX + w25, startY + h30p - h2);
        path.lineTo(startX + w26 + wrnv2, startY + h30p - h1);
        path.moveTo(startX + w27, startY + h30p - h2);
        path.lineTo(startX + w25, startY + h30p + h1);
        path.lineTo(startX + w25 + wrnv6, startY + h30p + h2);
        path.lineTo(startX + w26 + wrnv2, startY + h30p - h1 + h1hp);
        path.lineTo(startX + w26, startY + h30p + h1hp);
        path.lineTo(startX + w26 + wrnv6, startY + h30p + h1);
        path.lineTo(startX + w27 - wrnv6, startY + h30p + h1snp);
        path.lineTo(startX + w26 + wrnv6, startY + h30p + h1 + h1hp);
        path.lineTo(startX + w26 + wrnv3, startY + h30p + h2);
        path.lineTo(startX + w27 + wrnv3, startY + h30p + h1);
        path.lineTo(startX + w26 + wrnv2, startY + h30p + h2 + h1hp);
        path.lineTo(startX + w27, startY + h30p + h3);
        path.lineTo(startX + w29, startY + h30p + h1hp);
        path.lineTo(startX + w28, startY + h30p - h2);
        path.close();
        // This last segment is left open; it encloses no area, so only the stroke passes make it
        // visible.
        path.moveTo(startX + w25 + wrnv6, startY + h30p + h7);
        path.lineTo(startX + w27, startY + h30p + h3);
    }

    /**
     * `nextInt` needs a positive bound, so `max` must exceed `min`. A zero width or height would
     * throw an IllegalArgumentException here.
     */
    private int randomX(int min, int max){
        Random rand = new Random();
        return rand.nextInt((max - min)) + min;
    }

    private int randomY(int min, int max){
        Random rand = new Random();
        return rand.nextInt((max - min)) + min;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list on each call, with one colour pair.
        List<String[]> list = new LinkedList<>();
        list.add(new String[] { "#3300ff00", "#000000" }); //GRN
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears the previous frame, because the whole scene is repainted every time.
        canvas.drawColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Positions are drawn anew on each draw, so the 100 dots change place on every redraw.
        for (int i = 0; i < 100; i++)
            canvas.drawCircle(randomX(0, width), randomY(0, height), blurRadius / 15, paint);

        paint.setStrokeWidth(blurRadius / 6);
        paint.setStyle(Paint.Style.FILL);

        paint.setPathEffect(cornerEffect);

        // Filling the outline black hides the dots that fall inside it before the outline strokes
        // go on top.
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[0]));

        // The same path is stroked twice: sharp in the accent colour, then in white through the
        // blur mask to form the glow around it.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setColor(Color.WHITE);
        paint.setMaskFilter(blurFilter);
        canvas.drawPath(path, paint);

        paint.setPathEffect(cornerEffect);
        // Spokes are drawn without blur; the style is still STROKE from the outline pass.
        paint.setMaskFilter(null);


        angle = 0;

        // At 1080x1920 these give a radius of 162 and a centre of (594, 729), the last truncated
        // from 729.6.
        radius = 15 * width/100;
        centerX = 55 * width/100;
        centerY = 38 * height/100;
        paint.setColor(Color.parseColor(colors[0]));
        // Eighteen 20-degree steps cover 0 to 340 degrees. Each spoke runs from a point on the
        // circle to the centre.
        for (int i = 1; i <= 18; i++) {
            pointX = (float) (radius * Math.cos(Math.toRadians(angle)) + centerX);
            pointY = (float) (radius * Math.sin(Math.toRadians(angle)) + centerY);
            path.reset();
            path.moveTo(pointX, pointY);
            path.lineTo(centerX, centerY);
            canvas.drawPath(path, paint);
            angle = angle + 20;
        }
        // The spokes reused the shape path, so rebuild it for the next draw.
        buildPath(width, height, 0, 0);

        // Style is still STROKE, so this draws a black ring first. The translucent accent ring
        // then lands on black instead of on the spoke ends meeting the circle.
        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(Color.parseColor(colors[0]));

        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // The mask must be cleared here because the next frame draws its dots with this same paint
        // before setting any filter.
        paint.setMaskFilter(null);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
