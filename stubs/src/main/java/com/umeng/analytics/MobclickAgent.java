/*
 * Stand-in for the Umeng analytics SDK class of the same name. This is not the vendor's code: it
 * was written from the app's own calls, keeps only the members the app uses, and does no network
 * work. Every call is a no-op; no event is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /**
     * How pages are collected; the app only uses AUTO.
     */
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attrs) {
    }
}
