/*
 * Draws a row of equal-width text segments inside a rounded frame in the theme color, and
 * highlights the segment at currentTab. setTabData rebuilds the child TextViews and the tabs list
 * that runs alongside them, then updateTabs repaints every segment from currentTab. Clicks go
 * through onTabClick, which either reports a reselect or moves currentTab with setCurrentTab and
 * then notifies the listener. The constructor fixes the corner radius, stroke width and theme
 * color, and both the frame and the selected fill use them so their outer corners line up.
 */
package com.ixrelor.base.ui.view.slidingtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.ui.view.slidingtab.tab.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段选择控件：主题色圆角描边框内等分的几个标签，选中段填充主题色、白字。
 * 点击未选中的段回调 onTabSelect，点击已选中的段回调 onTabReselect；setCurrentTab 只切换显示，不回调。
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * Kept in the same order as the child views, so an index here is the same position that click
     * handlers, currentTab and the listener use.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final int themeColor;
    private final float cornerRadius;
    private final int strokeWidth;
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // The corner radius is 4dp in pixels; for example, at density 3 it is 12px.
        cornerRadius = 4 * density;
        // The stroke is never thinner than 1px: density 1.5 truncates to 1, and density 0.75
        // truncates to 0 and is raised to 1.
        strokeWidth = Math.max(1, (int) density);
        themeColor = ContextCompat.getColor(context, AppResources.color.theme_color);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(strokeWidth, themeColor);
        frame.setCornerRadius(cornerRadius);
        setBackground(frame);
        // Padding as wide as the stroke keeps every segment inside the border, so a selected fill
        // cannot paint over the frame's stroke.
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
    }

    /**
     * 按标题建立各段，选中第一段
     */
    public void setTabData(String[] titles) {
        // Views and list are cleared together so the tabs list and the children stay in step;
        // without clearing, old TextViews would still be repainted.
        removeAllViews();
        tabs.clear();
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                addTab(i, titles[i]);
            }
        }
        // With null or empty titles there are no segments, and currentTab 0 matches nothing, so
        // updateTabs has nothing to paint.
        currentTab = 0;
        updateTabs();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own position, which stays valid because setTabData
                // always rebuilds every segment and listener together.
                onTabClick(position);
            }
        });
        // Zero width with weight 1 splits the row evenly, whatever the length of each title.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(tab);
    }

    private void onTabClick(int position) {
        // A reselect does not repaint or change currentTab; it only reports the position.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        // The selection is repainted before onTabSelect runs, so the listener already sees the new
        // segment highlighted.
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        // There is no range check; a position outside 0..count-1 matches no index in updateTabs,
        // so every segment is drawn unselected.
        currentTab = position;
        updateTabs();
    }

    /**
     * 也接收 slidingtab.listener.OnTabSelectListener（它继承本接口）
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            // Selected text is white on the filled background; the others use the theme color on
            // the frame's transparent inside.
            tab.setTextColor(selected ? Color.WHITE : themeColor);
            if (selected) {
                // 选中段只在外侧两角取圆角，与外框吻合
                float left = i == 0 ? cornerRadius : 0;
                // Only the outer ends are rounded: with three segments the middle one gets 0 on
                // both sides, and a single segment gets the radius on both sides.
                float right = i == count - 1 ? cornerRadius : 0;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(themeColor);
                // GradientDrawable takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so left fills the first and last pairs and right fills the middle
                // two.
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(fill);
            } else {
                // Clearing the background lets the transparent frame show through for unselected
                // segments.
                tab.setBackground(null);
            }
        }
    }
}
