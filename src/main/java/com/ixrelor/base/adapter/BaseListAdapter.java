/*
 * Single-layout list adapter: each data row inflates layoutResId and is filled by the subclass's
 * convert.
 */
package com.ixrelor.base.adapter;

import android.support.annotation.LayoutRes;

import com.ixrelor.base.adapter.holder.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器：单一布局的BaseRecyclerAdapter，条目holder通常为ListViewHolder。
 */
public abstract class BaseListAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    public BaseListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * A null data list becomes a new empty list; a given list is kept and changed in place by
     * addData and remove.
     */
    public BaseListAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
