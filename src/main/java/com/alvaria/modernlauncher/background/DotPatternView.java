/*
 * Paints a fixed, symmetric background of small translucent dots on black, with every position
 * derived from the width and height passed to the constructor. The constructor picks a one-entry
 * palette, either a custom color with an alpha prefix or an indexed preset from
 * getPossibleColorList. It also precomputes each distance as a multiple of one hundredth of the
 * width. onDraw then draws dashed diagonal strokes and single-dot lines in palette[0] and a fixed
 * translucent white, using the shared rowY cursor that each stroke resets before it starts. Layers
 * are drawn in sequence, so later dots paint over earlier ones.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedList;
import java.util.List;

/**
 * All drawing geometry lives in final fields set once in the constructor, so a different size
 * needs a new instance.
 */
public class DotPatternView extends ThemedBaseView {
    private final Paint paint;
    /**
     * height only feeds halfH and the vertical spacing of the two top bands; all dot spacing comes
     * from width.
     */
    private final float width;
    private final float height;

    /**
     * Half a unit, so dots one unit apart just touch: with width 1000, unit is 10 and each dot has
     * radius 5.
     */
    private final float dotRadius;
    /**
     * Vertical cursor shared by every stroke in onDraw; each stroke assigns it a start value
     * before looping, so nothing carries over between strokes or between draws.
     */
    private float rowY;

    /** Derived unit metrics used for dot placement. */
    private final float unit;
    /**
     * unit is one hundredth of the width; halfW and halfH are the centre, and each field below is
     * unit times the number in its name, e.g. span28 = 28·unit = 280 for width 1000.
     */
    private final float halfW;
    private final float halfH;
    private final float span28;
    private final float step9;
    private final float gap4;
    private final float span27;
    private final float rowOffset22;
    private final float span16;
    private final float offset2;
    private final float span10;
    private final float offset8;
    private final float offset3;
    private final float span32;
    private final float span15;

    private final float span14;
    private final float offset6;
    private final float span20;

    private final float span35;
    private final float span30;
    private final float span45;
    private final float span40;

    /**
     * Only palette[0] is ever read, and each array this class supplies has exactly one entry.
     */
    private String[] palette;

    /**
     * Chooses the palette first, then derives all metrics from w. With theme -1 and a non-null
     * customColor, the string is "#4D" (or "#8C" in bold mode) followed by customColor, so
     * customColor needs six hex digits for Color.parseColor in onDraw to read it as #AARRGGBB.
     * Otherwise theme indexes the preset list, and any theme outside 0..size-1 falls back to entry
     * 0.
     */
    public DotPatternView(Context context, int w, int h, int theme, String customColor, boolean boldMode) {
        super(context);
        // hasCustomColors returns true in this class, so this branch is taken exactly when theme
        // is -1.
        if (hasCustomColors() && theme == -1) {
            if (customColor != null) {
                palette = new String[]{"#4D" + customColor};
                // Bold mode replaces the string just built with a larger alpha byte, giving more
                // opaque dots.
                if(boldMode){
                    palette = new String[]{"#8C" + customColor};
                }
            } else {
                // Reached only with theme -1 and no customColor; the range check then fails and
                // the first preset is used.
                List<String[]> colors = getPossibleColorList();
                if (colors != null && theme >= 0 && theme < colors.size()) {
                    palette = colors.get(theme);
                } else {
                    palette = colors.get(0);
                }
            }
        } else {
            List<String[]> colors = getPossibleColorList();
            // An out-of-range theme, such as 25 against the 20 presets, uses the first preset
            // without error.
            if (colors != null && theme >= 0 && theme < colors.size()) {
                palette = colors.get(theme);
            } else {
                palette = colors.get(0);
            }
        }

        width = w;
        height = h;
        // Every spacing scales with width only, so proportions hold across widths; for a 1080-wide
        // view unit is 10.8 and span28 is 302.4.
        unit = width / 100f;
        halfW = width / 2f;
        halfH = height / 2f;
        dotRadius = unit / 2f;
        span28 = 28f * unit;
        step9 = 9f * unit;
        gap4 = 4f * unit;
        span27 = 27f * unit;
        rowOffset22 = 22f * unit;
        span16 = 16f * unit;
        offset2 = 2f * unit;
        span10 = 10f * unit;
        offset8 = 8f * unit;
        offset3 = 3f * unit;
        span32 = 32f * unit;
        span15 = 15f * unit;
        span14 = 14f * unit;
        offset6 = 6f * unit;
        span20 = 20f * unit;
        span35 = 35f * unit;
        span30 = 30f * unit;
        span45 = 45f * unit;
        span40 = 40f * unit;

        // Anti-aliasing smooths the edges of the small circles.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();

        colors.add(new String[]{"#4D6e52ec"});
        colors.add(new String[]{"#4DFF0000"});
        colors.add(new String[]{"#4DFFCD02"});
        colors.add(new String[]{"#4D0BD318"});
        colors.add(new String[]{"#4D87CEFA"});
        // These two entries use alpha 1A instead of 4D, so they draw fainter than the others.
        colors.add(new String[]{"#1Ab3ffb3"});
        colors.add(new String[]{"#1AC86EDF"});
        colors.add(new String[]{"#4D808000"});
        colors.add(new String[]{"#4DF0A30A"});
        colors.add(new String[]{"#4DA04000"});
        colors.add(new String[]{"#4DCCCCCC"});
        colors.add(new String[]{"#4D76608A"});
        colors.add(new String[]{"#4D87794E"});
        colors.add(new String[]{"#4DD80073"});
        colors.add(new String[]{"#4D6D8764"});
        colors.add(new String[]{"#4D825A2C"});
        colors.add(new String[]{"#4D4d79ff"});
        colors.add(new String[]{"#4Dff6600"});
        colors.add(new String[]{"#4D6A00FF"});
        colors.add(new String[]{"#4D1BA1E2"});

        return colors;
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }

