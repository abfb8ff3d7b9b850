/*
 * View that TradeDetailPresenter drives: it receives a symbol detail and the bound demo account,
 * and adds LoginView callbacks.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.view.LoginView;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;

public interface DetailAccountView extends LoginView {

    void showDetail(DetailSymbolInfo detailSymbol);

    void showBindAccount(TbjBindAccountInfo bindAccount);
}
