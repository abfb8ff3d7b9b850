/*
 * Shows a full-screen start screen that asks for storage permissions, loads startup ads through
 * the presenter, then leaves for the main or guide screen. Normally it leaves on a timer started
 * in onViewReady, on the skip button, or on a tap of an ad that has jump info. With no network or
 * no presenter, a separate three-tick timer leaves instead. Every timer goes into the shared
 * CompositeDisposable, which an ad tap and onDestroy dispose.
 */
package com.cn.norrilor.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.norrilor.AppResources;
import com.cn.norrilor.R2;
import com.cn.norrilor.api.MainApi;
import com.cn.norrilor.presenter.StartupPresenter;
import com.cn.norrilor.mvp.view.AdsView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.utils.ActivityUtils;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.NetworkUtils;
import com.ixrelor.base.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 启动  欢迎页
 */

public class SplashAct extends BaseAct<StartupPresenter, MainApi> implements AdsView {

    @BindView(R2.id.splash_view)
    ImageView splashView;
    @BindView(R2.id.jump_out)
    TextView jumpOut;
    /**
     * Collects every timer subscription. It is created in initData, created again in onSubscribe
     * if null, and disposed in onDestroy.
     */
    CompositeDisposable disposables;


    /**
     * Set by the skip button so the onViewReady timer does not navigate a second time.
     */
    private boolean jumpedOut = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.act_splash;
    }

    @Override
    protected void initData() {
        disposables = new CompositeDisposable();
    }

    @Override
    protected void initViews() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    /**
     * The permission result is not read; only network availability and the presenter decide
     * between loading ads and leaving.
     */
    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (!NetworkUtils.isNetworkAvailable(this) || presenter == null) {
            ToastUtils.showLong("当前无网络，请重新连接或者重启网络！");

            // intervalRange(0, 3, 0, 1s) emits 0 at once, then 1 and 2 one second apart, and
            // completes after about two seconds; only onComplete navigates.
            RxSchedulers.ioToMain(Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS))
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposables == null) {
                                disposables = new CompositeDisposable();
                            }
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Object value) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            getLastPrice();
                        }
                    });

            return;
        }
        presenter.loadStartupAds();
    }

    @Override
    protected void initEvents() {
        splashView.setOnClickListener(this::onSplashClick);
        jumpOut.setOnClickListener(this::onSplashClick);
    }

    private void onSplashClick(View view) {
        if (view == splashView) {
            // Navigates only when the first ad has jump info, which is passed to the main screen
            // as jumpInfo; disposing first stops the timers from navigating as well.
            if (adsInfos != null && !adsInfos.isEmpty() && !TextUtils.isEmpty(adsInfos.get(0).getJumpinfo())) {
                disposables.dispose();
                buildRoute("/ixrelor/main")
                        .withString("jumpInfo", adsInfos.get(0).getJumpinfo())
                        .navigation(this, navigationCallback);
                finish();
            }
        } else if (view == jumpOut) {
            // Set before leaving so the onViewReady timer's onComplete skips its own navigation.
            jumpedOut = true;
            getLastPrice();
        }
    }

    /**
     * Null until showAds receives a non-empty list; null or empty input keeps the previous value.
     */
    private List<GlobalAdsInfo> adsInfos;

    @Override
    public void showAds(List<GlobalAdsInfo> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        adsInfos = ads;
        // Only the first ad is displayed, and the skip button becomes visible only when ads exist.
        ImageLoaderUtil.load(ads.get(0).getImages(), splashView);
        jumpOut.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        // Duration depends on whether ads were set by this point: 3 ticks complete after about two
        // seconds, 1 tick completes almost at once.
        RxSchedulers.ioToMain(Observable.intervalRange(0, adsInfos == null ? 1 : 3, 0, 1, TimeUnit.SECONDS))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (!jumpedOut) {
                            getLastPrice();
                        }
                    }
                });
    }

    /**
     * Goes to the guide screen when isShowGuide is set and to the main screen otherwise, then
     * finishes so back does not return here.
     */
    private void getLastPrice() {
        AppSettings settings = AppSettings.getInstance();
        if (!settings.isShowGuide()) {
            buildRoute("/ixrelor/main").navigation(this, navigationCallback);
        } else {
            buildRoute("/ixrelor/guide").navigation(this, navigationCallback);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            // dispose stops any running timer before the container is emptied and dropped.
            disposables.dispose();
            disposables.clear();
            disposables = null;
        }
        super.onDestroy();
    }
}
