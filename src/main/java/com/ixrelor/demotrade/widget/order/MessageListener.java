package com.ixrelor.demotrade.widget.order;

public interface MessageListener {
    /**
     * Receives text to display, such as a formatted commission amount.
     */
    void onMessage(String message);
    void onReset();
}
