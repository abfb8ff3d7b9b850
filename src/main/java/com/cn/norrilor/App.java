package com.cn.norrilor;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.account.UserManager;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.hq.HqApiUrls;
import com.ixrelor.hq.HqManager;
import com.ixrelor.hq.dao.DaoManager;

/**
 * 应用入口：启动基础库（Retrofit、第三方SDK、ARouter），再读出缓存的登录用户。
 */
public class App extends Application {

    /**
     * 渠道：写进设置（AppSettings）并随每个请求上报（BaseRequest.channel）
     */
    public static final String CHANNEL = "official";

    /**
     * Runs once per process on the main thread before any activity, so all work here delays the
     * first screen.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // 调试模式只由清单的 android:debuggable 打开
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Channel and version are set on AppContext before its init call, which takes the channel
        // again as an argument.
        AppContext appContext = AppContext.getInstance();
        appContext.setChannel(CHANNEL);
        // versionName of this app's own package. If the lookup throws, the version stays unset and
        // startup goes on.
        try {
            appContext.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // x5Enabled 在 ThirdPartySdk 里是各 SDK 的调试开关（Bugly/JPush 调试、ARouter openDebug，
        // 调试模式的 ARouter 不用路由表缓存），所以关着
        appContext.init(this, debug, CHANNEL, false);
        // 主页的第三个标签随它：调试包为交易，正式包为发现
        AppConfig.debugMode = debug;
        // ThirdPartySdk 把 ARouter.init 放在同一个 try 的最后，前面的 SDK 抛异常就跳过了它；
        // 已初始化过时这里什么也不做
        ARouter.init(this);
        // 读出缓存的用户并设置 token，启动页的第一批请求就带上它
        UserManager.getInstance();
        // 行情：图表设置的 AppHolder 与前后台监听（行情推送随之断开、重连）
        HqManager.getInstance().init(this);
        // 行情 H5 页（品种详情）的域名：随包配置的 quote 地址
        HqApiUrls.setHost(ApiConfig.getSetting("quote"));
        // 行情本地库（自选、搜索历史、最近浏览），要在 AppContext.init 之后
        DaoManager.init();
    }
}
