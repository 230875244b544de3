/*
 * Stand-in for the ads SDK, which is not served here: no ad service is reached. Only the members
 * that the app calls, under the names that its code uses.
 */
package com.google.android.gms.ads;

/** Hears when an ad is closed, fails to load or has loaded. */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
