/*
 * Static get and set pairs that persist chart preferences; each pair reads or writes one key, and
 * each getter passes a fallback value. Layout, colour, display-type and time-range values go
 * through PrefsManager, while the Boll, RSI, MACD, KDJ, CCI, ATR and SMA indicator parameters go
 * through SettingsStore. Every call fetches the store instance again and nothing is cached here. A
 * setter and its getter must use the same key, and some pairs below take that key from SettingKeys
 * constants rather than a literal.
 */
package cn.ixrelor.quote.indicator;

import cn.ixrelor.quote.bean.KLineShowType;
import cn.ixrelor.quote.QuoteResourceIds;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.prefs.PrefsManager;

public class IndicatorSettings {

    /**
     * The key fields are public and not final, so reassigning one sends every later get and set to
     * a different stored entry.
     */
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

    /**
     * The main chart index falls back to 1, the sub chart index below to 6 and the cycle index to
     * 0.
     */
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

    /**
     * The fallback comes from the enum's type code rather than a literal, so it follows any change
     * to KLineShowType.KLine.
     */
    public static int getKLineShowType() {
        return PrefsManager.getInstance().getInt(klineShowTypeKey, KLineShowType.KLine.getType());
    }

    public static void setUpColor(String color) {
        PrefsManager.getInstance().putString(postColorKey, color);
    }

    /**
     * The fallback colour is read from string resources on every call, so AppContext must already
     * hold a context when this runs.
     */
    public static String getUpColor() {
        String defaultPostColor = AppContext.getContext().getResources().getString(QuoteResourceIds.string.default_post_color);
        return PrefsManager.getInstance().getString(postColorKey, defaultPostColor);
    }

    public static void setDownColor(String color) {
        PrefsManager.getInstance().putString(negaColorKey, color);
    }

    /**
     * Same pattern as getUpColor, with its own resource fallback and negaColorKey.
     */
    public static String getDownColor() {
        String defaultNevaColor = AppContext.getContext().getResources().getString(QuoteResourceIds.string.default_neva_color);

        return PrefsManager.getInstance().getString(negaColorKey, defaultNevaColor);
    }

    public static void setHighLowLabelShown(boolean flag) {
        PrefsManager.getInstance().putBoolean(klineOpenCloseKey, flag);
    }

    /**
     * The fallback is true, and the value is stored under klineOpenCloseKey.
     */
    public static boolean isHighLowLabelShown() {
        return PrefsManager.getInstance().getBoolean(klineOpenCloseKey, true);
    }


    /**
     * Reads the same signatureNameKey entry that saveChartSetting writes.
     */
    public static String getSignalKey() {
        return PrefsManager.getInstance().getString(signatureNameKey, "");
    }

    public static void saveChartSetting(String signatureName) {
        PrefsManager.getInstance().putString(signatureNameKey, signatureName);
    }



    private static final String THEME_TYPE_KEY = "K_LINE_THEME_TYPE";

    public static void setThemeType(int type) {
        PrefsManager.getInstance().putInt(THEME_TYPE_KEY, type);
    }

    /**
     * The fallback -1000 lets a caller tell that no theme type was stored, as long as no saved
     * type uses that value.
     */
    public static int getThemeType() {
        return PrefsManager.getInstance().getInt(THEME_TYPE_KEY, -1000);
    }


    private static final String END_TIME_KEY = "K_LINE_END_TIME";

    public static void setEndTime(long cycle, String securityId) {
        PrefsManager.getInstance().putLong(END_TIME_KEY, cycle);
    }

    /**
     * Times here are epoch seconds. The fallback is the current time divided by 1000 and is worked
     * out on each call, so it moves forward with the clock.
     */
    public static long getEndTime(String securityId) {
        return PrefsManager.getInstance().getLong(END_TIME_KEY, System.currentTimeMillis() / 1000);
    }


    private static final String START_TIME_KEY = "K_LINE_START_TIME";

