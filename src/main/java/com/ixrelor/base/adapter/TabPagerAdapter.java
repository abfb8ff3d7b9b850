/*
 * Pager adapter backed by lists of BaseFrag pages and titles that callers replace as a whole.
 * getItemPosition always returns POSITION_NONE, so after setData or setFragments notifies, the
 * ViewPager drops every existing page and asks createFragment again.
 */
package com.ixrelor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixrelor.base.ui.frag.BaseFrag;

import java.util.List;

/**
 * 滑动页面的适配器
 */

public class TabPagerAdapter extends BaseFragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<String> titles;
    private List<BaseFrag> fragments;

    public TabPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.fragmentManager = supportFragmentManager;
    }

    public void setData(List<String> titles, List<BaseFrag> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setFragments(List<BaseFrag> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns null for a null or empty list, or for a position past the end.
        return fragments == null || fragments.isEmpty() || position >= fragments.size() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read only when a list has been set; with no list, every title is empty.
        if (titles != null) {
            return titles.get(position);
        }
        return "";
    }
}
