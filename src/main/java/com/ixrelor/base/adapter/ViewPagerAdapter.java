/*
 * Pages a list of prebuilt Views in a ViewPager, using each View itself as its page key.
 * getItemPosition always returns POSITION_NONE and saveState saves nothing, so after setViews
 * notifies, every page is removed and added again from the new list.
 */
package com.ixrelor.base.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的适配器
 */

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views = new ArrayList<View>();

	/**
	 * Copies the given views; setViews, by contrast, keeps the caller's list.
	 */
	public ViewPagerAdapter(List<View> views) {
		if (views != null) {
			this.views.addAll(views);
		}
	}

	public void setViews(List<View> views) {
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		// The same view is both added and returned, so isViewFromObject can match pages by
		// identity.
		return views.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
