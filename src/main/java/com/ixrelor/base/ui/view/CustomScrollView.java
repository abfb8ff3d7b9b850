/*
 * A ScrollView that takes a gesture away from its children only when a move step is more vertical
 * than horizontal, leaving mostly horizontal drags to them.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	public CustomScrollView(Context context) {
		this(context, null);
	}

	public CustomScrollView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	private float lastX = 0;
	private float lastY = 0;

	/*
	 * Intercepts only moves that are more vertical than horizontal.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		boolean yes = false;
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			// The down event goes to ScrollView so it can start tracking the gesture. The result
			// is ignored and false is returned, so children still receive the down.
			super.onInterceptTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:

			float diffX = x - lastX;
			float diffY = y - lastY;
			// Deltas are per event, since lastX and lastY update on every call. A step of (3, 10)
			// is intercepted; a step of (10, 3), or one with equal sizes, is not.
			if (Math.abs(diffX) < Math.abs(diffY)) {

				yes = true;
			}
			break;

		default:
			break;
		}

		lastX = x;
		lastY = y;

		return yes;

	}
}
