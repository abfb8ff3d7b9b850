/*
 * Holds the preference key strings for the chart indicator settings (MACD, KDJ, CCI, ATR, SMA,
 * BOLL and RSI), grouped per indicator into period parameters, COLOR keys, PX keys and, for some,
 * over-buy and over-sell levels. Each value is the literal name stored in the preferences file, so
 * changing a literal orphans any value saved under the old name. PREFS_NAME picks which
 * preferences file SettingsStore opens.
 */
package cn.ixrelor.quote.indicator;

import cn.ixrelor.quote.AppHolder;

public interface SettingKeys {

    /**
     * Built once, when the interface is first initialized, by joining the app package name and
     * "SettingKeys" with no separator (package "a.b" gives "a.bSettingKeys"). AppHolder must
     * already hold a context by then, or initialization fails.
     */
    String PREFS_NAME = AppHolder.getInstance().getContext().getPackageName() + SettingKeys.class.getSimpleName();

    /**
     * MACD指标
     */
    String KEY_MACD_PARAM1 = "MACDParam1";
    /**
     * The three MACD params share one numbering with the COLOR and PX keys below, so param N pairs
     * with color N and px N.
     */
    String KEY_MACD_PARAM2 = "MACDParam2";
    String KEY_MACD_PARAM3 = "MACDParam3";

    String KEY_MACD_COLOR_PARAM1 = "MACDColorParam1";
    String KEY_MACD_COLOR_PARAM2 = "MACDColorParam2";
    /**
     * No accessor in IndicatorSettings reads or writes this key.
     */
    String KEY_MACD_COLOR_PARAM3 = "MACDColorParam3";

    String KEY_MACD_PX_PARAM1 = "MACDPxParam1";
    String KEY_MACD_PX_PARAM2 = "MACDPxParam2";
    String KEY_MACD_PX_PARAM3 = "MACDPxParam3";

    /**
     * KDJ指标
     */
    String KEY_KDJ_PARAM1 = "KDJParam1";
    String KEY_KDJ_PARAM2 = "KDJParam2";
    String KEY_KDJ_PARAM3 = "KDJParam3";

    String KEY_KDJ_COLOR_PARAM1 = "KDJColorParam1";
    String KEY_KDJ_COLOR_PARAM2 = "KDJColorParam2";
    String KEY_KDJ_COLOR_PARAM3 = "KDJColorParam3";

    String KEY_KDJ_PX_PARAM1 = "KDJPxParam1";
    String KEY_KDJ_PX_PARAM2 = "KDJPxParam2";
    String KEY_KDJ_PX_PARAM3 = "KDJPxParam3";

    /**
     * Over-buy and over-sell levels sit beside the KDJ periods, keyed separately from them.
     */
    String KEY_KDJ_OVER_BUY = "KDJOverBuyKey";
    String KEY_KDJ_OVER_SELL = "KDJOverSellKey";

    /**
     * CCI指标
     */
    String KEY_CCI_PARAM = "CCIParam";

    String KEY_CCI_COLOR_PARAM = "CCIColorParam";

    String KEY_CCI_PX_PARAM = "CCIPxParam";

    /**
     * CCI has a single period key, so it has one color key and one px key.
     */
    String KEY_CCI_OVER_BUY = "CCIOverBuyKey";
    String KEY_CCI_OVER_SELL = "CCIOverSellKey";

    /**
     * ATR指标
     */
    String KEY_ATR_PARAM = "ATRParam";

    String KEY_ATR_COLOR_PARAM = "ATRColorParam";

    String KEY_ATR_PX_PARAM = "ATRPxParam";

    /**
     * No accessor in IndicatorSettings uses the ATR over-buy or over-sell keys.
     */
    String KEY_ATR_OVER_BUY = "ATROverBuyKey";
    String KEY_ATR_OVER_SELL = "ATROverSellKey";

    /**
     * SMA指标
     */
    String KEY_SMA_PARAM1 = "SmaParam1";
    String KEY_SMA_PARAM2 = "SmaParam2";
    String KEY_SMA_PARAM3 = "SmaParam3";

    String KEY_SMA_COLOR_PARAM1 = "SmaColorParam1";
    String KEY_SMA_COLOR_PARAM2 = "SmaColorParam2";
    String KEY_SMA_COLOR_PARAM3 = "SmaColorParam3";

    String KEY_SMA_PX_PARAM1 = "SmaPxParam1";
    String KEY_SMA_PX_PARAM2 = "SmaPxParam2";
    String KEY_SMA_PX_PARAM3 = "SmaPxParam3";

    /**
     * BOLL指标
     */
    String KEY_BOLL_PARAM1 = "BollParam1";
    String KEY_BOLL_PARAM2 = "BollParam2";

    String KEY_BOLL_COLOR_PARAM1 = "BollColorParam1";
    String KEY_BOLL_COLOR_PARAM2 = "BollColorParam2";
    String KEY_BOLL_COLOR_PARAM3 = "BollColorParam3";

    String KEY_BOLL_PX_PARAM1 = "BollPxParam1";
    String KEY_BOLL_PX_PARAM2 = "BollPxParam2";
    String KEY_BOLL_PX_PARAM3 = "BollPxParam3";

    /**
     * RSI指标
     */
    String KEY_RSI_CYCLE_PARAM = "RSICYCLEParam";

    /**
     * RSI names its period key with CYCLE, unlike the other indicators' PARAM keys.
     */
    String KEY_RSI_OVER_BUY = "RSIOverBuyKey";
    String KEY_RSI_OVER_SELL = "RSIOverSellKey";

    String KEY_RSI_COLOR_PARAM = "RSIColorParam";

    String KEY_RSI_PX_PARAM = "RSIPxParam";
}
