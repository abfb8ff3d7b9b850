package com.ixrelor.base.callback;

/**
 * A page told when it is shown to the user again.
 */
public interface FragmentVisibleCallback {
    /**
     * RefreshView.refreshData calls this by default, so a refresh equals being shown.
     */
    void onFragmentVisible();
}
