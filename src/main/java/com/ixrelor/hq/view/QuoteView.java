/*
 * Callbacks for the quote home screen: a category list of QuoteCategoryInfo and a symbol list of
 * SymbolInfo.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.hq.bean.QuoteCategoryInfo;

import java.util.List;

public interface QuoteView extends BaseView {

    /**
     * 显示行情首页分类
     *
     * @param categories
     */
    void showQuoteCategories(List<QuoteCategoryInfo> categories);

    /**
     * 显示行情首页品种
     *
     * @param symbols
     */
    void showSymbols(List<SymbolInfo> symbols);

}
