/*
 * Concrete BaseViewHolder with no additions, keeping the cached view lookup and the chainable
 * setters.
 */
package com.ixrelor.base.adapter.holder;

import android.view.View;

/**
 * 列表条目的ViewHolder，用作BaseListAdapter的holder类型。
 */
public class ListViewHolder extends BaseViewHolder {

    public ListViewHolder(View view) {
        super(view);
    }
}
