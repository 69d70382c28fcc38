/*
 * An ordered list of TabPagerItem that also carries the Context callers pass to each item's
 * instantiate; list order is tab order.
 */
package com.jallevio.moreapp.TabViewPager.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a tab pager, in tab order, with the context their fragments are made in.
 */
public class TabPagerItems extends ArrayList<TabPagerItem> {

    private final Context context;

    public TabPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
