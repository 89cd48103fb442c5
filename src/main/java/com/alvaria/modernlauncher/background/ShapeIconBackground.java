/*
 * Paints a black backdrop covered with tinted, rotated triangles that get round corners and an
 * outer glow from shared paint effects. The constructor turns the view size into a unit of one
 * sixtieth of the width and into fixed fractions of width and height. It then picks a color row
 * and builds one stroke paint and one fill paint tinted with that row's first entry. onDraw
 * attaches the corner and blur effects to those paints and calls drawShape for each triangle in a
 * fixed sequence, passing centers, sizes and angles built from the stored fractions. The shared
 * path and the shapeX, shapeY and shapeSize fields are scratch state, rewritten before every
 * triangle.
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

import java.util.LinkedList;
import java.util.List;

public class ShapeIconBackground extends ThemedBaseView {

    /**
     * Pixel size taken from the constructor arguments; every position and size in onDraw derives
     * from these final values, so the drawing does not follow later layout changes.
     */
    private final float width;
    private final float height;
    /**
     * One sixtieth of the width: a width of 1080 gives 18, so the stroke is 9, the corner radius
     * 180 and the blur radius 36.
     */
    private final float unit;
    private final float doubleUnit;
    private final float sixthWidth;
    private final float halfWidth;
    private final float thirdWidth;
    private final float offsetUnits;
    private final float twelfthHeight;
    private final float halfHeight;
    private final float thirdHeight;
    private final float twentyHeight;
    private final float thirtyHeight;
    private final String[] colors;

    /**
     * Scratch values overwritten before each drawShape call in onDraw; they carry nothing from one
     * triangle or frame to the next.
     */
    private float shapeX;
    private float shapeY;
    private float shapeSize;

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each row holds RRGGBB strings without '#'; the constructor reads only index 0 of the
        // chosen row and puts '#' and an alpha byte in front of it.
        LinkedList<String[]> possibleColors = new LinkedList<>();
        possibleColors.add(new String[] {"3CA55C","4D3CA55C","000000"});
        possibleColors.add(new String[] {"3CA55C","4D3CA55C","000000"});
        possibleColors.add(new String[] {"81CDC2","4D3CA55C", "000000"});
        possibleColors.add(new String[] {"FFFFFF","4D3CA55C", "000000"});
        possibleColors.add(new String[] {"ad1a53","4D3CA55C", "000000"});
        return possibleColors;
    }

    private final Path path;
    private final Paint strokePaint, fillPaint;
    private BlurMaskFilter blurFilter;
    private final CornerPathEffect cornerPathEffect;

    /**
     * setWidth and setHeight fix the geometry for the life of the view, and setIsDark only changes
     * the alpha given to both paints.
     */
    public ShapeIconBackground(Context context, int setWidth, int setHeight, int colorIndex, String colorHex, boolean setIsDark) {
        super(context);
        width = setWidth;
        height = setHeight;
        unit = width / 60f;
        doubleUnit = unit * 2;
        sixthWidth = width / 6f;
        halfWidth = width / 2f;
        thirdWidth = width / 3f;
        offsetUnits = unit * 22f;
        twelfthHeight = height / 12f;
        halfHeight = height / 2f;
        thirdHeight = height / 3f;
        twentyHeight = height / 20f;
        thirtyHeight = height / 30f;
        // A colorIndex of -1 with a non-null colorHex uses that custom color, which must be bare
        // hex without '#': '3CA55C' later becomes '#4D3CA55C', while a value that already starts
        // with '#' makes Color.parseColor throw IllegalArgumentException.
        if(hasCustomColors() && colorIndex == -1 && colorHex != null) {
            colors = new String[]{colorHex,colorHex};
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // Indexes below 0 or past the end, for example 5 with five rows, fall back to row 0;
            // so does -1 when colorHex is null.
            if(possibleColorList != null && colorIndex >= 0 && colorIndex < possibleColorList.size()) {
                colors = possibleColorList.get(colorIndex);
            } else {
                colors = possibleColorList.get(0);
            }
        }
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 2);
        // Dark mode uses alpha 4D (77 of 255, about 30 percent opacity) and light mode 0D (13 of
        // 255, about 5 percent), so the same hue is much fainter on light themes.
        if(setIsDark) {
            String colorCode = colors[0];
            strokePaint.setColor(Color.parseColor("#4D" + colorCode));
        } else {
            String colorCode = colors[0];
            strokePaint.setColor(Color.parseColor("#0D" + colorCode));
        }
        blurFilter = new BlurMaskFilter(unit* 3, BlurMaskFilter.Blur.OUTER);
        // A corner radius of ten units rounds every triangle vertex once the effect is attached to
        // both paints in onDraw.
        cornerPathEffect = new CornerPathEffect(unit * 10);
        // This assignment replaces the filter above and is the one onDraw attaches: a two-unit
        // OUTER blur, which paints the glow only outside the triangle's edge.
        blurFilter = new BlurMaskFilter(doubleUnit, BlurMaskFilter.Blur.OUTER);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if(setIsDark) {
            String colorCode = colors[0];
            fillPaint.setColor(Color.parseColor("#4D" + colorCode));
        } else {
            String colorCode = colors[0];
            fillPaint.setColor(Color.parseColor("#0D" + colorCode));
        }
        fillPaint.setStyle(Paint.Style.FILL);
    }

    // Draws a triangle around (x, y), rotated by angle degrees about that point.
    private void drawShape(float finalWidth, float finalHeight, float x, float y, Canvas canvas, float angle) {
        // The shared path is cleared so that it holds only this triangle.
        path.reset();
        // Vertices before rotation are the apex (x + w/10, y - h/2), the lower right (x + w/2, y +
        // h/2) and the lower left (x - w/2, y + 0.4h); for w = h = 540 at (180, 160) these are
        // (234, -110), (450, 430) and (-90, 376), so parts can fall outside the view and are
        // clipped.
        float x1 = x + finalWidth / 10f;
        float y1 = y - finalHeight / 2f;

        path.moveTo(x1, y1);
        path.lineTo(x + finalWidth / 2f, y + finalHeight / 2f);
        path.lineTo(x - finalWidth / 2f, y + finalHeight / 2f - finalHeight / 10f);
        path.lineTo(x1,y1);
        path.close();
        // save and restore confine the rotation about (x, y) to this triangle; without restore,
        // each call's angle would add to the previous ones and shift all later triangles.
        canvas.save();
        canvas.rotate(angle,x,y);
        // The stroke is drawn first and the blurred fill over it, both in the same tint.
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The opaque black background is drawn on every frame whatever color row was chosen, and
        // the translucent triangles blend over it.
        String colorCode = "#000000";
        canvas.drawColor(Color.parseColor(colorCode));

        shapeY = twelfthHeight;
        shapeX = sixthWidth;
        shapeSize = halfWidth;

        // The effects are attached at draw time; setting them again on each frame leaves the
        // result unchanged.
        strokePaint.setPathEffect(cornerPathEffect);
        fillPaint.setMaskFilter(blurFilter);
        fillPaint.setPathEffect(cornerPathEffect);

        // At 1080 by 1920 this first triangle is centered at (180, 160) with size 540 and turned
        // 20 degrees counterclockwise, since positive canvas angles turn clockwise when y grows
        // downward.
        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-20f);

        shapeY = twelfthHeight;
        shapeX = (width * 3f) / 4f;
        shapeSize = halfWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-20f);

        shapeY = halfHeight;
        shapeX = halfWidth;
        shapeSize = halfWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,20f);

        shapeY = thirdHeight;
        shapeX = sixthWidth;
        shapeSize = halfWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,20f);

        shapeY = thirdHeight;
        shapeX = width - sixthWidth;
        shapeSize = halfWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,20f);

        shapeY = height - thirdHeight;
        shapeX = sixthWidth;
        shapeSize = halfWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,45f);

        shapeY = height - thirdHeight;
        shapeX = width - sixthWidth;
        shapeSize = halfWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,45f);

        shapeY = height - height / 6f;
        shapeX = halfWidth;
        shapeSize = halfWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,45f);

        shapeY = height / 6f;
        // Small nudges are unit multiples: 1.5 units is 27 px at width 1080, which puts this
        // quarter-width triangle just right of center at x = 567.
        shapeX = halfWidth + unit * 3 / 2;
        shapeSize = width / 4f;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,180f);

        // With shapeY equal to height and no rotation, the center sits on the bottom edge, so only
        // the upper half of this triangle is visible.
        shapeY = height;
        shapeX = halfWidth + unit * 5;
        shapeSize = width / 4f;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,0f);

        shapeY = twentyHeight;
        shapeX = halfWidth;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,120f);

        shapeY = thirtyHeight;
        shapeX = halfWidth + unit * 7;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,180f);

        shapeY = height / 4f;
        shapeX = halfWidth + unit * 9;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,60f);

        shapeY = height / 5f + thirtyHeight;
        shapeX = halfWidth + offsetUnits;
        shapeSize = width / 4f + doubleUnit;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-110f);

        shapeY = height / 3f;
        shapeX = halfWidth - unit *3;
        shapeSize = width / 4f + doubleUnit;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,0f);
        shapeY = height / 4f;
        shapeX = halfWidth - unit*8;
        shapeSize = width / 4f + doubleUnit;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,180f);

        shapeY = halfHeight - height / 14f;
        shapeX = halfWidth - unit * 7;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,200f);

        shapeY = height / 4f + height / 40f;
        shapeX = doubleUnit;
        shapeSize = thirdWidth;

        // A center at doubleUnit hugs the left edge; the later right-edge triangles at width -
        // doubleUnit use +150 where these use -150.
        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-150f);

        shapeY = halfHeight + height / 40f;
        shapeX = doubleUnit;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-150f);

        shapeY = height - halfHeight + height / 30f;
        shapeX = width - doubleUnit;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,150f);

        shapeY = height - height / 8f;
        shapeX = doubleUnit;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-150f);

        shapeY = height - height / 8f + height / 30f;
        shapeX = width - doubleUnit;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,150f);

        shapeY = height - twelfthHeight;
        shapeX = unit * 12;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,0f);

        shapeY = height - twelfthHeight + height / 30f;
        shapeX = width - unit * 15;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-40f);

        shapeY = height - thirdHeight;
        shapeX = halfWidth - unit * 5;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,0f);

        shapeY = halfHeight + height / 13f + height / 150f;
        shapeX = width / 8f;
        shapeSize = width / 4f;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-110f);

        shapeY = halfHeight - height / 60f;
        shapeX = width / 4f;
        shapeSize = sixthWidth;

        // -290 degrees turns the triangle the same way as 70 degrees, because rotation wraps every
        // 360.
        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-290f);

        shapeY = halfHeight + height / 13f + height / 150f;
        shapeX = width - width / 4f;
        shapeSize = width / 4f;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-150f);

        shapeY = halfHeight;
        shapeX = width - width / 4f - doubleUnit;
        shapeSize = width / 4f;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-150f);

        shapeY = halfHeight + thirdHeight - height / 14f;
        shapeX = halfWidth - unit * 8;
        shapeSize = sixthWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-290f);

        shapeY = halfHeight + thirdHeight - height / 14f - height / 100f;
        shapeX = halfWidth + unit * 3;
        shapeSize = sixthWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-110f);

        shapeY = halfHeight + thirdHeight;
        shapeX = halfWidth + width / 4f;
        shapeSize = sixthWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-290f);

        shapeY = halfHeight + thirdHeight - height / 25f;
        // shapeX equal to width centers this triangle on the right edge, so roughly half of it is
        // clipped.
        shapeX = width;
        shapeSize = thirdWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-290f);

        // Centered on the bottom edge at a sixth of the width, this last small triangle shows only
        // partly.
        shapeY = height;
        shapeX = thirdWidth + doubleUnit;
        shapeSize = sixthWidth;

        drawShape(shapeSize,shapeSize,shapeX,shapeY,canvas,-110f);

    }
}
