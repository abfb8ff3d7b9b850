/*
 * Lists the account's deals in a RecyclerView under four header labels taken from a string array
 * resource. Loading starts on the lazy load and on each refresh through the DealPresenter, and
 * results come back through showDeals. initView must run before initListener, because the listener
 * is attached to the adapter that initView creates. The row-click handler has an empty body.
 */
package com.ixrelor.trade.ui.frag;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.TradeDealChildAdapter;
import com.ixrelor.trade.bean.TradeDealInfo;
import com.ixrelor.trade.callback.DealListView;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.DealPresenter;

import java.util.Collections;
import java.util.List;

public class TradeDealFrag extends BaseLazyFrag<DealPresenter, TradeModel> implements DealListView {

    @BindView(R2.id.tab)
    TextView tab;
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.tab3)
    TextView tab3;
    @BindView(R2.id.recycleView)
    RecyclerView recyclerView;
    private String[] tabTitles;
    private TradeDealChildAdapter adapter;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_trade_child;
    }

    @Override
    protected void initView() {
        // The titles are set before the list is built. The array must hold at least four entries,
        // or indexing throws.
        initTabs();
        adapter = new TradeDealChildAdapter();
        // The adapter switches to the base class's emptyView when the list has no rows.
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(1,
                ContextCompat.getColor(getContext(), TradeResources.Colors.line_color)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first data load happens through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private static void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The presenter null check keeps a refresh that fires before it is attached from failing.
        if (presenter != null) presenter.loadDeals();
    }

    @Override
    public void showDeals(List<TradeDealInfo> deals) {
        // Reverses the received list in place, so the adapter shows rows in the opposite order of
        // the presenter's list, and the caller's list is also changed.
        Collections.reverse(deals);
        if (adapter != null) adapter.setNewData(deals);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // If no rows exist when the view becomes ready, the empty view is put into state 0.
        if (adapter != null && adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

    private void initTabs() {
        tabTitles = getResources().getStringArray(TradeResources.Arrays.str_td_deal_tab);
        tab.setText(tabTitles[0]);
        tab1.setText(tabTitles[1]);
        tab2.setText(tabTitles[2]);
        tab3.setText(tabTitles[3]);
    }
}
