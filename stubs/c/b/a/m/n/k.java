/* Disk cache choice as the app calls it, handing on to Glide's DiskCacheStrategy. */
package c.b.a.m.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class k {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
