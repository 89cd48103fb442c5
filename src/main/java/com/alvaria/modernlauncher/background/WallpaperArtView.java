/*
 * Paints a fixed, left-right symmetric line drawing in shades of one colour over a black
 * background, with random dots behind it. The constructor picks the colour, either a
 * caller-supplied string or an entry of getPossibleColorList, and turns the given width and height
 * into percentage coordinates. onDraw reuses one Paint and one Path for every shape, so each block
 * sets style, colour, mask filter and path effect again before drawing, because these carry over
 * from the block before. Most shapes are drawn in layers: a half-alpha or black fill, then a
 * blurred full-colour copy or a faint fill plus outline.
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

/**
 * All geometry comes from the width and height passed to the constructor and is kept in final
 * fields, so a later change in the view's laid-out size does not move or rescale the drawing.
 */
public class WallpaperArtView extends ThemedBaseView{

    /**
     * Kept as floats so the percentage and divisor arithmetic in onDraw stays in floating point.
     */
    private final float width;
    private final float height;
    /**
     * Base length for stroke widths, corner rounding and blur, one fortieth of the width; for a
     * width of 1080 it is 27, giving a stroke of 4.5 at unit / 6.
     */
    private final float unit;

    /**
     * Each xN field holds N percent of the width and each yN field N percent of the height. The
     * mirrored shapes use width - xN, which lands at (100 - N) percent, for example width - x42 is
     * 58 percent.
     */
    private final float x20;
    private final float y20;
    private final float x22;
    private final float y22;
    private final float x26;
    private final float x28;
    private final float y28;
    private final float x30;
    private final float x35;
    private final float y35;
    private final float x38;
    private final float x40;
    private final float x42;
    private final float x45;
    private final float x46;
    private final float x48;
    private final float x60;
    private final float y60;
    private final float y40;
    private final float y63;
    private final float y70;
    private final float y75;
    private final float y92;
    /**
     * centerX and dotRadius are set again on every onDraw from width, not in the constructor.
     */
    private float centerX;
    /**
     * onDraw builds colours as "#" + colors[0] and "#AA" + colors[0] and passes them to
     * Color.parseColor, so colors[0] must be exactly six hex digits with no leading '#', or
     * parsing throws IllegalArgumentException on the first draw.
     */
    private final String[] colors;
    private float dotRadius;
    private final Paint paint;
    private final Path path;
    private final CornerPathEffect cornerEffect;
    /**
     * Unseeded and reused, so the dot positions differ on every redraw.
     */
    private final Random random;
    private final BlurMaskFilter blurFilter;

