package com.ixrelor.base.utils;

import android.os.SystemClock;

/**
 * 防重复点击：距上一次被放行的点击不足 MIN_CLICK_INTERVAL 毫秒的点击会被拒绝。
 * 所有页面共用同一个计时（SystemClock.elapsedRealtime）。
 */
public class ClickUtils {

    public static final long MIN_CLICK_INTERVAL = 500;

    /**
     * -1 means no click was allowed yet, so the first tap always passes.
     */
    private static long lastClickTime = -1;

    /**
     * @return true 可以响应本次点击（并记下时间）；false 点击过快，应忽略
     */
    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected taps do not move the timer: taps at 0, 300 and 600 ms give pass, reject, pass.
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
