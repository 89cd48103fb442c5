/*
 * Paints a fixed keyboard picture as a Drawable. draw fills the canvas black and lays a tinted
 * grid, small glowing dots and four PolygonPath outlines over it. It then calls drawKeyDesign for
 * the gradient-filled key circles and rounded rectangles and, only when isLoadStaticData is true,
 * getKeys for their labels. Every position is a multiple of borderWidth (a hundredth of the width)
 * or borderHeight (a 102nd of the height), which draw recomputes from getBounds before either
 * helper runs, so the picture scales with the bounds. The theme tint lives in static fields that
 * setColor changes for all instances at once.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboard20 extends Drawable {
	/**
	 * Hex digits without a leading '#'; draw and setColor prefix an alpha byte such as "#35" to
	 * it, so six digits give an eight-digit ARGB string that Color.parseColor accepts.
	 */
	private static String themeColor = "00ff00";
	/**
	 * Shared by the grid, the polygon outlines and the key shapes; each of draw and drawKeyDesign
	 * sets the stroke, style, shader and path effect it needs before drawing.
	 */
	private final Paint paint;

    private final TextPaint textPaint;
    /**
     * One Path reused for every rectangle and label, so each shape calls reset first or it would
     * join the previous one.
     */
    private Path path;
	private final Paint blurPaint ;
	private final CornerPathEffect cornerPathEffect;
	private Paint paintFill;
	/**
	 * Layout units: with bounds 1000 by 408 px, borderWidth is 10 and borderHeight is 4, so key
	 * centres at 5..95 units span the width and rows up to about 102 units span the height.
	 */
	private float borderWidth,borderHeight;
	/**
	 * Index 0 tints the grid and the dot glow, index 1 fills the dots; static, so setColor
	 * replaces it for every instance.
	 */
	private static String colors[] = {"#26ff0000","#4DFFFFFF"};
	private LinearGradient linearGradient;
	private float width,height;
	/**
	 * Left false by the no-arg constructor, which means that form never draws the labels.
	 */
	private boolean isLoadStaticData;
    public CustomKeyboard20() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blurPaint.setColor(Color.parseColor(colors[0]));
		blurPaint.setStyle(Paint.Style.FILL);

		// Corner radius of 10 px, not scaled with the bounds, so the rounding looks larger on
		// small drawables.
		cornerPathEffect = new CornerPathEffect(10);
		paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
    }
	/**
	 * Relies on width, height, borderWidth and borderHeight having been set by draw, and leaves
	 * the gradient shader and corner effect on paint, which draw clears on its next pass.
	 */
	private void drawKeyDesign(Canvas canvas){
		//Keys
		paint.setStrokeWidth(borderWidth/4);
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(cornerPathEffect);
		// The gradient runs along x = width/2 from top to bottom, so colour changes only
		// vertically; CLAMP keeps the end colours above 10% and below 90% of the height, and every
		// stop carries alpha 0xcc.
		linearGradient = new LinearGradient(width/2,0,width/2,height, new int[] {  Color.parseColor("#ccFF0000"),Color.parseColor("#ccff00d9"),Color.parseColor("#ccd4ff00"), Color.parseColor("#cc00e5ff"),Color.parseColor("#cc0000ff") },  new float[] {0.1f,0.3f,0.5f,0.7f,0.9f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);
		// With a shader set, the shader supplies the colours and the paint's alpha still scales
		// them; opaque white leaves the gradient's own alpha unchanged.
		paint.setColor(Color.WHITE);
        float xposition;
        // i = 1, 11, ..., 91 gives x = 5, 15, ..., 95 units: ten circles, each centred in a
        // ten-unit slot at y = 9.5 units with radius 8 borderHeight (32 px when borderHeight is
        // 4).
        for(int i=1;i<=100;i=i+10){
			xposition = borderWidth * (i+4);
            canvas.drawCircle(xposition,  19 * borderHeight / 2, borderHeight * 8, paint);
        }
		for(int i=1;i<=100;i=i+10){
			xposition = borderWidth * (i+4);
			canvas.drawCircle(xposition,  61 * borderHeight / 2, borderHeight * 8, paint);
		}
		// i = 6 .. 86 gives nine circles at x = 10..90, offset half a slot from the rows above.
		for(int i=6;i<=90;i=i+10){
			xposition = borderWidth * (i+4);
			canvas.drawCircle(xposition,  103 * borderHeight / 2, borderHeight * 8, paint);
		}
		//Caps
		path.reset();
		// Caps rectangle from x 1 to 14 units and y 64 to 81, centred on the same row as the
		// circles at y 72.5.
		path.moveTo(borderWidth, borderHeight*128/2);
		path.lineTo(borderWidth*14, borderHeight*128/2);
		path.lineTo(borderWidth*14, borderHeight*162/2);
		path.lineTo(borderWidth, borderHeight*162/2);
		path.close();
		canvas.drawPath(path, paint);

		// i = 16 .. 76 gives seven circles at x = 20..80, fitting between the two rectangles.
		for(int i=16;i<=85;i=i+10){
			xposition = borderWidth * (i+4);
			canvas.drawCircle(xposition,  145 * borderHeight / 2, borderHeight * 8, paint);
		}

		//BackSpace
		path.reset();
		// Mirrors the Caps rectangle on the right, x 86 to 99 units.
		path.moveTo(borderWidth*172/2, borderHeight*128/2);
		path.lineTo(borderWidth*198/2, borderHeight*128/2);
		path.lineTo(borderWidth*198/2, borderHeight*162/2);
		path.lineTo(borderWidth*172/2, borderHeight*162/2);
		path.close();
		canvas.drawPath(path, paint);

		//Done
		path.reset();
		// Bottom row spans y 85 to 101.8 units, and its circles sit at the midpoint 93.4.
		path.moveTo(borderWidth, borderHeight*170/2);
		path.lineTo(borderWidth*28/2, borderHeight*170/2);
		path.lineTo(borderWidth*28/2, borderHeight*203.6f/2);
		path.lineTo(borderWidth, borderHeight*203.6f/2);
		path.close();
		canvas.drawPath(path, paint);
		// Circles at x 20 and 30, then a wide bar from 36 to 74, a circle at 80 and a rectangle at
		// 86..99, matching the label paths in getKeys.
		canvas.drawCircle(borderWidth*40/2, borderHeight*186.8f/2, borderHeight * 8, paint);
		canvas.drawCircle(borderWidth*60/2, borderHeight*186.8f/2, borderHeight * 8, paint);
		path.reset();
		path.moveTo(borderWidth*72/2, borderHeight*170/2);
		path.lineTo(borderWidth*148/2, borderHeight*170/2);
		path.lineTo(borderWidth*148/2, borderHeight*203.6f/2);
		path.lineTo(borderWidth*72/2, borderHeight*203.6f/2);
		path.close();
		canvas.drawPath(path, paint);
		canvas.drawCircle(borderWidth*160/2, borderHeight*186.8f/2, borderHeight * 8, paint);
		path.reset();
		path.moveTo(borderWidth*172/2, borderHeight*170/2);
		path.lineTo(borderWidth*198/2, borderHeight*170/2);
		path.lineTo(borderWidth*198/2, borderHeight*203.6f/2);
		path.lineTo(borderWidth*172/2, borderHeight*203.6f/2);
		path.close();
		canvas.drawPath(path, paint);
	}
	
	/**
	 * Each label is drawn on a short horizontal path; with CENTER alignment drawTextOnPath centres
	 * the text along the path, so a path from 1 to 9 units puts "1" at x = 5, over the first
	 * circle. Like drawKeyDesign, this needs draw to have set the units first.
	 */
	private void getKeys(Canvas canvas){
		//Lay out names
		textPaint.setStyle(Paint.Style.FILL);
		// Single-character labels are 10% of the height, e.g. 40 px for a 400 px drawable.
		textPaint.setTextSize(height * 10 /100);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		//First Row
		path.reset();
		// Baseline at 13 units sits below the circle centre at 9.5, so the glyph body lands near
		// the middle of the key.
		path.moveTo(borderWidth, borderHeight*13);
		path.lineTo(borderWidth*9, borderHeight*13);
		canvas.drawTextOnPath("1", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*11, borderHeight*13);
		path.lineTo(borderWidth*19, borderHeight*13);
		canvas.drawTextOnPath("2", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*21, borderHeight*13);
		path.lineTo(borderWidth*29, borderHeight*13);
		canvas.drawTextOnPath("3", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*31, borderHeight*13);
		path.lineTo(borderWidth*39, borderHeight*13);
		canvas.drawTextOnPath("4", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*41, borderHeight*13);
		path.lineTo(borderWidth*49, borderHeight*13);
		canvas.drawTextOnPath("5", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*51, borderHeight*13);
		path.lineTo(borderWidth*59, borderHeight*13);
		canvas.drawTextOnPath("6", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*61, borderHeight*13);
		path.lineTo(borderWidth*69, borderHeight*13);
		canvas.drawTextOnPath("7", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*71, borderHeight*13);
		path.lineTo(borderWidth*79, borderHeight*13);
		canvas.drawTextOnPath("8", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*81, borderHeight*13);
		path.lineTo(borderWidth*89, borderHeight*13);
		canvas.drawTextOnPath("9", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*91, borderHeight*13);
		path.lineTo(borderWidth*99, borderHeight*13);
		canvas.drawTextOnPath("0", path, 0, 0, textPaint);

		//Second Row
		path.reset();
		// Second row baseline 34 against circle centre 30.5.
		path.moveTo(borderWidth, borderHeight*34);
		path.lineTo(borderWidth*9, borderHeight*34);
		canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*11, borderHeight*34);
		path.lineTo(borderWidth*19, borderHeight*34);
		canvas.drawTextOnPath("W", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*21, borderHeight*34);
		path.lineTo(borderWidth*29, borderHeight*34);
		canvas.drawTextOnPath("E", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*31, borderHeight*34);
		path.lineTo(borderWidth*39, borderHeight*34);
		canvas.drawTextOnPath("R", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*41, borderHeight*34);
		path.lineTo(borderWidth*49, borderHeight*34);
		canvas.drawTextOnPath("T", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*51, borderHeight*34);
		path.lineTo(borderWidth*59, borderHeight*34);
		canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*61, borderHeight*34);
		path.lineTo(borderWidth*69, borderHeight*34);
		canvas.drawTextOnPath("U", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*71, borderHeight*34);
		path.lineTo(borderWidth*79, borderHeight*34);
		canvas.drawTextOnPath("I", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*81, borderHeight*34);
		path.lineTo(borderWidth*89, borderHeight*34);
		canvas.drawTextOnPath("O", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*91, borderHeight*34);
		path.lineTo(borderWidth*99, borderHeight*34);
		canvas.drawTextOnPath("P", path, 0, 0, textPaint);

		//Third Row
		path.reset();
		// Paths shift by five units to line up with the nine circles at x = 10..90.
		path.moveTo(borderWidth*6, borderHeight*55);
		path.lineTo(borderWidth*14, borderHeight*55);
		canvas.drawTextOnPath("A", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*16, borderHeight*55);
		path.lineTo(borderWidth*24, borderHeight*55);
		canvas.drawTextOnPath("S", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*26, borderHeight*55);
		path.lineTo(borderWidth*34, borderHeight*55);
		canvas.drawTextOnPath("D", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*36, borderHeight*55);
		path.lineTo(borderWidth*44, borderHeight*55);
		canvas.drawTextOnPath("F", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*46, borderHeight*55);
		path.lineTo(borderWidth*54, borderHeight*55);
		canvas.drawTextOnPath("G", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*56, borderHeight*55);
		path.lineTo(borderWidth*64, borderHeight*55);
		canvas.drawTextOnPath("H", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*66, borderHeight*55);
		path.lineTo(borderWidth*74, borderHeight*55);
		canvas.drawTextOnPath("J", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*76, borderHeight*55);
		path.lineTo(borderWidth*84, borderHeight*55);
		canvas.drawTextOnPath("K", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*86, borderHeight*55);
		path.lineTo(borderWidth*94, borderHeight*55);
		canvas.drawTextOnPath("L", path, 0, 0, textPaint);
		//Fourth Row
		textPaint.setTextSize(height * 6 /100);
		path.reset();
		path.moveTo(borderWidth, borderHeight*76);
		path.lineTo(borderWidth*14, borderHeight*76);
		canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*86, borderHeight*76);
		path.lineTo(borderWidth*99, borderHeight*76);
		canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);

		textPaint.setTextSize(height * 10 /100);

		path.reset();
		path.moveTo(borderWidth*16, borderHeight*76);
		path.lineTo(borderWidth*24, borderHeight*76);
		canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*26, borderHeight*76);
		path.lineTo(borderWidth*34, borderHeight*76);
		canvas.drawTextOnPath("X", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*36, borderHeight*76);
		path.lineTo(borderWidth*44, borderHeight*76);
		canvas.drawTextOnPath("C", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*46, borderHeight*76);
		path.lineTo(borderWidth*54, borderHeight*76);
		canvas.drawTextOnPath("V", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*56, borderHeight*76);
		path.lineTo(borderWidth*64, borderHeight*76);
		canvas.drawTextOnPath("B", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*66, borderHeight*76);
		path.lineTo(borderWidth*74, borderHeight*76);
		canvas.drawTextOnPath("N", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*76, borderHeight*76);
		path.lineTo(borderWidth*84, borderHeight*76);
		canvas.drawTextOnPath("M", path, 0, 0, textPaint);
		//Fifth Row
		textPaint.setTextSize(height * 6 /100);
		path.reset();
		// Baseline 97 against the bottom row's centre at 93.4.
		path.moveTo(borderWidth, borderHeight*97);
		path.lineTo(borderWidth*14, borderHeight*97);
		canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*36, borderHeight*97);
		path.lineTo(borderWidth*74, borderHeight*97);
		// The path from 36 to 74 centres SPACE at x = 55, the middle of the wide bar.
		canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*86, borderHeight*97);
		path.lineTo(borderWidth*99, borderHeight*97);
		canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

		// Restores the 10% size for the remaining single-character labels.
		textPaint.setTextSize(height * 10 /100);

		path.reset();
		path.moveTo(borderWidth*16, borderHeight*97);
		path.lineTo(borderWidth*24, borderHeight*97);
		canvas.drawTextOnPath("#", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*26, borderHeight*97);
		path.lineTo(borderWidth*34, borderHeight*97);
		canvas.drawTextOnPath(",", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(borderWidth*76, borderHeight*97);
		path.lineTo(borderWidth*84, borderHeight*97);
		canvas.drawTextOnPath(".", path, 0, 0, textPaint);
		
	} 
    /**
     * Static, so it retints every instance: grid and polygon colours change on their next draw,
     * while blurPaint keeps the colour it copied at construction. For example, "00ff00" makes
     * colors[0] "#2500ff00".
     */
    public static void setColor(String themeColorint) {
		themeColor = themeColorint;
		CustomKeyboard20.colors = new String[]{"#25"+themeColor, "#4DFFFFFF"};
	}
    @Override
    public void draw(Canvas canvas) {
        // drawColor fills the whole clip, which is why getOpacity can report OPAQUE.
        canvas.drawColor(Color.BLACK);
		Rect bounds = getBounds();
		// Recomputed on every draw so a change of bounds takes effect; drawKeyDesign and getKeys
		// read these fields.
		width = bounds.width();
		height = bounds.height();
		borderWidth = width/100;
		borderHeight = height/102;

		// Clears the shader and corner effect that drawKeyDesign left on the shared paint; without
		// this, grid lines from the second draw onward would take the gradient and rounded joins.
		paint.setStrokeWidth(borderWidth/10);
		paint.setPathEffect(null);
		paint.setShader(null);
		paint.setColor(Color.parseColor(colors[0]));
		paint.setStyle(Paint.Style.STROKE);

		// A new fill paint each draw, 0x4D (about 30%) translucent white.
		paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintFill.setMaskFilter(null);
		paintFill.setColor(Color.parseColor(colors[1]));
		
		// Grid spacing uses borderWidth in both directions, so the cells are square.
		float i=borderWidth;

		path.reset();
		// 40 horizontal lines at 0..39 units; with width 1000 they fall at y = 0..390 px, each
		// spanning the full width.
		for(int j=0; j<40; j++){
			path.reset();
			path.moveTo(0,j*i);
			path.lineTo(width,j*i);
			canvas.drawPath(path, paint);
		}

		// 60 vertical lines at x = 0..59 units, each running the full height.
		for(int j=0; j<60; j++){
			path.reset();
			path.moveTo(j*i,0);
			path.lineTo(j*i,height);
			canvas.drawPath(path, paint);

		}
		// Each dot is a tinted circle of radius borderWidth/4 under a larger translucent white
		// one; because the fill is translucent the tint shows through the centre. Both coordinates
		// scale by borderWidth.
		canvas.drawCircle(7*borderWidth,  10*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(7*borderWidth,  10*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(5*borderWidth,  20*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(5*borderWidth,  20*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(20*borderWidth,  3*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(20*borderWidth,  3*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(32*borderWidth,  13*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(32*borderWidth,  13*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(39*borderWidth,  29*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(39*borderWidth,  29*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(24*borderWidth,  17*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(24*borderWidth,  17*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(14*borderWidth,  25*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(14*borderWidth,  25*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(37*borderWidth,  11*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(37*borderWidth,  11*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(42*borderWidth,  22*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(42*borderWidth,  22*borderWidth, borderWidth/2, paintFill);

		canvas.drawCircle(48*borderWidth,  15*borderWidth,borderWidth/4, blurPaint);
		canvas.drawCircle(48*borderWidth,  15*borderWidth, borderWidth/2, paintFill);

		// One dot uses larger radii, borderWidth/2 and 3/4 borderWidth.
		canvas.drawCircle(19*borderWidth,  15*borderWidth, borderWidth/2, blurPaint);
		canvas.drawCircle(19*borderWidth,  15*borderWidth, borderWidth*3/4, paintFill);

		paint.setStrokeWidth(borderWidth/6);
		// Outline colour is the theme with alpha 0x35; Color.parseColor throws
		// IllegalArgumentException if themeColor is not valid hex.
		paint.setColor(Color.parseColor("#35"+themeColor));
		PolygonPath polygonPath = new PolygonPath();
		// createPolygon receives two borderWidth-scaled coordinates, 5*borderWidth and 6; getPath
		// is read right after each call, so one PolygonPath serves all four outlines.
		polygonPath.createPolygon(14*borderWidth,  15*borderWidth,5*borderWidth,6);
		canvas.drawPath(polygonPath.getPath(), paint);
		polygonPath.createPolygon(22*borderWidth,  20*borderWidth,5*borderWidth,6);
		canvas.drawPath(polygonPath.getPath(), paint);
		polygonPath.createPolygon(14*borderWidth,  25*borderWidth,5*borderWidth,6);
		canvas.drawPath(polygonPath.getPath(), paint);
		polygonPath.createPolygon(22*borderWidth,  10*borderWidth,5*borderWidth,6);
		canvas.drawPath(polygonPath.getPath(), paint);

		// Key shapes go over the background layers, and labels go last so they sit on top of the
		// keys.
		drawKeyDesign(canvas);
		if(isLoadStaticData)
        getKeys(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // draw never reads the level; any level change just schedules a redraw, and returning true
        // reports that the drawable changed.
        invalidateSelf();
        return true;
    }
	/**
	 * Same setup as the no-arg constructor, plus the label flag; blurPaint copies whatever
	 * colors[0] holds at this moment.
	 */
	public CustomKeyboard20(boolean isLoadStaticData) {
		this.isLoadStaticData=isLoadStaticData;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		cornerPathEffect = new CornerPathEffect(10);
		blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blurPaint.setColor(Color.parseColor(colors[0]));
		blurPaint.setStyle(Paint.Style.FILL);
		paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}
}
