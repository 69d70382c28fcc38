/*
 * A fragment pager adapter whose page count, fragments and tab titles all come from one
 * TabPagerItems list.
 */
package com.jallevio.moreapp.TabViewPager.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter that makes each page's fragment from its TabPagerItem and titles the tab with it.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final TabPagerItems pages;

    public FragmentPagerItemAdapter(FragmentManager fm, TabPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // attached. instantiate therefore runs once per page per FragmentManager, not on every
        // swipe, for positions 0 to size - 1.
        return pages.get(position).instantiate(pages.getContext());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
