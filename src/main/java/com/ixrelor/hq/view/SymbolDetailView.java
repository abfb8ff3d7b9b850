/*
 * View that SymbolDetailPresenter drives with a symbol detail, possibly null, and the bound demo
 * account.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;

public interface SymbolDetailView extends BaseView{
    void showDetail(DetailSymbolInfo detailSymbol);

    void showBindAccount(TbjBindAccountInfo bindAccount);
}