    /**
     * A colourCode of -1 together with a non-null c uses c as the only colour, and c must then
     * follow the six-digit rule on the colors field. Any other code indexes the built-in list.
     */
    public WallpaperArtView(Context context, int width, int height, int colourCode, String c) {
        super(context);

        // -1 selects the custom colour passed in instead of the built-in list
        if (hasCustomColors() && colourCode == -1 && c != null) {
            colors = new String[] { c };
        } else {
            List<String[]> colorList = getPossibleColorList();
            // An index outside the list falls back to the first entry: with 20 entries, a
            // colourCode of 25 or -3 with a null c both pick index 0.
            if (colorList == null || colourCode < 0 || colourCode >= colorList.size()) {
                colourCode = 0;
            }
            // Each built-in entry carries its own alpha byte, while onDraw adds its own alpha
            // prefix, so the stored entry has to be the six-digit form described on the colors
            // field.
            colors = withoutAlpha(colorList.get(colourCode));
        }

        this.width = width;
        this.height = height;
        // Divides the float field, so a width that is not a multiple of 40 keeps its fraction, for
        // example 1000 / 40 = 25 and 1002 / 40 = 25.05.
        this.unit = this.width / 40;

        // The int parameter width shadows the field here. width * 20 is an int product that is
        // then divided by 100f, so a width of 1080 gives x20 = 21600 / 100f = 216.
        x20 = width * 20 / 100f;
        y20 = height * 20 / 100f;
        x22 = width * 22 / 100f;
        y22 = height * 22 / 100f;
        x26 = width * 26 / 100f;
        x28 = width * 28 / 100f;
        y28 = height * 28 / 100f;
        x30 = width * 30 / 100f;
        x35 = width * 35 / 100f;
        y35 = height * 35 / 100f;
        x38 = width * 38 / 100f;
        x40 = width * 40 / 100f;
        x42 = width * 42 / 100f;
        x45 = width * 45 / 100f;
        x46 = width * 46 / 100f;
        x48 = width * 48 / 100f;
        x60 = width * 60 / 100f;
        y60 = height * 60 / 100f;
        y40 = height * 40 / 100f;
        y63 = height * 63 / 100f;
        y70 = height * 70 / 100f;
        y75 = height * 75 / 100f;
        y92 = height * 92 / 100f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Rounds path corners with a radius of half a unit, 13.5 for a width of 1080. It is only
        // active between the two setPathEffect calls in onDraw.
        cornerEffect = new CornerPathEffect(unit / 2);
        random = new Random();
        // Blur radius of one unit, used for the glow copy of several shapes.
        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#26FFCD02"});
        colors.add(new String[]{"#26FF0000"});
        colors.add(new String[]{"#260BD318"});
        colors.add(new String[]{"#2687CEFA"});
        colors.add(new String[]{"#2601FDD7"});
        colors.add(new String[]{"#26b3ffb3"});
        colors.add(new String[]{"#26C86EDF"});
        colors.add(new String[]{"#26808000"});
        colors.add(new String[]{"#26F0A30A"});
        colors.add(new String[]{"#26A04000"});
        colors.add(new String[]{"#26CCCCCC"});
        colors.add(new String[]{"#2676608A"});
        colors.add(new String[]{"#2687794E"});
        colors.add(new String[]{"#26D80073"});
        colors.add(new String[]{"#266D8764"});
        colors.add(new String[]{"#26825A2C"});
        colors.add(new String[]{"#264d79ff"});
        colors.add(new String[]{"#26ff6600"});
        colors.add(new String[]{"#266A00FF"});
        colors.add(new String[]{"#261BA1E2"});
        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears whatever the previous draw or the parent left behind.
        canvas.drawColor(Color.BLACK);

        // The 0x80 prefix draws the colour at about half opacity.
        paint.setColor(Color.parseColor("#80"+colors[0]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6);

        // randomly scattered dots
        dotRadius = width / 200f;
        // Draws width / 3 dots, 360 for a width of 1080, each with radius width / 200, 5.4 at that
        // width. random.nextInt needs a positive bound, so both width and height must be at least
        // 1 or this throws.
        for (int i =0;i<width/3f;++i) {
            canvas.drawCircle(random.nextInt((int)width), random.nextInt((int)height), dotRadius, paint);
        }



        paint.setColor(Color.parseColor("#80"+colors[0]));
        // Clears any path effect so this triangle keeps sharp corners whatever state the paint was
        // left in.
        paint.setPathEffect(null);
        centerX = width / 2f;
        paint.setStyle(Paint.Style.FILL);

        // Triangle with its apex at 92 percent height in the middle and its base along the bottom
        // edge from 28 to 72 percent width.
        path.reset();
        path.moveTo(centerX, y92);
        path.lineTo(x28, height);
        path.lineTo(width * 72 / 100f, height);
        path.lineTo(centerX, y92);
        path.close();
        canvas.drawPath(path, paint);
        // The same path drawn again at full opacity through the blur filter gives the shape a glow
        // around the half-alpha fill underneath.
        paint.setColor(Color.parseColor("#"+colors[0]));
        paint.setMaskFilter(blurFilter);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        paint.setColor(Color.parseColor("#80"+colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 6);

        // The moveTo in the middle starts a second segment, so one path holds two separate slanted
        // lines, mirrored about the centre.
        path.reset();
        path.moveTo(x38, y92);
        path.lineTo(x42, y75);
        path.moveTo(width * 62 / 100f, y92);
        path.lineTo(width * 58 / 100f, y75);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#"+colors[0]));
        paint.setMaskFilter(blurFilter);
        // The blur stays set until the next block clears it, so both half-alpha and glow strokes
        // share this path.
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#80"+colors[0]));
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(null);

        // Closed chevron band between 88 and 95 percent height, its point at the centre, drawn
        // with the same half-alpha plus glow layering.
        path.reset();
        path.moveTo(centerX, height * 88 / 100f);
        path.lineTo(x35, height * 93 / 100f);
        path.lineTo(x35, height * 95 / 100f);
        path.lineTo(centerX, height * 90 / 100f);
        path.lineTo(width * 65 / 100f, height * 95 / 100f);
        path.lineTo(width * 65 / 100f, height * 93 / 100f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#"+colors[0]));
        paint.setMaskFilter(blurFilter);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        // Opaque black fill with rounded corners hides the dots and strokes already drawn where
        // this hexagon sits, between 70 and 84 percent height.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6);
        paint.setColor(Color.BLACK);
        paint.setPathEffect(cornerEffect);

        path.reset();
        path.moveTo(x60, y70);
        path.lineTo(x40, y70);
        path.lineTo(x40, height * 76 / 100f);
        path.lineTo(x48, height * 84 / 100f);
        path.lineTo(width * 52 / 100f, height * 84 / 100f);
        path.lineTo(x60, height * 76 / 100f);
        path.close();
        canvas.drawPath(path, paint);

        // Reuses the same path as an outline, so the rounded corners also apply to the stroke.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#80"+colors[0]));
        canvas.drawPath(path, paint);

        // A thinner stroke, unit / 10, draws the V that dips to 75 percent height across the top
        // of the hexagon.
        paint.setStrokeWidth(unit / 10);
        path.reset();
        path.moveTo(x40, y70);
        path.lineTo(width * 50 / 100f, y75);
        path.lineTo(x60, y70);
        canvas.drawPath(path, paint);


        // The 0x4D prefix gives about 30 percent opacity for the small triangles, each followed by
        // a blurred full-colour copy.
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(x40, height * 71 / 100f);
        path.lineTo(x48, height * 76 / 100f);
        path.lineTo(x40, height * 76 / 100f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        paint.setColor(Color.parseColor("#4D"+colors[0]));
        path.reset();
        // Mirror of the previous triangle: width - x40 is 60 percent and width - x48 is 52 percent
        // of the width.
        path.moveTo(width - x40, height * 71 / 100f);
        path.lineTo(width - x48, height * 76 / 100f);
        path.lineTo(width - x40, height * 76 / 100f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        paint.setColor(Color.parseColor("#80"+colors[0]));
        paint.setStrokeWidth(unit / 6);
        paint.setStyle(Paint.Style.STROKE);

        // Open stroked path across the lower part of the hexagon, from 40 to 60 percent width.
        path.reset();
        path.moveTo(x40, height * 71 / 100f);
        path.lineTo(x48, height * 76 / 100f);
        path.lineTo(x48, height * 80 / 100f);
        path.lineTo(width * 52 / 100f, height * 80 / 100f);
        path.lineTo(width * 52 / 100f, height * 76 / 100f);
        path.lineTo(x60, height * 71 / 100f);
        canvas.drawPath(path, paint);

        // Two closed side shapes, mirrored around the centre, reaching out to 22 and 78 percent
        // width.
        path.reset();
        path.moveTo(x40, height * 72 / 100f);
        path.lineTo(width * 36 / 100f, y70);
        path.lineTo(x22, y70);
        path.lineTo(width * 32 / 100f, y75);
        path.lineTo(x40, y75);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(x60, height * 72 / 100f);
        path.lineTo(width * 64 / 100f, y70);
        path.lineTo(width * 78 / 100f, y70);
        path.lineTo(width * 68 / 100f, y75);
        path.lineTo(x60, y75);
        path.close();
        canvas.drawPath(path, paint);

        // From here on corners are sharp again. Each remaining shape is filled black first to hide
        // what lies beneath, then filled with a 0x1A colour of about 10 percent opacity, then
        // outlined with the 0x4D colour.
        paint.setPathEffect(null);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // Narrow vertical strip from 9 to 20 percent height between 40 and 42 percent width.
        path.moveTo(x42, y20);
        path.lineTo(x42, height * 10 / 100f);
        path.lineTo(x40, height * 9 / 100f);
        path.lineTo(x40, y20);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(x28, y40);
        path.lineTo(x28, y28);
        path.lineTo(x46, height * 18 / 100f);
        path.lineTo(x46, height * 17 / 100f);
        path.lineTo(x26, y28);
        path.lineTo(x26, y40);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(x30, height * 45 / 100f);
        path.lineTo(x40, height * 42 / 100f);
        path.lineTo(x40, y35);
        path.lineTo(x45, height * 32 / 100f);
        path.lineTo(x45, height * 31 / 100f);
        path.lineTo(x38, y35);
        path.lineTo(x38, height * 41 / 100f);
        path.lineTo(x30, height * 43 / 100f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Mirror of the strip above, spanning 58 to 60 percent width.
        path.moveTo(width - x42, y20);
        path.lineTo(width - x42, height * 10 / 100f);
        path.lineTo(width - x40, height * 9 / 100f);
        path.lineTo(width - x40, y20);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - x28, y40);
        path.lineTo(width - x28, y28);
        path.lineTo(width - x46, height * 18 / 100f);
        path.lineTo(width - x46, height * 17 / 100f);
        path.lineTo(width - x26, y28);
        path.lineTo(width - x26, y40);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - x30, height * 45 / 100f);
        path.lineTo(width - x40, height * 42 / 100f);
        path.lineTo(width - x40, y35);
        path.lineTo(width - x45, height * 32 / 100f);
        path.lineTo(width - x45, height * 31 / 100f);
        path.lineTo(width - x38, y35);
        path.lineTo(width - x38, height * 41 / 100f);
        path.lineTo(width - x30, height * 43.5f / 100f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        // Inner vertical piece between 38 and 48 percent width, running from 50 to 70 percent
        // height; the next block mirrors it.
        path.reset();
        path.moveTo(x48, y70);
        path.lineTo(x42, height * 67 / 100f);
        path.lineTo(x42, height * 50 / 100f);
        path.lineTo(x38, height * 52 / 100f);
        path.lineTo(x38, height * 69 / 100f);
        path.lineTo(x40, y70);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - x48, y70);
        path.lineTo(width - x42, height * 67 / 100f);
        path.lineTo(width - x42, height * 50 / 100f);
        path.lineTo(width - x38, height * 52 / 100f);
        path.lineTo(width - x38, height * 69 / 100f);
        path.lineTo(width - x40, y70);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        // Largest shape, a stepped outline from 20 to 38 percent width and 14 to 63 percent
        // height; the block after it is its mirror image.
        path.reset();
        path.moveTo(x38, y60);
        path.lineTo(x30, height * 55 / 100f);
        path.lineTo(x30, y40);
        path.lineTo(x22, y35);
        path.lineTo(x22, y22);
        path.lineTo(x35, height * 15 / 100f);
        path.lineTo(x35, height * 14 / 100f);
        path.lineTo(x20, y22);
        path.lineTo(x20, height * 36 / 100f);
        path.lineTo(x26, y40);
        path.lineTo(x26, height * 56 / 100f);
        path.lineTo(x38, y63);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width - x38, y60);
        path.lineTo(width - x30, height * 55 / 100f);
        path.lineTo(width - x30, y40);
        path.lineTo(width - x22, y35);
        path.lineTo(width - x22, y22);
        path.lineTo(width - x35, height * 15 / 100f);
        path.lineTo(width - x35, height * 14 / 100f);
        path.lineTo(width - x20, y22);
        path.lineTo(width - x20, height * 36 / 100f);
        path.lineTo(width - x26, y40);
        path.lineTo(width - x26, height * 56 / 100f);
        path.lineTo(width - x38, y63);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1A"+colors[0]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        canvas.drawPath(path, paint);

        // No colour is set before this fill, so the circle relies on the 0x4D colour left by the
        // outline just drawn; reordering the blocks above would change its colour. Radius is 5
        // percent of the width, 54 for a width of 1080.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, y60, width * 5 / 100f, paint);
        // Blurred full-colour copy gives the circle its glow. The mask filter is cleared
        // afterwards so the next draw starts without blur.
        paint.setColor(Color.parseColor("#"+colors[0]));
        paint.setMaskFilter(blurFilter);
        canvas.drawCircle(centerX, y60, width * 5 / 100f, paint);
        paint.setMaskFilter(null);
    }


    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
