/*
 * Shows one category's quotes as three lists: a horizontal row of contract-type tabs, a
 * three-column grid of hot symbols and a vertical quote list. lazyLoad asks the presenter to load
 * data for the type and category read from the arguments, and showLoading copies the presenter's
 * lists into the adapters and resets the visible range. refreshCurrentPage then subscribes over
 * the socket to the symbols on screen plus the hot ones, and it runs again when scrolling stops or
 * a 2001 message arrives. Tick messages update matching quote rows in place, and status messages
 * update hot and quote entries. The visible range and the isScrolling flag are shared by the
 * scroll listener, the subscription and the tick handler.
 */
package com.ixrelor.hq.ui.frag;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pagerrecyclerview.scroller.PagerSmoothScroller;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.R2;
import com.ixrelor.hq.adapter.HotAdapter;
import com.ixrelor.hq.adapter.QuoteAdapter;
import com.ixrelor.hq.adapter.SymbolTabAdapter;
import com.ixrelor.hq.bean.ContractTypesBean;
import com.ixrelor.hq.model.QuoteDetailContract;
import com.ixrelor.hq.model.QuoteRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HQCategoryItemFrag extends BaseLazyFrag<QuoteDetailContract.SymbolListPresenter, QuoteRepository> implements QuoteDetailContract.SymbolListView {
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.hot_recycleView)
    RecyclerView hotRecycleView;
    @BindView(R2.id.rv_recyclerView)
    RecyclerView rvRecyclerViewHq;
    @BindView(R2.id.tv3)
    TextView tvVolume;

    private int type;

    private long category;

    private LinearLayoutManager horizontalLayoutManager,verticalLayoutManager;
    private SymbolTabAdapter symbolAdapter;
    private HotAdapter hotAdapter;
    private QuoteAdapter quoteAdapter;

    /**
     * Inclusive row range of the quote list that is treated as on screen. The scroll listener sets
     * it, showLoading resets it and refreshCurrentPage reads it.
     */
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition;
    /**
     * One scroller instance is reused for every tab-driven scroll; onDelayComplete only changes
     * its target.
     */
    private PagerSmoothScroller smoothScroller;
    private int targetPosition;
    /**
     * True while the quote list is being dragged or is settling; tick updates are dropped while it
     * is set.
     */
    private boolean isScrolling = false;

    public static HQCategoryItemFrag newInstance(long category, int type) {
        HQCategoryItemFrag frag = new HQCategoryItemFrag();
        Bundle args = new Bundle();
        args.putLong("category", category);
        args.putInt("type", type);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return HqResources.layout.frag_hq_category_item;
    }

    @Override
    protected void initView() {
        horizontalLayoutManager = new LinearLayoutManager(activity);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(horizontalLayoutManager);
        symbolAdapter = new SymbolTabAdapter();
        recycleView.setAdapter(symbolAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        hotRecycleView.setLayoutManager(gridLayoutManager);
        // Adds 10 pixels on each side of every hot grid cell.
        hotRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
                outRect.left = 10;
                outRect.right = 10;
            }
        });
        hotAdapter = new HotAdapter();
        hotRecycleView.setAdapter(hotAdapter);

        quoteAdapter = new QuoteAdapter();
        this.quoteAdapter.setEmptyView(emptyView);
        this.quoteAdapter.openLoadAnimation(1);
        this.quoteAdapter.setFirstOnly(false);

        rvRecyclerViewHq.addItemDecoration(new RecyclerDividerDecoration(1, ContextCompat.getColor(getContext(), HqResources.color.line_color)));
        verticalLayoutManager = new LinearLayoutManager(activity);
        rvRecyclerViewHq.setLayoutManager(verticalLayoutManager);
        rvRecyclerViewHq.setAdapter(quoteAdapter);

        this.smoothScroller = new PagerSmoothScroller(activity);
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        category = getArguments().getLong("category");
    }

    @Override
    protected void initListener() {
        this.quoteAdapter.setOnItemClickListener((baseAdapter, view, position) -> onQuoteItemClick(baseAdapter, view, position));

        rvRecyclerViewHq.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state change re-reads the visible range, so the subscription made at idle
                // uses the place where the list actually stopped.
                updateVisibleRange(newState);
            }
        });

        symbolAdapter
            .setOnItemClickListener((baseAdapter, view, position) -> onTabItemClick(baseAdapter, view, position));

        hotAdapter
            .setOnItemClickListener((baseAdapter, view, position) -> onHotItemClick(baseAdapter, view, position));
    }

    private void onQuoteItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
        // Opens the detail route with the clicked row's symbol and name; a null entry is ignored.
        SymbolInfo symbolInfo = (SymbolInfo) baseAdapter.getData().get(position);
        if (symbolInfo != null) {
            ARouter.getInstance().build("/hq/kline/detail")
                    .withString("symbol", symbolInfo.getSymbol())
                    .withString("symbolName", symbolInfo.getSymbolName())
                    .navigation(activity, navigationCallback);
        }
    }

    private void onTabItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
        // Marks the tab as selected first, then scrolls the quote list to the first row of that
        // contract type.
        symbolAdapter.selectItem(position);
        scrollToContractType(position);
    }

    private void onHotItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
        SymbolInfo symbolInfo = (SymbolInfo) baseAdapter.getData().get(position);
        ARouter.getInstance().build("/hq/kline/detail")
                .withString("symbol", symbolInfo.getSymbol())
                .withString("symbolName", symbolInfo.getSymbolName())
                .navigation(activity, navigationCallback);
    }

    private void updateVisibleRange(int newState) {
        LinearLayoutManager linearLayoutManager = verticalLayoutManager;
        if (linearLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) linearLayoutManager;
            // Both finders return RecyclerView.NO_POSITION (-1) when nothing is shown, and
            // getVisibleSymbols then rejects that value.
            this.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            this.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // Only reaching idle resubscribes; dragging and settling just raise isScrolling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                this.isScrolling = false;
                refreshCurrentPage();
            } else {
                this.isScrolling = true;
            }
        }
    }

    /**
     * Both bounds are inclusive. A lastVisiblePosition equal to the size (a row after the list) is
     * left out, so lastVisiblePosition + 1 never exceeds the size.
     */
    public List<SymbolInfo> getVisibleSymbols(int firstVisiblePosition, int lastVisiblePosition) {
        // Returns null rather than an empty list when the fragment is not attached, when an index
        // is negative, when there is no data, or when the range runs past the data.
        if (!isAdded() || isDetached()) {
            return null;
        }
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            return null;
        }
        if (presenter.getSymbolInfos() == null) {
            return null;
        }
        if (firstVisiblePosition >= presenter.getSymbolInfos().size() ||
            lastVisiblePosition > presenter.getSymbolInfos().size()) {
            return null;
        }

        // Example with 10 symbols: (0, 9) gives subList(0, 10), (0, 10) is clamped to subList(0,
        // 10) as well, and (0, 11) or (10, 12) returns null.
        return presenter.getSymbolInfos().subList(firstVisiblePosition, Math.min(lastVisiblePosition + 1, presenter.getSymbolInfos().size()));
    }

    @SuppressLint("CheckResult")
    private void scrollToContractType(int position) {
        // The lookup runs inside an Observable passed through RxSchedulers.ioToMain, and the
        // scroll starts in the subscriber.
        RxSchedulers.ioToMain(Observable.just("").flatMap(s -> findContractPosition(position, s)))
            .subscribe(o -> onDelayComplete(o));
    }

    private ObservableSource<Integer> findContractPosition(int position, String s) throws Exception {
        // Defaults to 0, so a tab with no matching quote row scrolls the list to the top.
        int targetPosition = 0;
        if (symbolAdapter != null && symbolAdapter.getData() != null && !symbolAdapter.getData().isEmpty()) {
            ContractTypesBean contractTypesBean = (ContractTypesBean) symbolAdapter.getData().get(position);
            if (quoteAdapter != null && quoteAdapter.getData() != null && !quoteAdapter.getData().isEmpty()) {
                for (int i = 0; i < quoteAdapter.getData().size(); i++) {
                    // Compares the tab's futures type with each row's case-insensitively and stops
                    // at the first hit, so the earliest row of that type is chosen.
                    if (contractTypesBean.getFutuType().equalsIgnoreCase(((SymbolInfo) quoteAdapter.getData().get(i)).getSymbolFutuType())) {
                        targetPosition = i;
                        break;
                    }
                }
            }
        }
        return Observable.just(targetPosition);
    }

    private void onDelayComplete(Object o) throws Exception {
        // The subscriber receives the Integer from findContractPosition, hence the unboxing cast.
        this.targetPosition = (int) o;
        smoothScroller.setTargetPosition(this.targetPosition);
        this.verticalLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void showLoading(boolean fromUser) {
        if (this.presenter == null) {
            return;
        }

        List<SymbolInfo> hotInfos = presenter.getHotSymbols();
        if (hotInfos != null && !hotInfos.isEmpty()) {
            hotRecycleView.setVisibility(View.VISIBLE);
            hotAdapter.setNewData(presenter.getHotSymbols());
        } else {
            hotRecycleView.setVisibility(View.GONE);
        }

        List<ContractTypesBean> types = presenter.getContractTypes();
        if (types != null && !types.isEmpty()) {
            // The first contract type is flagged as selected before it is handed to the tab
            // adapter, so the first tab starts highlighted.
            types.get(0).isSelected = true;
            symbolAdapter.setNewData(types);
            if (types.size() >= 5) {
                recycleView.setVisibility(View.VISIBLE);
            } else {
                recycleView.setVisibility(View.VISIBLE);
            }
        } else {
            recycleView.setVisibility(View.GONE);
        }

        List<SymbolInfo> infos = presenter.getSymbolInfos();
        tvVolume.setVisibility(presenter.isShowVol() ? View.VISIBLE : View.GONE);
        this.quoteAdapter.setShowVolume(presenter.isShowVol());
        this.quoteAdapter.setNewData(infos);
        if (this.quoteAdapter != null && (quoteAdapter.getData() == null || quoteAdapter.getData().isEmpty())) {
            emptyView.setEmptyState(0);
        }

        if (infos != null && !infos.isEmpty()) {
            // Before any scroll, the first 20 rows count as visible: 35 symbols give 0..19 and 8
            // symbols give 0..7. With no symbols the previous range is kept.
            firstVisiblePosition = 0;
            lastVisiblePosition = infos.size() > 20 ? 20 - 1 : infos.size() - 1;
        }
        // Subscribes right away for the rows assumed to be visible, without waiting for a scroll.
        refreshCurrentPage();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        requestSymbolData();
    }

    private void requestSymbolData() {
        presenter.loadSymbolClass(type, category);
    }

    @Override
    public void refreshCurrentPage() {
        // Nothing is subscribed while the page is not visible to the user or there is no quote
        // data, even if hot symbols exist.
        if (!userVisible || this.presenter == null || this.presenter.getSymbolInfos() == null || this.presenter.getSymbolInfos().isEmpty()) {
            return;
        }

        List<SymbolInfo> visibleSymbols = getVisibleSymbols(firstVisiblePosition, lastVisiblePosition);
        // A HashSet merges the visible and hot symbols, so a symbol in both lists is sent once;
        // the set goes to SocketManager.subscribe as a JSON array with code 2.
        Set<String> symbolList = collectSymbols(visibleSymbols);
        if (symbolList != null) {
            symbolList.addAll(collectSymbols(hotAdapter.getData()));
            if (symbolList.isEmpty()) {
                return;
            }
            SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(symbolList));
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Always returns a mutable set, empty for null or empty input, so callers can add to it, and
     * duplicate symbols collapse into one entry.
     */
    public Set<String> collectSymbols(List<SymbolInfo> symbolInfos) {
        Set<String> symbols = new HashSet<>();
        if (symbolInfos == null || symbolInfos.isEmpty()) {
            return symbols;
        }

        for (SymbolInfo symbol : symbolInfos) {
            symbols.add(symbol.getSymbol());
        }
        return symbols;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<List<TickInfo>> message) {
        if (!isReadyToLoad()) {
            return;
        }

        if (message.getCode() == 2002) {
            if (message.getData() == null || message.getData().isEmpty()) {
                return;
            }

            if (this.isScrolling) {
                return;
            }
            onTicksReceived(message.getData());
        } else if (message.getCode() == 2003) {
            // For code 2003 the payload is cast to SymbolStatuChangeInfo, despite the declared
            // list type.
            onSymbolStatusChanged(((SymbolStatuChangeInfo) message.getData()));
        } else if (message.getCode() == 2001) {
            // Code 2001 repeats the socket subscription for the current range.
            refreshCurrentPage();
        }
    }

    private void onSymbolStatusChanged(SymbolStatuChangeInfo info) {
        if (info == null) {
            return;
        }

        // Only the first hot entry and the first quote entry with the status's symbol are updated,
        // and each one redraws just its own row.
        if (this.presenter.getHotSymbols() != null) {
            for (int i = 0; i < this.presenter.getHotSymbols().size(); i++) {
                SymbolInfo hotSymbol = this.presenter.getHotSymbols().get(i);
                if (info.getSymbol().equals(hotSymbol.getSymbol())) {
                    // Yesterday's close is copied only when it is present and non-zero and the
                    // status is 1; the closed flag is copied regardless.
                    if (info.getYesterdayClose() != null && info.getYesterdayClose() != null && info.getYesterdayClose().doubleValue() != 0 && info.getStatus() == 1) {
                        hotSymbol.setYestodayPrice(info.getYesterdayClose());
                    }
                    hotSymbol.isClose = info.isTradeClose();
                    hotAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        if (this.presenter.getSymbolInfos() != null) {
            for (int i = 0; i < this.presenter.getSymbolInfos().size(); i++) {
                SymbolInfo symbolInfo = this.presenter.getSymbolInfos().get(i);
                if (info.getSymbol().equals(symbolInfo.getSymbol())) {
                    if (info.getYesterdayClose() != null && info.getYesterdayClose().doubleValue() != 0 && info.getYesterdayClose().doubleValue() != 0 && info.getStatus() == 1) {
                        symbolInfo.setYestodayPrice(info.getYesterdayClose());
                    }
                    symbolInfo.isClose = info.isTradeClose();
                    quoteAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Copies a tick into the symbol and sets priceStatus from the move against the previous price:
     * up gives 1, down gives 3 and unchanged gives 0, while a move from a previous price of 0 or
     * below gives 2 or 4. Example: 10.0 then 10.5 gives 1, 0 then 10.5 gives 2, and 10.5 then 10.5
     * gives 0.
     */
    public void applyTick(SymbolInfo info, TickInfo tick) {
        if (info == null || tick == null) {
            return;
        }

        // The closed flag is the inverse of the tick's working-time flag.
        info.isClose = !tick.getWorkingTime();
        if (tick.getYesterdayClose() != null && tick.getYesterdayClose() != 0) {
            info.setYestodayPrice(tick.getYesterdayClose());
        }
        info.tm = tick.getTm();
        info.volume = tick.getVolume();
        info.tickInfo = tick;

        if (tick.getLastPrice() > info.lastPrice) {
            if (info.lastPrice <= 0) {
                info.priceStatus = 2;
            } else {
                info.priceStatus = 1;
            }
        } else if (tick.getLastPrice() < info.lastPrice) {
            if (info.lastPrice <= 0) {
                info.priceStatus = 4;
            } else {
                info.priceStatus = 3;
            }
        } else {
            info.priceStatus = 0;
        }
        // lastPrice is overwritten only after the comparison above, which needs the old value.
        info.lastPrice = tick.getLastPrice();
    }

    /**
     * 当收到行情数据
     */
    private void onTicksReceived(final List<TickInfo> list) {
        int length = list.size();
        for (int i = 0; i < length; i++) {
            TickInfo tick = list.get(i);
            if (tick == null || quoteAdapter == null || quoteAdapter.getData() == null) {
                continue;
            }
            // Every row with the tick's symbol is updated, not just the first. Rows whose price
            // did not change keep the new volume and time but are not redrawn.
            for (int j = 0; j < quoteAdapter.getData().size(); j++) {
                SymbolInfo info = (SymbolInfo) quoteAdapter.getData().get(j);

                if (tick.getSymbol().equals(info.getSymbol())) {
                    applyTick(info, tick);
                    if (info.priceStatus != 0) {
                        quoteAdapter.notifyItemChanged(j);
                    }
                }
            }
        }
    }

}
