/*
 * Wraps a BaseRefreshAdapter, showing its items first and then the extra views added through
 * addHeaderView. View types are shifted so both sets share one type space: wrapped types get a
 * per-class offset that onCreateViewHolder removes again, and each extra view gets a type from its
 * index. Wrapped items keep positions 0 to n-1, so their change events are forwarded with
 * positions unchanged. Extra views are left out while the wrapped adapter reports isEmpty.
 */
package com.ixrelor.base.ui.view.pulltorefresh.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Extra-view types start 10 above Integer.MIN_VALUE and wrapped-adapter offsets 20 above, each
     * newly seen adapter class taking the next 100-wide block.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE + 10;
    private static final int OFFSET_BASE = Integer.MIN_VALUE + 20;
    private static final int VIEW_TYPE_STEP = 100;

    private com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseRefreshAdapter wrappedAdapter;
    private List<View> headerViews = new ArrayList<View>();
    private Map<Class, Integer> viewTypeOffsets = new HashMap<Class, Integer>();
    /**
     * Re-announces every change of the wrapped adapter on this adapter; registerAdapter moves it
     * from the old wrapped adapter to the new one.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            notifyItemRangeChanged(fromPosition, toPosition + itemCount);
        }
    };

    public HeaderFooterAdapter(com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseRefreshAdapter wrappedAdapter) {
        registerAdapter(wrappedAdapter);
    }

    /**
     * Reports the old items as removed and the new ones as inserted, both from position 0; the
     * extra views are in neither notification.
     */
    public void setAdapter(com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseRefreshAdapter adapter) {
        if (null != wrappedAdapter && wrappedAdapter.getItemCount() > 0) {
            notifyItemRangeRemoved(0, wrappedAdapter.getItemCount());
        }
        registerAdapter(adapter);
        notifyItemRangeInserted(0, wrappedAdapter.getItemCount());
    }

    /**
     * Example: with 3 wrapped items and two extra views, position 4 gets HEADER_TYPE_BASE + 1,
     * which onCreateViewHolder finds below HEADER_TYPE_BASE + 2 and maps back to headerViews index
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        int wrappedItemCount = wrappedAdapter.getItemCount();
        if (position < wrappedItemCount) {
            return getWrappedViewTypeOffset() + wrappedAdapter.getItemViewType(position);
        } else {
            // footer item
            return position + HEADER_TYPE_BASE - wrappedItemCount;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < getHeaderCount() + HEADER_TYPE_BASE) {
            return new HeaderViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE));
        } else {
            // Removing the per-class offset gives back the wrapped adapter's own type, so
            // OFFSET_BASE + 3 becomes 3.
            return wrappedAdapter.onCreateViewHolder(parent, viewType - getWrappedViewTypeOffset());
        }
    }

    /**
     * Returns the wrapped adapter's own header count, not the size of headerViews.
     */
    public int getFooterCount(){
        return wrappedAdapter.getHeaderCount();
    }


    public boolean isEndReached(){
        return wrappedAdapter.isEmpty();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
        // The new view occupies the position after the wrapped items and the existing extra views.
        if (!wrappedAdapter.isEmpty()) {
            notifyItemInserted(wrappedAdapter.getItemCount() + headerViews.size() - 1);
        }
    }

    public void removeHeaderView(View headerView) {
        headerViews.remove(headerView);
        // The removal is reported at what was the last extra position, computed from the already
        // shrunk list, and the first extra position is marked changed.
        notifyItemRemoved(wrappedAdapter.getItemCount() + headerViews.size());
        notifyItemChanged(wrappedAdapter.getItemCount());
    }

    @Override
    public int getItemCount() {
        // Hiding the extra views here matches addHeaderView, which notifies an insertion only when
        // the wrapped adapter is not empty.
        if(wrappedAdapter.isEmpty()){
            return getWrappedItemCount();
        }
        return getHeaderCount() + getWrappedItemCount();
    }

    public int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    private void registerAdapter(com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseRefreshAdapter wrappedAdapter) {
        // The observer is detached first so changes in the replaced adapter stop reaching this
        // one.
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.wrappedAdapter = wrappedAdapter;
        Class<? extends com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseRefreshAdapter> wrappedAdapterClass = this.wrappedAdapter.getClass();
        // Offsets are kept per class, so another instance of the same class reuses its block.
        if (!viewTypeOffsets.containsKey(wrappedAdapterClass)) {
            registerViewType(wrappedAdapterClass);
        }
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    private void registerViewType(Class<? extends com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseRefreshAdapter> wrappedAdapterClass) {
        viewTypeOffsets.put(wrappedAdapterClass, OFFSET_BASE + viewTypeOffsets.size() * VIEW_TYPE_STEP);
    }

    private int getWrappedViewTypeOffset() {
        return viewTypeOffsets.get(wrappedAdapter.getClass());
    }

    public boolean shouldShowFooter(){
        // True when the wrapped adapter has neither an empty view nor a loading view, or when it
        // is not empty; the non-short-circuit | calls both getters.
        return ((wrappedAdapter.getEmptyView()!=null) | (wrappedAdapter.getLoadingView()!=null)) == false || !wrappedAdapter.isEmpty();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
