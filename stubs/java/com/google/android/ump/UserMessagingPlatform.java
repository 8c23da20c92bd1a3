/*
 * Stand-in for the User Messaging Platform (consent service, not served here): consent is not
 * required; without a network the update fails, as the real one does.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent status is kept in the app's preferences, as the real SDK keeps it, so a later launch
 * can request ads before the update answers.
 */
public class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences store = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                                 OnConsentInfoUpdateSuccessListener success,
                                                 OnConsentInfoUpdateFailureListener failure) {
                MAIN.post(() -> {
                    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (network == null || !network.isConnected()) {
                        failure.onConsentInfoUpdateFailure(new FormError(2, "No internet connection."));
                        return;
                    }
                    // Always NOT_REQUIRED once online in this stub, even over an earlier OBTAINED;
                    // the SDK takes the status from its server.
                    store.edit().putInt("status", ConsentStatus.NOT_REQUIRED).apply();
                    success.onConsentInfoUpdateSuccess();
                });
            }

            @Override
            public int getConsentStatus() {
                return store.getInt("status", ConsentStatus.UNKNOWN);
            }

            @Override
            public boolean canRequestAds() {
                int status = getConsentStatus();
                return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
            }
        };
    }

    /** No form is required, so the listener hears at once that there is nothing to show. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }
}
