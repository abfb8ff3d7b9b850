/*
 * Gives grid span sizes from a HeaderFooterAdapter: full rows everywhere when it should not show a
 * footer, otherwise one column per wrapped item and full rows past them.
 */
package com.ixrelor.base.ui.view.pulltorefresh.loadmore;

import android.support.v7.widget.GridLayoutManager;

public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private HeaderFooterAdapter adapter;
    private int spanCount = 1;

    public FooterSpanSizeLookup(int spanCount){
        this.spanCount = spanCount;
    }

    /**
     * Must be set before the grid asks for span sizes, since getSpanSize reads it unchecked.
     */
    public void setAdapter(HeaderFooterAdapter adapter) { this.adapter = adapter; }

    @Override
    public int getSpanSize(int position) {
        if(!adapter.shouldShowFooter()){
            return this.spanCount;
        }else{
            // Any position past the wrapped items is full-width once getFooterCount is positive.
            boolean isFooter = adapter.getFooterCount() > 0 && position >= adapter.getWrappedItemCount();
            // Example: spanCount 3, ten wrapped items and a footer count of 0 give positions 0 to
            // 9 a size of 1 and position 10 a size of 3.
            if(position >= (adapter.getWrappedItemCount() + adapter.getFooterCount()))
                isFooter = true;
            return (isFooter) ? this.spanCount : 1;
        }
    }
}
