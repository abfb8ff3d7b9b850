package com.ixrelor.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrelor.base.AppContext;

/**
 * Key/value store shared by the modules (chart, trade and demo-trade settings), kept in one
 * SharedPreferences file of the application context.
 */
public class PrefsManager {
    /**
     * One key namespace for all modules: the same key from two modules overwrites the other's
     * value.
     */
    public static final String PREFS_NAME = "ixrelor_prefs";
    private static volatile PrefsManager instance;

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on every call, so a new application context (e.g. a restarted process) is used
     * at once; Android caches the file itself.
     */
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // apply() updates memory at once and disk later; a read right after sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key holds another type; defValue
        // only covers a missing key.
        return prefs().getInt(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        // defValue is returned only when the key is absent.
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }
}
