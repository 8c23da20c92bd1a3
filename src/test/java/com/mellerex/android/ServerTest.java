/*
 * Drives OpenActivity against the local server that Device runs on Device.PORT, which tests can
 * make fail per path or take offline. It covers the stored app version and the cross-promotion
 * grid, where the versions kept in the "user" preferences decide between fetching the list and
 * rendering the cached json_string. It also covers the hidden states, and the banner dialog and
 * install logging that a promotion push starts. Each test begins from Device.boot with fixed
 * preferences and a remote value in the static FirebaseRemoteConfig.SERVER map. Preferences
 * written by one launch carry over to later launches in the same test.
 */
package com.mellerex.android;

import static com.mellerex.android.Device.launch;
import static com.mellerex.android.Device.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * This is the path of the promotion list on the local server; tests pass it to Device.fail to
     * make that fetch fail.
     */
    static final String LIST = "/mobilestores/https/cross_promo_pavanapps/cross_promo_pavanphoto_apps.json";
    /**
     * An image served locally, used as the icon in hand-written cache rows and as the banner of a
     * push.
     */
    static final String BANNER = "http://127.0.0.1:" + Device.PORT + "/icons/banner.png";

    @Before
    public void boot() {
        // Resets the device before every test, then writes the same default preferences and remote
        // value so every test starts alike.
        Device.boot();
        prefs().edit().putBoolean("termsncondonce", false).putBoolean("notification_req", true).commit();
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
    }

    /** Switches the promotion on, as remote config did on an earlier launch. */
    static void promotionOn() {
        FirebaseRemoteConfig.SERVER.put("crosspromotion_home", "1");
        prefs().edit().putString("crosspromotion_home", "1").commit();
    }

    /**
     * This is the preferences file where the app keeps fbOutDoingVersion, server_version_photo and
     * the cached list in json_string.
     */
    static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    static RecyclerView grid(OpenActivity activity) {
        return activity.findViewById(R.id.recycler_view_crosspromtion);
    }

    /**
     * Reads the title of the row at that child position, so the grid must already have laid that
     * row out; tests call Device.settle first.
     */
    static String title(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tvCrossPromoFirst)).getText().toString();
    }

    @Test
    public void theAppVersionIsStoredAndAnErrorStatusKeepsIt() {
        launch();
        // The first launch stores the version the server reports, 3.
        assertEquals(3, user().getInt("fbOutDoingVersion", 0));
        Device.fail("/mobilestores/https/cross_promo_photoapps/verison.json", 500);
        // Off a device, Retrofit prints what its callback throws instead of crashing the app.
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(printed, true));
        try {
            launch();
        } finally {
            System.setErr(err);
        }
        // The captured text is the failure message, so any printed exception shows in the report.
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
        // The 500 answer leaves the 3 stored by the first launch in place.
        assertEquals(3, user().getInt("fbOutDoingVersion", 0));
    }

    @Test
    public void promotedAppsShowInAThreeColumnGridWithoutThisApp() {
        promotionOn();
        OpenActivity activity = launch();
        RecyclerView grid = grid(activity);
        // The stored list includes this app's own package, yet the rows checked below name only
        // other apps.
        assertTrue(user().getString("json_string", "").contains("com.mellerex.android"));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Device.settle();
        assertEquals("Collage Studio", title(grid, 0));
        assertEquals("Sketch Camera", title(grid, 1));
        assertEquals("Video Joiner", title(grid, 2));
        ImageView icon = grid.getChildAt(0).findViewById(R.id.imageCrossPromoFirst);
        assertEquals(280, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trMorerelative).getVisibility());

        // Tapping a row opens that app's Play Store page as an https URL.
        grid.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sketchcamera",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a connection the tap starts nothing and shows a toast instead.
        Device.offline();
        grid.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVersionsDecideBetweenFetchingAndTheCache() {
        promotionOn();
        String cached = "[{\"app_name\":\"Cached App\",\"package_name\":\"com.example.cached\",\"icon_url\":\"" + BANNER + "\"}]";
        // Equal versions, 3 and 3, make the launch render the one cached row instead of fetching.
        user().edit().putInt("server_version_photo", 3).putInt("fbOutDoingVersion", 3).putString("json_string", cached).commit();
        assertEquals(1, grid(launch()).getAdapter().getItemCount());

        // A server_version_photo of 2, behind fbOutDoingVersion 3, makes the launch fetch the list
        // again, which gives three rows and sets server_version_photo to 3.
        user().edit().putInt("server_version_photo", 2).commit();
        assertEquals(3, grid(launch()).getAdapter().getItemCount());
        assertEquals(3, user().getInt("server_version_photo", 0));
    }

    @Test
    public void aFailedOrUnsuccessfulFetchRendersTheCache() {
        promotionOn();
        // There are three cached rows, two of them with this app's package; both of those are
        // dropped, duplicate included, leaving 1 row.
        String cached = "[{\"app_name\":\"Cached App\",\"package_name\":\"com.example.cached\",\"icon_url\":\"" + BANNER + "\"},"
                + "{\"app_name\":\"Me\",\"package_name\":\"com.mellerex.android\",\"icon_url\":\"" + BANNER + "\"},"
                + "{\"app_name\":\"Me again\",\"package_name\":\"com.mellerex.android\",\"icon_url\":\"" + BANNER + "\"}]";
        user().edit().putString("json_string", cached).commit();
        // The list fetch fails with code 0 here and with 404 below; either way the cache is
        // rendered.
        Device.fail(LIST, 0);
        assertEquals(1, grid(launch()).getAdapter().getItemCount());

        Device.fail(LIST, 404);
        assertEquals(1, grid(launch()).getAdapter().getItemCount());
        // A failed fetch leaves the cache exactly as it was.
        assertEquals(cached, user().getString("json_string", ""));
    }

    @Test
    public void switchedOffOrEmptyOrMalformedTheGridStaysHidden() throws Exception {
        // Without promotionOn the promotion is off, so its header and grid are gone and the
        // collapsing layout takes the full screen height.
        OpenActivity off = launch();
        assertEquals(View.GONE, off.findViewById(R.id.trMorerelative).getVisibility());
        assertEquals(View.GONE, grid(off).getVisibility());
        assertEquals(off.getResources().getDisplayMetrics().heightPixels,
                off.findViewById(R.id.collapsingLayout).getLayoutParams().height);
        off.findViewById(R.id.donelang).performClick();
        // With an empty cached list, the next home screen must not be draggable.
        user().edit().putString("json_string", "").commit();
        assertFalse(HomeTest.canDrag(launch()));

        promotionOn();
        // Equal versions send the launch to the cache, and a cache that isn't valid JSON leaves
        // the grid with no adapter at all.
        user().edit().putInt("server_version_photo", 3).putInt("fbOutDoingVersion", 3).putString("json_string", "{oops").commit();
        assertNull(grid(launch()).getAdapter());
    }

    /**
     * A launcher intent carrying the two extras a promotion push brings: the promoted package and
     * its banner URL.
     */
    static Intent push() {
        return Device.launcherIntent().putExtra("app_package_name", "com.example.promoted").putExtra("app_banner_url", BANNER);
    }

    @Test
    public void aPushOpensTheBannerDialogWhoseTapOpensTheStore() {
        OpenActivity activity = (OpenActivity) Device.start(push()).get();
        Device.settle();
        // The promoted package is kept in AdUtils.FCM_CROSS_PROMO_PREF, where the install check in
        // a later test finds and clears it.
        assertEquals("com.example.promoted", activity.getSharedPreferences(AdUtils.FCM_CROSS_PROMO_PREF, 0)
                .getString("appPackageNameFromFCM", null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ad_close).getVisibility());

        // A tap on the banner opens the store through a market: URL, closes the dialog and logs
        // SELECT_CONTENT with the package as ITEM_ID.
        dialog.findViewById(R.id.image).performClick();
        assertEquals("market://details?id=com.example.promoted", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        // FirebaseAnalytics.EVENTS holds each logged event as [name, params Bundle], so the last
        // entry is the tap.
        Object[] event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, event[0]);
        assertEquals("com.example.promoted", ((Bundle) event[1]).getString(FirebaseAnalytics.Param.ITEM_ID));
    }

    @Test
    public void aDeliveredPushNeedsBothExtrasAndATestTypeToasts() {
        OpenActivity activity = launch();
        Dialog before = ShadowDialog.getLatestDialog();
        // The package alone, without a banner URL, opens no dialog, and the test type with a
        // message shows that message as a toast.
        activity.onNewIntent(new Intent().putExtra("app_package_name", "com.example.promoted")
                .putExtra("type", "test type").putExtra("message", "hello"));
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // With the banner image missing, the dialog still shows; after settling, its close button
        // is visible and dismisses it.
        Device.fail("/icons/banner.png", 404);
        activity.onNewIntent(push());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Device.settle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ad_close).getVisibility());
        dialog.findViewById(R.id.ad_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theInstallOfThePromotedAppIsLoggedOnceWhileTheHomeScreenLives() {
        ActivityController<OpenActivity> home = Device.start(push());
        Device.settle();
        // A package-added broadcast for an app other than the promoted one.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(added));
        int events = FirebaseAnalytics.EVENTS.size();
        home.get().sendBroadcast(added);
        // Device.idle delivers the queued broadcast before the event count is compared.
        Device.idle();
        assertEquals(events, FirebaseAnalytics.EVENTS.size());

        // Installing the promoted package logs exactly one event naming it and clears the stored
        // package.
        home.get().sendBroadcast(added.setData(Uri.parse("package:com.example.promoted")));
        Device.idle();
        assertEquals(events + 1, FirebaseAnalytics.EVENTS.size());
        assertEquals("com.example.promoted", ((Bundle) FirebaseAnalytics.EVENTS.get(events)[1]).getString(FirebaseAnalytics.Param.ITEM_ID));
        assertNull(home.get().getSharedPreferences(AdUtils.FCM_CROSS_PROMO_PREF, 0).getString("appPackageNameFromFCM", null));

        home.destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(added));
    }
}
