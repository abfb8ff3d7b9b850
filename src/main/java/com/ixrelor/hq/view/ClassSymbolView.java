/*
 * Shows a ClassSymbolBean and reports tab selection by index and tab removal with the remaining
 * count.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.hq.bean.ClassSymbolBean;

public interface ClassSymbolView extends BaseView{

    void showClassSymbol(ClassSymbolBean quoteCategories);

    void onTabSelected(int index);

    void onTabRemoved(int remainCount);

}
