/*
 * Holds app-wide constants (ad unit identifiers, storage paths, preference key names, a font asset
 * path and a store search link) alongside a runtime permission flow built on Dexter.
 * permissionGranted starts a check for one permission. A grant opens FirstActivity, a permanent
 * denial offers a dialog leading to this app's system settings page, and a rationale request shows
 * a dialog whose buttons continue or cancel the pending request through its PermissionToken. Every
 * field without final is shared, mutable process-wide state.
 */
package com.mellerex.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.PermissionRequest;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;

public class AdUtils {
    /**
     * Not final, so any caller can flip this flag at runtime and every other reader sees the
     * change.
     */
    public static boolean SHOW_OPEN_AD = true;
    public static final String OPEN_AD_TEST_ID = "ca-app-pub-3940256099942544/3419835294";
    public static final String OPEN_AD = "YOUR_OPEN_AD_UNIT_ID";
    public static final String INTERSTITIAL_TEST_AD = "ca-app-pub-3940256099942544/1033173712";
    public static final String INTERSTITIAL_AD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_AT_LAUNCH = "YOUR_INTERSTITIAL_AD_AT_LAUNCH_UNIT_ID";

    public static final String inter_eachframeselect = "YOUR_INTER_EACHFRAMESELECT_AD_UNIT_ID";
    public static final String inter_frameselect_backpress = "YOUR_INTER_FRAMESELECT_BACKPRESS_AD_UNIT_ID";

    public static final String NATIVE_AD_TEST_ID = "ca-app-pub-3940256099942544/2247696110";
    public static final String NATIVE_AD_HOME = "YOUR_NATIVE_AD_HOME_UNIT_ID";
    public static final String NATIVE_AD_LANGUAGE = "YOUR_NATIVE_AD_LANGUAGE_UNIT_ID";
    public static final String NATIVE_ON_EXIT_DIALOG = "YOUR_NATIVE_ON_EXIT_DIALOG_UNIT_ID";
    public static final String NATIVE_SHARE = "YOUR_NATIVE_SHARE_UNIT_ID";


    /**
     * Both paths are built once, when the class is first loaded, by appending to the external
     * storage root; Pictures is a folder inside temp.
     */
    public static String temp = Environment.getExternalStorageDirectory() + "/instagrid/";
    public static String Pictures = Environment.getExternalStorageDirectory() + "/instagrid/instagrid Pictures/";
    public static String FCM_CROSS_PROMO_PREF = "fcm_cross_promo_pref";
    public static String APP_PACKAGE_NAME = "app_package_name";
    public static String APP_BANNER_URL = "app_banner_url";
    public static String FONT_STYLE = "fonts/Roboto-Light.ttf";
    public static String More_APPS = "http://market.android.com/search?q=pub:Sample+Publisher";

    public static boolean FULL_SCREEN_AD_SHOWNing = false;

    /**
     * The one-element array exists because the anonymous listener cannot assign a local variable;
     * check() returns nothing and reports its outcome only through the listener callbacks.
     */
    public static boolean permissionGranted(final Activity activity, String permission) {
        final boolean[] result = {false};
        Dexter.withActivity(activity).withPermission(permission).withListener(new PermissionListener() {
            public void onPermissionGranted(PermissionGrantedResponse response) {
                result[0] = true;
                activity.startActivity(new Intent(activity, FirstActivity.class));
            }

            public void onPermissionDenied(PermissionDeniedResponse response) {
                // A denial that is not permanent does nothing here; only a permanent one, where
                // the system will no longer prompt, leads to the settings shortcut.
                if (response.isPermanentlyDenied()) {
                    AdUtils.showSettingsDialog(activity);
                }
            }

            // Dexter's rationale hook; the user's answer in showPermissionDialog decides, through
            // the token, whether the system prompt appears.
            public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, PermissionToken token) {
                AdUtils.showPermissionDialog(activity, token);
            }

            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                AdUtils.showPermissionDialog(activity, token);
            }
        }).check();
        return result[0];
    }

    /**
     * Every way out resolves the token: Cancel, or dismissal by back press or an outside tap,
     * cancels the request, and OK continues it.
     */
    private static void showPermissionDialog(Activity activity, PermissionToken permissionToken) {
        new AlertDialog.Builder(activity).setMessage(R.string.MSG_ASK_PERMISSION).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                permissionToken.cancelPermissionRequest();
            }
        }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                permissionToken.continuePermissionRequest();
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                permissionToken.cancelPermissionRequest();
            }
        }).show();
    }

    /**
     * Reached only after a permanent denial, when the settings page is the one remaining place to
     * grant the permission; Cancel just closes the dialog.
     */
    private static void showSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permissions to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                AdUtils.openSettings(activity);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private static void openSettings(Activity activity) {
        // The action string names the platform's application-details settings screen, and the
        // package URI built from this app's package name selects this app's page; 101 is the
        // request code passed back to the activity's onActivityResult.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 101);
    }
}
