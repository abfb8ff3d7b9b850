package com.ixrelor.base.callback;

/**
 * A page that refreshes what it shows (e.g. re-subscribes its visible symbols) when it becomes the
 * current page; being notified as current page means the same.
 */
public interface Refreshable extends CurrentPageNotifier {
    void refreshCurrentPage();

    /**
     * Implementors override only refreshCurrentPage; both calls reach it.
     */
    @Override
    default void notifyCurrentPage() {
        refreshCurrentPage();
    }
}
