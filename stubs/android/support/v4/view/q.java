// Bridge: android.support.v4.view.q is PagerAdapter (support 28.0.0) under its short name.
// The real pager calls go on to the short-named members that subclasses implement.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class q extends PagerAdapter {
    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    /** getCount() */
    public abstract int a();

    /** instantiateItem(ViewGroup, int) */
    public Object a(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /** destroyItem(ViewGroup, int, Object) */
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /** isViewFromObject(View, Object) */
    public abstract boolean a(View view, Object object);
}
