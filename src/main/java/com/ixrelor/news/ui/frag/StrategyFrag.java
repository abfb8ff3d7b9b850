/*
 * Hosts a horizontal tab row above a ViewPager, with one StrategyItemFrag page per menu loaded by
 * ChannelPresenter. initData attaches both adapters and loads menus only when the presenter holds
 * none. showMenuFilters then builds the pages and the tab data from the same list, so tab i and
 * page i always stand for the same menu. A tab click moves the pager, and a page change marks that
 * tab selected and scrolls the row to it, which keeps the two in step.
 */
package com.ixrelor.news.ui.frag;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.ChannelPresenter;
import com.ixrelor.news.view.NewsMenuFilterView;

import java.util.ArrayList;
import java.util.List;

public class StrategyFrag extends BaseFrag<ChannelPresenter, NewsRepository> implements NewsMenuFilterView {
    @BindView(R2.id.recyclerView)
    RecyclerView slidingTabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private StrategyTabAdapter tabAdapter;
    private List<BaseFrag> fragments;

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_strategy;
    }

    @Override
    protected void initView() {
        // A horizontal LinearLayoutManager makes the RecyclerView act as a tab row that scrolls
        // sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        slidingTabLayout.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabAdapter = new StrategyTabAdapter();
        slidingTabLayout.setAdapter(tabAdapter);
        // When the presenter already holds menus, no new request is made.
        if (presenter.getMenus() == null || presenter.getMenus().isEmpty()) {
            presenter.loadMenus();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Only while the view (and so the presenter) exists and no menu is held yet.
        if (presenter != null && (presenter.getMenus() == null ||
                presenter.getMenus().isEmpty())) {
            presenter.loadMenus();
        }
    }

    @Override
    protected void initListener() {
        tabAdapter.setOnItemClickListener((baseAdapter, view, position) -> onTabClicked(baseAdapter, view, position));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabAdapter != null) {
                    tabAdapter.selectTab(position);
                }
                if (slidingTabLayout != null) {
                    slidingTabLayout.smoothScrollToPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onTabClicked(BaseRecyclerAdapter baseAdapter, View view, int position) {
        if (viewPager != null) {
            // Tab highlighting is left to onPageSelected, which the pager calls when the current
            // page changes.
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void showMenuFilters(List<NewsMenuBean> list) {
        try {


            // An empty or null list returns early and leaves the current pages and tabs as they
            // are.
            if (list == null || list.isEmpty()) {
                return;
            }
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            // Each call replaces every page with a new StrategyItemFrag, one per menu and in list
            // order.
            fragments.clear();
            for (int i = 0; i < list.size(); i++) {
                fragments.add(StrategyItemFrag.newInstance(list.get(i)));
            }
            if (pagerAdapter == null) {
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            }
            pagerAdapter.setFragments(fragments);
            if (tabAdapter == null) {
                tabAdapter = new StrategyTabAdapter();
            }
            tabAdapter.setNewData(list);
            if (viewPager != null) {
                // Setting the limit to the page count keeps every page alive once it has been
                // created. For example, 5 menus give a limit of 5.
                viewPager.setOffscreenPageLimit(fragments.size());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows each menu's name and turns that menu's isSelected flag into the selected state of the
     * item_name view.
     */
    public class StrategyTabAdapter extends BaseRecyclerAdapter<NewsMenuBean, BaseViewHolder> {

        public StrategyTabAdapter() {
            super(AppResources.Layout.item_news_tab);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsMenuBean item, int position) {
            helper.setText(AppResources.Id.item_name, item.getName());
            helper.getView(AppResources.Id.item_name).setSelected(item.isSelected);
        }

        /**
         * Clears every flag, sets the one at position and rebinds all rows. For example, with 3
         * tabs, selecting 2 leaves the flags false, false, true. The position must be below the
         * data size.
         */
        public void selectTab(int position) {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).isSelected = false;
            }
            getData().get(position).isSelected = true;
            notifyDataSetChanged();
        }
    }
}
