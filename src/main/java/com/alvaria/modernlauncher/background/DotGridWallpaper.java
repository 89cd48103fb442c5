/*
 * Fills the screen with a black background and a regular grid of translucent filled circles, all
 * in one color chosen at construction. The constructor resolves the color and configures the
 * paints once, and onDraw only reads the stored width, height and dotPaint.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public class DotGridWallpaper extends ThemedBaseView {
	private final Paint gridPaint, dotPaint;
	int width;
	int height;
	String[] colors;

	public DotGridWallpaper(Context context, int width, int height, int colorIndex, String colorCustom, boolean bright) {
		super(context);
		long currentTime = System.currentTimeMillis();
		// A custom hex color is used only when colorIndex is -1 and one is given, taking alpha 33,
		// or 66 when bright. Otherwise an out-of-range index falls back to the first list entry.
		if(hasCustomColors() && colorIndex == -1 && colorCustom != null) {
			colors = new String[] {"#33"+colorCustom};
			if(bright) {
				colors = new String[] {"#66"+colorCustom};

			}
		} else {
			List<String[]> possibleColors = getPossibleColorList();
			if(possibleColors == null || colorIndex < 0 || colorIndex >= possibleColors.size()) {
				colors = possibleColors.get(0);
			} else {
				colors = possibleColors.get(colorIndex);
			}
		}
		this.width = width;
		this.height = height;
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Path path = new Path();
		int lineUnit = width/60;
		gridPaint.setStrokeWidth(3);
		gridPaint.setColor(Color.parseColor(colors[0]));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setDither(true);
		gridPaint.setStrokeJoin(Paint.Join.ROUND);
		gridPaint.setStrokeCap(Paint.Cap.ROUND);
		gridPaint.setPathEffect(new CornerPathEffect(30));
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setStrokeWidth(3);
		dotPaint.setColor(Color.parseColor(colors[0]));
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setDither(true);
		dotPaint.setStrokeJoin(Paint.Join.ROUND);
		dotPaint.setStrokeCap(Paint.Cap.ROUND);
		dotPaint.setPathEffect(new CornerPathEffect(30));
	}
	
	@Override
	public List<String[]> getPossibleColorList() {
		// Each of the 20 entries holds a single color with alpha 26, fainter than the custom
		// defaults.
		List<String[]> possibleColors = new LinkedList<String[]>();
		
		possibleColors.add(new String[] {"#26FF0000"});
		possibleColors.add(new String[] {"#26FFCD02"});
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
		// Steps use integer division. With 1080 by 1920, rows fall every 64 pixels from 0 to 1856
		// and columns every 72 pixels from 0 to 1080 inclusive. The radius is 36, so neighbouring
		// dots in a row touch.
		for(int h=0;h<height;h=h+(height/30)) {
			for(int w=0;w<=width;w=w+width/15) {
				canvas.drawCircle(w, h, width/30, dotPaint);
			}
		}
	}
	/**
	 * Always true, so only colorIndex and colorCustom decide whether a custom color is used.
	 */
	@Override
	public boolean hasCustomColors() {
		return true;
	}

}
