// Bridge: com.a.a.l is NoConnectionError (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.VolleyError;

public class l extends j {
    public l(VolleyError error) {
        super(error);
    }
}
