package com.ixrelor.base.interfaces;

/**
 * callback.TradeView for tabbed pages (LibStrategyFrag): the child index selects a tab, the action
 * is a symbol.
 */
public interface TradeView extends com.ixrelor.base.callback.TradeView {

    void selectTab(int index);

    void onSymbolChanged(String symbol);

    /**
     * The child index is used directly as the tab index.
     */
    @Override
    default void selectChild(int index) {
        selectTab(index);
    }

    @Override
    default void handleAction(String action) {
        // The action string is passed on unchanged as the new symbol.
        onSymbolChanged(action);
    }
}
