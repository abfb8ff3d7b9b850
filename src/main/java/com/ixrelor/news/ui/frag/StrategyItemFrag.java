/*
 * Lists one menu's strategies in a pull-to-refresh list that loads lazily and keeps their prices
 * current from tick events. lazyLoad starts the first refresh. A refresh replaces the list, and
 * load-more appends the page after the adapter's last id. showStrategyPage stores each page, and
 * onViewReady closes the refresh or load-more state. The scroll listener tracks the visible rows,
 * and when scrolling stops it subscribes their symbols through SocketManager. Tick events with
 * code 2002 then update matching rows, but they are ignored while isScrolling is set.
 */
package com.ixrelor.news.ui.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;
import com.ixrelor.news.adapter.StrategyAdapter;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.bean.StrategyBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.StrategyListPresenter;
import com.ixrelor.news.view.StrategyListView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyItemFrag extends BaseLazyFrag<StrategyListPresenter, NewsRepository> implements StrategyListView {
    public static final String ARG_NEWS_MENU_BEAN = "newsMenuBean";
    @BindView(R2.id.recycleView)
    PullToRefreshCustomRecyclerView pullToRefreshCustomRecyclerView;
    /**
     * The inner list taken from the pull-to-refresh wrapper in initView; the load-more and scroll
     * listeners are attached to it.
     */
    CustomRecycleView recyclerView;
    private NewsMenuBean menuBean;
    private BaseList<StrategyBean> data;
    private boolean isRefresh;
    private StrategyAdapter adapter;
    private boolean isScrolling = false;
    /**
     * These two fields give the visible rows as a half-open index range, first included and last
     * excluded. updateVisibleRange sets them, and so does each refresh.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    public static StrategyItemFrag newInstance(NewsMenuBean menu) {
        StrategyItemFrag fragment = new StrategyItemFrag();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NEWS_MENU_BEAN, menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        adapter = new StrategyAdapter();
        // Load-more starts off so that no page request fires before the first refresh, and
        // onViewReady turns it on.
        adapter.setLoadMoreEnabled(false);
        recyclerView = pullToRefreshCustomRecyclerView.getCustomRecycleView();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        // Only the menu is read here; loading waits until lazyLoad calls onRefresh.
        menuBean = getArguments().getParcelable(ARG_NEWS_MENU_BEAN);
    }

    private void requestData(int minId, boolean isRefresh) {
        // A load-more whose last id is 0 is not sent, and the footer switches to no-more-data
        // instead. Refreshes always pass 0 with isRefresh true, so this check never blocks them.
        if (!isRefresh && minId == 0) {
            if (adapter != null) {
                adapter.setNoMoreData();
            }
            return;
        }
        if (menuBean == null) {
            return;
        }
        // The whole menu bean goes to the presenter, not only its type id.
        presenter.loadStrategies(menuBean, minId, isRefresh);
    }

    private void onPullRefresh() {
        onRefresh();
    }

    @Override
    protected void initListener() {
        pullToRefreshCustomRecyclerView.setRefreshListener(() -> onPullRefresh());
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            onItemClicked(baseAdapter, view, position);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateVisibleRange(recyclerView, newState);
            }
        });
    }

    private void loadMore() {
        requestData(adapter.getLastId(), false);
    }

    private void onItemClicked(BaseRecyclerAdapter baseAdapter, View view, int position) {
        // position indexes the adapter data directly.
        StrategyBean strategy = (StrategyBean) baseAdapter.getData().get(position);
        // Opens the strategy's H5 page through the /ixrelor/h5 route and passes its URL as the url
        // extra.
        buildRoute("/ixrelor/h5")
                .withString("url", strategy.getH5_url())
                .navigation(activity, navigationCallback);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Load-more is switched off for the length of the refresh and turned on again in
        // onViewReady.
        adapter.setLoadMoreEnabled(false);
        requestData(0, true);
    }

    @Override
    public void showStrategyPage(BaseList<StrategyBean> baseList, boolean isRefresh) {
        this.isRefresh = isRefresh;
        this.data = baseList;
        if (baseList == null || baseList.getList() == null || baseList.getList().isEmpty()) {
            return;
        }
        // After a refresh, the range covers the whole new list, so all its symbols are subscribed
        // without waiting for a scroll. For example, 20 items give the range [0, 20).
        if (isRefresh) {
            adapter.setNewData(baseList.getList());
            firstVisiblePosition = 0;
            lastVisiblePosition = baseList.getList().size();
            reportVisibleSymbols();
        } else {
            adapter.addData(baseList.getList());
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        if (pullToRefreshCustomRecyclerView != null) {
            pullToRefreshCustomRecyclerView.completeRefresh();
        }
        if (adapter == null) {
            return;
        }
        // Only load-more results close the footer, and an empty load-more page marks the end of
        // the data.
        if (data != null && data.getList() != null && !isRefresh) {
            adapter.loadMoreComplete();
            if (data.getList().isEmpty()) {
                adapter.setNoMoreData();
            }
        }
        if (!adapter.isLoadMoreEnabled()) {
            adapter.setLoadMoreEnabled(true);
        }
        // With no rows at all, the empty view is switched to state 0.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<List<TickInfo>> message) {
        // Events are dropped until isReadyToLoad reports true.
        if (!isReadyToLoad()) {
            return;
        }
        if (2002 == message.getCode()) {
            // Ticks that arrive during a scroll are skipped, because the subscription is sent
            // again once scrolling stops.
            if (message.getData() == null || message.getData().isEmpty() || isScrolling) {
                return;
            }

            updatePrices(message.getData());
        }
    }

    /**
     * Compares every tick with every row by symbol, so a symbol shared by several rows updates
     * each of them. Only rows whose last price changed are rebound, one at a time, through
     * notifyItemChanged.
     */
    private void updatePrices(List<TickInfo> data) {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        for (TickInfo info : data) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (info.getSymbol().equals(adapter.getData().get(i).getSymbol())) {
                    if (adapter.getData().get(i).lastPrice != info.getLastPrice()) {
                        adapter.getData().get(i).lastPrice = info.getLastPrice();
                        // A null or non-positive yesterday close keeps the row's previous value.
                        if (info.getYesterdayClose() != null && info.getYesterdayClose() > 0) {
                            adapter.getData().get(i).yestodayPrice = info.getYesterdayClose();
                        }
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    private void updateVisibleRange(@NonNull RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // findLastVisibleItemPosition is inclusive, but getVisibleItems uses an exclusive end,
            // so one is added and capped at the data size so a footer row is not counted.
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // For example, with 10 rows and a footer at index 10, a last visible position of 10
            // becomes min(11, 10) = 10. A negative result means nothing is laid out; it is kept as
            // it is and makes getVisibleItems return null.
            lastVisiblePosition = lastPosition < 0 || adapter.getData() == null ? lastPosition
                    : Math.min(lastPosition + 1, adapter.getData().size());
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动了，需要去更新界面了
                isScrolling = false;
                reportVisibleSymbols();
            } else {//滑动中
                isScrolling = true;
            }
        }
    }

    @Override
    public void reportVisibleSymbols() {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        Set<String> symbols = collectSymbols(getVisibleItems(firstVisiblePosition, lastVisiblePosition));
        if (symbols == null || symbols.isEmpty()) {
            return;
        }
        // The symbols are serialized by fastjson as a JSON array and sent with 2 as the first
        // argument. The order follows the HashSet, so it is not fixed.
        SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(symbols));
    }

    private Set<String> collectSymbols(List<StrategyBean> data) {
        // The set removes duplicates, so two strategies on the same symbol subscribe it once.
        Set<String> symbols = new HashSet<>();
        if (data == null || data.isEmpty()) {
            return symbols;
        }
        for (StrategyBean strategyBean : data) {
            symbols.add(strategyBean.getSymbol());
        }
        return symbols;
    }

    /**
     * Returns the rows from first up to but not including last, as a subList view backed by the
     * adapter data. For example, first 3 and last 8 with 10 rows give rows 3 to 7. It returns null
     * when the fragment is not attached, when either bound is negative, or when the range runs
     * past the data.
     */
    private List<StrategyBean> getVisibleItems(int first, int last) {
        if (!isAdded() || isDetached() || first < 0 || last < 0) {
            return null;
        }
        if (adapter == null || adapter.getData() == null) {
            return null;
        }
        if (first < adapter.getData().size() && last <= adapter.getData().size()) {
            return adapter.getData().subList(first, last);
        }
        return null;
    }

}