    public static void setStartTime(long cycle, String securityId) {
        PrefsManager.getInstance().putLong(START_TIME_KEY, cycle);
    }

    /**
     * Same fallback rule as getEndTime, under START_TIME_KEY.
     */
    public static long getStartTime(String securityId) {
        return PrefsManager.getInstance().getLong(START_TIME_KEY, System.currentTimeMillis() / 1000);
    }


    public static final String SHARED_CONFIG = "SHAREED_CONFIG";


    /**
     * The fallback of 1 for the Boll, RSI, MACD, KDJ and CCI Px parameters; the ATR and SMA Px
     * getters pass literals instead.
     */
    public static final int DEFAULT_INT = 1;

    /**
     * Setters write synchronously through putInt/putString, so the value is on disk before the
     * call returns.
     */
    public static void setBollParam1(int param1) {
        // Boll keys are plain string literals, so renaming one would no longer find values already
        // saved under the old name.
        SettingsStore.getInstance().putInt("BollParam1", param1);
    }

    public static int getBollParam1() {
        // The Boll fallbacks are 20 for the first parameter and 2 for the second, and each of the
        // three Boll colours has its own hex fallback.
        return SettingsStore.getInstance().getInt("BollParam1", 20);
    }

    public static void setBollParam2(int param2) {
        SettingsStore.getInstance().putInt("BollParam2", param2);
    }

    public static int getBollParam2() {
        return SettingsStore.getInstance().getInt("BollParam2", 2);
    }

    public static void setBollPxParam1(int param1) {
        SettingsStore.getInstance().putInt("BollPxParam1", param1);
    }

    public static int getBollPxParam1() {
        return SettingsStore.getInstance().getInt("BollPxParam1", DEFAULT_INT);
    }

    public static void setBollPxParam2(int param1) {
        SettingsStore.getInstance().putInt("BollPxParam2", param1);
    }

    public static int getBollPxParam2() {
        return SettingsStore.getInstance().getInt("BollPxParam2", DEFAULT_INT);
    }

    public static void setBollPxParam3(int param1) {
        SettingsStore.getInstance().putInt("BollPxParam3", param1);
    }

    public static int getBollPxParam3() {
        return SettingsStore.getInstance().getInt("BollPxParam3", DEFAULT_INT);
    }

    public static void setBollColorParam1(String color) {
        SettingsStore.getInstance().putString("BollColorParam1", color);
    }

    public static String getBollColorParam1() {
        return SettingsStore.getInstance().getString("BollColorParam1", "#2ca9f0");
    }

    public static void setBollColorParam2(String color) {
        SettingsStore.getInstance().putString("BollColorParam2", color);
    }

    public static String getBollColorParam2() {
        return SettingsStore.getInstance().getString("BollColorParam2", "#d874d4");
    }

    public static void setBollColorParam3(String color) {
        SettingsStore.getInstance().putString("BollColorParam3", color);
    }

    public static String getBollColorParam3() {
        return SettingsStore.getInstance().getString("BollColorParam3", "#fb9152");
    }

    public static void setRSICYCLEParam(int param) {
        SettingsStore.getInstance().putInt("RSICYCLEParam", param);
    }

    public static int getRSICYCLEParam() {
        // RSI fallbacks are 14 for the period, 30 for over-buy, 70 for over-sell and DEFAULT_INT
        // for Px.
        return SettingsStore.getInstance().getInt("RSICYCLEParam", 14);
    }

    public static void setRSIOverBuyKey(int param) {
        SettingsStore.getInstance().putInt("RSIOverBuyKey", param);
    }

    public static int getRSIOverBuyKey() {
        return SettingsStore.getInstance().getInt("RSIOverBuyKey", 30);
    }

    public static void setRSIOverSellKey(int param) {
        SettingsStore.getInstance().putInt("RSIOverSellKey", param);
    }

    public static int getRSIOverSellKey() {
        return SettingsStore.getInstance().getInt("RSIOverSellKey", 70);
    }

