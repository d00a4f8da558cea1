/*
 * Supplies a fixed list of fragments to a pager, one page per entry. Page titles come from an
 * optional parallel list at the same index. The adapter keeps the lists it was handed and reads
 * them on every call.
 */
package com.myapp.weimilan.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Left empty, so the base class's detach step is skipped and pages leaving the retained range
     * stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty titles list gives no title; otherwise the list must hold an entry for
        // every page position.
        return titles == null || titles.size() == 0 ? null : titles.get(position);
    }

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

}
