/*
 * Static helpers used around requests and pages. toParams reflects a request bean into a sorted
 * map, and getRequestParams URL-encodes that map into a query string; toJson serializes an object
 * with fastjson. The rest checks whether an app is installed, passes click throttling on to
 * ClickUtils, and reads the agreement flags from PrefsManager.
 */
package com.ixrelor.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixrelor.base.prefs.PrefsManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数转换、应用安装检测、防重复点击与协议勾选状态
 */
public class ApkUtils {

    /**
     * 协议勾选的两个标记，与 TradePrefs.complianceLetterKey / complianceLetterAltKey 是同一份存储：
     * 首页协议弹窗的勾选框和交易登录页的勾选框都会同时写这两个值。
     */
    private static final String AGREEMENT_KEY = "compliance_commitment_letter";
    private static final String AGREEMENT_ALT_KEY = "compliance_commitment_letter——1";

    /**
     * 把请求 bean 的字段（含父类字段，如 BaseRequest 的 api_token/channel/version/device_id）转成
     * 参数表，键为字段名；值为 null 的字段、static 与 transient 字段不放入。子类字段与父类同名时以
     * 子类为准。键按字母序排列。
     */
    public static Map<String, Object> toParams(Object request) {
        // A TreeMap keeps the keys sorted, which fixes the order of the query string built from
        // this map.
        Map<String, Object> params = new TreeMap<>();
        if (request == null) {
            return params;
        }
        // The walk starts at the runtime class and climbs the superclasses, stopping before
        // Object.
        for (Class<?> cls = request.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Because subclasses are visited first, a name that is already present skips the
                // parent field. A null subclass field is never added, though, so a non-null parent
                // field with the same name is used in that case.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || params.containsKey(field.getName())) {
                    continue;
                }
                try {
                    // setAccessible is needed to read private fields; if a read still fails, the
                    // exception is printed and only that field is skipped.
                    field.setAccessible(true);
                    Object value = field.get(request);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * toParams 的结果拼成 "k=v&k=v"（值做 UTF-8 URL 编码），用于追加到 H5 地址后面
     */
    public static String getRequestParams(Object request) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : toParams(request).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Keys are added as they are and values are encoded; for example, name="a b" and
            // page=2 give "name=a+b&page=2", since URLEncoder writes a space as "+".
            builder.append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If the charset cannot be found, the value is added unencoded.
            return value;
        }
    }

    /**
     * fastjson 序列化（null 字段不输出）
     */
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which is
            // mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 防重复点击，见 ClickUtils.canClick（共用同一个计时）
     */
    public static boolean canClick() {
        return ClickUtils.canClick();
    }

    /**
     * 用户是否已勾选同意协议（两个勾选标记都为 true）。默认未勾选，须先在协议弹窗或交易登录页勾选。
     */
    public static boolean isAgreementChecked() {
        PrefsManager prefs = PrefsManager.getInstance();
        // If either flag is false or has not been stored, the agreement counts as not checked.
        return prefs.getBoolean(AGREEMENT_KEY, false) && prefs.getBoolean(AGREEMENT_ALT_KEY, false);
    }
}
