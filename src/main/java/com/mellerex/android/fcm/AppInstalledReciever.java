/*
 * Compares the package named in the broadcast's data uri with the package stored in the
 * cross-promo preferences file. On a match it sends one Firebase Analytics event and then deletes
 * the stored entry.
 */
package com.mellerex.android.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellerex.android.AdUtils;

/**
 * Logs the install of the app that a push message promoted. The promoted package is the one saved
 * as "appPackageNameFromFCM"; once it is installed the entry is cleared, so it is logged once.
 */
public class AppInstalledReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a data uri there is no package to compare, so the broadcast is ignored.
        if (intent.getData() == null) {
            return;
        }
        // For a package: uri the scheme-specific part is the bare package name.
        String addedPackage = intent.getData().getSchemeSpecificPart();
        SharedPreferences preferences = context.getSharedPreferences(AdUtils.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE);
        // equals is called on the broadcast's value, so a missing saved entry compares against
        // null and never matches.
        if (addedPackage.equals(preferences.getString("appPackageNameFromFCM", null))) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, addedPackage);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "installed");
            FirebaseAnalytics.getInstance(context).logEvent("fcm_promoted_app_installed", bundle);
            preferences.edit().remove("appPackageNameFromFCM").apply();
        }
    }
}
