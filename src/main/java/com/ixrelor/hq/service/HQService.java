/*
 * Android Service whose bind and unbind callbacks only write an error-level log entry tagged with
 * TAG. It also declares an inner Binder type whose getService hands back the enclosing service
 * instance.
 */
package com.ixrelor.hq.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ixrelor.base.utils.LogUtils;

public class HQService extends Service {
    public static final String TAG = "HQService";

    private Runnable task = () -> doNothing();

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logError(TAG, TAG + " onBind");
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.logError(TAG, TAG + " onUnbind");
        // Passes through the base result, which decides whether onRebind follows a later bind.
        return super.onUnbind(intent);
    }

    private static void doNothing() {
        return;
    }

    public class LocalBinder extends Binder {
        public HQService getService() {
            return HQService.this;
        }
    }
}
