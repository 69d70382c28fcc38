/*
 * Holds a tab's title and the name of its fragment class. The fragment is built only when
 * instantiate is called, through Fragment.instantiate with the context passed in.
 */
package com.jallevio.moreapp.TabViewPager.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * One page of a tab pager: its tab title and the fragment class shown on it.
 */
public class TabPagerItem {

    private final CharSequence title;
    private final String fragmentClass;

    private TabPagerItem(CharSequence title, String fragmentClass) {
        this.title = title;
        this.fragmentClass = fragmentClass;
    }

    public static TabPagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass) {
        // Only the class name is kept, so each instantiate call creates a new fragment instance.
        return new TabPagerItem(title, fragmentClass.getName());
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate(Context context) {
        return Fragment.instantiate(context, fragmentClass);
    }
}