    public static void setRSIPxParam(int param) {
        SettingsStore.getInstance().putInt("RSIPxParam", param);
    }

    public static int getRSIPxParam() {
        return SettingsStore.getInstance().getInt("RSIPxParam", DEFAULT_INT);
    }

    public static void setRSIColorParam(String color) {
        SettingsStore.getInstance().putString("RSIColorParam", color);
    }

    public static String getRSIColorParam() {
        return SettingsStore.getInstance().getString("RSIColorParam", "#2ca9f0");
    }

    public static void setMACDParam1(int param) {
        SettingsStore.getInstance().putInt("MACDParam1", param);
    }

    /**
     * MACD fallbacks are 12, 26 and 9 for its three parameters, with two colour fallbacks and
     * DEFAULT_INT for both Px values.
     */
    public static int getMACDParam1() {
        return SettingsStore.getInstance().getInt("MACDParam1", 12);
    }

    public static void setMACDParam2(int param) {
        SettingsStore.getInstance().putInt("MACDParam2", param);
    }

    public static int getMACDParam2() {
        return SettingsStore.getInstance().getInt("MACDParam2", 26);
    }

    public static void setMACDParam3(int param) {
        SettingsStore.getInstance().putInt("MACDParam3", param);
    }

    public static int getMACDParam3() {
        return SettingsStore.getInstance().getInt("MACDParam3", 9);
    }

    public static void setMACDPxParam1(int param) {
        SettingsStore.getInstance().putInt("MACDPxParam1", param);
    }

    public static int getMACDPxParam1() {
        return SettingsStore.getInstance().getInt("MACDPxParam1", DEFAULT_INT);
    }

    public static void setMACDPxParam2(int param) {
        SettingsStore.getInstance().putInt("MACDPxParam2", param);
    }

    public static int getMACDPxParam2() {
        return SettingsStore.getInstance().getInt("MACDPxParam2", DEFAULT_INT);
    }

    public static void setMACDColorParam1(String color) {
        SettingsStore.getInstance().putString("MACDColorParam1", color);
    }

    public static String getMACDColorParam1() {
        return SettingsStore.getInstance().getString("MACDColorParam1", "#2ca9f0");
    }

    public static void setMACDColorParam2(String color) {
        SettingsStore.getInstance().putString("MACDColorParam2", color);
    }

    public static String getMACDColorParam2() {
        return SettingsStore.getInstance().getString("MACDColorParam2", "#d874d4");
    }

    public static void setKDJParam1(int param) {
        SettingsStore.getInstance().putInt("KDJParam1", param);
    }

    /**
     * KDJ fallbacks are 9, 3 and 3, with 20 for over-buy and 80 for over-sell.
     */
    public static int getKDJParam1() {
        return SettingsStore.getInstance().getInt("KDJParam1", 9);
    }

    public static void setKDJParam2(int param) {
        SettingsStore.getInstance().putInt("KDJParam2", param);
    }

    public static int getKDJParam2() {
        return SettingsStore.getInstance().getInt("KDJParam2", 3);
    }

    public static void setKDJParam3(int param) {
        SettingsStore.getInstance().putInt("KDJParam3", param);
    }

    public static int getKDJParam3() {
        return SettingsStore.getInstance().getInt("KDJParam3", 3);
    }

    public static void setKDJPxParam1(int param) {
        SettingsStore.getInstance().putInt("KDJPxParam1", param);
    }

    public static int getKDJPxParam1() {
        return SettingsStore.getInstance().getInt("KDJPxParam1", DEFAULT_INT);
    }

    public static void setKDJPxParam2(int param) {
        SettingsStore.getInstance().putInt("KDJPxParam2", param);
    }

    public static int getKDJPxParam2() {
        return SettingsStore.getInstance().getInt("KDJPxParam2", DEFAULT_INT);
    }

    public static void setKDJPxParam3(int param) {
        SettingsStore.getInstance().putInt("KDJPxParam3", param);
    }

