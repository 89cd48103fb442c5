/*
 * Paints a black background with translucent rays fanning from the horizontal center line out to
 * the top and bottom edges. A black disc, outlined, covers their origins, and a horizontal bar
 * runs through its middle. Sizes are derived from width and height in the constructor as integers,
 * and onDraw rebuilds the ray path on each call.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class RadialRaysWallpaper extends ThemedBaseView {

	/**
	 * With width 1080, rayUnit is 30, crossLength 150 and rayGap 6, all by integer division, and
	 * circleRadius is 135.
	 */
	int rayUnit, crossLength, rayGap;
	float spread = 4;
	int centerX;
	int centerY, circleRadius;
	private final Paint rayPaint, centerPaint;
	int height;
	private final Path path;
	String[] colors;

	public RadialRaysWallpaper(Context context, int width, int height, int colorIndex, String colorCustom) {
		super(context);
		long currentTime = System.currentTimeMillis();
		if(hasCustomColors() && colorIndex == -1 && colorCustom != null) {
			// Custom colors always take alpha 33 here; there is no bright variant.
			colors = new String[] {"#33"+colorCustom};
		} else {
			List<String[]> possibleColors = getPossibleColorList();
			if(possibleColors == null || colorIndex < 0 || colorIndex >= possibleColors.size()) {
				colors = possibleColors.get(0);
			} else {
				colors = possibleColors.get(colorIndex);
			}
		}
		this.height = height;
		path = new Path();
		rayUnit = width/35;
		crossLength = 5*rayUnit;
		rayGap = rayUnit/5;
		centerX = width/2;
		centerY = height/2;
		circleRadius = width/8;

		rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rayPaint.setStrokeWidth(3);
		rayPaint.setColor(Color.parseColor(colors[0]));
		rayPaint.setStyle(Paint.Style.STROKE);

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setStrokeWidth(3);
		centerPaint.setColor(Color.BLACK);
		centerPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public List<String[]> getPossibleColorList() {
		List<String[]> possibleColors = new LinkedList<String[]>();
		
		possibleColors.add(new String[] {"#26FFCD02"});
		possibleColors.add(new String[] {"#26FF0000"});
		possibleColors.add(new String[] {"#260BD318"});		
		possibleColors.add(new String[] {"#2687CEFA"});
	    possibleColors.add(new String[] {"#2601FDD7"});	    
		possibleColors.add(new String[] {"#26FF2D55"});
		possibleColors.add(new String[] {"#26C86EDF"});
		possibleColors.add(new String[] {"#26808000"});
		possibleColors.add(new String[] {"#26F0A30A"});
		possibleColors.add(new String[] {"#26A04000"});
		possibleColors.add(new String[] {"#26CCCCCC"});
		possibleColors.add(new String[] {"#2676608A"});
	    possibleColors.add(new String[] {"#2687794E"});
	    possibleColors.add(new String[] {"#26D80073"});
	    possibleColors.add(new String[] {"#266D8764"});
	    possibleColors.add(new String[] {"#26825A2C"});
		possibleColors.add(new String[] {"#264d79ff"});
		possibleColors.add(new String[] {"#26ff6600"});
		possibleColors.add(new String[] {"#266A00FF"});		
		possibleColors.add(new String[] {"#261BA1E2"});	
		return possibleColors;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.BLACK);

		path.reset();
		// Ray i leaves the center line i*rayGap from centerX and meets the edge
		// (spread+i)*i*rayUnit away, so the horizontal reach grows quadratically. At rayUnit 30,
		// ray 1 reaches 150 pixels out and ray 16 reaches 9600, well past the side of the screen.
		for(int i=1;i<17;i++) {
			path.moveTo(centerX+i*rayGap, centerY);
			path.lineTo(centerX+(spread+i)*i*rayUnit, 0);

			path.moveTo(centerX-i*rayGap, centerY);
			path.lineTo(centerX-(spread+i)*i*rayUnit, 0);

			path.moveTo(centerX+i*rayGap, centerY);
			path.lineTo(centerX+(spread+i)*i*rayUnit, height);

			path.moveTo(centerX-i*rayGap, centerY);
			path.lineTo(centerX-i*(spread+i)*rayUnit, height);
		}
		// The disc is filled black after the rays so it hides their origins, then outlined in the
		// ray color. The bar is twice crossLength wide, 300 pixels against a 270 pixel diameter,
		// so it pokes past the ring.
		canvas.drawPath(path, rayPaint);
		canvas.drawCircle(centerX, centerY, circleRadius, centerPaint);
		canvas.drawCircle(centerX, centerY, circleRadius, rayPaint);
		path.reset();
		path.moveTo(centerX-crossLength, centerY);
		path.lineTo(centerX+crossLength, centerY);
		canvas.drawPath(path, rayPaint);

	}

	/**
	 * Always true, so a custom color applies whenever colorIndex is -1 and colorCustom is set.
	 */
	@Override
	public boolean hasCustomColors() {
		return true;
	}
}
