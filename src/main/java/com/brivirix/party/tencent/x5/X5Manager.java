/*
 * Starts Tencent's X5 web engine and relays its two pre-init events to the given TencentCall.
 */
package com.brivirix.party.tencent.x5;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.brivirix.party.tencent.TencentCall;

/**
 * @描述 X5管理
 * @内容 【X5管理】
 */
public class X5Manager {

    /**
     * 初始化x5
     */
    public static void initX5(Context context, TencentCall callback) {
        // Both arguments are checked up front, so a null one fails with NullPointerException
        // before QbSdk initialisation starts.
        if (context == null || callback == null) {
            throw new NullPointerException("X5Tbs Class init(Context, TencentCall) Context or TencentCall is null");
        }
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                callback.onCoreInitFinished();
            }

            @Override
            public void onViewInitFinished(boolean b) {
                callback.onViewInitFinished(b);
            }
        });
    }
}
