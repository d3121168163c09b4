/*
 * Pages through a list of fragments with FragmentStatePagerAdapter, with an optional parallel list
 * of titles. The update methods swap in new lists by reference and then call notifyDataSetChanged
 * to refresh the pager.
 */
package com.zalbenix.ezf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every tab gets an empty label; with titles, the list has to be at least
        // as long as the fragment list.
        return titles == null || titles.isEmpty() ? "" : titles.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every existing page as gone after a data change makes the pager rebuild all
        // pages from the new list instead of keeping fragments from the old one.
        return POSITION_NONE;
    }

    public void updateFragmentsAndTitles(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current titles, so their count still has to cover the new fragment list.
     */
    public void updateFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
