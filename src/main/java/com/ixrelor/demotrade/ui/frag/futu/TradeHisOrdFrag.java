/*
 * Lists one demo account's past orders with paging, in the same flow as the entrust list. initView
 * sets the column headers and the adapter, and initData reads the arguments and loads the first
 * page. initListener wires refresh and load-more, and the presenter reports back through
 * showHisOrders and finishOrderLoad. The fragment also binds its views a second time in
 * onCreateView, keeps that Unbinder in unbinder2 and releases it in onDestroyView.
 */
package com.ixrelor.demotrade.ui.frag.futu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.adapter.HisOrderAdapter;
import com.ixrelor.demotrade.bean.HisOrderInfo;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.presenter.HisOrderPresenter;
import com.ixrelor.demotrade.view.HisOrderView;

import java.util.List;

/**
 * <p>Info: 模拟交易中单个交易账户的历史订单界面</p>
 */

public class TradeHisOrdFrag extends BaseFrag<HisOrderPresenter, TradeRepository> implements HisOrderView {
    private long login;
    private long marginId;
    @BindView(R2.id.pull_to_refreshview)
    PullToRefreshCustomRecyclerView pullToRefreshview;
    @BindView(R2.id.tv_1)
    TextView tv1;
    @BindView(R2.id.tv_2)
    TextView tv2;
    @BindView(R2.id.tv_3)
    TextView tv3;
    @BindView(R2.id.tv_4)
    TextView tv4;
    /**
     * Unbinder from the extra ButterKnife.bind call in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder2;
    CustomRecycleView recyclerView;
    private HisOrderAdapter adapter;


    public static TradeHisOrdFrag newInstance(long login, long marginId) {
        TradeHisOrdFrag frag = new TradeHisOrdFrag();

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
        // Sets three header labels and hides the third column, leaving three visible headers.
        tv1.setText("\u5408\u7ea6/\u65e5\u671f");
        tv2.setText("\u6210\u4ea4\u91cf/\u7c7b\u578b");
        tv3.setVisibility(View.GONE);
        tv4.setText("\u6210\u4ea4\u4ef7/\u624b\u7eed\u8d39");

        // adapter and recyclerView exist only after this point, which is why later methods check
        // them for null.
        recyclerView = pullToRefreshview.getCustomRecycleView();
        adapter = new HisOrderAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        login = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
        onRefresh();
    }

    private void onRefreshRequested () {
        onRefresh();
    }

    @Override
    protected void initListener() {
        // Pull-down always reaches onRefresh; load-more is attached only when both the adapter and
        // the recycler view exist.
        pullToRefreshview.setRefreshListener(() -> onRefreshRequested());

        if (adapter != null && recyclerView != null) {
            adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        }
    }

    private void loadMore() {
        // Passing false asks the presenter for the next page of orders.
        if (presenter != null) {
            presenter.loadHisOrders(false, marginId, login);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        if (presenter != null) {
            presenter.loadHisOrders(true, marginId, login);
        }
    }

    @Override
    public void showHisOrders(List<HisOrderInfo> hisOrders, boolean hasMore) {
        if (adapter != null) {
            adapter.updateData(hisOrders, hasMore);
        }
    }

    @Override
    public void finishOrderLoad(boolean isNewRequest) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view. Binding it again here assigns the annotated fields and
        // keeps the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super nulls the bound fields, so nothing after this may touch the views.
        // unbinder2 is set only in onCreateView, so that method must have run first.
        super.onDestroyView();
        unbinder2.unbind();
    }
}
