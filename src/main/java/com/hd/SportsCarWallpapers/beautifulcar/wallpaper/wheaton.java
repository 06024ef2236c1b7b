/*
 * Builds a screen whose labels and link targets all come from the private preferences file
 * "slayerhabitat", with an empty string shown or used for any missing key. onCreate first reads
 * the app prefix, web prefix and target package into fields, then fills eight pairs of labels and
 * wires eight image taps to openLink, each with its own suffix key. openLink relies on those
 * fields, so it only works as intended after onCreate has run. The value under "tonga" is copied
 * to "pranav" both at creation and at destruction, and both exits and the amoha button simply
 * finish the activity.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class wheaton extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * Filled once in onCreate, so openLink keeps using these values even if the preferences file
     * changes while the screen is open.
     */
    String webPrefix, appPrefix, targetPackage, empty, savedValue;

    /**
     * The View argument is ignored; any caller closes the screen the same way as the amoha button.
     */
    public void exits(View d) {
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.octave);

        Button amoha = findViewById(R.id.amoha);
        amoha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View i) {
                finish();
            }
        });

        // Kept as a field so each click listener reads its suffix at tap time, which means a
        // suffix changed after onCreate takes effect on the next tap.
        prefs = getSharedPreferences(
                "slayerhabitat", Context.MODE_PRIVATE);

        // The fallback for every lookup below, so an absent key gives a blank label, or a link
        // made from the prefix alone.
        empty = "";
        appPrefix = prefs.getString("toilette", "");
        webPrefix = prefs.getString("explore", empty);
        savedValue = prefs.getString("tonga", empty);
        targetPackage = prefs.getString("leaves", empty);

        // The same file as prefs is edited, and apply writes in the background without waiting.
        getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE)
                .edit()
                .putString("pranav", savedValue)
                .apply();

        // Each item pairs its own title key with a second TextView fed from the shared key
        // "harbor", so all eight second labels show the same text.
        TextView there = findViewById(R.id.there);
        there.setText(prefs.getString("given", empty));

        TextView cards = findViewById(R.id.cards);
        cards.setText(prefs.getString("georg", empty));

        TextView whale = findViewById(R.id.whale);
        whale.setText(prefs.getString("harbor", empty));

        ImageView firmware = findViewById(R.id.firmware);

        // The suffix key "promote" is read only when the image is tapped, not during onCreate.
        firmware.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("promote", empty));

            }
        });

        TextView emulator = findViewById(R.id.emulator);
        emulator.setText(prefs.getString("tray", empty));

        TextView home = findViewById(R.id.home);
        home.setText(prefs.getString("harbor", empty));

        ImageView gatherings = findViewById(R.id.gatherings);

        gatherings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("watched", empty));

            }
        });

        TextView cumulative = findViewById(R.id.cumulative);
        cumulative.setText(prefs.getString("commitment", empty));

        TextView regularly = findViewById(R.id.regularly);
        regularly.setText(prefs.getString("harbor", empty));

        ImageView yourselves = findViewById(R.id.yourselves);

        yourselves.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("nabhith", empty));

            }
        });

        TextView situated = findViewById(R.id.situated);
        situated.setText(prefs.getString("brown", empty));

        TextView dhruv = findViewById(R.id.dhruv);
        dhruv.setText(prefs.getString("harbor", empty));

        ImageView moreover = findViewById(R.id.moreover);

        moreover.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("suit", empty));

            }
        });

        TextView hotmail = findViewById(R.id.hotmail);
        hotmail.setText(prefs.getString("astoria", empty));

        TextView limbs = findViewById(R.id.limbs);
        limbs.setText(prefs.getString("harbor", empty));

        ImageView carla = findViewById(R.id.carla);

        carla.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("homme", empty));

            }
        });


        TextView activists = findViewById(R.id.activists);
        activists.setText(prefs.getString("drip", empty));

        TextView sachit = findViewById(R.id.sachit);
        sachit.setText(prefs.getString("harbor", empty));

        ImageView isps = findViewById(R.id.isps);

        isps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("prosperity", empty));

            }
        });

        TextView offered = findViewById(R.id.offered);
        offered.setText(prefs.getString("cream", empty));

        TextView adviser = findViewById(R.id.adviser);
        adviser.setText(prefs.getString("harbor", empty));

        ImageView agnikumara = findViewById(R.id.agnikumara);

        agnikumara.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("denoted", empty));

            }
        });

        TextView kaustubh = findViewById(R.id.kaustubh);
        kaustubh.setText(prefs.getString("center", empty));

        TextView dust = findViewById(R.id.dust);
        dust.setText(prefs.getString("harbor", empty));

        ImageView nikhat = findViewById(R.id.nikhat);

        nikhat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(wheaton.this, prefs.getString("lynne", empty));

            }
        });

        // This black background is set in code after setContentView, so it replaces whatever
        // background the authors view had before.
        RelativeLayout holder = findViewById(R.id.authors);
        holder.setBackgroundColor(Color.BLACK);

    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();

    }

    /**
     * savedValue is not reassigned in this class after onCreate, so this rewrites the value taken
     * from "tonga" at creation and replaces anything written to "pranav" in between.
     */
    protected void onDestroy() {
        getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE)
                .edit()
                .putString("pranav", savedValue)
                .apply();
        super.onDestroy();
    }

    // Opens the link in the target package's app if it can handle it, otherwise via the web prefix.
    public void openLink(Context context, String urlSuffix) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPrefix + urlSuffix));
        PackageManager pm = context.getPackageManager();
        // Flags 0 adds no MATCH_DEFAULT_ONLY filter, so the list can include matching activities
        // that lack the default category.
        List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(intent, 0);
        boolean opened = false;
        for (ResolveInfo info : resolvedActivities) {
            // Only the first resolved activity from targetPackage is used, and the break stops the
            // search there.
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // NEW_TASK lets startActivity work from a Context that is not an Activity, and the
                // other two flags bring an existing task to its root state and clear activities
                // above the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so no chooser appears even when
                // several apps could handle the URI.
                intent.setComponent(componentName);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }
        // If no activity from targetPackage handles the app URI, the web URI is tried without a
        // chooser. If nothing handles it either, a toast says so and the screen stays open.
        if (!opened) {
            // The same suffix is reused with the web prefix, and since no flags are added, the
            // viewer starts in this activity's task.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + urlSuffix));
            try {
                context.startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                // The exception's own message is shown, which may be null or technical text rather
                // than a friendly note.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }



}
