/*
 * Paints a black background, a scatter of random dots and five pulsing blurred glows, then a fixed
 * pattern of horizontal traces anchored at both screen edges, with a lit node at each trace end.
 * The constructor resolves a two-entry color pair and precomputes every coordinate as a percentage
 * of the given width and height. onDraw reuses those fields on every frame. Glow state lives in
 * the pulse, growing and circle fields: setWallPaper165 advances it by one step per onDraw call,
 * then drawGlowCircle renders it, so the glows change only as often as the view is redrawn.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BlurGlowWallpaper extends ThemedBaseView {

	/**
	 * One percent of the view width. Offsets, stroke widths and node radii are multiples of it.
	 */
	private float unit;
	private float crossSize, halfWidth, width, height;
	/**
	 * offsetN holds N percent of the width and rowN holds N percent of the height, so with a 1080
	 * by 1920 view offset35 is 378 and row22 is 422.4. crossSize is scratch state that
	 * drawGlowCircle writes for the cross it is drawing.
	 */
	private float offset35, offset30, offset15, row22, row24, row28, row30, row34, row36, row41, row44, row50, offset18, offset21;
	private Paint outlinePaint;
	/**
	 * Reused for every multi-segment trace, and each trace resets it before building.
	 */
	private Path path = new Path();
	private Paint dotPaint;
	private float circle0X, circle0Y;
	private float circle1X, circle1Y;
	private float circle2X, circle2Y;
	private float circle3X, circle3Y;
	private float circle4X, circle4Y;
	/**
	 * Current radius of each glow, changed by one per frame. The staggered negative starts,
	 * together with the different floors in setWallPaper165, keep the five cycles out of phase.
	 */
	private float pulse0 = 0, pulse1 = -4, pulse2 = -2, pulse3 = -6, pulse4 = -8, pulseSize, pulseLimit;
	/**
	 * True while the matching glow is shrinking, false while it grows.
	 */
	private Boolean growing0 = false, growing1 = false, growing2 = false, growing3 = false, growing4 = false;
	private BlurMaskFilter blurMaskFilter, blurMaskFilterInner;
	/**
	 * Index 0 is the translucent color for traces, dots and glows. Index 1 is the opaque color for
	 * the trace-end nodes.
	 */
	private String[] colors;
	private Random random;
	private float offset42, offset45, offset24, offset40, row47, row55, row57, row63, row69, row73, row61, row67, dotRadius;

	/**
	 * Chooses the color pair, then derives all geometry from width and height. After construction
	 * only the glow state fields change.
	 */
	public BlurGlowWallpaper(Context context, int width, int height, int colorIndex, String colorCustom, boolean bright) {
		super(context);
		// A custom color is used only when colorIndex is -1 and a hex string is given. It is
		// prefixed with alpha 33, or 73 when bright, for the translucent entry and left bare for
		// the opaque one, so a six-digit RGB string yields valid #AARRGGBB and #RRGGBB values.
		if(hasCustomColors() && colorIndex == -1 && colorCustom != null) {
			colors = new String[] {"#33"+colorCustom, "#"+colorCustom};
			if(bright) {
				colors = new String[] {"#73"+colorCustom, "#"+colorCustom};
	
			}
		} else {
			List<String[]> possibleColors = getPossibleColorList();
			// Any index outside the list falls back to the first pair, so index 25 against the 20
			// pairs gives the first entry.
			if(possibleColors == null || colorIndex < 0 || colorIndex >= possibleColors.size()) {
				colors = possibleColors.get(0);
			} else {
				colors = possibleColors.get(colorIndex);
			}
		}
		this.width = width;
		this.height = height;
		unit = this.width/100;
		halfWidth = this.width / 2;
		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		random = new Random();
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With width 1080 the dot radius is 5.4, pulseSize is 27 and pulseLimit is 13.5, so a glow
		// grows from 0 to 14 before it turns to shrink.
		dotRadius = this.width/200;
		pulseSize = this.width/40;
		pulseLimit = pulseSize/2;
		// Blur radii are fixed pixel values and do not scale with width. The wider one softens the
		// glow crosses and the narrower one the trace-end nodes.
		blurMaskFilter = new BlurMaskFilter(30,
				BlurMaskFilter.Blur.NORMAL);
		blurMaskFilterInner = new BlurMaskFilter(15,
				BlurMaskFilter.Blur.NORMAL);
		offset35 = 35 * unit;
		offset30 = 30 * unit;
		offset15 = 15 * unit;
		offset18 = 18 * unit;
		offset21 = 21 * unit;
		offset42 = 42 * unit;
		offset45 = 45 * unit;
		offset24 = 24 * unit;
		offset40 = 40 * unit;
		// This uses the int parameter height. Multiplying before dividing by 100f keeps the
		// fraction, so 22 * 1920 / 100f is 422.4.
		row22 = 22 * height/100f;
		row24 = 24 * height/100f;
		row28 = 28 * height/100f;
		row30 = 30 * height/100f;
		row34 = 34 * height/100f;
		row36 = 36 * height/100f;
		row41 = 41 * height/100f;
		row44 = 44 * height/100f;
		row50 = 50 * height/100f;
		row47 = 47 * height/100f;
		row55 = 55 * height/100f;
		row57 = 57 * height/100f;
		row63 = 63 * height/100f;
		row69 = 69 * height/100f;
		row73 = 73 * height/100f;
		row61 = 61 * height/100f;
		row67 = 67 * height/100f;
	}

	/**
	 * Draws one glow: a sharp filled disc of radius pulse, then a blurred plus sign. Its arms
	 * reach crossSize each way and its stroke is 8 times crossSize, so at pulse 13 the cross spans
	 * 30 pixels with a 120 pixel stroke that blurs into a soft halo.
	 */
	private void drawGlowCircle(Canvas canvas, Paint paint, float x, float y, float pulse, float pulseSize) {
		crossSize=pulse + 2;
		// The mask filter is cleared first so the disc stays sharp, even though the previous call
		// left the blur set.
		paint.setMaskFilter(null);
		paint.setColor(Color.parseColor(colors[0]));
		canvas.drawCircle(x, y, pulse, paint);
		paint.setColor(Color.parseColor(colors[0]));
		paint.setStrokeWidth(8 * crossSize);
		paint.setMaskFilter(blurMaskFilter);
		canvas.drawLine(x-crossSize, y, x+crossSize, y, paint);
		canvas.drawLine(x, y-crossSize, x, y+crossSize, paint);
		// Leaves the paint with the blur filter and a stroke of a third of pulseSize.
		// setWallPaper165 clears the filter at its start on the next frame.
		paint.setStrokeWidth(pulseSize/3);
	}
	
	/**
	 * Draws the animated layer: random dots, then one step of each glow's grow-shrink cycle, then
	 * the five glows. onDraw calls it before the traces, so the traces are painted on top.
	 */
	private void setWallPaper165(Canvas canvas) {
		// The paint is reconfigured on every call because drawGlowCircle leaves its mask filter
		// and stroke width changed.
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setMaskFilter(null);
		dotPaint.setDither(true);
		dotPaint.setStrokeJoin(Paint.Join.ROUND);
		dotPaint.setStrokeCap(Paint.Cap.ROUND);
		dotPaint.setStrokeWidth(3);

		dotPaint.setColor(Color.parseColor(colors[0]));
		// New random positions are drawn every frame, width/3 dots in all (360 at width 1080), so
		// the dots do not stay put between redraws.
		for(int i=0;i<width/3;i++) {
			canvas.drawCircle(random.nextInt((int)width), random.nextInt((int)height), dotRadius, dotPaint);
		}
		
		
		dotPaint.setColor(Color.parseColor(colors[0]));
		dotPaint.setStrokeWidth(pulseSize/2);
		
		// Glow 0 climbs by one until it reaches pulseLimit, then falls by one until it reaches 0,
		// and only at that floor jumps to a new random center. Until its first jump, each center
		// stays at the origin, the field default.
		if(!growing0) {
			pulse0++;
			if(pulse0 >=pulseLimit) {
				growing0 = true;
			}
		} else {
			pulse0--;
			if(pulse0 <=0) {
				growing0 = false;
				circle0X = random.nextInt((int)width);
				circle0Y = random.nextInt((int)height);
			}
		}
		
		// Same cycle with a floor of -2. Glows 2, 3 and 4 use floors -5, -6 and -8, so each spends
		// a different number of frames at or below zero.
		if(!growing1) {
			pulse1++;
			if(pulse1 >=pulseLimit) {
				growing1 = true;
			}
		} else {
			pulse1--;
			if(pulse1 <=-2) {
				growing1 = false;
				circle1X = random.nextInt((int)width);
				circle1Y = random.nextInt((int)height);
			}
		}
		
		if(!growing2) {
			pulse2++;
			if(pulse2 >=pulseLimit) {
				growing2 = true;
			}
		} else {
			pulse2--;
			if(pulse2 <=-5) {
				growing2 = false;
				circle2X = random.nextInt((int)width);
				circle2Y = random.nextInt((int)height);
			}
		}
			
		
		if(!growing3) {
			pulse3++;
			if(pulse3 >=pulseLimit) {
				growing3 = true;
			}
		} else {
			pulse3--;
			if(pulse3 <=-6) {
				growing3 = false;
				circle3X = random.nextInt((int)width);
				circle3Y = random.nextInt((int)height);
			}
		}
		
		
		if(!growing4) {
			pulse4++;
			if(pulse4 >=pulseLimit) {
				growing4 = true;
			}
		} else {
			pulse4--;
			if(pulse4 <=-8) {
				growing4 = false;
				circle4X = random.nextInt((int)width);
				circle4Y = random.nextInt((int)height);
			}
		}
		
		// Glows are drawn after every counter is updated, so all five show this frame's sizes.
		drawGlowCircle(canvas, dotPaint, circle0X, circle0Y, pulse0, pulseSize);
		drawGlowCircle(canvas, dotPaint, circle1X, circle1Y, pulse1, pulseSize);
		drawGlowCircle(canvas, dotPaint, circle2X, circle2Y, pulse2, pulseSize);
		drawGlowCircle(canvas, dotPaint, circle3X, circle3Y, pulse3, pulseSize);
		drawGlowCircle(canvas, dotPaint, circle4X, circle4Y, pulse4, pulseSize);
	}

	/**
	 * Builds a new list of 20 pairs on every call. Each pair is an RGB color with alpha 33
	 * prepended, followed by the same color opaque.
	 */
	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> possibleColors = new LinkedList<String[]>();
		
		possibleColors.add(new String[] {"#336e52ec", "#6e52ec"});
		possibleColors.add(new String[] {"#33FF0000", "#FF0000"});
		possibleColors.add(new String[] {"#33FFCD02", "#FFCD02"});
		possibleColors.add(new String[] {"#330BD318", "#0BD318"});
		possibleColors.add(new String[] {"#3387CEFA", "#87CEFA"});
		possibleColors.add(new String[] {"#33b3ffb3", "#b3ffb3"});
		possibleColors.add(new String[] {"#33C86EDF", "#C86EDF"});
		possibleColors.add(new String[] {"#33808000", "#808000"});
		possibleColors.add(new String[] {"#33F0A30A", "#F0A30A"});
		possibleColors.add(new String[] {"#33A04000", "#A04000"});
		possibleColors.add(new String[] {"#33CCCCCC", "#CCCCCC"});
		possibleColors.add(new String[] {"#3376608A", "#76608A"});
	    possibleColors.add(new String[] {"#3387794E", "#87794E"});
	    possibleColors.add(new String[] {"#33D80073", "#D80073"});
	    possibleColors.add(new String[] {"#336D8764", "#6D8764"});
	    possibleColors.add(new String[] {"#33825A2C", "#825A2C"});
		possibleColors.add(new String[] {"#334d79ff", "#4d79ff"});
		possibleColors.add(new String[] {"#33ff6600", "#ff6600"});
		possibleColors.add(new String[] {"#336A00FF", "#6A00FF"});
		possibleColors.add(new String[] {"#331BA1E2", "#1BA1E2"});
		return possibleColors;
	}
	
	/**
	 * Repaints the whole frame in layers: black fill, animated layer, traces, then nodes, so each
	 * later layer covers the earlier ones.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.BLACK);
		setWallPaper165(canvas);

		// Traces use the translucent color with a stroke of half a unit.
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.parseColor(colors[0]));
		outlinePaint.setStrokeWidth(unit/2);

		// Left-side traces start at x 0 and run right, and the longest end at halfWidth.
		// Coordinates not cached in a field, such as height * 43 / 100, use the float height
		// field, so no fraction is lost.
		canvas.drawLine(0, row22, offset35, row22, outlinePaint);
		canvas.drawLine(0, row24, offset30, row24, outlinePaint);

		path.reset();
		path.moveTo(0, row28);
		path.lineTo(offset15, row28);
		path.lineTo(offset18, row30);
		path.lineTo(halfWidth, row30);
		canvas.drawPath(path, outlinePaint);

		canvas.drawLine(0, row34, offset30, row34, outlinePaint);
		canvas.drawLine(0, row36, offset35, row36, outlinePaint);

		path.reset();
		path.moveTo(0, row41);
		path.lineTo(offset15, row41);
		path.lineTo(offset18, height * 43 / 100);
		path.lineTo(offset21, row41);
		path.lineTo(offset30, row41);
		canvas.drawPath(path, outlinePaint);

		canvas.drawLine(0, row44, offset15, row44, outlinePaint);

		path.reset();
		path.moveTo(0, row50);
		path.lineTo(offset18, row50);
		path.lineTo(offset21, row47);
		path.lineTo(offset42, row47);
		path.lineTo(offset45, row50);
		path.lineTo(halfWidth, row50);
		canvas.drawPath(path, outlinePaint);

		canvas.drawLine(0, row55, offset18, row55, outlinePaint);
		canvas.drawLine(0, row57, offset35, row57, outlinePaint);
		canvas.drawLine(0, row63, offset35, row63, outlinePaint);

		path.reset();
		path.moveTo(0, row69);
		path.lineTo(offset18, row69);
		path.lineTo(offset21, height * 72 / 100);
		path.lineTo(offset24, row69);
		path.lineTo(offset40, row69);
		path.lineTo(offset45, row73);
		path.lineTo(halfWidth, row73);
		canvas.drawPath(path, outlinePaint);

		// Right-side traces mirror this scheme, starting at x width and measuring offsets back
		// from the right edge.
		path.reset();
		path.moveTo(width, row22);
		path.lineTo(width - offset18, row22);
		path.lineTo(width - offset21, height * 19 / 100);
		path.lineTo(width - offset24, row22);
		path.lineTo(width - offset40, row22);
		path.lineTo(width - offset45, height * 18 / 100);
		path.lineTo(halfWidth, height * 18 / 100);
		canvas.drawPath(path, outlinePaint);

		canvas.drawLine(width, row28, width - offset35, row28, outlinePaint);
		canvas.drawLine(width, row36, width - offset18, row36, outlinePaint);
		canvas.drawLine(width, row34, width - offset35, row34, outlinePaint);

		path.reset();
		path.moveTo(width, row41);
		path.lineTo(width - offset18, row41);
		path.lineTo(width - offset21, row44);
		path.lineTo(width - offset42, row44);
		path.lineTo(width - offset45, row41);
		path.lineTo(halfWidth, row41);
		canvas.drawPath(path, outlinePaint);

		canvas.drawLine(width, row47, width - offset15, row47, outlinePaint);

		path.reset();
		path.moveTo(width, row50);
		path.lineTo(width - offset15, row50);
		path.lineTo(width - offset18, height * 48 / 100);
		path.lineTo(width - offset21, row50);
		path.lineTo(width - offset30, row50);
		canvas.drawPath(path, outlinePaint);

		canvas.drawLine(width, row55, width - offset35, row55, outlinePaint);
		canvas.drawLine(width, row57, width - offset30, row57, outlinePaint);

		path.reset();
		path.moveTo(width, row63);
		path.lineTo(width - offset15, row63);
		path.lineTo(width - offset18, row61);
		path.lineTo(halfWidth, row61);
		canvas.drawPath(path, outlinePaint);

		canvas.drawLine(width, row67, width - offset30, row67, outlinePaint);
		canvas.drawLine(width, row69, width - offset35, row69, outlinePaint);

		
		// draw lights at the line ends
		outlinePaint.setColor(Color.parseColor(colors[1]));
		// Nodes are filled, unlike the stroked traces.
		outlinePaint.setStyle(Paint.Style.FILL);

		//draw outer lights
		canvas.drawCircle(offset35, row22, unit, outlinePaint);
		// Each node center sits on a trace end, either at one of the left offsets, at halfWidth,
		// or at a mirrored point measured from width.
		canvas.drawCircle(halfWidth, row30, unit, outlinePaint);
		canvas.drawCircle(offset35, row36, unit, outlinePaint);
		canvas.drawCircle(offset30, row41, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row50, unit, outlinePaint);
		canvas.drawCircle(offset35, row63, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row73, unit, outlinePaint);
		canvas.drawCircle(halfWidth, height*18/100, unit, outlinePaint);
		canvas.drawCircle(width-offset35, row28, unit, outlinePaint);
		canvas.drawCircle(width-offset35, row34, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row41, unit, outlinePaint);
		canvas.drawCircle(width-offset30, row50, unit, outlinePaint);
		canvas.drawCircle(width-offset35, row55, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row61, unit, outlinePaint);		
		canvas.drawCircle(width-offset35, row69, unit, outlinePaint);
		canvas.drawCircle(offset35, row57, unit, outlinePaint);

		//draw outer lights with glow
		outlinePaint.setColor(Color.parseColor(colors[1]));
		
		
		// The same 16 centers are painted again through the narrow blur, adding a soft halo around
		// each sharp node.
		outlinePaint.setMaskFilter(blurMaskFilterInner);
		
		canvas.drawCircle(offset35, row22, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row30, unit, outlinePaint);
		canvas.drawCircle(offset35, row36, unit, outlinePaint);
		canvas.drawCircle(offset30, row41, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row50, unit, outlinePaint);
		canvas.drawCircle(offset35, row63, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row73, unit, outlinePaint);
		canvas.drawCircle(halfWidth, height*18/100, unit, outlinePaint);
		canvas.drawCircle(width-offset35, row28, unit, outlinePaint);
		canvas.drawCircle(width-offset35, row34, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row41, unit, outlinePaint);
		canvas.drawCircle(width-offset30, row50, unit, outlinePaint);
		canvas.drawCircle(width-offset35, row55, unit, outlinePaint);
		canvas.drawCircle(halfWidth, row61, unit, outlinePaint);		
		canvas.drawCircle(width-offset35, row69, unit, outlinePaint);
		canvas.drawCircle(offset35, row57, unit, outlinePaint);

		// The filter is cleared because the next onDraw strokes the traces with this paint without
		// resetting it, which would blur them.
		outlinePaint.setMaskFilter(null);

	}

	/**
	 * Always true, so the custom branch in the constructor depends only on colorIndex and
	 * colorCustom.
	 */
	@Override
	public boolean hasCustomColors() {
		return true;
	}
}
