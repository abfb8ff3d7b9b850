/*
 * Callback carrying the page number of a load-more request.
 */
package com.ixrelor.base.ui.view.pulltorefresh.loadmore;

public interface LoadMoreListener {
    void onLoadMore(int page);
}
