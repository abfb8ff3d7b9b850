/*
 * Counts started activities across the app. The first start after none reconnects the quote
 * socket, and dropping to none disconnects it unless the stopping activity is only being
 * recreated.
 */
package com.ixrelor.base.net.socket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 前后台监听：没有可见Activity时断开行情连接，回到前台时重连（注册于HqManager.init）
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop. Lifecycle callbacks arrive on the main
     * thread, so no lock is used.
     */
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the change from 0 to 1 matters. reconnect does nothing when nothing was ever
        // subscribed, so an app that never subscribed opens no socket.
        if (startedCount == 1) {
            SocketManager.getInstance().reconnect();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop without a matching start, from an activity started before
        // registration, from making the count negative.
        if (startedCount > 0) {
            startedCount--;
        }
        // A rotation stops and restarts the activity at once; keep the connection through it.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            SocketManager.getInstance().disconnect();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
