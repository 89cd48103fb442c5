/*
 * Draws a decorative background: a black fill, an outlined glyph made of polylines and arcs just
 * above the vertical middle, and step-shaped column patterns along the top and bottom quarters,
 * each capped by a dot. The constructor picks one ARGB color string, either a custom hex with a
 * fixed alpha prefix or an entry from getPossibleColorList. It also precomputes every coordinate
 * from the width and height it is passed, mostly as hundredths (unit) or fortieths (smallUnit) of
 * the width. onDraw reuses one Paint, Path and RectF and switches the paint's corner-rounding
 * effect and its stroke or fill style between sections, so the order of those switches matters.
 * Every shape uses the same translucent color and solid blur mask, which gives the lines a glow
 * against the black.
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

public class GlowShapeView extends ThemedBaseView {
	/**
	 * The constructor's int size arguments are stored as floats here, so every derived coordinate
	 * below uses float arithmetic.
	 */
	private final float height;
	private final float width;
	/**
	 * One hundredth of the width, so unit*84 means 84% across; for a width of 1080 this is 10.8
	 * px.
	 */
	private final float unit;
	/**
	 * One fortieth of the width (27 px for a width of 1080); the column grid and the dot radii are
	 * built from it.
	 */
	private final float smallUnit;
	private final float strokeWidth;
	private final float cornerRadius;
	private final BlurMaskFilter blurFilter;
	private final Paint strokePaint;
	/**
	 * arcBounds, path and cornerEffect are created once and reset or refilled in onDraw, so
	 * drawing creates none of these objects.
	 */
	private final RectF arcBounds;
	private final Path path;
	private final CornerPathEffect cornerEffect;
	/**
	 * Glyph x positions, mostly fixed percentages of the width. Several of them (smallOffset, gap,
	 * arcSpan, lowerX, the *Offset fields) also serve as vertical offsets from the y anchors, so
	 * the glyph's height follows the width rather than the height.
	 */
	private final float peakX;
	private final float innerLeft;
	private final float midRight;
	private final float lowerX;
	private final float rightInset;
	private final float leftTop;
	private final float leftBase;
	private final float rightEdge;
	private final float rightStep;
	private final float triUnit;
	private final float wideOffset;
	private final float smallOffset;
	private final float mediumOffset;
	private final float largeOffset;
	private final float tinyOffset;
	private final float arcSpan;
	private final float gap;
	/**
	 * Glyph y anchors as percentages of the height, all between 40% and 49%; despite the names,
	 * yDeepest (40%) is highest on screen and yTop (48%) the lowest.
	 */
	private final float yTop;
	private final float yMid;
	private final float yLow;
	private final float yBase;
	private final float yBottom;
	private final float yDeep;
	private final float hairline;
	private final float yUpper;
	private final float slitHeight;
	private final float yDeepest;
	private final float yFloor;
	/**
	 * Horizontal steps of the column grid, as multiples of smallUnit; for a width of 1080: A 54, B
	 * 81, wide 108, C 135, E 189, D 270 px.
	 */
	private final float gridStepWide;
	private final float gridStepA;
	private final float gridStepB;
	private final float gridStepC;
	private final float gridStepD;
	private final float gridStepE;
	private final float gridHalf;
	/**
	 * bandLeft sits at 75% of the width and bandRight at 65%, so bandRight is the left one of the
	 * pair.
	 */
	private final float bandLeft;
	private final float bandRight;
	private final float thirdWidth;
	private final float fifthWidth;
	private final float halfWidth;
	private final float eighthHeight;
	private final float sixthHeight;
	private final float quarterHeight;
	private final float seventhHeight;
	private final float ninthHeight;
	private final float tenthHeight;
	private final float yBandTop;
	private final float yCapTop;
	private final float dotRadius;
	private final float smallDotRadius;
	/**
	 * One-element color array; onDraw reads only index 0 and parses it on each draw.
	 */
	private final String[] colorStrings;


	/**
	 * A colorIndex of -1 together with a non-null hexColor selects a custom color; any other call
	 * takes a palette entry by index.
	 */
	public GlowShapeView(Context context, int width, int height, int colorIndex, String hexColor) {
		super(context);
		// hasCustomColors is overridden below to return true, so here the choice depends only on
		// colorIndex and hexColor. "#33" is prepended as the alpha byte, so hexColor must be six
		// hex digits without '#'. A bad string is not caught here; it makes Color.parseColor throw
		// later, in onDraw.
		if(hasCustomColors() && colorIndex==-1 && hexColor!=null){
			colorStrings = new String[]{"#33"+hexColor};
		}else{
			List<String[]> possibleColorList = getPossibleColorList();
			// An index outside the palette, or -1 with no hexColor, falls back to the first entry;
			// for example, 25 with the 20 entries below gives entry 0.
			if(possibleColorList != null && colorIndex>=0 && colorIndex<possibleColorList.size()){
				colorStrings = possibleColorList.get(colorIndex);
			}else {
				colorStrings = possibleColorList.get(0);
			}
		}
		this.width = width;
		this.height = height;
		this.unit = this.width/100f;
		this.smallUnit = this.width/40f;
		this.cornerRadius = unit*2;
		// Half a unit thick; several paths step back by this amount so that a return stroke lies
		// next to the outgoing one.
		this.strokeWidth = unit/2;

		this.peakX = unit*84;
		this.innerLeft = unit*62;
		this.smallOffset = unit*20;
		this.midRight = unit*77;
		this.arcSpan = unit*50;
		this.gap = unit*21;
		this.lowerX = unit*55;
		this.tinyOffset = unit*4;
		this.mediumOffset = unit*6;
		this.largeOffset = unit*7;
		this.rightInset = unit*73;
		this.leftTop = unit*68;
		this.leftBase = unit*71;
		this.rightEdge = unit*82;
		this.rightStep = unit*81;
		this.triUnit = unit*3;
		this.wideOffset = unit*30;

		// The int parameter is multiplied before the float division, e.g. 1920*48/100f = 921.6.
		this.yTop = height*48/100f;
		this.yMid = height*46/100f;
		this.yLow = height*44/100f;
		this.yBase = height*45/100f;
		this.yBottom = height*41/100f;
		this.yDeep = height*43/100f;
		// Small vertical nudges: 9.6 px and 6.4 px for a height of 1920.
		this.hairline = this.height/200f;
		this.yUpper = height*47/100f;
		this.slitHeight = this.height/300f;
		this.yDeepest = height*40/100f;
		this.yFloor = height*42/100f;

		this.gridStepWide = smallUnit*4;
		this.gridStepA = smallUnit*2;
		this.gridStepB = smallUnit*3;
		this.gridStepC = smallUnit*5;
		this.gridStepD = smallUnit*10;
		this.gridStepE = smallUnit*7;
		this.gridHalf = gridStepB/2;
		// Takes three quarters of the int width parameter; 810 px for a width of 1080.
		this.bandLeft = width*3/4f;
		this.bandRight = width*65/100f;
		this.thirdWidth = this.width/3f;
		this.fifthWidth = this.width/5f;
		this.halfWidth = this.width/2f;
		// Fractions of the height that set the step heights of the columns; the bottom columns
		// count up from the bottom edge and the top ones down from 0.
		this.eighthHeight = this.height/8f;
		this.sixthHeight = this.height/6f;
		this.quarterHeight = this.height/4f;
		this.seventhHeight = this.height/7f;
		this.ninthHeight = this.height/9f;
		this.tenthHeight = this.height/10f;
		// 85% and 15% mirror each other around the middle, like the bottom and top column sets.
		this.yBandTop = height*85/100f;
		this.yCapTop = height*15/100f;
		// The dots are 13.5 px and 9 px in radius for a width of 1080.
		this.dotRadius = smallUnit/2;
		this.smallDotRadius = smallUnit/3;
		this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.arcBounds = new RectF();
		this.cornerEffect = new CornerPathEffect(cornerRadius);
		// SOLID draws the shape's interior opaque and blurs only outside its edge; the 8 px radius
		// is fixed and does not scale with the view size.
		this.blurFilter = new BlurMaskFilter(8f, BlurMaskFilter.Blur.SOLID);
	}

	@Override
	public boolean hasCustomColors(){
		// Always true, so the constructor's custom-hex branch can be taken.
		return true;
	}
	@Override
	public List<String[]> getPossibleColorList(){
		List<String[]> list = new LinkedList<>();
		list.add(new String[]{"#2600FFFF"});
		list.add(new String[]{"#26FF0000"});
		list.add(new String[]{"#26FFCD02"});
		list.add(new String[]{"#260BD318"});
		list.add(new String[]{"#2687CEFA"});
		list.add(new String[]{"#26b3ffb3"});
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

		// Background
		canvas.drawColor(Color.BLACK);

		// Common stroke setup
		strokePaint.setColor(Color.parseColor(colorStrings[0]));
		// This is reset on every draw because the dot section at the end leaves the paint set to
		// FILL.
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setMaskFilter(blurFilter);
		strokePaint.setPathEffect(cornerEffect);

		// === Main icon outer shape ===
		path.reset();
		// Outer glyph contour; it starts at (89%, 49% of height), and the inner notch later ends
		// at this same point, which visually closes the outline.
		path.moveTo(unit*89, height*49/100f);
		path.lineTo(peakX, yTop);
		path.lineTo(unit*80, yTop);

		// Left edge down
		path.lineTo(unit*78, yMid);
		path.lineTo(innerLeft, yLow);

		// Inner arc (up-left)
		arcBounds.set(unit*52, yLow, unit*72, yLow+smallOffset);
		// The arc's top point, (62%, yLow), equals the current point, so forceMoveTo opens no gap
		// and only starts a new contour. The sweep of -180 runs counterclockwise from the top,
		// through the left side, to the bottom.
		path.arcTo(arcBounds, 270, -180, true);
		path.lineTo(midRight, yBase+smallOffset);
		arcBounds.set(innerLeft, yBase+smallOffset, unit*92, yBase+arcSpan);
		// The bounds are centered at 77%, so the arc starts exactly at the point just reached and
		// sweeps clockwise to the right edge at 92%.
		path.arcTo(arcBounds, 270, 90, true);
		arcBounds.set(innerLeft, yBase+gap, unit*92, yBase+arcSpan);
		path.arcTo(arcBounds, 0, -90, true);
		arcBounds.set(unit*67, yBase+gap, unit*87, yBase+lowerX);
		path.arcTo(arcBounds, 270, 90, true);
		arcBounds.set(unit*67, yBase+unit*22, unit*87, yBase+lowerX);
		path.arcTo(arcBounds, 0, -90, true);
		path.lineTo(unit*70, yBase+gap);
		path.lineTo(innerLeft, yBase+smallOffset);

		// Lower curved arc
		arcBounds.set(arcSpan, yBase-tinyOffset, unit*74, yBase+smallOffset);
		// The arc starts at the bottom of its bounds, (62%, yBase+20 units), which is the current
		// point, and sweeps 155° clockwise past the left side.
		path.arcTo(arcBounds, 90, 155, true);
		path.lineTo(lowerX, yBottom-tinyOffset);

		// Bottom sequence
		path.lineTo(unit*45, yBottom-unit*5);
		path.lineTo(unit*37, yBottom-mediumOffset);
		path.lineTo(smallOffset, yBottom-mediumOffset);
		path.lineTo(unit*35, yBottom-largeOffset);
		path.lineTo(unit*49, yBottom-largeOffset);
		path.lineTo(unit*57, yBottom-mediumOffset);

		// Right arc
		arcBounds.set(unit*57, yBottom-unit*15, rightInset, yLow-cornerRadius);
		// The arc runs from 185° back to 90°, so it ends at the bottom middle of its bounds, (65%,
		// yLow minus two units), before the final two steps.
		path.arcTo(arcBounds, 185, -95, true);

		path.lineTo(leftTop, yLow-unit);
		path.lineTo(leftBase, yLow);
		canvas.drawPath(path, strokePaint);

		// === Middle detail lines (no corners) ===
		strokePaint.setPathEffect(null);
		path.reset();
		path.moveTo(leftBase, yLow);
		path.lineTo(leftBase, yDeep);
		path.lineTo(rightInset, yLow);
		path.lineTo(rightInset, yDeep);
		path.lineTo(unit*76, yBase-hairline);
		path.lineTo(unit*76, yDeep);
		path.lineTo(unit*79, yBase);
		path.lineTo(rightEdge, yBase);
		path.lineTo(peakX, yMid);
		canvas.drawPath(path, strokePaint);
		// Restored for the notch, which ends back at the outer contour's starting point.
		strokePaint.setPathEffect(cornerEffect);

		// === Inner notch ===
		path.reset();
		path.moveTo(peakX, yMid);
		path.lineTo(peakX+strokeWidth, yUpper);
		path.lineTo(unit*88, yUpper);
		path.lineTo(unit*90, yUpper-slitHeight);
		path.lineTo(unit*88, yTop-slitHeight);
		path.lineTo(unit*89, height*49/100f);
		canvas.drawPath(path, strokePaint);

		// === Slit ===
		strokePaint.setPathEffect(null);
		path.reset();
		path.moveTo(rightStep, yMid-slitHeight);
		path.lineTo(unit*83, yMid+slitHeight);
		path.lineTo(rightEdge-strokeWidth, yUpper-slitHeight);
		path.close();
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(rightStep, yMid-slitHeight);
		path.lineTo(unit*83, yMid+slitHeight);
		path.lineTo(rightEdge-strokeWidth, yUpper-slitHeight);
		path.close();
		canvas.drawPath(path, strokePaint);
		strokePaint.setPathEffect(cornerEffect);
		// === Center valley ===
		path.reset();
		// A closed contour that visits (leftTop, yDeepest) twice with (65%, yDeepest) in between,
		// which draws a spike out and back.
		path.moveTo(unit*80, yBase-hairline);
		path.lineTo(midRight, yDeep-hairline);
		path.lineTo(unit*72, yBottom-hairline);
		path.lineTo(leftTop, yDeepest);
		path.lineTo(unit*65, yDeepest);
		path.lineTo(leftTop, yDeepest);
		path.lineTo(rightInset, yBottom-hairline);
		path.lineTo(midRight, yFloor);
		path.lineTo(rightStep, yBase-hairline);
		path.close();
		canvas.drawPath(path, strokePaint);

		// === Left curve ===
		path.reset();
		// An open polyline that sweeps left to 12% and returns slightly higher.
		path.moveTo(unit*54, yBottom-triUnit);
		path.lineTo(unit*46, yBottom-cornerRadius);
		path.lineTo(unit*38, yBottom-unit);
		path.lineTo(wideOffset, yBottom);
		path.lineTo(unit*22, yBottom+cornerRadius);
		path.lineTo(unit*12, yFloor+triUnit);
		path.lineTo(smallOffset, yFloor+unit);
		path.lineTo(wideOffset, yFloor-unit);
		path.lineTo(unit*40, yFloor-unit*3/2f);
		path.lineTo(lowerX, yFloor-unit*7/2f);
		canvas.drawPath(path, strokePaint);

		// Joins the polyline's first and last points with a separate straight line; the path
		// itself stays open.
		canvas.drawLine(unit*54, yBottom-triUnit, lowerX, yFloor-unit*7/2f, strokePaint);

		// === Bottom spiral ===
		path.reset();
		path.moveTo(lowerX, yDeep-triUnit);
		path.lineTo(unit*40, yDeep+unit);
		path.lineTo(wideOffset, yDeep+tinyOffset);
		path.lineTo(unit*25, yDeep+mediumOffset);
		path.lineTo(smallOffset, yDeep+unit*8);
		path.lineTo(unit*25, yDeep+largeOffset-strokeWidth);
		path.lineTo(wideOffset, yDeep+mediumOffset- strokeWidth);
		path.lineTo(unit*40, yDeep+triUnit- strokeWidth);
		path.lineTo(unit*56- strokeWidth, yDeep- strokeWidth);
		canvas.drawPath(path, strokePaint);
		canvas.drawLine(lowerX, yDeep-triUnit, unit*56- strokeWidth, yDeep- strokeWidth, strokePaint);

		// === Bottom bands ===
		strokePaint.setPathEffect(null);
		path.reset();
		// For a 1080x1920 view this starts at (810, 1920), rises to 1680, steps left to 702, rises
		// to 1600, returns to 810 and ends at 1440 (height minus a quarter).
		path.moveTo(bandLeft, height);
		path.lineTo(bandLeft, height-eighthHeight);
		path.lineTo(bandRight, height-eighthHeight);
		path.lineTo(bandRight, height-sixthHeight);
		path.lineTo(bandLeft, height-sixthHeight);
		path.lineTo(bandLeft, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		// === Columns ===
		path.reset();
		path.moveTo(bandLeft+gridStepWide, height);
		path.lineTo(bandLeft+gridStepWide, height-seventhHeight);
		path.lineTo(halfWidth+gridStepWide, height-seventhHeight);
		path.lineTo(halfWidth+gridStepWide, height-quarterHeight);
		path.lineTo(halfWidth+gridStepWide, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(bandLeft+gridStepA, height);
		path.lineTo(bandLeft+gridStepA, height-ninthHeight);
		path.lineTo(halfWidth+gridStepA, height-ninthHeight);
		path.lineTo(halfWidth+gridStepA, height-quarterHeight);
		path.lineTo(halfWidth+gridStepA, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(bandLeft-gridStepWide, height);
		path.lineTo(bandLeft-gridStepWide, height-eighthHeight);
		path.lineTo(bandLeft+gridStepB, height-eighthHeight);
		path.lineTo(bandLeft+gridStepB, height-quarterHeight);
		path.lineTo(bandLeft+gridStepB, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth-smallUnit, height);
		path.lineTo(halfWidth-smallUnit, height-sixthHeight);
		path.lineTo(bandLeft+gridHalf, height-sixthHeight);
		path.lineTo(bandLeft+gridHalf, height-quarterHeight);
		path.lineTo(bandLeft+gridHalf, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		// === Vertical pair ===
		path.reset();
		path.moveTo(halfWidth-gridStepA, height);
		path.lineTo(halfWidth-gridStepA, height-eighthHeight);
		path.lineTo(halfWidth-gridStepC, height-eighthHeight);
		path.lineTo(halfWidth-gridStepC, height-sixthHeight);
		path.lineTo(halfWidth-gridStepB, height-sixthHeight);
		path.lineTo(halfWidth-gridStepB, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth-gridStepA, height);
		path.lineTo(halfWidth-gridStepA, height-eighthHeight);
		path.lineTo(halfWidth-gridStepC, height-eighthHeight);
		path.lineTo(halfWidth-gridStepC, height-sixthHeight);
		path.lineTo(halfWidth-gridStepB, height-sixthHeight);
		path.lineTo(halfWidth-gridStepB, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		// === Offset columns ===
		path.reset();
		path.moveTo(halfWidth+gridStepA, height);
		path.lineTo(halfWidth+gridStepA, height-tenthHeight);
		path.lineTo(thirdWidth- gridStepC, height-tenthHeight);
		path.lineTo(thirdWidth- gridStepC, height-sixthHeight);
		path.lineTo(thirdWidth- gridStepB, height-sixthHeight);
		path.lineTo(thirdWidth- gridStepB, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		// Right-edge columns at width minus smallUnit (1053 px for a width of 1080) and width
		// minus gridStepB.
		path.moveTo(width-smallUnit, height);
		path.lineTo(width-smallUnit, height-tenthHeight);
		path.lineTo(width- gridStepC, height-tenthHeight);
		path.lineTo(width- gridStepC, height-seventhHeight);
		path.lineTo(width- gridStepB, height-seventhHeight);
		path.lineTo(width- gridStepB, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.moveTo(width- gridStepB, height);
		path.lineTo(width- gridStepB, height-seventhHeight);
		path.lineTo(width-smallUnit, height-seventhHeight);
		path.lineTo(width-smallUnit, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth-smallUnit, height);
		path.lineTo(halfWidth-smallUnit, height-eighthHeight);
		path.lineTo(thirdWidth- gridStepD, height-eighthHeight);
		path.lineTo(thirdWidth- gridStepD, height-sixthHeight);
		path.lineTo(thirdWidth- gridStepE, height-sixthHeight);
		path.lineTo(thirdWidth- gridStepE, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		// === Lower center column ===
		path.reset();
		// For a 1080x1920 view this rises at x 333 to yBandTop (1632), steps to x 387, and ends at
		// 1440.
		path.moveTo(thirdWidth-smallUnit, height);
		path.lineTo(thirdWidth-smallUnit, yBandTop);
		path.lineTo(thirdWidth+smallUnit, yBandTop);
		path.lineTo(thirdWidth+smallUnit, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(fifthWidth, height);
		path.lineTo(fifthWidth, yBandTop);
		path.lineTo(thirdWidth-smallUnit, yBandTop);
		path.lineTo(thirdWidth-smallUnit, height-quarterHeight);
		canvas.drawPath(path, strokePaint);

		// === Top bands (vertically mirrored) ===
		path.moveTo(bandLeft, 0);
		path.lineTo(bandLeft, eighthHeight);
		path.lineTo(bandRight, eighthHeight);
		path.lineTo(bandRight, sixthHeight);
		path.lineTo(bandLeft, sixthHeight);
		path.lineTo(bandLeft, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(bandLeft+gridStepWide, 0);
		path.lineTo(bandLeft+gridStepWide, seventhHeight);
		path.lineTo(halfWidth+gridStepWide, seventhHeight);
		path.lineTo(halfWidth+gridStepWide, quarterHeight);
		path.lineTo(halfWidth+gridStepWide, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(bandLeft+gridStepA, 0);
		path.lineTo(bandLeft+gridStepA, ninthHeight);
		path.lineTo(halfWidth+gridStepA, ninthHeight);
		path.lineTo(halfWidth+gridStepA, quarterHeight);
		path.lineTo(halfWidth+gridStepA, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(bandLeft-gridStepWide, 0);
		path.lineTo(bandLeft-gridStepWide, eighthHeight);
		path.lineTo(bandLeft+gridStepB, eighthHeight);
		path.lineTo(bandLeft+gridStepB, quarterHeight);
		path.lineTo(bandLeft+ gridStepB, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth-smallUnit, 0);
		path.lineTo(halfWidth-smallUnit, sixthHeight);
		path.lineTo(bandLeft+gridHalf, sixthHeight);
		path.lineTo(bandLeft+gridHalf, quarterHeight);
		path.lineTo(bandLeft+gridHalf, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth-gridStepA, 0);
		path.lineTo(halfWidth-gridStepA, eighthHeight);
		path.lineTo(halfWidth-gridStepC, eighthHeight);
		path.lineTo(halfWidth-gridStepC, sixthHeight);
		path.lineTo(halfWidth-gridStepB, sixthHeight);
		path.lineTo(halfWidth-gridStepB, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth-gridStepA, 0);
		path.lineTo(halfWidth-gridStepA, eighthHeight);
		path.lineTo(halfWidth-gridStepC, eighthHeight);
		path.lineTo(halfWidth-gridStepC, sixthHeight);
		path.lineTo(halfWidth-gridStepB, sixthHeight);
		path.lineTo(halfWidth-gridStepB, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth+gridStepA, 0);
		path.lineTo(halfWidth+gridStepA, tenthHeight);
		path.lineTo(thirdWidth-gridStepC, tenthHeight);
		path.lineTo(thirdWidth-gridStepC, sixthHeight);
		path.lineTo(thirdWidth-gridStepB, sixthHeight);
		path.lineTo(thirdWidth-gridStepB, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(width-smallUnit, 0);
		path.lineTo(width-smallUnit, tenthHeight);
		path.lineTo(width-gridStepC, tenthHeight);
		path.lineTo(width-gridStepC, seventhHeight);
		path.lineTo(width-gridStepB, seventhHeight);
		path.lineTo(width-gridStepB, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.moveTo(width-gridStepB, 0);
		path.lineTo(width-gridStepB, seventhHeight);
		path.lineTo(width-smallUnit, seventhHeight);
		path.lineTo(width-smallUnit, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(halfWidth-smallUnit, 0);
		path.lineTo(halfWidth-smallUnit, eighthHeight);
		path.lineTo(thirdWidth-gridStepD, eighthHeight);
		path.lineTo(thirdWidth-gridStepD, sixthHeight);
		path.lineTo(thirdWidth-gridStepE, sixthHeight);
		path.lineTo(thirdWidth-gridStepE, quarterHeight);
		canvas.drawPath(path, strokePaint);

		// === Upper center column ===
		path.reset();
		path.moveTo(thirdWidth-smallUnit, 0);
		path.lineTo(thirdWidth-smallUnit, yCapTop);
		path.lineTo(thirdWidth+smallUnit, yCapTop);
		path.lineTo(thirdWidth+smallUnit, quarterHeight);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(fifthWidth, 0);
		path.lineTo(fifthWidth, yCapTop);
		path.lineTo(thirdWidth-smallUnit, yCapTop);
		path.lineTo(thirdWidth-smallUnit, quarterHeight);
		canvas.drawPath(path, strokePaint);

		// === Circles (dots) ===
		strokePaint.setStyle(Paint.Style.FILL);

		// Each dot sits on the inner end of one of the top columns; for example, the first two cap
		// the upper center column at thirdWidth plus or minus smallUnit.
		canvas.drawCircle(thirdWidth-smallUnit, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(thirdWidth+smallUnit, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(thirdWidth-gridStepE, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(width-smallUnit, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(width-gridStepB, quarterHeight, dotRadius, strokePaint);

		canvas.drawCircle(thirdWidth-gridStepB, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(halfWidth-gridStepB, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(halfWidth-gridStepB, quarterHeight, dotRadius, strokePaint);
		// The two smaller dots cap the columns ending at bandLeft+gridHalf and bandLeft+gridStepB.
		canvas.drawCircle(bandLeft+gridHalf, quarterHeight, smallDotRadius, strokePaint);
		canvas.drawCircle(bandLeft+gridStepB, quarterHeight, smallDotRadius, strokePaint);
		canvas.drawCircle(halfWidth+gridStepA, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(halfWidth+gridStepWide, quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(bandLeft, quarterHeight, dotRadius, strokePaint);

		// The same dot layout at height minus quarterHeight caps the ends of the bottom columns.
		canvas.drawCircle(thirdWidth-smallUnit, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(thirdWidth+smallUnit, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(thirdWidth-gridStepE, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(width-smallUnit, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(width-gridStepB, height-quarterHeight, dotRadius, strokePaint);

		canvas.drawCircle(thirdWidth-gridStepB, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(halfWidth-gridStepB, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(halfWidth-gridStepB, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(bandLeft+gridHalf, height-quarterHeight, smallDotRadius, strokePaint);
		canvas.drawCircle(bandLeft+gridStepB, height-quarterHeight, smallDotRadius, strokePaint);
		canvas.drawCircle(halfWidth+gridStepA, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(halfWidth+gridStepWide, height-quarterHeight, dotRadius, strokePaint);
		canvas.drawCircle(bandLeft, height-quarterHeight, dotRadius, strokePaint);
	}

}
