// Bridge: com.a.a.m is ParseError (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.VolleyError;

public class m extends u {
    public m(VolleyError error) {
        super(error);
    }
}
