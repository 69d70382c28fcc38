// Bridge: com.a.a.t is TimeoutError (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.VolleyError;

public class t extends u {
    public t(VolleyError error) {
        super(error);
    }
}
