/*
 * Stand-in for the ads SDK, which is not served here: no ad service is reached. Only the members
 * that the app calls, under the names that its code uses.
 */
package b.b.b.a.a;

/** An ad request. */
public class e {

    /** Builds an ad request. */
    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
