// Bridge: com.a.a.k is NetworkResponse (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.NetworkResponse;
import java.util.Map;

public class k {
    /** data */
    public final byte[] b;
    /** headers */
    public final Map<String, String> c;

    public k(NetworkResponse response) {
        b = response.data;
        c = response.headers;
    }
}
