/*
 * Keeps a scrollable row of text tabs and an underline in step with a ViewPager. setViewPager
 * swaps the page-change listener and calls notifyDataSetChanged, which builds one TextView per
 * adapter page from getPageTitles and selects the pager's current item. Two paths then drive the
 * state: page callbacks either update scrollPosition and scrollOffset while a swipe is in progress
 * or call updateSelection once a page is selected, and tab clicks go through setCurrentTab.
 * updateSelection recolors the tabs and posts a scroll that centers the chosen tab, and
 * dispatchDraw paints the underline from scrollPosition and scrollOffset after the children are
 * drawn.
 */
package com.ixrelor.base.ui.view.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟随 ViewPager 的可横向滚动标签栏：标签文字取自 Adapter 的 getPageTitle，点击标签切换页面，
 * 选中标签为主题色并在底部画一条指示线（随页面滑动移动）。
 * Adapter 数据变化后需调用 {@link #notifyDataSetChanged()} 重建标签。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only direct child of the scroll view; every tab lives inside it.
     */
    private final LinearLayout tabsContainer;
    /**
     * Index i is adapter page i, because notifyDataSetChanged adds one tab per title in page
     * order.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private final int selectedColor;
    private final int normalColor;

    private ViewPager viewPager;
    /**
     * 页面滑动中指示线的位置：当前页 + 偏移比例
     */
    private int scrollPosition;
    /**
     * A fraction from 0 toward 1 of the way from the tab at scrollPosition to the next tab.
     */
    private float scrollOffset;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the left page and how far the swipe has moved toward the next one;
            // invalidate makes dispatchDraw move the underline to match.
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Once a page settles, updateSelection sets scrollOffset back to 0 and recolors the
            // tabs, so the underline snaps under the selected tab.
            updateSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretching the container to at least the scroll view's width gives weighted tabs real
        // width to share when isTabSpaceEqual is true.
        setFillViewport(true);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // A 2dp underline; the 12dp tabPadding is used both as horizontal text padding and as the
        // inset at each end of the underline.
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        selectedColor = ContextCompat.getColor(context, AppResources.color.theme_color);
        normalColor = ContextCompat.getColor(context, R.color.text_import);
        indicatorPaint.setColor(selectedColor);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定 ViewPager 并按其 Adapter 建立标签
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops its swipes from moving this view's underline after a
        // rebind.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // Runs even for a null pager, which leaves the row empty because getPageTitles then
        // returns an empty list.
        notifyDataSetChanged();
    }

    protected ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 按 ViewPager 当前 Adapter 的页数和标题重建标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabs.clear();
        List<CharSequence> titles = getPageTitles();
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
        }
        // The pager's current item is selected again after a rebuild, so the highlight matches the
        // page on screen.
        int position = viewPager == null ? 0 : viewPager.getCurrentItem();
        scrollPosition = position;
        scrollOffset = 0;
        updateSelection(position);
    }

    /**
     * 当前 Adapter 的页标题（无标题的页为空串）
     */
    protected List<CharSequence> getPageTitles() {
        List<CharSequence> titles = new ArrayList<>();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                // An empty string in place of a null title keeps the count at one tab per page.
                titles.add(title == null ? "" : title);
            }
        }
        return titles;
    }

    protected int getTabCount() {
        return tabs.size();
    }

    protected CharSequence getTabTitle(int position) {
        return tabs.get(position).getText();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click goes through setCurrentTab, which also changes the page.
                setCurrentTab(position);
            }
        });
        // Equal space uses zero width with weight 1; otherwise each tab wraps its text and the row
        // can scroll past the view's width.
        LinearLayout.LayoutParams params = isTabSpaceEqual()
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, params);
        tabs.add(tab);
    }

    /**
     * 为 true 时各标签平分宽度（不滚动），否则按文字宽度排列
     */
    protected boolean isTabSpaceEqual() {
        // Subclasses override this to switch to equal-width tabs.
        return false;
    }

    /**
     * 选中标签；绑定了 ViewPager 时同时切换页面
     */
    public void setCurrentTab(int position) {
        // The range check only guards the pager call; updateSelection below still runs with the
        // given position.
        if (viewPager != null && viewPager.getAdapter() != null
                && position >= 0 && position < viewPager.getAdapter().getCount()) {
            // If the page changes, ViewPager calls onPageSelected, which runs updateSelection a
            // second time with the same position.
            viewPager.setCurrentItem(position);
        }
        // 同一页时 ViewPager 不回调 onPageSelected，这里直接更新
        updateSelection(position);
    }

    private void updateSelection(int position) {
        // Setting the offset to 0 stops any interpolation left over from a swipe in progress.
        scrollPosition = position;
        scrollOffset = 0;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setTextColor(i == position ? selectedColor : normalColor);
            tab.setSelected(i == position);
        }
        scrollToTab(position);
        invalidate();
    }

    /**
     * 把选中标签滚到可见区域中间
     */
    private void scrollToTab(final int position) {
        // A position with no tab, for example with an empty row, causes no scroll.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Posting waits for the next layout, so tabs created by a rebuild have real positions and
        // widths when they are read.
        post(new Runnable() {
            @Override
            public void run() {
                // The tabs may have been rebuilt with fewer entries before this runs; the lower
                // bound was already checked.
                if (position >= tabs.size()) {
                    return;
                }
                View tab = tabs.get(position);
                // This centers the tab: with a view 1000px wide, a tab at left 1200 and 200px wide
                // scrolls to 1200 - 400 = 800; HorizontalScrollView clamps values past either end.
                scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the underline paints over the tabs.
        super.dispatchDraw(canvas);
        // If no tab sits at scrollPosition, for example with an empty row, no underline is drawn.
        if (scrollPosition < 0 || scrollPosition >= tabs.size()) {
            return;
        }
        View tab = tabs.get(scrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // 滑动中在当前标签和下一个标签之间插值
        if (scrollOffset > 0 && scrollPosition + 1 < tabs.size()) {
            View next = tabs.get(scrollPosition + 1);
            // For example, with the current tab at 0..100, the next at 100..260 and an offset of
            // 0.5, the underline spans 50..180 before the padding inset.
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // The underline sits on the bottom edge, inside any bottom padding.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left + tabPadding, bottom - indicatorHeight, right - tabPadding, bottom, indicatorPaint);
    }
}
