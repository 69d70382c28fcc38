// Bridge: android.support.v4.b.a_2 is ContextCompat (support 28.0.0) under its short name.
package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class a_2 {
    /** getDrawable(Context, int) */
    public static Drawable a(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
