/* Stand-in for the ads SDK's singleton (not served by any registry): it holds the request configuration. */
package com.google.android.gms.ads;

public class MobileAds {
    private static final MobileAds instance = new MobileAds();

    public final Object lock = new Object();
    public RequestConfiguration requestConfiguration;

    public static MobileAds getInstance() {
        return instance;
    }
}
