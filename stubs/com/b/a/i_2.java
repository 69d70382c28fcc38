// Bridge: com.b.a.i_2 is Glide's RequestBuilder (glide 4.8.0) under its short name; it wraps
// the real builder.
package com.b.a;

import android.widget.ImageView;
import com.b.a.g.d;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

public class i_2 {
    private final RequestBuilder<?> builder;

    i_2(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    /** load(String) */
    public i_2 a(String url) {
        return new i_2(builder.load(url));
    }

    /** load(Integer): a resource id */
    public i_2 a(int resourceId) {
        return new i_2(builder.load(resourceId));
    }

    /** apply(RequestOptions) */
    public i_2 a(d options) {
        return new i_2(builder.apply(options));
    }

    /** into(ImageView) */
    public ViewTarget<ImageView, ?> a(ImageView view) {
        return builder.into(view);
    }
}
