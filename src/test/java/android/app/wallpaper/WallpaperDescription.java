package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, and the
 * SDK 35 android-all lacks it, so WallpaperManager cannot load under Robolectric without it. Nothing
 * uses it on SDK 35.
 */
public final class WallpaperDescription {
}
