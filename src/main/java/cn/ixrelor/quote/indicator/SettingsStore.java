/*
 * Wraps the one SharedPreferences file named by SettingKeys.PREFS_NAME behind int and string
 * getters and setters. Callers use the lazily created shared instance, and each put writes to
 * storage before it returns.
 */
package cn.ixrelor.quote.indicator;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ixrelor.quote.AppHolder;

public class SettingsStore {
    private static SettingsStore instance;
    private final SharedPreferences preferences;

    public SettingsStore() {
        preferences = AppHolder.getInstance().getContext().getSharedPreferences(SettingKeys.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance() {
        if (instance == null)
            synchronized (SettingsStore.class) {
                // Checked again under the lock so that two threads that both saw null create only
                // one store.
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        return instance;
    }

    public void putInt(String key, int value) {
        // commit writes synchronously, so the call blocks the calling thread until the disk write
        // ends. Its success flag is dropped.
        preferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when nothing is stored under key.
        return preferences.getString(key, defaultValue);
    }
}
