/*
 * Shows a tabbed pager of quote categories. newInstance packs a type code and the category list
 * into the arguments, and initData reads them back and builds one child page per category, with
 * the sliding tab strip following the pager. The outer type is handed to every page together with
 * that page's category id. Refresh requests and selection by name both act on the pager, and they
 * do nothing until the adapter exists, which happens only when the category list is non-empty.
 */
package com.ixrelor.hq.ui.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseFragmentPagerAdapter;
import com.ixrelor.base.callback.Refreshable;
import com.ixrelor.base.view.TradeView;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.R2;
import com.ixrelor.hq.bean.QuoteCategoryItem;

import java.util.ArrayList;
import java.util.List;

public class HQCategoryFrag extends BaseLazyFrag implements Refreshable, TradeView {
    @BindView(R2.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R2.id.sliding_tab_strip)
    SlidingTabLayout slidingTabStrip;
    private int type;
    private CategoryPagerAdapter adapter;
    private ArrayList<QuoteCategoryItem> categories;

    /**
     * The keys "type" and "category" must match the ones read back in initData.
     */
    public static HQCategoryFrag newInstance(int type, ArrayList<QuoteCategoryItem> list) {
        HQCategoryFrag frag = new HQCategoryFrag();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelableArrayList("category", list);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void selectCategoryByName(String categoryName) {
        // The loop scans the whole list without breaking, so with duplicate names the last match
        // wins. A null argument never matches, because equals on a real name with null is false.
        int position = -1;
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCategoryName() != null && categories.get(i).getCategoryName().equals(categoryName)) {
                    position = i;
                }
            }
        }
        if (position >= 0) {
            if (adapter != null) {
                viewpager.setCurrentItem(position);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.frag_hq_item;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        categories = getArguments().getParcelableArrayList("category");
        // initAdapter uses type and categories, so it must run after they are read, and it also
        // needs the viewpager to be bound already.
        initAdapter();
    }

    @Override
    protected void initListener() {

    }

    private void initAdapter() {
        if (categories == null || categories.isEmpty()) return;
        adapter = new CategoryPagerAdapter(getChildFragmentManager(), categories);
        viewpager.setAdapter(adapter);
        // The off-screen limit equals the number of categories, so five categories keep all five
        // pages alive and switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(categories.size());
        // The strip is attached after the adapter is set, so it sees the pager's pages.
        slidingTabStrip.setViewPager(viewpager);
    }

    @Override
    public void refreshCurrentPage() {
        if (adapter == null || viewpager == null) return;
        // The refresh is forwarded only to the visible page, and only when that page is attached
        // and implements Refreshable.
        Fragment fragment = adapter.getFragment(viewpager.getCurrentItem());
        if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refreshCurrentPage();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    class CategoryPagerAdapter extends BaseFragmentPagerAdapter {

        private List<QuoteCategoryItem> categories;
        private String[] titles;

        public CategoryPagerAdapter(FragmentManager fm, List<QuoteCategoryItem> categories) {
            super(fm);
            this.categories = categories;
            // Titles are copied once here, and getCount is based on this array rather than on the
            // list.
            titles = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                titles[i] = categories.get(i).getCategoryName();
            }
        }

        @Override
        public Fragment createFragment(int position) {
            // Reads the outer fragment's type field at creation time, which initData has already
            // set.
            return HQCategoryItemFrag.newInstance(categories.get(position).getCategory(), type);
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
