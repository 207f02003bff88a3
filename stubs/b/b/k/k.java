/* Stand-in for the ads SDK's argument check (not served by any registry). */
package b.b.k;

public class k {
    public static class i {
        public static void f(boolean condition, Object message) {
            if (!condition) {
                throw new IllegalArgumentException(String.valueOf(message));
            }
        }
    }
}
