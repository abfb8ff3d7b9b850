/*
 * Callback that PullToRefreshAdapterView calls when a pull-to-refresh begins.
 */
package com.ixrelor.base.ui.view.pulltorefresh;

public interface OnRefreshListener {

    void onRefresh();
}
