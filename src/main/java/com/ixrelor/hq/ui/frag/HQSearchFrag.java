/*
 * Searches symbols by keyword and lists the results, and each row can be toggled into or out of
 * the optional list. onKeywordChanged keeps the last non-empty keyword and asks the presenter for
 * the first page. loadMore asks for the next page after the adapter's last id, and pull-to-refresh
 * and lazyLoad rerun the stored keyword. showSearchResults first flags rows whose symbol is
 * already stored in ClassOptionalRepository, then hands the list to the adapter. Switch taps call
 * the presenter's add or remove with the row position, and showPosition and hidePosition set or
 * clear that row's isAdded flag.
 */
package com.ixrelor.hq.ui.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ixrelor.account.bean.HqSearchBean;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.adapter.OptionalRecommendedAdapter;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.SearchPresenter;
import com.ixrelor.hq.view.SearchView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class HQSearchFrag extends BaseLazyFrag<SearchPresenter, QuoteRepository> implements SearchView {

    @BindView(HqResources.id.pull_to_refreshview)
    PullToRefreshCustomRecyclerView pullToRefreshview;
    /**
     * Holds the rows shown. The click handlers, showPosition and hidePosition all index into its
     * getData() by adapter position.
     */
    OptionalRecommendedAdapter adapter;
    /**
     * The last non-empty keyword accepted by onKeywordChanged. Pull-to-refresh, lazyLoad and
     * loadMore reuse it.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return HqResources.layout.frag_hq_search;
    }

    @Override
    protected void initView() {
        adapter = new OptionalRecommendedAdapter();
        pullToRefreshview.getCustomRecycleView().setAdapter(adapter);
        adapter.setEmptyView(emptyView);

    }

    @Override
    protected void initListener() {
        // Refresh reruns the stored keyword. Load-more pages on from the adapter's last id.
        pullToRefreshview.setRefreshListener(this::onRefresh);
        adapter.setOnLoadMoreListener(this::onLoadMore, pullToRefreshview.getCustomRecycleView());
        adapter.setOnItemChildClickListener(this::onItemSwitchClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onRefresh() {
        // Before any keyword has been accepted, the stored keyword is null and onKeywordChanged
        // returns without sending a request.
        onKeywordChanged(keyword);
    }

    private void onLoadMore() {
        loadMore();
    }

    private void onItemSwitchClick(BaseRecyclerAdapter holder, View view, int position) {
        // The row's isAdded flag chooses the direction: a flagged row is removed, any other row is
        // added. The position is passed along so the same row can be updated afterwards.
        if (adapter.getData().get(position).isAdded) {
            presenter.removeSymbolFromSearch(adapter.getData().get(position).getSymbol(), position);
        } else {
            presenter.addSymbolFromSearch(adapter.getData().get(position).getSymbol(), position);
        }
    }

    private void onItemClick(BaseRecyclerAdapter holder, View view, int position) {
        HqSearchBean item = adapter.getData().get(position);
        // Rows without a symbol do nothing. Other rows open the kline detail route with symbol and
        // symbol_cn, using request code 1000.
        if (item != null && !TextUtils.isEmpty(item.getSymbol())) {
            buildRoute("/hq/kline/detail").withString("symbol", item.getSymbol())
                    .withString("symbolName", item.getSymbol_cn())
                    .navigation(activity,1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onKeywordChanged(keyword);
    }

    /**
     * 搜索代码
     */
    @Override
    public void onKeywordChanged(String keyword) {
        // An empty keyword is ignored, so the stored keyword never reverts to empty.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        // A search issued before the fragment is ready only stores its keyword, and lazyLoad runs
        // it later.
        if (isReadyToLoad()) {
            if (presenter != null) {
                // Start id 0 with true requests a fresh first page. showSearchResults then
                // receives isRefresh true.
                presenter.searchSymbols(keyword, 0, true);
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (adapter == null) {
            return;
        }
        if (presenter != null) {
            // Pages onward from the adapter's getLastId with false, so showSearchResults receives
            // isRefresh false.
            presenter.searchSymbols(keyword, adapter.getLastId(), false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showSearchResults(BaseList<HqSearchBean> info, boolean isRefresh) {
        // An empty or missing page still reaches the adapter, with null standing in for a missing
        // info, along with the refresh flag.
        if (info == null || info.getList() == null || info.getList().isEmpty()) {
            if (adapter != null) {
                adapter.updateData(info != null ? info.getList() : null, isRefresh);
            }
            return;
        }
        // If marking the saved symbols throws, the error handler shows the same list without the
        // flags.
        RxSchedulers.ioToMain(Observable.just(info.getList())
                .flatMap(data -> markAddedSymbols(info, data)))
                .subscribe(data -> applyResult(info, isRefresh, data),
                        throwable -> applyResult(info, isRefresh, info.getList()));
    }

    /**
     * Compares every saved symbol with every result symbol and sets isAdded on each match. Flags
     * are set directly on the items in info.getList(). Example: saved A and B, results B and C, so
     * B is flagged and C is left as it was. Matching never sets the flag back to false.
     */
    private static ObservableSource<List<HqSearchBean>> markAddedSymbols(BaseList<HqSearchBean> info, List<HqSearchBean> data) throws Exception {
        List<ClassOptionalInfo> existingOptionals = ClassOptionalRepository.queryAllClassOptionals();
        if (existingOptionals != null && !existingOptionals.isEmpty()) {
            for (int i = 0; i < existingOptionals.size(); i++) {
                // 遍历查找該記錄是否存在數據庫中
                for (int j = 0; j < info.getList().size(); j++) {
                    // A saved entry's symbol must be non-null, since equals is called on it.
                    if (existingOptionals.get(i).getSymbol().equals(info.getList().get(j).getSymbol())) {
                        info.getList().get(j).isAdded = true;
                    }
                }
            }
        }
        return Observable.just(info.getList());
    }

    private void applyResult(BaseList<HqSearchBean> info, boolean isRefresh, List<HqSearchBean> data) throws Exception {
        if (adapter != null) {
            // The adapter receives info.getList(), the same items flagged in markAddedSymbols.
            adapter.updateData(info.getList(), isRefresh);
        }
    }

    @Override
    public void showPosition(int position) {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        // Positions at or beyond the current row count are ignored, for example after a refresh
        // has shortened the list.
        if (position < adapter.getData().size()) {
            adapter.getData().get(position).isAdded = true;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void hidePosition(int position) {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        if (position < adapter.getData().size()) {
            adapter.getData().get(position).isAdded = false;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onViewReady() {
        // Stops the refresh indicator if it is still showing.
        if (pullToRefreshview != null && pullToRefreshview.isRefreshing()) {
            pullToRefreshview.completeRefresh();
        }
        // With no rows, the empty view is put into state 6.
        if (adapter.getData() == null || adapter.getData().isEmpty()){
            emptyView.setEmptyState(6);
        }
    }
}
