/*
 * Callback for a short or a long press of the home button.
 */
package com.mellerex.android.homeClick;

public interface OnHomePressedListener {

    public void onHomePressed();

    public void onHomeLongPressed();
}
