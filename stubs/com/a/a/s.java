// Bridge: com.a.a.s is ServerError (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.VolleyError;

public class s extends u {
    public s(VolleyError error) {
        super(error);
    }
}
