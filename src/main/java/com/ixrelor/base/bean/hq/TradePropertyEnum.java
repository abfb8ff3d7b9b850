package com.ixrelor.base.bean.hq;

/**
 * Trade property of a symbol as sent by the server ("TD" or "CFD").
 */
public enum TradePropertyEnum {
    /**
     * 撮合交易 (exchange matched, deferred delivery): market orders are priced at the daily
     * limit-up/limit-down price and the order validity is fixed.
     */
    TD,
    /**
     * 差价合约: market orders use ask/bid, with stop loss and take profit.
     */
    CFD;

    /**
     * Whether the trade property is the exchange-matched kind (TD).
     */
    public static boolean isMatch(String tradeProperty) {
        // Comparing from TD's side means a null or unknown property, "CFD" included, gives false.
        return TD.toString().equals(tradeProperty);
    }
}
