package cn.ixrelor.tradebase.bean;

/**
 * A position row as shown by TradeChildAdapter.
 */
public interface TradingInfoInter  {

    /**
     * 获取订单号
     */
    String getOrder();

    /**
     * 获取交易账号
     */
    String getAccount();

    /**
     * 获取商品代码
     */
    String getSymbol();

    /**
     * 获取平均开仓价
     */
    double getOpenAvePrice();

    /**
     * 今日持仓手数
     */
    double getTodayVolume();

    /**
     * 交易手数
     */
    double getVolume();

    /**
     * 买卖方向
     */
    int getDirection();

    /**
     * 浮动盈亏
     */
    double getProfit();

    /**
     * The trade time is returned as a string, and callers format it themselves.
     */
    String getTradeTime();

    /**
     * 止盈
     */
    double getTp();

    /**
     * 止损
     */
    double getSl();

    /**
     * 买卖方向  0 买入 1 卖出
     */
    int getEntrustBs();
}
