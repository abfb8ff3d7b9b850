package com.ixrelor.base.listener;

/**
 * A page that subscribes the quotes of the symbols it shows.
 */
public interface SymbolSubscriber {
    /**
     * Subscribes the quotes of the symbols the page shows now.
     */
    void reportSymbols();
}
