/*
 * Shows a horizontally scrolling row of date tabs, each one seventh of the screen width, built
 * from a list of FinanceDateTabInfo. Tapping a tab scrolls it into the fourth visible slot,
 * records it as selected, recolors the tabs, updates the linked FinanceMonthView's highlight and
 * notifies the listener. Every scroll change recomputes which two month labels the
 * FinanceMonthView shows and how they split the width. For that it uses the public boundary
 * indices and texts, which the caller must set along with setMonthView. Only the selected index
 * survives a save and restore of instance state.
 */
package com.ixrelor.news.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.FinanceDateTabInfo;

import java.util.List;

public class SlidingDateTab extends HorizontalScrollView {

    private LinearLayout tabContainer;
    //选中位置 默认下标为31
    private int selectedPosition = 31;
    //非选中状态字体颜色
    private int unselectedTextColor = getResources().getColor(AppResources.Color.text_non_import);
    //选中状态字体颜色
    private int selectedTextColor = getResources().getColor(AppResources.Color.theme_text);
    private FinanceMonthView monthView;
    private List<FinanceDateTabInfo> dateInfos;
    public int leftTabIndex;
    public String leftText;
    /**
     * A value of 0 is read by updateMonthView as having no right month, which switches it to a
     * two-label mode using leftText and centerText.
     */
    public int rightTabIndex;
    public String rightText;
    public String centerText;
    private int lastScrollX = 0;
    private int itemCount;
    private OnItemClickListener itemListener;

    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    public SlidingDateTab(Context context) {
        this(context, null);
    }

