/*
 * Abstract multi-layout adapter that adds nothing to BaseMultiItemAdapter; its items are
 * MultiItemEntity, whose item type picks each row's layout.
 */
package com.ixrelor.base.adapter;

import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MultiItemEntity;

import java.util.List;

/**
 * 多布局适配器，同BaseMultiItemAdapter。
 */
public abstract class MultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemAdapter<T, K> {

    public MultiItemAdapter(List<T> data) {
        super(data);
    }
}
