/*
 * Runs a wallpaper browser: onCreate reads settings from the "slayerhabitat" preferences, resolves
 * two lists of drawable IDs from string arrays of resource names, and binds the thumbnail list to
 * a Gallery. Selecting a gallery item starts an ImageLoadTask that decodes the full-size drawable
 * in the background into the preview ImageView, aborting any earlier load still running. The three
 * buttons set the selected image as wallpaper, save it to Downloads, or share it through
 * MediaStore, each using the gallery's selected position as an index into drawableIds. Counters in
 * the preferences are bumped after a wallpaper is set or an image is saved, and onResume and the
 * adapter's getView call AdManager with the slot keys read in onCreate and the AdConfig parsed
 * from "anton".
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wallpapers in a gallery and lets the user set, save or share them.
 */
public class direction extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Re-created from prefs before each batch of writes; every batch ends with apply(), which
     * updates the in-memory values at once and writes to disk in the background.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Read once in onCreate; resourceType is the type passed to getIdentifier, appNameNoSpaces
     * prefixes saved file names, and the three slot keys go to AdManager paired with AdConfig
     * values.
     */
    String appName,appNameNoSpaces, resourceType, secondSlotKey,firstSlotKey,thirdSlotKey,bedroomValue,defaultQuality,emptyString="",torrentValue,collectValue;
    /**
     * Counts getView calls since the last ad request; reset to 0 in onResume and after each
     * AdManager.requestShow.
     */
    int clickCount;

    private Gallery gallery;
    private ImageView previewView;
    /**
     * The bitmap currently shown in previewView; it is recycled when a newer preview replaces it.
     */
    private Bitmap previewBitmap;
    /**
     * The preview decode in flight, or null once one has been shown; onItemSelected aborts it
     * before starting another.
     */
    private ImageLoadTask loadTask;
    /**
     * Full-size image IDs, indexed by gallery position; the gallery's size comes from
     * thumbnailIds, so both lists must line up entry for entry.
     */
    private ArrayList<Integer> drawableIds;
    /**
     * When true, selecting an item starts no preview decode; it begins as false.
     */
    boolean suppressPreview;
    Activity active_activity;

    /**
     * Set to this in onCreate so the anonymous permission listeners can reach the activity.
     */
    AppCompatActivity host;
    private ArrayList<Integer> thumbnailIds;

    /**
     * resumeCount counts onResume calls so the first one, right after onCreate, loads no ad;
     * interstitialCount counts requestShow calls and picks the getView threshold.
     */
    long resumeCount,interstitialCount;
    /**
     * Quality passed to Bitmap.compress (0 to 100) for both saving and sharing.
     */
    int jpegQuality;

    /**
     * Called on each selection change; the new decode gets the position as its single AsyncTask
     * parameter.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        // if there's a preview already in progress, we can cancel it
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // abort stops the decoder through its options and cancels the task, so an earlier
            // position cannot finish after a later one and overwrite the preview.
            loadTask.abort();
        }

        if (!suppressPreview) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
        // do nothing
    }

    /**
     * Reached only on API 24 and up (see onClick), since applyWallpaper uses the setBitmap
     * overload with a which-flag that exists from that level.
     */
    private void showSetOptionsDialog() {
        Dialog dialog_options = new Dialog(this);
        dialog_options.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_options.setCancelable(true);
        dialog_options.setContentView(R.layout.aloe);
        dialog_options.setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own background show as the dialog's
        // shape.
        dialog_options.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog_options.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog_options.show();

        Button lockScreen = dialog_options.findViewById(R.id.thursdays);
        Button homeScreen = dialog_options.findViewById(R.id.akhilesh);
        ImageView cancel = dialog_options.findViewById(R.id.fossils);
        Button both  = dialog_options.findViewById(R.id.leaf);


        // Each choice applies the wallpaper and then dismisses; the close icon only dismisses.
        lockScreen.setOnClickListener(v->{
            applyWallpaper("lock");
            dialog_options.dismiss();
        });

        both.setOnClickListener(v->{
            applyWallpaper("home_and_lock");
            dialog_options.dismiss();
        });

        homeScreen.setOnClickListener(v->{
            applyWallpaper("home");

            dialog_options.dismiss();
        });

        cancel.setOnClickListener(v->{
            dialog_options.dismiss();
        });
    }


    /**
     * Resolves each name to a resource ID of type resourceType in this package; names that don't
     * resolve (getIdentifier returns 0) are dropped, which shifts later entries down, e.g. if the
     * 3rd of 10 names is missing, position 2 then holds the 4th image. The two arrays are resolved
     * separately, so a drop in only one of them misaligns thumbnails and full images.
     */
    private void loadResourceIds(Resources resources, String packageName, int arrayId, int thumbnailsArrayId) {
        // read array of resource names
        String[] imgs = resources.getStringArray(arrayId);

        // using the image names, look up and cache the resource IDs
        for (String s : imgs) {
            int id = resources.getIdentifier(s, resourceType, packageName);
            if (id != 0) {
                this.drawableIds.add(id);
            }
        }
        imgs = resources.getStringArray(thumbnailsArrayId);

        // using the image names, look up and cache the resource IDs
        for (String s : imgs) {
            int id = resources.getIdentifier(s, resourceType, packageName);
            if (id != 0) {
                this.thumbnailIds.add(id);
            }
        }
    }

    /**
     * Each call inserts a new MediaStore row. If writing fails, the error is printed and shown,
     * and no chooser opens.
     */
    private void shareBitmap(Bitmap bitmap) {
        Intent i_share = new Intent(Intent.ACTION_SEND);
        i_share.setType("image/jpeg");
        ContentValues values = new ContentValues();
        // Every shared image gets the same title, so each share adds another row with that title.
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns the content URI of the new row; the JPEG is streamed into it, and that
        // same URI is what EXTRA_STREAM carries to the receiving app.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        i_share.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(i_share, "Share Image"));
    }

    /**
     * Dispatches the three buttons by view ID; each reads the gallery's current selection at click
     * time.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.defending:
                // Below API 24 the wallpaper is set from the raw stream via the activity's
                // setWallpaper, with no home/lock choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    showSetOptionsDialog();
                else {
                    int selectedPosition = gallery.getSelectedItemPosition();
                    try {
                        setWallpaper(getResources().openRawResource(drawableIds.get(selectedPosition)));
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("malicious", e.getMessage());
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // Leaving the switch here skips the counter updates and the next screen
                        // when setting fails.
                        break;
                    }

                    // Same three updates as applyWallpaper: increments "walls" and "sudesh" and
                    // copies "pics" into "hemendra".
                    editor = prefs.edit();
                    editor.putLong("walls", prefs.getLong("walls", 0) + 1);
                    editor.putString("hemendra", prefs.getString("pics", emptyString));
                    editor.putLong("sudesh", prefs.getLong("sudesh", 0) + 1);
                    editor.apply();
                    prefs =this.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);

                    startActivity(new Intent(direction.this, albanian.class));
                }

                break;
            case R.id.captured:
                // Save: decodes the selected image, builds a file name, and writes it only after
                // both storage permissions are granted.
                final int position = gallery.getSelectedItemPosition();

                String link = prefs.getString("song", emptyString);

                int id = drawableIds.get(position);
                String caption = prefs.getString("offspring",emptyString);
                // Decoded on the main thread before the permission request, so the final bitmap is
                // ready inside the callback.
                final Bitmap bitmap = BitmapFactory.decodeStream(host.getResources().openRawResource(id));
                String[] names = getResources().getStringArray(R.array.negotiate);

                // Name is appNameNoSpaces, then the "song" value, the resource name at this
                // position and the "offspring" value; e.g. "My App", "A", "car1", "B" give
                // "MyAppAcar1B". names[position] matches drawableIds only if no name was dropped
                // in loadResourceIds.
                final String imageName = appNameNoSpaces + link + names[position] + caption;

                // The listener runs once both permissions are answered; if either is denied
                // nothing is saved and no message is shown.
                Dexter.withContext(host)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // An empty subfolder writes straight into Downloads; a failed
                                    // write returns before the preference update and the next
                                    // screen.
                                    if (!saveBitmapToDownloads(bitmap, imageName, "")) return;

                                    SharedPreferences sharedPreferences = host.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Stores the "friedman" value followed by the image name; the
                                    // read uses the activity's prefs and the write a separately
                                    // fetched handle to the same file.
                                    editor.putString("hemendra", prefs.getString("friedman",emptyString) + imageName);
                                    editor.apply();
                                    host.startActivity(new Intent(host, albanian.class));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues to the system permission dialog without showing a
                                // custom rationale.
                                token.continuePermissionRequest();
                            }
                        }).check();


                break;
            // Share: same permission gate as saving, then shareBitmap writes the JPEG through
            // MediaStore and opens the chooser.
            case R.id.organisms:
                int selectedPos = gallery.getSelectedItemPosition();
                int id2 = drawableIds.get(selectedPos);
                final Bitmap imageToShare = BitmapFactory.decodeStream(host.getResources().openRawResource(id2));

                Dexter.withContext(host)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    shareBitmap(imageToShare);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();

                break;
        }
    }



    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        host=this;
        resumeCount=0;interstitialCount=0;

        // The three AdManager calls run before this activity reads its own preferences.
        AdManager.loadSettings(this);
        AdManager.initialize(this);
        AdManager.start(direction.this, false);
        prefs =this.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        editor = prefs.edit();
        defaultQuality = prefs.getString("italiano", "");
        secondSlotKey = prefs.getString("kalyan",emptyString);
        firstSlotKey = prefs.getString("tanmay",emptyString);
        // The third slot's key, which AdManager pairs with psycho13.
        thirdSlotKey = prefs.getString("ceramics", emptyString);
        torrentValue = prefs.getString("torrent",emptyString);
        bedroomValue = prefs.getString("bedroom",emptyString);
        appName = prefs.getString("medford",emptyString);
        clickCount=0;

        appNameNoSpaces = appName.replace(" ", "");
        collectValue=prefs.getString("collect",emptyString);
        resourceType = prefs.getString("rifles",emptyString);
        // "apologies" must hold an integer string; when it is absent, the "italiano" value is
        // parsed instead.
        jpegQuality = Integer.parseInt(prefs.getString("apologies",defaultQuality));

        editor = prefs.edit();
        editor.putString("pranav", collectValue);
        // "shalt" counts how many times this activity has been created.
        editor.putLong("shalt", prefs.getLong("shalt",0) + 1);
        editor.apply();

        prefs =this.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);

        setContentView(R.layout.wanna);

        // 24 is only the starting capacity; the lists grow to however many names resolve.
        this.drawableIds = new ArrayList<Integer>(24);
        String packageName = getApplication().getPackageName();
        this.thumbnailIds = new ArrayList<Integer>(24);
        Resources resources = getResources();
        AdView mAdView = findViewById(R.id.brass);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Must run before setAdapter below, because the adapter's count is thumbnailIds.size().
        loadResourceIds(resources, packageName, R.array.negotiate, R.array.parthapratim);

        this.gallery = findViewById(R.id.perfumes);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks wait until a fling settles, so no decode starts for each item swept
        // past.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.defending).setOnClickListener(this);

        findViewById(R.id.captured).setOnClickListener(this);
        findViewById(R.id.organisms).setOnClickListener(this);
        previewView = findViewById(R.id.opened);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the getView count so returning to this screen doesn't carry over progress
        // toward the next ad request.
        clickCount=0;
        resumeCount+=1;
        // Only from the second resume on, i.e. after coming back from another screen, is an ad
        // loaded.
        if(resumeCount>1) {
            SharedPreferences sharedPreferences = getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
            String jsonString = sharedPreferences.getString("anton", "");
            Gson gson = new Gson();
            // "anton" must hold an AdConfig JSON object; Gson returns null for an empty string.
            AdConfig adConfig = gson.fromJson(jsonString, AdConfig.class);

            AdManager.loadAd(host,
                    firstSlotKey, adConfig.psycho11,
                    secondSlotKey, adConfig.psycho12
                    , thirdSlotKey, adConfig.psycho13
                    , false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-running preview so it doesn't touch views of the destroyed activity.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Decodes one full-size drawable by gallery position in the background and installs it as
     * owner's preview; its BitmapFactory.Options double as the cancel signal for the decoder.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        BitmapFactory.Options options;
        direction owner;

        ImageLoadTask(direction owner) {
            this.owner = owner;
            options = new BitmapFactory.Options();
            // Decodes at full 8-bit-per-channel colour without dithering; dithering is applied to
            // the drawable when it is shown.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void abort() {
            // requestCancelDecode sets options.mCancel, which onPostExecute checks, and asks a
            // running decode to stop early.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... arg0) {
            // Skips the decode entirely if the task was cancelled before it started.
            if (isCancelled()) return null;

            try {
                return BitmapFactory.decodeResource(owner.getResources(), owner.drawableIds.get(arg0[0]), options);
            }
            catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {

            if (b == null) {
                return;
            }

            // Installs the bitmap only if neither the task nor its decode was cancelled; otherwise
            // the decoded bitmap is recycled at once.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (owner.previewBitmap != null) {
                    // Frees the old preview's pixel memory; previewBitmap then points at the new
                    // bitmap.
                    owner.previewBitmap.recycle();
                }

                ImageView v = owner.previewView;
                v.setImageBitmap(b);
                owner.previewBitmap = b;

                // Redraw
                Drawable drawable = v.getDrawable();
                // Filtering and dithering smooth the image when the ImageView scales it.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                v.postInvalidate();
                // Cleared so the next selection has no finished task to abort.
                owner.loadTask = null;
            }
            else {
                b.recycle();
            }
        }
    }

    /**
     * Decodes the selected full-size image and sets it for the target named by where: "home" uses
     * FLAG_SYSTEM, "lock" FLAG_LOCK, and "home_and_lock" makes both calls; any other string sets
     * nothing.
     */
    private void applyWallpaper(String where){
        WallpaperManager wpm = WallpaperManager.getInstance(this);

        int position = gallery.getSelectedItemPosition();


        int id = drawableIds.get(position);

        Resources resources = getResources();
        Bitmap b = BitmapFactory.decodeStream(resources.openRawResource(id));

        try {
            switch (where) {
                case "home":
                    // A null crop rectangle uses the whole image; false turns off backup of this
                    // wallpaper.
                    wpm.setBitmap(b, null, false, WallpaperManager.FLAG_SYSTEM);

                    editor = prefs.edit();
                    editor.putLong("sudesh", prefs.getLong("sudesh", 0) + 1);
                    editor.putString("hemendra", prefs.getString("pics", emptyString));
                    editor.putLong("walls", prefs.getLong("walls", 0) + 1);
                    editor.apply();
                    prefs =this.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);

                    startActivity(new Intent(direction.this, albanian.class));



                    break;
                case "lock":
                    wpm.setBitmap(b, null, false, WallpaperManager.FLAG_LOCK);

                    editor = prefs.edit();
                    editor.putLong("walls", prefs.getLong("walls", 0) + 1);
                    editor.putString("hemendra", prefs.getString("pics", emptyString));
                    editor.putLong("sudesh", prefs.getLong("sudesh", 0) + 1);
                    editor.apply();
                    prefs =this.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);

                    startActivity(new Intent(direction.this, albanian.class));



                    break;
                case "home_and_lock":
                    // Two separate calls: if the lock call throws after the home call succeeded,
                    // home has already changed but the counters and next screen are skipped.
                    wpm.setBitmap(b, null, false, WallpaperManager.FLAG_SYSTEM);
                    wpm.setBitmap(b, null, false, WallpaperManager.FLAG_LOCK);

                    editor = prefs.edit();
                    editor.putLong("walls", prefs.getLong("walls", 0) + 1);
                    editor.putString("hemendra", prefs.getString("pics", emptyString));
                    editor.putLong("sudesh", prefs.getLong("sudesh", 0) + 1);
                    editor.apply();


                    prefs =this.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);

                    startActivity(new Intent(direction.this, albanian.class));

                    break;
            }
        } catch (IOException e) {
            // On failure only the message is shown; no counters change and no screen opens.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // writes the bitmap as JPEG into the public Downloads folder, or into a subfolder of it, and
    // tells whether it was written
    private boolean saveBitmapToDownloads(Bitmap bitmap, String fileName, String subFolder) {
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String targetPath;
        // Null, empty or whitespace-only subFolder means Downloads itself; "cars" gives
        // downloadsPath + "/cars".
        if (subFolder != null && !subFolder.equals("") && !subFolder.trim().equals("")) {
            targetPath = downloadsPath + "/" + subFolder;
        }
        else {
            targetPath = downloadsPath;
        }
        File directory = new File(targetPath);
        try {
            if (!directory.exists()) {
                // If the folder cannot be created, the stream below throws and the error is printed
                // and shown.
                directory.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File imageFile = new File(directory, fileName);
            if (imageFile.exists()) {
                // An existing file of the same name is deleted first, so saving the same image
                // again replaces it.
                imageFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Supplies one thumbnail ImageView per entry in thumbnailIds; getItem and getItemId both
     * return the position itself.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        direction owner;

        ImageAdapter(direction context) {
            owner = context;
            inflater = context.getLayoutInflater();

        }

        @Override
        public int getCount() {
            return owner.thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view the Gallery builds, including while scrolling, counts toward the next ad
            // request.
            clickCount++;
            // The first request fires on the 33rd getView (clickCount > 32), later ones on the
            // 26th (> 25); e.g. after one request interstitialCount is 1, so 25 more calls pass
            // before the next.
            if ((interstitialCount==0 && clickCount>32)||(interstitialCount!=0 && clickCount>25)) {

                SharedPreferences sharedPreferences = getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);

                String jsonString = sharedPreferences.getString("anton","");
                Gson gson = new Gson();
                AdConfig adConfig = gson.fromJson(jsonString, AdConfig.class);

                AdManager.requestShow(host,
                        firstSlotKey, adConfig.psycho11,
                        secondSlotKey, adConfig.psycho12
                        , thirdSlotKey, adConfig.psycho13);
                interstitialCount+=1;
                clickCount=0;
            }

            ImageView v;
            int id = owner.thumbnailIds.get(position);
            if (convertView == null) {
                v = (ImageView) inflater.inflate(R.layout.unrelated, parent, false);
            }
            else {
                // Reuses the recycled view instead of inflating a new one.
                v=(ImageView)convertView;
            }
            v.setImageResource(id);

            Drawable dr = v.getDrawable();
            // Dither is set only when the resource produced a drawable; otherwise the case is
            // logged and the empty view is still returned.
            if (dr != null) {
                dr.setDither(true);
            }
            else {
                Log.e("advocate", String.format("wondering", id, position));
            }
            return v;
        }
    }
}
