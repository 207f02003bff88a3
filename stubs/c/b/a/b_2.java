/* Image loader entry as the app calls it, handing on to Glide.with(context). */
package c.b.a;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class b_2 {
    private final RequestManager requestManager;

    private b_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static b_2 d(Context context) {
        return new b_2(Glide.with(context));
    }

    public h k(Uri uri) {
        return new h(requestManager.load(uri));
    }
}
