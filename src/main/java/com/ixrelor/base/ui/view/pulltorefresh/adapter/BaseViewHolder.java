/*
 * ViewHolder base that binds ButterKnife views, keeps the item's context and typed data, and
 * leaves bind to subclasses.
 */
package com.ixrelor.base.ui.view.pulltorefresh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Description:ViewHolder基类
 */
public abstract class BaseViewHolder<T> extends com.ixrelor.base.adapter.holder.BaseViewHolder {

    protected Context context;
    protected T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initView runs before ButterKnife binding and before context is set, so both bound fields
        // and context are still null inside it.
        initView(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public T getData() {
        return data;
    }

    protected void initView(View itemView) {
    }

    public int getItemType() {
        return 0;
    }


    public void onRecycled() {

    }

    public abstract void bind(T data);
}
