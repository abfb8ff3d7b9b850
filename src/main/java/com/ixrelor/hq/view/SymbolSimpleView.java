/*
 * List view of SymbolInfoSimple items that SymbolListPresenter2 feeds through onResult, plus a
 * direct list display callback.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.hq.bean.SymbolInfoSimple;

import java.util.List;

public interface SymbolSimpleView extends ListView<SymbolInfoSimple>{

    void showSymbolList(List<SymbolInfoSimple> list);

}
