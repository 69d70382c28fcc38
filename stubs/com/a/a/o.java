// Bridge: com.a.a.o is RequestQueue (com.mcxiaoke.volley:library 1.0.19) under its short name;
// it wraps the real queue.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class o {
    private final RequestQueue queue;

    public o(RequestQueue queue) {
        this.queue = queue;
    }

    /** add(Request) */
    public Request<?> a(Request<?> request) {
        return queue.add(request);
    }
}
