/*
 * Shows the deal details of one margin account as a list under four column titles supplied by the
 * presenter. initView asks for the titles through loadDealTabs, and the presenter answers in
 * showDealTabs. lazyLoad and onRefresh request the details for marginId, which arrive in onResult.
 * onCompleted closes both the load-more and refresh indicators.
 */
package com.ixrelor.demotrade.ui.frag.futu;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.OnRefreshListener;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.adapter.DealDetailAdapter;
import com.ixrelor.demotrade.bean.trade.DealDetailInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;

import java.util.List;

// 成交明细，无刷新
public class FutuDemoDealFrag extends BaseLazyFrag<TradeContract.DealDetailPresenter, TradeRepository>
        implements OnRefreshListener, TradeContract.DealDetailView {

    @BindView(DemoTradeR.id.ptr_recyclerView)
    PullToRefreshCustomRecyclerView ptrRecyclerView;
    @BindView(DemoTradeR.id.tab)
    TextView tab;
    @BindView(DemoTradeR.id.tab1)
    TextView tab1;
    @BindView(DemoTradeR.id.tab2)
    TextView tab2;
    @BindView(DemoTradeR.id.tab3)
    TextView tab3;
    CustomRecycleView customRecycleView;
    DealDetailAdapter adapter;

    private long loginId;
    private long marginId;

    /**
     * Stores login and marginId in the arguments, which initData reads back.
     */
    public static FutuDemoDealFrag newInstance(long login, long marginId) {

        FutuDemoDealFrag fragment = new FutuDemoDealFrag();
        Bundle bundle = new Bundle();
        bundle.putLong("login", login);
        bundle.putLong("marginId", marginId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return DemoTradeR.layout.frag_demotrade_recycler;
    }

    @Override
    protected void initView() {

        // Pull refresh is disabled on the view; reloads come from lazyLoad, which calls onRefresh
        // directly.
        ptrRecyclerView.setCanRefresh(false);
        // Requests the column titles here; they are applied later in showDealTabs.
        presenter.loadDealTabs();

        customRecycleView = ptrRecyclerView.getCustomRecycleView();
        customRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        customRecycleView.addItemDecoration(new RecyclerDividerDecoration(1,
                ContextCompat.getColor(getContext(), DemoTradeR.color.line_color)));
        customRecycleView.setEmptyImageRes(DemoTradeR.mipmap.ic_empty_content);
        adapter = new DealDetailAdapter();
        adapter.setEmptyView(emptyView);
        customRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loginId = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
    }

    @Override
    protected void initListener() {
        ptrRecyclerView.setRefreshListener(this);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.loadDealDetails(marginId);
    }

    @Override
    public void showDealTabs(String[] tabs) {
        tab.setText(tabs[0]);
        tab1.setText(tabs[1]);
        tab2.setText(tabs[2]);
        tab3.setText(tabs[3]);
    }

    @Override
    public void onResult(boolean success, List<DealDetailInfo> dataList) {
        // dataList must not be null, since the isEmpty check below has no null guard; an empty
        // list also sets empty state 0.
        if (adapter != null)
            adapter.setNewData(dataList);

        if (dataList.isEmpty())
            emptyView.setEmptyState(0);
    }

    @Override
    public void onResult(boolean success, String err) {
        emptyView.setEmptyState(0);

    }

    @Override
    public void onCompleted() {
        // Each view is null-checked before use, since either may not be bound yet when this runs.
        if (customRecycleView != null)
            customRecycleView.finishLoadMore();
        if (ptrRecyclerView != null)
            ptrRecyclerView.completeRefresh();
    }
}
