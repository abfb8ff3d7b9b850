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
        super.setup();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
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
