/*
 * Callback that receives a message string for the implementer to show.
 */
package cn.ixrelor.tradebase.callback;

public interface MessageReceiver {

    void showMessage(String message);
}
