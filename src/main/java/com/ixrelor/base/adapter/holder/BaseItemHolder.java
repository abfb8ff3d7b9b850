/*
 * Abstract holder that adds nothing to BaseRecyclerHolder; it only passes the item view up.
 */
package com.ixrelor.base.adapter.holder;

import android.view.View;

/**
 * 绑定单个数据的ViewHolder，由adapter的createDefViewHolder创建、在convert中调用bind(T)。
 */
public abstract class BaseItemHolder<T> extends BaseRecyclerHolder<T> {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }
}
