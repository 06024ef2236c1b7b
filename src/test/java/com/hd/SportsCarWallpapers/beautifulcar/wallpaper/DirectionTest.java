/*
 * Tests the gallery screen through its views: launch state, the preview on selection, the set
 * dialog, save and share. Expected colours come from decoding the listed wallpaper resource and
 * reading its top-left pixel, so each check compares that one pixel of what the screen produced
 * with the source image. Wallpaper results are read from the shadow WallpaperManager, files from
 * the Downloads directory and shares from the shadow content resolver.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class DirectionTest extends AppTest {

    private static void select(direction screen, int position) {
        ((Gallery) screen.findViewById(R.id.perfumes)).setSelection(position);
        // Idling lets the preview decode posted for the selection finish before the test reads it.
        idle();
    }

    /** The colour of the wallpaper that the app lists at this position. */
    private static int colourOf(direction screen, int position) {
        String name = screen.getResources().getStringArray(R.array.negotiate)[position];
        // The resource is found by its name in R.array.negotiate and the resource type stored
        // under "rifles".
        int id = screen.getResources().getIdentifier(name, pref("rifles"), screen.getPackageName());
        return BitmapFactory.decodeResource(screen.getResources(), id).getPixel(0, 0);
    }

    private static int colourOf(Bitmap bitmap) {
        // A missing bitmap reads as 0, so an unset screen compares equal to an expected 0.
        return bitmap == null ? 0 : bitmap.getPixel(0, 0);
    }

    /** A JPEG of one colour, give or take its loss. */
    private static void assertJpegOf(int colour, byte[] jpeg) {
        // The decode fills outMimeType, which proves the bytes are a JPEG and not just any image.
        BitmapFactory.Options format = new BitmapFactory.Options();
        int actual = colourOf(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, format));
        assertEquals("image/jpeg", format.outMimeType);
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is not checked. Each channel may
        // differ by up to 7, so an expected red of 200 accepts 193 but not 192.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Math.abs((colour >> shift & 0xff) - (actual >> shift & 0xff)) < 8);
        }
    }

    private static void grantStorage() {
        // Save and share write to shared storage, so both permissions are granted first.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void startFillsTheConfigurationAndShowsEveryWallpaper() {
        direction screen = launch();

        // A launch fills the preferences: the "viper" version equals the parsed "apologies" value,
        // and the stored config's first slot equals "leather11".
        assertFalse(pref("medford").isEmpty());
        assertEquals(Long.parseLong(pref("apologies")), prefs().getLong("viper", 0));
        assertEquals(pref("leather11"), adConfig().psycho11);
        String[] names = screen.getResources().getStringArray(R.array.negotiate);
        // At least three, so the later tests can select positions 0 to 2.
        assertTrue(names.length >= 3);
        assertEquals(names.length, ((Gallery) screen.findViewById(R.id.perfumes)).getAdapter().getCount());
        // The gallery and the "parthapratim" array hold one entry per listed wallpaper.
        assertEquals(names.length, screen.getResources().getStringArray(R.array.parthapratim).length);
        assertNotNull(AdManager.admobInterstitial);
    }

    @Test
    public void selectingAThumbnailPreviewsThatWallpaper() {
        direction screen = launch();
        select(screen, 2);

        ImageView preview = screen.findViewById(R.id.opened);
        assertEquals(colourOf(screen, 2), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
        // Positions 1 and 2 differ in colour, so the preview check can tell them apart.
        assertFalse(colourOf(screen, 2) == colourOf(screen, 1));
    }

    @Test
    public void setPutsTheSelectedWallpaperOnTheChosenScreens() {
        direction screen = launch();
        WallpaperManager wallpapers = WallpaperManager.getInstance(screen);
        int[] buttons = {R.id.akhilesh, R.id.thursdays, R.id.leaf};
        // Round i selects position i and clicks button i. The first button sets only the home
        // screen; the second sets only the lock screen, so the home screen keeps round 0's
        // wallpaper; the third sets both.
        int[][] expected = {
                {colourOf(screen, 0), 0},
                {colourOf(screen, 0), colourOf(screen, 1)},
                {colourOf(screen, 2), colourOf(screen, 2)}};

        for (int i = 0; i < buttons.length; i++) {
            select(screen, i);
            screen.findViewById(R.id.defending).performClick();
            Dialog options = ShadowDialog.getLatestDialog();
            options.findViewById(buttons[i]).performClick();

            assertFalse(options.isShowing());
            assertEquals(expected[i][0], colourOf(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));
            assertEquals(expected[i][1], colourOf(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK)));
            // Each set adds one to "walls" and opens albanian.
            assertEquals(i + 1, prefs().getLong("walls", 0));
            assertEquals(albanian.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cancelClosesTheSetDialogAndSetsNothing() {
        direction screen = launch();
        screen.findViewById(R.id.defending).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // The "fossils" button leaves both wallpapers unset, "walls" at 0 and no screen started.
        options.findViewById(R.id.fossils).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(screen);
        assertFalse(options.isShowing());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(0, prefs().getLong("walls", 0));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void saveWritesTheSelectedWallpaperIntoDownloadsAndSaysWhere() throws Exception {
        grantStorage();
        direction screen = launch();
        select(screen, 1);
        screen.findViewById(R.id.captured).performClick();

        // The file name is "medford" without spaces, then "song", the wallpaper's listed name and
        // "offspring".
        String name = pref("medford").replace(" ", "") + pref("song")
                + screen.getResources().getStringArray(R.array.negotiate)[1] + pref("offspring");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        assertJpegOf(colourOf(screen, 1), jpeg);

        Intent next = shadowOf(screen).getNextStartedActivity();
        // The follow-up screen started after saving shows the "friedman" text followed by the file
        // name.
        albanian followUp = Robolectric.buildActivity(albanian.class, next).setup().get();
        assertEquals(pref("friedman") + name, ((TextView) followUp.findViewById(R.id.semantic)).getText().toString());
    }

    @Test
    public void shareStoresTheSelectedWallpaperAndOffersItAsJpeg() {
        grantStorage();
        direction screen = launch();
        select(screen, 2);
        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
        // The first row that this test inserts.
        Uri stored = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes the app writes to that uri are captured here instead of going to storage.
        resolver.registerOutputStream(stored, written);
        screen.findViewById(R.id.organisms).performClick();

        // The first insert goes to external images with the JPEG MIME type.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertJpegOf(colourOf(screen, 2), written.toByteArray());

        // The share is a chooser wrapping ACTION_SEND, with the inserted row as its stream.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
