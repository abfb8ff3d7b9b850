package com.ixrelor.base.bean;

/**
 * A position drawn as a horizontal line on the quote charts.
 */
public interface TradeLineInfoInter {
    /**
     * 商品代码
     */
    String getSymbol();

    /**
     * Price the line is drawn at.
     */
    double getPrice();

    /**
     * 手数
     */
    double getVolume();

    /**
     * 买卖方向  0 买入 1 卖出
     */
    int getEntrustBs();
}
