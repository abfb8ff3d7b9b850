/*
 * A ScrollView that wraps a single FlowLayout, so tag rows taller than the screen scroll
 * vertically. It reads the same gap attributes as FlowLayout, creates the inner layout in code
 * with those gaps, and turns off overscroll.
 */
package com.ixrelor.base.ui.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ixrelor.base.AppResources;

public class FlowLayoutScrollView extends ScrollView {
    private Context context;
    private FlowLayout flowLayout;

    public FlowLayoutScrollView(Context context) {
        this(context, null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

        // The gaps are read here and passed to the inner layout, because that layout is built
        // without attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.FlowLayout);
        float horizontalSpace = a.getDimension(AppResources.styleable.FlowLayout_width_space,0);
        float verticalSpace = a.getDimension(AppResources.styleable.FlowLayout_height_space,0);
        a.recycle();

        flowLayout = new FlowLayout(context,horizontalSpace,verticalSpace);
        addView(flowLayout);
    }

    /**
     * Delegates to the inner layout, which inflates one child view per item.
     */
    public void setAdapter(TagAdapter adapter) {
        flowLayout.setAdapter(adapter);
    }

    public FlowLayout getFlowLayout() {
        return flowLayout;
    }

}
