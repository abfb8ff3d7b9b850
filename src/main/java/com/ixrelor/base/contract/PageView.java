package com.ixrelor.base.contract;

/**
 * A result page whose rows carry symbols with live prices; each page overrides the hooks it uses.
 */
public interface PageView {

    /**
     * Subscribes the quotes of the symbols in the visible rows.
     */
    default void subscribeVisibleSymbols() {
    }

    /**
     * Same as subscribeVisibleSymbols, under the name some pages use.
     */
    default void reportVisibleSymbols() {
    }

    /**
     * Redraws the rows of symbol after a quote arrived.
     */
    default void refreshSymbol(String symbol) {
    }
}
