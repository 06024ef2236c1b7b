/*
 * Tests the follow-up screen albanian and the wheaton screen it can open. Each follow-up is built
 * after storing "set_or_save_count" one below the wanted launch number, so the same screen can be
 * checked on launch 1, 2, 3 or 4. The launch number, the "liberals" flag, the "foster" show
 * counter and whether ads are on together pick the text, the visible buttons and where OK leads.
 * Links are read back from the next started activity, and checkActivities(true) makes a link with
 * no handler start nothing.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class FollowUpTest extends AppTest {

    /** albanian as the app opens it, on the given launch of the follow-up screen. */
    private static ActivityController<albanian> followUp(long launch) {
        // followUp(1) stores 0; followUp(4) stores 3.
        prefs().edit().putLong("set_or_save_count", launch - 1).commit();
        ActivityController<albanian> controller = Robolectric.buildActivity(albanian.class).setup();
        idle();
        return controller;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Each call takes one started activity off the queue, so a second call returns null when only
     * one was started.
     */
    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void installStoreApp() {
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        // An activity in the "leaves" package that handles VIEW links with the scheme of the
        // "toilette" prefix.
        ComponentName store = new ComponentName(pref("leaves"), pref("leaves") + ".Details");
        packages.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(Uri.parse(pref("toilette")).getScheme());
        packages.addIntentFilterForActivity(store, filter);
    }

    @Test
    public void afterASetTheFollowUpAsksForAReviewAndFallsBackToTheStorePage() {
        direction gallery = launch();
        gallery.findViewById(R.id.defending).performClick();
        // Setting the home wallpaper starts albanian, which is built here from that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.akhilesh).performClick();
        albanian screen = Robolectric.buildActivity(albanian.class, next(gallery)).setup().get();

        assertEquals(pref("brunch"), text(screen, R.id.miniatures));
        assertEquals(pref("pics"), text(screen, R.id.semantic));
        assertEquals(pref("shelves"), text(screen, R.id.deemed));
        assertTrue(shown(screen, R.id.kanak));

        // OK on the review launch sets "liberals" to 1, shows a toast and opens the "explore"
        // prefix plus the package name, starting one activity only.
        screen.findViewById(R.id.sushruta).performClick();
        idle();
        assertEquals(1, prefs().getLong("liberals", 0));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse(pref("explore") + screen.getPackageName()), next(screen).getData());
        assertNull(next(screen));
        // Afterwards only the button reading "BACK" stays, and it closes the screen.
        assertEquals("BACK", text(screen, R.id.distance));
        assertFalse(shown(screen, R.id.sushruta) || shown(screen, R.id.kanak) || shown(screen, R.id.deemed));

        screen.findViewById(R.id.distance).performClick();
        assertTrue(screen.isFinishing());

        // With nothing to open the store page, the screen stays up.
        shadowOf(screen.getApplication()).checkActivities(true);
        // Resetting "liberals" brings the review prompt back for launch 1.
        prefs().edit().putLong("liberals", 0).commit();
        screen = followUp(1).get();
        screen.findViewById(R.id.sushruta).performClick();
        idle();
        assertNull(next(screen));
    }

    @Test
    public void theLaunchCountChoosesReviewLinkOrNextScreen() {
        launch();
        // The text cycles every three launches: 1 and 4 show "shelves", 2 shows "adhikara" and 3
        // shows "yaduraj". The "kanak" view shows on launches 1 and 4, and the skip button on
        // launches below 4.
        String[] threeWay = {"shelves", "adhikara", "yaduraj", "shelves"};
        for (int launch = 1; launch <= 4; launch++) {
            albanian screen = followUp(launch).get();
            assertEquals(pref(threeWay[launch - 1]), text(screen, R.id.deemed));
            assertEquals(launch % 3 == 1, shown(screen, R.id.kanak));
            assertEquals(launch < 4, shown(screen, R.id.distance));
        }

        // With "foster" shown 4 times today, launch 1 shows the "adhikara" text instead of
        // "shelves".
        prefs().edit().putLong(today("tech", pref("foster")), 4).commit();
        assertEquals(pref("adhikara"), text(followUp(1).get(), R.id.deemed));
        // Once "liberals" is set, launch 4 moves on to "yaduraj".
        prefs().edit().putLong(today("tech", pref("foster")), 0).putLong("liberals", 1).commit();
        assertEquals(pref("yaduraj"), text(followUp(4).get(), R.id.deemed));

        AdConfig config = adConfig();
        config.screwed = 0;
        storeAdConfig(config);
        prefs().edit().putLong("liberals", 0).commit();
        // This launch reloads the stored config with ads rolled off; launch 2 then shows "shelves"
        // and no skip button.
        launch();
        albanian adsOff = followUp(2).get();
        assertEquals(pref("shelves"), text(adsOff, R.id.deemed));
        assertFalse(shown(adsOff, R.id.distance));
    }

    @Test
    public void okOpensTheLinkWithThePrefixForItsKindOrTheNextScreen() {
        launch();
        albanian screen = followUp(2).get();
        screen.findViewById(R.id.sushruta).performClick();
        // Launch 2's OK joins the "wagner" prefix and the "kristen" value, and leaves "pranav"
        // equal to "frontiers".
        assertEquals(Uri.parse(pref("wagner") + pref("kristen")), next(screen).getData());
        assertEquals(pref("frontiers"), pref("pranav"));

        // A value of digits only takes the "religious" prefix instead.
        prefs().edit().putString("kristen", "12345").commit();
        screen.findViewById(R.id.sushruta).performClick();
        assertEquals(Uri.parse(pref("religious") + "12345"), next(screen).getData());
        // With no handler for the link, the click starts nothing.
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.sushruta).performClick();
        assertNull(next(screen));

        screen = followUp(3).get();
        screen.findViewById(R.id.sushruta).performClick();
        // Launch 3's OK opens wheaton rather than a link.
        assertEquals(wheaton.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void skipShowsAnAdOrClosesAndReturningFinishesByTheMarker() {
        launch();
        ActivityController<albanian> followUp = followUp(2);
        // Skip on launch 2 shows the ad of the "mobile" slot and keeps the screen open.
        followUp.get().findViewById(R.id.distance).performClick();
        idle();
        assertEquals(1, prefs().getLong(today("tech", pref("mobile")), 0));
        assertFalse(followUp.get().isFinishing());

        // Coming back from the ad closes the screen.
        followUp.pause().stop().restart().start().resume();
        assertTrue(followUp.get().isFinishing());

        String[] slots = {pref("mobile"), pref("easter"), pref("samarth")};
        for (String slot : slots) {
            // With all three slots at 9999 today there is no ad to show, so skip closes the screen
            // at once.
            prefs().edit().putLong(today("tech", slot), 9999).commit();
        }
        albanian screen = followUp(2).get();
        screen.findViewById(R.id.distance).performClick();
        assertTrue(screen.isFinishing());

        followUp = followUp(2);
        // With "pranav" set to the "bedroom" value, returning keeps the screen open, and "shore"
        // then closes it.
        prefs().edit().putString("pranav", pref("bedroom")).commit();
        followUp.pause().stop().restart().start().resume();
        assertFalse(followUp.get().isFinishing());
        followUp.get().findViewById(R.id.shore).performClick();
        assertTrue(followUp.get().isFinishing());
    }

    @Test
    public void moreAppsShowsEightCardsThatOpenTheirLinks() {
        launch();
        albanian followUp = followUp(3).get();
        followUp.findViewById(R.id.sushruta).performClick();
        wheaton screen = Robolectric.buildActivity(wheaton.class, next(followUp)).setup().get();

        assertEquals(pref("given"), text(screen, R.id.there));
        // Each row lists a card's title view, subtitle view and link button.
        int[][] cards = {
                {R.id.cards, R.id.whale, R.id.firmware}, {R.id.emulator, R.id.home, R.id.gatherings},
                {R.id.cumulative, R.id.regularly, R.id.yourselves}, {R.id.situated, R.id.dhruv, R.id.moreover},
                {R.id.hotmail, R.id.limbs, R.id.carla}, {R.id.activists, R.id.sachit, R.id.isps},
                {R.id.offered, R.id.adviser, R.id.agnikumara}, {R.id.kaustubh, R.id.dust, R.id.nikhat}};
        String[] titles = {"georg", "tray", "commitment", "brown", "astoria", "drip", "cream", "center"};
        String[] links = {"promote", "watched", "nabhith", "suit", "homme", "prosperity", "denoted", "lynne"};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(pref(titles[i]), text(screen, cards[i][0]));
            assertEquals(pref("harbor"), text(screen, cards[i][1]));
            screen.findViewById(cards[i][2]).performClick();
            // Every link is the "explore" prefix plus that card's own value.
            assertEquals(Uri.parse(pref("explore") + pref(links[i])), next(screen).getData());
        }
        shadowOf(screen.getApplication()).checkActivities(true);
        // With no handler, the link click starts nothing.
        screen.findViewById(R.id.firmware).performClick();
        assertNull(next(screen));

        // Both "amoha" and "back" close the screen.
        screen.findViewById(R.id.amoha).performClick();
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(wheaton.class).setup().get();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStoreAppOpensStoreLinksWhenItHandlesThem() {
        launch();
        installStoreApp();
        albanian followUp = followUp(1).get();
        followUp.findViewById(R.id.sushruta).performClick();
        idle();
        Intent review = next(followUp);
        // With the store app present, the review link targets its package and uses the "toilette"
        // prefix.
        assertEquals(pref("leaves"), review.getComponent().getPackageName());
        assertEquals(Uri.parse(pref("toilette") + followUp.getPackageName()), review.getData());

        wheaton screen = Robolectric.buildActivity(wheaton.class).setup().get();
        screen.findViewById(R.id.nikhat).performClick();
        Intent card = next(screen);
        // Card links are routed the same way, here the last card with "lynne".
        assertEquals(pref("leaves"), card.getComponent().getPackageName());
        assertEquals(Uri.parse(pref("toilette") + pref("lynne")), card.getData());
    }
}
