/*
 * Shows one category's symbols next to a list of FutuType titles. The user can add a symbol to, or
 * remove it from, the optional list, and can jump to the first symbol of a tapped title. initData
 * reads type and category from the arguments and asks the presenter for this category's symbols
 * once. showClassSymbol fills the titles, merges hot and regular symbols into symbols, groups them
 * by FutuType and gives the list to the symbol adapter. A title tap selects the title and scrolls
 * to its first symbol. A row tap opens the kline detail screen, and a tap on the row's add child
 * goes to the presenter.
 */
package com.ixrelor.hq.ui.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pagerrecyclerview.scroller.PagerSmoothScroller;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.adapter.SymbolAdapter;
import com.ixrelor.hq.adapter.TitleAdapter;
import com.ixrelor.hq.bean.ClassSymbolBean;
import com.ixrelor.hq.bean.ContractTypesBean;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.ClassSymbolPresenter;
import com.ixrelor.hq.view.ClassSymbolView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassInvolFrag extends BaseFrag<ClassSymbolPresenter, QuoteRepository> implements ClassSymbolView {

    @BindView(R.id.title_recyclerView)
    RecyclerView titleRecyclerView;
    @BindView(R.id.info_recyclerView)
    RecyclerView infoRecyclerView;

    private int pageType;
    /**
     * Category id from the arguments, sent together with pageType to loadClassSymbols.
     */
    private long categoryId;
    private SymbolAdapter infoAdapter;
    private TitleAdapter titleAdapter;
    /**
     * Holds the hot symbols followed by the regular symbols, then is sorted in place. The symbol
     * adapter is given this very list.
     */
    private List<SymbolInfo> symbols = new ArrayList<>();
    /**
     * One scroller is reused for every title tap. Its target position is set again before each
     * scroll.
     */
    private PagerSmoothScroller smoothScroller;
    /**
     * Kept as a field because scrollTo starts the smooth scroll through it.
     */
    private LinearLayoutManager infoLayoutManager;
    /**
     * Selects the tapped title and scrolls the symbol list to its group.
     */
    private BaseRecyclerAdapter.OnItemClickListener titleClickListener =
            (adapter, view, position) -> onTitleItemClick(adapter, view, position);

    /**
     * Handles taps on child views inside a symbol row; onItemAddClick acts only on the add child.
     */
    private BaseRecyclerAdapter.OnItemChildClickListener infoItemListener =
            ((adapter, view, position) -> onItemAddClick(adapter, view, position));


    @Override
    protected int getLayoutId() {
        return HqResources.layout.frag_class_invol;
    }

    @Override
    protected void initView() {
        smoothScroller = new PagerSmoothScroller(activity);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        infoLayoutManager = new LinearLayoutManager(activity);
        infoRecyclerView.setLayoutManager(infoLayoutManager);

        titleAdapter = new TitleAdapter(HqResources.layout.item_hq_invol_class);
        titleAdapter.openLoadAnimation(1);
        titleAdapter.setFirstOnly(false);
        infoAdapter = new SymbolAdapter(HqResources.layout.item_hq_add_optional);
        infoAdapter.openLoadAnimation(1);
        infoAdapter.setFirstOnly(false);
        titleRecyclerView.setAdapter(titleAdapter);
        infoRecyclerView.setAdapter(infoAdapter);
    }

    @Override
    protected void initData() {
        pageType = getArguments().getInt("type");
        categoryId = getArguments().getLong("category");
        // fetchData sends the request at most once per fragment instance.
        fetchData();
    }

    @Override
    protected void initListener() {
        // The null checks cover initListener running before initView has created the adapters.
        if (titleAdapter != null) {
            titleAdapter.setOnItemClickListener(titleClickListener);
        }
        if (infoAdapter != null){
            infoAdapter.setOnItemClickListener((adapter,view,position)->onInfoItemClick(adapter,view,position));
            infoAdapter.setOnItemChildClickListener(infoItemListener);
        }
    }

    private void onInfoItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        SymbolInfo item = (SymbolInfo) infoAdapter.getData().get(position);
        // A null entry at the tapped position opens nothing.
        if (item != null) {
            buildRoute("/hq/kline/detail")
                    .withString("symbol", item.getSymbol())
                    .withString("symbolName", item.getSymbolName())
                    .navigation(activity, navigationCallback);
        }
    }

    private void onTitleItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        if (titleAdapter != null) {
            titleAdapter.selectItem(position);
        }
        scrollToType(position);
    }


    private void scrollToType(int position) {
        // The empty string only triggers the chain. findScrollPosition runs inside flatMap,
        // scheduled through RxSchedulers.ioToMain, and scrollTo receives the resulting index.
        Observable observable = Observable.just("")
                .flatMap(s -> findScrollPosition(position, s));
        RxSchedulers.ioToMain(observable)
                .subscribe(pos -> scrollTo(pos));
    }

    // Index of the first symbol whose futures type matches the selected title, or 0
    private ObservableSource findScrollPosition(int position, String s) throws Exception {
        // Stays 0 when there are no titles, no symbols, or no matching FutuType, so the list then
        // scrolls to the top. Example: titles [A, B] and symbol types [A, A, B]; tapping B
        // (position 1) gives 2.
        int targetPosition = 0;
        if (titleAdapter != null && titleAdapter.getData() != null && !titleAdapter.getData().isEmpty()) {
            ContractTypesBean item = (ContractTypesBean) titleAdapter.getData().get(position);
            if (infoAdapter != null && infoAdapter.getData() != null && !infoAdapter.getData().isEmpty()) {
                for (int i = 0; i < infoAdapter.getData().size(); i++) {
                    // The match ignores letter case, and break keeps the first match, which is the
                    // start of the group because the list is sorted by type.
                    if (item.getFutuType().equalsIgnoreCase(((SymbolInfo) infoAdapter.getData().get(i)).getSymbolFutuType())) {
                        targetPosition = i;
                        break;
                    }
                }
            }
        }

        return Observable.just(targetPosition);
    }


    private void scrollTo(Object pos) throws Exception {
        // pos is the Integer emitted by findScrollPosition.
        smoothScroller.setTargetPosition((Integer) pos);
        infoLayoutManager.startSmoothScroll(smoothScroller);
    }


    private void onItemAddClick(BaseRecyclerAdapter adapter, View view, int position) {
        // Only the add child reacts, and only once a presenter exists.
        if (view.getId() == HqResources.id.item_add && presenter != null) {
            // isSelected decides the action: false adds the symbol to the optional list and true
            // deletes it. The row position goes to the presenter along with the symbol.
            if (!((SymbolInfo) infoAdapter.getData().get(position)).isSelected) {
                presenter.addOptionalSymbol(((SymbolInfo) infoAdapter.getData().get(position)).getSymbol(), position);
            } else {
                presenter.deleteOptionalSymbol(((SymbolInfo) infoAdapter.getData().get(position)).getSymbol(), position);
            }
        }

    }

    private void fetchData() {
        // loaded turns later calls into no-ops, even if initData runs again.
        if(!loaded){
            presenter.loadClassSymbols(pageType, categoryId);
        }
        loaded = true;

    }

    boolean loaded = false;

    @Override
    public void showClassSymbol(ClassSymbolBean symbolBean) {
        // Results that arrive after the fragment is detached are dropped.
        if (!isAdded()) {
            return;
        }
        if (symbolBean != null) {
            // Without contract types the title list is hidden, and title scrolling then has
            // nothing to act on.
            if (symbolBean.getContractTypes() != null && !symbolBean.getContractTypes().isEmpty()) {
                if (titleAdapter!=null){
                    titleAdapter.setNewData(symbolBean.getContractTypes());
                }
                titleRecyclerView.setVisibility(View.VISIBLE);
            } else {
                titleRecyclerView.setVisibility(View.GONE);
            }
            if (symbolBean.getHot() != null && !symbolBean.getHot().isEmpty()) {
                // Hot symbols go first, then the regular ones, so within a type hot symbols come
                // before the others after the stable sort.
                symbols.addAll(symbolBean.getHot());
            }
            if (symbolBean.getSymbolInfos() != null && !symbolBean.getSymbolInfos().isEmpty()) {
                symbols.addAll(symbolBean.getSymbolInfos());
            }
            if (symbols != null && !symbols.isEmpty()) {
                // The comparator orders symbols by futures type, so symbols of one type are grouped;
                // the types keep the order in which they first appear.
                List<String> typeOrder = new ArrayList<>();
                // A null entry or an empty type maps to "", which gets its own place in typeOrder
                // like any other type.
                for (SymbolInfo symbolInfo : symbols) {
                    if (!typeOrder.contains(futuTypeOf(symbolInfo))) {
                        typeOrder.add(futuTypeOf(symbolInfo));
                    }
                }
                // Collections.sort is stable, so symbols of the same type keep their merged order.
                // Example: types [B, A, B, A] give typeOrder [B, A] and the sorted order B, B, A,
                // A.
                Collections.sort(symbols, (a, b) -> compareByFutuType(a, b, typeOrder));
                // The sorted list passes through RxSchedulers.ioToMain before showSymbols gives it
                // to the adapter.
                RxSchedulers.ioToMain(Observable.just(symbols)
                        .flatMap(s->provideSymbols(s)))
                        .subscribe(b->showSymbols(b));
            }
        }

    }

    /**
     * Orders by the position of each side's type in typeOrder; a null side or an empty type counts
     * as an empty type.
     */
    private static int compareByFutuType(SymbolInfo a, SymbolInfo b, List<String> typeOrder) {
        // Every type is found because typeOrder was built from this same list; a lower index sorts
        // first.
        return Integer.compare(typeOrder.indexOf(futuTypeOf(a)), typeOrder.indexOf(futuTypeOf(b)));
    }

    private static String futuTypeOf(SymbolInfo info) {
        // Always returns a non-null key, so contains and indexOf never receive null.
        return (info == null || TextUtils.isEmpty(info.getSymbolFutuType())) ? "" : info.getSymbolFutuType();
    }


    private ObservableSource<List<SymbolInfo>> provideSymbols(List<SymbolInfo> value) throws Exception {
        return Observable.just(symbols);
    }

    private void showSymbols(List<SymbolInfo> symbolInfos) throws Exception {
        // The adapter receives the shared symbols list.
        infoAdapter.setNewData(symbols);
    }


    /**
     * Stores the values under the keys "type" and "category", which initData reads back.
     */
    public static ClassInvolFrag newInstance(@NonNull int type, @NonNull long categoryId) {
        ClassInvolFrag classInvolFrag = new ClassInvolFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("category", categoryId);
        classInvolFrag.setArguments(bundle);
        return classInvolFrag;
    }


    /**
     * Tab selection and removal cause no action in this fragment.
     */
    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabRemoved(int position) {

    }

}
