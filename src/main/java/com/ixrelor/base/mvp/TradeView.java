package com.ixrelor.base.mvp;

/**
 * callback.TradeView for trade account pages (LiveFutuTradeFragment): the child index is a status,
 * an action schedules a refresh.
 */
public interface TradeView extends com.ixrelor.base.callback.TradeView {

    void onStatusChanged(int status);

    /**
     * Refreshes the page shortly afterwards; tag names the cause.
     */
    void scheduleRefresh(String tag);

    @Override
    default void selectChild(int index) {
        // The child index is taken as a status code, not as a page.
        onStatusChanged(index);
    }

    @Override
    default void handleAction(String action) {
        // The action text only becomes the refresh tag.
        scheduleRefresh(action);
    }
}
