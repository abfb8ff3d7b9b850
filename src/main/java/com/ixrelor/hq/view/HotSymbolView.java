/*
 * Receives a list of HotSymbolBean entries to display.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.hq.bean.HotSymbolBean;

import java.util.List;

public interface HotSymbolView extends BaseView{
    void showHotSymbols(List<HotSymbolBean> symbols);
}
