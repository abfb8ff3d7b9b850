/*
 * Pull-to-refresh container built on PtrFrameLayout that acts as its own PtrHandler. The library
 * asks checkCanDoRefresh whether a pull may start, and calls onRefreshBegin when one does, which
 * forwards to the registered OnRefreshListener. A canRefresh flag gates the pull; onTouchEvent
 * flips it from the direction of each finished swipe, and setCanRefresh sets it directly. The
 * caller ends the refresh state with completeRefresh.
 */
package com.ixrelor.base.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixrelor.base.utils.ReflectUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 横向滑动后禁止下拉刷新，纵向滑动后恢复
 */
public class PullToRefreshAdapterView extends PtrFrameLayout implements PtrHandler {

    private OnRefreshListener refreshListener;
    private float downY;
    private float downX;
    private boolean canRefresh = true;

    public PullToRefreshAdapterView(Context context) {
        super(context);
        initView();
    }

    public PullToRefreshAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullToRefreshAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Writes the platform's scaled touch slop into the inherited field named mPagingTouchSlop
        // through ReflectUtils, before the handler and header are attached.
        ReflectUtils.setFieldValue(this, "mPagingTouchSlop", ViewConfiguration.get(getContext()).getScaledTouchSlop());
        setPtrHandler(this);

        // The same header view is both drawn as the header and registered as a UI handler, so it
        // receives the pull state changes it displays.
        PTRHeaderView ptrHeaderView = new PTRHeaderView(getContext());

        setHeaderView(ptrHeaderView);
        addPtrUIHandler(ptrHeaderView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // These locals hold the current event's coordinates and shadow the fields, which keep the
        // ACTION_DOWN point until the matching ACTION_UP.
        float downX = ev.getX();
        float downY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = downX;
                this.downY = downY;
                break;
            case MotionEvent.ACTION_UP:
                float diffX = downX - this.downX;
                float diffY = downY - this.downY;
                // Both axes must move more than 20 px for the flag to change, and the larger
                // movement wins. For example, dx = 60, dy = 30 turns refresh off; dx = 30, dy = 60
                // turns it back on; dx = 100, dy = 5 leaves the flag as it was.
                if (Math.abs(diffX) > 20 && Math.abs(diffY) > 20) {
                    if (Math.abs(diffX) > Math.abs(diffY))
                        // 判断左右滑动
                        canRefresh = false;
                    else
                        // 判断上下滑动
                        canRefresh = true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public boolean getCanRefresh() {
        return canRefresh;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // When the flag is off, no pull starts whatever the scroll position; when it is on, the
        // library's default content check decides.
        if (canRefresh) {

            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        // With no listener the pull still runs, but nobody is told, and completeRefresh must still
        // be called to end it.
        if (refreshListener != null) {

            refreshListener.onRefresh();
        }
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void completeRefresh() {

        refreshComplete();
    }//完成刷新
}
