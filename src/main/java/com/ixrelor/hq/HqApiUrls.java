package com.ixrelor.hq;

import com.ixrelor.base.AppContext;

/**
 * 行情模块API路径
 */

public class HqApiUrls {

    /**
     * 域名
     */
    public static String host;
    public static String varietyDetailsPath = "/html/futu/h5/varietyDetails.html";

    /**
     * 获取BaseUrl
     *
     * @return BaseUrl
     */
    public static String getBaseUrl() {
        // The base URL depends only on the debug flag; the host set through setHost is not used
        // when building it.
        if(AppContext.isDebug()) {
            return "http://quote-test.example";
        }
        return "https://quote-api.example";

    }

    /**
     * 设置域名
     *
     * @param host 域名
     */
    public static void setHost(String host) {
        HqApiUrls.host = host;
    }

    /**
     * 获取品种详情页地址
     *
     * @return 品种详情页地址
     */
    public static String getVarietyDetailsUrl() {
        // Example: in a release build this yields the release base followed by
        // "/html/futu/h5/varietyDetails.html".
        return getBaseUrl() + varietyDetailsPath;
    }
}
