package android.app.wallpaper;

/**
 * Robolectric 4.18's ShadowWallpaperManager names this API 36 type in its methods; SDK 35 lacks it, so
 * without this empty stand-in on the test class path any use of WallpaperManager fails to load the shadow.
 */
public final class WallpaperDescription {
}
