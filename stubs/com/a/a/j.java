// Bridge: com.a.a.j is NetworkError (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.VolleyError;

public class j extends u {
    public j(VolleyError error) {
        super(error);
    }
}
