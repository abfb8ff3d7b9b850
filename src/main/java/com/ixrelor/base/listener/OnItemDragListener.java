package com.ixrelor.base.listener;

/**
 * The ItemDragListener under the name the list screens use.
 */
public interface OnItemDragListener extends ItemDragListener {
}
