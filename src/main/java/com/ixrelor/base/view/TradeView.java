package com.ixrelor.base.view;

/**
 * callback.TradeView for pages made of quote categories (HQFrag and its HQCategoryFrag pages):
 * the child index selects a category, the action names the category to show.
 */
public interface TradeView extends com.ixrelor.base.callback.TradeView {

    /**
     * Shows the category at index; by default the same as a page selection.
     */
    default void setCurrentCategory(int index) {
        onPageSelected(index);
    }

    /**
     * Shows the category matching name; by default looked up by category name.
     */
    default void searchCurrentCategory(String name) {
        selectCategoryByName(name);
    }

    /**
     * Empty by default. This is the end of the handleAction chain, so a view overrides here or
     * earlier.
     */
    default void selectCategoryByName(String categoryName) {
    }

    /**
     * Called when the page at position was selected.
     */
    default void onPageSelected(int position) {
    }

    /**
     * selectChild goes to setCurrentCategory, then to onPageSelected. Overriding any step cuts off
     * the ones after it.
     */
    @Override
    default void selectChild(int index) {
        setCurrentCategory(index);
    }

    /**
     * handleAction goes to searchCurrentCategory, then to selectCategoryByName. The action string
     * is passed on unchanged.
     */
    @Override
    default void handleAction(String action) {
        searchCurrentCategory(action);
    }
}
