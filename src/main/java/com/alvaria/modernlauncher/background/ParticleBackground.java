/*
 * Paints a black backdrop with small dots and blurred, outlined gem shapes in one theme colour,
 * placed at fresh random positions on every onDraw call. The constructor picks the colour into
 * colorCodes and derives a size unit from the width it is given. onDraw fills the background,
 * draws the dots, then calls drawGem 100 times. drawGem and onDraw share one Paint and one Path,
 * and drawGem changes the paint's colour, style and filter.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class ParticleBackground extends ThemedBaseView {
    /**
     * Only index 0 is read. Every draw builds "#" plus an alpha byte plus colorCodes[0], so that
     * entry must be six hex digits with no '#' or alpha, or Color.parseColor throws.
     */
    private final String[] colorCodes;
    private final float width;
    private final float height;
    /**
     * unit is width/40, e.g. 27 for a 1080-wide view. It sets the gem blur radius (3 * unit = 81)
     * and the stroke width (unit / 6 = 4.5).
     */
    private final float unit;
    private final Paint paint;
    private final Path path;
    private final BlurMaskFilter blurFilter;
    private final Random random;
    private boolean brighter;
    private float shapeX;
    private float shapeY;
    private float shapeSize;
    private float dotRadius;

    /**
     * All sizes come from the width and height arguments. onDraw passes them to Random.nextInt as
     * bounds, so both must be at least 1.
     */
    public ParticleBackground(Context context, int width, int height, int bgColorIndex, String bgColorCode, boolean isBrightThemeColor) {
        super(context);
        brighter = isBrightThemeColor;

        // Setting color
        if (hasCustomColors() && bgColorIndex == -1) {
            // Reached only when bgColorIndex is -1, so the range check below always fails and
            // entry 0 is used. A non-null bgColorCode is instead stored unchanged as the only
            // colour.
            if (bgColorCode == null) {
                List<String[]> colorList = getPossibleColorList();
                if (colorList != null && bgColorIndex >= 0 && bgColorIndex < colorList.size())
                    this.colorCodes = withoutAlpha(colorList.get(bgColorIndex));
                else
                    this.colorCodes = withoutAlpha(colorList.get(0));
            } else
                this.colorCodes = new String[]{bgColorCode};

        } else {
            // Any other index selects that entry when it is in range. An out-of-range index such
            // as 25 falls back to entry 0.
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && bgColorIndex >= 0 && bgColorIndex < colorList.size())
                this.colorCodes = withoutAlpha(colorList.get(bgColorIndex));
            else
                this.colorCodes = withoutAlpha(colorList.get(0));
        }

        this.width = width;
        this.height = height;

        unit = this.width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        blurFilter = new BlurMaskFilter(3 * unit, BlurMaskFilter.Blur.SOLID);
        random = new Random();
    }

    /**
     * Draws one gem centred on (x, y) with half-width size. The outline runs from the bottom tip
     * at y + size to two side points at y - 2size/3 and a flat top at y - size. The gem is filled
     * with the blurred colour, then stroked in black, then crossed by black facet lines from the
     * top corners to the tip and across the side points.
     */
    void drawGem(float x, float y, float size, Canvas canvas) {
        if (brighter)
            paint.setColor(Color.parseColor("#4D" + colorCodes[0]));
        else
            paint.setColor(Color.parseColor("#26" + colorCodes[0]));
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(blurFilter);
        path.reset();
        path.moveTo(x, y + size);
        path.lineTo(x - size, y - (2 * size / 3));
        path.lineTo(x - (2 * size / 3), y - size);
        path.lineTo(x + (2 * size / 3), y - size);
        path.lineTo(x + size, y - (2 * size / 3));
        path.lineTo(x, y + size);
        canvas.drawPath(path, paint);

        // The filter is cleared first so the black outline stays sharp instead of blurred.
        paint.setMaskFilter(null);
        paint.setStrokeWidth(unit / 6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(path, paint);

        if (brighter)
            paint.setColor(Color.parseColor("#4D" + colorCodes[0]));
        else
            paint.setColor(Color.parseColor("#26" + colorCodes[0]));
        paint.setColor(Color.parseColor("#000000"));

        // The facets are built as three separate segments using moveTo, so drawPath strokes only
        // those lines and does not join or fill them.
        path.reset();
        path.moveTo(x - size, y - (2 * size / 3));
        path.lineTo(x + size, y - (2 * size / 3));
        path.moveTo(x - (2 * size / 3), y - size);
        path.lineTo(x, y + size);
        path.moveTo(x + (2 * size / 3), y - size);
        path.lineTo(x, y + size);

        canvas.drawPath(path, paint);

        if (brighter)
            paint.setColor(Color.parseColor("#66" + colorCodes[0]));
        else
            paint.setColor(Color.parseColor("#4D" + colorCodes[0]));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        if (brighter)
            paint.setColor(Color.parseColor("#66" + colorCodes[0]));
        else
            paint.setColor(Color.parseColor("#4D" + colorCodes[0]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6);

        // For a 1080-wide view, dotRadius is 5.4 and the loop draws 1080/3 = 360 dots at positions
        // from Random. Each redraw therefore shows a new scatter.
        dotRadius = width / 200;
        for (int i = 0; i < width / 3; i++) {
            canvas.drawCircle(random.nextInt((int) width), random.nextInt((int) height), dotRadius, paint);
        }
        // Each gem is 2% of the height (38.4 for 1920) and placed by LauncherUtils.randomInt.
        // drawGem leaves the paint in black STROKE style, so the dots must be drawn before the
        // gems.
        for (int i = 0; i < 100; i++) {
            shapeSize = 2 * height / 100;
            shapeX = LauncherUtils.randomInt((int) width);
            shapeY = LauncherUtils.randomInt((int) height);
            drawGem(shapeX, shapeY, shapeSize, canvas);
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#26FFCD02"});
        colorList.add(new String[]{"#26FF0000"});
        colorList.add(new String[]{"#260BD318"});
        colorList.add(new String[]{"#2687CEFA"});
        colorList.add(new String[]{"#2601FDD7"});
        colorList.add(new String[]{"#26b3ffb3"});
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
