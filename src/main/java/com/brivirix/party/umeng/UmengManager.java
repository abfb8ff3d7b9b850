/*
 * Configures Umeng. The constructor, run once through getInstance, registers the Weibo, WeChat and
 * QQ credentials from AppConfig with PlatformConfig. init then stores the Application, switches
 * page collection to automatic, initialises UMConfigure for phones with channel "umeng", and turns
 * on logging and process events.
 */
package com.brivirix.party.umeng;

import android.app.Application;

import com.brivirix.party.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟
 */

public class UmengManager {

    /**
     * Static, so the last Application passed to init can be read without the instance.
     */
    public static Application application;

    private static UmengManager instance;

    public UmengManager() {
        PlatformConfig.setSinaWeibo(AppConfig.WEIBO_APP_KEY, AppConfig.WEIBO_APP_SECRET, AppConfig.WEIBO_REDIRECT_URL);
        PlatformConfig.setWeixin(AppConfig.WEIXIN_APP_ID, AppConfig.WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(AppConfig.QQ_APP_ID, AppConfig.QQ_APP_KEY);
    }

    public static UmengManager getInstance() {
        if (instance == null) {
            synchronized (UmengManager.class) {
                if (instance == null) {
                    instance = new UmengManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;

        // 自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 友盟统计分析初始化
        UMConfigure.init(application, AppConfig.UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        // 打开友盟日志
        UMConfigure.setLogEnabled(true);

        UMConfigure.setProcessEvent(true);
    }

}
