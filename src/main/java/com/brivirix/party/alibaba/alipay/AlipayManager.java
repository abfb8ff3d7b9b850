/*
 * Runs an Alipay payment off the main thread and reports the outcome to a PayCallback. pay starts
 * a worker thread that blocks in PayTask.payV2, stores the result map and posts it as a message to
 * a Handler, whose handleMessage wraps it in PayResult and calls onPaySuccess for status 9000 and
 * onPayFailure for any other status. setCallback must come before pay, because the handler uses
 * whatever callback is set when the message arrives.
 */
package com.brivirix.party.alibaba.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brivirix.party.alibaba.PayCallback;

import java.util.Map;

/**
 * Android 客户端支付
 */

public class AlipayManager {

    /**
     * Message code that marks a payment result; the handler ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String EMPTY_TAG = "";
    private static AlipayManager instance;
    private Map<String, String> payResult;
    private PayCallback payCallback;

    public static AlipayManager getInstance() {
        if (instance == null) {
            synchronized (AlipayManager.class) {
                if (instance == null) {
                    instance = new AlipayManager();
                }
            }
        }
        return instance;
    }

    public AlipayManager setCallback(PayCallback callback){
        this.payCallback = callback;
        return this;
    }

    /**
     * 发送支付宝请求
     */
    public synchronized void pay(final Activity activity, final String orderInfo) {
        // payV2 blocks, so it runs on a new thread; synchronized covers only starting that thread,
        // not the payment itself.
        new Thread(() -> doPay(activity, orderInfo)).start();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payCallback.onPaySuccess(resultStatus);
                    } else {
                        payCallback.onPayFailure(resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void doPay(final Activity activity, final String orderInfo) {
        PayTask alipay = new PayTask(activity);
        payResult = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = payResult;
        handler.sendMessage(msg);
    }

}
