/*
 * Holds one shared WeChat pay entry point: callers set a TencentCall and then send a prepared
 * PayReq through the WeChat open SDK. Only a null request is answered here, with
 * onRequestResult(false); otherwise the callback is kept and exposed through getCallback.
 */
package com.brivirix.party.tencent.pay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivirix.party.tencent.TencentCall;

/**
 * @描述 微信支付管理
 * @内容 【微信支付管理】
 */
public class PayManager {

    public static PayManager instance;

    private TencentCall callback;

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 回调
     */
    public PayManager setCallback(@NonNull TencentCall callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 获取回调
     */
    public TencentCall getCallback() {
        return callback;
    }

    /**
     * 调起微信支付
     */
    public void sendPayRequest(Context context, PayReq weixin) {

        // The callback must already be set, because a null request is reported through it
        // synchronously before returning.
        if (weixin == null) {
            callback.onRequestResult(false);
            return;
        }

        // Creates the WeChat API with the app id carried in the request itself, then hands the
        // request to it.
        WXAPIFactory.createWXAPI(context, weixin.appId).sendReq(weixin);
    }
}
