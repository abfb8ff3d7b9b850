/*
 * Reports whether sending a code succeeded, or that it failed, with a message.
 */
package com.ixrelor.trade.widget.account.callback;

public interface SendCodeCallback{

    void onSent();

    void onFailed(String content);
}
