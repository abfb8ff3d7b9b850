package com.ixrelor.base.adapter.holder;

import android.view.View;

/**
 * BaseItemHolder whose subclasses fill their views in bindData(T); bind(T) keeps the item
 * and hands it on.
 */
public abstract class BaseHolder<T> extends BaseItemHolder<T> {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(T data) {
        // The item is stored before bindData runs, so bindData and later click handlers can read
        // it.
        this.data = data;
        bindData(data);
    }

    public abstract void bindData(T data);
}
