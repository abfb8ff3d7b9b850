package com.ixrelor.base.common;

/**
 * Quote hooks shared by the order and position views; each view overrides the ones it uses.
 */
public interface CommonView {

    /**
     * Subscribes the quote of the shown symbol.
     */
    default void subscribeSymbol() {
    }

    /**
     * Subscribes the quotes of the listed contracts.
     */
    default void reportContracts() {
    }

    /**
     * Redraws what depends on the symbol's quote.
     */
    default void refreshSymbol() {
    }
}
