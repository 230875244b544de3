/*
 * Stand-in for the ads SDK, which is not served here: no ad service is reached. Only the members
 * that the app calls, under the names that its code uses.
 */
package b.b.b.a.a;

/** Ad listener: a() when an ad is closed, b(int) when a load fails, f() when one has loaded. */
public class c_2 {
    public void a() {
    }

    public void b(int errorCode) {
    }

    public void f() {
    }
}
