/*
 * Serves as the base for most request beans in this package and supplies the shared client id.
 */
package com.ixrelor.trade.bean.request;

import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.trade.TradeClientManager;

/**
 * 类描述: 交易资金账号公共信息
 */
public class TradeReq extends UserRequest {
    private String clientId;

    /**
     * Reads the client id from the TradeClientManager singleton at call time. The value does not
     * follow later changes in the manager, so call init() again to pick them up. Until init() or
     * setClientId runs, getClientId returns null.
     */
    public void init() {
        clientId = TradeClientManager.getInstance().getClientId();
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
