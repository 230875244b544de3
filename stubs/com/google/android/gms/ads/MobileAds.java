/*
 * Stand-in for the ads SDK, which is not served here: no ad service is reached. Only the members
 * that the app calls, under the names that its code uses.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The ads SDK's entry point. With no ad service, initialising has nothing to set up. */
public class MobileAds {

    private MobileAds() {
    }

    /** Initialises the SDK for the app id. */
    public static void initialize(Context context, String appId) {
    }

    /** Initialises the SDK for a listener, which has nothing to hear. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
