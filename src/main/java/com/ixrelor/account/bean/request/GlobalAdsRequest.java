/*
 * Asks for one ad slot, named by evkey. The no-argument constructor leaves evkey null.
 */
package com.ixrelor.account.bean.request;

/**
 * 广告位请求（/ads/getad），evkey 为广告位，如 app_startup_page、app_optional_top、app_find
 */
public class GlobalAdsRequest extends UserRequest {
    public String evkey;

    public GlobalAdsRequest() {
    }

    public GlobalAdsRequest(String evkey) {
        this.evkey = evkey;
    }
}
