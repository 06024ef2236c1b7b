/*
 * Shows a one-screen prompt whose mode is picked on each launch from a counter kept in the
 * "slayerhabitat" preferences: a rating request, a link opener, or a jump to the wheaton screen.
 * onCreate reads many string values from those preferences, increments the counter, picks the
 * mode, fills every label from preferences and wires the three buttons. The "pranav" preference is
 * shared state across the lifecycle: onCreate and onDestroy set it to bedroomValue, the ok button
 * sets it to frontiersValue, and onResume compares it to decide whether to finish or call
 * AdManager.loadAd again. Each AdManager call takes its ad parameters from the JSON in "anton",
 * parsed with Gson into AdConfig.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class albanian extends AppCompatActivity {


    Activity activity;
    /**
     * Counts onResume calls. onCreate resets it to zero, so the resume that directly follows
     * creation is ignored and only later returns are checked.
     */
    long resumeCount;
    String tongaValue;
    String fosterValue;
    String samarthValue;
    String bedroomValue;
    String easterValue;
    String torrentValue;
    String frontiersValue;
    /**
     * Number of recorded reviews, read from "liberals". Any non-zero value keeps the review mode
     * out of both the launch cycle and the ads-disabled override.
     */
    long reviewCount;
    /**
     * This launch's number, one more than the stored "set_or_save_count". For example, a stored 4
     * gives 5.
     */
    long launchCount;
    String mobileValue;
    /**
     * Mode flags chosen in onCreate. The selection sets one of them, and the ok button acts on
     * each flag that is true.
     */
    boolean requestReview, openNextScreen, openLinkOption;
    /**
     * Set once the review branch of ok has run. It turns the skip button into a plain close.
     */
    boolean reviewDone = false;

    SharedPreferences prefs;


    /**
     * Builds the target by prefixing sourceUrl with one of two stored prefixes: "religious" when
     * sourceUrl is digits only, otherwise "wagner".
     */
    private void openUrlFromPrefs(String sourceUrl) {
        SharedPreferences prefs = getSharedPreferences("slayerhabitat", MODE_PRIVATE);
        String domainOn, domainOff;
        domainOn = prefs.getString("religious", "");
        domainOff = prefs.getString("wagner", "");
        String url = domainOff + sourceUrl;
        if (TextUtils.isDigitsOnly(sourceUrl)) {
            url = domainOn + sourceUrl;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // If no app can handle the URL, the exception message is shown instead of letting the
            // exception propagate.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        activity = albanian.this;
        prefs = getSharedPreferences("slayerhabitat", MODE_PRIVATE);
        tongaValue = prefs.getString("tonga", "");
        fosterValue = prefs.getString("foster", "");
        samarthValue = prefs.getString("samarth", "");
        long oldLaunchCount = prefs.getLong("set_or_save_count", 0);
        torrentValue = prefs.getString("torrent", "");
        frontiersValue = prefs.getString("frontiers", "");
        bedroomValue = prefs.getString("bedroom", "");
        easterValue = prefs.getString("easter", "");
        reviewCount = prefs.getLong("liberals", 0);
        mobileValue = prefs.getString("mobile", "");
        launchCount = oldLaunchCount + 1;
        // Saved right away, so the next creation reads the new count even if this screen closes
        // early.
        prefs.edit().putLong("set_or_save_count", launchCount).apply();
        // Sets the shared marker to bedroomValue, the same value onDestroy writes, so a marker
        // left by an earlier ok tap does not carry into this instance.
        getSharedPreferences("slayerhabitat", MODE_PRIVATE).edit().putString("pranav", bedroomValue).apply();

        setContentView(R.layout.kilometres);
        final Button skip = findViewById(R.id.distance);
        final RatingBar ratingBar = findViewById(R.id.kanak);
        ratingBar.setVisibility(View.GONE);


        TextView textView = findViewById(R.id.miniatures);
        textView.setText(prefs.getString("brunch", ""));
        textView = findViewById(R.id.semantic);
        textView.setText(prefs.getString("hemendra", ""));

        requestReview = openNextScreen = openLinkOption = false;
        // While getTechCount for fosterValue is under 4 and no review is recorded, modes rotate
        // every three launches. Launch 4 gives 4 % 3 = 1 (review), 5 gives the link, and 6 gives
        // the next screen. Otherwise two modes alternate: odd counts open the link option and even
        // counts open the next screen.
        if (AdManager.getTechCount(this, fosterValue) < 4 && reviewCount == 0) {
            if (launchCount % 3 == 1) {
                requestReview = true;
            }
            if (launchCount % 3 == 2) {
                openLinkOption = true;
            }
            if (launchCount % 3 == 0) {
                openNextScreen = true;
            }
        } else {
            if (launchCount % 2 == 1) {
                openLinkOption = true;
            } else {
                openNextScreen = true;
            }
        }
        // This overrides the cycle. When AdManager.adsEnabled is false and no review is recorded,
        // only the review mode remains and skip is hidden.
        if (!AdManager.adsEnabled && reviewCount == 0) {
            requestReview = true;
            openNextScreen = openLinkOption = false;
            skip.setVisibility(View.GONE);
        }

        // In review mode the rating bar shows, and from the fourth launch on skip is hidden,
        // leaving only ok or close.
        if (requestReview) {
            ratingBar.setVisibility(View.VISIBLE);
            if (launchCount > 3) {
                skip.setVisibility(View.GONE);
            }
        }
        final TextView instruction = findViewById(R.id.deemed);

        // The three checks run in this order, so the review text would be the last write if
        // several flags were set.
        if (openLinkOption) {
            instruction.setText(prefs.getString("adhikara", ""));
        }
        if (openNextScreen) {
            instruction.setText(prefs.getString("yaduraj", ""));
        }
        if (requestReview) {
            instruction.setText(prefs.getString("shelves", ""));
        }
        // The parsed AdConfig supplies the three psycho fields, which are passed alongside
        // mobileValue, easterValue and samarthValue.
        Gson gson = new Gson();
        String jsonAnton = prefs.getString("anton", "");
        AdConfig anton = gson.fromJson(jsonAnton, AdConfig.class);
        AdManager.loadAd(activity, mobileValue, anton.psycho21, easterValue, anton.psycho22, samarthValue, anton.psycho23, false);

        final Button closeDialog = findViewById(R.id.shore);
        // Close finishes at once, and onDestroy still resets the marker.
        closeDialog.setOnClickListener(view -> activity.finish());

        skip.setText(prefs.getString("pasture", ""));

        // Once the review is done, skip acts as a back button. Before that, the screen closes only
        // when AdManager.requestShow returns false.
        skip.setOnClickListener(view -> {
            if (reviewDone) {
                activity.finish();
            } else {
                // The config is read again on every tap, so a change to "anton" made after
                // onCreate is picked up.
                SharedPreferences prefs = getSharedPreferences("slayerhabitat", MODE_PRIVATE);
                Gson gson1 = new Gson();
                String jsonAnton1 = prefs.getString("anton", "");
                AdConfig anton1 = gson1.fromJson(jsonAnton1, AdConfig.class);
                boolean keepGoing = AdManager.requestShow(activity, mobileValue, anton1.psycho21, easterValue, anton1.psycho22, samarthValue, anton1.psycho23);
                if (!keepGoing) {
                    activity.finish();
                }
            }
        });
        final Button ok = findViewById(R.id.sushruta);
        ok.setText(prefs.getString("ramkishore", ""));
        // Each true flag runs its own branch.
        ok.setOnClickListener(v -> {
            if (openLinkOption) {
                prefs = getSharedPreferences("slayerhabitat", MODE_PRIVATE);
                // Writing frontiersValue into "pranav" makes the next onResume finish instead of
                // calling AdManager.loadAd again.
                prefs.edit().putString("pranav", frontiersValue).apply();

                String sourceUrl = prefs.getString("kristen", "");
                openUrlFromPrefs(sourceUrl);
            }
            if (openNextScreen) {
                // This screen stays underneath. On return, onResume decides from whatever "pranav"
                // then holds.
                startActivity(new Intent(activity, wheaton.class));
            }
            if (requestReview) {
                // Same marker as the link branch, so a later resume of this screen finishes it.
                getSharedPreferences("slayerhabitat", MODE_PRIVATE).edit().putString("pranav", frontiersValue).apply();

                // Counting the review removes the review mode from future launches, because both
                // the cycle and the override require reviewCount == 0.
                getSharedPreferences("slayerhabitat", MODE_PRIVATE).edit().putLong("liberals", reviewCount + 1).apply();
                String appPackageName = getPackageName();


                // Below API 21 the in-app review flow is not attempted, and openStorePage opens
                // the store page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    requestInAppReview(appPackageName);
                } else {
                    openStorePage(activity, appPackageName);
                }


                // After the review, the screen shrinks to a single BACK button, which just
                // finishes because reviewDone is now set.
                skip.setVisibility(View.VISIBLE);
                skip.setText("BACK");
                skip.setBackgroundResource(R.drawable.linker);
                ratingBar.setVisibility(View.GONE);
                instruction.setVisibility(View.GONE);
                ok.setVisibility(View.GONE);
                reviewDone = true;
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only resumes after the first, such as returning from the browser, the store or wheaton,
        // reach the check below.
        resumeCount++;
        if (resumeCount > 1) {
            boolean loadAgain = false;
            SharedPreferences prefs = getSharedPreferences("slayerhabitat", MODE_PRIVATE);
            String pranavValue = prefs.getString("pranav", "");
            // If "pranav" holds any of tongaValue, torrentValue or frontiersValue, the screen
            // finishes. Any other value calls AdManager.loadAd again and the screen stays.
            if (!pranavValue.equals(tongaValue) && !pranavValue.equals(torrentValue) && !pranavValue.equals(frontiersValue)) {
                loadAgain = true;
            }
            if (loadAgain) {
                Gson gson = new Gson();
                String jsonAnton = prefs.getString("anton", "");
                AdConfig anton = gson.fromJson(jsonAnton, AdConfig.class);
                AdManager.loadAd(activity, mobileValue, anton.psycho21, easterValue, anton.psycho22, samarthValue, anton.psycho23, false);
            }
            if (!loadAgain) {
                finish();
            }
        }
    }

    /**
     * Requests a ReviewInfo from the Play review library and launches the flow with it. The flow's
     * completion listener is empty, so its outcome is not used. If the request fails, the
     * exception message is shown and openStorePage is used instead.
     */
    private void requestInAppReview(final String appPackageName) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {

                });
            } else {
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStorePage(activity, appPackageName);
            }
        });
    }


    @Override
    protected void onDestroy() {

        // Puts the marker back to the value onCreate set, so a frontiersValue written by ok does
        // not outlive this screen.
        getSharedPreferences("slayerhabitat", MODE_PRIVATE).edit().putString("pranav", bedroomValue).apply();


        super.onDestroy();
    }

    /**
     * Opens the app's store page with the preferred store app if it is installed,
     * otherwise with the fallback link.
     */
    public void openStorePage(Context context, String appPackageName) {

        boolean opened = false;
        // Reads the app-link prefix, the web prefix and the preferred store package from
        // preferences.
        SharedPreferences prefs = getSharedPreferences("slayerhabitat", MODE_PRIVATE);

        String appPrefix = prefs.getString("toilette", "");
        String webPrefix = prefs.getString("explore", "");
        String storePackage = prefs.getString("leaves", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPrefix + appPackageName));
        // Lists every activity that can handle appPrefix plus the package name, so the preferred
        // store can be targeted explicitly instead of letting the system pick.
        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK lets startActivity work from a Context that is not an Activity. The
                // other two flags reset the target's task and clear activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }

        // Only the first matching app is launched. With no match, the "explore" link goes to
        // whatever app the system picks; if there is none, a toast says so.
        if (!opened) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + appPackageName)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
