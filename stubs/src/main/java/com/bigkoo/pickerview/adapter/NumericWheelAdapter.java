/*
 * Stand-in for the class of the same name in Bigkoo Android-PickerView. This is not the library's
 * code: it was written from the app's own calls (TimePickerWheel) and keeps only what they and the
 * stand-in WheelView use.
 */
package com.bigkoo.pickerview.adapter;

/**
 * The whole numbers from minValue to maxValue, both included, as wheel items.
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Item at index, or 0 when index is outside the range.
     */
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    /**
     * A reversed range (max below min) has no items.
     */
    public int getItemsCount() {
        // A reversed range gives 0 here, unlike the library's negative count.
        return Math.max(0, maxValue - minValue + 1);
    }
}