    public SlidingDateTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDateTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        tabContainer.setLayoutParams(params);
        this.addView(tabContainer);
        // Example: a 1080-pixel screen gives 154-pixel tabs, so seven tabs fill nearly the whole
        // width.
        itemWidth = getResources().getDisplayMetrics().widthPixels / 7;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        inflater = LayoutInflater.from(getContext());
    }


    /**
     * 所有Tab初始化
     */
    public void refreshTabs() {
        tabContainer.removeAllViews();
        // A null list gives zero tabs, leaving the container empty and skipping recoloring.
        itemCount = dateInfos != null ? dateInfos.size() : 0;
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                addTab(i, dateInfos.get(i));
            }
            updateSelectedColor();
        }
    }

    private LinearLayout.LayoutParams itemLayoutParams;
    private int itemWidth;

    LayoutInflater inflater;

    /**
     * 添加Tab
     *
     * @param position 下标
     */
    private void addTab(final int position, FinanceDateTabInfo info) {
        // A null entry adds no tab view.
        if (info == null) {
            return;
        }
        try {
            View view = inflater.inflate(AppResources.Layout.item_finance_sliding_tab, null);
            TextView day = (TextView) view.findViewById(AppResources.Id.day);
            TextView week = (TextView) view.findViewById(AppResources.Id.week);
            View divider = (View) view.findViewById(AppResources.Id.line);
            if (info.isDivider)
                divider.setVisibility(VISIBLE);
            else
                divider.setVisibility(GONE);
            day.setText(info.day);
            week.setText(info.week);
            addTabView(position, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTabView(final int position, View itemView) {
        itemView.setFocusable(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is started with the previous selection still recorded; the new
                // position is stored right after.
                scrollToPosition(position, 0);
                selectedPosition = position;
                try {
                    // Tabs before rightTabIndex highlight the first month label and the rest the
                    // second. If no month view is set, the exception is swallowed so recoloring
                    // and the listener still run.
                    if (selectedPosition < rightTabIndex) {
                        //左边
                        monthView.selectedState = 0;
                        monthView.updateTextColors();
                    } else {
                        //右边
                        monthView.selectedState = 1;
                        monthView.updateTextColors();
                    }
                } catch (Exception e) {

                }
                updateSelectedColor();
                if (itemListener != null) {
                    itemListener.onClickItem(position);
                }
            }
        });
        itemView.setPadding(0, 0, 0, 0);
        // Every tab is added with the same LayoutParams instance, sized to itemWidth.
        tabContainer.addView(itemView, itemLayoutParams);
    }

    //绑定点击接口
    public void setCusOnItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * 每次点击， 刷新当前tab的颜色
     */
    private void updateSelectedColor() {
        // Walks the child views by index and skips any that are missing or lack the day and week
        // text views.
        for (int i = 0; i < itemCount; i++) {
            LinearLayout tabView = (LinearLayout) tabContainer.getChildAt(i);
            if (tabView == null) {
                continue;
            }
            TextView day = (TextView) tabView.findViewById(AppResources.Id.day);
            TextView week = (TextView) tabView.findViewById(AppResources.Id.week);
            if (day == null || week == null) {
                continue;
            }
            if (i == selectedPosition) {
                day.setTextColor(selectedTextColor);
                week.setTextColor(selectedTextColor);
            } else {
                day.setTextColor(unselectedTextColor);
                week.setTextColor(unselectedTextColor);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        LogUtils.logError("onScrollChanged", "l ===" + l + "itemWidth === " + itemWidth);
        // Runs for every scroll step, including each frame of smoothScrollTo, so the month labels
        // follow the animation.
        updateMonthView(l);
    }

    /**
     * 主动撑开 7天 偏移3天
     */
    public void scrollToSelectedWithOffset() {
        // Positions the month view as if the selected tab sat fourth of seven, with three tabs to
        // its left; example: selectedPosition 10 with 154-pixel tabs gives offset 1078. This does
        // not scroll, and positions below 3 change nothing.
        if (selectedPosition >= 3) {
            updateMonthView(itemWidth * (selectedPosition - 3));
        }
    }

    public void updateMonthView(int l) {
        if (monthView != null) {
            //获取当前屏幕第一个 块 的下标
            int firstIndex = (int) Math.floor(l * 1.0f / (itemWidth * 1.0f));
            if (rightTabIndex == 0) {
                //没有右侧月份时，只显示两块月份
                monthView.firstMonthText = leftText;
                monthView.secondMonthText = centerText;
                if (firstIndex <= leftTabIndex) {
                    // Fraction of the screen width between the current scroll offset and the left
                    // edge of the boundary tab, clamped to 0..1. Example: boundary tab at 924,
                    // offset 600 and a 1080 width give 0.3, so the labels split 30 to 70.
                    float half = ((1.0f) * ((tabContainer.getChildAt(leftTabIndex).getLeft() - l)) / getResources().getDisplayMetrics().widthPixels);
                    if (selectedPosition < leftTabIndex) {
                        monthView.selectedState = 0;
                    } else {
                        monthView.selectedState = 1;
                    }
                    if (half <= 0)
                        half = 0f;
                    if (half >= 1.0f)
                        half = 1.0f;
                    monthView.secondWeight = 1 - half;
                    monthView.updateLayout();
                } else {
                    //其他情况
                    monthView.secondWeight = 1.0f;
                    monthView.updateLayout();
                }
                return;
            }
            // With a right month present, the region of the first visible tab picks the label
            // pair: before the left boundary it shows left and center, and up to the right
            // boundary it shows center and right.
            if (firstIndex <= leftTabIndex) {
                monthView.firstMonthText = leftText;
                monthView.secondMonthText = centerText;
                float half = ((1.0f) * ((tabContainer.getChildAt(leftTabIndex).getLeft() - l)) / getResources().getDisplayMetrics().widthPixels);
                if (selectedPosition < leftTabIndex) {
                    monthView.selectedState = 0;
                } else {
                    monthView.selectedState = 1;
                }
                if (half <= 0)
                    half = 0f;
                if (half >= 1.0f)
                    half = 1.0f;
                monthView.secondWeight = 1 - half;
                monthView.updateLayout();
            } else if (firstIndex <= rightTabIndex) {
                monthView.firstMonthText = centerText;
                monthView.secondMonthText = rightText;
                //进度
                float half = ((1.0f) * ((tabContainer.getChildAt(rightTabIndex).getLeft() - l)) / getResources().getDisplayMetrics().widthPixels);
                // A selected tab at or before the left boundary highlights neither label, since it
                // belongs to neither the center month nor the right month shown here.
                if (selectedPosition <= leftTabIndex) {
                    //都不高亮
                    monthView.selectedState = 2;
                } else if (selectedPosition < rightTabIndex) {
                    //设置左边高亮
                    monthView.selectedState = 0;
                } else {
                    //设置右边高亮
                    monthView.selectedState = 1;
                }
                if (half <= 0)
                    half = 0f;
                if (half >= 1.0f)
                    half = 1.0f;
                monthView.secondWeight = 1 - half;
                monthView.updateLayout();
            } else {
                // Beyond the right boundary the right month label fills the width; the highlight
                // goes to it only when the selection is past rightTabIndex.
                if (selectedPosition > rightTabIndex) {
                    //设置右边高亮
                    monthView.selectedState = 1;
                } else {
                    //设置左边高亮
                    monthView.selectedState = 0;
                }
                monthView.firstMonthText = centerText;
                monthView.secondMonthText = rightText;
                monthView.secondWeight = 1.0f;
                monthView.updateLayout();
            }
        }
    }

    private void scrollToPosition(int position, int offset) {
        if (itemCount == 0) {
            return;
        }
        View selectedItemView = tabContainer.getChildAt(position);
        // Subtracting three tab widths leaves the target tab fourth from the left; example: a tab
        // at 1540 with 154-pixel tabs scrolls to 1078. For the first three tabs x is negative, and
        // the scroll view clamps it to the start.
        int x = selectedItemView.getLeft() + offset - itemWidth * 3;
        lastScrollX = x;
        smoothScrollTo(x, 0);
    }

    public void setCurrentPosition(int position) {
        // Stores the index only; call refreshTabs or scrollToSelected to show it.
        this.selectedPosition = position;
    }

    public void scrollToSelected() {
        scrollToPosition(selectedPosition, 0);
    }

    public int getLastScrollX() {
        return lastScrollX;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.currentPosition;
        // Only the index is restored here; tab colors change on the next refreshTabs or click.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = selectedPosition;
        return savedState;
    }

    static class SavedState extends BaseSavedState {
        /**
         * The only field persisted; the date list, the month view link and the boundary fields
         * must be set again by the caller.
         */
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Read in the same order as writeToParcel writes, right after the superclass state.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * 绑定monthView
     */
    public void setMonthView(FinanceMonthView monthView) {
        // Optional; without it updateMonthView does nothing and click highlighting of months is
        // skipped.
        this.monthView = monthView;
    }

    /**
     * 设置日期数据并刷新Tab
     */
    public void setDateInfos(List<FinanceDateTabInfo> dateInfos) {
        this.dateInfos = dateInfos;
        // Replaces every existing tab with new views built from this list.
        refreshTabs();
    }

    /**
     * 获取下标的日期
     */
    public FinanceDateTabInfo getDateInfo(int position) {
        try {
            // A null list or an out-of-range position returns null instead of throwing.
            return dateInfos.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前选中的日期
     */
    public FinanceDateTabInfo getCurSelectCalender() {
        try {
            // Example: the default selection 31 with fewer than 32 dates returns null.
            return dateInfos.get(selectedPosition);
        } catch (Exception e) {
            return null;
        }
    }
}
