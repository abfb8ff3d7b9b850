/*
 * Shows a tabbed pager with one ClassOuterDiskFrag page per category, each titled by its category
 * name. initData reads the page type and category list that newInstance stored in the arguments,
 * rebuilds the page list, and attaches the pager adapter and tab strip. This fragment loads no
 * data of its own, and its initView and initListener are empty.
 */
package com.ixrelor.hq.ui.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.ixrelor.base.adapter.BasePagerAdapter;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.bean.QuoteCategoryItem;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.ContentPresenter;
import com.ixrelor.hq.view.PlainView;

import java.util.ArrayList;
import java.util.List;

public class AddOptionalOuterDiskFrag extends BaseFrag<ContentPresenter,QuoteRepository> implements PlainView {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int pageType;
    /**
     * Must be non-null when initData runs, since its size is read there. It also supplies the tab
     * titles.
     */
    private ArrayList<QuoteCategoryItem> categories;
    /**
     * One page per category, in the same order. FragmentTabAdapter indexes this list and
     * categories by the same position.
     */
    private List<BaseFrag> fragments;
    private FragmentTabAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return HqResources.layout.frag_add_optional_outer_disk;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        pageType = getArguments().getInt("type");
        categories = getArguments().getParcelableArrayList("category");

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Cleared before refilling, so a repeated initData does not double the pages.
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(ClassOuterDiskFrag.newInstance(pageType,categories.get(i).getCategory()));
        }

        // Reused across initData calls. It reads the fragments field live, so the refilled list is
        // what it serves.
        if (tabAdapter == null) {
            tabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        }

        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        // One per category keeps every page alive. For example, with 3 categories all 3 pages stay
        // in memory while the user switches tabs.
        viewPager.setOffscreenPageLimit(categories.size());
    }

    @Override
    protected void initListener() {

    }

    /**
     * The keys "type" and "category" must match the ones initData reads.
     */
    public static AddOptionalOuterDiskFrag newInstance(int type, ArrayList<QuoteCategoryItem> value) {
        AddOptionalOuterDiskFrag addOptionalOuterDiskFrag = new AddOptionalOuterDiskFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("category", value);
        addOptionalOuterDiskFrag.setArguments(bundle);
        return addOptionalOuterDiskFrag;
    }


    public class FragmentTabAdapter extends BasePagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt page at this position instead of creating one.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only delegates to BasePagerAdapter.
            return super.instantiateItem(container, position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getCategoryName();
        }
    }

}
