/*
 * Checks keyboard skins with native graphics, so drawables paint real pixels. The first test sets
 * theme colour FF0000, then picks and applies style 5 in KEYBOARD settings. It then checks that
 * the keyboard view's background is a CustomKeyboard5 drawn in red with no green. The second test
 * draws every skin from KeyboardFactory twice and requires identical bitmaps.
 */
package com.alvaria.modernlauncher.keyboardsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.customkeyboard.CustomKeyboard5;
import com.alvaria.modernlauncher.customkeyboard.KeyboardFactory;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class KeyboardStyleTest {

    /** Pixels the skin draws in pure red and in pure green (the skins' own colour before a recolour). */
    private static int[] redAndGreen(Drawable skin) {
        // Samples every other pixel in both directions of a 1000×400 render, 500 × 200 = 100000
        // samples. A pixel counts as red when red is above 60 and green and blue are below 10, and
        // green likewise, so dark or mixed colours count as neither.
        Bitmap bitmap = Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888);
        skin.setBounds(0, 0, 1000, 400);
        skin.draw(new Canvas(bitmap));
        int[] counts = new int[2];
        for (int y = 0; y < 400; y += 2) {
            for (int x = 0; x < 1000; x += 2) {
                int p = bitmap.getPixel(x, y);
                if (Color.red(p) > 60 && Color.green(p) < 10 && Color.blue(p) < 10) counts[0]++;
                if (Color.green(p) > 60 && Color.red(p) < 10 && Color.blue(p) < 10) counts[1]++;
            }
        }
        return counts;
    }

    @Test
    public void applyingStyleFiveStoresItAndTheKeyboardTakesThatSkinInTheThemeColour() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        // The theme colour is stored before the keyboard is chosen, so the applied skin can take
        // it.
        launcher.getPreferences().setThemeColor("FF0000");
        LauncherTests.clickSettingsRow(launcher, "KEYBOARD");
        RecyclerView list = LauncherTests.find(launcher.getFragmentHolder(), RecyclerView.class).get(0);
        // Position 4 is style 5, scrolled into view so clickText can find it. Each bound row's
        // first child must hold a BitmapDrawable whose bitmap is as wide as the image's layout
        // width; any other drawable fails the cast.
        list.scrollToPosition(4);
        LauncherTests.idle();
        // Each style of the list shows its thumbnail (not the loading icon) above its name.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            assertEquals(thumbnail.getLayoutParams().width, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        }
        LauncherTests.clickText(list, launcher.getString(R.string.keyboard) + " 5");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.apply));
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.ok));
        // Back home, the user swipes to another page (towards the app drawer and its search).
        ViewPager pager = AppState.pageHost.getPager();
        // Moves to a page other than the current one: 0 becomes 1 and any other index becomes 0,
        // so the switch happens from any start page.
        pager.setCurrentItem(pager.getCurrentItem() == 0 ? 1 : 0);
        LauncherTests.idle();

        assertEquals(5, launcher.getPreferences().getKeyboardNumber());
        Drawable skin = launcher.findViewById(R.id.keyboardview).getBackground();
        assertTrue(skin instanceof CustomKeyboard5);
        int[] counts = redAndGreen(skin);
        // More than 100 red samples out of 100000 show the skin took the theme colour, and zero
        // green samples show none of its original green is left.
        assertTrue(counts[0] > 100);
        assertEquals(0, counts[1]);
    }

    @Test
    public void everySkinDrawsItsNextFramesAsItsFirst() {
        // Skins 1 through 30 come from KeyboardFactory. Each is drawn twice at the same bounds on
        // fresh bitmaps and compared with sameAs, which needs equal size, config and pixels.
        for (int n = 1; n <= 30; n++) {
            Drawable skin = KeyboardFactory.getKeyboard(n);
            skin.setBounds(0, 0, 1000, 400);
            Bitmap first = Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888);
            skin.draw(new Canvas(first));
            Bitmap second = Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888);
            skin.draw(new Canvas(second));
            assertTrue("skin " + n, first.sameAs(second));
        }
    }
}
