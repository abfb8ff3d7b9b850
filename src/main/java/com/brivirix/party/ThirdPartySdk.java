/*
 * Starts the third-party SDKs in a fixed sequence and reports the outcome through an InitCallback:
 * Bugly crash reporting and upgrades, JPush, the X5 web core, Umeng, then ARouter. The single
 * instance keeps that callback, and its upgradeListener forwards X5 core and view readiness to it
 * as onUpgradeStart and onUpgradeFinish whenever X5Manager invokes them. The first exception in
 * the sequence stops it, reports an error and skips the success call. monitorWebView separately
 * hooks an X5 WebView into Bugly's JavaScript monitor.
 */
package com.brivirix.party;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;
import com.tencent.smtt.sdk.WebView;
import com.brivirix.party.rom.RomUtils;
import com.brivirix.party.tencent.TencentCall;
import com.brivirix.party.tencent.x5.X5Manager;
import com.brivirix.party.umeng.UmengManager;

/**
 * @ClassName: ThirdPartySdk
 * @Description: 第三方SDK工具类
 */
public class ThirdPartySdk {

    /**
     * Shared singleton, created lazily by getInstance.
     */
    private static ThirdPartySdk instance;

    /**
     * Kept across calls: a null callback passed to init leaves the previous one in place, so later
     * upgrade events still reach it.
     */
    private InitCallback initCallback;

    /**
     * Handed to X5Manager.initX5; it only forwards events and does nothing while no callback is
     * set.
     */
    private TencentCall upgradeListener = new TencentCall() {
        @Override
        public void onCoreInitFinished() {
            if(initCallback != null){
                initCallback.onUpgradeStart();
            }
        }

        @Override
        public void onViewInitFinished(boolean result) {
            if(initCallback != null){
                initCallback.onUpgradeFinish(result);
            }
        }
    };

    /**
     * Double-checked creation: the inner null test stops two threads that both passed the outer
     * test from building two instances.
     */
    public static ThirdPartySdk getInstance() {
        if (instance == null) {
            synchronized (ThirdPartySdk.class) {
                if (instance == null) {
                    instance = new ThirdPartySdk();
                }
            }
        }
        return instance;
    }

    /**
     * 配置第三方SDK
     */
    public void init(Application application, InitCallback callback, String channel, boolean isDeBug){

        if(callback != null){
            initCallback = callback;
        }

        try {
            Beta.autoInit = false; // 是否自动初始化
            Beta.autoCheckUpgrade = true; // 是否允许自动检查更新
            Bugly.setAppChannel(application, channel); // 设置渠道
            // isDeBug goes to Bugly here and also drives the development-device flag, JPush debug
            // mode and ARouter logging below.
            Bugly.init(application, AppConfig.BUGLY_APP_ID, isDeBug); // 初始化自动更新
            CrashReport.setIsDevelopmentDevice(application, isDeBug); // 是否开发设备

            // The ROM name is only printed to standard output; nothing else here uses it.
            String OSType = RomUtils.getRomName();
            System.out.println("OSType: " + OSType);

            // 初始化极光推送
            JPushInterface.setDebugMode(isDeBug);
            JPushInterface.init(application);

            // upgradeListener is the bridge through which X5 readiness reaches initCallback.
            X5Manager.initX5(application, upgradeListener);

            // 初始化友盟统计分析工具，友盟移动统计配置
            UmengManager.getInstance().init(application);

            // ARouter logging and debug mode are switched on before ARouter.init, and only in
            // debug builds.
            if (isDeBug) { // 调试模式
                com.alibaba.android.arouter.launcher.ARouter.openLog();
                com.alibaba.android.arouter.launcher.ARouter.openDebug();
            }
            com.alibaba.android.arouter.launcher.ARouter.init(application);

        }catch (Exception e){
            if(callback != null){
                callback.onInitError("Third Party init error");
            }
            e.printStackTrace();
            // Returning here keeps onInitSuccess from firing after an error; steps after the
            // failing one never run.
            return;
        }
        if(initCallback != null){
            initCallback.onInitSuccess("Third Party init success");
        }
    }

    /**
     * 检查升级
     */
    public void checkUpgrade() {
        // Manual check, separate from the automatic check enabled in init.
        Beta.checkUpgrade(); // 手动检查app最新版本
    }

    /**
     * 检查WebView是否有异常
     */
    public void monitorWebView(final WebView webView, boolean debug) {
        // A null view registers nothing with the monitor.
        if (webView == null) return;
        // Adapts the X5 WebView to Bugly's WebViewInterface so Bugly can read its URL, load pages
        // and add its JavaScript interface; debug is passed through.
        CrashReport.setJavascriptMonitor(new CrashReport.WebViewInterface() {
            @Override
            public String getUrl() {
                return webView.getUrl();
            }

            @Override
            public void setJavaScriptEnabled(boolean enable) {
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enable);
            }

            @Override
            public void loadUrl(String url) {
                // Null or empty URLs are ignored rather than loaded.
                if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
            }

            @Override
            public void addJavascriptInterface(H5JavaScriptInterface api, String name) {
                webView.addJavascriptInterface(api, name);
            }

            @Override
            public CharSequence getContentDescription() {
                return webView.getContentDescription();
            }
        }, debug);

    }

}
