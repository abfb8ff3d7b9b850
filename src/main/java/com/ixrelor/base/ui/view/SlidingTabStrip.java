/*
 * A SlidingTabLayout that skips rebuilding its tabs when setViewPager is called again with the
 * same pager and unchanged titles. In that case it only moves the selected tab. forceRebuild
 * overrides the skip for one call, and fillWidth is returned from isTabSpaceEqual.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;

import java.util.List;

/**
 * 交易页用的 SlidingTabLayout：
 * {@link #fillWidth} 为 true 时标签平分宽度；再次 setViewPager 同一个 ViewPager 且标题没变时不重建标签，
 * 除非先把 {@link #forceRebuild} 置为 true（用后自动清除）。
 */
public class SlidingTabStrip extends SlidingTabLayout {

    /**
     * 下一次 setViewPager 一定重建标签
     */
    public boolean forceRebuild;
    /**
     * 标签平分宽度；在 setViewPager 之前设置
     */
    public boolean fillWidth;

    public SlidingTabStrip(Context context) {
        super(context);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // All four conditions must hold to keep the existing tab views; a null pager always goes
        // to the superclass.
        if (viewPager != null && viewPager == getViewPager() && !forceRebuild && sameTitles()) {
            setCurrentTab(viewPager.getCurrentItem());
            return;
        }
        // Cleared before rebuilding, so the flag affects only this one call.
        forceRebuild = false;
        super.setViewPager(viewPager);
    }

    private boolean sameTitles() {
        List<CharSequence> titles = getPageTitles();
        // A different count always means a rebuild. Otherwise titles are compared as strings,
        // position by position.
        if (titles.size() != getTabCount()) {
            return false;
        }
        for (int i = 0; i < titles.size(); i++) {
            if (!titles.get(i).toString().equals(getTabTitle(i).toString())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean isTabSpaceEqual() {
        return fillWidth;
    }
}
