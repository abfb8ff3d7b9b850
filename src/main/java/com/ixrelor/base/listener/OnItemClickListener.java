package com.ixrelor.base.listener;

/**
 * Click on an item of a list or banner. (The method name keeps the spelling its callers use.)
 *
 * @param <T> item type
 */
public interface OnItemClickListener<T> {
    /**
     * Renaming to the correct spelling breaks every implementor and caller.
     */
    void onItemClcik(T item, int position);
}
