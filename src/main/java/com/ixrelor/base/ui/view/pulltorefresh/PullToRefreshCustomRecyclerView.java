/*
 * Pull-to-refresh container whose content is a CustomRecycleView filling the frame. On top of the
 * listener callback the parent class provides, it tells that list when a refresh starts and when
 * it ends.
 */
package com.ixrelor.base.ui.view.pulltorefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PullToRefreshCustomRecyclerView extends PullToRefreshAdapterView {

    @Nullable
    private CustomRecycleView recyclerView;

    public PullToRefreshCustomRecyclerView(Context context) {
        super(context);
        initView();
    }

    public PullToRefreshCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullToRefreshCustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Runs after the parent constructor has finished its own setup. The list is fetched lazily
        // and added as the content child, and horizontal moves are told not to trigger the pull.
        recyclerView = getCustomRecycleView();
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        disableWhenHorizontalMove(true);
    }

    @Override
    public void completeRefresh() {
        super.completeRefresh();
        // The frame is released first, then the list is notified.
        getCustomRecycleView().onRefreshComplete();
    }

    public CustomRecycleView getCustomRecycleView() {

        // Lazy creation gives callers a non-null list even when they ask before initView has
        // stored one.
        if (recyclerView == null) {

            recyclerView = new CustomRecycleView(getContext());
        }

        return recyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        // The listener is notified before the list hears that a refresh started.
        recyclerView.onRefreshStart();
    }
}
