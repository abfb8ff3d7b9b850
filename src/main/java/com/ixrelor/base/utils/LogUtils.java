package com.ixrelor.base.utils;

import android.util.Log;

import com.ixrelor.base.AppContext;

/**
 * 日志工具：只在调试模式（AppContext.isDebug()）下输出。A null tag is logged as "<null>" and a
 * null message as "null".
 */
public class LogUtils {

    public static void logError(String tag, String msg) {
        // The debug check comes first, so release builds never call Log.
        if (AppContext.isDebug()) {
            Log.e(tag == null ? "<null>" : tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        if (AppContext.isDebug()) {
            Log.i(tag == null ? "<null>" : tag, String.valueOf(msg));
        }
    }
}
