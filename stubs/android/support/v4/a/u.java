// Bridge: android.support.v4.a.u is FragmentTransaction (support 28.0.0) under its short name;
// it wraps a real transaction.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class u {
    private final FragmentTransaction transaction;

    u(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** setCustomAnimations(enter, exit, popEnter, popExit) */
    public u a(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /** replace(containerViewId, fragment) */
    public u b(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack(name) */
    public u a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit() */
    public int c() {
        return transaction.commit();
    }
}
