/*
 * Read-only view of account funds: equity, available margin, used margin and currency mark.
 */
package cn.ixrelor.tradebase.bean;

public interface TradeMarginInter {
    /**
     * 净值
     */
    double getEquity();

    /**
     * 可用资金
     */
    double getEnableMargin();

    /**
     * 已用资金
     */
    double getUseMargin();

    /**
     * 币种标识
     */
    String getMoneyMark();
}
