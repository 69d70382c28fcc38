// Bridge: com.b.a.g.d is Glide's RequestOptions (glide 4.8.0) under its short name.
package com.b.a.g;

import com.bumptech.glide.request.RequestOptions;

public class d extends RequestOptions {
    /** placeholder(int) */
    public d a(int resourceId) {
        placeholder(resourceId);
        return this;
    }

    /** error(int) */
    public d b(int resourceId) {
        error(resourceId);
        return this;
    }
}
