/*
 * Asks for the next page once a RecyclerView scrolls until its last item is fully visible. Each
 * onScrolled call reads counts from the layout manager and clears the loading flag once the item
 * count grows past the last recorded total. It then calls the abstract loadMore with the next page
 * number. Callers keep the page number and the flag in step through reset, onLoadFailed and
 * markLoading.
 */
package com.ixrelor.base.ui.view.pulltorefresh.loadmore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "b";
    int lastVisibleItem, totalItemCount, childCount;

    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int currentPage = 1;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        childCount = recyclerView.getChildCount();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        totalItemCount = layoutManager.getItemCount();
        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager; any
        // other layout manager leaves lastVisibleItem at its previous value.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: with 20 items the first scroll records 20 and clears loading; reaching position
        // 19 requests page 2 and records 20 again, so nothing else fires until the count exceeds
        // 20.
        if (!loading && childCount > 0 && lastVisibleItem >= totalItemCount - 1 && recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter adapter = ((HeaderFooterAdapter)recyclerView.getAdapter());
            if(adapter.getHeaderCount() > 0 && (adapter.getFooterCount() + adapter.getHeaderCount()) < totalItemCount){
                currentPage++;
                loadMore(currentPage);
                loading = true;
                previousTotalItemCount = totalItemCount;
            }

        }

    }

    public void reset(){
        currentPage = 1;
        loading = false;
        previousTotalItemCount = 0;
    }

    public void onLoadFailed(){
        loading = false;
        // Steps back one page so the next trigger asks for the same page again.
        currentPage--;
        previousTotalItemCount= 0;
    }

    public void markLoading(){
        loading = true;
    }

    public abstract void loadMore(int page);

}
