/*
 * Linear smooth scroller that always stops with the target item aligned to the start edge of the
 * list, on both axes. The target position is set before each start.
 */
package com.ixrelor.base.ui.view.pagerrecyclerview.scroller;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * 平滑滚动到 setTargetPosition 指定的条目，并让它停在列表顶部（横向列表为左端）。
 * 每次 startSmoothScroll 前重新设置目标即可复用。
 */
public class PagerSmoothScroller extends LinearSmoothScroller {

    public PagerSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
