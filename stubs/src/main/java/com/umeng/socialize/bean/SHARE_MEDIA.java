/*
 * Stand-in for the Umeng share SDK enum of the same name. This is not the vendor's code: it was
 * written from the app's own calls and lists only the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE,
    SINA
}
