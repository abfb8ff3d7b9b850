package com.ixrelor.demotrade.widget.order;

public interface MessageListener {
    /**
     * The question mark beside the entrust price was tapped.
     */
    void onMessage();

    /**
     * The inputs were cleared; hint is the entrust price prompt to show again.
     */
    void onReset(String hint);
}
