// Bridge: com.a.a.a.n is Volley (the toolbox's queue factory, volley 1.0.19) under its short name.
package com.a.a.a;

import android.content.Context;
import com.a.a.o;
import com.android.volley.toolbox.Volley;

public class n {
    /** Volley.newRequestQueue(Context) */
    public static o a(Context context) {
        return new o(Volley.newRequestQueue(context));
    }
}
