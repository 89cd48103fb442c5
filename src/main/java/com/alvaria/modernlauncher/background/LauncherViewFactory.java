/*
 * Maps a design number to a new ThemedBaseView through one switch, passing the same context, size,
 * colour index and colour to every design. Case labels run from 2 to 86 and the default builds
 * design 1, so every int yields a view and none yields null. The designs differ only in whether
 * their constructor also receives preview: 44 of the 86 do, the default among them, and the other
 * 42 do not.
 */
package com.alvaria.modernlauncher.background;

import android.app.Activity;
import android.content.Context;

import com.alvaria.modernlauncher.views.background.SunburstView;

/**
 * Builds wallpaper design number 1..DESIGN_COUNT. The numbers follow the design class names in
 * alphabetical order; any other number gives design 1.
 */
public class LauncherViewFactory {
    /**
     * Equals the highest case label. Adding a design means adding a case and raising this constant
     * together; otherwise a loop from 1 to DESIGN_COUNT misses the new design or reaches the
     * default for a number that has no case.
     */
    public static final int DESIGN_COUNT = 86;

    /**
     * colour is the theme colour (six hex digits, no '#'), used when colorIndex is -1; otherwise
     * colorIndex picks an entry of the design's palette. preview is passed to the designs that take
     * a sixth flag. activity is not used.
     */
    public static ThemedBaseView createView(int number, Context context, int width, int height, String colour, Activity activity, int colorIndex, boolean preview) {
        // Matching is exact, with no range check before it: 1, 0, negative numbers and anything
        // above 86 all reach the default.
        switch (number) {
            // Every constructor takes colorIndex before colour, the reverse of this method's
            // parameter order. Designs 2 to 6 all receive preview.
            case 2:
                return new ArrowScatterView(context, width, height, colorIndex, colour, preview);
            case 3:
                return new BeetleIcon(context, width, height, colorIndex, colour, preview);
            case 4:
                return new BinaryClockView(context, width, height, colorIndex, colour, preview);
            case 5:
                return new BinaryRainView(context, width, height, colorIndex, colour, preview);
            case 6:
                return new BinaryWallpaperView(context, width, height, colorIndex, colour, preview);
            // Design 7 is the first that is not given preview. For it and every other
            // five-argument design, the flag cannot change what this factory builds.
            case 7:
                return new BlurBlobView(context, width, height, colorIndex, colour);
            case 8:
                return new BlurDotPatternView(context, width, height, colorIndex, colour);
            case 9:
                return new BlurGlowWallpaper(context, width, height, colorIndex, colour, preview);
            case 10:
                return new BlurGridWallpaper(context, width, height, colorIndex, colour);
            case 11:
                return new BrushStrokePattern(context, width, height, colorIndex, colour);
            // Among 12 to 16, only 15 is built without preview.
            case 12:
                return new CircleLoadingView(context, width, height, colorIndex, colour, preview);
            case 13:
                return new CirclePatternView(context, width, height, colorIndex, colour, preview);
            case 14:
                return new CirclePatternWallpaper(context, width, height, colorIndex, colour, preview);
            case 15:
                return new CircuitPattern(context, width, height, colorIndex, colour);
            case 16:
                return new CircuitWallpaper(context, width, height, colorIndex, colour, preview);
            case 17:
                return new CityscapeView(context, width, height, colorIndex, colour);
            case 18:
                return new ColorfulIconView(context, width, height, colorIndex, colour);
            // 19 receives preview, while 20, 21 and 22 do not.
            case 19:
                return new ColorPatternView(context, width, height, colorIndex, colour, preview);
            case 20:
                return new CubeGridEffect(context, width, height, colorIndex, colour);
            case 21:
                return new DashedPathWallpaper(context, width, height, colorIndex, colour);
            case 22:
                return new DiamondPatternView(context, width, height, colorIndex, colour);
            case 23:
                return new DigitRainView(context, width, height, colorIndex, colour, preview);
            case 24:
                return new DotGridWallpaper(context, width, height, colorIndex, colour, preview);
            case 25:
                return new DotPatternView(context, width, height, colorIndex, colour, preview);
            case 26:
                return new DotRingIcon(context, width, height, colorIndex, colour, preview);
            case 27:
                return new EmblemView(context, width, height, colorIndex, colour);
            // EmblemView2 sorts directly after EmblemView and, unlike it, receives preview.
            case 28:
                return new EmblemView2(context, width, height, colorIndex, colour, preview);
            case 29:
                return new FlareView(context, width, height, colorIndex, colour, preview);
            case 30:
                return new GlowCrossPattern(context, width, height, colorIndex, colour, preview);
            case 31:
                return new GlowDiamondView(context, width, height, colorIndex, colour, preview);
            case 32:
                return new GlowGridView(context, width, height, colorIndex, colour);
            case 33:
                return new GlowLogoView(context, width, height, colorIndex, colour, preview);
            case 34:
                return new GlowShapeView(context, width, height, colorIndex, colour);
            case 35:
                return new GridArcView(context, width, height, colorIndex, colour, preview);
            // 35 and 36 receive preview; the four designs from 37 to 40 do not.
            case 36:
                return new GridDotsView(context, width, height, colorIndex, colour, preview);
            case 37:
                return new GridLineWallpaper(context, width, height, colorIndex, colour);
            case 38:
                return new GridPatternView(context, width, height, colorIndex, colour);
            case 39:
                return new GridSquareLoader(context, width, height, colorIndex, colour);
            case 40:
                return new HexagonGridView(context, width, height, colorIndex, colour);
            case 41:
                return new HexagonPattern(context, width, height, colorIndex, colour, preview);
            // HexagonPattern2 sorts directly after HexagonPattern and, unlike it, is built without
            // preview.
            case 42:
                return new HexagonPattern2(context, width, height, colorIndex, colour);
            case 43:
                return new HexagonPatternView(context, width, height, colorIndex, colour, preview);
            case 44:
                return new HexagonView(context, width, height, colorIndex, colour, preview);
            case 45:
                return new HoneycombPattern(context, width, height, colorIndex, colour, preview);
            case 46:
                return new IconPatternView(context, width, height, colorIndex, colour);
            case 47:
                return new LogoWallpaperView(context, width, height, colorIndex, colour);
            case 48:
                return new MatrixRainView(context, width, height, colorIndex, colour);
            case 49:
                return new MosaicView(context, width, height, colorIndex, colour);
            case 50:
                return new NeonPatternView(context, width, height, colorIndex, colour, preview);
            // 50 to 52 receive preview; 53 to 56 do not.
            case 51:
                return new NightSkyView(context, width, height, colorIndex, colour, preview);
            case 52:
                return new ParticleBackground(context, width, height, colorIndex, colour, preview);
            case 53:
                return new PatternIconView(context, width, height, colorIndex, colour);
            case 54:
                return new PatternView(context, width, height, colorIndex, colour);
            case 55:
                return new PolygonRingView(context, width, height, colorIndex, colour);
            case 56:
                return new PulseRingLoader(context, width, height, colorIndex, colour);
            // Of 57 to 62, preview goes to 57, 60 and 61.
            case 57:
                return new RadialDialView(context, width, height, colorIndex, colour, preview);
            case 58:
                return new RadialRaysWallpaper(context, width, height, colorIndex, colour);
            case 59:
                return new RingPatternView(context, width, height, colorIndex, colour);
            case 60:
                return new RingSpinnerWallpaper(context, width, height, colorIndex, colour, preview);
            case 61:
                return new RingView(context, width, height, colorIndex, colour, preview);
            case 62:
                return new RingWallpaper(context, width, height, colorIndex, colour);
            case 63:
                return new ShapeIconBackground(context, width, height, colorIndex, colour, preview);
            case 64:
                return new ShapePatternView(context, width, height, colorIndex, colour);
            case 65:
                return new SlashPatternView(context, width, height, colorIndex, colour, preview);
            case 66:
                return new SolidColorView(context, width, height, colorIndex, colour);
            case 67:
                return new SparkleWallpaper(context, width, height, colorIndex, colour);
            // SparkleWallpaper2 receives preview, unlike SparkleWallpaper at 67.
            case 68:
                return new SparkleWallpaper2(context, width, height, colorIndex, colour, preview);
            case 69:
                return new SpinnerEffect(context, width, height, colorIndex, colour);
            case 70:
                return new SpinningRingView(context, width, height, colorIndex, colour, preview);
            case 71:
                return new StripePattern(context, width, height, colorIndex, colour, preview);
            // SunburstView is the one design resolved through an import, from the views.background
            // package. The rest are named without imports, so they resolve in this package.
            case 72:
                return new SunburstView(context, width, height, colorIndex, colour);
            case 73:
                return new TextGridBackground(context, width, height, colorIndex, colour);
            case 74:
                return new ThemeIconView(context, width, height, colorIndex, colour, preview);
            case 75:
                return new ThemePatternView(context, width, height, colorIndex, colour, preview);
            case 76:
                return new TileGridView(context, width, height, colorIndex, colour, preview);
            case 77:
                return new TilePatternView(context, width, height, colorIndex, colour);
            case 78:
                return new TrianglePatternView(context, width, height, colorIndex, colour);
            // From 79 on, only 79, 85 and 86 receive preview.
            case 79:
                return new VehicleIconView(context, width, height, colorIndex, colour, preview);
            case 80:
                return new VehicleScene(context, width, height, colorIndex, colour);
            case 81:
                return new WallpaperArtView(context, width, height, colorIndex, colour);
            case 82:
                return new WaveLinesView(context, width, height, colorIndex, colour);
            case 83:
                return new WaveWallpaper(context, width, height, colorIndex, colour);
            case 84:
                return new WheelPatternView(context, width, height, colorIndex, colour);
            case 85:
                return new ZigzagGridBackground(context, width, height, colorIndex, colour, preview);
            // 86, the last case, equals DESIGN_COUNT.
            case 86:
                return new ZigzagPatternView(context, width, height, colorIndex, colour, preview);
            // Also catches every unmatched number, so an out-of-range number still gets a view
            // instead of an exception or null.
            default:
                return new ArcPatternView(context, width, height, colorIndex, colour, preview);
        }
    }
}
