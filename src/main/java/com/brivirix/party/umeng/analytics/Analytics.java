/*
 * Static helpers that forward Activity lifecycle, page start and end, and custom events to Umeng's
 * MobclickAgent. Event helpers build an attribute map whose "UID" key holds the given string and
 * pass it to onEventObject. trackAdvClick reuses that map for the ad title and adds the type and
 * target URL before sending click_adv.
 */
package com.brivirix.party.umeng.analytics;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于友盟做的。
 * Analytics（统计分析）模块
 * 1. 生命周期回调
 * 统计时长
 * 2. 按页面统计PV (page view), 即，打开应用的页面和次数
 * 3. 自定义事件
 */

public class Analytics {

    public static void onResume(Activity activity) {

        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {

        MobclickAgent.onPause(activity);
    }

    public static void onPageStart(String pageName) {

        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 采集事件
     */
    public static void trackEventWithParams(Context context, String eventId, Map<String, Object> attrsMap) {
        MobclickAgent.onEventObject(context, eventId, attrsMap);
    }

    /**
     * 统计事件
     */
    public static void trackEventValue(Context context, String eventId, String value) {
        Map<String, Object> attrsMap = buildParams(value);
        trackEventWithParams(context, eventId, attrsMap);
    }

    /**
     * Create a map for event by uid for client analyst
     */
    public static Map<String, Object> buildParams(String uid) {
        Map<String, Object> attrsMap = new HashMap<>();
        attrsMap.put("UID", uid);
        return attrsMap;
    }


    /**
     * 点击广告图
     */
    public static void trackAdvClick(Context context, String type, String url, String title) {
        // The title, not a user id, goes under UID; for example title "Spring", type "banner" and
        // url u send {UID=Spring, ADV_TYPE=banner, JUMP_URL=u}.
        Map<String, Object> attrsMap = buildParams(title);
        attrsMap.put("ADV_TYPE", type);
        attrsMap.put("JUMP_URL", url);
        trackEventWithParams(context, AnalyticsEvents.EVENT_CLICK_ADV, attrsMap);
    }

}
