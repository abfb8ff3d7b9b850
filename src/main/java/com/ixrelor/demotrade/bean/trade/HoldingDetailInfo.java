/*
 * Mutable, serializable record of one position that also implements TradingInfoInter, so code
 * written against that interface can read it. Most members are plain accessors. The interface
 * methods map onto fields: the average open price is openPrice, the volume is currentAmount, the
 * account is the margin id as text and the trade time is openDate formatted through ChartUtil.
 * getStatuStr turns the numeric state into a Chinese label, and getShowSymbol falls back to symbol
 * when no display name is set.
 */
package com.ixrelor.demotrade.bean.trade;

import android.text.TextUtils;

import cn.ixrelor.quote.indicator.ChartUtil;
import cn.ixrelor.tradebase.bean.TradingInfoInter;

import java.io.Serializable;

/**
 * Serializable requires every field to stay serializable. All current fields are primitives or
 * String, so adding a field of a non-serializable type would make Java serialization of this
 * object fail.
 */
public class HoldingDetailInfo implements TradingInfoInter, Serializable{

    private long openDate;//	long	开仓时间
    private long closeDate;//	long	平仓时间
    /**
     * Kept as a String so it can back the String-returning getOrder of TradingInfoInter, unlike
     * the long position number in DealDetailInfo.
     */
    private String order;//	String	持仓号数
    private String comment;// 备注
    private long login;//	long	保证金账号
    private long marginId;//	long	保证金号数
    private String exchangeInfo;//	String	标的物描述信息
    private String symbol;//	String	标的物名称
    private String profitCurrency;//	String	标的物名称(产品类型为金属时显示)
    private double contractSize;//	double	合约单位
    private int digits;//	int	标的物的小数点位数
    private int moneyType;//	int	交易类型 0、现金交易  2、保证金交易
    private String tradeProperty;//	String	交易属性  (STOCK_TYPE、MARGIN_NOT_T0、MARGIN_T0)
    private double openPrice;//	double	开仓价
    private double closePrice;//	double	平仓价
    private double curPrice;//	double	当前价
    private int entrustBs;//	int	买卖方向 1：买入   0：卖出
    private double currentAmount;//	double	持仓手数
    private double businessAmount;//	double	成交手数
    private double squarePrice;//	double	盈亏平衡价
    private double beginHoldMargin;//	double	初始保证金（T0专用）
    private double beginHoldFare;//	double	初始手续费
    private double todayProfit;//	double	今日盈亏
    private double profit;//	double	浮动盈亏
    private double dropAmount;//	double	可平手数
    private long entrustNo;//	long	委托单号
    private double holdMargin;//	double	持仓保证金（T0专用）
    private double holdFare;//	double	持仓手续费
    private double storage;//	double	过夜利息
    private int state;//	int	持仓结束方式   0、正在开仓 1、已经持仓 2、已经平仓（没有取到平仓价） 3、正常平仓 4、部分平仓 5、小于温金的正常平仓
    //11、止盈平仓 12、止损平仓 13、爆仓平仓 14 交割清仓
    private boolean today;//	boolean	是否显示今日总盈亏
    private String showSymbol;//	String	标的物显示名称(都用这个)
    /**
     * sl and tp read 0 until set, and the summary record's getSl and getTp return 0
     * unconditionally, so 0 is the value callers see when no level is present.
     */
    private double sl;//	double	止损价
    private double tp;//	double	止盈价

    public long getOpenDate() {
        return openDate;
    }

    public void setOpenDate(long openDate) {
        this.openDate = openDate;
    }
    @Override
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public long getLogin() {
        return login;
    }

    public void setLogin(long login) {
        this.login = login;
    }

    public long getMarginId() {
        return marginId;
    }

    public void setMarginId(long marginId) {
        this.marginId = marginId;
    }

