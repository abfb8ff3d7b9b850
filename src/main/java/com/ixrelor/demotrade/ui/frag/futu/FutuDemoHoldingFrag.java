/*
 * Shows the holding summaries of one demo trading account and keeps their profits live as prices
 * move. Arguments from newInstance are read in initData. lazyLoad, onRefresh or a successful
 * return from the detail screen then call loadHoldings, and the presenter answers through
 * onResult, which fills the adapter, posts account totals on the EventBus and subscribes the held
 * symbols over the socket. Tick events then flow through onEvent into updateByTick, which
 * recomputes matching rows in the presenter's list and reposts totals. The totalProfit and
 * totalTodayProfit fields are shared by both paths, and each path rebuilds them from zero.
 */
package com.ixrelor.demotrade.ui.frag.futu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.tradebase.format.TradeFormatter;

import com.alibaba.fastjson.JSON;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.listener.SymbolSubscriber;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.adapter.HoldingDetailAdapter;
import com.ixrelor.demotrade.bean.trade.HoldingDetailSummaInfo;
import com.ixrelor.demotrade.bean.trade.HoldingProfitInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.ui.DemoFutuHoldDetailAct;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Info: 模拟交易中单个交易账户的持仓汇总列表界面</p>
 */

public class FutuDemoHoldingFrag extends BaseLazyFrag<TradeContract.HoldingSummaryPresenter, TradeRepository> implements SymbolSubscriber, TradeContract.HoldingSummaryView {

