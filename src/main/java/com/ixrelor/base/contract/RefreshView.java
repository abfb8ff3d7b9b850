package com.ixrelor.base.contract;

import com.ixrelor.base.callback.FragmentVisibleCallback;

/**
 * A main tab that MainActivity asks to refresh its prices when it comes back to the front.
 */
public interface RefreshView extends FragmentVisibleCallback {

    /**
     * Refreshes the shown data; by default the same as being shown again.
     */
    default void refreshData() {
        // Override only when a refresh must do more than the shown-again handling.
        onFragmentVisible();
    }
}
