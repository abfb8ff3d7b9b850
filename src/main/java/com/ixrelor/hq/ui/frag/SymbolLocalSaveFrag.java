/*
 * Lists the symbols the presenter loads for one trade property and returns the tapped one to the
 * hosting activity. It reuses the search list layout with pull-to-refresh turned off. The
 * presenter reports through onResult, which replaces or adds rows, and through onCompleted and
 * onViewReady, which close the refresh and load-more states and show the empty state.
 */
package com.ixrelor.hq.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.adapter.SymbolSearchAdapter;
import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.SymbolListPresenter;

import java.util.List;

public class SymbolLocalSaveFrag extends BaseFrag<SymbolListPresenter, QuoteRepository> implements ListView<SymbolInfoSimple> {

    @BindView(HqResources.id.pull_to_refreshview)
    PullToRefreshCustomRecyclerView pullToRefreshview;
    SymbolSearchAdapter adapter;
    private String tradeProperty;

    public static SymbolLocalSaveFrag newInstance(String tradeProperty) {
        SymbolLocalSaveFrag frag = new SymbolLocalSaveFrag();
        Bundle bundle = new Bundle();
        bundle.putString("tradeProperty", tradeProperty);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.frag_hq_search;
    }

    @Override
    protected void initView() {
        adapter = new SymbolSearchAdapter();
        pullToRefreshview.getCustomRecycleView().setAdapter(adapter);
        // Pull-to-refresh is off. The list comes only from the single load in initData.
        pullToRefreshview.setCanRefresh(false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        // Missing arguments or a missing key both give a null trade property, which is passed to
        // the presenter as is.
        tradeProperty = getArguments() != null ? getArguments().getString("tradeProperty", null) : null;
        presenter.loadSymbols(tradeProperty);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseRecyclerAdapter holder, View view, int position) {
        // The tapped row's symbol and symbolName go back as RESULT_OK extras, and then the
        // activity finishes.
        SymbolInfoSimple item = adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("symbol", item.getSymbol());
        intent.putExtra("symbolName", item.getSymbolName());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onResult(boolean isRefresh, List<SymbolInfoSimple> result) {
        // isRefresh tells the adapter whether to replace its rows or add to them.
        adapter.updateData(result, isRefresh);
    }

    @Override
    public void onResult(boolean isRefresh, String result) {

    }

    @Override
    public void onCompleted() {
        if (pullToRefreshview != null) {
            // Once the presenter reports completion, no further pages are requested and any
            // refresh indicator is closed.
            pullToRefreshview.getCustomRecycleView().setNoMoreData(true);
            pullToRefreshview.completeRefresh();
        }
    }

    @Override
    public void onViewReady() {
        if (pullToRefreshview != null && pullToRefreshview.isRefreshing()) {
            pullToRefreshview.completeRefresh();
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()){
            // With no rows, the empty view is put into state 0.
            emptyView.setEmptyState(0);
        }
    }

}
