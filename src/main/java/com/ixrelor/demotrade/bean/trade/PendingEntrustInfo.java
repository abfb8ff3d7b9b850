/*
 * Holds one pending order record: account, instrument, price, amount, status and timing fields,
 * mostly behind plain getters and setters. It implements TradingInfoInter by mapping that
 * interface onto its own fields. Open price and volume come from entrustPrice and entrustAmount,
 * order and account come from entrustNo and marginId as strings, and trade time is entrustDate
 * formatted through ChartUtil. The numeric entrustStatus drives both getEntrustStatusString and
 * isEnableCancel, so a new status code has to be handled in both places. Being Serializable, every
 * instance field, including the public curPrice, takes part in Java serialization.
 */
package com.ixrelor.demotrade.bean.trade;

import android.text.TextUtils;

import cn.ixrelor.quote.indicator.ChartUtil;
import cn.ixrelor.tradebase.bean.TradingInfoInter;

import java.io.Serializable;

//挂单信息
public class PendingEntrustInfo implements TradingInfoInter, Serializable{
    /**
     * Public and not read or written by any method in this class, so callers set it directly; it
     * feeds none of the TradingInfoInter getters.
     */
    public double curPrice;
    private long login;                 //  账户
    private long marginId;                 //  账户ID
    private String exchangeInfo;        //  交易所
    private String symbol;              //  品种
    /**
     * Optional display name; getShowSymbol falls back to symbol when this is null or empty.
     */
    private String showSymbol;          //  显示在界面上的品种名称
    /**
     * Boxed Integer, so it stays null until set, unlike the primitive fields that default to 0.
     */
    private Integer moneyType;          //  货币类型
    private String tradeProperty;       //  交易属性
    private int digits;                 //  小数位数
    private double contractSize;        //  合约单位
    private String marginCurrency;      //  保证金货币
    private String profitCurrency;      //  利润货币
    private long entrustNo;             //  挂单号
    private int entrustBs;              //  挂单方向
    private int direction;              //  方向
    private double entrustAmount;       //  委托数量
    private double entrustPrice;      //  委托价格
    private int entrustStatus;          //  挂单状态
    private long entrustDate;           //  挂单时间
    private long cancelDate;            //  撤销时间
    private String entrustOccasion;     //  挂单时机
    private double withdrawAmount;      //  撤销数量
    /**
     * The explicit zero initializers here and on the next two fields equal Java's defaults, so an
     * unset order reports 0 margin and fare.
     */
    private double businessAmount = 0;      //  成交数量
    private double currEntrustMargin = 0; //当前挂单保证金
    private double currEntrustFare = 0; //当前挂单手续费
    private double sl;                  //  止损
    private double tp;                  //  止盈
    private long expiration;            //到期时间
    


    /**
     * Leaves every field at its default: numbers 0, strings and moneyType null. Values must be
     * filled in through the setters afterwards.
     */
    public PendingEntrustInfo() {
    }

    /**
     * Maps the status code to its display label through a fixed chain of comparisons. Codes 3 and
     * 4, and anything outside 0 to 10, fall through to an empty string, so status 4 shows "" while
     * status 7 shows "部成".
     */
    public String getEntrustStatusString() {
        if (entrustStatus == 0) {
            return "未报";
        } else if (entrustStatus == 1) {
            return "待报";
        } else if (entrustStatus == 2) {
            return "已报";
        } else if (entrustStatus == 5) {
            return "部撤";
        } else if (entrustStatus == 6) {
            return "已撤";
        } else if (entrustStatus == 7) {
            return "部成";
        } else if (entrustStatus == 8) {
            return "已成";
        } else if (entrustStatus == 9) {
            return "废单";
        } else if (entrustStatus == 10) {
            return "过期";
        }
        return "";
    }

    public long getEntrustNo() {
        return entrustNo;
    }
    
