/*
 * Lists the current day's transfer records in a pull-to-refresh list with the pull gesture turned
 * off. initData asks the presenter for the tab labels, which come back through showTransferBanks.
 * When the fragment is lazily shown, lazyLoad calls onRefresh, which asks the presenter for
 * today's transfers. Those arrive in showTodayTransfers, which replaces the adapter data and ends
 * both loading indicators.
 */
package com.ixrelor.trade.ui.frag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.TransferAdapter;
import com.ixrelor.trade.bean.TodayTransferInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.TodayTransferView;
import com.ixrelor.trade.presenter.TodayTransferPresenter;

import java.util.List;

/**
 * 当日已转
 */

public class TodayDiscrepancyFrag extends BaseLazyFrag<TodayTransferPresenter,TradeModel> implements TodayTransferView{
    @BindView(R2.id.ptr_recyclerView)
    PullToRefreshCustomRecyclerView ptrRecyclerView;
    /**
     * Not bound by ButterKnife; initView takes it from ptrRecyclerView, so it is null before
     * initView.
     */
    CustomRecycleView recyclerView;
    TransferAdapter adapter;
    @BindView(R2.id.tab)
    TextView tab;
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.tab3)
    TextView tab3;
    @BindView(R2.id.ll_tab)
    LinearLayout llTab;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_trade_trf;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off, so loading starts from lazyLoad.
        ptrRecyclerView.setCanRefresh(false);
        recyclerView = ptrRecyclerView.getCustomRecycleView();
        recyclerView.setEmptyImageRes(TradeResources.DrawableIds.ic_empty_content);
        adapter = new TransferAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadTabs();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // 获取数据
        onRefresh();
    }

    @Override
    protected void initListener() {
        ptrRecyclerView.setRefreshListener(this::onRefresh);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // 获取当日已转record
        presenter.loadTodayTransfers();
    }

    /**
     * banks must hold at least four entries. The tab row is set to GONE while its texts are still
     * filled in.
     */
    @Override
    public void showTransferBanks(String banks[]) {
        llTab.setVisibility(View.GONE);
        tab.setText(banks[0]);
        tab1.setText(banks[1]);
        tab2.setText(banks[2]);
        tab3.setText(banks[3]);

    }

    @Override
    public void showTodayTransfers(List<TodayTransferInfo> infos) {
        // Each delivery replaces the whole list instead of appending to it.
        adapter.setNewData(infos);
        // Both the load-more and refresh indicators are ended once data is set.
        recyclerView.finishLoadMore();

        ptrRecyclerView.refreshComplete();

    }

    @Override
    public void onViewReady() {
        // Sets empty state 0 only when the adapter exists and holds no rows.
        if (adapter != null && (adapter == null || adapter.getData().isEmpty())) {
            emptyView.setEmptyState(0);
        }
    }
}
