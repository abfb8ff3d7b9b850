package com.ixrelor.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrelor.base.AppContext;

/**
 * App-wide settings: channel, push token, whether the guide is still to be shown, and the
 * remembered text size / playback speed.
 */
public class AppSettings {
    /**
     * File name of the stored settings; renaming it starts from empty values.
     */
    public static final String PREFS_NAME = "ixrelor_app_settings";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_PUSH_TYPE = "push_type";
    private static final String KEY_SHOW_GUIDE = "show_guide";
    private static final String KEY_TEXT_SIZE = "text_size_remember";
    /**
     * 默认倍数 "1.0"
     */
    public static final String DEFAULT_TEXT_SIZE = "1.0";

    private static volatile AppSettings instance;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setChannel(String channel) {
        // apply() updates memory at once and disk later, so a following get already sees the
        // value.
        prefs().edit().putString(KEY_CHANNEL, channel).apply();
    }

    public String getChannel() {
        // Empty string, not null, when never set.
        return prefs().getString(KEY_CHANNEL, "");
    }

    /**
     * 保存推送token, type是推送通道 (JPush gives "other")
     */
    public void savePushToken(String token, String type) {
        // One apply writes both, so token and type are stored together.
        prefs().edit().putString(KEY_PUSH_TOKEN, token).putString(KEY_PUSH_TYPE, type).apply();
    }

    public String getPushToken() {
        return prefs().getString(KEY_PUSH_TOKEN, "");
    }

    /**
     * true until the guide has been seen, so a first launch shows it.
     */
    public boolean isShowGuide() {
        // Defaults to true, so the guide shows until setShowGuide(false).
        return prefs().getBoolean(KEY_SHOW_GUIDE, true);
    }

    public void setShowGuide(boolean showGuide) {
        prefs().edit().putBoolean(KEY_SHOW_GUIDE, showGuide).apply();
    }

    /**
     * Never null: "1.0" when nothing (or null) was stored.
     */
    public String getTextSizeRemember() {
        String value = prefs().getString(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
        // Keeps the never-null promise even if the store hands back null.
        return value == null ? DEFAULT_TEXT_SIZE : value;
    }

    public void setTextSizeRemember(String textSize) {
        prefs().edit().putString(KEY_TEXT_SIZE, textSize).apply();
    }
}
