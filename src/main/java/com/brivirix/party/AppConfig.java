/*
 * Holds the package's compile-time constants: release and debug flags, an invalid-id sentinel, the
 * social-platform keys that UmengManager registers with PlatformConfig, the Umeng app key passed
 * to UMConfigure, the Bugly app id read by ThirdPartySdk.init, and a retry limit. All are static
 * final primitives or Strings, so the compiler inlines them into callers, and changing one needs
 * every user recompiled.
 */
package com.brivirix.party;

/**
 * 应用默认配置参数、隐私参数
 */
public final class AppConfig {

    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.brivirix.party";

    /**
     * 编译类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 是否是调试版本。true:调试版; false:发布版.
     */
    public static final boolean DEBUG = false;

    /**
     * 默认渠道来源(没有获取到该渠道号的默认值,或者该渠道号获取出错时的默认值）
     */
    public static final String DEFAULT_CHANNEL = "";

    /**
     * 无效ID
     */
    public static final int INVALID_ID = -1;

    /**
     * 默认值
     */
    public static final String DEFAULT_VALUE = "";

    // 微博sso认证所需参数
    public final static String WEIBO_APP_KEY = "null";

    /**
     * UmengManager's constructor passes this to PlatformConfig.setSinaWeibo together with the key
     * and redirect URL.
     */
    public final static String WEIBO_APP_SECRET = "null";

    public final static String WEIBO_REDIRECT_URL = "null";

    // 微信开放平台应用的ID&秘钥
    public final static String WEIXIN_APP_ID = "null";

    public final static String WEIXIN_APP_SECRET = "null";

    // 腾讯QQ中应用的ID&秘钥
    public final static String QQ_APP_ID = "null";

    public final static String QQ_APP_KEY = "null";

    // Umeng AppKey
    public final static String UMENG_APP_KEY = "null";

    // 极光推送AppKey
    public final static String JPUSH_KEY = "null";

    // 保留字段的AppKey
    public final static String OTHER_KEY_P = "null";

    // BuglyAppID
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";


    // 最大重试次数
    public static final int RETRY_COUNT = 5;

}
