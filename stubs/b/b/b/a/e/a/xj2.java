/*
 * Stand-in for the ads SDK, which is not served here: no ad service is reached. Only the members
 * that the app calls, under the names that its code uses.
 */
package b.b.b.a.e.a;

import android.content.Context;

import b.b.b.a.a.w.c_2;

/** The ads SDK's entry point. */
public class xj2 {

    private static final xj2 INSTANCE = new xj2();

    public static xj2 d() {
        return INSTANCE;
    }

    /** Initialises the SDK for the app id: with no ad service there is nothing to set up. */
    public void b(Context context, String appId, c_2 listener) {
    }
}
