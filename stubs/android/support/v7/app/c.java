// Bridge: android.support.v7.app.c is AppCompatActivity (support 28.0.0) under its short name.
package android.support.v7.app;

import android.support.v4.a.j;
import android.support.v7.widget.Toolbar;

public class c extends j {
    /** getSupportActionBar() */
    public ActionBar k() {
        return getSupportActionBar();
    }

    /** setSupportActionBar(Toolbar) */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
