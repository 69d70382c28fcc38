// Bridge: com.a.a.e is DefaultRetryPolicy (com.mcxiaoke.volley:library 1.0.19) under its short name.
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class e extends DefaultRetryPolicy {
    public e(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
