/*
 * Holds process-wide state for the base library: a static application Context, debug and X5 flags,
 * and per-instance session strings and view listeners reached through the getInstance singleton.
 * init must run first, because getContext and the Resources, DisplayMetrics and WindowManager
 * helpers all go through the static context and throw until it is set. init also saves a non-empty
 * channel to AppSettings, sets up Retrofit through ApiConfig and then starts ThirdPartySdk, whose
 * lifecycle events arrive at the logging callback held here.
 */
package com.ixrelor.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.brivirix.party.InitCallback;
import com.brivirix.party.ThirdPartySdk;
import com.ixrelor.base.listener.BaseView;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseApp对外公开接口
 */
public class AppContext {
    /**
     * Static, so getContext works without the instance; it stores the application context, not the
     * Application object passed to init.
     */
    public static Context appContext;
    private static AppContext instance = null;
    /**
     * Also used as the lock object in getInstance.
     */
    public static final String TAG = "c";

    private static boolean debugMode = false;
    private static boolean x5Enabled = false;
    private List<BaseView> listeners;

    private String channel = "";//当前app渠道
    private String version = "";//当前app本地版本号
    private String deviceId = "";//设备ID
    private String token = "";
    private String tradeToken = "";//交易token

    /**
     * init does not set this; only setReady changes it.
     */
    private boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * 初始化基础库，需传入Application
     */
    public void init(Application application, boolean debugMode, String channel, boolean x5Enabled) {
        // Set first, so getContext stops throwing for the rest of init and everything after it.
        appContext = application.getApplicationContext();
        // A null or empty channel leaves the stored AppSettings channel as it is; the instance
        // field channel is not touched here.
        if (!TextUtils.isEmpty(channel)){
            AppSettings.getInstance().setChannel(channel);
        }
        AppContext.debugMode = debugMode;
        AppContext.x5Enabled = x5Enabled;
        ApiConfig.initRetrofit();
        // Passes the raw channel even when it is empty, along with the X5 flag just stored.
        // initCallback is already non-null here because field initializers run during
        // construction.
        ThirdPartySdk.getInstance().init(application, initCallback, channel, AppContext.x5Enabled);
    }

    public void release() {
        ThirdPartySdk.getInstance().checkUpgrade();
    }

    public static Context getContext() {
        // Throws instead of returning null, so a call made before init fails at once.
        if (appContext == null) {
            throw new NullPointerException("LibBase context is Null");
        }
        return appContext;
    }

    public WindowManager getWindowManager(String windows_service) {
        return (WindowManager) getContext().getSystemService(windows_service);
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean isX5Enabled() {
        return x5Enabled;
    }

    public static AppContext getInstance() {
        if (instance == null) {
            // Locks on the TAG string constant. The second null check stops two threads that both
            // passed the first check from each creating an instance.
            synchronized (TAG) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    /**
     * Null is ignored. Duplicates are allowed, so the same view can be registered twice.
     */
    public void addListener(BaseView listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(BaseView listener) {
        if (listeners == null || listener == null) {
            return;
        }
        // Removes one occurrence per call, so a listener added twice is still registered once
        // after one removal.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public List<BaseView> getListeners() {
        // With no listeners this returns a fresh empty list, so adding to the result does not
        // register anything; otherwise it returns the live list.
        if (listeners == null) {
            return new ArrayList<>();
        } else {
            return listeners;
        }
    }

    //初始化X5监听
    private InitCallback initCallback = new InitCallback() {
        @Override
        public void onInitError(String message) {
            LogUtils.logError(TAG, message);
        }

        @Override
        public void onInitSuccess(String message) {
            LogUtils.logError(TAG, message);
        }

        @Override
        public void onUpgradeStart() {
            LogUtils.logError(TAG, "X5 TBS init onCoreInitFinished");
        }

        @Override
        public void onUpgradeFinish(boolean isInSdcardCore) {
            LogUtils.logError(TAG, "X5 TBS init onViewInitFinished: " + isInSdcardCore);
        }

    };
}
