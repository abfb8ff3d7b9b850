/*
 * Stand-in for the class of the same name in Bigkoo Android-PickerView. This is not the library's
 * code: it was written from the app's own calls (TimePickerWheel) and keeps only what they use.
 */
package com.bigkoo.pickerview.listener;

/**
 * Called by WheelView when the user has scrolled a new item to the centre.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
