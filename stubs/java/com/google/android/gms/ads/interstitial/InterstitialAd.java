/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): answers with a plain test ad. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    /** Interstitials shown since the process started. */
    public static int shownCount;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers on the main looper: the test ad, or error 3 (no fill) when fill is off. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.answer(() -> {
            if (MobileAds.interstitialFill) {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports the ad shown, then dismissed, as a user closing it would. */
    public void show(Activity activity) {
        shownCount++;
        if (callback != null) {
            // Nothing is displayed: dismissal comes responseMillis after showing, while the SDK
            // keeps a full-screen ad up until the user closes it.
            activity.runOnUiThread(callback::onAdShowedFullScreenContent);
            MobileAds.answer(callback::onAdDismissedFullScreenContent);
        }
    }
}
