package com.ixrelor.news.ui.frag;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.SelectedMenuPresenter;
import com.ixrelor.news.view.NewsMenuTabView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts one QuickNewsItemFrag per menu entry in a ViewPager, with a horizontal RecyclerView acting
 * as the tab strip; pages and tabs share the same index.
 */
public class QuickNewsFrag extends BaseLazyFrag<SelectedMenuPresenter, NewsRepository> implements NewsMenuTabView {
    private List<BaseFrag> fragments;
    private int currentPosition;
    @BindView(R2.id.recyclerView)
    RecyclerView slidingTabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    /**
     * Starts at 0, so a click on tab 0 before any other click counts as a repeat click and
     * refreshes the current page.
     */
    private int lastClickedPosition;
    private TabPagerAdapter pagerAdapter;
    private QuickNewsTabAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_strategy;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        slidingTabLayout.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabAdapter = new QuickNewsTabAdapter();
        slidingTabLayout.setAdapter(tabAdapter);
        // Periodically reload the news of the visible page; held by the presenter, so
        // detachView in onDestroyView stops it
        presenter.addDisposable(presenter.generateRequestId(), RxSchedulers.ioToMain(Observable.interval(20L, 20L, TimeUnit.SECONDS))
                .subscribe(this::onDelayComplete));
    }

    /**
     * Reloads only the page last reported by onPageSelected; the cast requires every entry in
     * fragments to be a QuickNewsItemFrag.
     */
    private void onDelayComplete(Object o) throws Exception {
        if (!isAdded() || !isReadyToLoad() || fragments == null || fragments.isEmpty()) {
            return;
        }
        ((QuickNewsItemFrag) fragments.get(currentPosition)).reloadData();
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
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (!isReadyToLoad()) {
            return;
        }
        // Code 400000 is posted by QuickNewsItemFrag; the int payload becomes the badge count on
        // whichever tab is currently selected.
        if (400000 == message.getCode()) {
            if (tabAdapter == null) {
                return;
            }
            tabAdapter.updatePoints((int) message.getData());
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Menus are requested only once; later lazy loads reuse the menus the presenter already
        // holds.
        if (presenter.getMenus() == null || presenter.getMenus().isEmpty()) {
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
                // Stored so the 20 second poll and repeat tab clicks act on the visible page, not
                // on the last clicked tab.
                currentPosition = position;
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
        // Clicking the tab that is already active refreshes that page instead of switching pages.
        if (position == lastClickedPosition) {
            if (!isAdded() || !isReadyToLoad() || fragments == null || fragments.isEmpty()) {
                return;
            }
            ((QuickNewsItemFrag) fragments.get(currentPosition)).onRefresh();
        } else {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
        // Updated after both branches, so a swipe does not change it; the next click on the
        // swiped-to tab switches pages instead of refreshing.
        lastClickedPosition = position;
    }

    @Override
    public void showMenuTabs(List<NewsMenuBean> menus) {
        // An empty or null menu list keeps the existing pages and tabs unchanged.
        if (menus == null || menus.isEmpty()) {
            return;
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // The list instance handed to pagerAdapter is reused and cleared, so the adapter keeps
        // seeing the same list object.
        fragments.clear();
        for (int i = 0; i < menus.size(); i++) {
            fragments.add(QuickNewsItemFrag.newInstance(menus.get(i)));
        }
        pagerAdapter.setFragments(this.fragments);
        tabAdapter.setNewData(menus);
    }

    /**
     * Tab strip adapter that shows the menu name, the selected state and an unread count badge.
     */
    public class QuickNewsTabAdapter extends BaseRecyclerAdapter<NewsMenuBean, BaseViewHolder> {

        public QuickNewsTabAdapter() {
            super(AppResources.Layout.item_news_tab);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsMenuBean item, int position) {
            helper.setText(AppResources.Id.item_name, item.getName());
            helper.getView(AppResources.Id.item_name).setSelected(item.isSelected);
            try {
                // A zero count hides the badge entirely instead of showing "0".
                if (item.points != 0) {
                    helper.setText(AppResources.Id.msgView, item.points + "");
                    helper.setVisible(AppResources.Id.msgView, true);
                } else {
                    helper.setVisible(AppResources.Id.msgView, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Exactly one tab ends up selected; a position beyond the data size throws.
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

        /**
         * Writes the count only to the first selected tab; with no tab selected the count is
         * dropped.
         */
        public void updatePoints(int points) {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isSelected) {
                    getData().get(i).points = points;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
