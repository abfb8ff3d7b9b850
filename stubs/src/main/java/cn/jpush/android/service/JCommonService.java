/*
 * Stand-in for the JPush (push service) SDK class of the same name. This is not the vendor's code:
 * it was written from the app's own calls (the app only subclasses it) and does no network work.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain service that does nothing and cannot be bound.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
