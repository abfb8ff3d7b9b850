/*
 * Supplies fragment pages to a ViewPager, with optional titles from an array. The page count
 * depends only on the fragment list.
 */
package com.ixrelor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixrelor.base.ui.frag.BaseFrag;

import java.util.List;

/**
 * 滑动页面的适配器
 */

public class FragmentStateTabAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    private List<BaseFrag> fragments;

    public FragmentStateTabAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    /**
     * Stores both by reference, not as copies, and then notifies the pager.
     */
    public void setData(String[] titles, List<BaseFrag> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setFragments(List<BaseFrag> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null instead of throwing when the list is null, empty or too short.
        return fragments == null || fragments.isEmpty() || position >= fragments.size() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the fragment list gives empty titles for the extra pages.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return "";
    }
}
