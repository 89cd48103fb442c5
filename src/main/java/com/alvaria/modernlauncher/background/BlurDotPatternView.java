/*
 * Paints a black background with faint random specks, five pulsing glow sparkles and seven blurred
 * open polylines that fan out around the middle of the view. The constructor picks a three-color
 * scheme and precomputes coordinates as percentages of the view's width (size) and height, so
 * onDraw replays fixed geometry. Each onDraw call first runs setWallPaper165, which advances the
 * sparkle counters and draws specks and sparkles, then strokes the polylines on top with
 * strokePaint. Sparkle phase and position fields persist between draws, so each pulse moves one
 * step forward per frame drawn.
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

public class BlurDotPatternView extends ThemedBaseView {
	/**
	 * Width used for horizontal fractions and for dot and stroke sizes; it must be at least 1
	 * because it bounds Random.nextInt.
	 */
	private final float size;
	private final float height;
	/**
	 * Three color strings: [0] for the blurred glow and polyline strokes, [1] for sparkle cores,
	 * [2] for background specks.
	 */
	private final String[] colorScheme;
	
	private final Paint strokePaint;
	private final Paint fillPaint;
	/**
	 * Wide soft blur for the sparkle glow cross; the solid blur keeps an unblurred stroke core
	 * with a halo around the polylines.
	 */
	private final BlurMaskFilter blurWide;
	private final BlurMaskFilter blurSolid;
	private final Path path;
	/**
	 * Unseeded, so the speck layout and sparkle spots differ on each draw and each run.
	 */
	private final Random random;
	private final float halfHeight;
	
	/**
	 * All three scale with size: for size 1080 the speck radius is 5.4, dotSize is 27 and
	 * dotHalfSize is 13.5, the peak a sparkle phase climbs to.
	 */
	private final float dotRadius;
	private final float dotSize;
	private final float dotHalfSize;
	/**
	 * Per-sparkle state: phase is the radius passed to drawDot, X/Y is the center, and phaseUp is
	 * true while the phase is shrinking. Positions start at 0, so each sparkle sits at the
	 * top-left corner until its first relocation.
	 */
	private float dotPhase1;
	private float dotX1;
	private float dotY1;
	private Boolean phaseUp1;
	private float dotPhase2;
	private float dotX2;
	private float dotY2;
	private Boolean phaseUp2;
	private float dotPhase3;
	private float dotX3;
	private float dotY3;
	private Boolean phaseUp3;
	private float dotPhase4;
	private float dotX4;
	private float dotY4;
	private Boolean phaseUp4;
	private float dotPhase5;
	private float dotX5;
	private float dotY5;
	private Boolean phaseUp5;
	
	/**
	 * Cached size*N/100 values, with N taken from the name, shared by several polyline vertices;
	 * size 1080 gives x48 = 518.4.
	 */
	private final float x48;
	private final float x51;
	private final float x45;
	private final float x47;
	private final float x55;
	private final float x60;
	private final float x35;
	private final float x90;
	
	/**
	 * Same scheme as the x values, but as fractions of height.
	 */
	private final float y48;
	private final float y46;
	private final float y54;
	private final float y49;
	private final float y51;

	/**
	 * Scratch value rewritten at the start of each drawDot call and read only inside it.
	 */
	private float lineHalfLength;

	public BlurDotPatternView(Context context, int size, int height, int colorScheme, String sharedColor) {
		super(context);
		// Staggered start phases keep the five sparkles from pulsing in step; the negative ones
		// need several draws before their radius turns positive.
		this.dotPhase1 = 0;
		this.dotPhase2 = -4;
		this.dotPhase3 = -2;
        this.dotPhase4 = -6;
		this.dotPhase5 = -8;
        this.phaseUp1 = false;
        this.phaseUp2 = false;
        this.phaseUp3 = false;
        this.phaseUp4 = false;
        this.phaseUp5 = false;
        // A caller-supplied hex color with colorScheme -1 yields three prefixed variants of it, in
        // the same slot order as the built-in list.
        if (this.hasCustomColors() && colorScheme == -1 && sharedColor != null) {
            this.colorScheme = new String[]{"#33" + sharedColor, "#" + sharedColor, "#80" + sharedColor};
        } else {
            List<String[]> colorList = getPossibleColorList();
            // Any other out-of-range index, including -1 without a shared color, falls back to
            // entry 0; for example, index 25 with 20 entries picks entry 0.
            if (colorList != null && colorScheme >= 0 && colorScheme < colorList.size()) {
                this.colorScheme = colorList.get(colorScheme);
            } else {
                this.colorScheme = colorList.get(0);
            }
        }

		this.size = size;
		this.height = height;
	    this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    this.blurWide = new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL);
	    this.blurSolid = new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID);
	    this.random = new Random();
	    
	    // onDraw overwrites the width, color, style and path effect set here before strokePaint
	    // draws anything.
	    strokePaint.setStrokeWidth(3);
		strokePaint.setColor(Color.parseColor(this.colorScheme[0]));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setPathEffect(new CornerPathEffect(30));
		this.path = new Path();
		this.halfHeight = this.height/2f;
		
		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.dotRadius = this.size / 200f;
		this.dotSize = this.size / 40f;
		this.dotHalfSize = this.dotSize / 2f;
		
		this.x48 = size * 48 / 100f;
		this.x51 = size * 51 / 100f;
		this.x45 = size * 45 / 100f;
		this.x47 = size * 47 / 100f;
		this.x55 = size * 55 / 100f;
		this.x60 = size * 60 / 100f;
		this.x35 = size * 35 / 100f;
		this.x90 = size * 90 / 100f;
		
		this.y48 = height * 48 / 100f;
		this.y46 = height * 46 / 100f;
		this.y54 = height * 54 / 100f;
		this.y49 = height * 49 / 100f;
		this.y51 = height * 51 / 100f;
	}
	
	/**
	 * Draws an opaque core in [1], then a blurred cross in [0] whose very thick stroke, 8 *
	 * (radius + 2), spreads into a glow. Example: radius 10 gives half-length 12 and stroke width
	 * 96. The paint's mask filter is cleared again before returning, so the next frame's speck loop
	 * draws unblurred.
	 */
	private void drawDot(Canvas canvas, Paint paint, float x, float y, float radius, float strokeWidth) {
		this.lineHalfLength = radius + 2;
		paint.setMaskFilter(null);
		paint.setColor(Color.parseColor(this.colorScheme[1]));
		canvas.drawCircle(x, y, radius, paint);
		paint.setColor(Color.parseColor(this.colorScheme[0]));
		paint.setStrokeWidth(this.lineHalfLength * 8);
		paint.setMaskFilter(this.blurWide);
		canvas.drawLine(x - this.lineHalfLength, y, x + this.lineHalfLength, y, paint);
		canvas.drawLine(x, y - this.lineHalfLength, x, y + this.lineHalfLength, paint);
		paint.setMaskFilter(null);
		paint.setStrokeWidth(strokeWidth/3);
	}
	
	/**
	 * Draws the background layer: specks, then one step of each sparkle's pulse, then all five
	 * sparkles. onDraw calls it before the polylines so that they paint over it.
	 */
	private void setWallPaper165(Canvas canvas) {
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setDither(true);
		this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
		this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
		this.fillPaint.setStrokeWidth(3);
		
		fillPaint.setColor(Color.parseColor(this.colorScheme[2]));
		// Draws size/3 specks at fresh random positions on each call, so the speck field changes
		// every draw; size 1080 gives 360 specks.
		for(int dotCount = 0; dotCount < this.size/3; dotCount++) {
			canvas.drawCircle(random.nextInt((int) this.size),  random.nextInt((int) this.height), this.dotRadius, fillPaint);
		}
		fillPaint.setColor(Color.parseColor(this.colorScheme[1]));
		// drawDot replaces this width before drawing its cross and leaves it at dotSize/3
		// afterward.
		fillPaint.setStrokeWidth(this.dotSize/2);
		// Each sparkle grows to half the dot size, then shrinks and jumps to a new random spot
		if(!phaseUp1) {
			this.dotPhase1 += 1;
			if(this.dotPhase1 >= this.dotHalfSize) {
				phaseUp1 = true;
			}
		} else {
			this.dotPhase1 -= 1;
			if(this.dotPhase1 <= 0) {
				phaseUp1 = false;
				this.dotX1 = random.nextInt((int) this.size);
				this.dotY1 = random.nextInt((int) this.height);
			}
		}
		// Sparkles 2 to 5 use lower floors (-2, -5, -6, -8), which lengthens their cycles and
		// keeps them out of sync. Sparkle 2 starts at -4 and needs 18 draws to first peak at 14,
		// then repeats 16 draws down and 16 up.
		if(!phaseUp2) {
			this.dotPhase2 += 1;
			if(this.dotPhase2 >= this.dotHalfSize) {
				phaseUp2 = true;
			}
		} else {
			this.dotPhase2 -= 1;
			if(this.dotPhase2 <= -2) {
				phaseUp2 = false;
				this.dotX2 = random.nextInt((int) this.size);
				this.dotY2 = random.nextInt((int) this.height);
			}
		}
		if(!phaseUp3) {
			this.dotPhase3 += 1;
			if(this.dotPhase3 >= this.dotHalfSize) {
				phaseUp3 = true;
			}
		} else {
			this.dotPhase3 -= 1;
			if(this.dotPhase3 <= -5) {
				phaseUp3 = false;
				this.dotX3 = random.nextInt((int) this.size);
				this.dotY3 = random.nextInt((int) this.height);
			}
		}
		if(!phaseUp4) {
			this.dotPhase4 += 1;
			if(this.dotPhase4 >= this.dotHalfSize) {
				phaseUp4 = true;
			}
		} else {
			this.dotPhase4 -= 1;
			if(this.dotPhase4 <= -6) {
				phaseUp4 = false;
				this.dotX4 = random.nextInt((int) this.size);
				this.dotY4 = random.nextInt((int) this.height);
			}
		}
		if(!phaseUp5) {
			this.dotPhase5 += 1;
			if(this.dotPhase5 >= this.dotHalfSize) {
				phaseUp5 = true;
			}
		} else {
			this.dotPhase5 -= 1;
			if(this.dotPhase5 <= -8) {
				phaseUp5 = false;
				this.dotX5 = random.nextInt((int) this.size);
				this.dotY5 = random.nextInt((int) this.height);
			}
		}
		// Drawn after all the updates, so each sparkle appears at its new phase; one relocated in
		// this draw shows at its new spot with its phase at the floor.
		drawDot(canvas, fillPaint, this.dotX1, this.dotY1, this.dotPhase1, this.dotSize);
		drawDot(canvas, fillPaint, this.dotX2, this.dotY2, this.dotPhase2, this.dotSize);
		drawDot(canvas, fillPaint, this.dotX3, this.dotY3, this.dotPhase3, this.dotSize);
		drawDot(canvas, fillPaint, this.dotX4, this.dotY4, this.dotPhase4, this.dotSize);
		drawDot(canvas, fillPaint, this.dotX5, this.dotY5, this.dotPhase5, this.dotSize);
	}

	@Override
    public boolean hasCustomColors() {
        return true;
    }

	@Override
	public List<String[]> getPossibleColorList() {
        List<String[]> possibleTestColors = new LinkedList<>();
        possibleTestColors.add(new String[]{"#2687CEFA","#87CEFA","#7387CEFA"});
        possibleTestColors.add(new String[]{"#26FFCD02","#FFCD02","#73FFCD02"});
        possibleTestColors.add(new String[]{"#260BD318","#0BD318","#730BD318"});
        possibleTestColors.add(new String[]{"#26FF0000","#FF0000","#73FF0000"});
        possibleTestColors.add(new String[]{"#2601FDD7","#01FDD7","#7301FDD7"});
        possibleTestColors.add(new String[]{"#26FF2D55","#FF2D55","#73FF2D55"});
        possibleTestColors.add(new String[]{"#26C86EDF","#C86EDF","#73C86EDF"});
        possibleTestColors.add(new String[]{"#26808000","#808000","#73808000"});
        possibleTestColors.add(new String[]{"#26F0A30A","#F0A30A","#73F0A30A"});
        possibleTestColors.add(new String[]{"#26A04000","#A04000","#73A04000"});
        possibleTestColors.add(new String[]{"#26CCCCCC","#CCCCCC","#73CCCCCC"});
        possibleTestColors.add(new String[]{"#2676608A","#76608A","#7376608A"});
        possibleTestColors.add(new String[]{"#2687794E","#87794E","#7387794E"});
        possibleTestColors.add(new String[]{"#26D80073","#D80073","#73D80073"});
        possibleTestColors.add(new String[]{"#266D8764","#6D8764","#736D8764"});
        possibleTestColors.add(new String[]{"#26825A2C","#825A2C","#73825A2C"});
        possibleTestColors.add(new String[]{"#264d79ff","#4d79ff","#734d79ff"});
        possibleTestColors.add(new String[]{"#26ff6600","#ff6600","#73ff6600"});
        possibleTestColors.add(new String[]{"#266A00FF","#6A00FF","#736A00FF"});
        possibleTestColors.add(new String[]{"#261BA1E2","#1BA1E2","#731BA1E2"});
        return possibleTestColors;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Clears to black on every frame, because the specks and sparkles are repainted at new
		// positions rather than erased.
		canvas.drawColor(Color.BLACK);
		this.setWallPaper165(canvas);
		// Resets each strokePaint attribute the constructor set, so the polylines get a solid
		// blur, no corner rounding and a width that scales with size (7.2 for size 1080).
		this.strokePaint.setColor(Color.parseColor(this.colorScheme[0]));
		
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(this.size / 150f);
	    this.strokePaint.setPathEffect(null);
	    this.strokePaint.setMaskFilter(this.blurSolid);
	    
		// Each of the seven polylines reuses the one Path: reset it, add five vertices, then
		// stroke it without closing. The vertices mix cached fractions with inline size*N/100
		// values.
		this.path.reset();
	    this.path.moveTo(this.x48, this.y48);
	    this.path.lineTo(this.x51, this.y46);
	    this.path.lineTo(this.x51, this.y54);
	    this.path.lineTo(this.x45, this.halfHeight);
	    this.path.lineTo(this.x47, this.y49);
	    canvas.drawPath(this.path, this.strokePaint);
	    
	    this.path.reset();
		this.path.moveTo(this.size * 49 / 100f, this.height * 47 / 100f);
		this.path.lineTo(this.x47, this.y46);
		this.path.lineTo(this.x47, this.y54);
		this.path.lineTo(this.size * 57 / 100f, this.halfHeight);
		this.path.lineTo(this.size * 53 / 100f, this.y48);
		canvas.drawPath(this.path, this.strokePaint);
	    
		this.path.reset();
		this.path.moveTo(this.size * 50 / 100f, this.height * 45 / 100f);
		this.path.lineTo(this.x55, this.height * 43 / 100f);
		this.path.lineTo(this.x55, this.height * 57 / 100f);
		this.path.lineTo(this.size * 40 / 100f, this.halfHeight);
		this.path.lineTo(this.size * 42 / 100f, this.y49);
	    canvas.drawPath(this.path, this.strokePaint);
	    
		this.path.reset();
		this.path.moveTo(this.x45, this.height * 42 / 100f);
		this.path.lineTo(this.x45, this.height * 40 / 100f);
		this.path.lineTo(this.size * 65 / 100f, this.halfHeight);
		this.path.lineTo(this.x45, this.height * 60 / 100f);
		this.path.lineTo(this.x45, this.y51);
	    canvas.drawPath(this.path, this.strokePaint);
	    
		this.path.reset();
		this.path.moveTo(this.x45, this.height * 56 / 100f);
		this.path.lineTo(this.x60, this.height * 63 / 100f);
		this.path.lineTo(this.x60, this.height * 37 / 100f);
		this.path.lineTo(this.size * 30 / 100f, this.halfHeight);
		this.path.lineTo(this.size * 32 / 100f, this.y51);
	    canvas.drawPath(this.path, this.strokePaint);
	    
	    this.path.reset();
		this.path.moveTo(this.size * 38 / 100f, height * 69 / 100f);
		this.path.lineTo(this.x35, this.height * 70 / 100f);
		this.path.lineTo(this.x35, this.height * 30 / 100f);
		this.path.lineTo(size * 93 / 100f, halfHeight);
		this.path.lineTo(this.x48, this.height * 65 / 100f);
	    canvas.drawPath(this.path, this.strokePaint);
	    
		this.path.reset();
		this.path.moveTo(this.x90, this.height * 90 / 100f);
		this.path.lineTo(this.x90, this.height * 95 / 100f);
		// This vertex lies at -10% of size, left of the view, so the stroke runs off the left
		// edge.
		this.path.lineTo(-this.size * 10 / 100f, this.halfHeight);
		this.path.lineTo(this.x90, this.height * 5 / 100f);
		this.path.lineTo(this.x90, this.height * 55 / 100f);
		canvas.drawPath(this.path, this.strokePaint);
	}
}
