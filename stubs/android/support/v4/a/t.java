// Bridge: android.support.v4.a.t is FragmentPagerAdapter (support 28.0.0) under its short name.
// The real adapter calls go on to the short-named members that subclasses implement.
package android.support.v4.a;

import android.support.v4.app.FragmentPagerAdapter;

public abstract class t extends FragmentPagerAdapter {
    public t(n fragmentManager) {
        super(fragmentManager.manager);
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public i getItem(int position) {
        return e(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return f(position);
    }

    /** getCount() */
    public abstract int a();

    /** getItem(int) */
    public abstract i e(int position);

    /** getPageTitle(int) */
    public CharSequence f(int position) {
        return super.getPageTitle(position);
    }
}
