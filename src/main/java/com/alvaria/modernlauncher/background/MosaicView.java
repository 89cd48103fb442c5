/*
 * Paints a fixed mosaic of outlined triangles and a few larger polygons over a black rectangle,
 * then marks the shape corners with dots, as an Android background view. The constructor turns a
 * colour choice into an eight-entry table of bare hex strings. It also precomputes most
 * coordinates as percentages of the width and height it is given, so onDraw does no layout work of
 * its own. Each onDraw call draws the black fill, then strokes the shapes in colours picked at
 * random from entries 1 to 7, then runs three dot passes: translucent black, solid entry 4, and
 * entry 4 again under a blur mask. The one Path and the stroke Paint are shared by all shapes and
 * passes, so onDraw resets the path before each shape, restores the stroke style at its start and
 * clears the mask filter at its end.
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
 * Geometry is fixed at construction. Every grid field, unit and bounds derive from the width and
 * height passed to the constructor, and onDraw reads only those fields, so the drawing always uses
 * the constructed size. All fields are final and set once; onDraw changes only the state inside
 * strokePaint and path.
 */
public class MosaicView extends ThemedBaseView{
    /**
     * Eight colour strings without a leading "#", which onDraw adds before Color.parseColor. In
     * the custom branch each entry is a two-digit prefix followed by customFgColor. In the palette
     * branch each entry is the six digits of a "#RRGGBB" palette entry. The strokes read indices 1
     * to 7 through randomIndex(7), and every dot reads index 4.
     */
    private final String[] customColors;
    /**
     * width and height keep the constructor sizes as floats. unit is width/80 and scales the
     * stroke width, the corner radius and the dot radius together. Each gridXn holds n percent of
     * width, so gridX50 sits at the horizontal centre and gridX100 at the right edge.
     */
    private final float width, height, unit, gridX10, gridX15, gridX20, gridX22, gridX25, gridX28;
    private final float gridX30, gridX35, gridX40, gridX50, gridX55, gridX59, gridX60, gridX65, gridX70, gridX75, gridX80;
    private final float gridX85, gridX90, gridX100, gridY5, gridY7, gridY10, gridY12, gridY15, gridY16, gridY19, gridY22;
    /**
     * Each gridYn holds n percent of height, from gridY5 near the top to gridY100 at the bottom
     * edge. gridY60b is assigned the same value as gridY60, so shapes and dots using either name
     * land on the same row.
     */
    private final float gridY25, gridY30, gridY35, gridY40, gridY45, gridY50, gridY59, gridY60, gridY60b, gridY70, gridY73;
    private final float gridY75, gridY80, gridY85, gridY90, gridY95, gridY100;
    /**
     * fillPaint only paints the black background. strokePaint is shared by every stroke and every
     * dot pass. onDraw switches its style from STROKE to FILL and adds, then removes, a mask
     * filter, so its state at any point depends on how far through onDraw the call is.
     */
    private final Paint fillPaint, strokePaint;
    /**
     * Rectangle from (0, 0) to the constructor's width and height, filled black at the start of
     * each draw.
     */
    private final RectF bounds;
    /**
     * Single Path reused for every shape; each shape begins with path.reset() so outlines from
     * earlier shapes are not redrawn in the new colour.
     */
    private final Path path;
    /**
     * Blur with a radius of 8 pixels in NORMAL mode, which softens both the inside and the outside
     * of each circle's edge. The radius is not scaled by unit, so the glow has the same pixel size
     * at every view width.
     */
    private final BlurMaskFilter blurFilter;
    /**
     * Rounds the corners where path segments meet with a radius of 2*unit; at width 1080 that is
     * 2*13.5 = 27 pixels.
     */
    private final CornerPathEffect cornerEffect;
    /**
     * Returns a value from 1 to size inclusive: nextInt(size) yields 0..size-1 and the +1 shifts
     * it up. onDraw passes 7, giving 1..7, which stays inside the eight-entry customColors array.
     * A fresh Random is built on each call, and size must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public int randomIndex(int size){
        return new Random().nextInt(size)+1;
    }

    /**
     * Builds the colour table and all geometry. colorId -1 together with a non-null customFgColor
     * selects one custom colour at several alpha levels; any other case looks colorId up in
     * getPossibleColorList. Inside this constructor the names width and height refer to the int
     * parameters, not the float fields.
     */
    public MosaicView(Context context, int width, int height, int colorId, String customFgColor) {
        super(context);
        // hasCustomColors in this class returns true, so the branch is taken exactly when colorId
        // is -1 and customFgColor is not null. A null customFgColor falls through to the palette
        // branch, where -1 fails the range check and palette 0 is used.
        if(hasCustomColors() && colorId == -1 && customFgColor != null){
            // Each entry puts a two-digit hex prefix before customFgColor. Once onDraw adds "#", a
            // six-digit customFgColor such as "ff8800" turns "20ff8800" into "#20ff8800", which
            // parseColor reads as #AARRGGBB, so the prefix becomes the alpha byte. Entry 4, used
            // for all dots, is "73ff8800", alpha 0x73 = 115 of 255. A customFgColor of any other
            // length makes parseColor throw IllegalArgumentException at draw time, not here.
            String[] colorsel = {"20"+customFgColor, "30"+customFgColor, "59"+customFgColor, "66"+customFgColor, "73"+customFgColor, "19"+customFgColor, "48"+customFgColor, "66"+customFgColor};
            customColors = colorsel;
        }
        else {
            // The version of getPossibleColorList in this class builds a new four-entry list on
            // each call.
            List<String[]> possibleColors = getPossibleColorList();
            String[] palette;
            // Accepts colorId only from 0 to size-1; with the four palettes of this class that is
            // 0..3. A colorId of -1 (reached when customFgColor is null), or of 4 and above, falls
            // back to palette 0 rather than throwing. Example: colorId 2 selects
            // {"#276652","#83ccb4","#276652"}.
            if(possibleColors != null && colorId >= 0 && colorId < possibleColors.size()){
                palette = possibleColors.get(colorId);
            }
            else{
                // Palette 0 is three "#000000" entries, so the fallback fills all eight
                // customColors entries with "000000".
                palette = possibleColors.get(0);
            }
            // onDraw reads entries 1..7 and prepends "#", so the palette's "#RRGGBB" colours are
            // repeated into eight bare entries like the custom ones.
            customColors = new String[8];
            // substring(1) drops the "#", and i % palette.length cycles the three entries. For
            // colorId 1, i = 0..7 maps to palette indices 0,1,2,0,1,2,0,1, giving bf491f, f7a98d,
            // bf491f, bf491f, f7a98d, bf491f, bf491f, f7a98d. Entry 4, the dot colour, is f7a98d.
            // Six digits carry no alpha, so these colours draw opaque.
            for (int i = 0; i < customColors.length; i++) customColors[i] = palette[i % palette.length].substring(1);
        }
        this.width = width;
        this.height = height;
        // One unit is 1/80 of the width. At width 1080 it is 13.5, which gives a dot radius of
        // 13.5, a stroke width of 13.5/8 = 1.6875 and a corner radius of 27.
        this.unit = width/80.0f;
        // width*10 is an int product, divided by 100.0f only afterwards, so the result is a float:
        // 1080*10 = 10800, /100 = 108.0. Every grid value below follows the same pattern.
        gridX10 = (width*10)/100.0f;
        gridX15 = (width*15)/100.0f;
        gridX20 = (width*20)/100.0f;
        // Percentages need not divide evenly: 1080*22 = 23760, /100.0f = 237.6, so grid points can
        // fall between pixels.
        gridX22 = (width*22)/100.0f;
        gridX25 = (width*25)/100.0f;
        gridX28 = (width*28)/100.0f;
        gridX30 = (width*30)/100.0f;
        gridX35 = (width*35)/100.0f;
        gridX40 = (width*40)/100.0f;
        gridX50 = (width*50)/100.0f;
        gridX55 = (width*55)/100.0f;
        gridX59 = (width*59)/100.0f;
        gridX60 = (width*60)/100.0f;
        gridX65 = (width*65)/100.0f;
        gridX70 = (width*70)/100.0f;
        gridX75 = (width*75)/100.0f;
        gridX80 = (width*80)/100.0f;
        gridX85 = (width*85)/100.0f;
        gridX90 = (width*90)/100.0f;
        // gridX100 reduces to width itself and marks the right edge, where several shapes meet the
        // border.
        gridX100 = (width*100)/100.0f;

        // Same percentage rule on height; at height 1920, gridY5 is 96 and gridY7 is 134.4.
        gridY5 = (height*5)/100.0f;
        gridY7 = (height*7)/100.0f;
        gridY10 = (height*10)/100.0f;
        gridY12 = (height*12)/100.0f;
        gridY15 = (height*15)/100.0f;
        gridY16 = (height*16)/100.0f;
        gridY19 = (height*19)/100.0f;
        gridY22 = (height*22)/100.0f;
        gridY25 = (height*25)/100.0f;
        gridY30 = (height*30)/100.0f;
        gridY35 = (height*35)/100.0f;
        gridY40 = (height*40)/100.0f;
        gridY45 = (height*45)/100.0f;
        gridY50 = (height*50)/100.0f;
        gridY59 = (height*59)/100.0f;
        gridY60 = (height*60)/100.0f;
        // Copies gridY60 rather than computing a new percentage, so gridY60b always equals
        // gridY60.
        gridY60b = gridY60;
        gridY70 = (height*70)/100.0f;
        gridY73 = (height*73)/100.0f;
        gridY75 = (height*75)/100.0f;
        gridY80 = (height*80)/100.0f;
        gridY85 = (height*85)/100.0f;
        gridY90 = (height*90)/100.0f;
        gridY95 = (height*95)/100.0f;
        // gridY100 equals height, the bottom edge; at height 1920 the row gridY95 sits 96 pixels
        // above it.
        gridY100 = (height*100)/100.0f;


        // Created once here and attached to strokePaint only for the glow pass at the end of
        // onDraw.
        blurFilter = new BlurMaskFilter(8,BlurMaskFilter.Blur.NORMAL);
        // Shared by every stroke through strokePaint.setPathEffect. Because it depends on unit,
        // corners round more on wider views.
        cornerEffect = new CornerPathEffect(2*unit);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // Opaque black; together with bounds this is the background every stroke is drawn on.
        fillPaint.setColor(Color.BLACK);
        // Covers the constructor size starting at the view origin.
        bounds = new RectF(0, 0, width, height);
        path = new Path();
        // Anti-aliasing smooths the thin strokes and the dot edges. Style, width, cap, path effect
        // and colour are all set inside onDraw instead of here.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Supplies four palettes of three "#RRGGBB" strings each, indexed by colorId in the
     * constructor. Palette 0 is all black. Palettes 1 to 3 each put a lighter shade between two
     * copies of a darker one, and the constructor cycles them into eight entries.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorlist = new LinkedList<>();
        colorlist.add(new String[]{"#000000","#000000","#000000"});
        colorlist.add(new String[]{"#bf491f","#f7a98d","#bf491f"});
        colorlist.add(new String[]{"#276652","#83ccb4","#276652"});
        colorlist.add(new String[]{"#85527a","#ebabdd","#85527a"});
        return colorlist;
    }

