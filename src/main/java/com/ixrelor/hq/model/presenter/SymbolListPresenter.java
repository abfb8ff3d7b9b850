/*
 * Looks up symbols by key in the local SymbolSimpleRepository, with no network call, and reports
 * the latest matches to the list view.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.dao.SymbolSimpleRepository;

import cn.ixrelor.quote.presenter.QuoteModel;

import java.util.ArrayList;
import java.util.List;

public class SymbolListPresenter extends BasePresenter<QuoteModel, ListView<SymbolInfoSimple>> {

    /**
     * The same list instance is passed to the view on every call, so each loadSymbols clears what
     * the view was last given.
     */
    private List<SymbolInfoSimple> symbols;

    public SymbolListPresenter() {
        symbols = new ArrayList<>();
    }

    public void loadSymbols(String key) {
        List<SymbolInfoSimple> result = SymbolSimpleRepository.loadSymbolSimplesByKey(key);
        symbols.clear();
        if (result != null) {
            // symbols is cleared on each call, so it holds only the latest results.
            symbols.addAll(result);
        }
        // true is reported even when the lookup returns null; the view then gets an empty list.
        view.onResult(true, symbols);
        view.onViewReady();
    }
}
