/*
 * Stand-in for the Alipay (billing service) SDK class of the same name. This is not the vendor's
 * code: it was written from the app's own calls, keeps only the members the app uses, and does no
 * network work. No payment is ever made: every request is answered as not paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Status the app reads as "user cancelled / not paid".
     */
    private static final String STATUS_NOT_PAID = "6001";

    /**
     * Unused here; the real PayTask shows its payment screen from this activity.
     */
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once, without showing anything, a new map with resultStatus "6001", an empty
     * result and a short memo. The order is not sent anywhere.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "payment service not available; order not paid");
        return result;
    }
}
