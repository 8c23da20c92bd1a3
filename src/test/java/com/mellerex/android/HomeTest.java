/*
 * Robolectric tests for the first screen's startup flow, driven through Device's launch and clock
 * helpers. The flow covers the terms dialog and its links, the notification prompt, the launch
 * interstitial with its timeout and consent paths, and the language picker. After that come native
 * ads, remote config defaults, the settings popup and the exit dialog. Ad and remote config
 * behaviour is steered by writing to MobileAds, InterstitialAd and FirebaseRemoteConfig.SERVER
 * before the launch. Results are read back from views, preferences, dialogs and the
 * started-activity queue. Helpers cover a returning user's launch, the app bar's drag check, a raw
 * touch tap and a process exit.
 */
package com.mellerex.android;

import static com.mellerex.android.Device.later;
import static com.mellerex.android.Device.launch;
import static com.mellerex.android.Device.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void boot() {
        Device.boot();
    }

    /**
     * These are the addresses that the terms links and the settings popup must open.
     */
    static final String TERMS = "https://vendor.example/p/terms-and-conditions.html";
    static final String PRIVACY = "https://vendor.example/p/privacy-policy.html";

    @Test
    public void firstLaunchShowsTermsWhoseStartRunsTheLaunchAdThenTheLanguageStep() {
        OpenActivity activity = launch();
        AlertDialog terms = activity.termsconditionalertDialog;
        assertTrue(terms.isShowing());

        TextView text = terms.findViewById(R.id.termstext);
        // The spans are read in text order: the first must open the terms page and the second the
        // privacy page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals(TERMS, shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(text);
        assertEquals(PRIVACY, shadowOf(activity).getNextStartedActivity().getDataString());

        // Sending a full back press (down, then up) checks that the terms dialog cannot be
        // cancelled, since it must still be showing afterwards.
        terms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        terms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(terms.isShowing());

        terms.findViewById(R.id.button_start).performClick();
        assertFalse(terms.isShowing());
        assertFalse(prefs().getBoolean("termsncondonce", true));
        assertTrue(activity.loadingdialog.isShowing());
        // The language layout may not be inflated yet, so a null counts the same as GONE.
        assertEquals(View.GONE, activity.langLay == null ? View.GONE : activity.langLay.getVisibility());

        // The timing is traced in steps. At 300 ms no interstitial has shown yet. By 1300 ms
        // exactly one has shown and the language step is visible. By 2300 ms the loading dialog is
        // gone.
        later(300);
        assertEquals(0, InterstitialAd.shownCount);
        later(1000);
        assertEquals(1, InterstitialAd.shownCount);
        assertEquals(View.VISIBLE, activity.langLay.getVisibility());
        later(1000);
        assertFalse(activity.loadingdialog.isShowing());

        OpenActivity next = launch();
        // A second launch reads the stored termsncondonce flag and must not build a terms dialog
        // at all.
        assertNull(next.termsconditionalertDialog);
    }

    @Test
    public void notificationPermissionIsAskedOnceAndADenialRecordsIt() {
        OpenActivity activity = launch();
        Device.answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(prefs().getBoolean("notification_req", false));

        OpenActivity next = launch();
        // Robolectric records permission requests as starts for a result, so an empty for-result
        // queue shows the notification prompt is not repeated.
        assertNull(shadowOf(next).getNextStartedActivityForResult());
    }

    @Test
    public void aGrantedNotificationPermissionIsRecorded() {
        OpenActivity activity = launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Device.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(prefs().getBoolean("notification_req", false));
    }

    /** Launches past the terms, as a returning user does. */
    private static OpenActivity returningLaunch() {
        // Commit, not apply, so the values are on disk before launch reads them.
        prefs().edit().putBoolean("termsncondonce", false).putBoolean("notification_req", true).commit();
        return launch();
    }

    @Test
    public void aFailedLaunchAdReachesTheLanguageStepAndStopsTheTimer() {
        // With no fill, the ad load fails. The language step must appear after 300 ms and the
        // countdown must never finish, even 25 s later.
        MobileAds.interstitialFill = false;
        OpenActivity activity = returningLaunch();
        later(300);
        assertEquals(View.VISIBLE, activity.langLay.getVisibility());
        later(25000);
        assertFalse(activity.countDownFinished);
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void aTimedOutLaunchAdReachesTheLanguageStepOnce() {
        // An ad response of 30 s outlasts the 2000 ms loading timeout. The timer finishes at 2500
        // ms and opens the language step. The ad that arrives later is still shown exactly once,
        // and the step stays dismissed.
        MobileAds.responseMillis = 30000;
        FirebaseRemoteConfig.SERVER.put("loadingad", "2000");
        OpenActivity activity = returningLaunch();
        later(2500);
        assertTrue(activity.countDownFinished);
        assertEquals(View.VISIBLE, activity.langLay.getVisibility());
        activity.findViewById(R.id.donelang).performClick();
        later(30000);
        assertEquals(1, InterstitialAd.shownCount);
        assertEquals(View.INVISIBLE, activity.langLay.getVisibility());
    }

    @Test
    public void launchAdOffGoesFromTheTermsStraightToAnUncoveredLanguageStep() {
        // With launchad at 0, pressing start in the terms goes straight to a visible language
        // step. It dismisses the loading dialog, hides the ad loading layout and shows no
        // interstitial.
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
        OpenActivity activity = launch();
        assertTrue(activity.loadingdialog.isShowing());
        activity.termsconditionalertDialog.findViewById(R.id.button_start).performClick();
        assertEquals(View.VISIBLE, activity.langLay.getVisibility());
        assertFalse(activity.loadingdialog.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading_layout).getVisibility());
        later(25000);
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void aFailedConsentUpdateWithStoredConsentRunsTheStartupFlowOnce() {
        // A stored consent status plus an offline device makes the consent update fail. The
        // startup flow must still run exactly once, so one interstitial shows and the countdown
        // never reports finishing.
        RuntimeEnvironment.getApplication().getSharedPreferences("ump_consent", 0).edit().putInt("status", 1).commit();
        Device.offline();
        OpenActivity activity = returningLaunch();
        later(25000);
        assertEquals(1, InterstitialAd.shownCount);
        assertFalse(activity.countDownFinished);
    }

    @Test
    public void aLanguageRowTapSavesAndAppliesTheLanguage() {
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
        OpenActivity activity = returningLaunch();
        RecyclerView list = activity.findViewById(R.id.recycler_language);
        later(100);
        // The list holds 13 languages, and row 0 is checked by default. The 100 ms step lets the
        // list lay out its children.
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.radio_button)).isChecked());
        assertTrue(((ImageView) list.getChildAt(3).findViewById(R.id.img_flag)).getDrawable() != null);

        // A real touch is used, because the row reacts to touch events rather than performClick.
        // Row 3 must store fr at position 3, set langnew and switch the activity's locale.
        tap(list, list.getChildAt(3));
        assertEquals("fr", prefs().getString("languageToLoad", ""));
        assertEquals(3, prefs().getInt("radiobtnposition", 0));
        assertTrue(prefs().getBoolean("langnew", false));
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        later(100);
        // After a rebind the radio mark moves from row 0 to row 3.
        assertTrue(((RadioButton) list.getChildAt(3).findViewById(R.id.radio_button)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.radio_button)).isChecked());

        activity.findViewById(R.id.donelang).performClick();
        assertEquals(View.INVISIBLE, activity.langLay.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading_layout).getVisibility());
    }

    @Test
    public void afterTheLanguageStepTheAppBarDragsOnlyWithACachedList() throws Exception {
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
        OpenActivity activity = returningLaunch();
        activity.findViewById(R.id.donelang).performClick();
        assertTrue(canDrag(activity));

        // An empty cached JSON string in the user preferences must stop the app bar from being
        // dragged once the language step closes again.
        activity.getSharedPreferences("user", 0).edit().putString("json_string", "").commit();
        activity.findViewById(R.id.donelang).performClick();
        assertFalse(canDrag(activity));
    }

    static boolean canDrag(OpenActivity activity) throws Exception {
        AppBarLayout bar = activity.findViewById(R.id.appBarLayout);
        Object behavior = ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        // canDragView is declared one class above AppBarLayout.Behavior and is not public. It is
        // fetched there, opened with setAccessible and called on the layout's current behaviour.
        Method canDragView = AppBarLayout.Behavior.class.getSuperclass().getDeclaredMethod("canDragView", AppBarLayout.class);
        canDragView.setAccessible(true);
        return (Boolean) canDragView.invoke(behavior, bar);
    }

    static void tap(View parent, View child) {
        // The coordinates come from the child's bounds in the parent and point at its centre. For
        // example, a row with top 300 and height 100 gets y = 350.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down at the same point 50 ms later, so the pair reads as a tap rather than a
        // drag.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void nativeAdsFillTheContainersWhoseFlagIsOne() {
        // Only containers whose flag is 1 get an ad. The home container shows the loaded ad's
        // headline, while the language container, flagged 0, stays GONE.
        FirebaseRemoteConfig.SERVER.put("native_home", "1");
        FirebaseRemoteConfig.SERVER.put("native_language", "0");
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
        OpenActivity activity = returningLaunch();
        later(300);
        LinearLayout home = activity.findViewById(R.id.nativeAdContainermain);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals("Test Ad", ((TextView) home.findViewById(R.id.popup_appinstall_headline)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdContainerlang).getVisibility());
    }

    @Test
    public void theExitDialogShowsTheExitAdWhenItsFlagIsOne() {
        FirebaseRemoteConfig.SERVER.put("native_homeexit_dialog", "1");
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
        OpenActivity activity = returningLaunch();
        activity.findViewById(R.id.donelang).performClick();
        later(300);
        // Back on the home screen opens the exit dialog. With its flag at 1, the dialog's ad
        // layout is visible and carries the ad's headline.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        View ad = exit.findViewById(R.id.layoutContainer_dialog);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Test Ad", ((TextView) ad.findViewById(R.id.popup_appinstall_headline_dialog)).getText().toString());
    }

    @Test
    public void remoteConfigValuesLandInPreferencesAndDefaultsApplyWithout() {
        FirebaseRemoteConfig.SERVER.put("loadingad", "5000");
        FirebaseRemoteConfig.SERVER.put("crosspromotion_home", "1");
        launch();
        String[] keys = {"loadingad", "languageselection", "openAd", "launchad", "crosspromotion_sharepage",
                "crosspromotion_home", "native_home", "native_homeexit_dialog", "native_language",
                "native_sharepage", "inter_framepage_backpress", "inter_framepage", "inter_sharepage_backpress"};
        // Only loadingad and crosspromotion_home come from the server here. Every other value is
        // the default that the launch stores, for example 0 for native_homeexit_dialog.
        String[] expected = {"5000", "1", "1", "1", "1", "1", "1", "0", "1", "1", "1", "1", "1"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], expected[i], prefs().getString(keys[i], null));
        }

        FirebaseRemoteConfig.SERVER.put("inter_framepage", "0");
        // FirstActivity fetches again on its own and writes the new inter_framepage value into the
        // same preferences.
        Robolectric.buildActivity(FirstActivity.class).setup();
        Device.idle();
        assertEquals("0", prefs().getString("inter_framepage", null));
    }

    @Test
    public void theSettingsPopupOpensPrivacyAndTerms() {
        OpenActivity activity = returningLaunch();
        activity.findViewById(R.id.rl_setting).performClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // The 100 ms step lets the popup's list create its rows before they are read. The popup is
        // opened again before the second item click.
        later(100);
        assertEquals("Privacy Policy", ((TextView) popup.getListView().getChildAt(0)).getText().toString());
        assertEquals("Terms & Conditions", ((TextView) popup.getListView().getChildAt(1)).getText().toString());
        popup.performItemClick(0);
        assertEquals(PRIVACY, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.rl_setting).performClick();
        later(100);
        popup.performItemClick(1);
        assertEquals(TERMS, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAndStartDoNothingWhileTheAdLoadingLayoutShows() {
        OpenActivity activity = returningLaunch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_loading_layout).getVisibility());
        // The latest dialog is noted so the test can prove that neither back nor start opened a
        // new dialog or screen while the ad loading layout is visible.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitDialogYesOpensThePublisherPageAndNoJustExits() {
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
        OpenActivity activity = returningLaunch();
        activity.findViewById(R.id.donelang).performClick();

        activity.onBackPressed();
        // Yes must open the more-apps page, finish the activity and exit the process with status
        // 0. No must exit the same way without starting anything.
        assertExits(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        assertEquals(AdUtils.More_APPS, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        OpenActivity next = launch();
        next.findViewById(R.id.donelang).performClick();
        next.onBackPressed();
        assertExits(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        assertNull(shadowOf(next).getNextStartedActivity());
        assertTrue(next.isFinishing());
    }

    /** Clicks a view whose handler ends the process, and checks that it asks to exit. */
    @SuppressWarnings("removal")
    static void assertExits(View button) {
        SecurityManager previous = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException so the JVM keeps running. The empty
        // checkPermission allows every other check, including putting the previous manager back in
        // the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            button.performClick();
            // A normal return from the click means no exit was asked for. The AssertionError is
            // not a SecurityException, so it passes through the catch and fails the test.
            throw new AssertionError("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
