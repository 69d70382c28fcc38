/*
 * Shows two system-information pages in a swipeable pager with matching tabs. onCreateView
 * inflates the layout and fills the pager through setupViewPager with a GeneralInfoFragment and a
 * SystemInfoFragment. The TabLayout then builds one tab per page from the adapter's titles.
 * onCreate, which runs before onCreateView, reads two optional string arguments.
 */
package com.selrivo.callernumber.systeminfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivo.callernumber.R;

import java.util.ArrayList;
import java.util.List;

public class SystemUsageFragment extends Fragment {

    /**
     * Read from the "param1" and "param2" arguments in onCreate.
     */
    private String argOne;
    private String argTwo;

    private void setupViewPager(ViewPager viewPager) {
        // Uses the activity's fragment manager, not this fragment's child manager; pages appear in
        // the order they are added.
        SystemPagerAdapter adapter = new SystemPagerAdapter(getActivity().getSupportFragmentManager());
        adapter.addFragment( new GeneralInfoFragment(),"System Info 1");
        adapter.addFragment( new SystemInfoFragment(),"System Info 2");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.system_usage, container, false);

        ViewPager viewPager = (ViewPager)view.findViewById( R.id.viewpager_system);

        // The pager only gets pages when the layout contains viewpager_system.
        if(viewPager != null)
            setupViewPager(viewPager);

        TabLayout tabLayout = (TabLayout) view.findViewById( R.id.tabs);
        // setupWithViewPager labels the tabs from getPageTitle, so they read "System Info 1" and
        // "System Info 2".
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both argument fields stay null when getArguments() returns null.
        if (getArguments() != null) {
            argOne = getArguments().getString("param1");
            argTwo = getArguments().getString("param2");
        }
    }

    /**
     * addFragment fills fragments and titles together, so both lists always share length and
     * indices. A position must be below getCount(), which is fragments.size().
     */
    static class SystemPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        public SystemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
