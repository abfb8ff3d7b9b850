/*
 * Shows search results for one information type, with pull-to-refresh and load-more, and keeps
 * live prices on the rows on screen. A keyword passed to onKeywordChanged is stored and searched
 * once the fragment is ready; results come back through onResult, which replaces the rows and
 * subscribes the first rows' symbols on the socket. Scrolling updates the visible range and, once
 * the list is idle, resubscribes the symbols on screen; price events from the EventBus update
 * matching rows except while the list is moving.
 */
package com.ixrelor.news.ui.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;
import com.ixrelor.news.adapter.NewsSearchAdapter;
import com.ixrelor.news.bean.NewsSearchBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.NewsSearchPresenter2;
import com.ixrelor.news.view.NewsSearchView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsSearchFrag extends
        BaseLazyFrag<NewsSearchPresenter2, NewsRepository> implements
        NewsSearchView {
    @BindView(R2.id.recycleView)
    PullToRefreshCustomRecyclerView recycleView;

    /**
     * Inner list of recycleView, kept for setting its no-more-data flag.
     */
    CustomRecycleView listView;

    /**
     * Read from the arguments in initData and sent with every search request.
     */
    private int infoType; // 搜索类型
    NewsSearchAdapter adapter;
    /**
     * Last non-empty keyword; refresh, load-more and lazyLoad all search with it.
     */
    private String keyword;

    /**
     * Visible row range, written by trackScroll and onResult and read by subscribeVisibleSymbols.
     */
    private int lastVisiblePos;
    private int firstVisiblePos;
    // 滑动状态
    private boolean isScrolling = false;

    /**
     * infoType travels in the arguments under information_type; initData reads it back, with 0
     * when absent.
     */
    public static NewsSearchFrag newInstance(int infoType) {
        NewsSearchFrag fragment = new NewsSearchFrag();
        Bundle args = new Bundle();
        args.putInt("information_type", infoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        listView = recycleView.getCustomRecycleView();
        adapter = new NewsSearchAdapter();
        adapter.setLoadMoreEnabled(false);
        listView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        infoType = getArguments().getInt("information_type", 0);
    }

    @Override
    protected void initListener() {
        recycleView.setRefreshListener(this::reloadData);
        adapter.setOnLoadMoreListener(this::loadMore, recycleView.getCustomRecycleView());
        adapter.setOnItemClickListener(this::openItem);
        recycleView.getCustomRecycleView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                trackScroll(recyclerView, newState);
            }
        });
    }

    private void reloadData() {
        //如果有更多数据，需重新标记
        listView.setNoMoreData(false);
        // Asks for the first page again with the stored keyword.
        requestSearch(true);
    }


    private void loadMore() {
        requestSearch(false);
    }

    private void openItem(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
        // Type 1 rows open the H5 route with their url, type 2 rows open the article detail route
        // with url, id and collection, and any other type does nothing.
        NewsSearchBean bean = (NewsSearchBean) adapter.getData().get(position);
        if (null == bean) {
            return;
        }

        switch (bean.getItemType()) {
            case 1:
                buildRoute("/ixrelor/h5")
                        .withString("url", bean.getH5_url())
                        .navigation(activity, navigationCallback);
                break;
            case 2:
                buildRoute("/news/detail")
                        .withString("url", bean.getH5_url())
                        .withInt("id", bean.getId())
                        .withInt("collection", bean.getCollection())
                        .navigation(activity, navigationCallback);
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<List<TickInfo>> eventMessage) {
        // Only code 2002 messages with a non-empty tick list are used; ticks arriving while the
        // list scrolls are dropped, not queued.
        if (2002 == eventMessage.getCode()) {
            if (null == eventMessage.getData() || eventMessage.getData().isEmpty())
                return;
            if (isScrolling) {
                return;
            }
            updatePrices(eventMessage.getData());
        }
    }

    private void updatePrices(List<TickInfo> tickInfos) {
        if (null == adapter || null == adapter.getData() || adapter.getData().isEmpty()) {
            return;
        }
        // Each tick is checked against every row, so the work is ticks times rows; a row matches
        // when its item type is 1 and its symbol equals the tick's.
        for (TickInfo tickInfo : tickInfos) {
            boolean hasData = false;
            for (int i = 0; i < adapter.getData().size(); i++) { //遍历合约目录

                if (adapter.getData().get(i).getItemType() != 1) {
                    continue;
                }
                if (!tickInfo.getSymbol().equals(adapter.getData().get(i).getSymbol())) {
                    continue;
                }
                adapter.getData().get(i).lastPrice = tickInfo.getLastPrice();
                // Yesterday's close is replaced only by a positive value, so a null or 0 leaves
                // the old one.
                if (null != tickInfo.getYesterdayClose() && tickInfo.getYesterdayClose() > 0) {
                    adapter.getData().get(i).yestodayPrice = tickInfo.getYesterdayClose();
                }
                hasData = true;
            }
            // The whole list is redrawn once for each tick that matched at least one row.
            if (hasData) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 跟踪滚动位置
     */
    private void trackScroll(@NonNull RecyclerView recyclerView, int state) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager is handled; with any other manager neither the range nor
        // isScrolling changes.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            // The range is stored on every state change, but symbols are resubscribed only when
            // scrolling stops.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false;
                subscribeVisibleSymbols();
            } else {
                isScrolling = true;
            }
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Searches with the stored keyword once the fragment loads; a null keyword is ignored by
        // onKeywordChanged.
        onKeywordChanged(keyword);
    }

    @Override
    public void onKeywordChanged(String keyword) {
        // An empty keyword keeps the previous one. Before the fragment is ready the keyword is
        // only stored, and lazyLoad searches with it.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        if (isReadyToLoad()) {
            requestSearch(true);
        }
    }

    /**
     * 请求搜索
     *
     * @param isRefresh 刷新 or 加载更多
     */
    public void requestSearch(boolean isRefresh) {
        // Nothing is requested while the presenter is null.
        if (null != presenter) {
            presenter.searchNews(keyword, infoType, isRefresh);
        }
    }

    @Override
    public void onResult(boolean isRefresh, List<NewsSearchBean> data) {
        recycleView.completeRefresh();
        if (null != data) {
            if (null != adapter) {
                // data is the presenter's whole accumulated list, so it replaces the shown rows
                adapter.updateData(data, true);
            }
            firstVisiblePos = 0;
            // Assumes the first rows are visible: 25 results give 0 to 9, 6 results give 0 to 5
            // (getVisibleItems caps the end at the data size).
            lastVisiblePos = data.size() > 10 ? 9 : data.size();
            subscribeVisibleSymbols();
        }
        // Empty state 6 is shown for a null list, or for an empty list returned by a refresh.
        if (null == data || (data.isEmpty() && isRefresh)) {
            if (null != emptyView) {
                emptyView.setEmptyState(6);
            }
        }
    }

    @Override
    public void onResult(boolean isRefresh, String msg) {
        // A failed search only stops the refresh spinner; the rows shown stay.
        recycleView.completeRefresh();
    }

    /**
     * On completion load-more stops; the shown results stay.
     */
    @Override
    public void onCompleted() {
        listView.setNoMoreData(true);
        adapter.setNoMoreData();
    }

    @Override
    public void subscribeVisibleSymbols() {
        if (null == adapter || null == adapter.getData() || adapter.getData().isEmpty()) {
            return;
        }
        // With the range onResult sets, 25 rows subscribe the symbols of rows 0 to 9.
        List<NewsSearchBean> datas = getVisibleItems(firstVisiblePos, lastVisiblePos);
        // 将当前屏幕的合约加入订阅列表
        Set<String> subscribeSymbol = collectSymbols(datas);
        if (null != subscribeSymbol && !subscribeSymbol.isEmpty()) {
            // The symbols go to SocketManager.subscribe with type 2, serialized as a JSON array
            // string.
            SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(subscribeSymbol));
        }
    }

    private Set<String> collectSymbols(List<NewsSearchBean> data) {
        // A set, so rows sharing a symbol are subscribed once; a null or empty list gives an empty
        // set.
        Set<String> symbols = new HashSet<>();
        if (null == data || data.isEmpty()) {
            return symbols;
        }
        for (NewsSearchBean bean : data) {
            symbols.add(bean.getSymbol());
        }
        return symbols;
    }

    /**
     * Returns rows from first up to and including last, capped at the data size, or null when the
     * range or fragment state is invalid.
     */
    private List<NewsSearchBean> getVisibleItems(int first, int last) {
        // last may equal the row count because onResult sets it that way for short lists; 4 rows
        // with last 4 pass this check and subList(0, min(5, 4)) returns all 4.
        if (isAdded()
                && !isDetached()
                && first >= 0
                && last >= 0
                && null != adapter
                && null != adapter.getData()
                && first < adapter.getData().size()
                && last <= adapter.getData().size()) {
            return adapter.getData().subList(first, Math.min(last + 1, adapter.getData().size()));
        }
        return null;
    }
}
