/*
 * Lists one demo account's past entrusts with paging. initView builds the adapter around the
 * pull-to-refresh list, and initData reads login and marginId and starts the first load.
 * initListener wires pull-down to onRefresh and scrolling to loadMore. The presenter answers
 * through showHisEnts with the rows and a has-more flag, then finishLoad ends the refresh and
 * shows the empty state when there are no rows.
 */
package com.ixrelor.demotrade.ui.frag.futu;

import android.os.Bundle;

import butterknife.BindView;

import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.adapter.HisEntrustAdapter;
import com.ixrelor.demotrade.bean.HisEntBean;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.presenter.HisEntPresenter;
import com.ixrelor.demotrade.view.HisEntView;

import java.util.List;

/**
 * <p>Info: 模拟交易中单个交易账户的历史委托界面</p>
 */

public class TradeHisEntFrag extends BaseFrag<HisEntPresenter, TradeRepository> implements HisEntView {
    private long login;
    private long marginId;
    @BindView(R2.id.pull_to_refreshview)
    PullToRefreshCustomRecyclerView pullToRefreshview;
    /**
     * Taken from pullToRefreshview in initView rather than bound.
     */
    CustomRecycleView recyclerView;
    private HisEntrustAdapter adapter;


    public static TradeHisEntFrag newInstance(long login, long marginId) {
        TradeHisEntFrag frag = new TradeHisEntFrag();

        Bundle bundle = new Bundle();
        bundle.putLong("login", login);
        bundle.putLong("marginId", marginId);

        frag.setArguments(bundle);

        return frag;
    }


    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.frag_his_order;
    }

    @Override
    protected void initView() {
        // Must run before initData and initListener, which both use the adapter created here.
        recyclerView = pullToRefreshview.getCustomRecycleView();
        adapter = new HisEntrustAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        login = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
        // The first page loads as soon as the arguments are read.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled before a first-page request, marked by true, which is sent with
        // both marginId and login. The null checks let this run before the adapter or presenter
        // exists.
        super.onRefresh();

        if (adapter != null) {
            adapter.setLoadMoreEnabled(false);
        }

        if (presenter != null) {
            presenter.loadHisEnts(true, marginId, login);
        }
    }

    @Override
    protected void initListener() {

        if (recyclerView != null) {
            // Load-more is wired only when the recycler view exists. The adapter is used without a
            // check, so initView must have run first.
            adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        }
        pullToRefreshview.setRefreshListener(() -> onRefreshRequested());

    }


    private void loadMore() {
        // Passing false asks the presenter for the next page.
        if (presenter != null) {
            presenter.loadHisEnts(false, marginId, login);
        }
    }

    private void onRefreshRequested() {
        onRefresh();
    }


    @Override
    public void showHisEnts(List<HisEntBean> hisEnts, boolean hasMore) {
        if (adapter != null) {
            adapter.updateData(hisEnts, hasMore);
        }
    }

    @Override
    public void finishLoad(boolean isNewRequest) {
        if (isNewRequest) {
            pullToRefreshview.completeRefresh();
        }

        if (adapter == null) {
            return;
        }

        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

}
