/*
 * Robolectric tests for the home screen's start button and the permission paths behind it: the
 * photo permission, the Dexter request in AdUtils, and the storage permissions of older systems.
 * Each test runs after Device.boot and reaches the home screen through home(). It then clicks
 * start and feeds permission results, dialog presses and clock steps to the code by hand. next()
 * consumes the started-activity queue one real start at a time, so a null from it proves that
 * nothing else was started.
 */
package com.mellerex.android;

import static com.mellerex.android.Device.later;
import static com.mellerex.android.Device.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.karumi.dexter.DexterActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode is set here so that views are drawn and measured in the way the assertions
 * expect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameTest {
    /**
     * This is the only permission that the start button asks for at the SDK level the tests run
     * on, while older levels are covered separately.
     */
    static final String PHOTOS = Manifest.permission.READ_MEDIA_IMAGES;

    @Before
    public void boot() {
        Device.boot();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen of a returning user, past the language step. */
    static OpenActivity home() {
        // These flags must be committed before launch reads them. One marks the terms as already
        // handled and the other marks the notification prompt as done. Setting launchad to 0 skips
        // the launch ad, so the language step's done button is reachable at once.
        prefs().edit().putBoolean("termsncondonce", false).putBoolean("notification_req", true).commit();
        FirebaseRemoteConfig.SERVER.put("launchad", "0");
        OpenActivity home = Device.launch();
        home.findViewById(R.id.donelang).performClick();
        return home;
    }

    /** What the activity started last, leaving out permission requests. */
    static String next(Activity activity) {
        // Robolectric records a requestPermissions call as a started intent with the
        // REQUEST_PERMISSIONS action. Skipping those leaves only real screen starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The result is the component's class name for an explicit intent and the action for an
        // implicit one, such as the settings screen.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    static AlertDialog dialog() {
        // The cast holds only while the latest dialog is the AndroidX AlertDialog that the code
        // under test builds.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog; the dialog hands the click on through its handler. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        // Idling after the click lets any work that the handler posted run before the caller
        // asserts.
        Device.idle();
    }

    @Test
    public void startAsksForPhotosAndAGrantOpensTheGalleryOncePerSecond() {
        OpenActivity home = home();
        View start = home.findViewById(R.id.btnStart);
        start.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{PHOTOS}, request.requestedPermissions);
        shadowOf(app()).grantPermissions(PHOTOS);
        // The result is delivered by hand with the code from the recorded request, because
        // Robolectric never answers a permission request by itself.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(FirstActivity.class.getName(), next(home));

        // Clicks are spaced by 1000 ms of clock time. The two quick clicks that follow must start
        // FirstActivity only once, and the assertNull proves that the second click was dropped.
        later(1000);
        start.performClick();
        start.performClick();
        assertEquals(FirstActivity.class.getName(), next(home));
        assertNull(next(home));
        later(1000);
        start.performClick();
        assertEquals(FirstActivity.class.getName(), next(home));
    }

    @Test
    public void aDeniedPhotoPermissionLeadsToTheAppSettingsAndARationaleComesFirstWhenDue() {
        OpenActivity home = home();
        home.findViewById(R.id.btnStart).performClick();
        // Request code 1 is passed directly, so this test relies on the start button using that
        // code for its photo request.
        home.onRequestPermissionsResult(1, new String[]{PHOTOS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(home));
        // The for-result queue is checked as well, which shows that the settings screen was
        // started for a result with this package's URI.
        assertEquals("package:com.mellerex.android", shadowOf(home).getNextStartedActivityForResult().intent.getDataString());

        later(1000);
        // With a rationale due, a click shows the explaining dialog first. Its positive button is
        // what issues the new request.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(PHOTOS, true);
        shadowOf(home).getLastRequestedPermission();
        home.findViewById(R.id.btnStart).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new String[]{PHOTOS}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    /** Runs the Dexter request that AdUtils started, as the system shows its activity. */
    static DexterActivity dexter(Activity from) {
        // The first idle lets AdUtils post its Dexter start. The assertion then checks that
        // Dexter's activity really is the next screen.
        Device.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent so that Dexter's own request and
        // callbacks run inside it. The second idle lets those callbacks reach the dialogs.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        Device.idle();
        return dexter;
    }

    @Test
    public void dexterAsksWithARationaleAndSendsAPermanentDenialToSettings() {
        OpenActivity home = home();
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // A due rationale makes Dexter show the MSG_ASK_PERMISSION dialog. The negative press then
        // just closes it.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(read, true);
        AdUtils.permissionGranted(home, read);
        dexter(home);
        assertEquals(app().getString(R.string.MSG_ASK_PERMISSION), ShadowDialog.getLatestDialog()
                .<android.widget.TextView>findViewById(android.R.id.message).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);

        // Without a rationale, a denial counts as permanent. The dialog that follows then sends
        // the user to the app settings, which are started from the home activity rather than from
        // Dexter's.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(read, false);
        AdUtils.permissionGranted(home, read);
        DexterActivity dexter = dexter(home);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Device.idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(home));
    }

    @Test
    public void olderSystemsAskThroughDexterOrForBothStoragePermissions() {
        OpenActivity home = home();
        int sdk = Build.VERSION.SDK_INT;
        try {
            // SDK_INT is forced through reflection and restored in the finally block, because the
            // static field would otherwise leak into later tests. At level 30 with
            // READ_EXTERNAL_STORAGE granted, the click must open FirstActivity once the idle has
            // flushed the asynchronous path.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
            shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            home.findViewById(R.id.btnStart).performClick();
            Device.idle();
            assertEquals(FirstActivity.class.getName(), next(home));

            later(1000);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
            home.findViewById(R.id.btnStart).performClick();
            // At level 28 the click asks for both storage permissions in one request, with write
            // listed before read.
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    shadowOf(home).getLastRequestedPermission().requestedPermissions);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
