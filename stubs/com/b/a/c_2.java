// Bridge: com.b.a.c_2 is Glide (com.github.bumptech.glide:glide 4.8.0) under its short name.
// with(...) gives the request manager, whose short-named members are handed on below.
package com.b.a;

import android.app.Activity;
import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {
    /** Glide.with(Context) */
    public static Requests b(Context context) {
        return new Requests(Glide.with(context));
    }

    /** Glide.with(Activity) */
    public static Requests a(Activity activity) {
        return new Requests(Glide.with(activity));
    }

    /** RequestManager under its short members */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** asBitmap() */
        public i_2 g() {
            return new i_2(manager.asBitmap());
        }

        /** asGif() */
        public i_2 h() {
            return new i_2(manager.asGif());
        }
    }
}
