package com.ixrelor.base.listener;

import com.ixrelor.base.callback.TradeView;

/**
 * callback.TradeView for pages holding tabs that take routes (TradeFragment): the child index
 * selects a tab, the action is a route handed on to the shown tab.
 */
public interface TabRouteListener extends TradeView {

    void selectTab(int index);

    void forwardRequest(String routeUrl);

    @Override
    default void selectChild(int index) {
        selectTab(index);
    }

    @Override
    default void handleAction(String action) {
        // The route url goes unchanged to forwardRequest, which passes it on to the shown tab.
        forwardRequest(action);
    }
}
