/*
 * Lists the open positions of one margin account and keeps their floating profit live from pushed
 * quotes. Each time the page is shown, onRefresh asks the presenter for holdings. onResult puts
 * them in the adapter, sums their profit and subscribes to quotes for the held symbols. Quote
 * batches arrive on the main thread as EventBus messages with code 2002. updateProfit recomputes
 * the affected rows and posts the new total under code 200000. A touch flag pauses these row
 * updates while the user handles the list, and returning from the detail page with RESULT_OK
 * reloads the holdings.
 */
package com.ixrelor.demotrade.ui.frag.cfd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.listener.RefreshListener;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ClickUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.adapter2.OpenHoldingAdapter;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.HoldingProfitInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.ui.DemoCFDHoldDetailActivity;

import java.util.List;
import java.util.Set;

import cn.ixrelor.tradebase.format.TradeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 差价合约持仓订单列表
 */

public class CFDTradeHoldFrag extends BaseLazyFrag<TradeContract.HoldingListPresenter, TradeRepository> implements RefreshListener, TradeContract.HoldingListView {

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
     * This view has no binding; initView takes it from ptrRecyclerView.
     */
    CustomRecycleView recyclerView;
    private OpenHoldingAdapter adapter;
    private long marginId;
    private long login;
    /**
     * Sum of getProfit over all holdings. onResult and updateProfit each rebuild it from zero, and
     * only updateProfit posts it, together with marginId.
     */
    private double totalProfit;

