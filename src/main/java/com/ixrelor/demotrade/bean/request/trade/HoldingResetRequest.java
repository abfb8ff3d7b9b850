/*
 * Carries only entrustBs beyond MarginRequest's fields; it holds 0 when never set.
 */
package com.ixrelor.demotrade.bean.request.trade;

import com.ixrelor.demotrade.bean.request.MarginRequest;

/**
 * 反手请求（非CFD持仓汇总）：平掉 symbol 上 entrustBs 方向的持仓并反向开出同样手数
 */
public class HoldingResetRequest extends MarginRequest {
    private int entrustBs;

    public int getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }
}
