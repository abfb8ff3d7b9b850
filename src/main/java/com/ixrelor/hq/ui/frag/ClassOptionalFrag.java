/*
 * Shows one watch-list group as a read-only list with live prices, and opens a detail screen when
 * a row is tapped. lazyLoad and onRefresh ask the presenter for the group. showClasses then fills
 * the adapter and subscribes the socket to the symbols on screen. Sticky EventBus messages on the
 * main thread feed price ticks and status changes into the matching rows, and ticks are dropped
 * while the list is scrolling. Scrolling updates the first and last visible positions, and each
 * time it stops the visible symbols are subscribed again.
 */
package com.ixrelor.hq.ui.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.adapter.ClassOptionalAdapter;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.OptionalPresenter;
import com.ixrelor.hq.view.ClassOptionalView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详细分类 自选
 */
@SuppressLint("ValidFragment")
public class ClassOptionalFrag extends BaseLazyFrag<OptionalPresenter, QuoteRepository> implements ClassOptionalView {

    @BindView(2131493425)
    RecyclerView recycleView;
    /**
     * Argument key for the group id. newInstance writes it and initData reads it.
     */
    public static final String GROUP_ID_KEY = "GROUP_ID";

    private ClassOptionalAdapter adapter;
    private int groupId = 0;

    //报价上下滚动
    private boolean isScrolling;
    //报价可见区域起始position
    private int firstVisiblePosition;
    //报价可见区域结束position
    private int lastVisiblePosition;

    private List<ClassOptionalInfo> optionalList;

    public static ClassOptionalFrag newInstance(int groupId) {
        ClassOptionalFrag opt = new ClassOptionalFrag();
        Bundle args = new Bundle();
        args.putInt(GROUP_ID_KEY, groupId);
        opt.setArguments(args);
        return opt;
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.base_recycler_view;
    }

