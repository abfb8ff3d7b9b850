/*
 * Keeps one shared instance that holds the Application and an HQService for the quote module. init
 * stores the application, passes it to AppHolder and registers a ForegroundMonitor for activity
 * lifecycle callbacks. getService returns null until setService is called.
 */
package com.ixrelor.hq;

import android.app.Application;

import cn.ixrelor.quote.AppHolder;
import com.ixrelor.base.net.socket.ForegroundMonitor;
import com.ixrelor.hq.service.HQService;

/**
 * 行情模块管理类
 * <pre>
 * 负责行情模块的初始化
 * </pre>
 */

public class HqManager {
    private static HqManager instance;
    private Application application;
    private HQService service;

    /**
     * The instance is created on first call; the second null check inside the lock stops a thread
     * that waited on the lock from building another one.
     */
    public static HqManager getInstance() {
        if (instance == null) {
            synchronized (HqManager.class) {
                if (instance == null) {
                    instance = new HqManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        AppHolder.getInstance().setApplication(application);

        //初始化行情App切换状态监听器
        application.registerActivityLifecycleCallbacks(new ForegroundMonitor());
    }


    public void setService(HQService service){
        this.service =service;
    }

    public HQService getService() {
        return service;
    }
}
