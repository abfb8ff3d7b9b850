/*
 * A ViewPager whose swiping can be switched off and whose height can follow one page. With
 * canScroll false, both touch handlers return false, so the pager ignores drags. With autoFit on,
 * onMeasure measures the child at pageIndex and forces that height. updateHeight stores the index
 * and writes the last measured height into the layout params.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CustomViewPager extends ViewPager {
	private boolean canScroll = true;
	private int pageHeight = 0;
	private int pageIndex;
	public boolean autoFit = false;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canScroll)
			return super.onTouchEvent(event);
		else
			return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (canScroll)
			return super.onInterceptTouchEvent(event);
		else
			return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (autoFit) {
			// getChildAt uses view order, so pageIndex picks a child view, not an adapter
			// position. If no such child exists, the previous pageHeight (0 at first) is reused.
			if (getChildCount() > pageIndex) {
				View view = getChildAt(pageIndex);
				// UNSPECIFIED lets the page report its full content height.
				int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				view.measure(widthMeasureSpec, heightSpec);
				this.pageHeight = view.getMeasuredHeight();
			}

			// height auto fit, width exactly and match parent.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/***
	 * Applies the last measured page height to this pager's layout params.
	 * 
	 * @param pageIndex
	 */
	public void updateHeight(int pageIndex) {
		this.pageIndex = pageIndex;
		// The height written here comes from the last measure pass. setLayoutParams requests a new
		// layout, and in that pass onMeasure uses the new pageIndex.
		if (getChildCount() > this.pageIndex) {
			// Existing params must be LinearLayout.LayoutParams, or the cast throws
			// ClassCastException; null params are replaced by new ones with match_parent width.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
			} else {
				layoutParams.height = pageHeight;
			}
			setLayoutParams(layoutParams);
		}
	}

	public void setAutoFit(boolean auto) {
		autoFit = auto;
	}

}
