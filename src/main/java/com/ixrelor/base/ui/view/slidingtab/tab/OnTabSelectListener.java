package com.ixrelor.base.ui.view.slidingtab.tab;

/**
 * Tab 选择的监听
 */
public interface OnTabSelectListener {
    /**
     * 选中
     */
    void onTabSelect(int position);

    /**
     * 再次选中
     */
    void onTabReselect(int position);
}