    /**
     * Draws one full frame in a fixed order: black background, stroked shapes in random colours,
     * translucent shadow dots, solid dots, then blurred dots. The stroke colours come from a new
     * Random on each call, so every redraw of the view gives a different colouring of the same
     * outlines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Anything the base class paints here lies under the black rectangle drawn next, wherever
        // the two overlap.
        super.onDraw(canvas);
        canvas.drawRect(bounds,fillPaint);
        // Stroke settings are reapplied on every call because the dot passes at the end of the
        // previous call left strokePaint in FILL style. Without resetting STROKE, the second and
        // later draws would fill the shapes solid instead of outlining them. A width of unit/8 is
        // 1.6875 pixels at width 1080.
        strokePaint.setStrokeWidth(unit/8);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Round caps and the corner effect keep the joined segments of each outline from showing
        // sharp points.
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(cornerEffect);
        // Each shape picks its own colour from entries 1 to 7 through randomIndex(7). In the
        // custom branch these entries are translucent, so where outlines cross, the colours blend.
        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        // Clearing the path before each shape is required. The Path would otherwise keep every
        // earlier contour, and each drawPath would restroke all earlier shapes in the new colour.
        path.reset();
        // First triangle, in the top-left corner: at 1080 x 1920 its corners are (0, 0), (162,
        // 192) and (0, 288).
        path.moveTo(0,0);
        path.lineTo(gridX15,gridY10);
        path.lineTo(0,gridY15);
        // close() adds the last edge back to the moveTo point, so the stroke outlines a complete
        // triangle rather than two open sides.
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        // Shares the vertex (gridX15, gridY10) with the previous triangle. Shapes in the mosaic
        // meet at common grid points, and the dot passes later place circles on those points.
        path.moveTo(gridX15,gridY10);
        path.lineTo(gridX22,0);
        path.lineTo(0,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX15,gridY10);
        path.lineTo(gridX22,gridY12);
        path.lineTo(0,gridY15);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX22,gridY12);
        path.lineTo(gridX15,gridY10);
        path.lineTo(gridX22,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX22,gridY12);
        path.lineTo(gridX30,gridY5);
        path.lineTo(gridX22,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX30,gridY5);
        path.lineTo(gridX40,0);
        path.lineTo(gridX22,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,0);
        path.lineTo(gridX40,gridY10);
        // This x is computed inline at 24.5 percent of the float width field, 264.6 at width 1080,
        // since no grid field holds that value.
        path.lineTo((width*24.5f)/100,gridY10);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY10);
        path.lineTo(gridX22,gridY12);
        path.lineTo((width*24.5f)/100,gridY10);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY10);
        path.lineTo(gridX50,gridY7);
        path.lineTo(gridX40,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY7);
        path.lineTo(gridX60,0);
        path.lineTo(gridX40,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY7);
        path.lineTo(gridX55,gridY12);
        path.lineTo(gridX40,gridY10);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY7);
        path.lineTo(gridX60,0);
        path.lineTo(gridX50,gridY7);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY7);
        path.lineTo(gridX50,gridY7);
        path.lineTo(gridX55,gridY12);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY7);
        path.lineTo(gridX90,0);
        path.lineTo(gridX60,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX90,gridY7);
        path.lineTo(gridX100,gridY12);
        path.lineTo(gridX100,0);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY7);
        path.lineTo(gridX80,gridY10);
        path.lineTo(gridX55,gridY12);
        path.close();
        canvas.drawPath(path,strokePaint);

        // Five-point outline along the top right. At 1080 x 1920 it runs (864, 192), (972, 134.4),
        // (1080, 0), (972, 0), (756, 134.4) and back.
        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX80,gridY10);
        path.lineTo(gridX90,gridY7);
        path.lineTo(gridX100,0);
        path.lineTo(gridX90,0);
        path.lineTo(gridX70,gridY7);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY12);
        path.lineTo(gridX90,gridY16);
        path.lineTo(gridX80,gridY10);
        path.lineTo(gridX90,gridY7);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX90,gridY16);
        path.lineTo(gridX55,gridY12);
        path.lineTo(gridX80,gridY10);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(0,gridY15);
        path.lineTo(gridX20,gridY19);
        path.lineTo(gridX22,gridY12);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(0,gridY15);
        path.lineTo(gridX20,gridY19);
        path.lineTo(gridX22,gridY12);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX20,gridY19);
        path.lineTo(gridX40,gridY10);
        path.lineTo(gridX22,gridY12);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX20,gridY19);
        path.lineTo(gridX55,gridY12);
        path.lineTo(gridX40,gridY10);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX55,gridY12);
        path.lineTo(gridX60,gridY22);
        path.lineTo(gridX90,gridY16);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX60,gridY22);
        path.lineTo(gridX35,gridY16);
        path.lineTo(gridX55,gridY12);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX20,gridY19);
        path.lineTo(gridX35,gridY16);
        path.lineTo(gridX60,gridY22);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX90,gridY16);
        path.lineTo(gridX100,gridY25);
        path.lineTo(gridX100,gridY12);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX20,gridY19);
        path.lineTo(0,gridY30);
        path.lineTo(0,gridY15);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(0,gridY30);
        path.lineTo(gridX10,gridY40);
        path.lineTo(0,gridY45);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(0,gridY30);
        path.lineTo(gridX10,gridY40);
        // Inline y at 24.5 percent of height, 470.4 at height 1920. It is shared with the next two
        // triangles and with the dot drawn at (gridX10, that height).
        path.lineTo(gridX10,(height*24.5f)/100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX20,gridY19);
        path.lineTo(gridX60,gridY22);
        path.lineTo(gridX30,gridY30);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX20,gridY19);
        path.lineTo(gridX30,gridY30);
        path.lineTo(gridX10,(height*24.5f)/100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX30,gridY30);
        path.lineTo(gridX10,(height*24.5f)/100);
        path.lineTo(gridX10,gridY40);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        // Four-sided piece on the left edge between rows gridY40 and gridY50, built from two
        // points on x = 0 and two on gridX10.
        path.reset();
        path.moveTo(0,gridY45);
        path.lineTo(0,gridY50);
        path.lineTo(gridX10,gridY50);
        path.lineTo(gridX10,gridY40);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY25);
        path.lineTo(gridX60,gridY22);
        path.lineTo(gridX90,gridY16);
        path.close();
        canvas.drawPath(path,strokePaint);

        // Right-edge triangle between rows gridY25 and gridY40, with its inner point at (gridX80,
        // gridY35): (1080, 480), (864, 672), (1080, 768) at 1080 x 1920.
        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY25);
        path.lineTo(gridX80,gridY35);
        path.lineTo(gridX100,gridY40);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX80,gridY35);
        path.lineTo(gridX70,gridY25);
        path.lineTo(gridX30,gridY30);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX30,gridY30);
        path.lineTo(gridX40,gridY35);
        path.lineTo(gridX10,gridY40);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY35);
        path.lineTo(gridX10,gridY50);
        path.lineTo(gridX10,gridY45);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY35);
        path.lineTo(gridX80,gridY35);
        path.lineTo(gridX30,gridY30);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY40);
        path.lineTo(gridX70,gridY45);
        path.lineTo(gridX80,gridY35);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY45);
        path.lineTo(gridX70,gridY50);
        path.lineTo(gridX100,gridY50);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        // Five-point polygon across the middle band, from (gridX60, gridY22) out to the right edge
        // and back to (gridX30, gridY30); the corner effect rounds all five joins.
        path.moveTo(gridX60,gridY22);
        path.lineTo(gridX100,gridY25);
        path.lineTo(gridX80,gridY35);
        path.lineTo(gridX70,gridY25);
        path.lineTo(gridX30,gridY30);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY50);
        path.lineTo(gridX70,gridY45);
        path.lineTo(gridX100,gridY40);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX10,gridY45);
        path.lineTo(gridX10,gridY40);
        path.lineTo(gridX40,gridY35);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY45);
        path.lineTo(gridX60,gridY35);
        path.lineTo(gridX80,gridY35);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY45);
        path.lineTo(gridX40,gridY35);
        path.lineTo(gridX60,gridY35);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX10,gridY50);
        path.lineTo(gridX25,gridY60);
        path.lineTo(gridX20,gridY45);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY60);
        path.lineTo(0,gridY50);
        path.lineTo(gridX10,gridY50);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY60);
        path.lineTo(gridX40,gridY45);
        path.lineTo(gridX30,gridY40);
        path.lineTo(gridX20,gridY45);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY45);
        path.lineTo(gridX40,gridY35);
        path.lineTo(gridX30,gridY40);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY45);
        path.lineTo(gridX40,gridY35);
        path.lineTo(gridX70,gridY45);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY60);
        path.lineTo(gridX70,gridY50);
        path.lineTo(gridX70,gridY45);
        path.lineTo(gridX40,gridY45);
        path.close();
        canvas.drawPath(path,strokePaint);

        // Right-edge triangle with corners (1080, 960), (918, 1344) and (1080, 1440) at 1080 x
        // 1920.
        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY50);
        path.lineTo(gridX85,gridY70);
        path.lineTo(gridX100,gridY75);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX70,gridY50);
        path.lineTo(gridX75,gridY60);
        path.lineTo(gridX100,gridY50);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX85,gridY70);
        path.lineTo(gridX75,gridY60);
        path.lineTo(gridX100,gridY50);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY75);
        path.lineTo(gridX80,gridY80);
        path.lineTo(gridX85,gridY70);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX80,gridY80);
        path.lineTo(gridX100,gridY90);
        path.lineTo(gridX100,gridY75);
        path.close();
        canvas.drawPath(path,strokePaint);

        // Bottom-right corner triangle: (1080, 1728), (972, 1920), (1080, 1920) at 1080 x 1920.
        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX100,gridY90);
        path.lineTo(gridX90,gridY100);
        path.lineTo(gridX100,gridY100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX90,gridY100);
        path.lineTo(gridX100,gridY90);
        path.lineTo(gridX80,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY60);
        path.lineTo(0,gridY60);
        path.lineTo(0,gridY50);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY60);
        path.lineTo(gridX50,gridY59);
        path.lineTo(gridX70,gridY50);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY59);
        path.lineTo(gridX70,gridY50);
        path.lineTo(gridX75,gridY60);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX75,gridY60);
        path.lineTo(gridX85,gridY70);
        path.lineTo(gridX80,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY59);
        path.lineTo(gridX75,gridY60);
        path.lineTo(gridX80,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY60);
        path.lineTo(gridX10,gridY70);
        // Since gridY60b equals gridY60, the last two points are both (0, 1152) at height 1920.
        // The outline therefore closes as the triangle (270, 1152), (108, 1344), (0, 1152).
        path.lineTo(0,gridY60b);
        path.lineTo(0,gridY60);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX10,gridY70);
        path.lineTo(gridX50,gridY59);
        path.lineTo(gridX25,gridY60);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY59);
        // gridX28 and gridX59 appear only in this lower-middle band: 302.4 and 637.2 at width
        // 1080.
        path.lineTo(gridX28,gridY60b);
        path.lineTo(gridX59,gridY60b);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX10,gridY70);
        path.lineTo(gridX40,gridY80);
        path.lineTo(gridX28,gridY60b);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY80);
        path.lineTo(gridX40,gridY60b);
        path.lineTo(gridX28,gridY60b);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY80);
        path.lineTo(gridX40,gridY60b);
        path.lineTo(gridX28,gridY60b);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY80);
        path.lineTo(gridX50,gridY73);
        path.lineTo(gridX40,gridY60b);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY73);
        path.lineTo(gridX40,gridY60b);
        path.lineTo(gridX59,gridY60b);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY73);
        path.lineTo(gridX59,gridY60b);
        path.lineTo(gridX80,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY73);
        path.lineTo(gridX80,gridY80);
        path.lineTo(gridX40,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX10,gridY70);
        path.lineTo(0,gridY85);
        path.lineTo(0,gridY60b);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX10,gridY70);
        path.lineTo(gridX15,gridY80);
        path.lineTo(0,gridY85);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX15,gridY80);
        path.lineTo(gridX10,gridY70);
        path.lineTo(gridX40,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(0,gridY85);
        path.lineTo(gridX15,gridY80);
        path.lineTo(gridX40,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        // Bottom-left corner triangle with corners on the left edge and the bottom edge: (0,
        // 1632), (162, 1920), (0, 1920) at 1080 x 1920.
        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(0,gridY85);
        path.lineTo(gridX15,gridY100);
        path.lineTo(0,gridY100);
        path.close();
        canvas.drawPath(path,strokePaint);

        // This and the next two triangles stand on the bottom edge with bases from gridX15 to
        // gridX35, gridX35 to gridX65 and gridX65 to gridX90, and peaks at rows gridY85 and
        // gridY90.
        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX15,gridY100);
        path.lineTo(gridX25,gridY85);
        path.lineTo(gridX35,gridY100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX35,gridY100);
        path.lineTo(gridX50,gridY90);
        path.lineTo(gridX65,gridY100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX65,gridY100);
        path.lineTo(gridX85,gridY90);
        path.lineTo(gridX90,gridY100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(0,gridY85);
        path.lineTo(gridX15,gridY100);
        path.lineTo(gridX25,gridY85);
        // Inline y at 82.5 percent of height, 1584 at height 1920, which makes this a four-sided
        // outline on the left of the bottom band.
        path.lineTo(gridX20,(height*82.5f)/100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY85);
        path.lineTo(gridX35,gridY100);
        path.lineTo(gridX50,gridY90);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX40,gridY80);
        path.lineTo(gridX50,gridY90);
        path.lineTo(gridX80,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY90);
        path.lineTo(gridX70,gridY95);
        path.lineTo(gridX80,gridY80);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY85);
        path.lineTo(gridX20,(height*82.5f)/100);
        // Both branches of the conditional give gridX40, so this vertex is (gridX40, gridY80)
        // whatever the comparison yields.
        path.lineTo(gridX80 - gridX40 + gridX40 == gridX80 ? gridX40 : gridX40,gridY80);
        path.lineTo(gridX50,gridY90);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX50,gridY90);
        // Inline y at 95.5 percent of height, 1833.6 at height 1920, between rows gridY95 and
        // gridY100.
        path.lineTo(gridX75,(height*95.5f)/100);
        path.lineTo(gridX65,gridY100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX80,gridY80);
        path.lineTo(gridX85,gridY90);
        path.lineTo(gridX65,gridY100);
        path.close();
        canvas.drawPath(path,strokePaint);

        strokePaint.setColor(Color.parseColor("#"+customColors[randomIndex(7)]));
        path.reset();
        path.moveTo(gridX25,gridY85);
        path.lineTo(gridX20,(height*82.5f)/100);
        path.lineTo(gridX40,gridY80);
        path.lineTo(gridX50,gridY90);
        path.close();
        canvas.drawPath(path,strokePaint);

        // shadow pass for the vertex dots
        strokePaint.setStyle(Paint.Style.FILL);
        // "#50000000" is read as #AARRGGBB: black with alpha 0x50 = 80 of 255. The FILL style set
        // just above stays on strokePaint for all remaining passes and is undone only by the
        // STROKE call at the start of the next draw.
        strokePaint.setColor(Color.parseColor("#50000000"));
        // Every dot has radius unit (13.5 at width 1080) and sits on a shape corner. The coloured
        // pass below repeats the same centres and radius, so this shadow shows only where the dot
        // colour itself is translucent, as with the alpha-prefixed custom entries.
        canvas.drawCircle(gridX10,gridY70,unit,strokePaint);
        // Centre at the same inline 95.5 percent of height used by the bottom-right shapes.
        canvas.drawCircle(gridX75,(height*95.5f)/100,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY95,unit,strokePaint);
        canvas.drawCircle(gridX20,(height*80.5f)/100,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX65,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY85,unit,strokePaint);
        canvas.drawCircle(gridX35,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY80,unit,strokePaint);
        canvas.drawCircle(0,gridY85,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY73,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY60b,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY80,unit,strokePaint);
        canvas.drawCircle(gridX28,gridY60b,unit,strokePaint);
        canvas.drawCircle(0,gridY60b,unit,strokePaint);
        canvas.drawCircle(0,gridY60,unit,strokePaint);
        // Some centres, such as (gridX85, gridY70), appear more than once in this list. With a
        // translucent paint each listing adds another layer, so those spots come out darker than
        // centres listed once.
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY59,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(0,gridY60,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY80,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY75,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY75,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX20,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY22,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(0,gridY45,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY30,unit,strokePaint);
        // Inline centre at 24.5 percent of height, 470.4 at height 1920, matching the left-side
        // triangles that use it.
        canvas.drawCircle(gridX10,(height*24.5f)/100,unit,strokePaint);
        canvas.drawCircle(0,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY40,unit,strokePaint);
        canvas.drawCircle(0,gridY45,unit,strokePaint);
        canvas.drawCircle(0,gridY30,unit,strokePaint);
        canvas.drawCircle(0,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX35,gridY16,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY22,unit,strokePaint);
        canvas.drawCircle(gridX55,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX20,gridY19,unit,strokePaint);
        canvas.drawCircle(gridX22,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY16,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX55,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        // Inline x at 24.5 percent of width, 264.6 at width 1080: the top-band vertex that no grid
        // field holds.
        canvas.drawCircle((width*24.5f)/100,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY5,unit,strokePaint);
        canvas.drawCircle(gridX22,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY10,unit,strokePaint);
        // colored dots on the same vertices
        strokePaint.setColor(Color.parseColor("#"+customColors[4]));
        // Every dot in this pass uses the fixed entry 4 rather than a random pick, so all dots
        // share one colour within a draw and across draws. In the custom branch that entry is "73"
        // followed by customFgColor, alpha 115 of 255; for palette 1 it is the opaque f7a98d. No
        // mask filter is set yet, so these edges stay sharp.
        canvas.drawCircle(gridX10,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX75,(height*95.5f)/100,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY95,unit,strokePaint);
        canvas.drawCircle(gridX20,(height*80.5f)/100,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX65,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY85,unit,strokePaint);
        canvas.drawCircle(gridX35,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY80,unit,strokePaint);
        canvas.drawCircle(0,gridY85,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY73,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY60b,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY80,unit,strokePaint);
        canvas.drawCircle(gridX28,gridY60b,unit,strokePaint);
        canvas.drawCircle(0,gridY60b,unit,strokePaint);
        canvas.drawCircle(0,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY59,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(0,gridY60,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY80,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY75,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY75,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX20,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY22,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(0,gridY45,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX10,(height*24.5f)/100,unit,strokePaint);
        canvas.drawCircle(0,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY40,unit,strokePaint);
        canvas.drawCircle(0,gridY45,unit,strokePaint);
        canvas.drawCircle(0,gridY30,unit,strokePaint);
        canvas.drawCircle(0,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX35,gridY16,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY22,unit,strokePaint);
        canvas.drawCircle(gridX55,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX20,gridY19,unit,strokePaint);
        canvas.drawCircle(gridX22,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY16,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX55,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        canvas.drawCircle((width*24.5f)/100,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY5,unit,strokePaint);
        canvas.drawCircle(gridX22,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY10,unit,strokePaint);
        // blurred glow over the dots
        strokePaint.setMaskFilter(blurFilter);
        // The mask filter set just above blurs each circle by 8 pixels. Redrawing the same centres
        // in the same colour lays a soft halo over the sharp dots that reaches past their radius
        // of unit.
        canvas.drawCircle(gridX10,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX75,(height*95.5f)/100,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY95,unit,strokePaint);
        canvas.drawCircle(gridX20,(height*80.5f)/100,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX65,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY85,unit,strokePaint);
        canvas.drawCircle(gridX35,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY80,unit,strokePaint);
        canvas.drawCircle(0,gridY85,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY73,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY60b,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY80,unit,strokePaint);
        canvas.drawCircle(gridX28,gridY60b,unit,strokePaint);
        canvas.drawCircle(0,gridY60b,unit,strokePaint);
        canvas.drawCircle(0,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY59,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(0,gridY60,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY100,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY90,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY80,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY75,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY70,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY75,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX25,gridY60,unit,strokePaint);
        canvas.drawCircle(gridX20,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY22,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY45,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX75,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX85,gridY35,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(0,gridY45,unit,strokePaint);
        canvas.drawCircle(0,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY50,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY40,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX10,(height*24.5f)/100,unit,strokePaint);
        canvas.drawCircle(0,gridY30,unit,strokePaint);
        canvas.drawCircle(gridX10,gridY40,unit,strokePaint);
        canvas.drawCircle(0,gridY45,unit,strokePaint);
        canvas.drawCircle(0,gridY30,unit,strokePaint);
        canvas.drawCircle(0,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY25,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX35,gridY16,unit,strokePaint);
        canvas.drawCircle(gridX60,gridY22,unit,strokePaint);
        canvas.drawCircle(gridX55,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX20,gridY19,unit,strokePaint);
        canvas.drawCircle(gridX22,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY16,unit,strokePaint);
        canvas.drawCircle(gridX80,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX90,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX100,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX70,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX55,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX50,gridY7,unit,strokePaint);
        canvas.drawCircle(gridX40,gridY10,unit,strokePaint);
        // Every glow dot has to be drawn before the mask filter is cleared below, or it would come
        // out sharp like the previous pass.
        canvas.drawCircle((width*24.5f)/100,gridY10,unit,strokePaint);
        canvas.drawCircle(gridX30,gridY5,unit,strokePaint);
        canvas.drawCircle(gridX22,gridY12,unit,strokePaint);
        canvas.drawCircle(gridX15,gridY10,unit,strokePaint);
        // Clears the blur because strokePaint is reused. The settings at the top of onDraw set
        // style, width, cap, path effect and colour but not the mask filter, so leaving it on
        // would blur every outline and dot of the next draw.
        strokePaint.setMaskFilter(null);
    }

    /**
     * Returns true, which lets the constructor's custom branch run whenever colorId is -1 and
     * customFgColor is non-null. It is called from the constructor before any field of this class
     * is set.
     */
    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
