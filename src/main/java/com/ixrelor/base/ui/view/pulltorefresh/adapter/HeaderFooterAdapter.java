/*
 * Adapter that lays out header views, then data items, then one optional footer. While items is
 * null or empty, it can show a single loading or empty view in place of the data. Subclasses
 * supply item holders and binding through createItemViewHolder and bindItem, which receive data
 * indexes, not adapter positions. getItemViewType records which header a position holds in
 * currentHeaderView, and onCreateViewHolder wraps that view, so holder creation must follow the
 * type query for that position. setItems followed by notifyItemsChanged drives updates.
 */
package com.ixrelor.base.ui.view.pulltorefresh.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<D, T extends RecyclerView.ViewHolder> extends BaseRefreshAdapter<RecyclerView.ViewHolder> {

    /**
     * Reserved type codes. getDataItemType must avoid 1000, 2000, 3000 and 4000, or
     * onCreateViewHolder builds a fixed-view holder instead of calling createItemViewHolder.
     */
    private static final int TYPE_HEADER = 1000;

    private static final int TYPE_FOOTER = 2000;

    private static final int TYPE_EMPTY = 3000;

    private static final int TYPE_LOADING = 4000;

    private View currentHeaderView;

    private List<View> headerViews = new ArrayList<>();

    private View footerView;

    private View emptyView;

    private View loadingView;

    protected OnPositionChangeListener positionListener;

    /**
     * null means not yet loaded and can bring up the loading view; a list, even an empty one,
     * means loaded and can bring up the empty view.
     */
    protected List<D> items;

    protected String title;

    /**
     * Size of items at the last notifyItemsChanged; setItems resets it to 0.
     */
    private int lastNotifiedSize = 0;


    protected View.OnTouchListener touchListener;

    public HeaderFooterAdapter() {
        super();
        setHasStableIds(true);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Slides each item in from the right edge of the root view to its resting place.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0).setDuration(200)
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Header, footer, empty and loading holders wrap ready-made views and are not bound. They
        // also extend BaseViewHolder, so they must be tested before the last branch.
        if (holder instanceof HeaderViewHolder) {
            //header

        } else if (holder instanceof FooterViewHolder) {
            //footer

        } else if (holder instanceof EmptyViewHolder) {

        } else if (holder instanceof BaseViewHolder) {
            try {
                // Only holders extending this package's BaseViewHolder reach bindItem, with the
                // data index. Any exception there, including a failed cast to T, is printed
                // instead of thrown.
                bindItem((T) holder, getDataPosition(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void clear() {
        // The empty and loading views are kept. With items null afterwards and no headers or
        // footer, the loading view shows if one is set.
        headerViews.clear();
        items = null;
        footerView = null;
        notifyDataSetChanged();
    }


    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        this.notifyDataSetChanged();
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
        this.notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Fixed types wrap the stored views; any other type goes to the subclass.
        if (viewType == TYPE_HEADER) {
            final View view = currentHeaderView;

            return new HeaderViewHolder(view);

        } else if (viewType == TYPE_FOOTER) {
            final View view = footerView;
            return new FooterViewHolder(view);

        } else if (viewType == TYPE_EMPTY) {
            final View view = emptyView;
            return new EmptyViewHolder(view);


        } else if (viewType == TYPE_LOADING) {
            final View view = loadingView;
            // The loading view reuses the empty holder class.
            return new EmptyViewHolder(view);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        int dataCount = getDataCount();
        int headFootCount = getHeaderCount() + getFooterCount();

        // Loading state needs items null, a loading view and no headers or footer, and gives one
        // row. Empty state needs a list with no items and an empty view; it gives the headers plus
        // one row and leaves out the footer. For example, 1 header, an empty list, an empty view
        // and a footer give 2.
        if (dataCount == 0 && items == null && loadingView != null && headFootCount == 0) {

            return getHeaderCount() + 1;

        } else if (dataCount == 0 && items != null && emptyView != null) {

            return getHeaderCount() + 1;
        }
        return getHeaderCount() + dataCount + getFooterCount();
    }

    @Override
    public final int getItemViewType(int position) {

        int dataCount = getDataCount();

        // Checked before headers, so in the loading state every position has the loading type;
        // getItemCount allows that state only with no headers.
        if (dataCount == 0 && items == null && loadingView != null) {

            return TYPE_LOADING;

        } else if (position < getHeaderCount()) {

            // Side effect read by the next onCreateViewHolder.
            currentHeaderView = headerViews.get(position);

            return TYPE_HEADER;

        } else if (dataCount == 0 && items == null && loadingView != null) {

            return TYPE_LOADING;

        } else if (dataCount == 0 && items != null && emptyView != null) {

            return TYPE_EMPTY;

        } else if (position >= getHeaderCount() + getDataCount()) {

            // Positions past the headers and data belong to the footer.
            return TYPE_FOOTER;
        }

        return getDataItemType(getDataPosition(position));
    }

    public void setItems(List<D> items) {

        // Does not notify. Because lastNotifiedSize is back at 0, the next notifyItemsChanged does
        // a full refresh.
        lastNotifiedSize = 0;
        this.items = items;
    }

    public void notifyItemsChanged() {

        // With no list, nothing is notified and lastNotifiedSize stays as it was.
        if (items == null) {

            return;
        }

        //第一次加载数据和刷新
        if (items.size() > lastNotifiedSize) {

            //加载更多
            if (items.size() >= 10 && lastNotifiedSize > 0) {
                // Growth to at least 10 items after an earlier notify updates only the new tail.
                // With 1 header, 10 items before and 20 now, positions 11 to 20 change.
                notifyItemRangeChanged(lastNotifiedSize + getHeaderCount(), items.size() - lastNotifiedSize);
            } else {
                // A first load, or growth to fewer than 10 items, refreshes everything.
                notifyDataSetChanged();
            }
        }

        //数据没有增加，则整体刷新
        else {
            notifyDataSetChanged();
        }

        lastNotifiedSize = items.size();
    }

    public D getItem(int position) {

        // Takes an adapter position and returns null for headers, the footer or an unloaded list.
        // With 2 headers, position 2 maps to items.get(0).
        if (position < getHeaderCount()) {

            return null;
        }
        if (position >= getHeaderCount() + getDataCount()) {

            return null;
        }
        if (items == null) {

            return null;
        }

        return items.get(getDataPosition(position));
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public int getDataPosition(int position) {
        // Negative for header positions.
        return position - getHeaderCount();
    }

    public void addHeaderView(View view) {
        // A view that is already a header is ignored.
        if (headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        notifyItemInserted(headerViews.size());
    }

    public void removeHeaderView(View view) {
        if (!headerViews.contains(view)) {
            return;
        }
        // Notified before removal, because indexOf needs the view still in the list.
        notifyItemRemoved(headerViews.indexOf(view));
        headerViews.remove(view);
    }

    public void setFooterView(View view) {
        footerView = view;
        // The footer's position is right after the headers and the data.
        notifyItemInserted(getHeaderCount() + getDataCount());
    }

    public void removeFooterView(View view) {
        notifyItemRemoved(getHeaderCount() + getDataCount());
        footerView = null;
    }

    public List<D> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }


    @Override
    public long getItemId(int position) {
        // Ids follow the position only, so an item's id changes when it moves.
        return position + Integer.MAX_VALUE;
    }


    public void setItemTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }


    public int getDataItemType(int position) {
        return 0;
    }

    public abstract T createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(T holder, int position);


    /**
     * Holders for the fixed views; they have nothing to bind.
     */
    private static class HeaderViewHolder extends BaseViewHolder<Object> {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object o) {
        }
    }

    private static class FooterViewHolder extends BaseViewHolder<Object> {

        FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object o) {
        }
    }

    private static class EmptyViewHolder extends BaseViewHolder<Object> {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object o) {
        }
    }

    public interface OnPositionChangeListener {

        void onPositionChanged(int position);
    }

}
