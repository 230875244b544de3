/*
 * Stand-in for the ads SDK, which is not served here: no ad service is reached. Only the members
 * that the app calls, under the names that its code uses.
 */
package com.google.android.gms.ads.initialization;

/** Hears that the ads SDK has initialised; the app gives it an empty body. */
public interface OnInitializationCompleteListener {
}
