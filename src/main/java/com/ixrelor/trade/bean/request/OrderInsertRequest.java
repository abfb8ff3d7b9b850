/*
 * Holds the fields of an order placement: contract, open or close flag, buy or sell direction,
 * price, order type and quantity. The client id comes from TradeReq. Callers fill it through
 * setters, and only tradingType has a fixed starting value.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 下单请求Request
 */

public class OrderInsertRequest extends TradeReq {
    private String contractId;    //合同代码 合约名称
    /**
     * Always 0, because the class has a getter for tradingType but no setter, so every order built
     * from this class reports trading type 0.
     */
    private Integer tradingType = 0;
    //委托买卖标志
    private Integer positionFlag;
    //买卖方向
    private Integer tradeDirection;
    /**
     * The boxed Double and Long fields below stay null until set, so code that unboxes them before
     * the setters run throws a NullPointerException.
     */
    private Double entrustPrice;     //委托价格
    private Integer orderType;   //订单类型
    private Long entrustNumber; //委托数量


    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }


    public Integer getTradingType() {
        return tradingType;
    }

    public Double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(Double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(Integer positionFlag) {
        this.positionFlag = positionFlag;
    }

    public Integer getTradeDirection() {
        return tradeDirection;
    }

    public void setTradeDirection(Integer tradeDirection) {
        this.tradeDirection = tradeDirection;
    }

    public Long getEntrustNumber() {
        return entrustNumber;
    }

    public void setEntrustNumber(Long entrustNumber) {
        this.entrustNumber = entrustNumber;
    }
}
