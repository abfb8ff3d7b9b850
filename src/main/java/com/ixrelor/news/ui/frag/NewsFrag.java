/*
 * Shows news as a sliding tab bar over a pager whose pages come from a menu list loaded by the
 * presenter. initData attaches an empty pager adapter and asks for menus if none are held; the
 * presenter answers through showMenus, which builds one NewsItemFrag per menu entry and links tab
 * bar and pager. onRefresh repeats the load only while the menu list is still missing or empty.
 */
package com.ixrelor.news.ui.frag;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.NewsMenuPresenter;
import com.ixrelor.news.view.NewsMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */

public class NewsFrag extends BaseFrag<NewsMenuPresenter, NewsRepository> implements NewsMenuView {

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    private TabPagerAdapter pagerAdapter;
    private List<BaseFrag> frags;

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_news;
    }

    @Override
    protected void initView() {
        // 新闻加载不加载 需要获取从服务器获取的数据才加载
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (null != presenter && (presenter.getMenus() == null || presenter.getMenus().isEmpty())) {
            presenter.loadMenus();
        }
    }

    @Override
    protected void initData() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        if ( presenter.getMenus() == null || presenter.getMenus().isEmpty()) {
            presenter.loadMenus();
        }
    }

    @Override
    public void showMenus(List<NewsMenuBean> menus) {

        // Results are dropped when the fragment is no longer added or the list is null or empty,
        // so an empty answer keeps the pages already shown.
        if (!isAdded() || menus == null || menus.isEmpty()) {
            return;
        }

        if (frags == null) {
            frags = new ArrayList<>();
        }
        List<String> titles = new ArrayList<>();
        // Rebuilt from scratch so titles and pages stay matched by index, one pair per menu entry.
        frags.clear();
        for (int i = 0, size = menus.size(); i < size; i++) {
            NewsMenuBean bean = menus.get(i);
            titles.add(bean.getName());
            frags.add(NewsItemFrag.newInstance(bean));
        }
        if (null != pagerAdapter) {
            pagerAdapter.setData(titles, frags);
        }
        if (null != slidingTabLayout) {
            // Linked after setData so the tab bar reads the new titles from the adapter.
            slidingTabLayout.setViewPager(viewPager);
        }
        if (null != viewPager) {
            // A limit equal to the page count keeps every menu page alive once created; with five
            // menus all five stay loaded while switching tabs.
            viewPager.setOffscreenPageLimit(frags.size());
        }

    }
}
