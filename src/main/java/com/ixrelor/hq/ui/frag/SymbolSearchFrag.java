/*
 * Shows the symbols of one trade property, lets the user narrow them with a search key and hands
 * the chosen symbol back to the hosting activity. initData asks the presenter to load the list.
 * The presenter replies through the SymbolSimpleView callbacks, which push rows into the adapter.
 * Search keys arrive as EventBus messages on the main thread: an empty key restores the
 * presenter's full list, and any other key starts a presenter search. Tapping a row saves the
 * symbol through the presenter, sets an OK result with its code and name, and finishes the
 * activity.
 */
package com.ixrelor.hq.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.R2;
import com.ixrelor.hq.adapter.SymbolSearchAdapter;
import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.SymbolListPresenter2;
import com.ixrelor.hq.view.SymbolSimpleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SymbolSearchFrag extends BaseFrag<SymbolListPresenter2, QuoteRepository> implements SymbolSimpleView {
    private String tradeProperty;

    /**
     * Factory that puts the trade property into the arguments bundle, where initData reads it back
     * under the same key.
     */
    public static SymbolSearchFrag newInstance(String tradeProperty) {
        SymbolSearchFrag frag = new SymbolSearchFrag();

        Bundle args = new Bundle();
        args.putString("tradeProperty", tradeProperty);
        frag.setArguments(args);
        return frag;
    }

    @BindView(R2.id.pull_to_refreshview)
    PullToRefreshCustomRecyclerView pullToRefreshview;

    SymbolSearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return HqResources.Layout.frag_hq_search;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        // initListener dereferences this adapter, so it has to run after this method. The refresh
        // gesture is switched off, so rows come only from the presenter calls in initData and
        // search.
        adapter = new SymbolSearchAdapter();
        pullToRefreshview.getCustomRecycleView().setAdapter(adapter);
        pullToRefreshview.setCanRefresh(false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // A missing argument becomes an empty string rather than null, and that value is then used
        // for both the initial load and every later search.
        tradeProperty = bundle.getString("tradeProperty", "");
        presenter.loadSymbolList(tradeProperty);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this::selectSymbol);
    }

    private void selectSymbol(BaseRecyclerAdapter parent, View view, int position) {
        // The position indexes the adapter's current data, so it refers to whatever list the last
        // load or search put there.
        SymbolInfoSimple symbolText = (SymbolInfoSimple) adapter.getData().get(position);
        presenter.saveSymbol(symbolText);

        Intent data = new Intent();
        data.putExtra("symbol", symbolText.getSymbol());
        data.putExtra("symbolName", symbolText.getSymbolName());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public void search(String key) {
        // A null or empty key skips searching and shows the list returned by
        // presenter.getSymbols(), with load-more enabled.
        if (TextUtils.isEmpty(key)) {
            onResult(true, presenter.getSymbols());
        } else {
            presenter.searchSymbols(key, tradeProperty);
        }
    }

    @Override
    public void showSymbolList(List<SymbolInfoSimple> accounts) {
        adapter.updateData(accounts, true);
    }

    @Override
    public void onResult(boolean loadMoreEnable, List<SymbolInfoSimple> data) {
        adapter.updateData(data, loadMoreEnable);
    }

    @Override
    public void onResult(boolean loadMoreEnable, String data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only messages with code 2006 are handled, and their payload is read as the search key.
        // All other codes are ignored.
        if (message.getCode() == 2006) {
            String searchKey = (String) message.getData();
            search(searchKey);
        }
    }

    @Override
    public void onCompleted() {
        // The field is nulled by unbind, so the check skips the UI update when the presenter
        // finishes after the views are gone.
        if (pullToRefreshview != null) {
            pullToRefreshview.getCustomRecycleView().finishLoadMore();
            pullToRefreshview.completeRefresh();
        }
    }

    @Override
    public void onViewReady() {
        if (pullToRefreshview != null && pullToRefreshview.isRefreshing()) {
            pullToRefreshview.completeRefresh();
        }

        // If loading leaves no rows, the empty view is put into state 6.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(6);
        }
    }
}