    /**
     * Draws in four stages: two bands from the top, two copies of one motif about halfH near the
     * left and right edges, a centred cluster of chevrons and diagonals, and four corner
     * diagonals. Every position comes from final fields, so every call paints the same image.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fills with opaque black first; the translucent dots are composited over it, and
        // overlapping dots blend rather than replace each other.
        canvas.drawColor(Color.BLACK);
        // one band at the top and one at 65% of the height
        for(float k = 0; k <= (height*65/100); k = k + ((height*65/100))) {
            // Set at the top of each band because the white layer below changes the paint partway
            // through.
            paint.setColor(Color.parseColor(palette[0]));

            rowY = k; //controls row from where the pattern starts
            // Left arm going down-left from the centre: rowX takes halfW−1u, −10u, −19u, −28u.
            // Each stroke is five dots, each one unit left of and one below the last, then a
            // 4-unit gap. So y also advances 9 units per stroke, and the dashes line up on one 45°
            // diagonal.
            for (float rowX = halfW - unit; rowX >= (halfW - span28); rowX = rowX - step9) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + (gap4); // controls gap between the lines
            }

            // Mirror of the left arm about x = halfW, restarting the cursor at the band top.
            rowY = k;
            for (float rowX = halfW + unit; rowX <= (halfW + span28); rowX = rowX + step9) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + (gap4);
            }

            // The lower pair starts 65 units below k and walks upward, reflecting the upper pair
            // across k + 32.5u.
            rowY = k + unit * 65;
            for (float rowX = halfW - unit; rowX >= (halfW - span28); rowX = rowX - step9) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - (gap4); // controls gap between the lines
            }

            rowY = k + unit * 65;
            for (float rowX = halfW + unit; rowX <= (halfW + span28); rowX = rowX + step9) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - (gap4);
            }

            // Fixed translucent white, independent of the palette, drawn over the colored arms.
            paint.setColor(Color.parseColor("#4DFFFFFF"));
            rowY = k + unit;
            // The step and the limit are both 27 units, so rowX is halfW and then halfW−27u,
            // giving two five-dot strokes. Each stroke moves y by 5 units, and rowOffset22 adds 22
            // more, for 27 in all, which keeps the second stroke on the first one's diagonal.
            for (float rowX = halfW; rowX >= (halfW - span27); rowX = rowX - span27) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + rowOffset22;
            }

            rowY = k + unit;
            for (float rowX = halfW; rowX <= (halfW + span27); rowX = rowX + span27) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + rowOffset22;
            }

            // Starts at 64 units, one above the colored lower arm's 65, mirroring the k + unit
            // start of the upper white strokes.
            rowY = k + unit * 64;
            for (float rowX = halfW; rowX >= (halfW - span27); rowX = rowX - span27) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - rowOffset22;
            }

            rowY = k + unit * 64;
            for (float rowX = halfW; rowX <= (halfW + span27); rowX = rowX + span27) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - rowOffset22;
            }

            paint.setColor(Color.parseColor(palette[0])); // front pattern color value
            // Single-dot diagonal inside the arms: rowX runs from halfW−9u out to halfW−16u, eight
            // dots, each one unit lower, starting 17 units into the band.
            rowY = k + unit * 17;
            for (float rowX = halfW - step9; rowX >= (halfW - span16); rowX = rowX - unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY + unit;
            }

            rowY = k + unit * 17;
            for (float rowX = halfW + step9; rowX <= (halfW + span16); rowX = rowX + unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY + unit;
            }

            // The lower mirror starts at 48 units; 17 + 48 = 65, so it reflects the line above
            // across the band's middle.
            rowY = k + unit * 48;
            for (float rowX = halfW - step9; rowX >= (halfW - span16); rowX = rowX - unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY - unit;
            }

            rowY = k + unit * 48;
            for (float rowX = halfW + step9; rowX <= (halfW + span16); rowX = rowX + unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY - unit;
            }

            // Inner short dashes: rowX is halfW−2u and then halfW−10u. Each dash is four dots,
            // since offset3 spans three steps, followed by a 4-unit gap, so y advances 8 units per
            // dash, matching the 8-unit x step.
            rowY = k + unit * 19;
            for (float rowX = halfW - offset2; rowX >= (halfW - span10); rowX = rowX - offset8) {
                for (float dotX = rowX; dotX >= (rowX - offset3); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + gap4;
            }

            rowY = k + unit * 19;
            for (float rowX = halfW + offset2; rowX <= (halfW + span10); rowX = rowX + offset8) {
                for (float dotX = rowX; dotX <= (rowX + offset3); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + gap4;
            }

            // 46 pairs with the 19 above, again summing to 65.
            rowY = k + unit * 46;
            for (float rowX = halfW - offset2; rowX >= (halfW - span10); rowX = rowX - offset8) {
                for (float dotX = rowX; dotX >= (rowX - offset3); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - gap4;
            }

            rowY = k + unit * 46;
            for (float rowX = halfW + offset2; rowX <= (halfW + span10); rowX = rowX + offset8) {
                for (float dotX = rowX; dotX <= (rowX + offset3); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - gap4;
            }
        }

        // the same motif repeated horizontally across the vertical middle
        for (float centerX = -width * 7 / 100; centerX <= width + width * 7 / 100; centerX = centerX + width + 14 * width / 100) {
            paint.setColor(Color.parseColor(palette[0]));

            // Vertical placement is relative to halfH: the colored arms run from halfH−33u to
            // halfH+32u, the same 65-unit height as the top bands.
            rowY = halfH - unit * 33;
            for (float rowX = centerX - unit; rowX >= (centerX - span28); rowX = rowX - step9) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + (gap4); // controls gap between the lines
            }

            rowY = halfH - unit * 33;
            for (float rowX = centerX + unit; rowX <= (centerX + span28); rowX = rowX + step9) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + (gap4);
            }

            // The lower arms start at halfH+span32 and climb, mirroring the upper arms that start
            // at halfH−33u.
            rowY = halfH + span32;
            for (float rowX = centerX - unit; rowX >= (centerX - span28); rowX = rowX - step9) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - (gap4);
            }

            rowY = halfH + span32;
            for (float rowX = centerX + unit; rowX <= (centerX + span28); rowX = rowX + step9) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - (gap4);
            }

            // The white strokes start at halfH−32u and halfH+31u, one unit inside the colored
            // arms, as in the band loop.
            paint.setColor(Color.parseColor("#4DFFFFFF"));
            rowY = halfH - span32;
            for (float rowX = centerX; rowX >= (centerX - span27); rowX = rowX - span27) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + rowOffset22;
            }

            rowY = halfH - span32;
            for (float rowX = centerX; rowX <= (centerX + span27); rowX = rowX + span27) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + rowOffset22;
            }

            rowY = halfH + unit * 31;
            for (float rowX = centerX; rowX >= (centerX - span27); rowX = rowX - span27) {
                for (float dotX = rowX; dotX >= (rowX - gap4); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - rowOffset22;
            }

            rowY = halfH + unit * 31;
            for (float rowX = centerX; rowX <= (centerX + span27); rowX = rowX + span27) {
                for (float dotX = rowX; dotX <= (rowX + gap4); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - rowOffset22;
            }

            paint.setColor(Color.parseColor(palette[0]));
            // halfH−16u and halfH+15u are 17 units inside each arm's start, matching the band
            // offsets 17 and 48.
            rowY = halfH - span16;
            for (float rowX = centerX - step9; rowX >= (centerX - span16); rowX = rowX - unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY + unit;
            }

            rowY = halfH - span16;
            for (float rowX = centerX + step9; rowX <= (centerX + span16); rowX = rowX + unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY + unit;
            }

            rowY = halfH + span15;
            for (float rowX = centerX - step9; rowX >= (centerX - span16); rowX = rowX - unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY - unit;
            }

            rowY = halfH + span15;
            for (float rowX = centerX + step9; rowX <= (centerX + span16); rowX = rowX + unit) {
                canvas.drawCircle(rowX, rowY, dotRadius, paint);
                rowY = rowY - unit;
            }

            // halfH−14u and halfH+13u are 19 units inside each arm's start, matching the band
            // offsets 19 and 46.
            rowY = halfH - span14;
            for (float rowX = centerX - offset2; rowX >= (centerX - span10); rowX = rowX - offset8) {
                for (float dotX = rowX; dotX >= (rowX - offset3); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + gap4;
            }

            rowY = halfH - span14;
            for (float rowX = centerX + offset2; rowX <= (centerX + span10); rowX = rowX + offset8) {
                for (float dotX = rowX; dotX <= (rowX + offset3); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY + unit;
                }
                rowY = rowY + gap4;
            }

            rowY = halfH + unit * 13;
            for (float rowX = centerX - offset2; rowX >= (centerX - span10); rowX = rowX - offset8) {
                for (float dotX = rowX; dotX >= (rowX - offset3); dotX = dotX - unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - gap4;
            }

            rowY = halfH + unit * 13;
            for (float rowX = centerX + offset2; rowX <= (centerX + span10); rowX = rowX + offset8) {
                for (float dotX = rowX; dotX <= (rowX + offset3); dotX = dotX + unit) {
                    canvas.drawCircle(dotX, rowY, dotRadius, paint);
                    rowY = rowY - unit;
                }
                rowY = rowY - gap4;
            }
        }

        paint.setColor(Color.parseColor(palette[0])); // controls color of the pattern
        // The remaining layers are drawn once, around the screen centre. These four seven-dot runs
        // move from 6u off centre toward halfW while y moves the same distance toward halfH. They
        // form a V above the centre with its tip at (halfW, halfH−8u), and an inverted one below
        // with its tip at halfH+8u.
        rowY = halfH - span14;
        for (float rowX = halfW - offset6; rowX <= halfW; rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span14;
        for (float rowX = halfW + offset6; rowX >= halfW; rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH + span14;
        for (float rowX = halfW - offset6; rowX <= halfW; rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span14;
        for (float rowX = halfW + offset6; rowX >= halfW; rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        // Side chevrons: each run goes from 14u to 8u off centre while y moves from ∓6u to halfH,
        // so the upper and lower runs meet at (halfW∓8u, halfH), pointing at the centre.
        rowY = halfH - offset6;
        for (float rowX = halfW - span14; rowX <= (halfW - offset8); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - offset6;
        for (float rowX = halfW + span14; rowX >= (halfW + offset8); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH + offset6;
        for (float rowX = halfW - span14; rowX <= (halfW - offset8); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + offset6;
        for (float rowX = halfW + span14; rowX >= (halfW + offset8); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        // Two parallel six-dot diagonals per quadrant, as offsets from the centre: one from (−15u,
        // −20u) to (−10u, −15u), and one from (−20u, −15u) to (−15u, −10u). The following blocks
        // mirror them in x and y.
        rowY = halfH - span20;
        for (float rowX = halfW - span15; rowX <= (halfW - span10); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span15;
        for (float rowX = halfW - span20; rowX <= (halfW - span15); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span20;
        for (float rowX = halfW + span15; rowX >= (halfW + span10); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span15;
        for (float rowX = halfW + span20; rowX >= (halfW + span15); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH + span20;
        for (float rowX = halfW - span15; rowX <= (halfW - span10); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span15;
        for (float rowX = halfW - span20; rowX <= (halfW - span15); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span20;
        for (float rowX = halfW + span15; rowX >= (halfW + span10); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span15;
        for (float rowX = halfW + span20; rowX >= (halfW + span15); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        // The same paired diagonals in white, pushed further out: they start 32u and 35u off
        // centre and run five units inward.
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        rowY = halfH - span35;
        for (float rowX = halfW - span32; rowX <= (halfW - span27); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span32;
        for (float rowX = halfW - span35; rowX <= (halfW - span30); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span35;
        for (float rowX = halfW + span32; rowX >= (halfW + span27); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span32;
        for (float rowX = halfW + span35; rowX >= (halfW + span30); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH + span35;
        for (float rowX = halfW - span32; rowX <= (halfW - span27); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span32;
        for (float rowX = halfW - span35; rowX <= (halfW - span30); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span35;
        for (float rowX = halfW + span32; rowX >= (halfW + span27); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span32;
        for (float rowX = halfW + span35; rowX >= (halfW + span30); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        // Last, one six-dot diagonal per corner, running from 45u to 40u off centre on both axes,
        // pointing toward the middle.
        paint.setColor(Color.parseColor(palette[0]));

        rowY = halfH - span45;
        for (float rowX = halfW - span45; rowX <= (halfW - span40); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH - span45;
        for (float rowX = halfW + span45; rowX >= (halfW + span40); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY + unit;
        }

        rowY = halfH + span45;
        for (float rowX = halfW - span45; rowX <= (halfW - span40); rowX = rowX + unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }

        rowY = halfH + span45;
        for (float rowX = halfW + span45; rowX >= (halfW + span40); rowX = rowX - unit) {
            canvas.drawCircle(rowX, rowY, dotRadius, paint);
            rowY = rowY - unit;
        }
    }
}
