package com.ixrelor.base.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;

/**
 * 列表条目的ViewHolder：按id缓存子View，设置方法都返回自身以便链式调用。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. Only views that were found are cached, so a missing id is searched for
     * again on every call.
     */
    private final SparseArray<View> views;

    /**
     * Set by the adapter when the holder is created; child clicks are reported through it.
     */
    private BaseRecyclerAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray<>();
    }

    /**
     * Looks the view up once and caches it; an id missing from the layout gives null.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked here. A wrong view type fails as a ClassCastException where the
        // caller assigns the result.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // The setters assume the id exists and has the named type. A missing id throws
        // NullPointerException and a wrong type throws ClassCastException.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * false makes the view INVISIBLE, so it keeps its space.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * false makes the view GONE, so it gives up its space.
     */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setEnabled(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Makes the given child views clickable; a click is reported to the adapter's
     * OnItemChildClickListener with the data position of this row.
     */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // This replaces any listener the view already had. The position is read when the
                // click happens, so a row that has moved reports where it is now.
                view.setOnClickListener(v -> {
                    // With no adapter or no listener the click is used up and nothing is reported.
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        int position = getDataPosition();
                        // A row being removed has no position any more; its clicks are dropped.
                        if (position >= 0) {
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                });
            }
        }
        return this;
    }

    /**
     * Layout position less the header row, i.e. the index into the adapter's data; -1 when
     * the row has no position.
     */
    private int getDataPosition() {
        int position = getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // For example, with one header row, layout position 3 is data index 2.
        return position - (adapter == null ? 0 : adapter.getHeaderLayoutCount());
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        // Until this is set, child clicks are dropped and getDataPosition subtracts no header.
        this.adapter = adapter;
    }
}
