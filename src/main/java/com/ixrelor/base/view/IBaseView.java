package com.ixrelor.base.view;

import com.ixrelor.base.listener.SymbolSubscriber;

/**
 * A list view that subscribes the quotes of the symbols it lists.
 */
public interface IBaseView extends SymbolSubscriber {
}
