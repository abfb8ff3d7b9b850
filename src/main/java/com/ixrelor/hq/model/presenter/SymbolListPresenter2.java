/*
 * Drives a symbol management screen by fetching symbol lists from QuoteRepository and passing them
 * to SymbolSimpleView through onResult. One fetch works by category code, the other by category
 * plus a search key. The category load keeps its result in the symbols list, which getSymbols
 * exposes directly. Search results go straight to the view and leave that list untouched.
 * saveSymbol stores a chosen item through SymbolSimpleRepository.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.dao.SymbolSimpleRepository;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.SymbolSimpleView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种管理
 */

public class SymbolListPresenter2 extends BasePresenter<QuoteRepository, SymbolSimpleView> {
    private List<SymbolInfoSimple> symbols = new ArrayList<>();

    public List<SymbolInfoSimple> getSymbols() {
        // Returns the live field, so a later load that clears and refills it changes what callers
        // hold.
        return symbols;
    }

    public void saveSymbol(SymbolInfoSimple item) {
        // Replaces any stored row with the same symbol and stamps the item with the current time.
        SymbolSimpleRepository.saveSymbolSimple(item);
    }

    //搜索品种
    public void searchSymbols(String categoryId, String key) {
        Observable<BaseResponse<List<SymbolInfoSimple>>> observable = model.fetchSymbolsByCategory(categoryId, key);
        if (null != observable) {
            observable.subscribe(new BaseObserver<BaseResponse<List<SymbolInfoSimple>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<SymbolInfoSimple>> result) {
                    if (result.isSuccess()) {
                        // A successful response without data triggers no view callback, since
                        // onFinish is empty here.
                        if (null != result.getData()) {
                            view.onResult(true, result.getData());
                        }
                    } else {
                        view.onResult(true, result.getMsg());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    //加载品种
    public void loadSymbolList(String categoryId) {
        Observable<BaseResponse<List<SymbolInfoSimple>>> observable = model.fetchSymbolsByCode(categoryId);
        if (null != observable) {
            observable.subscribe(new BaseObserver<BaseResponse<List<SymbolInfoSimple>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<SymbolInfoSimple>> result) {
                    if (result.isSuccess()) {
                        if (null != result.getData()) {
                            // Clearing and then calling addAll keeps the same list instance that
                            // getSymbols callers share.
                            symbols.clear();
                            symbols.addAll(result.getData());
                        }
                    } else {
                        view.onResult(true, result.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    // When onFinish follows a non-success response, the view gets the message
                    // first and then the unchanged previous list.
                    view.onResult(true, symbols);
                }
            });
        }
    }

}
