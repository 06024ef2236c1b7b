/*
 * Chooses, loads and shows full-screen interstitial ads from Google Mobile Ads, Facebook Audience
 * Network or Unity Ads, driven by config held in the "slayerhabitat" shared preferences. start
 * runs initialize, makes sure a JSON config is stored, then calls loadConfig, which decides
 * whether ads are on and passes three key and config tiers to loadAd. loadAd picks the first tier
 * still under its daily limits, and loadAdForConfig starts that SDK's asynchronous load. Callers
 * then use requestShow, which shows a ready ad or starts a load that shows on arrival. All state
 * lives in static fields shared across activities, daily counters in preferences cap shows and
 * clicks per key, and a versioned database copy of the config replaces the local one when it is
 * newer.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdManager {
    /**
     * The three provider names are read from preferences by initialize. Each slot's adType is
     * compared against them to pick an SDK, so a type that matches none of them loads nothing.
     */
    private static String unityAdType;
    private static String facebookAdType;
    private static String admobAdType;
    private static long adDelay;
    /**
     * localVersion comes from "apologies". storedVersion is the version saved with "anton" under
     * "viper", and remoteVersion is the value at the database child "gadin". start syncs the
     * config when the remote version is greater than the stored one.
     */
    private static long localVersion;
    private static Long remoteVersion;
    private static Long storedVersion;
    private static String defaultNumber;
    /**
     * Key passed to the most recent showAd call. The click callbacks charge their "showtimes"
     * count to this key.
     */
    private static String showKey;
    private static Context toastContext;
    private static String adType;
    private static String adUnitId;
    private static int restrictedLimit;
    private static FirebaseDatabase database;
    /**
     * Set only by a successful AdMob load. It is cleared when that ad shows, when its load fails,
     * or when a new load starts.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    private static AdRequest adRequest;
    private static boolean admobLoaded;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static boolean unityLoaded;
    private static String emptyString;
    private static String dateSeparator;
    private static Activity adActivity;
    private static Activity mainActivity;
    private static int initCount;
    private static String unityGameId = "";
    private static String unityPlacementId = "";
    private static boolean showDebugToast;
    private static String errorSuffix;
    /**
     * selectedAd and selectedKey hold the tier chosen by requestShow. chosenAd and chosenKey hold
     * the tier chosen by loadAd.
     */
    private static AdSlot selectedAd;
    private static AdSlot adConfig;
    /**
     * When true, each load-success callback runs shouldSkip and shows the ad as soon as it
     * arrives. It takes the flag given to loadAdForConfig.
     */
    private static boolean recordImpression;
    private static Activity lastActivity;
    private static AdSlot chosenAd;
    private static String chosenKey;
    /**
     * Flag given to start. loadConfig passes it to loadAd as the show-on-load value.
     */
    private static boolean recordOnLoad;
    /**
     * Tier keys and configs from the last loadAd call. The load-failure callbacks pass them back
     * to loadAd so the same choice can be rerun.
     */
    private static String secondaryKey;
    private static SharedPreferences prefs;
    private static String primaryConfig;
    private static String primaryKey;
    private static String secondaryConfig;
    private static String tertiaryKey;
    private static String tertiaryConfig;
    private static String selectedKey;
    /**
     * Key of the ad being loaded or last loaded. showAd charges its tech count to this key, not to
     * the key it is given.
     */
    private static String loadKey;
    private static boolean pendingReward;
    /**
     * loadInProgress makes loadAdForConfig return at once while an SDK load is pending, and each
     * load success or failure callback clears it. showInProgress stops showAd until a provider
     * callback clears it.
     */
    private static boolean loadInProgress;
    private static boolean showInProgress;
    /**
     * Set true by initialize and rolled again by loadConfig. While it is false, loadAd and
     * requestShow choose no tier and return false.
     */
    public static boolean adsEnabled;
    private static Context appContext;
    private static IUnityAdsShowListener unityShowListener;
    /**
     * Activity the SDK callbacks use for preferences, toasts and show-on-load calls.
     * loadAdForConfig, isAdReady and requestShow each overwrite it.
     */
    private static Activity currentActivity;

    /**
     * Rebuilds the runtime switches from the stored config and asks loadAd to load the first
     * eligible tier.
     */
    private static void loadConfig(Activity activity)
    {
        // Reads the stored config JSON. The other preferences read below hold the names of the
        // three tier keys.
        SharedPreferences pref = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        String AntonJsonString = pref.getString("anton", emptyString);
        Gson gson = new Gson();
        // Expects "anton" to hold an AdConfig JSON. initialize stores one through saveConfigLocally
        // when none exists, so initialize must run first.
        AdConfig anton = gson.fromJson(AntonJsonString, AdConfig.class);
        Random rand = new Random();
        // cocoa is uniform in 1..100, so ads are on with a probability of screwed percent. For
        // example, with screwed 30 a roll of 1 to 30 enables ads and 31 to 100 disables them. With
        // screwed 0 ads are always off, and with 100 or more they are always on.
        int cocoa = rand.nextInt(100) + 1;
        if (cocoa > anton.screwed)
        {
            adsEnabled = false;
        }
        else
        {
            adsEnabled = true;
        }
        // Debug toasts are shown only when the config's bonus string equals the value stored at
        // "tivo".
        String new1 = anton.bonus;
        String old1 = pref.getString("tivo", emptyString);
        if (new1.equals(old1))
        {
            showDebugToast = true;
        }
        else
        {
            showDebugToast = false;
        }
        // The tiers reach loadAd in this order: primary "tanmay" with psycho11, secondary "kalyan"
        // with psycho12, tertiary "ceramics" with psycho13. The local variable names do not follow
        // that order.
        String apocalypseKey = pref.getString("ceramics", emptyString);
        String apocalypseConfig = anton.psycho13;
        String foodieKey = pref.getString("tanmay", emptyString);
        String foodieConfig = anton.psycho11;
        String privacyKey = pref.getString("kalyan", emptyString);
        String privacyConfig = anton.psycho12;
        loadAd(activity, foodieKey, foodieConfig, privacyKey, privacyConfig, apocalypseKey, apocalypseConfig, recordOnLoad);

    }
    // Counts a request for this key; returns false when the ad is due to be shown now.
    private static Boolean shouldSkip(Activity activity, String key, Long first2Skip, Long interval, Long restricted10)
    {
        // The "apocalypse"+key counter has no date in its name and initialize never resets it, so
        // it keeps counting across days and sessions. It goes up on every call, whether or not the
        // ad is then shown.
        SharedPreferences prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        String ludo = "apocalypse"+key;
        Long today = prefs.getLong(ludo, 0);
        today++;
        prefsEditor.putLong(ludo, today);


        prefsEditor.apply();

		Long availabilityKey = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE).getLong("wider"+key, 0);

        // counter is the number of calls past the skipped ones, minus one. With first2Skip 2 and
        // interval 3, calls 1 and 2 skip and call 3 gives counter 0, so it is due. Calls 4 and 5
        // give 1 and 2, and call 6 gives 3, so it is due again. interval must be non-zero, because
        // a remainder by zero throws ArithmeticException.
        Long counter = today-first2Skip - 1;
        Boolean skip = true;

        if (today > first2Skip )
        {
            if (counter % interval == 0 )
            {
                // availabilityKey is the per-key value that initialize rolls between 1 and belt1.
                // With belt1 10 and restricted10 5, only sessions that rolled 1 to 4 can show this
                // key, about 40 percent of them.
                if (availabilityKey < restricted10)
                {
                    skip = false;
                }
            }
        }
        return skip;
    }
    /**
     * Copies the slot, key and activity into the static fields the SDK callbacks read, clears
     * every provider's earlier ad, then starts an asynchronous load with the SDK named by
     * ad.adType. Results arrive only through the callbacks, which may show the ad at once when
     * provideUnityKey is true. A call made while a load is pending returns immediately, so its
     * slot is dropped, not queued.
     */
    private static void loadAdForConfig(AdSlot ad, Activity activity, String key, boolean provideUnityKey)
    {
        if (loadInProgress == true)
        {
            return;
        }
        else
        {
            loadInProgress = true;
        }
        prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        recordImpression = provideUnityKey;
        currentActivity = activity;
        //AdType
        adType = ad.adType;
        adConfig = ad;
        adActivity = activity;
        //AdUnit
        adUnitId = ad.adUnitId;
        //AdKey
        loadKey = key;
        appContext = activity.getApplicationContext();
        // initialize resets initCount to 0; isAdReady treats 0 as nothing loaded this session.
        initCount++;
        adDelay = ad.divorce;

        try
        {
            // Each provider's earlier ad and flags are cleared before the new load, so isAdReady
            // reports false until this load's success callback runs.
            unityLoaded = false;
            unityShowListener = null;
            pendingReward = false;
            admobInterstitial = null;
            facebookInterstitial = null;
            admobLoaded = false;

            if (adType.equals(admobAdType))
            {
                // Registers the test device id list with MobileAds before the request is built.
                List<String> testDeviceIds = Arrays.asList("your device id should go here");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                adRequest = new AdRequest.Builder().build();

                // Show callbacks for the AdMob ad. onAdLoaded attaches them before any show can
                // happen.
                final FullScreenContentCallback admobAdCallback = new FullScreenContentCallback()
                {
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError e)
                    {
                        // Clearing both flags lets the next requestShow start a new load and a new
                        // show.
                        loadInProgress = false;
                        showInProgress = false;
                    }
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Dropping the reference once the ad is on screen makes isAdReady false,
                        // so the next requestShow call loads a fresh ad instead of reshowing this
                        // one.
                        admobInterstitial = null;
                    }
                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        loadInProgress = false;
                        showInProgress = false;
                    }
                    @Override
                    public void onAdClicked()
                    {
                        // Clicks are counted per day under "showtimes": once for showKey and once
                        // for the key name stored at "foster". getShowCount reads the first back
                        // against clickLimit.
                        SharedPreferences prefs = currentActivity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        String todayString = new Date(System.currentTimeMillis()).toString();
                        if (todayString == null)
                        {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            java.util.Date date = new java.util.Date();
                            todayString = dateFormat.format(date);
                        }
                        String ludo = "showtimes" + todayString.replace("-", "") + showKey;
                        Long today = prefs.getLong(ludo, 0);
                        today++;
                        prefsEditor.putLong(ludo, today);
                        ludo = "showtimes" + todayString.replace("-", "") + prefs.getString("foster", emptyString);
                        today = prefs.getLong(ludo, 0);
                        today++;
                        prefsEditor.putLong(ludo, today);
                        prefsEditor.apply();
                        showInProgress = false;

                    }
                };

                InterstitialAdLoadCallback admobInterstitialCallback = new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad)
                    {
                        admobLoaded = true;
                        admobInterstitial = ad;
                        loadInProgress = false;
                        admobInterstitial.setFullScreenContentCallback(admobAdCallback);
                        if (recordImpression)
                        {

                            // shouldSkip counts this arrival and decides whether the ad goes on
                            // screen now. When it skips, the ad stays loaded for a later
                            // requestShow.
                            Boolean skip = shouldSkip(currentActivity, loadKey, adConfig.firstToSkip, adConfig.interval, adConfig.availabilityLimit);
                            if (!skip)
                            {
                                showAd(currentActivity, adConfig.adType, loadKey);

                            }

                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError)
                    {
                        // loadInProgress must be false before the retry below, or loadAdForConfig
                        // would return without loading.
                        loadInProgress = false;
                        Log.i("servants",adError.getMessage());
                        admobInterstitial = null;
                        //on these error codes, block this key for today and try the next configuration
                        if ((adError.getCode() == 3 ) || (adError.getCode() == 1))
                        {
                            SimpleDateFormat dateFormat;
                            java.util.Date date;
                            SharedPreferences.Editor prefsEditor = currentActivity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE).edit();
                            String todayString = new Date(System.currentTimeMillis()).toString();
                            if (todayString == null)
                            {
                                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                date = new java.util.Date();
                                todayString = dateFormat.format(date);
                            }
                            String ludo = "tech" + todayString.replace("-", "") + loadKey;
                            // Storing 9999 as today's tech count makes loadAd's tech check
                            // reject this key for the rest of the day, unless its showLimit
                            // is above 9999. The retry below therefore falls through to the next
                            // tier.
                            prefsEditor.putLong(ludo, 9999);
                            prefsEditor.apply();
                            // Reruns the choice with the tiers stored by the last loadAd call
                            // and the same show-on-load flag.
                            loadAd(currentActivity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig,recordImpression);
                        }
                    }
                }; 	// end admob interstitial callback

                // The load is asynchronous, so this method returns before either callback runs.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(adActivity,adUnitId, adRequest, admobInterstitialCallback);
            }
            else if (adType.equals(facebookAdType)) //facebook
            {
                // isAdReady asks this ad object isAdLoaded, so no separate loaded flag is kept for
                // Audience Network.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(adActivity, adUnitId);
                // Create listeners for the Interstitial Ad
                com.facebook.ads.InterstitialAdListener facebookCallback = new InterstitialAdListener()
                {
                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                        showInProgress = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                        // Dismissal drops the ad, so the next request loads a new one.
                        showInProgress = false;
                        facebookInterstitial = null;
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError)
                    {
                        loadInProgress = false;
                        showInProgress = false;
                        facebookInterstitial = null;
                        System.out.println(adError.getErrorMessage());
                        if (showDebugToast)
                        {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // These error codes block the key for the day and retry the tiers, as the
                        // AdMob failure path does. Any other code only clears the ad and the
                        // flags.
                        if ((adError.getErrorCode() == 1001) || (adError.getErrorCode() == 1002) || (adError.getErrorCode() == 1011) || (adError.getErrorCode() == 1012) || (adError.getErrorCode() == 1203))
                        {
                            SimpleDateFormat dateFormat;
                            java.util.Date date;
                            SharedPreferences.Editor prefsEditor = currentActivity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE).edit();
                            String todayString = new Date(System.currentTimeMillis()).toString();
                            if (todayString == null)
                            {
                                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                date = new java.util.Date();
                                todayString = dateFormat.format(date);
                            }
                            String ludo = "tech" + todayString.replace("-", "") + loadKey;
                            prefsEditor.putLong(ludo, 9999);
                            prefsEditor.apply();
                            loadAd(currentActivity, primaryKey, primaryConfig, secondaryKey, secondaryConfig, tertiaryKey, tertiaryConfig,recordImpression);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        SharedPreferences prefs = currentActivity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        String todayString = new Date(System.currentTimeMillis()).toString();
                        if (todayString == null)
                        {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            java.util.Date date = new java.util.Date();
                            todayString = dateFormat.format(date);
                        }
                        // Clicks are counted the same way as in the AdMob click callback.
                        String ludo = "showtimes" + todayString.replace("-", "") + showKey;
                        Long today = prefs.getLong(ludo, 0);
                        today++;
                        prefsEditor.putLong(ludo, today);
                        ludo = "showtimes" + todayString.replace("-", "") + prefs.getString("foster", emptyString);
                        today = prefs.getLong(ludo, 0);
                        today++;
                        prefsEditor.putLong(ludo, today);
                        prefsEditor.apply();
                        // A click also drops the ad reference and ends the show.
                        facebookInterstitial = null;
                        showInProgress = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // As with AdMob, a show-on-load request first goes through shouldSkip. The
                        // loaded state itself is read from the ad object.
                        loadInProgress = false;

                        if (recordImpression)
                        {
                            Boolean skip = shouldSkip(currentActivity, loadKey, adConfig.firstToSkip, adConfig.interval, adConfig.availabilityLimit);
                            if (!skip)
                            {
                                showAd(currentActivity, adConfig.adType, loadKey);
                            }
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                        showInProgress = false;
                    }
                };

                InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig().withAdListener(facebookCallback).build();
                facebookInterstitial.loadAd(loadAdConfig);
            }
            else if (adType.equals(unityAdType))
            {
                // Unity ad unit id is "gameId#placementId"
                String[] keys = adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                // No Unity call is made unless the id splits into exactly two parts. The split is
                // on a literal '#', since that character has no special meaning in this regular
                // expression.
                if (keys.length == 2)
                {
                    unityGameId = keys[0];
                    unityPlacementId = keys[1];

                    //define the Unity Ad callback for showing an ad.
                    unityShowListener = new IUnityAdsShowListener()
                    {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
                        {
                            showInProgress = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId)
                        {
                            showInProgress = false;

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId)
                        {
                            // Clicks are counted for showKey and for the "foster" key, as in the
                            // other two providers' click callbacks.
                            showInProgress = false;
                            SharedPreferences prefs = currentActivity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = prefs.edit();
                            String todayString = new Date(System.currentTimeMillis()).toString();
                            if (todayString == null)
                            {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                java.util.Date date = new java.util.Date();
                                todayString = dateFormat.format(date);
                            }
                            String ludo = "showtimes" + todayString.replace("-", "") + showKey;
                            Long today = prefs.getLong(ludo, 0);
                            today++;
                            prefsEditor.putLong(ludo, today);
                            ludo = "showtimes" + todayString.replace("-", "") + prefs.getString("foster", emptyString);
                            today = prefs.getLong(ludo, 0);
                            today++;
                            prefsEditor.putLong(ludo, today);
                            prefsEditor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state)
                        {
                            showInProgress = false;
                        }
                    };
                    // Create callback for Unity Ad loading.
                    IUnityAdsLoadListener unityAdLoadListener = new IUnityAdsLoadListener()
                    {
                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message)
                        {
                            loadInProgress = false;
                            // A Unity load failure only clears the flag and logs. Unlike the other
                            // providers, it does not block the key or retry another tier.
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }

                        @Override
                        public void onUnityAdsAdLoaded(String placementId)
                        {
                            unityLoaded = true;
                            loadInProgress = false;
                            if (recordImpression)
                            {
                                SimpleDateFormat dateFormat;
                                SharedPreferences prefs = currentActivity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
                                Boolean skip = shouldSkip(currentActivity, loadKey, adConfig.firstToSkip, adConfig.interval, adConfig.availabilityLimit);
                                if (skip == false)
                                {
                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    java.util.Date date;
                                    String todayString = new Date(System.currentTimeMillis()).toString();
                                    if (todayString == null)
                                    {
                                        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                        date = new java.util.Date();
                                        todayString = dateFormat.format(date);
                                    }
                                    String ludo = "tech" + todayString.replace("-", "") + loadKey;
                                    Long today = prefs.getLong(ludo, 0);
                                    today++;
                                    prefsEditor.putLong(ludo, today);
                                    ludo = "tech" + todayString.replace("-", "") + prefs.getString("foster", emptyString);
                                    today = prefs.getLong(ludo, 0);
                                    today++;
                                    prefsEditor.putLong(ludo, today);
                                    prefsEditor.apply();
                                    showAd(currentActivity, adConfig.adType, loadKey);
                                }
                            }
                        }
                    };  // end new IUnityAdsLoadListener
                    // Create a callback for the Unity Ad Service Initializiation
                    IUnityAdsInitializationListener initializationLister = new IUnityAdsInitializationListener()
                    {
                        @Override
                        public void onInitializationComplete()
                        {
                            // Loading waits for SDK initialization and uses the placement id
                            // stored in the static field above.
                            UnityAds.load(unityPlacementId, unityAdLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
                        {
                            // A failed initialization clears loadInProgress and records nothing
                            // else.
                            loadInProgress = false;
                        }
                    };
                    // Initialize the Unity Ad Service
                    UnityAds.initialize(adActivity, unityGameId, false, initializationLister);
                }
            }
            else
            {
                // Unknown ad types load nothing. In debug mode the text stored at "fakhry" is
                // shown as a toast.
                if (showDebugToast)
                {
                    SharedPreferences prefs = appContext.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
                    Toast.makeText(appContext, prefs.getString("fakhry", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e_local)
        {

            // Exceptions thrown while starting a load, including from SDK constructors, are logged
            // with errorSuffix appended.
            System.out.println(e_local.getMessage());
            Log.e("dubbed", e_local.getMessage() + errorSuffix);
            if (showDebugToast)
            {
                Toast.makeText(appContext, e_local.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Publishes the locally stored config, tagged with localVersion as gadin, under the
     * database path built from "fulfil" and "mapquest". database must already be set by start.
     * "avenue", "spam", "evenly" and "painter" must hold decimal numbers, because Long.parseLong
     * throws otherwise.
     */
    private static void uploadConfig(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        // Each psychoN field comes from the preference "leatherN", and missing ones become empty
        // strings.
        AdConfig anton = new AdConfig();
        anton.psycho13 = prefs.getString("leather13", "");
        anton.psycho11 = prefs.getString("leather11", "");
        anton.psycho26 = prefs.getString("leather26", "");
        anton.psycho15 = prefs.getString("leather15", "");
        anton.psycho31 = prefs.getString("leather31", "");
        anton.psycho35 = prefs.getString("leather35", "");

        anton.mukut = Long.parseLong(prefs.getString("avenue", emptyString));
        anton.psycho25 = prefs.getString("leather25", "");
        anton.psycho32 = prefs.getString("leather32", "");
        anton.psycho33 = prefs.getString("leather33", "");

        anton.bonus = prefs.getString("stayed", emptyString);

        anton.psycho12 = prefs.getString("leather12", "");

        anton.shaistakhan = prefs.getString("prem", emptyString);

        anton.allergy = prefs.getString("webcasts", emptyString);
        anton.psycho22 = prefs.getString("leather22", "");

        anton.hoover = Long.parseLong(prefs.getString("spam", emptyString));

        //screwed rate to show (vs not show) ads - by percentage
        anton.screwed = Long.parseLong(prefs.getString("evenly", emptyString));
        anton.psycho34 = prefs.getString("leather34", "");
        anton.psycho16 = prefs.getString("leather16", "");

        anton.huntington = prefs.getString("kristen", emptyString);
        anton.psycho24 = prefs.getString("leather24", "");
        anton.psycho36 = prefs.getString("leather36", "");
        anton.psycho21 = prefs.getString("leather21", "");

        // foreman is always published as 0.
        anton.foreman = 0;

        anton.psycho23 = prefs.getString("leather23", "");
        anton.psycho14 = prefs.getString("leather14", "");

        anton.monica = Long.parseLong(prefs.getString("painter", emptyString));
        VersionedConfig record = new VersionedConfig();
        record.gadin = localVersion;
        record.licensee = anton;
        String tony = prefs.getString("fulfil", emptyString);
        String tonyDad = prefs.getString("mapquest", emptyString);
        // setValue replaces the whole record at that path, gadin included.
        database.getReference(tony + tonyDad).setValue(record);
    }
    /**
     * Picks the first of three tiers whose config has a non-empty adUnitId, whose tech count today
     * is below showLimit, and whose show count today is below clickLimit, then starts its load.
     * Returns true only when a load was requested; while adsEnabled is false it does nothing. The
     * inputs are kept in static fields so failure callbacks can rerun the same choice.
     */
    public static boolean loadAd(Activity activity, String primaryKeyName,  String primaryConfigInput, String secondaryKeyName,String secondaryConfigInput,String tertiaryKeyName,String tertiaryConfigInput,boolean load)
    {
        //Commit Config Settings
        secondaryConfig = secondaryConfigInput;
        tertiaryConfig = tertiaryConfigInput;
        tertiaryKey = tertiaryKeyName;
        primaryConfig = primaryConfigInput;
        primaryKey = primaryKeyName;
        secondaryKey = secondaryKeyName;
        // Null configs become empty strings, so AdSlot is never built from null.
        if (primaryConfig == null)
        {
            primaryConfig = "";
        }
        //object for primary
        AdSlot primaryObject = new AdSlot(primaryConfig);
        //object for secondary
        if (secondaryConfig == null)
        {
            secondaryConfig = "";
        }
        AdSlot secondaryObject = new AdSlot(secondaryConfig);
        //object for teritiary
        if (tertiaryConfig == null)
        {
            tertiaryConfig = "";
        }
        AdSlot teritiaryObject = new AdSlot(tertiaryConfig);
        // A tier qualifies only when both counts are strictly below its limits. With showLimit 3,
        // tech counts 0, 1 and 2 pass and 3 fails. With clickLimit 0 the tier never qualifies. A
        // key blocked by a load failure has a tech count of 9999.
        if (adsEnabled)
        {
            //check primary key
            Long techCount = getTechCount(activity, primaryKeyName);
            Long showCount = getShowCount(activity, primaryKeyName);
            // chosenKey starts as a single space, not as a real key.
            chosenAd = null;
            chosenKey = " ";
            if (primaryObject.adUnitId.equals("") == false)
            {
                if (techCount < primaryObject.showLimit)
                {
                    if (showCount < primaryObject.clickLimit)
                    {
                        chosenAd = primaryObject;
                        chosenKey = primaryKeyName;
                    }
                }
            }

            //no primary
            if (chosenAd == null)
            {
                //check secondary key
                techCount = getTechCount(activity, secondaryKeyName);
                showCount = getShowCount(activity, secondaryKeyName);
                //if has a secondary object
                if (secondaryObject.adUnitId.equals("") == false)
                {
                    //and if tech count is below the secondary maximum
                    if (techCount < secondaryObject.showLimit)
                    {
                        if (showCount < secondaryObject.clickLimit)
                        {
                            chosenAd = secondaryObject;
                            chosenKey = secondaryKeyName;
                        }
                    }
                }
                //no primary, no secondary
                if (chosenAd == null)
                {
                    //check tertiary key
                    techCount = getTechCount(activity, tertiaryKeyName);
                    showCount = getShowCount(activity, tertiaryKeyName);
                    //if it has a tereritiary object
                    if (teritiaryObject.adUnitId.equals("") == false)
                    {
                        //and tech count is below tertiary threshold
                        if (techCount < teritiaryObject.showLimit)
                        {
                            //assigned to the teritiary object
                            if (showCount < teritiaryObject.clickLimit)
                            {
                                chosenAd = teritiaryObject;
                                chosenKey = tertiaryKeyName;
                            }
                        }
                    }
                }
            }
            //if chosen ad
            if (chosenAd != null)
            {
                selectedAd = chosenAd;
                // loadAdForConfig may still return without loading when another load is pending,
                // and this method returns true anyway.
                loadAdForConfig(chosenAd, activity, chosenKey, load);
                return true;
            }
            else
            {
                // Nulling adType and adUnitId makes isAdReady return false for every request until
                // a new load starts.
                adType = null;
                adUnitId = null;
            }
        }
        return false;
    }
    // Reads the encoded raw resource and stores its "key" "value" lines in the preferences.
    public static void loadSettings(Activity activity) {
        SharedPreferences drug = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        BufferedReader reader = null;
        try {
            // The resource holds hex text. The buffer is sized by available() and filled by a
            // single read call.
            InputStream is = activity.getResources().openRawResource(R.raw.ringtone);
            reader = new BufferedReader(new InputStreamReader(is));
            char[] buffer = new char[is.available()];
            reader.read(buffer);
            reader.close();

            // The decode key is the hex output of xorHexEncode, not either of the raw strings.
            String otcKeystring = xorHexEncode("com.hd.SportsCarWallpapers.beautifulcar.wallpapergoogle", "repapllaw.raclufituaeb.srepapllaWraCstropS.dh.moc");
            String otcData = xorHexDecode(new String(buffer), otcKeystring);


            SharedPreferences.Editor prefsEditor = drug.edit();
            // Each decoded line is split on double quotes. A line of the form "k" "v" gives the
            // pieces empty, k, space and v, so pieces[1] is the name and pieces[3] the value.
            // Lines with fewer than four pieces are ignored, and a repeated name keeps its last
            // value.
            for (String otc : otcData.split("\n"))
            {
                String inner = "\"";
                String pieces[] = otc.split(inner);
                if (pieces.length > 3)
                {
                    prefsEditor.putString(pieces[1], pieces[3]);
                }
            }
            prefsEditor.apply();
        }
        catch (IOException e)
        {
            // Read failures are only logged, and the preferences keep their earlier values because
            // apply is never reached.
            Log.e("ContentValues", e.getMessage());
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }
    // XORs key with the (repeated) data and returns the result as hex.
    private static String xorHexEncode(String key, String data)
    {
        // data is doubled until it is at least as long as key, so every key position has a
        // partner. The result has two hex digits per key character. For example, key character 'a'
        // (0x61) XOR data character 'b' (0x62) gives 0x03, written "03" after padding.
        while (data.length() < key.length())
        {
            data += data;
        }
        String out = "";
        for (int i = 0; i < key.length(); i++)
        {
            int charValue = Integer.valueOf(key.charAt(i));
            int keyValue = Integer.valueOf(data.charAt(i));
            int xorValue = charValue ^ keyValue;
            String hexOut = Integer.toHexString(xorValue);
            if (hexOut.length() < 2)
            {
                hexOut = "0" + hexOut;
            }
            if (i == 0)
            {
                out = hexOut;
            }
            else
            {
                out += hexOut;
            }
        }
        return out;
    }
    /**
     * True only when an active network exists and reports itself connected. start skips the remote
     * version check otherwise.
     */
    private static boolean isNetworkConnected(Activity activity)
    {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
    /**
     * Returns today's click count for providerKey, or 0 when none is stored.
     * java.sql.Date.toString gives yyyy-mm-dd, so the name is "showtimes", then the eight digits
     * yyyymmdd, then the key. loadAd compares this count with clickLimit.
     */
    private static long getShowCount(Activity activity, String providerKey)
    {
        SimpleDateFormat dateFormat;
        java.util.Date date;
        String todayString=new Date(System.currentTimeMillis()).toString();
        if (todayString == null)
        {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = new java.util.Date();
            todayString = dateFormat.format(date);
        }
        String ludo = "showtimes" + todayString.replace("-", "") + providerKey;
        Long showCount = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE).getLong(ludo, 0);
        return showCount;
    }
    /**
     * Entry point. It starts the SDKs and session counters, loads the stored config, then compares
     * the remote version with the local one. initialize must run first because it sets emptyString
     * and the ad type names that everything else compares against. loadOnFailure becomes the
     * show-on-load flag for the load started by loadConfig.
     */
    public static void start(Activity activity, boolean loadOnFailure)
    {

        initialize(activity);
        SharedPreferences prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        storedVersion = 0L;
        mainActivity = activity;
        String AntonJsonString = prefs.getString("anton", emptyString);
        // recordOnLoad must be set before loadConfig, which passes it to loadAd.
        recordOnLoad = loadOnFailure;
        if (AntonJsonString.equals(emptyString) == false)
        {
            storedVersion = prefs.getLong("viper", 0);
        }
        if (storedVersion == 0)
        {
            saveConfigLocally(activity);
            storedVersion = localVersion;
        }
        // Ads are chosen from the local config first. A newer remote config found later reruns
        // loadConfig.
        loadConfig(activity);
        if (isNetworkConnected(activity))
        {
            try
            {
                remoteVersion = null;
                // The database path is the "fulfil" value followed by the "mapquest" value.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String them = prefs.getString("fulfil", emptyString);
                String another = prefs.getString("mapquest", emptyString);
                DatabaseReference myRef = database.getReference(them + another);
                myRef.child("gadin").addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        // getValue returns null when nothing is stored at gadin. In that case the
                        // local config is published and its version localVersion is used in the
                        // comparison.
                        remoteVersion = dataSnapshot.getValue(Long.class);
                        if (remoteVersion == null)
                        {
                            uploadConfig(mainActivity);
                            remoteVersion = localVersion;
                        }
                        // For example, a stored version of 4 and a remote version of 6 fetch and
                        // apply the remote record. An equal or lower remote version changes
                        // nothing.
                        if (remoteVersion > storedVersion)
                        {
                            syncRemoteConfig(mainActivity);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError)
                    {
                        if (showDebugToast)
                        {
                            Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            catch (Exception ex)
            {
                if (showDebugToast)
                {
                    Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Reports whether the last started load matches the requested type and unit id and its
     * provider holds a loaded ad. Because type and unit are compared with the static adType and
     * adUnitId, an ad loaded for another slot counts as not ready and requestShow loads again. Any
     * exception is logged and gives false.
     */
    private static boolean isAdReady(Activity activity, String adTypeInputValue, String adUnitIdInput) {
        currentActivity = activity;

        // adType is null before any load and after loadAd finds no tier. adUnitId is read only
        // once adType is known to be non-null, since the two are set together.
        if (adType == null)
        {
            return false;
        }
        if (adType.equals(adTypeInputValue) == false) {
            return false;
        }
        if (adUnitId.equals(adUnitIdInput) == false) {
            return false;
        }
        if (adActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }

        try {
            if (initCount == 0) {
                return false;
            } else if (adTypeInputValue.equals(admobAdType)) {
                if (admobInterstitial == null) {
                    return false;
                } else {
                    return admobLoaded;
                }
            } else if (adTypeInputValue.equals(facebookAdType)) {
                if (facebookInterstitial == null) {
                    return false;
                }
                return facebookInterstitial.isAdLoaded();

            } else if (adTypeInputValue.equals(unityAdType)) {
                // A non-null show listener means the Unity game and placement ids were parsed
                // during the load.
                if (unityShowListener == null) {
                    return false;
                } else {
                    return unityLoaded;
                }
            } else {
                return false;
            }
        } catch (Exception eBrowser) {
            Log.e("dubbed", eBrowser.getMessage() + errorSuffix);
            if (showDebugToast)
            {
                Toast.makeText(toastContext, eBrowser.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
    /**
     * Shows the loaded ad of the given type and adds one to today's tech count for loadKey and for
     * the key stored at "foster". showInProgress lets only one show through until a callback
     * clears it. showKey is set first so that click callbacks count against adKeyPut. The AdMob
     * and Audience Network branches need a held ad, while the Unity branch calls UnityAds.show
     * without that check.
     */
    private static void showAd(
            final Activity activity,
            String adTypePut,
            String adKeyPut) {
        SimpleDateFormat dateFormat;
        java.util.Date date;
        SharedPreferences prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        showKey = adKeyPut;

        try {
            String abcdefg = prefs.getString("torrent", emptyString);
            if (adTypePut.equals(admobAdType)) {
                if (admobInterstitial != null) {
                    // The value at "torrent" is copied to "pranav" on every attempt, including one
                    // that showInProgress then stops.
                    prefs.edit().putString("pranav", abcdefg).apply();
                    if (showInProgress == true) {
                        return;
                    } else {
                        showInProgress = true;
                    }
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    String todayString = new Date(System.currentTimeMillis()).toString();
                    if (todayString == null) {
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        date = new java.util.Date();
                        todayString = dateFormat.format(date);
                    }
                    // This is the daily count loadAd compares with showLimit, so each show uses up
                    // one of the tier's daily shows.
                    String ludo = "tech" + todayString.replace("-", "") + loadKey;
                    Long today = prefs.getLong(ludo, 0);
                    today++;
                    prefsEditor.putLong(ludo, today);
                    ludo = "tech" + todayString.replace("-", "") + prefs.getString("foster", emptyString);
                    today = prefs.getLong(ludo, 0);
                    today++;
                    prefsEditor.putLong(ludo, today);
                    prefsEditor.apply();
                    admobInterstitial.show(activity);
                }
            } else if (adTypePut.equals(facebookAdType)) {
                if (facebookInterstitial != null) {

                    prefs.edit().putString("pranav", abcdefg).apply();
                    if (showInProgress == true) {
                        return;
                    } else {
                        showInProgress = true;
                    }
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    String todayString = new Date(System.currentTimeMillis()).toString();
                    if (todayString == null) {
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        date = new java.util.Date();
                        todayString = dateFormat.format(date);
                    }
                    String ludo = "tech" + todayString.replace("-", "") + loadKey;
                    Long today = prefs.getLong(ludo, 0);
                    today++;
                    prefsEditor.putLong(ludo, today);
                    ludo = "tech" + todayString.replace("-", "") + prefs.getString("foster", emptyString);
                    today = prefs.getLong(ludo, 0);
                    today++;
                    prefsEditor.putLong(ludo, today);

                    prefsEditor.apply();
                    facebookInterstitial.show();

                }
            } else if (adTypePut.equals(unityAdType)) {
                {
                    prefs.edit().putString("pranav", abcdefg).apply();
                    if (showInProgress == true) {
                        return;
                    } else {
                        showInProgress = true;
                    }
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    String todayString = new Date(System.currentTimeMillis()).toString();
                    if (todayString == null) {
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        date = new java.util.Date();
                        todayString = dateFormat.format(date);
                    }
                    String ludo = "tech" + todayString.replace("-", "") + loadKey;
                    Long today = prefs.getLong(ludo, 0);
                    today++;
                    prefsEditor.putLong(ludo, today);
                    ludo = "tech" + todayString.replace("-", "") + prefs.getString("foster", emptyString);
                    today = prefs.getLong(ludo, 0);
                    today++;
                    prefsEditor.putLong(ludo, today);

                    prefsEditor.apply();

                    // The listener set during the load reports this show's progress and clicks.
                    UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
                }
            } else {
                // An unknown type shows nothing. In debug mode the text stored at "fakhry" is
                // shown as a toast.
                if (showDebugToast) {
                    Toast.makeText(toastContext, prefs.getString("fakhry", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception eBrowser) {
            Log.e("dubbed", eBrowser.getMessage());
            if (showDebugToast) {
                Toast.makeText(toastContext, eBrowser.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Decodes a hex string by XOR-ing each byte with the (repeated) key.
    private static String xorHexDecode(String hexString, String key)
    {
        StringBuilder hexOut= new StringBuilder();
        while (key.length() < hexString.length() / 2)
        {
            key += key;
        }
        int i = 0;
        while (i < hexString.length())
        {
            int hexChars = Integer.parseInt(hexString.substring(i, i + 2), 16);
            hexOut.append(Character.toString((char) (hexChars ^ key.charAt(i / 2))));
            i += 2;
        }
        return hexOut.toString();
    }
    /**
     * Today's show count for providerKey, stored as "tech" plus yyyymmdd plus the key, or 0 when
     * absent. showAd raises it once per show, and a blocking load failure sets it to 9999. It is
     * public so callers can read the same count that loadAd compares with showLimit.
     */
    public static long getTechCount(Activity activity, String providerKey) {
        SimpleDateFormat dateFormat;
        java.util.Date date;
        String todayString = new Date(System.currentTimeMillis()).toString();
        if (todayString == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = new java.util.Date();
            todayString = dateFormat.format(date);
        }
        String ludo = "tech" + todayString.replace("-", "") + providerKey;
        Long techCount = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE).getLong(ludo, 0);
        return techCount;
    }
    /**
     * Replaces the stored config and its version with the remote ones, then reruns loadConfig.
     * That rolls adsEnabled again and may start another load.
     */
    private static void syncRemoteConfig(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        String them = prefs.getString("fulfil", emptyString);
        String another = prefs.getString("mapquest", emptyString);
        // Reads the same database path that start checks for gadin, this time fetching the whole
        // record.
        DatabaseReference myRef = database.getReference(them + another);
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue maps the whole record onto VersionedConfig. A null value leaves the
                // stored config unchanged.
                VersionedConfig ffs = dataSnapshot.getValue(VersionedConfig.class);
                if (ffs != null) {
                    SharedPreferences.Editor prefsEditor = mainActivity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(ffs.licensee);
                    prefsEditor.putString("anton", json);
                    // viper takes the remote version, so the next start compares later remote
                    // versions with it.
                    prefsEditor.putLong("viper", ffs.gadin);
                    prefsEditor.apply();
                    loadConfig(mainActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the listener in start, this one shows the toast whether or not debug mode
                // is on.
                Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds the config from individual preference keys and stores it as "anton" with version
     * localVersion. The same numeric keys as in uploadConfig must parse as numbers.
     */
    private static void saveConfigLocally(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
        AdConfig anton = new AdConfig();
        anton.psycho16 = prefs.getString("leather16", "");
        anton.psycho32 = prefs.getString("leather32", "");
        anton.psycho25 = prefs.getString("leather25", "");
        anton.psycho36 = prefs.getString("leather36", "");
        anton.psycho12 = prefs.getString("leather12", "");
        anton.psycho34 = prefs.getString("leather34", "");
        anton.psycho22 = prefs.getString("leather22", "");
        anton.huntington = prefs.getString("kristen", emptyString);
        anton.hoover = Long.parseLong(prefs.getString("spam", emptyString));
        anton.monica = Long.parseLong(prefs.getString("painter", emptyString));
        anton.psycho21 = prefs.getString("leather21", "");
        anton.psycho11 = prefs.getString("leather11", "");
        anton.psycho23 = prefs.getString("leather23", "");
        anton.screwed = Long.parseLong(prefs.getString("evenly", emptyString));
        anton.psycho15 = prefs.getString("leather15", "");
        anton.psycho26 = prefs.getString("leather26", "");
        anton.psycho14 = prefs.getString("leather14", "");
        anton.allergy = prefs.getString("webcasts", emptyString);
        anton.shaistakhan = prefs.getString("prem", emptyString);
        anton.psycho33 = prefs.getString("leather33", "");
        anton.bonus = prefs.getString("stayed", emptyString);
        anton.psycho13 = prefs.getString("leather13", "");
        anton.mukut = Long.parseLong(prefs.getString("avenue", emptyString));
        anton.psycho31 = prefs.getString("leather31", "");
        anton.psycho24 = prefs.getString("leather24", "");
        anton.psycho35 = prefs.getString("leather35", "");
        // foreman is stored as 0, the same as in uploadConfig.
        anton.foreman = 0;
        Gson gson = new Gson();
        String json = gson.toJson(anton);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putLong("viper", localVersion);
        prefsEditor.putString("anton", json);
        prefsEditor.apply();
    }
	/**
	 * Returns the key of the most recent showAd call, or null before any show.
	 */
	public static String getShowKey()
	{
		return showKey;
	}
	/**
	 * Must run before the other methods. It starts the AdMob and Audience Network SDKs, clears the
	 * in-progress flags, turns adsEnabled on, rolls a new availability value per key and reads the
	 * provider type names. It also makes sure a stored config exists.
	 */
	public static void initialize(Activity activity)
	{
		// The completion listener is empty, so nothing here waits for MobileAds to finish
		// initializing.
		MobileAds.initialize(activity,new OnInitializationCompleteListener()
		{
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		AudienceNetworkAds.initialize(activity);
	    emptyString = "";
		dateSeparator = "-";
		SharedPreferences prefs = activity.getSharedPreferences("slayerhabitat", Context.MODE_PRIVATE);
		// defaultNumber is the fallback string for the numeric preferences "apologies" and
		// "natwar".
		defaultNumber = prefs.getString("italiano", emptyString);
		// "apologies" must hold a positive integer. It bounds nextInt below and also becomes the
		// local config version localVersion.
		int belt1 = Integer.parseInt((prefs.getString("apologies", defaultNumber)));
        localVersion = Long.parseLong((prefs.getString("apologies", defaultNumber)));

		// These eighteen preference values name the keys that get a new "wider" roll below.
		String intentionKey = prefs.getString("intention", emptyString);
		String smilingKey = prefs.getString("smiling", emptyString);
		String kalyanKey = prefs.getString("kalyan", emptyString);
		String ravindraKey = prefs.getString("ravindra", emptyString);
		String lalitkishoreKey = prefs.getString("lalitkishore", emptyString);
		String analyzingKey = prefs.getString("analyzing", emptyString);
		String tanmayKey = prefs.getString("tanmay", emptyString);
		String requestKey = prefs.getString("request", emptyString);
		String pressingKey = prefs.getString("pressing", emptyString);
		String mobileKey = prefs.getString("mobile", emptyString);
		String easterKey = prefs.getString("easter", emptyString);
		String amendmentKey = prefs.getString("amendment", emptyString);
		String samarthKey = prefs.getString("samarth", emptyString);
		String ceramicsKey = prefs.getString("ceramics", emptyString);
		String passiveKey = prefs.getString("passive", emptyString);
		String haitiKey = prefs.getString("haiti", emptyString);
		String towardKey = prefs.getString("toward", emptyString);
		String burgersKey = prefs.getString("burgers", emptyString);

		// Static flags survive while the process lives, so they are reset here and a load or show
		// flag left over from an earlier start does not block this one. loadConfig later rolls
		// adsEnabled again.
		showDebugToast = false;
		loadInProgress = false;
		showInProgress = false;
		adsEnabled = true;
		SharedPreferences.Editor prefsEditor = prefs.edit();

		//reset counters
		// These three counters restart at 0 every time initialize runs.
		prefsEditor.putLong("potato", 0);
		prefsEditor.putLong("sudesh", 0);
		prefsEditor.putLong("apparatus", 0);

		//random availability value per key
		Long cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + kalyanKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + samarthKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + burgersKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + easterKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + lalitkishoreKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + analyzingKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + haitiKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + towardKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + requestKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + smilingKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + intentionKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + amendmentKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + ravindraKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + passiveKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + pressingKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + mobileKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + tanmayKey, cr);
		cr = (long) (new Random().nextInt(belt1) + 1);
		prefsEditor.putLong("wider" + ceramicsKey, cr);
		prefsEditor.apply();

		initCount = 0;

		errorSuffix = prefs.getString("rogue", emptyString);
		defaultNumber = prefs.getString("italiano", emptyString);
		// Type names are read after the rolls. loadAdForConfig, isAdReady and showAd compare
		// against them.
		unityAdType = prefs.getString("audrey", emptyString);

		restrictedLimit = Integer.parseInt((prefs.getString("natwar", defaultNumber)));
		facebookAdType = prefs.getString("moss", emptyString);
		admobAdType = prefs.getString("tamas", emptyString);

		storedVersion = 0L;
		String AntonJsonString = prefs.getString("anton", emptyString);
		if (AntonJsonString.equals(emptyString) == false)
		{
			storedVersion = prefs.getLong("viper", 0);
		}
		// With no stored config, the one assembled from individual keys is saved with version
		// localVersion.
		if (storedVersion == 0)
		{
			saveConfigLocally(activity);
			storedVersion = localVersion;
		}
	}
	/**
	 * Public show request. Chooses a tier the same way as loadAd. If that ad is not ready it
	 * starts a load that shows on arrival; otherwise it runs the skip check and shows now. Returns
	 * true when a load was requested or a show attempted, including when a load was already
	 * running and this call started nothing.
	 */
	public static boolean requestShow(Activity activity, String primaryKey,  String primaryConfig, String secondaryKey,String secondaryConfig,String tertiaryKey,String tertiaryConfig)
	{
		// Set first so that callbacks of a load started below use this activity.
		currentActivity = activity;
		// Null configs become empty strings before AdSlot is built, as in loadAd.
		if (primaryConfig == null)
		{
			primaryConfig = "";
		}
		//primary config
		AdSlot primaryObject = new AdSlot(primaryConfig);
		//secondary config
		if (secondaryConfig == null)
		{
			secondaryConfig = "";
		}
		AdSlot secondaryObject = new AdSlot(secondaryConfig);
		//tertiary config
		if (tertiaryConfig == null)
		{
			tertiaryConfig = "";
		}
		AdSlot teritiaryObject = new AdSlot(tertiaryConfig);
		if (adsEnabled)
		{
			//check primary key
			Long techCount = getTechCount(activity, primaryKey);
			Long showCount = getShowCount(activity, primaryKey);
			// This uses selectedAd and selectedKey and leaves the tiers stored by loadAd alone.
			// Failure retries therefore still use the tiers from the last loadAd call.
			selectedAd = null;
			selectedKey = " ";
			if (primaryObject.adUnitId.equals("") == false)
			{
				if (techCount < primaryObject.showLimit)
				{
					if (showCount < primaryObject.clickLimit)
					{
						selectedAd = primaryObject;
						selectedKey = primaryKey;
					}
				}
			}

			//no primary
			if (selectedAd == null)
			{
				//check secondary key
				techCount = getTechCount(activity, secondaryKey);
				showCount = getShowCount(activity, secondaryKey);
				//if has a secondary object
				if (secondaryObject.adUnitId.equals("") == false)
				{
					//and if tech count is below the secondary maximum
					if (techCount < secondaryObject.showLimit)
					{
						if (showCount < secondaryObject.clickLimit)
						{
							selectedAd = secondaryObject;
							selectedKey = secondaryKey;
						}
					}
				}
				//no primary, no secondary
				if (selectedAd == null)
				{
					//check tertiary key
					techCount = getTechCount(activity, tertiaryKey);
					showCount = getShowCount(activity, tertiaryKey);
					//if it has a tereritiary object
					if (teritiaryObject.adUnitId.equals("") == false)
					{
						//and tech count is below tertiary threshold
						if (techCount < teritiaryObject.showLimit)
						{
							//assigned to the teritiary object
							if (showCount < teritiaryObject.clickLimit)
							{
								selectedAd = teritiaryObject;
								selectedKey = tertiaryKey;
							}
						}
					}
				}
			}
			//if chosen ad
			if (selectedAd != null)
			{
				// When the ad is not ready, the load runs with the show-on-load flag, so
				// shouldSkip runs in its callback instead of here.
				if (isAdReady(activity, selectedAd.adType, selectedAd.adUnitId) == false)
				{

					loadAdForConfig(selectedAd, activity, selectedKey, true);
					return true;
				}
				else
				{
					// On this ready path the request is counted by shouldSkip. When it skips,
					// false is returned and the ad stays loaded.
					Boolean skip = shouldSkip(activity, selectedKey, selectedAd.firstToSkip, selectedAd.interval, selectedAd.availabilityLimit);
					if (skip == false)
					{

						try
						{
							lastActivity = activity;
							// toastContext is assigned only here, before showAd. showAd and
							// isAdReady use it for debug toasts.
							toastContext = activity.getApplicationContext();
							showAd(activity, selectedAd.adType, selectedKey);
							return true;
						}
						catch (Exception eBrowser)
						{
							Log.e("dubbed", eBrowser.getMessage() + errorSuffix);
							if (showDebugToast)
							{
								Toast.makeText(toastContext, eBrowser.getMessage(), Toast.LENGTH_LONG).show();
							}
							return false;
						}
					}
				}
			}
		}
		return false;
	}
}
