// Bridge: com.a.a.a.n is Volley (the toolbox's queue factory, volley 1.0.19) under its short name.
package com.a.a.a;

import android.content.Context;
import com.a.a.o;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import java.io.File;

public class n {
    /**
     * Volley.newRequestQueue(Context): the queue it builds on API 9 and later (disk cache in
     * "volley" under the cache dir, HurlStack network), started. The Volley class itself also
     * links the Apache client stack of older APIs, which the platform no longer carries.
     */
    public static o a(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return new o(queue);
    }
}
