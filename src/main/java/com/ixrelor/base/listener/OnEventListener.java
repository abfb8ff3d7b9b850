package com.ixrelor.base.listener;

/**
 * A screen that subscribes the quotes it needs (again after the quote socket reconnects).
 */
public interface OnEventListener {
    /**
     * May run more than once, after each quote socket reconnect.
     */
    void subscribeQuotes();
}
