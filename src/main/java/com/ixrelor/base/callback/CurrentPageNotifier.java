package com.ixrelor.base.callback;

/**
 * A page holding child pages that tells the shown child it is current (so it can subscribe its
 * quotes).
 */
public interface CurrentPageNotifier {
    /**
     * Refreshable implements this by calling refreshCurrentPage.
     */
    void notifyCurrentPage();
}
