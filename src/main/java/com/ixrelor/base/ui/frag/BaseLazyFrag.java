package com.ixrelor.base.ui.frag;

import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.mvp.BaseModel;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 懒加载Fragment
 */
public abstract class BaseLazyFrag<P extends BasePresenter, M extends BaseModel> extends BaseFrag<P, M> {
    private boolean loaded = false;
    protected boolean userVisible = false; //fragment是否可见

    @Override
    protected void setup() {
        // Marked before super.setup so that overrides of setup called during it see the flag set.
        loaded = true;
        initArguments();
        super.setup();
    }

    /**
     * 读取Fragment参数; runs in setup, after the views are bound and before the presenter and
     * initView.
     */
    protected void initArguments() {

    }

    /**
     * Pages doing their setup in initArguments/lazyLoad need not override initView, initData and
     * initListener.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Whether lazyLoad() runs when the page becomes visible.
     */
    protected boolean shouldLazyLoad() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            onLazyResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            onLazyPause();
        }
    }

    /**
     * The visible page is resumed (host activity back in front).
     */
    protected void onLazyResume() {

    }

    /**
     * The visible page is paused (host activity left the front).
     */
    protected void onLazyPause() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (!shouldLazyLoad()) {
                return;
            }
            // The short delay moves lazyLoad onto the main thread after the visibility change
            // settles; the subscription is not kept, so it cannot be cancelled.
            RxSchedulers.ioToMain(Observable
                    .just("")
                    .delay(10, TimeUnit.MILLISECONDS))
                    .subscribe(o -> onDelayComplete(o));
        } else {
            onInvisible();
            hideLoading();
        }
    }

    private void onDelayComplete(Object s) throws Exception {
        // Skips loading when the host is gone or finishing, since the delay can outlive it.
        if (activity != null && !activity.isFinishing()) {
            lazyLoad();
        }
    }

    /**
     * Fragment被设置成显示与隐藏（未被销毁）
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Fragment真正的数据加载在变量userVisible、resumed都为true时才可加载
     */
    protected boolean isReadyToLoad() {
        // Both flags must be true; visibility alone is not enough because the hint can arrive
        // before onResume.
        return userVisible && resumed;
    }

    protected void onInvisible() {
        //可以添加fragment不可见但想处理的逻辑，比如停止执行耗时操作
    }

    public void lazyLoad() {
        //可能有的fragment的viewpager中会放该fragment，所以该方法可能被执行多次
        //作为懒加载来说，这个方法不会重复的加载数据，所以在子类中需要判断状态。
    }
}
