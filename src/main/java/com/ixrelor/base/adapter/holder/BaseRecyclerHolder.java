package com.ixrelor.base.adapter.holder;

import android.view.View;

/**
 * 绑定单个数据的ViewHolder：构造时绑定ButterKnife字段，子类在bind(T)中填充视图。
 * Same holder as the pull-to-refresh list's BaseViewHolder, under the name the
 * BaseRecyclerAdapter subclasses use.
 */
public abstract class BaseRecyclerHolder<T> extends com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseViewHolder<T> {

    public BaseRecyclerHolder(View itemView) {
        // Only passes the item view on; this class adds no state.
        super(itemView);
    }
}
