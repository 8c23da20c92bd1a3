/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): answers with a plain test ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Whether interstitial loads fill; a run or test may turn it off. Native loads always fill. */
    public static boolean interstitialFill = true;
    /** How long a load takes before it answers, in milliseconds. */
    public static long responseMillis = 300;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context) {
        initialize(context, status -> { });
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes on the main looper with an empty status, while the SDK's status lists each
        // adapter's state.
        MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Posts an answer on the main looper after responseMillis. */
    public static void answer(Runnable answer) {
        MAIN.postDelayed(answer, responseMillis);
    }
}
