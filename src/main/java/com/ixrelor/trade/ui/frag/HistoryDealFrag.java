/*
 * Shows a list of past deals for a date range and reloads it when the range changes. The range
 * comes from the fragment arguments and lives in startDate and endDate, and every query passes it
 * to presenter.queryDeals. Results come back through showHistoryDeals, which replaces the adapter
 * rows. onViewReady then stops any refresh indicator and switches to the empty state when no rows
 * exist.
 */
package com.ixrelor.trade.ui.frag;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.ixrelor.base.adapter.empty.EmptyViewBuilder;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.HRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.TradeHistoryAdapter;
import com.ixrelor.trade.bean.TradeDealInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.DealHistoryView;
import com.ixrelor.trade.presenter.DealHistoryPresenter;

import java.util.List;

/**
 * 历史成交
 */

public class HistoryDealFrag extends BaseLazyFrag<DealHistoryPresenter, TradeModel> implements DealHistoryView {
    @BindView(R.id.hRecyclerView)
    HRecyclerView hRecyclerView;
    @BindView(R.id.pull_to_refreshview)
    PullToRefreshAdapterView pullToRefreshview;
    private TradeHistoryAdapter adapter;
    private String startDate;
    private String endDate;

    /**
     * The argument keys must match the ones read in initData; null dates are stored as given.
     */
    public static HistoryDealFrag newInstance(String startDate, String endDate) {
        HistoryDealFrag frag = new HistoryDealFrag();
        Bundle bundle = new Bundle();
        bundle.putString("start_date", startDate);
        bundle.putString("end_date", endDate);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return TradeResources.layout.frag_trade_history;
    }

    @Override
    protected void initView() {
        pullToRefreshview.setCanRefresh(false);
        hRecyclerView.setHeaderBgColor(ContextCompat.getColor(activity, TradeResources.color.list_normal));
        hRecyclerView.setHeaderListData(getResources().getStringArray(TradeResources.array.str_his_trading_item));
        adapter = new TradeHistoryAdapter();
        adapter.setEmptyView(emptyView);
        adapter.openLoadAnimation(1);
        hRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(new EmptyViewBuilder(hRecyclerView.getRecyclerView()).build());
    }

    @Override
    protected void initData() {
        startDate = getArguments().getString("start_date");
        endDate = getArguments().getString("end_date");
        hRecyclerView.setHeaderBgColor(ContextCompat.getColor(activity, TradeResources.color.list_normal));
        hRecyclerView.setHeaderListData(getResources().getStringArray(TradeResources.array.str_his_trading_item));
    }

    @Override
    protected void initListener() {
        // The pull gesture goes through refresh to onRefresh, the same path lazyLoad uses.
        pullToRefreshview.setRefreshListener(() -> refresh());
    }

    private void refresh() {
        onRefresh();
    }

    /**
     * Issues the first query through onRefresh; the dates it sends are those read in initData, or
     * null if that has not run yet.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.queryDeals(startDate, endDate);
    }

    @Override
    public void showHistoryDeals(List<TradeDealInfo> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The null checks let this callback run before initView has built the adapter, or while
        // the bound views are null.
        if (pullToRefreshview != null) {
            if (pullToRefreshview.isRefreshing()) pullToRefreshview.completeRefresh();
        }
        // Empty state 0 is shown only when the adapter exists and holds no rows, for example after
        // a query returned an empty list.
        if (adapter != null) if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

    @Override
    public void onDateChanged(String startDate, String endDate) {
        // Stores the new range first so later refreshes keep using it, then queries at once.
        this.startDate = startDate;
        this.endDate = endDate;
        presenter.queryDeals(startDate, endDate);
    }
}
