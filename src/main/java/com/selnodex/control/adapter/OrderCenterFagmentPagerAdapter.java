/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with titles[i] as
 * the tab label of page i. The page count comes from the fragment list alone.
 */
package com.selnodex.control.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments with the matching tab titles (titles[i] names fragments[i]).
 */
public class OrderCenterFagmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public OrderCenterFagmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments. Otherwise this index throws
        // ArrayIndexOutOfBoundsException for the later pages.
        return titles[position];
    }
}
