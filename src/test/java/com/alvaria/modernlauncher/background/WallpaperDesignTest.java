/*
 * Draws background views into bitmaps with native graphics and checks their pixels:
 * HexagonGridView drawn in a red or a blue theme colour must hold many pixels of only that
 * channel, and MatrixRainView with preset 1 must come out mostly white.
 */
package com.alvaria.modernlauncher.background;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDesignTest {

    /** Counts the pixels whose only lit channel is the one the theme colour lights. */
    static int pixelsOfChannel(Bitmap bitmap, int shift) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                int lit = p & 0xFFFFFF;
                if (lit != 0 && (lit & ~(0xFF << shift)) == 0) count++;
            }
        }
        return count;
    }

    static Bitmap draw(View view, int w, int h) {
        // Measuring exactly and laying out first gives the view its size before it draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void designDrawnInThemeColourHoldsThatColour() {
        int w = 1080, h = 2340;
        Bitmap red = draw(new HexagonGridView(RuntimeEnvironment.getApplication(), w, h, -1, "FF0000"), w, h);
        Bitmap blue = draw(new HexagonGridView(RuntimeEnvironment.getApplication(), w, h, -1, "0000FF"), w, h);
        assertTrue(pixelsOfChannel(red, 16) > 100);
        assertTrue(pixelsOfChannel(blue, 0) > 100);
        // The red drawing must hold no pixel that is pure blue.
        assertTrue(pixelsOfChannel(red, 0) == 0);
    }

    @Test
    public void aPresetsOwnBackgroundIsDrawn() {
        // Preset 1 of the digit rain has dark digits on white.
        Bitmap bitmap = draw(new MatrixRainView(RuntimeEnvironment.getApplication(), 1080, 2340, 1, null), 1080, 2340);
        int white = 0;
        // Every 20th pixel is read, 54 columns by 117 rows, 6318 samples.
        for (int y = 0; y < 2340; y += 20) {
            for (int x = 0; x < 1080; x += 20) {
                if (bitmap.getPixel(x, y) == Color.WHITE) white++;
            }
        }
        // More than half of those samples, over 3159, must be exactly opaque white.
        assertTrue(white > 54 * 117 / 2);
    }
}
