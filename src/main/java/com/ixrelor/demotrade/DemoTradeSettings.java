/*
 * Reads and writes two demo-trade preferences through PrefsManager under fixed keys. The selected
 * margin id reads back as -1 when it was never saved. The eye-visibility flag defaults to true.
 * Renaming either key leaves values already saved under the old key unread.
 */
package com.ixrelor.demotrade;

import com.ixrelor.base.prefs.PrefsManager;

public class DemoTradeSettings {

    static String marginIdKey = "demotrade_select_margin_id";
    static String eyeVisibleKey = "demo_trade_is_show_eye";

    public static void setMarginId(long bindId) {
        PrefsManager.getInstance().putLong(marginIdKey, bindId);
    }

    public static long getMarginId() {
        return PrefsManager.getInstance().getLong(marginIdKey, -1L);
    }

    public static boolean isEyeVisible() {
        return PrefsManager.getInstance().getBoolean(eyeVisibleKey, true);
    }

    public static void setEyeVisible(boolean visible) {
        PrefsManager.getInstance().putBoolean(eyeVisibleKey, visible);
    }
}
