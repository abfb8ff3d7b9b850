/*
 * Hosts a pager of quote categories with a segment tab strip above it. The presenter loads the
 * categories and showCategories receives them. On the first non-empty list it builds one page per
 * category, and each time it sets the tab labels and selects the page at selectedIndex.
 * selectedIndex is the shared state. Page changes write it, and setCurrentCategory parks a
 * requested index in it until the categories arrive. notifyCurrentPage and searchCurrentCategory
 * forward only to the child page at that index, and only when the child is attached and implements
 * the matching interface.
 */
package com.ixrelor.hq.ui.frag;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixrelor.base.adapter.FragmentStatePagerAdapter2;
import com.ixrelor.base.callback.CurrentPageNotifier;
import com.ixrelor.base.view.TradeView;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;
import com.ixrelor.base.ui.view.slidingtab.tab.OnTabSelectListener;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.bean.QuoteCategoryInfo;
import com.ixrelor.hq.model.QuoteDetailContract;
import com.ixrelor.hq.model.QuoteRepository;

import java.util.List;

public class HQFrag extends BaseLazyFrag<QuoteDetailContract.QuoteCategoryPresenter, QuoteRepository>
        implements CurrentPageNotifier, TradeView, QuoteDetailContract.QuoteCategoryView {

    @BindView(HqResources.id.rl_hq_title)
    RelativeLayout rlHqTitle;
    @BindView(HqResources.id.sliding_tab_strip)
    SegmentTabLayout slidingTabStrip;
    @BindView(HqResources.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(HqResources.id.iv_eidt_optional)
    ImageView ivEidtOptional;
    @BindView(HqResources.id.iv_rect_chart)
    ImageView ivRectChart;
    @BindView(HqResources.id.iv_add_optional)
    ImageView ivAddOptional;
    /**
     * Stays null until the first non-empty category list arrives. notifyCurrentPage,
     * setCurrentCategory and searchCurrentCategory all treat null as "not ready yet".
     */
    private CategoryPagerAdapter pagerAdapter;
    /**
     * The page treated as current. setCurrentCategory may leave an out-of-range value here, which
     * showCategories resets to 0.
     */
    private int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return HqResources.layout.frag_hq;
    }

    @Override
    protected void initView() {
        // Top padding is the status bar height plus dpToPx(5.0F), and bottom padding is
        // dpToPx(10.0F). Left and right stay 0.
        rlHqTitle.setPadding(0, ScreenUtils.getInstance().getStatusBarHeight() +
                ScreenUtils.getInstance().dpToPx(5.0F), 0, ScreenUtils.getInstance().dpToPx(10.0F));
    }

    @Override
    protected void initData() {
        // 禁止viewpager滚动
        mViewPager.setCanScroll(false);
        // Starts the first category load. It does nothing while the presenter is null.
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, categories are reloaded only if the presenter
        // holds none. A load that produced nothing is retried, while loaded categories are kept.
        if (!hidden) {
            if (null != presenter && presenter.getCategoryCount() <= 0) {
                presenter.loadCategories();
            }
        }
    }

    @Override
    protected void initListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before notifying, because notifyCurrentPage looks the child
                // up by selectedIndex.
                selectedIndex = position;
                notifyCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        slidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (null != mViewPager) {
                    // A tab tap moves the pager. A real page change then comes back through
                    // onPageSelected, which updates selectedIndex and notifies the child.
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ivAddOptional.setOnClickListener(this::onAddOptionalClick);
    }

    private void onAddOptionalClick(View view){
        // Opens the search route with the int extra search_index set to 1.
        buildRoute("/ixrelor/search").withInt("search_index",1)
                .navigation(activity,navigationCallback);
    }

    /**
     * 通知当前页面
     */
    @Override
    public void notifyCurrentPage() {
        if (pagerAdapter == null) return;
        Fragment item = pagerAdapter.getFragment(selectedIndex);
        // The null check covers a position for which getFragment has no fragment. The child is
        // told only if it is added, not detached, and implements CurrentPageNotifier.
        if (item != null && item.isAdded() && !item.isDetached()
                && (item instanceof CurrentPageNotifier))
            ((CurrentPageNotifier) item).notifyCurrentPage();
    }

    /**
     * 刷新页面
     */
    public void refreshData() {
        if (null != presenter) {
            presenter.loadCategories();
        }
    }

    @Override
    public void showCategories(List<QuoteCategoryInfo> categories) {
        try {
            // A null or empty list leaves the current tabs, pages and selection untouched.
            if (categories == null || categories.isEmpty()) {
                return;
            }
            // The adapter is built only once. Later lists update the tab labels, but the adapter
            // keeps the list it was constructed with.
            if (pagerAdapter == null) {
                pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), categories);
                mViewPager.setAdapter(pagerAdapter);
            }

            // Tab labels are the category names in list order, so tab i matches pager page i.
            String[] tabs = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                tabs[i] = categories.get(i).getName();
            }
            slidingTabStrip.setTabData(tabs);
            // Example: setCurrentCategory(5) arrives before loading and stores 5. If 3 categories
            // then arrive, 5 >= 3, so page 0 is shown instead.
            if (selectedIndex < 0 || selectedIndex >= categories.size()) {
                selectedIndex = 0;
            }
            // The pager and the tab strip are both set to the same index so the selected tab
            // matches the visible page.
            mViewPager.setCurrentItem(selectedIndex);
            slidingTabStrip.setCurrentTab(selectedIndex);
        } catch (Exception e) {
        }
    }

    @Override
    public void setCurrentCategory(int index) {
        // The index is parked in selectedIndex if the presenter is missing, the index is outside
        // 0..count-1, or the views or adapter are not ready. showCategories applies it once
        // categories load.
        if (presenter == null || index < 0 || index >= presenter.getCategoryCount() || mViewPager == null || pagerAdapter == null) {
            // 分类尚未就绪时先记下，加载完成后再切换
            selectedIndex = index;
        } else {
            slidingTabStrip.setCurrentTab(index);
            mViewPager.setCurrentItem(index);
            // Called explicitly because setCurrentItem on the page already shown does not fire
            // onPageSelected. Without this call, the child would not be told in that case.
            notifyCurrentPage();
        }
    }

    @Override
    public void searchCurrentCategory(String symbol) {
        // An empty symbol, or no pages yet, means no search is forwarded.
        if (TextUtils.isEmpty(symbol) || pagerAdapter == null) {
            return;
        }
        // The search reaches only the page at selectedIndex, and only if that page implements
        // TradeView.
        Fragment item = pagerAdapter.getFragment(selectedIndex);
        if (item == null || !item.isAdded() || item.isDetached())
            return;

        if (item instanceof TradeView) {
            ((TradeView) item).searchCurrentCategory(symbol);
        }
    }

    /**
     * Creates one HQCategoryFrag per category. The titles are copied once in the constructor, so
     * the page count is fixed to the size of the list at construction.
     */
    class CategoryPagerAdapter extends FragmentStatePagerAdapter2 {
        private List<QuoteCategoryInfo> categories;
        private String[] titles;

        public CategoryPagerAdapter(FragmentManager fragmentManager, List<QuoteCategoryInfo> categories) {
            super(fragmentManager);
            this.categories = categories;

            titles = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                titles[i] = categories.get(i).getName();
            }
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page receives the type of its category and that category's getCategorys list.
            return HQCategoryFrag.newInstance(
                    categories.get(position).getType(),
                    categories.get(position).getCategorys());
        }

        @Override
        public int getCount() {
            // titles is set in the constructor, so this returns the list size taken at
            // construction.
            return titles == null ? 0 : titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
