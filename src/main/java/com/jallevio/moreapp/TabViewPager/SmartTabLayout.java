/*
 * A TabLayout whose setViewPager builds one tab per pager page and keeps tab selection and page
 * swipes in step.
 */
package com.jallevio.moreapp.TabViewPager;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Tab strip over a ViewPager: one tab per page, titled by the pager adapter's page titles.
 */
public class SmartTabLayout extends TabLayout {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tabs come from the pager's adapter, each labelled with getPageTitle. The pager should
     * already have its adapter set when this is called.
     */
    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
