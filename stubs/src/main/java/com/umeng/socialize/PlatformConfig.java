/*
 * Stand-in for the Umeng share SDK class of the same name. This is not the vendor's code: it was
 * written from the app's own calls, keeps only the members the app uses, and does no network work.
 * The platform keys are accepted and ignored.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
