/*
 * Sets up the device-wide side of Robolectric runs. A static block starts one MockWebServer per
 * JVM that serves files from stubs/server. boot resets static library state and registers content
 * providers before each test. The other helpers start activities, answer permission requests,
 * drive the main looper clock and take networks down. Tests call boot first, then start or launch,
 * then settle, idle or later so that queued work runs.
 */
package com.mellerex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.providers.media.MediaProvider;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The device's part of a run: the manifest's content providers, the stand-in media provider, the
 * stand-in cross-promo server (stubs/server on 127.0.0.1:18734, which the JSON's icon urls name)
 * and the launcher.
 */
public final class Device {
    public static final int PORT = 18734;
    /**
     * Failures that replace a served file, by path: an HTTP status, or 0 for a dropped connection.
     * They live in the system properties, which every Robolectric sandbox shares with the server.
     */
    private static final String FAILURES = "crosspromo.failures";

    static {
        // Each sandbox loads this class again and runs this block again. The property, set once
        // the server is up, stops a second bind to the same fixed port, which would fail.
        if (System.getProperty("crosspromo.root") == null) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    // Failures take precedence over files. They are keyed by the path as the
                    // server records it, with its leading slash and any query.
                    Integer failure = failures().get(request.getPath());
                    if (failure != null) {
                        // Status 0 closes the socket before any response, so the client sees a
                        // connection error rather than an HTTP code.
                        return failure == 0 ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                                : new MockResponse().setResponseCode(failure);
                    }
                    // Strips the leading slash, so "/a/b.json" maps to stubs/server/a/b.json
                    // relative to the run's working directory.
                    File file = new File("stubs/server", request.getPath().substring(1));
                    try {
                        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                    } catch (IOException e) {
                        // A missing or unreadable file answers with 404.
                        return new MockResponse().setResponseCode(404);
                    }
                }
            });
            try {
                server.start(InetAddress.getByName("127.0.0.1"), PORT);
            } catch (IOException e) {
                // A server that cannot start fails class initialisation, so every test that
                // touches Device fails at once.
                throw new IllegalStateException(e);
            }
            // Holds the base URL, ending in "/".
            System.setProperty("crosspromo.root", server.url("/").toString());
        }
    }

    private Device() {
    }

    /** Makes the server fail the path: with an HTTP status, or 0 to drop the connection. */
    public static void fail(String path, int status) {
        failures().put(path, status);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Integer> failures() {
        // Stores a ConcurrentHashMap as a non-string value in the system Properties, so every
        // sandbox and the server's dispatch thread see one map. synchronized plus computeIfAbsent
        // make sure it is created only once.
        return (Map<String, Integer>) System.getProperties().computeIfAbsent(FAILURES, key -> new ConcurrentHashMap<String, Integer>());
    }

    /**
     * Creates the content providers, as a device does before the app starts, and puts the
     * stand-ins' server sides back to their plain state.
     */
    public static Application boot() {
        // Resets these static fields to their starting values so nothing carries over from the
        // previous test: interstitials fill and answer after 300 ms, none has been shown, and
        // there are no logged events or server-side remote-config values.
        FirebaseRemoteConfig.SERVER.clear();
        failures().clear();
        MobileAds.interstitialFill = true;
        MobileAds.responseMillis = 300;
        InterstitialAd.shownCount = 0;
        FirebaseAnalytics.EVENTS.clear();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.mellerex.android.FacebookInitProvider");
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The Facebook SDK's own calls stay on this machine.
        FacebookSdk.setFacebookDomain("localhost");
        return RuntimeEnvironment.getApplication();
    }

    /** The intent that the manifest's MAIN/LAUNCHER filter resolves to. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if no activity handles MAIN/LAUNCHER; if there are several, the first one
        // resolved is used.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // Loads the activity class named by the intent's component, so the component must be
            // set, as launcherIntent does.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, and makes it visible.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher's activity and lets its start-up calls answer. */
    public static OpenActivity launch() {
        // The cast fails if the launcher activity is not an OpenActivity.
        OpenActivity activity = (OpenActivity) start(launcherIntent()).get();
        settle();
        return activity;
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Answers the runtime permission request that the activity started last, as the system does. */
    public static void answerPermissions(Activity activity, int grant) {
        // Expects the permission request to be the activity's next intent started for result;
        // anything else leaves names null and fails on its length.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every requested permission gets the same result, for example all granted or all denied.
        java.util.Arrays.fill(results, grant);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Runs the main looper on for the given time. */
    public static void later(long millis) {
        // Moves the looper's clock forward and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the main looper until what is due has run. */
    public static void idle() {
        // Does not move the clock, so delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets network answers arrive for about a second while the looper clock runs on by 400 ms
     * (Picasso batches its results on that clock).
     */
    public static void settle() {
        // Twenty rounds of 50 ms real sleep and 20 ms of looper time give background threads about
        // 1 s and move the clock by 400 ms.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so the remaining sleeps in this loop throw at
                // once and those rounds only advance the looper.
                Thread.currentThread().interrupt();
            }
            later(20);
        }
    }

    /** Takes every network of the device down. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // With no active network, Library.isConnectedToInternet returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
