// Bridge: com.a.a.a.g is HttpHeaderParser (volley 1.0.19) under its short name.
package com.a.a.a;

import com.android.volley.toolbox.HttpHeaderParser;
import java.util.Map;

public class g {
    /** parseCharset(Map) */
    public static String a(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }
}
