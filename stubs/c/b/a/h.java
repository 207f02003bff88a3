/* Image request as the app calls it, handing on to Glide's RequestBuilder. */
package c.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class h {
    private final RequestBuilder<Drawable> request;

    h(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public h e(DiskCacheStrategy strategy) {
        return new h(request.diskCacheStrategy(strategy));
    }

    public h n(boolean skipMemoryCache) {
        return new h(request.skipMemoryCache(skipMemoryCache));
    }

    public void u(ImageView view) {
        request.into(view);
    }
}
