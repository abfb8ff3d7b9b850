package com.ixrelor.base.bean;

/**
 * A list item that tells a multi-type adapter which row layout it uses.
 */
public interface MultiItemEntity {
    /**
     * View type of the row; the adapter maps it to a layout.
     */
    int getItemType();
}
