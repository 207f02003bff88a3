/* Stand-in for the ads SDK's request configuration (not served by any registry): it keeps what it is given. */
package c.d.b.a.a;

import java.util.List;

public class o {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;
    public final Object e;

    public o(int childDirected, int underAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds, Object extra) {
        this.a = childDirected;
        this.b = underAgeOfConsent;
        this.c = maxAdContentRating;
        this.d = testDeviceIds;
        this.e = extra;
    }
}
