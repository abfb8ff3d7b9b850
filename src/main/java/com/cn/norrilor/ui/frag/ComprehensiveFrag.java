/*
 * Shows a combined search result: a paged list of information items plus a header card for the
 * first matched symbol, both filled from NewsSearchPresenter.searchNews. refreshSymbol stores the
 * keyword and asks for either the first page or the page after the adapter's last id, chosen by
 * the refreshing flag that pull-to-refresh, load-more and a new keyword set. showSearchResult
 * loads the adapter, subscribes the socket to the symbols of the visible rows, and looks up the
 * local optional store to pick the add or added icon. Scroll and app-bar listeners keep the
 * visible range and flags in fields, so tick events update rows only while the list is idle.
 */
package com.cn.norrilor.ui.frag;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.fastjson.JSONObject;
import com.cn.norrilor.AppResources;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.news.adapter.InformationListAdapter;
import com.ixrelor.news.bean.InformationListBean;
import com.ixrelor.news.bean.SearchAllbean;
import com.ixrelor.news.bean.SymbolListBean;
import com.ixrelor.news.presenter.NewsSearchPresenter;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.SearchAllView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComprehensiveFrag extends BaseLazyFrag<NewsSearchPresenter, NewsRepository> implements SearchAllView{

    /**
     * These views are assigned by ComprehensiveFrag_ViewBinding from the layout given by
     * getLayoutId, and set back to null by its unbind.
     */
    @BindView(2131493472)
    PullToRefreshAdapterView pullToRefreshAdapterView;
    @BindView(2131493500)
    RecyclerView recyclerView;
    @BindView(2131493409)
    TextView moreHq;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(2131493193)
    TextView itemOptionalName;
    @BindView(2131493196)
    ImageView itemOptionalType;
    @BindView(2131493194)
    TextView itemOptionalNameCn;
    @BindView(2131493225)
    ImageView ivAddOptional;
    @BindView(2131493311)
    LinearLayout llComprehensive;
    /**
     * Created in initView; its data is what load-more pages past through getLastId and what
     * onEvent edits in place.
     */
    private InformationListAdapter adapter;
    /**
     * True asks for the first page with id 0, false for the page after the adapter's last id; it
     * is also handed to updateData. onRefresh2, loadMore and onKeywordChanged set it, while
     * lazyLoad reuses whatever value was left.
     */
    private boolean refreshing = true;
    /**
     * Visible row range read from the layout manager on each scroll state change; showSearchResult
     * resets it for a new result.
     */
    private int lastVisiblePos;
    private int firstVisiblePos;
    /**
     * Set while the list is moving; onEvent ignores tick updates while it is true.
     */
    private boolean scrolling;
    /**
     * Last non-empty keyword, kept even before the fragment is ready so lazyLoad, refresh and
     * load-more can resend it.
     */
    private String currentSymbol;
    /**
     * First entry of the latest result's symbol list, shown in the header card; its isAdded flag
     * picks add or delete in onClick.
     */
    private SymbolListBean symbolInfo;
    private InformationListBean selectedInfo;
    /**
     * True while the AppBarLayout offset is 0; onScrolled reads it to allow pull-to-refresh again.
     */
    boolean atTop = true;
    /**
     * Presenter errors are ignored, so the list keeps what it already shows.
     */
    @Override
    public void showError(String error) {

    }
    @Override
    protected int getLayoutId() {
        return AppResources.layout.frag_ixrelor_comprehensive;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // initListener registers load-more and item clicks on the adapter, so the adapter has to
        // exist before it runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InformationListAdapter();
        recyclerView.setAdapter(adapter);
        // onViewReady later switches this inherited empty view's state when no rows arrive.
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is enabled only at offset 0, and atTop records that for onScrolled.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) ->{

            if (i == 0) {
                atTop = true;
                pullToRefreshAdapterView.setCanRefresh(true);
            } else {
                atTop = false;
                pullToRefreshAdapterView.setCanRefresh(false);
            }
        } );
        pullToRefreshAdapterView.setRefreshListener(this::onRefresh2);
        moreHq.setOnClickListener(this::onClick);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onRecyclerScrolled(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero dy with the app bar at offset 0 allows refreshing again; any vertical
                // movement turns it off, and the getter check skips redundant setter calls.
                if (dy == 0 && atTop) {
                    pullToRefreshAdapterView.setCanRefresh(true);
                } else {
                    if (pullToRefreshAdapterView.getCanRefresh()) {
                        pullToRefreshAdapterView.setCanRefresh(false);
                    }
                }

            }
        });
        ivAddOptional.setOnClickListener(this::onClick);
        adapter.setOnItemClickListener(this::onItemClick);
        llComprehensive.setOnClickListener(this::onClick);
    }

    /**
     * Pull-to-refresh asks again for the first page of the current keyword.
     */
    private void onRefresh2() {
        refreshing = true;
        refreshSymbol(currentSymbol);
    }

    /**
     * Load-more asks for the page after the adapter's last id for the same keyword.
     */
    private void loadMore() {
        refreshing = false;
        refreshSymbol(currentSymbol);
    }

    private void onItemClick(final BaseRecyclerAdapter adapter, final View view, int position) {
        selectedInfo = this.adapter.getData().get(position);
        // A null entry is ignored, and selectedInfo keeps that null.
        if (selectedInfo == null) {
            return;
        }
        // Type 1 rows open their h5_url in the web route, type 2 rows open the news detail with id
        // and collection state, and other types do nothing.
        switch (selectedInfo.getItemType()) {
            case 1:
                buildRoute("/ixrelor/h5")
                        .withString("url", selectedInfo.getH5_url())
                        .navigation(activity, navigationCallback);
                break;
            case 2:
                buildRoute("/news/detail").withString("url", selectedInfo.getH5_url())
                        .withInt("id", selectedInfo.getId())
                        .withInt("collection", selectedInfo.getCollection())
                        .navigation(activity, navigationCallback);
                break;
        }
    }

    /**
     * Only a LinearLayoutManager is tracked; with any other manager, the range and scrolling flag
     * stay as they were.
     */
    private void onRecyclerScrolled(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止了
                scrolling = false;
                // Once the list stops, the socket subscription is renewed for the rows now on
                // screen.
                subscribeVisibleSymbols();
            } else {
                // 还在滚动
                scrolling = true;
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Sends the keyword stored before the fragment became ready, with the current refreshing
        // flag.
        refreshSymbol(currentSymbol);
    }

    /**
     * A keyword from SearchAct starts from the first page: a load-more before it left refreshing
     * false, which would append results for the new keyword after the old last id.
     */
    @Override
    public void onKeywordChanged(String keyword) {
        refreshing = true;
        refreshSymbol(keyword);
    }

    @Override
    public void refreshSymbol(String symbol) {
        // An empty keyword is dropped and currentSymbol stays unchanged.
        if (TextUtils.isEmpty(symbol)){
            return;
        }
        currentSymbol = symbol;
        // The keyword is saved before this check, so lazyLoad can send it once the fragment is
        // ready.
        if (!isReadyToLoad()) {
            return;
        }
        if (presenter != null) {
            // For example, if getLastId returns 57, loadMore sends searchNews(keyword, 57), while
            // a refresh sends 0.
            presenter.searchNews(symbol, refreshing ? 0 : adapter.getLastId());
        }
    }

    private void onClick(View v) {
        // moreHq only posts an EventMessage for other subscribers to act on.
        if (v == moreHq) {
            EventBus.getDefault().post(new EventMessage(300000));
        } else if (v == ivAddOptional) {
            // Toggles by the current isAdded flag; with no header symbol, the tap does nothing.
            if (symbolInfo != null) {
                if (!symbolInfo.isAdded) {
                    presenter.addOptionalSymbol(symbolInfo.getSymbol());
                } else {
                    presenter.deleteOptionalSymbol(symbolInfo.getSymbol());
                }
            }

        } else if (v == llComprehensive) {
            // A header symbol with an empty code is not opened; otherwise its symbol and symbol_cn
            // go to the kline detail route with request code 1000.
            if (symbolInfo != null && !TextUtils.isEmpty(symbolInfo.getSymbol())) {
                buildRoute("/hq/kline/detail")
                        .withString("symbol",symbolInfo.getSymbol())
                        .withString("symbolName",symbolInfo.getSymbol_cn())
                        .navigation(activity, 1000);
            }
        }
    }

    /**
     * 接收EventBus消息的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<List<TickInfo>> event) {
        // Ticks that arrive while the fragment is not ready or the list is scrolling are dropped,
        // not queued.
        if (!isReadyToLoad()) {
            return;
        }
        if (scrolling) {
            return;
        }
        // Only code 2002 is handled. Each tick is matched against every type 1 row with the same
        // symbol, so repeated symbols in the list all update.
        if (event.getCode() == 2002) {
            if (event.getData() == null || event.getData().isEmpty()) {
                return;
            }

            for (int i = 0; i < event.getData().size(); i++) {
                TickInfo tickInfo = event.getData().get(i);
                if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                    continue;
                }
                for (int j = 0; j < adapter.getData().size(); j++) {
                    if (adapter.getData().get(j).getItemType() != 1) {
                        continue;
                    }
                    if (!tickInfo.getSymbol().equals(adapter.getData().get(j).getSymbol())) {
                        continue;
                    }
                    adapter.getData().get(j).lastPrice = tickInfo.getLastPrice();
                    // Yesterday's close is replaced only by a positive value, so a missing or zero
                    // close keeps the old one.
                    if (tickInfo.getYesterdayClose() != null && tickInfo.getYesterdayClose() > 0) {
                        adapter.getData().get(j).yestodayPrice = tickInfo.getYesterdayClose();
                    }
                    // Each matching row is redrawn on its own instead of refreshing the whole
                    // list.
                    adapter.notifyItemChanged(j);
                }
            }
        }
    }

    @Override
    public void subscribeVisibleSymbols() {
        // Starts empty, so an empty adapter or an invalid window subscribes to nothing.
        Set<String> symbols = new HashSet<>();
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            symbols = collectSymbols(getVisibleItems(firstVisiblePos, lastVisiblePos));
        }
        if (!symbols.isEmpty()) {
            // The set goes out as a JSON array string; for example, two visible rows with symbols
            // A and B send ["A","B"].
            SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(symbols));
        }

    }

    private Set<String> collectSymbols(List<InformationListBean> subList) {
        Set<String> symbols = new HashSet<>();
        if (subList == null || subList.isEmpty()) {
            return symbols;
        }
        for (InformationListBean informationListBean : subList) {
            // Duplicate symbols collapse into one entry because of the set.
            symbols.add(informationListBean.getSymbol());
        }
        return symbols;
    }

    /**
     * Returns null when detached, for negative positions (no visible item) or for a range past the
     * data; end is inclusive, so the last visible row itself is included, capped at the data size.
     */
    private List<InformationListBean> getVisibleItems(int start, int end) {
        if (!isAdded() || isDetached()) {
            return null;
        }
        if (start < 0 || end < 0) {
            return null;
        }
        if (adapter == null || adapter.getData() == null || start >= adapter.getData().size() || end > adapter
                .getData().size()) {
            return null;
        }
        // Example: with 15 rows, range 3..9 gives subList(3, 10), which is 7 rows, and range 3..15
        // is capped to subList(3, 15).
        return adapter.getData().subList(start, Math.min(end + 1, adapter.getData().size()));
    }

    @Override
    public void showSearchResult(SearchAllbean searchAllbean) {
        if (!isReadyToLoad()) {
            return;
        }
        // A null result leaves the list and header untouched.
        if (searchAllbean == null) {
            return;
        }
        // refreshing tells updateData whether this page starts the list or follows earlier rows.
        adapter.updateData(searchAllbean.getInformation_list(), refreshing);
        firstVisiblePos = 0;
        // Assumes the new rows start at the top. For example, 25 rows give range 0..9, while 6
        // rows give 0..6, which getVisibleItems caps to all 6 rows.
        lastVisiblePos = searchAllbean.getInformation_list().size() > 10 ? 9 : searchAllbean.getInformation_list().size();
        subscribeVisibleSymbols();
        // With no symbols, the header card is hidden and symbolInfo from an earlier result is left
        // as it was.
        if (searchAllbean.getSymbol_list() == null || searchAllbean.getSymbol_list().isEmpty()) {
            if (llComprehensive != null) {
                llComprehensive.setVisibility(View.GONE);
            }
            return;
        }
        symbolInfo = searchAllbean.getSymbol_list().get(0);
        if (symbolInfo == null) {
            return;
        }
        // The optional-store lookup runs through RxSchedulers.ioToMain, and a non-empty result
        // marks the symbol as added and shows the added icon.
        RxSchedulers.ioToMain(Observable.just("")
                .flatMap(new Function<String, ObservableSource<List<?>>>() {
                    @Override
                    public ObservableSource<List<?>> apply(String symbol) throws Exception {
                        return Observable.just(ClassOptionalRepository.queryClassOptionals(searchAllbean.getSymbol_list()
                                .get(0)
                                .getSymbol()));
                    }
                }))
                .subscribe(new Consumer<List<?>>() {
                    @Override
                    public void accept(List<?> contents) throws Exception {
                        if (!contents.isEmpty()) {
                            symbolInfo.isAdded = true;
                            ivAddOptional.setImageResource(AppResources.mipmap.ic_optional_added);
                        } else {
                            symbolInfo.isAdded = false;
                            ivAddOptional.setImageResource(AppResources.mipmap.ic_optional_add);
                        }
                    }
                });
        // The card text is filled right away, before the lookup result arrives.
        llComprehensive.setVisibility(View.VISIBLE);
        itemOptionalName.setText(symbolInfo.getSymbol_cn());
        itemOptionalNameCn.setText(symbolInfo.getSymbol());
        setLabelIcon(itemOptionalType,symbolInfo.getSymbol_type());
    }

    @Override
    public void showLoadingMore() {
        // Marks the header symbol as not added and shows the add icon; it touches nothing in the
        // list.
        if (symbolInfo != null) {
            symbolInfo.isAdded = false;
        }
        ivAddOptional.setImageResource(AppResources.mipmap.ic_optional_add);

    }

    @Override
    public void showNoData() {
        // Marks the header symbol as added and shows the added icon.
        if (symbolInfo != null) {
            symbolInfo.isAdded = true;
        }
        ivAddOptional.setImageResource(AppResources.mipmap.ic_optional_added);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onViewReady() {
        // Ends a pull-to-refresh that is still running.
        if (pullToRefreshAdapterView != null && pullToRefreshAdapterView.isRefreshing()) {
            pullToRefreshAdapterView.completeRefresh();
        }
        if (adapter == null) {
            return;
        }
        // Fewer than 20 rows in the adapter ends paging; for example, 12 rows stop load-more,
        // while 20 or more leave it open.
        if (adapter != null && adapter.getData().size() < 20) {
            adapter.loadMoreComplete();
            adapter.setNoMoreData();
        }
        // Turns load-more back on if it was disabled.
        if (adapter != null && !adapter.isLoadMoreEnabled()) {
            adapter.setLoadMoreEnabled(true);
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            // An empty list switches the shared empty view to state 6.
            emptyView.setEmptyState(6);
        }
    }
    private void setLabelIcon(ImageView imageView, String symbolType) {

        // Type names are compared ignoring case; an unknown type leaves the image unchanged, so an
        // earlier symbol's label can remain.
        if (symbolType.equalsIgnoreCase("Metal")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_metal);
        } else if (symbolType.equalsIgnoreCase("Energy")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_energy);
        } else if (symbolType.equalsIgnoreCase("Digiccy")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_digital_currency);
        } else if (symbolType.equalsIgnoreCase("currency")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_currency);
        } else if (symbolType.equalsIgnoreCase("Stock")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_stock);
        } else if (symbolType.equalsIgnoreCase("Index")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_the_index);
        } else if (symbolType.equalsIgnoreCase("Bond")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_treasury_bonds);
        } else if (symbolType.equalsIgnoreCase("Chemical")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_chemical);
        } else if (symbolType.equalsIgnoreCase("Agricultural")) {
            imageView.setImageResource(HqResources.mipmap.ic_label_agricultural_sideline);
        }
    }

}
