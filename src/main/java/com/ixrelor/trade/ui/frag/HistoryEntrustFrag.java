/*
 * Shows past entrusts for a date range taken from the fragment arguments and reloads when the
 * range changes. Unlike its sibling fragments, it does all list setup in initData, together with
 * reading the dates. lazyLoad, the pull listener and onDateChanged all end in
 * presenter.queryEntrustHistory. Its results reach showHistoryEntrusts and replace the adapter
 * rows.
 */
package com.ixrelor.trade.ui.frag;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.HRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.HistoryEntrusAdapter;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.EntrustHistoryView;
import com.ixrelor.trade.presenter.EntrustHistoryPresenter;

import java.util.List;

public class HistoryEntrustFrag extends BaseLazyFrag<EntrustHistoryPresenter, TradeModel> implements EntrustHistoryView {
    @BindView(R.id.hRecyclerView)
    HRecyclerView hRecyclerView;
    @BindView(R.id.pull_to_refreshview)
    PullToRefreshAdapterView pullToRefreshview;
    private HistoryEntrusAdapter adapter;
    private String startDate;
    private String endDate;

    /**
     * The keys start_date and end_date must match those read in initData.
     */
    public static HistoryEntrustFrag newInstance(String startDate, String endDate) {
        HistoryEntrustFrag frag = new HistoryEntrustFrag();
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

    }

    @Override
    protected void initData() {
        // The arguments are read here, so any query sent before initData carries null dates.
        startDate = getArguments().getString("start_date");
        endDate = getArguments().getString("end_date");
        pullToRefreshview.setCanRefresh(false);
        hRecyclerView.setHeaderBgColor(ContextCompat.getColor(activity, TradeResources.color.list_normal));
        hRecyclerView.setHeaderListData(getResources().getStringArray(TradeResources.array.str_his_entrust_item));
        hRecyclerView.setHeaderBgColor(ContextCompat.getColor(activity, TradeResources.color.list_normal));
        hRecyclerView.setHeaderListData(getResources().getStringArray(TradeResources.array.str_his_entrust_item));
        // The adapter is created here, not in initView, so it stays null until initData runs;
        // onViewReady checks for that.
        adapter = new HistoryEntrusAdapter();
        adapter.setEmptyView(emptyView);
        adapter.openLoadAnimation(1);
        hRecyclerView.setAdapter(adapter);
    }

    private void refresh() {
        onRefresh();
    }

    @Override
    protected void initListener() {
        pullToRefreshview.setRefreshListener(() -> refresh());
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first load goes through onRefresh, the same path as the pull gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.queryEntrustHistory(startDate, endDate);
    }

    @Override
    public void showHistoryEntrusts(List<TradeEntrustInfo> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Stops a running refresh indicator once the view reports ready; the null check covers the
        // bound view being null.
        if (pullToRefreshview != null) {
            if (pullToRefreshview.isRefreshing()) pullToRefreshview.completeRefresh();
        }
        // Empty state 0 appears only when the adapter exists and has no rows.
        if (adapter != null) if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

    @Override
    public void onDateChanged(String startDate, String endDate) {
        // The new range is kept so a later refresh uses it rather than the argument dates.
        this.startDate = startDate;
        this.endDate = endDate;
        presenter.queryEntrustHistory(startDate, endDate);
    }
}
