package com.ixrelor.base.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivirix.party.umeng.analytics.Analytics;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.frag.LoadingDialogFragment;
import com.ixrelor.base.ui.helper.NavBarPadding;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.base.ui.mvp.GenericTypeUtils;
import com.ixrelor.base.ui.view.EmptyView;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen: sets the content view from getLayoutId(), binds views, injects route extras,
 * creates presenter and model from the generic type arguments (P = presenter, M = model or api
 * interface), then runs initData → initViews → initEvents, stopping early once one of them has
 * called finish(). Everything is released in onDestroy.
 * Subclasses that request window features do so before super.onCreate, which sets the content
 * view.
 */
public abstract class BaseAct<P extends BasePresenter, M> extends AppCompatActivity implements BaseView {

    /**
     * Static and not final: assigning it in one screen changes it for every screen.
     */
    public static String TAG = "BaseAct";
    protected P presenter;
    /**
     * This activity, for use as Context inside listeners and lambdas.
     */
    protected BaseAct self;
    protected EmptyView emptyView;
    protected Unbinder unbinder;
    /**
     * Sides padded for the navigation bar by NavBarPadding.apply.
     */
    protected NavBarPadding.Config navBarConfig = new NavBarPadding.Config();
    private LoadingDialogFragment loadingDialog;
    /**
     * Holds the last requested value even below API 23, where the window is not changed.
     */
    private boolean lightStatusBar = false;

    /**
     * Only logs each routing stage; pass it to navigation() to trace a route.
     */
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the content view, as initBase expects.
        initBase();
        setContentView(getLayoutId());
        // Bound after setContentView; binding earlier finds no views.
        unbinder = ButterKnife.bind(this);
        // Fills the @Autowired fields from the intent extras.
        ARouter.getInstance().inject(this);
        self = this;
        emptyView = new EmptyView(this);
        // Created before EventBus registration and initData so both can use the presenter.
        initPresenter();
        // EventBus throws when an object registers twice, hence the check.
        if (shouldRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        // initData may call finish(), e.g. for missing extras. The rest is skipped, but onDestroy
        // still unregisters and detaches.
        if (isFinishing()) {
            return;
        }
        initViews();
        if (isFinishing()) {
            return;
        }
        initEvents();
    }

    /**
     * 初始化窗口: translucent status bar and the initial status bar icon colour, unless
     * shouldSetStatusBar() is false. Runs before the content view is set.
     */
    protected void initBase() {
        if (!shouldSetStatusBar()) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // "Dark" status bar text means setting the light-status-bar flag, so the value passes
        // straight through.
        setLightStatusBar(isDarkStatusBar());
    }

    /**
     * 初始化Presenter: index 0 is the presenter type argument and index 1 the model; a raw
     * subclass gets no presenter.
     */
    protected void initPresenter() {
        // Unchecked cast; null for a subclass without type arguments, and every later use checks
        // for that.
        presenter = (P) GenericTypeUtils.create(this, 0);
        if (presenter != null) {
            presenter.attachView(GenericTypeUtils.create(this, 1), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, while the fragment manager still belongs to a live activity.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // detachView also cancels every pending subscription tracked by the presenter.
        if (presenter != null) {
            presenter.detachView();
            // Nulled so callbacks arriving after destroy, which check presenter for null, skip the
            // detached one.
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // super last, after this class's own cleanup.
        super.onDestroy();
    }

    /**
     * 返回Layout ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 初始化事件; by default runs initListeners().
     */
    protected void initEvents() {
        initListeners();
    }

    /**
     * 初始化click listener (for subclasses that set their listeners here instead of initEvents)
     */
    protected void initListeners() {

    }

    /**
     * Subclasses return true to receive EventMessage in onEvent.
     */
    protected boolean shouldRegisterEventBus() {
        return false;
    }

    /**
     * false keeps the system status bar as the theme sets it (no translucent flag, no icon
     * colour change).
     */
    protected boolean shouldSetStatusBar() {
        return true;
    }

    /**
     * Whether the status bar starts with dark icons/text (for light page backgrounds).
     */
    protected boolean isDarkStatusBar() {
        return false;
    }

    /**
     * Whether swipe-back may close this screen; screens that must not close by gesture return
     * false. No swipe-back layout is installed by BaseAct itself.
     */
    protected boolean isGestureEnabled() {
        return true;
    }

    /**
     * true when the status bar currently shows dark icons on a light background.
     */
    public boolean isLightStatusBar() {
        return lightStatusBar;
    }

    /**
     * 设置状态栏图标颜色: true = dark icons on a light status bar (API 23+).
     */
    public void setLightStatusBar(boolean light) {
        lightStatusBar = light;
        // The flag exists only from API 23; earlier the value is just recorded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = getWindow().getDecorView();
        // Read, change, write keeps every other system UI flag as it was.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    @Override
    public Postcard buildRoute(@NonNull String route) {
        return ARouter.getInstance().build(route);
    }

    /**
     * Route for a deep link such as a push "jumpInfo" uri.
     */
    public Postcard navigateByUri(@NonNull Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    @Override
    public void showDefaultLoading() {
        showLoading(getResources().getString(AppResources.string.base_loading));
    }

    @Override
    public void showLoading(String msg) {
        try {
            // A fragment transaction on a finishing or destroyed activity would fail, so nothing
            // is shown.
            if (isFinishing() || isDestroyed()) {
                LogUtils.logError(TAG, "showLoading when finishing");
                return;
            }
            // An already shown dialog is dismissed first so it is shown afresh.
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment();
            }
            // Back key or outside tap closes the dialog.
            loadingDialog.setCancelable(true);
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            }
        } catch (Exception e) {
            // DialogFragment.show throws IllegalStateException after onSaveInstanceState; the
            // loading dialog is then just not shown.
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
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
    public void onViewReady() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * 重新加载: runs initData() again (e.g. after login or a failed load).
     */
    public void onRetry() {
        // Only initData runs again, not initViews or initEvents, so initData must allow repeated
        // calls.
        initData();
    }

    /**
     * Subclasses that register with EventBus override this (calling super is allowed); the
     * annotation here lets EventBus accept every subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {

    }

    /**
     * 检查通知权限: when notifications are off, asks the user to open the notification settings;
     * requestCode is passed to startActivityForResult.
     */
    public void checkNotificationEnabled(int requestCode) {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return;
        }
        new TipsDialog.TipsDialogBuilder(this)
                .setTitle("通知权限")
                .setMessage("通知权限未开启，将无法及时收到消息提醒，是否前往设置开启？")
                .setShowCheckBox(false)
                .setButtons("去设置", "取消")
                .setCallback(new TipsDialog.TipsCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // requestCode lets onActivityResult check the permission again after the
                        // user returns.
                        openNotificationSettings(requestCode);
                    }
                })
                .build().show();
    }

    private void openNotificationSettings(int requestCode) {
        Intent intent;
        // API 26+ opens this app's notification page; older versions open the general app details
        // page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
