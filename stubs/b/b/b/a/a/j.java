/*
 * Stand-in for the ads SDK, which is not served here: no ad service is reached. Only the members
 * that the app calls, under the names that its code uses.
 */
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The interstitial. A load succeeds at once with a blank ad; a shown ad is closed as a user
 * would close it, on the main looper's next turn, and is then used up until the next load.
 */
public class j {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private c_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void b(e request) {
        loaded = unitId != null;
        if (loaded && listener != null) {
            listener.f();
        }
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void f() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
