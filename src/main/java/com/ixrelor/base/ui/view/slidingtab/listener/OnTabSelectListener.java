package com.ixrelor.base.ui.view.slidingtab.listener;

/**
 * 同 {@link com.ixrelor.base.ui.view.slidingtab.tab.OnTabSelectListener}（onTabSelect / onTabReselect），
 * 继承它以便 SegmentTabLayout.setOnTabSelectListener 两种都接收。
 */
public interface OnTabSelectListener extends com.ixrelor.base.ui.view.slidingtab.tab.OnTabSelectListener {
}
