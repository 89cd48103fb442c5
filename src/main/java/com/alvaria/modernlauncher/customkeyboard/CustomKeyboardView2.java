/*
 * Paints a static picture of a themed on-screen keyboard as a Drawable, scaled entirely from the
 * current bounds. draw fills the canvas black and lays a square grid, scattered dots and
 * PolygonPath outlines. It then calls drawKeyDesign for the key shapes and, when the boolean
 * constructor argument was true, getKeys for their labels. X positions are in hundredths of the
 * width and key y positions in 1/102 steps of the height, so the picture stretches to any size.
 * The static color strings set by setColor are read at draw time and shared by every instance,
 * while the Paint and Path objects are reused across steps and calls.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvaria.modernlauncher.geometry.PolygonPath;

public class CustomKeyboardView2 extends Drawable {
	/**
	 * Index 0 tints the grid and small dots, and index 1 is the semi-transparent white laid over
	 * each dot. setColor replaces the array and draw reads it on each call, but _paintBlur copies
	 * index 0 only in the constructor.
	 */
	private static String[] colors = {"#26ff0000", "#4DFFFFFF"};
	/**
	 * Expected to be six hex digits (RRGGBB) with no leading '#', because the code prefixes either
	 * '#' or '#' plus an alpha pair. setColor must run before the first draw, since until then
	 * this is null and each parseColor built from it would throw IllegalArgumentException.
	 */
	private static String themeColor;

	/**
	 * Shared by the grid, the PolygonPath outlines and the filled key shapes; each step rewrites
	 * its style, shader or path effect before drawing.
	 */
	private final Paint paint;
	private final TextPaint textPaint;
	/**
	 * Recomputed from getBounds on every draw: borderWidth is width/100 and borderHeight is
	 * height/102, the two units all coordinates are built from. getKeys reads them too, so it only
	 * gives sensible positions after draw has set them.
	 */
	private float width, height, borderWidth, borderHeight;
	/**
	 * Outline pass for key shapes, stroked at borderWidth/4 in the same theme color after paint
	 * has filled the shape with a gradient.
	 */
	private final Paint paint2;

	/**
	 * Scratch path reused for grid lines, rectangular keys and label baselines; every user resets
	 * it before adding segments.
	 */
	private Path path;
	/**
	 * Fill for the small inner dot, colored once at construction, so a later setColor does not
	 * change it for instances that already exist.
	 */
	private final Paint _paintBlur;
	private final PolygonPath drawMyShape;
	private LinearGradient linearGradient;
	/**
	 * Rounds the corners of the rectangular wide keys with a fixed 10-pixel radius that does not
	 * scale with the bounds.
	 */
	private final CornerPathEffect cornerPathEffect;
	private Paint paintFill;
	private boolean isLoadStaticData;

	/**
	 * Passing true makes draw also print the fixed key labels through getKeys.
	 */
	public CustomKeyboardView2 (boolean isLoadStaticData) {
		this.isLoadStaticData = isLoadStaticData;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.path = new Path();
		this.cornerPathEffect = new CornerPathEffect(10);

		this._paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
		this._paintBlur.setColor(Color.parseColor(colors[0]));
		this._paintBlur.setStyle(Paint.Style.FILL);

		this.drawMyShape = new PolygonPath();
		this.paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();

	}

	/**
	 * Leaves isLoadStaticData false, so this instance draws the background and key shapes but
	 * never labels.
	 */
	public CustomKeyboardView2() {
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

		this.path = new Path();
		this._paintBlur = new Paint(Paint.ANTI_ALIAS_FLAG);
		this._paintBlur.setColor(Color.parseColor(colors[0]));
		this._paintBlur.setStyle(Paint.Style.FILL);
		this.drawMyShape = new PolygonPath();
		this.cornerPathEffect = new CornerPathEffect(10);
		this.paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.path = new Path();
	}

	/**
	 * Sets the theme for all instances. For example, setColor("00FF00") gives colors {"#2500FF00",
	 * "#4DFFFFFF"} and makes drawKeyDesign parse "#00FF00" and "#4D00FF00". A value that is not
	 * six hex digits makes those parseColor calls throw.
	 */
	public static void setColor(String color) {
		themeColor = color;
		colors = new String[]{"#25"+color, "#4DFFFFFF"};
	}


	@Override
	public void draw(@NonNull Canvas canvas) {
		// Covers the whole canvas, which is what getOpacity's OPAQUE answer relies on.
		canvas.drawColor(Color.BLACK);
		Rect drawBounds = getBounds();
		width = drawBounds.width();
		height = drawBounds.height();

		// With 1000x510 bounds, borderWidth is 10 and borderHeight is 5. A key at x borderWidth*95
		// lands at 950, and the bottom row's edge at borderHeight*101.8 lands at 509, just inside
		// the bounds.
		this.borderWidth = width/100;
		this.borderHeight = height/102;

		// drawKeyDesign leaves paint in FILL style with a gradient shader and possibly a corner
		// effect. These resets undo that state from the previous draw, so the grid comes out as
		// plain thin strokes.
		this.paint.setStrokeWidth(borderWidth/10);
		this.paint.setPathEffect(null);
		this.paint.setShader(null);
		this.paint.setColor(Color.parseColor(colors[0]));
		this.paint.setStyle(Paint.Style.STROKE);

		// Rebuilt on each draw so it picks up the current colors[1].
		this.paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintFill.setMaskFilter(null);
		paintFill.setColor(Color.parseColor(colors[1]));

		float hStep, vStep;
		// Both steps are borderWidth, so grid cells are square. hStep also serves as the y unit
		// for the dots and outlines below, unlike the keys, which use borderHeight vertically.
		hStep = vStep = borderWidth;


		path.reset();
		// 40 horizontal lines from y=0 to 39*borderWidth; with width 1000 that is one every 10
		// pixels down to y=390.
		for(int i=0;i<40;i++) {
			path.reset();
			path.moveTo(0, i*hStep);
			path.lineTo(width, i*hStep);
			canvas.drawPath(path, paint);
		}

		// 60 vertical lines from x=0 to 59*borderWidth.
		for (int i=0;i<60;i++) {
			path.reset();
			path.moveTo(i*vStep, 0);
			path.lineTo(i*vStep, height);
			canvas.drawPath(path, paint);
		}

		// Each dot is two circles at one centre: first the quarter-unit tinted circle, then a
		// half-unit semi-transparent white circle over it, so the tint shows through a paler halo.
		// Centres are in borderWidth units on both axes, e.g. (70,100) for width 1000.
		canvas.drawCircle(hStep*7, hStep*10, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(hStep*7, hStep*10, this.borderWidth/2, paintFill);


		canvas.drawCircle(vStep*5, hStep*20, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*5, hStep*20, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*20, hStep*3, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*20, hStep*3, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*32, hStep*13, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*32, hStep*13, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*39, hStep*29, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*39, hStep*29, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*24, hStep*17, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*24, hStep*17, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*14, hStep*25, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*14, hStep*25, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*37, hStep*11, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*37, hStep*11, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*42, hStep*22, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*42, hStep*22, this.borderWidth/2, paintFill);

		canvas.drawCircle(vStep*48, hStep*15, this.borderWidth/4, _paintBlur);
		canvas.drawCircle(vStep*48, hStep*15, this.borderWidth/2, paintFill);

		// The last dot is larger, with a half-unit core and a three-quarter-unit halo.
		canvas.drawCircle(vStep*19, hStep*15, this.borderWidth/2, _paintBlur);
		canvas.drawCircle(vStep*19, hStep*15, this.borderWidth*3/4, paintFill);

		// paint is still STROKE with no shader here, so the PolygonPath shapes are drawn as
		// outlines with a higher theme alpha (35) than the grid's.
		this.paint.setStrokeWidth(this.borderWidth/6);
		this.paint.setColor(Color.parseColor("#35"+themeColor));
		// Each drawPath below uses the shape from the createPolygon call just before it; centres
		// are again in borderWidth units on both axes.
		PolygonPath path3 = new PolygonPath();

		path3.createPolygon(vStep*14, hStep*15, vStep*5, 6);
		canvas.drawPath(path3.getPath(), paint);

		path3.createPolygon(vStep*22, hStep*20, vStep*5, 6);
		canvas.drawPath(path3.getPath(), paint);

		path3.createPolygon(vStep*14, hStep*25, vStep*5, 6);
		canvas.drawPath(path3.getPath(), paint);

		path3.createPolygon(vStep*22, hStep*10, vStep*5, 6);
		canvas.drawPath(path3.getPath(), paint);


		// Labels come last so they sit on top of the key fills.
		drawKeyDesign(canvas);
		if(isLoadStaticData) {
			getKeys(canvas);
		}
	}

	/**
	 * Draws five rows of keys, each filled by paint with a vertical black-to-theme gradient and
	 * then outlined by paint2. Polygon keys are centred at x = borderWidth*(i+4) and at the
	 * vertical middle of their row band. Wide keys are rectangles whose corners are rounded by
	 * cornerPathEffect.
	 */
	private void drawKeyDesign(Canvas canvas) {
		paint.setStrokeWidth(borderWidth/4);
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		paint.setColor(Color.parseColor("#"+CustomKeyboardView2.themeColor));

		paint2.setColor(Color.parseColor("#"+CustomKeyboardView2.themeColor));
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(borderWidth/4);
		paint2.setPathEffect(null);

		// Row 1: i = 1, 11, ..., 91 gives ten keys centred at x 5, 15, ..., 95 units and y 9.5
		// units, the middle of the gradient band 1..18.
		for (int i=1;i<=100;i+=10) {

			// Both gradient endpoints share one x, so the gradient runs straight down and only y
			// matters. It is black up to 20% of the band and theme at 4D alpha from 80%, blended
			// between and clamped outside.
			linearGradient = new LinearGradient(borderWidth*(i+8)/2,borderHeight,borderWidth*(i+8)/2,borderHeight*18,
					new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
					new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
			paint.setShader(linearGradient);
			drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*19/2, borderHeight*8, 8);

			canvas.drawPath(drawMyShape.getPath(), paint);
			canvas.drawPath(drawMyShape.getPath(), paint2);
		}

		//Line 2
		for (int i=1;i<=100;i+=10) {

			// Row 2 reuses row 1's ten x positions in the band 22..39, centred at y 30.5.
			linearGradient = new LinearGradient(borderWidth*(i+8)/2,borderHeight*22,borderWidth*(i+8)/2,borderHeight*39,
					new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
					new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
			paint.setShader(linearGradient);
			drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*61/2, borderHeight*8, 8);

			canvas.drawPath(drawMyShape.getPath(), paint);
			canvas.drawPath(drawMyShape.getPath(), paint2);
		}

		//Line 3
		paint.setShader(null);

		// Row 3 starts at i=6, giving nine keys centred at x 10 to 90, offset half a key from the
		// rows above, in the band 43..60.
		for (int i=6;i<=90;i+=10) {

			linearGradient = new LinearGradient(borderWidth*(i+8)/2,borderHeight*43,borderWidth*(i+8)/2,borderHeight*60,
					new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
					new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
			paint.setShader(linearGradient);

			drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*103/2, borderHeight*8, 8);

			canvas.drawPath(drawMyShape.getPath(), paint);
			canvas.drawPath(drawMyShape.getPath(), paint2);
		}

		// Left wide key of row 4, spanning x 1..14 units and the band 64..81; getKeys labels it
		// CAPS.
		path.reset();
		path.moveTo(borderWidth, borderHeight*64);
		path.lineTo(borderWidth*14, borderHeight*64);
		path.lineTo(borderWidth*14, borderHeight*81);
		path.lineTo(borderWidth, borderHeight*81);
		path.close();

		linearGradient = new LinearGradient(borderWidth*14/2,borderHeight*64,borderWidth*14/2,borderHeight*81,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);
		// The corner effect is set only around rectangle draws and cleared afterwards, so the
		// polygon keys are drawn without it.
		paint.setPathEffect(cornerPathEffect);
		paint2.setPathEffect(cornerPathEffect);

		canvas.drawPath(path, paint);
		canvas.drawPath(path, paint2);


		paint.setPathEffect(null);
		paint2.setPathEffect(null);

		//Line 4
		for (int i=16;i<=85;i+=10) {

			// Row 4 middle: i = 16..76 gives seven keys centred at x 20 to 80, between the two
			// wide keys, at y 72.5.
			linearGradient = new LinearGradient(borderWidth*(i+8)/2,borderHeight*64,borderWidth*(i+8)/2,borderHeight*81,
					new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
					new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
			paint.setShader(linearGradient);
			drawMyShape.createPolygon(borderWidth*(i+4), borderHeight*145/2, borderHeight*8, 8);

			canvas.drawPath(drawMyShape.getPath(), paint);
			canvas.drawPath(drawMyShape.getPath(), paint2);
		}

		// Right wide key, spanning x 86..99; getKeys labels it DEL.
		path.reset();
		path.moveTo(borderWidth*86, borderHeight*64);
		path.lineTo(borderWidth*99, borderHeight*64);
		path.lineTo(borderWidth*99, borderHeight*81);
		path.lineTo(borderWidth*86, borderHeight*81);
		path.close();

		// 185/2 is the rectangle's x midpoint, (86+99)/2; because the gradient runs vertically,
		// this x does not change the shading.
		linearGradient = new LinearGradient(borderWidth*185/2,borderHeight*64,borderWidth*185/2,borderHeight*81,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);
		paint.setPathEffect(cornerPathEffect);
		paint2.setPathEffect(cornerPathEffect);

		// The corner effect is not cleared after this draw, so the DONE rectangle in row 5 is also
		// rounded; it is cleared only after that rectangle is drawn.
		canvas.drawPath(path, paint);
		canvas.drawPath(path, paint2);


		//Line 5
		path.reset();
		// The row 5 band runs to 101.8 of 102 units, leaving a thin margin at the bottom. This
		// rectangle spans x 1..14 and holds DONE.
		path.moveTo(borderWidth, borderHeight*85);
		path.lineTo(borderWidth*14, borderHeight*85);
		path.lineTo(borderWidth*14, borderHeight*101.8f);
		path.lineTo(borderWidth, borderHeight*101.8f);
		path.close();

		linearGradient = new LinearGradient(borderWidth*14/2,borderHeight*85,borderWidth*14/2,borderHeight*101.8f,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);

		canvas.drawPath(path, paint);
		canvas.drawPath(path, paint2);

		paint.setPathEffect(null);
		paint2.setPathEffect(null);

		linearGradient = new LinearGradient(borderWidth*40/2,borderHeight*85,borderWidth*40/2,borderHeight*101.8f,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);

		// 186.8/2 = 93.4 is the middle of the 85..101.8 band. This key at x 20 holds '#', and the
		// next one at x 30 holds ','.
		drawMyShape.createPolygon(borderWidth*20, borderHeight*186.8f/2, borderHeight*8, 8);

		canvas.drawPath(drawMyShape.getPath(), paint);
		canvas.drawPath(drawMyShape.getPath(), paint2);

		linearGradient = new LinearGradient(borderWidth*60/2,borderHeight*85,borderWidth*60/2,borderHeight*101.8f,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);

		drawMyShape.createPolygon(borderWidth*30, borderHeight*186.8f/2, borderHeight*8, 8);

		canvas.drawPath(drawMyShape.getPath(), paint);
		canvas.drawPath(drawMyShape.getPath(), paint2);

		path.reset();
		// Space bar spanning x 36..74, centred at 55.
		path.moveTo(borderWidth*36, borderHeight*85);
		path.lineTo(borderWidth*74, borderHeight*85);
		path.lineTo(borderWidth*74, borderHeight*101.8f);
		path.lineTo(borderWidth*36, borderHeight*101.8f);
		path.close();

		linearGradient = new LinearGradient(borderWidth*110/2,borderHeight*85,borderWidth*110/2,borderHeight*101.8f,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);
		paint.setPathEffect(cornerPathEffect);
		paint2.setPathEffect(cornerPathEffect);

		canvas.drawPath(path, paint);
		canvas.drawPath(path, paint2);


		paint.setPathEffect(null);
		paint2.setPathEffect(null);

		linearGradient = new LinearGradient(borderWidth*160/2,borderHeight*85,borderWidth*160/2,borderHeight*101.8f,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);

		// Key centred at x 80, labelled '.'.
		drawMyShape.createPolygon(borderWidth*80, borderHeight*186.8f/2, borderHeight*8, 8);

		canvas.drawPath(drawMyShape.getPath(), paint);
		canvas.drawPath(drawMyShape.getPath(), paint2);


		path.reset();
		// ENTER key, mirroring DONE on the right at x 86..99.
		path.moveTo(borderWidth*86, borderHeight*85);
		path.lineTo(borderWidth*99, borderHeight*85);
		path.lineTo(borderWidth*99, borderHeight*101.8f);
		path.lineTo(borderWidth*86, borderHeight*101.8f);
		path.close();

		linearGradient = new LinearGradient(borderWidth*185/2,borderHeight*85,borderWidth*185/2,borderHeight*101.8f,
				new int[] { Color.parseColor("#000000"),Color.parseColor("#4D"+CustomKeyboardView2.themeColor)},
				new float[] {0.2f,0.8f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);
		paint.setPathEffect(cornerPathEffect);
		paint2.setPathEffect(cornerPathEffect);

		canvas.drawPath(path, paint);
		canvas.drawPath(path, paint2);




	}

	/**
	 * Alpha requests are ignored; the picture always draws at full strength.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	/**
	 * Color filters are ignored as well.
	 */
	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		// Consistent with draw, which paints the whole canvas black before anything else.
		return PixelFormat.OPAQUE;
	}

	/**
	 * Any level change triggers a redraw and reports the appearance as changed, although draw does
	 * not read the level.
	 */
	@Override
	protected boolean onLevelChange(int level) {
		invalidateSelf();
		return true;
	}

	/**
	 * Prints fixed labels centred on the key shapes. Each label is drawn along a horizontal path
	 * spanning its key, and CENTER alignment places the text at the path's midpoint. For example,
	 * '1' on 1..9 units lands at x 5, the centre of the first polygon key. Baselines sit at 13,
	 * 34, 55, 76 and 97 borderHeight units, one per row.
	 */
	private void getKeys(Canvas canvas) {
		textPaint.setStyle(Paint.Style.FILL);
		// Single characters are 10% of the height, e.g. 51 pixels for height 510.
		textPaint.setTextSize(10*height/100);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);

		path.reset();
		path.moveTo(borderWidth, borderHeight*13);
		path.lineTo(9*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("1", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(11*borderWidth, borderHeight*13);
		path.lineTo(19*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("2", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(21*borderWidth, borderHeight*13);
		path.lineTo(29*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("3", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(31*borderWidth, borderHeight*13);
		path.lineTo(39*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("4", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(41*borderWidth, borderHeight*13);
		path.lineTo(49*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("5", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(51*borderWidth, borderHeight*13);
		path.lineTo(59*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("6", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(61*borderWidth, borderHeight*13);
		path.lineTo(69*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("7", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(71*borderWidth, borderHeight*13);
		path.lineTo(79*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("8", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(81*borderWidth, borderHeight*13);
		path.lineTo(89*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("9", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(91*borderWidth, borderHeight*13);
		path.lineTo(99*borderWidth, borderHeight*13);
		canvas.drawTextOnPath("0", path, 0, 0, textPaint);

		////======================== Q to P

		path.reset();
		path.moveTo(borderWidth, borderHeight*34);
		path.lineTo(9*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("Q", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(11*borderWidth, borderHeight*34);
		path.lineTo(19*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("W", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(21*borderWidth, borderHeight*34);
		path.lineTo(29*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("E", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(31*borderWidth, borderHeight*34);
		path.lineTo(39*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("R", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(41*borderWidth, borderHeight*34);
		path.lineTo(49*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("T", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(51*borderWidth, borderHeight*34);
		path.lineTo(59*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("Y", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(61*borderWidth, borderHeight*34);
		path.lineTo(69*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("U", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(71*borderWidth, borderHeight*34);
		path.lineTo(79*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("I", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(81*borderWidth, borderHeight*34);
		path.lineTo(89*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("O", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(91*borderWidth, borderHeight*34);
		path.lineTo(99*borderWidth, borderHeight*34);

		canvas.drawTextOnPath("P", path, 0, 0, textPaint);


		///====================================== A to L

		path.reset();
		// Row 3 paths start at 6 units, so labels centre on x 10..90 to match the offset keys.
		path.moveTo(6*borderWidth, borderHeight*55);
		path.lineTo(14*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("A", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(16*borderWidth, borderHeight*55);
		path.lineTo(24*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("S", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(26*borderWidth, borderHeight*55);
		path.lineTo(34*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("D", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(36*borderWidth, borderHeight*55);
		path.lineTo(44*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("F", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(46*borderWidth, borderHeight*55);
		path.lineTo(54*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("G", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(56*borderWidth, borderHeight*55);
		path.lineTo(64*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("H", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(66*borderWidth, borderHeight*55);
		path.lineTo(74*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("J", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(76*borderWidth, borderHeight*55);
		path.lineTo(84*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("K", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(86*borderWidth, borderHeight*55);
		path.lineTo(94*borderWidth, borderHeight*55);
		canvas.drawTextOnPath("L", path, 0, 0, textPaint);

		// Multi-letter labels shrink to 6% of the height to fit the wide keys. The size is
		// restored to 10% before the single letters that follow, so the order of these size
		// changes matters.
		textPaint.setTextSize(6*height/100);

		path.reset();
		path.moveTo(borderWidth, borderHeight*76);
		path.lineTo(14*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("CAPS", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(86*borderWidth, borderHeight*76);
		path.lineTo(99*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("DEL", path, 0, 0, textPaint);


		textPaint.setTextSize(10*height/100);

		path.reset();
		path.moveTo(16*borderWidth, borderHeight*76);
		path.lineTo(24*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("Z", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(26*borderWidth, borderHeight*76);
		path.lineTo(34*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("X", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(36*borderWidth, borderHeight*76);
		path.lineTo(44*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("C", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(46*borderWidth, borderHeight*76);
		path.lineTo(54*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("V", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(56*borderWidth, borderHeight*76);
		path.lineTo(64*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("B", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(66*borderWidth, borderHeight*76);
		path.lineTo(74*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("N", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(76*borderWidth, borderHeight*76);
		path.lineTo(84*borderWidth, borderHeight*76);
		canvas.drawTextOnPath("M", path, 0, 0, textPaint);


		// DONE, SPACE and ENTER use the smaller size; SPACE's path 36..74 centres it at 55, the
		// middle of the space bar.
		textPaint.setTextSize(6*height/100);

		path.reset();
		path.moveTo(borderWidth, borderHeight*97);
		path.lineTo(14*borderWidth, borderHeight*97);
		canvas.drawTextOnPath("DONE", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(36*borderWidth, borderHeight*97);
		path.lineTo(74*borderWidth, borderHeight*97);
		canvas.drawTextOnPath("SPACE", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(86*borderWidth, borderHeight*97);
		path.lineTo(99*borderWidth, borderHeight*97);
		canvas.drawTextOnPath("ENTER", path, 0, 0, textPaint);

		// Back to full size for '#', ',' and '.', whose paths centre at x 20, 30 and 80 to match
		// the row 5 polygon keys.
		textPaint.setTextSize(10*height/100);

		path.reset();
		path.moveTo(16*borderWidth, borderHeight*97);
		path.lineTo(24*borderWidth, borderHeight*97);
		canvas.drawTextOnPath("#", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(26*borderWidth, borderHeight*97);
		path.lineTo(34*borderWidth, borderHeight*97);
		canvas.drawTextOnPath(",", path, 0, 0, textPaint);

		path.reset();
		path.moveTo(76*borderWidth, borderHeight*97);
		path.lineTo(84*borderWidth, borderHeight*97);
		canvas.drawTextOnPath(".", path, 0, 0, textPaint);



	}
}
