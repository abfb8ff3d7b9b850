package com.ixrelor.base.callback;

/**
 * A screen that subscribes the quotes of its symbols.
 */
public interface QuoteSubscriber extends ListCallback {
}
