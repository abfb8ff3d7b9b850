/*
 * Shows the user's open positions in a list, loaded through the presenter on first lazy load, on
 * refresh, or when the detail screen returns RESULT_OK. Each time holdings arrive, the contract
 * ids of the rows, merged with any ids passed to setContractIds, are subscribed on socket channel
 * 2. Tick events with code 2002 on the EventBus then set the current price and floating profit of
 * the matching rows. Afterwards the summed profit of all rows is posted with code 10002. Ticks are
 * ignored while the list is scrolling or before the fragment is ready to load.
 */
package com.ixrelor.trade.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.tradebase.format.TradeFormatter;

import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.TradeHoldChildAdapter;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.bean.TradeInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.HoldPresenter;
import com.ixrelor.trade.callback.HoldListView;
import com.ixrelor.trade.ui.TradeHoldDetailAct;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 持仓列表页面
 */

public class TradeHoldFrag extends BaseLazyFrag<HoldPresenter, TradeModel> implements HoldListView {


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


    private TradeHoldChildAdapter adapter;

    /**
     * Extra ids merged into every subscription; setContractIds replaces this reference with the
     * caller's set itself, which may be null.
     */
    private Set<String> contractIds = new HashSet<>();
    private String[] tabTitles;

    /**
     * Sum of every row's float profit, rebuilt from zero in updateFloatProfit and posted as the
     * total.
     */
    private double totalProfit;
    /**
     * Written by the scroll listener; while true, incoming tick events are dropped rather than
     * queued.
     */
    private boolean isScrolling;


    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_trade_child;
    }

    @Override
    protected void initView() {
        initTabs();

        adapter = new TradeHoldChildAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(
                new RecyclerDividerDecoration(1, ContextCompat.getColor(getContext(), TradeResources.ColorIds.line_color)));

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onRefresh();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter,view,position);
        });
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                            int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Dragging and settling both count as scrolling; only the idle state
                        // re-enables tick updates.
                        if(newState == RecyclerView.SCROLL_STATE_IDLE){
                            isScrolling = false;
                        }else{
                            isScrolling = true;
                        }
                    }
                });
    }

    private void onItemClicked(BaseRecyclerAdapter adapter,View view,int position){
        if (ApkUtils.canClick()) {
            TradeHoldInfo info = (TradeHoldInfo)adapter.getData().get(position);
            Intent intent = new Intent(activity,TradeHoldDetailAct.class);
            intent.putExtra("symbolEntity",info);
            // Request code 1001 is matched in onActivityResult, where a RESULT_OK return reloads
            // the holdings.
            startActivityForResult(intent,1001);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK){
            onRefresh();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The presenter can still be null here; the loaded list comes back through showHolds.
        if(presenter != null){
            presenter.loadHoldList();
        }
    }

    @Override
    public void showHolds(List<TradeHoldInfo> items) {
        if(adapter != null){
            adapter.setNewData(items);
        }
        // Called even when the adapter is null, because reportContracts does its own null and
        // empty checks.
        reportContracts();
    }


    @Override
    public void onViewReady() {
        super.onViewReady();

        if (adapter != null) {
            // With no rows, empty state 4 is shown and event 100004 is posted, whether or not the
            // adapter exists.
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                emptyView.setEmptyState(4);
                EventBus.getDefault().post(new EventMessage(100004));
            }
        } else {
            EventBus.getDefault().post(new EventMessage(100004));
            emptyView.setEmptyState(4);
        }
    }


    @Override
    public void reportContracts() {
        // Nothing is subscribed while the list is empty, even if contractIds has entries. Example:
        // rows A and B with contractIds {B, C} subscribe the JSON array of A, B, C in HashSet
        // order.
        if(adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()){
            Set<String> ids = collectContractIds(adapter.getData());
            if(this.contractIds != null && !contractIds.isEmpty()){
                ids.addAll(contractIds);
            }
            if(ids != null && !ids.isEmpty()){
                SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(ids));
            }
        }
    }

    /**
     * A null or empty list gives an empty set, and duplicate contract ids collapse to one.
     */
    public Set<String> collectContractIds(List<TradeHoldInfo> infos) {
        Set<String> ids = new HashSet<>();
        if(infos != null && !infos.isEmpty()){
            for (TradeHoldInfo info : infos) {
                ids.add(info.getContract_id());
            }
        }
        return ids;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<List<TickInfo>> event) {
        if (!isReadyToLoad()) {
            return;
        }
        if (event.getCode() == 2002) {
            // A dropped tick is never replayed, so rows keep their old price until the next tick
            // arrives.
            if (event.getData() == null || event.getData().isEmpty() || isScrolling) {
                return;
            }
            updateFloatProfit(event.getData());
        }
    }

    private void updateFloatProfit(List<TickInfo> lastInfos) {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        // Records whether any tick matched a row; the total is posted only in that case.
        boolean state = false;
        for (TickInfo lastInfo : lastInfos) {
            // A null tick ends the whole method, skipping later ticks and the total post even if
            // earlier ticks matched.
            if (lastInfo == null) {
                return;
            }
            // Reset for each tick and summed over all rows, so after the loop it reflects every
            // update. Example: rows P=10 and Q=-4, then a tick moving P to 12 gives 8.
            totalProfit = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                TradeHoldInfo entity = (TradeHoldInfo) adapter.getData().get(i);
                if (lastInfo.getSymbol().equals(entity.getContract_id())) {
                    state = true;

                    entity.setCurPrice(lastInfo.getLastPrice());
                    Double floatProfit = TradeFormatter.floatingProfit(entity.getBusiness_direction(),
                            entity.getOpenAvePrice(), entity.getCurPrice(),
                            entity.getPosition(), entity.getAmount_per_hand());


                    // Outside working time the price is still stored and the row redrawn, but
                    // float profit and the total keep the old value.
                    if (lastInfo.getWorkingTime()) {
                        entity.setFloat_profit(floatProfit);
                    }
                    adapter.notifyItemChanged(i);
                }


                // Every row is added, matched or not.
                totalProfit += entity.getFloat_profit();
            }

        }
        if (state) {
            EventBus.getDefault().post(new EventMessage(10002, new TradeInfo(totalProfit)));
        }
    }

    private void initTabs(){
        // The string array needs at least four entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        tabTitles = getResources().getStringArray(TradeResources.StringIds.str_tdhold_tab);
        tab.setText(tabTitles[0]);
        tab1.setText(tabTitles[1]);
        tab2.setText(tabTitles[2]);
        tab3.setText(tabTitles[3]);
    }


    public void setContractIds(Set<String> contractIds) {
        this.contractIds = contractIds;
        // Takes effect at once only if rows are already loaded; otherwise the ids are merged at
        // the next showHolds.
        reportContracts();
    }
}
