/*
 * Keeps the signed-in trade account info in one lazily created shared instance and copies its
 * trade token into AppContext. setClientInfo stores the info and saves its token at once, using an
 * empty string when the info or its token is null. clear() empties both. The getters return "" and
 * setBankNo does nothing while no info is set.
 */
package com.ixrelor.trade;

import com.ixrelor.base.AppContext;
import com.ixrelor.trade.bean.TradeClientInfo;

/**
 * 交易帐户管理类
 */
public class TradeClientManager {
    private TradeClientInfo clientInfo;
    private static TradeClientManager instance;
    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the second
     * check stops two racing threads from each creating one.
     */
    public static TradeClientManager getInstance() {
        if (instance == null) {
            synchronized (TradeClientManager.class) {
                if (instance == null) {
                    instance = new TradeClientManager();
                }
            }
        }
        return instance;
    }

    public void release() {
    }

    public void setClientInfo(TradeClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        // Keeps AppContext's token in step with the stored info, so passing null also wipes the
        // saved token.
        saveTradeToken(clientInfo == null || clientInfo.getTradeToken() == null ? "" : clientInfo.getTradeToken());
    }

    /**
     * 保存交易token
     */
    public void saveTradeToken(String tradeToken) {
        // A null token is stored as an empty string.
        if (tradeToken == null) {
            tradeToken = "";
        }
        AppContext.getInstance().setTradeToken(tradeToken);
    }


    public boolean hasClientInfo() {
        return clientInfo != null;
    }

    /**
     * Returns "" rather than null when no account is loaded.
     */
    public String getClientId() {
        if (clientInfo != null) {
            return clientInfo.getClientId();
        }

        return "";
    }

    public String getBankNo() {
        if (clientInfo != null) {
            return clientInfo.getBankNo();
        }

        return "";
    }

    /**
     * Silently ignored until setClientInfo has supplied an info object.
     */
    public void setBankNo(String bankNo) {
        if (clientInfo != null) {
            clientInfo.setBankNo(bankNo);
        }
    }

    /**
     * 清空帐户信息
     */
    public void clear() {
        // setClientInfo(null) already saves an empty token, so the next line repeats that save.
        setClientInfo(null);
        saveTradeToken("");
    }
}