    public String getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(String exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getProfitCurrency() {
        return profitCurrency;
    }

    public void setProfitCurrency(String profitCurrency) {
        this.profitCurrency = profitCurrency;
    }

    public double getContractSize() {
        return contractSize;
    }

    public void setContractSize(double contractSize) {
        this.contractSize = contractSize;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getTradeProperty() {
        return tradeProperty;
    }

    public void setTradeProperty(String tradeProperty) {
        this.tradeProperty = tradeProperty;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(double curPrice) {
        this.curPrice = curPrice;
    }

    @Override
    public int getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getSquarePrice() {
        return squarePrice;
    }

    public void setSquarePrice(double squarePrice) {
        this.squarePrice = squarePrice;
    }

    public double getBeginHoldMargin() {
        return beginHoldMargin;
    }

    public void setBeginHoldMargin(double beginHoldMargin) {
        this.beginHoldMargin = beginHoldMargin;
    }

    public double getBeginHoldFare() {
        return beginHoldFare;
    }

    public void setBeginHoldFare(double beginHoldFare) {
        this.beginHoldFare = beginHoldFare;
    }

    public double getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(double todayProfit) {
        this.todayProfit = todayProfit;
    }

    @Override
    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getDropAmount() {
        return dropAmount;
    }

    public void setDropAmount(double dropAmount) {
        this.dropAmount = dropAmount;
    }

    public long getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(long entrustNo) {
        this.entrustNo = entrustNo;
    }

    public double getHoldMargin() {
        return holdMargin;
    }

    public void setHoldMargin(double holdMargin) {
        this.holdMargin = holdMargin;
    }

    public double getHoldFare() {
        return holdFare;
    }

    public void setHoldFare(double holdFare) {
        this.holdFare = holdFare;
    }

    public double getStorage() {
        return storage;
    }

    public void setStorage(double storage) {
        this.storage = storage;
    }

    /**
     * Only a stored flag; nothing in this class consults it when returning todayProfit or profit.
     */
    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    public long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }

    @Override
    public double getSl() {
        return sl;
    }

    public void setSl(double sl) {
        this.sl = sl;
    }

    @Override
    public double getTp() {
        return tp;
    }

    public void setTp(double tp) {
        this.tp = tp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Uses the same fallback as the deal record: an unset or empty display name yields symbol.
     */
    public String getShowSymbol() {
        if (TextUtils.isEmpty(showSymbol)) {
            return symbol;
        }
        return showSymbol;
    }

    public void setShowSymbol(String showSymbol) {
        this.showSymbol = showSymbol;
    }

    /**
     * Returns openPrice directly, so for this record the average open price and the open price are
     * one value.
     */
    @Override
    public double getOpenAvePrice() {
        return openPrice;
    }

    /**
     * The volume reported through the interface is currentAmount, not the traded businessAmount or
     * the closable dropAmount.
     */
    @Override
    public double getVolume() {
        return getCurrentAmount();
    }

    /**
     * Renders marginId as decimal text, so marginId 1024 gives "1024"; login plays no part in the
     * account string.
     */
    @Override
    public String getAccount() {
        return String.valueOf(marginId);
    }

    /**
     * Formats openDate with ChartUtil.DATE_FORMAT. closeDate is not used here, so a closed
     * position still shows its opening time.
     */
    @Override
    public String getTradeTime() {
        return ChartUtil.formatTime(openDate, ChartUtil.DATE_FORMAT);
    }

    /**
     * Always 1 whatever entrustBs holds; the buy or sell side has to be read from getEntrustBs.
     */
    @Override
    public int getDirection() {
        return 1;
    }

    /**
     * Maps 11 to take-profit close, 12 to stop-loss close, 13 to liquidation, 14 to delivery, 3 to
     * normal close and 4 to partial close. Every other value, including 0, 1, 2 and 5, falls
     * through to the normal-close label, so state 1 (already holding) also reads as a normal
     * close.
     */
    public String getStatuStr() {
        if (state == 11) {
            return "止盈平仓";
        } else if (state == 12) {
            return "止损平仓";
        } else if (state == 13) {
            return "爆仓";
        } else if (state == 14) {
            return "交割";
        } else if (state == 3) {
            return "正常平仓";
        } else if (state == 4) {
            return "部分平仓";
        }
        return "正常平仓";
    }

    /**
     * Always 0, because this record stores no today-opened amount; the summary record reports its
     * todayAmount here instead.
     */
    @Override
    public double getTodayVolume() {
        return 0;
    }
}
