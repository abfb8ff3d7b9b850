package com.ixrelor.base.bean;

import java.util.List;

/**
 * An item of an expandable list: it owns sub items that are shown below it while it is expanded.
 *
 * @param <T> type of the sub items
 */
public interface IExpandable<T> {
    /**
     * Only the expansion state; getSubItems returns the sub items whether or not the item is
     * expanded.
     */
    boolean isExpanded();

    /**
     * The live list of sub items; the adapter removes entries from it.
     */
    List<T> getSubItems();

    /**
     * Nesting depth; a parent has a lower level than its children.
     */
    int getLevel();
}
