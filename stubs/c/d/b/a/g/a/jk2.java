/* Stand-in for the ads SDK's singleton (not served by any registry): it holds the request configuration. */
package c.d.b.a.g.a;

import c.d.b.a.a.o;

public class jk2 {
    private static final jk2 instance = new jk2();

    public final Object a = new Object();
    public o b;

    public static jk2 a() {
        return instance;
    }
}
