/*
 * Shows the closed orders of one margin account, loaded through the presenter in pages.
 * newInstance stores the account values as arguments, and initData reads them back. initView sets
 * the four column headers and installs the adapter, and lazyLoad starts the first load with a
 * reset. The adapter's load-more callback asks for further pages without a reset. The presenter
 * answers through onResult, which hands the rows to the adapter, and through onCompleted, which
 * stops any refresh and marks the list as finished. Tapping a row routes to a detail page that
 * receives that row's record.
 */
package com.ixrelor.demotrade.ui.frag.cfd;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ClickUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.adapter2.ClosedHoldingAdapter;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;

import java.util.List;

/**
 * 差价平仓订单列表
 */

public class CFDTradeHistoryFrag extends BaseLazyFrag<TradeContract.HoldingHistoryPresenter,
        TradeRepository> implements ListView<HoldingDetailInfo> {

    @BindView(R2.id.tab)
    TextView tab;
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.tab3)
    TextView tab3;
    @BindView(R2.id.listitem_title)
    LinearLayout llTabs;
    @BindView(R2.id.ptr_recyclerView)
    PullToRefreshCustomRecyclerView ptrRecyclerView;
    /**
     * This view has no binding; initView takes it from ptrRecyclerView, so it stays null until
     * initView has run.
     */
    CustomRecycleView recyclerView;

    private ClosedHoldingAdapter adapter;
    private long marginId;
    private long login;

    /**
     * Keeping both values in the arguments Bundle lets them come back after the fragment is
     * recreated; initData reads them under the same keys.
     */
    public static CFDTradeHistoryFrag newInstance(long login, long marginId) {
        CFDTradeHistoryFrag fragment = new CFDTradeHistoryFrag();
        Bundle b = new Bundle();
        b.putLong("login", login);
        b.putLong("marginId", marginId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.frag_demotrade_recycler;
    }

    @Override
    protected void initView() {
        tab.setText("品种/平仓");
        tab1.setText("方向/手数");
        tab2.setText("开仓/平仓");
        tab3.setText("盈亏");

        ptrRecyclerView.setCanRefresh(false);
        recyclerView = ptrRecyclerView.getCustomRecycleView();
        recyclerView.addItemDecoration(
                new RecyclerDividerDecoration(1, ContextCompat.getColor(getContext(), DemoTradeR.color.line_color)));
        adapter = new ClosedHoldingAdapter();
        adapter.setLoadMoreEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        login = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isReset true requests the list from the start, and the same flag later tells the adapter
        // whether to replace its rows.
        loadData(true);
    }

    private void loadData(boolean isReset) {
        presenter.loadHistory(isReset, marginId);
    }

    @Override
    protected void initListener() {
        // Pull-down refresh and load-more both end in loadData; they differ only in whether
        // isReset is true.
        ptrRecyclerView.setRefreshListener(this::refreshData);
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter madapter, View view, int position) {
                if (ClickUtils.canClick()) {
                    // The row is looked up by position in the adapter's current data, and a null
                    // entry opens nothing.
                    HoldingDetailInfo detailInfo = adapter.getData().get(position);
                    if (detailInfo != null) {
                        // The whole record goes to the detail route as a Serializable extra under
                        // the key "info".
                        buildRoute("/demotrade/hisDetail")
                                .withSerializable("info", detailInfo)
                                .navigation();
                    }
                }
            }
        });
    }

    private void refreshData() {
        // Resets the list's no-more-data state before reloading from the start.
        recyclerView.setNoMoreData(false);
        loadData(true);
    }

    @Override
    public void onResult(boolean isReset, List<HoldingDetailInfo> dataList) {
        if (adapter != null) {
            // isReset chooses between replacing and extending the adapter's rows. The null check
            // covers a result that arrives before initView has created the adapter.
            adapter.updateData(dataList, isReset);
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Stops a refresh that is still running. If the adapter has no rows, it switches the empty
        // view to state 0.
        if (ptrRecyclerView != null && ptrRecyclerView.isRefreshing()) {
            ptrRecyclerView.completeRefresh();
        }
        if (adapter != null && (adapter.getData() == null || adapter.getData().isEmpty())) {
            if (emptyView != null)
                emptyView.setEmptyState(0);
        }
    }

    @Override
    public void onCompleted() {
        // Both null checks let a completion that arrives before initView, or after the views are
        // cleared, run without throwing.
        if (ptrRecyclerView != null)
            ptrRecyclerView.completeRefresh();
        if (adapter != null)
            adapter.setNoMoreData();
    }

    @Override
    public void onResult(boolean success, String message) {

    }
}
