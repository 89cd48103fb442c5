/*
 * Draws a fixed background picture: a black fill with translucent triangles, thin connecting lines
 * and small dots, where the triangles and lines share one chosen color and the dots are white. The
 * constructor picks that color string once and precomputes a grid that splits each axis into 80
 * units. onDraw reuses one Path and one Paint to paint an upper-left cluster first, then a
 * lower-right cluster, then the dots last so they sit above everything. The geometry comes only
 * from the constructor's size arguments, so it does not follow later layout changes.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public class TrianglePatternView extends ThemedBaseView {

    /**
     * Each palette entry is a one-element array; onDraw only ever reads index 0.
     */
    private final String colorCodes[];

    /**
     * Set from constructor arguments, not from the measured view size, so a view laid out at
     * another size still draws for these numbers.
     */
    private final float width;
    private final float height;
    private final float centerX;
    private final float centerY;
    /**
     * One eightieth of each axis; every coordinate in onDraw is a multiple of these or an offset
     * from the center or the far edges.
     */
    private final float unitX;
    private final float unitY;

    /**
     * Multiples of unitX, so x20 is a quarter of the width; with a width of 1080, unitX is 13.5
     * and x20 is 270.
     */
    private final float x2;
    private final float x3;
    private final float x4;
    private final float x5;
    private final float x6;
    private final float x7;
    private final float x8;
    private final float x9;
    private final float x10;
    private final float x11;
    private final float x12;
    private final float x13;
    private final float x14;
    private final float x15;
    private final float x16;
    private final float x17;
    private final float x18;
    private final float x19;
    private final float x20;

    /**
     * Multiples of unitY in the same way; with a height of 1920, unitY is 24 and y20 is 480.
     */
    private final float y2;
    private final float y3;
    private final float y4;
    private final float y5;
    private final float y6;
    private final float y7;
    private final float y8;
    private final float y9;
    private final float y10;
    private final float y11;
    private final float y12;
    private final float y13;
    private final float y14;
    private final float y15;
    private final float y16;
    private final float y17;
    private final float y18;
    private final float y19;
    private final float y20;

    /**
     * Allocated once and shared by every shape, so onDraw creates no Path, Paint or RectF per
     * frame; the path is reset before each shape.
     */
    private final Path path;
    private final Paint paint;
    private final RectF rect;
    /**
     * Rewritten several times inside each onDraw call and not read anywhere else.
     */
    private float dotRadius;

    /**
     * The second argument becomes the width and the third the height, both in pixels;
     * savedColorIndex picks a palette entry, and -1 means none is saved.
     */
    public TrianglePatternView(Context context, int colorIntValue, int index, int savedColorIndex, String noThemesColorCode) {
        super(context);

        // Because hasCustomColors() is always true here, this branch runs whenever no palette
        // index is saved (-1) and a code is given. "#33" is prepended as the alpha byte, so
        // noThemesColorCode must be exactly six hex digits for Color.parseColor to accept
        // "#AARRGGBB".
        if (hasCustomColors() && savedColorIndex == -1 && noThemesColorCode != null) {
            colorCodes = new String[]{"#33" + noThemesColorCode};
        } else {
            // Reached when an index is saved or no custom code is given.
            List<String[]> themeColorList = getPossibleColorList();
            // Only indices 0 to size-1 are accepted; any other index, such as 25, or -1 with a
            // null code, falls back to the first palette entry.
            if (themeColorList != null && savedColorIndex >= 0 && savedColorIndex < themeColorList.size()) {
                colorCodes = themeColorList.get(savedColorIndex);
            } else {
                colorCodes = themeColorList.get(0);
            }
        }

        // Stored as floats, so the divisions below keep fractions; at 1080 by 1920, unitX is 13.5,
        // unitY is 24, and the center is (540, 960).
        width = colorIntValue;
        height = index;
        unitX = width / 80;
        centerX = width / 2;
        centerY = height / 2;
        unitY = height / 80;

        x2 = 2 * unitX;
        x3 = 3 * unitX;
        x4 = 4 * unitX;
        x5 = 5 * unitX;
        x6 = 6 * unitX;
        x7 = 7 * unitX;
        x8 = 8 * unitX;
        x9 = 9 * unitX;
        x10 = 10 * unitX;
        x11 = 11 * unitX;
        x12 = 12 * unitX;
        x13 = 13 * unitX;
        x14 = 14 * unitX;
        x15 = 15 * unitX;
        x16 = 16 * unitX;
        x17 = 17 * unitX;
        x18 = 18 * unitX;
        x19 = 19 * unitX;
        x20 = 20 * unitX;

        y2 = 2 * unitY;
        y3 = 3 * unitY;
        y4 = 4 * unitY;
        y5 = 5 * unitY;
        y6 = 6 * unitY;
        y7 = 7 * unitY;
        y8 = 8 * unitY;
        y9 = 9 * unitY;
        y10 = 10 * unitY;
        y11 = 11 * unitY;
        y12 = 12 * unitY;
        y13 = 13 * unitY;
        y14 = 14 * unitY;
        y15 = 15 * unitY;
        y16 = 16 * unitY;
        y17 = 17 * unitY;
        y18 = 18 * unitY;
        y19 = 19 * unitY;
        y20 = 20 * unitY;


        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
    }

    /**
     * Always true, so the constructor's custom-code branch depends only on savedColorIndex and
     * whether a code is supplied.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#2600FFFF"});//aqua
        colorList.add(new String[]{"#26FF0000"});//red
        colorList.add(new String[]{"#26FFCD02"});//yellow
        colorList.add(new String[]{"#260BD318"});//green
        colorList.add(new String[]{"#2687CEFA"});//sky blue
        colorList.add(new String[]{"#26b3ffb3"});//light green
        colorList.add(new String[]{"#26C86EDF"});//purple
        colorList.add(new String[]{"#26808000"});//olive
        colorList.add(new String[]{"#26F0A30A"});//gold
        colorList.add(new String[]{"#26A04000"});//brown
        colorList.add(new String[]{"#26CCCCCC"});//grey
        colorList.add(new String[]{"#2676608A"});//mauve
        colorList.add(new String[]{"#2687794E"});//taupe
        colorList.add(new String[]{"#26D80073"});//magenta
        colorList.add(new String[]{"#266D8764"});//pista green
        colorList.add(new String[]{"#26825A2C"});//sienna
        colorList.add(new String[]{"#264d79ff"});//blue
        colorList.add(new String[]{"#26ff6600"});//orange
        colorList.add(new String[]{"#266A00FF"});//indigo
        colorList.add(new String[]{"#261BA1E2"});//cyan
        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Repaints the whole view black first, so the translucent shapes blend over black rather
        // than over the previous frame, and overlapping shapes build up deeper color.
        canvas.drawColor(Color.BLACK);
        rect.set(centerX-40*unitY, 0, centerX+40*unitY, height);

        paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException for a malformed string, so a bad custom
        // code fails here at draw time rather than in the constructor.
        paint.setColor(Color.parseColor(colorCodes[0]));
        paint.setStrokeWidth(unitX/8);

        // Vertices at negative offsets or past the width lie off-canvas, so the canvas clips these
        // triangles at the edge; at width 1080, -x3 is -40.5.
        path.reset();
        // The last lineTo returns to the start point, and filling closes the outline in any case.
        path.moveTo(x17, unitY);
        path.lineTo(x18, y8);
        path.lineTo(-x3, y9);
        path.lineTo(x17, unitY);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, -y5);
        path.lineTo(centerX-x3, y7);
        path.lineTo(-unitX, y2);
        path.lineTo(centerX, -y5);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x15, y9);
        path.lineTo(x14, y13);
        path.lineTo(0, y12);
        path.lineTo(x15, y9);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x2, y4);
        path.lineTo(x4, y16);
        path.lineTo(-x8, y6);
        path.lineTo(x2, y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x12, y15);
        path.lineTo(x10, y20);
        path.lineTo(-x4, y19);
        path.lineTo(x12, y15);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX-x8, y4);
        path.lineTo(centerX-unitX, y11);
        path.lineTo(x13, y15);
        path.lineTo(centerX-x8, y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, y4);
        path.lineTo(centerX+x20, -unitY);
        path.lineTo(centerX+x19, y5);
        path.lineTo(centerX, y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x10, 0);
        path.lineTo(width-x17, 0);
        path.lineTo(centerX+x12, y7);
        path.lineTo(centerX+x10, 0);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x16, y2);
        path.lineTo(width-unitX, y3);
        path.lineTo(width-x18, -y2);
        path.lineTo(centerX+x16, y2);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x20, y17);
        path.lineTo(x13, centerY-y14);
        path.lineTo(-x2, y9);
        path.lineTo(x20, y17);
        canvas.drawPath(path, paint);

        // From here the paths are open polylines drawn as lines unitX/4 wide, which is 3.375 px at
        // width 1080.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitX/4);

        path.reset();
        path.moveTo(x3, 0);
        path.lineTo(x4, y13);
        path.lineTo(0, y10);
        canvas.drawPath(path, paint);

        // Its corners (x8,y5), (centerX-x7,y15) and (x12,y13) are reused by other lines and by the
        // dots, tying the lines into one network.
        path.reset();
        path.moveTo(x3, 0);
        path.lineTo(x8, y5);
        path.lineTo(centerX-x7, y15);
        path.lineTo(x12, y13);
        path.lineTo(centerX-x15, 0);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x8, 0);
        path.lineTo(centerX-x3, y9);
        path.lineTo(centerX+x14, 0);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x8, y5);
        path.lineTo(0, y8);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(x10, y7);
        path.lineTo(x15, centerY-y18);
        path.lineTo(x7, y18);
        path.lineTo(x20, y18);
        path.lineTo(centerX-x19, y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX-x19, y4);
        path.lineTo(centerX, y16);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX-x3, y9);
        path.lineTo(centerX-x10, y4);
        path.lineTo(centerX+x12, y10);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x5, 0);
        path.lineTo(centerX, y12);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX-x5, 0);
        path.lineTo(centerX-x2, y9);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x11, y6);
        path.lineTo(centerX+x7, -unitY);
        path.lineTo(width-x7, y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width-x6, 0);
        path.lineTo(width-x18, y4);
        canvas.drawPath(path, paint);

        // Starts on the left edge and ends there again, so the canvas edge closes the shape
        // visually.
        path.reset();
        path.moveTo(0, y18);
        path.lineTo(x8, centerY-y18);
        path.lineTo(x10, centerY-y10);
        path.lineTo(0, centerY-y10);
        canvas.drawPath(path, paint);

        // Starts the lower-right group; each of its first nine triangles is an upper one rotated
        // 180 degrees about the center, with (x,y) mapped to (width-x, height-y), so (x17, unitY)
        // becomes (width-x17, height-unitY).
        paint.setColor(Color.parseColor(colorCodes[0]));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // At 1080 by 1920 this starts at (850.5, 1896), the mirror of (229.5, 24).
        path.moveTo(width-x17, height-unitY);
        path.lineTo(width-x18, height-y8);
        path.lineTo(width+x3, height-y9);
        path.lineTo(width-x17, height-unitY);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, height+y5);
        path.lineTo(centerX+x3, height-y7);
        path.lineTo(width+unitX, height-y2);
        path.lineTo(centerX, height+y5);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width-x15, height-y9);
        path.lineTo(width-x14, height-y13);
        path.lineTo(width, height-y12);
        path.lineTo(width-x15, height-y9);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width-x2, height-y4);
        path.lineTo(width-x4, height-y16);
        path.lineTo(width+x8, height-y6);
        path.lineTo(width-x2, height-y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width-x12, height-y15);
        path.lineTo(width-x10, height-y20);
        path.lineTo(width+x4, height-y19);
        path.lineTo(width-x12, height-y15);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x8, height-y4);
        path.lineTo(centerX+unitX, height-y11);
        path.lineTo(width-x13, height-y15);
        path.lineTo(centerX+x8, height-y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, height-y4);
        path.lineTo(centerX-x20, height+unitY);
        path.lineTo(centerX-x19, height-y5);
        path.lineTo(centerX, height-y4);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX-x10, height);
        path.lineTo(x17, height);
        path.lineTo(centerX-x12, height-y7);
        path.lineTo(centerX-x10, height);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x16, height-y2);
        path.lineTo(unitX, height-y3);
        path.lineTo(x18, height+y2);
        path.lineTo(centerX-x16, height-y2);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width-x5, centerY+y13);
        path.lineTo(width-x7, centerY+y19);
        path.lineTo(width+x2, centerY+y18);
        path.lineTo(width-x5, centerY+y13);
        canvas.drawPath(path, paint);

        // The lower stroked lines are their own set, not a rotation of the upper ones; several
        // meet at (width-x9, centerY+y14) and (width-x7, height-y10).
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitX/4);

        // Starts on the right edge and ends on the bottom edge.
        path.reset();
        path.moveTo(width, centerY+y10);
        path.lineTo(width-x9, centerY+y14);
        path.lineTo(width-x7, height-y10);
        path.lineTo(centerX+x10, centerY+y20);
        path.lineTo(centerX+x12, height);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x10, centerY+y20);
        path.lineTo(centerX+x20, height-y5);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width, centerY+y13);
        path.lineTo(width-x9, centerY+y14);
        path.lineTo(width-unitX, height-y18);
        path.lineTo(width-x15, height-y18);
        path.lineTo(width-x18, height);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width-x9, centerY+y14);
        path.lineTo(width, centerY+y17);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width-x15, height-y18);
        path.lineTo(width-x7, height-y10);
        path.lineTo(width-x5, height);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width, height-y13);
        path.lineTo(width-x7, height-y10);
        path.lineTo(width, height-y8);
        canvas.drawPath(path, paint);

        // Ends at the bottom-right corner (width, height).
        path.reset();
        path.moveTo(centerX-x5, height);
        path.lineTo(centerX-x2, height-y13);
        path.lineTo(centerX+x11, height-y9);
        path.lineTo(width, height);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+x11, height-y9);
        path.lineTo(centerX-x15, height);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX-x20, height-y8);
        path.lineTo(centerX, height);
        canvas.drawPath(path, paint);

        // Dots are a translucent white drawn after all lines, so they sit above the lines where
        // both overlap.
        paint.setColor(Color.parseColor("#4Dffffff"));
        paint.setStyle(Paint.Style.FILL);

        // Radii scale with height only: at height 1920 the larger dots have radius 12 px and the
        // smaller ones 8 px. Most dots sit on corners of the stroked polylines; for example
        // (x12,y13) is a corner of the polyline drawn from (x3,0).
        dotRadius = unitY/2;
        canvas.drawCircle(centerX-x7, y15, dotRadius, paint);

        canvas.drawCircle(centerX-x19, y4, dotRadius, paint);
        canvas.drawCircle(x12, y13, dotRadius, paint);
        canvas.drawCircle(x15, centerY-y18, dotRadius, paint);
        canvas.drawCircle(centerX-x3, y6, dotRadius, paint);
        canvas.drawCircle(width-x18, y4, dotRadius, paint);

        dotRadius = unitY/3;
        canvas.drawCircle(x4, y13, dotRadius, paint);
        canvas.drawCircle(x8, y5, dotRadius, paint);

        canvas.drawCircle(centerX-x3, y9, dotRadius, paint);
        canvas.drawCircle(centerX+x12, y10, dotRadius, paint);
        canvas.drawCircle(centerX, y12, dotRadius, paint);
        canvas.drawCircle(width-x7, y4, dotRadius, paint);
        canvas.drawCircle(x10, centerY-y10, dotRadius, paint);

        // Larger dots on the lower group's joints, matching the corners of the lines drawn from
        // (width, centerY+y10) and (width, centerY+y13).
        dotRadius = unitY/2;
        canvas.drawCircle(width-x9, centerY+y14, dotRadius, paint);
        canvas.drawCircle(width-unitX, height-y18, dotRadius, paint);
        canvas.drawCircle(width-x15, height-y18, dotRadius, paint);
        canvas.drawCircle(width-x7, height-y10, dotRadius, paint);
        canvas.drawCircle(centerX-x2, height-y13, dotRadius, paint);

        dotRadius = unitY/3;
        canvas.drawCircle(centerX+x10, centerY+y20, dotRadius, paint);
        canvas.drawCircle(centerX+x11, height-y9, dotRadius, paint);
        // The vertical position mixes height-y6 with unitX, so this dot also moves with the width;
        // at 1080 by 1920 it lands at y = 1920 - 144 + 13.5 = 1789.5.
        canvas.drawCircle(width-x17, height-y6+unitX, dotRadius, paint);
        canvas.drawCircle(centerX-x20, height-y8, dotRadius, paint);
    }
}
