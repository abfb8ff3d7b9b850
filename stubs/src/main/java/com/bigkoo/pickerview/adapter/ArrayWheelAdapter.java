/*
 * Stand-in for the class of the same name in Bigkoo Android-PickerView. This is not the library's
 * code: it was written for the stand-in OptionsPickerView (the app's text pickers), and extends the
 * stand-in NumericWheelAdapter because the stand-in WheelView takes that type.
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * The items of a list as wheel items, shown through String.valueOf.
 */
public class ArrayWheelAdapter<T> extends NumericWheelAdapter {

    private final List<T> items;

    /**
     * A null list has no items.
     */
    public ArrayWheelAdapter(List<T> items) {
        super(0, items == null ? -1 : items.size() - 1);
        this.items = items;
    }

    /**
     * Item at index, or "" when index is outside the list.
     */
    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return "";
    }
}
