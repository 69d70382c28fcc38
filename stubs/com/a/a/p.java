// Bridge: com.a.a.p is Response (com.mcxiaoke.volley:library 1.0.19) under its short name,
// for its two listener interfaces.
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class p {
    /** Response.Listener: a(T) = onResponse(T) */
    public interface b<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }

    /** Response.ErrorListener: a(u) = onErrorResponse(VolleyError) */
    public interface a_2 extends Response.ErrorListener {
        void a(u error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(u.of(error));
        }
    }
}