    public static int getKDJPxParam3() {
        return SettingsStore.getInstance().getInt("KDJPxParam3", DEFAULT_INT);
    }

    public static void setKDJColorParam1(String color) {
        SettingsStore.getInstance().putString("KDJColorParam1", color);
    }

    public static String getKDJColorParam1() {
        return SettingsStore.getInstance().getString("KDJColorParam1", "#2ca9f0");
    }

    public static void setKDJColorParam2(String color) {
        SettingsStore.getInstance().putString("KDJColorParam2", color);
    }

    public static String getKDJColorParam2() {
        return SettingsStore.getInstance().getString("KDJColorParam2", "#d874d4");
    }

    public static void setKDJColorParam3(String color) {
        SettingsStore.getInstance().putString("KDJColorParam3", color);
    }

    public static String getKDJColorParam3() {
        return SettingsStore.getInstance().getString("KDJColorParam3", "#fb9152");
    }

    public static void setKDJOverBuyKey(int param) {
        SettingsStore.getInstance().putInt("KDJOverBuyKey", param);
    }

    public static int getKDJOverBuyKey() {
        return SettingsStore.getInstance().getInt("KDJOverBuyKey", 20);
    }

    public static void setKDJOverSellKey(int param) {
        SettingsStore.getInstance().putInt("KDJOverSellKey", param);
    }

    public static int getKDJOverSellKey() {
        return SettingsStore.getInstance().getInt("KDJOverSellKey", 80);
    }

    public static void setCCIParam(int param) {
        SettingsStore.getInstance().putInt("CCIParam", param);
    }

    /**
     * CCI fallbacks are 14 for the period, with thresholds of 100 and -100; the threshold is
     * stored as a signed int, so negative values round-trip.
     */
    public static int getCCIParam() {
        return SettingsStore.getInstance().getInt("CCIParam", 14);
    }

    public static void setCCIPxParam(int param) {
        SettingsStore.getInstance().putInt("CCIPxParam", param);
    }

    public static int getCCIPxParam() {
        return SettingsStore.getInstance().getInt("CCIPxParam", DEFAULT_INT);
    }

    public static void setCCIColorParam(String color) {
        SettingsStore.getInstance().putString("CCIColorParam", color);
    }

    public static String getCCIColorParam() {
        return SettingsStore.getInstance().getString("CCIColorParam", "#2ca9f0");
    }

    public static void setCCIOverBuyKey(int value) {
        SettingsStore.getInstance().putInt("CCIOverBuyKey", value);
    }

    public static int getCCIOverBuyKey() {
        return SettingsStore.getInstance().getInt("CCIOverBuyKey", 100);
    }

    public static void setCCIOverSellKey(int value) {
        SettingsStore.getInstance().putInt("CCIOverSellKey", value);
    }

    public static int getCCIOverSellKey() {
        return SettingsStore.getInstance().getInt("CCIOverSellKey", -100);
    }

    public static void setATRParam(int param) {
        SettingsStore.getInstance().putInt("ATRParam", param);
    }

    /**
     * ATR fallbacks are 5 for the period and 3 for Px.
     */
    public static int getATRParam() {
        return SettingsStore.getInstance().getInt("ATRParam", 5);
    }

    public static void setATRPxParam(int param) {
        SettingsStore.getInstance().putInt("ATRPxParam", param);
    }

    public static int getATRPxParam() {
        return SettingsStore.getInstance().getInt("ATRPxParam", 3);
    }

    public static void setATRColorParam(String color) {
        SettingsStore.getInstance().putString("ATRColorParam", color);
    }

    public static String getATRColorParam() {
        return SettingsStore.getInstance().getString("ATRColorParam", "#2ca9f0");
    }

