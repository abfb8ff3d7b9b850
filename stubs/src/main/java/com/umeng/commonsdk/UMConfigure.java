/*
 * Stand-in for the Umeng common (analytics) SDK class of the same name. This is not the vendor's
 * code: it was written from the app's own calls, keeps only the members the app uses, and does no
 * network work. Every call is a no-op.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    /**
     * Device type passed to init for phones.
     */
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
