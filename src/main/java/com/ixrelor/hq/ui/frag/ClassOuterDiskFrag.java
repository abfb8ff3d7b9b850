/*
 * Lists the symbols of one category, with hot symbols first. Each row can be opened in a detail
 * screen, or added to or removed from the watch list. Type and category come from the arguments
 * set by newInstance. lazyLoad passes them to the presenter, and the result arrives in
 * showClassSymbol.
 */
package com.ixrelor.hq.ui.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.adapter.SymbolAdapter;
import com.ixrelor.hq.bean.ClassSymbolBean;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.ClassSymbolPresenter;
import com.ixrelor.hq.view.ClassSymbolView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类外盘列表
 */
public class ClassOuterDiskFrag extends BaseLazyFrag<ClassSymbolPresenter, QuoteRepository> implements ClassSymbolView {
    /**
     * Both this and category are set from the arguments in initData. Bundle.getInt and getLong
     * return 0 when a key is missing.
     */
    private int type;
    private long category;
    @BindView(2131493425)
    RecyclerView recycleView;
    private SymbolAdapter adapter;
    /**
     * Cleared and refilled on each result. updateSymbols hands this same list object to the
     * adapter.
     */
    private List<SymbolInfo> symbols = new ArrayList<>();


    public static ClassOuterDiskFrag newInstance(@NonNull int type, @NonNull long category) {
        ClassOuterDiskFrag frag = new ClassOuterDiskFrag();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("category", category);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.base_recycler_view;
    }

    @Override
    protected void initView() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SymbolAdapter(HqResources.layout.item_hq_add_optional);
        adapter.openLoadAnimation(1);
        adapter.setLoadMoreEnabled(false);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        category = getArguments().getLong("category");
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        loadSymbols();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(itemClickListener);
        adapter.setOnItemClickListener((BaseRecyclerAdapter adpt, View v, int pos) -> onItemOpenDetail(adpt, v, pos));
    }

    /**
     * Null rows are skipped, and pos indexes the adapter's data.
     */
    private void onItemOpenDetail(BaseRecyclerAdapter adpt, View v, int pos) {
        SymbolInfo symbolInfo = adapter.getData().get(pos);
        if (symbolInfo != null) {
            buildRoute("/hq/kline/detail")
                    .withString("symbol", symbolInfo.getSymbol())
                    .withString("symbolName", symbolInfo.getSymbolName())
                    .navigation(activity, navigationCallback);
        }
    }

    BaseRecyclerAdapter.OnItemChildClickListener itemClickListener = (BaseRecyclerAdapter adpt, View v, int pos) -> onItemAddClicked(adpt, v, pos);

    /**
     * Only taps on the item_add view count. The row's isSelected flag chooses between add and
     * delete, and the row's symbol and pos are passed to the presenter.
     */
    private void onItemAddClicked(BaseRecyclerAdapter adpt, View v, int pos) {
        if (v.getId() == HqResources.id.item_add && presenter != null) {
            if (!adapter.getData().get(pos).isSelected) {
                presenter.addOptionalSymbol(adapter.getData().get(pos).getSymbol(), pos);
            } else {
                presenter.deleteOptionalSymbol(adapter.getData().get(pos).getSymbol(), pos);
            }
        }
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabRemoved(int position) {

    }

    private void loadSymbols() {
        presenter.loadClassSymbols(type, category);
    }

    /**
     * symbols is cleared before it is refilled, so a repeated result replaces the list rather than
     * adding to it. Example: hot H1 with infos S1, S2 gives H1, S1, S2.
     */
    @Override
    public void showClassSymbol(ClassSymbolBean symbolBean) {
        if (symbolBean != null) {
            symbols.clear();
            if (symbolBean.getHot() != null && !symbolBean.getHot().isEmpty()) {
                symbols.addAll(symbolBean.getHot());
            }
            if (symbolBean.getSymbolInfos() != null && !symbolBean.getSymbolInfos().isEmpty()) {
                symbols.addAll(symbolBean.getSymbolInfos());
            }
            // The adapter is updated only when the combined list is non-empty and getSymbolInfos()
            // is non-null. A result with hot symbols but null infos therefore leaves the adapter
            // as it was.
            if (symbols != null && !symbols.isEmpty() && symbolBean.getSymbolInfos() != null) {
                RxSchedulers.ioToMain(Observable.just(symbols).flatMap(list -> {
                    return Observable.just(list);
                })).subscribe(sl -> updateSymbols(sl));
            }
        }
    }

    /**
     * Hands the fragment's symbols list to the adapter, replacing the shown rows.
     */
    private void updateSymbols(List list) throws Exception {
        adapter.setNewData(symbols);
    }
}
