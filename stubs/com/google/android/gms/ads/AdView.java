/* Stand-in for the ads SDK's banner (not served by any registry): an empty view that keeps the request it is given. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request; the SDK loads an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
