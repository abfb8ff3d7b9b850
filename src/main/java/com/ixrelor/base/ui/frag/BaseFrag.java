/*
 * Base fragment that inflates its layout once, binds views with ButterKnife, builds its presenter
 * and model from its generic type arguments, and reports page start and end to analytics. Setup
 * runs from onActivityCreated in a fixed order: presenter, optional EventBus registration, empty
 * view, then initView, initData and initListener. Tearing down the view releases the EventBus
 * registration, the bindings, the loading dialog, the presenter and the cached root view. The host
 * must be a BaseAct.
 */
package com.ixrelor.base.ui.frag;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivirix.party.umeng.analytics.Analytics;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.mvp.BaseModel;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.base.ui.mvp.GenericTypeUtils;
import com.ixrelor.base.ui.view.EmptyView;
import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFrag<P extends BasePresenter, M extends BaseModel> extends Fragment implements BaseView {


    public static String TAG = "BaseFrag";
    protected Unbinder unbinder;
    protected P presenter;
    protected View rootView;
    private LoadingDialogFragment loadingDialog;
    protected EmptyView emptyView;
    /**
     * Set to true in onResume and false in onPause, so it tells whether the fragment is currently
     * resumed.
     */
    protected boolean resumed = false;


    protected NavigationCallback navigationCallback = new NavigationCallback() {

        @Override
        public void onFound(Postcard postcard) {
            LogUtils.logError(TAG, "onFound: " + postcard.getPath());
        }

        @Override
        public void onLost(Postcard postcard) {
            LogUtils.logError(TAG, "onLost: " + postcard.getPath());
        }

        @Override
        public void onArrival(Postcard postcard) {
            LogUtils.logError(TAG, "onArrival: " + postcard.getPath());
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            LogUtils.logError(TAG, "onInterrupt: " + postcard.getPath());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseAct fails here with a ClassCastException. setup needs this
        // field to build the empty view.
        activity = (BaseAct) context;
    }

    public String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.logError(TAG, "onCreateView");
        Analytics.onPageStart(this.getClass().getSimpleName());
        // The root view is cached and returned on any later call. onDestroyView resets it to null,
        // so a new hierarchy is inflated after the view was destroyed.
        if(rootView==null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs on the view that onCreateView returned and happens before setup, so the
        // bound fields are ready when initView runs.
        unbinder = ButterKnife.bind(this, view);
        LogUtils.logError(TAG, "onViewCreated");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.logError(TAG, "onActivityCreated");
        setup();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(getClassName(), "onDestroy");
    }

    @Override
    public void onDestroyView() {
        Analytics.onPageEnd(this.getClass().getSimpleName());
        // Unregisters only when registered, since setup registers only when isEventBusEnabled
        // returns true.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // detachView also cancels every pending subscription tracked by the presenter, and with it
        // the hideLoading of its onFinish: the spinner, shown in the parent's manager, goes now.
        hideLoading();
        // detachView drops the model and view and disposes the tracked requests. The field is
        // cleared so that a later setup creates a fresh presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (rootView != null) rootView = null;
        super.onDestroyView();
        LogUtils.logError(getClassName(), "onDestroyView");
    }

    @Override
    public Postcard buildRoute(@NonNull String route) {
        return ARouter.getInstance().build(route);
    }

    public Postcard buildRoute(@NonNull Uri uri) {
        return ARouter.getInstance().build(uri);
    }


    @Override
    public void showDefaultLoading() {
        showLoading(getResources().getString(AppResources.string.base_loading));
    }

    @Override
    public void showLoading(String msg) {
        try {
            // A detached fragment logs and returns without showing anything.
            if (isDetached()) {
                LogUtils.logError(getClassName(), "showLoading when isDetached");
                return;
            }
            // An already added dialog is dismissed and dropped, so each call shows a new dialog
            // instead of reusing one.
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment();
            }
            loadingDialog.setCancelable(true);
            if (!loadingDialog.isAdded()) {
                // Shown in getFragmentManager, the manager this fragment belongs to, under the tag
                // loadingDialog.
                loadingDialog.show(getFragmentManager(), "loadingDialog");
            }
        } catch (Exception e) {
            // Failures while showing are only printed, so a call at an unsuitable point in the
            // lifecycle does not crash the page.
            e.printStackTrace();
        }

    }

    @Override
    public void hideLoading() {
        try {
            if (isDetached()) {
                LogUtils.logError(getClassName(), "hideLoading when isDetached");
                return;
            }
            // Dismisses only an added dialog. The reference is kept, and the next showLoading
            // replaces it.
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 确认操作: called by the host screen's confirm button (e.g. OptionalEditAct "完成") on the
     * visible page; pages with something to confirm override it.
     */
    public void onConfirm() {

    }

    protected void setup() {
        initPresenter();
        // The isRegistered check makes registration happen once, even if setup runs again.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        emptyView = new EmptyView(activity);
        emptyView.setEmptyState(-2);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化Presenter
     */
    protected void initPresenter() {
        // create is called with index 0 for the presenter and index 1 for the model passed to
        // attachView. If no presenter comes back, no model is created and attachView is skipped.
        presenter = (P) GenericTypeUtils.create(this, 0);
        if (presenter != null) {
            presenter.attachView(GenericTypeUtils.create(this, 1), this);
        }
    }

    protected BaseAct activity;

    /**
     * Set from outside through setPageTag; this class only stores it.
     */
    protected String pageTag;

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void onViewReady() {

    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 初始化click listener
     */
    protected abstract void initListener();

    /**
     * 返回Layout ID
     */
    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * A subclass returns true to have setup register it with the default EventBus; onDestroyView
     * unregisters it.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }
}