    /**
     * Not bound by ButterKnife; it is taken from ptrRecyclerView in initView, so it is null until
     * then.
     */
    CustomRecycleView recyclerView;
    /**
     * Read from the arguments, then given to presenter.switchTabs and to the adapter's
     * constructor.
     */
    private String tradeProperty;
    @BindView(R2.id.ptr_recyclerView)
    PullToRefreshCustomRecyclerView ptrRecyclerView;
    private HoldingDetailAdapter adapter;
    private long login;
    /**
     * Account key passed to presenter.loadHoldingSummaries and carried in every HoldingProfitInfo
     * that postProfit sends.
     */
    private long marginId;
    @BindView(R2.id.tab)
    TextView tab;
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.tab3)
    TextView tab3;

    /**
     * Running totals shared by onResult and updateByTick; each resets them to zero before summing,
     * so nothing carries over between updates.
     */
    private double totalProfit;
    private double totalTodayProfit;

    /**
     * Stores the three values in the arguments Bundle, which initData reads back under the same
     * keys; a fragment made without this factory has null arguments and fails there.
     */
    public static FutuDemoHoldingFrag newInstance(long login, long marginId, String tradeProperty) {
        FutuDemoHoldingFrag frag = new FutuDemoHoldingFrag();

        Bundle bundle = new Bundle();
        bundle.putLong("login", login);
        bundle.putLong("marginId", marginId);
        bundle.putString("tradeProperty", tradeProperty);

        frag.setArguments(bundle);

        return frag;
    }


    @Override
    public int getLayoutId() {
        return DemoTradeR.layout.frag_demotrade_recycler;
    }

    @Override
    protected void initView() {
        // The pull gesture is off; reloads come only from lazyLoad, onRefresh or the detail
        // screen's result.
        ptrRecyclerView.setCanRefresh(false);

        recyclerView = ptrRecyclerView.getCustomRecycleView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Adds a one-unit divider in the line color between rows.
        RecyclerDividerDecoration decoration = new RecyclerDividerDecoration(1, ContextCompat.getColor(getContext(), DemoTradeR.color.line_color));
        recyclerView.addItemDecoration(decoration);

        recyclerView.setEmptyImageRes(DemoTradeR.mipmap.ic_empty_content);
    }

    @Override
    protected void initData() {
        login = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
        tradeProperty = getArguments().getString("tradeProperty");
        presenter.switchTabs(tradeProperty);

        // The adapter is created here, not in initView, and initListener dereferences it without a
        // null check, so initData must run before initListener.
        adapter = new HoldingDetailAdapter(tradeProperty);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Opens the detail screen only when canClick passes and the tapped row exists;
                // request code 1001 must match the check in onActivityResult.
                if (ApkUtils.canClick()) {
                    HoldingDetailSummaInfo detailInfo = FutuDemoHoldingFrag.this.adapter.getItem(position);
                    if (detailInfo != null) {
                        Intent intent = new Intent(FutuDemoHoldingFrag.this.activity, DemoFutuHoldDetailAct.class);
                        intent.putExtra("detailInfo", detailInfo);
                        FutuDemoHoldingFrag.this.startActivityForResult(intent, 1001);
                    }
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for request 1001 with RESULT_OK; any other result leaves the list as it is.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadHoldings();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();

        loadHoldings();
    }

    private void loadHoldings() {
        // The presenter may not exist yet on the first call, so it is created on demand before
        // loading by marginId.
        if (presenter == null) {
            initPresenter();
        }

        presenter.loadHoldingSummaries(marginId);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onResult(boolean errorCode, List<HoldingDetailSummaInfo> list) {

        if (list != null) {
            totalProfit = 0.0d;
            totalTodayProfit = 0.0d;

            for (int i = 0; i < list.size(); i++) {
                totalProfit = totalProfit + list.get(i).getProfit();
                totalTodayProfit = totalTodayProfit + list.get(i).getTodayProfit();
            }

            postProfit(totalProfit, totalTodayProfit);

            adapter.setNewData(list);

            if (recyclerView != null) {
                recyclerView.finishLoadMore();
            }

            if (ptrRecyclerView != null) {
                ptrRecyclerView.completeRefresh();
            }

            reportSymbols();
        }

        if (list == null || list.isEmpty()) {
            emptyView.setEmptyState(4);
        }
    }

    /**
     * 更新概况
     */
    private void postProfit(double profit, double todayProfit) {
        // Wraps marginId and both totals in a HoldingProfitInfo and posts it on the default
        // EventBus under code 200000.
        EventBus.getDefault().post(new EventMessage(200000, new HoldingProfitInfo(marginId, profit, todayProfit)));
    }


    @Override
    public void onResult(boolean errorCode, String msg) {

        emptyView.setEmptyState(4);
    }

    @Override
    public void showHoldingTabs(String[] tabNames) {
        tab.setText(tabNames[0]);
        tab1.setText(tabNames[1]);
        tab2.setText(tabNames[2]);
        tab3.setText(tabNames[3]);
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (!isReadyToLoad()) {
            return;
        }

        int code = event.getCode();
        if (2002 == code) {
            List<TickInfo> tickInfo = (List<TickInfo>) event.getData();
            if (tickInfo == null || tickInfo.isEmpty()) {
                return;
            }

            for (int i = 0, len = tickInfo.size(); i < len; i++) {
                updateByTick(tickInfo.get(i));
            }
        }
    }

    private void updateByTick(TickInfo tickInfo) {
        if (tickInfo == null) {
            return;
        }

        // Totals restart at zero because the loop below re-sums every holding, not only the rows
        // this tick touches.
        totalProfit = 0.0d;
        totalTodayProfit = 0.0d;

        // Caches the tick in AppCacheDataContext before any rows are updated.
        AppCacheDataContext.setTickInfo(tickInfo);

        boolean needNotify = false;
        // Walks the presenter's list but notifies the adapter by the same index, so both lists
        // must hold the same rows in the same order.
        for (int i = 0; i < presenter.getHoldingSummaries().size(); i++) {
            HoldingDetailSummaInfo summaInfo = presenter.getHoldingSummaries().get(i);
            if (summaInfo.getSymbol().equals(tickInfo.getSymbol())) {

                double profitPrice;
                // The parity of getEntrustBs() picks the price: an even value such as 2 uses the
                // ask, and an odd value such as 1 uses the bid.
                if (summaInfo.getEntrustBs() % 2 == 0) {
                    profitPrice = tickInfo.getAsk();
                } else {
                    profitPrice = tickInfo.getBid();
                }

                // Total profit is measured from the open average price and today's profit from the
                // current price, both against the chosen tick price, the total amount and the
                // contract size.
                double profit = TradeFormatter.profitInCurrency(summaInfo.getOpenAvePrice(), profitPrice, summaInfo.getEntrustBs(), summaInfo.getTotalAmount(), summaInfo.getContractSize(), null);
                double todayProfit = TradeFormatter.profitInCurrency(summaInfo.getCurPrice(), profitPrice, summaInfo.getEntrustBs(), summaInfo.getTotalAmount(), summaInfo.getContractSize(), null);

                summaInfo.setProfit(profit);

                summaInfo.setNewCurPrice(profitPrice);
                // The new today profit is the stored getTodayProfit() plus the move from the
                // current price; getTodayProfit itself is read here, not overwritten.
                summaInfo.setNewTodayProfit(summaInfo.getTodayProfit() + todayProfit);

                adapter.notifyItemChanged(i);

                needNotify = true;
            }
            // Every row counts toward the totals. For example, with holdings A and B and a tick
            // for A, totalProfit is A's recomputed profit plus B's stored one.
            totalProfit = totalProfit + summaInfo.getProfit();
            totalTodayProfit = totalTodayProfit + summaInfo.getNewTodayProfit();
        }

        //有变化才回调概况变化通知
        if (needNotify) {
            postProfit(totalProfit, totalTodayProfit);
        }

        //刷新列表
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        loadHoldings();
    }


    @Override
    public void reportSymbols() {
        if (presenter == null) {
            return;
        }

        Set<String> holdingSymbols = presenter.getHoldingSymbols();
        //上报关注的商品代码，让服务器进行订阅
        if (holdingSymbols == null || holdingSymbols.isEmpty()) {
            return;
        }

        int type = 2;       //持仓
        SocketManager.getInstance().subscribe(type, JSON.toJSONString(holdingSymbols));
    }
}
