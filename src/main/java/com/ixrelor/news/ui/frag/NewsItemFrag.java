/*
 * Shows one menu entry's article list with pull-to-refresh, load-more and, for menu type 0, a
 * banner header. The entry arrives in the arguments from newInstance and is read in initData;
 * lazyLoad and pull-to-refresh both go through onRefresh, which asks the presenter for the first
 * page and, for type 0, for banner ads. The presenter calls back with onResult for rows, showTags
 * for banner images and onViewReady when a request ends.
 */
package com.ixrelor.news.ui.frag;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.banner.Banner;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;
import com.ixrelor.news.adapter.ArticleAdapter;
import com.ixrelor.news.bean.ArticleBean;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.ArticleListPresenter;
import com.ixrelor.news.view.ArticleListView;

import java.util.List;

/**
 * 新闻列表 -- 子列表
 * 对于头条等 类型 带banner
 */

public class NewsItemFrag extends
        BaseLazyFrag<ArticleListPresenter, NewsRepository> implements
        ArticleListView {

    public static final String ARG_NEWS_MENU_BEAN = "newsMenuBean";
    @BindView(R2.id.recycleView)
    PullToRefreshCustomRecyclerView recycleView;
    private ArticleAdapter adapter;
    private NewsMenuBean menuBean;
    // banner数据
    private View headerView;
    private Banner banner;

    /**
     * The menu entry travels as a Parcelable argument, so it is kept when the fragment is
     * recreated; initData reads it back under the same key.
     */
    public static NewsItemFrag newInstance(NewsMenuBean menuBean) {
        NewsItemFrag fragment = new NewsItemFrag();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NEWS_MENU_BEAN, menuBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        adapter = new ArticleAdapter();
        adapter.setHasStableIds(true);
        adapter.setLoadMoreEnabled(false);
        recycleView.getCustomRecycleView().setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    private void addBannerHeader() {
        // Only menu type 0 gets a banner; other types, or a list view not yet bound, leave
        // headerView and banner null.
        if (null == menuBean || menuBean.getType() != 0 || recycleView == null) {
            return;
        }
        // Inflated with the list as parent but not attached, so it takes the list's layout params
        // and is added only through addHeaderView.
        headerView = LayoutInflater.from(activity).inflate(AppResources.Layout.header_hot_banners, recycleView.getCustomRecycleView(), false);
        banner = (Banner) headerView.findViewById(AppResources.Id.news_banner);
        adapter.addHeaderView(headerView);
        banner.setOnBannerClick(this::onBannerClick);

    }

    private void onBannerClick(int position) {
        try {
            // position indexes the presenter's ad list; any exception from the lookup or the
            // routing is printed and the click does nothing.
            List<GlobalAdsInfo> bannerAd = presenter.getGlobalAds();
            GlobalAdsInfo globalAdsInfo = bannerAd.get(position);
            if (null != globalAdsInfo) {
                buildRoute(Uri.parse(globalAdsInfo.getJumpinfo()))
                        .navigation(activity, navigationCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestHotMenu() {
        if (null == menuBean) {
            return;
        }
        // Ads are requested only for menu type 0, the same type that gets a banner header.
        if (menuBean.getType() != 0) {
            return;
        }
        presenter.loadGlobalAds();
    }

    @Override
    protected void initData() {
        menuBean = getArguments().getParcelable(ARG_NEWS_MENU_BEAN);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onRefresh();
    }

    /**
     * 请求某一页数据
     *
     * @param lastId   最后一条数据的id
     * @param isRefresh 是否为刷新数据(非加载更多)
     */
    private void requestPage(int lastId, boolean isRefresh) {
        // Without refresh and with lastId 0 there is no last row to page from, so the list is
        // cleared and nothing is requested; a refresh always passes 0 and goes on to load the
        // first page.
        if (!isRefresh && lastId == 0) {
            if (null != adapter) {
                adapter.clearData();
            }
            return;
        }
        // 没有菜单数据
        if (menuBean == null) {
            return;
        }
        if (null != presenter) {
            presenter.loadArticles(menuBean, lastId, isRefresh);
        }

    }

    private void onPullRefresh() {
        onRefresh();
    }

    @Override
    protected void initListener() {
        recycleView.setRefreshListener(this::onPullRefresh);
        adapter.setOnLoadMoreListener(this::loadMore, recycleView.getCustomRecycleView());
        adapter.setOnItemClickListener(this::openArticle);
    }

    private void loadMore() {
        // Pages onward from the id of the last article the adapter holds.
        requestPage(adapter.getLastId(), false);
    }

    private void openArticle(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
        ArticleBean bean = (ArticleBean) recyclerAdapter.getData().get(position);
        buildRoute("/news/detail")
                .withString("url", bean.getH5_url())
                .withInt("id", bean.getId())
                .withInt("collection", bean.getCollection())
                .navigation(activity, navigationCallback);
    }

    @Override
    public void showTags(List<String> tags) {
        //初始化banner的多个view
        if (null == tags || tags.isEmpty()) {
            // An empty tag list removes the shown banner header and clears headerView, so a later
            // non-empty list adds a fresh one.
            if (null != headerView && adapter.getHeaderLayout().getChildCount() > 0) {
                adapter.removeHeaderView(headerView);
                headerView = null;
            }
            return;
        }
        // The header is added once; later tag lists only replace the banner images.
        if (null == headerView) {
            addBannerHeader();
        }

        if (null != banner) {
            banner.setImages(tags);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception while removing the header here is swallowed.
            if (null != headerView && adapter.getHeaderLayout().getChildCount() > 0) {
                adapter.removeHeaderView(headerView);
                headerView = null;
            }
        }  catch (Exception e) {
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads from the first page (lastId 0, refresh true), then the banner ads.
        requestPage(0, true);
        requestHotMenu();
    }

    @Override
    public void onResult(boolean refresh, List<ArticleBean> data) {
        adapter.updateData(data, refresh);
    }

    @Override
    public void onResult(boolean refresh, String msg) {
        adapter.updateData(null, refresh);
    }

    @Override
    public void onViewReady() {
        // Stops the pull-to-refresh spinner whatever the request's result.
        if (null != recycleView && recycleView.isRefreshing()) {
            recycleView.completeRefresh();
        }
        if (null == adapter) {
            return;
        }
        // initView switched load-more off until the first page; on again from here
        if (!adapter.isLoadMoreEnabled()) {
            adapter.setLoadMoreEnabled(true);
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            // Empty state 0 is shown when the adapter holds no rows after the request.
            emptyView.setEmptyState(0);
        }
    }

    @Override
    public void onCompleted() {
    }

}
