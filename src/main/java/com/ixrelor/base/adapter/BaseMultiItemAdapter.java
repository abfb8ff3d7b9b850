/*
 * Multi-layout adapter over MultiItemEntity items; it only passes the data list on to
 * MultiItemExpandAdapter.
 */
package com.ixrelor.base.adapter;

import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MultiItemEntity;

import java.util.List;

/**
 * 多布局适配器：每个条目的getItemType()选择addItemType登记的布局。
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends MultiItemExpandAdapter<T, K> {

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
    }
}
