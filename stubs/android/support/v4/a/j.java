// Bridge: android.support.v4.a.j is FragmentActivity (support 28.0.0) under its short name.
// It is built on AppCompatActivity so that c (AppCompatActivity) can be a j too: fragments
// hosted by a c reach their host's fragment manager through o().i().
package android.support.v4.a;

import android.support.v7.app.AppCompatActivity;

public class j extends AppCompatActivity {
    /** getSupportFragmentManager() */
    public n i() {
        return new n(getSupportFragmentManager());
    }
}
