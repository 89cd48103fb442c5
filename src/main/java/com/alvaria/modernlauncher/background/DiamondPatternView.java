/*
 * Paints a black background covered with overlapping translucent diamonds in a fixed layout. The
 * constructor picks a three-color scheme and derives a unit of one hundredth of the width plus
 * cached multiples of it. onDraw then calls drawDiamond for each diamond with a center, a
 * half-diagonal, a color slot and a corner effect. All diamonds share one Paint and one Path, so
 * drawDiamond sets the color and path effect on every call. Later diamonds paint over earlier
 * ones, so overlapping colors build up in call order.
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

public class DiamondPatternView extends ThemedBaseView {
	private final float size;
	/**
	 * Three color strings; each diamond picks one by slot 0, 1 or 2.
	 */
	private final String[] colorScheme;
	
	private final Paint paint;
	/**
	 * Corner rounding radii of 7 and 3 units; for size 1080 (unit 10.8) these are 75.6 and 32.4
	 * pixels.
	 */
	private final CornerPathEffect cornerLarge;
	private final CornerPathEffect cornerSmall;
	/**
	 * The only height-derived values: anchors at 5% and 95% of height. Every other offset scales
	 * with width, so the vertical spacing between diamonds follows width, not height.
	 */
	private final float topY;
	private final float bottomY;
	private final Path path;
	
	/**
	 * offsetN holds N units, that is N percent of size; for example, offset22 is 237.6 for size
	 * 1080.
	 */
	private final float offset22;
	private final float offset13;
	private final float offset15;
	private final float offset8;
	private final float offset33;
	private final float offset50;
	private final float offset68;
	private final float offset9;
	private final float offset20;
	private final float offset77;
	private final float offset10;
	private final float offset44;
	private final float offset25;
	private final float offset83;
	private final float offset98;
	private final float offset61;
	private final float offset75;
	private final float offset82;
	private final float offset95;
	private final float offset41;
	private final float offset45;
	private final float offset60;
	private final float offset58;
	private final float offset49;
	private final float offset5;
	/**
	 * One percent of size, the base of every offset and corner radius.
	 */
	private final float unit;

	public DiamondPatternView(Context context, int size, int height, int colorScheme, String sharedColor) {
		super(context);
        // colorScheme -1 with a shared hex color builds three prefixed variants of it; otherwise a
        // valid index selects a built-in scheme, and any other value falls back to entry 0.
        if (this.hasCustomColors() && colorScheme == -1 && sharedColor != null) {
            this.colorScheme = new String[]{"#33" + sharedColor, "#26" + sharedColor, "#1A" + sharedColor};
        } else {
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && colorScheme >= 0 && colorScheme < colorList.size()) {
                this.colorScheme = colorList.get(colorScheme);
            } else {
                this.colorScheme = colorList.get(0);
            }
        }

		this.size = size;
	    // Must be set before the corner effects and offsets below, which all multiply it.
	    this.unit = this.size/100f;
	    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.cornerLarge = new CornerPathEffect(7 * unit);
		this.cornerSmall = new CornerPathEffect(3 * unit);
		this.topY = (height * 5) / 100f;
		this.bottomY = (height * 95) / 100f;
		
		this.offset22 = (22 * this.unit);
		this.offset13 = (13 * this.unit);
		this.offset15 = (15 * this.unit);
		this.offset8 = (8 * this.unit);
		this.offset33 = (33 * this.unit);
		this.offset50 = (50 * this.unit);
		this.offset68 = (68 * this.unit);
		this.offset9 = (9 * this.unit);
		this.offset20 = (20 * this.unit);
		this.offset77 = (77 * this.unit);
		this.offset10 = (10 * this.unit);
		this.offset44 = (44 * this.unit);
		this.offset25 = (25 * this.unit);
		this.offset83 = (83 * this.unit);
		this.offset98 = (98 * this.unit);
		this.offset61 = (61 * this.unit);
		this.offset75 = (75 * this.unit);
		this.offset82 = (82 * this.unit);
		this.offset95 = (95 * this.unit);
		this.offset41 = (41 * this.unit);
		this.offset45 = (45 * this.unit);
		this.offset60 = (60 * this.unit);
		this.offset58 = (58 * this.unit);
		this.offset49 = (49 * this.unit);
		this.offset5 = (5 * this.unit);
	}

	/**
	 * Builds a closed rhombus whose four vertices lie diagonal away from the center along each
	 * axis, so diagonal is half the full width. For example, offset22 at size 1080 gives a diamond
	 * 475.2 pixels across. The paint keeps its default fill style, and the corner effect rounds
	 * the four points.
	 */
	void drawDiamond(Canvas canvas, float centerX, float centerY, float diagonal, String color, CornerPathEffect effect) {
		paint.setColor(Color.parseColor(color));
		paint.setPathEffect(effect);
		
		path.reset();
		path.moveTo(centerX - diagonal, centerY);
		path.lineTo(centerX, centerY - diagonal);
		path.lineTo(centerX + diagonal, centerY);
		path.lineTo(centerX, centerY + diagonal);
		path.close();
		
		canvas.drawPath(path, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Cleared to black first so the translucent diamonds blend over black.
		canvas.drawColor(Color.BLACK);
		
		// First group: diamonds placed downward from topY by up to 60 units.
		drawDiamond(canvas, offset5, topY, offset22, colorScheme[1], cornerLarge);
		drawDiamond(canvas, 17 * this.unit, topY + offset13, offset15, colorScheme[2], cornerLarge);
		drawDiamond(canvas, 36 * this.unit, topY, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset33, topY + 6 * this.unit, (7 * this.unit), colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset50, topY + offset5, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset68, topY + offset9, offset20, colorScheme[0], cornerLarge);
		drawDiamond(canvas, offset77, topY + offset10, offset20, colorScheme[2], cornerLarge);
		// Centered on the right edge (x = size) and 10 units above topY, so only part of this
		// diamond lies inside the view.
		drawDiamond(canvas, size, topY - offset10, offset20, colorScheme[2], cornerLarge);
		drawDiamond(canvas, offset44, topY + offset25, offset15, colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset25, topY + 38 * this.unit, (16 * this.unit), colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset83, topY + 28 * this.unit, offset13, colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset98, topY + 19 * this.unit + this.unit/2f, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset61, topY + offset33, offset9, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset75, topY + 39 * this.unit, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset82, topY + 48 * this.unit, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset95, topY + offset41, offset10, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset68, topY + offset45, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset60, topY + offset58, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset44, topY + offset58, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset50, topY + offset49, offset20, colorScheme[2], cornerLarge);
		drawDiamond(canvas, 85 * this.unit, topY + offset60, offset20, colorScheme[2], cornerLarge);
		drawDiamond(canvas, 85 * this.unit, bottomY - 65 * this.unit, offset20, colorScheme[2], cornerLarge);
		// Diamonds at topY plus 69 to 117 units continue the top band further down; their reach
		// depends on width, so 117 units is 1263.6 pixels for size 1080.
		drawDiamond(canvas, 36 * this.unit, topY + 69 * this.unit, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset50, topY + 74 * this.unit, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset68, topY + 78 * this.unit, offset20, colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset77, topY + 79 * this.unit, offset20, colorScheme[2], cornerLarge);
		// Its center lies 79 units above topY.
		drawDiamond(canvas, size, topY - 79 * this.unit, offset20, colorScheme[2], cornerLarge);
		drawDiamond(canvas, offset44, topY + 84 * this.unit, offset15, colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset50, topY + 110 * this.unit, (16 * this.unit), colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset83, topY + 97 * this.unit, offset13, colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset98, topY + 88 * this.unit + this.unit/2f, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset61, topY + 102 * this.unit, offset9, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset75, topY + 108 * this.unit, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset82, topY + 117 * this.unit, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset95, topY + offset41, offset10, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset68, topY + offset45, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset60, topY + offset58, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset44, topY + offset58, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, 40 * this.unit, topY + offset49, offset20, colorScheme[2], cornerLarge);
		// Last group placed upward from bottomY, echoing the top group, with extra small diamonds
		// toward the lower left.
		drawDiamond(canvas, offset68, bottomY - offset9, offset20, colorScheme[0], cornerLarge);
		drawDiamond(canvas, offset77, bottomY - offset10, offset20, colorScheme[2], cornerLarge);
		drawDiamond(canvas, size, bottomY - offset10, offset20, colorScheme[2], cornerLarge);
		drawDiamond(canvas, offset83, bottomY - 28 * this.unit, offset13, colorScheme[1], cornerLarge);
		drawDiamond(canvas, offset98, bottomY - 19 * this.unit + this.unit/2f, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset61, bottomY - offset33, offset9, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset75, bottomY - 39 * this.unit, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset82, bottomY - 48 * this.unit, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset95, bottomY - offset41, offset10, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset68, bottomY - offset45, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, offset60, bottomY - offset58, offset8, colorScheme[2], cornerSmall);
		drawDiamond(canvas, 55 * this.unit, bottomY - offset49, offset20, colorScheme[2], cornerLarge);
		// Centered on bottomY, matching the first diamond drawn at topY.
		drawDiamond(canvas, offset5, bottomY, offset22, colorScheme[1], cornerLarge);
		drawDiamond(canvas, 17 * this.unit, bottomY - offset13, offset15, colorScheme[2], cornerLarge);
		drawDiamond(canvas, 30 * this.unit, bottomY, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset25, bottomY - offset20, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset5, bottomY - offset22, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, 23 * this.unit, bottomY - 27 * this.unit, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset8, bottomY - 29 * this.unit, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset15, bottomY - 35 * this.unit, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset5, bottomY - 37 * this.unit, offset8, colorScheme[1], cornerSmall);
		drawDiamond(canvas, offset10, bottomY - 42 * this.unit, offset8, colorScheme[1], cornerSmall);
	}

	@Override
    public boolean hasCustomColors() {
        return true;
    }

	@Override
	public List<String[]> getPossibleColorList() {
        List<String[]> possibleTestColors = new LinkedList<>();
        possibleTestColors.add(new String[]{"#330BD318", "#260BD318", "#1A0BD318"});
        possibleTestColors.add(new String[]{"#33FFCD02", "#26FFCD02", "#1AFFCD02"});
        possibleTestColors.add(new String[]{"#33FF0000", "#26FF0000", "#1AFF0000"});
        possibleTestColors.add(new String[]{"#3387CEFA", "#2687CEFA", "#1A87CEFA"});
        possibleTestColors.add(new String[]{"#3301FDD7", "#2601FDD7", "#1A01FDD7"});
        possibleTestColors.add(new String[]{"#33b3ffb3", "#26b3ffb3", "#1Ab3ffb3"});
        possibleTestColors.add(new String[]{"#33C86EDF", "#26C86EDF", "#1AC86EDF"});
        possibleTestColors.add(new String[]{"#33808000", "#26808000", "#1A808000"});
        possibleTestColors.add(new String[]{"#33F0A30A", "#26F0A30A", "#1AF0A30A"});
        possibleTestColors.add(new String[]{"#33A04000", "#26A04000", "#1AA04000"});
        possibleTestColors.add(new String[]{"#33CCCCCC", "#26CCCCCC", "#1ACCCCCC"});
        possibleTestColors.add(new String[]{"#3376608A", "#2676608A", "#1A76608A"});
        possibleTestColors.add(new String[]{"#3387794E", "#2687794E", "#1A87794E"});
        possibleTestColors.add(new String[]{"#33D80073", "#26D80073", "#1AD80073"});
        possibleTestColors.add(new String[]{"#336D8764", "#266D8764", "#1A6D8764"});
        possibleTestColors.add(new String[]{"#33825A2C", "#26825A2C", "#1A825A2C"});
        possibleTestColors.add(new String[]{"#334d79ff", "#264d79ff", "#1A4d79ff"});
        possibleTestColors.add(new String[]{"#33ff6600", "#26ff6600", "#1Aff6600"});
        possibleTestColors.add(new String[]{"#336A00FF", "#266A00FF", "#1A6A00FF"});
        possibleTestColors.add(new String[]{"#331BA1E2", "#261BA1E2", "#1A1BA1E2"});
        return possibleTestColors;
    }
}
