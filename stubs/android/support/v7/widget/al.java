// Bridge: android.support.v7.widget.al is DividerItemDecoration (support 28.0.0) under its short name.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class al extends DividerItemDecoration {
    public al(Context context, int orientation) {
        super(context, orientation);
    }

    /** setDrawable(Drawable) */
    public void a(Drawable drawable) {
        setDrawable(drawable);
    }
}
