/*
 * Single no-argument callback signalling that an action has happened.
 */
package cn.ixrelor.quote.callback;

public interface ActionListener {
    void onAction();
}
