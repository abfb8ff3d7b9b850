/*
 * Holds one order record and adapts it to TradingInfoInter, so it can sit in lists typed by that
 * interface, such as TradingInfoView's. The interface getters read the raw fields under other
 * names and shift two of the codes. The remaining getters and setters expose the raw fields
 * unchanged, so callers fill the object through the setters and can read it through either set.
 */
package com.ixrelor.trade.bean;

import cn.ixrelor.tradebase.bean.TradingInfoInter;

public class TradeEntrustInfo implements TradingInfoInter {

    private String clientId;
    private String orderNo;
    private String tradeDate;
    private String declareTime;
    private int marketId;
    private int status;
    private int orderType;
    private int businessDirection;
    private int positionFlag;
    private String contractId;
    private double matchPrice; //下单价
    private long entrustNumber; //下单量
    /**
     * Stored and exposed only through its own accessor; no interface getter reads it.
     */
    private long remnantNumber;
    private String exOrderNo;
    private String revocationTime; //撤销时间（ms）
    private int channelSign;
    private int tradingType;

    @Override
    public int getEntrustBs() {
        // Example: a stored 2 becomes 1 and a stored 1 becomes 0; an unset field (0) gives -1.
        return businessDirection - 1; // 服务器从1开始 买  2 卖
    }

    @Override
    public int getDirection() {
        // Shifts the stored flag up by one, so 0 becomes 1 and 1 becomes 2; the raw value is still
        // available through getPositionFlag.
        return positionFlag+1;
    }

    @Override
    public double getOpenAvePrice() {
        // Reports the order price stored in matchPrice, because no separate average price is kept.
        return matchPrice;
    }

    @Override
    public double getVolume() {
        // Widens the ordered quantity to double; remnantNumber is not part of the interface view.
        return entrustNumber;
    }

    @Override
    public double getProfit() {
        // This getter and the three below it return a fixed 0, and none of them reads a field.
        return 0;
    }

    @Override
    public double getSl() {
        return 0;
    }

    @Override
    public double getTp() {
        return 0;
    }

    @Override
    public double getTodayVolume() {
        return 0;
    }

    @Override
    public String getSymbol() {
        return contractId;
    }

    @Override
    public String getOrder() {
        return orderNo;
    }

    @Override
    public String getAccount() {
        return clientId;
    }

    /**
     * Returns declareTime alone; tradeDate is not combined into it.
     */
    @Override
    public String getTradeTime() {
        return declareTime;
    }

    public int getTradingType() {
        return tradingType;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getDeclareTime() {
        return declareTime;
    }

    public void setDeclareTime(String declareTime) {
        this.declareTime = declareTime;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getBusinessDirection() {
        return businessDirection;
    }

    public void setBusinessDirection(int businessDirection) {
        this.businessDirection = businessDirection;
    }

    public int getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public double getMatchPrice() {
        return matchPrice;
    }

    public void setMatchPrice(double matchPrice) {
        this.matchPrice = matchPrice;
    }

    public long getEntrustNumber() {
        return entrustNumber;
    }

    public void setEntrustNumber(long entrustNumber) {
        this.entrustNumber = entrustNumber;
    }

    public long getRemnantNumber() {
        return remnantNumber;
    }

    public void setRemnantNumber(long remnantNumber) {
        this.remnantNumber = remnantNumber;
    }

    public String getExOrderNo() {
        return exOrderNo;
    }

    public void setExOrderNo(String exOrderNo) {
        this.exOrderNo = exOrderNo;
    }

    public String getRevocationTime() {
        return revocationTime;
    }

    public void setRevocationTime(String revocationTime) {
        this.revocationTime = revocationTime;
    }

    public int getChannelSign() {
        return channelSign;
    }

    public void setChannelSign(int channelSign) {
        this.channelSign = channelSign;
    }
}
