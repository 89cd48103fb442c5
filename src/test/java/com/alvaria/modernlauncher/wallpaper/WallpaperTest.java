/*
 * Exercises both ways of setting a wallpaper: applying a built-in design from the wallpaper list,
 * and picking a picture that is cropped to the screen's shape. A WallpaperManager shadow copies
 * each bitmap that is set. The tests compare that copy with a fresh render of a design, or check
 * its size and pixels. Native graphics mode draws real pixels, so sameAs and getPixel have real
 * content to compare.
 */
package com.alvaria.modernlauncher.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.background.LauncherViewFactory;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The qualifiers give a 411 x 891 dp screen at xxhdpi, 3 px per dp, so 1233 x 2673 px, the shape
 * the cropping test works from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = WallpaperTest.RecordingWallpaperManager.class)
public class WallpaperTest {

    /** Keeps a copy of the wallpaper set: the launcher recycles its bitmap once it is set. */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager extends ShadowWallpaperManager {
        /**
         * Static and overwritten by every setBitmap, so it holds the last wallpaper set and is
         * read right after the action under test.
         */
        public static Bitmap applied;

        @Implementation
        @Override
        protected int setBitmap(Bitmap image, Rect cropHint, boolean allowBackup, int which) {
            // The copy is taken before the image is passed on and is made immutable, since the
            // assertions only read it.
            applied = image.copy(image.getConfig(), false);
            return super.setBitmap(image, cropHint, allowBackup, which);
        }
    }

    /**
     * Draws the given design with the launcher's current theme colour and wallpaper colour index,
     * at the same size as the bitmap it is compared with, so sameAs can compare pixel by pixel.
     */
    private static Bitmap render(Launcher launcher, int design, Bitmap like) {
        AppPreferences prefs = launcher.getPreferences();
        View view = LauncherViewFactory.createView(design, launcher, like.getWidth(), like.getHeight(), prefs.getThemeColor(), launcher, prefs.getWallpaperColorIndex(), false);
        return LauncherUtils.createBitmapFromView(view, launcher, like.getWidth(), like.getHeight());
    }

    @Test
    public void applyingADesignFromTheListSetsTheWallpaperItDrawsAndStoresIt() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        launcher.findViewById(R.id.wallpaperSetting).performClick();
        // Idling lets the list load its thumbnails before they are checked.
        LauncherTests.idle();
        // Each design of the list shows its thumbnail (not the loading icon) above its name.
        RecyclerView list = LauncherTests.find(launcher.getFragmentHolder(), RecyclerView.class).get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child of each row is taken as the thumbnail; a loaded bitmap as wide as
            // the view's layout width tells it apart from the loading icon.
            ImageView thumbnail = (ImageView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            assertEquals(thumbnail.getLayoutParams().width, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        }
        // The design is picked by its label, the wallpaper string followed by its number.
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.wallpaper) + " 6");
        LauncherTests.clickText(launcher.getFragmentHolder(), launcher.getString(R.string.apply));

        assertEquals(6, launcher.getPreferences().getWallpaperNumber());
        Bitmap applied = RecordingWallpaperManager.applied;
        // Design 6 matching while design 1 does not shows the comparison tells designs apart.
        assertTrue(applied.sameAs(render(launcher, 6, applied)));
        assertFalse(applied.sameAs(render(launcher, 1, applied)));
    }

    @Test
    public void aPickedAndCroppedPictureBecomesTheWallpaper() throws Exception {
        Launcher launcher = LauncherTests.start(true).get();
        // The GALLERY row starts the crop activity for a result; its intent is reused to build the
        // cropper, so the aspect ratio comes from the launcher.
        LauncherTests.clickSettingsRow(launcher, "GALLERY");
        Intent crop = shadowOf(launcher).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();

        // A 40 x 80 red picture is encoded as PNG and served at a content Uri, and the cropper's
        // pick request is answered with that Uri.
        Bitmap picture = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(cropper.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The cropper's result is forwarded to the launcher by hand, and idling lets the launcher
        // finish setting the wallpaper.
        shadowOf(launcher).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        LauncherTests.idle();

        // The screen's shape cut from the middle of the picture: 80 high, 80 * 1233 / 2673 = 36 wide.
        Bitmap applied = RecordingWallpaperManager.applied;
        assertEquals(36, applied.getWidth());
        assertEquals(80, applied.getHeight());
        // The cropper writes a JPEG, so the centre pixel is checked against thresholds rather than
        // an exact red.
        assertTrue(Color.red(applied.getPixel(18, 40)) > 200 && Color.green(applied.getPixel(18, 40)) < 50);
        // A picked picture leaves the design number at -1 instead of any listed design.
        assertEquals(-1, launcher.getPreferences().getWallpaperNumber());
    }
}
