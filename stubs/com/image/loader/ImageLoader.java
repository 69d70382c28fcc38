// Stand-in for com.image.loader.ImageLoader, an image-loading library that no registry serves.
// Design 18 calls withActivity(..)/withContext(..).asBitmap().load(url).into(view): handed on to Glide.
package com.image.loader;

import android.app.Activity;
import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {
    public static RequestManager withActivity(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }
}