    public static CFDTradeHoldFrag newInstance(long login, long marginId) {
        CFDTradeHoldFrag fragment = new CFDTradeHoldFrag();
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
        tab.setText("品种/建仓");
        tab1.setText("方向/手数");
        tab2.setText("开仓/现价");
        tab3.setText("浮动盈亏");

        ptrRecyclerView.setCanRefresh(false);
        llTabs.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        recyclerView = ptrRecyclerView.getCustomRecycleView();

        recyclerView.addItemDecoration(
                new RecyclerDividerDecoration(1, ContextCompat.getColor(getContext(), DemoTradeR.color.line_color)));
        adapter = new OpenHoldingAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        login = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Messages are ignored until isReadyToLoad reports the fragment ready.
        if (!isReadyToLoad()) return;
        if (2002 == message.getCode()) {
            // Each tick in the batch is applied in order; a null or empty batch changes nothing.
            List<TickInfo> list = (List<TickInfo>) message.getData();
            if (list != null && !list.isEmpty()) {
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    TickInfo symbol = list.get(i);
                    updateProfit(symbol);
                }

            }

        }
    }

    /**
     * Written only by the touch listener and its delayed reset, and read by updateProfit. All of
     * these run on the main thread.
     */
    private boolean touching = false;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment; the delayed reset of touching runs there.
     */
    private Handler handler = new Handler();

    /**
     * 行情推送时重算该品种持仓的浮动盈亏和总盈亏，列表触摸中不刷新
     */

    private void updateProfit(TickInfo symbol) {
        if (symbol == null) return;
        // The tick is cached before the touching check, so the latest price is kept even while row
        // updates are paused.
        AppCacheDataContext.setTickInfo(symbol);
        if (touching) return;
        // Holdings whose symbol matches the tick get a new profit, and all other holdings add
        // their stored profit unchanged. For example, if A holds 10 and B, the tick's symbol, is
        // recomputed to -4, the total becomes 6.
        totalProfit = 0;
        boolean change = false;
        // Index i is passed to notifyItemChanged as the adapter position, so this relies on the
        // adapter showing the presenter's holdings in the same order.
        for (int i = 0; i < presenter.getHoldings().size(); i++) {
            HoldingDetailInfo info = presenter.getHoldings().get(i);
            if (info.getSymbol().equals(symbol.getSymbol())) {
                // entrustBs 为偶数取 bid，否则取 ask
                double price = 0;
                if (info.getEntrustBs() % 2 == 0) {
                    price = symbol.getBid();
                } else {
                    price = symbol.getAsk();
                }
                info.setProfit(TradeFormatter.profitInCurrency(info.getOpenPrice(), price, info.getEntrustBs(),
                        info.getCurrentAmount(), info.getContractSize(), null));
                // The row stores the price its profit was computed from, so the price column and
                // the profit column agree.
                info.setCurPrice(price);
                adapter.notifyItemChanged(i);
                change = true;
            }
            totalProfit += info.getProfit();
        }
        // A total is posted only when at least one holding matched, so ticks for symbols that are
        // not held post nothing.
        if (change) {
            EventBus.getDefault().post(new EventMessage(200000, new HoldingProfitInfo(marginId, totalProfit, 0)));
        }
    }

    /**
     * The holdings reload each time the page is shown.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // lazyLoad and onFragmentVisible both lead to onRefresh, so the first display and later
        // ones load the same way.
        onFragmentVisible();
    }

    @Override
    public void onFragmentVisible() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh requested before the presenter exists does nothing.
        if (presenter != null) {
            presenter.loadHoldings(marginId);
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter madapter, View view, int position) {
                if (ClickUtils.canClick()) {
                    HoldingDetailInfo detailInfo = adapter.getItem(position);
                    if (detailInfo != null) {
                        Intent intent = new Intent(activity, DemoCFDHoldDetailActivity.class);
                        intent.putExtra("marginId", marginId);
                        intent.putExtra("detailInfo", detailInfo);
                        // Request code 1001 pairs with the check in onActivityResult, so only this
                        // launch can trigger the reload there.
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });

        // 触摸列表时暂停行情刷新，松手 1.5 秒后恢复
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // UP or CANCEL schedules touching to become false after 1500 ms. Any other action,
                // including each MOVE, sets touching and removes every pending callback on
                // handler, so the countdown restarts from the last release. For example, release
                // at 0 s, touch again at 1 s and release at 2 s: updates resume at 3.5 s.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            touching = false;
                        }
                    }, 1500);
                } else {
                    touching = true;
                    handler.removeCallbacksAndMessages(null);
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and rows
                // still get their clicks.
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads the holdings; a cancelled detail page leaves the list as it
        // is.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void subscribeQuotes() {
        if (presenter == null) return;
        Set<String> symbols = presenter.getHoldingSymbols();
        // The held symbols are sent together as one JSON string; when there are none, nothing is
        // subscribed.
        if (symbols != null && !symbols.isEmpty()) {
            SocketManager.getInstance().subscribe(2, JSON.toJSONString(symbols));
        }
    }


    @Override
    public void onResult(boolean isReset, List<HoldingDetailInfo> infoList) {
        if (infoList != null) {
            // A null list leaves the adapter unchanged and skips the quote subscription, but the
            // check below still shows empty state 4.
            adapter.setNewData(infoList);

            if (recyclerView != null)
                recyclerView.setNoMoreData(true);
            if (ptrRecyclerView != null)
                ptrRecyclerView.completeRefresh();
            // This total is not posted here; the next matching tick in updateProfit rebuilds and
            // posts it.
            totalProfit = 0;
            for (int i = 0; i < infoList.size(); i++) {
                totalProfit += infoList.get(i).getProfit();
            }

            onCompleted();
            subscribeQuotes();
        }
        // Both a null list and an empty list show empty state 4, the same state that a failed load
        // shows through the other onResult.
        if (infoList == null || infoList.isEmpty()) {
            emptyView.setEmptyState(4);
        }
    }

    @Override
    public void onResult(boolean success, String message) {
        emptyView.setEmptyState(4);
    }

    @Override
    public void onCompleted() {
        // Holdings arrive as one full list, so the list is always marked as having no more pages.
        recyclerView.setNoMoreData(true);
    }
}