    public void setEntrustNo(long entrustNo) {
        this.entrustNo = entrustNo;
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
    
    public Integer getMoneyType() {
        return moneyType;
    }
    
    public void setMoneyType(Integer moneyType) {
        this.moneyType = moneyType;
    }
    
    public String getTradeProperty() {
        return tradeProperty;
    }
    
    public void setTradeProperty(String tradeProperty) {
        this.tradeProperty = tradeProperty;
    }
    
    public int getDigits() {
        return digits;
    }
    
    public void setDigits(int digits) {
        this.digits = digits;
    }
    
    public double getContractSize() {
        return contractSize;
    }
    
    public void setContractSize(double contractSize) {
        this.contractSize = contractSize;
    }
    
    public String getMarginCurrency() {
        return marginCurrency;
    }
    
    public void setMarginCurrency(String marginCurrency) {
        this.marginCurrency = marginCurrency;
    }
    
    public String getProfitCurrency() {
        return profitCurrency;
    }
    
    public void setProfitCurrency(String profitCurrency) {
        this.profitCurrency = profitCurrency;
    }
    
    @Override
    public int getEntrustBs() {
        return entrustBs;
    }
    
    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }
    
    @Override
    public int getDirection() {
        return direction;
    }
    
    public void setDirection(int direction) {
        this.direction = direction;
    }
    
    public double getEntrustAmount() {
        return entrustAmount;
    }
    
    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }
    
    public double getEntrustPrice() {
        return entrustPrice;
    }
    
    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }
    
    /**
     * Raw status code; use getEntrustStatusString for the label and isEnableCancel for the cancel
     * rule.
     */
    public int getEntrustStatus() {
        return entrustStatus;
    }
    
    public void setEntrustStatus(int entrustStatus) {
        this.entrustStatus = entrustStatus;
    }
    
    public long getEntrustDate() {
        return entrustDate;
    }
    
    public void setEntrustDate(long entrustDate) {
        this.entrustDate = entrustDate;
    }
    
    public long getCancelDate() {
        return cancelDate;
    }
    
    public void setCancelDate(long cancelDate) {
        this.cancelDate = cancelDate;
    }
    
    public String getEntrustOccasion() {
        return entrustOccasion;
    }
    
    public void setEntrustOccasion(String entrustOccasion) {
        this.entrustOccasion = entrustOccasion;
    }
    
    public double getWithdrawAmount() {
        return withdrawAmount;
    }
    
    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
    
    public double getBusinessAmount() {
        return businessAmount;
    }
    
    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getCurrEntrustMargin() {
        return currEntrustMargin;
    }

    public void setCurrEntrustMargin(double currEntrustMargin) {
        this.currEntrustMargin = currEntrustMargin;
    }

    public double getCurrEntrustFare() {
        return currEntrustFare;
    }

    public void setCurrEntrustFare(double currEntrustFare) {
        this.currEntrustFare = currEntrustFare;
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

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    /**
     * 是否可以取消订单
     */
    public boolean isEnableCancel() {
        // True only for codes 0, 1, 2 and 7. Codes 5, 6, 8, 9 and 10, and any unlisted code,
        // return false. For example a partly filled order (7) can still be cancelled, while a
        // filled one (8) cannot.
        return (entrustStatus == 0 || entrustStatus == 1 || entrustStatus == 2 || entrustStatus == 7);
    }

    public String getShowSymbol() {
        // TextUtils.isEmpty covers both null and "", and if symbol is also null the result is
        // null.
        if (TextUtils.isEmpty(showSymbol)) {
            return symbol;
        }
        return showSymbol;
    }

    public void setShowSymbol(String showSymbol) {
        this.showSymbol = showSymbol;
    }

    @Override
    public double getOpenAvePrice() {
        // The interface's open average price is taken from the entrust price, so the order shows
        // at the price it was placed at.
        return entrustPrice;
    }

    @Override
    public double getVolume() {
        return entrustAmount;
    }

    @Override
    public double getTodayVolume() {
        // Fixed at 0 whatever the entrust amount.
        return 0;
    }

    @Override
    public String getOrder() {
        // String.valueOf on the long: entrustNo 12345 gives "12345", and an unset number gives
        // "0".
        return String.valueOf(entrustNo);
    }

    @Override
    public String getAccount() {
        // The account shown is marginId, not login, and an unset id becomes "0".
        return String.valueOf(marginId);
    }

    @Override
    public String getTradeTime() {
        // entrustDate is handed straight to ChartUtil.formatTime with DATE_TIME_FORMAT. An unset
        // date of 0 is passed on unchanged.
        return ChartUtil.formatTime(entrustDate, ChartUtil.DATE_TIME_FORMAT);
    }

    @Override
    public double getProfit() {
        // Fixed at 0; curPrice is not used to compute anything here.
        return 0;
    }
}
