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
        // 启动时设入的配置域名（server.properties 的 quote）优先，没有时按调试开关取固定地址
        if (host != null && !host.isEmpty()) {
            return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        }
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
        // Example: the configured base followed by "/html/futu/h5/varietyDetails.html".
        return getBaseUrl() + varietyDetailsPath;
    }
}
