/* Stand-in for the User Messaging Platform (consent service, not served here): consent is not required. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
