package com.ixrelor.base.view;

import com.ixrelor.base.callback.FragmentVisibleCallback;
import com.ixrelor.base.ui.mvp.BaseView;

/**
 * A view that depends on the login state (the user's watchlist and account); each view overrides
 * the hooks it uses.
 */
public interface LoginView extends BaseView, FragmentVisibleCallback {

    /**
     * The user's watchlist changed.
     */
    default void onOptionalsUpdated() {
    }

    /**
     * Subscribes the quotes of the symbols in the visible rows.
     */
    default void reportVisibleSymbols() {
    }

    /**
     * Shown again: the visible symbols are subscribed again.
     */
    @Override
    default void onFragmentVisible() {
        // The default reportVisibleSymbols is empty, so a view that doesn't override it subscribes
        // nothing here.
        reportVisibleSymbols();
    }
}
