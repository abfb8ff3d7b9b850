package com.ixrelor.base.callback;

/**
 * A list page that subscribes the quotes of the symbols it lists.
 */
public interface ListCallback {
    /**
     * QuoteSubscriber adds nothing, so its screens implement only this.
     */
    void subscribeSymbols();
}
