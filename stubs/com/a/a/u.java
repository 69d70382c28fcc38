// Bridge: com.a.a.u is VolleyError (com.mcxiaoke.volley:library 1.0.19) under its short name.
// The error listener bridge (p.a_2) hands each real error on as the matching short-named class.
package com.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class u extends VolleyError {
    /** networkResponse */
    public final k a;

    public u(VolleyError error) {
        super(error.getMessage(), error);
        a = error.networkResponse == null ? null : new k(error.networkResponse);
    }

    static u of(VolleyError error) {
        if (error instanceof NoConnectionError) return new l(error);
        if (error instanceof NetworkError) return new j(error);
        if (error instanceof ServerError) return new s(error);
        if (error instanceof AuthFailureError) return new a_2(error);
        if (error instanceof ParseError) return new m(error);
        if (error instanceof TimeoutError) return new t(error);
        return new u(error);
    }
}
