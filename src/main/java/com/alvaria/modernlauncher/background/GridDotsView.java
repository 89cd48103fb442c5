/*
 * Draws a black backdrop covered by a 17-row by 19-column lattice of small theme-colored circles,
 * with even columns set lower than odd ones so each row zigzags, and faint polylines join them.
 * The constructor derives spacing from the view size and picks one theme color. onDraw walks the
 * grid and draws the connecting line for selected cells before that cell's dot. strokePaint is
 * changed inside the loop and restored after each line, so its state depends on that order. Each
 * dot's stroke or fill style is chosen again on every redraw.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.LinkedList;
import java.util.List;

public class GridDotsView extends ThemedBaseView {

    private boolean highlight;
    /**
     * For a 1080 by 1920 view, unit is about 30.9, spacing 54 and rowSpacing 120. Dots have radius
     * unit/3, about 10.3.
     */
    private final float unit;
    private final Paint strokePaint;
    private final Paint fillPaint;
    private final float size;
    private final float spacing;
    private final float rowSpacing;
    private final Path path;
    /**
     * Scratch coordinates reused by every polyline in onDraw. pointX holds the columns j, j-1, j+1
     * and j+2, and pointY holds four row heights; the two arrays are not matched x/y pairs.
     */
    private final float pointX[] = new float[4];
    private final float pointY[] = new float[4];
    /**
     * The two styles that a random index picks from, so each dot becomes either a ring or a solid
     * disc.
     */
    private final Paint.Style[] styles;
    private final String[] colors;

    public GridDotsView(Context context, float width, float height, int currentTheme, String customBackgroundColor, boolean highlight) {
        super(context);
        this.highlight = highlight;
        size = height;
        unit = width / 35;
        spacing = width / 20;
        rowSpacing = height / 16;

        // For list themes colors[0] goes through withoutAlpha, while a custom color is used as
        // given. Either way "#" plus an alpha byte is prefixed to it below, so Color.parseColor
        // throws if the result is not a valid color string.
        if(hasCustomColors() && currentTheme == -1 && customBackgroundColor != null){
            colors = new String[]{customBackgroundColor};
        }else{
            List<String[]> colorList = getPossibleColorList();
            if(colorList != null && currentTheme >= 0 && currentTheme < colorList.size()){
                colors = withoutAlpha(colorList.get(currentTheme));
            }else {
                colors = withoutAlpha(colorList.get(0));
            }
        }

        path = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This initial width and color are overwritten at the start of every onDraw.
        strokePaint.setStrokeWidth(2.2f);
        if(highlight) {
            strokePaint.setColor(Color.parseColor("#80" + colors[0]));
        } else {
            strokePaint.setColor(Color.parseColor("#4D" + colors[0]));
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        styles = new Paint.Style[2];
        styles[0] = Paint.Style.STROKE;
        styles[1] = Paint.Style.FILL;
    }

    /**
     * Entries carry '#' and a 26 prefix, and the constructor passes the chosen entry through
     * withoutAlpha before this class joins its own alpha strings to it.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});

        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        strokePaint.setStrokeWidth(unit / 8);
        strokePaint.setStyle(Paint.Style.STROKE);
        if(highlight) {
            strokePaint.setColor(Color.parseColor("#59" + colors[0]));
        } else {
            strokePaint.setColor(Color.parseColor("#26" + colors[0]));
        }

        float rowOffset;

        // i runs 0..16 and j runs 0..18 inclusive, giving 17 rows and 19 columns. Column x is
        // spacing*(j+1), so with spacing 54 the columns span 54 to 1026.
        for(int i=0;i<=16;i++){
            for(int j=0;j<=18;j++){

                // Height of even-column dots in row i. For height 1920 this is about 147.7 + 10.4
                // + 120i, so about 158 at row 0, while odd columns sit at 96 + 120i.
                rowOffset = (float) ((size / 13.f) + size * 0.54f/100 + i * rowSpacing);

                // Lines start only from even columns in even rows below 15, that is rows 0 to 14.
                if((i%2 == 0) && (j%2 == 0) && i < 15) {

                    if(highlight) {
                        strokePaint.setColor(Color.parseColor("#4D" + colors[0]));
                    } else {
                        strokePaint.setColor(Color.parseColor("#1A" + colors[0]));
                    }
                    strokePaint.setStrokeWidth(unit / 7);
                    strokePaint.setStyle(Paint.Style.STROKE);

                    pointX[0] = spacing + j * spacing;
                    pointX[1] = spacing + (j - 1) * spacing;
                    pointX[2] = spacing + (j + 1) * spacing;
                    pointX[3] = spacing + (j + 2) * spacing;

                    // pointY[0] is the odd-column height of row i, [1] the even-column height of
                    // row i, [2] the odd-column height of row i-1, and [3] the even-column height
                    // of row i+1. [1] and [3] are truncated to whole pixels.
                    pointY[0] = size / 20 + i * rowSpacing;
                    pointY[1] = (int) rowOffset;
                    pointY[2] = size / 20 + (i - 1) * rowSpacing;
                    pointY[3] = (int) ((size / 13.f) + ((size * 0.54f) / 100) + (i + 1) * rowSpacing);

                    // The polyline runs from column j-1 one row up, down to this dot, up to column
                    // j+1, then down to column j+2 in the next row. For row 0 with height 1920,
                    // its first point is at -24, above the view.
                    path.reset();
                    path.moveTo(pointX[1], pointY[2]);
                    path.lineTo(pointX[0], pointY[1]);
                    path.lineTo(pointX[2], pointY[0]);
                    path.lineTo(pointX[3], pointY[3]);

                    canvas.drawPath(path, strokePaint);

                    // Restores the dot width and color so that the dots below are not drawn with
                    // the fainter line settings; the style is then replaced by the random pick.
                    strokePaint.setStrokeWidth(unit / 8);
                    if(highlight) {
                        strokePaint.setColor(Color.parseColor("#59" + colors[0]));
                    } else {
                        strokePaint.setColor(Color.parseColor("#26" + colors[0]));
                    }
                }

                strokePaint.setStyle(styles[LauncherUtils.randomInt(2)]);

                if (j % 2 == 0) {
                    // The black fill disc is drawn first, so it hides any line passing under the
                    // dot before the ring or disc goes on top.
                    canvas.drawCircle(spacing + (spacing * j), rowOffset, unit / 3, fillPaint);
                    canvas.drawCircle(spacing + (spacing * j), rowOffset, unit / 3, strokePaint);
                } else {
                    canvas.drawCircle(spacing + (spacing * j), i * rowSpacing + size / 20, unit / 3, fillPaint);
                    canvas.drawCircle(spacing + (spacing * j), i * rowSpacing + size / 20, unit / 3, strokePaint);
                }

                // Row 0 gets an extra circle above each even-column dot, at 1.7% of the height
                // (about 33 for height 1920), using the same random style as that dot.
                if (i == 0 && j % 2 == 0) {
                    canvas.drawCircle(spacing + (spacing * j), (size * 1.7f) / 100, unit / 3, strokePaint);
                }
            }
        }
    }

    /**
     * Returning true lets the constructor use customBackgroundColor when the theme is -1.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