    /**
     * The Alt methods use SettingKeys constants rather than the "CCIOverBuyKey" literal, so they
     * share a stored value with setCCIOverBuyKey only if that constant holds the same text.
     */
    public static void setCCIOverBuyKeyAlt(int value) {
        SettingsStore.getInstance().putInt(SettingKeys.KEY_CCI_OVER_BUY, value);
    }

    public static int getCCIOverBuyKeyAlt() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_CCI_OVER_BUY, 100);
    }

    /**
     * The same literal-versus-constant split applies to "CCIOverSellKey".
     */
    public static void setCCIOverSellKeyAlt(int value) {
        SettingsStore.getInstance().putInt(SettingKeys.KEY_CCI_OVER_SELL, value);
    }

    public static int getCCIOverSellKeyAlt() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_CCI_OVER_SELL, -100);
    }

    /**
     * The fallbacks here are "#734CC1" and, in getATRPxParamAlt, 1, whereas getATRColorParam and
     * getATRPxParam fall back to "#2ca9f0" and 3, so the default a caller sees depends on which
     * pair it uses.
     */
    public static String getATRColorParamAlt() {
        return SettingsStore.getInstance().getString(SettingKeys.KEY_ATR_COLOR_PARAM, "#734CC1");
    }

    public static int getATRPxParamAlt() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_ATR_PX_PARAM, 1);
    }

    /**
     * The SMA period and Px setters write literal keys such as "SmaParam1", but the getters read
     * SettingKeys constants, so a saved value is read back only if each constant equals its
     * literal. The SMA colour setters and getters both use the constants.
     */
    public static void setSmaParam1(int param) {
        SettingsStore.getInstance().putInt("SmaParam1", param);
    }

    public static void setSmaParam2(int param) {
        SettingsStore.getInstance().putInt("SmaParam2", param);
    }

    public static void setSmaParam3(int param) {
        SettingsStore.getInstance().putInt("SmaParam3", param);
    }

    public static void setSmaPxParam1(int param) {
        SettingsStore.getInstance().putInt("SmaPxParam1", param);
    }

    public static void setSmaPxParam2(int param) {
        SettingsStore.getInstance().putInt("SmaPxParam2", param);
    }

    public static void setSmaPxParam3(int param) {
        SettingsStore.getInstance().putInt("SmaPxParam3", param);
    }

    public static void setSmaColorParam1(String color) {
        SettingsStore.getInstance().putString(SettingKeys.KEY_SMA_COLOR_PARAM1, color);
    }

    public static void setSmaColorParam2(String color) {
        SettingsStore.getInstance().putString(SettingKeys.KEY_SMA_COLOR_PARAM2, color);
    }

    public static void setSmaColorParam3(String color) {
        SettingsStore.getInstance().putString(SettingKeys.KEY_SMA_COLOR_PARAM3, color);
    }

    /**
     * SMA period fallbacks are 5, 20 and 50, with 1 for each Px value and three different colour
     * fallbacks.
     */
    public static int getSmaParam1() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_SMA_PARAM1, 5);
    }

    public static int getSmaParam2() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_SMA_PARAM2, 20);
    }

    public static int getSmaParam3() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_SMA_PARAM3, 50);
    }

    public static int getSmaPxParam1() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_SMA_PX_PARAM1, 1);
    }

    public static int getSmaPxParam2() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_SMA_PX_PARAM2, 1);
    }

    public static int getSmaPxParam3() {
        return SettingsStore.getInstance().getInt(SettingKeys.KEY_SMA_PX_PARAM3, 1);
    }

    public static String getSmaColorParam1() {
        return SettingsStore.getInstance().getString(SettingKeys.KEY_SMA_COLOR_PARAM1, "#734CC1");
    }

    public static String getSmaColorParam2() {
        return SettingsStore.getInstance().getString(SettingKeys.KEY_SMA_COLOR_PARAM2, "#ecc22e");
    }

    public static String getSmaColorParam3() {
        return SettingsStore.getInstance().getString(SettingKeys.KEY_SMA_COLOR_PARAM3, "#8a8a8a");
    }
}
