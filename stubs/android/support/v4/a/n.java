// Bridge: android.support.v4.a.n is FragmentManager (support 28.0.0) under its short name;
// it wraps the activity's real support fragment manager.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction() */
    public u a() {
        return new u(manager.beginTransaction());
    }

    /** findFragmentById(int) */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }
}
