// Bridge: com.a.a.a.k is JsonObjectRequest (volley 1.0.19) under its short name.
package com.a.a.a;

import com.a.a.e;
import com.a.a.p;
import com.android.volley.toolbox.JsonObjectRequest;
import org.json.JSONObject;

public class k extends JsonObjectRequest {
    public k(int method, String url, JSONObject body, p.b<JSONObject> listener, p.a_2 errorListener) {
        super(method, url, body, listener, errorListener);
    }

    /** setRetryPolicy(RetryPolicy) */
    public void a(e retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    /** setTag(Object) */
    public void a(Object tag) {
        setTag(tag);
    }
}
