/*
 * Static helpers read and write account data in the shared preferences from PrefsManager. Beans go
 * through one generic read and write pair that converts them to and from JSON, while the
 * agreement-shown flag is stored as a plain boolean.
 */
package com.ixrelor.account.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixrelor.account.bean.AgreementBean;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.base.prefs.PrefsManager;

/**
 * 账户数据的本地存储（PrefsManager 的 SharedPreferences）：登录用户和协议地址存为 fastjson 的 JSON 文本，
 * 另有首页协议弹窗是否已确认的标记。
 */
public class AccountCache {
    /**
     * Changing these key strings orphans values already stored under the old ones.
     */
    private static final String KEY_USER = "account_user";
    private static final String KEY_AGREEMENT = "account_agreement";
    private static final String KEY_AGREEMENT_SHOWN = "account_agreement_shown";

    /**
     * 保存的用户；没有或无法解析时为 null
     */
    public static UserBean loadUser() {
        return read(KEY_USER, UserBean.class);
    }

    /**
     * null 清除保存的用户（退出登录）
     */
    public static void saveUser(UserBean user) {
        write(KEY_USER, user);
    }

    public static AgreementBean loadAgreement() {
        return read(KEY_AGREEMENT, AgreementBean.class);
    }

    public static void saveAgreement(AgreementBean agreement) {
        write(KEY_AGREEMENT, agreement);
    }

    /**
     * 首页协议弹窗是否已确认，默认 false（每次启动都弹，直到确认）
     */
    public static boolean isAgreementShown() {
        return PrefsManager.getInstance().getBoolean(KEY_AGREEMENT_SHOWN, false);
    }

    public static void saveAgreementShown(boolean shown) {
        PrefsManager.getInstance().putBoolean(KEY_AGREEMENT_SHOWN, shown);
    }

    private static <T> T read(String key, Class<T> clazz) {
        String json = PrefsManager.getInstance().getString(key, null);
        // A missing or empty string means nothing is saved, so null comes back without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serialization follows fastjson's accessor-based naming, so the stored keys track each bean's
     * getters.
     */
    private static void write(String key, Object bean) {
        PrefsManager.getInstance().putString(key, bean == null ? null : JSON.toJSONString(bean));
    }
}
