/*
 * Shared base for the Robolectric tests: it starts the launcher activity, runs the main looper,
 * and reads what the app stores in its "slayerhabitat" preferences, including the AdConfig JSON
 * under "anton" and the per-day counters. Before each test, AsyncTask work is made to run inline
 * and AdManager's static interstitial is cleared, so a test never starts with one loaded earlier.
 * After each test, the database path is emptied.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Gallery;

import com.google.gson.Gson;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app the way the launcher does and reads back what it stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void startAsANewProcess() {
        // Tasks run on the calling thread, so background work finishes inside the call that starts
        // it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AdManager.admobInterstitial = null;
    }

    /** The database outlives a test: leave nothing behind at the configured path. */
    @After
    public void clearRemoteConfig() {
        if (!pref("fulfil").isEmpty()) {
            remoteConfig().setValue(null);
        }
    }

    static DatabaseReference remoteConfig() {
        // The path joins the "fulfil" and "mapquest" values.
        return FirebaseDatabase.getInstance().getReference(pref("fulfil") + pref("mapquest"));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static ActivityController<direction> launchController() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // setup runs the activity through create, start and resume, and idling then delivers
        // anything the launch posted.
        ActivityController<direction> controller = Robolectric.buildActivity(direction.class, launch).setup();
        idle();
        return controller;
    }

    static direction launch() {
        return launchController().get();
    }

    /** Binds gallery cells as scrolling through the thumbnails does. */
    static void browse(direction screen, int cells) {
        Gallery gallery = screen.findViewById(R.id.perfumes);
        for (int i = 0; i < cells; i++) {
            // The modulo wraps past the last wallpaper; with 10 items, cell 32 binds position 2.
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        idle();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
    }

    static String pref(String key) {
        return prefs().getString(key, "");
    }

    static AdConfig adConfig() {
        return new Gson().fromJson(pref("anton"), AdConfig.class);
    }

    static void storeAdConfig(AdConfig config) {
        // commit writes synchronously, so the next launch reads the new config.
        prefs().edit().putString("anton", new Gson().toJson(config)).commit();
    }

    /** A per-day counter as AdManager names it: "tech" for shows, "showtimes" for clicks. */
    static String today(String counter, String key) {
        // java.sql.Date prints year-month-day; dropping the dashes gives the counter name, eight
        // digits of date, then the key.
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + key;
    }
}
