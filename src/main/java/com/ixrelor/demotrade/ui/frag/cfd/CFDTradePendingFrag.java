/*
 * Shows the pending orders of one margin account, lets the user delete or edit an order from a
 * dialog, and keeps each row's current price up to date from quote pushes. Loading starts in
 * lazyLoad, which asks the presenter for the orders of marginId. The presenter answers through
 * onResult, which fills the adapter and subscribes the listed symbols on the socket. Quote events
 * then set curPrice on the presenter's orders in place and redraw the list. A cancel callback, or
 * a return from the edit screen with request code 1004, reloads the whole list.
 */
package com.ixrelor.demotrade.ui.frag.cfd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.callback.ListCallback;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.adapter2.PendingEntrustAdapter;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品交易-挂单
 */
public class CFDTradePendingFrag extends BaseLazyFrag<TradeContract.PendingListPresenter, TradeRepository>
        implements ListCallback, TradeContract.PendingListView {

    @BindView(DemoTradeR.id.ptr_recyclerView)
    PullToRefreshCustomRecyclerView ptrRecyclerView;
    @BindView(DemoTradeR.id.listitem_title)
    LinearLayout llTabs;
    @BindView(DemoTradeR.id.tab)
    TextView tab;
    @BindView(DemoTradeR.id.tab1)
    TextView tab1;
    @BindView(DemoTradeR.id.tab2)
    TextView tab2;
    @BindView(DemoTradeR.id.tab3)
    TextView tab3;
    /**
     * Inner recycler view taken from ptrRecyclerView in initView and set only there, so
     * onCompleted and the adapter setup depend on initView having run.
     */
    CustomRecycleView customRecycleView;
    private PendingEntrustAdapter adapter;

    private long loginId;
    private long marginId;
    /**
     * Most recent option dialog built by showOrderOptions; editOrder dismisses it before leaving
     * for the edit screen.
     */
    private AlertDialog dialog;

    /**
     * Stores login and marginId in the fragment arguments, which initData reads back; arguments
     * are kept when the fragment is recreated.
     */
    public static CFDTradePendingFrag newInstance(long login, long marginId) {

        CFDTradePendingFrag fragment = new CFDTradePendingFrag();
        Bundle bundle = new Bundle();
        bundle.putLong("login", login);
        bundle.putLong("marginId", marginId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true turns EventBus on for this fragment; the @Subscribe onEvent handler
        // receives quote pushes only through it.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.frag_demotrade_recycler;
    }

    @Override
    protected void initView() {

        // Column titles are fixed strings here, whereas the futures fragments ask their presenter
        // for them.
        tab.setText("品种/挂单");
        tab1.setText("方向/手数");
        tab2.setText("止盈/止损");
        tab3.setText("挂单价");

        // Pull refresh is off, so the list reloads only through lazyLoad, the edit result and the
        // cancel callback.
        ptrRecyclerView.setCanRefresh(false);
        customRecycleView = ptrRecyclerView.getCustomRecycleView();
        customRecycleView.addItemDecoration(new RecyclerDividerDecoration(1,
                ContextCompat.getColor(getContext(), DemoTradeR.color.line_color)));
        adapter = new PendingEntrustAdapter();
        adapter.setEmptyView(emptyView);
        customRecycleView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        loginId = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Every lazy load refetches the orders, so each later call also refreshes the list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Does nothing while the presenter is null; otherwise the answer arrives in onResult.
        if (presenter != null)
            presenter.loadPendingEntrusts(marginId);
    }

    @Override
    protected void initListener() {
        // Long presses go to onItemLongClick, which returns false and so leaves them unconsumed.
        adapter.setOnItemClickListener((adapter, view, position) -> showOrderOptions(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
    }


    /**
     * 显示删除和编辑
     */
    private void showOrderOptions(BaseRecyclerAdapter adapter, View view, int position) {

        // Opens nothing unless the row exists and ApkUtils.canClick() allows the click; a row
        // whose entrust number is 0 also opens nothing.
        if (this.adapter.getItem(position)!=null && ApkUtils.canClick()) {
            if (this.adapter.getData().get(position) == null || 0 == this.adapter.getData().get(position).getEntrustNo()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示信息").setMessage("单号：" + this.adapter.getItem(position).getEntrustNo()
                    + "  \n品种：" + this.adapter.getItem(position).getSymbol() + "\n")
                    .setPositiveButton("删除", (dialogInterface, i) -> deleteOrder(position, dialogInterface, i))
                    .setNegativeButton("编辑", (dialogInterface, i) -> editOrder(position, dialogInterface, i))
                    .setNeutralButton("取消", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
            dialog = builder.create();
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }


    }

    private void deleteOrder(int position, DialogInterface dialogInterface, int i) {
        // Cancels by the entrust number of the row at the position captured when the dialog was
        // built, together with marginId; the list is reloaded in onEntrustCancelled once the
        // presenter reports back.
        presenter.cancelEntrust(this.adapter.getData().get(position).getEntrustNo(), marginId);
    }

    /**
     * 编辑订单
     */
    private void editOrder(int position, DialogInterface dialogInterface, int i) {
        // Closes the option dialog first, then opens the edit screen with request code 1004 so
        // onActivityResult reloads the list on return; the row object itself travels as the
        // Serializable pendingInfo extra.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        buildRoute("/demotrade/update/pending/order")
                .withLong("marginId", marginId)
                .withSerializable("pendingInfo", (Serializable) adapter.getItem(position))
                .navigation(activity, 1004,
                        navigationCallback);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int positon) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request 1004 whatever the result code, so a cancelled edit also refetches
        // the list.
        if (requestCode == 1004) {
            lazyLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // 2002: 行情推送，数据为 TickInfo 列表
        if (isReadyToLoad() && 2002 == event.getCode()) {
            // Unchecked cast: events with code 2002 must carry a List of TickInfo.
            List<TickInfo> tickInfos = (List<TickInfo>) event.getData();
            if (tickInfos == null || tickInfos.isEmpty())
                return;
            int size = tickInfos.size();
            for (int i = 0; i < size; i++) {
                updateQuotes(tickInfos.get(i));
            }
        }
    }

    /**
     * Caches the tick in AppCacheDataContext, then sets curPrice on every pending order with the
     * same symbol. Orders with an even entrustBs take the ask and odd ones take the bid: entrustBs
     * 2 gets getAsk(), entrustBs 1 gets getBid(). The adapter is redrawn only if at least one
     * order matched, so ticks for symbols not in the list cause no redraw.
     */
    private void updateQuotes(TickInfo tickInfo) {

        if (tickInfo == null)
            return;
        AppCacheDataContext.setTickInfo(tickInfo);
        boolean quotesUpdated = false;
        // Reads the presenter's list rather than the adapter's; the presenter must be set and its
        // list non-null here.
        List<PendingEntrustInfo> pendingOrders = presenter.getPendingEntrusts();
        for (PendingEntrustInfo orderInfo : pendingOrders) {
            if (orderInfo.getSymbol().equals(tickInfo.getSymbol())) {
                quotesUpdated = true;
                if (orderInfo.getEntrustBs() % 2 == 0) {
                    orderInfo.curPrice = tickInfo.getAsk();
                } else {
                    orderInfo.curPrice = tickInfo.getBid();
                }
            }
        }

        if (quotesUpdated)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void subscribeSymbols() {
        if (presenter == null)
            return;
        // Sends the symbol set, serialized by fastjson as a JSON array, with subscribe type 2; a
        // null or empty set sends nothing.
        Set<String> pendingSymbols = presenter.getPendingSymbols();
        if (pendingSymbols != null && !pendingSymbols.isEmpty()) {
            SocketManager.getInstance().subscribe(2,
                    JSON.toJSONString(pendingSymbols));
        }
    }

    @Override
    public void onResult(boolean success, List<PendingEntrustInfo> data) {
        // Replaces the rows, stops the load-more indicator, then subscribes the new symbols; a
        // null or empty result also sets empty state 0.
        adapter.setNewData(data);
        onCompleted();
        subscribeSymbols();
        if (data == null || data.isEmpty())
            emptyView.setEmptyState(0);
    }

    @Override
    public void onCompleted() {
        customRecycleView.finishLoadMore();
    }

    /**
     * Failed loads leave the shown list and empty view as they are.
     */
    @Override
    public void onResult(boolean success, String err) {

    }

    @Override
    public void onEntrustCancelled(PendingEntrustInfo info) {
        // Refetches the whole list so it reflects the cancellation.
        lazyLoad();
    }
}
