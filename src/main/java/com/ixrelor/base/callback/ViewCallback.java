package com.ixrelor.base.callback;

/**
 * Optional callbacks of the quote detail and symbol list views; each view overrides the ones it
 * supports.
 */
public interface ViewCallback extends Refreshable {

    /**
     * Saves the symbol to the watchlist.
     */
    default void saveWatchlist() {
    }

    /**
     * Shows the trading signal menu.
     */
    default void showSignalMenu() {
    }

    /**
     * Empty by default, so notifyCurrentPage does nothing in views that don't override it.
     */
    @Override
    default void refreshCurrentPage() {
    }
}
