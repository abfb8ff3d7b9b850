/*
 * Base for ListView-style adapters that hold an items list; subclasses supply getView. A null list
 * counts as empty, and every mutator except a null appendItems notifies the adapter so the list
 * redraws.
 */
package com.ixrelor.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;

    /**
     * Leaves items null until setItems, addItems or appendItems is called.
     */
    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    public ListBaseAdapter(Context context, List<T> items) {
        this.context = context;
        // Copies into a new list, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<T> getList() {
        return items;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list itself; unlike the constructor, it does not copy it.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * With replace true, the current items are cleared first. A null list changes nothing but
     * still notifies.
     */
    public void addItems(List<T> items, boolean replace) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            if(replace){
                this.items.clear();
            }
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        // Null input returns without notifying.
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            this.items.addAll(items);

            notifyDataSetChanged();
        }
    }

    public void setItemsArray(T[] items) {
        List<T> list = new ArrayList<>(items.length);
        for (T item : items) {
            list.add(item);
        }
        setItems(list);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // When items is set, position must be in range.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with items when the data changes.
        return position;
    }

}
