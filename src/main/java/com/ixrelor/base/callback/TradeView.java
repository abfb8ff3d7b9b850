package com.ixrelor.base.callback;

/**
 * A main tab (or a page inside one) that can be steered from outside: MainActivity passes the
 * "childIndex" and "action" extras of a push or deep link to the tab shown.
 * view.TradeView, interfaces.TradeView, mvp.TradeView and listener.TabRouteListener are this
 * contract under their implementors' method names.
 */
public interface TradeView {
    /**
     * Shows the child page at index.
     */
    void selectChild(int index);

    /**
     * Carries out an action string (route, category, trade property ...) on the shown page.
     */
    void handleAction(String action);
}