    @Override
    protected void initView() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.addItemDecoration(new RecyclerDividerDecoration(1, ContextCompat.getColor(getContext(), HqResources.color.line_color)));
        adapter = new ClassOptionalAdapter();
        // Empty state -2 is set before any data arrives. onViewReady switches it to 0 if the list
        // is still empty then.
        adapter.setEmptyView(emptyView);
        emptyView.setEmptyState(-2);
        adapter.openLoadAnimation(1);
        // The header takes adapter position 0, so data index i is shown at position i+1. The
        // notifyItemChanged calls and getVisibleItems allow for this offset.
        adapter.addHeaderView(View.inflate(activity, HqResources.layout.item_hq_optional_header, null));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // groupId is read here, not in initView. fetchGroupData sends whatever value it holds, so
        // a load before initData would use 0.
        groupId = getArguments().getInt(GROUP_ID_KEY, 0);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((BaseRecyclerAdapter adpt, View v, int pos) -> openKlineDetail(adpt, v, pos));
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(recyclerView, newState);
            }
        });
    }

    /**
     * pos indexes adpt.getData(). getSymbol() and getSymbol_cn() are passed as the "symbol" and
     * "symbolName" route extras.
     */
    private void openKlineDetail(BaseRecyclerAdapter adpt, View v, int pos) {
        ClassOptionalInfo optional = (ClassOptionalInfo) adpt.getData().get(pos);
        ARouter.getInstance().build("/hq/kline/detail")
                .withString("symbol", optional.getSymbol())
                .withString("symbolName", optional.getSymbol_cn())
                .navigation(activity, navigationCallback);
    }

    /**
     * When scrolling goes idle, the visible range is read from the layout manager and the socket
     * subscription is renewed for it. Any other state marks the list as scrolling, and onEvent
     * skips tick batches until it settles.
     */
    private void handleScrollState(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                Log.e(TAG, "recyclerViewScolling: firstItemPosition: " + firstVisiblePosition + " lastItemPosition: " + lastVisiblePosition);
            }

            isScrolling = false;
            reportVisibleSymbols();
        } else {
            isScrolling = true;
        }
    }

    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    /**
     * 注册EventBus，接收行情推送（2002/2003/2001）
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Requests the data and redraws the current rows at once. The new list arrives later through
     * showClasses.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        fetchGroupData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showClasses(List<ClassOptionalInfo> optionals) {
        optionalList = optionals;
        // A null or empty result also deletes all locally stored class optionals through
        // ClassOptionalRepository and shows an empty list.
        if (optionals == null || optionals.isEmpty()) {
            ClassOptionalRepository.deleteAllClassOptionals();
            adapter.setNewData(new ArrayList<>());
            return;
        }
        adapter.setNewData(optionals);
        // Before the first scroll, lastVisiblePosition is 0, so a default window is assumed: 20
        // items give 15, and 7 items give 7. firstVisiblePosition stays 0.
        if (lastVisiblePosition == 0) {
            lastVisiblePosition =  optionals.size() > 15 ? 15 : optionals.size();
        }
        if (isReadyToLoad()) {
            reportVisibleSymbols();
        }
    }

    /**
     * Switches the empty view to state 0 only when no data has loaded by the time the view is
     * ready.
     */
    @Override
    public void onViewReady() {
        super.onViewReady();
        if (adapter == null) {
            return;
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

    @Override
    public void removeClasses(List<ClassOptionalInfo> optionals) {

    }

    @Override
    public void onOptionalsUpdated() {

    }

    /**
     * Because delivery is sticky, the latest message is replayed when the fragment registers.
     * Every type is ignored until isReadyToLoad() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage<List<TickInfo>> event) {
        if (!isReadyToLoad()) {
            return;
        }

        // Type 2002 carries a tick list. Empty batches and batches that arrive mid-scroll are
        // discarded, not queued.
        if (2002 == event.getType()) {
            if (event.getData() == null || event.getData().isEmpty()) {
                return;
            }
            if (isScrolling) return;
            onTickUpdate(event.getData());
        } else if (event.getType() == 2003) {
            // Type 2003 is cast to a single SymbolStatuChangeInfo even though the event is
            // declared with a List type, so the cast relies on what the sender posts.
            onSymbolStatusChanged((SymbolStatuChangeInfo) event.getData());
        } else if (event.getType() == 2001) {
            // Type 2001 only renews the subscription for the visible rows.
            reportVisibleSymbols();
        }
    }

    /**
     * Updates the first row with a matching symbol and then stops. The previous close is replaced
     * only when status is 1 and a value is present, while the closed flag is always copied.
     */
    private void onSymbolStatusChanged(SymbolStatuChangeInfo statusInfo) {
        if (statusInfo == null) return;
        // status == 1 时更新前收价
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            ClassOptionalInfo classOptionalInfo = adapter.getData().get(i);
            if (statusInfo.getSymbol().equals(classOptionalInfo.getSymbol())) {
                if (statusInfo.getYesterdayClose() != null && statusInfo.getYesterdayClose() != null && statusInfo.getStatus() == 1) {
                    classOptionalInfo.setYestodayPrice(statusInfo.getYesterdayClose());
                }
                classOptionalInfo.isClose = statusInfo.isTradeClose();
                adapter.notifyItemChanged(i + 1);
                return;
            }
        }
    }

    /**
     * 处理行情刷新
     */
    private void onTickUpdate(List<TickInfo> tickInfos) {
        if (tickInfos == null) return;
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        // Each tick is matched against every row, so every row that shares the tick's symbol is
        // updated.
        for (TickInfo tickInfo : tickInfos) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ClassOptionalInfo classOptionalInfo = adapter.getData().get(i);
                if (tickInfo.getSymbol().equals(classOptionalInfo.getSymbol())) {
                    // isClose and tm come from the tick. priceStatus then compares the new price
                    // with the stored one. A rise gives 1, or 2 if the stored price was 0 or
                    // below. A fall gives 3, or 4 in the same case. No change gives 0. Example:
                    // stored 10.5 and tick 10.7 give 1; stored 0 and tick 10.7 give 2.
                    classOptionalInfo.isClose = !tickInfo.getWorkingTime();
                    classOptionalInfo.tm = tickInfo.getTm();
                    //状态
                    if (tickInfo.getLastPrice() > classOptionalInfo.lastPrice) {
                        if (classOptionalInfo.lastPrice <= 0) {
                            classOptionalInfo.priceStatus = 2;
                        } else {
                            classOptionalInfo.priceStatus = 1;
                        }
                    } else if (tickInfo.getLastPrice() < classOptionalInfo.lastPrice) {
                        if (classOptionalInfo.lastPrice <= 0) {
                            classOptionalInfo.priceStatus = 4;
                        } else {
                            classOptionalInfo.priceStatus = 3;
                        }
                    } else {
                        classOptionalInfo.priceStatus = 0;
                    }
                    // The stored price is overwritten only after the comparison, so the next tick
                    // is compared with this one.
                    classOptionalInfo.lastPrice = tickInfo.getLastPrice();
                    // A missing or zero previous close from the tick leaves the stored value
                    // unchanged.
                    if (tickInfo.getYesterdayClose() != null && tickInfo.getYesterdayClose() != 0) {
                        classOptionalInfo.setYestodayPrice(tickInfo.getYesterdayClose());
                    }
                    adapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    /**
     * Sends the visible rows' symbols as a JSON array string to SocketManager.subscribe, with 2 as
     * the first argument. Nothing is sent when getVisibleItems returns null or the set is empty.
     */
    @Override
    public void reportVisibleSymbols() {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        Set<String> symbols = collectSymbols(getVisibleItems(firstVisiblePosition, lastVisiblePosition));
        if (symbols != null && !symbols.isEmpty()) {
            SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(symbols));
        }
    }

    /**
     * The HashSet drops repeated symbols. Null or empty input gives an empty set.
     */
    private Set<String> collectSymbols(List<ClassOptionalInfo> symbols) {
        Set<String> symbolList = new HashSet<>();
        if (symbols == null || symbols.isEmpty()) {
            return symbolList;
        }
        for (ClassOptionalInfo symbol : symbols) {
            symbolList.add(symbol.getSymbol());
        }
        return symbolList;
    }

    /**
     * Converts adapter positions to data indices for subList. start is lowered by one for the
     * header, with a floor of 0. end needs no change, because as an exclusive bound it already
     * points one past the last visible data index. Example: positions 3 to 8 give subList(2, 8),
     * which is data items 2 to 7. Returns null when the fragment is not attached or the range
     * falls outside the data.
     */
    private List<ClassOptionalInfo> getVisibleItems(int start, int end) {
        if (!isAdded() || isDetached()) {
            return null;
        }
        if (start < 0 || end < 0 || adapter == null || adapter.getData() == null
                || start >= adapter.getData().size() || end > adapter.getData().size()) {
            return null;
        }
        if (start - 1 < 0) {
            start = 0;
        } else {
            start -= 1;
        }
        return adapter.getData().subList(start, end);
    }

    /**
     * Pull-to-refresh reloads the same group through the presenter.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        fetchGroupData();
    }

    private void fetchGroupData() {
        if (presenter != null) {
            presenter.loadOptionalGroup(groupId);
        }
    }

    @Override
    public void showLoading() {

    }
}
