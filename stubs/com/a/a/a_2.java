// Bridge: com.a.a.a_2 is AuthFailureError (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.VolleyError;

public class a_2 extends u {
    public a_2(VolleyError error) {
        super(error);
    }
}
