/* Stand-in for the push-notification SDK (not served by any registry): it records the ids it is given. */
package c.e;

import android.content.Context;

public class e2 {
    public static g L = new g();
    public static String appId;
    public static String googleProjectNumber;

    public static g I(Context context) {
        g builder = new g();
        builder.a = context;
        return builder;
    }

    public static void v(Context context, String googleProjectNumber, String appId, Object openedHandler, Object receivedHandler) {
        e2.googleProjectNumber = googleProjectNumber;
        e2.appId = appId;
    }

    public enum s { Notification }

    public static class g {
        public Context a;
        public Object b;
        public Object c_4;
        public boolean g;
        public boolean i;
        public s j;
    }
}
