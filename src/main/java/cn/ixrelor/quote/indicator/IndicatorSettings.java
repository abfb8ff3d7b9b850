package cn.ixrelor.quote.indicator;

import cn.ixrelor.quote.bean.KLineShowType;
import cn.ixrelor.quote.QuoteResourceIds;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.prefs.PrefsManager;

/**
 * Chart preferences stored through PrefsManager. Each getter supplies the value used before
 * anything has been saved.
 */
public class IndicatorSettings {

    public static String bottomChartIndexKey = "hq_bottom_chart_index";

    public static String topChartIndexKey = "hq_top_chart_index";

    public static String klineColorKey = "hq_kline_color_pref";

    public static String cycleIndexKey = "hq_cycle_index";

    public static String klineShowTypeKey = "kline_show_type";

    public static String postColorKey = "hq_kline_post_color";

    public static String negaColorKey = "hq_kline_nega_color";

    public static String klineOpenCloseKey = "kline_open_close";

    public static String signatureNameKey = "kline_signatest_name";

    public static void setMainIndicator(int index) {
        PrefsManager.getInstance().putInt(topChartIndexKey, index);
    }

    public static int getMainIndicator() {
        return PrefsManager.getInstance().getInt(topChartIndexKey, 1);
    }

    public static void setSubIndicator(int index) {
        PrefsManager.getInstance().putInt(bottomChartIndexKey, index);
    }

    public static int getSubIndicator() {
        return PrefsManager.getInstance().getInt(bottomChartIndexKey, 6);
    }

    public static void setKlineColor(int index) {
        PrefsManager.getInstance().putInt(klineColorKey, index);
    }

    public static void setCycleIndex(int index) {
        PrefsManager.getInstance().putInt(cycleIndexKey, index);
    }

    public static int getCycleIndex() {
        return PrefsManager.getInstance().getInt(cycleIndexKey, 0);
    }

    public static void setKLineShowType(int type) {
        PrefsManager.getInstance().putInt(klineShowTypeKey, type);
    }

    public static int getKLineShowType() {
        return PrefsManager.getInstance().getInt(klineShowTypeKey, KLineShowType.KLine.getType());
    }

    public static void setUpColor(String color) {
        PrefsManager.getInstance().putString(postColorKey, color);
    }

    public static String getUpColor() {
        // The default colors come from string resources, so these getters need AppContext to hold
        // a context.
        String defaultPostColor = AppContext.getContext().getResources().getString(QuoteResourceIds.string.default_post_color);
        return PrefsManager.getInstance().getString(postColorKey, defaultPostColor);
    }

    public static void setDownColor(String color) {
        PrefsManager.getInstance().putString(negaColorKey, color);
    }

    public static String getDownColor() {
        String defaultNevaColor = AppContext.getContext().getResources().getString(QuoteResourceIds.string.default_neva_color);

        return PrefsManager.getInstance().getString(negaColorKey, defaultNevaColor);
    }

    public static void setHighLowLabelShown(boolean flag) {
        PrefsManager.getInstance().putBoolean(klineOpenCloseKey, flag);
    }

    public static boolean isHighLowLabelShown() {
        // Defaults to true.
        return PrefsManager.getInstance().getBoolean(klineOpenCloseKey, true);
    }


    public static String getSignalKey() {
        // Returns an empty string when no name has been saved.
        return PrefsManager.getInstance().getString(signatureNameKey, "");
    }

    public static void saveChartSetting(String signatureName) {
        PrefsManager.getInstance().putString(signatureNameKey, signatureName);
    }



    private static final String THEME_TYPE_KEY = "K_LINE_THEME_TYPE";

    public static void setThemeType(int type) {
        PrefsManager.getInstance().putInt(THEME_TYPE_KEY, type);
    }

    public static int getThemeType() {
        // Returns -1000 when no theme has been saved.
        return PrefsManager.getInstance().getInt(THEME_TYPE_KEY, -1000);
    }


    private static final String END_TIME_KEY = "K_LINE_END_TIME";

    public static void setEndTime(long cycle, String securityId) {
        // A single value is stored under one key and read back by getEndTime.
        PrefsManager.getInstance().putLong(END_TIME_KEY, cycle);
    }

    public static long getEndTime(String securityId) {
        // Defaults to the current time in epoch seconds.
        return PrefsManager.getInstance().getLong(END_TIME_KEY, System.currentTimeMillis() / 1000);
    }


    private static final String START_TIME_KEY = "K_LINE_START_TIME";

    public static void setStartTime(long cycle, String securityId) {
        PrefsManager.getInstance().putLong(START_TIME_KEY, cycle);
    }

    public static long getStartTime(String securityId) {
        // Defaults to the current time in epoch seconds.
        return PrefsManager.getInstance().getLong(START_TIME_KEY, System.currentTimeMillis() / 1000);
    }

}
