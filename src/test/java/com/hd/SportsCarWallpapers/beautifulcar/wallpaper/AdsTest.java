/*
 * Drives the ad flow from the outside. Each test either launches the gallery screen or calls
 * AdManager.requestShow directly, then reads back the per-day show counters that land in shared
 * preferences. Slot strings follow AdSlot's field order, so each test can set skip, interval and
 * availability bound exactly. The config tests switch the shadow network between connected and
 * absent, and read the database path back through a listener that only delivers once the main
 * looper is idled.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

public class AdsTest extends AppTest {

    /**
     * Today's show counter for a slot key; 0 when the slot has not been shown today.
     */
    private static long shows(String key) {
        return prefs().getLong(today("tech", key), 0);
    }

    /** An AdMob slot config with the given skip rule, availability bound and unit id. */
    private static String admob(long skipFirst, long every, long bound, String unit) {
        // Fields follow AdSlot's order: show limit 10, second field 0, click limit 5, then skip,
        // interval, bound, the type stored under "tamas" and the unit id; admob(2, 3, 1000, u)
        // yields "10,0,5,2,3,1000,<type>,u".
        return "10,0,5," + skipFirst + "," + every + "," + bound + "," + pref("tamas") + "," + unit;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network; offline sets the active network to null, so
        // none is reported.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    @Test
    public void browsingShowsAnInterstitialAndReturningLoadsTheNext() {
        ActivityController<direction> gallery = launchController();
        String slot = pref("tanmay");
        assertNotNull(AdManager.admobInterstitial);

        // Browsing 33 cells triggers one show, and the interstitial it used is then gone.
        browse(gallery.get(), 33);
        assertEquals(slot, AdManager.getShowKey());
        assertEquals(1, shows(slot));
        assertEquals(1, shows(pref("foster")));
        assertEquals(pref("torrent"), pref("pranav"));
        assertNull(AdManager.admobInterstitial);

        // Returning to the screen loads a fresh interstitial without counting another show.
        gallery.pause().stop().restart().start().resume();
        idle();
        assertNotNull(AdManager.admobInterstitial);
        assertEquals(1, shows(slot));
    }

    @Test
    public void theFirstSlotUnderItsDailyShowAndClickLimitsIsChosen() {
        direction screen = launch();
        AdConfig config = adConfig();
        String[] keys = {pref("tanmay"), pref("kalyan"), pref("ceramics")};

        // Setting the counter to exactly the show limit shows that a slot at its limit is passed
        // over.
        prefs().edit().putLong(today("tech", keys[0]), new AdSlot(config.psycho11).showLimit).commit();
        AdManager.requestShow(screen, keys[0], config.psycho11, keys[1], config.psycho12, keys[2], config.psycho13);
        idle();
        assertEquals(1, shows(keys[1]));
        assertEquals(keys[1], AdManager.getShowKey());

        // The second slot at its click limit hands the show to the third.
        prefs().edit().putLong(today("showtimes", keys[1]), new AdSlot(config.psycho12).clickLimit).commit();
        AdManager.requestShow(screen, keys[0], config.psycho11, keys[1], config.psycho12, keys[2], config.psycho13);
        idle();
        assertEquals(keys[2], AdManager.getShowKey());
    }

    @Test
    public void requestsSkipTheFirstOnesThenShowEveryNthWhileUnderTheBound() {
        direction screen = launch();
        String key = pref("tanmay");
        String slot = admob(2, 3, 1000, "ca-app-pub-1/2");
        // With skip 2 and interval 3, requests 1 and 2 show nothing, request 3 shows, 4 and 5 do
        // not, and 6 shows the second ad.
        long[] expected = {0, 0, 1, 1, 1, 2};
        for (long showsSoFar : expected) {
            AdManager.requestShow(screen, key, slot, "", "", "", "");
            idle();
            assertEquals(showsSoFar, shows(key));
        }

        String bounded = pref("kalyan");
        // The "wider" entry preset to 5 equals the bound of 5, so none of the three requests
        // shows, even with skip 0 and interval 1.
        prefs().edit().putLong("wider" + bounded, 5).commit();
        for (int i = 0; i < 3; i++) {
            AdManager.requestShow(screen, bounded, admob(0, 1, 5, "ca-app-pub-1/3"), "", "", "", "");
            idle();
        }
        assertEquals(0, shows(bounded));
    }

    @Test
    public void aSlotThatFailsToLoadIsBlockedForTheDayAndTheNextSlotServes() {
        ActivityController<direction> gallery = launchController();
        AdConfig config = adConfig();
        config.psycho11 = admob(0, 1, 1000, "broken");
        config.psycho12 = admob(0, 1, 1000, "broken-too");
        storeAdConfig(config);

        // Returning makes the app load from the stored config, where both unit ids fail; each
        // failed slot's counter is then set to 9999 for today.
        gallery.pause().stop().restart().start().resume();
        idle();
        assertEquals(9999, shows(pref("tanmay")));
        assertEquals(9999, shows(pref("kalyan")));

        // Browsing now falls through to the third slot.
        browse(gallery.get(), 33);
        assertEquals(1, shows(pref("ceramics")));
        assertEquals(pref("ceramics"), AdManager.getShowKey());
    }

    @Test
    public void noAdIsRequestedWhileAdsAreRolledOff() {
        // The first launch stores the default config; the second reads the copy with screwed set
        // to 0.
        launch();
        AdConfig config = adConfig();
        config.screwed = 0;
        storeAdConfig(config);
        direction screen = launch();

        assertFalse(AdManager.adsEnabled);
        assertFalse(AdManager.requestShow(screen, pref("tanmay"), config.psycho11, pref("kalyan"), config.psycho12, pref("ceramics"), config.psycho13));
        // Even browsing 40 cells leaves the "foster" counter at 0.
        browse(screen, 40);
        assertEquals(0, shows(pref("foster")));
    }

    /**
     * Reads the value at the database path once. The listener only runs when the main looper is
     * idled, so the array carries the result out, and it stays null when the path holds nothing.
     */
    private static VersionedConfig stored() {
        VersionedConfig[] stored = new VersionedConfig[1];
        remoteConfig().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue(VersionedConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return stored[0];
    }

    @Test
    public void aLaunchOnlineUploadsTheLocalConfigWhenTheDatabaseHasNone() {
        // Offline, launching writes nothing to the database.
        setOnline(false);
        launch();
        assertNull(stored());

        // Online with an empty path, the launch uploads the local version number and config.
        setOnline(true);
        launch();
        assertEquals(Long.parseLong(pref("apologies")), stored().gadin);
        assertEquals(pref("leather11"), stored().licensee.psycho11);
    }

    @Test
    public void onlyANewerRemoteConfigReplacesTheLocalOneAndOnlyOnline() {
        setOnline(false);
        launch();
        long local = prefs().getLong("viper", 0);
        VersionedConfig newer = new VersionedConfig();
        // Just one above the local version.
        newer.gadin = local + 1;
        newer.licensee = adConfig();
        newer.licensee.psycho11 = admob(0, 1, 1000, "ca-app-pub-9/9");
        remoteConfig().setValue(newer);

        // Offline, the newer remote value is ignored.
        launch();
        assertEquals(local, prefs().getLong("viper", 0));
        assertEquals(pref("leather11"), adConfig().psycho11);

        // Online, the newer version and its config replace the local ones.
        setOnline(true);
        launch();
        assertEquals(local + 1, prefs().getLong("viper", 0));
        assertEquals(newer.licensee.psycho11, adConfig().psycho11);
    }
}
