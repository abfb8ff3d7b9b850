/*
 * Recycler adapter for items that each report their own view type, with layouts registered per
 * type through addItemType. Null entries map to a placeholder type. Expandable items, whose
 * visible children are expected to sit directly after them in data, are removed together with
 * those children and detached from their own parent. getParentPosition finds a parent by scanning
 * backwards through data.
 */
package com.ixrelor.base.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.IExpandable;
import com.ixrelor.base.bean.MultiItemEntity;

import java.util.List;

public abstract class MultiItemExpandAdapter<T extends MultiItemEntity, K extends BaseViewHolder>extends BaseRecyclerAdapter<T, K> {

    /**
     * View type used for null entries in data.
     */
    private static final int TYPE_PLACEHOLDER = -255;
    /**
     * Returned when a view type has no registered layout, and passed on to createBaseViewHolder
     * unchanged.
     */
    public static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layoutIds;

    public MultiItemExpandAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        MultiItemEntity multiItemEntity = data.get(position);
        if (multiItemEntity != null) {
            return multiItemEntity.getItemType();
        }
        return TYPE_PLACEHOLDER;
    }

    /**
     * 设置占位类型对应的布局
     *
     * @param layoutResId ID for an XML layout resource to load
     */
    protected void setPlaceholderLayout(@LayoutRes int layoutResId) {
        addItemType(TYPE_PLACEHOLDER, layoutResId);
    }

    @Override
    protected K createDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    /**
     * addItemType must have run before any view holder is created, because layoutIds is created
     * there.
     */
    private int getLayoutId(int viewType) {
        return layoutIds.get(viewType, TYPE_NOT_FOUND);
    }

    protected void addItemType(int viewType, @LayoutRes int layoutResId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }

        layoutIds.put(viewType, layoutResId);
    }

    public boolean isExpandable(T entity) {
        return entity != null && entity instanceof IExpandable;
    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        if (data != null && position >= 0 && position < data.size()) {
            T item = data.get(position);
            if (item instanceof IExpandable) {
                expandSubItems((IExpandable) item, position);
            }
            removeSubItem(item);
            super.remove(position);
        }
    }

    /**
     * Removing position + 1 count times deletes the children one by one. For example, an expanded
     * item at 2 with 3 children removes index 3 three times. Collapsed items are left alone.
     */
    protected void expandSubItems(IExpandable expandInstance, int position) {
        if (expandInstance.isExpanded()) {
            List items = expandInstance.getSubItems();
            if (items == null || items.size() == 0) {
                return;
            }

            // The count is read once beforehand because each remove detaches a child from this
            // same sub-item list, which shrinks it during the loop.
            int count = items.size();
            for (int i = 0; i < count; i++) {
                int subItemPos = position + 1;
                remove(subItemPos);
            }
        }
    }

    protected void removeSubItem(T item) {
        // getParentPosition only returns indices of IExpandable items, so the cast below holds; -1
        // means the item has no parent and nothing is detached.
        int parent = getParentPosition(data.indexOf(item));
        if (parent >= 0) {
            IExpandable expandable = (IExpandable) data.get(parent);
            expandable.getSubItems().remove(item);
        }
    }

    // ======================================== 获取 ==============================================

    public int getParentPosition(int position) {
        List<T> list = getData();
        T item = getItem(position);
        if (isExpandable(item)) {
            IExpandable expandable = (IExpandable) item;
            for (int i = position - 1; i >= 0; i--) {
                T parentItem = list.get(i);
                if (isExpandable(parentItem)) {
                    if (expandable.getLevel() > ((IExpandable) parentItem).getLevel()) {
                        return i;
                    }
                }
            }
        } else {
            for (int i = position - 1; i >= 0; i--) {
                T parentItem = list.get(i);
                if (isExpandable(parentItem)) {
                    return i;
                }
            }
        }
        return -1;
    }

}
