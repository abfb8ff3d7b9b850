package com.ixrelor.base.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 请求参数编码
 */
public class CryptoUtils {

    /**
     * qdata encoding: URL-safe Base64 (no line breaks) of the UTF-8 JSON; the server decodes it
     * the same way.
     */
    public static String encryptUrl(String json) {
        if (json == null) {
            return "";
        }
        // URL_SAFE uses '-' and '_' instead of '+' and '/'; '=' padding is still included. Null
        // input returns an empty string.
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
